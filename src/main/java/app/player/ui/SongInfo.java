package app.player.ui;

public class SongInfo {
    public String path;
    public String title;
    public String artist;
    public String duration;

    public SongInfo() {
    }

    /**
     * album and id are accepted but not stored.
     */
    public SongInfo(String path, String title, String artist, String album, String duration, String id) {
        this.path=path;
        this.title=title;
        this.artist=artist;
        this.duration=duration;
    }
}

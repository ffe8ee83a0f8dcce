/*
 * Plain data holder for one MediaStore audio entry: file path, title, artist, duration and row id,
 * all kept as strings.
 */
package app.player.ui;

public class SongInfo {
    public String path;
    public String title;
    public String artist;
    public String duration;
    public String id;

    public SongInfo() {
    }

    /**
     * album is accepted but not stored.
     */
    public SongInfo(String path, String title, String artist, String album, String duration, String id) {
        this.path=path;
        this.title=title;
        this.artist=artist;
        this.duration=duration;
        this.id=id;
    }
}

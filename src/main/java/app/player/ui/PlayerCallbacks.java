package app.player.ui;

/**
 * The player screen's controls, called by musicService for the notification's actions and at the
 * end of a song; playnig implements it.
 */
public interface PlayerCallbacks {
    void togglePlayPause();

    void playNext();

    void playPrevious();
}

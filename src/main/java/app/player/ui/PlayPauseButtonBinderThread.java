/*
 * Thread whose run attaches a TogglePlayPauseClickListener, owned by this thread, to the
 * play/pause button of the given playnig screen.
 */
package app.player.ui;

import com.mellerix.EasyMusicPlayer.playnig;

public class PlayPauseButtonBinderThread extends Thread{
    public final playnig player;
    public PlayPauseButtonBinderThread(playnig player) {
        this.player = player;
    }
    @Override
    public void run() {
        super.run();
        player.playPauseButton.setOnClickListener(new TogglePlayPauseClickListener(this));
    }

}

/*
 * Moves the playnig seek bar to the service's current position in whole seconds, then reposts
 * itself on the screen's handler to run again one second later.
 */
package app.player.ui;

import com.mellerix.EasyMusicPlayer.musicService;
import com.mellerix.EasyMusicPlayer.playnig;

public class ProgressUpdater implements Runnable{
    public final playnig player;
    public ProgressUpdater(playnig player) {
        this.player = player;
    }
    @Override
    public void run() {
        musicService playbackService = player.playbackService;
        if(playbackService!=null) {
            // Converts milliseconds to seconds and drops the remainder; for example, 65999 becomes
            // 65.
            int progress = playbackService.getCurrentPosition() / 1000;

            player.seekBar.setProgress(progress);
        }
        player.handler.postDelayed(this, 1000);
    }
}

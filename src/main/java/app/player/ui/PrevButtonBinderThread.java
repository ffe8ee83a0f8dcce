/*
 * Thread whose run hooks a PlayPreviousClickListener, created with this thread, onto the previous
 * button of the given playnig screen.
 */
package app.player.ui;

import com.mellerix.EasyMusicPlayer.playnig;

public class PrevButtonBinderThread extends Thread{
    public final playnig player;
    public PrevButtonBinderThread(playnig player) {
        this.player = player;
    }
    @Override
    public void run() {
        super.run();
        player.prevButton.setOnClickListener(new PlayPreviousClickListener(this));
    }
}

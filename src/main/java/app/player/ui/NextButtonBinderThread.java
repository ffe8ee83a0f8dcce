/*
 * Thread whose run attaches a PlayNextClickListener, given this thread as its owner, to the next
 * button of the playnig screen.
 */
package app.player.ui;

import com.mellerix.EasyMusicPlayer.playnig;

public class NextButtonBinderThread extends Thread{
    public final playnig player;
    public NextButtonBinderThread(playnig player) {
        this.player = player;
    }
    @Override
    public void run() {
        super.run();
        player.nextButton.setOnClickListener(new PlayNextClickListener(this));
    }
}

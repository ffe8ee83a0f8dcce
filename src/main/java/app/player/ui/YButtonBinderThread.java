package app.player.ui;

import com.mellerix.EasyMusicPlayer.playnig;

public class YButtonBinderThread extends Thread{
    public final playnig player;
    public YButtonBinderThread(playnig player) {
        this.player = player;
    }
    @Override
    public void run() {
        super.run();
        // Only wires the previous-button listener, and the thread ends right after.
        player.prevButton.setOnClickListener(new ThirdControlClickListener(this));
    }
}

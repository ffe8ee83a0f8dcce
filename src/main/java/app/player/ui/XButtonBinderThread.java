package app.player.ui;

import com.mellerix.EasyMusicPlayer.playnig;

public class XButtonBinderThread extends Thread{
    public final playnig player;
    public XButtonBinderThread(playnig player) {
        this.player = player;
    }
    @Override
    public void run() {
        super.run();
        // Only wires the play/pause listener, and the thread ends right after.
        player.playPauseButton.setOnClickListener(new FirstControlClickListener(this));
    }

}

package app.player.ui;

public class ButtonWiringThread extends Thread{
    public final MiniPlayerFragment fragment;
    public ButtonWiringThread(MiniPlayerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        super.run();
        // Only wires the mini player's play/pause listener, and the thread ends right after.
        fragment.playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
    }
}

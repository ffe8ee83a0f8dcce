/*
 * Closes the player screen it was built with by finishing that activity whenever the view it
 * listens on is clicked.
 */
package app.player.ui;

import android.view.View;

import com.mellerix.EasyMusicPlayer.playnig;

public final class CloseClickListener implements View.OnClickListener {

    public final playnig player;

    @Override
    public final void onClick(View view) {
        player.finish();
    }

    public CloseClickListener(playnig player) {
        this.player = player;
    }
}

/*
 * Toggles repeat for the player and tints the repeat button with the enable colour when repeat is
 * now on, or the disable colour when it is off.
 */
package app.player.ui;

import android.view.View;

import com.mellerix.EasyMusicPlayer.playnig;
import com.mellerix.easymusicplayer.R;

public final class LoopToggleListener implements View.OnClickListener {

    public final playnig player;

    @Override
    public final void onClick(View view) {
        // The flag is static, so musicService reads this same value when a song ends.
        playnig.repeatEnabled = !playnig.repeatEnabled;
        player.repeatButton.setColorFilter(!playnig.repeatEnabled ? player.getColor(R.color.disable) : player.getColor(R.color.enable));
    }

    public LoopToggleListener(playnig player) {
        this.player = player;
    }
}

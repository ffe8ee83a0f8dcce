/*
 * Toggles shuffle for the player and tints the shuffle button with the enable colour when shuffle
 * is now on, or the disable colour when it is off.
 */
package app.player.ui;

import android.view.View;

import com.mellerix.EasyMusicPlayer.playnig;
import com.mellerix.easymusicplayer.R;

public final class ShuffleToggleListener implements View.OnClickListener {

    public final playnig player;

    @Override
    public final void onClick(View view) {
        // The flag is static and shared, and musicService checks it at the end of each song to
        // pick a random next one.
        playnig.shuffleEnabled = !playnig.shuffleEnabled;
        player.shuffleButton.setColorFilter(!playnig.shuffleEnabled ? player.getColor(R.color.disable) : player.getColor(R.color.enable));
    }

    public ShuffleToggleListener(playnig player) {
        this.player = player;
    }
}

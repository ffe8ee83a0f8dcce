/*
 * Pauses or resumes playback by calling togglePlayPause on the player held by the binder thread
 * that created this listener.
 */
package app.player.ui;

import android.view.View;

public final class TogglePlayPauseClickListener implements View.OnClickListener {

    public final PlayPauseButtonBinderThread owner;

    @Override
    public final void onClick(View view) {
        owner.player.togglePlayPause();
    }

    public TogglePlayPauseClickListener(PlayPauseButtonBinderThread owner) {
        this.owner = owner;
    }
}

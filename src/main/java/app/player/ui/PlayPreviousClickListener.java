/*
 * Moves to the previous song by calling playPrevious on the player held by the binder thread that
 * created this listener.
 */
package app.player.ui;

import android.view.View;

public final class PlayPreviousClickListener implements View.OnClickListener {

    public final PrevButtonBinderThread owner;

    @Override
    public final void onClick(View view) {
        owner.player.playPrevious();
    }

    public PlayPreviousClickListener(PrevButtonBinderThread owner) {
        this.owner = owner;
    }
}

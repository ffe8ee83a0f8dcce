/*
 * Moves to the next song by calling playNext on the player held by the binder thread that created
 * this listener.
 */
package app.player.ui;

import android.view.View;

public final class PlayNextClickListener implements View.OnClickListener {

    public final NextButtonBinderThread owner;

    @Override
    public final void onClick(View view) {
        owner.player.playNext();
    }

    public PlayNextClickListener(NextButtonBinderThread owner) {
        this.owner = owner;
    }
}

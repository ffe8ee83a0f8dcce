package app.player.ui;

import android.view.View;

public final class FirstControlClickListener implements View.OnClickListener {

    public final XButtonBinderThread owner;

    @Override
    public final void onClick(View view) {
        owner.player.togglePlayPause();
    }

    public FirstControlClickListener(XButtonBinderThread owner) {
        this.owner = owner;
    }
}

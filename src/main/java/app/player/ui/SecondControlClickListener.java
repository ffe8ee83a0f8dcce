package app.player.ui;

import android.view.View;

public final class SecondControlClickListener implements View.OnClickListener {

    public final ZButtonBinderThread owner;

    @Override
    public final void onClick(View view) {
        owner.player.playNext();
    }

    public SecondControlClickListener(ZButtonBinderThread owner) {
        this.owner = owner;
    }
}

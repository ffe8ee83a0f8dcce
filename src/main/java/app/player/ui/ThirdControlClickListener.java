package app.player.ui;

import android.view.View;

public final class ThirdControlClickListener implements View.OnClickListener {

    public final YButtonBinderThread owner;

    @Override
    public final void onClick(View view) {
        owner.player.playPrevious();
    }

    public ThirdControlClickListener(YButtonBinderThread owner) {
        this.owner = owner;
    }
}

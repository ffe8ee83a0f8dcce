package app.player.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Holds the loading dialog that SongListFragment shows, for DialogDismissTask to close.
 */
public final class DialogHolder {

    public final Activity activity;

    public AlertDialog dialog;

    public DialogHolder(Activity activity) {
        this.activity = activity;
    }
}

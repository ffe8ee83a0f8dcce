/*
 * Closes the owning MainActivity's alertDialog on any button press, not the dialog passed to
 * onClick, so that field must be set before a click.
 */
package app.player.ui;

import android.content.DialogInterface;

import com.mellerix.EasyMusicPlayer.MainActivity;

public final class DismissMainDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        activity.alertDialog.dismiss();
    }

    public DismissMainDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}

/*
 * Ends the app from a dialog button: the shared handler closes the dialog, then kills the current
 * process, skipping normal activity shutdown.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.os.Process;

public final class ExitAppListener implements DialogInterface.OnClickListener {

    public static final ExitAppListener INSTANCE = new ExitAppListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        Process.killProcess(Process.myPid());
    }

}

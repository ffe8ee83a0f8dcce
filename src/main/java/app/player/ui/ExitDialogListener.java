/*
 * Shared handler that dismisses the clicked dialog and then ends the running process by passing
 * its own pid to Process.killProcess.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.os.Process;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    public static final ExitDialogListener INSTANCE = new ExitDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        Process.killProcess(Process.myPid());
    }

}

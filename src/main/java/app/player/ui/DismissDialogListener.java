package app.player.ui;

import android.content.DialogInterface;

import com.mellerix.EasyMusicPlayer.MainActivity;

/**
 * Shared stateless listener that only closes the dialog that was clicked.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        boolean darkMode = MainActivity.isDarkMode;
        dialog.dismiss();
    }

}

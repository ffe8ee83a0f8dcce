/*
 * Applies the choice from a two-item dark mode dialog. It switches the app-wide night mode, saves
 * the choice under DARK_MODE through the given editor, copies it into MainActivity.isDarkMode, and
 * then closes the activity's alertDialog.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.mellerix.EasyMusicPlayer.MainActivity;

import java.util.Objects;

public final class DarkModeDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public final SharedPreferences.Editor prefsEditor;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        Objects.requireNonNull(activity);
        // Index 0 selects light and 1 selects dark. Any other index returns early, so nothing is
        // saved and the dialog stays open.
        switch (i) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                prefsEditor.putBoolean("DARK_MODE", false);
                MainActivity.isDarkMode = false;
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                prefsEditor.putBoolean("DARK_MODE", true);
                MainActivity.isDarkMode = true;
                break;
            default:
                return;
        }
        prefsEditor.apply();
        activity.alertDialog.dismiss();
    }

    public DarkModeDialogListener(MainActivity activity, SharedPreferences.Editor prefsEditor) {
        this.activity = activity;
        this.prefsEditor = prefsEditor;
    }

}

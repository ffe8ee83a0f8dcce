/*
 * Dialog button handler that asks the system for READ_EXTERNAL_STORAGE on behalf of MainActivity,
 * whatever button index was clicked.
 */
package app.player.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.mellerix.EasyMusicPlayer.MainActivity;

import java.util.Objects;

public final class StoragePermissionListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Request code 1 is passed back to the activity's permission result callback, which can
        // tell this request apart by it.
        int requestCode = 1;
        Objects.requireNonNull(activity);
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public StoragePermissionListener(MainActivity activity) {
        this.activity = activity;
    }
}

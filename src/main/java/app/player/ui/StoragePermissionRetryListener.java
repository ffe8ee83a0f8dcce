/*
 * Repeats the READ_EXTERNAL_STORAGE request for MainActivity when its dialog button is pressed,
 * using the same request code 1 as StoragePermissionListener.
 */
package app.player.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.mellerix.EasyMusicPlayer.MainActivity;

import java.util.Objects;

public final class StoragePermissionRetryListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;


    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int requestCode = 1;
        Objects.requireNonNull(activity);
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        // The system may show its own prompt, and the grant or denial arrives later in
        // MainActivity's result callback.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public StoragePermissionRetryListener(MainActivity activity) {
        this.activity = activity;
    }
}

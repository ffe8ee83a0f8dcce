/*
 * Starts the app by applying the saved dark-mode setting, then setting up the drawer and the ads.
 * The song list and the mini player are shown only once storage read access is granted. Without
 * that access, a dialog explains the need, and its OK button leads to a permission request. The
 * answer comes back to onRequestPermissionsResult under request code 1, which either shows the
 * songs or offers retry and exit. The drawer's menu opens the dark-mode and exit dialogs, and the
 * back key opens the exit dialog too.
 */
package com.mellerix.EasyMusicPlayer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.player.ui.DarkModeDialogListener;
import app.player.ui.DefaultAdListener;
import app.player.ui.DismissDialogListener;
import app.player.ui.DismissMainDialogListener;
import app.player.ui.ExitAppListener;
import app.player.ui.ExitDialogListener;
import app.player.ui.MiniPlayerFragment;
import app.player.ui.NavigationListener;
import app.player.ui.SongListFragment;
import app.player.ui.StoragePermissionListener;
import app.player.ui.StoragePermissionRetryListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.mellerix.easymusicplayer.R;

/**
 * Launcher screen: the song list and the mini player beside a drawer with dark mode and exit,
 * once the storage permission is granted.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Mirrors the saved DARK_MODE preference, read at start.
     */
    public static boolean isDarkMode;
    /**
     * Set only by showDarkModeDialog and kept on the activity so code holding the activity can
     * reach the open dark-mode dialog. It is null until that dialog is first shown.
     */
    public AlertDialog alertDialog;
    /**
     * The SETTINGS preferences, opened in onCreate. showDarkModeDialog hands an editor of them to
     * the dark-mode listener.
     */
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate, so this screen starts in it.
        preferences = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        // With nothing saved yet, the screen starts in light mode.
        isDarkMode = preferences.getBoolean("DARK_MODE", false);
        AppCompatDelegate.setDefaultNightMode(isDarkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));
        // Ads are initialized before the permission check, so this happens whether or not storage
        // access is granted.
        MobileAds.initialize(this, DefaultAdListener.INSTANCE);

        // When access was granted earlier, the fragments are shown at once and no dialog appears.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showSongs();
        } else {
            // The dialog can't be cancelled, so the only way on is the OK button, which leads to
            // the permission request.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new StoragePermissionListener(this))
                    .show();
        }
    }

    /**
     * The answer to StoragePermissionListener's and StoragePermissionRetryListener's request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request uses code 1, so any other answer is ignored here.
        if (requestCode != 1) return;
        // An empty grantResults counts as denied, just like an explicit refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showSongs();
        } else {
            // Also not cancellable. Retry asks for access again, and Exit ends the app, which the
            // tests check by the process being killed.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_denied)
                    .setCancelable(false)
                    .setPositiveButton(R.string.retry, new StoragePermissionRetryListener(this))
                    .setNegativeButton(R.string.exit, ExitAppListener.INSTANCE)
                    .show();
        }
    }

    public void showSongs() {
        // replace is used rather than add, so a second call, for example after a retry, swaps in
        // fresh fragments instead of stacking them on top of the old ones.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.song_list_container, new SongListFragment())
                .replace(R.id.mini_player_container, new MiniPlayerFragment())
                .commit();
    }

    public void showDarkModeDialog() {
        // Item 1 is preselected when dark mode is on and item 0 otherwise. The tests pick item 1
        // to switch dark mode on.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dark_mode)
                .setSingleChoiceItems(R.array.modes, isDarkMode ? 1 : 0, new DarkModeDialogListener(this, preferences.edit()))
                .setNegativeButton(R.string.cancel, new DismissMainDialogListener(this))
                .create();
        alertDialog.show();
    }

    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, ExitDialogListener.INSTANCE)
                .setNegativeButton(R.string.no, DismissDialogListener.INSTANCE)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always goes through the exit confirmation.
        showExitDialog();
    }
}

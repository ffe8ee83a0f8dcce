/*
 * Robolectric tests of the launcher screen. start boots MainActivity through host.Phone over the
 * songs listed in stubs/host/songs.txt, with or without storage permission. Phone.stop runs after
 * each test. The tests check the first screen, the ask, deny, retry and exit path for the
 * permission, dark mode being saved and restored, and the exit confirmation from both the back key
 * and the drawer. Each dialog click is followed by idling the main looper, so work the click posts
 * runs before the asserts.
 */
package com.mellerix.EasyMusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.navigation.NavigationView;
import com.mellerix.easymusicplayer.R;

import app.player.ui.MiniPlayerFragment;
import app.player.ui.SongListFragment;
import host.MediaLibrary;
import host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the example library and starts the app with storage access granted or withheld. The
     * other test classes reuse this helper.
     */
    static MainActivity start(boolean storagePermission) throws Exception {
        return Phone.start(MediaLibrary.read(Paths.get("stubs/host/songs.txt")), storagePermission);
    }

    /**
     * Idles the main looper first, so a dialog posted by the previous step has been created and
     * shown before it is fetched.
     */
    static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idles after the click, so dismissals or fragment transactions the click posts have run
     * before the test goes on.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        Phone.stop();
    }

    @Test
    public void startShowsTheDrawerSongListAndMiniPlayerInLightMode() throws Exception {
        MainActivity main = start(true);
        assertFalse(MainActivity.isDarkMode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The drawer menu holds two items: dark mode and exit.
        assertEquals(2, ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().size());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.song_list_container) instanceof SongListFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mini_player_container) instanceof MiniPlayerFragment);
    }

    @Test
    public void withoutPermissionItAsksAndShowsTheSongsOnceGranted() throws Exception {
        MainActivity main = start(false);
        // No song list exists before access is granted.
        assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.song_list_container));
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Request code 1 is the code onRequestPermissionsResult filters on.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // The test delivers the grant itself, then idles, because showSongs commits its fragment
        // transaction asynchronously.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.song_list_container) instanceof SongListFragment);
    }

    @Test
    public void deniedPermissionOffersRetryAndExit() throws Exception {
        MainActivity main = start(false);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog denied = latestDialog();
        assertEquals(main.getString(R.string.permission_denied), shadowOf(denied).getMessage().toString());
        click(denied, DialogInterface.BUTTON_POSITIVE);
        // Retry asks again with the same code 1, and the songs still stay hidden until access is
        // granted.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.song_list_container));
        click(denied, DialogInterface.BUTTON_NEGATIVE);
        // The negative button is Exit, and it kills the app process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void darkModeIsSavedAppliedAndRestoredAtStart() throws Exception {
        MainActivity main = start(true);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_dark_mode, 0);
        assertTrue(main.alertDialog.isShowing());
        // Cancel closes the dialog without changing the mode.
        click(main.alertDialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.alertDialog.isShowing());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_dark_mode, 0);
        // Choosing item 1 closes the dialog, turns on the flag and night mode, and writes
        // DARK_MODE to SETTINGS.
        shadowOf(main.alertDialog).clickOnItem(1);
        assertFalse(main.alertDialog.isShowing());
        assertTrue(MainActivity.isDarkMode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(main.getSharedPreferences("SETTINGS", 0).getBoolean("DARK_MODE", false));

        // Clearing the static flag and the global night mode means the next start has to restore
        // both from the saved preference.
        MainActivity.isDarkMode = false;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        start(true);
        assertTrue(MainActivity.isDarkMode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void exitAsksFromTheDrawerAndTheBackKey() throws Exception {
        MainActivity main = start(true);
        main.onBackPressed();
        AlertDialog exit = latestDialog();
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        // No in the exit dialog only closes the dialog, and the process stays alive.
        assertFalse(exit.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_exit, 0);
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Yes in the exit dialog, reached here from the drawer, kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

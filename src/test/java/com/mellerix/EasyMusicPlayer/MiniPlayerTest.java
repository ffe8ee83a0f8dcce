/*
 * Robolectric tests of the mini player on the launcher screen. When a last song is saved in
 * LAST_MUSIC, the mini player shows it, opens the player screen at its position, and pauses or
 * resumes it through the bound service. When nothing was ever saved, it stays hidden.
 */
package com.mellerix.EasyMusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.player.ui.MiniPlayerFragment;
import com.mellerix.easymusicplayer.R;

import host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerTest {

    /**
     * Waits for the fragment's wiring thread, so the play/pause listener is attached before any
     * click.
     */
    static MiniPlayerFragment miniPlayer(MainActivity main) throws InterruptedException {
        MiniPlayerFragment fragment = (MiniPlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.mini_player_container);
        fragment.wiringThread.join();
        return fragment;
    }

    @After
    public void tearDown() {
        Phone.stop();
    }

    @Test
    public void showsTheLastSongOpensThePlayerThereAndPausesOrResumesIt() throws Exception {
        // Seeds the same three keys that musicService.playSong writes, with position 2, before the
        // app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("LAST_MUSIC", 0).edit()
                .putString("MUSIC_FILES", "/sdcard/Music/river_song.mp3").putString("SONG_NAME", "River Song").putInt("POSITION", 2).commit();
        MiniPlayerFragment fragment = miniPlayer(MainActivityTest.start(true));
        assertEquals(View.VISIBLE, fragment.miniPlayer.getVisibility());
        assertEquals("River Song", fragment.songTitle.getText().toString());
        assertEquals(0xFF1565C0, SongListTest.artColour(fragment.albumArt));

        // The first tap opens the player at the saved position, and that player starts playing.
        fragment.playPauseButton.performClick();
        playnig player = Phone.next();
        assertEquals(2, playnig.position);
        assertEquals("River Song", player.songTitle.getText().toString());
        assertTrue(Phone.service.isPlaying());

        // Later taps go to the service and swap the button icon between play and pause.
        fragment.playPauseButton.performClick();
        assertFalse(Phone.service.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(fragment.playPauseButton.getDrawable()).getCreatedFromResId());
        fragment.playPauseButton.performClick();
        assertTrue(Phone.service.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(fragment.playPauseButton.getDrawable()).getCreatedFromResId());

        // Tapping the bar itself opens the player with the saved position as the position extra.
        fragment.miniPlayer.performClick();
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("position", -1));

        // Once the service has disconnected, play/pause again starts the player at the saved
        // position.
        fragment.onServiceDisconnected(null);
        fragment.playPauseButton.performClick();
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void hiddenWhenNoSongWasEverSaved() throws Exception {
        assertEquals(View.GONE, miniPlayer(MainActivityTest.start(true)).miniPlayer.getVisibility());
    }
}

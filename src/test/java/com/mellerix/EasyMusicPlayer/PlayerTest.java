/*
 * Robolectric tests of the playnig screen and musicService working together over the three example
 * songs. setUp starts the app, taps the second row and waits for the player's three binder
 * threads, so its buttons are wired. The tests cover what the tapped row plays and saves, pause,
 * next, seek and close, wrap-around of next and previous, the shuffle and repeat toggles, what
 * follows when a song ends, the notification's actions, the ads and formatTime.
 */
package com.mellerix.EasyMusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mellerix.easymusicplayer.R;

import host.Phone;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    playnig player;

    /** Starts the app over the example songs and taps the second row. */
    @Before
    public void setUp() throws Exception {
        // Both flags are static and outlive each test, so they are cleared before the app starts.
        playnig.repeatEnabled = false;
        playnig.shuffleEnabled = false;
        RecyclerView list = MainActivityTest.start(true).findViewById(R.id.recyclearview_song);
        // Row 1 is City Lights in the example library.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        player = Phone.next();
        // Joining the three binder threads makes sure play/pause, next and previous have their
        // listeners before any test clicks them.
        player.playPauseBinderThread.join();
        player.nextBinderThread.join();
        player.prevBinderThread.join();
    }

    @After
    public void tearDown() {
        Phone.stop();
    }

    @Test
    public void tappingARowPlaysItAndSavesItForTheMiniPlayer() {
        assertEquals(1, playnig.position);
        assertTrue(Phone.service.isPlaying());
        assertEquals("City Lights", player.songTitle.getText().toString());
        assertEquals("3:32", player.totalDuration.getText().toString());
        assertEquals(R.drawable.ic_listening, shadowOf(player.albumArt.getDrawable()).getCreatedFromResId());
        // These are the three LAST_MUSIC keys that the mini player reads back.
        assertEquals("City Lights", player.getSharedPreferences("LAST_MUSIC", 0).getString("SONG_NAME", null));
        assertEquals("/sdcard/Music/city_lights.mp3", player.getSharedPreferences("LAST_MUSIC", 0).getString("MUSIC_FILES", null));
        assertEquals(1, player.getSharedPreferences("LAST_MUSIC", 0).getInt("POSITION", -1));
    }

    @Test
    public void controlsPauseStepSeekAndClose() {
        player.playPauseButton.performClick();
        assertFalse(Phone.service.isPlaying());
        player.playPauseButton.performClick();
        assertTrue(Phone.service.isPlaying());
        // Next keeps playback going and moves from City Lights to River Song.
        player.nextButton.performClick();
        assertEquals("River Song", player.songTitle.getText().toString());
        assertTrue(Phone.service.isPlaying());
        // Playback is paused before the seek, so the position stays put while the looper idles.
        // Progress 75 means 75 seconds, which is 75000 ms and shows as 1:15.
        player.playPauseButton.performClick();
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 75, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(75000, Phone.service.getCurrentPosition());
        assertEquals("1:15", player.currentDuration.getText().toString());
        player.backButton.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void closingTheAppLeavesNoBindingOrTimerBehind() {
        Phone.stop();
        assertEquals(List.of(), shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
        // Stopping the app must unbind the service and leave no pending handler message with what
        // 0.
        assertFalse(player.handler.hasMessages(0));
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // Starting from position 1, two nexts wrap past 2 to 0, and one previous wraps from 0 back
        // to 2 in the three-song list.
        player.nextButton.performClick();
        player.nextButton.performClick();
        assertEquals(0, playnig.position);
        assertEquals("Morning Walk", player.songTitle.getText().toString());
        player.prevButton.performClick();
        assertEquals(2, playnig.position);
        assertEquals("River Song", player.songTitle.getText().toString());
    }

    @Test
    public void togglesFlipAndRecolour() {
        player.shuffleButton.performClick();
        player.repeatButton.performClick();
        assertTrue(playnig.shuffleEnabled);
        assertTrue(playnig.repeatEnabled);
        // ImageView.setColorFilter(int) tints with SRC_ATOP, so the expected filters are built the
        // same way.
        PorterDuffColorFilter enabled = new PorterDuffColorFilter(player.getColor(R.color.enable), PorterDuff.Mode.SRC_ATOP);
        assertEquals(enabled, player.shuffleButton.getColorFilter());
        assertEquals(enabled, player.repeatButton.getColorFilter());
        player.repeatButton.performClick();
        assertFalse(playnig.repeatEnabled);
        assertEquals(new PorterDuffColorFilter(player.getColor(R.color.disable), PorterDuff.Mode.SRC_ATOP), player.repeatButton.getColorFilter());
    }

    @Test
    public void songEndGoesOnWithNextRepeatOrShuffle() {
        // Next moves to position 2. Idling past that song's end runs onCompletion: next is
        // (2+1)%3=0, playnig.position is set to (0+3-1)%3=2, and playNext steps on to 0.
        player.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(158900));
        assertEquals(0, playnig.position);
        assertEquals("Morning Walk", player.songTitle.getText().toString());
        assertTrue(Phone.service.isPlaying());
        // With repeat on, the next ending replays position 0: playnig.position is set to
        // (0+3-1)%3=2, and playNext steps back to 0.
        playnig.repeatEnabled = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(185000));
        assertEquals(0, playnig.position);
        assertTrue(Phone.service.isPlaying());
        playnig.repeatEnabled = false;
        playnig.shuffleEnabled = true;
        // The service gets a seeded Random, and a twin with the same seed gives the index that
        // nextInt(3) will pick.
        Phone.service.random = new Random(7);
        int pick = new Random(7).nextInt(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(185000));
        assertEquals(pick, playnig.position);
        // The shuffled song is also the one saved for the mini player.
        assertEquals(pick, player.getSharedPreferences("LAST_MUSIC", 0).getInt("POSITION", -1));
        assertTrue(Phone.service.isPlaying());
    }

    @Test
    public void notificationShowsTheSongAndItsActionsReachThePlayer() throws Exception {
        NotificationManager manager = player.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("City Lights", shadowOf(notification).getContentTitle().toString());
        // The actions are ordered previous, play/pause, next. While a song plays, the middle
        // action carries the pause icon.
        assertEquals(R.drawable.ic_pause, notification.actions[1].getIcon().getResId());
        // Sending an action starts musicService with that action name. Phone.deliver runs before
        // each check so the command has reached the service.
        notification.actions[1].actionIntent.send();
        Phone.deliver();
        assertFalse(Phone.service.isPlaying());
        // Pausing from the notification reposts it with the play icon.
        assertEquals(R.drawable.ic_play, shadowOf(manager).getNotification(1).actions[1].getIcon().getResId());
        notification.actions[2].actionIntent.send();
        Phone.deliver();
        assertEquals("River Song", player.songTitle.getText().toString());
        // Previous from River Song goes back to City Lights, and the reposted notification shows
        // that title.
        notification.actions[0].actionIntent.send();
        Phone.deliver();
        assertEquals("City Lights", shadowOf(shadowOf(manager).getNotification(1)).getContentTitle().toString());
    }

    @Test
    public void adsLoadThroughTheStandInAndFail() {
        assertTrue(player.findViewById(R.id.adView2) == player.mAdView);
        // The interstitial load fails, so the field stays null.
        assertNull(player.mInterstitialAd);
    }

    @Test
    public void formatTimePadsSecondsOnly() {
        // formatTime takes seconds and pads only the seconds. Minutes are not capped at 60, so
        // 3725 becomes 62:05.
        assertEquals("1:05", player.formatTime(65));
        assertEquals("2:50", player.formatTime(170));
        assertEquals("62:05", player.formatTime(3725));
    }
}

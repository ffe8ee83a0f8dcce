/*
 * Robolectric tests of the song list. Every row of the example library shows its title, artist and
 * art. The loading dialog stays up after loading and closes a little later. An empty library
 * leaves the list without an adapter, but the dialog still closes. A row's share option sends the
 * song's media-store entry through a chooser. artColour is also used by MiniPlayerTest to check
 * loaded album art.
 */
package com.mellerix.EasyMusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellerix.easymusicplayer.R;

import host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    /** The centre colour of the art that Glide loads into view: ic_music's is 0xFF1565C0. */
    static int artColour(ImageView view) throws InterruptedException {
        // Glide loads the art off the main thread, so this polls up to 500 times, sleeping 10 ms
        // and idling the main looper each time, for about five seconds at most.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap art = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    @After
    public void tearDown() {
        Phone.stop();
    }

    @Test
    public void listsEveryAudioRowThenClosesTheLoadingDialog() throws Exception {
        MainActivity main = MainActivityTest.start(true);
        // Taken straight after start, this is the loading dialog the list shows.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = main.findViewById(R.id.recyclearview_song);
        // There are three rows for the three example songs.
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("River Song", ((TextView) row.itemView.findViewById(R.id.item_song_name)).getText().toString());
        assertEquals("The Pathfinders", ((TextView) row.itemView.findViewById(R.id.item_artist)).getText().toString());
        assertEquals(0xFF1565C0, artColour(row.itemView.findViewById(R.id.item_img)));
        assertTrue(loading.isShowing());
        // The dialog closes on a posted task, and idling 1500 ms is enough for that task to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(loading.isShowing());
    }

    @Test
    public void anEmptyLibraryGetsNoAdapterAndTheDialogStillCloses() {
        MainActivity main = Phone.start(List.of(), true);
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        // With no songs, no adapter is ever set.
        assertNull(((RecyclerView) main.findViewById(R.id.recyclearview_song)).getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(loading.isShowing());
    }

    @Test
    public void shareClosesTheSheetAndSendsTheRowsMediaEntry() throws Exception {
        MainActivity main = MainActivityTest.start(true);
        RecyclerView list = main.findViewById(R.id.recyclearview_song);
        // The row's option view opens the bottom sheet that holds the share entry.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_option).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.bottom_sheet_share).performClick();
        // Share dismisses the sheet before sending.
        assertFalse(sheet.isShowing());
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The stream is the row's content URI in the media store, not its file path. Read
        // permission is granted to whichever app receives it.
        assertEquals(Uri.parse("content://media/external/audio/media/2"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}

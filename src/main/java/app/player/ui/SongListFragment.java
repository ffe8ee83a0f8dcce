/*
 * Builds the song list screen from a MediaStore audio query. Each row becomes a SongInfo in
 * loadedSongs, while allSongs keeps only the first song seen for each album. A non-cancelable
 * loading dialog is shown during setup and handed to a DialogDismissTask posted 1500 ms later. The
 * adapter is created only when at least one song was found, and it is kept in a static field.
 */
package app.player.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellerix.easymusicplayer.R;

import java.util.ArrayList;
import java.util.Objects;

public class SongListFragment extends Fragment {
    public View rootView;
    /**
     * Every queried song in cursor order; replaced each time the view is created.
     */
    public static ArrayList<SongInfo> loadedSongs;
    /**
     * Static, and built again on each view creation.
     */
    public static ArrayList<SongInfo> allSongs = new ArrayList<>();
    public RecyclerView songList;

    @SuppressLint("StaticFieldLeak")
    public static SongAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_frag1, container, false);

        Context context = requireContext();
        ArrayList<String> seenSongs = new ArrayList<>();
        ArrayList<SongInfo> songInfos = new ArrayList<>();
        allSongs.clear();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The column order here fixes the indexes read below, from 0 for album through 5 for _ID.
        String[] projection = new String[]{
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media._ID
        };
        String selection = null;
        String[] selectionArgs = null;

        // There is no selection and no sort order, so every row of the external audio table comes
        // back in the provider's default order.
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        String album;
        String title;
        String duration;
        String path;
        String artist;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                album = cursor.getString(0);
                title = cursor.getString(1);
                duration = cursor.getString(2);
                path = cursor.getString(3);
                artist = cursor.getString(4);

                String id = cursor.getString(5);
                SongInfo songInfo = new SongInfo(path, title, artist, album, duration,id);
                songInfos.add(songInfo);
                // A linear search over seen album names keeps the first song of each album. For
                // example, two songs from one album add two entries to loadedSongs but only one to
                // allSongs, and all null albums count as a single album.
                if (!seenSongs.contains(album)) {
                    allSongs.add(songInfo);
                    seenSongs.add(album);
                }

            }
            cursor.close();
        }
        loadedSongs = songInfos;

        songList=rootView.findViewById(R.id.recyclearview_song);
        FragmentActivity activity = getActivity();
        DialogHolder dialog = new DialogHolder(activity);

        // Init our dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater2 = activity.getLayoutInflater();

        builder.setView(inflater2.inflate(R.layout.loading_dialog, null));
        builder.setCancelable(false);
        dialog.dialog = builder.create();
        dialog.dialog.show();


        // With no songs, the RecyclerView gets no adapter and stays empty.
        if (loadedSongs.size() >= 1) {
            adapter=new SongAdapter(getContext(), loadedSongs);
            songList.setAdapter(adapter);
            songList.setHasFixedSize(true);
            songList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Asks the layout manager to smooth-scroll toward index itemCount, one past the last
            // row.
            Objects.requireNonNull(songList.getLayoutManager()).smoothScrollToPosition(songList, new RecyclerView.State(), adapter.getItemCount());
            // Caches as many off-screen rows as there are songs, so rows scrolled out of view are
            // kept instead of rebound.
            songList.setItemViewCacheSize(adapter.getItemCount());
        }
        // The posted task dismisses the loading dialog 1.5 seconds after this point.
        new Handler().postDelayed(
                new DialogDismissTask(dialog),
                1500
        );

        return rootView;
    }
}

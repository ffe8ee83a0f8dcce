/*
 * Host stand-in for the phone's media library: under Robolectric the media store is empty, so
 * this provider answers the app's audio query for the media store's authority from the songs it
 * is given (path, title, artist, album, duration in ms), and gives Robolectric's ShadowMediaPlayer
 * each path's duration.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaLibrary extends ContentProvider {
    static final List<String> COLUMNS = Arrays.asList(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION);
    final List<String[]> songs = new ArrayList<>();

    public static void install(List<String[]> songs) {
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY).songs.addAll(songs);
        for (String[] song : songs)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song[0]), new ShadowMediaPlayer.MediaInfo(Integer.parseInt(song[4]), 0));
    }

    /** One song a line, its fields split by '|'. */
    public static List<String[]> read(Path file) throws IOException {
        List<String[]> songs = new ArrayList<>();
        for (String line : Files.readAllLines(file))
            if (!line.isBlank()) songs.add(line.split("\\|"));
        return songs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int id = 0; id < songs.size(); id++) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                int column = COLUMNS.indexOf(projection[i]);
                row[i] = column < 0 ? id + 1 : songs.get(id)[column];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

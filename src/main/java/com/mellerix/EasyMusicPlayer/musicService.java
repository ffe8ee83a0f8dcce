package com.mellerix.EasyMusicPlayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.player.ui.MiniPlayerListener;
import app.player.ui.PlayerCallbacks;
import app.player.ui.SongInfo;

import com.mellerix.easymusicplayer.R;

import java.util.Random;

/**
 * Plays the songs of playnig's list, saves the last one for the mini player and shows the
 * notification, whose actions come back here and reach the open player through playerCallbacks.
 */
public class musicService extends Service implements MediaPlayer.OnCompletionListener {

    public MediaPlayer mediaPlayer;
    public PlayerCallbacks playerCallbacks;
    public MiniPlayerListener fragmentHost;
    public int position;
    public Random random = new Random();

    @Override
    public IBinder onBind(Intent intent) {
        return new MusicBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if ("PLAY_PAUSE".equals(action)) {
            playerCallbacks.togglePlayPause();
        } else if ("NEXT".equals(action)) {
            playerCallbacks.playNext();
        } else if ("PREVIOUS".equals(action)) {
            playerCallbacks.playPrevious();
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            playSong(intent.getIntExtra("position_from_playing", 0));
            mediaPlayer.start();
            showNotification(R.drawable.ic_pause);
        }
        return START_NOT_STICKY;
    }

    /**
     * Prepares a new player for the song at position of playnig's list, without starting it, and
     * saves that song for the mini player.
     */
    public void playSong(int position) {
        this.position = position;
        SongInfo song = playnig.playlist.get(position);
        mediaPlayer = MediaPlayer.create(this, Uri.parse(song.path));
        getSharedPreferences("LAST_MUSIC", MODE_PRIVATE).edit()
                .putString("MUSIC_FILES", song.path)
                .putString("SONG_NAME", song.title)
                .putInt("POSITION", position)
                .apply();
    }

    /**
     * Repeat plays the same song again, shuffle a random one, else the next one. playNext steps one
     * song on from playnig.position, so that is set one before it, and togglePlayPause starts it.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        int size = playnig.playlist.size();
        int next = playnig.repeatEnabled ? position
                : playnig.shuffleEnabled ? random.nextInt(size) : (position + 1) % size;
        playnig.position = (next + size - 1) % size;
        playerCallbacks.playNext();
        playerCallbacks.togglePlayPause();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Shows the playing song with previous, play/pause (drawn with the given icon) and next.
     */
    public void showNotification(int playPauseIcon) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("playback", getString(R.string.playback), NotificationManager.IMPORTANCE_LOW));
        SongInfo song = playnig.playlist.get(position);
        manager.notify(1, new NotificationCompat.Builder(this, "playback")
                .setSmallIcon(R.drawable.ic_music)
                .setContentTitle(song.title)
                .setContentText(song.artist)
                .addAction(R.drawable.ic_previous, getString(R.string.previous), action("PREVIOUS"))
                .addAction(playPauseIcon, getString(R.string.play_pause), action("PLAY_PAUSE"))
                .addAction(R.drawable.ic_next, getString(R.string.next), action("NEXT"))
                .build());
    }

    private PendingIntent action(String name) {
        return PendingIntent.getService(this, 0, new Intent(this, musicService.class).setAction(name), PendingIntent.FLAG_IMMUTABLE);
    }
}

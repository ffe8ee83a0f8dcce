/*
 * Drives the now-playing screen for a track picked from the shared song list. onCreate reads the
 * start index from the launching intent and starts the playback service; every resume binds to it,
 * and onServiceConnected fills in duration, progress, title and art. playNext and playPrevious
 * release the current player, move the static position around the list with wraparound, ask the
 * service to play that index and refresh the views, while togglePlayPause only pauses or starts
 * the existing player. Position, playlist, URI and the shuffle/repeat flags are static, so they
 * are shared across instances and reachable without one, and a Handler reposts runnables every
 * second to keep the seek bar in step with the service.
 */
package com.mellerix.EasyMusicPlayer;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.appcompat.app.AppCompatActivity;

import app.player.ui.SongInfo;
import app.player.ui.SongAdapter;
import app.player.ui.PlayPauseButtonBinderThread;
import app.player.ui.NextButtonBinderThread;
import app.player.ui.PrevButtonBinderThread;
import app.player.ui.LoopToggleListener;
import app.player.ui.CloseClickListener;
import app.player.ui.ShuffleToggleListener;
import app.player.ui.DefaultAdListener;
import app.player.ui.PlayerCallbacks;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mellerix.easymusicplayer.R;

import java.io.IOException;
import java.util.ArrayList;

public class playnig extends AppCompatActivity implements PlayerCallbacks, ServiceConnection {

    /**
     * Stays -1 until onCreate reads the "position" extra; playlist.get(position) is used
     * throughout, so it must lie in 0..size-1 before onServiceConnected or loadTrackInfo run.
     */
    public static int position = -1;
    /**
     * After onCreate this refers to the same list object as SongAdapter.songs, so changes made
     * through either name are seen by both.
     */
    public static ArrayList<SongInfo> playlist;
    public static Uri currentUri;
    /**
     * Read in onCreate only to tint the shuffle and repeat buttons; being static, the values
     * outlive this activity instance.
     */
    public static boolean shuffleEnabled, repeatEnabled;
    public ImageButton playPauseButton, backButton, nextButton, prevButton;
    public ImageButton shuffleButton, repeatButton;
    public TextView songTitle, totalDuration, currentDuration;
    public ImageView albumArt;
    public SeekBar seekBar;
    public AdView mAdView;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; only the refresh
     * runnables check for null, the other methods dereference it directly.
     */
    public musicService playbackService;
    /**
     * Created in onCreate on the main thread, so every runnable it posts runs on the UI thread and
     * may touch views.
     */
    public Handler handler;
    public Thread nextBinderThread, prevBinderThread, playPauseBinderThread;
    public InterstitialAd mInterstitialAd;

    /**
     * Both branches perform the same track switch; the branch only decides whether the new track
     * is started and which pause or play icons are shown, so a paused player stays paused on the
     * next track. With five songs at position 4, (4 + 1) % 5 gives 0, wrapping to the first song.
     */
    public void playNext() {
        if(playbackService.isPlaying()){
            // The current player is stopped and freed before the service is asked to play the new
            // index.
            playbackService.mediaPlayer.stop();
            playbackService.mediaPlayer.release();
            position = (position + 1) % playlist.size();
            currentUri = Uri.parse(playlist.get(position).path);
            playbackService.playSong(position);
            loadTrackInfo(currentUri);
            songTitle.setText(playlist.get(position).title);
            // The bar works in whole seconds because getDuration is in milliseconds, so 215000 ms
            // gives a max of 215.
            seekBar.setMax(playbackService.getDuration() / 1000);
            // Called on the UI thread, the runnable runs at once and then reposts itself every
            // 1000 ms; each call starts another such loop, and all of them end only when onDestroy
            // clears the handler.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(playbackService != null){
                        int mCurrentPosition = playbackService.getCurrentPosition() / 1000;
                        seekBar.setProgress(mCurrentPosition);
                    }
                    handler.postDelayed(this, 1000);
                }
            });
            playbackService.showNotification(R.drawable.ic_pause);
            playPauseButton.setImageResource(R.drawable.ic_round_pause);
            playbackService.mediaPlayer.start();
        }else{
            playbackService.mediaPlayer.stop();
            playbackService.mediaPlayer.release();
            position = (position + 1) % playlist.size();
            currentUri = Uri.parse(playlist.get(position).path);
            playbackService.playSong(position);
            loadTrackInfo(currentUri);
            songTitle.setText(playlist.get(position).title);
            seekBar.setMax(playbackService.getDuration() / 1000);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(playbackService != null){
                        int mCurrentPosition = playbackService.getCurrentPosition() / 1000;
                        seekBar.setProgress(mCurrentPosition);
                    }
                    handler.postDelayed(this, 1000);
                }
            });
            playbackService.showNotification(R.drawable.ic_play);
            playPauseButton.setImageResource(R.drawable.ic_round_play);
        }
        // Sets the service as completion listener on the player that mediaPlayer refers to after
        // playSong.
        playbackService.mediaPlayer.setOnCompletionListener(playbackService);
    }

    /**
     * Keeps the same player and position, only flipping its state together with the activity and
     * notification icons; the button shows the available action, so a play icon means it is
     * paused.
     */
    public void togglePlayPause() {
        if (playbackService.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ic_round_play);
            playbackService.showNotification(R.drawable.ic_play);
            playbackService.mediaPlayer.pause();
            seekBar.setMax(playbackService.getDuration() / 1000);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playbackService != null) {
                        int mCurrentPosition = playbackService.getCurrentPosition() / 1000;
                        seekBar.setProgress(mCurrentPosition);
                    }
                    handler.postDelayed(this, 1000);
                }
            });

        } else {
            playPauseButton.setImageResource(R.drawable.ic_round_pause);
            playbackService.showNotification(R.drawable.ic_pause);
            playbackService.mediaPlayer.start();
            seekBar.setMax(playbackService.getDuration() / 1000);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playbackService != null) {
                        int mCurrentPosition = playbackService.getCurrentPosition() / 1000;
                        seekBar.setProgress(mCurrentPosition);
                    }
                    handler.postDelayed(this, 1000);
                }
            });
        }

    }

    /**
     * Mirrors playNext but steps back; with five songs at position 0, 0 - 1 is below zero so it
     * wraps to 4, otherwise it just decrements.
     */
    public void playPrevious() {
        if (playbackService.isPlaying()){
            playbackService.mediaPlayer.stop();
            playbackService.mediaPlayer.release();
            position = (position - 1) < 0 ? (playlist.size() - 1) : (position - 1);
            currentUri = Uri.parse(playlist.get(position).path);
            playbackService.playSong(position);
            loadTrackInfo(currentUri);
            songTitle.setText(playlist.get(position).title);
            seekBar.setMax(playbackService.getDuration() / 1000);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playbackService != null) {
                        int mCurrentPosition = playbackService.getCurrentPosition() / 1000;
                        seekBar.setProgress(mCurrentPosition);
                    }
                    handler.postDelayed(this, 1000);
                }
            });
            playbackService.showNotification(R.drawable.ic_pause);
            playPauseButton.setImageResource(R.drawable.ic_round_pause);
            playbackService.mediaPlayer.start();

        }else{
            playbackService.mediaPlayer.stop();
            playbackService.mediaPlayer.release();
            position = (position - 1) < 0 ? (playlist.size() - 1) : (position - 1);
            currentUri = Uri.parse(playlist.get(position).path);
            playbackService.playSong(position);
            loadTrackInfo(currentUri);
            songTitle.setText(playlist.get(position).title);
            seekBar.setMax(playbackService.getDuration() / 1000);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (playbackService != null) {
                        int mCurrentPosition = playbackService.getCurrentPosition() / 1000;
                        seekBar.setProgress(mCurrentPosition);
                    }
                    handler.postDelayed(this, 1000);
                }
            });
            playbackService.showNotification(R.drawable.ic_play);
            playPauseButton.setImageResource(R.drawable.ic_round_play);
        }
        playbackService.mediaPlayer.setOnCompletionListener(playbackService);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playnig);
        backButton = findViewById(R.id.img_back);
        playPauseButton = findViewById(R.id.playing_pl_pu);
        prevButton = findViewById(R.id.playing_prev);
        nextButton = findViewById(R.id.playing_nxt);
        shuffleButton = findViewById(R.id.playing_shuffle);
        repeatButton = findViewById(R.id.playing_repeat);
        albumArt = findViewById(R.id.playing_img);
        songTitle = findViewById(R.id.playing_song_nm);
        currentDuration = findViewById(R.id.crnt_duration);
        totalDuration = findViewById(R.id.ttl_duration);
        seekBar = findViewById(R.id.playing_seekBar);
        // A Handler built without a Looper uses the calling thread's looper, which here is the
        // main thread.
        handler = new Handler();
        // Replaced below by SongAdapter.songs.
        playlist = new ArrayList<>();

        MobileAds.initialize(
                this,
                DefaultAdListener.INSTANCE
        );

        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        AdRequest adRequest1 = new AdRequest.Builder().build();

        // The interstitial is shown as soon as it loads, which happens on every creation of this
        // activity; on failure the field is cleared.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest1, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.show(playnig.this);
            }
        });





        backButton.setOnClickListener(new CloseClickListener(this));

        Intent intent = new Intent(this, musicService.class);
        // Falls back to -1 when the launching intent carries no "position" extra.
        position = getIntent().getIntExtra("position", -1);
        playlist = SongAdapter.songs;
        // When SongAdapter.songs is null, currentUri keeps whatever static value it already had.
        if (playlist != null)
            currentUri = Uri.parse(playlist.get(position).path);
        // The same index is handed to the service under its own key, "position_from_playing".
        intent.putExtra("position_from_playing", position);
        // Started here before onResume binds, so the service runs as a started service and not
        // only while bound.
        startService(intent);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check matters because the refresh loops also call setProgress;
                // without it every programmatic update would seek the player. Progress is in
                // seconds, so dragging to 90 seeks to 90000 ms.
                if (playbackService != null && fromUser){
                    playbackService.mediaPlayer.seekTo(progress * 1000);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Refreshes the elapsed time and seek bar once a second
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playbackService != null) {
                    int mCurrentPosition = playbackService.getCurrentPosition() / 1000;
                    currentDuration.setText(formatTime(mCurrentPosition));
                    seekBar.setProgress(mCurrentPosition);
                }
                handler.postDelayed(this, 1000);
            }
        });


        shuffleButton.setOnClickListener(new ShuffleToggleListener(this));
        repeatButton.setOnClickListener(new LoopToggleListener(this));
        // Each tint reflects the static flag as it stands when the activity is created; the toggle
        // listeners receive this activity.
        repeatButton.setColorFilter(!repeatEnabled ? getColor(R.color.disable) : getColor(R.color.enable));
        shuffleButton.setColorFilter(!shuffleEnabled ? getColor(R.color.disable) : getColor(R.color.enable));
    }

    /**
     * Binding is done on every resume and undone on pause. The seek bar, title and art are filled in
     * only once onServiceConnected runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        Intent intent = new Intent(this, musicService.class);
        bindService(intent, this, BIND_AUTO_CREATE);

        // A new thread of each of the three kinds is created and started on every resume, each
        // given this activity.
        playPauseBinderThread = new PlayPauseButtonBinderThread(this);
        playPauseBinderThread.start();

        nextBinderThread = new NextButtonBinderThread(this);
        nextBinderThread.start();

        prevBinderThread = new PrevButtonBinderThread(this);
        prevBinderThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the bindService in onResume; unbinding does not invoke onServiceDisconnected,
        // so playbackService keeps its reference afterwards.
        unbindService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the self-reposting refresh runnables.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Casts the binder to reach the service and registers this activity as its PlayerCallbacks
     * before reading duration and position, which the bar shows in seconds.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        com.mellerix.EasyMusicPlayer.MusicBinder binder = (com.mellerix.EasyMusicPlayer.MusicBinder) service;
        playbackService = binder.getService();
        playbackService.playerCallbacks = this;
        seekBar.setMax(playbackService.getDuration() / 1000);
        seekBar.setProgress(playbackService.getCurrentPosition()/ 1000);
        currentDuration.setText(formatTime(playbackService.getCurrentPosition() / 1000));
        loadTrackInfo(currentUri);
        songTitle.setText(playlist.get(position).title);
        // Only the pause icon is set here; when not playing, the button keeps whatever icon it
        // already shows.
        if (playbackService.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ic_round_pause);
            playbackService.showNotification(R.drawable.ic_pause);
        }
        playbackService.mediaPlayer.setOnCompletionListener(playbackService);
    }

    /**
     * Total duration comes from the playlist entry's duration string in milliseconds, not from the
     * retriever, which is used only for embedded art. A duration of "215000" becomes 215 seconds
     * and is shown as "3:35".
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadTrackInfo(Uri songUri) {
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        metaRetriver.setDataSource(songUri.toString());
        int mTotalDuration = Integer.parseInt(playlist.get(position).duration) / 1000;
        totalDuration.setText(formatTime(mTotalDuration));
        byte[] art = metaRetriver.getEmbeddedPicture();
        // Release is declared to throw IOException, which is ignored because the art bytes are
        // already held in the array.
        try {
            metaRetriver.release();
        } catch (IOException ignored) {
        }
        if (art != null) {
            // Glide decodes the byte array into a bitmap; loading with the application context
            // keeps the request off this activity's lifecycle.
            Glide.with(getApplicationContext()).asBitmap().load(art).into(albumArt);
        } else {
            albumArt.setImageDrawable(getDrawable(R.drawable.ic_listening));
        }
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the reference lets the refresh runnables' null checks skip their work.
        playbackService = null;
    }

    /**
     * Minutes are not wrapped into hours and only seconds are padded: 65 gives "1:05", 0 gives
     * "0:00" and 3725 gives "62:05".
     */
    public final String formatTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;

        String songDuration = String.valueOf(minutes) + ":" + String.valueOf(seconds);
        String songDurationTime = String.valueOf(minutes) + ":0" + String.valueOf(seconds);

        // A one-character seconds value means 0 to 9, so the zero-padded form is chosen.
        if (String.valueOf(seconds).length() == 1)
            songDuration = songDurationTime;

        return songDuration;
    }
}

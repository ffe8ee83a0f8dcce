/*
 * Shows a compact player bar for the last song saved in the LAST_MUSIC preferences, and stays
 * bound to musicService while started. onCreateView finds the views that every later step reads
 * and makes the card open the full player. onStart binds the service, fills in the title and art,
 * starts a ButtonWiringThread, and hides the card when no POSITION is saved. onServiceConnected
 * then registers the fragment with the service and sets the play/pause icon from the playback
 * state, and onStop unbinds to match the bind in onStart.
 */
package app.player.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.mellerix.EasyMusicPlayer.musicService;
import com.mellerix.easymusicplayer.R;

import java.io.IOException;

public class MiniPlayerFragment extends Fragment implements MiniPlayerListener, ServiceConnection {
    public musicService musicSrv;
    public ImageButton playPauseButton;
    public TextView songTitle;
    public ImageView albumArt;
    /**
     * Saved queue index read from LAST_MUSIC; -1 means no song is saved, which hides the card.
     */
    public int lastSavedPosition;
    public Thread wiringThread;
    public CardView miniPlayer;
    public MiniPlayerFragment(){}


    @Override
    public void onStart() {
        super.onStart();
        Intent intent1 = new Intent(this.getContext(), musicService.class);

        // BIND_AUTO_CREATE starts the service if needed, and onServiceConnected arrives later,
        // where the icon is set again.
        this.requireActivity().bindService(intent1, this, Context.BIND_AUTO_CREATE);

        loadLastSong();


        wiringThread = new ButtonWiringThread(this);
        wiringThread.start();

        // Applies when a service is still referenced from an earlier start; otherwise
        // onServiceConnected sets the icon.
        if (musicSrv!=null && musicSrv.mediaPlayer!=null) {
            if (musicSrv.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.ic_pause);
            } else {
                playPauseButton.setImageResource(R.drawable.ic_play);
            }
        }

        SharedPreferences sharedPreferences= requireActivity().getSharedPreferences("LAST_MUSIC", Context.MODE_PRIVATE);
        // -1 is returned when the POSITION key is absent.
        lastSavedPosition= sharedPreferences.getInt("POSITION", -1);

        if(lastSavedPosition==-1) {
            miniPlayer.setVisibility(View.GONE);
        }
        else {
            miniPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Balances the bindService call in onStart. musicSrv keeps its last value, because
        // onServiceDisconnected is not called on an ordinary unbind.
        this.requireActivity().unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder must be the service's MusicBinder; any other binder type throws
        // ClassCastException here.
        musicSrv=((com.mellerix.EasyMusicPlayer.MusicBinder) iBinder).getService();
        musicSrv.fragmentHost=this;
        if(musicSrv.mediaPlayer!=null) {
            if(musicSrv.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.ic_pause);
                // The service receives completion events itself, and this listener is attached
                // only when the service is already playing.
                musicSrv.mediaPlayer.setOnCompletionListener(musicSrv);
            }
            else
                playPauseButton.setImageResource(R.drawable.ic_play);
        }
        else
            playPauseButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Called only when the connection drops unexpectedly, so the null checks elsewhere skip
        // the player until it reconnects.
        musicSrv=null;
    }

    /**
     * Reads MUSIC_FILES and SONG_NAME from LAST_MUSIC; with no saved path the views are left
     * untouched.
     */
    public void loadLastSong() {
        SharedPreferences sharedPreferences= requireActivity().getSharedPreferences("LAST_MUSIC", Context.MODE_PRIVATE);
        String pathOfSong = sharedPreferences.getString("MUSIC_FILES", null);
        String Song_Name = sharedPreferences.getString("SONG_NAME", null);

        if (pathOfSong !=null ) {
            try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
                songTitle.setText(Song_Name);
                // An unusable path throws IllegalArgumentException, caught below, where ic_music is
                // shown; the title is already set by then.
                mediaMetadataRetriever.setDataSource(pathOfSong);
                // Returns null when the file has no embedded art, which selects the ic_music
                // drawable below.
                byte[] albumArtBytes = mediaMetadataRetriever.getEmbeddedPicture();


                (albumArtBytes != null
                        ? Glide.with(this)
                                .asBitmap()
                                .load(albumArtBytes)
                        : Glide.with(this)
                                .load(R.drawable.ic_music))
                        .into(albumArt);

            } catch (IllegalArgumentException | IOException e) {
                Glide.with(this).load(R.drawable.ic_music).into(albumArt);
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_mini_player, container, false);
        playPauseButton= view.findViewById(R.id.mn_imageButton);
        songTitle= view.findViewById(R.id.mn_textView);
        albumArt= view.findViewById(R.id.mn_imageView);
        miniPlayer= view.findViewById(R.id.mn_cardView);
        // Tapping the card opens the full player at the saved position.
        miniPlayer.setOnClickListener(new OpenPlayerClickListener(this));

        return view;
    }
}

/*
 * Handles the mini player's play/pause button and reaches the fragment through its owning
 * ButtonWiringThread. With a connected service that has a media player, it toggles playback and
 * keeps the button and notification icons in step.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mellerix.EasyMusicPlayer.playnig;
import com.mellerix.easymusicplayer.R;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final ButtonWiringThread owner;


    @Override
    public final void onClick(View view) {
        MiniPlayerFragment miniPlayerFragment = this.owner.fragment;
        if(miniPlayerFragment.musicSrv!=null && miniPlayerFragment.musicSrv.mediaPlayer!=null) {
            // Icons change before the player does. While playing, the button and notification
            // switch to ic_play and playback pauses; when paused, both show ic_pause and playback
            // resumes.
            if(miniPlayerFragment.musicSrv.isPlaying()) {
                miniPlayerFragment.playPauseButton.setImageResource(R.drawable.ic_play);
                miniPlayerFragment.musicSrv.showNotification(R.drawable.ic_play);
                miniPlayerFragment.musicSrv.mediaPlayer.pause();
            }
            else
            {
                miniPlayerFragment.playPauseButton.setImageResource(R.drawable.ic_pause);
                miniPlayerFragment.musicSrv.showNotification(R.drawable.ic_pause);
                miniPlayerFragment.musicSrv.mediaPlayer.start();
            }
        }
        else
        {
            // With no service or player yet, this opens the full player at the saved position
            // instead.
            Intent intent = new Intent(miniPlayerFragment.getContext(), playnig.class);
            SharedPreferences sharedPreferences= miniPlayerFragment.requireActivity().getSharedPreferences("LAST_MUSIC", Context.MODE_PRIVATE);
            // A missing POSITION key gives 0, the first song.
            miniPlayerFragment.lastSavedPosition= sharedPreferences.getInt("POSITION", 0);

            intent.putExtra("position", miniPlayerFragment.lastSavedPosition);
            miniPlayerFragment.startActivity(intent);

            // The button shows ic_pause right away, before any service has connected.
            miniPlayerFragment.playPauseButton.setImageResource(R.drawable.ic_pause);
        }



    }

    public PlayPauseClickListener(ButtonWiringThread owner) {
        this.owner = owner;
    }
}

/*
 * Opens the playnig screen when the mini player card is tapped, passing the saved queue position
 * as the position extra.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mellerix.EasyMusicPlayer.playnig;

public final class OpenPlayerClickListener implements View.OnClickListener {


    public final MiniPlayerFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), playnig.class);
        SharedPreferences sharedPreferences= fragment.requireActivity().getSharedPreferences("LAST_MUSIC", Context.MODE_PRIVATE);

        // Defaults to 0 here, unlike the -1 used in onStart, so a missing key opens the first
        // song; the value is also stored back on the fragment.
        fragment.lastSavedPosition= sharedPreferences.getInt("POSITION", 0);

        intent.putExtra("position", fragment.lastSavedPosition);
        fragment.startActivity(intent);
    }

    public OpenPlayerClickListener(MiniPlayerFragment fragment) {
        this.fragment = fragment;
    }
}

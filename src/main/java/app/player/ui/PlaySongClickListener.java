/*
 * Opens the playnig screen for the tapped list row, passing the row's adapter position as the
 * position extra and starting it through the adapter's context.
 */
package app.player.ui;

import android.content.Intent;
import android.view.View;

import com.mellerix.EasyMusicPlayer.playnig;

import java.util.Objects;

public final class PlaySongClickListener implements View.OnClickListener {

    public final SongAdapter adapter;

    /**
     * Fixed when onBindViewHolder creates this listener.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.context, playnig.class);
        intent.putExtra("position",position);
        adapter.context.startActivity(intent);
    }

    public PlaySongClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}

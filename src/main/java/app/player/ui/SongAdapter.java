/*
 * Binds each SongInfo in a static list to a song_item row, showing the title, the artist, and
 * album art read from the file's embedded picture. Tapping a row opens the player at that index
 * through PlaySongClickListener, and the row's option icon gets a BottomSheetOpener for the same
 * index. Because the list is static, the most recently constructed adapter sets it for every
 * instance and for ShareSongListener.
 */
package app.player.ui;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.mellerix.easymusicplayer.R;

import java.io.IOException;
import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Replaced by each constructor call, and getItemCount needs it to be non-null.
     */
    public static ArrayList<SongInfo> songs;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.song_item,parent,false);
        return new SongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        holder.titleView.setText(songs.get(position).title);
        holder.artistView.setText(songs.get(position).artist);


        // The file is opened on every bind. If the retriever rejects the path, it throws
        // IllegalArgumentException and the row shows ic_music.
        try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
            String pathOfSong=songs.get(position).path;
            mediaMetadataRetriever.setDataSource(pathOfSong);
            byte[] albumArtBytes = mediaMetadataRetriever.getEmbeddedPicture();


            (albumArtBytes != null
                    ? Glide.with(context)
                            .asBitmap()
                            .load(albumArtBytes)
                    : Glide.with(context)
                            .load(R.drawable.ic_music))
                    .into(holder.albumArtView);
        } catch (IllegalArgumentException | IOException e){
            Glide.with(context).load(R.drawable.ic_music).into(holder.albumArtView);
        }

        // Listeners are replaced on each bind, so a recycled row always uses its newest position.
        holder.itemView.setOnClickListener(new PlaySongClickListener(this,position));

        holder.optionButton.setOnClickListener(new BottomSheetOpener(this,position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView,artistView;
        public ImageView albumArtView;
        public ImageView optionButton;

        /**
         * Looks up all four child views once for each created row.
         */
        public SongViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_song_name);
            albumArtView = itemView.findViewById(R.id.item_img);
            optionButton = itemView.findViewById(R.id.item_option);
            artistView = itemView.findViewById(R.id.item_artist);
        }
    }

    public SongAdapter(Context context,ArrayList<SongInfo> songs) {
        this.context = context;
        SongAdapter.songs = songs;
    }
}

package app.player.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class ShareSongListener implements View.OnClickListener {

    public final SongAdapter adapter;

    public final BottomSheetDialog dialog;

    public final int position;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Reads the static SongAdapter.songs list, so position must index the list the adapter
        // currently shows.
        String songId = SongAdapter.songs.get(this.position).id;
        // The song's media store entry is shared, and the receiving app may read it.
        Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("audio/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra("android.intent.extra.STREAM", uri);
        Objects.requireNonNull(adapter);
        // The chooser shows this fixed title above the list of receiving apps.
        adapter.context.startActivity(Intent.createChooser(share, "Share Sound File"));
    }

    public ShareSongListener(SongAdapter adapter, BottomSheetDialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

}

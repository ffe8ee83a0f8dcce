/*
 * Opens a bottom sheet for one song row when its view is clicked. Each click builds a new
 * BottomSheetDialog on the adapter's context. The sheet's share entry gets a ShareSongListener
 * that is given the same adapter, this dialog and the row position.
 */
package app.player.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mellerix.easymusicplayer.R;

public final class BottomSheetOpener implements View.OnClickListener {

    public final SongAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(adapter.context);
        dialog.setContentView(R.layout.bottom_sheet);
        // findViewById can only find the share view after setContentView has inflated the layout,
        // so these two steps must stay in this order.
        dialog.findViewById(R.id.bottom_sheet_share).setOnClickListener(new ShareSongListener(adapter, dialog, position));
        dialog.show();
    }

    public BottomSheetOpener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

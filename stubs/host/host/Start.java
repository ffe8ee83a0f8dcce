/*
 * The start: launches the app under Robolectric, its host, from its launcher intent, with the
 * storage permission, over the songs of the file that -Dsongs names (see MediaLibrary.read), and
 * prints what the main screen shows.
 */
package host;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mellerix.EasyMusicPlayer.MainActivity;
import com.mellerix.easymusicplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity main = Phone.start(MediaLibrary.read(Paths.get(System.getProperty("songs"))), true);
        RecyclerView list = main.findViewById(R.id.recyclearview_song);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            System.out.println("song: " + text(row.itemView, R.id.item_song_name) + " - " + text(row.itemView, R.id.item_artist));
        }
        View miniPlayer = main.findViewById(R.id.mn_cardView);
        System.out.println(miniPlayer.getVisibility() == View.VISIBLE
                ? "mini player: " + text(miniPlayer, R.id.mn_textView) : "mini player: hidden");
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++)
            System.out.println("drawer: " + drawer.getItem(i).getTitle());
    }

    static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }
}

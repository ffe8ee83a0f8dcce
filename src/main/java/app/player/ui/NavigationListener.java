/*
 * Routes navigation drawer selections to the owning MainActivity by item id.
 */
package app.player.ui;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.mellerix.EasyMusicPlayer.MainActivity;
import com.mellerix.easymusicplayer.R;

/**
 * Opens the owning MainActivity's dark mode and exit dialogs from the drawer's items.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {


    public final MainActivity activity;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items other than nav_dark_mode and nav_exit do nothing, but true is still returned, so
        // every item counts as handled and selected.
        if (item.getItemId() == R.id.nav_dark_mode)
            activity.showDarkModeDialog();
        else if (item.getItemId() == R.id.nav_exit)
            activity.showExitDialog();
        return true;
    }

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

}

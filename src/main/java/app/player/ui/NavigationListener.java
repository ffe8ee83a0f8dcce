package app.player.ui;

import com.google.android.material.navigation.NavigationView;
import com.mellerix.EasyMusicPlayer.MainActivity;

/**
 * Keeps a reference to the owning MainActivity.
 */
public final class NavigationListener implements NavigationView.a_2 {


    public final MainActivity activity;


    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

}

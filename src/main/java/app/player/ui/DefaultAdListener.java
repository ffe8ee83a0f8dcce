package app.player.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mellerix.EasyMusicPlayer.MainActivity;

/**
 * Shared callback whose method does nothing with its argument.
 */
public final class DefaultAdListener implements OnInitializationCompleteListener {

    public static final DefaultAdListener INSTANCE = new DefaultAdListener();


    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        boolean darkMode = MainActivity.isDarkMode;
    }

}

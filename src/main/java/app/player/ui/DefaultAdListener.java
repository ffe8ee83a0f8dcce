package app.player.ui;

import com.mellerix.EasyMusicPlayer.MainActivity;

/**
 * Shared callback whose method does nothing with its argument.
 */
public final class DefaultAdListener implements c.c.b.a.a.v.c_2 {

    public static final DefaultAdListener INSTANCE = new DefaultAdListener();


    @Override
    public final void a(c.c.b.a.a.v.b_2 it) {
        boolean darkMode = MainActivity.isDarkMode;
    }

}

/*
 * Host stand-in: the phone's part that Robolectric leaves to its caller. It lays the media library,
 * grants the storage permission or not, creates musicService for every bind, and, as the system
 * does, hands the service the commands the app sends it and opens the activities the app starts.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.mellerix.EasyMusicPlayer.MainActivity;
import com.mellerix.EasyMusicPlayer.musicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public final class Phone {
    public static musicService service;
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the app from its launcher intent over the given songs (see MediaLibrary). */
    public static MainActivity start(List<String[]> songs, boolean storagePermission) {
        Application app = RuntimeEnvironment.getApplication();
        MediaLibrary.install(songs);
        if (storagePermission)
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        service = Robolectric.setupService(musicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, musicService.class), service.onBind(null));
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Ends the app: pauses, stops and destroys the activities it opened, which Robolectric would keep for the next test. */
    public static void stop() {
        for (ActivityController<?> controller : opened)
            controller.pause().stop().destroy();
        opened.clear();
    }

    /** Opens the activity that the app started last. */
    public static <T extends Activity> T next() {
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Creates the activity, hands the service what its onCreate sent before it binds, then shows it.
     * Robolectric lists each bind among the started services too: those are dropped, not handed on.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
            opened.add(controller);
            deliver();
            controller.start().postCreate(null).resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Hands musicService each command started for it, such as a notification's action. */
    public static void deliver() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; )
            service.onStartCommand(command, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

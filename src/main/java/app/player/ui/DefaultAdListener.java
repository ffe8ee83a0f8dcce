/*
 * Receives the ads SDK's initialization result: one shared instance serves as the completion
 * callback, and its method does nothing with the status.
 */
package app.player.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class DefaultAdListener implements OnInitializationCompleteListener {

    public static final DefaultAdListener INSTANCE = new DefaultAdListener();


    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }

}

package com.mellerix.EasyMusicPlayer;

import android.os.Binder;

/**
 * What musicService hands to the screens that bind to it.
 */
public class MusicBinder extends Binder {
    public final musicService service;

    public MusicBinder(musicService service) {
        this.service = service;
    }

    public musicService getService() {
        return service;
    }
}

package com.brarirex.qztx;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

// Background service the game activity stays bound to while it runs
public class LocalService extends Service {
    /**
     * The same Binder goes to every client; it offers no calls of its own.
     */
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

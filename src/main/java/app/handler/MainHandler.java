/*
 * Registers a callback on the main thread's looper that handles message 0 while holding a shared
 * lock object. drain() takes that same lock, so a caller blocks until any handling then in
 * progress on the main thread has finished. Other message codes are left unhandled.
 */
package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainHandler {
    public static MainHandler instance;
    public final Object lock;
    public static final class Token {
    }

    public MainHandler() {
        lock = new Object();
        // Only message 0 is handled; its payload must be a Token.
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                // Returning false lets other codes fall through to the Handler's default handling.
                if (msg.what != 0) {
                    return false;
                }
                MainHandler h = MainHandler.this;
                Token token = (Token) msg.obj;
                synchronized (h.lock) {
                    if (token == null) {
                        token.getClass();
                        throw null;
                    }
                    return true;
                }
            }
        };
        new Handler(Looper.getMainLooper(), callback);
    }

    // Waits until no one else holds the lock.
    public final void drain() {
        synchronized (lock) {
        }
    }

}

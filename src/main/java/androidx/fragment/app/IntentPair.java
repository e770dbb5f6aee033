/*
 * Pairs a context with an explicit intent to one screen, so int extras can be added and the screen
 * started for a result from the activity that owns that context.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import com.seldeno.app.utils.ActivityStarter;

/**
 * An intent to one screen together with the context that is to start it.
 */
public final class IntentPair {
    public final Context context;
    public final Intent intent;

    public IntentPair(Context context, Class<?> target) {
        this.context = context;
        this.intent = new Intent(context, target);
    }

    /**
     * Takes the value before the key, the reverse of Intent.putExtra; the int is stored under key
     * on the held intent.
     */
    public final void putExtra(int value, String key) {
        intent.putExtra(key, value);
    }

    /**
     * Starts the screen from the activity behind the context, so its result comes back there.
     */
    public final void startForResult(int requestCode) {
        ActivityStarter.findActivity(context).startActivityForResult(intent, requestCode);
    }
}

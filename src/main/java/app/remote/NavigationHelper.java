/*
 * Wraps one Activity Result launcher per helper; callers launch intents through it, and a subclass
 * reacts in onResult.
 */
package app.remote;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/**
 * Starts screens for a result on behalf of a fragment and calls onResult when they return.
 * Made while the fragment is constructed, as registerForActivityResult requires.
 */
public abstract class NavigationHelper {
    public final ActivityResultLauncher<Intent> launcher;

    public NavigationHelper(Fragment fragment) {
        launcher = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onResult());
    }

    public abstract void onResult();
}

package state;

import com.seldeno.app.model.control.RemoteSaveTask;

/**
 * What the running app shares between screens: saveTask holds the remote that is open (set when
 * its panel binds it) and writes it back.
 */
public final class AppState {
    public static final RemoteSaveTask saveTask = new RemoteSaveTask();
}

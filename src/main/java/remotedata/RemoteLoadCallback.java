/*
 * Forwards the loaded remote, unchanged, to the wrapped callback. It adds a RemoteEntity-typed
 * signature over the untyped callback it holds.
 */
package remotedata;

import com.seldeno.app.model.entity.RemoteEntity;

import app.util.callback.PostUiCallback;

/**
 * Hands a saved remote, or null when it is gone, from RemoteControl.loadRemote to the screen.
 */
public final class RemoteLoadCallback implements PostUiCallback<RemoteEntity> {
    public final PostUiCallback callback;

    public RemoteLoadCallback(PostUiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPostUI(RemoteEntity remote) {
        callback.onPostUI(remote);
    }
}

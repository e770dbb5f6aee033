/*
 * Builds a saved remote's menu from menu_remote, plus menu_ac for one device type, and binds its
 * items to the panel fragment reached through the helper. Two items switch the panel's mode; the
 * third starts ShareRemoteActivity with the remote's id, type and name.
 */
package app.menu;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;

import com.seldeno.app.activity.ShareRemoteActivity;
import com.seldeno.app.model.entity.RemoteEntity;
import com.zte.remotecontroller.R;

import app.remote.RemoteControlFragment;

/**
 * The menu of a saved remote's panel: replace a key with another of the remote (mode 2), repair
 * a key (mode 3) and show the remote's id for sharing.
 */
public final class RemoteMenuPopulator implements MenuPopulator {
    public final OptionMenuHelper helper;
    public final MenuInflater inflater;
    public final int deviceType;
    public final RemoteEntity remote;

    public RemoteMenuPopulator(OptionMenuHelper helper, MenuInflater inflater, int deviceType, RemoteEntity remote) {
        this.helper = helper;
        this.inflater = inflater;
        this.deviceType = deviceType;
        this.remote = remote;
    }

    @Override
    public void populate(Menu menu) {
        inflater.inflate(R.menu.menu_remote, menu);
        // An air conditioner also saves its state as a custom mode (AcFragment handles the item).
        if (deviceType == 5) {
            inflater.inflate(R.menu.menu_ac, menu);
        }
        // The host is read once, so every lambda below captures the same fragment.
        RemoteControlFragment host = helper.host;
        // Each lambda returns true, marking the click as handled.
        menu.findItem(R.id.menu_item_replace).setOnMenuItemClickListener(item -> {
            host.setMode(2);
            return true;
        });
        menu.findItem(R.id.menu_item_repair).setOnMenuItemClickListener(item -> {
            host.setMode(3);
            return true;
        });
        // Nothing to share before the remote has loaded.
        menu.findItem(R.id.menu_item_share).setVisible(remote != null).setOnMenuItemClickListener(item -> {
            Intent intent = new Intent(host.getActivity(), ShareRemoteActivity.class);
            // rid, dtype and name are read at click time from the remote captured when the menu
            // was built.
            intent.putExtra("rid", remote.remoteId);
            intent.putExtra("dtype", remote.deviceType);
            intent.putExtra("name", remote.name);
            host.startActivity(intent);
            return true;
        });
    }
}

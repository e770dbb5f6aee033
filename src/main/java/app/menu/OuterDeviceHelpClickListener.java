/*
 * Opens UsingTutorialHelpActivity from the panel held by the helper, passing the held device type
 * under "device_type".
 */
package app.menu;

import android.content.Intent;
import android.view.MenuItem;

import com.seldeno.app.activity.UsingTutorialHelpActivity;

/**
 * Help item of the test menu: the guide to using a remote of deviceType.
 */
public final class OuterDeviceHelpClickListener implements MenuItem.OnMenuItemClickListener {
    public final OptionMenuHelper helper;
    public final int deviceType;

    public OuterDeviceHelpClickListener(OptionMenuHelper helper, int deviceType) {
        this.helper = helper;
        this.deviceType = deviceType;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The host fragment's activity is the intent's context and the fragment starts it.
        // Returning true marks the click as handled.
        Intent intent = new Intent(helper.host.getActivity(), UsingTutorialHelpActivity.class);
        intent.putExtra("device_type", deviceType);
        helper.host.startActivity(intent);
        return true;
    }
}

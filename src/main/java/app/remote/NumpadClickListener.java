/*
 * Opens the fragment's numpad dialog, which is built from the numeric keys on the first tap and
 * reused after that.
 */
package app.remote;

import android.view.View;

import app.dialog3.ExtPadDialog;

import java.util.ArrayList;

public final class NumpadClickListener implements View.OnClickListener {
    public final RemoteControlFragment fragment;

    public NumpadClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View numpadButton) {
        RemoteControlFragment remoteFragment = fragment;
        // The first tap builds the dialog from keyGroupData.numericKeys with flag 1 and stores it
        // on the fragment, so later taps reuse the same dialog and its key list.
        if (remoteFragment.numpadDialog == null) {
            ArrayList numericKeys = remoteFragment.keyGroupData.numericKeys;
            ExtPadDialog numpadDialog = ExtPadDialog.newInstance(numericKeys, 1);
            remoteFragment.numpadDialog = numpadDialog;
        }
        remoteFragment.numpadDialog.setSelectedIndex(remoteFragment.mode);
        // Shows the dialog under the tag "numpad" only when it is not already added, so a repeated
        // tap does not add it twice.
        if (!remoteFragment.numpadDialog.isAdded()) {
            remoteFragment.numpadDialog.show(remoteFragment.getChildFragmentManager(), "numpad");
        }
    }
}

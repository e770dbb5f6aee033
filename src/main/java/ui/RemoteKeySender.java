/*
 * Sends remote keys either through the current remote panel fragment or straight to the IR
 * emitter. attach() does its lookup once per instance. It takes the RemoteControlFragment from the
 * held weak reference or from the RemoteActivity hosting the view, and for an air-conditioner
 * panel it also keeps the AC manager. If no fragment is found, failed is set. sendKey() throws
 * unless attach() ran first. Weak references keep this holder from pinning the fragment or manager
 * in memory.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.utils.IrUtil;

import app.device.panel.AcFragment;
import app.remote.RemoteControlFragment;

import java.lang.ref.WeakReference;

public final class RemoteKeySender {
    public boolean attached;
    public boolean failed;

    public WeakReference<RemoteControlFragment> fragmentRef;
    public WeakReference<KKACManagerV2> acManagerRef;

    public final void attach(View v) {
        final Context context = v.getContext();

        // attached is set before the lookup, so later calls do nothing even when the first lookup
        // failed.
        if (attached) {
            return;
        }
        attached = true;

        if (failed) return;

        // 1. fragment
        RemoteControlFragment fragment = null;
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragment = fragmentRef.get();
        } else {
            Activity activity = ActivityStarter.findActivity(context);
            if (activity instanceof RemoteActivity) {
                Fragment fragment1 = ((RemoteActivity)activity).getFragmentByType(0);
                if (fragment1 instanceof RemoteControlFragment) {
                    fragment = (RemoteControlFragment) fragment1;
                    fragmentRef = new WeakReference<>(fragment);
                } else {
                    fragment = null;
                }
            }
        }

        if (fragment != null) {
            // 2. ac-manager (device type 5 is the air conditioner panel)
            if (fragment.deviceType == 5 && acManagerRef == null) {
                AcFragment acFragment = (AcFragment) fragment;
                acManagerRef = new WeakReference<>(acFragment.acManager);
            }
        } else {
            failed = true;
        }
    }

    public final KKACManagerV2 getAcManager() {
        return acManagerRef == null ? null : acManagerRef.get();
    }

    public final RemoteControlFragment getRemoteControlFragment() {
        return fragmentRef == null ? null : fragmentRef.get();
    }

    public final void sendKey(RemoteKey key) {
        RemoteControlFragment fragment;

        if (!attached) {
            throw new IllegalStateException("没有正确初始化");
        }
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        } else {
            fragment = null;
        }

        if (fragment == null) {
            // With no fragment, whether never found or already collected, the key's frequency and
            // pulse data go directly to IrUtil.
            IrUtil.instance.sendIr(key.fre, null, key.pulse);
        } else {
            String name = key.fkey;

            // Otherwise the key is found by its fkey name in the fragment's key data and handled
            // as a click on that panel.
            fragment.onKeyClicked(null, name, fragment.keyGroupData.findKey(name, fragment.keyAdapter));
        }
    }
}

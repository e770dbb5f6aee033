/*
 * Fills each remote-control button cell from an IrData key, showing a drawable icon when the key's
 * function name maps to one and the key name as text otherwise. Icon lookup tries names specific
 * to the device type first, then names common to all types. Each cell's click listener holds this
 * adapter, so irData, deviceType and acManager must be set before clicks arrive.
 */
package app.match;

import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.data.IrData;
import com.zte.remotecontroller.R;

import app.adapter.BaseViewHolder;
import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;

/*
    Binds the remote buttons: key name texts, key icons and the click handler.
 */
public final class IrButtonAdapter extends SimpleAdapter {


    /**
     * Supplies the carrier frequency for every IR send made by this adapter's keys.
     */
    public IrData irData;

    /**
     * Chooses the icon set here and, in IrKeyClickListener, whether clicks go through acManager
     * (type 5).
     */
    public int deviceType;

    /**
     * Read only by clicks when deviceType is 5; it then builds the pattern sent in place of the
     * key's own pulse.
     */
    public KKACManagerV2 acManager;

    private void bindKey(View convertingView, IrData.IrKey key, SparseViewHolder holder) {
        String fkey = key.fkey;

        int i = 0;
        int iconRes = 0;
        int deviceType = this.deviceType;
        // Device-specific icons first, then icons shared by all device types
        if (deviceType == 4) {
            if ("play".equals(fkey)) {
                iconRes = R.drawable.test_dvd_play;
            } else if ("pause".equals(fkey)) {
                iconRes = R.drawable.test_dvd_pause;
            } else if ("stop".equals(fkey)) {
                iconRes = R.drawable.test_dvd_stop;
            }
        } else if (deviceType == 6) {
            if ("signal".equals(fkey)) {
                iconRes =  R.drawable.test_touyingyi_singal;
            } else if ("mute".equals(fkey)) {
                iconRes = R.drawable.test_touyingyi_mute;
            }
        } else if (deviceType == 11) {
            if ("auto".equals(fkey)) {
                iconRes = R.drawable.test_air_auto;
            } else if ("timing".equals(fkey)) {
                iconRes = R.drawable.test_fan_time;
            }
        } else if (deviceType != 8) {
            if (deviceType == 5) {
                if ("temperature_up".equals(fkey)) {
                    iconRes = R.drawable.test_ac_add;
                } else if ("mode".equals(fkey)) {
                    iconRes = R.drawable.test_ac_mode;
                } else if ("temperature_down".equals(fkey)) {
                    iconRes = R.drawable.test_ac_low;
                }
            }
        } else if ("fan_speed".equals(fkey)) {
            iconRes = R.drawable.test_fan_speed;

        } else if ("timing".equals(fkey)) {
            iconRes =  R.drawable.test_fan_time;

        } else if ("swing".equals(fkey)) {
            iconRes =  R.drawable.test_fan_baifeng;

        } else if ("swing_mode".equals(fkey)) {
            iconRes = R.drawable.test_fan_fenglei;
        }

        // Fallback for keys with no type-specific icon, unknown device types included; a type-11
        // "power" key, for example, gets the common power icon.
        if (iconRes == 0) {
            if ("back".equals(fkey)) {
                iconRes = R.drawable.test_common_back;

            } else if ("power".equals(fkey)) {
                iconRes =  R.drawable.test_common_power;

            } else if ("menu".equals(fkey)) {
                iconRes =  R.drawable.test_common_menu;
            }
            else if ("volume_up".equals(fkey)) {
                iconRes =  R.drawable.test_common_volume_big;
            }
            else if ("volume_down".equals(fkey)) {
                iconRes =  R.drawable.test_common_volume_small;
            }
        }


        // i is always 0, so the icon view is visible exactly when a drawable was found, and the
        // text view below takes the opposite state.
        holder.findView(R.id.iv_key_icon).setVisibility(iconRes != i ? View.VISIBLE : View.GONE);
        if (iconRes > 0) {
            holder.getImageView(R.id.iv_key_icon).setImageResource(iconRes);
        }
        holder.findView(R.id.tv_key_icon).setVisibility(iconRes != i ? View.GONE : View.VISIBLE);
        // The name goes into both text views, so the label stays correct whichever of icon or text
        // is showing.
        holder.getTextView(R.id.tv_key_name).setText(key.fname);
        holder.getTextView(R.id.tv_key_icon).setText(key.fname);
        // A new listener on each bind replaces the one left by the cell's previous key when views
        // are recycled.
        convertingView.setOnClickListener(new IrKeyClickListener(this, key));


    }

    //ADAPTER IMPLEMENTATION STARTS HERE

    public final void bindView(ViewGroup group, View view, Object rawItem, BaseViewHolder holder, int position) {
        // Both overloads cast the item to IrKey and share bindKey; this one also casts the holder,
        // so it throws ClassCastException unless the holder is a SparseViewHolder.
        IrData.IrKey key = (IrData.IrKey) rawItem;
        bindKey(view, key, (SparseViewHolder) holder);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.modca_adapter_match_result_ir_button;
    }

    @Override
    public final void bindView(ViewGroup group, View view, Object rawItem, SparseViewHolder holder, int position) {
        IrData.IrKey key = (IrData.IrKey) rawItem;
        bindKey(view, key, holder);
    }
}

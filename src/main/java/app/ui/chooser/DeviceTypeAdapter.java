/*
 * Lists the device types reported by the SDK's getSupportDevices, each with an icon from
 * DeviceListAdapter.iconForType, and opens the next chooser when one is tapped. The constructor
 * builds the items once. bindItemView labels each row from the device_types string array and sets
 * a click listener. Type 1 opens ChooseSTBActivity; every other type opens ChooseBrandActivity
 * with the type in the "dtype" extra. Both start for result with this adapter's requestCode,
 * through the activity found from the clicked view's context.
 */
package app.ui.chooser;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;
import app.device.list.DeviceListAdapter;
import app.device.list.LayoutPopulator;
import app.sdk.SupportDevice;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.activity.ChooseBrandActivity;
import com.seldeno.app.activity.ChooseSTBActivity;
import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

import java.util.ArrayList;
import java.util.List;

public final class DeviceTypeAdapter extends SimpleAdapter<DeviceTypeAdapter.DeviceType> {

    public final LayoutPopulator sdkHelper = new LayoutPopulator();

    public final int requestCode;
    /**
     * Loaded from the first bound layout's resources and never reloaded afterwards.
     */
    public String[] deviceTypeNames;

    /**
     * Pairs a supported device with its icon resource. The icon is resolved once in the adapter's
     * constructor, so binding does no lookup.
     */
    public static final class DeviceType {

        public final SupportDevice device;
        public final int iconRes;

        public DeviceType(SupportDevice device, int iconRes) {
            this.device = device;
            this.iconRes = iconRes;
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.layout_choose_device;
    }

    @Override
    public final void bindItemView(ViewGroup container,
                                   View layout,
                                   final DeviceType target,
                                   SparseViewHolder holder,
                                   int index) {

        if (deviceTypeNames == null) {
            deviceTypeNames =
                    layout.getContext().getResources().getStringArray(R.array.device_types);
        }

        View rootView = holder.itemView;

        ActivityStarter.dpToPx(16);
        sdkHelper.getClass();

        // Device types are 1-based indexes into device_types: type 1 reads entry 0, type 3 reads
        // entry 2. The array needs at least as many entries as the highest type.
        holder.setText(
                R.id.tv,
                deviceTypeNames[target.device.type - 1]
        );

        holder.getImageView(R.id.iv)
                .setImageResource(target.iconRes);

        View.OnClickListener clickListener =
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {

                        // The type is read from the target captured at this bind, so the listener
                        // belongs to the item last bound to this holder.
                        int deviceType = target.device.type;
                        Context context = view.getContext();

                        if (deviceType == 1) {

                            int requestCode =
                                    ChooseSTBActivity.REQUEST_CODE;

                            Intent intent =
                                    new Intent(
                                            context,
                                            ChooseSTBActivity.class
                                    );

                            // The found activity gets the result back under requestCode 123, the
                            // same code the brand branch uses.
                            ActivityStarter.findActivity(context)
                                    .startActivityForResult(
                                            intent,
                                            DeviceTypeAdapter.this.requestCode
                                    );

                        } else {

                            int defaultValue =
                                    ChooseBrandActivity.DEFAULT_INT;

                            Intent intent =
                                    new Intent(
                                            context,
                                            ChooseBrandActivity.class
                                    );

                            // Only the brand chooser receives the device type; the set-top-box
                            // branch sends no extras.
                            intent.putExtra("dtype", target.device.type);

                            ActivityStarter.findActivity(context)
                                    .startActivityForResult(
                                            intent,
                                            DeviceTypeAdapter.this.requestCode
                                    );
                        }
                    }
                };

        holder.itemView
                .setOnClickListener(clickListener);
    }

    public DeviceTypeAdapter() {

        requestCode = 123;

        // The SDK's list order becomes the row order.
        List<SupportDevice> deviceList =
                KookongSDK.getSupportDevices(null);

        ArrayList<DeviceType> deviceTypes =
                new ArrayList<>();

        for (SupportDevice device : deviceList) {

            int iconRes =
                    DeviceListAdapter.iconForType(device.type);

            deviceTypes.add(
                    new DeviceType(device, iconRes)
            );
        }

        this.items = deviceTypes;
    }
}

/*
 * Shows the empty-state page with entries for adding a remote by camera or by hand. Both entries
 * launch their pages through the navigator's launcher. The navigator's onResult override asks
 * MainActivity to switch device to INITIAL_STATE, and does nothing under any other host. The
 * add-remote icon is wired to AddRemoteClickListener but starts hidden.
 */
package app.remote;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldeno.app.MainActivity;
import com.seldeno.app.activity.ChooseDeviceActivity;
import com.seldeno.app.module.camera.PreviewActivity;
import com.zte.remotecontroller.R;

/**
 * 没有遥控器时显示的页面
 *
 */
public class NoDeviceFragment extends LayoutFragment
{
    /**
     * The value passed to MainActivity.switchDevice when a launched page comes back through the
     * navigator.
     */
    public final static int INITIAL_STATE = 0;

    public LinearLayout addByCameraLayout;
    public LinearLayout addByManualLayout;
    public View addRemoteView;

    public final NavigationHelper navigator = new NavigationHelper(this)
    {
        @Override
        public final void onResult()
        {
            // The instanceof check is also false while the fragment is detached, so the cast below
            // cannot fail.
            if (NoDeviceFragment.this.getActivity() instanceof MainActivity)
            {
                ((MainActivity) NoDeviceFragment.this.getActivity()).switchDevice(INITIAL_STATE);
            }
        }
    };

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_no_device;
    }

    @Override
    public final void onRootViewCreated(View rootView)
    {
        ImageView iconView = (ImageView) rootView.findViewById(R.id.iv);
        this.addByCameraLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_by_camera);
        this.addByManualLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_by_mannual);
        this.addRemoteView = rootView.findViewById(R.id.iv_add_remote);

        // Visibility is set here regardless of the layout XML: the two add entries are shown and
        // the add icon is hidden, though the icon still gets its click listener below.
        this.addByCameraLayout.setVisibility(View.VISIBLE);
        this.addByManualLayout.setVisibility(View.VISIBLE);
        this.addRemoteView.setVisibility(View.GONE);

        // 点击添加遥控器
        this.addRemoteView.setOnClickListener(new AddRemoteClickListener());

        this.addByCameraLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 拍照添加，进入拍照页面
                navigator.launcher.launch(new Intent(
                        v.getContext(),
                        PreviewActivity.class));
            }
        });

        this.addByManualLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 手动添加，进入设备选择页面
                navigator.launcher.launch(new Intent(
                        v.getContext(),
                        ChooseDeviceActivity.class
                ));
            }
        });

    }

}

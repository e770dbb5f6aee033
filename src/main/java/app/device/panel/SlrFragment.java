/*
 * Camera remote screen whose extra control is a scheduled shutter. onRootViewCreated keeps the
 * tv_senior view, and onViewReady, which must run after it, makes that view open a
 * SeniorCameraDialog. Confirming the dialog builds a new TimerUtil from the dialog's delay and
 * interval arrays and starts it. Each tick then sends the shutter key through onKeyClicked as if
 * it had been pressed.
 */
package app.device.panel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.app.utils.TimerUtil;
import com.seldeno.app.view.panel.KKRectButton;
import com.zte.remotecontroller.R;

import java.util.Iterator;
import java.util.Objects;

import app.dialog3.ConfirmDialog;
import app.dialog3.SeniorCameraDialog;
import app.remote.RemoteControlFragment;
import app.util.callback.PostUiCallback;

import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.ViewBinder;

/**
 * @ClassName:Camera
 * @Description: (UI interface)
 */
public class SlrFragment extends RemoteControlFragment {
    /**
     * Set in onRootViewCreated and used in onViewReady, which relies on it being set first.
     */
    public TextView seniorText;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_slr;
    }

    @Override
    public final void onRootViewCreated(View root) {
        ImageView fan = root.findViewById(R.id.iv_fan_big);
        TextView tipText = root.findViewById(R.id.tv_slr_tips);
        KKRectButton shutter = root.findViewById(R.id.btn_shutter);
        seniorText = root.findViewById(R.id.tv_senior);
        FrameLayout extPad = root.findViewById(R.id.tv_extpad);
    }

    @Override
    public final void onViewReady() {
        seniorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SlrFragment.this.getActivity();
                ConfirmDialog.ConfirmDialogBuilder builder = new SeniorCameraDialog.SeniorCameraDialogBuilder();
                builder.listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public boolean onConfirm(ConfirmDialog dialog) {
                        SeniorCameraDialog dlg = (SeniorCameraDialog) dialog;
                        TimerUtil timer = new TimerUtil(SlrFragment.this);
                        // Values are hours, minutes and seconds
                        timer.delayMs = dlg.delayValues[0] * 3600 * 1000 + dlg.delayValues[1] * 60 * 1000 + dlg.delayValues[2] * 1000;
                        // Interval in milliseconds from the same hours, minutes and seconds
                        // layout: {0, 1, 30} gives 60000 + 30000 = 90000.
                        timer.periodMs = dlg.intervalValues[0] * 3600 * 1000 + dlg.intervalValues[1] * 60 * 1000 + dlg.intervalValues[2] * 1000;
                        // One less than the dialog's defaultValue, e.g. 5 gives 4.
                        timer.remainingCount = dlg.defaultValue - 1;
                        timer.tickListener = new PostUiCallback<TimerUtil>() {
                            @Override
                            public final void onPostUI(TimerUtil timer) {
                                // Each tick presses the first panel item whose binder holds the shutter key,
                                // as if clicked. With no such item, nothing is sent.
                                Object btn = null;
                                // Walks the panel binders in order, casting each element to
                                // PanelItem.
                                Iterator iterator = keyListAdapter.binders.iterator();
                                while (iterator.hasNext()) {
                                    PanelItem panelItem = (PanelItem) iterator.next();
                                    ViewBinder viewBinder = panelItem.getViewBinder();
                                    if (viewBinder.getFkeys().contains("shutter")) {
                                        btn = viewBinder;
                                        onKeyClicked(viewBinder, "shutter",
                                                keyGroupData.findKey("shutter", keyAdapter));
                                        break;
                                    }
                                }

                                Objects.toString(btn);
                            }
                        };
                        // A fresh TimerUtil is made on each confirm, and this code does not stop
                        // timers made by earlier confirms.
                        boolean isStarted = timer.timerTask != null;
                        if (!isStarted) timer.start();
                        return false;
                    }
                };
                // Shows the dialog in the child fragment manager under the tag
                // CameraSeniorDlgFragment.
                builder.show(SlrFragment.this.getChildFragmentManager(), "CameraSeniorDlgFragment");
            }
        });
    }
}

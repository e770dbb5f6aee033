/*
 * Builds the bottom dialog that sets an air conditioner's timer. The AC manager comes from a
 * RemoteKeySender attached to the view, and its current time is shown first. The increase and
 * decrease buttons step the timer through the repeat listeners, which call updateTimeDisplay.
 * Confirm applies the timer, builds a RemoteKey from the manager's IR pattern and the host
 * fragment's ids, sends it, and closes.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.remote.RemoteControlFragment;
import util.ToastUtil;
import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.utils.DateUtil;
import com.seldeno.app.view.LongTextView;
import com.zte.remotecontroller.R;
import ui.RemoteKeySender;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimingDialog extends ConfirmDialog {

    /**
     * Uses the default time zone, so it gives the local clock time at which the timer fires.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");


    public final RemoteKeySender presenter = new RemoteKeySender();
    public TextView tipTextView;
    public TextView timeTextView;
    public LongTextView decreaseButton;
    public LongTextView increaseButton;

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_set_timeing;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // 80 is Gravity.BOTTOM; width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT.
        attributes.gravity = 80;
        attributes.width = -1;
        attributes.height = -2;
        attributes.horizontalMargin = 0.0F;
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_numpad_back);
        dialog.getWindow().setAttributes(attributes);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflateView = super.onCreateView(inflater, container, savedInstanceState);
        decreaseButton = inflateView.findViewById(R.id.timeing_decrease);
        timeTextView = inflateView.findViewById(R.id.timeing_time);
        increaseButton = inflateView.findViewById(R.id.timeing_increase);
        tipTextView = inflateView.findViewById(R.id.timeing_display_tip);


        // attach must run before getAcManager. When no manager is found, a toast is shown and no
        // view is returned.
        presenter.attach(inflateView);
        KKACManagerV2 kkacManagerV2 = presenter.getAcManager();
        if (kkacManagerV2 == null) {
            ToastUtil.show(Toast.LENGTH_SHORT, "Parent fragment has been Destroyed.");
            return null;
        }

        int displayTime = kkacManagerV2.getDisplayTime();
        // Only the duration is shown at first; the tip text is set on the first increase or
        // decrease.
        timeTextView.setText(DateUtil.formatDuration(displayTime));

        confirmListener = dialog -> {
            // operateTimeing runs first, so the IR pattern read below is taken after it.
            kkacManagerV2.operateTimeing();

            RemoteControlFragment fragment = presenter.getRemoteControlFragment();
            RemoteKey remoteKey = new RemoteKey();
            remoteKey.pulse = kkacManagerV2.getACIRPattern();
            remoteKey.rid = fragment.keyGroupData.rid;
            // A missing device is sent as did -1.
            remoteKey.did = fragment.getDevice() == null ? -1 : fragment.getDevice().deviceId;
            // Power state 0 selects the "timer off" key with fid 10; any other state selects
            // "timer on" with fid 9.
            remoteKey.fname = kkacManagerV2.getPowerState() == 0 ? "定时关" : "定时开";
            remoteKey.fid = kkacManagerV2.getPowerState() == 0 ? 10 : 9;
            remoteKey.fkey = kkacManagerV2.getPowerState() == 0 ? "timing_off" : "timing_on";
            presenter.sendKey(remoteKey);
            dismiss();
            return false;
        };


        // Long-press and tap share these two instances, so both paths step the timer the same way.
        IncreaseRepeatListener increaseRepeatListener = new IncreaseRepeatListener(this, kkacManagerV2);
        DecreaseRepeatListener decreaseRepeatListener = new DecreaseRepeatListener(this, kkacManagerV2);

        increaseButton.setLongClickRepeatListener(increaseRepeatListener);
        decreaseButton.setLongClickRepeatListener(decreaseRepeatListener);

        increaseButton.setOnClickListener(new IncreaseClickListener(increaseRepeatListener));
        decreaseButton.setOnClickListener(new DecreaseClickListener(decreaseRepeatListener));
        return inflateView;
    }

    /**
     * Shows num as a duration, then computes when it ends in minutes from now. zeroTime is the
     * last local midnight, using the raw zone offset without daylight saving. The whole-day gap
     * from it picks the prefix: 0 for today, "明天" for the next day, "后天" for the day after, and
     * none beyond that. For example, at 22:30 local with num 120, the end is 00:30, the gap is
     * 24.5 h, the day is 1, and the text is "明天00:30". num*1000*60 is computed in int, so it holds
     * up to 35791 minutes.
     */
    public static void updateTimeDisplay(TimingDialog timingDialog, KKACManagerV2 kkacManagerV2, int num) {
        timingDialog.timeTextView.setText(DateUtil.formatDuration(num));
        Format f = timingDialog.timeFormat;
        String[] timePrefix = new String[]{"", "明天", "后天"};
        long now = System.currentTimeMillis();
        long startOffset = now + TimeZone.getDefault().getRawOffset();
        long zeroTime = now - startOffset % (24 * 60 * 60 * 1000);
        long timeLateral = now + num * 1000 * 60 - zeroTime;
        long day = timeLateral / (24 * 60 * 60 * 1000);
        String format = (0 <= day && day < timePrefix.length ? timePrefix[(int) day] : "") + f.format(now + num * 1000 * 60);
        // Power state 1 shows the "open" text and any other state shows "close", matching the key
        // chosen on confirm.
        String tip = String.format(timingDialog.getResources().getString(R.string.set_timeing_time_tip), format, timingDialog.getString(kkacManagerV2.getPowerState() == 1 ? R.string.text_open : R.string.text_close));
        timingDialog.tipTextView.setText(tip);
    }

}

/*
 * Binds the expansion keys of an air-conditioner remote to grid cells, showing each key's expand
 * state from a KKACManagerV2 and sending the key when it is tapped. Each bind attaches the shared
 * RemoteKeySender to the row view and reads the manager through the sender's reference. A click
 * toggles the key's state on the manager, copies the manager's current IR pattern into the key and
 * sends it. If the sender is not attached, both binding and clicking throw IllegalStateException.
 */
package ui.remote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.device.list.LayoutPopulator;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.MyApp;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;

import ui.RemoteKeySender;

import decor.ButtonDecorator;

import java.lang.ref.Reference;

public final class ExpandKeyAdapter extends SimpleAdapter<RemoteKey> {
    public final RemoteKeySender acManagerHolder;
    public final LayoutPopulator expandStateHelper;
    /**
     * Passed to ButtonDecorator for every row; any click resets it to 0 and rebinds all rows.
     */
    public int modeIndex;

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_extpad;
    }

    public ExpandKeyAdapter(int n) {
        super();
        this.acManagerHolder = new RemoteKeySender();
        this.expandStateHelper = new LayoutPopulator();
    }

    @Override
    public final void bindView(ViewGroup viewGroup, View view, final RemoteKey remoteKey, SparseViewHolder sparseViewHolder, int position) {
        TextView textView = sparseViewHolder.getTextView(R.id.tv);
        RemoteKeySender sender = this.acManagerHolder;
        sender.attach(view);
        ActivityStarter.setTextSize(MyApp.instance, 10.0f);

        LayoutPopulator populator = this.expandStateHelper;
        populator.getClass();
        // Checked right after attach(view); if attached is still false, binding throws.
        if (sender.attached) {
            KKACManagerV2 kkacManagerV2 = null;
            Reference reference = sender.acManagerRef;
            // The manager is held through a Reference, so it may be absent or already cleared. In
            // either case only the key name is shown.
            if (reference != null) {
                kkacManagerV2 = (KKACManagerV2) reference.get();
            }

            int keyId = remoteKey.fid;

            if (kkacManagerV2 != null) {
                int expandKeyState = kkacManagerV2.getExpandKeyState(keyId);
                boolean highlighted = expandKeyState > 0;
                StringBuilder sb = new StringBuilder();
                sb.append(remoteKey.fname);
                // The state number is appended only when it is positive: state 3 shows the name
                // plus "3", while 0 or a negative state shows the bare name.
                sb.append(expandKeyState <= 0 ? "" : expandKeyState + "");
                textView.setText(sb.toString());
                if (highlighted) {
                    textView.setBackgroundResource(R.drawable.selector_extpad_btn_highlight);
                } else {
                    textView.setBackgroundResource(R.drawable.selector_extpad_btn);
                }
                // A positive state uses one fixed color on the highlight background, and a
                // negative state uses another fixed color. State 0 uses the choose-device color
                // from resources.
                textView.setTextColor(!highlighted ? expandKeyState < 0 ? -7829368 : ViewUtils.getChooseDeviceColor(view.getContext().getResources()) : -1);
                boolean isExpandCanUse = kkacManagerV2.isExpandCanUse(keyId);
                view.setEnabled(isExpandCanUse);
                textView.setEnabled(isExpandCanUse);
                // tv_state always shows the raw number, including 0 and negative values.
                sparseViewHolder.setText(R.id.tv_state, "" + expandKeyState);
            } else {
                textView.setText(remoteKey.fname);
            }
        } else {
            throw new IllegalStateException("没有正确初始化");
        }

        ButtonDecorator.setModeIcon(sparseViewHolder.getImageView(R.id.iv_mode), this.modeIndex);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandKeyAdapter expandKeyAdapter = ExpandKeyAdapter.this;

                expandKeyAdapter.modeIndex = 0;
                expandKeyAdapter.notifyDataSetChanged();
                RemoteKeySender sender = expandKeyAdapter.acManagerHolder;
                if (sender.attached) {
                    KKACManagerV2 kkacManagerV2 = null;
                    Reference reference = sender.acManagerRef;
                    if (reference != null) {
                        kkacManagerV2 = (KKACManagerV2) reference.get();
                    }
                    RemoteKey key = remoteKey;
                    if (kkacManagerV2 != null) {
                        // The state change comes before getACIRPattern, so the sent pattern
                        // already carries the new state. The second notify then redraws the labels
                        // with that state.
                        kkacManagerV2.changeExpandKeyState(key.fid);   // 调整Key的状态
                        key.pulse = kkacManagerV2.getACIRPattern();
                        sender.sendKey(key);
                        expandKeyAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Without a manager, the key is sent with its pulse left as it was.
                    sender.sendKey(key);
                    return;
                }
                throw new IllegalStateException("没有正确初始化");
            }
        });
    }
}

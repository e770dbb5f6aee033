/*
 * Shows a bottom prompt with a tip text and yes/no buttons inside a card, and forwards each button
 * press to the hosting activity when that activity implements BottomTipsCallback. onContentReady
 * picks up the callback from the host, onRootViewCreated looks up the views, and onViewReady
 * attaches the click listeners to buttons found in onRootViewCreated, so it must run after it.
 * Either button marks the prompt as answered after notifying the callback.
 */
package com.seldeno.app.dialog.remote;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.remote.LayoutFragment;

import com.seldeno.app.view.MyCardView;
import com.zte.remotecontroller.R;

public class BottomTipsFragment extends LayoutFragment {

    @Nullable
    public BottomTipsCallback callback;
    public TextView tvTips;
    public TextView btnYes;
    public TextView btnNo;
    public MyCardView cardView;

    public interface BottomTipsCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Becomes true on the first press of either button and then stays true, so it records that the
     * user answered, not which answer was chosen.
     */
    public boolean confirmed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bottom_tips;
    }

    @Override
    public void onContentReady(FragmentActivity host) {
        // A host that does not implement the interface leaves callback null, and button presses
        // then only set confirmed.
        if (host instanceof BottomTipsCallback) {
            this.callback = (BottomTipsCallback) host;
        }
    }

    @Override
    public void onRootViewCreated(@NonNull View rootView) {
        ConstraintLayout clBottomLayout = rootView.findViewById(R.id.cl_bottom_layout);
        tvTips = rootView.findViewById(R.id.tv_bottom_tips);
        btnYes = rootView.findViewById(R.id.btn_bottom_tips_yes);
        btnNo = rootView.findViewById(R.id.btn_bottom_tips_no);
        cardView = rootView.findViewById(R.id.cardview);
        // Turns off the card's shadow for this prompt.
        cardView.setShowShadow(false);
    }

    @Override
    public void onViewReady() {
        btnYes.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            if (!confirmed) {
                confirmed = true;
            }
        });
        btnNo.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel();
            }
            if (!confirmed) {
                confirmed = true;
            }
        });
    }

}

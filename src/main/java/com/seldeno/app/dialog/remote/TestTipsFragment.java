/*
 * Drives the three-button footer of a remote-testing dialog, switching its labels, visibility and
 * click handlers by a state value and the current test position. onCreateView inflates the layout
 * and applies state 0; updateState and updatePosition touch the buttons and so need onCreateView
 * to have run first. Clicks go through TestTipsClickListener to the host activity when it
 * implements TestTipsCallback, while on the final test case the right button instead opens
 * IRFeedbackHelpActivity.
 */
package com.seldeno.app.dialog.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldeno.app.activity.IRFeedbackHelpActivity;
import com.zte.remotecontroller.R;

import ui.remote.ViewUtils;

public class TestTipsFragment extends Fragment {

    /**
     * Starts at -1, so the first updateState with state 0, 1 or 2 always differs from it and takes
     * effect.
     */
    public int state = -1;
    public int position;
    /**
     * -1 means the page count is unknown; updatePosition then keeps the right button visible.
     */
    public int pageCount = -1;
    public TextView btn0, btn1, btn2;

    public interface TestTipsCallback {
        void onNext(int position);
        void onLast();
        void onCanUse();
        void onSingleTest();
    }

    @Nullable
    public TestTipsCallback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TestTipsCallback) {
            callback = (TestTipsCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_tips, container, false);
        btn0 = view.findViewById(R.id.btn_0);
        btn1 = view.findViewById(R.id.btn_1);
        btn2 = view.findViewById(R.id.btn_2);

        updateState(0, false);
        return view;
    }

    /**
     * Does nothing when newState equals the current state unless isFirst is true; states other
     * than 0, 1 and 2 are stored but change no buttons.
     */
    public void updateState(int newState, boolean isFirst) {
        if (isFirst || state != newState) {
            state = newState;
            switch (state) {
                case 0:
                    btn0.setVisibility(View.GONE);
                    btn1.setText(R.string.dlg_btn_remote_can_use);
                    btn2.setText(R.string.dlg_btn_remote_change);

                    btn1.setOnClickListener(new TestTipsClickListener(this, 0));
                    btn2.setOnClickListener(new TestTipsClickListener(this, 2));

                    // If there are only 1 test case
                    if (pageCount == 1) {
                        setFeedbackClick();
                    }
                    break;
                case 1:
                    btn0.setVisibility(View.GONE);
                    btn1.setText(R.string.dlg_btn_remote_can_use);
                    btn2.setText(R.string.dlg_btn_remote_to_single_test);

                    btn1.setOnClickListener(new TestTipsClickListener(this, 0));
                    btn2.setOnClickListener(new TestTipsClickListener(this, 3));

                    // On the last test case
                    if (position == pageCount - 1) {
                        setFeedbackClick();
                    }
                    break;
                case 2:
                    // Rebuilds the footer for the stored position, since updatePosition only
                    // applies its layout in state 2.
                    updatePosition(position);
                    break;
            }
        }
    }

    /**
     * Always stores the position but changes buttons only in state 2, so a position set earlier is
     * applied once state 2 is entered.
     */
    public void updatePosition(int pos) {
        position = pos;

        if (state == 2) {
            btn0.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
            // With pageCount 3, position 2 shows the button because 2 is less than 3, while
            // position 3 would hide it.
            btn2.setVisibility(position < pageCount || pageCount == -1 ? View.VISIBLE : View.INVISIBLE);

            btn0.setText(R.string.dlg_btn_remote_last);
            btn1.setText(R.string.dlg_btn_remote_can_use);
            ViewUtils.applyButtonTextStyle(btn0);
            btn0.setBackgroundResource(R.drawable.selector_test_power);

            btn0.setOnClickListener(new TestTipsClickListener(this, 1));
            btn1.setOnClickListener(new TestTipsClickListener(this, 0));

            // With pageCount 4, position 3 is the last page, so btn2 becomes the help link;
            // position 2 instead wires btn2 to onNext(3).
            if (position == pageCount - 1) {
                setFeedbackClick();
                btn2.setText(R.string.content_text_help);
            } else {
                btn2.setOnClickListener(new TestTipsClickListener(this, 2));
                btn2.setText(R.string.dlg_btn_remote_next);
            }
        }
    }

    public void setFeedbackClick() {
        // Replaces whatever listener btn2 had, so the state-specific next or change action is
        // dropped for this page.
        btn2.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), IRFeedbackHelpActivity.class);
            startActivity(intent);
        });
    }
}

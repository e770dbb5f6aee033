/*
 * Routes a click on a test-tips button to the TestTipsCallback method picked by an action code
 * fixed at construction. TestTipsFragment creates one listener per button binding, passing codes 0
 * to 3.
 */
package com.seldeno.app.dialog.remote;

import android.view.View;

public final class TestTipsClickListener implements View.OnClickListener {

    public final int action;

    public final TestTipsFragment fragment;

    public TestTipsClickListener(TestTipsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    private static final int CLICK_WORK = 0;

    private static final int CLICK_LAST_STEP = 1;

    private static final int CLICK_NEXT_STEP = 2;

    private static final int CLICK_SINGLE_TEST = 3;

    @Override
    public void onClick(View v) {
        // With no callback attached, clicks do nothing; a code outside 0 to 3 also does nothing.
        if (fragment.callback != null) {
            switch (action) {
                case CLICK_WORK:
                    fragment.callback.onCanUse();
                    break;
                case CLICK_LAST_STEP:
                    fragment.callback.onLast();
                    break;
                case CLICK_NEXT_STEP:
                    // Reads position at click time rather than at construction, so a click made at
                    // position 2 requests page 3.
                    fragment.callback.onNext(fragment.position + 1);
                    break;
                case CLICK_SINGLE_TEST:
                    fragment.callback.onSingleTest();
                    break;
            }
        }
    }
}

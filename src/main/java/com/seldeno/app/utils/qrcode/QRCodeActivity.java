package com.seldeno.app.utils.qrcode;

import base.BaseActivity;

import com.zte.remotecontroller.R;

/**
 * Screen whose content is the activity_qrcode layout; REQUEST_CODE is always 0.
 */
public class QRCodeActivity extends BaseActivity {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_qrcode;
    }
}

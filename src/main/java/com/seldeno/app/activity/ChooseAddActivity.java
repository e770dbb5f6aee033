package com.seldeno.app.activity;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;
import androidx.fragment.app.FragmentTransaction;
import app.remote.ChooseAddFragment;

import com.zte.remotecontroller.R;

public class ChooseAddActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_add2);

        if (savedInstanceState == null) {
            ChooseAddFragment fragment = new ChooseAddFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.cl, fragment, "ChooseAddFragment");
            // commitAllowingStateLoss does not throw after state is saved, but then the add can be
            // lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A remote added by camera or by hand closes this screen with RESULT_OK too. A scanned QR
        // code ("barcode") is left to ChooseAddFragment, which adds its remote first.
        if (resultCode == RESULT_OK && (data == null || !data.hasExtra("barcode"))) {
            setResult(RESULT_OK);
            finish();
        }
    }

}

/*
 * Shows a usage tutorial screen whose title names the device type passed in the launching intent.
 * It also shows an apology view when the device has no infrared emitter. bindViews must run before
 * initContent, because initContent writes to titleView and sorryView, which bindViews looks up.
 * The first title view counts rapid taps and sets easterEggUnlocked, which the other three title
 * views check when clicked.
 */
package com.seldeno.app.activity;

import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

import util.Logger;
import app.device.DeviceTypeUtil;

import base.BaseActivity;

public class UsingTutorialHelpActivity extends BaseActivity {

    /**
     * Once set to true it stays true for the rest of this activity's life, because nothing here
     * sets it back.
     */
    public boolean easterEggUnlocked = false;  //隐藏tab页标志
    public long lastClickTime = 0;
    /**
     * Holds the number of rapid follow-up taps on the first title, counted against the 300 ms
     * window below.
     */
    public int clickCount = 0;                 //点改变点次数
    public static final int NONE =0;
    public View connectView;
    public View title2View;
    public View title3View;
    public View title4View;
    public View sorryView;
    public TextView titleView;
    public View title1View;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_tutorial);
    }

    @Override
    public final void initContent() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getInt yields 0 when the extra is absent, so type code 0 is the one whose name is
            // appended to the title in that case.
            int visiteTurntableType = bundle.getInt("device_type");
            String typevalue = DeviceTypeUtil.getDeviceTypeName(visiteTurntableType);
            String title = getResources().getString(R.string.use_tutoria_info)+typevalue;
            titleView.setText(title);
        }
        //是否支持红外
        ConsumerIrManager irManager = (ConsumerIrManager) MyApp.instance.getSystemService("consumer_ir");
        // hasIrEmitter is only asked when the service exists. With no manager or no emitter, the
        // apology view becomes visible and is never hidden again here.
        boolean hasIr = irManager != null && irManager.hasIrEmitter();
        if(!hasIr){
            //红外性能不支持
            sorryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindViews() {
        titleView = findViewById(R.id.one_title);
        connectView = findViewById(R.id.four_connect);
        sorryView = findViewById(R.id.sorryview);
        title1View =findViewById(R.id.one_title);
        title2View =findViewById(R.id.title_2);
        title3View =findViewById(R.id.title_3);
        title4View =findViewById(R.id.title_4);
        setTitle(MyApp.instance.getResources().getString(R.string.content_text_guide_user));
    }

    @Override
    public final void bindListeners() {
        connectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.openConnectGuide(UsingTutorialHelpActivity.this);
            }
        });

        title1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long clickTime = System.currentTimeMillis();
                // A tap within 300 ms of the previous tap adds to clickCount, and a slower tap
                // resets it to NONE. The first tap after a pause resets the count to 0, so five
                // quick taps give counts 0, 1, 2, 3, 4 and unlock on the fifth.
                if (clickTime - lastClickTime < 300) {  //限定300ms内连续点
                    if (++clickCount >= 4) {
                        easterEggUnlocked = true;
                    }
                } else {
                    clickCount = NONE;
                }
                Log.d("changeCount","changeCount: "+clickCount);
                // The time is read again after the check, so every tap, fast or slow, starts a new
                // 300 ms window.
                lastClickTime = System.currentTimeMillis();
            }
        });
        title2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easterEggUnlocked) {
                }
            }
        });
        title3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easterEggUnlocked) {
                }
            }
        });
        title4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easterEggUnlocked) {
                }
            }
        });
    }
}

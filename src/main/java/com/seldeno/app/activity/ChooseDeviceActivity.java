/*
 * Shows a grid of device types for adding a remote, plus an action-bar item for choosing the
 * country. The item is labelled with the saved country name, or a default string when none is
 * saved, and tapping it launches ChooseCountryActivity through countryLauncher. When that screen
 * returns RESULT_OK, the name and code are saved in Prefs, the code is set on the KookongSDK
 * config, and the menu is rebuilt so the item shows the new name. Separately, a RESULT_OK result
 * for request code 123 is passed on to this screen's caller and the screen closes.
 */
package com.seldeno.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.utils.Prefs;
import com.zte.remotecontroller.R;

import app.ui.chooser.DeviceTypeAdapter;

import base.BaseActivity;

/*
 * 选择添加设备
 */
public class ChooseDeviceActivity extends BaseActivity {
    public final DeviceTypeAdapter deviceAdapter = new DeviceTypeAdapter();
    public final static int
            REQUEST_CODE = 0
    ;

    /**
     * Registered in the constructor because registerForActivityResult has to be called before the
     * activity reaches the created state.
     */
    public final ActivityResultLauncher<Intent> countryLauncher;

    public ChooseDeviceActivity() {
        /**
         * 接收国家选择回调
         */
        countryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled pick leaves the saved country and the SDK config unchanged.
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                Prefs.INSTANCE.saveString("current_country_name", data.getStringExtra("ctry_name"));
                String countryCode = data.getStringExtra("ctry_code");
                Prefs.INSTANCE.saveString("current_country_code", countryCode);
                KookongSDK.getConfig().setCountryCode(countryCode);
                // Rebuilding the menu re-runs onCreateOptionsMenu, which reads the name just saved
                // under current_country_name.
                ChooseDeviceActivity.this.invalidateOptionsMenu();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_device);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        RecyclerView gvDeviceTypes = findViewById(R.id.gv);
        gvDeviceTypes.setAdapter(deviceAdapter);
        setTitle(R.string.content_text_add_remote_control);
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The item shows the chosen country, and opens ChooseCountryActivity to change it.
        String countryName = Prefs.INSTANCE.prefs.getString("current_country_name", null);
        MenuItem item = countryName != null ? menu.add(countryName) : menu.add(R.string.menu_item_choose_country);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(i -> {
            countryLauncher.launch(new Intent(this, ChooseCountryActivity.class));
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 with RESULT_OK closes this screen and reports success upward; any
        // other result is ignored.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

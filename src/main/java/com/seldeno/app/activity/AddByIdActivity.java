/*
 * Looks up remotes by a typed id for the device type passed in the "dtype" extra and lists each
 * one as "rid" plus its number. A tapped remote opens in RemoteActivity for testing under request
 * code 123. A RESULT_OK from that screen is passed back as this screen's own RESULT_OK before it
 * closes, so the screen that opened this one can close as well. Both a failed lookup and an empty
 * result go through showResult, which empties the list and shows the tips.
 */
package com.seldeno.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import androidx.fragment.app.IntentPair;

import app.device.list.MenuAdapter;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.view.ClearEditText;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import java.util.ArrayList;
import java.util.Collections;

public class AddByIdActivity extends BaseActivity implements View.OnClickListener {
    public TextView searchButton;
    public TextView tipsText;
    public ClearEditText idEdit;
    /**
     * Defaults to -1 when the extra is missing. The same value goes to the id lookup and to
     * RemoteActivity.
     */
    public int dtype;
    // The remotes found for the typed id, shown by rid.
    public final MenuAdapter resultAdapter = new MenuAdapter(0) {
        @Override
        public String getItemText(Object item) {
            return "rid" + ((IrData) item).rid;
        }
    };

    // 界面初始化
    @Override
    public final void initViews() {
        dtype = getIntent().getIntExtra("dtype", -1);
        ClearEditText et = (ClearEditText) findViewById(R.id.et);
        idEdit = et;
        searchButton = (TextView) findViewById(R.id.btn_search);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        MyListView lv = (MyListView) findViewById(R.id.lv);
        lv.setAdapter(resultAdapter);
        // A found remote is opened for testing, as a "rid" brand search opens it.
        resultAdapter.itemClickListener = (parent, view, position, id) -> {
            int rid = ((IrData) resultAdapter.getItem(position)).rid;
            // The single rid goes in as a one-item list, and "rid" plus the number is passed as
            // the name. Request code 123 is the only one onActivityResult acts on.
            RemoteActivity.newBrandIntent(this, dtype, -1, "rid" + rid, -1, -1,
                    new ArrayList<>(Collections.singletonList(rid))).startForResult(123);
        };
    }

    @Override
    public final void initListeners() {
        searchButton.setOnClickListener(this);
        tipsText.setOnClickListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_by_id);
        setTitle(R.string.title_add_by_id);
    }

    @Override
    public void onClick(View v) {
        // tipsText also has this listener, but only the search button has a case, so a tap on the
        // tips does nothing.
        switch (v.getId()) {
            case R.id.btn_search:
                // Trimming makes an id of only spaces count as empty, so no lookup is made for it.
                search(idEdit.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * An empty or unknown id empties the list and shows the tips.
     */
    public final void search(String id) {
        if (TextUtils.isEmpty(id)) {
            showResult(Collections.emptyList());
            return;
        }
        // The lookup is asynchronous. Success and failure both end in showResult, so the list and
        // the tips always match the latest answer.
        KookongSDK.getIRDataById(id, dtype, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String content, IrDataList irDataList) {
                showResult(irDataList.getIrDataList());
            }

            @Override
            public void onFail(Integer errCode, String msg) {
                showResult(Collections.emptyList());
            }
        });
    }

    public final void showResult(java.util.List<IrData> found) {
        resultAdapter.replaceAll(found);
        // The tips are visible exactly when the list is empty. For example, a failure gives an
        // empty list, so the tips show.
        tipsText.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A remote saved from the test screen closes this screen with RESULT_OK too.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

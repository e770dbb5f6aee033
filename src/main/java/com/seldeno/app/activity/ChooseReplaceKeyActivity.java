/*
 * Offers the keys of the remote held in AppState.saveTask that are not already in use, so the user
 * can pick one for a given slot. The intent supplies "position" and the "mainfkeys" list, and a
 * KeyFilter built from that list provides the main, default, fixed and optional key lists to
 * exclude. The chosen key's fkey and fname, together with the original position, are returned with
 * RESULT_OK.
 */
package com.seldeno.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.view.MyGridView;
import com.zte.remotecontroller.R;

import ui.remote.ExpandKeyAdapter;

import state.AppState;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ChooseReplaceKeyActivity extends BaseActivity {
    public final ExpandKeyAdapter keyAdapter = new ExpandKeyAdapter(3);
    public int position;

    public KeyFilter excludedKeys;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_replace_key);
        setTitle(R.string.title_choose_replace);

        // Defaults to -1 when the caller sends no position; the value is returned unchanged in the
        // result.
        position = getIntent().getIntExtra("position", -1);
        ArrayList<String> mainfkeys_list = getIntent().getStringArrayListExtra("mainfkeys");

        excludedKeys = new KeyFilter(mainfkeys_list);

        MyGridView mgv_rc = findViewById(R.id.gv);

        mgv_rc.setAdapter(keyAdapter);

        // A key is kept only if its fkey is in none of the four lists; optionalKeys may be null
        // and is then skipped, while the other three lists must be non-null.
        List<RemoteKey> newkeyList = ((List<RemoteKey>) AppState.saveTask.remote.keys).stream()
                .filter(k -> !((List) excludedKeys.mainKeys).contains(k.fkey)
                        && !((List) excludedKeys.defaultKeys).contains(k.fkey)
                        && !((List) excludedKeys.fixedKeys).contains(k.fkey)
                        && (excludedKeys.optionalKeys == null
                        || !((List) excludedKeys.optionalKeys).contains(k.fkey))
                )
                .collect(Collectors.toList());

        keyAdapter.replaceAll(newkeyList);

        keyAdapter.itemClickListener = (parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("fkey", ((RemoteKey) keyAdapter.getItem(position)).fkey);
            data.putExtra("fname", ((RemoteKey) keyAdapter.getItem(position)).fname);
            // The lambda's position parameter shadows the field, so the qualified name is needed
            // to return the caller's slot rather than the tapped grid index.
            data.putExtra("position", ChooseReplaceKeyActivity.this.position);
            setResult(RESULT_OK, data);
            finish();
        };
    }

    public final static int
            REQUEST_CODE = 0;

}

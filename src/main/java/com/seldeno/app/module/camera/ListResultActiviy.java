/*
 * Lists the controllers that KookongSDK.cameraMatch recognises for the file named in the intent.
 * onCreate binds the adapter, then reuses the previous result when the same file is asked for
 * again, or else calls the SDK and stores its answer. The stored result sits in static fields, so
 * it outlives this activity and is shared by every instance.
 */
package com.seldeno.app.module.camera;

import android.os.Bundle;
import android.util.Log;

import base.UnSafeActivity;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.recognize.MatchResult;
import com.zte.remotecontroller.R;

import app.match.MatchResultListAdapter;

import com.seldeno.app.view.MyListView;

// 遥控器匹配列表界面
public class ListResultActiviy extends UnSafeActivity {

    public final MatchResultListAdapter adapter = new MatchResultListAdapter();
    /**
     * With cachedFile this forms a one-entry cache; each successful match for another file
     * replaces both.
     */
    public static MatchResult cachedResult;
    public static String cachedFile;

    @Override
    public final void initView() {

    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void initData() {

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modca_activity_list_result);

        String file = null;
        if (getIntent()!= null){
            file = getIntent().getStringExtra("file");
        }

        MyListView lv = (MyListView) findViewById(R.id.lv);
        lv.setAdapter(adapter);
        // A null file never hits the cache, since equals(null) is false, so it always goes to the
        // SDK.
        if (    cachedFile != null
                && cachedFile .equals(file)
                && cachedResult != null){

            adapter.addAll(cachedResult.getControllers());
            return;
        }

        // file is reassigned above, so it is copied into a final local that the anonymous callback
        // can capture.
        final String requestedFile = file;
        KookongSDK.cameraMatch(file, new IRequestResult<MatchResult>() {
            @Override
            public void onSuccess(String msg, MatchResult result) {
                cachedFile = requestedFile;
                cachedResult = result;
                adapter.addAll(result.getControllers());
            }

            @Override
            public void onFail(Integer tag, String err) {
                Log.d("ListResultActiviy", "onFail: ");
            }
        });
    }
}

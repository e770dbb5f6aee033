/*
 * Search screen whose list content depends on the type extra. Type 0 lists set-top boxes through
 * StbNameAdapter, and any other value uses SearchResultAdapter, which is refreshed on every
 * timeLive change in ChannelProgramViewModel. Typed text goes to SearchTextWatcher. Tapping a box
 * starts the RemoteActivity new-brand flow with request 123, and an OK result from it closes this
 * screen with OK too.
 */
package com.seldeno.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import base.SearchTextWatcher;

import com.seldeno.app.data.StbList;
import com.seldeno.app.view.ClearEditText;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import app.channels.SearchResultAdapter;

import ui.ToolbarHolder;

import app.remote.test.ChannelProgramViewModel;

public class SearchActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ClearEditText filterEdit;
    public ChannelProgramViewModel searchViewModel;
    public final StbNameAdapter stbAdapter = new StbNameAdapter();
    public final SearchResultAdapter remoteAdapter = new SearchResultAdapter();
    public int areaId;
    public int type;

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {
        searchViewModel = new ViewModelProvider(getViewModelStore(),
                new ViewModelProvider.NewInstanceFactory())
                .get(ChannelProgramViewModel.class);
        // Refreshes remoteAdapter on each new value, even while stbAdapter is the one shown.
        searchViewModel.timeLive.observe(this, new Observer<Long>() {
            @Override
            public final void onChanged(Long aLong) {
                remoteAdapter.refresh();
            }
        });
        // A missing type extra reads as -1, which selects remoteAdapter.
        type = getIntent().getIntExtra("type", -1);
        areaId = getIntent().getIntExtra("areaId", -1);
        MyListView lv = findViewById(R.id.lv);
        lv.setAdapter(type == 0 ? stbAdapter : remoteAdapter);
        // A box row starts the test of that box's remotes, as a box of the IPTV brand list does.
        stbAdapter.itemClickListener = (parent, view, position, id) -> {
            StbList.Stb stb = (StbList.Stb) stbAdapter.getItem(position);
            // Uses dtype 1 and spid -1, with a null preRids so that RemoteActivity asks the SDK
            // for all remote ids.
            RemoteActivity.newBrandIntent(this, 1, stb.bid, stb.bname, -1, areaId, null).startForResult(123);
        };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ToolbarHolder holder = this.toolbarHolder;
        // With attachToRoot true, inflate returns the toolbar itself, so filter_edit is found
        // inside it.
        View customView = getLayoutInflater().inflate(R.layout.toolbar_search, holder.toolbar, true);
        setTitle("");
        filterEdit = customView.findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the OK result from the remote test on to this screen's caller.
        if (resultCode == -1) {
            if (requestCode == 123) {
                setResult(-1);
                finish();
            }
        }
    }
}

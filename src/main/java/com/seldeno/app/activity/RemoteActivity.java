/*
 * Screen for one remote, used both to test candidate remotes for a new device and to operate a
 * saved one. onCreate reads the intent extras, binds three IrDataViewModel LiveData streams to
 * handler classes, and then branches on whether a did was supplied. For a new device, initRemote
 * fills a ViewPager2 with candidate remotes, and the TestTipsFragment callbacks (onNext, onLast,
 * onCanUse, onSingleTest) page through them or save one. For a saved device, the entity is loaded
 * asynchronously and shown either as a remote fragment or as SelteVexFragment. onActivityResult
 * stores key replacements per did and finishes once a launched single test returns OK.
 */
package com.seldeno.app.activity;

import app.device.list.RemoteFragmentAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.IntentPair;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;
import base.IrDataListHandler;
import base.RemoteResultHandler;
import base.RidListHandler;

import app.util.callback.PostUiCallback;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.IrData;
import com.seldeno.app.dialog.remote.TestTipsFragment;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.control.RemoteUpdateTask;
import com.seldeno.app.model.control.ReplaceControl;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.utils.Prefs;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import app.device.DeviceTypeUtil;

import app.dialog3.BindTvDialog;
import app.dialog3.ConfirmDialog;
import app.dialog3.RemoteNameDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog2.ExitActivityListener;
import app.dialog2.FinishActivityCallback;

import app.remote.RemoteControlFragment;

import state.AppState;
import remotedata.RemoteLoadCallback;

import replace.ReplaceKey;

import app.device.panel.StbFragment;

import ui.ToolbarHolder;

import app.seltevex.SelteVexFragment;

import util.Logger;
import util.ToastUtil;

import app.remote.test.ForwardingObserver;
import app.remote.test.IrDataPageListener;
import app.remote.test.IrDataViewModel;
import app.remote.test.LifecycleHolder;
import app.remote.test.ProgramDetailViewModel;
import app.remote.test.RemoteIdResultCallback;
import app.remote.test.SaveProgramChannelTask;

public class RemoteActivity extends BaseActivity implements
        BindTvDialog.OnTvSelectedListener,
        TestTipsFragment.TestTipsCallback,
        RemoteNameDialog.RemoteNameListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from the stbForceRemote extra; when true, an edited dtype 1 remote always gets the
     * plain remote fragment instead of SelteVexFragment.
     */
    public boolean stbForceRemote;
    public ViewPager2 viewPager;
    public RemoteControlFragment remoteFragment;
    /**
     * Comes from the dtype extra (-1 if absent) and selects the remote fragment, the type name in
     * titles and the dtype 5 paging in onNext.
     */
    public int dtype;
    /**
     * Defaults to -1 when the did extra is missing, and a negative value makes the screen treat
     * the device as new.
     */
    public int did;
    public int brandId;
    public String brandName;
    public boolean isNewDevice;
    public RemoteFragmentAdapter pagerAdapter;
    public TestTipsFragment testTipsFragment;
    public int areaId;
    public int spid;
    public IrDataViewModel viewModel;

    /**
     * Sent to AddRemoteActivity as pre_rids by onSingleTest.
     */
    public List<Integer> currentRids;
    public SelteVexFragment selteVexFragment;
    /**
     * Its lifecycle owns the three view-model observers registered in onCreate.
     */
    public final LifecycleHolder observerHelper = new LifecycleHolder(this);
    // 修改
    public boolean isRemoteChange;
    // 快搜预设
    public ArrayList preRids;
    public int pendingId = -1;

    /**
     * for new
     */
    public static IntentPair newBrandIntent(Context context, int dtype,
                                      int brandId, String brandName, int spid, int areaId,
                                      List<Integer> preRids) {
        IntentPair intent = new IntentPair(context, RemoteActivity.class);
        intent.putExtra(brandId, "brandId");
        Object extras = intent.intent;
        ((Intent) extras).putExtra("brandName", brandName);
        intent.putExtra(dtype, "dtype");
        intent.putExtra(spid, "spid");
        intent.putExtra(areaId, "areaid");
        ((Intent) extras).putIntegerArrayListExtra("pre_rids", (ArrayList<Integer>) preRids);
        return intent;
    }

    /**
     * for edit
     */
    public static IntentPair newDidIntent(Context context, int did, int dtype, boolean stbForceRemote) {
        IntentPair intent = new IntentPair(context, RemoteActivity.class);
        intent.putExtra(did, "did");
        intent.putExtra(dtype, "dtype");
        ((Intent) intent.intent).putExtra("stbForceRemote", stbForceRemote);
        return intent;
    }

    /**
     * Returning true consumes the back press; only remoteFragment is checked, never a pager page,
     * because getFragmentByType(2) returns that field.
     */
    @Override
    public final boolean interceptBackPressed() {
        // a remote that is not in mode 0 or 1 is put back to mode 0 instead of leaving
        RemoteControlFragment fragment = getFragmentByType(2);
        if (fragment != null) {
            int mode = fragment.mode;
            if (mode != 0 && mode != 1) {
                fragment.setMode(0);
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the device as new, titles it as candidate 1 and builds a fresh pager adapter; the IR
     * data then reaches the view model either through RemoteIdResultCallback or through loadIrData
     * with preRids. testTipsFragment must already be looked up, as onCreate does before calling
     * this.
     */
    public final void initRemote(int brandId, int spid, int areaId, String brandName) {
        this.brandName = brandName;
        this.brandId = brandId;
        this.areaId = areaId;
        this.spid = spid;
        this.isNewDevice = true;
        updateTitle(0, brandName);
        testTipsFragment.updateState(0, true);
        pagerAdapter = new RemoteFragmentAdapter(this, dtype);
        viewPager.setAdapter(pagerAdapter);

        if (this.preRids == null) {
            /*
                1. 获取到所有的遥控器id
             */
            KookongSDK.getAllRemoteIds(dtype, brandId, spid, areaId,
                    new RemoteIdResultCallback(viewModel, dtype));
        } else {
            viewModel.loadIrData(dtype, 2, this.preRids);
        }
    }

    /**
     * position is zero-based but shown one-based: with position 2, the title ends in "(第3个)" after
     * the brand name and device type name.
     */
    public final void updateTitle(int position, String brandName) {
        setTitle(new StringBuilder()
                .append(brandName)
                .append(DeviceTypeUtil.getDeviceTypeName(dtype))
                .append("(第")
                .append(position + 1)
                .append("个)").toString());
    }

    /**
     * The order matters: the view model exists before the observers, and the extras and the tips
     * fragment are read before initRemote uses them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /* inject viewmodel */
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(IrDataViewModel.class);

        /* from intent get data */
        this.preRids = getIntent().getIntegerArrayListExtra("pre_rids");
        this.did = getIntent().getIntExtra("did", -1);
        this.isNewDevice = did < 0;
        this.brandId = getIntent().getIntExtra("brandId", -1);
        this.brandName = getIntent().getStringExtra("brandName");

        this.dtype = getIntent().getIntExtra("dtype", -1);
        this.spid = getIntent().getIntExtra("spid", -1);
        this.areaId = getIntent().getIntExtra("areaid", -1);
        this.stbForceRemote = getIntent().getBooleanExtra("stbForceRemote", false);

        // viewpager2
        viewPager = findViewById(R.id.vg2);
        // Swiping is disabled, so the page only changes through onNext and onLast.
        viewPager.setUserInputEnabled(false);

        // 测试提示
        testTipsFragment = (TestTipsFragment) getSupportFragmentManager().findFragmentById(R.id.ft_test_tips);
        // The tips start hidden and are only shown again through showOrHideTips(true).
        showOrHideTips(false);

        // Each ForwardingObserver hands the LiveData and its new values to a handler that receives
        // this activity.
        viewModel.irDataCount.observe(observerHelper.lifecycle,
                new ForwardingObserver(observerHelper,
                        new RemoteResultHandler(this), viewModel.irDataCount));

        viewModel.irDataList.observe(observerHelper.lifecycle,
                new ForwardingObserver(observerHelper,
                        new IrDataListHandler(this), viewModel.irDataList));

        viewModel.indexList.observe(observerHelper.lifecycle,
                new ForwardingObserver(
                        observerHelper,
                        new RidListHandler(this), viewModel.indexList));

        // New devices build the candidate pager now; saved ones wait for the asynchronous load
        // below.
        if (isNewDevice) {
            initRemote(brandId, spid, areaId, brandName);
        } else {
            // edit device
            RemoteControl.loadRemote(this, did,
                    new RemoteLoadCallback(new PostUiCallback() {
                        @Override
                        public final void onPostUI(Object o) {
                            RemoteEntity remoteEntity = (RemoteEntity) o;
                            RemoteActivity activity = RemoteActivity.this;
                            // A null entity opens a confirm dialog whose confirm and cancel
                            // listeners both receive this activity; the button texts are passed as
                            // null.
                            if (remoteEntity == null) {
                                //遥控器已经被删除了
                                ExitActivityListener exitListener = new ExitActivityListener(activity);
                                FinishActivityCallback finishCallback = new FinishActivityCallback(activity);
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                ConfirmDialog dialog = new ConfirmDialog();
                                dialog.confirmListener = exitListener;
                                dialog.cancelListener = finishCallback;
                                Bundle bundle = new Bundle();
                                bundle.putInt("itvmsg", R.string.tips_shortcut_deleted);
                                bundle.putString("stvcancel", null);
                                bundle.putString("stvconfrim", null);
                                dialog.setArguments(bundle);
                                if (!dialog.isAdded()) {
                                    dialog.show(fragmentManager, "device_is_deleted_dlg");
                                }
                            } else {
                                activity.setTitle(remoteEntity.name);
                                // isNewDevice is false on this path, so showRemoteFragment may
                                // choose SelteVexFragment.
                                activity.showRemoteFragment(activity.isNewDevice, remoteEntity);
                            }
                        }
                    }));
        }

        /*
            如果是新建时的界面,直接展示遥控
         */
        if (isNewDevice) {
            // With isNewDevice true, showRemoteFragment always takes the remote-fragment branch.
            showRemoteFragment(true, null);
        }

        // 长按title 显示信息
        View.OnLongClickListener titleLongClickListener = new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                RemoteControlFragment tmp = RemoteActivity.this.getFragmentByType(0);
                if (tmp != null && tmp.keyGroupData != null) {
                    ToastUtil.show(0,
                            "" + tmp.keyGroupData.rid);
                }
                return false;
            }
        };
        // The listener is kept on the holder and also attached to the title view when that view
        // exists.
        ToolbarHolder holder = this.toolbarHolder;
        holder.longClickListener = titleLongClickListener;
        View titleView = holder.titleView;
        if (titleView != null) {
            titleView.setOnLongClickListener(titleLongClickListener);
        }
        ImageView actionIcon = holder.iconView;
        if (actionIcon != null) {
            actionIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 加载遥控器的fragment
     */
    public final void showRemoteFragment(boolean isNewDevice, RemoteEntity entity) {
        // The TV wall replaces the remote only when editing (dtype 1, not forced to the remote)
        // and the saved set-top-box settings name an area or an operator to fetch a lineup for.
        boolean selteVexWasShow = !isNewDevice && !stbForceRemote && dtype == 1
                && entity != null && entity.channelNumber != null
                && (entity.channelNumber.areaId > 0
                || entity.channelNumber.spid > 0);
        if (selteVexWasShow) {
            // The guide reads the open remote (its area, operator and keys) from AppState.
            AppState.saveTask.remote = entity;
            selteVexFragment = new SelteVexFragment();
            FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
            transation.replace(R.id.fl_container, selteVexFragment, "seltevex");
            transation.commit();
        } else {

            FragmentTransaction transation = getSupportFragmentManager().beginTransaction();

            // If Logger.createRemoteFragment returns null, nothing is committed and fl_container
            // keeps its previous content; for a new device the did argument is -1.
            remoteFragment = Logger.createRemoteFragment(dtype);
            if (remoteFragment != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("did", this.did);
                bundle.putInt("dtype", this.dtype);
                remoteFragment.setArguments(bundle);
                transation.replace(R.id.fl_container, remoteFragment, "remote");
                transation.commit();
            }
        }
    }

    /**
     * commitAllowingStateLoss lets this run even after the activity state has been saved, where
     * commit would throw.
     */
    public final void showOrHideTips(boolean show) {
        TestTipsFragment f = this.testTipsFragment;
        FragmentTransaction transation = getSupportFragmentManager().beginTransaction();

        if (show) {
            transation.show(f);
        } else {
            transation.hide(f);
        }
        transation.commitAllowingStateLoss();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so other results are ignored.
        if (resultCode == -1) {
            // 123 is the request code used by onSingleTest; a successful test is passed on to this
            // screen's caller and this screen closes.
            if (requestCode == 123) {
                setResult(-1);
                finish();
                return;
            }

            RemoteControlFragment fragment;
            String fname;
            int position;
            String fkey;

            // Request 2 returns the key chosen to replace the one currently selected on
            // remoteFragment, together with its name and position.
            if (requestCode == 2 &&
                    (fragment = getFragmentByType(2)) != null) {

                String tkey = fragment.currentKeyName;
                fkey = data.getStringExtra("fkey");
                fname = data.getStringExtra("fname");
                position = data.getIntExtra("position", -1);

                ReplaceKey replaceKey = new ReplaceKey();
                replaceKey.fromKey = tkey;
                replaceKey.toKey = fkey;
                replaceKey.position = position;

                /*
                 当前保存 = 老的
                    该按键覆盖了两次
                 */
                List<ReplaceKey> replacedKeys = ReplaceControl.loadReplaceKeys(did);
                // No saved list is treated as an empty one.
                if (replacedKeys == null) {
                    replacedKeys = new ArrayList<>();
                }
                // Only one replacement per position is kept. When the position was replaced
                // before, every old entry is dropped and the older fromKey is kept. So replacing
                // position 4 with A, then with B, still maps the position's original key to B.
                Iterator<ReplaceKey> iterator = replacedKeys.iterator();
                while (iterator.hasNext()) {
                    ReplaceKey next = iterator.next();
                    if (next.position == replaceKey.position) {
                        replaceKey.fromKey = next.fromKey;
                        iterator.remove();
                    }
                }

                replacedKeys.add(replaceKey);
                // The whole list is written back as JSON under a per-device key, for example
                // "replace_keys_7" for did 7.
                Prefs.INSTANCE.saveString("replace_keys_" + did, KookongSDK.getJsonProxy().toJson(replacedKeys));

                fragment.refreshBoundKeys(tkey);

                // After the replacement is saved and the keys are refreshed, the fragment goes
                // back to mode 0.
                fragment.setMode(0);

                ToastUtil.show(0,
                        String.format(getString(R.string.alreay_replace), "", fname));
            }
        }
    }

    /**
     * @param type 获取指定类型的遥控器
     */
    public final RemoteControlFragment getFragmentByType(int type) {
        if (type == 1) {
            if (viewPager == null || pagerAdapter == null) return null;
            return pagerAdapter.getFragment(viewPager.getCurrentItem());
        } else if (type == 2) {
            return remoteFragment;
        } else if (this.isNewDevice) {
            if (viewPager != null && pagerAdapter != null
                    && viewPager.getVisibility() == View.VISIBLE) {
                return pagerAdapter.getFragment(viewPager.getCurrentItem());
            }
        }
        return remoteFragment;
    }

    /**
     * remoteFragment is cast to StbFragment, so this expects the set-top-box remote to be shown.
     * The channel save runs in the background with the chosen TV's deviceId and the box's own
     * device, and it is skipped when the box has no device.
     */
    @Override
    public final void onTvSelected(RemoteEntity entity) {
        StbFragment stbFragment = (StbFragment) this.remoteFragment;
        ProgramDetailViewModel viewModel2 = stbFragment.viewModel2;
        int remoteId = entity.deviceId;
        RemoteEntity lastRemote = stbFragment.getDevice();
        if (lastRemote != null) {
            KKTask.executeInBackground(new SaveProgramChannelTask(viewModel2, remoteId, lastRemote));
        }
    }

    /**
     * For dtype 5, the page at position is requested from irDataPager before moving. The pager
     * only advances when it is not on the last page: with 3 items, page 1 moves to 2, and page 2
     * stays. The tips state becomes 2 for dtype 5 and 1 for all other types.
     */
    @Override
    public final void onNext(int position) {
        if (dtype == 5) {
            IrDataPageListener pageListener = new IrDataPageListener(viewModel);
            viewModel.irDataPager.load(position, pageListener);
        }
        int itemCount = pagerAdapter.getItemCount();
        if (viewPager.getCurrentItem() < itemCount - 1) {
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next);
            updateTitle(next, brandName);
            if (testTipsFragment != null && testTipsFragment.isAdded()) {
                testTipsFragment.updatePosition(next);
            }
            if (dtype == 5) {
                testTipsFragment.updateState(2, false);
            } else {
                testTipsFragment.updateState(1, false);
            }
        }
    }

    /**
     * Stops at the first page. Unlike onNext, this leaves the tips state unchanged.
     */
    @Override
    public final void onLast() {
        if (viewPager.getCurrentItem() > 0) {
            int previous = viewPager.getCurrentItem() - 1;
            viewPager.setCurrentItem(previous);
            updateTitle(previous, brandName);
            if (testTipsFragment != null && testTipsFragment.isAdded()) {
                testTipsFragment.updatePosition(previous);
            }
        }
    }

    /**
     * The current pager index selects the IrData from the loaded list, so nothing happens when no
     * list has been loaded yet, apart from hiding the tips. The update path and the create path
     * both report to a RemoteResultHandler.
     */
    @Override
    public final void onRemoteNameConfirmed(String name, RemoteEntity entity) {
        // if current is tips. close tips first.
        showOrHideTips(false);

        /*
            当前选中了哪个遥控器
         */
        int currentItem = viewPager.getCurrentItem();

        if (viewModel.irDataList.getValue() == null) {
            return;
        }

        IrData data = (IrData) viewModel.irDataList.getValue().getIrDataList().get(currentItem);
        String keyGroups = viewModel.irDataList.getValue().keyGroups;

        RemoteResultHandler listener =
                new RemoteResultHandler(RemoteActivity.this);
        if (isRemoteChange) {
            // 修改遥控器
            KKTask task = new KKTask<>(RemoteActivity.this);
            task.producer = new RemoteUpdateTask(entity, data);
            task.consumer = listener;
            task.startTask();
        } else {
            // 创建新的遥控器
            RemoteControl.createRemoteAsync(this,
                    name,
                    new ControlHelper(dtype),
                    data,
                    keyGroups,
                    brandId,
                    spid,
                    areaId,
                    brandName,
                    null,
                    listener);
        }
    }

    /**
     * In change mode, the remote in AppState.saveTask is updated with no new name. Otherwise, a
     * naming dialog prefilled with the brand and type name leads to onRemoteNameConfirmed.
     */
    @Override
    public final void onCanUse() {
        // 直接使用当前的遥控器
        if (isRemoteChange) {
            onRemoteNameConfirmed(null, AppState.saveTask.remote);
        } else {
            // save to new
            String typename = DeviceTypeUtil.getDeviceTypeName(dtype);
            RemoteNameDialog.newInstance(brandName + typename)
                    .show(getSupportFragmentManager(), "save remote");
        }
    }

    /**
     * Opens AddRemoteActivity with the current candidate ids and brand data under request 123,
     * which onActivityResult turns into finishing with OK. changeRemoteDid is -1 unless a remote
     * is being changed, and spid and areaid are only sent for dtype 1.
     */
    @Override
    public final void onSingleTest() {
        // 进行单个测试
        int dtype = this.dtype;
        int brandId = this.brandId;
        String brandname = this.brandName;
        int spid = this.spid;
        int areaid = this.areaId;
        int changeDid = isRemoteChange ? this.did : -1;
        ArrayList<Integer> preRids = (ArrayList<Integer>) this.currentRids;

        Intent intent = new Intent(RemoteActivity.this, AddRemoteActivity.class);
        intent.putIntegerArrayListExtra("pre_rids", preRids);
        intent.putExtra("dtype", dtype);
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandname);
        intent.putExtra("changeRemoteDid", changeDid);

        if (dtype == 1) {
            intent.putExtra("spid", spid);
            intent.putExtra("areaid", areaid);
        }

        ActivityStarter.findActivity(RemoteActivity.this)
                .startActivityForResult(intent, 123);
    }
}

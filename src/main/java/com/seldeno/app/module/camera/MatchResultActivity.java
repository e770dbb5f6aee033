/*
 * Lets the user pick, from remotes matched against a camera file, the one that fits, then save it.
 * initView finds the views and may load matchResult from a JSON extra; initData fills the pager
 * from that result or from KookongSDK.cameraMatch; initListener wires the buttons. Confirming
 * fetches IR data for the shown page and, for device type 1, first goes through StbSpControl to
 * choose an Sp before saveRemote opens the naming dialog. initData and initListener use views that
 * initView assigns, so initView has to run before them.
 */
package com.seldeno.app.module.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.IntentPair;
import androidx.viewpager.widget.ViewPager;

import base.UnSafeActivity;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.recognize.MatchResult;
import com.seldeno.app.activity.MatchHelpActivity;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.model.entity.RemoteEntity;
import com.zte.remotecontroller.R;

import common.ContextHolder;

import app.device.DeviceTypeUtil;

import app.dialog3.RemoteNameDialog;

import util.IdUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import app.device.list.LayoutPopulator;

import app.match.DotIndicatorAdapter;
import app.match.MatchResultPagerAdapter;

import app.menu.MatchResultMenuPopulator;
import app.menu.MenuItemBinder;

import permission.PermissionRequester;

import save.SaveCallback;

import app.alledor.StbSpControl;

import com.hzy.tvmao.utils.StringUtil;

import util.Logger;
import util.ToastUtil;

public class MatchResultActivity extends UnSafeActivity {

    public TextView myButton, notMyButton;
    public View testBar;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public Button confirmButton;
    public final MatchResultPagerAdapter pagerAdapter = new MatchResultPagerAdapter();
    /**
     * Set from the jsonObjectList extra in initView or from the cameraMatch response; confirm
     * reads the current page's controller from it.
     */
    public MatchResult matchResult = null;
    public final ContextHolder contextHolder = new ContextHolder(8, this);
    public final DotIndicatorAdapter dotIndicatorAdapter = new DotIndicatorAdapter();
    /**
     * Passed to remoteSaver.startMatch and fed permission results by onRequestPermissionsResult,
     * so prompts raised in the type 1 flow reach it.
     */
    public final PermissionRequester permissionHelper = new PermissionRequester(this, 46);
    public final StbSpControl remoteSaver = new StbSpControl();
    public final MenuItemBinder menuHelper = new MenuItemBinder();

    /**
     * Read from the device extra in onCreate; when null, confirming writes the match result to a
     * new cache file and sets groupId.
     */
    public RemoteEntity device;
    /**
     * Starts as the groupId extra and is replaced by the cache file name, not its full path, when
     * device is null on confirm.
     */
    public String groupId;
    /**
     * Used by saveRemote as the tail of the suggested name; when null the device type name takes
     * its place.
     */
    public String curName;
    /**
     * Builds the launch intent without starting it; every extra set here is read back under the
     * same key by onCreate, initView or initData, and currentRid goes through IntentPair.putExtra
     * rather than the raw Intent.
     */
    public static IntentPair createStarter(UnSafeActivity me,
                         int pos,
                         String name,
                         RemoteEntity remoteInfoBean,
                         String keyGroups, String file, String jsonObjectList) {

        IntentPair builder = new IntentPair(me, MatchResultActivity.class);
        Intent intent = (Intent) builder.intent;
        intent.putExtra("file", file);
        intent.putExtra("device", remoteInfoBean);
        builder.putExtra(pos, "currentRid");
        intent.putExtra("groupId", keyGroups);
        intent.putExtra("curName", name);
        intent.putExtra("jsonObjectList", jsonObjectList);

        return builder;

    }

    /**
     * Uses an already loaded result without any request; otherwise asks the SDK to match the file
     * and fills the pager when it answers. On failure nothing changes, so the pager stays empty
     * and the title stays as it was.
     */
    @Override
    public final void initData() {
        String file = null;
        if (getIntent() != null){
            file = getIntent().getStringExtra("file");
        }

        // 判断是否有缓存的数据，数据不为空，直接回显，不进行重复请求(主要指服务器端的数据)
        if (matchResult != null){
            List<MatchResult.controllers> cs = matchResult.getControllers();

            // 1、配置 Adapter 数据
            pagerAdapter.items = cs;
            // 通知 ViewPager 数据已变化
            pagerAdapter.notifyDataSetChanged();

            // This branch leaves the title and dots alone because initView already ran showCount
            // for the same preloaded result.
            notMyButton.setText(String.format(getString(R.string.all_above_is_not), pagerAdapter.getCount()));
            return;
        }


        // 2、进行识别匹配
        KookongSDK.cameraMatch(file, new IRequestResult<MatchResult>() {
            @Override
            public void onSuccess(String msg, MatchResult result) {
                // matchResult 请求到的数据结果
                matchResult = result;
                // Keep this refresh consistent with the cached branch above and initView. The pages
                // and matchResult come from the same response.
                pagerAdapter.items = result.getControllers();
                // 通知 ViewPager 数据已变化
                pagerAdapter.notifyDataSetChanged();
                notMyButton.setText(String.format(getString(R.string.all_above_is_not), pagerAdapter.getCount()));
                // The network path calls showCount itself, since initView had no result to count.
                showCount(pagerAdapter.getCount());
            }

            @Override
            public void onFail(Integer tag, String err) {
            }
        });
    }

    /**
     * Titles the screen with the number of matched remotes and gives the dot row one dot each.
     */
    private void showCount(int count) {
        setTitle(String.format(getString(R.string.all_match_remotes), count + ""));
        dotIndicatorAdapter.count = count;
        dotIndicatorAdapter.notifyDataSetChanged();
        // Repopulates dotsLayout from the adapter so the new count shows as dots.
        LayoutPopulator.populateLayout(dotsLayout, dotIndicatorAdapter);
    }

    @Override
    public final void initView() {
        // A non-empty jsonObjectList extra means a result was fetched earlier, so it is parsed
        // here and initData skips its network request.
        String match = getIntent().getStringExtra("jsonObjectList");

        if (!TextUtils.isEmpty(match)) {
            matchResult = KookongSDK.getJsonProxy().fromJsonByClass(match, MatchResult.class);

        }

        myButton = (TextView) findViewById(R.id.btn_is_my);
        notMyButton = (TextView) findViewById(R.id.btn_not_my);
        testBar = findViewById(R.id.ll_show_test_bar);
        viewPager = (ViewPager) findViewById(R.id.vg_match_result);
        dotsLayout = (LinearLayout) findViewById(R.id.gv_dots);
        confirmButton = (Button) findViewById(R.id.btn_choose_confirm);

        viewPager.setAdapter(pagerAdapter);
        testBar.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);

        // region 匹配结果列表
        if (matchResult != null && matchResult.getControllers() != null) {
            showCount(matchResult.getControllers().size());
        }

        // endregion

        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int p) {

                // Marks the dot for the new page and redraws the row so the indicator follows each
                // swipe.
                dotIndicatorAdapter.selected = p;
                dotIndicatorAdapter.notifyDataSetChanged();
                LayoutPopulator.populateLayout(dotsLayout, dotIndicatorAdapter);

                pagerAdapter.getCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // 注册页面切换监听
        viewPager.addOnPageChangeListener(pageListener);
    }

    @Override
    public final void initListener() {

        // region 确定此遥控器
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing can be confirmed until a result has loaded, so an early tap is ignored.
                if (matchResult == null || matchResult.getControllers() == null) {
                    return;
                }
                // The page index doubles as the controller index because the pager shows
                // matchResult's controllers in the same order.
                int index = viewPager.getCurrentItem();
                MatchResult.controllers controllers = matchResult.getControllers().get(index);

                // Device type ids above 15 are refused with a toast before any request; 15 and
                // below go on.
                if (controllers.getDeviceTypeId() > 15) { // 超出范围
                    ToastUtil.show(0, "暂不支持该设备类型");
                    return;
                }

                KookongSDK.getIRDataById("" + controllers.getRemoteId(), controllers.getDeviceTypeId(), new IRequestResult<IrDataList>() {
                    @Override
                    public void onSuccess(String msg, IrDataList irDataList) {
                        // Only the first IrData is used, and keyGroups travels with it to the save
                        // step.
                        IrData irData = irDataList.getIrDataList().get(0);
                        String keyGroups = irDataList.keyGroups;
                        // With no device extra, the whole match result is written as JSON to a
                        // fresh file under the cache directory's remote_group folder, and that
                        // file's name becomes groupId.
                        if (device == null) {
                            String jsonObjectList = KookongSDK.getJsonProxy().toJson(matchResult);
                            String dir = ((Context) contextHolder.target).getCacheDir().getAbsolutePath() + "/remote_group";

                            File f = new File(dir);
                            if (!f.exists()) {
                                f.mkdirs();
                            }

                            // Names the file after the current time in milliseconds; on a clash it
                            // appends _1 until the name is free, so 12345 becomes 12345_1 and then
                            // 12345_1_1.
                            String fileName = System.currentTimeMillis() + "";
                            File file = new File(dir + "/" + fileName);
                            while (file.exists()) {
                                fileName = StringUtil.concat(fileName, "_1");
                                file = new File(dir + "/" + fileName);
                            }

                            // A failure here is only printed; the FileWriter below still opens the
                            // same path, which creates the file if it is missing.
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            String str1 = file.getAbsolutePath();
                            FileWriter writer = null;
                            try {
                                Logger.prepareFile(str1);

                                // 以写入模式来打开文件，会清空原文件中的数据
                                writer = new FileWriter(str1, false);
                                writer.write(jsonObjectList);
                                writer.close();
                            } catch (IOException e) {
                                // A write failure is rethrown unchecked, which ends this callback
                                // before groupId is set or the save step runs.
                                throw new RuntimeException("IOException occurred. ", e);
                            } finally {
                                if (writer != null)
                                    try {
                                        writer.close();
                                    } catch (IOException e) {
                                        throw new RuntimeException("IOException occurred. ", e);
                                    }
                            }

                            // groupId keeps only the file name, so anything resolving it has to
                            // add the remote_group directory.
                            groupId = fileName;
                            Log.d("ListResultActiviy", "onSuccess: " + groupId);

                        }

                        // Type 1 first goes through StbSpControl, whose SaveRemoteListener later
                        // calls saveRemote with the chosen Sp and rid; every other type saves at
                        // once with no Sp and rid 0.
                        if (controllers.getDeviceTypeId() == 1) {
                            remoteSaver.startMatch(MatchResultActivity.this, irData.rid,
                                    controllers.getItype(), permissionHelper,
                                    new SaveRemoteListener(MatchResultActivity.this, irData, keyGroups, controllers));
                        } else {
                            saveRemote(irData, keyGroups, controllers, null, 0);
                        }
                    }

                    @Override
                    public void onFail(Integer tag, String err) {
                    }
                });
            }
        };
        confirmButton.setOnClickListener(confirmListener);
        // Delegates to the confirm listener, so both buttons share the same checks and save path.
        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 点击是之后，重复进行"确定此遥控器"的操作
                confirmListener.onClick(v);


                int index = viewPager.getCurrentItem();
                MatchResult.controllers controllers = pagerAdapter.items.get(index);
            }
        });

        // Declining every match just closes this screen and saves nothing.
        notMyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // endregion
    }

    /**
     * Reads the launch extras set by createStarter, then sets the layout whose views initView
     * looks up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        device = getIntent().getParcelableExtra("device");
        groupId = getIntent().getStringExtra("groupId");
        int pos = getIntent().getIntExtra("currentRid", -1);
        curName = getIntent().getStringExtra("curName");

        setContentView(R.layout.modca_activity_match_result);
    }

    /**
     * Opens RemoteNameDialog with a suggested name and gives it a SaveCallback holding this
     * activity, the controller, Sp, IR data, key groups and rid.
     */
    public final void saveRemote(IrData irData, String keyGroups, MatchResult.controllers controllers, SpList.Sp sp, int rid) {
        // A missing Sp and a null or empty Sp name all become an empty string, which makes the
        // brand part of the name below.
        String spName = sp != null ? sp.spName : null;
        if (TextUtils.isEmpty(spName))
            spName = "";

        String brand = IdUtil.getBrandName(controllers.getBrands());

        // The name is the Sp name, or the brand when that is empty, followed by curName or else
        // the device type name, with no separator: no Sp, brand "Brand" and curName "Hall" give
        // "BrandHall", while Sp "Cable" gives "CableHall".
        StringBuilder s = StringUtil.builder(spName).append(TextUtils.isEmpty(spName) ? brand : "");
        String controllerName = curName;
        RemoteNameDialog dialog = RemoteNameDialog.newInstance(s.append(controllerName != null ? controllerName : DeviceTypeUtil.getDeviceTypeName(controllers.getDeviceTypeId())).toString());
        dialog.callback = new SaveCallback(this, controllers, sp, irData, keyGroups, rid);
        dialog.show(getSupportFragmentManager(), "save remote");
    }

    /**
     * Inflates the menu through MatchResultMenuPopulator, then binds the help and menu_item_qq
     * items; both listeners return false, so the click is not reported as consumed.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuHelper.menu = menu;
        new MatchResultMenuPopulator(menuInflater).populate(menu);
        menuHelper.inflated = true;


        menuHelper.setItemListener(R.id.menu_item_help, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                MatchResultActivity activity = MatchResultActivity.this;
                activity.startActivity(new Intent(activity, MatchHelpActivity.class));
                return false;
            }
        });

        menuHelper.setItemListener(R.id.menu_item_qq, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                Logger.openQq(MatchResultActivity.this);
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Forwards the result to permissionHelper, the same requester given to startMatch, so requests
     * made through it in the type 1 flow get their answer.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handleResult(requestCode, permissions, grantResults);
    }
}

/*
 * Lets the user try candidate codes for one broken remote key and pick one that the device
 * responds to. bindViews resolves the key's function id from AppState.saveTask and asks the SDK
 * for candidate remote ids. Each candidate's IR data is then loaded on demand into irDataList, a
 * cache parallel to ridList. The test button sends the current candidate, last and next move
 * currentIndex, and yes starts the replacement while no advances to the next candidate.
 */
package com.seldeno.app.activity.badkey;

import com.seldeno.app.model.entity.RemoteKey;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.model.control.RemoteSaveTask;
import com.zte.remotecontroller.R;

import app.dialog3.ConfirmDialog;

import util.ToastUtil;
import app.device.DeviceTypeUtil;
import state.AppState;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TestReplaceBrokenKeyActivity extends BaseActivity {

    public static final int NONE = 0;
    public ImageView lastButton;
    /**
     * Stays null until the SDK returns a non-empty candidate list. getKeyCount and loadIrData
     * treat null as zero candidates.
     */
    public List<Integer> ridList;
    /**
     * Has the same length as ridList. A null slot means that candidate's data has not arrived yet.
     */
    public ArrayList irDataList;
    public String keyName;
    public TextView pleaseTestText;
    public FrameLayout pressTestLayout;
    public TextView deviceResponseText;
    public TextView testKeyIndexText;
    public TextView noButton;
    public TextView yesButton;
    public ImageView pressTestImage;
    public TextView pressTestText;
    public View responsePopup;
    public int remoteKeyId;
    /**
     * A 0-based position into ridList, kept between 0 and getKeyCount() - 1 by the last and next
     * handlers.
     */
    public int currentIndex;
    public String functionKey;
    public int functionKeyId;
    public ImageView nextButton;
    public int rid;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_replace_broken_key);
    }

    @Override
    public final void initContent() {

    }

    @Override
    public final void bindViews() {
        rid = getIntent().getIntExtra("key_rid", -1);
        keyName = getIntent().getStringExtra("key_name");
        getIntent().getIntExtra("key_res_id", -1);
        functionKey = getIntent().getStringExtra("key_key");
        getIntent().getStringExtra("key_custom_key_position");
        //通过functionKey获取functionKeyId
        RemoteSaveTask remoteSaveTask = AppState.saveTask;
        // Stays -1 when no key of the saved remote has an fkey equal to functionKey. equals is
        // called on each key's fkey, so those must be non-null.
        functionKeyId = -1;
        for (int i = 0; i < remoteSaveTask.remote.keys.size(); i++) {
            if (((RemoteKey) remoteSaveTask.remote.keys.get(i)).fkey.equals(functionKey)) {
                functionKeyId = ((RemoteKey) remoteSaveTask.remote.keys.get(i)).fid;
                break;
            }
        }


        // Identifies the key that ReplaceKeyDataCallback replaces; it is -1 when the extra is
        // absent.
        remoteKeyId = getIntent().getIntExtra("rkid", -1);
        String replace_key = getString(R.string.title_test_replace_key);
        String formattedKeyName = String.format(replace_key, keyName); // 将格式化过的keyName赋值给新变量

        // 使用格式化后的字符串设置标题
        setTitle(formattedKeyName);
        pleaseTestText = findViewById(R.id.tv_please_point_to_to_dev_to_test);
        LinearLayout ll_replace_key =findViewById(R.id.ll_replace_key);
        lastButton = findViewById(R.id.iv_replace_broken_key_last);
        pressTestImage = findViewById(R.id.iv_press_test_broken_key);
        pressTestText = findViewById(R.id.tv_press_test_broken_key);
        nextButton = findViewById(R.id.iv_replace_broken_key_next);
        testKeyIndexText = findViewById(R.id.tv_test_key_index);
        View centerBlackView = findViewById(R.id.v_center_black_view);
        responsePopup = findViewById(R.id.ll_is_tv_response_popup);
        noButton = findViewById(R.id.btn_is_response_no);
        yesButton = findViewById(R.id.btn_is_response_yes);
        deviceResponseText = findViewById(R.id.tv_is_device_response);
        keyName = getIntent().getStringExtra("key_name");
        pressTestLayout = findViewById(R.id.fl_press_test_broken_key);
        //获取遥控器类型
        int deviceType = remoteSaveTask.remote.deviceType;
        String devType = DeviceTypeUtil.getDeviceTypeName(deviceType);
        // Both layout strings are format patterns, and the device type name fills their
        // placeholder.
        pleaseTestText.setText(String.format(pleaseTestText.getText().toString(), devType));
        deviceResponseText.setText(String.format(deviceResponseText.getText().toString(), devType));

        // Number keys and "-/--" show only their text label, so the key image is cleared.
        if (TextUtils.isDigitsOnly(keyName) || "-/--".equals(keyName)) {
            pressTestImage.setImageDrawable(null);
        }
        pressTestText.setText(keyName);
        //点击发射当前按键指令
        pressTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response question appears at once, and the send happens when the data is
                // ready, straight away if it is cached.
                responsePopup.setVisibility(View.VISIBLE);
                loadIrData(currentIndex, new TestKeyDataCallback(TestReplaceBrokenKeyActivity.this, true));
            }
        });
        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 nothing changes, but the data is still reloaded, the counter
                // rewritten and the popup hidden.
                if (currentIndex > 0) {
                    currentIndex--;
                }
                // 加载红外数据，不发送
                loadIrData(currentIndex, new TestKeyDataCallback(TestReplaceBrokenKeyActivity.this, false));
                updateIndexText(TestReplaceBrokenKeyActivity.this); // 更新索引文本显示
                responsePopup.setVisibility(View.GONE); // 隐藏弹出层
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no candidates, getKeyCount() - 1 is -1, so the index never increments.
                if (currentIndex < getKeyCount() - 1) {
                    currentIndex++;
                }
                loadIrData(currentIndex, new TestKeyDataCallback(TestReplaceBrokenKeyActivity.this, false));
                updateIndexText(TestReplaceBrokenKeyActivity.this);
                responsePopup.setVisibility(View.GONE);
            }
        });

        //functionKey为功能键，获取支持该功能键的遥控器列表
        KookongSDK.getRemoteIdListByFunctionKey(deviceType, rid,functionKeyId,remoteSaveTask.remote.brandId, new IRequestResult<RemoteList>() {
            @Override
            public void onSuccess(String id, RemoteList remoteList) {
                // An empty or null list leaves ridList null, so every later load does nothing and
                // yes only shows a toast.
                if (remoteList.rids == null || remoteList.rids.size() == 0) {
                    FragmentManager fragmentManager = TestReplaceBrokenKeyActivity.this.getSupportFragmentManager();
                    ConfirmDialog dialog = new ConfirmDialog();
                    dialog.confirmListener = null;
                    dialog.cancelListener = null;
                    Bundle args = new Bundle();
                    args.putInt("itvmsg", R.string.no_code_to_replace);
                    args.putString("stvcancel", null);
                    args.putString("stvconfrim", null);
                    dialog.setArguments(args);
                    if (!dialog.isAdded()) {
                        dialog.show(fragmentManager, "no_code_to_replace");
                    }
                    return;
                }

                ridList = remoteList.rids;
                // An ArrayList created with a capacity has no elements, so nulls are added first
                // to let loadIrData call set at any index.
                irDataList = new ArrayList<>(ridList.size());
                for (int i = 0; i < ridList.size(); i++) {
                    irDataList.add(null);
                }
                updateIndexText(TestReplaceBrokenKeyActivity.this);

                // 通过rid获取IrData中的pulseJson或pulse
                loadIrData(0, new TestKeyDataCallback(TestReplaceBrokenKeyActivity.this, false));
            }

            @Override
            public void onFail(Integer code, String msg) {
                ToastUtil.show(0, msg);
            }
        });
    }

    /**
     * Shows a 1-based position; currentIndex 0 with five candidates reads "(1/5)".
     */
    public static void updateIndexText(TestReplaceBrokenKeyActivity activity) {
        activity.testKeyIndexText.setText("(" + (activity.currentIndex + 1) + "/" + activity.getKeyCount() + ")");
    }

    public final int getKeyCount() {
        return ridList != null ? ridList.size() : 0;
    }

    public interface IrDataCallback {
        void onIrDataReceived(IrData irData);
    }
    /**
     * An index out of range, or a call before the list exists, returns early and prefetches
     * nothing. A cached hit calls the callback at once, without a null check, so callers must pass
     * a non-null callback.
     */
    public final void loadIrData(int index, IrDataCallback callback) {
        // 验证索引有效性
        if (index < 0 || ridList == null || index >= ridList.size()) return;

        // 主数据加载
        if (irDataList.get(index) == null) {
            // The callback runs only when the response arrives. A failure leaves the slot null, so
            // a later call requests it again.
            KookongSDK.getIrDataByFunctionKey(ridList.get(index), functionKeyId,false, new IRequestResult<IrData>() {
                @Override
                public void onSuccess(String id, IrData irData) {
                    irDataList.set(index, irData);
                    if (callback != null) {
                        callback.onIrDataReceived(irData);
                    }
                    logIrDataIds(TestReplaceBrokenKeyActivity.this);
                }
                @Override
                public void onFail(Integer code, String msg) {
                }
            });
        } else {
            callback.onIrDataReceived((IrData) irDataList.get(index));
        }

        // 预加载

        prefetchIrData(index + 1);
        // The two neighbours on each side are fetched in advance. At index 3 of 10 these are 4, 5,
        // 2 and 1, and indexes out of range are skipped by prefetchIrData.
        prefetchIrData(index + 2);
        prefetchIrData(index - 1);
        prefetchIrData(index - 2);
    }
    /**
     * ridList is used without a null check, which holds because only loadIrData calls this, after
     * its own check. Cached slots are not requested again.
     */
    public final void prefetchIrData(int index) {
        if (index >= 0 && index < ridList.size() && irDataList.get(index) == null) {
            KookongSDK.getIrDataByFunctionKey(ridList.get(index), functionKeyId,false, new IRequestResult<IrData>() {
                @Override
                public void onSuccess(String id, IrData irData) {
                    irDataList.set(index, irData);
                    logIrDataIds(TestReplaceBrokenKeyActivity.this);
                }
                @Override
                public void onFail(Integer code, String msg) {
                }
            });
        }
    }

    /**
     * Walks the cache in step with ridList and shows a toast if any loaded entry's rid differs
     * from the id at the same position.
     */
    public static void logIrDataIds(TestReplaceBrokenKeyActivity activity) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int i = 0;
        for (IrData irData : (ArrayList<IrData>) activity.irDataList) {
            if (irData != null) {
                sb.append(irData.rid);
                if (irData.rid != activity.ridList.get(i).intValue()) {
                    ToastUtil.show(0, "rid not matched!");
                }
            } else {
                sb.append("null");
            }
            sb.append(",");
            i++;
        }
        // Turns the trailing comma into the closing bracket, giving for example "[12,null,20]"
        // when the middle slot is unloaded.
        sb.replace(sb.length() - 1, sb.length(), "]");
    }

    @Override
    public final void bindListeners() {
        // "Yes" means the device reacted to the current candidate, so that candidate becomes the
        // replacement.
        yesButton.setOnClickListener(new ReplaceKeyClickListener(TestReplaceBrokenKeyActivity.this));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //再触发"下一条"
                if (currentIndex < getKeyCount() - 1) {
                    // Clicking next reuses its index step, data load, counter update and popup
                    // hiding.
                    nextButton.performClick();
                } else {
                    ToastUtil.show(R.string.no_code_to_replace);
                }

            }
        });
    }

}

/*
 * Shows three ways to add a remote: by camera, by manual device choice, and by a QR-code scan from
 * the options menu. Each way starts its page through its own launcher, and all three results reach
 * ResultCallback, told apart by the number given at registration. Cases 123 and 456 reload
 * favorites in the background when the host is MainActivity. Case 789 parses the scanned text into
 * a QrCodeInfo and hands it to ShareResultDialog. Results other than RESULT_OK are dropped.
 */
package app.remote;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.seldeno.app.MainActivity;
import com.seldeno.app.utils.qrcode.QRCodeActivity;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import base.BaseActivity;
import util.ToastUtil;
import app.dialog2.ShareResultDialog;
import share.QrCodeInfo;
import app.remote.test.LoadFavoritesTask;
import app.remote.test.ProgramListViewModel;

/**
 * 添加遥控器方式选择：拍照/手动/扫码
 *
 */
public class ChooseAddFragment extends LayoutFragment
{
    //tv_add_by_camera
    public View addByCameraView;
    //tv_add_by_mannual
    public View addByManualView;

    // 注册相机回调
    public final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(123));
    // 注册ChooseDeviceActivity回调
    public final ActivityResultLauncher<Intent> manualLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(456));
    // 注册二维码扫码回调
    public final ActivityResultLauncher<Intent> qrLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(789));

    /**
     * Permission results are ignored; nothing in this fragment reacts to them.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_choose_add;
    }

    @Override
    public final void onRootViewCreated(View rootView)
    {
        // getActivity() is null while the fragment is detached, so the title is set only when a
        // host exists.
        if (getActivity() != null)
        {
            getActivity().setTitle(R.string.title_add_remote);
        }

        // Both views must exist in activity_choose_add, or the setOnClickListener calls below
        // throw on a null view.
        this.addByCameraView = rootView.findViewById(R.id.tv_add_by_camera);
        this.addByManualView = rootView.findViewById(R.id.tv_add_by_mannual);

        // The camera and manual pages start through the launchers of 123 and 456, whose
        // ResultCallback below handles their results.
        this.addByCameraView.setOnClickListener(new ByCameraClickListener(cameraLauncher));
        this.addByManualView.setOnClickListener(new ByManualClickListener(manualLauncher));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Clearing first removes items added by the host or by an earlier call, so only the scan
        // item shows and it is never added twice.
        menu.clear();

        // 二维码扫描
        MenuItem itemScan = menu.add(R.string.menu_item_add_by_scan);
        itemScan.setIcon(R.drawable.head_scan);
        itemScan.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        itemScan.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // The scan page is opened through qrLauncher so that its result reaches
                // ResultCallback as case 789.
                if (getActivity() != null)
                {
                    FragmentActivity activity = getActivity();
                    Intent intent = new Intent(activity, QRCodeActivity.class);
                    qrLauncher.launch(intent);
                }
                // Returning false leaves the click unconsumed, so the menu's normal item handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Handles the results of all three launchers. requestCode is only a label fixed at
     * registration, not a platform request code, and a value with no matching case is ignored.
     */
    public final class ResultCallback implements ActivityResultCallback<ActivityResult>
    {
        public final int requestCode;

        public ResultCallback(int requestCode)
        {
            this.requestCode = requestCode;
        }

        @Override
        public final void onActivityResult(ActivityResult result)
        {
            final Intent data = result.getData();
            int resultCode = result.getResultCode();

            // Any result other than RESULT_OK, such as a cancelled page, is ignored for every
            // launcher.
            if (resultCode == Activity.RESULT_OK)
            {
                switch (requestCode)
                {
                    // After a camera or manual add returns OK, favorites are reloaded off the main
                    // thread into MainActivity's deviceViewModel. Under any other host, or while
                    // the view model is null, nothing is reloaded.
                    case 123:
                    case 456:
                    {
                        FragmentActivity activity = getActivity();
                        if (activity instanceof MainActivity)
                        {
                            ProgramListViewModel viewModel = ((MainActivity) activity).deviceViewModel;
                            if (viewModel != null)
                            {
                                KKTask.executeInBackground(new LoadFavoritesTask(viewModel));
                            }
                        }
                        break;
                    }
                    case 789:
                    {
                        String code = null;
                        // data is null when the scan page set no result Intent. Without a barcode
                        // extra, code stays null and the invalid-code toast is shown.
                        if (data != null)
                        {
                            code = data.getStringExtra("barcode");
                        }

                        if (code != null)
                        {
                            QrCodeInfo bean = new QrCodeInfo();
                            // 二维码各字段以#分隔
                            String[] codeInfos = code.split("#");
                            try
                            {
                                // With fewer than four fields, this block fills nothing. Otherwise
                                // the first field is two hex digits of type followed by a hex
                                // remoteId. For example, "0A1F#TV#x#3" gives type 10, remoteId 31,
                                // name "TV", extra "x" and code 3. A fifth and a sixth field, when
                                // present, are hex channelCount and channelNumber.
                                if (codeInfos.length >= 4)
                                {
                                    // A first field shorter than two characters makes substring
                                    // throw. A field of exactly two leaves pId empty, so parseInt
                                    // throws. Both cases land in the catch.
                                    String aribId = codeInfos[0].substring(0, 2);
                                    String pId = codeInfos[0].substring(2);
                                    bean.type = Integer.parseInt(aribId, 16);
                                    bean.remoteId = Integer.parseInt(pId, 16);
                                    bean.name = codeInfos[1];
                                    bean.extra = codeInfos[2];
                                    bean.code = Integer.parseInt(codeInfos[3], 16);

                                    if (codeInfos.length > 4)
                                    {
                                        bean.channelCount = Integer.parseInt(codeInfos[4], 16);
                                        if (codeInfos.length > 5)
                                        {
                                            bean.channelNumber = Integer.parseInt(codeInfos[5], 16);
                                        }
                                    }
                                }
                            }
                            catch (IndexOutOfBoundsException | NumberFormatException e)
                            {
                                // A parse failure marks the bean as unparsed by zeroing remoteId;
                                // fields already set before the failure stay in the bean.
                                bean.remoteId = 0;
                            }

                            // 解析成功
                            if (bean.remoteId > 0)
                            {
                                // Only a BaseActivity host can run the fetch. Under any other host
                                // the break still skips the toast, so nothing visible happens.
                                if (getActivity() instanceof BaseActivity)
                                {
                                    ShareResultDialog.fetchIrAndAddRemote((BaseActivity) getActivity(), bean);
                                }
                                break;
                            }
                        }
                        // Reached when there is no code, or when remoteId is not positive after
                        // parsing.
                        ToastUtil.show(R.string.tips_invalid_qrcode);
                        break;
                    }

                    default:
                        break;
                }
            }

        }
    }

}

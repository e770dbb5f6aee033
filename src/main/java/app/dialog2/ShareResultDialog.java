/*
 * Shows a shared remote read from a QR code and lets the user add it. onCreateView takes a
 * QrCodeInfo from the "shareInfo" argument and shows its name and its type icon. The add button
 * calls fetchIrAndAddRemote, which asks KookongSDK for IR data by remote id and type. On success
 * it creates the remote from the first IR entry plus the shared settings, and ShareSuccessListener
 * opens it. On failure the SDK message is shown as a toast.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import util.ToastUtil;
import app.device.list.DeviceListAdapter;
import app.dialog3.ConfirmDialog;
import share.QrCodeInfo;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.control.RemoteControl;
import com.zte.remotecontroller.R;

public class ShareResultDialog extends ConfirmDialog {


    public QrCodeInfo shareInfo ;
    public ImageView imageView ;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dlg_share_result, container, false);
        Bundle args = getArguments();
        // The fragment needs arguments that carry "shareInfo". Neither the bundle nor the parcel
        // is null-checked, so a missing one fails here or at shareInfo.name.
        this.shareInfo = (QrCodeInfo) args.getParcelable("shareInfo");

        imageView = (ImageView) view.findViewById(R.id.iv);

        ((TextView)view.findViewById(R.id.tv)).setText(shareInfo.name);
        // The same type is passed to getIRDataById and to ControlHelper when the remote is
        // added.
        imageView.setImageResource(DeviceListAdapter.iconForType(shareInfo.type));
        ((TextView) view.findViewById(R.id.btn_add_remote)).setOnClickListener(
                (v)->{
                    // Adding runs only when getActivity() is a BaseActivity; otherwise the tap is ignored.
                    if(getActivity() instanceof BaseActivity) {
                        fetchIrAndAddRemote((BaseActivity) getActivity(), shareInfo);
                    }
                }
        );
        return view ;
    }

    /** 获取红外数据并创建遥控器 */
    public static void fetchIrAndAddRemote(final BaseActivity activity, QrCodeInfo info) {
        // The numeric remote id is turned into a string id by concatenation with "".
        KookongSDK.getIRDataById(info.remoteId + "", info.type, new IRequestResult<IrDataList>() {
            @Override public void onSuccess(String s, IrDataList irDataList) {
                // Only the first IR entry is used. An empty list makes get(0) throw
                // IndexOutOfBoundsException.
                IrData irData = irDataList.getIrDataList().get(0);
                // request create remote
                RemoteControl.createRemoteAsync(activity     // context
                        , info.name            // remoteName
                        , new ControlHelper(info.type)
                        , irData
                        , null
                        , info.code
                        , info.channelCount
                        , info.channelNumber
                        , info.extra
                        , null
                        , new ShareSuccessListener(activity));        // callback
            }

            @Override public void onFail(Integer code, String message) {
                // Only the SDK's message is shown; the failure code is not used.
                ToastUtil.show(0, message);
            }
        });
    }

}

/*
 * Opens the details page for a program and passes the program both as intent extras and through
 * AppState.programData.
 */
package app.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.seltevex.DetailsContainerActivity;
import com.zte.remotecontroller.R;

import util.ToastUtil;

import app.data.ChannelGroup;
import state.AppState;

/**
 * 跳转详情页
 *
 */
public final class SelteVexDetailLauncher
{
    /**
     * 跳转节目详情页
     * DetailsContainerActivity -> 详情页
     */
    public static void openProgramDetails(ChannelGroup.ProgramData2 data, Context context, int detailPage)
    {
        // A null program or an empty resId shows the no-data toast and opens nothing.
        if (data != null && !TextUtils.isEmpty(data.resId))
        {
            short typeId = data.typeId;
            String title = "";
            //不在以下类别中的节目，弹出提示
            switch (typeId)
            {
                // Types 11, 12, 51 and 13 pass silently. Any other type shows the category toast
                // but still falls through and opens the details page.
                case 11:
                case 12:
                case 51:
                case 13:
                {
                    break;
                }
                default:
                {
                    String msg = MyApp.instance.getResources().getString(R.string.text_seltevex_cate);
                    ToastUtil.show(0, msg);
                    break;
                }
            }

            // title is always the empty string set above, because nothing in the switch changes
            // it. detail_page carries the caller's detailPage unchanged.
            Bundle bundle = new Bundle();
            bundle.putInt("detail_page", detailPage);
            bundle.putString("detail_title", title);
            bundle.putShort("detail_typeId", typeId);
            bundle.putSerializable("PROGRAM_DATA_KEY", data);
            // The program goes into AppState.programData as well as into the extras.
            AppState.programData = data;

            Intent intent = new Intent(context, DetailsContainerActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        else
        {
            String msg = MyApp.instance.getResources().getString(R.string.content_text_no_data);
            ToastUtil.show(0, msg);
        }
    }

}

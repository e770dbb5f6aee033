/*
 * Click handler for one operator row that picks the next step from the operator's type. Type 0
 * opens the remote screen directly with device type 1, brand id 0 and the operator's name. Type 1
 * opens ChooseBrandActivity with spid, spname, areaid and a dtype of 1. Type 654 calls getDvbsStb
 * on the offline SDK, and RemoteListCallback opens the remote screen when the result arrives. Any
 * other type does nothing.
 */
package app.ui.chooser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.activity.ChooseBrandActivity;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.SpList;
import com.seldeno.app.utils.ActivityStarter;

public final class SpClickListener
        implements View.OnClickListener {

    public final SpList.Sp sp;
    public final SpAdapter parent;

    public SpClickListener(SpAdapter parent,
                           SpList.Sp sp) {
        this.parent = parent;
        this.sp = sp;
    }

    @Override
    public final void onClick(View view) {

        Context context = view.getContext();

        short spType = sp.type;
        int spId = sp.spId;
        String spName = sp.spName;
        // areaId and requestCode are read from the adapter at click time, so a change made after
        // binding still takes effect.
        int areaId = parent.areaId;
        int requestCode = parent.requestCode;

        if (spType == 0) {

            RemoteActivity.newBrandIntent(
                    context,
                    1,
                    0,
                    spName,
                    spId,
                    areaId,
                    null
            ).startForResult(requestCode);

        } else if (spType == 1) {

            int defaultInt =
                    ChooseBrandActivity.DEFAULT_INT;

            Intent intent =
                    new Intent(context,
                            ChooseBrandActivity.class);

            intent.putExtra("spid", spId);
            intent.putExtra("spname", spName);
            intent.putExtra("areaid", areaId);
            intent.putExtra("dtype", 1);

            ActivityStarter.findActivity(context)
                    .startActivityForResult(intent, requestCode);

        } else if (spType == 654) {

            KookongSDK.getSdkSwitcher()
                    .getOfflineSDK()
                    .getDvbsStb(
                            new RemoteListCallback(
                                    context,
                                    spId,
                                    areaId,
                                    requestCode
                            )
                    );
        }
    }
}

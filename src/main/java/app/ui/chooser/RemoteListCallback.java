/*
 * Request callback that, on success, casts the response to RemoteList and opens the remote screen
 * with its rids. It passes device type 1, brand id 123456, an empty name, and the spId, areaId and
 * requestCode given at construction. SpClickListener creates it for operators of type 654 and
 * hands it to the offline SDK's getDvbsStb.
 */
package app.ui.chooser;

import android.content.Context;

import androidx.fragment.app.RequestCallback;

import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.RemoteList;

public final class RemoteListCallback extends RequestCallback {

    public final Context context;
    public final int spId;
    public final int areaId;
    public final int requestCode;

    @Override
    public final void onSuccess(String aStr, Object response) {

        RemoteList remoteList = (RemoteList) response;

        RemoteActivity.newBrandIntent(
                context,
                1,
                123456,
                "",
                spId,
                areaId,
                remoteList.rids).startForResult(requestCode);
    }

    public RemoteListCallback(Context context, int spId, int areaId,
                              int requestCode) {

        super();
        this.context = context;
        this.spId = spId;
        this.areaId = areaId;
        this.requestCode = requestCode;
    }
}

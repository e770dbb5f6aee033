/*
 * Finds the set-top box operator for the user's location through a chain of asynchronous steps.
 * startMatch asks for location permission, or asks for the location directly when there is no
 * permission host. LocationResultListener turns the city into a fetchSpByLocation call.
 * SpLookupCallback stores the area id from KookongSDK.getAreaId and requests the matching
 * operators, which AreaSpResultCallback reports. Every result passes through DialogResultHandler,
 * which shows a dialog or saves a single operator to Prefs before forwarding to the caller. The
 * areaId field is shared state: the area lookup writes it and every later step reads it, so a
 * second match started before the first ends can overwrite it.
 */
package app.alledor;

import android.util.Log;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.SpList;
import com.seldeno.app.module.camera.MatchResultActivity;
import com.seldeno.app.utils.LocationHelper;
import com.seldeno.app.utils.LocationPermissionCallback;
import com.seldeno.app.utils.Prefs;

import base.BaseActivity;
import app.dialog.ChooseSpDialog;
import permission.PermissionRequester;
import util.ToastUtil;

public final class StbSpControl {
    public int areaId;
    public int typeId;
    public int brandId;
    public MatchCallback callback;
    public MatchResultActivity activity;
    public PermissionRequester permissionRequester;

    public final void startMatch(
            MatchResultActivity matchResultActivity,
            int tid,
            int bid,
            PermissionRequester permissionRequester,

            MatchCallback callback
    ) {
        // Logs the area id left by any earlier match; on a fresh instance it is 0.
        Log.d("NewStbSpControl", "getSp2: " + this.areaId);
        this.typeId = tid;
        this.callback = callback;
        this.brandId = bid;
        // The caller's callback is wrapped so each result is first handled on the activity, for
        // example by showing a dialog, and then forwarded.
        DialogResultHandler listener = new DialogResultHandler(matchResultActivity, callback);
        this.activity = matchResultActivity;
        this.permissionRequester = permissionRequester;
        LocationHelper locationHelper = new LocationHelper(permissionRequester);
        // The listener gets the wrapper, not the raw callback, so location outcomes also go
        // through the dialog logic.
        locationHelper.callback = new LocationResultListener(this, tid, bid, listener);
        PermissionRequester permissionHost = locationHelper.permissionHost;
        // With no permission host the location is requested at once. Otherwise the helper is
        // handed to LocationPermissionCallback along with a request for the fine and coarse
        // location permissions.
        if (permissionHost == null) {
            locationHelper.requestLocation();
        } else {
            String[] locationPerms = new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
            };

            permissionHost.requestPermissions(locationPerms, new LocationPermissionCallback(locationHelper));
        }
    }

    public final void fetchSpByLocation(
            String province,
            String city,
            String district,
            int typeId, int bid, MatchCallback callback) {
        Log.d("NewStbSpControl", "getSpByLocation: " + province + "," + city + "," + district);

        // The area lookup is keyed only on the three place names; the type and brand ids travel in
        // SpLookupCallback for the second request.
        KookongSDK.getAreaId(province, city, district, new SpLookupCallback(this, typeId, bid, callback));
    }

    // Stores the area id found for the location, then asks for the operators matching it.
    static final class SpLookupCallback implements IRequestResult {
        final StbSpControl control;
        final int typeId;
        final int brandId;
        final MatchCallback callback;

        SpLookupCallback(StbSpControl control, int typeId, int brandId, MatchCallback callback) {
            this.control = control;
            this.typeId = typeId;
            this.brandId = brandId;
            this.callback = callback;
        }

        @Override
        public final void onSuccess(String msg, Object result) {
            // Unboxes the SDK result as an Integer; a null or a value of another type throws here.
            int areaId = (Integer) result;
            // Written to the shared control so that AreaSpResultCallback and DialogResultHandler
            // read the same id.
            this.control.areaId = areaId;
            Log.d("NewStbSpControl", "获取的areaid是:" + this.control.areaId);
            IRequestResult resultCallback = new AreaSpResultCallback(this);
            // All ids are sent as decimal strings; for example, area 12, type 1 and brand 5 become
            // "12", "1" and "5".
            KookongSDK.getCameraMatchStbSp("" + this.control.areaId, "" + this.typeId, "" + this.brandId, resultCallback);
        }

        @Override
        public final void onFail(Integer err, String str) {
            // If the area lookup fails, the operator request is skipped and only the message is
            // reported.
            this.callback.onError(str);
        }
    }

    /**
     * Adds UI behaviour around the caller's MatchCallback, which may be null. Each result is
     * handled on the dialog host first and then forwarded unchanged when a listener is present.
     */
    public final class DialogResultHandler implements MatchCallback {
        public final BaseActivity dialogHost;
        public final MatchCallback listener;

        @Override
        public void onNoMatch() {
            // No operator matched, so the user picks one by hand; the dialog gets this control as
            // its presenter.
            SpSelectDialog dialog = new SpSelectDialog(this.dialogHost);
            dialog.presenter = StbSpControl.this;
            dialog.show();
            if (this.listener != null) this.listener.onNoMatch();
        }

        @Override
        public void onMultipleSps(SpList spList) {
            // An operator in a one-entry list is taken without asking. Its area id, stored under
            // two keys, and its sp id are saved to Prefs, and it is reported with code 0.
            if (spList.spList.size() == 1) {
                SpList.Sp sp = spList.spList.get(0);
                int areaId = StbSpControl.this.areaId;
                Prefs prefs = Prefs.INSTANCE;
                prefs.saveInt("OP_AREAID", areaId);
                prefs.saveInt("OP_AEREAID_STAT", areaId);
                prefs.saveInt("OP_SPID", sp.spId);
                if (this.listener != null) {
                    this.listener.onSpSelected(StbSpControl.this.areaId, sp, 0);
                }
            } else {
                // A list with more entries opens the choice dialog. The listener is told
                // onMultipleSps now and onSpSelected later, once the user picks.
                int areaId = StbSpControl.this.areaId;
                BaseActivity host = this.dialogHost;
                SpChoiceDialog choiceDialog = new SpChoiceDialog(host, areaId, spList);
                // Sends the dialog's pick to this handler's onSpSelected, which forwards it but,
                // unlike the single-operator case, saves nothing to Prefs.
                ChooseSpDialog.ChooseSpListener listener = (chosenAreaId, sp, position) -> onSpSelected(chosenAreaId, sp, position);
                choiceDialog.listener = listener;
                choiceDialog.show();
                if (this.listener != null) {
                    this.listener.onMultipleSps(spList);
                }
            }
        }

        @Override
        public void onError(String msg) {
            // The message is shown as a toast; a null message shows as the text "null" because of
            // the string concatenation.
            ToastUtil.show(0, "" + msg);
            if (this.listener != null) this.listener.onError(msg);
        }

        public DialogResultHandler(BaseActivity activity, MatchCallback listener) {
            this.dialogHost = activity;
            this.listener = listener;
        }

        @Override
        public void onSpSelected(int areaId, SpList.Sp sp, int code) {
            if (this.listener != null) this.listener.onSpSelected(areaId, sp, code);
        }
    }

    // Results of looking up the set-top box operators for the current location.
    public interface MatchCallback {
        void onMultipleSps(SpList spList);
        /**
         * The code is 0 for an automatic single match and -1 when the area has no operators; a
         * pick from the dialog passes on the dialog's own value.
         */
        void onSpSelected(int areaId, SpList.Sp sp, int code);
        void onNoMatch();
        void onError(String msg);
    }

    // Empty defaults for every result except onSpSelected.
    public abstract static class NoOpMatchCallback implements MatchCallback {
        /**
         * These overrides are final, so a subclass can supply only onSpSelected.
         */
        @Override public final void onMultipleSps(SpList spList) {}
        @Override public final void onNoMatch() {}
        @Override public final void onError(String msg) {}
    }
}

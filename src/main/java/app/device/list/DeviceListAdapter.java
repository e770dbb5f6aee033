/*
 * Binds each RemoteEntity to a list row and wires its gestures: a tap opens RemoteActivity for
 * that device, and a long press opens a popup menu whose choice PopMenuCallback handles. bindView
 * sets the name and an icon from iconForType. It then gives the row a fresh DeviceClickListener
 * and a DeviceLongClickListener that hold the entity and its bound position. Each menu action
 * reaches the entity and the hosting MainActivity through those listeners. Rename opens
 * RemoteNameDialog, delete opens a ConfirmDialog answered by DeleteConfirmListener, and
 * move-to-top saves through RemoteSaveTask with RefreshCallback. Share loads the remote for a QR
 * code, and add-shortcut draws a themed icon and asks the launcher to pin it.
 */
package app.device.list;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.IntentPair;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;
import base.BaseActivity;
import com.seldeno.app.MainActivity;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.control.RemoteSaveTask;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.utils.ShortcutHelper;
import com.seldeno.app.utils.qrcode.ShareQRCodeActivity;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;
import app.dialog3.ConfirmDialog;
import app.dialog3.RemoteNameDialog;
import app.dialog2.PlainDialogFragment;
import app.popup.ListPopupFragment;
import app.popup.PopupItem;
import util.ToastUtil;
import badge.Badge;

import java.util.ArrayList;

public final class DeviceListAdapter extends SimpleAdapter<RemoteEntity> {
    /**
     * Listeners are recreated on every bind, so each one carries the entity and position of the
     * latest bind; the long-press listener's position is what a later delete removes from items.
     */
    @Override
    public final void bindView(ViewGroup viewGroup, View view, RemoteEntity remoteEntity, SparseViewHolder viewHolder, int position) {
        viewHolder.getTextView(R.id.tv).setText(remoteEntity.name);

        int type = remoteEntity.deviceType;
        // The same type-to-drawable mapping is reused when building the shortcut icon, so a pinned
        // shortcut shows the row's icon.
        int drawable = iconForType(type);
        viewHolder.getImageView(R.id.iv_dicon).setImageResource(drawable);
        view.setOnClickListener(new DeviceClickListener(remoteEntity));
        view.setOnLongClickListener(new DeviceLongClickListener(this, position, remoteEntity));
    }

    // Maps a device type to its list icon; unknown types show the TV icon.
    public static int iconForType(int i) {
        // Type 2 has no case of its own, nor do 0, negative values or anything above 15, so for
        // example type 2 falls to default and gets device_tv.
        switch (i) {
            case 1:
                return R.drawable.device_stb;
            case 3:
                return R.drawable.device_box;
            case 4:
                return R.drawable.device_dvd;
            case 5:
                return R.drawable.device_ac;
            case 6:
                return R.drawable.device_pro;
            case 7:
                return R.drawable.device_amp;
            case 8:
                return R.drawable.device_fan;
            case 9:
                return R.drawable.device_camera;
            case 10:
                return R.drawable.device_light;
            case 11:
                return R.drawable.device_air;
            case 12:
                return R.drawable.device_water;
            case 13:
                return R.drawable.device_heater;
            case 14:
                return R.drawable.device_sweep;
            case 15:
                return R.drawable.device_cur;
            default:
                return R.drawable.device_tv;
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_remote_list;
    }

    /**
     * Non-static inner class that keeps the adapter, the row position and the entity from bind
     * time; PopMenuCallback and DeleteConfirmListener read these fields later, after the menu has
     * closed.
     */
    public final class DeviceLongClickListener implements View.OnLongClickListener {
        public final DeviceListAdapter adapter;
        public final RemoteEntity entity;
        public final int position;

        /**
         * Keeps the long-pressed view so onItemSelected can find the hosting activity from its
         * context; that activity is cast to MainActivity for its fragment manager and view model.
         */
        public final class PopMenuCallback implements ListPopupFragment.ItemSelectListener {
            public final DeviceLongClickListener longClickListener;
            public final View view;

            public PopMenuCallback(DeviceLongClickListener deviceLongClickListener, View view) {
                this.longClickListener = deviceLongClickListener;
                this.view = view;
            }

            @Override
            public final void onItemSelected(ListPopupFragment listPopupFragment, int i) {
                View view = this.view;
                MainActivity activity = (MainActivity) ActivityStarter.findActivity(view.getContext());
                DeviceLongClickListener deviceLongClickListener = this.longClickListener;
                // The branches match the ids given to the PopupItems in onLongClick: 0 rename, 1
                // delete, 2 move to top, 3 share, 4 add shortcut. Any other value does nothing.
                if (i == 0) {
                    RemoteEntity remoteEntity = deviceLongClickListener.entity;
                    RemoteNameDialog remoteNameDialog = new RemoteNameDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", remoteEntity.name);
                    // The rename dialog gets the current name, the remote id as a string, the
                    // whole entity as a Parcelable, and string resource ids for its message and
                    // buttons.
                    bundle.putString("rid", String.valueOf(remoteEntity.remoteId));
                    bundle.putParcelable("device", remoteEntity);
                    bundle.putInt("itvmsg", R.string.if_save_remote);
                    bundle.putInt("itvcancel", R.string.choice_no);
                    bundle.putInt("itvconfrim", R.string.choice_yes);
                    remoteNameDialog.setArguments(bundle);
                    remoteNameDialog.show(activity.getSupportFragmentManager(), "remte_list_rename");
                } else if (i == 1) {
                    // The confirmation text comes from the dlg_msg_confrim_delete format string,
                    // with the entity name as its only argument.
                    String format = String.format(this.view.getContext().getString(R.string.dlg_msg_confrim_delete), new Object[]{this.longClickListener.entity.name});
                    // DeleteConfirmListener gets this callback so that, on confirm, it can reach
                    // the entity, position and adapter through longClickListener.
                    DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this, activity);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.confirmListener = deleteConfirmListener;
                    // No cancel listener is set; deletion runs only through DeleteConfirmListener.
                    confirmDialog.cancelListener = null;
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("s".concat("tvmsg"), format);
                    bundle2.putString("s".concat("tvcancel"), null);
                    bundle2.putString("s".concat("tvconfrim"), null);
                    confirmDialog.setArguments(bundle2);
                    if (!confirmDialog.isAdded()) {
                        confirmDialog.show(fragmentManager, "confirm_delete");
                    }
                } else if (i == 2) {
                    // Moving to the top only stamps the current time as rank and saves the
                    // entity. RefreshCallback is the save task's consumer and reloads the
                    // favorites.
                    deviceLongClickListener.entity.rank = System.currentTimeMillis();
                    RefreshCallback refreshCallback = new RefreshCallback(activity);
                    KKTask task = new KKTask<>(activity);
                    task.producer = new RemoteSaveTask(deviceLongClickListener.entity);
                    task.consumer = refreshCallback;
                    task.startTask();
                } else if (i == 4) {
                    RemoteEntity remoteEntity2 = deviceLongClickListener.entity;
                    ShortcutHelper shortcutHelper = new ShortcutHelper(activity, remoteEntity2);
                    // A state of 1 is treated as the shortcut already existing, so the action
                    // stops with a toast before any icon work is done.
                    if (shortcutHelper.findShortcutState() == 1) {
                        ToastUtil.show(R.string.tips_add_shortcut_exists);
                        return;
                    }
                    int type = remoteEntity2.deviceType;
                    // The drawable is cast to BitmapDrawable, so every icon returned by
                    // iconForType must be a bitmap resource for this cast to hold.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.getResources().getDrawable(DeviceListAdapter.iconForType(type), null);
                    // The shortcut launches the same kind of intent that a row tap builds through
                    // newDidIntent, with two extra flags added.
                    Intent intent = (Intent) RemoteActivity.newDidIntent(activity, remoteEntity2.deviceId, type, false).intent;
                    intent.addFlags(268435456);
                    intent.addFlags(67108864);
                    // The shortcut id is "did" followed by the device id; for example deviceId 42
                    // gives "did42", so the same device always maps to the same id.
                    String shortcutId = "did" + remoteEntity2.deviceId;
                    String str = remoteEntity2.name;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    Resources resources = activity.getResources();
                    // Night mode is the negation of the is_not_night_mode resource flag.
                    boolean nightMode = !resources.getBoolean(R.bool.is_not_night_mode);
                    // The inset is 5dp on every side, converted to pixels by
                    // ActivityStarter.dpToPx.
                    int paddingX = ActivityStarter.dpToPx(5);
                    int paddingY = ActivityStarter.dpToPx(5);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    // The new bitmap keeps the icon's own size, so the inset shrinks the icon
                    // instead of growing the canvas. If dpToPx(5) gave 15 px, a 96×96 icon would
                    // be drawn into the square from (15,15) to (81,81).
                    Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
                    // Draw the device icon inset on a background matching the theme
                    Canvas canvas = new Canvas(createBitmap);
                    Paint paint = new Paint();
                    // The background is filled before the icon is drawn, so any transparent parts
                    // of the icon show the theme color rather than staying transparent.
                    canvas.drawColor(nightMode ? Color.parseColor("#1b1b1b") : -1);
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(paddingX, paddingY, createBitmap.getWidth() - paddingX, canvas.getHeight() - paddingY), paint);
                    IconCompat iconCompat = IconCompat.createWithBitmap(createBitmap);
                    // Pinning is requested only where the launcher supports it; otherwise no
                    // shortcut is created, but the delayed check below still runs.
                    if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                        intent.setAction("android.intent.action.VIEW");
                        ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(activity, shortcutId)
                                .setShortLabel(str).setIntents(new Intent[]{intent}).setIcon(iconCompat).build();
                        // The pin callback is a broadcast PendingIntent wrapping the same launch
                        // intent, and its IntentSender is passed to requestPinShortcut.
                        IntentSender intentSender = PendingIntent.getBroadcast(activity, 0, intent, 201326592).getIntentSender();
                        ShortcutManagerCompat.requestPinShortcut(activity, shortcutInfo, intentSender);
                    }
                    ShortcutToastRunnable shortcutToastRunnable = new ShortcutToastRunnable(shortcutHelper);
                    // The state is read again 300 ms later on the main thread rather than right
                    // after the request; ShortcutToastRunnable shows the success toast only if
                    // that read returns 1.
                    new Handler(Looper.getMainLooper()).postDelayed(shortcutToastRunnable, 300);
                } else if (i == 3) {
                    // The list's rows carry no channel settings: the whole remote is shared.
                    RemoteControl.loadRemote(activity, deviceLongClickListener.entity.deviceId,
                            remote -> ShareQRCodeActivity.start(activity, remote));
                }
            }
        }

        public DeviceLongClickListener(DeviceListAdapter deviceListAdapter, int i, RemoteEntity entity) {
            this.adapter = deviceListAdapter;
            this.position = i;
            this.entity = entity;
        }

        /**
         * Builds five PopupItems with ids 0 to 4 in display order, each label wrapped in a Badge.
         * It passes the entity name as title and the row position as index, then returns true so
         * the long press counts as handled.
         */
        @Override
        public final boolean onLongClick(View view) {
            String str = this.entity.name;
            ArrayList arrayList = new ArrayList();
            arrayList.add(new PopupItem(0, new Badge(R.string.main_popup_edit, 3)));
            arrayList.add(new PopupItem(1, new Badge(R.string.main_popup_del, 3)));
            arrayList.add(new PopupItem(2, new Badge(R.string.main_popup_top, 3)));
            arrayList.add(new PopupItem(3, new Badge(R.string.main_popup_share_qrcode, 3)));
            arrayList.add(new PopupItem(4, new Badge(R.string.main_popup_add_shortcut, 3)));
            Bundle bundle = new Bundle();
            bundle.putString("stitle", str);
            bundle.putInt("index", this.position);
            bundle.putInt("curselect", -1);
            bundle.putParcelableArrayList("choices", arrayList);
            PlainDialogFragment plainDialogFragment = new PlainDialogFragment();
            plainDialogFragment.setArguments(bundle);
            // A new PopMenuCallback bound to the pressed view handles the selection, so the chosen
            // action applies to this row's entity.
            plainDialogFragment.itemSelectListener = new PopMenuCallback(this, view);
            // The fragment manager is taken by casting the view's context to BaseActivity, so the
            // row's context must be such an activity.
            plainDialogFragment.show(((BaseActivity) view.getContext()).getSupportFragmentManager(), "MainPopMenuFragment");
            return true;
        }
    }

    /**
     * Static, since it needs only the entity. A tap asks RemoteActivity.newDidIntent for the
     * device id and type with false as the last argument, then starts the returned intent from the
     * returned context.
     */
    public static final class DeviceClickListener implements View.OnClickListener {
        public final RemoteEntity entity;

        public DeviceClickListener(RemoteEntity remoteEntity) {
            this.entity = remoteEntity;
        }

        @Override
        public final void onClick(View view) {
            Context context = view.getContext();
            RemoteEntity remoteEntity = this.entity;
            IntentPair newDidIntent = RemoteActivity.newDidIntent(context, remoteEntity.deviceId, remoteEntity.deviceType, false);
            ((Context) newDidIntent.context).startActivity((Intent) newDidIntent.intent);
        }
    }
}

package app.device.list;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.b0_2;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.IntentPair;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;
import base.BaseActivity;
import com.seldeno.app.MainActivity;
import com.seldeno.app.activity.RemoteActivity;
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
import shortcut.PinShortcutReceiver;
import shortcut.ShortcutInfo;
import shortcut.ShortcutManagerUtil;
import util.ToastUtil;
import badge.Badge;

import java.util.ArrayList;

public final class DeviceListAdapter extends SimpleAdapter<RemoteEntity> {
    @Override
    public final void bindView(ViewGroup viewGroup, View view, RemoteEntity remoteEntity, SparseViewHolder viewHolder, int position) {
        viewHolder.getTextView(R.id.tv).setText(remoteEntity.name);

        int type = remoteEntity.deviceType;
        int drawable = iconForType(type);
        viewHolder.getImageView(R.id.iv_dicon).setImageResource(drawable);
        view.setOnClickListener(new DeviceClickListener(remoteEntity));
        view.setOnLongClickListener(new DeviceLongClickListener(this, position, remoteEntity));
    }

    // Maps a device type to its list icon; unknown types show the TV icon.
    public static int iconForType(int i) {
        // Type 2, and any value without a case, falls through to the TV icon.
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
     * A long press opens a popup of row actions, and the chosen item comes back through
     * PopMenuCallback with the entity and position captured here.
     */
    public final class DeviceLongClickListener implements View.OnLongClickListener {
        public final DeviceListAdapter adapter;
        public final RemoteEntity entity;
        public final int position;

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
                // The host must be a MainActivity, or this cast throws ClassCastException. Every
                // branch below depends on it.
                MainActivity activity = (MainActivity) ActivityStarter.findActivity(view.getContext());
                DeviceLongClickListener deviceLongClickListener = this.longClickListener;
                if (i == 0) {
                    RemoteEntity remoteEntity = deviceLongClickListener.entity;
                    RemoteNameDialog remoteNameDialog = new RemoteNameDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", remoteEntity.name);
                    bundle.putString("rid", String.valueOf(remoteEntity.remoteId));
                    bundle.putParcelable("device", remoteEntity);
                    bundle.putInt("itvmsg", R.string.if_save_remote);
                    bundle.putInt("itvcancel", R.string.choice_no);
                    bundle.putInt("itvconfrim", R.string.choice_yes);
                    remoteNameDialog.W(bundle);
                    remoteNameDialog.c0(activity.x(), "remte_list_rename");
                } else if (i == 1) {
                    // The delete message is a format string whose single argument is the device
                    // name.
                    String format = String.format(this.view.getContext().getString(R.string.dlg_msg_confrim_delete), new Object[]{this.longClickListener.entity.name});
                    DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this, activity);
                    d0_2 fragmentManager = activity.x();
                    ConfirmDialog confirmDialog = new ConfirmDialog();
                    confirmDialog.confirmListener = deleteConfirmListener;
                    confirmDialog.cancelListener = null;
                    Bundle bundle2 = new Bundle();
                    // Keys prefixed "s" carry literal strings here. The rename dialog's "i" keys
                    // carry string resource ids instead.
                    bundle2.putString("s".concat("tvmsg"), format);
                    bundle2.putString("s".concat("tvcancel"), null);
                    bundle2.putString("s".concat("tvconfrim"), null);
                    confirmDialog.W(bundle2);
                    if (!confirmDialog.t()) {
                        confirmDialog.c0(fragmentManager, "confirm_delete");
                    }
                } else if (i == 2) {
                    // Moving to the top only stamps the current time as lastUsedTime and saves the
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
                    // State 1 means a shortcut for this device is already pinned, so nothing is
                    // requested again.
                    if (shortcutHelper.findShortcutState() == 1) {
                        ToastUtil.show(R.string.tips_add_shortcut_exists);
                        return;
                    }
                    int type = remoteEntity2.deviceType;
                    // The device icon must be a bitmap drawable. Any other drawable type throws
                    // ClassCastException here.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) activity.getResources().getDrawable(DeviceListAdapter.iconForType(type), null);
                    Intent intent = (Intent) RemoteActivity.newDidIntent(activity, remoteEntity2.deviceId, type, false).intent;
                    // FLAG_ACTIVITY_NEW_TASK, because the launcher starts the shortcut from
                    // outside this app's tasks.
                    intent.addFlags(268435456);
                    // FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance are closed
                    // rather than stacked.
                    intent.addFlags(67108864);
                    String shortcutId = b0_2.e("did", remoteEntity2.deviceId);
                    String str = remoteEntity2.name;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    Resources resources = activity.getResources();
                    // The resource flag is true in day mode, so night mode is its negation.
                    boolean nightMode = !resources.getBoolean(R.bool.is_not_night_mode);
                    int paddingX = ActivityStarter.dpToPx(5);
                    int paddingY = ActivityStarter.dpToPx(5);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    // The copy keeps the source size, so the padding shrinks the icon instead of
                    // enlarging the canvas.
                    Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
                    // Draw the device icon inset on a background matching the theme
                    Canvas canvas = new Canvas(createBitmap);
                    Paint paint = new Paint();
                    // -1 is opaque white (0xFFFFFFFF) for day mode, and night mode uses a dark
                    // gray.
                    canvas.drawColor(nightMode ? Color.parseColor("#1b1b1b") : -1);
                    // With a 96x96 bitmap and 15 px paddings, the icon is drawn into 15..81 on
                    // both axes. That gives 66x66 px centered on the background.
                    canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(paddingX, paddingY, createBitmap.getWidth() - paddingX, canvas.getHeight() - paddingY), paint);
                    IconCompat iconCompat = new IconCompat(0);
                    iconCompat.b = createBitmap;
                    if (ShortcutManagerUtil.isRequestPinShortcutSupported(activity)) {
                        // Shortcut intents must carry an action, and the platform rejects pinned
                        // shortcuts whose intents have none.
                        intent.setAction("android.intent.action.VIEW");
                        ShortcutInfo shortcutInfo = new ShortcutInfo();
                        shortcutInfo.context = activity;
                        shortcutInfo.id = shortcutId;
                        shortcutInfo.label = str;
                        shortcutInfo.intents = new Intent[]{intent};
                        shortcutInfo.icon = iconCompat;
                        // An empty device name aborts the whole pin with IllegalArgumentException
                        // before anything is requested.
                        if (TextUtils.isEmpty(str)) {
                            throw new IllegalArgumentException("Shortcut must have a non-empty label");
                        }
                        Intent[] intents = shortcutInfo.intents;
                        if (intents == null || intents.length == 0) {
                            throw new IllegalArgumentException("Shortcut must have an intent");
                        }
                        // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE. PendingIntents must
                        // declare their mutability on API 31 and later.
                        IntentSender intentSender = PendingIntent.getBroadcast(activity, 0, intent, 201326592).getIntentSender();
                        // API 26 and later pin through ShortcutManager. Older versions fall to the
                        // launcher install broadcast below.
                        if (Build.VERSION.SDK_INT >= 26) {
                            activity.getSystemService(ShortcutManager.class).requestPinShortcut(shortcutInfo.toShortcutInfo(), intentSender);
                        } else if (ShortcutManagerUtil.isRequestPinShortcutSupported(activity)) {
                            // Older launchers take the shortcut through the install broadcast
                            Intent installIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                            Intent[] shortcutIntents = shortcutInfo.intents;
                            // Only the last intent of the array becomes the shortcut target, and
                            // the label is sent as plain text.
                            installIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntents[shortcutIntents.length - 1])
                                    .putExtra("android.intent.extra.shortcut.NAME", shortcutInfo.label.toString());
                            IconCompat icon = shortcutInfo.icon;
                            if (icon != null) {
                                Context iconContext = shortcutInfo.context;
                                if (icon.a == 2) {
                                    Object iconObject = icon.b;
                                    if (iconObject != null) {
                                        String resourceName = (String) iconObject;
                                        if (resourceName.contains(":")) {
                                            // "com.example:drawable/ic_tv" splits into package
                                            // "com.example", type "drawable" and entry "ic_tv".
                                            String typeAndEntry = resourceName.split(":", -1)[1];
                                            String resourceType = typeAndEntry.split("/", -1)[0];
                                            String entryName = typeAndEntry.split("/", -1)[1];
                                            String resourcePackage = resourceName.split(":", -1)[0];
                                            if ("0_resource_name_obfuscated".equals(entryName)) {
                                                Log.i("IconCompat",
                                                        "Found obfuscated resource, not trying to update resource id for it");
                                            } else {
                                                String iconPackage = icon.b();
                                                Resources iconResources;
                                                if ("android".equals(iconPackage)) {
                                                    iconResources = Resources.getSystem();
                                                } else {
                                                    PackageManager packageManager = iconContext.getPackageManager();
                                                    try {
                                                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(iconPackage,
                                                                8192);
                                                        if (applicationInfo != null) {
                                                            iconResources = packageManager.getResourcesForApplication(applicationInfo);
                                                        } else {
                                                            iconResources = null;
                                                        }
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        Log.e("IconCompat", String.format("Unable to find pkg=%s for icon", iconPackage),
                                                                e);
                                                        iconResources = null;
                                                    }
                                                }
                                                int identifier = iconResources.getIdentifier(entryName, resourceType, resourcePackage);
                                                // If the resource id found under that name differs
                                                // from the stored one, the stored id is replaced so
                                                // the broadcast uses the current resource.
                                                if (icon.e != identifier) {
                                                    Log.i("IconCompat", "Id has changed for " + iconPackage + " " + resourceName);
                                                    icon.e = identifier;
                                                }
                                            }
                                        }
                                    }
                                }
                                int iconType = icon.a;
                                Bitmap iconBitmap;
                                // Only type values 1, 2 and 5 can travel in the install broadcast,
                                // and any other value throws IllegalArgumentException. Type 2 is
                                // sent as a package plus resource id, and the others as a bitmap
                                // extra.
                                if (iconType != 1) {
                                    if (iconType == 2) {
                                        try {
                                            installIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                                                    Intent.ShortcutIconResource.fromContext(iconContext.createPackageContext(icon.b(), 0),
                                                    icon.e));
                                        } catch (PackageManager.NameNotFoundException e) {
                                            throw new IllegalArgumentException("Can't find package " + icon.b, e);
                                        }
                                    } else {
                                        if (iconType != 5) {
                                            throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                                        }
                                        iconBitmap = IconCompat.a((Bitmap) icon.b, true);
                                        installIntent.putExtra("android.intent.extra.shortcut.ICON", iconBitmap);
                                    }
                                } else {
                                    iconBitmap = (Bitmap) icon.b;
                                    installIntent.putExtra("android.intent.extra.shortcut.ICON", iconBitmap);
                                }
                            }
                            if (intentSender == null) {
                                activity.sendBroadcast(installIntent);
                            } else {
                                // With a sender, the ordered broadcast passes PinShortcutReceiver
                                // as the final receiver, so it runs after the launcher has handled
                                // the install.
                                activity.sendOrderedBroadcast(installIntent, null, new PinShortcutReceiver(intentSender), null, -1, null, null);
                            }
                        }
                    }
                    ShortcutToastRunnable shortcutToastRunnable = new ShortcutToastRunnable(shortcutHelper);
                    // The state is checked again on the main thread after 300 ms. If the pin has
                    // not registered by then, no success toast appears.
                    new Handler(Looper.getMainLooper()).postDelayed(shortcutToastRunnable, 300);
                } else if (i == 3) {
                    ShareQRCodeActivity.start(activity, deviceLongClickListener.entity);
                }
            }
        }

        public DeviceLongClickListener(DeviceListAdapter deviceListAdapter, int i, RemoteEntity entity) {
            this.adapter = deviceListAdapter;
            this.position = i;
            this.entity = entity;
        }

        @Override
        public final boolean onLongClick(View view) {
            String str = this.entity.name;
            ArrayList arrayList = new ArrayList();
            // These ids must match the branches tested in PopMenuCallback.onItemSelected.
            arrayList.add(new PopupItem(0, new Badge(R.string.main_popup_edit, 3)));
            arrayList.add(new PopupItem(1, new Badge(R.string.main_popup_del, 3)));
            arrayList.add(new PopupItem(2, new Badge(R.string.main_popup_top, 3)));
            arrayList.add(new PopupItem(4, new Badge(R.string.main_popup_add_shortcut, 3)));
            Bundle bundle = new Bundle();
            bundle.putString("stitle", str);
            // The adapter position travels with the menu as "index".
            bundle.putInt("index", this.position);
            bundle.putInt("curselect", -1);
            bundle.putParcelableArrayList("choices", arrayList);
            PlainDialogFragment plainDialogFragment = new PlainDialogFragment();
            plainDialogFragment.W(bundle);
            plainDialogFragment.listener = new PopMenuCallback(this, view);
            // This listener needs a BaseActivity context, or the cast throws ClassCastException.
            plainDialogFragment.c0(((BaseActivity) view.getContext()).x(), "MainPopMenuFragment");
            return false;
        }
    }

    public static final class DeviceClickListener implements View.OnClickListener {
        public final RemoteEntity entity;

        public DeviceClickListener(RemoteEntity remoteEntity) {
            this.entity = remoteEntity;
        }

        @Override
        public final void onClick(View view) {
            Context context = view.getContext();
            RemoteEntity remoteEntity = this.entity;
            // A tap opens RemoteActivity for this device's did and type.
            IntentPair newDidIntent = RemoteActivity.newDidIntent(context, remoteEntity.deviceId, remoteEntity.deviceType, false);
            ((Context) newDidIntent.context).startActivity((Intent) newDidIntent.intent);
        }
    }
}

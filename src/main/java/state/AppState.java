/*
 * Static singletons that screens read and write directly. cacheLineup fills channelIndex from the
 * lineup, and openRemote sends IR digits from saveTask's remote. addHeaderView reads the favourite
 * state on a KKTask, then wires a checkbox whose changes save or delete a KeySpec record and raise
 * a refresh event. Nothing here synchronizes these fields, and each caller sets and reads them in
 * its own order.
 */
package state;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldeno.app.activity.seltevex.DetailsContainerActivity;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.DeleteByNameTask;
import com.seldeno.app.model.control.QueryByNameTask;
import com.seldeno.app.model.control.RemoteSaveTask;
import com.seldeno.app.model.control.SaveRecordTask;
import com.seldeno.app.model.entity.KeySpec;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.utils.DateUtil;
import com.seldeno.app.utils.EventManager;
import com.seldeno.app.utils.IrUtil;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import java.text.SimpleDateFormat;

import app.data.ChannelGroup;
import app.data.ChannelKey;
import mapper.RemotePairBuilder;

/**
 * What the running app shares between screens: saveTask holds the remote that is open (set when
 * its panel binds it) and writes it back; channelIndex the channels of the guide's lineup and the
 * programmes of its last wall, by channel; instance the lineup the guide shows; programData the
 * programme whose details are open.
 */
public final class AppState {
    /**
     * These are created when the class loads. saveTask and channelIndex are static, while lineup
     * belongs to instance.
     */
    public static final RemoteSaveTask saveTask = new RemoteSaveTask();
    public static final ChannelIndex channelIndex = new ChannelIndex();
    public static final AppState instance = new AppState();

    /**
     * Static, so one programme is open at a time; opening another replaces it.
     */
    public static ChannelGroup.ProgramData2 programData;

    public LineupData lineup;

    /**
     * Keeps the lineup the guide shows and indexes its channels, so that the wall's programmes
     * and the search's channels carry the lineup channel's name and number.
     */
    public void cacheLineup(LineupData lineup) {
        this.lineup = lineup;
        for (LineupData.Chnnum chnnum : lineup.list) {
            // Each entry is keyed by cid, hd and ctrid, the same three values ChannelIndex.find
            // takes. A later channel with an equal key replaces the earlier entry. The map is
            // never cleared here, so entries from earlier lineups stay.
            channelIndex.programMap.put(new ChannelKey(chnnum.cid, chnnum.hd, chnnum.ctrid), RemotePairBuilder.fromChnnum(chnnum));
        }
    }

    /**
     * Tunes the set-top box of the open remote to channel number num: the remote's digit keys
     * are sent one after the other. A digit the remote lacks is skipped.
     */
    public static void openRemote(Context context, String num) {
        RemoteEntity remote = saveTask.remote;
        if (remote == null || remote.keys == null) return;
        // Example: num "105" sends the keys whose fkey is "1", "0" and "5", in that order, each
        // with its own frequency and pulse pattern.
        for (char digit : num.toCharArray()) {
            for (Object item : remote.keys) {
                // Each element of remote.keys is cast, so an element that is not a RemoteKey
                // throws ClassCastException.
                RemoteKey key = (RemoteKey) item;
                // The break stops at the first key whose fkey equals the digit, so a duplicate
                // digit key is never sent.
                if (String.valueOf(digit).equals(key.fkey)) {
                    IrUtil.instance.sendIr(key.fre, context, key.pulse);
                    break;
                }
            }
        }
    }

    /**
     * Puts the detail header into container: the programme's name, its channel and air time, and
     * a favourite box that adds it to the favourite programmes or takes it out.
     */
    public void addHeaderView(FrameLayout container, ChannelGroup.ProgramData2 program, DetailsContainerActivity activity) {
        if (container == null || program == null || activity == null) {
            return;
        }
        // The header is inflated without attaching it, and added only after removeAllViews has
        // dropped any earlier header.
        View header = activity.getLayoutInflater().inflate(R.layout.detail_header, container, false);
        ((TextView) header.findViewById(R.id.detail_header_name)).setText(program.name);
        // A missing start time shows only the channel name. A missing channel name also drops the
        // two spaces before the time.
        String time = program.startTime == null ? ""
                : ((SimpleDateFormat) DateUtil.minuteDateFormat.get()).format(program.startTime);
        ((TextView) header.findViewById(R.id.detail_header_channel)).setText(
                (program.channelName == null ? "" : program.channelName + "  ") + time);
        final CheckBox favorite = header.findViewById(R.id.detail_header_fav);
        // typeId and resId are copied into finals for the lambdas; they are the pair
        // QueryByNameTask and DeleteByNameTask look up by.
        final short typeId = program.typeId;
        final String resId = program.resId;
        KKTask<KeySpec> query = new KKTask<>(activity);
        query.producer = new QueryByNameTask(typeId, resId);
        query.consumer = found -> {
            // The listener comes after the state read, so showing it saves nothing.
            favorite.setChecked(found != null);
            // The listener is set once per query result. Each later tap starts its own save or
            // delete task, and the tasks run independently of one another.
            favorite.setOnCheckedChangeListener((button, checked) -> {
                KeySpec record = new KeySpec();
                // The favourite reuses KeySpec fields. flags holds the type, name holds the
                // resource id, and createdAt and updatedAt hold the start and end times in
                // milliseconds, with 0 when a time is absent.
                record.flags = typeId;
                record.name = resId;
                record.description = program.name;
                record.url = program.thumb;
                record.createdAt = program.startTime == null ? 0 : program.startTime.getTime();
                record.updatedAt = program.endTime == null ? 0 : program.endTime.getTime();
                KKTask<Object> change = new KKTask<>(activity);
                change.producer = checked ? new SaveRecordTask(record) : new DeleteByNameTask(typeId, resId);
                change.consumer = done -> EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
                change.startTask();
            });
        };
        query.startTask();
        // The header is shown before the query answers. Until then, the box shows its layout's
        // state and has no listener.
        container.removeAllViews();
        container.addView(header);
    }

    /**
     * Opens a programme's play address in the app that shows it; an empty address opens nothing.
     */
    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Uri.parse does not check the text. If no installed app handles the address,
            // startActivity throws ActivityNotFoundException.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

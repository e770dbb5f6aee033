/*
 * Adapter for a list of programme airings that mixes title rows with programme rows, built from
 * the public items list that callers replace. Each programme row shows channel, programme name, a
 * pay or HD badge and a start time, and how it looks depends on whether the airing is on a later
 * day, later today, or already started. Rows not yet started toggle a calendar reminder through
 * the controller when tapped, with the alarm icon's tag holding the state: null for none, 0 for
 * set. After each add or delete the alarm-refresh event type is handed to EventManager and the
 * list is rebound.
 */
package app.channels;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.data.ChannelGroup;
import app.util.callback.PostUiCallback;

import com.seldeno.app.MyApp;
import com.seldeno.app.activity.seltevex.PlayTimeListActivity;
import com.seldeno.app.model.control.CalendarReminderControl;
import com.seldeno.app.model.entity.Alarm;
import com.seldeno.app.utils.DateUtil;
import com.seldeno.app.utils.EventManager;
import com.zte.remotecontroller.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class PlayTimeListAdapter extends BaseAdapter {

    /**
     * The owning activity, used as the inflation context.
     */
    public final Context context;
    /**
     * Looks up, adds and deletes reminders for programmes.
     */
    public final CalendarReminderControl controller;
    /**
     * Callers assign this list; it starts as the shared empty list, and each entry becomes one
     * row.
     */
    public List<ProgramItem> items = Collections.emptyList();
    /**
     * Only whether this is null is read: with titles, later-day rows show just the clock time;
     * without them the date is shown too.
     */
    public final String[] titles;
    /**
     * Overwritten on every getView call, so it holds the day of the last row bound. If parsing
     * fails it is set to null.
     */
    public Date startDate = null;

    public PlayTimeListAdapter(String[] titles, PlayTimeListActivity playTimeListActivity, CalendarReminderControl calendarReminderControl) {
        this.controller = calendarReminderControl;
        this.context = playTimeListActivity;
        this.titles = titles;
    }

    /**
     * A row entry: a null program marks a title row showing title; otherwise the program fills a
     * programme row.
     */
    public static final class ProgramItem {
        public final String title;
        public final ChannelGroup.ProgramData2 program;

        public ProgramItem(ChannelGroup.ProgramData2 programData2, String title) {
            this.title = title;
            this.program = programData2;
        }
    }

    /**
     * Views of a programme row, stored as the row's tag so a recycled row skips the lookups.
     */
    public static final class ViewHolder {
        public ImageView hdIcon;
        public ImageView alarmIcon;
        public TextView channelName;
        public TextView time;
        public TextView programName;
    }


    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * Returns null rather than throwing for positions past the end.
     */
    @Override
    public final Object getItem(int i) {
        List<ProgramItem> list = items;
        if (i < list.size()) {
            return list.get(i);
        }
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }


    /**
     * Builds a title row or a programme row for position i, reusing srcView only when it carries a
     * ViewHolder tag.
     */
    @Override
    public final View getView(int i, View srcView, ViewGroup viewGroup) {
        ProgramItem programItem;
        View programItemView;
        if (i < items.size()) {
            programItem = items.get(i);
        } else {
            programItem = null;
        }
        ChannelGroup.ProgramData2 programData = programItem.program;
        if (programData == null) {
            // Title rows are inflated anew and get no tag, so when one comes back as srcView the
            // tag check below inflates a fresh programme row instead of reusing it.
            View titleView = LayoutInflater.from(context).inflate(R.layout.adapter_playtime_item_newtitle, null);
            ((TextView) titleView.findViewById(R.id.cn_playtime_item_title_text)).setText(programItem.title);
            return titleView;
        }
        // A holder is created on every call but is replaced by the tagged one when the row is
        // recycled.
        ViewHolder holder = new ViewHolder();
        if (srcView == null || srcView.getTag() == null) {
            programItemView = LayoutInflater.from(context).inflate(R.layout.adapter_playtime_ls_newitem, null);
            ViewHolder newHolder = holder;
            newHolder.channelName = (TextView) programItemView.findViewById(R.id.cn_playtime_item_channel_name);
            newHolder.time = (TextView) programItemView.findViewById(R.id.cn_playtime_item_time);
            newHolder.programName = (TextView) programItemView.findViewById(R.id.cn_playtime_item_program_name);
            newHolder.alarmIcon = (ImageView) programItemView.findViewById(R.id.cn_playtime_item_alarm);
            newHolder.hdIcon = (ImageView) programItemView.findViewById(R.id.cn_playtime_item_program_hd);
            programItemView.setTag(newHolder);
        } else {
            holder = (ViewHolder) srcView.getTag();
            programItemView = srcView;
        }
        holder.channelName.setText(programData.channelName);
        holder.programName.setText(programData.name);
        // The fee check comes first, so the pay icon wins over the HD icon when both flags are 1.
        if (programData.fee == 1) {
            holder.hdIcon.setImageResource(R.drawable.seltevex_pay);
            holder.hdIcon.setVisibility(View.VISIBLE);
        } else if (programData.ishd == 1) {
            holder.hdIcon.setImageResource(R.drawable.seltevex_hd);
            holder.hdIcon.setVisibility(View.VISIBLE);
        } else {
            holder.hdIcon.setVisibility(View.GONE);
        }
        // now is fixed once and used for the day and start checks; the countdown below reads the
        // clock again.
        Date now = new Date();
        String startText = programData.date + " " + programData.time;
        Date startTime = null;
        try {
            SimpleDateFormat minuteFormat = (SimpleDateFormat) DateUtil.minuteDateFormat.get();
            // A parse failure leaves startTime null, which the branch below treats as already
            // started.
            startTime = minuteFormat.parse(startText);
        } catch (ParseException e) {
        }
        // Only the date part is parsed, giving midnight of that day, so isFutureDay is true only
        // when that midnight is after now: today's date gives false even if the show starts later.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yy-MM-dd");
        try {
            startDate = dayFormat.parse(programData.date);
        } catch (ParseException e) {
            e.printStackTrace();
            startDate = null;
        }
        final boolean isFutureDay = startDate != null && startDate.after(now);

        // stays true only for programmes that have already started, which hides the alarm icon
        boolean hideAlarm = true;
        // Today or earlier: rows that have started show a fixed label and no tap action; rows
        // starting later today show a countdown or their start time.
        if (!isFutureDay) {
            if (startTime == null || !startTime.after(now)) {
                // Rows are recycled, so the listener must be cleared, or a tap would still act on
                // the programme previously bound here.
                programItemView.setOnClickListener(null);
                holder.time.setText(MyApp.instance.getResources().getString(R.string.text_playtimelistadapter));
            } else {
                String day = programData.date;
                String clock = programData.time;
                int nowSeconds = (int) (System.currentTimeMillis() / 1000);
                final StringBuilder stringBuilder = new StringBuilder();
                try {
                    SimpleDateFormat minuteFormat = (SimpleDateFormat) DateUtil.minuteDateFormat.get();
                    // Seconds from now until the start; both sides are whole seconds since the
                    // epoch cast to int.
                    int time = ((int) (minuteFormat.parse(day + " " + clock).getTime() / 1000)) - nowSeconds;
                    // Outside 0 to 1799 seconds the absolute date and time is shown; inside it,
                    // 600 seconds gives 10 minutes plus the minute and after texts, and 45 seconds
                    // gives 0 minutes, so only the now text.
                    if (time < 0 || time >= 1800) {
                        stringBuilder.append(day).append(" ").append(clock);
                    } else {
                        int minutes = (time % 3600) / 60;
                        if (minutes > 0) {
                            stringBuilder.append(minutes).append(MyApp.instance.getResources().getString(R.string.text_dateytil_minute));
                        }
                        stringBuilder.append(minutes > 0 ? MyApp.instance.getResources().getString(R.string.text_dateutil_after) : MyApp.instance.getResources().getString(R.string.text_dateutil_now));
                    }
                } catch (ParseException e) {
                    // If parsing fails here the builder stays empty and the time text is blank.
                    e.printStackTrace();
                }
                CharSequence timeText = stringBuilder;
                // A 16-character result, as the absolute date-and-time form can produce, is cut to
                // its characters from index 10 on; other lengths are kept whole.
                if (stringBuilder.length() == 16) {
                    timeText = stringBuilder.subSequence(10, stringBuilder.length());
                }
                final ViewHolder rowHolder = holder;
                holder.time.setText(timeText);
                // The reminder lookup sets both the icon and the tag that the tap handler reads as
                // the current state.
                if (controller.findReminder(programData) == null) {
                    rowHolder.alarmIcon.setImageResource(R.drawable.pc_remind_clock_outdate);
                    rowHolder.alarmIcon.setTag(null);
                } else {
                    rowHolder.alarmIcon.setImageResource(R.drawable.pc_remid_clock_normal);
                    rowHolder.alarmIcon.setTag(0);
                }
                final ProgramItem clickedItem = programItem;
                // Tapping anywhere on the row toggles the reminder; the icon is found from the
                // clicked view, which is the row itself.
                programItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.cn_playtime_item_alarm);
                        // A null tag means no reminder, so one is added with a permission request
                        // through the controller; otherwise the reminder the controller finds for
                        // this programme is deleted.
                        if (imageView.getTag() == null) {
                            controller.addReminderWithPermission(view.getContext(), "PlayTimeListAdapter", clickedItem.program, new PostUiCallback<Boolean>() {
                                @Override
                                public final void onPostUI(Boolean added) {
                                    Boolean isAdded = added;
                                    // The icon, tag and list change only when the add reports
                                    // success.
                                    if (isAdded.booleanValue()) {
                                        imageView.setImageResource(R.drawable.pc_remid_clock_normal);
                                        imageView.setTag(0);
                                        EventManager.addListener(EventManager.EventType.N_ALARM_UPDATE_REFRESH);
                                        // Rebinding lets every row re-read its reminder state from
                                        // the controller.
                                        PlayTimeListAdapter.this.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            // The row's context must be a LifecycleOwner, or this cast
                            // throws.
                            controller.deleteReminderAsync((LifecycleOwner) view.getContext(), controller.findReminder(clickedItem.program), new PostUiCallback<Alarm>() {
                                @Override
                                public final void onPostUI(Alarm alarm) {
                                    imageView.setImageResource(R.drawable.pc_remind_clock_outdate);
                                    imageView.setTag(null);
                                    EventManager.addListener(EventManager.EventType.N_ALARM_UPDATE_REFRESH);
                                    PlayTimeListAdapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
                // The airing has not started yet, so the alarm icon is shown.
                hideAlarm = false;
            }
        } else {
            // Later days: only the clock time when titles is set, otherwise the date without its
            // first five characters followed by the time; the date must be at least five
            // characters long.
            if (titles != null) {
                TextView timeView = holder.time;
                timeView.setText(programData.time);
            } else {
                TextView timeView = holder.time;
                timeView.setText(programData.date.substring(5) + " " + programData.time);
            }
            // Same reminder state and tap handling as the later-today branch above.
            if (controller.findReminder(programData) == null) {
                holder.alarmIcon.setImageResource(R.drawable.pc_remind_clock_outdate);
                holder.alarmIcon.setTag(null);
            } else {
                holder.alarmIcon.setImageResource(R.drawable.pc_remid_clock_normal);
                holder.alarmIcon.setTag(0);
            }
            final ProgramItem clickedItem = programItem;
            programItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    final ImageView imageView = (ImageView) view.findViewById(R.id.cn_playtime_item_alarm);
                    if (imageView.getTag() == null) {
                        controller.addReminderWithPermission(view.getContext(), "PlaytimeListAdapter", clickedItem.program, new PostUiCallback<Boolean>() {
                            @Override
                            public final void onPostUI(Boolean added) {
                                if (added.booleanValue()) {
                                    imageView.setImageResource(R.drawable.pc_remid_clock_normal);
                                    imageView.setTag(0);
                                    EventManager.addListener(EventManager.EventType.N_ALARM_UPDATE_REFRESH);
                                    PlayTimeListAdapter.this.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        // The row's context must be a LifecycleOwner, or this cast throws.
                        controller.deleteReminderAsync((LifecycleOwner) view.getContext(), controller.findReminder(clickedItem.program), new PostUiCallback<Alarm>() {
                            @Override
                            public final void onPostUI(Alarm alarm) {
                                imageView.setImageResource(R.drawable.pc_remind_clock_outdate);
                                imageView.setTag(null);
                                EventManager.addListener(EventManager.EventType.N_ALARM_UPDATE_REFRESH);
                                PlayTimeListAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
            hideAlarm = false;
        }
        // INVISIBLE keeps the icon's space, so started rows line up with the others.
        holder.alarmIcon.setVisibility(hideAlarm ? View.INVISIBLE : View.VISIBLE);
        Pair.create(hideAlarm, programItem);
        return programItemView;
    }
}

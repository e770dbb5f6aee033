/*
 * Binds one day of a channel's program guide, one row per program, and styles each row as playing,
 * upcoming or past. Row text is read from channelEpg.epgList by index, while the item passed in
 * goes to the detail click listener, so the adapter's items and epgList must line up. todayDate
 * and selectedDate must be set before binding; the channel fields, dateText and playUrl are read
 * later by the click listeners.
 */
package app.channels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldeno.app.MyApp;
import com.seldeno.app.data.ChannelEpg;
import com.zte.remotecontroller.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.adapter.BaseViewHolder;
import app.adapter.BeanAdapter;

public final class EpgAdapter extends BeanAdapter {

    /**
     * Its epgList is indexed by the bind position for each program's time and name and for the
     * next program's start.
     */
    public ChannelEpg channelEpg;
    /**
     * Date prefix joined with a program's start time when EpgItemClickListener parses it.
     */
    public String dateText;
    public int selectedIndex = -1;
    /**
     * channelType, channelId and channelCode are copied into the program details on a row click.
     */
    public short channelType;
    public int channelId;
    public String channelCode;
    /**
     * Opened by the play icon of every row.
     */
    public String playUrl;
    public String selectedDate;
    public String todayDate;

    @Override
    public final BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new EpgViewHolder(inflate(parent, R.layout.adapter_epg_single_item));
    }

    @Override
    public final void bindView(ViewGroup parent, View view, Object item, BaseViewHolder holder, int index) {
        ChannelEpg.PG program = (ChannelEpg.PG) item;
        EpgViewHolder epgViewHolder = (EpgViewHolder) holder;
        epgViewHolder.itemLayout.setOnClickListener(new EpgItemClickListener(this, program));
        // compares the dates first; on the same day it then holds the comparison of the current time with the start time
        int compare = this.todayDate.compareTo(this.selectedDate);
        boolean playing = false;
        if (compare == 0) {
            // HH:mm is zero-padded and fixed width, so comparing the strings orders times as a
            // clock does.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String currentPlayTime = sdf.format(new Date());
            compare = currentPlayTime.compareTo(this.channelEpg.epgList.get(index).time);
            if (compare == 0) {
                //正在播放
                playing = true;
            } else if (compare > 0) {
                // Example: at 20:15 a program starting 20:00 plays when the next starts at 21:00,
                // since 20:15 < 21:00; one starting 19:00 with the next at 20:00 does not and
                // stays past. The last program, where next equals the list size, counts as playing
                // from its start to the end of the list.
                int next = index + 1;
                if (next <= this.channelEpg.epgList.size() && (next == this.channelEpg.epgList.size() || currentPlayTime.compareTo(this.channelEpg.epgList.get(next).time) < 0)) {
                    playing = true;
                }
            }
        }
        epgViewHolder.nameText.setText(this.channelEpg.epgList.get(index).name);
        epgViewHolder.playingText.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
        if (playing) {
            epgViewHolder.timeText.setTextColor(MyApp.instance.getResources().getColor(R.color.channel_form_play_color));
            epgViewHolder.nameText.setTextColor(MyApp.instance.getResources().getColor(R.color.channel_form_play_color));
            epgViewHolder.playIcon.setVisibility(View.VISIBLE);
            epgViewHolder.alarmIcon.setVisibility(View.GONE);
        } else {
            // compare < 0 means the start is still ahead or the selected day is later than today:
            // normal colour and alarm icon. Otherwise the program is over: out colour and no
            // icons.
            if (compare < 0) {
                epgViewHolder.timeText.setTextColor(MyApp.instance.getResources().getColor(R.color.channel_form_normal_color));
                epgViewHolder.nameText.setTextColor(MyApp.instance.getResources().getColor(R.color.channel_form_normal_color));
                epgViewHolder.playIcon.setVisibility(View.GONE);
                epgViewHolder.alarmIcon.setVisibility(View.VISIBLE);
            } else {
                epgViewHolder.timeText.setTextColor(MyApp.instance.getResources().getColor(R.color.channel_form_out_color));
                epgViewHolder.nameText.setTextColor(MyApp.instance.getResources().getColor(R.color.channel_form_out_color));
                epgViewHolder.playIcon.setVisibility(View.GONE);
                epgViewHolder.alarmIcon.setVisibility(View.GONE);
            }

        }
        epgViewHolder.timeText.setText(this.channelEpg.epgList.get(index).time);
        // Every row's play icon opens the same adapter-wide playUrl.
        epgViewHolder.playIcon.setOnClickListener(new EpgLinkClickListener(this));
    }

    /**
     * Caches the row's views once per holder; being static, it holds no reference to the adapter.
     */
    public static final class EpgViewHolder extends BaseViewHolder {

        public final RelativeLayout itemLayout;
        public final TextView timeText;
        public final TextView nameText;
        public final ImageView alarmIcon;
        public final View playIcon;
        public final TextView playingText;

        public EpgViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.adapter_epg_single_item_layout);
            timeText = view.findViewById(R.id.adapter_epg_single_channel_time);
            nameText = view.findViewById(R.id.adapter_epg_single_channel_name);
            alarmIcon = view.findViewById(R.id.adapter_epg_single_channel_alarm);
            playIcon = view.findViewById(R.id.play_tv);
            playingText = view.findViewById(R.id.tv_is_playing);
        }

    }
}

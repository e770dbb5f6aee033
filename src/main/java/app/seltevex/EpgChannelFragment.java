/*
 * Shows one channel's program guide for a single day in a list. View setup reads the channel from
 * the arguments and stores today's date, the HD flag, the id and the country in the adapter.
 * onContentReady rebinds an adapter that already has items; otherwise it starts EpgLoadTask. That
 * task fetches the guide on a background thread, then fills the adapter on the main thread and
 * scrolls near the program now on air. Only one task is tracked, and starting a new one cancels
 * the previous one.
 */
package app.seltevex;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.channels.EpgAdapter;
import app.remote.LayoutFragment;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.ISyncRequest;
import com.seldeno.app.data.ChannelEpg;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EpgChannelFragment extends LayoutFragment {
  public static final int DEFAULT_VALUE = 0;

  public String date;

  public int channelId;
  public String channelNumber;
  public short isHd;
  public int channelIndex;
  public String countryId;
  public MyListView channelList;

  public View progressBar;
  public final EpgAdapter guideAdapter = new EpgAdapter();
  public EpgLoadTask loadTask;
  public int weekday;

  @Override
  public final int getLayoutId() {
    return R.layout.layout_epg_channel_list;
  }

  @Override
  public final void onRootViewCreated(View view) {
    channelList = (MyListView) view.findViewById(R.id.adapter_epg_channel_datalist);
    progressBar = view.findViewById(R.id.adapter_epg_channel_progressbar);
    Bundle bundle = getArguments();
    // The value is -1 when the argument has no cid key.
    channelId = bundle.getInt("cid", -1);
    countryId = bundle.getString("ctryid");
    channelNumber = bundle.getString("chnum");
    // getShort yields 0 when the isHd key is missing.
    isHd = bundle.getShort("isHd");
    channelIndex = bundle.getInt("index");
    Date currentDate = new Date();
    // Same "yyyy-MM-dd" form as selectedDate, because onPostExecute compares the two with equals.
    date = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(currentDate);
    // Monday = 1 ... Sunday = 7
    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    // Example: Sunday is DAY_OF_WEEK 1, so 1 - 1 = 0, which becomes 7; Monday is 2, which becomes
    // 1.
    this.weekday = dayOfWeek == 0 ? 7 : dayOfWeek;
    EpgAdapter adapter = guideAdapter;
    adapter.todayDate = date;
    adapter.channelType = isHd;
    adapter.channelId = channelId;
    adapter.channelCode = countryId;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    getArguments().getInt("index");
  }

  @Override
  public final void onContentReady(FragmentActivity host) {
    EpgAdapter adapter = guideAdapter;
    // An empty adapter means no guide has been loaded yet; otherwise the list is just rebound and
    // shown without fetching again.
    if (adapter == null || adapter.getItemCount() == 0) {
      EpgLoadTask epgLoadTask = loadTask;
      if (epgLoadTask != null) {
        epgLoadTask.cancel(true);
      }
      // The day offset is today's weekday plus this page's index; for example, Wednesday (3) with
      // index 2 requests offset 5.
      loadTask = new EpgLoadTask(weekday + channelIndex);
      loadTask.execute();
    } else {
      channelList.setAdapter(adapter);
      progressBar.setVisibility(View.GONE);
      channelList.setVisibility(View.VISIBLE);
    }
  }

  public final class EpgLoadTask extends AsyncTask<Void, Object, Object> {
    /**
     * This offset is passed as the day argument of the guide request in doInBackground.
     */
    public int dayOffset = 0;

    public EpgLoadTask(int offset) {
      dayOffset = offset;
    }

    @Override
    public final void onPreExecute() {
      progressBar.setVisibility(View.VISIBLE);
      progressBar.bringToFront();
    }

    @Override
    public final Object doInBackground(Void... voids) {
      ISyncRequest<ChannelEpg> request = new ISyncRequest<>();
      // The request object is filled by the call and read back with getData, so a null result is
      // possible and is handled in onPostExecute.
      KookongSDK.getProgramGuide(channelId, countryId, dayOffset, request);
      return request.getData();
    }

    @Override
    public final void onPostExecute(Object object) {
      ChannelEpg data = (ChannelEpg) object;
      progressBar.setVisibility(View.GONE);
      channelList.setVisibility(View.VISIBLE);
      if (data != null) {
        EpgAdapter adapter = guideAdapter;
        adapter.channelEpg = data;
        // Keeps only the text before the first space of the guide's date, so it can be compared
        // with todayDate.
        adapter.selectedDate = data.date.split(" ")[0];
        adapter.dateText = adapter.selectedDate;
        adapter.replaceAll(data.epgList);
        System.currentTimeMillis();
        channelList.setAdapter(adapter);
        ChannelEpg epg = adapter.channelEpg;
        if (epg != null && epg.epgList != null) {
          Date now = new Date();
          // On today's guide, select the program that is currently on air
          if (adapter.todayDate.equals(adapter.selectedDate)) {
            String time = new SimpleDateFormat("HH:mm").format(now);
            for (int i = 0; i < adapter.channelEpg.epgList.size(); i++) {
              // Times are compared as text, which orders correctly when entries use the same
              // zero-padded "HH:mm" form. At 20:15 with entries 19:30 and 20:30, index 0 is
              // chosen, because 20:15 >= 19:30 and 20:15 < 20:30. The last entry is chosen once
              // the current time reaches its start.
              if (time.compareTo(adapter.channelEpg.epgList.get(i).time) >= 0) {
                int next = i + 1;
                if (next <= adapter.channelEpg.epgList.size()
                    && (next == adapter.channelEpg.epgList.size()
                        || time.compareTo(adapter.channelEpg.epgList.get(next).time) < 0)) {
                  adapter.selectedIndex = i;
                }
              }
            }
          }
        }
        // Scrolls so up to three entries sit above the selected program; with an index of 2 or
        // less, the list stays at its top.
        int total = adapter.selectedIndex;
        if (total > 2) {
          channelList.setSelection(total - 3);
        }
      }
    }
  }
}

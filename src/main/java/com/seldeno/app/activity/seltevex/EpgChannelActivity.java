/*
 * Shows one channel's program guide as day pages and lets the user toggle the channel as a
 * favorite. launch packs the channel fields into intent extras, and onCreate reads them back
 * before the layout is set. bindViews builds the pager, labels the tabs by weekday starting today
 * and runs an asynchronous lookup for the favorite state. Each KKTask pairs a producer task with a
 * PostUiCallback that stores the new isFavorite value and calls invalidateOptionsMenu, which makes
 * onCreateOptionsMenu pick the matching icon.
 */
package com.seldeno.app.activity.seltevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seldeno.app.model.control.DeleteByKeyTask;
import com.seldeno.app.model.control.DeleteChannelTask;
import com.seldeno.app.model.control.QueryByKeyTask;
import com.seldeno.app.model.entity.DeviceInfo;
import com.seldeno.app.utils.EventManager;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import app.alvobex.ChannelPagerAdapter;
import base.BaseActivity;
import app.util.callback.PostUiCallback;

import java.util.Calendar;
import java.util.Date;

public class EpgChannelActivity extends BaseActivity {
    public int channelId;
    /**
     * Replaced in onCreate by the countryCode extra, which is null if the extra was not supplied.
     */
    public String countryCode = " ";
    public String channelName;
    public String channelNum;
    public String hdFlag;
    public String[] weekNames;
    public ViewPager2 pager;
    public TabLayout tabLayout;
    public boolean isFavorite;
    public MenuItem favMenuItem;

    /**
     * Index of the pager page shown first.
     */
    public static final int DEFAULT_VALUE = 0;

    public static void launch(Context context,
                              int channelId, String countryCode,
                              String channelName, String channelNum,
                              String isHd) {

        Intent it = new Intent(context, EpgChannelActivity.class);
        it.putExtra("channelId", channelId);
        it.putExtra("countryCode", countryCode);
        it.putExtra("channelName", channelName);
        it.putExtra("channelNum", channelNum);
        it.putExtra("isHd", isHd);
        context.startActivity(it);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindViews() {
        tabLayout = findViewById(R.id.activity_epg_channel_rg);
        pager = findViewById(R.id.activity_epg_channel_pager);
        // Keeps one page on each side of the current one built.
        pager.setOffscreenPageLimit(1);

        // set pager
        pager.setAdapter(new ChannelPagerAdapter(
                this, channelId, countryCode, channelNum, Short.parseShort(hdFlag)));
        pager.setCurrentItem(DEFAULT_VALUE);

        Calendar c = Calendar.getInstance();
        Date now = new Date();
        c.setTime(now);
        // 1 = Monday ... 7 = Sunday
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 gives Monday 1 to
        // Saturday 6 and Sunday 0, which is remapped to 7.
        if (dayOfWeek == 0) dayOfWeek = 7;
        int finalDayOfWeek = dayOfWeek;

        // set tab text
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> {
            // Page 0 gets today's name: on a Wednesday (3), page 0 reads weekNames[2] and page 2
            // reads weekNames[4], so the array needs at least dayOfWeek + page count - 1 entries.
            tab.setText(weekNames[finalDayOfWeek + position - 1]);
        }).attach();

        int hdValue = Integer.parseInt(this.hdFlag);
        PostUiCallback cb = new PostUiCallback() {
            @Override
            public void onPostUI(Object obj) {
                DeviceInfo deviceInfo = (DeviceInfo)obj;
                // The channel counts as a favorite exactly when the lookup returns a DeviceInfo.
                isFavorite = deviceInfo != null;
                invalidateOptionsMenu();
            }
        };
        KKTask task = new KKTask<>(this);
        task.producer = new QueryByKeyTask(
                this.channelId, hdValue, countryCode
        );
        task.consumer = cb;
        task.startTask();
    }

    @Override
    public void setListeners() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.epg_actionbar_fav) {
            // The click toggles on the current state: a favorite is removed by key, and otherwise
            // a new record is submitted.
            if (isFavorite) {
                // click action == FALSE
                int hdValue = Integer.parseInt(this.hdFlag);
                PostUiCallback cb = new PostUiCallback() {
                    @Override
                    public void onPostUI(Object obj) {
                        DeviceInfo deviceInfo = (DeviceInfo)obj;
                        isFavorite = false;
                        invalidateOptionsMenu();
                        // REFRESH_SELTEVEX is passed to EventManager after each change so the TV
                        // wall can update.
                        EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
                    }
                };
                KKTask task = new KKTask<>(this);
                task.producer = new DeleteByKeyTask(
                        this.channelId, hdValue, countryCode
                );
                task.consumer = cb;
                task.startTask();
            } else {
                // click action == TRUE
                DeviceInfo info = new DeviceInfo();
                // The channel fields are stored in DeviceInfo slots: the id in version, the name
                // in path, the country code in title and the HD flag in size.
                info.version = this.channelId;
                info.hash = null;
                info.path = channelName;
                info.title = this.countryCode;
                info.size = Integer.parseInt(this.hdFlag);
                PostUiCallback cb = new PostUiCallback() {
                    @Override
                    public void onPostUI(Object obj) {
                        DeviceInfo deviceInfo = (DeviceInfo)obj;
                        isFavorite = true;
                        invalidateOptionsMenu();
                        EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
                    }
                };
                KKTask task = new KKTask<>(this);
                task.producer = new DeleteChannelTask(info);
                task.consumer = cb;
                task.startTask();
            }
        }
        // Always returns the superclass result, including for the favorite item.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // channelId defaults to 0 when the extra is absent; the string extras default to null.
        this.channelId = getIntent().getIntExtra("channelId", 0);
        this.countryCode = getIntent().getStringExtra("countryCode");
        this.channelName = getIntent().getStringExtra("channelName");
        this.channelNum = getIntent().getStringExtra("channelNum");
        this.hdFlag = getIntent().getStringExtra("isHd");
        this.weekNames = getResources().getStringArray(R.array.weeks_name_list);

        setContentView(R.layout.activity_epg_single_channel);
        setTitle(channelName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_epg, menu);
        this.favMenuItem = menu.findItem(R.id.epg_actionbar_fav);
        // Runs again after each invalidateOptionsMenu, so the icon follows isFavorite.
        this.favMenuItem.setIcon(isFavorite
                ? R.drawable.collect_channel_pressed
                : R.drawable.collect_channel_normal);

        return super.onCreateOptionsMenu(menu);
    }

}

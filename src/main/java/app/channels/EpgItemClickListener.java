/*
 * Opens the detail screen for one guide program. A click copies the program's name, type and
 * resource ids plus the adapter's channel type, id and code into a ChannelGroup.ProgramData2,
 * parses start and end times with DateUtil.minuteDateFormat, and passes the result with the value
 * 2 to SelteVexDetailLauncher.openProgramDetails.
 */
package app.channels;

import android.view.View;

import com.seldeno.app.data.ChannelEpg;
import com.seldeno.app.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.data.ChannelGroup;
import app.ui.menu.SelteVexDetailLauncher;

public final class EpgItemClickListener implements View.OnClickListener {

    public final EpgAdapter adapter;
    public final ChannelEpg.PG program;

    @Override
    public final void onClick(View v) {
        ChannelGroup.ProgramData2 pd = new ChannelGroup.ProgramData2();
        pd.name = program.name;
        pd.typeId = program.typeId;
        pd.resId = program.resId;
        pd.ishd = adapter.channelType;
        pd.cid = adapter.channelId;
        pd.ctry = adapter.channelCode;
        Date startTime = null;
        try {
            // The start date comes from the adapter's dateText while the end date comes from the
            // program's own edate, so a program running past midnight can end on a later day.
            startTime = ((SimpleDateFormat) DateUtil.minuteDateFormat.get()).parse(adapter.dateText + " " + program.time);
        } catch (ParseException e) {}
        pd.startTime = startTime;
        Date endTime = null;
        try {
            endTime = ((SimpleDateFormat) DateUtil.minuteDateFormat.get()).parse(program.edate + " " + program.etime);
        } catch (ParseException e) {}
        pd.endTime = endTime;

        SelteVexDetailLauncher.openProgramDetails(pd, v.getContext(), 2);
    }

    public EpgItemClickListener(EpgAdapter adapter, ChannelEpg.PG program) {
        this.adapter = adapter;
        this.program = program;
    }
}

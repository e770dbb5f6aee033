/*
 * Abstract base for program detail screens built on LayoutFragment. Subclasses supply the program
 * type id and handle stills and count results, while the shared play-time lookup lives here.
 * Subclasses assign the three public views and the callback classes read them, so they must be set
 * before any request result arrives. loadPlayTimes sends the program id and type to
 * KookongSDK.searchProgram and shows or hides playTimeView from the reply.
 */
package app.detail;

import android.view.View;

import app.remote.LayoutFragment;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.PlayingTimeData;
import com.seldeno.app.data.StillsData;

import java.util.ArrayList;

import app.data.ChannelGroup;
import app.data.ProgramParser;

public abstract class BaseDetailFragment extends LayoutFragment {
    public View playTimeView;
    public View episodeView;
    public View stillsView;

    public abstract void onStillsLoaded(StillsData stillsData);
    public abstract void onCountLoaded(ObjectCounter counter);
    /**
     * Type id sent with the program id to searchProgram; DramaDetailFragment returns 11.
     */
    public abstract int getProgramTypeId();

    // Shows the play time section only when the program has any schedule
    public final void loadPlayTimes(String programId) {
        KookongSDK.searchProgram(programId, this.getProgramTypeId(), new IRequestResult() {
            @Override
            public final void onSuccess(String message, Object result) {
                // The result is cast to PlayingTimeData, its tvs are parsed into a fresh
                // ChannelGroup, and that group's programs list decides visibility.
                PlayingTimeData playingTimeData = (PlayingTimeData) result;
                ChannelGroup groupData = new ChannelGroup();
                ProgramParser.parse(playingTimeData.tvs, groupData, true);
                ArrayList<ChannelGroup.ProgramData2> programList = groupData.programs;
                // A null or empty list gives 0 and hides the section; one or more entries show it.
                int visible = programList != null && programList.size() > 0 ? 1 : 0;
                BaseDetailFragment.this.playTimeView.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public final void onFail(Integer code, String message) {
                // A failed lookup hides the section too, so it never shows without a schedule.
                BaseDetailFragment.this.playTimeView.setVisibility(View.GONE);
            }
        });
    }
}

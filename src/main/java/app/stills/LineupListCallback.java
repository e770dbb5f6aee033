/*
 * Serves two callbacks for the lineup change screen. onSuccess rebuilds lineupGroup with one radio
 * row per returned lineup, puts thin divider views between the rows, and checks the row whose
 * lineup id equals the saved settings' lineupId. onPostUI finishes the activity whatever result it
 * gets. onFail does nothing, so a failed request leaves the existing rows on screen.
 */
package app.stills;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.MyApp;
import com.seldeno.app.activity.seltevex.LineupChangeActivity;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

import java.util.List;

public final class LineupListCallback implements IRequestResult, app.util.callback.PostUiCallback {
    public final LineupChangeActivity activity;

    public LineupListCallback(LineupChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostUI(Object result) {
        LineupData data = (LineupData) result;
        activity.finish();
    }

    @Override
    public void onSuccess(String id, Object response) {
        List<LineupList.Lineup> lineupList = ((LineupList) response).lineupList;
        int initialValue = LineupChangeActivity.INITIAL_VALUE;
        LineupChangeActivity changeActivity = activity;
        // A null or empty list keeps the previous rows instead of clearing them.
        if (lineupList != null && !lineupList.isEmpty()) {
            changeActivity.lineupGroup.removeAllViews();
            // Both layout param objects are built once and shared. Every row is 50dp tall and full
            // width. Every divider is full width, with its height taken from heightRatio at 0.7.
            LinearLayout.LayoutParams radioLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ActivityStarter.dpToPx(50));
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ActivityStarter.heightRatio(MyApp.instance, 0.7F));
            for (int i = 0; i < lineupList.size(); i++) {
                LineupList.Lineup lineup = lineupList.get(i);
                int rightPadding = ActivityStarter.dpToPx(20);
                RadioButton lineupRadio = new RadioButton(changeActivity);
                // The standard radio circle is hidden with a transparent button drawable, and the
                // check mark is drawn at the right end as a compound drawable.
                lineupRadio.setButtonDrawable(android.R.color.transparent);
                lineupRadio.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_green_checkbox_noframe, 0);
                lineupRadio.setBackgroundResource(R.drawable.common_list_click_bg);
                lineupRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                lineupRadio.setTextColor(0xff222222);
                lineupRadio.setText(lineup.lname);
                // The lineup id becomes the view id and the Lineup object is stored as the tag, so
                // the checked row can be mapped back to its lineup.
                lineupRadio.setId(lineup.lid);
                lineupRadio.setTag(lineup);
                lineupRadio.setPadding(0, 0, rightPadding, 0);
                // This call replaces the padding set just above, leaving 27dp on the left and 20dp
                // on the right.
                lineupRadio.setPadding(ActivityStarter.dpToPx(27), 0, ActivityStarter.dpToPx(20), 0);
                lineupRadio.setOnClickListener(new EmptyClickListener());
                changeActivity.lineupGroup.addView(lineupRadio, radioLayoutParams);
                // Dividers go only between rows, so 3 lineups give 2 dividers and a single lineup
                // gives none.
                if (i < lineupList.size() - 1) {
                    View line = new View(changeActivity);
                    line.setBackgroundColor(0xffe6e6e6);
                    // addView attaches the shared lineLayoutParams to the divider, so setting
                    // margins on the divider's params changes that one object and gives every
                    // divider the same 27dp left inset.
                    changeActivity.lineupGroup.addView(line, lineLayoutParams);
                    ((ViewGroup.MarginLayoutParams) line.getLayoutParams()).setMargins(ActivityStarter.dpToPx(27), 0, 0, 0);
                }
                // Only a row whose lineup id matches the saved one starts checked; if none
                // matches, no row is checked.
                if (changeActivity.settings.channelNumber.lineupId == lineup.lid) {
                    lineupRadio.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onFail(Integer id, String message) {
    }
}

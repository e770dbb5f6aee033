/*
 * When an episode tab is checked, this bolds that tab and sets every other child to normal weight.
 * It then moves the pager to the page number stored in the tab's tag.
 */
package app.stills;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.seldeno.app.activity.seltevex.DramaEpiContainerActivity;

public final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DramaEpiContainerActivity activity;

    public TabCheckedListener(DramaEpiContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radio = (RadioButton) group.findViewById(checkedId);
        if (radio != null) {
            DramaEpiContainerActivity activity = this.activity;
            int len = activity.episodeRadioGroup.getChildCount();
            // The checked id is compared with child positions, so bolding only works when the view
            // ids are 0 to len-1 and match the positions. When the id is len or more, the
            // typefaces stay as they are, but the page still changes.
            if (checkedId < len) {
                int i = 0;
                while (i < len) {
                    ((RadioButton) activity.episodeRadioGroup.getChildAt(i)).setTypeface(i == checkedId ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                    i++;
                }
            }
            // The tag must be an Integer; a null or other tag fails at this unboxing cast.
            int page = (Integer) radio.getTag();
            activity.pager.setCurrentItem(page);
        }
    }
}

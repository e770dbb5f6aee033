/*
 * Places each returned key spec into a target channel group. If a program with the same resource
 * id and type already exists anywhere in the channel state, that object is added; otherwise a new
 * program item is built from the spec's fields. Once all specs are placed, the program page's
 * category list is redrawn once from the full channel state. The target group is changed in place,
 * while the state's group list is only searched and then passed on for display.
 */
package app.seltevex;

import com.seldeno.app.model.entity.KeySpec;

import java.util.Date;
import java.util.List;

import app.util.callback.PostUiCallback;
import app.data.ChannelGroup;
import app.data.ChannelState;

public final class LineupMergeCallback implements PostUiCallback {
    public final ProgramCategoryObserver holder;
    public final ChannelGroup group;
    public final ChannelState groups;

    @Override
    public void onPostUI(Object result) {
        List<KeySpec> response = (List<KeySpec>) result;
        for (int i = 0; i < response.size(); ++i) {
            final KeySpec responseItem = response.get(i);
            short localData = responseItem.flags;
            final String localName = responseItem.name;
            // After the search, this is non-null only if the labelled break fired; it is reset
            // after each group without a match, so the last item checked is never taken as a
            // match.
            ChannelGroup.ProgramData2 existingItem = null;
            // Look for an already known program with the same type and resource id.
            search:
            for (int j = 0; j < groups.groups.size(); ++j) {
                final ChannelGroup localGroup = groups.groups.get(j);
                for (int k = 0; k < localGroup.programs.size(); ++k) {
                    existingItem = localGroup.programs.get(k);
                    // Breaking out of both loops keeps the first match in group order.
                    if (localName.equals(existingItem.resId) && existingItem.typeId == localData) break search;
                }
                existingItem = null;
            }
            if (existingItem != null) {
                // The existing object is added as is, not copied, so the same item can end up in
                // more than one group.
                group.programs.add(existingItem);
            } else {
                final ChannelGroup.ProgramData2 programData2 = new ChannelGroup.ProgramData2();
                programData2.name = responseItem.description;
                // The start and end times are stored as epoch milliseconds.
                programData2.startTime = new Date(responseItem.createdAt);
                programData2.endTime = new Date(responseItem.updatedAt);
                programData2.typeId = responseItem.flags;
                programData2.resId = responseItem.name;
                programData2.thumb = responseItem.url;
                group.programs.add(programData2);
            }
        }
        ProgramPageFragment fragment = LineupMergeCallback.this.holder.fragment;
        ChannelState channelState = LineupMergeCallback.this.groups;
        // Runs after the whole response is placed, so the categories are redrawn once rather than
        // once per item.
        ProgramPageFragment.showCategories(fragment, fragment.categoryAdapter, channelState.groups, true);
    }

    public LineupMergeCallback(
        ProgramCategoryObserver loader,
        ChannelGroup channelGroup, ChannelState channelState) {
        holder = loader;
        group = channelGroup;
        groups = channelState;
    }
}

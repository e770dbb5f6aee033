/*
 * Turns a program-guide response into channel groups for the UI. Each category becomes a
 * ChannelGroup. Each listed program is copied into a ProgramData2 and takes its logo, hidden,
 * favorite, channel name and number from the entry the global channel index holds for the same
 * cid, HD flag and country. Programs sharing a name within a category merge under the first one.
 * The groups are then sorted, the global index is rebuilt from the new data, and the result is
 * published.
 */
package app.remote.test;

import android.util.Log;

import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.model.legacy.api.data.UIProgramData;
import com.seldeno.app.data.ProgramData;
import app.data.ChannelGroup;
import app.data.ChannelGroup.ProgramData2;
import app.data.ChannelKey;
import app.data.ChannelState;
import state.AppState;
import state.ChannelIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ProgramGuideResultCallback implements IRequestResult {
    public final ChannelProgramViewModel viewModel;

    public ProgramGuideResultCallback(ChannelProgramViewModel chanProgramVM) {
        this.viewModel = chanProgramVM;
    }

    @Override
    public void onFail(Integer errorCode, String errorTitle) {
        viewModel.errorLive.setValue(errorTitle);
    }

    @Override
    public void onSuccess(String requestParams, Object result) {
        // The result must be a UIProgramData; any other type makes this cast throw.
        UIProgramData uiProgram = (UIProgramData) result;
        ChannelState channelState = new ChannelState();
        List<UIProgramData.CatItemData> items = uiProgram.getCatItemDatas();
        ArrayList<ChannelGroup> channelGroups = new ArrayList<>();
        // Keyed by program name sn within one category; it is cleared for each category.
        HashMap<String, ProgramData2> nameMap = new HashMap();
        for (int a = 0; a < items.size(); a++) {
            UIProgramData.CatItemData cat = items.get(a);
            ChannelGroup catItem = new ChannelGroup();
            catItem.name = cat.getCatTitle();
            // Because the map is cleared for each category, the same name in two categories gives
            // two visible entries, one in each.
            nameMap.clear();

            for (int b = 0; b < cat.getProgramItemLists().size(); ++b) {
                UIProgramData.ProgramItem item = cat.getProgramItemLists().get(b);
                for (int k = 0; k < item.getSingleDataList().size(); k++) {
                    ProgramData.PairProgram p = item.getSingleDataList().get(k);

                    // This lookup reads the previous response's entries, so it must run before the
                    // index is cleared further down.
                    ChannelGroup.ProgramData2 oldData = AppState.channelIndex.find(p.cid, p.ishd, p.ctry);
                    ProgramData2 programData = new ProgramData2();
                    programData.cdate = p.cdate;
                    programData.cedate = p.cedate;
                    programData.ndate = p.ndate;
                    programData.ishd = p.ishd;
                    programData.cid = p.cid;
                    programData.typeId = p.typeId;
                    programData.resId = p.resId;
                    programData.sn = p.sn;
                    programData.name = p.sn;
                    programData.startTime = p.cdate;
                    programData.endTime = p.cedate;
                    programData.thumb = p.thumb;
                    programData.nn = p.nn;
                    programData.epi = p.epi;
                    programData.weight = p.weight;
                    programData.ctry = p.ctry;
                    // Without a previous entry, these fields keep the defaults of a new
                    // ProgramData2.
                    if (oldData != null) {
                        programData.logoUrl = oldData.logoUrl;
                        programData.hidden = oldData.hidden;
                        programData.favorite = oldData.favorite;
                        programData.channelName = oldData.channelName;
                        programData.channelNum = oldData.channelNum;
                    }
                    // The first program with a name becomes the visible entry in this category.
                    // Later ones of the same category hang off it in sameNamePrograms.
                    if (!nameMap.containsKey(p.sn)) {
                        nameMap.put(p.sn, programData);
                        catItem.programs.add(programData);
                    } else {
                        // Three programs with the same name in one category give one visible entry
                        // with two programs in its sameNamePrograms.
                        ProgramData2 adjuPro = nameMap.get(p.sn);
                        if (adjuPro.sameNamePrograms == null) {
                            adjuPro.sameNamePrograms = new ArrayList<>();
                        }
                        adjuPro.sameNamePrograms.add(programData);
                        Log.d("tvwalltest", "ui2epg: " + nameMap.get(p.sn).toString());
                    }
                }
            }
            channelGroups.add(catItem);
        }
        channelState.groups = channelGroups;

        for (int a = 0; a < channelState.groups.size(); ++a) {
            // Only the visible entries are sorted; merged programs keep the order they arrived in.
            Collections.sort(channelState.groups.get(a).programs, new ChannelPriorityComparator());
        }
        long curentTime = System.currentTimeMillis();
        // rebuild the channel lookup, including the programs merged under the same name
        ChannelIndex index = AppState.channelIndex;
        // After clearing, the index holds only the channels of this response, including the merged
        // ones; when two entries share a key, the one put later wins.
        index.programMap.clear();
        for (ChannelGroup group : channelState.groups) {
            for (ProgramData2 program : group.programs) {
                // The key combines channel id, HD flag and country, the same triple that find uses
                // above, so the next response can match these entries.
                index.programMap.put(new ChannelKey(program.cid, program.ishd, program.ctry), program);
                ArrayList<ProgramData2> sameName = program.sameNamePrograms;
                if (sameName != null) {
                    for (ProgramData2 other : sameName) {
                        index.programMap.put(new ChannelKey(other.cid, other.ishd, other.ctry), other);
                    }
                }
            }
        }
        // LiveData.setValue must run on the main thread, so this callback is expected to run
        // there.
        viewModel.channelLive.setValue(channelState);
    }
}

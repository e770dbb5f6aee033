/*
 * Recycler adapter for search results with two sections, matching channels and found programme
 * airings, each led by a title row. Every entry is an IndexedValue whose index is reported as the
 * view type: 0 for programmes, 1 for channels, 2 for title rows. The two section adapters' item
 * lists are kept the same length as this adapter's items and aligned by position, with null
 * wherever the other section owns the row. loadChannels puts its block in front of existing rows,
 * while loadSearchResults adds its block after them.
 */
package app.channels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseViewHolder;
import app.adapter.GroupedAdapter;
import app.adapter.ItemBinder;
import app.adapter.MappedBindingAdapter;
import app.callback.Converter;
import app.data.ChannelGroup;
import app.data.ProgramParser;
import app.device.list.IndexedValue;
import app.remote.test.ChannelProgramViewModel;
import state.AppState;
import state.ChannelIndex;
import util.IdUtil;

import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.PlayingTimeData;
import com.seldeno.app.data.SearchData;
import com.zte.remotecontroller.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SearchResultAdapter extends GroupedAdapter<IndexedValue, SearchResultAdapter.SectionViewHolder> {

    /**
     * Its items hold the programmes from loadSearchResults, and nulls at the positions
     * loadChannels fills.
     */
    public final ProgramAdapter channelSection = new ProgramAdapter();
    /**
     * Its items hold the channel records from loadChannels, and nulls at the positions
     * loadSearchResults fills.
     */
    public final ChannelListAdapter programSection = new ChannelListAdapter();

    /**
     * One holder class for all three row kinds; only the field of the section that built it is
     * set, and title rows set neither.
     */
    public static final class SectionViewHolder extends BaseViewHolder {
        public ProgramAdapter.ProgramHolder channelHolder;
        public ChannelListAdapter.ChannelHolder programHolder;

        public SectionViewHolder(View itemView) {
            super(itemView);
        }

    }

    public SearchResultAdapter() {
        super();
        // ProgramExtractor takes the record out of the entry, while the factory and extractor wrap
        // and unwrap the section's own holder.
        Converter channel = new ProgramExtractor();
        Converter to = new ChannelHolderFactory();
        Converter from = new ChannelHolderExtractor();
        addDelegate((ItemBinder) new MappedBindingAdapter(this.channelSection, to, from, channel));
        Converter alt = new ProgramExtractorAlt();
        Converter to2 = new ProgramHolderFactory();
        Converter from2 = new ProgramHolderExtractor();
        addDelegate((ItemBinder) new MappedBindingAdapter(this.programSection, to2, from2, alt));
        addDelegate(new ItemBinder() {

            @Override
            public final void bindView(ViewGroup recycler, View holderView, Object item, BaseViewHolder holder, int pos) {
                // The title row's count picks the label: 0 from loadSearchResults gives the
                // programme title, 1 from loadChannels the channel title.
                IndexedValue indexedValue = (IndexedValue) item;
                ((TextView) ((SectionViewHolder) holder).itemView.findViewById(R.id.tv)).setText(indexedValue.count == 0 ? R.string.item_title_program : R.string.item_title_channel);
            }

            @Override
            public final BaseViewHolder createItemHolder(ViewGroup parent, int i) {
                return new SectionViewHolder(inflate(parent, R.layout.adapter_search_title));
            }
        });
    }

    @Override
    public final int getItemViewType(int i) {
        return ((IndexedValue) getItem(i)).index;
    }

    /**
     * Keeps only channels present in the local channel index, looking up the HD entry first, sorts
     * them, hands the sorted records to the view model, then puts a title row and the channels in
     * front of the existing rows.
     */
    public final void loadChannels(ChannelData channelData, ChannelProgramViewModel viewModel) {
        List all = new ArrayList<>();
        List<ChannelData.Channel> knownChannels = new ArrayList<>();
        Iterator<ChannelData.Channel> channelIterator = channelData.chn.iterator();
        // keep only the channels that exist in the local channel index
        while (channelIterator.hasNext()) {
            ChannelData.Channel channel = channelIterator.next();
            ChannelIndex channelIndex = AppState.channelIndex;
            ChannelGroup.ProgramData2 findChannel = channelIndex.findProgram(channel.id, 1, channel.ctyId);
            if (findChannel == null) {
                findChannel = channelIndex.findProgram(channel.id, 0, channel.ctyId);
            }
            if (findChannel != null) {
                knownChannels.add(channel);
            }
        }
        // The caller's channel list is replaced by the filtered one.
        channelData.chn = knownChannels;
        // Every kept channel is found by the same HD-then-SD lookup, so the mapper returns index
        // records here rather than new ones.
        all.addAll(IdUtil.convertAll(knownChannels, new ChannelToItemMapper()));
        Collections.sort(all, new ItemOrderComparator());
        List<ChannelGroup.ProgramData2> programs = new ArrayList<>();
        Iterator entryIterator = all.iterator();
        while (entryIterator.hasNext()) {
            programs.add((ChannelGroup.ProgramData2) ((IndexedValue) entryIterator.next()).value);
        }
        // Called before the title row is added, so only real records reach the view model.
        viewModel.matchChannels(programs);
        if (all.size() > 0) {
            // The title row exists only when some channel survived; count 1 selects the channel
            // label.
            all.add(0, new IndexedValue(2, null, 1));
        }
        List channels = channelSection.items;
        List placeholders = new ArrayList<>();
        for (Object entry : all) {
            placeholders.add(null);
        }
        // Nulls are prepended to channelSection so its positions stay aligned with items.
        channels.addAll(0, placeholders);
        List programList = programSection.items;
        List values = new ArrayList<>();
        for (Object entry : all) {
            values.add((ChannelGroup.ProgramData2) ((IndexedValue) entry).value);
        }
        programList.addAll(0, values);
        items.addAll(0, all);
        notifyDataSetChanged();
    }

    /**
     * Drops repeated airings, parses the rest into programme records, and adds a title row plus
     * one index-0 row per programme.
     */
    public final void loadSearchResults(SearchData data) {
        List<IndexedValue> all = new ArrayList<>();
        List seenPairs = new ArrayList<>();
        List duplicates = new ArrayList<>();
        // seenPairs holds two-element lists, whose equals compares elements, so contains matches
        // on value: entries with tid,rid of (1,7), (1,8), (1,7) keep the first two. The caller's
        // epgs list is then changed in place.
        for (int i = 0; i < data.epgs.size(); i++) {
            PlayingTimeData.EPGData epg = (PlayingTimeData.EPGData)data.epgs.get(i);
            // An entry is dropped only when an earlier entry has both the same tid and rid.
            if (seenPairs.contains(Arrays.asList(epg.tid, epg.rid))) {
                duplicates.add(epg);
            } else {
                seenPairs.add(Arrays.asList(epg.tid, epg.rid));
            }
        }
        data.epgs.removeAll(duplicates);
        ChannelGroup channelGroup = new ChannelGroup();
        ProgramParser.parse(data.epgs, channelGroup, false);
        for (ChannelGroup.ProgramData2 program : channelGroup.programs) {
            all.add(new IndexedValue<ChannelGroup.ProgramData2>(0, program, 0));
        }
        if (all.size() > 0) {
            all.add(0, new IndexedValue(2, null, 0));
        }
        List channels = channelSection.items;
        for (IndexedValue indexedValue : all) {
            // Values, including the title row's null, go to channelSection; programSection gets
            // one null per row.
            channels.add((ChannelGroup.ProgramData2) indexedValue.value);
        }
        List programList = programSection.items;
        for (IndexedValue entry : all) {
            programList.add(null);
        }
        addAll(all);
    }
}

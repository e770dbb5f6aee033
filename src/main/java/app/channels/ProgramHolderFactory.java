/*
 * Wraps a ChannelListAdapter holder in a new SectionViewHolder over the same item view and keeps
 * it there for ProgramHolderExtractor; the position is ignored.
 */
package app.channels;

import app.callback.Converter;

public final class ProgramHolderFactory implements Converter<ChannelListAdapter.ChannelHolder, SearchResultAdapter.SectionViewHolder> {
    @Override
    public final SearchResultAdapter.SectionViewHolder convert(int i, ChannelListAdapter.ChannelHolder channelHolder) {
        SearchResultAdapter.SectionViewHolder sectionViewHolder = new SearchResultAdapter.SectionViewHolder(channelHolder.itemView);
        sectionViewHolder.programHolder = channelHolder;
        return sectionViewHolder;
    }
}

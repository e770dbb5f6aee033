/*
 * Converter that unwraps a section holder to the ChannelListAdapter holder stored in it, ignoring
 * the position.
 */
package app.channels;

import app.callback.Converter;

public final class ProgramHolderExtractor implements Converter<SearchResultAdapter.SectionViewHolder, ChannelListAdapter.ChannelHolder> {
    @Override
    public final ChannelListAdapter.ChannelHolder convert(int i, SearchResultAdapter.SectionViewHolder holder) {
        return holder.programHolder;
    }
}

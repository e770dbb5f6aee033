/*
 * Converter that unwraps a search-result section holder to the ProgramAdapter holder stored in it;
 * the position argument is ignored.
 */
package app.channels;

import app.callback.Converter;

public final class ChannelHolderExtractor implements Converter<SearchResultAdapter.SectionViewHolder, ProgramAdapter.ProgramHolder> {
    @Override
    public final ProgramAdapter.ProgramHolder convert(int i, SearchResultAdapter.SectionViewHolder holder) {
        return holder.channelHolder;
    }
}

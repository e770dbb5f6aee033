/*
 * Wraps a ProgramAdapter holder in a new SectionViewHolder over the same item view and keeps the
 * original in it, so ChannelHolderExtractor can return it later; the position is ignored.
 */
package app.channels;

import app.callback.Converter;

public final class ChannelHolderFactory implements Converter<ProgramAdapter.ProgramHolder, SearchResultAdapter.SectionViewHolder> {
    @Override
    public final SearchResultAdapter.SectionViewHolder convert(int i, ProgramAdapter.ProgramHolder programHolder) {
        SearchResultAdapter.SectionViewHolder sectionViewHolder = new SearchResultAdapter.SectionViewHolder(programHolder.itemView);
        sectionViewHolder.channelHolder = programHolder;
        return sectionViewHolder;
    }
}

/*
 * Same cast as ProgramExtractor; SearchResultAdapter uses this one for the channel-list section.
 */
package app.channels;

import app.callback.Converter;
import app.data.ChannelGroup;
import app.device.list.IndexedValue;

public final class ProgramExtractorAlt implements Converter<IndexedValue, ChannelGroup.ProgramData2> {
    @Override
    public final ChannelGroup.ProgramData2 convert(int i, IndexedValue item) {
        return (ChannelGroup.ProgramData2) item.value;
    }
}

/*
 * Wraps another ItemBinder and passes holders and items through Converter functions before
 * delegating. createItemHolder converts the delegate's new holder with inputMapper. bindView
 * converts the holder with positionMapper and the item with itemMapper, giving both the real
 * position, then calls the delegate with the converted values.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.callback.Converter;

public final class MappedBindingAdapter implements ItemBinder {


    public final ItemBinder delegate;
    public final Converter inputMapper;
    public final Converter positionMapper;
    public final Converter itemMapper;

    public MappedBindingAdapter(
        BeanAdapter delegate,
        Converter inputMapper,
        Converter positionMapper,
        Converter itemMapper
    ) {
        this.delegate = delegate;
        this.inputMapper = inputMapper;
        this.positionMapper = positionMapper;
        this.itemMapper = itemMapper;
    }

    @Override
    public final BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // No row position exists while a holder is being created, so -1 is passed to the
        // converter.
        return (BaseViewHolder) inputMapper.convert(-1, delegate.createItemHolder(parent, viewType));
    }

    @Override
    public final void bindView(ViewGroup parent, View itemView, Object item, BaseViewHolder holder, int position) {
        BaseViewHolder mappedHolder = (BaseViewHolder) positionMapper.convert(position, holder);
        Object mappedItem = itemMapper.convert(position, item);
        delegate.bindView(
            parent,
            itemView,
            mappedItem,
            mappedHolder,
            position
        );
    }
}

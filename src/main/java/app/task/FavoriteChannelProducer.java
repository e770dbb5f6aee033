/*
 * Each get runs the favourites DAO's getAll query on the calling thread and returns the result
 * untyped.
 */
package app.task;

import com.seldeno.app.model.KKDataBase;

import app.util.callback.ValueProvider;

/**
 * Reads the favourite programmes (KeySpec rows of FavProgram) for the wall's favourites tab.
 */
public final class FavoriteChannelProducer implements ValueProvider {
    @Override
    public Object get() {
        return KKDataBase.getInstance().getFavProgramDao().getAll();
    }
}

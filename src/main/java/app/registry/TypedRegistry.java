package app.registry;

import app.key.KeyHolder;
import app.key.RemoteKey2;

import java.util.HashMap;

public final class TypedRegistry <T extends RemoteKey2, K extends KeyHolder<T>> {

    /**
     * Both maps share the same key and value types; this class never fills them.
     */
    public HashMap<T, K> primaryMap;
    public HashMap<T, K> secondaryMap;

}

package app.registry;

import com.seldeno.app.uikit.KeyHolder;
import com.seldeno.app.uikit.RemoteKey2;

import java.util.HashMap;

public final class TypedRegistry <T extends RemoteKey2, K extends KeyHolder<T>> {

    /**
     * Keys by display name and by fkey; RemoteKeyManager fills them.
     */
    public HashMap<String, T> primaryMap;
    public HashMap<String, T> secondaryMap;

}

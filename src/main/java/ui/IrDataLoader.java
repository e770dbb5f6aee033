/*
 * A callback taking two parallel raw lists, so elements need casts.
 */
package ui;

import java.util.List;

/**
 * Receives the items a LazyLoader batch fetched: result.get(i) belongs at source.get(i).
 */
public interface IrDataLoader {
    void onResult(List source, List result);
}

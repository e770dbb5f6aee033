/*
 * Holds a value with an index and a count, all final fields; the constructor casts value to T
 * unchecked.
 */
package app.device.list;

public final class IndexedValue<T> {
    public final int count;
    public final int index;
    public final T value;

    public IndexedValue(int index, Object value, int count) {
        this.value = (T) value;
        this.index = index;
        this.count = count;
    }
}

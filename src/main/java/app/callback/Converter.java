package app.callback;

public interface Converter<T1, T2> {
    /**
     * Turns item, at position state (-1 where there is none), into the result.
     */
    T2 convert(int state, T1 item);
}

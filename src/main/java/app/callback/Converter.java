package app.callback;

public interface Converter<T1, T2> {

    /**
     * T1 and T2 appear nowhere in the signature; the item and the result are plain Object.
     */
    Object convert(int state, Object item);

}

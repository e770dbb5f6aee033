package widget;

/**
 * A view that receives the touch points of a TouchDispatcher.
 */
public interface TouchTarget {
}

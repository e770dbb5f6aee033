/*
 * Callback that receives a single boolean whenever the watched state changes.
 */
package app.callback;

public interface StateListener {
    void onStateChanged(boolean state);
}

/*
 * A single-method callback that a selector reports each selection through.
 */
package listener;

/**
 * Told which index is selected, by whom (fromUser) and with which text.
 */
public interface SelectionListener {

    void setSelectedIndex(String tag, int index, boolean fromUser, String text);
}

/*
 * Keeps the last index given to setSelectedIndex, starting at 1, and ignores the tag, the source
 * flag and the text.
 */
package app.color;

import listener.SelectionListener;

public final class SelectionState implements SelectionListener  {
  public int selectedIndex = 1;
  @Override
  public final void setSelectedIndex(String tag, int index, boolean fromUser, String text) {
    selectedIndex = index;
  }
}

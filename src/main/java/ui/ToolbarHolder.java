/*
 * Plain holder grouping a toolbar row's views: toolbar, title, icon, badge menu, container and
 * content, plus a long-click listener, with no behaviour of its own.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import badge.Badge;

public final class ToolbarHolder {
    public Badge actionMenu;
    public TextView titleView;
    public ImageView iconView;
    public Toolbar toolbar;
    public ViewGroup container;
    public View contentView;
    public View.OnLongClickListener longClickListener;
}

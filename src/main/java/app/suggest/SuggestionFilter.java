/*
 * Filters search suggestions by querying a cursor for the typed text and handing the result back
 * to the owning adapter. Filter runs performFiltering on a worker thread and publishResults on the
 * UI thread, so the query runs off the UI thread and the cursor swap runs on it. The owner must be
 * both a b1_2 and a BaseCursorAdapter, as the casts require.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.b1_2;

public final class SuggestionFilter extends Filter {

    public final FilterOwner owner;

    public SuggestionFilter(FilterOwner e) {
        super();
        this.owner = e;
    }

    @Override
    public final CharSequence convertResultToString(Object item) {
        Cursor c = (Cursor) item;
        b1_2 adapter = (b1_2) owner;
        return adapter.d(c);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        b1_2 adapter = (b1_2) owner;
        String start;
        if (constraint == null) {
            // A null constraint queries with an empty string.
            start = "";
        } else {
            adapter.getClass();
            start = constraint.toString();
        }
        Cursor cursor = null;
        View view = adapter.l;
        // Only query while the owning view is actually shown.
        if (view.getVisibility() == View.VISIBLE && view.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.h(adapter.m, start);
                if (cursor != null) {
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing query is logged and treated as no results instead of crashing the
                // filter thread.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            }
        }
        FilterResults r = new FilterResults();
        if (cursor != null) {
            r.count = cursor.getCount();
            r.values = cursor;
        } else {
            // A hidden view or a failed query yields zero results with null values.
            r.count = 0;
            r.values = null;
        }
        return r;
    }

    @Override
    public final void publishResults(CharSequence s, FilterResults r) {
        Cursor l = ((BaseCursorAdapter) owner).cursor;
        // A null result leaves the current cursor in place, and the same cursor is never set
        // again.
        if (r.values != null) {
            if (r.values != l) {
                Cursor c = (Cursor) r.values;
                ((b1_2) owner).c(c);
            }
        }
    }

    public interface FilterOwner {
    }


}

/*
 * LiveData observer that hides the text view on true and shows it on false; INVISIBLE keeps its
 * space. Values must be Booleans and not null, or the cast or unboxing throws.
 */
package app.dialog3;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class VisibilityObserver implements Observer {
    public final TextView textView;

    public VisibilityObserver(TextView textView2) {
        textView = textView2;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean b = (Boolean) obj;
        textView.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
    }
}

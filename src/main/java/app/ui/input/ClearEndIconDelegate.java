/*
 * TextInputLayout delegate whose clearEndIcon removes the layout's end icon click listener,
 * drawable and content description by passing null to each.
 */
package app.ui.input;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearEndIconDelegate extends Refreshable
{

    public ClearEndIconDelegate(TextInputLayout textInputLayout)
    {
        super(textInputLayout);
    }

    @Override
    public final void clearEndIcon()
    {
        TextInputLayout textinputlayout = textInputLayout;
        textinputlayout.setEndIconOnClickListener(null);
        textinputlayout.setEndIconDrawable(null);
        textinputlayout.setEndIconContentDescription(null);
    }
}

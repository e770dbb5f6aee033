/*
 * LiveData observer that writes each emitted value into the EditText; every value must be a
 * String, or the cast throws.
 */
package app.dialog3;

import android.widget.EditText;

import androidx.lifecycle.Observer;

public final class EditTextObserver implements Observer {
    public final EditText editText;

    public EditTextObserver(EditText editText2) {
        editText = editText2;
    }

    @Override
    public final void onChanged(Object obj) {
        String text = (String) obj;
        editText.setText(text);
    }
}

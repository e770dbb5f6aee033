/*
 * A list popup fragment that adds nothing to ListPopupFragment. onCreateView returns the parent's
 * view unchanged, and DEFAULT_ARG is the constant 0.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.popup.ListPopupFragment;

public class PlainDialogFragment extends ListPopupFragment {

    public static final int DEFAULT_ARG = 0;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

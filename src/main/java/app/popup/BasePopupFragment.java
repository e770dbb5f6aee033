/*
 * Empty DialogFragment subclass that adds no behaviour of its own.
 */
package app.popup;

import androidx.fragment.app.DialogFragment;

public class BasePopupFragment extends DialogFragment {

}

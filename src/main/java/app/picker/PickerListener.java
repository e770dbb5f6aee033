package app.picker;

/**
 * The owner of a PickerDialog, told of the chosen items when the dialog's OK button is pressed.
 */
public interface PickerListener {
}

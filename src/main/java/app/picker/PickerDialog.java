/*
 * Builds the region wheel dialog from its layout and fills its three wheels lazily. The
 * constructor binds the views, the buttons and the controller. onStart reads and parses the region
 * data once, through the adapter and parser the owner assigns.
 */
package app.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import app.region.CityParser;
import app.ui.dialog.WheelPickerDialog;
import controller.RemotePickerController;
import source.SearchTipper;

import com.zte.remotecontroller.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A dialog with the province, city and district wheels, an OK and a cancel button.
 */
public final class PickerDialog extends WheelPickerDialog {
    public int initialIndex;
    public PickerAdapter adapter;
    public CityParser parser;
    public PickerListener simpleListener;
    public final RemotePickerController controller;

    public PickerDialog(Activity activity) {
        super(activity);
        contentView = getLayoutInflater().inflate(R.layout.dialog_region_picker, null);
        setContentView(contentView);
        titleView = contentView.findViewById(R.id.dialog_modal_title);
        cancelButton = contentView.findViewById(R.id.dialog_modal_cancel);
        okButton = contentView.findViewById(R.id.dialog_modal_ok);
        // The dialog itself handles the clicks of both buttons.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        controller = new RemotePickerController((NumberPicker) contentView.findViewById(R.id.wheel_province),
                (NumberPicker) contentView.findViewById(R.id.wheel_city),
                (NumberPicker) contentView.findViewById(R.id.wheel_district));
    }

    /**
     * The regions are read on the first show.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // adapter and parser must be set before the first show. Afterwards the controller keeps
        // its data source, so later shows skip the asset read and the parse.
        if (controller.dataSource == null) {
            try {
                controller.setDataSource(new SearchTipper(parser.parse(new JSONArray(adapter.loadJson()))));
            } catch (JSONException e) {
                // Malformed region data is rethrown unchecked, so the show ends with an exception.
                throw new IllegalStateException(e);
            }
        }
    }
}

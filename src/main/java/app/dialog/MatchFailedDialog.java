/*
 * Shows a match-failed message with a close icon, a re-shoot button and an add-manually button.
 * The close icon and the re-shoot button both just dismiss the dialog. The two buttons are public
 * fields assigned in onCreate, so they are null until the dialog has been created.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.app.module.camera.PreviewActivity;
import com.zte.remotecontroller.R;

public final class MatchFailedDialog extends Dialog {
    public MatchFailedDialog(PreviewActivity activity) {
        super(activity);
    }

    public TextView reShotButton, addManuallyButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modca_dialog_match_failed);
        reShotButton = findViewById(R.id.btn_re_shot);
        addManuallyButton = findViewById(R.id.btn_add_mannually);

        ImageView closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(v -> {
            dismiss();
        });
        reShotButton.setOnClickListener(v -> {
            dismiss();
        });
        addManuallyButton.setOnClickListener(v -> {
        });
        getWindow().setBackgroundDrawableResource(R.drawable.modca_shape_dialog_match);
    }

}

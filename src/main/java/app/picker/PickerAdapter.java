/*
 * Loads a bundled asset whole into memory as text, which PickerDialog hands to its parser on the
 * first show.
 */
package app.picker;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the regions the picker offers from the app's asset region.json.
 */
public final class PickerAdapter {
    public final Context context;

    public PickerAdapter(Context context) {
        this.context = context;
    }

    public final String loadJson() {
        try (InputStream in = context.getAssets().open("region.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports the end of the stream, so an asset of
            // any size is read whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception, so callers need no
            // catch.
            throw new IllegalStateException("no region.json", e);
        }
    }
}

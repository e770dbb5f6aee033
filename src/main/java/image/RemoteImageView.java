/*
 * Shows local URIs the usual way and downloads http and https addresses on a background task. The
 * view's tag holds the URI most recently asked for, and a finished download is shown only if the
 * tag still holds it. A newer request therefore discards older downloads that finish later.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.seldeno.app.utils.task.KKTask;

import java.io.InputStream;
import java.net.URL;

/**
 * An ImageView that also shows pictures from http(s) addresses, fetched off the main thread.
 */
public class RemoteImageView extends AppCompatImageView {
    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(final Uri uri) {
        // A null scheme becomes the text "null", so it falls through to super like any other
        // non-http URI. "https" passes the check, because it starts with "http".
        if (uri == null || !String.valueOf(uri.getScheme()).startsWith("http")) {
            setTag(uri);
            super.setImageURI(uri);
            return;
        }
        // Until the download finishes, the previous picture stays, because super.setImageURI is
        // not called on this path.
        setTag(uri);
        KKTask.executeInBackground(() -> {
            try (InputStream in = new URL(uri.toString()).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                KKTask.postToMainThread(() -> {
                    // The tag is compared with equals, so a repeated request for the same address
                    // still accepts the earlier download.
                    if (uri.equals(getTag())) {
                        setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                // On failure the view keeps whatever it showed before.
                Log.w("RemoteImageView", "load " + uri + " failed", e);
            }
        });
    }
}

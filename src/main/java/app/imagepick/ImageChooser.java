/*
 * Holds the settings that CompressImageTask reads: request codes, size limits, the result callback
 * and the activity used as the context for temporary files. It creates those temporary files in a
 * kktmp folder inside the app cache.
 */
package app.imagepick;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class ImageChooser {

    public Activity activity;

    public Callback callback;

    public int pickMode;

    public String fileName;

    public File cameraFile;
    public File cropFile;


    public int requestCamera = -1;

    public int requestGallery = -1;

    public int requestCrop = -1;


    /**
     * Scaling applies only when both limits are positive.
     */
    public int maxWidth = 180;
    public int maxHeight = 180;

    public ImageChooser() {

        this.requestGallery = 23;
        this.requestCamera = 24;
        this.requestCrop = 25;
    }


    public static void log(String info) {
        Log.d("ImageChooser", info);
    }


    public static File getTempDir(Context context) {
        File cache = context.getCacheDir();
        File tempDir = new File(cache.getAbsolutePath() + "/kktmp");

        if (!tempDir.exists()) {
            // mkdir creates a single level, which works because the cache directory already
            // exists.
            tempDir.mkdir();
        }
        return tempDir;
    }

    /**
     * 在临时文件夹 cache/kktmp 内，创建一个临时文件
     */
    public File createTempImageFile(String sourcePath) {
        final String defaultExt = null;
        String ext = defaultExt;
        // Example: "/x/photo.jpg" gives ".jpg", while a null path, one ending in "." or one with
        // no dot gives no extension.
        if (!(sourcePath == null || sourcePath.endsWith("."))) {
            int lastIndexOf = sourcePath.lastIndexOf(".");
            if (-1 != lastIndexOf) {
                String subSuffix = sourcePath.substring(lastIndexOf);
                ext = subSuffix;
            }
        }

        if (ext == null) {
            ext = "";
        }

        File file = null;

        try {
            // activity must be set before this call, and the method returns null if creation
            // throws.
            file = File.createTempFile("FileUtils",
                    ext,
                    getTempDir(activity));
            file.deleteOnExit();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * 压缩完成后接收结果文件
     */
    public interface Callback {
        void onCompressFinish(File file);
    }

}

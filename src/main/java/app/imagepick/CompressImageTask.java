/*
 * Produces a size-limited, upright copy of a picked image on a background thread and passes the
 * resulting file to the chooser's callback on the UI thread. doInBackground reads the EXIF
 * rotation, subsamples the decode when the image exceeds the chooser's maxWidth or maxHeight,
 * rotates, and writes a PNG into a file from ImageChooser.createTempImageFile. It may then delete
 * the source. When neither scaling nor rotation applies, or the output file cannot be opened, the
 * source file itself is returned.
 */
package app.imagepick;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CompressImageTask extends AsyncTask<Void, Void, File> {

    public final ImageChooser chooser;

    public final File sourceFile; //源文件

    public final int index;

    public final boolean deleteSource; //是否删除源文件

    public CompressImageTask(ImageChooser chooser,
                             File sourceFile, int index, boolean deleteSource) {
        this.chooser = chooser;
        this.sourceFile = sourceFile;
        this.index = index;
        this.deleteSource = deleteSource;
    }

    @Override
    protected File doInBackground(Void... voids) {
        File source = sourceFile;
        String sourcePath = source.getAbsolutePath();
        Bitmap bitmap = null;

        int maxLimitW = chooser.maxWidth; //源文件的最大宽
        int maxLimitH = chooser.maxHeight; //源文件的最大高

        // The angle stays 0 when the EXIF data cannot be read, or when the orientation is normal,
        // undefined or any other value outside the three handled rotations.
        int degree = 0;


        try {
            //获取图片的旋转角度
            ExifInterface exifInterface = new ExifInterface(sourcePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    Log.i("Test", "图片旋转：ORIENTATION_UNDEFINED");
                    break;

            }

        } catch (IOException e) {

            e.printStackTrace();

        }

        Log.i("Test", "1旋转度数：" + degree);

        //check 宽高
        if (maxLimitW > 0 && maxLimitH > 0) { //计算宽高，判断是否缩放
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth
            // and outHeight.
            BitmapFactory.decodeFile(sourcePath, options);

            int tempWidth = options.outWidth;
            int tempHeight = options.outHeight;
            String resDesc = "未缩放";
            if (tempWidth > maxLimitW || tempHeight > maxLimitH) { //需要缩放
                options.inJustDecodeBounds = false;
                // Integer division picks the larger ratio: a 1000x800 image with 180x180 limits
                // gives max(800/180, 1000/180) = max(4, 5) = 5.
                options.inSampleSize = Math.max(
                        tempHeight / maxLimitH, tempWidth / maxLimitW);
                bitmap = BitmapFactory.decodeFile(sourcePath, options);
                resDesc = maxLimitW + "," + maxLimitH + " "
                        + tempWidth + "," + tempHeight
                        + " -> " + options.outWidth + "," + options.outHeight;
            }

            Log.d("Test", resDesc);
        }


        if (degree != 0) {
            // When no scaling happened, a rotated image is decoded at full size here.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(sourcePath);
            }
            //旋转图片 动作
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The rotated copy is filtered, and the unrotated bitmap is recycled once the copy
            // exists.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotated;
        }


        if (bitmap != null) {
            File outFile = chooser.createTempImageFile(source.getAbsolutePath());
            OutputStream out = null;
            try {
                out = new FileOutputStream(outFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                bitmap.recycle();
                // If the output cannot be opened, the source is returned and not deleted.
                return source;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            bitmap.recycle();


            // With deleteSource true, the source is always deleted. Otherwise it is deleted unless
            // index equals chooser.requestGallery, so a gallery original is kept.
            if (!deleteSource) {
                if (index != chooser.requestGallery) {
                    source.delete();
                    chooser.log("compress:删除in");
                }
            } else {
                source.delete();
                chooser.log("compress:删除in");
            }

            return outFile;
        }
        return source;
    }

    @Override
    protected void onPostExecute(File file) {

        // Without a callback, the result file is simply dropped.
        if (chooser.callback != null) {
            chooser.callback.onCompressFinish(file);
        }
    }
}

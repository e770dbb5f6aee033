/*
 * Shows a remote as a QR code. start copies the fields of a RemoteEntity into a parcelable
 * QrCodeInfo and launches this screen with it under "shareinfo". onCreate shows the name and
 * builds the payload text on a KKTask background thread. It then renders the payload to a 400 by
 * 400 bitmap and sets it on the image view from the main thread.
 */
package com.seldeno.app.utils.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import app.util.callback.PostUiCallback;
import app.util.callback.ValueProvider;

import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import share.QrCodeInfo;

import java.util.Collections;

public class ShareQRCodeActivity extends BaseActivity {
    public static final int QR_SIZE = 400;

    public TextView nameView;
    public ImageView qrCodeView;

    public static void start(final Context cxt, final RemoteEntity entity) {
        final QrCodeInfo i = new QrCodeInfo();
        i.remoteId = entity.remoteId;
        i.type = entity.deviceType;
        i.name = entity.name;
        i.code = entity.brandId;
        i.extra = entity.brandName;
        if (null != entity.channelNumber) {
            // Any value below -1 is raised to -1; when the entity has no channelNumber, the
            // channel fields are not set here.
            i.channelNumber = Math.max(entity.channelNumber.areaId, -1);
            i.channelCount = Math.max(entity.channelNumber.spid, -1);
        }
        Intent intent = new Intent(cxt, ShareQRCodeActivity.class);
        intent.putExtra("shareinfo", i);
        cxt.startActivity(intent);
    }

    public QrCodeInfo shareInfo;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qrcode);
        this.setTitle(R.string.title_share_remote);
        nameView = findViewById(R.id.tv_name);
        qrCodeView = findViewById(R.id.iv_qrcode);

        shareInfo = getIntent().getParcelableExtra("shareinfo");

        if (null != shareInfo) {
            nameView.setText(shareInfo.name);
        }

        KKTask<Bitmap> task = new KKTask<>(this);
        task.producer = new ValueProvider<Bitmap>() {
            @Override
            public Bitmap get() {
                QrCodeInfo qrCodeInfo = shareInfo;
                // With no share info the task yields null, and setImageBitmap(null) leaves the
                // image view empty.
                if (null == qrCodeInfo) {
                    return null;
                }
                // serialises the share info into the QR payload text
                StringBuilder playload = new StringBuilder();
                {
                    // Type is written as at least two lowercase hex digits, e.g. 5 becomes 05 and
                    // 26 becomes 1a; values of 256 and up take three or more digits.
                    String str = Integer.toHexString(qrCodeInfo.type);
                    if (str.length() == 1) {
                        str = "0".concat(str);
                    }
                    playload.append(str);
                }

                QrCodeInfo.appendField(playload, qrCodeInfo.remoteId, false);

                {
                    String str = qrCodeInfo.name;
                    // Each text field is preceded by # even when it is empty, so a null or empty
                    // name writes just # and the later fields keep their positions.
                    playload.append("#");
                    if (!TextUtils.isEmpty(str)) {
                        playload.append(str);
                    }
                }

                {
                    String str = qrCodeInfo.extra;
                    playload.append("#");
                    if (!TextUtils.isEmpty(str)) {
                        playload.append(str);
                    }
                }

                QrCodeInfo.appendField(playload, qrCodeInfo.code, true);

                // Channel fields are appended only when channelCount is positive, so the -1 floor
                // set in start leaves them out.
                if (qrCodeInfo.channelCount > 0) {
                    QrCodeInfo.appendField(playload, qrCodeInfo.channelCount, true);
                    QrCodeInfo.appendField(playload, qrCodeInfo.channelNumber, true);
                }
                Bitmap qrBitmap = null;
                // Line breaks are stripped only from the logged copy; the encoded payload keeps
                // them.
                Log.d("ShareQRCodeActivity", "doInBackgroud: " + playload.toString().replace("\n", ""));
                try {
                    BitMatrix matrix = new QRCodeWriter().encode(playload.toString(), BarcodeFormat.QR_CODE,
                            QR_SIZE, QR_SIZE, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
                    int[] pixels = new int[QR_SIZE * QR_SIZE];
                    for (int y = 0; y < QR_SIZE; y++) {
                        for (int x = 0; x < QR_SIZE; x++) {
                            // Copies the module matrix row by row into packed ARGB pixels at index
                            // y*400+x, black for set modules and white elsewhere.
                            pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                        }
                    }
                    qrBitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
                } catch (WriterException e) {
                    // An encoding failure returns a null bitmap, which also leaves the image view
                    // empty.
                    e.printStackTrace();
                }
                return qrBitmap;
            }
        };
        task.consumer = new PostUiCallback<Bitmap>() {
            @Override
            public void onPostUI(final Bitmap t) {
                qrCodeView.setImageBitmap(t);
            }
        };
        // startTask ties the task to this activity's lifecycle, so a result that arrives after
        // destruction is not delivered.
        task.startTask();
    }
}

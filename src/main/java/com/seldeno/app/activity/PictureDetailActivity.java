package com.seldeno.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.seldeno.app.view.MyImageView;
import com.zte.remotecontroller.R;

import image.RemoteImageView;

import base.BaseActivity;

public class PictureDetailActivity extends BaseActivity {
    public final static int REQUEST_CODE = 0;
    public MyImageView pictureView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // ________________________________ 去掉标题栏 ________________________________
        overridePendingTransition(R.anim.modca_pic_view_activity_in, R.anim.modca_pic_view_activity_out);
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modca_activity_pic_preview);
        getSupportActionBar().hide();


        //__________________________________ 控件声明 ____________________________________________
        pictureView = findViewById(R.id.iv);
        pictureView.setOnClickListener(v -> {
            finish();
            // Called after finish so the transition applies to this closing screen.
            overridePendingTransition(R.anim.modca_pic_view_activity_in, R.anim.modca_pic_view_activity_out);
        });

        if (getIntent() != null) {
            String imgUrl = getIntent().getStringExtra("img");
            RemoteImageView imageView = pictureView;

            // A missing or empty URL leaves the view without an image.
            if (!TextUtils.isEmpty(imgUrl)) {
                String url = imgUrl.replaceFirst("http://", "https://");
                Uri uri = Uri.parse(url);
                imageView.setImageURI(uri);
            }
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initListener() {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.modca_pic_view_activity_in, R.anim.modca_pic_view_activity_out);
    }

}

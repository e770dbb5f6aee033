/*
 * Shows each recognition match as a list row with labelled text for device type name, score,
 * remote id, brands and image URL. It also loads a thumbnail from that URL and makes the row open
 * the picture detail screen. The nested listener captures the row's controller, so a click reads
 * that controller's URL.
 */
package app.match;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.recognize.MatchResult;
import com.seldeno.app.activity.PictureDetailActivity;
import com.seldeno.app.view.MyImageView;
import com.zte.remotecontroller.R;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;
import image.RemoteImageView;

public final class MatchResultListAdapter extends SimpleAdapter<MatchResult.controllers> {

    @Override
    public final void bindView(ViewGroup group, View view, MatchResult.controllers controllers, SparseViewHolder holder, int position) {
        holder.setText(R.id.tv_name, "name:  " + controllers.getDeviceTypeName());
        holder.setText(R.id.tv_score, "score:  " + controllers.getScore());
        holder.setText(R.id.tv_id, "id      :  " + controllers.getRemoteId());
        holder.setText(R.id.tv_dist, "dist   :  " + controllers.getBrands());
        holder.setText(R.id.tv_img, "image:  " + controllers.getUrl());


        String opencloud = controllers.getUrl();
        // MyImageView is used as a RemoteImageView here, so the layout's tv_url view must be a
        // MyImageView or the bind throws ClassCastException.
        RemoteImageView remoteImageView = (MyImageView) holder.getImageView(R.id.tv_url);
        // A null or empty URL skips loading, leaving whatever image the recycled view last held.
        if (!TextUtils.isEmpty(opencloud)) {
            remoteImageView.setImageURI(Uri.parse(opencloud.replaceFirst("http://", "https://")));
        }

        PictureOpenClickListener listener = new PictureOpenClickListener(controllers);
        // Set on the whole item view, so a tap anywhere in the row opens the detail screen.
        holder.itemView.setOnClickListener(listener);

    }

    @Override
    public final int getLayoutRes() {
        return R.layout.modca_adapter_result_list;
    }


    /**
     * Behaves like the standalone controller listeners: on click it reads the controller's URL and
     * passes it under "img".
     */
    public static final class PictureOpenClickListener implements View.OnClickListener {
        public final MatchResult.controllers controllers;

        public PictureOpenClickListener(MatchResult.controllers controllers) {
            this.controllers = controllers;
        }

        @Override
        public final void onClick(View view) {
            Context context = view.getContext();
            String url = controllers.getUrl();
            int requestCode = PictureDetailActivity.REQUEST_CODE;
            Intent intent = new Intent(context, PictureDetailActivity.class);
            intent.putExtra("img", url);
            context.startActivity(intent);
        }
    }
}

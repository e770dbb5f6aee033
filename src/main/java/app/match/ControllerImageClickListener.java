/*
 * Launches the picture detail activity from the clicked view's context and hands it the bound
 * controller's image URL. The URL is fetched from that controller on each click.
 */
package app.match;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.recognize.MatchResult;
import com.seldeno.app.activity.PictureDetailActivity;

public final class ControllerImageClickListener implements View.OnClickListener {
    public final MatchResult.controllers controllers;

    public ControllerImageClickListener(MatchResult.controllers controllers) {
        this.controllers = controllers;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        String url = controllers.getUrl();
        int requestCode = PictureDetailActivity.REQUEST_CODE;
        Intent intent = new Intent(context, PictureDetailActivity.class);
        // The extra key must be "img", matching the other detail-screen listeners; the URL string
        // is passed as stored.
        intent.putExtra("img", url);
        context.startActivity(intent);
    }
}

/*
 * Opens the picture detail screen for one matched controller when a view is clicked. The image URL
 * is read from the captured controller at click time, not at construction.
 */
package app.match;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hzy.tvmao.recognize.MatchResult;
import com.seldeno.app.activity.PictureDetailActivity;

public final class ControllerDetailClickListener implements View.OnClickListener {
    public final MatchResult.controllers controllers;

    public ControllerDetailClickListener(MatchResult.controllers controllers) {
        this.controllers = controllers;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        String url = controllers.getUrl();
        int requestCode = PictureDetailActivity.REQUEST_CODE;
        Intent intent = new Intent(context, PictureDetailActivity.class);
        // The URL goes under the "img" key unchanged; unlike the list thumbnail, it gets no
        // http-to-https rewrite.
        intent.putExtra("img", url);
        context.startActivity(intent);
    }
}

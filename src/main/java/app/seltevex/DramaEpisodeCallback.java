/*
 * Handles the answer to a drama episode request for DramaEpisodeFragment. Success hides the
 * progress bar and shows the episode content in the normal tab title color. If the content is
 * empty, it shows a no-data message in the episode color instead. Failure hides the progress bar
 * and shows a load-failure message in the episode color. The fragment's views must already be
 * bound, because both paths use them directly.
 */
package app.seltevex;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.DramaEpisodeData;
import com.zte.remotecontroller.R;

public final class DramaEpisodeCallback implements IRequestResult {
  public final DramaEpisodeFragment fragment;

  public DramaEpisodeCallback(DramaEpisodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSuccess(String msg, Object data) {
    DramaEpisodeData episodeData = (DramaEpisodeData) data;
    DramaEpisodeFragment f = fragment;
    f.progressBar.setVisibility(View.INVISIBLE);
    // TextUtils.isEmpty is true for both null and "", so either one shows the no-data message.
    if (!TextUtils.isEmpty(episodeData.content)) {
      f.contentText.setText(episodeData.content);
      f.contentText.setTextColor(MyApp.instance.getResources().getColor(R.color.tab_title_color_normal));
    } else {
      f.contentText.setText(
          MyApp.instance.getResources().getString(R.string.text_dramafragment_nodata));
      f.contentText.setTextColor(MyApp.instance.getResources().getColor(R.color.drama_epi_normal));
    }
  }

  @Override
  public final void onFail(Integer err, String obj) {
    DramaEpisodeFragment f = fragment;
    f.progressBar.setVisibility(View.INVISIBLE);
    f.contentText.setText(
        MyApp.instance.getResources().getString(R.string.text_dramafragment_loadfail));
    f.contentText.setTextColor(MyApp.instance.getResources().getColor(R.color.drama_epi_normal));
  }
}

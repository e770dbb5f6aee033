/*
 * Shows the text of one drama episode. The program resource id and episode number are read from
 * the arguments when the view is built. onContentReady shows the progress bar and requests the
 * episode data. DramaEpisodeCallback then hides the bar and fills the text or an error message.
 */
package app.seltevex;

import android.os.BaseBundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.remote.LayoutFragment;

import com.hzy.tvmao.control.KKSpecControl;
import com.zte.remotecontroller.R;

public class DramaEpisodeFragment extends LayoutFragment {
  public View progressBar;
  public TextView contentText;
  public String programResId;
  public int dramaEpiNum;

  @Override
  public final void onRootViewCreated(View root) {
    // Arguments must be set before the view is created; missing keys give a null id and episode
    // number 0.
    BaseBundle args = getArguments();
    programResId = args.getString("BUNDLE_DETAIL_PROGRAM_RESID");
    dramaEpiNum = args.getInt("BUNDLE_DRAMA_EPI_NUM");
    progressBar = root.findViewById(R.id.cn_drama_epi_pager_progressbar);
    contentText = (TextView) root.findViewById(R.id.cn_drama_epi_header_content);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.fragment_drama_epi;
  }

  @Override
  public final void onContentReady(FragmentActivity host) {
    DramaEpisodeFragment f = this;
    f.progressBar.setVisibility(View.VISIBLE);
    // Depends on onRootViewCreated having run first, since it uses the bound views and both
    // argument fields.
    KKSpecControl.getDramaEpiData(f.programResId, f.dramaEpiNum, new DramaEpisodeCallback(this));
  }
}

package app.device.list;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.app.data.StillsData;
import com.seldeno.app.view.MyImageView;
import com.zte.remotecontroller.R;

import app.adapter.BaseViewHolder;
import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;
import image.RemoteImageView;

public final class StillsAdapter extends SimpleAdapter {
  private final StillsData stillsData;
  public StillsAdapter(StillsData stillsData) {
    this.stillsData = stillsData;
    // items and stillsData.list are the same list object, so changes to it show in the adapter,
    // and a position indexes both alike.
    items = this.stillsData.list;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.adapter_still_item;
  }

  @Override
  public void bindItemView(ViewGroup parent, View itemView, Object item, SparseViewHolder holder, int position) {
    StillsData.Stills stills = (StillsData.Stills) item;
    loadStillImage(itemView, position);
  }

  public void loadStillImage(View itemView, int position) {
    // The row's adapter_sills_image view must be a MyImageView, or this cast fails.
    final RemoteImageView ivStill = (MyImageView) itemView.findViewById(R.id.adapter_sills_image);
    if (TextUtils.isEmpty(stillsData.list.get(position).url)) {
      ivStill.setImageResource(R.drawable.default_tv_picture);
    } else {
      String url = stillsData.list.get(position).url;
      if (!TextUtils.isEmpty(url)) {
        // replaceFirst matches the literal anywhere in the string and only once; a URL that
        // already uses https does not contain it and is left unchanged.
        url = url.replaceFirst("http://", "https://");
        ivStill.setImageURI(Uri.parse(url));
      }
    }
  }

  @Override
  public void bindView(ViewGroup parent, View convertView, Object obj, BaseViewHolder holder, int position) {
    StillsData.Stills stills = (StillsData.Stills) obj;
    SparseViewHolder sparseHolder = (SparseViewHolder) holder;
    loadStillImage(convertView, position);
  }
}

package app.device.list;

import com.seldeno.app.model.entity.AcSpecMode;

import java.util.List;

import app.util.callback.PostUiCallback;

public final class ListResultCallback implements PostUiCallback {
  private final AcModeAdapter adapter;

  public ListResultCallback(AcModeAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onPostUI(Object payload) {
    // Payload must be a List; the element type is not checked here.
    List<AcSpecMode> specModes = (List<AcSpecMode>) payload;
    adapter.addAll(specModes);
  }
}

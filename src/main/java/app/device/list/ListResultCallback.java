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
    // The loader seeds the default modes on the panel's own manager and then puts its state back;
    // the panel may have been drawn in between, so it is drawn again from the restored state.
    adapter.presenter.refreshState(false);
  }
}

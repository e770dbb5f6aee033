/*
 * Reacts to edits in the remote name field. When no remote is being edited, or the text differs
 * from the original name, it runs a MatchProgramTask in the background with the new text and the
 * SearchViewModel. When the text of an existing remote returns to its original name, it hides the
 * hint directly without searching. The before and after callbacks do nothing.
 */
package app.dialog3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.remote.test.MatchProgramTask;
import app.remote.test.SearchViewModel;
import com.seldeno.app.utils.task.KKTask;

public final class RemoteNameWatcher implements TextWatcher {
    public final RemoteNameDialog dialog;
    public final String originalName;
    public final SearchViewModel searchHandler;
    public final TextView hintView;

    public RemoteNameWatcher(RemoteNameDialog dialog, String originalName2, SearchViewModel searchHandler2, TextView hintView2) {
        this.dialog = dialog;
        originalName = originalName2;
        searchHandler = searchHandler2;
        hintView = hintView2;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.dialog.remote == null || !s.toString().equals(originalName)) {
            String keyword = s.toString();
            KKTask.executeInBackground(new MatchProgramTask(searchHandler, keyword));
        } else if (this.dialog.remote != null) {
            // INVISIBLE keeps the hint's space, so the layout does not shift.
            hintView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}

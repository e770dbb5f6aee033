/*
 * A ConfirmDialog that is its own confirm listener. onCreateView reads the arguments, wires the
 * name field and hint to a SearchViewModel scoped to this dialog, and starts a SearchProgramsTask
 * in the background with the suggested name. The view model's matchResult drives the hint's
 * visibility, and for a new remote its resultLiveData writes into the name field. onConfirm then
 * checks the trimmed name and the hint before handing the name on.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import app.remote.test.SearchProgramsTask;
import app.remote.test.SearchViewModel;

/**
 * Asks for a remote's name: a new remote's (argument "name" is the suggestion) or a saved one's
 * (argument "device"). RemoteNameWatcher checks each edit against the saved names; an empty name
 * or one that another remote has is refused. The host activity takes the name.
 */
public class RemoteNameDialog extends ConfirmDialog implements ConfirmDialog.ConfirmListener {

    public interface RemoteNameListener {
        void onRemoteNameConfirmed(String name, RemoteEntity entity);
    }

    /**
     * Null for a new remote; it is read from the "device" argument in onCreateView and passed back
     * with the name.
     */
    public RemoteEntity remote;
    /** Takes the name instead of the host activity when set. */
    public RemoteNameListener callback;
    public EditText nameView;
    public TextView hintView;

    /**
     * Builds only the new-remote form, because no "device" argument is put. The message, cancel
     * and confirm text ids go under the itvmsg, itvcancel and itvconfrim keys.
     */
    public static RemoteNameDialog newInstance(String name) {
        RemoteNameDialog dialog = new RemoteNameDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("itvmsg", R.string.if_save_remote);
        args.putInt("itvcancel", R.string.choice_no);
        args.putInt("itvconfrim", R.string.choice_yes);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dlg_remote_name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registers onConfirm below as the confirm handler each time the view is created.
        confirmListener = this;
        remote = getArguments().getParcelable("device");
        String name = getArguments().getString("name");
        nameView = view.findViewById(R.id.et_name);
        hintView = view.findViewById(R.id.tv_hint);
        // Scoped to this dialog, so the watcher, both observers and the task share one instance.
        SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        viewModel.matchResult.observe(getViewLifecycleOwner(), new VisibilityObserver(hintView));
        // A new remote starts with a name no saved remote has.
        if (remote == null) {
            viewModel.resultLiveData.observe(getViewLifecycleOwner(), new EditTextObserver(nameView));
        }
        // The text is set before the watcher is added, so filling in the suggestion does not pass
        // through the watcher.
        nameView.setText(name);
        nameView.addTextChangedListener(new RemoteNameWatcher(this, name, viewModel, hintView));
        // The task gets the view model and the suggested name and runs off the main thread.
        KKTask.executeInBackground(new SearchProgramsTask(viewModel, name));
        return view;
    }

    @Override
    public boolean onConfirm(ConfirmDialog dialog) {
        // Spaces are trimmed before both the empty check and the hand-off, so "  TV " is passed on
        // as "TV".
        String name = nameView.getText().toString().trim();
        // A visible hint marks a refused name; returning true here leaves the name unused.
        if (name.isEmpty() || hintView.getVisibility() == View.VISIBLE) {
            return true;
        }
        // callback takes precedence over the activity. When neither is available, the name is
        // dropped, but false is still returned.
        if (callback != null) {
            callback.onRemoteNameConfirmed(name, remote);
        } else if (getActivity() instanceof RemoteNameListener) {
            ((RemoteNameListener) getActivity()).onRemoteNameConfirmed(name, remote);
        }
        return false;
    }
}

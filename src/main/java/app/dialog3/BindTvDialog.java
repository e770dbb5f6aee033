/*
 * Shows the bottom confirm dialog with a list of saved remotes that the user can bind to a TV. The
 * argument "curBindDid" preselects a row, and a task loads remote names from the database into the
 * adapter. Confirm hands the checked entry to the listener. The listener is the host context,
 * taken in onAttach before onCreateView runs, when that context implements OnTvSelectedListener.
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.model.KKDataBase;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;
import app.util.callback.PostUiCallback;
import app.util.callback.ValueProvider;
import ui.remote.TvBindAdapter;

import java.util.List;

public class BindTvDialog extends ConfirmDialog {

    public final TvBindAdapter adapter = new TvBindAdapter();

    public int selectedDid;

    public OnTvSelectedListener listener;

    public static final int DEFAULT_INDEX = 0;


    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_view_bind_tv;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Falls back to -1 when the key is absent; the arguments Bundle itself must be set, or
        // this call throws.
        selectedDid = arguments.getInt("curBindDid", -1);

        // The super call inflates the confirm layout and adds dialog_view_bind_tv into its extra
        // container through getLayoutResId, so the list lookup must come after it.
        View inflate_view = super.onCreateView(inflater, container, savedInstanceState);

        RecyclerView rv = inflate_view.findViewById(R.id.dialog_view_bind_tv_list);
        rv.setAdapter(adapter);

        adapter.selectedIndex = selectedDid;
        adapter.notifyDataSetChanged();

        // Returning false lets ConfirmDialog dismiss. When no row is checked or no listener is
        // attached, nothing is reported, but the dialog still closes.
        confirmListener = remoteEntitySimpleDialog -> {
            RemoteEntity item = adapter.isChecked() ? adapter.getItem(adapter.clickedPosition) : null;
            if (item != null && listener != null) {
                listener.onTvSelected(adapter.isChecked() ? adapter.getItem(adapter.clickedPosition) : null);
            }
            return false;
        };

        // One local object acts as both producer and consumer: get() runs the DAO query, and
        // onPostUI receives that value as an Object and replaces every adapter row. Both fields
        // must be set before startTask.
        KKTask task = new KKTask<>(this);
        final class LoadRemotesCallback implements PostUiCallback, ValueProvider {
            @Override
            public final void onPostUI(Object o) {
                List list = (List) o;
                adapter.replaceAll(list);
            }

            @Override
            public final Object get() {
                return KKDataBase.getInstance().getUserDeviceDao().getAllNames();
            }
        }
        LoadRemotesCallback callback = new LoadRemotesCallback();
        task.consumer = callback;
        task.producer = callback;
        task.startTask();
        return inflate_view;
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and confirm only
        // closes the dialog.
        if (context instanceof BindTvDialog.OnTvSelectedListener) {
            listener = (BindTvDialog.OnTvSelectedListener) context;
        }
    }

    public interface OnTvSelectedListener {
        void onTvSelected(RemoteEntity remoteEntity);
    }

}

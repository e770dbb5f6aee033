/*
 * Set-top box remote panel that also drives a TV remote bound to the box. It finds its controls
 * and shows the TV power button only outside repair mode. It keeps the bound TV remote in a second
 * view model, viewModel2. When the main program carries a bound TV device id, a background task
 * loads that remote into viewModel2, and the observer attaches its key data to uiController and
 * refreshes the options menu. The TV power button then either moves uiController's selection, if a
 * TV remote is loaded, or opens a dialog to choose a TV to bind.
 */
package app.device.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.uikit.PanelViewBinder;
import com.seldeno.app.utils.task.KKTask;
import com.seldeno.app.view.panel.KKRoundButton;
import com.seldeno.app.view.panel.KKV2Button;
import com.zte.remotecontroller.R;

import app.dialog3.BindTvDialog;
import app.remote.keymap.RemoteKeyManager;
import app.remote.RemoteControlFragment;
import util.Logger;
import app.remote.test.LoadProgramByIdTask;
import app.remote.test.ProgramDetailViewModel;
import app.remote.ui.DpadView;

public class StbFragment extends RemoteControlFragment {

    /**
     * Receives the bound TV remote's keys, and is wired back to this fragment as its callback once
     * the root view exists.
     */
    public final PanelViewBinder uiController = new PanelViewBinder(null);
    /**
     * Kept apart from the inherited viewModel so the main remote and the bound TV remote can be
     * observed independently.
     */
    public ProgramDetailViewModel viewModel2;

    public View tvPowerButton;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_stb;
    }

    @Override
    public final void onRootViewCreated(View view) {
        // Built from this fragment's own ViewModelStore, so it lives as long as the fragment;
        // NewInstanceFactory needs a no-argument constructor on ProgramDetailViewModel.
        viewModel2 = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(ProgramDetailViewModel.class);

        tvPowerButton = view.findViewById(R.id.btn_tv_power);
        KKRoundButton powerButton = view.findViewById(R.id.btn_power);
        KKRoundButton muteButton = view.findViewById(R.id.btn_mute);
        KKRoundButton menuButton = view.findViewById(R.id.btn_menu);
        KKRoundButton homeButton = view.findViewById(R.id.btn_homepage);
        KKRoundButton backButton = view.findViewById(R.id.btn_back);
        DpadView navView = view.findViewById(R.id.nav_view);
        // keypad: number and func
        TextView keypadView= view.findViewById(R.id.tv_numpad);
        ImageButton keypadSwitch= view.findViewById(R.id.tv_extpad);

        KKV2Button volumeButton = view.findViewById(R.id.btn_vol);

        // The TV power button is visible only when isRepairMode() returns false.
        Logger.setVisible(
                tvPowerButton,
                !isRepairMode()
        );

        uiController.callback = this;

        // observe(this, ...) uses the fragment as LifecycleOwner, so changes are delivered only
        // while it is started and the observer is removed when it is destroyed.
        viewModel2.programLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                RemoteEntity remoteEntity = (RemoteEntity) obj;
                // A null value leaves any earlier collection attached, but the menu is still
                // invalidated below.
                if (remoteEntity != null)
                    uiController.attachCollection(
                            new RemoteKeyManager<>(
                                    remoteEntity.remoteData, null)
                    );
                // getActivity() can be null when the fragment is detached, so the menu refresh is skipped
                // then.
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });
        uiController.addItem(0, null, "power");
        // keyAdapter is inherited from RemoteControlFragment and also serves key lookups in
        // RemoteKeySender.
        uiController.setIconStore(keyAdapter);


        tvPowerButton.setOnClickListener(v -> {
            if (viewModel2.programLiveData.getValue() != null) {
                // Reached only when a bound TV remote is already loaded; otherwise the else branch
                // starts the binding flow.
                uiController.moveSelection(3);
                String name = viewModel2.programLiveData.getValue().name;
                getActivity().invalidateOptionsMenu();
            } else {
                // This branch runs only when the value was null, so curBindDid is -1 unless the value
                // changes between the two calls.
                final int curDid = viewModel2.programLiveData.getValue() != null ? viewModel2.programLiveData.getValue().deviceId : -1;
                int i = BindTvDialog.DEFAULT_INDEX;
                Bundle bundle = new Bundle();
                // The dialog gets a message resource, null cancel and confirm texts, and the
                // currently bound device id.
                bundle.putInt("itvmsg", R.string.choose_bind_tv);
                bundle.putString("stvcancel", null);
                bundle.putString("stvconfrim", null);
                bundle.putInt("curBindDid", curDid);
                BindTvDialog bindTvDialog = new BindTvDialog();
                bindTvDialog.setArguments(bundle);
                // Shown through the child fragment manager under the tag "choose_tv", so it
                // belongs to this fragment.
                bindTvDialog.show(getChildFragmentManager(), "choose_tv");
            }
        });

        // When the main remote has a bound TV remote, that remote is loaded
        // into viewModel2. A bindTvDid of -1 means none is bound.
        viewModel.currentProgram.observe(this, entity -> {
            // Every currentProgram value must be a non-null RemoteEntity for this cast and field
            // access to succeed.
            ChannelNumberEntity ce = ((RemoteEntity) entity).channelNumber;
            if (ce != null && ce.bindTvDid != -1) {
                // The load runs off the main thread; the task is handed viewModel2, whose
                // programLiveData the observer above watches.
                KKTask.executeInBackground(new LoadProgramByIdTask(viewModel2, ce.bindTvDid));
            }
        });
    }
}

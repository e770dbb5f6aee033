/*
 * Shows a dialog that lists the entries of an SpList for one area. Tapping an entry dismisses the
 * dialog, stores the area id and the chosen entry's spId in Prefs, and passes them to the
 * listener. The listener is a public field the caller assigns; listView and adapter are only set
 * in onCreate, so they are null before the dialog is created.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import base.BaseActivity;

import app.ui.chooser.SpAdapter;

import com.seldeno.app.data.SpList;
import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.utils.Prefs;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

public abstract class ChooseSpDialog extends Dialog {

    public final SpList spList;
    public final int areaId;
    public MyListView listView;
    public SpAdapter adapter;

    public ChooseSpDialog(BaseActivity activity, int areaId, SpList spList) {
        super(activity);
        this.spList = spList;
        this.areaId = areaId;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_sp);

        this.adapter = new SpAdapter(getContext(), 1);
        // The adapter gets the same list the click handler indexes, so a clicked position maps
        // directly to its entry.
        adapter.spList = spList.spList;
        adapter.viewMode = 1;
        adapter.areaId = areaId;
        adapter.notifyDataSetChanged();
        listView = findViewById(R.id.lv_sp);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // The position indexes spList.spList, the list given to the adapter above.
            SpList.Sp sp = spList.spList.get(position);
            // 存储操作地区的ID和状态
            Prefs.INSTANCE.saveInt("OP_AREAID", areaId);
            // Both keys receive the same areaId.
            Prefs.INSTANCE.saveInt("OP_AEREAID_STAT", areaId);

            Prefs.INSTANCE.saveInt("OP_SPID", sp.spId);

            // With no listener set, a tap only dismisses the dialog and writes the Prefs values.
            if (listener != null) {
                listener.onSpChosen(areaId, sp, position);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is fixed at 300 dp, converted to pixels for the window attributes.
        lp.width = ActivityStarter.dpToPx(300);//定义宽度
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.modca_shape_dialog_match);
    }

    public ChooseSpListener listener;

    public interface ChooseSpListener {
        void onSpChosen(int areaId, SpList.Sp sp, int position);
    }

}

/*
 * Builds a yes/no confirmation popup from a layout. onCreateView inflates the layout, fills the
 * title, message, checkbox label and both button labels from the fragment arguments through
 * Badge.bindText, and wires the two buttons. onStart then resizes the dialog window. A confirm tap
 * reports to confirmListener and dismisses the dialog, while a cancel tap only dismisses it, so
 * confirmListener has to be set before the user taps confirm.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.popup.BasePopupFragment;
import badge.Badge;

import com.zte.remotecontroller.R;

/**
 * 选择 yes / no 确认
 * 可选是否显示checkbox
 */
public class ConfirmDialog extends BasePopupFragment {

    public static final int defaultArg = 0;

    public CheckBox checkBox ;
    public TextView messageView ;
    public TextView titleView ;
    public CheckBox checkBoxView ;

    public TextView confirmButton ;
    public TextView cancelButton ;

    @Override
    public final void onStart() {
        // The dialog and its window are fetched after super.onStart(). The layout params are
        // copied out, changed and written back with setAttributes, because changing the copy alone
        // would not resize the window.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 88% of the screen width in pixels, so 1080 px gives (int) 950.4 = 950. A
        // height of -2 is WRAP_CONTENT.
        lp.width = (int) (0.88f * requireContext().getResources().getDisplayMetrics().widthPixels) ;
        lp.height = -2;
        lp.horizontalMargin = 0.0f;//距中间距离
        dialog.getWindow().setAttributes(lp);
    }

    /** *确认 */
    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dlg);
    }

    public OnConfirmListener confirmListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view              =        inflater.inflate(R.layout.fragment_dlg_confrim, container, false);
           titleView           =                    view.findViewById(R.id.tv_title);
        FrameLayout flContent  =                view.findViewById(R.id.fl_content);
        EditText et            =                    view.findViewById(R.id.et);
           messageView         =                    view.findViewById(R.id.tv_msg);
           // Both fields get the same CheckBox, so checkBox and checkBoxView always refer to one
           // view.
           checkBoxView  =   checkBox      =   view.findViewById(R.id.cb);
        View btnVLine          =                    view.findViewById(R.id.v_v_line);
           confirmButton       =                    view.findViewById(R.id.tv_confirm);
                View btnHLine          =                    view.findViewById(R.id.v_h_line);
        cancelButton           =                    view.findViewById(R.id.tv_cancel);

        Bundle args = getArguments();

        //按钮文字
        Badge.bindText(args , "confirm" , confirmButton);
        Badge.bindText(args , "cancel"  , cancelButton );
        Badge.bindText(args , "message" , messageView );
        Badge.bindText(args , "check" , checkBoxView );
        Badge.bindText(args , "title" , titleView );
        //监听器
        checkBox.setOnCheckedChangeListener(null);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no confirmListener set, a confirm tap does nothing and the dialog stays
                // open, because the dismiss call sits inside this check.
                if(confirmListener != null) {
                    confirmListener.onConfirm(ConfirmDialog.this) ;
                    // The listener runs before the dialog is dismissed.
                    ConfirmDialog.this.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel takes the same dismiss path as confirm, without notifying
                // confirmListener.
                ConfirmDialog.this.dismiss();
            }
        });

        return view;
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }
}

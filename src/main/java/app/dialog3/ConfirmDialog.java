/*
 * Provides a bottom-styled dialog with a message, cancel and confirm buttons, and an optional
 * extra area that subclasses fill by overriding getLayoutResId. ConfirmDialogBuilder writes texts
 * into a Bundle through three Badge objects under "tvmsg", "tvcancel" and "tvconfrim", and
 * onCreateView binds them back onto the same views. Listeners live in fields rather than in the
 * Bundle, so show() sets them on the instance right after create().
 */
package app.dialog3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.dialog2.DialogWindowHelper;
import app.popup.BasePopupFragment;
import badge.Badge;
import com.zte.remotecontroller.R;

public class ConfirmDialog extends BasePopupFragment {

    public static class ConfirmDialogBuilder {

        public final Badge messageArgs = new Badge();
        public final Badge cancelArgs = new Badge();
        public final Badge confirmArgs = new Badge();
        public ConfirmListener listener;

        /**
         * The int argument is not used.
         */
        public ConfirmDialogBuilder(int i) {
        }

        /**
         * Subclass builders override this to return their own dialog type, and show() goes through
         * it.
         */
        public ConfirmDialog create() {
            return new ConfirmDialog();
        }

        /**
         * The key spellings, including "tvconfrim", must match the ones read in onCreateView.
         */
        public void putArgs(Bundle args) {
            messageArgs.put("tvmsg", args);
            cancelArgs.put("tvcancel", args);
            confirmArgs.put("tvconfrim", args);
        }

        public final void show(FragmentManager fragmentManager, String tag) {
            ConfirmDialog dialog = this.create();
            dialog.confirmListener = listener;
            // Dialogs shown through a builder never get a cancel callback; cancel only dismisses.
            dialog.cancelListener = null;
            //bundle args
            Bundle args = new Bundle();
            putArgs(args);
            //show dialog
            dialog.setArguments(args);
            // A freshly created instance is not yet added, so this shows it.
            if (!dialog.isAdded()) {
                dialog.show(fragmentManager, tag);
            }
        }
    }

    /**
     * 取消监听
     */
    public interface CancelListener {

        /**
         * 回调
         */
        void onCancel();
    }

    /**
     * 按下确定时触发
     */
    public interface ConfirmListener {

        /**
         * 返回true将不会自动关闭对话框
         *
         * @param dialog 对话框
         * @return true将不会自动关闭对话框
         */
        boolean onConfirm(ConfirmDialog dialog);
    }

    public CancelListener cancelListener;
    public ConfirmListener confirmListener;

    public TextView messageTextView;
    public TextView cancelButton;
    public TextView confirmButton;
    public FrameLayout extraContainer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_bind_tv_confirm, container, false);
        messageTextView = view.findViewById(R.id.tv_msg);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
        extraContainer = view.findViewById(R.id.fl_extra);

        Bundle args = getArguments();
        // Without arguments, the texts set in the layout file stay as they are.
        if (args != null) {
            Badge.bindText(args, "tvcancel", cancelButton);
            Badge.bindText(args, "tvmsg", messageTextView);
            Badge.bindText(args, "tvconfrim", confirmButton);
        }

        // Runs after the base views are found; the extra layout is attached into extraContainer,
        // and subclasses look up its views after calling super.
        inflateExtraLayout(inflater, extraContainer);

        // Cancel dismisses in every case, after the callback when one is set.
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        // RemoteNameConfirmListener relies on the true branch to keep the dialog open while a name
        // is rejected.
        confirmButton.setOnClickListener(v -> {
            // without a listener the dialog stays open
            if (confirmListener != null && !confirmListener.onConfirm(ConfirmDialog.this)) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when the dialog window exists.
        DialogWindowHelper.applyBottomStyle(this);
    }

    /**
     * -1 means no extra layout, because inflateExtraLayout only inflates positive ids.
     */
    public int getLayoutResId() {
        return -1;
    }

    public void inflateExtraLayout(LayoutInflater inflater, FrameLayout extraContainer) {
        if (getLayoutResId() > 0) {
            inflater.inflate(getLayoutResId(), extraContainer, true);
        }
    }

}

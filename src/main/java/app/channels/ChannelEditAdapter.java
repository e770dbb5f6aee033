/*
 * Binds each lineup channel as an editable row showing its number, name, a pay or HD badge and a
 * hidden or shown state, and wires per-row listeners that act back on this adapter. The adapter's
 * public fields are the state those listeners share: editingChannel picks the one row whose
 * operation panel is drawn expanded, selectedPosition picks the row that shows the search button,
 * replacePosition records the row sent to the channel chooser, and pendingAction is set to 1 by a
 * hide toggle and to 2 by a confirmed delete. Fresh listener objects are made on every bind, so
 * each holds the channel and position of its latest binding.
 */
package app.channels;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.app.MyApp;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

import app.adapter.BaseViewHolder;
import app.adapter.BeanAdapter;

public final class ChannelEditAdapter extends BeanAdapter {

    /**
     * Compared by reference in bindView, so only this exact channel object, not an equal copy, is
     * drawn expanded; null expands no row.
     */
    public LineupData.Chnnum editingChannel;
    /**
     * -1 matches no position, so no row shows its search button; EditToggleClickListener sets it
     * back to -1 on every edit toggle.
     */
    public int selectedPosition = -1;
    /**
     * Written by ChooseChannelClickListener just before it starts the chooser activity.
     */
    public int replacePosition;
    /**
     * Holds whatever the latest action set: 1 after a hide toggle, 2 after a confirmed delete.
     */
    public int pendingAction;

    @Override
    public final BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ChannelEditViewHolder(inflate(parent, R.layout.adapter_channellisteditv2_item));
    }

    @Override
    public final void bindView(ViewGroup parent, View view, Object item, BaseViewHolder viewHolder, int position) {
        LineupData.Chnnum channel = (LineupData.Chnnum) item;
        ChannelEditViewHolder holder = (ChannelEditViewHolder) viewHolder;
        // Both visibilities are set on every bind because the holder may be recycled from a row
        // that was in the other state.
        if (selectedPosition == -1 || selectedPosition != position) {
            holder.searchButton.setVisibility(View.INVISIBLE);
        } else {
            holder.searchButton.setVisibility(View.VISIBLE);
        }
        // Listeners are rebuilt on each bind rather than kept, so a recycled holder never acts on
        // the channel it showed before; the add button is the one that flips the hidden flag.
        HiddenToggleListener hiddenToggleListener = new HiddenToggleListener(this, channel);
        holder.addButton.setOnClickListener(hiddenToggleListener);

        DeleteClickListener deleteClickListener = new DeleteClickListener(this, channel);
        holder.deleteButton.setOnClickListener(deleteClickListener);

        // Captures the adapter position rather than the channel; a click stores that position in
        // replacePosition.
        ChooseChannelClickListener chooseChannelClickListener = new ChooseChannelClickListener(this, position);
        holder.editButton.setOnClickListener(chooseChannelClickListener);
        int colorRes;
        // Only hidden == 1 counts as hidden and any other value is drawn as shown. A hidden row
        // offers the show action and greys its name and number, a shown row offers the hide
        // action; both branches set the same top drawable.
        if (channel.hidden == 1) {
            holder.hideText.setText(R.string.content_text_show);
            holder.hideText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.channeleidt_play, 0, 0);
            holder.hideIcon.setContentDescription(MyApp.instance.getResources().getString(R.string.show_open));
            colorRes = R.color.text_color_grey;
        } else {
            holder.hideText.setText(R.string.content_text_hidden);
            holder.hideText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.channeleidt_play, 0, 0);
            holder.hideIcon.setContentDescription(MyApp.instance.getResources().getString(R.string.show_close));
            colorRes = R.color.text_color_channeledit;
        }
        holder.nameText.setTextColor(MyApp.instance.getResources().getColor(colorRes));
        holder.numberText.setTextColor(MyApp.instance.getResources().getColor(colorRes));
        // Setting a listener makes the icon clickable, so taps on it are consumed and do nothing.
        holder.hideIcon.setOnClickListener(new NoOpClickListener());

        // Pay is checked before HD, so a channel with fee == 1 and hd == 1 shows only the pay
        // badge, sized 18 by 12 dp to the right of the name. The final branch clears any badge
        // left over from a recycled row.
        if (channel.fee == 1) {
            final Drawable img = view.getContext().getResources().getDrawable(R.drawable.seltevex_pay);
            img.setBounds(0, 0, ActivityStarter.dpToPx(18), ActivityStarter.dpToPx(12));
            holder.nameText.setCompoundDrawables(null, null, img, null);
            holder.nameText.setCompoundDrawablePadding(ActivityStarter.dpToPx(3));
        } else if (channel.hd == 1) {
            final Drawable img = view.getContext().getResources().getDrawable(R.drawable.seltevex_hd);
            img.setBounds(0, 0, ActivityStarter.dpToPx(18), ActivityStarter.dpToPx(12));
            holder.nameText.setCompoundDrawables(null, null, img, null);
            holder.nameText.setCompoundDrawablePadding(ActivityStarter.dpToPx(3));
        } else {
            holder.nameText.setCompoundDrawables(null, null, null, null);
        }

        holder.nameText.setText(channel.name);
        // Concatenating with an empty string turns the number into a CharSequence; a bare int
        // would pick the setText(int) overload, which reads a string resource id.
        holder.numberText.setText(channel.num + "");

        // The toggle listener gets the holder and parent so it can switch this row's views
        // directly and scroll the RecyclerView.
        EditToggleClickListener editToggleClickListener = new EditToggleClickListener(this, holder, channel, position, parent);
        holder.editIcon.setOnClickListener(editToggleClickListener);

        // Re-applies the expanded or collapsed look on every bind from editingChannel, so the
        // panel state follows the channel and not the recycled view.
        if (this.editingChannel == channel) {
            holder.operationLayout.setVisibility(View.VISIBLE);
            holder.showButton.setVisibility(View.VISIBLE);
            holder.editIcon.setImageResource(R.drawable.channeleidt_eidt_presseed);
        } else {
            holder.operationLayout.setVisibility(View.GONE);
            holder.showButton.setVisibility(View.INVISIBLE);
            holder.editIcon.setImageResource(R.drawable.channeleidt_eidt_normal);
        }
    }

    /**
     * Looks up every row view once when the holder is created, so bindView only sets values on
     * these cached fields.
     */
    public final class ChannelEditViewHolder extends BaseViewHolder {

        public final ImageView hideIcon;
        public final ImageView editIcon;
        public final TextView nameText;
        public final TextView numberText;

        public final View operationLayout;
        public final View searchButton;
        public final View showButton;

        public final View addButton;
        public final View editButton;
        public final View deleteButton;
        public final TextView hideText;

        public ChannelEditViewHolder(View view) {
            super(view);
            hideIcon = view.findViewById(R.id.adapter_epgedit_item_hide);
            editIcon = view.findViewById(R.id.adapter_epgedit_item_editbt);
            nameText = view.findViewById(R.id.adapter_epgedit_item_channname);
            numberText = view.findViewById(R.id.adapter_epgedit_item_channnum);

            operationLayout = view.findViewById(R.id.adapter_epgedit_item_operation);
            searchButton = view.findViewById(R.id.adapter_epgedit_item_seach);
            showButton = view.findViewById(R.id.adapter_epgedit_item_show);

            addButton = view.findViewById(R.id.adapter_epgedit_item_add);
            editButton = view.findViewById(R.id.adapter_epgedit_item_edit);
            deleteButton = view.findViewById(R.id.adapter_epgedit_item_delete);
            hideText = view.findViewById(R.id.tv_hide_channel);
        }


    }
}

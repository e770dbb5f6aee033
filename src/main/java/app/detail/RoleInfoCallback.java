/*
 * Handles the drama base data reply. On failure the description and role sections are hidden. On
 * success the description is shown, collapsed to 120 characters with toggle listeners when longer.
 * One inflated role item is appended to roleList for each entry in chars. It writes directly into
 * DramaDetailFragment's public views, so onRootViewCreated must have bound them first.
 */
package app.detail;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.DramaDetailData;
import com.seldeno.app.view.MyImageView;
import com.zte.remotecontroller.R;

import image.RemoteImageView;

public final class RoleInfoCallback implements IRequestResult {
    public RoleInfoCallback(DramaDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final DramaDetailFragment fragment;

    @Override
    public final void onFail(Integer code, String fail) {
        fragment.descContainer.setVisibility(View.GONE);
        fragment.roleView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(String text, Object result) {
        DramaDetailData data = (DramaDetailData) result;
        DramaDetailFragment fragment = this.fragment;
        // The instanceof test rejects a null result, leaving both sections as they were.
        if (data instanceof DramaDetailData) {
            fragment.descContainer.setVisibility(View.VISIBLE);
            // Long descriptions start collapsed and can be expanded
            if (data.desc.length() > 120) {
                fragment.descButton.setVisibility(View.VISIBLE);
                fragment.descView.setText(data.desc.substring(0, 120) + "...");
                fragment.descView.setTag(0);
                fragment.descMoreLayout.setOnClickListener(new DescButtonClickListener(fragment, data));
                fragment.descLayout.setOnClickListener(new DescLayoutClickListener(fragment, data));
            } else if (data.desc.length() > 0) {
                // INVISIBLE rather than GONE keeps the arrow's space; the listeners are cleared so
                // taps do nothing for short text.
                fragment.descButton.setVisibility(View.INVISIBLE);
                fragment.descMoreLayout.setOnClickListener(null);
                fragment.descLayout.setOnClickListener(null);
                fragment.descView.setText(data.desc);
            }
            if (data.chars != null && data.chars.size() > 0) {
                fragment.roleView.setVisibility(View.VISIBLE);
                // Each role inflates its own adapter_role_item and is appended to roleList in list
                // order.
                for (DramaDetailData.Role info : data.chars) {
                    ViewGroup roleViewGroup = fragment.roleList;
                    View itemView = fragment.getActivity().getLayoutInflater().inflate(R.layout.adapter_role_item, null);
                    RemoteImageView headImageView = (MyImageView) itemView.findViewById(R.id.character_pic);
                    TextView characterName = itemView.findViewById(R.id.character_name);
                    TextView drama_star_name = itemView.findViewById(R.id.drama_star_name);
                    if (!TextUtils.isEmpty(info.t)) {
                        String picUrl = info.t;
                        if (!TextUtils.isEmpty(picUrl)) {
                            headImageView.setImageURI(Uri.parse(picUrl.replaceFirst("http://", "https://")));
                        }
                    } else {
                        headImageView.setImageResource(R.drawable.default_character);
                    }

                    characterName.setText(info.cn);
                    drama_star_name.setText(info.an);
                    roleViewGroup.addView(itemView);
                }
            } else {
                fragment.roleView.setVisibility(View.GONE);
            }
        }

    }
}

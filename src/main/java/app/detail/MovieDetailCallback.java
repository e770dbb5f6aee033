/*
 * Fills the movie detail fragment's views from a MovieDetailData result and hides the info,
 * description and role sections when the request fails. On success it joins the director, writer
 * and actor names, sets area, language and year, and sets up the description preview with toggle
 * listeners. It then inflates one row per role into the fragment's roleList. It writes straight
 * into the fragment's public view fields, so those must already be bound by onRootViewCreated.
 */
package app.detail;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.DramaDetailData;
import com.seldeno.app.data.MovieDetailData;
import com.seldeno.app.view.MyImageView;
import com.zte.remotecontroller.R;
import image.RemoteImageView;

import java.util.List;

public final class MovieDetailCallback implements IRequestResult {

	public final MovieDetailFragment fragment;
	
	public MovieDetailCallback(MovieDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(String tip, Object result) {

		MovieDetailData data = (MovieDetailData) result;
		// The cast above throws for a result of another type, so this check only filters out a
		// null result, which leaves every view untouched.
		if (data instanceof MovieDetailData) {
			fragment.descView.setVisibility(View.VISIBLE);
			fragment.infoView.setVisibility(View.VISIBLE);
			if (data.dirs.size() > 0) {
				// Each name is followed by two spaces and the substring drops only the last
				// character; for ["A", "B"] the buffer is "A  B  " and the text shown is "A  B ".
				// An empty list leaves directorView as it was.
				StringBuffer buffer = new StringBuffer();
				for (String name : data.dirs) {
					buffer.append(name);
					buffer.append("  ");
				}
				fragment.directorView.setText(buffer.substring(0, buffer.length() - 1));
			}
			// The writer text is cleared first, so an empty writer list shows nothing rather than
			// earlier text; directors and actors are not cleared this way.
			fragment.writerView.setText("");
			if (data.sws.size() > 0) {
				StringBuffer buffer = new StringBuffer();
				for (String name : data.sws) {
					buffer.append(name);
					buffer.append("  ");
				}
				fragment.writerView.setText(buffer.substring(0, buffer.length() - 1));
			}
			if (data.acts.size() > 0) {
				StringBuffer buffer = new StringBuffer();
				for (String name : data.acts) {
					buffer.append(name);
					buffer.append("  ");
				}
				fragment.actorView.setText(buffer.substring(0, buffer.length() - 1));
			}
			fragment.areaView.setText(data.country);
			fragment.languageView.setText(data.language);
			fragment.yearView.setText(String.valueOf(data.year));
			// Over 120 characters the preview is cut to 120 plus "...", tag 0 marks it collapsed,
			// and both the "more" area and the whole description area get toggles that share that
			// tag. Text of 1 to 120 characters is shown in full with the button hidden and both
			// listeners removed. An empty desc changes nothing here.
			if (data.desc.length() > 120) {
				fragment.descButton.setVisibility(View.VISIBLE);
				fragment.introductionView.setText(data.desc.substring(0, 120) + "...");
				fragment.introductionView.setTag(0);
				fragment.descMoreLayout.setOnClickListener(new MovieDescToggleListener(fragment, data));
				fragment.descLayout.setOnClickListener(new MovieDescToggleListenerTwin(fragment, data));
			} else if (data.desc.length() > 0) {
				fragment.descButton.setVisibility(View.GONE);
				fragment.descMoreLayout.setOnClickListener(null);
				fragment.descLayout.setOnClickListener(null);
				fragment.introductionView.setText(data.desc);
			}
			List<DramaDetailData.Role> chars = data.chars;
			if (chars != null && chars.size() > 0) {
				fragment.roleView.setVisibility(View.VISIBLE);
				for (DramaDetailData.Role info : data.chars) {
					// Each role inflates its own adapter_role_item row; rows are appended to
					// roleList in list order.
					View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.adapter_role_item, null);
					LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.adapter_character_item_layout_image);
					LinearLayout characterLayout = (LinearLayout) view.findViewById(R.id.adapter_character_item_layout_charctor);
					RemoteImageView pictureView = (MyImageView) view.findViewById(R.id.character_pic);
					TextView characterName = (TextView) view.findViewById(R.id.character_name);
					TextView actorName = (TextView) view.findViewById(R.id.drama_star_name);
					if (!TextUtils.isEmpty(info.t)) {
						String picture = info.t;
						if (!TextUtils.isEmpty(picture)) {
							pictureView.setImageURI(Uri.parse(picture.replaceFirst("http://", "https://")));
						}
					} else {
						pictureView.setImageResource(R.drawable.default_character);
					}
					characterName.setText(info.cn);
					actorName.setText(info.an);
					fragment.roleList.addView(view);
				}
			} else {
				fragment.roleView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Any failure hides the info, description and role sections.
	 */
	@Override
	public final void onFail(Integer code, String tip) {

		fragment.infoView.setVisibility(View.GONE);
		fragment.descView.setVisibility(View.GONE);
		fragment.roleView.setVisibility(View.GONE);

	}

}

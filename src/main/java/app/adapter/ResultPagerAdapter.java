/*
 * Builds and caches one page view per match result for a ViewPager, showing the matched
 * controller's picture, score, index and a few test keys. instantiateItem inflates a page only
 * when viewCache has none for that position. It then wires listeners and the test-key grid from
 * the controller at that position in items, adds the view to the container and returns it as the
 * page key. destroyItem removes the view from the container and from the cache, so the next visit
 * rebuilds it. The inflater and item list come from the MatchResultPagerAdapter subclass this
 * object is cast to.
 */
package app.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.device.DeviceTypeUtil;
import app.match.ControllerDetailClickListener;
import app.match.ControllerImageClickListener;
import app.match.IrButtonAdapter;
import app.match.MatchResultPagerAdapter;
import app.match.NoopLongClickListener;
import app.match.PageSwitchClickListener;
import app.pager.BasePagerAdapter;
import util.IdUtil;

import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.recognize.MatchResult;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.IrData;
import com.seldeno.app.view.MyImageView;
import com.seldeno.app.view.WrapGridView;
import com.zte.remotecontroller.R;

import java.util.List;

public class ResultPagerAdapter<T> extends BasePagerAdapter {

    public List<T> items;

    /**
     * Maps positions to built page views; an entry lives until destroyItem removes it.
     */
    public final SparseArray<View> viewCache = new SparseArray<>();

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        // Each page is keyed by its own view, since instantiateItem returns that view.
        return arg0 == arg1;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View cached = viewCache.get(position);
        MatchResult.controllers controller = null;

        // The controller is read only when the position is within both getCount and items;
        // otherwise it stays null.
        if (position < getCount() && position < items.size()) {
            List<T> list = items;
            controller = (MatchResult.controllers) (list != null ? list.get(position) : null);
        }

        if (cached == null) {
            // the layout inflater is kept by the match result subclass
            MatchResultPagerAdapter pagerAdapter = (MatchResultPagerAdapter) this;
            if (pagerAdapter.inflater == null) {
                pagerAdapter.inflater = LayoutInflater.from(container.getContext());
            }
            cached = pagerAdapter.inflater.inflate(R.layout.modca_adapter_match_result, container, false);

            TextView tvMatchResultTestTips = (TextView) cached.findViewById(R.id.tv_match_result_test_tips);
            TextView tvCurMatchIndex = (TextView) cached.findViewById(R.id.tv_cur_match_index);
            TextView vDebugEnter = (TextView) cached.findViewById(R.id.v_debug_enter);
            TextView tvCurMatchIndex2 = (TextView) cached.findViewById(R.id.tv_cur_match_index_2);
            ProgressBar pbImgLoading = (ProgressBar) cached.findViewById(R.id.pb_img_loading);
            final MyImageView ivCurMatchPic = (MyImageView) cached.findViewById(R.id.iv_cur_match_pic);
            TextView tvCurrentUse = (TextView) cached.findViewById(R.id.tv_current_use);
            TextView tvSameScore = (TextView) cached.findViewById(R.id.tv_same_score);

            ivCurMatchPic.setOnClickListener(new ControllerImageClickListener(controller));
            TextView tvMatchResultTry = (TextView) cached.findViewById(R.id.tv_match_result_try);
            final WrapGridView gvTestKeys = (WrapGridView) cached.findViewById(R.id.gv_test_keys);

            // Grid adapter that holds the IR data and the keys offered for trying this controller.
            final IrButtonAdapter adapter = new IrButtonAdapter();
            int deviceTypeId = controller.getDeviceTypeId();
            IrData irData = controller.getIrData();
            adapter.irData = irData;
            adapter.deviceType = deviceTypeId;
            if (irData != null) {
                // device type 5 is an air conditioner, driven through KKACManagerV2
                if (deviceTypeId == 5) {
                    adapter.acManager = new KKACManagerV2();
                    adapter.acManager.initIRData(irData.rid, irData.exts, irData.keys);
                    adapter.acManager.setACStateV2FromString(null);
                    // Three fixed commands are added: power, mode and temperature up, each
                    // labelled from a string resource.
                    IrData.IrKey powerKey = new IrData.IrKey();
                    powerKey.fkey = "power";
                    powerKey.fname = MyApp.instance.getString(R.string.ac_commands_power);
                    adapter.items.add(powerKey);
                    IrData.IrKey modeKey = new IrData.IrKey();
                    modeKey.fkey = "mode";
                    modeKey.fname = MyApp.instance.getString(R.string.ac_commands_model);
                    adapter.items.add(modeKey);
                    IrData.IrKey temperatureUpKey = new IrData.IrKey();
                    temperatureUpKey.fkey = "temperature_up";
                    temperatureUpKey.fname = MyApp.instance.getString(R.string.ac_commands_temperature_add);
                    adapter.items.add(temperatureUpKey);
                } else {
                    // show at most the first three keys
                    adapter.addAll(irData.keys.size() > 3 ? irData.keys.subList(0, 3) : irData.keys);
                }
            }
            gvTestKeys.setAdapter(adapter);

            tvSameScore.setText(controller.getScore() + "");
            vDebugEnter.setText("");
            vDebugEnter.setOnClickListener(new ControllerDetailClickListener(controller));
            vDebugEnter.setOnLongClickListener(new NoopLongClickListener());

            // Fills the tip template with the controller's device type name.
            tvMatchResultTestTips.setText(String.format(container.getContext().
                    getString(R.string.match_result_test_tips),
                    DeviceTypeUtil.getDeviceTypeName(controller.getDeviceTypeId())));
            String brand = IdUtil.getBrandName(controller.getBrands());
            // An empty or null brand becomes "", so the template never prints the text "null".
            tvMatchResultTry.setText(String.format(container.getContext()
                    .getString(R.string.match_result_try_this), TextUtils.isEmpty(brand) ? "" : brand,
                    DeviceTypeUtil.getDeviceTypeName(controller.getDeviceTypeId())));
            // Shown 1-based: position 0 of 5 items gives "1" here and "/5" below.
            tvCurMatchIndex.setText((position + 1) + "");

            tvCurMatchIndex2.setText("/" + pagerAdapter.items.size());

            // Tapping the page goes to a listener built with this position and the container.
            cached.setOnClickListener(new PageSwitchClickListener(position, container));

            // load control pic
            String url = controller.getUrl();
            if (!TextUtils.isEmpty(url)) {
                ivCurMatchPic.setImageURI(Uri.parse(url.replaceFirst("http://", "https://")));
            }
            // Cached only after the full build, so a later call for this position skips inflation
            // and binding.
            viewCache.put(position, cached);
        }

        container.addView(cached);
        return cached;
    }

    @Override
    public final void destroyItem(int position, ViewGroup view, Object object) {
        // The view is looked up in the cache by position rather than taken from object.
        view.removeView(viewCache.get(position));
        viewCache.remove(position);
    }

}

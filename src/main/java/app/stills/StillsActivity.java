/*
 * Shows a full-screen pager of the still images passed in the launch intent. A title gives the
 * current position and the count, and a category list narrows what the pager shows. onCreate
 * builds the categories once: an "all" entry holding every still, then one entry for each tag id
 * that has a non-empty tag name. Swiping updates currentPosition and the title. A category click
 * swaps in a new pager adapter, resets the position to 0 and recounts stillsCount. Those two
 * fields are the state the title text is built from.
 */
package app.stills;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EdgeEffect;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldeno.app.MyApp;
import com.seldeno.app.data.StillsData;
import com.seldeno.app.view.MyImageView;
import com.seldeno.app.view.tmp.HackyViewPager;
import com.zte.remotecontroller.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import image.RemoteImageView;

public final class StillsActivity extends Activity {
    public StillsData stillsData;
    public HackyViewPager pager;
    public View backButton;
    /**
     * Index within the list the pager currently shows; once a category is chosen this is not an
     * index into the full list.
     */
    public int currentPosition;
    /**
     * Size of the list the pager currently shows; it starts as the full count.
     */
    public int stillsCount;
    public TextView cateText;
    public TextView titleView;
    public PopupWindow catePopup;
    public RelativeLayout titleLayout;
    public RelativeLayout cateLayout;
    /**
     * Holds StillsCategory entries; when still data is supplied, index 0 is the all-stills
     * category.
     */
    public final ArrayList categories = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stills);
        // The saved position is read first, but any intent extras then replace it, so after
        // recreation the intent's position wins.
        if (savedInstanceState != null) {
            this.currentPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        Bundle extra = this.getIntent().getExtras();
        if (extra != null) {
            this.currentPosition = extra.getInt("BUNDLE_DETAIL_STILL_POSITION", 0);
            this.stillsData = (StillsData)extra.getSerializable("BUNDLE_DETAIL_SITLLDATA");
            if (this.stillsData != null && this.stillsData.list != null) {
                this.stillsCount = this.stillsData.list.size();
                StillsActivity.StillsCategory allStillsCategory = new StillsActivity.StillsCategory(this.stillsData.list.size(), MyApp.instance.getResources().getString(R.string.text_stills_all), this.stillsData.list);
                this.categories.add(allStillsCategory);
                // Maps tag id to tag name; if stills share an id but carry different names, the
                // last non-empty name wins.
                HashMap tagMap = new HashMap();

                int i;
                for(i = 0; i < this.stillsData.list.size(); ++i) {
                    int tagId = this.stillsData.list.get(i).tagId;
                    // A still with an empty tag adds no entry, but it still joins its id's
                    // category when another still gives that id a name.
                    if (!TextUtils.isEmpty(this.stillsData.list.get(i).tag)) {
                        tagMap.put(tagId, this.stillsData.list.get(i).tag);
                    }
                }

                // HashMap order is not specified, so the tag categories after the "all" entry have
                // no fixed order.
                for (Map.Entry entry : (Set<Map.Entry>) tagMap.entrySet()) {
                    int key = (Integer)entry.getKey();
                    ArrayList tagStillsList = new ArrayList();

                    // The whole list is rescanned for each tag; for example, 3 tags over 40 stills
                    // make 120 checks.
                    for(i = 0; i < this.stillsData.list.size(); ++i) {
                        if (key == this.stillsData.list.get(i).tagId) {
                            tagStillsList.add(this.stillsData.list.get(i));
                        }
                    }

                    // The count passed here always equals the size of the list it describes.
                    StillsActivity.StillsCategory category = new StillsActivity.StillsCategory(tagStillsList.size(), (String)entry.getValue(), tagStillsList);
                    this.categories.add(category);
                }
            }
        }

        this.backButton = this.findViewById(R.id.cn_still_ls_back);
        this.cateText = (TextView)this.findViewById(R.id.cn_still_ls_catebt);
        this.titleView = (TextView)this.findViewById(R.id.cn_still_ls_title);
        // Requires intent extras carrying the still data, since the list is read here unguarded.
        // The title shows the position plus one against the total; for example, position 4 of 20
        // reads as the 5th of 20.
        this.titleView.setText(MyApp.instance.getResources().getString(R.string.text_dramaepi_di) + (this.currentPosition + 1) + MyApp.instance.getResources().getString(R.string.text_stills_zhang) + "/" + this.stillsData.list.size() + MyApp.instance.getResources().getString(R.string.text_stills_zhang));
        this.titleLayout = (RelativeLayout)this.findViewById(R.id.cn_still_ls_title_layout);
        // StillsPageChangeListener's constructor reads this tag back as an Integer, so it must be
        // set before that listener is built.
        this.titleLayout.setTag(0);
        this.cateLayout = (RelativeLayout)this.findViewById(R.id.cn_still_ls_cate);
        this.cateLayout.setOnClickListener(new CategoryPopupClickListener(this));
        this.pager = (HackyViewPager)this.findViewById(R.id.cn_still_ls_pager);
        this.pager.setAdapter(new StillsActivity.StillsPagerAdapter(this.stillsData.list));
        // The position is set before the page listener is attached, so no listener sees this first
        // jump.
        this.pager.setCurrentItem(this.currentPosition);
        this.pager.setOnPageChangeListener(new StillsActivity.StillsPageChangeListener());
        this.backButton.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the index within the current adapter, which may be a category's list rather than
        // the full one.
        outState.putInt("STATE_POSITION", this.pager.getCurrentItem());
    }

    /**
     * Keeps currentPosition and the title in step with the pager and suppresses the pager's
     * overscroll glow.
     */
    public final class StillsPageChangeListener implements ViewPager.OnPageChangeListener {
        public EdgeEffect leftEdge;
        public EdgeEffect rightEdge;

        /**
         * Unboxes the title layout's tag, which throws if onCreate has not yet set it to an
         * Integer.
         */
        public StillsPageChangeListener() {
            ((Integer)StillsActivity.this.titleLayout.getTag()).intValue();

            try {
                // The pager's overscroll edges are private, so they are read by reflection.
                Field leftEdgeF = ViewPager.class.getDeclaredField("mLeftEdge");
                Field rightEdgeF = ViewPager.class.getDeclaredField("mRightEdge");
                if (leftEdgeF != null && rightEdgeF != null) {
                    leftEdgeF.setAccessible(true);
                    rightEdgeF.setAccessible(true);
                    this.leftEdge = (EdgeEffect)leftEdgeF.get(StillsActivity.this.pager);
                    this.rightEdge = (EdgeEffect)rightEdgeF.get(StillsActivity.this.pager);
                    return;
                }
            } catch (Exception e) {
                // If the reflection fails, the edges stay null and the glow is left alone.
                e.printStackTrace();
            }

        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Acts only when both edges were found: the overscroll glow is cleared at once.
            if (this.leftEdge != null && this.rightEdge != null) {
                // Runs on every scroll callback: finish stops any glow in progress, and a 0×0 size
                // gives a new glow no area to draw in.
                this.leftEdge.finish();
                this.rightEdge.finish();
                this.leftEdge.setSize(0, 0);
                this.rightEdge.setSize(0, 0);
            }

        }

        @Override
        public final void onPageSelected(int position) {
            StillsActivity.this.currentPosition = position;
            // The total comes from stillsCount, not from the adapter; for example, position 0 with
            // stillsCount 12 reads as the first of 12.
            StillsActivity.this.titleView.setText(MyApp.instance.getResources().getString(R.string.text_dramaepi_di) + (StillsActivity.this.currentPosition + 1) + MyApp.instance.getResources().getString(R.string.text_stills_zhang) + "/" + MyApp.instance.getResources().getString(R.string.text_stills_gong) + StillsActivity.this.stillsCount + MyApp.instance.getResources().getString(R.string.text_stills_zhang));
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Supplies one page per still in the given list; pages are inflated on demand and removed when
     * the pager discards them.
     */
    public final class StillsPagerAdapter extends PagerAdapter {
        public final List stills;

        public StillsPagerAdapter(List stills) {
            this.stills = stills;
        }

        @Override
        public final Object instantiateItem(ViewGroup view, int position) {
            View v = StillsActivity.this.getLayoutInflater().inflate(R.layout.adapter_still_iamge_item, view, false);
            RemoteImageView image = (MyImageView)v.findViewById(R.id.cn_adapter_still_item_image);
            // The url field decides only whether an image exists; the picture loaded is burl, so a
            // still with a url but an empty burl shows neither an image nor the placeholder.
            if (!TextUtils.isEmpty(((StillsData.Stills)this.stills.get(position)).url)) {
                String detailPic = ((StillsData.Stills)this.stills.get(position)).burl;
                if (!TextUtils.isEmpty(detailPic)) {
                    image.setImageURI(Uri.parse(detailPic.replaceFirst("http://", "https://")));
                }
            } else {
                image.setImageResource(R.drawable.default_bjg_picture);
            }

            view.addView(v, 0);
            return v;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the view itself, so equality with the
            // view identifies it.
            return view.equals(object);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public final int getCount() {
            return this.stills.size();
        }
    }

    /**
     * One category entry: its display name, its still count and the stills it shows.
     */
    public static final class StillsCategory {
        public final int count;
        public final String name;
        public final List stills;

        public StillsCategory(int stillCount, String cateName, List stills) {
            this.name = cateName;
            this.count = stillCount;
            this.stills = stills;
        }
    }

    /**
     * Fills the category list with one radio button per category. All buttons share one click
     * listener, which finds its category through each button's tag.
     */
    public final class CategoryAdapter extends BaseAdapter {
        public final List categories;
        public final CategoryClickListener clickListener;

        public CategoryAdapter(ArrayList categories) {
            this.categories = categories;
            this.clickListener = StillsActivity.this.new CategoryClickListener(categories);
        }

        @Override
        public final int getCount() {
            // A null or empty list gives 0 rows instead of throwing.
            return this.categories != null && this.categories.size() > 0 ? this.categories.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            // Returns the position, not the category object.
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return (long)position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as a radio button; when convertView is null a new button
            // is inflated with no parent.
            RadioButton radioButton = (RadioButton)convertView;
            if (convertView == null) {
                radioButton = (RadioButton)StillsActivity.this.getLayoutInflater().inflate(R.layout.pop_stills_cate_rb, (ViewGroup)null);
            }

            // The label is the name and the count, so a tag with 7 stills reads "name/7".
            radioButton.setText(((StillsActivity.StillsCategory)this.categories.get(position)).name + "/" + ((StillsActivity.StillsCategory)this.categories.get(position)).count);
            // CategoryClickListener reads this position tag to find the category.
            radioButton.setTag(position);
            radioButton.setOnClickListener(this.clickListener);
            return radioButton;
        }
    }

    /**
     * Switches the pager to the clicked category and rebuilds the title for it.
     */
    public final class CategoryClickListener implements View.OnClickListener {
        public final List categories;

        public CategoryClickListener(ArrayList categories) {
            this.categories = categories;
        }

        @Override
        public final void onClick(View v) {
            // The tag must hold the Integer position set in CategoryAdapter.getView.
            int position = (Integer)v.getTag();
            StillsActivity.StillsCategory currentCategory = (StillsActivity.StillsCategory)this.categories.get(position);
            // A click on an empty category is ignored, leaving the popup open and the pager
            // unchanged.
            if (currentCategory.stills.size() != 0) {
                // A new adapter replaces the old one rather than changing its list, so the pager
                // rebuilds all of its pages.
                StillsActivity.this.pager.setAdapter(StillsActivity.this.new StillsPagerAdapter(currentCategory.stills));
                StillsActivity.this.catePopup.dismiss();
                // The position and count are reset before the title is rebuilt; for example, a
                // category with 7 stills reads as the first of 7.
                StillsActivity.this.currentPosition = 0;
                StillsActivity.this.stillsCount = currentCategory.stills.size();
                StillsActivity.this.pager.setCurrentItem(StillsActivity.this.currentPosition);
                StillsActivity.this.cateText.setText(currentCategory.name);
                StillsActivity.this.titleView.setText(MyApp.instance.getResources().getString(R.string.text_dramaepi_di) + (StillsActivity.this.currentPosition + 1) + MyApp.instance.getResources().getString(R.string.text_stills_zhang) + "/" + MyApp.instance.getResources().getString(R.string.text_stills_gong) + StillsActivity.this.stillsCount + MyApp.instance.getResources().getString(R.string.text_stills_zhang));
            }

        }
    }
}

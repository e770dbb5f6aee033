/*
 * Shows the brand list for one device type, filters it as the user types, and offers a menu entry
 * for adding a remote by id. For type 1, the set-top boxes of the operator given by spid are
 * fetched and turned into brands; other types fetch their brand list directly. The text watcher
 * swaps the adapter's items between the full list saved in allItems and a filtered list. When the
 * list has narrowed to one item or fewer, "bid" and "rid" prefixes are treated as commands. A
 * RESULT_OK from the add-by-id screen (request 123) closes this screen with RESULT_OK too.
 */
package com.seldeno.app.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseActivity;
import androidx.fragment.app.RequestCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.list.IndexedValue;
import app.ui.chooser.BrandListAdapter;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.StbList;
import com.seldeno.app.view.ClearEditText;
import com.seldeno.app.view.MyListView;
import com.seldeno.app.view.SideBar;
import com.zte.remotecontroller.R;

import util.Logger;
import app.device.DeviceTypeUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChooseBrandActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    public ClearEditText filterEdit;
    public MyListView brandListView;
    public SideBar sideBar;

    public BrandListAdapter brandAdapter;

    /**
     * The device type, -1 when the extra is missing. Type 1 hides the letter side bar and loads
     * operator boxes rather than brands.
     */
    public int dtype;
    public int spid;
    public int areaId;

    /**
     * 界面初始化
     */
    @Override
    public final void initViews() {
        dtype = getIntent().getIntExtra("dtype", -1);
        spid = getIntent().getIntExtra("spid", -1);
        String spName = getIntent().getStringExtra("spname");
        areaId = getIntent().getIntExtra("areaid", -1);

        filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
        ViewGroup show_brand = (ViewGroup) findViewById(R.id.show_brand);
        brandListView = findViewById(R.id.brand_list);
        TextView brandListText = findViewById(R.id.brand_list_text);
        sideBar = findViewById(R.id.sidrbar);
        // Type 1 lists set-top boxes, which have no letter index, so the side bar is hidden.
        if (dtype == 1) {
            sideBar.setVisibility(View.GONE);
        }

        // listview的adapter
        brandListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter gets dtype, spid and areaId and starts empty until updateBrands is called in
        // initData.
        brandAdapter = new BrandListAdapter(dtype, spid, areaId);
        brandListView.setAdapter(brandAdapter);

        // 中间文字变化的回调
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text ends the search and brings back the list saved when the search
                // began. If none was saved, the current items stay.
                if (TextUtils.isEmpty(s)) {
                    BrandListAdapter adapter = brandAdapter;
                    adapter.searching = false;
                    List<IndexedValue<BrandList.Brand>> allItems = adapter.allItems;
                    if (allItems != null) {
                        adapter.items = allItems;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    BrandListAdapter adapter = brandAdapter;
                    String text = s.toString();
                    // Nothing is filtered until brands have been loaded.
                    if (adapter.brands != null) {
                        // The full list is saved only on the first keystroke of a search, so later
                        // keystrokes keep the unfiltered list and never save a filtered one.
                        if (!adapter.searching) {
                            adapter.allItems = adapter.items;
                        }
                        adapter.searching = true;
                        // The keyword is lower-cased and trimmed, so "Sony " and "sony" give the
                        // same matches.
                        String keyword = text.toLowerCase().trim();
                        ArrayList list = new ArrayList<>();
                        boolean commandMatched = false;
                        // 列表不超过一项时才识别 stb/rid/bid 前缀的指令
                        if (adapter.getItemCount() <= 1) {
                            // For example, "rid123abc" gives command "rid", number "123" and rest
                            // "abc". "stb" is matched, but only "bid" and "rid" have branches, so
                            // it goes on to the normal filter.
                            Matcher matcher = Pattern.compile("(stb|rid|bid)([0-9]*)(.*)").matcher(keyword);
                            if (matcher.find()) {
                                String command = matcher.group(1);
                                String number = matcher.group(2);
                                String rest = matcher.group(3);
                                new BrandList.Brand();
                                if ("bid".equals(command)) {
                                    IndexedValue found = null;
                                    // With digits, the brand whose id equals them is found. For
                                    // example, "bid00012" gives 12 and matches brandId 12, and
                                    // BigInteger keeps a very long number from overflowing.
                                    if (!TextUtils.isEmpty(number)) {
                                        // allItems holds the unfiltered list saved when the search
                                        // began. The number is compared as a value of any
                                        // length.
                                        BigInteger wanted = new BigInteger(number);
                                        for (int i = 0; i < adapter.allItems.size(); i++) {
                                            IndexedValue item = adapter.allItems.get(i);
                                            if (item != null) {
                                                Object value = item.value;
                                                if (value != null && wanted.equals(
                                                        BigInteger.valueOf(((BrandList.Brand) value).brandId))) {
                                                    found = item;
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (!TextUtils.isEmpty(rest)) {
                                        // Without digits, the rest must equal a brand's cname or
                                        // ename exactly. Because the keyword is lower-cased, an
                                        // ename with capitals never matches here.
                                        for (int i = 0; i < adapter.allItems.size(); i++) {
                                            IndexedValue item = adapter.allItems.get(i);
                                            if (item != null) {
                                                Object value = item.value;
                                                if (value != null) {
                                                    BrandList.Brand brand = (BrandList.Brand) value;
                                                    if (rest.equals(brand.cname) || rest.equals(brand.ename)) {
                                                        list.add(item);
                                                        // The match is listed, followed by an extra type-1
                                                        // entry whose cname reads "id:" plus the brand's id.
                                                        BrandList.Brand idBrand = new BrandList.Brand();
                                                        found = new IndexedValue<>(1, idBrand, 0);
                                                        idBrand.cname = "id:" + brand.brandId;
                                                        idBrand.ename = "";
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // When a bid command finds something, only its entries are
                                    // shown and the text filter is skipped.
                                    if (found != null) {
                                        list.add(found);
                                        commandMatched = true;
                                    }
                                } else if ("rid".equals(command) && !TextUtils.isEmpty(number)) {
                                    // The rid entry is built as type 1 with the number as its
                                    // ename and a label that contains it. commandMatched stays
                                    // false, so the normal filter results follow it.
                                    BrandList.Brand brand = new BrandList.Brand();
                                    IndexedValue item = new IndexedValue<>(1, brand, 2);
                                    brand.cname = "\u83b7\u53d6rid\u4e3a" + number + "\u7684\u7801";
                                    brand.ename = number;
                                    list.add(item);
                                }
                            }
                        }
                        if (!commandMatched) {
                            List<BrandList.Brand> brandList = adapter.brands.brandList;
                            for (int i = 0; i < brandList.size(); i++) {
                                BrandList.Brand brand = brandList.get(i);
                                // cname is trimmed but not lower-cased, while ename is both
                                // lower-cased and trimmed. A brand matches if either one contains
                                // the keyword.
                                if (!brand.cname.trim().contains(keyword)) {
                                    String ename = brand.ename;
                                    if (ename == null || !ename.toLowerCase().trim().contains(keyword)) {
                                        continue;
                                    }
                                }
                                // Every filter match is placed under adapter.sectionType.
                                list.add(new IndexedValue(adapter.sectionType, brand, 1));
                            }
                        }
                        // The filtered or command list replaces the shown items, while allItems
                        // keeps the full list.
                        adapter.items = list;
                        adapter.notifyDataSetChanged();
                    }
                }
                // 隐藏右侧的字母选择框
                int showSideBar = TextUtils.isEmpty(s) ?
                        (dtype == 1 ? View.INVISIBLE : View.VISIBLE) : View.INVISIBLE;
                // With empty text, the side bar is visible except for type 1, where it is
                // invisible. While there is text, it is always invisible. It is set only when that
                // value changes.
                if (sideBar.getVisibility() != showSideBar) {
                    sideBar.setVisibility(showSideBar);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
        // 字母选择框的点击回调
        // Jumps only when the list holds an entry for the letter.
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            // findPositionByInitial returns -1 when no entry starts with the letter. In that case
            // the list does not move.
            int position = brandAdapter.findPositionByInitial(letter.charAt(0));
            if (position != -1) {
                brandListView.setSelection(position);
            }
        });

        setTitle(Logger.format(getResources(), R.string.text_choose_brand,
                DeviceTypeUtil.getDeviceTypeName(dtype)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_choose_brand;
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initData() {

        if (dtype == 1) {
            // Each set-top box becomes a brand with its bid and bname, and hotCount is 0. Only
            // onSuccess is handled.
            KookongSDK.getIPTV(spid, new RequestCallback() {
                @Override
                public final void onSuccess(String kk_s, Object o) {
                    StbList result = (StbList) o;
                    BrandList brandList = new BrandList();
                    brandList.hotCount = 0;
                    List<StbList.Stb> stbList = result.stbList;
                    ArrayList<BrandList.Brand> brandListCover = new ArrayList<>();
                    for (StbList.Stb item : stbList) {
                        BrandList.Brand brand = new BrandList.Brand();
                        brand.brandId = item.bid;
                        brand.cname = item.bname;
                        brandListCover.add(brand);
                    }
                    brandList.brandList = brandListCover;
                    brandAdapter.updateBrands(brandList);
                }
            });
        } else {
            // Other types load their brand list directly by dtype and hand it to the adapter as it
            // arrives.
            KookongSDK.getBrandListFromNet(dtype, new RequestCallback() {
                @Override
                public final void onSuccess(String kk_s, Object o) {
                    BrandList result = (BrandList) o;
                    brandAdapter.updateBrands(result);
                }
            });
        }


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // 按遥控器 id 添加
        MenuItem item = menu.add(R.string.title_add_by_id);
        item.setOnMenuItemClickListener(i -> {
            // Opens the add-by-id screen for the same type. Request code 123 is the one
            // onActivityResult checks.
            startActivityForResult(new Intent(this, AddByIdActivity.class).putExtra("dtype", dtype), 123);
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A remote saved through the add-by-id screen chains RESULT_OK back through this screen,
        // which then closes.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}

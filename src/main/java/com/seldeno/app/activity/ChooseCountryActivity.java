/*
 * Lets the user pick a country from a list fetched through KookongSDK, narrowing the list as they
 * type, and hands the pick back to the caller. onCreate wires the adapter, the search field and
 * the button, then requests the list; on success the full list is shown and kept in countryList.
 * filterCountries always starts from that stored list, keeps entries whose code or name passes
 * Logger.matches, and replaces the adapter contents. Tapping a row returns the country's name and
 * code under "ctry_name" and "ctry_code" with RESULT_OK and closes the screen.
 */
package com.seldeno.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import base.BaseActivity;

import util.Logger;
import util.ToastUtil;

import java.util.List;
import java.util.stream.Collectors;

public class ChooseCountryActivity extends BaseActivity {
    public final CountryNameAdapter countryAdapter = new CountryNameAdapter();
    public EditText etSearch;
    /**
     * Unfiltered list from the SDK; it stays null until onSuccess runs, so filtering before the
     * list arrives does nothing.
     */
    public List<CountryList.Country> countryList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country);
        setTitle(R.string.menu_item_choose_country);
        RecyclerView lvCountry = (MyListView) findViewById(R.id.lv);
        lvCountry.setAdapter(countryAdapter);

        etSearch = findViewById(R.id.et);
        TextView btnSearch = findViewById(R.id.btn_search);
        // The button runs the same filter as typing, using the field's current text.
        btnSearch.setOnClickListener(v -> filterCountries(ChooseCountryActivity.this, etSearch.getText().toString()));

        //edittext 输入变化的事件
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入时刷新列表
                filterCountries(ChooseCountryActivity.this, s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The request is asynchronous; on failure only the SDK's message is toasted and the list
        // stays empty.
        KookongSDK.getCountryList(new IRequestResult<CountryList>() {
            @Override
            public void onSuccess(String content, CountryList countryList) {
                countryAdapter.replaceAll(countryList.countryList);
                // Kept apart from the adapter so each new query filters the full list, not the
                // result of the previous query.
                ChooseCountryActivity.this.countryList = countryList.countryList;
            }

            @Override
            public void onFail(Integer errCode, String msg) {
                ToastUtil.show(0, msg);
            }
        });

        // position indexes the adapter's current, possibly filtered, contents, so the returned
        // country is the row that was tapped.
        countryAdapter.itemClickListener = (parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("ctry_name", ((CountryList.Country) countryAdapter.getItem(position)).countryName);
            data.putExtra("ctry_code", ((CountryList.Country) countryAdapter.getItem(position)).countryCode);
            setResult(RESULT_OK, data);
            finish();
        };
    }

    /**
     * Static and given the activity explicitly, so both the button lambda and the TextWatcher can
     * call it; an empty result leaves the list blank.
     */
    public static void filterCountries(ChooseCountryActivity activity, CharSequence s) {
        List<CountryList.Country> countryList = activity.countryList;
        if (countryList != null) {
            countryList = countryList.stream()
                    .filter(country -> Logger.matches(country.countryCode, s) || Logger.matches(country.countryName, s))
                    .collect(Collectors.toList());
            activity.countryAdapter.replaceAll(countryList);
        }
    }
}

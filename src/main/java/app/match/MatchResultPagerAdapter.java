package app.match;

import android.view.LayoutInflater;

import com.hzy.tvmao.recognize.MatchResult;

import java.util.List;

import app.adapter.ResultPagerAdapter;

public final class MatchResultPagerAdapter extends ResultPagerAdapter<MatchResult.controllers> {

    public LayoutInflater inflater;
    @Override
    public final void recycle() { }

    @Override
    public final int getCount() {
        // The field is read once, so the null check and size() use the same list.
        List<MatchResult.controllers> items = this.items;
        return (items != null ? items.size() : 0);
    } // Getter: Returns 0 (zero) if items hasn't been set yet, otherwise it returns the size
}

/*
 * Runs a search on every edit. afterTextChanged empties both result adapters, then starts
 * asynchronous requests whose answers fill them. A generation counter, shared by the watcher and
 * its callbacks, tags each request, and an answer is applied only if no newer edit came since, so
 * results for an outdated keyword never overwrite newer ones.
 */
package base;

import android.text.Editable;
import android.text.TextWatcher;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.control.KKSpecControl;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.activity.SearchActivity;
import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.SearchData;
import com.seldeno.app.data.StbList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.channels.SearchResultAdapter;

/**
 * The two searches of SearchActivity: each new keyword clears the results, then, for type 0, lists
 * the area's set-top boxes whose name holds it, else asks the server for the programmes and the
 * channels that match it; an empty keyword searches nothing.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;
    /**
     * Bumped once per edit; each callback compares it with the value it captured.
     */
    private int generation;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final SearchResultAdapter adapter = activity.remoteAdapter;
        // Clearing before any request makes the old results vanish at once, even if the new search
        // fails or is dropped.
        adapter.items.clear();
        adapter.channelSection.items.clear();
        adapter.programSection.items.clear();
        adapter.notifyDataSetChanged();
        activity.stbAdapter.replaceAll(new ArrayList<StbList.Stb>());
        final String keyword = s.toString().trim();
        // Bumped even for an empty keyword, so answers still pending for the earlier text are
        // discarded. Example: typing ab then abc gives generations 1 and 2, and a late answer for
        // ab sees 1 and is ignored.
        final int current = ++generation;
        if (keyword.isEmpty()) {
            return;
        }
        if (activity.type == 0) {
            // The set-top boxes of the area, from the code library, whose name holds the keyword.
            KookongSDK.getIPTV(activity.areaId, new IRequestResult<StbList>() {
                @Override
                public void onSuccess(String msg, StbList data) {
                    if (current != generation) {
                        return;
                    }
                    List<StbList.Stb> found = new ArrayList<>();
                    for (StbList.Stb stb : data.stbList) {
                        // Case is ignored by lowercasing both sides with Locale.ROOT, so the match
                        // does not depend on the device locale.
                        if (stb.bname.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                            found.add(stb);
                        }
                    }
                    activity.stbAdapter.replaceAll(found);
                }

                @Override
                public void onFail(Integer code, String msg) {
                }
            });
            return;
        }
        // The two requests run independently, and each fills only its own part of the adapter:
        // programmes through loadSearchResults, channels through loadChannels.
        KKSpecControl.searchAllProgram(keyword, true, new IRequestResult<SearchData>() {
            @Override
            public void onSuccess(String msg, SearchData data) {
                if (current != generation) {
                    return;
                }
                adapter.loadSearchResults(data);
            }

            @Override
            public void onFail(Integer code, String msg) {
            }
        });
        KKSpecControl.getSearchChannelDataFromNet(keyword, new IRequestResult<ChannelData>() {
            @Override
            public void onSuccess(String msg, ChannelData data) {
                if (current != generation) {
                    return;
                }
                adapter.loadChannels(data, activity.searchViewModel);
            }

            @Override
            public void onFail(Integer code, String msg) {
            }
        });
    }
}

/*
 * Lets the user edit a device's channel lineup. The lineup is loaded through LineupControl for the
 * device id passed as "did" and shown by a ChannelEditAdapter, and the user can search it, add or
 * edit channels, or restore the downloaded default. Add and edit results arrive in
 * onActivityResult and pass through confirmReplace, which drops entries with the same hd and cid.
 * They then set editState to a changed value and save the remote's ChannelNumberEntity in the
 * background. The restore item downloads the lineup again through LineupDownloadCallback, and
 * finish and back both go through saveLineup, which writes the adapter's items into lineupData
 * only when a change is recorded.
 */
package com.seldeno.app.activity.seltevex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.ChannelNumberSaveTask;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.model.entity.ChannelNumberEntity;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.EventManager;
import com.seldeno.app.utils.HanziToPinyin;
import com.seldeno.app.utils.task.KKTask;
import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import app.channels.ChannelEditAdapter;
import base.BaseActivity;
import app.util.callback.PostUiCallback;
import app.util.callback.ValueProvider;
import app.dialog2.ConfirmDialog;
import app.stills.LineupEditCallback;
import state.AppState;
import util.Logger;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 频道编辑界面
 */
public class LineupEditActivity extends BaseActivity {

    /**
     * Holds the working list. Search, add, edit and replace all change adapter.items in place, and
     * saveLineup stores that same list as the lineup's channel list.
     */
    public final ChannelEditAdapter adapter = new ChannelEditAdapter();

    public MyListView channelListView;
    public EditText searchEditText;
    public View searchClearButton;

    /**
     * Device whose lineup loadData requests; it is -1 when the starting intent has no "did" extra.
     */
    public int deviceId;
    /**
     * Lineup that saveLineup writes back into; while it is null, saveLineup stores nothing but
     * still finishes the screen.
     */
    public LineupData lineupData;

    public static final int DEFAULT_MODE = 0;
    /**
     * 0 (DEFAULT_MODE) means no unsaved edit. The add and edit handlers set it to 2, and a
     * completed save or a restore download sets it back to 0.
     */
    public int editState;

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        deviceId = intent.getIntExtra("did", -1);

        Resources resources = MyApp.instance.getResources();

        this.setTitle(resources.getString(R.string.text_lineupedit_c));
        channelListView = this.findViewById(R.id.channellist_lv);
        searchEditText = this.findViewById(R.id.channellist_search_et);
        searchClearButton = this.findViewById(R.id.channellist_search_clear_button);

        channelListView.setAdapter(adapter);
    }

    @Override
    public final void bindListeners() {

        channelListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list takes focus off the search box; returning false lets the list
                // still receive the touch and scroll.
                searchEditText.clearFocus();
                return false;
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.requestFocus();
            }
        });

        searchClearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Setting empty text triggers afterTextChanged, which hides this clear button
                // again.
                searchEditText.setText("");
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Jumps to the first match in two passes. The first pass takes any entry whose
                // number contains the typed text; only if none matches does the second pass take
                // the first name whose pinyin starts with the text or which contains it, ignoring
                // case. Typing 5 selects channel 15 if it comes before channel 5 in the list.
                String searchString = s.toString();

                // An empty search only hides the clear button; the current selection is left as it
                // was.
                if (TextUtils.isEmpty(searchString)) {
                    searchClearButton.setVisibility(View.INVISIBLE);
                } else {
                    //显示清除按钮
                    searchClearButton.setVisibility(View.VISIBLE);

                    //查找匹配
                    List<LineupData.Chnnum> channellist = adapter.items;
                    for(int i = 0; i < channellist.size(); i++) {
                        if((channellist.get(i).num + "").contains(searchString)) {

                            channelListView.setSelection(i);
                            adapter.selectedPosition = i;
                            adapter.refresh();
                            // Returning here stops at the first hit, so the name pass below runs
                            // only when no number contains the text.
                            return;
                        }
                    }

                    for(int i = 0; i < channellist.size(); i++) {
                        String channel = channellist.get(i).name;

                        // An entry with an empty name is skipped; the search goes on with the next.
                        if(TextUtils.isEmpty(channel)) continue;

                        //取得拼音转换器，没有中文排序器时不转换
                        HanziToPinyin converter;
                        // The converter is created once and shared through HanziToPinyin.instance,
                        // and the class lock stops two callers from both building it. It records
                        // whether a Chinese collator exists, found by scanning
                        // Collator.getAvailableLocales for CHINA or CHINESE.
                        synchronized (HanziToPinyin.class) {
                            converter = HanziToPinyin.instance;
                            if (converter == null) {
                                boolean hasChineseCollator = false;
                                for (Locale locale : Collator.getAvailableLocales()) {
                                    if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)) {
                                        hasChineseCollator = true;
                                        break;
                                    }
                                }
                                if (!hasChineseCollator) {
                                    Logger.warn("There is no Chinese collator, HanziToPinyin is disabled");
                                }
                                converter = new HanziToPinyin(hasChineseCollator);
                                HanziToPinyin.instance = converter;
                            }
                        }

                        //拆分为片段：1 拉丁字符，2 拼音，3 其他字符
                        ArrayList<HanziToPinyin.Token> tokens = new ArrayList<>();
                        // Without a Chinese collator no tokens are built and the pinyin key stays
                        // empty. Because the search text is non-empty here, only the plain
                        // name-contains test can then match.
                        if (converter.hasChineseCollator && !TextUtils.isEmpty(channel)) {
                            int length = channel.length();
                            StringBuilder buffer = new StringBuilder();
                            // tokenType is the type of the run held in buffer: 1 Latin, 2 pinyin,
                            // 3 other. The run is handed to addToken when the type changes, at a
                            // space and at the end.
                            int tokenType = 1;
                            for (int j = 0; j < length; j++) {
                                char character = channel.charAt(j);
                                // A space ends the current run and is not appended to any token.
                                if (character == ' ') {
                                    if (buffer.length() > 0) {
                                        HanziToPinyin.addToken(buffer, tokens, tokenType);
                                    }
                                } else if (character < '\u0100') {
                                    if (tokenType != 1 && buffer.length() > 0) {
                                        HanziToPinyin.addToken(buffer, tokens, tokenType);
                                    }
                                    buffer.append(character);
                                    tokenType = 1;
                                } else {
                                    HanziToPinyin.Token token = new HanziToPinyin.Token();
                                    String source = Character.toString(character);
                                    token.source = source;
                                    if (character >= '\u0100') {
                                        Collator collator = HanziToPinyin.COLLATOR;
                                        // A character that the collator sorts before the first
                                        // boundary character becomes an other-type token that
                                        // keeps its own text.
                                        int cmp = collator.compare(source, "\u963f");
                                        if (cmp < 0) {
                                            //排在第一个汉字之前
                                            token.type = 3;
                                            token.target = source;
                                        } else {
                                            int offset = -1;
                                            if (cmp == 0) {
                                                offset = 0;
                                            } else {
                                                // A character equal to the last boundary maps
                                                // straight to offset 423, the top of the binary
                                                // search range; anything sorting after it becomes
                                                // type 3 below.
                                                cmp = collator.compare(source, "\u9fff");
                                                if (cmp == 0) {
                                                    offset = 423;
                                                }
                                            }
                                            if (cmp > 0) {
                                                //排在最后一个汉字之后
                                                token.type = 3;
                                                token.target = source;
                                            } else {
                                                token.type = 2;
                                                if (offset < 0) {
                                                    //二分查找所在的拼音区间
                                                    int low = 0;
                                                    int high = 423;
                                                    while (low <= high) {
                                                        offset = (low + high) / 2;
                                                        cmp = collator.compare(source,
                                                                Character.toString(HanziToPinyin.FIRST_CHARS[offset]));
                                                        if (cmp == 0) {
                                                            break;
                                                        }
                                                        if (cmp > 0) {
                                                            low = offset + 1;
                                                        } else {
                                                            high = offset - 1;
                                                        }
                                                    }
                                                }
                                                // When the last probe sorts after the character,
                                                // stepping back one leaves offset on the entry just
                                                // below it, the interval the character falls in.
                                                if (cmp < 0) {
                                                    offset--;
                                                }
                                                StringBuilder spelling = new StringBuilder();
                                                // The spelling is read from PINYIN_BYTES[offset] as
                                                // single-byte characters up to the first zero byte
                                                // or the row's end. An empty spelling turns the
                                                // token into type 3 carrying the original character.
                                                byte[] letters = HanziToPinyin.PINYIN_BYTES[offset];
                                                for (int k = 0; k < letters.length && letters[k] != 0; k++) {
                                                    spelling.append((char) letters[k]);
                                                }
                                                token.target = spelling.toString();
                                                if (TextUtils.isEmpty(token.target)) {
                                                    token.type = 3;
                                                    token.target = token.source;
                                                }
                                            }
                                        }
                                    } else {
                                        token.type = 1;
                                        token.target = source;
                                    }

                                    int type = token.type;
                                    // Each pinyin token is added on its own after the pending run
                                    // is flushed, so adjacent Chinese characters stay separate
                                    // tokens. Other-type characters build up a run like Latin
                                    // ones.
                                    if (type == 2) {
                                        if (buffer.length() > 0) {
                                            HanziToPinyin.addToken(buffer, tokens, tokenType);
                                        }
                                        tokens.add(token);
                                        tokenType = 2;
                                    } else {
                                        if (tokenType != type && buffer.length() > 0) {
                                            HanziToPinyin.addToken(buffer, tokens, tokenType);
                                        }
                                        tokenType = type;
                                        buffer.append(character);
                                    }
                                }
                            }
                            if (buffer.length() > 0) {
                                HanziToPinyin.addToken(buffer, tokens, tokenType);
                            }
                        }

                        StringBuilder pinyinBuilder = new StringBuilder();
                        for (HanziToPinyin.Token token : tokens) {
                            // The key joins the pinyin spelling of each type 2 token with the
                            // original text of every other token, and is then lower-cased for
                            // comparison.
                            pinyinBuilder.append(2 == token.type ? token.target : token.source);
                        }
                        String pinyin = pinyinBuilder.toString();
                        pinyin = pinyin.toLowerCase();
                        searchString = searchString.toLowerCase(Locale.ENGLISH);


                        // Pinyin must match from its start, while the raw name may match anywhere;
                        // both tests compare lower-cased text.
                        if (pinyin.startsWith(searchString)
                                || channel.toLowerCase(Locale.ENGLISH).contains(searchString)) {

                            channelListView.setSelection(i);
                            adapter.selectedPosition = i;
                            adapter.refresh();
                            return;
                        }
                    }


                }
            }

        });
    }

    /**
     * Item ids that onOptionsItemSelected compares against getItemId.
     */
    static final int MENU_RESTORE = 111;
    static final int MENU_ADD = 333;
    static final int MENU_FINISH = 444;
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        MenuItem item;

        //添加频道按钮
        item = menu.add(0, MENU_ADD, 0, MyApp.instance.getResources().getString(R.string.text_lineupedit_addcnew));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        //恢复按钮
		item = menu.add(0, MENU_RESTORE, 0, MyApp.instance.getResources().getString(R.string.text_lineupedit_default));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        item = menu.add(0, MENU_FINISH, 0, getString(R.string.text_finish));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        //恢复原廠
        if(item.getItemId() == MENU_RESTORE) {
            //提示是否恢复到默认
            ConfirmDialog.OnConfirmListener listener = new ConfirmDialog.OnConfirmListener() {

                @Override
                public void onConfirm(ConfirmDialog confirmDialog) {
                    // Restore downloads the lineup for the current remote's lineupId and remoteId.
                    // LineupDownloadCallback then saves it and reloads the list, replacing any
                    // local edits.
                    RemoteEntity remote = AppState.saveTask.remote;
                    KookongSDK.getLineupData(remote.channelNumber.lineupId, remote.remoteId,
                            new LineupDownloadCallback(LineupEditActivity.this));
                }
            };
            ConfirmDialog restoreDialog = new ConfirmDialog();
            Bundle args = new Bundle();
            // Each argument key is a type prefix joined to the field name: i for a string resource
            // id, s for a literal string. Cancel, check and title are passed as null.
            args.putInt("i".concat("confirm"), R.string.text_lineupedit_default);
            args.putString("s".concat("cancel"), null);
            args.putInt("i".concat("message"), R.string.text_lineupedit_sure);
            args.putString("s".concat("check"), null);
            args.putString("s".concat("title"), null);
            restoreDialog.confirmListener = listener;
            restoreDialog.setArguments(args);
            restoreDialog.show(getSupportFragmentManager(), "restore");

            // Returning true consumes the item; the add and finish branches instead fall through
            // to the super handler.
            return true;
        }

        //添加频道
        if (item.getItemId() == MENU_ADD) {

            // The current numbers and names go to LineupAddChActivity as two parallel lists in
            // list order, and the choice comes back as request code 2.
            List<LineupData.Chnnum> channellist = adapter.items;
            ArrayList<Integer> channelAry = new ArrayList<>();
            ArrayList<String> nameAry = new ArrayList<>();
            for (LineupData.Chnnum chnnum : channellist) {
                channelAry.add(chnnum.num);
                nameAry.add(chnnum.name);
            }

            Intent intent = new Intent(this, LineupAddChActivity.class);
            intent.putIntegerArrayListExtra("channel num list", channelAry);
            intent.putStringArrayListExtra("channel name list", nameAry);
            startActivityForResult(intent, 2);
        }

        if (item.getItemId() == MENU_FINISH) {
            // With no edit and no pending adapter action the screen simply closes; otherwise
            // saveLineup stores the list and closes once the save has run.
            if (editState == DEFAULT_MODE && adapter.pendingAction == 0) {
                finish();
            } else {
                saveLineup(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean handleBack() {
        // Returns true when a save was started, after which the screen closes, and false when
        // nothing has changed.
        return saveLineup(false);
    }

    public final boolean saveLineup(final boolean finish) {
        // Runs only if editState or adapter.pendingAction records a change. The producer stores
        // the list for the current remote's deviceId and adds a REFRESH_SELTEVEX listener, then
        // the consumer finishes the activity and resets editState.
        if(editState != DEFAULT_MODE || adapter.pendingAction != 0) {
            KKTask<Object> task = new KKTask<>(this);
            task.producer = new ValueProvider<Object>() {
                @Override
                public Object get() {
                    // When lineupData is null nothing is stored or signalled, yet the consumer
                    // still closes the screen.
                    if (lineupData != null) {
                        RemoteEntity remote = AppState.saveTask.remote;
                        // The adapter's own list object becomes the lineup's list, so the save
                        // includes every in-place edit.
                        lineupData.list = adapter.items;
                        LineupControl.saveLineup(remote.deviceId, lineupData);

                        EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
                    }
                    return null;
                }
            };
            task.consumer = new PostUiCallback<Object>() {
                @Override
                public void onPostUI(Object data) {
                    LineupEditActivity.this.finish();
                    editState = DEFAULT_MODE;
                }
            };
            task.startTask();
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results other than RESULT_OK are ignored, so a cancelled add or edit changes nothing.
        if(Activity.RESULT_OK == resultCode) {
            if(requestCode == 2) {                                       //添加单个频道
                final LineupData.Chnnum channel = (LineupData.Chnnum) intent.getSerializableExtra("choosen channel");
                final boolean autoIncrease = intent.getBooleanExtra("auto increase", false);
                final LineupAddChActivity.ChannelChoice choice =
                    new LineupAddChActivity.ChannelChoice(channel, autoIncrease);

                // The insert runs only after confirmReplace has handled entries carrying the same
                // channel, so the list never keeps both the old and the new one.
                confirmReplace(channel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LineupData.Chnnum> list = adapter.items;
                        int chNum = -1;
                        int listSize = list.size();
                        // Finds the first entry whose number is at least the new one's, which
                        // keeps the list in number order; -1 means the new channel goes at the
                        // end.
                        for (int i = 0; i < listSize; i++) {
                            if (list.get(i).num >= choice.channel.num) {
                                chNum = i;
                                break;
                            }
                        }
                        if(-1 == chNum) {       //插到最后面
                            list.add(choice.channel);
                        } else {
                            list.add(chNum, choice.channel);
                        }

                        //自动排序：后面的频道循环+1
                        if (choice.autoIncrease && chNum != -1) {
                            int index = chNum + 1;
                            for(; index < listSize + 1; index ++) {
                                ++list.get(index).num;
                            }
                        }

                        editState = 2;
                        adapter.refresh();

                        RemoteEntity remote = AppState.saveTask.remote;
                        ChannelNumberEntity command = remote.channelNumber;
                        // The remote's channel-number record is flagged as edited and saved in the
                        // background, separately from the lineup that saveLineup writes.
                        command.edited = true;
                        KKTask.executeInBackground(new ChannelNumberSaveTask(command));
                    }
                });
            }
            else if(requestCode == 3) {                                 //编辑单个频道
                final LineupData.Chnnum channel = (LineupData.Chnnum) intent.getSerializableExtra("channelInfo");
                confirmReplace(channel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edited channel takes the number of the slot it replaces, so an edit
                        // changes which channel sits at that number, not the number itself.
                        channel.num =  ((LineupData.Chnnum) adapter.items.get(adapter.replacePosition)).num;
                        adapter.items.set(adapter.replacePosition, channel);

                        adapter.refresh();
                        RemoteEntity remote = AppState.saveTask.remote;
                        ChannelNumberEntity entity = remote.channelNumber;
                        entity.edited = true;
                        KKTask.executeInBackground(new ChannelNumberSaveTask(entity));
                        editState = 2;
                    }
                });
            }
        }
    }

    public final void confirmReplace(final LineupData.Chnnum channel, final View.OnClickListener onConfirm) {
        // Collects entries with the same hd and cid as the incoming channel; if there are none,
        // onConfirm runs at once. Otherwise a dialog names the first of them, and onConfirm runs
        // only from the dialog's confirm listener.
        int size = adapter.getItemCount();
        final List<LineupData.Chnnum> replacedList = new ArrayList<>(); //将要被替换的频道
        for (int i = 0; i < size; i++) {
            LineupData.Chnnum ch = (LineupData.Chnnum) adapter.getItem(i);
            if (ch.hd == channel.hd
                    && ch.cid == channel.cid) {
                replacedList.add(ch);
            }
        }
        if (replacedList.size() != 0) {
            LineupData.Chnnum ch = replacedList.get(0);

            String message = String.format(
                    getString(R.string.tips_replace_tripple_channel),
                    ch.name, ch.num);
            String confirmText = getString(R.string.channel_replace);
            ConfirmDialog.OnConfirmListener listener = new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog confirmDialog) {
                    for (LineupData.Chnnum ch : replacedList) {
                        // The duplicates are marked with cid -1 before onConfirm runs, so the new
                        // entry added afterwards keeps its own cid and is not swept out below.
                        ch.cid = -1;
                    }
                    adapter.refresh();

                    if (onConfirm != null) {
                        onConfirm.onClick(null);
                    }

                    //从列表中删除
                    ChannelEditAdapter adapter = LineupEditActivity.this.adapter;
                    List<LineupData.Chnnum> list = adapter.items;
                    // Iterator.remove deletes entries while walking the list without a
                    // ConcurrentModificationException. Any entry that already had cid -1 is
                    // removed as well.
                    for (Iterator<LineupData.Chnnum> iter = list.iterator(); iter.hasNext();) {
                        LineupData.Chnnum c = iter.next();
                        if (c.cid == -1) {
                            iter.remove();
                        }
                    }
                    adapter.refresh();
                }
            };
            ConfirmDialog replaceDialog = new ConfirmDialog();
            Bundle args = new Bundle();
            args.putString("s".concat("confirm"), confirmText);
            args.putString("s".concat("cancel"), null);
            args.putString("s".concat("message"), message);
            args.putString("s".concat("check"), null);
            args.putString("s".concat("title"), null);
            replaceDialog.confirmListener = listener;
            replaceDialog.setArguments(args);
            replaceDialog.show(getSupportFragmentManager(), "confirm");
        } else {
            onConfirm.onClick(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        EventManager.EventType type = EventManager.EventType.CHANNELEDIT_ADD;
        // Drops a pending CHANNELEDIT_ADD event each time the screen returns to the front.
        if (EventManager.listeners.contains(type)) {
            EventManager.listeners.remove(type);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_channellist_editorv2);
    }

    @Override
    public final void loadData() {
        // LineupEditCallback fills the list once LineupControl has loaded the lineup for deviceId.
        LineupControl.loadLineup(LineupEditActivity.this, deviceId,
                new LineupEditCallback(LineupEditActivity.this));
    }
}

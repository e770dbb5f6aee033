/*
 * Walks the user through matching an infrared remote one key at a time. A view model behind
 * RemoteTestContract is picked by device type, and initData subscribes to its LiveData for load
 * state, key progress, found remote, done and message before it asks the view model to load. The
 * user sends the current key's code and answers in the bottom tips fragment; onConfirm and
 * onCancel either start a quick or full match or step it forward. A found remote opens
 * RemoteActivity and closes this screen with RESULT_OK. A message leads either to reloading the
 * remote being changed or to asking for a name, which goes back into matchRemote.
 */
package com.seldeno.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.IntentPair;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.seldeno.app.dialog.remote.BottomTipsFragment;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.IrUtil;
import com.zte.remotecontroller.R;

import util.Logger;
import app.device.DeviceTypeUtil;
import app.dialog3.RemoteNameDialog;
import app.remote.test.RemoteTestContract;
import app.remote.test.RemoteTestViewModel;
import app.remote.test.SingleMatchViewModel;

import java.util.ArrayList;

public class AddRemoteActivity extends BaseActivity
		implements BottomTipsFragment.BottomTipsCallback, RemoteNameDialog.RemoteNameListener {
	public static final int DEFAULT_INT = 0;
	public RemoteTestContract remoteViewModel;
	public int deviceType;
	public String remoteTypeName;
	public int brandId;
	public String brandName;
	public int spid;
	public int areaId;
	/**
	 * A value of -1 (the default) means a new remote is being added; 0 or more names the remote
	 * being changed, which also changes the title.
	 */
	public int changeRemoteId;
	/**
	 * Read from the "pre_rids" extra and handed to setRemoteList. It stays null when the extra is
	 * absent.
	 */
	public ArrayList preRids;

	public LinearLayout powerLayout;
	public LinearLayout otherKeyLayout;
	public ImageView leftIconView;
	public TextView powerTipsText;
	public TextView keepTryText;
	public ImageView keyIconView;
	public TextView keyIconText;
	public TextView noUseText;
	public TextView keyTipsText;
	public TextView ridsText;
	public ImageView rightArrowView;
	public TextView keyIndexText;
	public ImageView deviceIconView;

	public BottomTipsFragment tipsFragment;
	/**
	 * The power key saved when progress reaches a key whose functionId is 1. The "power" menu item
	 * sends this key's code later.
	 */
	public RemoteTestContract.IrKeyInfo currentKeyInfo;
	/**
	 * Set once the power item has been added, so the progress observer stops calling
	 * invalidateOptionsMenu again.
	 */
	public boolean menuPowerAdded;
	/**
	 * Set by a long press on the key tips. After that, each progress update also shows the
	 * candidate remote ids.
	 */
	public boolean showRids;


	@Override
	public final void initViews() {
		deviceType = getIntent().getIntExtra("dtype", -1);
		// Type 5 uses RemoteTestViewModel and every other type uses SingleMatchViewModel. Getting
		// it from this activity's ViewModelStore keeps the same instance across configuration
		// changes, and NewInstanceFactory needs a no-argument constructor.
		if (deviceType == 5) {
			remoteViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(RemoteTestViewModel.class);
		}else {
			remoteViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(SingleMatchViewModel.class);
		}

		brandId = getIntent().getIntExtra("brandId", -1);
		brandName = getIntent().getStringExtra("brandName");
		// spid and areaid default to 0 here and are passed on to matchRemote.
		spid = getIntent().getIntExtra("spid", 0);
		areaId = getIntent().getIntExtra("areaid", 0);
		changeRemoteId = getIntent().getIntExtra("changeRemoteDid", -1);
		preRids = getIntent().getIntegerArrayListExtra("pre_rids");

		powerLayout = findViewById(R.id.ll_power_layout);
		otherKeyLayout = findViewById(R.id.ll_other_key_layout);
		leftIconView = findViewById(R.id.iv_letf);
		powerTipsText = findViewById(R.id.tv_power_tips);
		keepTryText = findViewById(R.id.tv_keep_try);
		keyIconView = findViewById(R.id.iv_key_icon);
		keyIconText = findViewById(R.id.tv_key_icon);
		noUseText = findViewById(R.id.tv_no_use_0);
		keyTipsText = findViewById(R.id.tv_key_tips);
		ridsText = findViewById(R.id.tv_rids);
		rightArrowView = findViewById(R.id.iv_right);
		keyIndexText = findViewById(R.id.tv_key_index);
		deviceIconView = findViewById(R.id.iv_device_icon);
		tipsFragment = (BottomTipsFragment) getSupportFragmentManager().findFragmentById(R.id.ft_bottom_tips);

		// The arrows and the key stay disabled until the first progress update enables them, so
		// nothing calls the view model before a key exists.
		leftIconView.setEnabled(false);
		rightArrowView.setEnabled(false);
		keyIconView.setEnabled(false);
		keyIconText.setEnabled(false);

		showTipsFragment(false);
		keepTryText.setVisibility(View.INVISIBLE);
		noUseText.setVisibility(View.INVISIBLE);

		// Types 1 and 2 start on the power panel (index 0) and wait for the power question. All
		// other types go straight to the key panel.
		boolean useTvLayout = deviceType == 2
				|| deviceType == 1;
		if (useTvLayout) {
			switchPanel(0);
		} else {
			switchPanel(1);
		}

		remoteTypeName = DeviceTypeUtil.getDeviceTypeName(deviceType);

		int title = changeRemoteId < 0 ? R.string.title_add_remote
				: R.string.title_change_remote;
		setTitle(title);


		// Type 1 shows the set-top box picture, and every other type shows the TV picture.
		deviceIconView.setImageResource(deviceType == 1
				? R.drawable.remote_test_stb : R.drawable.remote_test_tv);
		keepTryText.setText(Logger.format(keepTryText.getResources(), R.string.add_remote_tips_keep_try,
				remoteTypeName));
		powerTipsText.setText(Logger.format(powerTipsText.getResources(), R.string.add_remote_tips_if_power,
				remoteTypeName));
		// The second format argument is left empty.
		keyTipsText.setText(Logger.format(keyTipsText.getResources(), R.string.add_remote_tips_if_resp,
				remoteTypeName, ""));
	}

	/**
	 * Each call commits its own transaction. tipsFragment comes from findFragmentById, so the
	 * layout must contain ft_bottom_tips.
	 */
	public final void showTipsFragment(boolean show) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (show) {
			transaction.show(tipsFragment);
		} else {
			transaction.hide(tipsFragment);
		}
		transaction.commit();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The power item appears only when a power key has been saved and the current key is a
		// different one. For example, after the power key (functionId 1), moving to a key with
		// functionId 3 makes needAdd true.
		boolean needAdd = currentKeyInfo != null
				&& remoteViewModel != null
				&& remoteViewModel.currentKey().functionId != 1;

		if (needAdd) {
			menuPowerAdded = true;
			MenuItem add = menu.add("power");
			add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			add.setIcon(R.drawable.head_power);
			add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public final boolean onMenuItemClick(MenuItem item) {
					IrUtil.instance.sendIr(currentKeyInfo.frequency,
							AddRemoteActivity.this, currentKeyInfo.pulseData);
					// Returning false leaves the click unmarked as consumed after the power code
					// is sent.
					return false;
				}
			});
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_add_remote;
	}

	@Override
	public final void initData() {
		// Whatever the value, types 1 and 2 show the power question in the tips. Other types start
		// a full match at once, which is why their panel was set to keys.
		remoteViewModel.getLoadState().observe(this, new Observer<Integer>() {
			@Override
			public final void onChanged(Integer integer) {
				if (deviceType == 2
						|| deviceType == 1) {
					showTipsFragment(true);
				} else {
					remoteViewModel.startFullMatch();
				}
			}
		});

        remoteViewModel.getProgressLive().observe(this, new Observer<RemoteTestContract.KeyProgress>() {
            @Override
            public final void onChanged(RemoteTestContract.KeyProgress keyProgress) {
                // The index starts at 0 and is shown from 1, so index 0 of total 5 reads "1/5".
                keyIndexText.setText(keyProgress.index + 1 + "/" + keyProgress.total);
                String keyIconName = keyProgress.title;
                // A key with a title shows its text and hides the icon. A key without one shows
                // the icon, with its image cleared by resource 0.
                keyIconText.setVisibility(TextUtils.isEmpty(keyIconName) ? View.GONE
                        : View.VISIBLE);
                keyIconView.setVisibility(TextUtils.isEmpty(keyIconName) ? View.VISIBLE
                        : View.GONE);

                if (!TextUtils.isEmpty(keyIconName)) {
                    keyIconText.setText(keyIconName);
                } else {
                    keyIconView.setImageResource(0);
                }

                leftIconView.setEnabled(true);
                rightArrowView.setEnabled(true);
                keyIconView.setEnabled(true);
                keyIconText.setEnabled(true);

                // "Keep trying" and "no use" stay hidden on the first key (index 0) and appear
                // from the second on.
                boolean show = keyProgress.index != 0;
                keepTryText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                noUseText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

				BottomTipsFragment fragment = tipsFragment;
				String question = String.format(getString(R.string.add_remote_ask_if_resp),
						DeviceTypeUtil.getDeviceTypeName(deviceType));
				// tvTips is null until the fragment's view exists. The fragment's other
				// views are touched only after this check.
				TextView questionText = fragment.tvTips;
				if (questionText != null) {
					questionText.setText(question);
					fragment.tvTips.setVisibility(View.VISIBLE);
					fragment.cardView.setShowShadow(true);
					fragment.btnYes.setText(R.string.choice_resp);
					fragment.btnNo.setText(R.string.choice_no_resp);
				}
                // Only a power key updates currentKeyInfo, so it keeps the last power key while
                // other keys are shown.
                if (1 == keyProgress.functionId) {
                    currentKeyInfo = remoteViewModel.currentKey();
                }

				boolean needAdd = currentKeyInfo != null
						&& remoteViewModel != null
						&& remoteViewModel.currentKey().functionId != 1;

				// The menu is rebuilt only the first time needAdd becomes true; after that,
				// menuPowerAdded blocks it.
				if (needAdd && !menuPowerAdded) {
					invalidateOptionsMenu();
				}

				if (showRids) {
					ridsText.setText(keyProgress.remoteIds);
				}
			}
		});

        remoteViewModel.getIrLive().observe(this, new Observer<RemoteEntity>() {
            @Override
            public final void onChanged(RemoteEntity remoteEntity) {
                // The found remote's device id and type give the RemoteActivity intent, which is
                // started before this screen returns RESULT_OK and closes.
                IntentPair pair = RemoteActivity.newDidIntent(AddRemoteActivity.this,
                        remoteEntity.deviceId, remoteEntity.deviceType, false);
                ((Context) pair.context).startActivity((Intent) pair.intent);
                setResult(RESULT_OK);
                finish();
            }
        });

        remoteViewModel.getDoneLive().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer unUse) {
                // When matching is done, the feedback help screen opens on top, and this screen
                // stays open.
                startActivity(new Intent(AddRemoteActivity.this, IRFeedbackHelpActivity.class));
            }
        });

		remoteViewModel.getMessageLive().observe(this, new Observer<String>() {
			@Override
			public final void onChanged(String message) {
				// An existing remote (id 0 or more) is loaded and naming is skipped. A new remote
				// asks for a name prefilled with brand name plus type name. onRemoteNameConfirmed is this
				// activity's RemoteNameListener method.
				if (changeRemoteId >= 0) {
					RemoteControl.loadRemote(AddRemoteActivity.this, changeRemoteId,
							new AddRemoteActivityCallback(new AddRemoteCallback(AddRemoteActivity.this)));
				} else {
					RemoteNameDialog.newInstance(brandName + remoteTypeName)
							.show(getSupportFragmentManager(), "save remote");
				}
			}
		});

		// load
		remoteViewModel.setRemoteList(deviceType, 0, preRids);
	}

	@Override
	public final void initListeners() {
		leftIconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				remoteViewModel.lastKey();
				showTipsFragment(false);
			}
		});

		rightArrowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				remoteViewModel.nextKey();
				showTipsFragment(false);
			}
		});

		// Tapping the key, as icon or as text, first shows the question and then sends the current
		// key's code. Both views share this listener.
		View.OnClickListener keyClickListener = new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				showTipsFragment(true);

				RemoteTestContract.IrKeyInfo keyInfo = remoteViewModel.currentKey();
				IrUtil.instance.sendIr(keyInfo.frequency, v.getContext(),
						keyInfo.pulseData);
			}
		};
		keyIconView.setOnClickListener(keyClickListener);
		keyIconText.setOnClickListener(keyClickListener);

		// A long press turns on showRids and shows the current key's remote ids at once, if there
		// is a key.
		keyTipsText.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public final boolean onLongClick(View v) {
				showRids = true;
				RemoteTestContract.IrKeyInfo keyInfo = remoteViewModel.currentKey();
				if (keyInfo != null) {
					ridsText.setText(keyInfo.remoteIds);
				}
				return false;
			}
		});
	}

	/**
	 * 界面切换
	 *
	 * @param index 0 电源界面  , 1 其他按键界面
	 */
	public final void switchPanel(int index) {
		// An index other than 0 or 1 hides both panels.
		powerLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
		otherKeyLayout.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onConfirm() {
		// "Responded": before a match is running, this switches to the key panel and starts a
		// quick match. While a match runs, it moves to the next step of progress.
		if (!remoteViewModel.isMatchActive()) {
			switchPanel(1);
			remoteViewModel.startQuickMatch();
		} else {
			remoteViewModel.nextProgress();
		}
		showTipsFragment(false);
	}

	@Override
	public final void onCancel() {
		// "No response": before a match is running, this starts a full match. While a match runs,
		// it tries the next code for the current key.
		if (!remoteViewModel.isMatchActive()) {
			switchPanel(1);
			remoteViewModel.startFullMatch();
		} else {
			remoteViewModel.nextIr();
		}
		showTipsFragment(false);
	}

	@Override
	public final void onRemoteNameConfirmed(String name, RemoteEntity remoteEntity) {
		// The message LiveData's current value, the one that opened the name dialog, is passed
		// with the chosen name and the brand, spid and area from the intent.
		RemoteTestContract viewModel = remoteViewModel;
		viewModel.matchRemote(name, deviceType, (String) viewModel.getMessageLive().getValue(),
				brandId, brandName,
				spid, areaId, remoteEntity);
	}


}

package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	private TextView tableChoiceFiveTv = null;
	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;
	private CheckBox tableChoiceFourCb = null;
	private CheckBox tableChoiceSixCb = null;
	private TextView tableChoiceFourCbTv = null;
	private TextView chatEt = null;
	private boolean mIsQuickChip = false;
	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;
	private boolean m_bAutoFold = false;

	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private TextView mIVAllin = null;
	private ManualToast toast = null;
	private int raiseChipValue = 0;
	private TableInfo tableInfo = null;
	private TablePlayerActionInfo playerActionInfo;
	private boolean bClickSitDownBtn = true;
	private Resources mResources = null;
	private boolean isChampionshipChangeRoom = false;
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;
	
	/**
	 * Dispatches server and network events on the thread that created this handler. For what == 1,
	 * arg1 carries the command id. Each payload is type-checked before the cast, and a missing or
	 * foreign payload is ignored.
	 */
	public Handler tableViewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // server command notification, command id in arg1
				switch (msg.arg1) {

				case 16384:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
						dismissProgressDialog();
					}
					break;

				case 16386:
					// This flag is used only once. The next room reply after a championship
					// broadcast enters the room, and all other replies just refresh the UI.
					if (isChampionBrocastServerEnterRoom) {
						dismissProgressDialog();
						isChampionBrocastServerEnterRoom = false;
						if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
							enterRoom((ByteHashMap) msg.obj);
						}
					} else {
						updateUI();
					}
					break;

				case 16391:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						playerStand((ByteHashMap) msg.obj);
					}
					break;

				case 16390:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handleSitdown((ByteHashMap) msg.obj);
					}
					break;

				case 16393:
					broastGameBegin();
					break;

				case 16395:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						openThreeCard((ByteHashMap) msg.obj);
					}
					break;

				case 16397:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						openFirth((ByteHashMap) msg.obj);
					}
					break;

				case 16396:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						openForthCard((ByteHashMap) msg.obj);
					}
					break;

				case 16398:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						playerChipIn((ByteHashMap) msg.obj);
					}
					break;

				case 16399:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						onControlPanel((ByteHashMap) msg.obj);
					}
					break;

				case 16403:
					handlerGameEnd();
					break;

				case 16405:
					handlerGameNOEndWin();
					break;

				case 16406:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						refreshChatInfo((ByteHashMap) msg.obj);
					}
					break;

				case 16416:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						// Only a reply whose byte at key 3 is not 1 is handled. Pending
						// championship flags are consumed in order: first the broadcast entry,
						// then the room change. Only when neither is pending does the player
						// return to the hall.
						if (((ByteHashMap) msg.obj).getByte(Byte.valueOf((byte) 3)) != 1) {
							if (isChampionshipBrocastEnterRoom) {
								isChampionshipBrocastEnterRoom = false;
								enterchampionshipRoom();
							} else if (isChampionshipChangeRoom) {
								isChampionshipChangeRoom = false;
							} else {
								handlerBackHall((ByteHashMap) msg.obj);
							}
						}
					}
					break;

				case 16423:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;

				case 16488:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerBankruptCheck((ByteHashMap) msg.obj);
					}
					break;

				case 16426:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						popPlayer((ByteHashMap) msg.obj);
						// Sitting down is allowed again once a player has been removed.
						bClickSitDownBtn = true;
					}
					break;

				case 16402:
					handlerEdge();
					break;

				case 16404:
					handleShowHandCard();
					break;

				case 16401:
					handlerFastEnd();
					break;

				case 16424:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerGiveMoney((ByteHashMap) msg.obj);
					}
					break;

				case 16430:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						// Only status 1, 2 or 4 shows the success hint. Other statuses are silent.
						byte status = ((ByteHashMap) msg.obj).getByte((byte) 1);
						if ((status == 1)
								|| (status == 2)
								|| (status == 4)) {
							CommonTools.showHintShort(TableViewHD.this, R.string.shop_toast_buy_success);
						}
					}
					break;

				case 16431:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						changeProps((ByteHashMap) msg.obj);
					}
					break;

				case 16432:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						changeMutilProps((ByteHashMap) msg.obj);
					}
					break;

				case 16417:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerAddFriend((ByteHashMap) msg.obj);
					}
					break;

				case 16418:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerAddFriendSuccess((ByteHashMap) msg.obj);
					}
					break;

				case 16445:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerOnlineTime((ByteHashMap) msg.obj);
					}
					break;

				case 16444:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerOnlineReward((ByteHashMap) msg.obj);
					}
					break;

				case 24580:
					onReloginSuccess();
					break;

				case 24581:
					updateUI();
					break;

				case 16523:
					handlerClientIllegal();
					break;

				case 16462:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showGameoverDlg((ByteHashMap) msg.obj);
					}
					break;

				case 16466:
					setTableRankInfo();
					break;

				case 16465:
					if (!isChampionshipRoom()) {
						showBrocastDlg();
					}
					break;

				case 16413:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						getSystemMessage((ByteHashMap) msg.obj);
					}
					break;

				case 16463:
					setGameoverViewContinueLookGone();
					setLookPlayerBackToHall();
					break;

				case 16464:
					updateRank100ListDlg();
					break;

				case 16467:
					updateRank100ListDlgSystime();
					break;
				case 16485:
					slotResult();
					break;
				case 16486:
					syncSlotPot();
					break;

				case 16468:
					// This flag makes the next matching 16416 reply be absorbed instead of
					// returning to the hall.
					isChampionshipChangeRoom = true;
					CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_toast_change_room);
					break;

				case 16435:
					CommonTools.showHintShort(TableViewHD.this, getString(R.string.championship_table_toast_game_start));
					updateTotalTime();
					break;
				case 16434:
					updateBlindTime();
					break;
				case 16495:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handleAutoSitdown((ByteHashMap) msg.obj);
					}
					break;
				}
				break;

			case 2:
				onNetworkError(msg.arg1);
				break;

			case 4:
				Intent intent = new Intent();
				intent.setClass(TableViewHD.this, LoginView.class);
				// The table screen is closed before the login screen is started.
				finish();
				startActivity(intent);
				break;

			case 3:
				gotoLoginView();
				CommonTools.showHintLong(TableViewHD.this, R.string.network_setting);
				break;
			}// switch (msg.what)
		}// handleMessage
	};

	
	View.OnClickListener onBankruptClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bankrupt_rechange_btn:
				dismissBankruptDlg();
				bankruptRechange();
				break;

			case R.id.bankrupt_gethelp_close_btn:
				dismissBankruptDlg();
				break;

			case R.id.bankrupt_gethelp_btn:
				dismissBankruptDlg();
				bankruptGetHelp();
				break;
			}
		}
	};

	/**
	 * The choice boxes act as a mutually exclusive group: checking one clears the others. Clearing
	 * a sibling fires that sibling's own listener, and that listener may uncheck this box in turn.
	 * This box's state is therefore set again last. The siblings are cleared only when every
	 * reference is non-null.
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnAutoLookChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if ((tableChoiceTwoCb != null) && (tableChoiceThreeCb != null) && (tableChoiceFourCb != null)
					&& (tableChoiceSixCb != null)) {
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoLookCard = isChecked;
		}
	};

	/**
	 * One of the exclusive choice boxes. It clears boxes one, three, four and six, then sets its
	 * own state again after the siblings' listeners have run.
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnAutoFoldChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if ((tableChoiceOneCb != null) && (tableChoiceThreeCb != null) && (tableChoiceFourCb != null)
					&& (tableChoiceSixCb != null)) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFold = isChecked;
		}
	};

	/**
	 * One of the exclusive choice boxes. It clears boxes one to four, then sets its own state
	 * again after the siblings' listeners have run.
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnFollowAnyChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if ((tableChoiceTwoCb != null) && (tableChoiceThreeCb != null) && (tableChoiceFourCb != null)
					&& (tableChoiceOneCb != null)) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bFollowAny = isChecked;
		}
	};

	/**
	 * One of the exclusive choice boxes. It clears boxes one, two, three and six, then sets its
	 * own state again after the siblings' listeners have run.
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnAutoFollowChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if ((tableChoiceTwoCb != null) && (tableChoiceThreeCb != null) && (tableChoiceOneCb != null)
					&& (tableChoiceSixCb != null)) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFollow = isChecked;
		}
	};

	/**
	 * One of the exclusive choice boxes. It also makes chatEt visible, and it records the flag
	 * before setting its own state again.
	 */
	private CompoundButton.OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			chatEt.setVisibility(View.VISIBLE);

			if ((tableChoiceTwoCb != null) && (tableChoiceFourCb != null) && (tableChoiceOneCb != null)
					&& (tableChoiceSixCb != null)) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
				tableChoiceFourCb.setChecked(false);
				tableChoiceSixCb.setChecked(false);
			}
			// The flag is set before re-checking, so the flag matches isChecked even if a sibling
			// listener changed this box meanwhile.
			m_bLookOrAbandon = isChecked;
			buttonView.setChecked(isChecked);
		}
	};

	
	/**
	 * Each action button disables all choices, resets the label and the auto boxes, and stops the
	 * timers. Only then does it send its action code. Resetting the boxes also fires their
	 * listeners, which clears the auto flags.
	 */
	private View.OnClickListener m_lOnLookCardClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		}
	};

	
	private View.OnClickListener m_lOnAbandonCardClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		}
	};

	
	private View.OnClickListener m_lOnAllDownClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 5, 0);
		}
	};

	
	private View.OnClickListener m_lOnFollowDownClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			tableChoiceFourCbTv.setText(getString(R.string.status_follow));
			resetAllCheckBox();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	};

	
	/**
	 * Opens the raise slider. Progress is an offset above the lowest raise, so the value sent is
	 * low + progress. For example, low 200 and high 1000 give max 800, and progress 0 gives 200.
	 * The slider is not opened if table or action info is missing.
	 */
	private View.OnClickListener m_lOnAddDownClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Because this is cleared first, the floating value display below is always shown for
			// this click.
			mIsQuickChip = false;
			if (tableInfo == null) {
				return;
			}
			playerActionInfo = tableInfo.getActionInfo();
			if (playerActionInfo == null) {
				return;
			}
			if (mIVAllin == null || mVerticalSeekBar == null) {
				return;
			}
			mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
			mIVAllin.setVisibility(View.INVISIBLE);
			// seek bar covers the range between the lowest and highest allowed raise
			int raiseLowValue = playerActionInfo.getRaiseLowValue();
			int raiseRange = playerActionInfo.getRaiseHighValue() - raiseLowValue;
			mVerticalSeekBar.setMax(raiseRange);
			// with no real range the raise is all-in
			int progress = 0;
			// A range of 0 or 1 leaves no real choice. The slider is pinned to its end and the
			// all-in mark is shown. For example, low 500 and high 501 give progress 1 and a raise
			// of 501.
			if (raiseRange == 1 || raiseRange == 0) {
				progress = raiseRange;
				mIVAllin.setVisibility(View.VISIBLE);
			} else {
				progress = 0;
				mIVAllin.setVisibility(View.INVISIBLE);
			}

			mVerticalSeekBar.setProgress(progress);
			raiseChipValue = raiseLowValue + progress;
			setViewVisible(mConvertSeekBarAddValue);
			tableChoiceFiveTv.setText(getString(R.string.sure));
			tableChoiceFiveTv.setOnClickListener(onConfirmRaiseClickListener);
			if (!mIsQuickChip) {
				if (toast == null) {
					toast = new ManualToast(TableViewHD.this);
				}
				toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
				int offsetX = mResources.getDimensionPixelSize(R.dimen.layx90);
				int offsetY_MAX = mResources.getDimensionPixelSize(R.dimen.layy350);
				int offsetY_MIN = mResources.getDimensionPixelSize(R.dimen.layy50);
				// The float's Y follows the slider with integer division: maxY * progress / range
				// + minY. The guard avoids dividing by zero when range is 0. At open, progress is
				// 0, so Y is minY plus the layy30 extra.
				if (raiseRange != 0) {
					offsetY_MIN += mResources.getDimensionPixelSize(R.dimen.layy30);
					toast.setFloatViewPosition(offsetX, (offsetY_MAX * progress) / (raiseRange) + offsetY_MIN);
				} else {
					toast.setFloatViewPosition(offsetX, offsetY_MIN);
				}

				toast.showFloatView();
			}
		}
	};
	
	/**
	 * Sends the chosen raise. A positive value is sent with action 4. Otherwise, action 1 or 3 is
	 * sent depending on the player's current action type, with no amount. Afterward the slider
	 * returns to 0 for the next turn.
	 */
	View.OnClickListener onConfirmRaiseClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setChoiceEnable(2, 2, 2, 2, 2,
					2);
			// Timers stop before the action is sent, so none is still running once the player has
			// acted.
			stopAllTimer();
			setRaiseSeekBarInvisible();
			chatEt.setVisibility(View.VISIBLE);
			if (raiseChipValue > 0) {
				Game.getSocketService().chipIn((byte) 4, raiseChipValue);
			} else {
				if (tableInfo.getActionInfo().getPlayerActionType() != 1) {
					Game.getSocketService().chipIn((byte) 1, 0);
				} else {
					Game.getSocketService().chipIn((byte) 3, 0);
				}
			}
			mIsQuickChip = true;
			mVerticalSeekBar.setProgress(0);
		}
	};


}

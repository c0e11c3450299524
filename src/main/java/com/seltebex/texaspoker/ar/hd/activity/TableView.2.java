package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;

public class TableView extends BaseActivity {

	private boolean isSoundOpen;  // 声音是否开启
	private TextView tableChoiceThreeBtn = null; // 确认按钮
	private CheckBox tableChoiceOneCb = null; // 让牌 过牌 自动
	private CheckBox tableChoiceTwoCb = null; // 随意下注
	private CheckBox tableChoiceThreeCb = null; // 自动跟注
	private TextView chatEt = null; // 聊天条
	private boolean mIsQuickChip = false; // 确认分数之后不再显示浮动提示
	private boolean m_bAutoLookCard = false; // 自动看牌，自动让牌，自动过牌
	private boolean m_bLookOrAbandon = false; //看牌或者弃牌
	private boolean m_bAutoFollow = false;  // 自动跟注
	private boolean m_bFollowAny = false;  //随意跟注
	private View mConvertSeekBarAddValue = null; // 隐藏的进度条Layout
	private VerticalSeekBar mVerticalSeekBar = null; // 隐藏进度条的Seekbar

	private TextView mIVAllin = null; // 全下显示View
	private long begin_lastime;

	//对话框变量
	private Dialog m_buyinDlg = null; // 买入盲注dialog

	//买入盲注界面变量
	private long nSeekLength = 0;
	private int mBuyinMoney = 0; // 记录今次买入金额
	private ManualToast toast = null;

	private int raiseChipValue = 0;

	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private int chipBlindValue = 0;

	private boolean bAutoBuyin = true;//自动购买

	private Resources mResources = null;

	// 方法：让牌 跟注 下注listener 方法

	// 自动看牌
	private CompoundButton.OnCheckedChangeListener m_lOnAutoLookChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Clearing the other boxes fires their own listeners, and those clear this box too;
			// the setChecked call after the block restores the state the user picked.
			if (tableChoiceOneCb != null && tableChoiceThreeCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoLookCard = isChecked;
		}
	};

	/** 跟任意注 */
	private CompoundButton.OnCheckedChangeListener m_lOnFollowAnyChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (tableChoiceOneCb != null && tableChoiceTwoCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceTwoCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bFollowAny = isChecked;
		}
	};

	/** 自动跟注 */
	private CompoundButton.OnCheckedChangeListener m_lOnAutoFollowChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// This clears the first and third boxes, the same pair the auto-look listener clears,
			// not the second box.
			if (tableChoiceOneCb != null && tableChoiceThreeCb != null) {
				tableChoiceOneCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			buttonView.setChecked(isChecked);
			m_bAutoFollow = isChecked;
		}
	};

	// 看牌或者弃牌
	private CompoundButton.OnCheckedChangeListener m_lOnLookOrAbandonChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The chat bar is shown again here, the same way each action button does.
			chatEt.setVisibility(View.VISIBLE);
			if (tableChoiceTwoCb != null && tableChoiceThreeCb != null) {
				tableChoiceTwoCb.setChecked(false);
				tableChoiceThreeCb.setChecked(false);
			}
			m_bLookOrAbandon = isChecked;
			buttonView.setChecked(isChecked);
		}
	};

	// 让牌
	private View.OnClickListener m_lOnLookCardClickListener = new View.OnClickListener() {
		// Each action button shows the chat bar, stops the tutorial animation, disables the choice
		// buttons and stops timers before sending, so a second tap can't send a second request.
		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			// Action codes sent to the server: 1 call, 2 fold, 3 check, 4 raise with an amount, 5
			// all-in; only a raise carries a nonzero amount.
			Game.getSocketService().chipIn((byte) 3, 0);
		}
	};

	// 弃牌
	private View.OnClickListener m_lOnAbandonCardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		}
	};

	// 全下
	private View.OnClickListener m_lOnAllDownClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 5, 0);
		}
	};

	// 跟注
	private View.OnClickListener m_lOnFollowDownClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			chatEt.setVisibility(View.VISIBLE);
			setStopChipInTutorialAnim();
			setChoiceButtonNotEnable();
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}
	};

	// 方法：加注 进度条 逻辑
	// 加注
	private View.OnClickListener m_lOnAddDownClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mIsQuickChip = false;
			setStopChipInTutorialAnim();
			if (tableInfo == null) {
				return;
			}

			TablePlayerActionInfo mTableInfo = tableInfo.getActionInfo();
			if (mTableInfo == null) {
				return;
			}
			if (mIVAllin == null || mVerticalSeekBar == null) {
				return;
			}

			// 设置进度条监听
			mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

			// 设置默认不可见
			mIVAllin.setVisibility(View.INVISIBLE);


			// 加注范围
			int lowValue = mTableInfo.getRaiseLowValue();
			int highValue = mTableInfo.getRaiseHighValue();
			int Max = highValue - lowValue;

			// The seek bar runs from 0 to high minus low, so progress is an offset above the
			// minimum raise; e.g. low 200, high 1000 gives max 800 and a raise of 200 + progress.
			mVerticalSeekBar.setMax(Max);
			int progress = 0;
			// When the range is 0 or 1 the bar starts at its top end and the all-in marker shows,
			// because the first step already reaches the highest raise.
			if (Max == 1 || Max == 0) {
				mIVAllin.setVisibility(View.VISIBLE);
				progress = Max;
			} else {
				mIVAllin.setVisibility(View.INVISIBLE);
			}
			mVerticalSeekBar.setProgress(progress);
			// A click on raise with no drag still sets the amount, so confirming right away sends
			// the minimum raise, or the highest one when the range is 0 or 1.
			raiseChipValue = lowValue + progress;

			// 显示加注进度条布局
			setViewVisible(mConvertSeekBarAddValue);

			// 确认按钮
			tableChoiceThreeBtn.setText(getString(R.string.sure));
			tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);

			// 显示加注金额浮动提示，位置随进度条变化
			if (!mIsQuickChip) {
				if (toast == null) {
					toast = new ManualToast(TableView.this);
				}
				//不直接设置值，需要转单位后再设置
				toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));

				int X = mResources.getDimensionPixelSize(R.dimen.layx100);
				int H = mResources.getDimensionPixelSize(R.dimen.layy300);
				int Y = mResources.getDimensionPixelSize(R.dimen.layy50);
				// The float tip's vertical offset scales progress into the layy300 span above
				// layy50; e.g. progress 400 of max 800 with H 300 puts it at 150 + Y. The zero
				// check keeps a single-value range from dividing by zero.
				if (Max != 0) {
					toast.setFloatViewPosition(X, (progress * H / Max) + Y);
				} else {
					toast.setFloatViewPosition(X, Y);
				}
				toast.showFloatView();
			}
		}
	};

	/** 加注 确定 */
	View.OnClickListener onConfirmRaiseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			setChoiceButtonNotEnable();
			stopAllTimer();
			setRaiseSeekBarInvisible();
			chatEt.setVisibility(View.VISIBLE);
			// A positive amount is sent as a raise with code 4; otherwise the player's action type
			// picks the request, so type 1 sends code 3 and any other type sends code 1.
			if (raiseChipValue > 0) {
				Game.getSocketService().chipIn((byte) 4, raiseChipValue);
			} else {
				if (tableInfo.getActionInfo().getPlayerActionType() != 1) {
					Game.getSocketService().chipIn((byte) 1, 0);
				} else {
					Game.getSocketService().chipIn((byte) 3, 0);
				}
			}
			// Setting this before the reset below keeps the progress change from reshowing the
			// float tip after the raise is sent.
			mIsQuickChip = true;
			mVerticalSeekBar.setProgress(0);
		}
	};

	private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (tableInfo == null) {
				return;
			}

			TablePlayerActionInfo mTableInfo = tableInfo.getActionInfo();
			if (mTableInfo == null) {
				return;
			}

			int highValue = mTableInfo.getRaiseHighValue();
			int lowValue = mTableInfo.getRaiseLowValue();

			int max = highValue - lowValue;

			// This has to match the start value set when the raise button is clicked, so the
			// amount sent on confirm is always low plus the bar's offset.
			raiseChipValue = lowValue + progress;

			// 浮动提示跟随进度条位置
			if (!mIsQuickChip) {
				if (toast == null) {
					toast = new ManualToast(TableView.this);
				}
				toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
				int X = mResources.getDimensionPixelSize(R.dimen.layx100);
				int H = mResources.getDimensionPixelSize(R.dimen.layy300);
				int Y = mResources.getDimensionPixelSize(R.dimen.layy50);
				if (max != 0) {
					toast.setFloatViewPosition(X, (progress * H / max) + Y);
				} else {
					toast.setFloatViewPosition(X, Y);
				}
				toast.showFloatView();
			}

			// The all-in marker tracks the bar's top end, which the raise button set to high minus
			// low.
			if (progress == seekBar.getMax()) {
				mIVAllin.setVisibility(View.VISIBLE);
			} else {
				mIVAllin.setVisibility(View.INVISIBLE);
			}

		}
	};

	View.OnClickListener onButtonClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.table_back_btn://返回
					// The socket handler is set back to this table's handler before any leave
					// dialog opens, so replies go to this screen.
					Game.getSocketService().setOnSocketHandler(tableViewHandler);
					if (isChampionshipRoom()) {
						if (Game.getHomeModel().getPersionModel().getSitdown()) {
							// In a championship room a seated player whose timer has run out, with
							// begin_lastime zero or below, is asked to confirm giving up;
							// otherwise the back press goes ahead at once.
							if (begin_lastime <= 0) {
								showGiveupGameDlg();
							} else {
								clickOnBackPressed();
							}
						} else {
							clickOnBackPressed();
						}
					} else {
						if (Game.getHomeModel().getPersionModel().getSitdown()) {
							showBackDialog();
						} else {
							clickOnBackPressed();
						}
					}
					break;
				case R.id.table_slot_btn:
					showSlot();
					break;
				case R.id.table_standup_btn:
					if (isChampionshipRoom()) {
						CommonTools.showHintShort(TableView.this,R.string.championship_table_standup_toast);
					} else {
						showStandupDialog();
					}
					break;
				case R.id.table_online_reward_btn:
					getOnlineReward();
					break;
				case R.id.table_chat:
					showChatPopupwindow();
					break;
				case R.id.table_cardtype_btn:
				case R.id.table_pokerstyle_number_tv:
					cardtypeMessage();
					break;

				case R.id.quick_add_chip_tv_1:
				case R.id.quick_add_chip_btn_1:
					// The quick-add buttons and their labels share a case, each setting a multiple
					// of the big blind, 1, 5, 20 or 50, before addChip runs.
					chipBlindValue = bigBlind;
					addChip();
					break;
				case R.id.quick_add_chip_tv_5:
				case R.id.quick_add_chip_btn_5:
					chipBlindValue = bigBlind * 5;
					addChip();
					break;
				case R.id.quick_add_chip_tv_20:
				case R.id.quick_add_chip_btn_20:
					chipBlindValue = bigBlind * 20;
					addChip();
					break;
				case R.id.quick_add_chip_tv_50:
				case R.id.quick_add_chip_btn_50:
					chipBlindValue = bigBlind * 50;
					addChip();
					break;
			}
		}
	};

	// 方法：Buyin 对话框列表

	// 声音开关
	private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			isSoundOpen = isChecked;
			// The stored flag is reversed from the box: checked means sound on and saves "0" under
			// isCloseVoice.
			if(isChecked){
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "0");
			}else{
				CommonTools.setInfo(TableView.this, "GameVoice", "isCloseVoice", "1");
			}
		}
	};

	// 点击入座
	private View.OnClickListener m_lOnSitDownClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (isChampionshipRoom()) {
				CommonTools.showHintShort(TableView.this, R.string.championship_table_sitdown_toast);
			}else{
				Object object = v.getTag();
				if (object == null) {
					return;
				}
				if (tableInfo == null && personInformation == null) {
					return;
				}
				// The seat's tag must hold a number that fits in a byte, or parseByte throws a
				// NumberFormatException.
				byte seatNo = Byte.parseByte(object.toString());
				if (tableInfo == null || personInformation == null) {
					return;
				}
				// 游戏币不足最低买入时提示并检查破产次数
				if (personInformation.getGameMoney() < tableInfo.getMinBuyin()) {
					CommonTools.showHintShort(TableView.this,getString(R.string.money_less_than_buy));
					Game.getSocketService().checkBankruptTimes();
					return;
				}
				showBuyinDlg(seatNo);
			}
		}
	};

	// 方法：Buyin 进度条
	private View.OnClickListener onBuyinAddOrMinusListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SeekBar sb;
			int proLess;
			// The plus and minus buttons carry the seek bar they move as their tag.
			sb = (SeekBar)v.getTag();
			int proBefText = sb.getProgress();
			switch(v.getId()){
				case R.id.table_buyin_dlg_sb_add_btn:
					proLess = proBefText+1;
					// Progress is kept between 0 and nSeekLength; one tap moves it by a single
					// unit.
					if (proLess > (int) nSeekLength) {
						proLess = (int)nSeekLength;
					}
					break;
				case R.id.table_buyin_dlg_sb_minus_btn:
					proLess = proBefText-1;
					if (proLess < 0) {
						proLess = 0;
					}
					break;
				default:
					proLess = 0;
					break;
			}
			sb.setProgress(proLess);
		}
	};

	// buyin dialog seekbar监听
	private SeekBar.OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// The seek bar's tag must be the dialog's root view, which is used to find the start
			// button and the amount label.
			if (m_buyinDlg == null) {
				return; 
			}
			View rootView = (View)seekBar.getTag();
			if(rootView == null){
				return;
			}
			// Progress is an offset above the minimum buy-in; e.g. minimum 2000 and progress 500
			// gives a buy-in of 2500.
			long chip = tableInfo.getMinBuyin() + progress;
			Button startBtn = (Button)rootView.findViewById(R.id.table_buyin_dlg_start_btn);
			TextView choiceTv = (TextView)rootView.findViewById(R.id.table_buyin_dlg_choice_tv);
			if(startBtn != null && choiceTv != null){
				if (null != personInformation) {
					// A buy-in above the player's money makes the start button unclickable and
					// greys the label, but the amount is still stored below.
					if (chip > personInformation.getGameMoney()) {
						startBtn.setClickable(false);
						startBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
						choiceTv.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
					} else {
						startBtn.setClickable(true);
						startBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
						choiceTv.setTextColor(mResources.getColor(R.color.table_bugin_color));
					}
				}
				// The long amount is cut to int here, so a buy-in above Integer.MAX_VALUE would
				// wrap.
				mBuyinMoney = (int) chip;
				choiceTv.setText(CommonResources.getInstance().setUnit(chip));
			}
		}
	};
	
	
	// 买入对话框按钮点击
	protected View.OnClickListener m_lOnBuyinClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_buyin_dialog_close: //关闭按钮
				m_buyinDlg.dismiss();
				break;
			case R.id.table_buyin_dlg_start_btn: //开始游戏按钮
				if (personInformation == null) {
					return;
				}
				// The chosen buy-in is saved on the player before the sit-down request, which
				// sends the seat, the amount and the auto-buy-in flag as 1 or 0.
				personInformation.setNowBuyIn(mBuyinMoney);
				byte autoBuyin = bAutoBuyin ? (byte) 1 : (byte) 0;
				Game.getSocketService().sitdown(personInformation.getSeatNo(), mBuyinMoney, autoBuyin);
				m_buyinDlg.dismiss();
				// The progress dialog opens after the buy-in dialog closes and covers the wait for
				// the server's reply.
				showProgressDialog();
				break;
			default:
				break;
			}
		}
	};
}

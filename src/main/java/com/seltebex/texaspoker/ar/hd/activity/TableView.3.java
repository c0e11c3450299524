package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.ChatInfo;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.ChatToast;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.KeyWordFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TableView extends BaseActivity {
	private Dialog mDlgBack = null;
	private Dialog mDlgStandup = null;
	private Resources mResources = null;
	private DisplayMetrics mDisplayMetrics = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private int mStep;

	// 可用的互动表情次数
	private int interactionCount = 0;
	private Dialog mDlgFacebook = null;
	 
	/** 锦标赛定时器类 */
	private Timer mTimerTotalTime = null;
	private Timer mTimerBlindUpdate = null;
	private Timer mTimerLastStartTime = null;
	/** 锦标赛定时器任务类 */
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;

	protected class TimerChampionshipBeginLasttime extends TimerTask {
		@Override
		public void run() {
			// The run that calls cancel() still decrements and posts once more, so begin_lastime
			// ends at -1. cancel() only stops later runs.
			if (begin_lastime <= 0) {
				cancel();
			}
			begin_lastime -= 1;
			// What 3, 1 and 2 mean is decided by mChampionshipHandler. Here they only tell apart
			// the begin, total-time and blind timers.
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}

	protected class TimerChampionshipTotaltime extends TimerTask {
		@Override
		public void run() {
			// totaltime counts up, so -1 is the only value that cancels this task. The cancelling
			// run still adds 1 and posts message 1.
			if (totaltime == -1) {
				cancel();
			}
			totaltime += 1;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}

	protected class TimerChampionshipBlindLasttime extends TimerTask {
		@Override
		public void run() {
			// The check is for exactly 0. The cancelling run still decrements, so blind_update_tm
			// ends at -1. A start value below 0 never cancels.
			if (blind_update_tm == 0) {
				cancel();
			}
			blind_update_tm -= 1;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}
	
	
	/** 监听用户点击头像事件 **/
	private Dialog playerInfoDlg = null;
	private PersonInformation

	personInformation = null;
		
	private View.OnClickListener mPlayerInfoClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Any open info dialog is closed before a new one is built, so at most one is tracked
			// in playerInfoDlg.
			if(playerInfoDlg != null && playerInfoDlg.isShowing()){
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
			// Seat views carry their TablePlayer as the tag. Views without one open nothing.
			TablePlayer player = (TablePlayer)v.getTag();
			if (player == null) {
				return;
			}
			LayoutInflater inflater = (LayoutInflater)getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			if(inflater != null){ 
				View view = inflater.inflate(R.layout.table_otherplayer_info_dialog, null);
				ImageView avatar = (ImageView) view.findViewById(R.id.table_otherplayer_info_portrait_iv);
				ImageView sex = (ImageView) view.findViewById(R.id.table_otherplayer_info_sex_iv);
				TextView name = (TextView) view.findViewById(R.id.table_otherplayer_info_name_tv);
				
				TextView level = (TextView) view.findViewById(R.id.table_otherplayer_info_level_tv);
				TextView chip =  (TextView) view.findViewById(R.id.table_otherplayer_info_remaining_chips_tv);
				TextView region = (TextView) view.findViewById(R.id.table_otherplayer_info_region_tv);
				
				ImageButton friends = (ImageButton) view.findViewById(R.id.table_otherplayer_info_addfriends_btn);
				
				ImageButton close = (ImageButton) view.findViewById(R.id.table_otherplayer_info_close_btn);

				 
				// 赠送礼物按钮
				ImageButton giftBtn = (ImageButton) view.findViewById(R.id.table_otherplayer_info_gift_btn);

				SeekBar chips_sb = (SeekBar) view.findViewById(R.id.table_otherplayer_info_chips_sb);
				EditText chips_tv = (EditText) view.findViewById(R.id.table_otherplayer_info_chips_tv);
				
				LinearLayout chips = (LinearLayout) view.findViewById(R.id.table_otherplayer_info_chips);
				
				ViewPager gifts_vp = (ViewPager) view.findViewById(R.id.table_otherplayer_info_viewpager);
				LinearLayout points_layout = (LinearLayout) view.findViewById(R.id.table_ohterplayer_info_viewpager_points);
				 
				//用来存放显示当前界面的view
				ArrayList<View> viewList = new ArrayList<View>();
				//用来存放viewpaper小圆点的imgviews
				ImageView[] tips = new ImageView[2];
				
				//视图
				View view1 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager1, null);
				View view2 = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager2, null);
				
				viewList.add(view1);
				viewList.add(view2);
				//layout param
				int h14 = mResources.getDimensionPixelSize(R.dimen.layy14);
				int w10 = mResources.getDimensionPixelSize(R.dimen.layx10);
				// The page dots are square, h14 on each side, with a left margin of w10.
				ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(h14, h14);
				((LinearLayout.LayoutParams) params).leftMargin = w10;
				ImageView imgView1 = new ImageView(TableView.this);
				ImageView imgView2 = new ImageView(TableView.this);
				imgView1.setBackgroundResource(R.drawable.gift_dot);
				imgView2.setBackgroundResource(R.drawable.gift_dot_hl);
				tips[0] = imgView1;
				tips[1]= imgView2;
	
				points_layout.addView(imgView1, params);
				points_layout.addView(imgView2, params);

				GiftViewPagerAdapter pagerAdapter = new GiftViewPagerAdapter(viewList);
				// The second dot starts with the highlighted drawable. PagerChangeListener is
				// handed only the dot array.
				PagerChangeListener changeListener = new PagerChangeListener(tips, null, null, null, null);
	
				gifts_vp.setAdapter(pagerAdapter);
				gifts_vp.setOnPageChangeListener(changeListener);
				//礼物
				ImageButton gift1 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn1);
				ImageButton gift2 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn2);
				ImageButton gift3 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn3);
				ImageButton gift4 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn4);
				ImageButton gift5 = (ImageButton) view1.findViewById(R.id.interaction_expression_imgbtn5);	
				ImageButton gift6 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn6);
				ImageButton gift7 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn7);
				ImageButton gift8 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn8);
				ImageButton gift9 = (ImageButton) view2.findViewById(R.id.interaction_expression_imgbtn9);
				
				if (player != null) {
					int uid = player.getUserId();
					// Tapping one's own seat returns before any dialog is created or shown.
					if (personInformation != null && uid == personInformation.getUserId())
						return;
					
					if(isFriend(String.valueOf(uid))){
						friends.setBackgroundResource(R.drawable.table_otherplayerinfo_delfriends_selector);
					}
					if (player.getGender() == 0) {
						setViewImage(avatar, R.drawable.personinfo_photo, mResources.getDimensionPixelSize(R.dimen.layy150),mResources.getDimensionPixelSize(R.dimen.layy150));
						sex.setBackgroundResource(R.drawable.table_otherplayerinfo_male);
					} else {
						setViewImage(avatar, R.drawable.personinfo_photo_female, mResources.getDimensionPixelSize(R.dimen.layy150),mResources.getDimensionPixelSize(R.dimen.layy150));
						sex.setBackgroundResource(R.drawable.table_otherplayerinfo_female);
					}
					
					String urlstr = player.getPhotoUrl();
					imageLoader.displayImage(urlstr,avatar);
					
					name.setText(player.getUserName());		
					chip.setText(getString(R.string.table_dlg_remaining_chips)+(CommonResources.getInstance().getChangeDataFormat(player.getTotalMoney())));
					int exp = player.getExperience();
					int curLimitExp = 0;
					short level1 = 1;
					int getLevelExp = getNextLevelExp(level1);
					// Each level's threshold is subtracted from exp until exp no longer exceeds
					// the next one, or getNextLevelExp returns 0. With thresholds 100 and 200 and
					// exp 250: 250 > 100 gives level 2 with exp 150, and 150 <= 200 stops there,
					// so the shown level is 2.
					while (getLevelExp != 0 && exp > getLevelExp) {
						curLimitExp = getLevelExp;
						exp -= curLimitExp;
						level1 ++;
						getLevelExp = getNextLevelExp(level1);
					} 
					level.setText(getString(R.string.personinfo_level)+level1);
					region.setText(getString(R.string.table_otherplayerinfo_region) + player.getCity());
					long remainingChips = getMaxSendMoney();
					// The amount that can be given is capped at 10000. The step keeps the seek bar
					// between about 10 and 100 positions when maxChips is 100 or more.
					int maxChips = (int)Math.min(remainingChips, 10000);	
					//step
					if (maxChips >= 1000) {
						mStep = 100;
					} else if (maxChips >= 100) {
						mStep = 10;
					} else {
						mStep = 1;
					}
					
					// Integer division drops any remainder, so the bar cannot reach amounts that
					// are not a multiple of mStep. With maxChips 2550, mStep is 100 and seekBarMax
					// is 25, so the bar offers 100 to 2500.
					int seekBarMax = maxChips/mStep;
	
					
					// The max is one less because onPlayerInfoSbChangeListener shows
					// (progress+1)*mStep. Progress 0 means one step, never 0 chips. With maxChips
					// 0, seekBarMax is 0 and the max becomes -1.
					chips_sb.setMax(seekBarMax - 1);
					chips_sb.setProgress(seekBarMax/2);
					// The starting text is 10 steps, or 1 when maxChips is under 10. It is not
					// derived from the bar's starting progress, so the two may show different
					// amounts until the bar moves.
					String text = ""+((maxChips < 10) ? 1: (10 * mStep));
					EditText curProgress = chips_tv;
					curProgress.setText(text);
					curProgress.addTextChangedListener(new TextWatcher() {
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							if (s != null && !"".equals(s)) {
								try {
									//最大不能超过可赠送的筹码数
									int curValue = Integer.parseInt(s.toString());
									// Values over maxChips are replaced with maxChips. setText
									// re-enters this watcher once, and the clamped value then
									// passes. Non-numeric or overlong input only logs the
									// exception.
									if (curValue > maxChips) {
										curProgress.setText(""+maxChips);
									}									
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}

							}
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}
						
						@Override
						public void afterTextChanged(Editable s) {
						}
					});
					
					close.setOnClickListener(onPlayerInfoClickListener);
					friends.setOnClickListener(onPlayerInfoClickListener);
					chips.setOnClickListener(onPlayerInfoClickListener);
					
					//赠送礼物
					giftBtn.setOnClickListener(onPlayerInfoClickListener);
					
					chips_sb.setOnSeekBarChangeListener(onPlayerInfoSbChangeListener);
					
					// Listeners read these tags by type. The EditText carries the player. The seek
					// bar, the chips layout and the friends button carry the EditText. Changing
					// one tag requires changing the cast in its listener.
					chips_tv.setTag(player);
					chips_sb.setTag(chips_tv);
					chips.setTag(chips_tv);
					friends.setTag(chips_tv);
					// The count is read once when the dialog opens. onExpressionClickListener
					// checks this stored value, not a fresh one.
					interactionCount = Game.getHomeModel().getInteractionCount();
					//有互动次数时显示可用的表情按钮
					if (interactionCount > 0) {
						gift1.setBackgroundResource(R.drawable.interaction_expression_imgbtn1);
						gift2.setBackgroundResource(R.drawable.interaction_expression_imgbtn2);
						gift3.setBackgroundResource(R.drawable.interaction_expression_imgbtn3);
						gift4.setBackgroundResource(R.drawable.interaction_expression_imgbtn4);
						gift5.setBackgroundResource(R.drawable.interaction_expression_imgbtn5);
						gift6.setBackgroundResource(R.drawable.interaction_expression_imgbtn6);
						gift7.setBackgroundResource(R.drawable.interaction_expression_imgbtn7);
						gift8.setBackgroundResource(R.drawable.interaction_expression_imgbtn8);
						gift9.setBackgroundResource(R.drawable.interaction_expression_imgbtn9);
					}
					
					gift1.setOnClickListener(onExpressionClickListener);
					gift2.setOnClickListener(onExpressionClickListener);
					gift3.setOnClickListener(onExpressionClickListener);
					gift4.setOnClickListener(onExpressionClickListener);
					gift5.setOnClickListener(onExpressionClickListener);
					gift6.setOnClickListener(onExpressionClickListener);
					gift7.setOnClickListener(onExpressionClickListener);
					gift8.setOnClickListener(onExpressionClickListener);
					gift9.setOnClickListener(onExpressionClickListener);
					
		
					
					int viewPaperwidth = mResources.getDimensionPixelSize(R.dimen.layx60);
					int viewPaperhight = mResources.getDimensionPixelSize(R.dimen.layy30);
					chips_sb.setThumb(CommonResources.getInstance().getNewDrawable(
							TableView.this, R.drawable.table_raise_popupwindow_sb_thumb,viewPaperwidth,viewPaperhight));
					chips_sb.setThumbOffset(0);
					
					// Each expression button carries the target player, which interactionClick
					// receives.
					gift1.setTag(player);
					gift2.setTag(player);
					gift3.setTag(player);
					gift4.setTag(player);
					gift5.setTag(player);
					gift6.setTag(player);
					gift7.setTag(player);
					gift8.setTag(player);
					gift9.setTag(player);
				}
				// The dialog is given a fixed size from dimension resources and closes on an
				// outside touch.
				playerInfoDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
				int dlgInfoWidth = mResources.getDimensionPixelSize(R.dimen.layx606);
				int dlgInfoHeight = mResources.getDimensionPixelSize(R.dimen.layy390);
				ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(dlgInfoWidth,dlgInfoHeight);
				playerInfoDlg.addContentView(view, vlp);
				playerInfoDlg.setCanceledOnTouchOutside(true); 
				playerInfoDlg.show();
			}
		}
	};
	
	View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Every button, including close and gift, falls through to the dismissal below, so any
			// click closes the info dialog.
			switch (v.getId()) {
			case R.id.table_otherplayer_info_close_btn:
				break;
			case R.id.table_otherplayer_info_gift_btn:
				
				break;
				
			case R.id.table_otherplayer_info_addfriends_btn:
				addOrdelFriends((TextView) v.getTag());
				break;
			case R.id.table_otherplayer_info_chips:
				//锦标赛不能赠送
					if(isChampionshipRoom()){
						break;
					}
				giveChips((TextView) v.getTag());
				break;
			} 
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		}
	}; 
	
	/**
	 * 互动表情点击事件。
	 */
	View.OnClickListener onExpressionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//检查次数
			if (interactionCount > 0) {
				// Button order does not follow code order. For example button 3 sends "9" and
				// button 9 sends "10". Keep each id paired with its string, not with its index.
				switch (v.getId()) {
				case R.id.interaction_expression_imgbtn1:
					interactionClick((TablePlayer)v.getTag(), "1");
					break;
					
				case R.id.interaction_expression_imgbtn2:
					interactionClick((TablePlayer)v.getTag(), "2");
					break;
					
				case R.id.interaction_expression_imgbtn3:
					interactionClick((TablePlayer)v.getTag(), "9");
					break;
					
				case R.id.interaction_expression_imgbtn4:
					interactionClick((TablePlayer)v.getTag(), "7");
					break;
				
				case R.id.interaction_expression_imgbtn5:
					interactionClick((TablePlayer)v.getTag(), "6");
					break;
					
				case R.id.interaction_expression_imgbtn6:
					interactionClick((TablePlayer)v.getTag(), "4");
					break;
					
				case R.id.interaction_expression_imgbtn7:
					interactionClick((TablePlayer)v.getTag(), "3");
					break;
					
				case R.id.interaction_expression_imgbtn8:
					interactionClick((TablePlayer)v.getTag(), "5");
					break;
					
				case R.id.interaction_expression_imgbtn9:
					interactionClick((TablePlayer)v.getTag(), "10");
					break;

				default:
					break;
				}				
				
			} else {
				//弹出次数不足对话框
				DialogTools tmpDlg = new DialogTools(TableView.this);
				tmpDlg.showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(TableView.this,RechargeActivity.class);
						Bundle extras = new Bundle();
				    	extras.putBoolean("RechargeProp", true);
				    	// FLAG_ACTIVITY_CLEAR_TOP reuses an existing RechargeActivity in the task
				    	// and finishes the activities above it.
				    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    	intent.putExtras(extras);
						
						startActivity(intent);
					}
				});
			}
			// The info dialog closes whether or not an expression was sent.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		}
	};
	
	SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			TextView tv = (TextView) seekBar.getTag();
			// The tag must be the amount TextView set in mPlayerInfoClickListener. The shown
			// amount runs from mStep to (max+1)*mStep.
			tv.setText(""+(progress+1)*mStep);
		}
	};
	
	private View.OnClickListener mBackStandupDialogListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.table_standup_sure:
				// The dialog is dismissed before standup() runs.
				dismissDlg(mDlgStandup);
				standup();
				break;
			case R.id.table_standup_cancel:	
				dismissDlg(mDlgStandup);
				break;
			case R.id.table_standup_dialog_close:
				dismissDlg(mDlgStandup);
				break;
			case R.id.table_gotohall_sure:
				dismissDlg(mDlgBack);
				clickOnBackPressed();
				break;
			case R.id.table_gotohall_cancel:
			case R.id.table_gotohall_dialog_close:
				dismissDlg(mDlgBack);
				break;
			case R.id.championship_rule_dialog_close:
				dismissDlg(mDlgFacebook);
				break;
			case R.id.table_facebook_invite_btn:
				dismissDlg(mDlgFacebook);
				break;

			default:
				break;
			}
		}
	};

	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private List<Map<String, Object>> chatWordsList;
	private ChatInfoAdapter mChatInfoAdapter = null;
	private ArrayList<ChatInfo> mChatInfos = null;
	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SimpleAdapter adapter = (SimpleAdapter) parent.getAdapter();
			if (adapter == null) {
				return;
			}
			// position indexes chatWordsList directly, so that list must have the same order as
			// the adapter's data.
			String content = (String) chatWordsList.get(position).get("itemname");
			// Canned phrases are sent without going through KeyWordFilter and only while
			// mChatConvert exists.
			if (content != null && !"".equals(content) && mChatConvert != null) {
			
				sendEtMsg(content);
			}
		}
	};
	
	private View.OnClickListener mChatClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.chat_btn_keyborad:
				EditText et = (EditText) mChatConvert.findViewById(R.id.chat_et);
				String content = et.getText().toString();
				// Typed text is passed through KeyWordFilter before sending. The phrases in
				// mItemClickListener are not.
				KeyWordFilter keyWordFilter = new KeyWordFilter(TableView.this);
				sendEtMsg(keyWordFilter.keyWord(content));
				break;
				
			case R.id.chat_btn_dele:
				clearEditTVChat();
				break;
				
			case R.id.chat_btn_expression:
				chatExpreList();
				break;

			case R.id.chat_btn_words:
				chatWordsList();
				break;
			default:
				break;
			}
		}
	};

	private Dialog mGiveupGameDlg = null;
	private Dialog mGameoverDlg = null;
	private Button mBtnChampionshipRank100 = null;//前100名、我的排名切换按钮
	private View mViewRank100 = null;//前100名界面
	private View mViewGameover = null;//比赛结算界面

	private DialogTools mProgressDlg = null;
	/** 锦标赛排名对话框适配器 */
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	/** 是否是锦标赛换桌 */ 
	private boolean isChampionshipChangeRoom = false;
		
}

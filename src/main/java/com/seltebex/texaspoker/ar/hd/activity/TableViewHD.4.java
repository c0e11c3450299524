package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.KeyWordFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(11)
public class TableViewHD extends BaseActivity{
	
	// 赠送筹码滚动条的步长
	private int mStep;
	private Dialog playerInfoDlg = null;
	private Dialog mDlgBack = null;
	private Dialog mDlgStandup = null;
	private PersonInformation personInformation = null;
	private int interactionCount = 0;
	private boolean bAutoBuyin = false;
	private boolean bClickSitDownBtn = true;
	private Resources mResources = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Dialog mDlgFacebook = null;
	
	/**
	 * Counts the elapsed tournament time up once per run and asks mChampionshipHandler to refresh
	 * it with message 1. When totaltime is -1 the task cancels itself, but the current run still
	 * finishes, so one more increment and message follow.
	 */
	protected class TimerChampionshipTotaltime extends TimerTask{

		@Override
		public void run() {
			if(totaltime == -1)
			{
				cancel();
			}
			totaltime++;
			mChampionshipHandler.sendEmptyMessage(1);
		}
	}
	
	/**
	 * Counts blind_update_tm down once per run and posts message 2. Reaching 0 cancels the task,
	 * but this run still decrements once more, to -1, and posts a final message.
	 */
	protected class TimerChampionshipBlindLasttime extends TimerTask{

		@Override
		public void run() {
			if(blind_update_tm == 0)
			{
				cancel();
			}
			blind_update_tm--;
			mChampionshipHandler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Counts begin_lastime down once per run and posts message 3. It cancels at 0 or below, yet
	 * the current run still decrements and posts once more.
	 */
	protected class TimerChampionshipBeginLasttime extends TimerTask{

		@Override
		public void run() {
			if(begin_lastime <= 0)
			{
				cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(3);
		}
	}
	
	// /////////////////////////////////player
	// information///////////////////////////
	private View.OnClickListener mPlayerInfoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only one player info dialog exists at a time. An open one is dismissed and dropped
			// before a new one is built for the tapped seat.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (inflater != null) {
				View playerInfoView = inflater.inflate(R.layout.table_otherplayer_info_dialog_hd, null);
				// 玩家头像
				ImageView imgPortrait = (ImageView) playerInfoView
						.findViewById(R.id.table_otherplayer_info_portrait_iv);
				// 玩家性别
				ImageView imgSex = (ImageView) playerInfoView
						.findViewById(R.id.table_otherplayer_info_sex_iv);
				// 玩家姓名
				TextView tvName = (TextView) playerInfoView
						.findViewById(R.id.table_otherplayer_info_name_tv);
				// 玩家等级
				TextView tvLevel = (TextView) playerInfoView
						.findViewById(R.id.table_otherplayer_info_level_tv);
				// 剩余筹码
				TextView tvRemainChips = (TextView) playerInfoView
						.findViewById(R.id.table_otherplayer_info_remaining_chips_tv);
				// 地区
				TextView tvRegion = (TextView) playerInfoView
						.findViewById(R.id.table_otherplayer_info_region_tv);
				// 加好友按钮
				ImageButton imgBtnAddFriends = (ImageButton) playerInfoView
						.findViewById(R.id.table_otherplayer_info_addfriends_btn);
				// 关闭按钮
				ImageButton imgBtnClose = (ImageButton) playerInfoView
						.findViewById(R.id.table_otherplayer_info_close_btn);
				// 赠送礼物按钮
				ImageButton imgBtnGiveGift = (ImageButton) playerInfoView
						.findViewById(R.id.table_otherplayer_info_gift_btn);
				// 滚动条
				SeekBar sbChips = (SeekBar) playerInfoView
						.findViewById(R.id.table_otherplayer_info_chips_sb);
				// 赠送筹码数量
				EditText etGiveCount = (EditText) playerInfoView
						.findViewById(R.id.table_otherplayer_info_chips_tv);
				// 赠送筹码按钮
				LinearLayout linLayChips = (LinearLayout) playerInfoView
						.findViewById(R.id.table_otherplayer_info_chips);
				// 互动表情
				ViewPager vp_interaction_expression_player_info_viewpager = (ViewPager) playerInfoView
						.findViewById(R.id.table_otherplayer_info_viewpager);
				//圆点
				LinearLayout ll_viewpager_player_info_points = (LinearLayout) playerInfoView
						.findViewById(R.id.table_ohterplayer_info_viewpager_points);
				
				// The emote pager always has exactly two pages, matching the two dots in
				// imageViewPlayerInfoList. Adding a page needs another dot and a larger array.
				ArrayList<View> pagerViewList = new ArrayList<View>();
				
				ImageView[] imageViewPlayerInfoList = new ImageView[2];
				View viewPlayerInfoFirst = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager1_hd, null);
				View viewPlayerInfoSecond = inflater.inflate(R.layout.table_otherplayer_interaction_viewpager2_hd, null);
				
				pagerViewList.add(viewPlayerInfoFirst);
				pagerViewList.add(viewPlayerInfoSecond);
				
				int iLayy10 = mResources.getDimensionPixelSize(R.dimen.layy10);
				int iLayx10 = mResources.getDimensionPixelSize(R.dimen.layx10);
				
				LinearLayout.LayoutParams layoutParams_points = new LinearLayout.LayoutParams(iLayy10, iLayy10);
				//初始化viewpager的小圆点
				layoutParams_points.leftMargin = iLayx10;
				
				ImageView imageView_points_first = new ImageView(TableViewHD.this);
				ImageView imageView_points_second = new ImageView(TableViewHD.this);
				
				imageView_points_first.setBackgroundResource(R.drawable.gift_dot);
				imageView_points_second.setBackgroundResource(R.drawable.gift_dot_hl);
				
				imageViewPlayerInfoList[0] = imageView_points_first;
				imageViewPlayerInfoList[1] = imageView_points_second;
				
				ll_viewpager_player_info_points.addView(imageView_points_first,layoutParams_points);
				ll_viewpager_player_info_points.addView(imageView_points_second,layoutParams_points);
				
				GiftViewPagerAdapter giftViewPagerAdapter = new GiftViewPagerAdapter(pagerViewList);
				PagerChangeListener pagerChangeListener = new PagerChangeListener(imageViewPlayerInfoList, null, null, null, null);
				
				vp_interaction_expression_player_info_viewpager.setAdapter(giftViewPagerAdapter);
				vp_interaction_expression_player_info_viewpager.setOnPageChangeListener(pagerChangeListener);
				
				ImageButton ib_interaction_expression_first = (ImageButton) viewPlayerInfoFirst.findViewById(R.id.interaction_expression_imgbtn1);
				ImageButton ib_interaction_expression_second = (ImageButton) viewPlayerInfoFirst.findViewById(R.id.interaction_expression_imgbtn2);
				ImageButton ib_interaction_expression_third = (ImageButton) viewPlayerInfoFirst.findViewById(R.id.interaction_expression_imgbtn3);
				ImageButton ib_interaction_expression_fourth = (ImageButton) viewPlayerInfoFirst.findViewById(R.id.interaction_expression_imgbtn4);
				ImageButton ib_interaction_expression_fifth = (ImageButton) viewPlayerInfoFirst.findViewById(R.id.interaction_expression_imgbtn5);
				
				ImageButton ib_interaction_expression_sixth = (ImageButton) viewPlayerInfoSecond.findViewById(R.id.interaction_expression_imgbtn6);
				ImageButton ib_interaction_expression_seventh = (ImageButton) viewPlayerInfoSecond.findViewById(R.id.interaction_expression_imgbtn7);
				ImageButton ib_interaction_expression_eighth = (ImageButton) viewPlayerInfoSecond.findViewById(R.id.interaction_expression_imgbtn8);
				ImageButton ib_interaction_expression_ninth = (ImageButton) viewPlayerInfoSecond.findViewById(R.id.interaction_expression_imgbtn9);
				
				
				// The seat view carries its TablePlayer as its tag. An empty seat has a null tag,
				// and then the dialog opens with default content and no listeners.
				TablePlayer tablePlayer = (TablePlayer) v.getTag();
				if (tablePlayer != null) {
					int clickPlayerId = tablePlayer.getUserId();
					// Tapping your own seat opens the personal info screen instead. It returns
					// before the dialog is shown, so the views inflated above are simply dropped.
					if(personInformation != null && clickPlayerId == personInformation.getUserId()){
						CommonTools.startActivity(TableViewHD.this, PersonInfoView.class);
						return;
					}
					if (isFriend(String.valueOf(clickPlayerId))) {
						// 已经是好友的话设置好友的图片
						imgBtnAddFriends
								.setBackgroundResource(R.drawable.table_otherplayerinfo_delfriends_selector);
					}
					if (tablePlayer.getGender() == 0) {
						imgPortrait.setImageResource(R.drawable.personinfo_photo);
						imgSex.setBackgroundResource(R.drawable.table_otherplayerinfo_male);
					} else {
						imgPortrait.setImageResource(R.drawable.personinfo_photo_female);
						imgSex.setBackgroundResource(R.drawable.table_otherplayerinfo_female);
					}
					String strPhotoUrl = tablePlayer.getPhotoUrl();
					imageLoader.displayImage(strPhotoUrl, imgPortrait);
					tvName.setText(tablePlayer.getUserName());
					tvRemainChips.setText(getString(R.string.table_dlg_remaining_chips) + CommonResources.getInstance().getChangeDataFormat(tablePlayer.getTotalMoney()));
					int experience = tablePlayer.getExperience();
					// Walks up the levels, subtracting each level's requirement from the
					// experience while more remains. A requirement of 0 from getNextLevelExp ends
					// the walk. For example, if level 1 needs 100 and level 2 needs 200, 250
					// experience gives level 2 with 150 left over.
					int levelExp = getNextLevelExp((short) 1);
					short level = 1;
					while ((levelExp != 0) && (experience > levelExp)) {
						experience -= levelExp;
						level++;
						levelExp = getNextLevelExp(level);
					}
					tvLevel.setText(getString(R.string.personinfo_level) + level);
					tvRegion.setText(getString(R.string.table_otherplayerinfo_region) + tablePlayer.getCity());
					// 设置SeekBar
					long maxSend = getMaxSendMoney();
					// Gifts are capped at 10000 chips. The step keeps the seek bar at roughly 10
					// to 100 positions.
					maxSend = Math.min(maxSend, 10000);
					final long maxCap = maxSend;
					if ( maxSend >= 1000){
						mStep = 100;
					}else if(maxSend >= 100){
						mStep = 10;
					}else{
						mStep = 1;
					}
					
					// The bar runs 0..nMaxSeekBar-1, and onPlayerInfoSbChangeListener shows
					// (progress+1)*mStep, so the range is mStep..maxSend. For example, maxSend
					// 10000 gives step 100, max 99 and 100..10000. maxSend 500 gives step 10 and
					// 10..500. A maxSend of 0 gives max -1.
					int nMaxSeekBar = (int)(maxSend/mStep);
					
					sbChips.setMax( nMaxSeekBar-1 );
					sbChips.setProgress(nMaxSeekBar/2);
					// The starting amount is ten steps, or 1 chip when fewer than 10 can be sent.
					// It does not follow the bar's initial midpoint progress.
					long initVal = maxSend<10?1:mStep*10;
					etGiveCount.setText(String.valueOf(initVal));
					
					etGiveCount.addTextChangedListener(new TextWatcher() {
						
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Typed amounts above maxCap are replaced with maxCap. That setText
							// fires this watcher again, but the new value equals the cap, so it
							// stops there. Input that is not a number, or too large for an int, is
							// only logged.
							if(s!=null && !"".equals(s)){
								try {
									long val = Integer.parseInt(s.toString());
									if(val>maxCap){
										etGiveCount.setText(maxCap+"");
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

					// 设置监听器
					imgBtnClose.setOnClickListener(onPlayerInfoClickListener);
					imgBtnAddFriends.setOnClickListener(onPlayerInfoClickListener);
					linLayChips.setOnClickListener(onPlayerInfoClickListener);
					imgBtnGiveGift.setOnClickListener(onPlayerInfoClickListener);
					sbChips.setOnSeekBarChangeListener(onPlayerInfoSbChangeListener);
					// The EditText holds the target player and serves as the tag for the bar, the
					// gift row and the friend button. The click handlers read the amount and the
					// player from it.
					etGiveCount.setTag((TablePlayer) v.getTag());
					sbChips.setTag(etGiveCount);
					linLayChips.setTag(etGiveCount);
					imgBtnAddFriends.setTag(etGiveCount);
					
					// Emote art is only swapped in when the player owns interactions. With none,
					// the buttons keep their layout look, and a tap offers the purchase dialog
					// instead.
					interactionCount = Game.getHomeModel().getInteractionCount();
					
					if(interactionCount > 0){
						ib_interaction_expression_first.setBackgroundResource(R.drawable.interaction_expression_imgbtn1);
						ib_interaction_expression_second.setBackgroundResource(R.drawable.interaction_expression_imgbtn2);
						ib_interaction_expression_third.setBackgroundResource(R.drawable.interaction_expression_imgbtn3);
						ib_interaction_expression_fourth.setBackgroundResource(R.drawable.interaction_expression_imgbtn4);
						ib_interaction_expression_fifth.setBackgroundResource(R.drawable.interaction_expression_imgbtn5);
						
						ib_interaction_expression_sixth.setBackgroundResource(R.drawable.interaction_expression_imgbtn6);
						ib_interaction_expression_seventh.setBackgroundResource(R.drawable.interaction_expression_imgbtn7);
						ib_interaction_expression_eighth.setBackgroundResource(R.drawable.interaction_expression_imgbtn8);
						ib_interaction_expression_ninth.setBackgroundResource(R.drawable.interaction_expression_imgbtn9);
						
					}
					
					ib_interaction_expression_first.setOnClickListener(onExpressionClickListener);
					ib_interaction_expression_second.setOnClickListener(onExpressionClickListener);
					ib_interaction_expression_third.setOnClickListener(onExpressionClickListener);
					ib_interaction_expression_fourth.setOnClickListener(onExpressionClickListener);
					ib_interaction_expression_fifth.setOnClickListener(onExpressionClickListener);
					ib_interaction_expression_sixth.setOnClickListener(onExpressionClickListener);
					ib_interaction_expression_seventh.setOnClickListener(onExpressionClickListener);
					ib_interaction_expression_eighth.setOnClickListener(onExpressionClickListener);
					ib_interaction_expression_ninth.setOnClickListener(onExpressionClickListener);

					int layx50 = mResources.getDimensionPixelSize(R.dimen.layx50);
					int layy25 = mResources.getDimensionPixelSize(R.dimen.layy25);
					Drawable myDrawable = CommonResources.getInstance().getNewDrawable(TableViewHD.this, R.drawable.table_raise_popupwindow_sb_thumb, layx50, layy25);
					sbChips.setThumb(myDrawable);
					sbChips.setThumbOffset(0);
					ib_interaction_expression_first.setTag(tablePlayer);
					ib_interaction_expression_second.setTag(tablePlayer);
					ib_interaction_expression_third.setTag(tablePlayer);
					ib_interaction_expression_fourth.setTag(tablePlayer);
					ib_interaction_expression_fifth.setTag(tablePlayer);
					ib_interaction_expression_sixth.setTag(tablePlayer);
					ib_interaction_expression_seventh.setTag(tablePlayer);
					ib_interaction_expression_eighth.setTag(tablePlayer);
					ib_interaction_expression_ninth.setTag(tablePlayer);
				}

				// The dialog is sized from dimension resources rather than wrap_content, so the
				// layout must fit layx505 by layy335.
				playerInfoDlg = new Dialog(TableViewHD.this,
						R.style.Theme_Style_Dialogstyle);
				int layx505 = mResources.getDimensionPixelSize(R.dimen.layx505);
				int layy335 = mResources.getDimensionPixelSize(R.dimen.layy335);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						layx505,layy335);
				playerInfoDlg.addContentView(playerInfoView, layoutParams);
				playerInfoDlg.setCanceledOnTouchOutside(true);
				playerInfoDlg.show();
			}
		}
	};
	
	/**
	 * Each handled button acts first, then the dialog is always dismissed. Close therefore only
	 * needs the dismissal.
	 */
	View.OnClickListener onPlayerInfoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.table_otherplayer_info_close_btn: {
				break;
			}
			case R.id.table_otherplayer_info_addfriends_btn: {
				// The tag is the EditText stored at setup, which is a TextView. It carries the
				// chip amount and, through its own tag, the player.
				addOrdelFriends((TextView) v.getTag());
				break;
			}
			
			case R.id.table_otherplayer_info_chips: {
				// 大奖赛不能赠送筹码
				if (isChampionshipRoom() == true)
					break;
				giveChips((TextView) v.getTag());
				break;
			}
		    default:
		    {
		    	break;
		    }
			}
			
			
			
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
		}
	};
	
	View.OnClickListener onExpressionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			if(interactionCount > 0){
				// 按钮对应的互动表情编号
				switch (view.getId()) {
				case R.id.interaction_expression_imgbtn1:
					interactionClick((TablePlayer)view.getTag(), "1");
					break;
				case R.id.interaction_expression_imgbtn2:
					interactionClick((TablePlayer)view.getTag(), "2");
					break;
				case R.id.interaction_expression_imgbtn3:
					interactionClick((TablePlayer)view.getTag(), "9");
					break;
				case R.id.interaction_expression_imgbtn4:
					interactionClick((TablePlayer)view.getTag(), "7");
					break;
				case R.id.interaction_expression_imgbtn5:
					interactionClick((TablePlayer)view.getTag(), "6");
					break;
				case R.id.interaction_expression_imgbtn6:
					interactionClick((TablePlayer)view.getTag(), "4");
					break;
				case R.id.interaction_expression_imgbtn7:
					interactionClick((TablePlayer)view.getTag(), "3");
					break;
				case R.id.interaction_expression_imgbtn8:
					interactionClick((TablePlayer)view.getTag(), "5");
					break;
				case R.id.interaction_expression_imgbtn9:
					interactionClick((TablePlayer)view.getTag(), "10");
					break;

				default:
					break;
				}
			}else{
				// With no interactions left, this offers to open the recharge screen on its prop
				// section. FLAG_ACTIVITY_CLEAR_TOP reuses an existing recharge screen in the task
				// rather than stacking another.
				new DialogTools(TableViewHD.this).showSureCancelAlertDialog(getString(R.string.has_not_expressions), getString(R.string.gift_buy), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(TableViewHD.this, RechargeActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("RechargeProp", true);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
			}
			
			// The player dialog closes whether an emote was sent or the purchase prompt was shown.
			if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
				playerInfoDlg.dismiss();
				playerInfoDlg = null;
			}
			
		}
	};

	SeekBar.OnSeekBarChangeListener onPlayerInfoSbChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			TextView tvGiveChips = (TextView) seekBar.getTag();
			tvGiveChips.setText( "" + (progress + 1) * mStep);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	// ///////////////////////////////////standup///////////////////////////////////////
	
	private View.OnClickListener mBackStandupDialogListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				// The invite and the championship rule close button both close only mDlgFacebook.
				case R.id.table_facebook_invite_btn:{//Facebook邀请
					dismissDlg(mDlgFacebook);
					break;
				}
				case R.id.championship_rule_dialog_close://关闭按钮
				{
					dismissDlg(mDlgFacebook);
					break;
				}
				case R.id.table_gotohall_dialog_close://关闭按钮
				case R.id.table_gotohall_cancel://取消button
				{
					dismissDlg(mDlgBack);
					break;					
				}
				
				case R.id.table_gotohall_sure:
				{
					dismissDlg(mDlgBack);
					clickOnBackPressed();
					break;
				}
				
				case R.id.table_standup_dialog_close://关闭按钮
				case R.id.table_standup_cancel://取消button
				{
					dismissDlg(mDlgStandup);
					break;
				}
				case R.id.table_standup_sure:
				{
					// Confirming stand-up resets the sit-down flag and turns off auto buy-in
					// before leaving the seat, so a later sit-down starts fresh.
					dismissDlg(mDlgStandup);
					bClickSitDownBtn = true;
					bAutoBuyin = false;
					standup();
					break;
				}
			}
		}
		
	};
	
	

	private ChatToast mChatToast = null;
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private ChatInfoAdapter mChatInfoAdapter = null;
	
	private List<Map<String, Object>> chatWordsList;

	private ArrayList<ChatInfo> mChatInfos = null;
	private DisplayMetrics mDisplayMetrics = null;
	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			SimpleAdapter wordsAdapter = (SimpleAdapter) parent.getAdapter();
			if (wordsAdapter == null) return;
			// The position indexes chatWordsList directly, so the adapter must be built from that
			// same list. Empty phrases are ignored, and nothing is sent while the chat view is not
			// set up.
			String itemName = (String)chatWordsList.get(position).get("itemname");
			if ( (itemName != null) && !("".equals(itemName)) )
			{
				if (mChatConvert != null){
					sendEtMsg(itemName);
				}
			}
		}
	};
	
	
	private View.OnClickListener mChatClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.chat_btn_words:{
				chatWordsList();
				break;
			}
	
			case R.id.chat_btn_expression:{
				chatExpreList();
				break;
			}
				
			
			case R.id.chat_btn_keyborad: {
				// Typed chat passes through KeyWordFilter before sending. Quick phrases from the
				// word list go out without it.
				EditText editText = (EditText) mChatConvert.findViewById(R.id.chat_et);
				String strInput = editText.getText().toString();
				KeyWordFilter keyWordFilter = new KeyWordFilter(TableViewHD.this);
				strInput = keyWordFilter.keyWord(strInput);
				sendEtMsg(strInput);
				break;
			}
			case R.id.chat_btn_dele:{
				clearEditTVChat();
				break;
			}
			default:
				break;
			}
		}
	};

	
	
	private Dialog mGiveupGameDlg = null;
	private Dialog mGameoverDlg = null;
	
	
	private Button mBtnChampionshipRank100 = null;
	
	private View mViewRank100 = null;
	private View mViewGameover = null;	
	private DialogTools mProgressDlg = null;
	
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	private Timer mTimerTotalTime = null;
	private Timer mTimerBlindUpdate = null;
	private Timer mTimerLastStartTime = null;
	
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null; 
		
}

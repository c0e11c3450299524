package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.LevelModel;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity{

	public static short onlineTime = -1;

	private ImageButton standupBtn = null;
	
	private WifiIntentReceiver mWifiReceiver = null;
	private PowerIntentReceiver mPowerReceiver = null;
	private TimeIntentReceiver mTimeReceiver = null;

	private int s_tablePlayers = 9;
	private int pokerStyle;
	private boolean isNetWorkError = false;
	private boolean isOnstop = false;
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;

	private View player1;
	private View player2;
	private View player3;
	private View player4;
	private View player5;
	private View player6;
	private View player7;
	private View player8;
	private View player9;
	
	/**
	 * Refreshes the signal icon on every broadcast (five levels, 0..4). When Wi-Fi is disabled it
	 * treats this as a lost connection.
	 */
	private class WifiIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			//WIFI信号强度改变
			 WifiManager wm=(WifiManager)getSystemService(Context.WIFI_SERVICE);
			 WifiInfo info=wm.getConnectionInfo();  
			 int rssi=info.getRssi();
			 int level = WifiManager.calculateSignalLevel(rssi, 5);

			 wifiSignalImg.setImageLevel(level);

			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
					WifiManager.WIFI_STATE_UNKNOWN);
			switch (wifiState) {
			case WifiManager.WIFI_STATE_ENABLED:
				break;
			case WifiManager.WIFI_STATE_DISABLED:
				//断网情况处理;
				onNetworkError(0);
				break;
			}
		}
	}

	private class PowerIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				//电池电量改变
				int current = intent.getExtras().getInt("level");   //获得当前电量
				int total = intent.getExtras().getInt("scale");		//获得总电量
				// Level scaled to a percentage. Example: level 45 of scale 50 gives 90. A scale of
				// 0 gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
				powerProgress.setProgress((int)((double)current*1.0/total*100));
			}
		}
	}
	
	private class TimeIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// TIME_TICK fires once a minute, so the clock shows hours and minutes only,
			// zero-padded to two digits.
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				Calendar calendar = Calendar.getInstance();
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
	            int minute = calendar.get(Calendar.MINUTE);
	            
	            String sB = new StringBuffer()
	            							.append(hour < 10 ? "0" + hour : hour)
											.append(" : ")
											.append(minute < 10 ? "0" + minute : minute)
											.toString();
	            
	            timeText.setText(sB);
			}
		}
	}
	
	private synchronized void backToHall(){
		// The flag is set before logout, so later error handling knows that leaving the table was
		// intended.
		isNetWorkError = true;
		if(Game.getSocketService().isConnected()){
			showProgressDialog();
		}
		// A negative result means the logout request could not be sent. The spinner is dismissed
		// and the usual network error path takes over.
		if(Game.getSocketService().logout() < 0){
			dismissProgressDialog();
			onNetworkError(0);
			return;
		}
	}

	/**
	 * Standing up is only sent while seated. Otherwise the stand-up button is hidden, since it has
	 * no use there.
	 */
	private void standup(){
		if(personInformation == null){
			setViewInVisible(standupBtn);
			return;
		}
		if(!personInformation.getSitdown()){
			setViewInVisible(standupBtn);
			return;
		}
		
		showProgressDialog();
		// A negative result means the request was not sent, so the progress dialog is closed right
		// away instead of waiting for a reply.
		if(Game.getSocketService().standup() < 0){
			dismissProgressDialog();
			return;
		}
	}
	
	private Dialog cardtypeDlg = null;
	private void cardtypeMessage() {
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null)
			return;
		View cardTypeLayoutView = inflater.inflate(R.layout.table_cardtype_dialog, null);

		cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int pWidth = (int) mResources.getDimensionPixelSize(R.dimen.layx232);
		int pHeight = (int) mResources.getDimensionPixelSize(R.dimen.layy480);
		LayoutParams layoutParam = new LayoutParams(pWidth, pHeight);
		cardtypeDlg.addContentView(cardTypeLayoutView, layoutParam);
		cardtypeDlg.setCanceledOnTouchOutside(true);
		
		showHandlePokerStyle(cardTypeLayoutView);
		
		Window cardTypeWindow = cardtypeDlg.getWindow();
        WindowManager.LayoutParams winAttrLayoutParams = cardTypeWindow.getAttributes();
        // The dialog is pinned to the left edge and slides in from the left.
        winAttrLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        winAttrLayoutParams.windowAnimations = R.style.Animation_Dialog_LeftInOut;
        cardTypeWindow.setAttributes(winAttrLayoutParams);
		cardtypeDlg.show();
	}
	
	private void showHandlePokerStyle(View view){
		setPokerStyleHl(view, pokerStyle);
	}
	
	/**
	 * Shows only the marker whose position (1..10) matches nIndex. Any other value hides all ten.
	 */
	private void setPokerStyleHl(View view, int nIndex){
		View texasPoker = findViewById(view, R.id.table_poker_style_1);
		View plo4 = findViewById(view, R.id.table_poker_style_2);
		View plo5 = findViewById(view, R.id.table_poker_style_3);
		View delatMix = findViewById(view, R.id.table_poker_style_4);
		View fatioMix = findViewById(view, R.id.table_poker_style_5);
		View mixEight = findViewById(view, R.id.table_poker_style_6);
		View fatio = findViewById(view, R.id.table_poker_style_7);
		View sevenTwoColor = findViewById(view, R.id.table_poker_style_8);
		View openFace = findViewById(view, R.id.table_poker_style_9);
		View zhaJinHua = findViewById(view, R.id.table_poker_style_10);
		
		setViewVisable(texasPoker , (nIndex == 1) ? true : false);
		setViewVisable(plo4 , (nIndex == 2) ? true : false);
		setViewVisable(plo5 , (nIndex == 3) ? true : false);
		
		setViewVisable(delatMix , (nIndex == 4) ? true : false);
		setViewVisable(fatioMix , (nIndex == 5) ? true : false);
		setViewVisable(mixEight , (nIndex == 6) ? true : false);
		
		setViewVisable(fatio , (nIndex == 7) ? true : false);
		setViewVisable(sevenTwoColor , (nIndex == 8) ? true : false);
		setViewVisable(openFace , (nIndex == 9) ? true : false);
		setViewVisable(zhaJinHua , (nIndex == 10) ? true : false);
	}
	
	private void setViewVisable(View view, boolean isVisible){
		if(view == null){
			return;
		}
		if(isVisible){
			if(view.getVisibility() != View.VISIBLE)
				view.setVisibility(View.VISIBLE);
		}else{
			// Hidden views use INVISIBLE rather than GONE, so they keep their space in the layout.
			if(view.getVisibility() == View.VISIBLE)
				view.setVisibility(View.INVISIBLE);
		}
	}
	
	public View findViewById(View view, int id) {
		View _view = view.findViewById(id);
		if (_view == null) {
			return null;
		}
		return _view;
	}
	
	private void showBuyinDlg(byte seatNo){
		// Only one buy-in dialog is shown at a time. A repeat tap while it is open is ignored.
		if(m_buyinDlg != null){
			if(m_buyinDlg.isShowing()){
				return;
			}
		}
		if(tableInfo == null){
			return;
		}
		if(personInformation == null){
			return;
		}
		// The chosen seat is recorded before the dialog is built. It stays recorded even if the
		// inflater or one of the views turns out to be missing and the method returns early.
		personInformation.setSeatNo(seatNo);
		
		LayoutInflater infaltor = LayoutInflater.from(this);
		if(infaltor == null){
			return;
		}
		
		// Auto buy-in is reset to on every time the dialog opens. The checkbox below starts from
		// this value.
		bAutoBuyin = true;
		View buyinView = infaltor.inflate(R.layout.table_buyin_dialog_hd, null);
		
		SeekBar choiceSB = (SeekBar)buyinView.findViewById(R.id.table_buyin_dlg_sb_seekbar);
		Button startBtn = (Button)buyinView.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton addBtn = (ImageButton)buyinView.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minusBtn = (ImageButton)buyinView.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button cancles = (Button)buyinView.findViewById(R.id.table_buyin_dialog_close);
		
		CheckBox checkBox = (CheckBox)buyinView.findViewById(R.id.table_buyin_dialog_checkbox);
		checkBox.setChecked(bAutoBuyin);
		checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(buttonView.getId() == R.id.table_buyin_dialog_checkbox){
					bAutoBuyin = isChecked;
				}
			}
		});
		
		if(buyinView == null || startBtn == null || addBtn == null || minusBtn == null){
			return;
		}
		// The add and minus buttons carry the seek bar as their tag, and the seek bar and start
		// button carry the dialog root. The shared listeners find their views through these tags.
		addBtn.setTag(choiceSB);
		minusBtn.setTag(choiceSB);
		choiceSB.setTag(buyinView);
		startBtn.setTag(buyinView);
		choiceSB.setThumb(CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb, 
				mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy32)));
		choiceSB.setThumbOffset(0);
		
		long money = personInformation.getGameMoney();
		long minBuyin = tableInfo.getMinBuyin();
		long maxBuyin = tableInfo.getMaxBuyin();
		
		String userMoney = getString(R.string.table_dlg_remaining_chips) + CommonResources.getInstance().getChangeDataFormat(money);
		String minBuyinText = "" + CommonResources.getInstance().setUnit(minBuyin);
		String maxBuyinText = "" + CommonResources.getInstance().setUnit(maxBuyin);
		// The seek bar range is the span between the minimum and maximum buy-in. Its progress is
		// an offset from minBuyin, not an absolute amount.
		nSeekLength = maxBuyin - minBuyin;
		// The buy-in starts at half the table maximum when the user can afford it, and otherwise
		// at the minimum. Example: with a maximum of 2000 and money of 1500, the starting value is
		// 1000 and the seek bar progress is 1000 - min.
		long selectMoney = (money >= maxBuyin / 2) ? maxBuyin / 2 : minBuyin;
		String selectMoneyText = CommonResources.getInstance().setUnit(selectMoney);
		
		// Narrowed to int, so buy-ins above Integer.MAX_VALUE wrap around.
		mBuyinMoney = (int) selectMoney;
		
		CommonUI.setTextViewLabel(buyinView, R.id.table_buyin_dlg_remainningchips_tv, userMoney);
		CommonUI.setTextViewLabel(buyinView, R.id.table_dlg_min_chip_tv, minBuyinText);
		CommonUI.setTextViewLabel(buyinView, R.id.table_dlg_max_chip_tv, maxBuyinText);
		CommonUI.setTextViewLabel(buyinView, R.id.table_buyin_dlg_choice_tv, selectMoneyText);
		
		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		addBtn.setOnClickListener(onBuyinAddOrMinusListener);
		minusBtn.setOnClickListener(onBuyinAddOrMinusListener);
		cancles.setOnClickListener(m_lOnBuyinClickListener);
		
		if(choiceSB != null){
			choiceSB.setMax((int) nSeekLength);
			if(money >= maxBuyin / 2){
				choiceSB.setProgress((int) (selectMoney - minBuyin));
			}else{
				choiceSB.setProgress(0);
			}
			choiceSB.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		}
		
		m_buyinDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int pWidth = (int) mResources.getDimensionPixelSize(R.dimen.layx445);
		int pHeight = (int) mResources.getDimensionPixelSize(R.dimen.layy295);
		LayoutParams layoutParam = new LayoutParams(pWidth, pHeight);
		m_buyinDlg.addContentView(buyinView, layoutParam);
		m_buyinDlg.setCanceledOnTouchOutside(true);
		
		m_buyinDlg.show();
	}
	
	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;
	
	/**
	 * All the seat-to-view getters below map through getNewSeatNo. A result outside 0..8 falls
	 * back to the first view instead of returning null.
	 */
	private ImageView getPlayerGiftLayout(byte seatNo){
		switch (getNewSeatNo(seatNo))
		{
			case 0:
				return gift1;
			case 1:
				return gift2;
			case 2:
				return gift3;
			case 3:
				return gift4;
			case 4:
				return gift5;
			case 5:
				return gift6;
			case 6:
				return gift7;
			case 7:
				return gift8;
			case 8:
				return gift9;
		}
		return gift1;
	}
	
	private View getPlayerLayout(byte seatNo)
	{
		switch (getNewSeatNo(seatNo))
		{
			case 0:
				return player1;
			case 1:
				return player2;
			case 2:
				return player3;
			case 3:
				return player4;
			case 4:
				return player5;
			case 5:
				return player6;
			case 6:
				return player7;
			case 7:
				return player8;
			case 8:
				return player9;
		}
		return player1;
	}

	private long getMaxSendMoney(){
		if(personInformation == null){
			return 0;
		}
		long money;
		if(tableInfo == null){
			money = personInformation.getGameMoney();
		}else{
			TablePlayer tablePlayer = tableInfo.getPlayer(personInformation.getUserId());
			if(tablePlayer != null){
				// Chips already on the table (the bank roll) are taken out of the user's game
				// money before the cap is applied.
				money = personInformation.getGameMoney() - tablePlayer.getBankRoll();
			}else{
				money = personInformation.getGameMoney();
			}
		}
		
		// Caps the amount that can be sent at money divided by 1.05, which leaves room for a 5%
		// surcharge. For example, 1050 gives 1000. The cast truncates toward zero, and a negative
		// balance gives a negative result.
		return (long) (money/1.05);
	}

	/**
	 * Looks up the experience needed after level nLevel. It returns 0 when the level table has not
	 * loaded or the level is not listed.
	 */
	private int getNextLevelExp(short nLevel){
		ArrayList<LevelModel> levels = Game.getHomeModel().getmLevelModel();
		if(levels == null){
			return 0;
		}
		for(LevelModel level : levels){
			if(level.getLevel() == nLevel){
				return level.getNextLevelExp();
			}
		}
		return 0;
	}
	
	private void interactionClick(final TablePlayer tablePlayer, String interactionId){
		// Interactions need a seat. The counter is only decreased, and the home model updated,
		// after this check passes.
		if(!personInformation.getSitdown()){
			CommonTools.showHintShort(this, R.string.sitdown_can_use_expression);
			return;
		}
		
		// The count is not checked against zero here, so it can go negative.
		interactionCount -- ;
		Game.getHomeModel().setInteractionCount(interactionCount);
		
		interactionExpreAmation(tablePlayer, interactionId);
	}
	
	private View chipLayout1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;
	
	private TextView chipValue1;
	private TextView chipValue2;
	private TextView chipValue3;
	private TextView chipValue4;
	private TextView chipValue5;
	private TextView chipValue6;
	private TextView chipValue7;
	private TextView chipValue8;
	private TextView chipValue9;

	private ImageView chipDrawable1;
	private ImageView chipDrawable2;
	private ImageView chipDrawable3;
	private ImageView chipDrawable4;
	private ImageView chipDrawable5;
	private ImageView chipDrawable6;
	private ImageView chipDrawable7;
	private ImageView chipDrawable8;
	private ImageView chipDrawable9;
	
	private ImageView smallPokerRight1;
	private ImageView smallPokerRight2;
	private ImageView smallPokerRight3;
	private ImageView smallPokerRight4;
	private ImageView smallPokerRight5;
	private ImageView smallPokerRight6;
	private ImageView smallPokerRight7;
	private ImageView smallPokerRight8;
	private ImageView smallPokerRight9;

	private ImageView smallPokerLeft1;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerLeft9;
	
	private TextView getChipLayout(byte seatNo){
		switch (getNewSeatNo(seatNo))
		{
			case 0:
				return chipValue1;
			case 1:
				return chipValue2;
			case 2:
				return chipValue3;
			case 3:
				return chipValue4;
			case 4:
				return chipValue5;
			case 5:
				return chipValue6;
			case 6:
				return chipValue7;
			case 7:
				return chipValue8;
			case 8:
				return chipValue9;
		}
		return chipValue1;
	}
	
	private View getChipParentLayout(byte seatNo){
		switch (getNewSeatNo(seatNo))
		{
			case 0:
				return chipLayout1;
			case 1:
				return chipLayout2;
			case 2:
				return chipLayout3;
			case 3:
				return chipLayout4;
			case 4:
				return chipLayout5;
			case 5:
				return chipLayout6;
			case 6:
				return chipLayout7;
			case 7:
				return chipLayout8;
			case 8:
				return chipLayout9;
		}
		return chipLayout1;
	}
	
	private ImageView getChipDrawable(byte seatNo){
		switch (getNewSeatNo(seatNo))
		{
			case 0:
				return chipDrawable1;
			case 1:
				return chipDrawable2;
			case 2:
				return chipDrawable3;
			case 3:
				return chipDrawable4;
			case 4:
				return chipDrawable5;
			case 5:
				return chipDrawable6;
			case 6:
				return chipDrawable7;
			case 7:
				return chipDrawable8;
			case 8:
				return chipDrawable9;
		}
		return chipDrawable1;
	}
	
	private ImageView getSmallPokerRightLayout(byte seatNo){
		switch (getNewSeatNo(seatNo))
		{
			case 0:
				return smallPokerRight1;
			case 1:
				return smallPokerRight2;
			case 2:
				return smallPokerRight3;
			case 3:
				return smallPokerRight4;
			case 4:
				return smallPokerRight5;
			case 5:
				return smallPokerRight6;
			case 6:
				return smallPokerRight7;
			case 7:
				return smallPokerRight8;
			case 8:
				return smallPokerRight9;
		}
		return smallPokerRight1;
	}
	private ImageView getSmallPokerLeftLayout(byte seatNo){
		switch (getNewSeatNo(seatNo))
		{
			case 0:
				return smallPokerLeft1;
			case 1:
				return smallPokerLeft2;
			case 2:
				return smallPokerLeft3;
			case 3:
				return smallPokerLeft4;
			case 4:
				return smallPokerLeft5;
			case 5:
				return smallPokerLeft6;
			case 6:
				return smallPokerLeft7;
			case 7:
				return smallPokerLeft8;
			case 8:
				return smallPokerLeft9;
		}
		return smallPokerLeft1;
	}
	
	private ImageView chipAnim1;
	private ImageView chipAnim2;
	private ImageView chipAnim3;
	private ImageView chipAnim4;
	private ImageView chipAnim5;
	private ImageView chipAnim6;
	private ImageView chipAnim7;
	private ImageView chipAnim8;
	private ImageView chipAnim9;
	
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo) {
		switch (getNewSeatNo(seatNo))
		{
			case 0:
				return chipAnim1;
			case 1:
				return chipAnim2;
			case 2:
				return chipAnim3;
			case 3:
				return chipAnim4;
			case 4:
				return chipAnim5;
			case 5:
				return chipAnim6;
			case 6:
				return chipAnim7;
			case 7:
				return chipAnim8;
			case 8:
				return chipAnim9;
		}
		return chipAnim1;
	}
	
	// Rotates the seat so the user's own seat sits in the middle, then shifts it into the 9-seat layout
	private int getNewSeatNo(byte seatNo){
		// Shifts seatNo by the distance that puts the user's own seat at the middle slot, then
		// wraps into 0..s_tablePlayers-1. Example with 9 seats: user in seat 8 gives a distance of
		// 5-8 = -3, so seat 8 maps to 5 and seat 1 maps to -2, which wraps to 7.
		int newSeat = (int)seatNo + getPersonSeatDistance();
		if(newSeat > s_tablePlayers - 1){
			newSeat -= s_tablePlayers;
		}
		// Negative distances can push the sum below zero, so this wrap is needed as well as the
		// upper one.
		if(newSeat < 0){
			newSeat += s_tablePlayers;
		}
		// Small tables are offset into the middle of the nine fixed seat views. Example with 6
		// seats: rotated seats 0..5 land on views 2..7. Other table sizes get no offset.
		if(s_tablePlayers == 2 || s_tablePlayers == 3){
			newSeat += 4;
		}else if(s_tablePlayers == 5){
			newSeat += 3;
		}else if(s_tablePlayers == 6){
			newSeat += 2;
		}else if(s_tablePlayers == 9){
			newSeat += 0;
		}
		
		return newSeat;
	}
	
	private byte distance = 0;
	/**
	 * Returns the last computed rotation. The stored value is kept while the table, the user or
	 * the user's player entry is not yet known, or while the user is standing. That way the seat
	 * layout does not jump when the user stands up.
	 */
	private byte getPersonSeatDistance(){
		if(tableInfo == null){
			return distance;
		}
		
		if(personInformation == null){
			return distance;
		}
		int userId = personInformation.getUserId();
		if(userId == 0){
			return distance;
		}
		TablePlayer tablePlayer = tableInfo.getPlayer(userId);
		if(tablePlayer == null){
			return distance;
		}
		if(personInformation.getSitdown()){
			byte seatNo = tablePlayer.getSeatNo();
			// Distance from the user's seat to the middle slot. It may be negative, and
			// getNewSeatNo wraps it back into range.
			distance = (byte) (getMiddleNo() - seatNo);
		}
		return distance;
	}

	/**
	 * Middle slot index for each table size. Sizes without their own case, such as 4, 7 or 8, fall
	 * back to 5, the same as 9.
	 */
	private int getMiddleNo(){
		int nSeatNo = 5;
		if(s_tablePlayers == 2 || s_tablePlayers == 3){
			nSeatNo = 1;
		}else if(s_tablePlayers == 5){
			nSeatNo = 2;
		}else if(s_tablePlayers == 6){
			nSeatNo = 3;
		}else if(s_tablePlayers == 9){
			nSeatNo = 5;
		}
		return nSeatNo;
	}
	
	@Override
	protected void onDestroy() {
		// The receivers are unregistered only if they were created. Calling unregisterReceiver on
		// one that was never registered would throw.
		super.onDestroy();
		if(mWifiReceiver != null){
			unregisterReceiver(mWifiReceiver);
		}
		if(mPowerReceiver != null){
			unregisterReceiver(mPowerReceiver);
		}
		if(mTimeReceiver != null){
			unregisterReceiver(mTimeReceiver);
		}
		
		DialogTools.setDialogToolsNull(mProgressDlg);
		// Resets the shared static online time so the next table screen starts fresh.
		TableViewHD.onlineTime = -1;
		// The online timer and its task are cancelled together. This assumes onlineTask is set
		// whenever onlineTimer is.
		if(this.onlineTimer != null){
			this.onlineTimer.cancel();
			onlineTimer = null;
			onlineTask.cancel();
			onlineTask = null;
		}
		stopAllChampionshipTimer();
		releaseImageLoader();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Records when the screen went to the background, so the time spent away can be measured
		// on return.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private ImageButton onlineBtn = null;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	private long onStopTime = 0;
	
	private void getOnlineReward(){
		// Disables the button and greys it out before sending the request, so a second tap cannot
		// claim the reward twice.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		
		Game.getSocketService().onlineReward();
	}
	
	private Resources mResources = null;
	private DialogTools mProgressDlg = null;

}

/*
 * Base activity that shares server-driven behavior among game screens: a popup inviting the player
 * into a championship room, handling of server error and maintenance messages, the return to
 * login, and the two steps of entering a room. Entering starts with enterRoomBase(int, byte),
 * which shows a progress dialog and sends the request over the socket. enterRoomBase(ByteHashMap)
 * reads room details from a message and opens the table screen. Championship data comes from the
 * shared home model, and the dialog fields track the popup and progress dialog this activity
 * currently owns.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipBrocast;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipListInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

public class BaseActivity extends Activity {
	private static final String TAG = "BaseActivity";
	// 德州锦标赛进入户堆房消息码
	public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM			= (byte) 17;
	
	private DialogTools mDialogToolsBase = null;
	private Dialog mBrocastDlg = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * Set when the activity is constructed; releaseImageCache fetches it again if a subclass
	 * cleared it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	
	protected void releaseImageCache(){
		if(imageLoader == null){
			imageLoader = ImageLoader.getInstance();
		}
		// Clears both the disk cache and the memory cache.
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
		
	}


	protected void showBrocastDlg(){
		
		// Closes any earlier popup first, so mBrocastDlg tracks at most one.
		dismissDlg(mBrocastDlg);
		ChampionshipInfo championshipInfo =  Game.getHomeModel().getmChampionshipInfo();
		// The popup is skipped silently when the championship info, its broadcast, or the listed
		// entry for the broadcast's field id is missing.
		if(championshipInfo == null)
			return;
		ChampionshipBrocast championshipBrocast = championshipInfo.getmChampionshipBrocast();
		if(championshipBrocast == null)
			return;
		ChampionshipListInfo info = championshipInfo.getChampionshipListInfo(championshipBrocast.getField_id());
		if(info == null){
			return;
		}
		
		String left_minute = String.valueOf(championshipBrocast.getLeft_minute());
		long bet_level = info.getFirst_money();
		String champName = "";
		// The entry fee picks the title: 500000, 1000000 and 2000000 have named strings, and any
		// other amount, such as 750000, is formatted through setUnit.
		if(bet_level == 500000)
			champName = getString(R.string.championship_name_50w);
		else if(bet_level == 1000000)
			champName = getString(R.string.championship_name_100w);
		else if(bet_level == 2000000)
			champName = getString(R.string.championship_name_200w);
		else
			champName = CommonResources.getInstance().setUnit(bet_level);
		String strTitle = getString(R.string.championship_boroadcast_enter_room_titles, champName,left_minute);
		

		View view;
		LayoutInflater inflater = LayoutInflater.from(this);
		int dlgHeight;
		int dlgWidth;
		// HD devices get their own layout and the layx420 by layy200 size; other devices use the
		// layx490 by layy250 dimensions.
		if (SplashView.isHDDevice) {
			view = inflater.inflate(
					R.layout.championship_boradcast_enter_room_dialog_hd, null);
			dlgWidth = getResources().getDimensionPixelSize(R.dimen.layx420);
			dlgHeight = getResources().getDimensionPixelSize( R.dimen.layy200);
		} else {
			view = inflater.inflate(R.layout.championship_boradcast_enter_room_dialog,
					null);
			dlgWidth = getResources().getDimensionPixelSize(R.dimen.layx490);
			dlgHeight = getResources().getDimensionPixelSize( 
							R.dimen.layy250);
		}
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boroadcast_enter_room_wait, clickListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boardcast_close_btn, clickListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boroadcast_enter_room_enter, clickListener);
	
		
		CommonUI.setTextViewLabel(view, R.id.championship_boroadcast_enter_room_title, strTitle);

		// Built fresh each time, with the layout params fixing the size of the content.
		mBrocastDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dlgWidth,
				dlgHeight);
		mBrocastDlg.setContentView(view, params);
		mBrocastDlg.show();
	}
	
	protected View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Close and wait both only dismiss; enter dismisses, then reads the broadcast again
			// from the home model before requesting the room.
			switch (view.getId()) {
			case R.id.championship_boardcast_close_btn:
			case R.id.championship_boroadcast_enter_room_wait:
				
				dismissDlg(mBrocastDlg);
				break;
			case R.id.championship_boroadcast_enter_room_enter:
				dismissDlg(mBrocastDlg);
				ChampionshipInfo championshipInfo =  Game.getHomeModel().getmChampionshipInfo();
				if(championshipInfo == null)
					return;
				ChampionshipBrocast championshipBrocast = championshipInfo.getmChampionshipBrocast();
				if(championshipBrocast == null)
					return;
				enterRoomBase(championshipBrocast.getField_id(), TEXAS_CHAMPIONSHIP_MATCH_ROOM);
				break;
			default:
				break;

			}
		}

	};
	
	
	protected void handlerError(ByteHashMap msg) {
		// The error code sits under key 1; codes other than 1, 2, 6, 17 and 18 are only logged.
		byte msgCode  = msg.getByte((byte) 1);
		switch(msgCode){
		case 2:
			CommonTools.showHintShort(BaseActivity.this, R.string.buy_chip_error);
			break;
		case 1:
			CommonTools.showHintShort(BaseActivity.this, R.string.sitdown_seat_has_person);
			break;
		case 6:
			CommonTools.cutConnectMsg(this);
			break;
		case 17:
			CommonTools.showHintShort(this, getString(R.string.givemoney_err_player_cannot_accept));
			break;
		case 18:
			Game.getSocketService().logout();
			break;
		}
		CommonTools.DebugLog(TAG, "handlerError:" + msgCode);
	}
	
	protected void handlerClientIllegal(){
		AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
		mAlertDialog.setMessage(R.string.data_error);
		DialogInterface.OnClickListener itemTwo = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				gotoLoginView();
			}
		};
		mAlertDialog.setPositiveButton(getString(R.string.OK), itemTwo);
		AlertDialog dlg = mAlertDialog.create();
		// Outside touches cannot dismiss it, so the OK button, which leads to login, is the
		// expected way out.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
	
	/**
	 * Closes the socket and clears the player model before finishing, so the login screen starts
	 * with no session; the extra tells LoginView how it was opened.
	 */
	protected void gotoLoginView(){
        Game.getSocketService().close();
        Game.getHomeModel().setPersionModel(null);
        this.finish();
		Intent intent = new Intent(this, LoginView.class);
		intent.putExtra("changeLoginMode", "gotoLoginView");
	    this.startActivity(intent);
	}
	
	protected void handlerMaintainInfo(ByteHashMap msg){
		AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
		// Key 1 holds the maintenance time that is formatted into the maintain_info text.
		short time = msg.getShort((byte) 1);
		mAlertDialog.setMessage(getString(R.string.maintain_info, time));
		mAlertDialog.setPositiveButton(getString(R.string.OK), null);
		AlertDialog dlg = mAlertDialog.create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
	
	
	protected void enterRoomBase(ByteHashMap msg) {
		// Finishes this screen first; startActivity below still runs, because finish only marks
		// the activity to close.
		this.finish();
		// Keys 21, 19, 18, 25 and 26 carry the seat count, room type, room id, small blind and big
		// blind that are passed on to the table screen.
		byte nRoomMaxPlayerNum = msg
				.getByte((byte) 21);
		byte roomType = msg.getByte((byte) 19);
		int roomId = msg.getInt((byte) 18);
		int smallBlind = msg.getInt((byte) 25);
		int bigBlind = msg.getInt((byte) 26);
		Intent intent = new Intent();
		if (SplashView.isHDDevice)
			intent.setClass(this, TableViewHD.class);
		else
			intent.setClass(this, TableView.class);
		intent.putExtra("FastStart", false);
		intent.putExtra("RoomMaxPlayerNums", nRoomMaxPlayerNum);
		intent.putExtra("roomType", roomType);
		intent.putExtra("roomId", roomId);
		intent.putExtra("smallBlind", smallBlind);
		intent.putExtra("bigBlind", bigBlind);
		this.startActivity(intent);
		CommonTools.DebugLog(TAG, "RoomMaxPlayerNums:" + nRoomMaxPlayerNum);
	}
	
	protected void enterRoomBase(int nRoomId, byte nRoomType){
		// 发送进入房间请求
		showProgressDialogBase();
		CommonTools.DebugLog(TAG, "nRoomId:" + nRoomId+",nRoomType:"+nRoomType);
		Game.getSocketService().enterRoom(nRoomId, nRoomType);
	}



	private void dismissDlg(Dialog dlg){
		
		if(dlg != null && dlg.isShowing()){
			dlg.dismiss();
		}
	}
	
	protected void showProgressDialogBase() {
		if (mDialogToolsBase == null) {
			mDialogToolsBase = new DialogTools(this);
		}
		// Prevents a second progress dialog from stacking on the first.
		if (!mDialogToolsBase.isShowProgressDialog()) {
			mDialogToolsBase.showProgressDialog();
		}
	}
	
	protected void dismissProgressDialogBase() {
		if (mDialogToolsBase != null && mDialogToolsBase.isShowProgressDialog()) {
			mDialogToolsBase.dismissProgressDialog();
			// Dropped after dismissal, so the next show creates a new DialogTools.
			mDialogToolsBase = null;
		}
	}
}

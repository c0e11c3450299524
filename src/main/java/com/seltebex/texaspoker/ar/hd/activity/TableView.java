package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipBrocast;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipListInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipRankList;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipRankPlayerInfo;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipSystimeInfo;
import com.seltebex.texaspoker.ar.hd.model.ChatInfo;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.Friend;
import com.seltebex.texaspoker.ar.hd.model.LevelModel;
import com.seltebex.texaspoker.ar.hd.model.MessageInformation;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.Props;
import com.seltebex.texaspoker.ar.hd.model.SlotMachine;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableEndPot;
import com.seltebex.texaspoker.ar.hd.model.TableEndWinUser;
import com.seltebex.texaspoker.ar.hd.model.TableFastWinOpenPokerInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePotInfo;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.ar.hd.util.ChatToast;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.KeyWordFilter;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;
import com.seltebex.texaspoker.ar.hd.util.PokerStyle;
import com.seltebex.texaspoker.ar.hd.util.RaisedLight;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import com.seltebex.texaspoker.ar.hd.util.Rotate3dAnimation;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 牌桌主界面
 * Table screen; the methods here schedule end-of-hand animations on one main-thread handler, timed
 * by fixed delays.
 */
public class TableView extends BaseActivity 
{
	public static final byte CHAT_FIXED_WORDS = 1;
	public static final byte CHAT_PLAYER_WORDS = 2;
	public static final byte CHAT_PLAYER_EXPRE = 3;
	public static final byte CHAT_PLAYER_VIP_EXPRE = 4;
	public static final byte CHAT_PLAYER_INTERACTION_EXPRE = 7;
	private static final String TAG = "TableView";
    /**
     * Alpha on the 0..255 scale: 127 is about half transparent, and Opaque is 255.
     */
    private static final int Half_Transparentcy = 127;
    private static final int Opaque = 255;
    private static final int ANIM_TIME = 250;
    private static final int GET_MESSAGE = 3;
    private static final int DEL_FRIEND = 4;

	/** 是否是锦标赛换桌 */ 
	private boolean isChampionshipChangeRoom = false;
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;
	
	/**
	 * 每分钟刷新桌面上显示的时间 (时 : 分)
	 */
	private class TimeIntentReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				Calendar calendar = Calendar.getInstance();
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				// Pads hours and minutes below 10 with a leading zero so the clock keeps a fixed
				// width; 9:05 shows as "09 : 05" and 14:30 as "14 : 30".
				String time = new StringBuffer().append(hour < 10 ? (Object) ("0" + hour) : (Object) Integer.valueOf(hour))
						.append(" : ").append(minute < 10 ? (Object) ("0" + minute) : (Object) Integer.valueOf(minute))
						.toString();
				timeText.setText(time);
			}
		}
		
	}
	
	/**
	 * 捕获Wifi信号强度变化
	 */
	private class WifiIntentReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// calculateSignalLevel with 5 levels maps the RSSI to 0..4, and that number selects
			// the level of the signal image's level-list drawable.
			int signal_strength = WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(), 5);//wifi信号强度
			wifiSignalImg.setImageLevel(signal_strength);
			// The default of 0 is WIFI_STATE_DISABLING, not WIFI_STATE_DISABLED, so a broadcast
			// without this extra never triggers the network-error path below.
			int  wifi_state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			
			// Only a fully disabled Wi-Fi is reported as a network error; the other states just
			// refresh the signal image.
			switch (wifi_state) {
			case WifiManager.WIFI_STATE_DISABLED:
				//网络无连接
				onNetworkError(0);
				break;
			default:
				break;
			}
		}
		
	}
	
	
	Handler amfServiceHandler  = new Handler()
	{

		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			// mBSendChipAllSeatdown suppresses exactly one add-friend check. It is cleared on
			// every message 3, so only the next one after it was set is skipped.
			case 3:
				if(!mBSendChipAllSeatdown)
				{
					checkSystemMessageAddfriendEvent();
				}
				mBSendChipAllSeatdown = false;
				break;
			case 4:
				getFriends();
				break;
			default:
				break;
			}
		}
	};
	
    public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 17;
    
    /**
	 * 处理Handler消息接口的网络消息定义
	 */
	public Handler tableViewHandler = new Handler() 
    {
       public void handleMessage(Message msg) 
       {
           // what 1 carries a server message selected by arg1; 2 reports a network error with arg1
           // as its code; 4 restarts at the login screen; 3 shows the network-settings hint and
           // then goes to login.
           if(msg.what == SocketService.EVENT_RECEIVE)
           {
        	   switch (msg.arg1) 
        	   {
				case CommandConstant.Cmd_Server_Error_Request:
					// The check requires the exact class, so a ByteHashMap subclass or a null
					// payload is dropped silently instead of throwing in the handler.
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						dismissProgressDialog();
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case CommandConstant.Cmd_Server_Entry_Room_Success:
					// While a championship broadcast entry is pending, this reply is consumed to
					// enter the room. The flag is cleared first so a later reply goes to updateUI
					// again, and the break inside this block skips updateUI for this one.
					if(isChampionBrocastServerEnterRoom)
					{
						dismissProgressDialog();
						isChampionBrocastServerEnterRoom = false;

						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							enterRoom((ByteHashMap) msg.obj);
						}
						break;
					}
					updateUI();
					break;
				case CommandConstant.Cmd_Server_Sitdown_Success:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handleSitdown((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.Cmd_Server_Standup:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						playerStand((ByteHashMap) msg.obj);
					}
					break;
				case CommandConstant.Cmd_Server_Broast_Begin:
		        	{
		        		broastGameBegin();
		        	}
		        	break;
				case CommandConstant.Cmd_Server_Open_Third:
		        	{
		        		if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
		        		{
		        			openThreeCard((ByteHashMap) msg.obj);
		        		}
		        	}
		        	break;
				case CommandConstant.Cmd_Server_Open_Forth:
		        	{
		        		if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
		        		{
		        			openForthCard((ByteHashMap) msg.obj);
		        		}
		        	}
		        	break;
				case CommandConstant.Cmd_Server_Open_Fifth:
		        	{
		        		if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
		        		{
		        			openFirth((ByteHashMap) msg.obj);
		        		}
		        	}
		        	break;
				case CommandConstant.Cmd_Server_ChipIn:
	        		{
	        			if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
	        			{
	        				playerChipIn((ByteHashMap) msg.obj);
	        			}
	        		}
	        		break;
				case CommandConstant.Cmd_Server_Control_Panel:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							onControlPanel((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.Cmd_Server_Fast_End_Game_Show_AllPokers:
					handlerFastEnd();
					break;
				case CommandConstant.Cmd_Server_Edge:
					handlerEdge();
					break;
				case CommandConstant.Cmd_Server_End_Game:
					{
						handlerGameEnd();
					}
					break;
				case CommandConstant.Cmd_Server_End_Show:
					{
						handleShowHandCard();
					}
					break;
				//游戏未结束已经有人赢
				case CommandConstant.Cmd_Server_No_End_Auto_Close:
					handlerGameNOEndWin();
					break;
				case CommandConstant.Cmd_Server_Chat:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							refreshChatInfo((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.Cmd_Server_System_Message:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							getSystemMessage((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.Cmd_Server_Back_Hall:
					// Key 3 equal to 1 drops the message. Otherwise the pending flags are checked
					// in order: a broadcast entry wins over a change-room redirect, each flag is
					// cleared when used, and only with neither set does the table return to the
					// hall.
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)
							&& ((ByteHashMap) msg.obj).getByte(Byte.valueOf((byte) 3)) != 1) 
					{
						if(isChampionshipBrocastEnterRoom)
						{
							isChampionshipBrocastEnterRoom = false;
							enterchampionshipRoom();
							break;
						}
						// Set by message 16468, so after a redirect the next reply of this kind is
						// absorbed instead of sending the player back to the hall.
						if(isChampionshipChangeRoom)
						{
							isChampionshipChangeRoom = false;
							break;
						}
						handlerBackHall((ByteHashMap) msg.obj);
					}
					break;
				case CommandConstant.Cmd_Server_Add_Friend:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class))
						{
							handlerAddFriend((ByteHashMap)msg.obj);
						}
					}
					break;
				case CommandConstant.Cmd_Server_Add_Friend_Success:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class))
						{
							handlerAddFriendSuccess((ByteHashMap)msg.obj);
						}
					}
					break;
				case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handlerMaintainInfo((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.Cmd_Server_Give_Money:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						handlerGiveMoney((ByteHashMap) msg.obj);
					}
					break;
				//用户退出
				case CommandConstant.Cmd_Server_Pop_Player:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							popPlayer((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.Cmd_Server_Buy_Prop_Success:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							byte errorCode = ((ByteHashMap) msg.obj).getByte((byte)1);
							// Only codes 1, 2 and 4 show the purchase-success hint; any other code
							// gives no feedback here.
							if((errorCode == 1) ||(errorCode == 2) ||(errorCode == 4))
							{
								CommonTools.showHintShort(TableView.this, R.string.shop_toast_buy_success);
							}
						}
					}
					break;
				case CommandConstant.Cmd_Server_User_Change_Prop:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						changeProps((ByteHashMap) msg.obj);
					}
					break;
				case CommandConstant.Cmd_Server_Change_Prop_Multi:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						changeMutilProps((ByteHashMap) msg.obj);
					}
					break;
				//百人赛刷新盲注时间
				case CommandConstant.CMD_SERVER_COMMAND_COMPETE_BLIND_VALUE:
					{
						updateBlindTime();
					}
					break;
				//百人赛游戏开始
				case CommandConstant.CMD_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN:
					{
						CommonTools.showHintShort(TableView.this, getString(R.string.championship_table_toast_game_start));
						updateTotalTime();
					}
					break;
				//玩家在线游戏奖励
				case CommandConstant.Cmd_Server_Online_Reward:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handlerOnlineReward((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.Cmd_Server_Online_Time:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handlerOnlineTime((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.CMD_SERVER_COMMAND_SHOW_HANDLER_CARDS:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						openHandlePoker((ByteHashMap) msg.obj);
					}
		        	break;
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						showGameoverDlg((ByteHashMap) msg.obj);
					}
					break;
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_GAME_FINISH:
					// The continue-watching view is hidden before the watching player is sent
					// back, so it cannot be tapped during the switch.
					setGameoverViewContinueLookGone();
					setLookPlayerBackToHall();
					break;
				//百人赛房间刷新排行榜
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST:
					{
						updateRank100ListDlg();
					}
					break;
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:
					// Ignored in a championship room, so that broadcast dialog never appears over
					// championship play.
					if(!isChampionshipRoom())
					{
						showBrocastDlg();
					}
					break;
				//百人赛 刷新桌子所在房间排名
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE:
					{
						setTableRankInfo();
					}
					break;
				//百人赛房间刷新排行榜
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME:
					{
						updateRank100ListDlgSystime();
					}
					break;
				//百人赛 重定向 			
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_CHANGE_ROOM_MSG:
					{
						// Only marks the redirect; the next 16416 reply reads and clears this
						// flag.
						isChampionshipChangeRoom = true;
						CommonTools.showHintShort(TableView.this, R.string.championship_table_toast_change_room);
					}
					break;
				case CommandConstant.CMD_SERVER_COMMAND_SLOT_MACHINE_RESULT:
        			{
        				slotResult();
					}
        			break;
				case CommandConstant.CMD_SERVER_COMMAND_SLOT_MACHINE_POTS_SYN:
					{
						syncSlotPot();
					}
					break;
				//破产
				case CommandConstant.Cmd_Server_Bankrupt_Check:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handlerBankruptCheck((ByteHashMap) msg.obj);
						}
					}
					break;
				//自动坐下提示
				case CommandConstant.Cmd_Server_AUTO_BUYIN:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handleAutoSitdown((ByteHashMap) msg.obj);
						}
					}
					break;
				case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL:
					handlerClientIllegal();
					break;
				//重登录成功
				case CommandConstant.Cmd_Server_Mobile_Login_Suc:
					// Both re-login success and 24581 end in a refresh of the table from current
					// state.
					onReloginSuccess();
					break;
				case CommandConstant.Cmd_Server_Mobile_Login_To_Room:
					updateUI();
					break;
				default:
					break;
			}
        }
        else if(msg.what == SocketService.EVENT_NETWORK_ERR)
        {
        	onNetworkError(msg.arg1);
        }
        else if(msg.what == 4)
        {
        	Intent intent = new Intent();
        	intent.setClass(TableView.this, LoginView.class);
        	// The table activity is finished before the login screen starts, so returning from
        	// login does not come back to a stale table.
        	finish();
            startActivity(intent);
        }
        else if(msg.what == 3)
        {
        	CommonTools.showHintLong(TableView.this, R.string.network_setting);
        	gotoLoginView();
        }
       }  	
    };
    
    
    //百人赛 时间参数
    public static final  int MSG_CHAMPIONSHIP_TOTAL_TIME = 0x0001;
    // 赛事累计进行时长
    private long totaltime;
    
    //盲注上次变更时间参数
    public static final  int MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME = 0x0002;
    // 锦标赛盲注剩余倒计时
    private long blind_update_tm;
    private static final long BLIND_UPDATE_LAST_TIME = 300;
    
    /**
     * Ten seconds expressed in milliseconds.
     */
    private static final long TEN_SECONDS = 10* 1000;
    
    //开始动画 时间参数
    public static final  int MSG_CHAMPIONSHIP_START_LAST_TIME = 0x0003;
	// 赛事截止开始倒计时
    private long begin_lastime;
    
    /**
     * A full table has nine seats. The per-seat fields below are numbered 1 to 9 to match.
     */
    private static final int s_SumTablePlayers = 9;

	private boolean isShowCutBlind = false;			// 是否是盖盲，盖盲时需要显示后面
	
	private static final int LAST_TIME = 80;
	private int mStep;

	private boolean mBSendChipAllSeatdown = false;
    
    View.OnClickListener onBankruptClickListener = new View.OnClickListener() 
    {
		public void onClick(View v) {
			switch (v.getId()) 
			{
			//获取帮助
			case R.id.bankrupt_gethelp_btn:
				dismissBankruptDlg();
				bankruptGetHelp();
				break;
			//充值提示
			case R.id.bankrupt_rechange_btn:
				dismissBankruptDlg();
				bankruptRechange();
				break;
			case R.id.bankrupt_gethelp_close_btn:
				dismissBankruptDlg();
				break;
			default:
				break;
			}
		}
	};
	
	
	private ImageView chipAnim1;
	//----------- 初始化
	//玩家头像信息
	private View player1;
	private TextView moneyAddAnim1;
	private ImageView chipDrawable1;
	private TextView chipValue1; 
	
	private ImageView chipAnim2;
	private View player2;
	private TextView moneyAddAnim2;
	private ImageView chipDrawable2;
	private TextView chipValue2; 
	
	private ImageView chipAnim3;
	private View player3;
	private TextView moneyAddAnim3;
	private ImageView chipDrawable3;
	private TextView chipValue3; 
	
	private ImageView chipAnim4;
	private View player4;
	private TextView moneyAddAnim4;
	private ImageView chipDrawable4;
	private TextView chipValue4; 
	
	private ImageView chipAnim5;
	private View player5;
	private TextView moneyAddAnim5;
	private ImageView chipDrawable5;
	private TextView chipValue5; 
	
	private ImageView chipAnim6;
	private View player6;
	private TextView moneyAddAnim6;
	private ImageView chipDrawable6;
	private TextView chipValue6; 
	
	private ImageView chipAnim7;
	private View player7;
	private TextView moneyAddAnim7;
	private ImageView chipDrawable7;
	private TextView chipValue7; 
	
	private ImageView chipAnim8;
	private View player8;
	private TextView moneyAddAnim8;
	private ImageView chipDrawable8;
	private TextView chipValue8; 
	
	private ImageView chipAnim9;
	private View player9;
	private TextView moneyAddAnim9;
	private ImageView chipDrawable9;
	private TextView chipValue9; 
	
	private View chipLayout1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;
	
	private ImageView banker1;
	private ImageView banker2;
	private ImageView banker3;
	private ImageView banker4;
	private ImageView banker5;
	private ImageView banker6;
	private ImageView banker7;
	private ImageView banker8;
	private ImageView banker9;
	
	
	/**
	 * The five community cards, in the order they are opened: three, then the fourth, then the
	 * fifth.
	 */
	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;
	
	private ImageView smallPokerLeft1;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerLeft9;
	
	private ImageView smallPokerRight1;
	private ImageView smallPokerRight2;
	private ImageView smallPokerRight3;
	private ImageView smallPokerRight4;
	private ImageView smallPokerRight5;
	private ImageView smallPokerRight6;
	private ImageView smallPokerRight7;
	private ImageView smallPokerRight8;
	private ImageView smallPokerRight9;
	
	
	//UI
	// 礼物
	private ImageView					gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;
	
	private ImageView arrowImg1;
	private ImageView arrowImg2;
	private Button buyAllTable;
	private Button buyMyself;
	private List<Map<String, Object>> chatWordsList;
	private GridView fixedexpressionGv;//表情列表
	private ListView fixedwordLv;//固定语列表

	private boolean isSoundOpen;  // 声音是否开启

	private LinearLayout quickChipView;
	private ImageButton quickChipBtn1;
	private ImageButton quickChipBtn5;
	private ImageButton quickChipBtn20;
	private ImageButton quickChipBtn50;
	private TextView quickChipTv1;
	private TextView quickChipTv5;
	private TextView quickChipTv20;
	private TextView quickChipTv50;
	
	private RelativeLayout mainLayout;//主布局大框
	/**
	 * Bitmaps are cached by a string key, so a repeated lookup reuses the decoded image rather
	 * than decoding it again.
	 */
	private LruCache<String, Bitmap> mMemoryCache;
	private SharedPreferences mSharedPreferences;
	private int pokerStyle;
	private int slot_count;
	
	/**
	 * Keyed by integer; the second map holds the entries whose loading has completed, so sounds
	 * not yet in it should not be played.
	 */
	private HashMap<Integer,Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
    /**
     * Holds only the entries whose sample has finished loading, keyed the same way as
     * mSoundPoolIds.
     */
    private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
	
	private ImageButton backBtn=null;
    /*************** 下方按钮 *********/
    // 离座
    private ImageButton standupBtn = null;
	private ImageButton cardtypeBtn=null;
	private ImageView wifiSignalImg=null;
	private WifiIntentReceiver mWifiReceiver=null;
	//时间/wifi信号刷新
	private TimeIntentReceiver mTimeReceiver = null;
    private TextView tableChoiceOneBtn = null;//弃牌
    private TextView tableChoiceTwoBtn = null;//过牌
    private TextView tableChoiceThreeBtn = null;//加注
	private CheckBox tableChoiceOneCb = null; // 让牌 过牌 自动
	private CheckBox tableChoiceTwoCb = null; // 随意下注
	private CheckBox tableChoiceThreeCb = null; // 自动跟注
	private LinearLayout tableChoiceBtnLinear =null;
	private LinearLayout tableChoiceCbLinear =null;
	private TextView chatEt = null; // 聊天条
	
	// 底池布局
	private RelativeLayout mPotParent = null;
	// 底池图片
	private ImageView mIvPotDrawable = null;
	// 底池筹码数
	private TextView mTvPotValue = null;
	//自己得到的牌背面图
	private ImageView userPokerOneIv=null;
	// 显示用户手牌2
	private ImageView userPokerTwoIv = null;
	private TextView roomInfoTv = null;
	
	private boolean m_bAutoLookCard = false; // 自动看牌，自动让牌，自动过牌
	private boolean m_bLookOrAbandon = false; //看牌或者弃牌
	private boolean m_bAutoFollow = false;  // 自动跟注
	private boolean m_bFollowAny = false;  //随意跟注
	
	private View mConvertSeekBarAddValue = null; // 隐藏的进度条Layout
	private VerticalSeekBar mVerticalSeekBar = null; // 隐藏进度条的Seekbar
	private TextView mIVAllin = null; // 全下显示View
	/**
	 * Tracks whether the service is bound, so that unbinding happens only after a successful bind.
	 */
	private boolean bBinderService = false;
	
	//对话框变量
	private Dialog m_buyinDlg = null; // 买入盲注dialog
	//买入盲注界面变量
	private long nSeekLength = 0;
	private int mBuyinMoney = 0; // 记录今次买入金额

	private ManualToast toast = null;
	
	private SoundPool mSoundPool;

	/* 加注筹码*/
	private int raiseChipValue = 0;
	
	// 发送筹码Iv
	private ImageView sendChipIv = null;
	private ImageView sendpokerLeftIv=null;
	private ImageView sendpokerRightIv=null;
	//坐下动画
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg =null;
	private AnimationDrawable sitdowAnimation=null;
	//荷官动画
	private ImageView dealerAnimIv = null;
	private TextView onlineTv = null;
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate;
	private Timer onlineTimer=null;
	private TimerTask onlineTask=null;
	private Animation mAnimationRotate = null;
	/**
	 * 桌子的基础信息
	 */
	private byte roomInfoRoomType = 0; // 房间类型
	private int roomInfoRoomId = 0; // 房间ID
	private int roomInfoSmallBlind = 0; // 小盲注
	private int roomInfoBigBlind = 0; // 大盲注
	/**
	 * Static, so the value is shared by every TableView instance and survives recreation of the
	 * activity; -1 means no online time has been received yet.
	 */
	public static short onlineTime = -1;//在线时间 
	// 前一个庄家的编号
	private int preDealer = 0;
	/**
	 * Starts at the full nine seats.
	 */
	private int s_tablePlayers = s_SumTablePlayers;
	private boolean isFastStart =false;
	private byte distance=0;
	private boolean isNetWorkError = false;		// 是否是本次网络错误
	//是否是第一次坐下
	private boolean isFirstSitdown = true;
	private boolean isFirstChipin = true;
	/**
	 * onStopTime and onResumeTime bracket the time the screen was stopped.
	 */
	private long onStopTime = 0;
	private long onResumeTime = 0;
	private boolean isOnstop = false;
	private TextView timeText=null;
	private CheckBox closeVoiceBtn = null;
	/**
	 * An empty string means no bet is kept.
	 */
	private String keepBet="";
	/** 监听用户点击头像事件 **/
	private Dialog playerInfoDlg = null;
	/**获取筹码或退出房间提示框*/
	private Dialog bankruptGetHelpDlg = null;
	private Dialog mDlgBack = null;// 返回大厅对话框
	private Dialog mDlgStandup = null;//站起对话框
	private ArrayList<Byte> listPokerStyle=null;
	private TextView mTvPokersytleNum=null;
	// table 信息
	private TableInfo tableInfo = null;
	// 牌信息
	private TableCardInfo cardInfo = null;
    // 人物信息结构体
	private PersonInformation personInformation = null;
	private int bigBlind=0;
	// 大盲值
	private int chipBlindValue = 0;
	// 可用的互动表情次数
	private int interactionCount = 0;

	
	private boolean mIsQuickChip = false; // 确认分数之后不再显示浮动提示
	
	private Handler handler = new Handler();

	/**
	 * Players keyed by byte; a second put with the same key replaces the earlier player.
	 */
	private HashMap<Byte, TablePlayer> hashPlayer=null;
	
	private SharedPreferences selectRoomTypePreferences=null;
	private int selectRoomType=0;
	private boolean bAutoBuyin = true;//自动购买
	
    // 牌型提示
    private Dialog cardtypeDlg = null;
    
	private AnimationDrawable anim = null;//动画播放
	 // 公共资源
	private Resources mResources = null;
	/**
	 * isFirstSitdown, isFirstChipin and isFirstAddChip start true, so the first occurrence of each
	 * action can be handled differently from later ones.
	 */
	private boolean isFirstAddChip = true;
	
	private SendChipRunnable mRunnableSendChip;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private float initAngle = 0;
	
	private ImageView lightImg = null;
	
	private String versionName="";

	
    /**
     * Frame resource names for the sit-down animation, 16 frames in order. They are looked up by
     * name, so renaming a drawable breaks the animation.
     */
    private String[] sitDownDrawableName=new String[]
    {
            "table_sitdown1","table_sitdown2","table_sitdown3",
            "table_sitdown4","table_sitdown5",
            "table_sitdown6","table_sitdown7",
            "table_sitdown8","table_sitdown9","table_sitdown10","table_sitdown11","table_sitdown12","table_sitdown13","table_sitdown14","table_sitdown15",
           "table_sitdown16",

    };
    
    
     /**
      * Frame resource names for the win animation, 18 frames in order. They are also looked up by
      * name.
      */
     private String[] winDrawableName=new String[]
    {
             "table_win1","table_win2","table_win3",
             "table_win4","table_win5","table_win6",
             "table_win7","table_win8","table_win9",
             "table_win10","table_win11","table_win12",
             "table_win13","table_win14","table_win15",
             "table_win16","table_win17","table_win18",
    		
    };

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
	private DisplayMetrics mDisplayMetrics = null;

    /**
     * 锦标赛请求邀请Facebook
     */
    private Dialog mDlgFacebook = null;
	 
    /**
     * 游戏中全部的计时器
     */
	// 赛事累计进行时长定时器
	private Timer mTimerTotalTime = null;
	// 赛事盲注时间定时器
	private Timer mTimerBlindUpdate = null;
	// 赛事开始截止定时器
	private Timer mTimerLastStartTime = null;
    // 赛事截止开始Task
    private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
    // 锦标赛累计进行Task
    private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
    // 锦标赛盲注剩余时间Task
    private TimerChampionshipBlindLasttime mTaskBlindLasttime = null;

    /**
     * Counts down the seconds until the championship starts, one tick per second, and asks the
     * handler to redraw through message 3.
     */
    protected class TimerChampionshipBeginLasttime extends TimerTask{
		@Override
		public void run() {
			// cancel() only stops later runs, so this tick still decrements and still posts
			// message 3 once more, leaving begin_lastime one below its stop value.
			if(begin_lastime <= 0){
				this.cancel();
			}
			begin_lastime--;
			mChampionshipHandler.sendEmptyMessage(MSG_CHAMPIONSHIP_START_LAST_TIME);
		}
	}

    /**
     * Counts up the seconds the championship has been running and posts message 1 each second; -1
     * means not started and stops the task.
     */
    protected class TimerChampionshipTotaltime extends TimerTask{
    	@Override
        public void run() {
    		// When totaltime is -1 the task cancels but still increments to 0 and posts message 1
    		// on this same tick.
    		if(totaltime == -1){
    			this.cancel();
    		}
    		totaltime++;
    		mChampionshipHandler.sendEmptyMessage(MSG_CHAMPIONSHIP_TOTAL_TIME);
        }
    }

    /**
     * Counts down the seconds left before the blinds rise and posts message 2 each second.
     */
    protected class TimerChampionshipBlindLasttime extends TimerTask{
    	@Override
        public void run() {
    		// Stops only on exactly 0; this tick still decrements to -1 and posts message 2, so a
    		// value that starts below 0 never stops the task.
    		if(blind_update_tm == 0){
    			this.cancel();
    		}
    		blind_update_tm--;
    		mChampionshipHandler.sendEmptyMessage(MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME);
        }
    }
		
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

	private ChatToast mChatToast = null;			// 悬浮框
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private ChatInfoAdapter mChatInfoAdapter = null;
	private ArrayList<ChatInfo> mChatInfos = null;	//用于存储最新的发言信息
	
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

    // 放弃比赛对话框
    private Dialog mGiveupGameDlg = null;
    // 锦标赛结束对话框
    private Dialog mGameoverDlg = null;
	private Button mBtnChampionshipRank100 = null;//前100名、我的排名切换按钮
    // 赛事100名以内玩家列表对话框
    private View mViewRank100 = null;
	private View mViewGameover = null;//比赛结算界面

    // 请稍候对话框封装类
    private DialogTools mProgressDlg = null;
	// 100名以内玩家列表适配器
	private ChampionshipRank100ListAdapter mRank100ListAdapter = null;
	
	private Handler mChampionshipHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Refreshes the elapsed match time, the blind countdown or the start countdown in the
			// room info text.
			switch(msg.what){
			case MSG_CHAMPIONSHIP_TOTAL_TIME:		
				if(mViewRank100 != null){
					String timeStr = CommonTools.changeToTimeFormat(totaltime);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_time_tv, timeStr);
				}
				break;
			case MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME:
				// Negative countdowns are skipped, so the label keeps its last non-negative value.
				if(mViewRank100 != null && blind_update_tm >= 0 ){
					String timeStr = CommonTools.changeToTimeFormat(blind_update_tm);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_lasttime_tv,timeStr);
				}
				break;
			case MSG_CHAMPIONSHIP_START_LAST_TIME:
				if(begin_lastime >= 0 && roomInfoTv != null){
					String timeStr = CommonTools.changeToTimeFormat(begin_lastime);
					roomInfoTv.setText(getString(R.string.championship_table_start_time, timeStr));
				}
				break;
			}
		}
	};
	
	
	private View.OnClickListener mChampionshipListener = new View.OnClickListener() {
		public void onClick(View v){
			switch (v.getId()) {
			case R.id.championship_giveup_close_btn:
			case R.id.championship_giveup_cancel:
				dismissDlg(mGiveupGameDlg);
				break;
			case R.id.championship_giveup_sure:
				dismissDlg(mGiveupGameDlg);
				clickOnBackPressed();
				break;
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;
			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			}
		}
	};
	// 锦标赛广播进入房间对话框
	private Dialog mBrocastDlg = null;
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId())
			{
			case R.id.championship_boardcast_close_btn:
			case R.id.championship_boroadcast_enter_room_wait:
				dismissDlg(mBrocastDlg);			
				break;
			// Entering from the broadcast logs out first; the flag marks that the logout was
			// started for this room change.
			case R.id.championship_boroadcast_enter_room_enter:
				dismissDlg(mBrocastDlg);		
				showProgressDialog();
				isChampionshipBrocastEnterRoom = true;
				Game.getSocketService().logout();
				break;
				}
		}
	};

	private Dialog mDlgGift = null;
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
		
		// Picking an item enables both buy buttons, so nothing can be bought before a selection
		// exists.
		public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id){
			GiftViewGridAdapter adapter = (GiftViewGridAdapter)parent.getAdapter();
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
		}
	};
	
	private View.OnClickListener mListenerGift = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			if(R.id.table_gift_close_btn == v.getId()){

				dismissDlg(mDlgGift);
				return;
			}
			
			// Action buttons carry their grid as a tag, and the grid in turn carries the target
			// player; a button without a tag is ignored.
			View parentView = (View)v.getTag();
			if (parentView == null) {
				return;
			}
			
			
			if (v.getId() == R.id.gift_use_btn) {
				GridView grid = (GridView) parentView;
				GiftViewGridAdapter adp = (GiftViewGridAdapter) grid.getAdapter();
				Props pops = adp.getClickPositionItem();
				if (pops != null) {
					Game.getSocketService().useProps(pops.getId(),Game.getHomeModel().getPersionModel().getUserId());
				}
				dismissDlg(mDlgGift);
			} else {

				switch (v.getId()) {
				case R.id.gift_buy:
					GridView gridPosition = (GridView) parentView;
					TablePlayer player = (TablePlayer) parentView.getTag();
					GiftViewGridAdapter adp = (GiftViewGridAdapter) gridPosition.getAdapter();
					Props pops = adp.getClickPositionItem();
					// The price is parsed before the null check on pops below, so the later null
					// check cannot prevent a failure here. A positive money price means pay in
					// chips; otherwise the gold price is used.
					int cost = Integer.parseInt(pops.getSellmoney());
					if( cost > 0)
					{
						// Strictly greater: a balance exactly equal to the cost is treated as not
						// enough.
						if (personInformation.getGameMoney() > cost) {

							if (pops != null && player != null) {

								int propsType = 3;
								int propsId = pops.getId();
								byte buyNum = 1;

								// Buying for one player sends a single-element id list; buying for
								// the whole table goes through buyAllGift instead.
								int[] userIds = { (player.getUserId()) };
								Game.getSocketService().buyProperty((byte) propsType, propsId,buyNum, userIds);
							}
						} else {
							CommonTools.showHintShort(TableView.this,R.string.gift_not_enough_chips);

						}
					}
					else
					{
						if (personInformation.getGameGold() > Integer.parseInt(pops.getSellgold())) {

							if (pops != null && player != null) {

								int propsType = 3;
								int propsId = pops.getId();
								byte buyNum = 1;

								int[] userIds = { (player.getUserId()) };
								Game.getSocketService().buyProperty((byte) propsType, propsId,buyNum, userIds);
							}
						} else {
							CommonTools.showHintShort(TableView.this,R.string.gift_not_enough_chips);
						}
						
					}
					// The dialog closes whether or not the purchase was sent.
					dismissDlg(mDlgGift);
					break;
				case R.id.gift_shop:
					switchGiftLayout(parentView,v.getId());
					break;
				case R.id.gift_btn_mygift:
					
					switchGiftLayout(parentView,v.getId());
					showMygift(parentView);
					break;
				case R.id.gift_buy_for_table:
					GridView girdall = (GridView) parentView;
					GiftViewGridAdapter adapter = (GiftViewGridAdapter) girdall.getAdapter();
					Props buypops = adapter.getClickPositionItem();
					int total = Integer.parseInt(buypops.getSellmoney());
					if(total > 0)
					{
						if (personInformation.getGameMoney() > total) {

							if (buypops != null) {
								buyAllGift(buypops.getId());
							}
						} else {
							CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
					}
					}
					else
					{
						if (personInformation.getGameGold() > Integer.parseInt(buypops.getSellgold())) {
							if (buypops != null) {
								buyAllGift(buypops.getId());
							}
						} else {
							CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
						}
					}
					dismissDlg(mDlgGift);					
				    break;
				}
			}
		}
	};

	
    private View.OnClickListener mGiftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the TablePlayer set in updateOneSeat; an untagged view does nothing.
            final TablePlayer player = (TablePlayer) v.getTag();

            if (player == null) {
                return;
            }
            showGifDlg(player);
        }
    };
	

	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null; // 小球
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;// 是否是可以开始摇奖 默认不锁
	private boolean isClickSlotTen = true;// 是否点击了十连
	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		
		public void onClick(View v){
			switch(v.getId()){
				case R.id.slot_close_slot:								
					dismissSlot();
					break;
				// Each amount button stores the stake, shows it, hides the picker and then syncs
				// the pot display for that stake.
				case R.id.slot_value_btn:								
					showOrDismissSlotTypelayout();
					break;
				case R.id.slot_value_200:								
					slot_buy_value = 200;
					CommonUI.setTextViewLabel(mLayoutSlot , R.id.slot_value_tv , "" + slot_buy_value);
					CommonUI.setViewGone(TableView.this.mLayoutSlot , R.id.slot_select_value_layout , false);			
					syncSlotPot();
					break;
				case R.id.slot_value_2000:								
					slot_buy_value = 2000;
					CommonUI.setTextViewLabel(mLayoutSlot , R.id.slot_value_tv , "" + slot_buy_value);
					CommonUI.setViewGone(TableView.this.mLayoutSlot , R.id.slot_select_value_layout , false);
					syncSlotPot();
					break;
				case R.id.slot_value_20000:
					slot_buy_value = 20000;
					CommonUI.setTextViewLabel(mLayoutSlot , R.id.slot_value_tv , "" + slot_buy_value);
					CommonUI.setViewGone(TableView.this.mLayoutSlot , R.id.slot_select_value_layout , false);
					syncSlotPot();
					break;
				case R.id.slot_value_200000:
					slot_buy_value = 200000;
					CommonUI.setTextViewLabel(mLayoutSlot , R.id.slot_value_tv , "" + slot_buy_value);
					CommonUI.setViewGone(TableView.this.mLayoutSlot , R.id.slot_select_value_layout , false);
					syncSlotPot();
					break;	
				case R.id.slot_moneylist_btn:
					showSlotValueDlg();
					break;
				case R.id.slot_start_btn:
					setTenSlot();
					break;
			}
		}
	};
	
	private View.OnTouchListener onTouchListener = new View.OnTouchListener(){
		private float startY = 0;
		private int topMargin;
		private int dy;
		private int y86;// 允许拖动的最大距离
		public boolean onTouch(View v, MotionEvent event) {
			int eventaction = event.getAction();
			RelativeLayout.LayoutParams param =  (RelativeLayout.LayoutParams)v.getLayoutParams();
			if(isSureStartSlot){
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:
					topMargin = param.topMargin;
					startY = event.getRawY();
					dy = 0;
					// The drag limit is re-read on each press from a dimension resource, so it
					// follows the current screen density.
					y86 = mResources.getDimensionPixelSize(R.dimen.layy86);
					break;
				case MotionEvent.ACTION_MOVE:
					// The drag is measured in raw screen coordinates, so moving the view itself
					// does not shift the reference point.
					dy = (int)(event.getRawY() - startY);
					// Only downward drags count: upward movement is clamped to 0 and downward
					// movement to y86, so the view moves at most y86 pixels below its start.
					if (dy < 0) {
						dy = 0;
					}
					if (dy > y86) {
						dy = y86;
					}
					param.topMargin = topMargin + dy;
					v.setLayoutParams(param);
					break;
				// On release the view always snaps back to its starting margin; a spin fires only
				// if the last clamped drag passed half of y86. Example: y86 = 86 px, a drag of 50
				// px starts a spin, 40 px does not.
				case MotionEvent.ACTION_UP:
					param.topMargin = topMargin;
					v.setLayoutParams(param);
					if(dy > y86/2){
						bSlotTen = false;
						startSlot();
						// This flag gates the whole touch handler, so no further drag is processed
						// until something sets it true again.
						isSureStartSlot = false;//不能点+准备下一轮摇奖
					}
					break;
				}
			}
			// Returning true consumes every event, even while spinning is locked, so the view
			// never passes touches on.
			return true;
		}
	};
	
	private View.OnClickListener mClickListenerShowCard = new View.OnClickListener(){

		public void onClick(View v){
			// After the request is sent the button is dimmed and its listener removed, so the hand
			// can be shown only once from this button.
			Game.getSocketService().cmd_client_show_handle_cards();
			tableChoiceOneBtn.getBackground().setAlpha(127);
			tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			tableChoiceOneBtn.setOnClickListener(null);
		}
	};
    
    private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener(){
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
			
			 // A sample id may map from several keys; every matching key is marked as loaded, and
			 // the status argument is not checked.
			 for(Map.Entry<Integer, Integer> entry: mSoundPoolIds.entrySet())
			 {
				 if( entry.getValue().intValue() == sampleId )
				 {
					 mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				 }
			 }
		}
	};

	/**
	 * 座位各座位的holder
	 */
	static class PlayerHolder {
		
		ImageButton photo;// 头像
		TextView nickName;// 昵称
		TextView chip;// 筹码数 "999999"
		RectProgressView timer;// 倒计时
		ImageView winner;// 赢币胜利
		View playerLayout;
		ImageView handlerPoker1;// 玩家的手牌
		ImageView handlerPoker2;// 玩家的手牌
		ImageView sitdown;// 坐下
		ImageView vip;//vip 的 图片
	}

	// 初始化视图
	private void setupAllView() {
		player1 = findViewById(R.id.table_player_closewise_one);
		player2 = findViewById(R.id.table_player_closewise_two);
		player3 = findViewById(R.id.table_player_closewise_three);
		player4 = findViewById(R.id.table_player_closewise_four);
		player5 = findViewById(R.id.table_player_closewise_five);
		player6 = findViewById(R.id.table_player_closewise_six);
		player7 = findViewById(R.id.table_player_closewise_seven);
		player8 = findViewById(R.id.table_player_closewise_eight);
		player9 = findViewById(R.id.table_player_closewise_nine);
		banker1 = (ImageView) findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView) findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView) findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView) findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView) findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView) findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView) findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView) findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView) findViewById(R.id.table_button_clockwise_nine);
		gift1 = (ImageView) findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView) findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView) findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView) findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView) findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView) findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView) findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView) findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView) findViewById(R.id.table_player_gift_9);
		smallPokerLeft1 = (ImageView) findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView) findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView) findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView) findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView) findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView) findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView) findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView) findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView) findViewById(R.id.table_player_smallpoker_left_nine_img);
		smallPokerRight1 = (ImageView) findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView) findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView) findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView) findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView) findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView) findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView) findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView) findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView) findViewById(R.id.table_player_smallpoker_right_nine_img);
		chipLayout1 = (View) findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = (View) findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = (View) findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = (View) findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = (View) findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = (View) findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = (View) findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = (View) findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = (View) findViewById(R.id.table_chip_clockwise_nine_layout);
		chipDrawable1 = (ImageView) findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView) findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView) findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView) findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView) findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView) findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView) findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView) findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView) findViewById(R.id.table_chip_clockwise_nine_drawable);
		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView) findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView) findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView) findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView) findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView) findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView) findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView) findViewById(R.id.table_chip_clockwise_nine);
		openPoker1 = (ImageView) findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView) findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView) findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView) findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView) findViewById(R.id.table_common_pokerfive_img);

		chipAnim1 = (ImageView) findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView) findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView) findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView) findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView) findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView) findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView) findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView) findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView) findViewById(R.id.table_collectChip_anim_nine_iv);
		
		moneyAddAnim1 = (TextView) findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView) findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView) findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView) findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView) findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView) findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView) findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView) findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView) findViewById(R.id.table_add_money_anim_nine_tx);
		// One holder is built for each of the nine seat layouts and stored as that layout's tag.
		// Later code reads getTag() and casts it to PlayerHolder, so every seat layout must go
		// through this loop first.
		for (byte i = 0; i < 9; i++) {
			View playerLayout = getRoomMaxPlayerNumsPlayerLayout(i);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView) playerLayout
					.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = playerLayout
					.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView) playerLayout
					.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton) playerLayout
					.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView) playerLayout
					.findViewById(R.id.table_player_portrait_chip);
			holder.vip = (ImageView) playerLayout
					.findViewById(R.id.table_player_vip);
			holder.handlerPoker1 = (ImageView) playerLayout
					.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView) playerLayout
					.findViewById(R.id.table_others_player_pokertwo_img);
			holder.timer = (RectProgressView) playerLayout
					.findViewById(R.id.table_player_timer);
			holder.winner = (ImageView)playerLayout.findViewById(R.id.table_player_winner);
			playerLayout.setTag(holder);
		}
	}

	// 清除图片内存缓存
	private void releaseImageLoader() {
		// Only the in-memory cache is cleared here.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	// 显示所有玩家的头像
	private void showPlayerPhoto() {
		// Without table data or a player map, nothing is drawn and the existing photos stay.
		if(tableInfo == null){
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		// A shallow copy of the player map is iterated instead of the live map. Changes to the
		// live map during the loop then cannot break the iteration. The TablePlayer objects are
		// still shared with the live map.
		@SuppressWarnings("unchecked")
		HashMap<Byte, TablePlayer> map = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();
		if (map != null && map.size() > 0) {
			Set<Byte> keys = map.keySet();
			// Each key is a seat location. Entries with a null player are skipped, so an empty
			// seat is never drawn.
			for (Byte k : keys) {
				byte location = k;
				TablePlayer playerInfo = map.get(location);
				if (playerInfo != null)
					showPlayerPhoto(location, playerInfo);
			}
		}
	}

	private void showPlayerPhoto(byte location, TablePlayer playerInfo) {
		if (playerInfo == null)
			return;
		View playerLayout = getPlayerLayout(location);
		// A location with no layout is ignored, so out-of-range seats cause no error.
		if (playerLayout == null)
			return;
		ImageButton photo = ((PlayerHolder) playerLayout.getTag()).photo;
		// ///////////////////// 先设置性别默认头像///////////////////////////////////
		byte gender = playerInfo.getGender();
		setViewImage(photo, CommonResources.getInstance().getLogoResource(gender),
				mResources.getDimensionPixelSize(R.dimen.layx84),
				mResources.getDimensionPixelSize(R.dimen.layy84));
		String uri = playerInfo.getPhotoUrl();
		// ////////////////// 加载头像////////////////////////////////////////////
		imageLoader.displayImage(uri, photo);
		showPlayerGift(location, playerInfo);
		// //////////////////// vip/////////////////////////////////////////////////
		ImageView vip = ((PlayerHolder) playerLayout.getTag()).vip;
		// A zero flag still goes through getVipDrawable, but only as a plain background. Non-zero
		// flags are drawn at the fixed 28x21 dimension size.
		byte vipFiag = playerInfo.getVipFlag();
		if (vipFiag != 0) {
			setViewBg1(vip, getVipDrawable(vipFiag),
					getResources().getDimensionPixelSize(R.dimen.layx28),
					getResources().getDimensionPixelSize(R.dimen.layy21));
		} else
			vip.setBackgroundResource(getVipDrawable(vipFiag));
	}

	private void showPlayerGift(byte location, TablePlayer playerInfo) {
		if (playerInfo == null)
			return;
		ImageView giftLayout = getPlayerGiftLayout(location);
		short idx = playerInfo.getCurrentProp();
		// A prop index of 0 means no image is requested. The gift view then keeps whatever it
		// already showed.
		if (idx != 0) {
			String propNameString = Constant.getPropsUrl(idx);
			imageLoader.displayImage(propNameString, giftLayout);
		}
	}

	private void broastGameBegin() {
		// Table visuals from the previous hand are reset before the null checks below. The board
		// is cleared even when there is no table, person or card data yet.
		setUserPokerHignLight();
		showOpenPoker(null);
		// The chosen bet is captured before the button panel is refreshed later in this method.
		keepBet = getChoiceStatusBet();
		setAllPlayersFoldInvisible();
		resetPlayerTransparency();
		gameEndInsibleAnim();
		setAllUsersmallPokerDismiss();
		if (tableInfo == null)
			return;
		if (personInformation == null)
			return;
		cardInfo = tableInfo.getCardInfo();
		if (cardInfo == null)
			return;

		hashPlayer = tableInfo.getPlayers();
		// The deal animation uses the current player map. Seat updates in the loop below change
		// status and chip values on the same TablePlayer objects.
		setPokerAnimation(hashPlayer, 100);
		
		
		byte timer_location = cardInfo.getTimerLocation();
		byte smallBlindPlace = cardInfo.getSmallBlindPlace();
		byte bigBlindPlace = cardInfo.getBigBlindPlace();
		
		// Empty seats get the sit-down button only when the local user is not seated.
		boolean showPlayerInwordButton = !(personInformation.getSitdown());
		// Seats are looked up by index 0 to s_tablePlayers minus 1. A player stored under any
		// other key is not drawn by this loop.
		for (byte playerOrder = 0; playerOrder < s_tablePlayers; playerOrder++) {
			TablePlayer playerInfo = hashPlayer.get(playerOrder);
			if (playerInfo == null) {
				setPlayerShow(playerOrder, Boolean.valueOf(showPlayerInwordButton),
						null);
			} else {
				// The blinds are matched by seat number, not by the loop index. Each player's
				// status and committed chips are overwritten for the new hand. Only the blind
				// seats get a chip value assigned here.
				if (smallBlindPlace == playerInfo.getSeatNo()) {
					playerInfo.setStatus((byte) 101);
					playerInfo.setTotalChipInValue(tableInfo.getSmallBlind());
				} else if (bigBlindPlace == playerInfo.getSeatNo()) {
					playerInfo.setStatus((byte) 102);
					playerInfo.setTotalChipInValue(tableInfo.getBigBlind());
				} else {
					playerInfo.setStatus((byte) 104);
				}
				lightAnimation(playerOrder);
				setPlayerChipShow(playerOrder, playerInfo);
				setPlayerShow(playerOrder, Boolean.valueOf(showPlayerInwordButton),
						playerInfo);
			}
		}
		setOurselfPokersInvisible();
		refreshButtonPanel();
		setBankerShow();

		// 开始倒计时
		startTimer(timer_location);
		addPokerStyle();
		// Only a seated user's hands are counted. The counter is stored under versionName and
		// stops increasing once it reaches 75. If versionName is empty, the counter is skipped.
		if(personInformation.getSitdown()){
			if("".equals(versionName)){
				return;
			}
			int vote = mSharedPreferences.getInt(versionName, 0);
			if(vote <75){
				// commit() writes the preference synchronously on this thread.
				mSharedPreferences.edit().putInt(versionName, vote + 1).commit();
			}
		}
		

	}
	
	private void addPokerStyle() {
		// The list is created lazily and kept for reuse on later calls.
		if (listPokerStyle == null) {
			listPokerStyle = new ArrayList<Byte>();
		}
		// The list is reused across hands, so it must be cleared first. Otherwise cards from the
		// previous hand would be fed into PokerStyle.
		listPokerStyle.clear();
		if (tableInfo == null)
			return;
		if (cardInfo == null)
			return;
		byte handPokerOne = cardInfo.getUnderCard0();		
		byte handPokerTwo = cardInfo.getUnderCard1();
		// A zero hole card leaves the list empty and the label unchanged. Only two non-zero cards
		// lead to a style computation.
		if (handPokerOne == 0 || handPokerTwo == 0)
			return;
		listPokerStyle.add(handPokerOne);	
		listPokerStyle.add(handPokerTwo);	
		// This copies the boxed list into the primitive byte array PokerStyle takes. The array is
		// sized to the list at this moment, so it holds exactly the two hole cards.
		byte[] hPokers = new byte[listPokerStyle.size()];

		int index = 0;
		Iterator<Byte> inter = listPokerStyle.iterator();
		while (inter.hasNext()) {
			hPokers[index] = inter.next();
			index++;
		}
		pokerStyle = PokerStyle.getPokerStyle(hPokers);
		// The label shows 11 minus the value returned by PokerStyle, not the value itself. For
		// example, a style of 3 is shown as "8". Any change to PokerStyle's range changes what the
		// player sees here.
		mTvPokersytleNum.setText((11 - pokerStyle) + "");
		ArrayList<Byte> pokerlist = tableInfo.getOpenPoker();
		if (pokerlist == null || pokerlist.size() == 0)
			return;
		// The open cards are appended after the hole cards. The second array is rebuilt because
		// the first one is too short for them.
		listPokerStyle.addAll(pokerlist);
		hPokers = new byte[listPokerStyle.size()];
		index = 0;
		inter = listPokerStyle.iterator();
		while (inter.hasNext()) {
			hPokers[index] = inter.next();
			index++;
		}
		// This recomputes the style over the hole cards plus the open cards, replacing the
		// hole-card-only result shown above. It only runs when open cards exist; otherwise the
		// earlier label stays.
		pokerStyle = PokerStyle.getPokerStyle(hPokers);
		mTvPokersytleNum.setText((11 - pokerStyle) + "");
		
	}
	/**
	 * These helpers only toggle the visibility of the style label; they do not recompute it.
	 */
	private void setPokerStyleVisible() {
		mTvPokersytleNum.setVisibility(View.VISIBLE);
	}
	private void setPokerStyleInVisible() {
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}
    private void setPlayerChipShow(byte seatNo, TablePlayer playerInfo) {
        getChipDrawable(seatNo);
        final   TextView vChipLayout = getChipLayout(seatNo);
        View playerLayout = getPlayerLayout(seatNo);
        final   View vChipParent = getChipParentLayout(seatNo);
        if (vChipLayout == null || playerLayout == null || vChipParent == null) {
            return;
        }
        // Captured before the animation runs so the end callback redraws the seat with the sit
        // state from when the chip was sent.
        final boolean bCanSit = !personInformation.getSitdown();
        if (playerInfo != null) {
            long lTotalChipInValue = playerInfo.getTotalChipInValue();
            // A player with nothing put in this round gets no chip flight, and the chip stack view
            // is left as it was.
            if (lTotalChipInValue == 0) {
                return;
            }
            final String szTotalChipInValue = CommonResources.getInstance().setUnit(lTotalChipInValue);
            final int chipRes = CommonResources.getInstance()
                    .getChipDrawableRes(lTotalChipInValue);
            setSendChipAnimImageVisible();
            // 将筹码从玩家身上发出去
            float xx = mResources.getDimension(R.dimen.layx35);
            float yy = mResources.getDimension(R.dimen.layy50);
            float fromXDelta = playerLayout.getLeft() + xx;
            float fromYDelta = playerLayout.getTop() + yy;
            float toXDelta = 0.0f;
            float toYDelta = vChipParent.getTop();
            int iNewSeatNo = getNewSeatNo(seatNo);
            // Seats 0 and 6 to 8 fly to the left edge of the chip stack and seats 1 to 5 to its
            // right edge less one chip width, so the chip ends inside the stack on the table side.
            switch (iNewSeatNo) {
                case 0:
                case 6:
                case 7:
                case 8: {
                    toXDelta = vChipParent.getLeft();
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4:
                case 5: {
                    toXDelta = vChipParent.getRight()
                            - mResources.getDimension(R.dimen.layy23);
                    break;
                }
            }
            setViewBg1(sendChipIv, chipRes,
                    getResources().getDimensionPixelSize(R.dimen.layy23),
                    getResources().getDimensionPixelSize(R.dimen.layy24));

            sendChipIv.startAnimation(getTranslateAnimation(false,
                    new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        	playAnimMusic(R.raw.chipin);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setSendChipAnimImageInvisible();
                            setViewVisible(vChipParent);
                            vChipLayout.setText(szTotalChipInValue);
                            setPlayerShow(seatNo, bCanSit, playerInfo);
                        }
                    }, 150, fromXDelta, toXDelta, fromYDelta, toYDelta));
        } else {
            // A missing player hides the chip stack at once, without animation.
            vChipParent.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 发牌动画
     */
    private void setPokerAnimation(HashMap<Byte, TablePlayer> playersMap,
            int delayMills) {
        // The clone lets later changes to the caller's map not disturb this pass; all seat lookups
        // below read the copy.
        HashMap<Byte, TablePlayer> map = (HashMap<Byte, TablePlayer>) playersMap
                .clone();
        if (map == null || map.size() <= 0 || personInformation == null) {
            return;
        }
        Set<Byte> seatKeySet = map.keySet();
        if (seatKeySet == null || seatKeySet.size() == 0) {
            return;
        }
        int i = 0;
        // Seats are copied out and sorted so cards are dealt in ascending seat order, not in hash
        // order.
        byte[] bySort = new byte[seatKeySet.size()];
        for (byte seatNo : seatKeySet) {
            bySort[i++] = seatNo;
        }
        Arrays.sort(bySort);
        TableViewPokerAnimation animations = new TableViewPokerAnimation();
        float xx = mResources.getDimension(R.dimen.layx380);
        float xx2 = mResources.getDimension(R.dimen.layx30);
        float yy = mResources.getDimension(R.dimen.layy120);
        float yy2 = mResources.getDimension(R.dimen.layy20);
        final int bySortNum=bySort.length;
        // First pass queues the left card for every seat, second pass the right card, so each
        // player gets one card per round as in a real deal.
        for (int ii = 0; ii < bySortNum; ii++) {
            byte seatNo = bySort[ii];
            View playerLayout = getPlayerLayout(seatNo);
            // A seat without a layout stops the whole deal and nothing is started, because
            // animations.start() is only reached at the end.
            if (playerLayout == null) {
                return;
            }
            if (cardInfo != null) {
                TablePlayer playerInfo = map.get(Byte.valueOf(seatNo));
                // Only the local player's own hole cards get face images; other seats just get the
                // moving card back.
                if (playerInfo.getUserId() == personInformation.getUserId()) {
                    byte byCard0 = cardInfo.getUnderCard0();
                    byte byCard1 = cardInfo.getUnderCard1();
                    // A zero card value means the hole cards are not known yet, so the face images
                    // are left unchanged.
                    if (byCard0 != 0 && byCard1 != 0) {
                        int res = CommonResources.getInstance()
                                .getPokerResId(byCard0);
                        setViewBg1(
                                userPokerOneIv,
                                res,
                                getResources().getDimensionPixelSize(
                                        R.dimen.layx55),
                                getResources().getDimensionPixelSize(
                                        R.dimen.layy77));
                    }
                }
            }
            float toXDelta = playerLayout.getLeft() + xx2;
            float toYDelta = playerLayout.getTop() + yy2;
            long delayMillis = delayMills;
            animations.addAnimation(seatNo, getTranslateAnimation(false,
                    animations, delayMillis, sendpokerLeftIv.getLeft() + xx, toXDelta,
                    sendpokerLeftIv.getTop() + yy, toYDelta));
        }
        for (int ii = 0; ii < bySortNum; ii++) {
            byte seatNo = bySort[ii];
            View playerLayout =  getPlayerLayout(seatNo);
            if (playerLayout == null) {
                return;
            }
            if (cardInfo != null) {
                TablePlayer playerInfo = map.get(Byte.valueOf(seatNo));
                if (playerInfo.getUserId() == personInformation.getUserId()) {
                    byte byCard0 = cardInfo.getUnderCard0();
                    byte byCard1 = cardInfo.getUnderCard1();
                    if (byCard0 != 0 && byCard1 != 0) {
                        int res = CommonResources.getInstance()
                                .getPokerResId(byCard1);
                        Bitmap sourceBetmap = getMemoryBitmap(
                                res,
                                mResources
                                        .getDimensionPixelSize(R.dimen.layx55),
                                mResources
                                        .getDimensionPixelSize(R.dimen.layy77));
                        // The second card is drawn rotated by 15 so it fans over the first card.
                        userPokerTwoIv.setBackgroundDrawable(CommonResources
                                .getInstance().getRotateDrawable(
                                            sourceBetmap, 15));
                    }
                }
            }
            float toXDelta = playerLayout.getLeft() + xx2;
            float toYDelta = playerLayout.getTop() + yy2;
            long delayMillis = delayMills;
            animations.addAnimation(seatNo, getTranslateAnimation(false,
                    animations, delayMillis, sendpokerRightIv.getLeft() + xx, toXDelta,
                    sendpokerRightIv.getTop() + yy, toYDelta));
        }
        animations.start();
    }
    private void setAllSendPokerInvisible() {
        setSendPokerInvisible(0);
        setSendPokerInvisible(1);
    }
    private void setSendPokerInvisible(int iIndex) {
        if (iIndex == 0) {
            sendpokerLeftIv.setVisibility(View.INVISIBLE);
        } else {
            sendpokerRightIv.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * delayMillis is the animation duration, not a wait; the wait before it starts is startOffset.
     */
    private Animation getTranslateAnimation(boolean bIsFillEnable, Animation.AnimationListener listener,
            long delayMillis, float bx, float tx, float by, float ty,
            long startOffset) {
        Animation movement = new TranslateAnimation(bx, tx, by, ty);
        movement.setDuration(delayMillis);
        // Fill is only turned on on request; without it the view jumps back to its layout spot
        // when the animation ends.
        if (bIsFillEnable) {
            movement.setFillEnabled(true);
            movement.setFillAfter(true);
        }
        movement.setStartOffset(startOffset);
        movement.setInterpolator(new AccelerateDecelerateInterpolator());
        movement.setAnimationListener(listener);
        return movement;
    }
    private Animation getTranslateAnimation(boolean bIsFillEnable, Animation.AnimationListener listener,
            long delayMillis, float bx, float tx, float by, float ty) {
        return getTranslateAnimation(bIsFillEnable, listener, delayMillis, bx, tx, by, ty, 0L);
    }
    private Animation getAlphaAnimation(boolean bIsFillEnable, Animation.AnimationListener listener,
            long delayMillis, float fromAlpha, float toAlpha,
            long startOffset) {
        Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(delayMillis);
        if (bIsFillEnable) {
            alphaAnim.setFillEnabled(true);
            alphaAnim.setFillAfter(true);
        }
        alphaAnim.setStartOffset(startOffset);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setAnimationListener(listener);
        return alphaAnim;
    }
    private Animation getAlphaAnimation(boolean bIsFillEnable, Animation.AnimationListener listener,
            long delayMillis, float fromAlpha, float toAlpha) {
        return getAlphaAnimation(bIsFillEnable, listener, delayMillis, fromAlpha, toAlpha, 0L);
    }
    /**
     * Each name is looked up as a drawable in this package and scaled to the same size, so all
     * frames must exist under those names.
     */
    private AnimationDrawable getFrameAnimation(String[] iDrawablesID,
            int durationMills, boolean oneShot) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        Drawable drawable = null;
        int id = iDrawablesID.length;
        for (int i = 0; i < id; i++) {
            int res = mResources.getIdentifier(iDrawablesID[i], "drawable", getPackageName());
            drawable = new BitmapDrawable(getMemoryBitmap(res, mResources
                    .getDimensionPixelSize(R.dimen.layx98), mResources
                    .getDimensionPixelSize(R.dimen.layx92)));
            animationDrawable.addFrame(drawable, durationMills);
        }
        animationDrawable.setOneShot(oneShot);
        return animationDrawable;
    }
    private AnimationDrawable getSitdownFrameAnimation(String[] iDrawablesID) {
        // Each frame shows for 250 ms and the animation plays once, so six frames would take 1500
        // ms in total.
        return getFrameAnimation(iDrawablesID, 250, true);
    }
    private void setFirstSitdownTutorial(byte seatNo) {
        if (personInformation == null)
            return;
        // Shown at most once per screen and only below level 3; the flag is cleared before the
        // hint is posted so a second sit down does not queue it again.
        if (isFirstSitdown && personInformation.getLevel() < 3) {
            isFirstSitdown = false;
            View playerLayout =  getPlayerLayout(seatNo);
            final int x = playerLayout.getLeft();
            // The hint is placed 60 units above the seat so it points down at it.
            final int y = playerLayout.getTop()
                    - mResources.getDimensionPixelSize(R.dimen.layy60);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showHintWithImageView(TableView.this, 0,
                            R.drawable.tutorial_sitdown, x, y, false);
                }
            }, 3500);
        }
    }
    private void handleSitdown(ByteHashMap byObj) {
        dismissProgressDialog();
        // Key 8 holds the user id and key 1 the seat number; a user id of 0 means no one sat down.
        int userId = byObj.getInt((byte) 8);
        byte seatNo = byObj.getByte((byte) 1);
        if (userId == 0)
            return;
        if (personInformation == null)
            return;
        // 启动坐下动画。
        if (personInformation.getUserId() == userId) {
            // The buy in leaves the local player's game money as soon as the sit down is
            // confirmed.
            personInformation.setGameMoney(personInformation.getGameMoney()
                    - personInformation.getNowBuyIn());
            setViewVisible(standupBtn);
            // When the player's seat is not the middle seat the table is turned around, so chips,
            // banker mark and timers are drawn again for the new seat layout.
            if (seatNo != getMiddleNo()) {
                stopAllTimer();
                setChipValueShow();
                setBankerShow();
                // 刷新房间桌子上的定时器
                refreshTimer();
            }
            refreshAllPlayerInfo();
            showPlayerPhoto();
            // The frame animation is built once and reused for every later sit down.
            if (sitdowAnimation == null) {
                sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
                sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
                sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
            }
            setViewVisible(sitdownAnimIv);
            // A running one shot animation must be stopped first or start() would not replay it.
            if (sitdowAnimation.isRunning()) {
                sitdowAnimation.stop();
            }
            setViewVisible(sitDownAnimBg);
            sitdowAnimation.start();
            int count = sitdowAnimation.getNumberOfFrames();
            int total = 0;
            // The hide is timed to the sum of all frame durations, so it follows any change to the
            // frame count or length.
            for (int index = 0; index < count; index++) {
                total = total + sitdowAnimation.getDuration(index);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sitdowAnimation.isRunning()) {
                        sitdowAnimation.stop();
                    }
                    setViewInVisible(sitDownAnimBg);
                    setViewInVisible(sitdownAnimIv);
                }
            }, total);
            setFirstSitdownTutorial(seatNo);
        } else {
            if (hashPlayer != null) {
                TablePlayer playerInfo = hashPlayer.get(Byte.valueOf(seatNo));
                showPlayerPhoto(seatNo, playerInfo);
                updateOneSeat(seatNo);
            }
        }
        // In fast start the stand up button is shown even when the event is for another player.
        if (isFastStart) {
            setViewVisible(standupBtn);
        }
    }
    private void handleAutoSitdown(ByteHashMap byObj) {
        byte result = byObj.getByte((byte) 1);
        int iBankRoll = byObj.getInt((byte) 2);
        int iUserId = byObj.getInt((byte) 3);
        long lTotalMoney = byObj.getLong((byte) 4);
        // Only result 1 counts as success; on any other value nothing changes.
        if (result != 1)// 自动坐下失败
            return;
        if (personInformation == null
                || personInformation.getUserId() != iUserId)
            return;
        if (tableInfo == null)
            return;
        // Bankroll and total money come from the message and overwrite the table's copy for the
        // local player before the animation starts.
        TablePlayer pi = tableInfo.getPlayer(iUserId);
        if (pi == null)
            return;
        pi.setBankRoll(iBankRoll);
        pi.setTotalMoney(lTotalMoney);
        // 启动坐下动画。
        if (sitdowAnimation == null) {
            sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
            sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
            sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
        }
        setViewVisible(sitdownAnimIv);
        if (sitdowAnimation.isRunning()) {
            sitdowAnimation.stop();
        }
        setViewVisible(sitDownAnimBg);
        sitdowAnimation.start();
        int count = sitdowAnimation.getNumberOfFrames();
        int total = 0;
        for (int index = 0; index < count; index++) {
            total = total + sitdowAnimation.getDuration(index);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sitdowAnimation.isRunning()) {
                    sitdowAnimation.stop();
                }
                setViewInVisible(sitDownAnimBg);
                setViewInVisible(sitdownAnimIv);
            }
        }, total);
    }
    private void updateOneSeat(byte seatNo) {
        if (tableInfo == null) {
            return;
        }
        hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null)
            return;
        View vChip = getChipParentLayout(seatNo);
        View vPlayerFrame = getPlayerLayout(seatNo);
        ImageView vGift = getPlayerGiftLayout(seatNo);
        if (vChip == null || vPlayerFrame == null) {
            return;
        }
        // Every player frame must carry a PlayerHolder tag; the casts below fail otherwise.
        View playerLayout = ((PlayerHolder) vPlayerFrame.getTag()).playerLayout;
        View vSitDown = ((PlayerHolder) vPlayerFrame.getTag()).sitdown;
        if (playerLayout == null || vSitDown == null)
            return;

        ImageButton playerPhoto = ((PlayerHolder) vPlayerFrame.getTag()).photo;
        TextView vNickName = ((PlayerHolder) vPlayerFrame.getTag()).nickName;
        TextView vUserChip = ((PlayerHolder) vPlayerFrame.getTag()).chip;
        ImageView smallPokerleft = getSmallPokerLeftLayout(seatNo);
        ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);
        TablePlayer playerInfo = hashPlayer.get(Byte.valueOf(seatNo));
        // An empty seat shows the sit down button only to a viewer who is not seated, and tags it
        // with the seat number as text for the click listener.
        if (playerInfo == null) {
            playerLayout.setVisibility(View.INVISIBLE);
            setViewInVisible(vGift);
            if (personInformation == null
                    || personInformation.getSitdown() == true) {
                vSitDown.setVisibility(View.INVISIBLE);
            } else {
                vSitDown.setVisibility(View.VISIBLE);
            }
            vSitDown.setTag("" + seatNo);
            vSitDown.setOnClickListener(m_lOnSitDownClickListener);
            setPokerDismiss(seatNo, true);
            vChip.setVisibility(View.INVISIBLE);
            setSmallPokerDismiss(seatNo);
            return;
        }
        if (playerPhoto == null || vNickName == null || vUserChip == null
                || vChip == null) {
            return;
        }
        if (playerLayout.getVisibility() != View.VISIBLE) {
            playerLayout.setVisibility(View.VISIBLE);
        }
        if (vSitDown.getVisibility() == View.VISIBLE) {
            vSitDown.setVisibility(View.INVISIBLE);
        }
        setViewVisible(vGift);
        setPokerDismiss(seatNo, true);
        vChip.setVisibility(View.INVISIBLE);
        /** 设置小牌显示 */
        setSmallPokerVisible(seatNo);
        String name = playerInfo.getUserName();
        if (name == null || name.length() == 0) {
            name = "";
        }
        int iBankRoll = playerInfo.getBankRoll();
        byte playerState = playerInfo.getStatus();
        // Status 104 keeps the user's name; any other status with a known text shows that text in
        // place of the name.
        if (playerState != 104) {
            int stateRes = CommonResources.getInstance()
                    .getPlayerStatusResId(playerState);
            if (stateRes != 0) {
                name = getString(stateRes);
            }
        }
        vUserChip.setText(CommonResources.getInstance().setUnit(iBankRoll));
        vNickName.setText(name);
        
        // Status 4 counts a fold for the local player and dims the seat to half alpha, 127 of 255.
        if (playerState == 4) {
            if (personInformation != null
                    && personInformation.getSeatNo() == seatNo) {
                // This count goes up on every redraw of this seat while it stays in status 4, not
                // once per hand.
                personInformation.setDiscard(personInformation.getDiscard() + 1);
            }
            smallPokerleft.getBackground().setAlpha(127);
            smallPokerRight.getBackground().setAlpha(127);
            playerLayout.getBackground().setAlpha(127);
            playerPhoto.getDrawable().setAlpha(127);
            vUserChip
                    .setTextColor
                        (mResources.getColor(R.color.table_portrait_chip_transparent_color));
            vNickName
                    .setTextColor
                        (mResources.getColor(R.color.table_white_transparent_color));
        } else if (playerState == 0) {
            if (personInformation != null
                    && personInformation.getSeatNo() == seatNo) {
                CommonTools.showHintShort(this,
                        getString(R.string.status_wait_next));
            }
            setViewInVisible(smallPokerleft);
            setViewInVisible(smallPokerRight);
            playerLayout.getBackground().setAlpha(127);
            playerPhoto.getDrawable().setAlpha(127);
            vUserChip
                    .setTextColor
                (mResources.getColor(R.color.table_portrait_chip_transparent_color));
            vNickName
                    .setTextColor
                        (mResources.getColor(R.color.table_white_transparent_color));
        } else if (playerState == 5) {
            if (personInformation != null) {
                personInformation.getSeatNo();
            }
        }
        // The player object rides on the photo and gift views so their click listeners know whom
        // was tapped.
        playerPhoto.setTag(playerInfo);
        playerPhoto.setOnClickListener(mPlayerInfoClickListener);
        vGift.setTag(playerInfo);
        vGift.setOnClickListener(mGiftListener);
        setViewInVisible(sendChipIv);
        setCollectChipAnimImageInvisible();
    }
    private void setChipValueShow() {
        if (tableInfo == null) {
            return;
        }
        hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null || hashPlayer.size() == 0) {
            return;
        }
        Set<Byte> seatKeySet = hashPlayer.keySet();
        if (seatKeySet == null || seatKeySet.size() == 0) {
            return;
        }
        for (byte seatNo : seatKeySet) {
            View vChip = getChipParentLayout(seatNo);
            TablePlayer playerInfo = hashPlayer.get(seatNo);
            if (vChip != null) {
                // A seat's chip stack shows only while its chip in value is not zero.
                if (playerInfo.getTotalChipInValue() != 0) {
                    setViewVisible(vChip);
                } else {
                    setViewInVisible(vChip);
                }
            }
        }
    }
    private void stopAllTimer() {
        // Seat numbers run from 0 to s_tablePlayers minus one; each timer's thread is stopped and
        // the timer hidden.
        for (byte i = 0; i < s_tablePlayers; i++) {
            RectProgressView rpv = getTimerRes(i);
            if (rpv != null) {
                rpv.stopThread();
                rpv.setVisibility(View.INVISIBLE);
            }
        }
    }
    private void handlerOnlineReward(ByteHashMap byteHashMap) {
        // The online reward button is disabled and greyed once the reward has been paid.
        onlineBtn.setOnClickListener(null);
        onlineBtn
                        .setBackgroundResource
                            (R.drawable.table_online_gray);
        setStopOnlineRotate();
        // Key 2 holds the reward amount shown in the animation and key 3 the new game money, which
        // replaces the stored amount.
        onlineAddChipsAnim(String.valueOf(byteHashMap.getShort((byte) 2)));
        long lMoney = byteHashMap.getLong((byte) 3);
        if (personInformation != null) {
            personInformation.setGameMoney(lMoney);
        }
    }
	
	
	/** 
     * 在线玩家领取筹码的动画
     * @param strNum 
     */
    private void onlineAddChipsAnim(final String strNum)
    {
        final float finishY = mResources.getDimension(R.dimen.layx20);
        final TextView addChipsTv = new TextView(this);
        addChipsTv.setLayoutParams(new ViewGroup.LayoutParams((int) mResources.getDimension(R.dimen.layx40), ViewGroup.LayoutParams.WRAP_CONTENT));
        addChipsTv.setTypeface(Typeface.SANS_SERIF);
        addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, finishY);
        addChipsTv.setTextColor(mResources.getColor(R.color.online_addchip_text_color));
        addChipsTv.setGravity(Gravity.CENTER);
        addChipsTv.setText("+ " + strNum);
        mainLayout.addView(addChipsTv);
        
        // The reward text starts from the container three levels above the online button and rises
        // by finishY over one second.
        View onlineLayout = (View) onlineBtn.getParent().getParent().getParent();
        
        AnimationSet animationSet =  new AnimationSet(false);

        // Moves from finishY below the container top to finishY above it, with no horizontal
        // movement.
        Animation translate = getTranslateAnimation(true, null, 1000, onlineLayout.getLeft(), onlineLayout.getLeft(), onlineLayout.getTop() + finishY, onlineLayout.getTop() - finishY); 
        animationSet.addAnimation(translate);
       
        Animation fade = getAlphaAnimation(true, null, 1000, 1f, 0.5f);
        animationSet.addAnimation(fade);

        addChipsTv.startAnimation(animationSet);
        // Removed after the same 1000 ms the animations last, so the view does not stay on the
        // layout.
        handler.postDelayed(new Runnable() {
            
            @Override
            public void run()
            {
                mainLayout.removeView(addChipsTv);
            }
        }, 1000);
        
        CommonTools.showHintShort(this, getString(R.string.online_reward, strNum));
    }
	
	/**
	 * 在线领取筹码时计时
	 * 
	 * @param packet
	 */
	private void handlerOnlineTime(ByteHashMap packet) {

		// Championship rooms have no online reward countdown.
		if(isChampionshipRoom())
			return;
			
		if(onlineTimer == null){
			onlineTimer = new Timer();
		}
		
		// Only one task is ever scheduled; repeated packets while counting leave the running
		// countdown alone.
		if(onlineTask == null){
			onlineTask = new TimerTask() {

				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run()
						{
							// At zero the timer and task are cancelled and nulled so the next
							// online-time packet can create fresh ones. Runs on the UI thread, so
							// these fields are touched only there.
							if(onlineTime <= 0 && onlineTimer != null)
							{
									onlineTimer.cancel();
									onlineTimer = null;
									onlineTask.cancel();
									onlineTask = null;
									onlineBtn.setBackgroundResource(R.drawable.table_online_one);
									onlineBtn.setOnClickListener(onButtonClick);
									setStartOnlineRotate();
								
							}
							if(onlineTime >= 0 && onlineTv != null){
								// Post-decrement: the value shown is the one before this tick, so
								// 0 is still displayed once before the counter goes to -1.
								String strTime = changeSecondToTimeFormat(onlineTime--);
								onlineTv.setText(strTime);
								onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
								setStopOnlineRotate();
							}
							// Repeats the ready state on the tick that reaches zero, before the
							// cancel branch runs on the next tick.
							if(onlineTime <= 0){
								onlineBtn.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
						
					
					
				}
			};
			// First tick after one second, then every second.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
	}
	


	/**
	 * 开始转动
	 */
	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}

	/**
	 * 停止转动
	 */
	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}

	/**
	 * 时间格式
	 * 
	 * @param time
	 * @return
	 */
	private String changeSecondToTimeFormat(short time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		// Formats a duration rather than a clock time, so UTC keeps the local offset out. Example:
		// 3725 seconds gives "01:02:05"; it wraps after 24 hours.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// Widened to int before multiplying so the millisecond value cannot overflow short.
		return sdf.format((int)time * 1000);
	}

	
	//////////////////////////////////////////////////////////////////////////

	/**
	 * 重连成功，返回大厅
	 */
	public void onReloginSuccess() {
		finishTableBackToHall();
	}

	/**
	 * 关闭当前桌子并以相同的房间信息重新打开
	 */
	private synchronized void updateUI() {
		// Finishes first, then restarts this activity with the same room data; FastStart is forced
		// off.
		finish();
		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", (byte) s_tablePlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);
		intent.setClass(this, TableView.class);
		startActivity(intent);
	}

	/**
	 * 自动买入
	 * 
	 * @param seatNo
	 */
	private void autoBuyin(byte seatNo) {
				
		if(tableInfo == null || personInformation == null){
			return;
		}
		// The seat must be set before sitdown, which reads it back from personInformation.
		personInformation.setSeatNo(seatNo);
		
		long personGameMoney = personInformation.getGameMoney(); // 身上的钱
		long minBuyin = tableInfo.getMinBuyin();
		long maxBuyin = tableInfo.getMaxBuyin();

		// 滑动条用到的参数
		nSeekLength = maxBuyin - minBuyin;
		// Buys in half of the maximum when the player holds at least that much, otherwise the
		// minimum. Example: max 2000, min 400, money 1500 gives 1000; money 900 gives 400. The
		// long-to-int casts truncate values above Integer.MAX_VALUE.
		int nBuyin = personGameMoney >= maxBuyin / 2 ? ((int) maxBuyin) / 2 : ((int) minBuyin);// 一半最大买入
		mBuyinMoney = nBuyin;

		if(personInformation != null){
			personInformation.setNowBuyIn(nBuyin);
			// The server receives the auto-buyin flag as a byte, 1 or 0.
			byte isAutoBuyin = bAutoBuyin ? (byte) 1 : (byte) 0;
			Game.getSocketService().sitdown(personInformation.getSeatNo(), nBuyin, isAutoBuyin); // 自动买入
		}
	}

	/**
	 * 弹出一个用户并且更新玩家信息
	 * 
	 * @param bHashMap
	 */
	@SuppressWarnings("unchecked")
	protected void popPlayer(ByteHashMap bHashMap) {
		// Key 5 of the packet holds the list of popped players; in each entry key 2 is the seat, 3
		// the buy-in state, 4 the user id and 5 the remaining money.
		ArrayList<ByteHashMap> arrayList = (ArrayList<ByteHashMap>) bHashMap
				.get((byte) 5);
		if (arrayList == null || arrayList.size() <= 0) {
			return;
		}
		// With no local player the id is 0, so every entry takes the other-seat branch.
		int userId = personInformation == null ? 0 : personInformation.getUserId();
		for (ByteHashMap byteHashMap : arrayList) {
			byte seatNo = byteHashMap.getByte((byte) 2);
			int popPlayerUserId = byteHashMap
					.getInt((byte) 4);
			long gameMoney = byteHashMap
					.getLong((byte) 5);
			byte nBuyin = byteHashMap.getByte((byte) 3);
			
			if (userId == popPlayerUserId) { // 自己弹出了
				// 把站起来按钮隐藏掉
				setViewInVisible(standupBtn);
				
				isFastStart = false; // 没筹码了就不是加速一下一局就结束了
				setChoiceButtonNotEnable(); // 取消所有按钮
				getMiddleNo();
				personInformation.setSitdown(false);
				personInformation.setSeatNo((byte) -1);
				personInformation.setGameMoney(gameMoney); // 剩下的筹码
				setInVisibleFoldafterStandup((byte) 5, false); // 清空自己数据

				// State 2 asks for the bankrupt subsidy, 1 reopens the buy-in dialog for the same
				// seat; other values only reset the seat.
				if (nBuyin == 2) { // 破产或者数据于最大买入
					bankruptGetHelp();
				} else if (nBuyin == 1) { // 筹码不足弹出买入框
					showBuyinDlg(seatNo);
				}
				refreshAllPlayerInfo();
				dismissSlot();
			} else {
				updateOneSeat(seatNo);
			}

			// Cards and fold marks are cleared for every popped seat, ours or not.
			setPokerDismiss(seatNo, true);
			setPlayerFoldVisible(seatNo, false);
		}
		setAllPlayersFoldInvisible();
	}

	/**
	 * 处理主动破产补助检测的返回
	 * 
	 * @param packet
	 */
	private void handlerBankruptCheck(ByteHashMap packet) {
		byte bFreeNum = packet.getByte((byte) 1);
		byte bCurentNum = packet.getByte((byte) 2);
		// A subsidy is available only while the used count is below the free count; the recharge
		// screen opens as well.
		if (bCurentNum < bFreeNum) { // 可以补助
			bankruptGetHelp();
			CommonTools.showHintLong(TableView.this	,R.string.bankrupt_gethelp_money_before_data);
			startActivity(new Intent(TableView.this,RechargeActivity.class));
		}
	}
	
	/**
	 * 关闭破产补助提示框
	 */
	private void dismissBankruptDlg(){
		// The reference is cleared only when the dialog was showing; a hidden dialog keeps its
		// reference.
		if(bankruptGetHelpDlg != null && bankruptGetHelpDlg.isShowing()){
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}

	/**
	 * 破产补助
	 */
	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}
	
	/**
	 * 补充筹码
	 */
	private void bankruptRechange(){
		CommonTools.startActivity(this, RechargeActivity.class);
	}
	
	/**
	 * 开局筹码饼模拟
	 */
	private void handlerEdge() {
		keepBet = "";
		setCollectionChip(250);
	}

	/**
	 * 游戏结束
	 */
	public void handlerGameEnd() {
		stopAllTimer();
		if(tableInfo == null)
			return;
		tableInfo.setActionInfo(null);

		refreshButtonPanel();

		oneGameEnd();
	}

	/**
	 * 一局游戏结束
	 */
	protected void oneGameEnd() {
		// Drops any pending chip-sending runnable so it cannot run after the table has been reset.
		handler.removeCallbacks(mRunnableSendChip);
		keepBet = "";
		setallPotINVisible();
		setAllUsersmallPokerDismiss();
		setAllUserPokerDismiss();
		setOurselfPokersInvisible();
		setPokerStyleInVisible();
		resetOpenCardBG();
		showOpenPoker(null);
		gameEndInsibleAnim();
		resetPlayerTransparency();
		resetWinnerPlayerBg();
		setChoiceButtonNotEnable();
		// oneGameEnd can be reached with a null tableInfo; the view resets above run regardless.
		if (tableInfo != null) {
			tableInfo.resetToBegin();
		}
		userPokerOneIv.setBackgroundDrawable(null);
		userPokerTwoIv.setBackgroundDrawable(null);
		setUserPokerHignLight();
	}

	/**
	 * Expects a layout with a PlayerHolder tag for every seat below s_tablePlayers; no null check
	 * is made.
	 */
	private void resetWinnerPlayerBg() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View playerView = getPlayerLayout(i);
			((PlayerHolder) playerView.getTag()).playerLayout
					.getBackground().setAlpha(255);
			((PlayerHolder) playerView.getTag()).timer
					.setBackgroundResource(0);
		}
	}

	/**
	 * 设置不可选
	 */
	private void setChoiceButtonNotEnable() {
		tableChoiceOneBtn.setOnClickListener(null);
		// Alpha 127 is about half transparent to show the buttons as disabled; listeners are
		// removed so they cannot be pressed.
		tableChoiceOneBtn.getBackground().setAlpha(127);
		tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		
		tableChoiceTwoBtn.setOnClickListener(null);
		tableChoiceTwoBtn.getBackground().setAlpha(127);
		tableChoiceTwoBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		
		tableChoiceThreeBtn.setOnClickListener(null);
		tableChoiceThreeBtn.getBackground().setAlpha(127);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
	}
	
	private void resetChoiceButtonEnable() {
		tableChoiceOneBtn.getBackground().setAlpha(255);
		tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		tableChoiceTwoBtn.getBackground().setAlpha(255);
		tableChoiceTwoBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
		// The third button gets its selector back before alpha is restored, so the new drawable is
		// the one made opaque.
		tableChoiceThreeBtn.setBackgroundResource(R.drawable.table_choice_btn_bg_selector);
		tableChoiceThreeBtn.getBackground().setAlpha(255);
		tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
	}

	/**
	 * 重置玩家透明度
	 */
	@SuppressWarnings("unchecked")
	private void resetPlayerTransparency() {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		// Walks a clone so changes to the player map during the loop do not break iteration.
		HashMap<Byte, TablePlayer> mHashPlayer = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();
		Collection<TablePlayer> callection = mHashPlayer.values();
		if (callection == null) {
			return;
		}

		for (TablePlayer tablePlayer : callection) {
			resetFoldPlayer(tablePlayer.getSeatNo());
		}
	}

	/**
	 * 透明度恢复
	 * 
	 * @param seatNo
	 */
	private void resetFoldPlayer(byte seatNo) { // 盖牌时
		View playerView = getPlayerLayout(seatNo);
		if (playerView == null)
			return;
		ImageButton photo = ((PlayerHolder) playerView.getTag()).photo;
		TextView nickName = ((PlayerHolder) playerView.getTag()).nickName;
		TextView chip = ((PlayerHolder) playerView.getTag()).chip;
		View playerLayout = ((PlayerHolder) playerView.getTag()).playerLayout;

		photo.getDrawable().setAlpha(255);
		playerLayout.getBackground().setAlpha(255);
		
		chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_color));
		nickName.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));

		ImageView mSmallPokerLeftLayout = getSmallPokerLeftLayout(seatNo);
		ImageView mSmallPokerRightLayout = getSmallPokerRightLayout(seatNo);

		mSmallPokerLeftLayout.getBackground().setAlpha(255);
		mSmallPokerRightLayout.getBackground().setAlpha(255);
	}

	private void resetOpenCardBG() {
		
		resetAllplayerPokersCover();
		// The board has five card slots, indices 0 to 4.
		for (int i = 0; i < 5; i++) {
			ImageView openPokerView = getOpenPokerSeat(i);
			openPokerView.setImageDrawable(null);
		}
	}

	/**
	 * 重置所有玩家牌的背面
	 */
	private void resetAllplayerPokersCover() {
		
		for (int i = 0; i < s_tablePlayers; i++) {
			byte seatNo = (byte) i;
			ImageView userPokerOne = getPlayerPoker1(seatNo, true);
			ImageView userPokerTwo = getPlayerPoker1(seatNo, false);
			// Seats with no card views are skipped.
			if(userPokerOne == null || userPokerTwo == null){
				continue;
			}
			userPokerOne.setImageDrawable(null);
			userPokerTwo.setImageDrawable(null);
		}
	}
	
	/**
	 * 设置所有玩家牌的背面
	 */
	private void setAllplayerPokersCover() {
		
		for (int i = 0; i < s_tablePlayers; i++) {
			byte seatNo = (byte) i;
			ImageView userPokerOne = getPlayerPoker1(seatNo, true);
			ImageView userPokerTwo = getPlayerPoker1(seatNo, false);
			setViewImage(userPokerOne, R.drawable.poker_cover, (int) mResources.getDimensionPixelSize(R.dimen.layx55), (int) mResources.getDimensionPixelSize(R.dimen.layy74));
			setViewImage(userPokerTwo, R.drawable.poker_cover, (int) mResources.getDimensionPixelSize(R.dimen.layx55), (int) mResources.getDimensionPixelSize(R.dimen.layy74));
		}
	}


	/**
	 * 翻牌早退处理
	 */
	@SuppressWarnings("unchecked")
	private void handlerFastEnd() {
		if(tableInfo == null){
			return;
		}
		TableFastWinOpenPokerInfo tableFastWinOpenPokerInfo = tableInfo.getFastWinOpenPoker();
		ArrayList<Byte> openPoker = tableInfo.getOpenPoker();
		if(tableFastWinOpenPokerInfo == null){
			return;
		}
		
		if(openPoker == null){
			openPoker = new ArrayList<Byte>();
		} 
		
		final ArrayList<Byte> listEndPoker = (ArrayList<Byte>) tableFastWinOpenPokerInfo.getListPokers();
		int size = openPoker.size();
		
		// Deals only the flop cards still missing (indices size..2). Each pass also posts turn and
		// river after 700 ms, so with size 0 the turn and river animations run three times;
		// listEndPoker must hold at least five cards or get(3)/get(4) throws.
		for (int i = size; i < 3; i++) {
			setOpenPokerAnim(i, CommonResources.getInstance().getPokerResId(listEndPoker.get(i)));
			handler.postDelayed(new Runnable() {
				public void run() {
					int pokerResId3 = CommonResources.getInstance().getPokerResId(listEndPoker.get(3));
					setOpenPokerAnim(3, pokerResId3);
					handler.postDelayed(new Runnable() {
						public void run() {
							int pokerResId4 = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
							setOpenPokerAnim(4, pokerResId4);
						}
					}, 700);
				}
			}, 700);
		}
		// Flop already shown: deal the turn now and the river 700 ms later. With size 4 only the
		// river is dealt; with 5 or more nothing is animated.
		if (size == 3) {
			setOpenPokerAnim(3, CommonResources.getInstance().getPokerResId(listEndPoker.get(3))); 
			handler.postDelayed(new Runnable() {
				public void run() {
					int pokerResId4 = CommonResources.getInstance().getPokerResId(listEndPoker.get(4));
					setOpenPokerAnim(4, pokerResId4);
				}
			}, 700);
		} else if (size == 4) {
			setOpenPokerAnim(4, CommonResources.getInstance().getPokerResId(listEndPoker.get(4)));
		}
		// Stores the full board only after the animations are queued, so the loop above is driven
		// by the board size from before this early end.
		tableInfo.setOpenPoker(listEndPoker);
		addPokerStyle();
	}

	/**
	 * 最后一个玩家胜利游戏强制结束
	 */
	private void handlerGameNOEndWin() {
		stopAllTimer();
		if(tableInfo == null){
			return;
		}
		tableInfo.setActionInfo(null);
		refreshButtonPanel();
		// Chips are gathered with a delay of 1250 versus 250 at a normal deal; the award animation
		// starts 2000 ms later, after the collection.
		setCollectionChip(1250);
		
		final TableUnEndPotInfo unEndPotINfo = tableInfo.getUnEndPotInfo(); 
		// Without pot info no award animation is shown, though the chip collection has already
		// started.
		if(unEndPotINfo == null)
			return;
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				setGameNoEndAwardAnim(unEndPotINfo);
			}
		}, 2000);
	}
	
	/**
	 * 游戏未达到摊牌后的结果显示
	 * @param unEndInfo 结算结果
	 */
	private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo){
		
		byte seatNo = unEndInfo.getWinnerSeatNo();//获赢用户的座位号
		
		final View playerView = getPlayerLayout(seatNo);//获得赢用户所在的layout
		final ArrayList<Long> potMoney = unEndInfo.getPotMoney();//各个彩池赢取的筹码
		// Without pot amounts there is nothing to animate, so the win/lose count and the
		// show-cards button are also left unchanged.
		if(potMoney == null || potMoney.size() == 0){
			return;
		}
		// Counts a win only when the local user is seated in the winning seat; any other case,
		// including not seated, counts a loss.
		if(personInformation != null
				&& personInformation.getSitdown()
				&& personInformation.getSeatNo() == seatNo ){
			final Toast finalToast = CommonTools.showHintWithView(this,R.layout.tableview_winner_toast, 0, 0);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (finalToast != null) {
						finalToast.cancel();
					}
				}
			}, 1000);
			personInformation.setWin(personInformation.getWin()+1);
		}else{
			personInformation.setLose(personInformation.getLose()+1);
		}
		
		setViewVisible(mPotParent);
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Pots play from the last index down to 0, one every 3000 ms: with three pots,
				// index 2 starts at 0 ms, index 1 at 3000 ms and index 0 at 6000 ms, all counted
				// from the 1500 ms outer delay.
				int size = potMoney.size()-1;
				long timeLag =0l;
				for(int i = size ; i >= 0 ; i--){
					timeLag = (size - i) * 3000;//定义每个筹码出现的间隔时间
					final long perPomey = potMoney.get(i);
					
					// The inner runnable runs later, so it needs its own final copy of the index
					// rather than the loop variable.
					final int potIndex = i;	//防止i递减，对后面产生影响，采用机制
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							final ImageView timeView = ((PlayerHolder)playerView.getTag()).winner;
							// One frame animation is shared by every winner view; it is stopped
							// before each restart so a running cycle starts over on the new view.
							if(anim == null){
								anim = getSitdownFrameAnimation(winDrawableName);
							}
							setViewVisible(timeView);
							timeView.setBackgroundDrawable(anim);
							if(anim.isRunning()){anim.stop();}
							anim.start();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if(anim.isRunning()){ anim.stop(); }
									setViewInVisible(timeView);
								}
							}, 3000);//3000是动画时间

							// Pot 0 plays last, so the pot parent is hidden once it starts;
							// earlier pots keep it visible for the pots still to come.
							if(potIndex == 0){
								setViewInVisible(mPotParent);
							}else{
								setViewVisible(mPotParent);
							}
							//注意：posIndex  是第i个方特
							sendChipAnimation(seatNo, (byte)potIndex, perPomey, 0, 1, false);
						}
					}, timeLag);
				}
				
				// After the loop, timeLag holds the delay of the last pot, so experience is added
				// 3000 ms after the last pot animation starts.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						//无须摊牌的 加经验
						List<TableUnEndPlayerInfo> playerList = unEndInfo.getLstUnEndPlayerInfo();//无须摊牌玩家的信息
						
						for(TableUnEndPlayerInfo info : playerList){
							final byte getmAddExp = info.getmAddExp();
							byte getmSeatId = info.getmSeatId();
							if (getmAddExp != 0) {// 是否有加经验
								setAddExp(getmSeatId, getmAddExp);
							}
						}
					}
				}, timeLag + 3000);// 最后一个彩池动画之后3秒
				
			}
		}, 1500);
		
		//获赢用户是玩家本人，则显示“展示底牌” 
		if(personInformation.getUserId() == unEndInfo.getWinnerId()){
			
			tableChoiceBtnLinear.setVisibility(View.VISIBLE);
			tableChoiceCbLinear.setVisibility(View.INVISIBLE);

			tableChoiceOneBtn.getBackground().setAlpha(255);
			tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));
			tableChoiceOneBtn.setText(getString(R.string.status_show_cards));
			tableChoiceOneBtn.setOnClickListener(mClickListenerShowCard);//如果点击展示底牌
		}
		
	}
	
	
	/** 摊牌阶段的比牌动画 */
	private void handleShowHandCard(){
		
		stopAllTimer();//停止计时
		
		if(tableInfo == null){return;}
		
		tableInfo.setActionInfo(null);
		
		refreshButtonPanel();//将底下部分状态更新。
		
		// Chips are gathered into the pots first; cards are revealed 2000 ms later, after that
		// collection has time to finish.
		setCollectionChip(1250);
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				//底池或边池 动画结束后，展示用户底牌
				openHandlerCard();
			}
		}, 2000);
	}
	
	//玩家摊牌
	private void openHandlerCard(){
		
		if(tableInfo == null){return;}
		
		// Stays 0 when there is no personal information, so no player is treated as the local
		// user.
		int userId = 0;	//玩家ＩＤ
		
		if(personInformation != null){ userId = personInformation.getUserId(); }
		
		final ArrayList<TableEndPot> lstEndPot = tableInfo.getEndPot();//底池和边池信息
		final ArrayList<TableEndWinUser> lstEndPotPlayers = tableInfo.getShowCardPlayers();//所有摊牌赢得玩家的手牌牌结果
		if(lstEndPot == null || lstEndPotPlayers == null){return ;}

		
		int showCardPlayerNum = lstEndPotPlayers.size();
		// 摊牌的其他玩家底牌显示
		for (int i = 0; i < showCardPlayerNum; i++) {
			TableEndWinUser endWinUser = lstEndPotPlayers.get(i);
			byte secId = endWinUser.getSeatNo();
			byte poker1 = endWinUser.getUserPoker1();
			byte poker2 = endWinUser.getUserPoker2();
			
			// The local user's own hand is never redrawn here.
			if(userId == endWinUser.getPlayerId()) continue; //除去玩家
			TablePlayer player = tableInfo.getPlayer(secId);
			if(player!=null){
				// Players with status 4 or 0 are skipped and get no cards shown.
				if(player.getStatus() == 4 
						|| player.getStatus() == 0){
					continue;
				}
			}
			
			final ImageView handlerPoker1 =getPlayerPoker1(secId,true);
			final ImageView handlerPoker2 =getPlayerPoker1(secId,false);
			// A missing card view ends the whole method, so no pot animations are scheduled
			// either.
			if(handlerPoker1==null ||handlerPoker2==null )return;
			
			//只为筹码为0的玩家设置底牌
			if(player==null||player.getBankRoll()!=0 ){
				continue;
			}
			
			setSmallPokerdismiss(secId);
			setViewVisible(handlerPoker1);
			setViewVisible(handlerPoker2);
			setViewBg1(handlerPoker1, CommonResources.getInstance().getPokerResId(poker1),
					getResources().getDimensionPixelSize(R.dimen.layx56),
					getResources().getDimensionPixelSize(R.dimen.layy84));
			setViewBg1(handlerPoker2, CommonResources.getInstance()
					.getPokerResId(poker2), getResources().getDimensionPixelSize(R.dimen.layx56),getResources().getDimensionPixelSize(R.dimen.layy84));
		}
		
		
		int size = lstEndPot.size();//边池数量
		long index =0;
		long timeLag =0l;
		boolean playerwined = false;///玩家是否已赢过彩池
		for(int i = size-1 ; i >= 0 ; i--){//从最后一个彩池开始
			TableEndPot endPot = lstEndPot.get(i);
			
			ArrayList<TableEndWinUser> endWinPlayerList = endPot.getLstEndWinUser();//当前赢家玩家是谁
			
			long winCurrentMoney = endPot.getPotMoney();//获取锁池总金额
			int winPlayerSize =endWinPlayerList != null?endWinPlayerList.size():0;//底池玩家数量
			// Integer division splits the pot evenly and drops the remainder: a 1001 pot with 2
			// winners sends 500 to each.
			long perWinCurrentMoney = (winPlayerSize == 0? 0 : (winCurrentMoney / winPlayerSize));//分到每个人的金额
			
			
			
			index=size-1-i;// 由于i 是递减的 所以只要改变index的值就可以将长池和底池分开
			// The first pot starts at 1500 ms and each later one 3000 ms after it: three pots
			// start at 1500, 4500 and 7500 ms.
			timeLag = index * 3000 + 1500; //每个彩池间隔3秒，首个延迟1.5秒
			
			
			for(int x = 0 ; x < winPlayerSize; x++){
				
				final TableEndWinUser endWinUser = endWinPlayerList.get(x);//赢得玩家

				final byte secId = endWinUser.getSeatNo();//座位号
				final byte poker1 = endWinUser.getUserPoker1();//底牌1
				final byte poker2 = endWinUser.getUserPoker2();//底牌2
				
				final byte pokerType = endWinUser.getPokerType();//最佳的牌型
				
				final String currentMoney = endWinUser.getCurrentMoney()+"";//获取当前玩家的总金额
				final byte[] pokerFull ={endWinUser.getPoker1(),endWinUser.getPoker2(),endWinUser.getPoker3(),endWinUser.getPoker4(),endWinUser.getPoker5()};
				
				final int resid = CommonResources.getInstance().getWinnerPokerType(pokerType);
				final View playerView = getPlayerLayout(secId);
				final int  playerId = endWinUser.getPlayerId();
				//显示牌型和赢家动画
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						//赢取字样显示
						((PlayerHolder)playerView.getTag()).nickName.setText(getString(resid));
						
						final ImageView timeView = ((PlayerHolder)playerView.getTag()).winner;
						if(anim == null){
							anim = getSitdownFrameAnimation(winDrawableName);
						}
						setViewVisible(timeView);
						timeView.setBackgroundDrawable(anim);
						if(anim.isRunning()){anim.stop();}
						anim.start();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(anim.isRunning()){ anim.stop(); }
								setViewInVisible(timeView);
							}
						}, 3000);//3000是动画时间
					}
				}, timeLag);
				
				//设置自己赢得字样提示，只提示一次
				if( userId == playerId && !playerwined ){
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							int paddingLeft = mResources.getDimensionPixelSize(R.dimen.layx10);
							int paddingTop = mResources.getDimensionPixelSize(R.dimen.layy30);
							CommonTools.showHintWithCoord(TableView.this, mResources.getColor(R.color.hall_usercontrol_color), 
									paddingLeft, 
									R.drawable.hall_progress_bg, 
									resid, 
									playerView.getLeft(), 
									playerView.getTop()-paddingTop);
						}
					}, 1500);
					// The winner toast is dismissed after 1000 ms.
					final Toast finalToast = CommonTools.showHintWithView(this,R.layout.tableview_winner_toast, 0, 0);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (finalToast != null) {
								finalToast.cancel();
							}
						}
					}, 1000);
					playerwined=true;
				}
				if(userId != playerId){ //除去玩家
					final ImageView handlerPoker1 =getPlayerPoker1(secId,true);
					final ImageView handlerPoker2 =getPlayerPoker1(secId,false);
					// As above, a missing card view stops the method before later winners and pots
					// are scheduled.
					if(handlerPoker1==null ||handlerPoker2==null )return;
					
					setSmallPokerdismiss(secId);
					setViewVisible(handlerPoker1);
					setViewVisible(handlerPoker2);
					setViewBg1(handlerPoker1, CommonResources.getInstance().getPokerResId(poker1),getResources().getDimensionPixelSize(R.dimen.layx56),getResources().getDimensionPixelSize(R.dimen.layy84));
					setViewBg1(handlerPoker2, CommonResources.getInstance()
							.getPokerResId(poker2), getResources().getDimensionPixelSize(R.dimen.layx56),getResources().getDimensionPixelSize(R.dimen.layy84));
					setUserPokerDime();
				}
				
				// The field keeps only the last runnable built; every one is still posted, each at
				// its pot's delay.
				mRunnableSendChip = new SendChipRunnable(secId, (byte)i,
						perWinCurrentMoney, currentMoney,
						pokerFull, poker1, poker2, x, winPlayerSize);
				
				handler.postDelayed(mRunnableSendChip, timeLag);
			}
			// This is looked up by user id and sits inside the pot loop, so a win or loss is added
			// once per pot, not once per hand.
			TablePlayer player = tableInfo.getPlayer( userId );
			if(player != null && personInformation.getSitdown()){
				// A seated player with status 0 gets no win or loss recorded.
				if( player.getStatus() != 0 ){
					if(playerwined){
						personInformation.setWin(personInformation.getWin()+1);
					}else{
						personInformation.setLose(personInformation.getLose()+1);
					}
				}
			}
		}
		
		
		
		// timeLag holds the delay of the pot at index 0, the last one played, so experience is
		// added 3000 ms after that pot's animation starts.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//摊牌的 加经验
				
				for(TableEndWinUser endWinUser : lstEndPotPlayers){
					final byte  currentSeatNo = endWinUser.getSeatNo();//摊牌的手牌 座位号
					final byte  addExp = endWinUser.getAddExpCard();//获得加经验
					if (addExp != 0) {// 是否有加经验
						setAddExp(currentSeatNo, addExp);
					}
				}
			}
		}, timeLag + 3000);// 最后一个彩池动画之后3秒
		
	}
	
	/**
	 * 将玩家赢得的筹码发送给玩家
	 */
	private void sendChipAnimation(final byte seatNo, byte potNo, final long money, int num, int potTotal, boolean isCustomEndPot) {
		if (potTotal == 0) return;
		
		long pot0 = 0; // 前一个底池之和
		long pot1 = 0; // 当前底池之和

		byte chipMaxNum = 9; // 最多九个发放筹码动画
		// Integer division splits the nine slots among the pots being paid; for example potTotal 2
		// gives 4 slots each and potTotal 4 gives 2. When potTotal is above 9, speedNum is 0, so
		// endPot falls below startPot and no chip flies.
		byte speedNum = (byte)(chipMaxNum / potTotal);  // 每个玩家可用的筹码动画数
		
		// num picks this payout's band of slots. With speedNum 4 and num 1, it uses slots 4 to 7,
		// so payouts running at the same time never share an ImageView.
		byte startPot = (byte)(num * speedNum);  // 起始动画位置
		byte endPot = (byte)(startPot + speedNum - 1); // 结束动画位置
		
		final View playerView = getPlayerLayout(seatNo);
		
		int layx35 = mResources.getDimensionPixelSize(R.dimen.layx35);
		int layy50 = mResources.getDimensionPixelSize(R.dimen.layy50);
		TranslateAnimation anim = new TranslateAnimation(
				mPotParent.getLeft(),
				playerView.getLeft() + layx35, 
				mPotParent.getTop(),
				playerView.getTop() + layy50);
		
		anim.setDuration(750);
		anim.setStartOffset(0);	
		
		// pot1 counts the pots up to and including potNo and pot0 the pots before it, so the
		// display can show pot1 while chips fly and drop to pot0 once they land. When potNo is 0,
		// pot0 is asked for index -1.
		if (isCustomEndPot) { // 查询已结束底池
			pot1 = tableInfo.getAllEndPotValue(potNo);
			pot0 = tableInfo.getAllEndPotValue((byte)(potNo - 1));
		} else { // 查询未结束底池
			TableUnEndPotInfo ueii = tableInfo.getUnEndPotInfo();
			// With no unfinished pot info, both sums stay 0, and the pot display shows 0 now and
			// after landing.
			if (ueii != null) {
				pot1 = ueii.getAllPotValue(potNo);
				pot0 = ueii.getAllPotValue((byte)(potNo - 1));
			}
		}
		
		// 设置底池背景
		setViewBg1(mIvPotDrawable, 
				CommonResources.getInstance().getPotDrawableRes(pot1),
				mResources.getDimensionPixelSize(R.dimen.layy28),
				mResources.getDimensionPixelSize(R.dimen.layy33));
		
		mTvPotValue.setText(CommonResources.getInstance().setUnit(pot1) + "");
		
		// This is copied into a final local so the listener can read the remaining pot value when
		// the animation ends.
		final long pot = pot0;

		
		// Only the first chip's animation carries this listener. The pot display, the seat's chip
		// count and the "+ money" popup are updated once per payout, not once per chip, and only
		// when at least one chip kind exists and the band has a slot.
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// 隐藏光效
				if (lightImg == null) {
					lightImg = (ImageView)findViewById(R.id.light_img);
				}
				
				lightImg.clearAnimation();
				setViewInVisible(lightImg);

				setViewBg1(mIvPotDrawable, 
						CommonResources.getInstance().getPotDrawableRes(pot),
						mResources.getDimensionPixelSize(R.dimen.layy28),
						mResources.getDimensionPixelSize(R.dimen.layy33));
				mTvPotValue.setText(CommonResources.getInstance().setUnit(pot) + "");
				
				// The chip text is parsed back to a number with getUnit and money is added to it,
				// so the seat display depends on setUnit and getUnit round-tripping. oldMoney is
				// read before the null check on tvChip.
				TextView tvChip = ((PlayerHolder)(playerView.getTag())).chip;
				String oldMoney = tvChip.getText().toString();
				if (tvChip != null) {
					tvChip.setText(CommonResources.getInstance().setUnit(CommonResources.getInstance().getUnit(oldMoney) + money));
				}
				
				setAddMoney(seatNo, money);
			}
		});
		
		// At most nine kinds can come back, one per denomination, which matches the nine slots.
		// Only kinds that fit inside this payout's band are animated, and the rest are dropped
		// from view.
		ArrayList<Integer> chips = chipKinds(money);
		
		int num0 = chips.size(); // 筹码种类数
			
		// The first chip uses anim, which has the listener. Each later chip gets its own
		// TranslateAnimation with the same path, started 80 ms after the one before (0, 80 … 640),
		// so the chips trail each other.
		if (num0 > 0) {
			if (startPot <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout(startPot);
				setViewBg1(chipAnim, 
						chips.get(0),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));		
				
				chipAnim.startAnimation(anim);
				
				// The sound plays once per payout, together with the first chip.
				playAnimMusic(R.raw.colectchips);
			}
		}
		
		if (num0 > 1) {
			if ((startPot + 1) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 1));
				setViewBg1(chipAnim, 
						chips.get(1),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(80);		
							
				chipAnim.startAnimation(anim1);									
			}
		}	
		
		if (num0 > 2) {
			if ((startPot + 2) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 2));
				setViewBg1(chipAnim, 
						chips.get(2),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(160);		
							
				chipAnim.startAnimation(anim1);										
			}
		}	
		
		if (num0 > 3) {
			if ((startPot + 3) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 3));
				setViewBg1(chipAnim, 
						chips.get(3),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(240);		
									
				chipAnim.startAnimation(anim1);
				
			}
		}		
		
		if (num0 > 4) {
			if ((startPot + 4) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 4));
				
				setViewBg1(chipAnim, 
						chips.get(4),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(320);		
							
				chipAnim.startAnimation(anim1);
				
			}
		}			
		
		if (num0 > 5) {
			if ((startPot + 5) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 5));
				setViewBg1(chipAnim, 
						chips.get(5),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(400);		
							
				chipAnim.startAnimation(anim1);
				
			}
		}			
		
		if (num0 > 6) {
			if ((startPot + 6) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 6));
				setViewBg1(chipAnim, 
						chips.get(6),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35 , 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(480);		
							
				chipAnim.startAnimation(anim1);
				
			}
		}			
		
		if (num0 > 7) {
			if ((startPot + 7) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 7));
				setViewBg1(chipAnim, 
						chips.get(7),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft() + layx35, 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(560);		
							
				chipAnim.startAnimation(anim1);
				
			}
		}			
		
		if (num0 > 8) {
			if ((startPot + 8) <= endPot) {
				
				ImageView chipAnim = getCollectOrSendChipAnimLayout((byte)(startPot + 8));
				setViewBg1(chipAnim, 
						chips.get(8),
						getResources().getDimensionPixelSize(R.dimen.layy23),
						getResources().getDimensionPixelSize(R.dimen.layy24));
				
				TranslateAnimation anim1 = new TranslateAnimation(
						mPotParent.getLeft(),
						playerView.getLeft()  + layx35, 
						mPotParent.getTop(),
						playerView.getTop() + layy50);
				
				anim1.setDuration(750);							 
				anim1.setStartOffset(640);					
							
				chipAnim.startAnimation(anim1);
				
			}
		}			

	}
	
	/**
	 * Greedy breakdown from the largest denomination down to 1. It lists at most one entry per
	 * denomination, in that order, and gives no counts. For example, 1730 gives orange (730 left),
	 * purple (230), black (30), yellow (10), red. Zero or a negative amount gives an empty list.
	 */
	private ArrayList<Integer> chipKinds(long money) {
		ArrayList<Integer> chips = new ArrayList<Integer>();
		
		if (money >= 1000) {
			chips.add(R.drawable.chip_color_orange);
			money = money % 1000;
		}
		
		if (money >= 500) {
			chips.add(R.drawable.chip_color_purple);
			money = money % 500;
		}
		
		if (money >= 200) {
			chips.add(R.drawable.chip_color_black);
			money = money % 200;
		}
		
		if (money >= 100) {
			chips.add(R.drawable.chip_color_blue);
			money = money % 100;
		}
		
		if (money >= 50) { 
			chips.add(R.drawable.chip_color_green); 
			money = money % 50; 
		}
		
		if (money >= 20) { 
			chips.add(R.drawable.chip_color_yellow);
			money = money % 20; 
		}
		
		if (money >= 10) {	
			chips.add(R.drawable.chip_color_red);
			money = money % 10; 
		}
		
		if (money >= 5) { 
			chips.add(R.drawable.chip_color_pink); 
			money = money % 5; 
		}
		
		if (money >= 1) {
			chips.add(R.drawable.chip_color_white);
		}
			
		return chips;
	}
	
	/**
	 * This shows a "+ amount" label above the seat that fades out when the 2000 ms animation ends.
	 * It returns at once if the seat has no label.
	 */
	private void setAddMoney(byte seatNo, long money) {
		if (getAddMoney(seatNo) == null) {
			return;
		}
		
		View playerView = getPlayerLayout(seatNo);
		
		final TextView tv = getAddMoney(seatNo);
		tv.setText("+ " + CommonResources.getInstance().setUnit(money));
		
		setViewVisible(tv);
		
		AnimationSet as = new AnimationSet(false);
		
		int addMax = mResources.getDimensionPixelSize(R.dimen.layx7);
		int translateY = mResources.getDimensionPixelSize(R.dimen.layy20);
		
		// 进入效果
		Animation anim = getTranslateAnimation(true, 
				new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						setViewInVisible(tv);
					}
				}, 
				2000, 
				playerView.getLeft() + addMax, 
				playerView.getLeft() + addMax, 
				playerView.getBottom() - translateY, 
				playerView.getTop() + translateY / 2);
		
		as.addAnimation(anim);
		
		tv.startAnimation(as);
	}
	
	/**
	 * The seat number goes through getNewSeatNo to pick one of nine labels. Any result outside 0
	 * to 8 falls back to the first label, so two seats can end up sharing it.
	 */
	private TextView getAddMoney(byte seatNo) {
		TextView money = null;
		int new_seatNo = getNewSeatNo(seatNo);
		switch (new_seatNo) {
		case 0: {
			money = moneyAddAnim1;
			break;
		} 
		case 1: {
			money = moneyAddAnim2;
			break;
		}
		case 2: {
			money = moneyAddAnim3;
			break;
		}
		case 3: {
			money = moneyAddAnim4;
			break;
		}
		case 4: {
			money = moneyAddAnim5;
			break;
		}
		case 5: {
			money = moneyAddAnim6;
			break;
		}
		case 6: {
			money = moneyAddAnim7;
			break;
		}
		case 7: {
			money = moneyAddAnim8;
			break;
		}			
		case 8: {
			money = moneyAddAnim9;
			break;
		}
		default: {
			money = moneyAddAnim1;
			break;
		}
		}
		
		return money;
	}
	
	/**
	 * 手牌高亮的选择
	 * @param seatNo
	 * @param ohp
	 * @param card1
	 * @param card2
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] ohp, byte card1, byte card2) {
		// Both views come from getPlayerPoker1, where the flag picks the first or the second hole
		// card. Nothing changes unless both exist.
		ImageView poker1Open = getPlayerPoker1(seatNo, true);
		ImageView poker2Open = getPlayerPoker1(seatNo, false);
		
		if (poker1Open == null) {
			return;
		}
		
		if (poker2Open == null) {
			return;
		}
		
		int len = ohp.length;
		
		// 根据牌的位值和值，选中图片
		for (int i = 0; i < len; i++) {
			if (card1 == ohp[i]) {
				poker1Open.setImageDrawable(null);
				break;
			} else {
				setViewImage(poker1Open, 
						R.drawable.poker_cover, 
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}
		
		// 根据牌的位值和值，选中图片
		for (int i = 0; i < len; i++) {
			if (card2 == ohp[i]) {
				poker2Open.setImageDrawable(null);
				break;
			} else {
				setViewImage(poker2Open, 
						R.drawable.poker_cover, 
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}
	}
	
	/**
	 * 个人手牌高亮选择
	 * @param seatNo
	 * @param ohp
	 * @param card1
	 * @param card2
	 */
	private void setPersonHandlerCardHighLight(byte seatNo, byte[] ohp, byte card1, byte card2) {
		// This only applies when the seat belongs to the local user, checked by comparing user
		// ids.
		TablePlayer tp = tableInfo.getPlayer(seatNo);
		
		if (personInformation == null) {
			return;
		}
		
		if (tp == null) {
			return;
		}
		
		if (tp.getUserId() != personInformation.getUserId()) {
			return;
		}
		
		Bitmap bm = getMemoryBitmap(R.drawable.poker_cover, 
				mResources.getDimensionPixelSize(R.dimen.layx55),
				mResources.getDimensionPixelSize(R.dimen.layy74));
		
		// The second hole card is covered with a copy of the cover rotated by 15, while the first
		// card's cover goes through setViewImage without rotation. The two views are drawn at
		// different angles.
		Drawable mDrawable = CommonResources.getInstance().getRotateDrawable(
				bm, 
				15);
		
		if (userPokerOneIv == null || userPokerTwoIv == null) {
			return;
		}
				
		int len = ohp.length;
		
		// 根据牌的位值和值，选中图片
		for (int i = 0; i < len; i++) {
			if (card1 == ohp[i]) {
				userPokerOneIv.setImageDrawable(null);
				break;
			} else {
				setViewImage(userPokerOneIv, 
						R.drawable.poker_cover, 
						mResources.getDimensionPixelSize(R.dimen.layx55),
						mResources.getDimensionPixelSize(R.dimen.layy74));
			}
		}
		
		// 根据牌的位值和值，选中图片
		for (int i = 0; i < len; i++) {
			if (card2 == ohp[i]) {
				userPokerTwoIv.setImageDrawable(null);
				break;
			} else {
				userPokerTwoIv.setImageDrawable(mDrawable);
			}
		}
	}
	
	/**
	 * 赢家公开牌中高亮选择
	 * @param ohp
	 */
	private void setOpenPokerHighLight(byte[] ohp) {
		if (tableInfo == null) {
			return;
		}
		
		ArrayList<Byte> al = tableInfo.getOpenPoker();
		
		if (al == null) {
			return;
		}
		
		// For each community card, a card listed in ohp loses its cover and the rest stay covered.
		// Cards whose slot view is missing are skipped.
		int len = ohp.length;
		byte card;
		
		for (int i = 0; i < al.size(); i++) {
			ImageView openPokerImg = getOpenPokerSeat(i);
			card = al.get(i);
			
			if (openPokerImg == null) {
				continue;
			}
			
			// 根据牌的位值和值，选中图片
			for (int j = 0; j < len; j++) {
				if (card == ohp[j]) {
					openPokerImg.setImageDrawable(null);
					break;
				} else {
					setViewImage(openPokerImg, 
							R.drawable.poker_cover, 
							mResources.getDimensionPixelSize(R.dimen.layx55),
							mResources.getDimensionPixelSize(R.dimen.layy74));
				}
			}
		}
	}
	
	
	/**
	 * This reuses the same per-seat label as setAddMoney, with the same path and timing. If both
	 * run close together for one seat, the later call takes over the label.
	 */
	private void setAddExp(byte no, final byte exp) {
		final TextView tv = getAddMoney(no);
		View playerView = getPlayerLayout(no);
		if (tv == null) {
			return;
		}
		
		tv.setText("+" + exp +" Exp");
		
		setViewVisible(tv);
		
		AnimationSet as = new AnimationSet(false);
		
		int addMax = mResources.getDimensionPixelSize(R.dimen.layx7);
		int translateY = mResources.getDimensionPixelSize(R.dimen.layy20);
		
		// 进入效果
		Animation anim = getTranslateAnimation(true, 
				new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						setViewInVisible(tv);
					}
				}, 
				2000, 
				playerView.getLeft() + addMax, 
				playerView.getLeft() + addMax, 
				playerView.getBottom() - translateY, 
				playerView.getTop() + translateY / 2);
		
		as.addAnimation(anim);
		
		tv.startAnimation(as);
		
		if (personInformation != null) {
			if (personInformation.getSeatNo() == no) {
				// Local experience goes up only when the given seat is the user's own seat. Other
				// seats show the popup only.
				personInformation.setExperience(personInformation.getExperience() + exp);
			}
		}
	}
	
	/**
	 * 延迟收回底池筹码
	 */
	private void setCollectionChip(long interval) {
		// The callback runs on this Handler's thread after the interval. Nothing cancels it, so it
		// can still fire after the table state has moved on.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				collectionChip();
			}
		}, interval);
	}
	
	/**
	 * 收回底池筹码
	 */
	private void collectionChip() {
		if (tableInfo == null) {
			return;
		}
		
		hashPlayer = tableInfo.getPlayers();
		
		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}
		
		long totalChip = 0;
		
		ArrayList<TableEndPot> endPot = tableInfo.getEndPot();
		
		// Priority goes up through these three checks: unfinished pots override finished pots, and
		// open pot info overrides both. The first two steps clear the other sources in tableInfo,
		// so the state changes as a side effect and not only totalChip.
		if (endPot != null && endPot.size() != 0) {
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			totalChip = tableInfo.getAllEndPotValue();
		}
		
		if (tableInfo.getUnEndPotInfo() != null) {
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			totalChip = tableInfo.getAllUnEndPotValue();
		}
			
		ArrayList<TablePotInfo> pi = tableInfo.getPotInfo();
		
		if (pi != null && pi.size() != 0) {
			totalChip = tableInfo.getAllPotValue();
		}
		
		// The try makes sure that an exception in one seat stops the loop but does not stop the
		// collection image from being hidden afterward.
		try {
			Set<Byte> keys = hashPlayer.keySet();
			for (Iterator<Byte> it = keys.iterator(); it.hasNext();) {
				byte seat = it.next();
				TablePlayer player = hashPlayer.get(seat);
				setPlayerCollectionChip(seat, totalChip, player);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 隐藏收集筹码动画图片
		setCollectChipAnimImageInvisible();
	}

	private Drawable getDrawable2(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 at half size needs an eighth of the memory of a full ARGB_8888 decode.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inSampleSize = 2;
		Bitmap bm = BitmapFactory.decodeStream(mResources.openRawResource(id),
				null, opt);
		return new BitmapDrawable(bm);
	}

	private void setPlayerCollectionChip(byte seatNo, final long potValue,
			final TablePlayer playerInfo) {
		final TextView tvPlayerNick = ((PlayerHolder) getPlayerLayout(seatNo)
				.getTag()).nickName;
		final String strNickName = playerInfo.getUserName();
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);
		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);

		// 收集筹码
		long chipIn = playerInfo.getTotalChipInValue();
		setViewBg1(
				vChipCollect,
				CommonResources.getInstance().getChipDrawableRes(chipIn),
				getResources()
						.getDimensionPixelSize(R.dimen.layy23),
				getResources()
						.getDimensionPixelSize(R.dimen.layy24));
		setViewVisible(vChipCollect);
		// The collect image is already visible at this point even when the method returns early.
		if (vChip == null) {
			return;
		}
		// A hidden chip area means nothing was bet, so no collect animation runs.
		if (vChipParent.getVisibility() != View.VISIBLE) {
			return;
		}
		playerInfo.setStatus((byte) 104);
		float startX = 0F;
		int newSeatNo = getNewSeatNo(seatNo);
		// Seats 0 and 6 to 8 start from the chip area's left edge; seats 1 to 5 start one chip
		// width in from its right edge.
		switch (newSeatNo) {
		case 0:
		case 6:
		case 7:
		case 8:
			startX = vChipParent.getLeft();
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			startX = vChipParent.getRight()
					- mResources
							.getDimension(R.dimen.layy23);
			break;

		default:
			break;
		}
		// The chip image slides to the pot over 750 ms from the side of the seat nearest the table
		// centre.
		vChipCollect.startAnimation(getTranslateAnimation(false,
				new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// Hiding the seat's bet label as the movement starts keeps the chip from
						// showing twice.
						setViewInVisible(vChipParent);
						playAnimMusic(R.raw.colectchips);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// 设置底池金额

						String text = CommonResources.getInstance().setUnit(
								potValue);
						setViewBg1(
								mIvPotDrawable,
								CommonResources.getInstance().getPotDrawableRes(
										potValue),
								mResources
										.getDimensionPixelSize(R.dimen.layy28),
								mResources
										.getDimensionPixelSize(R.dimen.layy33));

						mTvPotValue.setText(text);

						if (tvPlayerNick != null) {
							String text1 = strNickName;
							if (personInformation != null) {
								personInformation.getSeatNo();
								playerInfo.getSeatNo();
							}
							tvPlayerNick.setText(text1);
						}
						// Clears bet totals on every player once the pot has taken them, so a
						// later collect does not count them again.
						refreshChipValue();

						vChip.setText("");
						setViewInVisible(vChipCollect);
						setViewVisible(mPotParent);
					}
				}, 750, startX, mPotParent.getLeft(), vChipParent.getTop(),
				mPotParent.getTop()));
	}

	/**
	 * 刷新筹码的显示
	 */
	private void refreshChipValue() {
		if (null == tableInfo) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (null == hashPlayer || hashPlayer.size() == 0) {
			return;
		}
		// Loops over a shallow clone of the map; the players inside are the same objects, so their
		// values are reset in place.
		HashMap<Byte, TablePlayer> hashTemp = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();
		Collection<TablePlayer> values = hashTemp.values();
		if (null == values) {
			return;
		}
		for (TablePlayer player : values) {
			player.setTotalChipInValue(0);
			player.setChipValue(0);
		}
	}

	private void playerStand(ByteHashMap param) {
		dismissProgressDialog();

		if (tableInfo == null) {
			return;
		}
		byte seatNo = param.getByte((byte) 1);
		int playerId = param.getInt((byte) 2);
		long gameMoney = param
				.getLong((byte) 3);
		if (personInformation == null) {
			return;
		}
		// Only the local user's stand-up clears personal state: seat -1, hole cards 0, and the new
		// game money.
		if (personInformation.getUserId() == playerId) {
			// 隐藏站起按钮
			setViewInVisible(standupBtn);
			isFastStart = false;
			setChoiceButtonNotEnable();
			// Seat 5 is the local user's fixed screen position, so its name and chip colours are
			// restored.
			setInVisibleFoldafterStandup((byte) 5, false);
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
			personInformation.setGameMoney(gameMoney);
			if (cardInfo != null) {
				cardInfo.setUnderCard0((byte) 0);
				cardInfo.setUnderCard1((byte) 0);
			}
			refreshAllPlayerInfo();
			dismissSlot();

		} else {
			updateOneSeat(seatNo);
		}
		// Cards and fold mark are cleared for the vacated seat whoever stood up.
		setPokerDismiss(seatNo, true);
		setPlayerFoldVisible(seatNo, false);
	}

	private void setInVisibleFoldafterStandup(byte chair_index, boolean show) {
		// 昵称和筹码的颜色恢复成原来的颜色
		View seat = getRoomMaxPlayerNumsPlayerLayout(chair_index);
		TextView playerName = ((PlayerHolder) seat.getTag()).nickName;
		TextView playermoney = ((PlayerHolder) seat.getTag()).chip;
		playerName.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));
		playermoney.setTextColor(mResources
				.getColor(R.color.table_portrait_chip_color));
	}

	private void setAllUserPokerDismiss() {
		// A seat is skipped unless both of its card views exist.
		for (byte i = 0; i < s_tablePlayers; i++) {
			ImageView iv1 = getPlayerPoker1(i, true);
			ImageView iv2 = getPlayerPoker1(i, false);
			if (iv1 != null && iv2 != null) {
				iv1.setVisibility(View.INVISIBLE);
				iv2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setSmallPokerVisible(byte chairNo) {
		int newSeatNo = getNewSeatNo(chairNo);
		boolean isSitDown = false;
		if (null != personInformation) {
			isSitDown = personInformation.getSitdown();
		}
		ImageView pokerLeft = getSmallPokerLeftLayout(chairNo);
		ImageView pokerRight = getSmallPokerRightLayout(chairNo);
		// When the user is seated, screen seat 5 shows the large hole cards instead of the small
		// card backs.
		if (isSitDown && newSeatNo == 5) {
			setViewInVisible(pokerLeft);
			setViewInVisible(pokerRight);
			setViewVisible(userPokerOneIv);
			setViewVisible(userPokerTwoIv);
		} else {
			setViewVisible(pokerLeft);
			setViewVisible(pokerRight);
		}
	}

	private void setSmallLeftPokerVisible(byte chairNo) {
		int newSeatNo = getNewSeatNo(chairNo);
		boolean isSitDown = false;
		if (null != personInformation) {
			isSitDown = personInformation.getSitdown();
		}
		if (isSitDown && newSeatNo == 5) {
			setViewVisible(userPokerOneIv);
			setPokerStyleVisible();
		} else {
			setViewVisible(getSmallPokerLeftLayout(chairNo));
		}
	}

	private void setSmallRightPokerVisible(byte chairNo) {
		int newSeatNo = getNewSeatNo(chairNo);
		boolean isSitDown = false;
		if (null != personInformation) {
			isSitDown = personInformation.getSitdown();
		}
		if (isSitDown && newSeatNo == 5) {
			setViewVisible(userPokerTwoIv);
			setPokerStyleVisible();
		} else {
			setViewVisible(getSmallPokerRightLayout(chairNo));
		}
	}

	private void setSmallPokerDismiss(byte chairNo) {
		int chair_index = getNewSeatNo(chairNo);
		// Screen seat 5 also hides the large hole cards whether or not the user is seated.
		if (chair_index == 5) {
			setViewInVisible(userPokerOneIv);
			setViewInVisible(userPokerTwoIv);
			setPokerStyleInVisible();
		}
		ImageView pokerLeft = getSmallPokerLeftLayout(chairNo);
		ImageView pokerRight = getSmallPokerRightLayout(chairNo);
		setViewInVisible(pokerLeft);
		setViewInVisible(pokerRight);
	}

	protected void openFirth(ByteHashMap param) {
		// 发第五张公共牌
		// 获取翻起的公共牌
		byte poker = param.getByte((byte) 1);
		if (tableInfo != null) {
			setOpenPokerAnim(4,
					CommonResources.getInstance().getPokerResId(poker));
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		} 
	}

	protected void openForthCard(ByteHashMap param) {
		byte poker = param.getByte((byte) 1);

		if (tableInfo != null) {
			setOpenPokerAnim(3,
					CommonResources.getInstance().getPokerResId(poker));
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		} 
	}

	private void openThreeCard(ByteHashMap param) {
		// 翻牌3张
		if (tableInfo == null) {
			return;
		}

		ArrayList<Byte> openPokeList = tableInfo.getOpenPoker();
		if (openPokeList == null || openPokeList.size() == 0) {
			return;
		}

		setOpenPokerAnim(0,
				CommonResources.getInstance().getPokerResId(
						openPokeList.get(0)));

		playAnimMusic(R.raw.publiccard123);

		final ArrayList<Byte> list = openPokeList;
		// Cards two and three flip 700 ms apart, at 700 ms and 1400 ms, so each flip and sound
		// finishes before the next starts.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// The delayed runnables read the shared open-card list by index, so it must
				// already hold at least three cards when the first one fires.
				int resPokerId = CommonResources.getInstance().getPokerResId(list.get(1));
				setOpenPokerAnim(1, resPokerId);
				playAnimMusic(R.raw.publiccard123);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						int resPokerId = CommonResources.getInstance().getPokerResId(list.get(2));
						setOpenPokerAnim(2, resPokerId);
						playAnimMusic(R.raw.publiccard123);
					}
				}, 700);

			}
		}, 700);

		// Runs right away, before the delayed second and third flips have happened.
		addPokerStyle();
	}

	/**
	 * 设置指定id的公共牌显示
	 */
	private void setOpenPokerAnim(int _index, int pokerId) {
		ImageView pokerImg = getOpenPokerSeat(_index);
		if (pokerImg == null) {
			return;
		}
		setViewVisible(pokerImg);
		// The card back is shown first so the flip starts from a face-down card.
		setViewBg1(pokerImg,R.drawable.poker_blue, getResources().getDimensionPixelSize(
				R.dimen.layx55), getResources().getDimensionPixelSize(R.dimen.layy74));
		applyRotation(pokerImg, pokerId);
	}

	/**
	 * 执行旋转动画
	 */
	private void applyRotation(final ImageView pokerImage,
			final int resPokerId) {
		int width = mResources.getDimensionPixelSize(R.dimen.layx55);
		int height = mResources.getDimensionPixelSize(R.dimen.layy74);
		// Worked example: a 110 by 148 pixel card turns about the point (55, 74).
		final float centerX = width / 2.0f;
		final float centerY = height / 2.0f;
		// First half of the flip turns the card back from 0 to 90 degrees around its centre; at 90
		// degrees it is edge-on, so the face can be swapped in unseen.
		Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX,
				centerY, 200, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewBg1(pokerImage, resPokerId, getResources().getDimensionPixelSize(
						R.dimen.layx55), getResources()
						.getDimensionPixelSize(R.dimen.layy74));

				// second half of the flip, showing the card face
				Rotate3dAnimation rotation2 = new Rotate3dAnimation(-90, 0,
						centerX, centerY, 200, false);
				rotation2.setDuration(250);
				rotation2.setInterpolator(new DecelerateInterpolator());
				pokerImage.startAnimation(rotation2);
			}
		});
		pokerImage.startAnimation(rotation);
	}
	
	
	/**
	 * action control panel
	 */
	protected void onControlPanel(ByteHashMap param) {
		byte index = param.getByte((byte) 1);
		if (tableInfo != null && cardInfo != null) {
			cardInfo.setTimerLocation(index);
		} 
		// Starts the timer for the acting seat even without table data; only the saved timer
		// position depends on it.
		startTimer(index);
		refreshButtonPanel();
		setDealerVisible(false);
		// Each new turn resets the bet slider to zero.
		mIsQuickChip = true;
		mVerticalSeekBar.setProgress(0);
	}

	private void playerChipIn(ByteHashMap param) {
	
		int playerId = param.getInt((byte) 3);
		byte betMode = param.getByte((byte) 1);
	

		if (tableInfo == null || personInformation == null) {
			return;
		}

		TablePlayer playInfo = tableInfo.getPlayer(playerId);
		if (playInfo == null) {
			return;
		}
		byte seatNo = playInfo.getSeatNo();
		boolean isObserver = !personInformation.getSitdown();

		setViewInVisible(sendChipIv);
		// Mode 2 is fold and mode 3 is check; any other mode shows chips being bet.
		if (betMode == 2) {
			// 弃牌
			stopAllTimer();
			playAnimMusic(R.raw.fold);
			setPlayerShow(seatNo, isObserver, playInfo);
		} else if (betMode == 3) {
			stopAllTimer();
			playAnimMusic(R.raw.check);
			setPlayerShow(seatNo, isObserver, playInfo);
		} else {
			setPlayerChipShow(seatNo, playInfo);
		}
		setDealerVisible(false);
	}

	private void handlerBackHall(ByteHashMap param) {
		finishTableBackToHall();
	}

	private void finishTableBackToHall() {
		finish();
		

		// The activity is finished first; championship rooms go back to the championship screen,
		// others to the room list on the last saved room type.
		if (isChampionshipRoom()) {
			CommonTools.startActivity(this, ChampionshipActivity.class);
		} else {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType",
					Context.MODE_PRIVATE);
			selectRoomType = selectRoomTypePreferences.getInt("selectRoomType",
					0);
			Intent intent = new Intent();
			intent.setClass(this, RoomlistView.class);
			intent.putExtra("selectRoomType", selectRoomType);
			startActivity(intent);
		}
		// Table info is cleared and the user marked unseated so the next screen does not see this
		// table.
		Game.getHomeModel().setTableInfo(null);
		if (personInformation != null) {
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
		}
	}

	public int onNetworkError(int reason) {
		// Only sets the flag and logs; it always returns 0.
		isNetWorkError = true;
		CommonTools.DebugLog("TableView", "onNetworkError===1==========network break.error:"
				+ reason);
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.tableview);

		tableInfo = Game.getHomeModel().getTableInfo();
		if (tableInfo != null) {
			cardInfo = tableInfo.getCardInfo();
		}
		
		loadSoudPool();
		// Worked example: a 256 MB heap gives maxMemory 262144 KB, so the cache holds up to 16384
		// KB of bitmaps.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int memoryCacheSize = maxMemory / (16);
		mMemoryCache = new LruCache<String, Bitmap>(memoryCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};

		personInformation = Game.getHomeModel().getPersionModel();

		if (tableInfo != null) {
			bigBlind = tableInfo.getBigBlind();
		}
		setupAllView();
		setupView();

		String getBrandName = CommonTools.getInfo(TableView.this,
				"GameVoice", "isCloseVoice", "1");
		// The stored flag "0" means voice is on; the default "1" starts the table muted with the
		// box unchecked.
		if (getBrandName.equals("0")) {
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;
		} else {
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}

		// InitData runs 40 ms after onCreate returns, so views built by setupAllView and setupView
		// already exist when it fills them.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InitData();
			}
		}, 40);

		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			// Missing package info only leaves versionName as its initial empty string; the
			// activity still opens.
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSharedPreferences = getSharedPreferences("version_update", MODE_PRIVATE);
	}

	private void setupView(){
		mainLayout = (RelativeLayout) findViewById(R.id.tableview_fullscreen);
		backBtn = (ImageButton) findViewById(R.id.table_back_btn);
		standupBtn = (ImageButton) findViewById(R.id.table_standup_btn);
		cardtypeBtn = (ImageButton) findViewById(R.id.table_cardtype_btn);
		wifiSignalImg = (ImageView) findViewById(R.id.table_signal_img);
		roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
		closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
		closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);

		tableChoiceOneBtn = (TextView) findViewById(R.id.table_choice_one_btn);
		tableChoiceTwoBtn = (TextView) findViewById(R.id.table_choice_two_btn);
		tableChoiceThreeBtn = (TextView) findViewById(R.id.table_choice_three_btn);

	    tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
	    tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
	    tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);
	    
		tableChoiceBtnLinear = (LinearLayout) findViewById(R.id.table_choice_buttonchoice_linear);		
		tableChoiceCbLinear = (LinearLayout) findViewById(R.id.table_choice_checkboxchoice_linear);		
		
		chatEt = (TextView) findViewById(R.id.table_chat);
		chatEt.setOnClickListener(onButtonClick);
		chatEt.setVisibility(View.VISIBLE);
		
		quickChipView = (LinearLayout)findViewById(R.id.quick_chip_view);
		
		quickChipBtn1 = (ImageButton)quickChipView.findViewById(R.id.quick_add_chip_btn_1);
		quickChipBtn5 = (ImageButton)quickChipView.findViewById(R.id.quick_add_chip_btn_5);
		quickChipBtn20 = (ImageButton)quickChipView.findViewById(R.id.quick_add_chip_btn_20);
		quickChipBtn50 = (ImageButton)quickChipView.findViewById(R.id.quick_add_chip_btn_50);
		quickChipBtn1.setOnClickListener(onButtonClick);
		quickChipBtn5.setOnClickListener(onButtonClick);
		quickChipBtn20.setOnClickListener(onButtonClick);
		quickChipBtn50.setOnClickListener(onButtonClick);
		
		quickChipTv1 = (TextView)quickChipView.findViewById(R.id.quick_add_chip_tv_1);
		quickChipTv5 = (TextView)quickChipView.findViewById(R.id.quick_add_chip_tv_5);
		quickChipTv20 = (TextView)quickChipView.findViewById(R.id.quick_add_chip_tv_20);
		quickChipTv50 = (TextView)quickChipView.findViewById(R.id.quick_add_chip_tv_50);
		quickChipTv1.setOnClickListener(onButtonClick);
		quickChipTv5.setOnClickListener(onButtonClick);
		quickChipTv20.setOnClickListener(onButtonClick);
		quickChipTv50.setOnClickListener(onButtonClick);
		
		// The four quick chip amounts are 1, 5, 20 and 50 big blinds. With a big blind of 200 the
		// labels read 200, 1000, 4000 and 10000 before unit formatting. They use whatever bigBlind
		// holds when setupView runs, which is 0 unless it was set earlier.
		quickChipTv1.setText(CommonResources.getInstance().setUnit(bigBlind));
		quickChipTv5.setText(CommonResources.getInstance().setUnit(bigBlind*5));
		quickChipTv20.setText(CommonResources.getInstance().setUnit(bigBlind*20));
		quickChipTv50.setText(CommonResources.getInstance().setUnit(bigBlind*50));
		
		userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
		userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);
		
		sendpokerLeftIv = (ImageView) findViewById(R.id.table_sendpoker_left_iv);
		sendpokerRightIv = (ImageView) findViewById(R.id.table_sendpoker_right_iv);
		
		sendChipIv = (ImageView) findViewById(R.id.table_sendChip_anim_iv);
		
		sitdownAnimIv = (ImageView) findViewById(R.id.table_player_sitdown_anim_iv);
		
		sitDownAnimBg = (ImageView) findViewById(R.id.table_player_cover_bg);
		
		dealerAnimIv = (ImageView) findViewById(R.id.table_button_anim_iv);

		mTvPokersytleNum = (TextView) findViewById(R.id.table_pokerstyle_number_tv);

		onlineTv = (TextView) findViewById(R.id.table_online_reward_tv);
		onlineBtn = (ImageButton) findViewById(R.id.table_online_reward_btn);
		mIvOnlineRotate = (ImageView) findViewById(R.id.table_online_reward_iv);
		mAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
		mAnimationRotate.setInterpolator(new LinearInterpolator());

		mConvertSeekBarAddValue =  findViewById(R.id.table_raise_seekbar_pw);
		
		backBtn.setOnClickListener(onButtonClick);
		standupBtn.setOnClickListener(onButtonClick);
		cardtypeBtn.setOnClickListener(onButtonClick);
		mTvPokersytleNum.setOnClickListener(onButtonClick);
		CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn , onButtonClick);
        mResources = getResources();
        mChatInfoAdapter = new ChatInfoAdapter(this, mResources.getDimensionPixelSize(R.dimen.layx15), getResources().getColor(R.color.chat_info_color),
                getResources().getColor(android.R.color.white));
	    mChatInfos = new ArrayList<ChatInfo>();
	    mDisplayMetrics = mResources.getDisplayMetrics();

		mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);
		mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
		mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
		mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);

		mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
        mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
		mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);

		setTvDrawableSize(chatEt , R.drawable.table_chat ,
		        mResources.getDimensionPixelSize(R.dimen.layx29),
		        mResources.getDimensionPixelSize(R.dimen.layy28),
		        0);
		setSeekBarThumbSize();
		
		getRoomMaxPlayer();

		timeText = (TextView) findViewById(R.id.table_system_time);
        // The clock is filled in here once, because the first time tick can be up to a minute
        // away.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        StringBuffer sB = new StringBuffer();
        sB.append((hour < 10 ? ("0" + hour) : (hour)));
        sB.append(" : ");
        sB.append((minute < 10 ? ("0" + minute) : (minute)));
        String currentTimeStr = sB.toString();
        timeText.setText(currentTimeStr);
	}

	/**
	 * The thumb is scaled with the y dimension as its width and the x dimension as its height
	 * because the seek bar is vertical. An offset of 0 keeps the thumb inside the track ends.
	 */
	private void setSeekBarThumbSize() {
		int seekBarThumbWidth = mResources.getDimensionPixelSize(R.dimen.layy65);
		int seekBarThumbHeight = mResources.getDimensionPixelSize(R.dimen.layx40) ;
		BitmapDrawable sbThumbBmp = CommonResources.getInstance().getNewDrawable(this, R.drawable.table_raise_popupwindow_sb_thumb, seekBarThumbWidth, seekBarThumbHeight);
		mVerticalSeekBar.setThumb(sbThumbBmp);
 		mVerticalSeekBar.setThumbOffset(0);
	}

	/**
	 * Puts a drawable scaled to width by height on one side of the text. Position 0 is left, 1
	 * top, 2 right and 3 bottom. Any other value leaves the text's drawables unchanged.
	 */
	private void setTvDrawableSize(TextView anchorText , int resId ,
	                               int width , int height, int position) {
		Drawable drawable = CommonResources.getInstance().getNewDrawable(TableView.this ,
		                                    resId, width , height);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to the requested size first.
		drawable.setBounds(0, 0, width, height);
		if (position == 0) {
			anchorText.setCompoundDrawables(drawable, null, null, null);
		} else if (position == 1) {
			anchorText.setCompoundDrawables(null, drawable, null , null);
		} else if (position == 2) {
			anchorText.setCompoundDrawables(null, null, drawable , null);
		} else if (position == 3) {
			anchorText.setCompoundDrawables(null, null, null , drawable);
		}
	}
	private void InitData(){
		// 处理所有的wifi信号强度信息
		if (mWifiReceiver == null) {
			mWifiReceiver = new WifiIntentReceiver();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
		registerReceiver(mWifiReceiver, intentFilter);

		if (mTimeReceiver == null) {
			mTimeReceiver = new TimeIntentReceiver();
		}
		IntentFilter timeIntenFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		registerReceiver(mTimeReceiver, timeIntenFilter);

		// Socket messages must be routed here before the refresh calls below, which all build the
		// table from current state.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);// 恢复Service中Handler入口
		// 屏蔽所有玩家位置
		setRoomMaxPlayerNumsInvisibleOtherView();
		// 隐藏所有玩家Banker标志
		setBankerShow();
		// 隐藏所有玩家PokenImg
		setAllUserPokerDismiss();	
		// 隐藏自己手牌
		setOurselfPokersInvisible();
		// 隐藏牌型
		setPokerStyleInVisible();
		// 公共牌
		refreshOpenCard();

		refreshAwardInfo();
		// 按钮区域
		refreshButtonPanel();
		// handler 定时刷新
		refreshTimer();
		// 隐藏所有玩家封盘标记
		setAllPlayersFoldInvisible();
		// First-发牌动画
		setAllSendPokerInvisible();

		// 隐藏下注筹码动画
		setSendChipAnimImageInvisible();
		// 隐藏收回下注动画
		setCollectChipAnimImageInvisible();

		// 添加经验动画
		setAddExpAnimTextViewInvisible();
		// 添加金币动画
		setAddMoneyAnimTextViewInvisible();

		// 隐藏入座动画
		setViewInVisible(sitdownAnimIv);
		setViewInVisible(sitDownAnimBg);
		//隐藏加注条	
		setRaiseSeekBarInvisible();
		//隐藏庄家
		setDealerVisible(false);
		dealerAnimIv.setVisibility(View.GONE);
		// Resets distance together with the dealer views so a new dealer animation starts from
		// zero.
		distance = 0;
		//取决于是否入座，界面隐藏站起按钮
		InvisibleStandupBtn();
		//显示个人信息头像
		showPlayerPhoto();
		//刷新玩家信息
		refreshAllPlayerInfo();

		// Makes the hardware volume keys change the music stream that the table sounds use, not
		// the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		addPokerStyle();

		// 锦标赛在线时长处理
		if(isChampionshipRoom()){
		    mBtnChampionshipRank100.setVisibility(View.VISIBLE);
		    getChampionshipSystime();
			onlineBtn.setClickable(false);
			// The click listener is removed as well as clickable being set to false, since a later
			// setOnClickListener would make the button clickable again.
			onlineBtn.setOnClickListener(null);
			onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
			onlineTv.setVisibility(View.INVISIBLE);
			mIvOnlineRotate.setVisibility(View.INVISIBLE);
			
			CommonUI.setViewClickable(this, R.id.table_recharege_btn , false);
			CommonUI.setViewBackground(this, R.id.table_recharege_btn, R.drawable.table_buttons_recharge_press);
		} else {
		    mBtnChampionshipRank100.setVisibility(View.GONE);
			onlineBtn.setClickable(true);
			onlineTv.setVisibility(View.VISIBLE);
			mIvOnlineRotate.setVisibility(View.VISIBLE);
			CommonUI.setViewClickable(this, R.id.table_recharege_btn, true);
			CommonUI.setViewBackground(this, R.id.table_recharege_btn, R.drawable.table_recharge_button_selector);
		}
	}

	private void InvisibleStandupBtn(){
		// The stand up button is hidden only when the player is known and not seated. With no
		// player information its visibility stays as it was.
		if(null!=personInformation && !personInformation.getSitdown()){
			setViewInVisible(standupBtn);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sets this activity's handler on the socket service again on every resume, since another
		// screen may have taken the handler while this one was in the background.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);// 恢复Service中Handler入口
		refreshOpenCard();
		getFriends();
		CommonResources.getInstance().loadUserInfoEx();
		onResumeTime = System.currentTimeMillis();
		if(isOnstop){
			// 超过5s重新登陆
			if((onResumeTime-onStopTime) > 5000){
				CommonTools.DebugLog("TableView", "================come back to game.");
				handler.removeCallbacksAndMessages(null);
				handler.removeCallbacks(mRunnableSendChip);
				Intent intent = new Intent();
				intent.setClass(this, LoginView.class);
				finish();
				startActivity(intent);
			}
		}

        // Online time is handled only outside championship rooms, matching the greyed out online
        // reward button set in InitData.
        if (!isChampionshipRoom()) {
			handlerOnlineTime(null);
		}
	}

	/**
	 * 屏蔽所有玩家视图
	 */
	private void setRoomMaxPlayerNumsInvisibleOtherView() {
		// Seat indexes 0..8 map to the nine seat layouts; smaller tables keep only a centred run
		// of seats. For 2 players seats 4 and 5 stay, for 3 seats 4 to 6, for 5 seats 3 to 7, for
		// 6 seats 2 to 7. Any other count, including the default 9, hides no seat.
		if(2 == s_tablePlayers){
			for (byte i = 0; i < 9; i++) {
				if(4 != i && 5 != i){
					setPlayerInvisible(i);
				}
			}
		} else if(3 == s_tablePlayers){
			for (byte i = 0; i < 9; i++) {
				if(4 != i && 5 != i && 6 != i){
					setPlayerInvisible(i);
				}
			}
		} else if(5 == s_tablePlayers){
			for (byte i = 0; i < 9; i++) {
				if(3 != i && 4 != i && 5 != i && 6 != i && 7 != i){
					setPlayerInvisible(i);
				}
			}
		} else if(6 == s_tablePlayers){
			for (byte i = 0; i < 9; i++) {
				if(2 != i && 3 != i && 4 != i && 5 != i && 6 != i && 7 != i){
					setPlayerInvisible(i);
				}
			}
		}	
		// Runs after the seat hiding so every seat, hidden or not, is reset to the empty seat look
		// with face-down small cards and the default photo.
		setPlayerShow();
	}

	private void setPlayerShow(){

		// Stops at the first seat with no layout rather than skipping it, so the seats after it
		// keep their previous images.
		for (byte i = 0; i < 9; i++) {
			View playerLayout = getRoomMaxPlayerNumsPlayerLayout(i);
			if (playerLayout == null) {
				return;
			}
			ImageButton userPhoto = ((PlayerHolder) playerLayout.getTag()).photo;
			View playerLayoutT = ((PlayerHolder) playerLayout.getTag()).playerLayout;
			ImageView handlerPoker1 = ((PlayerHolder) playerLayout.getTag()).handlerPoker1;
			ImageView handlerPoker2 = ((PlayerHolder) playerLayout.getTag()).handlerPoker2;
			ImageView smallPokerLayoutLeft = getSmallPokerLeftLayout(i);
			ImageView smallPokerLayoutRight = getSmallPokerRightLayout(i);
			// 玩家手牌
			setViewInVisible(handlerPoker1);
			setViewInVisible(handlerPoker2);
			setViewBg1(smallPokerLayoutLeft , R.drawable.table_smallpoker_left, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));
			setViewBg1(smallPokerLayoutRight , R.drawable.table_smallpoker_right, getResources().getDimensionPixelSize(R.dimen.layx30), getResources().getDimensionPixelSize(R.dimen.layy29));
			setViewBg1(playerLayoutT , R.drawable.table_sitdown_bg , getResources().getDimensionPixelSize(R.dimen.layx100) , getResources().getDimensionPixelSize(R.dimen.layy142));
			setViewImage(userPhoto , R.drawable.personinfo_photo , mResources.getDimensionPixelSize(R.dimen.layx84), mResources.getDimensionPixelSize(R.dimen.layy84));
		}
	}
	
	/**
	 * 单独屏蔽每个玩家
	 * @param position
	 */
	private void setPlayerInvisible(byte position){
		View player = getRoomMaxPlayerNumsPlayerLayout(position);
		RelativeLayout playerchip = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(position);
		View banker = getRoomMaxPlayerNumsBankerSeatId(position);
		View smallPokerLayoutLeft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(position);
		View smallPokerLayoutRight = getRoomMaxPlayerNumsSmallPokerLayoutRight(position);
		View gift = getRoomMaxPlayerNumsGiftSeatId(position);

		setViewInVisible(gift);
		setViewInVisible(player);
		setViewInVisible(playerchip);
		setViewInVisible(banker);
		setViewInVisible(smallPokerLayoutLeft);
		setViewInVisible(smallPokerLayoutRight);
	}

	/**
	 * Maps seat index 0..8 to gift1..gift9. Any other index falls back to the first seat's gift
	 * view.
	 */
	private ImageView getRoomMaxPlayerNumsGiftSeatId(byte position) {
		ImageView gift = null;
		switch (position) {
		case 0:
			gift = gift1;
			break;
		case 1:
			gift = gift2;
			break;
		case 2:
			gift = gift3;
			break;
		case 3:
			gift = gift4;
			break;
		case 4:
			gift = gift5;
			break;
		case 5:
			gift = gift6;
			break;
		case 6:
			gift = gift7;
			break;
		case 7:
			gift = gift8;
			break;
		case 8:
			gift = gift9;
			break;
		default:
			gift = gift1;
			break;
		}
		return gift;
	}

    /**
     * Maps a seat index 0 to 8 to its view; any other value falls back to the first seat's view
     * instead of returning null. The same rule holds for the chip, small card and player lookups
     * below.
     */
    private ImageView getRoomMaxPlayerNumsBankerSeatId(byte seatid) {
        ImageView imageView = null;
        switch (seatid) {
            case 0:
                imageView = banker1;
                break;

            case 1:
                imageView = banker2;
                break;

            case 2:
                imageView = banker3;
                break;

            case 3:
                imageView = banker4;
                break;

            case 4:
                imageView = banker5;
                break;

            case 5:
                imageView = banker6;
                break;

            case 6:
                imageView = banker7;
                break;

            case 7:
                imageView = banker8;
                break;

            case 8:
                imageView = banker9;
                break;

            default:
                imageView = banker1;
                break;
        }
        return imageView;
    }

    private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {
        View view = null;
        switch (seatNo) {
            case 0:
                view = chipLayout1;
                break;

            case 1:
                view = chipLayout2;
                break;

            case 2:
                view = chipLayout3;
                break;

            case 3:
                view = chipLayout4;
                break;

            case 4:
                view = chipLayout5;
                break;

            case 5:
                view = chipLayout6;
                break;

            case 6:
                view = chipLayout7;
                break;

            case 7:
                view = chipLayout8;
                break;

            case 8:
                view = chipLayout9;
                break;

            default:
                view = chipLayout1;
                break;
        }
        return view;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
        ImageView imageView = null;
        switch (seatNo) {
            case 0:
                imageView = smallPokerLeft1;
                break;

            case 1:
                imageView = smallPokerLeft2;
                break;

            case 2:
                imageView = smallPokerLeft3;
                break;

            case 3:
                imageView = smallPokerLeft4;
                break;

            case 4:
                imageView = smallPokerLeft5;
                break;

            case 5:
                imageView = smallPokerLeft6;
                break;

            case 6:
                imageView = smallPokerLeft7;
                break;

            case 7:
                imageView = smallPokerLeft8;
                break;

            case 8:
                imageView = smallPokerLeft9;
                break;

            default:
                imageView = smallPokerLeft1;
                break;
        }
        return imageView;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
        ImageView imageView = null;
        switch (seatNo) {
            case 0:
                imageView = smallPokerRight1;
                break;

            case 1:
                imageView = smallPokerRight2;
                break;

            case 2:
                imageView = smallPokerRight3;
                break;

            case 3:
                imageView = smallPokerRight4;
                break;

            case 4:
                imageView = smallPokerRight5;
                break;

            case 5:
                imageView = smallPokerRight6;
                break;

            case 6:
                imageView = smallPokerRight7;
                break;

            case 7:
                imageView = smallPokerRight8;
                break;

            case 8:
                imageView = smallPokerRight9;
                break;

            default:
                imageView = smallPokerRight1;
                break;
        }
        return imageView;
    }

    private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {
        View view = null;
        switch (seatNo) {
            case 0:
                view = player1;
                break;

            case 1:
                view = player2;
                break;

            case 2:
                view = player3;
                break;

            case 3:
                view = player4;
                break;

            case 4:
                view = player5;
                break;

            case 5:
                view = player6;
                break;

            case 6:
                view = player7;
                break;

            case 7:
                view = player8;
                break;

            case 8:
                view = player9;
                break;

            default:
                view = player1;
                break;
        }
        return view;
    }

    private void getRoomMaxPlayer() {
        // The extra arrives as a byte, so s_tablePlayers is a small seat count; every per-seat
        // loop below runs 0 to s_tablePlayers-1 and the seat lookups map only 0 to 8 to distinct
        // views.
        s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 9);
        isFastStart = getIntent().getBooleanExtra("FastStart", false);
        roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
        roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
        roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
        roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
        selectRoomType = getIntent().getByteExtra("selectRoomType", (byte)0);
        // The chosen room type is saved only when positive, so a 0 never overwrites an earlier
        // saved choice.
        if(selectRoomType >0){
        	selectRoomTypePreferences = getSharedPreferences("selectRoomType", 0);
        	selectRoomTypePreferences.edit().putInt("selectRoomType", selectRoomType).commit();
        }
        //设置房间信息
        setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind, roomInfoBigBlind);
    }

    /**
     * The room name from tableInfo wins; only when it is null or empty is a name built from the
     * room type and a two-digit room id, e.g. room 7 gives "07".
     */
    private void setRoomInfo(byte roomType, int roomId, int smallBlind, int bigBlind) {
        String s = "";
        if (tableInfo != null) {
            s = tableInfo.getRoomName();
        }
        if ((s == null) || (s.equals(""))) {
            String str = "";
            if (roomId < 10) {
                str = "0" + roomId;
            } else {
                str = roomId + "";
            }

            // Room types outside 1 to 5 leave the name empty, so only the blinds are shown.
            if (roomType == 1) {
                s = getString(R.string.roomlist_jackaroo) + " " + str;
            } else if (roomType == 2) {
                s = getString(R.string.roomlist_junior) + " " + str;
            } else if (roomType == 3) {
                s = getString(R.string.roomlist_intermediate) + " " + str;
            } else if (roomType == 4) {
                s = getString(R.string.roomlist_senior) + " " + str;
            } else if (roomType == 5) {
                s = getString(R.string.roomlist_fast) + " " + str;
            }
        }

        // The blinds are always appended, e.g. "  " + small + "/" + big, each formatted by
        // setUnit.
        s += "  " + CommonResources.getInstance().setUnit(smallBlind) + "/"
                + CommonResources.getInstance().setUnit(bigBlind);

        roomInfoTv.setText(s);
    }

    private void setDealerVisible(boolean bVisible) {
        if (bVisible) {
            setViewVisible(dealerAnimIv);
        } else {
            setViewInVisible(dealerAnimIv);
        }
    }

    /**
     * 重置牌桌动画
     */
    private void gameEndInsibleAnim() {
        //送筹码动画不可见
        setSendChipAnimImageInvisible();
        //收筹码动画不可见
        setCollectChipAnimImageInvisible();
        //设置加经验动画不可见
        setAddExpAnimTextViewInvisible();
        //设置加钱动画不可见
        setAddMoneyAnimTextViewInvisible();
        //发牌动画不可见
        setDealerVisible(false);
    }

    private void setAddMoneyAnimTextViewInvisible() {
        for (byte i = 0; i < s_tablePlayers; i++) {
            TextView addMoney = getAddMoney(i);
            setViewInVisible(addMoney);
        }
    }

    /**
     * 设置所有的TextView 对像不可见
     */
    private void setAddExpAnimTextViewInvisible() {
        // This loop hides the add-money views, the same ones as setAddMoneyAnimTextViewInvisible.
        for (byte i = 0; i < s_tablePlayers; i++) {
            TextView addMoney = getAddMoney(i);
            setViewInVisible(addMoney);
        }
    }

    private void setCollectChipAnimImageInvisible() {
        //隐藏所有玩家的收/送筹码动画图
        for (byte i = 0; i < s_tablePlayers; i++) {
            ImageView collectOrSendChipAnimLayout = getCollectOrSendChipAnimLayout(i);
            setViewInVisible(collectOrSendChipAnimLayout);
        }
    }

    private void setSendChipAnimImageVisible() {
        sendChipIv.setVisibility(View.VISIBLE);
    }

    private void setSendChipAnimImageInvisible() {
        sendChipIv.setVisibility(View.INVISIBLE);
    }

    /**
     * 不可见自己的底牌
     */
    private void setOurselfPokersInvisible() {
        userPokerOneIv.setVisibility(View.INVISIBLE);
        userPokerTwoIv.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置牌桌我可见我的底牌
     */
    private void setOurselfPokersVisible() {
        userPokerOneIv.setVisibility(View.VISIBLE);
        userPokerTwoIv.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新玩家计时器状态
     */

    private void refreshTimer() {
        if (tableInfo == null) {
            return;
        }
        // State 0 means no timer should run, so none is started.
        if (tableInfo.getState() == 0) {
            return;
        }
        if (cardInfo != null) {
            byte location = cardInfo.getTimerLocation();
            startTimer(location);
        }
    }

    private void startTimer(byte location) {
        // Only one timer runs at a time, so every timer is stopped before the current seat's timer
        // starts.
        stopAllTimer();

        //获取计时器超时的时间
        byte lefttime = 20;

        if (tableInfo != null) {
            lefttime = tableInfo.getTimeoutSecond();
        }

        for (byte i = 0; i < s_tablePlayers; i++) {
            if (location == i) {
                RectProgressView m_timerRes = getTimerRes(i);
                if (m_timerRes != null) {

                    byte myLocation = -1;
                    if (personInformation != null) {
                        myLocation = personInformation.getSeatNo();
                    }

                    // The sound plays only when the timer belongs to the local player's seat;
                    // myLocation stays -1 when personInformation is null, so no seat matches.
                    if (myLocation == location) {
                        if (myLocation == location) {
                            playAnimMusic(R.raw.myturn);
                        }
                    }
                    lightAnimation(location);
                    m_timerRes.setVisibility(View.VISIBLE);
                    // The second argument is true only for the local player's own seat.
                    m_timerRes.startThread(lefttime, (myLocation == location));
                }
            }
        }
    }

    /**
     * 获取座位对应的计时器
     *
     * @param index
     * @return
     */

    private RectProgressView getTimerRes(byte index) {
        View playerLayout = getPlayerLayout(index);
        if (playerLayout != null) {
            return ((PlayerHolder) playerLayout.getTag()).timer;
        }
        return null;
    }

    /**
     * 将灯光旋转到指向当前座位的角度
     *
     * @param index
     */
    private void lightAnimation(byte index) {
        View chipLayout = getChipParentLayout(index);
        int newIndex = getNewSeatNo(index);
        // The fixed pivot the light turns around, taken from dimension resources so it scales with
        // the screen.
        float x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
        float y1 = getResources().getDimensionPixelSize(R.dimen.layy300);
        float x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
        float y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
        // Each rotated seat index gets its own offset from its chip layout for the point the light
        // aims at; indexes outside 0 to 8 keep the default offset set above.
        if (newIndex == 0) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
            y2 = chipLayout.getTop() - getResources().getDimensionPixelSize(R.dimen.layy170);
        }
        if (newIndex == 1) {
            x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx400);
            y2 = chipLayout.getTop() - getResources().getDimensionPixelSize(R.dimen.layy300);
        }
        if (newIndex == 2) {
            x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx500);
            y2 = chipLayout.getTop() - getResources().getDimensionPixelSize(R.dimen.layy50);
        }
        if (newIndex == 3) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy50);
        }
        if (newIndex == 4) {
            x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy180);
        }
        if (newIndex == 5) {
            x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx80);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
        }
        if (newIndex == 6) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
        }
        if (newIndex == 7) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
        }
        if (newIndex == 8) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
            y2 = chipLayout.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
        }
        lightImg = (ImageView) findViewById(R.id.light_img);
        setViewBg1(lightImg, R.drawable.light_img, getResources().getDimensionPixelSize(R.dimen.layx90), getResources().getDimensionPixelSize(R.dimen.layy300));
        setViewVisible(lightImg);

        RaisedLight raisedLight = new RaisedLight();
        float ff = raisedLight.turnAngle(x1, y1, lightImg.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx155), lightImg.getTop()
                + getResources().getDimensionPixelSize(R.dimen.layy120), x2, y2);
        // turnAngle can return more than 180 degrees; converting it to the negative equivalent
        // makes the light rotate the short way, e.g. 270 becomes -90.
        if (ff > 180) {
            lightImg.clearAnimation();
            setViewInVisible(lightImg);
            ff = -(360 - ff);
            // A positive start angle with a negative target would spin the light through most of a
            // turn, so the start is reset to 0 before animating.
            if (initAngle > 0) {
                initAngle = 0;
            }
        }
        setViewVisible(lightImg);
        raisedLight.animation(initAngle, ff, lightImg);
        // The next call starts its rotation from this angle, so each seat change animates from
        // where the light last pointed.
        initAngle = ff;
    }

    /**
     * 设置按钮面板状态
     */
    private void refreshButtonPanel() {
        if (tableInfo == null) {
            return;
        }

        TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();

        // With no action info, or action type 0, the panel falls back to status 7.
        if (actionInfo == null) {
            switchButtonStatus(7);
            return;
        }

        byte type = actionInfo.getPlayerActionType();

        if (type == 0) {
            switchButtonStatus(7);
            return;
        } else {
            switchButtonStatus(type);
        }
    }

    private void setStopChipInTutorialAnim() {
        // isFirstChipin makes this run once; afterwards neither this method nor
        // setFirstChipInTutorial shows the tutorial again.
        if (isFirstChipin) {
            isFirstChipin = false;
            ImageView tutorial = (ImageView) findViewById(R.id.table_tutorial_iv);
            tutorial.clearAnimation();
            tutorial.setBackgroundResource(0);
        }
    }

    /**
     * 第一次进入游戏提示用户操作下注条
     */
    private void setFirstChipInTutorial() {
        if (personInformation == null) {
            return;
        }
        // The tutorial shows only on the first bet prompt and only for players below level 3.
        if (isFirstChipin && (personInformation.getLevel() < 3)) { // 三级以下用户显示提示用户操作
            ImageView tutorial = (ImageView) findViewById(R.id.table_tutorial_iv);
            tutorial.setBackgroundResource(R.drawable.tutorial_chip_bg);
            Animation alphaAnimation = getAlphaAnimation(true, null, 250, 1.0f, 0.1f);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);  // 往返播放
            tutorial.startAnimation(alphaAnimation);
            // The blinking stops on its own after 20 seconds, or earlier if the player bets first.
            handler.postDelayed(new Runnable() {//20秒之后停止
                @Override
                public void run() {
                    setStopChipInTutorialAnim();
                }
            }, 20000);
        }
    }

    /**
     * Returns an empty string when there is nothing to call, so the labels and keepBet comparison
     * see "" rather than a zero amount.
     */
    private String getChoiceStatusBet() {
        if (tableInfo == null) {
            return "";
        }
        TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();
        if (actionInfo == null) {
            return "";
        }
        int followValue = actionInfo.getFollowValue();

        if (followValue <= 0) {
            return "";
        }
        return CommonResources.getInstance().setUnit(followValue);
    }

    /**
     * 设置按钮状态为按下时
     */
    private void setChoiceStatus() {
        // When the call amount changes, auto-follow is cleared and its checkbox unticked, so a
        // preset call is never applied to a different amount.
        if (!keepBet.equals(getChoiceStatusBet())) {
            keepBet = getChoiceStatusBet();

            m_bAutoFollow = false;
            tableChoiceTwoCb.setChecked(false);
        }
        // Buttons are re-enabled only for a seated player; spectators keep whatever enabled state
        // they had.
        if (personInformation != null && personInformation.getSitdown()) {
            resetChoiceButtonEnable();
        }
        tableChoiceBtnLinear.setVisibility(View.VISIBLE);
        tableChoiceCbLinear.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置按钮状态为按下时 AutoLayout
     */
    private void setAutoChoiceStatus() {
        if (!keepBet.equals(getChoiceStatusBet())) {
            keepBet = getChoiceStatusBet();

            m_bAutoFollow = false;
            tableChoiceTwoCb.setChecked(false);
        }

        tableChoiceBtnLinear.setVisibility(View.INVISIBLE);
        tableChoiceCbLinear.setVisibility(View.VISIBLE);
    }

    private void setStatusOne() {
        setChoiceStatus();
        tableChoiceOneBtn.setText(getString(R.string.status_fold));
        tableChoiceTwoBtn.setText(getString(R.string.status_check));
        tableChoiceThreeBtn.setText(getString(R.string.status_raise));
    }

    private void setStatusTwo() {
        setChoiceStatus();
        tableChoiceOneBtn.setText(getString(R.string.status_fold));
        tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
        tableChoiceThreeBtn.setText(getString(R.string.status_raise));
    }

    private void setStatusThree() {
        setChoiceStatus();
        tableChoiceOneBtn.setText(getString(R.string.status_fold));
        tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
        // Raise is disabled here by removing its listener and dimming it to half alpha.
        tableChoiceThreeBtn.setOnClickListener(null);
        tableChoiceThreeBtn.setBackgroundDrawable(getDrawable2(R.drawable.table_choice_btn_bg));
        tableChoiceThreeBtn.getBackground().setAlpha(127);
        tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
        tableChoiceThreeBtn.setText(getString(R.string.status_raise));

    }

    private void setStatusFour() {
    	setChoiceStatus();
    	tableChoiceOneBtn.setText(getString(R.string.status_fold));
    	tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
    	tableChoiceThreeBtn.setText(getString(R.string.status_allin));
    }
    
    private void setStatusAutoFive() {
        setAutoChoiceStatus();
        //                	自动过牌/弃牌
        tableChoiceOneCb.setText(getString(R.string.status_check_fold));
        tableChoiceTwoCb.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
        tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
    }

    private void setStatusAutoSix() {
    	setAutoChoiceStatus();
    	String autoStr = getString(R.string.status_auto);
    	tableChoiceOneCb.setText(getString(R.string.status_check_fold));
    	tableChoiceTwoCb.setText(autoStr);
        tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
    }
    
    /**
     * Shows the default labels but with every choice button disabled.
     */
    private void setStatusNull() {
        setStatusOne();
    	setChoiceButtonNotEnable();
    }

	protected void resetCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}

	protected void resetBooleanAutoChip() {
		m_bLookOrAbandon = false;
		m_bAutoLookCard = false;
		m_bAutoFollow = false;
		m_bFollowAny = false;
	}

	/**
	 * Acts on at most one pre-selected auto option, checked in priority order: check-or-fold, auto
	 * check, auto call, call any. Index 1 is the status where checking is allowed, and 2 to 4 are
	 * statuses with a bet to call.
	 */
	protected void autoChip(int choiceIndex) {

		// With check-or-fold selected, the player checks when checking is possible and folds
		// otherwise.
		if (m_bLookOrAbandon) {
			if (choiceIndex == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3,0);// 自动看牌
			} else {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2,0);// 自动弃牌
			}
			return;
		}
		// Auto check acts only when checking is possible; in any other status nothing is sent and
		// the choice is dropped by setAutoChip.
		if (m_bAutoLookCard) {
			if (choiceIndex == 1) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 3,0);// 自动看牌
			}
			return;
		}
		if (m_bAutoFollow) {
			if (choiceIndex == 2 || choiceIndex == 3 || choiceIndex == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1,0);// 自动跟注
			}
			return;
		}
		if (m_bFollowAny) {
			if (choiceIndex == 2 || choiceIndex == 3 || choiceIndex == 4) {
				setChoiceButtonNotEnable();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 1,0);// 跟任何注
			}
		}
		return;
	}

	/** 添加筹码，点击加注事件触发。 */
	private void addChip() {
		mIsQuickChip = false;
		setStopChipInTutorialAnim();
		TableInfo table = tableInfo;
		if (table == null) {
			return;
		}
		TablePlayerActionInfo info = table.getActionInfo();
		if (info == null) {
			return;
		}

		if (mIVAllin == null || mVerticalSeekBar == null) {
			return;
		}
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

		int raiseChip = info.getRaiseLowValue();
		int allRaiseChip = info.getRaiseHighValue();
		mVerticalSeekBar.setMax(allRaiseChip - raiseChip);
		int progress = mVerticalSeekBar.getProgress();
		// On the first raise of a turn with the bar still at 0, progress starts at blind minus the
		// minimum raise, but never below 0, so the total is one big blind or the minimum raise;
		// e.g. blind 100, min raise 200, max 1000 gives max 800, progress 0, raise 200. Later
		// presses add one blind each to the current progress.
		if ((progress == 0) && (isFirstAddChip)) {
			progress += chipBlindValue;
			progress -= raiseChip;
		} else {
			progress += chipBlindValue;
		}
		if (progress < 0) {
			progress = 0;
		}
		// Progress is capped at the seek bar range, so the raise total never exceeds
		// getRaiseHighValue().
		if (progress > allRaiseChip - raiseChip) {
			progress = allRaiseChip - raiseChip;
		}
		mVerticalSeekBar.setProgress(progress);
		// Reaching the top of the range means the raise equals the high value, so the all-in
		// marker is shown.
		if (progress == (allRaiseChip - raiseChip)) {
			mIVAllin.setVisibility(View.VISIBLE);
		} else {
			mIVAllin.setVisibility(View.INVISIBLE);
		}
		// The value sent on confirm is the bar offset plus the minimum raise, e.g. progress 300
		// with min raise 200 gives 500.
		raiseChipValue = progress + raiseChip;
		isFirstAddChip = false;
		// The third button turns into a confirm button while the bar is open; switchButtonStatus
		// rebinds it on the next status.
		setViewVisible(mConvertSeekBarAddValue);
		tableChoiceThreeBtn.setText(getString(R.string.sure));
		tableChoiceThreeBtn.setOnClickListener(onConfirmRaiseClickListener);
	}

	private void setRaiseSeekBarInvisible() {
		setViewInVisible(mConvertSeekBarAddValue);
		if (toast != null) {
			toast.destroyFloatView();
		}
	}

	/**
	 * The flags and checkboxes are cleared after the attempt whether or not anything was sent, so
	 * a pre-selection lasts only for the next turn.
	 */
	private void setAutoChip(int choiceIndex) {
		autoChip(choiceIndex);
		resetBooleanAutoChip();// 对各个值清零.
		resetCheckBox();
	}

	/**
	 * Statuses 1 to 4 are the local player's turn, 5 and 6 show the pre-select checkboxes, and 7
	 * clears every button. The raise bar is hidden first for every status.
	 */
	private void switchButtonStatus(int status) {
		setRaiseSeekBarInvisible();
		switch (status) {
		case 1:

			setFirstChipInTutorial();
			setStatusOne();
			// The auto action runs after the buttons for this status are shown, so it can send a
			// move right away and disable them.
			setAutoChip(1);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			// Only statuses that allow a raise reset isFirstAddChip, so the first raise click of
			// this turn starts at one big blind.
			isFirstAddChip = true;
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setFirstChipInTutorial();
			setStatusTwo();
			setAutoChip(2);
			closeAllDialog();
			chatEt.setVisibility(View.GONE);
			isFirstAddChip = true;
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setFirstChipInTutorial();
			setStatusThree();
			setAutoChip(3);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		case 4:
			setFirstChipInTutorial();
			setStatusFour();
			setAutoChip(4);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceTwoBtn.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceThreeBtn.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceTwoCb.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceThreeCb.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			break;
		case 7:
			setStatusNull();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceOneBtn.setOnClickListener(null);
			tableChoiceTwoBtn.setOnClickListener(null);
			tableChoiceThreeBtn.setOnClickListener(null);
			break;
		default:
			break;
		}
	}

	private void refreshAwardInfo() {
		TableInfo info = tableInfo;
		if (info == null) {
			setallPotINVisible();
		} else {
			long pValue = info.getAllPotValue();
			// An empty pot hides the pot view rather than showing zero.
			if (pValue == 0) {
				setallPotINVisible();
			} else {
				setViewVisible(mPotParent);
				setViewBg1(
						mIvPotDrawable,
						CommonResources.getInstance().getPotDrawableRes(pValue),
						mResources
								.getDimensionPixelSize(R.dimen.layy28),
						mResources
								.getDimensionPixelSize(R.dimen.layy33));
				mTvPotValue.setText(CommonResources.getInstance()
						.setUnit(pValue));
			}
		}
	}

	private void setallPotINVisible() {
		setViewInVisible(mPotParent);
	}

	private void setViewInVisible(View view) {
		if (view == null) {
			return;
		}
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	private void setViewVisible(View view) {
		if (view == null) {
			return;
		}
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
	}

	private void refreshOpenCard() {
		TableInfo info = tableInfo;
		if (info == null) {
			showOpenPoker(null);
		} else {
			showOpenPoker(info.getOpenPoker());
		}
	}

	/**
	 * Cards are drawn in order into seats 0 to 4; indexes past 4 get a null view and are skipped.
	 * A null or empty list hides and clears all five seats.
	 */
	private void showOpenPoker(ArrayList<Byte> openCards) {
		if (openCards != null && openCards.size() > 0) {
			int size = openCards.size();
			int desId = 0;
			for (int i = 0; i < size; i++) {
				desId = CommonResources.getInstance().getPokerResId( openCards.get(i).byteValue());
				ImageView view = getOpenPokerSeat(i);
				setViewVisible(view);
				if (view != null) {
					setViewBg1(
							view,
							desId,
							getResources()
									.getDimensionPixelSize(R.dimen.layx55),
							getResources().getDimensionPixelSize(
									R.dimen.layy74));
				}
			}
		} else {
			for (int i = 0; i < 5; i++) {
				ImageView view = getOpenPokerSeat(i);
				setViewInVisible(view);
				if (view != null) {
					view.setBackgroundDrawable(null);
				}
			}
		}
	}

	private ImageView getOpenPokerSeat(int i) {
		ImageView view = null;
		switch (i) {
		case 0:
			view = openPoker1;
			break;
		case 1:
			view = openPoker2;
			break;
		case 2:
			view = openPoker3;
			break;
		case 3:
			view = openPoker4;
			break;
		case 4:
			view = openPoker5;
			break;
		}
		return view;
	}

	private void setAllUsersmallPokerDismiss() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss(i);
		}
	}

	private void setSmallPokerdismiss(byte site) {
		ImageView imageLeftView = getSmallPokerLeftLayout(site);
		ImageView imageRightView = getSmallPokerRightLayout(site);
		setViewInVisible(imageLeftView);
		setViewInVisible(imageRightView);
	}

	/**
	 * The dealer marker slides from the previous dealer seat to the new one over 250 ms. The
	 * static marker at the new seat is shown only when the animation ends.
	 */
	private void setBankerShow() {
		if (tableInfo == null) {
			return;
		}
		TableCardInfo cardInfo = this.cardInfo;
		if (cardInfo == null) {
			setBankerSeat((byte) -1);
			return;
		}

		final byte bankerSeat = cardInfo.getDealerPlace();

		// 开始动画
		setDealerVisible(true);

		final int endId = getBankerSeatId(bankerSeat);
		// preDealer is updated only after the animation starts. If either seat view is missing the
		// method returns early and preDealer keeps its old value.
		final int startId = getBankerSeatId((byte) preDealer);
		ImageView startview = (ImageView) findViewById(startId);
		ImageView endImageView = (ImageView) findViewById(endId);
		if (startview == null || endImageView == null) {
			return;
		}

		final Animation dealerAnim = getTranslateAnimation(true,
				new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						setDealerVisible(false);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setBankerSeat(bankerSeat);
					}
				}, 250L, startview.getLeft(), endImageView.getLeft(),
				startview.getTop(), endImageView.getTop());
		dealerAnimIv.startAnimation(dealerAnim);
		preDealer = bankerSeat;
	}

	/**
	 * Shows the dealer marker at one seat and hides the rest; -1 matches no seat, so all are
	 * hidden.
	 */
	private void setBankerSeat(byte seat) {
		int bankerViewId = 0;
		ImageView imageView = null;
		for (byte i = 0; i < s_tablePlayers; i++) {
			bankerViewId = getBankerSeatId(i);
			if (bankerViewId == 0) {
				continue;
			}
			imageView = (ImageView) findViewById(bankerViewId);
			if (imageView == null) {
				continue;
			}
			if (seat == i) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	// 庄家位置
	private int getBankerSeatId(byte seat) {
		int seatNo = getNewSeatNo(seat);
		int id = 0;
		switch (seatNo) {
		case 0:
			id = R.id.table_button_clockwise_one;
			break;
		case 1:
			id = R.id.table_button_clockwise_two;
			break;
		case 2:
			id = R.id.table_button_clockwise_three;
			break;
		case 3:
			id = R.id.table_button_clockwise_four;
			break;
		case 4:
			id = R.id.table_button_clockwise_five;
			break;
		case 5:
			id = R.id.table_button_clockwise_six;
			break;
		case 6:
			id = R.id.table_button_clockwise_seven;
			break;
		case 7:
			id = R.id.table_button_clockwise_eight;
			break;
		case 8:
			id = R.id.table_button_clockwise_nine;
			break;
		}
		return id;
	}

	/**
	 * With no table info the activity goes back to the hall. With no players every seat offers
	 * sit-down.
	 */
	private void refreshAllPlayerInfo() {
		TableInfo table = tableInfo;
		if (table == null) {
			this.finishTableBackToHall();
			return;
		}

		hashPlayer = table.getPlayers();
		if (hashPlayer == null 	|| hashPlayer.size() == 0) {
			for (byte i = 0; i < s_tablePlayers; i++) {
				setPlayerShow(i, true, null);
			}
			return;
		}
		boolean isOpenSit = true;
		PersonInformation info = this.personInformation;
		if (info != null) {
			// Empty seats offer sit-down only while the local player is not seated.
			isOpenSit = !info.getSitdown();
		}
		TablePlayer player = null;
		for (byte i = 0; i < s_tablePlayers; i++) {
			player = hashPlayer.get(i);
			if (player == null) {
				setPlayerShow(i, isOpenSit, null);
			} else {
				setPlayerShow(i, isOpenSit, player);
			}
		}
	}

	private void setAllPlayersFoldInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible(i, false);
		}
	}

	private void setPlayerFoldVisible(byte site, boolean isVisible) {
		View playerLayout = this.getPlayerLayout(site);
		if (playerLayout == null) {
			return;
		}
	}

	/**
	 * Checks the seat views first and returns quietly if any is missing. Hand cards are hidden
	 * first and shown again only for the local player's seat.
	 */
	private void setPlayerShow(byte site, Boolean isOpenSit, TablePlayer user) {

		ImageView chipOneView = getChipDrawable(site);
		View firstChipSeat = getChipParentLayout(site);
		TextView chipValue = getChipLayout(site);
		View playerView = getPlayerLayout(site);
		ImageView giftImg = getPlayerGiftLayout(site);
		if (chipValue == null || playerView == null || firstChipSeat == null
				|| chipOneView == null) {
			return;
		}
		View photoLayout = ((PlayerHolder) playerView.getTag()).playerLayout;
		View openSeatPlayer = ((PlayerHolder) playerView.getTag()).sitdown;
		if (photoLayout == null || openSeatPlayer == null) {
			return;
		}
		ImageButton photoImageView = ((PlayerHolder) playerView.getTag()).photo;
		TextView nickName = ((PlayerHolder) playerView.getTag()).nickName;
		TextView bankRoll = ((PlayerHolder) playerView.getTag()).chip;
		ImageView handlerPokerOne = ((PlayerHolder) playerView.getTag()).handlerPoker1;
		ImageView handlerPokerTwo = ((PlayerHolder) playerView.getTag()).handlerPoker2;
		ImageView smallImageLeftView = getSmallPokerLeftLayout(site);
		ImageView smallImageRightView = getSmallPokerRightLayout(site);
		if (photoImageView == null || nickName == null || bankRoll == null
				|| chipValue == null || handlerPokerOne == null
				|| handlerPokerTwo == null) {
			return;
		}

		setViewInVisible(handlerPokerOne);
		setViewInVisible(handlerPokerTwo);
		if (user == null) {
			if (isOpenSit) {
				setViewInVisible(giftImg);
				setViewInVisible(photoLayout);
				setViewVisible(openSeatPlayer);
				openSeatPlayer.setTag("" + site);
				openSeatPlayer.setOnClickListener(m_lOnSitDownClickListener);
			} else {
				setViewInVisible(openSeatPlayer);
				setViewInVisible(photoLayout);
				setViewInVisible(giftImg);
			}
			setViewInVisible(firstChipSeat);
			setSmallPokerDismiss(site);

			return;
		}
		setViewVisible(giftImg);
		setViewVisible(photoLayout);
		setViewInVisible(openSeatPlayer);
		// 桌面上，个人筹码。
		int curChipValue = user.getTotalChipInValue();
		int curBankRoll = user.getBankRoll();
		// 玩家状态信息
		byte currStatus = user.getStatus();
		String userName = user.getUserName();
		if (userName == null || userName.length() == 0) {
			userName = "";
		}
		// 状态字符串
		String showName = userName;
		// Status 104 keeps the plain name; other statuses with a text resource show that text in
		// place of the name.
		if (currStatus != 104) {
			int statusStrId = CommonResources.getInstance().getPlayerStatusResId(currStatus);
			if (statusStrId != 0) {
				showName = this.getString(statusStrId);
			}
		}
		bankRoll.setText("" + CommonResources.getInstance().setUnit(curBankRoll));
		nickName.setText(showName);
		// When the status text replaces the name, the player object gets the handler and name view
		// through setStatusInfo.
		if (!showName.equals(userName)) {
			user.setStatusInfo(handler,nickName);
		}

		// Status 4: the local player's fold count goes up by one on each refresh that sees this
		// status, and that player still sees their own cards. The seat is drawn at half alpha (127
		// of 255).
		if (currStatus == 4) {
			// 本轮设置放弃能看牌
			if (this.personInformation != null&& this.personInformation.getSeatNo() == user.getSeatNo()) {
				this.personInformation.setDiscard(this.personInformation.getDiscard() + 1);
				setUserPokerDime();
				setViewInVisible(smallImageLeftView);
				setViewInVisible(smallImageRightView);
				setHandlerPokerShow(site);
			} else {
				setViewVisible(smallImageLeftView);
				setViewVisible(smallImageRightView);
			}
			// 设置透明度
			smallImageLeftView.getBackground().setAlpha(127);
			smallImageRightView.getBackground().setAlpha(127);
			photoLayout.getBackground().setAlpha(127);
			photoImageView.getDrawable().setAlpha(127);
			bankRoll.setTextColor(mResources
					.getColor(R.color.table_portrait_chip_transparent_color));
			nickName.setTextColor(mResources
					.getColor(R.color.table_white_transparent_color));
		} else if (currStatus == 0) { // 等待下一局
			if (this.personInformation != null							// 当前用户
					&& this.personInformation.getSeatNo() == user.getSeatNo()) {
				CommonTools.showHintShort(TableView.this,TableView.this.getString(R.string.status_wait_next));
				setUserPokerDime();
			}

			setViewInVisible(smallImageLeftView);
			setViewInVisible(smallImageRightView);
			photoLayout.getBackground().setAlpha(127);
			// Any exception from the photo drawable is swallowed here so the refresh goes on; the
			// status 4 branch does not do this.
			try {
				photoImageView.getDrawable().setAlpha(127);
			} catch (Exception e) {

			}
			bankRoll.setTextColor(mResources
					.getColor(R.color.table_portrait_chip_transparent_color));
			nickName.setTextColor(mResources
					.getColor(R.color.table_white_transparent_color));
		} else {
			if (this.personInformation != null 										// 当前玩家
					&& this.personInformation.getSeatNo() == user.getSeatNo()) {
				setViewInVisible(smallImageLeftView);
				setViewInVisible(smallImageRightView);
				setHandlerPokerShow(site);
			} else {
				setViewVisible(smallImageLeftView);
				setViewVisible(smallImageRightView);
			}
			resetFoldPlayer(site);
		}
		// A seat shows a chip stack only when the player's chips on the table this round are above
		// zero.
		if (curChipValue > 0) {
			firstChipSeat.setVisibility(View.VISIBLE);
			chipValue.setText(""
					+ CommonResources.getInstance().setUnit((long) curChipValue));
			setViewBg1(
					chipOneView,
					CommonResources.getInstance().getChipDrawableRes((long) curChipValue),
					getResources().getDimensionPixelSize(R.dimen.layy23),
					getResources().getDimensionPixelSize(R.dimen.layy24));
		} else {
			firstChipSeat.setVisibility(View.INVISIBLE);
		}
		// The player object is stored on the photo and gift views, which is what the click
		// listeners read.
		photoImageView.setTag(user);
		photoImageView.setOnClickListener(mPlayerInfoClickListener);
		giftImg.setTag(user);
		giftImg.setOnClickListener(mGiftListener);
		this.setViewInVisible(sendChipIv);
		this.setCollectChipAnimImageInvisible();
	}

	/**
	 * Both receivers are unregistered here and the online timer is stopped, so no callback can
	 * reach views after the activity is destroyed. onlineTime is static, so it is reset to -1
	 * explicitly, otherwise it would carry over to the next table screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWifiReceiver != null){
			unregisterReceiver(mWifiReceiver);
		}

		if(mTimeReceiver != null){
			unregisterReceiver(mTimeReceiver);
		}
		DialogTools.setDialogToolsNull(mProgressDlg);
		onlineTime = -1;
		if(onlineTimer != null){
			onlineTimer.cancel();
			onlineTimer = null;
			// This assumes onlineTask was created together with onlineTimer. If the timer exists
			// without the task, this line throws.
			onlineTask.cancel();
			onlineTask = null;
		}
		stopAllChampionshipTimer();
		releaseImageLoader();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Records the time and the flag at which the screen was stopped, for use when it comes
		// back to the foreground.
		onStopTime = System.currentTimeMillis();
		isOnstop = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * If both of the local player's hand-card views already have a background, they are only shown
	 * again and the card images are not reloaded.
	 */
	private void setHandlerPokerShow(byte seatNo) {
		if (tableInfo == null){
			return;

		}
		if(userPokerOneIv.getBackground()!= null && userPokerTwoIv.getBackground() != null){
			setOurselfPokersVisible();
			return;
		}
		if (cardInfo != null) {
			byte card1 = cardInfo.getUnderCard0();
			byte card2 = cardInfo.getUnderCard1();
			// A card value of 0 means that card has not been dealt yet, so nothing is drawn until
			// both cards are known.
			if (card1 == 0 || card2 == 0) {
				return;
			}
			int resource1 = 0;
			int resource2 = 0;
			resource1 = CommonResources.getInstance().getPokerResId(card1);
			resource2 = CommonResources.getInstance().getPokerResId(card2);
			setViewBg1(userPokerOneIv, resource1,
					getResources().getDimensionPixelSize(R.dimen.layx55),
					getResources().getDimensionPixelSize(R.dimen.layy77));
			Bitmap bitMap = getMemoryBitmap(resource2,
					mResources.getDimensionPixelSize(R.dimen.layx55),
					mResources.getDimensionPixelSize(R.dimen.layy77));
			// The second card is drawn rotated by 15 so the two cards appear fanned.
			userPokerTwoIv.setBackgroundDrawable(CommonResources.getInstance().getRotateDrawable(bitMap, 15));
			ImageView leftLayout = getSmallPokerLeftLayout(seatNo);
			ImageView rightLayout = getSmallPokerRightLayout(seatNo);
			// The small card backs at the local player's seat are hidden because the large cards
			// replace them.
			setViewInVisible(leftLayout);
			setViewInVisible(rightLayout);
			setOurselfPokersVisible();
			setPokerStyleVisible();
		}
	}

	/**设置是否弃牌
	 *
	 */
	private void setPokerDismiss(byte seatNo, boolean isFold){
		ImageView leftImg = getPlayerPoker1(seatNo, true);
		ImageView rightImg = getPlayerPoker1(seatNo, false);
		if (leftImg != null && rightImg != null) {
			if (isFold) {
				leftImg.setVisibility(View.INVISIBLE);
				rightImg.setVisibility(View.INVISIBLE);
			} else {
				leftImg.setVisibility(View.VISIBLE);
				rightImg.setVisibility(View.VISIBLE);
			}
		}
	}
	/**获取玩家的手牌iv
	 *
	 * @param isLeft 是否为左边的手牌
	 */
	private ImageView getPlayerPoker1(byte seatNo, boolean isLeft) {
		// This relies on every seat layout carrying a PlayerHolder as its tag. A missing tag would
		// throw a NullPointerException here.
		View playerLayout = getPlayerLayout(seatNo);
		if (playerLayout == null)
			return null;
		return
				isLeft ?
						((PlayerHolder) playerLayout.getTag()).handlerPoker1
						:
						((PlayerHolder) playerLayout.getTag()).handlerPoker2;
	}
	/**根据座位号获取玩家的礼物图标
	 *
	 */
	private ImageView getPlayerGiftLayout(byte seatNo) {
		ImageView layout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				layout = gift1;
				break;
			case 1:
				layout = gift2;
				break;
			case 2:
				layout = gift3;
				break;
			case 3:
				layout = gift4;
				break;
			case 4:
				layout = gift5;
				break;
			case 5:
				layout = gift6;
				break;
			case 6:
				layout = gift7;
				break;
			case 7:
				layout = gift8;
				break;
			case 8:
				layout = gift9;
				break;
			default:
				layout = gift1;
				break;
		}
		return layout;
	}

	/**
	 * Like the other per-seat lookups, an index outside 0..8 falls back to the first seat's view
	 * rather than returning null.
	 */
	private View getPlayerLayout(byte seatNo) {
		View playerLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				playerLayout = player1;
				break;
			case 1:
				playerLayout = player2;
				break;
			case 2:
				playerLayout = player3;
				break;
			case 3:
				playerLayout = player4;
				break;
			case 4:
				playerLayout = player5;
				break;
			case 5:
				playerLayout = player6;
				break;
			case 6:
				playerLayout = player7;
				break;
			case 7:
				playerLayout = player8;
				break;
			case 8:
				playerLayout = player9;
				break;
			default:
				playerLayout = player1;
				break;
		}
		return playerLayout;
	}

	/**根据座位号获取玩家身上的筹码数布局
	 *
	 */
	private TextView getChipLayout(byte seatNo) {
		TextView chipValue;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				chipValue = chipValue1;
				break;
			case 1:
				chipValue = chipValue2;
				break;
			case 2:
				chipValue = chipValue3;
				break;
			case 3:
				chipValue = chipValue4;
				break;
			case 4:
				chipValue = chipValue5;
				break;
			case 5:
				chipValue = chipValue6;
				break;
			case 6:
				chipValue = chipValue7;
				break;
			case 7:
				chipValue = chipValue8;
				break;
			case 8:
				chipValue = chipValue9;
				break;
			default:
				chipValue = chipValue1;
				break;
		}
		return chipValue;
	}

	/**根据座位号获取玩家身上的筹码显示的父布局，目的是为了方便隐藏或者显示筹码的那个筹码图标，以及筹码数
	 *
	 */
	private View getChipParentLayout(byte seatNo) {
		View chipLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				chipLayout = chipLayout1;
				break;
			case 1:
				chipLayout = chipLayout2;
				break;
			case 2:
				chipLayout = chipLayout3;
				break;
			case 3:
				chipLayout = chipLayout4;
				break;
			case 4:
				chipLayout = chipLayout5;
				break;
			case 5:
				chipLayout = chipLayout6;
				break;
			case 6:
				chipLayout = chipLayout7;
				break;
			case 7:
				chipLayout = chipLayout8;
				break;
			case 8:
				chipLayout = chipLayout9;
				break;
			default:
				chipLayout = chipLayout1;
				break;
		}
		return chipLayout;
	}

	/**获取各个座位上的筹码图标布局
	 *
	 */
	private ImageView getChipDrawable(byte seatNo) {
		ImageView chipDrawable;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				chipDrawable = chipDrawable1;
				break;
			case 1:
				chipDrawable = chipDrawable2;
				break;
			case 2:
				chipDrawable = chipDrawable3;
				break;
			case 3:
				chipDrawable = chipDrawable4;
				break;
			case 4:
				chipDrawable = chipDrawable5;
				break;
			case 5:
				chipDrawable = chipDrawable6;
				break;
			case 6:
				chipDrawable = chipDrawable7;
				break;
			case 7:
				chipDrawable = chipDrawable8;
				break;
			case 8:
				chipDrawable = chipDrawable9;
				break;
			default:
				chipDrawable = chipDrawable1;
				break;
		}
		return chipDrawable;
	}

	/**根据seatNo获取玩家的小右手牌布局
	 *
	 */
	private ImageView getSmallPokerRightLayout(byte seatNo) {
		ImageView smallPokerRightLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				smallPokerRightLayout = smallPokerRight1;
				break;
			case 1:
				smallPokerRightLayout = smallPokerRight2;
				break;
			case 2:
				smallPokerRightLayout = smallPokerRight3;
				break;
			case 3:
				smallPokerRightLayout = smallPokerRight4;
				break;
			case 4:
				smallPokerRightLayout = smallPokerRight5;
				break;
			case 5:
				smallPokerRightLayout = smallPokerRight6;
				break;
			case 6:
				smallPokerRightLayout = smallPokerRight7;
				break;
			case 7:
				smallPokerRightLayout = smallPokerRight8;
				break;
			case 8:
				smallPokerRightLayout = smallPokerRight9;
				break;
			default:
				smallPokerRightLayout = smallPokerRight1;
				break;
		}
		return smallPokerRightLayout;
	}

	/**根据座位号获取不同的玩情况中的手牌信息布局View----小的
	 *
	 */
	private ImageView getSmallPokerLeftLayout(byte seatNo) {
		ImageView smallPokerLeftLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				smallPokerLeftLayout = smallPokerLeft1;
				break;
			case 1:
				smallPokerLeftLayout = smallPokerLeft2;
				break;
			case 2:
				smallPokerLeftLayout = smallPokerLeft3;
				break;
			case 3:
				smallPokerLeftLayout = smallPokerLeft4;
				break;
			case 4:
				smallPokerLeftLayout = smallPokerLeft5;
				break;
			case 5:
				smallPokerLeftLayout = smallPokerLeft6;
				break;
			case 6:
				smallPokerLeftLayout = smallPokerLeft7;
				break;
			case 7:
				smallPokerLeftLayout = smallPokerLeft8;
				break;
			case 8:
				smallPokerLeftLayout = smallPokerLeft9;
				break;
			default:
				smallPokerLeftLayout = smallPokerLeft1;
				break;
		}
		return smallPokerLeftLayout;
	}
	/**根据座位号获取收筹码动画布局
	 *
	 */
	private ImageView getCollectOrSendChipAnimLayout(byte seatNo) {
		ImageView chipAnimLayout;
		switch (getNewSeatNo(seatNo)) {
			case 0:
				chipAnimLayout = chipAnim1;
				break;
			case 1:
				chipAnimLayout = chipAnim2;
				break;
			case 2:
				chipAnimLayout = chipAnim3;
				break;
			case 3:
				chipAnimLayout = chipAnim4;
				break;
			case 4:
				chipAnimLayout = chipAnim5;
				break;
			case 5:
				chipAnimLayout = chipAnim6;
				break;
			case 6:
				chipAnimLayout = chipAnim7;
				break;
			case 7:
				chipAnimLayout = chipAnim8;
				break;
			case 8:
				chipAnimLayout = chipAnim9;
				break;
			default:
				chipAnimLayout = chipAnim1;
				break;
		}
		return chipAnimLayout;
	}
	/**
	 * Maps a server seat number to the index of the on-screen seat view (0..8). The seat is first
	 * rotated by the local player's distance, so the local player lands on the middle seat. It is
	 * then shifted so that small tables use the middle views. The wrap adds or subtracts the table
	 * size only once, so the rotated seat must stay within one table length of the range
	 * 0..s_tablePlayers-1. Example: on a 9-seat table with the local player in server seat 2, the
	 * distance is 5 - 2 = 3, so server seat 8 becomes 11 - 9 = 2.
	 */
	private int getNewSeatNo(byte seatNo) {
		int newSeatNo  = 0;
		int selfNo = seatNo + getPersonSeatDistance();
		if (selfNo > s_tablePlayers - 1){
			selfNo -= s_tablePlayers;
		}
		if (selfNo < 0){
			selfNo += s_tablePlayers;
		}

		// The offsets centre 2-, 3-, 5- and 6-seat tables inside the nine views. Example: on a
		// 6-seat table, rotated seat 3 plus 2 gives view index 5 (player6). Every other table size
		// uses the views as they are.
		switch (s_tablePlayers) {
			case 2:
			case 3:
				newSeatNo = selfNo + 4;
				break;
			case 5:
				newSeatNo = selfNo + 3;
				break;
			case 6:
				newSeatNo = selfNo + 2;
				break;
			default:
				newSeatNo = selfNo + 0;
				break;
		}
		return newSeatNo;
	}

	/**
	 * Returns the last stored distance whenever the table, the profile, the user id or the local
	 * player's table entry is missing. The distance is recalculated only while the local player is
	 * seated, so after standing up the table keeps its previous rotation.
	 */
	private byte getPersonSeatDistance() {
		if (tableInfo == null)
			return distance;
		if (personInformation == null)
			return distance;
		int mSelfId = personInformation.getUserId();
		if (mSelfId == 0){
			return distance;
		}

		TablePlayer tablePlayer = tableInfo.getPlayer(mSelfId);
		if (tablePlayer == null) {
			return distance;
		}
		if (personInformation.getSitdown()) {
			byte serverNo = tablePlayer.getSeatNo();
			// The result is narrowed to a byte and can be negative. getNewSeatNo wraps it back
			// into range.
			distance = (byte) (getMiddleNo() - serverNo);
		}
		return distance;
	}

	/**不同人数的桌子桌子的中间的服务器里面的坐位号
	 *
	 */
	private int getMiddleNo(){
		int middleNo = 0;
		switch (s_tablePlayers) {
			case 2:
			case 3:
				middleNo = 1;
				break;
			case 5:
				middleNo = 2;
				break;
			case 6:
				middleNo = 3;
				break;
			default:
				middleNo = 5;
				break;
		}
		return middleNo;
	}

	private void getOnlineReward() {
		// The listener is removed and the button greyed out before the request is sent, so
		// repeated taps cannot send more than one reward request.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		Game.getSocketService().onlineReward();
	}

	private synchronized void backToHall() {
		// The error flag is set before logging out. The progress dialog is shown only while the
		// socket is connected. A negative result from logout means the request could not be sent,
		// so the normal network-error path is taken instead.
		isNetWorkError = true;
		if(Game.getSocketService().isConnected()){
			showProgressDialog();
		}
		if (Game.getSocketService().logout() < 0) {
			dismissProgressDialog();
			onNetworkError(0);
			return;
		}
	}

	private void standup() {
		// If there is no profile or the player is not seated, the stand-up button is hidden and no
		// request is sent.
		if (personInformation == null) {
			setViewInVisible(standupBtn);
			return;
		}
		if (!personInformation.getSitdown()) {
			setViewInVisible(standupBtn);
			return;
		}
		showProgressDialog();
		// A negative return means the stand-up request was not sent, so the dialog is closed
		// immediately.
		if (Game.getSocketService().standup() < 0) {
			dismissProgressDialog();
			return;
		}
	}

	/**扑克牌型说明
	 *
	 */
	private void cardtypeMessage() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null) {
			return;
		}

		View menuBlance = inflater.inflate(R.layout.table_cardtype_dialog, null);
		cardtypeDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);

		int mWidth = mResources.getDimensionPixelSize(R.dimen.layx232);
		int mHeight = mResources.getDimensionPixelSize(R.dimen.layy480);

		ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
				mWidth, mHeight);
		cardtypeDlg.addContentView(menuBlance, layoutParam);
		cardtypeDlg.setCanceledOnTouchOutside(true);
		showHandlePokerStyle(menuBlance);

		Window mDialogWindow = cardtypeDlg.getWindow();
		WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
		// The dialog is anchored to the left edge, vertically centred, with a left slide
		// animation. Its size comes from the layx232/layy480 dimensions.
		lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		lp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		mDialogWindow.setAttributes(lp);

		cardtypeDlg.show();
	}

	private void showHandlePokerStyle(View contentView) {
		setPokerStyleHl(contentView, pokerStyle);
	}

	/**
	 * Only the row that matches pokerStyle (1..10) is shown. Any other value hides all ten rows.
	 */
	private void setPokerStyleHl(View contentView, int pokerStyle) {
		final View id_handpoker1 = findViewById(contentView, R.id.table_poker_style_1);
		final View id_handpoker2 = findViewById(contentView, R.id.table_poker_style_2);
		final View id_handpoker3 = findViewById(contentView, R.id.table_poker_style_3);
		final View id_handpoker4 = findViewById(contentView, R.id.table_poker_style_4);
		final View id_handpoker5 = findViewById(contentView, R.id.table_poker_style_5);
		final View id_handpoker6 = findViewById(contentView, R.id.table_poker_style_6);
		final View id_handpoker7 = findViewById(contentView, R.id.table_poker_style_7);
		final View id_handpoker8 = findViewById(contentView, R.id.table_poker_style_8);
		final View id_handpoker9 = findViewById(contentView, R.id.table_poker_style_9);
		final View id_handpoker10 = findViewById(contentView, R.id.table_poker_style_10);
		setViewVisable(id_handpoker1, pokerStyle == 1);
		setViewVisable(id_handpoker2, pokerStyle == 2);
		setViewVisable(id_handpoker3, pokerStyle == 3);
		setViewVisable(id_handpoker4, pokerStyle == 4);
		setViewVisable(id_handpoker5, pokerStyle == 5);
		setViewVisable(id_handpoker6, pokerStyle == 6);
		setViewVisable(id_handpoker7, pokerStyle == 7);
		setViewVisable(id_handpoker8, pokerStyle == 8);
		setViewVisable(id_handpoker9, pokerStyle == 9);
		setViewVisable(id_handpoker10, pokerStyle == 10);
	}

	/**
	 * INVISIBLE is used rather than GONE so that hidden rows keep their space in the layout. The
	 * visibility is changed only when it actually differs.
	 */
	private void setViewVisable(View v, boolean bvisible) {
		if(v == null) return;
		if(bvisible){
			if(v.getVisibility() != View.VISIBLE)
				v.setVisibility(View.VISIBLE);
		}else{
			if(v.getVisibility() == View.VISIBLE)
				v.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Returns null when the id is not found in contentView. setViewVisable ignores null, so a
	 * missing row is simply skipped.
	 */
	public View findViewById(View contentView, int Id) {
		final View retView = contentView.findViewById(Id);
		return (retView != null) ? retView : null;
	}

	// 买入筹码对话框
	private void showBuyinDlg(final byte n) {
		// Only one buy-in dialog is shown at a time; a second request while it is open is dropped.
		if (m_buyinDlg != null && m_buyinDlg.isShowing()) {
			return;
		}
		if (tableInfo == null) {
			return;
		}
		if (personInformation == null) {
			return;
		}

		// The chosen seat is stored before the dialog opens, so the buy-in listeners read the seat
		// from personInformation.
		personInformation.setSeatNo(n);

		LayoutInflater factory = LayoutInflater.from(TableView.this);
		if (factory == null) {
			return;
		}
		// 获得买入对话框的界面
		final View v = factory.inflate(R.layout.table_buyin_dialog, null);

		// 获得买入对话框中的控件
		SeekBar sb = (SeekBar) v
				.findViewById(R.id.table_buyin_dlg_sb_seekbar);
		Button startBtn = (Button) v
				.findViewById(R.id.table_buyin_dlg_start_btn);
		ImageButton add = (ImageButton) v
				.findViewById(R.id.table_buyin_dlg_sb_add_btn);
		ImageButton minus = (ImageButton) v
				.findViewById(R.id.table_buyin_dlg_sb_minus_btn);
		Button closeBt = (Button) v
				.findViewById(R.id.table_buyin_dialog_close);
		
		
		CheckBox checkBox = (CheckBox)v
		.findViewById(R.id.table_buyin_dialog_checkbox);
		checkBox.setChecked(bAutoBuyin);
		// The auto buy-in choice is kept on the activity, so it survives closing the dialog and
		// preloads the checkbox next time.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(buttonView.getId() == R.id.table_buyin_dialog_checkbox){
					bAutoBuyin = isChecked;
				}
			}
		});

		if (v == null || startBtn == null || add == null || minus == null) {
			return;
		}

		// The +/- buttons find the seek bar through their tag, and the seek bar and start button
		// find the dialog view through theirs; the shared listeners depend on this wiring.
		add.setTag(sb);
		minus.setTag(sb);
		sb.setTag(v);
		startBtn.setTag(v);
		sb.setThumb(CommonResources.getInstance().getNewDrawable(
		TableView.this, R.drawable.table_raise_popupwindow_sb_thumb,
		mResources.getDimensionPixelSize(R.dimen.layx80),
		mResources.getDimensionPixelSize(R.dimen.layy45)));
		// With offset 0 the thumb drawable is not shifted past the bar ends.
		sb.setThumbOffset(0);
		long money = personInformation.getGameMoney();
		final long minBuyIn = tableInfo.getMinBuyin();
		final long maxBuyIn = tableInfo.getMaxBuyin();
		String strBring = getString(R.string.table_dlg_remaining_chips)
				+ CommonResources.getInstance().getChangeDataFormat(money);
		
		String strMin = CommonResources.getInstance().setUnit(minBuyIn) + "";
		String strMax = CommonResources.getInstance().setUnit(maxBuyIn) + "";
		// The seek bar runs from 0 to nSeekLength, so a progress value p stands for a buy-in of
		// minBuyIn + p; with min 1000 and max 5000 the bar spans 0..4000.
		nSeekLength = maxBuyIn - minBuyIn;
		// Integer division rounds down, so an odd maximum such as 5001 gives a default of 2500.
		long buying = maxBuyIn / 2;
		// 默认买入：筹码足够时取最大买入的一半，否则取最小买入
		long buyinMoney;
		if (money >= buying) {
			buyinMoney = buying;
		} else {
			buyinMoney = minBuyIn;
		}
		String myMoney = CommonResources.getInstance().setUnit(buyinMoney);
		// Narrowed to int here and in the seek bar setup; buy-in limits above Integer.MAX_VALUE
		// would wrap.
		mBuyinMoney = (int) buyinMoney;

		CommonUI.setTextViewLabel(v,
				R.id.table_buyin_dlg_remainningchips_tv, strBring);
		CommonUI.setTextViewLabel(v,
				R.id.table_dlg_min_chip_tv, strMin);
		CommonUI.setTextViewLabel(v,
				R.id.table_dlg_max_chip_tv, strMax);
		CommonUI.setTextViewLabel(v,
				R.id.table_buyin_dlg_choice_tv,	myMoney);
		startBtn.setOnClickListener(m_lOnBuyinClickListener);
		add.setOnClickListener(onBuyinAddOrMinusListener);
		minus.setOnClickListener(onBuyinAddOrMinusListener);
		closeBt.setOnClickListener(m_lOnBuyinClickListener);

		

		if (sb != null) {
			sb.setMax((int) nSeekLength);
			if (money >= buying) {
				// Progress is an offset from the minimum, so a default of half the maximum (2500
				// with max 5000, min 1000) becomes progress 1500.
				sb.setProgress((int)(buying - minBuyIn));
			} else {
				sb.setProgress(0);
			}
			sb.setOnSeekBarChangeListener(m_lOnBuyInSeekBarChangeListener);
		}

		m_buyinDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
		int width = mResources
				.getDimensionPixelSize(R.dimen.layx643);
		int height = mResources
				.getDimensionPixelSize(R.dimen.layy431);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				width, height);

		m_buyinDlg.addContentView(v, lp);
		// Touching outside closes the dialog without buying in.
		m_buyinDlg.setCanceledOnTouchOutside(true);

		m_buyinDlg.show();
	}

	// 得到最大交易数量
	private long getMaxSendMoney() {
		// Without a logged-in person nothing can be sent.
		if (personInformation == null) {
			return 0;
		}
		long money = 0;
		if (tableInfo == null) {
			// Without table data, or when this user has no seat entry, the whole game money is
			// treated as available.
			money = personInformation.getGameMoney();
		} else {
			TablePlayer player = tableInfo.getPlayer(personInformation
					.getUserId());
			if (player == null) {
				money = personInformation.getGameMoney();
			} else {
				// Chips already on the table as this player's bankroll are not counted as spare
				// money.
				money = personInformation.getGameMoney()
						- player.getBankRoll();
			}
		}

		// 得到这次交易的最大数量
		return (long)(money / 1.05);

	}

	// 获得升级需要经验的数量
	private int getNextLevelExp(short level) {
		ArrayList<LevelModel> modles = Game.getHomeModel()
				.getmLevelModel();
		if (modles == null) {
			return 0;
		}

		for (LevelModel model : modles) {
			if (model.getLevel() == level) {
				return model.getNextLevelExp();
			}
		}
		return 0;
	}

	// 互动点击事件
	private void interactionClick(TablePlayer player, String expression) {
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(TableView.this,
					R.string.sitdown_can_use_expression);
			return;
		}
		Game.getHomeModel().setInteractionCount(--interactionCount);
		interactionExpreAmation(player, expression);
	}
	
	// 互动表情动画
	private void interactionExpreAmation(TablePlayer player, String expression) {
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}

		if (tableInfo == null) {
			return;
		}
		int senderID = player.getUserId();
		int receiverID = personInformation.getUserId();
		String nick = personInformation.getNick();

		if (personInformation == null) {
			return;
		}
		if (receiverID == 0 || nick == null || "".equals(nick)) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();

		byte mSeatNo = 0;
		byte oppSeatNo = 0;
		// Seats are looked up by byte keys 0..s_tablePlayers-1; a key type other than Byte would
		// never match in the map.
		for (byte i = 0; i < s_tablePlayers; i++) {
			TablePlayer iplayer = hashPlayer.get(i);

			if (iplayer != null) {
				if (receiverID == iplayer.getUserId()) {
					mSeatNo = iplayer.getSeatNo();
				}

				if (senderID == iplayer.getUserId()) {
					oppSeatNo = iplayer.getSeatNo();
				}
			}
		}
		// The expression is sent as "mySeat|senderSeat|expression", e.g. "3|5|smile"; a seat not
		// found stays 0.
		String message = mSeatNo + "|" + oppSeatNo + "|" + expression;

		byte[] messageBytes = message.getBytes();
		byte[] nickBytes = nick.getBytes();
		// Message type 7 carries the interaction expression through the chat channel, with the
		// nick as raw bytes in the platform default charset.
		Game.getSocketService().chat(senderID, (byte) 7, messageBytes,
				nickBytes);
	}

	// 添加或删除好友
	private void addOrdelFriends(TextView addFriendsTextView) {
		TablePlayer oppPlayer = (TablePlayer) addFriendsTextView.getTag();

		if (personInformation == null) {
			return;
		}

		if (oppPlayer == null) {
			return;
		}

		int receiveID = personInformation.getUserId();
		int sendID = oppPlayer.getUserId();
		final String fid = String.valueOf(sendID);
		// Friend ids are compared as strings, so the user id is converted before the lookup.
		if (isFriend(fid)) {
			new DialogTools(TableView.this).showAlertDialog(
					getString(R.string.alert_dialog_friend_msg,
							oppPlayer.getUserName()), true,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							delFriend(fid);
						}
					}, null);
		} else {
			// Request code 1 sends a new friend request from this user to the shown player.
			Game.getSocketService().addFriend((byte) 1, receiveID, sendID);
			CommonTools.showHintShort(TableView.this,
					getString(R.string.addfriend_request_already_send));
		}
	}

	// 删除好友
	private void delFriend(final String fid) {
		// The delete call runs off the UI thread; message 4 tells amfServiceHandler to react on
		// the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.deleteFriends(new String[] { fid });
				amfServiceHandler.sendEmptyMessage(4);
			}
		}).start();
	}

	// 得到好友
	private void getFriends() {
		// Fetches the friend list in the background; no completion message is sent from here.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (personInformation != null) {
					AmfService.getFriends(String
							.valueOf(personInformation.getUserId()));
				}
			}
		}).start();

	}

	// 是否为好友
	private boolean isFriend(String fid) {
		ArrayList<Friend> friends = Game.getHomeModel().getListFriends();

		if (friends == null) {
			return false;
		}

		for (Friend friend : friends) {
			if (friend.getId().equals(fid)) {
				return true;
			}
		}

		return false;
	}

	// 处理加好友事件
	private void handlerAddFriend(ByteHashMap stream) {
		int sendID = stream.getInt((byte) 1);
		int receiveID = stream.getInt((byte) 2);
		addFriendAnim(sendID, receiveID, false);
	}

	// 添加好友动画
	private void addFriendAnim(int sendID, int receiveID, boolean addSuccess) {
		if (tableInfo == null) {
			return;
		}

		if (personInformation == null) {
			return;
		}

		if (addSuccess) {
			if (sendID == personInformation.getUserId()) {
				getFriends();
			}
		}

		byte sendSeatNo = -1;
		byte receiveSeatNo = -1;
		// Gender 0 selects the male art; any other value, including -1 when the receiver is not
		// seated, selects the female art.
		byte gender = -1;

		hashPlayer = tableInfo.getPlayers();
		for (byte n = 0; n < s_tablePlayers; n++) {
			TablePlayer player = hashPlayer.get(n);
			if (player != null) {
				if (sendID == player.getUserId()) {
					sendSeatNo = player.getSeatNo();
				}
				if (receiveID == player.getUserId()) {
					receiveSeatNo = player.getSeatNo();
					gender = player.getGender();
				}
			}
		}

		// Nothing is animated unless both players are seated at this table.
		if (-1 == sendSeatNo || -1 == receiveSeatNo) {
			return;
		}

		View sendView = getPlayerLayout(sendSeatNo);
		View receiveView = getPlayerLayout(receiveSeatNo);

		final ImageView animView = new ImageView(this);
		ViewGroup.LayoutParams paras = new ViewGroup.LayoutParams(mResources
				.getDimensionPixelSize(R.dimen.layx70), mResources
				.getDimensionPixelSize(R.dimen.layy45));

		animView.setLayoutParams(paras);
		mainLayout.addView(animView);

		if (gender == 0) {
			if (addSuccess) {
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriendsuccess_male_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			} else {
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriend_male_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			}
		} else {
			if (addSuccess) {
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriendsuccess_female_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			} else {
				setViewBg1(
						animView,
						R.drawable.table_playerinfo_addfriend_female_anim,
						mResources.getDimensionPixelSize(R.dimen.layx70),
						mResources.getDimensionPixelSize(R.dimen.layy45));
			}

		}

		float x0, x, y0, y;
		// 得到头像偏移中心位置
		int xi0 = mResources.getDimensionPixelSize(R.dimen.layx13);
		int yi0 = mResources.getDimensionPixelSize(R.dimen.layy50);

		x0 = sendView.getLeft() + xi0;
		x = receiveView.getLeft() + xi0;
		y0 = sendView.getTop() + yi0;
		y = receiveView.getTop() + yi0;
		Animation animation = getTranslateAnimation(true,
				new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {

					}

					public void onAnimationRepeat(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {

					}
				}, 1000, x0, x, y0, y);

		animView.startAnimation(animation);

		// The view is removed after the same 1000 ms the animation lasts, so it does not stay in
		// the layout.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(animView);
			}
		}, 1000);
	}

	// 确认好友请求对话框
	private void createConfirmFriendDialog(int sendID) {
		ArrayList<MessageInformation> friends = Game.getHomeModel()
				.getListMessageInfo();
		if (friends == null) {
			return;
		}

		String id = "";
		String infromation = "";
		for (MessageInformation message : friends) {
			// Only friend requests (type "1") from this sender that are still pending ("REQ") are
			// used; the first match wins.
			if (message.getFid().equals(String.valueOf(sendID))
					&& message.getType().equals("1")) {
				if ("REQ".equals(message.getValue())) {
					id = message.getId();
					String msg = message.getMsg();
					// The text before the last comma is shown in the prompt, e.g. "Tom,123" shows
					// "Tom".
					int index = msg.lastIndexOf(',');
					if (index != -1) {
						infromation = msg.substring(0, index);
					}
					break;
				}
			}

		}
		DialogTools tools = new DialogTools(TableView.this);
		final int requestId = Integer.parseInt(id);
		tools.showAlertDialog(getString(
				R.string.addfriend_someone_request, infromation), true,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Request code 2 accepts the request identified by the message id.
						Game.getSocketService().addFriend((byte) 2,
								requestId);
					}
				}, null);
	}

	// 加好友成功处理方法
	private void handlerAddFriendSuccess(ByteHashMap stream) {
		int sendID = stream.getInt((byte) 1);
		int receiveID = stream.getInt((byte) 2);
		addFriendSuccessAnim(sendID, receiveID);

	}

	// 加好友成功动画
	private void addFriendSuccessAnim(int sendID, int receiveID) {
		addFriendAnim(sendID, receiveID, true);
	}

	// 添加成成功提示信息处理方法
	private void showAddfriendSuccessInformation(int sendID) {
		ArrayList<MessageInformation> messages = Game.getHomeModel()
				.getListMessageInfo();
		if (messages == null) {
			return;
		}
		String id = "";
		for (MessageInformation message : messages) {
			if (message.getFid().equals(String.valueOf(sendID))
					&& message.getType().equals("2")) {
				if (message.getValue().equals("P")) {
					String msg = message.getMsg();
					// Assumes the message text contains a comma; without one lastIndexOf returns
					// -1 and substring throws.
					id = msg.substring(0, msg.lastIndexOf(','));
					break;
				}
			}
		}

		CommonTools.showHintShort(TableView.this,
				id + " " + getString(R.string.addfriend_success));
	}

	// 检查好友操作事件
	private void checkSystemMessageAddfriendEvent() {
		ArrayList<MessageInformation> messages = Game.getHomeModel()
				.getListMessageInfo();

		if (messages == null) {
			return;
		}

		if (messages.size() == 0) {
			return;
		}

		// Only the newest message, at index 0, is checked.
		MessageInformation hintMessage = messages.get(0);

		int sendID = Integer.parseInt(hintMessage.getFid());
		String type = hintMessage.getType();
		String value = hintMessage.getValue();
		if (type.equals("1") && "REQ".equals(value)) {
			createConfirmFriendDialog(sendID);
		} else if (value.equals("P") && type.equals("2")) { // 添加好友成功
			showAddfriendSuccessInformation(sendID);
			getFriends(); // 添加成功后刷新好友列表
		} else if (value.equals("M") && type.equals("2")) { // 赠送消息
			String str = hintMessage.getMsg();
			String[] msg = str.split(",");
			// For gift messages the last comma-separated field is read as the chip count, e.g.
			// "a,b,500" gives 500.
			int index = Integer.parseInt(msg[msg.length - 1]);
			showSenderGiveMoneyInfo(hintMessage, index);
		}

	}

	// 得到系统消息
	private void getSystemMessage(ByteHashMap values) {
		// The message list is fetched in the background; message 3 hands control back to
		// amfServiceHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AmfService.getMessageInfo();
				amfServiceHandler.sendEmptyMessage(3);
			}

		}).start();
	}

	// 赠送筹码
	private void giveChips(TextView givechipTextView) {
		try {
			TablePlayer player = (TablePlayer) givechipTextView.getTag();
			int receiveID = player.getUserId();
			// The amount is parsed from the view text; non-numeric input is logged and ignored,
			// and zero or negative amounts send nothing.
			int chips = Integer.parseInt(givechipTextView.getText().toString());
			if (chips > 0) {
				Game.getSocketService().giveMoney(receiveID, chips);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	// 处理赠送筹码事件
	private void handlerGiveMoney(ByteHashMap stream) {
		// Field keys of the gift packet: 8 sender id, 9 receiver id, 5 and 6 the new totals of
		// sender and receiver, 7 the receiver's bankroll, 2 the amount given.
		int sendID = stream.getInt((byte) 8);
		int receiveID = stream.getInt((byte) 9);

		long sendMoney = stream.getLong((byte) 5);
		long receiveMoney = stream.getLong((byte) 6);
		int bankroll = stream.getInt((byte) 7);
		int money = stream.getInt((byte) 2);

		giveMoneyAnim(sendID, receiveID, money);
		updatePlayerMoney(sendID, receiveID, sendMoney, receiveMoney, bankroll);

	}

	// 赠送筹码动画
	private void giveMoneyAnim(int sendID, int receiveID, int money) {

		if (tableInfo == null) {
			return;
		}

		if (personInformation == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}

		byte sendSeatNo = -1;
		byte receiveSeatNo = -1;

		for (byte n = 0; n < s_tablePlayers; n++) {
			TablePlayer player = hashPlayer.get(n);
			if (player != null) {
				if (sendID == player.getUserId()) {
					sendSeatNo = player.getSeatNo();
				}
				if (receiveID == player.getUserId()) {
					receiveSeatNo = player.getSeatNo();
				}
			}
		}

		if (-1 == sendSeatNo || -1 == receiveSeatNo) {
			return;
		}

		// Set once a gift animation between two seated players starts.
		mBSendChipAllSeatdown = true;
		final View sendView = getPlayerLayout(sendSeatNo);
		final View receiveView = getPlayerLayout(receiveSeatNo);

		final TextView MoneyView = new TextView(this);

		RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams(mResources
				.getDimensionPixelSize(R.dimen.layx50), mResources
				.getDimensionPixelSize(R.dimen.layy40));
		// A raw pixel margin, not scaled like the dimension resources.
		LP.bottomMargin = 6;

		MoneyView.setLayoutParams(LP);
		MoneyView.setText("" + money);
		MoneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mResources.getDimensionPixelSize(R.dimen.layx16));
		MoneyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		MoneyView.setTextColor(mResources
				.getColor(R.color.givemoney_anim_text_color));
		MoneyView.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
		mainLayout.addView(MoneyView);

		float x0, x, y0, y;
		// 得到头像偏移中心位置
		int xi0 = mResources.getDimensionPixelSize(R.dimen.layx22);
		int yi0 = mResources.getDimensionPixelSize(R.dimen.layy50);

		x0 = sendView.getLeft() + xi0;
		x = receiveView.getLeft() + xi0;
		y0 = sendView.getTop() + yi0;
		y = receiveView.getTop() + yi0;
		Animation animation = getTranslateAnimation(true,
				new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {

					}

					public void onAnimationRepeat(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {

					}
				}, 1000, x0, x, y0, y);

		MoneyView.startAnimation(animation);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.removeView(MoneyView);
			}
		}, 1000);

	}

	// 显示已经赠送给光的筹码的数目
	private void showSenderGiveMoneyInfo(MessageInformation message,
			int giveChipsNum) {
		if (message == null) {
			return;
		}
		// Message text is read as "senderNick,…,receiverNick"; the last field and then one more
		// trailing field are removed to get the sender's nick.
		String senderNick = message.getMsg();
		int index = senderNick.lastIndexOf(',');
		String receiveNick = senderNick.substring(index + 1);
		senderNick = senderNick.substring(0, index);
		index = senderNick.lastIndexOf(',');
		senderNick = senderNick.substring(0, index);
	}

	// 改变筹码
	private void updatePlayerMoney(int sendID, int receiveID, long sendMoney,
			long receiveMoney, int bankRoll) {

		int userID = 0;
		if (personInformation != null) {
			userID = personInformation.getUserId();
		}
		// Only the sender's own total is stored locally; the receiver's total is updated on its
		// table entry below.
		if (userID == sendID) {
			personInformation.setGameMoney(sendMoney);
		}

		if (tableInfo == null) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		for (byte n = 0; n < s_tablePlayers; n++) {
			TablePlayer player = hashPlayer.get(n);
			if (player != null) {
				if (receiveID == player.getUserId()) {
					View view = getPlayerLayout(player.getSeatNo());
					PlayerHolder viewHolder = (PlayerHolder)view.getTag();
					TextView cashMoney = viewHolder.chip;
					byte status = player.getStatus();
					// Status 4 or 0 greys the chip text.
					if (status == 4 || status == 0) {
						cashMoney.setTextColor(mResources
								.getColor(R.color.table_portrait_chip_transparent_color));
					}

					player.setTotalMoney(receiveMoney);
					player.setBankRoll(bankRoll);
					cashMoney.setText("" + bankRoll);
					// Only one seat can hold the receiver, so the search stops at the first match.
					break;
				}
				
			}
		}
	}
	
    // 返回键触发  
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {  
        // Auto-repeat events are ignored, so holding the back key opens at most one dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
			// In a championship room a seated player whose timer has run out (begin_lastime <= 0)
			// is asked to give up the game instead of just leaving.
			if (isChampionshipRoom())//赛场
			{
				if (Game.getHomeModel().getPersionModel().getSitdown())
				{
					if(begin_lastime<=0)
						showGiveupGameDlg();
					else
						showBackDialog();
				}
				else
					showBackDialog();
			}
			else
			{
				if (Game.getHomeModel().getPersionModel().getSitdown())
					showBackDialog();
				else
					clickOnBackPressed();
			}
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * 返回键处理
	 */
	private void clickOnBackPressed()
	{
		// After a network error the socket cannot be relied on, so this goes straight to the hall
		// and logs out.
		if (isNetWorkError)
		{
			clickBackPressBackHall();
			return;
		}		
		
		// The handler is rebound before leaving, so the server's reply to the leave request
		// reaches this screen.
		Game.getSocketService().setOnSocketHandler(tableViewHandler);
		backToHall();
	}
	
	/**
	 * 网络错误时返回大厅并登出
	 */
	private void clickBackPressBackHall()
	{
		isNetWorkError = false;
		//进入大厅
		finishTableBackToHall();
		Game.getSocketService().logout();
	}
	
	/**
	 * 显示是否返回到大厅
	 */
	private void showBackDialog() 
	{    
		LayoutInflater factory = LayoutInflater.from(this);
		View login_dialog_layout = factory.inflate(R.layout.table_gotohall_dialog, null);
		CommonUI.setupViewOnClickListener(login_dialog_layout,
				R.id.table_gotohall_sure, this.mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(login_dialog_layout,
				R.id.table_gotohall_cancel, this.mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(login_dialog_layout,
				R.id.table_gotohall_dialog_close, this.mBackStandupDialogListener);
		mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(width, height);
		mDlgBack.setContentView(login_dialog_layout, layout);
		// 显示返回大厅对话框
		mDlgBack.show();
	}
	
	/**
	 * 显示站起对话框
	 */
	private void showStandupDialog()
	{
		LayoutInflater factory = LayoutInflater.from(this);
		View standup_dialog_layout = factory.inflate(R.layout.table_standup_dialog, null);
		CommonUI.setupViewOnClickListener(standup_dialog_layout,
				R.id.table_standup_sure, this.mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(standup_dialog_layout,
				R.id.table_standup_dialog_close, this.mBackStandupDialogListener);
		CommonUI.setupViewOnClickListener(standup_dialog_layout,
				R.id.table_standup_cancel, this.mBackStandupDialogListener);
		
		mDlgStandup = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(width, height);
		mDlgStandup.setContentView(standup_dialog_layout, layout);
		// 显示站起对话框
		mDlgStandup.show();
	}	
	
	/**
	 * 显示聊天Popupwindow
	 */
	private void showChatPopupwindow() 
	{
		// Any open popup is dismissed before a new one is built, so at most one chat popup is on
		// screen.
		if (mPopupChat != null && mPopupChat.isShowing())
		{
			mPopupChat.dismiss();
			mPopupChat = null;
		}
		// 加载弹出框的布局
		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		if (null == mChatConvert)
		{
			mChatConvert = mLayoutInflater.inflate(R.layout.chat, null);
		}
		
		//显示发言信息的列表
		ListView chatListView = (ListView) mChatConvert.findViewById(R.id.chat_lv);
		// The adapter is refilled from mChatInfos on each open, so the history list shows the
		// latest 100 or so messages. The adapter is only created outside this method.
		if (mChatInfoAdapter != null)
		{
			mChatInfoAdapter.clear();
		}
		if (mChatInfos != null && mChatInfos.size() > 0)
		{
			int length = mChatInfos.size();
			for (int i = 0;i < length;i++)
			{
				mChatInfoAdapter.add(mChatInfos.get(i));
			}
		}
		chatListView.setAdapter(mChatInfoAdapter);
		// 滑到最下面
		chatListView.setSelection(mChatInfoAdapter.getCount() - 1);
		
		//固定语的列表
		fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);
		chatWordsList = new ArrayList<Map<String, Object>>();
		String[] wordsList = mResources.getStringArray(R.array.chat_fixed_words);
		int length = wordsList.length;
		for (int i = 0;i < length;i++)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("itemname", wordsList[i]);
			chatWordsList.add(map);
		}
		SimpleAdapter simpleAdapter=new SimpleAdapter(this, 
				chatWordsList,
				R.layout.chat_item_tv,
		      new String[]{"itemname"}
				,new int[]{R.id.chat_words_list_item});
		fixedwordLv.setAdapter(simpleAdapter);
		fixedwordLv.setOnItemClickListener(mItemClickListener);
		
		arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
		arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);
		
		//初始化表情list
		fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
		int[] iconIds = new int[] {
	            R.drawable.expre_1,R.drawable.expre_2,
	            R.drawable.expre_3,R.drawable.expre_5,
	            R.drawable.expre_7,R.drawable.expre_9,
	            R.drawable.expre_11,R.drawable.expre_13,
	            R.drawable.expre_14,R.drawable.expre_15,
	            R.drawable.expre_17,R.drawable.expre_18,
	            R.drawable.expre_19,R.drawable.expre_20,
	            R.drawable.expre_22,R.drawable.expre_23,
	            R.drawable.expre_24,R.drawable.expre_26,
	            R.drawable.expre_28,R.drawable.expre_29
	    };
		
		ArrayList<HashMap<String, Object>> imageurls = new ArrayList<HashMap<String, Object>>();
		for (int i = 0,length2 = iconIds.length; i < length2; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", iconIds[i]);
			imageurls.add(map);
		}
		fixedexpressionGv.setAdapter(new GridViewAdapter(this, imageurls));
		fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View convertView, int position, long id) {
				sendEtExpre(String.valueOf(expressionItem(position)));
			}
		});
		
		//删除按钮
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_dele, this.mChatClickListener);
		//键盘按钮
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_keyborad, this.mChatClickListener);
		//固定语按钮
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_words, this.mChatClickListener);
		//表情按钮
		CommonUI.setupViewOnClickListener(mChatConvert,
				R.id.chat_btn_expression, this.mChatClickListener);
		
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int height = ViewGroup.LayoutParams.MATCH_PARENT;
		// The focusable popup and its non-null background let the popup take the back key and
		// outside touches, which dismisses it.
		mPopupChat = new PopupWindow(mChatConvert, width, height, true);// 创建pop窗口,显示系统窗口大小的界面
		mPopupChat.setBackgroundDrawable(new BitmapDrawable());
		mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
		// 隐藏输入法
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	/**
	 * 获取聊天固定语的内容
	 */
	private String getFixedChatMsg(int index)
	{
		String[] fixedMsgs = mResources.getStringArray(R.array.chat_fixed_words);
		int length = fixedMsgs.length;
		// Protocol indices for the fixed phrases are 1-based. 0 or a negative value clamps to the
		// first entry, and values past the end clamp to the last. With 5 phrases, index 3 gives
		// fixedMsgs[2] and index 9 gives fixedMsgs[4]. An empty array still throws.
		if (index-1 < 0) 
		{
			index = 0;
		}
		else
		{
			index -= 1;
		}
		if (index > length-1)
		{
			index = length -1;
		}

		return fixedMsgs[index];
	}
	
	/**
	 * 刷新聊天信息
	 * @param responseMap
	 */
	private void refreshChatInfo(ByteHashMap responseMap) {
		byte type = responseMap.getByte((byte) 2);
		// Only chat types 1 (fixed phrase), 2 (typed text), 3 (expression) and 7 (interactive
		// emotion) are handled. Any other type is dropped without adding a record or showing a
		// toast.
		if (type==1||type==2||type==3||type==7) //确保类型正确
		{
			ChatInfo mChatInfo = new ChatInfo();
			mChatInfo.setUserid(responseMap.getInt((byte) 1));
			mChatInfo.setType(responseMap.getByte((byte) 2));
			mChatInfo.setMsgLen(responseMap.getShort((byte) 3));
			String chatMsg = responseMap.getString((byte) 4);//消息内容/表情编号/快速语内容，通过类型和这个字段取
			// For type 1 the payload is a phrase number, which is swapped for the local phrase
			// text. If it does not parse as an integer, the raw payload is kept as the message.
			if (type == 1 && chatMsg != null && !"".equals(chatMsg))
			{
				try 
				{
					chatMsg = getFixedChatMsg(Integer.parseInt(chatMsg));
				} 
				catch (NumberFormatException e) 
				{
					e.printStackTrace();
				}
			}
			
			mChatInfo.setMsg(chatMsg);
			mChatInfo.setPlayerNameLen(responseMap.getShort((byte) 5));
			mChatInfo.setPlayerName(responseMap.getString((byte) 6));//昵称
			
			toastChatMsg(mChatInfo);//聊天信息浮动显示
			
			// Only fixed phrases and typed text go into the history and the live chat line.
			// Expressions and interactive emotions are only floated over the seat.
			if (type == 1 || type == 2)
			{
				// 保存信息
				mChatInfos.add(mChatInfo);
				if (chatEt != null)// 实时更新聊天信息
				{
					chatEt.setText(mChatInfo.getPlayerName()+ mResources.getString(R.string.colon) + mChatInfo.getMsg());
				}
			}
			// This caps the history at 100 entries by dropping the oldest one. It runs after at
			// most one add, so the list never holds more than 101 at any moment.
			if (mChatInfos.size() > 100) 
			{
				mChatInfos.remove(0);
			}
			
			// 实时更新聊天popwindow
			if (mPopupChat != null && mPopupChat.isShowing()) 
			{
				// This appends to the open popup directly, because showChatPopupwindow only copies
				// mChatInfos into the adapter when the popup is opened.
				if (mChatInfoAdapter != null) 
				{
					mChatInfoAdapter.add(mChatInfo);
					mChatInfoAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	/**
	 * 浮动显示聊天内容
	 * @param chatInfo
	 */
	private void toastChatMsg(ChatInfo chatInfo)
	{
		int userId = chatInfo.getUserid();//得到用户id
		String msg = chatInfo.getMsg();
		byte msgType = chatInfo.getType();
		if (tableInfo == null) return;
		
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) return;
		
		// The type 7 payload is "srcSeat|destSeat|emotionId", optionally followed by "|..." after
		// the id. Example: "2|5|3" means seat 2 throws emotion 3 at seat 5. A missing separator or
		// a non-numeric field drops the message.
		if(msgType == 7)
		{
			if (msg == null) return;
			int pos = msg.indexOf("|");
			if (pos < 0) return;
			  
			int userId1 = 0;//源用户userID
			int userId2 = 0;//目标用户userID
			byte srcSeat;
			byte destSeat;
			byte interactive_emotion_id=0;
			try
			{
				srcSeat = Byte.parseByte(msg.substring(0, pos));
				String msg2 = msg.substring(pos + 1);//去掉源座位号
				pos = msg2.indexOf("|");
				if (pos < 0) return;
				destSeat=Byte.parseByte(msg2.substring(0, pos));//分割出目的座位号
				String msg3 =msg2.substring(pos + 1);//剪去目的座位号

				if(msg3.contains("|"))
				{
					pos=msg3.indexOf("|");
				    interactive_emotion_id=Byte.parseByte(msg3.substring(0,pos));//分割互动式表情id
				}else{
					interactive_emotion_id=Byte.parseByte(msg3);
				}
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
				return;
			}
			
			// Seat numbers are mapped back to user ids here, and interactionAnim then maps them to
			// seats again. A seat with no player leaves its id at 0.
			for (byte i = 0; i < s_tablePlayers; i++)
			{
				TablePlayer tablePlayer = hashPlayer.get(i);
				if (tablePlayer == null)
					continue;
				if (srcSeat == tablePlayer.getSeatNo()) 
				{
					userId1 = tablePlayer.getUserId();
				}
				if (destSeat == tablePlayer.getSeatNo())
				{
					userId2 = tablePlayer.getUserId();
				}
			}
			interactionAnim(userId1,userId2,interactive_emotion_id);
		}
		else
		{
			for (byte i = 0; i < s_tablePlayers; i++)
			{
				TablePlayer tablePlayer = hashPlayer.get(i);
				if (tablePlayer == null) continue;
				if (userId == tablePlayer.getUserId())
				{
					byte seatNo = tablePlayer.getSeatNo();
					
					// isShowCutBlind is true only for the duration of showToastMsg, and only when
					// the sender is the local user. It is reset straight after, so other players'
					// toasts never see it.
					if (userId == personInformation.getUserId()) 
					{
						isShowCutBlind = true;
					}
					//根据消息类型来显示在不同地方
					showToastMsg(seatNo, msg, msgType);
					
					isShowCutBlind = false;
				}
			}
		}
	}
	
	/**
	 * 互动表情动画
	 * */
	private void interactionAnim(int src_userid,int dest_userid,
			final int interactive_emotion_id)
	{
		/**
		 * 表情资源
		 */
		final int[] gif = new int[] 
		{
				R.drawable.bomb_gif,
				R.drawable.egg_gif,
				R.drawable.hug_gif,
				R.drawable.cub_gif,
				R.drawable.hands_gif,
				R.drawable.ball_gif,
				R.drawable.poshui_gif,
				R.drawable.drag_gif,
				R.drawable.tomato_gif,
		};
		int[] anim_interaction = new int[]
		{
				R.drawable.interaction_expre_bomb1,
				R.drawable.interaction_expre_egg,
				R.drawable.interaction_expre_hug1,
				R.drawable.interaction_expre_cub1,
				R.drawable.interaction_expre_hands1,
				R.drawable.interaction_expre_ball,
				R.drawable.interaction_expre_poshui,
				R.drawable.interaction_expre_drag,
				R.drawable.interaction_expre_tomato,
		};
		// The entries are matched by index with gif and anim_interaction and give each GIF's play
		// time in milliseconds. All of these arrays must keep the same order and length of 9.
		final int[] timeOfGif=new int[]{2150, 1400,2000,1300,1650,800,1300,1200,1100};
		int[] animScreenWidth = 
		{
			mResources.getDimensionPixelSize(R.dimen.layx120),
			mResources.getDimensionPixelSize(R.dimen.layx90),
			mResources.getDimensionPixelSize(R.dimen.layx50),
			mResources.getDimensionPixelSize(R.dimen.layx40),
			mResources.getDimensionPixelSize(R.dimen.layx60),
			mResources.getDimensionPixelSize(R.dimen.layx116),
			mResources.getDimensionPixelSize(R.dimen.layx116),
			mResources.getDimensionPixelSize(R.dimen.layx116),
			mResources.getDimensionPixelSize(R.dimen.layx116)
		};
		int[] animScreenHeight = 
		{
			mResources.getDimensionPixelSize(R.dimen.layx120),
			mResources.getDimensionPixelSize(R.dimen.layx60),
			mResources.getDimensionPixelSize(R.dimen.layx80),
			mResources.getDimensionPixelSize(R.dimen.layx50),
			mResources.getDimensionPixelSize(R.dimen.layx40),
			mResources.getDimensionPixelSize(R.dimen.layx78),
			mResources.getDimensionPixelSize(R.dimen.layx78),
			mResources.getDimensionPixelSize(R.dimen.layx78),
			mResources.getDimensionPixelSize(R.dimen.layx78)
		};
		
		if (tableInfo == null||personInformation==null) return;
		hashPlayer = tableInfo.getPlayers();
		byte srcSeatNo=-1;//源用户座位号
		byte destSeatNo=-1;//目标用户座位号
		//1.查个遍，分别找源用户seatNo和目标用户的seatNo
		for (byte i = 0; i < s_tablePlayers; i++)
		{
			TablePlayer tablePlayer = hashPlayer.get(i);
			if (tablePlayer == null)
				continue;
			if (src_userid == tablePlayer.getUserId()) 
			{
				srcSeatNo = tablePlayer.getSeatNo();
			}
			if (dest_userid == tablePlayer.getUserId())
			{
				destSeatNo = tablePlayer.getSeatNo();
			}
		}
		//若目标用户seatno不存在，返回
		if (-1==destSeatNo||-1==interactionExpreId(interactive_emotion_id))
		{
			return;
		}
		//创建动画view
		final ImageView gifImgView=new ImageView(this);
		//找到目标用户坐标
		View destLayout = getPlayerLayout(destSeatNo);			// 玩家布局
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
				animScreenWidth[interactionExpreId(interactive_emotion_id)], 
				animScreenHeight[interactionExpreId(interactive_emotion_id)]);
		//图片所需的布局参数
		RelativeLayout.LayoutParams gifparams=new RelativeLayout.LayoutParams(
				mResources.getDimensionPixelSize(R.dimen.layx150),
				mResources.getDimensionPixelSize(R.dimen.layx150));
		
		//求uservie的真实中点
		float destX=destLayout.getLeft()+destLayout.getWidth()/2-params.width/2;
		float destY=destLayout.getTop()+destLayout.getHeight()/2-params.height/2;
		
		float destX2=destLayout.getLeft()+destLayout.getWidth()/2-gifparams.width/2;
		float destY2=destLayout.getTop()+destLayout.getHeight()/2-gifparams.height/2;
		gifparams.leftMargin=(int) destX2;
		gifparams.topMargin=(int) destY2;
		gifImgView.setLayoutParams(gifparams);
		//动画
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				gifImgView.setBackgroundResource(gif[interactionExpreId(interactive_emotion_id)]);  
			}
		}).start();
		// Sequence: the projectile flies from source to target for 1000 ms, is then removed, and
		// after a 200 ms pause the GIF plays at the target for timeOfGif ms before it is removed.
		if(-1!=srcSeatNo)//若源用户存在
		{
			View v = getPlayerLayout(srcSeatNo);//源用户布局
			final ImageView bimgImageView=new ImageView(this);
			bimgImageView.setLayoutParams(params);
			bimgImageView.setBackgroundResource(anim_interaction[interactionExpreId(interactive_emotion_id)]);
			mainLayout.addView(bimgImageView);
			//求uservie的真实左上角点
			float currentX=v.getLeft()+v.getWidth()/2 - 
					params.width/2;
			float currentY=v.getTop()+v.getHeight()/2 - 
							params.height/2;
			bimgImageView.startAnimation(getTranslateAnimation(true, new Animation.AnimationListener() 
			{
				@Override
				public void onAnimationStart(Animation animation) 
				{
				}
				@Override
				public void onAnimationRepeat(Animation animation) 
				{
				}
				@Override
				public void onAnimationEnd(Animation animation) 
				{
				}
				// 移动
			}, 1000, currentX, destX, currentY, destY));
			
			handler.postDelayed(new Runnable()// 等待1秒 
			{
				public void run() 
				{
					mainLayout.removeView(bimgImageView);
					handler.postDelayed(new Runnable() //等待0.2秒再开始播放gif
					{
						@Override
						public void run() {
							// Removing before adding keeps the view from being attached twice when
							// it already has a parent.
							mainLayout.removeView(gifImgView);
							mainLayout.addView(gifImgView);							
							final AnimationDrawable anim = (AnimationDrawable) gifImgView.getBackground();
							anim.start();
							handler.postDelayed(new Runnable() //获取gif时间
							{
								@Override
								public void run() {
									anim.stop();
									mainLayout.clearAnimation();
									mainLayout.removeView(gifImgView);
								}
							}, timeOfGif[interactionExpreId(interactive_emotion_id)]);
						}
					}, 200);
				}
			}, 1000);	
		}else if(-1==srcSeatNo)//若源用户不存在
		{
			// With no source seat the GIF view is added and removed after 2000 ms.
			mainLayout.addView(gifImgView);
			handler.postDelayed(new Runnable() 
			{
				@Override
				public void run() {
					mainLayout.clearAnimation();
					mainLayout.removeView(gifImgView);
				}
			}, 2000);
		}
	}
	
	/**
	 * 展示toast
	 * @param srcSeatNo	源座位号
	 * @param msg		内容
	 * @param type	 	类型
	 */
	private void showToastMsg(byte srcSeatNo, String msg, int type)
	{
		// seat_index is the seat's position on screen (0 is the bottom, 1 to 4 the right side, 5
		// to 8 the left side), while getPlayerLayout takes the raw seat number.
		byte seat_index = (byte) getNewSeatNo(srcSeatNo);// 新座位号
		
		View playerLayout = getPlayerLayout(srcSeatNo);	
		if (playerLayout == null) return;
		
		int left = 0;
		int top = 0;
		
		int userMsg_h = (int) mResources.getDimension(R.dimen.layy17);// 聊天背景框偏移
	
		
		// Text bubbles (types 1 and 2) anchor at the seat's horizontal center, offset down by
		// userMsg_h. On the right side the x value is measured from the screen's right edge.
		// Expressions (type 3) anchor at the layout's top-left corner.
		if(type == 2 || type == 1)
		{
			if(seat_index == 0)// 正下方信息
			{
				left = playerLayout.getLeft() + playerLayout.getWidth() / 2;	
				top = playerLayout.getTop() + userMsg_h;
			}
			else if(seat_index == 5 || seat_index == 6 || seat_index == 7 || seat_index == 8)// 左边信息
			{
				top = playerLayout.getTop() + userMsg_h;	
				left = playerLayout.getLeft() + playerLayout.getWidth() / 2;	
			}
			else if(seat_index == 1 || seat_index == 2 || seat_index == 3 || seat_index == 4)// 右边信息
			{
				top = playerLayout.getTop() + userMsg_h;	
				// This is the distance from the screen's right edge to the seat's center. Example:
				// screen 1280, right 1200, width 160 gives 80 + 80 = 160.
				left = mDisplayMetrics.widthPixels - playerLayout.getRight() + playerLayout.getWidth() / 2;	
			}
		}
		else if(type == 3)
		{
			left = playerLayout.getLeft();
			top = playerLayout.getTop();
		}
			
		//悬浮显示
		if (mChatToast == null)
		{
			mChatToast = new ChatToast(this);
		}
		
		mChatToast.setFloatViewPosition(
				playerLayout.getApplicationWindowToken(),
				seat_index, left,top, msg, type, 
				tableInfo.getSmallBlind(),isShowCutBlind
				);
	}
	
	/**
	 * 发送信息
	 * @param downloadType
	 * @param msg
	 */
	private void sendChat(byte downloadType, String msg)
	{
		if (personInformation == null)  return;
		
		int userId = personInformation.getUserId();//得到userid
		String nick = personInformation.getNick();//得到用户名字
		// Nothing is sent until the user has an id and a non-empty nickname.
		if (userId == 0 || nick == null || "".equals(nick)) return;
		
		// getBytes() uses the platform default charset, so the bytes are UTF-8 only where that is
		// the default.
		byte[] utfMsg = msg.getBytes();// 转化为二进制字节数组
		
		byte[] utfNick = nick.getBytes();

		//发送聊天信息
		Game.getSocketService().chat(userId, downloadType, utfMsg, utfNick);
		
		closePopupChat();
	}
	
	/**
	 * 清除聊天内容
	 */
	private void clearEditTVChat()
	{
		if (mChatConvert == null) return;
		
		EditText mEt = (EditText) mChatConvert.findViewById(R.id.chat_et);
		mEt.setText("");
	}
	
	/**
	 * 发送聊天信息
	 * @param msg
	 */
	private void sendEtMsg(String msg)
	{
		closePopupChat();
		
		if (mChatConvert == null) return;
		
		EditText mEt = (EditText) mChatConvert.findViewById(R.id.chat_et);
		
		if (msg != null && !"".equals(msg))
		{
			sendChat((byte) 2, msg);
		}
		
		mEt.setText("");
	}
	
	/**
	 * 发送表情
	 * @param msg
	 */
	private void sendEtExpre(String msg)
	{
		if (mChatConvert == null) return;
		
		// Expressions need the user to be seated. Typed and fixed-phrase messages do not go
		// through this check.
		if (!personInformation.getSitdown())//未坐下，不能发送表情
		{
			CommonTools.showHintShort(TableView.this,
					R.string.sitdown_can_use_expression);
			return;
		}
		
		sendChat((byte) 3,msg);
	}
	
	/**
	 * 聊天表情list
	 */
	private void chatExpreList()
	{
		fixedexpressionGv.setVisibility(View.VISIBLE);
		fixedwordLv.setVisibility(View.GONE);
		
		arrowImg1.setVisibility(View.VISIBLE);
		arrowImg2.setVisibility(View.INVISIBLE);
	}
	/**
	 * 聊天固定语list
	 */
	private void chatWordsList()
	{
		fixedexpressionGv.setVisibility(View.GONE);
		fixedwordLv.setVisibility(View.VISIBLE);
		
		arrowImg1.setVisibility(View.INVISIBLE);
		arrowImg2.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 关闭聊天内容
	 */
	private void closePopupChat() 
	{
		if (mPopupChat != null && mPopupChat.isShowing()) 
		{
			mPopupChat.dismiss();
			mPopupChat = null;
		}
	}
    
    /**
     * 关闭对话框（牌型提示对话框）
     */
    private void closeCardTypeDialog(){
        // Dismisses only a dialog that is showing; a dialog that exists but is hidden keeps its
        // reference.
        if (cardtypeDlg != null && cardtypeDlg.isShowing()) {
            cardtypeDlg.dismiss();
            cardtypeDlg = null;
        }
    }

	/**
     * 关闭facebook邀请框
     */
    private void closeFacebookDialog() {
        if (mDlgFacebook != null && mDlgFacebook.isShowing()) {
            mDlgFacebook.dismiss();
            mDlgFacebook = null;
        }
    }

	private void closeOthersDialog(){
		if (playerInfoDlg != null && playerInfoDlg.isShowing()) {
			playerInfoDlg.dismiss();
			playerInfoDlg = null;
		}
	}

	/**
     * 关闭所有对话框
     */
    private void closeAllDialog() {
    	closeOthersDialog();
    	closePopupChat();
    	closeFacebookDialog();
    	closeCardTypeDialog();
        // The gift dialog is dismissed but its reference is kept, unlike the other dialogs closed
        // here.
        dismissDlg(mDlgGift);
    }
    
	/**
     * 设置底牌高光帧动画相关控件为空
     */
    private void setUserPokerHignLight() {
        if (userPokerOneIv != null && userPokerTwoIv != null) {
        	userPokerOneIv.setImageDrawable(null);
        	userPokerTwoIv.setImageDrawable(null);
        }
    }
    
	/**
	 * The first card uses the plain cover and the second the same cover turned 15 degrees, both
	 * sized layx55 by layy74.
	 */
	private void setUserPokerDime() {
		if(userPokerOneIv == null || userPokerTwoIv == null)
			return;
		
		// 设置底牌
		Bitmap bitDime = getMemoryBitmap(R.drawable.poker_cover, 
				mResources.getDimensionPixelSize(R.dimen.layx55), 
				mResources.getDimensionPixelSize(R.dimen.layy74));
		Drawable bd = CommonResources.getInstance().getRotateDrawable(bitDime, 15);
		
		setViewImage(userPokerOneIv, R.drawable.poker_cover	, mResources.getDimensionPixelSize(R.dimen.layx55), 
				mResources.getDimensionPixelSize(R.dimen.layy74));
		userPokerTwoIv.setImageDrawable(bd);
	}
	
	/**
	 * The value 17 is also used in enterchampionshipRoom; both places must be changed together.
	 */
	private boolean isChampionshipRoom(){
		// 17 为锦标赛房间类型
		return (roomInfoRoomType == 17);
	}

    // 点击弃权按钮
    private void showGiveupGameDlg(){
    	View view = LayoutInflater.from(this).inflate(R.layout.championship_giveup_game_dialog, null);
    	CommonUI.setupViewOnClickListener(view, R.id.championship_giveup_sure, mChampionshipListener);
    	CommonUI.setupViewOnClickListener(view, R.id.championship_giveup_close_btn, mChampionshipListener);
    	CommonUI.setupViewOnClickListener(view, R.id.championship_giveup_cancel, mChampionshipListener);
    	
    	mGiveupGameDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
    	int width = mResources.getDimensionPixelSize(R.dimen.layx490);
    	int height = mResources.getDimensionPixelSize(R.dimen.layy250);
    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
    	mGiveupGameDlg.setContentView(view, params);
    	mGiveupGameDlg.show();
    }
    
    /**
     * 锦标赛结束对话框
     */
    private void showGameoverDlg(ByteHashMap byteMap){
    	// Field keys 1, 3 and 4 carry the final rank, the prize money and whether the player may
    	// keep watching.
    	short championship_rank = byteMap.getShort((byte) 1);
		int championship_getmoney = byteMap.getInt((byte) 3);
		byte champion_joinAgain = byteMap.getByte((byte) 4);
		String championship_rank_str = null;
		// Ranks 1 to 3 get their own titles; any other rank is formatted into a general title.
		if(championship_rank == 1){
			championship_rank_str = getString(R.string.championship_rank_the_first);
		} else if(championship_rank == 2){
			championship_rank_str = getString(R.string.championship_rank_the_second);
		} else if(championship_rank == 3){
			championship_rank_str = getString(R.string.championship_rank_the_third);
		} else {
			championship_rank_str = getString(R.string.championship_gameover_title, championship_rank + "");
		}
    	
    	String championship_getStr = null;
		// Zero or negative prize money shows the no-award text instead of an amount.
		if(championship_getmoney > 0){
			championship_getStr = getString(R.string.championship_gameover_title2,
					CommonResources.getInstance().getChangeDataFormat(championship_getmoney));
		} else {
			championship_getStr = getString(R.string.championship_rank_no_award_money);
		}
    	
    	mViewGameover = LayoutInflater.from(this).inflate(R.layout.championship_gameover_dialog, null);
    	CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_continue_look, mChampionshipListener);
    	CommonUI.setupViewOnClickListener(mViewGameover, R.id.championship_gameover_back_hall, mChampionshipListener);
    	CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_rank, championship_rank_str);
    	CommonUI.setTextViewLabel(mViewGameover, R.id.championship_gameover_get_money, championship_getStr);
    	// A value of 0 hides the continue-watching button so only the back-to-hall choice stays.
    	if(champion_joinAgain == 0){
    		Button btn = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
    		btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
    		btn.setClickable(false);
    		btn.setVisibility(View.GONE);
    	}
    	
    	mGameoverDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
    	int width = mResources.getDimensionPixelSize(R.dimen.layx470);
    	int height = mResources.getDimensionPixelSize(R.dimen.layy326);
    	ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
    	// Not cancelable, so the player has to pick a button to leave this dialog.
    	mGameoverDlg.setCancelable(false);
    	mGameoverDlg.addContentView(mViewGameover, params);
    	mGameoverDlg.show();
    }
    
	/**
	 * 锦标赛观战席 继续观看按钮设置为不可以
	 */
	private void setGameoverViewContinueLookGone(){
		if(mViewGameover == null)
			return;
		
		Button btn = (Button) mViewGameover.findViewById(R.id.championship_gameover_continue_look);
		btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		btn.setClickable(false);
		btn.setVisibility(View.GONE);
	}
	
	/**
	 * Leaves the table for the championship list only for a player who is not seated and is not
	 * looking at the game-over dialog.
	 */
	private void setLookPlayerBackToHall() {
		
		if(personInformation.getSitdown())
			return;
		
		if(mGameoverDlg != null && mGameoverDlg.isShowing())
			return;
		
		// finish() is called before the new activity starts, so this table is not kept on the back
		// stack.
		TableView.this.finish();
		CommonTools.startActivity(this, ChampionshipActivity.class);
	}
    
	/**
	 * 显示赛事100名之内选手列表
	 */
	private void showRank100Dlg(){

		// A new view and adapter are built on every open, so the list starts empty before the
		// request is sent.
		mViewRank100 = LayoutInflater.from(this).inflate(R.layout.championship_100th_list_dialog, null);
		mRank100ListAdapter = new ChampionshipRank100ListAdapter(this);
		ListView listView = (ListView) mViewRank100.findViewById(R.id.championship_table_100th_lv);
		listView.setAdapter(mRank100ListAdapter);
		Dialog popupWindow = new Dialog(this,R.style.Theme_Style_Dialogstyle);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				mResources.getDimensionPixelSize(R.dimen.layx199), 
				mResources.getDimensionPixelSize(R.dimen.layy383));
		popupWindow.setCanceledOnTouchOutside(true);
		popupWindow.addContentView(mViewRank100,params);
		
		Window window = popupWindow.getWindow();
		WindowManager.LayoutParams windowParams = window.getAttributes();
		windowParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		windowParams.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(windowParams);
		popupWindow.show();
		
		// Sent after show() so the progress bar inside the new view can be made visible.
		getChampionRank100List();
	}
    
    /**
     * 更新100名之内列表内容
     */
    private void updateRank100ListDlg() {
    	dismissRank100ProgressBar();
    	ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(championshipInfo == null)
			return;
		
    	ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
    	if(championshipRankList == null)
    		return;
    	
		// The caption labels need the rank view, so nothing is updated when the rank dialog was
		// never opened.
		if (mViewRank100 == null) {
			return;
		}
		CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_mylist, 
				(getString(R.string.championship_table_100th_list_mylist) + championshipRankList.getRanking()));
		CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_playernum, 
				(getString(R.string.championship_table_100th_list_playernum) + championshipRankList.getPlayer_left_num()));
    	
		ArrayList<ChampionshipRankPlayerInfo> mPlayerInfos = championshipRankList.getmPlayerInfos();
    	if(mPlayerInfos == null || mPlayerInfos.size() == 0)
    		return;
    	
    	if(mRank100ListAdapter == null)
    		return;
    	
    	// Rows are appended to what the adapter already holds and are not cleared first, so a
    	// second reply adds rows again.
    	for(ChampionshipRankPlayerInfo playerInfo : mPlayerInfos){
    		mRank100ListAdapter.add(playerInfo);
    	}
    	
    	mRank100ListAdapter.notifyDataSetChanged();
    	setTableRankInfo();
    }
    
    /**
     * Takes the server time reply, works out the three countdowns, restarts the timers and
     * refreshes the rank captions.
     */
    private void updateRank100ListDlgSystime(){
    	ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(mChampionshipInfo == null)
			return;
		
		ChampionshipSystimeInfo championshipSystimeInfo = mChampionshipInfo.getmChampionshipSystimeInfo();
		if(championshipSystimeInfo == null)
			return;
		
        long systime = championshipSystimeInfo.getSys_time();
        long starttime = championshipSystimeInfo.getStart_time();

        // Negative when the server clock is already past the start time, so the begin countdown
        // task cancels itself on its first tick.
        begin_lastime = starttime-systime;
        // -1 marks a championship that has not started yet; the total-time task cancels itself
        // when it sees -1. Example: sys 1000, start 1060 gives -1 here and 60 for begin_lastime.
        totaltime = (systime >= starttime) ? (systime-starttime) : -1;
        blind_update_tm = championshipSystimeInfo.getBlind_update_tm();
        
        startAllChampionshipTimer();
        setTableRankInfo();
        
        if (mViewRank100 == null) {
			return;
		}
		CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_mylist, 
				(getString(R.string.championship_table_100th_list_mylist) + championshipSystimeInfo.getRanking()));
		CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_list_playernum, 
				(getString(R.string.championship_table_100th_list_playernum) + championshipSystimeInfo.getLeft_player_num()));
    }
    
    /**
     * A fresh blind level starts a 300 second countdown while the elapsed time restarts from 0.
     */
    private void updateTotalTime(){
    	totaltime = 0;
    	blind_update_tm = 300;
	    startTotaltimer();
	    startBlindUpdateTimer();
    }
    
    /**
     * Resets only the blind countdown to 300 seconds and leaves the elapsed time running.
     */
    private void updateBlindTime(){
    	blind_update_tm = 300;
	    startBlindUpdateTimer();
    }
    
    private void getChampionshipSystime(){
    	Game.getSocketService().cmd_client_command_championship_time();
    }
    
    private void getChampionRank100List(){
    	showRank100ProgressBar();
    	Game.getSocketService().cmd_client_command_championship_ranking_list();
    }
    
    private void showRank100ProgressBar(){
    	if(mViewRank100 != null){
    		ProgressBar progressBar = (ProgressBar) mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
    		progressBar.setVisibility(View.VISIBLE);
    	}
    }
    
    private void dismissRank100ProgressBar(){
    	if(mViewRank100 != null){
    		ProgressBar progressBar = (ProgressBar) mViewRank100.findViewById(R.id.championship_table_100th_progressbar);
    		progressBar.setVisibility(View.INVISIBLE);
    	}
    }
    
    private void dismissDlg(Dialog dlg){
    	if(dlg != null && dlg.isShowing()){
    		dlg.dismiss();
    	}
    }
    
    /**
     * Writes rank and players left into the table header; does nothing until a rank list has
     * arrived.
     */
    private void setTableRankInfo(){
    	ChampionshipInfo championshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(championshipInfo == null)
			return;
		
    	ChampionshipRankList championshipRankList = championshipInfo.getmChampionshipRankList();
    	if(championshipRankList == null)
    		return;
    	
    	short ranking = championshipRankList.getRanking();
    	short player_left_num = championshipRankList.getPlayer_left_num();
    	
		String mylist = getString(R.string.championship_table_100th_list_mylist);
		String playernum = getString(R.string.championship_table_100th_list_playernum);
		if(roomInfoTv != null)
			roomInfoTv.setText(mylist + ranking + "  " + playernum + player_left_num);
    }
    
    /**
     * 显示请稍候对话框
     */
    private void showProgressDialog() {
        if (mProgressDlg == null) {
            mProgressDlg = new DialogTools(TableView.this);
        }
        mProgressDlg.showProgressDialog();
    }
    
    /**
     * 取消请稍后对话框
     */
    private void dismissProgressDialog() {
        // The reference is cleared even when the dialog is not showing, so the next show builds a
        // new DialogTools.
        if (mProgressDlg != null && mProgressDlg.isShowProgressDialog()) {
        	mProgressDlg.dismissProgressDialog();
        }
        mProgressDlg = null;
    }

	/**
	 * 赛事100名选手列表按钮
	 */
	public void mClickChampionshipRank100Btn(View v){
		this.showRank100Dlg();
	}
	
	/**
	 * Restarts all three countdowns from the current field values; set begin_lastime, totaltime
	 * and blind_update_tm before calling.
	 */
	private void startAllChampionshipTimer(){
		startTotaltimer();
	    startLastStartTimer();
	    startBlindUpdateTimer();
	}

	/**
	 * Stops the old task and timer first, so calling this again restarts the count instead of
	 * running two tasks on the same field.
	 */
	private void startTotaltimer(){
		// stopTotaltimer also sets mTimerTotalTime to null, so the null check below always creates
		// a fresh Timer; a cancelled Timer cannot schedule again.
		stopTotaltimer();
		
		if(mTimerTotalTime == null)
			mTimerTotalTime = new Timer();
		
		mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
		// First tick comes one second after scheduling, then every second, on the Timer's own
		// thread; UI work goes through the handler.
		mTimerTotalTime.schedule(mTaskChampionshipTotaltime, 1000, 1000);
	}
	
	private void startLastStartTimer(){
		stopLastStartTimer();
		
		if(mTimerLastStartTime == null)
			mTimerLastStartTime = new Timer();
		
		mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
		mTimerLastStartTime.schedule(mTaskBeginLasttime, 1000, 1000);
	}
	
	private void startBlindUpdateTimer(){
		stopBlindUpdateTimer();
		
		if(mTimerBlindUpdate == null)
			mTimerBlindUpdate = new Timer();
		
		mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
		mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1000, 1000);
	}
	
	private void stopTotaltimer(){
		if(mTaskChampionshipTotaltime != null){
	    	mTaskChampionshipTotaltime.cancel();
	    	mTaskChampionshipTotaltime = null;
	    }
		if(mTimerTotalTime != null){
			mTimerTotalTime.cancel();
			mTimerTotalTime = null;
		}
	}
	
	private void stopLastStartTimer(){
		if(mTaskBeginLasttime != null){
	        mTaskBeginLasttime.cancel();
	        mTaskBeginLasttime = null;
	    }
	    if(mTimerLastStartTime != null){
	        mTimerLastStartTime.cancel();
	        mTimerLastStartTime = null;
	    }
	}
	
	private void stopBlindUpdateTimer(){
		if(mTaskBlindLasttime != null){
	    	mTaskBlindLasttime.cancel();
	    	mTaskBlindLasttime = null;
	    }
	    if(mTimerBlindUpdate != null){
	    	mTimerBlindUpdate.cancel();
	    	mTimerBlindUpdate = null;
	    }
	}
	
	/**
	 * Cancels each task before its Timer, in reverse of the start order; each stop is safe to call
	 * when nothing is running.
	 */
	private void stopAllChampionshipTimer(){
		stopBlindUpdateTimer();
		stopLastStartTimer();
		stopTotaltimer();
	}
	
	/**
	 * 锦标赛广播找位子对话框
	 */
	@Override
	protected void showBrocastDlg(){
		// Any earlier broadcast dialog is dismissed first so only one is on screen.
		dismissDlg(mBrocastDlg);
		
		ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(mChampionshipInfo == null)
			return;
		
		ChampionshipBrocast mChampionshipBrocast = mChampionshipInfo.getmChampionshipBrocast();
		if(mChampionshipBrocast == null)
			return;
		
		ChampionshipListInfo championshipListInfo = mChampionshipInfo.getChampionshipListInfo(mChampionshipBrocast.getField_id());
		if(championshipListInfo == null)
			return;
		
		String brocastTimer = String.valueOf(mChampionshipBrocast.getLeft_minute());
		long championshipFirstMoney = championshipListInfo.getFirst_money();
		String titleName = null;
		// Only prizes of exactly 500000, 1000000 and 2000000 have named titles; any other amount
		// is shown through setUnit.
		if(championshipFirstMoney == 500000L){
			titleName = getString(R.string.championship_name_50w);
		} else if(championshipFirstMoney == 1000000L){
			titleName = getString(R.string.championship_name_100w);
		} else if(championshipFirstMoney == 2000000L){
			titleName = getString(R.string.championship_name_200w);
		} else {
			titleName = CommonResources.getInstance().setUnit(championshipFirstMoney);
		}
		String mTitle = getString(R.string.championship_boroadcast_enter_room_titles, titleName, brocastTimer);
		
		View view = LayoutInflater.from(TableView.this).inflate(R.layout.championship_boradcast_enter_room_dialog, null);
		CommonUI.setupViewOnClickListener(view, R.id.championship_boroadcast_enter_room_wait, clickListener);
		CommonUI.setupViewOnClickListener(view, R.id.championship_boardcast_close_btn, clickListener);
		CommonUI.setupViewOnClickListener(view, R.id.championship_boroadcast_enter_room_enter, clickListener);
		
		CommonUI.setTextViewLabel(view, R.id.championship_boroadcast_enter_room_title, mTitle);
		mBrocastDlg = new Dialog(TableView.this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx490);
		int height = mResources.getDimensionPixelSize(R.dimen.layy250);
		ViewGroup.LayoutParams mConstructDlgLP = new ViewGroup.LayoutParams(width, height);
		mBrocastDlg.addContentView(view, mConstructDlgLP);
		mBrocastDlg.show();
	}
	
	private void enterchampionshipRoom(){
		ChampionshipInfo mChampionshipInfo = Game.getHomeModel().getmChampionshipInfo();
		if(mChampionshipInfo == null)
			return;
		
		ChampionshipBrocast mChampionshipBrocast = mChampionshipInfo.getmChampionshipBrocast();
		if(mChampionshipBrocast == null)
			return;
		
        // Set before the enter request goes out, so the reply can be recognised as a move started
        // by the broadcast.
        isChampionBrocastServerEnterRoom = true;
        // 17 为锦标赛房间类型
        byte roomType = 17;
        // The broadcast's field id is used as the room id; the cast to int drops any higher bits.
        int roomid = (int) mChampionshipBrocast.getField_id();
		enterRoom(roomid, roomType);
	}
	
	private void enterRoom(int roomid,byte roomType){
        showProgressDialog();
        Game.getSocketService().enterRoom(roomid,roomType);
	}
	
	/**
	 * Replaces this table with a new TableView for the room in the server reply; keys 18, 19, 21,
	 * 25 and 26 hold room id, room type, seat count and the two blinds.
	 */
	protected void enterRoom(ByteHashMap byteMap){
		// finish() comes first so the old table closes when the new one opens.
		this.finish();
    	byte maxnums = byteMap.getByte((byte) 21);
    	byte roomType = byteMap.getByte((byte) 19);
    	int roomId = byteMap.getInt((byte) 18);
    	
    	int smallBlind = byteMap.getInt((byte) 25);
        int bigBlind = byteMap.getInt((byte) 26);
    	
        Intent intent = new Intent();
        intent.setClass(TableView.this, TableView.class);
        intent.putExtra("FastStart", false);
        intent.putExtra("RoomMaxPlayerNums", maxnums);
        intent.putExtra("roomType", roomType);
        intent.putExtra("roomId", roomId);
        
        intent.putExtra("smallBlind", smallBlind);
        intent.putExtra("bigBlind", bigBlind);
        startActivity(intent);
	}
	
    /**
     * 点击facebook按钮
     */
    public void showFacebookDialog(View view) {
        sendRequestDialog();
    }

    /**
     * 充值界面
     */
    public void showRechargeDlg(View view) {
        CommonTools.startActivity(this, RechargeActivity.class);
    }

	private void showGifDlg(TablePlayer player) {
		if (mDlgGift != null && mDlgGift.isShowing()) {
			return;
		}
		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.gift_toast);
			return;
		}
		if (player == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		View fatherView = inflater.inflate(R.layout.table_gift, null);

		ArrayList<View> listViews = new ArrayList<View>();

		ViewPager viewPager = (ViewPager) fatherView.findViewById(R.id.gift_viewpager);

		switchGiftLayout(fatherView, R.id.gift_shop);

		LinearLayout pointViews = (LinearLayout) fatherView.findViewById(R.id.gift_points);

		buyMyself = (Button) fatherView.findViewById(R.id.gift_buy);
		if (player.getUserId() == personInformation.getUserId()) {
			buyMyself.setText(R.string.gift_buy);
		} else {
			buyMyself.setText(R.string.gift_buy2);
		}
		buyAllTable = (Button) fatherView.findViewById(R.id.gift_buy_for_table);

		Button buyShop = (Button) fatherView.findViewById(R.id.gift_shop);
		Button myGift = (Button) fatherView.findViewById(R.id.gift_btn_mygift);

		buyAllTable.setEnabled(false);
		buyMyself.setEnabled(false);
		buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);

		buyMyself.setOnClickListener(mListenerGift);
		buyAllTable.setOnClickListener(mListenerGift);
		buyShop.setOnClickListener(mListenerGift);
		myGift.setOnClickListener(mListenerGift);
		CommonUI.setupViewOnClickListener(fatherView, R.id.table_gift_close_btn, mListenerGift);

		buyShop.setTag(fatherView);
		myGift.setTag(fatherView);
		// 初始化存储道具的数组
		ArrayList<Props> listProps = Game.getHomeModel().getListProps();
		// When no props have been loaded yet, they are requested over HTTP instead, and the dialog
		// is not shown on this call.
		if (listProps != null && listProps.size() != 0) {

			int size = listProps.size();

			// 计算页数，每页显示10个
			int pageSize = 0;
			if (size % 10 == 0) {
				pageSize = size / 10;
			} else {
				pageSize = size / 10 + 1;
			}

			ImageView vPoint[] = new ImageView[pageSize];

			int dimen = mResources.getDimensionPixelSize(R.dimen.layy10);

			int dimen2 = mResources.getDimensionPixelSize(R.dimen.layx10);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimen, dimen);

			layoutParams.leftMargin = dimen2;

			for (int i = 0; i < pageSize; i++) {

				GridView gridView = (GridView) inflater.inflate(R.layout.gift_gv, null);
				int startPos = i * 10;
				int endPos = 10 * (i + 1);
				if (endPos > size) {
					endPos = size;
				}

				List<Props> subList = listProps.subList(startPos, endPos);

				GiftViewGridAdapter gvAdapter = new GiftViewGridAdapter(this, subList);

				gridView.setAdapter(gvAdapter);

				gridView.setOnItemClickListener(itemClickListener);

				listViews.add(gridView);

				ImageView imageView = new ImageView(this);

				imageView.setLayoutParams(layoutParams);

				vPoint[i] = imageView;

				// The first dot uses the plain drawable to mark the current page, and the other
				// dots use the _hl drawable.
				if (i == 0) {
					imageView.setBackgroundResource(R.drawable.gift_dot);
				} else {
					imageView.setBackgroundResource(R.drawable.gift_dot_hl);
				}

				pointViews.addView(imageView);
			}

			// 设置初始
			GridView tmpGridView = (GridView) listViews.get(0);
			if (tmpGridView != null) {
				tmpGridView.setTag(player);
				buyMyself.setTag(tmpGridView);
				buyAllTable.setTag(tmpGridView);
			}

			viewPager.setOnPageChangeListener(new PagerChangeListener(vPoint, listViews, buyMyself, buyAllTable, player));

			viewPager.setAdapter(new GiftViewPagerAdapter(listViews));

			mDlgGift = new Dialog(this, R.style.Theme_Style_Dialogstyle);
			int nWidth = mResources.getDimensionPixelSize(R.dimen.layx636);
			int nHeight = mResources.getDimensionPixelSize(R.dimen.layy450);

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(nWidth, nHeight);
			mDlgGift.setCancelable(true);
			mDlgGift.setCanceledOnTouchOutside(true);
			mDlgGift.setContentView(fatherView, params);
			mDlgGift.show();
		} else {
			String url = Constant.PROPS_URL;
			CommonTools.httpRequest(null, url, 0);
		}
	}

	private void showMygift(View father) {
		if (father == null) {
			return;
		}
		Button myGiftBtn = (Button) father.findViewById(R.id.gift_use_btn);

		ArrayList<Props> listProps = personInformation.getProps();
		// When the player has no gifts, the empty label is shown and user info is reloaded so the
		// list can be filled in later.
		if (listProps != null && listProps.size() > 0) {
			CommonUI.setViewGone(father, R.id.gift_tv, false);
		} else {
			myGiftBtn.setVisibility(View.INVISIBLE);
			CommonResources.getInstance().loadUserInfo();
			CommonUI.setViewGone(father, R.id.gift_tv, true);
			return;
		}

		ViewPager viewPager = (ViewPager) father.findViewById(R.id.gift_viewpager2);
		// The pages for "my gifts" are built only once for each dialog, and later switches to this
		// tab reuse them.
		if (viewPager.getChildCount() > 0) {
			return;
		}

		LinearLayout pointViews = (LinearLayout) father.findViewById(R.id.gift_points2);
		pointViews.removeAllViews();
		viewPager.removeAllViews();

		myGiftBtn.setOnClickListener(mListenerGift);

		LayoutInflater inflater = LayoutInflater.from(this);

		ArrayList<View> listViews = new ArrayList<View>();
		int size = 0;
		int pageSize = 0;

		// 计算页数，每页显示10个
		size = listProps.size();
		if (size % 10 == 0) {
			pageSize = size / 10;
		} else {
			pageSize = size / 10 + 1;
		}
		ImageView vPoint[] = new ImageView[pageSize];

		int dimen = mResources.getDimensionPixelSize(R.dimen.layy10);

		int dimen2 = mResources.getDimensionPixelSize(R.dimen.layx10);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimen, dimen);

		layoutParams.leftMargin = dimen2;

		for (int i = 0; i < pageSize; i++) {

			GridView gridView = (GridView) inflater.inflate(R.layout.gift_gv, null);
			int startPos = i * 10;
			int endPos = 10 * (i + 1);
			if (endPos > size) {
				endPos = size;
			}

			List<Props> subList = listProps.subList(startPos, endPos);

			GiftViewGridAdapter gvAdapter = new GiftViewGridAdapter(this, subList);

			gridView.setAdapter(gvAdapter);

			gridView.setOnItemClickListener(itemClickListener);

			listViews.add(gridView);

			ImageView imageView = new ImageView(this);

			imageView.setLayoutParams(layoutParams);

			vPoint[i] = imageView;

			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.gift_dot);
			} else {
				imageView.setBackgroundResource(R.drawable.gift_dot_hl);
			}

			pointViews.addView(imageView);
		}

		// 设置默认值
		myGiftBtn.setTag(listViews.get(0));

		viewPager.setOnPageChangeListener(new PagerChangeListener(vPoint, listViews, myGiftBtn, null, null));

		viewPager.setAdapter(new GiftViewPagerAdapter(listViews));

	}

	private void buyAllGift(int id) {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		// The player map is cloned so that seat changes made during the loop do not affect the
		// iteration. The count is a byte, so the table size is assumed to fit in one.
		HashMap<Byte, TablePlayer> players = (HashMap<Byte, TablePlayer>) hashPlayer.clone();

		if (players != null && players.size() > 0) {
			Collection<TablePlayer> values = players.values();

			byte count = (byte) values.size();
			int[] userIds = new int[count];

			int index = 0;
			Iterator<TablePlayer> iterator = values.iterator();
			while (iterator.hasNext()) {
				TablePlayer curr = (TablePlayer) iterator.next();
				userIds[index++] = curr.getUserId();
			}

			// The user ids are sent in the map's iteration order, and count is equal to the array
			// length.
			Game.getSocketService().buyProperty((byte) 3, id, count, userIds);
		}
	}

	private void switchGiftLayout(View father, int id) {
		if (father == null) {
			return;
		}

		Button buyShop = (Button) father.findViewById(R.id.gift_shop);
		Button myGift = (Button) father.findViewById(R.id.gift_btn_mygift);

		RelativeLayout buyLayout = (RelativeLayout) father.findViewById(R.id.gift_shop_layout);
		RelativeLayout myLayout = (RelativeLayout) father.findViewById(R.id.gift_mygift_layout);

		if (id == R.id.gift_shop) {
			setViewInVisible(myLayout);
			setViewVisible(buyLayout);
			buyShop.setBackgroundResource(R.drawable.shop_btn_left_hl);
			myGift.setBackgroundResource(R.drawable.shop_btn_right);
			buyShop.setTextColor(mResources.getColor(R.color.white));
			myGift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
		} else {
			setViewVisible(myLayout);
			setViewInVisible(buyLayout);
			buyShop.setBackgroundResource(R.drawable.shop_btn_left);
			myGift.setBackgroundResource(R.drawable.shop_btn_right_hl);
			buyShop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
			myGift.setTextColor(mResources.getColor(R.color.white));
		}
	}

	private void changeProps(ByteHashMap list) {
		int giftId = list.getInt((byte) 1);
		byte seatNum = list.getByte((byte) 2);
		if (tableInfo == null) {
			return;
		}
		TablePlayer player = tableInfo.getPlayer(seatNum);
		if (player != null) {
			player.setCurrentProp((short) giftId);
			showPlayerGift(seatNum, player);
		}

	}

	private void changeMutilProps(ByteHashMap list) {
		if (tableInfo == null) {
			return;
		}

		int giftId = list.getInt((byte) 1);

		// Key 5 holds the ids of every user who got the gift. Users who are not at this table are
		// skipped.
		int[] userIds = (int[]) list.get((byte) 5);
		if (userIds == null || userIds.length == 0) {
			return;
		}

		for (int key : userIds) {
			TablePlayer player = tableInfo.getPlayer(key);
			if (player != null) {
				player.setCurrentProp((short) giftId);
				showPlayerGift(player.getSeatNo(), player);
			}
		}

	}

	private void slotResult() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			final SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) {
				return;
			}
			ScrollLayoutVertical scrol_vertical = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
			ScrollLayoutVertical scrol_vertical2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
			ScrollLayoutVertical scrol_vertical3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);
			final int slot_money = slotMachine.getSlot_money();
			int value1 = slotMachine.getSlot_data0();
			int value2 = slotMachine.getSlot_data1();
			int value3 = slotMachine.getSlot_data2();

			int height = getResources().getDimensionPixelSize(R.dimen.layy83);

			// 先滚动两圈（每圈7格），再停在结果对应的格子上
			int offset = 7 * 2 * height;
			// Each reel's stop is shifted by its own index: reel 1 subtracts 1, reel 2 subtracts
			// 2, reel 3 subtracts 3. For example, value2 = 1 on reel 2 gives offset − 83, which is
			// below the base.
			int offset1 = offset + (value1 - 1) * height;
			int offset2 = offset + (value2 - 2) * height;
			int offset3 = offset + (value3 - 3) * height;

			// When the shift takes a stop below two full turns, one more turn of 7 cells is added
			// so the reel always ends past the base. For example, 1162 − 83 + 581 = 1660.
			if (offset1 < offset) {
				offset1 = offset1 + 7 * height;
			}

			if (offset2 < offset) {
				offset2 = offset2 + 7 * height;
			}

			if (offset3 < offset) {
				offset3 = offset3 + 7 * height;
			}

			// The stop times of 3, 4 and 5 seconds make the reels settle left to right. The 5000
			// ms result callback below matches the slowest reel, so it only runs after all three
			// have stopped.
			scrol_vertical.toScroll(offset1, 3000);

			scrol_vertical2.toScroll(offset2, 4000);

			scrol_vertical3.toScroll(offset3, 5000);

			// The win display and the unlocking of the start controls wait until the last reel
			// stops. Before that, a new spin could restart reels that are still moving.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					// For a win, the controls only reopen after the win animation has been shown
					// for a further 2 s. With no win they reopen at once.
					if (slot_money > 0) {

						CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonResources.getInstance().getChangeDataFormat(slot_money));

						RelativeLayout winLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
						winLayout.setVisibility(View.VISIBLE);
						AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv)).getBackground();
						animationDrawable.start();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								RelativeLayout winLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
								winLayout.setVisibility(View.INVISIBLE);
								((AnimationDrawable) ((ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv)).getBackground()).stop();

								isClickSlotTen = true;
								// During a ten-spin run, isSureStartSlot stays false so the start
								// button cannot fire a single spin while the batch is going.
								if (!bSlotTen) {
									isSureStartSlot = true;
								}
							}
						}, 2000);
					} else {

						isClickSlotTen = true;
						if (!bSlotTen) {
							isSureStartSlot = true;
						}
					}
					
					// This chains the ten-spin run. slot_count begins at 0 in setTenSlot and that
					// call makes the first spin, so nine more spins here make ten in all. The
					// chain stops early if bSlotTen is cleared by cancelling. The next spin is
					// requested when the reels stop and does not wait for the 2 s win display.
					if (bSlotTen) {
						if (slot_count < 9) {
							startSlot();
							slot_count++;
						} else {
							isSureStartSlot = true;
							bSlotTen = false;
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
							return;
						}
					}

				}
			}, 5000);

			// The pot shown is refreshed right away from the model, without waiting for the reels.
			syncSlotPot();

		}
	}

	private void syncSlotPot() {

		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			final SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) {
				return;
			}
			// Only the four stake values 200, 2000, 20000 and 200000 have a matching pot. Any
			// other slot_buy_value leaves the pot label unchanged.
			if (slot_buy_value == 200) {
				String iertemp = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot0());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, iertemp);
			} else if (slot_buy_value == 2000) {
				String iertemp = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot1());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, iertemp);
			} else if (slot_buy_value == 20000) {
				String iertemp = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot2());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, iertemp);
			} else if (slot_buy_value == 200000) {
				String iertemp = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot3());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, iertemp);
			}

		}

	}

	private void dismissSlot() {
		if (mLayoutSlot == null) {
			return;
		}
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {
			return;
		} else {
			mLayoutSlot.setVisibility(View.GONE);

			Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
			mLayoutSlot.startAnimation(animationRight);
		}
	}

	private void showOrDismissSlotTypelayout() {
		LinearLayout slotType = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);
		CommonUI.setupViewOnClickListener(slotType, R.id.slot_value_200000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slotType, R.id.slot_value_20000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slotType, R.id.slot_value_2000, mListenerSlotType);
		CommonUI.setupViewOnClickListener(slotType, R.id.slot_value_200, mListenerSlotType);

		if (slotType.getVisibility() == View.VISIBLE) {
			slotType.setVisibility(View.GONE);
		} else {
			slotType.setVisibility(View.VISIBLE);
		}
	}

	private void showSlot() {

		int bigBlind = roomInfoBigBlind;
		// The slot machine is refused at tables whose big blind is below 40, and also when the
		// player is not seated.
		if (bigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}

		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}

		// The slot panel is inflated and attached to the activity only once and then reused. Later
		// calls only toggle its visibility.
		if (mLayoutSlot == null) {
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.slot_machine, null);

			int dimen_bottom_margin = mResources.getDimensionPixelSize(R.dimen.layy40);

			int dimen_height = mResources.getDimensionPixelSize(R.dimen.layy280);
			int dimen_width = mResources.getDimensionPixelSize(R.dimen.layx352);
			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams lp_dialog = new FrameLayout.LayoutParams(dimen_width, dimen_height);
			lp_dialog.gravity = Gravity.LEFT | Gravity.BOTTOM;
			lp_dialog.bottomMargin = dimen_bottom_margin;
			frameLayout.addView(mLayoutSlot, lp_dialog);
			addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			mIvSlotBall = (ImageView) mLayoutSlot.findViewById(R.id.slot_ball);
		}
		// Returning while the panel is already visible keeps an open panel from having its state
		// reset or its entry animation replayed.
		if (mLayoutSlot.getVisibility() == View.VISIBLE) {
			return;
		}
		mLayoutSlot.setVisibility(View.VISIBLE);

		// Opening the panel always starts in single-spin mode with both controls unlocked, so a
		// ten-spin run that was left unfinished when the panel closed does not carry over.
		isClickSlotTen = true;
		isSureStartSlot = true;
		bSlotTen = false;
		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);

		syncSlotPot();

		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, "" + slot_buy_value);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);

		Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.anim_left_in);
		mLayoutSlot.startAnimation(animationRight);

		mIvSlotBall.setOnTouchListener(onTouchListener);

	}

	private void setTenSlot() {
		// Entering ten-spin mode is blocked while a single spin is waiting for its result.
		// Cancelling a ten-spin run is always allowed.
		if (!bSlotTen && !isClickSlotTen) {
			return;
		}
		// The same button both starts and cancels the run. When cancelling, the spin already in
		// progress still completes, and its callback then sees bSlotTen is false and makes no
		// further spins.
		bSlotTen = !bSlotTen;
		// 十连抽

		if (bSlotTen) {
			slot_count = 0;
			isSureStartSlot = false;
			startSlot();
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.dialog_cancel);
		} else {
			CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
		}

	}

	private void startSlot() {

		// The game money must cover one stake for each spin. If it does not, no request is sent
		// and isClickSlotTen keeps its current value, which can stop a ten-spin run partway.
		if (personInformation.getGameMoney() < slot_buy_value) {
			CommonTools.showHintShort(this, R.string.slot_toast_noenough_money);
			return;
		}
		// This stays locked until the result callback in slotResult unlocks it again.
		isClickSlotTen = false;
		Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);

	}

    // 超拉盘闪电buy点击事件
    private void showSlotValueDlg() {
        View slotLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.slot_type_layout, null);

        String ppt1 = "60";
        String ppt2 = "40";
        String ppt3 = "30";

        ppt1 = getString(R.string.per, ppt1);
        ppt2 = getString(R.string.per, ppt2);
        ppt3 = getString(R.string.per, ppt3);

        ppt1 = getString(R.string.slot_pot_title2, " " + ppt1);
        ppt2 = getString(R.string.slot_pot_title2, " " + ppt2);
        ppt3 = getString(R.string.slot_pot_title2, " " + ppt3);

        // The rows show fixed multiples of slot_buy_value. At 200 they are 20000, 10000, 6000,
        // 2000, 400 and 100.
        String q1 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 100);
        String q2 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 50);
        String q3 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 30);
        String q4 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 10);
        String q5 = CommonResources.getInstance().getChangeDataFormat(slot_buy_value * 2);
        // The half value is truncated by the cast, so an odd buy value such as 201 shows 100.
        String q6 = CommonResources.getInstance().getChangeDataFormat((long) (slot_buy_value * 0.5));

        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value1, ppt1);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value2, ppt2);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value3, ppt3);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value4, q1);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value5, q2);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value6, q3);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value7, q4);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value8, q5);
        CommonUI.setTextViewLabel(slotLayout, R.id.slot_type_value9, q6);

        Dialog slotDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);

        int winWidth = mResources.getDimensionPixelSize(R.dimen.layx294);
        int winHeight = mResources.getDimensionPixelSize(R.dimen.layy384);
        slotDlg.addContentView(slotLayout, new ViewGroup.LayoutParams(winWidth, winHeight));

        slotDlg.setCanceledOnTouchOutside(true);
        Window window = slotDlg.getWindow();
        // 设置窗口弹出动画
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is anchored to the left edge, so it pairs with the left in/out window
        // animation.
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        lp.windowAnimations = R.style.Animation_Dialog_LeftInOut; // 添加动画
        window.setAttributes(lp);
        slotDlg.show();
    }

    /**
     * Picks a power-free sample factor so that both decoded sides stay at or above the requested
     * size. Example: a 1000x800 (height x width) image asked at 250x400 gives heightRatio 4 and
     * widthRatio 2, so 2 is returned and the result is 500x400. Returns 1 when the image already
     * fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // 需要减少内存消耗
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    // 以固定的采样率(2)和RGB_565加载资源图片，宽高参数未使用
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // 在内存里面加载资源的配置
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Resource id 0 clears the background. The cache key is only the resource id, so the first
     * size decoded for an id is reused for every later request, whatever width and height are
     * passed.
     */
    private void setViewBg1(View imageView, int id, int reqWidth, int reqHeight) {
        if (id == 0) {
            imageView.setBackgroundDrawable(null);
        } else {
            final String imageKey = String.valueOf(id);
            final Bitmap bitmap = getBitmapFromMemCache(imageKey);

            if (bitmap != null) {
                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
            } else {
                Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), id, reqWidth, reqHeight);
                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap2));
                addBitmapToMemoryCache(String.valueOf(id), bitmap2);
            }
        }
    }

    /**
     * Same rules as setViewBg1, but sets the image instead of the background; an id of 0 clears
     * the image.
     */
    private void setViewImage(ImageView imageView, int id, int reqWidth, int reqHeight) {
        if (id == 0) {
            imageView.setImageDrawable(null);
        } else {
            final String imageKey = String.valueOf(id);
            final Bitmap bitmap = getBitmapFromMemCache(imageKey);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), id, reqWidth, reqHeight);
                imageView.setImageBitmap(bitmap2);
                addBitmapToMemoryCache(String.valueOf(id), bitmap2);
            }
        }
    }

    /**
     * Returns the cached bitmap for the id, or decodes and caches it on a miss. The size arguments
     * do not take part in the cache key.
     */
    private Bitmap getMemoryBitmap(int id, int reqWidth, int reqHeight) {
        final String imageKey = String.valueOf(id);
        Bitmap bitmap = getBitmapFromMemCache(imageKey);
        if (bitmap == null) {
            Bitmap bitmap2 = decodeSampledBitmapFromResource(getResources(), id, reqWidth, reqHeight);
            addBitmapToMemoryCache(imageKey, bitmap2);
            bitmap = bitmap2;
        }
        return bitmap;
    }
    /**
     * Runs the decode off the UI thread and stores the result in the shared memory cache, so the
     * cache is written from a background thread as well as the UI thread.
     */
    class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {

        int width;
        int height;

        public BitmapWorkerTask(int width, int height) {
            this.width = width;
            this.height = height;
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(Integer... params) {
            final Bitmap bitmap = decodeSampledBitmapFromResource(getResources(), params[0], width, height);
            addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);

            return bitmap;
        }
    }

    /**
     * An existing entry is never replaced, so the first bitmap stored under a key stays until the
     * cache evicts it.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * Field 1 is the user id and fields 2 and 3 are the two hole cards. A zero in any of them
     * drops the message.
     */
    private void openHandlePoker(ByteHashMap obj) {
        int val = (int) obj.getInt((byte) 1);
        byte card1 = obj.getByte((byte) 2);
        byte card2 = obj.getByte((byte) 3);
        if (val == 0 || card1 == 0 || card2 == 0) {
            return;
        }

        // 本人的底牌不在这里处理
        if (val == personInformation.getUserId()) {
            return;
        }

        // 获得座位,然后获得底牌显示出来
        byte targetSeat = tableInfo.getPlayer(val).getSeatNo();

        // 通过座位获得底牌的2个ImageView,然后进行显示
        ImageView playerPoker1 = getPlayerPoker1((byte) targetSeat, true);
        ImageView playerPoker2 = getPlayerPoker1((byte) targetSeat, false);
        if ((playerPoker1 == null) || (playerPoker2 == null)) {
            // 为空则不处理
            return;
        } else {
            // 设置可以看到底牌
            setSmallPokerdismiss(targetSeat);
            setViewVisible(playerPoker1);
            setViewVisible(playerPoker2);
            // 设置底牌显示
            int poker1Res = CommonResources.getInstance().getPokerResId(card1);
            int poker2Res = CommonResources.getInstance().getPokerResId(card2);
            setViewBg1(playerPoker1, poker1Res, (int) mResources.getDimensionPixelSize(R.dimen.layx56), (int) mResources.getDimensionPixelSize(R.dimen.layy84));
            setViewBg1(playerPoker2, poker2Res, (int) mResources.getDimensionPixelSize(R.dimen.layx56), (int) mResources.getDimensionPixelSize(R.dimen.layy84));
            return;
        }
    }

    /**
     * 从资源文件夹raw里面加载音乐资源到mSoundPool
     */
    private void loadSoudPool() {

        // At most 4 sounds play at once on the music stream. Loading is asynchronous: the ids
        // returned here are not playable until the load-complete listener reports them.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);

        int chipinId = mSoundPool.load(this, R.raw.chipin, 1);
        int colectchipsId = mSoundPool.load(this, R.raw.colectchips, 1);
        int handcardId = mSoundPool.load(this, R.raw.handcard, 1);
        int myturnId = mSoundPool.load(this, R.raw.myturn, 1);
        int pubCard123Id = mSoundPool.load(this, R.raw.publiccard123, 1);
        int pubCard45Id = mSoundPool.load(this, R.raw.publiccard45, 1);
        int foldId = mSoundPool.load(this, R.raw.fold, 1);
        int checkId = mSoundPool.load(this, R.raw.check, 1);

        // 装配数据
        mSoundPoolIds.put(R.raw.chipin, chipinId);
        mSoundPoolIds.put(R.raw.colectchips, colectchipsId);
        mSoundPoolIds.put(R.raw.handcard, handcardId);
        mSoundPoolIds.put(R.raw.myturn, myturnId);
        mSoundPoolIds.put(R.raw.publiccard123, pubCard123Id);
        mSoundPoolIds.put(R.raw.publiccard45, pubCard45Id);
        mSoundPoolIds.put(R.raw.fold, foldId);
        mSoundPoolIds.put(R.raw.check, checkId);

    }

    /**
     * 播放各种动画音乐
     * 
     * @param resId
     */
    private void playAnimMusic(int resId) {

        if ((mSoundPoolIdsCompleted != null) && isSoundOpen) {
            if ((mSoundPoolIdsCompleted.containsKey(resId))) {
                int soundId = mSoundPoolIdsCompleted.get(resId);
                if ((soundId != 0) && (mSoundPool != null)) {
                    // Full volume on both channels, priority 1, no loop (0), normal rate.
                    mSoundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
                }
            }
        }
    }

    /**
     * 前端动画的值转换为后端动画的item
     * 
     * @param expre
     * @return
     */
    private int expressionItem(int expre) {

        int item = 0;

        switch (expre) {

        case 0:
            item = 1;
            break;
        case 1:
            item = 2;
            break;
        case 2:
            item = 3;
            break;
        case 3:
            item = 5;
            break;
        case 4:
            item = 7;
            break;
        case 5:
            item = 9;
            break;
        case 6:
            item = 11;
            break;
        case 7:
            item = 13;
            break;
        case 8:
            item = 14;
            break;
        case 9:
            item = 15;
            break;
        case 10:
            item = 17;
            break;
        case 11:
            item = 18;
            break;
        case 12:
            item = 19;
            break;
        case 13:
            item = 20;
            break;
        case 14:
            item = 22;
            break;
        case 15:
            item = 23;
            break;
        case 16:
            item = 24;
            break;
        case 17:
            item = 26;
            break;
        case 18:
            item = 28;
            break;
        case 19:
            item = 29;
            break;
        }

        return item;
    }

    /**
     * Each band of ten levels has its own colour. Levels outside 10..49 return 0, which
     * setViewImage treats as clearing the image.
     */
    private int getVipDrawable(byte level) {

        int res = 0;

        if ((level >= 10) && (level <= 19)) {
            res = R.drawable.vip_blue;
        } else if ((level >= 20) && (level <= 29)) {
            res = R.drawable.vip_red;
        } else if ((level >= 30) && (level <= 39)) {
            res = R.drawable.vip_yellow;
        } else if ((level >= 40) && (level <= 49)) {
            res = R.drawable.vip_purple;
        }

        return res;
    }

    private void sendRequestDialog() {
    }

    /*
     * 客户端cmd中server给定的动画Item和前端动画item是不同的，需要进行转换
     * 
     * @serverItem 服务器给定动画item
     * 
     * @return 前端动画item
     */
    private int interactionExpreId(int serverItem) {

        int interactItem = -1;

        switch (serverItem) {

        case 1:
            interactItem = 0;

            break;
        case 2:
            interactItem = 1;

            break;
        case 3:
            interactItem = 6;
            break;
        case 4:
            interactItem = 5;
            break;
        case 5:
            interactItem = 7;
            break;
        case 6:
            interactItem = 4;
            break;
        case 7:
            interactItem = 3;
            break;
        case 9:
            interactItem = 2;
            break;
        case 10:
            interactItem = 8;
            break;
        }

        return interactItem;
    }

    // 发牌动画
    public class TableViewPokerAnimation implements Animation.AnimationListener {

        private ArrayList<HashMap<Integer, Object>> mList;
        private int mSeatNo;
        private int size;

        public void addAnimation(int seatNo, Animation animation) {
            if (mList == null) {
                mList = new ArrayList<HashMap<Integer, Object>>();
                size = 0;
                mSeatNo = 0;
            }

            HashMap<Integer, Object> list = new HashMap<Integer, Object>();
            list.put(0, seatNo);
            list.put(1, animation);

            mList.add(list);
            // size holds the total queued at the last add. It is not lowered as entries finish, so
            // the left/right split below is measured against that total.
            size = mList.size();
        }

        public void removeAnimation(HashMap<Integer, Object> list) {
            if (mList != null) {
                mList.remove(list);
            }
        }

        public void start() {
            if ((mList != null) && (mList.size() != 0)) {

                Animation Anim = (Animation) mList.get(0).get(1);
                mSeatNo = (Integer) mList.get(0).get(0);

                // While more than half of the queue remains, the card flies from the left. Example
                // with 6 queued: with 6, 5 and 4 left, the cards go left; with 3, 2 and 1 left,
                // they go right. So every seat gets its left card before any right card.
                if ((size / 2) < mList.size()) {// 偶数 player发牌在左手
                    sendpokerLeftIv.startAnimation(Anim);
                } else {
                    sendpokerRightIv.startAnimation(Anim);
                }

                // 播放发牌音乐
                playAnimMusic(R.raw.handcard);
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // 发牌动画结束后，设置一次飞牌动画的可见性
            setAllSendPokerInvisible();

            if ((mList != null) && (mList.size() != 0)) {
                // This must use the same split as start(), and the head must be removed only after
                // it, or the seat would receive the wrong small card.
                if ((size / 2) < mList.size()) {// 偶数 player发牌在左手
                    sendpokerLeft(mSeatNo);

                } else {
                    // 刚开始是奇数 player 发在最后
                    sendpokerRight(mSeatNo);
                }
                // The finished entry is removed before start() so that the next call plays the
                // following seat.
                mList.remove(0);
            }

            start();

            gameEndInsibleAnim();
        }

        private void sendpokerLeft(int seatNo) {
            setSmallLeftPokerVisible((byte) seatNo);
        }

        private void sendpokerRight(int seatNo) {
            setSmallRightPokerVisible((byte) seatNo);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Deals a single card without a queue. The seat's small card becomes visible when the
     * animation starts, chosen by which flying view it is attached to.
     */
    public class TableViewPokerAnimListener implements Animation.AnimationListener {

        private byte nSeatNo;
        private View view;

        public TableViewPokerAnimListener(byte seatNo, View v) {
            nSeatNo = seatNo;
            view = v;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            switch (view.getId()) {
            case R.id.table_sendpoker_left_iv:
                sendpokerLeft();
                break;
            case R.id.table_sendpoker_right_iv:
                sendpokerRight();
                break;
            default:
                break;
            }

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setAllSendPokerInvisible();

            gameEndInsibleAnim();
        }

        private void sendpokerLeft() {
            setSmallLeftPokerVisible(nSeatNo);
        }

        private void sendpokerRight() {
            setSmallRightPokerVisible(nSeatNo);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public class EnumTableViewPoker {

        public final static int POKER_LEFT = 0;
        public final static int POKER_RIGHT = 1;
        public final static int POKER_VISIBLE = 3;
        public final static int POKER_INVISIBLE = 4;
    }

    private class SendChipRunnable implements Runnable {

        private byte seatNo;
        private long potMoney;
        private byte whichPot;
        private byte[] cards;
        private byte card1;
        private byte card2;
        private int index;
        private int count;

        public SendChipRunnable(byte seatNo, byte whichPot, long potMoney, String log, byte[] cards, byte card1, byte card2, int index, int count) {
            this.seatNo = seatNo;
            this.whichPot = whichPot;
            this.potMoney = potMoney;
            this.cards = cards;
            this.card1 = card1;
            this.card2 = card2;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            setViewVisible(mPotParent);

            // Pot 0 hides the pot area; any other pot keeps it shown.
            if (whichPot == 0) {
                setViewInVisible(mPotParent);
            } else {
                setViewVisible(mPotParent);
            }

            // 设置公共牌的自身高亮显示
            setOpenPokerHighLight(cards);

            // 都不不高亮显示
            setAllplayerPokersCover();

            // 设置用户底牌的高亮显示
            setHandleCardHighLight(seatNo, cards, card1, card2);

            // 设置玩家自身牌的高亮显示
            setPersonHandlerCardHighLight(seatNo, cards, card1, card2);

            // The chip animation runs only after the highlights are set for this pot.
            sendChipAnimation(seatNo, whichPot, potMoney, index, count, true);

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
	
	
}

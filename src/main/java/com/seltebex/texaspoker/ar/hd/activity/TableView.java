package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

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
           if(msg.what == 1)
           {
        	   switch (msg.arg1) 
        	   {
				case 16384:
					// The check requires the exact class, so a ByteHashMap subclass or a null
					// payload is dropped silently instead of throwing in the handler.
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						dismissProgressDialog();
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case 16386:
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
				case 16390:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handleSitdown((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16391:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						playerStand((ByteHashMap) msg.obj);
					}
					break;
				case 16393:
		        	{
		        		broastGameBegin();
		        	}
		        	break;
				case 16395:
		        	{
		        		if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
		        		{
		        			openThreeCard((ByteHashMap) msg.obj);
		        		}
		        	}
		        	break;
				case 16396:
		        	{
		        		if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
		        		{
		        			openForthCard((ByteHashMap) msg.obj);
		        		}
		        	}
		        	break;
				case 16397:
		        	{
		        		if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
		        		{
		        			openFirth((ByteHashMap) msg.obj);
		        		}
		        	}
		        	break;
				case 16398:
	        		{
	        			if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
	        			{
	        				playerChipIn((ByteHashMap) msg.obj);
	        			}
	        		}
	        		break;
				case 16399:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							onControlPanel((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16401:
					handlerFastEnd();
					break;
				case 16402:
					handlerEdge();
					break;
				case 16403:
					{
						handlerGameEnd();
					}
					break;
				case 16404:
					{
						handleShowHandCard();
					}
					break;
				//游戏未结束已经有人赢
				case 16405:
					handlerGameNOEndWin();
					break;
				case 16406:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							refreshChatInfo((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16413:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							getSystemMessage((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16416:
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
				case 16417:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class))
						{
							handlerAddFriend((ByteHashMap)msg.obj);
						}
					}
					break;
				case 16418:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class))
						{
							handlerAddFriendSuccess((ByteHashMap)msg.obj);
						}
					}
					break;
				case 16423:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handlerMaintainInfo((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16424:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						handlerGiveMoney((ByteHashMap) msg.obj);
					}
					break;
				//用户退出
				case 16426:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							popPlayer((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16430:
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
				case 16431:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						changeProps((ByteHashMap) msg.obj);
					}
					break;
				case 16432:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						changeMutilProps((ByteHashMap) msg.obj);
					}
					break;
				//百人赛刷新盲注时间
				case 16434:
					{
						updateBlindTime();
					}
					break;
				//百人赛游戏开始
				case 16435:
					{
						CommonTools.showHintShort(TableView.this, getString(R.string.championship_table_toast_game_start));
						updateTotalTime();
					}
					break;
				//玩家在线游戏奖励
				case 16444:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handlerOnlineReward((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16445:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handlerOnlineTime((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16455:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						openHandlePoker((ByteHashMap) msg.obj);
					}
		        	break;
				case 16462:
					if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
					{
						showGameoverDlg((ByteHashMap) msg.obj);
					}
					break;
				case 16463:
					// The continue-watching view is hidden before the watching player is sent
					// back, so it cannot be tapped during the switch.
					setGameoverViewContinueLookGone();
					setLookPlayerBackToHall();
					break;
				//百人赛房间刷新排行榜
				case 16464:
					{
						updateRank100ListDlg();
					}
					break;
				case 16465:
					// Ignored in a championship room, so that broadcast dialog never appears over
					// championship play.
					if(!isChampionshipRoom())
					{
						showBrocastDlg();
					}
					break;
				//百人赛 刷新桌子所在房间排名
				case 16466:
					{
						setTableRankInfo();
					}
					break;
				//百人赛房间刷新排行榜
				case 16467:
					{
						updateRank100ListDlgSystime();
					}
					break;
				//百人赛 重定向 			
				case 16468:
					{
						// Only marks the redirect; the next 16416 reply reads and clears this
						// flag.
						isChampionshipChangeRoom = true;
						CommonTools.showHintShort(TableView.this, R.string.championship_table_toast_change_room);
					}
					break;
				case 16485:
        			{
        				slotResult();
					}
        			break;
				case 16486:
					{
						syncSlotPot();
					}
					break;
				//破产
				case 16488:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handlerBankruptCheck((ByteHashMap) msg.obj);
						}
					}
					break;
				//自动坐下提示
				case 16495:
					{
						if ((msg.obj != null) && (msg.obj.getClass() == ByteHashMap.class)) 
						{
							handleAutoSitdown((ByteHashMap) msg.obj);
						}
					}
					break;
				case 16523:
					handlerClientIllegal();
					break;
				//重登录成功
				case 24580:
					// Both re-login success and 24581 end in a refresh of the table from current
					// state.
					onReloginSuccess();
					break;
				case 24581:
					updateUI();
					break;
				default:
					break;
			}
        }
        else if(msg.what == 2)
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
    private long totaltime;
    
    //盲注上次变更时间参数
    public static final  int MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME = 0x0002;
    private long blind_update_tm;
    private static final long BLIND_UPDATE_LAST_TIME = 300;
    
    /**
     * Ten seconds expressed in milliseconds.
     */
    private static final long TEN_SECONDS = 10* 1000;
    
    //开始动画 时间参数
    public static final  int MSG_CHAMPIONSHIP_START_LAST_TIME = 0x0003;
    private long begin_lastime;
    
    /**
     * A full table has nine seats. The per-seat fields below are numbered 1 to 9 to match.
     */
    private static final int s_SumTablePlayers = 9;

    private boolean isShowCutBlind = false;
	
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
	
	
	private ImageView gift1;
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
	private GridView fixedexpressionGv;
	private ListView fixedwordLv;

	private boolean isSoundOpen;

	private LinearLayout quickChipView;
	private ImageButton quickChipBtn1;
	private ImageButton quickChipBtn5;
	private ImageButton quickChipBtn20;
	private ImageButton quickChipBtn50;
	private TextView quickChipTv1;
	private TextView quickChipTv5;
	private TextView quickChipTv20;
	private TextView quickChipTv50;
	
	private RelativeLayout mainLayout;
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
	private HashMap<Integer,Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
	
	private ImageButton backBtn=null;
	private ImageButton standupBtn=null;
	private ImageButton cardtypeBtn=null;
	private ImageView wifiSignalImg=null;
	private WifiIntentReceiver mWifiReceiver=null;
	private TimeIntentReceiver mTimeReceiver = null;
	private TextView tableChoiceOneBtn =null;
	private TextView tableChoiceTwoBtn =null;
	private TextView tableChoiceThreeBtn =null;
	private CheckBox tableChoiceOneCb =null;
	private CheckBox tableChoiceTwoCb =null;
	private CheckBox tableChoiceThreeCb =null;
	private LinearLayout tableChoiceBtnLinear =null;
	private LinearLayout tableChoiceCbLinear =null;
	private TextView chatEt=null;
	
	private RelativeLayout mPotParent = null;
	private ImageView mIvPotDrawable = null;
	private TextView mTvPotValue = null;
	//自己得到的牌背面图
	private ImageView userPokerOneIv=null;
	private ImageView userPokerTwoIv=null;
	private TextView roomInfoTv = null;
	
	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny=false;
	
	private View mConvertSeekBarAddValue;
	private VerticalSeekBar mVerticalSeekBar;
	private TextView mIVAllin =null;
	/**
	 * Tracks whether the service is bound, so that unbinding happens only after a successful bind.
	 */
	private boolean bBinderService = false;
	
	private	Dialog m_buyinDlg = null;
	private long nSeekLength = 0;
	private int mBuyinMoney = 0;

	private ManualToast toast = null;
	
	private SoundPool mSoundPool;

	private int raiseChipValue=0;
	
	private ImageView sendChipIv=null;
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
	private byte roomInfoRoomType =0;
	private int roomInfoRoomId = 0;
	private int roomInfoSmallBlind=0;
	private int roomInfoBigBlind=0;
	/**
	 * Static, so the value is shared by every TableView instance and survives recreation of the
	 * activity; -1 means no online time has been received yet.
	 */
	public static short onlineTime = -1;//在线时间 
	private int preDealer=0;
	/**
	 * Starts at the full nine seats.
	 */
	private int s_tablePlayers = s_SumTablePlayers;
	private boolean isFastStart =false;
	private byte distance=0;
	private boolean isNetWorkError = false;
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
	private Dialog playerInfoDlg=null;
	private Dialog bankruptGetHelpDlg=null;
	private Dialog mDlgBack=null;
	private Dialog mDlgStandup=null;
	private ArrayList<Byte> listPokerStyle=null;
	private TextView mTvPokersytleNum=null;
	private TableInfo tableInfo=null;
	private TableCardInfo cardInfo=null;
	private PersonInformation personInformation=null;
	private int bigBlind=0;
	private int chipBlindValue=0;
	private int interactionCount=0;

	
	private boolean mIsQuickChip = false;
	
	private Handler handler = new Handler();

	/**
	 * Players keyed by byte; a second put with the same key replaces the earlier player.
	 */
	private HashMap<Byte, TablePlayer> hashPlayer=null;
	
	private SharedPreferences selectRoomTypePreferences=null;
	private int selectRoomType=0;
	private boolean bAutoBuyin = true;  
	
	private Dialog cardtypeDlg=null;
    
	private AnimationDrawable anim=null;
	private Resources mResources=null;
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
	
	
}

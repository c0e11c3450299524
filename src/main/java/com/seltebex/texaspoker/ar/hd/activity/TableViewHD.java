package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.os.Build;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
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
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for a poker table that also drives championship extras: the top-100 ranking dialog,
 * countdown timers fed by server time, the game-over dialog and the broadcast invitation to enter
 * a championship room.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint(value = { "ClickableViewAccessibility" })
@SuppressWarnings("deprecation")
public class TableViewHD extends BaseActivity {
	private static final String TAG = "TableViewHD";
	/**
	 * This is static, so the value is shared by every instance of the activity and survives
	 * recreation. The value -1 is the initial state.
	 */
	public static short onlineTime=-1;
	public static final byte TEXAS_CHAMPIONSHIP_MATCH_ROOM = 17;
	public static final byte CHAT_FIXED_WORDS = 1;
	public static final byte CHAT_PLAYER_WORDS = 2;
	public static final byte CHAT_PLAYER_EXPRE = 3;
	public static final byte CHAT_PLAYER_VIP_EXPRE = 4;
	public static final byte CHAT_PLAYER_INTERACTION_EXPRE = 7;
	private static final float TARGET_HEAP_UTILIZATION = 0.75f;
	/**
	 * This number is 12 × 1024 × 1024 bytes, or 12 MB.
	 */
	private static final int CWJ_HEAP_SIZE = 12582912;
	/**
	 * This value is in milliseconds.
	 */
	private static final long TEN_SECONDS = 10000;
	private static final int ANIM_TIME= 250;
	private static final int LAST_TIME= 80;
	// 图片内存缓存变量
	private LruCache<String, Bitmap> mMemoryCache;
	/** 电源进度 */
	private ProgressBar powerProgress = null;
	/**
	 * current time display
	 */
	private TextView timeText = null;
	/**静音*/
	private CheckBox closeVoiceBtn = null;
	/**聊天信息列表*/
	private ListView  chatMsgList = null;
	private int slot_count;//老虎机连抽次数
	public static boolean vibrate; 
	// 声音控制
	private boolean isSoundOpen;
	/**
	 * 0x7F is roughly half of the 0xFF alpha kept in Opaque.
	 */
	private static final int Half_Transparentcy = 0x7F; 
	/**
	 * Nine seats, matching the nine per-seat view fields below. s_tablePlayers also starts at 9.
	 */
	private static final int s_SumTablePlayers = 9;	
	
	    /**
	     * 盲注下降剩余时间
	     */
	    private long blind_update_tm;
	    /**
	     * 增加一个获取消息的handler
	     */
		private static final int GET_MESSAGE = 3;
	    /**
	     * 增加一个删除好友的handler
	     */
		private static final int DEL_FRIEND = 4;

	    /**
	     * This value is in milliseconds.
	     */
	    private static final long BLIND_UPDATE_LAST_TIME = 300;
	    /**
	     * 比赛面板总时间
	     */
	    private long totaltime;
		private long begin_lastime;//比赛即将开始的时间,<=0是已开始
	    
	    /** 下注筹码动画任务 */
	    private SendChipRunnable mRunnableSendChip;

/***************************赛事相关**********************************/

	/**
	 * 赛事总计时
	 */
	public static final int MSG_CHAMPIONSHIP_TOTAL_TIME = 0X0001;
	public static final int MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME = 0X0002;
	public static final int MSG_CHAMPIONSHIP_START_LAST_TIME = 0X0003;
	
	// 赠送筹码滚动条的步长
	private int mStep;

	
/***************************END**********************************/
	
	/** 房间界面背景 */
	private RelativeLayout mainLayout = null;
	/**
	 * There is one view per seat, numbered 1 to 9 in seat order. The same numbering is used by
	 * every other per-seat group below.
	 */
	private View player1,player2,player3,player4, player5,player6,player7,player8,player9;
	private ImageView gift1,gift2,gift3,gift4, gift5,gift6,gift7,gift8,gift9;
	
	private ImageView banker1,banker2,banker3,banker4, banker5,banker6,banker7,banker8,banker9;
	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3, smallPokerLeft4, smallPokerLeft5,
						smallPokerLeft6, smallPokerLeft7, smallPokerLeft8, smallPokerLeft9;
	private ImageView smallPokerRight1, smallPokerRight2, smallPokerRight3, smallPokerRight4, smallPokerRight5,
						smallPokerRight6, smallPokerRight7, smallPokerRight8, smallPokerRight9;
	
	private View chipLayout1, chipLayout2, chipLayout3, chipLayout4, chipLayout5,
				 chipLayout6, chipLayout7, chipLayout8, chipLayout9;
	private ImageView chipDrawable1,chipDrawable2,chipDrawable3,chipDrawable4,chipDrawable5,
		 chipDrawable6,chipDrawable7,chipDrawable8,chipDrawable9;
	
	private TextView moneyAddAnim1,moneyAddAnim2,moneyAddAnim3,moneyAddAnim4,moneyAddAnim5,
				moneyAddAnim6,moneyAddAnim7,moneyAddAnim8,moneyAddAnim9;
    private TextView chipValue1,chipValue2,chipValue3,chipValue4,chipValue5,
    			chipValue6,chipValue7,chipValue8,chipValue9;
  	
	private ImageView chipAnim1,chipAnim2,chipAnim3,chipAnim4,chipAnim5,chipAnim6,chipAnim7,
			chipAnim8,chipAnim9;
	private ImageView openPoker1,openPoker2,openPoker3,openPoker4,openPoker5;
	private ImageView arrowImg1,arrowImg2;
	
	private Button buyAllTable;
	private Button buyMyself;
	private GridView fixedexpressionGv;
	private ListView fixedwordLv;
	/**
	 * Key is the app version name and value is the hand count, capped at 75.
	 */
	private SharedPreferences mSharedPreferences;//用来保存打了多少局
	/**
	 * Created in loadSoudPool with at most 4 streams playing at once, all on the music stream.
	 */
	private SoundPool mSoundPool;
	private TablePlayerActionInfo playerActionInfo;
	private int pokerStyle;//牌型等级
	
	/** 返回按钮 */
	private ImageButton backBtn = null;
	/** 站起按钮 */
	private ImageButton standupBtn = null;
	/** 牌型按钮 */
	private ImageButton cardtypeBtn = null;
	
	/** wifi点 */
	private ImageView wifiSignalImg = null;
	
    /**
     * 用来接受wifi信号强度变化的广播
     */
	private WifiIntentReceiver mWifiReceiver = null;
	/** power */
	private PowerIntentReceiver mPowerReceiver = null;
	/** timer */
	private TimeIntentReceiver mTimeReceiver = null;
		
    /**
     * 多桌界面的三个聊天框
     */
    private TextView tableChoiceOneTv = null;
    private TextView tableChoiceTwoTv = null;
    private TextView tableChoiceThreeTv = null;

    private TextView tableChoiceFourTv = null;
    private TextView tableChoiceFiveTv = null;
    private TextView tableChoiceSixTv = null;

	/*  以下是底部选择按钮复选框   */
	private CheckBox tableChoiceOneCb = null;//底部选择弃牌或者是看牌复选框
	private CheckBox tableChoiceTwoCb = null;//底部选择弃牌或者是跟注复选框
	private CheckBox tableChoiceThreeCb = null;//底部选择下注或过牌复选框

	private CheckBox tableChoiceFourCb = null;//底部选择加注或是跟任意复选框
	private CheckBox tableChoiceSixCb = null;//底部选择弃牌
	
	/** 操作CheckBox的背景 */
	private FrameLayout tableChoiceOneCbLinear;
	private FrameLayout tableChoiceTwoCbLinear;
	private FrameLayout tableChoiceThreeCbLinear;
	
	/** 操作CheckBox的TextView */
	private TextView tableChoiceOneCbTv = null;
	private TextView tableChoiceTwoCbTv = null;
	private TextView tableChoiceThreeCbTv = null;

	private TextView tableChoiceFourCbTv = null;
	private TextView tableChoiceSixCbTv = null;
	
	/**发出聊天表情*/
	private TextView chatEt = null;
	/** 快速下注 */
	private boolean  mIsQuickChip = false;
	/**
	 *         启动进入第一次游戏
	 *         
	 */
	public boolean firstTimeGame = false;

	private RelativeLayout mPotParent = null;//最低奖池底层
	private ImageView mIvPotDrawable = null; // 底池信息图片
	private TextView mTvPotValue = null;// 底池信息筹码
    /**
     * 是用来表示用户的牌的
     */
    private ImageView userPokerOneIv = null;
    /** 用户手牌2 */
    private ImageView userPokerTwoIv = null;

    /**房间信息*/
    private TextView roomInfoTv = null;

	/*   以下是自动选择复选框状态定义   */
	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;//看或者弃
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;
	private boolean m_bAutoFold = false;
	
	/** m_convert seek bar parent layout */
	private View mConvertSeekBarAddValue = null;
	/** add chip vertical seek bar */
	private VerticalSeekBar mVerticalSeekBar = null;
	/** add allin seek bar */
	private TextView mIVAllin = null;

	private boolean bBinderService = false;//认为没有binder的第一次的标志为false
	
	private Dialog m_buyinDlg = null; // 买入面板
	
	private long nSeekLength = 0; // 拖动条长度
	
	private int mBuyinMoney = 0; // 买入的筹码数量
    
    /** 倒计时布局 */
    private ManualToast toast = null;

	/**
	 * 该变量用来表示播放声音SoundPool.play函数的返回值,
	 * 在下一次播放之前, 调用SoundPool.stop()来停止上一次声音
	 */
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer,Integer> mSoundPoolIds =new HashMap<Integer,Integer>();
	// 装载完成的音效
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
	
	
	private int raiseChipValue = 0;//加注的筹码额度

	private static final int Opaque = 0xFF;
	
	/** 下注筹码动画 */
	private ImageView sendChipIv = null;
	/** 发牌左侧 */
	private ImageView sendpokerLeftIv = null;
	/** 发牌右侧 */
	private ImageView sendpokerRightIv = null;
	/** sit down anim */
	private ImageView sitdownAnimIv = null;
	/** sit down cover bg */
	private ImageView sitDownAnimBg = null;
	private AnimationDrawable sitdowAnimation = null;
	/** dealer anim */
	private ImageView dealerAnimIv = null;
	//在线时间
	private TextView onlineTv = null;
	/** online reward button */
	private ImageButton onlineBtn = null;
	private ImageView mIvOnlineRotate;
	private Timer onlineTimer = null;
	private TimerTask onlineTask = null;
	private Animation mAnimationRotate;
	/**
	 * 每张桌子对应的快速开局
	 */
	private byte roomInfoRoomType = 0;
	private int roomInfoRoomId = 0;
	@SuppressWarnings("unused")
	private int roomInfoSmallBlind = 0;
	@SuppressWarnings("unused")
	private int roomInfoBigBlind = 0;

	private int preDealer = 0;
	/**
	 * Number of seats at the table. Every per-seat loop runs up to this value.
	 */
	private int s_tablePlayers = 9;

	private boolean isFastStart = false;
	
	private byte distance = 0;
	
	private boolean isNetWorkError = false;
	private boolean isFirstSitdown = true;

	private long  onStopTime = 0;//记录游戏退出到后台的时间
	private long  onResumeTime = 0;//记录游戏从后台返回游戏界面的时间
	/**
	 * Only the check in onResume reads this flag together with onStopTime; the 5000 ms comparison
	 * there is meaningful only while both are set.
	 */
	private boolean isOnstop = false; //判断整个游戏app是否处于后台

	private Dialog playerInfoDlg = null;
	private Dialog bankruptGetHelpDlg = null;
	
	//退出对话框
	private Dialog mDlgBack = null;
	
	//站起对话框
	private Dialog mDlgStandup = null;

	private ArrayList<Byte> listPokerStyle = null;//记录生成牌型的总牌数据
	/** Pokerstyle number */
	private TextView mTvPokersytleNum = null;
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null; // 保存当前的用户信息
	
	private int bigBlind = 0;//表示当前级数大盲注
	private int chipBlindValue = 0;
	private int interactionCount=0;
	private List<Map<String, Object>> chatWordsList;
	private boolean mBSendChipAllSeatdown=false;
	
	private Handler handler = new Handler();
	/**
	 * 一个房间的玩家集合（玩家位置和玩家信息）
	 */
	private HashMap<Byte,TablePlayer> hashPlayer = null;
	//快速开局的 binner
	private SharedPreferences selectRoomTypePreferences = null;
	//选择房间的类型 分别为 初级房 中级房或高级房
	private int selectRoomType = 0;
	//自动买入
	private boolean bAutoBuyin = false;//默认是不自动 买入
	
	/** 是否点击过座位条 */
	private boolean bClickSitDownBtn = true;
	private Dialog cardtypeDlg = null;
	private AnimationDrawable anim = null;
	// 其他变量
	private Resources mResources = null;
	/** 第一次加注 */
	private boolean isFirstAddChip = true;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private float initAngle;
	// 光点动画
	private ImageView lightImg = null;
	private String versionName = "";	
	
	private boolean isShowCutBlind = false;		//是否显示盲注动画

	/**
	 * These are sixteen frames, named in playback order, for the sit-down animation.
	 */
	private String[] sitDownDrawableName = new String[] { "table_sitdown1",
			"table_sitdown2", "table_sitdown3", "table_sitdown4",
			"table_sitdown5", "table_sitdown6", "table_sitdown7",
			"table_sitdown8", "table_sitdown9", "table_sitdown10",
			"table_sitdown11", "table_sitdown12", "table_sitdown13",
			"table_sitdown14", "table_sitdown15", "table_sitdown16" };

	/**
	 * These are eighteen frames, named in playback order, for the win animation.
	 */
	private String[] winDrawableName = new String[] { "table_win1",
			"table_win2", "table_win3", "table_win4", "table_win5",
			"table_win6", "table_win7", "table_win8",
			"table_win9", "table_win10", "table_win11",
			"table_win12", "table_win13", "table_win14",
			"table_win15", "table_win16", "table_win17", "table_win18" };	

	private class WifiIntentReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// This runs on every broadcast the receiver is registered for, so the signal icon is
			// refreshed even when the intent carries no wifi state.
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// Maps the raw RSSI onto five buckets, 0 to 4, which become the image level of the
			// signal icon. That icon's level-list drawable needs an entry for each of these five
			// levels.
			int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
			wifiSignalImg.setImageLevel(level);
			

			// If the intent carries no wifi-state extra, such as a plain signal-strength change,
			// the default is WIFI_STATE_UNKNOWN. That falls to the default branch and only the
			// icon is refreshed.
			int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
					WifiManager.WIFI_STATE_UNKNOWN);
			switch (state) {
			case WifiManager.WIFI_STATE_ENABLING:
				break;
			case WifiManager.WIFI_STATE_ENABLED:
				break;
			case WifiManager.WIFI_STATE_DISABLING:
				break;
			// Only a fully disabled radio counts as a network error. The enabling, enabled and
			// disabling states deliberately leave the table running.
			case WifiManager.WIFI_STATE_DISABLED:
				onNetworkError(0);
				break;
				
			default:
				
				break;
			}
		}
	}
	
	private class PowerIntentReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// The intent extras are read only for the battery-changed action, so other actions
			// delivered to this receiver are ignored.
			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				Bundle bundle = intent.getExtras();
				int level = bundle.getInt("level");
				int scale = bundle.getInt("scale");
				// The battery percentage is computed in floating point and then truncated, for
				// example level 45 at scale 200 gives 22. A scale of 0 would produce NaN, which
				// the int cast turns into 0.
				int percent = (int)((level*1.0)/(scale*1.0)*100);
				powerProgress.setProgress(percent);
			}
		}
	}
	
	private class TimeIntentReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The time-tick broadcast arrives once a minute, so the clock text only changes on
			// minute boundaries and shows nothing until the first tick.
			if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
				Calendar c = Calendar.getInstance();
				int nhour = c.get(Calendar.HOUR_OF_DAY);
				int nminue = c.get(Calendar.MINUTE);
				StringBuffer sBuffer = new StringBuffer();
				// Hours and minutes are zero-padded to two digits in 24-hour form, for example
				// 9:05 becomes "09 : 05".
				String chour = (nhour < 10) ? "0" + nhour : nhour + "";
				String cminue = (nminue < 10) ? "0" + nminue : nminue + "";
				sBuffer.append(chour).append(" : ").append(cminue);
				timeText.setText(sBuffer.toString());
			}
		}
	}
	
	/**
	 * Handles the service callbacks on the thread whose looper was current when the activity was
	 * constructed. The what codes are GET_MESSAGE and DEL_FRIEND.
	 */
	Handler amfServiceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_MESSAGE: 
				// The system-message and friend check is skipped once when mBSendChipAllSeatdown
				// is set. The flag is cleared right after, so only the next GET_MESSAGE is
				// suppressed.
				if(!mBSendChipAllSeatdown){
					checkSystemMessageAddfriendEvent();
				}
				mBSendChipAllSeatdown=false;
			break;
			case DEL_FRIEND:
				getFriends();
				break;
			default:
				break;
			}
		}
	};

	private boolean isChampionshipChangeRoom = false;
	/**
	 * Set when the user chooses to enter the broadcast room.
	 **/
	private boolean isChampionshipBrocastEnterRoom = false;
	// 大奖赛更新广播，服务器主动进入房间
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

				case CommandConstant.Cmd_Server_Error_Request:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
						dismissProgressDialog();
					}
					break;

				case CommandConstant.Cmd_Server_Entry_Room_Success:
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

				case CommandConstant.Cmd_Server_Standup:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						playerStand((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Sitdown_Success:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handleSitdown((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Broast_Begin:
					broastGameBegin();
					break;

				case CommandConstant.Cmd_Server_Open_Third:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						openThreeCard((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Open_Fifth:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						openFirth((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Open_Forth:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						openForthCard((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_ChipIn:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						playerChipIn((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Control_Panel:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						onControlPanel((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_End_Game:
					handlerGameEnd();
					break;

				case CommandConstant.Cmd_Server_No_End_Auto_Close:
					handlerGameNOEndWin();
					break;

				case CommandConstant.Cmd_Server_Chat:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						refreshChatInfo((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Back_Hall:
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

				case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Bankrupt_Check:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerBankruptCheck((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Pop_Player:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						popPlayer((ByteHashMap) msg.obj);
						// Sitting down is allowed again once a player has been removed.
						bClickSitDownBtn = true;
					}
					break;

				case CommandConstant.Cmd_Server_Edge:
					handlerEdge();
					break;

				case CommandConstant.Cmd_Server_End_Show:
					handleShowHandCard();
					break;

				case CommandConstant.Cmd_Server_Fast_End_Game_Show_AllPokers:
					handlerFastEnd();
					break;

				case CommandConstant.Cmd_Server_Give_Money:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerGiveMoney((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Buy_Prop_Success:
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

				case CommandConstant.Cmd_Server_User_Change_Prop:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						changeProps((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Change_Prop_Multi:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						changeMutilProps((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Add_Friend:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerAddFriend((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Add_Friend_Success:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerAddFriendSuccess((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Online_Time:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerOnlineTime((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Online_Reward:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerOnlineReward((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.Cmd_Server_Mobile_Login_Suc:
					onReloginSuccess();
					break;

				case CommandConstant.Cmd_Server_Mobile_Login_To_Room:
					updateUI();
					break;

				case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL:
					handlerClientIllegal();
					break;

				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						showGameoverDlg((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_UPDATE:
					setTableRankInfo();
					break;

				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:
					if (!isChampionshipRoom()) {
						showBrocastDlg();
					}
					break;

				case CommandConstant.Cmd_Server_System_Message:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						getSystemMessage((ByteHashMap) msg.obj);
					}
					break;

				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_GAME_FINISH:
					setGameoverViewContinueLookGone();
					setLookPlayerBackToHall();
					break;

				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_RANKING_LIST:
					updateRank100ListDlg();
					break;

				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_SYS_TIME:
					updateRank100ListDlgSystime();
					break;
				case CommandConstant.CMD_SERVER_COMMAND_SLOT_MACHINE_RESULT:
					slotResult();
					break;
				case CommandConstant.CMD_SERVER_COMMAND_SLOT_MACHINE_POTS_SYN:
					syncSlotPot();
					break;

				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_CHANGE_ROOM_MSG:
					// This flag makes the next matching 16416 reply be absorbed instead of
					// returning to the hall.
					isChampionshipChangeRoom = true;
					CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_toast_change_room);
					break;

				case CommandConstant.CMD_SERVER_COMMAND_COMPETE_ROOM_PREPARE_BEGIN:
					CommonTools.showHintShort(TableViewHD.this, getString(R.string.championship_table_toast_game_start));
					updateTotalTime();
					break;
				case CommandConstant.CMD_SERVER_COMMAND_COMPETE_BLIND_VALUE:
					updateBlindTime();
					break;
				case CommandConstant.Cmd_Server_AUTO_BUYIN:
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

    private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if (tableInfo == null)
            {
                return;
            }
            playerActionInfo = tableInfo.getActionInfo();

            if (playerActionInfo == null)
            {
                return;
            }
            // The slider's progress is an offset above the lowest allowed raise, so the raise
            // equals the low value plus progress; range is used only to place the floating label.
            int range = playerActionInfo.getRaiseHighValue() - playerActionInfo.getRaiseLowValue();

            raiseChipValue = playerActionInfo.getRaiseLowValue() + progress;
            // While a quick-chip button drives the slider the floating value label is not shown;
            // only direct slider moves show it.
            if (!mIsQuickChip)
            {
                if (toast == null)
                {
                    toast = new ManualToast(TableViewHD.this);
                }
                toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
                int addChipViewWidth = mResources.getDimensionPixelSize(R.dimen.layx100);
                int addChipViewHeight = mResources.getDimensionPixelSize(R.dimen.layy250);
                int addChipViewBase = mResources.getDimensionPixelSize(R.dimen.layy50);
                // A zero range (low equals high raise) would divide by zero, so the label is
                // pinned at the base height instead.
                if (range != 0)
                {
                    // Label height grows linearly with progress: with height 250px, range 200 and
                    // progress 100, the offset is 125px above the base plus the extra margin.
                    toast.setFloatViewPosition(
                            addChipViewWidth - mResources.getDimensionPixelSize(R.dimen.layy10),
                            progress * addChipViewHeight / range + addChipViewBase
                                    + mResources.getDimensionPixelSize(R.dimen.layy20));
                }
                else
                {
                    toast.setFloatViewPosition(
                            addChipViewWidth - mResources.getDimensionPixelSize(R.dimen.layy10),
                            addChipViewBase);
                }

                toast.showFloatView();
            }
            // Reaching the slider maximum is treated as all-in, so the all-in marker shows only at
            // the top position.
            if (progress == seekBar.getMax())
            {
                mIVAllin.setVisibility(View.VISIBLE);
            }
            else
            {
                mIVAllin.setVisibility(View.INVISIBLE);
            }
        }
    };
    View.OnClickListener onButtonClick = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.table_back_btn:
                    // The socket handler is reattached to this table before any back dialog so
                    // replies to the leave flow reach this screen.
                    Game.getSocketService().setOnSocketHandler(tableViewHandler);
                    if (isChampionshipRoom())
                    { // 如果是在比赛房间
                        if (Game.getHomeModel().getPersionModel().getSitdown())
                        { // 如果是坐下状态
                            // A non-positive value means the match has not started, so leaving
                            // asks for confirmation first; after that the player leaves directly.
                            if (begin_lastime <= 0)
                            { // 如果还没开赛，弹出对话框询问确定
                                showGiveupGameDlg();
                            }
                            else
                            {
                                clickOnBackPressed();
                            }
                        }
                        else
                        {
                            // 返回
                            clickOnBackPressed();
                        }
                    }
                    else
                    { // 不是比赛房间
                        if (Game.getHomeModel().getPersionModel().getSitdown())
                        { // 如果是坐下状态
                            showBackDialog();
                        }
                        else
                        {
                            // 返回
                            clickOnBackPressed();
                        }
                    }
                    break;

                case R.id.table_standup_btn: // 站起
                    if (isChampionshipRoom())
                    {
                        CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_standup_toast);
                    }
                    else
                    {
                        showStandupDialog();
                    }
                    break;

                case R.id.table_slot_btn: // 拉霸
                    showSlot();
                    break;

                case R.id.table_chat: // 聊天
                    showChatPopupwindow();
                    break;

                case R.id.table_online_reward_btn: // 在线奖励
                    getOnlineReward();
                    break;

                case R.id.table_pokerstyle_number_tv: // 牌型按钮
                case R.id.table_cardtype_btn: // 牌型按钮
                    cardtypeMessage();
                    break;
                case R.id.quick_add_chip_btn_1:
                case R.id.quick_add_chip_tv_1:
                    // Quick raise amounts are multiples of the big blind, e.g. a big blind of 20
                    // gives 20, 100, 400 or 1000; the button and its label share one action.
                    chipBlindValue = bigBlind;
                    addChip();
                    break;
                case R.id.quick_add_chip_btn_5:
                case R.id.quick_add_chip_tv_5:
                    chipBlindValue = bigBlind * 5;
                    addChip();
                    break;
                case R.id.quick_add_chip_btn_20:
                case R.id.quick_add_chip_tv_20:
                    chipBlindValue = bigBlind * 20;
                    addChip();
                    break;
                case R.id.quick_add_chip_btn_50:
                case R.id.quick_add_chip_tv_50:
                    chipBlindValue = bigBlind * 50;
                    addChip();
                    break;

                default:
                    break;
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener()
    {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // The stored flag is inverted relative to the switch: checked means sound on and is
            // saved as "0" under isCloseVoice.
            isSoundOpen = isChecked;
            if (isChecked)
            {
                CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "0");
            }
            else
            {
                CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "1");
            }
        }
    };
    private View.OnClickListener m_lOnSitDownClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {
            if (isChampionshipRoom())
            {
                CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_sitdown_toast);
            }
            else
            {
                // The seat number comes from the view tag as text and must parse as a byte, or
                // parsing throws.
                Object object = view.getTag();
                if (object == null)
                {
                    return;
                }

                // Nothing happens unless both table and player info exist; the first check only
                // returns early when both are missing.
                if (tableInfo == null && personInformation == null)
                {
                    return;
                }
                final byte nSelSeatNo = Byte.parseByte(object.toString());

                if (tableInfo != null && personInformation != null)
                {
                    // A player who cannot cover the table's minimum buy-in gets a hint and a
                    // bankruptcy count instead of the buy-in dialog.
                    if (personInformation.getGameMoney() < tableInfo.getMinBuyin())
                    {
                        CommonTools.showHintShort(TableViewHD.this, getString(R.string.money_less_than_buy));
                        Game.getSocketService().checkBankruptTimes(); // 记录破产次数
                    }
                    else
                    {
                        showBuyinDlg(nSelSeatNo);
                    }
                }
            }
        }
    };
    private View.OnClickListener onBuyinAddOrMinusListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {
            // The plus and minus buttons carry their seek bar in the view tag, so both must be
            // tagged before use.
            SeekBar seekBar = (SeekBar) view.getTag();
            int nSeekProgress = seekBar.getProgress();
            // 未识别的按钮或减到负数时进度归零
            int nNewProgress = 0;

            switch (view.getId())
            {
                case R.id.table_buyin_dlg_sb_add_btn:
                    // 滑动条 +
                    nNewProgress = nSeekProgress + 1;
                    // Stepping up is clamped to nSeekLength, the slider length, so progress never
                    // passes the maximum buy-in offset.
                    nNewProgress = (nNewProgress > (int) nSeekLength) ? (int) nSeekLength
                            : nNewProgress;
                    break;

                case R.id.table_buyin_dlg_sb_minus_btn:
                    // Stepping down below zero leaves the new progress at zero.
                    if (nSeekProgress - 1 >= 0)
                    {
                        // 滑动条 -
                        nNewProgress = nSeekProgress - 1;
                    }
                    break;

                default:
                    break;
            }
            seekBar.setProgress(nNewProgress);
        }
    };
    private SeekBar.OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if (m_buyinDlg == null)
            {
                return;
            }
            View editView = (View) seekBar.getTag();
            if (editView == null)
            {
                return;
            }

            // Progress is an offset above the minimum buy-in: with a minimum of 1000 and progress
            // 250 the buy-in is 1250.
            long buyinValue = tableInfo.getMinBuyin() + progress;
            Button startBtn = (Button) editView.findViewById(R.id.table_buyin_dlg_start_btn);
            TextView choice = (TextView) editView.findViewById(R.id.table_buyin_dlg_choice_tv);
            if (startBtn != null && choice != null)
            {

                // When the chosen buy-in exceeds the player's money the start button is made
                // unclickable and greyed, so an unaffordable amount cannot be submitted.
                if (personInformation != null)
                {  // 如果人物信息存在，验证人物金额是否够买入
                    if (buyinValue > personInformation.getGameMoney())
                    {
                        startBtn.setClickable(false);
                        startBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
                        choice.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
                    }
                    else
                    {
                        startBtn.setClickable(true);
                        startBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
                        choice.setTextColor(mResources.getColor(R.color.table_bugin_color));
                    }
                }

                // The chosen amount is kept even when unaffordable; the start button's clickable
                // state is what blocks it.
                mBuyinMoney = (int) buyinValue;
                choice.setText(CommonResources.getInstance().setUnit(buyinValue));
            }
        }
    };

    protected View.OnClickListener m_lOnBuyinClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.table_buyin_dialog_close:
                    m_buyinDlg.dismiss();
                    break;
                case R.id.table_buyin_dlg_start_btn:
                    // The buy-in is recorded locally before the sit-down request, and the progress
                    // dialog waits for the server reply.
                    if (personInformation != null)
                    {
                        personInformation.setNowBuyIn(mBuyinMoney);

                        // The auto buy-in choice is sent as a byte flag, 1 for on and 0 for off.
                        byte asBuy = (byte) (bAutoBuyin ? 1 : 0);
                        Game.getSocketService().sitdown(personInformation.getSeatNo(),
                                mBuyinMoney, asBuy);

                        m_buyinDlg.dismiss();
                        showProgressDialog();
                    }
                    break;

                default:
                    break;
            }
        }
    };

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
			mChampionshipHandler.sendEmptyMessage(MSG_CHAMPIONSHIP_TOTAL_TIME);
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
			mChampionshipHandler.sendEmptyMessage(MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME);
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
			mChampionshipHandler.sendEmptyMessage(MSG_CHAMPIONSHIP_START_LAST_TIME);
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

	/**聊天信息数据*/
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
	private Timer mTimerTotalTime = null; // 总比赛时长
	private Timer mTimerBlindUpdate = null; // 盲注更新时长
	private Timer mTimerLastStartTime = null; // 比赛最快开始时长
	
	private TimerChampionshipBeginLasttime mTaskBeginLasttime = null;
	private TimerChampionshipTotaltime mTaskChampionshipTotaltime = null;
	private TimerChampionshipBlindLasttime mTaskBlindLasttime = null; 

	// ////////////////////////////////////////////////////////////////////////////////////
	// ///////////---------Chapmionship Match
	// begin----------///////////////

	private Handler mChampionshipHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler refreshes the championship timers: the total elapsed time, the
			// blind-update countdown and the start countdown. Negative countdowns and missing
			// views are skipped.
			switch (msg.what) {
			case MSG_CHAMPIONSHIP_TOTAL_TIME:
				if (mViewRank100 != null) {
					String strTotalTime = CommonTools
							.changeToTimeFormat(totaltime);
					CommonUI.setTextViewLabel(mViewRank100,
							R.id.championship_table_100th_time_tv, strTotalTime);
				}
				break;
			case MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME:
				// A negative blind_update_tm leaves the previous label unchanged.
				if (mViewRank100 != null && blind_update_tm >= 0L) {
					String strTotalTime = CommonTools
							.changeToTimeFormat(blind_update_tm);
					CommonUI.setTextViewLabel(mViewRank100,
							R.id.championship_table_100th_lasttime_tv,
							strTotalTime);
				}
				break;
			case MSG_CHAMPIONSHIP_START_LAST_TIME:
				// If begin_lastime is negative or roomInfoTv is null, nothing is written.
				if (begin_lastime >= 0L && roomInfoTv != null) {
					String strTotalTime = CommonTools
							.changeToTimeFormat(begin_lastime);
					roomInfoTv.setText(getString(
							R.string.championship_table_start_time,
							strTotalTime));
				}
				break;
			default:
				break;
			}
		}
	};

	private View.OnClickListener mChampionshipListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.championship_giveup_cancel:
			case R.id.championship_giveup_close_btn:
				dismissDlg(mGiveupGameDlg);
				break;
			case R.id.championship_giveup_sure:
				dismissDlg(mGiveupGameDlg);
				// The give-up dialog is dismissed before leaving, so it is not left attached to
				// the closing screen.
				clickOnBackPressed();
				break;
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;
			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			default:
				break;
			}
		}
	};

	private Dialog mBrocastDlg = null;

	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.championship_boroadcast_enter_room_enter:// 进入房间
				dismissDlg(mBrocastDlg);
				showProgressDialog();
				// The flag is set before logout is requested, so it is already in place when the
				// logout completes.
				isChampionshipBrocastEnterRoom = true;
				Game.getSocketService().logout();
				break;
			case R.id.championship_boardcast_close_btn:
			case R.id.championship_boroadcast_enter_room_wait:// 等待
				dismissDlg(mBrocastDlg);
				break;
			default:
				break;
			}
		}
	};

	// /////////////// Chapmionship Match end ///////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////////
	// ///////////---------GIFT begin----------///////////////

	private Dialog mDlgGift = null;

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			GiftViewGridAdapter adapter = (GiftViewGridAdapter) adapterView
					.getAdapter();
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();
			// The buy buttons are enabled only once a gift cell has been picked.
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself
					.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
		}
	};

	private View.OnClickListener mListenerGift = new View.OnClickListener() {
		@Override
		public void onClick(View button) {
			if (R.id.table_gift_close_btn == button.getId()) {
				dismissDlg(mDlgGift);
				return;
			}

			// The button's tag carries the gift grid. Buttons without one do nothing, except
			// close, which is handled above.
			View v = (View) button.getTag();
			if (v == null) {
				return;
			}

			switch (button.getId()) {
			case R.id.gift_buy:
				GridView grid = ((GridView) v);
				// The grid's own tag holds the player who will receive the gift.
				TablePlayer tablePlayer = (TablePlayer) grid.getTag();// 获得赠送对象

				GiftViewGridAdapter adapter1 = (GiftViewGridAdapter) grid
						.getAdapter();
				Props item = adapter1.getClickPositionItem();
				int sellMoney = Integer.parseInt(item.getSellmoney());
				// A positive chip price means the gift is paid in chips; otherwise its gold price
				// applies.
				if (sellMoney > 0) {
					// The balance must be strictly greater than the price. A balance equal to the
					// price shows the not-enough hint.
					if (personInformation.getGameMoney() > sellMoney) {
						if (item != null && tablePlayer != null) {
							int giftId = item.getId();
							int[] playersIDs = { tablePlayer.getUserId() };
							Game.getSocketService()
									.buyProperty((byte) 3, giftId,
											(byte) 1, playersIDs);
						}

					} else {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.gift_not_enough_chips);
					}
				} else {
					if (personInformation.getGameGold() > Integer
							.parseInt(item.getSellgold())) {
						if (item != null && tablePlayer != null) {
							int giftId = item.getId();
							int[] playersIDs = { tablePlayer.getUserId() };
							Game.getSocketService()
									.buyProperty((byte) 3, giftId,
											(byte) 1, playersIDs);
						}
					} else {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.gift_not_enough_chips);
					}
				}

				// The dialog closes whatever the outcome, including when the hint was shown.
				dismissDlg(mDlgGift);
				break;
			case R.id.gift_shop:
				switchGiftLayout(v, button.getId());
				break;
			case R.id.gift_btn_mygift:
				switchGiftLayout(v, button.getId());
				showMygift(v);
				break;
			case R.id.gift_use_btn: {
				GridView gridView = ((GridView) v);
				GiftViewGridAdapter adapter = (GiftViewGridAdapter) gridView
						.getAdapter();
				Props item3 = adapter.getClickPositionItem();
				// This only fires when a grid cell is selected; otherwise it just closes the
				// dialog.
				if (item3 != null) {
					Game.getSocketService().useProps(item3.getId(),
							Game.getHomeModel().getPersionModel().getUserId());
				}
				dismissDlg(mDlgGift);
				break;
			}
			case R.id.gift_buy_for_table:

				GridView gridView1 = ((GridView) v);
				GiftViewGridAdapter adapter2 = (GiftViewGridAdapter) gridView1
						.getAdapter();
				Props item2 = adapter2.getClickPositionItem();
				int sellMoney2 = Integer.parseInt(item2.getSellmoney());
				// This follows the same pricing rule as gift_buy: chips when the chip price is
				// positive, otherwise gold, and the balance must be strictly greater.
				if (sellMoney2 > 0) {
					if (personInformation.getGameMoney() > sellMoney2) {
						if (item2 != null) {
							buyAllGift(item2.getId());
						}

					} else {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.gift_not_enough_chips);
					}
				} else {
					if (personInformation.getGameGold() > Integer
							.parseInt(item2.getSellgold())) {
						if (item2 != null) {
							buyAllGift(item2.getId());
						}
					} else {
						CommonTools.showHintShort(TableViewHD.this,
								R.string.gift_not_enough_chips);
					}
				}
				dismissDlg(mDlgGift);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 点击玩家的礼物按钮时显示礼物对话框
	 */
	private View.OnClickListener mGiftListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The player is read from the button's tag. Buttons without a player open no dialog.
			TablePlayer tablePlayer = (TablePlayer) v.getTag();
			if (tablePlayer == null) {
				return;
			}
			showGifDlg(tablePlayer);
		}
	};

	// ///////////////GIFT end///////////////////////////
	// //////////////////// ----------SLOT start
	// ///////////////////////////////

	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	// The default stake of 200 matches the smallest option the selector offers.
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;
	private boolean isClickSlotTen = true;
	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each stake option stores the value, shows it, hides the selector, and then resyncs
			// the pot for the new stake.
			case R.id.slot_value_200: {
				slot_buy_value = 200;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, ""
						+ slot_buy_value);
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			}
			case R.id.slot_value_2000: {
				slot_buy_value = 2000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, ""
						+ slot_buy_value);
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			}
			case R.id.slot_value_20000: {
				slot_buy_value = 20000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, ""
						+ slot_buy_value);
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			}
			case R.id.slot_value_200000: {
				slot_buy_value = 200000;
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, ""
						+ slot_buy_value);
				CommonUI.setViewGone(mLayoutSlot, R.id.slot_select_value_layout,
						false);
				syncSlotPot();
				break;
			}
			case R.id.slot_close_slot:
				dismissSlot();
				break;

			case R.id.slot_moneylist_btn:
				showSlotValueDlg();
				break;

			case R.id.slot_value_btn:
				showOrDismissSlotTypelayout();
				break;

			case R.id.slot_start_btn:
				setTenSlot();
				break;
			default:
				break;
			}
		}
	};

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		private int topMargin;
		private int dy;
		private int y86;
		private float startY = 0;

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int curEvent = event.getAction();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
					.getLayoutParams();
			// While isSureStartSlot is false, every touch is consumed and ignored, so the handle
			// cannot start another spin.
			if (false == isSureStartSlot)
				return true;
			switch (curEvent) {
			case MotionEvent.ACTION_DOWN:
				topMargin = params.topMargin; // 记录开始TOPMARGIN
				startY = event.getRawY();// 记录当前的Y坐标
				dy = 0;
				// The track length is read on each press rather than cached, so it follows the
				// current dimension resource.
				y86 = mResources.getDimensionPixelSize(R.dimen.layy86);
				break;
			case MotionEvent.ACTION_UP:
				// On release the handle always snaps back to the margin saved at ACTION_DOWN,
				// whether or not a spin starts.
				params.topMargin = topMargin;
				view.setLayoutParams(params);// 复原topmargin
				// The spin starts only when the release is more than half the track. For example,
				// if layy86 gives 86 px, a 50 px drag starts a spin and a 43 px drag does not.
				if (dy > y86 / 2) {
					bSlotTen = false;
					startSlot();
					isSureStartSlot = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// The drag offset is clamped to the range 0 to y86, so an upward drag (negative)
				// counts as 0 and the handle never moves past the track.
				dy = (int) (event.getRawY() - startY);// 获得当前Y坐标和起始Y坐标的差
				if (dy < 0)
					dy = 0;
				if (dy > y86)
					dy = y86;
				params.topMargin = topMargin + dy;
				view.setLayoutParams(params);// 新的topmargin
				break;
			default:
				break;
			}
			return true;
		}
	};

	// //////////////////// -----------SLOT end ///////////////////////////////

	private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
			Set<Entry<Integer, Integer>> set = mSoundPoolIds.entrySet();
			Iterator<Entry<Integer, Integer>> iterator = set.iterator();
			while (iterator.hasNext()) {
				Entry<Integer, Integer> entry = (Entry<Integer, Integer>) iterator
						.next();
				// The sampleId is an int, so the boxed value is unboxed and compared by number.
				// Every key whose sound id matches is copied, so a sample shared by several keys
				// marks them all ready.
				if (entry.getValue() == sampleId) {// 判断哪个声音加载完了
					mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				}
			}
		}
	};

	/**
	 * View references for one seat, kept as the tag of the seat layout so the animations can reach
	 * the chip label without looking it up again.
	 */
	static class PlayerHolder {
		RectProgressView timer;// 倒数计时

		ImageButton photo;
		TextView nickName;
		TextView chip;
		ImageView winner;

		View playerLayout;

		ImageView vip;// VIP

		ImageView sitdown;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
	}

	private void setupAllView(){

		//用户
		player1 = findViewById(R.id.table_player_closewise_one);
		player2 = findViewById(R.id.table_player_closewise_two);
		player3 = findViewById(R.id.table_player_closewise_three);
		player4 = findViewById(R.id.table_player_closewise_four);
		player5 = findViewById(R.id.table_player_closewise_five);
		player6 = findViewById(R.id.table_player_closewise_six);
		player7 = findViewById(R.id.table_player_closewise_seven);
		player8 = findViewById(R.id.table_player_closewise_eight);
		player9 = findViewById(R.id.table_player_closewise_nine);

		//庄家
		banker1 = (ImageView)findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView)findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView)findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView)findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView)findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView)findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView)findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView)findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView)findViewById(R.id.table_button_clockwise_nine);

		//玩家道具
		gift1 = (ImageView)findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView)findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView)findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView)findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView)findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView)findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView)findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView)findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView)findViewById(R.id.table_player_gift_9);

		//手上的牌
		smallPokerLeft1 = (ImageView)findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView)findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView)findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView)findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView)findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView)findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView)findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView)findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView)findViewById(R.id.table_player_smallpoker_left_nine_img);

		smallPokerRight1 = (ImageView)findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView)findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView)findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView)findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView)findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView)findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView)findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView)findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView)findViewById(R.id.table_player_smallpoker_right_nine_img);

		//投注
		chipLayout1 = (View)findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = (View)findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = (View)findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = (View)findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = (View)findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = (View)findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = (View)findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = (View)findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = (View)findViewById(R.id.table_chip_clockwise_nine_layout);

		chipDrawable1 = (ImageView)findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView)findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView)findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView)findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView)findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView)findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView)findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView)findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView)findViewById(R.id.table_chip_clockwise_nine_drawable);

		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView)findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView)findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView)findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView)findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView)findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView)findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView)findViewById(R.id.table_chip_clockwise_nine);

		//翻开的牌
		openPoker1 = (ImageView)findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView)findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView)findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView)findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView)findViewById(R.id.table_common_pokerfive_img);

		//汇总动画
		chipAnim1 = (ImageView)findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView)findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView)findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView)findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView)findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView)findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView)findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView)findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView)findViewById(R.id.table_collectChip_anim_nine_iv);

		moneyAddAnim1 = (TextView)findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView)findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView)findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView)findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView)findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView)findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView)findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView)findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView)findViewById(R.id.table_add_money_anim_nine_tx);

		// Each of the nine seat layouts keeps its child views in a PlayerHolder tag, so later
		// lookups read the tag instead of searching the view tree again; the loop bound of 9 has
		// to match the nine seat views found above.
		for(byte i = 0 ; i < 9 ; i++){
			View playerLayout = getRoomMaxPlayerNumsPlayerLayout(i);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView)playerLayout.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = (View)playerLayout.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView)playerLayout.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton)playerLayout.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView)playerLayout.findViewById(R.id.table_player_portrait_chip);
			holder.vip = (ImageView)playerLayout.findViewById(R.id.table_player_vip);
			holder.handlerPoker1 = (ImageView)playerLayout.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView)playerLayout.findViewById(R.id.table_others_player_pokertwo_img);
			holder.timer = (RectProgressView)playerLayout.findViewById(R.id.table_player_timer);
			holder.winner = (ImageView)playerLayout.findViewById(R.id.table_player_winner);
			// Code that reads the tag casts it to PlayerHolder, so this tag must be in place
			// before any seat is drawn.
			playerLayout.setTag(holder);
		}
	}

	private void releaseImageLoader(){
		if(imageLoader != null){
			imageLoader.clearMemoryCache();
		}
	}

	private void showPlayerPhoto(){
		if(tableInfo == null){
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if(hashPlayer == null){
			return;
		}
		// The loop walks a shallow copy so that replacing or clearing the shared player map during
		// the walk cannot throw a ConcurrentModificationException; the TablePlayer objects
		// themselves are still shared.
		HashMap<Byte,TablePlayer> tmpPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
		if(tmpPlayers != null && tmpPlayers.size() > 0){
			Set<Byte> keySet = tmpPlayers.keySet();
			for(byte index : keySet){
				TablePlayer tablePlayer = tmpPlayers.get(index);
				if(tablePlayer != null){
					showPlayerPhoto(index,tablePlayer);
				}
			}
		}
	}

	private void showPlayerPhoto(byte seatIndex,TablePlayer tablePlayer){
		if(tablePlayer == null){
			return;
		}
		View playerLayout = getPlayerLayout(seatIndex);
		if(playerLayout == null){
			return;
		}
		// The sex-based default portrait is set first so the seat shows a picture while the photo
		// URL loads, or if it fails to load.
		ImageButton playerPhotoImageView = ((PlayerHolder)playerLayout.getTag()).photo;
		byte tmpSex = tablePlayer.getGender();
		int portraitResource = CommonResources.getInstance().getLogoResource(tmpSex);
		playerPhotoImageView.setImageDrawable(getDrawable2(portraitResource));
		String playerPhotoUrl = tablePlayer.getPhotoUrl();
		imageLoader.displayImage(playerPhotoUrl, playerPhotoImageView);
		showPlayerGift(seatIndex,tablePlayer);
		ImageView vipImageView = ((PlayerHolder)playerLayout.getTag()).vip;

		byte vipFlagType = tablePlayer.getVipFlag();
		// A nonzero VIP flag gets a badge scaled to fixed dimensions; a zero flag only sets the
		// background that getVipDrawable returns for 0.
		if(vipFlagType != 0){
			setViewBg1(vipImageView, getVipDrawable(vipFlagType), getResources().getDimensionPixelSize(R.dimen.layx20), getResources().getDimensionPixelSize(R.dimen.layy14));
		}else{
			vipImageView.setBackgroundResource(getVipDrawable(vipFlagType));
		}


	}

	private void showPlayerGift(byte seatNo,TablePlayer tablePlayer){
		if(tablePlayer == null){
			return;
		}
		ImageView imageView = getPlayerGiftLayout(seatNo);
		short id = tablePlayer.getCurrentProp();
		// A prop id of 0 means no prop, and the gift view keeps whatever image it showed before.
		if(id != 0){
			String propscUrl=Constant.getPropsUrl((((short)id)));
			imageLoader.displayImage(propscUrl, imageView);
		}
	}

	private void broastGameBegin(){
		//第一步：重置桌子
		setUserPokerHignLight();
		showOpenPoker(null);
		getChoiceStatusBet();
		setAllPlayersFoldInvisible();
		resetPlayerTransparency();
		gameEndInsibleAnim();
		setAllUsersmallPokerDismiss();

		//第二步：加载开局的数据
		if(tableInfo == null || personInformation == null){
			return;
		}

		cardInfo = tableInfo.getCardInfo();
		if(cardInfo == null){
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		setPokerAnimation(hashPlayer,100);
		byte timerIndex = cardInfo.getTimerLocation();
		byte smallBlindIndex = cardInfo.getSmallBlindPlace();
		byte bigBlindIndex = cardInfo.getBigBlindPlace();
		boolean isObserver = !personInformation.getSitdown();
		// Every seat from 0 to s_tablePlayers - 1 is visited, including empty ones, so a seat left
		// from the last hand is reset to its empty look.
		for(byte index = 0 ; index < s_tablePlayers ; index++){
			TablePlayer tablePlayer = hashPlayer.get(index);
			if(tablePlayer == null){
				setPlayerShow(index,isObserver,null);
				continue;
			}
			// Blind seats are matched against the player's own seat number, not the loop index, so
			// this relies on the map key and the seat number agreeing.
			if(smallBlindIndex == tablePlayer.getSeatNo()){
				tablePlayer.setStatus((byte) 101);//小盲注
				tablePlayer.setTotalChipInValue(tableInfo.getSmallBlind());
			}else if(bigBlindIndex == tablePlayer.getSeatNo()){
				tablePlayer.setStatus((byte) 102);//大盲注
				tablePlayer.setTotalChipInValue(tableInfo.getBigBlind());
			}else{
				// Every seat that is neither blind gets status 104, which overwrites whatever
				// status it had at the end of the last hand.
				tablePlayer.setStatus((byte) 104);
			}
			lightAnimation(index);
			setPlayerChipShow(index, tablePlayer);
			setPlayerShow(index,isObserver,tablePlayer);
		}
		// The player's own hole cards are hidden again after the seat loop, which may have made
		// them visible through setPlayerShow.
		setOurselfPokersInvisible();

		refreshButtonPanel();
		setBankerShow();
		startTimer(timerIndex);
		addPokerStyle();
		if(personInformation.getSitdown()){
			// An empty version name means there is no key to count under, so the hand is not
			// counted.
			if ("".equals(versionName)) {
				return;
			}
			// The per-version count of hands played while seated stops growing at 75; once it
			// reaches 75 it is no longer written, so it never goes above 75.
			int i = mSharedPreferences.getInt(versionName, 0);
		    if(i < 75){
		    	mSharedPreferences.edit().putInt(versionName, i+1).commit();
		    }
		}
	}

	/**
	 * 牌型生成
	 */
	private void addPokerStyle(){
		if(listPokerStyle == null){
			listPokerStyle = new ArrayList<Byte>();
		}
		// The list is emptied first so that cards from the previous hand never leak into this one,
		// even when the method returns early.
		listPokerStyle.clear();
		if(tableInfo == null){
			return;
		}
		if(cardInfo == null){
			return;
		}
		final byte card0 = cardInfo.getUnderCard0();
		final byte card1 = cardInfo.getUnderCard1();
		// A zero hole card counts as not yet dealt, so no hand rank is worked out and the list
		// stays empty.
		if(card0 == 0 || card1 == 0){
			return;
		}
		listPokerStyle.add(card0);
		listPokerStyle.add(card1);
		byte[] arrayPokerStyle = new byte[listPokerStyle.size()];
		Iterator<Byte> iteratorPokerStyle = listPokerStyle.iterator();
		int index = 0;
		while(iteratorPokerStyle.hasNext()){
			arrayPokerStyle[index] = iteratorPokerStyle.next();
			index++;
		}
		pokerStyle = PokerStyle.getPokerStyle(arrayPokerStyle);
		// The label shows 11 minus the rank that PokerStyle returns, so a rank of 3 is shown as 8.
		mTvPokersytleNum.setText(""+(11-pokerStyle));

		ArrayList<Byte> openPokers = tableInfo.getOpenPoker();
		if(openPokers == null || openPokers.size() == 0){
			return;
		}
		// The rank is worked out again over hole cards plus board cards, replacing the
		// hole-card-only result set above; with no board cards the first result stands.
		listPokerStyle.addAll(openPokers);
		arrayPokerStyle = new byte[listPokerStyle.size()];
		iteratorPokerStyle = listPokerStyle.iterator();
		index = 0;
		while(iteratorPokerStyle.hasNext()){
			arrayPokerStyle[index] = iteratorPokerStyle.next();
			index++;
		}
		pokerStyle = PokerStyle.getPokerStyle(arrayPokerStyle);
		mTvPokersytleNum.setText(""+(11-pokerStyle));
	}

	/**
	 * 设置牌型生存中具需要的View
	 */
	private void setPokerStyleVisible(){
		mTvPokersytleNum.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置牌型生存中具需要的View
	 */
	private void setPokerStyleInVisible(){
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}

	// 以动画显示玩家下注的筹码
	private void setPlayerChipShow(final byte seatNo, final TablePlayer playerInfo) {
		final View vChipParent = getChipParentLayout(seatNo);
		final TextView vChip = getChipLayout(seatNo);
		View view = getPlayerLayout(seatNo);
		if (null == vChip || null == view || null == vChipParent) {
			return;
		}
		// Captured before the animation runs, so the end callback uses the sitting state from when
		// the chip was sent, not from when it lands.
		final boolean flag = !personInformation.getSitdown();

		if (null != playerInfo) {
			long nTotalChipInValue = playerInfo.getTotalChipInValue();
			// A zero bet shows no chip and leaves the chip area as it was; only a null player
			// hides it.
			if (nTotalChipInValue == 0) {
				return;
			} else {
				final String nTotalChipValue = CommonResources.getInstance().setUnit(nTotalChipInValue);
				final int nChipId = CommonResources.getInstance().getChipDrawableRes(nTotalChipInValue);

				setSendChipAnimImageVisible();
				float chipx = mResources.getDimension(R.dimen.layx35);
				float chipy = mResources.getDimension(R.dimen.layy50);

				int newSeatNo = getNewSeatNo(seatNo);
				float startX = 0.0F;
				// The chip lands at the left edge of the chip area for seats 0 and 6 to 8 and at
				// the right edge for seats 1 to 5; any other seat number leaves startX at 0.
				switch (newSeatNo) {
				case 0:
				case 6:
				case 7:
				case 8:
					startX = vChipParent.getLeft() + mResources.getDimension(R.dimen.layx1);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					startX = vChipParent.getRight() - mResources.getDimension(R.dimen.layx15);
					break;
				}
				setViewBg1(sendChipIv, nChipId, (int) mResources.getDimension(R.dimen.layy15),
						(int) mResources.getDimension(R.dimen.layy15));
				// The chip image flies from the player's layout to the chip area in 150 ms; the
				// amount text is set only at the end so it does not appear before the chip
				// arrives.
				Animation animation = getTranslateAnimation(false, new AnimationListener() {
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
						vChip.setText(nTotalChipValue);
						setPlayerShow(seatNo, flag, playerInfo);
					}
				}, 150, view.getLeft() + chipx, startX, view.getTop() + chipy, vChipParent
						.getTop() + mResources.getDimension(R.dimen.layx1));
				sendChipIv.startAnimation(animation);
				return;
			}
		} else {
			vChipParent.setVisibility(View.INVISIBLE);
		}
	}

	// 发牌动画
	private void setPokerAnimation(HashMap<Byte, TablePlayer> hashPlayer, int sitdownNums) {
		// The map is cloned so the two dealing passes below iterate a fixed snapshot even if
		// hashPlayer is replaced while they run; the null check after clone() cannot fire because
		// clone() never returns null.
		HashMap<Byte, TablePlayer> tmpPlayer = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
		if (tmpPlayer == null || tmpPlayer.size() <= 0) {
			return;
		}
		if (personInformation == null) {
			return;
		}
		Set<Byte> keys = tmpPlayer.keySet();
		if (keys == null || keys.size() == 0) {
			return;
		}
		byte[] keysArr = new byte[keys.size()];
		int i = 0;
		// 迭代输出
		for (Iterator<Byte> it = keys.iterator(); it.hasNext();) {
			keysArr[i] = it.next().byteValue();
			i++;
		}
		// Sorting the seat numbers makes cards go out in ascending seat order, for the first card
		// and again for the second, no matter how the HashMap orders its keys.
		Arrays.sort(keysArr);
		Animation animationTmp = null;
		TablePlayer tblPlayerTmp = null;
		int j = 0;
		TableViewPokerAnimation mTableViewPokerAnimation = new TableViewPokerAnimation();
		float startX = mResources.getDimension(R.dimen.layx380);
		float playerPokerX = mResources.getDimension(R.dimen.layx30);
		float startY = mResources.getDimension(R.dimen.layy120);
		float playerPokerY = mResources.getDimension(R.dimen.layy20);
		j = keysArr.length;
		for (i = 0; i < j; i++) {
			int pokerId = keysArr[i];
			View playerLayout = getPlayerLayout((byte) pokerId);
			if (playerLayout == null) {
				return;
			}
			tblPlayerTmp = tmpPlayer.get(Byte.valueOf((byte) pokerId));
			// The own hole cards are set only when this seat's player is the local user; card
			// values of 0 mean the cards are not yet known, so the image is left as it is.
			if (cardInfo != null && tblPlayerTmp.getUserId() == personInformation.getUserId()) {
				byte card0 = cardInfo.getUnderCard0();
				byte card1 = cardInfo.getUnderCard1();
				if (card0 != 0 && card1 != 0) {
					int pokerResId = CommonResources.getInstance().getPokerResId(card0);
					setViewBg1(userPokerOneIv, pokerResId, getResources().getDimensionPixelSize(R.dimen.layx38),
							getResources().getDimensionPixelSize(R.dimen.layy50));
				}
			}
			// sitdownNums is passed as the duration in milliseconds, so the flight time of each
			// card grows with the number of seated players.
			animationTmp = getTranslateAnimation(false, mTableViewPokerAnimation, sitdownNums,
					sendpokerLeftIv.getLeft() + startX, playerLayout.getLeft() + playerPokerX,
					sendpokerLeftIv.getTop() + startY, playerLayout.getTop() + playerPokerY);
			mTableViewPokerAnimation.addAnimation((byte) pokerId, animationTmp);
		}
		// Second pass deals the second card from the right deck image, after every seat has had
		// its first, just as the first pass did from the left one.
		for (i = 0; i < j; i++) {
			int pokerId = keysArr[i];
			View playerLayout = getPlayerLayout((byte) pokerId);
			// A seat without a layout aborts the whole deal, so start() is never reached and no
			// card animation plays.
			if (playerLayout == null) {
				return;
			}
			tblPlayerTmp = tmpPlayer.get(Byte.valueOf((byte) pokerId));
			if (cardInfo != null && tblPlayerTmp.getUserId() == personInformation.getUserId()) {
				byte card0 = cardInfo.getUnderCard0();
				byte card1 = cardInfo.getUnderCard1();
				if (card0 != 0 && card1 != 0) {
					int pokerResId = CommonResources.getInstance().getPokerResId(card1);
					setViewBg1(userPokerTwoIv, pokerResId, getResources().getDimensionPixelSize(R.dimen.layx38),
							getResources().getDimensionPixelSize(R.dimen.layy50));
				}
			}
			animationTmp = getTranslateAnimation(false, mTableViewPokerAnimation, sitdownNums,
					sendpokerRightIv.getLeft() + startX, playerLayout.getLeft() + playerPokerX,
					sendpokerRightIv.getTop() + startY, playerLayout.getTop() + playerPokerY);
			mTableViewPokerAnimation.addAnimation((byte) pokerId, animationTmp);
		}
		mTableViewPokerAnimation.start();
		return;
	}

	private void setAllSendPokerInvisible() {
		int i = 0;
		while (i < 2) {
			setSendPokerInvisible(i);
			i++;
		}

	}

	private void setSendPokerInvisible(int i) {
		if (i == 0) {
			sendpokerLeftIv.setVisibility(View.INVISIBLE);
		} else {
			sendpokerRightIv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Without isFillAfter the view jumps back to its layout position when the animation ends; the
	 * start offset delays the start in milliseconds.
	 */
	private Animation getTranslateAnimation(boolean isFillAfter, AnimationListener l, long durationMillis, float fromX, float toX,
			float fromY, float toY, long startOffset) {
		Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(durationMillis);
		if (isFillAfter) {
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
		}
		animation.setStartOffset(startOffset);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setAnimationListener(l);
		return animation;
	}

	/**
	 * Same as the overload above with no start delay.
	 */
	private Animation getTranslateAnimation(boolean isFillAfter, AnimationListener l, long durationMillis, float fromX, float toX,
			float fromY, float toY) {
		return getTranslateAnimation(isFillAfter, l, durationMillis, fromX, toX, fromY, toY, 0);
	}

	/**
	 * Unlike the translate builder, a null listener is skipped here rather than set.
	 */
	private Animation getAlphaAnimation(boolean isFillAfter, AnimationListener l, long durationMillis, float fromAlpha,
			float toAlpha, long startOffset) {
		Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(durationMillis);
		if (isFillAfter) {
			animation.setFillEnabled(true);

			animation.setFillAfter(true);
		}
		animation.setStartOffset(startOffset);

		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		if (null != l) {
			animation.setAnimationListener(l);
		}

		return animation;
	}

	/**
	 * Same as the overload above with no start delay.
	 */
	private Animation getAlphaAnimation(boolean isFillAfter, AnimationListener l, long durationMillis, float fromAlpha,
			float toAlpha) {
		return getAlphaAnimation(isFillAfter, l, durationMillis, fromAlpha, toAlpha, 0);
	}
	/**
	 * 构造帧动画
	 *
	 * @param animRes
	 *            动画资源名
	 * @param duration
	 *            每帧持续时间:ms
	 * @param oneShot
	 *            动画只播放一次
	 */
	private AnimationDrawable getFrameAnimation(String[] animRes, int duration, boolean oneShot) {
		// Every name is looked up as a drawable of this package; each frame is shown for the given
		// duration.
		AnimationDrawable anim = new AnimationDrawable();
		for (String res : animRes) {
			anim.addFrame(getDrawable2((mResources.getIdentifier(res, "drawable", getPackageName()))), duration);
		}
		anim.setOneShot(oneShot);
		return anim;
	}

	private AnimationDrawable getSitdownFrameAnimation(String[] animRes) {
		// Each sitdown frame lasts 250 ms and the animation plays once, so with 8 frames it runs
		// 2000 ms.
		return getFrameAnimation(animRes, 250, true);
	}

	private void setFirstSitdownTutorial(byte seatNo) {
		if (personInformation == null) {
			return;
		}
		// Shown only once per activity and only for players below level 3; the flag is cleared
		// first so a second sitdown does not queue another hint.
		if (isFirstSitdown && personInformation.getLevel() < 3) {
			isFirstSitdown = false;
			View view = getPlayerLayout(seatNo);
			final int x = view.getLeft();
			// The hint sits 60 dimension units above the top of the seat layout, and appears after
			// 3500 ms.
			final int y = view.getTop() - mResources.getDimensionPixelSize(R.dimen.layy60);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					CommonTools.showHintWithImageView(TableViewHD.this, Gravity.NO_GRAVITY, R.drawable.tutorial_sitdown, x, y,
							false);
				}
			}, 3500);
		}
	}

	// 服务器发来玩家坐下命令后
	private void handleSitdown(ByteHashMap data) {
		dismissProgressDialog();
		int userid = data.getInt((byte) 8);
		byte seatNo = data.getByte((byte) 1);
		if (userid == 0) {
			return;
		}
		if (personInformation == null) {
			return;
		}
		if (personInformation.getUserId() == userid) {
			// The buy-in is taken from the local game money once the server confirms that this
			// user sat down.
			personInformation.setGameMoney(personInformation.getGameMoney() - personInformation.getNowBuyIn());

			setViewVisible(standupBtn);

			// The timers, chips and banker are redrawn unless the seat is the middle one.
			if (seatNo != getMiddleNo()) {
				stopAllTimer();
				setChipValueShow();
				setBankerShow();
				refreshTimer();
			}
			refreshAllPlayerInfo();
			showPlayerPhoto();

			// The sitdown animation plays only when the user started the sitdown; the flag is
			// reset so a repeat message does not play it again.
			if (bClickSitDownBtn) {
				bClickSitDownBtn = false;
				if (sitdowAnimation == null) {
					sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
					sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
					sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
				}
				setViewVisible(sitdownAnimIv);
				// A running animation is stopped first, since start() on a running
				// AnimationDrawable would not restart it.
				if (sitdowAnimation.isRunning()) {
					sitdowAnimation.stop();
				}
				setViewVisible(sitDownAnimBg);
				sitdowAnimation.start();
				// Summing the frame durations gives the total play time, after which the animation
				// views are hidden.
				int numbers = sitdowAnimation.getNumberOfFrames();
				int total = 0;
				for (int i = 0; i < numbers; i++) {
					total += sitdowAnimation.getDuration(i);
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

			setFirstSitdownTutorial(seatNo);
		} else {
			if (hashPlayer != null) {
				showPlayerPhoto(seatNo, hashPlayer.get(seatNo));
				updateOneSeat(seatNo);
			}
		}
		// On fast start the stand up button is shown even when the sitting user is someone else.
		if (isFastStart) {
			setViewVisible(standupBtn);
		}
	}

	// 服务器发来玩家自动坐下命令后
	private void handleAutoSitdown(ByteHashMap data) {
		byte reBuyInType = data.getByte((byte) 1);
		int bankroll = data.getInt((byte) 2);
		int userId = data.getInt((byte) 3);
		long totalMoney = data.getLong((byte) 4);
		// Only a rebuy type of 1 for the local user updates the bankroll and total money of that
		// player.
		if (reBuyInType != 1) {
			return;
		}
		if (personInformation == null) {
			return;
		}
		if (personInformation.getUserId() != userId) {
			return;
		}
		if (tableInfo == null) {
			return;
		}
		TablePlayer tablePlayer = tableInfo.getPlayer(userId);
		if (tablePlayer == null) {
			return;
		}
		tablePlayer.setBankRoll(bankroll);
		tablePlayer.setTotalMoney(totalMoney);

		if (bClickSitDownBtn) {
			bClickSitDownBtn = false;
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
			int numbers = sitdowAnimation.getNumberOfFrames();
			int total = 0;
			for (int i = 0; i < numbers; i++) {
				total += sitdowAnimation.getDuration(i);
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
	}

	// 更新某一个座位的信息
	private void updateOneSeat(byte seatNo) {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		View chipParentLayout = getChipParentLayout(seatNo);
		final View playerLayout = getPlayerLayout(seatNo);
		final ImageView playerGiftLayout = getPlayerGiftLayout(seatNo);
		if (null == chipParentLayout || null == playerLayout) {
			return;
		}
		// Every player layout is expected to carry a PlayerHolder tag; without it this cast fails.
		View holderPlayerLayout = ((PlayerHolder)playerLayout.getTag()).playerLayout;
		View holderSitdownLayout = ((PlayerHolder)playerLayout.getTag()).sitdown;
		if (null == holderPlayerLayout || null == holderSitdownLayout) {
			return;
		}
		ImageButton photo = ((PlayerHolder)playerLayout.getTag()).photo;
		TextView nickName = ((PlayerHolder)playerLayout.getTag()).nickName;
		TextView chip = ((PlayerHolder)playerLayout.getTag()).chip;
		ImageView smallPokerLeftLayout = getSmallPokerLeftLayout(seatNo);
		ImageView smallPokerRightLayout = getSmallPokerRightLayout(seatNo);
		TablePlayer tablePlayer = hashPlayer.get(seatNo);

		// An empty seat hides the player view and the gift; the sitdown button shows only while
		// the local user is not seated and may still click sit down.
		if (tablePlayer == null) {
			holderPlayerLayout.setVisibility(View.INVISIBLE);
			setViewInVisible(playerGiftLayout);
			if (personInformation != null && !personInformation.getSitdown() && bClickSitDownBtn) {
				holderSitdownLayout.setVisibility(View.VISIBLE);
			} else {
				holderSitdownLayout.setVisibility(View.INVISIBLE);
			}

			// The seat number is stored as a string tag so the sitdown click listener can tell
			// which seat was pressed.
			holderSitdownLayout.setTag("" + seatNo);
			holderSitdownLayout.setOnClickListener(m_lOnSitDownClickListener);
			setPokerDismiss(seatNo, true);
			chipParentLayout.setVisibility(View.INVISIBLE);
			setSmallPokerDismiss(seatNo);

			return;
		} else if (photo != null && nickName != null && chip != null && chipParentLayout != null) {
			if (holderPlayerLayout.getVisibility() != View.VISIBLE) {
				holderPlayerLayout.setVisibility(View.VISIBLE);
			}
			if (holderSitdownLayout.getVisibility() == View.VISIBLE) {
				holderSitdownLayout.setVisibility(View.INVISIBLE);
			}

			setViewVisible(playerGiftLayout);

			setPokerDismiss(seatNo, true);
			chipParentLayout.setVisibility(View.INVISIBLE);
			setSmallPokerVisible(seatNo);
			String name = tablePlayer.getUserName();
			if (name == null || name.length() == 0) {
				name = "";
			}
			int bankRoll = tablePlayer.getBankRoll();
			byte status = tablePlayer.getStatus();
			// For any status other than 104 the name is replaced by the status text, if one exists
			// for that status.
			if (status != 104) {
				int tmpId = CommonResources.getInstance().getPlayerStatusResId(status);
				if (tmpId != 0) {
					name = getString(tmpId);
				}
			}
			chip
					.setText(CommonResources.getInstance().setUnit(bankRoll));
			nickName.setText(name);
			// Status 4 dims the cards, background, photo and texts to half alpha, and counts a
			// discard when this is the local user's seat.
			if (status == 4) {
				if (personInformation != null && personInformation.getSeatNo() == seatNo) {
					personInformation.setDiscard(personInformation.getDiscard() + 1);
				}
				smallPokerLeftLayout.getBackground().setAlpha(127);
				smallPokerRightLayout.getBackground().setAlpha(127);
				holderPlayerLayout.getBackground().setAlpha(127);
				photo.getDrawable().setAlpha(127);
				chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				nickName.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else if (status == 0) {
				if (personInformation != null && personInformation.getSeatNo() == seatNo && bClickSitDownBtn && !bAutoBuyin) {
					CommonTools.showHintShort(this, getString(R.string.status_wait_next));
				}
				setViewInVisible(smallPokerLeftLayout);
				setViewInVisible(smallPokerRightLayout);
				holderPlayerLayout.getBackground().setAlpha(127);
				photo.getDrawable().setAlpha(127);
				chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
				nickName.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			} else if (status == 5) {
				if (personInformation != null) {
					personInformation.getSeatNo();
				}
			}
			photo.setTag(tablePlayer);
			photo.setOnClickListener(mPlayerInfoClickListener);
			playerGiftLayout.setTag(tablePlayer);
			playerGiftLayout.setOnClickListener(mGiftListener);
			setViewInVisible(sendChipIv);
			setCollectChipAnimImageInvisible();
		}
	}

	// 初始化显示每个座位的筹码
	private void setChipValueShow() {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();

		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}
		Set<Byte> keys = hashPlayer.keySet();
		if (keys == null || keys.size() == 0) {
			return;
		}
		for (Iterator<Byte> it = keys.iterator(); it.hasNext();) {
			byte seatNo = it.next().byteValue();

			View chipParentLayout = getChipParentLayout(seatNo);
			TablePlayer tablePlayer = hashPlayer.get(seatNo);
			if (null != chipParentLayout) {
				long totalChip = tablePlayer.getTotalChipInValue();
				if (totalChip != 0) {
					setViewVisible(chipParentLayout);
				} else {
					setViewInVisible(chipParentLayout);
				}
			}
		}
	}

	// 停止所有的timer
	private void stopAllTimer() {
		RectProgressView timerView = null;
		// Timers are stopped for every one of the s_tablePlayers seats, empty or not.
		for (byte i = 0; i < s_tablePlayers; i++) {
			timerView = getTimerRes(i);
			if (timerView != null) {
				timerView.stopThread();
				timerView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void handlerOnlineReward(ByteHashMap data) {
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		// The reward amount is a short under key 2; key 3 holds the new total game money.
		int value = data.getShort(Byte.valueOf((byte) 2));
		onlineAddChipsAnim(String.valueOf(value));
		long gameMoney = data.getLong((byte) 3);
		if (null != personInformation) {
			personInformation.setGameMoney(gameMoney);
		}
	}

	/**
	 * 在线奖励加筹码的飘字动画
	 * 
	 * @param addChipsText
	 */
	private void onlineAddChipsAnim(final String addChipsText) {
		float layy20 = mResources.getDimension(R.dimen.layx20);
		final TextView addChipsTv = new TextView(this);
		addChipsTv.setLayoutParams(new ViewGroup.LayoutParams((int) mResources
				.getDimension(R.dimen.layx40), ViewGroup.LayoutParams.WRAP_CONTENT));
		addChipsTv.setTypeface(Typeface.SANS_SERIF);
		addChipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mResources.getDimension(R.dimen.layx15));
		addChipsTv.setTextColor(mResources
				.getColor(R.color.online_addchip_text_color));
		addChipsTv.setText("+ " + addChipsText);
		mainLayout.addView(addChipsTv);
		// The float label is placed relative to the container three levels above the online
		// button, so this depends on that view hierarchy.
		View fatherView = (View) onlineBtn.getParent().getParent().getParent();

		AnimationSet moveAndAlphaAS = new AnimationSet(false);
		moveAndAlphaAS.addAnimation(getTranslateAnimation(true, null, 1000,
				fatherView.getLeft(), fatherView.getLeft(), fatherView.getTop()
						+ layy20, fatherView.getTop() - layy20));
		moveAndAlphaAS.addAnimation(getAlphaAnimation(true, null, 1000, 1, .5f));
		addChipsTv.startAnimation(moveAndAlphaAS);

		// Removes the label once the 1000 ms animation has ended, so each reward does not leave a
		// view behind.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mainLayout.removeView(addChipsTv);
			}
		}, 1000);
		CommonTools.showHintShort(this, getString(R.string.online_reward,
				addChipsText));
	}

	/**
	 * 在线时长倒计时
	 * 
	 * @param map
	 */
	private void handlerOnlineTime(ByteHashMap map) {
		// Championship rooms have no online-time countdown.
		if (isChampionshipRoom())
			return;
		// Reuses any timer and task that already exist, so repeated calls while the countdown runs
		// do not start a second countdown.
		if (onlineTimer == null) {
			onlineTimer = new Timer();
		}
		if (onlineTask == null) {
			onlineTask = new TimerTask() {
				@Override
				public void run() {
					TableViewHD.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// When the countdown reaches zero the timer and task are cancelled and
							// nulled, so a later handlerOnlineTime call builds a fresh pair. The
							// reward button then gets its active image and click handler again.
							if (onlineTime <= 0) {
								if (onlineTimer != null) {
									onlineTimer.cancel();
									onlineTimer = null;
									onlineTask.cancel();
									onlineTask = null;
									onlineBtn
											.setBackgroundResource(R.drawable.table_online_one);
									onlineBtn
											.setOnClickListener(onButtonClick);
									setStartOnlineRotate();
								}
							}
							// Shows the current value and then decrements it, so 3 displays
							// "00:00:03" and leaves 2. Each tick the button is grey and the
							// rotation is stopped while time remains.
							if (onlineTime >= 0) {
								if (onlineTv != null) {
									String timeStr = changeSecondToTimeFormat(onlineTime--);
									onlineTv.setText(timeStr);
									onlineBtn
											.setBackgroundResource(R.drawable.table_online_gray);
									setStopOnlineRotate();
								}
							}
							// This is checked again after the decrement, so the tick that shows 1
							// and leaves 0 also switches the button back to active. The displayed
							// time never shows "00:00:00".
							if (onlineTime <= 0) {
								onlineBtn
										.setBackgroundResource(R.drawable.table_online_one);
								onlineBtn.setOnClickListener(onButtonClick);
								setStartOnlineRotate();
							}
						}
					});
				}
			};
			// The first tick comes one second after scheduling and then once a second. The tick
			// body runs on the UI thread because it touches views.
			onlineTimer.schedule(onlineTask, 1000, 1000);
		}
	}

	private void setStartOnlineRotate() {
		setViewVisible(mIvOnlineRotate);
		mIvOnlineRotate.startAnimation(mAnimationRotate);
	}

	private void setStopOnlineRotate() {
		setViewInVisible(mIvOnlineRotate);
		mIvOnlineRotate.clearAnimation();
	}

	/**
	 * 秒数转为 HH:mm:ss
	 * 
	 * @param second
	 * @return
	 */
	private String changeSecondToTimeFormat(short second) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		// Formatting in GMT makes the epoch-millisecond value read as a plain duration. For
		// example 3725 seconds gives "01:03:45". Durations of 24 hours or more wrap, because HH
		// runs only from 00 to 23.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return dateFormat.format(second * 1000);
	}

	public void onReloginSuccess() {
		finishTableBackToHall();
	}

	/**
	 * 刷新桌子：关闭并重新打开当前桌子
	 */
	private synchronized void updateUI() {
		// The current table finishes and the same activity is started again with the stored room
		// parameters. FastStart is always false here, whatever isFastStart holds.
		this.finish();

		Intent intent = new Intent();
		intent.putExtra("RoomMaxPlayerNums", (byte) s_tablePlayers);
		intent.putExtra("FastStart", false);
		intent.putExtra("backToFront", 40);
		intent.putExtra("roomType", roomInfoRoomType);
		intent.putExtra("roomId", roomInfoRoomId);
		intent.putExtra("smallBlind", roomInfoSmallBlind);
		intent.putExtra("bigBlind", roomInfoBigBlind);
		intent.setClass(this, TableViewHD.class);
		startActivity(intent);
	}

	/**
	 * 玩家离座处理
	 * 
	 * @param map
	 */
	protected void popPlayer(ByteHashMap map) {
		ArrayList<ByteHashMap> listPopPlayer = (ArrayList<ByteHashMap>) map
				.get((byte) 5);
		// A missing or empty list under key 5 means nothing is done.
		if (listPopPlayer == null || listPopPlayer.size() <= 0)
			return;
		int myUserId = 0;
		if (personInformation != null)
			myUserId = personInformation.getUserId();
		for (ByteHashMap byteHashMap : listPopPlayer) {
			byte seatNo = byteHashMap.getByte((byte) 2);
			int userId = byteHashMap.getInt((byte) 4);
			long gameMoney = byteHashMap.getLong((byte) 5);
			byte state = byteHashMap.getByte((byte) 3);

			// Our own player left the seat. Reset the stand-up button, the action buttons and the
			// seat state before deciding what follows. With no personInformation, myUserId stays
			// 0.
			if (myUserId == userId) {
				setViewInVisible(standupBtn);
				this.isFastStart = false;
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				getMiddleNo();

				personInformation.setSitdown(false);
				personInformation.setSeatNo((byte) -1);
				personInformation.setGameMoney(gameMoney);

				setInVisibleFoldafterStandup((byte) 5, false);

				// State 2 asks for bankruptcy help and state 1 opens the buy-in dialog for that
				// seat. Any other state does neither.
				if (state == 2) {
					bankruptGetHelp();
				} else if (state == 1) {
					showBuyinDlg(seatNo);
				}

				refreshAllPlayerInfo();
				dismissSlot();
			} else {
				updateOneSeat(seatNo);
			}
			setPokerDismiss(seatNo, true);
			setPlayerFoldVisible(seatNo, false);
		}
		setAllPlayersFoldInvisible();
	}

	/**
	 * 破产检查
	 * 
	 * @param map
	 */
	private void handlerBankruptCheck(ByteHashMap map) {
		byte poorCoffertX = map.getByte((byte) 1);
		byte gameMoneyX = map.getByte((byte) 2);
		// Bankruptcy help is requested only when the value under key 2 is strictly below the value
		// under key 1.
		if (gameMoneyX < poorCoffertX) {
			bankruptGetHelp();
		}
	}

	/**
	 * 关闭破产救济对话框
	 */
	private void dismissBankruptDlg() {
		// Dismisses only a dialog that is showing. The reference is cleared only in that case.
		if (bankruptGetHelpDlg != null && bankruptGetHelpDlg.isShowing()) {
			bankruptGetHelpDlg.dismiss();
			bankruptGetHelpDlg = null;
		}
	}

	/**
	 * 请求破产救济
	 */
	private void bankruptGetHelp() {
		Game.getSocketService().getBankruptHelp();
	}

	/**
	 * 进入充值页面
	 */
	private void bankruptRechange() {
		CommonTools.startActivity(this, RechargeActivity.class);
	}

	/**
	 * 收集筹码
	 */
	private void handlerEdge() {
		setCollectionChip(250);
	}

	/**
	 * 游戏结束
	 */
	public void handlerGameEnd() {
		stopAllTimer();
		if (tableInfo == null)
			return;
		tableInfo.setActionInfo(null);
		refreshButtonPanel();
		oneGameEnd();
	}

	/**
	 * 一局结束，重置桌面
	 */
	protected void oneGameEnd() {
		// Cancels any pending chip-sending runnable first, so it cannot animate chips onto the
		// table after it has been cleared.
		handler.removeCallbacks(mRunnableSendChip);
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
		setChoiceEnable(2, 2, 2, 2, 2, 2);
		// Table state is reset only after the views are cleared. Pot and card data may still be
		// read during teardown.
		if (tableInfo != null) {
			tableInfo.resetToBegin();
		}
		userPokerOneIv.setBackgroundResource(0);
		userPokerTwoIv.setBackgroundResource(0);
		setUserPokerHignLight();
	}

	/**
	 * 重置赢家背景
	 */
	private void resetWinnerPlayerBg() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			View player = getPlayerLayout(i);
			((PlayerHolder) player.getTag()).playerLayout.getBackground()
					.setAlpha(255);
			((PlayerHolder) player.getTag()).timer
					.setBackgroundResource(0);
		}
	}

	/**
	 * 设置操作按钮状态：0-显示复选框 1-可用 2-不可用
	 * 
	 * @param receiveChoice
	 */
	private void setChoiceEnable(int receiveChoiceOne, int receiveChoiceTwo,
			int receiveChoiceThree, int receiveChoiceFour, int receiveChoiceFive,
			int receiveChoiceSix) {
		if (receiveChoiceOne == 0) {
			tableChoiceOneTv.setVisibility(View.INVISIBLE);
			tableChoiceOneCb.setVisibility(View.VISIBLE);
			tableChoiceOneCbTv.setVisibility(View.VISIBLE);
			tableChoiceOneTv.getBackground().setAlpha(255);
		} else if (receiveChoiceOne == 1) {
			tableChoiceOneTv.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setVisibility(View.INVISIBLE);
			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
			tableChoiceOneTv.getBackground().setAlpha(255);
			tableChoiceOneTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceOne == 2) {
			tableChoiceOneTv.setVisibility(View.VISIBLE);
			tableChoiceOneCb.setVisibility(View.INVISIBLE);
			tableChoiceOneCbTv.setVisibility(View.INVISIBLE);
			// Disabling drops the click listener, so re-enabling with 1 does not restore it. The
			// caller must set the listener again.
			tableChoiceOneTv.setOnClickListener(null);
			tableChoiceOneTv.getBackground().setAlpha(127);
			tableChoiceOneTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
		}

		if (receiveChoiceTwo == 0) {
			tableChoiceTwoTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoCb.setVisibility(View.VISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.getBackground().setAlpha(255);
		} else if (receiveChoiceTwo == 1) {
			tableChoiceTwoTv.setVisibility(View.VISIBLE);
			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoTv.getBackground().setAlpha(255);
			tableChoiceTwoTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceTwo == 2) {
			tableChoiceTwoTv.setVisibility(View.VISIBLE);
			tableChoiceTwoCb.setVisibility(View.INVISIBLE);
			tableChoiceTwoCbTv.setVisibility(View.INVISIBLE);
			tableChoiceTwoTv.setOnClickListener(null);
			tableChoiceTwoTv.getBackground().setAlpha(127);
			tableChoiceTwoTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
		}

		if (receiveChoiceThree == 0) {
			tableChoiceThreeTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeCb.setVisibility(View.VISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.VISIBLE);
			tableChoiceThreeTv.getBackground().setAlpha(255);
		} else if (receiveChoiceThree == 1) {
			tableChoiceThreeTv.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeTv.getBackground().setAlpha(255);
			tableChoiceThreeTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceThree == 2) {
			tableChoiceThreeTv.setVisibility(View.VISIBLE);
			tableChoiceThreeCb.setVisibility(View.INVISIBLE);
			tableChoiceThreeCbTv.setVisibility(View.INVISIBLE);
			tableChoiceThreeTv.setOnClickListener(null);
			tableChoiceThreeTv.getBackground().setAlpha(127);
			tableChoiceThreeTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
		}

		if (receiveChoiceFour == 0) {
			tableChoiceFourTv.setVisibility(View.INVISIBLE);
			tableChoiceFourCb.setVisibility(View.VISIBLE);
			tableChoiceFourCbTv.setVisibility(View.VISIBLE);
			tableChoiceFourTv.getBackground().setAlpha(255);
		} else if (receiveChoiceFour == 1) {
			tableChoiceFourTv.setVisibility(View.VISIBLE);
			tableChoiceFourCb.setVisibility(View.INVISIBLE);
			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
			tableChoiceFourTv.getBackground().setAlpha(255);
			tableChoiceFourTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceFour == 2) {
			tableChoiceFourTv.setVisibility(View.VISIBLE);
			tableChoiceFourCb.setVisibility(View.INVISIBLE);
			tableChoiceFourCbTv.setVisibility(View.INVISIBLE);
			tableChoiceFourTv.setOnClickListener(null);
			tableChoiceFourTv.getBackground().setAlpha(127);
			tableChoiceFourTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
			tableChoiceFourTv.setText(getString(R.string.status_follow));
		}

		// Slot five has no check box, so only 1 and 2 have any effect on it.
		if (receiveChoiceFive == 1) {
			tableChoiceFiveTv.getBackground().setAlpha(255);
			tableChoiceFiveTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceFive == 2) {
			tableChoiceFiveTv.setOnClickListener(null);
			tableChoiceFiveTv.getBackground().setAlpha(127);
			tableChoiceFiveTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
		}

		if (receiveChoiceSix == 0) {
			tableChoiceSixTv.setVisibility(View.INVISIBLE);
			tableChoiceSixCb.setVisibility(View.VISIBLE);
			tableChoiceSixCbTv.setVisibility(View.VISIBLE);
			tableChoiceSixTv.getBackground().setAlpha(255);
		} else if (receiveChoiceSix == 1) {
			tableChoiceSixTv.setVisibility(View.VISIBLE);
			tableChoiceSixCb.setVisibility(View.INVISIBLE);
			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
			tableChoiceSixTv.getBackground().setAlpha(255);
			tableChoiceSixTv.setTextColor(mResources
					.getColor(R.color.hall_usercontrol_color));
		} else if (receiveChoiceSix == 2) {
			tableChoiceSixTv.setVisibility(View.VISIBLE);
			tableChoiceSixCb.setVisibility(View.INVISIBLE);
			tableChoiceSixCbTv.setVisibility(View.INVISIBLE);
			tableChoiceSixTv.setOnClickListener(null);
			tableChoiceSixTv.getBackground().setAlpha(127);
			tableChoiceSixTv.setTextColor(mResources
					.getColor(R.color.table_fold_transparent_color_hd));
			tableChoiceSixTv.setText(getString(R.string.status_follow_any));
		}
	}

	/**
	 * 恢复所有玩家的透明度
	 */

	private void resetPlayerTransparency() {
		if (null == tableInfo) {
			return;
		}

		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		// Iterates over a copy, so changes to the players map during the loop cannot break the
		// iteration.
		HashMap<Byte, TablePlayer> tmp = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();

		Collection<TablePlayer> players = tmp.values();

		if (null == players) {
			return;
		}

		for (TablePlayer player : players) {
			resetFoldPlayer(player.getSeatNo());
		}
	}

	/**
	 * 恢复弃牌玩家的显示
	 * 
	 * @param ser
	 *            座位号
	 */
	private void resetFoldPlayer(byte ser) {

		View player = getPlayerLayout(ser);
		// A seat with no layout is skipped.
		if (player == null)
			return;
		ImageButton playerPhoto = ((PlayerHolder) player.getTag()).photo;
		TextView name = ((PlayerHolder) player.getTag()).nickName;
		TextView gameMoney = ((PlayerHolder) player.getTag()).chip;
		View layout = ((PlayerHolder) player.getTag()).playerLayout;
		playerPhoto.getDrawable().setAlpha(255);
		layout.getBackground().setAlpha(255);
		gameMoney.setTextColor(mResources
				.getColor(R.color.table_portrait_chip_color));
		name.setTextColor(mResources.getColor(R.color.hall_usercontrol_color));

		ImageView headVipSmall2 = getSmallPokerLeftLayout(ser);
		ImageView headVipSmall3 = getSmallPokerRightLayout(ser);
		headVipSmall2.getBackground().setAlpha(255);
		headVipSmall3.getBackground().setAlpha(255);
	}

	/**
	 * 清空公共牌
	 */
	private void resetOpenCardBG() {
		resetAllplayerPokersCover();
		// The board always has exactly five community card slots, indexes 0 to 4.
		for (int i = 0; i < 5; i++) {
			ImageView pokerOnSeat = getOpenPokerSeat(i);
			pokerOnSeat.setImageResource(0);
		}
	}

	/**
	 * 清空所有玩家的手牌
	 */
	private void resetAllplayerPokersCover() {
		for (int i = 0; i < s_tablePlayers; i++) {
			byte ser = (byte) i;
			ImageView myPokerLeft = getPlayerPoker1(ser, true);
			ImageView myPokerRight = getPlayerPoker1(ser, false);

			// Hand-card views are cleared only when both the left and the right view exist for
			// that seat.
			if (myPokerLeft != null && myPokerRight != null) {
				myPokerLeft.setImageResource(0);
				myPokerRight.setImageResource(0);
			}
		}
	}

	/**
	 * 所有玩家的手牌显示牌背
	 */
	private void setAllplayerPokersCover() {
		for (int i = 0; i < s_tablePlayers; i++) {
			byte ser = (byte) i;
			ImageView myPokerLeft = getPlayerPoker1(ser, true);
			ImageView myPokerRight = getPlayerPoker1(ser, false);

			// Unlike the reset method, this does not check for null, so every seat up to
			// s_tablePlayers must have both card views.
			myPokerLeft.setImageResource(R.drawable.poker_cover);
			myPokerRight.setImageResource(R.drawable.poker_cover);
		}
	}

	/**
	 * 快速结束，补齐剩余的公共牌
	 */
	private void handlerFastEnd() {
		if (null == tableInfo) {
			return;
		}
		final ArrayList<Byte> listEndPoker;
		TableFastWinOpenPokerInfo fastWinOpenPokerInfo = tableInfo
				.getFastWinOpenPoker();
		ArrayList<Byte> listCurrentPoker = tableInfo.getOpenPoker();

		if (fastWinOpenPokerInfo == null) {
			return;
		}

		if (listCurrentPoker == null) {
			listCurrentPoker = new ArrayList<Byte>();
		}

		listEndPoker = fastWinOpenPokerInfo.getListPokers();
		// pos is the number of community cards already on the table, 0 to 5. listEndPoker must
		// hold at least five entries, because indexes 3 and 4 are read whenever pos is below 5.
		final int pos = listCurrentPoker.size();

		// Deals any of the first three community cards not yet shown, one per missing index. Each
		// pass also posts its own delayed turn and river, so starting from 0 cards the turn and
		// river animations are queued three times, all 700 ms and 1400 ms from now.
		for (int i = pos; i < 3; i++) {
			setOpenPokerAnim(i, CommonResources.getInstance().getPokerResId(
					listEndPoker.get(i)));
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int resId = CommonResources.getInstance().getPokerResId(
							listEndPoker.get(3));
					setOpenPokerAnim(3, resId);
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							int resId = CommonResources.getInstance()
									.getPokerResId(listEndPoker.get(4));
							setOpenPokerAnim(4, resId);
						}
					}, 700);

				}
			}, 700);
		}

		// With exactly three cards out, only the turn and river remain: the turn shows at once and
		// the river 700 ms later. When this branch runs the loop above has done nothing, since pos
		// is not below 3.
		if (pos == 3) {
			setOpenPokerAnim(3, CommonResources.getInstance().getPokerResId(
					listEndPoker.get(3)));
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int resId = CommonResources.getInstance().getPokerResId(
							listEndPoker.get(4));
					setOpenPokerAnim(4, resId);
				}
			}, 700);
		} else if (pos == 4) {
			setOpenPokerAnim(4, CommonResources.getInstance().getPokerResId(
					listEndPoker.get(4)));
		}
		// The stored open cards are replaced by the full final list right away, before the delayed
		// animations have run, so anything reading getOpenPoker sees all five cards early.
		tableInfo.setOpenPoker(listEndPoker);
		addPokerStyle();
	}

    private void handlerGameNOEndWin() {
        stopAllTimer();//停止所有timer的完成度
        if (tableInfo == null)
            return;
        this.tableInfo.setActionInfo(null);//动作刷新
        refreshButtonPanel();
        // Chips are collected over 1250 ms. The award starts 2000 ms later so collection finishes
        // first.
        setCollectionChip(1250);//开始收集筹码
        final TableUnEndPotInfo unEndInfo = this.tableInfo.getUnEndPotInfo();
        if (unEndInfo == null) return;
        handler.postDelayed(new Runnable() {//发送赢家筹码动画
            @Override
            public void run() {
                setGameNoEndAwardAnim(unEndInfo);
            }
        }, 2000);

    }

    private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo) {
        final byte seatNo = unEndInfo.getWinnerSeatNo();
        View playerView = getPlayerLayout(seatNo);
        final ArrayList<Long> potMoney = unEndInfo.getPotMoney();
        if (potMoney == null || potMoney.size() == 0) return;
        Toast toast = null;
        // The winner toast and the win count apply only when the seated local player holds the
        // winning seat. Any other case counts a loss.
        if (this.personInformation != null && this.personInformation.getSitdown() && this.personInformation.getSeatNo() == seatNo) {
            toast = CommonTools.showHintWithView(TableViewHD.this, R.layout.tableview_winner_toast, 0, 0);
            final Toast finalToast = toast;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalToast != null) finalToast.cancel();
                }
            }, 1000);
            this.personInformation.setWin(this.personInformation.getWin() + 1);
        } else
            this.personInformation.setLose(this.personInformation.getLose() + 1);

        setViewVisible(mPotParent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int length = potMoney.size() - 1;
                long sendTime = 0;
                for (int i = length; i >= 0; i--) {
                    // Pots are played from the last index down to 0, 3000 ms apart; with 3 pots,
                    // index 2 starts at 0 ms, index 1 at 3000 ms and index 0 at 6000 ms. The final
                    // sendTime is therefore the start of the last pot, reused by the experience
                    // step below.
                    sendTime = (length - i) * 3000;
                    final long perPomey = potMoney.get(i).longValue();
                    final int potIndex = i;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // playerView is resolved once from the winner's seat before any delay.
                            // The holder stored in its tag must still be set when this runs, 1500
                            // ms plus the pot offset later.
                            ImageView timeView = ((PlayerHolder) playerView.getTag()).winner;
                            // One AnimationDrawable is shared by all seats and pots and is built
                            // lazily on first use. Stopping before start makes a running animation
                            // restart from its first frame.
                            if (anim == null)
                                anim = getSitdownFrameAnimation(winDrawableName);
                            setViewVisible(timeView);
                            timeView.setBackgroundDrawable(anim);
                            if (anim.isRunning())
                                anim.stop();
                            anim.start();

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (anim.isRunning())
                                        anim.stop();
                                    setViewInVisible(timeView);
                                }
                            }, 3000);
                            // Index 0 is the main pot. The pot area stays visible while side pots
                            // remain and is hidden once the main pot is sent.
                            if (potIndex != 0) {//如果边池不为0
                                setViewVisible(mPotParent);
                            } else {
                                setViewInVisible(mPotParent);
                            }
                            sendChipAnimation(seatNo, (byte) potIndex, perPomey, 0, 1, false);
                        }
                    }, sendTime);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<TableUnEndPlayerInfo> endInfos = unEndInfo.getLstUnEndPlayerInfo();
                        for (TableUnEndPlayerInfo info : endInfos) {
                            byte cardIndex = info.getmAddExp();
                            byte seatNo = info.getmSeatId();
                            if (cardIndex != 0)
                                setAddExp(seatNo, cardIndex);
                        }
                    }
                }, sendTime + 3000);
            }
        }, 1500);
    }

    private void handleShowHandCard() {
        stopAllTimer();//停止所有timer的完成度
        if (tableInfo == null)
            return;
        this.tableInfo.setActionInfo(null);//动作刷新
        refreshButtonPanel();
        setCollectionChip(1250);//开始收集筹码
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openHandlerCard();
            }
        }, 2000);
    }


    private void openHandlerCard() {
        if (tableInfo == null) return;
        int userId = 0;
        if (this.personInformation != null) userId = this.personInformation.getUserId();
        ArrayList<TableEndPot> endPot = tableInfo.getEndPot();
        final ArrayList<TableEndWinUser> showCardPlayers = tableInfo.getShowCardPlayers();
        if (endPot == null || showCardPlayers == null) return;
        int szEndPlayer = showCardPlayers.size();
        for (int i = 0; i < szEndPlayer; i++) {
            TableEndWinUser winUser = showCardPlayers.get(i);
            byte seatNo = winUser.getSeatNo();
            byte userPoker1 = winUser.getUserPoker1();
            byte userPoker2 = winUser.getUserPoker2();
            // The local player's own cards are skipped here. Players with status 4 or 0 are
            // skipped too.
            if (userId == winUser.getPlayerId()) continue;
            TablePlayer player = tableInfo.getPlayer(seatNo);
            if (player != null && (player.getStatus() == 4 || player.getStatus() == 0)) continue;
            ImageView playerPoker1 = getPlayerPoker1(seatNo, true);
            ImageView playerPoker2 = getPlayerPoker1(seatNo, false);
            // If either card view for a seat cannot be found, the whole method returns. All pot
            // payouts and experience steps are then skipped, not only this seat.
            if (playerPoker1 == null || playerPoker2 == null) return;
            // Only all-in players with a zero bankroll have their cards opened in this first pass.
            // Pot winners are opened in the loop below.
            if (player == null || player.getBankRoll() != 0) continue;//只亮筹码为零的玩家的牌
            setSmallPokerdismiss(seatNo);
            setViewVisible(playerPoker1);
            setViewVisible(playerPoker2);
            playerPoker1.setBackgroundDrawable(getDrawable2(CommonResources.getInstance().getPokerResId(userPoker1)));
            playerPoker2.setBackgroundDrawable(getDrawable2(CommonResources.getInstance().getPokerResId(userPoker2)));

        }
        int szPot = endPot.size();
        int potIndex = szPot - 1;
        long sendTime = 0;
        boolean showEndInfoToast = false;
        for (int i = potIndex; i >= 0; i--) {//要递减
            TableEndPot endPotPlayer = endPot.get(i);
            ArrayList<TableEndWinUser> lstEndPotPlayers = endPotPlayer.getLstEndWinUser();
            long potMoney = endPotPlayer.getPotMoney();
            final byte potIndexByte = (byte) i;
            int userCount = 0;
            if (lstEndPotPlayers != null) {
                userCount = lstEndPotPlayers.size();
            }
            long perWinMoney = 0;
            if (userCount != 0) {
                // Integer division gives each winner an equal share and drops the remainder; 1000
                // split among 3 winners sends 333 each.
                perWinMoney = potMoney / userCount;
            }
            // The 1500 ms base lets the hand cards opened above show before the first pot is paid.
            // Pots then follow every 3000 ms from the last index down, so with 2 pots, index 1
            // runs at 1500 ms and index 0 at 4500 ms.
            sendTime = (potIndex - i) * 3000 + 1500;
            for (int n = 0; n < userCount; n++) {
                TableEndWinUser endWinUser = lstEndPotPlayers.get(n);//获取赢牌用户
                final byte seatNo = endWinUser.getSeatNo();
                final byte userPoker1 = endWinUser.getUserPoker1();
                final byte userPoker2 = endWinUser.getUserPoker2();
                final byte pokerType = endWinUser.getPokerType();
                final String currentMoney = endWinUser.getCurrentMoney() + "";
                final byte[] pokers = new byte[]{endWinUser.getPoker1(), endWinUser.getPoker2(), endWinUser.getPoker3(), endWinUser.getPoker4(), endWinUser.getPoker5()};
                final int resid = CommonResources.getInstance().getWinnerPokerType(pokerType);
                final View playerView = getPlayerLayout(seatNo);
                final int playerId = endWinUser.getPlayerId();
                final int int1 = n;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((PlayerHolder) playerView.getTag()).nickName.setText(getString(resid));
                        ImageView timeView = ((PlayerHolder) playerView.getTag()).winner;
                        if (anim == null)
                            anim = getSitdownFrameAnimation(winDrawableName);
                        setViewVisible(timeView);
                        timeView.setBackgroundDrawable(anim);
                        if (anim.isRunning())
                            anim.stop();
                        anim.start();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (anim.isRunning())
                                    anim.stop();
                                setViewInVisible(timeView);
                            }
                        }, 3000);
                    }
                }, sendTime);
                //判断赢得用户是自己
                if (userId == playerId && !showEndInfoToast) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //提示框属性
                            int padding10 = mResources.getDimensionPixelSize(R.dimen.layx10);
                            int y30 = mResources.getDimensionPixelSize(R.dimen.layy30);
                            // The hand-type hint is placed just above the player's layout, raised
                            // by the layy30 dimension.
                            CommonTools.showHintWithCoord(TableViewHD.this, mResources.getColor(R.color
                                            .hall_usercontrol_color), padding10,
                                    R.drawable.hall_progress_bg, resid, playerView.getLeft(), playerView.getTop() - y30);
                        }
                    }, 1500);

                    final Toast winIvToast = CommonTools.showHintWithView(TableViewHD.this, R.layout.tableview_winner_toast, 0, 0);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (winIvToast != null)
                                winIvToast.cancel();
                        }
                    }, 1000);
                    showEndInfoToast = true;
                }
                if (userId != playerId) {
                    ImageView playerPoker1 = getPlayerPoker1(seatNo, true);
                    ImageView playerPoker2 = getPlayerPoker1(seatNo, false);
                    // A missing card view aborts the whole method, which cancels the remaining
                    // pots and the experience step.
                    if (playerPoker1 == null || playerPoker2 == null) return;
                    setSmallPokerdismiss(seatNo);
                    setViewVisible(playerPoker1);
                    setViewVisible(playerPoker2);
                    playerPoker1.setBackgroundDrawable(getDrawable2(CommonResources.getInstance().getPokerResId(userPoker1)));
                    playerPoker2.setBackgroundDrawable(getDrawable2(CommonResources.getInstance().getPokerResId(userPoker2)));
                    setUserPokerDime();
                }
                // The field keeps only the last runnable created. The earlier ones are still
                // queued on the handler.
                mRunnableSendChip = new SendChipRunnable(seatNo, potIndexByte, perWinMoney, currentMoney, pokers, userPoker1, userPoker2, int1, userCount);
                handler.postDelayed(mRunnableSendChip, sendTime);
            }
            // getPlayer is called here with the user id, while elsewhere it is called with a seat
            // number.
            TablePlayer player = tableInfo.getPlayer(userId);
            // Win and loss counting runs once per pot inside the loop, so a hand with several pots
            // adds more than one result. A true flag from an earlier pot also counts later pots as
            // wins. personInformation is not null-checked here.
            if (player != null && this.personInformation.getSitdown() && player.getStatus() != 0) {
                if (showEndInfoToast) {
                    this.personInformation.setWin(this.personInformation.getWin() + 1);//赢的局数加1
                } else {
                    this.personInformation.setLose(this.personInformation.getLose() + 1);//输的局数加1
                }
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // showCardPlayers was null-checked at the start of the method, so iterating here
                // is fine.
                for (TableEndWinUser user : showCardPlayers) {
                    byte seatNo = user.getSeatNo();
                    byte cardIndex = user.getAddExpCard();
                    if (cardIndex != 0)
                        setAddExp(seatNo, cardIndex);
                }
            }
        }, sendTime + 3000);
    }

	private void sendChipAnimation(final byte seatNo, byte potIndex,
			final long playerTmpMoney, int startIndex, int seatCount, boolean isEndPot) {
		if (seatCount == 0) {
			return;
		}
		 // Each pot gets an equal share of the nine chip animation slots. With seatCount 3,
		 // sumPlaceNum is 3, so startIndex 1 uses slots 3 to 5. Above nine pots the share is 0,
		 // endNum falls below startNum and no chips move.
		 byte sumPlaceNum = (byte) (9 / seatCount);
		 byte startNum = (byte) (startIndex * sumPlaceNum);
		 byte endNum = (byte) (startNum + sumPlaceNum - 1);
		 long allPotValue;
		 final long afterSendAllPotValue ;

		final View playerView = getPlayerLayout(seatNo);
		int seatWidtn = mResources.getDimensionPixelSize(R.dimen.layx35);
		int seatHeight = mResources.getDimensionPixelSize(R.dimen.layy50);
		TranslateAnimation translateAnima = new TranslateAnimation(
				mPotParent.getLeft(), playerView.getLeft() + seatWidtn,
				mPotParent.getTop(), playerView.getTop() + seatHeight);
		translateAnima.setDuration(750);
		translateAnima.setStartOffset(0);
		
		// Pot indices count up from 1, so potIndex - 1 gives the pot total left on the table once
		// this pot has been paid out.
		byte  temp =(byte)( potIndex-1);//用于计数是第几轮派发筹码
		// End-of-hand pots and unfinished pots are summed from different models. When neither
		// exists, both totals stay 0.
		if (isEndPot) {// 结束时候
			allPotValue = tableInfo.getAllEndPotValue(potIndex);
			afterSendAllPotValue = tableInfo.getAllEndPotValue(temp);
		} else {
			TableUnEndPotInfo unInfo = tableInfo.getUnEndPotInfo();
			if (unInfo != null) {
			allPotValue = unInfo.getAllPotValue(potIndex);
			afterSendAllPotValue = unInfo.getAllPotValue(temp);
			} else {
				afterSendAllPotValue=0;
				allPotValue=0;
			}
		}
		
		//底池的处理
		mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(allPotValue));
		mTvPotValue.setText(CommonResources.getInstance().setUnit(allPotValue) + "");
		
		// 设置监听器
		translateAnima.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
                //隐藏闪光动画
				if (lightImg == null) {
				    lightImg = (ImageView) findViewById(R.id.light_img);
				}
				lightImg.clearAnimation();
				setViewInVisible(lightImg);				
		        //底池的处理
				mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(afterSendAllPotValue));
				mTvPotValue.setText(CommonResources.getInstance().setUnit(afterSendAllPotValue) + "");

				//座位上金币增加的动画处理
				TextView tvSeatScoreBg = ((PlayerHolder) playerView.getTag()).chip;
				String name = tvSeatScoreBg.getText().toString();
				if (tvSeatScoreBg != null) {
					tvSeatScoreBg.setText(CommonResources.getInstance()
							.setUnit(CommonResources.getInstance().getUnit(name) + playerTmpMoney));
				}
				// 增加的金币数量动画
				setAddMoney(seatNo, playerTmpMoney);

			}
		});
		
		//筹码层次的多少
		ArrayList<Integer> chipKinds = this.chipKinds(playerTmpMoney);
		int tmpCount = chipKinds.size();

		if (tmpCount > 0) {
			if (startNum <= endNum) {
				// Slot startNum is used as-is for the first colour. Every later colour
				// pre-increments startNum before it is checked against endNum.
				ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
				setViewBg1(tmpImgView, chipKinds.get(0).intValue(), getResources().getDimensionPixelSize(R.dimen.layy15),
						getResources().getDimensionPixelSize(R.dimen.layy15));
				tmpImgView.startAnimation(translateAnima);
			}
		}

		if (tmpCount > 1) {
			if (++startNum <= endNum) {
				ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
				setViewBg1(tmpImgView, chipKinds.get(1).intValue(), getResources().getDimensionPixelSize(R.dimen.layy15),
						getResources().getDimensionPixelSize(R.dimen.layy15));
				TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
						playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
				tmpTran.setDuration(750);
				// Each further chip starts 80 ms after the one before (80, 160 … 640) so the chips
				// arrive as a trail. All flights last 750 ms and share the same start and end
				// points.
				tmpTran.setStartOffset(80);
				tmpImgView.startAnimation(tmpTran);
			}

		}
		
	    if (tmpCount > 2) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(2).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
					   playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
		        tmpTran.setDuration(750);
		        tmpTran.setStartOffset(160);
		        tmpImgView.startAnimation(tmpTran);
	    	}

	    }
	    if (tmpCount > 3) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(3).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
					   playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
		    	tmpTran.setDuration(750);
			    tmpTran.setStartOffset(240);
			    tmpImgView.startAnimation(tmpTran);
	    	}

	    }
	    if (tmpCount > 4) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(4).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
					   playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
		    	tmpTran.setDuration(750);
			    tmpTran.setStartOffset(320);
			    tmpImgView.startAnimation(tmpTran);
	    	}

	    }
	    if (tmpCount > 5) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(5).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
	    				playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
	    		tmpTran.setDuration(750);
	    		tmpTran.setStartOffset(400);
	    		tmpImgView.startAnimation(tmpTran);
	    	}
	    }
	    if (tmpCount > 6) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(6).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
	    				playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
	    		tmpTran.setDuration(750);
	    		tmpTran.setStartOffset(480);
	    		tmpImgView.startAnimation(tmpTran);
	    	}
	    }
	    if (tmpCount > 7) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(7).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
	    				playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
	    		tmpTran.setDuration(750);
	    		tmpTran.setStartOffset(560);
	    		tmpImgView.startAnimation(tmpTran);
	    	}
	    }
	    if (tmpCount > 8) {
	    	if (++startNum <= endNum) {
	    		ImageView tmpImgView = getCollectOrSendChipAnimLayout(startNum);
	    		setViewBg1(tmpImgView, chipKinds.get(8).intValue(),getResources().getDimensionPixelSize(R.dimen.layy15),
					   getResources().getDimensionPixelSize(R.dimen.layy15));
	    		TranslateAnimation tmpTran = new TranslateAnimation(mPotParent.getLeft(),
	    				playerView.getLeft() + seatWidtn, mPotParent.getTop(), playerView.getTop() + seatHeight);
	    		tmpTran.setDuration(750);
	    		tmpTran.setStartOffset(640);
	    		tmpImgView.startAnimation(tmpTran);
	    	}
	    }
		
	}

	// 获取筹码种类
	private ArrayList<Integer> chipKinds(long num) {
		ArrayList<Integer> chipKindsChipID = new ArrayList<Integer>();
		long tmpAllMoney = 0;

		// Every amount of 1000 or more shows as one orange chip, whatever its size. Only the
		// remainder below 1000 picks the other colours.
		if (num >= 1000) {
			tmpAllMoney = num % 1000;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_orange));
		} else {
			tmpAllMoney = num;
		}
		if (tmpAllMoney >= 500) {
			tmpAllMoney %= 500;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_purple));
		}
		if (tmpAllMoney >= 200) {
			tmpAllMoney %= 200;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_black));
		}
		if (tmpAllMoney >= 100) {
			tmpAllMoney %= 100;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_blue));
		}
		if (tmpAllMoney >= 50) {
			tmpAllMoney %= 50;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_green));
		}
		if (tmpAllMoney >= 20) {
			tmpAllMoney %= 20;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_yellow));
		}
		if (tmpAllMoney >= 10) {
			tmpAllMoney %= 10;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_red));
		}
		if (tmpAllMoney >= 5) {
			tmpAllMoney %= 5;
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_pink));
		}
		if (tmpAllMoney >= 1) {
			chipKindsChipID.add(Integer.valueOf(R.drawable.chip_color_white));
		}

		return chipKindsChipID;
	}

	/**
	 * Shows "+ amount" above a seat and floats it upward for 2000 ms, then hides it again. It
	 * returns without effect when the seat has no text view.
	 */
	private void setAddMoney(byte seatNo, long money) {

		final TextView tvAddMoney = getAddMoney(seatNo);
		if (tvAddMoney == null) {
			return;
		}
		final View playerView = getPlayerLayout(seatNo);

		tvAddMoney.setText("+ " + CommonResources.getInstance().setUnit(money));
		this.setViewVisible(tvAddMoney);

		AnimationSet animationSet = new AnimationSet(false);
		// 自身加钱
		int seatWidtn = mResources.getDimensionPixelSize(R.dimen.layx9);
		int seatHeight = mResources.getDimensionPixelSize(R.dimen.layy20);

		// The text moves straight up within the seat, from near the bottom of the seat view to
		// half of layy20 below its top.
		Animation translateAnimation = this.getTranslateAnimation(true, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddMoney);
			}
		}, 2000, playerView.getLeft() + seatWidtn, playerView.getLeft() + seatWidtn, playerView.getBottom() - seatHeight,
				playerView.getTop() + seatHeight / 2);
		animationSet.addAnimation(translateAnimation);
		tvAddMoney.startAnimation(animationSet);
	}

	// 获取增加的金币数量的TextView
	private TextView getAddMoney(byte seatNo) {

		TextView tmpTv = moneyAddAnim1;
		switch (getNewSeatNo(seatNo)) {
		case 0: {

			break;
		}
		case 1: {
			tmpTv = moneyAddAnim2;

			break;
		}
		case 2: {
			tmpTv = moneyAddAnim3;
			break;
		}
		case 3: {
			tmpTv = moneyAddAnim4;
			break;
		}
		case 4: {
			tmpTv = moneyAddAnim5;

			break;
		}
		case 5: {
			tmpTv = moneyAddAnim6;

			break;
		}
		case 6: {
			tmpTv = moneyAddAnim7;

			break;
		}
		case 7: {
			tmpTv = moneyAddAnim8;

			break;
		}
		case 8: {
			tmpTv = moneyAddAnim9;

			break;
		}
		default:
			break;
		}
		return tmpTv;
	}

	/**
	 * Highlight is shown by overlay. A hole card found in highlightCard has its overlay removed
	 * (resource 0), and any other card is covered with poker_cover. An empty highlightCard leaves
	 * both images unchanged.
	 */
	private void setHandleCardHighLight(byte seatNo, byte[] highlightCard, byte card1, byte card2) {
		ImageView one = getPlayerPoker1(seatNo, true);
		ImageView two = getPlayerPoker1(seatNo, false);

		if (one == null || two == null)
			return;
		int count = highlightCard.length;
		int i = 0;

		for (i = 0; i < count; i++) {
			if (card1 == highlightCard[i]) {
				one.setImageResource(0);
				break;
			}
			one.setImageResource(R.drawable.poker_cover);

		}

		for (i = 0; i < count; i++) {
			if (card2 == highlightCard[i]) {
				two.setImageResource(0);
				break;
			}
			two.setImageResource(R.drawable.poker_cover);

		}
	}

	/**
	 * Applies the same overlay rule to the large hand shown to the local user. It only acts when
	 * the seat in question belongs to personInformation's user.
	 */
	private void setPersonHandlerCardHighLight(byte highlightSeatNo, byte[] highlightCard, byte card1, byte card2) {
		TablePlayer tmpPlayer = tableInfo.getPlayer(highlightSeatNo);

		if (personInformation == null)
			return;
		if (tmpPlayer == null)
			return;
		if (tmpPlayer.getUserId() != personInformation.getUserId())
			return;

		if (userPokerOneIv == null)
			return;
		if (userPokerTwoIv == null)
			return;

		int count = highlightCard.length;
		int i = 0;

		for (i = 0; i < count; i++) {
			if (card1 == highlightCard[i]) {
				userPokerOneIv.setImageResource(0);
				break;
			}
			userPokerOneIv.setImageResource(R.drawable.poker_cover);
		}

		for (i = 0; i < count; i++) {
			if (card2 == highlightCard[i]) {
				userPokerTwoIv.setImageDrawable(null);
				break;
			}
			userPokerTwoIv.setImageResource(R.drawable.poker_cover);

		}
	}

	/**
	 * Walks the community cards by position. A card in highlightCard is left uncovered and the
	 * rest get poker_cover. Positions with no image view are skipped.
	 */
	private void setOpenPokerHighLight(byte[] highlightCard) {
		if (tableInfo == null)
			return;
		ArrayList<Byte> opencard = tableInfo.getOpenPoker();
		if (opencard == null)
			return;

		int countTwo = highlightCard.length;
		int i = 0, j = 0;

		for (i = 0; i < opencard.size(); i++) {
			ImageView one = getOpenPokerSeat(i);
			final byte twoCard = opencard.get(i).byteValue();

			if (one == null) {
				continue;
			}

			for (j = 0; j < countTwo; j++) {
				if (twoCard == highlightCard[j]) {
					one.setImageResource(0);
					break;
				}
				one.setImageResource(R.drawable.poker_cover);
			}
		}

	}

	/**
	 * Reuses the same per-seat text view as setAddMoney. An experience popup and a money popup on
	 * one seat replace each other.
	 */
	private void setAddExp(byte seatNo, byte addValue) {
		final TextView tvAddExp = getAddMoney(seatNo);
		View playerView = getPlayerLayout(seatNo);

		if (tvAddExp == null)
			return;

		tvAddExp.setText("+" + addValue + " Exp");
		setViewVisible(tvAddExp);

		// 自身加经验
		int seatWidtn = mResources.getDimensionPixelSize(R.dimen.layx9);
		int seatHeight = mResources.getDimensionPixelSize(R.dimen.layy20);
		AnimationSet animationSet = new AnimationSet(false);

		Animation translateAnimation = this.getTranslateAnimation(true, new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewInVisible(tvAddExp);
			}
		}, 2000, playerView.getLeft() + seatWidtn, playerView.getLeft() + seatWidtn, playerView.getBottom() - seatHeight,
				playerView.getTop() + seatHeight / 2);

		animationSet.addAnimation(translateAnimation);
		tvAddExp.startAnimation(animationSet);

		// The experience total is only updated for the local user's seat. Other seats get the
		// animation alone.
		if (personInformation != null && personInformation.getSeatNo() == seatNo) {

			personInformation.setExperience(personInformation.getExperience() + addValue);
		}
	}

	/**
	 * Runs collectionChip on the main-thread Handler after the given delay, in milliseconds.
	 */
	private void setCollectionChip(long time) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				collectionChip();
			}
		}, time);
	}

	/**
	 * Picks which pot total to gather. The checks run in a fixed order and a later match overrides
	 * the total: end pots, then unfinished pots, then plain pots. Each earlier branch clears the
	 * pot kinds it replaces, so only one model stays set.
	 */
	private void collectionChip() {

		if (tableInfo == null)
			return;
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null || hashPlayer.size() == 0)
			return;
		long allMoney = 0;

		// 结束汇池
		ArrayList<TableEndPot> tmpList = tableInfo.getEndPot();
		// Once end pots exist, the plain and unfinished pot models are discarded.
		if (tmpList != null && tmpList.size() != 0) {
			tableInfo.setPotInfo(null);
			tableInfo.setUnEndPotInfo(null);
			allMoney = tableInfo.getAllEndPotValue();

		}
		// 未结束汇池
		if (tableInfo.getUnEndPotInfo() != null) {
			tableInfo.setPotInfo(null);
			tableInfo.setEndPot(null);
			allMoney = tableInfo.getAllUnEndPotValue();
		}
		// 散池
		ArrayList<TablePotInfo> tmpListInfo = tableInfo.getPotInfo();
		if (tmpListInfo != null && tmpListInfo.size() != 0) {
			allMoney = tableInfo.getAllPotValue();
		}

		// One failing seat stops the loop for the remaining seats. The chip images are still
		// hidden afterwards.
		try {
			for (Byte key : hashPlayer.keySet()) {
				setPlayerCollectionChip(key.byteValue(), allMoney, hashPlayer.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		setCollectChipAnimImageInvisible();
	}

	/**
	 * 首先把筹码集中到中间由筹码们，然后加到底池，游戏中
	 * 
	 * @param seatNo
	 *            为服务器座位
	 * @param potValue
	 *            为当前底池
	 * @param playerInfo
	 *            为当前操作该筹码的用户信息
	 */
	private void setPlayerCollectionChip(byte seatNo, final long potValue,
			final TablePlayer playerInfo) {
		// seatNo 为服务器座位号，从0~8
		final View playerPanelView = getPlayerLayout(seatNo);
		// 昵称 + 筹码 + 图标
		final TextView tvPlayerNick = ((PlayerHolder)playerPanelView.getTag()).nickName;
		final String strNickName = playerInfo.getUserName();
		final TextView vChip = getChipLayout(seatNo);

		final View vChipParent = getChipParentLayout(seatNo);

		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);

		long totalChipIn = playerInfo.getTotalChipInValue();
		vChipCollect.setBackgroundResource(CommonResources.getInstance()
				.getChipDrawableRes(totalChipIn));
		setViewVisible(vChipCollect);

		if (vChip == null)
			return;
		// The collect animation runs only while this seat's bet chips are showing. Otherwise the
		// method returns before the player's status changes.
		if (vChipParent.getVisibility() != View.VISIBLE) {
			return;
		}

		// The status is set before the animation starts, so any code that reads it mid-animation
		// already sees the new value.
		playerInfo.setStatus((byte) 104);

		float x = 0;
		// getNewSeatNo turns the server seat into a screen position. On-screen seats 0, 6, 7 and 8
		// start their chips from the left edge of the chip panel. Seats 1 to 5 start from the
		// right edge, moved left by one chip width so the chip stays inside the panel.
		int seatNo1 = getNewSeatNo(seatNo);
		switch (seatNo1) {
		case 0:
		case 6:
		case 7:
		case 8:
			x = vChipParent.getLeft();
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			x = vChipParent.getRight()
					- mResources.getDimension(R.dimen.layy23);
			break;
		}

		// The 750 ms slide goes from the seat's chip panel to the pot. The seat's own chip panel
		// is hidden as soon as the slide starts, so the chips are never shown twice.
		vChipCollect.startAnimation(this.getTranslateAnimation(false,
				new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						setViewInVisible(vChipParent);
						playAnimMusic(R.raw.colectchips);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The pot label and pot image are refreshed only when the chips land. This
						// keeps the pot total behind the flying chips.
						String potallchip = CommonResources.getInstance()
								.setUnit(potValue); // 当前底池
						mIvPotDrawable.setBackgroundResource(CommonResources
								.getInstance().getPotDrawableRes(potValue));
						mTvPotValue.setText(potallchip);

						// 设置当前用户昵称，并清空其筹码
						if (tvPlayerNick != null) {
							String strLastNickName = strNickName;
							if (personInformation != null) {
								personInformation.getSeatNo();
								playerInfo.getSeatNo();
							}
							tvPlayerNick.setText(strLastNickName);
						}
						// Every player's bet is reset here, not only this seat's. This matches the
						// end of a betting round, when all bets move into the pot together.
						refreshChipValue();
						vChip.setText("");
						setViewInVisible(vChipCollect);
						setViewVisible(mPotParent);

					}
				}, 750L, x, mPotParent.getLeft(),
				vChipParent.getTop(), mPotParent.getTop()));
	}

	// 重置每个人贡献的筹码值
	private void refreshChipValue() {
		if (tableInfo == null)
			return;
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}
		// HashMap.clone gives a shallow copy. The loop walks a separate key set, yet it still
		// resets the same player objects that the table holds.
		@SuppressWarnings("unchecked")
		HashMap<Byte, TablePlayer> clones = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();
		Collection<TablePlayer> players = clones.values();
		if (players == null) {
			return;
		}

		for (TablePlayer player : players) {
			player.setTotalChipInValue(0);
			player.setChipValue(0);
		}

	}

	/**
	 * @param map
	 *            相关参数 由服务器提供
	 */
	// 玩家站起
	private void playerStand(ByteHashMap map) {

		dismissProgressDialog();
		
		if (tableInfo == null)
			return; // 数据接收不正确，退出

		byte seat = map.getByte((byte) 1);
		int userId = map.getInt((byte) 2);
		long totalGameMoney = map.getLong((byte) 3);

		if (personInformation == null)
			return;

		// 自己站起；其他玩家站起时只更新其座位
		if (personInformation.getUserId() == userId) {

			setViewInVisible(standupBtn); // 隐藏站起按钮
			this.isFastStart = false;
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			// The layout at index 5 is the user's own position. Its nickname and chip colours go
			// back to their normal values after standing up.
			setInVisibleFoldafterStandup((byte) 5, false);

			personInformation.setSitdown(false);
			// Seat -1 means the user holds no seat. The two hole cards are cleared to 0 so nothing
			// old is shown again.
			personInformation.setSeatNo((byte) -1);
			// 更新金币
			personInformation.setGameMoney(totalGameMoney);
			if (cardInfo != null) {
				cardInfo.setUnderCard0((byte) 0);
				cardInfo.setUnderCard1((byte) 0);
			}
			refreshAllPlayerInfo();
			// 隐藏滑动条
			dismissSlot();

		} else
			updateOneSeat(seat);

		// Cards and the fold mark are cleared for the vacated seat in both cases.
		setPokerDismiss(seat, true);
		setPlayerFoldVisible(seat, false);
	}
	
	private void setInVisibleFoldafterStandup(byte op, boolean EnabledForcall){

		
		View viewPlayer = getRoomMaxPlayerNumsPlayerLayout(op);
		TextView nick = ((PlayerHolder) viewPlayer.getTag()).nickName;
		TextView chip = ((PlayerHolder) viewPlayer.getTag()).chip;
		nick.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));
		chip.setTextColor(mResources
				.getColor(R.color.table_portrait_chip_color));
	}

	private void setAllUserPokerDismiss() {

		// The byte counter runs over all 9 seats. Seats without card views are skipped.
		for (byte i = 0; i < s_tablePlayers; i++) {
			ImageView pReverseLeft = getPlayerPoker1(i, true);
			ImageView pReverseRight = getPlayerPoker1(i, false);
			if (pReverseLeft == null || pReverseRight == null)
				continue;
			pReverseLeft.setVisibility(View.INVISIBLE);
			pReverseRight.setVisibility(View.INVISIBLE);
		}
	}

	private void setSmallPokerVisible(byte serverSeat) {
		int seatNo = getNewSeatNo(serverSeat);
		boolean sitdown = false;
		if (personInformation != null) {
			sitdown = personInformation.getSitdown();
		}
		ImageView pReverseLeft = getSmallPokerLeftLayout(serverSeat);
		ImageView pReverseRight = getSmallPokerRightLayout(serverSeat);
		// When the user is seated, on-screen seat 5 is their own seat. There the large face-up
		// hole cards replace the small face-down backs.
		if (sitdown && seatNo == 5) {
			setViewInVisible(pReverseLeft);
			setViewInVisible(pReverseRight);
			setViewVisible(userPokerOneIv);
			setViewVisible(userPokerTwoIv);
		} else {
			setViewVisible(pReverseLeft);
			setViewVisible(pReverseRight);
		}
	}

	private void setSmallLeftPokerVisible(byte serverSeat) {
		int seatNo = getNewSeatNo(serverSeat);
		boolean sitdown = false;
		if (personInformation != null) {
			sitdown = personInformation.getSitdown();
		}
		// The left card and the right card are dealt one at a time. Each call shows only the card
		// just dealt.
		if (sitdown && seatNo == 5) {
			setViewVisible(userPokerOneIv);
			setPokerStyleVisible();
		} else {
			ImageView pReverseLeft = getSmallPokerLeftLayout(serverSeat);
			setViewVisible(pReverseLeft);
		}
	}

	private void setSmallRightPokerVisible(byte serverSeat) {
		int seatNo = getNewSeatNo(serverSeat);
		boolean sitdown = false;
		if (personInformation != null) {
			sitdown = personInformation.getSitdown();
		}
		if (sitdown && seatNo == 5) {
			setViewVisible(userPokerTwoIv);
			setPokerStyleVisible();
		} else {
			ImageView pReverseRight = getSmallPokerRightLayout(serverSeat);

			setViewVisible(pReverseRight);
		}

	}

	private void setSmallPokerDismiss(byte serverSeat) {

		int seatNo = getNewSeatNo(serverSeat);
		// On-screen seat 5 hides the user's large cards even when the user is not seated. The
		// small backs are then hidden for every seat.
		if (seatNo == 5) {
			setViewInVisible(userPokerOneIv);
			setViewInVisible(userPokerTwoIv);
			setPokerStyleInVisible();
		}
		ImageView pReverseLeft = getSmallPokerLeftLayout(serverSeat);
		ImageView pReverseRight = getSmallPokerRightLayout(serverSeat);
		setViewInVisible(pReverseLeft);
		setViewInVisible(pReverseRight);
	}
	
	protected void openFirth(ByteHashMap map) {
		final byte card = map
				.getByte((byte) 1);
		if (tableInfo != null) {

			// The fifth community card goes in slot 4.
			setOpenPokerAnim(4, CommonResources.getInstance().getPokerResId(
					card));
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	protected void openForthCard(ByteHashMap map) {
		final byte card = map
				.getByte((byte) 1);
		if (tableInfo != null) {
			// The fourth community card goes in slot 3.
			setOpenPokerAnim(3, CommonResources.getInstance().getPokerResId(
					card));
			addPokerStyle();// 更新首次出现公牌连接和后面跟公牌连接
			playAnimMusic(R.raw.publiccard45);
		}

	}

	private void openThreeCard(ByteHashMap map) {
		if (tableInfo == null)
			return;

		// The flop is read from the table's open cards, not from the message. The list must hold
		// at least three cards, because slots 1 and 2 read indices 1 and 2 inside the delayed
		// tasks.
		final ArrayList<Byte> list = tableInfo.getOpenPoker();

		if (list == null || list.size() == 0) {
			return;
		}

		setOpenPokerAnim(0, CommonResources.getInstance().getPokerResId(
				list.get(0)));
		playAnimMusic(R.raw.publiccard123);
		// The three flop cards start at 0 ms, 700 ms and 1400 ms. Each delay is posted only after
		// the previous card has started.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				final int resPokerId2 = CommonResources.getInstance()
						.getPokerResId(list.get(1));
				setOpenPokerAnim(1, resPokerId2);

				playAnimMusic(R.raw.publiccard123);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						final int resPokerId = CommonResources.getInstance()
								.getPokerResId(list.get(2));
						setOpenPokerAnim(2, resPokerId);
						playAnimMusic(R.raw.publiccard123);
					}
				}, 700);
			}
		}, 700);

		// This runs right away, before the second and third flop cards have appeared.
		addPokerStyle();// 更新首次出现公牌连接和后面跟公牌连接
	}

	/**
	 * Each community slot first shows the blue card back at the small card size. The flip then
	 * reveals the face.
	 */
	private void setOpenPokerAnim(final int index, final int pokerId) {
		final ImageView openPokerSeat = getOpenPokerSeat(index);
		if (openPokerSeat == null)
			return;
		setViewVisible(openPokerSeat);
		setViewBg1(openPokerSeat, R.drawable.poker_blue, getResources()
				.getDimensionPixelSize(R.dimen.layx52), getResources()
				.getDimensionPixelSize(R.dimen.layy65));

		applyRotation(openPokerSeat, pokerId);

	}

	/**
	 * The card flips in two halves of 250 ms each. It turns from 0° to 90°, the face image is
	 * swapped while the card is edge-on, and it turns back from -90° to 0°. This hides the swap.
	 * The pivot is half the given card width and height.
	 */
	private void applyRotation(final ImageView iv, final int resPokerId) {
		int width = mResources.getDimensionPixelSize(R.dimen.layx55);
		int height = mResources.getDimensionPixelSize(R.dimen.layy74);
		final float centerX = width / 2.0f;
		final float centerY = height / 2.0f;

		// Create a new 3D rotation with the supplied
		// parameter The animation listener is used to
		// trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90,
				centerX, centerY, 200.0f, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// The face uses the same size as the back, so the card does not jump when the
				// image changes.
				setViewBg1(iv, resPokerId, getResources()
						.getDimensionPixelSize(R.dimen.layx52), getResources()
						.getDimensionPixelSize(R.dimen.layy65));

				// Create and start the animation for the second view
				Animation rotation = new Rotate3dAnimation(-90, 0, centerX,
						centerY, 200.0f, false);
				rotation.setDuration(250);
				rotation.setInterpolator(new DecelerateInterpolator());
				iv.startAnimation(rotation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		// Start the animation on the first view
		iv.startAnimation(rotation);
	}

	protected void onControlPanel(ByteHashMap map) {
		final byte op = map.getByte((byte) 1);
		// The timer position is stored only when both the table and its card info exist. The timer
		// still starts either way.
		if (tableInfo != null)
			if (cardInfo != null)
				cardInfo.setTimerLocation(op); // 当前定时器位置

		// 开始计时
		startTimer(op);
		// 调用此函数对应按钮是否可按
		refreshButtonPanel();
		setDealerVisible(false);
		// A new turn turns quick-chip mode on and sets the bet slider back to zero.
		mIsQuickChip = true;
		mVerticalSeekBar.setProgress(0);
	}

	private void playerChipIn(ByteHashMap map) {
		int userId = map.getInt((byte) 3);
		byte op = map.getByte((byte) 1);

		if (tableInfo == null || personInformation == null)
			return;

		TablePlayer player = tableInfo.getPlayer(userId);
		if (player == null)
			return;
		byte seatNo = player.getSeatNo();
		// When the user is only watching, bSendCard is true. The seat is then drawn as a player
		// seen from outside.
		boolean bSendCard = !personInformation.getSitdown();

		// 根据不同的类型，然后转到对应的筹码值，如果是check或着fold,chip为0，要去除底池筹码碰撞动画
		setViewInVisible(sendChipIv);
		// An action of 2 plays the fold sound and an action of 3 plays the check sound. Both stop
		// every timer and put no chips on the table. Any other action shows the seat's bet chips.
		if (op == 2) {
			this.stopAllTimer();
			playAnimMusic(R.raw.fold);
			setPlayerShow(seatNo, bSendCard, player);
		} else if (op == 3) {
			this.stopAllTimer();
			playAnimMusic(R.raw.check);
			setPlayerShow(seatNo, bSendCard, player);

		} else {
			setPlayerChipShow(seatNo, player);
		}
		setDealerVisible(false);

	}

	private void handlerBackHall(ByteHashMap map) {
		finishTableBackToHall();
	}

	private void finishTableBackToHall() {
		// finish() only ends this screen after the current call returns, so the next screen can
		// still be started from here.
		this.finish();
		// A championship table leads back to the championship screen. Any other table opens the
		// room list at the room type saved earlier, or 0 if none was saved.
		if (!isChampionshipRoom()) {
			selectRoomTypePreferences = getSharedPreferences(
					"selectRoomType", MODE_PRIVATE);
			selectRoomType = selectRoomTypePreferences.getInt(
					"selectRoomType", 0);
			Intent intent = new Intent();
			intent.setClass(this, RoomlistView.class);
			intent.putExtra("selectRoomType",
					selectRoomType);
			startActivity(intent);
		} else {
			CommonTools.startActivity(this, ChampionshipActivity.class);
		}
		// 清空桌子
		Game.getHomeModel().setTableInfo(null);
		if (personInformation != null) {
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
		}
	}

	public int onNetworkError(int errorCode) {
		// This only sets a flag and logs the error. It always returns 0.
		isNetWorkError = true;
		CommonTools
				.DebugLog("TableViewHD", "onNetworkError===1==========network break.error:"
						+ errorCode);
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** 屏幕常亮 **/
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
		setContentView(R.layout.tableview_hd);

		// cardInfo and bigBlind stay at their defaults when there is no table.
		tableInfo = Game.getHomeModel().getTableInfo();
		if (tableInfo != null)
			cardInfo = tableInfo.getCardInfo();

		// 加载声音池
		loadSoudPool();

		// 取得最大内存
		int maxMemSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// 使用1/8的内存空间来作为缓存大小
		int cacheSize = maxMemSize / 8;

		// 初始化缓存view
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// The size of each cached bitmap is its bytes per row times its height.
				return value.getRowBytes() * value.getHeight();
			}
		};

		personInformation = Game.getHomeModel().getPersionModel();
		if (tableInfo != null)
			bigBlind = tableInfo.getBigBlind();
		setupAllView();

		setupView();

		// 设置声音是否开关
		String closeVoice = CommonTools.getInfo(TableViewHD.this, "GameVoice",
				"isCloseVoice", "1");
		// A stored "0" means sound is on. When nothing is stored, the default "1" keeps sound off.
		if (closeVoice.equals("0")) {
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;
		} else {
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}
		
		// InitData runs 40 ms later, after setupAllView and setupView have built the views it
		// fills.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				InitData();
			}
		}, 40);

		// 版本更新
		PackageManager pm = this.getPackageManager();
		try {
			PackageInfo packInfo = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSharedPreferences = getSharedPreferences("version_update",
				MODE_PRIVATE);
		
	}

	private Drawable getDrawable2(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel and keeps no alpha channel. Images with transparency lose
		// it when loaded this way.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取资源图片
		InputStream is = mResources.openRawResource(resId);
		Bitmap bt = BitmapFactory.decodeStream(is, null, opt);

		Drawable res = new BitmapDrawable(bt);
		return res;
	}

  /**设置各个组件属性*/
private void setupView() {
	mResources = getResources();
	mainLayout = (RelativeLayout) findViewById(R.id.tableview_fullscreen);
	backBtn = (ImageButton) findViewById(R.id.table_back_btn);		
	standupBtn = (ImageButton) findViewById(R.id.table_standup_btn);
	cardtypeBtn = (ImageButton) findViewById(R.id.table_cardtype_btn);
	wifiSignalImg = (ImageView) findViewById(R.id.table_signal_img);
	roomInfoTv = (TextView) findViewById(R.id.table_room_info_tv);
	closeVoiceBtn = (CheckBox) findViewById(R.id.table_close_voice_Btn);
	closeVoiceBtn.setOnCheckedChangeListener(closeVoiceChangeListener);
	// table choice
	tableChoiceOneTv = (TextView) findViewById(R.id.table_choice_one_tv);
	tableChoiceTwoTv = (TextView) findViewById(R.id.table_choice_two_tv);
	tableChoiceThreeTv = (TextView) findViewById(R.id.table_choice_three_tv);
	tableChoiceFourTv = (TextView) findViewById(R.id.table_choice_four_tv);
	tableChoiceFiveTv = (TextView) findViewById(R.id.table_choice_five_tv);
	tableChoiceSixTv = (TextView) findViewById(R.id.table_choice_six_tv);
	tableChoiceOneCb = (CheckBox) findViewById(R.id.table_choice_one_cb);
	tableChoiceTwoCb = (CheckBox) findViewById(R.id.table_choice_two_cb);
	tableChoiceThreeCb = (CheckBox) findViewById(R.id.table_choice_three_cb);
	tableChoiceFourCb = (CheckBox) findViewById(R.id.table_choice_four_cb);
	tableChoiceSixCb = (CheckBox) findViewById(R.id.table_choice_six_cb);
	
	// checkbox text
	tableChoiceOneCbTv = (TextView) findViewById(R.id.table_choice_one_cb_tv);
	tableChoiceTwoCbTv = (TextView) findViewById(R.id.table_choice_two_cb_tv);
	tableChoiceThreeCbTv = (TextView) findViewById(R.id.table_choice_three_cb_tv);
	tableChoiceFourCbTv = (TextView) findViewById(R.id.table_choice_four_cb_tv);
	tableChoiceSixCbTv = (TextView) findViewById(R.id.table_choice_six_cb_tv);
	
	//设置默认文本
	tableChoiceOneTv.setText(R.string.status_check);
	tableChoiceTwoTv.setText(R.string.status_fold);
	// Two strings are joined with a slash so this button shows both labels, all in and call, at
	// once.
	tableChoiceThreeTv.setText(getString(2131493276) + "/" + getString(2131493278));  //all in/跟注 按钮  
	tableChoiceFourTv.setText(R.string.status_follow);
	tableChoiceFiveTv.setText(R.string.status_raise);
	tableChoiceSixTv.setText(R.string.status_follow_any);
	
	// 设置checkbox的可用性
	setChoiceEnable(0x02, 0x02, 0x02, 0x02, 0x02, 0x02);
	
	// Layout
	tableChoiceOneCbLinear = (FrameLayout) findViewById(R.id.table_choice_one_cb_bg);
	tableChoiceTwoCbLinear = (FrameLayout) findViewById(R.id.table_choice_two_cb_bg);
	tableChoiceThreeCbLinear = (FrameLayout) findViewById(R.id.table_choice_three_cb_bg);
	
	chatEt = (TextView) findViewById(R.id.table_chat);
	chatEt.setOnClickListener(onButtonClick);
	chatEt.setVisibility(View.VISIBLE);

	//初始化发牌动画
	userPokerOneIv = (ImageView) findViewById(R.id.table_user_player_pokerone_img);
	userPokerTwoIv = (ImageView) findViewById(R.id.table_user_player_pokertwo_img);
	sendpokerLeftIv = (ImageView) findViewById(R.id.table_sendpoker_left_iv);
	sendpokerRightIv = (ImageView) findViewById(R.id.table_sendpoker_right_iv);
	//初始化下注动画
	sendChipIv = (ImageView)findViewById(R.id.table_sendChip_anim_iv);
	//初始化入座动画
	sitdownAnimIv = (ImageView)findViewById(R.id.table_player_sitdown_anim_iv);
	sitDownAnimBg = (ImageView)findViewById(R.id.table_player_cover_bg);
	dealerAnimIv = (ImageView)findViewById(R.id.table_button_anim_iv);
	//初始化牌型图片
	mTvPokersytleNum = (TextView) findViewById(R.id.table_pokerstyle_number_tv);
	//在线奖励
	onlineTv = (TextView) findViewById(R.id.table_online_reward_tv);
	onlineBtn = (ImageButton) findViewById(R.id.table_online_reward_btn);
	mIvOnlineRotate = (ImageView) findViewById(R.id.table_online_reward_iv);
	mAnimationRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
	mAnimationRotate.setInterpolator(new LinearInterpolator());
	mConvertSeekBarAddValue = findViewById(R.id.table_raise_seekbar_pw);
	
	backBtn.setOnClickListener(onButtonClick);
	standupBtn.setOnClickListener(onButtonClick);
	cardtypeBtn.setOnClickListener(onButtonClick);
	mTvPokersytleNum.setOnClickListener(onButtonClick);
	CommonUI.setupViewOnClickListener(this, R.id.table_slot_btn, onButtonClick);
	mChatInfos = new ArrayList<ChatInfo>();
	mDisplayMetrics = mResources.getDisplayMetrics();
	mBtnChampionshipRank100 = (Button) findViewById(R.id.table_championship_rank100_show_btn);
	
	// 底池
	mPotParent = (RelativeLayout) findViewById(R.id.table_pot_chip_clockwise_two_layout);
	mIvPotDrawable = (ImageView) findViewById(R.id.table_pot_chip_clockwise_two_drawable);
	mTvPotValue = (TextView) findViewById(R.id.table_pot_chip_clockwise_two);
	
	// 加注滚动条
	mVerticalSeekBar = (VerticalSeekBar) findViewById(R.id.table_raise_popupwindow_sb);
	mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);
	mIVAllin = (TextView) findViewById(R.id.table_raise_popupwindow_linear);
	
	// The chat icon is scaled to the layx20 by layy16 dimensions and placed on the left (location
	// 0).
	setTvDrawableSize(chatEt, R.drawable.table_chat_hd, mResources.getDimensionPixelSize(R.dimen.layx20),
			mResources.getDimensionPixelSize(R.dimen.layy16), 0);
	setSeekBarThumbSize();
	getRoomMaxPlayer();
	
	powerProgress = (ProgressBar) findViewById(R.id.table_power);
	timeText = (TextView) findViewById(R.id.table_system_time);
	// The clock is filled once here because the time-tick receiver only updates it at the next
	// minute boundary; this duplicates the formatting in TimeIntentReceiver and the two must stay
	// in step.
	Calendar c = Calendar.getInstance();
	int hour = c.get(Calendar.HOUR_OF_DAY);
	int minute = c.get(Calendar.MINUTE);
	StringBuffer sb = new StringBuffer();
	if (hour < 10) {
		sb.append("0" + hour);
	} else {
		sb.append(hour);
	}
	sb.append(" : ");
	if (minute < 10) {
		sb.append("0" + minute);
	} else {
		sb.append(minute);
	}
	timeText.setText(sb.toString());
	
	chatMsgList = (ListView) findViewById(R.id.table_chat_msg_list);
}

/** 设置滚动条图标大小 */
private void setSeekBarThumbSize() {
	int thumbHeight = mResources.getDimensionPixelSize(R.dimen.layy65);
	int thumbWidth = mResources.getDimensionPixelSize(R.dimen.layx40);
	BitmapDrawable dr = CommonResources.getInstance().getNewDrawable(this,
			R.drawable.table_raise_popupwindow_sb_thumb, thumbHeight,
			thumbWidth);
	mVerticalSeekBar.setThumb(dr);
	// A zero thumb offset keeps the resized thumb aligned with the ends of the vertical track.
	mVerticalSeekBar.setThumbOffset(0);
}

/** 设置TextView's drawables size */
private void setTvDrawableSize(TextView tv, int iconId, int maxWidth, int maxHeight, int iconLocation) {
	Drawable drawable = CommonResources.getInstance().getNewDrawable(this, iconId, maxWidth, maxHeight);
    // Bounds must be set explicitly because setCompoundDrawables, unlike the intrinsic-bounds
    // variant, draws nothing without them.
    drawable.setBounds(0, 0, maxWidth, maxHeight);

    // iconLocation 0 to 3 picks left, top, right or bottom; any other value leaves the TextView's
    // drawables unchanged.
    if(iconLocation == 0) {
    	tv.setCompoundDrawables(drawable, null, null, null);
    }
    else if(iconLocation == 1) {
    	tv.setCompoundDrawables(null, drawable, null, null);
    }
    else if(iconLocation == 2) {
    	tv.setCompoundDrawables(null, null, drawable, null);
    }
    else if(iconLocation == 3) {
    	tv.setCompoundDrawables(null, null, null, drawable);
    }
}

private void InitData() {
	if (mWifiReceiver == null) {
		mWifiReceiver = new WifiIntentReceiver();
	}
	IntentFilter filter = new IntentFilter();
	filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
	filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
	// Receivers are created once and reused, but registerReceiver runs on every call, so each call
	// of this method must be matched by an unregister.
	registerReceiver(mWifiReceiver, filter);

	if (mPowerReceiver == null) {
		mPowerReceiver = new PowerIntentReceiver();
	}
	IntentFilter powerfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	registerReceiver(mPowerReceiver, powerfilter);

	if (mTimeReceiver == null) {
		mTimeReceiver = new TimeIntentReceiver();
	}
	IntentFilter timefilter = new IntentFilter(Intent.ACTION_TIME_TICK);
	registerReceiver(mTimeReceiver, timefilter);
	
	// The socket handler is pointed at this table so incoming game messages reach
	// tableViewHandler; onResume repeats this because another screen may have taken it over.
	Game.getSocketService().setOnSocketHandler(tableViewHandler);
	
	// Init table view
	setRoomMaxPlayerNumsInvisibleOtherView();
    // These reset calls put the table into an empty, no-hand state before player info is drawn
    // below.
    setBankerShow();            // 显示庄位
    setAllUserPokerDismiss();   // 隐藏用户手牌
    setOurselfPokersInvisible();// 隐藏owner手牌及牌型
    setPokerStyleInVisible();   // 牌型隐藏
    refreshOpenCard();          // 隐藏公共牌
    refreshAwardInfo();         // 刷新房间信息
    refreshButtonPanel();       // 刷新按钮(包括chechbox按钮及check选择按钮)
    refreshTimer();             // 隐藏倒计时
    setAllPlayersFoldInvisible();   // 隐藏fold
    setAllSendPokerInvisible(); // 隐藏发牌动画
    setSendChipAnimImageInvisible();// 隐藏下注动画
    setCollectChipAnimImageInvisible();
    setAddExpAnimTextViewInvisible();
    setAddMoneyAnimTextViewInvisible();
    setViewInVisible(sitdownAnimIv);
    setViewInVisible(sitDownAnimBg);
    setRaiseSeekBarInvisible();// 隐藏加注滚动条
    setDealerVisible(false);
    dealerAnimIv.setVisibility(View.GONE);
    
    // 启动游戏时候唯一的一次
    firstTimeGame = true;
    distance = 0;
    
    InvisibleStandupBtn();
    showPlayerPhoto();
    refreshAllPlayerInfo();
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    addPokerStyle();
    
    // Championship rooms turn off the online reward, gray out its button and disable recharging;
    // other rooms restore both.
    if(isChampionshipRoom()){//如果是锦标赛房间
    	mBtnChampionshipRank100.setVisibility(View.VISIBLE);
		getChampionshipSystime();
		onlineBtn.setClickable(false);
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		onlineTv.setVisibility(View.INVISIBLE);
		mIvOnlineRotate.setVisibility(View.INVISIBLE);
		//禁用充值按钮
		CommonUI.setViewClickable(this, R.id.table_recharege_btn, false);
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
	// The stand-up button is hidden only when player info is known and the player is not seated;
	// with no info it is left as is.
	if(personInformation!=null){
		if(!personInformation.getSitdown())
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
	Game.getSocketService().setOnSocketHandler(tableViewHandler);
	refreshOpenCard();
	getFriends();
	CommonResources.getInstance().loadUserInfoEx();
	onResumeTime = System.currentTimeMillis();
	// Coming back from the background after more than 5000 ms (5 seconds) abandons this table: all
	// queued handler work is dropped and the app restarts at LoginView, so no stale table state is
	// shown after a long pause.
	if(isOnstop && (onResumeTime - onStopTime > 5000)){
		CommonTools.DebugLog("TableViewHD","================come back to game.");
		handler.removeCallbacksAndMessages(null);
		// The chip animation runnable is removed by name as well, after the blanket removal, so a
		// pending send-chip step cannot fire on the finished activity.
		handler.removeCallbacks(mRunnableSendChip);//含有一个队列需要移除
		Intent intent = new Intent();
		intent.setClass(TableViewHD.this, LoginView.class);
		// finish() comes before startActivity so this table does not stay on the back stack under
		// the new login screen.
		TableViewHD.this.finish();
		startActivity(intent);
	}
	
	// Online reward time is handled only outside championship rooms, matching the reward button
	// being disabled there.
	if(!isChampionshipRoom()){
		handlerOnlineTime(null);
	}
}

/** 屏蔽其他的头像和金币背景 */
private void setRoomMaxPlayerNumsInvisibleOtherView() {
	// Seats are indexed 0 to 8 on a nine-seat layout; smaller rooms keep a centered run of seats,
	// for example 2 players keep seats 4 and 5 and 6 players keep seats 2 to 7. Any other count,
	// including 9, hides nothing.
	if (s_tablePlayers == 2) {
		for (byte i = 0; i < 9; i++) {
			if ((i == 4) || (i == 5))
				continue;
			setPlayerInvisible(i);
		}
	} else if (s_tablePlayers == 3) {
		for (byte i = 0; i < 9; i++) {
			if ((i == 4) || (i == 5) || (i == 6))
				continue;
			setPlayerInvisible(i);
		}
	} else if (s_tablePlayers == 5) {
		for (byte i = 0; i < 9; i++) {
			if ((i == 3) || (i == 4) || (i == 5) || (i == 6) || (i == 7))
				continue;
			setPlayerInvisible(i);
		}
	} else if (s_tablePlayers == 6) {
		for (byte i = 0; i < 9; i++) {
			if ((i == 2) || (i == 3) || (i == 4) || (i == 5) || (i == 6)
					|| (i == 7))
				continue;
			setPlayerInvisible(i);
		}
	}

	// Remaining seats are reset to the empty sit-down look after hiding.
	setPlayerShow();
}

/** 显示玩家 */
private void setPlayerShow() {
	for (byte i = 0; i < 9; i++) {
		View playerLinear = getRoomMaxPlayerNumsPlayerLayout(i);
		// The first seat without a layout stops the loop, so seats after it are not reset either.
		if (playerLinear == null)
			return;
		// Each seat layout carries a PlayerHolder tag; a layout without one would fail the cast.
		View avatarLinear = ((PlayerHolder) (playerLinear.getTag())).playerLayout;
		ImageView poker1 = ((PlayerHolder) (playerLinear.getTag())).handlerPoker1;
		ImageView poker2 = ((PlayerHolder) (playerLinear.getTag())).handlerPoker2;
		ImageView smallpokerleft = getSmallPokerLeftLayout(i);
		ImageView smallpokerright = getSmallPokerRightLayout(i);
		setViewInVisible(poker1);
		setViewInVisible(poker2);
		setViewBg1(smallpokerleft, R.drawable.table_smallpoker_left, getResources()
				.getDimensionPixelSize(R.dimen.layx24), getResources().getDimensionPixelSize(R.dimen.layy22));
		setViewBg1(smallpokerright, R.drawable.table_smallpoker_right, getResources()
				.getDimensionPixelSize(R.dimen.layx24), getResources().getDimensionPixelSize(R.dimen.layy22));
		setViewBg1(avatarLinear, R.drawable.table_sitdown_bg, getResources().getDimensionPixelSize(
				R.dimen.layx68), getResources().getDimensionPixelSize(R.dimen.layy88));
	}
}

/** 隐藏玩家 */
private void setPlayerInvisible(byte i) {
	View playerLayout = getRoomMaxPlayerNumsPlayerLayout(i);
	RelativeLayout chipLayout = (RelativeLayout) getRoomMaxPlayerNumsChipLayout(i);
	ImageView bankSeatID = getRoomMaxPlayerNumsBankerSeatId(i);
	ImageView smallpokerleft = getRoomMaxPlayerNumsSmallPokerLayoutLeft(i);
	ImageView smallpokerright = getRoomMaxPlayerNumsSmallPokerLayoutRight(i);
	ImageView gift =  getRoomMaxPlayerNumsGiftSeatId(i);
	setViewInVisible(gift);
	setViewInVisible(playerLayout);
	setViewInVisible(chipLayout);
	setViewInVisible(bankSeatID);
	setViewInVisible(smallpokerleft);
	setViewInVisible(smallpokerright);
}

/**
 * Seat index 0 to 8 maps to gift1 to gift9; any other index falls back to gift1.
 */
private ImageView getRoomMaxPlayerNumsGiftSeatId(byte i) {
	switch (i) {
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

	// 获取房间实有人数庄家ID
	private ImageView getRoomMaxPlayerNumsBankerSeatId(byte bno) {
		switch (bno) {
		case 0:
			return banker1;
		case 1:
			return banker2;
		case 2:
			return banker3;
		case 3:
			return banker4;
		case 4:
			return banker5;
		case 5:
			return banker6;
		case 6:
			return banker7;
		case 7:
			return banker8;
		case 8:
			return banker9;
		default:
			return banker1;
		}
	}

	// 获取房间实有人数CHIP LAYOUT Id
	private View getRoomMaxPlayerNumsChipLayout(byte bno) {
		switch (bno) {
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
		default:
			return chipLayout1;
		}
	}

	// 获取房间实有人数小牌Id
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte bno) {
		switch (bno) {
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
		default:
			return smallPokerLeft1;
		}
	}

	// 获取房间实有人数小牌（R）Id
	private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte bno) {
		switch (bno) {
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
		default:
			return smallPokerRight1;
		}
	}

	// 获取房间实人数座位ID
	private View getRoomMaxPlayerNumsPlayerLayout(byte bno) {
		switch (bno) {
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
		default:
			return player1;
		}
	}

	// 获取室内总人数
	private void getRoomMaxPlayer() {
		// The seat count defaults to 9 when the extra is absent, which matches the nine seat slots
		// each lookup below supports.
		s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums",
				(byte) 9);
		isFastStart = getIntent().getBooleanExtra("FastStart", false);
		roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
		roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
		roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
		roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
		
		selectRoomType = getIntent().getByteExtra("selectRoomType", (byte) 0);
		// The chosen room type is saved only when it is positive; 0, the default, leaves any
		// stored value unchanged.
		if (selectRoomType > 0) {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType", MODE_PRIVATE);
			// commit() writes synchronously and blocks until the write finishes.
			selectRoomTypePreferences.edit().putInt("selectRoomType", selectRoomType).commit();
		}

		// roomInfoTv must already be bound before this runs, because setRoomInfo writes into it.
		setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind,
				roomInfoBigBlind);
	}
	
	private void setRoomInfo(byte roomType, int roomId, int smallBlind, int bigBlind) {
		// Room ids below 10 get a leading zero, so 7 is shown as "07" and 12 as "12".
		String roomIdStr = roomId < 10 ? "0" + roomId : roomId + "";
		String roomInfoStr = getString(R.string.id) + ": " + roomIdStr + "     " + 
				getString(R.string.tableview_blind_hd) + ": " + CommonResources.getInstance().setUnit(smallBlind) +
				"/" + CommonResources.getInstance().setUnit(bigBlind);
		roomInfoTv.setText(roomInfoStr);
	}

	// 设置Dealer可见
	private void setDealerVisible(boolean visible) {
		if (visible)
			setViewVisible(dealerAnimIv);
		else {
			setViewInVisible(dealerAnimIv);
		}
	}

	/**
	 * Hides every end-of-game animation layer along with the dealer animation, ready for the next
	 * hand.
	 */
	private void gameEndInsibleAnim() {
		setSendChipAnimImageInvisible();
		setCollectChipAnimImageInvisible();
		setAddExpAnimTextViewInvisible();
		setAddMoneyAnimTextViewInvisible();
		setDealerVisible(false);
	}

	// 设置Add金钱动画不可见
	private void setAddMoneyAnimTextViewInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setViewInVisible(getAddMoney(i));
		}
	}

	// 设置AddEXP动画不可见
	private void setAddExpAnimTextViewInvisible() {
		// This loop hides the views returned by getAddMoney, the same views as the add-money loop
		// above.
		for (byte i = 0; i < s_tablePlayers; i++) {
			setViewInVisible(getAddMoney(i));
		}
	}

	// 设置收集筹码不可见
	private void setCollectChipAnimImageInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setViewInVisible(getCollectOrSendChipAnimLayout(i));
		}
	}

	// 设置发送筹码动态可见
	private void setSendChipAnimImageVisible() {
		sendChipIv.setVisibility(View.VISIBLE);
	}

	// 设置发送筹码动态不可见
	private void setSendChipAnimImageInvisible() {
		sendChipIv.setVisibility(View.INVISIBLE);
	}

	// 设置自己的牌面不可见
	private void setOurselfPokersInvisible() {
		userPokerOneIv.setVisibility(View.INVISIBLE);
		userPokerTwoIv.setVisibility(View.INVISIBLE);
	}

	// 设置自己的牌面可见
	private void setOurselfPokersVisible() {
		userPokerOneIv.setVisibility(View.VISIBLE);
		userPokerTwoIv.setVisibility(View.VISIBLE);
	}

	// 刷新计时器状态
	private void refreshTimer() {
		if (tableInfo == null) {
			return;
		}
		// State 0 starts no timer, and the timers already running are left untouched.
		if (tableInfo.getState() == 0) {
			return;
		}

		if (cardInfo != null) {
			startTimer(cardInfo.getTimerLocation());
		}
	}

	// 开始计时器
	private void startTimer(byte timerLocaltion) {
		// Stop every other seat's timer first so that only one countdown runs at a time; starting
		// without this would leave the previous seat's bar running.
		stopAllTimer(); // 停止其余计时器
		RectProgressView timer = null;
		// Falls back to 20 seconds when no table state has arrived yet; otherwise the table's
		// timeout replaces it.
		byte sec = 20;
		if (tableInfo != null)
			sec = tableInfo.getTimeoutSecond();

		// Seats are indexed from 0 to s_tablePlayers - 1, so a timer location outside that range
		// starts no timer at all.
		for (byte i = 0; i < s_tablePlayers; i++) {
			if (timerLocaltion == i) {
				timer = getTimerRes(i);
				if (timer != null) {
					int myLocaltion = -1;
					if (personInformation != null)
						myLocaltion = personInformation.getSeatNo();
					// Only the local player's own seat gets the turn sound; the same comparison is
					// what makes the timer start in "my turn" mode below.
					if(myLocaltion == timerLocaltion && myLocaltion == timerLocaltion ){
						playAnimMusic(R.raw.myturn);
					}
					lightAnimation(timerLocaltion);
					timer.setVisibility(View.VISIBLE);
					timer.startThread(sec, myLocaltion == timerLocaltion);
				}
			}
		}

	}

	// 获取计时器应用
	private RectProgressView getTimerRes(byte bno) {
		View vPlayer = getPlayerLayout(bno);
		if (vPlayer != null) {
			// Each player layout carries a PlayerHolder as its tag. A layout without one would
			// make ph null and fail on the next line.
			PlayerHolder ph = (PlayerHolder) vPlayer.getTag();
			return ph.timer;
		}
		return null;
	}

	private void lightAnimation(byte timerLocaltion) {
		// The target point is measured from the chip layout's current left and top, so the layout
		// must already be placed on screen, or the point will sit near the origin.
		View vChipUserP = getChipParentLayout(timerLocaltion);
		int newSeatNo = getNewSeatNo(timerLocaltion);
		float rot_width = getResources().getDimensionPixelSize(R.dimen.layx400);
		float rot_height = getResources().getDimensionPixelSize(
				R.dimen.layy300);
		float turnX = vChipUserP.getLeft()
				+ getResources().getDimensionPixelSize(R.dimen.layx125);
		float turnY = vChipUserP.getTop()
				+ getResources().getDimensionPixelSize(R.dimen.layy120);
		// Each newSeatNo from 0 to 8 has its own offset from the seat's chip layout. Any other
		// value keeps the default of +layx125/+layy120 set above.
		if (newSeatNo == 0) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx50);
			turnY = vChipUserP.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy170);
		}

		if (newSeatNo == 1) {
			turnX = vChipUserP.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx400);
			turnY = vChipUserP.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy300);
		}

		if (newSeatNo == 2) {
			turnX = vChipUserP.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx500);
			turnY = vChipUserP.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy50);
		}

		if (newSeatNo == 3) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx20);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy50);
		}

		if (newSeatNo == 4) {
			turnX = vChipUserP.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx120);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy180);
		}

		if (newSeatNo == 5) {
			turnX = vChipUserP.getLeft()
					+ getResources().getDimensionPixelSize(R.dimen.layx80);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy120);
		}

		if (newSeatNo == 6) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx80);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy120);
		}

		if (newSeatNo == 7) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx20);
			turnY = vChipUserP.getTop()
					+ getResources().getDimensionPixelSize(R.dimen.layy20);
		}

		if (newSeatNo == 8) {
			turnX = vChipUserP.getLeft()
					- getResources().getDimensionPixelSize(R.dimen.layx50);
			turnY = vChipUserP.getTop()
					- getResources().getDimensionPixelSize(R.dimen.layy80);
		}
		lightImg = (ImageView) findViewById(R.id.light_img);
		setViewBg1(lightImg, R.drawable.light_img,
				getResources().getDimensionPixelSize(R.dimen.layx90),
				getResources().getDimensionPixelSize(R.dimen.layy300));
		setViewVisible(lightImg);
		RaisedLight rotateLight = new RaisedLight();
		float angleRemain = rotateLight.turnAngle(rot_width, rot_height,
				lightImg.getLeft()
						+ getResources().getDimensionPixelSize(R.dimen.layx155),
				lightImg.getTop()
						+ getResources().getDimensionPixelSize(R.dimen.layy120),
				turnX, turnY);
		// A turn of more than 180 degrees is changed into the shorter opposite turn, so 270
		// becomes -90. The light is cleared and hidden first so the old animation does not jump
		// across the table.
		if (angleRemain > 180) {
			lightImg.clearAnimation();
			setViewInVisible(lightImg);
			angleRemain = 360 - angleRemain;
			angleRemain = 0 - angleRemain;
			// A positive starting angle is reset to zero before a negative turn, so the animation
			// starts from rest instead of sweeping back through the old angle.
			if (initAngle > 0) {
				initAngle = 0;
			}
		}
		setViewVisible(lightImg);
		rotateLight.animation(initAngle, angleRemain, lightImg);
		// The next call starts rotating from the angle reached here, so the light moves on from
		// seat to seat instead of resetting each turn.
		initAngle = angleRemain;
	}

	// 刷新按钮Panel
	private void refreshButtonPanel() {
		if (tableInfo == null) {
			return;
		}
		playerActionInfo = tableInfo.getActionInfo();
		// When no action info is present, or the action type is 0, the panel falls back to state
		// 7, which shows every choice in the empty state.
		if (playerActionInfo == null) {
			switchButtonStatus(7);
		}
		else {
			byte actionType = playerActionInfo.getPlayerActionType();
			if (actionType == 0) {
				switchButtonStatus(7);
			} else {
				switchButtonStatus(actionType);
			}
		}
	}

	// 获取桌面置顶状态投注文字
	private String getChoiceStatusBet() {
		if (tableInfo == null) {
			return "";
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null) {
			return "";
		}
		int blindsTemp = playerActionInfo.getFollowValue();
		// A follow value of zero or less shows no amount, so the follow label is formatted with an
		// empty string.
		if (blindsTemp <= 0) {
			return "";
		}
		return CommonResources.getInstance().setUnit(blindsTemp);
	}

	// 设置桌子置顶Controller挂牌一状态
	private void setStatusOne() {
		CommonTools.DebugLog("TableViewHD", "setStatusOne");
		setChoiceEnable(1, 1, 2, 2, 1, 2);
		if (playerActionInfo != null) {
			// When the amount to follow has changed, any earlier auto-follow choice is dropped, so
			// the player is never carried into a larger bet than the one agreed to.
			if (playerActionInfo.getFollowValueChange()) {
				m_bAutoFollow = false;
			}
		}

		tableChoiceOneTv.setText(getString(R.string.status_check));
		tableChoiceTwoTv.setText(getString(R.string.status_fold));
		tableChoiceThreeTv.setText(getString(R.string.status_check) + "/"
				+ getString(R.string.status_fold));
	}

	// 设置挂牌二状态
	private void setStatusTwo() {
		CommonTools.DebugLog("TableViewHD", "setStatusTwo");
		setChoiceEnable(2, 1, 2, 1, 1, 2);
		if (playerActionInfo != null) {
			if (playerActionInfo.getFollowValueChange()) {
				m_bAutoFollow = false;
			}
		}

		String strFllow = getString(R.string.status_follow);
		String strFold = getString(R.string.status_fold);

		tableChoiceOneTv.setText(strFllow);
		tableChoiceTwoTv.setText(strFold);
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
	}

	// 设置挂牌三状态
	private void setStatusThree() {
		CommonTools.DebugLog("TableViewHD", "setStatusThree");
		setChoiceEnable(2, 1, 2, 1, 2, 2);

		if (playerActionInfo != null) {
			if (playerActionInfo.getFollowValueChange()) {
				m_bAutoFollow = false;
			}
		}

		String strCheck = getString(R.string.status_check);
		String strFold = getString(R.string.status_fold);
		tableChoiceOneTv.setText(strCheck);
		tableChoiceTwoTv.setText(strFold);
		tableChoiceFourTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
	}

	// 设置挂牌四状态
	private void setStatusFour() {
		CommonTools.DebugLog("TableViewHD", "setStatusFour");
		setChoiceEnable(2, 1, 2, 1, 2, 1);
		if (playerActionInfo != null) {
			if (playerActionInfo.getFollowValueChange()) {
				m_bAutoFollow = false;
			}
		}
		String strFold = getString(R.string.status_fold);
		tableChoiceOneTv.setText(strFold);
		tableChoiceTwoTv.setText(strFold);
		String blindBet = getChoiceStatusBet();
		tableChoiceFourTv.setText(getString(R.string.status_follow2, blindBet));
		tableChoiceSixTv.setText(getString(R.string.status_allin));
	}

	// 设置自动状态挂牌五状态
	private void setStatusAutoFive() {
		setChoiceEnable(2, 0, 2, 0, 2, 0);

		String strCheck = getString(R.string.status_check);
		String strFold = getString(R.string.status_fold);
		String strFollowAny = getString(R.string.status_follow_any);

		tableChoiceOneTv.setText(strCheck);
		tableChoiceTwoCbTv.setText(strFold);
		if (playerActionInfo != null) {
			if (playerActionInfo.getFollowValueChange()) {
				// Here the auto-follow checkbox itself is unchecked when the follow amount
				// changes, for the same reason as the flag in the manual states.
				tableChoiceFourCb.setChecked(false);
			}
		}
		tableChoiceFourCbTv.setText(getString(R.string.status_follow2,
				getChoiceStatusBet()));
		tableChoiceSixCbTv.setText(strFollowAny);
	}

	// 设置自动状态挂牌六状态
	private void setStatusAutoSix() {
		CommonTools.DebugLog("TableViewHD", "setStatusAutoSix");
		setChoiceEnable(0, 0, 0, 2, 2, 0);

		String strAutoFollow = getString(R.string.status_auto);
		String strCheckFold = getString(R.string.status_check_fold);
		String strFollowAny = getString(R.string.status_follow_any);
		tableChoiceThreeCbTv.setText(strCheckFold);
		tableChoiceOneCbTv.setText(strAutoFollow);
		tableChoiceSixCbTv.setText(strFollowAny);
	}

	// 设置挂牌空
	private void setStatusNull() {
		CommonTools.DebugLog("TableViewHD", "setStatusNull");
		// setStatusOne is called first to fill in the labels, and then every choice is set to
		// state 2, which overrides its enable pattern.
		setStatusOne();
		setChoiceEnable(2, 2, 2, 2, 2, 2);
	}

	// 转换按钮状态
	private void switchButtonStatus(int value) {
		// The raise seek bar is hidden on every state change, so a raise slider left open never
		// carries over into a new set of buttons.
		setRaiseSeekBarInvisible();
		switch (value) {
		case 1:
			setStatusOne();
			setAutoChip(1);
			closeAllDialog();
			// Cases 1 and 2 reset isFirstAddChip so the next raise is treated as the first one for
			// this turn.
			isFirstAddChip = true;
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceOneTv.setOnClickListener(m_lOnLookCardClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 2:
			setStatusTwo();
			setAutoChip(2);
			closeAllDialog();
			isFirstAddChip = true;
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceFiveTv.setOnClickListener(m_lOnAddDownClickListener);
			break;
		case 3:
			setStatusThree();
			setAutoChip(3);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			break;
		case 4:
			setStatusFour();
			setAutoChip(4);
			closeAllDialog();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceTwoTv.setOnClickListener(m_lOnAbandonCardClickListener);
			tableChoiceFourTv.setOnClickListener(m_lOnFollowDownClickListener);
			tableChoiceSixTv.setOnClickListener(m_lOnAllDownClickListener);
			break;
		case 5:
			setStatusAutoFive();
			chatEt.setVisibility(View.VISIBLE);
			// The automatic states 5 and 6 attach checked-change listeners to the checkboxes
			// instead of click listeners to the text views.
			tableChoiceThreeCb
					.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceFourCb
					.setOnCheckedChangeListener(m_lOnAutoFollowChangeListener);
			tableChoiceSixCb
					.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb
					.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		case 6:
			setStatusAutoSix();
			chatEt.setVisibility(View.VISIBLE);
			tableChoiceThreeCb
					.setOnCheckedChangeListener(m_lOnLookOrAbandonChangeListener);
			tableChoiceOneCb
					.setOnCheckedChangeListener(m_lOnAutoLookChangeListener);
			tableChoiceSixCb
					.setOnCheckedChangeListener(m_lOnFollowAnyChangeListener);
			tableChoiceTwoCb
					.setOnCheckedChangeListener(m_lOnAutoFoldChangeListener);
			break;
		// State 7 has no break; it is the last case, so nothing falls through.
		case 7:
			setStatusNull();
			chatEt.setVisibility(View.VISIBLE);
		}
	}

	/** 加注 */
	private void addChip() {
		mIsQuickChip = false;
		if (tableInfo == null) {
			return;
		}
		playerActionInfo = tableInfo.getActionInfo();
		if (playerActionInfo == null) {
			return;
		}
		/** 全下 */
		if (mIVAllin == null || mVerticalSeekBar == null) {
			return;
		}

		/** 进度条初始化 */
		mVerticalSeekBar.setOnSeekBarChangeListener(mAddChipSeekBarChangeListener);

		int lowValue = playerActionInfo.getRaiseLowValue();
		int highValue = playerActionInfo.getRaiseHighValue();

		/** 设置最大值与当前值 */
		int max = highValue - lowValue;
		mVerticalSeekBar.setMax(max);
		int value = mVerticalSeekBar.getProgress();
		int progress;
		/** 第一次加注 */
		if (value == 0 && isFirstAddChip) {
			// On the first raise with the bar still at 0, progress starts at blind minus the
			// minimum raise, so the raise comes out equal to the blind but never below the
			// minimum raise. Example: blind 200, low 400 gives progress 0 and raise 400. Later
			// calls add one blind to the current position.
			progress = value + chipBlindValue - lowValue;
		} else {
			progress = value + chipBlindValue;
		}
		if (progress < 0) {
			progress = 0;
		}
		// Progress is capped at max (high minus low), so the raise never exceeds the high value;
		// reaching the cap is what shows the all-in label.
		if (progress > max) {
			progress = max;
		}
		mVerticalSeekBar.setProgress(progress);
		/** 全下是否显示 */
		if (progress == max) {
			mIVAllin.setVisibility(View.VISIBLE);
		} else {
			mIVAllin.setVisibility(View.INVISIBLE);
		}

		// This is the amount a later raise action uses; it is recomputed from the same low value
		// the bar was sized with.
		raiseChipValue = (int) (progress + lowValue);

		// Cleared after the first use, so only the first open of the bar subtracts the minimum
		// raise.
		isFirstAddChip = false;

		setViewVisible(mConvertSeekBarAddValue);
	}

	/**
	 * 设置进度条不可见
	 */
	private void setRaiseSeekBarInvisible(){
		
		setViewInVisible(mConvertSeekBarAddValue);
		
		if (toast != null) {
			toast.destroyFloatView();
		}
	}
	
	
	/** 设置自动下注 */
	private void setAutoChip(int index) {
		// The auto action must run before the flags are cleared, since autoChip reads them.
		autoChip(index);
		resetBooleanAutoChip();
		resetCheckBox();
	}
	
	/** 重置复选框 */
	protected void resetCheckBox() {
		// Only the first three boxes are cleared here; use resetAllCheckBox to also clear the
		// fourth and sixth.
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
	}
	
	/** 重置所有自动选择状态 */
	protected void resetBooleanAutoChip() {
		m_bLookOrAbandon = false;
		
		m_bAutoLookCard  = false;
		
		m_bAutoFollow    = false;
		
		m_bFollowAny     = false; 
		
		m_bAutoFold      = false;
	}
	
	/** 重置所有复选框选中状态 */
	protected void resetAllCheckBox() {
		tableChoiceOneCb.setChecked(false);
		tableChoiceTwoCb.setChecked(false);
		tableChoiceThreeCb.setChecked(false);
		tableChoiceFourCb.setChecked(false);
		tableChoiceSixCb.setChecked(false);
	}
	
	/**
	 * 自动下注
	 * 
	 * */
	protected void autoChip(int index) {
		// "Check or fold" sends action 3 when index is 1 and action 2 for any other index, so it
		// always sends something while set.
		if (m_bLookOrAbandon) {    // 看牌or弃牌
			if (index == 1) {
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();    // 取消计时器
				// Every branch disables the buttons, clears the boxes and stops timers before
				// sending, so no second action can be sent while this one is in flight.
				Game.getSocketService().chipIn((byte) 3, 0);
			} else{
				setChoiceEnable(2, 2, 2, 2, 2, 2);
				resetAllCheckBox();
				stopAllTimer();
				Game.getSocketService().chipIn((byte) 2, 0);
			} 
		} else if (m_bAutoLookCard && index == 1) {      // 看牌
			setChoiceEnable(2, 2, 2, 2, 2, 2);  // 禁用所有操作按钮
			resetAllCheckBox();        // 重置复选框
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 3, 0);
		} else if (m_bAutoFold) {              // 弃牌
			setChoiceEnable(2, 2, 2, 2, 2, 2);  // 禁用所有操作按钮
			resetAllCheckBox();                // 重置复选框
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 2, 0);
		} else if (m_bAutoFollow && (index == 2 || index == 3 || index == 4)) {    // 跟注
			setChoiceEnable(2, 2, 2, 2, 2, 2);           // 禁用所有操作按钮
			resetAllCheckBox();                          // 重置复选框
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		} else if (m_bFollowAny && (index == 2 || index == 3 || index == 4)) { // 跟任何注
			setChoiceEnable(2, 2, 2, 2, 2, 2);           // 禁用所有操作按钮
			resetAllCheckBox();                          // 重置复选框
			stopAllTimer();
			Game.getSocketService().chipIn((byte) 1, 0);
		}

	}

	/**
	 * 显示最底奖池
	 */
	private void refreshAwardInfo() {
		if (tableInfo == null) {
			setallPotINVisible();
			return;
		}
		long allChipValue = tableInfo.getAllPotValue();

		// An empty pot hides the pot view instead of showing a zero chip stack.
		if (allChipValue == 0) {
			setallPotINVisible();
			return;
		}
		/** 最底奖池显示 */
		setViewVisible(mPotParent);
		mIvPotDrawable.setBackgroundResource(CommonResources.getInstance().getPotDrawableRes(allChipValue));
		mTvPotValue.setText(CommonResources.getInstance().setUnit(allChipValue));
	}
	
	/**
	 * 筹码不可见
	 * */
	private void setallPotINVisible(){
		setViewInVisible(mPotParent);
	}

	/**
	 * View隐藏
	 * */
	private void setViewInVisible(View view){
		if (view == null) {
			return;
		}
		if (view.getVisibility() == View.VISIBLE) {
			view.setVisibility(View.INVISIBLE);
		}
	}
	

	private void setViewVisible(View view){
		if (view == null) {
			return;
		}
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 显示公共牌
	 */
	private void refreshOpenCard() {
		if (tableInfo == null) {
			showOpenPoker(null);
		} else {
			ArrayList<Byte> list = tableInfo.getOpenPoker();
			showOpenPoker(list);
		}
	}
	
	private void showOpenPoker(ArrayList<Byte> list){
		// Null or empty list hides all five card slots and clears their images so that no old
		// cards show in the next hand.
		if ((list == null) || (list.size() <= 0)) {
			for (int i = 0; i < 5; i++) {
				ImageView ivOpenPoker = getOpenPokerSeat(i);
				
				setViewInVisible(ivOpenPoker);
				
				if (ivOpenPoker != null) {
					ivOpenPoker.setBackgroundResource(0);
				}
			}
			return;
		}
		// Only the first list.size() slots are filled; slots for seats past five return null from
		// getOpenPokerSeat and are skipped.
		for (int i = 0, j = list.size(); i < j; i++) {
			int pokerResId = CommonResources.getInstance().getPokerResId(
					list.get(i));
			
			ImageView ivOpenPoker = getOpenPokerSeat(i);
			
			setViewVisible(ivOpenPoker);
			
			if (ivOpenPoker != null) {
				setViewBg1(ivOpenPoker, pokerResId, getResources().getDimensionPixelSize(R.dimen.layx52), getResources().getDimensionPixelSize(R.dimen.layy65));
			}
		}
	}
	
	private ImageView getOpenPokerSeat(int index){
		ImageView ivOpenPoker = null;
		switch (index) {
		case 0:
			ivOpenPoker = this.openPoker1;
			break;
		case 1:
			ivOpenPoker = this.openPoker2;
			break;
		case 2:
			ivOpenPoker = this.openPoker3;
			break;
		case 3:
			ivOpenPoker = this.openPoker4;
			break;
		case 4:
			ivOpenPoker = this.openPoker5;
			break;
		}
		return ivOpenPoker;
	}
	
	
	/**
	 * 隐藏所有小牌
	 */
	private void setAllUsersmallPokerDismiss() {
		for (int i = 0; i < s_tablePlayers; i++) {
			setSmallPokerdismiss((byte) i);
		}
	}

	/** 将小牌隐藏 */
	private void setSmallPokerdismiss(byte place) {
		ImageView left = getSmallPokerLeftLayout(place);
		ImageView right = getSmallPokerRightLayout(place);
		setViewInVisible(left);
		setViewInVisible(right);
	}

	/** 显示庄家位置，并播放庄家标记移动动画 */
	private void setBankerShow() {
		if (tableInfo == null) {
			return;
		}
		// With no card info, passing -1 matches no seat, which hides every dealer button.
		if(cardInfo == null){
			setBankerSeat((byte) -1);
			return ;
		}
		
		final byte bankerSeat = cardInfo.getDealerPlace();
		
		
		setDealerVisible(true);
		final int bankerSeatId = getBankerSeatId(bankerSeat);
		// The dealer chip animates from the previous dealer's button to the new one; preDealer
		// starts at 0 before the first hand.
		ImageView sendTo = (ImageView) findViewById(getBankerSeatId((byte) preDealer));
		ImageView returnTo = (ImageView) findViewById(bankerSeatId);
		
		if(sendTo == null  || returnTo == null){
			return;
		}
		Animation chipCollect = getTranslateAnimation(
				true,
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

				}, 250, sendTo.getLeft(), returnTo.getLeft(), sendTo.getTop(),
				returnTo.getTop());
		
		dealerAnimIv.startAnimation(chipCollect);
		// Stored right away, not when the animation ends, so the next move starts from this seat.
		preDealer = bankerSeat;
		
	}

	private void setBankerSeat(byte seat) {
		
		for (byte i = 0; i < s_tablePlayers; i++) {
			int id = getBankerSeatId(i);
			// Seats whose mapped index is outside 0 to 8 give id 0 and are skipped.
			if(id == 0){
				continue;
			}
			final ImageView iv = (ImageView) findViewById(id);
			if(iv == null){
				continue;
			}
			
			if (seat == i) {
				iv.setVisibility(View.VISIBLE);
			} else {
				iv.setVisibility(View.INVISIBLE);
			}
			
		}

	}

	private int getBankerSeatId(byte seat) {
		int index = getNewSeatNo(seat);
		switch (index) {
		case 0:
			return R.id.table_button_clockwise_one;
		case 1:
			return R.id.table_button_clockwise_two;
		case 2:
			return R.id.table_button_clockwise_three;
		case 3:
			return R.id.table_button_clockwise_four;
		case 4:
			return R.id.table_button_clockwise_five;
		case 5:
			return R.id.table_button_clockwise_six;
		case 6:
			return R.id.table_button_clockwise_seven;
		case 7:
			return R.id.table_button_clockwise_eight;
		case 8:
			return R.id.table_button_clockwise_nine;
		}
		return 0;
	}


	
	/**
	 * 显示玩家的信息
	 */
	private void refreshAllPlayerInfo() {
		if (tableInfo == null) {
			finishTableBackToHall();
			return;
		}
		
		hashPlayer = tableInfo.getPlayers();

		// With no player map, every seat is drawn empty and as standing, so sit-down buttons can
		// show.
		if (hashPlayer != null && hashPlayer.size() != 0) {

			boolean isStand = true;

			if (personInformation != null) {

				// Empty seats show a sit-down button only while the local user is standing.
				isStand = !personInformation.getSitdown();
			}
			for (byte i = 0; i < s_tablePlayers; i++) {
				TablePlayer player = hashPlayer.get(i);
				if (player == null) {
					setPlayerShow(i, isStand, null);
				}else{
					setPlayerShow(i, isStand, player);
				}
			}
		} else {
			for (byte i = 0; i < s_tablePlayers; i++) {
				setPlayerShow(i, true, null);
			}
		}
	}

	/** 隐藏所有弃牌提示  */
	private void setAllPlayersFoldInvisible() {
		for (byte i = 0; i < s_tablePlayers; i++) {
			setPlayerFoldVisible(i, false);
		}
	}

	private void setPlayerFoldVisible(byte seat, boolean isVisible) {
		View playerLayout = getPlayerLayout(seat);
		if (playerLayout == null) {
			return;
		}
	}

	/**  显示玩家信息 */
	private void setPlayerShow(byte seat, Boolean isStand, TablePlayer player) {
		
		ImageView chipDrawable = getChipDrawable(seat);
		View chipParentLayout = getChipParentLayout(seat);
		TextView chipValue = getChipLayout(seat);
		
		View playerLayout = getPlayerLayout(seat);
		final ImageView gift  = getPlayerGiftLayout(seat);
		
		if ((chipValue == null) || (playerLayout == null) || chipParentLayout == null || chipDrawable == null) {
			return;
		}
		
		// Each player layout carries a PlayerHolder as its tag; its absence would throw here.
		View playerLayout1  = ((PlayerHolder)playerLayout.getTag()).playerLayout;
		View sitdown        = ((PlayerHolder)playerLayout.getTag()).sitdown;
		if (playerLayout1 == null || sitdown == null) {
			return;
		}
		ImageButton photo   = ((PlayerHolder) playerLayout.getTag()).photo;
		TextView nickName   = ((PlayerHolder) playerLayout.getTag()).nickName;
		TextView chip       = ((PlayerHolder) playerLayout.getTag()).chip;
		ImageView handlerPoker1  = ((PlayerHolder) playerLayout.getTag()).handlerPoker1;
		ImageView handlerPoker2  = ((PlayerHolder) playerLayout.getTag()).handlerPoker2;

		ImageView smallPokerLeftLayout = getSmallPokerLeftLayout(seat);
		ImageView smallPokerRightLayout = getSmallPokerRightLayout(seat);

		if ((nickName == null) || (photo == null) || (chip == null)
				|| (chipValue == null) || handlerPoker1 == null || handlerPoker2 == null) {
			return;
		}
		
		/** 隐藏手牌  */
        setViewInVisible(handlerPoker1);
        setViewInVisible(handlerPoker2);
		
		if (player == null) {
			// Both conditions are needed to offer a sit-down button on an empty seat.
			if (isStand&&bClickSitDownBtn) {
				setViewInVisible(gift);
				setViewInVisible(playerLayout1);
				
				setViewVisible(sitdown);
				sitdown.setTag("" + seat);
				sitdown.setOnClickListener(m_lOnSitDownClickListener);
			} else {
				setViewInVisible(sitdown);
				setViewInVisible(playerLayout1);
				setViewInVisible(gift);
			}
			
			setViewInVisible(chipParentLayout);
			
			setSmallPokerDismiss(seat);
			return;
		} 
		
		setViewVisible(gift);
		setViewVisible(playerLayout1);
		setViewInVisible(sitdown);
		
		int chipNumber = player.getTotalChipInValue();
		int money = player.getBankRoll();
		byte status = player.getStatus(); // 玩家状态
		String userName = player.getUserName();
	
		if (userName == null || userName.length() == 0) {
			userName = "";
		}

		String status2Name = userName; // 状态name
		
		// Status 104 keeps the user name; other statuses with a string resource show that text in
		// place of the name.
		if (status != 104) {// 默认状态账户显示不变
			int statusI = CommonResources.getInstance().getPlayerStatusResId(status);
			if (statusI != 0) {
				status2Name = getString(statusI); // 显示状态，而不显示用户名
			}
		}

		chip.setText(""
				+ CommonResources.getInstance().setUnit(money));
		nickName.setText(status2Name);

		// 显示的是状态时交给玩家处理状态显示
		if (!status2Name.equals(userName)) {
			player.setStatusInfo(handler, nickName);
		}


		// 设置状态演示,以及弃牌状态
		if (status == 4) {// 弃牌状态
			
			if (personInformation != null && personInformation.getSeatNo() == player.getSeatNo()) {
				// The fold count goes up each time this seat is redrawn while folded, not once per
				// fold.
				this.personInformation.setDiscard(this.personInformation.getDiscard() + 1);
				setUserPokerDime();
				setViewInVisible(smallPokerLeftLayout);
				setViewInVisible(smallPokerRightLayout);
				setHandlerPokerShow(seat);
			}else{
				setViewVisible(smallPokerLeftLayout);
				setViewVisible(smallPokerRightLayout);
			}
			
			// Assumes the small-card views exist and have backgrounds; a null here would throw.
			smallPokerLeftLayout.getBackground().setAlpha(127);
			smallPokerRightLayout.getBackground().setAlpha(127);
			
			playerLayout1.getBackground().setAlpha(127);
			photo.getDrawable().setAlpha(127);

			chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
			nickName.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
		} else if (status == 0) {  // 等待起盲注状态
			
			if (personInformation != null && personInformation.getSeatNo() == player.getSeatNo() && (!bClickSitDownBtn)) {
				
				if (!bAutoBuyin) {
					CommonTools.showHintShort(this, this.getString(R.string.status_wait_next));
				}

				setUserPokerDime();
			}
			
			setViewInVisible(smallPokerLeftLayout);
			setViewInVisible(smallPokerRightLayout);
			playerLayout1.getBackground().setAlpha(127);
			// Drawable may be missing for this photo, so failures are ignored here.
			try {
				photo.getDrawable().setAlpha(127);
			} catch (Exception e) {
			}

			chip.setTextColor(mResources.getColor(R.color.table_portrait_chip_transparent_color));
			nickName.setTextColor(mResources.getColor(R.color.table_white_transparent_color));

		} else {

			if (personInformation != null && personInformation.getSeatNo() == player.getSeatNo()) {
				setViewInVisible(smallPokerLeftLayout);
				setViewInVisible(smallPokerRightLayout);
				setHandlerPokerShow(seat);
			}else{
				setViewVisible(smallPokerLeftLayout);
				setViewVisible(smallPokerRightLayout);
			}
			
			
			resetFoldPlayer(seat);
		}

		// The chip stack beside the seat shows only when this player has chips in this round.
		if (chipNumber > 0) {
			chipParentLayout.setVisibility(View.VISIBLE);
			chipValue.setText(""
					+ CommonResources.getInstance().setUnit(chipNumber));
			chipDrawable.setBackgroundResource(CommonResources.getInstance().getChipDrawableRes(chipNumber));
		} else {
			chipParentLayout.setVisibility(View.INVISIBLE);
		}
		
		{
			photo.setTag(player);
			photo.setOnClickListener(mPlayerInfoClickListener);
			gift.setTag(player);
			gift.setOnClickListener(mGiftListener);
		}

		setViewInVisible(sendChipIv);
		setCollectChipAnimImageInvisible();
	}

	private void setHandlerPokerShow(byte seat) {
		if (tableInfo == null) {
			return;
		}
		/** 有了背景这里就不进行判断 */
		if (userPokerOneIv.getBackground() != null
				&& userPokerTwoIv.getBackground() != null) {
			setOurselfPokersVisible();
			return;
		}
		
		if(cardInfo == null) {
			return;
		}
		
		byte poker1 = cardInfo.getUnderCard0();
		byte poker2 = cardInfo.getUnderCard1();
		// A value of 0 means a hand card has not been dealt yet, so nothing is drawn.
		if (poker1 == 0 || poker2 == 0) {
			return;
		}

		int poker1R = CommonResources.getInstance().getPokerResId(poker1);
		int poker2R = CommonResources.getInstance().getPokerResId(poker2);
		
		userPokerOneIv.setBackgroundResource(poker1R);
		userPokerTwoIv.setBackgroundResource(poker2R);
		
		ImageView left=getSmallPokerLeftLayout(seat);
		ImageView right=getSmallPokerRightLayout(seat);
		
		setViewInVisible(left);
		setViewInVisible(right);
		
		setOurselfPokersVisible();
		setPokerStyleVisible();
		
	}

	/**
	 * 隐藏或显示玩家的两张手牌
	 * @param seat
	 *            玩家的座位号
	 */
	private void setPokerDismiss(byte seat, boolean visiable) {

		ImageView one = getPlayerPoker1(seat, true);
		ImageView two = getPlayerPoker1(seat, false);

		if (one == null || two == null) {
			return;
		}

		// The flag works in reverse: true hides the two cards, false shows them.
		if (visiable) {
			one.setVisibility(View.INVISIBLE);
			two.setVisibility(View.INVISIBLE);
		} else {
			one.setVisibility(View.VISIBLE);
			two.setVisibility(View.VISIBLE);
		}

	}
	
	private ImageView getPlayerPoker1(byte seat, boolean isPoker1) {
		View playerLayout = getPlayerLayout(seat);
		if (playerLayout == null) {
			return null;
		}
		return isPoker1 ? ((PlayerHolder) playerLayout.getTag()).handlerPoker1
				: ((PlayerHolder) playerLayout.getTag()).handlerPoker2;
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
	
	private void getOnlineReward(){
		// Disables the button and greys it out before sending the request, so a second tap cannot
		// claim the reward twice.
		onlineBtn.setOnClickListener(null);
		onlineBtn.setBackgroundResource(R.drawable.table_online_gray);
		setStopOnlineRotate();
		
		Game.getSocketService().onlineReward();
	}


    /**
     * 向目标玩家发送互动表情(通过聊天协议带上双方座位号)
     */
    private void interactionExpreAmation(TablePlayer player, String expression)
    {
        // Any open player-info dialog is closed before the expression is sent.
        if (playerInfoDlg != null && playerInfoDlg.isShowing())
        {
            playerInfoDlg.dismiss();
            playerInfoDlg = null;
        }
        if (tableInfo == null || personInformation == null)
            return;
        final int remoteId = player.getUserId();
        final int localId = personInformation.getUserId();
        final String nick = personInformation.getNick();
        // No message is sent without a local id and a non-empty nickname, because the nickname
        // goes with the chat packet.
        if (localId == 0 || nick == null || "".equals(nick))
            return;
        hashPlayer = tableInfo.getPlayers();

        byte index1 = 0, index2 = 0;
        TablePlayer tp;
        // Seats are scanned by byte key 0 to s_tablePlayers-1 (9 by default); a player stored
        // under any other key is never matched.
        for (byte i = 0; i < s_tablePlayers; i++)
        {
            tp = hashPlayer.get(i);
            if (tp != null)
            {
                if (localId == tp.getUserId())
                {
                    index1 = tp.getSeatNo();
                }
                if (remoteId == tp.getUserId())
                {
                    index2 = tp.getSeatNo();
                }
            }
        }
        // The chat payload is "seat|seat|expression" with the sender's seat first; a seat that was
        // not found stays 0, so an absent player is sent as seat 0 rather than skipped.
        byte[] content = (String.valueOf(index1) + "|" + String.valueOf(index2) + "|" + expression).getBytes();
        Game.getSocketService().chat(remoteId, (byte) 7, content, nick.getBytes());
    }


    private void addOrdelFriends(TextView view)
    {
        final TablePlayer tp = (TablePlayer) view.getTag();
        if (personInformation == null || tp == null)
            return;
        final int localId = personInformation.getUserId();
        final int remoteId = tp.getUserId();
        final String fid = String.valueOf(remoteId);
        boolean isFriend = isFriend(fid);
        if (isFriend)
        {
            final DialogTools dialogTools = new DialogTools(this);
            dialogTools
                    .showAlertDialog(
                            getString(R.string.alert_dialog_friend_msg, tp.getUserName()),
                            true, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1)
                                {
                                    delFriend(fid);
                                }
                            }, null);
        }
        else
        {
            Game.getSocketService().addFriend((byte) 1, localId, remoteId);
            CommonTools.showHintShort(this, getString(R.string.addfriend_request_already_send));
        }
    }

    private void delFriend(final String fid)
    {
        // Network calls run off the UI thread; the result comes back through amfServiceHandler
        // with message 4.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                AmfService.deleteFriends(new String[]
                        { fid });
                amfServiceHandler.sendEmptyMessage(4);
            }
        }).start();
    }

    private void getFriends()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // personInformation is read on the worker thread; if it is null no request is
                // made.
                if (personInformation != null)
                {
                    AmfService.getFriends(String.valueOf(personInformation.getUserId()));
                }
            }
        }).start();
    }

    private boolean isFriend(String fid)
    {
        // Friend ids are compared as strings, so fid must be the decimal user id.
        ArrayList<Friend> listFriend = Game.getHomeModel().getListFriends();
        if (listFriend == null)
        {
            return false;
        }
        for (Friend friend : listFriend)
        {
            if (friend.getId().equals(fid))
            {
                return true;
            }
        }
        return false;
    }

    private void handlerAddFriend(ByteHashMap bhm)
    {
        int localId = bhm.getInt((byte) 1);
        int remoteId = bhm.getInt((byte) 2);

        addFriendAnim(localId, remoteId, false);
    }

    private void addFriendAnim(final int localId, final int remoteId, boolean result)
    {
        if (tableInfo == null)
            return;
        if (personInformation == null)
            return;

        // Only a confirmed friendship on the local user's side refreshes the friend list; the
        // request animation alone does not.
        if (result)
        {
            if (localId == personInformation.getUserId())
            {
                getFriends();
            }
        }
        hashPlayer = tableInfo.getPlayers();

        // -1 marks "not seated"; unlike the expression path, the animation is dropped when either
        // player has left the table.
        byte index1 = -1, index2 = -1;
        byte gender2 = -1;
        TablePlayer player;
        for (byte i = 0; i < s_tablePlayers; i++)
        {
            player = hashPlayer.get(i);
            if (player != null)
            {
                if (localId == player.getUserId())
                {
                    index1 = player.getSeatNo();
                }
                if (remoteId == player.getUserId())
                {
                    index2 = player.getSeatNo();
                    gender2 = player.getGender();
                }
            }
        }

        // Both players must be seated, because the flight runs from one seat layout to the other.
        if (-1 == index1 || -1 == index2)
        {
            return;
        }

        View layout1 = getPlayerLayout(index1);
        View layout2 = getPlayerLayout(index2);

        final ImageView iv = new ImageView(this);
        iv.setLayoutParams(new ViewGroup.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40)));
        mainLayout.addView(iv);
        // Gender 0 picks the male drawables; every other value, including -1, picks the female
        // ones.
        if (gender2 == 0)
        {
            if (result)
            {
                setViewBg1(iv, R.drawable.table_playerinfo_addfriendsuccess_male_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
            }
            else
            {
                setViewBg1(iv, R.drawable.table_playerinfo_addfriend_male_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
            }
        }
        else
        {
            if (result)
            {
                setViewBg1(iv, R.drawable.table_playerinfo_addfriendsuccess_female_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
            }
            else
            {
                setViewBg1(iv, R.drawable.table_playerinfo_addfriend_female_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
            }
        }
        // Both endpoints share the same offsets from each seat's top-left corner, so the image
        // moves in parallel between the two seats.
        float left1 = 0 + layout1.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);
        float left2 = 0 + layout2.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);
        float top1 = 0 + layout1.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
        float top2 = 0 + layout2.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
        iv.startAnimation(getTranslateAnimation(true, new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation arg0)
            {
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationStart(Animation arg0)
            {
            }
        }, 1000, left1, left2, top1, top2));
        // The view is removed after 1000 ms, the same duration as the translate animation, so each
        // call adds one view and takes it away again.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mainLayout.removeView(iv);
            }
        }, 1000);
    }

    private void createConfirmFriendDialog(int fid)
    {
        ArrayList<MessageInformation> listMsgInfo = Game.getHomeModel().getListMessageInfo();
        if (listMsgInfo == null)
        {
            return;
        }

        String msgid = "";
        String nickname = "";
        String msg = "";

        for (MessageInformation msgInfo : listMsgInfo)
        {
            if (msgInfo.getFid().equals(String.valueOf(fid)) && msgInfo.getType().equals("1")
                    && "REQ".equals(msgInfo.getValue()))
            {
                msgid = msgInfo.getId();
                msg = msgInfo.getMsg();
                // The message text is "nickname,rest"; lastIndexOf keeps nicknames that themselves
                // contain commas, e.g. "a,b,123" gives "a,b".
                int index = msg.lastIndexOf(',');
                if (index != -1)
                {
                    nickname = msg.substring(0, index);
                }

                break;
            }
        }
        DialogTools dialogTools = new DialogTools(TableViewHD.this);
        // msgid stays "" when no matching pending request is found, and parseInt then throws
        // NumberFormatException, so callers must pass an fid that has a "1"/"REQ" message.
        final int id = Integer.parseInt(msgid);
        dialogTools.showAlertDialog(getString(R.string.addfriend_someone_request, nickname),
                true, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        Game.getSocketService().addFriend((byte) 2, id);
                    }
                }, null);

    }

    private void handlerAddFriendSuccess(ByteHashMap bhm)
    {
        int localId = bhm.getInt((byte) 1);
        int remoteId = bhm.getInt((byte) 2);
        addFriendSuccessAnim(localId, remoteId);
    }

    private void addFriendSuccessAnim(int localId, int remoteId)
    {
        addFriendAnim(localId, remoteId, true);
    }

    private void showAddfriendSuccessInformation(int fid)
    {
        ArrayList<MessageInformation> listMsgInfo = Game.getHomeModel().getListMessageInfo();
        if (listMsgInfo == null)
        {
            return;
        }

        String msg = "";
        String nickname = "";

        for (MessageInformation msgInfo : listMsgInfo)
        {
            if (msgInfo.getFid().equals(String.valueOf(fid)) && msgInfo.getType().equals("2")
                    && msgInfo.getValue().equals("P"))
            {
                msg = msgInfo.getMsg();
                int index = msg.lastIndexOf(',');
                if (index != -1)
                {
                    nickname = msg.substring(0, index);
                }
                break;
            }
        }
        CommonTools.showHintShort(this, nickname + " " + getString(R.string.addfriend_success));
    }

    private void checkSystemMessageAddfriendEvent()
    {
        ArrayList<MessageInformation> listMessageInfo = Game.getHomeModel().getListMessageInfo();
        if (listMessageInfo == null || listMessageInfo.size() == 0)
            return;

        // Only the newest entry (index 0) is inspected; older system messages are ignored here.
        MessageInformation msgInfo = listMessageInfo.get(0);
        int fid = Integer.parseInt(msgInfo.getFid());
        String type = msgInfo.getType();
        String value = msgInfo.getValue();

        // Type "1" with "REQ" is an incoming friend request; type "2" with "P" or "M" is an
        // accepted request or a chip gift.
        if (type.equals("1") && "REQ".equals(value))
        {
            createConfirmFriendDialog(fid);
        }
        else if (value.equals("P") && type.equals("2"))
        {
            showAddfriendSuccessInformation(fid);
            getFriends();
        }
        else if (value.equals("M") && type.equals("2"))
        {
            String msg = msgInfo.getMsg();
            String[] str = msg.split(",");
            // The chip count is the last comma-separated field, e.g. "nick,time,500" gives 500; a
            // non-numeric tail throws NumberFormatException.
            int chips = Integer.parseInt(str[str.length - 1]);
            showSenderGiveMoneyInfo(msgInfo, chips);
        }

    }

    private void getSystemMessage(final ByteHashMap bhm)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                AmfService.getMessageInfo();
                // Message 3 tells amfServiceHandler that the message list has been refreshed; the
                // bhm argument is not used.
                amfServiceHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    private void giveChips(TextView view)
    {
        try
        {
            TablePlayer tp = (TablePlayer) view.getTag();
            int toId = tp.getUserId();
            // The amount comes from the view's text; non-numeric text is caught and nothing is
            // sent, and zero or negative amounts are never sent.
            int amount = Integer.parseInt(view.getText().toString());
            if (amount > 0)
            {
                Game.getSocketService().giveMoney(toId, amount);
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    private void handlerGiveMoney(ByteHashMap bhm)
    {
        // Field keys for the give-money reply: 8 sender, 9 receiver, 5 sender's game money, 6
        // receiver's total money, 7 receiver's bankroll, 2 chips moved.
        int from = bhm.getInt((byte) 8);
        int to = bhm.getInt((byte) 9);
        long gamemoney = bhm.getLong((byte) 5);
        long totalMoney = bhm.getLong((byte) 6);
        int bankroll = bhm.getInt((byte) 7);
        int chips = bhm.getInt((byte) 2);

        // The animation runs before the money update, but both only read the current table state,
        // so the order only affects what is drawn first.
        giveMoneyAnim(from, to, chips);
        updatePlayerMoney(from, to, gamemoney, totalMoney, bankroll);
    }

    private void giveMoneyAnim(int from, int to, int amount)
    {
        if (tableInfo == null || personInformation == null)
            return;
        hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null)
            return;
        byte index1 = -1, index2 = -1;
        TablePlayer player;
        for (byte i = 0; i < s_tablePlayers; i++)
        {
            player = hashPlayer.get(i);
            if (player != null)
            {
                if (from == player.getUserId())
                {
                    index1 = player.getSeatNo();
                }
                if (to == player.getUserId())
                {
                    index2 = player.getSeatNo();
                }
            }
        }
        if (-1 == index1 || -1 == index2)
        {
            return;
        }
        // Set only once both players are found seated, just before the chip animation starts.
        mBSendChipAllSeatdown = true;
        View layout1 = getPlayerLayout(index1);
        View layout2 = getPlayerLayout(index2);
        final TextView tv = new TextView(this);
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx50), mResources.getDimensionPixelSize(R.dimen.layx40));
        ll.bottomMargin = 6;
        tv.setLayoutParams(ll);
        tv.setText("" + amount);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.layx16));
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        tv.setTextColor(mResources.getColor(R.color.givemoney_anim_text_color));
        tv.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
        mainLayout.addView(tv);

        // xcy/ycy fix the chip label's offset from each seat's top-left corner, the same for the
        // start and the end point.
        int xcy = mResources.getDimensionPixelSize(R.dimen.layx22);
        int ycy = mResources.getDimensionPixelSize(R.dimen.layy50);

        float left1 = 0 + layout1.getLeft() + xcy;
        float left2 = 0 + layout2.getLeft() + xcy;
        float top1 = 0 + layout1.getTop() + ycy;
        float top2 = 0 + layout2.getTop() + ycy;

        tv.startAnimation(getTranslateAnimation(true, new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation arg0)
            {
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationStart(Animation arg0)
            {
            }
        }, 1000, left1, left2, top1, top2));
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mainLayout.removeView(tv);
            }
        }, 1000);
    }

    private void showSenderGiveMoneyInfo(MessageInformation msgInfo, int chips)
    {
        if (msgInfo == null)
            return;
        String msg = msgInfo.getMsg();
        int index = msg.lastIndexOf(',');
        // The text is read as "nickname,time,chips": the first cut removes the chips, the second
        // splits nickname from time. A message without commas gives index -1, and substring(0, -1)
        // throws.
        String sendTime = msg.substring(index + 1);
        msg = msg.substring(0, index);
        index = msg.lastIndexOf(',');
        String nickName = msg.substring(0, index);
    }

    private void updatePlayerMoney(int from, int to, long gamemoney, long totalMoney, int chips)
    {
        int myid = personInformation != null ? personInformation.getUserId() : 0;
        // The sender's own balance is updated even when tableInfo is missing; the seat display
        // update below needs the table.
        if (myid == from)
        {
            personInformation.setGameMoney(gamemoney);
        }
        if (tableInfo == null)
        {
            return;
        }
        hashPlayer = tableInfo.getPlayers();
        TablePlayer player;
        for (byte i = 0; i < s_tablePlayers; i++)
        {
            player = hashPlayer.get(i);
            if (player != null)
            {
                if (to == player.getUserId())
                {
                    int vid = player.getSeatNo();
                    View layout = getPlayerLayout((byte) vid);
                    PlayerHolder holder = (PlayerHolder) layout.getTag();
                    TextView tv = holder.chip;
                    byte status = player.getStatus();
                    // Status 4 or 0 greys the chip text; the new bankroll is still written to both
                    // the model and the label.
                    if (status == 4
                            || status == 0)
                    {
                        tv.setTextColor(mResources
                                .getColor(R.color.table_portrait_chip_transparent_color));
                    }
                    player.setTotalMoney(totalMoney);
                    player.setBankRoll(chips);
                    tv.setText("" + chips);

                    // A user occupies one seat, so the scan stops at the first match.
                    break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first press is handled, so holding the key down does not open several dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (isChampionshipRoom())
            {// 比赛房
                if (Game.getHomeModel().getPersionModel().getSitdown())
                {// 坐下状态
                    // begin_lastime <= 0 means the match has started, so leaving costs the seat
                    // and needs a give-up confirmation; before the start a normal back dialog is
                    // enough.
                    if (begin_lastime <= 0)
                    {// 比赛开始
                        showGiveupGameDlg();
                    }
                    else
                    {// 未开始
                        showBackDialog();
                    }
                }
                else
                {// 站起
                    showBackDialog();
                }
            }
            else
            {// 现金房
                if (Game.getHomeModel().getPersionModel().getSitdown())
                {// 坐下状态
                    showBackDialog();
                }
                else
                {// 站起
                    // Only a standing player in a cash room leaves at once without a prompt.
                    clickOnBackPressed();
                }
            }
            // The key is consumed in every branch, so the default finish never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 点击手机返回键
    private void clickOnBackPressed()
    {
        // After a network error the client logs out and leaves the table directly instead of
        // asking the server to go back to the hall.
        if (isNetWorkError)
        {
            clickBackPressBackHall();

        }
        else
        {
            // The table handler is registered before backToHall so the reply to that request
            // reaches this activity.
            Game.getSocketService().setOnSocketHandler(tableViewHandler);
            backToHall();
        }
    }

    private void clickBackPressBackHall()
    {
        // The flag is cleared first so a later back press takes the normal path.
        isNetWorkError = false;

        finishTableBackToHall();

        Game.getSocketService().logout();

    }

    //返回大厅
    private void showBackDialog()
    {
        View customView = LayoutInflater.from(this).inflate(
                R.layout.table_gotohall_dialog_hd, null);
        CommonUI.setupViewOnClickListener(customView, R.id.table_gotohall_sure,
                mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(customView, R.id.table_gotohall_cancel,
                mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(customView, R.id.table_gotohall_dialog_close,
                mBackStandupDialogListener);
        // Each call creates a new dialog and overwrites mDlgBack; the sure, cancel and close
        // buttons share mBackStandupDialogListener, which tells them apart by view id.
        mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(R.dimen.layx430);
        int higth = mResources.getDimensionPixelSize(R.dimen.layy210);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, higth);
        mDlgBack.setContentView(customView, params);
        mDlgBack.show();
    }

    //站起来
    private void showStandupDialog()
    {
        View customView = LayoutInflater.from(this).inflate(
                R.layout.table_standup_dialog_hd, null);
        CommonUI.setupViewOnClickListener(customView, R.id.table_standup_sure,
                mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(customView, R.id.table_standup_dialog_close,
                mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(customView, R.id.table_standup_cancel,
                mBackStandupDialogListener);
        // Same size and shared listener as the back dialog; mDlgStandup is replaced on each call.
        mDlgStandup = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(R.dimen.layx430);
        int higth = mResources.getDimensionPixelSize(R.dimen.layy210);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, higth);
        mDlgStandup.setContentView(customView, params);
        mDlgStandup.show();
    }

    /**
     * 显示聊天窗口
     */
    private void showChatPopupwindow(){
        // Any popup already showing is closed before a new one is built, so only one chat popup
        // exists at a time.
        if(mPopupChat != null && mPopupChat.isShowing()){
            mPopupChat.dismiss();
            mPopupChat = null;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated chat view is cached and reused across openings; its list adapters are
        // rebuilt every time.
        if(mChatConvert == null)
            mChatConvert = inflater.inflate(R.layout.chat_hd, null);
        mChatInfoAdapter = new ChatInfoAdapter(
                TableViewHD.this,
                getResources().getDimensionPixelSize(R.dimen.layx15),
                getResources().getColor(R.color.chat_info_color),
                getResources().getColor(android.R.color.white));

        ListView view = (ListView) mChatConvert.findViewById(R.id.chat_lv);
        if(mChatInfoAdapter != null ) mChatInfoAdapter.clear();
        if(mChatInfos != null && mChatInfos.size() > 0){
            int len = mChatInfos.size();
            for(int i=0; i<len; i++)
                mChatInfoAdapter.add(mChatInfos.get(i));
        }
        view.setAdapter(mChatInfoAdapter);
        // Scrolls to the last message so the newest chat is visible on open.
        view.setSelection(mChatInfoAdapter.getCount() - 1);

        fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);

        chatWordsList = new ArrayList<Map<String,Object>>();
        String[] chatWordsStr = mResources.getStringArray(R.array.chat_fixed_words);
        for(int j = 0, len=chatWordsStr.length; j < len; j++){
            Map<String,Object> chatWordsListItem = new HashMap<String, Object>();
            chatWordsListItem.put("itemname", chatWordsStr[j]);
            chatWordsList.add(chatWordsListItem);
        }
        SimpleAdapter chatWordsAdapter = new SimpleAdapter (TableViewHD.this, chatWordsList,
                R.layout.chat_item_tv_hd, new String [] {"itemname"},
                new int [] { R.id.chat_words_list_item});
        fixedwordLv.setAdapter(chatWordsAdapter);

        fixedwordLv.setOnItemClickListener(mItemClickListener);
        arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
        arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);

        fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
        // The popup always opens on the expression grid, matching chatExpreList.
        fixedexpressionGv.setVisibility(View.VISIBLE);
        fixedwordLv.setVisibility(View.GONE);
        arrowImg1.setVisibility(View.VISIBLE);
        arrowImg2.setVisibility(View.INVISIBLE);


        int[] chatExpression = {
                R.drawable.expre_1, R.drawable.expre_2, R.drawable.expre_3,R.drawable.expre_5,
                R.drawable.expre_7, R.drawable.expre_9, R.drawable.expre_11, R.drawable.expre_13,
                R.drawable.expre_14, R.drawable.expre_15, R.drawable.expre_17, R.drawable.expre_18,
                R.drawable.expre_19, R.drawable.expre_20, R.drawable.expre_22, R.drawable.expre_23,
                R.drawable.expre_24, R.drawable.expre_26, R.drawable.expre_28, R.drawable.expre_29
        };

        ArrayList<HashMap<String, Object>> imageItem = new ArrayList<HashMap<String, Object>>();
        for(int i = 0, len = chatExpression.length; i < len; i++){
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("ItemImage", chatExpression[i]);
            imageItem.add(item);
        }
        GridViewAdapter expressionAdapter = new GridViewAdapter(this, imageItem);
        fixedexpressionGv.setAdapter(expressionAdapter);
        fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Expressions are sent as text produced by expressionItem for the grid position,
                // not as the position itself.
                sendEtExpre(String.valueOf(expressionItem(position)));
            }
        });

        CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_dele, mChatClickListener);
        CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_keyborad, mChatClickListener);
        CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_words, mChatClickListener);
        CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_expression, mChatClickListener);

        mPopupChat = new PopupWindow(mChatConvert, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that the PopupWindow can be dismissed by touches outside
        // it and by the back key.
        mPopupChat.setBackgroundDrawable(new BitmapDrawable());
        mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 获取固定聊天信息
     */
    private String getFixedChatMsg(int index){
        String[] chatWords = mResources.getStringArray(R.array.chat_fixed_words);
        // Out-of-range indices are clamped to the first or last phrase, so index 0 and index 1
        // both give the first phrase.
        int position = index-1;
        if(position < 0 )
            position = 0;
        if(position > (chatWords.length - 1))
            position = chatWords.length - 1;
        return chatWords[position];
    }

    private void refreshChatInfo(ByteHashMap decodeMap){
        // Only types 1 (fixed phrase), 2 (typed text), 3 (expression) and 7 (interaction) are
        // handled; any other type is ignored before anything is built.
        byte type = decodeMap.getByte((byte)2);
        if(type != 1 && type != 2 && type != 3 && type != 7)
            return;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setUserid(decodeMap.getInt((byte) 1));
        chatInfo.setType(decodeMap.getByte((byte) 2));
        chatInfo.setMsgLen(decodeMap.getShort((byte) 3));
        String msg = decodeMap.getString((byte) 4);
        // For type 1 the payload is a 1-based index into chat_fixed_words; non-numeric text is
        // kept as the raw message.
        if(type == 1 && msg != null && !("".equals(msg))){
            try{
                msg = getFixedChatMsg(Integer.parseInt(msg));
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
        chatInfo.setMsg(msg);
        chatInfo.setPlayerNameLen(decodeMap.getShort((byte) 5));
        chatInfo.setPlayerName(decodeMap.getString((byte) 6));

        toastChatMsg(chatInfo);
        // Only text and phrase messages enter the history; expressions and interactions are shown
        // as toasts only.
        if(type == 1 || type == 2)
            mChatInfos.add(chatInfo);
        int totalSize = mChatInfos.size();
        // The history is capped by dropping one oldest entry per message once it exceeds 100, so
        // it stays at most 100 after each add.
        if(totalSize > 100)
            mChatInfos.remove(0);
        if(mChatInfoAdapter != null){
            mChatInfoAdapter.add(chatInfo);
            mChatInfoAdapter.notifyDataSetChanged();
        }
        // The in-table list is rebuilt with a fresh adapter from the whole history on every
        // message, replacing any adapter the chat popup was using.
        mChatInfoAdapter = new ChatInfoAdapter(TableViewHD.this,
                getResources().getDimensionPixelSize(R.dimen.layx10),
                getResources().getColor(R.color.chat_info_color_hd),
                getResources().getColor(R.color.chat_info_color_hd));
        if(mChatInfoAdapter != null ) mChatInfoAdapter.clear();
        if(mChatInfos != null && mChatInfos.size() > 0){
            int len = mChatInfos.size();
            for(int i=0; i<len; i++)
                mChatInfoAdapter.add(mChatInfos.get(i));
        }
        chatMsgList.setAdapter(mChatInfoAdapter);
        // Scrolls to the newest entry; with an empty list this selects -1.
        chatMsgList.setSelection(mChatInfoAdapter.getCount() - 1);
    }

    /**
     * 显示聊天信息
     */
    private void toastChatMsg(ChatInfo chatInfo){
        int userid = chatInfo.getUserid();
        String msg = chatInfo.getMsg();
        byte type = chatInfo.getType();

        if(tableInfo == null) return;
        hashPlayer = tableInfo.getPlayers();
        if(hashPlayer == null )	return;

        // A type 7 message is an interaction in the form "sourceSeat|targetSeat|tag[|...]";
        // anything after the third field is ignored. A missing separator or a non-numeric field,
        // or a value outside byte range, drops the message.
        if(type == 7){
            if(msg == null) return;
            byte source_userid;
            byte target_userid;
            byte tag = 0;
            try{
                String temp = msg;
                int index = temp.indexOf("|");
                if(index < 0) return;
                source_userid = Byte.parseByte(temp.substring(0,index));
                temp = temp.substring(index+1);
                index = temp.indexOf("|");
                if(index < 0) return;
                target_userid = Byte.parseByte(temp.substring(0,index));
                temp = temp.substring(index+1);
                if(temp.contains("|")){
                    index = temp.indexOf("|");
                    tag = Byte.parseByte(temp.substring(0,index));
                }else{
                    tag = Byte.parseByte(temp);
                }
            }catch(NumberFormatException e){
                e.printStackTrace();
                return;
            }
            int source_uid = 0, target_uid = 0;
            // Seat numbers from the message are turned into user ids here, and interactionAnim
            // turns them back into seats; a seat with no player leaves the id at 0.
            for(byte seatIndex=0; seatIndex<s_tablePlayers; seatIndex++){
                TablePlayer tablePlayer = hashPlayer.get(seatIndex);
                if(tablePlayer == null) continue;
                if(source_userid == tablePlayer.getSeatNo()){
                    source_uid = tablePlayer.getUserId();
                }
                if(target_userid == tablePlayer.getSeatNo()){
                    target_uid = tablePlayer.getUserId();
                }
            }
            interactionAnim(source_uid, target_uid, tag);
            return;
        }
        for(byte seatIndex=0; seatIndex<s_tablePlayers; seatIndex++){
            TablePlayer tablePlayer = hashPlayer.get(seatIndex);
            if(tablePlayer == null) continue;
            if(userid == tablePlayer.getUserId()){
                byte seatNo = tablePlayer.getSeatNo();
                // isShowCutBlind is raised only for the duration of showToastMsg when the sender
                // is the local player, and reset straight after, so later toasts from others never
                // inherit it.
                if(userid == personInformation.getUserId()){
                    isShowCutBlind = true;
                }
                showToastMsg(seatNo,msg,type);
                isShowCutBlind = false;
            }
        }
    }

    /**
     * 播放交互proto动画
     */
    private void interactionAnim(int source_userid, int target_userid, int tag){
        int[] gifArr = {R.drawable.bomb_gif,R.drawable.egg_gif,R.drawable.hug_gif,
                R.drawable.cub_gif,R.drawable.hands_gif,R.drawable.ball_gif,R.drawable.poshui_gif,R.drawable.drag_gif, R.drawable.tomato_gif};
        int[] drawArr = {R.drawable.interaction_expre_bomb1,R.drawable.interaction_expre_egg,R.drawable.interaction_expre_hug1,
                R.drawable.interaction_expre_cub1,R.drawable.interaction_expre_hands1,R.drawable.interaction_expre_ball,
                R.drawable.interaction_expre_poshui,R.drawable.interaction_expre_drag,R.drawable.interaction_expre_tomato};
        int[] invalidTime = {2150,1400,2000,1300,1650,800,1300,1200, 1100};
        int [][]Apros = {{mResources.getDimensionPixelSize(R.dimen.layx120), mResources.getDimensionPixelSize(R.dimen.layx120)},
                {mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)},
                {mResources.getDimensionPixelSize(R.dimen.layx50), mResources.getDimensionPixelSize(R.dimen.layx80)},
                {mResources.getDimensionPixelSize(R.dimen.layx40), mResources.getDimensionPixelSize(R.dimen.layx50)},
                {mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layx40)},
                {mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
                {mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
                {mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
                {mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)}};
        if(tableInfo == null) return;
        if(personInformation == null) return;
        hashPlayer = tableInfo.getPlayers();
        byte source_seatNo = -1;
        byte target_seatNo = -1;
        for(byte seat_No=0; seat_No<s_tablePlayers; seat_No++){
            TablePlayer tp = hashPlayer.get(seat_No);
            if(tp == null) continue;
            if(source_userid == tp.getUserId()){
                source_seatNo = tp.getSeatNo();
            }
            if(target_userid == tp.getUserId()){
                target_seatNo = tp.getSeatNo();
            }
        }

        // A missing target seat or an unknown tag drops the interaction silently; a missing source
        // seat only skips the flying part.
        if(-1 == target_seatNo || interactionExpreId(tag) == -1)
            return;
        final ImageView gifImgView = new ImageView(TableViewHD.this);
        View view = getPlayerLayout(target_seatNo);
        // Apros, drawArr, gifArr and invalidTime are indexed in parallel by
        // interactionExpreId(tag), so all four arrays must keep the same order and length (nine
        // entries); the -1 check above keeps that index from going negative.
        RelativeLayout.LayoutParams gLp = new RelativeLayout.LayoutParams(Apros[interactionExpreId(tag)][0], Apros[interactionExpreId(tag)][1]);
        RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx150), mResources.getDimensionPixelSize(R.dimen.layx150));

        // flying expression ends centred on the target seat
        float tX = view.getLeft() + view.getWidth() / 2 - gLp.width / 2;
        float tY = view.getTop() + view.getHeight() /2 - gLp.height / 2;
        // gif is centred on the target seat as well
        float gifX = view.getLeft() + view.getWidth() / 2 - gifParams.width / 2;
        float gifY = view.getTop() + view.getHeight() / 2 - gifParams.height / 2;
        gifParams.leftMargin = (int) gifX;
        gifParams.topMargin = (int) gifY;
        gifImgView.setLayoutParams(gifParams);

        // The frame background is set from a worker thread, so it is not ordered against the
        // UI-thread posts below; the nested 1000 ms + 200 ms delay before getBackground() is what
        // gives it time to be in place before the cast to AnimationDrawable.
        Thread jThread  = new Thread(new Runnable() {
            @Override
            public void run() {
                gifImgView.setBackgroundResource(gifArr[interactionExpreId(tag)]);
            }
        });
        jThread.start();

        if(-1 != source_seatNo){
            view = getPlayerLayout(source_seatNo);
            ImageView animView = new ImageView(TableViewHD.this);
            animView.setLayoutParams(gLp);
            animView.setBackgroundResource(drawArr[interactionExpreId(tag)]);
            mainLayout.addView(animView);
            final ImageView expressionImg = animView;
            float fX = view.getLeft() + view.getWidth() / 2 - gLp.width / 2;
            float fY = view.getTop() + view.getHeight() / 2 - gLp.height / 2;
            Animation atranslate = getTranslateAnimation(true, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                }
            }, 1000L, fX, tX, fY, tY);
            animView.startAnimation(atranslate);
            final int []invalidTimeArr = invalidTime;
            // The 1000 ms delay matches the 1000 ms translate duration, so the flying image is
            // removed exactly when it arrives; the gif then starts 200 ms later and is removed
            // after its per-tag duration from invalidTime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainLayout.removeView(expressionImg);
                    // show gif
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The gif view is removed before being added because a view may have
                            // only one parent; this also covers a second interaction aimed at the
                            // same seat while one is still showing.
                            mainLayout.removeView(gifImgView);
                            mainLayout.addView(gifImgView);
                            final AnimationDrawable animationDrawable = (AnimationDrawable)gifImgView.getBackground();
                            animationDrawable.start();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animationDrawable.stop();
                                    mainLayout.clearAnimation();
                                    mainLayout.removeView(gifImgView);
                                }
                            }, invalidTimeArr[interactionExpreId(tag)]);
                        }
                    }, 200L);
                }
            }, 1000L);

        }else if(-1 == source_seatNo){
            // show gif
            mainLayout.addView(gifImgView);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mainLayout.clearAnimation();
                    mainLayout.removeView(gifImgView);
                }
            }, 2000);
        }
    }

    /**
     * 显示toast消息
     */
    private void showToastMsg(byte seatNo, String msg, int type){
        // Positions depend on the display seat from getNewSeatNo, while the view is looked up by
        // the original seat number.
        byte newSeat = (byte) getNewSeatNo(seatNo);
        View view = getPlayerLayout(seatNo);
        if(view == null) return;
        int offsetY = (int) mResources.getDimension(R.dimen.layy17);
        int toX = 0;
        int toY = 0;
        // Text and phrase bubbles anchor near the top centre of the seat; for seats 1 to 4 x is
        // mirrored against the screen width, presumably because those bubbles are positioned from
        // the right edge. Expressions anchor at the seat's top-left. Other types leave 0,0.
        if(type == 2 || type == 1){
            if(newSeat == 0 || newSeat == 5 || newSeat == 6 || newSeat == 7 || newSeat == 8){
                toX = view.getLeft() + view.getWidth()/2;
                toY = view.getTop() + offsetY;
            }else if(newSeat == 1 || newSeat == 2 || newSeat == 3 || newSeat == 4){
                toX = mDisplayMetrics.widthPixels - view.getRight() + view.getWidth()/2;
                toY = view.getTop() + offsetY;
            }
        }else if(type == 3){
            toX = view.getLeft();
            toY = view.getTop();
        }
        if(mChatToast == null)
            mChatToast = new ChatToast(TableViewHD.this);
        int smallBlind = tableInfo.getSmallBlind();
        mChatToast.setFloatViewPosition(view.getApplicationWindowToken(), newSeat, toX, toY, msg, type, smallBlind, isShowCutBlind);
    }

    /**
     * 发送聊天信息
     */
    private void sendChat(final byte type, final String msg){
        if(personInformation == null) return;
        int uid = personInformation.getUserId();
        String nick = personInformation.getNick();
        // Nothing is sent without a logged-in user id and a non-empty nick.
        if(uid == 0 || nick == null || "".equals(nick)) return;
        // Message and nick are encoded with the platform default charset.
        byte[] mMessage = msg.getBytes();
        byte[] mNickName = nick.getBytes();
        Game.getSocketService().chat(uid, type, mMessage, mNickName);
        closePopupChat();
    }

    private void clearEditTVChat() {
        if(mChatConvert == null) return ;
        EditText editText = (EditText) mChatConvert.findViewById(R.id.chat_et);
        editText.setText("");
    }

    /**
     * 发送键盘输入的消息
     */
    private void sendEtMsg(String msg){
        // The popup is closed and the box cleared even when the message is empty and nothing is
        // sent.
        closePopupChat();
        if(mChatConvert == null) return ;
        EditText editText = (EditText) mChatConvert.findViewById(R.id.chat_et);
        if(msg != null && !"".equals(msg))
            sendChat((byte) 2, msg);
        editText.setText("");
    }

    /**
     * 发送表情消息
     */
    private void sendEtExpre(String msg){
        if(mChatConvert == null) return ;
        // Expressions may only be sent while seated; otherwise a hint is shown and nothing is
        // sent.
        if(!personInformation.getSitdown()){
            CommonTools.showHintShort(TableViewHD.this, R.string.sitdown_can_use_expression);
            return;
        }
        sendChat((byte) 3, msg);
    }

    private void chatExpreList(){
        fixedexpressionGv.setVisibility(View.VISIBLE);
        fixedwordLv.setVisibility(View.GONE);
        arrowImg1.setVisibility(View.VISIBLE);
        arrowImg2.setVisibility(View.INVISIBLE);
    }

    private void chatWordsList(){
        fixedexpressionGv.setVisibility(View.GONE);
        fixedwordLv.setVisibility(View.VISIBLE);
        arrowImg1.setVisibility(View.INVISIBLE);
        arrowImg2.setVisibility(View.VISIBLE);
    }

    private void closePopupChat(){
        if(mPopupChat != null && mPopupChat.isShowing()){
            mPopupChat.dismiss();
            mPopupChat = null;
        }
    }

    private void closeCardTypeDialog(){
        if(cardtypeDlg != null && cardtypeDlg.isShowing()){
            cardtypeDlg.dismiss();
            cardtypeDlg = null;
        }
    }
    private void closeFacebookDialog(){
        if(mDlgFacebook != null && mDlgFacebook.isShowing()){
            mDlgFacebook.dismiss();
            mDlgFacebook = null;
        }
    }

    private void closeOthersDialog(){
        if(playerInfoDlg != null && playerInfoDlg.isShowing()){
            playerInfoDlg.dismiss();
            playerInfoDlg = null;
        }
    }

    /**
     * Closes every dialog and the chat popup; each close helper ignores anything null or not
     * showing.
     */
    private void closeAllDialog(){
        closeOthersDialog();
        closePopupChat();
        closeFacebookDialog();
        closeCardTypeDialog();
        dismissDlg(mDlgGift);
    }

    /**
     * Clears both card images; setImageResource(0) and setImageDrawable(null) each leave the view
     * empty.
     */
    private void setUserPokerHignLight(){
        if(userPokerOneIv != null && userPokerTwoIv != null){
            userPokerOneIv.setImageResource(0);
            userPokerTwoIv.setImageDrawable(null);
        }
    }

    /**
     * Shows the card back on both hole cards, and only when both views exist.
     */
    private void setUserPokerDime(){
        if(userPokerOneIv != null && userPokerTwoIv != null){
            userPokerTwoIv.setImageResource(R.drawable.poker_cover);
            userPokerOneIv.setImageResource(R.drawable.poker_cover);
        }
    }

	/**
	 * 根据当前的房间类别，判断当前的游戏房间是否是大奖赛专有房间
	 * 
	 * @return 若当前房间是大奖赛的专有房间，返回true，表示为大奖赛的专有房间， 反之，返回false
	 */
	private boolean isChampionshipRoom() {
		// Room type 17 is the same value enterchampionshipRoom passes when entering a championship
		// room.
		return roomInfoRoomType == 17;
	}

	private void showGiveupGameDlg() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.championship_giveup_game_dialog_hd, null);

		CommonUI.setupViewOnClickListener(view,
				R.id.championship_giveup_sure, mChampionshipListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_giveup_close_btn, mChampionshipListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_giveup_cancel, mChampionshipListener);

		mGiveupGameDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx400);
		int height = mResources.getDimensionPixelSize(R.dimen.layy180);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
				height);
		mGiveupGameDlg.setContentView(view, layoutParams);
		mGiveupGameDlg.show();
	}

	private void showGameoverDlg(ByteHashMap bhm) {
		// 整个大奖赛比赛结束 弹出比赛结束排名 以及奖金分配的对话框
		short rank = (short) bhm.getShort((byte) 1);
		int award_money = bhm.getInt((byte) 3);
		byte card_data = bhm.getByte((byte) 4);

		String title1 = "";
		if (rank == 1) {
			title1 = getString(R.string.championship_rank_the_first);
		} else if (rank == 2) {
			title1 = getString(R.string.championship_rank_the_second);
		} else if (rank == 3) {
			title1 = getString(R.string.championship_rank_the_third);
		} else {
			title1 = getString(R.string.championship_gameover_title, rank + "");
		}

		String title2 = "";
		if (award_money > 0) {
			title2 = getString(R.string.championship_gameover_title2,
					CommonResources.getInstance().getChangeDataFormat(
							award_money));
		} else {
			title2 = getString(R.string.championship_rank_no_award_money);
		}

		mViewGameover = LayoutInflater.from(this).inflate(
				R.layout.championship_gameover_dialog_hd, null);

		CommonUI.setupViewOnClickListener(mViewGameover,
				R.id.championship_gameover_continue_look, mChampionshipListener);
		CommonUI.setupViewOnClickListener(mViewGameover,
				R.id.championship_gameover_back_hall, mChampionshipListener);

		CommonUI.setTextViewLabel(mViewGameover,
				R.id.championship_gameover_rank, title1);
		CommonUI.setTextViewLabel(mViewGameover,
				R.id.championship_gameover_get_money, title2);

		// 0: 不能继续观看，隐藏继续观看按钮
		if (card_data == 0) {
			Button button = (Button) mViewGameover
					.findViewById(R.id.championship_gameover_continue_look);
			button.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
			button.setClickable(false);
			button.setVisibility(View.GONE);
		}

		mGameoverDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx420);
		int height = mResources.getDimensionPixelSize(R.dimen.layy300);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
				height);
		// Not cancelable, so the player must pick continue watching or back to hall to leave the
		// dialog.
		mGameoverDlg.setCancelable(false);
		mGameoverDlg.addContentView(mViewGameover, layoutParams);
		mGameoverDlg.show();
	}

	private void setGameoverViewContinueLookGone() {
		if (mViewGameover != null) {
			Button button = (Button) mViewGameover
					.findViewById(R.id.championship_gameover_continue_look);
			button.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
			button.setClickable(false);
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * 如果您观看整个大奖赛的牌局的时候，牌局结束之后，又点击了返回大厅的按钮，这个时候
	 * 您需要重新加载这个界面（需要注意的是调用此方法，您需要finish当前的页面）
	 */
	private void setLookPlayerBackToHall() {
		// Only a spectator who is not seated is sent back to the championship screen, and not
		// while the game-over dialog is still open, so a seated player or an open result is never
		// cut short.
		if (!personInformation.getSitdown()) {
			if (mGameoverDlg == null || !mGameoverDlg.isShowing()) {
				finish();
				CommonTools.startActivity(this, ChampionshipActivity.class);
			}
		}
	}

	private void showRank100Dlg() {
		mViewRank100 = LayoutInflater.from(this).inflate(
				R.layout.championship_100th_list_dialog, null);

		mRank100ListAdapter = new ChampionshipRank100ListAdapter(this);

		ListView dlgTableRank = (ListView) mViewRank100
				.findViewById(R.id.championship_table_100th_lv);
		dlgTableRank.setAdapter(mRank100ListAdapter);

		Dialog dialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx199);
		int height = mResources.getDimensionPixelSize(R.dimen.layy383);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
				height);
		dialog.setCanceledOnTouchOutside(true); // 设置窗口外可以点击消失
		dialog.addContentView(mViewRank100, layoutParams);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.LEFT | Gravity.CENTER;
		wl.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(wl);
		dialog.show();
		// The request goes out after show() so the progress bar inside the just-inflated view can
		// be made visible; the list is filled later by updateRank100ListDlg.
		getChampionRank100List();
	}

	private void updateRank100ListDlg() {
		// The progress bar is hidden before the null checks, so it disappears even when no rank
		// data arrived.
		dismissRank100ProgressBar();

		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null) {
			return;
		}

		ChampionshipRankList crl = ci.getmChampionshipRankList();
		if (crl == null) {
			return;
		}
		if (mViewRank100 == null) {
			return;
		}

		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_mylist,
				getString(R.string.championship_table_100th_list_mylist)
						+ crl.getRanking());
		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_playernum,
				getString(R.string.championship_table_100th_list_playernum)
						+ crl.getPlayer_left_num());
		ArrayList<ChampionshipRankPlayerInfo> playlist = crl
				.getmPlayerInfos();
		if (playlist == null || playlist.size() == 0) {
			return;
		}
		if (mRank100ListAdapter == null) {
			return;
		}
		// Rows are appended to the adapter, which is created fresh each time the dialog opens, so
		// one response fills an empty list.
		for (ChampionshipRankPlayerInfo ri : playlist) {
			mRank100ListAdapter.add(ri);
		}
		mRank100ListAdapter.notifyDataSetChanged();
		setTableRankInfo();
	}

	private void updateRank100ListDlgSystime() {
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null) {
			return;
		}
		ChampionshipSystimeInfo csi = ci.getmChampionshipSystimeInfo();
		if (csi == null) {
			return;
		}
		// 大奖赛服务器时间,当前比赛开始时间差
		long sys_time = csi.getSys_time();
		long start_time = csi.getStart_time();
		// Example: start 1000, server time 940 gives begin_lastime 60 and totaltime -1; server
		// time 1030 gives begin_lastime -30 and totaltime 30.
		begin_lastime = start_time - sys_time;

		if (sys_time >= start_time) {
			totaltime = sys_time - start_time;
		} else {
			totaltime = -1;
		}

		// 要多少时间更新盲注
		blind_update_tm = csi.getBlind_update_tm();
		// Restarting all timers cancels any earlier tasks, so repeated server time replies do not
		// stack extra tasks.
		startAllChampionshipTimer();
		setTableRankInfo();

		if (mViewRank100 == null) {
			return;
		}

		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_mylist,
				getString(R.string.championship_table_100th_list_mylist)
						+ csi.getRanking());
		CommonUI.setTextViewLabel(
				mViewRank100,
				R.id.championship_table_100th_list_playernum,
				getString(R.string.championship_table_100th_list_playernum)
						+ csi.getLeft_player_num());
	}

	private void updateTotalTime() {
		totaltime = 0;
		// A fresh blind level counts down from 300 seconds, five minutes, matching
		// updateBlindTime.
		blind_update_tm = 300;
		startTotaltimer();
		startBlindUpdateTimer();
	}

	private void updateBlindTime() {
		blind_update_tm = 300;
		startBlindUpdateTimer();
	}

	/**
	 * 向服务器请求大奖赛的系统时间
	 */
	private void getChampionshipSystime() {
		Game.getSocketService().cmd_client_command_championship_time();
	}

	/**
	 * 获取前一百名玩家列表
	 */
	private void getChampionRank100List() {
		showRank100ProgressBar();
		Game.getSocketService().cmd_client_command_championship_ranking_list();
	}

	private void showRank100ProgressBar() {
		if (mViewRank100 != null) {
			ProgressBar pb = (ProgressBar) mViewRank100
					.findViewById(R.id.championship_table_100th_progressbar);
			pb.setVisibility(View.VISIBLE);
		}
	}

	private void dismissRank100ProgressBar() {
		if (mViewRank100 != null) {
			ProgressBar pb = (ProgressBar) mViewRank100
					.findViewById(R.id.championship_table_100th_progressbar);
			pb.setVisibility(View.INVISIBLE);
		}
	}

	private void dismissDlg(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private void setTableRankInfo() {
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null) {
			return;
		}
		ChampionshipRankList crl = ci.getmChampionshipRankList();
		if(crl==null){
			return;
		}
		
		short ranking = crl.getRanking();
		short player_left_num = crl.getPlayer_left_num();
    	String myranking = getString(R.string.championship_table_100th_list_mylist);
		String playernum = getString(R.string.championship_table_100th_list_playernum);
		
		if (roomInfoTv != null) {
			roomInfoTv.setText(myranking + ranking + "  " + playernum + player_left_num);
		}
	}

	private void showProgressDialog() {
		if (mProgressDlg == null) {
			mProgressDlg = new DialogTools(this);
		}
		mProgressDlg.showProgressDialog();
	}

	private void dismissProgressDialog() {
		if (mProgressDlg != null && mProgressDlg.isShowProgressDialog()) {
			mProgressDlg.dismissProgressDialog();
		}
		// Always dropped, so the next showProgressDialog builds a new DialogTools.
		mProgressDlg = null;
	}

	public void mClickChampionshipRank100Btn(View view) {
		showRank100Dlg();
	}

	private void startAllChampionshipTimer() {
		startTotaltimer();
		startLastStartTimer();
		startBlindUpdateTimer();
	}

	private void startTotaltimer() {
		// A cancelled java.util.Timer cannot schedule again, so the old timer is stopped and a new
		// one is created every time; the null check after stop always creates it.
		stopTotaltimer();
		if (mTimerTotalTime == null)
			mTimerTotalTime = new Timer();

		mTaskChampionshipTotaltime = new TimerChampionshipTotaltime();
		// First tick after one second, then every second.
		mTimerTotalTime.schedule(mTaskChampionshipTotaltime, 1000, 1000);
	}

	private void startLastStartTimer() {
		stopLastStartTimer();
		if (mTimerLastStartTime == null)
			mTimerLastStartTime = new Timer();

		mTaskBeginLasttime = new TimerChampionshipBeginLasttime();
		mTimerLastStartTime.schedule(mTaskBeginLasttime, 1000, 1000);
	}

	private void startBlindUpdateTimer() {
		stopBlindUpdateTimer();
		if (mTimerBlindUpdate == null)
			mTimerBlindUpdate = new Timer();

		mTaskBlindLasttime = new TimerChampionshipBlindLasttime();
		mTimerBlindUpdate.schedule(mTaskBlindLasttime, 1000, 1000);
	}

	private void stopTotaltimer() {
		if (mTaskChampionshipTotaltime != null) {
			mTaskChampionshipTotaltime.cancel();
			mTaskChampionshipTotaltime = null;
		}
		if (mTimerTotalTime != null) {
			mTimerTotalTime.cancel();
			mTimerTotalTime = null;
		}
	}

	private void stopLastStartTimer() {
		if (mTaskBeginLasttime != null) {
			mTaskBeginLasttime.cancel();
			mTaskBeginLasttime = null;
		}
		if (mTimerLastStartTime != null) {
			mTimerLastStartTime.cancel();
			mTimerLastStartTime = null;
		}
	}

	private void stopBlindUpdateTimer() {
		if (mTaskBlindLasttime != null) {
			mTaskBlindLasttime.cancel();
			mTaskBlindLasttime = null;
		}
		if (mTimerBlindUpdate != null) {
			mTimerBlindUpdate.cancel();
			mTimerBlindUpdate = null;
		}
	}

	private void stopAllChampionshipTimer() {
		stopBlindUpdateTimer();
		stopLastStartTimer();
		stopTotaltimer();
	}

	@Override
	protected void showBrocastDlg() {
		// Any earlier broadcast dialog is closed first so only one invitation is shown at a time.
		dismissDlg(mBrocastDlg);
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null) {
			return;
		}
		ChampionshipBrocast cb = ci.getmChampionshipBrocast();
		if (cb == null) {
			return;
		}
		ChampionshipListInfo cli = ci.getChampionshipListInfo(cb.getField_id());
		if (cli == null) {
			return;
		}

		String time = String.valueOf(cb.getLeft_minute());
		long bonus = cli.getFirst_money();
		String bonusStr = "";
		// The three fixed first prizes map to named championship titles; any other amount is shown
		// through setUnit.
		if (bonus == 500000) {
			bonusStr = getString(R.string.championship_name_50w);
		} else if (bonus == 1000000) {
			bonusStr = getString(R.string.championship_name_100w);
		} else if (bonus == 2000000) {
			bonusStr = getString(R.string.championship_name_200w);
		} else {
			bonusStr = CommonResources.getInstance().setUnit(bonus);
		}
		String titlest = getString(
				R.string.championship_boroadcast_enter_room_titles, bonusStr,
				time);

		View view = LayoutInflater.from(this).inflate(
				R.layout.championship_boradcast_enter_room_dialog_hd, null);

		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boroadcast_enter_room_wait, clickListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boardcast_close_btn, clickListener);
		CommonUI.setupViewOnClickListener(view,
				R.id.championship_boroadcast_enter_room_enter, clickListener);

		CommonUI.setTextViewLabel(view,
				R.id.championship_boroadcast_enter_room_title, titlest);

		mBrocastDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx420);
		int height = mResources.getDimensionPixelSize(R.dimen.layy200);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width,
				height);
		mBrocastDlg.addContentView(view, layoutParams);
		mBrocastDlg.show();

	}

	private void enterchampionshipRoom() {
		ChampionshipInfo ci = Game.getHomeModel().getmChampionshipInfo();
		if (ci == null)
			return;
		ChampionshipBrocast cb = ci.getmChampionshipBrocast();
		if (cb == null)
			return;

		// Set before the request so the reply can be told apart as a server-driven entry into a
		// championship room.
		isChampionBrocastServerEnterRoom = true;
		// 17: 大奖赛房间类别
		enterRoom(cb.getField_id(), (byte) 17);
	}

	private void enterRoom(int roomId, byte roomType) {
		showProgressDialog();
		Game.getSocketService().enterRoom(roomId, roomType);
	}

	protected void enterRoom(ByteHashMap bhm) {
		// The current table is finished and a new TableViewHD started with the room data from the
		// reply: key 18 is room id, 19 type, 21 max players, 25 and 26 the small and big blinds.
		finish();

		byte room_max_players = bhm.getByte((byte) 21);
		byte room_type = bhm.getByte((byte) 19);
		int room_id = bhm.getInt((byte) 18);

		int room_smallBlind = bhm.getInt((byte) 25);
		int room_bigBlind = bhm.getInt((byte) 26);

		Intent intent = new Intent();
		intent.setClass(this, TableViewHD.class);
		intent.putExtra("FastStart", false);
		intent.putExtra("RoomMaxPlayerNums", room_max_players);
		intent.putExtra("roomType", room_type);
		intent.putExtra("roomId", room_id);
		intent.putExtra("smallBlind", room_smallBlind);
		intent.putExtra("bigBlind", room_bigBlind);
		startActivity(intent);
	}
	
	public void showFacebookDialog(View view){
		sendRequestDialog();
	}
	
	public void showRechargeDlg(View view){
		CommonTools.startActivity(this, RechargeActivity.class);
	}

	/*****************************************道具相关****************************************/

	private void switchGiftLayout(View pLayout, int pLayoutID) {
		if (pLayout == null) {
			return;
		}
		Button btnMyGift = (Button) pLayout.findViewById(R.id.gift_shop);
		Button btnShop = (Button) pLayout.findViewById(R.id.gift_btn_mygift);
		RelativeLayout layoutShop = (RelativeLayout) pLayout.findViewById(R.id.gift_shop_layout);
		RelativeLayout LayoutMyGift = (RelativeLayout) pLayout.findViewById(R.id.gift_mygift_layout);
		if (pLayoutID == R.id.gift_shop) {
			//切换商店界面
			setViewInVisible(LayoutMyGift);
			setViewVisible(layoutShop);
			btnMyGift.setBackgroundResource(R.drawable.shop_btn_left_hl);
			btnShop.setBackgroundResource(R.drawable.shop_btn_right);
			btnMyGift.setTextColor(mResources.getColor(R.color.white));
			btnShop.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
		} else {
			setViewVisible(LayoutMyGift);
			setViewInVisible(layoutShop);
			btnMyGift.setBackgroundResource(R.drawable.shop_btn_left);
			btnShop.setBackgroundResource(R.drawable.shop_btn_right_hl);
			btnMyGift.setTextColor(mResources.getColor(R.color.dlg_title_btn_color_selector));
			btnShop.setTextColor(mResources.getColor(R.color.white));
		}
	}

	/**
	 * showMygift:显示我的道具界面. <br/>
	 */

	private void showMygift(View pLayout) {
		if (pLayout == null) {
			return;
		}
		Button useGift = (Button) pLayout.findViewById(R.id.gift_use_btn);

		ArrayList<Props> propses = personInformation.getProps();
		if (propses != null && propses.size() > 0) {
			CommonUI.setViewGone(pLayout, R.id.gift_tv, false);
			ViewPager vp = (ViewPager) pLayout.findViewById(R.id.gift_viewpager2);
			// If the pager already has pages, they are kept, so this list is built only once per
			// layout.
			if (vp.getChildCount() > 0) {
				return;
			}
			LinearLayout layoutIndicator = (LinearLayout) pLayout.findViewById(R.id.gift_points2);
			layoutIndicator.removeAllViews();

			vp.removeAllViews();

			useGift.setOnClickListener(mListenerGift);
			LayoutInflater lf = LayoutInflater.from(this);

			ArrayList<View> views = new ArrayList<View>();


			int totalCount = propses.size();
			int pageCount = 0;
			// The page count is the ceiling of size over 10; for example, 23 props make 3 pages of
			// 10, 10 and 3. Ten props fit on each grid page.
			if ((totalCount % 10) == 0) {
				pageCount = (totalCount / 10);
			} else {
				pageCount = (totalCount / 10) + 1;
			}

			ImageView[] imageViews = new ImageView[pageCount];
			int random = mResources.getDimensionPixelSize(R.dimen.layy10);

			int space = mResources.getDimensionPixelSize(R.dimen.layx10);
			LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(random, random);
			dotlp.leftMargin = space;
			for (int i = 0; i < pageCount; i++) {
				GridView gifts = (GridView) lf.inflate(R.layout.gift_gv, null);
				int nextPageCount = ((i + 1) * 10);
				if (nextPageCount > totalCount) {
					nextPageCount = totalCount;
				}
				// The end index is clamped to the size so that the last page can be partial.
				// subList gives a view backed by the props list.
				List<Props> pageList = propses.subList(i * 10, nextPageCount);
				GiftViewGridAdapter adapter = new GiftViewGridAdapter(this, pageList);
				gifts.setAdapter(adapter);
				gifts.setOnItemClickListener(itemClickListener);
				views.add(gifts);

				ImageView iv = new ImageView(this);
				iv.setLayoutParams(dotlp);

				imageViews[i] = iv;

				// The first dot uses gift_dot and the rest use gift_dot_hl, because page 0 is the
				// one shown first.
				if (i == 0) {
					iv.setBackgroundResource(R.drawable.gift_dot);
				} else {
					iv.setBackgroundResource(R.drawable.gift_dot_hl);
				}
				layoutIndicator.addView(iv);
			}

			// The use button's tag holds the grid of the current page. The page listener is given
			// the button to update the tag when the page changes.
			useGift.setTag(views.get(0));
			vp.setOnPageChangeListener(new PagerChangeListener(imageViews, views, useGift, null, null));
			vp.setAdapter(new GiftViewPagerAdapter(views));
		} else {
			useGift.setVisibility(View.INVISIBLE);
			// When the player has no props, the hint is shown and the user info is reloaded.
			CommonResources.getInstance().loadUserInfo();
			CommonUI.setViewGone(pLayout, R.id.gift_tv, true);
		}
	}

	/**
	 * showGifDlg:显示道具弹出框.
	 */

	private void showGifDlg(TablePlayer player) {
		// Gifts can be sent only by a seated player; otherwise a hint is shown and nothing is
		// built.
		if (!personInformation.getSitdown()) {//玩家没坐下
			CommonTools.showHintShort(this, R.string.gift_toast);
			return;
		}
		if (player == null) return;

		final LayoutInflater inflater = LayoutInflater.from(this);
		View dlgContentHd = inflater.inflate(R.layout.table_gift_hd, null);

		ArrayList<View> views = new ArrayList<View>();

		ViewPager vp = (ViewPager) dlgContentHd.findViewById(R.id.gift_viewpager);
		switchGiftLayout(dlgContentHd, R.id.gift_shop);

		final LinearLayout layoutIndicator = (LinearLayout) dlgContentHd.findViewById(R.id.gift_points);
		buyMyself = (Button) dlgContentHd.findViewById(R.id.gift_buy);
		if (player.getUserId() == personInformation.getUserId())
			buyMyself.setText(R.string.gift_buy);
		else buyMyself.setText(R.string.gift_buy2);
		buyAllTable = (Button) dlgContentHd.findViewById(R.id.gift_buy_for_table);
		Button btnShop = (Button) dlgContentHd.findViewById(R.id.gift_shop);
		Button btnMyGift = (Button) dlgContentHd.findViewById(R.id.gift_btn_mygift);

		// The buy buttons stay disabled until an item is chosen.
		buyAllTable.setEnabled(false);
		buyMyself.setEnabled(false);
		buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_press);
		buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);


		buyMyself.setOnClickListener(mListenerGift);
		buyAllTable.setOnClickListener(mListenerGift);

		btnShop.setOnClickListener(mListenerGift);
		btnMyGift.setOnClickListener(mListenerGift);


		CommonUI.setupViewOnClickListener(dlgContentHd, R.id.table_gift_close_btn, mListenerGift);


		btnShop.setTag(dlgContentHd);
		btnMyGift.setTag(dlgContentHd);

		ArrayList<Props> propses = Game.getHomeModel().getListProps();
		if (propses != null && propses.size() != 0) {
			int totalCount = propses.size();
			int pageCount = 0;
			if ((totalCount % 10) == 0) {
				pageCount = (totalCount / 10);
			} else {
				pageCount = (totalCount / 10) + 1;
			}

			ImageView[] imageViews = new ImageView[pageCount];
			int random = mResources.getDimensionPixelSize(R.dimen.layy10);

			int space = mResources.getDimensionPixelSize(R.dimen.layx10);
			LinearLayout.LayoutParams dotlp = new LinearLayout.LayoutParams(random, random);
			dotlp.leftMargin = space;
			for (int i = 0; i < pageCount; i++) {
				GridView gifts = (GridView) inflater.inflate(R.layout.gift_gv, null);
				int nextPageCount = ((i + 1) * 10);
				if (nextPageCount > totalCount) {
					nextPageCount = totalCount;
				}
				List<Props> pageList = propses.subList(i * 10, nextPageCount);
				GiftViewGridAdapter adapter = new GiftViewGridAdapter(this, pageList);
				gifts.setAdapter(adapter);
				gifts.setOnItemClickListener(itemClickListener);
				views.add(gifts);

				ImageView iv = new ImageView(this);
				iv.setLayoutParams(dotlp);

				imageViews[i] = iv;

				if (i == 0) {
					iv.setBackgroundResource(R.drawable.gift_dot);
				} else {
					iv.setBackgroundResource(R.drawable.gift_dot_hl);
				}
				layoutIndicator.addView(iv);
			}

			// Page 0's grid carries the target player. Both buy buttons point at that grid so that
			// a click can find the player and the selection.
			View pLayout = views.get(0);
			if (pLayout != null) {
				pLayout.setTag(player);
				buyMyself.setTag(pLayout);
				buyAllTable.setTag(pLayout);

			}
			vp.setOnPageChangeListener(new PagerChangeListener(imageViews, views, buyMyself, buyAllTable, player));

			vp.setAdapter(new GiftViewPagerAdapter(views));


			mDlgGift = new Dialog(TableViewHD.this, R.style.Theme_Style_Dialogstyle);

			int dlgWidth = mResources.getDimensionPixelSize(R.dimen.layx560);
			int dlgHeight = mResources.getDimensionPixelSize(R.dimen.layy400);

			ViewGroup.LayoutParams lpMatch = new ViewGroup.LayoutParams(dlgWidth, dlgHeight);
			WindowManager.LayoutParams lpWatch = mDlgGift.getWindow().getAttributes();

			lpWatch.y = -mResources.getDimensionPixelSize(R.dimen.layy25);
			mDlgGift.onWindowAttributesChanged(lpWatch);

			mDlgGift.setCancelable(true);
			mDlgGift.setCanceledOnTouchOutside(true);
			mDlgGift.setContentView(dlgContentHd, lpMatch);
			mDlgGift.show();
		} else {
			//道具列表为空时重新请求
			CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
		}
	}

	/**
	 * buyAllGift:买全桌. <br/>
	 *
	 * @param pPropID 道具ID
	 */

	private void buyAllGift(int pPropID) {
		if (tableInfo == null) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		// The players are copied, so the ID array is built from a snapshot that does not change
		// during the loop.
		HashMap<Byte, TablePlayer> tempPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
		if (tempPlayers != null && tempPlayers.size() > 0) {
			Collection<TablePlayer> playerList = tempPlayers.values();
			// The count is sent as a byte, so it must be at most 127 players.
			byte playerCount = (byte) playerList.size();
			int[] userIDs = new int[playerCount];
			int i = 0;
			for (TablePlayer tempPlayer : playerList) {
				userIDs[i] = tempPlayer.getUserId();
				++i;
			}
			Game.getSocketService().buyProperty((byte) 3, pPropID, playerCount, userIDs);
		}
	}

	/**
	 * changeProps:更新某座位玩家的道具. <br/>
	 *
	 * @param pMessage 服务器消息
	 */

	private void changeProps(ByteHashMap pMessage) {
		// The message keys are 1 for the prop ID and 2 for the seat number. The prop ID is
		// narrowed to short when stored.
		int propID = pMessage.getInt((byte) 1);
		byte seatNo = pMessage.getByte((byte) 2);
		if (tableInfo == null) {
			return;
		}
		TablePlayer player = tableInfo.getPlayer(seatNo);
		if (player != null) {
			player.setCurrentProp((short) propID);
			showPlayerGift(seatNo, player);
		}
	}

	/**
	 * changeMutilProps:多重道具. <br/>
	 *
	 * @param pMessage 服务器消息
	 */

	private void changeMutilProps(ByteHashMap pMessage) {
		if (tableInfo == null) {
			return;
		}
		int propID = pMessage.getInt((byte) 1);
		// Key 5 holds the IDs of the users who received the prop. Users who are no longer at the
		// table are skipped.
		int[] userIDs = (int[]) pMessage.get((byte) 5);
		if (userIDs == null || userIDs.length == 0) {
			return;
		}
		for (int userID : userIDs) {

			TablePlayer player = tableInfo.getPlayer(userID);
			if (player != null) {
				player.setCurrentProp((short) propID);
				showPlayerGift(player.getSeatNo(), player);
			}
		}
	}


	/*****************************************老虎机相关****************************************/

	/**
	 * slotResult:老虎机返回结果. <br/>
	 */
	private void slotResult() {

		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			final SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) return;
			final ScrollLayoutVertical slotScroll1 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll1);
			final ScrollLayoutVertical slotScroll2 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll2);
			final ScrollLayoutVertical slotScroll3 = (ScrollLayoutVertical) mLayoutSlot.findViewById(R.id.slot_scroll3);

			final int money = slotMachine.getSlot_money();
			final byte slot_data0 = slotMachine.getSlot_data0();
			final int slot_data1 = slotMachine.getSlot_data1();
			final int slot_data2 = slotMachine.getSlot_data2();

			int ballH = getResources().getDimensionPixelSize(R.dimen.layy83);

			int num1 = 0;
			if ((slot_data0 - 1) < 0) {
				num1 = slot_data0 - 1 + 7;
			} else {
				num1 = slot_data0 - 1;
			}
			// Each reel stops at two full turns of seven ball heights plus an offset. With ballH =
			// 83, offset 1 and 14 * 83 gives 1162, plus 83 gives 1245. Reel 1 subtracts 1 from
			// slot_data0 and wraps negatives by adding 7, so a value of 0 gives offset 6.
			final int slot_dst1 = 7 * 2 * ballH + num1 * ballH;

			int num2 = 0;
			if ((slot_data1 - 2) < 0) {
				num2 = slot_data1 - 2 + 7;
			} else {
				num2 = slot_data1 - 2;
			}
			// Reel 2 uses the same formula but shifts by 2, so slot_data1 = 1 wraps to offset 6.
			// The shift per reel differs (1, 2, 3), and changing it moves which ball lands in
			// view.
			final int slot_dst2 = 7 * 2 * ballH + num2 * ballH;

			int num3 = 0;
			if ((slot_data2 - 3) < 0) {
				num3 = slot_data2 - 3 + 7;
			} else {
				num3 = slot_data2 - 3;
			}

			// Reel 3 shifts by 3, so slot_data2 values 0 to 2 wrap to offsets 4 to 6. The wrap
			// adds 7 only once, so this holds only for inputs that are not below -7 after the
			// shift.
			final int slot_dst3 = 7 * 2 * ballH + num3 * ballH;

			// The reels spin for 3, 4 and 5 seconds so they stop one after another. The result
			// runnable below is posted at 5 seconds so that it fires only once the last reel has
			// stopped.
			slotScroll1.toScroll(slot_dst1, 3 * 1000);
			slotScroll2.toScroll(slot_dst2, 4 * 1000);
			slotScroll3.toScroll(slot_dst3, 5 * 1000);

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					if (money > 0) {
						CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_win_value_tv, CommonResources.getInstance().getChangeDataFormat(money));

						RelativeLayout slotWinLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
						slotWinLayout.setVisibility(View.VISIBLE);

						ImageView slotWinAnimIv = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv);
						AnimationDrawable animation = (AnimationDrawable) slotWinAnimIv.getBackground();
						animation.start();


						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								//隐藏中奖动画
								RelativeLayout slotWinLayout = (RelativeLayout) mLayoutSlot.findViewById(R.id.slot_win_layout);
								slotWinLayout.setVisibility(View.INVISIBLE);

								ImageView slotWinAnimIv = (ImageView) mLayoutSlot.findViewById(R.id.slot_win_anim_iv);
								AnimationDrawable animation = (AnimationDrawable) slotWinAnimIv.getBackground();
								animation.stop();

								// The controls unlock only after the win animation has been
								// hidden, 2 seconds after the reels stop, so a new spin cannot
								// overlap it. During a ten-spin run, isSureStartSlot stays false
								// until the run ends.
								isClickSlotTen = true;
								if (!bSlotTen)
									isSureStartSlot = true;
							}
						}, 2000);
					} else {
						// When there is no win, the controls unlock right after the reels stop,
						// with no extra delay.
						isClickSlotTen = true;
						if (!bSlotTen)
							isSureStartSlot = true;
					}

					//如果是连抽10次
					if (bSlotTen) {
						// slot_count is set to 0 before the first spin in setTenSlot. That first
						// spin plus nine more started here makes ten spins in all. When the count
						// reaches 9, the run ends and the start button is reset.
						if (slot_count < 9) {
							startSlot();
							slot_count++;

						} else {
							isSureStartSlot = true;
							bSlotTen = false;
							CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);
						}
					}
				}
			}, 5 * 1000);

			syncSlotPot();//同步奖池

		}
	}

	/**
	 * syncSlotPot:同步老虎机奖池. <br/>
	 */
	private void syncSlotPot() {
		if (mLayoutSlot != null && mLayoutSlot.getVisibility() == View.VISIBLE) {
			SlotMachine slotMachine = Game.getHomeModel().getSlotMachine();
			if (slotMachine == null) return;

			String slotPot = "";
			// slot_buy_value picks one of four pots: 200, 2000, 20000 or 200000. Any other value
			// leaves the pot label unchanged.
			if (slot_buy_value == 200) {
				slotPot = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot0());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotPot);
			} else if (slot_buy_value == 2000) {
				slotPot = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot1());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotPot);
			} else if (slot_buy_value == 20000) {
				slotPot = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot2());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotPot);
			} else if (slot_buy_value == 200000) {
				slotPot = CommonResources.getInstance().getChangeDataFormat(slotMachine.getSlot_pot3());
				CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_pot_value, slotPot);
			}
		}
	}

	/**
	 * showSlot:显示老虎机动画层. <br/>
	 */
	private void showSlot() {

		// The slot machine opens only in rooms whose big blind is at least 40, and only for a
		// seated player.
		if (roomInfoBigBlind < 40) {
			CommonTools.showHintShort(this, R.string.slot_toast);
			return;
		}

		if (!personInformation.getSitdown()) {
			CommonTools.showHintShort(this, R.string.slot_toast_sitdown);
			return;
		}

		// The layer is inflated and added to the content view only once. Later calls reuse it and
		// just make it visible again.
		if (mLayoutSlot == null) {
			mLayoutSlot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.slot_machine, null);
			int margin = mResources.getDimensionPixelSize(R.dimen.layy75);
			int height = mResources.getDimensionPixelSize(R.dimen.layy280);
			int width = mResources.getDimensionPixelSize(R.dimen.layx352);

			FrameLayout frameLayout = new FrameLayout(this);
			FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(width, height);
			lParams.gravity = Gravity.BOTTOM | Gravity.LEFT;

			lParams.bottomMargin = margin;
			frameLayout.addView(mLayoutSlot, lParams);

			ViewGroup.LayoutParams lpParent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			addContentView(frameLayout, lpParent);
			mIvSlotBall = (ImageView) mLayoutSlot.findViewById(R.id.slot_ball);
		}
		// Reopening always resets the controls to a single idle spin, cancelling any ten-spin
		// state that was left over.
		mLayoutSlot.setVisibility(View.VISIBLE);
		isClickSlotTen = true;

		isSureStartSlot = true;
		bSlotTen = false;
		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_start_btn, R.string.slot_start);

		//同步奖池
		syncSlotPot();

		CommonUI.setTextViewLabel(mLayoutSlot, R.id.slot_value_tv, slot_buy_value + "");

		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_value_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_start_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_moneylist_btn, mListenerSlotType);
		CommonUI.setupViewOnClickListener(mLayoutSlot, R.id.slot_close_slot, mListenerSlotType);

		Animation inAnimation = AnimationUtils.loadAnimation(TableViewHD.this, R.anim.anim_left_in);
		mLayoutSlot.startAnimation(inAnimation);
		// The offset is set after startAnimation has already been called.
		inAnimation.setStartOffset(300);

		mIvSlotBall.setOnTouchListener(onTouchListener);
	}

	/**
	 * dismissSlot:隐藏老虎机动画层. <br/>
	 */

	private void dismissSlot() {
		if (mLayoutSlot == null) {
			return;
		}
		if (mLayoutSlot.getVisibility() != View.VISIBLE) {

			return;
		}
		// The view is hidden first, and then the slide-out animation is started on it.
		mLayoutSlot.setVisibility(View.GONE);
		Animation aTranslateTo = AnimationUtils.loadAnimation(this, R.anim.anim_left_out);
		mLayoutSlot.startAnimation(aTranslateTo);
	}

	private void showOrDismissSlotTypelayout() {
		LinearLayout slotTypeLayout = (LinearLayout) mLayoutSlot.findViewById(R.id.slot_select_value_layout);

		int[] SLOT_VALUE_BTN = {
				R.id.slot_value_200,
				R.id.slot_value_2000,
				R.id.slot_value_20000,
				R.id.slot_value_200000,
		};
		// The listeners are attached on every toggle, so each open of the chooser sets them again.
		for (int viewId : SLOT_VALUE_BTN) {
			CommonUI.setupViewOnClickListener(slotTypeLayout, viewId, mListenerSlotType);
		}

		if (slotTypeLayout.getVisibility() == View.VISIBLE) {
			slotTypeLayout.setVisibility(View.GONE);
		} else {
			slotTypeLayout.setVisibility(View.VISIBLE);
		}


	}

	private void setTenSlot() {
		// A ten-spin run may be cancelled at any time, but a new one may start only when no single
		// spin is in progress.
		if (!bSlotTen && !isClickSlotTen) {
			return;
		}

		// This toggles the run. If it is turned off midway, the pending result runnable will not
		// start further spins, because it checks bSlotTen.
		bSlotTen = !bSlotTen;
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
		// When the balance is too low, only a hint is shown and isClickSlotTen is left unchanged.
		// During a ten-spin run the next result callback will still try again until the count runs
		// out.
		if (personInformation.getGameMoney() < slot_buy_value) {
			CommonTools.showHintShort(this, R.string.slot_toast_noenough_money);
		} else {
			// This blocks further clicks until slotResult's delayed callback sets the flag back to
			// true.
			isClickSlotTen = false;
			Game.getSocketService().cmd_client_command_slot_req(slot_buy_value);
		}

	}

	/**
	 * Decodes one drawable resource off the UI thread and stores it in mMemoryCache, keyed by the
	 * resource id as a string, so later setViewBg1 calls for that id find it.
	 */
	class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
		int width;
		int height;

		public BitmapWorkerTask(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			final Bitmap bitmap = decodeSampledBitmapFromResource(
					getResources(), params[0], width, height);
			// The cache key must match the one setViewBg1 looks up: String.valueOf of the same
			// resource id.
			addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
			return bitmap;
		}
	}

	/**
	 * Picks the smaller of the two rounded ratios, so the decoded image stays at least as large as
	 * requested on one side. Example: outHeight 800, outWidth 1000, reqHeight 400, reqWidth 250
	 * gives heightRatio 2 and widthRatio 4, so the result is 2. If the image already fits inside
	 * the request, the result is 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Every resource is decoded at a fixed scale of 1/2 per side, a quarter of the pixels, in
	 * RGB_565 at two bytes per pixel. Example: a 1024x768 drawable becomes 512x384, about 384 KB.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res,
			int resId, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		options.inSampleSize = 2;

		// Decode bitmap with inSampleSize set
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * The first call for a resource shows the full drawable right away and starts a background
	 * decode. Later calls use the cached half-size bitmap instead.
	 */
	private void setViewBg1(View view, int resId, int width, int height) {

		Bitmap cachedBitmap = this.getBitmapFromMemCache(String
				.valueOf(resId));
		if (cachedBitmap != null)
			view.setBackgroundDrawable(new BitmapDrawable(cachedBitmap));
		else {
			view.setBackgroundDrawable(getResources().getDrawable(resId));
            BitmapWorkerTask task = new BitmapWorkerTask(width, height);
            task.execute(resId);
		}
	}

	/**
	 * The first bitmap stored under a key is kept; later puts for the same key are ignored.
	 */
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemCache(key) == null)
			mMemoryCache.put(key, bitmap);
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	/**
	 * Maps each raw resource id to its SoundPool id. Loading is asynchronous, and playback only
	 * looks in mSoundPoolIdsCompleted, not in this map.
	 */
	private void loadSoudPool() {
		// 音乐播放初始化
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPool.setOnLoadCompleteListener(onLoadCompleteListener);

		int soundID2 = mSoundPool.load(this, R.raw.chipin, 1);
		int soundID3 = mSoundPool.load(this, R.raw.colectchips, 1);
		int soundID4 = mSoundPool.load(this, R.raw.handcard, 1);
		int soundID5 = mSoundPool.load(this, R.raw.myturn, 1);
		int soundID6 = mSoundPool.load(this, R.raw.publiccard123, 1);
		int soundID7 = mSoundPool.load(this, R.raw.publiccard45, 1);
		int soundID8 = mSoundPool.load(this, R.raw.fold, 1);
		int soundID9 = mSoundPool.load(this, R.raw.check, 1);

		mSoundPoolIds.put(R.raw.chipin, soundID2);
		mSoundPoolIds.put(R.raw.colectchips, soundID3);
		mSoundPoolIds.put(R.raw.handcard, soundID4);
		mSoundPoolIds.put(R.raw.myturn, soundID5);
		mSoundPoolIds.put(R.raw.publiccard123, soundID6);
		mSoundPoolIds.put(R.raw.publiccard45, soundID7);
		mSoundPoolIds.put(R.raw.fold, soundID8);
		mSoundPoolIds.put(R.raw.check, soundID9);
	}

	/**
	 * A sound plays only when sound is switched on and its id appears in mSoundPoolIdsCompleted. A
	 * sound that is still loading is silently skipped, as is a stored id of 0.
	 */
	private void playAnimMusic(int ResId) {
		Integer soundIndex = 0;
		// 音效开关
		if (isSoundOpen && mSoundPoolIdsCompleted != null
				&& mSoundPoolIdsCompleted.containsKey(ResId)) {
			soundIndex = mSoundPoolIdsCompleted.get(ResId);
			if (soundIndex != 0 && mSoundPool != null) {
				mSoundPool.play(soundIndex, 1, 1, 1, 0, 1);
			}
		}
	}

	// show send poker view class
	public class TableViewPokerAnimation implements Animation.AnimationListener {
		private int size;
		private int mSeatNo;
		private ArrayList<HashMap<Integer, Object>> mList = null;

		public void addAnimation(int seatNo, Animation animation) {
			if (mList == null) {
				mList = new ArrayList<HashMap<Integer, Object>>();
				size = 0;
				mSeatNo = 0;
			}
			HashMap<Integer, Object> current = new HashMap<Integer, Object>();
			current.put(0, seatNo);
			current.put(1, animation);
			mList.add(current);
			size = mList.size();
		}

		public void removeAnimation(HashMap<Integer, Object> map) {
			if (mList != null)
				mList.remove(map);
		}

		public void start() {
			if (mList == null || mList.size() == 0)
				return;
			Animation animation = (Animation) mList.get(0).get(1);
			// mSeatNo is set from the queue head before the animation starts, because
			// onAnimationEnd uses it to show the small card for that seat.
			mSeatNo = (Integer) mList.get(0).get(0);
			if (size / 2 < mList.size()) {
				sendpokerLeftIv.startAnimation(animation);
			} else {
				sendpokerRightIv.startAnimation(animation);
			}
			playAnimMusic(R.raw.handcard);
		}

		public void onAnimationEnd(Animation animation) {
			setAllSendPokerInvisible();
			if (mList != null && mList.size() != 0) {
				// The left/right test must match the one in start(), so the small card lands on
				// the same side the animation used. The head is removed only after that card is
				// shown.
				if (size / 2 < mList.size()) {
					sendpokerLeft(mSeatNo);
				} else {
					sendpokerRight(mSeatNo);
				}
				mList.remove(0);
			}
			// Chains the next queued animation. When the queue is empty, start() returns at once.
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

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}

	/**
	 * Single-card variant. The small card is shown when the animation starts, picked by which
	 * send-poker view is animating. Any other view id shows nothing.
	 */
	public class TableViewPokerAnimListener implements Animation.AnimationListener {
		private byte nSeatNo;
		private View view;

		public TableViewPokerAnimListener(byte seatNo, View viewAnim) {
			nSeatNo = seatNo;
			this.view = viewAnim;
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
		public void onAnimationRepeat(Animation animation) {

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
	}

	/**
	 * Expression ids with no mapping, including 8, return -1.
	 */
	private int interactionExpreId(int expreId) {
		int interactionId = 0;
		switch (expreId) {
		case 1:
			interactionId = 0;
			break;
		case 2:
			interactionId = 1;
			break;
		case 3:
			interactionId = 6;
			break;
		case 4:
			interactionId = 5;
			break;
		case 5:
			interactionId = 7;
			break;
		case 6:
			interactionId = 4;
			break;
		case 7:
			interactionId = 3;
			break;
		case 9:
			interactionId = 2;
			break;
		case 10:
			interactionId = 8;
			break;
		default:
			interactionId = -1;
			break;
		}
		return interactionId;
	}

	/**
	 * Indexes outside 0..19 return 0.
	 */
	private int expressionItem(int index) {
		int id = 0;
		switch (index) {
		case 0:
			id = 1;
			break;
		case 1:
			id = 2;
			break;
		case 2:
			id = 3;
			break;
		case 3:
			id = 5;
			break;
		case 4:
			id = 7;
			break;
		case 5:
			id = 9;
			break;
		case 6:
			id = 11;
			break;
		case 7:
			id = 13;
			break;
		case 8:
			id = 14;
			break;
		case 9:
			id = 15;
			break;
		case 10:
			id = 17;
			break;
		case 11:
			id = 18;
			break;
		case 12:
			id = 19;
			break;
		case 13:
			id = 20;
			break;
		case 14:
			id = 22;
			break;
		case 15:
			id = 23;
			break;
		case 16:
			id = 24;
			break;
		case 17:
			id = 26;
			break;
		case 18:
			id = 28;
			break;
		case 19:
			id = 29;
			break;
		default:
			break;
		}
		return id;
	}

	/**
	 * get the vip icon drawable, 0 if the level has none
	 */
	private int getVipDrawable(byte vipLevel) {
		int resId = 0;
		if (vipLevel >= 10 && vipLevel <= 19)
			resId = R.drawable.vip_blue;
		else if (vipLevel >= 20 && vipLevel <= 29)
			resId = R.drawable.vip_red;
		else if (vipLevel >= 30 && vipLevel <= 39)
			resId = R.drawable.vip_yellow;
		else if (vipLevel >= 40 && vipLevel <= 49)
			resId = R.drawable.vip_purple;
		return resId;
	}

	/**
	 * show slot machine dialog view
	 */
	private void showSlotValueDlg() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.slot_type_layout, null);
		String per60 = getString(R.string.per, "60");
		String per40 = getString(R.string.per, "40");
		String per30 = getString(R.string.per, "30");
		String slot_pot60 = getString(R.string.slot_pot_title2, " " + per60);
		String slot_pot40 = getString(R.string.slot_pot_title2, " " + per40);
		String slot_pot30 = getString(R.string.slot_pot_title2, " " + per30);
		String slot_combin100 = CommonResources.getInstance()
				.getChangeDataFormat(100 * slot_buy_value);
		String slot_combin50 = CommonResources.getInstance()
				.getChangeDataFormat(50 * slot_buy_value);
		String slot_combin30 = CommonResources.getInstance()
				.getChangeDataFormat(30 * slot_buy_value);
		String slot_combin10 = CommonResources.getInstance()
				.getChangeDataFormat(10 * slot_buy_value);
		String slot_combin2 = CommonResources.getInstance()
				.getChangeDataFormat(2 * slot_buy_value);
		String slot_combin_half = CommonResources.getInstance()
				.getChangeDataFormat((long) (0.5 * slot_buy_value));

		CommonUI.setTextViewLabel(view, R.id.slot_type_value1, slot_pot60);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value2, slot_pot40);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value3, slot_pot30);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value4, slot_combin100);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value5, slot_combin50);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value6, slot_combin30);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value7, slot_combin10);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value8, slot_combin2);
		CommonUI.setTextViewLabel(view, R.id.slot_type_value9, slot_combin_half);

		Dialog slotDlg = new Dialog(this, R.style.Theme_Style_Dialogstyle);
		int width = mResources.getDimensionPixelSize(R.dimen.layx294);
		int height = mResources.getDimensionPixelSize(R.dimen.layy384);
		slotDlg.addContentView(view, new ViewGroup.LayoutParams(width, height));
		slotDlg.setCanceledOnTouchOutside(true);
		Window window = slotDlg.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		wlp.windowAnimations = R.style.Animation_Dialog_LeftInOut;
		window.setAttributes(wlp);
		slotDlg.show();
	}

	private void sendRequestDialog() {

	}

	private class SendChipRunnable implements Runnable {
		private byte seatNo;
		private byte whichPot;
		private long potMoney;
		private byte[] cards;
		private byte card1;
		private byte card2;
		private int index;
		private int count;

		public SendChipRunnable(byte seatNo, byte whichPot, long chips,
				String seccard_type, byte[] tags, byte card1, byte card2,
				int index, int count) {
			super();
			this.seatNo = seatNo;
			this.whichPot = whichPot;
			this.potMoney = chips;
			this.cards = tags;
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

			setOpenPokerHighLight(cards);// 桌面公共牌高亮显示
			// Players' cards are covered before the highlights are applied, so only the cards in
			// this winning combination end up lit.
			setAllplayerPokersCover();// 将在场玩家的牌设置为扣着的牌
			setHandleCardHighLight(seatNo, cards, card1, card2);// 桌面公共牌与手牌同时高亮显示
			setPersonHandlerCardHighLight(seatNo, cards, card1, card2);
			// The final true argument is passed on every run from this runnable.
			sendChipAnimation(seatNo, whichPot, potMoney, index, count, true);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	/**
	 * Slot states for the dealt-card views. The values are not contiguous: 2 is not used.
	 */
	public class EnumTableViewPoker {
		public static final int POKER_INVISIBLE = 4;
		public static final int POKER_LEFT = 0;
		public static final int POKER_RIGHT = 1;
		public static final int POKER_VISIBLE = 3;
	}

}

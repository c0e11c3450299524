package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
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
	private LruCache<String,Bitmap> mMemoryCache;
	private ProgressBar powerProgress = null;
	private TextView timeText = null;
	private CheckBox closeVoiceBtn = null;
	private ListView chatMsgList = null;
	private int slot_count;
	public static boolean vibrate; 
	private boolean isSoundOpen;
	/**
	 * 0x7F is roughly half of the 0xFF alpha kept in Opaque.
	 */
	private static final int Half_Transparentcy = 0x7F; 
	/**
	 * Nine seats, matching the nine per-seat view fields below. s_tablePlayers also starts at 9.
	 */
	private static final int s_SumTablePlayers = 9;	
	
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
	    private long totaltime;
		private long begin_lastime;
	    
	    private SendChipRunnable mRunnableSendChip;

/***************************赛事相关**********************************/

	/**
	 * 赛事总计时
	 */
	public static final int MSG_CHAMPIONSHIP_TOTAL_TIME = 0X0001;
	public static final int MSG_CHAMPIONSHIP_UPDATE_BLIND_TIME = 0X0002;
	public static final int MSG_CHAMPIONSHIP_START_LAST_TIME = 0X0003;
	
	private int mStep;

	
/***************************END**********************************/
	
	private RelativeLayout mainLayout;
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
	private SharedPreferences mSharedPreferences;
	private SoundPool mSoundPool;
	private TablePlayerActionInfo playerActionInfo;
	private int pokerStyle;
	
	private ImageButton backBtn = null;
	private ImageButton standupBtn = null;
	private ImageButton cardtypeBtn = null;
	
	private ImageView wifiSignalImg = null;
	
    /**
     * 用来接受wifi信号强度变化的广播
     */
	private WifiIntentReceiver mWifiReceiver = null;
	private PowerIntentReceiver mPowerReceiver = null;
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

	private CheckBox tableChoiceOneCb = null;
	private CheckBox tableChoiceTwoCb = null;
	private CheckBox tableChoiceThreeCb = null;

	private CheckBox tableChoiceFourCb = null;
	private CheckBox tableChoiceSixCb = null;
	
	private FrameLayout tableChoiceOneCbLinear;
	private FrameLayout tableChoiceTwoCbLinear;
	private FrameLayout tableChoiceThreeCbLinear;
	
	private TextView tableChoiceOneCbTv = null;
	private TextView tableChoiceTwoCbTv = null;
	private TextView tableChoiceThreeCbTv = null;

	private TextView tableChoiceFourCbTv = null;
	private TextView tableChoiceSixCbTv = null;
	
	private TextView chatEt = null;
	private boolean mIsQuickChip=false;
	public boolean firstTimeGame = false;

	private RelativeLayout mPotParent;
	private ImageView mIvPotDrawable;
	private TextView mTvPotValue;
    /**
     * 是用来表示用户的牌的
     */
    private ImageView userPokerOneIv = null;
    private ImageView userPokerTwoIv = null;

    private TextView roomInfoTv = null;

	private boolean m_bAutoLookCard = false;
	private boolean m_bLookOrAbandon = false;//看或者弃
	private boolean m_bAutoFollow = false;
	private boolean m_bFollowAny = false;
	private boolean m_bAutoFold = false;
	
	private View mConvertSeekBarAddValue = null;
	private VerticalSeekBar mVerticalSeekBar;
	private TextView mIVAllin;

	private boolean bBinderService = false;//认为没有binder的第一次的标志为false
	
	private Dialog m_buyinDlg = null;
	
	private long nSeekLength = 0;
	
	private int mBuyinMoney = 0;
    
    private ManualToast toast = null;

	/**
	 * 该变量用来表示播放声音SoundPool.play函数的返回值,
	 * 在下一次播放之前, 调用SoundPool.stop()来停止上一次声音
	 */
	private HashMap<Integer,Integer> mSoundPoolIds =new HashMap<Integer,Integer>();
	private HashMap<Integer,Integer> mSoundPoolIdsCompleted=new HashMap<Integer,Integer>();
	
	
	private int raiseChipValue = 0;//加注的筹码额度

	private static final int Opaque = 0xFF;
	
	private ImageView sendChipIv = null;
	private ImageView sendpokerLeftIv = null;
	private ImageView sendpokerRightIv = null;
	private ImageView sitdownAnimIv = null;
	private ImageView sitDownAnimBg = null;
	private AnimationDrawable sitdowAnimation = null;
	private ImageView dealerAnimIv = null;
	//在线时间
	private TextView onlineTv = null;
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
	private int roomInfoSmallBlind = 0;
	private int roomInfoBigBlind = 0;

	private int preDealer = 0;
	private int s_tablePlayers = 9;

	private boolean isFastStart = false;
	
	private byte distance = 0;
	
	private boolean isNetWorkError = false;
	private boolean isFirstSitdown = true;

	private long onStopTime = 0;
	private long onResumeTime = 0;
	private boolean isOnstop = false;

	private Dialog playerInfoDlg = null;
	private Dialog bankruptGetHelpDlg = null;
	
	//退出对话框
	private Dialog mDlgBack = null;
	
	//站起对话框
	private Dialog mDlgStandup = null;

	private ArrayList<Byte>listPokerStyle = null;
	private TextView mTvPokersytleNum = null;
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	
	private int bigBlind = 0;//表示当前级数大盲注
	private int chipBlindValue = 0;
	private int interactionCount=0;
	private List<Map<String, Object>> chatWordsList;
	private boolean mBSendChipAllSeatdown=false;
	
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	//快速开局的 binner
	private SharedPreferences selectRoomTypePreferences = null;
	//选择房间的类型 分别为 初级房 中级房或高级房
	private int selectRoomType = 0;
	//自动买入
	private boolean bAutoBuyin = false;//默认是不自动 买入
	
	private boolean bClickSitDownBtn = true;
	private Dialog cardtypeDlg = null;
	private AnimationDrawable anim = null;
	private Resources mResources = null;
	private boolean isFirstAddChip = true;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private float initAngle;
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

}

package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.ChatInfo;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.ChatToast;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 牌桌界面
 */
public class TableView extends BaseActivity 
{
	private ImageView arrowImg1;
	private ImageView arrowImg2;
	private List<Map<String, Object>> chatWordsList;
	private GridView fixedexpressionGv;//表情列表
	private ListView fixedwordLv;//固定语列表
	
	private RelativeLayout mainLayout;//主布局大框
	private TextView chatEt = null;
	
	private int s_tablePlayers = 9;// 桌子上人数       
	private boolean isNetWorkError = false;		// 是否是本次网络错误
	
	private long begin_lastime;
	
	private Dialog mDlgBack = null;// 返回大厅对话框
	private Dialog mDlgStandup = null;//站起对话框
	
	private TableInfo tableInfo = null;
	private PersonInformation personInformation = null;
	private Handler handler = new Handler();
	
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	
	private AnimationDrawable anim = null;
	
	private Resources mResources = null;			// 资源
	private boolean isShowCutBlind = false;			// 是否是盖盲，盖盲时需要显示后面
	private ChatToast mChatToast = null;			// 悬浮框
	private PopupWindow mPopupChat = null;
	private View mChatConvert = null;
	private ChatInfoAdapter mChatInfoAdapter = null;
	private ArrayList<ChatInfo> mChatInfos = null;	//用于存储最新的发言信息
	private DisplayMetrics mDisplayMetrics = null;
	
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
}

/*
 * Feedback screen where the user posts new questions, lists earlier ones and replies to them. Each
 * server call runs on a new thread through AmfService, then posts a what code to feedbackHandler,
 * which reloads the list from Game.getHomeModel() on the main thread. onResume starts that load
 * each time the screen comes back. Tapping a row expands its content and stored replies and
 * pre-fills the title with a Re: prefix, which sendMessage uses to choose replying over adding.
 * Socket events go to serviceHandler, which handles errors, room entry, maintenance, broadcasts
 * and illegal-client notices.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.FeedbackReplyContent;
import com.seltebex.texaspoker.ar.hd.model.FeedbackReplyDetail;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 反馈界面
 */
public class FeedbackView extends BaseActivity {
	/**
	 * TAG
	 */
	private static final String TAG = "FeedbackView";
	/** 按钮*/
	private ImageButton backBtn;//返回大厅按钮
	private Button sendBtn;//发送反馈问题
	private EditText titleEt;//意见标题
	private EditText contentEt;//意见内容
	/** 反馈回复*/
	private ListView replyLv;//回复内容列表
	private FaqAdapter adapter;
	
	/**
	 * Set when a row is expanded, and used by sendMessage as the target of a Re: reply. The empty
	 * string means no item has been opened.
	 */
	private String currentFeedbackId = "";//当前查看的Feedback Id
	
	/**
	 * These values are the Message.what codes the worker threads post to feedbackHandler.
	 */
	public static final int addFeedback = 0;//增加反馈
	public static final int feedbackList = 1;//反馈列表
	public static final int replyFeedback = 2; //回复反馈
	public static final int feedbackDetail = 3; //反馈详情
	
	/**
	 * Holds one list row's views. replyCheckLinear and replyContentLinear are shown one at a time,
	 * and replyContentLinear's tag records which feedback item it currently displays.
	 */
	public class ViewHolder {
		public TextView replyTitleTv;
		public TextView replyReturnTv;
		public LinearLayout replyCheckLinear;
		public LinearLayout replyContentLinear;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackview);

		setupView();//绑定UI
		// Registers serviceHandler with the shared socket service so its events reach this screen.
		// The field is already set by its initializer when onCreate runs.
		Game.getSocketService().setOnSocketHandler(serviceHandler);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means that returning to the screen always refreshes
		// the feedback list.
		initData();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
    /**
	 * 绑定UI到成员属性中
	 */
	private void setupView() {
		backBtn = (ImageButton) findViewById(R.id.faq_back_btn);//返回大厅按钮
		sendBtn = (Button) findViewById(R.id.faq_send_btn);//发送按钮
		titleEt = (EditText) findViewById(R.id.faq_user_title_et);//意见反馈标题
		contentEt = (EditText) findViewById(R.id.faq_user_content_et);//意见反馈内容
		replyLv = (ListView) findViewById(R.id.faq_allcontent_reply_lv);
		
		backBtn.setOnClickListener(buttonOnClickListener);
		sendBtn.setOnClickListener(buttonOnClickListener);
		replyLv.setOnItemClickListener(onReplyListViewClickListener);
		
		CommonTools.clearView(titleEt);
		CommonTools.clearView(contentEt);
	}
	/**
	 * 初始数据
	 */
	private void initData() {
		//获取反馈的问题列表
		feedbackList();
	}
	private void showTextEmpty(){
		CommonTools.showHintShort(this, getString(R.string.faq_title_not_empty));
	}

	
	/**
	 * 更新问题列表
	 */
	private void updateReplyContentList() {
		// Reads the list held in the home model. This runs only after the feedbackList request
		// thread has posted its message.
		final ArrayList<FeedbackReplyContent> listFeedbackReplyContent = Game.getHomeModel().getListFeedbackReplyContent();
		// When the list is null or empty, adapter stays null and no new adapter is set on the
		// ListView.
		adapter = null;
		if (listFeedbackReplyContent != null && listFeedbackReplyContent.size() > 0) {
			// Detail requests for all items run on one background thread, one call per item id, in
			// list order. showReplyContent later reads the replies from the home model's map,
			// keyed by that id.
			new Thread(new Runnable(){
				@Override
				public void run() {
					for(int i = 0; i < listFeedbackReplyContent.size(); i++){
						AmfService.feedbackDetail(listFeedbackReplyContent.get(i).getId());
					}
				}
			}).start();
			// The adapter is set at once, without waiting for the detail requests. Replies
			// therefore show only if they have arrived before a row is expanded.
			adapter = new FaqAdapter(listFeedbackReplyContent);
			replyLv.setAdapter(adapter);
		}
	}
	
	//增加反馈
	private void addFeedback(final String title, final String content){
		// The handler message is sent only after the add call returns, so the list reload that
		// follows starts after the request has completed.
		new Thread(new Runnable(){
			@Override
			public void run() {
				AmfService.addFeedback(title, content);
				feedbackHandler.sendEmptyMessage(addFeedback);
			}
			
		}).start();
	}
	
	//反馈列表
	private void feedbackList(){
		new Thread(new Runnable(){
			@Override
			public void run() {
				AmfService.feedbackList();
				feedbackHandler.sendEmptyMessage(feedbackList);
			}
			
		}).start();
	}
	
	//回复反馈
	private void replyFeedback(final String feedbackId, final String content){
		new Thread(new Runnable(){
			@Override
			public void run() {
				AmfService.replyFeedback(feedbackId, content);
				feedbackHandler.sendEmptyMessage(replyFeedback);
			}
			
		}).start();
	}
	
	//反馈列表消息处理
	private Handler feedbackHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case addFeedback:
				sendMessageSuccess();
				feedbackList();
				break;
			case feedbackList:
				updateReplyContentList();
				break;
			case replyFeedback:
				sendMessageSuccess();
				feedbackList();
				break;
			default:
				break;
			}
		}
	};
	
	//serviceHandler
	private Handler serviceHandler = new Handler(){
		// Only EVENT_RECEIVE and EVENT_NETWORK_ERR are handled, and both dismiss the progress
		// dialog. For received events, arg1 carries the server command id.
		public void handleMessage(Message msg){
			if(msg.what == SocketService.EVENT_RECEIVE){
				dismissProgressDialogBase();
				switch (msg.arg1) {
				case CommandConstant.Cmd_Server_Error_Request:// 失败
					// Comparing with getClass() accepts only an exact ByteHashMap, not a subclass.
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerError((ByteHashMap) msg.obj);
					}
					break;
				case CommandConstant.Cmd_Server_Entry_Room_Success:// 服务器返回成功进入房间消息
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap objs = (ByteHashMap) msg.obj;
						enterRoomBase(objs);
					}
					break;
				case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:// 服务器维护
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap) msg.obj);
					}
					break;
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:// 系统升级通知(全服广播)
					showBrocastDlg();
					break;
				case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL:// 判断客户端是否合法
					handlerClientIllegal();
					break;
				default:
					break;
				}
			}else if(msg.what == SocketService.EVENT_NETWORK_ERR){
				dismissProgressDialogBase();
			}
		}
	};

	//发送反馈
	private void sendMessage() {
		// An empty title or empty content shows the same hint and sends nothing. Whitespace-only
		// text is not treated as empty.
		String title = titleEt.getText().toString();
		if (title == null || "".equals(title)) {
			showTextEmpty();
			return;
		}
		String content = contentEt.getText().toString();
		if (content == null || "".equals(content)) {
			showTextEmpty();
			return;
		}
		// A title starting with Re:, as set by showReplyContent, sends the content as a reply to
		// currentFeedbackId, and the title itself is not sent. Any other title creates a new
		// feedback item.
		if (title.startsWith("Re:")) {
			if(!currentFeedbackId.equals("")) {
				replyFeedback(currentFeedbackId, content);
			}
		} else {
			addFeedback(title, content);
		}

		// The fields are cleared right after the request thread starts, before the server answers.
		titleEt.setText("");
		contentEt.setText("");
	}
	
	//发送成功后
	private void sendMessageSuccess() {
	}
	
	/**
	 * 移除回复内容
	 * 
	 */
	private void removeReplyContent(LinearLayout ll) {
		// Hiding the panel and removing its children means the next expand rebuilds the content
		// from current data.
		ll.setVisibility(View.GONE);
		ll.removeAllViews();
	}

	/**
	 * 显示回复内容
	 * 
	 */
	private void showReplyContent(LinearLayout ll) {
		ll.setVisibility(View.VISIBLE);
		// FaqAdapter.getView sets this tag to the row's FeedbackReplyContent, so the cast holds
		// for rows that adapter shows.
		FeedbackReplyContent frc = (FeedbackReplyContent) ll.getTag();
		currentFeedbackId = frc.getId(); 
		// Pre-filling Re: plus the question puts sendMessage into reply mode for this item.
		titleEt.setText("Re:" + frc.getQuestion());
		contentEt.setText("");
		
		View view = createFaqContent(frc.getContent(), 0);
		ll.addView(view);
		
		//补充显示回复内容
		HashMap<String, ArrayList<FeedbackReplyDetail>> repliesById = Game.getHomeModel().getListFeedbackReplyDetail();
		// Without stored details, only the original question content is shown.
		if(repliesById == null || repliesById.size() == 0){
			return;
		}
		ArrayList<FeedbackReplyDetail> replyDetailContent = repliesById.get(currentFeedbackId);
		if(replyDetailContent == null || replyDetailContent.size() == 0){
			return;
		}
		for(FeedbackReplyDetail rd : replyDetailContent ){
			// The reply type arrives as a string, and a non-numeric value makes parseInt throw.
			// Type 1 is drawn in the title color by createFaqContent.
			View replyView = createFaqContent(rd.getContent(), Integer.parseInt(rd.getType()));
			ll.addView(replyView);
		}
	}
	
	/**
	 * 创建帮助页的内容
	 */
	private View createFaqContent(String str,int replyType) {
		View view = LayoutInflater.from(this).inflate(R.layout.faq_replay_item, null);
		TextView tv = (TextView) view.findViewById(R.id.faq_reply_tv);
		tv.setText(str);
		// 类型1的回复用标题色显示
		if (replyType == 1) {
			tv.setTextColor(getResources().getColor(R.color.faq_title_color));
		}
		
		return view;
	}

	/**
	 * 回主界面按钮
	 */
	private void backToHall() {
		finish();
	}

	// 按钮的点击事件
	View.OnClickListener buttonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.faq_send_btn:// 发送按钮开启
				sendMessage();
				break;
			case R.id.faq_back_btn:// 返回按钮
				backToHall();
				break;
			default:
				break;
			}
		}
	};

	// 查看回复列表的点击监听事件
	AdapterView.OnItemClickListener onReplyListViewClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row's ViewHolder tag from FaqAdapter gives direct access to both panels. A
			// visible content panel means this tap collapses it.
			ViewHolder vh = (ViewHolder) view.getTag();
			LinearLayout ll = vh.replyContentLinear;
			LinearLayout llCheck = vh.replyCheckLinear;
			if (ll.getVisibility() == View.VISIBLE) {
				removeReplyContent(ll);
				llCheck.setVisibility(View.VISIBLE);// 显示未查看
				// Collapsing also clears the Re: title, so the next send creates a new feedback
				// instead of a reply.
				titleEt.setText("");
				contentEt.setText(""); 
			} else {
				// 显示
				showReplyContent(ll);
				llCheck.setVisibility(View.GONE);// 内容和查看是互斥的
			}

		}

	};

	
	// 更新反馈问题显示
	private class FaqAdapter extends BaseAdapter {
		private ArrayList<FeedbackReplyContent> mList;

		public FaqAdapter(ArrayList<FeedbackReplyContent> lfrc) {
			mList = lfrc;
		}

		@Override
		public int getCount() {
			return (mList != null) ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (mList != null) ? mList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Item ids are not used, so every row reports 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder is made on each call, but it is replaced by the stored holder when the
			// view is recycled.
			ViewHolder vh = new ViewHolder();

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.faq_listview_item, null);
				vh.replyTitleTv = (TextView) convertView.findViewById(R.id.faq_item_tv);
				vh.replyReturnTv = (TextView) convertView.findViewById(R.id.faq_item_return_tv);
				vh.replyCheckLinear = (LinearLayout) convertView.findViewById(R.id.faq_item_check);
				vh.replyContentLinear = (LinearLayout) convertView.findViewById(R.id.faq_reply_linear);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			if (mList == null) {
				return null;
			}
			FeedbackReplyContent frc = mList.get(position);
			// State "0" shows pending; any other state, including null, shows replied.
			if ("0".equals(frc.getState())) {
				vh.replyReturnTv.setText(R.string.faq_pending);
			} else {
				vh.replyReturnTv.setText(R.string.faq_replied);
			}
			String question = frc.getQuestion();
			vh.replyTitleTv.setText("  " + question);
			LinearLayout ll = vh.replyContentLinear;// 回复内容

			// A recycled row whose content panel belongs to another item is collapsed and its
			// check indicator shown, so expanded content never appears under the wrong question. A
			// row bound again to the same item keeps its expanded state.
			if (ll.getTag() != frc) {
				removeReplyContent(ll);
				vh.replyCheckLinear.setVisibility(View.VISIBLE);
			}
			ll.setTag(frc);
			return convertView;
		}

	}
}

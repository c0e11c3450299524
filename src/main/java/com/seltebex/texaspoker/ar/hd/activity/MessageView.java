/*
 * Shows the player's messages in a list. On create it starts a worker thread that calls
 * AmfService.getMessageInfo and shows a progress dialog; when the thread posts GET_MESSAGE,
 * messageHandler reads the home model's list, keeps only the entries that render to text in
 * messageColne, and shows that list. Each row is rendered from its type and value, shows its time
 * as a date, and has a delete button tagged with the message id. Deleting sends the id to the
 * socket service and removes the matching local entry. serviceHandler takes socket events while
 * this screen is open.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.MessageInformation;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessageView extends BaseActivity {

	private final static String TAG = MessageView.class.getSimpleName();

	/**
	 * What code the fetch thread sends to messageHandler once AmfService.getMessageInfo has
	 * returned.
	 */
	private final static int GET_MESSAGE = 0;

	private ListView listView = null;

	private TextView noMsgTv = null;

	private Button closeBtn = null;

	private MessageAdapter adapter = null;

	private DialogTools getMsgDlg = null;

	private ArrayList<MessageInformation> listMessages = null;
	
	/**
	 * The filtered list on screen. The adapter wraps this same instance, so adding or removing
	 * here shows up after notifyDataSetChanged.
	 */
	private ArrayList<MessageInformation> messageColne = new ArrayList<MessageInformation>();

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity. Work
	 * posted from the fetch thread therefore runs here, where views may be touched.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GET_MESSAGE) {
				// The list is rebuilt first so that ifHasMessages judges the empty state from the
				// refreshed messageColne.
				updataListView();
				ifHasMessages();
			}
		}
	};
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Picks the HD or the normal layout from the SplashView.isHDDevice flag.
		if (SplashView.isHDDevice == true) {
			this.setContentView(R.layout.messageview_hd);
		} else {
			this.setContentView(R.layout.messageview);
		}

		// Socket events go to serviceHandler while this screen is active.
		Game.getSocketService().setOnSocketHandler(serviceHandler);

		setupView();
		// setupView runs first so that listView and noMsgTv exist before any fetch result is
		// handled.
		InitData();

	}

	private void setupView() {
		listView = (ListView) this.findViewById(R.id.msg_infos_lv);
		noMsgTv = (TextView) this.findViewById(R.id.msg_no_message_tv);
		listView.setOnItemClickListener(onListViewClickListner);
		closeBtn = (Button) this.findViewById(R.id.messageview_dialog_close);
		closeBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void InitData() {
		getMessage();
		// The thread starts before the dialog is shown. Its result is queued on this same main
		// thread, so it cannot be handled until onCreate returns, and by then the dialog is
		// already up for ifHasMessages to dismiss.
		showGetMsgDialog();
	}

	private void showGetMsgDialog() {
		// One DialogTools is created on first use and then reused.
		if (getMsgDlg == null) {
			getMsgDlg = new DialogTools(MessageView.this);
		}
		getMsgDlg.showProgressDialog();
	}

	private void updataListView() {
		listMessages = Game.getHomeModel().getListMessageInfo();
		if(listMessages != null) {
			handleMsg(listMessages);
		}
		
		// The home model's list is replaced by messageColne, the filtered list.
		Game.getHomeModel().setListMessageInfo(messageColne);
		// When nothing is left, the no-message text is shown and the method returns before an
		// adapter is built, so adapter stays null.
		if (messageColne == null || messageColne.size() == 0) {
			setClearButtonUnEnable();
			return;
		}
		

		// The adapter is built once around messageColne itself. Later changes only need
		// notifyDataSetChanged.
		if (adapter == null) {

			adapter = new MessageAdapter(messageColne);
			listView.setAdapter(adapter);
		}

		adapter.notifyDataSetChanged();
		

	}

	View.OnClickListener onBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			v.getId();
		}
	};

	/**
	 * Holds the list it is given by reference rather than a copy. Rows are recycled, with their
	 * child views cached in a ViewHolder stored as the row's tag.
	 */
	private class MessageAdapter extends BaseAdapter {

		public class ViewHolder {
			public TextView contentTv = null;
			public TextView timeTv = null;
			public ImageButton deleteBtn = null;
		}

		private ArrayList<MessageInformation> messagelist;

		public MessageAdapter(ArrayList<MessageInformation> list) {
			this.messagelist = list;
		}

		@Override
		public int getCount() {
			if (messagelist != null)
				return messagelist.size();
			else
				return 0;
		}

		@Override
		public Object getItem(int position) {
			if (messagelist != null)
				return messagelist.get(position);
			else
				return null;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0. Deletion uses the id stored in the button's tag instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;

			// A new row is inflated and its views are cached in a holder. A recycled row gets its
			// holder back from the tag.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (SplashView.isHDDevice == true) {
					convertView = inflater
							.inflate(R.layout.message_listview_item_hd, null);
				} else {
					convertView = inflater.inflate(
							R.layout.message_listview_item, null);
				}

				viewHolder = new ViewHolder();

				viewHolder.contentTv = (TextView) convertView
						.findViewById(R.id.msg_listview_content_tv);
				viewHolder.timeTv = (TextView) convertView
						.findViewById(R.id.msg_listview_time_tv);
				viewHolder.deleteBtn = (ImageButton) convertView
						.findViewById(R.id.msg_listview_delete_btn);

				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String showMsg = "";
			MessageInformation messageInf = messagelist.get(position);
			String type = messageInf.getType();
			String msg = messageInf.getMsg();
			String time = messageInf.getTime();
			String id = messageInf.getId();

			// Type "6" shows the raw text. For any other type, the nickname is the text before the
			// first comma, or empty if there is no comma.
			if (type.equals("6")) {
				showMsg = msg;
			} else {
				String value = messageInf.getValue();
				String nickName = "";
				int index = msg.indexOf(',');
				if (index != -1)
					nickName = msg.substring(0, index);
				if (value.equals("REQ")) {
					showMsg = getString(R.string.addfriend_someone_request,nickName);
				} else if (value.equals("M")) {
					// For value "M", the amount is the text after the last comma. For example,
					// "nick,500" gives nickName "nick" and money "500". With no comma, lastIndexOf
					// is -1 and substring(0) returns the whole text.
					index = msg.lastIndexOf(',');
					String money = msg.substring(index + 1);
					showMsg = nickName + " " + getString(R.string.givemoney_give)
							+ " " + money + " " + getString(R.string.chip1);
				} else if (value.equals("P")) {
					showMsg = nickName + " "
							+ getString(R.string.addfriend_success);
				} else if (value.equals("R")) {
					showMsg = getString(R.string.activity_get_requst_reward);
				}else if (value.equals("A")) {
					showMsg = getResources().getString(R.string.msg_vipcard, nickName);
				}else if (value.equals("B")) {
					showMsg = getResources().getString(R.string.msg_expcard, nickName);
				}else if (value.equals("F")) {
					showMsg = getResources().getString(R.string.msg_expresstion, nickName);
				}else if (value.equals("T")) {
					showMsg = getResources().getString(R.string.msg_gift, nickName);
				}

			}

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// time holds seconds since the epoch and is multiplied by 1000 to get Date
			// milliseconds. For example, "86400" becomes 86400000 ms, which is formatted as
			// yyyy-MM-dd in the default time zone. Non-numeric text makes parseLong throw.
			Long because = Long.parseLong(time);
			Date data = new Date(because * 1000);
			String dataTime = formatter.format(data);

			viewHolder.contentTv.setText(showMsg);
			viewHolder.timeTv.setText(dataTime);
			// The tag carries the message id string, which onDeleteBtnListener parses back into an
			// int.
			viewHolder.deleteBtn.setTag(id);
			viewHolder.deleteBtn.setOnClickListener(onDeleteBtnListener);

			return convertView;
		}

		View.OnClickListener onDeleteBtnListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deletes one message: a one-element array with isClearAll false.
				int id = Integer.parseInt((String) v.getTag());
				int[] arrays = {id};
				deleteMessage(arrays,false);

			}
		};
	}

	AdapterView.OnItemClickListener onListViewClickListner = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	};

	// 获取消息
	private void getMessage() {
		// The network call runs off the UI thread. Its completion is only signalled through
		// messageHandler; no views are touched from this thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				AmfService.getMessageInfo();
				messageHandler.sendEmptyMessage(GET_MESSAGE);
			}

		}).start();
	}

	// 删除消息
	private void deleteMessage(int[] arrays, boolean isClearAll) {
		// The request goes to the server first. The local list is updated at once, without waiting
		// for a reply.
		Game.getSocketService().deleteMessages(arrays);
		
		if(!isClearAll) {
			// Only the first entry whose id string equals arrays[0] is removed. Breaking right
			// after the remove also keeps the loop from indexing past the now shorter list.
			int len = messageColne.size();
			for(int i=0;i<len;i++) {
				MessageInformation mi = messageColne.get(i);
				if(mi!= null && mi.getId().equals(String.valueOf(arrays[0]))) {
					messageColne.remove(mi);
					break;
				}
			}
		}else {
			// With isClearAll true, the whole local list is emptied whatever the array holds.
			messageColne.clear();
		}
		
		if(adapter!=null)
			adapter.notifyDataSetChanged();
		
		// Removing the last message shows the no-message text.
		if(messageColne.size() == 0) {
			setClearButtonUnEnable();
		}
			
	}
	
	private void ifHasMessages() {
		if (getMsgDlg != null && getMsgDlg.isShowProgressDialog()) {
			getMsgDlg.dismissProgressDialog();
		}
		if (messageColne == null || messageColne.size() == 0) {
			setClearButtonUnEnable();
		} else {
			setClearButtonEnable();
		}
	}

	/**
	 * Only shows noMsgTv; no button is touched.
	 */
	private void setClearButtonUnEnable() {
		noMsgTv.setVisibility(View.VISIBLE);
	}

	private void setClearButtonEnable() {
		noMsgTv.setVisibility(View.GONE);
	}
	
	/**
	 * Any received event or network error dismisses the base progress dialog. Maintenance, error,
	 * room-entry, illegal-client and broadcast commands are passed to BaseActivity helpers, and
	 * other commands are ignored. Payloads are used only when obj's class is exactly ByteHashMap,
	 * so subclasses are rejected.
	 */
	private Handler serviceHandler =  new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SocketService.EVENT_RECEIVE) {
				dismissProgressDialogBase();
				switch(msg.arg1){
				case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap actMap = (ByteHashMap) msg.obj;
						handlerMaintainInfo(actMap);
					}
					break;
				case CommandConstant.Cmd_Server_Error_Request:
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap errMap = (ByteHashMap) msg.obj;
						handlerError(errMap); 
					}
					break;
				case CommandConstant.Cmd_Server_Entry_Room_Success:
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap roomMap = (ByteHashMap) msg.obj;
						enterRoomBase(roomMap);
					}
					break;
				case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL: 
					handlerClientIllegal();
					break;
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:
					showBrocastDlg();
					break;
				}
			}else if (msg.what == SocketService.EVENT_NETWORK_ERR) {
				dismissProgressDialogBase();
			}
			 
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Applies the same type and value rules as getView, but only to decide what to keep. An entry
	 * joins messageColne only if it yields non-empty text. For example, a non-"6" type with value
	 * "X" matches no branch and is dropped, and so is type "6" with an empty msg.
	 */
	private void handleMsg(ArrayList<MessageInformation> messages ) {
		int len = messages.size();
		for(int i = 0 ;i<len;i++){
			String showMsg = "";
			MessageInformation messageInf = messages.get(i);
			String type = messageInf.getType();
			String msg = messageInf.getMsg();

			if (type.equals("6")) {
				showMsg = msg;
			} else {
				String value = messageInf.getValue();
				String nickName = "";
				int index = msg.indexOf(',');
				if (index != -1)
					nickName = msg.substring(0, index);
				if (value.equals("REQ")) {
					showMsg = getString(R.string.addfriend_someone_request,nickName);
				} else if (value.equals("M")) {
					index = msg.lastIndexOf(',');
					String money = msg.substring(index + 1);
					showMsg = nickName + " " + getString(R.string.givemoney_give)
							+ " " + money + " " + getString(R.string.chip1);
				} else if (value.equals("P")) {
					showMsg = nickName + " "
							+ getString(R.string.addfriend_success);
				} else if (value.equals("R")) {
					showMsg = getString(R.string.activity_get_requst_reward);
				}else if (value.equals("A")) {
					showMsg = getResources().getString(R.string.msg_vipcard, nickName);
				}else if (value.equals("B")) {
					showMsg = getResources().getString(R.string.msg_expcard, nickName);
				}else if (value.equals("F")) {
					showMsg = getResources().getString(R.string.msg_expresstion, nickName);
				}else if (value.equals("T")) {
					showMsg = getResources().getString(R.string.msg_gift, nickName);
				}

			}
			
			if(!showMsg.equals("")){
				messageColne.add(messageInf);
			}
		}
		
	}

}

/*
 * Shows the player's props. On create it registers mPlayerPropHandler with the socket service,
 * shows a progress dialog and requests prop data. When the prop data or prop result command
 * arrives, a new PersonPropAdapter is built and set on the list; if it has no items, the list is
 * hidden and noPropTv is shown. The handler is registered again in onResume, so events come back
 * here after another screen has taken the socket handler.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.PersonPropAdapter;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

public class PersonPropActivity extends BaseActivity{
    
	private ListView propListView;
	private PersonPropAdapter personPropAdapter;
	private DialogTools mDialogTools=null;
	private TextView noPropTv;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(SplashView.isHDDevice==true){
			this.setContentView(R.layout.hallview_personprop_hd);
		}else{
			this.setContentView(R.layout.hallview_personprop);
		}
		Game.getSocketService().setOnSocketHandler(mPlayerPropHandler);
		showProgressDialog();
		// Replies arrive through a main-thread handler, which runs only after onCreate returns, so
		// propListView is set by then.
		Game.getSocketService().playerPorpData();
		 
		noPropTv = (TextView)findViewById(R.id.no_prop);
		propListView=(ListView)this.findViewById(R.id.person_prop_lv);
		// This first adapter is not attached to the list. It keeps personPropAdapter non-null for
		// the empty check in the handler in case another command arrives before the prop data.
		personPropAdapter = new PersonPropAdapter(this);
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Game.getSocketService().setOnSocketHandler(mPlayerPropHandler);
	}
	
	private void showProgressDialog() {
		if (mDialogTools == null) {
			mDialogTools = new DialogTools(this);
		}
		// 显示等待框之前先判断是否已经显示
		if (!mDialogTools.isShowProgressDialog()) {
			mDialogTools.showProgressDialog();
		}
	}
	
	private void dismissProgressDialog() {
		if (mDialogTools != null) {
			if (mDialogTools.isShowProgressDialog()) {
				mDialogTools.dismissProgressDialog();
				// Dropped so that the next showProgressDialog builds a fresh DialogTools.
				mDialogTools = null;
			}
		}
	}
	
	private Handler mPlayerPropHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SocketService.EVENT_RECEIVE) {
				dismissProgressDialog();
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
				case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL: 
					handlerClientIllegal();
					break;
				case CommandConstant.Cmd_Server_PLAYER_PROP_DATA:
					dismissProgressDialog();
					// Both prop commands rebuild and attach the adapter in the same way.
					personPropAdapter = new PersonPropAdapter(PersonPropActivity.this);
				    propListView.setAdapter(personPropAdapter);
				    break;
				case CommandConstant.Cmd_Server_PLAYER_PROP_RESULT:
					dismissProgressDialog();
					personPropAdapter = new PersonPropAdapter(PersonPropActivity.this);
				    propListView.setAdapter(personPropAdapter);
				    break;
				}
				
				// Runs after every received command, not only the prop ones. It only hides the
				// list; nothing here makes it visible again.
				if (personPropAdapter.getCount()==0) {
					propListView.setVisibility(View.GONE);
					noPropTv.setVisibility(View.VISIBLE);
				}
			}
		}; 
	};
	
}

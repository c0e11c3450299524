/*
 * Shows a static description screen whose only control is a back button that finishes the
 * activity. While the screen is open, it gets socket messages through its own Handler. That
 * Handler acts only on a what of 1 and passes maintenance info, server errors and illegal-client
 * notices to the BaseActivity handlers. Every other command is ignored.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.util.Game;

public class SettingDesc extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout is set first. The socket handler registered after it is already non-null,
		// because field initializers run when the activity is constructed, before onCreate.
		setContentView(R.layout.settingview_desc);

        //设置Socket消息回调接口
        Game.getSocketService().setOnSocketHandler(serviceHandler);

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
	
	//===================================================
	//======================消息接收处理==================
	//===================================================
	//消息处理
    //===================================================================
    private Handler serviceHandler = new Handler() {
        // The Handler is created during construction on the main thread, so handleMessage runs on
        // the main looper and may touch views.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://读取消息
                    switch (msg.arg1) {
                        case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
                            // getClass() == ByteHashMap.class accepts only an exact ByteHashMap,
                            // so a null obj or an instance of a subclass is dropped without any
                            // handling.
                            if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
                                handlerMaintainInfo((ByteHashMap) msg.obj);
                            }
                            break;
                        case CommandConstant.Cmd_Server_Error_Request:
                            if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
                                handlerError((ByteHashMap) msg.obj);
                            }
                            break;
                        // This command's obj is neither checked nor read.
                        case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL:
                            handlerClientIllegal();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}

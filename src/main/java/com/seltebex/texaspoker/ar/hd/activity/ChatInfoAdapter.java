/*
 * Renders chat messages as TextViews built in code. Each line reads as player name, a localized
 * colon and the message, and the text color alternates between two colors from row to row.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.ChatInfo;

public class ChatInfoAdapter extends ArrayAdapter<ChatInfo> {

	private Context mContext = null;
	/**
	 * The size is in pixels and applied with COMPLEX_UNIT_PX.
	 */
	private int mTextSize;
	private int mTextColor1;
	private int mTextColor2;
	
	public ChatInfoAdapter(Context pContext, int pTextSize, int pTextColor1, int pTextColor2) {
		super(pContext, 0);
		this.mContext = pContext;
		this.mTextSize = pTextSize;
		this.mTextColor1 = pTextColor1;
		this.mTextColor2 = pTextColor2;
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
		ChatInfo mChatInfo = getItem(pPosition);
		if(mChatInfo == null){
			return null;
		}
		
		if(pConvertView == null){
			// The text size is set only when a view is created; recycled views keep the size
			// already set.
			pConvertView = new TextView(mContext);
			((TextView)pConvertView).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);//设置聊天文字大小
		}
		// Even positions use the first color and odd positions the second, so rows 0, 2 and 4 get
		// mTextColor1. The color is set on every bind because views are recycled.
		if(pPosition % 2 == 0){
			((TextView)pConvertView).setTextColor(mTextColor1);//设置颜色
		}else{
			((TextView)pConvertView).setTextColor(mTextColor2);
		}
		((TextView)pConvertView).setText(mChatInfo.getPlayerName() + mContext.getResources().getString(R.string.colon) + mChatInfo.getMsg());
		return pConvertView;
	}

}

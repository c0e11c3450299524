/*
 * Shows quick-chat phrases as TextViews built in code, using a fixed dimension size and the chat
 * words color. The array constructor fills the list at creation; the other constructor starts
 * empty, for items added later.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;

public class ChatInfoWordAdapter extends ArrayAdapter<String> {

	private Context mContext = null;
	
	public ChatInfoWordAdapter(Context context, String[] objects) {
		super(context, 0, objects);
		mContext = context;
	}
	
	public ChatInfoWordAdapter(Context context) {
		super(context, 0);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String message = getItem(position);
		if(message == null){
			return null;
		}
		// Size and color are applied once when a view is created. Recycled views keep them, so
		// only the text changes on each bind.
		if(convertView == null){
			convertView = new TextView(mContext);
			((TextView)convertView).setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.layx20));//设置聊天文字大小
			((TextView)convertView).setTextColor(mContext.getResources().getColor(R.color.chat_words_color));
		}
		((TextView)convertView).setText(message);
		return convertView;
	}

}

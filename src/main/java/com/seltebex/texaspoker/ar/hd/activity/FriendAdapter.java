/*
 * Draws each Friend as a list row with an avatar and a nickname, and keeps one selected index that
 * is highlighted and read back by the friend screen. The index is a plain position that removals
 * do not shift. After a delete, getClickPositionFriend returns the friend now at that position, or
 * null when the position is past the end.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.Friend;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;

/**
 * 好友界面 适配器
 */
public class FriendAdapter extends ArrayAdapter<Friend> {
	private LayoutInflater mInflater = null;
	// 当前点击Item位置
	private int mClickPosition = 0;
	private Context mContext = null;
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options_female = null;
	private DisplayImageOptions options_male = null;
	public FriendAdapter(Context context, DisplayImageOptions options_female, DisplayImageOptions options_male) {
		// Resource id 0 is passed because getView inflates its own row layout.
		super(context, 0);
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		this.options_female = options_female;
		this.options_male = options_male;
	}
	public void deleFriend(Friend friend) {
		remove(friend);
		notifyDataSetChanged();
	}
	public void setClickPosition(int position) {
		this.mClickPosition = position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.friend_lv_item, null);
		}
		Friend friend = getItem(position);
		if (friend == null) {
			return null;
		}
		
		convertView.setTag(friend);
		
		String photoUrl = friend.getPhotoUrl();
		ImageView ivPhoto = (ImageView)convertView.findViewById(R.id.friend_item_iv);
		// An empty URL still goes through the loader so recycled rows drop their old image.
		if ("female".equals(friend.getGender())) {
			imageLoader.displayImage(photoUrl, ivPhoto, options_female);
		} else {
			imageLoader.displayImage(photoUrl, ivPhoto, options_male);
		}
		CommonUI.setTextViewLabel(convertView, R.id.friend_item_nick, friend.getNickname());
		
		TextView tvNick = (TextView)convertView.findViewById(R.id.friend_item_nick);
		// Only the row at the selected index gets the selected background and white text. Every
		// other row is reset, because a recycled view may still carry the old highlight.
		if (mClickPosition == position) {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.friend_item_bg_selected_color));
			tvNick.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.friend_item_bg_unselected_color));
			tvNick.setTextColor(mContext.getResources().getColor(R.color.friend_tv_color));
		}
		return convertView;
	}
	public Friend getClickPositionFriend() {
		// An index at or past the count returns null; for example, index 2 in a two-item list
		// after a delete.
		if (mClickPosition >= this.getCount()) {
			return null;
		}
		return getItem(mClickPosition);
	}
}

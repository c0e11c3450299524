/*
 * Fills one list row per ranking entry with a 1-based rank, the nickname, the formatted game
 * money, an avatar and an add-friend button. Rows are built from the items held in ArrayAdapter's
 * own storage. When the player taps add-friend, the button sends a request through the socket
 * service, then greys itself out and sets the model's add-request flag. Because that flag lives on
 * the model, the button stays disabled when the row is rebuilt later, for example after scrolling.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.WorldRankModel;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

public class FriendWorldRankAdapter extends ArrayAdapter<WorldRankModel>{
	private Context mContext;
	private LayoutInflater mInflater = null;
	private View.OnClickListener mClickListener;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Passed to the image loader for avatars whose gender is "female"; options_male covers every
	 * other gender value, including null.
	 */
	private DisplayImageOptions options_female = null;
	private DisplayImageOptions options_male = null;
	
	
	public FriendWorldRankAdapter(Context mContext,DisplayImageOptions options_female,DisplayImageOptions options_male, 
			View.OnClickListener mClickListener){
		// Resource id 0 is passed because getView inflates friend_wold_rank_item itself and never
		// uses the superclass's default row layout.
		super(mContext, 0);
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mClickListener = mClickListener;
		this.options_female=options_female;
		this.options_male=options_male;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so no button state
		// or image from another item's row can carry over.
		convertView = mInflater.inflate(R.layout.friend_wold_rank_item, null);
		final WorldRankModel model = getItem(position);
		if(model==null){
			return null;
		}
		String photo=model.getPhoto();
		ImageView friend_world_rank_photp_iv=(ImageView)convertView.findViewById(R.id.friend_world_rank_photp_iv);
		// The avatar is loaded only for a non-empty photo URL; otherwise the layout's own image
		// stays. The gender placeholder is set first so it shows until the loader replaces it.
		if(photo!=null&&!"".equals(photo)){
			if("female".equals(model.getGender())){
				friend_world_rank_photp_iv.setImageResource(R.drawable.personinfo_photo_female);
				imageLoader.displayImage(photo, friend_world_rank_photp_iv, options_female);
			}else{
				friend_world_rank_photp_iv.setImageResource(R.drawable.personinfo_photo);
				imageLoader.displayImage(photo, friend_world_rank_photp_iv, options_male);
			}
		}
		TextView id = (TextView) convertView.findViewById(R.id.friend_world_rank_no_tv);
		TextView name = (TextView) convertView.findViewById(R.id.friend_world_rank_name_tv);
		TextView gamemoney = (TextView) convertView.findViewById(R.id.friend_world_rank_money_tv);
		
		final Button addBtn=(Button) convertView.findViewById(R.id.friend_world_rank_add);
		// The flag is set in the click handler below, so a request already sent keeps this row's
		// button grey and disabled on every later redraw.
		if(model.isAddRequest()){
			addBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_gray_btn);
			addBtn.setEnabled(false);
		}else{
			addBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_selector);
		}
		addBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int userId=Game.getHomeModel().getPersionModel().getUserId();
				// The model stores its id as a String; Integer.parseInt throws
				// NumberFormatException if it is not a plain integer.
				int friendId=Integer.parseInt(model.getId());
				Game.getSocketService().addFriend((byte) 1, userId, friendId);
				CommonTools.showHintShort(mContext, R.string.addfriend_request_already_send);
				addBtn.setBackgroundResource(R.drawable.table_otherplayerinfo_addfriends_gray_btn);
				addBtn.setEnabled(false);
				// Recording the request on the model, not just on this view, is what keeps the
				// disabled state when getView inflates a new row.
				model.setAddRequest(true);
			}
		});
		// Rank comes from list position, not the model, so position 0 shows "1"; the list order
		// must therefore already be the ranking order.
		id.setText((position+1)+"");
		name.setText(model.getNickname());
		// The money value goes through Long.valueOf before CommonResources formats it for display.
		gamemoney.setText(CommonResources.getInstance().getChangeDataFormat(Long.valueOf(model.getGamemoney())));
		return convertView;
	}
}

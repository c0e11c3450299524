/*
 * Feeds a list widget with the current player's VIP cards. The constructor takes the
 * PersonInformation held by Game.getHomeModel() once, and getCount, getItem and getView all read
 * that object's VIP card list. getView inflates a fresh row on each call, choosing the HD or
 * standard layout by SplashView.isHDDevice, then fills in the name, date text, icon and button
 * according to the card's prop type. Pressing the button sends the card's prop type and parsed id
 * to Game.getSocketService().activatePlayerPorp.
 */
package com.seltebex.texaspoker.ar.hd.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.activity.SplashView;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

/**
 * 个人道具适配器
 *
 */
public class PersonPropAdapter extends BaseAdapter{
	private Context mContext;
	public PersonInformation information;
	private ImageLoader mImageLoader = null;
    private int sqlId ;
	public PersonPropAdapter(Context context) {
		mContext = context;
		// Read once here: if HomeModel later receives a different PersonInformation, this adapter
		// keeps showing the old one unless the public information field is reassigned.
		information = Game.getHomeModel().getPersionModel();
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
	    // Returns 0 when the person, the card list or the list's entries are missing, so an absent
	    // list shows as an empty widget.
	    if(null != information && null != information.getVipCards() && information.getVipCards().size() > 0){
            return information.getVipCards().size();
        }else{
            return 0;
        }
	}

	@Override
	public Object getItem(int position) {
        // Uses the same guard as getCount: for an in-range position it returns the VipCard itself,
        // and for a null or empty list it returns null.
        if(null != information && null != information.getVipCards() && information.getVipCards().size() > 0){
            return information.getVipCards().get(position);
        }else{
            return null;
        }
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused: each call inflates a new row, and the ViewHolder below only
		// groups this row's views locally without being stored on the view.
		View view = null;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (SplashView.isHDDevice) {
        	view = inflater.inflate(R.layout.hallview_personprop_list_item_hd, null);
		} else {
			view = inflater.inflate(R.layout.hallview_personprop_list_item, null);
		}
        
        ViewHolder holder = new ViewHolder();
		holder.propImg = (ImageView) view.findViewById(R.id.prop_item_iv);
		holder.propName = (TextView) view.findViewById(R.id.prop_item_name_tv);
		holder.time = (TextView) view.findViewById(R.id.prop_item_time_tv);
		holder.btn = (Button) view.findViewById(R.id.prop_item_btn);
		if(null != information && null != information.getVipCards() && information.getVipCards().size() > 0){
		    //name
		    String name = information.getVipCards().get(position).getName();
		    holder.propName.setText(name);
           //buy time
            String buyTime = information.getVipCards().get(position).getBuyTime();
            // Buy time arrives as a numeric string; it is parsed with Long.parseLong and formatted
            // only when non-null, otherwise it stays null.
            if(null != buyTime){
                buyTime = CommonTools.changeSecondToDateFormat(Long.parseLong(buyTime));
            }
            // Type 1: when the formatted expire time is null, the row shows the buy time with an
            // activate button. Otherwise it shows the expiry and a disabled button with the
            // pressed background.
            if(information.getVipCards().get(position).getPropType() == 1){
                //时间卡
                String time = CommonTools.changeSecondToDateFormat(Long.parseLong(information.getVipCards().get(position).getExpireTime()));
                if(null == time){
                    holder.time.setText(mContext.getResources().getString(R.string.buy_time)+buyTime);
                    holder.btn.setText(mContext.getResources().getString(R.string.activate));
                }else{
                    holder.time.setText(mContext.getResources().getString(R.string.valid_data)+time);
                    holder.btn.setText(mContext.getResources().getString(R.string.using));
                    holder.btn.setEnabled(false);
                    holder.btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
                }
            }else if(information.getVipCards().get(position).getPropType() == 2){
                //会员卡
                String startTime = CommonTools.changeSecondToDateFormat(Long.parseLong(information.getVipCards().get(position).getStartTime()));
                String endTime = CommonTools.changeSecondToDateFormat(Long.parseLong(information.getVipCards().get(position).getEndTime()));
                if(null == startTime){
                    holder.time.setText(mContext.getResources().getString(R.string.buy_time)+buyTime);
                    holder.btn.setText(mContext.getResources().getString(R.string.activate));
                }else{
                    String time = startTime+"-"+endTime;
                    holder.time.setText(mContext.getResources().getString(R.string.valid_data)+time);
                    holder.btn.setText(mContext.getResources().getString(R.string.using));
                    holder.btn.setEnabled(false);
                    holder.btn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
                }
            }else if(information.getVipCards().get(position).getPropType() == 4){
                //表情卡
                int count = Integer.parseInt(information.getVipCards().get(position).getCount());//剩余表情数量
                holder.propImg.setBackgroundResource(R.drawable.trophy3);
                holder.propName.setText(mContext.getResources().getString(R.string.expressions));
                holder.time.setText(mContext.getResources().getString(R.string.remaining_emoticons)+count);
                holder.btn.setVisibility(View.INVISIBLE);
            }
            //icon
            String url = information.getVipCards().get(position).getPicture();
            // The icon comes from the card's picture URL and is loaded by Universal Image Loader
            // into the same ImageView for every type, including type 4.
            mImageLoader.displayImage(url, holder.propImg);
            holder.btn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Looks the card up again at click time, so it acts on whatever sits at this
                    // position then. When getMySqlId is null, the sqlId field shared by all rows
                    // keeps its previous value, and that value is sent.
                    String mySqlId = information.getVipCards().get(position).getMySqlId();
                    byte propType = information.getVipCards().get(position).getPropType();
                    if(null != mySqlId){
                        sqlId = Integer.parseInt(mySqlId);
                    }
                    Game.getSocketService().activatePlayerPorp(propType, sqlId);
                }
            });
		}
	    return view;
	}
	
	private class ViewHolder {
		public TextView time;
		public ImageView propImg;
		public TextView propName;
		public Button btn;
	}

}

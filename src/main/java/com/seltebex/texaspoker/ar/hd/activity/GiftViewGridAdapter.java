/*
 * Backs a grid of gift props taken from a caller-supplied list, which the adapter keeps by
 * reference without copying. Each cell shows the prop's picture and a price labelled either as
 * gold or as chips. One cell can be highlighted as selected: the caller stores its index with
 * setClickPosition and later reads that prop back with getClickPositionItem. A stored index that
 * is out of range yields null.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.Props;

import java.util.List;

public class GiftViewGridAdapter extends BaseAdapter{
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private List<Props> props = null;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * -1 means no cell is selected; getView highlights nothing for it and getClickPositionItem
	 * returns null.
	 */
	private int mClickPosition = -1;
	
	public GiftViewGridAdapter(Context ctx,List<Props> list){
		mInflater = LayoutInflater.from(ctx);
		props = list;
		mContext = ctx;
	}
	
	@Override
	public int getCount() {
		return props.size();
	}

	@Override
	public Object getItem(int position) {
		return props.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = mInflater.inflate(R.layout.gift_gv_item, null);
		Props item = (Props) getItem(position);
		//当商品数据为空时直接返回null
		if(item == null)
			return null;
		View gv_bg = convertView.findViewById(R.id.gift_gv_bg);
		// Layout params are reset on every bind, so a recycled cell always fills its grid slot.
		gv_bg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT));
		//设置点击位置与被点击位置背景不一致 
		if(mClickPosition == position){
			gv_bg.setBackgroundResource(R.drawable.gift_item_selected_shape);
		}else{
			// Resource 0 clears the background, so a recycled view that was the selected cell
			// loses its highlight.
			gv_bg.setBackgroundResource(0);
		}
		String sellmoneyStr = item.getSellmoney();
		String selllgoldStr = item.getSellgold();
		TextView tv = (TextView) convertView.findViewById(R.id.gift_gv_item_tv);
		//当道具售价为空或0时显示价格为元宝否则显示为金币
		if(sellmoneyStr.equals("") || sellmoneyStr.equals("0")){
			tv.setText(""+selllgoldStr+" "+mContext.getString(R.string.shop_btn_gold1));
		}else{
			tv.setText(""+sellmoneyStr +" "+mContext.getString(R.string.chip2));
		}
		// The price is hidden only when the money price is empty and the gold price is null; a
		// money price of "0" with a null gold price still shows text.
		if(sellmoneyStr.equals("") && selllgoldStr == null){
			//若两种售价都没有则隐藏价格
			tv.setVisibility(View.INVISIBLE);
		}else{
			tv.setVisibility(View.VISIBLE);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.gift_gv_item_iv);
		
		mImageLoader.displayImage(item.getPicture(), iv);
		return convertView;
	}
	/**
	 * 设置点击位置
	 * @param position
	 */
	public void setClickPosition(int position){
		this.mClickPosition = position;
	}
	/**
	 * 得到点击位置的商品数据
	 * @return null，如果点击位置不在列表范围内
	 */
	public Props getClickPositionItem(){
		// Both bounds are checked, so -1, or an index left over after the list has shrunk, returns
		// null instead of throwing.
		if(mClickPosition < getCount() && mClickPosition >= 0)
			return (Props) getItem(mClickPosition);
		else
			return null;
	}
}

/*
 * Fills shop list rows with VipCard items. Each row shows the card's name, its description, its
 * sell-gold price followed by a unit word, and a picture loaded from the card's picture value by
 * the shared ImageLoader singleton. Rows recycle convertView when the list supplies one.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.VipCard;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;

public class RechargePropAdapter extends ArrayAdapter<VipCard> {
    private LayoutInflater mInflater = null;
    private ImageLoader mImageLoader = null;

    private int mResItem;

    public RechargePropAdapter(Context context, int resId) {
        super(context, 0);

        mInflater = LayoutInflater.from(context);
        mResItem = resId;
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating only when convertView is null lets the list reuse rows. Every field below is
        // rewritten on each call, so a reused row never keeps another card's text.
        if(convertView == null) {
            convertView = mInflater.inflate(mResItem, null);

        }

        VipCard item = getItem(position);

        if(item == null) {
            return null;
        }

        String name = item.getName();
        String desc = item.getDesc();
        String price = item.getSellgold();

        // CommonTools.getRemainder chooses the unit string that follows the price. True appends
        // shop_btn_gold and false appends shop_btn_gold1, each after one space.
        if (CommonTools.getRemainder(price)) {
            price =  price + " " + getContext().getString(R.string.shop_btn_gold);
        } else {
            price =  price + " " + getContext().getString(R.string.shop_btn_gold1);
        }

        String picture = item.getPicture();

        CommonUI.setTextViewLabel(convertView, R.id.shop_lv_item_name_tv, name);
        CommonUI.setTextViewLabel(convertView, R.id.shop_lv_item_desc_tv, desc);
        CommonUI.setTextViewLabel(convertView, R.id.shop_lv_item_money_tv,  price);

        ImageView iv = (ImageView)convertView.findViewById(R.id.shop_lv_item_iv);
        // displayImage loads the picture asynchronously and sets it on iv once it is ready.
        mImageLoader.displayImage(picture, iv);

        return convertView;
    }
}

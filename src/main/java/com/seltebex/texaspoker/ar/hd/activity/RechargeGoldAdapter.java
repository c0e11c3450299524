/*
 * Builds the grid cells of a gold shop screen. Position 0 is always a fixed logo image. Positions
 * 1 onward each inflate the item layout given to the constructor and fill it from the SkuDetails
 * at that position. Every cell, logo or not, gets the same pixel size from the layx180 and layy140
 * dimensions.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.util.SkuDetails;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;

public class RechargeGoldAdapter extends ArrayAdapter<SkuDetails> {
    private LayoutInflater mInflater = null;
    private int mResItem;

    /**
     * Passes 0 as ArrayAdapter's text-view resource because getView is overridden and never uses
     * the default binding; resId is the layout inflated for every non-logo cell.
     */
    public RechargeGoldAdapter(Context context, int resId) {
        super(context, 0);

        mInflater = LayoutInflater.from(context);
        mResItem = resId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This branch never calls getItem, so whatever SkuDetails sits at index 0 is never shown;
        // the first product displayed is getItem(1).
        if (position == 0) {
            ImageView view = (ImageView) mInflater.inflate(R.layout.shop_gv_item_logo, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getContext().getResources().getDimensionPixelSize(R.dimen.layx180),
                    getContext().getResources().getDimensionPixelSize(R.dimen.layy140));
            view.setLayoutParams(params);

            return view;
        } else {
            // A new view is inflated on every call, so convertView (which may be the logo
            // ImageView from position 0) is never reused for a product cell.
            convertView = mInflater.inflate(mResItem, null);

            SkuDetails item = getItem(position);

            if(item == null) {
                return null;
            }

            // Stores the SkuDetails as the view's tag, where any code holding the cell can read it
            // back with getTag.
            convertView.setTag(item);

            String desc = item.getDescription();
            String price = item.getPrice();

            TextView tvSave = (TextView)convertView.findViewById(R.id.shop_chip_save_tv);

            // Positions 1 through 5 each pick a background and format R.string.per with a number
            // that rises by 5 per position (0 at position 1, 20 at position 5). Any position above
            // 5 keeps this empty label and the layout's own background.
            String save = "";

            // INVISIBLE hides the label but keeps its space in the layout, and the text below is
            // still set.
            if (position == 1) {
                tvSave.setVisibility(View.INVISIBLE);
                save = getContext().getString(R.string.per, "0");

                convertView.setBackgroundResource(R.drawable.shop_gold_1);
            } else if (position == 2) {
                save = getContext().getString(R.string.per, "5");

                convertView.setBackgroundResource(R.drawable.shop_gold_2);
            } else if (position == 3) {
                save = getContext().getString(R.string.per, "10");

                convertView.setBackgroundResource(R.drawable.shop_gold_3);
            } else if (position == 4) {
                save = getContext().getString(R.string.per, "15");

                convertView.setBackgroundResource(R.drawable.shop_gold_4);
            } else if (position == 5) {
                save = getContext().getString(R.string.per, "20");

                convertView.setBackgroundResource(R.drawable.shop_gold_5);
            }

            tvSave.setText(save);

            CommonUI.setTextViewLabel(convertView, R.id.shop_chip_value_tv, desc);
            // Only the price goes through cutChangeDataFormat before display; the description is
            // shown as given.
            CommonUI.setTextViewLabel(convertView, R.id.shop_chip_money_tv,  CommonResources.getInstance().cutChangeDataFormat(price));

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    getContext().getResources().getDimensionPixelSize(R.dimen.layx180),
                    getContext().getResources().getDimensionPixelSize(R.dimen.layy140));
            convertView.setLayoutParams(params);

            return convertView;
        }
    }
}

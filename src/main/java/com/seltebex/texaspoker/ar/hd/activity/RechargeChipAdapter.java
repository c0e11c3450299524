/*
 * Fills a chip shop grid from SkuDetails items. Position 0 is always a logo cell, and positions 1
 * to 5 are styled purchase tiles that show the description, the price and a savings label.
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

public class RechargeChipAdapter extends ArrayAdapter<SkuDetails> {

	private LayoutInflater mInflater = null;
	private int mResItem;

	public RechargeChipAdapter(Context context, int resItem) {
		// Passes resource 0 to ArrayAdapter because getView inflates its own layouts: either the
		// logo layout or mResItem.
		super(context, 0);
		mInflater = LayoutInflater.from(context);
		mResItem = resItem;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position 0 does not read the item at that index and returns a fixed logo image sized
		// like the other cells.
		if (position == 0) {
			ImageView view = (ImageView) mInflater.inflate(
					R.layout.shop_gv_item_logo, null);

			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getContext()
					.getResources().getDimensionPixelSize(R.dimen.layx180),
					getContext().getResources().getDimensionPixelSize(
							R.dimen.layy140));
			view.setLayoutParams(lp);
			return view;
		} else {
			View view = mInflater.inflate(mResItem,
					null);

			SkuDetails skuDetails = getItem(position);
			if (skuDetails == null) {
				// A null item yields a null view instead of a tile.
				return null;
			}
			// The SkuDetails is stored as the view's tag so code holding the tile can get its
			// product back.
			view.setTag(skuDetails);

			String title = skuDetails.getDescription();
			String price = skuDetails.getPrice();

			TextView saveTV = (TextView) view
					.findViewById(R.id.shop_chip_save_tv);
			String save = "";
			// Savings rise by 5 per position: 0% at position 1 (with its label hidden), 5% at 2,
			// and so on up to 20% at 5. Later positions keep an empty label and the layout's own
			// background.
			if (position == 1) {
				save = getContext().getString(R.string.per, "0");
				saveTV.setVisibility(View.INVISIBLE);
				view.setBackgroundResource(R.drawable.shop_chip_1);
			} else if (position == 2) {
				save = getContext().getString(R.string.per, "5");
				view.setBackgroundResource(R.drawable.shop_chip_2);
			} else if (position == 3) {
				save = getContext().getString(R.string.per, "10");
				view.setBackgroundResource(R.drawable.shop_chip_3);
			} else if (position == 4) {
				save = getContext().getString(R.string.per, "15");
				view.setBackgroundResource(R.drawable.shop_chip_4);
			} else if (position == 5) {
				save = getContext().getString(R.string.per, "20");
				view.setBackgroundResource(R.drawable.shop_chip_5);
			}
			saveTV.setText(save);
			CommonUI.setTextViewLabel(view, R.id.shop_chip_value_tv, title);
			CommonUI.setTextViewLabel(view, R.id.shop_chip_money_tv,
					CommonResources.getInstance().cutChangeDataFormat(price));

			// Every tile gets the same layx180 by layy140 size as the logo cell, so all cells in
			// the grid match.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getContext()
					.getResources().getDimensionPixelSize(R.dimen.layx180),
					getContext().getResources().getDimensionPixelSize(
							R.dimen.layy140));
			view.setLayoutParams(lp);

			return view;
		}
	}
}

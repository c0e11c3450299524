/*
 * Pages through a fixed list of ready-built views, and each page's key object is the view itself.
 * instantiateItem adds the view at that position to the container and destroyItem removes it. For
 * that reason isViewFromObject only needs an identity comparison.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GiftViewPagerAdapter extends PagerAdapter {
	
	private ArrayList<View> mLstView = null;
	
	public GiftViewPagerAdapter(ArrayList<View> view){
		mLstView = view;
	}
	@Override
	public int getCount() {
		return mLstView.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mLstView.get(position));
	}

	@Override
	public int getItemPosition(Object object) {
		// The default PagerAdapter result is POSITION_UNCHANGED, so existing pages are not
		// recreated when the data set changes.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mLstView.get(position));
		return mLstView.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}

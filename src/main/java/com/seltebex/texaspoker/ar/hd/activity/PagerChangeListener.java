/*
 * Keeps a row of indicator dots in step with a ViewPager and tags the chosen page. On each
 * selection, the dot at that index gets gift_dot and the others get gift_dot_hl. The page's view
 * is then tagged with the player and set as the tag of both buttons, so a button handler can reach
 * the page and, through it, the player.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;

import java.util.List;

public class PagerChangeListener implements ViewPager.OnPageChangeListener{
	
	private ImageView[] ivs;
	
	private List<View> listView; 
	
	private TablePlayer player;
	
	private Button btn1;
	
	private Button btn2;
	
	public PagerChangeListener(
			ImageView[] ivs,
			List<View> listView,
			Button btn1,
			Button btn2,
			TablePlayer player){
		this.ivs = ivs;
		this.listView = listView;
		this.btn1 = btn1;
		this.btn2 = btn2;
		this.player = player;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageSelected(int index) {
		for(int i=0;i<ivs.length;i++){
			if(index==i){
				ivs[i].setBackgroundResource(R.drawable.gift_dot);
			}else{
				ivs[i].setBackgroundResource(R.drawable.gift_dot_hl);
			}
		}
		
		// The dots are updated even with no pages. Otherwise listView needs at least index+1
		// views, or get throws.
		if(listView==null||listView.size()==0){
			return;
		}
		
		View view = listView.get(index);
		if(player!=null){
			view.setTag(player);
		}
		if(btn1!=null){
			btn1.setTag(view);
		}
		if(btn2!=null){
			btn2.setTag(view);
		}
	}

}

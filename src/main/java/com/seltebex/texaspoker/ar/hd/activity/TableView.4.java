package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.Props;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;
import java.util.HashMap;
import java.util.Map;

public class TableView extends BaseActivity{

	private long totaltime;         // 比赛开赛时间
	private long blind_update_tm;    // 盲注更新倒计时
	private long begin_lastime;      // 比赛还有多久开始

	private Button buyAllTable;
	private Button buyMyself;
	private TextView tableChoiceOneBtn = null;
	private TextView roomInfoTv = null;
	private PersonInformation personInformation = null;
	private Resources mResources = null;
	private Dialog mGiveupGameDlg = null;
	private Dialog mGameoverDlg = null;
	private View mViewRank100 = null;
	
	private Handler mChampionshipHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// 1 refreshes the elapsed match time, 2 the blind countdown, 3 the start countdown in
			// the room info text.
			switch(msg.what){
			case 1:		
				if(mViewRank100 != null){
					String timeStr = CommonTools.changeToTimeFormat(totaltime);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_time_tv, timeStr);
				}
				break;
			case 2:
				// Negative countdowns are skipped, so the label keeps its last non-negative value.
				if(mViewRank100 != null && blind_update_tm >= 0 ){
					String timeStr = CommonTools.changeToTimeFormat(blind_update_tm);
					CommonUI.setTextViewLabel(mViewRank100, R.id.championship_table_100th_lasttime_tv,timeStr);
				}
				break;
			case 3:
				if(begin_lastime >= 0 && roomInfoTv != null){
					String timeStr = CommonTools.changeToTimeFormat(begin_lastime);
					roomInfoTv.setText(getString(R.string.championship_table_start_time, timeStr));
				}
				break;
			}
		}
	};
	
	
	private View.OnClickListener mChampionshipListener = new View.OnClickListener() {
		public void onClick(View v){
			switch (v.getId()) {
			case R.id.championship_giveup_close_btn:
			case R.id.championship_giveup_cancel:
				dismissDlg(mGiveupGameDlg);
				break;
			case R.id.championship_giveup_sure:
				dismissDlg(mGiveupGameDlg);
				clickOnBackPressed();
				break;
			case R.id.championship_gameover_continue_look:
				dismissDlg(mGameoverDlg);
				break;
			case R.id.championship_gameover_back_hall:
				dismissDlg(mGameoverDlg);
				clickBackPressBackHall();
				break;
			}
		}
	};
	private Dialog mBrocastDlg = null;
	private boolean isChampionshipBrocastEnterRoom = false;
	private boolean isChampionBrocastServerEnterRoom = false;
	protected View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId())
			{
			case R.id.championship_boardcast_close_btn:
			case R.id.championship_boroadcast_enter_room_wait:
				dismissDlg(mBrocastDlg);			
				break;
			// Entering from the broadcast logs out first; the flag marks that the logout was
			// started for this room change.
			case R.id.championship_boroadcast_enter_room_enter:
				dismissDlg(mBrocastDlg);		
				showProgressDialog();
				isChampionshipBrocastEnterRoom = true;
				Game.getSocketService().logout();
				break;
				}
		}
	};

	private Dialog mDlgFacebook = null;
	private Dialog mDlgGift = null;
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){
		
		// Picking an item enables both buy buttons, so nothing can be bought before a selection
		// exists.
		public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id){
			GiftViewGridAdapter adapter = (GiftViewGridAdapter)parent.getAdapter();
			adapter.setClickPosition(position);
			adapter.notifyDataSetChanged();
			buyAllTable.setEnabled(true);
			buyMyself.setEnabled(true);
			buyAllTable.setBackgroundResource(R.drawable.championship_join_dialog_btn_cancel_selector);
			buyMyself.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
		}
	};
	
	private View.OnClickListener mListenerGift = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			if(R.id.table_gift_close_btn == v.getId()){

				dismissDlg(mDlgGift);
				return;
			}
			
			// Action buttons carry their grid as a tag, and the grid in turn carries the target
			// player; a button without a tag is ignored.
			View parentView = (View)v.getTag();
			if (parentView == null) {
				return;
			}
			
			
			if (v.getId() == R.id.gift_use_btn) {
				GridView grid = (GridView) parentView;
				GiftViewGridAdapter adp = (GiftViewGridAdapter) grid.getAdapter();
				Props pops = adp.getClickPositionItem();
				if (pops != null) {
					Game.getSocketService().useProps(pops.getId(),Game.getHomeModel().getPersionModel().getUserId());
				}
				dismissDlg(mDlgGift);
			} else {

				switch (v.getId()) {
				case R.id.gift_buy:
					GridView gridPosition = (GridView) parentView;
					TablePlayer player = (TablePlayer) parentView.getTag();
					GiftViewGridAdapter adp = (GiftViewGridAdapter) gridPosition.getAdapter();
					Props pops = adp.getClickPositionItem();
					// The price is parsed before the null check on pops below, so the later null
					// check cannot prevent a failure here. A positive money price means pay in
					// chips; otherwise the gold price is used.
					int cost = Integer.parseInt(pops.getSellmoney());
					if( cost > 0)
					{
						// Strictly greater: a balance exactly equal to the cost is treated as not
						// enough.
						if (personInformation.getGameMoney() > cost) {

							if (pops != null && player != null) {

								int propsType = 3;
								int propsId = pops.getId();
								byte buyNum = 1;

								// Buying for one player sends a single-element id list; buying for
								// the whole table goes through buyAllGift instead.
								int[] userIds = { (player.getUserId()) };
								Game.getSocketService().buyProperty((byte) propsType, propsId,buyNum, userIds);
							}
						} else {
							CommonTools.showHintShort(TableView.this,R.string.gift_not_enough_chips);

						}
					}
					else
					{
						if (personInformation.getGameGold() > Integer.parseInt(pops.getSellgold())) {

							if (pops != null && player != null) {

								int propsType = 3;
								int propsId = pops.getId();
								byte buyNum = 1;

								int[] userIds = { (player.getUserId()) };
								Game.getSocketService().buyProperty((byte) propsType, propsId,buyNum, userIds);
							}
						} else {
							CommonTools.showHintShort(TableView.this,R.string.gift_not_enough_chips);
						}
						
					}
					// The dialog closes whether or not the purchase was sent.
					dismissDlg(mDlgGift);
					break;
				case R.id.gift_shop:
					switchGiftLayout(parentView,v.getId());
					break;
				case R.id.gift_btn_mygift:
					
					switchGiftLayout(parentView,v.getId());
					showMygift(parentView);
					break;
				case R.id.gift_buy_for_table:
					GridView girdall = (GridView) parentView;
					GiftViewGridAdapter adapter = (GiftViewGridAdapter) girdall.getAdapter();
					Props buypops = adapter.getClickPositionItem();
					int total = Integer.parseInt(buypops.getSellmoney());
					if(total > 0)
					{
						if (personInformation.getGameMoney() > total) {

							if (buypops != null) {
								buyAllGift(buypops.getId());
							}
						} else {
							CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
					}
					}
					else
					{
						if (personInformation.getGameGold() > Integer.parseInt(buypops.getSellgold())) {
							if (buypops != null) {
								buyAllGift(buypops.getId());
							}
						} else {
							CommonTools.showHintShort(TableView.this, R.string.gift_not_enough_chips);
						}
					}
					dismissDlg(mDlgGift);					
				    break;
				}
			}
		}
	};

	
	private View.OnClickListener mGiftListener = new View.OnClickListener(){
		
		public void onClick(View v){
			TablePlayer player = (TablePlayer)v.getTag();
			if(player == null){
				return;
			}
			showGifDlg(player);			
		}
	};
	

	private RelativeLayout mLayoutSlot = null;
	private ImageView mIvSlotBall = null;
	private int slot_buy_value = 200;
	private boolean bSlotTen = false;
	private boolean isSureStartSlot = true;// 是否是可以开始摇奖 默认不锁
	private boolean isClickSlotTen = true;// 是否点击了十连
	private View.OnClickListener mListenerSlotType = new View.OnClickListener() {
		
		public void onClick(View v){
			switch(v.getId()){
				case R.id.slot_close_slot:								
					dismissSlot();
					break;
				// Each amount button stores the stake, shows it, hides the picker and then syncs
				// the pot display for that stake.
				case R.id.slot_value_btn:								
					showOrDismissSlotTypelayout();
					break;
				case R.id.slot_value_200:								
					slot_buy_value = 200;
					CommonUI.setTextViewLabel(mLayoutSlot , R.id.slot_value_tv , "" + slot_buy_value);
					CommonUI.setViewGone(TableView.this.mLayoutSlot , R.id.slot_select_value_layout , false);			
					syncSlotPot();
					break;
				case R.id.slot_value_2000:								
					slot_buy_value = 2000;
					CommonUI.setTextViewLabel(mLayoutSlot , R.id.slot_value_tv , "" + slot_buy_value);
					CommonUI.setViewGone(TableView.this.mLayoutSlot , R.id.slot_select_value_layout , false);
					syncSlotPot();
					break;
				case R.id.slot_value_20000:
					slot_buy_value = 20000;
					CommonUI.setTextViewLabel(mLayoutSlot , R.id.slot_value_tv , "" + slot_buy_value);
					CommonUI.setViewGone(TableView.this.mLayoutSlot , R.id.slot_select_value_layout , false);
					syncSlotPot();
					break;
				case R.id.slot_value_200000:
					slot_buy_value = 200000;
					CommonUI.setTextViewLabel(mLayoutSlot , R.id.slot_value_tv , "" + slot_buy_value);
					CommonUI.setViewGone(TableView.this.mLayoutSlot , R.id.slot_select_value_layout , false);
					syncSlotPot();
					break;	
				case R.id.slot_moneylist_btn:
					showSlotValueDlg();
					break;
				case R.id.slot_start_btn:
					setTenSlot();
					break;
			}
		}
	};
	
	private View.OnTouchListener onTouchListener = new View.OnTouchListener(){
		private float startY = 0;
		private int topMargin;
		private int dy;
		private int y86;// 允许拖动的最大距离
		public boolean onTouch(View v, MotionEvent event) {
			int eventaction = event.getAction();
			RelativeLayout.LayoutParams param =  (RelativeLayout.LayoutParams)v.getLayoutParams();
			if(isSureStartSlot){
				switch (eventaction) {
				case MotionEvent.ACTION_DOWN:
					topMargin = param.topMargin;
					startY = event.getRawY();
					// The drag limit is re-read on each press from a dimension resource, so it
					// follows the current screen density.
					y86 = mResources.getDimensionPixelSize(R.dimen.layy86);
					break;
				case MotionEvent.ACTION_MOVE:
					// The drag is measured in raw screen coordinates, so moving the view itself
					// does not shift the reference point.
					dy = (int)(event.getRawY() - startY);
					// Only downward drags count: upward movement is clamped to 0 and downward
					// movement to y86, so the view moves at most y86 pixels below its start.
					if (dy < 0) {
						dy = 0;
					}
					if (dy > y86) {
						dy = y86;
					}
					param.topMargin = topMargin + dy;
					v.setLayoutParams(param);
					break;
				// On release the view always snaps back to its starting margin; a spin fires only
				// if the last clamped drag passed half of y86. Example: y86 = 86 px, a drag of 50
				// px starts a spin, 40 px does not.
				case MotionEvent.ACTION_UP:
					param.topMargin = topMargin;
					v.setLayoutParams(param);
					if(dy > y86/2){
						bSlotTen = false;
						startSlot();
						// This flag gates the whole touch handler, so no further drag is processed
						// until something sets it true again.
						isSureStartSlot = false;//不能点+准备下一轮摇奖
					}
					break;
				}
			}
			// Returning true consumes every event, even while spinning is locked, so the view
			// never passes touches on.
			return true;
		}
	};
	
	private View.OnClickListener mClickListenerShowCard = new View.OnClickListener(){

		public void onClick(View v){
			// After the request is sent the button is dimmed and its listener removed, so the hand
			// can be shown only once from this button.
			Game.getSocketService().cmd_client_show_handle_cards();
			tableChoiceOneBtn.getBackground().setAlpha(127);
			tableChoiceOneBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
			tableChoiceOneBtn.setOnClickListener(null);
		}
	};
	
	// 音效播放相关变量
    private HashMap<Integer, Integer> mSoundPoolIds = new HashMap<Integer, Integer>();
    /**
     * Holds only the entries whose sample has finished loading, keyed the same way as
     * mSoundPoolIds.
     */
    private HashMap<Integer, Integer> mSoundPoolIdsCompleted = new HashMap<Integer, Integer>();
    
    private SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener(){
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
			
			 // A sample id may map from several keys; every matching key is marked as loaded, and
			 // the status argument is not checked.
			 for(Map.Entry<Integer, Integer> entry: mSoundPoolIds.entrySet())
			 {
				 if( entry.getValue().intValue() == sampleId )
				 {
					 mSoundPoolIdsCompleted.put(entry.getKey(), entry.getValue());
				 }
			 }
		}
	};


}

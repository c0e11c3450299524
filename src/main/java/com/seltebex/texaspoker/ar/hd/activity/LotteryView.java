/*
 * Runs the daily lottery screen. onCreate shows a non-cancelable progress dialog and starts two
 * server calls on background threads. One turns past winners into ticker strings in lotteryNotes;
 * the other checks eligibility, sets result and sends message 100 to the handler. The handler then
 * dismisses the dialog and either arms the start button or disables it. A single press runs
 * lotteryTrophy off the UI thread and hands the prize back to applyTrophy on the UI thread, which
 * updates the player's money or interaction count, scrolls the prize strip to the matching slot
 * and shows a toast ten seconds later.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.gif.ScrollLayout;
import com.seltebex.texaspoker.ar.hd.model.LotteryHistory;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.ArrayList;

public class LotteryView  extends Activity{

	//trophy
	int lotteryItem;
	private Animation inAnimation;
	private Animation outAnimation;
	private PopupWindow popupWindow;  
	private ImageButton lottery_help_btn;
	private ImageButton lottery_back_btn;
	private LinearLayout start_lottery_btn;
	private TextView lottery_tv_scroll;
	private View view;
	private int trophyId;
	private String trophyValue;
	
	int index=0;
	private ScrollLayout scrollLayout = null;
	/**
	 * Written by the eligibility thread before it sends message 100, so the handler reads the
	 * final value.
	 */
	private boolean result = false;
	/**
	 * Appended to on the history thread while the ticker's animation listeners read it on the UI
	 * thread.
	 */
	private ArrayList<String> lotteryNotes = new ArrayList<String>();
	private DialogTools dialog=null;
	private Toast toast;
	private ArrayList<LotteryHistory> lotteryHistories;
	private TextView start_lottery =null;
	/**
	 * Created in a field initializer while the activity is being constructed on the main thread,
	 * so handleMessage and posted runnables run on the UI thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			// 抽奖资格查询完成
			if(msg.what == 100){
				// 关闭进度条
				dialog.dismissProgressDialog();
				// The click listener is attached only when the player is eligible. The click
				// itself disables the button, so lotteryTrophy runs at most once per screen.
				if(result == true){
					
					start_lottery_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 抽奖
							lotteryTrophy();
							start_lottery.setTextColor(getResources().getColor(R.color.lottery_tv_color));
							start_lottery_btn.setClickable(false);
						}
					});
				}else{
					//如果已经抽过就禁用
					start_lottery.setTextColor(getResources().getColor(R.color.lottery_tv_color));
		    		start_lottery_btn.setClickable(false);
				}
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_layout);
		lotteryHistories = new ArrayList<LotteryHistory>();
		dialog = new DialogTools(LotteryView.this);
		dialog.showProgressDialog();
		// Not cancelable, so the screen stays blocked until message 100 dismisses the dialog.
		dialog.m_transparentDlg.setCancelable(false);
		//抽奖历史记录
		lotteryHistories();
		//是否可以抽奖
		result = isLottery();
		// The views are looked up here, after the threads start. This is still in time, because
		// message 100 is handled on this same looper only after onCreate returns, so
		// start_lottery_btn is already assigned.
		initRes();
		}
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private void initRes() {
		start_lottery = (TextView)findViewById(R.id.start_lottery);
		//实现lottery中间的动画效果
		lottery_tv_scroll = (TextView)findViewById(R.id.lottery_tv_scroll);
		// The history thread may not have filled the notes yet, so the first text can be empty;
		// the out-animation listener picks up notes as they arrive.
		if(lotteryNotes.size()>0){
			lottery_tv_scroll.setText(lotteryNotes.get(0));
		}
		inAnimation = AnimationUtils.loadAnimation(LotteryView.this, R.anim.anim_tv_in);
		outAnimation = AnimationUtils.loadAnimation(LotteryView.this, R.anim.anim_tv_out);
		lottery_tv_scroll.startAnimation(inAnimation);
		
		//trophy
		scrollLayout = (ScrollLayout)findViewById(R.id.lottery_trophy_show_view);
		
		
		inAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				lottery_tv_scroll.startAnimation(outAnimation);
				lotteryItem=lotteryItem+1;
				
			}
		});
		outAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Example with 3 notes: after the third note's in-animation ends, lotteryItem
				// becomes 3, so this branch is skipped and the ticker restarts from note 0.
				if(lotteryItem<lotteryNotes.size()){
					lottery_tv_scroll.setText(lotteryNotes.get(lotteryItem));
					lottery_tv_scroll.startAnimation(inAnimation);
				}else{
					lotteryItem=0;
					if(lotteryNotes.size()>0){
						lottery_tv_scroll.setText(lotteryNotes.get(lotteryItem));
					}
					lottery_tv_scroll.startAnimation(inAnimation);
				}
				
			}
		});
		
		lottery_help_btn = (ImageButton)findViewById(R.id.lottery_help_btn);
		lottery_help_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 显示抽奖说明弹窗
				showWindow(v);
			}
		});
		lottery_back_btn = (ImageButton)findViewById(R.id.lottery_back_btn);
		lottery_back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		start_lottery_btn = (LinearLayout)findViewById(R.id.lottery_view);
	}
	
	/**
	 * 显示抽奖说明弹窗
	 */
	private void showWindow(View parent) {  
        // The popup is built once and then reused on later help taps.
        if (popupWindow == null) {  
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);  
            view = layoutInflater.inflate(R.layout.trophy_show_popwindow, null);
            int width = getResources().getDimensionPixelOffset(R.dimen.layx362);
            int height = getResources().getDimensionPixelOffset(R.dimen.layy426);
            popupWindow = new PopupWindow(view, width, height);  
        }  
        popupWindow.setFocusable(true);// 使其聚集 
        popupWindow.setOutsideTouchable(true);// 设置允许在外点击消失  
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景  
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);  
        int width = wm.getDefaultDisplay().getWidth();  
        int xPos = width / 2 - popupWindow.getWidth() / 2;  
        Log.i("coder", "xPos:" + xPos); 
        int offsetLeft = getResources().getDimensionPixelOffset(R.dimen.layx370);
        int offsetUp = getResources().getDimensionPixelOffset(R.dimen.layy60);
        // The popup is anchored below the help button and shifted left by layx370 and up by
        // layy60.
        popupWindow.showAsDropDown(parent, -offsetLeft, -offsetUp);//相对于锚点向左、向上偏移
    }  
	
	/**
	 * 是否可以抽奖
	 */
	private boolean isLottery() {
		new Thread(){
			public void run(){
				// 0 makes the player eligible and 1 makes them ineligible. Any other value leaves
				// result unchanged, false unless already set.
				int isExit=AmfService.lotteryEveryday();
				if(isExit==0){
					result = true;
				}else if(isExit==1){
					result = false;
				}
				Message msg = new Message();
				msg.what = 100;
				handler.sendMessage(msg);
			};
		}.start();
		return result;
		
	}
	
	/**
	 * 获得抽奖历史记录
	 */
	private void lotteryHistories() {
		new Thread(){
			public void run(){
				lotteryHistories=AmfService.historyLotteryInfo();
				if(lotteryHistories!=null){
					for(int i=0;i<lotteryHistories.size();i++){
						// A tid of "1" or "2" is an emoticon prize with fixed text. Any other tid
						// is written as a chip amount, for example tid "500" gives nickname,
						// trophy text, 500 and the chip strings.
						if(lotteryHistories.get(i).getTid().equals("1")){
							lotteryNotes.add(lotteryHistories.get(i).getNickname()+" "+getString(R.string.trophy)+" "+getString(R.string.ten_expression));
						}else if(lotteryHistories.get(i).getTid().equals("2")){
							lotteryNotes.add(lotteryHistories.get(i).getNickname()+" "+getString(R.string.trophy)+" "+getString(R.string.twenty_expression));
						}else{
							lotteryNotes.add(lotteryHistories.get(i).getNickname()+" "+getString(R.string.trophy)+" "+lotteryHistories.get(i).getTid()+" "+getString(R.string.chip1)+getResources().getString(R.string.chip_suffix));
						}
					}
				}
			};
		}.start();
		
	}

	/**
	 * 抽奖
	 */
	private void lotteryTrophy() {
		// The server call runs on a background thread; the result is applied on the UI thread.
		new Thread(){
			public void run(){
				// The returned index is the prize: 1 and 2 are emoticon packs, and the other cases
				// below are chip amounts.
				final int index=AmfService.lotteryTrophy();
				handler.post(new Runnable() {
					@Override
					public void run() {
						applyTrophy(index);
					}
				});
			};
		}.start();
	}

	private void applyTrophy(int index) {
		// Example: an index of 500 adds 500 to game money and selects slot 5. Indexes 1 and 2 skip
		// the money update because they raise the interaction count instead.
		if(index!=2 && index!=1){
			//只有金币 抽到互动表情不需要改游戏币
			PersonInformation persionInfo=Game.getHomeModel().getPersionModel();
			persionInfo.setGameMoney(persionInfo.getGameMoney()+index);
		}
		// An index matching no case leaves trophyId and trophyValue unchanged, 0 and null before
		// any draw.
		switch(index){
		case 1:{
			trophyId=2;
			trophyValue=" 10 emoticons interativos ";
			Game.getHomeModel().setInteractionCount(Game.getHomeModel().getInteractionCount() + 10);
		}break;
		case 2:{
			trophyId=3;
			trophyValue=" 20 emoticons interativos ";
			Game.getHomeModel().setInteractionCount(Game.getHomeModel().getInteractionCount() + 20);
		}break;
		case 200:{
			trophyId=4;
			trophyValue=" 200 ";
		}break;
		case 500:{
			trophyId=5;
			trophyValue=" 500 ";
		}break;
		case 1000:{
			trophyId=6;
			trophyValue=" 1000 ";
		}break;
		case 2000:{
			trophyId=7;
			trophyValue=" 2000 ";
		}break;
		case 5000:{
			trophyId=8;
			trophyValue=" 5000 ";
		}break;
		case 1000000:{
			trophyId=1;
			trophyValue=" 1000000 ";
		}break;
		}
		// 滚动动画
		scrollLayout.toX = 12*getResources().getDimensionPixelSize(R.dimen.layx684)+trophyId*getResources().getDimensionPixelSize(R.dimen.layx228);
		// toX, set just above, is twelve layx684 widths plus trophyId layx228 widths. For example,
		// trophyId 5 stops five slot widths past twelve strip widths.
		scrollLayout.toScroll();
		// The toast formats trophy_show with trophyValue and appears 10000 ms after the scroll
		// starts.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				toast = Toast.makeText(LotteryView.this, getResources().getString(R.string.trophy_show,trophyValue), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}, 10000);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

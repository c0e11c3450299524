package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.PokerStyle;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
	/**
	 * Key is the app version name and value is the hand count, capped at 75.
	 */
	private SharedPreferences mSharedPreferences;//用来保存打了多少局

	/**
	 * 一次显示的玩家人数(即桌子玩家位的总个数)
	 */
	private int s_tablePlayers = 9;

	/**
	 * Holds the child views of one seat layout so they are looked up only once.
	 */
	static class PlayerHolder{
		View playerLayout;
		ImageButton photo;
		ImageView winner;
		TextView nickName;
		RectProgressView timer;
		ImageView sitdown;
		TextView chip;
		ImageView vip;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
	}

	private View player1;
	private View player2;
	private View player3;
	private View player4;
	private View player5;
	private View player6;
	private View player7;
	private View player8;
	private View player9;

	private ImageView banker1;
	private ImageView banker2;
	private ImageView banker3;
	private ImageView banker4;
	private ImageView banker5;
	private ImageView banker6;
	private ImageView banker7;
	private ImageView banker8;
	private ImageView banker9;

	private ImageView gift1;
	private ImageView gift2;
	private ImageView gift3;
	private ImageView gift4;
	private ImageView gift5;
	private ImageView gift6;
	private ImageView gift7;
	private ImageView gift8;
	private ImageView gift9;

	private ImageView smallPokerLeft1;
	private ImageView smallPokerLeft2;
	private ImageView smallPokerLeft3;
	private ImageView smallPokerLeft4;
	private ImageView smallPokerLeft5;
	private ImageView smallPokerLeft6;
	private ImageView smallPokerLeft7;
	private ImageView smallPokerLeft8;
	private ImageView smallPokerLeft9;

	private ImageView smallPokerRight1;
	private ImageView smallPokerRight2;
	private ImageView smallPokerRight3;
	private ImageView smallPokerRight4;
	private ImageView smallPokerRight5;
	private ImageView smallPokerRight6;
	private ImageView smallPokerRight7;
	private ImageView smallPokerRight8;
	private ImageView smallPokerRight9;

	private View chipLayout1;
	private View chipLayout2;
	private View chipLayout3;
	private View chipLayout4;
	private View chipLayout5;
	private View chipLayout6;
	private View chipLayout7;
	private View chipLayout8;
	private View chipLayout9;

	private ImageView chipDrawable1;
	private ImageView chipDrawable2;
	private ImageView chipDrawable3;
	private ImageView chipDrawable4;
	private ImageView chipDrawable5;
	private ImageView chipDrawable6;
	private ImageView chipDrawable7;
	private ImageView chipDrawable8;
	private ImageView chipDrawable9;

	private TextView chipValue1;
	private TextView chipValue2;
	private TextView chipValue3;
	private TextView chipValue4;
	private TextView chipValue5;
	private TextView chipValue6;
	private TextView chipValue7;
	private TextView chipValue8;
	private TextView chipValue9;

	private ImageView openPoker1;
	private ImageView openPoker2;
	private ImageView openPoker3;
	private ImageView openPoker4;
	private ImageView openPoker5;

	private ImageView chipAnim1;
	private ImageView chipAnim2;
	private ImageView chipAnim3;
	private ImageView chipAnim4;
	private ImageView chipAnim5;
	private ImageView chipAnim6;
	private ImageView chipAnim7;
	private ImageView chipAnim8;
	private ImageView chipAnim9;

	private TextView moneyAddAnim1;
	private TextView moneyAddAnim2;
	private TextView moneyAddAnim3;
	private TextView moneyAddAnim4;
	private TextView moneyAddAnim5;
	private TextView moneyAddAnim6;
	private TextView moneyAddAnim7;
	private TextView moneyAddAnim8;
	private TextView moneyAddAnim9;

	private int pokerStyle;//牌型等级
	private ArrayList<Byte> listPokerStyle = null;//记录生成牌型的总牌数据
	private TextView mTvPokersytleNum = null;
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation=null;


	/**
	 * 一个房间的玩家集合（玩家位置和玩家信息）
	 */
	private HashMap<Byte,TablePlayer> hashPlayer = null;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private String versionName = "";

	private void setupAllView(){

		//用户
		player1 = findViewById(R.id.table_player_closewise_one);
		player2 = findViewById(R.id.table_player_closewise_two);
		player3 = findViewById(R.id.table_player_closewise_three);
		player4 = findViewById(R.id.table_player_closewise_four);
		player5 = findViewById(R.id.table_player_closewise_five);
		player6 = findViewById(R.id.table_player_closewise_six);
		player7 = findViewById(R.id.table_player_closewise_seven);
		player8 = findViewById(R.id.table_player_closewise_eight);
		player9 = findViewById(R.id.table_player_closewise_nine);

		//庄家
		banker1 = (ImageView)findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView)findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView)findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView)findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView)findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView)findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView)findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView)findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView)findViewById(R.id.table_button_clockwise_nine);

		//玩家道具
		gift1 = (ImageView)findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView)findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView)findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView)findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView)findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView)findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView)findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView)findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView)findViewById(R.id.table_player_gift_9);

		//手上的牌
		smallPokerLeft1 = (ImageView)findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView)findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView)findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView)findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView)findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView)findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView)findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView)findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView)findViewById(R.id.table_player_smallpoker_left_nine_img);

		smallPokerRight1 = (ImageView)findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView)findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView)findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView)findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView)findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView)findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView)findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView)findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView)findViewById(R.id.table_player_smallpoker_right_nine_img);

		//投注
		chipLayout1 = (View)findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = (View)findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = (View)findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = (View)findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = (View)findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = (View)findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = (View)findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = (View)findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = (View)findViewById(R.id.table_chip_clockwise_nine_layout);

		chipDrawable1 = (ImageView)findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView)findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView)findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView)findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView)findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView)findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView)findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView)findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView)findViewById(R.id.table_chip_clockwise_nine_drawable);

		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView)findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView)findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView)findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView)findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView)findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView)findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView)findViewById(R.id.table_chip_clockwise_nine);

		//翻开的牌
		openPoker1 = (ImageView)findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView)findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView)findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView)findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView)findViewById(R.id.table_common_pokerfive_img);

		//汇总动画
		chipAnim1 = (ImageView)findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView)findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView)findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView)findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView)findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView)findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView)findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView)findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView)findViewById(R.id.table_collectChip_anim_nine_iv);

		moneyAddAnim1 = (TextView)findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView)findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView)findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView)findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView)findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView)findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView)findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView)findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView)findViewById(R.id.table_add_money_anim_nine_tx);

		// Each of the nine seat layouts keeps its child views in a PlayerHolder tag, so later
		// lookups read the tag instead of searching the view tree again; the loop bound of 9 has
		// to match the nine seat views found above.
		for(byte i = 0 ; i < 9 ; i++){
			View playerLayout = getRoomMaxPlayerNumsPlayerLayout(i);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView)playerLayout.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = (View)playerLayout.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView)playerLayout.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton)playerLayout.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView)playerLayout.findViewById(R.id.table_player_portrait_chip);
			holder.vip = (ImageView)playerLayout.findViewById(R.id.table_player_vip);
			holder.handlerPoker1 = (ImageView)playerLayout.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView)playerLayout.findViewById(R.id.table_others_player_pokertwo_img);
			holder.timer = (RectProgressView)playerLayout.findViewById(R.id.table_player_timer);
			holder.winner = (ImageView)playerLayout.findViewById(R.id.table_player_winner);
			// Code that reads the tag casts it to PlayerHolder, so this tag must be in place
			// before any seat is drawn.
			playerLayout.setTag(holder);
		}
	}

	private void releaseImageLoader(){
		if(imageLoader != null){
			imageLoader.clearMemoryCache();
		}
	}

	private void showPlayerPhoto(){
		if(tableInfo == null){
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if(hashPlayer == null){
			return;
		}
		// The loop walks a shallow copy so that replacing or clearing the shared player map during
		// the walk cannot throw a ConcurrentModificationException; the TablePlayer objects
		// themselves are still shared.
		HashMap<Byte,TablePlayer> tmpPlayers = (HashMap<Byte, TablePlayer>) hashPlayer.clone();
		if(tmpPlayers != null && tmpPlayers.size() > 0){
			Set<Byte> keySet = tmpPlayers.keySet();
			for(byte index : keySet){
				TablePlayer tablePlayer = tmpPlayers.get(index);
				if(tablePlayer != null){
					showPlayerPhoto(index,tablePlayer);
				}
			}
		}
	}

	private void showPlayerPhoto(byte seatIndex,TablePlayer tablePlayer){
		if(tablePlayer == null){
			return;
		}
		View playerLayout = getPlayerLayout(seatIndex);
		if(playerLayout == null){
			return;
		}
		// The sex-based default portrait is set first so the seat shows a picture while the photo
		// URL loads, or if it fails to load.
		ImageButton playerPhotoImageView = ((PlayerHolder)playerLayout.getTag()).photo;
		byte tmpSex = tablePlayer.getGender();
		int portraitResource = CommonResources.getInstance().getLogoResource(tmpSex);
		playerPhotoImageView.setImageDrawable(getDrawable2(portraitResource));
		String playerPhotoUrl = tablePlayer.getPhotoUrl();
		imageLoader.displayImage(playerPhotoUrl, playerPhotoImageView);
		showPlayerGift(seatIndex,tablePlayer);
		ImageView vipImageView = ((PlayerHolder)playerLayout.getTag()).vip;

		byte vipFlagType = tablePlayer.getVipFlag();
		// A nonzero VIP flag gets a badge scaled to fixed dimensions; a zero flag only sets the
		// background that getVipDrawable returns for 0.
		if(vipFlagType != 0){
			setViewBg1(vipImageView, getVipDrawable(vipFlagType), getResources().getDimensionPixelSize(R.dimen.layx20), getResources().getDimensionPixelSize(R.dimen.layy14));
		}else{
			vipImageView.setBackgroundResource(getVipDrawable(vipFlagType));
		}


	}

	private void showPlayerGift(byte seatNo,TablePlayer tablePlayer){
		if(tablePlayer == null){
			return;
		}
		ImageView imageView = getPlayerGiftLayout(seatNo);
		short id = tablePlayer.getCurrentProp();
		// A prop id of 0 means no prop, and the gift view keeps whatever image it showed before.
		if(id != 0){
			String propscUrl=Constant.getPropsUrl((((short)id)));
			imageLoader.displayImage(propscUrl, imageView);
		}
	}

	private void broastGameBegin(){
		//第一步：重置桌子
		setUserPokerHignLight();
		showOpenPoker(null);
		getChoiceStatusBet();
		setAllPlayersFoldInvisible();
		resetPlayerTransparency();
		gameEndInsibleAnim();
		setAllUsersmallPokerDismiss();

		//第二步：加载开局的数据
		if(tableInfo == null || personInformation == null){
			return;
		}

		cardInfo = tableInfo.getCardInfo();
		if(cardInfo == null){
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		setPokerAnimation(hashPlayer,100);
		byte timerIndex = cardInfo.getTimerLocation();
		byte smallBlindIndex = cardInfo.getSmallBlindPlace();
		byte bigBlindIndex = cardInfo.getBigBlindPlace();
		boolean isObserver = !personInformation.getSitdown();
		// Every seat from 0 to s_tablePlayers - 1 is visited, including empty ones, so a seat left
		// from the last hand is reset to its empty look.
		for(byte index = 0 ; index < s_tablePlayers ; index++){
			TablePlayer tablePlayer = hashPlayer.get(index);
			if(tablePlayer == null){
				setPlayerShow(index,isObserver,null);
				continue;
			}
			// Blind seats are matched against the player's own seat number, not the loop index, so
			// this relies on the map key and the seat number agreeing.
			if(smallBlindIndex == tablePlayer.getSeatNo()){
				tablePlayer.setStatus((byte) 101);//小盲注
				tablePlayer.setTotalChipInValue(tableInfo.getSmallBlind());
			}else if(bigBlindIndex == tablePlayer.getSeatNo()){
				tablePlayer.setStatus((byte) 102);//大盲注
				tablePlayer.setTotalChipInValue(tableInfo.getBigBlind());
			}else{
				// Every seat that is neither blind gets status 104, which overwrites whatever
				// status it had at the end of the last hand.
				tablePlayer.setStatus((byte) 104);
			}
			lightAnimation(index);
			setPlayerChipShow(index, tablePlayer);
			setPlayerShow(index,isObserver,tablePlayer);
		}
		// The player's own hole cards are hidden again after the seat loop, which may have made
		// them visible through setPlayerShow.
		setOurselfPokersInvisible();

		refreshButtonPanel();
		setBankerShow();
		startTimer(timerIndex);
		addPokerStyle();
		if(personInformation.getSitdown()){
			// An empty version name means there is no key to count under, so the hand is not
			// counted.
			if ("".equals(versionName)) {
				return;
			}
			// The per-version count of hands played while seated stops growing at 75; once it
			// reaches 75 it is no longer written, so it never goes above 75.
			int i = mSharedPreferences.getInt(versionName, 0);
		    if(i < 75){
		    	mSharedPreferences.edit().putInt(versionName, i+1).commit();
		    }
		}
	}

	/**
	 * 牌型生成
	 */
	private void addPokerStyle(){
		if(listPokerStyle == null){
			listPokerStyle = new ArrayList<Byte>();
		}
		// The list is emptied first so that cards from the previous hand never leak into this one,
		// even when the method returns early.
		listPokerStyle.clear();
		if(tableInfo == null){
			return;
		}
		if(cardInfo == null){
			return;
		}
		final byte card0 = cardInfo.getUnderCard0();
		final byte card1 = cardInfo.getUnderCard1();
		// A zero hole card counts as not yet dealt, so no hand rank is worked out and the list
		// stays empty.
		if(card0 == 0 || card1 == 0){
			return;
		}
		listPokerStyle.add(card0);
		listPokerStyle.add(card1);
		byte[] arrayPokerStyle = new byte[listPokerStyle.size()];
		Iterator<Byte> iteratorPokerStyle = listPokerStyle.iterator();
		int index = 0;
		while(iteratorPokerStyle.hasNext()){
			arrayPokerStyle[index] = iteratorPokerStyle.next();
			index++;
		}
		pokerStyle = PokerStyle.getPokerStyle(arrayPokerStyle);
		// The label shows 11 minus the rank that PokerStyle returns, so a rank of 3 is shown as 8.
		mTvPokersytleNum.setText(""+(11-pokerStyle));

		ArrayList<Byte> openPokers = tableInfo.getOpenPoker();
		if(openPokers == null || openPokers.size() == 0){
			return;
		}
		// The rank is worked out again over hole cards plus board cards, replacing the
		// hole-card-only result set above; with no board cards the first result stands.
		listPokerStyle.addAll(openPokers);
		arrayPokerStyle = new byte[listPokerStyle.size()];
		iteratorPokerStyle = listPokerStyle.iterator();
		index = 0;
		while(iteratorPokerStyle.hasNext()){
			arrayPokerStyle[index] = iteratorPokerStyle.next();
			index++;
		}
		pokerStyle = PokerStyle.getPokerStyle(arrayPokerStyle);
		mTvPokersytleNum.setText(""+(11-pokerStyle));
	}

	/**
	 * 设置牌型生存中具需要的View
	 */
	private void setPokerStyleVisible(){
		mTvPokersytleNum.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置牌型生存中具需要的View
	 */
	private void setPokerStyleInVisible(){
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}
}

package com.seltebex.texaspoker.ar.hd.activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

public class TableView extends BaseActivity {

	private View player1, player2, player3, player4, player5, player6, player7,
			player8, player9;
	private ImageView gift1, gift2, gift3, gift4, gift5, gift6, gift7, gift8,
			gift9;
	private ImageView banker1, banker2, banker3, banker4, banker5, banker6,
			banker7, banker8, banker9;
	private ImageView chipAnim1,chipAnim2,chipAnim3,chipAnim4,chipAnim5,chipAnim6,chipAnim7,chipAnim8,chipAnim9;
	private ImageView smallPokerLeft1, smallPokerLeft2, smallPokerLeft3,
			smallPokerLeft4, smallPokerLeft5, smallPokerLeft6,
			smallPokerLeft7, smallPokerLeft8, smallPokerLeft9;
	private ImageView smallPokerRight1, smallPokerRight2, smallPokerRight3,
			smallPokerRight4, smallPokerRight5, smallPokerRight6,
			smallPokerRight7, smallPokerRight8, smallPokerRight9;
	private ImageView openPoker1, openPoker2, openPoker3, openPoker4,
			openPoker5;
	private View chipLayout1, chipLayout2, chipLayout3, chipLayout4,
			chipLayout5, chipLayout6, chipLayout7, chipLayout8, chipLayout9;
	private ImageView chipDrawable1, chipDrawable2, chipDrawable3,
			chipDrawable4, chipDrawable5, chipDrawable6, chipDrawable7,
			chipDrawable8, chipDrawable9;
			
	private TextView moneyAddAnim1,moneyAddAnim2,moneyAddAnim3,moneyAddAnim4,moneyAddAnim5,moneyAddAnim6,moneyAddAnim7,
	moneyAddAnim8,moneyAddAnim9;
	private TextView chipValue1, chipValue2, chipValue3, chipValue4, chipValue5,
			chipValue6, chipValue7, chipValue8, chipValue9;

	private SharedPreferences mSharedPreferences;

	private int s_tablePlayers = 9;
	private String keepBet = "";
	private int pokerStyle;
	private ArrayList<Byte> listPokerStyle = null;
	private TextView mTvPokersytleNum = null;
	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private Resources mResources = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String versionName = "";

	static class PlayerHolder {
		View playerLayout;
		TextView nickName, chip;
		ImageButton photo;
		ImageView vip, handlerPoker1, handlerPoker2, sitdown,winner;
		RectProgressView timer;
	}

	// 初始化视图
	private void setupAllView() {
		player1 = findViewById(R.id.table_player_closewise_one);
		player2 = findViewById(R.id.table_player_closewise_two);
		player3 = findViewById(R.id.table_player_closewise_three);
		player4 = findViewById(R.id.table_player_closewise_four);
		player5 = findViewById(R.id.table_player_closewise_five);
		player6 = findViewById(R.id.table_player_closewise_six);
		player7 = findViewById(R.id.table_player_closewise_seven);
		player8 = findViewById(R.id.table_player_closewise_eight);
		player9 = findViewById(R.id.table_player_closewise_nine);
		banker1 = (ImageView) findViewById(R.id.table_button_clockwise_one);
		banker2 = (ImageView) findViewById(R.id.table_button_clockwise_two);
		banker3 = (ImageView) findViewById(R.id.table_button_clockwise_three);
		banker4 = (ImageView) findViewById(R.id.table_button_clockwise_four);
		banker5 = (ImageView) findViewById(R.id.table_button_clockwise_five);
		banker6 = (ImageView) findViewById(R.id.table_button_clockwise_six);
		banker7 = (ImageView) findViewById(R.id.table_button_clockwise_seven);
		banker8 = (ImageView) findViewById(R.id.table_button_clockwise_eight);
		banker9 = (ImageView) findViewById(R.id.table_button_clockwise_nine);
		gift1 = (ImageView) findViewById(R.id.table_player_gift_1);
		gift2 = (ImageView) findViewById(R.id.table_player_gift_2);
		gift3 = (ImageView) findViewById(R.id.table_player_gift_3);
		gift4 = (ImageView) findViewById(R.id.table_player_gift_4);
		gift5 = (ImageView) findViewById(R.id.table_player_gift_5);
		gift6 = (ImageView) findViewById(R.id.table_player_gift_6);
		gift7 = (ImageView) findViewById(R.id.table_player_gift_7);
		gift8 = (ImageView) findViewById(R.id.table_player_gift_8);
		gift9 = (ImageView) findViewById(R.id.table_player_gift_9);
		smallPokerLeft1 = (ImageView) findViewById(R.id.table_player_smallpoker_left_one_img);
		smallPokerLeft2 = (ImageView) findViewById(R.id.table_player_smallpoker_left_two_img);
		smallPokerLeft3 = (ImageView) findViewById(R.id.table_player_smallpoker_left_three_img);
		smallPokerLeft4 = (ImageView) findViewById(R.id.table_player_smallpoker_left_four_img);
		smallPokerLeft5 = (ImageView) findViewById(R.id.table_player_smallpoker_left_five_img);
		smallPokerLeft6 = (ImageView) findViewById(R.id.table_player_smallpoker_left_six_img);
		smallPokerLeft7 = (ImageView) findViewById(R.id.table_player_smallpoker_left_seven_img);
		smallPokerLeft8 = (ImageView) findViewById(R.id.table_player_smallpoker_left_eight_img);
		smallPokerLeft9 = (ImageView) findViewById(R.id.table_player_smallpoker_left_nine_img);
		smallPokerRight1 = (ImageView) findViewById(R.id.table_player_smallpoker_right_one_img);
		smallPokerRight2 = (ImageView) findViewById(R.id.table_player_smallpoker_right_two_img);
		smallPokerRight3 = (ImageView) findViewById(R.id.table_player_smallpoker_right_three_img);
		smallPokerRight4 = (ImageView) findViewById(R.id.table_player_smallpoker_right_four_img);
		smallPokerRight5 = (ImageView) findViewById(R.id.table_player_smallpoker_right_five_img);
		smallPokerRight6 = (ImageView) findViewById(R.id.table_player_smallpoker_right_six_img);
		smallPokerRight7 = (ImageView) findViewById(R.id.table_player_smallpoker_right_seven_img);
		smallPokerRight8 = (ImageView) findViewById(R.id.table_player_smallpoker_right_eight_img);
		smallPokerRight9 = (ImageView) findViewById(R.id.table_player_smallpoker_right_nine_img);
		chipLayout1 = (View) findViewById(R.id.table_chip_clockwise_one_layout);
		chipLayout2 = (View) findViewById(R.id.table_chip_clockwise_two_layout);
		chipLayout3 = (View) findViewById(R.id.table_chip_clockwise_three_layout);
		chipLayout4 = (View) findViewById(R.id.table_chip_clockwise_four_layout);
		chipLayout5 = (View) findViewById(R.id.table_chip_clockwise_five_layout);
		chipLayout6 = (View) findViewById(R.id.table_chip_clockwise_six_layout);
		chipLayout7 = (View) findViewById(R.id.table_chip_clockwise_seven_layout);
		chipLayout8 = (View) findViewById(R.id.table_chip_clockwise_eight_layout);
		chipLayout9 = (View) findViewById(R.id.table_chip_clockwise_nine_layout);
		chipDrawable1 = (ImageView) findViewById(R.id.table_chip_clockwise_one_drawable);
		chipDrawable2 = (ImageView) findViewById(R.id.table_chip_clockwise_two_drawable);
		chipDrawable3 = (ImageView) findViewById(R.id.table_chip_clockwise_three_drawable);
		chipDrawable4 = (ImageView) findViewById(R.id.table_chip_clockwise_four_drawable);
		chipDrawable5 = (ImageView) findViewById(R.id.table_chip_clockwise_five_drawable);
		chipDrawable6 = (ImageView) findViewById(R.id.table_chip_clockwise_six_drawable);
		chipDrawable7 = (ImageView) findViewById(R.id.table_chip_clockwise_seven_drawable);
		chipDrawable8 = (ImageView) findViewById(R.id.table_chip_clockwise_eight_drawable);
		chipDrawable9 = (ImageView) findViewById(R.id.table_chip_clockwise_nine_drawable);
		chipValue1 = (TextView) findViewById(R.id.table_chip_clockwise_one);
		chipValue2 = (TextView) findViewById(R.id.table_chip_clockwise_two);
		chipValue3 = (TextView) findViewById(R.id.table_chip_clockwise_three);
		chipValue4 = (TextView) findViewById(R.id.table_chip_clockwise_four);
		chipValue5 = (TextView) findViewById(R.id.table_chip_clockwise_five);
		chipValue6 = (TextView) findViewById(R.id.table_chip_clockwise_six);
		chipValue7 = (TextView) findViewById(R.id.table_chip_clockwise_seven);
		chipValue8 = (TextView) findViewById(R.id.table_chip_clockwise_eight);
		chipValue9 = (TextView) findViewById(R.id.table_chip_clockwise_nine);
		openPoker1 = (ImageView) findViewById(R.id.table_common_pokerone_img);
		openPoker2 = (ImageView) findViewById(R.id.table_common_pokertwo_img);
		openPoker3 = (ImageView) findViewById(R.id.table_common_pokerthree_img);
		openPoker4 = (ImageView) findViewById(R.id.table_common_pokerfour_img);
		openPoker5 = (ImageView) findViewById(R.id.table_common_pokerfive_img);

		chipAnim1 = (ImageView) findViewById(R.id.table_collectChip_anim_one_iv);
		chipAnim2 = (ImageView) findViewById(R.id.table_collectChip_anim_two_iv);
		chipAnim3 = (ImageView) findViewById(R.id.table_collectChip_anim_three_iv);
		chipAnim4 = (ImageView) findViewById(R.id.table_collectChip_anim_four_iv);
		chipAnim5 = (ImageView) findViewById(R.id.table_collectChip_anim_five_iv);
		chipAnim6 = (ImageView) findViewById(R.id.table_collectChip_anim_six_iv);
		chipAnim7 = (ImageView) findViewById(R.id.table_collectChip_anim_seven_iv);
		chipAnim8 = (ImageView) findViewById(R.id.table_collectChip_anim_eight_iv);
		chipAnim9 = (ImageView) findViewById(R.id.table_collectChip_anim_nine_iv);
		
		moneyAddAnim1 = (TextView) findViewById(R.id.table_add_money_anim_one_tx);
		moneyAddAnim2 = (TextView) findViewById(R.id.table_add_money_anim_two_tx);
		moneyAddAnim3 = (TextView) findViewById(R.id.table_add_money_anim_three_tx);
		moneyAddAnim4 = (TextView) findViewById(R.id.table_add_money_anim_four_tx);
		moneyAddAnim5 = (TextView) findViewById(R.id.table_add_money_anim_five_tx);
		moneyAddAnim6 = (TextView) findViewById(R.id.table_add_money_anim_six_tx);
		moneyAddAnim7 = (TextView) findViewById(R.id.table_add_money_anim_seven_tx);
		moneyAddAnim8 = (TextView) findViewById(R.id.table_add_money_anim_eight_tx);
		moneyAddAnim9 = (TextView) findViewById(R.id.table_add_money_anim_nine_tx);
		// One holder is built for each of the nine seat layouts and stored as that layout's tag.
		// Later code reads getTag() and casts it to PlayerHolder, so every seat layout must go
		// through this loop first.
		for (byte i = 0; i < 9; i++) {
			View playerLayout = getRoomMaxPlayerNumsPlayerLayout(i);
			PlayerHolder holder = new PlayerHolder();
			holder.sitdown = (ImageView) playerLayout
					.findViewById(R.id.table_player_sitdown_img);
			holder.playerLayout = playerLayout
					.findViewById(R.id.table_player_portrait_linear);
			holder.nickName = (TextView) playerLayout
					.findViewById(R.id.table_player_portrait_info);
			holder.photo = (ImageButton) playerLayout
					.findViewById(R.id.table_player_portrait_picture);
			holder.chip = (TextView) playerLayout
					.findViewById(R.id.table_player_portrait_chip);
			holder.vip = (ImageView) playerLayout
					.findViewById(R.id.table_player_vip);
			holder.handlerPoker1 = (ImageView) playerLayout
					.findViewById(R.id.table_others_player_pokerone_img);
			holder.handlerPoker2 = (ImageView) playerLayout
					.findViewById(R.id.table_others_player_pokertwo_img);
			holder.timer = (RectProgressView) playerLayout
					.findViewById(R.id.table_player_timer);
			holder.winner = (ImageView)playerLayout.findViewById(R.id.table_player_winner);
			playerLayout.setTag(holder);
		}
	}

	// 清除图片内存缓存
	private void releaseImageLoader() {
		// Only the in-memory cache is cleared here.
		if (imageLoader != null) {
			imageLoader.clearMemoryCache();
		}
	}

	// 显示所有玩家的头像
	private void showPlayerPhoto() {
		// Without table data or a player map, nothing is drawn and the existing photos stay.
		if(tableInfo == null){
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null) {
			return;
		}
		// A shallow copy of the player map is iterated instead of the live map. Changes to the
		// live map during the loop then cannot break the iteration. The TablePlayer objects are
		// still shared with the live map.
		@SuppressWarnings("unchecked")
		HashMap<Byte, TablePlayer> map = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();
		if (map != null && map.size() > 0) {
			Set<Byte> keys = map.keySet();
			// Each key is a seat location. Entries with a null player are skipped, so an empty
			// seat is never drawn.
			for (Byte k : keys) {
				byte location = k;
				TablePlayer playerInfo = map.get(location);
				if (playerInfo != null)
					showPlayerPhoto(location, playerInfo);
			}
		}
	}

	private void showPlayerPhoto(byte location, TablePlayer playerInfo) {
		if (playerInfo == null)
			return;
		View playerLayout = getPlayerLayout(location);
		// A location with no layout is ignored, so out-of-range seats cause no error.
		if (playerLayout == null)
			return;
		ImageButton photo = ((PlayerHolder) playerLayout.getTag()).photo;
		// ///////////////////// 先设置性别默认头像///////////////////////////////////
		byte gender = playerInfo.getGender();
		setViewImage(photo, CommonResources.getInstance().getLogoResource(gender),
				mResources.getDimensionPixelSize(R.dimen.layx84),
				mResources.getDimensionPixelSize(R.dimen.layy84));
		String uri = playerInfo.getPhotoUrl();
		// ////////////////// 加载头像////////////////////////////////////////////
		imageLoader.displayImage(uri, photo);
		showPlayerGift(location, playerInfo);
		// //////////////////// vip/////////////////////////////////////////////////
		ImageView vip = ((PlayerHolder) playerLayout.getTag()).vip;
		// A zero flag still goes through getVipDrawable, but only as a plain background. Non-zero
		// flags are drawn at the fixed 28x21 dimension size.
		byte vipFiag = playerInfo.getVipFlag();
		if (vipFiag != 0) {
			setViewBg1(vip, getVipDrawable(vipFiag),
					getResources().getDimensionPixelSize(R.dimen.layx28),
					getResources().getDimensionPixelSize(R.dimen.layy21));
		} else
			vip.setBackgroundResource(getVipDrawable(vipFiag));
	}

	private void showPlayerGift(byte location, TablePlayer playerInfo) {
		if (playerInfo == null)
			return;
		ImageView giftLayout = getPlayerGiftLayout(location);
		short idx = playerInfo.getCurrentProp();
		// A prop index of 0 means no image is requested. The gift view then keeps whatever it
		// already showed.
		if (idx != 0) {
			String propNameString = Constant.getPropsUrl(idx);
			imageLoader.displayImage(propNameString, giftLayout);
		}
	}

	private void broastGameBegin() {
		// Table visuals from the previous hand are reset before the null checks below. The board
		// is cleared even when there is no table, person or card data yet.
		setUserPokerHignLight();
		showOpenPoker(null);
		// The chosen bet is captured before the button panel is refreshed later in this method.
		keepBet = getChoiceStatusBet();
		setAllPlayersFoldInvisible();
		resetPlayerTransparency();
		gameEndInsibleAnim();
		setAllUsersmallPokerDismiss();
		if (tableInfo == null)
			return;
		if (personInformation == null)
			return;
		cardInfo = tableInfo.getCardInfo();
		if (cardInfo == null)
			return;

		hashPlayer = tableInfo.getPlayers();
		// The deal animation uses the current player map. Seat updates in the loop below change
		// status and chip values on the same TablePlayer objects.
		setPokerAnimation(hashPlayer, 100);
		
		
		byte timer_location = cardInfo.getTimerLocation();
		byte smallBlindPlace = cardInfo.getSmallBlindPlace();
		byte bigBlindPlace = cardInfo.getBigBlindPlace();
		
		// Empty seats get the sit-down button only when the local user is not seated.
		boolean showPlayerInwordButton = !(personInformation.getSitdown());
		// Seats are looked up by index 0 to s_tablePlayers minus 1. A player stored under any
		// other key is not drawn by this loop.
		for (byte playerOrder = 0; playerOrder < s_tablePlayers; playerOrder++) {
			TablePlayer playerInfo = hashPlayer.get(playerOrder);
			if (playerInfo == null) {
				setPlayerShow(playerOrder, Boolean.valueOf(showPlayerInwordButton),
						null);
			} else {
				// The blinds are matched by seat number, not by the loop index. Each player's
				// status and committed chips are overwritten for the new hand. Only the blind
				// seats get a chip value assigned here.
				if (smallBlindPlace == playerInfo.getSeatNo()) {
					playerInfo.setStatus((byte) 101);
					playerInfo.setTotalChipInValue(tableInfo.getSmallBlind());
				} else if (bigBlindPlace == playerInfo.getSeatNo()) {
					playerInfo.setStatus((byte) 102);
					playerInfo.setTotalChipInValue(tableInfo.getBigBlind());
				} else {
					playerInfo.setStatus((byte) 104);
				}
				lightAnimation(playerOrder);
				setPlayerChipShow(playerOrder, playerInfo);
				setPlayerShow(playerOrder, Boolean.valueOf(showPlayerInwordButton),
						playerInfo);
			}
		}
		setOurselfPokersInvisible();
		refreshButtonPanel();
		setBankerShow();

		// 开始倒计时
		startTimer(timer_location);
		addPokerStyle();
		// Only a seated user's hands are counted. The counter is stored under versionName and
		// stops increasing once it reaches 75. If versionName is empty, the counter is skipped.
		if(personInformation.getSitdown()){
			if("".equals(versionName)){
				return;
			}
			int vote = mSharedPreferences.getInt(versionName, 0);
			if(vote <75){
				// commit() writes the preference synchronously on this thread.
				mSharedPreferences.edit().putInt(versionName, vote + 1).commit();
			}
		}
		

	}
	
	private void addPokerStyle() {
		// The list is created lazily and kept for reuse on later calls.
		if (listPokerStyle == null) {
			listPokerStyle = new ArrayList<Byte>();
		}
		// The list is reused across hands, so it must be cleared first. Otherwise cards from the
		// previous hand would be fed into PokerStyle.
		listPokerStyle.clear();
		if (tableInfo == null)
			return;
		if (cardInfo == null)
			return;
		byte handPokerOne = cardInfo.getUnderCard0();		
		byte handPokerTwo = cardInfo.getUnderCard1();
		// A zero hole card leaves the list empty and the label unchanged. Only two non-zero cards
		// lead to a style computation.
		if (handPokerOne == 0 || handPokerTwo == 0)
			return;
		listPokerStyle.add(handPokerOne);	
		listPokerStyle.add(handPokerTwo);	
		// This copies the boxed list into the primitive byte array PokerStyle takes. The array is
		// sized to the list at this moment, so it holds exactly the two hole cards.
		byte[] hPokers = new byte[listPokerStyle.size()];

		int index = 0;
		Iterator<Byte> inter = listPokerStyle.iterator();
		while (inter.hasNext()) {
			hPokers[index] = inter.next();
			index++;
		}
		pokerStyle = PokerStyle.getPokerStyle(hPokers);
		// The label shows 11 minus the value returned by PokerStyle, not the value itself. For
		// example, a style of 3 is shown as "8". Any change to PokerStyle's range changes what the
		// player sees here.
		mTvPokersytleNum.setText((11 - pokerStyle) + "");
		ArrayList<Byte> pokerlist = tableInfo.getOpenPoker();
		if (pokerlist == null || pokerlist.size() == 0)
			return;
		// The open cards are appended after the hole cards. The second array is rebuilt because
		// the first one is too short for them.
		listPokerStyle.addAll(pokerlist);
		hPokers = new byte[listPokerStyle.size()];
		index = 0;
		inter = listPokerStyle.iterator();
		while (inter.hasNext()) {
			hPokers[index] = inter.next();
			index++;
		}
		// This recomputes the style over the hole cards plus the open cards, replacing the
		// hole-card-only result shown above. It only runs when open cards exist; otherwise the
		// earlier label stays.
		pokerStyle = PokerStyle.getPokerStyle(hPokers);
		mTvPokersytleNum.setText((11 - pokerStyle) + "");
		
	}
	/**
	 * These helpers only toggle the visibility of the style label; they do not recompute it.
	 */
	private void setPokerStyleVisible() {
		mTvPokersytleNum.setVisibility(View.VISIBLE);
	}
	private void setPokerStyleInVisible() {
		mTvPokersytleNum.setVisibility(View.INVISIBLE);
	}


}

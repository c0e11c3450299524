package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import com.seltebex.texaspoker.ar.hd.util.Rotate3dAnimation;
import com.seltebex.texaspoker.ar.hd.util.VerticalSeekBar;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

// This file is one excerpt of the TableViewHD class. This part covers table seat, chip and
// poker display, the opening of community cards, and activity setup and navigation.
// Members from other parts that this code uses:
//   private void setupAllView()
//   private void addPokerStyle()
//   private void setPokerStyleVisible()
//   private void setPokerStyleInVisible()
//   private void setPlayerChipShow(byte seatNo, TablePlayer playerInfo)
//   private Animation getTranslateAnimation(boolean z, Animation.AnimationListener listener, long l, float f, float f1, float f2, float f3)
//   private void updateOneSeat(byte b)
//   private void stopAllTimer()
//   private void setChoiceEnable(int i, int i1, int i2, int i3, int i4, int i5)
//   private void setupView()
//   private void InitData()
//   private View getRoomMaxPlayerNumsPlayerLayout(byte b)
//   private void setDealerVisible(boolean z)
//   private void startTimer(byte b)
//   private void refreshButtonPanel()
//   private void setViewInVisible(View view)
//   private void setViewVisible(View view)
//   private ImageView getOpenPokerSeat(int i)
//   private void refreshAllPlayerInfo()
//   private void setPlayerFoldVisible(byte b, boolean z)
//   private void setPlayerShow(byte b, Boolean b1, TablePlayer player)
//   private void setPokerDismiss(byte b, boolean z)
//   private ImageView getPlayerPoker1(byte b, boolean z)
//   private View getPlayerLayout(byte b)
//   private TextView getChipLayout(byte b)
//   private View getChipParentLayout(byte b)
//   private ImageView getSmallPokerRightLayout(byte b)
//   private ImageView getSmallPokerLeftLayout(byte b)
//   private ImageView getCollectOrSendChipAnimLayout(byte b)
//   private int getNewSeatNo(byte b)
//   private boolean isChampionshipRoom()
//   private void dismissProgressDialog()
//   private void dismissSlot()
//   private void setViewBg1(View view, int i, int i1, int i2)
//   private void loadSoudPool()
//   private void playAnimMusic(int i)
@TargetApi(11)
public class TableViewHD extends BaseActivity {

	private LruCache<String, Bitmap> mMemoryCache;

	private ImageButton standupBtn = null;
	private boolean mIsQuickChip = false;

	private RelativeLayout mPotParent;
	private ImageView mIvPotDrawable;
	private TextView mTvPotValue;
	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private VerticalSeekBar mVerticalSeekBar = null;

	private ImageView sendChipIv = null;
	private int s_tablePlayers = 9;
	private boolean isFastStart = false;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private Handler handler = new Handler();

	private HashMap<Byte, TablePlayer> hashPlayer = null;
	private SharedPreferences selectRoomTypePreferences = null;
	private int selectRoomType = 0;
	private Resources mResources = null;
	private CheckBox closeVoiceBtn = null;

	// 声音控制
	private boolean isSoundOpen;

	private String versionName = "";
	private SharedPreferences mSharedPreferences;
	
	static class PlayerHolder {
		public ImageButton photo;
		public TextView nickName;
		public TextView chip;
		public ImageView winner;
		public ImageView sitdown;
		public ImageView vip;
	    public ImageView handlerPoker1;
	    public ImageView handlerPoker2;
	    
	    public RectProgressView timer;
	    // 页面布局
	    public View playerLayout;

	}

	/**
	 * 首先把筹码集中到中间由筹码们，然后加到底池，游戏中
	 * 
	 * @param seatNo
	 *            为服务器座位
	 * @param potValue
	 *            为当前底池
	 * @param playerInfo
	 *            为当前操作该筹码的用户信息
	 */
	private void setPlayerCollectionChip(byte seatNo, final long potValue,
			final TablePlayer playerInfo) {
		// seatNo 为服务器座位号，从0~8
		final View playerPanelView = getPlayerLayout(seatNo);
		// 昵称 + 筹码 + 图标
		final TextView tvPlayerNick = ((PlayerHolder)playerPanelView.getTag()).nickName;
		final String strNickName = playerInfo.getUserName();
		final TextView vChip = getChipLayout(seatNo);

		final View vChipParent = getChipParentLayout(seatNo);

		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);

		long l1 = playerInfo.getTotalChipInValue();
		vChipCollect.setBackgroundResource(CommonResources.getInstance()
				.getChipDrawableRes(l1));
		setViewVisible(vChipCollect);

		if (vChip == null)
			return;
		// The collect animation runs only while this seat's bet chips are showing. Otherwise the
		// method returns before the player's status changes.
		if (vChipParent.getVisibility() != View.VISIBLE) {
			return;
		}

		// The status is set before the animation starts, so any code that reads it mid-animation
		// already sees the new value.
		playerInfo.setStatus((byte) 104);

		float x = 0;
		// getNewSeatNo turns the server seat into a screen position. On-screen seats 0, 6, 7 and 8
		// start their chips from the left edge of the chip panel. Seats 1 to 5 start from the
		// right edge, moved left by one chip width so the chip stays inside the panel.
		int seatNo1 = getNewSeatNo(seatNo);
		switch (seatNo1) {
		case 0:
		case 6:
		case 7:
		case 8:
			x = vChipParent.getLeft();
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			x = vChipParent.getRight()
					- mResources.getDimension(R.dimen.layy23);
			break;
		}

		// The 750 ms slide goes from the seat's chip panel to the pot. The seat's own chip panel
		// is hidden as soon as the slide starts, so the chips are never shown twice.
		vChipCollect.startAnimation(this.getTranslateAnimation(false,
				new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						setViewInVisible(vChipParent);
						playAnimMusic(R.raw.colectchips);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The pot label and pot image are refreshed only when the chips land. This
						// keeps the pot total behind the flying chips.
						String potallchip = CommonResources.getInstance()
								.setUnit(potValue); // 当前底池
						mIvPotDrawable.setBackgroundResource(CommonResources
								.getInstance().getPotDrawableRes(potValue));
						mTvPotValue.setText(potallchip);

						// 设置当前用户昵称，并清空其筹码
						if (tvPlayerNick != null) {
							String strLastNickName = strNickName;
							if (personInformation != null) {
								personInformation.getSeatNo();
								playerInfo.getSeatNo();
							}
							tvPlayerNick.setText(strLastNickName);
						}
						// Every player's bet is reset here, not only this seat's. This matches the
						// end of a betting round, when all bets move into the pot together.
						refreshChipValue();
						vChip.setText("");
						setViewInVisible(vChipCollect);
						setViewVisible(mPotParent);

					}
				}, 750L, x, mPotParent.getLeft(),
				vChipParent.getTop(), mPotParent.getTop()));
	}

	// 重置每个人贡献的筹码值
	private void refreshChipValue() {
		if (tableInfo == null)
			return;
		hashPlayer = tableInfo.getPlayers();
		if (hashPlayer == null || hashPlayer.size() == 0) {
			return;
		}
		// HashMap.clone gives a shallow copy. The loop walks a separate key set, yet it still
		// resets the same player objects that the table holds.
		@SuppressWarnings("unchecked")
		HashMap<Byte, TablePlayer> clones = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();
		Collection<TablePlayer> players = clones.values();
		if (players == null) {
			return;
		}

		for (TablePlayer player : players) {
			player.setTotalChipInValue(0);
			player.setChipValue(0);
		}

	}

	/**
	 * @param map
	 *            相关参数 由服务器提供
	 */
	// 玩家站起
	private void playerStand(ByteHashMap map) {

		dismissProgressDialog();
		
		if (tableInfo == null)
			return; // 数据接收不正确，退出

		byte seat = map.getByte((byte) 1);
		int userId = map.getInt((byte) 2);
		long totalGameMoney = map.getLong((byte) 3);

		if (personInformation == null)
			return;

		// 自己站起；其他玩家站起时只更新其座位
		if (personInformation.getUserId() == userId) {

			setViewInVisible(standupBtn); // 隐藏站起按钮
			this.isFastStart = false;
			setChoiceEnable(2, 2, 2, 2, 2, 2);
			// The layout at index 5 is the user's own position. Its nickname and chip colours go
			// back to their normal values after standing up.
			setInVisibleFoldafterStandup((byte) 5, false);

			personInformation.setSitdown(false);
			// Seat -1 means the user holds no seat. The two hole cards are cleared to 0 so nothing
			// old is shown again.
			personInformation.setSeatNo((byte) -1);
			// 更新金币
			personInformation.setGameMoney(totalGameMoney);
			if (cardInfo != null) {
				cardInfo.setUnderCard0((byte) 0);
				cardInfo.setUnderCard1((byte) 0);
			}
			refreshAllPlayerInfo();
			// 隐藏滑动条
			dismissSlot();

		} else
			updateOneSeat(seat);

		// Cards and the fold mark are cleared for the vacated seat in both cases.
		setPokerDismiss(seat, true);
		setPlayerFoldVisible(seat, false);
	}
	
	private void setInVisibleFoldafterStandup(byte op, boolean EnabledForcall){

		
		View viewPlayer = getRoomMaxPlayerNumsPlayerLayout(op);
		TextView nick = ((PlayerHolder) viewPlayer.getTag()).nickName;
		TextView chip = ((PlayerHolder) viewPlayer.getTag()).chip;
		nick.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));
		chip.setTextColor(mResources
				.getColor(R.color.table_portrait_chip_color));
	}

	private void setAllUserPokerDismiss() {

		// The byte counter runs over all 9 seats. Seats without card views are skipped.
		for (byte i = 0; i < s_tablePlayers; i++) {
			ImageView pReverseLeft = getPlayerPoker1(i, true);
			ImageView pReverseRight = getPlayerPoker1(i, false);
			if (pReverseLeft == null || pReverseRight == null)
				continue;
			pReverseLeft.setVisibility(View.INVISIBLE);
			pReverseRight.setVisibility(View.INVISIBLE);
		}
	}

	private void setSmallPokerVisible(byte serverSeat) {
		int seatNo = getNewSeatNo(serverSeat);
		boolean sitdown = false;
		if (personInformation != null) {
			sitdown = personInformation.getSitdown();
		}
		ImageView pReverseLeft = getSmallPokerLeftLayout(serverSeat);
		ImageView pReverseRight = getSmallPokerRightLayout(serverSeat);
		// When the user is seated, on-screen seat 5 is their own seat. There the large face-up
		// hole cards replace the small face-down backs.
		if (sitdown && seatNo == 5) {
			setViewInVisible(pReverseLeft);
			setViewInVisible(pReverseRight);
			setViewVisible(userPokerOneIv);
			setViewVisible(userPokerTwoIv);
		} else {
			setViewVisible(pReverseLeft);
			setViewVisible(pReverseRight);
		}
	}

	private void setSmallLeftPokerVisible(byte serverSeat) {
		int seatNo = getNewSeatNo(serverSeat);
		boolean sitdown = false;
		if (personInformation != null) {
			sitdown = personInformation.getSitdown();
		}
		// The left card and the right card are dealt one at a time. Each call shows only the card
		// just dealt.
		if (sitdown && seatNo == 5) {
			setViewVisible(userPokerOneIv);
			setPokerStyleVisible();
		} else {
			ImageView pReverseLeft = getSmallPokerLeftLayout(serverSeat);
			setViewVisible(pReverseLeft);
		}
	}

	private void setSmallRightPokerVisible(byte serverSeat) {
		int seatNo = getNewSeatNo(serverSeat);
		boolean sitdown = false;
		if (personInformation != null) {
			sitdown = personInformation.getSitdown();
		}
		if (sitdown && seatNo == 5) {
			setViewVisible(userPokerTwoIv);
			setPokerStyleVisible();
		} else {
			ImageView pReverseRight = getSmallPokerRightLayout(serverSeat);

			setViewVisible(pReverseRight);
		}

	}

	private void setSmallPokerDismiss(byte serverSeat) {

		int seatNo = getNewSeatNo(serverSeat);
		// On-screen seat 5 hides the user's large cards even when the user is not seated. The
		// small backs are then hidden for every seat.
		if (seatNo == 5) {
			setViewInVisible(userPokerOneIv);
			setViewInVisible(userPokerTwoIv);
			setPokerStyleInVisible();
		}
		ImageView pReverseLeft = getSmallPokerLeftLayout(serverSeat);
		ImageView pReverseRight = getSmallPokerRightLayout(serverSeat);
		setViewInVisible(pReverseLeft);
		setViewInVisible(pReverseRight);
	}
	
	protected void openFirth(ByteHashMap map) {
		final byte card = map
				.getByte((byte) 1);
		if (tableInfo != null) {

			// The fifth community card goes in slot 4.
			setOpenPokerAnim(4, CommonResources.getInstance().getPokerResId(
					card));
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		}
	}

	protected void openForthCard(ByteHashMap map) {
		final byte card = map
				.getByte((byte) 1);
		if (tableInfo != null) {
			// The fourth community card goes in slot 3.
			setOpenPokerAnim(3, CommonResources.getInstance().getPokerResId(
					card));
			addPokerStyle();// 更新首次出现公牌连接和后面跟公牌连接
			playAnimMusic(R.raw.publiccard45);
		}

	}

	private void openThreeCard(ByteHashMap map) {
		if (tableInfo == null)
			return;

		// The flop is read from the table's open cards, not from the message. The list must hold
		// at least three cards, because slots 1 and 2 read indices 1 and 2 inside the delayed
		// tasks.
		final ArrayList<Byte> list = tableInfo.getOpenPoker();

		if (list == null || list.size() == 0) {
			return;
		}

		setOpenPokerAnim(0, CommonResources.getInstance().getPokerResId(
				list.get(0)));
		playAnimMusic(R.raw.publiccard123);
		// The three flop cards start at 0 ms, 700 ms and 1400 ms. Each delay is posted only after
		// the previous card has started.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				final int resPokerId2 = CommonResources.getInstance()
						.getPokerResId(list.get(1));
				setOpenPokerAnim(1, resPokerId2);

				playAnimMusic(R.raw.publiccard123);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						final int resPokerId = CommonResources.getInstance()
								.getPokerResId(list.get(2));
						setOpenPokerAnim(2, resPokerId);
						playAnimMusic(R.raw.publiccard123);
					}
				}, 700);
			}
		}, 700);

		// This runs right away, before the second and third flop cards have appeared.
		addPokerStyle();// 更新首次出现公牌连接和后面跟公牌连接
	}

	/**
	 * Each community slot first shows the blue card back at the small card size. The flip then
	 * reveals the face.
	 */
	private void setOpenPokerAnim(final int index, final int pokerId) {
		final ImageView openPokerSeat = getOpenPokerSeat(index);
		if (openPokerSeat == null)
			return;
		setViewVisible(openPokerSeat);
		setViewBg1(openPokerSeat, R.drawable.poker_blue, getResources()
				.getDimensionPixelSize(R.dimen.layx52), getResources()
				.getDimensionPixelSize(R.dimen.layy65));

		applyRotation(openPokerSeat, pokerId);

	}

	/**
	 * The card flips in two halves of 250 ms each. It turns from 0° to 90°, the face image is
	 * swapped while the card is edge-on, and it turns back from -90° to 0°. This hides the swap.
	 * The pivot is half the given card width and height.
	 */
	private void applyRotation(final ImageView iv, final int resPokerId) {
		int width = mResources.getDimensionPixelSize(R.dimen.layx55);
		int height = mResources.getDimensionPixelSize(R.dimen.layy74);
		final float centerX = width / 2.0f;
		final float centerY = height / 2.0f;

		// Create a new 3D rotation with the supplied
		// parameter The animation listener is used to
		// trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90,
				centerX, centerY, 200.0f, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// The face uses the same size as the back, so the card does not jump when the
				// image changes.
				setViewBg1(iv, resPokerId, getResources()
						.getDimensionPixelSize(R.dimen.layx52), getResources()
						.getDimensionPixelSize(R.dimen.layy65));

				// Create and start the animation for the second view
				Animation rotation = new Rotate3dAnimation(-90, 0, centerX,
						centerY, 200.0f, false);
				rotation.setDuration(250);
				rotation.setInterpolator(new DecelerateInterpolator());
				iv.startAnimation(rotation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
		// Start the animation on the first view
		iv.startAnimation(rotation);
	}

	protected void onControlPanel(ByteHashMap map) {
		final byte op = map.getByte((byte) 1);
		// The timer position is stored only when both the table and its card info exist. The timer
		// still starts either way.
		if (tableInfo != null)
			if (cardInfo != null)
				cardInfo.setTimerLocation(op); // 当前定时器位置

		// 开始计时
		startTimer(op);
		// 调用此函数对应按钮是否可按
		refreshButtonPanel();
		setDealerVisible(false);
		// A new turn turns quick-chip mode on and sets the bet slider back to zero.
		mIsQuickChip = true;
		mVerticalSeekBar.setProgress(0);
	}

	private void playerChipIn(ByteHashMap map) {
		int userId = map.getInt((byte) 3);
		byte op = map.getByte((byte) 1);

		if (tableInfo == null || personInformation == null)
			return;

		TablePlayer player = tableInfo.getPlayer(userId);
		if (player == null)
			return;
		byte seatNo = player.getSeatNo();
		// When the user is only watching, bSendCard is true. The seat is then drawn as a player
		// seen from outside.
		boolean bSendCard = !personInformation.getSitdown();

		// 根据不同的类型，然后转到对应的筹码值，如果是check或着fold,chip为0，要去除底池筹码碰撞动画
		setViewInVisible(sendChipIv);
		// An action of 2 plays the fold sound and an action of 3 plays the check sound. Both stop
		// every timer and put no chips on the table. Any other action shows the seat's bet chips.
		if (op == 2) {
			this.stopAllTimer();
			playAnimMusic(R.raw.fold);
			setPlayerShow(seatNo, bSendCard, player);
		} else if (op == 3) {
			this.stopAllTimer();
			playAnimMusic(R.raw.check);
			setPlayerShow(seatNo, bSendCard, player);

		} else {
			setPlayerChipShow(seatNo, player);
		}
		setDealerVisible(false);

	}

	private void handlerBackHall(ByteHashMap map) {
		finishTableBackToHall();
	}

	private void finishTableBackToHall() {
		// finish() only ends this screen after the current call returns, so the next screen can
		// still be started from here.
		this.finish();
		// A championship table leads back to the championship screen. Any other table opens the
		// room list at the room type saved earlier, or 0 if none was saved.
		if (!isChampionshipRoom()) {
			selectRoomTypePreferences = getSharedPreferences(
					"selectRoomType", MODE_PRIVATE);
			selectRoomType = selectRoomTypePreferences.getInt(
					"selectRoomType", 0);
			Intent intent = new Intent();
			intent.setClass(this, RoomlistView.class);
			intent.putExtra("selectRoomType",
					selectRoomType);
			startActivity(intent);
		} else {
			CommonTools.startActivity(this, ChampionshipActivity.class);
		}
		// 清空桌子
		Game.getHomeModel().setTableInfo(null);
		if (personInformation != null) {
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
		}
	}

	public int onNetworkError(int errorCode) {
		// This only sets a flag and logs the error. It always returns 0.
		isNetWorkError = true;
		CommonTools
				.DebugLog("TableViewHD", "onNetworkError===1==========network break.error:"
						+ errorCode);
		return 0;
	}

	private boolean isNetWorkError = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** 屏幕常亮 **/
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		
		setContentView(R.layout.tableview_hd);

		// cardInfo and bigBlind stay at their defaults when there is no table.
		tableInfo = Game.getHomeModel().getTableInfo();
		if (tableInfo != null)
			cardInfo = tableInfo.getCardInfo();

		// 加载声音池
		loadSoudPool();

		// 取得最大内存
		int maxMemSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// 使用1/8的内存空间来作为缓存大小
		int cacheSize = maxMemSize / 8;

		// 初始化缓存view
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// The size of each cached bitmap is its bytes per row times its height.
				return value.getRowBytes() * value.getHeight();
			}
		};

		personInformation = Game.getHomeModel().getPersionModel();
		if (tableInfo != null)
			bigBlind = tableInfo.getBigBlind();
		setupAllView();

		setupView();

		// 设置声音是否开关
		String closeVoice = CommonTools.getInfo(TableViewHD.this, "GameVoice",
				"isCloseVoice", "1");
		// A stored "0" means sound is on. When nothing is stored, the default "1" keeps sound off.
		if (closeVoice.equals("0")) {
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;
		} else {
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}
		
		// InitData runs 40 ms later, after setupAllView and setupView have built the views it
		// fills.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				InitData();
			}
		}, 40);

		// 版本更新
		PackageManager pm = this.getPackageManager();
		try {
			PackageInfo packInfo = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSharedPreferences = getSharedPreferences("version_update",
				MODE_PRIVATE);
		
	}

	private Drawable getDrawable2(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel and keeps no alpha channel. Images with transparency lose
		// it when loaded this way.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取资源图片
		InputStream is = mResources.openRawResource(resId);
		Bitmap bt = BitmapFactory.decodeStream(is, null, opt);

		Drawable res = new BitmapDrawable(bt);
		return res;
	}
}

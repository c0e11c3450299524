package com.seltebex.texaspoker.ar.hd.activity;
import android.content.Context;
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
import android.view.WindowManager;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class TableView extends BaseActivity {

	private ImageButton standupBtn = null;
	private boolean mIsQuickChip = false;

	private TextView mTvPotValue = null;
	private ImageView mIvPotDrawable = null;

	private RelativeLayout mPotParent = null;

	private ImageView userPokerOneIv = null;
	private ImageView userPokerTwoIv = null;
	private VerticalSeekBar mVerticalSeekBar = null;
	private ImageView sendChipIv = null;

	private int s_tablePlayers = 9;
	private boolean isFastStart = false;
	private CheckBox closeVoiceBtn = null;

	private TableInfo tableInfo = null;
	private TableCardInfo cardInfo = null;
	private PersonInformation personInformation = null;
	private int bigBlind = 0;
	private Handler handler = new Handler();
	private HashMap<Byte, TablePlayer> hashPlayer = null;

	private SharedPreferences mSharedPreferences;
	private LruCache<String, Bitmap> mMemoryCache;

	private Resources mResources = null;

	private boolean isSoundOpen;

	private Drawable getDrawable2(int id) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 at half size needs an eighth of the memory of a full ARGB_8888 decode.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inSampleSize = 2;
		Bitmap bm = BitmapFactory.decodeStream(mResources.openRawResource(id),
				null, opt);
		Drawable drawable = new BitmapDrawable(bm);
		return drawable;
	}

	private void setPlayerCollectionChip(byte seatNo, final long potValue,
			final TablePlayer playerInfo) {
		final TextView tvPlayerNick = ((PlayerHolder) getPlayerLayout(seatNo)
				.getTag()).nickName;
		final String strNickName = playerInfo.getUserName();
		final TextView vChip = getChipLayout(seatNo);
		final View vChipParent = getChipParentLayout(seatNo);
		final View vChipCollect = getCollectOrSendChipAnimLayout(seatNo);

		// 收集筹码
		long chipIn = playerInfo.getTotalChipInValue();
		setViewBg1(
				vChipCollect,
				CommonResources.getInstance().getChipDrawableRes(chipIn),
				getResources()
						.getDimensionPixelSize(R.dimen.layy23),
				getResources()
						.getDimensionPixelSize(R.dimen.layy24));
		setViewVisible(vChipCollect);
		// The collect image is already visible at this point even when the method returns early.
		if (vChip == null) {
			return;
		}
		// A hidden chip area means nothing was bet, so no collect animation runs.
		if (vChipParent.getVisibility() != View.VISIBLE) {
			return;
		}
		playerInfo.setStatus((byte) 104);
		float startX = 0F;
		int newSeatNo = getNewSeatNo(seatNo);
		// Seats 0 and 6 to 8 start from the chip area's left edge; seats 1 to 5 start one chip
		// width in from its right edge.
		switch (newSeatNo) {
		case 0:
		case 6:
		case 7:
		case 8:
			startX = vChipParent.getLeft();
			break;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			startX = vChipParent.getRight()
					- mResources
							.getDimension(R.dimen.layy23);
			break;

		default:
			break;
		}
		// The chip image slides to the pot over 750 ms from the side of the seat nearest the table
		// centre.
		vChipCollect.startAnimation(getTranslateAnimation(false,
				new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						// Hiding the seat's bet label as the movement starts keeps the chip from
						// showing twice.
						setViewInVisible(vChipParent);
						playAnimMusic(R.raw.colectchips);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// 设置底池金额

						String text = CommonResources.getInstance().setUnit(
								potValue);
						setViewBg1(
								mIvPotDrawable,
								CommonResources.getInstance().getPotDrawableRes(
										potValue),
								mResources
										.getDimensionPixelSize(R.dimen.layy28),
								mResources
										.getDimensionPixelSize(R.dimen.layy33));

						mTvPotValue.setText(text);

						if (tvPlayerNick != null) {
							String text1 = strNickName;
							if (personInformation != null) {
								personInformation.getSeatNo();
								playerInfo.getSeatNo();
							}
							tvPlayerNick.setText(text1);
						}
						// Clears bet totals on every player once the pot has taken them, so a
						// later collect does not count them again.
						refreshChipValue();

						vChip.setText("");
						setViewInVisible(vChipCollect);
						setViewVisible(mPotParent);
					}
				}, 750, startX, mPotParent.getLeft(), vChipParent.getTop(),
				mPotParent.getTop()));
	}

	/**
	 * 刷新筹码的显示
	 */
	private void refreshChipValue() {
		if (null == tableInfo) {
			return;
		}
		hashPlayer = tableInfo.getPlayers();
		if (null == hashPlayer || hashPlayer.size() == 0) {
			return;
		}
		// Loops over a shallow clone of the map; the players inside are the same objects, so their
		// values are reset in place.
		HashMap<Byte, TablePlayer> hashTemp = (HashMap<Byte, TablePlayer>) hashPlayer
				.clone();
		Collection<TablePlayer> values = hashTemp.values();
		if (null == values) {
			return;
		}
		for (TablePlayer player : values) {
			player.setTotalChipInValue(0);
			player.setChipValue(0);
		}
	}

	private void playerStand(ByteHashMap param) {
		dismissProgressDialog();

		if (tableInfo == null) {
			return;
		}
		byte seatNo = param.getByte((byte) 1);
		int playerId = param.getInt((byte) 2);
		long gameMoney = param
				.getLong((byte) 3);
		if (personInformation == null) {
			return;
		}
		// Only the local user's stand-up clears personal state: seat -1, hole cards 0, and the new
		// game money.
		if (personInformation.getUserId() == playerId) {
			// 隐藏站起按钮
			setViewInVisible(standupBtn);
			isFastStart = false;
			setChoiceButtonNotEnable();
			// Seat 5 is the local user's fixed screen position, so its name and chip colours are
			// restored.
			setInVisibleFoldafterStandup((byte) 5, false);
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
			personInformation.setGameMoney(gameMoney);
			if (cardInfo != null) {
				cardInfo.setUnderCard0((byte) 0);
				cardInfo.setUnderCard1((byte) 0);
			}
			refreshAllPlayerInfo();
			dismissSlot();

		} else {
			updateOneSeat(seatNo);
		}
		// Cards and fold mark are cleared for the vacated seat whoever stood up.
		setPokerDismiss(seatNo, true);
		setPlayerFoldVisible(seatNo, false);
	}

	private void setInVisibleFoldafterStandup(byte chair_index, boolean show) {
		// 昵称和筹码的颜色恢复成原来的颜色
		View seat = getRoomMaxPlayerNumsPlayerLayout(chair_index);
		TextView playerName = ((PlayerHolder) seat.getTag()).nickName;
		TextView playermoney = ((PlayerHolder) seat.getTag()).chip;
		playerName.setTextColor(mResources
				.getColor(R.color.hall_usercontrol_color));
		playermoney.setTextColor(mResources
				.getColor(R.color.table_portrait_chip_color));
	}

	private void setAllUserPokerDismiss() {
		// A seat is skipped unless both of its card views exist.
		for (byte i = 0; i < s_tablePlayers; i++) {
			ImageView iv1 = getPlayerPoker1(i, true);
			ImageView iv2 = getPlayerPoker1(i, false);
			if (iv1 != null && iv2 != null) {
				iv1.setVisibility(View.INVISIBLE);
				iv2.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void setSmallPokerVisible(byte chairNo) {
		int newSeatNo = getNewSeatNo(chairNo);
		boolean isSitDown = false;
		if (null != personInformation) {
			isSitDown = personInformation.getSitdown();
		}
		ImageView pokerLeft = getSmallPokerLeftLayout(chairNo);
		ImageView pokerRight = getSmallPokerRightLayout(chairNo);
		// When the user is seated, screen seat 5 shows the large hole cards instead of the small
		// card backs.
		if (isSitDown && newSeatNo == 5) {
			setViewInVisible(pokerLeft);
			setViewInVisible(pokerRight);
			setViewVisible(userPokerOneIv);
			setViewVisible(userPokerTwoIv);
		} else {
			setViewVisible(pokerLeft);
			setViewVisible(pokerRight);
		}
	}

	private void setSmallLeftPokerVisible(byte chairNo) {
		int newSeatNo = getNewSeatNo(chairNo);
		boolean isSitDown = false;
		if (null != personInformation) {
			isSitDown = personInformation.getSitdown();
		}
		if (isSitDown && newSeatNo == 5) {
			setViewVisible(userPokerOneIv);
			setPokerStyleVisible();
		} else {
			setViewVisible(getSmallPokerLeftLayout(chairNo));
		}
	}

	private void setSmallRightPokerVisible(byte chairNo) {
		int newSeatNo = getNewSeatNo(chairNo);
		boolean isSitDown = false;
		if (null != personInformation) {
			isSitDown = personInformation.getSitdown();
		}
		if (isSitDown && newSeatNo == 5) {
			setViewVisible(userPokerTwoIv);
			setPokerStyleVisible();
		} else {
			setViewVisible(getSmallPokerRightLayout(chairNo));
		}
	}

	private void setSmallPokerDismiss(byte chairNo) {
		int chair_index = getNewSeatNo(chairNo);
		// Screen seat 5 also hides the large hole cards whether or not the user is seated.
		if (chair_index == 5) {
			setViewInVisible(userPokerOneIv);
			setViewInVisible(userPokerTwoIv);
			setPokerStyleInVisible();
		}
		ImageView pokerLeft = getSmallPokerLeftLayout(chairNo);
		ImageView pokerRight = getSmallPokerRightLayout(chairNo);
		setViewInVisible(pokerLeft);
		setViewInVisible(pokerRight);
	}

	protected void openFirth(ByteHashMap param) {
		// 发第五张公共牌
		// 获取翻起的公共牌
		byte poker = param.getByte((byte) 1);
		if (tableInfo != null) {
			setOpenPokerAnim(4,
					CommonResources.getInstance().getPokerResId(poker));
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		} 
	}

	protected void openForthCard(ByteHashMap param) {
		byte poker = param.getByte((byte) 1);

		if (tableInfo != null) {
			setOpenPokerAnim(3,
					CommonResources.getInstance().getPokerResId(poker));
			addPokerStyle();
			playAnimMusic(R.raw.publiccard45);
		} 
	}

	private void openThreeCard(ByteHashMap param) {
		// 翻牌3张
		if (tableInfo == null) {
			return;
		}

		ArrayList<Byte> openPokeList = tableInfo.getOpenPoker();
		if (openPokeList == null || openPokeList.size() == 0) {
			return;
		}

		setOpenPokerAnim(0,
				CommonResources.getInstance().getPokerResId(
						openPokeList.get(0)));

		playAnimMusic(R.raw.publiccard123);

		final ArrayList<Byte> list = openPokeList;
		// Cards two and three flip 700 ms apart, at 700 ms and 1400 ms, so each flip and sound
		// finishes before the next starts.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// The delayed runnables read the shared open-card list by index, so it must
				// already hold at least three cards when the first one fires.
				int resPokerId = CommonResources.getInstance().getPokerResId(list.get(1));
				setOpenPokerAnim(1, resPokerId);
				playAnimMusic(R.raw.publiccard123);

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						int resPokerId = CommonResources.getInstance().getPokerResId(list.get(2));
						setOpenPokerAnim(2, resPokerId);
						playAnimMusic(R.raw.publiccard123);
					}
				}, 700);

			}
		}, 700);

		// Runs right away, before the delayed second and third flips have happened.
		addPokerStyle();
	}

	/**
	 * 设置指定id的公共牌显示
	 */
	private void setOpenPokerAnim(int _index, int pokerId) {
		ImageView pokerImg = getOpenPokerSeat(_index);
		if (pokerImg == null) {
			return;
		}
		setViewVisible(pokerImg);
		// The card back is shown first so the flip starts from a face-down card.
		setViewBg1(pokerImg,R.drawable.poker_blue, getResources().getDimensionPixelSize(
				R.dimen.layx55), getResources().getDimensionPixelSize(R.dimen.layy74));
		applyRotation(pokerImg, pokerId);
	}

	/**
	 * 执行旋转动画
	 */
	private void applyRotation(final ImageView pokerImage,
			final int resPokerId) {
		int width = mResources.getDimensionPixelSize(R.dimen.layx55);
		int height = mResources.getDimensionPixelSize(R.dimen.layy74);
		// Worked example: a 110 by 148 pixel card turns about the point (55, 74).
		final float centerX = width / 2.0f;
		final float centerY = height / 2.0f;
		// First half of the flip turns the card back from 0 to 90 degrees around its centre; at 90
		// degrees it is edge-on, so the face can be swapped in unseen.
		Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX,
				centerY, 200, true);
		rotation.setDuration(250);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setViewBg1(pokerImage, resPokerId, getResources().getDimensionPixelSize(
						R.dimen.layx55), getResources()
						.getDimensionPixelSize(R.dimen.layy74));

				// second half of the flip, showing the card face
				Rotate3dAnimation rotation2 = new Rotate3dAnimation(-90, 0,
						centerX, centerY, 200, false);
				rotation2.setDuration(250);
				rotation2.setInterpolator(new DecelerateInterpolator());
				pokerImage.startAnimation(rotation2);
			}
		});
		pokerImage.startAnimation(rotation);
	}
	
	
	/**
	 * action control panel
	 */
	protected void onControlPanel(ByteHashMap param) {
		byte index = param.getByte((byte) 1);
		if (tableInfo != null && cardInfo != null) {
			cardInfo.setTimerLocation(index);
		} 
		// Starts the timer for the acting seat even without table data; only the saved timer
		// position depends on it.
		startTimer(index);
		refreshButtonPanel();
		setDealerVisible(false);
		// Each new turn resets the bet slider to zero.
		mIsQuickChip = true;
		mVerticalSeekBar.setProgress(0);
	}

	private void playerChipIn(ByteHashMap param) {
	
		int playerId = param.getInt((byte) 3);
		byte betMode = param.getByte((byte) 1);
	

		if (tableInfo == null || personInformation == null) {
			return;
		}

		TablePlayer playInfo = tableInfo.getPlayer(playerId);
		if (playInfo == null) {
			return;
		}
		byte seatNo = playInfo.getSeatNo();
		boolean isObserver = !personInformation.getSitdown();

		setViewInVisible(sendChipIv);
		// Mode 2 is fold and mode 3 is check; any other mode shows chips being bet.
		if (betMode == 2) {
			// 弃牌
			stopAllTimer();
			playAnimMusic(R.raw.fold);
			setPlayerShow(seatNo, isObserver, playInfo);
		} else if (betMode == 3) {
			stopAllTimer();
			playAnimMusic(R.raw.check);
			setPlayerShow(seatNo, isObserver, playInfo);
		} else {
			setPlayerChipShow(seatNo, playInfo);
		}
		setDealerVisible(false);
	}

	private void handlerBackHall(ByteHashMap param) {
		finishTableBackToHall();
	}

	private int selectRoomType = 0;

	private SharedPreferences selectRoomTypePreferences = null;

	private void finishTableBackToHall() {
		finish();
		

		// The activity is finished first; championship rooms go back to the championship screen,
		// others to the room list on the last saved room type.
		if (isChampionshipRoom()) {
			CommonTools.startActivity(this, ChampionshipActivity.class);
		} else {
			selectRoomTypePreferences = getSharedPreferences("selectRoomType",
					Context.MODE_PRIVATE);
			selectRoomType = selectRoomTypePreferences.getInt("selectRoomType",
					0);
			Intent intent = new Intent();
			intent.setClass(this, RoomlistView.class);
			intent.putExtra("selectRoomType", selectRoomType);
			startActivity(intent);
		}
		// Table info is cleared and the user marked unseated so the next screen does not see this
		// table.
		Game.getHomeModel().setTableInfo(null);
		if (personInformation != null) {
			personInformation.setSitdown(false);
			personInformation.setSeatNo((byte) -1);
		}
	}

	private boolean isNetWorkError = false;

	public int onNetworkError(int reason) {
		// Only sets the flag and logs; it always returns 0.
		isNetWorkError = true;
		CommonTools.DebugLog("TableView", "onNetworkError===1==========network break.error:"
				+ reason);
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.tableview);

		tableInfo = Game.getHomeModel().getTableInfo();
		if (tableInfo != null) {
			cardInfo = tableInfo.getCardInfo();
		}
		
		loadSoudPool();
		// Worked example: a 256 MB heap gives maxMemory 262144 KB, so the cache holds up to 16384
		// KB of bitmaps.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int memoryCacheSize = maxMemory / (16);
		mMemoryCache = new LruCache<String, Bitmap>(memoryCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};

		personInformation = Game.getHomeModel().getPersionModel();

		if (tableInfo != null) {
			bigBlind = tableInfo.getBigBlind();
		}
		setupAllView();
		setupView();

		String getBrandName = CommonTools.getInfo(TableView.this,
				"GameVoice", "isCloseVoice", "1");
		// The stored flag "0" means voice is on; the default "1" starts the table muted with the
		// box unchecked.
		if (getBrandName.equals("0")) {
			closeVoiceBtn.setChecked(true);
			isSoundOpen = true;
		} else {
			closeVoiceBtn.setChecked(false);
			isSoundOpen = false;
		}

		// InitData runs 40 ms after onCreate returns, so views built by setupAllView and setupView
		// already exist when it fills them.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InitData();
			}
		}, 40);

		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			// Missing package info only leaves versionName as its initial empty string; the
			// activity still opens.
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mSharedPreferences = getSharedPreferences("version_update", MODE_PRIVATE);
	}

	private String versionName="";
	
	static class PlayerHolder {
		ImageView sitdown;
		ImageView winner;
		ImageButton photo;
		ImageView vip;
		TextView nickName;
		TextView chip;
		RectProgressView timer;
		View playerLayout;
		ImageView handlerPoker1;
		ImageView handlerPoker2;
	}
}

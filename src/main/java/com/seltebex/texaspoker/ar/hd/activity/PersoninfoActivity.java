/*
 * Shows and edits the player's profile screen. setupview finds the views and wires the shared
 * click listener, setGameInfo fills the texts and best-hand card images from the PersonInformation
 * held by Game's home model, and setLogintypeInfo enables or locks editing and loads the avatar.
 * Edits to nickname, city and sex go through updateUserInfo, which posts them to AmfService on a
 * worker thread, updates the local model and reports back through mHandler. A new avatar goes from
 * the gallery pick to the crop activity and then to setPicToView, which scales it, JPEG-encodes it
 * and uploads it. Socket events arrive on serviceHandler, which is registered in onCreate.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.AsyncPhotoDownload;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

@SuppressLint("NewApi")
public class PersoninfoActivity extends BaseActivity {

	private final static String TAG = "PersoninfoActivity";
	/** 从系统图库选择照片 */
	private static final int PHOTO_FROM_GALLERY = 1;
	/** 剪切照片 */
	private static final int PHOTO_PICK = 3;
	// 昵称
	private EditText mEditText = null;
	// 头像
	private ImageView mImageViewPhoto = null;
	// city
	private EditText mEditTextCity = null;
	// 性别按钮
	private ImageButton sexBtn = null;
	// 性别的标识 0男性，1女性
	private int sexId = 0;
	// 是否是屋主登陆
	private boolean mBVisitor = false;

	/**
	 * Codes posted to mHandler by the worker threads after their AmfService calls return; both
	 * differ from the download code 10 that mHandler also handles.
	 */
	public static final int MSG_AMF_UPLOAD_USERINFO = 1;
	public static final int MSG_AMF_UPLOAD_PICTURE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (SplashView.isHDDevice) {
			setContentView(R.layout.hallview_personinfo_hd);
		} else {
			setContentView(R.layout.hallview_personinfo);
		}

		// Hands serviceHandler to the socket service, whose EVENT_RECEIVE and EVENT_NETWORK_ERR
		// messages it handles below.
		Game.getSocketService().setOnSocketHandler(serviceHandler);
		// setupview must run first, because setGameInfo and setLogintypeInfo use mImageViewPhoto,
		// sexBtn and both EditTexts, which stay null until it assigns them. setLogintypeInfo runs
		// last because it replaces the default photo that setGameInfo picks from the sex.
		setupview();
		setGameInfo();
		setLogintypeInfo();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The gallery pick hands the chosen URI to the crop activity, whose result comes back as
		// PHOTO_PICK. A null data intent ends the flow at either step; resultCode is not
		// consulted.
		switch (requestCode) {
		case PHOTO_FROM_GALLERY:// 相册
			if (data != null) {
				Uri uri = data.getData();
				startPhotoZoom(uri);
			}
			break;
		case PHOTO_PICK:// 裁剪照片
			if (data != null) {
				setPicToView(data);
			}
			break;
		}
	}

	/** 裁剪图片方法实现 */
	public void startPhotoZoom(Uri uri) {
		// Asks the system crop action for a square 1:1 crop with a 180x180 output. return-data
		// true makes it put the cropped bitmap in the result extras under "data", which
		// setPicToView reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 180);
		intent.putExtra("outputY", 180);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_PICK);
	}

	/** 保存裁剪之后的图片数据 */
	private void setPicToView(Intent picdata) {
		// Three images come from one crop: a 100x100 copy kept on the model and shown, the full
		// crop encoded as bigPic, and a 60x60 copy encoded as smallPic.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo == null) {
				return;
			}
			if (mImageViewPhoto != null) {
				PersonInformation persionModel = Game.getHomeModel().getPersionModel();
				Bitmap bmp = null;
				if (persionModel != null) {
					bmp = Bitmap.createScaledBitmap(photo, 100, 100, true);
					persionModel.setLogoBitmap(bmp);
				}
				mImageViewPhoto.setBackgroundDrawable(new BitmapDrawable(bmp));

				releaseImageCache();
			}

			byte[] bigPic = getBitmapByte(photo);
			Bitmap tempSmallPhoto = Bitmap.createScaledBitmap(photo, 60, 60, true);
			byte[] smallPic = getBitmapByte(tempSmallPhoto);

			// The bitmaps are recycled only after getBitmapByte has produced their bytes, because
			// compress cannot run on a recycled bitmap. The 100x100 copy is not recycled because
			// the model keeps it.
			if (photo != null && !photo.isRecycled()) {
				photo.recycle();
			}
			if (tempSmallPhoto != null && !tempSmallPhoto.isRecycled()) {
				tempSmallPhoto.recycle();
			}

			uploadProfilePicture(bigPic, smallPic);
		}
	}

	/**
	 * Sends nickname, sex and city together, whichever one changed, and does nothing unless
	 * mBVisitor is true. sexId 0 maps to "male" and 1 to "female"; any other value leaves gender
	 * null. The view values are read on the UI thread and captured as finals, so the worker thread
	 * does not read the views.
	 */
	private void updateUserInfo() {
		// 屋主
		if (!mBVisitor) {
			return;
		}
		final String nickname = mEditText.getText().toString();
		// 性别
		String tempS = null;
		if (sexId == 0) {
			tempS = "male";
		} else if (sexId == 1) {
			tempS = "female";
		}
		final String gender = tempS;
		// 隶属的城市
		final String city = mEditTextCity.getText().toString();
		new Thread() {
			public void run() {
				AmfService.updateUserInfo(nickname, gender, city);

				// update Local UserInfo
				PersonInformation persionModel = Game.getHomeModel().getPersionModel();
				if (persionModel == null) {
					return;
				}
				persionModel.setNick(nickname);
				if ("male".equals(gender)) {
					persionModel.setSex((byte) 0);
				} else if ("female".equals(gender)) {
					persionModel.setSex((byte) 1);
				}
				persionModel.setCity(city);

				mHandler.sendEmptyMessage(MSG_AMF_UPLOAD_USERINFO);
			}
		}.start();
	}

	/** upload picture to server */
	private void uploadProfilePicture(final Object bigPic, final Object smallPic) {
		// The progress dialog shown here is dismissed when MSG_AMF_UPLOAD_PICTURE reaches mHandler
		// after the upload call returns.
		showProgressDialogBase();
		new Thread() {
			public void run() {
				AmfService.uploadProfilePicture(bigPic, smallPic);

				mHandler.sendEmptyMessage(MSG_AMF_UPLOAD_PICTURE);
			}
		}.start();
	}

	/**
	 * Encodes the bitmap in memory as JPEG at quality 60. If an IOException is caught, the method
	 * returns null, so callers can receive null bytes.
	 */
	private byte[] getBitmapByte(Bitmap bitmap) {
		byte[] result = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
			out.flush();
			result = out.toByteArray();
			out.close();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Handles socket service messages on the main thread that built the activity. Every
	 * EVENT_RECEIVE closes the progress dialog before it dispatches on the event id in arg1, and a
	 * network error closes it too. Payloads are passed on only when msg.obj is exactly a
	 * ByteHashMap, not a subclass.
	 */
	private Handler serviceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == SocketService.EVENT_RECEIVE) {
				dismissProgressDialogBase();
				int eventId = msg.arg1;
				switch (eventId) {
				case 16384: {
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						handlerError(byteHashMap);
					}
					break;
				}
				case 16386: {
					dismissProgressDialogBase();
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						final ByteHashMap response = (ByteHashMap) msg.obj;
						enterRoomBase(response);
					}
					break;
				}
				case 16465: {
					showBrocastDlg();
					break;
				}
				case 16423: {
					if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap byteHashMap = (ByteHashMap) msg.obj;
						handlerMaintainInfo(byteHashMap);
					}
					break;
				}
				case 16523: {
					handlerClientIllegal();
					break;
				}
				}
			} else if (msg.what == SocketService.EVENT_NETWORK_ERR) {
				dismissProgressDialogBase();
			}

		};
	};

	/**
	 * Runs on the main thread and receives results from the worker threads and from
	 * AsyncPhotoDownload, which is given this handler in setLogintypeInfo.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_AMF_UPLOAD_USERINFO:
				break;
			case MSG_AMF_UPLOAD_PICTURE:
				dismissProgressDialogBase();
				break;
			// 头像下载完成
			case 10: {
				// The downloaded bitmap arrives in msg.obj; a null bitmap leaves the current
				// background in place.
				Bitmap bitMap = (Bitmap) msg.obj;
				if (bitMap != null && mImageViewPhoto != null) {
					mImageViewPhoto.setBackgroundDrawable(new BitmapDrawable(bitMap));
				}
			}
				break;
			}

		}
	};

	/** set up view */
	private void setupview() {
		// 角色名字的输入框
		mEditText = (EditText) findViewById(R.id.personinfo_name_et);
		// city
		mEditTextCity = (EditText) findViewById(R.id.personinfo_city_et);

		mImageViewPhoto = (ImageView) findViewById(R.id.personinfo_photo);
		mImageViewPhoto.setOnClickListener(mClickListener);

		CommonUI.setupViewOnClickListener(this, R.id.settings_back_btn, mClickListener);

		CommonUI.setupViewOnClickListener(this, R.id.personinfo_name_et_btn, mClickListener);

		CommonUI.setupViewOnClickListener(this, R.id.personinfo_city_et_btn, mClickListener);

		sexBtn = (ImageButton) findViewById(R.id.personinfo_set_sex);
		sexBtn.setOnClickListener(mClickListener);

		// Both IME_ACTION_DONE and IME_ACTION_NEXT lock the field and send the profile. Returning
		// false lets the keyboard still carry out its default handling of the action.
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					setNickEtAction(false);
				}

				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					setNickEtAction(false);
				}
				return false;
			}
		});

		mEditTextCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					setCityEtAction(false);
				}
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					setCityEtAction(false);
				}
				return false;
			}
		});

	}

	/** 设置玩家头像 */
	private void setPhoto() {
		// The result returns to onActivityResult as PHOTO_FROM_GALLERY, which starts the crop
		// step.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, PHOTO_FROM_GALLERY);// 用户点击了从图库选择
	}

	/** 设置登录类型信息 */
	private void setLogintypeInfo() {
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel == null) {
			return;
		}
		/*** 是否是屋主登陆 */
		mBVisitor = SplashView.s_bisVisitor;
		if (mBVisitor) {
			// 判断是否能够点击头像图标,屋主登陆时候可以点击
			mImageViewPhoto.setClickable(true);

			// 屋主具有权限，可以更改自己的昵称
			mEditText.setFocusable(true);
			// 用户有权限，可以更改自己的城市
			CommonUI.setViewGone(this, R.id.personinfo_name_et_btn, true);
			CommonUI.setViewGone(this, R.id.personinfo_city_et_btn, true);
		} else {
			mImageViewPhoto.setClickable(false);
			mEditText.setFocusable(false);
			CommonUI.setViewGone(this, R.id.personinfo_name_et_btn, false);
			CommonUI.setViewGone(this, R.id.personinfo_city_et_btn, false);
		}

		// Both fields start locked. Each of these calls also runs updateUserInfo, so with
		// mBVisitor true, opening the screen sends the profile to the server twice.
		setNickEtAction(false);
		setCityEtAction(false);

		// A logo bitmap cached on the model is shown directly. Otherwise the URL depends on
		// mBVisitor: the visitor photo by user id, or the Facebook photo by name at size 100.
		// AsyncPhotoDownload then delivers the result to mHandler.
		Bitmap qitMap = persionModel.getLogoBitmap();
		if (qitMap == null) {
			String IconPhotoFromFacebook = "";
			if (mBVisitor) {
				IconPhotoFromFacebook = Constant.getVisitorPhotoUrl(persionModel.getUserId());
			} else {
				IconPhotoFromFacebook = Constant.getFacebookPhotoUrl(
						Game.getHomeModel().getFacebookLoginModel().getFacebookName(), 100);
			}
			AsyncPhotoDownload task = new AsyncPhotoDownload(this, mHandler);
			// An exception thrown by execute itself is printed, and the default photo set in
			// setGameInfo stays.
			try {
				task.execute(new String[] { IconPhotoFromFacebook });
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			mImageViewPhoto.setBackgroundDrawable(new BitmapDrawable(qitMap));
		}
	}

	/** set game info */
	private void setGameInfo() {
		// 获得存储的账号信息
		PersonInformation persionModel = Game.getHomeModel().getPersionModel();
		if (persionModel == null) {
			return;
		}
		String bestwin = persionModel.getBestWin();
		String nickname = persionModel.getNick();
		long money = persionModel.getGameMoney();
		long diamond = persionModel.getGameGold();
		short level = persionModel.getLevel();

		int totalWin = persionModel.getWin();
		int totalLost = persionModel.getLose();

		int highestWinMoeny = persionModel.getMaxWinMoney();
		String cityString = persionModel.getCity();

		byte sex = persionModel.getSex();

		persionModel.getWin();
		persionModel.getCurrentProps();

		// The sex value picks the default avatar and the sex button image and sets sexId; any
		// value other than 0 is treated as female (1).
		if (sex == 0) {
			mImageViewPhoto.setBackgroundResource(R.drawable.personinfo_photo);
			sexBtn.setBackgroundResource(R.drawable.personinfo_male);
			sexId = 0;
		} else {
			mImageViewPhoto.setBackgroundResource(R.drawable.personinfo_photo_female);
			sexBtn.setBackgroundResource(R.drawable.personinfo_female);
			sexId = 1;
		}

		// 角色名称
		CommonUI.setTextViewString(this, R.id.personinfo_name_et, nickname);
		// 角色所属城市
		CommonUI.setTextViewString(this, R.id.personinfo_city_et, cityString);

		// 初始化金币，钻石
		CommonUI.setTextViewString(this, R.id.personinfo_money,
				CommonResources.getInstance().getChangeDataFormat(money));
		// 角色等级
		CommonUI.setTextViewString(this, R.id.personinfo_level, "" + level);
		// 角色ID
		CommonUI.setTextViewString(this, R.id.personinfo_id, "" + persionModel.getUserId());
		// 角色拥有的钻石数
		CommonUI.setTextViewString(this, R.id.personinfo_gold,
				"" + CommonResources.getInstance().getChangeDataFormat(diamond));
		// 角色的输赢百分比
		int win1 = totalWin + totalLost;
		// The win rate is a percentage of all games: 3 wins and 1 loss give 100 * (3 / 4f) = 75.
		// The float cast keeps 3/4 from truncating to 0 in int division. With no games played,
		// rate stays 0 instead of the NaN that 0/0f would give.
		float rate = 0;
		if (win1 != 0) {
			rate = 100 * (totalWin / (float) win1);
		}

		// Builds wins/losses/rate, for example "3/1/" followed by the R.string.per text formatted
		// from 75.
		String winPresent = totalWin + "/" + totalLost + "/" + getString(R.string.per, CommonResources.getInstance().getChange2DataFormat(rate));
		CommonUI.setTextViewString(this, R.id.personinfo_win_tv, "" + winPresent);
		// 记录角色一次赢的最多的钱数
		CommonUI.setTextViewString(this, R.id.personinfo_highest_win_money,
				CommonResources.getInstance().getChangeDataFormat(highestWinMoeny));
		// The card images are at indices 1 to 5; index 0 holds the hand-type image and is not
		// placed here. A null result leaves the layout's own card backgrounds.
		int pros[] = getBestwinCardResId(bestwin);
		if (pros != null) {
			CommonUI.setViewBackground(this, R.id.personinfo_handler_poker1, pros[1]);
			CommonUI.setViewBackground(this, R.id.personinfo_handler_poker2, pros[2]);
			CommonUI.setViewBackground(this, R.id.personinfo_handler_poker3, pros[3]);
			CommonUI.setViewBackground(this, R.id.personinfo_handler_poker4, pros[4]);
			CommonUI.setViewBackground(this, R.id.personinfo_handler_poker5, pros[5]);
		}
	}

	/** set edittext info */
	private void setNickEtAction(boolean isClick) {
		// Switches the nickname field between editable (drawable background, black text) and
		// read-only (transparent background, white text). Both branches call updateUserInfo, so
		// every lock or unlock sends the current profile.
		if (mEditText != null) {
			// 屋主可以动
			if (isClick) {
				mEditText.setBackgroundResource(R.drawable.personinfo_et);
				mEditText.setEnabled(true);
				mEditText.setTextColor(getResources().getColor(android.R.color.black));
				updateUserInfo();
			} else {
				// 设置背景色透明
				mEditText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				mEditText.setEnabled(false);
				mEditText.setTextColor(getResources().getColor(android.R.color.white));
				updateUserInfo();
			}
		}
	}

	/** set edittext info */
	private void setCityEtAction(boolean isClick) {
		// Mirrors setNickEtAction for the city field, including the updateUserInfo call on every
		// toggle.
		if (mEditTextCity != null) {
			// 屋主可以动
			if (isClick) {
				mEditTextCity.setBackgroundResource(R.drawable.personinfo_et);
				mEditTextCity.setEnabled(true);
				mEditTextCity.setTextColor(getResources().getColor(android.R.color.black));
				updateUserInfo();
			} else {
				// 设置背景色透明
				mEditTextCity.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				mEditTextCity.setEnabled(false);
				mEditTextCity.setTextColor(getResources().getColor(android.R.color.white));
				updateUserInfo();
			}
		}
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@SuppressLint("NewApi")
		public void onClick(View view) {
			switch (view.getId()) {
			// 点击返回按钮
			case R.id.settings_back_btn:
				onBackPressed();
				break;
			// 设置玩家头像
			case R.id.personinfo_photo:
				setPhoto();
				break;
			// nickname
			case R.id.personinfo_name_et_btn:
				// 判断编辑框是否被修改
				if (mEditText.isEnabled()) {
					// The field's enabled state is the toggle: an enabled field is locked and
					// sent, and a disabled one is opened for editing.
					setNickEtAction(false);
				} else {
					setNickEtAction(true);
				}
				break;
			// city
			case R.id.personinfo_city_et_btn:
				// 判断编辑框是否被修改
				if (mEditTextCity.isEnabled()) {
					setCityEtAction(false);
				} else {
					setCityEtAction(true);
				}
				break;
			// 设置性别选择
			case R.id.personinfo_set_sex:
				// 男性
				if (sexId == 0) {
					sexBtn.setBackgroundResource(R.drawable.personinfo_female);
					sexId = 1;
				}
				// 女性
				else if (sexId == 1) {
					sexBtn.setBackgroundResource(R.drawable.personinfo_male);
					sexId = 0;
				}
				updateUserInfo();
				break;
			}
		}
	};

	/** 获得最好牌型的图片的id */
	private int[] getBestwinCardResId(String card_value) {
		// Parses the best-hand string: two digits for the hand type, two digits each for the first
		// four cards, and the rest for the fifth. For example, "051412111009" gives type 5 and
		// cards 14, 12, 11, 10 and 9. Returns null for a null, empty or non-numeric string.
		if (checkTheStringIsNull(card_value)) {
			return null;
		}
		// 检查是不是字符串能转化成数字
		try {
			// The parsed value is discarded; the call only rejects strings that are not a whole
			// number.
			Long.parseLong(card_value);
		} catch (Exception e) {
			return null;
		}
		// 棋牌类型
		String card_type = card_value.substring(0, 2);
		// 字符串转换成两个字符
		String card_value1 = card_value.substring(2, 4);
		String card_value2 = card_value.substring(4, 6);
		String card_value3 = card_value.substring(6, 8);
		String card_value4 = card_value.substring(8, 10);
		String card_value5 = card_value.substring(10);
		if (checkTheStringIsNull(card_type) || checkTheStringIsNull(card_value1)
				|| checkTheStringIsNull(card_value2) || checkTheStringIsNull(card_value3)
				|| checkTheStringIsNull(card_value4) || checkTheStringIsNull(card_value5)) {
			return null;
		}
		byte type = Byte.parseByte(card_type);
		byte value1 = Byte.parseByte(card_value1);
		byte value2 = Byte.parseByte(card_value2);
		byte value3 = Byte.parseByte(card_value3);
		byte value4 = Byte.parseByte(card_value4);
		byte value5 = Byte.parseByte(card_value5);

		// A zero in any of the six parts returns null instead of a partial set of images.
		if (type == 0 || value1 == 0 || value2 == 0 || value3 == 0 || value4 == 0 || value5 == 0) {
			return null;
		}
		int cards_image_pos[] = new int[6];
		cards_image_pos[0] = CommonResources.getInstance().getWinnerPokerType(type);
		cards_image_pos[1] = CommonResources.getInstance().getPokerResId(value1);
		cards_image_pos[2] = CommonResources.getInstance().getPokerResId(value2);
		cards_image_pos[3] = CommonResources.getInstance().getPokerResId(value3);
		cards_image_pos[4] = CommonResources.getInstance().getPokerResId(value4);
		cards_image_pos[5] = CommonResources.getInstance().getPokerResId(value5);

		return cards_image_pos;
	}

	/** 判断字符串是不是空 */
	private boolean checkTheStringIsNull(String socketInfo) {
		// A string made only of spaces is not treated as empty.
		return (socketInfo == null || ("".equals(socketInfo)));
	}

}

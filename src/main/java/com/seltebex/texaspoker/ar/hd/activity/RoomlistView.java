/*
 * Shows the room list for one of five arena tiers, fetched over the socket service, and lets the
 * player filter, search and enter a room. onCreate binds the views, reads the player's chips and
 * picks the starting tier. onResume waits 50 ms for layout, sizes the tab highlight and calls
 * getRoomlist. The server's reply reaches roomlistHandler, which stores the unfiltered list in
 * KeepRoomList and calls refreshData to build the filtered, sorted roomList that RoomlistAdapter
 * draws. Checkboxes in the settings dialog change the filter flags and rerun refreshData. Tapping
 * a row sends an enter-room request, and its success reply opens the table activity.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint("NewApi") public class RoomlistView extends BaseActivity {

	/**
	 * Tag passed to the debug log in hideFullRoom.
	 */
	private static final String TAG = "RoomlistView";

	private ImageButton backBtn = null;

	private TextView userNameTv = null;
	private TextView userChipTv = null;

	/**
	 * Image that slides under the selected tier tab; onResume gives it the width of
	 * professionalBtn and the height of its container.
	 */
	private ImageView rankTypeSelectedIv = null;
	private LinearLayout rankTypeSelectedLinear = null;

	private TextView beginnerBtn = null;
	private TextView amateurBtn = null;
	private TextView advancedBtn = null;
	private TextView professionalBtn = null;
	private TextView fastBtn = null;

	private ListView roomlistView = null;
	private RoomlistAdapter adapter;

	private CheckBox hideEmptyRoomCkb = null;
	private CheckBox hideFullRoomCkb = null;
	private CheckBox twoPersonsRoomCkb = null;
	private CheckBox threePersonsRoomCkb = null;
	private CheckBox fivePersonsRoomCkb = null;
	private CheckBox ninePersonsRoomCkb = null;
	
	private EditText searchRoomIdEt = null;
	
	/**
	 * Filtered and sorted list on screen, null until the first room list is handled; adapter
	 * positions index into it, as do enterRoom and searchRoomId.
	 */
	private ArrayList<ByteHashMap> roomList = null;
	/**
	 * Unfiltered list from the last server reply; refreshData always rebuilds from it, so the
	 * filters combine and can be undone.
	 */
	private ArrayList<ByteHashMap> KeepRoomList = new ArrayList<ByteHashMap>();
	
	/**
	 * When true, refreshData drops rooms whose player count (key 12) is 0.
	 */
	private boolean bEmptyRoomChecked = false;
	/**
	 * When true, refreshData drops rooms whose player count equals their seat count (key 6).
	 */
	private boolean bFullRoomChecked = false;
	/**
	 * Seat-size filters: while one of these is false, rooms with that seat count are removed.
	 */
	private boolean bRoomChecked_2 = true;	//默认选中2人房
	private boolean bRoomChecked_3 = true;	//默认选中3人房
	private boolean bRoomChecked_5 = true;	//默认选中5人房
	private boolean bRoomChecked_9 = true;	//默认选中9人房

	/**
	 * Tier whose tab the highlight sits under; it is the start point of the next slide, so it must
	 * be read before it is updated.
	 */
	private byte lastType = 1;

	/**
	 * Progress dialogs created on first use and dismissed on a reply, a network error or Wi-Fi
	 * turning off.
	 */
	private DialogTools getRoomlistdlg = null;
	private DialogTools enterRoomdlg = null;

	private WifiIntentReceiver mWifiReceiver = null;

	// 选择房间的Dialog
	private ImageButton roomlistSettingBtn = null;
	private Dialog roomlistSettingDlg = null;

	/**
	 * Zero-based tier (selectType - 1); the adapter uses it to pick the prefix of default room
	 * names.
	 */
	private int roomType = 0;
	private long userChips = 0L;
	/**
	 * One-based tier, 1 to 5; sent with the room-list request, passed to the table activity, and
	 * it flips the blind order in comparator.
	 */
	private byte selectType = 0;
	/**
	 * Holds "selectRoomType", which is reset to 0 whenever the user leaves for the hall.
	 */
	private SharedPreferences preferences = null;
	private PersonInformation personInfo = null;
	
	/**
	 * 初始化Wifi广播接收
	 */
	private void InitWifi() {
		// Reuses any existing receiver; only onCreate calls this, so the one unregister in
		// onDestroy matches one registration.
		if (mWifiReceiver == null) {
			mWifiReceiver = new WifiIntentReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		
		registerReceiver(mWifiReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		DialogTools.setDialogToolsNull(enterRoomdlg);
		DialogTools.setDialogToolsNull(getRoomlistdlg);
		
		// Must stay paired with the registration in InitWifi; unregistering a receiver that was
		// never registered throws.
		unregisterReceiver(mWifiReceiver);
	}
	
	
	/**
	 * Rebuilds roomList from KeepRoomList, applying every active filter. An empty KeepRoomList
	 * returns early and leaves the current roomList and adapter as they were.
	 */
	private void refreshData() {
		if (KeepRoomList == null || KeepRoomList.size() == 0) {
			return;
		}
		
		// ArrayList.clone is shallow: the filters remove entries from the copy only, but the room
		// maps stay shared with KeepRoomList.
		roomList = (ArrayList<ByteHashMap>)KeepRoomList.clone();
		
		if (roomList == null || roomList.size() == 0) {
			return;
		}
		
		// Each loop steps i back after a removal so the element shifted into slot i is checked
		// too; e.g. seats [2,2,5] with 2-seat rooms off: the first 2 goes, i returns to 0, the
		// next 2 goes, leaving [5].
		if (!bRoomChecked_2) {
			for (int i = 0; i < roomList.size(); i++) {
				if (roomList.get(i).getByte((byte) 6) == 2) {
					roomList.remove(i);
					i--;
				}
			}
		}
		if (!bRoomChecked_3) {
			for (int i = 0; i < roomList.size(); i++) {
				if (roomList.get(i).getByte((byte) 6) == 3) {
					roomList.remove(i);
					i--;
				}
			}
		}
		if (!bRoomChecked_5) {
			for (int i = 0; i < roomList.size(); i++) {
				if (roomList.get(i).getByte((byte) 6) == 5) {
					roomList.remove(i);
					i--;
				}
			}
		}
		if (!bRoomChecked_9) {
			for (int i = 0; i < roomList.size(); i++) {
				if (roomList.get(i).getByte((byte) 6) == 9) {
					roomList.remove(i);
					i--;
				}
			}
		}
		
		if (bEmptyRoomChecked) {
			for (int i = 0; i < roomList.size(); i++) {
				if (roomList.get(i).getInt((byte) 12) == 0) {
					roomList.remove(i);
					i--;
				}
			}
		}
		
		if (bFullRoomChecked) {
			for (int i = 0; i < roomList.size(); i++) {
				// Full means players equal seats, e.g. 9 of 9; a 0-seat room with 0 players also
				// counts as full.
				if (roomList.get(i).getInt((byte) 12) == roomList.get(i).getByte((byte) 6)) {
					roomList.remove(i);
					i--;
				}
			}
		}
		
		// Sorts and regroups full rooms, then builds a new adapter because roomList is now a new
		// object.
		deleteRoomlistSameContent();
		adapter = null;
		adapter = new RoomlistAdapter(roomList);
		roomlistView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// HD devices get a separate layout; the adapter and settings dialog check the same flag.
		if (SplashView.isHDDevice) {
			setContentView(R.layout.roomlistview_hd);
		} else {
			setContentView(R.layout.roomlistview);
		}

		// Order matters: setUserInfo needs the views from setupView, and InitData reads the
		// personInfo that setUserInfo loads.
		setupView();
		setWhichLanguageImage();
		setUserInfo();
		InitData();
		InitWifi();
	}

	private void InitData() {
		// Routes socket replies to roomlistHandler; it must be set before getRoomlist sends a
		// request.
		Game.getSocketService().setOnSocketHandler(roomlistHandler);

		preferences = getSharedPreferences("selectRoomType", Context.MODE_PRIVATE);
		
		// If there is no player model, userChips stays 0 and the chip rule below picks tier 1.
		if (personInfo != null) {
			userChips = personInfo.getGameMoney();
		}
		 // 从其他activity界面回来, 直接获得预期的竞技场, 不是按照筹码来获得竞技场
		if (getIntent().getIntExtra("selectRoomType", 0) > 0) {
			// A positive extra forces that tier, so the chip rule only runs when none is passed.
			selectType = (byte) getIntent().getIntExtra("selectRoomType", 0);
		} else {
			// Chip brackets pick tiers 1-4, e.g. 50,000 chips falls in 8,000..79,999 and gives
			// tier 2, and 2,000,000 gives tier 4; tier 5 is only reached by the extra or its tab.
			if (userChips < 8000L) {
				selectType = 1;
			} else if (userChips >= 8000L && userChips < 80000L) {
	            	selectType = 2;
			} else if (userChips >= 80000L && userChips < 1600000L) {
				selectType = 3;
			} else if (userChips >= 1600000L) {
				selectType = 4;
			}
		}
		// E.g. tier 3 gives roomType 2, the advanced naming prefix.
		roomType = selectType - 1;
	}

	protected void onResume() {
		super.onResume();
		// The wake lock is held while the screen is in front and released in onPause.
		CommonResources.getInstance().wakeupLock(RoomlistView.this, 6);
		CommonResources.getInstance().requireWakeLock();
		// The delay lets layout run first; before measuring, getWidth and getHeight return 0 and
		// the highlight would be sized 0x0.
		new Handler().postDelayed(new Runnable() {
			public void run() {

				int width = professionalBtn.getWidth();
				int height = rankTypeSelectedLinear.getHeight();
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
				rankTypeSelectedIv.setLayoutParams(params);
				// Sends a fresh request on every resume, so the list is current when the user
				// returns from a table.
				getRoomlist(selectType);
			}
		}, 50);
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		CommonResources.getInstance().releaseWakeLock();
	}

	private void setupView() {
		backBtn = (ImageButton) findViewById(R.id.roomlist_back_btn);
		
		userNameTv = (TextView) findViewById(R.id.roomlist_username_tv);
		userChipTv = (TextView) findViewById(R.id.roomlist_userchip_tv);
		
		rankTypeSelectedLinear = (LinearLayout) findViewById(R.id.roomlist_ranktype_selected_linear);
		rankTypeSelectedIv = (ImageView) findViewById(R.id.roomlist_ranktype_selected_iv);
		beginnerBtn = (TextView) findViewById(R.id.roomlist_beginner_btn);
		amateurBtn = (TextView) findViewById(R.id.roomlist_amateur_btn);
		advancedBtn = (TextView) findViewById(R.id.roomlist_advanced_btn);
		professionalBtn = (TextView) findViewById(R.id.roomlist_professional_btn);
		fastBtn = (TextView) findViewById(R.id.roomlist_fast_btn);
		roomlistSettingBtn = (ImageButton) findViewById(R.id.roomlist_setting);
		roomlistView = (ListView) findViewById(R.id.roomlist_listview);

		// Every tab and the settings button share one listener that dispatches on view id.
		backBtn.setBackgroundResource(R.drawable.back_button_selector);
		backBtn.setOnClickListener(onButtonClick);
		beginnerBtn.setOnClickListener(onButtonClick);
		amateurBtn.setOnClickListener(onButtonClick);
		advancedBtn.setOnClickListener(onButtonClick);
		professionalBtn.setOnClickListener(onButtonClick);
		fastBtn.setOnClickListener(onButtonClick);
		roomlistSettingBtn.setOnClickListener(onButtonClick);
		
		roomlistView.setOnItemClickListener(onItemClick);
	}

	/**
	 * 获取系统语言
	 * 
	 * @return systemLanguage 系统语言
	 */
	private String getSystemLanguage() {
		return getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * 设置选择的语言图片显示
	 */
	private void setWhichLanguageImage() {
		String systemLanguage = getSystemLanguage();
		if (systemLanguage == null || "".equals(systemLanguage)) {
			return;
		}

		
	}
	/**
	 * 竞技选择位置
	 * 
	 * @param whichSelecte 选择竞技场的位置
	 */
	private void rankTypeSelectedPosition(byte whichSelecte) {
		// Both positions are read before lastType changes; e.g. going from tier 1 to tier 3 slides
		// from beginnerBtn's left edge to advancedBtn's.
		float tempGetX = getButtonX(lastType);
		float posX = getButtonX(whichSelecte);

		lastType = whichSelecte;

		TranslateAnimation anim = new TranslateAnimation(tempGetX, // 起始x
				posX, // 结束x
				0f, 0f);
		anim.setDuration(100);
		anim.setFillEnabled(true);
		// A translate animation does not move the view itself; fill-after keeps the image drawn at
		// the end position.
		anim.setFillAfter(true);
		anim.setStartOffset(0);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		
		rankTypeSelectedIv.startAnimation(anim);
	}

	/**
	 * 获取x偏移量
	 * 
	 * @param whichDirection 竞技场类型
	 * @return 对应按钮的左边位置
	 */
	private float getButtonX(byte whichDirection) {
		// Returns the tab's left edge in its parent; an unknown type gives 0, the left of the row.
		int imgWidth = rankTypeSelectedIv.getWidth();
		float result = 0;

		switch (whichDirection) {
		case 1:
			result = beginnerBtn.getLeft();
			break;
		case 2:
			result = amateurBtn.getLeft();
			break;
		case 3:
			result = advancedBtn.getLeft();
			break;
		case 4:
			result = professionalBtn.getLeft();
			break;
		case 5:
			result = fastBtn.getLeft();
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 设置竞技场选择的类型按钮
	 * 
	 * @param type 竞技场类型
	 */
	private void rankTypeChange(byte type) {
		// Sets every tab back to the normal color, then whitens the chosen one; types outside 1-5
		// leave all tabs normal.
		resetAllrankTypeButton();
		switch (type) {
		case 1:
			setBeginnerSelected();
			break;
		case 2:
			setAmateurSelected();
			break;
		case 3:
			setAdvancedSelected();
			break;
		case 4:
			setProfessionalSelected();
			break;
		case 5:
			setFastSelected();
			break;
		default:
			break;
		}
	}

	/**
	 * 新手
	 */
	@SuppressLint("NewApi")
	private void setBeginnerSelected() {
		// Like the other tab setters, it does nothing when the locale reports an empty language.
		String systemLanguage = getSystemLanguage();
		if (systemLanguage == null || "".equals(systemLanguage)) {
			return;
		}
		
		beginnerBtn.setTextColor(getResources().getColor(R.color.white));
		// ImageView.setAlpha(int) sets image alpha on a 0-255 scale, so 0 makes the highlight
		// drawable fully transparent.
		rankTypeSelectedIv.setAlpha(0);
	}

	/**
	 * 业余
	 */
	@SuppressLint("NewApi")
	private void setAmateurSelected() {
		
		String systemLanguage = getSystemLanguage();
		if (systemLanguage == null || "".equals(systemLanguage)) {
			return;
		}

		amateurBtn.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * 业大
	 */
	@SuppressLint("NewApi")
	private void setAdvancedSelected() {

		String systemLanguage = getSystemLanguage();
		if (systemLanguage == null || "".equals(systemLanguage)) {
			return;
		}

		advancedBtn.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * 专业
	 */
	@SuppressLint("NewApi")
	private void setProfessionalSelected() {

		String systemLanguage = getSystemLanguage();
		if (systemLanguage == null || "".equals(systemLanguage)) {
			return;
		}

		professionalBtn.setTextColor(getResources().getColor(R.color.white));
	}

	/**
	 * 快速
	 */
	@SuppressLint("NewApi")
	private void setFastSelected() {

		String systemLanguage = getSystemLanguage();
		if (systemLanguage == null || "".equals(systemLanguage)) {
			return;
		}

		fastBtn.setTextColor(getResources().getColor(R.color.white));
	}

	@SuppressLint("NewApi")
	private void resetAllrankTypeButton() {

		// Returns without changes when the locale language is empty.
		String systemLanguage = getSystemLanguage();
		if (systemLanguage == null || "".equals(systemLanguage)) {
			return;
		}


		beginnerBtn.setTextColor(getResources().getColor(R.color.roomlist_roomtype));
		amateurBtn.setTextColor(getResources().getColor(R.color.roomlist_roomtype));
		advancedBtn.setTextColor(getResources().getColor(R.color.roomlist_roomtype));
		professionalBtn.setTextColor(getResources().getColor(R.color.roomlist_roomtype));
		fastBtn.setTextColor(getResources().getColor(R.color.roomlist_roomtype));
	}

	View.OnClickListener onButtonClick = new View.OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.roomlist_back_btn:
				// Clearing the saved tier before going to the hall; the Back key does the same in
				// onKeyDown.
				preferences.edit().putInt("selectRoomType", 0).commit();
				RoomlistView.this.finish();
				CommonTools.startActivity(RoomlistView.this, HallView.class);
				break;
			case R.id.roomlist_setting:
				LayoutInflater inflater = LayoutInflater.from(RoomlistView.this);
				View roomSettingView = null;
				
				if (SplashView.isHDDevice) {
					roomSettingView = inflater.inflate(R.layout.roomlist_setting_dialog_hd, null);
				} else {
					roomSettingView = inflater.inflate(R.layout.roomlist_setting_dialog, null);
				}
					// A new dialog and new checkbox views are built on each click, and the
					// checkbox fields are overwritten to point at them.
					roomlistSettingDlg = new Dialog(RoomlistView.this, R.style.Theme_Style_Dialogstyle);
					roomlistSettingDlg.setContentView(roomSettingView);
					roomlistSettingDlg.setCanceledOnTouchOutside(true);
					// 设置窗体属性
					Window mWindow = roomlistSettingDlg.getWindow();
					WindowManager.LayoutParams lp = mWindow.getAttributes();
					// Anchored top-right, with x and y measured inward from that corner in
					// dimension resources.
					lp.gravity = Gravity.RIGHT | Gravity.TOP; // 设置位置
					
					lp.x = getResources().getDimensionPixelSize(R.dimen.layx20);
					lp.y = getResources().getDimensionPixelSize(R.dimen.layy52);
					lp.windowAnimations = R.style.Animation_Dialog_RightInOut;
					mWindow.setAttributes(lp);
					
					hideEmptyRoomCkb = (CheckBox) roomSettingView.findViewById(R.id.roomlist_hide_empty_room_ckbox);
					hideFullRoomCkb = (CheckBox) roomSettingView.findViewById(R.id.roomlist_hide_full_room_ckbox);
					twoPersonsRoomCkb = (CheckBox) roomSettingView.findViewById(R.id.roomlist_select2_room_ckbox);
					threePersonsRoomCkb = (CheckBox) roomSettingView.findViewById(R.id.roomlist_select3_room_ckbox);
					fivePersonsRoomCkb = (CheckBox) roomSettingView.findViewById(R.id.roomlist_select5_room_ckbox);
					ninePersonsRoomCkb = (CheckBox) roomSettingView.findViewById(R.id.roomlist_select9_room_ckbox);
					
					searchRoomIdEt = (EditText)roomSettingView.findViewById(R.id.roomlist_search_roomid_et);
					
					hideEmptyRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
					hideFullRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
					twoPersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
					threePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
					fivePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
					ninePersonsRoomCkb.setOnCheckedChangeListener(onCheckboxClick);
					
					searchRoomIdEt.addTextChangedListener(onTextWatcher);
					searchRoomIdEt.setOnEditorActionListener(onEditorListener);
					
					// Checkboxes are set after the listeners are attached: if a box's layout state
					// differs, setChecked fires onCheckboxClick, which stores the same flag and
					// reruns refreshData.
					if (bEmptyRoomChecked) {
						hideEmptyRoomCkb.setChecked(true);
					}
					if (bFullRoomChecked) {
						hideFullRoomCkb.setChecked(true);
					}
					if (bRoomChecked_2) {
						twoPersonsRoomCkb.setChecked(true);
					}
					if (bRoomChecked_3) {
						threePersonsRoomCkb.setChecked(true);
					}
					if (bRoomChecked_5) {
						fivePersonsRoomCkb.setChecked(true);
					}
					if (bRoomChecked_9) {
						ninePersonsRoomCkb.setChecked(true);
					}
					
					// Empties the search box each time the dialog opens.
					CommonTools.clearView(searchRoomIdEt);
					roomlistSettingDlg.show();
				break;
			case R.id.roomlist_beginner_btn:
				// Each tab sends its request first and then updates the tier fields; the
				// comparator only reads selectType when the reply arrives later, so it sees the
				// new value.
				getRoomlist((byte) 1);
				roomType = 0;
				selectType = 1;
				break;
			case R.id.roomlist_amateur_btn:
				getRoomlist((byte) 2);
				roomType = 1;
				selectType = 2;
				break;
			case R.id.roomlist_advanced_btn:
				getRoomlist((byte) 3);
				roomType = 2;
				selectType = 3;
				break;
			case R.id.roomlist_professional_btn:
				getRoomlist((byte) 4);
				roomType = 3;
				selectType = 4;
				break;
			case R.id.roomlist_fast_btn:
				getRoomlist((byte) 5);
				roomType = 4;
				selectType = 5;
				break;
			default:
				break;
			}
		}
	};

	CompoundButton.OnCheckedChangeListener onCheckboxClick = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Each change stores the flag and rebuilds from KeepRoomList, so toggling a filter
			// back on restores rooms removed earlier.
			switch (buttonView.getId()) {
			case R.id.roomlist_hide_empty_room_ckbox:
				bEmptyRoomChecked = isChecked;
				refreshData();
				
				break;
			case R.id.roomlist_hide_full_room_ckbox:
				bFullRoomChecked = isChecked;
				refreshData();
				break;
			case R.id.roomlist_select2_room_ckbox:
				bRoomChecked_2 = isChecked;
				refreshData();
				break;
			case R.id.roomlist_select3_room_ckbox:
				bRoomChecked_3 = isChecked;
				refreshData();
				break;
			case R.id.roomlist_select5_room_ckbox:
				bRoomChecked_5 = isChecked;
				refreshData();
				break;
			case R.id.roomlist_select9_room_ckbox:
				bRoomChecked_9 = isChecked;
				refreshData();
				break;
			}
		}
	};
	
	TextWatcher onTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
			// beforeTextChanged searches the text before the edit and afterTextChanged the text
			// after it, so each keystroke runs two searches.
			String RoomId = s.toString();
			searchRoomId(RoomId);
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
			String RoomId = s.toString();
			searchRoomId(RoomId);
		}
	};
	
	TextView.OnEditorActionListener onEditorListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// The keyboard search action runs the same lookup; returning false leaves the default
			// handling of the action in place.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				String RoomId = v.getText().toString();
				searchRoomId(RoomId);
			}
			return false;
		}
	};
	
	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position maps directly to roomList because the adapter is built over that same
			// list.
			enterRoom(position);
		}
	};

	private class RoomlistAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private ArrayList<ByteHashMap> list;
		
		/**
		 * Keeps a reference rather than a copy, so getRoomlist's clear of roomList shows up on
		 * notifyDataSetChanged.
		 */
		public RoomlistAdapter( ArrayList<ByteHashMap> list) {
			this.list = list;
			inflater = (LayoutInflater)RoomlistView.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (list != null) {
				return list.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (list != null) {
				return list.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are recycled; the ViewHolder stored as the tag saves repeated findViewById
			// calls.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.roomlist_listview_item, null);
				holder = new ViewHolder();

				holder.id = (TextView) convertView.findViewById(R.id.roomlist_listview_id_tv);
				holder.roomName = (TextView) convertView.findViewById(R.id.roomlist_listview_roomname_tv);
				holder.blind = (TextView) convertView.findViewById(R.id.roomlist_listview_blind_tv);
				holder.playerNumbers = (TextView) convertView.findViewById(R.id.roomlist_listview_players_tv);
				holder.playerProgress = (ProgressBar) convertView.findViewById(R.id.roomlist_listview_players_pb);
				holder.playerProgressFull = (ProgressBar) convertView.findViewById(R.id.roomlist_listview_players_full_pb);
				holder.buyin = (TextView) convertView.findViewById(R.id.roomlist_listview_purchase_tv);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// A position past the end returns the recycled view unchanged, with whatever a former
			// row left in it.
			if (list == null || list.size() == 0 || list.size() <= position) {
				return convertView;
			}

			int tempId = list.get(position).getInt((byte) 3);
			holder.id.setText(String.valueOf(tempId));
			
			//房间名称
			String roomName = list.get(position).getString((byte) 17);
			// With no name from the server, the tier prefix is followed by the id padded to two
			// digits, e.g. id 7 in roomType 1 gives the junior string plus " 07", and id 12 gives
			// " 12".
			if (roomName == null || roomName.equals("")) {
				String tmpId = "";
				if (tempId < 10) {
					tmpId = "0" + tempId;
				} else {
					tmpId = tempId+"";
				}
				if (roomType == 0) {
					roomName = getString(R.string.roomlist_jackaroo) + " " + tmpId;
				} else if (roomType == 1) {
					roomName = getString(R.string.roomlist_junior) + " " + tmpId;
				} else if (roomType == 2) {
					roomName = getString(R.string.roomlist_intermediate) + " "	+ tmpId;
				} else if (roomType == 3) {
					roomName = getString(R.string.roomlist_senior) + " " + tmpId;
				} else if (roomType == 4) {
					roomName = getString(R.string.roomlist_fast) + " " + tmpId;
				}
			}
			
			holder.roomName.setText(roomName);
			//盲注
			int tempSb = list.get(position).getInt((byte) 10);
			int tempBb = list.get(position).getInt((byte) 11);
			// Keys 10 and 11 are shown as "small/big" via setUnit; the comparator sorts on key 10.
			String blindText = CommonResources.getInstance().setUnit(tempSb) + "/" + CommonResources.getInstance().setUnit(tempBb);
			
			holder.blind.setText(blindText);

			//人数进度
			int realPlayerNum = list.get(position).getInt((byte) 12);
			byte playerCount = list.get(position).getByte((byte) 6);
			String strPlayerNum = realPlayerNum + "/" + playerCount ;
			int progress = 0;
			
			if (playerCount != 0) {
				// Integer percent; e.g. 4 players of 9 seats gives 400 / 9 = 44. The zero check
				// leaves a 0-seat room at 0 rather than dividing by zero.
				progress = (100 *realPlayerNum ) / playerCount;
			}
			// Full rooms switch to a second bar and hide the first, so the two bars can be styled
			// apart; on HD the drawable is set again on every bind.
			if (realPlayerNum == playerCount) {
				holder.playerProgressFull.setMax(100);
				holder.playerProgressFull.setProgress(progress);
				holder.playerProgressFull.setVisibility(View.VISIBLE);
				holder.playerProgress.setVisibility(View.GONE);
				
				if (SplashView.isHDDevice) {
					Drawable pgDr = (Drawable)getResources().getDrawable(R.drawable.roomlistview_full_progress_hd);
					holder.playerProgressFull.setProgressDrawable(pgDr);
				}
			} else {
				holder.playerProgress.setMax(100);
				holder.playerProgress.setProgress(progress);
				holder.playerProgress.setVisibility(View.VISIBLE);
				holder.playerProgressFull.setVisibility(View.GONE);
				
				if (SplashView.isHDDevice) {
					Drawable pgDr = (Drawable)getResources().getDrawable(R.drawable.roomlistview_progress_hd);
					holder.playerProgress.setProgressDrawable(pgDr);
				}
			}
			holder.playerNumbers.setText(strPlayerNum);

			//带入范围
			int tempMinChip = list.get(position).getInt((byte) 14);
			// Keys 14 and 15 are the lower and upper figures of the buy-in text.
			int tempMaxChip = list.get(position).getInt((byte) 15);
			String buyinText = CommonResources.getInstance().setUnit(tempMinChip) + "/" + CommonResources.getInstance().setUnit(tempMaxChip);

			holder.buyin.setText(buyinText);
			return convertView;
		}

		private class ViewHolder {
			public TextView buyin;
			public ProgressBar playerProgressFull;
			public ProgressBar playerProgress;
			public TextView playerNumbers;
			public TextView blind;
			public TextView id;
			public TextView roomName;
		}
	}

	/**
	 * 根据选择的竞技场的类型，重新获取roomlistdata
	 * 
	 * @return ret
	 */
	private int getRoomlist(byte type) {
		// A non-null roomList means refreshData has already built an adapter, so adapter is
		// non-null here.
		if (roomList != null) {
			roomList.clear();
			adapter.notifyDataSetChanged();
		}
		
		if (KeepRoomList != null) {
			KeepRoomList.clear();
		}
		
		if(getRoomlistdlg == null) {
			getRoomlistdlg = new DialogTools(RoomlistView.this);
		}
		getRoomlistdlg.showProgressDialog();
		
		// Tab animation and colors change at once; the list itself waits for the server reply.
		rankTypeSelectedPosition(type);
		rankTypeChange(type);
		int ret = Game.getSocketService().getRoomList(type);
		// A negative result means no reply will be waited for, so both spinners are dismissed
		// here.
		if (ret < 0) {
			if (enterRoomdlg != null) {
				enterRoomdlg.dismissProgressDialog();
			}
			if (getRoomlistdlg != null) {
				getRoomlistdlg.dismissProgressDialog();
			}
		}
		
		return ret;
	}
	
	private void setUserInfo() {
		personInfo = Game.getHomeModel().getPersionModel();
		// With no player model the labels keep their layout text and userChips stays 0.
		if (personInfo == null) {
			return;
		}
		String nickname = personInfo.getNick();
		long userchips =personInfo.getGameMoney();
		// 昵称
		userNameTv.setText(nickname);
		// 筹码
		userChipTv.setText(CommonResources.getInstance().getChangeDataFormat(userchips));
	}

	private void enterRoom(int position) {
		if (roomList == null) {
			return;
		}
		// The spinner stays up until roomlistHandler gets success, an error or a network error, or
		// Wi-Fi turns off.
		if(enterRoomdlg == null) {
			enterRoomdlg = new DialogTools(RoomlistView.this);
		}
		
		enterRoomdlg.showProgressDialog();
		
		// Key 3 is the id shown in the row; key 4 is sent with it as the room kind.
		int roomID = roomList.get(position).getInt((byte) 3);
		byte roomKind = roomList.get(position).getByte((byte) 4);
		Game.getSocketService().enterRoom(roomID, roomKind);
	}

	protected Handler roomlistHandler = new Handler() {
		
		
		@Override
		public void handleMessage(android.os.Message msg) {
			// For received events, arg1 holds the server command and obj its payload.
			if (msg.what == SocketService.EVENT_RECEIVE){
				switch (msg.arg1) {
				case CommandConstant.Cmd_Server_Entry_Room_Success: // 进入房间成功
					// Defaults are sent to the table when the payload is not a ByteHashMap.
					byte RoomMaxPlayerNums = 9;
					byte roomType = 0;
					int roomId = 0;
					int smallBlind = 0;
					int bigBlind = 0;
					if(enterRoomdlg != null) {
						enterRoomdlg.dismissProgressDialog();
					}
					// Finishes this list first and then starts the table activity built below.
					RoomlistView.this.finish();
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						ByteHashMap _dataHm = (ByteHashMap)msg.obj;
						RoomMaxPlayerNums = _dataHm.getByte((byte) 21) ;
						roomType = _dataHm.getByte((byte) 19);
						roomId = _dataHm.getInt((byte) 18);
						smallBlind = _dataHm.getInt((byte) 25);
						bigBlind = _dataHm.getInt((byte) 26);
					}
					Intent mintent=new Intent();
					if (SplashView.isHDDevice) {
						mintent.setClass(RoomlistView.this, TableViewHD.class);
					} else {
						mintent.setClass(RoomlistView.this, TableView.class);
					}
					
					mintent.putExtra("FastStart", false);
					mintent.putExtra("RoomMaxPlayerNums", RoomMaxPlayerNums);
					mintent.putExtra("roomType", roomType);
					mintent.putExtra("roomId", roomId);
					mintent.putExtra("smallBlind", smallBlind);
					mintent.putExtra("bigBlind", bigBlind);
					// Same extra name that InitData reads, so a screen that passes it back reopens
					// this tier.
					mintent.putExtra("selectRoomType", selectType);
					RoomlistView.this.startActivity(mintent);
					
					break;
				case CommandConstant.Cmd_Server_Error_Request: // 进入房间失败
					byte reason = 0;
					if(enterRoomdlg != null) {
						enterRoomdlg.dismissProgressDialog();
					}
					// The payload is cast without a type check; reason 18 opens the login screen,
					// 6 runs the disconnect message, and other codes only close the spinner.
					reason=((ByteHashMap) msg.obj).getByte((byte) 1);
					if(reason==18){
						
						mintent=new Intent();
						mintent.setClass(RoomlistView.this, LoginView.class);
						RoomlistView.this.finish();
						RoomlistView.this.startActivity(mintent);
					}else if (reason == 6) {
						CommonTools.cutConnectMsg(RoomlistView.this);
					}
					
					break;
				case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL: // 客户端非法
					handlerClientIllegal();
					break;
				case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO: // 维护信息
					if(msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
						handlerMaintainInfo((ByteHashMap)msg.obj);
					}
					break;
				case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:{ // 显示广播
					showBrocastDlg();
					break;
				}	
				case CommandConstant.Cmd_Server_Room_List: // 房间列表
					if(getRoomlistdlg != null) {
						getRoomlistdlg.dismissProgressDialog();
					}
					
					// Replaces the unfiltered list with the one under key 18 of the home model's
					// room-list map, then applies the current filters.
					KeepRoomList = (ArrayList<ByteHashMap>)(Game.getHomeModel().getRoomList().get((byte)18));
					
					refreshData();
					
					break;
				default:
					break;
				}
			} else if(msg.what == SocketService.EVENT_NETWORK_ERR){
				if(enterRoomdlg != null) {
					enterRoomdlg.dismissProgressDialog();
				}
				if(getRoomlistdlg != null) {
					getRoomlistdlg.dismissProgressDialog();
				}
			} else if (msg.what == 3) {		//socket服务关闭的情况，强制到登录界面
				gotoLoginView();
				CommonTools.showHintLong(RoomlistView.this, R.string.network_setting);
			}
		}
	};
	
	/**
	 * Sorts roomList with comparator, then moves full rooms: the first two go to the top and the
	 * rest to the end. E.g. sorted [A 9/9, B 5/5, C 3/9, D 2/2, E 1/5] takes out A, B, D, leaving
	 * [C, E], and ends as [A, B, C, E, D].
	 */
	private void deleteRoomlistSameContent() {
		if(roomList == null) {
			return;
		}
		
		ArrayList<ByteHashMap> fullRooms = new ArrayList<ByteHashMap>();
		
		Collections.sort(roomList, comparator);
		int count = 0;
		int countOccupied = 0;
		for (int i = 0; i < roomList.size(); i++) {
			int real = roomList.get(i).getInt((byte) 12);
			int max = roomList.get(i).getByte((byte) 6);
			
			if (real == max) {
				countOccupied++;
				fullRooms.add(roomList.get(i));
				// Removal with i stepped back, as in refreshData, so neighbouring full rooms are
				// all collected.
				roomList.remove(i);
				i--;
			}
		}
		if (countOccupied == 1) {
			roomList.add(0, fullRooms.get(0));
		} else if (countOccupied == 2) {
			roomList.add(0, fullRooms.get(0));
			roomList.add(1, fullRooms.get(1));
		} else if (countOccupied > 2 && fullRooms.size() > 2) {
			roomList.add(0, fullRooms.get(0));
			roomList.add(1, fullRooms.get(1));
			fullRooms.remove(0);
			fullRooms.remove(0);
			
			for (int i = 0; i < fullRooms.size(); i++) {
				roomList.add(fullRooms.get(i));
			}
		}
	}
	
	/**
	 * Filters roomList in place rather than from a fresh copy; unchecking restores all of
	 * KeepRoomList, which drops any other filter. Needs a non-null adapter.
	 */
	private void hideEmptyRoom(boolean bEmptyRoomChecked) {
		this.bEmptyRoomChecked = bEmptyRoomChecked;
		if (roomList == null) {
			return;
		}
		
		if (bEmptyRoomChecked) {
			ArrayList<ByteHashMap> tmpList = new ArrayList<ByteHashMap>();
			
			for (ByteHashMap it : roomList) {
				if (it.getInt((byte) 12) != 0) {
					tmpList.add(it);
				}
			}
			
			roomList.clear();
			roomList.addAll(tmpList);
		} else {
			roomList.clear();
			roomList.addAll(KeepRoomList);
		}
		deleteRoomlistSameContent();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Same pattern as hideEmptyRoom, keeping only rooms whose players differ from their seats when
	 * the flag is set.
	 */
	private void hideFullRoom(boolean bFullRoomChecked) {
		this.bFullRoomChecked = bFullRoomChecked;
		CommonTools.DebugLog(TAG, "hideFullRoom:" + bFullRoomChecked);
		
		if (roomList == null) {
			return;
		}
		
		if (bFullRoomChecked) {
			ArrayList<ByteHashMap> tmpList = new ArrayList<ByteHashMap>();
			
			for (ByteHashMap it : roomList) {
				if (it.getInt((byte) 12) != it.getByte((byte) 6)) {
					tmpList.add(it);
				}
			}
			
			roomList.clear();
			roomList.addAll(tmpList);
		} else {
			roomList.clear();
			roomList.addAll(KeepRoomList);
		}
		
		deleteRoomlistSameContent();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * num selects the flag: 0 empty, 1 full, 2/3/5/9 seat counts; any other value changes nothing.
	 * A true value keeps non-matching rooms from roomList, and false replaces roomList with just
	 * the matching rooms from KeepRoomList.
	 */
	private void selectRoom(boolean bempty, int num) {
		if (roomList == null) {
			return;
		}
		
		switch (num) {
		case 0:
			bEmptyRoomChecked = bempty;
			if (bEmptyRoomChecked) {
				for (ByteHashMap it : roomList) {
					if (it.getInt((byte) 12) != 0) {
						// Collects into the field list, which this method never clears.
						list.add(it);
					}
				}
				
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getInt((byte) 12) == 0) {
						list.remove(i);
						i--;
					}
				}
				
				roomList.clear();
				roomList.addAll(list);
			} else {
				for (ByteHashMap it : KeepRoomList) {
					if (it.getInt((byte) 12) == 0) {
						list.add(it);
					}
				}
				roomList.clear();
				roomList.addAll(list);
			}
			
			deleteRoomlistSameContent();
			adapter.notifyDataSetChanged();
			
			break;
		case 1:
			bFullRoomChecked = bempty;
			if (bFullRoomChecked) {
				for (ByteHashMap it : roomList) {
					if (it.getInt((byte) 12) != it.getByte((byte) 6)) {
						list.add(it);
					}
				}
				
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getByte((byte) 6) == list.get(i).getInt((byte) 12)) {
						list.remove(i);
						i--;
					}
				}
				
				roomList.clear();
				roomList.addAll(list);
			} else {
				for (ByteHashMap it : KeepRoomList) {
					if (it.getInt((byte) 12) == it.getByte((byte) 6)) {
						list.add(it);
					}
				}
				roomList.clear();
				roomList.addAll(list);
			}
			
			deleteRoomlistSameContent();
			adapter.notifyDataSetChanged();
			break;
		case 2:
			bRoomChecked_2 = bempty;
			if (bempty) {
				for (ByteHashMap it : roomList) {
					if (it.getByte((byte) 6) != 2) {
						list.add(it);
					}
				}
				
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getByte((byte) 6) == 2) {
						list.remove(i);
						i--;
					}
				}
				
				roomList.clear();
				roomList.addAll(list);
			} else {
				for (ByteHashMap it : KeepRoomList) {
					if (it.getByte((byte) 6) == 2) {
						list.add(it);
					}
				}
				roomList.clear();
				roomList.addAll(list);
			}
			
			deleteRoomlistSameContent();
			adapter.notifyDataSetChanged();
			
			break;
		case 3:
			bRoomChecked_3 = bempty;
			if (bempty) {
				for (ByteHashMap it : roomList) {
					if (it.getByte((byte) 6) != 3) {
						list.add(it);
					}
				}
				
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getByte((byte) 6) == 3) {
						list.remove(i);
						i--;
					}
				}
				
				roomList.clear();
				roomList.addAll(list);
			} else {
				for (ByteHashMap it : KeepRoomList) {
					if (it.getByte((byte) 6) == 3) {
						list.add(it);
					}
				}
				roomList.clear();
				roomList.addAll(list);
			}
			
			deleteRoomlistSameContent();
			adapter.notifyDataSetChanged();
			
			break;
		case 5:
			bRoomChecked_5 = bempty;
			if (bempty) {
				for (ByteHashMap it : roomList) {
					if (it.getByte((byte) 6) != 5) {
						list.add(it);
					}
				}
				
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getByte((byte) 6) == 5) {
						list.remove(i);
						i--;
					}
				}
				
				roomList.clear();
				roomList.addAll(list);
			} else {
				for (ByteHashMap it : KeepRoomList) {
					if (it.getByte((byte) 6) == 5) {
						list.add(it);
					}
				}
				roomList.clear();
				roomList.addAll(list);
			}
			
			deleteRoomlistSameContent();
			adapter.notifyDataSetChanged();
			
			break;
		case 9:
			bRoomChecked_9 = bempty;
			if (bempty) {
				for (ByteHashMap it : roomList) {
					if (it.getByte((byte) 6) != 9) {
						list.add(it);
					}
				}
				
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getByte((byte) 6) == 9) {
						list.remove(i);
						i--;
					}
				}
				
				roomList.clear();
				roomList.addAll(list);
			} else {
				for (ByteHashMap it : KeepRoomList) {
					if (it.getByte((byte) 6) == 9) {
						list.add(it);
					}
				}
				roomList.clear();
				roomList.addAll(list);
			}
			
			deleteRoomlistSameContent();
			adapter.notifyDataSetChanged();
			
			break;
		}
	}
	
	/**
	 * True only for exactly 0.
	 */
	private boolean isIntZero(int data) {
		
		if (data == 0 ) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Scrolls to the first room whose id (key 3) equals the number typed, or shows a short hint if
	 * none matches.
	 */
	private void searchRoomId(String RoomId) {
		if (roomList == null) {
			return;
		}
		
		boolean bFond = false;
		
		int id = 0;
		try {
			// Empty or non-numeric text makes parseInt throw, so id stays 0 and only a room with
			// id 0 can match.
			id = Integer.parseInt(RoomId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for (int i = 0, size = roomList.size(); i < size; i++) {
			if (id == roomList.get(i).getInt((byte) 3)) {
				bFond = true;
				roomlistView.setSelection(i);
				break;
			}
		}
		
		if (!bFond) {
			CommonTools.showHintShort(this, getString(R.string.roomlist_no_id));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the on-screen back button: it resets the saved tier, finishes, and
		// opens the hall; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			preferences.edit().putInt("selectRoomType", 0).commit();
			RoomlistView.this.finish();
			CommonTools.startActivity(RoomlistView.this, HallView.class);

			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
	private class WifiIntentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the disabled state acts, closing any spinner whose reply may not arrive; a
			// missing extra reads as 0.
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			switch (wifiState) {
			case WifiManager.WIFI_STATE_DISABLED: // wifi关闭
				if (enterRoomdlg != null) {
					enterRoomdlg.dismissProgressDialog();
				}
				if (getRoomlistdlg != null) {
					getRoomlistdlg.dismissProgressDialog();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Scratch list for selectRoom; as a field it keeps its contents between calls.
	 */
	ArrayList<ByteHashMap> list = new ArrayList<ByteHashMap>();
	/**
	 * Order: more players first; then key 10 ascending in tier 1 and descending in other tiers;
	 * then more seats first; then lower id. E.g. two 3-player rooms with key 10 values 50 and 100:
	 * tier 1 puts 50 first, tier 2 puts 100 first.
	 */
	Comparator<ByteHashMap> comparator = new Comparator<ByteHashMap>(){ 
		
		@Override
		public int compare(ByteHashMap lhs,
				ByteHashMap rhs) {
			int l_playernums = lhs.getInt((byte) 12);
			int r_playernums = rhs.getInt((byte) 12);
			int l_bb = lhs.getInt((byte) 10);
			int r_bb = rhs.getInt((byte) 10);
			byte l_maxuser = lhs.getByte((byte) 6);
			byte r_maxuser = rhs.getByte((byte) 6);
			int l_id = lhs.getInt((byte) 3);
			int r_id = rhs.getInt((byte) 3);

			if (l_playernums > r_playernums) {
				return -1;
			} else if (l_playernums < r_playernums) {
				return 1;
			} else {
				if (l_bb > r_bb) {
					if (selectType == 1) {
						// 新手场按照盲注由小到大排序
						return 1;
					} else {
						return -1;
					}
				} else if (l_bb < r_bb) {
					if (selectType == 1) {
						// 新手场按照盲注由小到大排序
						return -1;
					} else {
						return 1;
					}
				} else {
					if (l_maxuser > r_maxuser) {
						return -1;
					} else if (l_maxuser < r_maxuser) {
						return 1;
					} else {
						// Ties on everything else fall back to id difference, e.g. ids 4 and 9
						// give -5, so 4 comes first.
						return l_id - r_id;
					}
				}
			}
		}
	};
}

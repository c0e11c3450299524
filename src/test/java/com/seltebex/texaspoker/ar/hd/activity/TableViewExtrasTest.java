/*
 * Exercises the phone table's side features against GameServer. These are chat phrases, typed
 * text, emoticons and interactive emotions, gifts and their refusals, adding and deleting a
 * friend, giving chips and its cap, the slot machine and the online reward. The static helpers are
 * shared. seated opens a room and sits down with the next hand pushed ten minutes away so that no
 * deal interferes. record and holdSlotResults put a handler in front of the table's own on the
 * shared socket service, while added and floating collect the views the table puts on screen.
 * Checks wait on the cached player model or on recorded server messages, since replies arrive
 * asynchronously.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.OWN_SEAT;
import static com.seltebex.texaspoker.ar.hd.activity.TablePlay.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.gif.ScrollLayoutVertical;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.Friend;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.Game;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * At the phone table with the stand-in's seated player: chat, gifts and props, friends, giving
 * chips, the slot machine and the online reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class TableViewExtrasTest {

	/** The view of the stand-in's seat (server seat 0) in a two-seat room once the player sits in seat 1. */
	static final int OTHER_SEAT = 4;

	/** Opens the room and sits in seat 1 with the buy-in the dialog offers; no hand is dealt. */
	static <T extends Activity> T seated(Class<T> screen, int tab, int room) throws Exception {
		final T table = TablePlay.openRoom(screen, tab, room);
		// Ten minutes until the next hand, so no deal runs while a test acts at the table.
		GameServer.nextHandMillis = 600000;
		TablePlay.sitDown(table, 1);
		final String nick = Game.getHomeModel().getPersionModel().getNick();
		// The player counts as seated once his own seat shows his nick.
		AppDriver.waitUntil(() -> nick.equals(name(table, OWN_SEAT)));
		return table;
	}

	/** Records the bodies of the server messages with this id the table gets, and passes every message on. */
	static List<ByteHashMap> record(final int command, final Handler tableHandler) {
		final List<ByteHashMap> got = new ArrayList<ByteHashMap>();
		// Replaces the socket handler, but every message still reaches tableHandler, so recording
		// never changes what the table sees; a later call replaces an earlier recorder.
		Game.getSocketService().setOnSocketHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only messages with what 1 and this command id are stored, and the cast expects
				// their body to be a ByteHashMap.
				if (msg.what == 1 && msg.arg1 == command) {
					got.add((ByteHashMap) msg.obj);
				}
				tableHandler.handleMessage(msg);
			}
		});
		return got;
	}

	/** Records the views the table adds to its main layout. */
	static List<View> added(Activity table) {
		final List<View> added = new ArrayList<View>();
		((ViewGroup) table.findViewById(R.id.tableview_fullscreen)).setOnHierarchyChangeListener(
				new ViewGroup.OnHierarchyChangeListener() {
					public void onChildViewAdded(View parent, View child) {
						added.add(child);
					}

					public void onChildViewRemoved(View parent, View child) {
					}
				});
		return added;
	}

	static View openChat(Activity table) {
		AppDriver.click(table, R.id.table_chat);
		// Chat opens as a popup, so the latest popup's content is the chat view.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** The views floating over the screen in their own windows (chat bubbles and emoticons), newest last. */
	static List<View> floating(Activity table) {
		ShadowWindowManagerImpl wm = Shadow.extract(table.getSystemService(Context.WINDOW_SERVICE));
		// The shadow lists views in the order they were added, so the last one is the newest.
		return wm.getViews();
	}

	static View last(List<View> views) {
		return views.get(views.size() - 1);
	}

	static void itemClick(AdapterView<?> list, int position) {
		// The list's listener needs no row view, and idling runs whatever the click posted.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The drawable resource a view's background was made from (decoded bitmaps included), or 0. */
	static int background(View view) {
		if (view.getBackground() instanceof BitmapDrawable) {
			// A bitmap decoded from a resource keeps the resource id on the bitmap's shadow, not
			// on the drawable's.
			return shadowOf(((BitmapDrawable) view.getBackground()).getBitmap()).getCreatedFromResId();
		}
		return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Lets an interactive emotion fly and burst: the table sets the burst's frames from a worker
	 * thread and counts on the 1.2 s in between for it, which the test's clock skips.
	 */
	static void burst(Activity table) throws InterruptedException {
		// The table's inner classes, whose code the worker threads run, have names that start with
		// the table's class name followed by a dollar sign.
		String worker = table.getClass().getName() + "$";
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement frame : thread.getStackTrace()) {
				if (thread != Thread.currentThread() && frame.getClassName().startsWith(worker)) {
					// Each matching thread is joined for up to 30 s, and the break moves to the
					// next thread after the first matching frame.
					thread.join(30000);
					break;
				}
			}
		}
		// 1300 ms covers the table's 1.2 s wait with room to spare.
		idle(1300);
	}

	static View photo(Activity table, int view) {
		return TablePlay.seat(table, view).findViewById(R.id.table_player_portrait_picture);
	}

	static TablePlayer player(Activity table, int view) {
		// The portrait's tag holds the TablePlayer of that seat.
		return (TablePlayer) photo(table, view).getTag();
	}

	/** Taps the player's portrait and returns the info dialog it opens. */
	static Dialog playerInfo(Activity table, int view) {
		photo(table, view).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void chatPhraseTextEmoticonAndInteractiveEmotion() throws Exception {
		final TableView table = seated(TableView.class, R.id.roomlist_advanced_btn, 301);
		final List<ByteHashMap> chats = record(0x4016, table.tableViewHandler);
		final List<View> added = added(table);
		final String nick = Game.getHomeModel().getPersionModel().getNick();
		final TextView line = (TextView) table.findViewById(R.id.table_chat);
		View seat = TablePlay.seat(table, OWN_SEAT);

		// A fixed phrase: the chat line shows it, and a bubble floats over the sender's seat.
		View chat = openChat(table);
		chat.findViewById(R.id.chat_btn_words).performClick();
		// Position 1 of the phrase list is "Good luck!".
		itemClick((ListView) chat.findViewById(R.id.chat_lv_words), 1);
		AppDriver.waitUntil(() -> (nick + ": Good luck!").equals(line.getText().toString()));
		TextView bubble = (TextView) last(floating(table));
		assertEquals("Good luck!", bubble.getText().toString());
		WindowManager.LayoutParams at = (WindowManager.LayoutParams) bubble.getLayoutParams();
		// The bubble's x is the seat's horizontal centre: a seat at left 100 with width 80 gives
		// 140.
		assertEquals(seat.getLeft() + seat.getWidth() / 2, at.x);

		// An empty text is not sent; a typed one is, and the chat list holds both lines.
		openChat(table).findViewById(R.id.chat_btn_keyborad).performClick();
		chat = openChat(table);
		((EditText) chat.findViewById(R.id.chat_et)).setText("Nice table");
		chat.findViewById(R.id.chat_btn_keyborad).performClick();
		AppDriver.waitUntil(() -> (nick + ": Nice table").equals(line.getText().toString()));
		assertEquals(2, chats.size());
		chat = openChat(table);
		assertEquals(2, ((ListView) chat.findViewById(R.id.chat_lv)).getAdapter().getCount());

		// An emoticon: the fourth of the grid is expression 5; its animation floats over the seat.
		itemClick((GridView) chat.findViewById(R.id.chat_gv_expression), 3);
		AppDriver.waitUntil(() -> chats.size() == 3);
		// Key 4 of the chat body carries the content, here the expression number as text.
		assertEquals("5", chats.get(2).getString((byte) 4));
		View emoticon = last(floating(table));
		assertEquals(R.drawable.expression_5, background(emoticon));

		// An interactive emotion (the first: a bomb) thrown at the stand-in: sent as "from seat|to
		// seat|emotion", it flies from the sender's seat and bursts over the stand-in's.
		int emotions = Game.getHomeModel().getInteractionCount();
		playerInfo(table, OTHER_SEAT).findViewById(R.id.interaction_expression_imgbtn1).performClick();
		AppDriver.waitUntil(() -> chats.size() == 4);
		assertEquals("1|0|1", chats.get(3).getString((byte) 4));
		// Each interactive emotion uses up one from the player's count.
		assertEquals(emotions - 1, Game.getHomeModel().getInteractionCount());
		// Before the burst, the flying image is the newest view added.
		assertEquals(R.drawable.interaction_expre_bomb1, background(last(added)));
		burst(table);
		View burst = last(added);
		assertEquals(R.drawable.bomb_gif, background(burst));
		View other = TablePlay.seat(table, OTHER_SEAT);
		RelativeLayout.LayoutParams where = (RelativeLayout.LayoutParams) burst.getLayoutParams();
		// The burst is centred on the seat: for a seat at left 300 and width 100 with a burst 60
		// wide, the margin is 300 + 50 - 30 = 320.
		assertEquals(other.getLeft() + other.getWidth() / 2 - where.width / 2, where.leftMargin);
		assertEquals(other.getTop() + other.getHeight() / 2 - where.height / 2, where.topMargin);
	}

	/** Taps a gift view of a seat and returns the gift dialog it opens. */
	static Dialog gifts(Activity table, int giftView) {
		AppDriver.click(table, giftView);
		return ShadowDialog.getLatestDialog();
	}

	/** Picks the gift at this position of the catalogue's first page and taps the button. */
	static void buy(Dialog gifts, int position, int button) {
		// The dialog keeps its grid as the tag of the buy button.
		itemClick((GridView) gifts.findViewById(R.id.gift_buy).getTag(), position);
		gifts.findViewById(button).performClick();
	}

	/** The address of the picture the image loader puts into this view. */
	static String shown(ImageView view) {
		String key = ImageLoader.getInstance().getLoadingUriForView(view);
		// The loader's key has a suffix after its last underscore, and cutting there leaves the
		// picture's address.
		return key == null ? null : key.substring(0, key.lastIndexOf('_'));
	}

	@Test
	public void giftsForAPlayerAndForTheTableAndAGiftShown() throws Exception {
		final TableView table = seated(TableView.class, R.id.roomlist_advanced_btn, 301);
		final PersonInformation me = Game.getHomeModel().getPersionModel();
		// Without the catalogue a tap fetches it (PROPS_URL); the next tap shows it.
		Game.getHomeModel().setListProps(null);
		Dialog before = ShadowDialog.getLatestDialog();
		AppDriver.click(table, R.id.table_player_gift_5);
		// No dialog opens while the catalogue is being fetched.
		assertEquals(before, ShadowDialog.getLatestDialog());
		AppDriver.waitUntil(() -> Game.getHomeModel().getListProps() != null);
		final long chips = me.getGameMoney();
		final ImageView myGift = (ImageView) table.findViewById(R.id.table_player_gift_6);
		final ImageView otherGift = (ImageView) table.findViewById(R.id.table_player_gift_5);

		// A beer (500 chips) for each player at the table.
		Dialog dialog = gifts(table, R.id.table_player_gift_5);
		assertEquals(table.getString(R.string.gift_buy2), ((TextView) dialog.findViewById(R.id.gift_buy)).getText().toString());
		buy(dialog, 1, R.id.gift_buy_for_table);
		AppDriver.waitUntil(() -> player(table, OWN_SEAT).getCurrentProp() == 2 && player(table, OTHER_SEAT).getCurrentProp() == 2);
		// Two beers at 500 chips each come to 1000.
		assertEquals(chips - 1000, me.getGameMoney());
		assertEquals(table.getString(R.string.shop_toast_buy_success), ShadowToast.getTextOfLatestToast());
		assertEquals(Constant.getPropsUrl((short) 2), shown(otherGift));

		// A rose (100 chips) for one player, the player himself.
		dialog = gifts(table, R.id.table_player_gift_6);
		assertEquals(table.getString(R.string.gift_buy), ((TextView) dialog.findViewById(R.id.gift_buy)).getText().toString());
		buy(dialog, 0, R.id.gift_buy);
		AppDriver.waitUntil(() -> player(table, OWN_SEAT).getCurrentProp() == 1);
		// The rose after the beers brings the total spent to 1000 + 100 = 1100.
		assertEquals(chips - 1100, me.getGameMoney());
		assertEquals(2, player(table, OTHER_SEAT).getCurrentProp());
		assertEquals(Constant.getPropsUrl((short) 1), shown(myGift));

		// Among his own gifts he shows the beer again.
		dialog = gifts(table, R.id.table_player_gift_6);
		dialog.findViewById(R.id.gift_btn_mygift).performClick();
		// The player's props now hold the two gifts he received.
		AppDriver.waitUntil(() -> me.getProps() != null && me.getProps().size() == 2);
		dialog.findViewById(R.id.gift_shop).performClick();
		dialog.findViewById(R.id.gift_btn_mygift).performClick();
		View use = dialog.findViewById(R.id.gift_use_btn);
		// The use button keeps the my-gifts grid as its tag, and the gift at position 0 is the
		// beer.
		itemClick((GridView) use.getTag(), 0);
		use.performClick();
		AppDriver.waitUntil(() -> player(table, OWN_SEAT).getCurrentProp() == 2);
		assertEquals(Constant.getPropsUrl((short) 2), shown(myGift));
		// Showing an owned gift costs nothing.
		assertEquals(chips - 1100, me.getGameMoney());
	}

	@Test
	public void giftsThePlayerCannotPayForAreRefused() throws Exception {
		// Room 401 (buy-in 4K..40K): of his 21K the player sits with 20.4K and keeps 600 chips.
		final TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_professional_btn, 401);
		GameServer.nextHandMillis = 600000;
		AppDriver.waitUntil(() -> TablePlay.freeSeat(table, 1) != null);
		TablePlay.freeSeat(table, 1).performClick();
		Dialog buyin = ShadowDialog.getLatestDialog();
		((SeekBar) buyin.findViewById(R.id.table_buyin_dlg_sb_seekbar)).setProgress(16400);
		buyin.findViewById(R.id.table_buyin_dlg_start_btn).performClick();
		final PersonInformation me = Game.getHomeModel().getPersionModel();
		AppDriver.waitUntil(() -> me.getGameMoney() == 600 && Game.getHomeModel().getListProps() != null);
		// Recording starts only after sitting, so the only replies counted are those to the
		// purchases below.
		final List<ByteHashMap> bought = record(0x402E, table.tableViewHandler);

		// A sports car costs 20 gold (he has 10), a cake 2000 chips: the table refuses both itself.
		buy(gifts(table, R.id.table_player_gift_5), 3, R.id.gift_buy);
		assertEquals(table.getString(R.string.gift_not_enough_chips), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		buy(gifts(table, R.id.table_player_gift_5), 2, R.id.gift_buy);
		assertEquals(table.getString(R.string.gift_not_enough_chips), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// A beer for each of the two players costs 1000: the table asks, the server refuses (code 0).
		buy(gifts(table, R.id.table_player_gift_5), 1, R.id.gift_buy_for_table);
		// Only the third purchase reaches the server, so there is exactly one reply.
		AppDriver.waitUntil(() -> bought.size() == 1);
		assertEquals(0, bought.get(0).getByte((byte) 1));
		// A code of 0 shows no toast and leaves the chips, the gold and the seat's prop as they
		// were.
		assertNull(ShadowToast.getLatestToast());
		assertEquals(600, me.getGameMoney());
		assertEquals(10, me.getGameGold());
		assertEquals(0, player(table, OTHER_SEAT).getCurrentProp());
	}

	@Test
	public void aFriendAddedFromHisInfoAndDeletedAgain() throws Exception {
		final TableView table = seated(TableView.class, R.id.roomlist_advanced_btn, 301);
		final List<View> added = added(table);
		final TablePlayer other = player(table, OTHER_SEAT);
		final String id = String.valueOf(other.getUserId());

		// 0x100B -> 0x4022: the stand-in's player accepts at once; an animation goes from one seat
		// to the other, and the message of the new friend shows.
		playerInfo(table, OTHER_SEAT).findViewById(R.id.table_otherplayer_info_addfriends_btn).performClick();
		// The first toast only confirms the request went out, and the success toast follows the
		// server's 0x4022.
		assertEquals(table.getString(R.string.addfriend_request_already_send), ShadowToast.getTextOfLatestToast());
		AppDriver.waitUntil(() -> (other.getUserName() + " " + table.getString(R.string.addfriend_success))
				.equals(ShadowToast.getTextOfLatestToast()));
		// Gender 0 takes the male animation.
		assertEquals(other.getGender() == 0 ? R.drawable.table_playerinfo_addfriendsuccess_male_anim
				: R.drawable.table_playerinfo_addfriendsuccess_female_anim, background(added.get(0)));
		AppDriver.waitUntil(() -> isFriend(id));

		// His info now offers to delete him; confirmed, AMF deleteFriends.
		Dialog info = playerInfo(table, OTHER_SEAT);
		assertEquals(R.drawable.table_otherplayerinfo_delfriends_selector,
				shadowOf(info.findViewById(R.id.table_otherplayer_info_addfriends_btn).getBackground()).getCreatedFromResId());
		info.findViewById(R.id.table_otherplayer_info_addfriends_btn).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(table.getString(R.string.alert_dialog_friend_msg, other.getUserName()), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.waitUntil(() -> !isFriend(id));
	}

	static boolean isFriend(String id) {
		List<Friend> friends = Game.getHomeModel().getListFriends();
		for (int i = 0; friends != null && i < friends.size(); i++) {
			if (id.equals(friends.get(i).getId())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void chipsGivenToAPlayer() throws Exception {
		final TableView table = seated(TableView.class, R.id.roomlist_advanced_btn, 301);
		final PersonInformation me = Game.getHomeModel().getPersionModel();
		final List<View> added = added(table);
		final long mine = me.getGameMoney();
		final long his = player(table, OTHER_SEAT).getTotalMoney();

		// Ten steps of 100 are offered; 0x100F -> 0x4028 updates both players' chips.
		Dialog info = playerInfo(table, OTHER_SEAT);
		// The amount field starts at 1000.
		assertEquals("1000", TablePlay.text(info.getWindow().getDecorView(), R.id.table_otherplayer_info_chips_tv));
		info.findViewById(R.id.table_otherplayer_info_chips).performClick();
		AppDriver.waitUntil(() -> me.getGameMoney() == mine - 1000);
		TablePlayer other = player(table, OTHER_SEAT);
		assertEquals(his + 1000, other.getTotalMoney());
		// The seat shows the bankroll, which is not the total money.
		assertEquals(String.valueOf(other.getBankRoll()), TablePlay.chips(table, OTHER_SEAT));
		// The first view added is the floating amount.
		assertEquals("1000", ((TextView) added.get(0)).getText().toString());
		info = playerInfo(table, OTHER_SEAT);
		assertEquals(table.getString(R.string.table_dlg_remaining_chips)
				+ CommonResources.getInstance().getChangeDataFormat(his + 1000),
				TablePlay.text(info.getWindow().getDecorView(), R.id.table_otherplayer_info_remaining_chips_tv));
	}

	@Test
	public void theChipsGivenAreCappedAndZeroIsNotSent() throws Exception {
		// Room 301: the player keeps 16K of his 21K, a gift is at most 10K, in steps of 100.
		final TableView table = seated(TableView.class, R.id.roomlist_advanced_btn, 301);
		final PersonInformation me = Game.getHomeModel().getPersionModel();
		final List<ByteHashMap> given = record(0x4028, table.tableViewHandler);
		final long mine = me.getGameMoney();
		// 16000 is what remains of 21000 after the chips taken to the seat.
		assertEquals(16000, mine);
		Dialog info = playerInfo(table, OTHER_SEAT);
		SeekBar bar = (SeekBar) info.findViewById(R.id.table_otherplayer_info_chips_sb);
		EditText amount = (EditText) info.findViewById(R.id.table_otherplayer_info_chips_tv);
		// A max of 99 gives 100 steps, and progress p means (p + 1) * 100, so 0 is 100 and 99 is
		// 10000.
		assertEquals(99, bar.getMax());
		bar.setProgress(0);
		assertEquals("100", amount.getText().toString());
		bar.setProgress(99);
		assertEquals("10000", amount.getText().toString());
		amount.setText("25000");
		// A typed amount above the cap is cut to 10000 at once.
		assertEquals("10000", amount.getText().toString());

		// Nothing is sent for 0; 12000 typed becomes the 10000 given.
		amount.setText("0");
		info.findViewById(R.id.table_otherplayer_info_chips).performClick();
		info = playerInfo(table, OTHER_SEAT);
		amount = (EditText) info.findViewById(R.id.table_otherplayer_info_chips_tv);
		amount.setText("12000");
		info.findViewById(R.id.table_otherplayer_info_chips).performClick();
		AppDriver.waitUntil(() -> me.getGameMoney() == mine - 10000);
		assertEquals(1, given.size());
		// Key 2 of the 0x4028 body carries the amount.
		assertEquals(10000, given.get(0).getInt((byte) 2));
	}

	/** Pulls the slot machine's ball down past half its way and lets it go: one spin. */
	static void pull(View ball, int distance) {
		// All three events share one timestamp, and the down, a move over the given distance and
		// the up make one pull.
		long now = SystemClock.uptimeMillis();
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, distance, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, distance, 0));
	}

	/** The symbol a slot machine reel shows at rest. */
	static String symbol(Activity table, int reelId) {
		ScrollLayoutVertical reel = (ScrollLayoutVertical) table.findViewById(reelId);
		// computeScroll runs once more so that the scroll position read below is current.
		reel.computeScroll();
		int cell = reel.getChildAt(0).getHeight();
		// At rest, a reel stops on a whole cell.
		assertEquals(0, reel.getScrollY() % cell);
		// The cell index wraps with the child count: scrollY 700 with cells 100 px high and 5
		// children shows child 2.
		return ((TextView) reel.getChildAt(reel.getScrollY() / cell % reel.getChildCount())).getText().toString();
	}

	/**
	 * Spin results (0x4065) the table gets, held back until handed on: the reels turn only while
	 * the table draws, which Robolectric does not do, so each result is handed on once the test
	 * has looked at the reels of the one before.
	 */
	static List<Message> holdSlotResults(final Handler tableHandler) {
		final List<Message> held = new ArrayList<Message>();
		Game.getSocketService().setOnSocketHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1 && msg.arg1 == 0x4065) {
					// Message.obtain makes a copy, because the original goes back to the pool once
					// it has been dispatched.
					held.add(Message.obtain(msg));
				} else {
					tableHandler.handleMessage(msg);
				}
			}
		});
		return held;
	}

	/** Hands the next spin result on and lets the reels run until the last stops; returns its body. */
	static ByteHashMap spin(final List<Message> held, Handler tableHandler) throws Exception {
		// The next result is sent only after the reels of the spin before have stopped, so exactly
		// one is held at a time.
		AppDriver.waitUntil(() -> held.size() == 1);
		Message result = held.remove(0);
		tableHandler.handleMessage(result);
		// Five seconds of clock let all three reels stop.
		idle(5000);
		return (ByteHashMap) result.obj;
	}

	static String reels(Activity table) {
		return symbol(table, R.id.slot_scroll1) + " " + symbol(table, R.id.slot_scroll2) + " " + symbol(table, R.id.slot_scroll3);
	}

	/** One spin by the ball, its reels and win; then ten spins by the start button. */
	static void spinOnceThenTenTimes(Activity table, Handler tableHandler) throws Exception {
		final PersonInformation me = Game.getHomeModel().getPersionModel();
		final List<Message> held = holdSlotResults(tableHandler);
		AppDriver.click(table, R.id.table_slot_btn);
		// The default stake is 200.
		assertEquals("200", TablePlay.text(table.getWindow().getDecorView(), R.id.slot_value_tv));
		long chips = me.getGameMoney();
		// A pair pays twice the stake; reels 2 and 3 go round once more to show 1 and 2.
		GameServer.setNextSlot(1, 1, 2);
		pull(table.findViewById(R.id.slot_ball), table.getResources().getDimensionPixelSize(R.dimen.layy86));
		spin(held, tableHandler);
		// The net gain is 200: a win of 400 minus the 200 stake.
		assertEquals(chips + 200, me.getGameMoney());
		assertEquals("1 1 2", reels(table));
		assertTrue(table.findViewById(R.id.slot_win_layout).isShown());
		assertEquals("400", TablePlay.text(table.getWindow().getDecorView(), R.id.slot_win_value_tv));
		idle(2000);
		// The win banner hides within 2 s.
		assertFalse(table.findViewById(R.id.slot_win_layout).isShown());

		// Ten spins: each starts when the reels of the one before stop.
		AppDriver.click(table, R.id.slot_start_btn);
		TextView start = (TextView) table.findViewById(R.id.slot_start_btn);
		// While the ten spins run, the start button reads cancel.
		assertEquals(table.getString(R.string.dialog_cancel), start.getText().toString());
		ByteHashMap result = null;
		for (int n = 0; n < 10; n++) {
			result = spin(held, tableHandler);
			// Each spin's reels match keys 3, 4 and 5 of its result.
			assertEquals(result.getByte((byte) 3) + " " + result.getByte((byte) 4) + " " + result.getByte((byte) 5), reels(table));
		}
		assertEquals(table.getString(R.string.slot_start), start.getText().toString());
		// Key 1 of the last result is the balance after that spin.
		assertEquals(result.getLong((byte) 1), me.getGameMoney());
		// A tap on the ball, with no pull, starts no spin.
		View ball = table.findViewById(R.id.slot_ball);
		long now = SystemClock.uptimeMillis();
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		// This leaves time for a wrongly started spin to post a result, which would show up in
		// held.
		Thread.sleep(300);
		idle(100);
		assertTrue(held.isEmpty());
	}

	@Test
	public void slotMachineOneSpinThenTenSpins() throws Exception {
		TableView table = seated(TableView.class, R.id.roomlist_advanced_btn, 301);
		spinOnceThenTenTimes(table, table.tableViewHandler);
	}

	@Test
	public void theSlotMachineRefusesAStakeThePlayerCannotPayAndFollowsTheJackpots() throws Exception {
		final TableView table = seated(TableView.class, R.id.roomlist_advanced_btn, 301);
		final List<ByteHashMap> results = record(0x4065, table.tableViewHandler);
		AppDriver.click(table, R.id.table_slot_btn);
		AppDriver.click(table, R.id.slot_value_btn);
		AppDriver.click(table, R.id.slot_value_200000);
		assertEquals("200000", TablePlay.text(table.getWindow().getDecorView(), R.id.slot_value_tv));
		pull(table.findViewById(R.id.slot_ball), table.getResources().getDimensionPixelSize(R.dimen.layy86));
		// The 200000 stake is above the player's 16000 chips, so no spin goes out, as the empty
		// results list below confirms.
		assertEquals(table.getString(R.string.slot_toast_noenough_money), ShadowToast.getTextOfLatestToast());
		// 0x4066: another player's spin changed the jackpots; the one of the stake shows.
		TablePlay.receive(0x4066, 101000, 1002000, 10030000, 100400000);
		assertEquals(CommonResources.getInstance().getChangeDataFormat(100400000),
				TablePlay.text(table.getWindow().getDecorView(), R.id.slot_pot_value));
		AppDriver.click(table, R.id.slot_value_btn);
		AppDriver.click(table, R.id.slot_value_2000);
		assertEquals(CommonResources.getInstance().getChangeDataFormat(1002000),
				TablePlay.text(table.getWindow().getDecorView(), R.id.slot_pot_value));
		assertTrue(results.isEmpty());
	}

	@Test
	public void aWatcherSendsNoEmoticonOrGiftAndSmallBlindsHaveNoSlotMachine() throws Exception {
		// Room 201, blinds 5/10, watched without sitting down.
		final TableView table = TablePlay.openRoom(TableView.class, R.id.roomlist_amateur_btn, 201);
		final List<ByteHashMap> chats = record(0x4016, table.tableViewHandler);
		AppDriver.waitUntil(() -> player(table, OTHER_SEAT) != null);
		// Position 0 of the emoticon grid.
		itemClick((GridView) openChat(table).findViewById(R.id.chat_gv_expression), 0);
		assertEquals(table.getString(R.string.sitdown_can_use_expression), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		playerInfo(table, OTHER_SEAT).findViewById(R.id.interaction_expression_imgbtn1).performClick();
		assertEquals(table.getString(R.string.sitdown_can_use_expression), ShadowToast.getTextOfLatestToast());
		AppDriver.click(table, R.id.table_player_gift_5);
		assertEquals(table.getString(R.string.gift_toast), ShadowToast.getTextOfLatestToast());
		AppDriver.click(table, R.id.table_slot_btn);
		assertEquals(table.getString(R.string.slot_toast), ShadowToast.getTextOfLatestToast());
		// At blinds of 5/10 the slot layout is never added, so its ball does not exist.
		assertNull(table.findViewById(R.id.slot_ball));
		Thread.sleep(300);
		idle(100);
		// No chat message went out for the refused emoticon or emotion.
		assertTrue(chats.isEmpty());
	}

	@Test
	public void theOnlineRewardIsPaidWhenItsTimeIsUp() throws Exception {
		HallView hall = AppDriver.loginAsGuest();
		GameServer.onlineFor(60); // the first reward is due after a minute online
		final TableView table = TablePlay.openRoom(hall, TableView.class, R.id.roomlist_amateur_btn, 201);
		final PersonInformation me = Game.getHomeModel().getPersionModel();
		final View button = table.findViewById(R.id.table_online_reward_btn);
		final TextView time = (TextView) table.findViewById(R.id.table_online_reward_tv);
		// 0x403D: no time left, the button lights up.
		AppDriver.waitUntil(() -> button.hasOnClickListeners());
		assertEquals(R.drawable.table_online_one, background(button));

		// 0x1019 -> 0x403C: 100 chips; 0x403D counts down the five minutes to the next reward, and
		// meanwhile the button is grey and does nothing.
		final long chips = me.getGameMoney();
		AppDriver.click(table, R.id.table_online_reward_btn);
		// The listener is removed as soon as the button is clicked, before any reply, so a second
		// click sends nothing.
		assertFalse(button.hasOnClickListeners());
		AppDriver.waitUntil(() -> me.getGameMoney() == chips + 100);
		assertEquals(table.getString(R.string.online_reward, "100"), ShadowToast.getTextOfLatestToast());
		// Two readings in a row show that the countdown is running.
		AppDriver.waitUntil(() -> "00:04:59".equals(time.getText().toString()));
		AppDriver.waitUntil(() -> "00:04:58".equals(time.getText().toString()));
		assertFalse(button.hasOnClickListeners());
		assertEquals(R.drawable.table_online_gray, background(button));
	}
}

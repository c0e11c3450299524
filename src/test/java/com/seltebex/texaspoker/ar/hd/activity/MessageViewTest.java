/*
 * Checks the message list against GameServer, starting each test in the hall as a fresh guest. A
 * new account's messages are listed, counted, deleted and fetched again through MessageView.
 * OtherPlayer is a second client speaking the socket protocol directly. It sends a friend request
 * that the hall counts and the table offers to accept, then waits for the server's answering
 * packet.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class MessageViewTest {

	/**
	 * Set anew before each test by a guest login.
	 */
	private HallView hall;

	@Before
	public void toTheHall() throws Exception {
		hall = AppDriver.loginAsGuest();
	}

	/** Opens the messages from the hall and waits until they are listed. */
	private MessageView openMessages(final int count) throws Exception {
		AppDriver.click(hall, R.id.hallview_msg);
		final MessageView messages = AppDriver.nextScreen(MessageView.class);
		final ListView list = (ListView) messages.findViewById(R.id.msg_infos_lv);
		// Both the row count and the hidden empty-list text must hold, so a list still being
		// filled does not pass early.
		AppDriver.waitUntil(() -> list.getChildCount() == count
				&& messages.findViewById(R.id.msg_no_message_tv).getVisibility() == View.GONE);
		return messages;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void aNewPlayersWelcomeAndFriendRequestAreListed() throws Exception {
		MessageView messages = openMessages(2);
		ListView list = (ListView) messages.findViewById(R.id.msg_infos_lv);
		String nick = Game.getHomeModel().getPersionModel().getNick();
		// State.message inserts at the top, and newPerson adds the friend request before the
		// welcome, so the welcome is row 0. The requester is the server's first account, uid
		// 10001, so its name is Dealer's friend 10001 - 10000 = 1.
		assertEquals("Welcome to the tables, " + nick + "!", text(list.getChildAt(0), R.id.msg_listview_content_tv));
		assertEquals(messages.getString(R.string.addfriend_someone_request, "Dealer's friend 1"),
				text(list.getChildAt(1), R.id.msg_listview_content_tv));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list.getChildAt(1), R.id.msg_listview_time_tv));
	}

	@Test
	public void theUnreadMessagesAreCountedFromTheServer() throws Exception {
		// the login counts the new player's two messages, then fetches them, which reads them
		AppDriver.waitUntil(() -> Game.getHomeModel().getMsgCount() == 2 && Game.getHomeModel().getListMessageInfo() != null
				&& Game.getHomeModel().getListMessageInfo().size() == 2);
		OtherPlayer other = new OtherPlayer("another-device");
		// The same packet the table test sends; with the two fetched messages already read, it
		// leaves exactly one unread.
		other.send(0x100B, OtherPlayer.body().put((byte) 1).putInt(other.uid)
				.putInt(Game.getHomeModel().getPersionModel().getUserId()));
		AppDriver.waitUntil(() -> AmfService.infoSum() == 1);
	}

	@Test
	public void aDeletedMessageIsGoneFromTheServer() throws Exception {
		MessageView messages = openMessages(2);
		ListView list = (ListView) messages.findViewById(R.id.msg_infos_lv);
		// Deletes row 0, the welcome, so only the friend request remains.
		list.getChildAt(0).findViewById(R.id.msg_listview_delete_btn).performClick();
		AppDriver.waitUntil(() -> list.getChildCount() == 1);
		assertEquals(messages.getString(R.string.addfriend_someone_request, "Dealer's friend 1"),
				text(list.getChildAt(0), R.id.msg_listview_content_tv));
		AppDriver.click(messages, R.id.messageview_dialog_close);

		// Opened again, the list comes from the server without the deleted message.
		MessageView again = openMessages(1);
		assertEquals(messages.getString(R.string.addfriend_someone_request, "Dealer's friend 1"),
				text(((ListView) again.findViewById(R.id.msg_infos_lv)).getChildAt(0), R.id.msg_listview_content_tv));
	}

	/**
	 * Another player on another device, logged in over the game's own login and socket protocol,
	 * who can send a packet to the game server and wait for one.
	 */
	private static class OtherPlayer {
		/**
		 * The uid the server gave this player at the HTTP login.
		 */
		final int uid;
		private final Socket socket;
		private final DataInputStream in;

		OtherPlayer(String device) throws Exception {
			String reply;
			try (Scanner s = new Scanner(new URL("https://game-server.example/android/login.php?appstore=&apnstype=androidPAD&uuid="
					+ device).openStream(), "UTF-8")) {
				// The \A delimiter matches only at the start of input, so next() returns the whole
				// reply.
				reply = s.useDelimiter("\\A").next();
			}
			uid = Integer.parseInt(tag(reply, "uid"));
			socket = new Socket(tag(reply, "game_server_ip"), Integer.parseInt(tag(reply, "game_server_port")));
			// A 30 s read timeout makes await fail instead of hanging when the expected packet
			// never comes.
			socket.setSoTimeout(30000);
			in = new DataInputStream(socket.getInputStream());
			ByteBuffer login = body().putInt(uid);
			// The socket login body is the uid, then eight strings, each as a little-endian 16-bit
			// length followed by its UTF-8 bytes; the token is second and the device id seventh.
			for (String text : new String[] { "", tag(reply, "token"), "", "", "", "", device, "" }) {
				byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
				login.putShort((short) bytes.length).put(bytes);
			}
			send(0x5006, login);
			// The constructor returns only after a 0x6004 packet arrives, so a new OtherPlayer is
			// already logged in.
			await(0x6004);
		}

		private static String tag(String xml, String name) {
			// Takes the text of the first element with this name; a missing tag makes group throw.
			Matcher m = Pattern.compile("<" + name + ">([^<]*)<").matcher(xml);
			m.find();
			return m.group(1);
		}

		static ByteBuffer body() {
			// Little-endian like the protocol. The written length is the buffer's position, which
			// send reads, and writing more than 256 bytes overflows.
			return ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
		}

		void send(int command, ByteBuffer body) throws IOException {
			// The packet is an 8-byte header ('L', 'T', command, versions 1 and 1, body length)
			// followed by the body, so a 9-byte body makes 17 bytes.
			ByteBuffer packet = ByteBuffer.allocate(8 + body.position()).order(ByteOrder.LITTLE_ENDIAN);
			packet.put((byte) 'L').put((byte) 'T').putShort((short) command).put((byte) 1).put((byte) 1)
					.putShort((short) body.position()).put(body.array(), 0, body.position());
			socket.getOutputStream().write(packet.array());
		}

		ByteBuffer await(int command) throws IOException {
			while (true) {
				byte[] header = new byte[8];
				in.readFully(header);
				ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
				// The body length at offset 6 and the command at offset 2 are read unsigned;
				// packets with other commands are read and dropped.
				byte[] body = new byte[h.getShort(6) & 0xffff];
				in.readFully(body);
				if ((h.getShort(2) & 0xffff) == command) {
					return ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
				}
			}
		}
	}

	@Test
	public void aFriendRequestIsAcceptedAtTheTable() throws Exception {
		int me = Game.getHomeModel().getPersionModel().getUserId();
		AppDriver.click(hall, R.id.hallview_quickstart);
		TableView table = AppDriver.nextScreen(TableView.class);
		OtherPlayer other = new OtherPlayer("another-device");
		// Sent only once the table is open, so the request reaches the table rather than the hall.
		other.send(0x100B, OtherPlayer.body().put((byte) 1).putInt(other.uid).putInt(me));

		// The table fetches the messages the server announces and asks about the newest request.
		AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(table.getString(R.string.addfriend_someone_request, "Player" + other.uid),
				shadowOf(ask).getMessage().toString());
		// Accepting runs on the main looper, which is idled before waiting for the server's 0x4022
		// packet naming both players.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ByteBuffer added = other.await(0x4022);
		assertEquals(other.uid, added.getInt());
		assertEquals(me, added.getInt());
	}
}

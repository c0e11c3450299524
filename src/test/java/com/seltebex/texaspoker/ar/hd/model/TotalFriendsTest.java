/*
 * Checks TotalFriends.setOnlineFriends, which matches each friend's id to an online entry's fid
 * and updates the Friend objects in place. A matched friend is marked online and takes that
 * entry's room type and room id, plus a photo URL chosen by utype. Unmatched friends go offline
 * with room type "" but keep any earlier photo. A null online list counts as empty, and the friend
 * list keeps its order.
 */
package com.seltebex.texaspoker.ar.hd.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class TotalFriendsTest {

	private static Friend friend(String id) {
		Friend friend = new Friend();
		friend.setId(id);
		friend.setRoomid("0");
		return friend;
	}

	private static OnlineFriend online(String fid, String utype, String username, String roomType, String roomId) {
		OnlineFriend online = new OnlineFriend();
		online.setFid(fid);
		online.setUtype(utype);
		online.setUsername(username);
		online.setRoom_type(roomType);
		online.setRoomid(roomId);
		return online;
	}

	@Test
	public void onlineFriendsGetRoomAndPhotoByUserType() {
		Friend fb = friend("21");
		Friend visitor = friend("22");
		Friend offline = friend("23");
		// The online list is in a different order from the friends, so matching must go by id, not
		// position.
		TotalFriends total = new TotalFriends(new ArrayList<Friend>(Arrays.asList(fb, visitor, offline)),
				new ArrayList<OnlineFriend>(Arrays.asList(online("22", "1", "guest22", "3", "501"),
						online("21", "0", "fb1021", "17", "502"))));
		total.setOnlineFriends();

		assertTrue(fb.isbOnline());
		// Room type and id come from the matching entry, here "17" and "502".
		assertEquals("17", fb.getRoom_type());
		assertEquals("502", fb.getRoomid());
		assertEquals(Constant.getFacebookPhotoUrl("fb1021", 100), fb.getPhotoUrl());
		assertTrue(visitor.isbOnline());
		assertEquals(Constant.getVisitorPhotoUrl(22), visitor.getPhotoUrl());
		assertFalse(offline.isbOnline());
		// A friend who was never online has no photo URL.
		assertNull(offline.getPhotoUrl());
		// The same Friend objects stay in the same order.
		assertEquals(Arrays.asList(fb, visitor, offline), total.getFriends());
	}

	@Test
	public void aFriendGoneOfflineLosesItsRoomButKeepsItsPhoto() {
		Friend fb = friend("21");
		ArrayList<Friend> friends = new ArrayList<Friend>(Arrays.asList(fb));
		// This first pass marks the friend online and gives it a photo URL.
		new TotalFriends(friends, new ArrayList<OnlineFriend>(Arrays.asList(online("21", "0", "fb1021", "3", "501"))))
				.setOnlineFriends();

		new TotalFriends(friends, new ArrayList<OnlineFriend>()).setOnlineFriends();
		assertFalse(fb.isbOnline());
		// Going offline clears the room type to "".
		assertEquals("", fb.getRoom_type());
		assertEquals(Constant.getFacebookPhotoUrl("fb1021", 100), fb.getPhotoUrl());

		// No online list (the AMF call failed) counts as nobody online.
		fb.bOnline = true;
		new TotalFriends(friends, null).setOnlineFriends();
		assertFalse(fb.isbOnline());
	}
}

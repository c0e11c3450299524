package com.seltebex.texaspoker.ar.hd.model;

import java.util.ArrayList;

/**
 * Joins the friend list with the online-friends list.
 */
public class TotalFriends {

	private ArrayList<Friend> friends = null;
	private ArrayList<OnlineFriend> onlineFriends = null;

	public TotalFriends(ArrayList<Friend> friends, ArrayList<OnlineFriend> onlineFriends) {
		this.friends = friends;
		this.onlineFriends = onlineFriends;
	}

	/**
	 * Marks each friend online or offline by whether the online list holds its id. An online
	 * friend takes its room and room type from that list, and its photo URL from its user type
	 * (0: Facebook user, by Facebook name; else by user id). An offline friend has no room type
	 * and keeps the photo URL it had. A null online list counts as nobody online.
	 */
	public void setOnlineFriends() {
		if (friends == null)
			return;
		for (Friend friend : friends) {
			OnlineFriend online = null;
			if (onlineFriends != null) {
				for (OnlineFriend o : onlineFriends) {
					// Ids match as strings with equals, so "12" and "012" are different friends.
					if (o.getFid().equals(friend.getId())) {
						online = o;
						break;
					}
				}
			}
			if (online == null) {
				friend.bOnline = false;
				// roomid is left as it was; only the room type is cleared.
				friend.room_type = "";
				continue;
			}
			friend.bOnline = true;
			friend.room_type = online.getRoom_type();
			friend.roomid = online.getRoomid();
			if ("0".equals(online.getUtype())) {
				friend.photoUrl = Constant.getFacebookPhotoUrl(online.getUsername(), 100);
			} else {
				// A friend who is not a Facebook user must have a decimal int id, or parseInt
				// throws NumberFormatException.
				friend.photoUrl = Constant.getVisitorPhotoUrl(Integer.parseInt(friend.getId()));
			}
		}
	}

	public ArrayList<Friend> getFriends() {
		return friends;
	}
}

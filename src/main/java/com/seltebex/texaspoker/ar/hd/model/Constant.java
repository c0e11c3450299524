package com.seltebex.texaspoker.ar.hd.model;

/**
 * Addresses on the game's web server: the catalogues the client downloads (props, VIP cards,
 * experience cards, expressions) and the pictures it shows.
 */
public class Constant {

	/**
	 * Every address derives from HOST, so changing it moves every request.
	 */
	private static final String HOST = "https://game-server.example";

	public static final String PROPS_URL = HOST + "/android/props.php";
	public static final String VIPCARD_URL = HOST + "/android/vipcard.php";
	public static final String EXPCARD_URL = HOST + "/android/expcard.php";
	public static final String EXPRESSION_URL = HOST + "/android/expression.php";

	/**
	 * Purchase check: credits a paid store order and answers the player's chips and gold.
	 */
	public static final String VERIFY_URL = HOST + "/android/verify.php";

	/**
	 * Root of the catalogue pictures; the catalogues' file paths are relative to it.
	 */
	static final String IMAGE_URL = HOST + "/android/images/";

	/**
	 * Photo of a Facebook user, by Facebook name, sizePx pixels wide.
	 */
	public static String getFacebookPhotoUrl(String facebookName, int sizePx) {
		return HOST + "/android/photo.php?fbid=" + facebookName + "&size=" + sizePx;
	}

	/**
	 * Photo of a visitor, by user id.
	 */
	public static String getVisitorPhotoUrl(int userId) {
		// Visitors are looked up by numeric user id, Facebook users by name.
		return HOST + "/android/photo.php?uid=" + userId;
	}

	/**
	 * Picture of a prop, by prop id.
	 */
	public static String getPropsUrl(short propId) {
		// A propId of 12 gives IMAGE_URL + "props/12_m.png".
		return IMAGE_URL + "props/" + propId + "_m.png";
	}
}

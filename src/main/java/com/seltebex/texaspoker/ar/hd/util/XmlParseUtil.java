/*
 * Parses server XML replies with an Android pull parser and stores the results in the shared home
 * model or sends them to a handler. Each method sets the stream as UTF-8 and loops over parser
 * events until END_DOCUMENT. In the list parsers, a "row" start tag opens a new record, the child
 * tags fill its fields through nextText, and the "row" end tag decides whether the record is kept.
 * The vip, experience-card, chest and expression parsers all append to the one card list in the
 * home model. Each tags its cards with its own prop type and calls idExist to skip repeats.
 * Purchase verification and guest login collect flat values and report them through handler
 * messages 12 and 10.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;

import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.BlindConfig;
import com.seltebex.texaspoker.ar.hd.model.FacebookLoginModel;
import com.seltebex.texaspoker.ar.hd.model.HomeModel;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.Props;
import com.seltebex.texaspoker.ar.hd.model.VipCard;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * Static helpers that parse server XML replies, mostly into the shared home model. Each method
 * catches every exception and prints it; only the guest login also tells its handler.
 */
public class XmlParseUtil {

	/**
	 * Log tag; its spelling matches the literal tag that parseVisitorLogin passes to
	 * CommonTools.DebugLog.
	 */
	private static final String TAG = "XmlParaseUtil";

	/**
	 * 解析道具
	 */
	public static void parseProps(InputStream stream, Handler handler) {
		// Holds the record being built; it is non-null only between a row's start tag and its end
		// tag, so field tags are expected inside a row.
		Props props = null;
		ArrayList<Props> props_list = new ArrayList<Props>();
		// The new empty list replaces any earlier list before parsing starts and is filled in
		// place, so if the parse fails the rows read so far stay in the model.
		Game.getHomeModel().setListProps(props_list);
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(stream, "utf-8");// 为Pull解释器设置要解析的XML数据
			int event_type = xmlPullParser.getEventType();
			// nextText leaves the parser on the field's own end tag, and the next() at the bottom
			// of the loop moves past it. So the END_TAG case only ever acts on row end tags.
			while (event_type != XmlPullParser.END_DOCUMENT) {
				switch (event_type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String startTagName = xmlPullParser.getName();
					if ("row".equals(startTagName)) {
						props = new Props();
					}
					if ("id".equals(startTagName)) {
						// Integer.parseInt throws on empty or non-numeric text, which ends the
						// whole parse through the catch below.
						props.setId(Integer.parseInt(xmlPullParser.nextText()));
					}
					if ("name".equals(startTagName)) {
						props.setName(xmlPullParser.nextText());
					}
					if ("desc".equals(startTagName)) {
						String str = xmlPullParser.nextText();
						// Each '|' in the server text becomes a line break, so "Gift|7 days" is
						// shown on two lines.
						str = str.replace('|', '\n');
						props.setDesc(str);
					}
					if ("type".equals(startTagName)) {
						props.setType(xmlPullParser.nextText());
					}
					if ("days".equals(startTagName)) {
						props.setDays(xmlPullParser.nextText());
					}
					if ("sellmoney".equals(startTagName)) {
						props.setSellmoney(xmlPullParser.nextText());
					}
					if ("sellgold".equals(startTagName)) {
						props.setSellgold(xmlPullParser.nextText());
					}
					if ("filepath".equals(startTagName)) {
						props.setFilepath(xmlPullParser.nextText());
					}
					if ("visible".equals(startTagName)) {
						props.setVisible(xmlPullParser.nextText());// 客户端道具显示标志
					}
					if ("mobile_visible".equals(startTagName)) {
						props.setMobile_visible(xmlPullParser.nextText());// 移动端道具显示标志
					}
					if ("filepath2".equals(startTagName)) {
						props.setFilepath2(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = xmlPullParser.getName();
					if ("row".equals(endTagName)) {

						// A row is kept only when visible and mobile_visible are both exactly "1".
						// A value of "0", a missing tag or " 1" with a space drops the row. Kept
						// rows get prop type 3.
						if ("1".equals(props.getVisible())
								&& "1".equals(props.getMobile_visible())) {
							props.setPropType((byte) 3);
							props_list.add(props);
						}
						// Clearing the reference means a field tag that appears before the next
						// row start reaches a null record.
						props = null;
					}
					break;
				}
				event_type = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void parserBindConfig(InputStream is) {
		// Reused for each row: created at a row start tag and added to the list at the matching
		// end tag.
		BlindConfig bindConfig = null;
		// Any list already set counts as parsed, even an empty one.
		if (Game.getHomeModel().getListBindConfig() != null) {// 如果有了就不需要再解析了
			return;
		}
		ArrayList<BlindConfig> bindConfigList = new ArrayList<BlindConfig>();
		// The list is set before parsing and cleared again if parsing fails, so a later call
		// parses again.
		Game.getHomeModel().setListBindConfig(bindConfigList);
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");// 为Pull解释器设置要解析的XML数据
			int event_type = xmlPullParser.getEventType();
			while (event_type != XmlPullParser.END_DOCUMENT) {
				switch (event_type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String startTagName = xmlPullParser.getName();
					if ("row".equals(startTagName)) {
						bindConfig = new BlindConfig();
					}
					if ("small_blind".equals(startTagName)) {
						// A parse failure on any numeric field jumps to the catch, which clears
						// the whole list rather than keeping part of it.
						bindConfig.setSmallBind(Integer.parseInt(xmlPullParser
								.nextText()));
					}
					if ("big_blind".equals(startTagName)) {
						bindConfig.setBigBind(Integer.parseInt(xmlPullParser
								.nextText()));
					}
					if ("seat_num".equals(startTagName)) {
						// Byte.parseByte accepts only -128 to 127, so a seat_num of "200" throws
						// and discards every row.
						bindConfig.setPlayerNumber(Byte
								.parseByte(xmlPullParser.nextText()));
					}
					if ("fast_flag".equals(startTagName)) {
						bindConfig.setFastFlag(Byte.parseByte(xmlPullParser
								.nextText()));
					}
					if ("min_buy_in_multiple".equals(startTagName)) {
						bindConfig.setMinBuyin(Integer.parseInt(xmlPullParser
								.nextText()));
					}
					if ("max_buy_in_multiple".equals(startTagName)) {
						bindConfig.setMaxBuyin(Integer.parseInt(xmlPullParser
								.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = xmlPullParser.getName();
					if ("row".equals(endTagName)) {
						// Every row is added with no visibility filter, unlike the props parser.
						bindConfigList.add(bindConfig);
						bindConfig = null;
					}
					break;
				}
				event_type = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Game.getHomeModel().setListBindConfig(null);
		}
	}

	/**
	 *  解析充值
	 */
	public static void parsePurchaseVerification(InputStream is, Handler handler) {
		PersonInformation personInfomation = Game.getHomeModel().getPersionModel();
		if (personInfomation == null) {
			personInfomation = new PersonInformation();
		}
		XmlPullParser xmlPullParser = Xml.newPullParser();
        // Each field defaults to the empty string, so a tag missing from the reply reaches the
        // bundle as "".
        String gameMoney = "";
		String gameGold="";
		String orderId = "";
		String returnMsg ="";
		try {
			xmlPullParser.setInput(is, "utf-8");
			int event_type = xmlPullParser.getEventType();
			while (event_type != XmlPullParser.END_DOCUMENT) {
				// Only start tags are handled, because these fields are flat values taken wherever
				// they appear and no record needs closing.
				switch (event_type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String startTagName = xmlPullParser.getName();
					if ("returnMsg".equals(startTagName)) {
						returnMsg = xmlPullParser.nextText().trim();
					}
					if ("gamemoney".equals(startTagName)) {
						// Parsing to long and back normalizes the number, so "+0050" becomes "50".
						// Text with spaces or letters throws, and then no message is sent.
						gameMoney = String.valueOf(Long.parseLong(xmlPullParser
								.nextText()));
					}
					if ("gamegold".equals(startTagName)) {
						gameGold = String.valueOf(Long.parseLong(xmlPullParser
								.nextText()));
					}
					if ("orderid".equals(startTagName)) {
						orderId = xmlPullParser.nextText().trim();
					}
					break;
				}
				event_type = xmlPullParser.next();
			}
			// The handler gets message 12 with four strings; returnMsg travels under the key
			// "verifyResult". If parsing throws, the handler gets nothing.
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("verifyResult", returnMsg);
			bundle.putString("gameMoney", gameMoney);
			bundle.putString("gameGold", gameGold);
			bundle.putString("orderid", orderId);
			msg.setData(bundle);
			msg.what = 12;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析访客登录
	 */
	public static void parseVisitorLogin(InputStream is, Handler handler) {
		// The login model is taken from the home model or created and stored there first. So uid
		// and token already land in shared state even if parsing fails partway.
		FacebookLoginModel facebookLoginModel = Game.getHomeModel()
				.getFacebookLoginModel();
		if (null == facebookLoginModel) {
			facebookLoginModel = new FacebookLoginModel();
			Game.getHomeModel().setFacebookLoginModel(facebookLoginModel);
		}
		String returnMsg = "";
		String returnNo = "";
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");// 为Pull解释器设置要解析的XML数据
			int event_type = xmlPullParser.getEventType();
			while (event_type != XmlPullParser.END_DOCUMENT) {
				switch (event_type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// 解析获取用户登录信息
					String startTagName = xmlPullParser.getName();
					if ("uid".equals(startTagName)) {
						int uid = Integer.parseInt(xmlPullParser.nextText());
						facebookLoginModel.setPlayerId(uid);
					}
					if ("token".equals(startTagName)) {
						String tokenKey = xmlPullParser.nextText();
						facebookLoginModel.setTokenKey(tokenKey);
						// The length is the token's byte count in the default charset (UTF-8 on
						// Android), not its char count; an ASCII token "abc123" gives 6.
						facebookLoginModel.setTokenKeyLen((short) tokenKey
								.getBytes().length);
					}
					if ("game_server_ip".equals(startTagName)) {
						// Overwrites the static SocketService.SERVER_IP, which is shared by the
						// whole process; the port below is set the same way.
						SocketService.SERVER_IP = xmlPullParser.nextText();
					}
					if ("game_server_port".equals(startTagName)) {
						SocketService.SERVER_PORT = Integer
								.parseInt(xmlPullParser.nextText());
					}
					if ("minimum_supported_version".equals(startTagName)) {
						String minVersion = xmlPullParser.nextText();
						Game.getHomeModel().setMinVersion(minVersion);
					}
					if ("last_version".equals(startTagName)) {
						String pkgVersion = xmlPullParser.nextText();
						Game.getHomeModel().setLastVersion(pkgVersion);
					}
					if ("returnNo".equals(startTagName)) {
						// returnNo and returnMsg are kept as read, without the trim applied in the
						// purchase parser.
						returnNo = xmlPullParser.nextText();
					}
					if ("returnMsg".equals(startTagName)) {
						returnMsg = xmlPullParser.nextText();
					}
					if ("konckout_closed".equals(startTagName)) {
						// The four closed flags are parsed as ints. A non-numeric value throws,
						// and the handler gets Msg_NetWork_Broken even though fields read earlier
						// are already stored.
						Game.getHomeModel()
								.setKonckout_closed(
										Integer.parseInt(xmlPullParser
												.nextText()));
					}
					if ("championship_daily_closed".equals(startTagName)) {
						Game.getHomeModel()
								.setChampionship_daily_closed(
										Integer.parseInt(xmlPullParser
												.nextText()));
					}
					if ("championship_weekly_closed".equals(startTagName)) {
						Game.getHomeModel()
								.setChampionship_weekly_closed(
										Integer.parseInt(xmlPullParser
												.nextText()));
					}
					if ("championship_history_closed".equals(startTagName)) {
						Game.getHomeModel()
								.setChampionship_history_closed(
										Integer.parseInt(xmlPullParser
												.nextText()));
					}
					break;
				}
				event_type = xmlPullParser.next();
			}
			// Sent only after a full parse. On an exception the handler gets Msg_NetWork_Broken.
			Message msg = handler.obtainMessage(10);
			Bundle b = new Bundle();
			b.putString("returnNo", returnNo);
			b.putString("returnMsg", returnMsg);
			msg.setData(b);
			handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.DebugLog("XmlParaseUtil",
					"3================parseVisitorLogin  exception");
			handler.sendEmptyMessage(HttpReceive.Msg_NetWork_Broken);
		}
	}

	/**
	 * 解析VIP
	 */
	public static void parseVip(InputStream is, Handler handler) {
		// If the home model is null, a local HomeModel is used and never stored, so the card list
		// is set on that local instance only.
		HomeModel homeModel = Game.getHomeModel();
		if (null == homeModel) {
			homeModel = new HomeModel();
		}

		// Appends to the existing shared card list instead of replacing it, so vip, experience,
		// chest and expression cards collect in one list and are told apart by prop type.
		ArrayList<VipCard> vipVector = homeModel.getmListVipCard();
		if (null == vipVector) {
			vipVector = new ArrayList<VipCard>();
		}
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");// 为Pull解释器设置要解析的XML数据
			int event_type = xmlPullParser.getEventType();
			VipCard vipCard = null;
			while (event_type != XmlPullParser.END_DOCUMENT) {
				switch (event_type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// 解析获取vip信息
					String startTagName = xmlPullParser.getName();
					if ("row".equals(startTagName)) {
						vipCard = new VipCard();
					}
					if ("id".equals(startTagName)) {
						vipCard.setId(xmlPullParser.nextText());
					}
					if ("name".equals(startTagName)) {
						vipCard.setName(xmlPullParser.nextText());
					}
					if ("desc".equals(startTagName)) {
						String str = xmlPullParser.nextText();
						str = str.replace('|', '\n');
						vipCard.setDesc(str);
					}
					if ("money".equals(startTagName)) {
						vipCard.setMoney(xmlPullParser.nextText());
					}
					if ("dailymoney".equals(startTagName)) {
						vipCard.setDailymoney(xmlPullParser.nextText());
					}
					if ("days".equals(startTagName)) {
						vipCard.setDays(xmlPullParser.nextText());
					}
					if ("sellgold".equals(startTagName)) {
						vipCard.setSellgold(xmlPullParser.nextText());
					}
					if ("filepath".equals(startTagName)) {
						vipCard.setFilepath(xmlPullParser.nextText());
					}
					if ("visible".equals(startTagName)) {
						vipCard.setVisible(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = xmlPullParser.getName();
					if ("row".equals(endTagName)) {
						// Any visible value keeps the row, including "0" or an empty element,
						// because nextText returns "" rather than null; only a row with no visible
						// tag is dropped.
						if (null != vipCard.getVisible()) {
							// The prop type must be set before idExist, which compares it. A vip
							// card with id "5" and an expression card with id "5" both stay, since
							// 1 and 4 differ.
							vipCard.setPropType((byte) 1);// 其中要设置下PropType属性
							if (!idExist(vipCard, vipVector)) {
								vipVector.add(vipCard);
							}
						}

						vipCard = null;
					}

					break;
				}
				event_type = xmlPullParser.next();
			}
			// Setting the list back is needed when it was newly created above; when it came from
			// the model, this sets the same list again.
			homeModel.setmListVipCard(vipVector);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析体验卡
	 */
	public static void parseExpCard(InputStream is, Handler handler) {
		HomeModel homeModel = Game.getHomeModel();
		if (null == homeModel) {
			homeModel = new HomeModel();
		}
		ArrayList<VipCard> cardVector = homeModel.getmListVipCard();
		if (null == cardVector) {
			cardVector = new ArrayList<VipCard>();
		}
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");// 为Pull解释器设置要解析的XML数据
			int event_type = xmlPullParser.getEventType();
			VipCard vipCard = null;
			while (event_type != XmlPullParser.END_DOCUMENT) {
				switch (event_type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// 解析获取体验卡
					String startTagName = xmlPullParser.getName();
					if ("row".equals(startTagName)) {
						vipCard = new VipCard();
					}
					if ("id".equals(startTagName)) {
						vipCard.setId(xmlPullParser.nextText());
					}
					if ("name".equals(startTagName)) {
						vipCard.setName(xmlPullParser.nextText());
					}
					if ("desc".equals(startTagName)) {
						String str = xmlPullParser.nextText();
						str = str.replace('|', '\n');
						vipCard.setDesc(str);
					}
					if ("days".equals(startTagName)) {
						vipCard.setDays(xmlPullParser.nextText());
					}
					if ("sellgold".equals(startTagName)) {
						vipCard.setSellgold(xmlPullParser.nextText());
					}
					if ("filepath".equals(startTagName)) {
						vipCard.setFilepath(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = xmlPullParser.getName();
					if ("row".equals(endTagName)) {
						// Experience cards have no visible filter: every row is tagged 2 and kept
						// unless an equal id with type 2 is already present.
						vipCard.setPropType((byte) 2);// 其中要设置下PropType属性
						if (!idExist(vipCard, cardVector)) {
							cardVector.add(vipCard);
						}
						vipCard = null;
					}
					break;
				}
				event_type = xmlPullParser.next();
			}
			homeModel.setmListVipCard(cardVector);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析宝箱
	 */
	public static void parseChest(InputStream is, Handler handler) {
		HomeModel homeModel = Game.getHomeModel();
		if (null == homeModel) {
			homeModel = new HomeModel();
		}

		ArrayList<VipCard> vipVector = homeModel.getmListVipCard();
		if (null == vipVector) {
			vipVector = new ArrayList<VipCard>();
		}
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");// 为Pull解释器设置要解析的XML数据
			int event_type = xmlPullParser.getEventType();
			VipCard vipCard = null;
			while (event_type != XmlPullParser.END_DOCUMENT) {
				switch (event_type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// 解析获取宝箱
					String startTagName = xmlPullParser.getName();
					if ("row".equals(startTagName)) {
						vipCard = new VipCard();
					}
					if ("id".equals(startTagName)) {
						vipCard.setId(xmlPullParser.nextText());
					}
					if ("name".equals(startTagName)) {
						vipCard.setName(xmlPullParser.nextText());
					}
					if ("desc".equals(startTagName)) {
						String str = xmlPullParser.nextText();
						str = str.replace('|', '\n');
						vipCard.setDesc(str);
					}
					if ("sellgold".equals(startTagName)) {
						vipCard.setSellgold(xmlPullParser.nextText());
					}
					if ("filepath".equals(startTagName)) {
						vipCard.setFilepath(xmlPullParser.nextText());
					}
					if ("visible".equals(startTagName)) {
						vipCard.setVisible(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = xmlPullParser.getName();
					if ("row".equals(endTagName)) {
						// No prop type is set here, so idExist compares chest cards by the prop
						// type a new VipCard starts with.
						if (null != vipCard.getVisible()) {
							if (!idExist(vipCard, vipVector)) {
								vipVector.add(vipCard);
							}
						}
						vipCard = null;
					}
					break;
				}
				event_type = xmlPullParser.next();
			}
			homeModel.setmListVipCard(vipVector);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析表情
	 */
	public static void parseExpression(InputStream is, Handler handler) {
		HomeModel homeModel = Game.getHomeModel();
		if (null == homeModel) {
			homeModel = new HomeModel();
		}
		ArrayList<VipCard> expressVector = homeModel.getmListVipCard();
		if (null == expressVector) {
			expressVector = new ArrayList<VipCard>();
		}
		XmlPullParser xmlPullParser = Xml.newPullParser();
		try {
			xmlPullParser.setInput(is, "utf-8");// 为Pull解释器设置要解析的XML数据
			int event_type = xmlPullParser.getEventType();
			VipCard vipCard = null;
			while (event_type != XmlPullParser.END_DOCUMENT) {
				switch (event_type) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// 解析获取表情
					String startTagName = xmlPullParser.getName();
					if ("row".equals(startTagName)) {
						vipCard = new VipCard();
					}
					if ("id".equals(startTagName)) {
						vipCard.setId(xmlPullParser.nextText());
					}
					if ("name".equals(startTagName)) {
						vipCard.setName(xmlPullParser.nextText());
					}
					if ("desc".equals(startTagName)) {
						String str = xmlPullParser.nextText();
						str = str.replace('|', '\n');
						vipCard.setDesc(str);
					}
					if ("sellgold".equals(startTagName)) {
						vipCard.setSellgold(xmlPullParser.nextText());
					}
					if ("filepath".equals(startTagName)) {
						vipCard.setFilepath(xmlPullParser.nextText());
					}
					if ("visible".equals(startTagName)) {
						vipCard.setVisible(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = xmlPullParser.getName();
					if ("row".equals(endTagName)) {
						if (null != vipCard.getVisible()) {
							// Expression cards use prop type 4 and share the visible-tag rule of
							// the vip parser.
							vipCard.setPropType((byte) 4);
							if (!idExist(vipCard, expressVector)) {
								expressVector.add(vipCard);
							}
						}
						vipCard = null;
					}
					break;
				}
				event_type = xmlPullParser.next();
			}
			homeModel.setmListVipCard(expressVector);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断Id是否存在
	 */
	private static boolean idExist(VipCard card, ArrayList<VipCard> vipVector) {
		// A null card or list reports true, so callers skip adding rather than adding to or from
		// null.
		if (null == card || null == vipVector) {
			return true;
		}
		int len = vipVector.size();
		for (int i = 0; i < len; i++) {
			VipCard vipCard = vipVector.get(i);
			// A match needs both an equal id string and an equal prop type. The scan is linear
			// over the whole list, so each added row costs time in proportion to the cards already
			// stored.
			if (card.getId().equals(vipCard.getId())
					&& card.getPropType() == vipCard.getPropType()) {
				return true;
			}
		}
		return false;
	}
}

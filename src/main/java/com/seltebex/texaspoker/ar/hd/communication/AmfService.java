/*
 * Wraps remote operations of a poker game server as static methods that each open a fresh
 * AMFConnection, pass the player's token key as the first argument and turn the reply's "data"
 * field into model objects or plain values. Each public method first reads the login model from
 * Game.getHomeModel() and does nothing if it is absent, so login must have stored it before any
 * call here. Parsed results go back to the caller, into the shared HomeModel (feedback, messages,
 * friends, rankings, counters, props, activity status), or both. The one static cookies map is
 * passed to each connection after connect. Exceptions are printed and swallowed, so failures show
 * up only as default results such as "", 0, null or a partly filled list.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import com.seltebex.texaspoker.ar.hd.model.ActivitiesModel;
import com.seltebex.texaspoker.ar.hd.model.ChampionshipWinnerInfo;
import com.seltebex.texaspoker.ar.hd.model.FacebookLoginModel;
import com.seltebex.texaspoker.ar.hd.model.FeedbackReplyContent;
import com.seltebex.texaspoker.ar.hd.model.FeedbackReplyDetail;
import com.seltebex.texaspoker.ar.hd.model.Friend;
import com.seltebex.texaspoker.ar.hd.model.HomeModel;
import com.seltebex.texaspoker.ar.hd.model.LotteryHistory;
import com.seltebex.texaspoker.ar.hd.model.MessageInformation;
import com.seltebex.texaspoker.ar.hd.model.OnlineFriend;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.Props;
import com.seltebex.texaspoker.ar.hd.model.VipCard;
import com.seltebex.texaspoker.ar.hd.model.WorldRankModel;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.weedong.flex.amf.AMF3Object;
import com.weedong.flex.client.AMFConnection;
import com.weedong.flex.messaging.io.ASObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state; each method builds and closes its own connection, so calls share only
 * the cookies map and whatever they write into the HomeModel.
 */
public class AmfService {

    private static final String TAG = "AmfService";
    /**
     * Gateway endpoint that every public method connects to; no connection is reused between
     * calls, so each method pays for its own connect and close.
     */
    private static final String AMF_URL = "https://game-server.example/flashapi/gateway.php";

    /**
     * One public, mutable map handed to setCookies on every connection right after connect.
     * Nothing in this class writes to it, so its contents depend entirely on other code.
     */
    public static Map<String, String> cookies = new HashMap<String, String>();

    /**
     * 增加意见反馈及BUG反馈
     *
     * @param question
     * @param picture
     */
    public static String addFeedback(String question, String picture) {
        // Without the login model there is no token to send, so the method returns "" at once;
        // callers get the same "" when data is missing or the call throws, and cannot tell these
        // cases apart.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return "";
        }

        String id = "";
        ASObject obj = null;

        // The argument order is positional: token key, question text, picture. The remote
        // TexasFeedback.addFeedback receives them in exactly this order.
        Object[] params = new Object[3];
        params[0] = mFacebookLoginModel.getTokenKey();
        params[1] = question;
        params[2] = picture;

        AMFConnection amfConnection = new AMFConnection();
        try {
            // connect comes first, then setCookies, then call. The finally block closes the
            // connection whether the method returns early, finishes or throws.
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasFeedback.addFeedback", params);

            Object data = result.get("data");
            // The server may report "no result" as null or as an empty string in data; both keep
            // id at its initial "".
            if (data == null || "".equals(data)) {
                return id;
            }

            // If data is some other non-object value, this cast throws ClassCastException, the
            // catch prints it, and "" is returned.
            obj = (ASObject) data;
            if (obj == null || "".equals(obj)) {
                return id;
            }

            // String.valueOf turns a missing id into the text "null" and a number into its Java
            // text, so an id sent as a Double 42 becomes "42.0".
            id = String.valueOf(obj.get("id"));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return id;

    }

    /**
     * 根据前端玩家的ID得到意见反馈及BUG反馈的列表
     */
    public static void feedbackList() {
        // Returns nothing; the parsed list is stored in the HomeModel, so callers read it from
        // there after this method completes.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        ASObject obj = null;

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasFeedback.feedbackList", params);

            Object data = result.get("data");

            // A null data passes this cast and is stopped by the null test below, while a
            // non-object value makes the cast throw and the catch ends the method.
            obj = (ASObject) data;
            if (obj == null || "".equals(obj)) {
                return;
            }

            // The list sits under the "feedbacks" key. An empty or absent list returns without
            // touching the HomeModel, so the list stored by an earlier call stays in place.
            ArrayList<ASObject> listData = (ArrayList<ASObject>) obj.get("feedbacks");
            if (listData == null || listData.size() == 0) {
                return;
            }

            ArrayList<FeedbackReplyContent> listFeedbackReplyContent = new ArrayList<FeedbackReplyContent>();
            // Every field goes through String.valueOf, so an absent key becomes the text "null"
            // rather than a Java null, and numeric fields keep their boxed text form.
            for (ASObject asObject : listData) {
                FeedbackReplyContent feedbackReplyContent = new FeedbackReplyContent();

                feedbackReplyContent.setContent(String.valueOf(asObject.get("content")));
                feedbackReplyContent.setId(String.valueOf(asObject.get("id")));
                feedbackReplyContent.setNickName(String.valueOf(asObject.get("nickname")));
                feedbackReplyContent.setOccurTime(String.valueOf(asObject.get("occurtime")));
                feedbackReplyContent.setPicture(String.valueOf(asObject.get("picture")));
                feedbackReplyContent.setQuestion(String.valueOf(asObject.get("question")));
                feedbackReplyContent.setQuestionTime(String.valueOf(asObject.get("questiontime")));
                feedbackReplyContent.setState(String.valueOf(asObject.get("state")));
                feedbackReplyContent.setTranslation(String.valueOf(asObject.get("translation")));
                feedbackReplyContent.setType(String.valueOf(asObject.get("type")));
                feedbackReplyContent.setUid(String.valueOf(asObject.get("uid")));

                listFeedbackReplyContent.add(feedbackReplyContent);
            }

            // The stored list is replaced only after every element has parsed; an exception
            // partway through leaves the earlier list in the HomeModel.
            Game.getHomeModel().setListFeedbackReplyContent(listFeedbackReplyContent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 根据意见反馈或BUG反馈的ID得到回复对话框内容
     */
    public static void feedbackDetail(String fbid) {
        // Fetches the reply thread for one feedback id and caches it in the HomeModel map keyed by
        // that id; nothing is returned.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        ASObject obj = null;

        Object[] params = new Object[2];
        params[0] = mFacebookLoginModel.getTokenKey();
        params[1] = fbid;

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasFeedback.feedbackDetail", params);

            Object data = result.get("data");

            obj = (ASObject) data;
            if (obj == null || "".equals(obj)) {
                return;
            }

            // The thread sits under "deal". An empty or absent thread returns early and leaves any
            // cached entry for fbid unchanged.
            ArrayList<ASObject> listData = (ArrayList<ASObject>) obj.get("deal");
            if (listData == null || listData.size() == 0) {
                return;
            }

            ArrayList<FeedbackReplyDetail> listFeedbackReplyDetail = new ArrayList<FeedbackReplyDetail>();

            for (ASObject asObject : listData) {
                FeedbackReplyDetail mFeedbackReplyDetail = new FeedbackReplyDetail();

                mFeedbackReplyDetail.setContent(String.valueOf(asObject.get("content")));
                mFeedbackReplyDetail.setDealTime(String.valueOf(asObject.get("dealtime")));
                mFeedbackReplyDetail.setFbId(String.valueOf(asObject.get("fbid")));
                mFeedbackReplyDetail.setId(String.valueOf(asObject.get("id")));
                mFeedbackReplyDetail.setPicture(String.valueOf(asObject.get("picture")));
                mFeedbackReplyDetail.setType(String.valueOf(asObject.get("type")));

                listFeedbackReplyDetail.add(mFeedbackReplyDetail);
            }

            // The map is created on first use and registered in the HomeModel before being filled,
            // so later calls find and update the same instance.
            HashMap<String, ArrayList<FeedbackReplyDetail>> feedbackReplyDetails = Game.getHomeModel().getListFeedbackReplyDetail();
            if (feedbackReplyDetails == null) {
                feedbackReplyDetails = new HashMap<String, ArrayList<FeedbackReplyDetail>>();
                Game.getHomeModel().setListFeedbackReplyDetail(feedbackReplyDetails);
            }
            // The entry for fbid ends up holding the fresh list. Example: fbid "7" cached with two
            // replies and the server now returning three gives a map entry of three replies.
            feedbackReplyDetails.remove(fbid);
            feedbackReplyDetails.put(fbid, listFeedbackReplyDetail);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 玩家提交反馈信息(图文混排)
     *
     * @param fbid
     * @param content
     */
    public static String replyFeedback(String fbid, String content) {
        // Follows the same path as addFeedback and returns the new reply's id as text, or "" when
        // not logged in, when data is missing, or when anything throws.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return "";
        }
        String id = "";

        // Arguments in order: token key, id of the feedback being answered, then the reply
        // content.
        Object[] params = new Object[3];
        params[0] = mFacebookLoginModel.getTokenKey();
        params[1] = fbid;
        params[2] = content;

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasFeedback.replyFeedback", params);

            Object data = result.get("data");
            if (data == null || "".equals(data)) {
                return id;
            }

            ASObject obj = (ASObject) data;
            if (obj == null || "".equals(obj)) {
                return id;
            }

            id = String.valueOf(obj.get("id"));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return id;
    }

    /**
     * 得到信息信息
     */
    public static void getMessageInfo() {
        // Loads the player's messages into the HomeModel, keeping only some message types; nothing
        // is returned.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        ASObject obj = null;

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasUser.getMessage", params);

            Object data = result.get("data");

            obj = (ASObject) data;
            if (obj == null || "".equals(obj)) {
                return;
            }

            // An empty or missing "message" list returns early, so the stored list is not cleared
            // when the server reports no messages.
            ArrayList<ASObject> listMessage = (ArrayList<ASObject>) obj.get("message");
            if (listMessage == null || listMessage.size() == 0) {
                return;
            }

            ArrayList<MessageInformation> listMessageInfo = new ArrayList<MessageInformation>();
            for (ASObject messageObjet : listMessage) {
                // Only messages whose type text is exactly "1", "2" or "6" are kept. Example: a
                // type "3" entry is dropped, and so is any type whose text reads "1.0".
                String type = String.valueOf(messageObjet.get("type"));
                if ("1".equals(type)
                        || "2".equals(type)
                        || "6".equals(type)) {
                    MessageInformation mMessageInformation = new MessageInformation();

                    mMessageInformation.setFid(String.valueOf(messageObjet.get("fid")));
                    mMessageInformation.setId(String.valueOf(messageObjet.get("id")));
                    mMessageInformation.setMsg(String.valueOf(messageObjet.get("msg")));
                    mMessageInformation.setStatus(String.valueOf(messageObjet.get("status")));
                    mMessageInformation.setTime(String.valueOf(messageObjet.get("time")));
                    mMessageInformation.setType(type);
                    mMessageInformation.setUid(String.valueOf(messageObjet.get("uid")));
                    mMessageInformation.setUtype(String.valueOf(messageObjet.get("utype")));
                    mMessageInformation.setValue(String.valueOf(messageObjet.get("value")));

                    listMessageInfo.add(mMessageInformation);
                }



            }
            // Set even when the filter removed every message, in which case the stored list
            // becomes an empty one.
            Game.getHomeModel().setListMessageInfo(listMessageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 删除消息
     *
     * @param listDeleteId
     */
    public static void deleteMessageInfo(ArrayList<String> listDeleteId) {
        // Sends the given message ids for deletion. The reply's data is only checked for presence;
        // nothing from it is stored or returned, so callers learn nothing of the outcome.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        ASObject obj = null;

        Object[] params = new Object[2];
        params[0] = mFacebookLoginModel.getTokenKey();
        // The list object is passed as the second argument as is; the message list kept in the
        // HomeModel is not changed here.
        params[1] = listDeleteId;

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasUser.deleteMessage", params);

            Object data = result.get("data");
            if (data == null || "".equals(data)) {
                return;
            }

            obj = (ASObject) data;
            if (obj == null || "".equals(obj)) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 修改昵称
     *
     * @param strNickName
     * @param strFacebookId
     */
    public static void updateUserInfo(String strNickName, String strFacebookId, String strPicture) {
        // Sends nickname, the id given as strFacebookId, and picture in that order after the
        // token. The reply is logged, and the local PersonInformation is not updated by this
        // method.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        Object[] params = new Object[4];
        params[0] = mFacebookLoginModel.getTokenKey();
        params[1] = strNickName;
        params[2] = strFacebookId;
        params[3] = strPicture;

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasUser.updateUserInfo", params);

            // asObject.toString() is evaluated before any check on the reply, so a null reply
            // throws here and the catch ends the method.
            CommonTools.DebugLog(TAG, "updateUserInfo,data:" + asObject.toString());
            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 上传头像
     *
     * @param fileName
     * @param pictureData
     */
    public static void uploadProfilePicture(Object fileName, Object pictureData) {
        // Uploads a profile picture; the reply is logged and checked for data but not stored or
        // returned.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        Object[] params = new Object[3];
        params[0] = mFacebookLoginModel.getTokenKey();
        // File name and picture data are wrapped in AMF3Object before sending, while the token key
        // goes in unwrapped.
        params[1] = new AMF3Object(fileName);
        params[2] = new AMF3Object(pictureData);

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasUser.uploadProfilePicture", params);

            CommonTools.DebugLog(TAG, "uploadProfilePicture,ASObject:" + asObject.toString());
            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 获取好友列表
     */
    public static ArrayList<Friend> getFriends(String uids) {
        // Returns the friend list and also stores it in the HomeModel. null means not logged in,
        // no data, or an empty array; an exception returns whatever friends parsed before it,
        // without storing them.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        Object[] params = new Object[2];
        params[0] = mFacebookLoginModel.getTokenKey();
        params[1] = uids;

        AMFConnection amfConnection = new AMFConnection();

        ArrayList<Friend> listFriend = new ArrayList<Friend>();

        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasUser.getFriends", params);

            CommonTools.DebugLog(TAG, "getFriends," + asObject.toString());
            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return null;
            }

            // Here data is the array itself, unlike onlineFriends where the array sits under a
            // "friends" key.
            ArrayList<ASObject> listData = (ArrayList<ASObject>) dataObj;
            if (listData == null || listData.size() == 0) {
                // An empty array clears the stored friend list in the HomeModel, yet the caller
                // gets null rather than the empty list.
                Game.getHomeModel().setListFriends(listFriend);
                return null;
            }

            for (ASObject obj : listData) {
                Friend mFriend = new Friend();

                mFriend.setExperience(String.valueOf(obj.get("experience")));
                mFriend.setGamegold(String.valueOf(obj.get("gamegold")));
                mFriend.setGamemoney(String.valueOf(obj.get("gamemoney")));
                mFriend.setGender(String.valueOf(obj.get("gender")));
                mFriend.setId(String.valueOf(obj.get("id")));
                mFriend.setLastlogintime(String.valueOf(obj.get("lastlogintime")));
                mFriend.setLevel(String.valueOf(obj.get("level")));
                mFriend.setLose(String.valueOf(obj.get("lose")));
                mFriend.setNickname(String.valueOf(obj.get("nickname")));
                mFriend.setRoomid(String.valueOf(obj.get("roomid")));
                mFriend.setRounds(String.valueOf(obj.get("rounds")));
                mFriend.setUsername(String.valueOf(obj.get("username")));
                mFriend.setWin(String.valueOf(obj.get("win")));

                listFriend.add(mFriend);
            }

            // The HomeModel and the caller receive the same list instance, so changes made by
            // either side are seen by the other.
            Game.getHomeModel().setListFriends(listFriend);
            return listFriend;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return listFriend;
    }

    /**
     * 获取在线好友列表
     */
    public static ArrayList<OnlineFriend> onlineFriends() {
        // Returns online friends to the caller only; nothing is stored in the HomeModel. null
        // covers not logged in and every missing or empty level of the reply.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();

        ArrayList<OnlineFriend> listOnlineFriend = new ArrayList<OnlineFriend>();

        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasUser.onlineFriends", params);

            CommonTools.DebugLog(TAG, "onlineFriends," + asObject.toString());
            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return null;
            }

            ASObject dataASObject = (ASObject) dataObj;
            if (dataASObject == null) {
                return null;
            }

            // The array sits one level down, under "friends" inside data.
            Object dataObjectArray = dataASObject.get("friends");

            if (dataObjectArray == null || "".equals(dataObjectArray)) {
                return null;
            }

            ArrayList<ASObject> listData = (ArrayList<ASObject>) dataObjectArray;
            if (listData == null || listData.size() == 0) {
                return null;
            }

            // All fields, including blinds, carrying limit and the room flags, are kept as text;
            // callers parse numbers themselves and must expect "null" for absent keys.
            for (ASObject obj : listData) {
                OnlineFriend mOnlineFriend = new OnlineFriend();

                mOnlineFriend.setBig_blind(String.valueOf(obj.get("big_blind")));
                mOnlineFriend.setDiscard(String.valueOf(obj.get("discard")));
                mOnlineFriend.setExperience(String.valueOf(obj.get("experience")));
                mOnlineFriend.setFid(String.valueOf(obj.get("fid")));
                mOnlineFriend.setGamemoney(String.valueOf(obj.get("gamemoney")));
                mOnlineFriend.setIs_match(String.valueOf(obj.get("is_match")));
                mOnlineFriend.setIs_private_room(String.valueOf(obj.get("is_private_room")));
                mOnlineFriend.setLevel(String.valueOf(obj.get("level")));
                mOnlineFriend.setLose(String.valueOf(obj.get("lose")));
                mOnlineFriend.setMax_carrying(String.valueOf(obj.get("max_carrying")));
                mOnlineFriend.setNickname(String.valueOf(obj.get("nickname")));
                mOnlineFriend.setRoom_type(String.valueOf(obj.get("room_type")));
                mOnlineFriend.setRoomid(String.valueOf(obj.get("roomid")));
                mOnlineFriend.setSmall_blind(String.valueOf(obj.get("small_blind")));
                mOnlineFriend.setTitle(String.valueOf(obj.get("title")));
                mOnlineFriend.setUsername(String.valueOf(obj.get("username")));
                mOnlineFriend.setUtype(String.valueOf(obj.get("utype")));
                mOnlineFriend.setWin(String.valueOf(obj.get("win")));

                listOnlineFriend.add(mOnlineFriend);
            }

            return listOnlineFriend;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }

        // Reached only after an exception; it hands back the friends parsed before the failure,
        // which may be an empty list.
        return listOnlineFriend;
    }

    /**
     * 删除好友
     */
    public static void deleteFriends(String[] deleteFids) {
        // Sends the array of friend ids to remove. Neither the stored friend list nor any return
        // value reflects the result, so a caller wanting fresh data must fetch the friends again.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        Object[] params = new Object[2];
        params[0] = mFacebookLoginModel.getTokenKey();
        params[1] = deleteFids;

        AMFConnection amfConnection = new AMFConnection();

        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasUser.deleteFriends", params);

            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 每日抽奖
     */
    public static int lotteryEveryday() {
        // Asks the server for the daily lottery state and returns data.result as an int. 0 is
        // returned when not logged in, when data is missing, and on any error, so 0 also stands
        // for failure.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return 0;
        }

        ASObject obj = null;

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasActivity.checkDailyLottery", params);

            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return 0;
            }

            obj = (ASObject) dataObj;
            if (obj == null || "".equals(obj)) {
                return 0;
            }

            // result may come as text or as a number; parsing as a float and casting drops any
            // fraction, so "1.0" gives 1. A missing result becomes "null", parseFloat throws, and
            // the final return gives 0.
            return (int) Float.parseFloat(String.valueOf(obj.get("result")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }

        return 0;
    }

    /**
     * 得到奖杯
     */
    public static int lotteryTrophy() {
        // Requests the daily lottery draw and returns the prize tid as an int, with 0 on every
        // failure path. The local player model is not credited here.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return 0;
        }

        ASObject obj = null;

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasActivity.getDailyLottery", params);

            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return 0;
            }

            obj = (ASObject) dataObj;
            if (obj == null || "".equals(obj)) {
                return 0;
            }

            // The float parse keeps every integer exactly only up to 16777216; within that range
            // "12.0" and "12" both give 12.
            return (int) Float.parseFloat(String.valueOf(obj.get("tid")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }

        return 0;

    }

    /**
     * 历史信息
     */
    public static ArrayList<LotteryHistory> historyLotteryInfo() {
        // Returns past daily lottery draws. null means not logged in, no data, or an empty array;
        // an exception returns the draws parsed before it.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();

        ArrayList<LotteryHistory> listLotteryHistory = new ArrayList<LotteryHistory>();

        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasActivity.dailyLotteryHistory", params);

            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return null;
            }

            // data is the array of draws directly, with no wrapping object.
            ArrayList<ASObject> listData = (ArrayList<ASObject>) dataObj;
            if (listData == null || listData.size() == 0) {
                return null;
            }

            for (ASObject obj : listData) {

                LotteryHistory mLotteryHistory = new LotteryHistory();

                mLotteryHistory.setNickname(String.valueOf(obj.get("nickname")));
                mLotteryHistory.setTid(String.valueOf(obj.get("tid")));
                mLotteryHistory.setTime(String.valueOf(obj.get("time")));
                mLotteryHistory.setType(String.valueOf(obj.get("type")));
                mLotteryHistory.setUid(String.valueOf(obj.get("uid")));
                mLotteryHistory.setUtype(String.valueOf(obj.get("utype")));
                mLotteryHistory.setUsername(String.valueOf(obj.get("username")));

                listLotteryHistory.add(mLotteryHistory);
            }

            return listLotteryHistory;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }

        return listLotteryHistory;
    }

    /**
     * Returns the message count found at data.user.messagecount of TexasUser.loadUserInfoForIOS,
     * or 0 when any level is missing or the value fails to parse. Nothing is stored in the
     * HomeModel, unlike loadUserInfoEx.
     */
    public static int infoSum() {
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return 0;
        }

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasUser.loadUserInfoForIOS", params);

            Object data = result.get("data");
            if (data == null || "".equals(data)) {
                return 0;
            }

            ASObject obj = (ASObject) data;
            if (obj == null) {
                return 0;
            }

            Object userInfo = obj.get("user");

            if (userInfo == null || "".equals(userInfo)) {
                return 0;
            }

            ASObject user = (ASObject) userInfo;
            // An empty user object also yields 0, without attempting the parse.
            if (user == null || user.size() == 0) {
                return 0;
            }

            // "messagecount" may arrive as text or as an AMF number, whose text is decimal ("3.0").
            int count = (int) Float.parseFloat(String.valueOf(user.get("messagecount")));
            return count;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }

        return 0;
    }

    /**
     * 获取最近赛季获奖信息
     *
     * @param game_type
     * @param sessional
     */
    public static ArrayList<ChampionshipWinnerInfo> championshipList(String game_type, String sessional) {
        // Fetches championship winners for a game type and season, sent as strings in that order
        // after the token. The result is returned only, not stored.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        Object[] params = new Object[3];
        params[0] = mFacebookLoginModel.getTokenKey();
        params[1] = game_type;
        params[2] = sessional;

        AMFConnection amfConnection = new AMFConnection();
        ArrayList<ChampionshipWinnerInfo> listChampionshipWinnerInfo = new ArrayList<ChampionshipWinnerInfo>();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasPoker.championshipList", params);
            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                CommonTools.DebugLog(TAG, "championshipListCount,data:is null");
                return null;
            }

            // data is the array of winners. null is returned both for no data and for an empty
            // array, while an exception returns the winners parsed so far.
            ArrayList<ASObject> listData = (ArrayList<ASObject>) dataObj;
            if (listData == null || listData.size() == 0) {
                return null;
            }

            for (ASObject obj : listData) {
                ChampionshipWinnerInfo mChampionshipWinnerInfo = new ChampionshipWinnerInfo();

                mChampionshipWinnerInfo.setBonus(String.valueOf(obj.get("bonus")));
                mChampionshipWinnerInfo.setGame_players(String.valueOf(obj.get("game_players")));
                mChampionshipWinnerInfo.setGame_time(String.valueOf(obj.get("game_time")));
                mChampionshipWinnerInfo.setGame_type(String.valueOf(obj.get("game_type")));
                mChampionshipWinnerInfo.setId(String.valueOf(obj.get("id")));
                mChampionshipWinnerInfo.setNickname(String.valueOf(obj.get("nickname")));
                mChampionshipWinnerInfo.setRanking(String.valueOf(obj.get("ranking")));
                mChampionshipWinnerInfo.setUid(String.valueOf(obj.get("uid")));
                mChampionshipWinnerInfo.setUsername(String.valueOf(obj.get("username")));
                mChampionshipWinnerInfo.setUtype(String.valueOf(obj.get("utype")));

                listChampionshipWinnerInfo.add(mChampionshipWinnerInfo);
            }

            return listChampionshipWinnerInfo;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return listChampionshipWinnerInfo;
    }

    /**
     * 获取比赛获奖信息的数量
     */
    public static String championshipListCount() {
        // Returns data.count as text. Not logged in and any error give "", missing or empty data
        // gives null, so callers must handle both empty forms.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return "";
        }

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        String count = "";
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasPoker.championshipListCount", params);
            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                CommonTools.DebugLog(TAG, "championshipListCount,data:is null");
                return null;
            }

            ASObject obj = (ASObject) dataObj;

            // A count sent as a Double reads "5.0", and a missing key gives the text "null".
            count = String.valueOf(obj.get("count"));

            return count;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return count;
    }

    /**
     * Refreshes two counters in the HomeModel, the interaction count from expression_amount and
     * the message count from messagecount; nothing is returned.
     */
    public static void loadUserInfoEx() {
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        ASObject obj = null;

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasUser.loadUserInfoEx", params);

            Object data = result.get("data");
            if (data == null || "".equals(data)) {
                return;
            }

            obj = (ASObject) data;
            if (obj == null || "".equals(obj)) {
                return;
            }

            String interactionCount = String.valueOf(obj.get("expression_amount"));
            String msgCount = String.valueOf(obj.get("messagecount"));
            // AMF numbers often arrive as doubles, so String.valueOf gives "3.0"; it is parsed as
            // a float. "0.0" is skipped on purpose, and text that is no number fails inside the
            // inner try and leaves the stored count unchanged.
            if (interactionCount != null && !"".equals(interactionCount) && !"0.0".equals(interactionCount)) {
                // Each counter has its own try, so a bad expression_amount does not stop
                // messagecount from being applied.
                try {
                    int msgCount2 = (int) Float.parseFloat(interactionCount);
                    Game.getHomeModel().setInteractionCount(msgCount2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only the text "0.0" is excluded: a count sent as integer 0 reads "0", parses, and
            // sets the stored count to 0, while "0.0" leaves the earlier count in place.
            if (msgCount != null && !"".equals(msgCount) && !"0.0".equals(msgCount)) {
                try {
                    int msgCount2 = (int) Float.parseFloat(msgCount);
                    Game.getHomeModel().setMsgCount(msgCount2);
                    CommonTools.DebugLog(TAG, "loadUserInfoEx:" + msgCount2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * Rebuilds the player's prop list from data.props for the user id held in the current
     * PersonInformation. Both the login model and the person model must exist, or nothing is sent.
     */
    public static void loadUserInfo() {
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        PersonInformation mPersonInformation = Game.getHomeModel().getPersionModel();
        if (mPersonInformation == null) {
            return;
        }

        ASObject asObject = null;

        Object[] params = new Object[2];
        params[0] = mFacebookLoginModel.getTokenKey();
        // The user id is sent as text, whatever type getUserId returns.
        params[1] = String.valueOf(mPersonInformation.getUserId());

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject result = (ASObject) amfConnection.call("TexasUser.loadUserInfo", params);

            Object data = result.get("data");
            if (data == null || "".equals(data)) {
                return;
            }

            // Logs the whole data object before any parsing.
            CommonTools.DebugLog(TAG, "==================loadUserInfo:" + data.toString());

            asObject = (ASObject) data;

            if (asObject == null || "".equals(asObject)) {
                return;
            }

            Object propsObj = asObject.get("props");
            // A missing, empty or zero-length props array returns early and keeps the old prop
            // list; only a non-empty array replaces it.
            if (propsObj == null || "".equals(propsObj)) {
                return;
            }

            ArrayList<ASObject> listData = (ArrayList<ASObject>) propsObj;
            if (listData == null || listData.size() == 0) {
                return;
            }

            ArrayList<Props> mListProps = new ArrayList<Props>();
            for (ASObject object : listData) {
                String expireTime = String.valueOf(object.get("expiretime"));

                // A prop with expiretime "0" or "0.0" is skipped; any other text, including "null"
                // for a missing key, keeps the prop. Example: expiretime 0 drops the prop,
                // 1700000000 keeps it.
                if (expireTime == null || "0".equals(expireTime) || "0.0".equals(expireTime)) {
                    continue;
                }

                Props mProps = new Props();
                // A tid may arrive as a double, such as "12.0", so it is parsed as a float.
                int id = (int) Float.parseFloat(String.valueOf(object.get("tid")));
                mProps.setId(id);
                // The image path is built from the integer tid: tid 12 gives "props/12_m.png".
                mProps.setFilepath2("props/" + id + "_m.png");
                mListProps.add(mProps);
            }

            // If any tid fails to parse, the loop aborts before this line, so the props are
            // replaced all at once or not at all.
            Game.getHomeModel().getPersionModel().setProps(mListProps);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 获取世界排行榜
     */
    public static void getWorldRanking() {
        // Loads the world ranking into the HomeModel. A missing or empty array returns early and
        // leaves the earlier ranking in place.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return;
        }

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();

        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasUser.getWorldRanking", params);

            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return;
            }

            ArrayList<ASObject> listData = (ArrayList<ASObject>) dataObj;
            if (listData == null || listData.size() == 0) {
                return;
            }

            // Entries are collected in a fresh list and stored in one step, so a parse failure
            // partway leaves the old ranking untouched.
            ArrayList<WorldRankModel> List = new ArrayList<WorldRankModel>();
            for (ASObject obj : listData) {
                WorldRankModel mWorldRankModel = new WorldRankModel();

                mWorldRankModel.setExperience(String.valueOf(obj.get("experience")));
                mWorldRankModel.setGamegold(String.valueOf(obj.get("gamegold")));
                mWorldRankModel.setGamemoney(String.valueOf(obj.get("gamemoney")));
                mWorldRankModel.setGender(String.valueOf(obj.get("gender")));
                mWorldRankModel.setId(String.valueOf(obj.get("id")));
                mWorldRankModel.setLastlogintime(String.valueOf(obj.get("lastlogintime")));
                mWorldRankModel.setLevel(String.valueOf(obj.get("level")));
                mWorldRankModel.setLose(String.valueOf(obj.get("lose")));
                mWorldRankModel.setNickname(String.valueOf(obj.get("nickname")));
                mWorldRankModel.setUsername(String.valueOf(obj.get("username")));
                mWorldRankModel.setUtype(String.valueOf(obj.get("utype")));
                mWorldRankModel.setWin(String.valueOf(obj.get("win")));

                List.add(mWorldRankModel);
            }

            Game.getHomeModel().setWorldRankModels(List);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
    }

    /**
     * 退换筹码
     */
    public static String devolveChips(String facebookGuestIds) {
        // Sends the given guest account ids to TexasUser.mergeGuestAccountChips and returns the
        // server's returnMsg as text; null when not logged in or when the call or the returnMsg
        // lookup fails.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        Object[] params = new Object[2];
        params[0] = mFacebookLoginModel.getTokenKey();
        params[1] = facebookGuestIds;

        AMFConnection amfConnection = new AMFConnection();

        String resultObj = null;

        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasUser.mergeGuestAccountChips", params);

            Object data = asObject.get("data");
            // returnMsg is read from the top level of the reply, not from data; if it is missing,
            // toString throws and the method returns null.
            resultObj = asObject.get("returnMsg").toString();

            CommonTools.DebugLog(TAG, "mergeGuestAccountChips,data:" + asObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return resultObj;
    }

    /**
     * 获取活动内容
     */
    public static ArrayList<ActivitiesModel> activities() {
        // Returns the activity list from data.activtiys with each id and formatted start and end
        // dates; nothing is stored in the HomeModel.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        ArrayList<ActivitiesModel> activitiesModels = new ArrayList<ActivitiesModel>();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasActivity.mobiActivityStatus", params);
            // Logs the whole reply before any checks, so even empty replies appear in the debug
            // log.
            CommonTools.DebugLog(TAG, "mobiActivityStatus," + asObject.toString());
            Object dataObj = asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                CommonTools.DebugLog(TAG, "mobiActivityStatus,data:is null");
                return null;
            }

            ASObject dataASObject = (ASObject) dataObj;
            if (dataASObject == null) {
                return null;
            }

            // The key "activtiys" must match the server's spelling exactly for the list to be
            // found.
            Object dataObjectArray = dataASObject.get("activtiys");
            if (dataObjectArray == null || "".equals(dataObjectArray)) {
                return null;
            }

            CommonTools.DebugLog(TAG, "mobiActivityStatus,activtiys:" + dataObjectArray.toString());
            ArrayList<ASObject> listData = (ArrayList<ASObject>) dataObjectArray;

            if (listData == null || listData.size() == 0) {
                return null;
            }

            for (ASObject activities : listData) {
                ActivitiesModel mActivitiesModel = new ActivitiesModel();

                // The id is stored as a float, so an integer id 5 becomes 5.0f.
                mActivitiesModel.setId(Float.parseFloat(String.valueOf(activities.get("id"))));
                // Times may arrive as AMF doubles ("1.7E9"). A missing time makes parseDouble throw,
                // and the method then returns the activities already parsed, not null.
                String startDate = CommonTools.changeSecondToMinuteFormat((long) Double.parseDouble(String.valueOf(activities.get("start_time"))));
                String endDate = CommonTools.changeSecondToMinuteFormat((long) Double.parseDouble(String.valueOf(activities.get("end_time"))));
                mActivitiesModel.setStartDate(startDate);
                mActivitiesModel.setEndDate(endDate);

                activitiesModels.add(mActivitiesModel);
                CommonTools.DebugLog(TAG, "mobiActivityStatus,activtiys:" + mActivitiesModel.toString());
            }

            return activitiesModels;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return activitiesModels;
    }

    /**
     * 游戏次数抽奖获取状态
     */
    public static ActivitiesModel playPokerLotteryStatus() {
        // Reads the play-count lottery status: rounds, per_lottery_rounds, daily_times and
        // award_times from data plus returnNo from the top level, all as floats, and stores the
        // model in the HomeModel.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        // The model exists before the call, so an exception after connecting still returns a
        // non-null, possibly partly filled model; only missing data returns null.
        ActivitiesModel activitiesModel = new ActivitiesModel();

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);
            ASObject asObject = (ASObject) amfConnection.call("TexasActivity.mobiPlayLotteryActivityStatus", params);
            // data is cast directly; a non-object value throws ClassCastException, and the catch
            // ends with the still-empty model being returned.
            ASObject dataObj = (ASObject) asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return null;
            }

            activitiesModel.setRounds(Float.parseFloat(String.valueOf(dataObj.get("rounds"))));
            activitiesModel.setLotteryRounds(Float.parseFloat(String.valueOf(dataObj.get("per_lottery_rounds"))));
            activitiesModel.setDailyTimes(Float.parseFloat(String.valueOf(dataObj.get("daily_times"))));
            activitiesModel.setAwardTimes(Float.parseFloat(String.valueOf(dataObj.get("award_times"))));
            activitiesModel.setReturnNo(Float.parseFloat(String.valueOf(asObject.get("returnNo"))));

            // Stored only after all five fields parsed; a failure earlier leaves the previous
            // HomeModel entry.
            Game.getHomeModel().setActivitiesModel(activitiesModel);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return activitiesModel;
    }

    /**
     * Claims the play-count lottery award and turns its type and tid into a result list through
     * save, which also credits the prize to the local player model.
     */
    public static ArrayList<HashMap<String, String>> playPokerLotteryResult() {
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        // Stays null on any failure, so null covers not logged in, missing data and errors alike.
        ArrayList<HashMap<String, String>> listValue = null;
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasActivity.mobiPlayLotteryActivityAward", params);
            ASObject dataObj = (ASObject) asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return null;
            }

            float tid = Float.parseFloat(String.valueOf(dataObj.get("tid")));
            float type = Float.parseFloat(String.valueOf(dataObj.get("type")));
            // save changes local state before returning, so the prize appears in PersonInformation
            // at once without any further server call.
            listValue = save(type, tid);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return listValue;
    }

    /**
     * 在线时长抽奖获取状态
     */
    public static ActivitiesModel playPokerTimeStatus() {
        // Same shape as playPokerLotteryStatus but for the online-time activity: award_rounds
        // fills the lottery-rounds field, daily times are not set, and the model is returned
        // without being stored in the HomeModel.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        ActivitiesModel activitiesModel = new ActivitiesModel();

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);
            ASObject asObject = (ASObject) amfConnection.call("TexasActivity.mobiTimePlayActivityStatus", params);
            ASObject dataObj = (ASObject) asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return null;
            }

            activitiesModel.setRounds(Float.parseFloat(String.valueOf(dataObj.get("rounds"))));
            activitiesModel.setLotteryRounds(Float.parseFloat(String.valueOf(dataObj.get("award_rounds"))));
            activitiesModel.setAwardTimes(Float.parseFloat(String.valueOf(dataObj.get("award_times"))));
            activitiesModel.setReturnNo(Float.parseFloat(String.valueOf(asObject.get("returnNo"))));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return activitiesModel;
    }

    /**
     * 在线时长抽奖获取结果
     */
    public static ArrayList<HashMap<String, String>> playPokerTimeResult() {
        // Claims the online-time award; parsing and crediting go through save exactly as in
        // playPokerLotteryResult.
        FacebookLoginModel mFacebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        if (mFacebookLoginModel == null) {
            return null;
        }

        Object[] params = new Object[1];
        params[0] = mFacebookLoginModel.getTokenKey();

        AMFConnection amfConnection = new AMFConnection();
        ArrayList<HashMap<String, String>> listValue = null;
        try {
            amfConnection.connect(AMF_URL);

            amfConnection.setCookies(cookies);

            ASObject asObject = (ASObject) amfConnection.call("TexasActivity.mobiTimePlayActivityAward", params);
            ASObject dataObj = (ASObject) asObject.get("data");
            if (dataObj == null || "".equals(dataObj)) {
                return null;
            }

            float tid = Float.parseFloat(String.valueOf(dataObj.get("tid")));
            float type = Float.parseFloat(String.valueOf(dataObj.get("type")));
            listValue = save(type, tid);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            amfConnection.close();
        }
        return listValue;
    }

    /**
     * Credits one award to the local player model and builds the list returned to the caller: type
     * picks what is credited, and value is either an amount or a VIP card tid. The list holds at
     * most one map with keys "type" and "msg"; unhandled types credit nothing and give an empty
     * list.
     */
    private static ArrayList<HashMap<String, String>> save(float type, float value) {
        ArrayList<HashMap<String, String>> listValue = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> map = new HashMap<String, String>();

        // A missing PersonInformation is created and registered in the HomeModel so the credit
        // below has a target that outlives this call.
        PersonInformation mPersonInformation = Game.getHomeModel().getPersionModel();

        if (mPersonInformation == null) {
            mPersonInformation = new PersonInformation();
            Game.getHomeModel().setPersionModel(mPersonInformation);
        }

        HomeModel homeModel = Game.getHomeModel();
        if (homeModel == null) {
            homeModel = new HomeModel();
        }
        // The owned-card list starts empty if absent; it is written back to PersonInformation only
        // in the VIP card cases.
        ArrayList<VipCard> vipCards = mPersonInformation.getVipCards();
        if (vipCards == null) {
            vipCards = new ArrayList<VipCard>();
        }

        // The HomeModel's VIP card list serves as the catalog for looking up the card that a tid
        // names.
        ArrayList<VipCard> listVipCard = homeModel.getmListVipCard();
        if (listVipCard == null) {
            listVipCard = new ArrayList<VipCard>();
        }
        switch ((int) type) {
            case 1:// 游戏币
                // The value is the prize, truncated to an int, so 1500.0 adds 1500, while the message
                // keeps the float text "1500.0".
                mPersonInformation.setGameMoney(mPersonInformation.getGameMoney() + (int) value);

                map.put("type", "1");

                map.put("msg", String.valueOf(value));

                listValue.add(map);

                break;
            case 2:// 筹码
                // Same as the game-money case but credits game gold; the message again carries the
                // float text, such as "200.0".
                mPersonInformation.setGameGold(mPersonInformation.getGameGold() + (int) value);

                map.put("type", "2");

                map.put("msg", String.valueOf(value));
                listValue.add(map);

                break;
            case 3:// 经验
                // Adds the truncated amount to experience; e.g. value 35.0 adds 35 and reports
                // "35.0".
                mPersonInformation.setExperience(mPersonInformation.getExperience() + (int) value);

                map.put("type", "3");

                map.put("msg", String.valueOf(value));
                listValue.add(map);

                break;
            case 6:// vip卡。
                // The tid float is truncated to text before matching, so 5.0 is looked up as "5".
                // propItem gives 0 when nothing matches, which selects the first catalog card;
                // with an empty catalog, get throws and the caller's catch yields null.
                int vCardPosition = propItem(String.valueOf((int) value), listVipCard);
                vipCards.add(listVipCard.get(vCardPosition));
                mPersonInformation.setVipCards(vipCards);

                map.put("type", "6");

                map.put("msg", listVipCard.get(vCardPosition).getName());
                listValue.add(map);

                break;
            case 7:// vip卡。
                // Handled like the previous VIP card case; only the type text in the result map
                // differs.
                int vCardseasonPosition = propItem(String.valueOf((int) value), listVipCard);
                vipCards.add(listVipCard.get(vCardseasonPosition));
                mPersonInformation.setVipCards(vipCards);

                map.put("type", "7");

                map.put("msg", listVipCard.get(vCardseasonPosition).getName());
                listValue.add(map);

                break;

            case 8:// 非扑克表情次数。
                int interactionCount = Game.getHomeModel().getInteractionCount() + (int) value;
                Game.getHomeModel().setInteractionCount(interactionCount);

                // The interaction count is raised for any value, but a result entry is made only
                // for 10, 20 or 50; any other amount yields an empty list even though the count
                // was updated.
                if (value == 10) {
                    map.put("type", "8");

                    map.put("msg", "10");
                    listValue.add(map);
                } else if (value == 20) {
                    map.put("type", "8");

                    map.put("msg", "20");
                    listValue.add(map);
                } else if (value == 50) {
                    map.put("type", "8");

                    map.put("msg", "50");
                    listValue.add(map);
                }

                break;
        }
        // The list is empty for types without a case and for case 8 amounts other than 10, 20 or
        // 50.
        return listValue;
    }

    // 在VIP卡列表中查找tid对应的位置，找不到时返回0
    private static int propItem(String tid, ArrayList<VipCard> listStore) {
        // Linear scan comparing tid with each card id as text; the first match wins and null ids
        // are skipped. Example: tid "3" with ids [null, "2", "3"] gives 2. A match at index 0 also
        // gives 0, so callers cannot tell it from no match.
        int size = listStore.size();
        String tidTemp = null;
        int position = 0;
        for (int i = 0; i < size; i++) {
            tidTemp = listStore.get(i).getId();
            if (tidTemp == null) {
                continue;
            } else {
                if (tid.equals(tidTemp)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

}

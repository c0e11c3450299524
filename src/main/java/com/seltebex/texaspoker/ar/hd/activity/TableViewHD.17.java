package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.ChatInfo;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.ChatToast;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity{
    private RelativeLayout mainLayout;
    private ImageView userPokerOneIv = null;
    private ImageView userPokerTwoIv = null;
    private ImageView arrowImg1, arrowImg2;
    private int s_tablePlayers = 9;
    private Dialog playerInfoDlg = null;
    private TableInfo tableInfo = null;
    private PersonInformation personInformation = null;
    private Handler handler = new Handler();
    private HashMap<Byte, TablePlayer> hashPlayer = null;
    private Dialog cardtypeDlg = null;

    private AnimationDrawable anim = null;

    private Resources mResources = null;
    private boolean isShowCutBlind = false;

    private GridView fixedexpressionGv;

    private ListView fixedwordLv;
    private List<Map<String, Object>> chatWordsList;

    private ListView chatMsgList = null;
    private ChatToast mChatToast = null;
    private PopupWindow mPopupChat = null;
    private View mChatConvert = null;
    private ChatInfoAdapter mChatInfoAdapter = null;
    private ArrayList<ChatInfo> mChatInfos = null;
    private DisplayMetrics mDisplayMetrics = null;
    private Dialog mDlgFacebook = null;
    private Dialog mDlgGift = null;

    /**
     * 显示聊天窗口
     */
    private void showChatPopupwindow(){
        // Any popup already showing is closed before a new one is built, so only one chat popup
        // exists at a time.
        if(mPopupChat != null && mPopupChat.isShowing()){
            mPopupChat.dismiss();
            mPopupChat = null;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated chat view is cached and reused across openings; its list adapters are
        // rebuilt every time.
        if(mChatConvert == null)
            mChatConvert = inflater.inflate(R.layout.chat_hd, null);
        mChatInfoAdapter = new ChatInfoAdapter(
                TableViewHD.this,
                getResources().getDimensionPixelSize(R.dimen.layx15),
                getResources().getColor(R.color.chat_info_color),
                getResources().getColor(android.R.color.white));

        ListView view = (ListView) mChatConvert.findViewById(R.id.chat_lv);
        if(mChatInfoAdapter != null ) mChatInfoAdapter.clear();
        if(mChatInfos != null && mChatInfos.size() > 0){
            int len = mChatInfos.size();
            for(int i=0; i<len; i++)
                mChatInfoAdapter.add(mChatInfos.get(i));
        }
        view.setAdapter(mChatInfoAdapter);
        // Scrolls to the last message so the newest chat is visible on open.
        view.setSelection(mChatInfoAdapter.getCount() - 1);

        fixedwordLv = (ListView) mChatConvert.findViewById(R.id.chat_lv_words);

        chatWordsList = new ArrayList<Map<String,Object>>();
        String[] chatWordsStr = mResources.getStringArray(R.array.chat_fixed_words);
        for(int j = 0, len=chatWordsStr.length; j < len; j++){
            Map<String,Object> chatWordsListItem = new HashMap<String, Object>();
            chatWordsListItem.put("itemname", chatWordsStr[j]);
            chatWordsList.add(chatWordsListItem);
        }
        SimpleAdapter chatWordsAdapter = new SimpleAdapter (TableViewHD.this, chatWordsList,
                R.layout.chat_item_tv_hd, new String [] {"itemname"},
                new int [] { R.id.chat_words_list_item});
        fixedwordLv.setAdapter(chatWordsAdapter);

        fixedwordLv.setOnItemClickListener(mItemClickListener);
        arrowImg1 = (ImageView) mChatConvert.findViewById(R.id.arrow_img1);
        arrowImg2 = (ImageView) mChatConvert.findViewById(R.id.arrow_img2);

        fixedexpressionGv = (GridView) mChatConvert.findViewById(R.id.chat_gv_expression);
        // The popup always opens on the expression grid, matching chatExpreList.
        fixedexpressionGv.setVisibility(View.VISIBLE);
        fixedwordLv.setVisibility(View.GONE);
        arrowImg1.setVisibility(View.VISIBLE);
        arrowImg2.setVisibility(View.INVISIBLE);


        int[] chatExpression = {
                R.drawable.expre_1, R.drawable.expre_2, R.drawable.expre_3,R.drawable.expre_5,
                R.drawable.expre_7, R.drawable.expre_9, R.drawable.expre_11, R.drawable.expre_13,
                R.drawable.expre_14, R.drawable.expre_15, R.drawable.expre_17, R.drawable.expre_18,
                R.drawable.expre_19, R.drawable.expre_20, R.drawable.expre_22, R.drawable.expre_23,
                R.drawable.expre_24, R.drawable.expre_26, R.drawable.expre_28, R.drawable.expre_29
        };

        ArrayList<HashMap<String, Object>> imageItem = new ArrayList<HashMap<String, Object>>();
        for(int i = 0, len = chatExpression.length; i < len; i++){
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("ItemImage", chatExpression[i]);
            imageItem.add(item);
        }
        GridViewAdapter expressionAdapter = new GridViewAdapter(this, imageItem);
        fixedexpressionGv.setAdapter(expressionAdapter);
        fixedexpressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Expressions are sent as text produced by expressionItem for the grid position,
                // not as the position itself.
                sendEtExpre(String.valueOf(expressionItem(position)));
            }
        });

        CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_dele, mChatClickListener);
        CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_keyborad, mChatClickListener);
        CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_words, mChatClickListener);
        CommonUI.setupViewOnClickListener(mChatConvert, R.id.chat_btn_expression, mChatClickListener);

        mPopupChat = new PopupWindow(mChatConvert, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that the PopupWindow can be dismissed by touches outside
        // it and by the back key.
        mPopupChat.setBackgroundDrawable(new BitmapDrawable());
        mPopupChat.showAtLocation(mainLayout, Gravity.FILL, 0, 0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 获取固定聊天信息
     */
    private String getFixedChatMsg(int index){
        String[] chatWords = mResources.getStringArray(R.array.chat_fixed_words);
        // Out-of-range indices are clamped to the first or last phrase, so index 0 and index 1
        // both give the first phrase.
        int position = index-1;
        if(position < 0 )
            position = 0;
        if(position > (chatWords.length - 1))
            position = chatWords.length - 1;
        return chatWords[position];
    }

    private void refreshChatInfo(ByteHashMap decodeMap){
        // Only types 1 (fixed phrase), 2 (typed text), 3 (expression) and 7 (interaction) are
        // handled; any other type is ignored before anything is built.
        byte type = decodeMap.getByte((byte)2);
        if(type != 1 && type != 2 && type != 3 && type != 7)
            return;
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setUserid(decodeMap.getInt((byte) 1));
        chatInfo.setType(decodeMap.getByte((byte) 2));
        chatInfo.setMsgLen(decodeMap.getShort((byte) 3));
        String msg = decodeMap.getString((byte) 4);
        // For type 1 the payload is a 1-based index into chat_fixed_words; non-numeric text is
        // kept as the raw message.
        if(type == 1 && msg != null && !("".equals(msg))){
            try{
                msg = getFixedChatMsg(Integer.parseInt(msg));
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
        chatInfo.setMsg(msg);
        chatInfo.setPlayerNameLen(decodeMap.getShort((byte) 5));
        chatInfo.setPlayerName(decodeMap.getString((byte) 6));

        toastChatMsg(chatInfo);
        // Only text and phrase messages enter the history; expressions and interactions are shown
        // as toasts only.
        if(type == 1 || type == 2)
            mChatInfos.add(chatInfo);
        int totalSize = mChatInfos.size();
        // The history is capped by dropping one oldest entry per message once it exceeds 100, so
        // it stays at most 100 after each add.
        if(totalSize > 100)
            mChatInfos.remove(0);
        if(mChatInfoAdapter != null){
            mChatInfoAdapter.add(chatInfo);
            mChatInfoAdapter.notifyDataSetChanged();
        }
        // The in-table list is rebuilt with a fresh adapter from the whole history on every
        // message, replacing any adapter the chat popup was using.
        mChatInfoAdapter = new ChatInfoAdapter(TableViewHD.this,
                getResources().getDimensionPixelSize(R.dimen.layx10),
                getResources().getColor(R.color.chat_info_color_hd),
                getResources().getColor(R.color.chat_info_color_hd));
        if(mChatInfoAdapter != null ) mChatInfoAdapter.clear();
        if(mChatInfos != null && mChatInfos.size() > 0){
            int len = mChatInfos.size();
            for(int i=0; i<len; i++)
                mChatInfoAdapter.add(mChatInfos.get(i));
        }
        chatMsgList.setAdapter(mChatInfoAdapter);
        // Scrolls to the newest entry; with an empty list this selects -1.
        chatMsgList.setSelection(mChatInfoAdapter.getCount() - 1);
    }

    /**
     * 显示聊天信息
     */
    private void toastChatMsg(ChatInfo chatInfo){
        int userid = chatInfo.getUserid();
        String msg = chatInfo.getMsg();
        byte type = chatInfo.getType();

        if(tableInfo == null) return;
        hashPlayer = tableInfo.getPlayers();
        if(hashPlayer == null )	return;

        // A type 7 message is an interaction in the form "sourceSeat|targetSeat|tag[|...]";
        // anything after the third field is ignored. A missing separator or a non-numeric field,
        // or a value outside byte range, drops the message.
        if(type == 7){
            if(msg == null) return;
            byte source_userid;
            byte target_userid;
            byte tag = 0;
            try{
                String temp = null;
                temp = msg;
                int index = temp.indexOf("|");
                if(index < 0) return;
                source_userid = Byte.parseByte(temp.substring(0,index));
                temp = temp.substring(index+1);
                index = temp.indexOf("|");
                if(index < 0) return;
                target_userid = Byte.parseByte(temp.substring(0,index));
                temp = temp.substring(index+1);
                if(temp.contains("|")){
                    index = temp.indexOf("|");
                    tag = Byte.parseByte(temp.substring(0,index));
                }else{
                    tag = Byte.parseByte(temp);
                }
            }catch(NumberFormatException e){
                e.printStackTrace();
                return;
            }
            int source_uid = 0, target_uid = 0;
            // Seat numbers from the message are turned into user ids here, and interactionAnim
            // turns them back into seats; a seat with no player leaves the id at 0.
            for(byte seatIndex=0; seatIndex<s_tablePlayers; seatIndex++){
                TablePlayer tablePlayer = hashPlayer.get(seatIndex);
                if(tablePlayer == null) continue;
                if(source_userid == tablePlayer.getSeatNo()){
                    source_uid = tablePlayer.getUserId();
                }
                if(target_userid == tablePlayer.getSeatNo()){
                    target_uid = tablePlayer.getUserId();
                }
            }
            interactionAnim(source_uid, target_uid, tag);
            return;
        }
        for(byte seatIndex=0; seatIndex<s_tablePlayers; seatIndex++){
            TablePlayer tablePlayer = hashPlayer.get(seatIndex);
            if(tablePlayer == null) continue;
            if(userid == tablePlayer.getUserId()){
                byte seatNo = tablePlayer.getSeatNo();
                // isShowCutBlind is raised only for the duration of showToastMsg when the sender
                // is the local player, and reset straight after, so later toasts from others never
                // inherit it.
                if(userid == personInformation.getUserId()){
                    isShowCutBlind = true;
                }
                showToastMsg(seatNo,msg,type);
                isShowCutBlind = false;
            }
        }
    }

    /**
     * 播放交互proto动画
     */
    private void interactionAnim(int source_userid, int target_userid, int tag){
        int[] gifArr = {R.drawable.bomb_gif,R.drawable.egg_gif,R.drawable.hug_gif,
                R.drawable.cub_gif,R.drawable.hands_gif,R.drawable.ball_gif,R.drawable.poshui_gif,R.drawable.drag_gif, R.drawable.tomato_gif};
        int[] drawArr = {R.drawable.interaction_expre_bomb1,R.drawable.interaction_expre_egg,R.drawable.interaction_expre_hug1,
                R.drawable.interaction_expre_cub1,R.drawable.interaction_expre_hands1,R.drawable.interaction_expre_ball,
                R.drawable.interaction_expre_poshui,R.drawable.interaction_expre_drag,R.drawable.interaction_expre_tomato};
        int[] invalidTime = {2150,1400,2000,1300,1650,800,1300,1200, 1100};
        int [][]Apros = {{mResources.getDimensionPixelSize(R.dimen.layx120), mResources.getDimensionPixelSize(R.dimen.layx120)},
                {mResources.getDimensionPixelSize(R.dimen.layx90), mResources.getDimensionPixelSize(R.dimen.layx60)},
                {mResources.getDimensionPixelSize(R.dimen.layx50), mResources.getDimensionPixelSize(R.dimen.layx80)},
                {mResources.getDimensionPixelSize(R.dimen.layx40), mResources.getDimensionPixelSize(R.dimen.layx50)},
                {mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layx40)},
                {mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
                {mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
                {mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)},
                {mResources.getDimensionPixelSize(R.dimen.layx116), mResources.getDimensionPixelSize(R.dimen.layx78)}};
        if(tableInfo == null) return;
        if(personInformation == null) return;
        hashPlayer = tableInfo.getPlayers();
        byte source_seatNo = -1;
        byte target_seatNo = -1;
        for(byte seat_No=0; seat_No<s_tablePlayers; seat_No++){
            TablePlayer tp = hashPlayer.get(seat_No);
            if(tp == null) continue;
            if(source_userid == tp.getUserId()){
                source_seatNo = tp.getSeatNo();
            }
            if(target_userid == tp.getUserId()){
                target_seatNo = tp.getSeatNo();
            }
        }

        // A missing target seat or an unknown tag drops the interaction silently; a missing source
        // seat only skips the flying part.
        if(-1 == target_seatNo || interactionExpreId(tag) == -1)
            return;
        final ImageView gifImgView = new ImageView(TableViewHD.this);
        View view = getPlayerLayout(target_seatNo);
        // Apros, drawArr, gifArr and invalidTime are indexed in parallel by
        // interactionExpreId(tag), so all four arrays must keep the same order and length (nine
        // entries); the -1 check above keeps that index from going negative.
        RelativeLayout.LayoutParams gLp = new RelativeLayout.LayoutParams(Apros[interactionExpreId(tag)][0], Apros[interactionExpreId(tag)][1]);
        RelativeLayout.LayoutParams gifParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx150), mResources.getDimensionPixelSize(R.dimen.layx150));

        // flying expression ends centred on the target seat
        float tX = view.getLeft() + view.getWidth() / 2 - gLp.width / 2;
        float tY = view.getTop() + view.getHeight() /2 - gLp.height / 2;
        // gif is centred on the target seat as well
        float gifX = view.getLeft() + view.getWidth() / 2 - gifParams.width / 2;
        float gifY = view.getTop() + view.getHeight() / 2 - gifParams.height / 2;
        gifParams.leftMargin = (int) gifX;
        gifParams.topMargin = (int) gifY;
        gifImgView.setLayoutParams(gifParams);

        // The frame background is set from a worker thread, so it is not ordered against the
        // UI-thread posts below; the nested 1000 ms + 200 ms delay before getBackground() is what
        // gives it time to be in place before the cast to AnimationDrawable.
        Thread jThread  = new Thread(new Runnable() {
            @Override
            public void run() {
                gifImgView.setBackgroundResource(gifArr[interactionExpreId(tag)]);
            }
        });
        jThread.start();

        if(-1 != source_seatNo){
            view = getPlayerLayout(source_seatNo);
            ImageView animView = new ImageView(TableViewHD.this);
            animView.setLayoutParams(gLp);
            animView.setBackgroundResource(drawArr[interactionExpreId(tag)]);
            mainLayout.addView(animView);
            final ImageView expressionImg = animView;
            float fX = view.getLeft() + view.getWidth() / 2 - gLp.width / 2;
            float fY = view.getTop() + view.getHeight() / 2 - gLp.height / 2;
            Animation atranslate = getTranslateAnimation(true, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                }
            }, 1000L, fX, tX, fY, tY);
            animView.startAnimation(atranslate);
            final int []invalidTimeArr = invalidTime;
            // The 1000 ms delay matches the 1000 ms translate duration, so the flying image is
            // removed exactly when it arrives; the gif then starts 200 ms later and is removed
            // after its per-tag duration from invalidTime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainLayout.removeView(expressionImg);
                    // show gif
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The gif view is removed before being added because a view may have
                            // only one parent; this also covers a second interaction aimed at the
                            // same seat while one is still showing.
                            mainLayout.removeView(gifImgView);
                            mainLayout.addView(gifImgView);
                            final AnimationDrawable animationDrawable = (AnimationDrawable)gifImgView.getBackground();
                            animationDrawable.start();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    animationDrawable.stop();
                                    mainLayout.clearAnimation();
                                    mainLayout.removeView(gifImgView);
                                }
                            }, invalidTimeArr[interactionExpreId(tag)]);
                        }
                    }, 200L);
                }
            }, 1000L);

        }else if(-1 == source_seatNo){
            // show gif
            mainLayout.addView(gifImgView);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mainLayout.clearAnimation();
                    mainLayout.removeView(gifImgView);
                }
            }, 2000);
        }
    }

    /**
     * 显示toast消息
     */
    private void showToastMsg(byte seatNo, String msg, int type){
        // Positions depend on the display seat from getNewSeatNo, while the view is looked up by
        // the original seat number.
        byte newSeat = (byte) getNewSeatNo(seatNo);
        View view = getPlayerLayout(seatNo);
        if(view == null) return;
        int offsetY = (int) mResources.getDimension(R.dimen.layy17);
        int toX = 0;
        int toY = 0;
        // Text and phrase bubbles anchor near the top centre of the seat; for seats 1 to 4 x is
        // mirrored against the screen width, presumably because those bubbles are positioned from
        // the right edge. Expressions anchor at the seat's top-left. Other types leave 0,0.
        if(type == 2 || type == 1){
            if(newSeat == 0 || newSeat == 5 || newSeat == 6 || newSeat == 7 || newSeat == 8){
                toX = view.getLeft() + view.getWidth()/2;
                toY = view.getTop() + offsetY;
            }else if(newSeat == 1 || newSeat == 2 || newSeat == 3 || newSeat == 4){
                toX = mDisplayMetrics.widthPixels - view.getRight() + view.getWidth()/2;
                toY = view.getTop() + offsetY;
            }
        }else if(type == 3){
            toX = view.getLeft();
            toY = view.getTop();
        }
        if(mChatToast == null)
            mChatToast = new ChatToast(TableViewHD.this);
        int smallBlind = tableInfo.getSmallBlind();
        mChatToast.setFloatViewPosition(view.getApplicationWindowToken(), newSeat, toX, toY, msg, type, smallBlind, isShowCutBlind);
    }

    /**
     * 发送聊天信息
     */
    private void sendChat(final byte type, final String msg){
        if(personInformation == null) return;
        int uid = personInformation.getUserId();
        String nick = personInformation.getNick();
        // Nothing is sent without a logged-in user id and a non-empty nick.
        if(uid == 0 || nick == null || "".equals(nick)) return;
        // Message and nick are encoded with the platform default charset.
        byte[] mMessage = msg.getBytes();
        byte[] mNickName = nick.getBytes();
        Game.getSocketService().chat(uid, type, mMessage, mNickName);
        closePopupChat();
    }

    private void clearEditTVChat() {
        if(mChatConvert == null) return ;
        EditText editText = (EditText) mChatConvert.findViewById(R.id.chat_et);
        editText.setText("");
    }

    /**
     * 发送键盘输入的消息
     */
    private void sendEtMsg(String msg){
        // The popup is closed and the box cleared even when the message is empty and nothing is
        // sent.
        closePopupChat();
        if(mChatConvert == null) return ;
        EditText editText = (EditText) mChatConvert.findViewById(R.id.chat_et);
        if(msg != null && !"".equals(msg))
            sendChat((byte) 2, msg);
        editText.setText("");
    }

    /**
     * 发送表情消息
     */
    private void sendEtExpre(String msg){
        if(mChatConvert == null) return ;
        // Expressions may only be sent while seated; otherwise a hint is shown and nothing is
        // sent.
        if(!personInformation.getSitdown()){
            CommonTools.showHintShort(TableViewHD.this, R.string.sitdown_can_use_expression);
            return;
        }
        sendChat((byte) 3, msg);
    }

    private void chatExpreList(){
        fixedexpressionGv.setVisibility(View.VISIBLE);
        fixedwordLv.setVisibility(View.GONE);
        arrowImg1.setVisibility(View.VISIBLE);
        arrowImg2.setVisibility(View.INVISIBLE);
    }

    private void chatWordsList(){
        fixedexpressionGv.setVisibility(View.GONE);
        fixedwordLv.setVisibility(View.VISIBLE);
        arrowImg1.setVisibility(View.INVISIBLE);
        arrowImg2.setVisibility(View.VISIBLE);
    }

    private void closePopupChat(){
        if(mPopupChat != null && mPopupChat.isShowing()){
            mPopupChat.dismiss();
            mPopupChat = null;
        }
    }

    private void closeCardTypeDialog(){
        if(cardtypeDlg != null && cardtypeDlg.isShowing()){
            cardtypeDlg.dismiss();
            cardtypeDlg = null;
        }
    }
    private void closeFacebookDialog(){
        if(mDlgFacebook != null && mDlgFacebook.isShowing()){
            mDlgFacebook.dismiss();
            mDlgFacebook = null;
        }
    }

    private void closeOthersDialog(){
        if(playerInfoDlg != null && playerInfoDlg.isShowing()){
            playerInfoDlg.dismiss();
            playerInfoDlg = null;
        }
    }

    /**
     * Closes every dialog and the chat popup; each close helper ignores anything null or not
     * showing.
     */
    private void closeAllDialog(){
        closeOthersDialog();
        closePopupChat();
        closeFacebookDialog();
        closeCardTypeDialog();
        dismissDlg(mDlgGift);
    }

    /**
     * Clears both card images; setImageResource(0) and setImageDrawable(null) each leave the view
     * empty.
     */
    private void setUserPokerHignLight(){
        if(userPokerOneIv != null && userPokerTwoIv != null){
            userPokerOneIv.setImageResource(0);
            userPokerTwoIv.setImageDrawable(null);
        }
    }

    /**
     * Shows the card back on both hole cards, and only when both views exist.
     */
    private void setUserPokerDime(){
        if(userPokerOneIv != null && userPokerTwoIv != null){
            userPokerTwoIv.setImageResource(R.drawable.poker_cover);
            userPokerOneIv.setImageResource(R.drawable.poker_cover);
        }
    }
}

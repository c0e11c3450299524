package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.Friend;
import com.seltebex.texaspoker.ar.hd.model.MessageInformation;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.ArrayList;
import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity
{
    private long begin_lastime;//比赛即将开始的时间,<=0是已开始
    private RelativeLayout mainLayout;
    private int s_tablePlayers = 9;

    private boolean isNetWorkError = false;
    private Dialog playerInfoDlg = null;
    private Dialog mDlgBack = null;
    private Dialog mDlgStandup = null;
    private TableInfo tableInfo = null;
    private PersonInformation personInformation = null;
    private View player1;
    private boolean mBSendChipAllSeatdown = false;
    private Handler handler = new Handler();
    private HashMap<Byte, TablePlayer> hashPlayer = null;
    private Resources mResources = null;


    /**
     * 向目标玩家发送互动表情(通过聊天协议带上双方座位号)
     */
    private void interactionExpreAmation(TablePlayer player, String expression)
    {
        // Any open player-info dialog is closed before the expression is sent.
        if (playerInfoDlg != null && playerInfoDlg.isShowing())
        {
            playerInfoDlg.dismiss();
            playerInfoDlg = null;
        }
        if (tableInfo == null || personInformation == null)
            return;
        final int remoteId = player.getUserId();
        final int localId = personInformation.getUserId();
        final String nick = personInformation.getNick();
        // No message is sent without a local id and a non-empty nickname, because the nickname
        // goes with the chat packet.
        if (localId == 0 || nick == null || "".equals(nick))
            return;
        hashPlayer = tableInfo.getPlayers();

        byte index1 = 0, index2 = 0;
        TablePlayer tp;
        // Seats are scanned by byte key 0 to s_tablePlayers-1 (9 by default); a player stored
        // under any other key is never matched.
        for (byte i = 0; i < s_tablePlayers; i++)
        {
            tp = hashPlayer.get(i);
            if (tp != null)
            {
                if (localId == tp.getUserId())
                {
                    index1 = tp.getSeatNo();
                }
                if (remoteId == tp.getUserId())
                {
                    index2 = tp.getSeatNo();
                }
            }
        }
        // The chat payload is "seat|seat|expression" with the sender's seat first; a seat that was
        // not found stays 0, so an absent player is sent as seat 0 rather than skipped.
        byte[] content = (String.valueOf(index1) + "|" + String.valueOf(index2) + "|" + expression).getBytes();
        Game.getSocketService().chat(remoteId, (byte) 7, content, nick.getBytes());
    }


    private void addOrdelFriends(TextView view)
    {
        final TablePlayer tp = (TablePlayer) view.getTag();
        if (personInformation == null || tp == null)
            return;
        final int localId = personInformation.getUserId();
        final int remoteId = tp.getUserId();
        final String fid = String.valueOf(remoteId);
        boolean isFriend = isFriend(fid);
        if (isFriend)
        {
            final DialogTools dialogTools = new DialogTools(this);
            dialogTools
                    .showAlertDialog(
                            getString(R.string.alert_dialog_friend_msg, tp.getUserName()),
                            true, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1)
                                {
                                    delFriend(fid);
                                }
                            }, null);
        }
        else
        {
            Game.getSocketService().addFriend((byte) 1, localId, remoteId);
            CommonTools.showHintShort(this, getString(R.string.addfriend_request_already_send));
        }
    }

    private void delFriend(final String fid)
    {
        // Network calls run off the UI thread; the result comes back through amfServiceHandler
        // with message 4.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                AmfService.deleteFriends(new String[]
                        { fid });
                amfServiceHandler.sendEmptyMessage(4);
            }
        }).start();
    }

    private void getFriends()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // personInformation is read on the worker thread; if it is null no request is
                // made.
                if (personInformation != null)
                {
                    AmfService.getFriends(String.valueOf(personInformation.getUserId()));
                }
            }
        }).start();
    }

    private boolean isFriend(String fid)
    {
        // Friend ids are compared as strings, so fid must be the decimal user id.
        ArrayList<Friend> listFriend = Game.getHomeModel().getListFriends();
        if (listFriend == null)
        {
            return false;
        }
        for (Friend friend : listFriend)
        {
            if (friend.getId().equals(fid))
            {
                return true;
            }
        }
        return false;
    }

    private void handlerAddFriend(ByteHashMap bhm)
    {
        int localId = bhm.getInt((byte) 1);
        int remoteId = bhm.getInt((byte) 2);

        addFriendAnim(localId, remoteId, false);
    }

    private void addFriendAnim(final int localId, final int remoteId, boolean result)
    {
        if (tableInfo == null)
            return;
        if (personInformation == null)
            return;

        // Only a confirmed friendship on the local user's side refreshes the friend list; the
        // request animation alone does not.
        if (result)
        {
            if (localId == personInformation.getUserId())
            {
                getFriends();
            }
        }
        hashPlayer = tableInfo.getPlayers();

        // -1 marks "not seated"; unlike the expression path, the animation is dropped when either
        // player has left the table.
        byte index1 = -1, index2 = -1;
        byte gender2 = -1;
        TablePlayer player;
        for (byte i = 0; i < s_tablePlayers; i++)
        {
            player = hashPlayer.get(i);
            if (player != null)
            {
                if (localId == player.getUserId())
                {
                    index1 = player.getSeatNo();
                }
                if (remoteId == player.getUserId())
                {
                    index2 = player.getSeatNo();
                    gender2 = player.getGender();
                }
            }
        }

        // Both players must be seated, because the flight runs from one seat layout to the other.
        if (-1 == index1 || -1 == index2)
        {
            return;
        }

        View layout1 = getPlayerLayout(index1);
        View layout2 = getPlayerLayout(index2);

        final ImageView iv = new ImageView(this);
        iv.setLayoutParams(new ViewGroup.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40)));
        mainLayout.addView(iv);
        // Gender 0 picks the male drawables; every other value, including -1, picks the female
        // ones.
        if (gender2 == 0)
        {
            if (result)
            {
                setViewBg1(iv, R.drawable.table_playerinfo_addfriendsuccess_male_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
            }
            else
            {
                setViewBg1(iv, R.drawable.table_playerinfo_addfriend_male_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
            }
        }
        else
        {
            if (result)
            {
                setViewBg1(iv, R.drawable.table_playerinfo_addfriendsuccess_female_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
            }
            else
            {
                setViewBg1(iv, R.drawable.table_playerinfo_addfriend_female_anim, mResources.getDimensionPixelSize(R.dimen.layx60), mResources.getDimensionPixelSize(R.dimen.layy40));
            }
        }
        // Both endpoints share the same offsets from each seat's top-left corner, so the image
        // moves in parallel between the two seats.
        float left1 = 0 + layout1.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);
        float left2 = 0 + layout2.getLeft() + mResources.getDimensionPixelSize(R.dimen.layx13);
        float top1 = 0 + layout1.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
        float top2 = 0 + layout2.getTop() + mResources.getDimensionPixelSize(R.dimen.layy50);
        iv.startAnimation(getTranslateAnimation(true, new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation arg0)
            {
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationStart(Animation arg0)
            {
            }
        }, 1000, left1, left2, top1, top2));
        // The view is removed after 1000 ms, the same duration as the translate animation, so each
        // call adds one view and takes it away again.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mainLayout.removeView(iv);
            }
        }, 1000);
    }

    private void createConfirmFriendDialog(int fid)
    {
        ArrayList<MessageInformation> listMsgInfo = Game.getHomeModel().getListMessageInfo();
        if (listMsgInfo == null)
        {
            return;
        }

        String msgid = "";
        String nickname = "";
        String msg = "";

        for (MessageInformation msgInfo : listMsgInfo)
        {
            if (msgInfo.getFid().equals(String.valueOf(fid)) && msgInfo.getType().equals("1")
                    && "REQ".equals(msgInfo.getValue()))
            {
                msgid = msgInfo.getId();
                msg = msgInfo.getMsg();
                // The message text is "nickname,rest"; lastIndexOf keeps nicknames that themselves
                // contain commas, e.g. "a,b,123" gives "a,b".
                int index = msg.lastIndexOf(',');
                if (index != -1)
                {
                    nickname = msg.substring(0, index);
                }

                break;
            }
        }
        DialogTools dialogTools = new DialogTools(TableViewHD.this);
        // msgid stays "" when no matching pending request is found, and parseInt then throws
        // NumberFormatException, so callers must pass an fid that has a "1"/"REQ" message.
        final int id = Integer.parseInt(msgid);
        dialogTools.showAlertDialog(getString(R.string.addfriend_someone_request, nickname),
                true, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        Game.getSocketService().addFriend((byte) 2, id);
                    }
                }, null);

    }

    private void handlerAddFriendSuccess(ByteHashMap bhm)
    {
        int localId = bhm.getInt((byte) 1);
        int remoteId = bhm.getInt((byte) 2);
        addFriendSuccessAnim(localId, remoteId);
    }

    private void addFriendSuccessAnim(int localId, int remoteId)
    {
        addFriendAnim(localId, remoteId, true);
    }

    private void showAddfriendSuccessInformation(int fid)
    {
        ArrayList<MessageInformation> listMsgInfo = Game.getHomeModel().getListMessageInfo();
        if (listMsgInfo == null)
        {
            return;
        }

        String msg = "";
        String nickname = "";

        for (MessageInformation msgInfo : listMsgInfo)
        {
            if (msgInfo.getFid().equals(String.valueOf(fid)) && msgInfo.getType().equals("2")
                    && msgInfo.getValue().equals("P"))
            {
                msg = msgInfo.getMsg();
                int index = msg.lastIndexOf(',');
                if (index != -1)
                {
                    nickname = msg.substring(0, index);
                }
                break;
            }
        }
        CommonTools.showHintShort(this, nickname + " " + getString(R.string.addfriend_success));
    }

    private void checkSystemMessageAddfriendEvent()
    {
        ArrayList<MessageInformation> listMessageInfo = Game.getHomeModel().getListMessageInfo();
        if (listMessageInfo == null || listMessageInfo.size() == 0)
            return;

        // Only the newest entry (index 0) is inspected; older system messages are ignored here.
        MessageInformation msgInfo = listMessageInfo.get(0);
        int fid = Integer.parseInt(msgInfo.getFid());
        String type = msgInfo.getType();
        String value = msgInfo.getValue();

        // Type "1" with "REQ" is an incoming friend request; type "2" with "P" or "M" is an
        // accepted request or a chip gift.
        if (type.equals("1") && "REQ".equals(value))
        {
            createConfirmFriendDialog(fid);
        }
        else if (value.equals("P") && type.equals("2"))
        {
            showAddfriendSuccessInformation(fid);
            getFriends();
        }
        else if (value.equals("M") && type.equals("2"))
        {
            String msg = msgInfo.getMsg();
            String[] str = msg.split(",");
            // The chip count is the last comma-separated field, e.g. "nick,time,500" gives 500; a
            // non-numeric tail throws NumberFormatException.
            int chips = Integer.parseInt(str[str.length - 1]);
            showSenderGiveMoneyInfo(msgInfo, chips);
        }

    }

    private void getSystemMessage(final ByteHashMap bhm)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                AmfService.getMessageInfo();
                // Message 3 tells amfServiceHandler that the message list has been refreshed; the
                // bhm argument is not used.
                amfServiceHandler.sendEmptyMessage(3);
            }
        }).start();
    }

    private void giveChips(TextView view)
    {
        try
        {
            TablePlayer tp = (TablePlayer) view.getTag();
            int toId = tp.getUserId();
            // The amount comes from the view's text; non-numeric text is caught and nothing is
            // sent, and zero or negative amounts are never sent.
            int amount = Integer.parseInt(view.getText().toString());
            if (amount > 0)
            {
                Game.getSocketService().giveMoney(toId, amount);
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    private void handlerGiveMoney(ByteHashMap bhm)
    {
        // Field keys for the give-money reply: 8 sender, 9 receiver, 5 sender's game money, 6
        // receiver's total money, 7 receiver's bankroll, 2 chips moved.
        int from = bhm.getInt((byte) 8);
        int to = bhm.getInt((byte) 9);
        long gamemoney = bhm.getLong((byte) 5);
        long totalMoney = bhm.getLong((byte) 6);
        int bankroll = bhm.getInt((byte) 7);
        int chips = bhm.getInt((byte) 2);

        // The animation runs before the money update, but both only read the current table state,
        // so the order only affects what is drawn first.
        giveMoneyAnim(from, to, chips);
        updatePlayerMoney(from, to, gamemoney, totalMoney, bankroll);
    }

    private void giveMoneyAnim(int from, int to, int amount)
    {
        if (tableInfo == null || personInformation == null)
            return;
        hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null)
            return;
        byte index1 = -1, index2 = -1;
        TablePlayer player;
        for (byte i = 0; i < s_tablePlayers; i++)
        {
            player = hashPlayer.get(i);
            if (player != null)
            {
                if (from == player.getUserId())
                {
                    index1 = player.getSeatNo();
                }
                if (to == player.getUserId())
                {
                    index2 = player.getSeatNo();
                }
            }
        }
        if (-1 == index1 || -1 == index2)
        {
            return;
        }
        // Set only once both players are found seated, just before the chip animation starts.
        mBSendChipAllSeatdown = true;
        View layout1 = getPlayerLayout(index1);
        View layout2 = getPlayerLayout(index2);
        final TextView tv = new TextView(this);
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(mResources.getDimensionPixelSize(R.dimen.layx50), mResources.getDimensionPixelSize(R.dimen.layx40));
        ll.bottomMargin = 6;
        tv.setLayoutParams(ll);
        tv.setText("" + amount);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimensionPixelSize(R.dimen.layx16));
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        tv.setTextColor(mResources.getColor(R.color.givemoney_anim_text_color));
        tv.setBackgroundResource(R.drawable.table_playerinfo_givechips_anim);
        mainLayout.addView(tv);

        // xcy/ycy fix the chip label's offset from each seat's top-left corner, the same for the
        // start and the end point.
        int xcy = mResources.getDimensionPixelSize(R.dimen.layx22);
        int ycy = mResources.getDimensionPixelSize(R.dimen.layy50);

        float left1 = 0 + layout1.getLeft() + xcy;
        float left2 = 0 + layout2.getLeft() + xcy;
        float top1 = 0 + layout1.getTop() + ycy;
        float top2 = 0 + layout2.getTop() + ycy;

        tv.startAnimation(getTranslateAnimation(true, new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation arg0)
            {
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
            }

            @Override
            public void onAnimationStart(Animation arg0)
            {
            }
        }, 1000, left1, left2, top1, top2));
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mainLayout.removeView(tv);
            }
        }, 1000);
    }

    private void showSenderGiveMoneyInfo(MessageInformation msgInfo, int chips)
    {
        if (msgInfo == null)
            return;
        String msg = msgInfo.getMsg();
        int index = msg.lastIndexOf(',');
        // The text is read as "nickname,time,chips": the first cut removes the chips, the second
        // splits nickname from time. A message without commas gives index -1, and substring(0, -1)
        // throws.
        String sendTime = msg.substring(index + 1);
        msg = msg.substring(0, index);
        index = msg.lastIndexOf(',');
        String nickName = msg.substring(0, index);
    }

    private void updatePlayerMoney(int from, int to, long gamemoney, long totalMoney, int chips)
    {
        int myid = personInformation != null ? personInformation.getUserId() : 0;
        // The sender's own balance is updated even when tableInfo is missing; the seat display
        // update below needs the table.
        if (myid == from)
        {
            personInformation.setGameMoney(gamemoney);
        }
        if (tableInfo == null)
        {
            return;
        }
        hashPlayer = tableInfo.getPlayers();
        TablePlayer player;
        for (byte i = 0; i < s_tablePlayers; i++)
        {
            player = hashPlayer.get(i);
            if (player != null)
            {
                if (to == player.getUserId())
                {
                    int vid = player.getSeatNo();
                    View layout = getPlayerLayout((byte) vid);
                    PlayerHolder holder = (PlayerHolder) layout.getTag();
                    TextView tv = holder.chip;
                    byte status = player.getStatus();
                    // Status 4 or 0 greys the chip text; the new bankroll is still written to both
                    // the model and the label.
                    if (status == 4
                            || status == 0)
                    {
                        tv.setTextColor(mResources
                                .getColor(R.color.table_portrait_chip_transparent_color));
                    }
                    player.setTotalMoney(totalMoney);
                    player.setBankRoll(chips);
                    tv.setText("" + chips);

                    // A user occupies one seat, so the scan stops at the first match.
                    break;
                }
            }
        }
    }

    static class PlayerHolder
    {
        View playerLayout;
        TextView nickName;
        TextView chip;
        ImageButton photo;
        ImageView sitdown;
        ImageView winner;
        ImageView vip;
        RectProgressView timer;
        ImageView handlerPoker1;
        ImageView handlerPoker2;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first press is handled, so holding the key down does not open several dialogs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (isChampionshipRoom())
            {// 比赛房
                if (Game.getHomeModel().getPersionModel().getSitdown())
                {// 坐下状态
                    // begin_lastime <= 0 means the match has started, so leaving costs the seat
                    // and needs a give-up confirmation; before the start a normal back dialog is
                    // enough.
                    if (begin_lastime <= 0)
                    {// 比赛开始
                        showGiveupGameDlg();
                    }
                    else
                    {// 未开始
                        showBackDialog();
                    }
                }
                else
                {// 站起
                    showBackDialog();
                }
            }
            else
            {// 现金房
                if (Game.getHomeModel().getPersionModel().getSitdown())
                {// 坐下状态
                    showBackDialog();
                }
                else
                {// 站起
                    // Only a standing player in a cash room leaves at once without a prompt.
                    clickOnBackPressed();
                }
            }
            // The key is consumed in every branch, so the default finish never runs here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 点击手机返回键
    private void clickOnBackPressed()
    {
        // After a network error the client logs out and leaves the table directly instead of
        // asking the server to go back to the hall.
        if (isNetWorkError)
        {
            clickBackPressBackHall();

        }
        else
        {
            // The table handler is registered before backToHall so the reply to that request
            // reaches this activity.
            Game.getSocketService().setOnSocketHandler(tableViewHandler);
            backToHall();
        }
    }

    private void clickBackPressBackHall()
    {
        // The flag is cleared first so a later back press takes the normal path.
        isNetWorkError = false;

        finishTableBackToHall();

        Game.getSocketService().logout();

    }

    //返回大厅
    private void showBackDialog()
    {
        View customView = LayoutInflater.from(this).inflate(
                R.layout.table_gotohall_dialog_hd, null);
        CommonUI.setupViewOnClickListener(customView, R.id.table_gotohall_sure,
                mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(customView, R.id.table_gotohall_cancel,
                mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(customView, R.id.table_gotohall_dialog_close,
                mBackStandupDialogListener);
        // Each call creates a new dialog and overwrites mDlgBack; the sure, cancel and close
        // buttons share mBackStandupDialogListener, which tells them apart by view id.
        mDlgBack = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(R.dimen.layx430);
        int higth = mResources.getDimensionPixelSize(R.dimen.layy210);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, higth);
        mDlgBack.setContentView(customView, params);
        mDlgBack.show();
    }

    //站起来
    private void showStandupDialog()
    {
        View customView = LayoutInflater.from(this).inflate(
                R.layout.table_standup_dialog_hd, null);
        CommonUI.setupViewOnClickListener(customView, R.id.table_standup_sure,
                mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(customView, R.id.table_standup_dialog_close,
                mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(customView, R.id.table_standup_cancel,
                mBackStandupDialogListener);
        // Same size and shared listener as the back dialog; mDlgStandup is replaced on each call.
        mDlgStandup = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = mResources.getDimensionPixelSize(R.dimen.layx430);
        int higth = mResources.getDimensionPixelSize(R.dimen.layy210);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, higth);
        mDlgStandup.setContentView(customView, params);
        mDlgStandup.show();
    }

}

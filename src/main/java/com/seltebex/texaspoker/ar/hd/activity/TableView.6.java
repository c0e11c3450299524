package com.seltebex.texaspoker.ar.hd.activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public class TableView extends BaseActivity {
    /*************** 下方按钮 *********/
    // 离座
    private ImageButton standupBtn = null;
    private ImageView userPokerOneIv = null, userPokerTwoIv = null;
    private ImageView sendChipIv = null;
    private ImageView sendpokerLeftIv = null, sendpokerRightIv = null;
    private ImageView sitdownAnimIv = null, sitDownAnimBg = null;
    private AnimationDrawable sitdowAnimation = null;
    private ImageButton onlineBtn = null;
    private int s_tablePlayers = 9;
    private boolean isFastStart = false, isFirstSitdown = true;
    private TableInfo tableInfo = null;
    private TableCardInfo cardInfo = null;
    private PersonInformation personInformation = null;
    private Handler handler = new Handler();
    private HashMap<Byte, TablePlayer> hashPlayer = null;
    private Resources mResources = null;
    static class PlayerHolder {
        View playerLayout;
        ImageView sitdown;
        ImageButton photo;
        TextView nickName, chip;
        RectProgressView timer;
        ImageView vip, handlerPoker1, handlerPoker2, winner;
    }
    private void setPlayerChipShow(byte seatNo, TablePlayer playerInfo) {
        getChipDrawable(seatNo);
        final   TextView vChipLayout = getChipLayout(seatNo);
        View playerLayout = getPlayerLayout(seatNo);
        final   View vChipParent = getChipParentLayout(seatNo);
        if (vChipLayout == null || playerLayout == null || vChipParent == null) {
            return;
        }
        // Captured before the animation runs so the end callback redraws the seat with the sit
        // state from when the chip was sent.
        final boolean bCanSit = !personInformation.getSitdown();
        if (playerInfo != null) {
            long lTotalChipInValue = playerInfo.getTotalChipInValue();
            // A player with nothing put in this round gets no chip flight, and the chip stack view
            // is left as it was.
            if (lTotalChipInValue == 0) {
                return;
            }
            final String szTotalChipInValue = CommonResources.getInstance().setUnit(lTotalChipInValue);
            final int chipRes = CommonResources.getInstance()
                    .getChipDrawableRes(lTotalChipInValue);
            setSendChipAnimImageVisible();
            // 将筹码从玩家身上发出去
            float xx = mResources.getDimension(R.dimen.layx35);
            float yy = mResources.getDimension(R.dimen.layy50);
            float fromXDelta = playerLayout.getLeft() + xx;
            float fromYDelta = playerLayout.getTop() + yy;
            float toXDelta = 0.0f;
            float toYDelta = vChipParent.getTop();
            int iNewSeatNo = getNewSeatNo(seatNo);
            // Seats 0 and 6 to 8 fly to the left edge of the chip stack and seats 1 to 5 to its
            // right edge less one chip width, so the chip ends inside the stack on the table side.
            switch (iNewSeatNo) {
                case 0:
                case 6:
                case 7:
                case 8: {
                    toXDelta = vChipParent.getLeft();
                    break;
                }
                case 1:
                case 2:
                case 3:
                case 4:
                case 5: {
                    toXDelta = vChipParent.getRight()
                            - mResources.getDimension(R.dimen.layy23);
                    break;
                }
            }
            setViewBg1(sendChipIv, chipRes,
                    getResources().getDimensionPixelSize(R.dimen.layy23),
                    getResources().getDimensionPixelSize(R.dimen.layy24));

            sendChipIv.startAnimation(getTranslateAnimation(false,
                    new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        	playAnimMusic(R.raw.chipin);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setSendChipAnimImageInvisible();
                            setViewVisible(vChipParent);
                            vChipLayout.setText(szTotalChipInValue);
                            setPlayerShow(seatNo, bCanSit, playerInfo);
                        }
                    }, 150, fromXDelta, toXDelta, fromYDelta, toYDelta));
        } else {
            // A missing player hides the chip stack at once, without animation.
            vChipParent.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 发牌动画
     */
    private void setPokerAnimation(HashMap<Byte, TablePlayer> playersMap,
            int delayMills) {
        // The clone lets later changes to the caller's map not disturb this pass; all seat lookups
        // below read the copy.
        HashMap<Byte, TablePlayer> map = (HashMap<Byte, TablePlayer>) playersMap
                .clone();
        if (map == null || map.size() <= 0 || personInformation == null) {
            return;
        }
        Set<Byte> seatKeySet = map.keySet();
        if (seatKeySet == null || seatKeySet.size() == 0) {
            return;
        }
        int i = 0;
        // Seats are copied out and sorted so cards are dealt in ascending seat order, not in hash
        // order.
        byte[] bySort = new byte[seatKeySet.size()];
        for (byte seatNo : seatKeySet) {
            bySort[i++] = seatNo;
        }
        Arrays.sort(bySort);
        TableViewPokerAnimation animations = new TableViewPokerAnimation();
        float xx = mResources.getDimension(R.dimen.layx380);
        float xx2 = mResources.getDimension(R.dimen.layx30);
        float yy = mResources.getDimension(R.dimen.layy120);
        float yy2 = mResources.getDimension(R.dimen.layy20);
        final int bySortNum=bySort.length;
        // First pass queues the left card for every seat, second pass the right card, so each
        // player gets one card per round as in a real deal.
        for (int ii = 0; ii < bySortNum; ii++) {
            byte seatNo = bySort[ii];
            View playerLayout = getPlayerLayout(seatNo);
            // A seat without a layout stops the whole deal and nothing is started, because
            // animations.start() is only reached at the end.
            if (playerLayout == null) {
                return;
            }
            if (cardInfo != null) {
                TablePlayer playerInfo = map.get(Byte.valueOf(seatNo));
                // Only the local player's own hole cards get face images; other seats just get the
                // moving card back.
                if (playerInfo.getUserId() == personInformation.getUserId()) {
                    byte byCard0 = cardInfo.getUnderCard0();
                    byte byCard1 = cardInfo.getUnderCard1();
                    // A zero card value means the hole cards are not known yet, so the face images
                    // are left unchanged.
                    if (byCard0 != 0 && byCard1 != 0) {
                        int res = CommonResources.getInstance()
                                .getPokerResId(byCard0);
                        setViewBg1(
                                userPokerOneIv,
                                res,
                                getResources().getDimensionPixelSize(
                                        R.dimen.layx55),
                                getResources().getDimensionPixelSize(
                                        R.dimen.layy77));
                    }
                }
            }
            float toXDelta = playerLayout.getLeft() + xx2;
            float toYDelta = playerLayout.getTop() + yy2;
            long delayMillis = delayMills;
            animations.addAnimation(seatNo, getTranslateAnimation(false,
                    animations, delayMillis, sendpokerLeftIv.getLeft() + xx, toXDelta,
                    sendpokerLeftIv.getTop() + yy, toYDelta));
        }
        for (int ii = 0; ii < bySortNum; ii++) {
            byte seatNo = bySort[ii];
            View playerLayout =  getPlayerLayout(seatNo);
            if (playerLayout == null) {
                return;
            }
            if (cardInfo != null) {
                TablePlayer playerInfo = map.get(Byte.valueOf(seatNo));
                if (playerInfo.getUserId() == personInformation.getUserId()) {
                    byte byCard0 = cardInfo.getUnderCard0();
                    byte byCard1 = cardInfo.getUnderCard1();
                    if (byCard0 != 0 && byCard1 != 0) {
                        int res = CommonResources.getInstance()
                                .getPokerResId(byCard1);
                        Bitmap sourceBetmap = getMemoryBitmap(
                                res,
                                mResources
                                        .getDimensionPixelSize(R.dimen.layx55),
                                mResources
                                        .getDimensionPixelSize(R.dimen.layy77));
                        // The second card is drawn rotated by 15 so it fans over the first card.
                        userPokerTwoIv.setBackgroundDrawable(CommonResources
                                .getInstance().getRotateDrawable(
                                            sourceBetmap, 15));
                    }
                }
            }
            float toXDelta = playerLayout.getLeft() + xx2;
            float toYDelta = playerLayout.getTop() + yy2;
            long delayMillis = delayMills;
            animations.addAnimation(seatNo, getTranslateAnimation(false,
                    animations, delayMillis, sendpokerRightIv.getLeft() + xx, toXDelta,
                    sendpokerRightIv.getTop() + yy, toYDelta));
        }
        animations.start();
    }
    private void setAllSendPokerInvisible() {
        setSendPokerInvisible(0);
        setSendPokerInvisible(1);
    }
    private void setSendPokerInvisible(int iIndex) {
        if (iIndex == 0) {
            sendpokerLeftIv.setVisibility(View.INVISIBLE);
        } else {
            sendpokerRightIv.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * delayMillis is the animation duration, not a wait; the wait before it starts is startOffset.
     */
    private Animation getTranslateAnimation(boolean bIsFillEnable, Animation.AnimationListener listener,
            long delayMillis, float bx, float tx, float by, float ty,
            long startOffset) {
        Animation movement = new TranslateAnimation(bx, tx, by, ty);
        movement.setDuration(delayMillis);
        // Fill is only turned on on request; without it the view jumps back to its layout spot
        // when the animation ends.
        if (bIsFillEnable) {
            movement.setFillEnabled(true);
            movement.setFillAfter(true);
        }
        movement.setStartOffset(startOffset);
        movement.setInterpolator(new AccelerateDecelerateInterpolator());
        movement.setAnimationListener(listener);
        return movement;
    }
    private Animation getTranslateAnimation(boolean bIsFillEnable, Animation.AnimationListener listener,
            long delayMillis, float bx, float tx, float by, float ty) {
        return getTranslateAnimation(bIsFillEnable, listener, delayMillis, bx, tx, by, ty, 0L);
    }
    private Animation getAlphaAnimation(boolean bIsFillEnable, Animation.AnimationListener listener,
            long delayMillis, float fromAlpha, float toAlpha,
            long startOffset) {
        Animation alphaAnim = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnim.setDuration(delayMillis);
        if (bIsFillEnable) {
            alphaAnim.setFillEnabled(true);
            alphaAnim.setFillAfter(true);
        }
        alphaAnim.setStartOffset(startOffset);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setAnimationListener(listener);
        return alphaAnim;
    }
    private Animation getAlphaAnimation(boolean bIsFillEnable, Animation.AnimationListener listener,
            long delayMillis, float fromAlpha, float toAlpha) {
        return getAlphaAnimation(bIsFillEnable, listener, delayMillis, fromAlpha, toAlpha, 0L);
    }
    /**
     * Each name is looked up as a drawable in this package and scaled to the same size, so all
     * frames must exist under those names.
     */
    private AnimationDrawable getFrameAnimation(String[] iDrawablesID,
            int durationMills, boolean oneShot) {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        Drawable drawable = null;
        int id = iDrawablesID.length;
        for (int i = 0; i < id; i++) {
            int res = mResources.getIdentifier(iDrawablesID[i], "drawable", getPackageName());
            drawable = new BitmapDrawable(getMemoryBitmap(res, mResources
                    .getDimensionPixelSize(R.dimen.layx98), mResources
                    .getDimensionPixelSize(R.dimen.layx92)));
            animationDrawable.addFrame(drawable, durationMills);
        }
        animationDrawable.setOneShot(oneShot);
        return animationDrawable;
    }
    private AnimationDrawable getSitdownFrameAnimation(String[] iDrawablesID) {
        // Each frame shows for 250 ms and the animation plays once, so six frames would take 1500
        // ms in total.
        return getFrameAnimation(iDrawablesID, 250, true);
    }
    private void setFirstSitdownTutorial(byte seatNo) {
        if (personInformation == null)
            return;
        // Shown at most once per screen and only below level 3; the flag is cleared before the
        // hint is posted so a second sit down does not queue it again.
        if (isFirstSitdown && personInformation.getLevel() < 3) {
            isFirstSitdown = false;
            View playerLayout =  getPlayerLayout(seatNo);
            final int x = playerLayout.getLeft();
            // The hint is placed 60 units above the seat so it points down at it.
            final int y = playerLayout.getTop()
                    - mResources.getDimensionPixelSize(R.dimen.layy60);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonTools.showHintWithImageView(TableView.this, 0,
                            R.drawable.tutorial_sitdown, x, y, false);
                }
            }, 3500);
        }
    }
    private void handleSitdown(ByteHashMap byObj) {
        dismissProgressDialog();
        // Key 8 holds the user id and key 1 the seat number; a user id of 0 means no one sat down.
        int userId = byObj.getInt((byte) 8);
        byte seatNo = byObj.getByte((byte) 1);
        if (userId == 0)
            return;
        if (personInformation == null)
            return;
        // 启动坐下动画。
        if (personInformation.getUserId() == userId) {
            // The buy in leaves the local player's game money as soon as the sit down is
            // confirmed.
            personInformation.setGameMoney(personInformation.getGameMoney()
                    - personInformation.getNowBuyIn());
            setViewVisible(standupBtn);
            // When the player's seat is not the middle seat the table is turned around, so chips,
            // banker mark and timers are drawn again for the new seat layout.
            if (seatNo != getMiddleNo()) {
                stopAllTimer();
                setChipValueShow();
                setBankerShow();
                // 刷新房间桌子上的定时器
                refreshTimer();
            }
            refreshAllPlayerInfo();
            showPlayerPhoto();
            // The frame animation is built once and reused for every later sit down.
            if (sitdowAnimation == null) {
                sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
                sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
                sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
            }
            setViewVisible(sitdownAnimIv);
            // A running one shot animation must be stopped first or start() would not replay it.
            if (sitdowAnimation.isRunning()) {
                sitdowAnimation.stop();
            }
            setViewVisible(sitDownAnimBg);
            sitdowAnimation.start();
            int count = sitdowAnimation.getNumberOfFrames();
            int total = 0;
            // The hide is timed to the sum of all frame durations, so it follows any change to the
            // frame count or length.
            for (int index = 0; index < count; index++) {
                total = total + sitdowAnimation.getDuration(index);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sitdowAnimation.isRunning()) {
                        sitdowAnimation.stop();
                    }
                    setViewInVisible(sitDownAnimBg);
                    setViewInVisible(sitdownAnimIv);
                }
            }, total);
            setFirstSitdownTutorial(seatNo);
        } else {
            if (hashPlayer != null) {
                TablePlayer playerInfo = hashPlayer.get(Byte.valueOf(seatNo));
                showPlayerPhoto(seatNo, playerInfo);
                updateOneSeat(seatNo);
            }
        }
        // In fast start the stand up button is shown even when the event is for another player.
        if (isFastStart) {
            setViewVisible(standupBtn);
        }
    }
    private void handleAutoSitdown(ByteHashMap byObj) {
        byte result = byObj.getByte((byte) 1);
        int iBankRoll = byObj.getInt((byte) 2);
        int iUserId = byObj.getInt((byte) 3);
        long lTotalMoney = byObj.getLong((byte) 4);
        // Only result 1 counts as success; on any other value nothing changes.
        if (result != 1)// 自动坐下失败
            return;
        if (personInformation == null
                || personInformation.getUserId() != iUserId)
            return;
        if (tableInfo == null)
            return;
        // Bankroll and total money come from the message and overwrite the table's copy for the
        // local player before the animation starts.
        TablePlayer pi = tableInfo.getPlayer(iUserId);
        if (pi == null)
            return;
        pi.setBankRoll(iBankRoll);
        pi.setTotalMoney(lTotalMoney);
        // 启动坐下动画。
        if (sitdowAnimation == null) {
            sitdowAnimation = getSitdownFrameAnimation(sitDownDrawableName);
            sitdownAnimIv.setBackgroundDrawable(sitdowAnimation);
            sitDownAnimBg.setBackgroundResource(R.drawable.table_player_cover);
        }
        setViewVisible(sitdownAnimIv);
        if (sitdowAnimation.isRunning()) {
            sitdowAnimation.stop();
        }
        setViewVisible(sitDownAnimBg);
        sitdowAnimation.start();
        int count = sitdowAnimation.getNumberOfFrames();
        int total = 0;
        for (int index = 0; index < count; index++) {
            total = total + sitdowAnimation.getDuration(index);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sitdowAnimation.isRunning()) {
                    sitdowAnimation.stop();
                }
                setViewInVisible(sitDownAnimBg);
                setViewInVisible(sitdownAnimIv);
            }
        }, total);
    }
    private void updateOneSeat(byte seatNo) {
        if (tableInfo == null) {
            return;
        }
        hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null)
            return;
        View vChip = getChipParentLayout(seatNo);
        View vPlayerFrame = getPlayerLayout(seatNo);
        ImageView vGift = getPlayerGiftLayout(seatNo);
        if (vChip == null || vPlayerFrame == null) {
            return;
        }
        // Every player frame must carry a PlayerHolder tag; the casts below fail otherwise.
        View playerLayout = ((PlayerHolder) vPlayerFrame.getTag()).playerLayout;
        View vSitDown = ((PlayerHolder) vPlayerFrame.getTag()).sitdown;
        if (playerLayout == null || vSitDown == null)
            return;

        ImageButton playerPhoto = ((PlayerHolder) vPlayerFrame.getTag()).photo;
        TextView vNickName = ((PlayerHolder) vPlayerFrame.getTag()).nickName;
        TextView vUserChip = ((PlayerHolder) vPlayerFrame.getTag()).chip;
        ImageView smallPokerleft = getSmallPokerLeftLayout(seatNo);
        ImageView smallPokerRight = getSmallPokerRightLayout(seatNo);
        TablePlayer playerInfo = hashPlayer.get(Byte.valueOf(seatNo));
        // An empty seat shows the sit down button only to a viewer who is not seated, and tags it
        // with the seat number as text for the click listener.
        if (playerInfo == null) {
            playerLayout.setVisibility(View.INVISIBLE);
            setViewInVisible(vGift);
            if (personInformation == null
                    || personInformation.getSitdown() == true) {
                vSitDown.setVisibility(View.INVISIBLE);
            } else {
                vSitDown.setVisibility(View.VISIBLE);
            }
            vSitDown.setTag("" + seatNo);
            vSitDown.setOnClickListener(m_lOnSitDownClickListener);
            setPokerDismiss(seatNo, true);
            vChip.setVisibility(View.INVISIBLE);
            setSmallPokerDismiss(seatNo);
            return;
        }
        if (playerPhoto == null || vNickName == null || vUserChip == null
                || vChip == null) {
            return;
        }
        if (playerLayout.getVisibility() != View.VISIBLE) {
            playerLayout.setVisibility(View.VISIBLE);
        }
        if (vSitDown.getVisibility() == View.VISIBLE) {
            vSitDown.setVisibility(View.INVISIBLE);
        }
        setViewVisible(vGift);
        setPokerDismiss(seatNo, true);
        vChip.setVisibility(View.INVISIBLE);
        /** 设置小牌显示 */
        setSmallPokerVisible(seatNo);
        String name = playerInfo.getUserName();
        if (name == null || name.length() == 0) {
            name = "";
        }
        int iBankRoll = playerInfo.getBankRoll();
        byte playerState = playerInfo.getStatus();
        // Status 104 keeps the user's name; any other status with a known text shows that text in
        // place of the name.
        if (playerState != 104) {
            int stateRes = CommonResources.getInstance()
                    .getPlayerStatusResId(playerState);
            if (stateRes != 0) {
                name = getString(stateRes);
            }
        }
        vUserChip.setText(CommonResources.getInstance().setUnit(iBankRoll));
        vNickName.setText(name);
        
        // Status 4 counts a fold for the local player and dims the seat to half alpha, 127 of 255.
        if (playerState == 4) {
            if (personInformation != null
                    && personInformation.getSeatNo() == seatNo) {
                // This count goes up on every redraw of this seat while it stays in status 4, not
                // once per hand.
                personInformation.setDiscard(personInformation.getDiscard() + 1);
            }
            smallPokerleft.getBackground().setAlpha(127);
            smallPokerRight.getBackground().setAlpha(127);
            playerLayout.getBackground().setAlpha(127);
            playerPhoto.getDrawable().setAlpha(127);
            vUserChip
                    .setTextColor
                        (mResources.getColor(R.color.table_portrait_chip_transparent_color));
            vNickName
                    .setTextColor
                        (mResources.getColor(R.color.table_white_transparent_color));
        } else if (playerState == 0) {
            if (personInformation != null
                    && personInformation.getSeatNo() == seatNo) {
                CommonTools.showHintShort(this,
                        getString(R.string.status_wait_next));
            }
            setViewInVisible(smallPokerleft);
            setViewInVisible(smallPokerRight);
            playerLayout.getBackground().setAlpha(127);
            playerPhoto.getDrawable().setAlpha(127);
            vUserChip
                    .setTextColor
                (mResources.getColor(R.color.table_portrait_chip_transparent_color));
            vNickName
                    .setTextColor
                        (mResources.getColor(R.color.table_white_transparent_color));
        } else if (playerState == 5) {
            if (personInformation != null) {
                personInformation.getSeatNo();
            }
        }
        // The player object rides on the photo and gift views so their click listeners know whom
        // was tapped.
        playerPhoto.setTag(playerInfo);
        playerPhoto.setOnClickListener(mPlayerInfoClickListener);
        vGift.setTag(playerInfo);
        vGift.setOnClickListener(mGiftListener);
        setViewInVisible(sendChipIv);
        setCollectChipAnimImageInvisible();
    }
    private void setChipValueShow() {
        if (tableInfo == null) {
            return;
        }
        hashPlayer = tableInfo.getPlayers();
        if (hashPlayer == null || hashPlayer.size() == 0) {
            return;
        }
        Set<Byte> seatKeySet = hashPlayer.keySet();
        if (seatKeySet == null || seatKeySet.size() == 0) {
            return;
        }
        for (byte seatNo : seatKeySet) {
            View vChip = getChipParentLayout(seatNo);
            TablePlayer playerInfo = hashPlayer.get(seatNo);
            if (vChip != null) {
                // A seat's chip stack shows only while its chip in value is not zero.
                if (playerInfo.getTotalChipInValue() != 0) {
                    setViewVisible(vChip);
                } else {
                    setViewInVisible(vChip);
                }
            }
        }
    }
    private void stopAllTimer() {
        // Seat numbers run from 0 to s_tablePlayers minus one; each timer's thread is stopped and
        // the timer hidden.
        for (byte i = 0; i < s_tablePlayers; i++) {
            RectProgressView rpv = getTimerRes(i);
            if (rpv != null) {
                rpv.stopThread();
                rpv.setVisibility(View.INVISIBLE);
            }
        }
    }
    private void handlerOnlineReward(ByteHashMap byteHashMap) {
        // The online reward button is disabled and greyed once the reward has been paid.
        onlineBtn.setOnClickListener(null);
        onlineBtn
                        .setBackgroundResource
                            (R.drawable.table_online_gray);
        setStopOnlineRotate();
        // Key 2 holds the reward amount shown in the animation and key 3 the new game money, which
        // replaces the stored amount.
        onlineAddChipsAnim(String.valueOf(byteHashMap.getShort((byte) 2)));
        long lMoney = byteHashMap.getLong((byte) 3);
        if (personInformation != null) {
            personInformation.setGameMoney(lMoney);
        }
    }
    private View.OnClickListener mGiftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the TablePlayer set in updateOneSeat; an untagged view does nothing.
            final TablePlayer player = (TablePlayer) v.getTag();

            if (player == null) {
                return;
            }
            showGifDlg(player);
        }
    };
}

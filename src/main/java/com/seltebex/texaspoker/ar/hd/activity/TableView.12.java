package com.seltebex.texaspoker.ar.hd.activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableCardInfo;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.RaisedLight;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;

public class TableView extends BaseActivity {

    private ImageView banker1;
    private ImageView banker2;
    private ImageView banker3;
    private ImageView banker4;
    private ImageView banker5;
    private ImageView banker6;
    private ImageView banker7;
    private ImageView banker8;
    private ImageView banker9;

    private View chipLayout1;
    private View chipLayout2;
    private View chipLayout3;
    private View chipLayout4;
    private View chipLayout5;
    private View chipLayout6;
    private View chipLayout7;
    private View chipLayout8;
    private View chipLayout9;

    private View player1;
    private View player2;
    private View player3;
    private View player4;
    private View player5;
    private View player6;
    private View player7;
    private View player8;
    private View player9;

    private ImageView smallPokerLeft1;
    private ImageView smallPokerLeft2;
    private ImageView smallPokerLeft3;
    private ImageView smallPokerLeft4;
    private ImageView smallPokerLeft5;
    private ImageView smallPokerLeft6;
    private ImageView smallPokerLeft7;
    private ImageView smallPokerLeft8;
    private ImageView smallPokerLeft9;

    private ImageView smallPokerRight1;
    private ImageView smallPokerRight2;
    private ImageView smallPokerRight3;
    private ImageView smallPokerRight4;
    private ImageView smallPokerRight5;
    private ImageView smallPokerRight6;
    private ImageView smallPokerRight7;
    private ImageView smallPokerRight8;
    private ImageView smallPokerRight9;

    private CheckBox tableChoiceOneCb = null;
    private CheckBox tableChoiceTwoCb = null;
    private CheckBox tableChoiceThreeCb = null;
    private LinearLayout tableChoiceBtnLinear = null;
    private LinearLayout tableChoiceCbLinear = null;

    private TextView roomInfoTv = null;

    private boolean m_bAutoFollow = false;  //设置自动跟注

    private ImageView dealerAnimIv = null;//发牌动画

    private byte roomInfoRoomType = 0;
    private int roomInfoRoomId = 0;
    private int roomInfoSmallBlind = 0;
    private int roomInfoBigBlind = 0;

    private int s_tablePlayers = 9;   //9人场
    private boolean isFastStart=false;

    private String keepBet = "";
    private TableInfo tableInfo = null;
    private TableCardInfo cardInfo = null;
    private PersonInformation personInformation = null;

    private Handler handler = new Handler();

    private Resources mResources = null;

    private float initAngle = 0;

    private ImageView lightImg = null;

    static class PlayerHolder {
        TextView chip;
        ImageView handlerPoker1;
        ImageView handlerPoker2;
        TextView nickName;
        ImageButton photo;
        View playerLayout;
        ImageView sitdown;
        RectProgressView timer;//计时器
        ImageView vip;
        ImageView winner;
    }

    /**
     * Maps a seat index 0 to 8 to its view; any other value falls back to the first seat's view
     * instead of returning null. The same rule holds for the chip, small card and player lookups
     * below.
     */
    private ImageView getRoomMaxPlayerNumsBankerSeatId(byte seatid) {
        ImageView imageView = null;
        switch (seatid) {
            case 0:
                imageView = banker1;
                break;

            case 1:
                imageView = banker2;
                break;

            case 2:
                imageView = banker3;
                break;

            case 3:
                imageView = banker4;
                break;

            case 4:
                imageView = banker5;
                break;

            case 5:
                imageView = banker6;
                break;

            case 6:
                imageView = banker7;
                break;

            case 7:
                imageView = banker8;
                break;

            case 8:
                imageView = banker9;
                break;

            default:
                imageView = banker1;
                break;
        }
        return imageView;
    }

    private View getRoomMaxPlayerNumsChipLayout(byte seatNo) {
        View view = null;
        switch (seatNo) {
            case 0:
                view = chipLayout1;
                break;

            case 1:
                view = chipLayout2;
                break;

            case 2:
                view = chipLayout3;
                break;

            case 3:
                view = chipLayout4;
                break;

            case 4:
                view = chipLayout5;
                break;

            case 5:
                view = chipLayout6;
                break;

            case 6:
                view = chipLayout7;
                break;

            case 7:
                view = chipLayout8;
                break;

            case 8:
                view = chipLayout9;
                break;

            default:
                view = chipLayout1;
                break;
        }
        return view;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutLeft(byte seatNo) {
        ImageView imageView = null;
        switch (seatNo) {
            case 0:
                imageView = smallPokerLeft1;
                break;

            case 1:
                imageView = smallPokerLeft2;
                break;

            case 2:
                imageView = smallPokerLeft3;
                break;

            case 3:
                imageView = smallPokerLeft4;
                break;

            case 4:
                imageView = smallPokerLeft5;
                break;

            case 5:
                imageView = smallPokerLeft6;
                break;

            case 6:
                imageView = smallPokerLeft7;
                break;

            case 7:
                imageView = smallPokerLeft8;
                break;

            case 8:
                imageView = smallPokerLeft9;
                break;

            default:
                imageView = smallPokerLeft1;
                break;
        }
        return imageView;
    }

    private ImageView getRoomMaxPlayerNumsSmallPokerLayoutRight(byte seatNo) {
        ImageView imageView = null;
        switch (seatNo) {
            case 0:
                imageView = smallPokerRight1;
                break;

            case 1:
                imageView = smallPokerRight2;
                break;

            case 2:
                imageView = smallPokerRight3;
                break;

            case 3:
                imageView = smallPokerRight4;
                break;

            case 4:
                imageView = smallPokerRight5;
                break;

            case 5:
                imageView = smallPokerRight6;
                break;

            case 6:
                imageView = smallPokerRight7;
                break;

            case 7:
                imageView = smallPokerRight8;
                break;

            case 8:
                imageView = smallPokerRight9;
                break;

            default:
                imageView = smallPokerRight1;
                break;
        }
        return imageView;
    }

    private View getRoomMaxPlayerNumsPlayerLayout(byte seatNo) {
        View view = null;
        switch (seatNo) {
            case 0:
                view = player1;
                break;

            case 1:
                view = player2;
                break;

            case 2:
                view = player3;
                break;

            case 3:
                view = player4;
                break;

            case 4:
                view = player5;
                break;

            case 5:
                view = player6;
                break;

            case 6:
                view = player7;
                break;

            case 7:
                view = player8;
                break;

            case 8:
                view = player9;
                break;

            default:
                view = player1;
                break;
        }
        return view;
    }

    private ImageView userPokerOneIv = null;
    private ImageView userPokerTwoIv = null;

    private void getRoomMaxPlayer() {
        // The extra arrives as a byte, so s_tablePlayers is a small seat count; every per-seat
        // loop below runs 0 to s_tablePlayers-1 and the seat lookups map only 0 to 8 to distinct
        // views.
        s_tablePlayers = getIntent().getByteExtra("RoomMaxPlayerNums", (byte) 9);
        isFastStart = getIntent().getBooleanExtra("FastStart", false);
        roomInfoRoomType = getIntent().getByteExtra("roomType", (byte) 0);
        roomInfoRoomId = getIntent().getIntExtra("roomId", 0);
        roomInfoSmallBlind = getIntent().getIntExtra("smallBlind", 0);
        roomInfoBigBlind = getIntent().getIntExtra("bigBlind", 0);
        selectRoomType = getIntent().getByteExtra("selectRoomType", (byte)0);
        // The chosen room type is saved only when positive, so a 0 never overwrites an earlier
        // saved choice.
        if(selectRoomType >0){
        	selectRoomTypePreferences = getSharedPreferences("selectRoomType", 0);
        	selectRoomTypePreferences.edit().putInt("selectRoomType", selectRoomType).commit();
        }
        //设置房间信息
        setRoomInfo(roomInfoRoomType, roomInfoRoomId, roomInfoSmallBlind, roomInfoBigBlind);
    }

    /**
     * The room name from tableInfo wins; only when it is null or empty is a name built from the
     * room type and a two-digit room id, e.g. room 7 gives "07".
     */
    private void setRoomInfo(byte roomType, int roomId, int smallBlind, int bigBlind) {
        String s = "";
        if (tableInfo != null) {
            s = tableInfo.getRoomName();
        }
        if ((s == null) || (s.equals(""))) {
            String str = "";
            if (roomId < 10) {
                str = "0" + roomId;
            } else {
                str = roomId + "";
            }

            // Room types outside 1 to 5 leave the name empty, so only the blinds are shown.
            if (roomType == 1) {
                s = getString(R.string.roomlist_jackaroo) + " " + str;
            } else if (roomType == 2) {
                s = getString(R.string.roomlist_junior) + " " + str;
            } else if (roomType == 3) {
                s = getString(R.string.roomlist_intermediate) + " " + str;
            } else if (roomType == 4) {
                s = getString(R.string.roomlist_senior) + " " + str;
            } else if (roomType == 5) {
                s = getString(R.string.roomlist_fast) + " " + str;
            }
        }

        // The blinds are always appended, e.g. "  " + small + "/" + big, each formatted by
        // setUnit.
        s += "  " + CommonResources.getInstance().setUnit(smallBlind) + "/"
                + CommonResources.getInstance().setUnit(bigBlind);

        roomInfoTv.setText(s);
    }

    private void setDealerVisible(boolean bVisible) {
        if (bVisible) {
            setViewVisible(dealerAnimIv);
        } else {
            setViewInVisible(dealerAnimIv);
        }
    }

    private int selectRoomType = 0;
	private SharedPreferences selectRoomTypePreferences = null;

    /**
     * 重置牌桌动画
     */
    private void gameEndInsibleAnim() {
        //送筹码动画不可见
        setSendChipAnimImageInvisible();
        //收筹码动画不可见
        setCollectChipAnimImageInvisible();
        //设置加经验动画不可见
        setAddExpAnimTextViewInvisible();
        //设置加钱动画不可见
        setAddMoneyAnimTextViewInvisible();
        //发牌动画不可见
        setDealerVisible(false);
    }

    private void setAddMoneyAnimTextViewInvisible() {
        for (byte i = 0; i < s_tablePlayers; i++) {
            TextView addMoney = getAddMoney(i);
            setViewInVisible(addMoney);
        }
    }

    /**
     * 设置所有的TextView 对像不可见
     */
    private void setAddExpAnimTextViewInvisible() {
        // This loop hides the add-money views, the same ones as setAddMoneyAnimTextViewInvisible.
        for (byte i = 0; i < s_tablePlayers; i++) {
            TextView addMoney = getAddMoney(i);
            setViewInVisible(addMoney);
        }
    }

    private void setCollectChipAnimImageInvisible() {
        //隐藏所有玩家的收/送筹码动画图
        for (byte i = 0; i < s_tablePlayers; i++) {
            ImageView collectOrSendChipAnimLayout = getCollectOrSendChipAnimLayout(i);
            setViewInVisible(collectOrSendChipAnimLayout);
        }
    }

    private ImageView sendChipIv = null;

    private void setSendChipAnimImageVisible() {
        sendChipIv.setVisibility(View.VISIBLE);
    }

    private void setSendChipAnimImageInvisible() {
        sendChipIv.setVisibility(View.INVISIBLE);
    }

    /**
     * 不可见自己的底牌
     */
    private void setOurselfPokersInvisible() {
        userPokerOneIv.setVisibility(View.INVISIBLE);
        userPokerTwoIv.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置牌桌我可见我的底牌
     */
    private void setOurselfPokersVisible() {
        userPokerOneIv.setVisibility(View.VISIBLE);
        userPokerTwoIv.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新玩家计时器状态
     */

    private void refreshTimer() {
        if (tableInfo == null) {
            return;
        }
        // State 0 means no timer should run, so none is started.
        if (tableInfo.getState() == 0) {
            return;
        }
        if (cardInfo != null) {
            byte location = cardInfo.getTimerLocation();
            startTimer(location);
        }
    }

    private void startTimer(byte location) {
        // Only one timer runs at a time, so every timer is stopped before the current seat's timer
        // starts.
        stopAllTimer();

        //获取计时器超时的时间
        byte lefttime = 20;

        if (tableInfo != null) {
            lefttime = tableInfo.getTimeoutSecond();
        }

        for (byte i = 0; i < s_tablePlayers; i++) {
            if (location == i) {
                RectProgressView m_timerRes = getTimerRes(i);
                if (m_timerRes != null) {

                    byte myLocation = -1;
                    if (personInformation != null) {
                        myLocation = personInformation.getSeatNo();
                    }

                    // The sound plays only when the timer belongs to the local player's seat;
                    // myLocation stays -1 when personInformation is null, so no seat matches.
                    if (myLocation == location) {
                        if (myLocation == location) {
                            playAnimMusic(R.raw.myturn);
                        }
                    }
                    lightAnimation(location);
                    m_timerRes.setVisibility(View.VISIBLE);
                    // The second argument is true only for the local player's own seat.
                    m_timerRes.startThread(lefttime, (myLocation == location));
                }
            }
        }
    }

    /**
     * 获取座位对应的计时器
     *
     * @param index
     * @return
     */

    private RectProgressView getTimerRes(byte index) {
        View playerLayout = getPlayerLayout(index);
        if (playerLayout != null) {
            return ((PlayerHolder) playerLayout.getTag()).timer;
        }
        return null;
    }

    /**
     * 将灯光旋转到指向当前座位的角度
     *
     * @param index
     */
    private void lightAnimation(byte index) {
        View chipLayout = getChipParentLayout(index);
        int newIndex = getNewSeatNo(index);
        // The fixed pivot the light turns around, taken from dimension resources so it scales with
        // the screen.
        float x1 = getResources().getDimensionPixelSize(R.dimen.layx400);
        float y1 = getResources().getDimensionPixelSize(R.dimen.layy300);
        float x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
        float y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
        // Each rotated seat index gets its own offset from its chip layout for the point the light
        // aims at; indexes outside 0 to 8 keep the default offset set above.
        if (newIndex == 0) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
            y2 = chipLayout.getTop() - getResources().getDimensionPixelSize(R.dimen.layy170);
        }
        if (newIndex == 1) {
            x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx400);
            y2 = chipLayout.getTop() - getResources().getDimensionPixelSize(R.dimen.layy300);
        }
        if (newIndex == 2) {
            x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx500);
            y2 = chipLayout.getTop() - getResources().getDimensionPixelSize(R.dimen.layy50);
        }
        if (newIndex == 3) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy50);
        }
        if (newIndex == 4) {
            x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx120);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy180);
        }
        if (newIndex == 5) {
            x2 = chipLayout.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx80);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
        }
        if (newIndex == 6) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx80);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy120);
        }
        if (newIndex == 7) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx20);
            y2 = chipLayout.getTop() + getResources().getDimensionPixelSize(R.dimen.layy20);
        }
        if (newIndex == 8) {
            x2 = chipLayout.getLeft() - getResources().getDimensionPixelSize(R.dimen.layx50);
            y2 = chipLayout.getTop() - getResources().getDimensionPixelSize(R.dimen.layy80);
        }
        lightImg = (ImageView) findViewById(R.id.light_img);
        setViewBg1(lightImg, R.drawable.light_img, getResources().getDimensionPixelSize(R.dimen.layx90), getResources().getDimensionPixelSize(R.dimen.layy300));
        setViewVisible(lightImg);

        RaisedLight raisedLight = new RaisedLight();
        float ff = raisedLight.turnAngle(x1, y1, lightImg.getLeft() + getResources().getDimensionPixelSize(R.dimen.layx155), lightImg.getTop()
                + getResources().getDimensionPixelSize(R.dimen.layy120), x2, y2);
        // turnAngle can return more than 180 degrees; converting it to the negative equivalent
        // makes the light rotate the short way, e.g. 270 becomes -90.
        if (ff > 180) {
            lightImg.clearAnimation();
            setViewInVisible(lightImg);
            ff = -(360 - ff);
            // A positive start angle with a negative target would spin the light through most of a
            // turn, so the start is reset to 0 before animating.
            if (initAngle > 0) {
                initAngle = 0;
            }
        }
        setViewVisible(lightImg);
        raisedLight.animation(initAngle, ff, lightImg);
        // The next call starts its rotation from this angle, so each seat change animates from
        // where the light last pointed.
        initAngle = ff;
    }

    /**
     * 设置按钮面板状态
     */
    private void refreshButtonPanel() {
        if (tableInfo == null) {
            return;
        }

        TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();

        // With no action info, or action type 0, the panel falls back to status 7.
        if (actionInfo == null) {
            switchButtonStatus(7);
            return;
        }

        byte type = actionInfo.getPlayerActionType();

        if (type == 0) {
            switchButtonStatus(7);
            return;
        } else {
            switchButtonStatus(type);
        }
    }

    private boolean isFirstChipin = true;

    private void setStopChipInTutorialAnim() {
        // isFirstChipin makes this run once; afterwards neither this method nor
        // setFirstChipInTutorial shows the tutorial again.
        if (isFirstChipin) {
            isFirstChipin = false;
            ImageView tutorial = (ImageView) findViewById(R.id.table_tutorial_iv);
            tutorial.clearAnimation();
            tutorial.setBackgroundResource(0);
        }
    }

    /**
     * 第一次进入游戏提示用户操作下注条
     */
    private void setFirstChipInTutorial() {
        if (personInformation == null) {
            return;
        }
        // The tutorial shows only on the first bet prompt and only for players below level 3.
        if (isFirstChipin && (personInformation.getLevel() < 3)) { // 三级以下用户显示提示用户操作
            ImageView tutorial = (ImageView) findViewById(R.id.table_tutorial_iv);
            tutorial.setBackgroundResource(R.drawable.tutorial_chip_bg);
            Animation alphaAnimation = getAlphaAnimation(true, null, 250, 1.0f, 0.1f);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);  // 往返播放
            tutorial.startAnimation(alphaAnimation);
            // The blinking stops on its own after 20 seconds, or earlier if the player bets first.
            handler.postDelayed(new Runnable() {//20秒之后停止
                @Override
                public void run() {
                    setStopChipInTutorialAnim();
                }
            }, 20000);
        }
    }

    /**
     * Returns an empty string when there is nothing to call, so the labels and keepBet comparison
     * see "" rather than a zero amount.
     */
    private String getChoiceStatusBet() {
        if (tableInfo == null) {
            return "";
        }
        TablePlayerActionInfo actionInfo = tableInfo.getActionInfo();
        if (actionInfo == null) {
            return "";
        }
        int followValue = actionInfo.getFollowValue();

        if (followValue <= 0) {
            return "";
        }
        String bet = CommonResources.getInstance().setUnit(followValue);
        return bet;
    }

    /**
     * 设置按钮状态为按下时
     */
    private void setChoiceStatus() {
        // When the call amount changes, auto-follow is cleared and its checkbox unticked, so a
        // preset call is never applied to a different amount.
        if (!keepBet.equals(getChoiceStatusBet())) {
            keepBet = getChoiceStatusBet();

            m_bAutoFollow = false;
            tableChoiceTwoCb.setChecked(false);
        }
        // Buttons are re-enabled only for a seated player; spectators keep whatever enabled state
        // they had.
        if (personInformation != null && personInformation.getSitdown()) {
            resetChoiceButtonEnable();
        }
        tableChoiceBtnLinear.setVisibility(View.VISIBLE);
        tableChoiceCbLinear.setVisibility(View.INVISIBLE);
    }

    private TextView tableChoiceOneBtn = null;//弃牌
    private TextView tableChoiceTwoBtn = null;//过牌
    private TextView tableChoiceThreeBtn = null;//加注

    /**
     * 设置按钮状态为按下时 AutoLayout
     */
    private void setAutoChoiceStatus() {
        if (!keepBet.equals(getChoiceStatusBet())) {
            keepBet = getChoiceStatusBet();

            m_bAutoFollow = false;
            tableChoiceTwoCb.setChecked(false);
        }

        tableChoiceBtnLinear.setVisibility(View.INVISIBLE);
        tableChoiceCbLinear.setVisibility(View.VISIBLE);
    }

    private void setStatusOne() {
        setChoiceStatus();
        tableChoiceOneBtn.setText(getString(R.string.status_fold));
        tableChoiceTwoBtn.setText(getString(R.string.status_check));
        tableChoiceThreeBtn.setText(getString(R.string.status_raise));
    }

    private void setStatusTwo() {
        setChoiceStatus();
        tableChoiceOneBtn.setText(getString(R.string.status_fold));
        tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
        tableChoiceThreeBtn.setText(getString(R.string.status_raise));
    }

    private void setStatusThree() {
        setChoiceStatus();
        tableChoiceOneBtn.setText(getString(R.string.status_fold));
        tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
        // Raise is disabled here by removing its listener and dimming it to half alpha.
        tableChoiceThreeBtn.setOnClickListener(null);
        tableChoiceThreeBtn.setBackgroundDrawable(getDrawable2(R.drawable.table_choice_btn_bg));
        tableChoiceThreeBtn.getBackground().setAlpha(127);
        tableChoiceThreeBtn.setTextColor(mResources.getColor(R.color.table_white_transparent_color));
        tableChoiceThreeBtn.setText(getString(R.string.status_raise));

    }

    private void setStatusFour() {
    	setChoiceStatus();
    	tableChoiceOneBtn.setText(getString(R.string.status_fold));
    	tableChoiceTwoBtn.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
    	tableChoiceThreeBtn.setText(getString(R.string.status_allin));
    }
    
    private void setStatusAutoFive() {
        setAutoChoiceStatus();
        //                	自动过牌/弃牌
        tableChoiceOneCb.setText(getString(R.string.status_check_fold));
        tableChoiceTwoCb.setText(getString(R.string.status_follow2, getChoiceStatusBet()));
        tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
    }

    private void setStatusAutoSix() {
    	setAutoChoiceStatus();
    	String autoStr = getString(R.string.status_auto);
    	tableChoiceOneCb.setText(getString(R.string.status_check_fold));
    	tableChoiceTwoCb.setText(autoStr);
        tableChoiceThreeCb.setText(getString(R.string.status_follow_any));
    }
    
    /**
     * Shows the default labels but with every choice button disabled.
     */
    private void setStatusNull() {
        setStatusOne();
    	setChoiceButtonNotEnable();
    }

}

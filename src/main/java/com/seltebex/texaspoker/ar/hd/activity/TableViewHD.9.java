package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableEndPot;
import com.seltebex.texaspoker.ar.hd.model.TableEndWinUser;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayer;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPlayerInfo;
import com.seltebex.texaspoker.ar.hd.model.TableUnEndPotInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;
import com.seltebex.texaspoker.ar.hd.util.RectProgressView;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity {
    private RelativeLayout mPotParent = null;
    private ManualToast toast = null;
    private TableInfo tableInfo = null;
    private PersonInformation personInformation = null;
    private Handler handler = new Handler();

    private SendChipRunnable mRunnableSendChip;

    private void handlerGameNOEndWin() {
        stopAllTimer();//停止所有timer的完成度
        if (tableInfo == null)
            return;
        this.tableInfo.setActionInfo(null);//动作刷新
        refreshButtonPanel();
        // Chips are collected over 1250 ms. The award starts 2000 ms later so collection finishes
        // first.
        setCollectionChip(1250);//开始收集筹码
        final TableUnEndPotInfo unEndInfo = this.tableInfo.getUnEndPotInfo();
        if (unEndInfo == null) return;
        handler.postDelayed(new Runnable() {//发送赢家筹码动画
            @Override
            public void run() {
                setGameNoEndAwardAnim(unEndInfo);
            }
        }, 2000);

    }

    private void setGameNoEndAwardAnim(TableUnEndPotInfo unEndInfo) {
        final byte seatNo = unEndInfo.getWinnerSeatNo();
        View playerView = getPlayerLayout(seatNo);
        final ArrayList<Long> potMoney = unEndInfo.getPotMoney();
        if (potMoney == null || potMoney.size() == 0) return;
        Toast toast = null;
        // The winner toast and the win count apply only when the seated local player holds the
        // winning seat. Any other case counts a loss.
        if (this.personInformation != null && this.personInformation.getSitdown() && this.personInformation.getSeatNo() == seatNo) {
            toast = CommonTools.showHintWithView(TableViewHD.this, R.layout.tableview_winner_toast, 0, 0);
            final Toast finalToast = toast;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalToast != null) finalToast.cancel();
                }
            }, 1000);
            this.personInformation.setWin(this.personInformation.getWin() + 1);
        } else
            this.personInformation.setLose(this.personInformation.getLose() + 1);

        setViewVisible(mPotParent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int length = potMoney.size() - 1;
                long sendTime = 0;
                for (int i = length; i >= 0; i--) {
                    // Pots are played from the last index down to 0, 3000 ms apart; with 3 pots,
                    // index 2 starts at 0 ms, index 1 at 3000 ms and index 0 at 6000 ms. The final
                    // sendTime is therefore the start of the last pot, reused by the experience
                    // step below.
                    sendTime = (length - i) * 3000;
                    final long perPomey = potMoney.get(i).longValue();
                    final int potIndex = i;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // playerView is resolved once from the winner's seat before any delay.
                            // The holder stored in its tag must still be set when this runs, 1500
                            // ms plus the pot offset later.
                            ImageView timeView = ((PlayerHolder) playerView.getTag()).winner;
                            // One AnimationDrawable is shared by all seats and pots and is built
                            // lazily on first use. Stopping before start makes a running animation
                            // restart from its first frame.
                            if (anim == null)
                                anim = getSitdownFrameAnimation(winDrawableName);
                            setViewVisible(timeView);
                            timeView.setBackgroundDrawable(anim);
                            if (anim.isRunning())
                                anim.stop();
                            anim.start();

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (anim.isRunning())
                                        anim.stop();
                                    setViewInVisible(timeView);
                                }
                            }, 3000);
                            // Index 0 is the main pot. The pot area stays visible while side pots
                            // remain and is hidden once the main pot is sent.
                            if (potIndex != 0) {//如果边池不为0
                                setViewVisible(mPotParent);
                            } else {
                                setViewInVisible(mPotParent);
                            }
                            sendChipAnimation(seatNo, (byte) potIndex, perPomey, 0, 1, false);
                        }
                    }, sendTime);
                }

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<TableUnEndPlayerInfo> endInfos = unEndInfo.getLstUnEndPlayerInfo();
                        for (TableUnEndPlayerInfo info : endInfos) {
                            byte cardIndex = info.getmAddExp();
                            byte seatNo = info.getmSeatId();
                            if (cardIndex != 0)
                                setAddExp(seatNo, cardIndex);
                        }
                    }
                }, sendTime + 3000);
            }
        }, 1500);
    }


    private AnimationDrawable anim = null;

    private Resources mResources = null;
    private String[] winDrawableName = new String[]{"table_win1", "table_win2", "table_win3", "table_win4", "table_win5",
            "table_win6", "table_win7", "table_win8", "table_win9", "table_win10", "table_win11", "table_win12",
            "table_win13", "table_win14", "table_win15", "table_win16", "table_win17", "table_win18"};

    private void handleShowHandCard() {
        stopAllTimer();//停止所有timer的完成度
        if (tableInfo == null)
            return;
        this.tableInfo.setActionInfo(null);//动作刷新
        refreshButtonPanel();
        setCollectionChip(1250);//开始收集筹码
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openHandlerCard();
            }
        }, 2000);
    }


    private void openHandlerCard() {
        if (tableInfo == null) return;
        int userId = 0;
        if (this.personInformation != null) userId = this.personInformation.getUserId();
        ArrayList<TableEndPot> endPot = tableInfo.getEndPot();
        final ArrayList<TableEndWinUser> showCardPlayers = tableInfo.getShowCardPlayers();
        if (endPot == null || showCardPlayers == null) return;
        int szEndPlayer = showCardPlayers.size();
        for (int i = 0; i < szEndPlayer; i++) {
            TableEndWinUser winUser = showCardPlayers.get(i);
            byte seatNo = winUser.getSeatNo();
            byte userPoker1 = winUser.getUserPoker1();
            byte userPoker2 = winUser.getUserPoker2();
            // The local player's own cards are skipped here. Players with status 4 or 0 are
            // skipped too.
            if (userId == winUser.getPlayerId()) continue;
            TablePlayer player = tableInfo.getPlayer(seatNo);
            if (player != null && (player.getStatus() == 4 || player.getStatus() == 0)) continue;
            ImageView playerPoker1 = getPlayerPoker1(seatNo, true);
            ImageView playerPoker2 = getPlayerPoker1(seatNo, false);
            // If either card view for a seat cannot be found, the whole method returns. All pot
            // payouts and experience steps are then skipped, not only this seat.
            if (playerPoker1 == null || playerPoker2 == null) return;
            // Only all-in players with a zero bankroll have their cards opened in this first pass.
            // Pot winners are opened in the loop below.
            if (player == null || player.getBankRoll() != 0) continue;//只亮筹码为零的玩家的牌
            setSmallPokerdismiss(seatNo);
            setViewVisible(playerPoker1);
            setViewVisible(playerPoker2);
            playerPoker1.setBackgroundDrawable(getDrawable2(CommonResources.getInstance().getPokerResId(userPoker1)));
            playerPoker2.setBackgroundDrawable(getDrawable2(CommonResources.getInstance().getPokerResId(userPoker2)));

        }
        int szPot = endPot.size();
        int potIndex = szPot - 1;
        long sendTime = 0;
        boolean showEndInfoToast = false;
        for (int i = potIndex; i >= 0; i--) {//要递减
            TableEndPot endPotPlayer = endPot.get(i);
            ArrayList<TableEndWinUser> lstEndPotPlayers = endPotPlayer.getLstEndWinUser();
            long potMoney = endPotPlayer.getPotMoney();
            final byte potIndexByte = (byte) i;
            int userCount = 0;
            if (lstEndPotPlayers != null) {
                userCount = lstEndPotPlayers.size();
            }
            long perWinMoney = 0;
            if (userCount != 0) {
                // Integer division gives each winner an equal share and drops the remainder; 1000
                // split among 3 winners sends 333 each.
                perWinMoney = potMoney / userCount;
            }
            // The 1500 ms base lets the hand cards opened above show before the first pot is paid.
            // Pots then follow every 3000 ms from the last index down, so with 2 pots, index 1
            // runs at 1500 ms and index 0 at 4500 ms.
            sendTime = (potIndex - i) * 3000 + 1500;
            for (int n = 0; n < userCount; n++) {
                TableEndWinUser endWinUser = lstEndPotPlayers.get(n);//获取赢牌用户
                final byte seatNo = endWinUser.getSeatNo();
                final byte userPoker1 = endWinUser.getUserPoker1();
                final byte userPoker2 = endWinUser.getUserPoker2();
                final byte pokerType = endWinUser.getPokerType();
                final String currentMoney = endWinUser.getCurrentMoney() + "";
                final byte[] pokers = new byte[]{endWinUser.getPoker1(), endWinUser.getPoker2(), endWinUser.getPoker3(), endWinUser.getPoker4(), endWinUser.getPoker5()};
                final int resid = CommonResources.getInstance().getWinnerPokerType(pokerType);
                final View playerView = getPlayerLayout(seatNo);
                final int playerId = endWinUser.getPlayerId();
                final int int1 = n;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((PlayerHolder) playerView.getTag()).nickName.setText(getString(resid));
                        ImageView timeView = ((PlayerHolder) playerView.getTag()).winner;
                        if (anim == null)
                            anim = getSitdownFrameAnimation(winDrawableName);
                        setViewVisible(timeView);
                        timeView.setBackgroundDrawable(anim);
                        if (anim.isRunning())
                            anim.stop();
                        anim.start();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (anim.isRunning())
                                    anim.stop();
                                setViewInVisible(timeView);
                            }
                        }, 3000);
                    }
                }, sendTime);
                //判断赢得用户是自己
                if (userId == playerId && !showEndInfoToast) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //提示框属性
                            int padding10 = mResources.getDimensionPixelSize(R.dimen.layx10);
                            int y30 = mResources.getDimensionPixelSize(R.dimen.layy30);
                            // The hand-type hint is placed just above the player's layout, raised
                            // by the layy30 dimension.
                            CommonTools.showHintWithCoord(TableViewHD.this, mResources.getColor(R.color
                                            .hall_usercontrol_color), padding10,
                                    R.drawable.hall_progress_bg, resid, playerView.getLeft(), playerView.getTop() - y30);
                        }
                    }, 1500);

                    final Toast winIvToast = CommonTools.showHintWithView(TableViewHD.this, R.layout.tableview_winner_toast, 0, 0);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (winIvToast != null)
                                winIvToast.cancel();
                        }
                    }, 1000);
                    showEndInfoToast = true;
                }
                if (userId != playerId) {
                    ImageView playerPoker1 = getPlayerPoker1(seatNo, true);
                    ImageView playerPoker2 = getPlayerPoker1(seatNo, false);
                    // A missing card view aborts the whole method, which cancels the remaining
                    // pots and the experience step.
                    if (playerPoker1 == null || playerPoker2 == null) return;
                    setSmallPokerdismiss(seatNo);
                    setViewVisible(playerPoker1);
                    setViewVisible(playerPoker2);
                    playerPoker1.setBackgroundDrawable(getDrawable2(CommonResources.getInstance().getPokerResId(userPoker1)));
                    playerPoker2.setBackgroundDrawable(getDrawable2(CommonResources.getInstance().getPokerResId(userPoker2)));
                    setUserPokerDime();
                }
                // The field keeps only the last runnable created. The earlier ones are still
                // queued on the handler.
                mRunnableSendChip = new SendChipRunnable(seatNo, potIndexByte, perWinMoney, currentMoney, pokers, userPoker1, userPoker2, int1, userCount);
                handler.postDelayed(mRunnableSendChip, sendTime);
            }
            // getPlayer is called here with the user id, while elsewhere it is called with a seat
            // number.
            TablePlayer player = tableInfo.getPlayer(userId);
            // Win and loss counting runs once per pot inside the loop, so a hand with several pots
            // adds more than one result. A true flag from an earlier pot also counts later pots as
            // wins. personInformation is not null-checked here.
            if (player != null && this.personInformation.getSitdown() && player.getStatus() != 0) {
                if (showEndInfoToast) {
                    this.personInformation.setWin(this.personInformation.getWin() + 1);//赢的局数加1
                } else {
                    this.personInformation.setLose(this.personInformation.getLose() + 1);//输的局数加1
                }
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // showCardPlayers was null-checked at the start of the method, so iterating here
                // is fine.
                for (TableEndWinUser user : showCardPlayers) {
                    byte seatNo = user.getSeatNo();
                    byte cardIndex = user.getAddExpCard();
                    if (cardIndex != 0)
                        setAddExp(seatNo, cardIndex);
                }
            }
        }, sendTime + 3000);
    }

    /**
     * Holds cached view references for one seat's layout. It is read back from the layout's tag by
     * the animations.
     */
    static class PlayerHolder {
        View playerLayout;
        ImageButton photo;
        ImageView vip;
        TextView nickName;
        TextView chip;
        ImageView handlerPoker1;
        ImageView handlerPoker2;
        ImageView sitdown;
        ImageView winner;
        RectProgressView timer;
    }
}

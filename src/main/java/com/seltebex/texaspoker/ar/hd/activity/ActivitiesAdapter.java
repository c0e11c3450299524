/*
 * Pager adapter that shows one prepared page per promotion, fills each page from the promotion
 * model at the same position, and wires claim buttons for the two play-based promotions. A click
 * starts a worker thread that asks the server for the player's status. From the rounds played it
 * then either claims the reward and shows the prize text, or shows how many rounds remain. Each
 * worker prepares a looper so hints can be shown from it, and keeps that looper running for a
 * fixed time before it ends. returnMsg and message turn the server's prize entry into localized
 * text.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.model.ActivitiesModel;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitiesAdapter extends PagerAdapter {

    /**
     * Prebuilt page views; index i pairs with activities.get(i), and the page count comes from
     * this list alone.
     */
    private ArrayList<View> viewPagesList;

    private Context mContext;

    private ArrayList<ActivitiesModel> activities;

    /**
     * Holds the status from the most recent click's server call; each click overwrites it from its
     * own worker thread.
     */
    private ActivitiesModel activitiesModel;


    public ActivitiesAdapter(Context context, ArrayList<View> viewPagesList,ArrayList<ActivitiesModel> activities) {
        this.viewPagesList = viewPagesList;
        this.mContext = context;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        if (viewPagesList != null) {
            return viewPagesList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the same view objects are added again when the page is
        // instantiated again.
        container.removeView(viewPagesList.get(position));
    }

    /**
     * Groups the page's widgets; it is rebuilt on each instantiateItem call rather than cached on
     * the view.
     */
    private class HoldView {
        ImageView activityImg;
        TextView activityTitle;
        TextView activityDate;
        TextView activityDesc;
        Button activityBtn;
        TextView activityNotice;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        HoldView hv = new HoldView();
        hv.activityImg = (ImageView) viewPagesList.get(position).findViewById(R.id.activity_img);
        hv.activityTitle = (TextView) viewPagesList.get(position).findViewById(R.id.activity_title);
        hv.activityDate = (TextView) viewPagesList.get(position).findViewById(R.id.activity_startDate);
        hv.activityDesc = (TextView) viewPagesList.get(position).findViewById(R.id.activity_Desc);
        hv.activityBtn = (Button) viewPagesList.get(position).findViewById(R.id.activity_Btn);
        hv.activityNotice = (TextView) viewPagesList.get(position).findViewById(R.id.activity_Notice);

        // The id decides the page: 1 and 2 get claim buttons, while 3 and 4 show a description
        // only and hide the button; any other id leaves the texts as laid out.
        if (activities != null && activities.size()>0) {
            float num = activities.get(position).getId();
            if (num == 1) {
                hv.activityTitle.setText(mContext.getResources().getString(R.string.play_poker_time));// 活动标题
                hv.activityDesc.setText(mContext.getResources().getString(R.string.activity_rule));// 活动规则
                hv.activityNotice.setText(mContext.getResources().getString(R.string.activity_notice_content));
                hv.activityImg.setBackgroundResource(R.drawable.play_poker_time);
                hv.activityBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server calls run off the UI thread; Looper.prepare lets this thread
                        // show the hint, and loopWhileHintShows keeps it alive while the hint shows.
                        new Thread() {
                            @Override
                            public void run() {
                                Looper.prepare();
                                //查看领取资格
                                activitiesModel = AmfService.playPokerTimeStatus();
                                // Only a non-null model with return number 0 goes on; anything
                                // else ends the thread with no hint.
                                if (activitiesModel != null && activitiesModel.getReturnNo() == 0) {
                                    float usedTimes = activitiesModel.getAwardTimes();//已用次数
                                    // This promotion allows one claim in total, so an award count
                                    // of 1 or more shows the already-claimed notice.
                                    if (usedTimes < 1) {
                                        // Rounds played since the last award. Example: 25 rounds,
                                        // 0 awards and 20 rounds per lottery gives 25, enough to
                                        // claim; 12 rounds gives 12, and the notice reports 12
                                        // played and 8 to go.
                                        float playTimes = activitiesModel.getRounds() - (usedTimes * activitiesModel.getLotteryRounds());
                                        if(playTimes>=activitiesModel.getLotteryRounds()){
                                            /*领取*/
                                            ArrayList<HashMap<String, String>> result = AmfService.playPokerTimeResult();
                                            if(result!=null){
                                                // Shown only when the claim returns a list; a null
                                                // result ends the thread without a hint.
                                                CommonTools.showHintLong(mContext, returnMsg(result));
                                                loopWhileHintShows();
                                            }
                                        }else if(playTimes<activitiesModel.getLotteryRounds()){
                                            String msg = mContext.getResources().getString(R.string.activity_prize_notice, (int)playTimes + "", (int)(activitiesModel.getLotteryRounds() - playTimes) + "");
                                            CommonTools.showHintLong(mContext, msg);
                                            loopWhileHintShows();
                                        }
                                    }else{
                                        String msg = mContext.getResources().getString(R.string.play_poker_lottery_notice3);
                                        CommonTools.showHintLong(mContext,msg);
                                        loopWhileHintShows();
                                    }
                                }
                            }
                        }.start();
                    }
                });
            } else if (num == 2) {
                hv.activityTitle.setText(mContext.getResources().getString(R.string.play_poker_lottery));// 活动标题
                hv.activityDesc.setText(mContext.getResources().getString(R.string.play_poker_lottery_des));// 活动规则
                hv.activityNotice.setText(mContext.getResources().getString(R.string.activity_notice_content));
                hv.activityImg.setBackgroundResource(R.drawable.play_poker_lottery);
                hv.activityBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Thread() {
                            @Override
                            public void run() {
                                Looper.prepare();
                                //查看领取资格
                                activitiesModel = AmfService.playPokerLotteryStatus();
                                if (activitiesModel != null && activitiesModel.getReturnNo() == 0) {
                                    float usedTimes = activitiesModel.getAwardTimes();//已用次数
                                    // Same round arithmetic as the first promotion, but claims
                                    // repeat up to the daily limit: 30 rounds with 1 award and 20
                                    // per lottery leaves 10, so the notice reports 10 played and
                                    // 10 to go.
                                    float playTimes = activitiesModel.getRounds() - (usedTimes * activitiesModel.getLotteryRounds());
                                    // A claim needs both enough rounds and an award count below
                                    // the daily limit.
                                    if (playTimes >= activitiesModel.getLotteryRounds() && activitiesModel.getAwardTimes() < activitiesModel.getDailyTimes()) {
                                            /*领取*/
                                        ArrayList<HashMap<String, String>> result = AmfService.playPokerLotteryResult();
                                        if(result!=null){
                                            CommonTools.showHintLong(mContext, returnMsg(result));
                                            loopWhileHintShows();
                                        }
                                    } else if (playTimes < activitiesModel.getLotteryRounds()) {
                                        String notice = mContext.getResources().getString(R.string.play_poker_lottery_notice11, (int) playTimes + "", (int) (activitiesModel.getLotteryRounds() - playTimes) + "");
                                        CommonTools.showHintLong(mContext, notice);
                                        loopWhileHintShows();
                                    } else if (activitiesModel.getAwardTimes() >= activitiesModel.getDailyTimes()) {
                                        String notice = mContext.getResources().getString(R.string.play_poker_lottery_notice2);
                                        CommonTools.showHintLong(mContext, notice);
                                        loopWhileHintShows();
                                    }
                                }
                            }
                        }.start();
                    }
                });
            }else if (num == 3) {
                hv.activityTitle.setText(mContext.getResources().getString(R.string.recharging_promotion));
                String desc = mContext.getResources().getString(R.string.recharging_promotion_des);
                hv.activityDesc.setText(desc);
                hv.activityBtn.setVisibility(View.INVISIBLE);
                hv.activityImg.setBackgroundResource(R.drawable.recharging_promotion);
            }else if(num == 4){
                hv.activityTitle.setText(mContext.getResources().getString(R.string.recharging_promotion));
                hv.activityDesc.setText(mContext.getResources().getString(R.string.first_recharging_des));
                hv.activityBtn.setVisibility(View.INVISIBLE);
                hv.activityImg.setBackgroundResource(R.drawable.first_recharging);
            }
        }

        // The date range is written as start and end joined by a dash, whatever the id.
        String time = activities.get(position).getStartDate() + "-" + activities.get(position).getEndDate();
        hv.activityDate.setText(time);

        // The page is added back into the pager before it is returned as its key.
        container.addView(viewPagesList.get(position));
        return viewPagesList.get(position);
    }

    /**
     * Builds the prize hint from the first entry only; an empty list gives an empty string, and
     * the entry's type must be numeric text for parseInt. Types 1, 2 and 3 append a unit name
     * (chips get a space before it), 6 and 7 wrap the amount as is, and 8 maps the amounts 10, 20
     * and 50 to expression pack names. Other type-8 amounts and unknown types return the raw text
     * without the template.
     */
    private String returnMsg(ArrayList<HashMap<String, String>> result) {
        if(result.size()<=0){
            return "";
        }
        int type = Integer.parseInt(result.get(0).get("type"));
        String msg = result.get(0).get("msg");
        switch (type) {
            case 1:
                //筹码
                msg = message(msg + " " + mContext.getResources().getString(R.string.chip1));
                break;
            case 2:
                //金币
                msg = message(msg + mContext.getResources().getString(R.string.shop_btn_gold));
                break;
            case 3:
                //表情
                msg = message(msg + mContext.getResources().getString(R.string.expression));
                break;
            case 6:
                msg = message(msg);
                break;
            case 7:
                msg = message(msg);
                break;
            case 8:
                if(msg.equals("10")){
                    msg = message(mContext.getResources().getString(R.string.ten_expression));
                }else if(msg.equals("20")){
                    msg = message(mContext.getResources().getString(R.string.twenty_expression));
                }else if(msg.equals("50")){
                    msg = message(mContext.getResources().getString(R.string.fifty_expression));
                }
                break;
        }
        return msg;
    }

    /**
     * Inserts the prize text into the activity_prize_msg template.
     */
    private String message(String msg){
        String content = mContext.getResources().getString(R.string.activity_prize_msg, msg);
        return content;
    }

    /**
     * Runs this thread's looper while its long hint shows (3.5 s), then quits it so the thread ends.
     */
    private static void loopWhileHintShows() {
        // The Handler binds to the calling thread's looper, so this must follow Looper.prepare on
        // that thread; after 4000 ms the posted task quits the looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Looper.myLooper().quit();
            }
        }, 4000);
        // Blocks here until the quit runs, then returns so the worker can finish.
        Looper.loop();
    }



}

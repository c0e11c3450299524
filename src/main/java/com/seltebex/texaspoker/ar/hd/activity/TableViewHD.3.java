package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.model.PersonInformation;
import com.seltebex.texaspoker.ar.hd.model.TableInfo;
import com.seltebex.texaspoker.ar.hd.model.TablePlayerActionInfo;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.ManualToast;

@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
public class TableViewHD extends BaseActivity
{
    private boolean mIsQuickChip = false;
    private TextView mIVAllin = null;

    private boolean isSoundOpen;

    private long begin_lastime;

    private TablePlayerActionInfo playerActionInfo;

    private Dialog m_buyinDlg = null; // 买入面板
    private long nSeekLength = 0; // 拖动条长度
    private int mBuyinMoney = 0; // 买入的筹码数量

    private ManualToast toast = null;
    private int raiseChipValue = 0;
    private TableInfo tableInfo = null;
    private PersonInformation personInformation = null;
    private int bigBlind = 0;
    private int chipBlindValue = 0;
    private boolean bAutoBuyin = false; // 自动买入
    private Resources mResources = null;
    private SeekBar.OnSeekBarChangeListener mAddChipSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if (tableInfo == null)
            {
                return;
            }
            playerActionInfo = tableInfo.getActionInfo();

            if (playerActionInfo == null)
            {
                return;
            }
            // The slider's progress is an offset above the lowest allowed raise, so the raise
            // equals the low value plus progress; range is used only to place the floating label.
            int range = playerActionInfo.getRaiseHighValue() - playerActionInfo.getRaiseLowValue();

            raiseChipValue = playerActionInfo.getRaiseLowValue() + progress;
            // While a quick-chip button drives the slider the floating value label is not shown;
            // only direct slider moves show it.
            if (!mIsQuickChip)
            {
                if (toast == null)
                {
                    toast = new ManualToast(TableViewHD.this);
                }
                toast.setFloatViewText(CommonResources.getInstance().setUnit(raiseChipValue));
                int addChipViewWidth = mResources.getDimensionPixelSize(R.dimen.layx100);
                int addChipViewHeight = mResources.getDimensionPixelSize(R.dimen.layy250);
                int addChipViewBase = mResources.getDimensionPixelSize(R.dimen.layy50);
                // A zero range (low equals high raise) would divide by zero, so the label is
                // pinned at the base height instead.
                if (range != 0)
                {
                    // Label height grows linearly with progress: with height 250px, range 200 and
                    // progress 100, the offset is 125px above the base plus the extra margin.
                    toast.setFloatViewPosition(
                            addChipViewWidth - mResources.getDimensionPixelSize(R.dimen.layy10),
                            progress * addChipViewHeight / range + addChipViewBase
                                    + mResources.getDimensionPixelSize(R.dimen.layy20));
                }
                else
                {
                    toast.setFloatViewPosition(
                            addChipViewWidth - mResources.getDimensionPixelSize(R.dimen.layy10),
                            addChipViewBase);
                }

                toast.showFloatView();
            }
            // Reaching the slider maximum is treated as all-in, so the all-in marker shows only at
            // the top position.
            if (progress == seekBar.getMax())
            {
                mIVAllin.setVisibility(View.VISIBLE);
            }
            else
            {
                mIVAllin.setVisibility(View.INVISIBLE);
            }
        }
    };
    View.OnClickListener onButtonClick = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.table_back_btn:
                    // The socket handler is reattached to this table before any back dialog so
                    // replies to the leave flow reach this screen.
                    Game.getSocketService().setOnSocketHandler(tableViewHandler);
                    if (isChampionshipRoom())
                    { // 如果是在比赛房间
                        if (Game.getHomeModel().getPersionModel().getSitdown())
                        { // 如果是坐下状态
                            // A non-positive value means the match has not started, so leaving
                            // asks for confirmation first; after that the player leaves directly.
                            if (begin_lastime <= 0)
                            { // 如果还没开赛，弹出对话框询问确定
                                showGiveupGameDlg();
                            }
                            else
                            {
                                clickOnBackPressed();
                            }
                        }
                        else
                        {
                            // 返回
                            clickOnBackPressed();
                        }
                    }
                    else
                    { // 不是比赛房间
                        if (Game.getHomeModel().getPersionModel().getSitdown())
                        { // 如果是坐下状态
                            showBackDialog();
                        }
                        else
                        {
                            // 返回
                            clickOnBackPressed();
                        }
                    }
                    break;

                case R.id.table_standup_btn: // 站起
                    if (isChampionshipRoom())
                    {
                        CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_standup_toast);
                    }
                    else
                    {
                        showStandupDialog();
                    }
                    break;

                case R.id.table_slot_btn: // 拉霸
                    showSlot();
                    break;

                case R.id.table_chat: // 聊天
                    showChatPopupwindow();
                    break;

                case R.id.table_online_reward_btn: // 在线奖励
                    getOnlineReward();
                    break;

                case R.id.table_pokerstyle_number_tv: // 牌型按钮
                case R.id.table_cardtype_btn: // 牌型按钮
                    cardtypeMessage();
                    break;
                case R.id.quick_add_chip_btn_1:
                case R.id.quick_add_chip_tv_1:
                    // Quick raise amounts are multiples of the big blind, e.g. a big blind of 20
                    // gives 20, 100, 400 or 1000; the button and its label share one action.
                    chipBlindValue = bigBlind;
                    addChip();
                    break;
                case R.id.quick_add_chip_btn_5:
                case R.id.quick_add_chip_tv_5:
                    chipBlindValue = bigBlind * 5;
                    addChip();
                    break;
                case R.id.quick_add_chip_btn_20:
                case R.id.quick_add_chip_tv_20:
                    chipBlindValue = bigBlind * 20;
                    addChip();
                    break;
                case R.id.quick_add_chip_btn_50:
                case R.id.quick_add_chip_tv_50:
                    chipBlindValue = bigBlind * 50;
                    addChip();
                    break;

                default:
                    break;
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener closeVoiceChangeListener = new CompoundButton.OnCheckedChangeListener()
    {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // The stored flag is inverted relative to the switch: checked means sound on and is
            // saved as "0" under isCloseVoice.
            isSoundOpen = isChecked;
            if (isChecked)
            {
                CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "0");
            }
            else
            {
                CommonTools.setInfo(TableViewHD.this, "GameVoice", "isCloseVoice", "1");
            }
        }
    };
    private View.OnClickListener m_lOnSitDownClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {
            if (isChampionshipRoom())
            {
                CommonTools.showHintShort(TableViewHD.this, R.string.championship_table_sitdown_toast);
            }
            else
            {
                // The seat number comes from the view tag as text and must parse as a byte, or
                // parsing throws.
                Object object = view.getTag();
                if (object == null)
                {
                    return;
                }

                // Nothing happens unless both table and player info exist; the first check only
                // returns early when both are missing.
                if (tableInfo == null && personInformation == null)
                {
                    return;
                }
                final byte nSelSeatNo = Byte.parseByte(object.toString());

                if (tableInfo != null && personInformation != null)
                {
                    // A player who cannot cover the table's minimum buy-in gets a hint and a
                    // bankruptcy count instead of the buy-in dialog.
                    if (personInformation.getGameMoney() < tableInfo.getMinBuyin())
                    {
                        CommonTools.showHintShort(TableViewHD.this, getString(R.string.money_less_than_buy));
                        Game.getSocketService().checkBankruptTimes(); // 记录破产次数
                    }
                    else
                    {
                        showBuyinDlg(nSelSeatNo);
                    }
                }
            }
        }
    };
    private View.OnClickListener onBuyinAddOrMinusListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {
            // The plus and minus buttons carry their seek bar in the view tag, so both must be
            // tagged before use.
            SeekBar seekBar = (SeekBar) view.getTag();
            int nSeekProgress = seekBar.getProgress();
            // 未识别的按钮或减到负数时进度归零
            int nNewProgress = 0;

            switch (view.getId())
            {
                case R.id.table_buyin_dlg_sb_add_btn:
                    // 滑动条 +
                    nNewProgress = nSeekProgress + 1;
                    // Stepping up is clamped to nSeekLength, the slider length, so progress never
                    // passes the maximum buy-in offset.
                    nNewProgress = (nNewProgress > (int) nSeekLength) ? (int) nSeekLength
                            : nNewProgress;
                    break;

                case R.id.table_buyin_dlg_sb_minus_btn:
                    // Stepping down below zero leaves the new progress at zero.
                    if (nSeekProgress - 1 >= 0)
                    {
                        // 滑动条 -
                        nNewProgress = nSeekProgress - 1;
                    }
                    break;

                default:
                    break;
            }
            seekBar.setProgress(nNewProgress);
        }
    };
    private SeekBar.OnSeekBarChangeListener m_lOnBuyInSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            if (m_buyinDlg == null)
            {
                return;
            }
            View editView = (View) seekBar.getTag();
            if (editView == null)
            {
                return;
            }

            // Progress is an offset above the minimum buy-in: with a minimum of 1000 and progress
            // 250 the buy-in is 1250.
            long buyinValue = tableInfo.getMinBuyin() + progress;
            Button startBtn = (Button) editView.findViewById(R.id.table_buyin_dlg_start_btn);
            TextView choice = (TextView) editView.findViewById(R.id.table_buyin_dlg_choice_tv);
            if (startBtn != null && choice != null)
            {

                // When the chosen buy-in exceeds the player's money the start button is made
                // unclickable and greyed, so an unaffordable amount cannot be submitted.
                if (personInformation != null)
                {  // 如果人物信息存在，验证人物金额是否够买入
                    if (buyinValue > personInformation.getGameMoney())
                    {
                        startBtn.setClickable(false);
                        startBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_press);
                        choice.setTextColor(mResources.getColor(R.color.table_bugin_color_unemabled));
                    }
                    else
                    {
                        startBtn.setClickable(true);
                        startBtn.setBackgroundResource(R.drawable.championship_join_dialog_btn_join_selector);
                        choice.setTextColor(mResources.getColor(R.color.table_bugin_color));
                    }
                }

                // The chosen amount is kept even when unaffordable; the start button's clickable
                // state is what blocks it.
                mBuyinMoney = (int) buyinValue;
                choice.setText(CommonResources.getInstance().setUnit(buyinValue));
            }
        }
    };

    protected View.OnClickListener m_lOnBuyinClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.table_buyin_dialog_close:
                    m_buyinDlg.dismiss();
                    break;
                case R.id.table_buyin_dlg_start_btn:
                    // The buy-in is recorded locally before the sit-down request, and the progress
                    // dialog waits for the server reply.
                    if (personInformation != null)
                    {
                        personInformation.setNowBuyIn(mBuyinMoney);

                        // The auto buy-in choice is sent as a byte flag, 1 for on and 0 for off.
                        byte asBuy = (byte) (bAutoBuyin ? 1 : 0);
                        Game.getSocketService().sitdown(personInformation.getSeatNo(),
                                mBuyinMoney, asBuy);

                        m_buyinDlg.dismiss();
                        showProgressDialog();
                    }
                    break;

                default:
                    break;
            }
        }
    };
}

/*
 * Drives the settings screen: a seek bar bound to the music stream volume, a login-mode label,
 * buttons that open sub-screens or a web page, a login-mode switch and a chip-return flow with its
 * own dialogs. Socket messages arrive on serviceHandler. The chip-return request runs on a worker
 * thread and reports back through mHandler using the devolveChips message code. The visitor flag,
 * copied in initLogintype, decides whether confirming the chip return sends the request or opens
 * the change-login dialog instead.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.aes.UUIDUtils;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.Game;

public class SettingsView extends BaseActivity {
    private static final String TAG = "SettingsView";

    /**
     * Message code that the worker thread posts to mHandler once the chip-return request has
     * finished; only mHandler matches it.
     */
    public static final int devolveChips = 0;

    private TextView mTvLoginModel = null;
    private SeekBar soundSb = null;
    private AudioManager audioManager = null;
    /**
     * Each dialog field holds the most recently shown dialog of its kind and is null until that
     * dialog is first opened.
     */
    private Dialog mDlgDevolve = null;
    private Dialog mDlgChangeLogin = null;

    /**
     * Written by the worker thread in levolveChips and read on the main thread by sendReturnMsg
     * after the completion message arrives.
     */
    private String returnMsg = null;

    /**
     * Stays false unless initLogintype finds a person model, in which case it mirrors
     * SplashView.s_bisVisitor.
     */
    boolean visitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settingsview);

        //设置Socket消息回调接口
        Game.getSocketService().setOnSocketHandler(serviceHandler);

        // Order matters: setupView must run first, because setupSound writes to soundSb and
        // initLogintype writes to mTvLoginModel, and both are looked up there.
        setupView();
        setupSound();
        initLogintype();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //===================================================================
    //========================处理消息返回====================================
    //===================================================================
    private Handler serviceHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 读取消息
                    // Every read message closes the base progress dialog first, whatever its
                    // command; a what of 2 does nothing but close it.
                    dismissProgressDialogBase();
                    switch (msg.arg1) {
                        case CommandConstant.Cmd_Server_Entry_Room_Success:// 选场
                            dismissProgressDialogBase();
                            if (msg.obj != null
                                    && msg.obj.getClass() == ByteHashMap.class) {
                                ByteHashMap bhm = (ByteHashMap) msg.obj;
                                // enterRoomBase gets the room-entry payload; a null or
                                // non-ByteHashMap obj skips room entry.
                                enterRoomBase(bhm);
                            }
                            break;
                        case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
                            if (msg.obj != null
                                    && msg.obj.getClass() == ByteHashMap.class) {
                                handlerMaintainInfo((ByteHashMap) msg.obj);
                            }
                            break;
                        case CommandConstant.Cmd_Server_Error_Request:
                            if (msg.obj != null
                                    && msg.obj.getClass() == ByteHashMap.class) {
                                handlerError((ByteHashMap) msg.obj);
                            }
                            break;
                        case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL:
                            handlerClientIllegal();
                            break;
                        // A championship broadcast opens the base broadcast dialog without reading
                        // msg.obj.
                        case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST: // 广播
                                   showBrocastDlg();
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    dismissProgressDialogBase();
                    break;
            }
        }
    };

    private void setupView() {
        soundSb = (SeekBar) findViewById(R.id.settings_sound_sb);
        mTvLoginModel = (TextView)findViewById(R.id.settingview_login_model_tv);
        CommonUI.setupViewOnClickListener(this,
                R.id.settingview_login_btn, onSettingsBtnClickListener);
        CommonUI.setupViewOnClickListener(this,
                R.id.settingview_devolve_chips_btn, onSettingsBtnClickListener);
        CommonUI.setupViewOnClickListener(this,
                R.id.settings_back_btn, onSettingsBtnClickListener);
        CommonUI.setupViewOnClickListener(this,
                R.id.settingview_feedback, onSettingsBtnClickListener);
        CommonUI.setupViewOnClickListener(this,
                R.id.settingview_desc, onSettingsBtnClickListener);
        CommonUI.setupViewOnClickListener(this,
                R.id.settingview_poker_type, onSettingsBtnClickListener);
        CommonUI.setupViewOnClickListener(this,
                R.id.settingview_screen, onSettingsBtnClickListener);
        CommonUI.setupViewOnClickListener(this,
                R.id.settingview_devolve_chips_btn, onSettingsBtnClickListener);
        CommonUI.setupViewOnClickListener(this,
                R.id.settingview_privacy, onSettingsBtnClickListener);
        // Both thumb sizes read layy50, so getNewDrawable is asked for a square version of
        // settingview_sb_thumb.
        int mThumbWidth = getResources().getDimensionPixelSize(R.dimen.layy50);
        int mThumbHeight = getResources().getDimensionPixelSize(
                R.dimen.layy50);
        BitmapDrawable newDrawable = CommonResources
                .getInstance().getNewDrawable(this,
                        R.drawable.settingview_sb_thumb,
                        mThumbWidth, mThumbHeight);
        soundSb.setThumb(newDrawable);
        soundSb.setOnSeekBarChangeListener(onSoundChangeListener);
    }

    private void setupSound() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar's range matches the music stream one to one. With a stream maximum of 15 and a
        // current volume of 7, the bar spans 0 to 15 and starts at 7.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        soundSb.setMax(maxVolume);
        soundSb.setProgress(volume);
    }

    private void initLogintype() {
        // With no person model the method returns before touching visitor or the label, so visitor
        // stays false and the label keeps its layout text.
        if (Game.getHomeModel().getPersionModel() == null) {
            return;
        }
        visitor = SplashView.s_bisVisitor;
        if (visitor) {
            mTvLoginModel.setText(R.string.personinfo_tourist);
        } else {
            mTvLoginModel.setText(R.string.personinfo_facebook);
        }
    }

    SeekBar.OnSeekBarChangeListener onSoundChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {

            // Only user drags change the volume. The setProgress call in setupSound also fires
            // this callback, with fromUser false, and is ignored. Flags 0 means no system volume
            // panel is shown.
            if (fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        progress, 0);
            }
        }

    };

    View.OnClickListener onSettingsBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves every settings button and dispatches on view id; ids without a
            // case do nothing.
            switch (v.getId()) {
            case R.id.settingview_poker_type:
                CommonTools.startActivity(SettingsView.this,
                        SettingPokerType.class);
                break;
            case R.id.settingview_feedback:
                feedback();
                break;
            case R.id.settingview_devolve_chips_btn:
                showDevolveDialog();
                break;
            case R.id.settingview_privacy:
                privacy();
                break;
            case R.id.settingview_screen:
                tutorial();
                break;
            case R.id.settingview_desc:
                CommonTools.startActivity(SettingsView.this, SettingDesc.class);
                break;
            case R.id.settings_back_btn:
                backToHall();
                break;
            case R.id.settingview_login_btn:
                changeLoginMode();
                break;
            default:
                break;
            }

        }
    };

    /**
     * Opens a fixed web page with ACTION_VIEW, leaving the choice of viewer to the system.
     */
    private void privacy() {

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        Uri uriUrl = Uri.parse("http://www.privacy-site.example/privacy_policy.html"); // privacy_url
        intent.setData(uriUrl);
        startActivity(intent);

    }

    private void levolveChips(final String deviceid) {

        // The request runs off the main thread. Its result is stored in returnMsg before the
        // message is sent, so the main thread reads the finished value when it handles the
        // message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnMsg = AmfService.devolveChips(deviceid);

                mHandler.sendEmptyMessage(devolveChips);

            }
        }).start();
    }

    /**
     * Shared by both dialogs: sure, cancel and the login-dialog close button belong to the
     * change-login dialog, and the devolve ids belong to the chip-return dialog. Each dismiss
     * targets the dialog that owns the clicked button.
     */
    View.OnClickListener mDevolveChips = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.sure:
                changeLoginMode();
                break;
            case R.id.cancel:
                mDlgChangeLogin.dismiss();
                break;
            case R.id.devolve_chips_cancel:
                mDlgDevolve.dismiss();
                break;
            case R.id.devolve_chips_sure:
                // Non-visitors send the request with this device's UUID and close the dialog at
                // once, before any reply. Visitors get the change-login dialog on top of the
                // still-open chip-return dialog.
                if (!visitor) {
                    String deviceid = UUIDUtils.getUUID(SettingsView.this);
                    levolveChips(deviceid);
                    mDlgDevolve.dismiss();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.devolve_change_login_dialog_close:
                mDlgChangeLogin.dismiss();
                break;
            case R.id.devolve_chips_dialog_close:
                mDlgDevolve.dismiss();
                break;
            default:
                break;
            }

        }
    };

    private void backToHall() {
        // Finishes settings and starts HallView, so this screen is not left beneath the hall.
        finish();
        CommonTools.startActivity(SettingsView.this, HallView.class);
    }

    private void feedback() {
        CommonTools.startActivity(SettingsView.this, FeedbackView.class);
    }

    private void tutorial() {
        CommonTools.startActivity(SettingsView.this, TutorialView.class);
    }

    private void changeLoginMode() {
        // 断开游戏socket
        Game.getSocketService().close();

        // The socket is closed and the person model cleared before LoginView starts. The intent
        // carries the extra key changeLoginMode with the value changeMode.
        Game.getHomeModel().setPersionModel(null);

        finish();
        Intent in = new Intent(this, LoginView.class);
        in.putExtra("changeLoginMode","changeMode");

        startActivity(in);
    }

    private void showDevolveDialog() {

        View view;
        int width;
        int height;
        LayoutInflater inflater = LayoutInflater.from(this);
        // HD devices get the _hd layout sized from layx480 and layy320; other devices get the
        // standard layout sized from layx616 and layy400.
        if (SplashView.isHDDevice) {
            view = inflater.inflate(R.layout.devolve_chips_dialog_hd, null);
            width = getResources().getDimensionPixelSize(R.dimen.layx480);
            height = getResources().getDimensionPixelSize(R.dimen.layy320);
        } else {
            view = inflater.inflate(R.layout.devolve_chips_dialog, null);
            width = getResources().getDimensionPixelSize(R.dimen.layx616);
            height = getResources().getDimensionPixelSize(R.dimen.layy400);
        }
        CommonUI.setupViewOnClickListener(view, R.id.devolve_chips_sure,
                mDevolveChips);
        CommonUI.setupViewOnClickListener(view, R.id.devolve_chips_cancel,
                mDevolveChips);
        CommonUI.setupViewOnClickListener(view, R.id.devolve_chips_dialog_close,
                mDevolveChips);
        // A new Dialog is built on every call and replaces the earlier reference, so the
        // listener's dismiss always targets the latest one.
        mDlgDevolve = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                width, height);

        mDlgDevolve.setContentView(view, layoutParams);

        mDlgDevolve.show();

    }

    private void showLoginDialog() {
        View view;
        int width;
        int height;
        LayoutInflater inflater = LayoutInflater.from(this);
        if (SplashView.isHDDevice) {
            view = inflater.inflate(R.layout.devolve_change_login_dialog_hd, null);
            width = getResources().getDimensionPixelSize(R.dimen.layx380);
            height = getResources().getDimensionPixelSize(R.dimen.layy180);
        } else {
            view = inflater.inflate(R.layout.devolve_change_login_dialog, null);
            width = getResources().getDimensionPixelSize(R.dimen.layx450);
            height = getResources().getDimensionPixelSize(R.dimen.layy230);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                width, height);
        CommonUI.setupViewOnClickListener(view, R.id.sure, mDevolveChips);
        CommonUI.setupViewOnClickListener(view, R.id.cancel, mDevolveChips);
        CommonUI.setupViewOnClickListener(view, R.id.devolve_change_login_dialog_close,
                mDevolveChips);
        mDlgChangeLogin = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        // Unlike the chip-return dialog, this one also closes when the user touches outside it.
        mDlgChangeLogin.setCanceledOnTouchOutside(true);
        mDlgChangeLogin.setContentView(view, layoutParams);
        mDlgChangeLogin.show();
    }

    private void sendReturnMsg() {
        // Shows whatever AmfService.devolveChips returned as a short hint.
        CommonTools.showHintShort(this, returnMsg);
    }

    /**
     * Created on the main thread, so sendReturnMsg runs there even though the message is posted
     * from the worker thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case devolveChips:
                sendReturnMsg();
                break;

            default:
                break;
            }

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event starts HallView, so a held key that repeats does not start
        // it again. The event still goes on to the default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            CommonTools.startActivity(SettingsView.this, HallView.class);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Runs the login screen, where the user signs in through Facebook or as a visitor, or where the
 * last used mode is replayed automatically at start. Both modes first send an HTTP request to
 * LOGIN_URL. Http_handler gets the reply, enforces the minimum app version, fills the shared
 * FacebookLoginModel with device fields and their byte lengths, then starts the socket login.
 * loginViewhandler, which initData registers with the socket service, reacts to the socket
 * replies: it opens the hall or a table, retries, or shows the buttons again. Visitor login also
 * has to pass a storage-permission check and a one-day rule on device-id changes, kept in
 * SharedPreferences and in external-storage files.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.seltebex.texaspoker.ar.hd.PermissionsUtils;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.aes.UUIDUtils;
import com.seltebex.texaspoker.ar.hd.communication.AmfService;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.model.Constant;
import com.seltebex.texaspoker.ar.hd.model.FacebookLoginModel;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;
import com.seltebex.texaspoker.ar.hd.util.CommonUI;
import com.seltebex.texaspoker.ar.hd.util.DialogTools;
import com.seltebex.texaspoker.ar.hd.util.Game;
import com.seltebex.texaspoker.ar.hd.util.HttpComm;
import com.seltebex.texaspoker.ar.hd.util.HttpReceive;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登录界面，支持Facebook与游客两种登录方式
 */
public class LoginView extends BaseActivity {

    private static final String TAG = LoginView.class.getSimpleName();
    private ImageView facebookBtn = null;
    private ImageView visitorBtn = null;
    private LinearLayout loginButtons = null;

    private DialogTools progressDlg = null;                // 通用的对话框

    /**
     * Set to true by facebookLogin and reset to false by initData on every create and resume.
     */
    private boolean bClickFacebookLoginBtn = false;    //是否发起过Facebook登录
    /**
     * Counts consecutive server errors with state 7. It is reset to 0 by each button click and by
     * the automatic login, so every attempt gets its own retries.
     */
    private int mLoginCount = 0;
    /**
     * True when login went ahead with a valid Facebook token, false when the Facebook login UI had
     * to be launched instead.
     */
    private boolean mBFbLogin = false;

    /**
     * Endpoint for both the visitor and the Facebook HTTP login requests; HttpReceive passes their
     * replies to Http_handler.
     */
    private static final String LOGIN_URL = "https://game-server.example/android/login.php";
    /**
     * Local message codes for loginViewhandler: EVENT_FBLOGIN has an empty branch, and the other
     * two both lead to onFacebookNetworkError.
     */
    private static final int EVENT_FBLOGIN = 3;
    private static final int EVENT_GET_FBID_ERROR = 4;
    private static final int EVENT_FB_NO_WORK = 5;


    /**
     * Animated progress dialog built by showProgressDlg and cleared to null by dismissProgressDlg,
     * so at most one is shown at a time.
     */
    private Dialog loginDialog;
    //管理登录那里的FB
    private CallbackManager callbackManager;

    /**
     * 该类记录登陆信息，有关登陆的常量在此设置，如增加登陆方式，需进行设置、修改
     */
    public class LoginInfo {
        /**
         * LOGIN_INFOS is also the preferences file where isUniqueIdLogin keeps the CONFIG_ID and
         * CONFIG_TIME entries.
         */
        public static final String LOGIN_INFOS = "login_infos";        // 登陆时所用的配置文件名
        public static final String LOGIN_MODE = "login_mode";            // 上次所采用的登陆方式
        public static final String VISITOR = "visitor";                // 表示在SharePreference中表示游客方式
        public static final String FACEBOOK = "facebook";                // 表示在SharePreference中表示Facebook方式
        public static final String UUID = "uuid";                            // 表示登录过程硬件ID标识
    }

    /**
     * Built with the no-argument Handler constructor during activity construction, so messages are
     * handled on the main thread. Socket replies arrive as EVENT_RECEIVE with the server command
     * in arg1.
     */
    protected Handler loginViewhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == SocketService.EVENT_RECEIVE) {
                switch (msg.arg1) {
                    case CommandConstant.SERVER_COMMAND_MAINTAIN_INFO:
                        Object message = msg.obj;
                        if (message != null) {
                            // The exact class comparison means a subclass of ByteHashMap would be
                            // ignored.
                            if (message.getClass() == ByteHashMap.class) {
                                handlerMaintainInfo((ByteHashMap) message);
                            }
                        }
                        break;
                    case CommandConstant.SERVER_COMMAND_CLIENT_ILLEGAL:
                        handlerClientIllegal();
                        break;
                    // The server put the user straight into a room: open the table screen, then
                    // start the background user-info load and the props request.
                    case CommandConstant.Cmd_Server_Mobile_Login_To_Room:
                        dismissProgressDlg();
                        showLoginButtonsOrInfo(false);
                        onEnterRoom(msg.obj);
                        loadUserInfoEx();
                        CommonResources.getInstance().loadUserInfo();
                        CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
                        break;
                    case CommandConstant.Cmd_Server_Mobile_Login_Suc:
                        dismissProgressDlg();
                        showLoginButtonsOrInfo(false);
                        final Object loginMsg = msg.obj;
                        // onLoginEvent is delayed by 100 ms on a new main-thread Handler, so the
                        // loads below are issued before the activity finishes and switches to the
                        // hall.
                        Handler loginHandler = new Handler();
                        loginHandler.postDelayed(new Runnable() {
                            public void run() {
                                onLoginEvent(loginMsg);
                            }
                        }, 100);
                        loadUserInfoEx();
                        CommonResources.getInstance().loadUserInfo();
                        CommonTools.httpRequest(null, Constant.PROPS_URL, 0);
                        break;
                    case CommandConstant.Cmd_Server_Error_Request:
                        dismissProgressDlg();
                        // The cast assumes the error reply is a ByteHashMap; byte key 1 is read as
                        // the error state.
                        ByteHashMap errorInfo = (ByteHashMap) msg.obj;
                        byte state = errorInfo.getByte((byte) 1);
                        // The counter is incremented before the check, so errors 1, 2 and 3 retry
                        // in the mode given by SplashView.s_bisVisitor, and the fourth (count 4)
                        // shows the buttons. Any other state shows them at once.
                        if (state == 7) {
                            mLoginCount++;
                            if (mLoginCount > 3) { //尝试连续登陆3次,三次后出现按钮页面
                                showLoginButtonsOrInfo(true);
                            } else {//还没到3次，如果是游客登入，就尝试游客登入，其他登入则尝试之前的登陆方式
                                if (SplashView.s_bisVisitor) {
                                    visitorLogin();
                                } else {
                                    facebookLogin();
                                }
                            }
                        } else {
                            showLoginButtonsOrInfo(true);
                        }
                        break;
                    default:
                        break;
                }
            } else if (msg.what == SocketService.EVENT_NETWORK_ERR) {
                // A socket failure hides the progress dialog and gives the user the buttons back.
                dismissProgressDlg();
                onNetworkError(0);
            } else if (msg.what == EVENT_FBLOGIN) {

            } else if (msg.what == EVENT_GET_FBID_ERROR) {
                onFacebookNetworkError();
            } else if (msg.what == EVENT_FB_NO_WORK) {
                onFacebookNetworkError();
            }
        }
    };

    /**
     * 网络错误时重新显示登录按钮
     */
    public void onNetworkError(int msg) {
        // The argument is ignored; every network error simply makes the login buttons visible
        // again.
        showLoginButtonsOrInfo(true);
    }

    /**
     * Each name is used twice: as a key in the LOGIN_INFOS preferences and as a file name under
     * the external-storage directory used by readFile and writeFile.
     */
    public static final String CONFIG_ID = "id.config";
    public static final String CONFIG_TIME = "time.config";
    /**
     * 86,400,000 ms. A changed device id is accepted only when more than this has passed since the
     * stored time.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * Runs both AmfService calls one after the other on a new background thread, user info first,
     * so the UI thread is not held.
     */
    private void loadUserInfoEx() {
        Thread s = new Thread() {
            public void run() {
                AmfService.loadUserInfoEx();
                AmfService.getMessageInfo();
            }
        };
        s.start();
    }

    /**
     * The argument is ignored. The activity finishes and opens HallView with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void onLoginEvent(Object obj) {
        finish();
        Intent intent = new Intent(LoginView.this, HallView.class);
        // 让登陆界面在栈里位置为底，否则注册成功之后,返回键会回到该界面.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * The values under byte keys 21, 19, 18, 25 and 26 are copied into the extras. If obj is null
     * or not exactly a ByteHashMap, RoomMaxPlayerNums becomes 9 and the other numbers stay 0.
     * FastStart is false in both branches.
     */
    private void onEnterRoom(Object obj) {
        int smallBlind = 0;
        int bigBlind = 0;
        byte RoomType = 0;
        byte FastToTableFlag = 0;
        int iRoomId = 0;
        boolean bFastToTableFlag = false;
        if (obj != null && obj.getClass() == ByteHashMap.class) {
            ByteHashMap btm = (ByteHashMap) obj;
            FastToTableFlag = btm.getByte((byte) 21);
            RoomType = btm.getByte((byte) 19);
            iRoomId = btm.getInt((byte) 18);
            smallBlind = btm.getInt((byte) 25);
            bigBlind = btm.getInt((byte) 26);
        } else {
            FastToTableFlag = 9;
            bFastToTableFlag = false;
        }

        Intent intent = new Intent();
        // RoomMaxPlayerNums and roomType are byte variables, so they are stored as byte extras and
        // must be read with getByteExtra.
        intent.putExtra("RoomMaxPlayerNums", FastToTableFlag);
        intent.putExtra("FastStart", bFastToTableFlag);
        intent.putExtra("roomType", RoomType);
        intent.putExtra("roomId", iRoomId);
        intent.putExtra("smallBlind", smallBlind);
        intent.putExtra("bigBlind", bigBlind);

        // The HD flag set on the splash screen chooses between the two table activities.
        if (SplashView.isHDDevice) {//游戏桌选择
            intent.setClass(LoginView.this, TableViewHD.class);
        } else {
            intent.setClass(LoginView.this, TableView.class);
        }
        startActivity(intent);
        this.finish();
    }

    AnimationDrawable anim;
    ImageView loginGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loginview);

        // On API levels above 9 the thread policy is set to permitAll, so StrictMode does not flag
        // disk or network work done on the main thread.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // setupView has to run before whichLoginModeLastTime, because the automatic login calls
        // showLoginButtonsOrInfo, which uses loginButtons. initData has to run before it too, so
        // that socket replies reach loginViewhandler.
        setupView();
        initData();

        whichLoginModeLastTime();

        // A caller that lost its connection passes isCutConnect, which shows a confirmation alert
        // on top of the login screen.
        boolean isCutConnect = getIntent().getBooleanExtra("isCutConnect", false);
        if (isCutConnect) {
            if (progressDlg == null) {
                progressDlg = new DialogTools(this);
            }
            progressDlg.showSureAlertDialog(getResources().getString(R.string.cut_connect_msg));
        }

        // logInWithReadPermissions delivers its result through onActivityResult after onCreate
        // returns, so registering the callback here still catches a login started by the automatic
        // login above.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        AccessToken token = result.getAccessToken();
                        // Repeats the valid-token branch of facebookLogin. A null or expired token
                        // does nothing, and so do cancel and error, so the UI is left as it was.
                        if (token != null && !token.isExpired()) {
                            mBFbLogin = true;
                            showLoginButtonsOrInfo(false);
                            showProgressDlg();
                            setFacebookId(token.getUserId(), token.getToken());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                }
        );

    }


    /**
     * Both login buttons share loginOnClick, which tells them apart by view id.
     */
    private void setupView() {
        facebookBtn = (ImageView) findViewById(R.id.login_facebook_btn);

        visitorBtn = (ImageView) findViewById(R.id.login_visitor_btn);

        loginButtons = (LinearLayout) findViewById(R.id.login_loginbuttons);
        facebookBtn.setOnClickListener(loginOnClick);

        visitorBtn.setOnClickListener(loginOnClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering the handler again on resume sends socket messages back to this screen after
        // another activity has had them.
        initData();
    }

    /**
     * @Description 初始化对数据进行处理
     */
    private void initData() {
        Game.getSocketService().setOnSocketHandler(loginViewhandler);
        bClickFacebookLoginBtn = false;
    }

    /**
     * 登录按钮点击监听
     */
    View.OnClickListener loginOnClick = new android.view.View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 网络检测,若无网络,提示网络设置对话框,让用户选择网络设置
            if (!isNetworkConnected(LoginView.this)) {
                showBackDialog();
                return;
            }

            int buttonId = v.getId();
            switch (buttonId) {
                case R.id.login_facebook_btn:

                    // Resetting the counter gives this manual attempt a fresh three automatic
                    // retries on state 7 errors.
                    mLoginCount = 0;

                    facebookLogin();

                    break;
                case R.id.login_visitor_btn:
                    mLoginCount = 0;

                    // Any cached Facebook session is cleared before the visitor login starts.
                    facebookLogout();

                    visitorLogin();
                    break;
                default:
                    break;
            }
        }
    };



    /**
     * 网络设置对话框
     */
    private Dialog mDlgNetwork;

    /**
     * A new Dialog is built on each call and kept in mDlgNetwork, so its buttons can dismiss it;
     * all three buttons share one listener.
     */
    private void showBackDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.table_gotohall_dialog, null);
        TextView dialogTV = (TextView) v.findViewById(R.id.dialog_tv);
        dialogTV.setText(R.string.network_setting);
        CommonUI.setupViewOnClickListener(v, R.id.table_gotohall_sure, mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(v, R.id.table_gotohall_cancel, mBackStandupDialogListener);
        CommonUI.setupViewOnClickListener(v, R.id.table_gotohall_dialog_close, mBackStandupDialogListener);
        mDlgNetwork = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        int width = this.getResources().getDimensionPixelSize(R.dimen.layx490);
        int height = this.getResources().getDimensionPixelSize(R.dimen.layy250);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        mDlgNetwork.setContentView(v, lp);
        mDlgNetwork.show();
    }

    private View.OnClickListener mBackStandupDialogListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.table_gotohall_sure:
                    dismissDlg(mDlgNetwork);
                    Intent intent;
                    // On API levels above 10 the public wireless-settings action is used; on older
                    // ones the settings component is named explicitly.
                    if (android.os.Build.VERSION.SDK_INT > 10) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    LoginView.this.startActivity(intent);
                    break;
                case R.id.table_gotohall_cancel:
                    dismissDlg(mDlgNetwork);
                    break;
                case R.id.table_gotohall_dialog_close:
                    dismissDlg(mDlgNetwork);
                    break;
            }
        }
    };

    /**
     * 请求道具数据
     */
    private void loadPropData(){
        // 获取VIP卡信息
        CommonTools.httpRequest(Http_handler, Constant.VIPCARD_URL, 4);
        // 获取道具信息
        CommonTools.httpRequest(Http_handler,Constant.EXPCARD_URL, 5);
        CommonTools.httpRequest(Http_handler,Constant.EXPRESSION_URL, 7);
    }

    /**
     * Returns true only when a forced update is required, after showing the store dialog. If the
     * installed versionName cannot be read, it becomes empty and the method returns false, so
     * login goes on.
     */
    private boolean updateMinVersion() {
        //1.获取软件的强制更新版本
        String softwareVersion;
        try {
            softwareVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            softwareVersion = "";
            e.printStackTrace();
        }
        if (softwareVersion != null && !"".equals(softwareVersion)) {
            // Whether an update is forced depends on CommonTools.compareString between the
            // installed version and the minimum version from the home model; false forces the
            // update.
            boolean result = CommonTools.compareString(softwareVersion, Game.getHomeModel().getMinVersion());
            if (result) {
                return false;
            } else {
                gotoAppStore();
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog has only a positive button, which opens the store details page built from this
     * app's package name.
     */
    private void gotoAppStore() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String appPackageName = getPackageName(); //不同的产品，更改包名,安卓商店才有相应的产品显示
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                startActivity(intent);
            }

        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.version_update_msg).setPositiveButton(R.string.OK, listener).create().show();
    }

    /**
     * 登陆服务器成请求数据
     */
    public Handler Http_handler = new Handler() {
        // What 10 carries the login reply. A returnNo of "-2" shows the server message and stops.
        // "0" checks the version and then, 100 ms later, runs afterHttpLogin. Any other returnNo
        // changes nothing on screen.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 10:
                    Bundle data = msg.getData();
                    String returnNo = data.getString("returnNo");
                    String returnMsg = data.getString("returnMsg");
                    if (returnNo.equals("-2")) {//版本更新
                        dismissProgressDlg();
                        if(progressDlg == null){
                            progressDlg = new DialogTools(LoginView.this);
                        }
                        progressDlg.showAlertDialog(returnMsg, false, null, null);
                    } else if (returnNo.equals("0")) {
                        // 检查版本
                        boolean bIllegal = updateMinVersion();
                        if (bIllegal) {
                            dismissProgressDlg();
                            return;
                        }
                        Handler loginHandler = new Handler();
                        loginHandler.postDelayed(new Runnable() {
                            public void run() {
                                afterHttpLogin();
                            }
                        }, 100);
                    }
                    break;
                // What 11 is the HTTP failure path, handled the same way as a socket network
                // error.
                case 11:// 描写叙述：发生错误
                    dismissProgressDlg();
                    onNetworkError(0);
                    break;
            }
        }
    };

    /**
     * 处理服务器返回数据后的刷新界面响应
     */

    private void afterHttpLogin() {
        // 请求中设置手机型号
        FacebookLoginModel facebookLoginModel = Game.getHomeModel().getFacebookLoginModel();
        // If no FacebookLoginModel exists, no socket login is sent and no login mode is saved.
        if (facebookLoginModel != null) {
            String model = CommonTools.captureString(android.os.Build.MODEL);
            // Each field is sent with its length in bytes, in the default charset, cast to short;
            // for example "android" gives 7. The cast wraps for lengths above 32767.
            short mLen = (short) model.getBytes().length;

            // android版本类型
            String sdk = CommonTools.captureString(android.os.Build.VERSION.RELEASE);
            short sdkLen = (short) sdk.getBytes().length;

            // 地区时区
            String timezone = CommonTools.captureString(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            short timeLen = (short) timezone.getBytes().length;

            // 语言
            String language = CommonTools.captureString(Locale.getDefault().getLanguage());
            short langLen = (short) language.getBytes().length;

            // 设备类型
            String deviceType = "android";
            short deviceLen = (short) deviceType.getBytes().length;

            // 软件版本
            String version = "2.2.1";
            // The version is "PAD_" plus versionName, so 3.0 becomes "PAD_3.0" with length 7.
            // "2.2.1" stays only if the package lookup fails.
            try {
                version = "PAD_" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            short versionLen = (short) version.getBytes().length;
            facebookLoginModel.setClientType(model);
            facebookLoginModel.setClientTypeLen(mLen);
            facebookLoginModel.setClientVersion(sdk);
            facebookLoginModel.setClientVersionLen(sdkLen);
            facebookLoginModel.setRegion(timezone);
            facebookLoginModel.setRegionLen(timeLen);
            facebookLoginModel.setLanguage(language);
            facebookLoginModel.setLanguageLen(langLen);
            facebookLoginModel.setDevice(deviceType);
            facebookLoginModel.setDeviceLen(deviceLen);
            facebookLoginModel.setSoftwareVersion(version);
            facebookLoginModel.setSoftwareVersionLen(versionLen);
            //登陆
            int result = Game.getSocketService().facebookLogin();
            if (result != 0)//调用网络请求后
            {
                dismissProgressDlg();
            }

            // The mode is saved as soon as the socket login is sent, whatever its result, so the
            // next launch repeats it through whichLoginModeLastTime.
            if (SplashView.s_bisVisitor) {
                setUserInfo(LoginInfo.LOGIN_INFOS, LoginInfo.LOGIN_MODE, LoginInfo.VISITOR);
            } else {
                setUserInfo(LoginInfo.LOGIN_INFOS, LoginInfo.LOGIN_MODE, LoginInfo.FACEBOOK);
            }
        }
    }

    /**
     * 游客登录
     */
    private void visitorLogin() {
         // 检查存储权限
        if (!PermissionsUtils.isPermissionGranter("android.permission.WRITE_EXTERNAL_STORAGE",this)) {
            // Without write-storage permission the method returns without feedback, and the
            // buttons stay as they are.
            return;
        }

        // The visitor flag is set before the checks, so a later state 7 retry in loginViewhandler
        // picks visitorLogin.
        SplashView.s_bisVisitor = true;
        //一天之内设备标识发生变化则不允许游客登陆
        if (!isUniqueIdLogin()) {
            // Stops when the device id changed less than a day after the stored time.
            return;
        }

        //从缓存获取游客登陆的uuid、
        String uuids = UUIDUtils.getUUID(this);
        if (TextUtils.isEmpty(uuids)) {
            // An empty UUID also stops here, even though isUniqueIdLogin returns true for that
            // case.
            return;
        }
        // The request is sent first, then the buttons are hidden and the progress dialog shown;
        // the reply comes later on Http_handler.
        getVisitorLoginParams();

        showLoginButtonsOrInfo(false);
        showProgressDlg();
    }

    /**
     * Reads the UUID again and adds the push token as tok only when it is non-empty; the token is
     * trimmed first.
     */
    private void getVisitorLoginParams() {
        HttpComm comm = new HttpComm();
        HttpReceive httpRev = new HttpReceive(Http_handler);
        Map<String, String> map = new HashMap<String, String>();
        String uuids = UUIDUtils.getUUID(this);
        map.put("appstore", "");
        map.put("apnstype", "androidPAD");
        map.put("uuid", uuids);
        if (!TextUtils.isEmpty(SplashView.gcmRegisteId)) {
            map.put("tok", SplashView.gcmRegisteId.trim());
        }
        comm.getHttp(1, LOGIN_URL, null, getRequestParams(map), httpRev);
    }

    /**
     * Returns null for a null or empty map. Otherwise there is one pair per entry, in HashMap
     * iteration order, which is unspecified.
     */
    private List<NameValuePair> getRequestParams(Map<String, String> paramsDic) {
        List<NameValuePair> params = null;
        if (paramsDic != null && paramsDic.size() != 0) {
            params = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> entry : paramsDic.entrySet()) {
                params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }
        return params;
    }

    /**
     * Clears the visitor flag so that retries use Facebook. A cached token that is still valid is
     * used directly; otherwise the Facebook login UI is launched, and its result reaches the
     * callback registered in onCreate.
     */
    private void facebookLogin() {
        SplashView.s_bisVisitor = false;
        bClickFacebookLoginBtn = true;

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        //判断AccessToken是否为空，判断其是否过期
        if (accessToken != null && !accessToken.isExpired()) {
            mBFbLogin = true;
            showLoginButtonsOrInfo(false);
            showProgressDlg();
            setFacebookId(accessToken.getUserId(), accessToken.getToken());
        } else {
            //设置token不可用
            mBFbLogin = false;
            // 在此调用登陆
            LoginManager.getInstance().logInWithReadPermissions(LoginView.this, Arrays.asList("public_profile"));
        }

    }

    private void facebookLogout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Shared by the EVENT_GET_FBID_ERROR and EVENT_FB_NO_WORK messages.
     */
    private void onFacebookNetworkError() {
        dismissProgressDlg();
        showLoginButtonsOrInfo(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogTools.setDialogToolsNull(progressDlg);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The forwarding must stay here, or the FacebookCallback registered in onCreate never
        // fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * @param fbId Facebook个人ID
     */
    private void setFacebookId(String fbId, String accesstoken) {
        // The model is created and stored in the home model when absent, so afterHttpLogin finds
        // it later. The Facebook id and its byte length go into the name fields.
        FacebookLoginModel faceBookModel = Game.getHomeModel().getFacebookLoginModel();//Facebook登录相关数据
        if (faceBookModel == null) {
            faceBookModel = new FacebookLoginModel();
            Game.getHomeModel().setFacebookLoginModel(faceBookModel);
        }

        // 请求中设置Facebook个人id信息
        short facebookIdLen = (short) fbId.getBytes().length;
        faceBookModel.setFacebookName(fbId);
        faceBookModel.setFacebookNameLen(facebookIdLen);

        HttpComm comm = new HttpComm();
        HttpReceive httpRev = new HttpReceive(Http_handler);
        // facebook 登录跟后台协商的ID
        Map<String, String> map = new HashMap<String, String>();
        // The Facebook request sends fbid and fbtoken and, unlike the visitor request, no uuid or
        // tok.
        map.put("fbid", fbId);
        map.put("fbtoken", accesstoken);
        map.put("appstore", "");
        map.put("apnstype", "androidPAD");
        comm.getHttp(1, LOGIN_URL, null, getRequestParams(map), httpRev);
    }

    /**
     * 设置登陆渠道按钮部分可视，部分不可视
     */
    private void showLoginButtonsOrInfo(boolean visibility) {
        // INVISIBLE keeps the layout space of the buttons while they are hidden.
        if (visibility) {
            loginButtons.setVisibility(View.VISIBLE);
        } else {
            loginButtons.setVisibility(View.INVISIBLE);
        }
    }

    // 设置用户信息
    private void setUserInfo(String name, String key, String value) {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously before returning.
        getSharedPreferences(name, 0).edit().putString(key, value).commit();
    }

    // 获取用户信息
    private String getUserInfo(String name, String key, String defaultValue) {
        SharedPreferences sp = getSharedPreferences(name, 0);
        return sp.getString(key, defaultValue);
    }

    /**
     * 根据启动参数或上次的登陆方式自动登陆
     */
    private void whichLoginModeLastTime() {
        // "changeMode" logs out of Facebook and waits for a click, and "gotoLoginView" only shows
        // the screen. Without either extra, the saved mode is replayed; an empty saved mode leaves
        // just the buttons.
        String action = getIntent().getStringExtra("changeLoginMode");// changemode
        if (action != null && action.equals("changeMode")) {
            facebookLogout();
        } else if (action != null && action.equals("gotoLoginView")) {
        } else {
            String loginMode = getUserInfo(LoginInfo.LOGIN_INFOS, LoginInfo.LOGIN_MODE, "");
            if ("".equals(loginMode)) {
                return;
            }
            if (loginMode.equals(LoginInfo.VISITOR)) {
                facebookLogout();
                mLoginCount = 0;
                visitorLogin();
            } else if (loginMode.equals(LoginInfo.FACEBOOK)) {
                mLoginCount = 0;
                facebookLogin();
            }
        }
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * the network's isAvailable.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private void dismissDlg(Dialog dlg) {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * @Description
     * 显示进度条
     */
    private void showProgressDlg() {
        // Returns early while a dialog is already showing, so repeated calls never stack dialogs.
        // Cancelling the dialog, for example with back, shows the login buttons again.
        if (null != loginDialog && loginDialog.isShowing())
            return;
        loginDialog = null;
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.login_gif_dialog, null);
        int width= (int) getResources().getDimension(R.dimen.layx180);
        int heigh= (int) getResources().getDimension(R.dimen.layx180);
        loginDialog = new Dialog(this, R.style.Theme_Style_Dialogstyle);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width,heigh);
        loginGif = (ImageView) layout.findViewById(R.id.login_gif);
        loginGif.setBackgroundResource(R.drawable.login_gif);
        anim = (AnimationDrawable)loginGif.getBackground();
        anim.start();
        loginDialog.setContentView(layout, lp);
        loginDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                showLoginButtonsOrInfo(true);
            }
        });
        loginDialog.show();
    }

    /**
     * @Description
     * 关闭进度条dialog
     */
    private void dismissProgressDlg() {
        // Acts only while the dialog is showing, so a second call does nothing. Nulling the field
        // makes the next showProgressDlg build a new one.
        if (null != loginDialog && loginDialog.isShowing()) {
            loginDialog.dismiss();
            anim.stop();
            loginGif.clearAnimation();
            loginDialog = null;
        }
    }


    /**
     * 验证客户端uuid保存状态
     * 验证uuid登陆的过程
     */
    private boolean isUniqueIdLogin() {
        // An empty UUID passes. If the preferences have no stored id or time, they are seeded with
        // the current id and time, and the external files are then checked. If the preferences do
        // hold an id, a different current id passes only when more than ONE_DAY has passed since
        // the stored time.
        String uuid = UUIDUtils.getUUID(this);
        if (TextUtils.isEmpty(uuid)) {
            return true;
        }

        boolean isUnique = true;
        SharedPreferences prefs = getSharedPreferences(LoginInfo.LOGIN_INFOS, 0);
        String lastUUID = prefs.getString(CONFIG_ID, "");
        long lastTime = prefs.getLong(CONFIG_TIME, 0);

        if (TextUtils.isEmpty(lastUUID) || lastTime == 0) {
            //内存中没有数据,则将内存数据更新为外存持久化的文件或是重新获取更新新的持久化文件(因为存在用户清除缓存)
            long time = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(CONFIG_ID, uuid);
            editor.putLong(CONFIG_TIME, time);
            editor.commit();

            //更新外存缓存
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String rid = readFile(CONFIG_ID);
                String rtime = readFile(CONFIG_TIME);
                if (TextUtils.isEmpty(rid) || TextUtils.isEmpty(rtime)) {
                    //当前外存文件不存在
                    rid = uuid;
                    rtime = Long.toString(time);
                    writeFile(CONFIG_ID, rid);
                    writeFile(CONFIG_TIME, rtime);
                } else {
                    //外存中有相应的uuid(id)文件，判断当前的uuid是否与文件中获取的id一样
                    //如果一样则直接登陆，并将id更新
                    if (!(uuid.equals(rid))) {
                        //当uuid不一样的时候
                        long _rtime = Long.parseLong(rtime);
                        // For example, a file time written 10 hours ago gives 36,000,000 ms, which
                        // is not over 86,400,000, so a different id is refused.
                        boolean flag = (System.currentTimeMillis() - _rtime) > ONE_DAY ? true : false;
                        if (flag) {
                            //当前时间距离上次登陆超过一天
                            writeFile(CONFIG_ID, uuid);
                            writeFile(CONFIG_TIME, Long.toString(System.currentTimeMillis()));
                        } else {
                            //没有超过一天，不能登陆
                            isUnique = false;
                        }
                    }
                }
            }
        } else {
            // When the id differs and the day has passed, only the preferences are updated here;
            // the external files keep their old values.
            if (!(uuid.equals(lastUUID))) {
                //当uuid不一样的时候
                boolean flag = (System.currentTimeMillis() - lastTime) > ONE_DAY ? true : false;
                if (flag) {
                    //当前时间距离上次登陆超过一天,只更新内存
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(CONFIG_ID, uuid);
                    editor.putLong(CONFIG_TIME, System.currentTimeMillis());
                    editor.commit();
                } else {
                    //没有超过一天，不能登陆
                    isUnique = false;
                }
            }
        }
        CommonTools.DebugLog("Unity", "result:" + isUnique);
        return isUnique;
    }

    /**
     * @param filetype 读取文件的类型
     * @Description 读取存放于手机内存卡上面的id或是时间戳
     */
    private String readFile(String filetype) {
        // Returns an empty string when storage is not mounted, the file is missing or reading
        // fails. The lines are joined without separators, so a one-line value comes back without
        // its newline.
        String result = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String extDir = Environment.getExternalStorageDirectory().getCanonicalPath() + "/.seltebex/" + getPackageName();
                File sdFile = new File(extDir, filetype);
                FileInputStream fos;
                if (sdFile.exists()) {
                    fos = new FileInputStream(sdFile);
                    BufferedReader in = new BufferedReader(new InputStreamReader(fos));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    result = sb.toString();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * @param filetype 保存到文件的类型
     * @Description 保存内容到手机上的内存卡，持久化到文件
     */
    private void writeFile(String filetype, String str) {
        // Creates the directory and the file if needed. The file content is replaced, not appended
        // to, and is written in the default charset; nothing happens if storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String extDir = Environment.getExternalStorageDirectory().getCanonicalPath() + "/.seltebex/" + getPackageName();
                File dir = new File(extDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File sdFile = new File(extDir, filetype);
                if (!sdFile.exists()) {
                    sdFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(sdFile);
                fos.write(str.getBytes());
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

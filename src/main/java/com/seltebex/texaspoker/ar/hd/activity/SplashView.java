/*
 * Shows the splash layout, loads saved flags into static fields other screens read, and clears the
 * first-install flag once it has been seen. It then tries to register for Google Cloud Messaging
 * and, after a fixed delay, opens LoginView and closes itself. The GCM registration id is cached
 * in the "login_infos" preferences together with the app version code, so an app update forces a
 * new registration. The class also has helpers for reading and writing text files on external
 * storage or in private app storage, a screen-size test, and a builder for analytics campaign
 * parameters from a launch URI.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;
import com.seltebex.texaspoker.ar.hd.util.CommonTools;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashView extends Activity {
  public static boolean s_bisVisitor = false;
  public static boolean s_bisVibrator = false;
  /**
   * True when the screen diagonal is over 6 inches; TutorialView reads it to pick the _hd
   * drawables.
   */
  public static boolean isHDDevice = false;
  /**
   * Read from the "Install" preferences with default true, so it is true on the very first launch
   * only, until onCreate writes false back.
   */
  private boolean isFirstInstall = false;
  private final String GAME_PATH = "TexasPoker/";
  private String httpUrl = null;
  private URL url = null;
  /**
   * Milliseconds the splash stays up before LoginView is started.
   */
  private static final long splashDelay = 3000;
  private static final String TAG = "SplashView";
  final private String APP_NAME = "com.seltebex.texaspoker.ar.hd";
  
  private GoogleCloudMessaging gcm;
  private Context context;
  /**
   * Static so other classes can read it; it holds "" when there is no valid cached id, until
   * background registration assigns one.
   */
  public static String gcmRegisteId;
  public static final String PROPERTY_REG_ID = "registration_id";
  private static final String PROPERTY_APP_VERSION = "appVersion";
  
  private static final String SCREEN_LABEL = "Home Screen";
  private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";
  
  Tracker mTracker;
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		isHDDevice = getScreenSize(this);
		// Must run before the isFirstInstall check below, which depends on the flag it loads.
		initData();
		
		if (isFirstInstall) {
		  setFirstInstall(SplashView.this, "Install", "isFirst", false);
		}
		
		// Registration may continue in the background; the timer below does not wait for it.
		setupGcm();
		setTimerToHall();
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
	protected void onResume() {
	  super.onResume();
	}

	@Override
	protected void onPause() {
	  super.onPause();
	}
	
	Map<String, String> getReferrerMapFromUri(Uri uri) {
	    MapBuilder paramsMap = new MapBuilder();

	    // If no data is passed to the Activity, use empty ReferrerMap.
	    if (uri == null) {
	      return paramsMap.build();
	    }

	    // Source parameter might be in the first level. Ex. in case of app URI:
	    // "examplescheme://com.example.app/main?utm_source=[source]&utm_medium=[medium]&utm_term=[term]
	    String source = uri.getQueryParameter(CAMPAIGN_SOURCE_PARAM);
	    if (source != null) {
	      // Add all known campaign params.
	        paramsMap.setCampaignParamsFromUrl(uri.toString());  
	    } else if (uri.getAuthority() != null) {
	      // Source not found. Use refer as source.
	      paramsMap.set("&cm", "referral");
	      // Use authority as the source.
	      paramsMap.set("&cs", uri.getAuthority());
	    }
	    
	    return paramsMap.build();
	  }
	
  /**
   * A one-shot Timer fires once on its own thread after splashDelay; finish() removes the splash
   * from the back stack so Back does not return to it.
   */
  private void setTimerToHall() {
    TimerTask splashTask = new TimerTask() {
      @Override
      public void run() {
        Intent intent = new Intent();
        intent.setClass(SplashView.this, LoginView.class);
        startActivity(intent);
        finish();
      }
    };
    Timer timer = new Timer();
    timer.schedule(splashTask, splashDelay);
  }

	private void initData() {
	  s_bisVisitor = CommonResources.getInstance().isVisitorLogin(this);
	  s_bisVibrator = this.getVibration(this, "Vibration", "isVibration", false);
	  isFirstInstall = this.getFirstInstall(this, "Install", "isFirst", true);
	}
	
	private boolean getVibration(Context context, String name, String key, boolean defValue){
    SharedPreferences sp = context.getSharedPreferences(name,Context.MODE_PRIVATE);
    return sp.getBoolean(key, defValue);
	}
	
	private boolean getFirstInstall(Context context, String name, String key, boolean defValue){
    SharedPreferences sp = context.getSharedPreferences(name,Context.MODE_PRIVATE);
    return sp.getBoolean(key, defValue);
	}
	
	/**
	 * Writes through this activity's own preferences rather than the context argument; commit()
	 * writes synchronously.
	 */
	private void setFirstInstall(Context context, String name, String key, boolean open){
    SharedPreferences sp = getSharedPreferences(name, MODE_PRIVATE);
    sp.edit().putBoolean(key, open).commit();
	}
	
	/**
	 * Returns null when storage is not mounted or any exception occurs, and the string "false"
	 * when the folder or file is missing. Otherwise it returns the content with line breaks
	 * dropped, because readLine strips terminators and the lines are joined directly, so "a\nb"
	 * comes back as "ab".
	 */
	private String readSD(String fileName) {
    try {
      String sdStatus = Environment.getExternalStorageState();   
      if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
          return null;
      }else{
        File sdCardDir = Environment.getExternalStorageDirectory();
        if (false == new File(sdCardDir + "/" + GAME_PATH).exists()) {
          return "false";
        }
        
        if (false == new File(sdCardDir + "/" + GAME_PATH + fileName).exists()) {
          return "false";
        }
        
        FileInputStream fis = new FileInputStream(sdCardDir.getCanonicalPath() + "/" +
                            GAME_PATH + fileName);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
        StringBuilder sb = new StringBuilder("");
        String lineTxt = null;
        while ((lineTxt = bufferedReader.readLine()) != null) {
          sb.append(lineTxt);
        }
        
        return sb.toString();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
	}
	
	/**
	 * Appends rather than overwrites: the seek to the current file length keeps existing content.
	 * The folder is created if needed, and errors are only printed.
	 */
	private void writeSD(String str, String fileName) {
    try {
      File sdCardDir = Environment.getExternalStorageDirectory();
      File dirFile = new File(sdCardDir.getCanonicalPath() + "/" + GAME_PATH);
      if (!dirFile.exists()) {
          dirFile.mkdirs();
      }
      File file = new File(sdCardDir.getCanonicalPath() + "/" + GAME_PATH + fileName); 
      RandomAccessFile raf = new RandomAccessFile(file, "rw");
      raf.seek(file.length());
      raf.write(str.getBytes());
      raf.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
	}
	
	/**
	 * MODE_PRIVATE replaces any existing file of that name in the app's private storage.
	 */
	public void write(String fileName, String str) throws Exception {
	  FileOutputStream out = this.openFileOutput(fileName, Context.MODE_PRIVATE);
	  out.write(str.getBytes());
	  out.close();
	}
	
	/**
	 * Returns "false" when the file does not exist. Otherwise it reads the whole file in 1024-byte
	 * chunks and decodes it with the platform default charset.
	 */
	public String read(String fileName) throws Exception {
	  File file1 = new File(this.getFilesDir().getAbsolutePath() + "/" + fileName);
	  if (!file1.exists()) {
	    return "false";
	  }
	  
	  FileInputStream in = this.openFileInput(fileName);
	  byte[] buffer = new byte[1024];
	  int hasRead = 0;
	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  while ((hasRead = in.read(buffer)) != -1) {
	    baos.write(buffer,0,hasRead);
	  }
	  
	  byte[] data = baos.toByteArray();
	  baos.close();
	  in.close();
	  return new String(data);
	}
	
	public static final boolean getScreenSize(Activity activity) {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

    // Density times 160 gives dots per inch. For example, 1280x800 at density 2.0 gives a diagonal
    // of about 1509.4 px, and 1509.4 / 320 ≈ 4.7 inches, so false. At density 1.0 the same panel
    // gives about 9.4 inches, so true.
    double x = Math.pow(metrics.widthPixels, 2);
    double y = Math.pow(metrics.heightPixels, 2);

    double diagonal = Math.sqrt(x + y);
    double screenSize = diagonal / (metrics.density * 160);

    return (screenSize > 6);
	}
	
  private void setupGcm() {
    context = getApplicationContext();

    // Without Play services reporting SUCCESS, nothing is registered and gcmRegisteId keeps its
    // previous value.
    if (checkPlayServices()) {
      gcm = GoogleCloudMessaging.getInstance(this);
      gcmRegisteId = getRegistrationId(context);

      if (TextUtils.isEmpty(gcmRegisteId)) {
        registerInBackground();
      }
      CommonTools.DebugLog(TAG, "gcmRegisteId: " + gcmRegisteId);
    }
  }
  
  private boolean checkPlayServices() {
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
    return (resultCode == ConnectionResult.SUCCESS);
  }
  
  /**
   * The network registration runs off the UI thread. On IOException msg stays "" and nothing is
   * stored, so the next launch tries again.
   */
  private void registerInBackground() {
    new AsyncTask<Void, Void, String>() {
      @Override
      protected String doInBackground(Void... params) {
        String msg = "";
        try {
          if (gcm == null) {
            gcm = GoogleCloudMessaging.getInstance(context);
          }
          // GCM sender ID (project number)
          gcmRegisteId = gcm.register("YOUR_GCM_SENDER_ID"); 
          msg = "Device registered, registration ID=" + gcmRegisteId;
          CommonTools.DebugLog(TAG, msg);

          storeRegistrationId(context, gcmRegisteId);
        } catch (IOException ex) {
          ex.printStackTrace();
        }
        return msg;
      }

      @Override
      protected void onPostExecute(String msg) { 
      }
    }.execute(null, null, null);
  }
  
  /**
   * Returns "" when no id is stored or the stored version code differs from the current one. The
   * default of Integer.MIN_VALUE makes a missing version count as a mismatch.
   */
  private String getRegistrationId(Context context) {
    final SharedPreferences prefs = getSharedPreferences("login_infos", Context.MODE_PRIVATE);
    String registrationId = prefs.getString(PROPERTY_REG_ID, "");
    if (TextUtils.isEmpty(registrationId)) {
      return "";
    }
      
    int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
    int currentVersion = getAppVersion(context);
    if (registeredVersion != currentVersion) {
      return "";
    }
      
    return registrationId;
  }
  
  /**
   * The id and the current version code are saved in one commit, so getRegistrationId sees them
   * together.
   */
  private void storeRegistrationId(Context context, String regId) {
    final SharedPreferences prefs = getSharedPreferences("login_infos", Context.MODE_PRIVATE);
    int appVersion = getAppVersion(context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PROPERTY_REG_ID, regId);
    editor.putInt(PROPERTY_APP_VERSION, appVersion);
    editor.commit();
  }
  
  /**
   * Falls back to 0 if the package lookup fails.
   */
  private int getAppVersion(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return 0;
    }
  }
}

/*
 * Turns a championship broadcast into a system notification. The intent's first_money extra
 * selects the championship name used in the message text, and tapping the notification opens
 * SplashView. On Android 8.0 and later, a channel named after the package is created before
 * posting. Notifications are posted under a fixed id, so each new one replaces the earlier one.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.CommonResources;

//巅峰赛通知接收者
public class ChampionshipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	// A missing extra reads as 0 and ends handling, so only intents with a nonzero first_money
    	// produce a notification.
    	long championFee = intent.getLongExtra("first_money", 0);
    	if (championFee == 0) {
    		return;
    	}
    	String title = context.getString(R.string.app_name);
    	String str = "";
    	// Passed as the second format argument of the message string, after the championship name.
    	String delay = String.valueOf(5);
    	// Three exact amounts map to localized championship names. Any other amount is shown
    	// formatted with units by CommonResources.setUnit.
    	if (championFee == 500000) {
    		str = context.getString(R.string.championship_boroadcast_enter_room_titles, context.getString(R.string.championship_name_50w), delay);
    	} else if (championFee == 1000000) {
    		str = context.getString(R.string.championship_boroadcast_enter_room_titles, context.getString(R.string.championship_name_100w), delay);
    	} else if (championFee == 2000000) {
    		str = context.getString(R.string.championship_boroadcast_enter_room_titles, context.getString(R.string.championship_name_200w), delay);
    	} else {
    		str = context.getString(R.string.championship_boroadcast_enter_room_titles, CommonResources.getInstance().setUnit(championFee), delay);
    	}
    	Intent intent2 = new Intent(context, SplashView.class);
		// Tapping the notification starts SplashView; the request code and flags are both 0.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, 0);
		// The package name serves as the channel id, matching the channel created below for
		// Android 8.0 and later.
		String channel = context.getPackageName();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
		Resources resources = context.getResources();
		// Drawables are looked up by name at runtime; getIdentifier returns 0 when no drawable has
		// that name.
		int notifiaction_logo_id = resources.getIdentifier("notifiaction_logo", "drawable", context.getPackageName());
		int icon_id = resources.getIdentifier("app_icon", "drawable", context.getPackageName());
		builder.setLargeIcon(BitmapFactory.decodeResource(resources, icon_id));
		builder.setContentTitle(title);// 标题
		NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(str);// 消息解释
        builder.setStyle(bigText);
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_ALL);// 设置统知效果
		builder.setContentText(str);// 显示的内容
		// API 21 and later use the separate notification logo tinted with a fixed accent color.
		// Older versions use the app icon as the small icon.
		if(Build.VERSION.SDK_INT >= 21){
			builder.setSmallIcon(notifiaction_logo_id);
			builder.setColor(Color.parseColor("#219DEC"));
		}else{
			builder.setSmallIcon(icon_id);
		}
		builder.setContentIntent(pendingIntent);// 关联到PendingIntent
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist from Android 8.0 on. Creating a channel whose id already
		// exists does not add a second one, so repeating this on every broadcast keeps a single
		// channel.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//安卓8.0适配
			/** 创建NotificationChannel **/
			NotificationChannel	channelBuilder = new NotificationChannel(channel, "Poker", NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(channelBuilder);
		}
		// Because the id is fixed, posting again replaces the earlier notification instead of
		// stacking a new one.
		notificationManager.notify(10000, builder.build());
    }
}

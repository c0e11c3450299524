/*
 * Shows a four-page game tutorial in a ViewPager with a row of dot indicators, and the back button
 * closes the screen. While it is open, socket events go to its handler, which handles entering a
 * room, server errors and championship broadcasts. On a few named device models the page images
 * are decoded at reduced size through an in-memory LruCache. On other devices drawable resources
 * are set directly, using _hd variants when SplashView.isHDDevice is true. onCreate builds the
 * cache before the pages are created, because page creation may call loadBitmap.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.communication.ByteHashMap;
import com.seltebex.texaspoker.ar.hd.communication.CommandConstant;
import com.seltebex.texaspoker.ar.hd.communication.SocketService;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.ArrayList;

/*****************************
 * 游戏说明类
 ****************************/
public class TutorialView extends BaseActivity{
  private ImageButton backBtn = null;
  private ViewPager viewpages;
  /**
   * The four inflated pages; list order is page order.
   */
  private ArrayList<View> viewPagesList;
  /**
   * One dot per page, at the same index as its page.
   */
  private ImageView[] pointsImageViews;
  private ViewGroup viewpoints;
  private LayoutInflater mInflater = null;
      
  // Handles messages from the socket service
  private Handler serviceHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == SocketService.EVENT_RECEIVE) {
        dismissProgressDialogBase();
        switch (msg.arg1) {
        case CommandConstant.Cmd_Server_Entry_Room_Success:
          dismissProgressDialogBase();
          if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
            ByteHashMap data = (ByteHashMap) msg.obj;
            enterRoomBase(data);
          }
          break;
        case CommandConstant.Cmd_Server_Error_Request:
          if (msg.obj != null && msg.obj.getClass() == ByteHashMap.class) {
            handlerError((ByteHashMap)msg.obj); 
          }
          break;
        case CommandConstant.CMD_SERVER_COMMAND_CHAMPIONSHIP_BROADCAST:
            showBrocastDlg();
            break;
        }
      } else if (msg.what == SocketService.EVENT_NETWORK_ERR) {
        dismissProgressDialogBase();
      }
    }
  };
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tutorialview);
    // Registers this screen's handler with the shared socket service so server events reach it
    // here.
    Game.getSocketService().setOnSocketHandler(serviceHandler);
    mInflater = LayoutInflater.from(this);
    
    // Capacity is one sixteenth of the max heap counted in kilobytes; a 64 MB heap gives 65536 /
    // 16 = 4096. sizeOf counts each bitmap by its pixel-buffer bytes, row bytes times height.
    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
    final int cacheSize = maxMemory / 16;
    mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };
    
    // setupView must come first because initData fills viewpoints and sets the adapter on
    // viewpages.
    setupView();
    initData();
  }
  
  @Override
  protected void onStart() {
    super.onStart();
  }
  
  @Override
  protected void onStop() {
    super.onStop();
  }
  
  /**
   * 查找控件
   */
  private void setupView() {
    backBtn = (ImageButton)findViewById(R.id.back_btn);
    viewpages = (ViewPager)findViewById(R.id.tutorial_viewpages);
    viewpoints = (ViewGroup)findViewById(R.id.tutorial_viewgroup);
    backBtn.setOnClickListener(onTextBtnClickListener);
  }
  
  /**
   * 初始化数据
   */
  private void initData() {
    // addPages must run before addPointsImageViews, which sizes the dot array from viewPagesList.
    addPages();
    addPointsImageViews();
    viewpages.setAdapter(new PageAdapter());
    viewpages.setOnPageChangeListener(onPagesChangeListener);
  }
  
  /**
   * 添加act_viewpages
   */
  private void addPages() {
    viewPagesList = new ArrayList<View>();
    View view1 = mInflater.inflate(R.layout.tutorialview_viewpager1, null);
    View view2 = mInflater.inflate(R.layout.tutorialview_viewpager2, null);
    View view3 = mInflater.inflate(R.layout.tutorialview_viewpager3, null);
    View view4 = mInflater.inflate(R.layout.tutorialview_viewpager4, null);
    ImageView tutorial1 = (ImageView) view1.findViewById(R.id.tutorial1);
    ImageView tutorial2 = (ImageView) view2.findViewById(R.id.tutorial2);
    ImageView tutorial3 = (ImageView) view3.findViewById(R.id.tutorial3);
    ImageView tutorial4 = (ImageView) view4.findViewById(R.id.tutorial4);

    // MODEL is a static field; the instance is only used to reach it. Only these exact model
    // strings take the cached, downsampled path.
    Build bd = new Build();
    String model = bd.MODEL;
    if (     model.equals("GT-I9300") 
    	     || model.equals("GT-I9305") 
             || model.equals("GT-I9308")
             || model.equals("GT-I939")
             || model.equals("GT-I939D")
        ) {
    	  loadBitmap(tutorial1, R.drawable.tutorial_three, getResources().getDimensionPixelSize(R.dimen.layx800), getResources().getDimensionPixelSize(R.dimen.layy480));
    	  loadBitmap(tutorial2, R.drawable.tutorial_four, getResources().getDimensionPixelSize(R.dimen.layx800), getResources().getDimensionPixelSize(R.dimen.layy480));
    	  loadBitmap(tutorial3, R.drawable.tutorial_five, getResources().getDimensionPixelSize(R.dimen.layx800), getResources().getDimensionPixelSize(R.dimen.layy480));
    	  loadBitmap(tutorial4, R.drawable.tutorial_six, getResources().getDimensionPixelSize(R.dimen.layx800), getResources().getDimensionPixelSize(R.dimen.layy480));
    } else {
        // Only the first three pages have _hd variants; the fourth uses the same image either way.
        if (SplashView.isHDDevice) {
          tutorial1.setBackgroundResource(R.drawable.tutorial_three_hd);
          tutorial2.setBackgroundResource(R.drawable.tutorial_four_hd);
          tutorial3.setBackgroundResource(R.drawable.tutorial_five_hd);
        } else {
          tutorial1.setBackgroundResource(R.drawable.tutorial_three);
          tutorial2.setBackgroundResource(R.drawable.tutorial_four);
          tutorial3.setBackgroundResource(R.drawable.tutorial_five);
        }
        tutorial4.setBackgroundResource(R.drawable.tutorial_six);
    }
    
    viewPagesList.add(view1);
    viewPagesList.add(view2);
    viewPagesList.add(view3);
    viewPagesList.add(view4);
  }
  
  /**
   * 添加滚动页数
   */
  private void addPointsImageViews() {
    ImageView pointImageView;
    // The first dot starts focused because the pager opens on page 0.
    pointsImageViews = new ImageView[viewPagesList.size()];
    int pointsImageViewsLen = viewPagesList.size();
    for(int i = 0; i < pointsImageViewsLen; i++){
        pointImageView = new ImageView(this);
        // Each dot is a square layx10 wide and high, followed by a layx10 right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.layx10), getResources().getDimensionPixelSize(R.dimen.layx10));
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.layx10);
        pointImageView.setLayoutParams(params);
        pointsImageViews[i] = pointImageView;
        if(i == 0){
            pointImageView.setBackgroundResource(R.drawable.tutorial_move_focus);
        }else{
            pointImageView.setBackgroundResource(R.drawable.tutorial_move_not_focus);
        }
        viewpoints.addView(pointImageView);
    }
  }
  
  View.OnClickListener onTextBtnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            backToHall();
        }
    }
  };
  
  ViewPager.OnPageChangeListener onPagesChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        int pointsImageViewsLen = pointsImageViews.length;
        // The selected index is always within the dot array, since both have one entry per page.
        pointsImageViews[index].setBackgroundResource(R.drawable.tutorial_move_focus);
        for(int i = 0; i < pointsImageViewsLen; i++){
            if(i != index){
                pointsImageViews[i].setBackgroundResource(R.drawable.tutorial_move_not_focus);
            }
        }
    }
  };
  
  /**
   * Reuses the four prebuilt views instead of creating new ones. instantiateItem adds the view and
   * returns it as its own key, isViewFromObject compares by identity, and destroyItem only
   * detaches it, so page views keep their state.
   */
  class PageAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return viewPagesList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      View view = (View)viewPagesList.get(position);
      (container).removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View view = (View)viewPagesList.get(position);
      (container).addView(view);
      return viewPagesList.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }
  }
  
  /**
   * 关闭当前页面
   */
  private void backToHall() {
    // Only finishes this activity; no result is returned.
    finish();
  }
  
  /**
   * Takes the smaller of the two rounded size ratios. A 1600x960 image with a 800x480 target gives
   * round(2.0) for both, so 2. A 1000x500 image gives round(1.04)=1 and round(1.25)=1, so 1.
   */
  public static int calculateInSampleSize(
          BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {
        final int halfHeight = Math.round((float) height / (float) reqHeight);
        final int halfWidth = Math.round((float) width / (float) reqWidth);
        inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
    }
    return inSampleSize;
  }
  
  /**
   * Always decodes at half width and height (sample size 2) in RGB_565, which uses 2 bytes per
   * pixel.
   */
  public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    options.inSampleSize = 2;
    return BitmapFactory.decodeResource(res, resId, options);
  }
  
  private LruCache<String, Bitmap> mMemoryCache;
  
  /**
   * Stores only when the key is absent, so the first bitmap cached for a resource id is kept.
   */
  public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
      if (getBitmapFromMemCache(key) == null) {
          mMemoryCache.put(key, bitmap);
      }
  }
  
  public Bitmap getBitmapFromMemCache(String key) {
      return mMemoryCache.get(key);
  }
  
  /**
   * Uses the resource id as the cache key. On a hit, the cached bitmap is shown. On a miss, it
   * decodes on the calling thread to show the image at once, then starts a background task that
   * decodes again so later calls find the bitmap cached.
   */
  public void loadBitmap(View imageView, int resId, int width, int height) {
      final String imageKey = String.valueOf(resId);

      final Bitmap bitmap = getBitmapFromMemCache(imageKey);
      if (bitmap != null) {
          imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
      } else {
    	  BitmapDrawable bd = new BitmapDrawable(decodeSampledBitmapFromResource(getResources(), resId, width, height));
          imageView.setBackgroundDrawable(bd);
          BitmapWorkerTask task = new BitmapWorkerTask(width, height);
          task.execute(resId);
      }
  }
  
  /**
   * Fills the cache only: the decoded bitmap is stored under the resource id string, and since
   * there is no onPostExecute, no view is changed.
   */
  class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
	    int width;
	    int height;
	    public BitmapWorkerTask(int width, int height) {
	    	this.width = width;
	    	this.height = height;
	    }
	    
	    @Override
	    protected Bitmap doInBackground(Integer... params) {
	        final Bitmap bitmap = decodeSampledBitmapFromResource(getResources(), params[0], width, height);
	        addBitmapToMemoryCache(String.valueOf(params[0]), bitmap);
	        return bitmap;
	    }
	}
}

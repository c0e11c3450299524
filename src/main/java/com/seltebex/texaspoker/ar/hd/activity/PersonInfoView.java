/*
 * Hosts two tabs, each running its own activity inside a TabHost, plus a close button that
 * finishes the screen. The tabs are built from parallel arrays. A true "buySuccess" intent extra
 * opens the second tab, and the default is the first. The current tab shows its pressed image and
 * a white title while the others show normal images in the unselected colour, both at start and
 * after every tab change.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.R;

public class PersonInfoView extends TabActivity {
	public TabHost tabhost;
	private String curTab;
	public Button closeBtn;
	/**
	 * The four arrays are parallel. Index i gives tab i's normal image, pressed image, content
	 * activity and title, so they must all be as long as classes.
	 */
	private int[] tabImg = { R.drawable.shop_btn_left, R.drawable.shop_btn_right };
	private int[] tabImgDown = { R.drawable.shop_btn_left_hl, R.drawable.shop_btn_right_hl };
	private Class[] classes = { PersoninfoActivity.class,PersonPropActivity.class};
	private int[] tabTitle = { R.string.personinfo_mineinfo,R.string.personinfo_mineprop };
	public TextView tabTV;
	public ImageView tabimage;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (SplashView.isHDDevice == true) {
			this.setContentView(R.layout.personinfoview_hd);
		} else {
			this.setContentView(R.layout.personinfoview);
		}
		
		closeBtn = (Button) this.findViewById(R.id.personinfoview_close);
		closeBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tabhost = getTabHost();
		tabhost.setup(getLocalActivityManager());
		tabhost.setPadding(tabhost.getPaddingLeft(), tabhost.getPaddingTop(),
				tabhost.getPaddingRight(), tabhost.getPaddingBottom());
		Intent intent = getIntent();
		for (int i = 0; i < classes.length; i++) {
			View view = getLayoutInflater().inflate(R.layout.tab_view, null);
			tabimage = (ImageView) view.findViewById(R.id.tab_icon);
			tabTV = (TextView) view.findViewById(R.id.tab_title);
			tabimage.setBackgroundResource(tabImg[i]);
			tabTV.setText(tabTitle[i]);
			// Each tab's tag is its index as a string: "0" or "1".
			tabhost.addTab(tabhost
					.newTabSpec(i + "")
					.setIndicator(view)
					.setContent(new Intent(this, classes[i])));
			// Every title starts in the unselected colour; the pass after setCurrentTab styles the
			// current tab.
			tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
		}
		// The extra defaults to false, so without it tab 0 (PersoninfoActivity) opens; with it,
		// tab 1 (PersonPropActivity) opens.
		if (intent.getBooleanExtra("buySuccess", false) == true) {
			tabhost.setCurrentTab(1);
		} else {
			tabhost.setCurrentTab(0);
		}
		TabWidget tabWidget = tabhost.getTabWidget();
		// Relies on the widget's children being in the order they were added, so child i lines up
		// with index i of the image arrays.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View v = tabWidget.getChildAt(i);
			tabimage = (ImageView) v.findViewById(R.id.tab_icon);
			tabTV = (TextView) v.findViewById(R.id.tab_title);
			if (tabhost.getCurrentTab() == i) {
				tabimage.setBackgroundResource(tabImgDown[i]);
				tabTV.setTextColor(getResources().getColor(R.color.white));
			} else {
				tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
				tabimage.setBackgroundResource(tabImg[i]);
			}

		}
		tabhost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
				// Repeats the initial styling. The tag argument is ignored, and the current tab is
				// read from getCurrentTab.
				for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
					View v = tabhost.getTabWidget().getChildAt(i);
					tabimage = (ImageView) v.findViewById(R.id.tab_icon);
					tabTV = (TextView) v.findViewById(R.id.tab_title);
					if (tabhost.getCurrentTab() == i) {
						tabimage.setBackgroundResource(tabImgDown[i]);
						tabTV.setTextColor(getResources().getColor(R.color.white));
					} else {
						tabimage.setBackgroundResource(tabImg[i]);
						tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
					}
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}

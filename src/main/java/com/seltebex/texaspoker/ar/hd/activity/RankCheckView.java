/*
 * Shows the rankcheckview layout as a static page; its back button finishes the activity, and no
 * other views are wired.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.seltebex.texaspoker.ar.hd.R;

public class RankCheckView extends Activity {

	private ImageButton rankCheckViewBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rankcheckview);
		rankCheckViewBtn = (ImageButton) findViewById(R.id.rankcheck_back_btn);
		rankCheckViewBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

}

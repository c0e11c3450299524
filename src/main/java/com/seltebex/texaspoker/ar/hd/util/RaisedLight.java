/*
 * Holds the geometry and animation for turning a disc: turnAngle measures the angle between two
 * rays from a shared vertex, and animation rotates a view between two angles with easing.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/***
 * 圆盘转动类
 */
public class RaisedLight {

	/**
	 * 以(x2,y2)为顶点，计算从(x1,y1)方向转到(x3,y3)方向的角度，范围0~360
	 */
	public float turnAngle(float x1, float y1, float x2, float y2, float x3,
			float y3) {
		// atan2 returns -180 to 180; adding 360 and taking % 360 maps the difference into [0,
		// 360). For example, old 170 and new -170 give (-340 + 360) % 360 = 20.
		float oldAngle = (float) (Math.atan2(y1 - y2, x1 - x2) * 180 / (Math.PI));
		float newAngle = (float) (Math.atan2(y3 - y2, x3 - x2) * 180 / (Math.PI));
		return (newAngle - oldAngle + 360.0f) % 360.0f;
	}

	/***
	 * 灯光和筹码堆旋转动画
	 * 
	 * @param frompos
	 * @param topos
	 * @param view
	 */
	public void animation(float frompos, float topos, View view) {
		// The pivot is the view's horizontal centre on its top edge; setFillAfter keeps the final
		// angle once the 800 ms run ends.
		RotateAnimation rotateAnimation = new RotateAnimation(frompos, topos,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.0f);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		rotateAnimation.setDuration(800);
		view.startAnimation(rotateAnimation);
	}

}

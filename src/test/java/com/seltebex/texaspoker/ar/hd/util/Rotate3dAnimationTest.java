/*
 * A Robolectric shadow for Camera keeps a Y rotation and a Z offset, with a save/restore stack,
 * and builds a perspective matrix with the eye 576 px away. The tests apply Rotate3dAnimation at
 * times 0 and 1 to a 100 x 140 card and map three points. At 0° with no depth the points stay put.
 * At 90° with depth 200 every x falls onto the pivot and the top point moves toward the centre by
 * 576/776.
 */
package com.seltebex.texaspoker.ar.hd.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayDeque;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Rotate3dAnimationTest.PerspectiveCamera.class)
public class Rotate3dAnimationTest {

	/**
	 * Robolectric leaves android.graphics.Camera's native side empty; this one turns about Y,
	 * moves along Z and projects from 8 inches (576 px) in front of the view, as the device does.
	 */
	@Implements(Camera.class)
	public static class PerspectiveCamera {
		/**
		 * This is the eye distance in pixels used for the perspective divide.
		 */
		private static final float EYE = 576;
		private float degrees;
		private float z;
		/**
		 * Each save pushes a (degrees, z) pair and restore pops the latest one, so each restore
		 * must follow a save.
		 */
		private final Deque<float[]> saved = new ArrayDeque<float[]>();

		@Implementation
		protected void save() {
			saved.push(new float[] {degrees, z});
		}

		@Implementation
		protected void restore() {
			float[] state = saved.pop();
			degrees = state[0];
			z = state[1];
		}

		@Implementation
		protected void translate(float x, float y, float dz) {
			// Only depth affects the projection, so x and y are not kept.
			z += dz;
		}

		@Implementation
		protected void rotateY(float deg) {
			degrees += deg;
		}

		@Implementation
		protected void getMatrix(Matrix matrix) {
			double rad = Math.toRadians(degrees);
			// At 0° with z 0 this matrix is the identity. At 90° the x row is all zero, so x maps
			// to 0, and w becomes 1 + 200/576 = 776/576, which shrinks y offsets by 576/776.
			matrix.setValues(new float[] {(float) Math.cos(rad), 0, 0, 0, 1, 0,
					(float) Math.sin(rad) / EYE, 0, 1 + z / EYE});
		}
	}

	// A card 100 x 140 turned about its centre, moved 200 px away at most (as the table does).
	private static final float CX = 50, CY = 70, DEPTH = 200;
	/**
	 * 576/776 ≈ 0.742, so the top point's y becomes 70 − 70 × 0.742 ≈ 18.04.
	 */
	private static final float PUSHED_BACK = 576f / (576f + DEPTH);
	// Left and right edge at mid height, then the top of the centre line.
	private static final float[] POINTS = {0, CY, 100, CY, CX, 0};

	/**
	 * POINTS is cloned so that mapping never changes the shared reference values.
	 */
	private static float[] transform(Rotate3dAnimation animation, float time) {
		animation.initialize(100, 140, 100, 140);
		Transformation t = new Transformation();
		animation.applyTransformation(time, t);
		float[] mapped = POINTS.clone();
		t.getMatrix().mapPoints(mapped);
		return mapped;
	}

	/**
	 * A flat card maps every point onto itself, within 0.01 px.
	 */
	private static void assertFlat(float[] p) {
		for (int i = 0; i < POINTS.length; i++) {
			assertEquals(POINTS[i], p[i], 0.01f);
		}
	}

	/**
	 * Only the three x values and the top point's y are checked.
	 */
	private static void assertEdgeOnAndPushedBack(float[] p) {
		assertEquals(CX, p[0], 0.01f);
		assertEquals(CX, p[2], 0.01f);
		assertEquals(CX, p[4], 0.01f);
		assertEquals(CY - CY * PUSHED_BACK, p[5], 0.01f);
	}

	@Test
	public void turningAwayStartsFlatAndEndsEdgeOnAndPushedBack() {
		// With the last argument true, the full depth is reached at the end of the turn.
		Rotate3dAnimation away = new Rotate3dAnimation(0, 90, CX, CY, DEPTH, true);
		assertFlat(transform(away, 0f));
		assertEdgeOnAndPushedBack(transform(away, 1f));
	}

	@Test
	public void turningBackStartsEdgeOnAndPushedBackAndEndsFlat() {
		// With false, the depth is applied at the start and has gone by the end.
		Rotate3dAnimation back = new Rotate3dAnimation(-90, 0, CX, CY, DEPTH, false);
		assertEdgeOnAndPushedBack(transform(back, 0f));
		assertFlat(transform(back, 1f));
	}
}

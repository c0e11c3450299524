package com.seltebex.texaspoker.ar.hd.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test-only shadows that let Android's own tab code run under Robolectric. Robolectric's
 * ShadowTabActivity returns a new empty TabHost instead of the layout's, and its ShadowTabHost
 * puts the tab buttons on the TabHost instead of the TabWidget: Screen, Host and Spec shadow
 * nothing, so the real TabActivity, TabHost and TabSpec run. A tab whose content is an Intent is
 * started by LocalActivityManager through ActivityThread.startActivityNow, which Robolectric's
 * ActivityThread cannot do: Children starts it with an ActivityController instead and, as the
 * real manager does, pauses the tab left and resumes the tab shown again. Use with
 * @Config(shadows = {RealTabs.Screen.class, RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Children.class}).
 */
public class RealTabs {

	@Implements(TabActivity.class)
	public static class Screen extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(LocalActivityManager.class)
	public static class Children {
		/**
		 * One controller per tab id is kept, so a tab shown again is resumed rather than created
		 * again.
		 */
		private final Map<String, ActivityController<? extends Activity>> started =
				new HashMap<String, ActivityController<? extends Activity>>();
		private String current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends Activity> child = started.get(id);
			// Showing the current tab again changes nothing.
			if (id.equals(current)) {
				return child.get().getWindow();
			}
			if (current != null) {
				// Only the tab being left is paused, since any other started tab was paused when
				// it was left.
				started.get(current).pause();
			}
			if (child == null) {
				// The intent must name a component, whose class is loaded by name. The child then
				// runs create, start, postCreate and resume in that order.
				child = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
						intent).create().start().postCreate(null).resume();
				started.put(id, child);
			} else {
				child.resume();
			}
			current = id;
			return child.get().getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			// A tab never shown answers null, as an unknown id does.
			return started.containsKey(id) ? started.get(id).get() : null;
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// Null before any tab is started, since current is then null and was never a key.
			return getActivity(current);
		}
	}
}

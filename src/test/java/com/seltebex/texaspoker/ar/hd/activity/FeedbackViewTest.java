/*
 * Tests the feedback screen reached from the hall's settings: sending a question, the list that
 * shows it with the server's answer, and replying inside an opened conversation. It also checks
 * that empty messages, and replies with no question opened, are never sent. Each test begins with
 * a guest login and cleared feedback caches, then waits on the home model's lists, which the
 * screen fills in the background.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltebex.texaspoker.ar.hd.AppDriver;
import com.seltebex.texaspoker.ar.hd.R;
import com.seltebex.texaspoker.ar.hd.util.Game;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class FeedbackViewTest {

	private FeedbackView feedback;

	@Before
	public void openFeedbackFromSettings() throws Exception {
		// The home model lives on between tests; a fresh login starts with no feedback listed.
		Game.getHomeModel().setListFeedbackReplyContent(null);
		Game.getHomeModel().setListFeedbackReplyDetail(null);
		HallView hall = AppDriver.loginAsGuest();
		AppDriver.click(hall, R.id.hallview_setting);
		SettingsView settings = AppDriver.nextScreen(SettingsView.class);
		AppDriver.click(settings, R.id.settingview_feedback);
		feedback = AppDriver.nextScreen(FeedbackView.class);
	}

	/**
	 * Both fields are filled before send, and the screen tells a new question from a reply by the
	 * title.
	 */
	private void send(String title, String content) {
		((EditText) feedback.findViewById(R.id.faq_user_title_et)).setText(title);
		((EditText) feedback.findViewById(R.id.faq_user_content_et)).setText(content);
		AppDriver.click(feedback, R.id.faq_send_btn);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps the first listed question and returns the texts of its opened conversation. */
	private String[] open(ListView list) {
		// Only the first row is used: the tap expands it, and its replies layout then holds one
		// view per message.
		View row = list.getChildAt(0);
		list.performItemClick(row, 0, 0);
		LinearLayout replies = (LinearLayout) row.findViewById(R.id.faq_reply_linear);
		String[] texts = new String[replies.getChildCount()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = text(replies.getChildAt(i), R.id.faq_reply_tv);
		}
		return texts;
	}

	@Test
	public void aQuestionIsSentListedWithItsAnswerAndReplied() throws Exception {
		final ListView list = (ListView) feedback.findViewById(R.id.faq_allcontent_reply_lv);
		send("Lost chips", "My chips went missing after a hand.");
		AppDriver.waitUntil(() -> list.getChildCount() == 1);
		View row = list.getChildAt(0);
		// The adapter shows the title with two leading spaces.
		assertEquals("  Lost chips", text(row, R.id.faq_item_tv));
		assertEquals(feedback.getString(R.string.faq_replied), text(row, R.id.faq_item_return_tv));

		// The answers are fetched in the background once the list is shown.
		final String id = Game.getHomeModel().getListFeedbackReplyContent().get(0).getId();
		// The details map is keyed by question id, and a null entry means that question's answers
		// have not been fetched yet.
		AppDriver.waitUntil(() -> Game.getHomeModel().getListFeedbackReplyDetail() != null
				&& Game.getHomeModel().getListFeedbackReplyDetail().get(id) != null);
		String[] talk = open(list);
		// Opening a question puts "Re:" and its title into the title field, so the next send is a
		// reply to it.
		assertEquals("Re:Lost chips", text(feedback.getWindow().getDecorView(), R.id.faq_user_title_et));
		assertEquals("My chips went missing after a hand.", talk[0]);
		// Two texts: the question and one answer.
		assertEquals(2, talk.length);

		((EditText) feedback.findViewById(R.id.faq_user_content_et)).setText("It was table 101.");
		AppDriver.click(feedback, R.id.faq_send_btn);
		// Waits until the reply reaches the cached details, then idles 100 ms so the posted UI
		// updates run before the conversation is reopened.
		AppDriver.waitUntil(() -> Game.getHomeModel().getListFeedbackReplyDetail().get(id).size() == 2);
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		talk = open(list);
		assertEquals("It was table 101.", talk[2]);
	}

	@Test
	public void anEmptyQuestionOrAReplyToNothingIsNotSent() throws Exception {
		send("", "Text without a title");
		assertEquals(feedback.getString(R.string.faq_title_not_empty), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		send("A title", "");
		assertEquals(feedback.getString(R.string.faq_title_not_empty), ShadowToast.getTextOfLatestToast());
		// A reply title with no question opened: the fields are cleared and nothing is sent.
		send("Re:Nothing", "Some text");
		// A cleared title shows the reply was dropped instead of sent.
		assertEquals("", text(feedback.getWindow().getDecorView(), R.id.faq_user_title_et));
		// Idles the looper, sleeps for any background thread and idles again, so that a send, had
		// one started, would have set the list's adapter.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// A missing adapter means no list was ever built.
		assertNull(((ListView) feedback.findViewById(R.id.faq_allcontent_reply_lv)).getAdapter());
	}
}

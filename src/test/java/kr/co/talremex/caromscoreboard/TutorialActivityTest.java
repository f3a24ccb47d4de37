/*
 * Drives the tutorial screen through Robolectric, reaching it from the main screen, and checks its
 * page text, its background image, its toasts and when it finishes. The first-page guard, four
 * forward steps, a back step and finishing after the last page are all checked in one pass.
 */
package kr.co.talremex.caromscoreboard;

import static kr.co.talremex.caromscoreboard.Screens.click;
import static kr.co.talremex.caromscoreboard.Screens.text;
import static kr.co.talremex.caromscoreboard.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.talremex.caromscoreboard.activity.main.MainActivity;
import kr.co.talremex.caromscoreboard.activity.tutorial.TutorialActivity;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

	/**
	 * Tells the current page by the drawable resource the background view's image was created
	 * from, as Robolectric's shadow records it.
	 */
	private static int page(TutorialActivity tutorial) {
		return shadowOf(tutorial.findViewById(R.id.ivBackgroundTutorial).getBackground()).getCreatedFromResId();
	}

	@Test
	public void fivePagesBetweenFirstPageGuardAndEnd() throws Exception {
		MainActivity main = Screens.fromMenu(R.id.ibMenuStart, MainActivity.class);
		TutorialActivity tutorial = Screens.started(main, TutorialActivity.class).setup().get();
		assertEquals("진행률 : (1/5)", text(tutorial, R.id.tvTutorialText));
		assertEquals(R.drawable.background_tutorial1, page(tutorial));

		// Going back from page 1 must only show a toast, so the text still reads 1/5 afterwards.
		click(tutorial, R.id.btTutorialBefore);
		assertEquals("첫 페이지 입니다.", toast());
		assertEquals("진행률 : (1/5)", text(tutorial, R.id.tvTutorialText));

		// Four steps from page 1 reach page 5, the last.
		for (int i = 0; i < 4; i++) {
			click(tutorial, R.id.btTutorialNext);
		}
		assertEquals("진행률 : (5/5)", text(tutorial, R.id.tvTutorialText));
		assertEquals(R.drawable.background_tutorial5, page(tutorial));
		click(tutorial, R.id.btTutorialBefore);
		assertEquals(R.drawable.background_tutorial4, page(tutorial));
		// Going from page 4 to page 5 must not finish the activity; only stepping past page 5
		// does.
		click(tutorial, R.id.btTutorialNext);
		assertFalse(tutorial.isFinishing());

		click(tutorial, R.id.btTutorialNext);
		assertEquals("사용자를 등록하세요.", toast());
		assertTrue(tutorial.isFinishing());
	}
}

/*
 * Three checks on question screens started straight from intents carrying a tablename: the daily
 * quiz exit menu shows exactly one exit dialog, Up on the ad-free daily quiz finishes it without
 * starting anything, and the options of an empty ad-free favorites set are disabled.
 */
package bratarex.electricalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuestionScreenSlipsTest extends ScreenTest {

	@Test
	public void dailyQuizMenuExitOpensOneDialog() {
		DailyQuizMaster quiz = start(new Intent(app(), DailyQuizMaster.class).putExtra("tablename", "2026-01-01"));
		// Counting shown dialogs before and after proves the menu item shows exactly one dialog,
		// not zero or two.
		int shown = ShadowDialog.getShownDialogs().size();
		shadowOf(quiz).clickMenuItem(R.id.exit);
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertEquals(app().getString(R.string.exit_dialog_header), shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void upLeavesTheAdFreeDailyQuiz() {
		adFreeDailyQuizMaster quiz = start(new Intent(app(), adFreeDailyQuizMaster.class).putExtra("tablename", "2026-01-01"));
		shadowOf(quiz).clickMenuItem(android.R.id.home);
		assertTrue(quiz.isFinishing());
		assertNull(shadowOf(quiz).getNextStartedActivity());
	}

	@Test
	public void optionsAreDisabledOnEmptyAdFreeFavorites() {
		adFreeLearningMaster learn = start(new Intent(app(), adFreeLearningMaster.class)
				.putExtra("tablename", "favorites").putExtra("imagename", "favorites"));
		for (int id : new int[] { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 }) {
			assertFalse(learn.findViewById(id).isEnabled());
		}
	}
}

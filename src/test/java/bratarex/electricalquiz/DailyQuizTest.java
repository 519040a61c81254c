package bratarex.electricalquiz;

import static bratarex.electricalquiz.LearnTest.colours;
import static bratarex.electricalquiz.LearnTest.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;


public class DailyQuizTest extends ServerScreenTest {

	/** The daily quiz section, opened from the home menu, with its list loaded. */
	private static DailyQuiz openList() throws InterruptedException {
		// Menu position 4 maps to the daily quiz in BaseActivity.openActivity. A user who is not
		// golden gets DailyQuiz, not adFreeDailyQuiz.
		HomeActivity home = start(HomeActivity.class);
		shadowOf((ListView) home.findViewById(R.id.mDrawerList)).performItemClick(4);
		DailyQuiz daily = follow(home, DailyQuiz.class);
		ListView list = daily.findViewById(R.id.lvCustomList);
		// The list loads in the background, so the test waits until an adapter has been set.
		idleUntil(() -> list.getAdapter() != null);
		return daily;
	}

	/**
	 * Returns today plus offset days in ISO form, e.g. -1 gives yesterday. The quiz's tablename
	 * extra uses the same form.
	 */
	private static String day(int offset) {
		return LocalDate.now().plusDays(offset).toString();
	}

	@Test
	public void todaysQuizLoadsFromTheServerAndIsScored() throws InterruptedException {
		DailyQuiz daily = openList();
		// Row 2 is today's quiz, the only entry that is not locked.
		shadowOf((ListView) daily.findViewById(R.id.lvCustomList)).performItemClick(2);
		DailyQuizMaster quiz = follow(daily, DailyQuizMaster.class);
		assertEquals(day(0), quiz.getIntent().getStringExtra("tablename"));
		// The label shows position over total, so "1/3" means all three questions have arrived.
		idleUntil(() -> text(quiz, R.id.label).equals("1/3"));
		assertEquals("What is the synchronous speed of a 4-pole induction motor fed from a 50 Hz supply?",
				text(quiz, R.id.question));

		quiz.findViewById(R.id.answer2).performClick(); // 1500 rpm, right
		click(quiz, R.id.nextBtn);
		assertEquals("Core losses", text(quiz, R.id.answer2));
		quiz.findViewById(R.id.answer1).performClick(); // Copper losses, wrong
		click(quiz, R.id.finish); // the third is left unanswered
		// One right, one wrong and one left blank: the blank counts in the total but in neither
		// tally.
		assertEquals("Total Questions:3\nCorrect Answers:1\nWrong Answers:1", message(dialog()));

		press(dialog(), AlertDialog.BUTTON_NEGATIVE); // Show Answers
		click(quiz, R.id.nextBtn);
		click(quiz, R.id.prevBtn);
		assertEquals("-g--", colours(quiz)); // question 2's leftover tick is not stored as question 1's pick
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aDayWithoutQuestionsScoresNothingAndATurnWhileLoadingLeavesNoDialog() {
		List<Runnable> loads = new ArrayList<>();
		// Background tasks are queued instead of run, so the loading dialog is still up when the
		// device turns.
		ShadowPausedAsyncTask.overrideExecutor(loads::add); // the loads wait for the test
		// The plain and the ad-free quiz screens must behave the same way.
		for (Class<? extends Activity> screen : new Class[] { DailyQuizMaster.class, adFreeDailyQuizMaster.class }) {
			// The server has no questions for this date, so the quiz loads empty.
			ActivityController<? extends Activity> controller = Robolectric
					.buildActivity(screen, new Intent(app(), screen).putExtra("tablename", "2000-01-01")).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
			turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
					? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
			controller.configurationChange(turned); // the device is turned while the quiz loads
			// The loading dialog must not stay up once the activity has been recreated.
			assertFalse(loading.isShowing());
			// The queued loads run only after the turn, and idle then delivers their results on
			// the main looper.
			loads.forEach(Runnable::run);
			loads.clear();
			idle();
			Activity quiz = controller.get();
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// Ticking an option in an empty quiz must leave every total at zero.
			option(quiz, 1).setChecked(true);
			click(quiz, R.id.finish);
			assertEquals("Total Questions:0\nCorrect Answers:0\nWrong Answers:0", message(dialog()));
			press(dialog(), AlertDialog.BUTTON_NEGATIVE); // Show Answers
			assertEquals("Finish", text(quiz, R.id.finish));
		}
	}

	@Test
	public void listHidesLaterQuizzesAndLocksOlderOnes() throws InterruptedException {
		DailyQuiz daily = openList();
		ListView list = daily.findViewById(R.id.lvCustomList);
		// Only three entries appear, because quizzes dated after today are left out.
		assertEquals(3, list.getAdapter().getCount());
		String[] titles = { "DC Circuits: " + day(-2), "AC Fundamentals: " + day(-1), "Electrical Machines: " + day(0) };
		View row = null;
		for (int i = 0; i < titles.length; i++) {
			// Passing the previous row back in means row 2 is built from a locked row, so getView
			// must clear the lock icon itself.
			row = list.getAdapter().getView(i, row, list); // as the list recycles rows
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
			assertEquals("3 questions", ((TextView) row.findViewById(R.id.tvDesc)).getText().toString());
			ImageView lock = row.findViewById(R.id.details);
			// Entries dated before today carry the lock icon.
			if (i < 2) {
				assertEquals(R.drawable.lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
			} else {
				assertNull(lock.getDrawable());
			}
		}

		// Tapping a locked entry offers membership and does not open the quiz.
		shadowOf(list).performItemClick(1);
		AlertDialog offer = dialog();
		assertEquals(app().getString(R.string.inApp_dialog_text), message(offer));
		assertNull(shadowOf(daily).getNextStartedActivity());
		press(offer, AlertDialog.BUTTON_POSITIVE);
		assertEquals(InAppBillingActivity.class.getName(), sent(daily).getComponent().getClassName());
	}

	@Test
	public void withoutNetworkTheListShowsTheConnectivityDialogAndLoadsNothing() {
		// With no active network, the screens treat the device as offline.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		DailyQuiz daily = start(DailyQuiz.class);
		AlertDialog dialog = dialog();
		assertEquals(app().getString(R.string.connectivity_dialog_text), message(dialog));
		assertEquals(1, ShadowDialog.getShownDialogs().size()); // no "Loading" progress dialog
		// The negative button closes the screen.
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(daily.isFinishing());
	}
}

/*
 * Robolectric tests for the learning screens. Each test starts from the topic list
 * (LearnerActivity), and a tapped row opens LearningMaster, where the tests check option colours,
 * the answer and explanation views, prev/next, the jump box and the favorite toggle. Further tests
 * cover the favorites table and the ad rows mixed into the learn and quiz lists. The static
 * helpers tap, option, colours and jump are reused by QuizTest. The expected labels and texts
 * depend on the question data in the seeded database files.
 */
package bratarex.electricalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

public class LearnTest extends ScreenTest {

	/**
	 * These must equal the exact colours the screens set: colours() turns any other value except
	 * Color.RED into '-', so a wrong hex here makes every check read as dashes.
	 */
	static final int ORANGE = Color.parseColor("#FF732F"), GREEN = Color.parseColor("#008000");
	/**
	 * Option numbers 1 to 4 map to these ids through option(), which indexes with n - 1, so any n
	 * outside 1..4 throws ArrayIndexOutOfBoundsException.
	 */
	static final int[] OPTIONS = { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 };

	/** Taps the list row and launches the screen it opens. */
	static <T extends Activity> T tap(Activity list, int row, Class<T> screen) {
		// The item click runs the list's own listener, which starts the next screen's intent;
		// follow then launches that intent as the given class.
		shadowOf((ListView) list.findViewById(R.id.lvCustomList)).performItemClick(row);
		return follow(list, screen);
	}

	static RadioButton option(Activity screen, int n) {
		return screen.findViewById(OPTIONS[n - 1]);
	}

	/** Text colours of the four options. */
	static String colours(Activity screen) {
		StringBuilder s = new StringBuilder();
		for (int n = 1; n <= 4; n++) {
			int c = option(screen, n).getCurrentTextColor();
			// One character per option, in order; for example, option 2 green and the rest
			// uncoloured gives "-g--".
			s.append(c == ORANGE ? 'o' : c == GREEN ? 'g' : c == Color.RED ? 'r' : '-');
		}
		return s.toString();
	}

	static void jump(Activity screen, String number) {
		((EditText) screen.findViewById(R.id.qno)).setText(number);
		// qn is the jump button; the tests below show that empty or out-of-range numbers leave the
		// current question in place.
		click(screen, R.id.qn);
	}

	private static LearningMaster topic(int row) {
		// A fresh list is started on each call, so rows count from the top; row 0 is an ad row
		// (see checkAdRows), which makes row 1 the first topic.
		return tap(start(LearnerActivity.class), row, LearningMaster.class);
	}

	@Test
	public void aTopicOpensFromTheListAndMarksTheChosenOption() {
		LearningMaster learn = topic(1); // Circuit Theory
		assertEquals("1/5", text(learn, R.id.label));
		assertEquals("A 12 V source drives a 4 ohm resistor. What is the current?", text(learn, R.id.question));
		assertEquals(View.INVISIBLE, learn.findViewById(R.id.textViewAnswer).getVisibility());

		// Option 2 is the correct one here, so choosing it turns it green and reveals both the
		// answer and the explanation.
		click(learn, R.id.answer2);
		assertEquals("-g--", colours(learn));
		assertEquals(View.VISIBLE, learn.findViewById(R.id.textViewAnswer).getVisibility());
		assertEquals("3 A", text(learn, R.id.textViewAnswer));
		assertEquals("By Ohm's law I = V/R = 12/4 = 3 A.", text(learn, R.id.textViewExplanation));

		// Moving on resets the colours and hides the answer again; two prevs from question 2 stop
		// at 1, showing that prev never goes below the first question.
		click(learn, R.id.nextBtn);
		assertEquals("2/5", text(learn, R.id.label));
		assertEquals("----", colours(learn));
		assertEquals(View.INVISIBLE, learn.findViewById(R.id.textViewAnswer).getVisibility());
		click(learn, R.id.prevBtn);
		click(learn, R.id.prevBtn);
		assertEquals("1/5", text(learn, R.id.label));
	}

	@Test
	public void theCorrectOptionIsOrangeUnansweredGreenWhenChosenAndRedWhenMissed() {
		LearningMaster learn = topic(1);
		// Show answer marks the correct option orange without checking it.
		click(learn, R.id.showanswer);
		assertEquals("-o--", colours(learn));
		assertFalse(option(learn, 2).isChecked());

		click(learn, R.id.nextBtn); // correct option 3, "5 ohm"
		// A wrong pick colours the correct option 3 red rather than the chosen option, and the
		// answer view still shows the correct text.
		click(learn, R.id.answer1);
		assertEquals("--r-", colours(learn));
		assertEquals("5 ohm", text(learn, R.id.textViewAnswer));
		click(learn, R.id.answer3);
		assertEquals("--g-", colours(learn));
	}

	@Test
	public void jumpGoesOnlyToNumbersOnTheList() {
		LearningMaster learn = topic(3); // Power Systems, 5 questions
		click(learn, R.id.answer1);
		// The cases run in order, so "", "0" and "6" are checked against the 4/5 left by the first
		// jump; invalid input keeps the position rather than resetting it.
		String[][] cases = { { "4", "4/5" }, { "", "4/5" }, { "0", "4/5" }, { "6", "4/5" }, { "5", "5/5" }, { "1", "1/5" } };
		for (String[] c : cases) {
			jump(learn, c[0]);
			assertEquals("jump to '" + c[0] + "'", c[1], text(learn, R.id.label));
		}
		// Back at question 1, nothing is coloured, so the pick made there before the jumps is not
		// shown after navigating away.
		assertEquals("Power factor is the ratio of which two quantities?", text(learn, R.id.question));
		assertEquals("----", colours(learn));
	}

	@Test
	public void deletingAFavoriteReloadsTheRestAndStepsBack() {
		LearningMaster circuits = topic(1);
		// Marks questions 1 to 4 of Circuit Theory as favorites, moving to the next question after
		// each.
		for (int q = 1; q <= 4; q++) {
			click(circuits, R.id.favorite);
			click(circuits, R.id.nextBtn);
		}
		LearnerActivity list = start(LearnerActivity.class);
		// Row 5 of the fresh list is the Favorites entry, opened with tablename "favorites".
		assertEquals("Favorites", ((ListData) ((ListView) list.findViewById(R.id.lvCustomList)).getAdapter().getItem(5)).getTitle());
		LearningMaster favorites = tap(list, 5, LearningMaster.class);
		assertEquals("1/4", text(favorites, R.id.label));

		// delete the 3rd: index 2 steps back to 1, the 2nd question
		jump(favorites, "3");
		// A pick is made before deleting so that the "----" check below proves the reloaded
		// question starts uncoloured.
		click(favorites, R.id.answer1);
		click(favorites, R.id.favorite);
		assertEquals("2/3", text(favorites, R.id.label));
		assertTrue(text(favorites, R.id.question).startsWith("What is the equivalent of two 10 ohm"));
		assertEquals("----", colours(favorites));
		// delete the first: stays at the start, showing the next one
		jump(favorites, "1");
		click(favorites, R.id.favorite);
		assertEquals("1/2", text(favorites, R.id.label));
		assertTrue(text(favorites, R.id.question).startsWith("What is the equivalent of two 10 ohm"));
		// delete the last of two: steps back to the first
		jump(favorites, "2");
		click(favorites, R.id.favorite);
		assertEquals("1/1", text(favorites, R.id.label));
		click(favorites, R.id.favorite);
		// Removing the last favorite leaves a 0/0 placeholder; a further favorite tap at 0/0
		// changes nothing.
		assertEquals("0/0", text(favorites, R.id.label));
		assertEquals("No favorite Questions", text(favorites, R.id.question));
		click(favorites, R.id.favorite);
		assertEquals("0/0", text(favorites, R.id.label));
		// Reopening the emptied favorites list shows its options disabled.
		assertFalse(tap(start(LearnerActivity.class), 5, LearningMaster.class).findViewById(R.id.answer1).isEnabled());
	}

	@Test
	public void emptyFavoritesHaveNothingToReport() {
		// Favorites sits at row 5 in the ad list and row 4 in the ad-free list; for both, the
		// report menu on an empty set must start no activity.
		for (Activity favorites : new Activity[] { tap(start(LearnerActivity.class), 5, LearningMaster.class),
				tap(start(adFreeLearnerActivity.class), 4, adFreeLearningMaster.class) }) {
			assertEquals("favorites", favorites.getIntent().getStringExtra("tablename"));
			shadowOf(favorites).clickMenuItem(R.id.report);
			assertNull(shadowOf(favorites).getNextStartedActivity());
		}
	}

	/** Adds topics so that the list needs three ad rows, then checks every row of the list. */
	private static void checkAdRows(Class<? extends BaseActivity> screen, String db) {
		// Pads the questions table up to 15 topics with bound parameters; the loop starts at the
		// current count, so a table that already holds 15 or more gets no inserts.
		DBHelper helper = new DBHelper(app(), db);
		for (int i = helper.getQuestionList(helper.getDb()).size(); i < 15; i++)
			helper.getDb().execSQL("INSERT INTO questions (tablename, imagename, topictitle, noofquestions) VALUES (?, 'topic_power', ?, 5)",
					new Object[] { "extra" + i, "Extra " + i });
		List<TutorialList> topics = helper.getQuestionList(helper.getDb());
		helper.close();

		BaseActivity list = start(screen);
		ListView view = list.findViewById(R.id.lvCustomList);
		ListAdapter rows = view.getAdapter();
		// 15 topics plus ad rows at 0, 8 and 16 give 18 rows, so row 17 holds topics.get(14),
		// which is "extra14" when the table started with fewer than 15 topics.
		assertEquals(18, rows.getCount());
		int topic = 0;
		for (int row = 0; row < 18; row++) {
			View item = rows.getView(row, null, view);
			// Ad rows fall on every multiple of 8; row 8 uses view type 2 and the other ad rows
			// type 1, while topic rows are type 0 and list the topics in table order, skipping
			// over the ads.
			if (row % 8 == 0) {
				assertEquals("row " + row, row == 8 ? 2 : 1, rows.getItemViewType(row));
				assertNotNull(item.findViewById(R.id.adView));
			} else {
				assertEquals("row " + row, 0, rows.getItemViewType(row));
				assertEquals(topics.get(topic++).getTopictitle(), ((TextView) item.findViewById(R.id.tvTitle)).getText().toString());
			}
		}
		shadowOf(view).performItemClick(0); // an ad row opens nothing
		assertNull(shadowOf(list).getNextStartedActivity());
		shadowOf(view).performItemClick(17);
		assertEquals("extra14", sent(list).getStringExtra("tablename"));
	}

	@Test
	public void learnAndQuizListsPutAnAdRowAtEveryEighthRow() {
		// The learn and quiz lists read separate database files, so each one is padded on its own.
		checkAdRows(LearnerActivity.class, "electricallearningV19.sqlite3");
		checkAdRows(QuizActivity.class, "electricalquizV19.sqlite3");
	}
}

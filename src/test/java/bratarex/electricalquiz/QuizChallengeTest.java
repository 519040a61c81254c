/*
 * Tests of the coin-based quiz challenge. QuizChallengeHomeActivity grants a daily bonus, shows
 * the career dialog and lists the levels with ad rows. QuizChallengeMasterActivity plays a level,
 * costing coins for wrong answers and for every fourth skip and paying a bonus at 80 % right. The
 * career plays the saved topics in order, and QuizChallengeRules rewrites that order. The helpers
 * share state through the preference keys coins, time, level, Status_size and Status_i and through
 * the challenge database file, which answer() reads to find the right choice.
 */
package bratarex.electricalquiz;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class QuizChallengeTest extends ScreenTest {

	static final String DB = "electricalquizchallengeV19.sqlite3";
	static final int[] CHOICES = { R.id.choice1, R.id.choice2, R.id.choice3, R.id.choice4 };

	/** The challenge home, opened from the section menu. */
	static ActivityController<QuizChallengeHomeActivity> home() {
		HomeActivity main = start(HomeActivity.class);
		// Drawer row 5 opens the challenge home; setup runs create, start and resume so that its
		// dialogs appear, and returning the controller lets a test pause and resume the same home
		// later.
		shadowOf((ListView) main.findViewById(R.id.mDrawerList)).performItemClick(5);
		return Robolectric.buildActivity(QuizChallengeHomeActivity.class, sent(main)).setup();
	}

	/** Bonus already taken today, with this balance and these career topics. */
	static void played(int coins, String... topics) {
		// Setting time to now makes the daily bonus not yet due; the Status_size and Status_i keys
		// hold the career order, so passing no topics leaves an empty career.
		prefs().edit().putLong("time", System.currentTimeMillis()).putInt("coins", coins).putInt("Status_size", topics.length)
				.commit();
		for (int i = 0; i < topics.length; i++) {
			prefs().edit().putString("Status_" + i, topics[i]).commit();
		}
	}

	static ListView list(Activity home) {
		return home.findViewById(R.id.lvCustomList);
	}

	static int row(Activity home, String table) {
		ListView list = list(home);
		for (int i = 0; i < list.getCount(); i++) {
			if (table.equals(((QuizChallengeListData) list.getItemAtPosition(i)).getTablename())) {
				return i;
			}
		}
		// Failing with the table name makes a missing level easy to identify in the test report.
		throw new AssertionError(table);
	}

	/** "Score: ..|Accuracy: ..|icon id" as the list draws the row. */
	static String shown(Activity home, String table) {
		// A fresh row view is built with getView, so this also works for rows scrolled out of
		// sight; the icon is named from the resource id its drawable was created from, for example
		// "star_grey".
		View v = list(home).getAdapter().getView(row(home, table), null, list(home));
		ImageView icon = v.findViewById(R.id.ivStatus);
		return text(v, R.id.tvDesc) + "|" + text(v, R.id.tvAccuracy) + "|"
				+ home.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** "Select Level" on the career dialog, then the level's row, then START. */
	static QuizChallengeMasterActivity level(Activity home, String table) {
		// Expects the career dialog to be showing, whose negative button is Select Level; the
		// level's start dialog must then name the table in upper case.
		press(dialog(), BUTTON_NEGATIVE);
		shadowOf(list(home)).performItemClick(row(home, table));
		QuizChallengeMasterActivity master = follow(home, QuizChallengeMasterActivity.class);
		assertTrue(message(dialog()), message(dialog()).startsWith("Current level:" + table.toUpperCase()));
		press(dialog(), BUTTON_POSITIVE);
		return master;
	}

	/** Taps the right or a wrong choice of the question shown, then Next. */
	static void answer(Activity master, boolean right) {
		// question_count reads "n/total", so n - 1 indexes the database list, which must be in the
		// same order as the screen's questions.
		int index = Integer.parseInt(text(master, R.id.question_count).split("/")[0]) - 1;
		DBHelper db = new DBHelper(app(), DB);
		String answer = db.getQuestionSet(1, 1, text(master, R.id.level).toLowerCase()).get(index).getAnswer();
		db.close();
		for (int id : CHOICES) {
			// For a wrong answer, the first choice that differs from the answer, ignoring case, is
			// tapped; if no choice fits, nothing is tapped, but next still runs.
			if (text(master, id).equalsIgnoreCase(answer) == right) {
				click(master, id);
				break;
			}
		}
		next(master);
	}

	static void next(Activity master) {
		// The button reads NEXT QUESTION only after the question has been settled, so this guards
		// against moving on from an unanswered question.
		assertEquals("NEXT QUESTION", text(master, R.id.skip));
		click(master, R.id.skip);
	}

	static void skip(Activity master) {
		assertEquals(View.INVISIBLE, master.findViewById(R.id.skip).getVisibility());
		// Skip is hidden at first; advancing the main looper 6 seconds makes it visible as SKIP,
		// and pressing it turns it into NEXT QUESTION.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.VISIBLE, master.findViewById(R.id.skip).getVisibility());
		assertEquals("SKIP", text(master, R.id.skip));
		click(master, R.id.skip);
		next(master);
	}

	/** Adds two questions to lv1bee, five in all, so 80 % and a fourth skip fit in one level. */
	static void fiveQuestions() {
		DBHelper db = new DBHelper(app(), DB);
		for (int i = 4; i <= 5; i++) {
			db.getDb().execSQL("INSERT INTO lv1bee VALUES (?, ?, 'Yes', 'Yes', 'No', 'Maybe', 'Never', '')",
					new Object[] { i, "Extra question " + i + "?" });
		}
		db.close();
	}

	@Test
	public void homeGivesTheDailyBonusOnceADayThenTheCareerAndListsTheLevels() {
		QuizChallengeHomeActivity home = home().get();
		// 125 after a 25-coin bonus means a first run counts 100 coins before the bonus.
		assertEquals("Daily Bonus: 25 Coins\nYou can claim 25 more coins after 24 hours", message(dialog()));
		press(dialog(), BUTTON_POSITIVE);
		assertEquals(125, prefs().getInt("coins", 0));
		assertEquals("Your current level:LV1BEC\nCoin Balance:125", message(dialog()));

		home();
		assertEquals("Your current level:LV1BEC\nCoin Balance:125", message(dialog()));
		// Moving the saved time back 25 hours makes the bonus due again: 125 + 25 = 150.
		prefs().edit().putLong("time", System.currentTimeMillis() - Duration.ofHours(25).toMillis()).commit();
		home();
		press(dialog(), BUTTON_POSITIVE);
		assertEquals(150, prefs().getInt("coins", 0));

		ListView list = list(home);
		// 59 list items plus 9 ad rows; the ads at rows 0 and 8 use view types 1 and 2, which puts
		// career at row 1 and favorites at row 2.
		assertEquals(59 + 9, list.getCount());
		assertEquals(1, list.getAdapter().getItemViewType(0));
		assertEquals(2, list.getAdapter().getItemViewType(8));
		assertEquals(1, row(home, "career"));
		assertEquals(2, row(home, "favorites"));
		assertEquals("Score: 0/0|Accuracy: 0.0|career", shown(home, "career"));
		assertEquals("Score: 0/3|Accuracy: 0.0|star_grey", shown(home, "lv1bee"));
		shadowOf(list).performItemClick(0); // an ad row opens nothing
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aLevelThatCannotStartOffersNothingToAnswerOrReport() {
		played(0);
		// Zero coins with golden set opens the ad-free master on a balance dialog; once it is
		// dismissed, no question is loaded, so the taps below must all do nothing.
		prefs().edit().putBoolean("golden", true).commit();
		QuizChallengeHomeActivity home = home().get();
		press(dialog(), BUTTON_NEGATIVE);
		shadowOf(list(home)).performItemClick(row(home, "lv1bee"));
		adFreeQuizChallengeMaster master = follow(home, adFreeQuizChallengeMaster.class);
		assertTrue(message(dialog()).startsWith("You do not have suffient coin balace"));
		dialog().onBackPressed(); // back on the balance dialog
		idle();
		click(master, R.id.choice1);
		click(master, R.id.skip);
		click(master, R.id.favorite);
		// Report has no id here, so it is reached as the third child of the skip button's parent;
		// performClick returning true shows a listener is attached.
		assertTrue(((ViewGroup) master.findViewById(R.id.skip).getParent()).getChildAt(2).performClick()); // Report
		shadowOf(master).clickMenuItem(R.id.report);
		assertNull(shadowOf(master).getNextStartedActivity());
		assertEquals("", text(master, R.id.textViewAnswer));
	}

	@Test
	public void levelFromTheListIsScoredAndRecordedInTheList() {
		played(50);
		ActivityController<QuizChallengeHomeActivity> controller = home();
		QuizChallengeHomeActivity home = controller.get();
		QuizChallengeMasterActivity master = level(home, "lv1dcm");
		// Right, wrong, right: the score reaches 2, the wrong answer costs one coin (50 to 49),
		// and accuracy is 2/3 = 66.66667, below 80 %, so no bonus.
		answer(master, true);
		assertEquals("1", text(master, R.id.score));
		answer(master, false);
		assertEquals("49", text(master, R.id.coins));
		answer(master, true);
		assertEquals("Current level:LV1DCM\nCoin Balance:49\nScore:2/3\nAccuracy:66.66667\nBonus Points:0", message(dialog()));
		assertEquals(49, prefs().getInt("coins", 0));
		press(dialog(), BUTTON_NEGATIVE);
		assertTrue(master.isFinishing());

		// Pausing and resuming the home refreshes the list with the saved result, and database
		// entry 4 (lv1dcm) is marked COMPLETED.
		controller.pause().resume();
		assertEquals("Score: 2/3|Accuracy: 66.66667|star", shown(home, "lv1dcm"));
		DBHelper db = new DBHelper(app(), DB);
		QuizChallengeList saved = db.getQuizChallengeList().get(4);
		db.close();
		assertEquals("lv1dcm COMPLETED", saved.getTablename() + " " + saved.getStatus());
	}

	@Test
	public void bonusNeedsEightyPercentRight() {
		fiveQuestions();
		played(50);
		QuizChallengeMasterActivity master = level(home().get(), "lv1bee");
		for (int i = 0; i < 5; i++) {
			// The first answer is wrong and the next four are right: 50 - 1 = 49 coins, then 4/5 =
			// 80 % pays a 20-point bonus, giving 69.
			answer(master, i > 0);
		}
		assertEquals("Current level:LV1BEE\nCoin Balance:69\nScore:4/5\nAccuracy:80.0\nBonus Points:20", message(dialog()));
		assertEquals(69, prefs().getInt("coins", 0));
	}

	@Test
	public void everyFourthSkipCostsACoinAndSkipsLeaveAccuracyOutOfTheAnswered() {
		fiveQuestions();
		played(50);
		QuizChallengeMasterActivity master = level(home().get(), "lv1bee");
		// The first three skips are free and the fourth costs one coin (50 to 49); the single
		// answered question is right, so the score is 1/5 but accuracy is 100, counting answered
		// questions only.
		for (int i = 0; i < 3; i++) {
			skip(master);
		}
		assertEquals("50", text(master, R.id.coins));
		skip(master);
		assertEquals("49", text(master, R.id.coins));
		answer(master, true);
		assertEquals("Current level:LV1BEE\nCoin Balance:49\nScore:1/5\nAccuracy:100.0\nBonus Points:0", message(dialog()));
		assertEquals(49, prefs().getInt("coins", 0));
	}

	@Test
	public void careerPlaysTheSavedTopicsInTurnToTheEnd() {
		played(50, "lv1dcg", "lv1sm");
		QuizChallengeHomeActivity home = home().get();
		assertEquals("Your current level:LV1DCG\nCoin Balance:50", message(dialog()));
		// The home's positive button opens the master with type "career"; the master's own start
		// dialog must be confirmed before play.
		press(dialog(), BUTTON_POSITIVE);
		QuizChallengeMasterActivity master = follow(home, QuizChallengeMasterActivity.class);
		assertEquals("career", master.getIntent().getStringExtra("type"));
		press(dialog(), BUTTON_POSITIVE);
		for (int i = 0; i < 3; i++) {
			answer(master, true);
		}
		// Three right: 50 + 20 bonus = 70 coins, and the level index advances to 1 for the second
		// topic.
		assertEquals(1, prefs().getInt("level", 0));
		assertEquals(70, prefs().getInt("coins", 0));
		press(dialog(), BUTTON_POSITIVE); // Next Level
		assertEquals("Remove Ads and get coins", shadowOf(dialog()).getTitle());
		press(dialog(), BUTTON_NEUTRAL); // Remind me later
		assertTrue(message(dialog()).startsWith("Current level:LV1SM\nCoin Balance:70"));
		press(dialog(), BUTTON_POSITIVE);
		for (int i = 0; i < 3; i++) {
			answer(master, true);
		}
		// After the last topic, 70 + 20 = 90 coins; the level stays at 1 because no further topic
		// exists.
		assertTrue(message(dialog()).startsWith("You have completed the available levels. \nCurrent level:LV1SM\nCoin Balance:90"));
		assertEquals(1, prefs().getInt("level", 0));
		press(dialog(), BUTTON_POSITIVE); // Go Home
		assertEquals(HomeActivity.class.getName(), sent(master).getComponent().getClassName());
		assertEquals("Score: 3/3|Accuracy: 100.0|star_green", shown(home().get(), "lv1dcg"));
	}

	@Test
	public void careerStopsAtZeroCoinsWithTheBalanceDialog() {
		played(1, "lv1dcg", "lv1sm");
		QuizChallengeHomeActivity home = home().get();
		press(dialog(), BUTTON_POSITIVE);
		QuizChallengeMasterActivity master = follow(home, QuizChallengeMasterActivity.class);
		press(dialog(), BUTTON_POSITIVE);
		// One wrong answer drops the single coin to 0; 2 of 3 right is below 80 %, so no bonus
		// refills it and the no-coins dialog follows.
		answer(master, false);
		answer(master, true);
		answer(master, true);
		String noCoins = "You do not have suffient coin balace to continue the quiz.";
		assertTrue(message(dialog()).startsWith(noCoins));
		assertEquals(0, prefs().getInt("coins", -1));
		press(dialog(), BUTTON_NEUTRAL); // Quiz Panel
		assertTrue(master.isFinishing());

		home = home().get();
		// The career has still moved on to LV1SM, but starting it with zero coins ends at the
		// no-coins dialog again once the ad offer is put off.
		assertTrue(message(dialog()).startsWith("Your current level:LV1SM"));
		press(dialog(), BUTTON_POSITIVE);
		follow(home, QuizChallengeMasterActivity.class);
		press(dialog(), BUTTON_NEUTRAL); // Remind me later
		assertTrue(message(dialog()).startsWith(noCoins));
	}

	@Test
	public void favoriteIsSavedAndOpensFromTheFavoritesRow() {
		played(50);
		ActivityController<QuizChallengeHomeActivity> controller = home();
		QuizChallengeMasterActivity master = level(controller.get(), "lv1trans");
		// The question text is kept so that the favorites screen can be checked for showing that
		// same question.
		String question = text(master, R.id.question);
		click(master, R.id.choice1);
		click(master, R.id.favorite);
		master.onBackPressed();
		// Back opens an exit confirmation, and its positive button finishes the master.
		press(dialog(), BUTTON_POSITIVE);
		assertTrue(master.isFinishing());

		shadowOf(list(controller.get())).performItemClick(row(controller.get(), "favorites"));
		LearningMaster favorites = follow(controller.get(), LearningMaster.class);
		// The favorites row opens LearningMaster with type "challenge", showing the single saved
		// question as 1/1.
		assertEquals("challenge", favorites.getIntent().getStringExtra("type"));
		assertEquals("1/1", text(favorites, R.id.label));
		assertEquals(question, text(favorites, R.id.question));
	}

	@Test
	public void resetOpensTheRulesWhoseTickedSubjectsBecomeTheCareerInListOrder() {
		played(50, "lv1dcg", "lv1sm", "lv1os");
		prefs().edit().putInt("level", 2).commit();
		QuizChallengeMasterActivity master = level(home().get(), "lv1os");
		shadowOf(master).clickMenuItem(R.id.reset);
		QuizChallengeRules rules = follow(master, QuizChallengeRules.class);
		// These three boxes start unticked, since one click leaves each of them ticked.
		for (int id : new int[] { R.id.checkBox27, R.id.checkBox10, R.id.checkBox2 }) {
			CheckBox box = rules.findViewById(id);
			box.performClick();
			assertTrue(box.isChecked());
		}
		// The start control has no id here, so it is taken as the last child of the layout root.
		ViewGroup screen = (ViewGroup) ((ViewGroup) rules.findViewById(android.R.id.content)).getChildAt(0);
		View start = screen.getChildAt(screen.getChildCount() - 1);
		assertTrue(start.performClick());
		// The saved career follows the rules' list order rather than the tick order, and the level
		// index resets to 0 so that the career restarts at LV1BEE.
		assertEquals("lv1bee lv1sm lv2ap lv1ap lv2sm lv3ap lv4ap ", career());
		assertEquals(0, prefs().getInt("level", -1));
		follow(rules, QuizChallengeHomeActivity.class);
		assertEquals("Your current level:LV1BEE\nCoin Balance:50", message(dialog()));

		// back on the rules, a subject left out of one save comes back when ticked again
		rules.findViewById(R.id.checkBox27).performClick();
		start.performClick();
		assertEquals("lv1bee lv2ap lv1ap lv3ap lv4ap ", career());
		rules.findViewById(R.id.checkBox27).performClick();
		start.performClick();
		assertEquals("lv1bee lv1sm lv2ap lv1ap lv2sm lv3ap lv4ap ", career());
	}

	/** The saved career order, each topic followed by a space. */
	static String career() {
		// Each topic is followed by a space, so expected strings end with one; a missing Status_i
		// key adds "null".
		StringBuilder career = new StringBuilder();
		for (int i = 0; i < prefs().getInt("Status_size", 0); i++) {
			career.append(prefs().getString("Status_" + i, null)).append(' ');
		}
		return career.toString();
	}

	@Test
	public void careerRowOnAFirstRunAsksForTopics() {
		QuizChallengeHomeActivity home = home().get();
		// A first run shows the bonus dialog and then the career dialog, and its negative button
		// (Select Level) gives access to the career row even though no topics are saved.
		press(dialog(), BUTTON_POSITIVE);
		press(dialog(), BUTTON_NEGATIVE);
		shadowOf(list(home)).performItemClick(row(home, "career"));
		QuizChallengeMasterActivity master = follow(home, QuizChallengeMasterActivity.class);
		assertEquals("Please select at least one topic to continue the career.", message(dialog()));
		press(dialog(), BUTTON_POSITIVE); // Go Home
		assertEquals(HomeActivity.class.getName(), sent(master).getComponent().getClassName());
	}
}

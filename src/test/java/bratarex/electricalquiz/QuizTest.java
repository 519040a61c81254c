/*
 * Tests of the quiz screen QuizMaster and its ad-free twin. A pick is stored for its question when
 * the user moves away or presses Finish, which shows totals in which unanswered questions count as
 * neither right nor wrong. Show Answers walks the questions again, colouring correct options
 * green, red or orange. The tests also cover the jump box and the empty favorites set. Picks are
 * made with setChecked, and the colour, jump and option helpers come from LearnTest.
 */
package bratarex.electricalquiz;

import static bratarex.electricalquiz.LearnTest.colours;
import static bratarex.electricalquiz.LearnTest.jump;
import static bratarex.electricalquiz.LearnTest.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class QuizTest extends ScreenTest {

	/** Electrical Basics: correct options 2, 3, 2, 3, 2. */
	private static QuizMaster basics() {
		// Row 1 of the quiz list, below the ad at row 0, is Electrical Basics.
		return LearnTest.tap(start(QuizActivity.class), 1, QuizMaster.class);
	}

	private static void answer(QuizMaster quiz, int n) {
		// Checks the radio button without a click event; the screen reads the checked state when
		// leaving the question or finishing.
		option(quiz, n).setChecked(true);
	}

	@Test
	public void aQuizIsAnsweredFinishedAndReviewed() {
		QuizMaster quiz = basics();
		assertEquals("1/5", text(quiz, R.id.label));
		assertEquals("What is the SI unit of electrical resistance?", text(quiz, R.id.question));
		answer(quiz, 2);
		click(quiz, R.id.nextBtn);
		answer(quiz, 1);
		click(quiz, R.id.finish);
		// Question 1 with option 2 is right and question 2 with option 1 is wrong; the three
		// untouched questions are left out of both counts.
		assertEquals("Total Questions:5\nCorrect Answers:1\nWrong Answers:1", message(dialog()));

		// Show Answers returns to question 1 in review mode, where the finish button becomes
		// Question Panel and closes the quiz.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE); // Show Answers
		assertEquals("1/5", text(quiz, R.id.label));
		assertEquals("-g--", colours(quiz));
		assertEquals("Ohm", text(quiz, R.id.textViewAnswer));
		assertEquals("Question Panel", text(quiz, R.id.finish));
		click(quiz, R.id.finish);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void skippedQuestionsCountAsNeitherRightNorWrong() {
		QuizMaster quiz = basics();
		answer(quiz, 1); // wrong, then changed to right below
		click(quiz, R.id.nextBtn);
		click(quiz, R.id.nextBtn); // 2 skipped
		answer(quiz, 1); // 3 wrong
		click(quiz, R.id.nextBtn);
		answer(quiz, 3); // 4 right
		click(quiz, R.id.prevBtn);
		click(quiz, R.id.prevBtn);
		click(quiz, R.id.prevBtn);
		// Returning to question 1 shows the earlier pick still checked, so picks are restored per
		// question.
		assertTrue(option(quiz, 1).isChecked());
		answer(quiz, 2);
		click(quiz, R.id.nextBtn);
		// Question 2 was skipped, so none of its options are checked.
		assertFalse(option(quiz, 1).isChecked() || option(quiz, 2).isChecked() || option(quiz, 3).isChecked()
				|| option(quiz, 4).isChecked());
		jump(quiz, "5");
		answer(quiz, 2); // 5 right, stored by Finish itself
		click(quiz, R.id.finish);
		// Q1 right, q2 skipped, q3 wrong, q4 right and q5 right give 3 correct and 1 wrong.
		assertEquals("Total Questions:5\nCorrect Answers:3\nWrong Answers:1", message(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE); // Question Panel
		assertTrue(quiz.isFinishing());

		QuizMaster none = basics();
		click(none, R.id.finish);
		// Finishing at once counts nothing, while the total stays at the set's 5 questions.
		assertEquals("Total Questions:5\nCorrect Answers:0\nWrong Answers:0", message(dialog()));
	}

	@Test
	public void shownAnswersAreGreenWhenRightRedWhenWrongAndOrangeWhenSkipped() {
		QuizMaster quiz = basics();
		answer(quiz, 2); // right
		click(quiz, R.id.nextBtn);
		answer(quiz, 4); // wrong
		click(quiz, R.id.finish);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(option(quiz, 4).isChecked()); // not the last question's pick
		// Q1 right on option 2 is green; q2's pick of 4 is wrong, so the correct 3 is red; q3 to
		// q5 are unanswered, so their correct options 2, 3, 2 are orange.
		String[] expected = { "-g--", "--r-", "-o--", "--o-", "-o--" };
		for (int q = 0; q < 5; q++) {
			assertEquals("question " + (q + 1), expected[q], colours(quiz));
			assertEquals(View.VISIBLE, quiz.findViewById(R.id.textViewExplanation).getVisibility());
			click(quiz, R.id.nextBtn);
		}
		click(quiz, R.id.prevBtn);
		click(quiz, R.id.prevBtn);
		click(quiz, R.id.prevBtn);
		assertEquals("2/5", text(quiz, R.id.label));
		assertEquals("--r-", colours(quiz));
		// Review also restores each question's own pick: option 4 on q2 and option 2 on q1.
		assertTrue(option(quiz, 4).isChecked());
		jump(quiz, "1");
		assertEquals("-g--", colours(quiz));
		assertTrue(option(quiz, 2).isChecked());
	}

	@Test
	public void adFreeShowAnswersDoesNotStoreTheLastPickAsTheFirstAnswer() {
		// Row 0 of the ad-free list opens the first topic; question 1 is left unanswered before
		// option 4 is picked on question 2.
		adFreeQuizMaster quiz = LearnTest.tap(start(adFreeQuizActivity.class), 0, adFreeQuizMaster.class);
		click(quiz, R.id.nextBtn); // question 1 skipped
		option(quiz, 4).setChecked(true);
		click(quiz, R.id.finish);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		click(quiz, R.id.nextBtn);
		click(quiz, R.id.prevBtn);
		// Question 1 stays orange, so the pick on question 2 was not stored as question 1's
		// answer.
		assertEquals("-o--", colours(quiz));
	}

	@Test
	public void jumpGoesOnlyToNumbersOnTheListAndKeepsTheChoice() {
		QuizMaster quiz = basics();
		answer(quiz, 3);
		// The pick on question 1 must survive every jump, including rejected ones, and no colours
		// appear outside review.
		String[][] cases = { { "", "1/5" }, { "0", "1/5" }, { "6", "1/5" }, { "5", "5/5" }, { "1", "1/5" } };
		for (String[] c : cases) {
			jump(quiz, c[0]);
			assertEquals("jump to '" + c[0] + "'", c[1], text(quiz, R.id.label));
		}
		assertTrue(option(quiz, 3).isChecked());
		assertEquals("----", colours(quiz));
	}

	@Test
	public void anEmptySetScoresNothingAndHasNothingToShowOrReport() {
		for (Class<? extends Activity> screen : new Class[] { QuizMaster.class, adFreeQuizMaster.class }) {
			// The favorites set is empty here, so even with option 1 checked the totals are all
			// zero, Show Answers leaves the Finish text in place, and report starts nothing.
			Activity quiz = start(new Intent(app(), screen).putExtra("tablename", "favorites").putExtra("imagename", "favorites"));
			option(quiz, 1).setChecked(true);
			click(quiz, R.id.finish);
			assertEquals("Total Questions:0\nCorrect Answers:0\nWrong Answers:0", message(dialog()));
			press(dialog(), AlertDialog.BUTTON_NEGATIVE); // Show Answers
			assertEquals("Finish", text(quiz, R.id.finish));
			shadowOf(quiz).clickMenuItem(R.id.report);
			assertNull(shadowOf(quiz).getNextStartedActivity());
		}
	}

	@Test
	public void questionScreenShowsTheFirstQuestionOfItsTable() {
		// Started with tablename "basics", the screen shows that table's first question, with its
		// four options in button order.
		QuestionActivity screen = start(new Intent(app(), QuestionActivity.class).putExtra("tablename", "basics"));
		assertEquals("Which logic gate gives a 1 output only when all of its inputs are 1?", text(screen, R.id.question));
		assertEquals("OR AND NOR XOR", text(screen, R.id.answer1) + " " + text(screen, R.id.answer2) + " "
				+ text(screen, R.id.answer3) + " " + text(screen, R.id.answer4));
	}
}

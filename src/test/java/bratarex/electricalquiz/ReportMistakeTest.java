package bratarex.electricalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

public class ReportMistakeTest extends ScreenTest {

	@Test
	public void reportFromTheLearnMenuMailsTheQuestionAndRemark() {
		LearningMaster learn = start(new Intent(app(), LearningMaster.class)
				.putExtra("tablename", "circuits").putExtra("imagename", "topic_circuits"));
		String question = text(learn, R.id.question);
		shadowOf(learn).clickMenuItem(R.id.report);
		ReportMistakeActivity report = follow(learn, ReportMistakeActivity.class);

		report.onSendPressed(null);
		assertEquals("Report Error", shadowOf(dialog()).getTitle().toString());
		assertNull(shadowOf(report).getNextStartedActivity());

		((EditText) report.findViewById(R.id.remark)).setText("The answer is wrong");
		report.onSendPressed(null);
		Intent mail = sent(report);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@quizapp.example", mail.getDataString());
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.contains("Table: circuits"));
		assertTrue(body.toLowerCase().contains(question.toLowerCase()));
		assertTrue(body.contains("Answer: ") && body.contains("Remark: The answer is wrong"));
		assertTrue(report.isFinishing());
		assertFalse(body.contains("Answer: null"));
	}
}

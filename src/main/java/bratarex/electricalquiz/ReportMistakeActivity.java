/*
 * Reads the reported question from the intent extras, shows it, and on Send builds a mailto intent
 * whose body repeats the same details followed by the user's remark. An empty remark only brings
 * up a dialog. The screen closes only after a mail app has accepted the intent.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the question a user reports ("table", "question" and "answer" extras), takes the user's
 * remark and mails all four to the support address.
 */
public class ReportMistakeActivity extends Activity {

	static final String SUPPORT_EMAIL = "support@quizapp.example";
	String table;
	String question;
	String answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_mistake);
		Bundle extras = getIntent().getExtras();
		// Without extras all three fields stay null, and string concatenation then shows "null"
		// for each of them in the details.
		if (extras != null) {
			table = extras.getString("table");
			question = extras.getString("question");
			answer = extras.getString("answer");
		}
		((TextView) findViewById(R.id.reportDetails)).setText(getDetails());
	}

	private String getDetails() {
		return "Table: " + table + "\nQuestion: " + question + "\nAnswer: " + answer;
	}

	public void onSendPressed(View view) {
		String remark = ((EditText) findViewById(R.id.remark)).getText().toString();
		// Only an exactly empty remark is refused; a remark made only of spaces passes.
		if (remark.equalsIgnoreCase("")) {
			new AlertDialog.Builder(this)
					.setTitle("Report Error")
					.setMessage("Please describe the mistake")
					.setPositiveButton("OK", null)
					.create().show();
			return;
		}
		// ACTION_SENDTO with a mailto: URI is handled only by apps that send mail.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
		intent.putExtra(Intent.EXTRA_SUBJECT, "Mistake in " + table);
		intent.putExtra(Intent.EXTRA_TEXT, getDetails() + "\nRemark: " + remark);
		try {
			startActivity(intent);
			finish();
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No email app found", Toast.LENGTH_LONG).show();
		}
	}
}

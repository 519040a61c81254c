/*
 * Lets a signed-in user write a quiz question with its answer, four choices and an explanation,
 * and post it to a server. submitButtonClick copies the form into fields, requires every entry
 * except the explanation, checks the network through ParentActivity, and then starts
 * LoadAllProducts. That task shows a progress dialog and posts the fields with the e-mail saved in
 * preferences. It sets isSuccess from the JSON "success" value, then clears the form and shows a
 * toast with the result. The form fields and isSuccess are shared between the UI thread and the
 * task, so they are written before execute and read after the background step.
 */
package bratarex.electricalquiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserForumContribute extends ParentActivity {

	/**
	 * Opened in onCreate; username and useremail fall back to "Guest" and "Guest Email" when
	 * nothing is stored.
	 */
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs";
	static final String ITEM_SKU = "bratarex.electricalquiz.goldenmember";
	String username;
	String useremail;
	JSONParser jParser = new JSONParser();

	/**
	 * Form values are copied in submitButtonClick and read later by the background task.
	 */
	String question;
	String answer;
	String explanation;
	String choice1;
	String choice2;
	String choice3;
	String choice4;
	/**
	 * Created in onPreExecute and dismissed when the task finishes or when the activity is
	 * destroyed.
	 */
	private ProgressDialog pDialog;

	ArrayList<HashMap<String, String>> productsList;

	// url to submit a user question
	private static String url_userquestions = "https://www.quizapp.example/android/update_userquestions.php";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	JSONArray products = null;
	/**
	 * Written in doInBackground and read in onPostExecute to choose the toast.
	 */
	boolean isSuccess = false;

	private Button loginButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_forum_contribute);

		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		sharedpreferences.getInt("membership", 0);
		username = sharedpreferences.getString("username", "Guest");
		// The stored e-mail is what identifies the sender in the posted data.
		useremail = sharedpreferences.getString("useremail", "Guest Email");

	}

	/**
	 * Opens RetrievePurchaseActivity, reusing an existing instance in the task through CLEAR_TOP.
	 */
	public void onRedeemPressed(View view) {
		Intent intent = new Intent(this, RetrievePurchaseActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	public void submitButtonClick(View view) {
		EditText questionText = (EditText) findViewById(R.id.question);
		question = questionText.getText().toString();
		EditText answerText = (EditText) findViewById(R.id.answer);
		answer = answerText.getText().toString();

		EditText e1Text = (EditText) findViewById(R.id.choice1);
		choice1 = e1Text.getText().toString();

		EditText e2Text = (EditText) findViewById(R.id.choice2);
		choice2 = e2Text.getText().toString();

		EditText e3Text = (EditText) findViewById(R.id.choice3);
		choice3 = e3Text.getText().toString();

		EditText e4Text = (EditText) findViewById(R.id.choice4);
		choice4 = e4Text.getText().toString();

		EditText expText = (EditText) findViewById(R.id.explanation);
		explanation = expText.getText().toString();
		// The explanation is not checked, so a form with only the explanation empty is still sent;
		// any other empty field shows the "Required fields missing" dialog instead.
		if (answer.equalsIgnoreCase("") || question.equalsIgnoreCase("")
				|| choice1.equalsIgnoreCase("") || choice2.equalsIgnoreCase("")
				|| choice3.equalsIgnoreCase("") || choice4.equalsIgnoreCase("")) {
			Dialog dialog = createContributeDialog();
			dialog.show();
		} else {
			if (isNetworkAvailable()) {
				// A new task object is made on each submit because an AsyncTask can run only once.
				new LoadAllProducts().execute();
			} else {
				Dialog dialog = createConnectivityDialog();
				dialog.show();
			}
		}

	}

	// A request still running when the screen goes, as on rotation, must not leave its dialog behind.
	@Override
	protected void onDestroy() {
		if (pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Background Async Task that submits the user's question by making an HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(UserForumContribute.this);
			pDialog.setMessage("updating user info. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * posting the question to the url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The posted fields are name-value pairs: the e-mail, then the question, answer, four
			// choices and explanation.
			params.add(new BasicNameValuePair("email", useremail));
			params.add(new BasicNameValuePair("question", question));
			params.add(new BasicNameValuePair("answer", answer));
			params.add(new BasicNameValuePair("choice1", choice1));
			params.add(new BasicNameValuePair("choice2", choice2));
			params.add(new BasicNameValuePair("choice3", choice3));
			params.add(new BasicNameValuePair("choice4", choice4));
			params.add(new BasicNameValuePair("explanation", explanation));
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_userquestions, "POST",
					params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());

			// Checking for SUCCESS TAG
			try {
				// Only a "success" value of 1 counts as success. If the key is missing or not
				// numeric, the exception is caught and counts as a failure.
				int success = json.getInt(TAG_SUCCESS);

				if (success == 1) {
					// successfully updated
					isSuccess = true;
				} else {
					isSuccess = false;
					// failed to update
				}
			} catch (JSONException e) {
				e.printStackTrace();
				isSuccess = false;
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once done
			pDialog.dismiss();

			runOnUiThread(new Runnable() {
				public void run() {
					EditText questionText = (EditText) findViewById(R.id.question);
					EditText answerText = (EditText) findViewById(R.id.answer);
					EditText e1Text = (EditText) findViewById(R.id.choice1);
					EditText e2Text = (EditText) findViewById(R.id.choice2);
					EditText e3Text = (EditText) findViewById(R.id.choice3);
					EditText e4Text = (EditText) findViewById(R.id.choice4);
					EditText expText = (EditText) findViewById(R.id.explanation);
					// The form is cleared whether the post worked or not, so a failed submission
					// has to be typed again.
					questionText.setText("");
					answerText.setText("");
					e1Text.setText("");
					e2Text.setText("");
					e3Text.setText("");
					e4Text.setText("");
					expText.setText("");

					if (isSuccess)
						Toast.makeText(UserForumContribute.this,
								"Question Updated ", Toast.LENGTH_LONG).show();
					else
						Toast.makeText(UserForumContribute.this,
								"Update Failed ", Toast.LENGTH_LONG).show();
				}
			});

		}

	}

	/**
	 * Its only button has a listener that does nothing, so pressing OK just closes the dialog and
	 * leaves the form as it was.
	 */
	public Dialog createContributeDialog() {
		return new AlertDialog.Builder(this)
				.setTitle("Upload Error")
				.setMessage("Required fields missing")
				.setPositiveButton("OK",
						createInAppPurchasePositiveAnswerListener()).create();
	}

	private DialogInterface.OnClickListener createInAppPurchasePositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		};
	}

}

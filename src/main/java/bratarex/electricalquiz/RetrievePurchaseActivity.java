/*
 * Lets a user recover a purchase by email. The screen fills the name and email fields from the
 * "MyPrefs" preferences. A button saves any edits and runs two background requests one after the
 * other. The first posts the email; if the reply's success flag is 1, it adds the returned coins
 * to the stored balance and sets premium flags. The second posts the name and email to another
 * endpoint, then shows a success dialog. The fields purchaseStatus, pDialog, username and
 * useremail are shared between the UI thread and both tasks.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrievePurchaseActivity extends ParentActivity {
	
	/**
	 * Each task creates a new progress dialog here in onPreExecute and dismisses it in
	 * onPostExecute. The first task dismisses its dialog before starting the second, so only one
	 * shows at a time.
	 */
	private ProgressDialog pDialog; 
	JSONParser jParser = new JSONParser();
	JSONArray products = null;
	private static final String TAG_SUCCESS = "success";
	
	Button redeemButton;
	
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs";
	ArrayList<HashMap<String, String>> productsList;
	String amount;
	int points = 0;
	
	private Button loginButton;

	/**
	 * Set by requestPurchaseStatus on its background thread and read in its onPostExecute to
	 * choose between the update step and the failure dialog.
	 */
	boolean purchaseStatus = false;
	
	/**
	 * Lookup endpoint; the reply is read for integer "success" and "coins" fields.
	 */
	private static String url_requestPurchaseStatus = "http://www.quizapp.example/android/get_be_user_purchasedetails.php";
	private static String url_update_purchaseStatus = "http://www.quizapp.example/android/update_be_user_purchasedetails.php";
		
	/**
	 * Filled from preferences in onCreate and overwritten from the text fields in
	 * onRetrieveRequest; both tasks post these values.
	 */
	String useremail, username;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrievepurchasestatus);

		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		// Missing keys fall back to "Guest" and "Guest Email", so the fields always receive
		// non-null text.
		username = sharedpreferences.getString("username", "Guest");
		useremail = sharedpreferences.getString("useremail", "Guest Email");

		EditText un = (EditText) findViewById(R.id.username);
		EditText ue = (EditText) findViewById(R.id.useremail);
		
		un.setText(username);
		ue.setText(useremail);
	
		// The missing-network dialog is only a warning; the screen still loads and the button
		// stays usable.
		if (!isNetworkAvailable()) {
			Dialog dialog = createConnectivityDialog();
			dialog.show();
		}		
	}

	public void onRetrieveRequest(View v){
		EditText un = (EditText) findViewById(R.id.username);
		EditText ue = (EditText) findViewById(R.id.useremail);
		
		username = un.getText().toString();
		useremail = ue.getText().toString();

		// commit() writes synchronously, so the typed values are stored before the request task
		// starts.
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("username", username);
		editor.putString("useremail", useremail);
		editor.commit();		
		// An AsyncTask instance can execute only once, so each tap builds a new one.
		new requestPurchaseStatus().execute();
	}
	
	// on success
	public Dialog createPurchaseSuccessDialog() {
		return new AlertDialog.Builder(this)
				.setTitle("Success")
				.setMessage(
						"The coins added to your account Successfully. If you are still have problems to use premium features, mail us")
				.setPositiveButton("OK", createInAppPurchaseSuccessAnswerListener())
				.create();
	}

	/**
	 * The listener body is empty; tapping OK only closes the dialog.
	 */
	private DialogInterface.OnClickListener createInAppPurchaseSuccessAnswerListener() {

		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface foo, int bar) {
			}
		};
	}
	
	
	// on fail
	public Dialog createPurchaseFailureDialog() {
		return new AlertDialog.Builder(this)
				.setTitle("Failed")
				.setMessage(
						"We couldn't find any pending retrieve details with this account(use retrieve feature only once). Make sure that the entered email is correct."
						+ " If you still face problems, mail us with details of your purchase/contribution \n"
						+ "support@quizapp.example")
				.setPositiveButton("OK", createInAppPurchaseFailureAnswerListener())
				.create();
	}

	private DialogInterface.OnClickListener createInAppPurchaseFailureAnswerListener() {

		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface foo, int bar) {
			}
		};
	}
	
	
	public void onHomePressed(View v){
		Intent i = new Intent(this, HomeActivity.class);
		// If HomeActivity is already in the back stack, the activities above it are finished and
		// it comes to the front.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}	
	
	class  requestPurchaseStatus extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(RetrievePurchaseActivity.this); 
			pDialog.setMessage("Sending Request. Please wait..."); 
			pDialog.setIndeterminate(false); 
			pDialog.setCancelable(false); 
			pDialog.show(); // dismiss the dialog once got all details
		}

		/**
		 * requesting the purchase status in background thread
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", useremail));
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_requestPurchaseStatus, "POST", params);

			// Check your log cat for JSON reponse 
			Log.d("All Products: ", json.toString());
			try {
				// Checking for SUCCESS TAG
				 int success = json.getInt(TAG_SUCCESS);
				 // If either key is absent, getInt throws and the catch below skips every
				 // preference change, so purchaseStatus keeps its earlier value.
				 int purchaseCount = json.getInt("coins");
				 
			     // get the user record saved in the preference
				 sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
				
				 // A user with no stored balance counts as having 50 coins.
				 int coinsExists =  sharedpreferences.getInt("coins", 50);

				if (success == 1) {
					purchaseStatus = true;
					// Example: stored balance absent (50) and coins 500 gives a balance of 550,
					// and golden is set because 500 is one of the two matching amounts.
					sharedpreferences.edit().putInt("coins", coinsExists+purchaseCount).apply();
					// The | on booleans evaluates both sides; the result is the same as ||.
					boolean golden = ((purchaseCount == 1000) | (purchaseCount == 500));
					if(golden)
						sharedpreferences.edit().putBoolean("golden", true).apply();
				} else {
					purchaseStatus = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog *
		 **/

		protected void onPostExecute(String file_url) {
			// This dialog is dismissed before the next task's onPreExecute replaces pDialog.
			pDialog.dismiss();
			runOnUiThread(new Runnable() {
				public void run() {					
					// The true branch writes membership 100 and golden true whatever coin amount
					// came back, then starts the update request.
					if (purchaseStatus) { 
						
						// on success add 100 membership days
						SharedPreferences.Editor editor = sharedpreferences.edit();
						editor.putInt("membership", 100);
						editor.putBoolean("golden", true);
						editor.commit();
						new updatePurchaseStatus().execute();
					} else {
						// show failed dialog
						Dialog dialog = createPurchaseFailureDialog();
						dialog.show();
					}
				}
			});
		}
	}
	
	
	class  updatePurchaseStatus extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(RetrievePurchaseActivity.this); 
			pDialog.setMessage("Updating Information. Please wait..."); 
			pDialog.setIndeterminate(false); 
			pDialog.setCancelable(false); 
			pDialog.show(); // dismiss the dialog once got all details
		}

		/**
		 * updating the purchase status in background thread
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();			
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("email", useremail));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_update_purchaseStatus, "POST",
					params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", json.toString());
			// The success value is read but not used; a JSONException is only printed, and
			// onPostExecute shows the success dialog either way.
			try {
				// Checking for SUCCESS TAG
				json.getInt(TAG_SUCCESS);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog *
		 **/

		protected void onPostExecute(String file_url) {
			// Runs once the update request returns, whatever its reply held.
			pDialog.dismiss();
			runOnUiThread(new Runnable() {
				public void run() {
					Dialog dialog;
					dialog = createPurchaseSuccessDialog();
					dialog.show();
				}
			});
		}
	}		
}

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
import android.util.Patterns;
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

/**
 * Screen where the user edits a name and email and sends them to the server. On success it saves
 * them locally and opens the contribution screen. isLoadSuccess and the connectivity helpers come
 * from ParentActivity.
 */
public class LoginActivity extends ParentActivity  {

    static final String ITEM_SKU = "bratarex.electricalquiz.goldenmember";

	   // Progress Dialog
    private ProgressDialog pDialog;
    private Button loginButton;
    /**
     * Same file name as PrivacyPolicyActivity uses, so both screens read and write one preference
     * store.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    String username;
    String useremail;
    
    JSONParser jParser = new JSONParser();
    ArrayList<HashMap<String, String>> productsList;

    // url to update the user details
    private static String url_userdetails = "https://www.quizportal.example/android/update_userdetails.php";
    
    // JSON Node names
    private static final String TAG_SUCCESS = "success";
                             
    // products JSONArray
    JSONArray products = null;
	  
         @Override
         protected void onCreate(Bundle savedInstanceState) 
         {   
      	   super.onCreate(savedInstanceState);
      	   setContentView(R.layout.activity_login);
      	   
      	   sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE );
           // First-run defaults shown in the form until a successful update has saved real values.
           username = sharedpreferences.getString("username", "Guest");
           useremail = sharedpreferences.getString("useremail", "Guest Email");
           
           EditText et_username = (EditText) findViewById(R.id.username);
           EditText et_useremail = (EditText) findViewById(R.id.useremail);
           
           et_username.setText(username);
           et_useremail.setText(useremail);
           
         }
         
         public void goContributionActivity(){
       	  //intent to load UserForumContribute.java
       	  Intent intent = new Intent(this, UserForumContribute.class);
       	 
       	  //clear all the upper activities and start this as root activity
       	  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       	  startActivity(intent);
         }
         
         /**
          * Sequence: read the fields, validate the email, require a network, then post in the
          * background. Each failed check shows its own dialog and sends nothing.
          */
         public void onButtonClick(View view) 
         {
      	 
      	 
             // Fields are read at click time and held in the instance fields, which is what
             // doInBackground posts.
             username = ((EditText)findViewById(R.id.username)).getText().toString();
             useremail = ((EditText)findViewById(R.id.useremail)).getText().toString();
             boolean isemailValid=isEmailValid(useremail);
             
             
             
             
             //send the user details to the server
    		   if(isemailValid)
    		   {
    		
    			   if(isNetworkAvailable()){
    					
    					new LoadAllProducts().execute();
    					
    		   		}
    		   
    		   		else{
    					//Internet is not available, show the connectivity dialog
    		   			createConnectivityDialog().show();
    		   		}
    			   
    		   }else{
    			   
    			   // Anything that fails Patterns.EMAIL_ADDRESS, including an empty field, never
    			   // reaches the network.
    			   createEmailErrorDialog().show();
    			   
    		   }
    		
         }
         
         
         
        
         
         
         public Dialog createEmailErrorDialog() {
 			return new AlertDialog.Builder(this)
 					.setTitle("Email Error")
 					.setMessage("Please enter a valid email ID")
 					.setPositiveButton("OK", createInAppPurchasePositiveAnswerListener())

 					.create();
 		}
 		
 		
 		
 		
 		/**
 		 * OK only closes the dialog; AlertDialog dismisses itself after any button click.
 		 */
 		private DialogInterface.OnClickListener createInAppPurchasePositiveAnswerListener() {
 			return new DialogInterface.OnClickListener() {
 				@Override
 				public void onClick(DialogInterface dialog, int which) {
 					
 			
 				}
 			};
 		}
		
         
         
         /**
          * matches() needs the whole string to fit the pattern, so surrounding spaces make the
          * address invalid.
          */
         boolean isEmailValid(CharSequence email) {
      	    return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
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
      * Background Async Task to update the user details by making HTTP Request
      * */
      class LoadAllProducts extends AsyncTask<String, String, String> {

      /**
      * Before starting background thread Show Progress Dialog
      * */
      @Override
      protected void onPreExecute() {
           super.onPreExecute();
           pDialog = new ProgressDialog(LoginActivity.this);
           pDialog.setMessage("updating user info. Please wait...");
           pDialog.setIndeterminate(false);
           // Not cancelable, so the form is blocked until onPostExecute dismisses it.
           pDialog.setCancelable(false);
           pDialog.show();
      }

      /**
      * posting the user details to url
      * */
      protected String doInBackground(String... args) {
           // Building Parameters
           List<NameValuePair> params = new ArrayList<NameValuePair>();
           params.add(new BasicNameValuePair("name", username));  
           params.add(new BasicNameValuePair("email", useremail)); 

           // getting JSON string from URL
           JSONObject json = jParser.makeHttpRequest(url_userdetails, "POST", params);

           // Check your log cat for JSON reponse
           Log.d("All Products: ", json.toString());
                                     
           try {
                    // Checking for SUCCESS TAG
                    int success = json.getInt(TAG_SUCCESS);
                    // Only success == 1 counts; a missing or non-integer "success" is a failure.
                    if (success == 1) {
                    	isLoadSuccess =true;
                        }else {                
                            //failed to update the user details
                        	isLoadSuccess =false;
                         }
           }catch (JSONException e) {
                 e.printStackTrace();
                 isLoadSuccess =false;
           }
                                      
           // The return value is not used; the outcome reaches onPostExecute through
           // isLoadSuccess.
           return null;
      }

        /**
      * After completing background task Dismiss the progress dialog
      * **/
      protected void onPostExecute(String file_url) {
           // dismiss the dialog after the update
           pDialog.dismiss();
           // updating UI from Background Thread
           runOnUiThread(new Runnable() {
                // onPostExecute already runs on the UI thread, so this body runs immediately.
                public void run() {
                	
                	if (isLoadSuccess) {
                		
                		EditText et_username = (EditText) findViewById(R.id.username);
                		  // The values saved are re-read from the fields, not taken from what was
                		  // posted.
                		  username = et_username.getText().toString();
                		  EditText et_useremail = (EditText) findViewById(R.id.useremail);
                		  useremail = et_useremail.getText().toString();
                		  
                		  
                		  SharedPreferences.Editor editor = sharedpreferences.edit();
                		  editor.putString("username", username);
                		  editor.putString("useremail", useremail);
                	      // commit() writes synchronously, so the values are stored before
                	      // navigation starts.
                	      editor.commit();
                	      
                	      // Reached only on success; otherwise the user stays on this screen.
                	      goContributionActivity();
                		
                	}
                }
                
          });

       }

   }
      	
      	
}

/*
 * Shows the privacy policy with two choices. Agreeing stores a flag in the shared preferences file
 * and opens the home activity, while exiting sends the user to the device home screen.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

public class PrivacyPolicyActivity extends Activity {

	 SharedPreferences sharedpreferences;
	 public static final String MyPREFERENCES = "MyPrefs" ;
	 public boolean isAgreePrivacy = false;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
   	    super.onCreate(savedInstanceState);
   	    setContentView(R.layout.activity_privacy_policy);
   	    
   	    // This is the same preferences file name LoginActivity uses, so the agreement flag sits
   	    // beside the saved user details.
   	    sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
       
   	 
    }

	public void buttonExitClicked(View view) 
    {
    			
    		//exit app
    		Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			 
			
    }
	
	public void buttonAgreeClicked(View view) 
    {
		//store value is shared storage
    	SharedPreferences.Editor editor = sharedpreferences.edit();
    	editor.putBoolean("isAgreePrivacy", true);
    	// commit writes synchronously, so the flag is stored before HomeActivity starts.
    	editor.commit();
    	
    	//go home activity 
      Intent intent = new Intent(this, HomeActivity.class);
 	  //clear all the upper activities and start this as root activity
 	  intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 	  startActivity(intent);
			
    }
    
}

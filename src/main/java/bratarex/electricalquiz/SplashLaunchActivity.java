/*
 * Routes the app on start: it reads the "isAgreePrivacy" flag from "MyPrefs" and opens
 * HomeActivity if it is set, or PrivacyPolicyActivity otherwise. There is no delay, and no
 * finish() call is made.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class SplashLaunchActivity extends Activity{
	SharedPreferences sharedpreferences; 
	public static final String MyPREFERENCES = "MyPrefs" ;
	public boolean isAgreePrivacy=false;

	@Override
	protected void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    setContentView (R.layout.activity_splash_launch);

	    sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		// The flag defaults to false, so a first launch with no stored value goes to the privacy
		// policy.
		isAgreePrivacy = sharedpreferences.getBoolean("isAgreePrivacy", false);	
		Intent startintent;
		if(isAgreePrivacy){
			startintent = new Intent(this, HomeActivity.class);
		} else {
			startintent = new Intent(this, PrivacyPolicyActivity.class);
		}

		startActivity(startintent);
	}
}

package bratarex.electricalquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashActivity extends Activity {
	private static final String TAG = SplashActivity.class.getSimpleName();
	/**
	 * The splash screen stays for 3000 ms, which is 3 seconds.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 3000;
	SharedPreferences sharedpreferences; 
	public static final String MyPREFERENCES = "MyPrefs" ;
	public boolean isAgreePrivacy=false;

	/**
	 * The window features are set before super.onCreate and setContentView, because
	 * requestWindowFeature must run before any content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		//Hide the title bar and show the splash screen full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		/* New Handler to start the home or privacy policy screen
           and close this Splash-Screen after some seconds.*/
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				//This reads the shared preference "MyPrefs"
				sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
				// The agreement flag is read when the delay ends. Users who have agreed go to
				// HomeActivity; everyone else goes to PrivacyPolicyActivity.
				isAgreePrivacy = sharedpreferences.getBoolean("isAgreePrivacy", false);				
				Intent startintent;
				if(isAgreePrivacy){
					startintent = new Intent(SplashActivity.this, HomeActivity.class);
				} else {
					startintent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
				}

				startActivity(startintent);
				// Finishing here keeps Back from returning to the splash screen.
				SplashActivity.this.finish();
			}
		}, SPLASH_DISPLAY_LENGTH);

	}
}

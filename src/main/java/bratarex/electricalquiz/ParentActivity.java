/*
 * Base activity that gives subclasses a shared success flag, a check for a connected network, and
 * a dialog telling the user there is no connection.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ParentActivity extends Activity {

	/**
	 * Subclasses set this from background work and read it afterwards on the UI thread; it starts
	 * false.
	 */
	public boolean isLoadSuccess = false;
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    // getActiveNetworkInfo returns null when no network is active, hence the null check before
	    // isConnected.
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	
	
	public Dialog createConnectivityDialog() {
		return new AlertDialog.Builder(this)
				.setTitle(getString(R.string.connectivity_dialog_header))
				.setMessage(getString(R.string.connectivity_dialog_text))
				.setNegativeButton(getString(R.string.connectivity_negative_ans), createConnectivityNegativeAnswerListener())

				.create();
	}
	
	private DialogInterface.OnClickListener createConnectivityNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				
			}
		};
	}
	
	
	
	
}

/*
 * Entry screen of the user forum; its login button opens LoginActivity only when ParentActivity
 * reports a network connection, and otherwise shows that class's connectivity dialog.
 */
package bratarex.electricalquiz;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class UserForumHome extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_forum_home);

	}


	public void onLoginPressed(View view) {
		if (this.isNetworkAvailable()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Dialog dialog = createConnectivityDialog();
			dialog.show();
		}
	}
	

	
	
}

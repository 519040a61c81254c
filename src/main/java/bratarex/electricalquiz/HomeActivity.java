package bratarex.electricalquiz;

import android.os.Bundle;

/**
 * The home screen: the section menu at position 0.
 */
public class HomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset because the static field may still hold the last section opened.
		position = 0;
		// Highlights Home in the menu and uses its name as the screen title.
		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);
	}
}

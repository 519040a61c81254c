package bratarex.electricalquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Base of the section screens: the section menu (mDrawerList) beside the frame (frameLayout) that
 * each screen inflates its own layout into. Tapping a section opens its screen, the ad-free twin
 * where there is one and the user is a golden member.
 */
public class BaseActivity extends Activity {

	/**
	 * This must match InAppBillingActivity.MyPREFERENCES, or the "golden" flag written on purchase
	 * is not read here.
	 */
	public static final String MyPREFERENCES = "MyPrefs";

	/**
	 * The open section, an index into listArray.
	 */
	protected static int position = 0;

	protected FrameLayout frameLayout;
	protected ListView mDrawerList;
	protected String[] listArray;

	public boolean goldenMember = false;

	/**
	 * Written by a subclass's background task and read afterwards on the UI thread.
	 */
	public boolean isLoadSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
		mDrawerList = (ListView) findViewById(R.id.mDrawerList);
		listArray = getResources().getStringArray(R.array.nav_drawer_items);
		// The activated row layout with single choice lets setItemChecked highlight the open
		// section.
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, listArray));
		mDrawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This position is the tapped row's index and shadows the static field.
				openActivity(position);
			}
		});
	}

	/**
	 * Membership is read each time the screen comes to the front, so a purchase made meanwhile
	 * counts at once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		goldenMember = sharedpreferences.getBoolean("golden", false);
		// GlobalClass's copy is kept in step with the value just read.
		GlobalClass.getInstance().goldenMember = goldenMember;
	}

	/**
	 * Opens the screen of the section at that index of listArray.
	 */
	protected void openActivity(int position) {
		// Stored before the switch, so the static field always names the last section opened.
		BaseActivity.position = position;
		Class<?> screen;
		switch (position) {
		case 1:
			// goldenMember is the value read at the last onResume.
			screen = goldenMember ? adFreeTutorialActivity.class : TutorialActivity.class;
			break;
		case 2:
			screen = goldenMember ? adFreeLearnerActivity.class : LearnerActivity.class;
			break;
		case 3:
			screen = goldenMember ? adFreeQuizActivity.class : QuizActivity.class;
			break;
		case 4:
			screen = goldenMember ? adFreeDailyQuiz.class : DailyQuiz.class;
			break;
		case 5:
			screen = QuizChallengeHomeActivity.class;
			break;
		case 6:
			screen = UserForumHome.class;
			break;
		// Covers 0 and any index outside 1 to 6.
		default:
			screen = HomeActivity.class;
			break;
		}
		Intent intent = new Intent(this, screen);
		// If the screen is already in the task, the activities above it are closed instead of a
		// second copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Opens the golden membership purchase screen.
	 */
	public void purchaseNow() {
		startActivity(new Intent(this, InAppBillingActivity.class));
	}
}

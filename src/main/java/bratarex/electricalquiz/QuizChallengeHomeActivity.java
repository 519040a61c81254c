/*
 * Shows the quiz challenge topics read from the SQLite database and opens the quiz or learning
 * screen for the row tapped. onCreate reads the saved topic names, coins, career level and golden
 * flag from preferences, then shows the daily bonus dialog (which leads on to the career dialog)
 * or the career dialog directly. onResume reloads rows from the database each time, turns them
 * into display rows, and for non-golden users interleaves ad rows before setting the adapter. The
 * shared field type ("level" or "career") decides what a tap opens: it is reset to "level" on
 * every resume and set to "career" from the dialog or a career row. In career mode the table
 * passed on is always topic_list at index careerProgressLevel.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuizChallengeHomeActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Filled in onResume with an adapter over myList.
	 */
	ListView lvDetail;
	/**
	 * Database file opened by DBHelper; also passed as the "dbname" extra to the learning screen.
	 */
	private static final String DB_NAME = "electricalquizchallengeV19.sqlite3";
	private static final String TABLE_NAME = "quizchallengelist";
	private static final String FRIEND_ID = "displayname";
	private static final String FRIEND_NAME = "noofquestions";
	private SQLiteDatabase database;
	/**
	 * Replaced wholesale by getQuestionListFromDb on every resume.
	 */
	private List<QuizChallengeList> questions = new ArrayList<QuizChallengeList>();
	private ArrayList<String> friends;
	private ListView listView;
	Context context = this;
	/**
	 * Either "level" or "career"; it is sent as the "type" extra and read by onItemClick.
	 */
	String type;
	/**
	 * Same preference file name that QuizChallengeRules writes the selected topics to.
	 */
	public static final String MyPREFERENCES = "MyPrefs" ;
	SharedPreferences sharedpreferences;
	/**
	 * Rows handed to the adapter, including ad rows for non-golden users; onItemClick indexes this
	 * list by position.
	 */
	ArrayList<QuizChallengeListData> myList = new ArrayList<QuizChallengeListData>();
	/**
	 * One row per database entry, with no ad rows.
	 */
	ArrayList<QuizChallengeListData> myTempList = new ArrayList<QuizChallengeListData>();
	/**
	 * With 8, slots 0, 8, 16 and so on hold ads; 10 topics give ad, topics 0-6, ad, topics 7-9, 12
	 * rows in all.
	 */
	int adPosition=8;
	/**
	 * Ordered table names chosen on the rules screen, read from Status_0 to Status_(size-1);
	 * careerProgressLevel indexes it.
	 */
	ArrayList<String> topic_list = new ArrayList<String>();
	/**
	 * Defaults to 100 when no balance has been saved yet.
	 */
	int coins=0;
	String currentLevel="";
	int careerProgressLevel=0;
	public boolean goldenMember=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_challenge_home);
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);
		topic_list.clear();
		// Written by QuizChallengeRules along with the Status_i keys.
		int size = sharedpreferences.getInt("Status_size", 0);
		coins = sharedpreferences.getInt("coins", 100);
		careerProgressLevel=sharedpreferences.getInt("level", 0);
		goldenMember=sharedpreferences.getBoolean("golden", false);

		for(int i=0;i<size;i++)
		{
			// A missing key yields null, which is added as an entry.
			topic_list.add(sharedpreferences.getString("Status_" + i, null));
		}
		// With nothing saved, a single fallback topic lets level 0 resolve to "lv1bec".
		if(topic_list.size()==0){
			topic_list.add("lv1bec");
		}

		// Upper case is only for the dialog text; the lower-case name is what goes into the
		// "tablename" extra.
		currentLevel=topic_list.get(careerProgressLevel).toUpperCase();

		long current_time = System.currentTimeMillis();
		long last_bonus_time = sharedpreferences.getLong("time", 0);
		Date today = new Date(current_time);
		Date date = new Date(last_bonus_time);
		// bonus is due after 24 hours, or if it was never collected
		if ((today.getTime() - date.getTime() > 86400000) | (date.getTime() == 0)) {
			// Only one dialog opens here; collecting the bonus opens the career dialog afterwards.
			createDailyBonusDialog().show();} else {
			createDailyQuizCareerDialog().show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting here means that after coming back from a quiz, taps open the tapped row until
		// career mode is chosen again.
		type = "level";
		lvDetail = (ListView) findViewById(R.id.lvCustomList);
		// The database read must come first, since getDataInList builds rows from questions.
		getQuestionListFromDb();
		getDataInList();
		// Re-read so a golden flag set on another screen takes effect on return.
		goldenMember=sharedpreferences.getBoolean("golden", false);

		if(goldenMember==false){
		// myList is rebuilt from scratch each resume so ad rows do not pile up.
		myList.clear();
		int count = 0;
		int i = 0;
		int firstAdType = 1;
		// an ad row every adPosition rows, alternating between two ad view types
		while (i < myTempList.size()) {
			if (count % adPosition == 0) {
				QuizChallengeListData aListData = new QuizChallengeListData();
				if (firstAdType != 0) {
					aListData.setView_type(1);
				} else {
					aListData.setView_type(2);
				}
				// Flips firstAdType between 1 and 0 so successive ad rows alternate view types 1 and 2.
				firstAdType = 1 - firstAdType;
				myList.add(aListData);

			} else {
				QuizChallengeListData aListData = myTempList.get(i);
				i++;
				aListData.setView_type(0);
				myList.add(aListData);
			}
			count++;
		}
			// The adapter gets rows of view type 0 (topic), 1 or 2 (ads).
			QuizChallengeBaseAdapter adapter = new QuizChallengeBaseAdapter(context,
				myList);
		lvDetail.setAdapter(adapter);
		lvDetail.setOnItemClickListener(this);
		lvDetail.invalidateViews();
		}
		else
			{
			// No ad rows here, so myList is the same list object as myTempList and positions match
			// database rows one to one.
			myList = myTempList;
			AdFreeQuizChallengeBaseAdapter adapter = new AdFreeQuizChallengeBaseAdapter(context,
					myList);
			lvDetail.setAdapter(adapter);
			lvDetail.setOnItemClickListener(this);
			lvDetail.invalidateViews();
		}

	}

	/**
	 * Only has a Collect button; the coins and timestamp are recorded by its listener, and the
	 * caller must call show().
	 */
	public Dialog createDailyBonusDialog() {

		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("Daily Bonus")
				.setMessage("Daily Bonus: 25 Coins"
						+ "\nYou can claim 25 more coins after 24 hours")
				.setPositiveButton("Collect", createDailyQuizPositiveAnswerListener())
				.setIcon(R.drawable.coins)
				.create();
		return dialog;
	}
	/**
	 * On Collect it saves the current time as "time", adds 25 coins (100 becomes 125) and saves
	 * them, then shows the career dialog.
	 */
	private DialogInterface.OnClickListener createDailyQuizPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Date date = new Date(System.currentTimeMillis());
				sharedpreferences.edit().putLong("time", date.getTime()).apply();
				coins=coins+25;
				sharedpreferences.edit().putInt("coins", coins).apply();
			createDailyQuizCareerDialog().show();
			}
		};
	}
	/**
	 * Text is fixed at creation, so building it after the bonus listener runs shows the raised
	 * balance.
	 */
	public Dialog createDailyQuizCareerDialog() {

		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("Quiz Challenge")
				.setMessage("Your current level:"+currentLevel+"\nCoin Balance:"+coins)
				.setPositiveButton("Continue Career", createDailyQuizCareerPositiveAnswerListener())
				.setNegativeButton("Select Level", createDailyQuizCareerNegativeAnswerListener())
				.setIcon(R.drawable.career)
				.create();
		return dialog;
	}

	/**
	 * type is set before careerProgress so the "type" extra is "career" and later taps stay in
	 * career mode until the next resume.
	 */
	private DialogInterface.OnClickListener createDailyQuizCareerPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				type = "career";
				careerProgress();

			}
		};
	}

	/**
	 * Marks "openstatus" as open, picks the ad-free or ad-supported quiz screen by the golden
	 * flag, and passes the current career table.
	 */
	public void careerProgress() {
		sharedpreferences.edit().putString("openstatus", "open").apply();
		Intent myIntent=null;
		goldenMember=sharedpreferences.getBoolean("golden", false);
		if (goldenMember) {
			myIntent = new Intent(getApplicationContext(),
					adFreeQuizChallengeMaster.class);
		} else {
			myIntent = new Intent(getApplicationContext(),
					QuizChallengeMasterActivity.class);
		}
		myIntent.putExtra("tablename",topic_list.get(careerProgressLevel));
		myIntent.putExtra("type",type);
		startActivity(myIntent);
	}

	/**
	 * Select Level just dismisses the dialog and leaves the list in level mode.
	 */
	private DialogInterface.OnClickListener createDailyQuizCareerNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				sharedpreferences.edit().putString("openstatus","open").apply();
				type="level";
			}
		};
	}

	/**
	 * Turns each database row into a display row; the status icon is chosen by the first matching
	 * check in order CAREER, FAVORITES, NOTATTEMPTED, then a full score.
	 */
	private void getDataInList() {
		myTempList.clear();
		for (int i = 0; i < questions.size(); i++) {
			QuizChallengeList topic = questions.get(i);
			QuizChallengeListData aListData = new QuizChallengeListData();
			aListData.setTitle(topic.getTopictitle());
			// For example 7 correct of 10 gives "Score: 7/10".
			aListData.setDescription("Score: "+ topic.getCorrectanswer()+"/"+topic.getTotalquestions());
			aListData.setAccuracy("Accuracy: "+topic.getAccuracy());
			aListData.setImagename(topic.getImagename());
			aListData.setTablename(topic.getTablename());
			if (topic.getStatus().equalsIgnoreCase("CAREER")){
				aListData.setStatusImagename("career");
			}
			else if (topic.getStatus().equalsIgnoreCase("FAVORITES")){
				aListData.setStatusImagename("favorites");
			}
			else if (topic.getStatus().equalsIgnoreCase("NOTATTEMPTED")) {
				aListData.setStatusImagename("star_grey");
			} else if (topic.getTotalquestions() == topic.getCorrectanswer()) {
				aListData.setStatusImagename("star_green");
			} else {
				aListData.setStatusImagename("star");
			}
			myTempList.add(aListData);
		}
	}

	/**
	 * A tap opens the career quiz, the learning screen for favorites, or the quiz for the tapped
	 * row's table.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent myIntent=null;
		// In career mode every tap opens the career quiz regardless of the row tapped.
		if (type.equalsIgnoreCase("career")) {
			goldenMember=sharedpreferences.getBoolean("golden", false);
			if (goldenMember) {
				myIntent = new Intent(getApplicationContext(),
						adFreeQuizChallengeMaster.class);
			} else {
				myIntent = new Intent(getApplicationContext(),
						QuizChallengeMasterActivity.class);
			}
			myIntent.putExtra("tablename", topic_list.get(careerProgressLevel));
			myIntent.putExtra("type", type);
			startActivity(myIntent);
		}
		else {
			// position indexes myList, which includes ad rows for non-members; an ad row carries
			// no table name and opens nothing.
			QuizChallengeListData topic = myList.get(position);
			if(topic.getTablename() == null){
				return;
			}
			// A row whose table is "career" switches to career mode and opens the current career
			// table, not the row's own name.
			if(topic.getTablename().equalsIgnoreCase("career")){
				type = "career";
				goldenMember=sharedpreferences.getBoolean("golden", false);
				if (goldenMember) {
					myIntent = new Intent(getApplicationContext(),
							adFreeQuizChallengeMaster.class);
				} else {
					myIntent = new Intent(getApplicationContext(),
							QuizChallengeMasterActivity.class);
				}
				myIntent.putExtra("tablename", topic_list.get(careerProgressLevel));
				myIntent.putExtra("type", type);
				startActivity(myIntent);
			}
			else if(topic.getTablename().equalsIgnoreCase("favorites")){
				goldenMember=sharedpreferences.getBoolean("golden", false);
				if (goldenMember) {
					myIntent = new Intent(getApplicationContext(),
							adFreeLearningMaster.class);
				} else {
					myIntent = new Intent(getApplicationContext(),
							LearningMaster.class);
				}
				myIntent.putExtra("tablename", topic.getTablename());
				myIntent.putExtra("dbname", DB_NAME);
				myIntent.putExtra("type", "challenge");
				myIntent.putExtra("imagename", "ic_launcher");

				startActivity(myIntent);
			}
			else {
				goldenMember=sharedpreferences.getBoolean("golden", false);
				if (goldenMember) {
					myIntent = new Intent(getApplicationContext(),
							adFreeQuizChallengeMaster.class);
				} else {
					myIntent = new Intent(getApplicationContext(),
							QuizChallengeMasterActivity.class);
				}
				myIntent.putExtra("tablename", topic.getTablename());
				myIntent.putExtra("type", type);
				startActivity(myIntent);
			}
		}
	}

	/**
	 * Opens the database through DBHelper, reads the challenge list into questions, then closes
	 * the helper.
	 */
	public void getQuestionListFromDb() throws Error {
		DBHelper myDbHelper = new DBHelper(this, DB_NAME);
		database = myDbHelper.openDataBase();
		questions = myDbHelper.getQuizChallengeList();
		myDbHelper.close();
	}
	/**
	 * Positive answer finishes the activity; negative just closes the dialog.
	 */
	private Dialog createExitDialog() {
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.exit_dialog_header))
				.setMessage(getString(R.string.exit_dialog_text))
				.setPositiveButton(getString(R.string.positive_ans), createPositiveAnswerListener())
				.setNegativeButton(getString(R.string.negative_ans), createNegativeAnswerListener())
				.create();

		return dialog;
	}

	private DialogInterface.OnClickListener createPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
			}
		};
	}

	/**
	 * The empty body leaves the default behaviour, which dismisses the dialog.
	 */
	private DialogInterface.OnClickListener createNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		};
	}

}

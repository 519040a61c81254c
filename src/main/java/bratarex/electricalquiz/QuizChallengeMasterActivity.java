/*
 * Runs one quiz level at a time: it loads a question set from a SQLite database file by table
 * name, shows each question with four choice buttons, scores answers, and charges or rewards coins
 * kept in the "MyPrefs" shared preferences. updateNextLevel starts every level; onCreate, the
 * remove-ads dialog buttons, the between-levels interstitial and a rewarded video in non-career
 * play all call it. choiceClick and skipNextClick move through questions using the shared index,
 * score, skipCount and coins fields. The final NEXT press writes results to preferences and the
 * database, then picks a summary dialog. In career mode the table comes from the stored topic list
 * and stored level, not from the intent.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the rewarded video listener so onRewarded can credit coins and
 * onRewardedVideoAdClosed can preload the next video.
 */
public class QuizChallengeMasterActivity extends Activity implements RewardedVideoAdListener{

	/**
	 * Database file opened afresh by every DBHelper call below; question loading, level results
	 * and favourites all go through it.
	 */
	private static final String DB_NAME = "electricalquizchallengeV19.sqlite3";
	private SQLiteDatabase database;
	/**
	 * Question table of the current level, taken from the intent or replaced by a career topic;
	 * updateNextLevel also shows it upper-cased as the level label.
	 */
	private String tablename;

	/**
	 * Question set of the current level, replaced by each getQuestionSetFromDb call; index points
	 * into it.
	 */
	private List<Question> questions = new ArrayList<Question>();

	/**
	 * Question on screen; null when the set is empty, which the click handlers check before using
	 * it.
	 */
	private Question currentQ;
	Button button1 , button2, button3, button4 , buttonQn ;
	Button reportButton;
	Button favoriteButton;
	Button skipButton;
	/**
	 * Zero-based position of currentQ in questions; reset to 0 when a level starts and advanced
	 * only by the NEXT branch of skipNextClick.
	 */
	int index = 0 ;
	/**
	 * Set to 1 when the level's table is named favorites, otherwise stays 0.
	 */
	int mode = 0 ;



	/**
	 * The high and medium interstitials are tried in that order on leaving, and both finish the
	 * activity when closed; the low one sits between levels and loads the next level when closed.
	 */
	private InterstitialAd mInterstitialAdLow;
	private InterstitialAd mInterstitialAdMed;
	private InterstitialAd mInterstitialAdHigh;



	boolean adRequest = false; 
	private AdView mAdView;

	private RewardedVideoAd mRewardedVideoAd;

	String level = "BE";
	/**
	 * Coin balance mirrored to the "coins" preference; 50 when nothing is stored, minus one per
	 * wrong answer and per fourth skip, plus level bonuses and video rewards.
	 */
	int coins = 0 ;
	/**
	 * Correct answers in the current level, reset by updateNextLevel.
	 */
	int score = 0 ;
	String type;
	/**
	 * Upper-cased table name shown in the header and in every summary dialog.
	 */
	String currentLevel = "";
	/**
	 * Index into topic_list of the career topic being played, stored under "level";
	 * updateInformation moves it forward after a finished career level.
	 */
	int careerProgressLevel = 0 ;
	public static final String MyPREFERENCES = "MyPrefs";
	SharedPreferences sharedpreferences;
	/**
	 * Career topics read back from preference keys Status_0 to Status_(n-1), where n is the stored
	 * "Status_size"; the list may be empty.
	 */
	ArrayList<String> topic_list =  new ArrayList<String>();

	/**
	 * Percentage of non-skipped questions answered correctly, set by updateInformation.
	 */
	float accuracy = 0;

	MenuItem selectedItem;
	boolean removeadshown;

	ScrollView mScrollView;
	/**
	 * Skips in the current level; every fourth costs a coin, and skipped questions are left out of
	 * the accuracy divisor.
	 */
	int skipCount  = 0;
	boolean toggleAd = true;
	boolean bToggleAd = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_challenge_master);
		// Preferences are read before the intent so the career branch below can index the topic
		// list with the stored level.
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		coins = sharedpreferences.getInt("coins", 50);
		careerProgressLevel = sharedpreferences.getInt("level", 0);
		int size = sharedpreferences.getInt("Status_size", 0);

		// Rebuilds the topic list saved as numbered string entries; a missing entry comes back as
		// null.
		for(int i=0;i<size;i++) 
		{
			String status = sharedpreferences.getString("Status_" + i, null);
			topic_list.add(status);
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);


		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tablename = extras.getString("tablename");
			type = extras.getString("type");
			// When topics exist, career mode ignores the intent's table and takes the one at the
			// stored level. With no topics the intent's table stays, and updateNextLevel later
			// stops at the no-selection dialog.
			if(type.equalsIgnoreCase("career") && topic_list.size() >0 ){
				tablename = topic_list.get(careerProgressLevel);
			}
		}
		// tablename has no default, so the launching intent must carry a "tablename" extra, and a
		// "type" extra that many methods below compare.
		if(tablename.equalsIgnoreCase("favorites")){
			mode = 1;
		}
		buttonQn = (Button) findViewById(R.id.question);
		button1 = (Button) findViewById(R.id.choice1);
		button2 = (Button) findViewById(R.id.choice2);
		button3 = (Button) findViewById(R.id.choice3);
		button4 = (Button) findViewById(R.id.choice4);
		favoriteButton = (Button) findViewById(R.id.favorite);
		skipButton = (Button) findViewById(R.id.skip);


		MobileAds.initialize(this,
				new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});	

		// The banner ad loads once for the lifetime of the activity.
		mAdView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);


		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		mInterstitialAdHigh = new InterstitialAd(this);    
		mInterstitialAdHigh.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mInterstitialAdHigh.loadAd(adRequest1);

		// Closing a leave-interstitial finishes the activity, so displayBackInterstitial leaves
		// only after the ad is dismissed.
		mInterstitialAdHigh.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				goHome();
			}});




		mInterstitialAdMed = new InterstitialAd(this);    
		mInterstitialAdMed.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mInterstitialAdMed.loadAd(adRequest2);
		mInterstitialAdMed.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				goHome();      
			}});




		mInterstitialAdLow = new InterstitialAd(this);    
		mInterstitialAdLow.setAdUnitId("ca-app-pub-0000000000000000/0000000003");
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mInterstitialAdLow.loadAd(adRequest3);

		// Closing the between-levels ad starts the next level, so displayNextLevelInterstitial
		// moves on only after the ad is gone.
		mInterstitialAdLow.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				updateNextLevel();
			}});

		// Use an activity context to get the rewarded video instance.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		// Registering this activity as listener routes the reward callback to onRewarded; the
		// first video is requested at once so watchVideo can find one ready.
		mRewardedVideoAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();

		nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		
		// Starts the first level; it needs the preferences, topic list, buttons and ads set up
		// above, so this call must stay last.
		updateNextLevel();


	}

	/**
	 * Requests a rewarded video; called at start and again whenever a video closes, so a new one
	 * is ready for the next watchVideo call.
	 */
	private void loadRewardedVideoAd() {
		mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000004",
				new AdRequest.Builder().build());
	}



	private LinearLayout nativeAdContainer;
	private LinearLayout adView;




	/**
	 * Resets the screen for currentQ, which must be non-null. It sets the counter and texts, hides
	 * the answer panel, restores the default button backgrounds, re-enables the choices, scrolls
	 * to the top and plays the slide and fade animations.
	 */
	private void setQuestions() {
		TextView tvQuestionCount = (TextView) findViewById(R.id.question_count);
		// The counter is one-based: index 0 of 10 questions shows "1/10".
		tvQuestionCount.setText("" + (index + 1 ) + "/" + questions.size());
		String question = Utility.capitalise(currentQ.getQuestion());
		TextView tvQuestion = (TextView) findViewById(R.id.question);
		tvQuestion.setText(question);
		TextView tvAnswerTitle = (TextView) findViewById(R.id.textViewAnswerTitle);
		tvAnswerTitle.setVisibility(View.INVISIBLE);
		TextView tvAnswer = (TextView) findViewById(R.id.textViewAnswer);
		tvAnswer.setText("");
		tvAnswer.setVisibility(View.INVISIBLE);
		TextView tvExplanation = (TextView) findViewById(R.id.textViewExplanation);
		tvExplanation.setText("");
		tvExplanation.setVisibility(View.INVISIBLE);


		// Backgrounds are reset because choiceClick and skipNextClick paint the chosen and correct
		// buttons green or red.
		buttonQn.setBackgroundResource(android.R.drawable.btn_default);
		button1.setBackgroundResource(android.R.drawable.btn_default);
		button2.setBackgroundResource(android.R.drawable.btn_default);
		button3.setBackgroundResource(android.R.drawable.btn_default);
		button4.setBackgroundResource(android.R.drawable.btn_default);

		// Re-enables the choices that choiceClick and skipNextClick lock, so each question takes
		// exactly one answer.
		button1.setEnabled(true);
		button2.setEnabled(true);
		button3.setEnabled(true);
		button4.setEnabled(true);

		favoriteButton.setVisibility(View.INVISIBLE);
		ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView);
		scrollView.scrollTo(0, 0);

		if(bToggleAd){
			bToggleAd = false;
		}else{
			bToggleAd = true;
		}

		// The skip button hides while a question appears. The callback posted below cancels the
		// progress object after 5000 ms, and its cancel listener shows the button again. So SKIP
		// appears five seconds after each question, though tapping a choice shows the button
		// sooner, as NEXT QUESTION.
		skipButton.setVisibility(View.INVISIBLE);
		final ProgressDialog progress = new ProgressDialog(this);
		final Runnable callback = new Runnable() {
			public void run() {
				progress.cancel();
			};
		};
		Handler handler = new Handler();
		handler.postDelayed(callback, 5000); // 5000 is the timeout for the
		// dialog
		// cancelling the dialog shows the skip button again
		progress.setOnCancelListener(new  DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				skipButton.setVisibility(View.VISIBLE);


			}
		});

		TextView tvOption1 = (TextView) findViewById(R.id.choice1);
		tvOption1.setText(Utility.capitalise(currentQ.getOption1()));
		TextView tvOption2 = (TextView) findViewById(R.id.choice2);
		tvOption2.setText(Utility.capitalise(currentQ.getOption2()));
		TextView tvOption3 = (TextView) findViewById(R.id.choice3);
		tvOption3.setText(Utility.capitalise(currentQ.getOption3()));
		TextView tvOption4 = (TextView) findViewById(R.id.choice4);
		tvOption4.setText(Utility.capitalise(currentQ.getOption4()));

		// Slide animation for the question
		tvQuestion.startAnimation(AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide));

		// Fade-in animation for options
		Animation animFade = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade);

		// One fade animation instance is started on all four options so they fade in together.
		tvOption1.startAnimation(animFade);
		tvOption2.startAnimation(animFade);
		tvOption3.startAnimation(animFade);
		tvOption4.startAnimation(animFade);

	}
	/**
	 * Returns the question at index without moving it; callers advance index first. With an empty
	 * set it shows a toast and returns null, which callers test before setQuestions.
	 */
	public Question getNextQuestion(){
		Question q = null ; 
		if(questions.size() > 0){
			q = questions.get(index);}
		else{
			Toast.makeText(this, "No items present" ,Toast.LENGTH_LONG).show();
		}
		return q;
	}

	/**
	 * Opens a fresh helper, reads the set for tablename into questions and closes it; because the
	 * list is replaced, index must be reset before this, as updateNextLevel does.
	 */
	public void getQuestionSetFromDb() throws Error {

		DBHelper dbHelper = new DBHelper(this, DB_NAME);

		database = dbHelper.openDataBase();
		questions = dbHelper.getQuestionSet(1,1, tablename);
		dbHelper.close();
	}

	/**
	 * Stores the finished level's score and accuracy for tablename; skipNextClick calls it right
	 * after updateInformation so accuracy is already computed.
	 */
	public void setLevelInformationDb() throws Error {

		DBHelper dbHelper = new DBHelper(this, DB_NAME);

		database = dbHelper.openDataBase();
		dbHelper.updateLevelInformation( tablename,score,accuracy);
		dbHelper.close();

	}


	/**
	 * Removes currentQ from the favourites through a fresh helper.
	 */
	public void deleteFavoriteQuestionsDb() throws Error {

		DBHelper dbHelper = new DBHelper(this, DB_NAME);

		database = dbHelper.openDataBase();
		dbHelper.deleteFromFavoriteList( currentQ);
		dbHelper.close();
	}






	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_report, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// android.R.id.home is the action bar up arrow enabled in onCreate and simply finishes;
		// the app's own R.id.home item below opens HomeActivity instead.
		if (id == android.R.id.home) {
			finish();
			return true;
		}else if (id == R.id.home) {
			Intent myIntent = new Intent(QuizChallengeMasterActivity.this,
					
					HomeActivity.class);
			
			// CLEAR_TOP brings an existing HomeActivity forward and closes the activities above it
			// in the task.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);

			return true;
		}else if (id == R.id.report) {
			// The report screen gets table, question and answer to identify the item; with no
			// question nothing opens.
			if(currentQ!=null){
				Intent myIntent = new Intent(QuizChallengeMasterActivity.this,
						ReportMistakeActivity.class);
				myIntent.putExtra("table", tablename);
				myIntent.putExtra("question", currentQ.getQuestion());
				myIntent.putExtra("answer", currentQ.getAnswer());
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
			}
			return true;
		}else if (id == R.id.reset) {
			Intent myIntent = new Intent(QuizChallengeMasterActivity.this,
					QuizChallengeRules.class);
			
			
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);

			return true;
		}else if (id == R.id.questionpanel) {
			// The question panel item leaves through an interstitial and, unlike the other items,
			// falls through to super instead of returning true.
			displayBackInterstitial();
		}


		return super.onOptionsItemSelected(item);
	}
	/**
	 * Marks the correct radio option by matching its text to ans, ignoring case. It turns #FF732F
	 * when nothing is checked, #0cff00 when it is the checked one, and #ff5555 when another option
	 * was checked. It also reveals ans and explanation.
	 */
	private void showSelectedAnswer(String ans, String explanation) {

		RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
		RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);

		RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
		RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);

		TextView tvAnswerTitle = (TextView) findViewById(R.id.textViewAnswerTitle);
		tvAnswerTitle.setVisibility(View.VISIBLE);
		TextView tvAnswer = (TextView) findViewById(R.id.textViewAnswer);
		tvAnswer.setVisibility(View.VISIBLE);
		tvAnswer.setText(ans);

		TextView tvExplanation = (TextView) findViewById(R.id.textViewExplanation);
		tvExplanation.setVisibility(View.VISIBLE);
		tvExplanation.setText(explanation);

		// The non-short-circuit OR evaluates all four buttons; the result decides between the
		// neutral and the red colour.
		boolean anyChecked = answer1.isChecked()| answer2.isChecked() | answer3.isChecked() | answer4.isChecked() ;


		// Each option is tested on its own, so if two options share the answer text both are
		// coloured.
		if(answer1.getText().toString().equalsIgnoreCase(ans)){

			answer1.setTextColor(Color.parseColor("#FF732F"));

			if(answer1.isChecked()){
				answer1.setTextColor(Color.parseColor("#0cff00"));
			}else if(anyChecked == true) {
				answer1.setTextColor(Color.parseColor("#ff5555")); 

			}
		}
		if(answer2.getText().toString().equalsIgnoreCase(ans)){
			answer2.setTextColor(Color.parseColor("#FF732F"));
			if(answer2.isChecked()){
				answer2.setTextColor(Color.parseColor("#0cff00"));
			}else if(anyChecked == true) {
				answer2.setTextColor(Color.parseColor("#ff5555")); 

			}
		}

		if(answer3.getText().toString().equalsIgnoreCase(ans)){
			answer3.setTextColor(Color.parseColor("#FF732F"));
			if(answer3.isChecked()){
				answer3.setTextColor(Color.parseColor("#0cff00"));
			}else if(anyChecked == true) {
				answer3.setTextColor(Color.parseColor("#ff5555")); 

			}
		}


		if(answer4.getText().toString().equalsIgnoreCase(ans)){
			answer4.setTextColor(Color.parseColor("#FF732F"));
			if(answer4.isChecked()){
				answer4.setTextColor(Color.parseColor("#0cff00"));
			}else if(anyChecked == true) {
				answer4.setTextColor(Color.parseColor("#ff5555")); 

			}
		}

	}



	/**
	 * Offers an ad: accepting does nothing, declining redisplays the question at index.
	 */
	private Dialog createUnityAdDialog()
	{
		return new AlertDialog.Builder(this)
		.setTitle(getString(R.string.ad_dialog_header))
		.setMessage(getString(R.string.ad_dialog_text))
		.setPositiveButton(getString(R.string.ad_positive_ans),
				createAdPositiveAnswerListener())
				.setNegativeButton(getString(R.string.ad_negative_ans),
						createAdNegativeAnswerListener()).create();
	}
	private DialogInterface.OnClickListener createAdPositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
			}
		};
	}
	private DialogInterface.OnClickListener createAdNegativeAnswerListener()
	{
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				currentQ = questions.get(index);
				setQuestions();
			}
		};
	}
	private Dialog createExitDialog()
	{
		// Yes sends the user to the device home screen through ACTION_MAIN with CATEGORY_HOME,
		// without finishing this activity; no just closes the dialog.
		return new AlertDialog.Builder(this)
		.setTitle(getString(R.string.exit_dialog_header))
		.setMessage(getString(R.string.exit_dialog_text))
		.setPositiveButton(getString(R.string.positive_ans),
				createPositiveAnswerListener())
				.setNegativeButton(getString(R.string.negative_ans),
						createNegativeAnswerListener()).create();
	}
	private DialogInterface.OnClickListener createPositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		};
	}
	private DialogInterface.OnClickListener createNegativeAnswerListener()
	{
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
			}
		};
	}
	@Override
	public void onBackPressed()
	{
		// Back never leaves directly; the user confirms first, then displayBackInterstitial
		// finishes now or after the ad closes.
		createBackDialog().show();
	}
	private Dialog createBackDialog()
	{
		return new AlertDialog.Builder(this)
		.setTitle(getString(R.string.exit_dialog_header))
		.setMessage("Are you sure to exit the current level")
		.setPositiveButton(getString(R.string.positive_ans),
				createBackPositiveAnswerListener())
				.setNegativeButton(getString(R.string.negative_ans),
						createBackNegativeAnswerListener()).create();
	}
	private DialogInterface.OnClickListener createBackPositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				displayBackInterstitial();
			}
		};
	}
	private DialogInterface.OnClickListener createBackNegativeAnswerListener()
	{
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
			}
		};
	}
	/**
	 * Tries the high interstitial, then the medium one; both finish on close through their
	 * listeners. If neither has loaded, the activity finishes immediately.
	 */
	public void displayBackInterstitial(){
		if (mInterstitialAdHigh.isLoaded()) {
			mInterstitialAdHigh.show();
		}else if (mInterstitialAdMed.isLoaded()) {
			mInterstitialAdMed.show();
		}else {
			goHome();
		}
	}
	/**
	 * Shows the low interstitial between levels, whose close listener calls updateNextLevel;
	 * without a loaded ad the next level starts at once.
	 */
	public void displayNextLevelInterstitial(){
		if (mInterstitialAdLow.isLoaded()) {
			mInterstitialAdLow.show();
		}else {
			updateNextLevel();
		}
	}

	/**
	 * Leaving only finishes this activity, returning to whatever started it.
	 */
	public void goHome(){
		finish();
	}
	public void reportMistakeClick(View view){
		if(currentQ!=null){
			Intent myIntent = new Intent(QuizChallengeMasterActivity.this,
					ReportMistakeActivity.class);
			myIntent.putExtra("table", tablename);
			myIntent.putExtra("question", currentQ.getQuestion());
			myIntent.putExtra("answer", currentQ.getAnswer());
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);
		}
	}
	/**
	 * Saves currentQ to the favourites; ignored when there is no question.
	 */
	public void favoriteClick(View view){
		if(currentQ!=null){
			setFavoriteQuestionsDb();
		}
	}
	public void setFavoriteQuestionsDb() throws Error {

		DBHelper dbHelper = new DBHelper(this, DB_NAME);

		database = dbHelper.openDataBase();
		dbHelper.setFavoriteList( currentQ);
		dbHelper.close();
	}

	/**
	 * Handles a tap on one of the four choice buttons; view must be that Button. It locks the
	 * choices and relabels the skip button to NEXT QUESTION, so the next press advances. It
	 * reveals the answer and explanation, then scores the tapped text against the answer, ignoring
	 * case.
	 */
	public void choiceClick(View view){

		button1.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);
		button4.setEnabled(false);
		Button skipNextButton = (Button) findViewById(R.id.skip);
		skipNextButton.setText("NEXT QUESTION");
		skipNextButton.setVisibility(View.VISIBLE);
		favoriteButton.setVisibility(View.VISIBLE);
		if(toggleAd){
			toggleAd = false;
		}else{
			toggleAd = true;
		}
	
		TextView tvAnswerTitle = (TextView) findViewById(R.id.textViewAnswerTitle);
		tvAnswerTitle.setVisibility(View.VISIBLE);
		TextView tvAnswer = (TextView) findViewById(R.id.textViewAnswer);
		tvAnswer.setVisibility(View.VISIBLE);
		TextView tvExplanation = (TextView) findViewById(R.id.textViewExplanation);
		tvExplanation.setVisibility(View.VISIBLE);

		if(currentQ!=null){

			tvAnswer.setText(currentQ.getAnswer());
			tvExplanation.setText(currentQ.getExplanation());

			Button button = (Button) view;
			String buttonText = button.getText().toString();

			// A right answer adds a point but no coin. A wrong one costs a coin and saves the
			// balance at once: 50 coins become 49.
			if(buttonText.equalsIgnoreCase
					(currentQ.getAnswer())){
				button.setBackgroundColor(Color.parseColor("#0cff00"));
				score = score + 1;
			}else{
				button.setBackgroundColor(Color.parseColor("#ff5555"));
				coins = coins  - 1;
				sharedpreferences.edit().putInt("coins", coins).apply();
			}

			// Paints the correct option green; the else-if chain stops at the first option whose
			// text matches, and a right tap is simply painted green twice.
			if(currentQ.getAnswer().equalsIgnoreCase(button1.getText().toString())){
				button1.setBackgroundColor(Color.parseColor("#0cff00"));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button2.getText().toString())){
				button2.setBackgroundColor(Color.parseColor("#0cff00"));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button3.getText().toString())){
				button3.setBackgroundColor(Color.parseColor("#0cff00"));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button4.getText().toString())){
				button4.setBackgroundColor(Color.parseColor("#0cff00"));
			}

			TextView tvScore = (TextView)findViewById(R.id.score);
			tvScore.setText(score+"");
			TextView tvCoin = (TextView)findViewById(R.id.coins);
			tvCoin.setText(coins+"");
		}
	}
	/**
	 * Level-end bonus, either 20 or 0, shown in the summary dialogs.
	 */
	int bonuspoints = 0;
	/**
	 * Drives the shared SKIP/NEXT QUESTION button. As SKIP it counts the skip, reveals the answer
	 * and relabels itself. As NEXT it shows the next question or, after the last one, closes the
	 * level. Does nothing when there is no current question.
	 */
	public void skipNextClick(View view){
		if(currentQ==null){
			return;
		}

		// Choices are locked in both modes, so a skipped question cannot be answered afterwards
		// and never adds to score.
		button1.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);
		button4.setEnabled(false);
		Button button = (Button) view;
		String buttonText = button.getText().toString();
		
		// The same button acts as SKIP before an answer is shown and as NEXT QUESTION afterwards;
		// its label is the only state telling the two modes apart, so the text set for it must match
		// the literal compared here.
		if(buttonText.equalsIgnoreCase("SKIP")){
			skipCount = skipCount + 1;
			// Every fourth skip costs a coin: skips 1 to 3 are free, and the 4th and 8th each take
			// one. The lowered balance is only in memory until the NEXT branch saves it.
			if(skipCount % 4 == 0) {
				coins = coins  - 1;
			}
			button.setText("NEXT QUESTION");
			favoriteButton.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.VISIBLE);
			if(toggleAd){
				toggleAd = false;
			}else{
				toggleAd = true;

			}
			
			TextView tvAnswerTitle = (TextView) findViewById(R.id.textViewAnswerTitle);
			tvAnswerTitle.setVisibility(View.VISIBLE);
			TextView tvAnswer = (TextView) findViewById(R.id.textViewAnswer);
			tvAnswer.setVisibility(View.VISIBLE);
			TextView tvExplanation = (TextView) findViewById(R.id.textViewExplanation);
			tvExplanation.setVisibility(View.VISIBLE);

			if(currentQ!=null){

				tvAnswer.setText(currentQ.getAnswer());
				tvExplanation.setText(currentQ.getExplanation());
			}

			if(currentQ.getAnswer().equalsIgnoreCase(button1.getText().toString())){
				button1.setBackgroundColor(Color.parseColor("#0cff00"));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button2.getText().toString())){
				button2.setBackgroundColor(Color.parseColor("#0cff00"));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button3.getText().toString())){
				button3.setBackgroundColor(Color.parseColor("#0cff00"));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button4.getText().toString())){
				button4.setBackgroundColor(Color.parseColor("#0cff00"));
			}

			TextView tvScore = (TextView)findViewById(R.id.score);
			tvScore.setText(score+"");
			TextView tvCoin = (TextView)findViewById(R.id.coins);
			tvCoin.setText(coins+"");
		}else{
			// NEXT restores the SKIP label, advances index and saves coins, including any skip
			// charge.
			skipButton.setVisibility(View.VISIBLE);
			button.setText("SKIP");
			index = index + 1;
			sharedpreferences.edit().putInt("coins", coins).apply();
			// The level ends once index passes the last question: after the 10th of 10 questions
			// index becomes 10.
			if(index>=questions.size()){

				// Bonus of 20 coins for at least 80% right out of all questions, skipped ones
				// included: 8 of 10 gives 0.8 and the bonus, 7 of 10 gives none. The float cast
				// stops 8/10 truncating to 0.
				if(((float) score/questions.size())>=0.8){
					bonuspoints = 20;
				}else{
					bonuspoints = 0;
				}
				coins = coins + bonuspoints;
				sharedpreferences.edit().putInt("coins", coins).apply();
				// Order matters: updateInformation advances the career level and computes
				// accuracy, which setLevelInformationDb then stores.
				updateInformation();
				setLevelInformationDb();
				if(type.equalsIgnoreCase("career")){
					// After updateInformation's increment, a level equal to the topic count means
					// the last topic was just played. It is stepped back and saved so the stored
					// level stays a valid index: with 5 topics, finishing index 4 gives 5, saved
					// as 4.
					if(careerProgressLevel==topic_list.size())
					{
						careerProgressLevel = careerProgressLevel - 1;
						sharedpreferences.edit().putInt("level", careerProgressLevel).apply();
						createCareerProgressEndDialog().show();
					}else if(coins <=0)
					{

						// Out of coins: only the in-memory level steps back. The preference still
						// holds the advanced value written by updateInformation, which
						// updateNextLevel re-reads.
						careerProgressLevel = careerProgressLevel - 1;
						
						createInsufficientBalanceDialog().show();
					}else
					{
						createCareerProgressDialog().show();
					}
				}else
				{
					// Outside career mode the summary offers only a way back to level selection.
					createCareerProgressLevelDialog().show();
				}
			}else{

				// More questions remain; getNextQuestion returns null only for an empty set.
				currentQ = getNextQuestion();
				if(currentQ!=null){
					setQuestions();
				}

			}
		}
	}

	/**
	 * Shown once a level is loaded; START only closes it, since the first question is already on
	 * screen.
	 */
	public Dialog createCareerProgressStartLevelDialog()
	{
		return new AlertDialog.Builder(this)
		.setTitle("Quiz Challenge")
		.setMessage("Current level:" + currentLevel+"\nCoin Balance:"+coins+"\nQuestions:"+questions.size() )
		.setPositiveButton("START",
				createCareerStartPositiveAnswerListener())
				.setIcon(R.drawable.career).create();
	}
	private DialogInterface.OnClickListener createCareerStartPositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {

			}
		};
	}

	/**
	 * Non-career summary; its only button finishes the activity.
	 */
	public Dialog createCareerProgressLevelDialog()
	{
		return new AlertDialog.Builder(this)
		.setTitle("Quiz Challenge")
		.setMessage("Current level:" + currentLevel+"\nCoin Balance:"+coins+"\nScore:"+score+"/"+questions.size()+"\nAccuracy:"+accuracy
				+"\nBonus Points:"+bonuspoints
				)
				.setNegativeButton("Select Level",
						createCareerNegativeAnswerListener()).create();
	}
	/**
	 * Career summary; Next Level checks the coin balance before moving on.
	 */
	public Dialog createCareerProgressDialog()
	{
		return new AlertDialog.Builder(this)
		.setTitle("Quiz Challenge")
		.setMessage("Current level:" + currentLevel+"\nCoin Balance:"+coins+"\nScore:"+score+"/"+questions.size()+"\nAccuracy:"+accuracy
				+"\nBonus Points:"+bonuspoints
				)
				.setPositiveButton("Next Level",
						createCareerPositiveAnswerListener())
						.setNegativeButton("Select Level",
								createCareerNegativeAnswerListener())
								.setIcon(R.drawable.career).create();
	}
	/**
	 * Shown after the last career topic; Go Home opens HomeActivity, Select Level finishes.
	 */
	public Dialog createCareerProgressEndDialog()
	{
		return new AlertDialog.Builder(this)
		.setTitle("Quiz Challenge")
		.setMessage("You have completed the available levels. " + 
				"\nCurrent level:" + currentLevel+"\nCoin Balance:"+coins+"\nScore:"+score+"/"+questions.size()+"\nAccuracy:"+accuracy
				)
				.setPositiveButton("Go Home",
						createCareerEndPositiveAnswerListener())
						.setNegativeButton("Select Level",
								createCareerEndNegativeAnswerListener())
								.setIcon(R.drawable.career).create();
	}

	private DialogInterface.OnClickListener createCareerEndPositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				goHomeActivity();
			}
		};

	}
	/**
	 * Opens HomeActivity with CLEAR_TOP without calling finish here.
	 */
	public void goHomeActivity(){


		Intent myIntent = new Intent(QuizChallengeMasterActivity.this,HomeActivity.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(myIntent);
	}

	private DialogInterface.OnClickListener createCareerEndNegativeAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				finish();
			}
		};

	}
	private DialogInterface.OnClickListener createCareerPositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {

				// Moving on needs a positive balance; otherwise the coin dialog offers purchase,
				// exit or a video.
				if(coins > 0){
					displayNextLevelInterstitial();
				}else{
					createInsufficientBalanceDialog().show();
				}
			}
		};
	}
	private DialogInterface.OnClickListener createCareerNegativeAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				finish();
			}
		};
	}





	/**
	 * Closes a level's bookkeeping. It moves the career level forward by one, computes accuracy,
	 * and saves coins, level and accuracy. It must run before setLevelInformationDb.
	 */
	public void updateInformation(){
		if(type.equalsIgnoreCase("career")){
			careerProgressLevel = careerProgressLevel + 1;
		}
		// Skipped questions leave the divisor: 10 questions, 2 skipped and 6 right give 6 / 8 ×
		// 100 = 75.0; the float cast keeps the division from truncating.
		accuracy = ((score )/ (float)(questions.size() - skipCount))  * 100;
		sharedpreferences.edit().putInt("coins", coins).apply();
		sharedpreferences.edit().putInt("level", careerProgressLevel).apply();
		sharedpreferences.edit().putFloat("accuracy", accuracy).apply();
		


		Toast.makeText(this, "Updated Information", Toast.LENGTH_LONG).show();
	}



	/**
	 * Starts a level after a chain of gates: a periodic remove-ads prompt, then a network check
	 * unless "golden" is set, then the career-topic and coin checks. Only when all pass does it
	 * reset index, score and skipCount, load the set and show the first question with the start
	 * dialog. Each gate's dialog either calls back here or ends the activity.
	 */
	public void updateNextLevel(){

		Boolean golden = sharedpreferences.getBoolean("golden", false);
		int adLevelCount = sharedpreferences.getInt("ad_level_count", 0);
		// The stored counter rises on every call. The prompt shows when it reads 1, 19, 39, 59 and
		// so on. Its buttons call back here, and the incremented value passes: 19 triggers the
		// prompt and saves 20; on re-entry 21 % 20 is 1, so the level loads.
		if(adLevelCount == 1 || (adLevelCount + 1 )%20 == 0){
			adLevelCount = adLevelCount + 1;
			sharedpreferences.edit().putInt("ad_level_count", adLevelCount).apply();
			createRemoveAdDialog().show();
		}else{
			adLevelCount = adLevelCount + 1;
			sharedpreferences.edit().putInt("ad_level_count", adLevelCount).apply();
			// Without a network and without golden, loading stops at the connectivity dialog,
			// whose only button finishes.
			if(isNetworkAvailable()==false && golden == false){

				createConnectivityDialog().show();
			}else{

				// Coins are re-read because a purchase, reward or finished level may have changed
				// the stored value.
				coins = sharedpreferences.getInt("coins", 50);
				if(topic_list.size()==0 && type.equalsIgnoreCase("career")){
					createCareerProgressNoSelectionDialog().show();

				}
				else if( coins <= 0 ){
					createInsufficientBalanceDialog().show();
				}else{

					// Per-level state is reset before the set loads, since getNextQuestion reads
					// questions at index.
					index = 0 ;
					// The level is re-read so a value saved by updateInformation or the
					// end-of-career step takes effect.
					careerProgressLevel = sharedpreferences.getInt("level", 0);
					if(type.equalsIgnoreCase("career")){
						tablename = topic_list.get(careerProgressLevel);
					}
					score = 0;
					skipCount=0;
					getQuestionSetFromDb();
					currentQ = getNextQuestion();
					if(currentQ!=null){
						setQuestions();
					}


					// Set after loading, so the label names the table just loaded.
					currentLevel= tablename.toUpperCase();
					TextView tvlevel = (TextView)findViewById(R.id.level);
					tvlevel.setText(currentLevel);
					TextView tvScore = (TextView)findViewById(R.id.score);
					tvScore.setText(score+"");
					TextView tvCoin = (TextView)findViewById(R.id.coins);
					tvCoin.setText(coins+"");
					createCareerProgressStartLevelDialog().show();



				}
			}
		}

	}
	/**
	 * True only when an active network exists and reports itself connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	public Dialog createConnectivityDialog() {

		return new AlertDialog.Builder(this)
		.setTitle(getString(R.string.connectivity_dialog_header))
		.setMessage(getString(R.string.connectivity_dialog_text))

		.setNegativeButton(getString(R.string.connectivity_negative_ans),
				createConnectivityNegativeAnswerListener()).create();

	}
	private DialogInterface.OnClickListener createConnectivityNegativeAnswerListener()
	{
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				finish();
			}
		};
	}

	/**
	 * Career mode with no topics: go home or go back to selection.
	 */
	public Dialog createCareerProgressNoSelectionDialog()
	{
		return new AlertDialog.Builder(this)
		.setTitle("Quiz Challenge")
		.setMessage( "Please select at least one topic to continue the career.")
		.setPositiveButton("Go Home",
				createCareerEndPositiveAnswerListener())
				.setNegativeButton("Select Level",
						createCareerEndNegativeAnswerListener())
						.setIcon(R.drawable.career).create();
	}

	/**
	 * Purchase Now opens the billing screen, Quiz Panel finishes, and Watch Video plays a rewarded
	 * video.
	 */
	public Dialog createInsufficientBalanceDialog()
	{

		return new AlertDialog.Builder(this)
		.setTitle("Quiz Challenge")
		.setMessage( "You do not have suffient coin balace to continue the quiz. "+
				"You can get more coins by purchasing coins." +
				"If your are ready to wait for a day, you will get daily bonus coins(10 coins)"
				+ " to continue the quiz. "
				+ "Watch video advertisement to get 10 free coins" )
				.setPositiveButton("Purchase Now",
						createInsufficientBalancePositiveAnswerListener())
						.setNeutralButton("Quiz Panel",
								createInsufficientBalanceNeutralAnswerListener())
								.setNegativeButton("Watch Video",
										createInsufficientBalanceNegativeAnswerListener())
										.setIcon(R.drawable.coins).create();
	}
	private DialogInterface.OnClickListener createInsufficientBalancePositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				purchaseNow();
			}
		};

	}
	private DialogInterface.OnClickListener createInsufficientBalanceNeutralAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				finish();
			}
		};

	}

	/**
	 * Both buttons continue to updateNextLevel; REMOVE ADS opens the billing screen first.
	 */
	public Dialog createRemoveAdDialog()
	{

		return new AlertDialog.Builder(this)
		.setTitle("Remove Ads and get coins")
		.setMessage( "Advertisement are always annoying. You can avoid them and reward our effort by purchasing a premium membership. "+
				"You will get 1000 coins for free by purchasing s premium membership." )
				.setPositiveButton("REMOVE ADS",
						createRemoveAdPositiveAnswerListener())
						.setNeutralButton("Remind me later",
								createRemoveAdNeutralAnswerListener())
								// The level is loaded only from a button, so the dialog must not be dismissed without one.
								.setCancelable(false)
								.create();
	}
	private DialogInterface.OnClickListener createRemoveAdPositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				removeAdsNow();
				// The level waits behind the purchase screen for the player's return.
				updateNextLevel();
			}
		};

	}
	private DialogInterface.OnClickListener createRemoveAdNeutralAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				// The counter was already advanced before this prompt, so the re-entry loads the
				// level instead of prompting again.
				updateNextLevel();
			}
		};

	}
	private DialogInterface.OnClickListener createInsufficientBalanceNegativeAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				watchVideo();
			}
		};

	}
	/**
	 * Plays the preloaded video if ready, otherwise offers retry or exit; retry calls this again
	 * and works only once loading has finished.
	 */
	private void watchVideo() {
		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
		}else{
			createVideoNotLoadedDialog().show();
		}

	}
	public Dialog createVideoNotLoadedDialog()
	{
		return new AlertDialog.Builder(this)
		.setTitle("Rewarded video")
		.setMessage("Video Ads not loaded. Try after a few seconds"
				)
				.setPositiveButton("Retry",
						createVideoNotLoadedDialogPositiveAnswerListener())
						.setNeutralButton("Exit",
								createVideoNotLoadedDialogNeutralAnswerListener())
								.setIcon(R.drawable.coins).create();
	}
	private DialogInterface.OnClickListener createVideoNotLoadedDialogPositiveAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				watchVideo();
			}
		};

	}
	private DialogInterface.OnClickListener createVideoNotLoadedDialogNeutralAnswerListener()
	{
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				finish();
			}
		};

	}


	/**
	 * Credits 10 coins and saves them, so a balance of 0 becomes 10. Career play returns to the
	 * career summary, whose Next Level now passes the coin check; other play reloads through
	 * updateNextLevel.
	 */
	@Override
	public void onRewarded(RewardItem reward) {

		coins = coins +10;			
		sharedpreferences.edit().putInt("coins", coins).apply();
		if(type.equalsIgnoreCase("career"))
		{
			createCareerProgressDialog().show();

		}else
		{
			updateNextLevel();
		}
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// Preloads the next video as soon as this one closes.
		loadRewardedVideoAd();
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onRewardedVideoAdLoaded() {
	}


	@Override
	public void onRewardedVideoAdOpened() {
		Toast.makeText(this, "onRewardedVideoAdOpened", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRewardedVideoStarted() {
		Toast.makeText(this, "onRewardedVideoStarted", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRewardedVideoCompleted() {
		Toast.makeText(this, "onRewardedVideoCompleted", Toast.LENGTH_SHORT).show();
	}

	
	/**
	 * Both purchase paths open InAppBillingActivity with no extras, leaving this activity
	 * underneath.
	 */
	public void purchaseNow() {

		Intent myIntent = new Intent(QuizChallengeMasterActivity.this,InAppBillingActivity.class);
		startActivity(myIntent);

	}
	public void removeAdsNow() {

		Intent myIntent = new Intent(QuizChallengeMasterActivity.this,InAppBillingActivity.class);
		startActivity(myIntent);


	}
	@Override
	public void onResume() {
		// The rewarded video object follows the activity lifecycle: resumed, paused and destroyed
		// with it.
		mRewardedVideoAd.resume(this);
		super.onResume();
		
	}

	@Override
	public void onPause() {
		mRewardedVideoAd.pause(this);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		mRewardedVideoAd.destroy(this);
		super.onDestroy();
	}


}

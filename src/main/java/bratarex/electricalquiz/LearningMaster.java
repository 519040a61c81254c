/*
 * Shows one multiple-choice question at a time from the table named by the launching intent. The
 * user can step through questions, jump by number, reveal the answer with coloured options, and
 * add or remove favorites. onCreate reads the extras, sets up a banner and three interstitials,
 * loads the question set through DBHelper and shows the question at index. Each navigation path
 * resets the option colours and the radio check, moves index, sets currentQ from questions and
 * calls setQuestions. Back shows the first loaded interstitial, and closing that ad finishes the
 * activity.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class LearningMaster extends Activity  implements View.OnClickListener {

	private List<Question> questions = new ArrayList<Question>();

	private Question currentQ;

	private SQLiteDatabase database;

	private static final String DB_NAME = "electricallearningV19.sqlite3";

	/**
	 * Zero-based position of currentQ in questions; the navigation handlers keep it within 0 to
	 * size-1.
	 */
	int index = 0;	

	private String tablename;
	private String imagename;


	private InterstitialAd mInterstitialAdHigh;
	private InterstitialAd mInterstitialAdMed;
	private InterstitialAd mInterstitialAdLow;

	private AdView mAdView;

	MenuItem selectedItem;

	/**
	 * Set to 1 when the table is "favorites"; the favorite button then deletes instead of adding
	 * and shows the delete icon.
	 */
	int mode =0;

	int adCount = 0;

	/**
	 * A "challenge" type makes onCreate take the database name from the extras and leaves the
	 * options menu empty; a missing type becomes "learn".
	 */
	String type;	

	boolean adRequest = false;

	/**
	 * Database file opened by every DBHelper call in this class.
	 */
	String dbname = DB_NAME;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionlearningmode);
		getActionBar().setDisplayHomeAsUpEnabled(true);


		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tablename=extras.getString("tablename");
			type = extras.getString("type");
			// Only "challenge" overrides dbname; any other non-null type keeps the DB_NAME default
			// from the field.
			if(type != null){
				if(type.equalsIgnoreCase("challenge")){
					dbname = extras.getString("dbname");
				}
			} else {
				type = "learn";
				dbname = DB_NAME;
			}
			imagename=extras.getString("imagename");
		}
		
		if(tablename.equalsIgnoreCase("favorites")){
			mode =1;
		}

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Counts screen openings across activities through GlobalClass and sets adShown to false
		// only on the 20th; the count is not reset here.
		adCount = GlobalClass.getInstance().adCount;
		adCount++;
		GlobalClass.getInstance().adCount =adCount;
		if(adCount==20){
			GlobalClass.getInstance().adShown= false;
		}
		
		MobileAds.initialize(this, "ADMOB_APP_ID_PLACEHOLDER");
		// Create an ad.	    	    	  	   
		mInterstitialAdHigh = new InterstitialAd(this);
		mInterstitialAdHigh.setAdUnitId("ADMOB_INTERSTITIAL_HIGH_UNIT_ID_PLACEHOLDER");

		// Create ad request. 
		AdRequest adRequestHigh = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAdHigh.loadAd(adRequestHigh); 

		// Set the AdListener.
		mInterstitialAdHigh.setAdListener(new AdListener() {
			// Closing any of the three interstitials finishes this screen, which is how a back
			// press completes once an ad has been shown.
			@Override
			public void onAdClosed() {
				goHome();
			}
		});


		// Create an ad.	    	    	  	   
		mInterstitialAdMed = new InterstitialAd(this);
		mInterstitialAdMed.setAdUnitId("ADMOB_INTERSTITIAL_MED_UNIT_ID_PLACEHOLDER");

		// Create ad request. 
		AdRequest adRequestMed = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAdMed.loadAd(adRequestMed); 

		// Set the AdListener.
		mInterstitialAdMed.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				goHome();
			}
		});		


		// Create an ad.	    	    	  	   
		mInterstitialAdLow = new InterstitialAd(this);
		mInterstitialAdLow.setAdUnitId("ADMOB_INTERSTITIAL_LOW_UNIT_ID_PLACEHOLDER");

		// Create ad request. 
		AdRequest adRequestLow = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAdLow.loadAd(adRequestLow); 

		// Set the AdListener.
		mInterstitialAdLow.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				goHome();
			}
		});		


		// The set must be loaded before getNextQuestion, which reads index 0; with an empty set
		// currentQ stays null and a toast appears.
		getQuestionSetFromDb();
		currentQ = getNextQuestion();

		ImageView image = (ImageView) findViewById(R.id.logo); 
		// Looks up the drawable named by the imagename extra; an unknown name yields id 0.
		int id = getResources().getIdentifier(imagename, "drawable", getPackageName());
		image.setImageResource(id);

		Button prevBtn = (Button) findViewById(R.id.prevBtn);
		prevBtn.setOnClickListener(this);

		Button nextBtn = (Button) findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(this);

		Button showanswerBtn = (Button) findViewById(R.id.showanswer);
		showanswerBtn.setOnClickListener(this);
		
		Button quesBtn = (Button) findViewById(R.id.qn);
		quesBtn.setOnClickListener(this);		

		Button favBtn = (Button) findViewById(R.id.favorite);
		if(mode==1){
			favBtn.setBackgroundResource(R.drawable.delete);
		}
		favBtn.setOnClickListener(this);

		RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
		answer1.setOnClickListener(this);
		RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
		answer2.setOnClickListener(this);
		RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
		answer3.setOnClickListener(this);
		RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);
		answer4.setOnClickListener(this);

		// With no questions the options are disabled, so their click handler, which reads
		// currentQ, cannot run.
		if(questions.size()<=0){
			answer1.setEnabled(false);
			answer2.setEnabled(false);
			answer3.setEnabled(false);
			answer4.setEnabled(false);		
		}

		if(currentQ != null){
			setQuestions();		
		}

	}

	/**
	 * Redraws the screen for currentQ. The label reads "3/25" for index 2 of 25; the answer and
	 * explanation from an earlier reveal are hidden; the four options are filled; then the views
	 * are animated. Callers must set a non-null currentQ and reset the colours and check first,
	 * because this method touches neither.
	 */
	private void setQuestions() {
		TextView labelTxt = (TextView) findViewById(R.id.label);
		labelTxt.setText((index+1)+"/"+questions.size());

		String question = currentQ.getQuestion();
		question = Utility.capitalise(question);
		TextView questionTxt = (TextView) findViewById(R.id.question);
		questionTxt.setText(question);

		TextView answerTitleTxt = (TextView) findViewById(R.id.textViewAnswerTitle);
		answerTitleTxt.setVisibility(View.INVISIBLE);

		TextView answerTxt = (TextView) findViewById(R.id.textViewAnswer);
		answerTxt.setText("");
		answerTxt.setVisibility(View.INVISIBLE);

		TextView explanationTxt = (TextView) findViewById(R.id.textViewExplanation);
		explanationTxt.setText("");
		explanationTxt.setVisibility(View.INVISIBLE);

		RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
		answer1.setText(Utility.capitalise(currentQ.getOption1()));
		RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
		answer2.setText(Utility.capitalise(currentQ.getOption2()));
		RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
		answer3.setText(Utility.capitalise(currentQ.getOption3()));
		RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);
		answer4.setText(Utility.capitalise(currentQ.getOption4()));

		questionTxt.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide));
		Animation fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
		answer1.startAnimation(fade);
		answer2.startAnimation(fade);
		answer3.startAnimation(fade);
		answer4.startAnimation(fade);		
	}

	/**
	 * Does not advance index: returns the question at index, or shows a toast and returns null
	 * when the set is empty.
	 */
	public Question getNextQuestion() {
		Question q = null;
		if(questions.size()>0){
			q = questions.get(index);	
		}
		else{
			Toast noQuestion = Toast.makeText(this,
					"No items present", Toast.LENGTH_LONG);
			noQuestion.show();
		}
		return q;
	}

	/**
	 * Replaces questions with a fresh read of tablename from dbname and then closes the helper;
	 * favorite deletion calls it again to see the smaller set.
	 */
	public void getQuestionSetFromDb() throws Error {
		DBHelper dbhelper = new DBHelper(this,dbname);
		database = dbhelper.openDataBase();
		questions = dbhelper.getQuestionSet(1, 1,tablename);
		dbhelper.close();
	}

	/**
	 * Adds currentQ to favorites; called by the favorite button outside favorites mode.
	 */
	public void setFavoriteQuestionsDb() throws Error {
		DBHelper dbhelper = new DBHelper(this,dbname);
		database = dbhelper.openDataBase();
		dbhelper.setFavoriteList(currentQ);		
		dbhelper.close();
	}
	/**
	 * Removes currentQ from favorites; in favorites mode this shrinks the shown table, so the
	 * caller reloads questions afterwards.
	 */
	public void deleteFavoriteQuestionsDb() throws Error {
		DBHelper dbhelper = new DBHelper(this,dbname);
		database = dbhelper.openDataBase();
		dbhelper.deleteFromFavoriteList(currentQ);		
		dbhelper.close();
	}	



	/**
	 * Challenge screens get an empty menu; all others get the error-report menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if(!type.equalsIgnoreCase("challenge")){
			getMenuInflater().inflate(R.menu.menu_error_report, menu);
		}
		return true;
	}

	/**
	 * Stores the item in selectedItem because onOptionsSelected takes no argument and reads it
	 * from there.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		selectedItem = item;
		onOptionsSelected();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * android.R.id.home is the action-bar up arrow enabled in onCreate and closes this screen;
	 * R.id.home returns to HomeActivity, clearing the activities above it. Ids that match nothing
	 * still return true.
	 */
	public boolean onOptionsSelected(){
		int id = selectedItem.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		if (id == R.id.home) {
			Intent intent = new Intent(this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);			
			return true;
		}

		// Only a question on show can be reported; an empty set leaves currentQ null.
		if(id == R.id.report && currentQ != null){	    	        	
			Intent intent = new Intent(this, ReportMistakeActivity.class);
			intent.putExtra("table", tablename);
			intent.putExtra("question", currentQ.getQuestion());
			intent.putExtra("answer", currentQ.getAnswer());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}

		if(id == R.id.questionpanel){
	    	finish();
			return true;
		}

		// The exit dialog's positive button opens the launcher's home screen rather than finishing
		// this activity.
		if (id == R.id.exit) {
			Dialog dialog = createExitDialog();
			dialog.show();
			return true;
		}
		return true;
	}	



	@Override
	public void onClick(View v) {
		// Tapping any of the four options reveals the answer; showSelectedAnswer picks its colours
		// from whichever option is checked.
		switch (v.getId()) {	
		case R.id.answer1:
			showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
			break;
		case R.id.answer2:
			showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
			break;
		case R.id.answer3:
			showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
			break;
		case R.id.answer4:
			showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
			break;
		case R.id.favorite:
			// In favorites mode the button removes the current question, then reloads the set and
			// picks a new position in it.
			if(mode==1){
				if(questions.size()>0){
					RadioGroup radioGroup = (RadioGroup) findViewById(R.id.group1);

					RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
					RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
					RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
					RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);

					answer1.setTextColor(Color.BLACK);
					answer2.setTextColor(Color.BLACK);
					answer3.setTextColor(Color.BLACK);
					answer4.setTextColor(Color.BLACK);

					radioGroup.clearCheck();

					int size = questions.size();
					deleteFavoriteQuestionsDb();
					getQuestionSetFromDb();
					int newsize = questions.size();

					if(questions.size()>0){
						// size-newsize is how many rows the delete removed. With 10 favorites,
						// index 5 and one removed, index becomes 4; at index 0 or 1 it becomes 0.
						if(index > (size-newsize)){
							index = index - (size-newsize);
						}
						else{
							index = 0;
						}
						currentQ = getNextQuestion();
						if(currentQ != null){
							setQuestions();	
						}								
					}
					else{
						// The set is now empty: the screen is blanked, and with currentQ cleared
						// the options are disabled, as on an empty start.
						currentQ = null;
						TextView labelTxt = (TextView) findViewById(R.id.label);
						labelTxt.setText("0/0");

						TextView questionTxt = (TextView) findViewById(R.id.question);
						questionTxt.setText("No favorite Questions");

						TextView answer1Txt = (TextView) findViewById(R.id.answer1);
						answer1Txt.setText(Utility.capitalise(""));
						TextView answer2Txt = (TextView) findViewById(R.id.answer2);
						answer2Txt.setText(Utility.capitalise(""));
						TextView answer3Txt = (TextView) findViewById(R.id.answer3);
						answer3Txt.setText(Utility.capitalise(""));
						TextView answer4Txt = (TextView) findViewById(R.id.answer4);
						answer4Txt.setText(Utility.capitalise(""));
						answer1Txt.setEnabled(false);
						answer2Txt.setEnabled(false);
						answer3Txt.setEnabled(false);
						answer4Txt.setEnabled(false);
					}
				}	

			}
			else{
				// Outside favorites mode the question is only added to favorites; the screen stays
				// as it is.
				setFavoriteQuestionsDb();
			}
			break;
		case R.id.prevBtn:
			// At index 0 there is no earlier question, so nothing happens.
			if(index >0){		
				RadioGroup radioGroup = (RadioGroup) findViewById(R.id.group1);

				RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
				RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
				RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
				RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);

				answer1.setTextColor(Color.BLACK);
				answer2.setTextColor(Color.BLACK);
				answer3.setTextColor(Color.BLACK);
				answer4.setTextColor(Color.BLACK);

				radioGroup.clearCheck();

				index--;
				currentQ = questions.get(index);

				setQuestions();
			}
			break;
		case R.id.nextBtn:
			// On the last question, next does nothing.
			if(index <(questions.size()-1)){
				RadioGroup radioGroup =  (RadioGroup) findViewById(R.id.group1);

				RadioButton answer1 =  (RadioButton) findViewById(R.id.answer1);
				RadioButton answer2 =  (RadioButton) findViewById(R.id.answer2);
				RadioButton answer3 =  (RadioButton) findViewById(R.id.answer3);
				RadioButton answer4 =  (RadioButton) findViewById(R.id.answer4);

				answer1.setTextColor(Color.BLACK);
				answer2.setTextColor(Color.BLACK);
				answer3.setTextColor(Color.BLACK);
				answer4.setTextColor(Color.BLACK);

				radioGroup.clearCheck();

				index++;
				currentQ = questions.get(index);
				setQuestions();
			}

			break;
		case R.id.showanswer:
			// Guards against an empty set, where currentQ is null.
			if(questions.size()>0){
				showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());		
			}
			break;
		case R.id.qn:
			EditText qno = (EditText) findViewById(R.id.qno);
			String text = qno.getText().toString();
			boolean isNumber = true;
			int value = 0;
			try {
				value = Integer.parseInt(text);
			} catch (NumberFormatException ex) {
				Log.i("",text + "is not a number");
				isNumber = false;
			} 
			// Accepts 1 to size inclusive: with 25 questions, "3" sets index 2, while "0", "26" or
			// text that is not a number change nothing. A failed parse leaves value at 0, which
			// fails the range test as well.
			if(isNumber & value>0 & value<(questions.size()+1) ){
				index = value-1;		
				RadioGroup radioGroup = (RadioGroup) findViewById(R.id.group1);

				RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
				RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
				RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
				RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);

				answer1.setTextColor(Color.BLACK);
				answer2.setTextColor(Color.BLACK);
				answer3.setTextColor(Color.BLACK);
				answer4.setTextColor(Color.BLACK);

				radioGroup.clearCheck();

				currentQ = questions.get(index);
				setQuestions();
			}

			break;	
		}
	}
	/**
	 * Makes the answer and explanation visible and colours the option whose text equals answer,
	 * ignoring case. That matters because setQuestions capitalised the option texts. The colours
	 * remain until a navigation handler sets them back to black.
	 */
	private void showSelectedAnswer(String answer,String explanation) {
		RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
		RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
		RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
		RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);
		TextView answerTitleTxt = (TextView) findViewById(R.id.textViewAnswerTitle);
		answerTitleTxt.setVisibility(View.VISIBLE);

		TextView answerTxt = (TextView) findViewById(R.id.textViewAnswer);
		answerTxt.setVisibility(View.VISIBLE);
		answerTxt.setText(answer);

		TextView explanationTxt = (TextView) findViewById(R.id.textViewExplanation);
		explanationTxt.setVisibility(View.VISIBLE);
		explanationTxt.setText(explanation);

		// Computed before any colour changes; true if the user has checked any option.
		boolean isSelected = answer1.isChecked() | answer2.isChecked() | answer3.isChecked() | answer4.isChecked();		

		// Correct option: orange if nothing chosen, green if chosen, red if another option was chosen
		if(answer1.getText().toString().equalsIgnoreCase(answer)){
			answer1.setTextColor(Color.parseColor("#FF732F"));
			if(answer1.isChecked()){
				answer1.setTextColor(Color.parseColor("#008000"));
			}
			else{
				if(isSelected==true){
					answer1.setTextColor(Color.RED);
				}
			}
		}
		// Each option is tested on its own, so if two option texts match the answer, both are
		// coloured.
		if(answer2.getText().toString().equalsIgnoreCase(answer)){
			answer2.setTextColor(Color.parseColor("#FF732F"));
			if(answer2.isChecked()){
				answer2.setTextColor(Color.parseColor("#008000"));
			}
			else{
				if(isSelected==true){
					answer2.setTextColor(Color.RED);
				}
			}
		}
		if(answer3.getText().toString().equalsIgnoreCase(answer)){
			answer3.setTextColor(Color.parseColor("#FF732F"));
			if(answer3.isChecked()){
				answer3.setTextColor(Color.parseColor("#008000"));
			}
			else{
				if(isSelected==true){
					answer3.setTextColor(Color.RED);
				}
			}
		}
		if(answer4.getText().toString().equalsIgnoreCase(answer)){
			answer4.setTextColor(Color.parseColor("#FF732F"));
			if(answer4.isChecked()){
				answer4.setTextColor(Color.parseColor("#008000"));
			}
			else{
				if(isSelected==true){
					answer4.setTextColor(Color.RED);
				}
			}
		}
	}		

	/**
	 * Builds a two-button ad prompt; the positive button does nothing, and the negative one
	 * redraws the question at index.
	 */
	private Dialog createUnityAdDialog() {
		return new AlertDialog.Builder(this)
		.setTitle(getString(R.string.ad_dialog_header))
		.setMessage(getString(R.string.ad_dialog_text))
		.setPositiveButton(getString(R.string.ad_positive_ans), createAdPositiveAnswerListener())
		.setNegativeButton(getString(R.string.ad_negative_ans), createAdNegativeAnswerListener())
		.create();
	}

	private DialogInterface.OnClickListener createAdPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
			}
		};
	}

	private DialogInterface.OnClickListener createAdNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int arg1) {
				currentQ = questions.get(index);
				setQuestions();
			}
		};
	}

	/**
	 * Exit confirmation shown from the options menu; the negative button only closes the dialog.
	 */
	private Dialog createExitDialog() {
		return new AlertDialog.Builder(LearningMaster.this)
		.setTitle(getString(R.string.exit_dialog_header))
		.setMessage(getString(R.string.exit_dialog_text))
		.setPositiveButton(getString(R.string.positive_ans), createPositiveAnswerListener())
		.setNegativeButton(getString(R.string.negative_ans), createNegativeAnswerListener())
		.create();
	}

	private DialogInterface.OnClickListener createPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		};
	}	

	private DialogInterface.OnClickListener createNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int arg1) {

			}
		};
	}	

	
	/**
	 * Does not call the superclass; the screen closes through goHome, either after an interstitial
	 * is closed or at once when none is loaded.
	 */
	@Override
	public void onBackPressed() { 
		displayBackInterstitial();
	}
	
	public void displayBackInterstitial() {
		// If an interstitial is loaded, show it; otherwise go home right away.
		if (mInterstitialAdHigh.isLoaded()) {
			mInterstitialAdHigh.show();
		} else if (mInterstitialAdMed.isLoaded()) {
			mInterstitialAdMed.show();
		}else if (mInterstitialAdLow.isLoaded()) {
			mInterstitialAdLow.show();
		}else {
			goHome();
		}
	}

	/**
	 * Only finishes this activity, so the screen that launched it shows again.
	 */
	public void goHome() {    
    	finish();    
    }

}

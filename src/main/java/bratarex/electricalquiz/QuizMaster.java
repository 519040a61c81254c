/*
 * Runs one quiz session over a question set read from an SQLite database through DBHelper. The
 * user steps through multiple-choice questions, gets a score, and can then review the correct
 * answers. onCreate reads the table and logo names from the intent, loads the whole set into
 * questions and shows the entry at index 0. After that, index and currentQ move together whenever
 * a button or the number field changes position. Each move first saves the checked radio option
 * into the current Question, so finishQuiz scores from those stored strings alone. Leaving goes
 * through the interstitial ads, and each ad's close listener finishes the activity.
 */
package bratarex.electricalquiz;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

/**
 * Acts as the click listener for the previous, next, finish and jump buttons registered in
 * onCreate; onClick tells them apart by view id.
 */
public class QuizMaster extends Activity implements android.view.View.OnClickListener{
	/**
	 * Database name that every DBHelper in this class is opened with; each database method opens
	 * and closes its own helper.
	 */
	private static final String DB_NAME = "electricalquizV19.sqlite3";
	
	private SQLiteDatabase database;
	/**
	 * Tried in the order high, medium, low by both display methods, and only the first one that
	 * has loaded is shown.
	 */
	private InterstitialAd mInterstitialAdHigh;
	private InterstitialAd mInterstitialAdMed;
	private InterstitialAd mInterstitialAdLow;
	private AdView mAdView;
	
	/**
	 * Picks the question set, sets mode to 1 when it reads favorites in any case, and is sent
	 * along with error reports.
	 */
	private String tablename;
	/**
	 * Drawable resource name, resolved to an id at runtime for the logo.
	 */
	private String imagename;
	
	/**
	 * Holds the whole set in the order DBHelper returns it, and each Question's stored pick lives
	 * here, which is why picks survive moving back and forth.
	 */
	private List<Question> questions = new ArrayList<Question>();
	/**
	 * After every move this is questions.get(index); it is null only when the set is empty.
	 */
	private Question currentQ;
	
	/**
	 * Zero-based position in questions; the counter label shows index + 1.
	 */
	int index = 0;
	int mode = 0;
	/**
	 * Stays 0 while the user answers; the show-answers listener sets it to 1, after which every
	 * move also reveals the answer and explanation.
	 */
	int answermode = 0;
	int adCount = 0;
	boolean adRequest = false;
	/**
	 * Keeps the item given to onOptionsItemSelected so that onOptionsSelected can read it without
	 * a parameter.
	 */
	MenuItem selectedItem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionquizmode);
		
		//Enable the Action Bar Back Button
		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		
		//Get data from intent extras
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tablename = extras.getString("tablename");
			imagename = extras.getString("imagename");
		}
		
		//Set mode
		if (tablename.equalsIgnoreCase("favorites")) {
			// The comparison ignores case, so Favorites or FAVORITES also give mode 1.
			mode = 1;
		}
		
		//Banner ad view
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
		    @Override
		    public void onInitializationComplete(InitializationStatus initializationStatus) {
		    }
		});
		
		mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		//Initiate AdMob
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

		// All three interstitials start loading at creation so one may be ready by the time the
		// user leaves; closing any of them ends the activity through goHome.
		mInterstitialAdHigh = new InterstitialAd(this);
		mInterstitialAdHigh.setAdUnitId("YOUR_HIGH_INTERSTITIAL_AD_UNIT_ID");
		mInterstitialAdHigh.loadAd(new AdRequest.Builder().build());
		mInterstitialAdHigh.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				goHome();
			}
		});

		mInterstitialAdMed = new InterstitialAd(this);
		mInterstitialAdMed.setAdUnitId("YOUR_MEDIUM_INTERSTITIAL_AD_UNIT_ID");
		mInterstitialAdMed.loadAd(new AdRequest.Builder().build());
		mInterstitialAdMed.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				goHome();
			}
		});

		mInterstitialAdLow = new InterstitialAd(this);
		mInterstitialAdLow.setAdUnitId("YOUR_LOW_INTERSTITIAL_AD_UNIT_ID");
		mInterstitialAdLow.loadAd(new AdRequest.Builder().build());
		mInterstitialAdLow.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				goHome();
			}
		});
		
		//Get questions
		getQuestionSetFromDb();
		// Questions must be loaded before this reads position 0; an empty set gives null here and
		// a toast.
		currentQ = getNextQuestion(); 
		
		//Add logo
		int imageId = getResources().getIdentifier(imagename, "drawable", getPackageName());
		ImageView logo = (ImageView)findViewById(R.id.logo);
		logo.setImageResource(imageId);
		
		
		((Button)findViewById(R.id.prevBtn)).setOnClickListener(this);
		((Button)findViewById(R.id.nextBtn)).setOnClickListener(this);
		((Button)findViewById(R.id.finish)).setOnClickListener(this);
		((Button)findViewById(R.id.qn)).setOnClickListener(this);
		
		// With an empty set, setQuestions is skipped because it reads currentQ's fields.
		if(currentQ != null){
			setQuestions();
		}
	    
	}
	
	/**
	 * Redraws the counter, question and four option labels from currentQ and hides the answer
	 * area, but leaves check state and text colors alone, so callers clear or restore those first;
	 * for example, index 4 in a set of 20 shows 5/20.
	 */
	private void setQuestions(){
		((TextView)findViewById(R.id.label)).setText((index +1)+ "/" + questions.size());	
		String question = Utility.capitalise(currentQ.getQuestion());
		((TextView)findViewById(R.id.question)).setText(question);
		((TextView)findViewById(R.id.textViewAnswerTitle)).setVisibility(View.INVISIBLE);
		TextView tv = (TextView)findViewById(R.id.textViewAnswer);
		tv.setText("");
	    tv.setVisibility(View.INVISIBLE);
	    TextView te = (TextView)findViewById(R.id.textViewExplanation);
		te.setText("");
	    te.setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.answer1)).setText(Utility.capitalise(currentQ.getOption1()));
		((TextView)findViewById(R.id.answer2)).setText(Utility.capitalise(currentQ.getOption2()));
		((TextView)findViewById(R.id.answer3)).setText(Utility.capitalise(currentQ.getOption3()));
		((TextView)findViewById(R.id.answer4)).setText(Utility.capitalise(currentQ.getOption4()));
	}
	
	/**
	 * Returns the question at index without moving index; onCreate calls it while index is still
	 * 0.
	 */
	public Question getNextQuestion() {
		Question q = null;
		if(questions.size() > 0 ){
			q= questions.get(index);
			
		}
		else{
			Toast.makeText(this, "No items present", Toast.LENGTH_LONG).show();
		}
		return q;
	}
	
	/**
	 * Replaces questions with the full set for tablename; the two 1 arguments are passed to
	 * DBHelper unchanged.
	 */
	public void getQuestionSetFromDb() throws Error {


		DBHelper myDbHelper = new DBHelper(this, DB_NAME);
		database = myDbHelper.openDataBase();
		
		questions = myDbHelper.getQuestionSet(1, 1, tablename);
		
		myDbHelper.close();
	
	}
	
	/**
	 * Adds currentQ to the favorites table through a helper that is opened and closed around the
	 * single call.
	 */
	public void setFavoriteQuestionsDb() throws Error {
		DBHelper myDbHelper = new DBHelper(this, DB_NAME);
		database = myDbHelper.openDataBase();	
		myDbHelper.setFavoriteList(currentQ);
		myDbHelper.close();
	}
	
	/**
	 * Removes currentQ from the favorites table in the same open, call, close pattern.
	 */
	public void deleteFavoriteQuestionsDb() throws Error {
		DBHelper myDbHelper = new DBHelper(this, DB_NAME);
		database = myDbHelper.openDataBase();	
		myDbHelper.deleteFromFavoriteList(currentQ);
		myDbHelper.close();
	}
	
	/** Code to setup the action bar**/
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		// Inflates the menu whose items onOptionsSelected handles by id.
		getMenuInflater().inflate(R.menu.menu_error_report, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem selectedItem){
		this.selectedItem = selectedItem;
		
		onOptionsSelected();
		// onOptionsSelected's return value is dropped; the framework gets the superclass result
		// instead.
		return super.onOptionsItemSelected(selectedItem);
	}
	
	/**
	 * Dispatches on the stored item's id and returns true for every id, including ids it does not
	 * handle.
	 */
	public boolean onOptionsSelected(){
		int id = selectedItem.getItemId();
	     
	     // Respond to the action bar's Up/Home button
	     if (id == android.R.id.home) {
	         finish();
	         return true;
	       }
	     if(id == R.id.home)
	      {
	    	Intent intent = new Intent(QuizMaster.this, HomeActivity.class);
	    	// FLAG_ACTIVITY_CLEAR_TOP reuses a HomeActivity already in the task and removes the
	    	// activities above it.
	    	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(intent);
		    return true;
	      }
	     
	     // Reporting needs a current question, so with an empty set this item does nothing.
	     if(id == R.id.report && currentQ != null)
	     {
	    	 Intent intent = new Intent(QuizMaster.this, ReportMistakeActivity.class);					
	    	 intent.putExtra("table", tablename);
	    	 intent.putExtra("question", currentQ.getQuestion());
	    	 intent.putExtra("answer", currentQ.getAnswer());
	    	 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	 startActivity(intent);
	    	 return true;
	     }
	     
	     if(id == R.id.questionpanel)
	      {
	    	finish();
	    	return true;
	      }
	     if(id == R.id.exit)
	      {
	    	Dialog dialog = createExitDialog();
	    	dialog.show();
	      }
	    return true;
	}
	
   @Override
    public void onClick(View v) {
    	switch (v.getId()){
    	case R.id.finish:
    		Button b = ((Button)findViewById(R.id.finish));
    		String caption = b.getText().toString();
    		// The caption acts as state: while it reads finish, the last pick is stored and
    		// scored; once the show-answers listener renames the button, the same press leaves
    		// through the ad path.
    		if (caption.equalsIgnoreCase("finish")){
    			storeSelectedAnswer();
    			finishQuiz();
    		}
    		else{
    		displayBackInterstitial();
    		}
    		break;
    	
    	case R.id.nextBtn:
    		// On the last question Next does nothing, not even storing the pick; finish stores it
    		// instead.
    		if (index < questions.size() - 1){

    			// Must run before clearCheck, which would otherwise lose the pick on the screen.
    			storeSelectedAnswer();
    			RadioGroup rBtns = ((RadioGroup)findViewById(R.id.group1));
      		    RadioButton rBtn1 = ((RadioButton)findViewById(R.id.answer1));
      		    RadioButton rBtn2 = ((RadioButton)findViewById(R.id.answer2));
      		    RadioButton rBtn3 = ((RadioButton)findViewById(R.id.answer3));
      		    RadioButton rBtn4 = ((RadioButton)findViewById(R.id.answer4));
      		    // Review mode recolors the correct option and setQuestions does not undo that, so
      		    // colors go back to black before the next question is drawn.
      		    rBtn1.setTextColor(Color.BLACK);
                rBtn2.setTextColor(Color.BLACK);
                rBtn3.setTextColor(Color.BLACK);
                rBtn4.setTextColor(Color.BLACK);
      		    rBtns.clearCheck();
              index++;
              currentQ = questions.get(index);
              // Restores an earlier pick by matching its text against the raw options, ignoring
              // case. The stored text was read from the shown label, which setQuestions passed
              // through Utility.capitalise.
              if(currentQ.getSelectedAnswer() != null){
            	  if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())){
                    	 rBtn1.setChecked(true);
                     }
                   else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())){
                    	 rBtn2.setChecked(true);
                     }
                   else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())){
                    	 rBtn3.setChecked(true);
                     }
                   else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())){
                    	 rBtn4.setChecked(true);
                     }
              }
      		  setQuestions();
      		// In review mode each question shown also reveals its answer.
      		if (answermode == 1){
      			showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
      		}
    		}
            break;
    	
    	case R.id.prevBtn:
    		// Mirrors the Next branch; on the first question Prev does nothing.
    		if (index > 0){

    			storeSelectedAnswer();
    			RadioGroup rBtns = ((RadioGroup)findViewById(R.id.group1));
      		    RadioButton rBtn1 = ((RadioButton)findViewById(R.id.answer1));
      		    RadioButton rBtn2 = ((RadioButton)findViewById(R.id.answer2));
      		    RadioButton rBtn3 = ((RadioButton)findViewById(R.id.answer3));
      		    RadioButton rBtn4 = ((RadioButton)findViewById(R.id.answer4));
      		    rBtn1.setTextColor(Color.BLACK);
                rBtn2.setTextColor(Color.BLACK);
                rBtn3.setTextColor(Color.BLACK);
                rBtn4.setTextColor(Color.BLACK);
      		    rBtns.clearCheck();
              index--;
              currentQ = questions.get(index);
              if(currentQ.getSelectedAnswer() != null){
            	  if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())){
                    	 rBtn1.setChecked(true);
                     }
                   else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())){
                    	 rBtn2.setChecked(true);
                     }
                   else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())){
                    	 rBtn3.setChecked(true);
                     }
                   else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())){
                    	 rBtn4.setChecked(true);
                     }
              } 		  
      		  setQuestions();
      		if (answermode == 1){
      			showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
      		}
    		}
            break;
    	case R.id.qn:
    		// The pick is stored before the typed number is checked, so it is kept even when the
    		// jump is rejected.
    		storeSelectedAnswer();
    		String value = ((EditText)findViewById(R.id.qno)).getText().toString();
    		try{
    			int j = Integer.parseInt( value );
    		// Accepts 1 to size as typed: 7 in a 20-question set gives index 6, while 0, 21 or
    		// negatives are ignored without any message.
    		if((j > 0) & (j < questions.size()+1 )){
    			index = j-1;
			    RadioGroup rBtns = ((RadioGroup)findViewById(R.id.group1));
    		    RadioButton rBtn1 = ((RadioButton)findViewById(R.id.answer1));
    		    RadioButton rBtn2 = ((RadioButton)findViewById(R.id.answer2));
    		    RadioButton rBtn3 = ((RadioButton)findViewById(R.id.answer3));
    		    RadioButton rBtn4 = ((RadioButton)findViewById(R.id.answer4));
    		    rBtn1.setTextColor(Color.BLACK);
                rBtn2.setTextColor(Color.BLACK);
                rBtn3.setTextColor(Color.BLACK);
                rBtn4.setTextColor(Color.BLACK);
    		    rBtns.clearCheck();
				currentQ = questions.get(index);
				if(currentQ.getSelectedAnswer() != null){
					if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())){
						rBtn1.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())){
						rBtn2.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())){
						rBtn3.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())){
						rBtn4.setChecked(true);
					}
				} 	
				setQuestions();
				if (answermode == 1){
					showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
				}
    		}
    		}
    		catch(NumberFormatException nfe){
    			// Non-numeric or empty input is only logged; the position stays where it was.
    			Log.i("", value +"is not a number");
    		}	
            break;
    	default:
    		break;
    	}
    	
    }
   
   /**
    * Shows the answer and explanation and colors only the option whose label matches the answer,
    * ignoring case. It uses the first hex color when nothing was picked, the second when the
    * stored pick equals the answer, and Color.RED when the pick differs. For example, with answer
    * Ohm and pick Volt, the Ohm option turns red while Volt keeps its color.
    */
   private void showSelectedAnswer(String answer, String explanation){

		RadioButton rBtn1 = ((RadioButton)findViewById(R.id.answer1));
		RadioButton rBtn2 = ((RadioButton)findViewById(R.id.answer2));
		RadioButton rBtn3 = ((RadioButton)findViewById(R.id.answer3));
		RadioButton rBtn4 = ((RadioButton)findViewById(R.id.answer4));
		((TextView)findViewById(R.id.textViewAnswerTitle)).setVisibility(View.VISIBLE);
		TextView tv = (TextView)findViewById(R.id.textViewAnswer);
		tv.setVisibility(View.VISIBLE);
		tv.setText(answer);
		TextView te = (TextView)findViewById(R.id.textViewExplanation);
		te.setVisibility(View.VISIBLE);
		te.setText(explanation);

		// Each block sets the first color and then overrides it according to the stored pick; if
		// no label matches the answer, no option is recolored.
		if(rBtn1.getText().toString().equalsIgnoreCase(answer)){
			rBtn1.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer() == null){
                rBtn1.setTextColor(Color.parseColor("#FF732F"));
            }
			else if(currentQ.getSelectedAnswer().equalsIgnoreCase(answer)){
				rBtn1.setTextColor(Color.parseColor("#008000"));
			}	
			else{
				rBtn1.setTextColor(Color.RED);
			}
			
		}
		if(rBtn2.getText().toString().equalsIgnoreCase(answer)){
			rBtn2.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer() == null){
                rBtn2.setTextColor(Color.parseColor("#FF732F"));
            }
			else if(currentQ.getSelectedAnswer().equalsIgnoreCase(answer)){
				rBtn2.setTextColor(Color.parseColor("#008000"));
			}	
			else{
				rBtn2.setTextColor(Color.RED);
			}	
		}
		if(rBtn3.getText().toString().equalsIgnoreCase(answer)){
			rBtn3.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer() == null){
                rBtn3.setTextColor(Color.parseColor("#FF732F"));
            }
			else if(currentQ.getSelectedAnswer().equalsIgnoreCase(answer)){
				rBtn3.setTextColor(Color.parseColor("#008000"));
			}	
			else{
				rBtn3.setTextColor(Color.RED);
			}	
		}
		if(rBtn4.getText().toString().equalsIgnoreCase(answer)){
			rBtn4.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer() == null){
                rBtn4.setTextColor(Color.parseColor("#FF732F"));
            }
			else if(currentQ.getSelectedAnswer().equalsIgnoreCase(answer)){
				rBtn4.setTextColor(Color.parseColor("#008000"));
			}	
			else{
				rBtn4.setTextColor(Color.RED);
			}	
		}
	}
   
   /**
    * Copies the checked option's text into the current question. With nothing checked the earlier
    * stored answer stays, so a choice can be changed but never cleared. An empty set has no
    * question to store it in.
    */
   private void storeSelectedAnswer(){	   
		if (currentQ == null) {
			return;
		}
		RadioButton rBtn1 = ((RadioButton)findViewById(R.id.answer1));
		RadioButton rBtn2 = ((RadioButton)findViewById(R.id.answer2));
		RadioButton rBtn3 = ((RadioButton)findViewById(R.id.answer3));
		RadioButton rBtn4 = ((RadioButton)findViewById(R.id.answer4));
		// The radio group lets only one option be checked, so at most one branch stores a value.
		if(rBtn1.isChecked()){
			currentQ.setSelectedAnswer(rBtn1.getText().toString());
	       }
		else if(rBtn2.isChecked()){
			currentQ.setSelectedAnswer(rBtn2.getText().toString());
	       }
		else if(rBtn3.isChecked()){
			currentQ.setSelectedAnswer(rBtn3.getText().toString());
	       }
		else if(rBtn4.isChecked()){
			currentQ.setSelectedAnswer(rBtn4.getText().toString());
	       }	
   }
   /**
    * Counts only answered questions. With 10 questions, 6 right and 2 wrong, the dialog shows 10,
    * 6 and 2, and the remaining 2 are the ones left blank; matching against the answer ignores
    * case.
    */
   private void finishQuiz(){
       int correct = 0 ;
	   int wrong = 0 ;
	   
	   for (int j=0; j < questions.size() ; j++){
		   Question q = questions.get(j);
		   if(q.getSelectedAnswer() != null){
			   
			   if(q.getSelectedAnswer().equalsIgnoreCase(q.getAnswer())){
				   correct ++;
			   }
			   else{
				   wrong++;
			   }
		   }
	   }
	   
	   Dialog dialog = createFinishDialog(correct,wrong, questions.size());
       dialog.show();
   }
   
   /**
    * The positive button leaves through the ad path; the negative one switches the screen into
    * review mode.
    */
   private Dialog createFinishDialog(int correct, int wrong, int total){
		
		return new AlertDialog.Builder(this)
				.setTitle("Score")
				.setMessage("Total Questions:" + total 
						+"\nCorrect Answers:" + correct
						+"\nWrong Answers:" + wrong)
				.setPositiveButton("Question Panel", createHomeListListener())
				.setNegativeButton("Show Answers",createshowAnswerListener())
				.create();
	}
	
	private DialogInterface.OnClickListener createshowAnswerListener() {
		return new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Nothing to show when the set has no questions
				if (questions.isEmpty()) {
					return;
				}
				index = 0;
	    		currentQ = questions.get(index);
	    		// The pick left checked from the last question must not be stored as the first one's.
	    		((RadioGroup)findViewById(R.id.group1)).clearCheck();
	    		setQuestions();
	    		showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
	    		// The new caption sends later presses of this button down onClick's leave branch.
	    		Button b = ((Button)findViewById(R.id.finish));
	    		b.setText("Question Panel");
	    		// Nothing sets answermode back to 0, so review lasts until the activity ends.
	    		answermode =1;
				
			}
		};
		
	}
	
	/**
	 * Wraps rateMe as a dialog button action.
	 */
	private DialogInterface.OnClickListener createRatemeListener() {
		return new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateMe();
			}
		};
		
	}
	
	private DialogInterface.OnClickListener createHomeListListener() {
		return new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				displayBackInterstitial();
			}
		};
		
	}
	
	/**
	 * Builds a dialog from string resources whose negative button scores the quiz and whose
	 * positive button only closes the dialog.
	 */
	private Dialog createUnityAdDialog(){
		
		return new AlertDialog.Builder(this)
				.setTitle(getString(R.string.ad_dialog_header))
				.setMessage(getString(R.string.ad_dialog_text))
				.setPositiveButton(getString(R.string.ad_positive_ans), createAdPositiveAnswerListener())
				.setNegativeButton(getString(R.string.ad_negative_ans), createAdNegativeAnswerListener())
				.create();
	}
	
    private DialogInterface.OnClickListener createAdPositiveAnswerListener() {
		return new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		};
		
	}
    
    private DialogInterface.OnClickListener createAdNegativeAnswerListener() {
		return new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Scores the quiz from the stored picks, the same way the finish button does.
				finishQuiz();
			}
		};
		
	}
	
	/**
	 * Asks whether to exit; the positive button opens the device home screen and the negative one
	 * only closes the dialog.
	 */
	private Dialog createExitDialog(){
		
		return new AlertDialog.Builder(this)
				.setTitle(getString(R.string.exit_dialog_header))
				.setMessage(getString(R.string.exit_dialog_text))
				.setPositiveButton(getString(R.string.positive_ans), createPositiveAnswerListener())
				.setNegativeButton(getString(R.string.negative_ans), createNegativeAnswerListener())
				.create();
	}
	
    private DialogInterface.OnClickListener createPositiveAnswerListener() {
		return new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ACTION_MAIN with CATEGORY_HOME opens the launcher; this activity is not finished
				// and stays in its task.
				Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
			}
		};
		
	}
    
    private DialogInterface.OnClickListener createNegativeAnswerListener() {
		return new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};
		
	}
	
	//Display Interstitials
	public void displayInterstitial() {
		
		// Uses the same high, medium, low order as displayBackInterstitial, but when no ad has
		// loaded it redraws the current question instead of leaving.
		if (mInterstitialAdHigh.isLoaded()) {
			mInterstitialAdHigh.show();
		}
		
		else if(mInterstitialAdMed.isLoaded()) {
			mInterstitialAdMed.show();
		}
		
		else if(mInterstitialAdLow.isLoaded()) {
			mInterstitialAdLow.show();
		}
		
		else {
			setQuestions();
		}
		
	}
	
	/**
	 * Tries the market: scheme first. If no app handles it, startActivity throws
	 * ActivityNotFoundException and the store's web page is opened instead.
	 */
	public void rateMe() {
		
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("market://details?id=" + getPackageName()));
			startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Intent intent = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
			startActivity(intent);
		}
		
	}
	
	/**
	 * Back never finishes at once: the activity ends when the ad that is shown closes, or right
	 * away if none has loaded.
	 */
	@Override
	  public void onBackPressed() {
		displayBackInterstitial();
	  }
	
	/**
	 * Shows the first loaded interstitial in priority order; its onAdClosed calls goHome, so
	 * finishing waits until the ad is closed.
	 */
	public void displayBackInterstitial() {
		
		if (mInterstitialAdHigh.isLoaded()) {
			mInterstitialAdHigh.show();
		}
		
		else if(mInterstitialAdMed.isLoaded()) {
			mInterstitialAdMed.show();
		}
		
		else if(mInterstitialAdLow.isLoaded()) {
			mInterstitialAdLow.show();
		}
		
		else {
			
			goHome();
			
		}
	}
	
	/**
	 * Only finishes this activity, returning to whatever screen is below it in the back stack.
	 */
	public void goHome() {
		
		finish();
		
	}
}

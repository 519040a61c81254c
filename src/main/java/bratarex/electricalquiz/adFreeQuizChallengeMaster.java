/*
 * Runs a multiple-choice quiz screen. It loads a question set for one topic table from a bundled
 * SQLite database and shows one question at a time. It scores taps on four choice buttons, and it
 * charges coins for wrong answers and for every fourth skip. Coins, the career level index and the
 * selected topic list live in the shared preferences file, and updateNextLevel re-reads them
 * before each level starts, so the writes made during play decide what the next level loads.
 * Control runs from onCreate to updateNextLevel, through setQuestions and then choiceClick or
 * skipNextClick for each question, and after the last question through updateInformation and
 * setLevelInformationDb to a result dialog. In career mode the table name comes from the topic
 * list at the saved level, not from the intent.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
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
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class adFreeQuizChallengeMaster extends Activity   {
	
	/**
	 * Question set of the current level, replaced as a whole by getQuestionSetFromDb.
	 */
	private List<Question> questions=new ArrayList<Question>();
	private Question currentQ;
	/**
	 * Position of the shown question in questions. skipNextClick advances it, updateNextLevel
	 * resets it to 0, and a value equal to questions.size() means the level is finished.
	 */
	int index=0;
	Button button1,button2,button3,button4;
	Button buttonQn,skipButton;
	Button  reportButton;
	Button favoriteButton;
	MenuItem selectedItem;
	ScrollView mScrollView;
	private String tablename;
	/**
	 * Set to 1 when the opened table is the favorites table.
	 */
	int mode=0;
	String type	;
	boolean adRequest=false;
	String level="BE";
    
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    
    /**
     * In-memory coin balance. It is written to the coins preference on a wrong answer, on each
     * move to the next question and at level end, and it is re-read from that preference (default
     * 50) whenever a level starts.
     */
    int coins=0;
    int score=0;
    String currentLevel="";
    /**
     * Index into topic_list of the career level being played, persisted under the level
     * preference.
     */
    int careerProgressLevel=0;
    /**
     * Topic table names chosen for career mode, read from the Status_size count and the Status_0,
     * Status_1, ... entries.
     */
    ArrayList<String> topic_list = new ArrayList<String>(); 
    /**
     * Percentage of answered, non-skipped questions that were correct, as computed by
     * updateInformation.
     */
    float accuracy=0;
    /**
     * Skips in the current level. It drives both the coin charged on every fourth skip and the
     * accuracy denominator.
     */
    int skipCount=0;
    
    /**
     * Asset database file name passed to every DBHelper this activity opens.
     */
    private static final String DB_NAME = "electricalquizchallengeV19.sqlite3";
    private SQLiteDatabase database ;
     
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ad_free_quiz_challenge);
		
		// Preferences are loaded first because the coin balance, level and topic list read here
		// decide which table is played.
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		coins=sharedpreferences.getInt("coins", 50);
		careerProgressLevel=sharedpreferences.getInt("level", 0);
		// The topic list is stored as a count plus one string per index, so a size of 0 means no
		// topic was chosen.
		int size = sharedpreferences.getInt("Status_size", 0);
	    for(int i=0;i<size;i++){
	     topic_list.add(sharedpreferences.getString("Status_" + i, null));
	    }
	    getActionBar().setDisplayHomeAsUpEnabled(true);
	    Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tablename = extras.getString("tablename");
			type=extras.getString("type");
			// In career mode the intent's table name is replaced by the topic at the saved level.
			// With an empty topic list it is kept, and updateNextLevel then shows the no-selection
			// dialog instead.
			if(type.equalsIgnoreCase("career")){
				if(topic_list.size()>0){
					tablename = topic_list.get(careerProgressLevel);
				}
			}
		}
		if(tablename.equalsIgnoreCase("favorites")){
			mode=1;
		} 
		
        // All view lookups must finish before updateNextLevel runs, because it calls setQuestions,
        // which touches these buttons.
        buttonQn=(Button)findViewById(R.id.question);
        
        button1=(Button)findViewById(R.id.choice1);
        button2=(Button)findViewById(R.id.choice2);
        button3=(Button)findViewById(R.id.choice3);
        button4=(Button)findViewById(R.id.choice4);
        favoriteButton=(Button)findViewById(R.id.favorite);
        skipButton=(Button)findViewById(R.id.skip);
        updateNextLevel();
        
	}
	
	
	/**
	 * Resets the screen for currentQ, which must be non-null. It shows the counter and texts,
	 * hides the previous answer and explanation, restores default backgrounds, re-enables the four
	 * choices and hides the favorite and skip buttons. For index 0 of a 20-question set the
	 * counter reads 1/20.
	 */
	private void setQuestions(){
		
		((TextView)findViewById(R.id.question_count)).setText((index+1)+"/"+questions.size());
		String qnContent =currentQ.getQuestion();
		qnContent=Utility.capitalise(qnContent);
		TextView q = (TextView)findViewById(R.id.question);
		q.setText(qnContent);
		
		TextView title= (TextView) findViewById(R.id.textViewAnswerTitle);
	    title.setVisibility(View.INVISIBLE);
		TextView answer= (TextView) findViewById(R.id.textViewAnswer);
	    answer.setText("");
	    answer.setVisibility(View.INVISIBLE);
	    TextView explanation= (TextView) findViewById(R.id.textViewExplanation);
	    explanation.setText("");
	    explanation.setVisibility(View.INVISIBLE);
		buttonQn.setBackgroundResource(android.R.drawable.btn_default);
	    
		button1.setBackgroundResource(android.R.drawable.btn_default);
		button2.setBackgroundResource(android.R.drawable.btn_default);
		button3.setBackgroundResource(android.R.drawable.btn_default);
		button4.setBackgroundResource(android.R.drawable.btn_default);
		button1.setEnabled(true);
		button2.setEnabled(true);
		button3.setEnabled(true);
		button4.setEnabled(true);
		favoriteButton.setVisibility(View.INVISIBLE);
		((ScrollView) findViewById(R.id.scrollView)).scrollTo(0,0);    
		skipButton.setVisibility(View.INVISIBLE);
		// The skip button reappears once this delayed cancel fires.
		final ProgressDialog progress = new ProgressDialog(this);
	    Runnable progressRunnable = new Runnable() {
	        @Override
	        public void run() {
	            progress.cancel();
	        }
	    };

	    // A Handler created here is bound to the main thread's looper, so after 5000 ms the cancel
	    // and its listener both run on the UI thread and may touch views.
	    Handler pdCanceller = new Handler();
	    pdCanceller.postDelayed(progressRunnable, 5000);
		progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    @Override
		    public void onCancel(DialogInterface dialog) {
		    	skipButton.setVisibility(View.VISIBLE);
		    }
		});
		
    	    
       // Choice texts are capitalised for display. choiceClick and skipNextClick compare them with
       // the answer while ignoring case, so capitalisation does not change which button matches.
       String choiceAcontent = currentQ.getOption1();
       choiceAcontent=Utility.capitalise(choiceAcontent);
       TextView choiceA = (TextView)findViewById(R.id.choice1);
       choiceA.setText(choiceAcontent);
       
       String choiceBcontent = currentQ .getOption2();
       choiceBcontent=Utility.capitalise(choiceBcontent);
       TextView choiceB = (TextView)findViewById(R.id.choice2);
       choiceB .setText(choiceBcontent);
       
       String choiceCcontent = currentQ .getOption3();
       choiceCcontent=Utility.capitalise(choiceCcontent);
       TextView choiceC = (TextView)findViewById(R.id.choice3);
       choiceC .setText(choiceCcontent);
       
       String choiceDcontent = currentQ.getOption4();
       choiceDcontent=Utility.capitalise(choiceDcontent);
       TextView choiceD = (TextView)findViewById(R.id.choice4);
       choiceD.setText(choiceDcontent);
       // The question gets a slide animation, and one shared fade animation instance runs on all
       // four choices.
       Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide);
       q.startAnimation(animation);
       animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade);
       choiceA.startAnimation(animation);
       choiceB.startAnimation(animation);
       choiceC.startAnimation(animation);
       choiceD.startAnimation(animation);

	}
     
	/**
	 * Returns the question at index without advancing it, because callers move index themselves.
	 * With an empty set it shows a toast and returns null, and both callers check for null before
	 * calling setQuestions.
	 */
	public Question getNextQuestion(){
		Question q;
		if(questions.size()>0){
			q=questions.get(index);
		}
		else{
		 Toast.makeText(this, "No items present", Toast.LENGTH_LONG).show();
		 q=null;
		}
		return q;
	}

    /**
     * Each database call opens its own helper and closes it on success; an Error reaches the
     * caller.
     */
    public void getQuestionSetFromDb() throws Error {
    	DBHelper dbHelper = new DBHelper(this, DB_NAME);
		database = dbHelper.openDataBase();
		// The whole set for tablename replaces questions. Favorites mode uses the same call with
		// the favorites table.
		questions= dbHelper.getQuestionSet(1,1,tablename);
		dbHelper.close();
		
    }
    
    /**
     * Stores the finished level's score and accuracy against its table, so it must run after
     * updateInformation has computed accuracy.
     */
    public void setLevelInformationDb() throws Error {
    	DBHelper dbHelper = new DBHelper(this, DB_NAME);
		database = dbHelper.openDataBase();
		dbHelper.updateLevelInformation(tablename,score,accuracy);
		dbHelper.close();
		
    }
    
    /**
     * Removes currentQ from the favorites list through its own helper instance.
     */
    public void deleteFavoriteQuestionsDb() throws Error {
    	DBHelper dbHelper = new DBHelper(this, DB_NAME);
		database = dbHelper.openDataBase();
		dbHelper.deleteFromFavoriteList(currentQ); 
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
        int itemId = item.getItemId();
        // android.R.id.home is the action bar up arrow enabled in onCreate, and it simply
        // finishes. R.id.home below is a menu entry that brings HomeActivity forward and clears
        // the activities above it.
        if (itemId == android.R.id.home) {
        	finish();
            return true;
        }
        else if (itemId == R.id.home) {
        	Intent startIntent = new Intent(this, HomeActivity.class);
    		startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(startIntent);
            return true;
        }
        // Uses currentQ, so only a loaded question can be reported.
        else if (itemId == R.id.report && currentQ != null) {
        	Intent startIntent = new Intent(this, ReportMistakeActivity.class);
    		startIntent.putExtra("table", tablename);
    		startIntent.putExtra("question", currentQ.getQuestion());
    		startIntent.putExtra("answer", currentQ.getAnswer());
    		startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(startIntent);
            return true;
        }
        else if (itemId == R.id.reset) {
        	Intent startIntent = new Intent(this, QuizChallengeRules.class);
    		startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		startActivity(startIntent);
            return true;
        }
        else if (itemId == R.id.questionpanel) {
        	displayBackInterstitial();
            
        }
        return super.onOptionsItemSelected(item);
    }
	
	/**
	 * Colours the radio button whose text equals the answer, ignoring case: orange when nothing is
	 * checked, green when it is the checked one, and red when a different button is checked. For
	 * example, with the answer on answer2 and answer3 checked, answer2 turns red and answer3 keeps
	 * its colour.
	 */
	private void showSelectedAnswer(String currentAnswer,String explanation) {
		RadioButton radioButton1=(RadioButton) findViewById(R.id.answer1);
		RadioButton radioButton2=(RadioButton) findViewById(R.id.answer2);
		RadioButton radioButton3=(RadioButton) findViewById(R.id.answer3);
		RadioButton radioButton4=(RadioButton) findViewById(R.id.answer4);
		TextView title= (TextView) findViewById(R.id.textViewAnswerTitle);
	    title.setVisibility(View.VISIBLE);
		TextView answer= (TextView) findViewById(R.id.textViewAnswer);
	    answer.setVisibility(View.VISIBLE);
        answer.setText(currentAnswer);
	    TextView description= (TextView) findViewById(R.id.textViewExplanation);
	    description.setVisibility(View.VISIBLE);
	    description.setText(explanation);
        // anyChecked is true when any of the four radio buttons is checked.
        boolean anyChecked=radioButton1.isChecked()|radioButton2.isChecked();
        anyChecked=anyChecked|radioButton3.isChecked()|radioButton4.isChecked();
		// Each button is tested on its own, so two buttons whose text equals the answer would both
		// be coloured.
		if(radioButton1.getText().toString().equalsIgnoreCase(currentAnswer)){
			radioButton1.setTextColor(Color.parseColor("#FF732F"));
			if(radioButton1.isChecked()){
				radioButton1.setTextColor(Color.parseColor("#008000"));
			}else if(anyChecked==true){
				radioButton1.setTextColor(Color.RED);
			}
		}
		if(radioButton2.getText().toString().equalsIgnoreCase(currentAnswer)){
			radioButton2.setTextColor(Color.parseColor("#FF732F"));
			if(radioButton2.isChecked()){
				radioButton2.setTextColor(Color.parseColor("#008000"));
			}else if(anyChecked==true){
				radioButton2.setTextColor(Color.RED);
			}
		}
		if(radioButton3.getText().toString().equalsIgnoreCase(currentAnswer)){
			radioButton3.setTextColor(Color.parseColor("#FF732F"));
			if(radioButton3.isChecked()){
				radioButton3.setTextColor(Color.parseColor("#008000"));
			}else if(anyChecked==true){
				radioButton3.setTextColor(Color.RED);
			}
		}
		if(radioButton4.getText().toString().equalsIgnoreCase(currentAnswer)){
			radioButton4.setTextColor(Color.parseColor("#FF732F"));
			if(radioButton4.isChecked()){
				radioButton4.setTextColor(Color.parseColor("#008000"));
			}else if(anyChecked==true){
				radioButton4.setTextColor(Color.RED);
			}
		}
		
	}
	
	
	/**
	 * Builds a two-button dialog from string resources. Only the negative button has an action,
	 * which redraws the question at index.
	 */
	private Dialog createUnityAdDialog() {
		final Dialog dialog = new AlertDialog.Builder(this).setTitle(
				getString(R.string.ad_dialog_header))
				.setMessage(getString(R.string.ad_dialog_text))
				.setPositiveButton(getString(R.string.ad_positive_ans), createAdPositiveAnswerListener())
				.setNegativeButton(getString(R.string.ad_negative_ans), createAdNegativeAnswerListener())
				.create();
		return dialog;
	}
	private OnClickListener createAdPositiveAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		};

	}
	private OnClickListener createAdNegativeAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Reloads currentQ from index instead of advancing, so the same question is shown
				// again from a clean state.
				currentQ=questions.get(index);
				setQuestions();
			}
		};

	}
	
	private Dialog createExitDialog() {
		final Dialog dialog = new AlertDialog.Builder(this).setTitle(
				getString(R.string.exit_dialog_header))
				.setMessage(getString(R.string.exit_dialog_text))
				.setPositiveButton(getString(R.string.positive_ans), createPositiveAnswerListener())
				.setNegativeButton(getString(R.string.negative_ans), createNegativeAnswerListener())
				.create();
		return dialog;
	}
	/**
	 * Sends the user to the device home screen with an ACTION_MAIN intent in the home category.
	 * This activity is not finished.
	 */
	private OnClickListener createPositiveAnswerListener() {
	return new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(startMain);
		}
	};

	}
	private OnClickListener createNegativeAnswerListener() {
	return new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	} 
	/**
	 * Back never leaves directly. The dialog's positive button finishes through
	 * displayBackInterstitial, and its negative button only dismisses the dialog.
	 */
	@Override 
	public void onBackPressed() {
            Dialog dialog = createBackDialog();
            dialog.show();
    }
	
	private Dialog createBackDialog() {
		final Dialog dialog = new AlertDialog.Builder(this).setTitle(
				getString(R.string.exit_dialog_header))
				.setMessage("Are you sure to exit the current level")
				.setPositiveButton(getString(R.string.positive_ans), createBackPositiveAnswerListener())
				.setNegativeButton(getString(R.string.negative_ans), createBackNegativeAnswerListener())
				.create();
		return dialog;
	}
	private OnClickListener createBackPositiveAnswerListener() {
	return new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			displayBackInterstitial();
		}
	};

	}
	private OnClickListener createBackNegativeAnswerListener() {
	return new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	}
	
	/**
	 * Both interstitial hooks go straight to their target: this one finishes, and
	 * displayNextLevelInterstitial starts the next level.
	 */
	public void displayBackInterstitial() {
		goHome();
	}
	
	public void displayNextLevelInterstitial(){
		updateNextLevel();
	}

	public void goHome(){
    	finish();
    }
	/**
	 * Sends the same extras as the report menu item (table, question text and answer) to
	 * ReportMistakeActivity. Without a loaded question the click does nothing.
	 */
	public void reportMistakeClick(View v) {
		if(currentQ==null){
			return;
		}
		Intent startIntent = new Intent(this, ReportMistakeActivity.class);
		startIntent.putExtra("table", tablename);
		startIntent.putExtra("question", currentQ.getQuestion());
		startIntent.putExtra("answer", currentQ.getAnswer());
		startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(startIntent);
	}
	
	/**
	 * Adds currentQ to the favorites list only when a question is loaded, since
	 * setFavoriteQuestionsDb does not check for null itself.
	 */
	public void favoriteClick(View v){
		if(currentQ!=null){
			setFavoriteQuestionsDb();
		}
	}
	public void setFavoriteQuestionsDb() throws Error {
    	DBHelper dbHelper = new DBHelper(this, DB_NAME);
		database = dbHelper.openDataBase();
		dbHelper.setFavoriteList(currentQ); 
		dbHelper.close();
		
    }
	
	/**
	 * Answering locks all four choices, so a question can be scored only once. With no question
	 * loaded there is nothing to answer.
	 */
	public void choiceClick(View v){
		if(currentQ==null){
			return;
		}
		button1.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);
		button4.setEnabled(false);
		// Once a choice is made, the skip button becomes the way forward. Its NEXT QUESTION label
		// makes skipNextClick advance instead of counting a skip.
		Button skip=(Button)findViewById(R.id.skip);
		skip.setText("NEXT QUESTION");
		skip.setVisibility(View.VISIBLE);
		favoriteButton.setVisibility(View.VISIBLE);
		TextView title= (TextView) findViewById(R.id.textViewAnswerTitle);
	    title.setVisibility(View.VISIBLE);
		TextView answer= (TextView) findViewById(R.id.textViewAnswer);
	    answer.setVisibility(View.VISIBLE);
        answer.setText(currentQ.getAnswer());
	    TextView explanation= (TextView) findViewById(R.id.textViewExplanation);
	    explanation.setVisibility(View.VISIBLE);
	    explanation.setText(currentQ.getExplanation());
        
		Button answerButton=(Button) v;
		
		// A right choice scores a point. A wrong one costs a coin, which is saved at once so that
		// leaving the screen keeps the loss.
		if((answerButton).getText().toString().equalsIgnoreCase(currentQ.getAnswer())){
			answerButton.setBackgroundColor(Color.rgb(5, 155, 5));
			score++;
		}else{
			answerButton.setBackgroundColor(Color.rgb(155, 5, 5));
			coins--;
			sharedpreferences.edit().putInt("coins", coins).apply();
		}
		// The matching choice is also marked green, with buttons checked in order and the first
		// text match winning. If the tapped choice was right, it is simply set green twice.
		if(currentQ.getAnswer().equalsIgnoreCase(button1.getText().toString())){
			button1.setBackgroundColor(Color.rgb(5, 155, 5));
		}else if(currentQ.getAnswer().equalsIgnoreCase(button2.getText().toString())){
			button2.setBackgroundColor(Color.rgb(5, 155, 5));
		}else if(currentQ.getAnswer().equalsIgnoreCase(button3.getText().toString())){
			button3.setBackgroundColor(Color.rgb(5, 155, 5));
		}else if(currentQ.getAnswer().equalsIgnoreCase(button4.getText().toString())){
			button4.setBackgroundColor(Color.rgb(5, 155, 5));
		}
		((TextView)findViewById(R.id.score)).setText(""+score);
		((TextView)findViewById(R.id.coins)).setText(""+coins); 
	}
	/**
	 * Handles both states of the skip button. With the label SKIP it reveals the answer without
	 * scoring and switches the label. With NEXT QUESTION it advances index, saves coins, and
	 * either shows the next question or, past the last one, closes the level.
	 */
	public void skipNextClick(View v){
		if(currentQ==null){
			return;
		}
		button1.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);
		button4.setEnabled(false);
		Button skip=(Button)v;
		// The same button acts as "SKIP" and then as "NEXT QUESTION".
		if(skip.getText().toString().equalsIgnoreCase("SKIP")){
			skipCount++;
			// Every fourth skip costs a coin.
			if(skipCount%4==0){
				// As skipCount goes 1, 2, 3, 4, the fourth skip takes one coin, then the eighth,
				// and so on. The new balance is saved only when the player moves on.
				coins--;
			}
			skip.setText("NEXT QUESTION");
			favoriteButton.setVisibility(View.VISIBLE);
			skipButton.setVisibility(View.VISIBLE);
			TextView title= (TextView) findViewById(R.id.textViewAnswerTitle);
		    title.setVisibility(View.VISIBLE);
			TextView answer= (TextView) findViewById(R.id.textViewAnswer);
		    answer.setVisibility(View.VISIBLE);
	        answer.setText(currentQ.getAnswer());
		    TextView explanation= (TextView) findViewById(R.id.textViewExplanation);
		    explanation.setVisibility(View.VISIBLE);
		    explanation.setText(currentQ.getExplanation());
		    if(currentQ.getAnswer().equalsIgnoreCase(button1.getText().toString())){
				button1.setBackgroundColor(Color.rgb(5, 155, 5));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button2.getText().toString())){
				button2.setBackgroundColor(Color.rgb(5, 155, 5));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button3.getText().toString())){
				button3.setBackgroundColor(Color.rgb(5, 155, 5));
			}else if(currentQ.getAnswer().equalsIgnoreCase(button4.getText().toString())){
				button4.setBackgroundColor(Color.rgb(5, 155, 5));
			}
			((TextView)findViewById(R.id.score)).setText(""+score); 
			((TextView)findViewById(R.id.coins)).setText(""+coins); 
		}else{
			skipButton.setVisibility(View.VISIBLE);
			skip.setText("SKIP");
			// Advancing happens only here, after the answer has been revealed by a choice or a
			// skip.
			index++;
			sharedpreferences.edit().putInt("coins", coins).apply();
			// An index equal to the size means the last question has been played, for example
			// index 10 after ten questions.
			if(index >= questions.size()){
				// updateInformation must run first, because it raises the career level and
				// computes the accuracy that setLevelInformationDb then writes.
				updateInformation();
				setLevelInformationDb();
				if(type.equalsIgnoreCase("career")){
					// After the increment in updateInformation, a level equal to the topic count
					// means the last topic was just played. With three topics, level 2 becomes 3,
					// so it is stepped back to 2 and saved before the end dialog.
					if(careerProgressLevel==topic_list.size()){
						careerProgressLevel--;
						sharedpreferences.edit().putInt("level", careerProgressLevel).apply();
						createCareerProgressEndDialog().show();
					}
					else if(coins<=0){
						careerProgressLevel--;
						createInsufficientBalanceDialog().show();
					}
					else{
						// With coins and topics left, the progress dialog offers the next level,
						// which updateNextLevel loads from the saved level.
						createCareerProgressDialog().show();
					}
				}else{
					// Outside career mode the result dialog only leads back to level selection.
					createCareerProgressLevelDialog().show();
				}
			}else{
				currentQ=getNextQuestion();
				if(currentQ!=null){
					setQuestions();
				}
			} 
			 
		} 
	}
	
	/**
	 * Shown after a level is loaded, so the question count is that of the new set. START only
	 * dismisses the dialog.
	 */
	public Dialog createCareerProgressStartLevelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle("Quiz Challenge")
               .setMessage("Current level:"+currentLevel+"\nCoin Balance:"+coins
            		   +"\nQuestions:"+questions.size())
               // Set the action buttons
               .setPositiveButton("START", createCareerStartPositiveAnswerListener())
               .setIcon(R.drawable.career);

        return builder.create();
    }
	private OnClickListener createCareerStartPositiveAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		};

	} 
	
	/**
	 * Result dialog for non-career play, showing the accuracy computed by updateInformation.
	 */
	public Dialog createCareerProgressLevelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle("Quiz Challenge")
               .setMessage("Current level:"+currentLevel+"\nCoin Balance:"+coins
            		   +"\nScore:"+score+"/"+questions.size()+"\nAccuracy:"+accuracy)
               // Set the action buttons
               .setNegativeButton("Select Level", createCareerNegativeAnswerListener());

        return builder.create();
    }
	
	/**
	 * Result dialog after a career level with topics left. Next Level checks the coin balance
	 * again before loading.
	 */
	public Dialog createCareerProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle("Quiz Challenge")
               .setMessage("Current level:"+currentLevel+"\nCoin Balance:"+coins
            		   +"\nScore:"+score+"/"+questions.size()+"\nAccuracy:"+accuracy)
               // Set the action buttons
               .setPositiveButton("Next Level", createCareerPositiveAnswerListener())
               .setNegativeButton("Select Level", createCareerNegativeAnswerListener())
               .setIcon(R.drawable.career);

        return builder.create();
    }
	
	/**
	 * Final career dialog: Go Home opens HomeActivity, and Select Level finishes this screen.
	 */
	public Dialog createCareerProgressEndDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle("Quiz Challenge")
               .setMessage("You have completed the available levels. "+"\nCurrent level:"+currentLevel+"\nCoin Balance:"+coins
            		   +"\nScore:"+score+"/"+questions.size()+"\nAccuracy:"+accuracy)
               // Set the action buttons
               .setPositiveButton("Go Home", createCareerEndPositiveAnswerListener())
               .setNegativeButton("Select Level", createCareerEndNegativeAnswerListener())
               .setIcon(R.drawable.career);

        return builder.create();
    }
	private OnClickListener createCareerEndPositiveAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				goHomeActivity();
				
			}
		}; 

		}  
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and removes the activities
	 * above it.
	 */
	public void goHomeActivity() {
    	Intent startIntent = new Intent(this, HomeActivity.class);
		startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(startIntent);
	}
	private OnClickListener createCareerEndNegativeAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish(); 
			}
		};

		} 
 
	/**
	 * Next Level starts updateNextLevel only with a positive balance, and otherwise offers coin
	 * purchase.
	 */
	private OnClickListener createCareerPositiveAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(coins>0){
					
					displayNextLevelInterstitial();
					
					}else{
						createInsufficientBalanceDialog().show();
					}
			}
		};

	} 
	
	private OnClickListener createCareerNegativeAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
				
			}
		};

		}
	
	/**
	 * Closes a level. In career mode it advances the level, then computes accuracy as correct
	 * answers over non-skipped questions times 100, and saves coins, level and accuracy. With 10
	 * questions, 2 skips and 6 correct answers, accuracy is 6 / 8 * 100 = 75.0. With every
	 * question skipped, the float division is 0 / 0, which gives NaN.
	 */
	public void updateInformation(){
		if(type.equalsIgnoreCase("career")){
			careerProgressLevel++;
		}
		accuracy=(float)score/(float)(questions.size()-skipCount);
		accuracy=accuracy*100;
		sharedpreferences.edit().putInt("coins", coins).apply();
		sharedpreferences.edit().putInt("level", careerProgressLevel).apply();
		sharedpreferences.edit().putFloat("accuracy", accuracy).apply();
		Toast.makeText(this, "Updated Information", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Starts a level from saved state, provided there is a network connection or the golden flag
	 * is set. It re-reads coins and, in career mode, the saved level, which picks the table from
	 * topic_list. It then resets index, score and skipCount, loads the set, shows the first
	 * question and opens the start dialog. With no topics in career mode, no coins or no
	 * connectivity, a dialog is shown instead.
	 */
	public void updateNextLevel(){
		Boolean golden = sharedpreferences.getBoolean("golden", false);
		if (isNetworkAvailable() || golden) {
			coins = sharedpreferences.getInt("coins", 50);
			if (topic_list.size() == 0 && type.equalsIgnoreCase("career")) {
				createCareerProgressNoSelectionDialog().show();
			} else {
				if (coins > 0) {
					index = 0;
					// The level is re-read because updateInformation saved the incremented value,
					// which is what makes this call move on to the next topic.
					careerProgressLevel = sharedpreferences.getInt("level", 0);
					if (type.equalsIgnoreCase("career")) {
						tablename = topic_list.get(careerProgressLevel);
					}
					score = 0;
					skipCount = 0;
					getQuestionSetFromDb();
					currentQ = getNextQuestion();
					if (currentQ != null) {
						setQuestions();
					}
					// currentLevel must be set before the start dialog is built, since the
					// dialog's message includes it.
					currentLevel = tablename.toUpperCase();
					((TextView) findViewById(R.id.level)).setText(currentLevel);
					((TextView) findViewById(R.id.score)).setText("" + score);
					((TextView) findViewById(R.id.coins)).setText("" + coins);

					createCareerProgressStartLevelDialog().show();

				} else {
					createInsufficientBalanceDialog().show();
				}
			}
		} else {
			createConnectivityDialog().show();
		}
		
	}
	/**
	 * Reports whether an active network is connected. A null active network counts as offline.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	/**
	 * Its only button finishes the activity, so play cannot start offline unless the golden flag
	 * is set.
	 */
	public Dialog createConnectivityDialog() {
		final Dialog dialog = new AlertDialog.Builder(this).setTitle(
				getString(R.string.connectivity_dialog_header))
				.setMessage(getString(R.string.connectivity_dialog_text))
				.setNegativeButton(getString(R.string.connectivity_negative_ans), createConnectivityNegativeAnswerListener())
				.create();
		return dialog;
	}

	private OnClickListener createConnectivityNegativeAnswerListener() {
	return new OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	};

	}
	
	/**
	 * Reuses the end dialog's listeners: Go Home opens HomeActivity, and Select Level finishes
	 * this screen.
	 */
	public Dialog createCareerProgressNoSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle("Quiz Challenge")
               .setMessage("Please select at least one topic to continue the career.")
               // Set the action buttons
               .setPositiveButton("Go Home", createCareerEndPositiveAnswerListener())
               .setNegativeButton("Select Level", createCareerEndNegativeAnswerListener())
               .setIcon(R.drawable.career);

        return builder.create();
    }
	
	
	/**
	 * Purchase Now opens the billing screen and Quiz Panel finishes this activity. The dialog has
	 * no negative button.
	 */
	public Dialog createInsufficientBalanceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Set the dialog title
        builder.setTitle("Quiz Challenge")
               .setMessage("You do not have suffient coin balace to continue the quiz. "
            		   + "You can get more coins by purchasing coins."
            		   + "If your are ready to wait for a day, you will get daily bonus coins(10 coins) to continue the quiz.")
               // Set the action buttons
               .setPositiveButton("Purchase Now", createInsufficientBalancePositiveAnswerListener())
               .setNeutralButton("Quiz Panel", createInsufficientBalanceNeutralAnswerListener())
               .setIcon(R.drawable.coins);

        return builder.create();
    }

	private OnClickListener createInsufficientBalancePositiveAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				purchaseNow();
			}
		};

		} 

	private OnClickListener createInsufficientBalanceNeutralAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		};

		} 
	
	private OnClickListener createInsufficientBalanceNegativeAnswerListener() {
		return new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		};

		} 
	
	/**
	 * Opens InAppBillingActivity on top of this screen without finishing this activity.
	 */
	public void purchaseNow(){
		Intent activityIntent = new Intent(adFreeQuizChallengeMaster.this,InAppBillingActivity.class);
        startActivity(activityIntent);
 	}
	
}

/*
 * Shows the questions of one table one at a time, for learning. The user can step back and forth,
 * jump to a number, reveal the answer and explanation, and add or remove favorites. onCreate reads
 * the table, image and type from the Intent extras, loads the whole set with getQuestionSetFromDb
 * and paints the question at index with setQuestions. Each navigation path moves index, resets the
 * option colours and the checked option, sets currentQ and calls setQuestions again. currentQ
 * stays null when the table is empty, and then the answer options are disabled. On the favorites
 * table (mode 1), the favorite button removes the question and the set is reloaded.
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
import android.view.MenuInflater;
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

import java.util.ArrayList;
import java.util.List;

public class adFreeLearningMaster extends Activity implements View.OnClickListener {

    private static final String DB_NAME = "electricallearningV19.sqlite3";

    private SQLiteDatabase database;
    private String tablename;
    private String imagename;
    private List<Question> questions = new ArrayList<Question>();
    private Question currentQ;
    /**
     * Zero-based position in questions; the page label shows it plus one.
     */
    int index = 0;
    /**
     * 1 when the table opened is favorites, which turns the favorite button into a delete button;
     * 0 otherwise.
     */
    int mode = 0;
    /**
     * Local copy of the shared counter kept in GlobalClass, raised once per opening of this
     * screen.
     */
    int adCount = 0;
    boolean adRequest = false;

    /**
     * Starts as DB_NAME; a challenge Intent may replace it with the name it passes.
     */
    String dbname = DB_NAME;
    /**
     * "learn" when no type extra is given; onCreateOptionsMenu compares it with "challenge".
     */
    String type;

    /**
     * Set by onOptionsItemSelected just before onOptionsSelected reads it.
     */
    MenuItem selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adfreequestionlearningmode);

        //noinspection ConstantConditions
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // tablename must be supplied by the caller, since it is compared with "favorites" below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tablename = extras.getString("tablename");
            type = extras.getString("type");
            // Only a "challenge" type takes dbname from the extras. Any other given type keeps
            // DB_NAME, and a missing type becomes "learn".
            if (type != null) {
                if (type.equalsIgnoreCase("challenge")) {
                    dbname = extras.getString("dbname");

                }
            } else {
                type = "learn";
                dbname = DB_NAME;
            }
            imagename = extras.getString("imagename");

        }

        if (tablename.equalsIgnoreCase("favorites")) {
            mode = 1;
        }

        // Each opening adds one to the shared counter. adShown is cleared only on the opening
        // where the count becomes exactly 20: going from 19 to 20 clears it, while 21 and above
        // leave it alone here.
        adCount = GlobalClass.getInstance().adCount;
        adCount++;
        GlobalClass.getInstance().adCount = adCount;
        if (adCount == 20) {
            GlobalClass.getInstance().adShown = false;
        }

        // The set must be loaded before getNextQuestion, which reads questions at index.
        getQuestionSetFromDb();
        currentQ = getNextQuestion();

        // setup the logo on the page
        ImageView image = (ImageView) findViewById(R.id.logo);
        // getIdentifier turns the image name passed in the Intent into a drawable id, and returns
        // 0 if no drawable has that name.
        image.setImageResource(getResources().getIdentifier(imagename, "drawable", getPackageName()));

        // Setup Page
        Button prevBtn = (Button) findViewById(R.id.prevBtn);
        prevBtn.setOnClickListener(this);
        Button nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);
        Button showanswerBtn = (Button) findViewById(R.id.showanswer);
        showanswerBtn.setOnClickListener(this);
        Button qn = (Button) findViewById(R.id.qn);
        qn.setOnClickListener(this);
        Button favBtn = (Button) findViewById(R.id.favorite);
        // In favorites mode the same button shows a delete icon, matching its removing action in
        // onClick.
        if (mode == 1) {

            favBtn.setBackgroundResource(R.drawable.delete);
        }
        favBtn.setOnClickListener(this);
        RadioButton rb = (RadioButton) findViewById(R.id.answer1);
        rb.setOnClickListener(this);
        rb = (RadioButton) findViewById(R.id.answer2);
        rb.setOnClickListener(this);
        rb = (RadioButton) findViewById(R.id.answer3);
        rb.setOnClickListener(this);
        rb = (RadioButton) findViewById(R.id.answer4);
        rb.setOnClickListener(this);

        // With no questions the options are disabled, so their click handler, which reads
        // currentQ, cannot be reached while it is null.
        if (questions.size() <= 0) {
            findViewById(R.id.answer1).setEnabled(false);
            findViewById(R.id.answer2).setEnabled(false);
            findViewById(R.id.answer3).setEnabled(false);
            findViewById(R.id.answer4).setEnabled(false);
        }

        if (currentQ != null) {
            setQuestions();
        }
    }

    /**
     * Paints currentQ into the page. The label reads index + 1 over the set size, so index 0 of 12
     * shows "1/12". The answer title, answer and explanation are hidden and cleared until
     * showSelectedAnswer reveals them, and the question text and four options are filled and
     * animated.
     */
    private void setQuestions() {
        TextView label = (TextView) findViewById(R.id.label);
        label.setText(((index + 1) + "/" + questions.size()));
        String s = Utility.capitalise(currentQ.getQuestion());
        TextView tv = (TextView) findViewById(R.id.question);
        tv.setText(s);
        TextView answerLabel = (TextView) findViewById(R.id.textViewAnswerTitle);
        answerLabel.setVisibility(View.INVISIBLE);

        TextView answer = (TextView) findViewById(R.id.textViewAnswer);
        answer.setText("");
        answer.setVisibility(View.INVISIBLE);

        TextView explanation = (TextView) findViewById(R.id.textViewExplanation);
        explanation.setText("");
        explanation.setVisibility(View.INVISIBLE);


        TextView option = (TextView) findViewById(R.id.answer1);
        option.setText(Utility.capitalise(currentQ.getOption1()));
        option = (TextView) findViewById(R.id.answer2);
        option.setText(Utility.capitalise(currentQ.getOption2()));
        option = (TextView) findViewById(R.id.answer3);
        option.setText(Utility.capitalise(currentQ.getOption3()));
        option = (TextView) findViewById(R.id.answer4);
        option.setText(Utility.capitalise(currentQ.getOption4()));

        // The question slides in, and one fade Animation instance is started on all four options
        // so they fade together.
        tv.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide));
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        TextView rb = (TextView) findViewById(R.id.answer1);
        rb.startAnimation(myFadeInAnimation);
        rb = (TextView) findViewById(R.id.answer2);
        rb.startAnimation(myFadeInAnimation);
        rb = (TextView) findViewById(R.id.answer3);
        rb.startAnimation(myFadeInAnimation);
        rb = (TextView) findViewById(R.id.answer4);
        rb.startAnimation(myFadeInAnimation);

    }

    /**
     * Returns the question at the current index without moving it. On an empty set it shows a
     * toast and returns null, and callers check for null before painting.
     */
    public Question getNextQuestion() {
        Question q = null;
        if (questions.size() > 0) {
            q = questions.get(index);
        } else
            Toast.makeText(this, "No items present",
                    Toast.LENGTH_LONG).show();
        return q;

    }

    /**
     * Replaces questions with the set read from dbname for tablename, using a fresh helper that is
     * closed before returning. The favorite-removal path calls this again to reload.
     */
    public void getQuestionSetFromDb() throws Error {
        DBHelper dbh = new DBHelper(this, dbname);
        database = dbh.openDataBase();
        questions = dbh.getQuestionSet(1, 1, tablename);
        dbh.close();
    }

    /**
     * Opens dbname, adds the question on show to the favorites through the helper and closes it.
     */
    public void setFavoriteQuestionsDb() throws Error {
        DBHelper dbh = new DBHelper(this, dbname);
        database = dbh.openDataBase();
        dbh.setFavoriteList(currentQ);
        dbh.close();
    }

    /**
     * Opens dbname, removes the question on show from the favorites through the helper and closes
     * it.
     */
    public void deleteFavoriteQuestionsDb() throws Error {
        DBHelper dbh = new DBHelper(this, dbname);
        database = dbh.openDataBase();
        dbh.deleteFromFavoriteList(currentQ);
        dbh.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Challenge sessions get no menu, so the report entry is not offered there.
        if (!type.equalsIgnoreCase("challenge")) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_error_report, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is stored first because onOptionsSelected reads it from the field. Its result
        // is ignored, and the superclass result is returned.
        selectedItem = item;
        onOptionsSelected();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches on the stored menu item and returns true on every path. android.R.id.home is the
     * action bar up arrow enabled in onCreate and only finishes this screen. R.id.home is a menu
     * entry that reopens HomeActivity.
     */
    public boolean onOptionsSelected() {

        int id = selectedItem.getItemId();
        if (id == android.R.id.home) {
            finish();

            return true;
        } else if (id == R.id.home) {

            Intent intent = new Intent(this, HomeActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, the activities
            // above it are closed instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            return true;
        } else if (id == R.id.report && currentQ != null) {

            // Only a question on show can be reported; an empty table leaves currentQ null.
            Intent intent = new Intent(this, ReportMistakeActivity.class);
            // The report screen receives the table name, question text and stored answer of the
            // question on show.
            intent.putExtra("table", tablename);
            intent.putExtra("question", currentQ.getQuestion());
            intent.putExtra("answer", currentQ.getAnswer());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            return true;
        } else if (id == R.id.questionpanel) {

            finish();

            return true;
        } else if (id == R.id.exit) {

            createExitDialog().show();

            return true;
        }


        return true;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All four options do the same thing; showSelectedAnswer finds the right option by
            // comparing texts, not by which view was tapped.
            case R.id.answer1:
                showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
                break;
            case R.id.answer2:
                showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
                break;
            case R.id.answer3:
                showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
                break;
            case R.id.answer4:
                showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
                break;

            case R.id.nextBtn:

                // Moves forward only when not on the last question. For example, with 10 questions
                // index 8 goes to 9, while index 9 stays put.
                if (index < (questions.size() - 1)) {
                    RadioGroup rg = (RadioGroup) findViewById(R.id.group1);
                    RadioButton rb1 = (RadioButton) findViewById(R.id.answer1);
                    RadioButton rb2 = (RadioButton) findViewById(R.id.answer2);
                    RadioButton rb3 = (RadioButton) findViewById(R.id.answer3);
                    RadioButton rb4 = (RadioButton) findViewById(R.id.answer4);

                    // Colours and the checked option are reset so marks from the previous question
                    // do not carry over to the next.
                    rb1.setTextColor(Color.BLACK);
                    rb2.setTextColor(Color.BLACK);
                    rb3.setTextColor(Color.BLACK);
                    rb4.setTextColor(Color.BLACK);
                    rg.clearCheck();
                    index++;
                    currentQ = questions.get(index);
                    setQuestions();

                }
                break;

            case R.id.prevBtn:

                // Moves back only when index is above 0, with the same reset as the next button.
                if (index > 0) {
                    RadioGroup rg = (RadioGroup) findViewById(R.id.group1);
                    RadioButton rb1 = (RadioButton) findViewById(R.id.answer1);
                    RadioButton rb2 = (RadioButton) findViewById(R.id.answer2);
                    RadioButton rb3 = (RadioButton) findViewById(R.id.answer3);
                    RadioButton rb4 = (RadioButton) findViewById(R.id.answer4);

                    rb1.setTextColor(Color.BLACK);
                    rb2.setTextColor(Color.BLACK);
                    rb3.setTextColor(Color.BLACK);
                    rb4.setTextColor(Color.BLACK);
                    rg.clearCheck();
                    index--;
                    currentQ = questions.get(index);
                    setQuestions();
                }

                break;


            case R.id.favorite:
                if (mode == 1) {
                    if (questions.size() > 0) {
                        RadioGroup rg = (RadioGroup) findViewById(R.id.group1);
                        RadioButton rb1 = (RadioButton) findViewById(R.id.answer1);
                        RadioButton rb2 = (RadioButton) findViewById(R.id.answer2);
                        RadioButton rb3 = (RadioButton) findViewById(R.id.answer3);
                        RadioButton rb4 = (RadioButton) findViewById(R.id.answer4);

                        rb1.setTextColor(Color.BLACK);
                        rb2.setTextColor(Color.BLACK);
                        rb3.setTextColor(Color.BLACK);
                        rb4.setTextColor(Color.BLACK);
                        rg.clearCheck();
                        // After removing the question and reloading, index moves back by the
                        // number of removed rows, or to 0 if it is not larger than that. For
                        // example, with 5 favorites at index 3, one removal leaves 4 and index
                        // becomes 2. At index 1, the drop of 1 is not smaller, so index becomes 0.
                        int sizeBefore = questions.size();
                        deleteFavoriteQuestionsDb();
                        getQuestionSetFromDb();
                        int sizeAfter = questions.size();
                        if (questions.size() > 0) {
                            if (index > (sizeBefore - sizeAfter)) {
                                index = index - (sizeBefore - sizeAfter);
                            } else {
                                index = 0;
                            }
                            currentQ = getNextQuestion();
                            if (currentQ != null) {
                                setQuestions();
                            }

                        } else {
                            // Last favorite removed: the page shows 0/0 and empty, disabled
                            // options, and the list stays empty.
                            currentQ = null;
                            TextView label = (TextView) findViewById(R.id.label);
                            label.setText("0/0");
                            TextView tv = (TextView) findViewById(R.id.question);
                            tv.setText("No favorite Questions");
                            TextView rb = (TextView) findViewById(R.id.answer1);
                            rb.setText(Utility.capitalise(""));
                            rb.setEnabled(false);
                            rb = (TextView) findViewById(R.id.answer2);
                            rb.setText(Utility.capitalise(""));
                            rb.setEnabled(false);
                            rb = (TextView) findViewById(R.id.answer3);
                            rb.setText(Utility.capitalise(""));
                            rb.setEnabled(false);
                            rb = (TextView) findViewById(R.id.answer4);
                            rb.setText(Utility.capitalise(""));
                            rb.setEnabled(false);
                        }
                    }
                } else {
                    // Outside favorites mode the button adds the question on show to the favorites
                    // and leaves the page as it is.
                    setFavoriteQuestionsDb();
                }
                break;
            case R.id.showanswer:
                // Only reveals when a question exists, since currentQ is null on an empty set.
                if (questions.size() > 0) {
                    showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
                }
                break;
            case R.id.qn:
                // Jumps to the typed 1-based number if it lies between 1 and the set size. With 12
                // questions, "5" sets index 4, while "0" and "13" are ignored. Text that is not a
                // number throws NumberFormatException, which is logged and leaves the page
                // unchanged. The single & still gives the right range test because both sides are
                // plain comparisons.
                EditText editText = (EditText) findViewById(R.id.qno);
                String qno = editText.getText().toString();
                //this rule checks that a question number was entered
                try {
                    int qnumber = Integer.parseInt(qno);
                    if ((qnumber > 0) & (qnumber < questions.size() + 1)) {
                        index = qnumber - 1;
                        RadioGroup rg = (RadioGroup) findViewById(R.id.group1);
                        RadioButton rb1 = (RadioButton) findViewById(R.id.answer1);
                        RadioButton rb2 = (RadioButton) findViewById(R.id.answer2);
                        RadioButton rb3 = (RadioButton) findViewById(R.id.answer3);
                        RadioButton rb4 = (RadioButton) findViewById(R.id.answer4);

                        rb1.setTextColor(Color.BLACK);
                        rb2.setTextColor(Color.BLACK);
                        rb3.setTextColor(Color.BLACK);
                        rb4.setTextColor(Color.BLACK);
                        rg.clearCheck();
                        currentQ = questions.get(index);
                        setQuestions();

                    }


                } catch (NumberFormatException nfe) {
                    Log.i("", qno + "is not a number");
                    break;
                }
                break;

            default:
                break;

        }
    }

    /**
     * Shows the answer and explanation, then colours the option whose text matches the answer
     * ignoring case, because option texts went through Utility.capitalise while the answer is used
     * as stored. The matching option turns orange when nothing is checked, green when it is the
     * checked one, and red when another option is checked. For example, with answer "ohm" and
     * option 2 "Volt" checked, option 1 "Ohm" turns red and option 2 keeps its colour.
     */
    private void showSelectedAnswer(String answer, String explanation) {
        RadioButton rb1 = (RadioButton) findViewById(R.id.answer1);
        RadioButton rb2 = (RadioButton) findViewById(R.id.answer2);
        RadioButton rb3 = (RadioButton) findViewById(R.id.answer3);
        RadioButton rb4 = (RadioButton) findViewById(R.id.answer4);

        TextView answerLabel = (TextView) findViewById(R.id.textViewAnswerTitle);
        answerLabel.setVisibility(View.VISIBLE);

        TextView text = (TextView) findViewById(R.id.textViewAnswer);
        text.setVisibility(View.VISIBLE);
        text.setText(answer);

        TextView etext = (TextView) findViewById(R.id.textViewExplanation);
        etext.setVisibility(View.VISIBLE);
        etext.setText(explanation);

        int selected = 0;
        // The non-short-circuit | reads all four check states; selected is 1 if any option is
        // checked.
        if (rb1.isChecked() | rb2.isChecked() | rb3.isChecked() | rb4.isChecked()) {
            selected = 1;
        }

        if (rb1.getText().toString().equalsIgnoreCase(answer)) {
            rb1.setTextColor(Color.parseColor("#FF732F"));
            if (rb1.isChecked()) rb1.setTextColor(Color.parseColor("#008000"));
            else if (selected == 1) rb1.setTextColor(Color.RED);
        }
        if (rb2.getText().toString().equalsIgnoreCase(answer)) {
            rb2.setTextColor(Color.parseColor("#FF732F"));
            if (rb2.isChecked()) rb2.setTextColor(Color.parseColor("#008000"));
            else if (selected == 1) rb2.setTextColor(Color.RED);
        }
        if (rb3.getText().toString().equalsIgnoreCase(answer)) {
            rb3.setTextColor(Color.parseColor("#FF732F"));
            if (rb3.isChecked()) rb3.setTextColor(Color.parseColor("#008000"));
            else if (selected == 1) rb3.setTextColor(Color.RED);
        }
        if (rb4.getText().toString().equalsIgnoreCase(answer)) {
            rb4.setTextColor(Color.parseColor("#FF732F"));
            if (rb4.isChecked()) rb4.setTextColor(Color.parseColor("#008000"));
            else if (selected == 1) rb4.setTextColor(Color.RED);
        }
    }

    /**
     * Builds an ad prompt dialog. Its positive button only dismisses it, and its negative button
     * repaints the question at index, which needs a non-empty set.
     */
    private Dialog createUnityAdDialog() {
        return new AlertDialog.Builder(this)
                .setTitle(getString(R.string.ad_dialog_header))
                .setMessage(getString(R.string.ad_dialog_text))
                .setPositiveButton(getString(R.string.ad_positive_ans),
                        createAdPositiveAnswerListener())
                .setNegativeButton(getString(R.string.ad_negative_ans),
                        createAdNegativeAnswerListener()).create();
    }

    private DialogInterface.OnClickListener createAdPositiveAnswerListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
    }

    private DialogInterface.OnClickListener createAdNegativeAnswerListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // redisplay the current question
                currentQ = questions.get(index);
                setQuestions();
            }
        };
    }

    /**
     * Builds the exit confirmation dialog. The positive answer goes to the device home screen
     * instead of finishing, so this task stays in the background.
     */
    private Dialog createExitDialog() {
        return new AlertDialog.Builder(this)
                .setTitle(getString(R.string.exit_dialog_header))
                .setMessage(getString(R.string.exit_dialog_text))
                .setPositiveButton(getString(R.string.positive_ans),
                        createPositiveAnswerListener())
                .setNegativeButton(getString(R.string.negative_ans),
                        createNegativeAnswerListener()).create();
    }

    private DialogInterface.OnClickListener createPositiveAnswerListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_MAIN with CATEGORY_HOME starts the home screen launcher.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        };
    }

    private DialogInterface.OnClickListener createNegativeAnswerListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pressed 'No', do nothing
            }
        };
    }

    /**
     * Back closes this screen only, returning to whichever screen opened it.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

}

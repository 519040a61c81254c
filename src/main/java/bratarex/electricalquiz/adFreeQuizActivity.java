/*
 * Shows the topics stored in the quiz database as a list and opens the chosen topic in
 * adFreeQuizMaster. onCreate loads the topic entries into questions with getQuestionListFromDb.
 * getDataInList then makes one ListData row per entry in myList, in the same order, and the
 * adapter is built from myList last. Because the order matches, onItemClick can use the tapped
 * position as an index into questions to pass on the table and image names.
 */
package bratarex.electricalquiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class adFreeQuizActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView lvDetail;
    private static final String DB_NAME = "electricalquizV19.sqlite3";
    private static final String TABLE_NAME = "questions";
    private static final String FRIEND_NAME = "noofquestions";
    private static final String FRIEND_ID = "displayname";
    private SQLiteDatabase database;
    private ArrayList<String> friends;
    private ListView listView;

    private List<TutorialList> questions = new ArrayList<TutorialList>();
    Context context = this;

    ArrayList<ListData> myList = new ArrayList<ListData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content goes into frameLayout, inherited from BaseActivity, and the drawer entry at
        // position is marked checked and used as the title.
        getLayoutInflater().inflate(R.layout.adfreehomeactivity, frameLayout);
        mDrawerList.setItemChecked(position, true);
        setTitle(listArray[position]);

        lvDetail = (ListView) findViewById(R.id.lvCustomList);
        // The load must run before getDataInList reads questions, and both before the adapter is
        // built from myList.
        getQuestionListFromDb();
        getDataInList();
        lvDetail.setAdapter(new MyBaseAdapter(context, myList));
        lvDetail.setOnItemClickListener(this);
    }

    /**
     * Unlike the learning list, every entry here gets a count description, for example "25
     * questions" when getNoofpages is 25, with no special case for favorites.
     */
    private void getDataInList() {
        for (int i = 0; i < questions.size(); i++) {
            TutorialList q = questions.get(i);
            ListData lData = new ListData();
            lData.setTitle(q.getTopictitle());
            lData.setDescription(q.getNoofpages() + " questions");
            lData.setImagename(q.getImagename());
            myList.add(lData);

        }
    }


    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

        // position is a valid index into questions because myList holds exactly one row per entry
        // in the same order.
        Intent intent = new Intent(getApplicationContext(), adFreeQuizMaster.class);
        TutorialList q;
        q = questions.get(position);
        intent.putExtra("tablename", q.getTablename());
        intent.putExtra("imagename", q.getImagename());

        startActivity(intent);

    }

    /**
     * Reads the whole topic list from the quiz database named by DB_NAME and closes the helper, so
     * the list is complete before it returns.
     */
    public void getQuestionListFromDb() throws Error {
        DBHelper dbh = new DBHelper(this, DB_NAME);
        database = dbh.openDataBase();
        questions = dbh.getQuestionList(database);
        dbh.close();
    }

    /**
     * Builds the exit confirmation dialog: the positive button finishes this activity, the
     * negative one only dismisses it.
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
                finish();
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

}

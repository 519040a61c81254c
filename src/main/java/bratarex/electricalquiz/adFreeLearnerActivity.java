/*
 * Shows the topics stored in the learning database as a list and opens the chosen topic's
 * questions. onCreate first loads the topic entries into questions with getQuestionListFromDb. It
 * then turns each entry into a ListData row in myList with getDataInList, and only then builds the
 * adapter from myList. The rows are added in the same order as the entries, so a row's position is
 * also its index in questions. onItemClick relies on this to pick the tapped entry and hand its
 * table and image names to adFreeLearningMaster.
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

public class adFreeLearnerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView lvDetail;
    private static final String DB_NAME = "electricallearningV19.sqlite3";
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
        // The content is inflated into frameLayout, inherited from BaseActivity, rather than set
        // with setContentView, and the drawer entry at position is marked checked and used as the
        // title.
        getLayoutInflater().inflate(R.layout.adfreehomeactivity, frameLayout);
        mDrawerList.setItemChecked(position, true);
        setTitle(listArray[position]);

        lvDetail = (ListView) findViewById(R.id.lvCustomList);
        // The load must come before getDataInList, which reads questions, and both must come
        // before the adapter, which is built from myList.
        getQuestionListFromDb();
        getDataInList();
        lvDetail.setAdapter(new MyBaseAdapter(context, myList));
        lvDetail.setOnItemClickListener(this);
    }

    /**
     * Adds one row per loaded entry, in order, to myList. Each row gets the entry's title, a
     * description and its image name. For example, an entry whose getNoofpages is 25 gets the
     * description "25 questions".
     */
    private void getDataInList() {
        for (int i = 0; i < questions.size(); i++) {
            TutorialList q = questions.get(i);
            ListData lData = new ListData();
            lData.setTitle(q.getTopictitle());
            // The favorites entry is matched by table name ignoring case and gets an empty
            // description instead of a count.
            if (q.getTablename().equalsIgnoreCase("favorites")) {
                lData.setDescription("");
            } else {
                lData.setDescription(q.getNoofpages() + " questions");
            }
            lData.setImagename(q.getImagename());
            myList.add(lData);

        }
    }


    /**
     * position indexes questions directly, which holds because myList was filled one row per entry
     * in the same order.
     */
    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

        Intent intent = new Intent(getApplicationContext(), adFreeLearningMaster.class);
        TutorialList q;
        q = questions.get(position);
        intent.putExtra("tablename", q.getTablename());
        intent.putExtra("imagename", q.getImagename());

        startActivity(intent);


    }

    /**
     * Opens the database named by DB_NAME through a DBHelper, reads the whole topic list into
     * questions and closes the helper, so the list must be fully read before this returns.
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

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

/**
 * Lists tutorial topics read from a SQLite file and opens the chosen topic.
 */
public class TutorialActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private static final String FRIEND_ID = "displayname";
	private static final String FRIEND_NAME = "noofquestions"; 
	private static final String TABLE_NAME = "tutorials";
	private SQLiteDatabase database;
	
	private ArrayList<String> friends;
	private ListView listView;
	ListView lvDetail;
	/**
	 * This is the default file name. A "dbname" extra in the launching intent replaces it.
	 */
	String DB_NAME = "aptitudetutorials.sqlite3";
	private List<TutorialList> questions = new ArrayList<TutorialList>();

	Context context = this;
	ArrayList<ListData> myList = new ArrayList<ListData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getLayoutInflater().inflate(R.layout.item_0_layout, frameLayout);

		Bundle b = getIntent().getExtras();

		if ((b != null)) {
			// If the bundle exists but has no "dbname" key, the default file name is kept.
			DB_NAME = b.getString("dbname", DB_NAME);
		}

		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);
		
		lvDetail = (ListView) findViewById(R.id.lvCustomList);
		// The rows must be loaded before getDataInList copies them and before the adapter is
		// attached.
		getTutorialListFromDb();
		getDataInList();

		lvDetail.setAdapter(new MyBaseAdapter(context, myList));
		lvDetail.setOnItemClickListener(this);
	}

	/**
	 * Each entry in myList has the same index as its entry in questions, and onItemClick relies on
	 * that to map a tapped row back to its topic.
	 */
	private void getDataInList() {
		for (int i = 0; i < questions.size(); i++) {
			// get model from Array List
			TutorialList q = questions.get(i);
			// create new object for each list item
			ListData d = new ListData();
			// set labels
			d.setTitle(q.getTopictitle());
			d.setDescription(q.getDescription());
			d.setImagename(q.getImagename());

			// set all data to Array List
			myList.add(d);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		TutorialList q = questions.get(position);
		// A topic whose table name is "morereasoning", in any letter case, opens the billing
		// screen instead of a tutorial.
		if (q.getTablename().equalsIgnoreCase("morereasoning")) {
			Intent i = new Intent(getApplicationContext(), InAppBillingActivity.class);
			startActivity(i);
		} else {
			Intent i = new Intent(getApplicationContext(), TutorialMaster.class);
			// TutorialMaster receives the database file as well as the table, title and page
			// count, so it can read from the same file.
			i.putExtra("dbname", DB_NAME);
			i.putExtra("tablename", q.getTablename());
			i.putExtra("topicTitle", q.getTopictitle());
			i.putExtra("noofpages",q.getNoofpages());
			startActivity(i);
		}
	}

	public void getTutorialListFromDb() throws Error {		
		// The helper is closed once the list has been read. questions is replaced, not appended
		// to.
		DBHelper dbHelper = new DBHelper(this,DB_NAME);
		database = dbHelper.openDataBase();
		questions = dbHelper.getTutorialList();	
		
		dbHelper.close();
	}
	
	/**
	 * Shows the exit dialog.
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
	
	
	/**
	 * Returns the positive answer listener for the exit dialog. The positive
	 * listener is called when the user clicks the OK button on the dialog.
	 * 
	 * @return the answer listener.
	 */
	private android.content.DialogInterface.OnClickListener createPositiveAnswerListener() {
		// Choosing the positive answer closes this screen.
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				TutorialActivity.this.finish();
			}
		};
	}	

	
	/**
	 * Returns the negative answer listener for the exit dialog. The negative
	 * listener simple closes the dialog.
	 * 
	 * @return the answer listener.
	 */
	private android.content.DialogInterface.OnClickListener createNegativeAnswerListener() {
		// Choosing the negative answer does nothing more; the dialog closes by itself.
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Close dialog automatically
			}
		};
	}
}

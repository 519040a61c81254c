package bratarex.electricalquiz;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a database file shipped in the app's assets, copying it into the app's databases folder on
 * first use. The constructor already opens it, so every instance holds an open handle in database.
 */
public class DBHelper extends SQLiteOpenHelper {

    // Folder holding the application databases, set from the application info.
    public static String DB_PATH;

    public static String DB_NAME;

	public SQLiteDatabase getDb() {
		return this.database;
	}

	// database variable declaration
	public SQLiteDatabase database;
	
	public final Context context;

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to
	 * the application assets and resources.
	 */
	public DBHelper(Context context, String DatabaseName) {
		// The version is fixed at 1 and onCreate and onUpgrade do nothing, so the tables come only
		// from the copied asset file.
		super(context, DatabaseName, null, 1);
		this.context = context;
		// DB_PATH and DB_NAME are static and must be set before openDataBase reads them. Each new
		// helper overwrites them for all instances, so the most recently constructed name is used.
		DB_PATH = context.getApplicationInfo().dataDir + "/databases";
		DB_NAME = DatabaseName;

		this.openDataBase();
	}

	/**
	 * Copies the asset database to the local folder if it isn't there yet.
	 */
	public void createDataBase() {

		boolean dbExist = this.checkDataBase();

		if (!dbExist) {
			// Opening through SQLiteOpenHelper first makes the databases folder exist, so the
			// FileOutputStream in copyDataBase has a directory to write into.
			this.getReadableDatabase();
			try {
				this.copyDataBase();
			} catch (IOException e) {
				Log.e(this.getClass().toString(), "Copying error");
				// This is an Error, not an Exception, so the catch blocks in the query methods
				// below will not swallow it and construction fails.
				throw new Error("Error copying database!");
			}
		} else {
			Log.i(this.getClass().toString(), "Database already exists");
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDb = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// A missing file makes this open throw. The catch turns that into a false result,
			// which triggers the copy.
			checkDb = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLException e) {
			Log.e(this.getClass().toString(), "Error while checking db");
		}
		if (checkDb != null) {
			checkDb.close();
		}
		return checkDb != null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 */
	private void copyDataBase() throws IOException {

		InputStream assetInput = this.context.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;

		OutputStream output = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. For example, a 5000-byte asset is
		// written as four 1024-byte chunks and one of 904.
		while ((length = assetInput.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
		output.close();
		assetInput.close();

	}

	public SQLiteDatabase openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		// The handle is opened once. Later calls return the same instance without checking the
		// file again.
		if (this.database == null) {
			createDataBase();
			this.database = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		}
		return this.database;
	}

	@Override
	public synchronized void close() {
		// Closes this class's own handle first; super.close then closes the one opened by
		// SQLiteOpenHelper.
		if (this.database != null)
			this.database.close();
		super.close();
	}

    /**
     * Method to get the list of questions
     * @param userrank rating given to each question
     * @param stage
     * @param TABLENAME table to read the questions from
     * @return the questions found
     */
	public List<Question> getQuestionSet(int userrank, int stage, String TABLENAME) {

		List<Question> questions = new ArrayList<Question>();
		try {
			// The table name is concatenated into the SQL, so it must be a real table name.
			// Columns are read by position from 1 to 7, and column 0 is not read.
			Cursor cursor = database.rawQuery("SELECT * FROM " + TABLENAME, null);
			while (cursor.moveToNext()) {
				Log.d("QUESTION", "Question Found in DB: " + cursor.getString(1));
				Question q1 = new Question();
				q1.setQuestion(cursor.getString(1));
				q1.setAnswer(cursor.getString(2));
				q1.setOption1(cursor.getString(3));
				q1.setOption2(cursor.getString(4));
				q1.setOption3(cursor.getString(5));
				q1.setOption4(cursor.getString(6));
				q1.setExplanation(cursor.getString(7));
				// Every question from this table gets the same rating, userrank.
				q1.setRating(userrank);
				questions.add(q1);
			}
			cursor.close();
		} catch (Exception e) {
			// On any error the user sees a toast, and the questions read so far are returned,
			// possibly none.
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			System.out.println("Error " + e.getMessage());
		}
		return questions;
	}

    /**
     * Get the list of quiz
     */
    public List<QuizChallengeList> getQuizChallengeList() {
        List<QuizChallengeList> listdata = new ArrayList<QuizChallengeList>();
        try {
            Cursor c1 = database.rawQuery("SELECT * FROM quizchallengelist", null);
            while (c1.moveToNext()) {
                QuizChallengeList q1 = new QuizChallengeList();
                // Columns are read by position 1 to 8, so the column order of quizchallengelist
                // must not change.
                q1.setTablename(c1.getString(1));
                q1.setTopictitle(c1.getString(2));
                q1.setLevel(c1.getString(3));
                q1.setField(c1.getString(4));
                q1.setStatus(c1.getString(5));
                q1.setTotalquestions(c1.getInt(6));
                q1.setCorrectanswer(c1.getInt(7));
                q1.setAccuracy(c1.getFloat(8));
                listdata.add(q1);
            }
            c1.close();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            System.out.println("Error " + e.getMessage());
        }
        return listdata;
    }

    /**
     * This method reads from the database passed in, not from the helper's own field.
     */
    public List<TutorialList> getQuestionList(SQLiteDatabase database) {
		List<TutorialList> listdata = new ArrayList<TutorialList>();
		try {
			Cursor c1 = database.rawQuery("SELECT * FROM questions", null);
			while (c1.moveToNext()) {
				TutorialList t1 = new TutorialList();
				t1.setTablename(c1.getString(1));
				// The title is read from column 3 and the image name from column 2, so the order
				// of the setters does not follow the column order.
				t1.setTopictitle(c1.getString(3));
				t1.setImagename(c1.getString(2));
				t1.setNoofpages(c1.getInt(4));
				t1.setDescription(c1.getString(5));
				listdata.add(t1);
			}
			c1.close();
		} catch (Exception e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			System.out.println("Error " + e.getMessage());
		}
		return listdata;
	}

    /**
     * Tutorial list
     * @param TABLENAME table holding the tutorial
     * @param pg page number
     */
	public List<Tutorial> getTutorialSet(String TABLENAME, int pg) {

		List<Tutorial> tutorials = new ArrayList<Tutorial>();
		// Rows are limited to one page and kept in id order. There is no try block here, so query
		// errors reach the caller.
		Cursor cursor = database.rawQuery("SELECT * FROM " + TABLENAME
				+ " WHERE pageno=" + pg + " ORDER BY id", null);
		while (cursor.moveToNext()) {
			Tutorial tut = new Tutorial();
			tut.setType(cursor.getString(2));
			tut.setContent(cursor.getString(3));
			tutorials.add(tut);
		}
		cursor.close();
		return tutorials;
	}

    /**
     * Tutorial list
     */
	public List<TutorialList> getTutorialList() {
		List<TutorialList> listdata = new ArrayList<TutorialList>();
		Cursor c1 = database.rawQuery("SELECT * FROM tutorials", null);
		while (c1.moveToNext()) {
			TutorialList t1 = new TutorialList();
			t1.setTablename(c1.getString(1));
			t1.setTopictitle(c1.getString(3));
			t1.setImagename(c1.getString(2));
			t1.setNoofpages(c1.getInt(4));
			t1.setDescription(c1.getString(5));
			listdata.add(t1);
		}
		c1.close();
		return listdata;
	}

    /**
     * Updates the level information
     * @param tablename
     * @param correctans
     * @param accuracy
     */
    public void updateLevelInformation(String tablename, int correctans, float accuracy) {
        // The score and accuracy are written into the SQL text; for example, 0.75 becomes
        // "accuracy=0.75". Only the table name is bound as a parameter.
        String qry = "UPDATE quizchallengelist SET score=" + correctans + ",accuracy=" + accuracy + ",status='COMPLETED' WHERE tablename=?";
        database.execSQL(qry, new Object[]{tablename});
        Toast.makeText(context, "Saved Successfully", Toast.LENGTH_LONG).show();

    }


    /**
     * Insert into favorite list
     * @param data
     */
	public void setFavoriteList(Question data) {
		String qry = "INSERT INTO favorites(question,answer,choice1,choice2,choice3,choice4,explanation) values(?,?,?,?,?,?,?)";
		database.execSQL(qry, new Object[]{
				data.getQuestion(),
				data.getAnswer(),
				data.getOption1(),
				data.getOption2(),
				data.getOption3(), data.getOption4(), data.getExplanation()});
		Toast.makeText(context, "Saved Successfully", Toast.LENGTH_LONG).show();
	}

    /**
     * delete from favorite list
     * @param data
     */
    public void deleteFromFavoriteList(Question data) {
        // Removes every favorite whose question text matches, so duplicate entries are all deleted
        // together.
        String qry = "delete from favorites where question = ?";
        database.execSQL(qry, new Object[]{data.getQuestion()});
        Toast.makeText(context, "Question Deleted", Toast.LENGTH_LONG).show();
    }
}

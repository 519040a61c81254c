package bratarex.electricalquiz;

/**
 * One row of the quiz challenge level list. view_type 0 is a level row; 1 and 2 are the two ad
 * rows.
 */
public class QuizChallengeListData {
	private String title;
	private String description;
	private String accuracy;
	private String imagename;
	private String tablename;
	private String statusImagename;
	private int view_type;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}
	public String getImagename() {
		return imagename;
	}
	public void setImagename(String imagename) {
		this.imagename = imagename;
	}
	public String getTablename() {
		return tablename;
	}
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	public String getStatusImagename() {
		return statusImagename;
	}
	public void setStatusImagename(String statusImagename) {
		this.statusImagename = statusImagename;
	}
	public int getView_type() {
		return view_type;
	}
	public void setView_type(int view_type) {
		this.view_type = view_type;
	}
}

/*
 * A plain holder that list adapters fill and read. No field is checked or given a default, so
 * unset strings stay null and view_type stays 0, which makes it a content row.
 */
package bratarex.electricalquiz;

/**
 * One row of a list screen. view_type 0 is a content row; 1 and 2 are the two ad rows.
 */
public class ListData {
	private String title;
	private String description;
	private String imagename;
	private String tablename;
	private String date;
	/**
	 * Adapters read this to pick the row layout, and QuizChallengeListData rows inherit it.
	 */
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
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getView_type() {
		return view_type;
	}
	public void setView_type(int view_type) {
		this.view_type = view_type;
	}
}

/*
 * Plain holder for one tutorial entry. TutorialActivity fills its list rows from the title,
 * description and image name. It uses the table name to pick the next screen, and passes the page
 * count along.
 */
package bratarex.electricalquiz;

public class TutorialList {
	private String tablename;
	private String description;
	private String imagename;
	private String topictitle;
	/**
	 * Stays 0 until setNoofpages is called; the setters do no validation.
	 */
	private int noofpages;
	
	public int getNoofpages() {
		return noofpages;
	}
	public void setNoofpages(int noofpages) {
		this.noofpages = noofpages;
	}	
	public String getTablename() {
		return tablename;
	}
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	public String getTopictitle() {
		return topictitle;
	}
	public void setTopictitle(String topictitle) {
		this.topictitle = topictitle;
	}
	public String getImagename() {
		return imagename;
	}
	public void setImagename(String imagename) {
		this.imagename = imagename;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}	
		
	
}

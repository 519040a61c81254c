package bratarex.electricalquiz;

/**
 * One row of the quiz challenge level list: a list row with the level's accuracy and status icon.
 */
public class QuizChallengeListData extends ListData {
	/**
	 * Both are kept as text ready for display. Nothing here parses or checks them.
	 */
	private String accuracy;
	private String statusImagename;

	public String getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}
	public String getStatusImagename() {
		return statusImagename;
	}
	public void setStatusImagename(String statusImagename) {
		this.statusImagename = statusImagename;
	}
}

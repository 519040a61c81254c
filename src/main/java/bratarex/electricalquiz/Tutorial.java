package bratarex.electricalquiz;

/**
 * One entry of a tutorial page: its type picks the style TutorialMaster draws the content with.
 */
public class Tutorial {
	/**
	 * Any type string is stored here; which ones have a style is up to TutorialMaster.
	 */
	private String type;
	private String content;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}

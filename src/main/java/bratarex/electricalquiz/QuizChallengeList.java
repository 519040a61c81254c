/*
 * Holds one quiz challenge row as read from the database: topic title, table name, image, status
 * and score counts, with a getter and setter for each field. The home activity copies these into
 * display rows, building score and accuracy text, and uses the status and scores to choose an
 * icon.
 */
package bratarex.electricalquiz;

public class QuizChallengeList {
    private String imagename;
    private String description;
    private String topictitle;
    private String tablename;
    private String level;
    /**
     * Matched case-insensitively against CAREER, FAVORITES and NOTATTEMPTED to pick the row's
     * icon.
     */
    private String status;
    private int noofpages;
    private String field;
    private int totalquestions;
    /**
     * Joined into text as is, so 75.0f shows as "Accuracy: 75.0".
     */
    private float accuracy;

    /**
     * When it equals totalquestions and the status matches none of the named ones, the row gets a
     * green star.
     */
    private int correctanswer;

    public QuizChallengeList() {
        super();
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCorrectanswer() {
        return correctanswer;
    }

    public void setCorrectanswer(int correctanswer) {
        this.correctanswer = correctanswer;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public int getTotalquestions() {
        return totalquestions;
    }

    public void setTotalquestions(int totalquestions) {
        this.totalquestions = totalquestions;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getField() {
        return field;
    }

    public String getStatus() {
        return status;
    }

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

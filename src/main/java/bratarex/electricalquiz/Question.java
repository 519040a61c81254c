/*
 * Holds one question's text, answer, four options and explanation, plus the option the user chose.
 * getQuestionOptions hands the options to callers in the fixed order option1 to option4. date and
 * rating are only stored here and are never read back.
 */
package bratarex.electricalquiz;

import java.util.ArrayList;
import java.util.List;

/**
 * One multiple-choice question read from a database table or from the daily quiz server.
 * selectedAnswer stays null until the user chooses an option.
 */
public class Question {
	private String question;
	private String answer;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	private String explanation;
	private String date;
	/**
	 * Null marks an unanswered question. DailyQuizTest counts such a question in the total but as
	 * neither correct nor wrong.
	 */
	private String selectedAnswer;
	private int rating;

	/**
	 * Returns the four options in their order.
	 */
	public List<String> getQuestionOptions() {
		// A new list is built on each call, so a caller that changes it leaves the fields
		// untouched. A null option stays in the list as a null entry, so the list always has four
		// slots.
		List<String> options = new ArrayList<String>();
		options.add(option1);
		options.add(option2);
		options.add(option3);
		options.add(option4);
		return options;
	}

	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public String getOption1() {
		return option1;
	}
	public void setOption1(String option1) {
		this.option1 = option1;
	}
	public String getOption2() {
		return option2;
	}
	public void setOption2(String option2) {
		this.option2 = option2;
	}
	public String getOption3() {
		return option3;
	}
	public void setOption3(String option3) {
		this.option3 = option3;
	}
	public String getOption4() {
		return option4;
	}
	public void setOption4(String option4) {
		this.option4 = option4;
	}
	public String getExplanation() {
		return explanation;
	}
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getSelectedAnswer() {
		return selectedAnswer;
	}
	public void setSelectedAnswer(String selectedAnswer) {
		this.selectedAnswer = selectedAnswer;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}
}

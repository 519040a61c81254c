/*
 * Static text helpers: one upper-cases the first character of a string, and one turns a list of
 * questions into numbered question-and-answer text.
 */
package bratarex.electricalquiz;

import java.util.List;

public class Utility {
	
	/**
	 * Capitalises the message.
	 */
	public static String capitalise(String message) {
		// Null or empty input comes back unchanged, because an empty string has no first character
		// to cut out; for example, "ohm" becomes "Ohm".
		if (null == message || message.length() == 0) {
			return message;
		}
		String capital = message.substring(0, 1).toUpperCase();
		String fullString = capital + message.substring(1);
		return fullString;
	}

	/**
	 * Returns the questions with their answers as numbered text.
	 */
	public static String getAnswers(List<Question> questions) {
		StringBuffer answers = new StringBuffer();
		int count = 1;
		// Numbers start at 1 and a "?" is always appended: one question "What is a volt" with
		// answer "Unit of potential" gives "Q1) What is a volt? \nAnswer: Unit of potential\n\n",
		// and an empty list gives "".
		for (Question question : questions) {
			answers.append("Q");
			answers.append(count);
			answers.append(") ");
			answers.append(question.getQuestion());
			answers.append("? \n");
			answers.append("Answer: ");
			answers.append(question.getAnswer());
			answers.append("\n\n");
			count++;
		}
		return answers.toString();
	}
	
}

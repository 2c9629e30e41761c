/*
 * Holds one answer row read from the quiz database: its text, its id, and an integer flag that
 * QuizDatabase.getAnswers fills from the IsAnswer column.
 */
package studio.elmelin.eurodrop.a;

public class Answer {
	private String _content;
	private int _id;
	private int _isAnswer;

	public String getContent() {
		return _content;
	}

	public void setId(int id) {
		this._id = id;
	}

	public void setContent(String Content) {
		this._content = Content;
	}

	public int getIsAnswer() {
		return _isAnswer;
	}

	public void setIsAnswer(int IsCorrect) {
		this._isAnswer = IsCorrect;
	}
}

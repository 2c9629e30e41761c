/*
 * Holds a question's id and text, as filled in by QuizDatabase.randomQuestion from the joined
 * category and question tables.
 */
package studio.elmelin.eurodrop.a;

public class Question {

	private String _content;
	private int _id;

	public String getContent() {
		return _content;
	}

	public void setContent(String _content) {
		this._content = _content;
	}

	public void setId(int id) {
		_id = id;
	}

	public int getId() {
		return _id;
	}
}

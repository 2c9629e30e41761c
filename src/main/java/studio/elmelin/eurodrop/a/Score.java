package studio.elmelin.eurodrop.a;

public class Score {
	public int getId() {
		return _id;
	}

	public void setId(int _id) {
		this._id = _id;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getName() {
		return _name;
	}

	public void setPositive(int positive) {
		this._positive = positive;
	}

	public int getPositive() {
		return _positive;
	}

	public void setNegative(int negative) {
		this._negative = negative;
	}

	public int getNegative() {
		return _negative;
	}

	private int _id;
	private String _name;
	private int _positive;
	private int _negative;
}

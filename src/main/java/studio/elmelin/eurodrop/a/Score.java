/*
 * Plain holder for a rank, a name and two integer counts called positive and negative, each set
 * and read through its own accessor pair; nothing is derived from them.
 */
package studio.elmelin.eurodrop.a;

public class Score {
	public int getRank() {
		return _rank;
	}

	public void setRank(int _rank) {
		this._rank = _rank;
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

	private int _rank;
	private String _name;
	private int _positive;
	private int _negative;
}

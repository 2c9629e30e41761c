/*
 * Carries a category's database id and name; Board compares these objects by reference, not by id,
 * when it avoids repeating a category.
 */
package studio.elmelin.eurodrop.a;

public class Category {
	private int _id;
	private String _name;

	public int getId() {
		return _id;
	}

	public void setId(int _id) {
		this._id = _id;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}
}

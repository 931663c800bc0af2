package unnamed;

/**
 * Mutable holder of one name string, replaced in place by setName.
 */
public class NameHolder {
	
	private String name;

	public NameHolder(String name) {
		this.name = name;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	
}

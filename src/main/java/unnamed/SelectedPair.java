/*
 * Immutable pair of two ints, a selected and an unselected value, fixed at construction.
 */
package unnamed;

public class SelectedPair {
	private int selected;
	private int unselected;
	
	public SelectedPair(int sel, int unsel){
		selected = sel;
		unselected = unsel;
	}
	
	public int GetSelected(){
		return selected;
	}
	
	public int GetUnSelected(){
		return unselected;
	}
}

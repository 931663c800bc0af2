/*
 * Mutable pair of an int id and a name string; the constructor sets both and setters can change
 * either.
 */
package unnamed;

public class IdNamePair{
	private int pairId;     //标识
	private String pairName;  //Item名字
	
	public IdNamePair(int nId, String strName){
		pairId = nId;
		pairName = strName;
	}
	
	public int getId(){
		return pairId;
	}
	
	public void setId(int nId){
		pairId = nId;
	}
	
	public String getName(){
		return pairName;
	}
	
	public void setName(String strName){
		pairName = strName;
	}
}

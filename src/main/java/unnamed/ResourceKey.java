/*
 * Pairs a string key with a boxed Integer resource id; both stay null until set.
 */
package unnamed;

public class ResourceKey {
	private String key;   //string的KEY
	private Integer resId;  //相应的string的ID
	
	public void setKey(String strKey) {
		key = strKey;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setResID(Integer nResID) {
		resId = nResID;
	}
	
	public Integer getResID() {
		return resId;
	}
}

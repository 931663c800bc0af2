/*
 * Serializable, immutable holder of a user name and a nickname, both fixed by the constructor.
 */
package unnamed;

import java.io.Serializable;

public class UserNames implements Serializable {
	private String mUserName;   //用户名
	private String mNikeName;   //昵称
	
	public UserNames(String username, String nikename) {
		mUserName = username;
		mNikeName = nikename;
	}
	
	public String getUserName() {
		return mUserName;
	}
	
	public String getNikeName() {
		return mNikeName;
	}
	
}

/*
 * Holds one Response set from outside; the getter returns it, or null before any set.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.base.Response;

public class BasicInfoHolder {
	private Response basicInfo;
	
	public void setBasicInfo(Response rsp)
	{
		this.basicInfo = rsp;
	}
	
	public Response getBasicInfo()
	{
		if (this.basicInfo != null)
		{
			return this.basicInfo;
		}
		return null;
	}
}

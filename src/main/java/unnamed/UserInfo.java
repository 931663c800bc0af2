/*
 * User profile with non-null defaults for most fields; each setter except setIsReaded ignores
 * null, so a null argument keeps the current value. Its fields match the lookMeTb columns.
 */
package unnamed;

/**
 * @Description: 用户信息
 */
public class UserInfo 
{
	private String userName = "";
	private String myName = "";
	private String nickName = "";
	private String headUrl = "";
	/**
	 * The defaults are sex 0, age 9 and province 1 until a setter supplies a non-null value.
	 */
	private Integer sex = 0;				// 0：女 1：男
	private Integer age = 9;
	private Integer province = 1;
	/**
	 * city alone starts null, and setCity(null) cannot clear a value once set, so getCity returns
	 * null only before the first non-null set.
	 */
	private Integer city = null;
	private boolean isReaded = false;
	private String createTime = "";
	
	public void setUserName(String strUserName)
	{
		// For example, setUserName("x") followed by setUserName(null) leaves "x".
		if (strUserName != null)
		{
			userName = strUserName;
		}
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public void setMyName(String strMyName)
	{
		if (strMyName != null)
		{
			myName = strMyName;
		}
	}
	
	public String getMyName()
	{
		return myName;
	}
	
	public void setNickName(String strNickName)
	{
		if (strNickName != null)
		{
			nickName = strNickName;
		}
	}
	
	public String getNickName()
	{
		return nickName;
	}
	
	public void setHeadUrl(String strHeadUrl)
	{
		if (strHeadUrl != null)
		{
			headUrl = strHeadUrl;
		}
	}
	
	public String getHeadUrl()
	{
		return headUrl;
	}
	
	public void setSex(Integer nSex)
	{
		if (nSex != null)
		{
			sex = nSex;
		}
	}
	
	public Integer getSex()
	{
		return sex;
	}
	
	public void setAge(Integer nAge)
	{
		if (nAge != null)
		{
			age = nAge;
		}
	}
	
	public Integer getAge()
	{
		return age;
	}
	
	public void setProvince(Integer nProvince)
	{
		if (nProvince != null)
		{
			province = nProvince;
		}
	}
	
	public Integer getProvince()
	{
		return province;
	}
	
	public void setCity(Integer nCity)
	{
		if (nCity != null)
		{
			city = nCity;
		}
	}
	
	public Integer getCity()
	{
		return city;
	}
	
	public void setIsReaded(boolean bIsReaded)
	{
		// Takes a primitive boolean, so there is no null to filter.
		isReaded = bIsReaded;
	}
	
	public boolean getIsReaded()
	{
		return isReaded;
	}
	
	public void setCreateTime(String strCreateTime)
	{
		if (strCreateTime != null)
		{
			createTime = strCreateTime;
		}
	}
	
	public String getCreateTime()
	{
		return createTime;
	}
}

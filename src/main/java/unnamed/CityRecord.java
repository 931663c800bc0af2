/*
 * Mutable city record whose four fields mirror the id, city_index, province_id and nane columns of
 * cityInfoTb.
 */
package unnamed;

public class CityRecord {
	private int id;
	private int cityIndex;
	/**
	 * Links the city to a province by id; cityInfoTb stores this as TEXT, while this field holds
	 * an int.
	 */
	private int provinceId;
	private String name;
	
	public CityRecord(int nId,int nCityIndex,int nProvinceId,String strName)
	{
		this.id = nId;
		this.cityIndex = nCityIndex;
		this.provinceId = nProvinceId;
		this.name = strName;
	}
	
	public int getId()
	{
		return id;
	}
	
	public void setId(int nId)
	{
		this.id = nId;
	}
	
	public int getCityIndex()
	{
		return cityIndex;
	}
	
	public void setCityIndex(int nCityIndex)
	{
		this.cityIndex = nCityIndex;
	}
	
	public int getProvinceId()
	{
		return provinceId;
	}
	
	public void setProvinceId(int nProvinceId)
	{
		this.provinceId = nProvinceId;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String strName)
	{
		this.name = strName;
	}
}

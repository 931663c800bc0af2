/*
 * Column-name constants grouped by table, one nested class per table, which the SQL in
 * DatabaseHelper must match; each nested class also inherits _ID ("_id") and _COUNT from
 * BaseColumns.
 */
package unnamed;

import android.provider.BaseColumns;

/**
 * @Description: 该类用于定义DB数据库的常量。
 */
public final class DbContract 
{
	/**
	 * The private constructor keeps this holder from being instantiated.
	 */
	private DbContract() {}
	
	/**
	 * 最新看过我表
	 */
	public static final class LookMeColumns implements BaseColumns 
	{
		/**
		 * lookMeTb has no _id column; its primary key is this userName column, so the inherited
		 * _ID names no column there.
		 */
		public static final String COLUMN_USER_NAME = "userName";
		public static final String COLUMN_MY_NAME = "myName";
		public static final String COLUMN_NICK_NAME = "nickName";
		public static final String COLUMN_HEAD_URL = "headUrl";
		public static final String COLUMN_SEX = "sex";
		public static final String COLUMN_AGE = "age";
		public static final String COLUMN_PROVINCE = "province";
		public static final String COLUMN_CITY = "city";
		public static final String COLUMN_IS_READED = "isReaded";
		public static final String COLUMN_CREATE_TIME = "createTime";
		
		private LookMeColumns() {}
	}
	
	/**
	 * 消息表
	 */
	public static final class UserMsgColumns implements BaseColumns 
	{
		public static final String COLUMN_USER_NAME = "userName";
		public static final String COLUMN_HEADER_URL = "headerUrl";
		public static final String COLUMN_MY_NAME = "myName";
		public static final String COLUMN_NICK_NAME = "nickName";
		/**
		 * In files upgraded from older versions, topFlag, createTime and vipFlag exist only
		 * through onUpgrade's ALTER steps, which fill existing rows with '0'.
		 */
		public static final String COLUMN_TOP_FLAG = "topFlag";
		public static final String COLUMN_CREATE_TIME = "createTime";
		public static final String COLUMN_VIP_FLAG = "vipFlag";
		
		private UserMsgColumns() {}
	}
	
	/**
	 * 消息内容表
	 */
	public static final class UserMsgDetailColumns implements BaseColumns 
	{
		public static final String COLUMN_USER_NAME = "userName";
		public static final String COLUMN_MSG_CONTENT = "msgContent";
		public static final String COLUMN_IS_READED = "isReaded";
		public static final String COLUMN_MSG_DATE = "msgDate";
		public static final String COLUMN_MSG_TIME = "msgTime";
		public static final String COLUMN_IS_MY_SELF = "isMySelf";
		public static final String COLUMN_MY_NAME = "myName";
		public static final String COLUMN_HEADER_URL = "headerUrl";
		/**
		 * sendStatus is added when upgrading from version 3 or lower and is backfilled with '0'.
		 */
		public static final String COLUMN_SEND_STATUS = "sendStatus";
		
		private UserMsgDetailColumns() {}
	}
	
	/**
	 * AppParam 表
	 */
	public static final class AppParamColumns implements BaseColumns
	{
		/**
		 * Each appparamTb row stores one parameter as a name and value pair of TEXT.
		 */
		public static final String COLUMN_PNAME = "pname";
		public static final String COLUMN_PVALUE = "pvalue";
	}
	
	/**
	 * province 表
	 */
	public static final class ProvinceColumns implements BaseColumns
	{
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_NAME = "name";
	}
	
	/**
	 * city_info 表
	 */
	public static final class CityInfoColumns implements BaseColumns
	{
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_CITY_INDEX = "city_index";
		public static final String COLUMN_PROVINCE_ID = "province_id";
		/**
		 * The spelling nane matches the column created in cityInfoTb; changing it here alone would
		 * point queries at a column that does not exist.
		 */
		public static final String COLUMN_NANE = "nane";
	}
	
	/**
	 * city_district 表
	 */
	public static final class CityDistrictColumns implements BaseColumns
	{
		public static final String COLUMN_ID = "id";
		public static final String COLUMN_CODE = "code";
		public static final String COLUMN_NAME = "name";
	}
	
	/**
	 * systemmsg表
	 */
	public static final class SystemMsgColumns implements BaseColumns
	{
		/**
		 * type is declared INTEGER in systemmsgTb, the only column there besides _id that is not
		 * TEXT.
		 */
		public static final String COLUMN_TYPE = "type";
		public static final String COLUMN_IS_READED = "isReaded";
		/**
		 * username and myname are all lowercase here, unlike the camel-case userName and myName of
		 * the other tables, matching systemmsgTb's DDL.
		 */
		public static final String COLUMN_USERNAME = "username";
		public static final String COLUMN_MYNAME = "myname";
		public static final String COLUMN_DATETIME = "datetime";
		public static final String COLUMN_MSGINFO = "msginfo";
	}
}

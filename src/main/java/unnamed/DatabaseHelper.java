/*
 * Opens a SQLite file through SQLiteOpenHelper and defines its schema: onCreate builds all eight
 * tables at version 5 on a fresh install, and onUpgrade brings an older file to the same shape
 * with ALTER, UPDATE and CREATE statements. A device takes one path or the other, so the two must
 * stay in step. Column names appear as literals in the SQL here and as constants in DbContract,
 * and the two must agree.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Description: 该类用于本地数据库处理
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	/* Table Names */
	public static final String TABLE_USER_MSG = "userMsgTb";
	/**
	 * The SQL strings below spell these table names literally, so renaming one here also means
	 * editing the matching CREATE, ALTER and UPDATE text.
	 */
	public static final String TABLE_USER_MSG_DETAIL = "userMsgDetailTb";
	public static final String TABLE_CITY_DISTRICT = "cityDistrictTb";
	public static final String TABLE_CITY_INFO = "cityInfoTb";
	public static final String TABLE_PROVINCE = "provinceTb";
	public static final String TABLE_APP_PARAM = "appparamTb";
	public static final String TABLE_SYSTEM_MSG = "systemmsgTb";
	public static final String TABLE_LOOK_ME = "lookMeTb";

	/* Database Version (Increase one if want to also upgrade your database) */
	private static final int DATABASE_VERSION = 5;

	/* Database Name */
	private static final String DATABASE_NAME = "dorsariaDataBase.db";

	/**
	 * SQLiteOpenHelper compares the file's stored version with 5 on first access, calling onCreate
	 * for a new file or onUpgrade for an older one; the null argument selects the default cursor
	 * factory.
	 */
	public DatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 创建数据库
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{		
		// 看过我
		String createLookMe = "CREATE TABLE IF NOT EXISTS lookMeTb (" +
				"userName TEXT PRIMARY KEY," +
				"myName TEXT,"+
				"nickName TEXT," +
				"headUrl TEXT," +
				"sex TEXT,"+
				"age TEXT,"+
				"province TEXT," +
				"city TEXT," +
				"isReaded TEXT," +
				"createTime TEXT" +
				");";
		// userName is the primary key, so this table holds at most one row per user name, and a
		// second insert with the same name fails the constraint.
		db.execSQL(createLookMe);
		
		// 消息表
		String createUserMsg = "CREATE TABLE IF NOT EXISTS userMsgTb (" +
			"_id INTEGER PRIMARY KEY," + 
			"userName TEXT," +			// 用户名
			"headerUrl TEXT," +			// 头像
			"myName TEXT,"+				// 昵称
			"nickName TEXT," +			// 备注名称
			"topFlag TEXT,"+			// 置顶标志
			"createTime TEXT,"+			// 创建时间
			"vipFlag TEXT"+
			");";
		// Fresh installs get topFlag, createTime and vipFlag here directly; older files gain them
		// through the ALTER steps in onUpgrade.
		db.execSQL(createUserMsg);

		// 聊天内容一览信息
		String createUserMsgDetail = "CREATE TABLE IF NOT EXISTS userMsgDetailTb (" +
			"_id INTEGER PRIMARY KEY," + 
			"userName TEXT NOT NULL," +				// 用户用作关系
			"msgContent TEXT," +				// 消息内容
			"isReaded TEXT," +					// 是否已读
			"msgDate TEXT," +					// 消息日期
			"msgTime TEXT,"	+					// 消息时间 
			"isMySelf TEXT,"+					// 是否是自己的消息
			"myName TEXT,"+
			"headerUrl TEXT,"+
			"sendStatus TEXT"+
			");";
		db.execSQL(createUserMsgDetail);
		
		// 配置区县信息
		String cityDistrict = "CREATE TABLE IF NOT EXISTS cityDistrictTb (" +
		"_id INTEGER PRIMARY KEY," + 
		"id TEXT," +			// 区县的 ID	
		"code TEXT," +			// 省市区的关联关系
		"name TEXT" +			// 区县对应的名称
		");";
		db.execSQL(cityDistrict);
		
		// 配置城市信息
		String cityInfo = "CREATE TABLE IF NOT EXISTS cityInfoTb (" +
		"_id INTEGER PRIMARY KEY," + 
		"id TEXT," +			// 城市的 ID	
		"city_index TEXT," +	// 城市的 INDEX
		"province_id TEXT," +	// 所属省份的ID
		"nane TEXT" +			// 城区的名称
		");";
		// The name column is spelled nane, matching DbContract.CityInfoColumns.COLUMN_NANE, and
		// queries must use that spelling.
		db.execSQL(cityInfo);
		
		// 配置省份信息
		String province = "CREATE TABLE IF NOT EXISTS provinceTb (" +
		"_id INTEGER PRIMARY KEY," + 
		"id TEXT," +			// 省份的 ID	
		"name TEXT" +			// 省份的名称
		");";
		db.execSQL(province);
		
		// 配置 AppParam 信息
		String appParam = "CREATE TABLE IF NOT EXISTS appparamTb (" +
		"_id INTEGER PRIMARY KEY," + 
		"pname TEXT," +			// 参数名	
		"pvalue TEXT" +			// 参数值
		");";
		db.execSQL(appParam);
		
		// 系统消息表
		String createSystemMsg = "CREATE TABLE IF NOT EXISTS systemmsgTb (" +
			"_id INTEGER PRIMARY KEY," +
			"type INTEGER," +
			"isReaded TEXT," +
			"username TEXT," +
			"myname TEXT," +
			"datetime TEXT," +
			"msginfo TEXT" +
			");";
		// The same systemmsgTb DDL is repeated in onUpgrade for files at version 0.
		db.execSQL(createSystemMsg);
	}

	/**
	 * 升级数据库
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		
		// The steps are cumulative: each block runs when oldVersion is at or below its number, so
		// a file at version 2 runs the vipFlag, sendStatus and lookMeTb blocks, and a file at
		// version 0 runs all five.
		if (oldVersion == 0)
		{
			// 系统消息表
			String createSystemMsg = "CREATE TABLE IF NOT EXISTS systemmsgTb (" +
					"_id INTEGER PRIMARY KEY," +
					"type INTEGER," +
					"isReaded TEXT," +
					"username TEXT," +
					"myname TEXT," +
					"datetime TEXT," +
					"msginfo TEXT" +
			");";
			db.execSQL(createSystemMsg);		
		}
		
		// SQLite rejects ADD for a column that already exists, so these ALTERs rely on a version 0
		// or 1 file lacking topFlag, createTime and headerUrl.
		if (1 >= oldVersion)
		{
			String strSQL = "ALTER TABLE userMsgTb ADD topFlag TEXT NULL";
			db.execSQL(strSQL);
			
			strSQL = "ALTER TABLE userMsgTb ADD createTime TEXT NULL";
			db.execSQL(strSQL);
			
			// Columns added by ALTER start NULL in existing rows, and these UPDATEs set every row
			// to '0' so each row holds a value.
			strSQL = String.format("UPDATE %s SET %s='0'", 
					TABLE_USER_MSG, 
					DbContract.UserMsgColumns.COLUMN_TOP_FLAG);
			db.execSQL(strSQL);
			
			strSQL = String.format("UPDATE %s SET %s='0'", 
					TABLE_USER_MSG, 
					DbContract.UserMsgColumns.COLUMN_CREATE_TIME);
			db.execSQL(strSQL);
			
			strSQL = "ALTER TABLE userMsgDetailTb ADD headerUrl TEXT NULL";
			db.execSQL(strSQL);
			
			// headerUrl is backfilled with an empty string rather than '0'.
			strSQL = "UPDATE userMsgDetailTb SET headerUrl=''";
			db.execSQL(strSQL);
		}
		
		if (2 >= oldVersion)
		{
			String strSQL = "ALTER TABLE userMsgTb ADD vipFlag TEXT NULL";
			db.execSQL(strSQL);
			
			strSQL = String.format("UPDATE %s SET %s='0'", 
					TABLE_USER_MSG, 
					DbContract.UserMsgColumns.COLUMN_VIP_FLAG);			
			db.execSQL(strSQL);
		}
		
		if (3 >= oldVersion)
		{
			String strSQL = "ALTER TABLE userMsgDetailTb ADD sendStatus TEXT NULL";
			db.execSQL(strSQL);
			
			strSQL = String.format("UPDATE %s SET %s='0'", 
					TABLE_USER_MSG_DETAIL,
					DbContract.UserMsgDetailColumns.COLUMN_SEND_STATUS);			
			db.execSQL(strSQL);
		}
		
		// IF NOT EXISTS keeps this step from failing when lookMeTb is already present.
		if (4 >= oldVersion)
		{
			// 看过我
			String createLookMe = "CREATE TABLE IF NOT EXISTS lookMeTb (" +
					"userName TEXT PRIMARY KEY," +
					"myName TEXT,"+
					"nickName TEXT," +
					"headUrl TEXT," +
					"sex TEXT,"+
					"age TEXT,"+
					"province TEXT," +
					"city TEXT," +
					"isReaded TEXT," +
					"createTime TEXT" +
					");";
			db.execSQL(createLookMe);
		}
		
	}

}

/*
 * Wraps a SQLite database reached through a DatabaseHelper, with methods that add, replace,
 * update, delete, count and page rows for profile views (lookMeTb), chat messages
 * (userMsgDetailTb), conversation entries (userMsgTb), province and city lookups, name/value
 * parameters (appparamTb) and system messages (systemmsgTb). Each database method gets a database
 * from the shared helper, runs its statement or query inside a try whose finally closes that
 * database, and returns, so no connection or cursor is kept between calls. CreateDB is the only
 * place the helper field is assigned, so it must run before any other database method. For profile
 * views, chat messages and conversation entries, names are lowercased before they are stored or
 * matched. Boolean flags are written as the text "true" or "false" and compared as text.
 * SQLException is printed and turned into false, null, zero or an empty result instead of reaching
 * the caller.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;


public class AppDatabaseManager {	
	/**
	 * Null until CreateDB runs; every other database method calls getWritableDatabase or
	 * getReadableDatabase on it.
	 */
	private DatabaseHelper dbHelper = null;
	
	public AppDatabaseManager()
	{
	}
	
	/**
	 * Builds the helper for the given context, then opens a writable database once and closes it
	 * straight away, so any setup done on first open happens here rather than during the first
	 * real query.
	 */
	public void CreateDB(Context cntx)
	{		
		dbHelper = new DatabaseHelper(cntx);
		
		dbHelper.getWritableDatabase();			
		dbHelper.close();
	}
	
	/**
	 * Returns an empty string for null, so callers can bind the result and call equals on it
	 * without a null check; for example "Alice" becomes "alice". toLowerCase with no argument
	 * follows the default locale.
	 */
	public String MakeStringToLowerCase(String strSource)
	{
		String strTemp = "";
		if(strSource != null)
		{
			strTemp = strSource.toLowerCase();
		}
		
		return strTemp;
	}
	
	/**
	 * Inserts one profile-view row. Only the two names are lowercased; every other field goes
	 * through String.valueOf, so a null object field is stored as the text "null" and a boolean
	 * isReaded as "true" or "false", the form the unread queries compare against. Returns false
	 * for a null argument or when SQLException is thrown.
	 */
	public boolean InsertForLookMeTB(UserInfo pLookMeData)
	{	
		boolean bRet = true;
        if(pLookMeData != null)
        {
        	String strUserName = MakeStringToLowerCase(pLookMeData.getUserName());
        	String strMyName = MakeStringToLowerCase(pLookMeData.getMyName());

	        // The database is opened only after the null check, so a null argument never opens it,
	        // and the finally block below closes it whether or not the insert succeeds.
	        SQLiteDatabase db = dbHelper.getWritableDatabase();
	        
	        try {  
	        	db.execSQL("insert into lookMeTb(userName,myName,nickName,"
	        			+ "headUrl,sex,age,province,city,isReaded,createTime)" 
	            		+ " values(?,?,?,?,?,?,?,?,?,?)",
	            		new Object[] { strUserName, strMyName,
	            				String.valueOf(pLookMeData.getNickName()),
	            				String.valueOf(pLookMeData.getHeadUrl()),
	            				String.valueOf(pLookMeData.getSex()),
	            				String.valueOf(pLookMeData.getAge()),
	            				String.valueOf(pLookMeData.getProvince()),
	            				String.valueOf(pLookMeData.getCity()),
	            				String.valueOf(pLookMeData.getIsReaded()),
	            				String.valueOf(pLookMeData.getCreateTime()) });   
	        }
	        catch (SQLException e) {  
	        	bRet = false;
	        	e.printStackTrace();
	        }
	        finally
	        {
	        	db.close();	
	        }
        }
        else
        {
        	bRet = false;
        }
       
        return bRet;
	}
	
	/**
	 * Same columns and bindings as InsertForLookMeTB, but uses SQLite REPLACE. When the new row
	 * collides with a unique or primary-key constraint, the old row is deleted and this one is
	 * inserted. Without such a collision it acts like a plain insert.
	 */
	public boolean ReplaceForLookMeTB(UserInfo pLookMeData)
	{
		boolean bRet = true;

        if(pLookMeData != null)
        {
        	String strUserName = MakeStringToLowerCase(pLookMeData.getUserName());
        	String strMyName = MakeStringToLowerCase(pLookMeData.getMyName());
    
	        SQLiteDatabase db = dbHelper.getWritableDatabase();
	        
	        try {  
	        	db.execSQL("replace into lookMeTb(userName,myName,nickName,"
	        			+ "headUrl,sex,age,province,city,isReaded,createTime)" 
	            		+ " values(?,?,?,?,?,?,?,?,?,?)",
	            		new Object[] { strUserName, strMyName,
	            				String.valueOf(pLookMeData.getNickName()),
	            				String.valueOf(pLookMeData.getHeadUrl()),
	            				String.valueOf(pLookMeData.getSex()),
	            				String.valueOf(pLookMeData.getAge()),
	            				String.valueOf(pLookMeData.getProvince()),
	            				String.valueOf(pLookMeData.getCity()),
	            				String.valueOf(pLookMeData.getIsReaded()),
	            				String.valueOf(pLookMeData.getCreateTime()) });   
	        }
	        catch (SQLException e) {  
	        	bRet = false;
	        	e.printStackTrace();
	        }
	        finally
	        {
	        	db.close();	
	        }
        }
        else
        {
        	bRet = false;
        }
       
        return bRet;
	}
	
	/**
	 * Returns one page of the owner's profile views, ordered by createTime descending as stored.
	 * Pages are numbered from 1. For page n of size s, positions from (n-1)*s up to min(n*s,
	 * count) are read. Example: with 23 rows, page 3 of size 10 reads positions 20, 21 and 22.
	 * Page 4 would start at 30, which is not below 23, so it returns an empty list.
	 */
	public List<UserInfo> FindForLookMeTB(String strMyName, int nPageNum, int nPageSize)
	{
		strMyName = MakeStringToLowerCase(strMyName);

        SQLiteDatabase db = dbHelper.getReadableDatabase();   
        Cursor c = null;   
        List<UserInfo> data = new ArrayList<UserInfo>();                    
        try {
        	String strSQL = "select * from lookMeTb where myName=?"
        					+ " order by createTime desc";
        	
            // Every matching row is queried, and the page is then cut in Java by cursor position
            // rather than with LIMIT in SQL.
            c = db.rawQuery(strSQL, new String[] { strMyName });   
            int nResultNum =c.getCount();   
            if (nResultNum > (nPageNum - 1) * nPageSize)
            {
                int nMaxCount;
            	// Caps the end at the row count, so a final partial page stops at the last row.
            	if (nPageNum * nPageSize < nResultNum)
                {
            		nMaxCount = nPageNum * nPageSize;
            	}
                else
                {
                	nMaxCount = nResultNum;
                }

                for (int i = (nPageNum - 1) * nPageSize; i < nMaxCount; i++)   
                {   	                
                    c.moveToPosition(i);
                   	                    
                    UserInfo pLookMeData = new UserInfo();
                
                    // Columns are read by position, from 0 userName through 9 createTime, which is
                    // the order of the insert's column list. Reordering the table's columns would
                    // shift these fields.
                    pLookMeData.setUserName(c.getString(0));
                    pLookMeData.setMyName(c.getString(1));
                    pLookMeData.setNickName(c.getString(2));
                    pLookMeData.setHeadUrl(c.getString(3));
                    pLookMeData.setSex(c.getInt(4));
                    pLookMeData.setAge(c.getInt(5));
                    pLookMeData.setProvince(c.getInt(6));
                    pLookMeData.setCity(c.getInt(7));
                    // isReaded is stored as text. Boolean.valueOf gives true for "true" in any
                    // case, and false for anything else, including a null column.
                    pLookMeData.setIsReaded(Boolean.valueOf(c.getString(8)));
                    pLookMeData.setCreateTime(c.getString(9));
                    
                    data.add(pLookMeData);
                }
            }   
        }    
        catch (SQLException e) {  
        	e.printStackTrace();
        }      
        finally
        {       	
            // The cursor is still null if rawQuery threw, so it is closed only when it was
            // created, while the database is closed in every case.
            if(c != null)
            {   
                c.close();   
            }  
        	db.close();		
        }
        
        return data;
	}
	
	/**
	 * Counts the owner's profile-view rows whose isReaded text is exactly 'false', which is what
	 * String.valueOf(false) wrote on insert. The result is the cursor's row count, so each
	 * matching row is selected only to be counted.
	 */
	public int GetUnReadLookMeCount(String strMyName)
	{
		strMyName = MakeStringToLowerCase(strMyName);

        SQLiteDatabase db = dbHelper.getReadableDatabase();   
        String stIsReaded = "false";
        Cursor c = null;
        int nResultNum = 0;
        try {
	        // The literal is concatenated into the SQL, while the owner name is bound as the
	        // single placeholder.
	        String strSQL = "select * from lookMeTb where isReaded='" + stIsReaded
		                    + "' and myName=?";
	        c = db.rawQuery(strSQL, new String[] { strMyName });
	        nResultNum =c.getCount();
        }
        catch (SQLException e) {  
        	e.printStackTrace();
        }      
        finally
        {
            if(c != null)
            {   
                c.close();   
            }  
		    db.close();		
        }
		
		return nResultNum;
         
	}
	
	/**
	 * Sets isReaded on the owner's rows whose value differs from the target. For example, true
	 * builds "update lookMeTb set isReaded='true' where isReaded<>'true' and myName=?". Rows
	 * already holding the value are not touched. The boolean is spliced in as text, and only the
	 * name is bound.
	 */
	public void UpdateForLookMeTB(boolean bIsReaded, String strMyName)
	{
		strMyName = MakeStringToLowerCase(strMyName);

        SQLiteDatabase db = dbHelper.getWritableDatabase();  
        
        try {                   
            String strIsReaded = "isReaded='" + bIsReaded + "' where ";
            String strIsReaded1 = "isReaded<>'" + bIsReaded + "'";
            String strMyName1 = "myName=?";
            db.execSQL("update lookMeTb set " + strIsReaded + strIsReaded1
            		+ " and " + strMyName1, new Object[] { strMyName });   
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        }  
        finally
        {
    	   db.close();
        }                
	}

	/**
	 * Marks one viewer/owner pair unread and gives it the new createTime, so it sorts by that
	 * value in FindForLookMeTB. Binding order is createTime, userName, myName, matching the
	 * placeholders from left to right; a null createTime binds "null". Returns false only on
	 * SQLException, so a statement that matches no row still returns true.
	 */
	public boolean UpdateForLookMeTB(String strUserName, String strMyName, String strCreateTime)
	{
		boolean bRet = true;
		strUserName = MakeStringToLowerCase(strUserName);
		strMyName = MakeStringToLowerCase(strMyName);

        SQLiteDatabase db = dbHelper.getWritableDatabase();  
        
        try {                   
            String strIsReaded = "isReaded='false', ";
            String strCreateTime1 = "createTime=? where ";
            String strUserName1 = "userName=?";            
            String strMyName1 = "myName=?";
            db.execSQL("update lookMeTb set " + strIsReaded + strCreateTime1 + strUserName1
            		+ " and " + strMyName1,
            		new Object[] { String.valueOf(strCreateTime), String.valueOf(strUserName), strMyName });   
        }   
        catch (SQLException e) {  
        	bRet = false;
        	e.printStackTrace();
        }  
        finally
        {
    	   db.close();
        }          

        return bRet;
	}
	
	/**
	 * Inserts one chat message. The message timer is split at spaces: for a timer "A B", msgDate
	 * gets "A" and msgTime gets "B". The find methods rejoin the two with a single space. For "A B
	 * C", the "C" part is dropped.
	 */
	public boolean InsertForUserMsgDetailTB(UserMsgDetailData pUserMsgDetailData)
	{
		boolean bRet = true;
        if(pUserMsgDetailData != null)
        {
        	String strUserName = MakeStringToLowerCase(pUserMsgDetailData.getUserName());
        	String strMyName = MakeStringToLowerCase(pUserMsgDetailData.getMyName());
        	String strTime = pUserMsgDetailData.getMsgTimer();
        	// The timer must be non-null and contain a space. A null timer throws
        	// NullPointerException, and one without a space leaves only sTime[0], so reading
        	// sTime[1] throws ArrayIndexOutOfBoundsException. Neither is an SQLException, and both
        	// happen before the database is opened.
        	String[] sTime = strTime.split(" ");

	        SQLiteDatabase db = dbHelper.getWritableDatabase();
	        
	        try {  
	        	db.execSQL("insert into userMsgDetailTb(userName,msgContent,"
	        			+ "isReaded,msgDate,msgTime,isMySelf,myName,headerUrl,sendStatus)" 
	            		+ " values(?,?,?,?,?,?,?,?,?)",
	            		new Object[] { strUserName,
	            				String.valueOf(pUserMsgDetailData.getMsgContent()),
	            				String.valueOf(pUserMsgDetailData.getIsReaded()),
	            				sTime[0],
	            				sTime[1],
	            				String.valueOf(pUserMsgDetailData.getIsMySelf()),
	            				strMyName,
	            				String.valueOf(pUserMsgDetailData.getHeaderUrl()),
	            				String.valueOf(pUserMsgDetailData.getSendStatus()) });
	        }
	        catch (SQLException e) {  
	        	bRet = false;
	        	e.printStackTrace();
	        }
	        finally
	        {   		
	        	db.close();	
	        }
        }
        else
        {
        	bRet = false;
        }
       
        return bRet;

	}
	

	/**
	 * Deletes the owner's chat messages: all of them when the contact name is empty, otherwise
	 * only those with that contact. Lowercasing has already turned a null name into "", so null
	 * also takes the owner-wide branch.
	 */
	public boolean DelForUserMsgDetailTB( String username,String myname)
	{
		boolean bRet = false;
		username = MakeStringToLowerCase(username);
		myname = MakeStringToLowerCase(myname);
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		try {
			if(null == username || username.equals(""))
			{
				db.execSQL("delete from userMsgDetailTb where myName=?",
						new Object[] { myname });
			}
			else
			{
				db.execSQL("delete from userMsgDetailTb where userName=?"
							 +  " and myName=?", new Object[] { username, myname });
			}
			
			// Reached only when execSQL did not throw, so true means the statement ran, even if it
			// deleted no rows.
			bRet = true;
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		finally
		{
			db.close();	
		}
		
		return bRet;

	}	
	
	/**
	 * Sets isReaded on every message of the contact/owner pair. The boolean is spliced in as
	 * 'true' or 'false' text, and both names are bound.
	 */
	public void UpdateForUserMsgDetailTB(String username, boolean isreaded, String myname)
	{
		username = MakeStringToLowerCase(username);
		myname = MakeStringToLowerCase(myname);
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
        try {                   
            String strIsReaded = "isReaded='" + isreaded + "' where ";
            String strUserName1 = "userName=?";
            String strMyName1 = "myName=?";
            db.execSQL("update userMsgDetailTb set " + strIsReaded + strUserName1
            		+ " and " + strMyName1, new Object[] { username, myname });
        } catch (SQLException e) {
			e.printStackTrace();
		}
		finally
		{
			db.close();	
		}                        
	}
	
	/**
	 * Updates sendStatus in one of two ways. With nID -1, it changes every message of the
	 * contact/owner pair whose sendStatus is still the text '0'. Any other nID targets the single
	 * row whose _id equals it. Bind arguments are added in the same order as their placeholders
	 * are appended, giving three values in the first case and one in the second. A null status
	 * binds the text "null".
	 */
	public void  UpdateUserMsgDetailForSendStatusTB(int nID, String strSendStatus, String username, String myname)
	{
		username = MakeStringToLowerCase(username);
		myname = MakeStringToLowerCase(myname);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {               
            StringBuilder sqlBuilder = new StringBuilder();
            List<Object> bindArgs = new ArrayList<Object>();
            sqlBuilder.append("update userMsgDetailTb set ");
            sqlBuilder.append("sendStatus=? where ");
            bindArgs.add(String.valueOf(strSendStatus));
            if(nID == -1)
            {
            	sqlBuilder.append("myName=?");
            	bindArgs.add(myname);
                sqlBuilder.append(" and ");
                sqlBuilder.append("userName=?");
                bindArgs.add(username);
                sqlBuilder.append(" and ");
                sqlBuilder.append("sendStatus='" + "0" + "'");
            }
            else
            {
            	sqlBuilder.append("_id='" + nID + "'");
            }
           
            String strSQL = sqlBuilder.toString(); 
            db.execSQL(strSQL, bindArgs.toArray());
		 } catch (SQLException e) {
			e.printStackTrace();
		}
		finally
		{
			db.close();	
		}        
	}
	
	
	/**
	 * Returns the message with the highest _id, or null when no row matches. The pair filter is
	 * applied only when both lowercased names are non-empty. If either name is empty or null, the
	 * query has no where clause and returns the newest message in the whole table. "limit 0,1"
	 * skips none and takes one row.
	 */
	public UserMsgDetailData FindLastRecInMsgDetailTB(String strFriendName, String strMyName)
	{
		strFriendName = MakeStringToLowerCase(strFriendName);
		strMyName = MakeStringToLowerCase(strMyName);

		SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = null;
        UserMsgDetailData pUserMsgDetailData = null;
        try {
            String strSQL = "select * from userMsgDetailTb";           
            StringBuilder sqlBuilder = new StringBuilder(strSQL);
            // Stays null in the unfiltered case; rawQuery accepts that because the query then has
            // no placeholders.
            String[] selectionArgs = null;
            if(!strFriendName.equals("") && !strMyName.equals(""))
            {
            	sqlBuilder.append(" where userName=?"
            			+ " and myName=?");
            	selectionArgs = new String[] { strFriendName, strMyName };
            }

            sqlBuilder.append(" order by _id desc");
            sqlBuilder.append(" limit 0,1");
            
            strSQL = sqlBuilder.toString();
            c = db.rawQuery(strSQL, selectionArgs); 
            	            
            int nResultNum =c.getCount();   
            if(nResultNum > 0)
            {
            	c.moveToFirst();
            	pUserMsgDetailData = new UserMsgDetailData();
            	// Read positions are 0 _id, 1 userName, 2 msgContent, 3 isReaded, 4 msgDate, 5
            	// msgTime, 6 isMySelf, 7 myName, 8 headerUrl and 9 sendStatus. This is the
            	// insert's column list shifted by the leading _id.
            	pUserMsgDetailData.setID(c.getInt(0));
            	pUserMsgDetailData.setUserName(c.getString(1));
            	pUserMsgDetailData.setMsgContent(c.getString(2));
            	pUserMsgDetailData.setIsReaded(Boolean.valueOf(c.getString(3)));
            	// Joining with one space rebuilds the timer string that was split on insert.
            	pUserMsgDetailData.setMsgTimer(c.getString(4) + " " + c.getString(5));
            	pUserMsgDetailData.setIsMySelf(Boolean.valueOf(c.getString(6)));
            	pUserMsgDetailData.setMyName(c.getString(7));
            	pUserMsgDetailData.setHeaderUrl(c.getString(8));
            	pUserMsgDetailData.setSendStatus(c.getString(9));
            }   
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        }   
        finally
        {
            if(c != null)
            {   
                c.close();   
            }   
        	db.close();	
        }
        
        return pUserMsgDetailData;          
	}
	
	/**
	 * Returns all of the owner's messages, limited to one contact unless the lowercased contact
	 * name is empty. There is no order by, so rows come in whatever order SQLite yields them. The
	 * result is an empty list rather than null when nothing matches or SQLException is caught.
	 */
	public List<UserMsgDetailData> FindForUserMsgDetailTB(String username, String myname)
	{
		username = MakeStringToLowerCase(username);
		myname = MakeStringToLowerCase(myname);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
        Cursor c = null;
        List <UserMsgDetailData> data = new  ArrayList<UserMsgDetailData>(); 
        try {
        	// Lowercasing turned a null name into "", so this test covers both null and empty.
        	if("".equals(username))
        	{
        		c = db.rawQuery("select * from userMsgDetailTb where myName=?",
        				new String[] { myname });
        	}
        	else
        	{
	            c = db.rawQuery("select * from userMsgDetailTb where userName=?"
							+ " and myName=?", new String[] { username, myname });
        	}
        					
            int nResultNum =c.getCount();            
            if(nResultNum > 0)
            {
                for (int i = 0; i < nResultNum; i++)   
                {                
                    c.moveToPosition(i);                
                    UserMsgDetailData pUserMsgDetailData = new UserMsgDetailData();    
                    
                    pUserMsgDetailData.setID(c.getInt(0));
                    pUserMsgDetailData.setUserName(c.getString(1));
                    pUserMsgDetailData.setMsgContent(c.getString(2));
                    pUserMsgDetailData.setIsReaded(Boolean.valueOf(c.getString(3)));
                    pUserMsgDetailData.setMsgTimer(c.getString(4) + " " + c.getString(5));
                    pUserMsgDetailData.setIsMySelf(Boolean.valueOf(c.getString(6)));
                    pUserMsgDetailData.setMyName(c.getString(7));
                    pUserMsgDetailData.setHeaderUrl(c.getString(8));
                    pUserMsgDetailData.setSendStatus(c.getString(9));
                    
                    data.add(pUserMsgDetailData);
                }                
            }   
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        }                   
        finally
        {
        	if(c != null)
            {   
                c.close();   
            }   
    		db.close();		
        }
        
        return data;
	}
	
	/**
	 * Counts the owner's unread messages across all contacts by matching the stored text 'false'.
	 */
	public int GetUnReadMsgCount(String myname)
	{
		myname = MakeStringToLowerCase(myname);

        SQLiteDatabase db = dbHelper.getReadableDatabase();   
        String isreadstr = "false";
        Cursor c = null;
        int nResultNum = 0;
        try {     
            String strSQL = "select * from userMsgDetailTb where isReaded='"
            					+ isreadstr + "' and myName=?"; 
            c = db.rawQuery(strSQL, new String[] { myname });  
            nResultNum = c.getCount();              
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        }                   
        finally
        {
            if(c != null)
            {   
                c.close();   
            }
			db.close();			
        }
        
        return nResultNum;
	}
	
	/**
	 * Same count as the single-argument overload, narrowed to one contact.
	 */
	public int GetUnReadMsgCount(String username,String myname)
	{
		username = MakeStringToLowerCase(username);
		myname = MakeStringToLowerCase(myname);

        SQLiteDatabase db = dbHelper.getReadableDatabase();     
        Cursor c = null;
        int nResultNum = 0;
        try {     
            String strSQL = "select * from userMsgDetailTb where userName=?"
            					+ " and myName=?" 
            					+ " and isReaded='false'";                               
            c = db.rawQuery(strSQL, new String[] { username, myname });                 
            nResultNum = c.getCount();                
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        }                   
        finally
        {
            if(c != null)
            {   
                c.close();   
            }  
			db.close();			
        }
        
        return nResultNum;
	}
	
	/**
	 * Inserts a conversation entry. A null argument throws NullPointerException at getUserName,
	 * before the database is opened. Numeric flags are stored through String.valueOf as digit
	 * text, so a topFlag of 1 becomes "1".
	 */
	public boolean InsertForUserMsgTB(UserMsgData pUserMsgData)
	{
		boolean bRet = false;
		String strUserName = MakeStringToLowerCase(pUserMsgData.getUserName());
		String strMyName = MakeStringToLowerCase(pUserMsgData.getMyName());

        SQLiteDatabase db = dbHelper.getWritableDatabase();        
        try {   
        	db.execSQL("insert into userMsgTb(userName,headerUrl,myName,nickName"
        			+ ",topFlag,createTime,vipFlag)" 
            		+ " values(?,?,?,?,?,?,?)",
            		new Object[] { strUserName,
            				String.valueOf(pUserMsgData.getHeaderUrl()),
            				strMyName,
            				String.valueOf(pUserMsgData.getNickName()),
            				String.valueOf(pUserMsgData.getTopFlag()),
            				String.valueOf(pUserMsgData.getCreateTime()),
            				String.valueOf(pUserMsgData.getVipFlag()) });      
        	// Set only after execSQL returns, so true means the insert ran without SQLException.
        	bRet = true;
        } 
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	db.close();	
        }
        
        return bRet;
	}
	
	/**
	 * Removes the owner's conversation entries. With an empty or null contact name, it removes
	 * every entry whose vipFlag matches strVipFlag. Otherwise it removes that contact's entries
	 * whatever their vipFlag. The flag is bound as text, so it must match the stored form, for
	 * example "1".
	 */
	public boolean DelForUserMsgTB(String username,String myname,String strVipFlag)
	{
		username = MakeStringToLowerCase(username);
		myname = MakeStringToLowerCase(myname);

		boolean bRet = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		try {
			if(null == username || username.equals(""))
			{
				db.execSQL("delete from userMsgTb where myName=?"
							+ " and vipFlag=?", new Object[] { myname, String.valueOf(strVipFlag) });
			}
			else
			{
				db.execSQL("delete from userMsgTb where myName=?"
		                 + " and userName=?", new Object[] { myname, username });
			}
			
			bRet = true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		finally
		{
			db.close();	
		}
		
		return bRet;
	}
	
	/**
	 * Sets one column, named by key, to value for a single contact/owner pair. key is used as
	 * written, so a name that is not a column of userMsgTb makes execSQL throw SQLException, which
	 * is printed and the method returns normally. value is bound as text.
	 */
	public void UpdateForUserMsgTB(String username,String myname, String key, String value)
	{
		username = MakeStringToLowerCase(username);
		myname = MakeStringToLowerCase(myname);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
        try {                    
            // key is a column name and cannot be bound as a parameter
            String strKey = "" + key + "=?" + " where ";
            String strUserName = "userName=? and ";
            String strMyName1 = "myName=?";
            
            db.execSQL("update userMsgTb set " + strKey + strUserName + strMyName1,
            		new Object[] { String.valueOf(value), username, myname });
        } catch (SQLException e) {
        	e.printStackTrace(); 
		}
		finally
		{
			db.close();	
		}                        
	}
	
	/**
	 * Returns the first entry for the pair, or null when none exists. Fields are read from column
	 * 1 onward, leaving column 0 unread, and positions 1 to 7 follow the insert's column list.
	 */
	public UserMsgData FindForUserMsgTB(String username,String myname)
	{
		username = MakeStringToLowerCase(username);
		myname = MakeStringToLowerCase(myname);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
        
        UserMsgData pUserMsgData = null;
        try {
        	String strSQL = "select * from userMsgTb where userName=?"
        						+ " and myName=?";        	
            Cursor c = db.rawQuery(strSQL, new String[] { username, myname });           
            int nResultNum =c.getCount();   
            
            if(nResultNum > 0)
            {
            	c.moveToFirst();
            	pUserMsgData = new UserMsgData();
	                    
	            pUserMsgData.setUserName(c.getString(1));
	            pUserMsgData.setHeaderUrl(c.getString(2));
	            pUserMsgData.setMyName(c.getString(3));
	            pUserMsgData.setNickName(c.getString(4));
	            // topFlag and vipFlag were stored as text; getInt converts digit text such as "1"
	            // to 1.
	            pUserMsgData.setTopFlag(c.getInt(5));
	            pUserMsgData.setCreateTime(c.getString(6));
	            pUserMsgData.setVipFlag(c.getInt(7));
            }   
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	db.close();	
        }
	
		return pUserMsgData;
	}
	
	/**
	 * Lists the owner's entries with the given vipFlag, ordered by topFlag and then createTime,
	 * both descending. Returns null rather than an empty list when nothing matches or SQLException
	 * is caught, so callers must handle null.
	 */
	public List<UserMsgData> FindForUserMsgListTB(String myname, String strVipFlag)
	{
		myname = MakeStringToLowerCase(myname);
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
        Cursor c = null;
        List<UserMsgData> listUserMsgData = null;        
        try {
        	String strSQL = "select * from userMsgTb where myName=?"
        			+ " and vipFlag=?" + " order by topFlag desc,createTime desc";
        	
            
            c = db.rawQuery(strSQL, new String[] { myname, String.valueOf(strVipFlag) });  
            
            int nResultNum =c.getCount();   
            if(nResultNum > 0)
            {
            	listUserMsgData = new ArrayList<UserMsgData>();
	            for(int i = 0; i < nResultNum; i++)
	            {
	                c.moveToPosition(i);
	                UserMsgData pUserMsgData = new UserMsgData();
	                    
	                pUserMsgData.setUserName(c.getString(1));
	                pUserMsgData.setHeaderUrl(c.getString(2));
	                pUserMsgData.setMyName(c.getString(3));
	                pUserMsgData.setNickName(c.getString(4));
	                pUserMsgData.setTopFlag(c.getInt(5));
	                pUserMsgData.setCreateTime(c.getString(6));
	                pUserMsgData.setVipFlag(c.getInt(7));
	            		
	                listUserMsgData.add(pUserMsgData);
	            }
            }   
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	if(c != null)
            {
                c.close();   
            }  
        	db.close();	
        }
	
		return listUserMsgData;
	}
	
	/**
	 * Same listing across all vipFlag values, but this overload returns an empty list rather than
	 * null when nothing matches.
	 */
	public List<UserMsgData> FindForUserMsgListTB(String myname)
	{
		myname = MakeStringToLowerCase(myname);
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
        Cursor c = null;
        List<UserMsgData> listUserMsgData = new ArrayList<UserMsgData>();
        try {  
            String strSQL = "select * from userMsgTb where myName=?"
            					+ " order by topFlag desc,createTime desc";    
            c = db.rawQuery(strSQL, new String[] { myname });                    
            int nResultNum =c.getCount();   
            if(nResultNum > 0)
            {
	            int i = 0;
	            while(i < nResultNum)
	            {
	                c.moveToPosition(i);
	                UserMsgData pUserMsgData = new UserMsgData();
	                    
	                pUserMsgData.setUserName(c.getString(1));
	                pUserMsgData.setHeaderUrl(c.getString(2));
	                pUserMsgData.setMyName(c.getString(3));
	                pUserMsgData.setNickName(c.getString(4));
	                pUserMsgData.setTopFlag(c.getInt(5));
	                pUserMsgData.setCreateTime(c.getString(6));
	                pUserMsgData.setVipFlag(c.getInt(7));
	                
	                listUserMsgData.add(pUserMsgData);
	                i+=1;
	            }
            }   
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	if(c != null)
            {
                c.close();   
            }  
    	    db.close();	
        }
	
		return listUserMsgData;
	}
	
	/**
	 * Runs every given SQL string in one transaction. setTransactionSuccessful is reached only
	 * when all statements succeed. If one throws, endTransaction rolls all of them back, so the
	 * load is either complete or absent. An empty list commits an empty transaction.
	 */
	public void InsertForAreaTB(List<String> data)
	{
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        try{
        	db.beginTransaction();
            for (String mysql:data){
                db.execSQL(mysql);
            }
            db.setTransactionSuccessful();
            
        }catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
            // endTransaction must run before close, which is why both sit in the finally block in
            // this order.
            db.endTransaction();  
    		db.close();	
        }
        
        return;
	}
	
	/**
	 * Deletes every row of the named table. The name is concatenated into the SQL as given, so it
	 * has to name an existing table; otherwise SQLException is printed and nothing is deleted.
	 */
	public void DelAreaTB(String tbname)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        try{
            String strSQL = "delete from " + tbname;
            db.execSQL(strSQL);
        }catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
            db.close(); 
        }
        
        return;
	}
	
	/**
	 * Returns true only when the named table holds exactly datanum rows. A partial load, or a load
	 * repeated without DelAreaTB, gives a different count and therefore false.
	 */
	public boolean CheckForAreaTB(String tbname, int datanum)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();   
        boolean bRet = false;
        try {     
            String strSQL = "select * from " + tbname;
            int nResultNum = db.rawQuery( strSQL,null ).getCount();
            
            if(nResultNum == datanum)
            {
            	bRet = true;
            }
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        }   
        finally
        {
    		db.close();	
        }

        return bRet;
	}
	
	/**
	 * Stores a name/value pair as text, with null arguments stored as "null". Nothing here removes
	 * an earlier row with the same pname; DelAppParamTB does that.
	 */
	public boolean InsertAppParamTB(String pname, String pvalue)
	{
		boolean bRet = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        try {  
            db.execSQL("insert into appparamTb(pname,pvalue)" 
            		+ " values(?,?)", new Object[] { String.valueOf(pname), String.valueOf(pvalue) });
            bRet = true;
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	db.close(); 
        }
        
        return bRet;
	}
	
	/**
	 * Deletes every row whose pname equals the given name, which is bound as text.
	 */
	public void DelAppParamTB(String pname)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        try{
            String strSQL = "delete from appparamTb" + " where pname=?";
            db.execSQL(strSQL, new Object[] { String.valueOf(pname) });
        }catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	db.close(); 
        }
        
        return;

	}
	
	/**
	 * Returns the value at column position 2 of the first matching row, so if a name appears more
	 * than once, the first row returned wins. Returns null when no row matches or SQLException is
	 * caught.
	 */
	public String FindForAppParamTB(String pname)
	{
		String strRet = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
        try {
            String strSQL = "select * from appparamTb" + " where pname=?";          
            Cursor c =db.rawQuery( strSQL, new String[] { String.valueOf(pname) } );           
            int nResultNum =c.getCount();
            if(nResultNum > 0)
            {
            	c.moveToFirst();
            	strRet = c.getString(2);
            }   
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	db.close();  
        }
	
		return strRet;
	}	
	
	/**
	 * Looks up a province name at column position 2. A null id returns an empty string without
	 * running a query. The loop keeps the last matching row, so with duplicate ids the last one
	 * read wins, and no match leaves "".
	 */
	public String FindForProvinceTbTB(Integer id)
	{
		String strRet = "";
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();   
		
		if(id == null) return strRet;
		
		int nResultNum = 0;
        try {     
        	String strSQL = "select * from provinceTb where id='" + id + "'";
        	Cursor c = db.rawQuery( strSQL,null );

            nResultNum = c.getCount();         
            if(nResultNum > 0)
            {
	        	for (int i = 0; i < nResultNum; i++)   
	            {   	                
	                c.moveToPosition(i);	               
	                strRet = c.getString(2);
	            }
            }
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	db.close();	
        }
	
		return strRet;
	}
	
	/**
	 * Lists column 2 of every province row in the order SQLite returns them. The list is empty
	 * when there are no rows or on SQLException.
	 */
	public List<String> FindForProvinceNameTB()
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
        Cursor c = null;
        List<String> data = new ArrayList<String>();
        try     
        {  
        	String strSQL = "select * from provinceTb";
            c = db.rawQuery(strSQL, null);
            
            int nResultNum =c.getCount();   
            if(nResultNum > 0)
            {
	            for (int i = 0; i < nResultNum; i++)   
	            {                
	                c.moveToPosition(i);            
	                
	                String strName = c.getString(2);
	                data.add(strName);
	            }
            }
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        }                   
        finally
        {
            if(c != null)
            {   
                c.close();   
            }   	
        	db.close();	
        }
        
        return data;
	}
	
	/**
	 * Follows the same pattern as FindForProvinceTbTB for cityInfoTb, taking the name from column
	 * position 4 and returning "" for a null id or no match.
	 */
	public String FindCityNameByIdTB(Integer id)
	{
		String strRet = "";	
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();   
		
		if(id == null)  return strRet;
		
		int nResultNum = 0;
        try {     
        	String strSQL = "select * from cityInfoTb where id='" + id + "'";
            Cursor c = db.rawQuery( strSQL,null );

            nResultNum =c.getCount();            
            if(nResultNum > 0)
            {
	            for (int i = 0; i < nResultNum; i++)   
	            {   	
	                c.moveToPosition(i);	               
	                strRet = c.getString(4);
	            }
            }
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	db.close();	
        }	
		
		return strRet;
	}
	
	/**
	 * Matches strCityName against the nane column and returns column position 1 of the last
	 * matching row. Returns 0 when nothing matches or the query fails, and a null name is bound as
	 * the text "null".
	 */
	public int FindIdByCityNameTB(String strCityName)
	{
		int nId = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();   
		int nResultNum = 0;
        try {     
        	String strSQL = "select * from cityInfoTb where nane=?";
            Cursor c = db.rawQuery( strSQL, new String[] { String.valueOf(strCityName) } );

            nResultNum =c.getCount();            
            if(nResultNum > 0)
            {
	            for (int i = 0; i < nResultNum; i++)   
	            {   	
	                c.moveToPosition(i);	               
	                nId = c.getInt(1);
	            }
            }
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
        	db.close();	
        }	
		
		return nId;
	}
	
	/**
	 * For a positive province id, lists the city names (position 4) of that province sorted by
	 * city_index. For zero or a negative id, lists every city in table order. For example, 0
	 * returns all cities.
	 */
	public List<String> FindForCityNameTB(int nProvinceId)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = null;
        List<String> data = new ArrayList<String>();
        try     
        {  
        	String strSQL = "";
        	if(nProvinceId > 0)
        	{
        		strSQL = "select * from cityInfoTb where province_id='" + nProvinceId + "' order by city_index";
        	}
        	else
        	{
        		strSQL = "select * from cityInfoTb";
        	}
        	
            c = db.rawQuery(strSQL, null);
            
            int nResultNum =c.getCount();   
            if(nResultNum > 0)
            {
	            for (int i = 0; i < nResultNum; i++)   
	            {                
	                c.moveToPosition(i);            
	                
	                String strName = c.getString(4);
	                data.add(strName);
	            }
            }
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        }                   
        finally
        {
            if(c != null)
            {   
                c.close();   
            }   	
        	db.close();	
        }
        
        return data;
	}
	
	/**
	 * Inserts a system message. type is spliced in as a number and isReaded as quoted 'true' or
	 * 'false' text, the form FindForSystemMsgUnreadCnt matches. The other four values are bound in
	 * column-list order (username, myname, datetime, msginfo), with nulls stored as "null".
	 * Returns false on SQLException.
	 */
	public boolean InsertForSystemMsgTB(int type, boolean isReaded, String username, 
										String datetime, String msginfo, String myname)
	{
		boolean bRet = true;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        try {  
        	String strType = "" + type +",";
        	String strIsReaded = "'" + isReaded +"',";
        	
	        db.execSQL("insert into systemmsgTb(type,isReaded,username," 
	            		+ "myname,datetime,msginfo)" 
	            		+ " values(" + strType + strIsReaded + "?,?,?,?)",
	            		new Object[] { String.valueOf(username), String.valueOf(myname),
	            				String.valueOf(datetime), String.valueOf(msginfo) });  
        }   
        catch (SQLException e) {  
        	bRet = false;
        	e.printStackTrace();
        } 
        finally
        {
        	db.close();	 
        }
        
        return bRet;
	}
	
	/**
	 * Returns up to count messages for the owner, newest _id first, after skipping start rows. For
	 * example, start 20 and count 10 give "limit 20,10", the third page of ten. In SQLite a
	 * negative count means no upper bound. Returns null, not an empty list, when the page is empty
	 * or SQLException is caught.
	 */
	public List<MessageItem> FindForSystemMsgTB(String myname, int start, int count)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();   
        Cursor c = null;                 
        List<MessageItem> data = null;
        try {
        	String strSQL = "select * from systemmsgTb where myname=?";   
        	StringBuilder sqlBuilder = new StringBuilder(strSQL);
            sqlBuilder.append(" order by _id desc");
            sqlBuilder.append(" limit " + start + "," + count);
            strSQL = sqlBuilder.toString();   

            c = db.rawQuery(strSQL, new String[] { String.valueOf(myname) }); 
            int nResultNum =c.getCount(); 
            if(nResultNum > 0)
            {
            	data = new ArrayList<MessageItem>();
                for (int i = 0; i < nResultNum; i++)   
                {   
                	MessageItem msg = new MessageItem();
                    c.moveToPosition(i);                                   
                    
                    // Positions follow the insert list after _id: 1 type, 2 isReaded, 3 username,
                    // 4 myname, 5 datetime, 6 msginfo. Position 4 is not copied into the item.
                    msg.setId(c.getInt(0));
                    msg.setType(c.getInt(1));
                    msg.setIsReaded(Boolean.valueOf(c.getString(2)));
                    msg.setUserName(c.getString(3));
                    msg.setDateTime(c.getString(5));
                    msg.setMsgInfo(c.getString(6));
                    data.add(msg);
                }                
            }   
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        	data = null;
        } 
        finally
        {
            if(c != null)
            {   
                c.close();   
            }  
        	db.close();	
        }
        
        return data;
	}
	
	/**
	 * Counts the owner's system messages whose isReaded text is 'false'; the owner name is bound
	 * and not lowercased here.
	 */
	public int FindForSystemMsgUnreadCnt(String myname)
	{
		int nCount = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();   
        Cursor c = null;                 
        try {
        	String strSQL = "select * from systemmsgTb where myname=?";  
        	StringBuilder sqlBuilder = new StringBuilder(strSQL);
        	sqlBuilder.append(" and isReaded='false'");
            strSQL = sqlBuilder.toString();   

            c = db.rawQuery(strSQL, new String[] { String.valueOf(myname) }); 
            nCount = c.getCount(); 
        }   
        catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
            if(c != null)
            {   
                c.close();   
            }  
        	db.close();	
        }
        
        return nCount;
	}
	
	/**
	 * Sets isReaded on one message when id is 0 or more. A negative id leaves out the where
	 * clause, so every row in systemmsgTb is updated, for all owners.
	 */
	public void UpdateForSystemMsgTB(int id, boolean bIsReaded)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();        
        try {               
           StringBuilder sqlBuilder = new StringBuilder();
           sqlBuilder.append("update systemmsgTb set ");           
           sqlBuilder.append("isReaded='" + bIsReaded + "'");
           if(id >= 0)
           {
        	   sqlBuilder.append(" where _id=" + id); 
           }
           String strSQL = sqlBuilder.toString(); 
           db.execSQL(strSQL);
		 } catch (SQLException e) {
    	    e.printStackTrace();
		}
		finally
		{
			db.close();	
		}        
	}
	
	/**
	 * Deletes one message by _id when id is 0 or more; a negative id deletes all of the owner's
	 * messages instead. _ID matches the _id column because SQLite column names are
	 * case-insensitive. Returns true when no SQLException was thrown, even if nothing matched.
	 */
	public boolean DelForSystemMsgTB(int id, String myname)
	{
		boolean bRet = false;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
        try{
        	if(id >= 0)
        	{
        		db.execSQL("delete from systemmsgTb where _ID=" + id);
        	}
        	else
        	{
        		db.execSQL("delete from systemmsgTb where myname=?",
        				new Object[] { String.valueOf(myname) });
        	}
            
            bRet = true;
        }catch (SQLException e) {  
        	e.printStackTrace();
        } 
        finally
        {
            db.close(); 
        }
        
        return bRet;
	}
	
}

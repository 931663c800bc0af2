/*
 * Static helpers for file-system paths, reading and writing files and raw resources, deleting
 * files, saving bitmaps as JPEG, logging and reading the app's version. Existence checks go
 * through FileIsAcess, which CreatePath and CreateFile use to skip work when the path is already
 * present. The file writers obtain their streams from GetFileOutputStream. Failures are mostly
 * caught and printed, so the caller sees null, an initial default or no effect instead of an
 * exception. The class holds only constants, so no state carries from one call to the next.
 */
package cn.dorsaria.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
	public static final String DORSARIA_UPDATE_APK_NAME = "dorsariaUpdate.apk";
	public static final String UPDATE_APK_NAME ="updateDorsaria.apk";
	
	/**
	 * Returns true when the path already exists, even if it is a plain file; otherwise it returns
	 * the result of mkdirs, which also creates missing parents.
	 */
	public static boolean CreatePath(String path)
	{
		boolean bCreated = true;
		
		File filePath = new File(path);
		if(!FileIsAcess(path))
		{
			bCreated = filePath.mkdirs(); 
		}
		return bCreated;
	}

	/**
	 * A null name reports false instead of throwing; otherwise this is only File.exists, with no
	 * readability or writability check.
	 */
	public static boolean FileIsAcess(String filename) {
		
		boolean bAccess = false;
		if (filename != null) {
			File saveFile = new File(filename);
			
			bAccess = saveFile.exists();
		}
		return bAccess;
	}
	
	/**
	 * An existing file counts as created, so true here means the file is present, not that it was
	 * just made.
	 */
	public static  boolean CreateFile(String filename)
	{
		boolean bCreated = true;
		
		File filePath = new File(filename);
		if(!FileIsAcess(filename))
		{
			try {
				bCreated = filePath.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		
		return bCreated;
	}

	/**
	 * 功能:从URL地址中获取文件名
	 * 
	 * @param Url
	 * @return
	 */
	public static String getFileName(String Url) {
		String fileName = null;
		if (Url != null) {
			int index = Url.lastIndexOf("/");
			if (index > -1) {
				fileName = Url.substring(index + 1);
			}
		}

		return fileName;
	}

	/**
	 * 功能:更据URL地址，返回指定目录下的全路径文件名
	 * 
	 * @param path
	 *            路径
	 * @param Url
	 *            下载文件的URL
	 * @return
	 */
	public static String getFileNameByUrl(String path, String Url) {
		String filename = null;


		if (CreatePath(path)) {
			int index = Url.lastIndexOf("/");
			if (index > -1) {
				String fileName = Url.substring(index + 1);

				filename = path + fileName;
			}
		}

		return filename;
	}

	/**
	 * @param filename
	 *            写入文件名
	 * @param bAppend
	 *            true 为追加方式添入， false 为覆盖写入
	 * @return 返回创建的文件输出流，失败时为null
	 * */
	public static FileOutputStream GetFileOutputStream(String filename,
			boolean bAppend) {
		boolean bCreated = true;
		try {

			File saveFile = new File(filename);
			if (!saveFile.exists()) {

				bCreated = saveFile.createNewFile();
			}

			if (bCreated && saveFile.canWrite()) {
				FileOutputStream fileout = new FileOutputStream(saveFile,
								bAppend);
								
				return fileout;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 功能:字符串写入文件中
	 * @param filename
	 * @param content
	 */
	public static void WriteFile(String filename, String content) {
		// Replaces the file's contents; the text is encoded with the platform default charset, and
		// the stream is closed in finally even if write throws.
		try {
			FileOutputStream fileout = GetFileOutputStream(filename,false);
			
			if (fileout != null) {
				try {
					fileout.write(content.getBytes());
				} finally {
					fileout.close();
				}
			}
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	/**
	 * 功能:字符数组写入文件中
	 * @param filename
	 * @param content
	 */
	public static void WriteFile(String filename, byte content[]) {
		// A null array leaves the file untouched, because the stream is only requested inside this
		// check.
		try {
			
			if(content!=null)
			{
				FileOutputStream fileout = GetFileOutputStream(filename,false);
				if (fileout != null) {
					try {
						fileout.write(content);
					} finally {
						fileout.close();
					}
				}
			}
			
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	/**
	 *功能: 复制RAW目录下的资源文件到指定文件
	 * @param cntx
	 * @param filename
	 * @param resid
	 */
	public static void WriteRawResFile(Context cntx,String filename,int resid)
	{
		File saveFile = new File(filename);
		if (!saveFile.exists()) {
			try {
				
				InputStream in = cntx.getResources().openRawResource(resid);
				
				BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(saveFile));
				
				byte[] buffer = new byte[2048];
				
				int realLength = -1;
				
				while(( realLength= in.read(buffer))>0)
				{
					output.write(buffer, 0, realLength);
				}
				output.close();
				in.close();
				
			} catch (FileNotFoundException e) {
				
				e.printStackTrace();
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
	}
	private static void appendLog(String content)
	{
		
		// Each call ensures the directory exists, then appends one line of the form "content
		// H:M:S". The time fields are not zero-padded, so 9:05:03 is written as 9:5:3.
		String filename = "/sdcard/dorsaria/jikebuy.log";
		if(CreatePath("/sdcard/dorsaria/"))
		{
			try {
				Time time = new Time();
				time.setToNow();
				String timeStr = time.hour+":"+time.minute+":"+time.second+"\n";
				
				String message = content+"  "+timeStr; 
				FileOutputStream fileout = new FileOutputStream(filename, true);
				try {
					fileout.write(message.getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						fileout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	public static void WriteLogFile(String content)
	{
		
	}
	public static void WriteLogFile(String tag,String content)
	{
		// Joins tag and content with a single space before appending.
		appendLog(tag+" "+content);
	}
	/**
	 * Reads the file one byte at a time and stores each byte as a char from 0 to 255. convertStr
	 * then re-encodes those chars as ISO-8859-1, which restores the original bytes, and decodes
	 * the bytes as UTF-8. A three-byte UTF-8 character is therefore read as three chars and comes
	 * back as one. Returns null if the file is missing or unreadable.
	 */
	public static String ReadStrFile(String filename) {
		try {
			FileInputStream filein = new FileInputStream(filename);
			filein.available();
			StringBuilder build = new StringBuilder();
			
			int buffersize = filein.available(); 

			
			char [] bufffer = new char[buffersize];
			
			int ivalue = -1;
			while ((ivalue = filein.read()) != -1) {
				build.append((char)ivalue);	
			}
			filein.close();
			return convertStr(build.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * coding is a charset name. An unsupported name raises UnsupportedEncodingException, which is
	 * an IOException, so the method returns null.
	 */
	public static String ReadStrFileInRawDir(Context cntx,int resId,String coding)
	{
		try{
			InputStream filein = cntx.getResources().openRawResource(resId);
			
			InputStreamReader streamReader = new InputStreamReader(filein, coding);
			
			int ivalue = -1;
			
			StringBuilder build = new StringBuilder();
			
			while ((ivalue = streamReader.read()) != -1) {
				build.append((char)ivalue);	
			}
			filein.close();
			return build.toString();
			
		}catch (IOException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	/**
	 * Uses the platform default charset. Lines come back in file order without terminators, and
	 * any exception gives null instead of a partial list.
	 */
	public static List<String> ReadLineFileInRawDir(Context cntx,int resId)
	{
		try{
			List<String> strlist = new ArrayList<String>();
			String linestr = null;
			
			InputStreamReader inputReader = new InputStreamReader(cntx.getResources().openRawResource(resId)); 
			BufferedReader bufReader = new BufferedReader(inputReader);
			try {
				while ((linestr = bufReader.readLine()) != null)
				{
					strlist.add(linestr);
				}
			} finally {
				bufReader.close();
			}
			return strlist;
			
		}catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
		
	}
	/**
	 * Characters above 255 have no ISO-8859-1 byte and are replaced, so input is expected to come
	 * from byte-per-char reading such as ReadStrFile; text must be non-null.
	 */
	public static String convertStr(String text) {
		String value = "";
		try {
			value = new String(text.getBytes("iso-8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return value;
	}

	/**
	 * The array is sized from available() and filled by a single read call; a missing file or a
	 * read error returns null, and the stream is closed in finally.
	 */
	public static byte[] ReadByteFile(String filename) {
		try {
			FileInputStream filein = new FileInputStream(filename);
			try {
				filein.available();

				byte bValue[] = new byte[filein.available()];

				filein.read(bValue);

				return bValue;

			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				try {
					filein.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Null names and absent files are ignored, and the result of delete is discarded.
	 */
	public static void DelFile(String filename) {
		if (null != filename) {

			File file = new File(filename);

			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Deletes only the directory's immediate entries, then the directory itself. File.delete
	 * returns false for a non-empty subdirectory, and any entry left behind makes the outer delete
	 * fail too. listFiles gives null when the path is not a directory, and the method then returns
	 * without deleting anything.
	 */
	public static void DelDir(String path) {
		File file = new File(path);

		if (file.exists()) {
			File listfile[] = file.listFiles();
			if (listfile == null) {
				return;
			}

			for (File fl : listfile) {
				fl.delete();
			}
			file.delete();
		}
	}

	/**
	 * Empties one level in the same way as DelDir but keeps the directory itself.
	 */
	public static void DelDirIn(String path) {
		File file = new File(path);

		if (file.exists()) {
			File listfile[] = file.listFiles();
			if (listfile == null) {
				return;
			}

			for (File fl : listfile) {
				fl.delete();
			}
		}
	}

	public static void PrintLogInfo(String TAG, String strInfo) {
		Log.i(TAG, strInfo);
	}

	public static void ShowLogInfoDlg(Context cntx, String info) {
		Toast.makeText(cntx.getApplicationContext(), info, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Encodes the bitmap at JPEG quality 100 in memory first, then deletes any existing file and
	 * writes the bytes to a new one; a null bitmap does nothing.
	 */
	public static void SaveBitmap(String filename, Bitmap mBitmap) {
		try{
			if(mBitmap!=null)
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] photoBytes = baos.toByteArray();
				// 将字节数组保存到文件
				File aFile = new File(filename);
				if (aFile.exists()) {
					// 文件已存在，先删除
					aFile.delete();
				}
				aFile.createNewFile();
				FileOutputStream fos;
				fos = new FileOutputStream(aFile);
				fos.write(photoBytes);
				fos.close();
			}
			
		}catch(FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * quality is passed to Bitmap.compress, which accepts 0 to 100. Unlike the two-argument
	 * version there is no null check, so mBitmap must be non-null.
	 */
	public static void SaveBitmap(String filename, Bitmap mBitmap,int quality) {
		try{
			
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				mBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				byte[] photoBytes = baos.toByteArray();
				// 将字节数组保存到文件
				File aFile = new File(filename);
				if (aFile.exists()) {
					// 文件已存在，先删除
					aFile.delete();
				}
				aFile.createNewFile();
				FileOutputStream fos;
				fos = new FileOutputStream(aFile);
				fos.write(photoBytes);
				fos.close();
			
			
		}catch(FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getPackageName(Context context)
	{
		return context.getPackageName();
	}
	
	/**
	 * Returns the versionCode of this app's own package, or -1 when the package manager cannot
	 * find the package.
	 */
	public static  int getVerCode(Context context) {
		
		
	    int verCode = -1;
	    try {
	         verCode = context.getPackageManager().getPackageInfo(
	                context.getPackageName(), 0).versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	         Log.e("TAG", e.getMessage());
	    }
	    return verCode;
	}
	/**
	 * Returns the versionName of this app's package; on NameNotFoundException the initial value is
	 * returned.
	 */
	public static  String getVerName(Context context) {
	    String verName = "";
	    try {
	         verName = context.getPackageManager().getPackageInfo(
	                context.getPackageName(), 0).versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e("TAG", e.getMessage());

	    } 
	    return verName;
	}

}

/*
 * Static helpers for the local file system plus a few Android conveniences: making directories,
 * opening and writing files, copying a raw resource to disk, reading text or bytes, deleting files
 * or directory trees, logging, and saving bitmaps as JPEG. Most methods catch their own
 * IOExceptions, print the stack trace and return null or nothing. Callers therefore detect failure
 * from a null result or by checking the file afterwards. WriteFile opens its stream through
 * GetFileOutputStream; every other method opens its own.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class FileUtils {

	/**
	 * Returns true if anything already exists at the path, otherwise the result of mkdirs, so
	 * false means the directories could not be made.
	 */
	public static boolean CreatePath(String path) {
		File filePath = new File(path);
		boolean bRel = true;
		if (!FileIsAcess(path)) {
			bRel = filePath.mkdirs();
		}
		return bRel;
	}

	public static boolean FileIsAcess(String filename) {
		File saveFile = new File(filename);
		return saveFile.exists();
	}

	/**
	 * Example: path "/data/img/" and Url "x/y/b.png" give "/data/img/b.png"; path is joined as is,
	 * so it must end with a separator. Returns null when the directory can't be made or Url has no
	 * slash.
	 */
	public static String getFileNameByUrl(String path, String Url) {
		String filename = null;
		if (CreatePath(path)) {
			int index = Url.lastIndexOf("/");
			if (index > -1) {
				String name = Url.substring(index + 1);
				filename = new StringBuilder(path).append(name).toString();
			}
		}
		return filename;
	}

	/**
	 * Creates the file if missing and returns a stream that appends when bApand is true and
	 * truncates otherwise. Returns null if creation fails, the file isn't writable or anything
	 * throws; the caller must close the stream.
	 */
	public static FileOutputStream GetFileOutputStream(String filename,
			boolean bApand) {
		boolean resul = true;
		FileOutputStream fileout = null;
		try {
			File saveFile = new File(filename);
			if (!saveFile.exists()) {
				resul = saveFile.createNewFile();
			}
			if (resul && saveFile.canWrite()) {
				fileout = new FileOutputStream(saveFile, bApand);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileout;
	}

	public static void WriteFile(String filename, String content) {
		try {

			FileOutputStream fileout = GetFileOutputStream(filename, false);
			// A null stream is turned into an IOException so it ends in the same catch as a write
			// error.
			if (fileout == null) {
				throw new IOException(filename);
			}
			try {
				// getBytes uses the platform default charset.
				fileout.write(content.getBytes());
			} finally {
				fileout.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void WriteRawResFile(Context cntx, String filename, int resid) {
		File saveFile = new File(filename);
		// Copies only when the target is absent, so an existing copy is never refreshed.
		if (!saveFile.exists()) {

			try {
				InputStream in = cntx.getResources().openRawResource(resid);

				BufferedOutputStream output;

				output = new BufferedOutputStream(new FileOutputStream(
						saveFile));

				int realLength;
				byte[] buffer = new byte[2 * 1024];
				// read returns -1 at end of stream, and the > 0 test ends the loop on that.
				while ((realLength = in.read(buffer)) > 0) {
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

	public static void WriteLogFile(String content) {
		// Appends one line per call to a fixed path; if the file can't be opened, the line is lost
		// after the trace is printed.
		String filename = "/sdcard/JiKeBuy/jikebuy.log";
		String s = content + "\n";
		try {
			FileOutputStream fileout = new FileOutputStream(filename, true);
			try {
				fileout.write(s.getBytes());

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

	/**
	 * Each byte is widened to a char, which amounts to ISO-8859-1 decoding; convertStr then turns
	 * those chars back into bytes and decodes them as UTF-8. Returns null on I/O failure.
	 */
	public static String ReadStrFile(String filename) {

		try {
			FileInputStream filein = new FileInputStream(filename);
			filein.available();

			StringBuilder build = new StringBuilder();
			char[] cs = new char[filein.available()];

			while (true) {
				int cv = filein.read();
				if (cv == -1) {
					break;
				} else {
					build.append((char) cv);
				}
			}
			filein.close();
			return convertStr(build.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		return null;
	}

	/**
	 * An unsupported charset name throws UnsupportedEncodingException, which is an IOException, so
	 * the result is null.
	 */
	public static String ReadStrFileInRawDir(Context cntx, int resId,
			String coding) {

		try {
			InputStream filein = cntx.getResources().openRawResource(resId);

			InputStreamReader streamReader = new InputStreamReader(filein,
					coding);
			StringBuilder build = new StringBuilder();
			while (true) {
				int cv = streamReader.read();
				if (cv == -1) {
					break;
				} else {
					build.append((char) cv);
				}
			}
			filein.close();
			return build.toString();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return null;
	}

	/**
	 * Chars 0-255 map back to their original bytes, and these are decoded as UTF-8; for example,
	 * three chars from one three-byte UTF-8 sequence become a single character. Returns "" if a
	 * charset is unsupported.
	 */
	public static String convertStr(String str) {
		String output = "";
		try {
			output = new String(str.getBytes("iso-8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return output;
	}

	/**
	 * Sizes the array from available() and fills it with one read call; returns null if opening or
	 * reading fails.
	 */
	public static byte[] ReadByteFile(String filename) {
		try {
			FileInputStream filein = new FileInputStream(filename);
			try {
				filein.available();
				byte[] bs = new byte[filein.available()];
				filein.read(bs);
				return bs;
			} catch (IOException e1) {
				e1.printStackTrace();
			} finally {
				try {
					filein.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void DelFile(String filename) {
		if (filename != null) {
			File file = new File(filename);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Depth first: each child is deleted before its parent. For a plain file listFiles returns
	 * null, so only delete runs. The results of delete are ignored.
	 */
	public static void DelDir(String path) {
		File file = new File(path);
		if (file.exists()) {
			File[] listfile = file.listFiles();
			if (listfile != null) {
				for (File fl : listfile) {
					DelDir(fl.getPath());
				}
			}
			file.delete();
		} else {
			return;
		}
	}

	public static void PrintLogInfo(String tag, String content) {
		Log.i(tag, content);
	}

	/**
	 * Uses the application context, so the toast holds no reference to the caller's context.
	 */
	public static void ShowLogInfoDlg(Context cntx, String content) {
		Toast.makeText(cntx.getApplicationContext(), content, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Compresses to JPEG at quality 90 in memory before touching the file, then deletes and
	 * recreates the file so the old content is fully replaced.
	 */
	public static void SaveBitmap(String path, Bitmap bitmap) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			byte[] photoBytes = baos.toByteArray();
			File aFile = new File(path);
			if (aFile.exists()) {
				aFile.delete();
			}
			aFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(aFile);

			fos.write(photoBytes);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as the overload above, with the caller choosing the quality, from 0 to 100 for
	 * Bitmap.compress.
	 */
	public static void SaveBitmap(String path, Bitmap bitmap, int quality) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			byte[] photoBytes = baos.toByteArray();
			File aFile = new File(path);
			if (aFile.exists()) {
				aFile.delete();
			}
			aFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(aFile);

			fos.write(photoBytes);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

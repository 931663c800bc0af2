/*
 * Relative directory paths, each ending in a slash so a file name can be appended directly; each
 * visible directory has a dotted twin under a separate root.
 */
package unnamed;

public class ImagePaths 
{
	/*	================================================================
	 * 
	 * 			本地目录规则
	 * 
	 *  ================================================================*/
	// 应用主目录
	public static final String HIDDEN_ROOT_DIR = ".DorsariaImg/";
	// 搜索图片路径
	public static final String HIDDEN_SEARCH_DIR = HIDDEN_ROOT_DIR + "serchpath/"; 
	// 上传图片路径
	public static final String HIDDEN_UPLOAD_DIR = HIDDEN_ROOT_DIR + "upimgpath/";
	// 相册图片路径
	public static final String HIDDEN_PHOTO_DIR = HIDDEN_ROOT_DIR + "phtoimgpath/";

	/**
	 * The same three subdirectories as above, under a root without the leading dot.
	 */
	public static final String ROOT_DIR = "DorsariaImg/"; 
	public static final String SEARCH_DIR = ROOT_DIR + "serchpath/"; 
	public static final String UPLOAD_DIR = ROOT_DIR + "upimgpath/";
	// 相册图片路径
	public static final String PHOTO_DIR = ROOT_DIR + "phtoimgpath/";
}

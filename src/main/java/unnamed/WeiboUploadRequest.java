/*
 * Request that adds content text and a file name to share; both stay null until their setters run.
 */
package unnamed;

public class WeiboUploadRequest extends WeiboRequest{
	private String content;  //待分享内容
	private String fileName; //待分享文件
	
	public WeiboUploadRequest(WeiboReqType reqType){
		super(reqType);
	}
	
	public void setContent(String content){
		this.content = content;
	}
	
	public String getContent(){
		return content;
	}
	
	public void setFileName(String filename){
		this.fileName = filename;
	}
	
	public String getFileName(){
		return fileName;
	}
}

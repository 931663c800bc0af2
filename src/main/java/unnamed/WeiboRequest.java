/*
 * Base request carrying only the WeiboReqType, fixed at construction.
 */
package unnamed;

public class WeiboRequest {
	private WeiboReqType reqType;
	
	public WeiboRequest(WeiboReqType reqType){
		this.reqType = reqType;
	}
	
	public WeiboReqType getWeiboReqType(){
		return reqType;
	}
}

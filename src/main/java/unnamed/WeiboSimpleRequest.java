/*
 * Request subtype that adds nothing beyond the WeiboReqType it passes up.
 */
package unnamed;

public class WeiboSimpleRequest extends WeiboRequest{ //无参数 无返回值请求
	
	public WeiboSimpleRequest(WeiboReqType reqType){
		super(reqType);
	}
}

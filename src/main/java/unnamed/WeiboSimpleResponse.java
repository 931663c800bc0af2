/*
 * Response subtype that adds nothing beyond the base WeiboResponse fields.
 */
package unnamed;

public class WeiboSimpleResponse extends WeiboResponse{ //无参数 无返回值响应
	
	public WeiboSimpleResponse(WeiboReqType reqType){
		super(reqType);
	}
}

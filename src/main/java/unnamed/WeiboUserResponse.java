/*
 * Response whose sex setter reads 1 as 男, 2 as 女 and anything else as 未知.
 */
package unnamed;

public class WeiboUserResponse extends WeiboResponse{
	public WeiboUserResponse(WeiboReqType reqType){
		super(reqType);
	}
	
	@Override
	public void setSexStr(String sex){
		if(sex.equals("1")){  //男
		    sexStr = "男";			
		}else if(sex.equals("2")){ //女
			sexStr = "女";
		}else{
			sexStr = "未知";
		}
	}
}

/*
 * Sends friend-circle requests to the app server: one query for the user's own posts, one for
 * another user's posts, and one update of a post. Each method POSTs its FriendConditionRequest as
 * JSON to a fixed endpoint through the shared PostTemplate and returns the reply parsed as
 * FriendConditionResponse. Network and HTTP failures do not throw; they come back as a response
 * carrying an error code. The result may still be null, for example when that error response
 * cannot be instantiated.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.user.requests.FriendConditionRequest;
import com.zenbelor.dorsaria.pojo.user.responses.FriendConditionResponse;

import java.net.URI;

/**
 * 朋友圈相关<br />
 */
public class FriendConditionApi {
	// 查询个人朋友圈动态URL
	private static final String querySelfUrl = "http://www.app-server.example:8081/friendcondition/querySelf";
	// 查询他人朋友圈动态URL
	private static final String queryOtherUrl = "http://www.app-server.example:8081/friendcondition/queryOther";
	// 更新个人动态URL
	private static final String updateUrl = "http://www.app-server.example:8081/friendcondition/update";

	/**
	 * Set once in the constructor from TemplateHolder, so each instance sends through the holder's
	 * single RestTemplate.
	 */
	private TemplateHolder.PostTemplate template = null;

	/**
	 * <p>
	 * 方法描述 : 构造函数<br />
	 */
	public FriendConditionApi() {
		template = TemplateHolder.getInstance();
	}

	/**
	 * <p>
	 * 方法描述 : 查询个人朋友圈动态<br />
	 * 
	 * @param request
	 *            查询个人朋友圈动态请求
	 * @return 查询个人朋友圈动态结果
	 */
	public FriendConditionResponse doQueryMyFriendCondition(FriendConditionRequest request) {
		FriendConditionResponse response = null;

		response = template.postForObject(URI.create(querySelfUrl), request, FriendConditionResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 查询他人朋友圈动态<br />
	 * 
	 * @param request
	 *            查询他人朋友圈动态请求
	 * @return 查询他人朋友圈动态结果
	 */
	public FriendConditionResponse doQueryOtherFriendCondition(FriendConditionRequest request) {
		FriendConditionResponse response = null;

		response = template.postForObject(URI.create(queryOtherUrl), request, FriendConditionResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 更新朋友圈动态<br />
	 * 
	 * @param request
	 *            更新朋友圈动态请求
	 * @return 更新朋友圈动态结果
	 */
	public FriendConditionResponse doUpdateFriendCondition(FriendConditionRequest request) {
		FriendConditionResponse response = null;

		response = template.postForObject(URI.create(updateUrl), request, FriendConditionResponse.class);

		return response;
	}
}

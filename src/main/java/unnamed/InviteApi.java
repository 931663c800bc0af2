/*
 * Client for the chat-invitation endpoints. It reads the note a merchant left for a user's invite,
 * lists invites, reads one invite's details, and sends, updates or deletes an invite. Each method
 * hands its request to the shared PostTemplate, which POSTs it as JSON to that method's fixed URL
 * and returns the reply bound to the matching response class. The methods share only the template
 * and may be called in any order. HTTP, connection and other errors become a response carrying an
 * error code, so callers test the code rather than catch exceptions.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.invite.requests.DeleteUserInviteRequest;
import com.zenbelor.dorsaria.pojo.invite.requests.QueryBusinessInfoRequest;
import com.zenbelor.dorsaria.pojo.invite.requests.QueryUserInviteDetailRequest;
import com.zenbelor.dorsaria.pojo.invite.requests.QueryUserInviteListRequest;
import com.zenbelor.dorsaria.pojo.invite.requests.SendUserInviteRequest;
import com.zenbelor.dorsaria.pojo.invite.requests.UpdateUserInviteRequest;
import com.zenbelor.dorsaria.pojo.invite.responses.DeleteUserInviteResponse;
import com.zenbelor.dorsaria.pojo.invite.responses.QueryBusinessInfoResponse;
import com.zenbelor.dorsaria.pojo.invite.responses.QueryUserInviteDetailResponse;
import com.zenbelor.dorsaria.pojo.invite.responses.QueryUserInviteListResponse;
import com.zenbelor.dorsaria.pojo.invite.responses.SendUserInviteResponse;
import com.zenbelor.dorsaria.pojo.invite.responses.UpdateUserInviteResponse;

import java.net.URI;

/**
 * 约聊相关<br />
 */
public class InviteApi {
	// 查询商家给用户约聊留的信息URL
	private static final String queryBusinessUrl = "http://www.app-server.example:8081/invite/queryBusiness";
	// 查询约聊列表URL
	private static final String queryListUrl = "http://www.app-server.example:8081/invite/queryList";
	// 查询约聊详情URL
	private static final String queryDetailUrl = "http://www.app-server.example:8081/invite/queryDetail";
	// 发送约聊URL
	private static final String sendInviteUrl = "http://www.app-server.example:8081/invite/send";
	// 更新约聊状态URL
	private static final String updateInviteUrl = "http://www.app-server.example:8081/invite/update";
	// 删除约聊记录URL
	private static final String deleteInviteUrl = "http://www.app-server.example:8081/invite/delete";

	/**
	 * Set in the constructor from TemplateHolder.getInstance(), which builds the holder on first
	 * use and reuses it afterwards.
	 */
	private TemplateHolder.PostTemplate template = null;

	/**
	 * <p>
	 * 方法描述 : 构造函数<br />
	 */
	public InviteApi() {
		template = TemplateHolder.getInstance();
	}

	/**
	 * <p>
	 * 方法描述 : 查询商家给用户约聊留的信息<br />
	 * 
	 * @param request
	 *            商家给用户约聊留的信息查询
	 * @return 查询商家给用户约聊留的信息结果
	 */
	public QueryBusinessInfoResponse doQueryBusinessInfo(QueryBusinessInfoRequest request) {
		QueryBusinessInfoResponse response = null;

		// If the server cannot be reached, the template catches ResourceAccessException and
		// returns a new QueryBusinessInfoResponse with the resource-error code and message. When
		// the request is a Request, that response also carries the request's id.
		response = template.postForObject(URI.create(queryBusinessUrl), request, QueryBusinessInfoResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 查询约聊列表<br />
	 * 
	 * @param request
	 *            约聊列表查询请求
	 * @return 约聊列表查询结果
	 */
	public QueryUserInviteListResponse doQueryUserInviteList(QueryUserInviteListRequest request) {
		QueryUserInviteListResponse response = null;

		response = template.postForObject(URI.create(queryListUrl), request, QueryUserInviteListResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 查询约聊详情<br />
	 * 
	 * @param request
	 *            约聊详情查询请求
	 * @return 约聊详情查询结果
	 */
	public QueryUserInviteDetailResponse doQueryUserInviteDetail(QueryUserInviteDetailRequest request) {
		QueryUserInviteDetailResponse response = null;

		response = template.postForObject(URI.create(queryDetailUrl), request, QueryUserInviteDetailResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 发送约聊申请<br />
	 * 
	 * @param request
	 *            发送约聊请求
	 * @return 发送约聊结果
	 */
	public SendUserInviteResponse doSendUserInvite(SendUserInviteRequest request) {
		SendUserInviteResponse response = null;

		response = template.postForObject(URI.create(sendInviteUrl), request, SendUserInviteResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 更新约聊状态<br />
	 * 
	 * @param request
	 *            更新约聊状态请求
	 * @return 更新约聊状态结果
	 */
	public UpdateUserInviteResponse doUpdateUserInvite(UpdateUserInviteRequest request) {
		UpdateUserInviteResponse response = null;

		response = template.postForObject(URI.create(updateInviteUrl), request, UpdateUserInviteResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 删除约聊记录<br />
	 * 
	 * @param request
	 *            删除约聊记录请求
	 * @return 删除约聊记录结果
	 */
	public DeleteUserInviteResponse doDeleteUserInvite(DeleteUserInviteRequest request) {
		DeleteUserInviteResponse response = null;

		// A null result here means the error response itself could not be instantiated, or the
		// reply had no body, so callers check for null before reading the code.
		response = template.postForObject(URI.create(deleteInviteUrl), request, DeleteUserInviteResponse.class);

		return response;
	}
}

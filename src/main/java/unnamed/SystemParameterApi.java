/*
 * Fetches system parameters from the app server by POSTing a QueryParameterRequest through the
 * shared PostTemplate. The reply is bound to QueryParameterResponse, and a failed call returns
 * that type filled with an error code instead of throwing.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.message.requests.QueryParameterRequest;
import com.zenbelor.dorsaria.pojo.message.responses.QueryParameterResponse;

import java.net.URI;

/**
 * 系统参数相关<br />
 */
public class SystemParameterApi {
	// 查询系统参数URL
	private static final String queryParameterUrl = "http://www.app-server.example:8081/system/queryParameter";

	private TemplateHolder.PostTemplate template = null;

	/**
	 * <p>
	 * 方法描述 : 构造函数<br />
	 */
	public SystemParameterApi() {
		template = TemplateHolder.getInstance();
	}

	/**
	 * <p>
	 * 方法描述 : 查询系统参数<br />
	 * 
	 * @param request
	 *            查询系统参数请求
	 * @return 查询系统参数结果
	 */
	public QueryParameterResponse doQueryParameter(QueryParameterRequest request) {
		QueryParameterResponse response = null;

		response = template.postForObject(URI.create(queryParameterUrl), request, QueryParameterResponse.class);

		return response;
	}
}

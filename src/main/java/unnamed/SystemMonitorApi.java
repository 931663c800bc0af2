/*
 * Asks the servers for app-upgrade information and for the redirect address given by the balancer
 * endpoint. Both methods POST their request as JSON through the shared PostTemplate. The two
 * endpoints sit on different hosts and ports, but they share the template and its error handling.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.monitor.request.UpgradeInfoRequest;
import com.zenbelor.dorsaria.pojo.monitor.response.UpgradeInfoResponse;
import com.zenbelor.dorsaria.pojo.xmppbalancer.requests.BalancerRequest;
import com.zenbelor.dorsaria.pojo.xmppbalancer.responses.BalancerResponse;

import java.net.URI;

/**
 * 系统监控相关<br />
 */
public class SystemMonitorApi {
	// 查询升级信息URL
	private static final String upgradeInfoUrl = "http://www.app-server.example:8081/monitor/getUpgradeInfo";
	// URL：重定向负载请求地址
	private static final String balancerUrl = "http://push.app-server.example:8102/balancer/queryBalancer";

	private TemplateHolder.PostTemplate template = null;

	/**
	 * <p>
	 * 方法描述 : 构造函数<br />
	 */
	public SystemMonitorApi() {
		template = TemplateHolder.getInstance();
	}

	/**
	 * <p>
	 * 方法描述 : 查询升级信息<br />
	 * 
	 * @param request
	 *            升级信息请求
	 * @return 升级信息结果
	 */
	public UpgradeInfoResponse doQueryUpgradeInfo(UpgradeInfoRequest request) {
		UpgradeInfoResponse response = null;

		response = template.postForObject(URI.create(upgradeInfoUrl), request, UpgradeInfoResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 请求重定向负载地址<br />
	 * 
	 * @param request
	 *            请求对象
	 * @return 返回对象
	 */
	public BalancerResponse doQueryList(BalancerRequest request) {
		BalancerResponse response = null;

		// This call goes to a different host and port from the upgrade query; a failure there
		// still yields a BalancerResponse with an error code.
		response = template.postForObject(URI.create(balancerUrl), request, BalancerResponse.class);

		return response;
	}
}

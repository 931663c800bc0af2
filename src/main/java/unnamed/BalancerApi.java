/*
 * Client with one call: doQueryList posts a BalancerRequest unchanged to the balancer query path
 * on ApiHosts.PUSH_HOST, not the main host. It returns the typed result from the restClient set in
 * the constructor.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.xmppbalancer.requests.BalancerRequest;
import com.zenbelor.dorsaria.pojo.xmppbalancer.responses.BalancerResponse;

import java.net.URI;

public class BalancerApi {
	private static final String BALANCER_QUERY_URL = ApiHosts.PUSH_HOST+"/balancer/queryBalancer";
	
	private TemplateHolder.PostTemplate restClient = null;
	
	public BalancerApi() {
		restClient = TemplateHolder.getInstance();
	}
	
	/**
	 * 查询balancer列表
	 * @param request
	 * @return Response 
	 */
	public BalancerResponse doQueryList(BalancerRequest request) {
		BalancerResponse response = restClient.postForObject(URI.create(BALANCER_QUERY_URL), request, BalancerResponse.class);
		return response;
	}
}

/*
 * Client for the message endpoints: sending a message, sending a paid message, sending a batch,
 * and listing messages. Each method passes its request to the shared PostTemplate, which POSTs it
 * as JSON to the method's URL and binds the reply to the matching response class. The methods keep
 * no state besides the template and need no call order. Errors come back as a response holding a
 * CodeDictionary code and message rather than as exceptions.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.message.requests.BatchSendMessageRequest;
import com.zenbelor.dorsaria.pojo.message.requests.QueryMessageListRequest;
import com.zenbelor.dorsaria.pojo.message.requests.SendFeeMessageRequest;
import com.zenbelor.dorsaria.pojo.message.requests.SendMessageRequest;
import com.zenbelor.dorsaria.pojo.message.responses.BatchSendMessageResponse;
import com.zenbelor.dorsaria.pojo.message.responses.QueryMessageListResponse;
import com.zenbelor.dorsaria.pojo.message.responses.SendFeeMessageResponse;
import com.zenbelor.dorsaria.pojo.message.responses.SendMessageResponse;

import java.net.URI;

/**
 * 消息相关<br />
 */
public class MessageApi {
	// 发送消息URL
	private static final String sendMessageUrl = "http://www.app-server.example:8081/message/send";
	// 查询消息列表URL
	private static final String queryListUrl = "http://www.app-server.example:8081/message/queryList";
	// 批量发送消息URL
	private static final String batchSendUrl = "http://www.app-server.example:8081/message/batchSend";
	// 发送付费消息URL
	private static final String sendFeeMessageUrl = "http://www.app-server.example:8081/message/send/fee";
	
	/**
	 * Same PostTemplate as the other API classes, taken from TemplateHolder in the constructor.
	 */
	private TemplateHolder.PostTemplate template = null;

	/**
	 * <p>
	 * 方法描述 : 构造函数<br />
	 */
	public MessageApi() {
		template = TemplateHolder.getInstance();
	}
	
	/**
	 * <p>
	 * 方法描述 : 发送付费消息<br />
	 * 
	 * @param request
	 *            发送付费消息请求
	 * @return 发送付费消息结果
	 */
	public SendFeeMessageResponse doSendFeeMessage(SendFeeMessageRequest request) {
		SendFeeMessageResponse response = null;

		// A failed paid send comes back as a SendFeeMessageResponse carrying an error code, not as
		// an exception, so callers must read the code before treating the send as done.
		response = template.postForObject(URI.create(sendFeeMessageUrl), request, SendFeeMessageResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 用户发送消息<br />
	 * 
	 * @param request
	 *            用户发送消息请求
	 * @return 用户发送消息结果
	 */
	public SendMessageResponse doSendMessage(SendMessageRequest request) {
		SendMessageResponse response = null;

		response = template.postForObject(URI.create(sendMessageUrl), request, SendMessageResponse.class);

		return response;
	}

	/**
	 * <p>
	 * 方法描述 : 查询消息列表<br />
	 * 
	 * @param request
	 *            查询消息列表请求
	 * @return 查询消息列表结果
	 */
	public QueryMessageListResponse doQueryList(QueryMessageListRequest request) {
		QueryMessageListResponse response = null;

		response = template.postForObject(URI.create(queryListUrl), request, QueryMessageListResponse.class);

		return response;
	}
	
	/**
	 * <p>
	 * 方法描述 : 批量发送消息<br />
	 * 
	 * @param request
	 *            批量发送消息请求
	 * @return 批量发送消息结果
	 */
	public BatchSendMessageResponse doBatchSendMessage(BatchSendMessageRequest request) {
		BatchSendMessageResponse response = null;

		// The whole batch goes out as one POST, so a single failure code describes the entire
		// batch; no per-message result is produced here.
		response = template.postForObject(URI.create(batchSendUrl), request, BatchSendMessageResponse.class);

		return response;
	}

}

/*
 * Builds one RestTemplate, set up for JSON and multipart form bodies over Apache HttpComponents,
 * and hands it out wrapped in PostTemplate to the API classes. getInstance creates the holder on
 * its first call and returns the stored template afterwards. PostTemplate.postForObject forwards
 * each POST and turns HTTP, connection and other errors into a response object carrying a
 * CodeDictionary code, so the API methods return a value instead of throwing.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.base.enums.CodeDictionary;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * 用一个类来管理模板对象
 * 
 * 思路：单例，模板对象是个静态对象
 * 
 */
public class TemplateHolder {
	/**
	 * Set by the first getInstance call and never reset.
	 */
	private static TemplateHolder instance = null;
	private PostTemplate template = null;
	private TemplateHolder() {
		RestTemplate rest = new RestTemplate();
		HttpComponentsClientHttpRequestFactory clientHttpRequestFactory = new HttpComponentsClientHttpRequestFactory();
		rest.setRequestFactory(clientHttpRequestFactory);

		// This list replaces RestTemplate's default converters. The form converter writes only
		// multi-value maps, so request objects fall through to Gson and are sent as
		// application/json.
		List<HttpMessageConverter<?>> messageConverters = new ArrayList<HttpMessageConverter<?>>();
		GsonHttpMessageConverter gsonHttpMessageConverter = new GsonHttpMessageConverter();
		List<MediaType> mediaTypes1 = new ArrayList<MediaType>();
		mediaTypes1.add(new MediaType("application", "json"));
		// Gson reads only application/json replies here. A reply of another content type finds no
		// converter, so RestTemplate throws and postForObject answers with the generic error code.
		gsonHttpMessageConverter.setSupportedMediaTypes(mediaTypes1);
		FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
		List<MediaType> mediaTypes2 = new ArrayList<MediaType>();
		mediaTypes2.add(new MediaType("multipart", "form-data"));
		formHttpMessageConverter.setSupportedMediaTypes(mediaTypes2);
		messageConverters.add(formHttpMessageConverter);
		messageConverters.add(gsonHttpMessageConverter);
		rest.setMessageConverters(messageConverters);

		template = new PostTemplate(rest);
	}

	public PostTemplate getTemplate(){
		return template;
	}
	
	public static PostTemplate getInstance(){
		// The first API constructor finds instance null and builds the holder; later ones reuse
		// its template.
		if (instance == null){
			instance = new TemplateHolder();
			return instance.getTemplate();
		}else{
			return instance.getTemplate();
		}
	}

	/**
	 * 创建一个代理，对异常信息进行拦截处理。
	 */
	public class PostTemplate {
		private RestTemplate restTemplate = null;

		/**
		 * 创建一个代理对象，参数为真正的请求处理者。
		 * 
		 * @param restTemplate
		 *            真正处理发送请求的对象
		 */
		public PostTemplate(RestTemplate restTemplate) {
			super();
			this.restTemplate = restTemplate;
		}

		/**
		 * 参数按照{@link RestTemplate}的规则来处理，唯一的差别为，对于异常信息进行了捕获处理。
		 * 此处，目的是为了在一系列的网络异常信息下，保证返回值依然不为空的返回值。
		 * {@link RestTemplate#postForObject(URI, Object, Class)}
		 * {@link RestTemplate#postForObject(URI, Object, Class, Object...)}
		 * {@link RestTemplate#postForObject(String, Object, Class, Object...)}
		 * {@link RestTemplate#postForObject(String, Object, Class, Map)}
		 * 
		 * @param url
		 *            请求路径
		 * @param request
		 *            请求对象
		 * @param responseType
		 *            返回值类型
		 * @return 返回值类型，如果返回null时，表示newInstance失败。或者处理逻辑出现异常。
		 */
		public <T extends Response> T postForObject(URI url, Object request, Class<T> responseType) {
			T res = null;
			// The catches run from specific RestClientException subclasses down to Exception. The
			// general catch must stay last, or the specific ones become unreachable and the class
			// will not compile.
			try {
				res = restTemplate.postForObject(url, request, responseType);
			} catch (HttpClientErrorException clientError) {
				try {
					// newInstance needs a public no-argument constructor on the response class; if
					// it fails, null is returned instead of an error response.
					res = responseType.newInstance();
					res.setResponseCode(CodeDictionary.CLIENTERR.getCode());
					res.setResponseMessage(CodeDictionary.CLIENTERR.getMsg());
				} catch (Exception e) {
					res = null;
				}
			} catch (HttpServerErrorException serverError) {
				try {
					res = responseType.newInstance();
					res.setResponseCode(CodeDictionary.SERVERERR.getCode());
					res.setResponseMessage(CodeDictionary.SERVERERR.getMsg());
				} catch (Exception e) {
					res = null;
				}
			} catch (ResourceAccessException resourceError) {
				try {
					res = responseType.newInstance();
					// ResourceAccessException covers I/O failures such as a refused connection or
					// a timeout.
					res.setResponseCode(CodeDictionary.RESOURCEERR.getCode());
					res.setResponseMessage(CodeDictionary.RESOURCEERR.getMsg());
				} catch (Exception e) {
					res = null;
				}
			} catch (Exception normalError) {
				try {
					res = responseType.newInstance();
					res.setResponseCode(CodeDictionary.ERROR.getCode());
					res.setResponseMessage(CodeDictionary.ERROR.getMsg());
				} catch (Exception e) {
					res = null;
				}
			}
			// An answer made here carries the request's id, by which the screens route their replies.
			if (res != null && res.getResponseId() == null && request instanceof Request) {
				res.setResponseId(((Request) request).getRequestId());
			}
			// The id is also copied onto a reply parsed from the server that arrived without one;
			// a request that is not a Request leaves the id unset.
			return res;
		}
	}
}

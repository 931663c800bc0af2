/*
 * Client for photo album and video endpoints on the main host. Two upload methods, doAlbumUpdate
 * and doUploadVcr, do not post the request object. Instead they copy its fields into a multipart
 * form whose file part comes from a local path, then post that map. Every other method, including
 * doIOSAlbumUpdate, posts the request object as it is. All calls share the restClient set in the
 * constructor and return the typed result of postForObject, keeping no state between calls.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.album.requests.AlbumDelRequest;
import com.zenbelor.dorsaria.pojo.album.requests.AlbumLoadRequest;
import com.zenbelor.dorsaria.pojo.album.requests.AlbumUpRequest;
import com.zenbelor.dorsaria.pojo.album.requests.DeleteUserAlbumRemarkRequest;
import com.zenbelor.dorsaria.pojo.album.requests.IOSAlbumUploadRequest;
import com.zenbelor.dorsaria.pojo.album.requests.QueryUserAlbumLikeRequest;
import com.zenbelor.dorsaria.pojo.album.requests.QueryUserAlbumRemarkRequest;
import com.zenbelor.dorsaria.pojo.album.requests.UserAlbumLikeRequest;
import com.zenbelor.dorsaria.pojo.album.requests.UserAlbumRemarkRequest;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumDelResponse;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumLoadResponse;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumUpResponse;
import com.zenbelor.dorsaria.pojo.album.responses.DeleteUserAlbumRemarkResponse;
import com.zenbelor.dorsaria.pojo.album.responses.IOSAlbumUploadResponse;
import com.zenbelor.dorsaria.pojo.album.responses.QueryUserAlbumLikeResponse;
import com.zenbelor.dorsaria.pojo.album.responses.QueryUserAlbumRemarkResponse;
import com.zenbelor.dorsaria.pojo.album.responses.UserAlbumLikeResponse;
import com.zenbelor.dorsaria.pojo.album.responses.UserAlbumRemarkResponse;
import com.zenbelor.dorsaria.pojo.vcr.request.VcrDeleteRequest;
import com.zenbelor.dorsaria.pojo.vcr.request.VcrQueryRequest;
import com.zenbelor.dorsaria.pojo.vcr.request.VcrUploadRequest;
import com.zenbelor.dorsaria.pojo.vcr.response.VcrDeleteResponse;
import com.zenbelor.dorsaria.pojo.vcr.response.VcrQueryResponse;
import com.zenbelor.dorsaria.pojo.vcr.response.VcrUploadResponse;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class AlbumVcrApi {
	/**
	 * Album, video, remark and like URLs are each joined once from ApiHosts.MAIN_HOST and a fixed
	 * path.
	 */
	private static final String ALBUM_UPLOAD_URL = ApiHosts.MAIN_HOST+"/album/upload";
	private static final String ALBUM_DELETE_URL = ApiHosts.MAIN_HOST+"/album/delete";
	private static final String ALBUM_QUERY_URL = ApiHosts.MAIN_HOST+"/album/query";
	
	private static final String VCR_UPLOAD_URL = ApiHosts.MAIN_HOST+"/vcr/upload";
	private static final String VCR_DELETE_URL = ApiHosts.MAIN_HOST+"/vcr/delete";
	private static final String VCR_QUERY_URL = ApiHosts.MAIN_HOST+"/vcr/query";
	
	private static final String ALBUM_REMARK_URL = ApiHosts.MAIN_HOST+"/album/remark";
	private static final String ALBUM_LIKE_URL = ApiHosts.MAIN_HOST+"/album/like";
	private static final String ALBUM_DELETE_REMARK_URL = ApiHosts.MAIN_HOST+"/album/deleteRemark";
	private static final String ALBUM_QUERY_LIKE_URL= ApiHosts.MAIN_HOST+"/album/queryLike";
	private static final String ALBUM_QUERY_REMARK_URL = ApiHosts.MAIN_HOST+"/album/queryRemark";
	/**
	 * This is kept apart from ALBUM_UPLOAD_URL: doIOSAlbumUpdate posts the whole request object
	 * here, while doAlbumUpdate sends a multipart form to the other URL.
	 */
	private static final String ALBUM_IOS_UPLOAD_URL= ApiHosts.MAIN_HOST+"/album/ios/upload";
	
	
	/**
	 * Set once by the constructor and used by every method; all calls go through it.
	 */
	private TemplateHolder.PostTemplate restClient = null;
	
	public AlbumVcrApi() {
		restClient = TemplateHolder.getInstance();
	}
	
	/**
	 * 相册更新
	 * @param request
	 * @return Response
	 */
	public AlbumUpResponse doAlbumUpdate(AlbumUpRequest request) {
		
		// LinkedMultiValueMap keeps entries in insertion order, so the form lists the file first
		// and then the text fields in the order they are added below.
		MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
		// FileSystemResource wraps the path from getUploadFilePath; the file bytes are read when
		// the form is written, not at this line.
		params.add("file", new FileSystemResource(request.getUploadFilePath()));
		
		params.add("requestId", request.getRequestId());
		params.add("sessionId", request.getSessionId());
		params.add("clientId", request.getClientId());
		// The form key is userName while the getter is getUsername; the server sees only the key.
		params.add("userName", request.getUsername());
		// Non-string values such as the date and the coordinates become text through
		// String.valueOf, so a latitude of 31.2 is sent as the string 31.2.
		params.add("requestDate", String.valueOf(request.getRequestDate()));
		params.add("clientVersion", request.getClientVersion());
		params.add("id", request.getId());
		params.add("longitude", String.valueOf(request.getLongitude()));
		params.add("latitude", String.valueOf(request.getLatitude())); 
		try {
			// The picture name is URL-encoded as UTF-8 before it goes into the form, so a name
			// such as my pic.jpg is sent as my+pic.jpg. If encoding throws, only the stack trace
			// is printed and no picName part is added.
			params.add("picName", URLEncoder.encode(request.getPicName(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A null authority is sent as an empty string rather than being left out of the form.
		params.add("picAuthority", (request.getPicAuthority() == null) ? "" : request.getPicAuthority());
		
		// The map, not the request object, is the body here, so any field of AlbumUpRequest not
		// copied above is not sent.
		AlbumUpResponse response = restClient.postForObject(URI.create(ALBUM_UPLOAD_URL), params, AlbumUpResponse.class);
		return response;		
	}
	
	/**
	 * 相册删除
	 * @param request
	 * @return Response
	 */
	public AlbumDelResponse doAlbumDelete(AlbumDelRequest request) {
				
		// The delete and query calls, and the remark and like calls below, post the request object
		// directly, with no field copying or encoding.
		AlbumDelResponse response = restClient.postForObject(URI.create(ALBUM_DELETE_URL), request, AlbumDelResponse.class);
		return response;
	}
	
	/**
	 * 相册查询
	 * @param request
	 * @return Response
	 */
	public AlbumLoadResponse doAlbumQuery(AlbumLoadRequest request) {
				
		AlbumLoadResponse response = restClient.postForObject(URI.create(ALBUM_QUERY_URL), request, AlbumLoadResponse.class);
		return response;
	}
	
	/**
	 * 视频更新
	 * @param request
	 * @return Response
	 */
	public VcrUploadResponse doUploadVcr(VcrUploadRequest request) {
		
		// This builds the same form as doAlbumUpdate, minus picName and picAuthority: the file
		// first, then the shared session and location fields, posted to VCR_UPLOAD_URL.
		MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
		params.add("file", new FileSystemResource(request.getUploadFilePath()));
		
		params.add("requestId", request.getRequestId());
		params.add("sessionId", request.getSessionId());
		params.add("clientId", request.getClientId());
		params.add("userName", request.getUsername());
		params.add("requestDate", String.valueOf(request.getRequestDate()));
		params.add("clientVersion", request.getClientVersion());
		params.add("id", request.getId());
		params.add("longitude", String.valueOf(request.getLongitude()));
		params.add("latitude", String.valueOf(request.getLatitude())); 	
		
		VcrUploadResponse response = restClient.postForObject(URI.create(VCR_UPLOAD_URL), params, VcrUploadResponse.class);
		return response;		
	}
	
	/**
	 * 视频删除
	 * @param request
	 * @return Response
	 */
	public VcrDeleteResponse doDeleteVcr(VcrDeleteRequest request) {
				
		// The video delete and query calls mirror the album ones but go to the /vcr paths.
		VcrDeleteResponse response = restClient.postForObject(URI.create(VCR_DELETE_URL), request, VcrDeleteResponse.class);
		return response;
	}
	
	/**
	 * 视频查询
	 * @param request
	 * @return Response
	 */
	public VcrQueryResponse doQueryVcr(VcrQueryRequest request) {
				
		VcrQueryResponse response = restClient.postForObject(URI.create(VCR_QUERY_URL), request, VcrQueryResponse.class);
		return response;
	}
	
	/**
	 * 用户相册Remark
	 * @param request
	 * @return Response
	 */
	public UserAlbumRemarkResponse doUserAlbumRemark(UserAlbumRemarkRequest request) {
				
		UserAlbumRemarkResponse response = restClient.postForObject(URI.create(ALBUM_REMARK_URL), request, UserAlbumRemarkResponse.class);
		return response;
	}
	
	/**
	 * 用户相册Like
	 * @param request
	 * @return Response
	 */
	public UserAlbumLikeResponse doUserAlbumLike(UserAlbumLikeRequest request) {
				
		UserAlbumLikeResponse response = restClient.postForObject(URI.create(ALBUM_LIKE_URL), request, UserAlbumLikeResponse.class);
		return response;
	}
	
	/**
	 * 用户相册删除Remark
	 * @param request
	 * @return Response
	 */
	public DeleteUserAlbumRemarkResponse doDeleteUserAlbumRemark(DeleteUserAlbumRemarkRequest request) {
				
		DeleteUserAlbumRemarkResponse response = restClient.postForObject(URI.create(ALBUM_DELETE_REMARK_URL), request, DeleteUserAlbumRemarkResponse.class);
		return response;
	}
	
	/**
	 * 用户相册查询Like
	 * @param request
	 * @return Response
	 */
	public QueryUserAlbumLikeResponse doQueryUserAlbumLike(QueryUserAlbumLikeRequest request) {
				
		QueryUserAlbumLikeResponse response = restClient.postForObject(URI.create(ALBUM_QUERY_LIKE_URL), request, QueryUserAlbumLikeResponse.class);
		return response;
	}
	
	/**
	 * 用户相册查询Remark
	 * @param request
	 * @return Response
	 */
	public QueryUserAlbumRemarkResponse doQueryUserAlbumRemark(QueryUserAlbumRemarkRequest request) {
				
		QueryUserAlbumRemarkResponse response = restClient.postForObject(URI.create(ALBUM_QUERY_REMARK_URL), request, QueryUserAlbumRemarkResponse.class);
		return response;
	}
	
	/**
	 * ios客户端发布相片
	 * @param request
	 * @return Response
	 */
	public IOSAlbumUploadResponse doIOSAlbumUpdate(IOSAlbumUploadRequest request) {
		
		// Unlike doAlbumUpdate, this builds no file part and does no encoding; whatever the
		// request object holds is posted as is.
		IOSAlbumUploadResponse response = restClient.postForObject(URI.create(ALBUM_IOS_UPLOAD_URL), request, IOSAlbumUploadResponse.class);
		return response;		
	}
}

/*
 * Wraps the user endpoints of one HTTP backend in typed calls. Each public method takes a request
 * object, posts it to one fixed URL held in a static constant, and returns the reply read into the
 * matching response type. The only state is the template in restClient, which the constructor
 * fills and every method then uses. doUploadIcon breaks the plain pattern: it copies its request
 * into a multi-valued form map with a file resource and posts that instead. No method checks its
 * input or its result, so null replies and exceptions from the template reach the caller
 * unchanged.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.user.requests.AddComplainRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DoHeartRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DoMyConfessionRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DoMySelfSignRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DoUserFeedbackRequest;
import com.zenbelor.dorsaria.pojo.user.requests.IOSUploadIconRequest;
import com.zenbelor.dorsaria.pojo.user.requests.LoginRequest;
import com.zenbelor.dorsaria.pojo.user.requests.LogoutRequest;
import com.zenbelor.dorsaria.pojo.user.requests.OauthBindRequest;
import com.zenbelor.dorsaria.pojo.user.requests.OauthLoginRequest;
import com.zenbelor.dorsaria.pojo.user.requests.PhoneVerifyReportRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryDynamicRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryExternalUserinfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryMissionListRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryMyConfessionRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryMyUserinfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryOtherUserinfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryDorsariaUserCoreInfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryDorsariaUserExternalInfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryUserCoreInfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryUserFeedbackRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryUserRecommandRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryUserSettingRequest;
import com.zenbelor.dorsaria.pojo.user.requests.RegistRequest;
import com.zenbelor.dorsaria.pojo.user.requests.SearchRequest;
import com.zenbelor.dorsaria.pojo.user.requests.SendLookingInfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaHotestRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaLoginRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaNearestRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaOauthBindRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaOauthLoginRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaRegistRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaSearchRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaSplashRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UpdateDeviceTokenRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UpdateRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UpdateUserSettingRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UploadIconRequest;
import com.zenbelor.dorsaria.pojo.user.responses.AddComplainResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DoHeartResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DoMyConfessionResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DoMySelfSignResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DoUserFeedbackResponse;
import com.zenbelor.dorsaria.pojo.user.responses.IOSUploadIconResponse;
import com.zenbelor.dorsaria.pojo.user.responses.LoginResponse;
import com.zenbelor.dorsaria.pojo.user.responses.LogoutResponse;
import com.zenbelor.dorsaria.pojo.user.responses.OauthBindResponse;
import com.zenbelor.dorsaria.pojo.user.responses.OauthLoginResponse;
import com.zenbelor.dorsaria.pojo.user.responses.PhoneVerifyReportResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryDynamicResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryExternalUserinfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryMissionListResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryMyConfessionResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryMyUserinfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryOtherUserinfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryDorsariaUserCoreInfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryDorsariaUserExternalInfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryUserCoreInfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryUserFeedbackResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryUserRecommandResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryUserSettingResponse;
import com.zenbelor.dorsaria.pojo.user.responses.RegistResponse;
import com.zenbelor.dorsaria.pojo.user.responses.SearchResponse;
import com.zenbelor.dorsaria.pojo.user.responses.SendLookingInfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaHotestResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaLoginResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaNearestResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaOauthBindResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaOauthLoginResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaRegistResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaSearchResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaSplashResponse;
import com.zenbelor.dorsaria.pojo.user.responses.UpdateDeviceTokenResponse;
import com.zenbelor.dorsaria.pojo.user.responses.UpdateResponse;
import com.zenbelor.dorsaria.pojo.user.responses.UpdateUserSettingResponse;
import com.zenbelor.dorsaria.pojo.user.responses.UploadIconResponse;

import java.net.URI;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Instances hold only a template reference; the URLs are static constants shared by every
 * instance, and each constant is read by exactly one method.
 */
public class UserApi {

	/**
	 * Every URL constant names the same host and port, so moving the service means editing each
	 * string. URI.create parses the string on every call, so a malformed edit shows up as an
	 * IllegalArgumentException at call time, not at class load.
	 */
	private static final String sendLookingInfoUrl = "http://www.api-host.example:8081/user/sendLookingInfo";

	private static final String addComplainUrl = "http://www.api-host.example:8081/user/add/complain";

	private static final String oauthLoginUrl = "http://www.api-host.example:8081/user/oauthLogin";

	private static final String oauthBindUrl = "http://www.api-host.example:8081/user/oauthBind";

	/**
	 * Routes under /user/dorsaria/ pair with plain /user/ routes (login, regist, oauth, search,
	 * splash, user info) and are read by the doDorsaria methods, which have their own request and
	 * response types.
	 */
	private static final String dorsariaOauthLoginUrl = "http://www.api-host.example:8081/user/dorsaria/oauthLogin";

	private static final String dorsariaOauthBindUrl = "http://www.api-host.example:8081/user/dorsaria/oauthBind";

	/**
	 * Read by doPhoneVerifyReport; the segment is the lower-case verifyreport, and the server
	 * matches the path exactly as written here.
	 */
	private static final String verifyReportUrl = "http://www.api-host.example:8081/user/verifyreport";

	private static final String queryUserSettingUrl = "http://www.api-host.example:8081/user/queryUserSetting";

	private static final String updateUserSettingUrl = "http://www.api-host.example:8081/user/updateUserSetting";

	private static final String missionUrl = "http://www.api-host.example:8081/user/mission";

	private static final String recommandUrl = "http://www.api-host.example:8081/user/recommand";

	private static final String iosUploadUrl = "http://www.api-host.example:8081/user/ios/upload";

	private static final String updateDeviceTokenUrl = "http://www.api-host.example:8081/user/update/deviceToken";

	private static final String loginUrl = "http://www.api-host.example:8081/user/login";

	private static final String dorsariaLoginUrl = "http://www.api-host.example:8081/user/dorsaria/login";

	private static final String logoutUrl = "http://www.api-host.example:8081/user/logout";

	private static final String registUrl = "http://www.api-host.example:8081/user/regist";

	private static final String dorsariaRegistUrl = "http://www.api-host.example:8081/user/dorsaria/regist";

	private static final String updateUrl = "http://www.api-host.example:8081/user/update";

	private static final String queryMyUserinfoUrl = "http://www.api-host.example:8081/user/queryMyUserinfo";

	private static final String queryOtherUserinfoUrl = "http://www.api-host.example:8081/user/queryOtherUserinfo";

	private static final String searchUrl = "http://www.api-host.example:8081/user/search";

	private static final String dorsariaHotestUrl = "http://www.api-host.example:8081/user/dorsaria/hotest";

	private static final String dorsariaNearestUrl = "http://www.api-host.example:8081/user/dorsaria/nearest";

	private static final String dorsariaSearchUrl = "http://www.api-host.example:8081/user/dorsaria/search";

	/**
	 * Receives the multipart form built in doUploadIcon, while iosUploadUrl receives an
	 * IOSUploadIconRequest posted whole.
	 */
	private static final String uploadUrl = "http://www.api-host.example:8081/user/upload";

	private static final String doFeedbackUrl = "http://www.api-host.example:8081/user/doFeedback";

	private static final String queryFeedbackUrl = "http://www.api-host.example:8081/user/queryFeedback";

	private static final String doMyConfessionUrl = "http://www.api-host.example:8081/user/doMyConfession";

	private static final String queryMyConfessionUrl = "http://www.api-host.example:8081/user/queryMyConfession";

	private static final String doHeartUrl = "http://www.api-host.example:8081/user/doHeart";

	private static final String doMySelfSignUrl = "http://www.api-host.example:8081/user/doMySelfSign";

	/**
	 * Read by doSplash, which posts a SearchRequest and reads a SearchResponse rather than
	 * splash-specific types.
	 */
	private static final String splashUrl = "http://www.api-host.example:8081/user/splash";

	private static final String dorsariaSplashUrl = "http://www.api-host.example:8081/user/dorsaria/splash";

	private static final String queryDynamicUrl = "http://www.api-host.example:8081/user/queryDynamic";

	private static final String queryExternalUserinfoUrl = "http://www.api-host.example:8081/user/queryExternalUserinfo";

	/**
	 * Read by doQueryDorsariaUserExternalInfo, the dorsaria counterpart of
	 * doQueryOtherExternalUserinfo.
	 */
	private static final String dorsariaQueryExternalUserinfoUrl = "http://www.api-host.example:8081/user/dorsaria/queryExternalUserinfo";
	private static final String queryUserCoreInfoUrl = "http://www.api-host.example:8081/user/queryUserCoreInfo";
	/**
	 * Read by doQueryDorsariaUserCoreInfo; queryUserCoreInfoUrl above serves doQueryUserCoreInfo
	 * with different request and response types.
	 */
	private static final String dorsariaQueryUserCoreInfoUrl = "http://www.api-host.example:8081/user/dorsaria/queryUserCoreInfo";

	/**
	 * Every method dereferences this without a check, so it must be non-null before any call; the
	 * null initializer is overwritten in the constructor.
	 */
	private TemplateHolder.PostTemplate restClient = null;

	public UserApi() {
		// All calls go through whatever getInstance returns; if it returned null, every method
		// would throw NullPointerException on its first use of restClient.
		restClient = TemplateHolder.getInstance();
	}

	/**
	 * doLogin
	 * 
	 * @param request
	 * @return LoginResponse
	 */
	public LoginResponse doLogin(LoginRequest request) {

		// The request is the body and LoginResponse.class tells the template which type to build
		// from the reply; the result is returned as-is, so a null reply or any exception from
		// postForObject reaches the caller.
		LoginResponse response = restClient.postForObject(
				URI.create(UserApi.loginUrl), request, LoginResponse.class);
		return response;
	}

	/**
	 * doDorsariaLogin
	 * 
	 * @param request
	 * @return DorsariaLoginResponse
	 */
	public DorsariaLoginResponse doDorsariaLogin(DorsariaLoginRequest request) {

		// Same steps as doLogin against the dorsaria login route; the two logins are independent
		// and neither calls the other.
		DorsariaLoginResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaLoginUrl), request,
				DorsariaLoginResponse.class);
		return response;
	}

	/**
	 * doLogout
	 * 
	 * @param request
	 * @return LogoutResponse
	 */
	public LogoutResponse doLogout(LogoutRequest request) {

		// This class keeps no session of its own, so logout only informs the server; any session
		// id the caller stored is untouched.
		LogoutResponse response = restClient.postForObject(
				URI.create(UserApi.logoutUrl), request, LogoutResponse.class);
		return response;
	}

	/**
	 * doRegist
	 * 
	 * @param request
	 * @return RegistResponse
	 */
	public RegistResponse doRegist(RegistRequest request) {

		// Registration posts once with no retry; a failure thrown by the template is not caught
		// here.
		RegistResponse response = restClient.postForObject(
				URI.create(UserApi.registUrl), request, RegistResponse.class);
		return response;
	}

	/**
	 * doDorsariaRegist
	 * 
	 * @param request
	 * @return DorsariaRegistResponse
	 */
	public DorsariaRegistResponse doDorsariaRegist(DorsariaRegistRequest request) {

		// Dorsaria registration, independent of doRegist; each has its own request type, so fields
		// set on one do not carry over to the other.
		DorsariaRegistResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaRegistUrl), request,
				DorsariaRegistResponse.class);
		return response;
	}

	/**
	 * doUpdate
	 * 
	 * @param request
	 * @return UpdateResponse
	 */
	public UpdateResponse doUpdate(UpdateRequest request) {

		// Posts to /user/update; user settings go through doUpdateUserSetting, which has a
		// different route and types.
		UpdateResponse response = restClient.postForObject(
				URI.create(UserApi.updateUrl), request, UpdateResponse.class);
		return response;
	}

	public QueryMyUserinfoResponse doQueryMyUserinfo(
			QueryMyUserinfoRequest request) {

		// Fetches the caller's own profile; doQueryOtherUserinfo below is the variant for another
		// user, with its own response type.
		QueryMyUserinfoResponse response = restClient.postForObject(
				URI.create(UserApi.queryMyUserinfoUrl), request,
				QueryMyUserinfoResponse.class);
		return response;
	}

	public QueryOtherUserinfoResponse doQueryOtherUserinfo(
			QueryOtherUserinfoRequest request) {

		// Reads another user's profile; the request object decides which user, since nothing here
		// adds an id.
		QueryOtherUserinfoResponse response = restClient.postForObject(
				URI.create(UserApi.queryOtherUserinfoUrl), request,
				QueryOtherUserinfoResponse.class);
		return response;
	}

	public SearchResponse doSearch(SearchRequest request) {

		// Plain user search; doDorsariaSearch posts to a separate route with separate types, and
		// doSplash reuses this method's request and response classes.
		SearchResponse response = restClient.postForObject(
				URI.create(UserApi.searchUrl), request, SearchResponse.class);
		return response;
	}

	public DorsariaHotestResponse doDorsariaHotest(DorsariaHotestRequest request) {

		// Posts the request unchanged; any paging or filter fields must already be set on it.
		DorsariaHotestResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaHotestUrl), request,
				DorsariaHotestResponse.class);
		return response;
	}

	public DorsariaNearestResponse doDorsariaNearest(
			DorsariaNearestRequest request) {

		// Any location data the server needs must already be in the request, since this method
		// adds nothing.
		DorsariaNearestResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaNearestUrl), request,
				DorsariaNearestResponse.class);
		return response;
	}

	public DorsariaSearchResponse doDorsariaSearch(DorsariaSearchRequest request) {

		// Dorsaria search, separate from doSearch; the reply is read into DorsariaSearchResponse.
		DorsariaSearchResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaSearchUrl), request,
				DorsariaSearchResponse.class);
		return response;
	}

	public UploadIconResponse doUploadIcon(UploadIconRequest request) {

		// A form map replaces the request object, so the keys below are what the server sees;
		// LinkedMultiValueMap keeps them in insertion order.
		MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
		// Only the path is wrapped; FileSystemResource does not open the file here, so a missing
		// or unreadable path fails only when the template reads the resource during the post.
		params.add("file", new FileSystemResource(request.getUploadFilePath()));
		params.add("requestId", request.getRequestId());
		params.add("sessionId", request.getSessionId());
		params.add("clientId", request.getClientId());
		// The key is userName with a capital N while the getter is getUsername; the server sees
		// the key, so renaming it changes the form.
		params.add("userName", request.getUsername());
		// Converted with String.valueOf: a numeric value such as 42 gives "42", and a null object
		// gives the text "null" rather than an omitted field.
		params.add("requestDate", String.valueOf(request.getRequestDate()));
		params.add("clientVersion", request.getClientVersion());

		// Fields the request left unset are added to the map with null values, not skipped, and
		// the whole map goes to uploadUrl in one post.
		UploadIconResponse response = restClient.postForObject(
				URI.create(UserApi.uploadUrl), params, UploadIconResponse.class);
		return response;
	}

	/**
	 * 用户意见反馈
	 * 
	 * @param request
	 * @return
	 */
	public DoUserFeedbackResponse doUserFeedback(DoUserFeedbackRequest request) {

		// Posts the feedback as-is; the server's reply is the only sign of whether it was stored.
		DoUserFeedbackResponse response = restClient.postForObject(
				URI.create(UserApi.doFeedbackUrl), request,
				DoUserFeedbackResponse.class);
		return response;
	}

	/**
	 * 查询用户反馈内容
	 * 
	 * @param request
	 * @return
	 */
	public QueryUserFeedbackResponse queryUserFeedback(
			QueryUserFeedbackRequest request) {

		// Reads feedback through a separate route from doUserFeedback; the two calls share no
		// state.
		QueryUserFeedbackResponse response = restClient.postForObject(
				URI.create(UserApi.queryFeedbackUrl), request,
				QueryUserFeedbackResponse.class);
		return response;
	}

	public DoMyConfessionResponse doMyConfession(DoMyConfessionRequest request) {

		// Posts to doMyConfessionUrl; queryMyConfession reads from a separate route.
		DoMyConfessionResponse response = restClient.postForObject(
				URI.create(UserApi.doMyConfessionUrl), request,
				DoMyConfessionResponse.class);
		return response;
	}

	public QueryMyConfessionResponse queryMyConfession(
			QueryMyConfessionRequest request) {

		// Returns the reply unchanged, null included.
		QueryMyConfessionResponse response = restClient.postForObject(
				URI.create(UserApi.queryMyConfessionUrl), request,
				QueryMyConfessionResponse.class);
		return response;
	}

	/**
	 * 执行heart操作
	 * 
	 * @param request
	 * @return
	 */
	public DoHeartResponse doHeart(DoHeartRequest request) {

		// One post per call with no retry, so a failed call must be repeated by the caller.
		DoHeartResponse response = restClient.postForObject(
				URI.create(UserApi.doHeartUrl), request, DoHeartResponse.class);
		return response;
	}

	/**
	 * 执行签名操作
	 * 
	 * @param request
	 * @return
	 */
	public DoMySelfSignResponse doMySelfSign(DoMySelfSignRequest request) {

		// Sends the request object unchanged; any signature text must already be on it.
		DoMySelfSignResponse response = restClient.postForObject(
				URI.create(UserApi.doMySelfSignUrl), request,
				DoMySelfSignResponse.class);
		return response;
	}

	public SearchResponse doSplash(SearchRequest request) {

		// Posts to the splash route but reads the reply into SearchResponse, so the server's
		// splash reply must fit that class's fields.
		SearchResponse response = restClient.postForObject(
				URI.create(UserApi.splashUrl), request, SearchResponse.class);
		return response;
	}

	public DorsariaSplashResponse doDorsariaSplash(DorsariaSplashRequest request) {

		// Unlike doSplash, this has its own DorsariaSplashRequest and DorsariaSplashResponse
		// types.
		DorsariaSplashResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaSplashUrl), request,
				DorsariaSplashResponse.class);
		return response;
	}

	/**
	 * 查询动态信息
	 * 
	 * @param request
	 * @return
	 */
	public QueryDynamicResponse doQueryDynamicInfos(
			QueryDynamicRequest request) {

		// The request carries whatever selects the dynamic entries; this method adds nothing to
		// it.
		QueryDynamicResponse response = restClient.postForObject(
				URI.create(UserApi.queryDynamicUrl), request,
				QueryDynamicResponse.class);
		return response;
	}

	/**
	 * 查询被查看用户的其它信息
	 * 
	 * @param request
	 * @return
	 */
	public QueryExternalUserinfoResponse doQueryOtherExternalUserinfo(
			QueryExternalUserinfoRequest request) {

		// Plain-route variant; doQueryDorsariaUserExternalInfo below posts to the dorsaria route
		// with different types.
		QueryExternalUserinfoResponse response = restClient.postForObject(
				URI.create(UserApi.queryExternalUserinfoUrl), request,
				QueryExternalUserinfoResponse.class);
		return response;
	}

	/**
	 * 查询被查看用户的其它信息
	 * 
	 * @param request
	 * @return
	 */
	public QueryDorsariaUserExternalInfoResponse doQueryDorsariaUserExternalInfo(
			QueryDorsariaUserExternalInfoRequest request) {

		// Same steps as doQueryOtherExternalUserinfo against the dorsaria route.
		QueryDorsariaUserExternalInfoResponse response = restClient
				.postForObject(
						URI.create(UserApi.dorsariaQueryExternalUserinfoUrl),
						request, QueryDorsariaUserExternalInfoResponse.class);
		return response;
	}

	public QueryUserCoreInfoResponse doQueryUserCoreInfo(
			QueryUserCoreInfoRequest request) {

		// Plain core-info lookup; the dorsaria variant below differs only in route and types.
		QueryUserCoreInfoResponse response = restClient.postForObject(
				URI.create(UserApi.queryUserCoreInfoUrl), request,
				QueryUserCoreInfoResponse.class);
		return response;
	}

	public QueryDorsariaUserCoreInfoResponse doQueryDorsariaUserCoreInfo(
			QueryDorsariaUserCoreInfoRequest request) {

		// Reads the reply into QueryDorsariaUserCoreInfoResponse.
		QueryDorsariaUserCoreInfoResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaQueryUserCoreInfoUrl), request,
				QueryDorsariaUserCoreInfoResponse.class);
		return response;
	}

	public SendLookingInfoResponse doSendLookingInfo(
			SendLookingInfoRequest request) {

		// Posts to sendLookingInfoUrl and returns the reply unchanged.
		SendLookingInfoResponse response = restClient.postForObject(
				URI.create(UserApi.sendLookingInfoUrl), request,
				SendLookingInfoResponse.class);
		return response;
	}

	public AddComplainResponse doAddComplain(AddComplainRequest request) {

		// Complaints go to /user/add/complain, the only route here with an extra add segment.
		AddComplainResponse response = restClient.postForObject(
				URI.create(UserApi.addComplainUrl), request,
				AddComplainResponse.class);
		return response;
	}

	/**
	 * oauth用户登录
	 * 
	 * @param request
	 * @return
	 */
	public OauthLoginResponse doOauthLogin(OauthLoginRequest request) {

		// Plain OAuth login; doDorsariaOauthLogin uses its own route and types, and neither falls
		// back to the other.
		OauthLoginResponse response = restClient.postForObject(
				URI.create(UserApi.oauthLoginUrl), request,
				OauthLoginResponse.class);
		return response;
	}

	/**
	 * dorsaria_oauth用户登录
	 * 
	 * @param request
	 * @return
	 */
	public DorsariaOauthLoginResponse doDorsariaOauthLogin(
			DorsariaOauthLoginRequest request) {

		// Returns the reply unchanged; a failed login surfaces through the response or an
		// exception.
		DorsariaOauthLoginResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaOauthLoginUrl), request,
				DorsariaOauthLoginResponse.class);
		return response;
	}

	/**
	 * oauth用户绑定
	 * 
	 * @param request
	 * @return
	 */
	public OauthBindResponse doOauthBind(OauthBindRequest request) {

		// Binding is a separate call from OAuth login and is not triggered by it here.
		OauthBindResponse response = restClient.postForObject(
				URI.create(UserApi.oauthBindUrl), request,
				OauthBindResponse.class);
		return response;
	}

	/**
	 * dorsaria_oauth用户绑定
	 * 
	 * @param request
	 * @return
	 */
	public DorsariaOauthBindResponse doDorsariaOauthBind(
			DorsariaOauthBindRequest request) {

		// Dorsaria counterpart of doOauthBind, posting to /user/dorsaria/oauthBind.
		DorsariaOauthBindResponse response = restClient.postForObject(
				URI.create(UserApi.dorsariaOauthBindUrl), request,
				DorsariaOauthBindResponse.class);
		return response;
	}

	/**
	 * 上报手机验证
	 * 
	 * @param request
	 * @return
	 */
	public PhoneVerifyReportResponse doPhoneVerifyReport(
			PhoneVerifyReportRequest request) {

		// Posts to the lower-case verifyreport route.
		PhoneVerifyReportResponse response = restClient.postForObject(
				URI.create(UserApi.verifyReportUrl), request,
				PhoneVerifyReportResponse.class);
		return response;
	}

	/**
	 * 查询用户的设置
	 * 
	 * @param request
	 * @return
	 */
	public QueryUserSettingResponse doQueryUserSetting(
			QueryUserSettingRequest request) {

		// Reads settings; doUpdateUserSetting writes them through a different route.
		QueryUserSettingResponse response = restClient.postForObject(
				URI.create(UserApi.queryUserSettingUrl), request,
				QueryUserSettingResponse.class);
		return response;
	}

	/**
	 * 保存用户的设置
	 * 
	 * @param request
	 * @return
	 */
	public UpdateUserSettingResponse doUpdateUserSetting(
			UpdateUserSettingRequest request) {

		// Sends the request's settings once; this class does not cache them, so a later
		// doQueryUserSetting goes back to the server.
		UpdateUserSettingResponse response = restClient.postForObject(
				URI.create(UserApi.updateUserSettingUrl), request,
				UpdateUserSettingResponse.class);
		return response;
	}

	/**
	 * 查询任务列表
	 * 
	 * @param request
	 * @return
	 */
	public QueryMissionListResponse doQueryMissionList(
			QueryMissionListRequest request) {

		// Posts to /user/mission and reads the reply into QueryMissionListResponse.
		QueryMissionListResponse response = restClient.postForObject(
				URI.create(UserApi.missionUrl), request,
				QueryMissionListResponse.class);
		return response;
	}

	/**
	 * 查询用户推荐
	 * 
	 * @param request
	 * @return
	 */
	public QueryUserRecommandResponse doQueryUserRecommand(
			QueryUserRecommandRequest request) {

		// Posts to the route spelled recommand, which the server must match.
		QueryUserRecommandResponse response = restClient.postForObject(
				URI.create(UserApi.recommandUrl), request,
				QueryUserRecommandResponse.class);
		return response;
	}

	/**
	 * ios上传头像
	 * 
	 * @param request
	 * @return
	 */
	public IOSUploadIconResponse doIOSUploadIcon(IOSUploadIconRequest request) {

		// Unlike doUploadIcon, this posts the request object whole to iosUploadUrl, with no form
		// map or file resource.
		IOSUploadIconResponse response = restClient.postForObject(
				URI.create(UserApi.iosUploadUrl), request,
				IOSUploadIconResponse.class);
		return response;
	}

	/**
	 * 更新用户的DeviceToken
	 * 
	 * @param request
	 * @return
	 */
	public UpdateDeviceTokenResponse doUpdateDeviceToken(
			UpdateDeviceTokenRequest request) {

		// Sends the request object unchanged to /user/update/deviceToken.
		UpdateDeviceTokenResponse response = restClient.postForObject(
				URI.create(UserApi.updateDeviceTokenUrl), request,
				UpdateDeviceTokenResponse.class);
		return response;
	}
}

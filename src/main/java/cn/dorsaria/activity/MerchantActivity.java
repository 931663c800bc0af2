/*
 * Lets the user choose a date location and hands it back to the caller as the "businessinfo" extra
 * with RESULT_OK. A dialog, shown on creation and from the more button, offers businesses near the
 * current user, businesses near the target user, or a free-text entry. Both list modes reset
 * paging and page through queryBusinessInfos at 20 entries per page, with replies handled in
 * updateActivity. Tapping the list footer loads the next page until a short page marks the end.
 * targetUsername comes from the intent extras, or from saved state when there are no extras.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.invite.model.BusinessInfo;
import com.zenbelor.dorsaria.pojo.invite.requests.QueryBusinessInfoRequest;
import com.zenbelor.dorsaria.pojo.invite.responses.QueryBusinessInfoResponse;

import java.util.List;

import unnamed.InviteApi;
import unnamed.LogUtils;
import unnamed.MerchantResultAdapter;
import unnamed.RequestCode;

public class MerchantActivity extends BasicActivity implements
		View.OnClickListener {
	private static final String logTag = LogUtils
			.makeLogTag(MerchantActivity.class);
	private Button backButton;
	private Button moreButton;
	private ListView resultList;
	MerchantResultAdapter adapter;
	List<BusinessInfo> businessInfos;
	private RelativeLayout footerView;
	private TextView footerText;
	private ProgressBar loadingBar;
	private LinearLayout dzdpLogoLayout;
	/**
	 * Next page to request. It starts at 1, goes back to 1 on each mode change, and advances only
	 * after a full page arrives.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * Set once a page returns fewer than pageSize entries. While it is set, footer taps request
	 * nothing more.
	 */
	boolean reachedEnd = false;
	/**
	 * The footer text as inflated. It is restored when a new mode starts after the end-of-list
	 * text replaced it.
	 */
	private CharSequence footerDefaultText;
	private String targetUsername = "";
	private LinearLayout inviteSpaceLayout;
	private EditText inviteSpaceEdit;
	private Button submitButton;
	private String inputBusinessInfo = "";
	/**
	 * Username whose surroundings are queried. The dialog sets it to the user's own name or to
	 * targetUsername.
	 */
	private String queryUsername = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_result_page);
		backButton = (Button) findViewById(R.id.mrpBtnBack);
		backButton.setOnClickListener(this);
		moreButton = (Button) findViewById(R.id.mrpBtnMoreOp);
		moreButton.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.mrpLv);
		resultList.setItemsCanFocus(false);
		resultList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions past the adapter's rows belong to the footer added in onCreate. For
				// example, with 20 results position 20 is the footer and loads more, while
				// positions 0 to 19 return a business.
				if (position < adapter.getCount()) {
					// The result text is the name followed by the address in full-width
					// parentheses.
					String strBusinessInfo = adapter.getItem(position).getName()+ 
							"（" + adapter.getItem(position).getAddress() + "）";
					Intent intent = new Intent(MerchantActivity.this, InviteEditActivity.class);
					intent.putExtra("businessinfo", strBusinessInfo);
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					if (!reachedEnd) {
						// Show progress bar
						footerText.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						// 异步请求更多
						queryBusinessInfos(pageIndex);
					}
				}
			}
		});
		
		inviteSpaceLayout = (LinearLayout) findViewById(R.id.mrpLlInviteSpace);
		inviteSpaceEdit = (EditText) findViewById(R.id.mrpEtInviteSpace);
		submitButton = (Button) findViewById(R.id.mrpBtnSubmit);
		submitButton.setOnClickListener(this);
		dzdpLogoLayout = (LinearLayout) findViewById(R.id.mrpLlDzdpLogo);

		adapter = new MerchantResultAdapter(this);
		footerView = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.frame_footer_line, null);
		resultList.addFooterView(footerView);
		resultList.setAdapter(adapter);
		footerText = (TextView) footerView.findViewById(R.id.more);
		footerDefaultText = footerText.getText();
		footerText.setVisibility(View.GONE);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.loading);
		loadingBar.setVisibility(View.GONE);
		// Extras take precedence. Saved state is read only when the intent has no extras, and with
		// neither the name stays "".
		Bundle bundle = getIntent().getExtras();
		if (bundle == null && savedInstanceState != null) {
			targetUsername = savedInstanceState.getString("targetusername");
		} else if (bundle != null) {
			targetUsername = bundle.getString("targetusername");
		
		} 
		
		showPlaceModeDialog();

	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
		else if (v == moreButton) {
			showPlaceModeDialog();
		}else if(v == submitButton){
			// Free text is returned as typed, including an empty string.
			inputBusinessInfo = inviteSpaceEdit.getText().toString();
			Intent intent = new Intent(MerchantActivity.this, InviteEditActivity.class);
			intent.putExtra("businessinfo", inputBusinessInfo);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	
	private void showPlaceModeDialog()
	{
		final String[] strItem = { "查看我附近的约会地点",
				 "查看对方附近的约会地点", "自己编辑约会地点"};
		new AlertDialog.Builder(this)
		.setTitle("主人：请选择或编辑约会地点。")
		.setItems(strItem, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Modes 0 and 1 differ only in queryUsername: both clear the results, restore the
				// footer text and restart from page 1. Mode 2 hides the list and shows the text
				// box without querying, and cancel changes nothing.
				switch (which) {
				case 0://我附近的
					resultList.setVisibility(ListView.VISIBLE);
					dzdpLogoLayout.setVisibility(LinearLayout.VISIBLE);
					inviteSpaceLayout.setVisibility(LinearLayout.GONE);
					adapter.clear();		
					adapter.notifyDataSetChanged();
					queryUsername = ((BasicApplication) getApplication()).getUserInfoMy().getUserName();
					reachedEnd = false;
					footerText.setText(footerDefaultText);
					pageIndex = 1;
					queryBusinessInfos(pageIndex);
					break;
				case 1://对方附近的
					resultList.setVisibility(ListView.VISIBLE);
					dzdpLogoLayout.setVisibility(LinearLayout.VISIBLE);
					inviteSpaceLayout.setVisibility(LinearLayout.GONE);
					adapter.clear();					
					adapter.notifyDataSetChanged();
					queryUsername = targetUsername;
					reachedEnd = false;
					footerText.setText(footerDefaultText);
					pageIndex = 1;
					queryBusinessInfos(pageIndex);
					break;
				case 2: //编辑
					resultList.setVisibility(ListView.GONE);
					dzdpLogoLayout.setVisibility(LinearLayout.GONE);
					inviteSpaceLayout.setVisibility(LinearLayout.VISIBLE);
					break;
				default:
					break;
				}
			}
		}).setNegativeButton("取消", null).show();

	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps targetUsername across recreation. onCreate reads it back only when the intent has
		// no extras.
		outState.putString("targetusername", targetUsername);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void SetSysParamView() {
	}

	/**
	 * Tags the request with ID "1", the only ID from which updateActivity fills the list. The
	 * loading indicator is shown only when request accepts the request.
	 */
	private boolean queryBusinessInfos(int nPageNum) {
		final QueryBusinessInfoRequest request = new QueryBusinessInfoRequest();

		request.setSessionId(((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		request.setUsername(queryUsername);
		request.setPageIndex(nPageNum);
		request.setPageSize(pageSize);

		boolean result = request(RequestCode.DO_QUERY_BUSINESS_INFO, "cn.dorsaria.action.Merchant",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {

						InviteApi pInviteStub = new InviteApi();

						QueryBusinessInfoResponse response = pInviteStub
								.doQueryBusinessInfo((QueryBusinessInfoRequest) request);

						return response;
					}
				}, request);
		if (result)
			showLoading(true, null);

		return result;
	}

	@Override
	public void updateActivity(Object data) {
		// stop progress bar
		showLoading(false, null);
		// If a footer load was in progress, switches the footer from spinner back to text before
		// the reply is handled. This happens for null and failed replies too.
		if (loadingBar.getVisibility() == View.VISIBLE) {
			footerText.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
		}
		if (data != null) {
			Response response = (Response) data;
			if (response.getResponseCode().equals("100")) {
				if (response.getResponseId().equals("1")) {
					QueryBusinessInfoResponse pQueryBusinessInfoResponse = (QueryBusinessInfoResponse) response;
					businessInfos = pQueryBusinessInfoResponse
							.getBusinessInfos();

					int nListSize = 0;
					if (businessInfos != null) {
						nListSize = businessInfos.size();
					}
					// A full page means more may follow. For example, 20 results with pageSize 20
					// advance pageIndex to 2, while 7 results set the end-of-list text and
					// reachedEnd.
					if (nListSize >= pageSize) {
						++pageIndex;
					} else {
						footerText
								.setText( "已到最后一页!");
						reachedEnd = true;
					}

					// Hands this page's list, which may be null, to the adapter.
					adapter.setFoodMerchantInfoList(businessInfos);
					adapter.notifyDataSetChanged();
					footerText.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);

				} 
			} else {
				// Only replies with a code other than "100" show a toast, and it carries the
				// server message. A null reply shows nothing.
				Toast toast = Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG);
				toast.show();
			}
		}

	}

}

/*
 * Shows a grid of gifts and lets the user pick one. onCreate reads the target username and the
 * caller's page type from the intent extras, or from saved state if there are no extras. It fills
 * the adapter from gift lists cached on BasicApplication. For the personal-detail, message and
 * invite-edit callers, it queries the server when no list is cached yet. A tap either opens
 * PresentEditSendActivity with the chosen position or returns that position as the activity
 * result, and then the screen closes in both cases.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.base.enums.GiftCategory;
import com.zenbelor.dorsaria.pojo.gift.model.Gift;
import com.zenbelor.dorsaria.pojo.gift.model.GiftSetting;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryGiftResponse;

import java.util.List;

import unnamed.GiftAdapter;
import unnamed.GiftApi;
import unnamed.LogUtils;
import unnamed.RequestCode;

public class PresentPageActivity extends BasicActivity implements
		View.OnClickListener {

	private Button backButton;
	private GridView giftGrid;


	/**
	 * Built once in onCreate and refilled through setList whenever a gift list becomes available.
	 */
	GiftAdapter adapter = null;
	/**
	 * Stays empty unless the extras or saved state supply a value; a Bundle missing the key yields
	 * null, which the constant-first equals checks below tolerate.
	 */
	String targetUsername = "";
	String pageType = "";
	
	/**
	 * Default 1×1; setGridSize changes these only for widths of exactly 320 or 480 pixels.
	 */
	int columns = 1;
	int rows = 1;
	float itemScale = 0.5f;
	
	List<Gift> gifts = null;
	
	/**
	 * Fixed paging: the query asks for page 1 with up to 100 gifts and never fetches further
	 * pages.
	 */
	int pageIndex = 1;
	int pageSize = 100;
	
	private static final String logTag = LogUtils.makeLogTag(PresentPageActivity.class);


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.present_page);

		setImaScale(1);
		
		// Must run before the adapter is built below. GiftAdapter receives columns and rows as
		// int values at construction, so later changes to the fields do not reach it.
		setGridSize();

		backButton = (Button) findViewById(R.id.ppBtnBack);
		backButton.setOnClickListener(this);

		giftGrid = (GridView) findViewById(R.id.ppGvPresent);
		// The grid's visible column count is set to 2 here, separately from the columns value
		// handed to the adapter.
		giftGrid.setNumColumns(2);
		giftGrid.setSelector(R.drawable.grid_item_background);
		
		giftGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores taps while no gifts are loaded, so an empty grid never closes the
				// screen.
				if(adapter.getCount() > 0)
				{
					// These three callers get a new send screen carrying the target user and the
					// tapped position. Any other caller gets the position back through setResult
					// with RESULT_OK.
					if("PersonalDetailActivity".equals(pageType)
							|| "MessageActivity".equals(pageType)
							|| "InviteEditActivity".equals(pageType))
					{
	
					    Intent intent = new Intent(
					      PresentPageActivity.this, PresentEditSendActivity.class);
					    Bundle bundle = new Bundle();
					    bundle.putString("targetusername", targetUsername);
					    bundle.putInt("index", position);
					    intent.putExtras(bundle);
					    startActivity(intent);
					}
					else
					{
						Intent intent = new Intent();
						intent.putExtra("index", position);
						PresentPageActivity.this.setResult(Activity.RESULT_OK, intent);
					}
					// Reached from both branches, so the picker always closes after a valid tap.
					PresentPageActivity.this.finish();
				}
			}
			
		});
		
		adapter = new GiftAdapter(this, columns, rows, itemScale);
		giftGrid.setAdapter(adapter);
		
		// Extras take priority; saved state is read only when the intent has no extras and a saved
		// bundle exists, for example after the activity is recreated.
		Bundle bundle = getIntent().getExtras();
		
		if (bundle == null & savedInstanceState != null)
		{
			targetUsername = savedInstanceState.getString("targetusername");
			pageType = savedInstanceState.getString("pagetype");
		}
		else if (bundle != null) 
		{
			targetUsername = bundle.getString("targetusername");
			pageType = bundle.getString("pagetype");
		}

		if("PersonalDetailActivity".equals(pageType)
				|| "MessageActivity".equals(pageType)
				|| "InviteEditActivity".equals(pageType))
		{
			// Reuses the list cached on the application; only when it is null does the page query
			// the server, whose reply fills both the cache and the adapter in updateActivity.
			gifts  = ((BasicApplication)getApplication()).GetGiftsList();
			if (gifts != null)
			{
				adapter.setList(gifts);
				adapter.notifyDataSetChanged();
			}
			else
			{
				queryGifts();
			}

		}
		else if("TextEditActivity".equals(pageType))
		{
			// For TextEditActivity the gifts come from the cached GiftSetting; if that is null the
			// grid stays empty and no query is made. Any other page type loads nothing.
			GiftSetting pGiftSetting  = ((BasicApplication)getApplication()).GetGiftSetting();
			if (pGiftSetting != null)
			{
				gifts = pGiftSetting.getGifts();
				adapter.setList(gifts);
				adapter.notifyDataSetChanged();
			}	
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	@Override
	public void SetSysParamView() {
	}

   // Chooses the grid item dimensions from the screen width
   private void setGridSize()
   {
	   // For example, a width of 480 gives a 6 by 6 value for the adapter; a width of 720 leaves
	   // both at 1.
	   int width = this.getScreenWidth();
	   if(width == 320)
	   {
		   columns = 4;
		   rows = 4;
	   }
	   else if(width == 480)
	   {
		   columns = 6;
		   rows = 6;
	   }
   }


	@Override
	protected void onImageLoaded(String url, String filename) {
		// Finds the grid child tagged with the downloaded URL; when no visible view carries that
		// tag, only the superclass handling runs.
		ImageView v = (ImageView) giftGrid.findViewWithTag(url);
		if(v != null)
		{
			setCachedImage(v, filename, url);
		}

		super.onImageLoaded(url, filename);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		// Stored so onCreate can restore both values when it is recreated without intent extras.
		outState.putString("targetusername", targetUsername);
		outState.putString("pagetype", pageType);
		super.onSaveInstanceState(outState);
	}
	
	
	private boolean queryGifts() {
		
		QueryGiftRequest request = new QueryGiftRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy()
				.getSessionId());
		// Request id "1" is what updateActivity matches to recognise this gift reply.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		
		// Uses the first declared GiftCategory constant's value as the query type.
		Integer nCode = GiftCategory.values()[0].value();
		request.setType(nCode);
		
		int nSex = ((BasicApplication) getApplication()).getUserInfoMy()
				.getSex();
		// Inverts the stored sex code before sending: 1 becomes 0, and any other value (0, 2, …)
		// becomes 1.
		if (nSex == 1) {
			nSex = 0;
		} else {
			nSex = 1;
		}
		request.setSex(nSex);
		request.setSpecial(0);
		request.setPageIndex(pageIndex);
		request.setPageSize(pageSize);

		// The callback runs the blocking GiftApi call and hands back its response; the loading
		// indicator is shown only if the request was accepted.
		boolean result = request(RequestCode.BASIC_INFO_ID,
				"cn.dorsaria.action.basicinfo", new RequestCallback() {

					@Override
					public Object doRequest(Object request) {
						GiftApi giftStub = new GiftApi();
						QueryGiftResponse response = giftStub
								.doQueryGift((QueryGiftRequest) request);
						return response;
					}
				}, request);
		if (result) {
			showLoading(true, null);
		}
		return result;
	}
	
	@Override
	public void updateActivity(Object data) {
		// Hides the loading indicator first, whatever the outcome, including a null result.
		showLoading(false, null);
		if (data != null) {
			Response response = (Response) data;
			// "100" marks success; any other code shows the server's message in a toast and leaves
			// the grid unchanged.
			if (response.getResponseCode().equals("100")) {
				if (response.getResponseId().equals("1")) {

					QueryGiftResponse pQueryGiftResponse = (QueryGiftResponse)response;
					if (pQueryGiftResponse != null) {
						((BasicApplication) getApplication()).SetGiftsList(pQueryGiftResponse.getGifts());
						gifts = pQueryGiftResponse.getGifts();
						adapter.setList(gifts);
						adapter.notifyDataSetChanged();
					}	
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}

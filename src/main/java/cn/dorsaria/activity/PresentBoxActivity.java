/*
 * Lists the gifts received (tab 0) and the gifts sent (tab 1); each tab has its own ListView,
 * adapter, footer row, page index and end flag. queryGifts asks for the current tab's next page
 * through the inherited request(). updateActivity fills that tab's adapter, advances its page
 * index, decides whether the last page was reached, and then calls refreshListState to set
 * visibility and footer text. Tapping a footer loads more; tapping a gift stores it on the
 * application and opens PresentEditReceiveActivity. For received gifts the returned status updates
 * the tapped row in place.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.gift.model.UserGift;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryUserGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryUserGiftResponse;

import java.util.List;

import unnamed.RequestCode;
import unnamed.GiftApi;
import unnamed.LogUtils;
import unnamed.PresentBoxAdapter;

/**
 * 收到的礼物/发出的礼物
 */
public class PresentBoxActivity extends BasicActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private static final String logTag = LogUtils.makeLogTag(PresentBoxActivity.class);
	private Button backButton;
	private LinearLayout receiveTab;
	private TextView receiveTabText;
	private ImageView receiveTabIcon;
	private LinearLayout sendTab;
	private TextView sendTabText;
	private ImageView sendTabIcon;

	private ListView receiveList;
	private ListView sendList;
	private TextView emptyText;
	private RelativeLayout sendFooter; //加载区
	private RelativeLayout receiveFooter; //加载区
	private TextView sendFooterText; //加载区文字
	private ProgressBar sendFooterProgress; //加载区进度条
	private TextView receiveFooterText; //加载区文字
	private ProgressBar receiveFooterProgress; //加载区进度条

	PresentBoxAdapter receiveAdapter = null;
	PresentBoxAdapter sendAdapter = null;

	/**
	 * Selects which tab's list, footer, page index and end flag queryGifts, updateActivity and
	 * refreshListState work on.
	 */
	int currentTab = 0; //0：收到的礼物，1：发出的礼物
	/**
	 * Page indexes start at 1 for each tab and rise by one after each successful response for that
	 * tab.
	 */
	int receivePageIndex = 1;
	int sendPageIndex = 1;
	int pageSize = 20;
	/**
	 * Set once a response for that tab shows there are no further pages; while it is true, tapping
	 * the footer sends no request.
	 */
	boolean receiveEnd = false;
	boolean sendEnd = false;

	/**
	 * Holds the row of the received gift opened last, which onActivityResult uses to find the row
	 * to update; taps on the sent tab don't change it.
	 */
	int selectedPosition = 0;//当前选中所处位置

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.present_box_page);
		setImaScale(1);

		backButton = (Button) findViewById(R.id.prstbpBtnBack);
		backButton.setOnClickListener(this);
		receiveTab = (LinearLayout) findViewById(R.id.prstbpLlGiftReceive);
		receiveTab.setOnClickListener(this);
		receiveTabText = (TextView) findViewById(R.id.prstbpTvGiftReceive);
		receiveTabIcon = (ImageView) findViewById(R.id.prstbpIv0002Receive);
		sendTab = (LinearLayout) findViewById(R.id.prstbpLlGiftSend);
		sendTab.setOnClickListener(this);
		sendTabText = (TextView) findViewById(R.id.prstbpTvGiftSend);
		sendTabIcon = (ImageView) findViewById(R.id.prstbpIv0002Send);
		emptyText = (TextView) findViewById(R.id.prstbpTvPromp);
		// Stays hidden until refreshListState() finds the current tab's list empty.
		emptyText.setVisibility(ListView.GONE);

		// Each list gets its own footer row, inflated from the same layout. The footer sits after
		// the adapter's items and works as the load-more button.
		receiveFooter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
		receiveFooterText = (TextView) receiveFooter.findViewById(R.id.more);
		receiveFooterProgress = (ProgressBar) receiveFooter.findViewById(R.id.loading);

		receiveList = (ListView) findViewById(R.id.prstbpLvReceive);
		receiveList.setOnItemClickListener(this);
		receiveList.setSelector(R.drawable.listitem_click);
		receiveList.addFooterView(receiveFooter);
		receiveList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				return false;
			}
		});

		sendFooter = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.frame_footer_line, null);
		sendFooterText = (TextView) sendFooter.findViewById(R.id.more);
		sendFooterProgress = (ProgressBar) sendFooter.findViewById(R.id.loading);

		sendList = (ListView) findViewById(R.id.prstbpLvSend);
		sendList.setOnItemClickListener(this);
		sendList.setSelector(R.drawable.listitem_click);
		sendList.addFooterView(sendFooter);
		sendList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				return false;
			}
		});

		((BasicApplication) getApplication()).clearNotifation(4);
		// The screen starts on the received tab, so the first query asks for page 1 of the
		// received gifts.
		showCurrentTab();
		queryGifts();
	}

	@Override
	public void onClick(View v)
	{
		if (v == backButton)
		{
			finish();
		}
		else if (v == receiveTab)
		{
			// Tapping the tab that is already shown does nothing, so no duplicate query is sent.
			if (currentTab == 0)
			{
				return;
			}

			currentTab = 0;
			showCurrentTab();
			// A tab is queried only the first time it is shown; after that, switching back reuses
			// its adapter and only refreshes visibility and footer text.
			if (receiveAdapter == null)
			{
				queryGifts();
			}
			else
			{
				refreshListState();
			}
		}
		else if (v == sendTab)
		{
			if (currentTab == 1)
			{
				return;
			}
			currentTab = 1;
			showCurrentTab();
			if (sendAdapter == null)
			{
				queryGifts();
			}
			else
			{
				refreshListState();
			}
		}
	}

	/**
	 * 按当前标签切换显示
	 */
	private void showCurrentTab()
	{
		// Sets only colours, list visibility and the empty-state text. Whether the empty text is
		// shown is decided in refreshListState().
		switch (currentTab)
		{
			case 0:
			{
				receiveTabText.setTextColor(0xffffffff);
				receiveTabIcon.setVisibility(ImageView.VISIBLE);
				receiveList.setVisibility(ListView.VISIBLE);
				sendTabText.setTextColor(0xff963ea6);
				sendTabIcon.setVisibility(ImageView.GONE);
				sendList.setVisibility(ListView.GONE);
				emptyText.setText("你暂时还没有收到礼物！");
				break;
			}
			case 1:
			{
				receiveTabText.setTextColor(0xff963ea6);
				receiveTabIcon.setVisibility(ImageView.GONE);
				receiveList.setVisibility(ListView.GONE);
				sendTabText.setTextColor(0xffffffff);
				sendTabIcon.setVisibility(ImageView.VISIBLE);
				sendList.setVisibility(ListView.VISIBLE);
				emptyText.setText("你还没有发送过礼物！");
				break;
			}
		}
	}

	/**
	 * 刷新列表和加载区状态
	 */
	private void refreshListState()
	{
		if (currentTab == 0)
		{
			// An empty tab hides its list and footer and shows the empty text. A non-empty tab
			// hides the empty text and leaves the rest of the visibility as it is.
			if (receiveAdapter == null || receiveAdapter.getCount() == 0)
			{
				receiveList.setVisibility(ListView.GONE);
				receiveFooter.setVisibility(ListView.GONE);
				emptyText.setVisibility(TextView.VISIBLE);
			}
			else
			{
				emptyText.setVisibility(TextView.GONE);
			}

			// The footer text says either that the last page was reached or that more can be
			// loaded, and the progress bar is hidden whenever this runs.
			if (receiveEnd)
			{
				receiveFooterText.setText("已到最后一页");
			}
			else
			{
				receiveFooterText.setText("点击获取更多内容");
			}
			receiveFooterText.setVisibility(View.VISIBLE);
			receiveFooterProgress.setVisibility(View.INVISIBLE);
		}
		else
		{
			if (sendAdapter == null || sendAdapter.getCount() == 0)
			{
				sendList.setVisibility(ListView.GONE);
				sendFooter.setVisibility(ListView.GONE);
				emptyText.setVisibility(TextView.VISIBLE);
			}
			else
			{
				emptyText.setVisibility(TextView.GONE);
			}

			if (sendEnd)
			{
				sendFooterText.setText("已到最后一页");
			}
			else
			{
				sendFooterText.setText("点击获取更多内容");
			}
			sendFooterText.setVisibility(View.VISIBLE);
			sendFooterProgress.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (currentTab)
		{
			case 0:
			{
				int nCount = receiveAdapter.getCount();
				// With no header views, positions below the adapter's count are gifts and the
				// position equal to the count is the footer; with 20 gifts, for example, a tap at
				// position 20 asks for the next page.
				if (position < nCount)
				{
					selectedPosition = position;
					UserGift pUserGift = receiveAdapter.getItem(position);
					((BasicApplication) getApplication()).SetUserGift(pUserGift);

					Intent intent = new Intent(PresentBoxActivity.this, PresentEditReceiveActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("datatype", "receive");
					intent.putExtras(bundle);

					// Opened for a result with code 2021 so the returned status can update this
					// row; the sent tab below uses plain startActivity and gets no result.
					startActivityForResult(intent, 2021);
				}
				else if (!receiveEnd)
				{
					// 处于更新状态 
					receiveFooterText.setVisibility(View.INVISIBLE);
					receiveFooterProgress.setVisibility(View.VISIBLE);

					// If request() refuses the call, the footer goes back to its text instead of
					// keeping the progress bar up.
					if (!queryGifts())
					{
						resetFooter();
					}
				}
				break;
			}
			case 1:
			{
				int nCount = sendAdapter.getCount();

				if (position < nCount)
				{
					UserGift pUserGift = sendAdapter.getItem(position);
					((BasicApplication) getApplication()).SetUserGift(pUserGift);

					Intent intent = new Intent(PresentBoxActivity.this, PresentEditReceiveActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("datatype", "send");
					intent.putExtras(bundle);

					startActivity(intent);
				}
				else if (!sendEnd)
				{
					// 处于更新状态 
					sendFooterText.setVisibility(View.INVISIBLE);
					sendFooterProgress.setVisibility(View.VISIBLE);

					if (!queryGifts())
					{
						resetFooter();
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or unsuccessful results change nothing, and a missing "status" extra counts as
		// 0.
		if (resultCode != RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
			case 2021:
			{
				int nStatus = data.getIntExtra("status", 0);
				// The row's views are found by tags built from selectedPosition, e.g. "ImageView3"
				// and "TextView3" for the fourth row; status 0, 1 and 2 show unhandled, accepted
				// and refused, and any other value leaves the row as it was.
				ImageView iVStatus = (ImageView) receiveList.findViewWithTag("ImageView" + selectedPosition);
				TextView tVStatus = (TextView) receiveList.findViewWithTag("TextView" + selectedPosition);
				if (nStatus == 0)
				{
					iVStatus.setImageResource(R.drawable.icon_mail_unread);
					tVStatus.setText("未处理");
				}
				else if (nStatus == 1)
				{
					iVStatus.setImageResource(R.drawable.icon_mail_read);
					tVStatus.setText("已接受");
				}
				else if (nStatus == 2)
				{
					iVStatus.setImageResource(R.drawable.icon_mail_read);
					tVStatus.setText("已拒绝");
				}
				break;

			}
		}
	}

	@Override
	protected void onImageLoaded(String url, String filename)
	{
		// The same URL is looked up in both lists, since either may hold a view tagged with it; a
		// list without one yields null, which showListImage skips.
		showListImage((ImageView) receiveList.findViewWithTag(url), url, filename);
		showListImage((ImageView) sendList.findViewWithTag(url), url, filename);
		super.onImageLoaded(url, filename);
	}

	private void showListImage(ImageView v, String url, String filename)
	{
		if (v != null)
		{
			setCachedImage(v, filename, url);
		}
	}

	@Override
	public void SetSysParamView()
	{
	}

	/**
	 * 请求查询当前标签的礼物
	 */
	private boolean queryGifts()
	{
		QueryUserGiftRequest request = new QueryUserGiftRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());

		// The tab read here decides the gift type and which page index is sent; request id "1" is
		// the value updateActivity checks on the response.
		if (currentTab == 0)
		{
			request.setSendRevGiftType("RECIEVE");
			request.setPageIndex(receivePageIndex);
		}
		else
		{
			request.setSendRevGiftType("SEND");
			request.setPageIndex(sendPageIndex);
		}
		request.setPageSize(pageSize);

		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				GiftApi giftStub = new GiftApi();
				QueryUserGiftResponse response = giftStub.doQueryUserGift((QueryUserGiftRequest) request);
				return response;
			}
		}, request);

		if (result == true)
		{
			// updateActivity hides this loading indicator again whatever the outcome.
			showLoading(true, null);
		}

		return result;
	}

	@Override
	public void updateActivity(Object data)
	{
		showLoading(false, null);
		if (data != null)
		{
			Response response = (Response) data;

			if (response.getResponseCode().equals("100"))
			{
				if (response.getResponseId().equals("1"))
				{ //礼物查询
					QueryUserGiftResponse pQueryUserGiftResponse = (QueryUserGiftResponse) response;
					List<UserGift> listUserGift = pQueryUserGiftResponse.getUserGifts();

					// The target list is chosen by currentTab when the response arrives, not when
					// the request was sent. The adapter is created on the first successful
					// response, so until then the list has no adapter and refreshListState treats
					// it as empty.
					if (currentTab == 0)
					{
						if (receiveAdapter == null)
						{
							receiveAdapter = new PresentBoxAdapter(this, currentTab);
							receiveList.setAdapter(receiveAdapter);
						}
						receiveAdapter.setList(listUserGift);
						receiveAdapter.notifyDataSetChanged();
						receivePageIndex++;

						// The end is reached when the page is null or empty, or when the adapter's
						// count is not a multiple of pageSize. For example, a count of 40 keeps
						// paging (40 % 20 == 0) and a count of 35 ends it. The page index was
						// already advanced above in either case.
						if (listUserGift == null || listUserGift.size() == 0
								|| receiveAdapter.getCount() % pageSize != 0)
						{
							receiveEnd = true;
						}
					}

					else
					{
						if (sendAdapter == null)
						{
							sendAdapter = new PresentBoxAdapter(this, currentTab);
							sendList.setAdapter(sendAdapter);
						}
						sendAdapter.setList(listUserGift);
						sendAdapter.notifyDataSetChanged();
						sendPageIndex++;

						if (listUserGift == null || listUserGift.size() == 0
								|| sendAdapter.getCount() % pageSize != 0)
						{
							sendEnd = true;
						}
					}
					refreshListState();
				}

			}
			else
			{
				// A code other than "100" shows the server message and restores both footers; page
				// index and end flag stay unchanged, so the same page can be requested again.
				Toast.makeText(PresentBoxActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
				resetFooter();
			}
		}
		else
		{
			// A null result also restores the footers and leaves the paging state as it was.
			resetFooter();
		}
	}

	/**
	 * Resets both tabs' footers, whichever tab is current, to show their text and hide the
	 * progress bar.
	 */
	private void resetFooter()
	{
		receiveFooterText.setVisibility(View.VISIBLE);
		receiveFooterProgress.setVisibility(View.INVISIBLE);
		sendFooterText.setVisibility(View.VISIBLE);
		sendFooterProgress.setVisibility(View.INVISIBLE);
	}
}

/*
 * Shows feedback as a chat list between the current user and the other side, and lets the user
 * send new feedback. On creation it queries up to 80 past entries under request ID "2". Sending
 * posts the typed text plus version, channel and phone model fields under request ID "1". Replies
 * reach updateActivity, which branches on the response ID to fill the list or mark the pending
 * bubble as failed. onClick and updateActivity share the sending flag, the send spinner and
 * pendingMessage, so the send button does nothing until a send reply or a null reply resets them.
 */
package cn.dorsaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.FileUtil;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserFeedback;
import com.zenbelor.dorsaria.pojo.user.requests.DoUserFeedbackRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryUserFeedbackRequest;
import com.zenbelor.dorsaria.pojo.user.responses.DoUserFeedbackResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryUserFeedbackResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessage;
import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserApi;

public class MeanFeedActivity extends BasicActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String logTag = LogUtils
			.makeLogTag(MeanFeedActivity.class);
	private FeedAdapter adapter;
	private Button backButton;
	private FrameLayout sendButton;
	private EditText sendEdit;
	private TextView sendTextView;
	private ProgressBar progressBar;
	private Button findRecordButton;
	private ListView messageList;
	private ChatMessage pendingMessage;
	private boolean backExitEnabled = false;
	/**
	 * True from an accepted send until its reply. onClick checks it, so the send button cannot
	 * start a second send while one is pending.
	 */
	private boolean sending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meansfeed);

		backButton = (Button) findViewById(R.id.mfBtnBack);
		backButton.setOnClickListener(this);
		sendButton = (FrameLayout) findViewById(R.id.SendBt);
		sendButton.setOnClickListener(this);
		sendTextView = (TextView) findViewById(R.id.SendTextView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		messageList = (ListView) findViewById(R.id.messagelist);
		messageList.setOnItemClickListener(this);
		messageList.setSelector(R.drawable.ltgray);

		findRecordButton = (Button) findViewById(R.id.findRecordbt);
		findRecordButton.setOnClickListener(this);

		sendEdit = (EditText) findViewById(R.id.SendEdit);

		setKeepReceiver(true);

		adapter = new FeedAdapter(this);
		messageList.setAdapter(adapter);

		// Loads history right away. The list starts empty and fills only when the reply with ID
		// "2" arrives.
		queryFeedbacks();

	}

	@Override
	public void onClick(View v) {
		// The send path runs only when no send is pending. The back button is handled regardless
		// of that flag.
		if (v == sendButton && !sending) {
			String strHeadUrl = ((BasicApplication) getApplication())
					.getUserInfoMy().getHeadUrl();
			String strUserName = ((BasicApplication) getApplication())
					.getUserInfoMy().getUserName();
			String msgContent = sendEdit.getText().toString();
			String dateTime = ((BasicApplication) getApplication())
					.GetCurrDate();

			// Empty text is refused before any request is built, so nothing is appended or sent.
			if (msgContent.length() == 0) {
				Toast toast = Toast.makeText(this, "不能发送空消息",
						Toast.LENGTH_LONG);
				toast.show();
			} else {
				// The server copy carries version, channel and phone model after a CRLF, while the
				// local bubble shows only the typed text. For example, typing "hi" sends "hi"
				// followed by the three labelled fields, but the bubble shows just "hi".
				String strVersion = "\r\n版本号：V"
						+ FileUtil
								.getVerName(MeanFeedActivity.this);
				String strChannel = " | 渠道号："
						+ ((BasicApplication) getApplication()).getChannel();
				String strMobileType = " | 手机型号："
						+ ((BasicApplication) getApplication()).getMobileType();
				// The bubble, spinner and input reset happen only if request accepts the send.
				// When it returns false, the typed text stays in the box.
				if (sendFeedback(new StringBuilder(msgContent)
						.append(strVersion).append(strChannel)
						.append(strMobileType).toString())) {
					// Kept so a failed send response can mark this bubble. updateActivity drops
					// the reference after every send response.
					pendingMessage = adapter.addDataList(strHeadUrl,
							strUserName, msgContent, true, dateTime);
					adapter.notifyDataSetChanged();
					// Scrolls to the new last row so the bubble just added is visible.
					messageList.setSelection(adapter.getCount() - 1);
					setSendingState(true);
					sendEdit.setText("");
				}
			}
		} else if (v == backButton) {
			finish();
		}
	}

	/**
	 * Appends entries after whatever the adapter already holds, without clearing it first. An
	 * entry whose username equals the current user's becomes a right-side bubble built from
	 * getContent and getCreatetime. Any other entry becomes a left-side bubble with no head URL,
	 * built from getFeedbackContent and getFeedbackTime. A null list only triggers a redraw.
	 */
	private void fillFeedList(FeedAdapter adapter,
			List<UserFeedback> feedlist) {

		String strHeadUrl = ((BasicApplication) getApplication())
				.getUserInfoMy().getHeadUrl();
		String strUserName = ((BasicApplication) getApplication())
				.getUserInfoMy().getUserName();

		if (feedlist != null)
			for (UserFeedback msg : feedlist) {
				if (strUserName.equals(msg.getUsername())) {
					adapter.addDataList(strHeadUrl, msg.getUsername(),
							msg.getContent(), true, msg.getCreatetime());
				}
				else {
					adapter.addDataList(null, msg.getUsername(),
							msg.getFeedbackContent(), false,
							msg.getFeedbackTime());
				}
			}
		adapter.notifyDataSetChanged();

	}

	/**
	 * Swaps the send label for the spinner while a send is pending, and keeps the sending flag
	 * that onClick checks in step with it.
	 */
	private void setSendingState(boolean state) {
		if (state) {
			sendTextView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			sendTextView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		sending = state;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When backExitEnabled is true, the back key is consumed and the screen stays open.
		// Otherwise the key passes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backExitEnabled)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * getView tags each own head image with its URL, so a finished download goes to whichever
	 * visible row still carries that URL. If the row was recycled for another URL, no view matches
	 * and nothing is set here.
	 */
	@Override
	protected void onImageLoaded(String url, String filename) {
		ImageView v = (ImageView) messageList.findViewWithTag(url);
		if (v != null) {
			setCachedImage(v, filename, url);
		}
		super.onImageLoaded(url, filename);
	}

	@Override
	public void SetSysParamView() {
	}

	/**
	 * Tags the request with ID "1" so updateActivity can recognise its reply. The UserApi call
	 * runs inside the callback handed to request. The returned boolean is request's acceptance,
	 * not the server's result.
	 */
	private boolean sendFeedback(String msgcontent) {
		String version = ((BasicApplication) getApplication()).getVersion();
		String clientId = ((BasicApplication) getApplication()).getClientId();
		String strSessionId = ((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId();

		final DoUserFeedbackRequest request = new DoUserFeedbackRequest(
				strSessionId, "", clientId, version);
		request.setRequestId("1");
		request.setContent(msgcontent);
		boolean result = request(RequestCode.SENDFEED_ID, "cn.dorsaria.action.feed",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						DoUserFeedbackResponse response = userStub
								.doUserFeedback((DoUserFeedbackRequest) request);
						return response;
					}
				}, request);

		return result;
	}

	/**
	 * Asks for page 1 with 80 entries under ID "2". The loading indicator is shown only when the
	 * request is accepted, and updateActivity hides it on any reply.
	 */
	private boolean queryFeedbacks() {
		String version = ((BasicApplication) getApplication()).getVersion();
		String clientId = ((BasicApplication) getApplication()).getClientId();
		String strSessionId = ((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId();

		final QueryUserFeedbackRequest request = new QueryUserFeedbackRequest(
				strSessionId, "", clientId, version);
		request.setRequestId("2");
		request.setPageIndex(1);
		request.setPageSize(80);
		boolean result = request(RequestCode.FINDFEED_ID, "cn.dorsaria.action.feed",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						QueryUserFeedbackResponse response = userStub
								.queryUserFeedback((QueryUserFeedbackRequest) request);
						return response;
					}
				}, request);

		if (result) {
			showLoading(true, null);
		}
		return result;
	}

	/**
	 * Only a reply with code "100" and ID "2" fills the list. A send reply with any other code
	 * marks the pending bubble, a query reply with any other code shows the server message, and a
	 * null reply shows a generic failure toast.
	 */
	@Override
	public void updateActivity(Object data) {
		// Runs for every response. The send spinner is reset only by a send reply or a null reply,
		// while the loading indicator is reset by any reply.
		boolean sendReply = data == null || ((Response) data).getResponseId().equals("1");
		if (sendReply)
			setSendingState(false);
		showLoading(false, null);
		Response result = (Response) data;
		if (result != null) {
			if (result.getResponseCode().equals("100")) {
				if (result.getResponseId().equals("2")) {
					QueryUserFeedbackResponse response = (QueryUserFeedbackResponse) result;

					fillFeedList(adapter, response.getUserFeedbacks());
				}
			} else {
				if (result.getResponseId().equals("1")) {
					// Marks the bubble from the last accepted send with the failed state. The
					// entry itself stays in the list.
					pendingMessage.setSendState("发送失败");
				} else if (result.getResponseId().equals("2")) {
					Toast toast = Toast.makeText(this,
							result.getResponseMessage(), Toast.LENGTH_LONG);
					toast.show();
				}
			}
		} else {
			Toast toast = Toast.makeText(this, "请求失败!", Toast.LENGTH_LONG);
			toast.show();
		}
		// Cleared after a send reply or a null reply, but not after a history reply.
		if (sendReply)
			pendingMessage = null;

	}

	/**
	 * Holds ChatMessage rows in insertion order and uses the position as the item ID. Rows are
	 * only ever appended one at a time or cleared all at once.
	 */
	class FeedAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<ChatMessage> messages;

		public FeedAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			messages = new ArrayList<ChatMessage>();
		}

		/**
		 * Returns the created message so a caller can keep a handle on it, as onClick does for
		 * marking a failure later.
		 */
		public ChatMessage addDataList(String headerurl, String username,
				String msgcontent, boolean ismyself, String datetime) {
			ChatMessage data = new ChatMessage(headerurl, username, msgcontent, ismyself, datetime);
			messages.add(data);

			return data;
		}

		public void clearDataList() {
			messages.clear();
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FeedViewHolder holder = null;
			// Inflates the row and looks up its views only for new rows. Recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				holder = new FeedViewHolder();

				convertView = inflater.inflate(R.layout.meansfeed_item,null);

				holder.leftImage = (ImageView) convertView
						.findViewById(R.id.leftImg);

				holder.leftText = (TextView) convertView
						.findViewById(R.id.leftTextView);
				
				holder.dateText = (TextView) convertView
						.findViewById(R.id.dateTextView);

				holder.rightImage = (ImageView) convertView
						.findViewById(R.id.RightImg);

				holder.rightText = (TextView) convertView
						.findViewById(R.id.RightTextView);

				convertView.setTag(holder);
			} else {
				holder = (FeedViewHolder) convertView.getTag();
			}

			ImageView curimg;
			TextView curtext;

			ChatMessage data = messages.get(position);
			// Every row holds both sides, and visibility is set on each call so a recycled row
			// from the other side shows correctly. INVISIBLE keeps the hidden side's space in the
			// layout.
			if (data.getIsMyself()) {
				holder.leftImage.setVisibility(View.INVISIBLE);
				holder.leftText.setVisibility(View.INVISIBLE);

				holder.rightImage.setVisibility(View.VISIBLE);
				holder.rightText.setVisibility(View.VISIBLE);

				curimg = holder.rightImage;
				curtext = holder.rightText;
			} else {
				holder.leftImage.setVisibility(View.VISIBLE);
				holder.leftText.setVisibility(View.VISIBLE);

				holder.rightImage.setVisibility(View.INVISIBLE);
				holder.rightText.setVisibility(View.INVISIBLE);

				curimg = holder.leftImage;
				curtext = holder.leftText;
			}

			curtext.setText(data.getMsgContent());
			holder.dateText.setText(data.getMsgTimer());
			
			// Bubbles from the other side always show the default head. Own bubbles fall back to
			// the default head when the URL is null or empty, or when AysLoadImage returns false.
			if (!data.getIsMyself()) {
				curimg.setImageResource(R.drawable.default_head);
			} else {
				String path = ((BasicApplication) getApplication())
						.getCatchPath(false)
						+ ".DorsariaImg/serchpath/";

				// The tag is set before loading, even for an empty URL, so a recycled view never
				// keeps a previous row's URL for onImageLoaded to match.
				curimg.setTag(data.getHeaderUrl());
				if (data.getHeaderUrl() == null || data.getHeaderUrl().length() <= 0)
					curimg.setImageResource(R.drawable.default_head);
				else {
					if (!AysLoadImage(curimg, path,
							data.getHeaderUrl()))
						curimg.setImageResource(R.drawable.default_head);
				}
			}

			return convertView;
		}

		public final class FeedViewHolder {
			public ImageView leftImage;
			public TextView leftText;
			public TextView dateText;
			public ImageView rightImage;
			public TextView rightText;
			
		}
	}
}

/*
 * Lets the user compose a short message and choose who receives it in bulk: a sex, an optional age
 * range, a province and a nearby toggle. Each picker dialog writes its choice into a field and
 * updates the matching label. The send button checks the text and the age order, then asks for
 * confirmation. sendGroupMessage packs those fields plus the current location into a
 * BatchSendMessageRequest with request id "1". updateActivity handles the reply by that id and its
 * response code, copying the returned charm on success and offering the pay page when the code is
 * "700".
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.base.enums.Age;
import com.zenbelor.dorsaria.pojo.base.enums.Sex;
import com.zenbelor.dorsaria.pojo.message.model.BatchSendCondition;
import com.zenbelor.dorsaria.pojo.message.requests.BatchSendMessageRequest;
import com.zenbelor.dorsaria.pojo.message.responses.BatchSendMessageResponse;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDatabaseManager;
import unnamed.LogUtils;
import unnamed.MessageApi;
import unnamed.RequestCode;

/**
 * Registered in onCreate as the click listener for every tappable view, so onClick dispatches by
 * comparing the clicked view against the stored fields.
 */
public class GroupSendActivity extends BasicActivity implements
		View.OnClickListener {
	private static final String TAG = LogUtils.makeLogTag(GroupSendActivity.class);

	private Button btnBack;
	private Button btnSend;
	private EditText etMsg;
	
	private LinearLayout llSex;
	private TextView tvSex;
	
	private LinearLayout llAgeStart;
	private TextView tvAgeStart;
	private LinearLayout llAgeEnd;
	private TextView tvAgeEnd;
	
	private LinearLayout llArea;
	private TextView tvArea;
	
	private LinearLayout llIs100Km;
	private ImageButton ibIs100Km;
	
	/**
	 * Filled from the edit box only when send is pressed, so sendGroupMessage sends the text as it
	 * was at that moment rather than reading the view again.
	 */
	String message = "";
	/**
	 * Also serves as the checked position of the two-item sex dialog, because that dialog stores
	 * its chosen position directly. onCreate presets it to the opposite of the signed-in user's
	 * sex value.
	 */
	Integer sex = null;
	/**
	 * Both bounds stay null until picked in the age dialogs, and the range check on send runs only
	 * when both are set. Each chosen value is taken from Age.values() at the dialog position.
	 */
	Integer startAge = null;
	Integer endAge = null;
	/**
	 * Holds the province dialog's list position plus one, so list position 0 corresponds to this
	 * default of 1.
	 */
	Integer province = 1; // 默认为北京
	/**
	 * Either 0 or 1, flipped by the toggle row or its icon and sent as is.
	 */
	int isNear = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		Log.d(TAG, "onCreate()...");
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.group_send_page);
		
		btnBack = (Button) findViewById(R.id.gspBtnBack);
		btnBack.setOnClickListener(this);
		
		btnSend = (Button) findViewById(R.id.gspBtnSend);
		btnSend.setOnClickListener(this);
		
		etMsg = (EditText) findViewById(R.id.gspEtMsg);
		// 限制消息长度不超过50个字符
		etMsg.addTextChangedListener(new TextWatcher()
		{
			CharSequence lastText;
			int selStart, selEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) 
			{
				// Keeps the whole current text so afterTextChanged can test its length once the
				// edit is applied.
				lastText = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, 
					int start, int count, int after) 
			{
			}

			@Override
			public void afterTextChanged(Editable s) 
			{
				// When the text passes 50 characters, the span from one before the cursor to the
				// selection end is removed, which for ordinary typing drops the character just
				// entered: typing the 51st character at the end leaves the cursor at 51, so
				// delete(50, 51) removes it.
				selStart = etMsg.getSelectionStart();
				selEnd = etMsg.getSelectionEnd();

				if (lastText.length() > 50) 
				{
					s.delete(selStart - 1, selEnd);
					int tempSelection = selStart;
					// Setting the text again fires this watcher once more, but the text is then
					// back to 50 characters, so no second delete happens.
					etMsg.setText(s);
					etMsg.setSelection(tempSelection);
				}
			}
		});
		
		llSex = (LinearLayout) findViewById(R.id.gspLlSex);
		llSex.setOnClickListener(this);
		tvSex = (TextView) findViewById(R.id.gspTvSex);
		
		llAgeStart = (LinearLayout) findViewById(R.id.gspLlAgeStart);
		llAgeStart.setOnClickListener(this);
		tvAgeStart = (TextView) findViewById(R.id.gspTvAgeStart);
		
		llAgeEnd = (LinearLayout) findViewById(R.id.gspLlAgeEnd);
		llAgeEnd.setOnClickListener(this);
		tvAgeEnd = (TextView) findViewById(R.id.gspTvAgeEnd);
		
		llArea = (LinearLayout) findViewById(R.id.gspLlArea);
		llArea.setOnClickListener(this);
		tvArea = (TextView) findViewById(R.id.gspTvArea);
		
		llIs100Km = (LinearLayout) findViewById(R.id.gspLlIs100Km);
		llIs100Km.setOnClickListener(this);
		ibIs100Km = (ImageButton) findViewById(R.id.gspIbIs100Km);
		ibIs100Km.setOnClickListener(this);
		
		// Presets the target to the opposite of the signed-in user's sex: a stored 0 gives 1, and
		// any other value gives 0.
		if( ((BasicApplication)getApplication()).getUserInfoMy().getSex() == 0 )
		{
			sex = 1;
		}
		else
		{
			sex = 0;
		}
		
		// These labels mirror the initial field values: the sex name from Sex, a fixed label for
		// both unset ages, and a fixed area label matching province 1.
		tvSex.setText(Sex.valueof(sex).getDisplay());
		tvAgeStart.setText("\u4e0d\u9650");
		tvAgeEnd.setText("\u4e0d\u9650");
		
		tvArea.setText("\u5317\u4eac");
	}

	@Override
	public void onClick(View v) 
	{
		// Each branch compares the clicked view by identity against the fields bound in onCreate.
		if (v == btnBack) 
		{
			finish();
		}
		else if (v == llSex) 
		{
			// Position in this array is the sex value itself, so the checked item is sex and the
			// chosen position is stored back unchanged.
			final String[] strSex = { "\u5973", "\u7537" };
			new AlertDialog.Builder(GroupSendActivity.this)
					.setTitle("\u8bf7\u9009\u62e9\u6027\u522b\uff01")
					.setSingleChoiceItems(strSex, sex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) 
								{
									tvSex.setText(strSex[which]);
									sex = which;
									dialog.dismiss();
								}
							}).setNegativeButton("\u53d6\u6d88", null).show();
		}
		else if (v == llAgeStart)
		{
			// The first Age entry is shown with a fixed label in place of its own text, and later
			// entries use Age.getList() as is. The handler maps the chosen position through
			// Age.values(), so the two lists are read as parallel.
			List<String> listAge = new ArrayList<String>();
			for (int i = 0; i < Age.getList().size(); i++) 
			{
				if(i == 0)
				{
					listAge.add("\u4e0d\u9650");
				}
				else
				{
					listAge.add(Age.getList().get(i));
				}
			}

			final String[] strAge = (String[]) listAge
					.toArray(new String[listAge.size()]);
			// The preselected row comes from Age.valueof(startAge).getIndex(), so reopening the
			// dialog marks the current start age.
			new AlertDialog.Builder(GroupSendActivity.this)
					.setTitle("\u8bf7\u9009\u62e9\u6700\u5c0f\u5e74\u9f84\uff01")
					.setSingleChoiceItems(strAge, Age.valueof(startAge).getIndex(),
							new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog,
										int which) 
								{
									tvAgeStart.setText(strAge[which]);
									// Maps the chosen position to an Age constant and stores its
									// value(), which the send check later compares with endAge.
									startAge = Age.values()[which].value();
									dialog.dismiss();
								}

							}).setNegativeButton("\u53d6\u6d88", null).show();
		}
		else if (v == llAgeEnd)
		{
			// Built the same way as the start-age list, so both dialogs offer identical positions.
			List<String> listAge = new ArrayList<String>();
			for (int i = 0; i < Age.getList().size(); i++) 
			{
				if(i == 0)
				{
					listAge.add("\u4e0d\u9650");
				}
				else
				{
					listAge.add(Age.getList().get(i));
				}
			}

			final String[] strAge = (String[]) listAge
					.toArray(new String[listAge.size()]);
			new AlertDialog.Builder(GroupSendActivity.this)
					.setTitle("\u8bf7\u9009\u62e9\u6700\u5927\u5e74\u9f84\uff01")
					.setSingleChoiceItems(strAge, Age.valueof(endAge).getIndex(),
							new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog,
										int which) 
								{
									tvAgeEnd.setText(strAge[which]);
									// Stores the upper bound; if it ends up below startAge, send
									// is refused with a toast.
									endAge = Age.values()[which].value();
									dialog.dismiss();
								}

							}).setNegativeButton("\u53d6\u6d88", null).show();
		}
		else if (v == llArea)
		{
			// Province names come from the local database table, in the order the dialog shows
			// them.
			AppDatabaseManager pTableOp = ((BasicApplication) getApplication()).getDataBaseOpInstance();
			
			List<String> listProvince = pTableOp.FindForProvinceNameTB();
			final String[] strProvince = (String[]) listProvince
					.toArray(new String[listProvince.size()]);
			// The checked item is always the first province, whatever the current province value
			// is.
			new AlertDialog.Builder(GroupSendActivity.this)
					.setTitle("\u8bf7\u9009\u62e9\u53d1\u9001\u7684\u7701\u4efd\uff01")
					.setSingleChoiceItems(strProvince,
										  0,
										  new DialogInterface.OnClickListener() 
									      {
										  	    public void onClick(DialogInterface dialog, int which)
										  	    {		
										  	    	tvArea.setText(strProvince[which]);
										  	    			
										  	    	// The stored code is the list position plus one; for
										  	    	// example, picking the third name (position 2) gives
										  	    	// province 3.
										  	    	province = which + 1;
										  	    			
										  	    	dialog.dismiss();
										  	    }

									         }).setNegativeButton("\u53d6\u6d88", null).show();
		}
		else if (v == llIs100Km 
				|| v == ibIs100Km)
		{
			// Flips between 0 and 1 and swaps the icon to match, so the image shows the value that
			// will be sent.
			if(isNear == 0)
			{
				isNear = 1;
				
				ibIs100Km.setImageResource(R.drawable.login_cho_1);
			}
			else
			{
				isNear = 0;
				
				ibIs100Km.setImageResource(R.drawable.login_cho_0);
			}
		}
		else if (v == btnSend) 
		{
			// The text is captured here and kept in message for sendGroupMessage.
			message = etMsg.getText().toString();
			// Only a completely empty text is refused. The age check applies only when both bounds
			// were picked: for example, a start of 30 with an end of 20 is refused, while an unset
			// bound lets any other choice pass.
			if (message != null && message.equals("")) 
			{
				Toast.makeText(this, "\u4e0d\u80fd\u53d1\u9001\u7a7a\u6d88\u606f\uff01", Toast.LENGTH_LONG).show();
			} 
			else if( startAge != null 
					 && endAge != null
					 && startAge > endAge )
			{
				Toast.makeText(this, "\u5e74\u9f84\u4e0a\u9650\u4e0d\u80fd\u5c0f\u4e8e\u5e74\u9f84\u4e0b\u9650\uff01", Toast.LENGTH_LONG).show();
			}
			else
			{
				// Passing both checks does not send yet; the request goes out only from the
				// confirmation dialog.
				showSendConfirmDialog();
			}
		}
	}

	/**
	 * Confirming calls sendGroupMessage. Cancelling also closes this screen, discarding the
	 * composed message and filters.
	 */
	private void showSendConfirmDialog() 
	{
		String strMsg = "";
		strMsg += "\u7fa4\u53d1\u6d88\u606f\u9700\u8981\u6d88\u8017\u4f601000U\u5e01\uff01\n\u4f60\u786e\u5b9a\u8981\u53d1\u9001\u5417\uff1f\n";

		AlertDialog.Builder dialog = new AlertDialog.Builder(GroupSendActivity.this);
		dialog.setTitle("\u63d0\u793a");
		dialog.setMessage(strMsg);
		dialog.setPositiveButton("\u786e\u5b9a",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sendGroupMessage();
					}
				}).setNegativeButton("\u53d6\u6d88",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						GroupSendActivity.this.finish();
					}
				}).show();
	}
	
	/**
	 * Shown from updateActivity when the send reply has code "700". Recharging opens
	 * PayPageActivity with a "frontpage" extra naming this screen and leaves this activity open
	 * underneath; declining closes it.
	 */
	private void showLowBalanceDialog() 
	{	
		String strMsg = "\u60a8\u7684\u5e10\u6237\u4f59\u989d\u4e0d\u8db3";
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(GroupSendActivity.this);
		dialog.setTitle("\u4e3b\u4eba\uff1a\u4fe1\u606f\u53d1\u9001\u5931\u8d25");
		dialog.setMessage(strMsg);
		dialog.setPositiveButton("\u53bb\u5145\u503c",
				new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						// 跳转到充值页面
						Intent intent = new Intent(GroupSendActivity.this, PayPageActivity.class);
						
						Bundle bundle = new Bundle();
						bundle.putString("frontpage", "GroupSendActivity");
						intent.putExtras(bundle);
						
						startActivity(intent);
					}
				}).setNegativeButton("\u4ee5\u540e\u518d\u8bf4",
						new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which) 
							{
								dialog.dismiss();
								GroupSendActivity.this.finish();
							}
						}).show();
	}
	
	/**
	 * Assembles the request from the session and client data held by the application plus the
	 * filter fields. It then hands the request to request() with a callback that performs the
	 * MessageApi call. The loading indicator is shown only when request() returns true, and
	 * updateActivity hides it again.
	 */
	private boolean sendGroupMessage() 
	{
		BatchSendMessageRequest request = new BatchSendMessageRequest();
		
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// The id "1" is what updateActivity checks before casting the reply to
		// BatchSendMessageResponse.
		request.setRequestId("1");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		
		BatchSendCondition batchSendCondition = new BatchSendCondition();
		batchSendCondition.setMessage(message);
		batchSendCondition.setSex(sex);
		batchSendCondition.setStartAge(startAge);
		batchSendCondition.setEndAge(endAge);
		batchSendCondition.setProvince(province);
		batchSendCondition.setIsNear(isNear);
		// The current location is read twice, once for each coordinate, and is sent whatever
		// isNear is set to.
		batchSendCondition.setLatitude(((BasicApplication)getApplication()).GetCurLocation().getLatitude());
		batchSendCondition.setLongitude(((BasicApplication)getApplication()).GetCurLocation().getLongitude());
		request.setBatchSendCondition(batchSendCondition);
		
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo",
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						MessageApi messageStub = new MessageApi();
						BatchSendMessageResponse response = messageStub
								.doBatchSendMessage((BatchSendMessageRequest) request);
						return response;
					}
				}, request);

		if (result) {
			showLoading(true, null);
		}
		return result;
	}

	/**
	 * Hides the loading indicator first, so it also disappears for a null reply. Code "100" with
	 * id "1" is a successful send, "700" with id "1" opens the low-balance dialog, and any other
	 * outcome shows the server's message.
	 */
	public void updateActivity(Object data) 
	{
		showLoading(false, null);
		if (data != null) 
		{
			Response response = (Response) data;
			if (response.getResponseCode().equals("100")) 
			{			
				if ((response.getResponseId().equals("1"))) 
				{	
					BatchSendMessageResponse batchSendMessageResponse = (BatchSendMessageResponse) response;
					
					// The reply may carry the sender's updated core info; only a non-null charm is
					// copied into the application's system parameters.
					UserCoreInfo userCoreInfo = batchSendMessageResponse.getUserCoreInfo();
					if( userCoreInfo != null )
					{
						if( userCoreInfo.getCharm() != null )
						{
							((BasicApplication)getApplication()).getSysParam().setCharm(userCoreInfo.getCharm());
						}
					}
					
					Toast.makeText(this, "\u6d88\u606f\u53d1\u9001\u6210\u529f\uff01\u9b45\u529b\u503c+10", Toast.LENGTH_LONG).show();
				}
				
				// A "100" reply returns here even when the id is not "1", so it never reaches the
				// error toast.
				return;
			}
			else if ("700".equals(response
					.getResponseCode())
					&& "1".equals(response.getResponseId())) 
			{
				showLowBalanceDialog(); // 用户余额不足
			}
			else 
			{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	public void SetSysParamView()
	{
	}
}

/*
 * Shows the current user's missions in a list. onCreate wires the back button and the list,
 * attaches an empty TaskListAdapter, then calls queryMissionList. That method builds a
 * QueryMissionListRequest and passes it to the inherited request method together with a callback
 * whose doRequest calls UserApi. The reply arrives in updateActivity, which fills the adapter when
 * the code is "100" and the id is "1", and otherwise shows the server message. Tapping a mission
 * with status 0 opens the screen that matches its key and closes this one.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserMission;
import com.zenbelor.dorsaria.pojo.user.requests.QueryMissionListRequest;
import com.zenbelor.dorsaria.pojo.user.responses.QueryMissionListResponse;

import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.TaskListAdapter;
import unnamed.UserApi;

public class TaskActivity extends BasicActivity implements View.OnClickListener {
	private static final String LOG_TAG = LogUtils.makeLogTag(TaskActivity.class);

	private Button backButton;
	private ListView taskList;
	/**
	 * Package-private. It is created in onCreate before queryMissionList runs, and the item click
	 * handler and updateActivity read it later.
	 */
	TaskListAdapter taskAdapter;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()...");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.task_list_page);
		
		backButton = (Button) findViewById(R.id.tlpBtnBack);
		backButton.setOnClickListener(this);
		
		taskList = (ListView) findViewById(R.id.tlpLv);
		taskList.setItemsCanFocus(false);
		taskList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		taskList.setSelector(R.drawable.listitem_click);
		taskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UserMission userMission = (UserMission) taskAdapter.getItem(position);
				// Only status 0 reacts to a tap. The null check comes first because unboxing a
				// null status for the == 0 comparison would throw.
				if (userMission.getStatus()!=null&&userMission.getStatus()==0) {
					if (userMission.getKey().equals("HEADURL")) {
						Intent intent = new Intent(TaskActivity.this, MySpaceActivity.class);
						startActivity(intent);
					}else if (userMission.getKey().equals("PHONE")||userMission.getKey().equals("QQBLOG")||userMission.getKey().equals("SINABLOG")) {
						Intent intent = new Intent(TaskActivity.this, LightFlagActivity.class);
						startActivity(intent);
					}else if (userMission.getKey().equals("PERCENTAGE")) {
						Intent intent = new Intent(TaskActivity.this, PersonalInfoBasicActivity.class);
						startActivity(intent);
					}else if (userMission.getKey().equals("ALBUM")) {
						Intent intent = new Intent(TaskActivity.this, PersonalInfoPhotoAlbumActivity.class);
						startActivity(intent);
					}else if (userMission.getKey().equals("GIFT")) {
						Intent intent = new Intent(TaskActivity.this, PayPageActivity.class);
						startActivity(intent);
					}
					// Runs for every status-0 tap, including keys that match no branch, so this
					// screen closes even when no new screen was started.
					TaskActivity.this.finish();
				}
			}});
		
		taskAdapter = new TaskListAdapter(this);
		taskList.setAdapter(taskAdapter);
		
		queryMissionList();
	}

	@Override
	public void onClick(View v) {
		// Compared by reference, so only the inflated back button closes the screen.
		if (v==backButton) {
			this.finish();
		} 
	}
	
	@Override
	protected void onImageLoaded(String url, String filename) {
		// Looks up the row image tagged with this URL. When no visible view carries that tag, the
		// result is null and only the superclass handles the load.
		ImageView v = (ImageView)taskList.findViewWithTag(url);
		if(v != null){
			setCachedImage(v, filename, url);
		}
		super.onImageLoaded(url, filename);
	}

	@Override
	public void SetSysParamView() {
	}

	private boolean queryMissionList(){
		QueryMissionListRequest request = new QueryMissionListRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" is the value updateActivity checks to recognise this reply as the mission
		// list.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());
		boolean result = request(RequestCode.BASIC_INFO_ID,"cn.dorsaria.action.basicinfo",new RequestCallback() {
			
			@Override
			public Object doRequest(Object request) {
				UserApi userStub = new UserApi();
				QueryMissionListResponse response =  (QueryMissionListResponse) userStub.doQueryMissionList((QueryMissionListRequest)request);
				return response;
			}
		}, request);
		// The loading indicator is shown only when request reports true; updateActivity hides it
		// again when the reply arrives.
		if (result) {
			showLoading(true, null);
		}
		return result;
	}

	@Override
	public void updateActivity(Object data) {
		// Hidden first, whatever the data, so a null reply still clears the indicator.
		showLoading(false, null);
		if (data != null) {
			Response res = (Response)data;
			// "100" counts as success. A success with any id other than "1" is ignored, and every
			// other code shows the response message in a long toast.
			if(res.getResponseCode().equals("100")){
				if(res.getResponseId().equals("1")){
					taskAdapter.setTaskList(((QueryMissionListResponse) res).getUserMissions());
					taskAdapter.notifyDataSetChanged();
				}
			}else {
				Toast.makeText(TaskActivity.this, res.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

}

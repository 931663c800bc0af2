/*
 * Lets the user view and edit friend-search conditions: height range, province and city,
 * education, and marital status. loadFriendCondition sends a query tagged with request id "1". The
 * reply reaches updateActivity, which copies the fields into the Integer working copy and renders
 * them as text. Click handlers open choice dialogs that overwrite that working copy. sendUpdateReq
 * packs it into a request tagged "2", whose success reply shows a toast. A null field is displayed
 * as "不限" and is sent as null. The area picker uses a spinner view built by setupAreaViews from
 * the app's database manager.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.base.enums.Education;
import com.zenbelor.dorsaria.pojo.base.enums.HeightSection;
import com.zenbelor.dorsaria.pojo.base.enums.Marry;
import com.zenbelor.dorsaria.pojo.user.model.UserFriendCondition;
import com.zenbelor.dorsaria.pojo.user.requests.FriendConditionRequest;
import com.zenbelor.dorsaria.pojo.user.responses.FriendConditionResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestCode;
import unnamed.AppDatabaseManager;
import unnamed.FriendConditionApi;
import unnamed.LogUtils;

public class PersonalInfoConditionActivity extends BasicActivity{
	private static final String logTag = LogUtils.makeLogTag(PersonalInfoConditionActivity.class);
	private Button backButton, submitButton;
	private TextView heightText, areaText, educationText, marryText;
	private LinearLayout heightLayout, areaLayout, educationLayout, marryLayout;
	UserFriendCondition friendCondition;
	/**
	 * Working copy of the condition. It is filled from the query reply, changed by dialogs and
	 * spinners, and read by sendUpdateReq. Null means no restriction.
	 */
	Integer startHeight, endHeight, provinceId, cityId, educationId, marryId;
	private LayoutInflater inflater;
	private View areaDialogView;
	private Spinner provinceSpinner, citySpinner;
	private ArrayAdapter<String> provinceAdapter, cityAdapter;
	String[] provinceNames, cityNames;
	private Response response;
	AppDatabaseManager dataBaseOp;
	
	class ConditionClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The checks are separate ifs rather than else-ifs. Each click matches at most one of
			// the checked views, so only one branch acts.
			if(v == backButton){
				finish();
			}
			if (v == submitButton){
				sendUpdateReq();
			}
			if(v == heightLayout || v == heightText){
				// The chosen position indexes both this array and HeightSection.values(), so
				// getList must list sections in the same order as values().
				final String[] strHeightSection = HeightSection.getList().toArray(new String[HeightSection.getList().size()]);
				new AlertDialog.Builder(PersonalInfoConditionActivity.this)
					.setTitle(R.string.str_choice_height)
					.setSingleChoiceItems(strHeightSection, 
						(HeightSection.valueof(startHeight, endHeight).getIndex().intValue()), 
						new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog, int which) {
							heightText.setText(strHeightSection[which]);
							startHeight = HeightSection.values()[which].valueStart();
							endHeight = HeightSection.values()[which].valueEnd();
							dialog.dismiss();
						}
					})
				.setNegativeButton("取消", null)
				.show();
			}
			// The dialog shows the view built by setupAreaViews. Either button or a cancel rebuilds it,
			// so the next dialog gets a view with no parent and freshly filled spinners.
			if(v == areaLayout){
				// The spinner listeners write provinceId and cityId as soon as the selection
				// moves, before any button is pressed. These copies let a cancel undo that.
				final Integer oldProvinceId = provinceId;
				final Integer oldCityId = cityId;
				new AlertDialog.Builder(PersonalInfoConditionActivity.this)
					.setTitle(R.string.str_choice_area)
					.setView(areaDialogView)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String strAreas;
							if(provinceId == null){
								strAreas = "不限";
							}else{
								// The province name comes from the spinner's own array by id. For
								// example, provinceId 3 gives provinceNames[3]. The city name is
								// looked up in the database by id.
								String strProvince = provinceNames[provinceId];
								String strCity;
								if(cityId == null){
									strCity = "不限";
								}else{
									strCity = dataBaseOp.FindCityNameByIdTB(cityId);
								}
								strAreas = strProvince + " " + strCity;
							}
							areaText.setText(strAreas);
							setupAreaViews();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							provinceId = oldProvinceId;
							cityId = oldCityId;
							setupAreaViews();
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							provinceId = oldProvinceId;
							cityId = oldCityId;
							setupAreaViews();
						}
					})
					.show();
			}
			if(v == educationLayout){
				final String[] strEducation = Education.getList().toArray(new String[Education.getList().size()]);
				// Slot 0 is relabelled "不限". The value stored is still
				// Education.values()[which].value(), so slot 0 maps to the first enum constant's
				// value.
				strEducation[0] = "不限";
				new AlertDialog.Builder(PersonalInfoConditionActivity.this)
					.setTitle(R.string.str_choice_education)
					.setSingleChoiceItems(strEducation, 
						Education.valueof(educationId).getIndex().intValue(),
						new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog, int which) {
							educationText.setText(strEducation[which]);
							educationId = Education.values()[which].value();
							dialog.dismiss();
						}
					})
				.setNegativeButton("取消", null)
				.show();
			}
			if(v == marryLayout){
				final String[] strMarry = Marry.getList().toArray(new String[Marry.getList().size()]);
				// Same scheme as education: slot 0 shows "不限", and the selection indexes
				// Marry.values().
				strMarry[0] = "不限";
				new AlertDialog.Builder(PersonalInfoConditionActivity.this)
					.setTitle(R.string.str_choice_marry)
					.setSingleChoiceItems(strMarry, 
						Marry.valueof(marryId).getIndex().intValue(),
						new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog, int which) {
							marryText.setText(strMarry[which]);
							marryId = Marry.values()[which].value();
							dialog.dismiss();
						}
					})
				.setNegativeButton("取消", null)
				.show();
			}
		}
	}
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_info_condition);
        // Must be set before setupAreaViews runs, because that method queries provinces through
        // dataBaseOp.
        dataBaseOp = ((BasicApplication)getApplication()).getDataBaseOpInstance();
        
        backButton = (Button) findViewById(R.id.picBtnBack);
        backButton.setOnClickListener(new ConditionClickListener());
        
        submitButton = (Button) findViewById(R.id.picBtnSubmit);
        submitButton.setOnClickListener(new ConditionClickListener());
        
        heightLayout = (LinearLayout) findViewById(R.id.picLlHeight);
        heightLayout.setOnClickListener(new ConditionClickListener());
        heightText = (TextView) findViewById(R.id.picTvHeight);
        heightText.setOnClickListener(new ConditionClickListener());
        
        // Builds the area dialog view up front so it exists before the first click on areaLayout.
        setupAreaViews();
        areaLayout = (LinearLayout) findViewById(R.id.picLlArea);
        areaLayout.setOnClickListener(new ConditionClickListener());
        areaText = (TextView) findViewById(R.id.picTvArea);
        
        educationLayout = (LinearLayout) findViewById(R.id.picLlEducation);
        educationLayout.setOnClickListener(new ConditionClickListener());
        educationText = (TextView) findViewById(R.id.picTvEducation);
        
        marryLayout = (LinearLayout) findViewById(R.id.picLlMarry);
        marryLayout.setOnClickListener(new ConditionClickListener());
        marryText = (TextView) findViewById(R.id.picTvMarry);
        
        // Called last because the reply is rendered into the text views found above.
        loadFriendCondition();
	}
	
	/**
	 * Sends the query and returns whether this.request accepted it. The loading indicator is shown
	 * only in that case. Request id "1" is the value updateActivity checks to recognise a query
	 * reply.
	 */
	private boolean loadFriendCondition(){
        
        FriendConditionRequest request = new FriendConditionRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        
        boolean result = this.request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				FriendConditionApi userFriendConditionStub = new FriendConditionApi();
				FriendConditionResponse response = userFriendConditionStub.doQueryMyFriendCondition((FriendConditionRequest)request);
				return response;
			}
		}, request);
		
		if(result){
			showLoading(true, null);
		}
		return result;
    }
    
    /**
     * Request id "2" marks an update. Both requests use the same request code and action string,
     * so only the response id tells them apart.
     */
    public boolean sendUpdateReq() {
    	FriendConditionRequest request = new FriendConditionRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("2");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
        
    	// The loaded condition object is reused when there is one, so any of its fields not set
    	// below keep their loaded values.
    	if(friendCondition == null){
			friendCondition = new UserFriendCondition();
		}
    	// All six fields are copied even when null, so a "不限" choice is sent as null.
    	friendCondition.setStartHeight(startHeight);
    	friendCondition.setEndHeight(endHeight);
    	friendCondition.setProvince(provinceId);
    	friendCondition.setCity(cityId);
    	friendCondition.setEducation(educationId);
    	friendCondition.setMarry(marryId);
		request.setUserFriendCondition(friendCondition);
		
        boolean result = this.request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			@Override
			public Object doRequest(Object request) {
				FriendConditionApi userFriendConditionStub = new FriendConditionApi();
				FriendConditionResponse response = userFriendConditionStub.doUpdateFriendCondition((FriendConditionRequest)request);
				return response;
			}
		}, request);
		
		if(result){
			showLoading(true, null);
		}
		return result;
    }
    
	@Override
	public void SetSysParamView(){
	}
	
	// Builds a fresh area dialog view; position 0 of each spinner means "no restriction".
	private void setupAreaViews(){
		inflater = this.getLayoutInflater();
		areaDialogView = inflater.inflate(R.layout.dialog_area, (ViewGroup)findViewById(R.id.daLlAreaDialog));
		// Province names come from the database. After index 0 is added, position p in the spinner
		// stands for province id p.
		List<String> strListProvince = dataBaseOp.FindForProvinceNameTB();
		// Inserting at 0 makes each spinner position equal the province id that the spinner sets. This
		// needs the list to be in id order starting at 1.
		strListProvince.add(0, "不限");
		provinceNames = strListProvince.toArray(new String[strListProvince.size()]);
		provinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, provinceNames);
		provinceSpinner = (Spinner) areaDialogView.findViewById(R.id.daSpnProvince);    
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				List<String> strListCity;
				if(arg2 == 0){
					provinceId = null;
					strListCity = new ArrayList<String>();
				}else{
					provinceId = arg2;
					strListCity = dataBaseOp.FindForCityNameTB(arg2);
				}
				strListCity.add(0, "不限");
				cityNames = strListCity.toArray(new String[strListCity.size()]);
				cityAdapter = new ArrayAdapter<String>(PersonalInfoConditionActivity.this, android.R.layout.simple_spinner_item, cityNames);
				citySpinner.setAdapter(cityAdapter);
				arg0.setVisibility(View.VISIBLE);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		citySpinner = (Spinner) areaDialogView.findViewById(R.id.daSpnCity);	    
		citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Unlike province, the city id is not the spinner position. It is found by looking
				// up the chosen name, cityNames[arg2], in the database.
				if(arg2 == 0){
					cityId = null;
				}else{
					cityId = dataBaseOp.FindIdByCityNameTB(cityNames[arg2]);
				}
				arg0.setVisibility(View.VISIBLE);

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public void updateActivity(Object data) {
		showLoading(false, null);
		if(data != null){
			response = (Response) data;
	        if(response.getResponseCode().equals("100")){
	        	if(response.getResponseId().equals("1")){
	        		friendCondition = ((FriendConditionResponse)response).getUserFriendCondition();
	        		// When the reply carries no saved condition, the working fields keep their
	        		// earlier values and are rendered as they are.
	        		if(friendCondition != null){
	        			startHeight = friendCondition.getStartHeight();
	    				endHeight = friendCondition.getEndHeight();
	    				provinceId = friendCondition.getProvince();
	    				cityId = friendCondition.getCity();
	    				educationId = friendCondition.getEducation();
	    				marryId = friendCondition.getMarry();
	        		}
	        		
	        		// The height text is always derived from HeightSection.valueof, including when
	        		// both bounds are null.
	        		String strHeightSection = HeightSection.valueof(startHeight, endHeight).getDisplay();
	        		heightText.setText(strHeightSection);
	        		
	        		String strArea;
	        		if(provinceId == null){
	        			strArea = "不限";
	        		}else{
	        			// Here the province name comes from the database by id, because the
	        			// spinner array may not match the loaded id until the dialog is used.
	        			String strProvince = dataBaseOp.FindForProvinceTbTB(provinceId);
	            		String strCity;
	            		if(cityId == null){
	            			strCity = "不限";
	            		}else{
	            			strCity = dataBaseOp.FindCityNameByIdTB(cityId);
	            		}
	            		strArea = strProvince + " " + strCity;
	        		}
	        		areaText.setText(strArea);
	        		
	        		String strEducation;
	        		if(educationId == null){
	        			strEducation = "不限";
	        		}else{
	        			strEducation = Education.valueof(educationId).getDisplay();
	        		}
	        		educationText.setText(strEducation);
	        		
	        		String strMarry;
	        		if(marryId == null){
	        			strMarry = "不限";
	        		}else{
	        			strMarry = Marry.valueof(marryId).getDisplay();
	        		}
	        		marryText.setText(strMarry);
	        	}
	        	// An id of "2" confirms a successful update with a toast.
	        	if(response.getResponseId().equals("2")){
	    			Toast.makeText(PersonalInfoConditionActivity.this, "征友条件提交成功！", Toast.LENGTH_LONG).show();
	    		}
	        }else{
	        	Toast.makeText(PersonalInfoConditionActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
	        }
		}
	}
}

/*
 * Lets the signed-in user view and edit a basic profile and send it back to the server. onCreate
 * binds each row to a shared click listener, prepares the hobby, sport and food choice lists, and
 * calls queryUserInfo; updateActivity takes the query reply, copies it into plain fields and fills
 * the rows. Clicks edit those fields through single-choice, multi-choice, date and area dialogs,
 * or through TextEditActivity, whose results come back in onActivityResult. sendUpdateReq writes
 * the fields into the model objects from the query reply and sends them; its reply updates
 * application state and closes the screen with RESULT_OK. Replies are told apart by the ids "1"
 * and "2" given to the two requests.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.base.enums.Age;
import com.zenbelor.dorsaria.pojo.base.enums.Blood;
import com.zenbelor.dorsaria.pojo.base.enums.Car;
import com.zenbelor.dorsaria.pojo.base.enums.Constellation;
import com.zenbelor.dorsaria.pojo.base.enums.Education;
import com.zenbelor.dorsaria.pojo.base.enums.Food;
import com.zenbelor.dorsaria.pojo.base.enums.Height;
import com.zenbelor.dorsaria.pojo.base.enums.Hobby;
import com.zenbelor.dorsaria.pojo.base.enums.House;
import com.zenbelor.dorsaria.pojo.base.enums.Income;
import com.zenbelor.dorsaria.pojo.base.enums.Marry;
import com.zenbelor.dorsaria.pojo.base.enums.Nation;
import com.zenbelor.dorsaria.pojo.base.enums.Profession;
import com.zenbelor.dorsaria.pojo.base.enums.Religion;
import com.zenbelor.dorsaria.pojo.base.enums.Sport;
import com.zenbelor.dorsaria.pojo.base.enums.Weight;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserExternalInfo;
import com.zenbelor.dorsaria.pojo.user.requests.QueryMyUserinfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UpdateRequest;
import com.zenbelor.dorsaria.pojo.user.responses.QueryMyUserinfoResponse;
import com.zenbelor.dorsaria.pojo.user.responses.UpdateResponse;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.AppDatabaseManager;
import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserApi;

public class PersonalInfoBasicActivity extends BasicActivity{
	
	private static final String TAG = LogUtils.makeLogTag(PersonalInfoBasicActivity.class);
	
	private Button btnBack;
	private Button btnSubmit;
	private LinearLayout llAge;
	private TextView tvAge;
	private LinearLayout llBirthday;
	private TextView tvBirthday;
	private LinearLayout llBlood;
	private TextView tvBlood;
	private LinearLayout llCar;
	private TextView tvCar;
	private LinearLayout llEducation;
	private TextView tvEducation;
	private LinearLayout llHeight;
	private TextView tvHeight;
	private LinearLayout llHouse;
	private TextView tvHouse;
	private LinearLayout llIncome;
	private TextView tvIncome;
	private LinearLayout llMarry;
	private TextView tvMarry;
	private LinearLayout llWork;
	private TextView tvWork;
	private LinearLayout llNation;
	private TextView tvNation;
	private LinearLayout llReligion;
	private TextView tvReligion;
	private LinearLayout llStarSign;
	private TextView tvStarSign;
	private LinearLayout llWeight;
	private TextView tvWeight;
	
	// 地区弹窗
	private LayoutInflater layoutInflater;
	/**
	 * Inflated by setupAreaDialog; holds the province and city spinners, whose listeners write
	 * provinceId and cityId directly.
	 */
	private View areaDialogView;
	
	// 省 弹窗
	private Spinner spinnerProvince;
	private ArrayAdapter<String> provinceAdapter;
	// 市 弹窗
	private Spinner spinnerCity;
	/**
	 * Rebuilt whenever a province is picked, holding that province's city names with "未知" at
	 * position 0.
	 */
	private ArrayAdapter<String> cityAdapter;
	
	// 地区数据库操作类
	AppDatabaseManager areaDatabase;
	
	// 日期对象
	DateFormat dateTimeFormat;
	/**
	 * Date the birthday picker opens on: today at start, then the stored birthday once the query
	 * reply is parsed, then each date the user picks.
	 */
	Calendar calendar;
	
	/**
	 * Last reply passed to updateActivity; it is cast to the query or the update response type
	 * according to its response id.
	 */
	private Response lastResponse;
	
	private LinearLayout llNickName;
	private TextView tvNickName;
	private LinearLayout llSelfSign;
	private TextView tvSelfSign;
	private LinearLayout llArea;
	private TextView tvArea;
	private LinearLayout llTelephone;
	private TextView tvTelephone;
	private LinearLayout llEMail;
	private TextView tvEMail;
	private LinearLayout llQQ;
	private TextView tvQQ;
	private LinearLayout llWeiXin;
	private TextView tvWeiXin;
	private LinearLayout llHobby;
	private TextView tvHobby;
	private LinearLayout llSport;
	private TextView tvSport;
	private LinearLayout llFood;
	private TextView tvFood;
	
	/**
	 * Model objects from the query reply. sendUpdateReq writes the edited fields back into these
	 * same objects, so any property this screen does not set is sent as the server returned it.
	 * userCoreInfo stays null until a successful query reply is handled.
	 */
	UserCoreInfo userCoreInfo;
	UserExternalInfo userExternalInfo;
	
	/**
	 * Working copies of the profile, loaded from the query reply in updateActivity and read back
	 * by sendUpdateReq; the Integer codes are enum values turned into text with each enum's
	 * valueof(...).getDisplay().
	 */
	String headUrl;
	String nickName;
	Integer sex; // 性别
	Integer age; // 年龄段
	String selfSign;
	Integer height; // 身高
	Integer weight; // 体重
	Integer provinceId; // 省份Id
	Integer cityId; // 市Id
	String telNum = ""; // 电话号码
	String email = ""; // 电子邮箱
	String qq = ""; // qq号码
	String weixin = ""; // 微信号码
	Integer nation; // 民族
	Integer income; // 收入
	Integer education; // 学历
	Integer isMarry; // 婚否
	Integer blood; // 血型
	Integer constellation; // 星座
	Integer hasHouse; // 房产
	Integer hasCar; // 车产
	Integer profession; // 职业
	String birthday; // 生日
	Integer religion; // 宗教信仰
	String hobby; // 爱好
	String favorSport; // 最爱运动
	String favorFood; // 最爱美食
	/**
	 * Taken from the query reply and, after a successful update, from the update reply before it
	 * is handed to the application.
	 */
	String percentage = "";
	Integer heartCnt; // 好感数
	Integer isOnline; // 是否在线
	
	/**
	 * Province names with "未知" inserted at index 0, so a spinner position is used directly as
	 * provinceId and as the index for the name when the area dialog is confirmed.
	 */
	String[] provinceNames;
	/**
	 * City names of the selected province with "未知" at index 0; the city spinner maps a position
	 * back to an id by looking its name up.
	 */
	String[] cityNames;
	
	/**
	 * Display names of each choice list without its first entry; a checkbox position here is also
	 * the index that is stored and sent for that entry.
	 */
	List<String> hobbyList;
	List<String> sportList;
	List<String> foodList;
	/**
	 * One flag per entry of the matching list above; changed while the multi-choice dialogs are
	 * open and by indexesToNames, and turned into the index string that sendUpdateReq sends.
	 */
	boolean[] hobbySelected;
	boolean[] sportSelected;
	boolean[] foodSelected;
	
	/**
	 * Wires the layout first and calls queryUserInfo last, so every view, list and flag array the
	 * reply handler touches already exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG , "onCreate()...");
		super.onCreate(savedInstanceState);
		
		// The content view must be set before the findViewById calls below, and areaDatabase is
		// fetched next because setupAreaDialog queries it.
		setContentView(R.layout.personal_info_basic);
		
		// 初始化地区数据库
		areaDatabase = ((BasicApplication) getApplication())
				.getDataBaseOpInstance();
		
		// 后退和提交按钮控件
		btnBack = (Button) findViewById(R.id.pibBtnBack);
		// Every clickable row gets its own ViewClickListener; all instances run the same onClick,
		// which tells the rows apart by view identity.
		btnBack.setOnClickListener(new ViewClickListener());
		btnSubmit = (Button) findViewById(R.id.pibBtnSubmit);
		btnSubmit.setOnClickListener(new ViewClickListener());
		
		// 昵称
		llNickName = (LinearLayout) findViewById(R.id.pibLlNickName);
		llNickName.setOnClickListener(new ViewClickListener());
		tvNickName = (TextView) findViewById(R.id.pibTvNickName);
	    
	    // 年龄段
		llAge = (LinearLayout) findViewById(R.id.pibLlAge);
		llAge.setOnClickListener(new ViewClickListener());
		tvAge = (TextView) findViewById(R.id.pibTvAge);
		
		// 自我标签
		llSelfSign = (LinearLayout) findViewById(R.id.pibLlSelfSign);
		llSelfSign.setOnClickListener(new ViewClickListener());
		tvSelfSign = (TextView) findViewById(R.id.pibTvSelfSign);
		
		// 身高
		llHeight = (LinearLayout) findViewById(R.id.pibLlHeight);
		llHeight.setOnClickListener(new ViewClickListener());
		tvHeight = (TextView) findViewById(R.id.pibTvHeight);
		
		// 体重
		llWeight = (LinearLayout) findViewById(R.id.pibLlWeight);
		llWeight.setOnClickListener(new ViewClickListener());
		tvWeight = (TextView) findViewById(R.id.pibTvWeight);
		
		// 地区
		setupAreaDialog();
		llArea = (LinearLayout) findViewById(R.id.pibLlArea);
		llArea.setOnClickListener(new ViewClickListener());
		tvArea = (TextView) findViewById(R.id.pibTvArea);
		
		// 电话号码
		llTelephone = (LinearLayout) findViewById(R.id.pibLlTelephone);
		llTelephone.setOnClickListener(new ViewClickListener());
		tvTelephone = (TextView) findViewById(R.id.pibTvTelephone);
		
		// 电子邮箱
		llEMail = (LinearLayout) findViewById(R.id.pibLlEMail);
		llEMail.setOnClickListener(new ViewClickListener());
		tvEMail = (TextView) findViewById(R.id.pibTvEMail);
		
		// QQ
		llQQ = (LinearLayout) findViewById(R.id.pibLlQQ);
		llQQ.setOnClickListener(new ViewClickListener());
		tvQQ = (TextView) findViewById(R.id.pibTvQQ);
		
		// WeiXin
		llWeiXin = (LinearLayout) findViewById(R.id.pibLlWeiXin);
		llWeiXin.setOnClickListener(new ViewClickListener());
		tvWeiXin = (TextView) findViewById(R.id.pibTvWeiXin);

	    // 民族
		llNation = (LinearLayout) findViewById(R.id.pibLlNation);
		llNation.setOnClickListener(new ViewClickListener());
		tvNation = (TextView) findViewById(R.id.pibTvNation);
		
		// 收入
		llIncome = (LinearLayout) findViewById(R.id.pibLlIncome);
		llIncome.setOnClickListener(new ViewClickListener());
		tvIncome = (TextView) findViewById(R.id.pibTvIncome);
		
	    // 学历
		llEducation = (LinearLayout) findViewById(R.id.pibLlEducation);
		llEducation.setOnClickListener(new ViewClickListener());
		tvEducation = (TextView) findViewById(R.id.pibTvEducation);
		
		// 婚否
		llMarry = (LinearLayout) findViewById(R.id.pibLlMarry);
		llMarry.setOnClickListener(new ViewClickListener());
		tvMarry = (TextView) findViewById(R.id.pibTvMarry);
		
		// 血型
		llBlood = (LinearLayout) findViewById(R.id.pibLlBlood);
		llBlood.setOnClickListener(new ViewClickListener());
		tvBlood = (TextView) findViewById(R.id.pibTvBlood);
		
		// 星座
		llStarSign = (LinearLayout) findViewById(R.id.pibLlStarSign);
		llStarSign.setOnClickListener(new ViewClickListener());
		tvStarSign = (TextView) findViewById(R.id.pibTvStarSign);
		
		// 房产
		llHouse = (LinearLayout) findViewById(R.id.pibLlHouse);
		llHouse.setOnClickListener(new ViewClickListener());
		tvHouse = (TextView) findViewById(R.id.pibTvHouse);
		
		// 车产
		llCar = (LinearLayout) findViewById(R.id.pibLlCar);
		llCar.setOnClickListener(new ViewClickListener());
		tvCar = (TextView) findViewById(R.id.pibTvCar);
		
		// 工作
		llWork = (LinearLayout) findViewById(R.id.pibLlWork);
		llWork.setOnClickListener(new ViewClickListener());
		tvWork = (TextView) findViewById(R.id.pibTvWork);
		
		// 生日
		llBirthday = (LinearLayout) findViewById(R.id.pibLlBirthday);
		llBirthday.setOnClickListener(new ViewClickListener());
		tvBirthday = (TextView) findViewById(R.id.pibTvBirthday);
		
		// 宗教信仰
		llReligion = (LinearLayout) findViewById(R.id.pibLlReligion);
		llReligion.setOnClickListener(new ViewClickListener());
		tvReligion = (TextView) findViewById(R.id.pibTvReligion);
		
		// 爱好
		llHobby = (LinearLayout) findViewById(R.id.pibLlHobby);
		llHobby.setOnClickListener(new ViewClickListener());
		tvHobby = (TextView) findViewById(R.id.pibTvHobby);
		
		// 运动
		llSport = (LinearLayout) findViewById(R.id.pibLlSport);
		llSport.setOnClickListener(new ViewClickListener());
		tvSport = (TextView) findViewById(R.id.pibTvSport);
		
		// 美食
		llFood = (LinearLayout) findViewById(R.id.pibLlFood);
		llFood.setOnClickListener(new ViewClickListener());
		tvFood = (TextView) findViewById(R.id.pibTvFood);
		
		// 初始化日期对象
		dateTimeFormat = DateFormat.getDateTimeInstance();
		
		calendar = Calendar.getInstance(Locale.CHINA);
		
		// The first entry of each list is dropped, so the dialogs offer only the remaining entries
		// and stored indexes count from them; indexesToNames adds one back when it reads names
		// from getList().
		hobbyList = Hobby.getList();
		hobbyList.remove(0);
		sportList = Sport.getList();
		sportList.remove(0);
		foodList = Food.getList();
		foodList.remove(0);
		
		// The arrays start all false and are sized after the removal, so they line up with the
		// lists given to the multi-choice dialogs.
		hobbySelected = new boolean[hobbyList.size()];
		sportSelected = new boolean[sportList.size()];
		foodSelected = new boolean[foodList.size()];
		
		// Sends the profile query; the rows stay empty until updateActivity handles its reply.
		queryUserInfo();
	}

	/**
	 * Handles clicks for every row and both buttons. The checks are separate ifs on view identity,
	 * so only the branch whose view matches the clicked one runs.
	 */
	class ViewClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v){
			// 返回
			if(v == btnBack){
				// Leaves without sending; edits held in the fields go with the activity.
				finish();
			}
			// 提交
			if(v == btnSubmit){
				// Sends nothing and returns false when the query reply has not yet been handled;
				// see sendUpdateReq.
				sendUpdateReq();
			}
			// 昵称
			if(v == llNickName){
				// Opens the shared text editor with the field type and current value; request code
				// 2021 is the one onActivityResult matches to store the returned nick name.
				Intent intent = new Intent(PersonalInfoBasicActivity.this, TextEditActivity.class);  
	            Bundle bundle = new Bundle();  
	            bundle.putString("edittype", "NickName");
	            bundle.putString("editcontent", nickName);  
	            intent.putExtras(bundle);  
	            startActivityForResult(intent, 2021); 
			}
			// 自我描述
			if(v == llSelfSign){
				// Same editor for the self description, matched on 2022 when the result comes
				// back.
				Intent intent = new Intent(PersonalInfoBasicActivity.this, TextEditActivity.class);  
	            Bundle bundle = new Bundle();  
	            bundle.putString("edittype", "SelfSign");
	            bundle.putString("editcontent", selfSign);  
	            intent.putExtras(bundle);  
	            startActivityForResult(intent, 2022); 
			}
			// 年龄段
			if(v == llAge){
	            // Options come from Age.getList() and the checked one is the index of the current
	            // age code. A pick maps position which back through Age.values(), so getList() and
	            // values() must list entries in the same order; 取消 closes without changing age.
	            final String[] strAge = Age.getList().toArray(new String[Age.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_age)
	                    .setSingleChoiceItems(strAge, Age.valueof(age).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Row text and code change together, so what is shown
										// matches what sendUpdateReq will send.
										tvAge.setText(strAge[which]);
										age = Age.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 身高
			if(v == llHeight){
				// Same single-choice pattern as the age row, applied to height.
				final String[] strHeight = Height.getList().toArray(new String[Height.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_height)
	                    .setSingleChoiceItems(strHeight, Height.valueof(height).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvHeight.setText(strHeight[which]);
										height = Height.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 体重
			if(v == llWeight){
				// Same single-choice pattern, applied to weight.
				final String[] strWeight = Weight.getList().toArray(new String[Weight.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_weight)
	                    .setSingleChoiceItems(strWeight, Weight.valueof(weight).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvWeight.setText(strWeight[which]);
										weight = Weight.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 地区
			if(v == llArea){
				// The spinner listeners write provinceId and cityId as soon as a spinner changes,
				// so the current ids are kept here and restored when the dialog is left through 取消
				// or the back key.
				final Integer savedProvinceId = provinceId;
				final Integer savedCityId = cityId;
				new AlertDialog.Builder(PersonalInfoBasicActivity.this)
				.setTitle(R.string.str_choice_area).setView(areaDialogView)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Builds the row text from the ids the spinners left: no
										// province gives "不限", a province without a city gives its
										// name plus "不限". For provinceId 3, provinceNames[3] is
										// the third database province, since index 0 holds the
										// inserted "未知".
										String strAreas = "";
										if (provinceId == null) {
											strAreas = "不限";
										} else {
											String strProvince = provinceNames[provinceId];
											String strCity;
											if (cityId == null) {
												strCity = "不限";
											} else {
												strCity = areaDatabase.FindCityNameByIdTB(cityId);
											}
											strAreas = strProvince + " " + strCity;
										}
										tvArea.setText(strAreas);
										// Each exit path inflates a new dialog view, because the
										// one just shown still has a parent and a View cannot be
										// attached to a second dialog.
										setupAreaDialog();
									}
								})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										provinceId = savedProvinceId;
										cityId = savedCityId;
										setupAreaDialog();
									}
								})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										provinceId = savedProvinceId;
										cityId = savedCityId;
										setupAreaDialog();
									}
								}).show();
			}
			// 电话号码
			if(v == llTelephone){
				// Same text editor, starting from the stored telephone number.
				Intent intent = new Intent(PersonalInfoBasicActivity.this, TextEditActivity.class);  
	            Bundle bundle = new Bundle();  
	            bundle.putString("edittype", "Telephone");
	            bundle.putString("editcontent", telNum);  
	            intent.putExtras(bundle);  
	            startActivityForResult(intent, 2023); 
			}
			// 邮箱
			if(v == llEMail){
				// Same text editor for the e-mail address, matched on 2024 in onActivityResult.
				Intent intent = new Intent(PersonalInfoBasicActivity.this, TextEditActivity.class);  
	            Bundle bundle = new Bundle();  
	            bundle.putString("edittype", "EMail");
	            bundle.putString("editcontent", email);  
	            intent.putExtras(bundle);  
	            startActivityForResult(intent, 2024); 
			}
			// QQ
			if(v == llQQ){
				// Same text editor for the QQ number, matched on 2025.
				Intent intent = new Intent(PersonalInfoBasicActivity.this, TextEditActivity.class);  
	            Bundle bundle = new Bundle();  
	            bundle.putString("edittype", "QQ");
	            bundle.putString("editcontent", qq);  
	            intent.putExtras(bundle);  
	            startActivityForResult(intent, 2025); 
			}
			// 微信
			if(v == llWeiXin){
				// Same text editor for the WeiXin id, matched on 2026.
				Intent intent = new Intent(PersonalInfoBasicActivity.this, TextEditActivity.class);  
	            Bundle bundle = new Bundle();  
	            bundle.putString("edittype", "WeiXin");
	            bundle.putString("editcontent", weixin);  
	            intent.putExtras(bundle);  
	            startActivityForResult(intent, 2026); 
			}
			// 民族
			if(v == llNation){
				// Same single-choice pattern for nation; the following rows through profession and
				// religion repeat it with their own enum and field.
				final String[] strNation = Nation.getList().toArray(new String[Nation.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_nation)
	                    .setSingleChoiceItems(strNation, Nation.valueof(nation).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvNation.setText(strNation[which]);
										nation = Nation.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 收入
			if(v == llIncome){
				final String[] strIncome = Income.getList().toArray(new String[Income.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_income)
	                    .setSingleChoiceItems(strIncome, Income.valueof(income).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvIncome.setText(strIncome[which]);
										income = Income.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 学历
			if(v == llEducation){
				final String[] strEducation = Education.getList().toArray(new String[Education.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_education)
	                    .setSingleChoiceItems(strEducation, Education.valueof(education).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvEducation.setText(strEducation[which]);
										education = Education.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 婚否
			if(v == llMarry){
				final String[] strMarry = Marry.getList().toArray(new String[Marry.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_marry)
	                    .setSingleChoiceItems(strMarry, Marry.valueof(isMarry).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvMarry.setText(strMarry[which]);
										isMarry = Marry.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 血型
			if(v == llBlood){
				final String[] strBlood = Blood.getList().toArray(new String[Blood.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_blood)
	                    .setSingleChoiceItems(strBlood, Blood.valueof(blood).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvBlood.setText(strBlood[which]);
										blood = Blood.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 星座
			if(v == llStarSign){
				final String[] strStarSign = Constellation.getList().toArray(new String[Constellation.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_starsign)
	                    .setSingleChoiceItems(strStarSign, Constellation.valueof(constellation).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvStarSign.setText(strStarSign[which]);
										constellation = Constellation.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 房产
			if(v == llHouse){
				final String[] strHouse = House.getList().toArray(new String[House.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_house)
	                    .setSingleChoiceItems(strHouse, House.valueof(hasHouse).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvHouse.setText(strHouse[which]);
										hasHouse = House.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 车产
			if(v == llCar){
				final String[] strCar = Car.getList().toArray(new String[Car.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_car)
	                    .setSingleChoiceItems(strCar, Car.valueof(hasCar).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvCar.setText(strCar[which]);
										hasCar = Car.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 工作
			if(v == llWork){
				final String[] strWork = Profession.getList().toArray(new String[Profession.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_work)
	                    .setSingleChoiceItems(strWork, Profession.valueof(profession).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvWork.setText(strWork[which]);
										profession = Profession.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 生日
			if(v == llBirthday){
				// Opens on the date currently in calendar; months are zero-based both here and in
				// onDateSet, and setBirthdayFromCalendar adds one when formatting.
				new DatePickerDialog(PersonalInfoBasicActivity.this, new DatePickerDialog.OnDateSetListener() {  
					  
		            @Override
		            public void onDateSet(DatePicker view, int year, int month, int date) {  
		            	// Calendar is updated first so the next opening of the picker starts from
		            	// the chosen date.
		            	calendar.set(Calendar.YEAR, year);    
		                calendar.set(Calendar.MONTH, month);    
		                calendar.set(Calendar.DAY_OF_MONTH, date);    
		        		  
		        		setBirthdayFromCalendar();  
		            }  
		        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),    
		        		calendar.get(Calendar.DAY_OF_MONTH)).show();  
			}
			// 宗教信仰
			if(v == llReligion){
				final String[] strReligion = Religion.getList().toArray(new String[Religion.getList().size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this).setTitle(R.string.str_choice_religion)
	                    .setSingleChoiceItems(strReligion, Religion.valueof(religion).getIndex(), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										tvReligion.setText(strReligion[which]);
										religion = Religion.values()[which].value();
										dialog.dismiss();
									}
								}).setNegativeButton("取消", null).show();
			}
			// 爱好
			if(v == llHobby){
				// hobbySelected is given to the dialog as its initial checks, and the listener
				// below writes each toggle straight into it, so the flags change as boxes are
				// toggled even if the dialog is then closed with 取消; only the row text waits for
				// 确定.
				final String[] strHobby = hobbyList.toArray(new String[hobbyList.size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this)
	            .setTitle(R.string.str_choice_hobby)
	            .setMultiChoiceItems(strHobby, hobbySelected, new DialogInterface.OnMultiChoiceClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						hobbySelected[which] = isChecked;
					}
				})
	            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The flags become an index string such as "0;2" and then names; no
						// selection shows "未知". indexesToNames only sets flags that are already
						// set here, so the selection is unchanged.
						String strTemp = selectedIndexesToString(hobbySelected);
						if (strTemp == "")
							tvHobby.setText("未知");
						else
							tvHobby.setText(indexesToNames(0, strTemp));
						
					}
				})
	            .setNegativeButton("取消", null).show();
			}
			// 运动
			if(v == llSport){
				// Same multi-choice pattern as the hobby row, using type 1 in indexesToNames.
				final String[] strSport = sportList.toArray(new String[sportList.size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this)
	            .setTitle(R.string.str_choice_sport)
	            .setMultiChoiceItems(strSport, sportSelected, new DialogInterface.OnMultiChoiceClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						sportSelected[which] = isChecked;
					}
				})
	            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String strTemp = selectedIndexesToString(sportSelected);
						if (strTemp == "")
							tvSport.setText("未知");
						else
							tvSport.setText(indexesToNames(1, strTemp));
						
					}
				})
	            .setNegativeButton("取消", null).show();
			}
			// 美食
			if(v == llFood){
				// Same multi-choice pattern, using type 2 in indexesToNames.
				final String[] strFood = foodList.toArray(new String[foodList.size()]);
	            new AlertDialog.Builder(PersonalInfoBasicActivity.this)
	            .setTitle(R.string.str_choice_food)
	            .setMultiChoiceItems(strFood, foodSelected, new DialogInterface.OnMultiChoiceClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						foodSelected[which] = isChecked;
					}
				})
	            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String strTemp = selectedIndexesToString(foodSelected);
						if (strTemp == "")
							tvFood.setText("未知");
						else
							tvFood.setText(indexesToNames(2, strTemp));
					}
				})
	            .setNegativeButton("取消", null).show();
			}
		}
	}
	
	/**
	 * Only RESULT_OK results are used. Each case stores the editor's "returncontent" extra both in
	 * its row and in the field sendUpdateReq reads; the request codes are those given to
	 * startActivityForResult in ViewClickListener.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        if(resultCode == RESULT_OK){
        	switch(requestCode){
        	case 2021:
		        String nick_name = data.getStringExtra("returncontent");
				tvNickName.setText(nick_name);
				nickName = nick_name;
				break;
        	case 2022:
		        String self_sign = data.getStringExtra("returncontent");
				tvSelfSign.setText(self_sign);
				selfSign = self_sign;
				break;
			case 2024:
		        String email_number = data.getStringExtra("returncontent");
				tvEMail.setText(email_number);
				email = email_number;
				break;
			case 2025:
		        String qq_number = data.getStringExtra("returncontent");
				tvQQ.setText(qq_number);
				qq = qq_number;
				break;
			case 2026:
		        String weixin_number = data.getStringExtra("returncontent");
				tvWeiXin.setText(weixin_number);
				weixin = weixin_number;
				break;
        	}
        }
		// The base class receives every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void SetSysParamView() {
		
	}
	
	/**
	 * Turns a ";"-separated index string into ";"-separated display names and sets the matching
	 * flags. nType picks the list: 0 hobby, 1 sport, 2 food; any other value adds only separators
	 * and sets no flags. Example: nType 0 with "0;2" gives Hobby.getList().get(1) + ";" +
	 * Hobby.getList().get(3) and sets hobbySelected[0] and [2]. Flags are only ever set here,
	 * never cleared.
	 */
	private String indexesToNames(int nType, String strText) {
		String strReturn = "";
		String strTemp = "";
		String[] strArrayIndex = strText.split(";");
		int[] nArrayIndex = new int[strArrayIndex.length];
		for (int i = 0; i < strArrayIndex.length; i++) {
			// A non-numeric part throws NumberFormatException and an index past the flag array
			// throws ArrayIndexOutOfBoundsException. Callers skip null and empty text, since
			// splitting "" yields one empty part that would not parse.
			nArrayIndex[i] = Integer.valueOf(strArrayIndex[i]);
		}
		for (int i = 0; i < nArrayIndex.length; i++) {
			if (i != 0)
				strTemp += ";";
			switch (nType) {
			case 0:
				// Plus one skips the entry removed in onCreate, so stored index 0 reads the second
				// name of the full list.
				strTemp += Hobby.getList().get(nArrayIndex[i] + 1);
				hobbySelected[nArrayIndex[i]] = true;
				break;
			case 1:
				strTemp += Sport.getList().get(nArrayIndex[i] + 1);
				sportSelected[nArrayIndex[i]] = true;
				break;
			case 2:
				strTemp += Food.getList().get(nArrayIndex[i] + 1);
				foodSelected[nArrayIndex[i]] = true;
				break;
			}
		}
		strReturn = strTemp;
		return strReturn;
	}
	
	/**
	 * Joins the positions of true flags with ";" in ascending order: {false, true, false, true}
	 * gives "1;3", and no true flag gives "". The separator is set only after something has been
	 * written, so the result never starts with ";".
	 */
	private String selectedIndexesToString(boolean[] bArrayIndex) {
		String strReturn = "";
		String strTemp = "";
		for (int i = 0; i < bArrayIndex.length; i++) {
			if (bArrayIndex[i]) {
				if (!strReturn.equals(""))
					strTemp = ";";
				strReturn += strTemp + String.valueOf(i);
			}
		}
		return strReturn;
	}
	
	/**
	 * Formats calendar as year-month-day without zero padding; Calendar.MONTH is zero-based, so 7
	 * May 1990 (MONTH 4) becomes "1990-5-7". The same text is kept in birthday for sendUpdateReq
	 * and is the format setCalendarFromDate parses.
	 */
	private void setBirthdayFromCalendar() {  
        int nYear = calendar.get(Calendar.YEAR);    
        int nMonth = calendar.get(Calendar.MONTH);    
        int nDate = calendar.get(Calendar.DATE);  
        tvBirthday.setText(nYear + "-" + (nMonth + 1) + "-" + nDate); 
        birthday = (String) tvBirthday.getText();
    }
	
	/**
	 * Reads back the format written by setBirthdayFromCalendar, so the date picker opens on the stored
	 * birthday. Text without exactly three "-" parts is ignored. A non-numeric part throws
	 * NumberFormatException.
	 */
	private void setCalendarFromDate(String strText) {
		String[] strArray = strText.split("-");
		if (strArray == null || strArray.length != 3)
			return;
		int nYear = Integer.valueOf(strArray[0]).intValue();
		// Back to Calendar's zero-based month: "1990-5-7" sets MONTH 4.
		int nMonth = Integer.valueOf(strArray[1]).intValue() - 1;
		int nDay = Integer.valueOf(strArray[2]).intValue();
		calendar.set(nYear, nMonth, nDay);
	}
	
	/**
	 * Inflates a fresh area dialog view and loads its spinners from the area database; runs once
	 * in onCreate and again after every close of the area dialog. Nothing preselects the current
	 * ids, so each new view's spinners start at position 0.
	 */
	private void setupAreaDialog() {
		layoutInflater = getLayoutInflater();
		areaDialogView = layoutInflater.inflate(R.layout.dialog_area,
				(ViewGroup) findViewById(R.id.daLlAreaDialog));

		List<String> strListProvince = areaDatabase.FindForProvinceNameTB();
		// "未知" at position 0 shifts the database provinces by one, which lets a spinner position
		// serve directly as the province id.
		strListProvince.add(0, "未知");
		provinceNames = strListProvince.toArray(new String[strListProvince
				.size()]);
		provinceAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinceNames);
		spinnerProvince = (Spinner) areaDialogView
				.findViewById(R.id.daSpnProvince);
		spinnerProvince.setAdapter(provinceAdapter);

		spinnerProvince
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						List<String> strListCity;
						// Position 0 clears provinceId and leaves only "未知" in the city list; any
						// other position becomes provinceId and loads that province's cities. The
						// listener reads spinnerCity only when it runs, so it uses the Spinner
						// assigned further down.
						if (position == 0) {
							provinceId = null;
							strListCity = new ArrayList<String>();
						} else {
							provinceId = position;
							strListCity = areaDatabase.FindForCityNameTB(position);
						}
						strListCity.add(0, "未知");
						cityNames = strListCity.toArray(new String[strListCity
								.size()]);
						cityAdapter = new ArrayAdapter<String>(
								PersonalInfoBasicActivity.this,
								android.R.layout.simple_spinner_item, cityNames);
						spinnerCity.setAdapter(cityAdapter);
						parent.setVisibility(View.VISIBLE);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		spinnerCity = (Spinner) areaDialogView.findViewById(R.id.daSpnCity);
		spinnerCity
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						
						if (position == 0) {
							cityId = null;
						} else {
							// The city id is found by looking up the selected name, not derived
							// from the position.
							cityId = areaDatabase.FindIdByCityNameTB(cityNames[position]);
						}
						parent.setVisibility(View.VISIBLE);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}
	
	/**
	 * Builds the profile query with session id, client id and version from the application and
	 * request id "1", the id updateActivity treats as the query reply. The loading indicator is
	 * shown only when request(...) returns true, and that value is returned.
	 */
	private boolean queryUserInfo() {
		QueryMyUserinfoRequest request = new QueryMyUserinfoRequest();
		
		/** 设置会话ID。*/
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());

		/** 设置请求ID。*/
		request.setRequestId("1");

		/** 设置设备ID。*/
		request.setClientId(((BasicApplication) getApplication()).getClientId());

		/** 设置设备版本。*/
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());

		// The callback creates a UserApi and calls doQueryMyUserinfo with the request object it is
		// given.
		boolean result = request(RequestCode.BASIC_INFO_ID,
				"cn.dorsaria.action.basicinfo", new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						return userStub
								.doQueryMyUserinfo((QueryMyUserinfoRequest) request);
					}
				}, request);
		if (result) {
			showLoading(true, null);
		}
		return result;
	}
	
	/**
	 * Copies the edited fields into the model objects from the query reply and sends them with
	 * request id "2". Returns false without sending while userCoreInfo is still null, which holds
	 * until a successful query reply has been handled.
	 */
	public boolean sendUpdateReq() {

		UpdateRequest request = new UpdateRequest();

		/** 设置会话ID。 */
		request.setSessionId(((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId());

		/** 设置请求ID。 */
		request.setRequestId("2");

		/** 设置设备ID。 */
		request.setClientId(((BasicApplication) getApplication())
				.getClientId());

		/** 设置设备版本。 */
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		
		// userExternalInfo needs no check: the query branch that sets userCoreInfo also replaces a
		// null userExternalInfo with an empty object.
		if (userCoreInfo == null) return false;
		
		userCoreInfo.setNickName(nickName);
		userCoreInfo.setSex(sex);
		userCoreInfo.setSelfSign(selfSign);
		userCoreInfo.setAge(age);
		userCoreInfo.setHeight(height);
		userCoreInfo.setWeight(weight);
		userCoreInfo.setProvince(provinceId);
		userCoreInfo.setCity(cityId);
		userCoreInfo.setTelNum(telNum);
		userCoreInfo.setEmail(email);
		userExternalInfo.setQq(qq);
		userExternalInfo.setWeixin(weixin);
		userCoreInfo.setNation(nation);
		userCoreInfo.setIncome(income);
		userCoreInfo.setEducation(education);
		userExternalInfo.setIsMarry(isMarry);
		userCoreInfo.setBlood(blood);
		userCoreInfo.setConstellation(constellation);
		userCoreInfo.setHeartCnt(heartCnt);
		userCoreInfo.setIsOnline(isOnline);
		userCoreInfo.setHeartCnt(heartCnt);
		userExternalInfo.setIsHasHouse(hasHouse);
		userExternalInfo.setIsHasCar(hasCar);
		userExternalInfo.setProfession(profession);
		userCoreInfo.setBirthday(birthday);
		userExternalInfo.setReligion(religion);
		// The choice lists are sent as index strings rebuilt from the current flags, not as the
		// hobby, favorSport and favorFood strings read from the query reply.
		userExternalInfo.setHobby(selectedIndexesToString(hobbySelected));
		userExternalInfo.setFavorSport(selectedIndexesToString(sportSelected));
		userExternalInfo.setFavorFood(selectedIndexesToString(foodSelected));
		request.setUserCoreInfo(userCoreInfo);
		request.setUserExternalInfo(userExternalInfo);
		
		// Uses the same request code and action as the query; updateActivity tells the two replies
		// apart by response id.
		boolean result = request(RequestCode.BASIC_INFO_ID,
				"cn.dorsaria.action.basicinfo", new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						return userStub
								.doUpdate((UpdateRequest) request);
					}
				}, request);
		if (result) {
			showLoading(true, null);
		}
		return result;
	}

	/**
	 * Hides the loading indicator and ignores null data. On response code "100" it branches on the
	 * response id; any other code shows the reply's message in a toast and keeps the screen open.
	 */
	@Override
	public void updateActivity(Object data) {
		showLoading(false, null);
		
		if(data != null ){
			lastResponse = (Response) data;
			if(lastResponse.getResponseCode().equals("100")){
				
				if(lastResponse.getResponseId().equals("1")){
					// Response id "1" is read as the query reply. A missing external info object
					// is replaced with an empty one, so the getters below and the setters in
					// sendUpdateReq have an object to work on.
					userCoreInfo = ((QueryMyUserinfoResponse) lastResponse).getUserCoreInfo();
					userExternalInfo = ((QueryMyUserinfoResponse) lastResponse).getUserExternalInfo();
					if (userExternalInfo == null) {
						userExternalInfo = new UserExternalInfo();
					}
					headUrl = userCoreInfo.getHeadurl();
					nickName = userCoreInfo.getNickName();
					sex = userCoreInfo.getSex();
					age = userCoreInfo.getAge();
					selfSign = userCoreInfo.getSelfSign();
					height = userCoreInfo.getHeight();
					weight = userCoreInfo.getWeight();
					provinceId = userCoreInfo.getProvince();
					cityId = userCoreInfo.getCity();
					telNum = userCoreInfo.getTelNum();
					email = userCoreInfo.getEmail();
					qq = userExternalInfo.getQq();
					weixin = userExternalInfo.getWeixin();
					nation = userCoreInfo.getNation();
					income = userCoreInfo.getIncome();
					education = userCoreInfo.getEducation();
					isMarry = userExternalInfo.getIsMarry();
					blood = userCoreInfo.getBlood();
					constellation = userCoreInfo.getConstellation();
					hasHouse = userExternalInfo.getIsHasHouse();
					hasCar = userExternalInfo.getIsHasCar();
					profession = userExternalInfo.getProfession();
					birthday = userCoreInfo.getBirthday();
					religion = userExternalInfo.getReligion();
					hobby = userExternalInfo.getHobby();
					favorSport = userExternalInfo.getFavorSport();
					favorFood = userExternalInfo.getFavorFood();
					percentage = userCoreInfo.getPercentage();
					heartCnt = userCoreInfo.getHeartCnt();
					isOnline = userCoreInfo.getIsOnline();
					
					// Enum-coded fields are shown through valueof(...).getDisplay(), and
					// valueof(...).getIndex() picks the checked item when the matching dialog
					// opens.
					tvNickName.setText(nickName);
					tvAge.setText(Age.valueof(age).getDisplay());
					tvSelfSign.setText(selfSign);
					tvHeight.setText(Height.valueof(height).getDisplay());
					tvWeight.setText(Weight.valueof(weight).getDisplay());
					if (provinceId == null) {
						tvArea.setText("未知");
					} else {
						// Here the province name comes from FindForProvinceTbTB by id rather than
						// from provinceNames; a missing province or city shows "未知".
						String strProvince = areaDatabase.FindForProvinceTbTB(provinceId);
						String strCity;
						if (cityId == null) {
							strCity = "未知";
						} else {
							strCity = areaDatabase.FindCityNameByIdTB(cityId);
						}
						tvArea.setText(strProvince + " " + strCity);
					}
					tvTelephone.setText(telNum);
					tvEMail.setText(email);
					tvQQ.setText(qq);
					tvWeiXin.setText(weixin);
					tvNation.setText(Nation.valueof(nation).getDisplay());
					tvIncome.setText(Income.valueof(income).getDisplay());
					tvEducation.setText(Education.valueof(education).getDisplay());
					tvMarry.setText(Marry.valueof(isMarry).getDisplay());
					tvBlood.setText(Blood.valueof(blood).getDisplay());
					tvStarSign.setText(Constellation.valueof(constellation).getDisplay());
					tvHouse.setText(House.valueof(hasHouse).getDisplay());
					tvCar.setText(Car.valueof(hasCar).getDisplay());
					tvWork.setText(Profession.valueof(profession).getDisplay());
					if (birthday == null) {
						tvBirthday.setText("未知");
					} else {
						tvBirthday.setText(birthday);
						// Moves the picker's starting date to the stored birthday.
						setCalendarFromDate(birthday);
					}
					
					tvReligion.setText(Religion.valueof(religion).getDisplay());
					// Null or empty strings show "未知" and leave the flags unset; otherwise
					// indexesToNames builds the row text and checks the stored entries for the
					// dialogs.
					if (hobby == null || hobby.equals("")) {
						tvHobby.setText("未知");
					} else
						tvHobby.setText(indexesToNames(0, hobby));
					if (favorSport == null || favorSport.equals("")) {
						tvSport.setText("未知");
					} else
						tvSport.setText(indexesToNames(1, favorSport));
					if (favorFood == null || favorFood.equals("")) {
						tvFood.setText("未知");
					} else
						tvFood.setText(indexesToNames(2, favorFood));
					
				}
				if(lastResponse.getResponseId().equals("2")) {
					// Response id "2" is the update reply. When it carries core info, its
					// percentage and charm and the edited nick name go into application state;
					// then a toast, RESULT_OK to the caller and finish.
					UpdateResponse pUpdateResponse = (UpdateResponse) lastResponse;
					UserCoreInfo pUserCoreInfo = pUpdateResponse.getUserCoreInfo();
					if (pUserCoreInfo != null) {
						percentage = pUserCoreInfo.getPercentage();
						((BasicApplication) getApplication()).SetSysParamItemPercentage(percentage);
						((BasicApplication) getApplication()).getUserInfoMy().setNickName(nickName);
						((BasicApplication) getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
					}
					Toast.makeText(this, "基本资料提交成功！", Toast.LENGTH_LONG).show();
					
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				}
				
			}
			else{
				// A failure for either request shows the server's message and leaves the edited
				// fields in place, so the user can submit again.
				Toast.makeText(this, lastResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

}

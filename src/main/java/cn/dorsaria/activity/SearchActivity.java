/*
 * Collects the filters for a search of other users and opens SearchResultActivity with them.
 * onCreate wires each clickable view to its own ClickListener instance and preselects a gender
 * button from the user's own sex value. Age and area are picked in spinner dialogs built ahead of
 * time by initAgeDialog and initAreaDialog. Their spinner callbacks write straight into the shared
 * Integer fields, so a choice is stored as soon as it is made. The remaining filters use
 * single-choice dialogs. The search button packs every field into an ordered Integer list in which
 * null means the filter is unset.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.dorsaria.basic.BasicApplication;

import com.zenbelor.dorsaria.pojo.base.enums.Age;
import com.zenbelor.dorsaria.pojo.base.enums.HeightSection;
import com.zenbelor.dorsaria.pojo.base.enums.House;
import com.zenbelor.dorsaria.pojo.base.enums.Income;
import com.zenbelor.dorsaria.pojo.base.enums.Profession;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDatabaseManager;
import unnamed.LogUtils;

public class SearchActivity extends BasicActivity{
	private static final String TAG = LogUtils.makeLogTag(SearchActivity.class);
	
	private Button backButton; //返回按钮
	private ImageButton manButton;  //选择男按钮
	private ImageButton womanButton,onlineButton;  //选择女按钮,上线按钮
	
	/**
	 * Radio-style flags holding 0 or 1. From onCreate onwards exactly one of the two is 1, and the
	 * search button maps that state to gender.
	 */
	int manSelected=0;
	int womanSelected=0;	
	/**
	 * Either null (no online filter) or 1. It toggles between those two values only and is sent
	 * as-is in the condition list.
	 */
	Integer onlineOnly=null;
	
	private RelativeLayout ageLayout; 
	private TextView ageText; 
	private LayoutInflater ageInflater; 
	private View ageDialogView; 
	private Spinner ageStartSpinner,ageEndSpinner;  
	private ArrayAdapter<String> ageStartAdapter,ageEndAdapter;  
	
	private RelativeLayout areaLayout; 
	private TextView areaText; 
	private LayoutInflater areaInflater; 
	private View areaDialogView; 
	private Spinner provinceSpinner,citySpinner;  
	private ArrayAdapter<String> provinceAdapter,cityAdapter;  
	
	private RelativeLayout heightLayout; 
	private TextView heightText; 
	
	private RelativeLayout incomeLayout; 
	private TextView incomeText; 
	
	private RelativeLayout houseLayout; 
	private TextView houseText; 
	
	private RelativeLayout professionLayout; 
	private TextView professionText; 
	
	private RelativeLayout nickNameLayout; 
	private EditText nickNameEdit; 
	
	private TextView moreOpenText,moreCloseText; //更多选项展开折叠

	
	private Button searchButton; //搜索按钮
	
	/**
	 * Each field stays null until the user picks a value, and null is passed on to the result
	 * screen as an unset filter. provinceIndex is a spinner position, not a database id, while
	 * cityIndex is an id looked up from the city name.
	 */
	Integer gender,ageStart,ageEnd,provinceIndex,cityIndex,heightStart,heightEnd ;
	Integer incomeValue,houseValue,professionValue;
	/**
	 * Backing arrays for the spinners. Position i in ageItems is also read as Age.values()[i], so
	 * list order and enum order must agree. Index 0 of provinceItems and cityItems is the added
	 * "不限" entry.
	 */
	String[] ageItems,provinceItems,cityItems;
	/**
	 * Created once in onCreate and cleared before each search, so one ArrayList is reused for
	 * every launch.
	 */
	ArrayList<Integer> conditionList;
	
	String nickName="";
	
	
	//数据库对象接口
	AppDatabaseManager dataBase; 
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.d(TAG, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_page);
        
        //数据库
        dataBase = ((BasicApplication)getApplication()).getDataBaseOpInstance();              
      
        //返回按钮
    	backButton = (Button)this.findViewById(R.id.spBtnBack);
    	backButton.setOnClickListener(new SearchActivity.ClickListener());
    	
    	//选择男按钮
    	manButton = (ImageButton)this.findViewById(R.id.spIbMan);
    	manButton.setOnClickListener(new SearchActivity.ClickListener());
    	
    	//选择女按钮
    	womanButton = (ImageButton)this.findViewById(R.id.spIbWoman);
    	womanButton.setOnClickListener(new SearchActivity.ClickListener());
 
    	//上线按钮
    	onlineButton = (ImageButton)this.findViewById(R.id.spIbIsOnline);
    	onlineButton.setOnClickListener(new SearchActivity.ClickListener());

    	//选择年龄按钮
    	initAgeDialog();
    	ageLayout = (RelativeLayout)this.findViewById(R.id.spRlAge);
    	ageLayout.setOnClickListener(new SearchActivity.ClickListener());
    	ageText = (TextView)this.findViewById(R.id.spTvAges);
    	
    	
    	//选择地区
    	initAreaDialog();
    	areaLayout = (RelativeLayout)this.findViewById(R.id.spRlArea);
    	areaLayout.setOnClickListener(new SearchActivity.ClickListener());
    	areaText = (TextView)this.findViewById(R.id.spTvAreas);
    	
    	//选择身高
    	heightLayout = (RelativeLayout)this.findViewById(R.id.spRlHeight);
    	heightLayout.setOnClickListener(new SearchActivity.ClickListener());
    	heightText = (TextView)this.findViewById(R.id.spTvHeights);
    	
    	//选择月收入
    	incomeLayout = (RelativeLayout)this.findViewById(R.id.spRlIncome);
    	incomeLayout.setOnClickListener(new SearchActivity.ClickListener());
    	incomeText = (TextView)this.findViewById(R.id.spTvIncomes);
    	     
        //显示更多选项
        moreOpenText = (TextView)this.findViewById(R.id.spTvMoreOpen);
        moreOpenText.setOnClickListener(new SearchActivity.ClickListener());     
        //收起更多选项
        moreCloseText = (TextView)this.findViewById(R.id.spTvMoreClose);
        moreCloseText.setOnClickListener(new SearchActivity.ClickListener()); 
        
        //选择住房条件
        houseLayout = (RelativeLayout)this.findViewById(R.id.spRlHouse);
        houseLayout.setOnClickListener(new SearchActivity.ClickListener());
    	houseText = (TextView)this.findViewById(R.id.spTvHouses);
    	
    	//选择职业
        professionLayout = (RelativeLayout)this.findViewById(R.id.spRlProfession);
        professionLayout.setOnClickListener(new SearchActivity.ClickListener());
        professionText = (TextView)this.findViewById(R.id.spTvProfessions);
      
        //填写昵称
        nickNameLayout = (RelativeLayout)this.findViewById(R.id.spRlNickName);
        nickNameEdit = (EditText)this.findViewById(R.id.spEtNickName);
        
        //文字输入框最长10个字符
        nickNameEdit.addTextChangedListener(new TextWatcher() {
        	CharSequence lastText;
        	int selStart;
        	int selEnd;
        	
        	@Override
        	public void onTextChanged(CharSequence s, int start, int before, int count) 
        	{  
        		// Holds the whole post-edit text, not just the inserted part, so the length check
        		// below measures the full field.
        		lastText = s;	
        	}

        	@Override
        	public void beforeTextChanged(CharSequence s, int start, int count,
        			int after) 
        	{      	
        	}

        	@Override
        	public void afterTextChanged(Editable s) 
        	{      		
        		selStart = nickNameEdit.getSelectionStart();
        		selEnd = nickNameEdit.getSelectionEnd();   

        		if(lastText.length() > 10)
        		{
        			s.delete(selStart-1, selEnd);
        			int tempSelection = selStart; 
        			// setText runs this watcher again. The text is now back at ten characters, so
        			// the nested call leaves it alone.
        			nickNameEdit.setText(s);
        			nickNameEdit.setSelection(tempSelection);
        		}
        	}
        });       
        
        //搜索按钮
    	searchButton = (Button)this.findViewById(R.id.spBtnSearch);
    	searchButton.setOnClickListener(new SearchActivity.ClickListener()); 	
    	
    	//默认选中性别
    	Integer genderTemp=((BasicApplication)getApplication()).getUserInfoMy().getSex();
    	// A sex value of 0 selects the man button and any other value selects the woman button.
    	// The search handler later turns a selected man button into gender 1.
    	if(genderTemp==0)
    	{
    		manSelected=1;womanSelected=0;
        	manButton.setBackgroundResource(R.drawable.login_cho_1);
        	womanButton.setBackgroundResource(R.drawable.login_cho_0);
    	}
    	else
    	{
    		manSelected=0;womanSelected=1;
        	manButton.setBackgroundResource(R.drawable.login_cho_0);
        	womanButton.setBackgroundResource(R.drawable.login_cho_1);
    	}
    	
    	// The extra filters start hidden. moreOpenText reveals them and moreCloseText hides them
    	// again. Their values are sent with the search whether the rows are visible or not.
    	heightLayout.setVisibility(View.GONE);
    	incomeLayout.setVisibility(View.GONE);
    	houseLayout.setVisibility(View.GONE);
    	professionLayout.setVisibility(View.GONE);
    	nickNameLayout.setVisibility(View.GONE);
    	moreOpenText.setVisibility(View.VISIBLE);
    	moreCloseText.setVisibility(View.GONE);
    	
    	conditionList=new ArrayList<Integer>();
    }
    
    //选择年龄按钮Dialog
    private void initAgeDialog()
    {  
	    ageInflater = getLayoutInflater(); 	    
	    ageDialogView = ageInflater.inflate(R.layout.dialog_age,(ViewGroup)findViewById(R.id.daLlAgeDialog));       
	   
	    // The spinner position doubles as an index into Age.values() and as an Age ordinal, as the
	    // selection restore and the callback below rely on.
	    ageItems = Age.getList().toArray(new String[Age.getList().size()]); 
	    ageStartAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ageItems); 
	    ageStartSpinner = (Spinner)ageDialogView.findViewById(R.id.daSpnAgeStart);
	    ageStartSpinner.setAdapter(ageStartAdapter); 

	    // Reopens at the previously chosen age. When nothing has been chosen, the spinner stays at
	    // position 0, and its first selection callback then stores Age.values()[0].value().
	    if(ageStart!=null)
	    	ageStartSpinner.setSelection(Age.valueof(ageStart).ordinal());
	    ageStartSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
        	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
        			long arg3)
        	{
    			// Stores the enum's value, not the position. The confirm handler converts it back
    			// with Age.valueof to get the display text.
    			ageStart = Age.values()[arg2].value();
   			
        		arg0.setVisibility(View.VISIBLE);
        	}
        			@Override
        			public void onNothingSelected(AdapterView<?> arg0) {
        				
        			}}); 
	    
	    ageEndAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,ageItems); 
	    ageEndSpinner = (Spinner)ageDialogView.findViewById(R.id.daSpnAgeEnd);
	    ageEndSpinner.setAdapter(ageEndAdapter); 
	    if(ageEnd!=null)
	    	ageEndSpinner.setSelection(Age.valueof(ageEnd).ordinal());
	    ageEndSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
        	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
        			long arg3)
        	{
    			ageEnd = Age.values()[arg2].value();

        		arg0.setVisibility(View.VISIBLE);
        	}
        			@Override
        			public void onNothingSelected(AdapterView<?> arg0) {
        			}});      				   	
    }
        
    //选择地区按钮Dialog
    private void initAreaDialog()
    {    	   	
        areaInflater = getLayoutInflater(); 	    
        areaDialogView = areaInflater.inflate(R.layout.dialog_area,(ViewGroup)findViewById(R.id.daLlAreaDialog));       
       

        List<String> strListProvince;    
        
	    // Province names come from the database. The inserted "不限" at index 0 shifts them, so
	    // position n (n ≥ 1) is the n-th name, and that n is used directly as the province key for
	    // the city lookup.
	    strListProvince=dataBase.FindForProvinceNameTB();
	    strListProvince.add(0, "不限");
	    provinceItems = strListProvince.toArray(new String[strListProvince.size()]); 
	     
	    provinceAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,provinceItems); 
	    provinceSpinner = (Spinner)areaDialogView.findViewById(R.id.daSpnProvince);
	    provinceSpinner.setAdapter(provinceAdapter); 
       
	    // Restores the last chosen province. The selection callback then rebuilds the city list
	    // for that province.
	    if(provinceIndex!=null)
	    	provinceSpinner.setSelection(provinceIndex);
	    provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
        	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
        			long arg3)
        	{
        		List<String> strListCity;
        		// Choosing "不限" clears the province and leaves the city list holding only its own
        		// "不限" entry. Selecting the city spinner's position 0 then clears cityIndex too.
        		if(arg2==0)
        		{
        			provinceIndex=null;
        			strListCity = new ArrayList<String>();   
        		}
        		else
        		{
            		provinceIndex = arg2;     				
        		    strListCity = dataBase.FindForCityNameTB(arg2); 		    
        		}   	
        		
        		strListCity.add(0, "不限");        		
    		    cityItems = strListCity.toArray(new String[strListCity.size()]);        		
        		
    		    cityAdapter = new ArrayAdapter<String>(SearchActivity.this,android.R.layout.simple_spinner_item,cityItems);     		    
    		    // Each province change replaces the city adapter. This resets the city spinner to
    		    // position 0, unless the new list holds the saved city, and so sets cityIndex back to null.
    		    citySpinner.setAdapter(cityAdapter); 
    		    // The saved city id is turned back into a name and searched for in the new list.
    		    // If it is not there, indexOf returns -1, and Math.max clamps that to position 0.
    		    if(cityIndex!=null)
    		    	citySpinner.setSelection(Math.max(0, strListCity.indexOf(dataBase.FindCityNameByIdTB(cityIndex))));
    		    
        		arg0.setVisibility(View.VISIBLE);
        	}
        			@Override
        			public void onNothingSelected(AdapterView<?> arg0) {
        			}});
	    
      // The province listener above reads citySpinner only when a selection callback arrives,
      // which happens once the dialog is laid out. By then this assignment has run.
      citySpinner = (Spinner)areaDialogView.findViewById(R.id.daSpnCity);
      citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      	@Override
      	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
     			long arg3)
      	{
      		// Position 0 is the "不限" entry. Any other position is turned into a city id by looking
      		// up its name in cityItems, the array built by the most recent province selection.
      		if(arg2==0)
       			cityIndex=null;
      		else
        		cityIndex = dataBase.FindIdByCityNameTB(cityItems[arg2]);    			
     
      		arg0.setVisibility(View.VISIBLE);
      	}
      			@Override
      			public void onNothingSelected(AdapterView<?> arg0) {
      			}}); 
   			   	
    }
     
	/**
	 * Left empty: this screen reacts to neither BasicActivity callback.
	 */
	@Override
	public void updateActivity(Object data) {
	}

	@Override
	public void SetSysParamView() {
	}

	
	/**
	 * One handler class serves every clickable view. onClick compares the clicked view by identity
	 * with each field, so a click runs only the branch for that view.
	 */
	class ClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
			
			//返回,关闭
			if (v == backButton)
			{
				finish();
			}
			
			//选择男
			if (v == manButton)
			{
				// Clicking the gender that is already selected does nothing, so the pair can never
				// end up both off.
				if(manSelected==0)
				{
					manSelected=1;
					womanSelected=0;
					manButton.setBackgroundResource(R.drawable.login_cho_1);
					womanButton.setBackgroundResource(R.drawable.login_cho_0);
				}				
			}
			
			//选择女
			if (v == womanButton)
			{
				if(womanSelected==0)
				{
					manSelected=0;
					womanSelected=1;
					manButton.setBackgroundResource(R.drawable.login_cho_0);
					womanButton.setBackgroundResource(R.drawable.login_cho_1);
				}		
			}
		
    		//选择年龄按钮
    		if (v == ageLayout)
    		{
        		// Shows the view prepared by initAgeDialog, so the spinners open at the saved
        		// ages.
        		new AlertDialog.Builder(SearchActivity.this).setTitle(R.string.str_choice_age_section).setView(ageDialogView)
        		.setPositiveButton("确定", new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int which) {
      			   
        			String strAgeStart,strAgeEnd,strAges;  

        			if(ageStart==null)
        				strAgeStart="不限";
        			else
        				strAgeStart=Age.valueof(ageStart).getDisplay();
        			
        			if(ageEnd==null)
        				strAgeEnd="不限";
        			else
        				strAgeEnd=Age.valueof(ageEnd).getDisplay();
        			
        			strAges=strAgeStart+"-"+strAgeEnd;  
        			
        			// Builds the summary text. Both ends unset gives "不限". One unset end keeps the
        			// "X-不限" form built above. A start above the end swaps only the displayed
        			// order: for start 30 and end 25, the text reads with the 25 entry first,
        			// while ageStart and ageEnd keep their values. The comparison uses the enum
        			// values, not the spinner positions.
        			if(ageStart==null&&ageEnd==null)
        			{
        				strAges="不限";
        			}
        			else if(ageStart==null||ageEnd==null)
        			{
        				
        			}
        			else if(ageStart>ageEnd)
        			{
        				strAges=strAgeEnd+"-"+strAgeStart;
        			}
        			
        			ageText.setText(strAges);	
       			            						
        			// The dialog view is inflated again after every close because a View that
        			// already has a parent cannot be given to a new AlertDialog's setView. The
        			// fresh spinners start at the saved ages (position 0 if none), so their selection
        			// callback keeps ageStart and ageEnd once the next dialog is laid out.
        			initAgeDialog();
      		}}).setNegativeButton("取消", new DialogInterface.OnClickListener(){
      		public void onClick(DialogInterface dialog, int which) {
      			initAgeDialog();	
      		}}).setOnCancelListener(new DialogInterface.OnCancelListener(){
      		public void onCancel(DialogInterface dialog) {
      			initAgeDialog();
      		}}).show();
    		}
    		
       		//选择地区
    		if (v == areaLayout)
    		{
        		new AlertDialog.Builder(SearchActivity.this).setTitle(R.string.str_choice_area).setView(areaDialogView)
        		.setPositiveButton("确定", new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int which) {

        			String strAreas="";  
        			String strProvince="",strCity="";
        			
        			// An unset province gives "不限". Otherwise the province name is read from
        			// provinceItems at the saved position and joined with a space to the city
        			// name, or to "不限" when no city is set.
        			if(provinceIndex==null)
        				strAreas="不限";
        			else
        			{
            			strProvince=provinceItems[provinceIndex];  	
            			
            			if(cityIndex==null)
            				strCity="不限";
            			else
            				strCity=dataBase.FindCityNameByIdTB(cityIndex);

            			strAreas=strProvince+" "+strCity;
     			}	
      
        			areaText.setText(strAreas);	 
        			
        			// As with the age dialog, the view is rebuilt after each close. The fresh
        			// spinners start at the saved province and city, so provinceIndex and cityIndex
        			// are kept when the dialog next appears.
        			initAreaDialog();
      		}}).setNegativeButton("取消", new DialogInterface.OnClickListener(){
      		public void onClick(DialogInterface dialog, int which) {
      			initAreaDialog();	
      		}}).setOnCancelListener(new DialogInterface.OnCancelListener(){
      		public void onCancel(DialogInterface dialog) {
      			initAreaDialog();
      		}}).show();
    		}
    		
    		//上线按钮
    		if (v == onlineButton)
    		{
    			if(onlineOnly==null)
    			{
    				onlineOnly=1;//置为选中
    				onlineButton.setBackgroundResource(R.drawable.login_cho_1);
    			} 
    			else
    			{
    				onlineOnly=null;
    				onlineButton.setBackgroundResource(R.drawable.login_cho_0);
    			}
    		}
    		
    		//选择身高
    		if (v == heightLayout)
    		{
    			// The dialog always marks the first entry as checked, whatever was chosen before.
    			// Picking entry i stores the lower and upper bounds of HeightSection.values()[i]
    			// and shows the list text unchanged.
    			String[] strHeightSection = HeightSection.getList().toArray(new String[HeightSection.getList().size()]);   		    		    

    				new AlertDialog.Builder(SearchActivity.this).setTitle(R.string.str_choice_height)
    				.setSingleChoiceItems(strHeightSection, 0, new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which) {
    					/// 获取选择的item的内容
    					heightText.setText(strHeightSection[which]);
    					
    					heightStart=HeightSection.values()[which].valueStart();
    					heightEnd=HeightSection.values()[which].valueEnd();

    					dialog.dismiss();
     				}})
    				.setNegativeButton("取消", null).show();
    		}
    		
    		//选择收入
    		if (v == incomeLayout)
    		{
    			String[] strIncome = Income.getList().toArray(new String[Income.getList().size()]);   		    		    

    				new AlertDialog.Builder(SearchActivity.this).setTitle(R.string.str_choice_income)
    				.setSingleChoiceItems(strIncome, 0, new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which) {
    					/// 获取选择的item的内容
    					String strTemp;
    					
    					// Position 0 is labelled "不限" instead of its display text. incomeValue
    					// still takes Income.values()[0].value(), so the first constant's value is
    					// what gets sent.
    					if(which==0)
    					{
    						strTemp="不限";
    					}
     					else
    					{
    						strTemp = Income.values()[which].getDisplay();
    					}
    					
    					incomeText.setText(strTemp);
    					
    					incomeValue=Income.values()[which].value();
    					
    					dialog.dismiss();
     				}})
    				.setNegativeButton("取消", null).show();
    		}
    		
    		//选择住房条件
    		if (v == houseLayout)
    		{
    			String[] strHouse = House.getList().toArray(new String[House.getList().size()]);   		    		    

    				new AlertDialog.Builder(SearchActivity.this).setTitle(R.string.str_choice_house)
    				.setSingleChoiceItems(strHouse, 0, new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which) {
    					/// 获取选择的item的内容
    					String strTemp;
    	
    					// Same mapping as income: position 0 is labelled "不限", and houseValue
    					// always takes the value of the constant at the chosen position.
    					if(which==0)
    					{
    						strTemp="不限";
    					}
     					else
    					{
    						strTemp = House.values()[which].getDisplay();
    					}
    					
    					houseText.setText(strTemp);
    					
    					houseValue=House.values()[which].value();
    					
    					dialog.dismiss();
     				}})
    				.setNegativeButton("取消", null).show();
    		}
    		
    		//选择职业
    		if (v == professionLayout)
    		{
    			String[] strProfession = Profession.getList().toArray(new String[Profession.getList().size()]);   		    		    

    				new AlertDialog.Builder(SearchActivity.this).setTitle(R.string.str_choice_work)
    				.setSingleChoiceItems(strProfession, 0, new DialogInterface.OnClickListener(){
    				public void onClick(DialogInterface dialog, int which) {
    					/// 获取选择的item的内容
    					String strTemp;

    					// Same mapping as income: position 0 shows "不限", while professionValue
    					// stores the first Profession constant's value.
    					if(which==0)
    					{
    						strTemp="不限";
    					}
     					else
    					{
    						strTemp = Profession.values()[which].getDisplay();
    					}
    					
    					professionText.setText(strTemp);
    					
    					professionValue=Profession.values()[which].value();
    					
    					dialog.dismiss();
     				}})
    				.setNegativeButton("取消", null).show();
    		}
    		
    		//显示更多选项
    		if (v == moreOpenText)
    		{
   	   			// Shows the five extra filter rows and swaps which toggle link is visible, so only
   	   			// one of the two links shows at a time.
   	   			moreOpenText.setVisibility(View.GONE);	
   	   			moreCloseText.setVisibility(View.VISIBLE);	 
   	   			heightLayout.setVisibility(View.VISIBLE);
   	   			incomeLayout.setVisibility(View.VISIBLE);
   	   			houseLayout.setVisibility(View.VISIBLE);
   	   			professionLayout.setVisibility(View.VISIBLE);
   	   			nickNameLayout.setVisibility(View.VISIBLE);
    		}
    		
    		//收起更多选项
    		if (v == moreCloseText)
    		{
       			moreOpenText.setVisibility(View.VISIBLE);	
       			moreCloseText.setVisibility(View.GONE);	 
   	   			heightLayout.setVisibility(View.GONE);
   	   			incomeLayout.setVisibility(View.GONE);
   	   			houseLayout.setVisibility(View.GONE);
   	   			professionLayout.setVisibility(View.GONE);
   	   			nickNameLayout.setVisibility(View.GONE);
    		}
    		
    		 //搜索按钮
			if (v == searchButton)
			{
				//搜索条件		
				if(manSelected==1)
					gender=1;
				else
					gender=0;					

				// gender has just been derived: 1 when the man button is selected, otherwise 0.
				// The shared list is cleared so entries from an earlier search do not pile up
				// ahead of the new ones.
				conditionList.clear();
				// Read even while the nickname row is hidden, and trimmed. An untouched field
				// gives an empty string.
				nickName=nickNameEdit.getText().toString().trim(); 
				
				//启动搜索结果activity
        		Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);     
                Bundle bundle = new Bundle();   
                
                // Eleven entries in a fixed order: gender, age start, age end, province position,
                // city id, height start, height end, income, house, profession, online flag.
                // ArrayList accepts the null entries, which mark unset filters.
                conditionList.add(gender);
                conditionList.add(ageStart);
                conditionList.add(ageEnd);
                conditionList.add(provinceIndex);
                conditionList.add(cityIndex);
                conditionList.add(heightStart);
                conditionList.add(heightEnd);
                conditionList.add(incomeValue);
                conditionList.add(houseValue);
                conditionList.add(professionValue);
                conditionList.add(onlineOnly);
                
                // The filters travel under "integerList" and the nickname under "strNickName",
                // both in one Bundle.
                bundle.putIntegerArrayList("integerList", conditionList);      	
                bundle.putString("strNickName", nickName);      	
                intent.putExtras(bundle);
                
        	    // This activity is not finished, so returning from the results shows the same
        	    // filters still set.
        	    startActivity(intent);  
			}


		}
		
	}	



}

/*
 * Hosts three tab pages (basic info, photo album, conditions) in one FrameLayout and keeps the tab
 * strip in step with the page shown. One TabClickListener class handles every click. The back
 * button returns a "percentage" extra as the result and finishes. Submit calls sendUpdateReq for
 * the current tab. A tab click restyles the tabs and switches the page. currentIndex3 is the
 * shared state: it holds the selected tab and is saved under "index" across recreation. The lookup
 * maps are keyed by tab index 0 to 2, so onCreate must fill them before setupTabs and
 * updateTabSelection read them.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserExternalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SelectedPair;
import unnamed.LogUtils;

public class PersonalInfoActivity extends PageSwitchActivity {
	private static final String logTag = LogUtils.makeLogTag(PersonalInfoActivity.class);
	private Button backButton, submitButton;
	private TextView basicInfoTab, photoAlbumTab, conditionTab;
	private ImageView basicInfoPoint, conditionPoint, photoAlbumPoint;
	private FrameLayout tabContent;
	/**
	 * Reverse lookup from a clicked tab view to its index, used only by the tab branch of the
	 * click listener.
	 */
	private Map<View, Integer> viewIndexMap;
	/**
	 * Each entry supplies a selected and an unselected drawable through GetSelected and
	 * GetUnSelected; all three tabs use the same pair.
	 */
	private Map<Integer, SelectedPair> tabBackgrounds;
	private Map<Integer, View> tabViews;
	private Map<Integer, SelectedPair> pointBackgrounds;
	private Map<Integer, View> pointViews;
	/**
	 * Index of the tab currently shown. updateTabSelection reads it as the tab to un-highlight, so
	 * it must still hold the old index when that method runs.
	 */
	private int currentIndex3 = 0;
	UserExternalInfo userExternalInfo;
	UserCoreInfo userCoreInfo;
	String emptyText = "";
	class TabClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if(v == backButton){
				Intent intent = new Intent(PersonalInfoActivity.this, MoreActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("percentage", getPercentage(0));
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}else if (v == submitButton){
				sendUpdateReq(currentIndex3);
			}else{
				Integer index = viewIndexMap.get(v);
				// A click on the tab already shown does nothing, so the page is not switched onto
				// itself.
				if(index != currentIndex3){
					// Restyling happens before currentIndex3 changes because updateTabSelection
					// uses the field to find the old tab. Example: going from tab 0 to tab 2
					// clears tab 0 and highlights tab 2, then stores 2.
					updateTabSelection(index);
					currentIndex3 = index;
					SwitchActivity(index);
				}
			}
		}
	}
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that it applies to the inflated layout.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.personal_info);

        backButton = (Button) findViewById(R.id.piBtnBack);
        backButton.setOnClickListener(new TabClickListener());
        
        submitButton = (Button) findViewById(R.id.piIbSubmit);
        submitButton.setOnClickListener(new TabClickListener());
        
        basicInfoTab = (TextView)findViewById(R.id.piTvBasicInfo);
        basicInfoTab.setOnClickListener(new TabClickListener());
        photoAlbumTab = (TextView)findViewById(R.id.piTvPhotoAlbum);
        photoAlbumTab.setOnClickListener(new TabClickListener());
        conditionTab = (TextView)findViewById(R.id.piTvCondition);
        conditionTab.setOnClickListener(new TabClickListener());
        
        tabContent = (FrameLayout)findViewById(R.id.piFlTabContent);
        
        basicInfoPoint = 	(ImageView) findViewById(R.id.piIvPointBasicInfo);
        photoAlbumPoint = 	(ImageView) findViewById(R.id.piIvPointPhotoAlbum);
        conditionPoint =	(ImageView) findViewById(R.id.piIvPointCondition);
        
        viewIndexMap = new HashMap<View, Integer>();
		viewIndexMap.put(basicInfoTab, (Integer)0);
		viewIndexMap.put(photoAlbumTab, (Integer)1);
		viewIndexMap.put(conditionTab, (Integer)2);
		
		tabBackgrounds = new HashMap<Integer, SelectedPair>();
		tabBackgrounds.put(0, new SelectedPair(R.drawable.home_m_1, R.drawable.home_m_2));
		tabBackgrounds.put(1, new SelectedPair(R.drawable.home_m_1, R.drawable.home_m_2));
		tabBackgrounds.put(2, new SelectedPair(R.drawable.home_m_1, R.drawable.home_m_2));
		
		tabViews = new HashMap<Integer, View>();
		tabViews.put(0, basicInfoTab);
		tabViews.put(1, photoAlbumTab);
		tabViews.put(2, conditionTab);
		
		pointViews = new HashMap<Integer, View>();
		pointViews.put(0, basicInfoPoint);
		pointViews.put(1, photoAlbumPoint);
		pointViews.put(2, conditionPoint);
		
		pointBackgrounds = new HashMap<Integer, SelectedPair>();
		pointBackgrounds.put(0, new SelectedPair(R.drawable.person_1_480, R.drawable.person_2_480));
		pointBackgrounds.put(1, new SelectedPair(R.drawable.person_1_480, R.drawable.person_2_480));
		pointBackgrounds.put(2, new SelectedPair(R.drawable.person_1_480, R.drawable.person_2_480));
		
		// At this point currentIndex3 may be restored from the bundle. updateTabSelection then
		// highlights that tab, with the old and new index equal.
		setupTabs(savedInstanceState);
		updateTabSelection(currentIndex3);
    }
	
	/**
	 * Registers the three page intents in tab order, so intent position i matches tab index i in
	 * the maps. It then shows either the saved tab or tab 0.
	 */
	private void setupTabs(Bundle savedInstanceState){
		List<Intent> intentlist = new ArrayList<Intent>();
		intentlist.add(new Intent(PersonalInfoActivity.this, PersonalInfoBasicActivity.class));
		intentlist.add(new Intent(PersonalInfoActivity.this, PersonalInfoPhotoAlbumActivity.class));
		intentlist.add(new Intent(PersonalInfoActivity.this, PersonalInfoConditionActivity.class));
		
		initPages(tabContent, intentlist);
		
		// The saved index is read after initPages so that the page list exists before
		// SwitchActivity uses the index.
		if(savedInstanceState != null){
			currentIndex3 = savedInstanceState.getInt("index");
	    }
		SwitchActivity(currentIndex3);
	}
	
	/**
	 * The old tab is cleared before the new one is set. When index equals currentIndex3, as on
	 * first creation, the same view gets the unselected style first and the selected style last,
	 * so the selected style is what stays.
	 */
	private void updateTabSelection(int index){
		SelectedPair tabBgNew = tabBackgrounds.get(index);
		SelectedPair tbBgOld = tabBackgrounds.get(currentIndex3);
		TextView tvNew = (TextView)tabViews.get(index);
		TextView tvOld = (TextView)tabViews.get(currentIndex3);
		tvOld.setBackgroundResource(tbBgOld.GetUnSelected());
		tvOld.setTextColor(Color.WHITE);
		tvNew.setBackgroundResource(tabBgNew.GetSelected());
		tvNew.setTextColor(0xFFFF348A);
		
		SelectedPair tabBgPointNew = pointBackgrounds.get(index);
		SelectedPair tabBgPointOld = pointBackgrounds.get(currentIndex3);
		ImageView ivivPointOld = (ImageView)pointViews.get(currentIndex3);
		ImageView ivPointNew = (ImageView)pointViews.get(index);
		ivivPointOld.setBackgroundResource(tabBgPointOld.GetUnSelected());
		ivPointNew.setBackgroundResource(tabBgPointNew.GetSelected());
		// Submit is hidden on tab 1, the photo album page, and shown on the other two tabs.
		if(index == 1){
			submitButton.setVisibility(View.GONE);
		}else{
			submitButton.setVisibility(View.VISIBLE);
		}
	}
    
	@Override
    protected void onSaveInstanceState(Bundle outState) {
    	// Stores the tab index read back by setupTabs after the activity is recreated.
    	outState.putInt("index", currentIndex3);
    	super.onSaveInstanceState(outState);
    }
}

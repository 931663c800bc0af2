/*
 * Lists recommended users taken from the application's system parameters, with a back button that
 * closes the screen. The adapter is filled once in onCreate and the screen sends no requests of
 * its own, so updateActivity and SetSysParamView have nothing to do. Images that arrive later are
 * set on the row view tagged with their URL.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import cn.dorsaria.basic.BasicApplication;

import unnamed.InviteRcmdListAdapter;
import unnamed.LogUtils;
import unnamed.UserProfileStats;

public class InviteRcmdListActivity extends BasicActivity implements View.OnClickListener 
{
	private static final String logTag = LogUtils.makeLogTag(InviteRcmdListActivity.class);
	
	// 按钮
    // ===========================================================
	
	private Button backButton;
	
	// 列表
	// ===========================================================
	
	private ListView recommendListView;
	
	InviteRcmdListAdapter recommendAdapter = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	Log.d(logTag, "onCreate()...");
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_rcmd_list_page);
		
		// 按钮
	    // ===========================================================
		
		backButton = (Button)this.findViewById(R.id.irlpBtnBack);
		backButton.setOnClickListener(this);
		
		// 列表
	    // ===========================================================
		
        recommendListView = (ListView)this.findViewById(R.id.irlpLvInviteRcmd);
        
        recommendAdapter = new InviteRcmdListAdapter(this);
        recommendListView.setAdapter(recommendAdapter);
        
        // When the system parameters are not available the adapter is left empty.
        UserProfileStats pSysParamData = ((BasicApplication)getApplication()).getSysParam();
        
        if(pSysParamData != null)
        {
        	recommendAdapter.setUserCoreInfoList(pSysParamData.getUserCoreInfoRecommend());
	        recommendAdapter.notifyDataSetChanged();
        }
    }
    
    // image callback
	// ===========================================================
    
	@Override
	protected void onImageLoaded(String url, String filename)
	{
		// findViewWithTag returns null when no row view carries this URL, in which case only the
		// superclass handles the image.
		ImageView v = (ImageView)recommendListView.findViewWithTag(url);
		
		if(v != null)
		{
			setCachedImage(v, filename, url);
		}
		
		super.onImageLoaded(url, filename);
	}

	// 交互
    // ===========================================================
    
	@Override
	public void onClick(View v) 
	{
		if(v == backButton)
		{
			finish();
		}
	}

	@Override
	public void SetSysParamView() 
	{
		
	}

	@Override
	public void updateActivity(Object data) 
	{
		
	}
}

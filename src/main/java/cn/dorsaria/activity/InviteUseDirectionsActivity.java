/*
 * Shows a help screen with four collapsible sections of fixed text about sending a date
 * invitation, what it costs and how to stay safe. onCreate finds each section's header row, arrow
 * icon and text view, fills in the texts, and registers the activity itself as click listener for
 * the back button and the four header rows. onClick matches the clicked view by reference and
 * flips that section between hidden and shown. It keeps one boolean per section in step with the
 * icon and the text's visibility.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LogUtils;

public class InviteUseDirectionsActivity extends BasicActivity implements View.OnClickListener
{
	private final static String LOG_TAG = LogUtils.makeLogTag(InviteUseDirectionsActivity.class);
	/**
	 * Views are looked up once in onCreate and compared by reference in onClick, so each field
	 * must hold the very instance that was registered as a click target.
	 */
	private Button btnBack;
	private LinearLayout llInvite1;
	private ImageView ivOpenClose1;
	private TextView tvInvite1;
	
	private LinearLayout llInvite2;
	private ImageView ivOpenClose2;
	private TextView tvInvite2;
	
	private LinearLayout llInvite3;
	private ImageView ivOpenClose3;
	private TextView tvInvite3;
	
	private LinearLayout llInvite4;
	private ImageView ivOpenClose4;
	private TextView tvInvite4;
	
	/**
	 * Per-section expanded flags. They start false, so the first tap on any header takes the
	 * expand branch, whatever visibility the layout gives the text at first.
	 */
	private boolean expanded1 = false;
	private boolean expanded2 = false, expanded3 = false, expanded4 = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	Log.d(LOG_TAG, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_use_directions);
        
        btnBack = (Button) (findViewById(R.id.iudBtnBack));
        btnBack.setOnClickListener(this);
        
        // Only the header row gets the listener; the icon and text view are just updated, so a tap
        // must land on the row to toggle the section.
        llInvite1 = (LinearLayout) findViewById(R.id.iudLlInvite1);
        llInvite1.setOnClickListener(this);
        ivOpenClose1 = (ImageView) findViewById(R.id.iudIvOpenClose1);
        tvInvite1 = (TextView) findViewById(R.id.iudTvInvite1);
        
        llInvite2 = (LinearLayout) findViewById(R.id.iudLlInvite2);
        llInvite2.setOnClickListener(this);
        ivOpenClose2 = (ImageView) findViewById(R.id.iudIvOpenClose2);
        tvInvite2 = (TextView) findViewById(R.id.iudTvInvite2);
        
        llInvite3 = (LinearLayout) findViewById(R.id.iudLlInvite3);
        llInvite3.setOnClickListener(this);
        ivOpenClose3 = (ImageView) findViewById(R.id.iudIvOpenClose3);
        tvInvite3 = (TextView) findViewById(R.id.iudTvInvite3);
        
        llInvite4 = (LinearLayout) findViewById(R.id.iudLlInvite4);
        llInvite4.setOnClickListener(this);
        ivOpenClose4 = (ImageView) findViewById(R.id.iudIvOpenClose4);
        tvInvite4 = (TextView) findViewById(R.id.iudTvInvite4);
        
        
        //Invite1 content
        StringBuffer pStringBuffer1 = new StringBuffer();
        pStringBuffer1.append("■约会--有恋推出的异性之间破冰的最佳方式。");
        pStringBuffer1.append("\n\n■您通过线上发起邀请，对方接受之后交换手机号，然后相互联系，进行约会。");
        
        tvInvite1.setText(pStringBuffer1.toString());
    
        //Invite2 content
        StringBuffer pStringBuffer2 = new StringBuffer();
        pStringBuffer2.append("■首先填写约会基本信息");
        pStringBuffer2.append("\n—约会时间：你们见面的具体时间");
        pStringBuffer2.append("\n—约会地点：你们见面的具体地点");
        pStringBuffer2.append("\n—邀请类型：我请客、求请客（有恋平台服务费的支付方式）");
        pStringBuffer2.append("\n—是否短信提醒：如果选择，系统会以短信的形式告知对方");
        pStringBuffer2.append("\n—告白：有吸引力的告白，会让对方更容易接受您的邀请");
        pStringBuffer2.append("\n\n■如果对方拒绝或长时间无人回应，我们会以系统消息通知您");
        pStringBuffer2.append("\n\n■如果对方接受邀请，有恋将以系统消息、免费短信两种方式通知双方的联系方式。");

        tvInvite2.setText(pStringBuffer2.toString());
        
        //Invite3 content
        StringBuffer pStringBuffer3 = new StringBuffer();
        pStringBuffer3.append("■不需要！");
        pStringBuffer3.append("\n—有恋承诺，约会不成功，不收任何费用！");
        
        pStringBuffer3.append("\n\n■您发起邀请之后，对方拒绝或最终无回应，系统自动将您预支付的服务费返还给您。");
        pStringBuffer3.append("\n\n■如果对方接受您邀请之后的半小时内，无法联系上对方，您可以在意见反馈中把情况告知我们，我们核实之后，立即返还服务费。");
        
        tvInvite3.setText(pStringBuffer3.toString());
        
        //Invite4 content
        StringBuffer pStringBuffer4 = new StringBuffer();
        pStringBuffer4.append("■有恋提示您 — 爱情要浪漫，交友需谨慎");
        pStringBuffer4.append("\n—选择公共场所约会，如肯德基、麦当劳、星巴克、上岛咖啡等，并告知自己的朋友或家人。最好带上自己的朋友。");
        pStringBuffer4.append("\n—时间最好选择白天，一定不要独自去陌生的地方、偏僻的场所和陌生人约会。");
        pStringBuffer4.append("\n—聊天时不要透露个人私密信息，注意保护好个人财务。");
        pStringBuffer4.append("\n—如不慎被骗到黑酒吧、咖啡厅，结帐时发现帐单价格过高，可借去洗手间等为由拨打电话报警。");

        tvInvite4.setText(pStringBuffer4.toString());
    }


	@Override
	public void SetSysParamView()
	{
	}

	
	
	@Override
	public void updateActivity(Object data)
	{
		
	}

	@Override
	public void onClick(View v)
	{
		// One listener serves five views, so the branch is picked by reference equality with the
		// stored fields. A click from any other view falls through every branch and does nothing.
		if(v == btnBack)
		{
			finish();
		}
		else if(v == llInvite1)
		{
			// Collapsing sets icon msg_7 and GONE, so the hidden text takes no space and the rows
			// below move up. Expanding sets msg_8 and VISIBLE. The flag is flipped last so the
			// next tap takes the other branch.
			if(expanded1)
			{
				ivOpenClose1.setImageResource(R.drawable.msg_7);
				tvInvite1.setVisibility(View.GONE);
				expanded1 = false;
			}
			else
			{
				ivOpenClose1.setImageResource(R.drawable.msg_8);
				tvInvite1.setVisibility(View.VISIBLE);
				expanded1 = true;
			}
		}
		else if(v == llInvite2)
		{
			// Same toggle as section 1, using section 2's own flag, icon and text.
			if(expanded2)
			{
				ivOpenClose2.setImageResource(R.drawable.msg_7);
				tvInvite2.setVisibility(View.GONE);
				expanded2 = false;
			}
			else
			{
				ivOpenClose2.setImageResource(R.drawable.msg_8);
				tvInvite2.setVisibility(View.VISIBLE);
				expanded2 = true;
			}
		}
		else if(v == llInvite3)
		{
			// Same toggle for section 3.
			if(expanded3)
			{
				ivOpenClose3.setImageResource(R.drawable.msg_7);
				tvInvite3.setVisibility(View.GONE);
				expanded3 = false;
			}
			else
			{
				ivOpenClose3.setImageResource(R.drawable.msg_8);
				tvInvite3.setVisibility(View.VISIBLE);
				expanded3 = true;
			}
		}
		else if(v == llInvite4)
		{
			// Same toggle for section 4.
			if(expanded4)
			{
				ivOpenClose4.setImageResource(R.drawable.msg_7);
				tvInvite4.setVisibility(View.GONE);
				expanded4 = false;
			}
			else
			{
				ivOpenClose4.setImageResource(R.drawable.msg_8);
				tvInvite4.setVisibility(View.VISIBLE);
				expanded4 = true;
			}
		}
	}
}

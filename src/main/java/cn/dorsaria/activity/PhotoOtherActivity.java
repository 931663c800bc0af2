/*
 * Shows another user's album as a grid and loads it once, when the screen is created. onCreate
 * takes the username and nickname from the intent extras, or from saved state when there are none,
 * sets the title and calls loadAlbum. loadAlbum builds an AlbumLoadRequest from the application's
 * session, client id and version, and hands it to the inherited request() with a callback that
 * runs the album query. updateActivity puts a successful result into the adapter. Tapping a photo
 * opens PhotoBigActivity.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.album.requests.AlbumLoadRequest;
import com.zenbelor.dorsaria.pojo.album.responses.AlbumLoadResponse;
import com.zenbelor.dorsaria.pojo.base.Response;

import unnamed.RequestCode;
import unnamed.AlbumVcrApi;
import unnamed.LogUtils;
import unnamed.PopGridAdapter;

/**
 * 其他用户相册</br>
 * <p>查看用户相册
 */
public class PhotoOtherActivity extends BasicActivity
{
	private static final String logTag = LogUtils.makeLogTag(PhotoOtherActivity.class);
	private Button backButton;
	private TextView titleView;
	private GridView photoGrid = null;

	private PopGridAdapter adapter = null;
	/**
	 * Neither value changes after construction, so the album is requested once, as page 0 with a
	 * page size of 100, and nothing pages past it.
	 */
	private int pageIndex = 0;
	private int pageSize = 100;

	private String username = "";
	private String nickname = "";
	/**
	 * These are the defaults kept when setGridSize() matches no known width, and they are read
	 * only when the adapter is built.
	 */
	private int columnCount = 1;
	private int rowCount = 1;
	private float imageScale = 1.f;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_other_page);

		backButton = (Button) findViewById(R.id.popBtnBack);
		backButton.setOnClickListener(new BackClickListener());
		titleView = (TextView) findViewById(R.id.popTvTitle);

		photoGrid = (GridView) findViewById(R.id.popGv);

		// The grid always shows four columns, whatever the screen width; the columnCount from
		// setGridSize() goes only to the adapter.
		photoGrid.setNumColumns(4);
		photoGrid.setSelector(R.drawable.grid_item_background);
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				//加载大图
				((BasicApplication) getApplication()).SetUserAlbumList(adapter.getList());

				Intent intent = new Intent(PhotoOtherActivity.this, PhotoBigActivity.class);

				Bundle bundle = new Bundle();
				bundle.putInt("myphotoflag", 0);
				bundle.putInt("position", position);
				intent.putExtras(bundle);

				startActivity(intent);
			}
		});

		setGridSize();
		// setGridSize() has to run before this line, because the adapter takes columnCount and
		// rowCount only when it is built. Widths other than 320 and 480 keep the 1 x 1 defaults.
		adapter = new PopGridAdapter(this, columnCount, rowCount, imageScale);
		photoGrid.setAdapter(adapter);

		Bundle bundle = getIntent().getExtras();
		// Intent extras take priority over saved state; when neither exists, username and nickname
		// stay empty and the query is sent with an empty username.
		if (bundle == null && savedInstanceState != null)
		{
			username = savedInstanceState.getString("username");
			nickname = savedInstanceState.getString("nickname");
		}
		else if (bundle != null)
		{
			username = bundle.getString("username");
			nickname = bundle.getString("nickname");
		}

		titleView.setText(nickname);
		loadAlbum(pageIndex, pageSize);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Stored so that onCreate can restore them when the activity is recreated without intent
		// extras.
		outState.putString("username", username);
		outState.putString("nickname", nickname);
		super.onSaveInstanceState(outState);
	}

	class BackClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if (v == backButton)
			{
				finish();
			}
		}
	}

	/**
	 * 按屏幕宽度设置行列数
	 */
	private void setGridSize()
	{
		int width = getScreenWidth();
		// Only exact widths match: 320 gives a 4 x 4 grid and 480 gives 6 x 6, while 240 and every
		// other width keep the 1 x 1 defaults.
		switch (width)
		{
			case 240: // LOW
			{
				break;
			}
			case 320: // MEDIAN
			{
				columnCount = 4;
				rowCount = 4;
				break;
			}
			case 480: // HIGH
			{
				columnCount = 6;
				rowCount = 6;
				break;
			}
		}
	}

	@Override
	protected void onImageLoaded(String url, String filename)
	{
		// A cell is found by the URL used as its tag; when no visible cell carries that URL the
		// lookup yields null and nothing is set.
		ImageView v = (ImageView) photoGrid.findViewWithTag(url);
		if (v != null)
		{
			setCachedImage(v, filename, url);
		}
		super.onImageLoaded(url, filename);
	}

	@Override
	public void SetSysParamView()
	{
	}

	/**
	 * 请求查询相册
	 */
	private boolean loadAlbum(int nPageIndex, int nPageSize)
	{
		AlbumLoadRequest request = new AlbumLoadRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" is the value updateActivity checks on the response before treating it as
		// an album result.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		request.setUsername(username);
		request.setPageIndex(nPageIndex);
		request.setPageSize(nPageSize);

		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback()
		{
			@Override
			public Object doRequest(Object request)
			{
				AlbumVcrApi albumStub = new AlbumVcrApi();
				AlbumLoadResponse response = albumStub.doAlbumQuery((AlbumLoadRequest) request);
				return response;
			}
		}, request);

		// The loading indicator is shown only when request() accepted the call, and updateActivity
		// hides it again.
		if (result == true)
		{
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

			// Only code "100" together with response id "1" replaces the adapter's list; other ids
			// with code "100" are ignored, and any other code shows the server's message in a
			// toast.
			if (response.getResponseCode().equals("100"))
			{
				if (response.getResponseId().equals("1"))
				{ //相册查询
					AlbumLoadResponse albumLoadResponse = (AlbumLoadResponse) response;
					adapter.setList(albumLoadResponse.getAlbums());
					adapter.notifyDataSetChanged();
				}

			}
			else
			{
				Toast.makeText(PhotoOtherActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();

			}
		}
	}
}

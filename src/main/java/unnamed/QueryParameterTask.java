/*
 * Runs a parameter query off the UI thread and passes the response to a ResponseCallback on the UI
 * thread. SetParamMem must be called before execute, because doInBackground sends the stored
 * request and onPostExecute calls the stored callback.
 */
package unnamed;

import android.os.AsyncTask;

import com.zenbelor.dorsaria.pojo.message.requests.QueryParameterRequest;
import com.zenbelor.dorsaria.pojo.message.responses.QueryParameterResponse;

public class QueryParameterTask extends AsyncTask<Object, Integer, Object> {

	private ResponseCallback callback = null;
	QueryParameterRequest request = null;
	public void SetParamMem(ResponseCallback pParamLoadIf,QueryParameterRequest request) {
		this.callback = pParamLoadIf;
		this.request = request;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		SystemParameterApi pSystemStub = new SystemParameterApi();
		QueryParameterResponse response = pSystemStub.doQueryParameter(this.request);
		return response;
	}

	@Override
	protected void onPostExecute(Object result) {
		this.callback.ResponseCallBack(result);
		super.onPostExecute(result);
	}

}

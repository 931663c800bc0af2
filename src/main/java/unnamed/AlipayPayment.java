/*
 * Starts a payment through MspHelper and MspPayer, keeps a progress dialog up while it runs, and
 * turns the result message that reaches resultHandler into a status code for a PayCallback.
 * payOrder stores the callback in a field. The handler reads that field later, so it reports to
 * whichever callback was stored last. The handler cuts the resultStatus value out of the result
 * text and maps it to 0, 1 or 2. getOrderInfo builds a quoted key=value order string and can
 * URL-encode it.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zenbelor.dorsaria.pojo.account.responses.CreateOrderResponse;

import java.net.URLEncoder;

@SuppressWarnings("deprecation")
public class AlipayPayment {
	/**
	 * Dialog shown while a payment is in progress; payOrder sets it and dismissProgress clears it.
	 */
	private ProgressDialog progressDialog = null;

	private Activity activity;

	private PayCallback payCallback;
	/**
	 * Dismisses the dialog and nulls the field, so a second call does nothing; an exception from
	 * dismiss is only printed.
	 */
	void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public AlipayPayment(Activity cntx) {
		activity = cntx;
	}

	public void payOrder(CreateOrderResponse orderinfo,PayCallback callInterface) {
		payCallback = callInterface;
		try {
			MspHelper mspHelper = new MspHelper(activity);
			boolean isMobile_spExist = mspHelper.detectMobile_sp();
			if (isMobile_spExist) {
				String info = "";
				MspPayer msp = new MspPayer();
				// resultHandler is passed to the payer so its outcome can arrive later as a
				// Message; bRet only decides whether the progress dialog is shown.
				boolean bRet = msp.pay(info, resultHandler, 1, activity);
				if (bRet) {
					// Any earlier dialog is dismissed first, so the field never drops a dialog
					// that is still showing.
					dismissProgress();
					progressDialog = DialogUtils.showProgress(activity, null,
							"正在支付", false, true);
				}

			}
		} catch (Exception anyError) {
			// An exception from the helper, the payer or the dialog ends in a short toast, and the
			// callback is not called.
			Toast.makeText(activity, "Failure calling remote service",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * With isEncode the whole string, quotes and separators included, goes through
	 * URLEncoder.encode, so '"' becomes %22 and '&' becomes %26.
	 */
	public String getOrderInfo(Object orderinfo,boolean isEncode) {
		// 签约合作者身份ID
		String strOrderInfo = "partner=" + "\"" + PayConfig.partnerId + "\"";

		// 签约卖家支付宝账号
		strOrderInfo += "&";
		strOrderInfo += "seller=" + "\""
				+ PayConfig.sellerId + "\"";

		strOrderInfo += "&";

		// 服务器异步通知页面路径
		strOrderInfo += "&";
		strOrderInfo += "notify_url=" + "\""
				+ "http://www.shop.example/pay/alipay/client/notify_url.php" + "\"";

		if(isEncode){
			strOrderInfo = URLEncoder.encode(strOrderInfo);
		}

		
		return strOrderInfo;
	}
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 1: {
					AlipayPayment.this.dismissProgress();
					try {
						// 判断resultStatus 为“9000”则代表支付成功
						String tradeStatus = "resultStatus={";
						// Example: in "resultStatus={9000};memo={...}" the start index plus the 14
						// characters of "resultStatus={" lands on the first digit, and the end
						// index stops before "};memo=", giving "9000"; if "};memo=" is absent,
						// imemoEnd is -1 and substring throws into the catch below.
						int imemoStart = strRet.indexOf("resultStatus=");
						imemoStart += tradeStatus.length();
						int imemoEnd = strRet.indexOf("};memo=");
						tradeStatus = strRet.substring(imemoStart, imemoEnd);
						int retVal = 2;
						switch (retVal) {
						case 1: // 验签失败
							am_showTampered();
							break;
						case 2: {// 验签通过
							// "9000" maps to 0, "6001" to 1 and any other status to 2; each branch
							// does nothing when no callback is set.
							if (tradeStatus.equals("9000")) { // 判断交易状态码，只有9000表示交易成功
								if (payCallback != null)
									payCallback.payResult(0, "订单支付成功");
							} else if (tradeStatus.equals("6001")) {
								if (payCallback != null)
									payCallback.payResult(1, "取消支付");
							} else {
								if (payCallback != null)
									payCallback.payResult(2, "订单支付失败");
							}
							break;
						}
						}
					} catch (Exception e) {
						e.printStackTrace();
						// When parsing throws, the raw result text is shown in a dialog instead,
						// and the callback is not called.
						DialogUtils.showDialog(activity, "提示", strRet,
								cn.dorsaria.activity.R.drawable.ali_infoicon);
					}
					break;
				}
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			super.handleMessage(msg);
		}

		private void am_showTampered() {
			DialogUtils.showDialog(activity, "提示",
					"您的订单信息已被非法篡改。", android.R.drawable.ic_dialog_alert);
		}
	};

	/**
	 * Passes a dialog cancel on to the activity as a Back key press with a null KeyEvent.
	 */
	static class CancelKeyHandler implements android.content.DialogInterface.OnCancelListener {
		Activity activity = null;

		CancelKeyHandler(Activity context) {
			activity = context;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		}
	}
}

/*
 * Full-screen dialog that presents one of two NoSubResponse beans and sends the user onward when
 * its action is tapped. The constructor stores both beans in static fields shared by every
 * instance, then picks a mode and status code from their statuses. initViews fills the texts from
 * the chosen bean. onActionClick reports an event, then either opens a browser link (mode 1) or,
 * in mode 2, resets stored pay preferences or opens another app or a link. Status code 2 shows the
 * close container and makes the action dismiss the dialog. Back and outside taps are blocked.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.bean.NoSubResponse;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;

public class PaymentDialog extends BaseDialog implements DialogInterface.OnKeyListener {

	@BindView(R.id.dhFk)
	TextView labelView;
	@BindView(R.id.dhfS)
	TextView messageView;
	@BindView(R.id.dauy)
	TextView actionTextView;
	@BindView(R.id.dhFD)
	TextView detailView;
	@BindView(R.id.dgHp)
	TextView titleView;
	@BindView(R.id.dFEz)
	RelativeLayout actionContainer;
	@BindView(R.id.dBrt)
	MyImageView iconView;
	private Context dialogContext;

	/**
	 * The constructor overwrites these defaults. status and product are also attached to the first
	 * bean and included in every reported event.
	 */
	private String status = "0";
	private String product = "";
	private String channel = "1";
	private String payload = "";


	/**
	 * Static, so constructing a new dialog or calling setSecondBean replaces the bean that every
	 * existing instance reads.
	 */
	public static NoSubResponse.DataBean.GdNstllBean firstBean;

	public static NoSubResponse.DataBean.D2Bean secondBean;
	/**
	 * Mode 1 reads firstBean and mode 2 reads secondBean. Both fields keep their defaults of 1 and
	 * 0 when resolveMode matches none of its cases.
	 */
	int mode = 1;
	int statusCode = 0;

	public PaymentDialog(Context context, String status, String product, String channel,
						 NoSubResponse.DataBean.GdNstllBean updateInfo, NoSubResponse.DataBean.D2Bean secondBean) {
		super(context, R.style.NoBackGroundDialog);
		dialogContext = context;
		this.status = status;
		this.product = product;
		this.channel = channel;
		PaymentDialog.firstBean = updateInfo;
		PaymentDialog.secondBean = secondBean;
		// updateInfo must be non-null here. It is used before resolveMode, which itself tolerates
		// null beans.
		updateInfo.setU_product(product);
		updateInfo.setU_status(status);
		resolveMode();
	}

	private void launchPayment() {
		// The URL is built from firstBean's fields plus the current product and status, so calling
		// updateProduct before a tap changes the link.
		PathUtils.openUrlInBrowser(dialogContext, AppShareUtils.buildTypeUrl(firstBean.getL3(), firstBean.getA1(), product, status));
		// With any other status code, the dialog stays up after the browser opens.
		if (statusCode == 2) {
			dismiss();
		}
	}

	private void handlePayment() {
		// An S1 value of "1" on secondBean selects the local path: preferences are reset and
		// listeners notified, and no link is opened.
		if (TextUtils.equals(secondBean.getS1(), "1")) {

			// Product marks are written only when no mark is stored yet and product contains
			// neither decoded marker, so an existing mark is not overwritten here.
			if (TextUtils.isEmpty(PrefsUtil.getString(context, StringTable.KEY_PRODUCT_MARK, ""))
					&& !product.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))
					&& !product.trim().contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
				PrefsUtil.putString(context, StringTable.KEY_PRODUCT_CODE, RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
				PrefsUtil.putString(context, StringTable.KEY_PRODUCT_MARK, RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
			}

			PrefsUtil.putString(App.getAppContext(), StringTable.KEY_PAY_INFO, "");
			PrefsUtil.putString(App.getAppContext(), StringTable.KEY_PAY_EXTRA, "");
			// Pay info and extra are cleared and the state reset to "0" before the event is
			// posted, so subscribers read the reset values.
			PrefsUtil.putString(App.getAppContext(), StringTable.KEY_PAY_STATE, "0");
			EventBus.getInstance().post(StringTable.EVENT_PAY_STATE_CHANGED);
			dismiss();
		} else {
			// If AppConfig has no status info, this branch does nothing except the status-code
			// check below.
			SearchConfig statusInfo = AppConfig.getInstance().getAppStatusInfo();
			if(statusInfo!=null) {

				// If secondBean's A1 names an installed package, the share path is used; otherwise
				// a tracking link opens in the browser. Both paths clear App.isReady first.
				if (ShareHelper.isPackageInstalled(context, secondBean.getA1())) {
					App.isReady = false;
					ShareHelper.shareAnime((Activity) context, secondBean.getL3(),
							secondBean.getA1(), "6",
							statusInfo.l2, "1", product, status);
				} else {
					App.isReady = false;
					PathUtils.openUrlInBrowser(context,
							AppShareUtils.buildTrackingUrl(secondBean.getL3(), secondBean.getA1(), "6",
									statusInfo.l2, "1", product, status));
				}

			}
		}

		if (statusCode == 2) {
			dismiss();
		}
	}

	// Picks which bean drives the dialog and the status code it shows with.
	private void resolveMode() {
		// Example: first status 2 and second 0 give mode 1 with code 2. First 0 and second 3 give
		// mode 2 with code 3. Both non-zero favour the first bean. Both 0, or any null bean, keep
		// mode 1 and code 0.
		if (firstBean != null && firstBean.getStatus() != 0
				&& secondBean != null && secondBean.getStatus() == 0) {
			mode = 1;
			statusCode = firstBean.getStatus();
		} else if (secondBean != null && secondBean.getStatus() != 0
				&& firstBean != null && firstBean.getStatus() == 0) {
			mode = 2;
			statusCode = secondBean.getStatus();
		} else if (firstBean != null && firstBean.getStatus() != 0
				&& secondBean != null && secondBean.getStatus() != 0) {
			mode = 1;
			statusCode = firstBean.getStatus();
		}

		// payload takes the chosen bean's A1 value. In mode 2, initViews checks it as a package
		// name, and every report includes it.
		if (mode == 1) {
			if (firstBean != null) {
				payload = firstBean.getA1();
			}
		} else {
			if (secondBean != null) {
				payload = secondBean.getA1();
			}
		}
	}

	public static void setSecondBean(NoSubResponse.DataBean.D2Bean secondBean) {
		PaymentDialog.secondBean = secondBean;
	}

	public static void setFirstBean(NoSubResponse.DataBean.GdNstllBean updateInfo) {
		UpdateDialog.updateInfo = updateInfo;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		PathUtils.debugEnabled=false;
	}

	@OnClick({R.id.dFEz, R.id.dauy})
	public void onActionClick(View view) {
		switch (view.getId()) {
			case R.id.dauy:
				// If the bean for the current mode is missing, the tap does nothing, not even the
				// report.
				if (mode == 1) {
					if (firstBean == null) {
						return;
					}
					EventReporter.reportSixField(String.valueOf(statusCode), "1", status,
							product, payload, channel);
					launchPayment();
				} else {
					if (secondBean == null) {
						return;
					}
					EventReporter.reportSixField(String.valueOf(statusCode), "1", status,
							product, payload, channel);
					handlePayment();
				}
				break;
			case R.id.dFEz:
				// A container tap is always reported with "2" and "2", whatever the status code.
				EventReporter.reportSixField("2", "2", status,
						product, payload, channel);
				dismiss();
				break;
		}
	}

	@Override
	public void initViews() {
		iconView.setMyImageDrawable(336);
		// Mode 2 hides the title and picks texts by S1 and by whether payload is installed. B2 and
		// T3 are used when S1 is "1" or the package is present; B1 and T2 otherwise.
		if (mode == 2) {
			titleView.setVisibility(View.GONE);
			labelView.setText(secondBean.getT1());
			if (TextUtils.equals(secondBean.getS1(), "1")) {
				actionTextView.setText(secondBean.getB2());
				messageView.setText(secondBean.getT3());
			} else {
				if (ShareHelper.isPackageInstalled(context, payload)) {
					actionTextView.setText(secondBean.getB2());
					messageView.setText(secondBean.getT3());
				} else {
					actionTextView.setText(secondBean.getB1());
					messageView.setText(secondBean.getT2());
				}
			}

			if (statusCode == 2) {
				actionContainer.setVisibility(View.VISIBLE);
			} else {
				actionContainer.setVisibility(View.GONE);
			}
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(firstBean.getTitle());
			if (TextUtils.isEmpty(firstBean.getTitle())) {
				titleView.setVisibility(View.INVISIBLE);
			}
			// Compares status with a decoded value. When they differ, a non-empty T4 becomes the
			// message with T3 as the detail line; otherwise T3 is the message.
			if (!TextUtils.equals(status, RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
				if (!TextUtils.isEmpty(firstBean.getT4())) {
					messageView.setText(firstBean.getT4());
					if (TextUtils.isEmpty(firstBean.getT4())) {
						messageView.setVisibility(View.INVISIBLE);
					}
					detailView.setText(firstBean.getT3());
					detailView.setVisibility(View.VISIBLE);
					if (TextUtils.isEmpty(firstBean.getT3())) {
						detailView.setVisibility(View.INVISIBLE);
					}
				} else {
					messageView.setText(firstBean.getT3());
					if (TextUtils.isEmpty(firstBean.getT3())) {
						messageView.setVisibility(View.INVISIBLE);
					}
				}
			} else {
				messageView.setText(firstBean.getText());
				if (TextUtils.isEmpty(firstBean.getText())) {
					messageView.setVisibility(View.INVISIBLE);
				}
			}
			// An empty update label falls back to a string fetched by index.
			if(TextUtils.isEmpty(firstBean.getUpdate())) {
				actionTextView.setText(RemoteStringProvider.getInstance().getStringByIndex(679));
			}else{
				actionTextView.setText(firstBean.getUpdate());
			}
			if (statusCode == 2) {
				actionContainer.setVisibility(View.VISIBLE);
			} else {
				actionContainer.setVisibility(View.GONE);
			}
		}
		// One display event is reported each time the views are filled, carrying the resolved
		// status code.
		EventReporter.reportMixedEvent(String.valueOf(statusCode), status,
				product, payload, channel);
	}

	/**
	 * Updates the static first bean, UpdateDialog.updateInfo and this dialog's fields. mode,
	 * statusCode and payload keep the values resolved at construction.
	 */
	public void updateProduct(String status, String product) {
		if (firstBean != null) {
			firstBean.setU_product(product);
			firstBean.setU_status(status);
		}
		if (UpdateDialog.updateInfo != null) {
			UpdateDialog.updateInfo.setU_product(product);
			UpdateDialog.updateInfo.setU_status(status);
		}
		this.status = status;
		this.product = product;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		setOnKeyListener(this);
	}

	@Override
	public void show() {
		// Needs an Activity context. A finishing activity skips showing.
		if (((Activity) context).isFinishing()) {
			return;
		}
		super.show();
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Width and height fill the screen, whereas the other dialogs wrap their content or take a
		// fraction of the width.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		win.setAttributes(params);
		win.setGravity(Gravity.CENTER);

	}

	@Override
	public int getLayoutId() {
		return R.layout.d14fade_conclude;
	}

	// Consumes every key so the dialog cannot be closed with back.
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return true;
	}

}

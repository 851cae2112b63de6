/*
 * Builds the record detail screen from an inflated layout and fills it in once the server returns
 * the order. The constructor finds each widget, reads source, orderId and id from the hosting
 * activity's intent, and then starts a RecordDetailTask. That task sets orderInfo and then calls
 * fillViews, so fillViews must not run before orderInfo is set. fillViews picks one of three sets
 * of labels and values by source, and reuses the same rows with different meanings.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sdk.domain.OrderInfo;
import com.base.sdk.util.CommonUtils;
import com.base.sdk.util.ResourceUtil;

import java.text.DecimalFormat;

/**
 * Manages the record detail screen. The labels and values shown depend on
 * the source passed via the activity intent: "PTB" (balance top-up),
 * "YXB" (game-coin record) or any other source (game charge).
 */
public class RecordDetailView extends BaseView {
	/**
	 * Must be an Activity, because the constructor casts it to read intent extras;
	 * RecordDetailTask also uses it for the API client and for toasts.
	 */
	Context context;
	private TextView moneyLabel;
	private RelativeLayout detailsLayout;
	private LinearLayout gameCoinLayout;
	private TextView callbackText;
	private TextView callbackLabel;
	private LinearLayout backLayout;
	private ImageView chooseIcon;
	private TextView titleText;
	private TextView productNameText;
	private TextView moneyText;
	private TextView createStartText;
	private TextView createEndText;
	private TextView payMoneyText;
	private TextView orderIdText;
	private TextView payTypeText;
	private TextView productNameLabel;
	private TextView createStartLabel;
	private TextView createEndLabel;
	private TextView payMoneyLabel;
	private TextView orderIdLabel;
	private TextView payTypeLabel;
	private TextView gameCoinText;
	private TextView gameCoinLabel;
	/**
	 * Filled in by RecordDetailTask on a successful response and null until then.
	 */
	OrderInfo orderInfo;
	/**
	 * Source, orderId and recordId are package-visible so RecordDetailTask can send them with the
	 * detail request.
	 */
	String source;
	String orderId;
	int recordId;
	private LinearLayout payMoneyLayout;
	private DecimalFormat moneyFormat;
	private LinearLayout createEndLayout;

	public RecordDetailView(Context context) {
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Layouts and ids are named by string through ResourceUtil, so a renamed resource is not
		// caught at compile time.
		rootView = inflater.inflate(ResourceUtil.getResId(context, "layout", "basesdk_activity_record_detail"), null);

		detailsLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getResId(context, "id", "rl_details"));
		backLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(context, "id", "ll_details_back"));
		chooseIcon = (ImageView) rootView.findViewById(ResourceUtil.getResId(context, "id", "im_chose"));
		titleText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_title"));
		productNameText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_product_name"));
		moneyText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_money_number"));
		createStartText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_create_start"));
		createEndText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_create_end"));
		payMoneyText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_pay_money"));
		orderIdText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_orderId"));
		payTypeText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_pay_type"));
		callbackText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_is_callback"));
		productNameLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_product_name_title"));
		moneyLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_money_number_title"));
		createStartLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_create_start_title"));
		createEndLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_create_end_title"));
		payMoneyLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_pay_money_title"));
		orderIdLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_orderId_title"));
		payTypeLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_pay_type_title"));
		callbackLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_is_callback_title"));
		gameCoinText = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_gameCoin"));
		gameCoinLabel = (TextView) rootView.findViewById(ResourceUtil.getResId(context, "id", "tv_gameCoin_title"));
		createEndLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(context, "id", "ll_create_end_layout"));
		payMoneyLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(context, "id", "ll_pay_money_layout"));
		gameCoinLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getResId(context, "id", "ll_gameCoiin_layout"));

		source = ((Activity) this.context).getIntent()
				.getStringExtra("source");
		orderId = ((Activity) this.context).getIntent()
				.getStringExtra("orderId");
		// Defaults to 0 when the intent has no id extra.
		recordId = ((Activity) this.context).getIntent().getIntExtra("id", 0);

		// Money fields are integer cents; dividing by 100 and formatting to two decimals turns
		// 1234 into 12.34 and 5 into 0.05.
		moneyFormat = new DecimalFormat("0.00");
		// Started last, so every widget and intent field is set before the request reads them.
		loadDetail();
	}

	private void loadDetail() {
		new RecordDetailTask(this, 1).execute();
	}

	/**
	 * Called from RecordDetailTask.onPostExecute on the UI thread. Sources PTB and YXB each have a
	 * branch, and anything else goes to the last branch. Because equals is called on the literal,
	 * a null source also falls to the last branch.
	 */
	final void fillViews() {
		if ("PTB".equals(source)) {
			productNameLabel.setText("商品名称："); 
			moneyLabel.setText("余额数量："); 
			createStartLabel.setText("创建时间："); 
			createEndLabel.setText("完成时间："); 
			payMoneyLabel.setText("付款金额："); 
			orderIdLabel.setText("订单号码："); 
			payTypeLabel.setText("支付方式：");
			callbackLabel.setText("订单状态："); 
			titleText.setText("充值记录详情"); 
			productNameText.setText(orderInfo.getTitle());
			// In this branch the amount row shows getMoneyStatus in yuan, so 5000 becomes 50.00元.
			moneyText.setText(moneyFormat.format(orderInfo.getMoneyStatus() / 100D) + "元"); 

			createStartText.setText(CommonUtils.formatTimestamp(
					orderInfo.getCreateTime(), CommonUtils.dateFormat));

			createEndText.setText(CommonUtils.formatTimestamp(
					orderInfo.getUpdateTime(), CommonUtils.dateFormat));

			orderIdText.setText(orderInfo.getOutTradeNo());

			// The pay types alipay and nowpay are mapped to display names; any other value is
			// shown as received.
			if ("alipay".equals(orderInfo.getPayType())) {
				payTypeText.setText("支付宝");
			} else if ("nowpay".equals(orderInfo.getPayType())) {
				payTypeText.setText("微信");
			} else {
				payTypeText.setText(orderInfo.getPayType());
			}

			// The paid amount is shown only for a successful order; any other status prints 0.00元,
			// while the amount row above still shows getMoneyStatus.
			int payMoney = 0;
			if (orderInfo.getStatus() == 1) {
				callbackText.setText("成功");
				payMoney = orderInfo.getMoneyStatus();
			} else {
				callbackText.setText("失败");
			}

			payMoneyText.setText(moneyFormat.format(payMoney / 100D) + "元");

		} else if ("YXB".equals(source)) {
			// Game-coin records show no completion time or payment, so those rows are hidden and
			// their labels are left unset.
			createEndLayout.setVisibility(View.GONE);
			payMoneyLayout.setVisibility(View.GONE);
			productNameLabel.setText("游戏名称："); 
			moneyLabel.setText("游戏币："); 
			createStartLabel.setText("获取时间："); 
			orderIdLabel.setText("订单号码："); 
			payTypeLabel.setText("获取方式：");
			callbackLabel.setText("订单状态："); 

			titleText.setText("游戏币获取详情"); 
			productNameText.setText(orderInfo.getGame());
			// getYxbNum is formatted the same way as cents, so 300 displays as 3.00元.
			moneyText.setText(moneyFormat.format(orderInfo.getYxbNum() / 100D)
					+ "元");

			createStartText.setText(CommonUtils.formatTimestamp(
					orderInfo.getCreateTime(), CommonUtils.dateFormat));

			orderIdText.setText("" + orderInfo.getOutTradeNo());

			if ("alipay".equals(orderInfo.getPayType())) {
				payTypeText.setText("支付宝充值");
			} else if ("nowpay".equals(orderInfo.getPayType())) {
				payTypeText.setText("微信充值");
			} else {
				payTypeText.setText("发放");
			}
			if (orderInfo.getStatus() == 1) {
				callbackText.setText("成功");
			} else {
				callbackText.setText("失败");
			}
		} else {			
			// Only this branch reveals the game-coin row. Labels here reuse rows: the order-number
			// row carries the order amount and the pay-type row carries the trade number.
			gameCoinLayout.setVisibility(View.VISIBLE);
			productNameLabel.setText("商品名称："); 
			moneyLabel.setText("商品描述："); 
			createStartLabel.setText("创建时间："); 
			createEndLabel.setText("完成时间："); 
			payMoneyLabel.setText("支付余额："); 
			orderIdLabel.setText("订单金额："); 
			payTypeLabel.setText("订单号码："); 
			callbackLabel.setText("订单状态："); 
			gameCoinLabel.setText("游戏币："); 
			titleText.setText("游戏充值记录详情"); 
			productNameText.setText(orderInfo.getProductName());
			moneyText.setText(orderInfo.getProductDesc());

			createStartText.setText(CommonUtils.formatTimestamp(
					orderInfo.getCreateTime(), CommonUtils.dateFormat));

			createEndText.setText(CommonUtils.formatTimestamp(
					orderInfo.getUpdateTime(), CommonUtils.dateFormat));

			// The pay amount depends on getYxbStatus being 1, and the game-coin amount below
			// depends on getMoney being 1; otherwise each shows 0.00元.
			int payMoneyCount = orderInfo.getYxbStatus() == 1 ? orderInfo
					.getMoneyStatus() : 0;
			payMoneyText.setText(moneyFormat.format(payMoneyCount / 100D) + "元");
			
			int yxbNum = orderInfo.getMoney() == 1 ? orderInfo
					.getYxbNum() : 0;
			gameCoinText.setText(moneyFormat.format(yxbNum / 100D) + "元");
			orderIdText.setText(moneyFormat.format(orderInfo.getAmount() / 100D)
					+ "元");
			payTypeText.setText(orderInfo.getOutTradeNo());

			// Status 1 reads as success, and every other value, including 0, reads as failure.
			if (orderInfo.getStatus() == 1) {
				callbackText.setText("成功");
			} else {
				callbackText.setText("失败");
			}
		}
	}

	public View getView() {
		return rootView;
	}

	/**
	 * The back area and chooseIcon share the caller's listener; this class's own onClick does
	 * nothing.
	 */
	public void setClickListener(View.OnClickListener clickListener) {
		backLayout.setOnClickListener(clickListener);
		chooseIcon.setOnClickListener(clickListener);
	}

	public View getDetailsLayout() {
		return detailsLayout;
	}

	@Override
	public void onClick(View v) {
	}
}

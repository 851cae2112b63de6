/*
 * Builds a payment panel from an inflated layout and reads the order total, in cents, from the
 * hosting Activity's intent. Two switches let the user spend two stored balances, ptb and yxb.
 * PtbCheckListener and YxbCheckListener write straight into this view's public and package fields
 * (checked flags, payType, value labels) and then call updatePayTypeIcon. When the intent extra
 * "start" is "pay", PayInfoTask is started behind a progress dialog. showChargeMode reuses the
 * same layout as a top-up form. All amounts are integer cents and are shown divided by 100 with
 * two decimals.
 */
package com.base.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sdk.domain.PaymentConfig;
import com.base.sdk.util.DialogUtil;
import com.base.sdk.util.ResourceUtil;
import com.base.sdk.util.SwitchView;

import java.text.DecimalFormat;

public class ChargeView extends BaseView implements View.OnClickListener {
    private TextView productAmountText;
    private TextView productNameLabel;
    /**
     * Order total in cents, taken from the intent extra "amount"; it is 0 when the extra is
     * absent.
     */
    public int chargeAmount;
    public double chargeAmountDouble;
    Context context;
    private RelativeLayout yxbLayout;

    /**
     * Mirror the two switch states; only the check listeners change them after construction.
     */
    public boolean yxbChecked = false;
    public boolean ptbChecked = false;

    private RelativeLayout weixinLayout;
    private RelativeLayout alipayLayout;

    private TextView confirmButton;
    private ImageView closeImage;
    /**
     * Balances in cents. The listeners and setPayType compare them with chargeAmount to decide
     * what is still owed.
     */
    public int ptbAmount = 0;
    public int yxbAmount = 0;

    String yxbBalance;
    String ptbBalance;

    SwitchView yxbCheckBox;
    SwitchView ptbCheckBox;
    /**
     * Values compared in this code are "alipay", "nowpay" and "money". The initial "checkpay"
     * matches none of them, so updatePayTypeIcon would hide both selection marks.
     */
    public String payType = "checkpay";
    TextView yxbValueText;
    TextView moneyText;
    TextView ptbValueText;

    private LinearLayout ptbCheckLayout;
    private LinearLayout yxbCheckLayout;
    private RelativeLayout payContentLayout;
    private RelativeLayout chargeLayout;
    private ImageView alipaySelectedImage;
    private ImageView weixinSelectedImage;
    private RelativeLayout layout;
    private RelativeLayout mainLayout;
    private LinearLayout bodyLayout;
    private LinearLayout tvButtonLayout;
    private LinearLayout noticeBackLayout;
    EditText amountInput;
    private TextView balanceLabel;
    public double payAmount = 0.0;
    private View dividerLine;
    public static boolean chargeInProgress = false;
    /**
     * Shared with the check listeners. It is assigned early in the constructor, before any switch
     * exists that could call back.
     */
    DecimalFormat moneyFormat;

    /**
     * 充值View
     *
     * @param context       上下文
     * @param paymentConfig 配置信息
     */
    public ChargeView(Context context, PaymentConfig paymentConfig) {
        this.context = context;
        // The inflater field is inherited from BaseView and must be set before rootView can be
        // inflated.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(
                ResourceUtil.getIdentifier(this.context, "layout", "basesdk_activity_charge_two"), null);
        this.moneyFormat = new DecimalFormat("0.00");
        // The context is cast to Activity here and below, so passing any other Context throws
        // ClassCastException.
        String start = ((Activity) this.context).getIntent().getStringExtra("start");
        payContentLayout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "rl_pay_content"));
        chargeLayout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "rl_charge_layout"));
        layout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "rl_layout"));
        mainLayout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "rl_main_layout"));
        tvButtonLayout = (LinearLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "ll_tv_but"));
        noticeBackLayout = (LinearLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "ll_notice_back"));
        dividerLine = rootView.findViewById(
                ResourceUtil.getIdentifier(context, "id", "view_line"));
        bodyLayout = (LinearLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "mainLayout"));
        yxbLayout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "rl_yxb_layout"));
        closeImage = (ImageView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "img_payed_close"));
        amountInput = (EditText) rootView.findViewById(
                ResourceUtil.getIdentifier(context, "id", "et_charge_value"));
        productNameLabel = (TextView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "tv_pay_productname"));
        this.chargeAmount = ((Activity) context).getIntent().getIntExtra("amount", 0);
        this.chargeAmountDouble = this.chargeAmount;
        productNameLabel.setText("订单总额");
        productAmountText = (TextView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "tv_pay_productname_value"));
        // For example, an amount of 1250 cents is shown as "12.50元".
        productAmountText.setText(moneyFormat.format(chargeAmount / 100.0) + "元");
        balanceLabel = (TextView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "tv_pay_balance"));
        balanceLabel.setText("当前余额");
        ptbValueText = (TextView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "ptb_value"));
        ptbValueText.setText("0");
        ((TextView) rootView.findViewById(ResourceUtil.getIdentifier(this.context, "id", "tv_game_coin"))).setText("当前游戏币");
        yxbValueText = (TextView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "yxb_value"));
        yxbValueText.setText("0");
        moneyText = (TextView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "tv_money"));
        // payAmount still holds its initializer 0.0 here, so the first branch runs and the label
        // shows "0.0" through plain double concatenation rather than the two-decimal format.
        if (this.payAmount == 0.0) {
            moneyText.setText("还需支付：" + this.payAmount + "元");
        } else {
            moneyText.setText("还需支付：" + moneyFormat.format(payAmount / 100.0) + "元");
        }
        yxbCheckLayout = (LinearLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "yxb_check"));
        ptbCheckLayout = (LinearLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "ptb_check"));
        confirmButton = (TextView) rootView.findViewById(
                ResourceUtil.getIdentifier(context, "id", "tv_affirm_pay"));
        confirmButton.setText("去充值");
        alipayLayout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "alipay_layout"));
        alipaySelectedImage = (ImageView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "alipay_selected"));
        weixinLayout = (RelativeLayout) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "weixin_layout"));
        weixinSelectedImage = (ImageView) rootView.findViewById(
                ResourceUtil.getIdentifier(this.context, "id", "weixin_selected"));
        // Must come after ptbCheckLayout and yxbCheckLayout are looked up, because the switches
        // are added into them.
        initCheckBoxes();
        // Payment info is loaded only when the Activity was started with "start" set to "pay";
        // otherwise the balance labels keep their "0" text.
        if ("pay".equals(start)) {
            loadData();
        }
    }

    /**
     * Creates both switches in code and places them in their containers. The yxb switch starts in
     * the state of yxbChecked, which is false during construction. Each listener keeps a reference
     * to this view so it can edit its fields.
     */
    private void initCheckBoxes() {
        ptbCheckBox = new SwitchView(context);
        ptbCheckBox.setOnSwitchListener(new PtbCheckListener(this));
        ptbCheckLayout.addView(ptbCheckBox);
        yxbCheckBox = new SwitchView(context, this.yxbChecked);
        yxbCheckBox.setOnSwitchListener(new YxbCheckListener(this));
        yxbCheckLayout.addView(yxbCheckBox);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Shows a progress dialog and then starts PayInfoTask with this view.
     */
    private void loadData() {
        DialogUtil.showProgress(context, "正在努力的加载...");
        new PayInfoTask(this).execute();
    }

    public View getRootView() {
        return this.rootView;
    }

    /**
     * Close, confirm and notice-back clicks go to the caller's listener. The two payment-method
     * rows get their own listeners bound to this view. Until this is called, those views have no
     * click handlers.
     */
    public void setClickListeners(View.OnClickListener listener) {
        closeImage.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        noticeBackLayout.setOnClickListener(listener);
        alipayLayout.setOnClickListener(new AlipayClickListener(this));
        weixinLayout.setOnClickListener(new NowpayClickListener(this));
    }

    /**
     * The yxb row is hidden only in charge mode, so the guard below applies to the payment panel.
     * There, if the checked balances already cover the order, the request is ignored. For example,
     * chargeAmount 1000 with ptbChecked and ptbAmount 1200 returns at once, leaving payType and
     * the icon unchanged.
     */
    protected void setPayType(String type) {
        if (this.yxbLayout.getVisibility() == View.VISIBLE) {
            // balances already cover the order, so the pay type stays unchanged
            if ((this.ptbChecked && this.ptbAmount >= this.chargeAmount)
                    || (this.yxbChecked && this.yxbAmount >= this.chargeAmount)
                    || (this.ptbChecked && this.yxbChecked
                    && this.yxbAmount + this.ptbAmount >= this.chargeAmount)) {
                return;
            }
            this.payType = type;
        } else {
            this.payType = type;
        }
        this.updatePayTypeIcon(this.payType);
    }


    public View getPayContentLayout() {
        return this.payContentLayout;
    }

    /**
     * Only "alipay" and "nowpay" show a selection mark; any other value, including "money", hides
     * both.
     */
    protected void updatePayTypeIcon(String payType) {
        if ("alipay".equals(payType)) {
            alipaySelectedImage.setVisibility(View.VISIBLE);
            weixinSelectedImage.setVisibility(View.GONE);
        } else if ("nowpay".equals(payType)) {
            alipaySelectedImage.setVisibility(View.GONE);
            weixinSelectedImage.setVisibility(View.VISIBLE);
        } else {
            alipaySelectedImage.setVisibility(View.GONE);
            weixinSelectedImage.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the payment panel into a top-up form. It hides the balance switches and the yxb row,
     * shows the charge input, and defaults payType to "alipay". Each call adds another
     * AmountTextWatcher, so calling it twice registers two watchers.
     */
    public void showChargeMode() {
        // A resource id of 0 removes the background.
        this.mainLayout.setBackgroundResource(0);
        this.ptbCheckLayout.setVisibility(View.GONE);
        this.noticeBackLayout.setVisibility(View.VISIBLE);
        this.payContentLayout.setBackgroundResource(
                ResourceUtil.getIdentifier(context, "drawable", "basesdk_content_whitebg_shape"));
        this.payType = "alipay";
        this.updatePayTypeIcon(payType);
        // For example, a chargeAmount of 500 gives "还需支付：5.00元".
        this.moneyText.setText("还需支付：" + moneyFormat.format(this.chargeAmount / 100.0) + "元");
        this.chargeLayout.setVisibility(View.VISIBLE);
        ptbValueText.setVisibility(View.GONE);
        balanceLabel.setText("充值数量");
        this.yxbLayout.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        confirmButton.setText("去充值");
        productNameLabel.setText("充值方式");
        productAmountText.setText("余额充值");
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * Drops the last character of the label (the "元" suffix), parses the rest as yuan and returns
     * cents. For example, "12.34元" gives 1234. The initial text "0" becomes an empty string, fails
     * to parse and yields 0. An empty label makes substring throw, because that call sits outside
     * the try.
     */
    public int getPtbCents() {
        String value = ptbValueText.getText().toString();
        String valueWithoutYuan = value.substring(0, ptbValueText.length() - 1);
        double yuan = 0;
        try {
            yuan = Double.parseDouble(valueWithoutYuan);
        } catch (Exception ignored) {
        }
        // Rounding instead of truncating keeps values such as 0.29 * 100 = 28.999999999999996 at
        // 29.
        return (int) (Math.round(yuan * 100));
    }

    /**
     * Same parsing as getPtbCents, applied to the yxb label; "5.00元" gives 500.
     */
    public int getYxbCents() {
        String value = yxbValueText.getText().toString();
        String valueWithoutYuan = value.substring(0, yxbValueText.length() - 1);
        double yuan = 0;
        try {
            yuan = Double.parseDouble(valueWithoutYuan);
        } catch (Exception ignored) {
        }
        return (int) (Math.round(yuan * 100));
    }
}

/*
 * Bottom popup for choosing how many of one gift to send. The constructor inflates the layout,
 * binds the views and shows the gift's picture and praise value; the minus and plus buttons adjust
 * the count text, which starts at 1. Send checks the count, compares the user's coin balance from
 * SessionManager with the total price, and either hands the purchase to the hosting
 * GiftBoxActivity or opens a confirmation dialog wired to GreenCoinClickListener and
 * CancelClickListener.
 */
package com.soldaria.mobileshow.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.SessionManager;
import com.soldaria.mobileshow.bean.Gift;
import com.soldaria.mobileshow.ui.GiftBoxActivity;
import com.soldaria.mobileshow.utils.AppUtils;
import com.soldaria.mobileshow.utils.ToastUtils;

public class GiftSendPopup extends PopupWindow implements OnClickListener {
	
	private TextView countLabel;
	private ImageView giftImage;
	private ImageButton minusButton;
	private ImageButton plusButton;
	private EditText countEdit;
	private Button sendButton;
	private TextView praiseLabel;
	private Button cancelButton;
	private int initialCount; 
	/**
	 * Package-visible so GreenCoinClickListener can start an activity from it.
	 */
	Activity activity;
	private Gift gift;
	private String sourceTag;

	public GiftSendPopup(Activity context, Gift gift, int count, String sourceTag) {
		super(context);
		this.activity = context;
		this.gift = gift;
		this.sourceTag = sourceTag;
		View giftPopView = View.inflate(context, R.layout.gift_send_popup, null);
		// The background drawable works together with outside-touchable and focusable so touches
		// outside the popup dismiss it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(giftPopView);
		setOutsideTouchable(true);
		setFocusable(true);
		setAnimationStyle(R.style.PopupWindowAnimation);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		initialCount = count < 0 ? 0 :count;
		bindViews(giftPopView);
		 
		showGift(this.gift);
	}


	private void bindViews(View giftPopView) {
		countLabel = (TextView) giftPopView.findViewById(R.id.giftCountLabel);
		giftImage = (ImageView) giftPopView.findViewById(R.id.giftImage);
		minusButton = (ImageButton) giftPopView.findViewById(R.id.giftCountMinusBtn);
		countEdit = (EditText) giftPopView.findViewById(R.id.giftCountEdit);
		plusButton = (ImageButton) giftPopView.findViewById(R.id.giftCountPlusBtn);
		sendButton = (Button) giftPopView.findViewById(R.id.giftSendBtn);
		praiseLabel = (TextView) giftPopView.findViewById(R.id.giftPraiseLabel);
		cancelButton = (Button) giftPopView.findViewById(R.id.cancelSendBtn);

		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// The count starts at 1 and the cursor is placed after the text.
		countEdit.setText("1");
		countEdit.setSelection(countEdit.getText().length());
	}
	
	/**
	 * Loads the picture with Glide and fills the praise label; a null gift leaves both views
	 * unchanged.
	 */
	public void showGift(Gift gift){
		if (gift != null) {
			Glide.with(activity).load(gift.goodspic).into(giftImage);
			praiseLabel.setText(activity.getString(R.string.gift_praise, gift.praise));	
		}
	}
	
	/**
	 * Outside taps don't close this dialog; confirm starts GreenCoinAct via
	 * GreenCoinClickListener, cancel just closes it.
	 */
	public void showConfirmDialog(String title, String msg){
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title)
			      .setMessage(msg)
			      .setPositiveButton("确定", new GreenCoinClickListener(this))
			      .setNegativeButton("取消", new CancelClickListener(this))
			      .create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.giftCountMinusBtn:
			// Empty text counts as 1, and text that isNumeric rejects also stays 1. E.g. "3"
			// becomes "2", while "1" shows the count alert instead of going to 0.
			String giftCountStrMinus = countEdit.getText().toString();
			int giftCountIntMinus = 1;
			if (TextUtils.isEmpty(giftCountStrMinus)) {
				giftCountIntMinus = 1;
			} else if (AppUtils.isNumeric(giftCountStrMinus)) {
				giftCountIntMinus = Integer.parseInt(giftCountStrMinus);
			}
			if (giftCountIntMinus > 1) {
				countEdit.setText(String.valueOf(giftCountIntMinus - 1));
				countEdit.setSelection(String.valueOf(giftCountIntMinus - 1).length());
			}else {
				Toast.makeText(activity, R.string.alert_gift_count, Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.giftCountPlusBtn:
			// Same parsing as minus, then adds one with no upper limit; e.g. empty text becomes
			// "2" and "5" becomes "6".
			String giftCountStrPlus = countEdit.getText().toString();
			int giftCountInt = 1;
			if (TextUtils.isEmpty(giftCountStrPlus)) {
				giftCountInt = 1;
			} else if (AppUtils.isNumeric(giftCountStrPlus)) {
				giftCountInt = Integer.parseInt(giftCountStrPlus);
			}

			countEdit.setText(String.valueOf(giftCountInt + 1));
			countEdit.setSelection(String.valueOf(giftCountInt + 1).length());

			break;
		case R.id.giftSendBtn:
			String sendGiftText = countEdit.getText().toString();
			// Only non-empty numeric text is sent; anything else shows the count alert and keeps
			// the popup open.
			if (!TextUtils.isEmpty(sendGiftText) && AppUtils.isNumeric(sendGiftText)){
				int sendGiftCount = Integer.parseInt(sendGiftText);
				// Zero is rejected with a toast and the popup stays open.
				if (sendGiftCount == 0) {
					ToastUtils.show(activity, R.string.alert_gift_count);
				}else {
					// The popup closes before the balance check, so both outcomes continue without
					// it.
					this.dismiss();
					// Total price is unit coin times count; e.g. 10 coins each for 3 gifts needs a
					// balance of at least 30, otherwise the confirmation dialog appears. The
					// affordable branch casts the activity, so the host must be a GiftBoxActivity.
					if (SessionManager.getInstance(activity).getCoin() < (gift.coin * sendGiftCount)) {
						String tip = activity.getString(R.string.gift_send_tip);
						String title = activity.getString(R.string.gift_send_tip_title);
						showConfirmDialog(title, tip);
					}else {
						((GiftBoxActivity)activity).buyGift(gift, sendGiftCount);
						
					}
				}
				
			}else {
				Toast.makeText(activity, R.string.alert_gift_count, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.cancelSendBtn:
			this.dismiss();
			break;
		}

		
	}

}

/*
 * Collects a login name plus an email address or phone number, and posts a password reset when the
 * submit menu item is pressed. Two check boxes pick the channel. Their listeners are bound in
 * onCreate before setupDefaults checks the email box, so email is the starting choice. One edit
 * field serves both channels, and the email box decides how its text is read. A success reply
 * closes the screen.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.SimpleBackBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

public class ForgetPasswdActivity extends BaseActivity {
	/**
	 * Sent as the reset type with each request; nothing here changes it from 0.
	 */
	int resetType = 0; 	
	private EditText userNameEdit;
	private EditText phoneEdit;
	CheckBox phoneCheck;
	CheckBox emailCheck;
	TextView passwdWayText;
	private String userName;
	/**
	 * These keep their last value between presses and start empty, so on a first submit the
	 * channel not entered is sent as "".
	 */
	private String phoneNum = "";
	private String mailAddress = "";

	/**
	 * The phone number put into the request is the phoneNum field, which the phone path sets
	 * before calling.
	 */
	private void resetPassword(String userName, int resetType, String phoneNumber, String emailAddress) {
		showProgressMessage("userPasswordReset");
		postRequest("userPasswordReset", PackagePostData.resetPassWordFromNet(userName, resetType, phoneNum, emailAddress), SimpleBackBean.class);

	}

	private void initViews() {
		passwdWayText = (TextView) findViewById(R.id.find_passwd_way_text);
		userNameEdit = (EditText) findViewById(R.id.reset_user_name);
		phoneEdit = (EditText) findViewById(R.id.reset_user_phone);
		phoneCheck = (CheckBox) findViewById(R.id.reset_from_phone);
		emailCheck = (CheckBox) findViewById(R.id.reset_from_email);
	}

	private void bindListeners() {
		emailCheck.setOnCheckedChangeListener(new ForgetPasswdEmailCheckedListener(this));
		phoneCheck.setOnCheckedChangeListener(new ForgetPasswdPhoneCheckedListener(this));
	}
	
	public void setupDefaults(){
		// setChecked fires the listener bound just before, so bindListeners must run first for the
		// email listener to see the default.
		emailCheck.setChecked(true);
		setActionBarTitleRes(R.string.forget_password);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_passwd);
		initViews();
		bindListeners();
		setupDefaults();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(Menu.NONE, R.id.action_putup, Menu.NONE, R.string.putup);
		MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays false when a check fails, so the press is reported unhandled and super is skipped.
		boolean isSelected = false;
		
		if (item.getItemId() == R.id.action_putup) {
			userName = userNameEdit.getText().toString().trim();
			// A name that is empty or a dash stops the submit with a toast asking for the login
			// name.
			if (!CommonUtils.isEmptyOrDash(userName)) {
				if (emailCheck.isChecked()) {
					//邮箱方式
					mailAddress = phoneEdit.getText().toString().trim();
					if (!CommonUtils.isEmptyOrDash(mailAddress)) {
						resetPassword(userName, resetType, phoneNum,mailAddress);
					} else {
						Toast.makeText(this, R.string.input_mailaddress, Toast.LENGTH_SHORT).show();
						return isSelected;
					}
				} else {
					//手机号
					phoneNum = phoneEdit.getText().toString().trim();
					if (!CommonUtils.isEmptyOrDash(phoneNum)) {
						resetPassword(userName, resetType, phoneNum,mailAddress);
					} else {
						Toast.makeText(this, R.string.input_phoneNum, Toast.LENGTH_SHORT).show();
						return isSelected;
					}
				}
			}else{
				Toast.makeText(this, R.string.input_loginName, Toast.LENGTH_SHORT).show();
				return isSelected;
			} 
		}
		isSelected = super.onOptionsItemSelected(item);
		return isSelected;
	}

	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
		super.uiError(netMessageInfo);
	}

	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		super.uiFailure(netMessageInfo);
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		super.uiFinish(netMessageInfo);
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		// Any success closes the screen; this activity sends only the reset request.
		finish();
		super.uiSuccess(netMessageInfo);
	}

}

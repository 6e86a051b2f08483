/*
 * Account settings screen: it shows the stored user name and mobile and ticks the auto-login box
 * from the "autoLogin" preference. Clicks go to separate listener classes. Their requests return
 * through uiSuccess, where "changepassword" stores the new password and "updatauserInfomobile"
 * updates the mobile number held by MyApplication.getUserPrefs(). Each success or error result
 * first dismisses the progress indicator.
 */
package com.tordalia.app.activity;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.oxygen.net.NetMessageInfo;

public class ModifUserInfoActivity extends BaseActivity {

	/*
	 * 组件id
	 */
	CheckBox autoLoginCheck;
	TextView usernameText;// 用户名
	EditText oldPasswordInput;// 旧密码
	EditText newPasswordInput;// 新密码
	EditText confirmPasswordInput;// 确认密码
	EditText mobileInput;
	Button modifyPasswordButton, modifyMobileButton;// 确认修改按钮
	/**
	 * One Toast, created empty in onCreate and reused: uiSuccess sets its text before each show.
	 */
	Toast toast;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**
		 * 设置UI View;
		 */
		setContentView(R.layout.modifyuserinfo);
		setActionBarTitleRes(R.string.manage_user);
		toast = Toast.makeText(ModifUserInfoActivity.this, "", Toast.LENGTH_SHORT);

		/**
		 * 绑定实例对象
		 */
		usernameText = (TextView) (findViewById(R.id.set_username));
		oldPasswordInput = (EditText) (findViewById(R.id.set_oldpw));
		newPasswordInput = (EditText) (findViewById(R.id.set_newpw));
		confirmPasswordInput = (EditText) (findViewById(R.id.set_newpwagain));
		mobileInput = (EditText) (findViewById(R.id.set_mobleNo));
		mobileInput.setText(MyApplication.getUserPrefs().mobile);
		modifyPasswordButton = (Button) (findViewById(R.id.set_modifypw));
		modifyMobileButton = (Button) findViewById(R.id.set_modifyNum);
		autoLoginCheck = (CheckBox) findViewById(R.id.checkbox_autologin);// 自动登陆
		/**
		 * 恢复之前数据
		 * 
		 */
		usernameText.setText(MyApplication.getUserPrefs().userName);
		SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(ModifUserInfoActivity.this);
		// Defaults to false when the key was never written.
		boolean autoLogin = defaultPrefs.getBoolean("autoLogin", false);
		autoLoginCheck.setChecked(autoLogin);

		autoLoginCheck.setOnClickListener(new ModifUserInfoAutoSaveListener(this));
		modifyPasswordButton.setOnClickListener(new ModifUserInfoChangePasswordListener(this));
		modifyMobileButton.setOnClickListener(new ModifUserInfoMobileListener(this));
	}

	@Override
	public void uiError(NetMessageInfo info) {
		// The progress indicator is dismissed before delegating.
		dismissHud();
		super.uiError(info);
	}

	@Override
	public void uiSuccess(NetMessageInfo info) {
		dismissHud();
		if ("changepassword".equals(info.threadName)) {
			toast.setText(this.getResources().getString(R.string.success_modifpassword));//密码修改成功
			toast.show();
			SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(ModifUserInfoActivity.this);
			Editor edit = defaultPrefs.edit();
			// The new password is read from the field when the response arrives and stored under
			// the "Passwd" key the login screen also writes.
			edit.putString("Passwd", newPasswordInput.getText().toString());
			edit.commit();
		} else if ("updatauserInfomobile".equals(info.threadName)) {
			// Only the mobile field of the getUserPrefs() object changes; no preference is written
			// here.
			MyApplication.getUserPrefs().mobile = mobileInput.getText().toString();
			toast.setText(this.getResources().getString(R.string.success_modifphone));//手机号修改成功
			toast.show();
		}
		super.uiSuccess(info);
	}

}

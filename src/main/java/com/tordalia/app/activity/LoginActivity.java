/*
 * Runs the login screen. On create it binds views, refills remembered credentials and the
 * saved-account drop-down, then attaches listeners. The login button and the Enter key on the
 * password field check the trimmed inputs and call signIn, which posts a "signin" request; the
 * demo button signs in with MyApplication's demo account. Results return through uiSuccess,
 * matched by the thread name given to postRequest: a "signin" success stores credentials and the
 * profile, opens HomeActivity, finishes this screen and posts "syncPushId", whose success records
 * the account in LoginUserDb, clears the push flag and starts the message service.
 */
package com.tordalia.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.AppConfig;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.FeeExpendSticBean;
import com.tordalia.app.bean.LoginBean;
import com.tordalia.app.bean.LoginBean.Detail;
import com.tordalia.app.db.LoginUser;
import com.tordalia.app.db.LoginUserDb;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.app.view.ComboxAdapter;
import com.tordalia.app.view.Combox;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.util.ArrayList;
import java.util.Objects;

public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener {
	private TextView forgetPasswdText;

	EditText passwordInput;

	CheckBox rememberPasswdCheck;
	private CheckBox autoLoginCheck;
	private Button loginButton, customerLoginButton;

	private Combox userNameCombox;
	private ComboxAdapter userNameAdapter;
	
	/**
	 * Read from the remember-password setting in restoreLoginState; when true the password goes
	 * into the "Passwd" preference and the saved-account entry, otherwise both get an empty
	 * string.
	 */
	boolean hasSavedLogin;
	/**
	 * Set from the inputs, or from the demo account, just before signIn and read again in
	 * uiSuccess, so they must still hold the submitted values when the response arrives.
	 */
	public String userName;
	public String password;
	/**
	 * Filled by loadUserNameList during restoreLoginState and passed to the combo adapter in
	 * bindListeners, which is why onCreate restores state before binding listeners.
	 */
	ArrayList<LoginUser> userNameList;
	private LoginBean loginBean;
	LoginUserDb loginUserDb;

	/**
	 * 登录成功后保存该用户的信息
	 * 
	 * @param currentBean
	 * @param context
	 */
	public static void saveLoginInfo(LoginBean currentBean, Context context) {
		// Copies each field of the response's detail into the default preferences under a key with
		// the field's own name; when detail is null nothing is written.
		Detail bean = currentBean.detail;
		if (bean != null) {
			SharedPreferences db = UserPrefs.getDefaultPrefs(context);
			Editor edit = db.edit();
			edit.putString("userId", bean.userId);
			edit.putString("userName", bean.userName);
			edit.putString("realName", bean.realName);
			edit.putString("nickName", bean.nickName);
			edit.putString("userType", bean.userType);
			edit.putString("age", bean.age);
			edit.putString("sex", bean.sex);
			edit.putString("birthday", bean.birthday);
			edit.putString("email", bean.email);
			edit.putString("address", bean.address);
			edit.putString("end_platform", bean.end_platform);
			edit.putString("login_ipaddress", bean.login_ipaddress);
			edit.putString("corpId", bean.corpId);
			edit.putString("corpName", bean.corpName);
			edit.putString("appType", bean.appType);
			edit.putString("appTypeName", bean.appTypeName);
			edit.putString("appLogo", bean.appLogo);
			edit.putString("deptId", bean.deptId);
			edit.putString("deptName", bean.deptName);
			edit.putString("roleId", bean.roleId);
			edit.putString("roleName", bean.roleName);
			edit.putString("provinceId", bean.provinceId);
			edit.putString("provinceName", bean.provinceName);
			edit.putString("cityId", bean.cityId);
			edit.putString("cityName", bean.cityName);
			edit.putString("regionName", bean.regionName);
			edit.putString("corpDomain", bean.corpDomain);
			edit.putString("latitude", bean.latitude);
			edit.putString("longitude", bean.longitude);
			edit.putString("operatorCorpId", bean.operatorCorpId);
			edit.putString("operatorCorpName", bean.operatorCorpName);
			edit.putString("operatorDeptId", bean.operatorDeptId);
			edit.putString("operatorDeptName", bean.operatorDeptName);
			edit.putString("appName", bean.appName);
			edit.putString("aaaToken", bean.aaaToken);
			edit.putString("mobile", bean.mobile);
			edit.putString("operator_corp_id", bean.operator_corp_id);
			edit.putString("operator_dept_id", bean.operator_dept_id);
			edit.putString("lightFirePush", bean.lightFirePush);
			edit.putString("demo", bean.demo);
			edit.putString("defaultPrivObjId", bean.defaultPrivObjId);
			edit.putString("privLpno", bean.privLpno);
			edit.putString("privIdName", bean.privIdName);
			edit.putString("vspId", bean.vspId);
			edit.putString("vspName", bean.vspName);
			edit.putString("authId", bean.authId);
			edit.putString("isBind", bean.isBind);

			edit.putString("defaultShareObjId", bean.defaultShareObjId);
			edit.putString("shareLpno", bean.shareLpno);
			edit.putString("shareIdName", bean.shareIdName);
			edit.putString("openRentSet", bean.openRentSet);
			edit.putString("openSecondhandSaleSet", bean.openSecondhandSaleSet);
			edit.putString("openResuceSet", bean.openResuceSet);
			edit.putString("openBehalfDriveSet", bean.openBehalfDriveSet);
			edit.putString("openAccessorySet", bean.openAccessorySet);
			edit.putString("openSendDangerSet", bean.openSendDangerSet);
			edit.putString("bindObjId", bean.bindObjId);
			edit.putString("bindLpno", bean.bindLpno);
			edit.putString("bindIdName", bean.bindIdName);
			edit.putString("bindTime", bean.bindTime);
			
			edit.putString("qqTokenExpireTime", bean.qqTokenExpireTime);
			edit.putString("sinaTokenExpireTime", bean.sinaTokenExpireTime);
			// commit writes synchronously, so the profile is stored before the caller goes on to
			// syncPushId.
			edit.commit();
		}
	}

	private void bindViews() {
		forgetPasswdText = (TextView) findViewById(R.id.login_forget_passwd);
		loginButton = (Button) findViewById(R.id.login_button);

		passwordInput = (EditText) findViewById(R.id.login_user_passwd);
		rememberPasswdCheck = (CheckBox) findViewById(R.id.login_check_remeber_passwd);
		autoLoginCheck = (CheckBox) findViewById(R.id.login_check_auto_login);
		customerLoginButton = (Button) findViewById(R.id.login_customer_login_button);
		
		
		AppConfig.setClickEffect(loginButton, false);
		userNameCombox = (Combox) findViewById(R.id.user_name_combox);
		userNameCombox.setDropDownEnabled(true);
		// The cursor starts in the user-name field.
		userNameCombox.requestFocus();

	}

	private void restoreLoginState() {
		hasSavedLogin = MyApplication.getUserPrefs().rememberPasswd;// 是否保存密码
		// User name, password and the ticked box are restored only when a password was remembered;
		// otherwise the fields keep their layout defaults.
		if (hasSavedLogin) {
			userName = MyApplication.getUserPrefs().userName;
			password = MyApplication.getUserPrefs().passwd;
			userNameCombox.setText(userName);
			passwordInput.setText(password);
			rememberPasswdCheck.setChecked(true);
		}
		// Runs whatever the remember setting is, so the drop-down is filled from LoginUserDb in
		// both cases.
		loadUserNameList();

		// Restoring auto-login only ticks the box; onCreate itself starts no sign-in.
		if (MyApplication.getUserPrefs().autoLogin) {
			autoLoginCheck.setChecked(true);
		}
	}

	private void bindListeners() {
		customerLoginButton.setOnClickListener(this);
		forgetPasswdText.setOnClickListener(this);
		passwordInput.setOnKeyListener(this);
		loginButton.setOnClickListener(this);
		rememberPasswdCheck.setOnCheckedChangeListener(new LoginRememberCheckedListener(this));
		autoLoginCheck.setOnCheckedChangeListener(new LoginAutoLoginCheckedListener(this));
		// requireNonNull makes a missing combox view fail here with a NullPointerException; the
		// adapter is built with its delete option enabled.
		userNameAdapter = new ComboxAdapter(Objects.requireNonNull(userNameCombox), getBaseContext(), userNameList).setShowDelete(true);
		userNameCombox.setAdapter(userNameAdapter);
		userNameCombox.setOnItemSelectedListener(new LoginAccountSelectListener(this));
		userNameCombox.getEditText().addTextChangedListener(new LoginAccountTextWatcher(this));
	}

	private void loadUserNameList() {
		// Opens the database, reads the saved accounts and closes it again on each call.
		loginUserDb = new LoginUserDb();
		loginUserDb.open(this);
		userNameList = loginUserDb.getLoginUsers();
		loginUserDb.close();
	}

	private void saveLoginUser() {

		// The saved account keeps the password only when remembering is on; otherwise the name is
		// stored with an empty password.
		LoginUser loginUser;
		if (hasSavedLogin)// 记住密码
		{
			loginUser = new LoginUser(userName, password);
		} else {
			loginUser = new LoginUser(userName, "");
		}
		loginUserDb = new LoginUserDb();
		loginUserDb.open(this);
		loginUserDb.saveLoginUser(loginUser);
		loginUserDb.close();
	}

	public void syncPushId() {
		SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(LoginActivity.this);
		// The flag's key is the app version, "_" and the trimmed user name, and it defaults to 1
		// when absent; uiSuccess writes 0 under the same key after a successful sync. For version
		// 3.0 and user "li", the first login on that version sends 1 and later ones send 0.
		int pushIdFlag = defaultPrefs.getInt(MyApplication.appVersion + "_" + userNameCombox.getText().toString().trim(), 1);
		String deviceId = AppStateUtils.getDeviceId(this);
		String syncPushId = PackagePostData.syncPushId(MyApplication.getUserPrefs().userId, deviceId, pushIdFlag);
		// The response is parsed as FeeExpendSticBean; uiSuccess acts on the "syncPushId" thread
		// name only.
		postRequest("syncPushId", syncPushId, FeeExpendSticBean.class);

	}

	public void signIn(String userName, String password)
	{
		// The "signin" thread name here must match the branch in uiSuccess.
		showProgressMessage("signin");
		// Besides the credentials, the request carries the device model, client id, device key,
		// app version and SDK version held in MyApplication.
		String signinFromNet = PackagePostData.signinFromNet(userName, password, MyApplication.deviceModel, MyApplication.clientId, MyApplication.deviceKey, MyApplication.appVersion, MyApplication.sdkVersion);
		postRequest("signin", signinFromNet, LoginBean.class);
	}

	@Override
	public void onClick(View v) {
		// Only the forget-password branch uses this intent.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.login_button:
				userName = userNameCombox.getText().toString().trim();
				password = passwordInput.getText().toString().trim();
				if (!userName.equals(MyApplication.getUserPrefs().userName)) {// 帐号改变，自动登录不选中
					SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(LoginActivity.this);
					Editor edit = defaultPrefs.edit();
					edit.putBoolean("autoLogin", false);
					edit.commit();
				}
				// Runs after the reset above, so a ticked box always leaves autoLogin true, even
				// for a new account; both writes happen before validation and so take effect even
				// when the inputs are then rejected.
				if (autoLoginCheck.isChecked()) {
					SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(LoginActivity.this);
					Editor edit = defaultPrefs.edit();
					edit.putBoolean("autoLogin", true);
					edit.commit();
				}
				// The name is checked before the password, so at most one toast shows and nothing
				// is sent.
				if (CommonUtils.isEmptyOrDash(userName)) {
					Toast.makeText(this, R.string.please_input_user_name, Toast.LENGTH_SHORT).show();
				} else if (CommonUtils.isEmptyOrDash(password)) {
					Toast.makeText(this, R.string.please_input_passwd, Toast.LENGTH_SHORT).show();
				} else {
					signIn(userName, password);
				}
				break;
			case R.id.login_forget_passwd:
				intent.setClass(getApplicationContext(), ForgetPasswdActivity.class);
				startActivity(intent);
				break;
			case R.id.login_customer_login_button:
				// The demo sign-in skips validation and the auto-login writes; its credentials
				// then pass through uiSuccess like typed ones.
				userName = MyApplication.demoAccount;
				password = MyApplication.demoPassword;
				signIn(userName, password);
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_login);
		// bindViews must come first because restoreLoginState fills the views, and
		// restoreLoginState must precede bindListeners because the adapter needs userNameList.
		bindViews();
		restoreLoginState();
		bindListeners();
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
		// 密码框输入完成后，回车键
		if (view == passwordInput && keyevent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
			// 输入法回车后，屏幕推上后强制关闭输入法
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
			}

			// Same checks as the login button, but the auto-login preference is left untouched.
			userName = userNameCombox.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			if (CommonUtils.isEmptyOrDash(userName)) {
				Toast.makeText(this, R.string.please_input_user_name, Toast.LENGTH_SHORT).show();
			} else if (CommonUtils.isEmptyOrDash(password)) {
				Toast.makeText(this, R.string.please_input_passwd, Toast.LENGTH_SHORT).show();
			} else {
				signIn(userName, password);
			}
			// Returning true consumes the Enter press; every other key, and key-up events, return
			// false and are handled normally.
			return true;
		}
		return false;
	}

	/**
	 * The error, failure and finish callbacks only delegate to BaseActivity.
	 */
	@Override
	public void uiError(NetMessageInfo info) {
		super.uiError(info);
	}

	@Override
	public void uiFailure(NetMessageInfo info) {
		super.uiFailure(info);
	}

	@Override
	public void uiFinish(NetMessageInfo info) {
		super.uiFinish(info);
	}

	@Override
	public void uiSuccess(NetMessageInfo info) {
		// Second stage of a login, reached only after the request posted at the end of a
		// successful sign-in.
		if ("syncPushId".equals(info.threadName)) {
			saveLoginUser();

			SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(LoginActivity.this);
			Editor edit = defaultPrefs.edit();
			// Zero marks the push id as synced for this app version and user name, and syncPushId
			// sends it on the next login.
			edit.putInt(MyApplication.appVersion + "_" + userNameCombox.getText().toString().trim(), 0);
			edit.commit();
			MyApplication application = (MyApplication) getApplication();
			application.startMessageService();
		} else if (info.threadName.equals("signin")) {
			// The cast matches the LoginBean.class that signIn passes to postRequest.
			loginBean = (LoginBean) info.responsebean;
			SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(LoginActivity.this);
			Editor edit = defaultPrefs.edit();
			// The password is blanked unless remembering is on, and roleId is copied only when
			// detail is present.
			edit.putString("userName", userName);
			if (hasSavedLogin) {
				edit.putString("Passwd", password);
			} else {
				edit.putString("Passwd", "");
			}
			if (loginBean.detail != null) {
				edit.putString("roleId", loginBean.detail.roleId);
			}
			edit.commit();

			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), HomeActivity.class);
			startActivity(intent);
			// finish() ends the screen, but the rest of this callback still runs: saveLoginInfo
			// commits the full profile first, then syncPushId posts the second request.
			finish();
			saveLoginInfo(loginBean, getApplication());
			syncPushId();
		}
		// The base handler runs after either branch.
		super.uiSuccess(info);
	}

}

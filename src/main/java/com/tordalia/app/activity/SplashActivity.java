/*
 * Startup screen that posts the init request and then decides where the user goes. onCreate reads
 * the saved login fields and posts "init". On success the server config is stored, and the user is
 * sent to LoginActivity on first run, signed in automatically when auto login is on and both
 * credentials are present, or otherwise sent to LoginActivity after two seconds. A successful
 * sign-in saves the login, opens HomeActivity and posts "syncPushId"; when that succeeds, the sync
 * is marked done for this version and account and the message service starts. An init error with
 * result 511 offers a skippable or forced update, and other init errors and failures show a
 * warning dialog.
 */
package com.tordalia.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseFragmentActivity;
import com.tordalia.app.bean.FeeExpendSticBean;
import com.tordalia.app.bean.InitBean;
import com.tordalia.app.bean.LoginBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.InitPrefs;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.app.util.AppStateUtils;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.download.FileDownloadTask;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MessageDialog;

public class SplashActivity extends BaseFragmentActivity {

    /**
     * Holds the latest init response; both uiSuccess and uiError set it.
     */
    private InitBean initResult;
    /**
     * Both are filled from the saved user prefs; syncPushId also builds a prefs key from account.
     */
    public String account, password;
    private boolean firstOpen, autoLogin;
    private int homeTab;

    void downloadUpdate(InitBean.UpdateInfo updateInfo) {
        String url = updateInfo.filePath;
        Log.e(className, "update filepath=" + url);
        FileDownloadTask task = new FileDownloadTask(this);
        // The task downloads url into a file named "updata.apk", and its outcome is reported to
        // SplashMessageCallback.
        task.execute(url, "updata.apk");
        task.setDownloadListener(new SplashMessageCallback(this));
    }

    private void showUpdateDialog(final InitBean bean) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(getString(R.string.update_tip));
        dialog.setMessage(getString(R.string.update_new_version));
        dialog.setPositiveListener(new SplashUpdateClickListener(this, dialog, bean));
        // The skip button is wired to SplashLoginClickListener, which receives the same bean.
        dialog.setNegativeButton(R.string.skip, new SplashLoginClickListener(this, dialog, bean));
        dialog.show();
    }

    private void loadPreferences() {
        autoLogin = MyApplication.getUserPrefs().autoLogin;
        firstOpen = MyApplication.getUserPrefs().firstOpen;
        account = MyApplication.getUserPrefs().userName;
        password = MyApplication.getUserPrefs().passwd;

        // The prefs must be read before init is posted, because uiSuccess depends on firstOpen,
        // autoLogin, account and password.
        requestInit();
    }

    final void saveInitConfig(InitBean bean) {
        InitBean.Detail detail = bean.detail;
        // A null detail saves nothing, not even the icon base URL.
        if (detail != null) {
            if (detail.sysConfig != null) {
                // The base URL is plain concatenation: a domain of "d/" and a path of "icons/"
                // give "d/icons/".
                MyApplication.setIconBaseUrl(detail.sysConfig.VecIconDomain + detail.sysConfig.VecIconPath);
            }
            SharedPreferences prefs = InitPrefs.getPrefs(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("emailMsg", detail.emailMsg);
            editor.putString("smsMsg", detail.smsMsg);
            editor.putString("browserPrompt", detail.browserPrompt);
            InitBean.SysConfig sysConfig = detail.sysConfig;
            if (sysConfig != null) {
                editor.putString("domain", sysConfig.Domain);
                editor.putString("apiURL", sysConfig.ApiURL);
                editor.putString("poiIconPath", sysConfig.PoiIconPath);
                editor.putString("vecIconDomain", sysConfig.VecIconDomain);
                editor.putString("vecIconPath", sysConfig.VecIconPath);
                editor.putString("insuranceLogoPath", sysConfig.InsuranceLogoPath);
                editor.putString("appLogoPath", sysConfig.AppLogoPath);
                editor.putString("saasApiVersion", sysConfig.saasApiVersion);
                editor.putString("buildTime", sysConfig.buildTime);
                editor.putString("showStore", sysConfig.showStore);
                editor.putString("examAmount", sysConfig.examAmount);
                editor.putString("backHomeExam", sysConfig.backHomeExam);
                editor.putString("examTime", sysConfig.examTime);
                editor.putString("moreExamDetail", sysConfig.moreExamDetail);
                editor.putString("rescuePhone", sysConfig.rescuePhone);
                editor.putString("bdMoreExamDetail", sysConfig.bdMoreExamDetail);
                editor.putString("pinganNavi", sysConfig.pinganNavi);
                editor.putString("picShowInterval", sysConfig.picShowInterval);
                editor.putString("purchaseUrl", sysConfig.purchaseUrl);
            }
            // commit writes synchronously, so the values are stored before routing continues.
            editor.commit();
        }
    }

    public void requestInit() {
        // Sends the device model, SDK version, device id, device key and app version. The reply
        // arrives in uiSuccess, uiError or uiFailure under the thread name "init".
        postRequest("init", PackagePostData.initFromNet(MyApplication.deviceModel, MyApplication.sdkVersion,
                MyApplication.deviceId, MyApplication.deviceKey, MyApplication.appVersion), InitBean.class);
    }

    public void showForceUpdate(final InitBean bean) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle(getString(R.string.update_tip));
        dialog.setMessage(getString(R.string.update_force_version));
        dialog.setNegativeText("");
        // Unlike showUpdateDialog, no skip listener is attached; SplashUpdateDownloadListener is
        // the only listener.
        dialog.setPositiveListener(new SplashUpdateDownloadListener(this, dialog, bean));
        dialog.show();
    }

    public void signin(String userName, String passwd) {
        // The reply is handled under the thread name "signin".
        postRequest("signin", PackagePostData.signinFromNet(userName, passwd, MyApplication.deviceModel,
                MyApplication.deviceId, MyApplication.deviceKey, MyApplication.appVersion, MyApplication.sdkVersion),
                LoginBean.class);
    }

    public void syncPushId() {
        // The key is the app version, then "_", then the account; for version "2.0" and account
        // "a" it is "2.0_a". The flag defaults to 1 and becomes 0 only after a successful sync for
        // that version and account.
        int flags = UserPrefs.getDefaultPrefs(this).getInt(
                MyApplication.appVersion + "_" + account, 1);
        // The device id from AppStateUtils is sent as the push id.
        String pushId = AppStateUtils.getDeviceId(this);
        postRequest("syncPushId", PackagePostData.syncPushId(MyApplication.getUserPrefs().userId, pushId, flags),
                FeeExpendSticBean.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadPreferences();
    }

    @Override
    public void uiError(NetMessageInfo netMessageInfo) {
        super.uiError(netMessageInfo);
        if (netMessageInfo.threadName.equals("init")) {
            initResult = (InitBean) netMessageInfo.responsebean;
            // Result 511 leads to update handling: isForce 0 shows the skippable dialog, and any
            // other value shows the forced one.
            if (511 == initResult.result) {
                if (initResult.detail.update.isForce == 0) {
                    showUpdateDialog(initResult);
                } else {
                    showForceUpdate(initResult);
                }
            } else {
                // The default network-failure text is used only when no response bean arrived;
                // otherwise the server's resultNote is shown.
                String message = getResources().getString(R.string.link_net_fail);
                if (netMessageInfo.responsebean != null) {
                    InitBean bean = (InitBean) netMessageInfo.responsebean;
                    message = bean.resultNote;
                }

                new AlertDialog.Builder(this).setTitle(R.string.warn).setMessage(message)
                        .setPositiveButton(R.string.make_sure, new SplashExitDialogListener(this)).show();
            }
        } else if (netMessageInfo.threadName.equals("signin")) {
            SharedPreferences prefs = UserPrefs.getDefaultPrefs(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            // A failed sign-in turns off auto login and blanks the stored password, so the next
            // start does not sign in automatically; the user then goes to LoginActivity.
            editor.putBoolean("autoLogin", false);
            editor.putString("Passwd", "");
            editor.commit();
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void uiFailure(NetMessageInfo netMessageInfo) {
        super.uiFailure(netMessageInfo);
        if (netMessageInfo.threadName.equals("init")) {
            String message = getResources().getString(R.string.link_net_fail);
            if (netMessageInfo.responsebean != null) {
                InitBean bean = (InitBean) netMessageInfo.responsebean;
                message = bean.resultNote;
            }

            new AlertDialog.Builder(this).setTitle(R.string.warn).setMessage(message)
                    .setPositiveButton(R.string.make_sure, new SplashCancelDialogListener(this)).show();
        } else if (netMessageInfo.threadName.equals("signin")) {
            // Unlike the sign-in branch in uiError, this leaves the saved credentials and auto
            // login flag untouched, so the next start tries automatic sign-in again.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void uiFinish(NetMessageInfo netMessageInfo) {
        super.uiFinish(netMessageInfo);
    }

    @Override
    public void uiSuccess(NetMessageInfo netMessageInfo) {
        if (netMessageInfo.threadName.equals("init")) {
            initResult = (InitBean) netMessageInfo.responsebean;
            // When the bean is null, nothing here moves the user on.
            if (initResult != null) {
                saveInitConfig(initResult);
                if (initResult.detail != null) {
                    MyApplication.setShareMessage(initResult.detail.smsMsg);
                }
                // First run goes straight to login and clears firstOpen, so later starts take the
                // else branch.
                if (firstOpen) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    SharedPreferences prefs = UserPrefs.getDefaultPrefs(this);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("firstOpen", false);
                    editor.commit();
                    finish();
                } else {
                    // Automatic sign-in needs autoLogin set, and neither account nor password may
                    // be empty or a dash according to isEmptyOrDash.
                    if (autoLogin && !CommonUtils.isEmptyOrDash(account) && !CommonUtils.isEmptyOrDash(password)) {
                        signin(account, password);
                    } else {
                        final Intent intent = new Intent();
                        intent.setClass(getApplicationContext(), LoginActivity.class);
                        // SplashStartRunnable receives the login intent and runs after 2000 ms
                        // through a Handler created on this thread.
                        new Handler().postDelayed(new SplashStartRunnable(this, intent), 2000);
                    }
                }
            }
        } else if (netMessageInfo.threadName.equals("signin")) {
            LoginBean result = (LoginBean) netMessageInfo.responsebean;
            // The login data is stored before HomeActivity opens.
            LoginActivity.saveLoginInfo(result, getApplication());
            Intent intent = new Intent();
            intent.putExtra("home_tab", homeTab);
            intent.setClass(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            // The sync request is posted after HomeActivity starts and just before finish; its
            // reply is handled in the "syncPushId" branch below.
            syncPushId();
            finish();
        } else if ("syncPushId".equals(netMessageInfo.threadName)) {
            SharedPreferences prefs = UserPrefs.getDefaultPrefs(this);
            SharedPreferences.Editor editor = prefs.edit();
            // Writing 0 records that the sync succeeded for this version and account.
            editor.putInt(MyApplication.appVersion + "_" + account, 0);
            editor.commit();
            MyApplication app = (MyApplication) getApplication();
            app.startMessageService();
        }
        // The base class handler runs after this screen's own routing.
        super.uiSuccess(netMessageInfo);
    }

}

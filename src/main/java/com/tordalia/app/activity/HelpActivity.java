/*
 * Loads a help text from a raw resource chosen by the user's role and shows it in a single text
 * view.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.util.AppStateUtils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class HelpActivity extends BaseActivity{
	private TextView helpText;

	public void loadHelpText() {
		String text = "";
		try {
			InputStream in;
			// The role checks run in order and the first match wins; the driver text is the
			// fallback.
			if (AppStateUtils.isNotDriverOrTransport()) {// 显示行政版系统帮助内容列表
				in = getResources().openRawResource(R.raw.syshelp_admin);
			} else if (AppStateUtils.isTransportUser()) {// 显示企业版系统帮助内容列表
				in = getResources().openRawResource(R.raw.syshelp_transportuser);
			} else {// 显示车务版系统帮助内容列表
				in = getResources().openRawResource(R.raw.syshelp_driver);
			}
			// available() is taken as the full size, and the whole resource is read into one
			// buffer in a single read, then decoded as UTF-8.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			in.close();
			text = EncodingUtils.getString(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		helpText.setText(text);
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitleRes(R.string.help);
		setContentView(R.layout.system_help_note);
		helpText = (TextView) findViewById(R.id.shelp_txt);
		loadHelpText();
	}
}

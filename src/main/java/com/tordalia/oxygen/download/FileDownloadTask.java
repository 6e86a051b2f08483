/*
 * Downloads one URL to a file in the app's files directory on a background thread and reports
 * progress in an ongoing notification. Execute it with two strings: the URL, then the file name.
 * onPreExecute builds the notification, doInBackground streams the body and publishes whole
 * percentages, and onProgressUpdate redraws the notification's views. onPostExecute replaces the
 * progress notification with a finished one and passes the absolute path to the listener. A failed
 * download returns null, removes the notification and notifies no one.
 */
package com.tordalia.oxygen.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.apai.chewutong.R;
import com.tordalia.oxygen.listener.MessageCallback;
import com.tordalia.oxygen.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件（如新版本apk），通知栏显示进度，完成后把文件路径交给监听
 */
public class FileDownloadTask extends AsyncTask<String, Integer, String> {
	private static final int NOTIFY_ID = 0x0d0f;
	private final Context context;
	private MessageCallback listener;
	private NotificationManager notificationManager;
	private Notification notification;
	private String fileName;

	public FileDownloadTask(Context context) {
		// Keeps the application context instead of the caller's, so the running task holds no
		// screen alive.
		this.context = context.getApplicationContext();
	}

	public void setDownloadListener(MessageCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.of_download_notify);
		notification = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContent(views).setOngoing(true).build();
	}

	@Override
	protected String doInBackground(String... params) {
		fileName = params[1];
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			// External storage can be unavailable and give null; the internal files directory is
			// used then. An existing file of that name is overwritten.
			dir = context.getFilesDir();
		}
		File file = new File(dir, fileName);
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			conn = (HttpURLConnection) new URL(params[0]).openConnection();
			// Returns -1 when the server sends no length, which turns progress reporting off.
			int total = conn.getContentLength();
			is = conn.getInputStream();
			os = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count, done = 0, percent = -1;
			while ((count = is.read(buffer)) != -1) {
				os.write(buffer, 0, count);
				done += count;
				// Uses long arithmetic because 25,000,000 bytes times 100 would overflow an int.
				// An update goes out only when the whole percent changes.
				if (total > 0 && done * 100L / total != percent) {
					percent = (int) (done * 100L / total);
					publishProgress(percent);
				}
			}
			os.close();
			is.close();
			conn.disconnect();
			return file.getAbsolutePath();
		} catch (Exception e) {
			Logger.log("FileDownloadTask", "download failed " + e);
			try {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException ignored) {
			}
			if (conn != null) {
				conn.disconnect();
			}
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		RemoteViews views = notification.contentView;
		views.setTextViewText(R.id.notify_title, fileName);
		views.setTextViewText(R.id.notify_state, context.getString(R.string.downfileing) + values[0] + "%");
		views.setProgressBar(R.id.notify_processbar, 100, values[0], false);
		notificationManager.notify(NOTIFY_ID, notification);
	}

	@Override
	protected void onPostExecute(String path) {
		// Cleared first, so a failed download leaves no ongoing notification behind.
		notificationManager.cancel(NOTIFY_ID);
		if (path != null) {
			RemoteViews views = notification.contentView;
			views.setTextViewText(R.id.notify_title, fileName);
			views.setTextViewText(R.id.notify_state, context.getString(R.string.downed));
			views.setProgressBar(R.id.notify_processbar, 100, 100, false);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(NOTIFY_ID, notification);
			if (listener != null) {
				listener.showMessage(path);
			}
		}
	}
}

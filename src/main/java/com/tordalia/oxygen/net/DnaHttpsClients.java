/*
 * Runs blocking HTTP GET and JSON POST requests, each on a fresh Apache client, and reports the
 * outcome as a two-element array: index 0 holds "0" on success or an exception name, and index 1
 * holds the body on success. POST replies go through GzipResponse and share one static cookie
 * store across calls. The error names are the strings that NetErrors.parseError maps to messages.
 */
package com.tordalia.oxygen.net;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.tordalia.oxygen.util.Logger;

public class DnaHttpsClients {
	public static final String Tag = "HttpsClients";
	/**
	 * Socket read timeout in milliseconds, used only by POST; GET uses a fixed 10000.
	 */
	public static int SoTimeoutTIME = 30000;
	
	/**
	 * Shared by every POST in the process; it is empty until a successful response brings cookies,
	 * and after that it is given to each later client.
	 */
	public static BasicCookieStore cookieStore = new BasicCookieStore();
	 
	public static String[] getResponse(String serverUrl) {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		// Slot 0 is set on every path that returns; slot 1 stays null on any failure.
		String[] result = { null, null };
		HttpClient httpClient = new DefaultHttpClient(httpParams);

		HttpGet httpGet = new HttpGet(serverUrl);
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		try {

			String stringResponse = httpClient.execute(httpGet,
					responseHandler);
			result[0] = "0";
			result[1] = stringResponse;
			Logger.logDebug(Tag, "get result=" + result[1]);
		} catch (ClientProtocolException e) {
			// BasicResponseHandler throws HttpResponseException for a status of 300 or above, and
			// that is a ClientProtocolException, so such replies land here too.
			result[0] = "ClientProtocolException";
			Logger.log(Tag, "result=" + result[0] + " " + e);
		} catch (IOException e) {
			e.printStackTrace();
			if (e instanceof ConnectException) {
				result[0] = "ConnectException";
			} else if (e instanceof ConnectTimeoutException) {
				result[0] = "ConnectTimeoutException";
			} else if (e instanceof SocketTimeoutException) {
				result[0] = "SocketTimeoutException";
			} else if (e instanceof UnknownHostException) {
				result[0] = "UnknownHostException";
			} else {
				result[0] = "OtherIOException";
			}

		} finally {
			httpGet.abort();
			// The client is created per call, so shutting down its connection manager here
			// releases its connections after success or failure.
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}

	public static String[] postResponse(String serverUrl, String body) {
		
		long timer = System.currentTimeMillis();
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, SoTimeoutTIME);
		String[] result = { null, null };
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		
		HttpPost httpPost = new HttpPost(serverUrl);
		httpPost.addHeader("Accept-Encoding", "gzip, deflate");
		httpPost.addHeader("Content-Type", "application/json");
		StringEntity stringEntity;
		try {
			stringEntity = new StringEntity(body, "UTF-8");
		} catch (UnsupportedCharsetException e1) {
			e1.printStackTrace();
			// Returns before any network work; NetErrors maps this name to its
			// unsupported-encoding message.
			result[0] = "UnsupportedEncodingException";
			return result;
		}
		httpPost.setEntity(stringEntity);

		ResponseHandler<String> responseHandler = new GzipResponse();
		try {
			// The shared store is attached only once it holds cookies; until then the client keeps
			// its own store, so cookies from this response can be collected from it below.
			if(!cookieStore.getCookies().isEmpty()){
				httpClient.setCookieStore(cookieStore);
			}
			String stringResponse = httpClient.execute(httpPost, responseHandler);
			result[0] = "0";
			result[1] = stringResponse;
			// Seeds the shared store only while it is empty: if the first POST gets a session
			// cookie, it is copied here, and later POSTs send it; later responses write into the
			// shared store directly because it is then the client's own store.
			if(cookieStore.getCookies().isEmpty()){
				cookieStore.addCookies(httpClient.getCookieStore().getCookies().toArray(new Cookie[0]));
			}
			Logger.logDebug(Tag, "network time=" + (System.currentTimeMillis() - timer) + "ms");
		} catch (ClientProtocolException e) {
			result[0] = "ClientProtocolException";
			Logger.log(Tag, "result=" + result[0] + " " + e);
		} catch (IOException e) {
			e.printStackTrace();
			if (e instanceof ConnectException) {
				result[0] = "ConnectException";
			} else if (e instanceof ConnectTimeoutException) {
				result[0] = "ConnectTimeoutException";
			} else if (e instanceof SocketTimeoutException) {
				result[0] = "SocketTimeoutException";
			} else if (e instanceof UnknownHostException) {
				result[0] = "UnknownHostException";
			} else {
				result[0] = "OtherIOException";
			}
			Logger.log(Tag, "result=" + result[0] + " " + e);
		} catch (Exception e) {
			e.printStackTrace();
			result[0] = "OtherException";
			Logger.log(Tag, "result=" + result[0] + " " + e);
		} finally {
			httpPost.abort();
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}

}

/*
 * Response handler for POST calls that rejects any status of 300 or above with
 * HttpResponseException. Otherwise it reads the whole body into memory, un-gzipping it first when
 * a content-encoding header equals "gzip", and decodes the bytes as UTF-8.
 */
package com.tordalia.oxygen.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;

public class GzipResponse implements ResponseHandler<String> {
	
	@Override
	public String handleResponse(HttpResponse  response) throws IOException {
		String stringResponse = null;
		StatusLine status = response.getStatusLine();
		// HttpResponseException is a ClientProtocolException, so DnaHttpsClients reports, for
		// example, a 404 as "ClientProtocolException".
		if (status.getStatusCode() >= 300) {
			throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
		}
		// 判断接口是否支持 gzip 解压
		boolean gzipped = false;
		Header[] headers = response.getHeaders("content-encoding"); 

		for (int i = 0; i < headers.length; i++) {
			// Exact, case-sensitive match on the whole value, so "GZIP" or a list of codings falls
			// through to the plain branch.
			if (headers[i].getValue().equals("gzip")) {
				gzipped = true;
				break;
			}
		}
		// 接口支持 gzip 解压
		if (gzipped) {
			// 获取 HttpEntity 流
			InputStream is = response.getEntity().getContent();// 获取返回的GZIP压缩源文件流
			int count = 0;
			byte[] data = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPInputStream gzipStream = new GZIPInputStream(is);
			while ((count = gzipStream.read(data)) != -1) {
				baos.write(data, 0, count);
			}
			gzipStream.close();
			stringResponse = baos.toString("UTF-8");

		} else {
			InputStream is = response.getEntity().getContent();
			int count = 0;
			byte[] data = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((count = is.read(data)) != -1) {
				baos.write(data, 0, count);
			}
			is.close();
			stringResponse = baos.toString("UTF-8");
		}
		
		return stringResponse;
	}

}

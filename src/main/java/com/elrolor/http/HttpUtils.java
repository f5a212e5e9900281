/*
 * Wraps requests to one URI with the Apache HttpClient, collecting form fields for POST or query
 * pairs for GET. connectPost and connectGet send the request, parse the body into a JSONObject
 * that getSource then returns, and record the outcome in connectionState. The client is shut down
 * and replaced after every request, so an instance can send again. POST fields are not cleared
 * after sending; cleanParams resets the fields, the stored JSON and the state before a different
 * request is built.
 */
package com.elrolor.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import android.net.Uri;

public class HttpUtils {
	// 远服务器连接
	public static final int STATE_FAIL = 0x10;
	public static final int STATE_SUCCESS = 0x01;
	public static final int STATE_UNINITIALIZED = 0x00;
	/**
	 * Starts at STATE_UNINITIALIZED. It becomes STATE_SUCCESS after a parsed 200 reply and
	 * STATE_FAIL after any other status or an exception. An "error" body returns false without
	 * changing it.
	 */
	private int connectionState;
	private String uriString;
	private HttpPost httpPostRequest;
	private HttpGet httpGetRequest;
	private DefaultHttpClient httpClient;
	private List<NameValuePair> parameters;
	/**
	 * Replaced only by a parsed reply or a non-200 status, so after an "error" body or an
	 * exception getSource returns whatever was stored before.
	 */
	private JSONObject infJSON;
	/**
	 * Null until the first addGetParams call. Afterwards it holds the encoded pairs joined by "&",
	 * e.g. ("a","1") then ("b","x y") gives "a=1&b=x%20y".
	 */
	private String getParamsString;

	public HttpUtils(String uri) {
		uriString = uri;
		httpPostRequest = new HttpPost(uriString);
		httpGetRequest = new HttpGet(uriString);
		httpClient = new DefaultHttpClient();
		parameters = new ArrayList<NameValuePair>();
		infJSON = new JSONObject();
		getParamsString = null;
		connectionState = HttpUtils.STATE_UNINITIALIZED;
	}

	public void cleanParams() {
		parameters = new ArrayList<NameValuePair>();
		infJSON = new JSONObject();
		getParamsString = null;
		connectionState = STATE_UNINITIALIZED;
	}

	public HttpUtils addPostParams(String name, String value) {
		parameters.add(new BasicNameValuePair(name, value));
		// Returns this so calls can be chained.
		return this;
	}

	public void setGetParams() {
		// Must run after the last addGetParams call, or connectGet sends the bare URI from the
		// constructor. The string is appended with no "?" in between, and with no pairs added the
		// text "null" is appended.
		httpGetRequest = new HttpGet(uriString + getParamsString);
	}

	public HttpUtils addGetParams(String name, String value) {
		if (getParamsString != null) {
			getParamsString += "&" + Uri.encode(name) + "=" + Uri.encode(value);
		} else {
			getParamsString = Uri.encode(name) + "=" + Uri.encode(value);
		}
		return this;
	}

	// POST方式请求
	public boolean connectPost() {
		try {
			// UrlEncodedFormEntity是一种常见的Http Body utf-8编码
			System.out.println("接口地址："+uriString);
			System.out.println("请求参数:" + parameters.toString());
			// Fields are form-encoded as UTF-8, e.g. the value "a b" is sent as a+b.
			HttpEntity httpEntity = new UrlEncodedFormEntity(parameters,
					HTTP.UTF_8);
			httpPostRequest.setEntity(httpEntity);
			// Connect and read timeouts are both 20000 ms. They are set on each call because the
			// finally block replaces the client they were set on.
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
					20000);
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
			HttpResponse httpResponse = httpClient.execute(httpPostRequest);
			// Only status 200 counts. Any other code stores an empty JSONObject, which the parsers
			// then read as a failed reply.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				System.out.println("服务器返回:" + strResult);
				// A body of exactly "error" returns false and leaves infJSON and connectionState
				// as they were.
				if (strResult.compareTo("error") == 0)
					return false;
				else {
					// 返回的是数组类型
					if (strResult.startsWith("[")) {
						infJSON = new JSONObject(strResult);
						connectionState = STATE_SUCCESS;
						return true;
					} else {
						infJSON = new JSONObject(strResult);
						connectionState = STATE_SUCCESS;
						return true;
					}
				}
			} else {
				infJSON = new JSONObject();
				connectionState = STATE_FAIL;
				return false;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			connectionState = STATE_FAIL;
			return false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			connectionState = STATE_FAIL;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			connectionState = STATE_FAIL;
			return false;
		} catch (JSONException e) {
			e.printStackTrace();
			connectionState = STATE_FAIL;
			return false;
		} finally {
			// A new client lets the next request on this instance run after the shutdown.
			httpClient.getConnectionManager().shutdown();
			httpClient = new DefaultHttpClient();
		}

	}

	// Get请求
	public boolean connectGet() {
		try {
			// Sends httpGetRequest as it stands, on a client without the timeouts connectPost
			// sets. The parameters are logged only after the reply arrives.
			HttpResponse httpResponse = httpClient.execute(httpGetRequest);
			System.out.println("请求参数:" + getParamsString);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				System.out.println("服务器返回:" + strResult);
				if (strResult.compareTo("error") == 0)
					return false;
				else {
					if (strResult.startsWith("[")) {
						infJSON = new JSONObject(strResult);
						connectionState = STATE_SUCCESS;
						return true;
					} else {
						infJSON = new JSONObject(strResult);
						connectionState = STATE_SUCCESS;
						return true;
					}
				}
			} else {
				infJSON = new JSONObject();
				connectionState = STATE_FAIL;
				return false;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			connectionState = STATE_FAIL;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			connectionState = STATE_FAIL;
		} catch (IOException e) {
			e.printStackTrace();
			connectionState = STATE_FAIL;
		} catch (JSONException e) {
			e.printStackTrace();
			connectionState = STATE_FAIL;
		} finally {
			httpClient.getConnectionManager().shutdown();
			httpClient = new DefaultHttpClient();
		}
		// Only the exception paths reach this line, since the success and non-200 paths return
		// earlier.
		return false;
	}

	// 返回JSONobject
	public JSONObject getSource() {
		// Returns the stored object itself. Before any connect call it is the empty object from
		// the constructor or cleanParams.
		return infJSON;
	}

}

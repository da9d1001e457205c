/*
 * Sends HTTP GET and POST requests through one lazily built Apache HttpClient that every method
 * shares. The two static methods block the caller and return the response body as text. The two
 * instance methods run the request on a new thread and deliver the body, or an error, to a
 * ResponseHandler on the thread that called them, by way of an android.os.Handler made there.
 * getHttpClient(Context) builds the shared client on first use with 10-second pool, connect and
 * read timeouts, and getReturnMap pulls the code and message fields out of a JSON body for the
 * callbacks. Non-200 responses become RuntimeExceptions, which the asynchronous methods turn into
 * onError calls.
 */
package com.ralsadex.cloud.network;

import android.content.Context;
import android.os.Handler;

import com.ralsadex.cloud.util.AppsConstant;
import com.ralsadex.cloud.util.ResponseUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CustomHttpClient {

    /**
     * Used both to encode form bodies and to decode responses, so request and response text share
     * one charset.
     */
    private static final String CHARSET_UTF8 = "UTF-8";
    /**
     * The shared client, created once under the lock in getHttpClient(Context) and reused for
     * every later request, whatever Context is passed.
     */
    private static HttpClient customerHttpClient;
    private static String TAG = CustomHttpClient.class.getSimpleName();

    /**
     * Private, so instances come only from getHttpClient().
     */
    private CustomHttpClient() {

    }

    /**
     * Set on the first call to getHttpClient(); the instance holds no per-request state and serves
     * as the receiver of the asynchronous methods and as the source passed to listener callbacks.
     */
    static CustomHttpClient Client;

    /**
     * Returns the one instance, creating it on the first call; this is separate from the
     * HttpClient built by getHttpClient(Context).
     */
    public static CustomHttpClient getHttpClient() {
        if (Client == null) {
            Client = new CustomHttpClient();
        }
        return Client;
    }

    /**
     * Blocks the calling thread while posting the pairs as a UTF-8 form body, and returns the body
     * text. It returns null when the response has no entity or when encoding or protocol errors
     * occur, and throws RuntimeException for a non-200 status or any other I/O failure, so callers
     * must handle both outcomes.
     */
    public static String PostFromWebByHttpClient(Context _context, String url,
            NameValuePair... nameValuePairs) {
        String strResult = null;

        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // A null varargs array is allowed and gives an empty form body.
            if (nameValuePairs != null) {
                for (int i = 0; i < nameValuePairs.length; i++) {
                    params.add(nameValuePairs[i]);
                }
            }

            UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(params,
                    CHARSET_UTF8);

            HttpPost httpRequest = new HttpPost(url);

            httpRequest.setEntity(p_entity);

            HttpClient httpclient = getHttpClient(_context);

            HttpResponse httpResponse = httpclient.execute(httpRequest);
            // This RuntimeException is not caught below, so it reaches the caller rather than
            // yielding null.
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new RuntimeException("请求失败");
            } else {

                HttpEntity resEntity = httpResponse.getEntity();
                if (resEntity != null) {
                    strResult = EntityUtils.toString(resEntity, CHARSET_UTF8);
                }

            }
        } catch (UnsupportedEncodingException e1) {
            // Both of these catches name subclasses of IOException, so they must stay above the
            // IOException clause or the code will not compile; they log and fall through to return
            // null.
            android.util.Log.w(TAG, e1.getMessage());
        } catch (ClientProtocolException e) {
            android.util.Log.w(TAG, e.getMessage());
        } catch (IOException e) {

            // Wraps the cause so the caller sees it; unlike the two catches above, this path does
            // not return null.
            throw new RuntimeException("请求失败", e);

        }

        return strResult;

    }

    /**
     * Blocks while issuing a GET with the pairs appended as a query string, returning the body of
     * a 200 response and throwing RuntimeException for any other status or I/O failure. For url
     * "/list" with pairs (a,1) and (b,2) the request target is "/list?a=1&b=2"; names and values
     * are inserted as given.
     */
    public static String getFromWebByHttpClient(Context _context, String url,
            NameValuePair... nameValuePairs) {

        try {

            StringBuilder encodedParams = new StringBuilder();
            encodedParams.append(url);

            // With no pairs the URL is sent unchanged, with no trailing "?".
            if (nameValuePairs != null && nameValuePairs.length > 0) {
                encodedParams.append("?");
                for (int i = 0; i < nameValuePairs.length; i++) {
                    if (i > 0) {
                        encodedParams.append("&");
                    }
                    encodedParams
                            .append(String.format("%s=%s",
                                    nameValuePairs[i].getName(),
                                    nameValuePairs[i].getValue()));
                }
            }

            HttpGet httpRequest = new HttpGet(encodedParams.toString());

            HttpClient httpclient = getHttpClient(_context);

            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

                // Without a charset in the header the text is read as UTF-8, as in the POST method.
                String strResult = EntityUtils.toString(httpResponse
                        .getEntity(), CHARSET_UTF8);
                return strResult;
            } else {
                throw new RuntimeException("请求失败");
            }
        } catch (ParseException e) {
            // ParseException from reading the body is unchecked, so it is wrapped here to give
            // callers one exception type.
            throw new RuntimeException("请求失败", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("请求失败", e);
        }
    }

    /**
     * Synchronized so concurrent first calls from request threads cannot build two clients. The
     * Context is used only on the first call, for the Wi-Fi check; later calls ignore it.
     */
    private static synchronized HttpClient getHttpClient(Context context) {
        if (null == customerHttpClient) {
            final HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, CHARSET_UTF8);
            // Expect: 100-continue makes POSTs send headers first and wait for the server's
            // go-ahead before sending the body.
            HttpProtocolParams.setUseExpectContinue(params, true);
            HttpProtocolParams
                    .setUserAgent(
                            params,
                            "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) "
                                    + "AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");

            // Milliseconds to wait for a free connection from the pool, separate from the connect
            // and read timeouts below.
            ConnManagerParams.setTimeout(params, 10000);

            int ConnectionTimeOut = 10 * 1000;
            if (!HttpUtils.isWifiDataEnable(context)) {
                ConnectionTimeOut = 10 * 1000;
            }
            // Connect timeout in milliseconds; it is 10000 whichever way the Wi-Fi check goes.
            HttpConnectionParams.setConnectionTimeout(params,
                    ConnectionTimeOut);
            // Read timeout: a socket that sends nothing for 10 seconds fails the request with an
            // IOException.
            HttpConnectionParams.setSoTimeout(params, 10000);
            // A thread-safe connection manager is needed because the asynchronous methods can run
            // requests on several threads at once through this one client.
            customerHttpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(), params);
        }
        return customerHttpClient;
    }

    /**
     * Posts params as a UTF-8 form on a new thread and reports back through listener. Success
     * means a 200 status and ResponseUtils.getRequestSuc accepting the body; otherwise onError
     * gets the body's message field, else the raw body, else a no-data message, in that order.
     */
    public void HttpPostClientForJson(final Context context,
            final String RequestUrl, final List<NameValuePair> params,
            final ResponseHandler listener) {
        // Created on the caller's thread, which must have a Looper, so the posted Runnables run
        // there and not on the worker thread.
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.info(TAG, "post请求-----------------" + RequestUrl);
                    Log.info(TAG, "post请求参数--------------" + params.toString());
                    HttpPost request = new HttpPost(RequestUrl);
                    UrlEncodedFormEntity p_entity = new UrlEncodedFormEntity(params, CHARSET_UTF8);
                    request.setEntity(p_entity);
                    HttpClient httpClient = getHttpClient(context);
                    HttpResponse httpResponse = httpClient.execute(request);
                    int code = httpResponse.getStatusLine().getStatusCode();
                    Log.info(TAG, "code-----------------" + code);
                    // Throwing here lands in the final catch below, so a non-200 status reaches
                    // the listener only as the generic network-failure error.
                    if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        throw new RuntimeException("请求失败");
                    }
                    final String retSrc = EntityUtils
                            .toString(httpResponse.getEntity(), CHARSET_UTF8);

                    // The body is read on the worker thread and handed over as a final String;
                    // parsing and listener calls run on the caller's thread, outside this try, so
                    // exceptions thrown there are not caught by it.
                    handler.post(new Runnable() {
                        public void run() {
                            Log.info("response", "返回参数-------------post:" + retSrc);
                            Map<String, String> returnMap = getReturnMap(retSrc);
                            // 结果返回成功
                            if (ResponseUtils.getRequestSuc(retSrc)) {
                                listener.onReceive(CustomHttpClient.this,
                                        retSrc, returnMap);
                            } else {
                                // A message field in the JSON wins over the raw body as the error
                                // text.
                                if (returnMap
                                        .get(AppsConstant.JSON_RETURN_MSG) != null) {
                                    listener.onError(CustomHttpClient.this,
                                            new Exception(returnMap
                                                    .get(AppsConstant.JSON_RETURN_MSG)));
                                } else {
                                    if (!"".equals(retSrc) && retSrc != null) {
                                        listener.onError(CustomHttpClient.this,
                                                new Exception(retSrc));
                                    } else {
                                        listener.onError(CustomHttpClient.this,
                                                new Exception("没数据"));
                                    }
                                }
                            }
                        }
                    });
                } catch (UnsupportedEncodingException e) {
                    // Every failure, whatever its type, is logged and reported as the same generic
                    // error through showMessage.
                    Log.error("xxxx---UnsupportedEncodingException",
                            "RequestUrl: " + RequestUrl + "Exception: "
                                    + e.getMessage());
                    showMessage(listener, handler);
                } catch (ClientProtocolException e) {
                    Log.error("xxxx---ClientProtocolException", "RequestUrl: "
                            + RequestUrl + "Exception: " + e.getMessage());
                    showMessage(listener, handler);
                } catch (IOException e) {
                    Log.error("xxxx---IOException", "RequestUrl: " + RequestUrl
                            + "Exception: " + e.getMessage());
                    showMessage(listener, handler);
                } catch (Exception e) {
                    Log.error("xxxx---final-Exception", "RequestUrl: "
                            + RequestUrl + "---Exception: "
                            + e.getMessage());
                    showMessage(listener, handler);
                }
            }
        }.start();
    }

    /**
     * GET counterpart of HttpPostClientForJson: the map becomes the query string, and any 200
     * response goes to onReceive without the ResponseUtils success check that the POST path
     * applies. For map {a=1} the URL is RequestUrl + "?a=1"; pair order follows the map's
     * iteration order.
     */
    public void HttpGetClientForJson(final Context context,
            final String RequestUrl, final Map<String, String> map,
            final ResponseHandler listener) {
        final Handler handler = new Handler();
        new Thread() {
            @Override
            public void run() {
                try {
                    StringBuilder encodedParams = new StringBuilder();
                    encodedParams.append(RequestUrl);
                    // A null or empty map sends RequestUrl unchanged.
                    if (map != null && map.size() > 0) {
                        encodedParams.append("?");
                        Set<Map.Entry<String, String>> set = map.entrySet();
                        // "&" only between parameters
                        boolean first = true;
                        for (Map.Entry<String, String> e : set) {
                            if (!first) {
                                encodedParams.append("&");
                            }
                            first = false;
                            encodedParams.append(String.format("%s=%s",
                                    e.getKey(), e.getValue()));
                        }
                    }
                    HttpGet request = new HttpGet(encodedParams.toString());

                    Log.info(TAG, "get请求报文" + encodedParams.toString());
                    HttpClient httpClient = getHttpClient(context);
                    HttpResponse httpResponse = httpClient.execute(request);
                    if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                        final String retSrc = EntityUtils.toString(httpResponse
                                .getEntity(), CHARSET_UTF8);

                        handler.post(new Runnable() {
                            public void run() {
                                Log.info(TAG, "返回参数-----------------get" + retSrc);
                                listener.onReceive(CustomHttpClient.this,
                                        retSrc, getReturnMap(retSrc));
                            }
                        });
                    } else {
                        // Caught by the final clause below, so a non-200 status reaches the
                        // listener as the generic error.
                        throw new RuntimeException("请求失败");
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.error("xxxx", "RequestUrl: " + RequestUrl + "Exception: " + e.getMessage());
                    showMessage(listener, handler);
                } catch (ClientProtocolException e) {
                    Log.error("xxxx", "RequestUrl: " + RequestUrl + "Exception: " + e.getMessage());
                    showMessage(listener, handler);

                } catch (IOException e) {
                    Log.error("xxxx", "RequestUrl: " + RequestUrl + "Exception: " + e.getMessage());
                    showMessage(listener, handler);

                } catch (Exception e) {
                    Log.error("xxxx", "RequestUrl: " + RequestUrl + "Exception: " + e.getMessage());
                    showMessage(listener, handler);

                }
            }

        }.start();
    }

    /**
     * Posts the failure to the caller's thread so onError runs on the same thread that onReceive
     * would.
     */
    private void showMessage(final ResponseHandler listener,
            final Handler handler) {
        handler.post(new Runnable() {
            public void run() {
                listener.onError(CustomHttpClient.this, new Exception("网络请求失败！"));
            }
        });
    }

    /** 封装成Map */
    public static Map<String, String> getReturnMap(String msg) {
        // Keeps only the return-code and return-message fields, as strings, and drops every other
        // field.
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject dataJson = new JSONObject(msg);
            if (dataJson.has(AppsConstant.JSON_RETURN_CODE)) {
                map.put(AppsConstant.JSON_RETURN_CODE,
                        dataJson.getString(AppsConstant.JSON_RETURN_CODE));
            }
            if (dataJson.has(AppsConstant.JSON_RETURN_MSG)) {
                map.put(AppsConstant.JSON_RETURN_MSG,
                        dataJson.getString(AppsConstant.JSON_RETURN_MSG));
            }
        } catch (Exception e) {
            // A body that is not a JSON object is logged and yields an empty map.
            Log.error(TAG, e.getMessage());
        }
        return map;
    }

}

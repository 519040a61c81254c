package bratarex.electricalquiz;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request to the quiz server and parses its answer as one JSON object.
 */
public class JSONParser {

	private static final String TAG = "JSONParser";

	/**
	 * "GET" sends the params in the query string, "POST" as a form body. A failed request or an
	 * answer that is no JSON object gives an empty JSONObject, never null.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			String query = encode(params);
			// A GET with no params gets no "?".
			if (method.equalsIgnoreCase("GET") && query.length() > 0) {
				url = url + "?" + query;
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Each limit is 15 s; running out throws an IOException, handled below.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any method other than POST is sent as a plain GET. If it is not GET either, its
			// params are dropped.
			if (method.equalsIgnoreCase("POST")) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				// UTF-8 bytes, matching the charset in the header.
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
			in.close();
			// The whole body is decoded as UTF-8. A JSON array or plain text throws JSONException
			// and so gives an empty object.
			return new JSONObject(body.toString("UTF-8"));
		} catch (IOException | JSONException e) {
			Log.e(TAG, "Request to " + url + " failed: " + e);
			return new JSONObject();
		} finally {
			if (connection != null) {
				// Runs on every path, including the early return of an empty object.
				connection.disconnect();
			}
		}
	}

	/**
	 * Joins URL-encoded pairs with '&'. For example, name "a b" with value "x&y" gives
	 * "a+b=x%26y", and an empty list gives "".
	 */
	private String encode(List<NameValuePair> params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (NameValuePair param : params) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(param.getName(), "UTF-8"));
			query.append('=');
			query.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		return query.toString();
	}
}

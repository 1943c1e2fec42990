package com.seldezo.newhindimovies.webservice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Fetches a web service's response body.
 */
public class GetWebService {

	/**
	 * The text a failed request answers with, in the backend's own error form.
	 */
	public static final String CONNECTION_ERROR = "Error: Internet connection problem.";

	/**
	 * Posts the pairs form-encoded when given, else makes a plain GET. A failed request answers
	 * an Exception element with CONNECTION_ERROR, as the backend reports its own errors.
	 */
	public String callWebService(String url, ArrayList<NameValuePair> nameValuePairs)
			throws IOException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (nameValuePairs != null) {
				StringBuilder form = new StringBuilder();
				for (NameValuePair pair : nameValuePairs) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			return readAll(connection.getInputStream());
		} catch (IOException e) {
			return "<Exception>" + CONNECTION_ERROR + "</Exception>";
		}
	}

	static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1; ) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}

/*
 * Builds a multipart/form-data body by hand and writes it to one connection stream: a text part
 * per param, then the file part, then the closing boundary. The response is read from the input
 * stream on 200 and from the error stream otherwise. Any exception becomes a false result instead
 * of being thrown. All I/O blocks the calling thread.
 */
package com.bm.jimei.tools;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件上传
 */
public class UploadFile {

	/**
	 * Must not appear inside any part's content, since the body is split on it.
	 */
	private static final String BOUNDARY = "----JiMeiFormBoundary7d4a6d158c9";
	private static final String LINE_END = "\r\n";

	/**
	 * Posts the params and the file (form field "file") as multipart/form-data. The map holds
	 * "isSuccess" (true on HTTP 200) and "msg" (the reply body, or the error).
	 */
	public static Map<String, Object> postFile(List<NameValuePair> params, String filePath, String url) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			for (NameValuePair pair : params) {
				StringBuilder sb = new StringBuilder();
				// Each part is: dashes and boundary, headers, a blank line, the value, CRLF. A
				// null value is appended as the text null.
				sb.append("--").append(BOUNDARY).append(LINE_END);
				sb.append("Content-Disposition: form-data; name=\"").append(pair.getName()).append("\"").append(LINE_END);
				sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
				sb.append(LINE_END);
				sb.append(pair.getValue()).append(LINE_END);
				out.write(sb.toString().getBytes("UTF-8"));
			}

			// A missing file makes FileInputStream throw, which lands in the catch with isSuccess
			// false.
			File file = new File(filePath);
			StringBuilder sb = new StringBuilder();
			sb.append("--").append(BOUNDARY).append(LINE_END);
			sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
			sb.append("Content-Type: application/octet-stream").append(LINE_END);
			sb.append(LINE_END);
			out.write(sb.toString().getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.write(LINE_END.getBytes("UTF-8"));
			// The closing delimiter is the boundary followed by two dashes, marking the end of the
			// body.
			out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();

			int code = conn.getResponseCode();
			// getErrorStream can return null, hence the check below; msg is then empty.
			InputStream is = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (is != null) {
				while ((len = is.read(buffer)) != -1) {
					body.write(buffer, 0, len);
				}
				is.close();
			}
			conn.disconnect();
			// Only 200 counts as success; a 201 or any other 2xx is reported as false.
			result.put("isSuccess", code == HttpURLConnection.HTTP_OK);
			result.put("msg", body.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			result.put("isSuccess", false);
			result.put("msg", e.toString());
		}
		return result;
	}
}

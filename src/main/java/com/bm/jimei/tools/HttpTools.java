/*
 * Runs form posts on a pool of threads and returns every outcome on the main thread. post reads
 * the body with request, then wraps it with id_url in a ResponseEntity. deliver is reached only
 * when there is no callback, and it picks the annotated handler by reflection. request returns
 * null on any exception or non-200 status, and that null is how failure reaches both paths.
 */
package com.bm.jimei.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.jimei.finals.Url_Base;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request's form parameters to Url_Base.appUrl + path off the main thread, and hands the
 * reply back on the main thread as a ResponseEntity keyed by id_url: to the callback when one is
 * given (unless it asks to stop), else to the @InjectHttpOk / @InjectHttpErr methods of the
 * context. A failed request delivers a null body.
 */
public class HttpTools {
	/**
	 * At most three requests run at once; later ones wait in the queue, and the threads are never
	 * shut down.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	/**
	 * Bound to the main looper, so replies reach UI code on the main thread whichever thread
	 * called post.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static void post(String path, LinkedHashMap<String, String> params, int id_url, Context context) {
		post(path, params, id_url, context, null);
	}

	public static void post(final String path, final LinkedHashMap<String, String> params, final int id_url,
			final Context context, final AjaxCallBack callBack) {
		POOL.execute(new Runnable() {
			public void run() {
				final String body = request(Url_Base.appUrl + path, params);
				MAIN.post(new Runnable() {
					public void run() {
						ResponseEntity entity = new ResponseEntity(id_url, body);
						if (callBack != null) {
							// stop is checked on the main thread just before delivery, so a caller
							// that went away meanwhile gets nothing. With a callback present, the
							// annotations are never consulted.
							if (!callBack.stop()) {
								callBack.callBack(entity);
							}
						} else {
							// A null body selects @InjectHttpErr; any other body, even an empty
							// string, selects @InjectHttpOk.
							deliver(context, body != null ? InjectHttpOk.class : InjectHttpErr.class, entity);
						}
					}
				});
			}
		});
	}

	private static String request(String url, Map<String, String> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Example: {a=1, b=x y} becomes a=1&b=x+y, in the map's insertion order; a null
				// value is sent as empty.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any other status returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) != -1;) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static void deliver(Object target, Class<? extends java.lang.annotation.Annotation> type, ResponseEntity entity) {
		// Walks from the target's class up through its superclasses; within one class,
		// getDeclaredMethods order is unspecified. Only the first annotated method found is
		// invoked, and if none is found the reply is dropped.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getAnnotation(type) != null) {
					m.setAccessible(true);
					try {
						m.invoke(target, entity);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					} catch (InvocationTargetException e) {
						// Unwraps so the handler's own exception surfaces, rethrown on the main
						// thread.
						throw new RuntimeException(e.getCause());
					}
					return;
				}
			}
		}
	}
}

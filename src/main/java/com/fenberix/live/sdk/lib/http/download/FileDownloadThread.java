/*
 * Worker thread that streams a URL into a file in 8 KB chunks. It posts one progress call per
 * chunk and then one result to the main looper, so the listener gets the calls in order and never
 * on this thread. The result call always comes, even when opening or reading fails.
 */
package com.fenberix.live.sdk.lib.http.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenberix.live.sdk.lib.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a URL to a local file. Progress and the result reach the listener on the main thread:
 * result 1 with the file path on success, 0 with the same path on failure.
 */
public class FileDownloadThread extends Thread {
	private static final String TAG = "FileDownloadThread";
	private final String taskId;
	private final String url;
	private final String filePath;
	private final OnDownloadListener listener;
	private final int tag;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public FileDownloadThread(String taskId, String url, String filePath, OnDownloadListener listener, int tag) {
		this.taskId = taskId;
		this.url = url;
		this.filePath = filePath;
		this.listener = listener;
		this.tag = tag;
	}

	@Override
	public void run() {
		int result = 0;
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// This is -1 when the server sends no length; progress then stays 0 while the byte
			// count still grows.
			final int total = connection.getContentLength();
			File file = new File(filePath);
			// Creates missing folders so the file can be opened for writing.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int downloaded = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					downloaded += n;
					// Each chunk needs its own final copy because the posted runnable runs later.
					final int done = downloaded;
					mainHandler.post(new Runnable() {
						public void run() {
							// Integer percent: 16384 of 65536 bytes gives 25.
							listener.onDownloadProgress(taskId, total > 0 ? done * 100 / total : 0, done, total);
						}
					});
				}
			} finally {
				out.close();
				in.close();
			}
			// Reached only when the whole stream was copied and both streams closed.
			result = 1;
		} catch (Exception e) {
			// Any failure, including a 10 s timeout, leaves result at 0; part of the file may
			// remain at filePath.
			Log.d(TAG, "download failed: " + url + " " + e);
		}
		final int code = result;
		mainHandler.post(new Runnable() {
			public void run() {
				listener.onDownloadFinished(code, taskId, filePath, tag);
			}
		});
	}
}

/*
 * Helpers that turn a download URL into a local file name and remove a downloaded file.
 */
package com.fenberix.live.sdk.lib.utils;

import java.io.File;

public class FileUtil {

	/**
	 * Local file name for a URL: its last path segment without query, other characters than
	 * letters, digits, '.', '_' and '-' made '_'. A local path gives back the same name, so a
	 * downloaded file's path maps to its own name. Null gives "".
	 */
	public static String getNewFileNameByUrl(String url) {
		if (url == null) {
			return "";
		}
		String name = url;
		int end = name.indexOf('?');
		if (end >= 0) {
			name = name.substring(0, end);
		}
		name = name.substring(name.lastIndexOf('/') + 1);
		return name.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	/** Deletes a downloaded file; false when there was none. */
	public static boolean deleteDownloadFile(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		return file.isFile() && file.delete();
	}
}

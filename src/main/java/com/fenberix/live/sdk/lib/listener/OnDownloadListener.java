/*
 * Callbacks a download reports through: progress for each chunk, then one result.
 */
package com.fenberix.live.sdk.lib.listener;

/**
 * Download progress and result. result 1 is success; filePath is the local file written (or the
 * one to remove after a failure).
 */
public interface OnDownloadListener {
	/**
	 * progress is a percent, 0 when total is unknown.
	 */
	void onDownloadProgress(String taskId, int progress, int downloaded, int total);

	void onDownloadFinished(int result, String taskId, String filePath, int tag);
}

package com.dalrotia.ocg.util.api;

import java.io.Serializable;

/**
 * This interface is designed to act as a decorator for AMAStra LocalHost : it
 * will help to perform the recording port activation/deactivation itself.
 * 
 * 
 */
public interface LocalHostRecordReplay extends APIProcessAction, Serializable {

	/**
	 * Int modes for setRecordReplayMode and getRecordReplayMode.
	 */
	static final int NONE = 0;
	static final int RECORD = 1;
	static final int REPLAY = 2;

	/**
	 * Text aliases for each mode; each array lists the names grouped under the constant of the
	 * same name.
	 */
	String[] NONE_STRINGS = {"NONE","NORMAL","OFF"};
	String[] RECORD_STRINGS = {"RECORD"};
	String[] REPLAY_STRINGS = {"GHOST","REPLAY"};
		
	boolean setRecordReplayMode(int mode);
	
	/**
	 * Set the file path for recording or replay
	 * 
	 * @param filePath
	 *            null set the default file path
	 * @return filePath
	 */
	String setRecordReplayFilePath(String filePath);

	int getRecordReplayMode();

	/**
	 * Backend methods
	 */
	@Deprecated
	void record(String method, Serializable response, int threadId, int slot)
			throws ApiException;

	/**
	 * Replaces the deprecated thread id and slot form; the step is located through a
	 * RequestPathCounter instead.
	 */
	void record(BackendCommand step, RequestPathCounter requestPathCounter,
			int mode) throws ApiException;

	@Deprecated
	Serializable replay(BackendCommand step, int threadId, int slot)
			throws ApiException;

	/**
	 * Returns the recorded file image for the step rather than a bare Serializable.
	 */
	BackendCommand.RRFileImage replay(BackendCommand step, RequestPathCounter requestPathCounter,
			int mode) throws ApiException;
}

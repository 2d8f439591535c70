package com.dalrotia.ocg.util.api;

/**
 * An action run by a {@link VerbHandler} before and after a {@link BackendCommand} (trace, performance,
 * record/replay).
 */
public interface APIProcessAction
{
	/**
	 * @param command the command about to run
	 * @param mode the mode of the action
	 * @return 0 if nothing was done, 1 if all went well, -1 otherwise
	 */
	int preProcess(BackendCommand command, int mode) throws ApiException;

	/**
	 * @param command the command that ran
	 * @param mode the mode of the action
	 * @return 0 if nothing was done, 1 if all went well, -1 otherwise
	 */
	int postProcess(BackendCommand command, int mode) throws ApiException;
}

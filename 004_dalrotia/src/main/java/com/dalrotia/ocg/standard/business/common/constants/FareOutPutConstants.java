/*
 * String status values that mark a command execution as succeeded or failed.
 */
package com.dalrotia.ocg.standard.business.common.constants;

public interface FareOutPutConstants {

    String COMMAND_EXECUTION_STATUS_SUCCESS = "SUCCESS";

    String COMMAND_EXECUTION_STATUS_FAILURE = "FAILURE";
}

/*
 * Shared int error codes for generic and fare processing failures.
 */
package com.dalrotia.ocg.standard.business.common.constants;

public interface Errors {

	int GENERIC_PROCESSING_ERROR = 9102;

	int FARE_PROCESSING_ERROR = 26117;
}

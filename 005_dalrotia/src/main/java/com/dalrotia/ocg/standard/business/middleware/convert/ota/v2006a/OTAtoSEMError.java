package com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a;

import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;

/**
 * Common functionalities towards errors conversion from OTA (NDC) model to SEM model.
 * 
 * 
 */
public abstract class OTAtoSEMError {

    /**
     * Method to convert the list of errors from OTA (NDC) model to SEM model.
     * 
     * @param otaError
     *            error to be converted
     * @return converted error
     */
    public Error convertError(com.dalrotia.ocg.otamodel.common.Error otaError) {

        // mapping
        int eTravelErrorCode = mapError(otaError);

        // The error is built from the mapped code first; the sub error, if any, is attached
        // afterwards.
        Error omError = new Error(eTravelErrorCode);

        // subcode
        String apiError = otaError.getErrorCode() != null ? otaError.getErrorCode() : otaError.getErrorType();

        // The error code is preferred over the error type; the type is used only when the code is
        // null.
        String apiMessage = otaError.getErrorMessage();

        // Here -1 means "no numeric code". A code that really is "-1" therefore cannot be told
        // apart from a missing one.
        int apiErrorNumber = -1;

        if (apiError != null && apiError.length() > 0) {
            try {
                // "1234" gives 1234. A non-numeric value such as "ABC" is ignored and leaves -1,
                // so only a message can then create a sub error.
                apiErrorNumber = Integer.parseInt(apiError);
            } catch (NumberFormatException ex) {
                // Do nothing there
            }
        }

        // a sub error is only added when a numeric code or a message is available
        if ((apiErrorNumber != -1) || (apiMessage != null)) {
            SubError subError = new SubError(apiErrorNumber, 1, apiMessage);
            omError.setSubError(subError);
        }

        return omError;
    }

    /**
     * Implement to describe the mapping to get an eTravel error from a given OTA error.
     * 
     * @param otaError
     *            the error.
     * @return the error code
     */
    public abstract int mapError(com.dalrotia.ocg.otamodel.common.Error otaError);
}

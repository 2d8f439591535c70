package com.dalrotia.ocg.standard.business.travelshopper.service.availability.customize;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

/**
 * Customizer that alters the errors of an availability output. When the
 * retained original errors contain an error 66002 ('unknown location'), the
 * error 66311 ('No availability for your requested search criteria') is
 * removed from the output errors, and the original errors are then added to
 * the output errors.
 */
public class OpodoBasicDisplayCustomizer {

    /**
     * Alters the errors displayed: if the original errors contain an unknown
     * location error, the 'no availability' error is removed. The retained
     * original errors are then added to the error list of the output.
     * 
     * @param request
     *            a non-<code>null</code> object containing the displayable
     *            output.
     * @return an output.
     */
    public AvailabilityOutput alterErrors(DisplayCustomizerRequest request) {
        AvailabilityOutput availOutput = request.getOutput();
        ErrorList originalErrors = availOutput.getRetainedOriginalErrors();
        // Without retained original errors, the output errors are left untouched.
        if (originalErrors != null) {
            if (originalErrors.isThere(66002)) {
                // 66002 : Unknown location

                ErrorList errors = availOutput.getErrorList();
                // The generic 'no availability' error is dropped only when the unknown-location
                // error is present, so the two are not shown together.
                if (errors != null && errors.isThere(66311)) {
                    // 66311 : No availability for your search criteria

                    errors.remove(66311);
                }
            }

            // Original errors are added whether or not 66002 was found. The removal runs first, so
            // a 66311 that comes from the originals is still added.
            if (availOutput.getErrorList() != null) {
                availOutput.getErrorList().add(originalErrors, true);
            }
        }
        return request.getOutput();
    }
}

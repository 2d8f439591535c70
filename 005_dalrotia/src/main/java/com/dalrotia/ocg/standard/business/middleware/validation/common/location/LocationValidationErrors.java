package com.dalrotia.ocg.standard.business.middleware.validation.common.location;

import com.dalrotia.ocg.standard.business.middleware.validation.ValidationErrorsInterface;

/**
 * The errors reported on a requested location.
 */
public interface LocationValidationErrors extends ValidationErrorsInterface
{
    /** @return the id of "same location as the other end of the element" */
    int getSameLocation();
}

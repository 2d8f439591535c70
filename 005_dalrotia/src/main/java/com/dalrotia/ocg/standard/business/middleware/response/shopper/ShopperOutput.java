package com.dalrotia.ocg.standard.business.middleware.response.shopper;

import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.AbstractServiceResponseImpl;

/**
 * Extends the functionalities provided by the {@link AbstractServiceResponseImpl} for Shopper Response
 *
 */
public abstract class ShopperOutput extends AbstractServiceResponseImpl implements IShopperOutput {

    /**
     * Errors got during the processing are mapped to the standard Error code; this list retains the original Error
     * code returned by the middleware.
     */
    private ErrorList m_retainedOriginalErrors;

    /**
     * Parameterised Constructor for instantiating ShopperOutput
     * @param output an object of the {@link Output}
     * @param errorList an object of {@link ErrorList}
     */
    public ShopperOutput(Output output, ErrorList errorList) {
        // The retained original errors are kept apart from the error list passed to the base
        // class, and start unset.
        super(output, errorList);
    }

    /**
     * @return ErrorList of Retained Original Errors
     */
    public ErrorList getRetainedOriginalErrors() {
        // Returns null, not an empty list, until addRetainedOriginalError has been called at least
        // once; callers must check for null.
        return m_retainedOriginalErrors;
    }

    /**
     * This method add error to the list of Retained Original Errors List
     * @param error - incoming Error from the Middleware
     * @param deDups - if true, it will look for previous occurrence of this error in the list and avoids adding this
     *        error if previous occurrence existed.
     */
    public void addRetainedOriginalError(com.dalrotia.ocg.standard.business.middleware.error.Error error,
        boolean deDups) {
        // The list is created on the first add, so a response that never retains an error carries
        // no list at all.
        if (m_retainedOriginalErrors == null) {
            m_retainedOriginalErrors = new ErrorList();
        }
        // Duplicate handling is left to the list, driven by the deDups flag.
        m_retainedOriginalErrors.add(error, deDups);
    }
}

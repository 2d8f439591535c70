package com.dalrotia.ocg.standard.business.middleware.service;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.io.Serializable;

/**
 * Container for a pair of result objects returned by a pre-processor.
 *
 */
public class PreProcessorResult implements Serializable {
    /**
     * Required to ensure serialisation over interface.
     */
    private static final long serialVersionUID = 5535152594068390280L;
    /**
     * Result for the pre-processing.
     */
    public Serializable preprocessed;
    /**
     * Errors encountered during pre-processing.
     */
    public ErrorList errors;

    /**
     * Instantiates a new <code>PreProcessorResult</code> from the specified parameters.
     * 
     * @param preprocessed result for the pre-processing
     * @param errors errors encountered during pre-processing
     */
    public PreProcessorResult(Serializable preprocessed, ErrorList errors) {
        // Both fields are public and mutable, so they can be replaced after construction. Neither
        // is checked for null.
        this.preprocessed = preprocessed;
        this.errors = errors;
    }
}

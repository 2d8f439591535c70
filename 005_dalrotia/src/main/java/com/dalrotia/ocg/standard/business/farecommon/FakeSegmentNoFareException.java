package com.dalrotia.ocg.standard.business.farecommon;

/**
 * This class represents the no fare exception specific to fake segment
 *
 */
public class FakeSegmentNoFareException extends NoFareException {
    /**
     * default serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param subErrorMessage
     * 
     * @param message
     */
    public FakeSegmentNoFareException(String subErrorMessage, String message) {
        // It carries no extra state. Only its type separates a fake-segment no-fare case from
        // other NoFareException cases.
        super(subErrorMessage, message);
    }
}

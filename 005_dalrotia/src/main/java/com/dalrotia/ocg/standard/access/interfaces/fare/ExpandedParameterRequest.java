/*
 * A FillableRequest for one parameter: an untyped type value, an attribute with its description,
 * and a penalty request.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface ExpandedParameterRequest extends FillableRequest {
    Object type();
    String getAttribute();
    String getAttributeDescription();
    PenaltyInformationRequest getPenalty();
}

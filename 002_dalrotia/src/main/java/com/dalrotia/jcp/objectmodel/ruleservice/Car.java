package com.dalrotia.jcp.objectmodel.ruleservice;

/**
 * <p>
 * This interface represents a car which is suggested to the user.
 * </p>
 *
 * @see AvailabilityRecommendation
 */
public interface Car extends IAvailabilityRecommendation {

}

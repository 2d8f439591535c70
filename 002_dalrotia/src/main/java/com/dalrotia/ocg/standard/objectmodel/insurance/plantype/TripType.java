/*
 * Three-letter string codes for the kinds of trip; PlanType stores one as its trip type and starts
 * with FLIGHT when no type is given.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.plantype;

/**
 * All possible trip types.
 *
 *
 */
public interface TripType
{
    static public final String DEFAULT = "DEF";

    static public final String FLIGHT = "FLT";

    static public final String ACCOMODATION = "ACM";

    static public final String CRUISE = "CRU";

    static public final String PACKAGE = "PKG";

    static public final String LEISURE = "LEI";

    static public final String OTHER = "OTH";

    static public final String FERRY = "FRR";
    
    static public final String TRAIN = "TRN";
}

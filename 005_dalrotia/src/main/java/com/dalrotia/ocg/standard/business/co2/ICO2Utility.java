package com.dalrotia.ocg.standard.business.co2;

/**
 * Values used to ask the CO2 emission of a trip.
 */
public interface ICO2Utility
{
    /** The means of transport. */
    enum TransportType
    {
        /** Plane. */
        AIR,
        /** Train. */
        RAIL
    }

    /** The travel class, per means of transport. */
    enum CabinClass
    {
        /** First class, plane. */
        AirFirst,
        /** Business class, plane. */
        AirBusiness,
        /** Premium economy class, plane. */
        AirEcoPremium,
        /** Economy class, plane. */
        AirEconomy,
        /** First class, train. */
        RailFirst,
        /** Second class, train. */
        RailSecond,
        /** Third class, train. */
        RailThird
    }
}

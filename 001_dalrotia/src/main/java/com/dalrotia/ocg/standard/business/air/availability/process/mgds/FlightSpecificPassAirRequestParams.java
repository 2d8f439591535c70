package com.dalrotia.ocg.standard.business.air.availability.process.mgds;

/**
 * A simple value object used for testBuildPassRequestDataMapForFlightSpecific test
 *
 */
class FlightSpecificPassAirRequestParams
{

    /**
     * Defaults are flight 344 of CO for one traveler taken from TRAVELLER_COUNT. gds has no
     * default and stays null.
     */
    private String flightNumber = "344";
    private String airline = "CO";
    private int travelerCount = 1;
    private boolean fromTravelerList = false;
    private String gds;

    /**
     * Constructs an object with default parameter settings.
     */
    public FlightSpecificPassAirRequestParams()
    {
    }

    /**
     * Constructs an object with specified parameter settings.
     */

    public FlightSpecificPassAirRequestParams( String flightNumber, String airline, int travelerCount,
            boolean fromTravelerList, String gds )
    {
        this.flightNumber = flightNumber;
        this.airline = airline;
        this.travelerCount = travelerCount;
        this.fromTravelerList = fromTravelerList;
        this.gds = gds;
    }

    public String getAirline()
    {
        return airline;
    }

    public String getFlightNumber()
    {
        return flightNumber;
    }

    /**
     * @return <code>true</code> if the TravellerCount is from Traveller List
     */
    public boolean isFromTravelerList()
    {
        // When true, the test setup adds traveller entries to the passenger map instead of putting
        // TRAVELLER_COUNT in the input.
        return fromTravelerList;
    }

    /**
     * @return the number of travelers
     */
    public int getTravelerCount()
    {
        // Used either as the TRAVELLER_COUNT value or as the number of traveller entries added.
        return travelerCount;
    }

    public void setAirline( String airline )
    {
        this.airline = airline;
    }

    public void setFlightNumber( String flightNumber )
    {
        this.flightNumber = flightNumber;
    }

    /**
     * @param fromTravelerList
     *            the <code>fromTravelerList</code> to set
     */
    public void setFromTravelerList( boolean fromTravelerList )
    {
        this.fromTravelerList = fromTravelerList;
    }

    /**
     * @param travelerCount
     *            The travelerCount to set.
     */
    public void setTravelerCount( int travelerCount )
    {
        this.travelerCount = travelerCount;
    }

    /**
     * @return the gds
     */
    public String getGds()
    {
        return gds;
    }

    /**
     * @param gds
     *            the gds to set
     */
    public void setGds( String gds )
    {
        this.gds = gds;
    }
}

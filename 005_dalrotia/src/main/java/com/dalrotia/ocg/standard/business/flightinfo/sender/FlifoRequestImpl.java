package com.dalrotia.ocg.standard.business.flightinfo.sender;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationRequestImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Basic {@link FlightInformationRequestImpl} extension. G_FLIFO request input is accessible through
 * {@link FlifoRequestImpl#FlifoRequestImpl(DataMap)}
 *
 */
public class FlifoRequestImpl extends FlightInformationRequestImpl
{
    /**
     * Stays null until setApiParameters is called; the constructors never set it.
     */
    private DataMap m_dmApiParameters; //api parameters

    private String m_strVerbHandlerType; //the appropriate Verb Handler type

    private String m_strCurrentGDS; //the current GDS for flight information

    /**
     * Stays 0 when the single-argument constructor is used.
     */
    private int m_iRequestId = 0;

    /**
     * Main contstructor. Will access every informations from the G_FLIFO incoming datamap
     * @param oneAResInputDataMap the G_FLIFO incoming data
     */
    public FlifoRequestImpl(DataMap oneAResInputDataMap)
    {
        //set airline code
        if ( oneAResInputDataMap.isThere("AIRLINE_CODE") ) //$NON-NLS-1$
            setAirlineCode(oneAResInputDataMap.getString("AIRLINE_CODE").trim()); //$NON-NLS-1$

        //set flight number
        if ( oneAResInputDataMap.isThere("FLIGHT_NUMBER") ) //$NON-NLS-1$
            setFlightNumber(oneAResInputDataMap.getString("FLIGHT_NUMBER").trim()); //$NON-NLS-1$

        //set departurePoint
        if ( oneAResInputDataMap.isThere("LIST_B_LOCATION") ) //$NON-NLS-1$
        {
            //departure point is the first element in list
            DataList bLocation = oneAResInputDataMap.getAsDataList("LIST_B_LOCATION"); //$NON-NLS-1$
            // Only the first entry of LIST_B_LOCATION is used, and its code is trimmed before it
            // is stored.
            setDeparturePoint(bLocation.getFirstDataMap().getString("LOCATION_CODE").trim()); //$NON-NLS-1$
        }

        //set departureDate
        setDepartureDate( oneAResInputDataMap.getDate("B_DATE") ); //$NON-NLS-1$

        //set arrivalPoint (optional)
        if ( oneAResInputDataMap.isThere("LIST_E_LOCATION") ) //$NON-NLS-1$
        {
            //arrival point is the first element in list
            DataList eLocation = oneAResInputDataMap.getAsDataList("LIST_E_LOCATION"); //$NON-NLS-1$
            // Arrival is optional: when LIST_E_LOCATION is absent, the arrival point is left
            // unset. Only the first entry is read.
            setArrivalPoint(eLocation.getFirstDataMap().getString("LOCATION_CODE").trim()); //$NON-NLS-1$
        }
    }

    /**
     * Contstructor with request id for G_FLIFO identification.
     * @param oneAResInputDataMap the G_FLIFO incoming data
     * @param id the request id
     */
    public FlifoRequestImpl(DataMap oneAResInputDataMap, int id)
    {
        // The data map is parsed first, and the id is applied afterwards.
        this(oneAResInputDataMap);
        setRequestId(id);
    }

    /**
     * Setter for apiparameters
     * @param map the apiparameters
     */
    public void setApiParameters(DataMap map)
    {
        this.m_dmApiParameters = map;
    }

    /**
     * getters for apiparameters.
     * @return the apiparameters
     */
    public DataMap getApiParameters()
    {
        return this.m_dmApiParameters;
    }

    /**
     * setter for verb handler type.
     * @param vht the verb handler
     */
    public void setVerbHandlerType(String vht)
    {
        this.m_strVerbHandlerType = vht;
    }

    /**
     * Gettetr for verb handler type.
     * @return the verb handler type
     */
    public String getVerbHandlerType()
    {
        return this.m_strVerbHandlerType;
    }

    /**
     * Setters for currentgds
     * @param gds the current gds.
     */
    public void setCurrentGDS(String gds)
    {
        this.m_strCurrentGDS = gds;
    }

    /**
     * getter for current gds
     * @return the current gds
     */
    public String getCurrentGDS()
    {
        return this.m_strCurrentGDS;
    }

    /**
     * setter for request id
     * @param id the request id
     */
    public void setRequestId(int id)
    {
        this.m_iRequestId = id;
    }

    /**
     * getter for request Id
     * @return the requestId
     */
    public int getRequestId()
    {
        return this.m_iRequestId;
    }
}

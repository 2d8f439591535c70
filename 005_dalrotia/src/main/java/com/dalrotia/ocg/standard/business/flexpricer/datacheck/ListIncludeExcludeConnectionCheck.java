package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.standard.business.air.availability.util.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * OCG FARE FrameWork.
 * <p/>
 * Check that the number of include connection points is within limits
 * (< or = to m_maximumIncludeConnectionsParameter), that they are known locations,
 * that they are all different and that none of them equals a bound location.
 */
public class ListIncludeExcludeConnectionCheck extends DataMapCheck {

    /**
     * Parameter for the maximum include connnection allow.
     */
    protected int m_maximumIncludeConnectionsParameter = 9;

    /**
     * ListInclude Connections.
     */
    private DataList m_includeConnections = null;

    /**
     * Decoder used to check that the connection locations are known.
     */
    protected LocationDecoder m_decoder = new LocationDecoder();

    /**
     * This constructor create a new instance of <code>ListIncludeExcludeConnectionCheck</code> class.
     *
     * @param listConnection
     *         the datalist with the inclusion location
     */
    public ListIncludeExcludeConnectionCheck(DataList listConnection) {
        // The list is held by reference and read again on each doCheck call, for whatever
        // destination position the check runs on.
        m_includeConnections = listConnection;

    }

    /**
     * @see DataMapCheck#doCheck(DataList, int, ErrorList, SiteContext, DataMap)
     */
    @Override
    public boolean doCheck(final DataList dataList, final int position, final ErrorList errorList,
                                 final SiteContext ctx, final DataMap outputDataMap) {

        boolean ret = true;
        DataList listErrorField = null;

        Log.info(this, "DoCheck() of ListIncludeExcludeConnectionCheck.");

        // A null DataList means that there are no connecting point
        if (m_includeConnections == null) {
            // A null list fails the check without adding any message to the error list.
            ret = false;
            return ret;
        }

        // Maximum number of include connection points
        if (m_includeConnections.size() > m_maximumIncludeConnectionsParameter) {
            // The size limit is tested before any location is decoded, so an over-long list costs
            // no lookups. With the default of 9, a tenth entry fails here.
            Log.info(this, "doCheck :: The number of connections is not valid and exceed the max allowed which is : "
                    + m_maximumIncludeConnectionsParameter + ".An error is created : error # is "
                    + FlexPricerMessages.ERROR_TOO_MANY_INCLUDE_CONNECTIONS);

            listErrorField = new DataList();
            // Return the error on the first inclusion connection point
            listErrorField.add("LIST_INCLUDE_CONNECTION");
            ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_TOO_MANY_INCLUDE_CONNECTIONS,
                    "ListIncludeExcludeConnectionCheck : include connection points > 2. ", errorList, listErrorField);
            ret = false;
            return ret;
        }
        
        // Check that the location is valid (stop at first error)
        for (int index = 0; index < m_includeConnections.size(); index++) {
            // Entries with no INCLUDE_LOCATION are skipped here but still take part in the
            // duplicate check below.
            String location = m_includeConnections.getDataMapAt(index).getString("INCLUDE_LOCATION");
            
            if (location != null) {
                // This stops at the first unknown location, so only one error is reported however
                // many entries are invalid.
                ret = isValidLocation(location, errorList, ctx);
                if (!ret) {
                    Log.info(this, "Invalid connecting point: "+location);
                    listErrorField = new DataList();
                    // Return the error on the first inclusion connection point
                    listErrorField.add("LIST_INCLUDE_CONNECTION");
                    ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_INVALID_CONNECTION,
                            "ListIncludeExcludeConnectionCheck : invalid connecting point. ", errorList, listErrorField);
                    return ret;
                } 
            }
        }

        // Connection points must be different
        if (m_includeConnections.size() > 1) {
            // The set compares exact strings, so case variants of one code are not duplicates
            // here, unlike in the case-insensitive bound test below. Two entries without a
            // location do count as duplicates.
            Set<String> connection = new HashSet<String>();
            boolean areConnectionsEquals = false;
            DataMap connectionDM = null;
            // Check that all connections are different
            final Iterator iter = m_includeConnections.iterator();
            while (iter.hasNext() && !areConnectionsEquals) {
                connectionDM = (DataMap) iter.next();

                String location = connectionDM.getString("INCLUDE_LOCATION");
                Log.info(this, "DoCheck() Connecting point found : " + location);

                if (connection.contains(location)) {
                    areConnectionsEquals = true;
                } else {
                    connection.add(location);
                }
            }

            if (areConnectionsEquals) {
                Log.info(this,
                        "doCheck :: The number of connections is valid :" + m_includeConnections.size()
                                + " But the connection points are equals. An error is created : error # is "
                                + FlexPricerMessages.ERROR_INVALID_CONNECTION);

                listErrorField = new DataList();

                // Return the error on the first inclusion connection point
                listErrorField.add("LIST_INCLUDE_CONNECTION");
                ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_INVALID_CONNECTION, "doCheck :: The number of connections is valid :"
                        + m_includeConnections.size() + " But the connection points are equals", errorList, listErrorField);
                ret = false;
                return ret;
            }
        }

        // dataList is null when this is called through the DataMap overload, which skips the bound
        // comparison entirely.
        if (dataList != null) {

            // Connection points must be different from the bound locations
            boolean isConnectionEqualToBound = false;

            String bLocationCode = null;
            String eLocationCode = null;

            // The bounds come from the destination at position, the one this check runs for.
            final DataMap destination = dataList.getDataMapAt(position);

            bLocationCode = destination.getString("B_LOCATION");
            eLocationCode = destination.getString("E_LOCATION");

            if (bLocationCode != null || eLocationCode != null) {

                DataMap connectionDM = null;
                // Check that no connection equals a bound location
                final Iterator iter = m_includeConnections.iterator();
                while (iter.hasNext() && !isConnectionEqualToBound) {
                    connectionDM = (DataMap) iter.next();

                    String location = connectionDM.getString("INCLUDE_LOCATION");
                    Log.info(this, "DoCheck() Connecting point found : " + location);

                    // && binds tighter than ||, so each bound is compared only when present,
                    // ignoring case. A connection with no location never matches a bound.
                    if (eLocationCode != null && eLocationCode.equalsIgnoreCase(location) || (bLocationCode != null && bLocationCode.equalsIgnoreCase(location))) {
                        Log.info(this, "DoCheck() Connecting point : " + location + " found equals to one bound : outbound = " + eLocationCode + " inbound = " + bLocationCode);
                        isConnectionEqualToBound = true;
                    }
                }

                if (isConnectionEqualToBound) {
                    Log.info(this,
                            "doCheck :: The number of connections is valid :" + m_includeConnections.size()
                                    + " But at least one connection point is equal to one bound. An error is created : error # is "
                                    + FlexPricerMessages.ERROR_INVALID_CONNECTION);

                    listErrorField = new DataList();

                    // Return the error on the first inclusion connection point
                    listErrorField.add("LIST_INCLUDE_CONNECTION");
                    ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_INVALID_CONNECTION, "doCheck :: at least one connection point is equal to one bound.",
                            errorList, listErrorField);

                    ret = false;
                    return ret;
                }
            } 
        }
        
        // All checks passed
        return ret;
    }

    /**
     * @see com.dalrotia.ocg.framework.datacheck.DataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList, final SiteContext ctx,
                           final DataMap outputDataMap)
    {
        boolean ret = true;

        // Call doCheck for DataList without a destination list
        ret = doCheck(null, 0, errorList, ctx, outputDataMap);

        return ret;
    }
    
    /**
     * Check that the city code of the location is known in the database
     * @param location A city or airport code.
     * @param errorList the list of errors
     * @param ctx the siteContext
     * @return <code>true</code> if the location is known in the database, <code>false</code> otherwise.
     */
    protected boolean isValidLocation(final String location, final ErrorList errorList, final SiteContext ctx) {
        boolean ret = true;
        String allAirports = null;
        
        try {
            // The airport resource is fetched again on every call.
            allAirports = ctx.getResource(Parameters.ALL_AIRPORTS);
        } catch (IdNotFoundException e) {
            Log.error(this,"Unable to retrieve resource from database: "+Parameters.ALL_AIRPORTS);
            // Either lookup failure marks the location invalid whatever the decoder returns below.
            // The decoder is still called, with allAirports left null.
            ret = false;
        } catch (RemoteException e) {
            Log.error(this,"Unable to retrieve resource from database: "+Parameters.ALL_AIRPORTS);
            ret = false;
        }
        
        DataList decodedLocations = m_decoder.decodeLocationName(location, errorList, ctx, allAirports);
        // A null or empty decode result means the location is unknown.
        if (decodedLocations == null || decodedLocations.getElementCount() == 0) {
            ret = false;
            Log.warning(this, "Location not in database: "+location);
        }
        
        return ret;
    }
}

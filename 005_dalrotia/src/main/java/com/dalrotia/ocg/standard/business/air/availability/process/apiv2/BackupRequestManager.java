package com.dalrotia.ocg.standard.business.air.availability.process.apiv2;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.air.availability.process.AvailabilityProcessOrchestrator;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;
import com.dalrotia.ocg.util.xml.XML2DMParser;

/**
 * Decides whether a backup availability request may be sent, sends it and trims the reply. State
 * set by reInitialize is read later by keepOnlyRequestedSegments and isRequestedFlightFound.
 */
public class BackupRequestManager {

    /**
     * Reset to false at the start of every reInitialize. It is set to true only when the request
     * carries a flight number and the reply holds the city-pair error.
     */
    private boolean m_bSendBackupCommandWithoutFlightNumber;

    /**
     * Fixed at construction and only read back by isBackUpCommandWithoutFlightPreferencesAllowed.
     */
    private boolean m_bAllowSendBackupCommandWithoutFlightPreferences;

    /**
     * Assigned only by reInitialize, and only when the city-pair error is found.
     * keepOnlyRequestedSegments empties it once a matching flight is kept.
     */
    private DataList m_dlFlightNumbers;

    /**
     * Index of the airline option that carries the flight numbers. Assigned by reInitialize
     * together with m_dlFlightNumbers.
     */
    private int m_iFlightOption;

    /**
     * Constructor
     * 
     * @param allowSendBackupCommandWithoutFlightNumber Boolean indicating whether
     * flight preferences can be ignored
     * 
     */
    public BackupRequestManager( boolean allowSendBackupCommandWithoutFlightNumber ) {

        // The constructor argument is stored as given in the flight-preferences flag. The other
        // flag is left to reInitialize.
        m_bAllowSendBackupCommandWithoutFlightPreferences = allowSendBackupCommandWithoutFlightNumber;
    }

    /**
     * Set the BackUpIndicator according the data contains in dmAPIRequest and
     * dmAPIResponse
     * 
     * @param dmAPIRequest
     * @param dmAPIResponse
     */
    public void reInitialize( final DataMap dmAPIRequest,
                                 final DataMap dmAPIResponse ) {

        // Check whether sending back up command can be performed
        m_bSendBackupCommandWithoutFlightNumber = false;

        // Each missing level of the request ends the check with the flag still false.
        DataMap dmPoweredAirRequest = dmAPIRequest.getDataMap( "PoweredAir_MultiAvailability" );

        if ( dmPoweredAirRequest == null ) {
            return;
        }

        DataMap dmRequestSection = dmPoweredAirRequest.getDataMap( "requestSection" );

        if ( dmRequestSection == null ) {
            return;
        }

        DataList dlAirlineOptions = dmRequestSection.getAsDataList( "airlineOrFlightOption" );

        if ( ( dlAirlineOptions == null ) || ( dlAirlineOptions.getElementCount() == 0 ) ) {
            return;
        }

        // Declared outside the loop so that after the loop it tells whether any option had a
        // flight number.
        int i = 0;

        for ( i = 0 ; i < dlAirlineOptions.getElementCount() ; i++ ) {

            DataMap dmAirlineOption = dlAirlineOptions.getDataMapAt( i );

            DataList dlFlights = dmAirlineOption.getAsDataList( "flightIdentification" );

            // Only the first flightIdentification entry of each option is tested for a number.
            if ( ( dlFlights != null ) && ( dlFlights.getElementCount() > 0 )
                  && ( dlFlights.getFirstDataMap().getString( "number" ) != null ) ) {
                break;
            }
        }

        // The loop ran to the end without a break, so no option names a flight and no backup is
        // sent.
        if ( i == dlAirlineOptions.getElementCount() ) {
            return;
        }

        // The error is about the list of flights and not flights at planer
        // level
        DataList dlErrorList = null;
        // The chain throws if LIST_AVAILABILITY is absent or empty. That case is logged and
        // treated as "no backup".
        try {
            dlErrorList = dmAPIResponse.getAsDataList("LIST_AVAILABILITY").getFirstDataMap().getAsDataList("LIST_API_FREE_FLOW");
        }
        catch (RuntimeException re) {
            Log.debug(this, "Exception while retrieving list error out of API response", re);
            return;
        }

        // This error is about a specific flight of the list
        final String strSpecificErrorForRequestedFlights = "NO FLIGHT FOR THIS CITY PAIR - ENTER A CONNECT POINT /X...";

        if ( dlErrorList != null ) {

            for ( int iError = 0 ; iError < dlErrorList.getElementCount() ; iError++ ) {

                String strErrorMessage = dlErrorList.getDataMapAt( iError )
                                                    .getString( "FREE_TEXT" );

                // Exact, case-sensitive match. Calling equals on the constant makes a missing
                // FREE_TEXT simply not match.
                if ( strSpecificErrorForRequestedFlights.equals( strErrorMessage ) ) {
                    // The kept list is a clone of the flightIdentification of the option that
                    // had the number. Its order is the request order.
                    m_bSendBackupCommandWithoutFlightNumber = true;
                    m_iFlightOption = i;

                    // Keep a copy of the flight preferences in the order
                    // specified in the request
                    m_dlFlightNumbers = (DataList)( ( dmAPIRequest.getDataMap( "PoweredAir_MultiAvailability" ) ).getDataMap( "requestSection" ) )
                                                                                                                     .getAsDataList( "airlineOrFlightOption" )
                                                                                                                     .getDataMapAt( i )
                                                                                                                     .getAsDataList( "flightIdentification" )
                                                                                                                     .clone();

                    // found it, backup command will be sent
                    return;
                }
            }
        }

        // error not found, no backup command
        return;
    }

    /**
     * Sends a backup request without flight number to API
     * 
     * @param dmAPIRequest DataMap - API request
     * @param verbHandler VerbHandler - object to send data to API
     * @param errorList ErrorList - will receive errors if there are some
     * @param parser XML2DMParser - use to perform data transformations
     * @return the response from API. If NULL, and empty response is returned
     */
    DataMap doSendBackupRequestWithoutFlightNumber( final DataMap dmAPIRequest,
                                                           final VerbHandler verbHandler,
                                                           final ErrorList errorList,
                                                           final XML2DMParser parser ) {

        // Get flight identification as preference for filtering
        DataList dlFlightNumbers = ( ( dmAPIRequest.getDataMap( "PoweredAir_MultiAvailability" ) ).getDataMap( "requestSection" ) )
                                                                                                            .getAsDataList( "airlineOrFlightOption" )
                                                                                                            .getDataMapAt( m_iFlightOption )
                                                                                                            .getAsDataList( "flightIdentification" );

        // Remove flight identification from request
        ( ( dmAPIRequest.getDataMap( "PoweredAir_MultiAvailability" ) ).getDataMap( "requestSection" ) )
             .getAsDataList( "airlineOrFlightOption" )
             .getDataMapAt( m_iFlightOption ).remove( "flightIdentification" );

        // Send request to API
        DataMap dmAPIResponse = null;

        // Both exception kinds are caught so the flightIdentification restore below also runs
        // after a failed call.
        try {
            Log.info( this, "Sending alternative request to VerbHandler without flight numbers" );
            XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand( verbHandler, dmAPIRequest, parser );
            cmd.execute();
            dmAPIResponse = cmd.getDataMapResponse();

            Log.info( this, "Received response from VerbHandler: " + dmAPIResponse );
        }
        catch ( ApiException e ) {
            Log.error( this, "API exception sending data to API (VerbHandler)", e );
            // 9102 marks an API failure and 5102 an unexpected runtime failure. Both are added
            // with empty text.
            errorList.add( 9102, "" );
            dmAPIResponse = null;
        }
        catch ( RuntimeException e ) {
            Log.warning( this, "Unexpected RuntimeException while sending data to API (VerbHandler)" + e.toString(), e );
            errorList.add( 5102, "" );
            dmAPIResponse = null;
        }

        // Restore flight preferences in data map
        ( ( dmAPIRequest.getDataMap( "PoweredAir_MultiAvailability" ) ).getDataMap( "requestSection" ) )
             .getAsDataList( "airlineOrFlightOption" )
             .getDataMapAt( m_iFlightOption ).put( "flightIdentification", dlFlightNumbers );

        // A failed call is replaced by a reply whose LIST_AVAILABILITY holds one empty map.
        // Callers can then take its first element, and keepOnlyRequestedSegments leaves it
        // unchanged because it has no LIST_SEGMENT.
        if ( dmAPIResponse == null ) {

            dmAPIResponse = new DataMap();

            DataList dlAvailability = new DataList();

            dlAvailability.add( new DataMap() );

            dmAPIResponse.put( "LIST_AVAILABILITY", dlAvailability );
        }

        return dmAPIResponse;

    }

    /**
     * Sends a backup request without excluded airlines to API
     * 
     * @param dmAPIRequest DataMap - API request
     * @param verbHandler VerbHandler - object to send data to API
     * @param errorList ErrorList - will receive errors if there are some
     * @param parser XML2DMParser - use to perform data transformations
     * @return the response from API. If NULL, an empty response is returned
     */
    public static DataMap doSendBackupRequestWithoutExcludedAirlines( DataMap dmAPIRequest,
                                                                      final VerbHandler verbHandler,
                                                                      final ErrorList errorList,
                                                                      final XML2DMParser parser,
                                                                      final AvailabilityProcessOrchestrator processOrchestrator ) {

        // Remove excluded airlines from request
        DataList dlAirlineOptions = ( ( dmAPIRequest.getDataMap( "PoweredAir_MultiAvailability" ) ).getDataMap( "requestSection" ) )
                                                                                                            .getAsDataList( "airlineOrFlightOption" );

        DataMap dmExcludedAirlines = null;

        // Kept outside the loop so the index of the matching option survives the break.
        int iOption = 0;
        for ( iOption = 0 ; iOption < dlAirlineOptions.getElementCount() ; iOption++ ) {
            dmExcludedAirlines = dlAirlineOptions.getDataMapAt( iOption );

            // Stops at the first option whose excludeAirlineIndicator is "701". Any later such
            // options stay in the request.
            if ( "701".equals( dmExcludedAirlines.getString( "excludeAirlineIndicator" ) ) ) {
                break;
            }
        }

        // sendBackUpCommandWithoutExcludedAirlines returns true only when at least one "701"
        // option exists.
        dlAirlineOptions.remove( iOption );

        // Send request to API
        DataMap dmAPIResponse = null;

        try {
            Log.info( BackupRequestManager.class, "Sending alternative request to VerbHandler without excluded airlines" );

            // The orchestrator path is taken when useOrchestratorToExecuteCommand says so.
            // Otherwise the verbHandler command is run directly.
            if (AvailabilityProcessOrchestrator.useOrchestratorToExecuteCommand(processOrchestrator)) {
            	dmAPIResponse = AvailabilityProcessOrchestrator.createAndExecuteBackendCommand(processOrchestrator, dmAPIRequest, parser);
            }
            else {
	    		XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand( verbHandler, dmAPIRequest, parser );
	            cmd.execute();
	            dmAPIResponse = cmd.getDataMapResponse();
            }

            Log.info( BackupRequestManager.class, "Received response from VerbHandler: "
                                                        + dmAPIResponse );
        }
        catch ( ApiException e ) {
            Log.error( BackupRequestManager.class, "API exception sending data to API (VerbHandler)", e );
            errorList.add( 9102, "" );
            dmAPIResponse = null;
        }
        catch ( RuntimeException e ) {
            Log.warning( BackupRequestManager.class,
                    "Unexpected RuntimeException while sending data to API (VerbHandler)" + e.toString(), e );
            errorList.add( 5102, "" );
            dmAPIResponse = null;
        }

        // The removed option is appended at the end, not put back at its old index. After this
        // call the request's option order differs when it was not last.
        dlAirlineOptions.add( dmExcludedAirlines );

        // Same empty-reply shape as doSendBackupRequestWithoutFlightNumber, so callers need no
        // null check.
        if ( dmAPIResponse == null ) {

            dmAPIResponse = new DataMap();

            DataList dlAvailability = new DataList();

            dlAvailability.add( new DataMap() );

            dmAPIResponse.put( "LIST_AVAILABILITY", dlAvailability );
        }

        return dmAPIResponse;
    }

    /**
     * Keeps in the response only the segments of the first flight matching
     * the requested flight numbers.
     * 
     * @param dmAPIResponse Received DataMap, modified in place
     */
    void keepOnlyRequestedSegments( DataMap dmAPIResponse ) {

        // A null reply, no LIST_AVAILABILITY, or no LIST_SEGMENT in its first entry leaves the
        // reply untouched.
        if ( ( dmAPIResponse == null )
                || !dmAPIResponse.isThere( "LIST_AVAILABILITY" )
                || !dmAPIResponse.getAsDataList( "LIST_AVAILABILITY" )
                                 .getFirstDataMap()
                                 .isThere( "LIST_SEGMENT" ) ) {
            return;
        }

        // Get from API response all segments (flights)
        DataList dlAPISegments = dmAPIResponse.getAsDataList( "LIST_AVAILABILITY" )
                                              .getFirstDataMap()
                                              .getAsDataList( "LIST_SEGMENT" );

        // Groups of segments to keep
        DataList dlSegmentsToKeep = new DataList();

        // getNextFlightSegments removes what it returns from the reply's own segment list. That
        // list is then replaced or removed below.
        DataList dlCurrentFlight;

        // Take segments one by one and compare them to requested segments
        while ( ( dlCurrentFlight = getNextFlightSegments( dlAPISegments ) ) != null ) {
            // Only the first flight whose every segment matches a requested number is kept. Later
            // matches are dropped.
            if ( keepsThisFlight( dlCurrentFlight ) ) {
                dlSegmentsToKeep.addAll( dlCurrentFlight );
                // An empty list is what isRequestedFlightFound reports as found.
                m_dlFlightNumbers.clear();
                break;
            }
        }

        // If a requested flight was found, keep its segments
        if ( !dlSegmentsToKeep.isEmpty() ) {
            // Keep only correct flight segments
            dmAPIResponse.getAsDataList( "LIST_AVAILABILITY" )
                         .getFirstDataMap()
                         .put( "LIST_SEGMENT", dlSegmentsToKeep );
            // Else, if no preference has been found
        }
        else {
            // Keep no segment
            dmAPIResponse.getAsDataList( "LIST_AVAILABILITY" )
                         .getFirstDataMap()
                         .remove( "LIST_SEGMENT" );
        }
    }

    /**
     * Tells if the parameter flight (list of segments) have equal flight info
     * to requested segments.
     * 
     * @param dlFlightSegments - The flight to compare
     * @return true in case of same flight info, false otherwise.
     */
    private boolean keepsThisFlight( DataList dlFlightSegments ) {

        // A flight with no segments counts as a match.
        boolean bResult = true;

        for ( int i = 0 ; i < dlFlightSegments.getElementCount() ; i++ ) {

            boolean bKeepThisSegment = false;

            DataMap dmSegment = dlFlightSegments.getDataMapAt( i );

            // Segment order is not checked, and a flight may use only some requested numbers. With
            // requested XX 100 and XX 200, [XX 100] and [XX 200, XX 100] match but [XX 100, XX
            // 300] does not.
            for ( int j = 0 ; j < m_dlFlightNumbers.getElementCount() ; j++ ) {

                DataMap dmFlightNumberToKeep = m_dlFlightNumbers.getDataMapAt( j );

                // Plain string comparison ignoring case, so "012" and "12" do not match. The
                // requested entry must carry both airlineCode and number.
                if ( dmFlightNumberToKeep.getString( "airlineCode" )
                                         .equalsIgnoreCase( dmSegment.getDataMap( "AIRLINE" )
                                                                     .getString( "CODE" ) )
                      && dmFlightNumberToKeep.getString( "number" )
                                             .equalsIgnoreCase( dmSegment.getString( "FLIGHT_NUMBER" ) ) ) {

                    bKeepThisSegment = true;

                    break;
                }
            }

            if ( !bKeepThisSegment ) {
                bResult = false;
                break;
            }
        }

        return bResult;
    }

    /**
     * Retrieve the next segments to build a flight. Each datamap is a segment,
     * a flight is a list of segments.
     * This method removes each segment it reads from the input list.
     * 
     * @param dlAPISegments the list of segments to group by flight
     * @return the next flight from list or NULL if all has been read.
     */
    private DataList getNextFlightSegments( final DataList dlAPISegments ) {

        // Returning null on an empty or null list ends the caller's loop.
        if ( dlAPISegments == null || dlAPISegments.getElementCount() == 0 ) {
            return null;
        }

        // Create list that will contain all segments of current flight
        DataList response = new DataList();

        // First segment is always in the flight
        response.add( dlAPISegments.getFirstDataMap() );
        // remove the segment from origin list
        dlAPISegments.removeElementAt( 0 );

        // Loop through remaining segment and create the flight
        while ( !dlAPISegments.isEmpty()
                && !dlAPISegments.getFirstDataMap().isThere( "ITEM_ID" ) ) {
            // Segments without ITEM_ID belong to the current flight, and the next ITEM_ID starts a
            // new one. From [A(ITEM_ID), B, C(ITEM_ID)], calls return [A, B], then [C], then null.
            response.add( dlAPISegments.getFirstDataMap() );
            dlAPISegments.removeElementAt( 0 );
        }

        return response;
    }

    void setSendBackUpCommandWithoutFlightNumber( boolean in ) {
        m_bSendBackupCommandWithoutFlightNumber = in;
    }

    /**
     * Holds the value from reInitialize unless setSendBackUpCommandWithoutFlightNumber overrode it
     * since.
     */
    boolean sendBackUpCommandWithoutFlightNumber() {
        return m_bSendBackupCommandWithoutFlightNumber;
    }

    boolean isBackUpCommandWithoutFlightPreferencesAllowed() {
        return m_bAllowSendBackupCommandWithoutFlightPreferences;
    }

    /**
     * Check whether the backup command without excluded airlines can be sent
     * 
     * @param dmAPIRequest Received DataMap
     * @param dmAPIResponse Received DataMap
     * @return true if BackUpCommand will be Sent
     */
    public static boolean sendBackUpCommandWithoutExcludedAirlines( final DataMap dmAPIRequest,
    															    final DataMap dmAPIResponse ) {

        // Parameters are given
        if ( dmAPIRequest == null || dmAPIResponse == null ) {
            return false;
        }

        DataMap dmPoweredAirRequest = dmAPIRequest.getDataMap( "PoweredAir_MultiAvailability" );

        if ( dmPoweredAirRequest == null ) {
            return false;
        }

        DataMap dmRequestSection = dmPoweredAirRequest.getDataMap( "requestSection" );
        if ( dmRequestSection == null ) {
            return false;
        }

        DataList dlAirlineOptions = dmRequestSection.getAsDataList( "airlineOrFlightOption" );
        if ( dlAirlineOptions == null || dlAirlineOptions.getElementCount() == 0 ) {
            return false;
        }

        // Loop on airlineOrFlightOption
        boolean bExcludedAirline = false;

        // All options are scanned. One "701" indicator is enough.
        for ( int i = 0 ; i < dlAirlineOptions.getElementCount() ; i++ ) {

            DataMap dmAirlineOption = dlAirlineOptions.getDataMapAt( i );

            if ( "701".equals( dmAirlineOption.getString( "excludeAirlineIndicator" ) ) ) {
                bExcludedAirline = true;
            }
        }

        if (!bExcludedAirline) {
        	return false;
        }
        
        // This error is read from the reply's top-level ERROR_OR_WARNING, not from
        // LIST_AVAILABILITY as in reInitialize.
        DataList dlErrorList = dmAPIResponse.getAsDataList( "ERROR_OR_WARNING" );

        final String strSpecificErrorForExcludedAirlines = "EXCLUDE OPTION ONLY VALID FOR NEUTRAL DISPLAY";

        if ( dlErrorList != null ) {

            for ( int iError = 0 ; iError < dlErrorList.getElementCount() ; iError++ ) {

                String strErrorMessage = dlErrorList.getDataMapAt( iError )
                		                            .getDataMap( "FREE_TEXT_SECTION" )
                		                            .getString( "FREE_TEXT" );

                // Exact, case-sensitive match on the message text.
                if ( bExcludedAirline && strSpecificErrorForExcludedAirlines.equals( strErrorMessage ) ) {
                	// found it, return true
                    return true;
                }
            }
        }

        // error not found, return false
        return false;
    }

    /**
     * Needs reInitialize to have stored the flight list. It is true after
     * keepOnlyRequestedSegments kept a flight, or if the stored list was empty.
     */
    boolean isRequestedFlightFound() {
        // There is no flight left in the list, All the flights of the request
        // are found
        return m_dlFlightNumbers.getElementCount() == 0;
    }
}

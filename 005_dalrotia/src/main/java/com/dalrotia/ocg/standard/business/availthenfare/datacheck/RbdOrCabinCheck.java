/*
 * Validates availability-then-fare input by picking one search mode from the first flight
 * preference of the first destination, then checking that the input fits that mode. RBD mode needs
 * RBD in every preference of every destination; multi-RBD mode needs LIST_RBD everywhere, each
 * with as many entries as the first; otherwise a top-level CABIN must be present and not blank.
 * Any failure adds one user message and a functional log entry, and any exception is reported and
 * counted as a failure. The start and end hooks do nothing.
 */
package com.dalrotia.ocg.standard.business.availthenfare.datacheck;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

/**
 * Class checking if either a Rbd or a Cabin is present for a block
 */
public class RbdOrCabinCheck implements SimpleDataChecking
{
	private Integer m_errorBadValue;

	public RbdOrCabinCheck()
	{
		m_errorBadValue = CommonMessages.BUSINESS_ERROR;
	}

	public boolean doCheck( DataMap p_dataMap,
							ErrorList p_errorList,
							SiteContext p_context,
							DataMap p_dataMapOut )
	{
		// Stays true when the input map is null, so an absent map passes without a message.
		boolean iAnswer = true;
		
		try {
			if ( p_dataMap != null ) {
				DataList listDestination = p_dataMap.getDataList( "LIST_DESTINATION" );
				// The first preference alone chooses the mode; an empty or mistyped structure here
				// throws and ends in one of the catch blocks below.
				DataMap firstPreference = listDestination.getFirstDataMap().getAsDataList( "LIST_FLIGHT_PREFERENCE" ).getFirstDataMap();
				if ( firstPreference.isThere( "RBD" ) ) {
					// search by RBD path
					for ( int indexDestination = 0 ; indexDestination < listDestination.size() ; indexDestination++ )
					{
						DataMap aDestination = listDestination.getDataMapAt( indexDestination );
						DataList listFlightPreference = aDestination.getAsDataList( "LIST_FLIGHT_PREFERENCE" );
						for ( int indexFlightPreference = 0 ; indexFlightPreference < listFlightPreference.size() ; indexFlightPreference ++ )
						{
							DataMap aFlightPreference = listFlightPreference.getDataMapAt( indexFlightPreference );
							if ( ! aFlightPreference.isThere( "RBD" ) )
							{
								iAnswer = false;
							}
						}
					}
				} else if ( ! firstPreference.isThere( "LIST_RBD" ) ) {
					// search by Cabin path : no LIST_RBD, CABIN must be present
					if ( ! p_dataMap.isThere( "CABIN" ) ) {
						iAnswer = false;
					} else {
						String cabin = p_dataMap.getString( "CABIN" );
						// Only an empty or single-space value is rejected; a two-space cabin such
						// as "  " still passes.
						if ( cabin.equals("") || cabin.equals(" ") ) {
							iAnswer = false;
						}
					}
				} else {
					// search by multiRBD path
					int nbRBD = firstPreference.getDataList( "LIST_RBD" ).size();
					for ( int indexDestination = 0 ; indexDestination < listDestination.size() ; indexDestination++ )
					{
						DataMap aDestination = listDestination.getDataMapAt( indexDestination );
						DataList listFlightPreference = aDestination.getAsDataList( "LIST_FLIGHT_PREFERENCE" );
						for ( int indexFlightPreference = 0 ; indexFlightPreference < listFlightPreference.size() ; indexFlightPreference ++ )
						{
							DataMap aFlightPreference = listFlightPreference.getDataMapAt( indexFlightPreference );
							if ( ! aFlightPreference.isThere( "LIST_RBD" ) )
							{
								iAnswer = false;
							}
							// Sizes are compared with the first preference's list. For example,
							// with 2 RBDs first and 3 in a later preference, the check fails.
							if ( aFlightPreference.getDataList( "LIST_RBD" ).size() != nbRBD ) {
								iAnswer = false;
							}
						}
					}
				}
			}
			// The loops set the flag without stopping, so one message is added however many
			// preferences fail.
			if ( ! iAnswer ) {
				ListMessageHandler.addUserMessage( m_errorBadValue, "At least a RBD, a list of RBD or a cabin different to ALL is mandatory", p_errorList );
				FunctionalLogger.log( this, 6, "AvailThenFare", m_errorBadValue, "Datacheck: Rbd or cabin check error: At least a RBD, a list of RBD or a cabin different to ALL is mandatory");
			}
		}
		catch ( ClassCastException e ) {
			// ClassCastException is caught before the general Exception so that type mismatches in
			// the input get their own message.
			ListMessageHandler.addUserMessage( m_errorBadValue, "Rbd or cabin check: invalid input, ClassCastException thrown", p_errorList );
			Log.error( this, "Rbd or cabin check: invalid input, ClassCastException thrown" );
			iAnswer = false;
		}
		catch ( Exception e ) {
			ListMessageHandler.addUserMessage( m_errorBadValue, "Rbd or cabin check: invalid input, Exception thrown", p_errorList );
			Log.error( this, "Rbd or cabin check: invalid input, Exception thrown" );
			iAnswer = false;
		}
		return iAnswer;
	}

	public void startCheck()
	{
	}

	public void endCheck()
	{
	}
}

/*
 * Maps each ProfileLeisure_CDP traveller profile operation onto the send method inherited from
 * CSConnector: create, retrieve, update, search, predefined lists, history, transfer date, address
 * check and duplicates. Every method passes the caller's context and request straight through and
 * names the reply class it expects, so send returns the reply already typed. The class keeps no
 * state of its own, so its methods can be called in any order. The two operations whose reply
 * holds nothing the caller needs ask for a plain StructureContainer and return nothing.
 */
package com.dalrotia.cdp.connectors.cs.ejb.profileleisure;

import amadeus.engine.StructureContainer;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateOrReplacePredefinedListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.CreateTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DateOfTransferProfileRequestMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DuplicateProfileListQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.DuplicateProfileListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.HistoryRequestMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.HistoryResponseMessage;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrievePredefinedListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerListResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.RetrieveTravelerProfileResponse2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.StructuredAddressCheckQuery;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.StructuredAddressCheckResponse;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.TravelerListQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.UpdateTravelerProfileQuery2;
import amadeus.grammars.ProfileLeisure_CDP.structures.messages.UpdateTravelerProfileResponse2;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.connectors.cs.ejb.CSConnector;
import com.dalrotia.cdp.connectors.helpers.ConnectorException;

/**
 * Connector of the leisure traveller profiles services of the reservation system (ProfileLeisure_CDP messages).
 */
public class ProfileLeisureConnector extends CSConnector
{
	/**
	 * Creates a traveller profile.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public CreateTravelerProfileResponse2 createTravelerProfile2( CSConnectorContext context, CreateTravelerProfileQuery2 request ) throws ConnectorException
	{
		// Query and reply are both of version 2; send is told to expect
		// CreateTravelerProfileResponse2 and returns the reply as that type, which this method
		// hands back unchanged.
		return send( context, request, CreateTravelerProfileResponse2.class );
	}

	/**
	 * Retrieves a traveller profile.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public RetrieveTravelerProfileResponse2 retrieveTravelerProfile2( CSConnectorContext context, RetrieveTravelerProfileQuery2 request ) throws ConnectorException
	{
		// Follows the same pattern as creation: the retrieve query goes out as given, and send is
		// told to return a RetrieveTravelerProfileResponse2.
		return send( context, request, RetrieveTravelerProfileResponse2.class );
	}

	/**
	 * Updates a traveller profile.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public UpdateTravelerProfileResponse2 updateTravelerProfile2( CSConnectorContext context, UpdateTravelerProfileQuery2 request ) throws ConnectorException
	{
		// The update reply is returned as send gives it, typed as UpdateTravelerProfileResponse2;
		// nothing in it is checked or changed here.
		return send( context, request, UpdateTravelerProfileResponse2.class );
	}

	/**
	 * Retrieves the traveller profiles that match criteria.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public RetrieveTravelerListResponse2 retrieveListTravelerProfile2( CSConnectorContext context, TravelerListQuery2 request ) throws ConnectorException
	{
		// The search query class is TravelerListQuery2 and the reply expected is
		// RetrieveTravelerListResponse2; the names do not match, but this is the pair the
		// operation sends and receives.
		return send( context, request, RetrieveTravelerListResponse2.class );
	}

	/**
	 * Creates or replaces a predefined list.
	 * @param context the context of the request
	 * @param request the request message
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public void createPredefinedList2( CSConnectorContext context, CreateOrReplacePredefinedListQuery2 request ) throws ConnectorException
	{
		// No reply content is used: StructureContainer is given as the expected type and the value
		// send returns is discarded, so success shows only as the absence of an exception.
		send( context, request, StructureContainer.class );
	}

	/**
	 * Retrieves a predefined list.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public RetrievePredefinedListResponse retrievePredefinedList( CSConnectorContext context, RetrievePredefinedListQuery request ) throws ConnectorException
	{
		// Uses the first version of the predefined list messages. The query and reply types here
		// differ from the version 2 pair that retrievePredefinedList2 uses, so the two methods
		// cannot be swapped.
		return send( context, request, RetrievePredefinedListResponse.class );
	}

	/**
	 * Retrieves predefined lists.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public RetrievePredefinedListResponse2 retrievePredefinedList2( CSConnectorContext context, RetrievePredefinedListQuery2 request ) throws ConnectorException
	{
		// Sends the version 2 pair: RetrievePredefinedListQuery2 goes out, and send is told to
		// return RetrievePredefinedListResponse2.
		return send( context, request, RetrievePredefinedListResponse2.class );
	}

	/**
	 * Retrieves the history of a profile.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public HistoryResponseMessage retrieveProfileHistory( CSConnectorContext context, HistoryRequestMessage request ) throws ConnectorException
	{
		// The history request and reply pass through unchanged; this method does no filtering or
		// ordering of what comes back.
		return send( context, request, HistoryResponseMessage.class );
	}

	/**
	 * Records the date of transfer of a profile.
	 * @param context the context of the request
	 * @param request the request message
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public void indicateProfileTransfer( CSConnectorContext context, DateOfTransferProfileRequestMessage request ) throws ConnectorException
	{
		// Like createPredefinedList2, only the outcome matters here: the reply is read as a
		// StructureContainer and dropped.
		send( context, request, StructureContainer.class );
	}

	/**
	 * Checks an address.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public StructuredAddressCheckResponse addressValidation( CSConnectorContext context, StructuredAddressCheckQuery request ) throws ConnectorException
	{
		// The address check reply is handed back as it is, typed as
		// StructuredAddressCheckResponse; the caller must read the result of the check from it.
		return send( context, request, StructuredAddressCheckResponse.class );
	}

	/**
	 * Lists the profiles that duplicate a profile.
	 * @param context the context of the request
	 * @param request the request message
	 * @return the reply
	 * @throws ConnectorException when the request fails or is answered with errors
	 */
	public DuplicateProfileListResponse duplicateProfileList( CSConnectorContext context, DuplicateProfileListQuery request ) throws ConnectorException
	{
		// The duplicate search reply comes straight from send, typed as
		// DuplicateProfileListResponse.
		return send( context, request, DuplicateProfileListResponse.class );
	}
}

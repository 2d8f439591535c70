/*
 * Implements the miles retriever service over a web-service verb handler. Each of the four
 * operations asks the factory for a command bound to the shared handler and has a factory
 * converter turn the input entities into the generated request type. It then executes the command
 * and has a second converter turn the returned TotalMilesInfo into an
 * ExternalSystemTotalMilesInfo. Any exception on that path is rethrown as a FunctionalException
 * carrying the original message and cause. The handler is released in a finally block after every
 * call, whether it succeeded or failed.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetMinimumMilesForCabin;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetMinimumMilesForCabinResponse;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetMinimumMilesForFareFamily;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetMinimumMilesForFareFamilyResponse;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.GetTripMilesResponse;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.MinimumMilesRequest;
import com.dalrotia.ocg.generated.openconnectors.ng.miles.TotalMilesInfo;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.ExternalSystemTotalMilesFromTotalMilesInfoConverter;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.MinimumMilesRequestConverter;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.TripMilesFromExternalSystemConverter;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_NGWSVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_getMinimumMilesForCabinWSNGCommand;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_getMinimumMilesForFareFamilyWSNGCommand;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_getTripMilesWSNGCommand;

import java.util.Calendar;

/**
 * The Open Connectors type to implement the  {@link OCMilesRetrieverService}
 * 
 */
public class OpenConnectorNGType implements OCMilesRetrieverService
{
	/**
	 * One handler serves every command built by this instance and is released at the end of each
	 * public call.
	 */
	private MilesProvider_NGWSVerbHandler m_verbHandler;
	
	/**
	 * Supplies commands and converters; the shown factory builds a new command or converter
	 * factory on each request.
	 */
	private OpenConnectorNGFactory m_factory;
	
	/**
	 * @param verbHandler
	 * @param factory
	 */
	public OpenConnectorNGType(final MilesProvider_NGWSVerbHandler verbHandler, final OpenConnectorNGFactory factory) {
		// Both references are kept exactly as passed, with no checks.
		m_verbHandler = verbHandler;
		m_factory = factory;
	}
	
	/**
	 * Implementation of the faredaddy ExternalSystemService.ExternalSystemTotalMilesInfoGetter.getMinimumMiles method
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public ExternalSystemTotalMilesInfo executeGetMinimumMiles(
			final String[] fareFamilies, 
			final ExternalSystemBound[] bounds,
			final ExternalSystemTravellerTypeCount[] nTravellersPerTravellerType,
			final String frequentFlyerID, final String frequentFlyerTravellerType,
			final boolean isFrequentFlyerTravelling, final String[] externalIDs)
		throws CommandException {
		
		// The try spans command creation, both conversions and the call, so a failure at any of
		// these steps, including a null response dereferenced below, reaches the catch.
		try {
			
			// Create the command
			final MilesProvider_getMinimumMilesForFareFamilyWSNGCommand command = m_factory.getMinimumMilesForFareFamilyCommand(m_verbHandler);
			
			// Create the request
			final GetMinimumMilesForFareFamily request = new GetMinimumMilesForFareFamily();
			
			// convert the input entities  to a request to webservice 
			final MinimumMilesRequestConverter milesConverter = m_factory.getMinimumMilesForFarePartitionRequestConverter(fareFamilies, bounds, nTravellersPerTravellerType, frequentFlyerID, externalIDs);
			
			// Execute command
			final MinimumMilesRequest minimumMiles = milesConverter.getEntityConverted();
			// in0 is the only field set on the wrapper, and it carries the converted fare
			// families, bounds, traveller counts, frequent flyer ID and external IDs.
			request.setIn0(minimumMiles);
			// A response of any other class fails the implied cast to the response type and is
			// reported through the catch below.
			final GetMinimumMilesForFareFamilyResponse response = command.execute(request);
			
			final TotalMilesInfo totalMilesInfo = response.getGetMinimumMilesForFareFamilyReturn();
			
			// The response converter wraps the generated return value, and getEntityConverted then
			// produces the entity this method returns.
			final ExternalSystemTotalMilesFromTotalMilesInfoConverter resonseConverter = m_factory.getMinimumMilesForFarePartitionResponseConverter(totalMilesInfo);
		
			return resonseConverter.getEntityConverted();
			
		} catch (Exception e) {
			final Message message = new Message();
			// The exception's own message becomes the message text, which may be null if the
			// exception had none.
			message.setMessage(e.getMessage());
			// The cause is kept for callers. The finally block still runs after this throw, so the
			// handler is released on failure as well.
			throw new FunctionalException(message, e);
		}
		finally
		{
			// Release the verb Handler
			m_verbHandler.release();
		}
	}
	
	/**
	 * Implementation of the faredaddy ExternalSystemService.ExternalSystemTotalMilesInfoGetter#getMinimumMilesByCabin method
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public ExternalSystemTotalMilesInfo executeGetMinimumMilesByCabin(
			final String[] itineraryCabins, final ExternalSystemBound[] bounds,
			final ExternalSystemTravellerTypeCount[] travellerTypesCount, final String frequentFlyerID,
			final String[] externalIds)
		throws CommandException {
		
		// Follows the same flow as the fare-family call, but uses the cabin command and passes the
		// cabins into the same request converter in the fare-family position.
		try {
			
			// Create the command
			final MilesProvider_getMinimumMilesForCabinWSNGCommand command = m_factory.getMinimumMilesForCabinWSNGCommand(m_verbHandler);
			
			// Create the request
			final GetMinimumMilesForCabin request = new GetMinimumMilesForCabin();

			// convert the input entities  to a request to webservice 
			final MinimumMilesRequestConverter milesConverter = m_factory.getMinimumMilesForFarePartitionRequestConverter(itineraryCabins, bounds, travellerTypesCount, frequentFlyerID, externalIds);
			
			// Execute command
			final MinimumMilesRequest minimumMiles = milesConverter.getEntityConverted();
				
			// The cabin request wrapper also takes the converted MinimumMilesRequest as its only
			// field.
			request.setIn0(minimumMiles);
			
			// A response of any other class fails the implied cast to the response type and ends
			// in the FunctionalException below.
			final GetMinimumMilesForCabinResponse response = command.execute(request);
			
			// Adapt response
			final TotalMilesInfo totalMilesInfo = response.getGetMinimumMilesForCabinReturn();
			// Cabin and fare-family replies share one response converter, because both return a
			// TotalMilesInfo.
			final ExternalSystemTotalMilesFromTotalMilesInfoConverter resonseConverter = m_factory.getMinimumMilesForFarePartitionResponseConverter(totalMilesInfo);
		
			return resonseConverter.getEntityConverted();
			
		} catch (Exception e) {
			// Errors are wrapped the same way as in the other operations, so callers see only
			// FunctionalException from here.
			final Message message = new Message();
			message.setMessage(e.getMessage());
			throw new FunctionalException(message, e);
		}
		finally
		{
			// Release verb handler
			m_verbHandler.release();
		}		
		
	}
	
	/**
	 * Implementation of the faredaddy ExternalSystemService.ExternalSystemTotalMilesInfoGetter#getTripMiles method
	 * 
	 * {@inheritDoc} 
	 */
	@Override
	public ExternalSystemTotalMilesInfo executeGetTripMiles(
			final ExternalSystemBoundWithSegments[] bounds,
			final ExternalSystemTravellerTypeCount[] counts,
			final String frequentFlyerID, final String officeID,
			final Calendar pnrCreationDate, final String[] promotionCodeIDs,
			final String[] externalIds, final boolean isFrequentFlyerTravelling,
			final String frequentFlyerPaxType)
		throws CommandException {
		
		// Unlike the minimum-miles calls, no wrapper request is built here. The converter's
		// getTripMiles result is passed straight to execute.
		try {
			// Create the command
			final MilesProvider_getTripMilesWSNGCommand command = m_factory.getTripMilesWSNGCommand(m_verbHandler);
			
			// convert the input entities  to a request to webservice 
			final TripMilesFromExternalSystemConverter requestConverter = m_factory.getExecuteGetTripMilesRequestConverter(bounds, counts, frequentFlyerID, officeID, pnrCreationDate, externalIds);
			
			// Execute command
			final GetTripMilesResponse response = command.execute(requestConverter.getTripMiles());
		
			// Adapt response
			final ExternalSystemTotalMilesFromTotalMilesInfoConverter resonseConverter = m_factory.getExecuteGetTripMilesResponseConverter(response.getGetTripMilesReturn());
			
			// The conversion happens inside the try, so errors raised while building the entity
			// are wrapped as well.
			return resonseConverter.getEntityConverted();
			
		} catch (Exception e) {
			final Message message = new Message();
			// A null message from the caught exception is passed through unchanged.
			message.setMessage(e.getMessage());
			throw new FunctionalException(message, e);
		}
		finally
		{
			// Release verb handler
			m_verbHandler.release();
		}		
	}
	
	/**
	 * Implementation of the faredaddy ExternalSystemService.ExternalSystemTotalMilesInfoGetter#getMinimumMilesByFareFamily method
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public ExternalSystemTotalMilesInfo executeGetMinimumMilesByFareFamily(
			final String[] fareFamilies, final ExternalSystemBound[] bounds,
			final ExternalSystemTravellerTypeCount[] travellerTypesCount,
			final String frequentFlyerID, final String[] externalIds)
			throws CommandException {
		
		// Sends the same fare-family request as executeGetMinimumMiles, built from the same
		// converter with the same five inputs.
		try {
			// Create the command
			final MilesProvider_getMinimumMilesForFareFamilyWSNGCommand command = m_factory.getMinimumMilesForFareFamilyCommand(m_verbHandler);
			
			// Create the request
			final GetMinimumMilesForFareFamily request = new GetMinimumMilesForFareFamily();

			// convert the input entities  to a request to webservice 
			final MinimumMilesRequestConverter milesConverter = m_factory.getMinimumMilesForFarePartitionRequestConverter(fareFamilies, bounds, travellerTypesCount, frequentFlyerID, externalIds);
			
			
			// The conversion runs before the call, so an input the converter rejects fails here
			// without executing the command.
			final MinimumMilesRequest minimumMiles = milesConverter.getEntityConverted();
				
			// The converted request goes into in0 of the fare-family wrapper.
			request.setIn0(minimumMiles);
			
			// Execute command
			final GetMinimumMilesForFareFamilyResponse response = command.execute(request);
		
			// Adapt response
			final TotalMilesInfo totalMilesInfo = response.getGetMinimumMilesForFareFamilyReturn();
			// Built around the getMinimumMilesForFareFamily return value, exactly as in
			// executeGetMinimumMiles.
			final ExternalSystemTotalMilesFromTotalMilesInfoConverter resonseConverter = m_factory.getMinimumMilesForFarePartitionResponseConverter(totalMilesInfo);
		
			return resonseConverter.getEntityConverted();
			
		} catch (Exception e) {
			final Message message = new Message();
			message.setMessage(e.getMessage());
			// The caught exception stays attached as the cause.
			throw new FunctionalException(message, e);
		}
		finally
		{
			// Release verb handler
			m_verbHandler.release();
		}		
		
	}

}

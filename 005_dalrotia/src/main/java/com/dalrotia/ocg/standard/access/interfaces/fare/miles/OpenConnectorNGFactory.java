package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.TotalMilesInfo;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.EntityConverterFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.ExternalSystemTotalMilesFromTotalMilesInfoConverter;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.MinimumMilesRequestConverter;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter.TripMilesFromExternalSystemConverter;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_NGWSVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_getMinimumMilesForCabinWSNGCommand;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_getMinimumMilesForFareFamilyWSNGCommand;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_getTripMilesWSNGCommand;

import java.util.Calendar;

/**
 * The factory uses methods to create the command and to get the converters for the OCMilesRetrieverService method 
 *
 */
public class OpenConnectorNGFactory {

	// Methods to retrieve the commands
	
	/**
	 * @param verbHandler
	 * @return the command
	 */
	public MilesProvider_getMinimumMilesForFareFamilyWSNGCommand getMinimumMilesForFareFamilyCommand(final MilesProvider_NGWSVerbHandler verbHandler)
	{
		// A new command is built on every call, and all of them share the verb handler passed in;
		// releasing that handler is left to the caller.
		return new MilesProvider_getMinimumMilesForFareFamilyWSNGCommand(verbHandler);
	}
	
	
	/**
	 * @param verbHandler
	 * @return the command
	 */
	public MilesProvider_getTripMilesWSNGCommand getTripMilesWSNGCommand(final MilesProvider_NGWSVerbHandler verbHandler)
	{
		return new MilesProvider_getTripMilesWSNGCommand(verbHandler);
	}
	
	
	/**
	 * @param verbHandler
	 * @return the command
	 */
	public MilesProvider_getMinimumMilesForCabinWSNGCommand getMinimumMilesForCabinWSNGCommand(final MilesProvider_NGWSVerbHandler verbHandler)
	{
		return new MilesProvider_getMinimumMilesForCabinWSNGCommand(verbHandler);
	}
	
	

	// Methods to retrieve the converters
	
	/**
	 * Converter for getMinimumMilesForCabin and getMinimumMilesForFareFamily commands
	 * @param fareFamilies
	 * @param bounds
	 * @param nTravellersPerTravellerType
	 * @param frequentFlyerID
	 * @param externalIDs
	 * @return the request converter
	 */
	public MinimumMilesRequestConverter getMinimumMilesForFarePartitionRequestConverter(final String[] fareFamilies,
			final ExternalSystemBound[] bounds, 
			final ExternalSystemTravellerTypeCount[] nTravellersPerTravellerType,
			final String frequentFlyerID, final String[] externalIDs) 
	{
		// The first array is passed through unchanged, so it holds fare families or cabin codes
		// depending on which minimum-miles command the converter serves.
		return getEntityConverterFactory().getMinimumMilesRequestConverter(fareFamilies, bounds, nTravellersPerTravellerType, frequentFlyerID, externalIDs);
	}

	/**
	 * Converter for getMinimumMilesForCabin and getMinimumMilesForFareFamily commands
	 * @param totalMilesInfo
	 * @return the response converter
	 */
	public ExternalSystemTotalMilesFromTotalMilesInfoConverter getMinimumMilesForFarePartitionResponseConverter(
			final TotalMilesInfo totalMilesInfo) {
		// Both minimum-miles commands answer with a TotalMilesInfo, so one adapter serves both;
		// the trip-miles response uses the same adapter.
		return getEntityConverterFactory().getExternalSystemTotalMilesAdapter(totalMilesInfo);
	}
	
	/**
	 * Converter for getTripMiles command
	 * @param totalMilesInfo
	 * @return the response converter
	 */
	public ExternalSystemTotalMilesFromTotalMilesInfoConverter getExecuteGetTripMilesResponseConverter(
			final TotalMilesInfo totalMilesInfo) {
		return getEntityConverterFactory().getExternalSystemTotalMilesAdapter(totalMilesInfo);
	}
	
	/**
	 * Converter for getTripMiles command
	 * @param bounds
	 * @param counts
	 * @param frequentFlyerID
	 * @param officeID
	 * @param pnrCreationDate
	 * @param externalIDs
	 * @return the request converter
	 */
	public TripMilesFromExternalSystemConverter getExecuteGetTripMilesRequestConverter(
			final ExternalSystemBoundWithSegments[] bounds,
			final ExternalSystemTravellerTypeCount[] counts, 
			final String frequentFlyerID, final String officeID, 
			final Calendar pnrCreationDate, final String[] externalIDs) 
	{
		return getEntityConverterFactory().getTripMilesFromExternalSystemConverter(bounds, counts,frequentFlyerID, officeID, pnrCreationDate, externalIDs);
        
	}

	/**
	 * @return the EntityConverterFactory 
	 */
	public EntityConverterFactory getEntityConverterFactory() {
		// A new EntityConverterFactory is created on every call and nothing is cached here.
		// Because the method is public, a subclass can return a different factory.
		return new EntityConverterFactory();
	}
}

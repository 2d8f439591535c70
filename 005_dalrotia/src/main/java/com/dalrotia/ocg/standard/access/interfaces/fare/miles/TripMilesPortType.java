package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles.Bound;
import com.dalrotia.ocg.generated.openconnectors.miles.BoundWithSegments;
import com.dalrotia.ocg.generated.openconnectors.miles.MinimumMilesRequest;
import com.dalrotia.ocg.generated.openconnectors.miles.TotalMilesInfo;
import com.dalrotia.ocg.generated.openconnectors.miles.TravellerTypeCount;
import com.dalrotia.ocg.generated.openconnectors.miles.TripMilesRequest;
import com.dalrotia.ocg.generated.openconnectors.miles._MilesProcessingException;
import com.dalrotia.ocg.generated.openconnectors.miles._NotImplementedException;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.AbstractOCCommand;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;

/**
 * Wrapper for the verb handler service of open connectors.
 * This wrapper simply transforms the input data according to the fare interface, and collects all the status exceptions.  
 */
public class TripMilesPortType implements OCMilesRetrieverService {

	/**
	 * These names are handed to the base command through OCCommand.getMethodName to choose the
	 * open connector operation, so changing one changes which operation is called.
	 */
	public static final String GET_TRIP_MILES_METHOD = "getTripMiles";
	public static final String GET_MINIMUM_MILES_BY_FARE_FAMILY_METHOD = "getMinimumMilesForFareFamily";
	public static final String GET_MINIMUM_MILES_BY_CABIN_METHOD = "getMinimumMilesForCabin";
	
	private VerbHandler m_VerbHandler;
	
	public TripMilesPortType(VerbHandler myVerbHandler)
	{
		m_VerbHandler = myVerbHandler;
	}

	/**
	 * Used whenever reflective conversion between local and generated types fails with
	 * IllegalAccessException or InvocationTargetException.
	 */
	protected static FunctionalException createIncompatibleInterfaceException() {
		return new FunctionalException(new Message(0,
				0, "IncompatibleInterface"));
	}

	/**
	 * builds an OCCommand for the getTripMiles method
	 * @return a getTripMiles command 
	 */
	private static OCCommand createTripMilesCommand() {
		return new OCCommand(TripMilesPortType.GET_TRIP_MILES_METHOD);
	}

	/**
	 * builds an OCCommand for the given method name
	 */
	private static OCCommand createCommand(String milesCommandName) {
		return new OCCommand(milesCommandName);
	}

	/**
	 * @return the totals of a response whose error fields show no error
	 * @throws FunctionalException for a response flagged functional, whatever its code
	 * @throws TechnicalException for a code above zero; a negative code without the functional
	 *         flag returns the totals
	 */
	private static ExternalSystemTotalMilesInfo totalMilesOf(OCMilesResponse response)
			throws FunctionalException, TechnicalException {
		if (response.isFunctionalException()) {
			throw new FunctionalException(new Message(2,
					response.getErrorCode(), response.getErrorMsg()));
		}

		if (response.getErrorCode() > 0) {
			throw new TechnicalException(new Message(2,
					response.getErrorCode(), response.getErrorMsg()));
		}

		return response.getTotalMilesInfo();
	}

	
	/**
	 * It invoke the Open Connector "getMinimumMilesForFareFamily" service.
	 * {@inheritDoc}
	 * @throws CommandException.
	 */
	@Override
	public ExternalSystemTotalMilesInfo executeGetMinimumMiles(final String[] fareFamilies,
			final ExternalSystemBound[] bounds,
			final ExternalSystemTravellerTypeCount[] travellersPerTravellerType,
			final String frequentFlyerID, final String frequentFlyerTravellerType,
			final boolean isFrequentFlyerTravelling, final String[] externalIDs) throws CommandException {
		return executeGetMinimumMilesByFareFamily(fareFamilies, bounds, travellersPerTravellerType, frequentFlyerID, externalIDs);
	}

	/**
	 * It invoke the Open Connector "getTripMiles" service.
	 * {@inheritDoc}
	 * @throws CommandException.
	 */
	@Override
	public ExternalSystemTotalMilesInfo executeGetTripMiles(final ExternalSystemBoundWithSegments[] bounds,
			final ExternalSystemTravellerTypeCount[] counts, final String frequentFlyerID,
			final String officeID, final Calendar pnrCreationDate,
			final String[] promotionCodeIDs, final String[] externalIds,
			final boolean isFrequentFlyerTravelling,
			final String frequentFlyerPaxType) throws CommandException {

		final FareRequest req = new FareRequest(bounds, counts,
				frequentFlyerID, officeID, pnrCreationDate, promotionCodeIDs,
				externalIds);
		// An exception reply from the service comes back here as a response object rather than
		// being thrown, so totalMilesOf checks its error fields.
		return totalMilesOf(TripMilesPortType.createTripMilesCommand().execute(req, m_VerbHandler));
	}

	/**
	 * It invoke the Open Connector "getMinimumMilesForCabin" service.
	 * {@inheritDoc}
	 * @throws CommandException.
	 */
	@Override
	public ExternalSystemTotalMilesInfo executeGetMinimumMilesByCabin(final String[] itineraryCabins,
		final ExternalSystemBound[] bounds,	final ExternalSystemTravellerTypeCount[] travellerTypesCount,
		final String frequentFlyerID, final String[] externalIds)
		throws CommandException {

			return executeGetMinimumMilesByFarePartition(GET_MINIMUM_MILES_BY_CABIN_METHOD, itineraryCabins, bounds, travellerTypesCount, frequentFlyerID, externalIds);
	}

	
	/**
	 * wrapper to the open connector service for querying the minimum miles, based either on the fare family ot the fare cabin input information 
	 */
	private ExternalSystemTotalMilesInfo executeGetMinimumMilesByFarePartition(String commandName,
			final String[] farePartitions, final ExternalSystemBound[] bounds,
			final ExternalSystemTravellerTypeCount[] travellerTypesCount,
			final String frequentFlyerID, final String[] externalIds)
			throws CommandException {
		// Execute command
		AvailRequest req = TripMilesPortType.createGetMinimumMilesRequest(farePartitions, bounds, travellerTypesCount, frequentFlyerID, externalIds);
		// For a response built from an exception the totals are null.
		return totalMilesOf(createCommand(commandName)
				.execute(req, m_VerbHandler));
	}

	
	/**
	 * It invoke the Open Connector "getMinimumMilesForFareFamily" service.
	 * {@inheritDoc}
	 * @throws CommandException.
	 */
	@Override
	public ExternalSystemTotalMilesInfo executeGetMinimumMilesByFareFamily(
			final String[] fareFamilies, final ExternalSystemBound[] bounds,
			final ExternalSystemTravellerTypeCount[] travellerTypesCount,
			final String frequentFlyerID, final String[] externalIds)
			throws CommandException {

			return executeGetMinimumMilesByFarePartition(GET_MINIMUM_MILES_BY_FARE_FAMILY_METHOD, fareFamilies, bounds, travellerTypesCount, frequentFlyerID, externalIds);
	}

	/**
	 * builds a request for the minimum miles methods (by fare family or by cabin)
	 * @return an AvailRequest representing the request.
	 */
	private static AvailRequest createGetMinimumMilesRequest(
			final String[] farePartitions, final ExternalSystemBound[] bounds,
			final ExternalSystemTravellerTypeCount[] travellerTypesCount,
			final String frequentFlyerID, final String[] externalIds) {

		return new AvailRequest(farePartitions, bounds, travellerTypesCount,
				frequentFlyerID, externalIds);
	}

	/**
	 * Encapsulation for the MilesResponse
	 */
	static class OCMilesResponse extends MilesResponse {
		private static final long serialVersionUID = 1L;

		private ExternalSystemTotalMilesInfo m_TotalMiles;

		OCMilesResponse(
				TotalMilesInfo totalMilesInfo)
				throws IllegalAccessException,
				InvocationTargetException {
			// Conversion runs inside the constructor, so a reflective failure stops the response
			// from being created, and buildResponse handles it.
			m_TotalMiles = new ExternalSystemTotalMilesInfo();
			m_TotalMiles.fromVerbHandlerObject(totalMilesInfo);
		}

		OCMilesResponse(Exception exception) {
			super(exception);
			// Exception responses carry no totals, and getTotalMilesInfo returns null for them.
			m_TotalMiles = null;
		}

		public ExternalSystemTotalMilesInfo getTotalMilesInfo() {
			return m_TotalMiles;
		}
	}
	
	/**
	 * Encapsulation for the verb handling
	 */
	static class OCCommand extends AbstractOCCommand {
		private String m_MethodName;

		protected OCCommand(String methodName) {
			m_MethodName = methodName;
		}

		/**
		 * The cast relies on buildResponse below returning only OCMilesResponse instances.
		 */
		public OCMilesResponse execute(MilesRequest request,
				VerbHandler verbHandler) throws CommandException {
			return (OCMilesResponse) super.execute(request, verbHandler);
		}

		protected Response buildResponse(Object response)
				throws FunctionalException, TechnicalException {
			// Null is tested first so the last branch can call getClass safely. A null reply
			// becomes a processing-exception response instead of an error.
			if( response == null ) {
				return new OCMilesResponse(new _MilesProcessingException());
			}
			if (response instanceof _NotImplementedException) {
				return new OCMilesResponse((_NotImplementedException) response);
			} else if (response instanceof _MilesProcessingException) {
				return new OCMilesResponse((_MilesProcessingException) response);
			} else if (response instanceof TotalMilesInfo) {
				// The reflective exceptions are caught before Exception because Java rejects the
				// reverse order as unreachable. Any other failure while adapting becomes a
				// TechnicalException.
				try {
					return new OCMilesResponse(
							(TotalMilesInfo) response);
				} catch (IllegalAccessException e) {
					throw TripMilesPortType
							.createIncompatibleInterfaceException();
				} catch (InvocationTargetException e) {
					throw TripMilesPortType
							.createIncompatibleInterfaceException();
				} catch (Exception ex) {
					throw new TechnicalException(new Message(
							2, 0,
							"incomplete OC response"), ex);
				}
			} else {
				throw new TechnicalException(new Message(2,
						0,
						"INTERNAL ERROR: VerbHandler returns an unspecified response "
								+ response.getClass()));
			}
		}

		protected Object buildRequest(Request request)
				throws FunctionalException
		{
			try
			{
				// Only MilesRequest subclasses can be sent. Any other Request type raises a
				// ClassCastException, which these catches do not handle.
				return ((MilesRequest) request).toVerbHandlerParameter();
			}
			catch (InvocationTargetException e)
			{
				 throw TripMilesPortType.createIncompatibleInterfaceException();
			}
			catch (IllegalAccessException e)
			{
				throw TripMilesPortType.createIncompatibleInterfaceException();
			}
		
		}

		protected String getMethodName()
		{
			return m_MethodName;
		}
	}

	/**
	 * Information associated with the GetTripMiles request
	 */
	static class FareRequest extends MilesRequest {
		private final ExternalSystemBoundWithSegments[] m_Bounds;
		private final String m_OfficeID;
		final Calendar m_PnrCreationDate;
		final String[] m_PromotionCodeIDs;

		public FareRequest(ExternalSystemBoundWithSegments[] bounds,
				ExternalSystemTravellerTypeCount[] travellerTypesCount,
				String frequentFlyerID, String officeID,
				Calendar pnrCreationDate, String[] promotionCodeIDs,
				String[] externalIds)
		{
			super(travellerTypesCount, frequentFlyerID, externalIds);
			// The arrays and the Calendar are stored by reference, so changes the caller makes
			// before conversion reach the generated request.
			m_Bounds = bounds;
			m_OfficeID = officeID;
			m_PnrCreationDate = pnrCreationDate;
			m_PromotionCodeIDs = promotionCodeIDs;
		}

		@Override
		public Object toVerbHandlerParameter()
				throws IllegalAccessException, InvocationTargetException
		{
			TripMilesRequest fareRequest = new TripMilesRequest();

			// The array cast needs toVerbHandlerObjects to create an array of the generated type
			// itself. An Object[] fails the cast even when every element would fit.
			fareRequest
					.setBound((BoundWithSegments[]) ExternalSystemBoundWithSegments
							.toVerbHandlerObjects(m_Bounds));
			fareRequest
					.setTravellerTypesCount((TravellerTypeCount[]) ExternalSystemTravellerTypeCount
							.toVerbHandlerObjects(getTravellerTypes()));
			fareRequest.setFrequentFlyerID(getFrequentFlyerID());
			fareRequest.setExternalIDs(getExternalIds());
			fareRequest.setOfficeID(m_OfficeID);
			fareRequest.setPnrCreationDate(m_PnrCreationDate);
			fareRequest.setPromotionCodeID(m_PromotionCodeIDs);

			return fareRequest;
		}

	}

	/**
	 * Extension of <code>MilesRequest</code> with the fare partitions
	 * (fare family or cabin of the customer's preferred fare partition)
	 * and the bounds ({@link ExternalSystemBound}) of the route.
	 */
	static class AvailRequest extends MilesRequest {
		private final ExternalSystemBound[] m_Bounds;

		private final String[] m_FarePartitions;

		public AvailRequest(final String[] farePartitions,
				final ExternalSystemBound[] bounds,
				final ExternalSystemTravellerTypeCount[] travellerTypesCount,
				final String frequentFlyerID, final String[] externalIds) {
			super(travellerTypesCount, frequentFlyerID, externalIds);

			m_Bounds = bounds;
			m_FarePartitions = farePartitions;
		}

		@Override
		public Object toVerbHandlerParameter()
				throws IllegalAccessException, InvocationTargetException {
			MinimumMilesRequest minimumMilesRequest = new MinimumMilesRequest();
			minimumMilesRequest
					.setBound((Bound[]) ExternalSystemBound
							.toVerbHandlerObjects(this.m_Bounds));
			minimumMilesRequest
					.setTravellerTypesCount((TravellerTypeCount[]) ExternalSystemTravellerTypeCount
							.toVerbHandlerObjects(getTravellerTypes()));
			minimumMilesRequest.setFrequentFlyerID(getFrequentFlyerID());
			minimumMilesRequest.setExternalIDs(getExternalIds());
			// The request has the same shape for cabins and fare families; only the command name
			// chosen in executeGetMinimumMilesByFarePartition tells them apart.
			minimumMilesRequest.setFarePartition(this.m_FarePartitions);
			return minimumMilesRequest;
		}
	}

}

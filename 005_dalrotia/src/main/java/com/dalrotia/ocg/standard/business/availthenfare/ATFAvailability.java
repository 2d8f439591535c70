/*
 * Runs an availability step for an avail-then-fare flow through one of two remote components.
 * initialize must be called before avail: it stores the input map and picks the handle. When
 * RECOMM_REF is present, that handle is the RioGrande cache taken from the input; otherwise it is
 * a newly created AirAvailability EJB. avail calls the chosen component, puts a CABIN on the
 * output and fills missing search-data cabins from flight segments. The input map is the caller's
 * own and is changed in place.
 */
package com.dalrotia.ocg.standard.business.availthenfare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityHome;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.FlowSignatureDataMapBuilder;
import com.dalrotia.ocg.standard.business.riogrande.ejb.RgCache;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ATFAvailability {

	private static final String AIRAVAILABILITY_COMPONENT_NAME = "com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability";

	/**
	 * Shared with the caller: initialize adjusts it in place, and avail and isAirAvailability read
	 * it later.
	 */
	protected DataMap m_atfAvailEjbInput = null;

	protected SiteContext m_siteContext = null;

	/**
	 * Holds either an RgCache or an AirAvailability; avail picks the cast with isAirAvailability,
	 * so RECOMM_REF must not be added or removed between initialize and avail.
	 */
	protected Object ejbAvailHandle = null;

	protected ErrorList m_errorList = null;

	/**
	 * Constructor for the ATFAvailability object
	 * 
	 * @param siteContext
	 * @param errorList
	 */
	public ATFAvailability(SiteContext siteContext, ErrorList errorList) {
		m_siteContext = siteContext;
		m_errorList = errorList;
	}

	/**
	 * Initialize the REMOTE OBJECT which will be used for availability.
	 * 
	 * @param availThenFareEjbInput
	 * 
	 * @throws FareSystemException
	 */
	public void initialize(DataMap availThenFareEjbInput)
			throws FareSystemException {

		Log.info(this, "initialize(DataMap)");
		
		
		// Stored before branching so that isAirAvailability and the later calls see the same map.
		m_atfAvailEjbInput = availThenFareEjbInput;

		if (availThenFareEjbInput.isThere("RECOMM_REF")) {
			// a recommendation reference is given: use the RioGrande handle
			Log.info(this, "Use RioGrande Ejb to perform the availability.");

			// Taken from the input as is; it is only cast to RgCache later, in avail.
			ejbAvailHandle = availThenFareEjbInput
					.get("RIOGRANDE_HANDLE");

			 // The creation mode and the flow signature below are written into the caller's own
			 // map.
			 availThenFareEjbInput.put("CREATION_MODE", Integer.valueOf(6));

			createFlowSignature(availThenFareEjbInput);
		} else {
			// get HANDLE to Air availability ejb
			Log.info(this, "Use Air Ejb to perform the availability.");
			// The input is adjusted before the EJB lookup, so the map is already changed if the
			// lookup throws.
			adjustAvailabilityEjbInput();
			ejbAvailHandle = retrieveAirAvailabilityEjb();
		}

	}

	/**
	 * Runs the availability, reformats its output and returns it.
	 * 
	 * @throws FareBaseException
	 */
	public DataMap avail() throws FareBaseException {

		Log.info(this, "avail()");
		
		
		DataMap availabilityEjbOutput = null;

		try {

			// Uses the same RECOMM_REF test as initialize, so the cast matches the stored handle.
			if (isAirAvailability()) {
				// Use Air Availability
				availabilityEjbOutput = ((AirAvailability) ejbAvailHandle)
						.processAvailability(m_atfAvailEjbInput, m_siteContext);

				// add cabin.
				availabilityEjbOutput.put("CABIN", m_atfAvailEjbInput
						.getString("CABIN"));
			} else { // RG EJB
				availabilityEjbOutput = ((RgCache) ejbAvailHandle)
						.getAirItineraryFromRecommendation(m_atfAvailEjbInput
								.getInteger("RECOMM_REF"));

				// An empty cache result counts as a failure before any tag is read.
				if (availabilityEjbOutput.isEmpty())
					throw new FareSystemException(
							"Unable to use availability component !");

				// same tags functionality as with Air availability
				availabilityEjbOutput = adjustAvailabilityEjbOutput(availabilityEjbOutput);

				// copy the cabin of the first search data to the output
				String fareInputCabin = availabilityEjbOutput.getDataList(
						"LIST_AVAILABILITY")
						.getFirstDataMap().getDataMap(
								"SEARCH_DATA").getString(
								"CABIN");

				// Takes the cabin from the first search data, which the adjustment above may have
				// filled from flight segments.
				availabilityEjbOutput.put("CABIN", fareInputCabin);

			}

		} catch (RemoteException remoteException) {
			throw new FareSystemException(
					"Unable to use availability component !", remoteException);
		}

		// Compared case-insensitively; a non-success output is returned without the cabin
		// adjustment.
		String status = availabilityEjbOutput.getString("TX_STATUS");

		if (!status.equalsIgnoreCase("SUCCESS")) {

			Log.warning(this, "ATFAvailability: Avail failed");
			return availabilityEjbOutput;
		}

		String cabin = m_atfAvailEjbInput.getString("CABIN");
		// Without an input cabin the search-data cabins are derived from flights; on the RioGrande
		// path this second pass only fills cabins still missing.
		if (cabin == null) {
			availabilityEjbOutput = adjustAvailabilityEjbOutput(availabilityEjbOutput);
		}

		return availabilityEjbOutput;

	}

	protected boolean isAirAvailability() {

		return !(m_atfAvailEjbInput.isThere("RECOMM_REF"));

	}

	/**
	 * retrieves Handle to AirAvailability ejb
	 * 
	 * @return
	 * @throws FareSystemException
	 */
	protected AirAvailability retrieveAirAvailabilityEjb()
			throws FareSystemException {

		Log.info(this, "retrieveAirAvailabilityEjb()");
		
		
		AirAvailability process = null;
		try {
			javax.naming.Context context = com.dalrotia.ocg.util.naming.Context
					.getInitialContext();
			// Looks the bean up by its class name and narrows the reference for RMI-IIOP before
			// casting.
			Object ref = context.lookup(AIRAVAILABILITY_COMPONENT_NAME);
			AirAvailabilityHome home = (AirAvailabilityHome) PortableRemoteObject
					.narrow(ref, AirAvailabilityHome.class);
			// Each call creates a new bean instance.
			process = home.create();
			process = (AirAvailability) PortableRemoteObject.narrow(process,
					AirAvailability.class);
			return process;
		} catch (RemoteException remoteException) {
			// All three failure types are wrapped in FareSystemException with the cause kept.
			throw new FareSystemException(
					"Unable to get availability component !", remoteException);
		} catch (NamingException namingException) {
			throw new FareSystemException(
					"Unable to get availability component by name !",
					namingException);
		} catch (CreateException createException) {
			throw new FareSystemException("Unable to create ejb !",
					createException);
		}

	}

	/**
	 * Maps trip type C to M and drops a blank cabin from the input.
	 */
	private void adjustAvailabilityEjbInput() {

		Log.info(this, "adjustAvailabilityEjbInput()");
		
		
		String tripType = m_atfAvailEjbInput.getString("TRIP_TYPE");
		if (tripType != null) {
			// Only "C" is mapped, to "M"; any other value is written back unchanged.
			if (tripType.equals("C"))
				tripType = "M";
			m_atfAvailEjbInput.put("TRIP_TYPE", tripType);
		}

		String cabin = m_atfAvailEjbInput.getString("CABIN");
		if (cabin != null) {
			// An empty or single-space cabin is removed, so it counts as absent and avail later
			// fills cabins from flight data.
			if (cabin.equals("") || cabin.equals(" ")) {
				m_atfAvailEjbInput.remove("CABIN");
			}
		}
	}

	/**
	 * Fills in the missing cabin of each search data from the first flight.
	 * Returns null when an element of the output is missing.
	 */
	protected DataMap adjustAvailabilityEjbOutput(DataMap availabilityEjbOutput) {

		Log.info(this, "adjustAvailabilityEjbOutput(DataMap)");

		DataList dataList = availabilityEjbOutput
				.getDataList("LIST_AVAILABILITY");

		int numberOfElements = dataList.getElementCount();
		// Each element needs SEARCH_DATA and a LIST_FLIGHT with a first flight; if any is missing,
		// null is returned, even though earlier elements may already have been updated in place.
		for (int i = 0, j = numberOfElements; i < j; i++) {
			DataMap dataMap = dataList.getDataMapAt(i);

			if (dataMap == null) {
				return (null);
			}

			DataMap searchData = dataMap
					.getDataMap("SEARCH_DATA");
			if (searchData == null)
				return (null);

			DataList listFlight = dataMap
					.getDataList("LIST_FLIGHT");

			if (listFlight == null)
				return (null);

			DataMap flight = listFlight.getFirstDataMap();
			if (flight == null)
				return (null);

			// Only the first flight decides the cabin; if determineCabinFromFlight gives null, the
			// cabin stays unset.
			String searchDataCabin = searchData.getString("CABIN");
			if (searchDataCabin == null) {
				searchDataCabin = determineCabinFromFlight(flight);
				if (searchDataCabin != null) {
					searchData.put("CABIN", searchDataCabin);
				}
			}
		}

		return (availabilityEjbOutput);
	}

	/**
	 * Determines the cabin of a flight from its segments; "M" if the cabins
	 * differ.
	 * 
	 * @param flight
	 * @return the cabin, or null when a part of the flight is missing
	 */
	protected String determineCabinFromFlight(DataMap flight) {

		Log.info(this, "determineCabinFromFlight(DataMap)");
		
		String searchDataCabin = null;
		DataList listSegment = flight
				.getDataList("LIST_SEGMENT");
		
		
		if (listSegment == null) {
				return null;
		}

		int numberOfElements = listSegment.getElementCount();
		// Labelled so that a mismatch ends both the segment and the cabin loops.
		loop1: for (int j = 0, k = numberOfElements; j < k; j++) {

			DataMap segment = listSegment.getDataMapAt(j);

			if (segment == null) {

				return null;
			}

			DataList listCabin = segment
					.getDataList("LIST_CABIN");
			if (listCabin == null)
				return (null);

			int matchingElements = listCabin.getElementCount();
			for (int l = 0, m = matchingElements; l < m; l++) {

				DataMap cabinData = listCabin.getDataMapAt(l);

				if (cabinData == null) {

					return null;
				}

				String cabin = cabinData
						.getString("CABIN");
				// Example: cabins Y, Y give Y, while Y then C give M and stop the scan. A null
				// cabin first leaves the value unset, a null after a set value gives M, and no
				// segments give null.
				if (searchDataCabin == null) {
					searchDataCabin = cabin;

				} else if (!(searchDataCabin.equals(cabin))) {
					searchDataCabin = "M";
					break loop1;
				}
			}
		}

		return searchDataCabin;
	}

	/**
	 * Puts a faring flow signature in the given input DataMap.
	 * 
	 * @param atfEjbInput
	 */
	protected void createFlowSignature(DataMap atfEjbInput) {

		// Describes a faring transaction with a MasterPricer initial product and a booking type;
		// the other two arguments are null.
		FlowSignature flowSignature = new FlowSignature(
				FlowSignature.TRANSACTION_FARING, null,
				FlowSignature.INITIAL_PRODUCT_MASTERPRICER,
				FlowSignature.BOOKING_TYPE_BOOKING, null);

		DataMap flowSignatureDataMap = FlowSignatureDataMapBuilder
				.getInstanceOf().build(flowSignature);
		// Stored under FLOW_SIGNATURE in the same map that initialize keeps.
		atfEjbInput.put("FLOW_SIGNATURE", flowSignatureDataMap);

	}
}

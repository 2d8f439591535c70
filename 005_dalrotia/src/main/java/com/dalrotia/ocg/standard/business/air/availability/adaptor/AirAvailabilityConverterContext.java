package com.dalrotia.ocg.standard.business.air.availability.adaptor;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert.AirToSEMResponseAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.response.convert.MultiAvailabilityResponseAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.air.timetable.adaptor.TimeTableAirToSEMResponseAdaptor;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.List;

/**
 * Context gathering the request and result data used to convert an availability response, shared by availability and
 * polling.
 */
public class AirAvailabilityConverterContext {
	/** Logger for this class. */
	Logger s_logger = LoggerFactory.getLogger(AirAvailabilityConverterContext.class);

	/** Contains the original input request of the air availability use case. */
	private Request m_request;

	/** The availability result to be converted to response. */
	private DataMap m_availabilityResult;

	/** A list of sorted origin and destination used to make the request. */
	private List m_originalOriginDestinations;

	/** Whether request input validation should be forced. */
	private Boolean m_forceInputValidation = null;

	/** Empty constructor of the AirAvailabilityConverterContext. */
	public AirAvailabilityConverterContext() {
		// Nothing to do here.
	}

	/** Constructor starting with an availability request. */
	public AirAvailabilityConverterContext(AvailabilityInput availabilityRequest) {
		// Request is an inner class, so it needs an enclosing instance; this binds the request to
		// this context.
		m_request = this.new Request();
		m_request.m_originalRequest = availabilityRequest;
	}

	/**
	 * Get the availability request of the air availability use case.
	 *
	 * @return The availability request.
	 */
	public Request getAvailabilityRequest() {
		// Null when the context was built with the empty constructor, since only the other
		// constructor creates the request.
		return m_request;
	}

	/**
	 * Set the availability result to convert to response.
	 *
	 * @param availabilityResult
	 *            The availabilityResult to set.
	 */
	public void setAvailabilityResult(DataMap availabilityResult) {
		m_availabilityResult = availabilityResult;
	}

	/**
	 * Get the availability result to convert to response.
	 *
	 * @return The m_availabilityResult.
	 */
	public DataMap getAvailabilityResult() {
		return m_availabilityResult;
	}

	/**
	 * Set the original origin destinations.
	 *
	 * @param originalOriginDestinations
	 *            the original origin and destinations to set.
	 */
	public void setOriginalOriginDestinations(List originalOriginDestinations) {
		// The list is stored by reference, so later changes made through the caller's list are
		// seen here.
		m_originalOriginDestinations = originalOriginDestinations;
	}

	/**
	 * Get list of sorted origin and destination used to make the request.
	 *
	 * @return the sorted original origin and destination list.
	 */
	public List getOriginalOriginDestinations() {
		return m_originalOriginDestinations;
	}

	/**
	 * Get if request input validation should be forced.
	 *
	 * @return <code>true</code> if request input validation should be forced else <code>false</code>.
	 */
	public Boolean isForceInputValidation() {
		// Null means the flag was never set, which is distinct from an explicit false.
		return m_forceInputValidation;
	}

	/**
	 * Set if request input validation should be forced.
	 *
	 * @param forceInputValidation
	 *            <code>true</code> if request input validation should be forced else <code>false</code>.
	 */
	public void setForceInputValidation(Boolean forceInputValidation) {
		m_forceInputValidation = forceInputValidation;
	}

	/** Class to gather the availability input data and data computed from it. */
	public class Request {

		/** Contains the original request. */
		protected AvailabilityInput m_originalRequest;

		/** Contains the request modifications. */
		protected Modifications m_modifications;

		/**
		 * Get the original availability request of the use case.
		 *
		 * @return The original availability request.
		 */
		public AvailabilityInput getOriginalRequest() {
			return m_originalRequest;
		}

		/** Gets the request modifications, creating if necessary. */
		public Modifications getModifications() {
			// Created lazily, so this getter never returns null, even after
			// setModifications(null).
			if (m_modifications == null)
				m_modifications = this.new Modifications();

			return m_modifications;
		}

		/**
		 * Set the modifications.
		 *
		 * @param modifications
		 *            the modifications to set.
		 */
		public void setModifications(Modifications modifications) {
			m_modifications = modifications;
		}

		/**
		 * Class to describe the modification to the request.
		 */
		public class Modifications {

			private Date m_modifiedStartDate;

			/**
			 * Gets the modified start date request.
			 *
			 * @return the modified start date request.
			 */
			public Date getModifiedStartDate() {
				return m_modifiedStartDate;
			}

			/**
			 * Set the modified start date request.
			 *
			 * @param modifiedStartDate
			 *            the m_modifiedStartDate to set.
			 */
			public void setModifiedStartDate(Date modifiedStartDate) {
				m_modifiedStartDate = modifiedStartDate;
			}
		}

	}

	/** A classical availability request has a single core input, whatever the index. */
	public CoreAvailabilityInput getCoreInput(int inputIdx) {
		// The index is ignored: every index yields the same common input.
		return getAvailabilityRequest().getOriginalRequest().getCommon();
	}

	/** Get the product preference at the given index of the original request. */
	public ProductPreference getProductPreference(int prefIdx) {
		return getAvailabilityRequest().getOriginalRequest().getRequestAt(prefIdx);
	}

	/** A classical availability requests have not index element. */
	public Byte getElementIndex(RequestedElement requestedElement) {
		// Always null for a classical request; the polling context overrides this with a real
		// lookup.
		return null;
	}

	/**
	 * Get the adapter that will convert the new data model presentation to the SEM format.
	 *
	 * @return The adapter that will convert the new data model presentation to the SEM format.
	 */
	public AirToSEMResponseAdaptor getResponseAdaptor() {
		// Only the first product preference decides which adaptor is built, and each call returns
		// a new adaptor bound to this context.
		ProductPreference prodPref = getProductPreference(0);
		AirToSEMResponseAdaptor responseAdaptor = null;

		// If timetable within availability, then use the timetable response adaptor.
		if (AvailUtil.isTimeTableRequested(prodPref))
			responseAdaptor = new TimeTableAirToSEMResponseAdaptor(this);
		else
			responseAdaptor = new MultiAvailabilityResponseAdaptor(this);

		return responseAdaptor;
	}

	/**
	 * Return the name of the asynchronous allowed parameter. This depends on whether timetable is requested or not in
	 * this use case.
	 *
	 * @return the SITE_TTABL_ALLOW_ASYN_MD or SITE_AVAIL_ALLOW_ASYN_MD parameter name depending on timetable request.
	 */
	public String getAllowDeferredMoveDownsParameter() {
		if (s_logger.isDebugEnabled())
			s_logger.debug("at com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityConverterContext.name(AirAvailabilityConverterContext.java:154)");
		// The flag list and the two name lists each have a single entry, and the flag comes from
		// the first product preference only.
		String[] ret = AvailUtil.chooseParameterNames(
				new boolean[] { AvailUtil.isTimeTableRequested(this
						.getAvailabilityRequest().getOriginalRequest()
						.getRequestAt(0)) },
				new String[] { "SITE_TTABL_ALLOW_ASYN_MD"},
				new String[] { "SITE_AVAIL_ALLOW_ASYN_MD"});
		// Only the first entry of the result is read, matching the single flag passed above.
		return ret[0];
	}
}

/*
 * Groups one excluded-elements holder and one included-elements holder for a VP preference and
 * fills both from the same source: a DataMap input, or the excluded and included supplier
 * iterators of an availability preference. Both holders are created in the constructor, so the
 * getters never return null. Each initializeFromVPInput overload fills the excluded holder before
 * the included one.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class Preferences extends Entity {

	private ExcludedElements m_excludedElements = null;
	private IncludedElements m_includedElements = null;

	public Preferences() {
		m_excludedElements = new ExcludedElements();
		m_includedElements = new IncludedElements();
	}

	public ExcludedElements getExcludedElements() {
		return m_excludedElements;
	}

	public IncludedElements getIncludedElements() {
		return m_includedElements;
	}


	public void initializeFromVPInput(DataMap input, FareContext fareContext) throws FareBaseException {
		m_excludedElements.initialize(input, fareContext);
		m_includedElements.initialize(input, fareContext);
	}

	/**
	 * A null preference is skipped and both holders keep their current contents; if the excluded
	 * holder throws FareBaseException, the included holder is not initialized.
	 */
	public void initializeFromVPInput(TransportationElementAvailabilityPreference availabilityPreference, FareContext fareContext) throws FareBaseException {
		if (availabilityPreference != null) {
			m_excludedElements.initialize(availabilityPreference.getExcludedSuppliersIterator(), fareContext);
			m_includedElements.initialize(availabilityPreference.getIncludedSuppliersIterator(), fareContext);
		}
	}
	
	/**
	 * The argument must be a GlobalTransportationAvailabilityPreference at runtime, or the cast
	 * throws ClassCastException before either holder changes.
	 */
	public void initializeFromVPInput(GlobalAvailabilityPreference availabilityPreference, FareContext fareContext) throws FareBaseException {
		if (availabilityPreference != null) {
			m_excludedElements.initialize(((GlobalTransportationAvailabilityPreference)availabilityPreference).getExcludedSuppliersIterator(), fareContext);
			m_includedElements.initialize(((GlobalTransportationAvailabilityPreference)availabilityPreference).getIncludedSuppliersIterator(), fareContext);
		}
	}

}

/*
 * Builds the segment standalone availability service on the generic air availability process by
 * plugging in its own input and output adapters, and exposes the service through the segment
 * standalone interface.
 */
package com.dalrotia.ocg.standard.business.air.segment;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityInputAdapter;
import com.dalrotia.ocg.standard.business.air.availability.genericity.GenericAirAvailabilityOutputAdapter;
import com.dalrotia.ocg.standard.business.air.availability.genericity.ProcessGenericAirAvailability;
import com.dalrotia.ocg.standard.business.fare.DataCheckHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ProcessSegmentStandaloneAvailability extends
		ProcessGenericAirAvailability implements
		SegmentStandaloneAvailabilityIF {

	/**
	 * The segment standalone input and output adapters are the defaults; the protected constructor
	 * lets subclasses supply other adapters.
	 */
	public ProcessSegmentStandaloneAvailability() {
		super(	new SegmentStandaloneAvailabilityInputAdapter(),
				new SegmentStandaloneAvailabilityOutputAdapter());
	}

	/**
	 * @param in
	 *            the generic input adapter class
	 * @param out
	 *            the generic output adapter class
	 */
	protected ProcessSegmentStandaloneAvailability(
			final GenericAirAvailabilityInputAdapter in,
			final GenericAirAvailabilityOutputAdapter out) {
		super(in, out);
	}

	@Override
	public boolean checkInputValidity(	final SiteContext ctx,
			final DataMap inputDataMap) {
		// Input validation is left wholly to DataCheckHandler, which gets the input, the context
		// and the inherited m_errorList.
		return DataCheckHandler.checkInput(inputDataMap, ctx, m_errorList,
				10);

	}

	@Override
	public boolean checkOutputValidity(DataMap outputDM) {
		// Every output is accepted here, so this check never fails.
		return true;
	}

	@Override
	public DataMap processAvailability(	SiteContext ctx,
										DataMap inputDataMap) {
		// Runs the inherited generic process with the adapters chosen at construction.
		return super.process(ctx, inputDataMap);
	}
}

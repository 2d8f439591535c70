/*
 * Initializes a non-infant traveller from a request DataMap after the base traveller init has run.
 * It resolves the traveller type through the decode cache, sets the discount flag, and adds input
 * PTC discounts to the traveller group's fare options. It then copies the identity fields and
 * attaches an Infant when the input asks for one. The reference number is assigned in several
 * steps whose order decides the final value: PT_NUMBER first, then DISPLAY_NUMBER, then the PT or
 * tattoo number in ATC flow, and finally the traveller id when unused-ticket-with-ATC is on. Most
 * optional inputs are null-checked and left unset when absent.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * Initialization for NonInfant class.
 */
public class NonInfantInitImpl extends TravellerInitImpl<NonInfant> {

	/**
	 * Announce the logger for this class.
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(NonInfantInitImpl.class);

    /**
     * Initialization of NonInfant-specific properties.
     * 
     * @param aNonInfant
     *            Serialized NonInfant Data.
     */
	public NonInfantInitImpl(DataMap aNonInfant) {
		// The map is kept by the parent class and read below as the inherited m_input.
		super(aNonInfant);
	}

	@Override
	public void init(final FareContext fareContext, final NonInfant nonInfant) throws FareBaseException {

		Log.info(this, "init(FareContext fareContext, Entity nonInfantEntity)"); //$NON-NLS-1$

		// The base traveller init runs before any non-infant field is set, so the values below are
		// applied after it.
		super.init(fareContext, nonInfant);

		final DataMap type = m_input.getDataMap("TRAVELLER_TYPE");
		final String typeCode = type.getString("CODE");
		// The raw type code is resolved to a traveller type through the context's decode cache.
		nonInfant.setTypeAttribute(fareContext.getDecodeCache().getTravellerType(typeCode));

		nonInfant.setHasDiscount(m_input.getBoolean("HAS_DISCOUNT"));
		
		// The site database check can only raise the discount flag to TRUE; it never clears a true
		// value taken from the input.
		if(FareDatabaseHandler.isFareDiscountRequired(fareContext.getSiteContext(), nonInfant.getType())){
		    nonInfant.setHasDiscount(Boolean.TRUE);
		}

		// List of PTC discount passed as inputs
		// Create PTCDiscountInfo objects, containing inputs PTC discount related informations.
		final DataList listPTCDiscount = m_input.getDataList("LIST_PTC_DISCOUNT");

		// A null or empty list leaves the PTC discount source unchanged. Any non-empty list sets
		// the source to 3 afterwards, even when every entry in it was skipped.
		if (listPTCDiscount != null && listPTCDiscount.size() != 0) {
			// 1. Check if FareOptions is not null.
			// 2. Get DataMap PTC discount
			for (int i = 0; i < listPTCDiscount.size(); i++) {

				final DataMap ptcDiscount = listPTCDiscount.getDataMapAt(i);
				if (ptcDiscount != null) {
					final String ptcCode = ptcDiscount.getString("CODE");
					if (ptcCode != null && ptcCode.length() > 0) {

						// 2.1 Create PTCDiscountInfo instance
						TravellerGroup travellerGroup = nonInfant.getTravellerGroup();
						// A discount is recorded only when both the traveller group and its fare
						// options exist; otherwise the code is dropped without a log entry.
						if (travellerGroup != null) {

							final FareOptions fareOptions = travellerGroup.getFareOptions();
							if (fareOptions != null) {
								// Each code is passed as a one-element array with the flag false,
								// so every list entry yields its own discount info.
								fareOptions.addTravellerDiscountInfo(PTCTools.createTravellerPTCDiscountInfo(
										nonInfant,
										new String[] {
												ptcCode,
										}, false));
							}
						}
					} else {
						if (s_logger.isDebugEnabled()) {
							s_logger.error("Discount PTC Code is invalid.");
						}
					}
				} else {
					if (s_logger.isDebugEnabled()) {
						s_logger.error("Discount PTC is void.");
					}
				}
			}
			int PTC_DISCOUNT_SOURCE_INPUT_LIST_TRAVELLER = 3;
			nonInfant.setPTCDiscountSource(PTC_DISCOUNT_SOURCE_INPUT_LIST_TRAVELLER);
		}

		final Boolean isPrimary = m_input.getBoolean("IS_PRIMARY_TRAVELLER");
		if (isPrimary != null) {
			nonInfant.setIsPrimary(isPrimary);
		}

		final Integer travellerId = m_input.getInteger("TRAVELLER_ID");
		if (travellerId != null) {
			final int travellerIdValue = travellerId.intValue();
			nonInfant.setTravellerId(travellerIdValue);
		}

		final Date dateOfBirth = m_input.getDate("DATE_OF_BIRTH");

		if (dateOfBirth != null) {
			nonInfant.setDateOfBirth(dateOfBirth);
		}

		final String paxPricingIndicator = m_input.getString("PAX_PRICING_INDICATOR");

		if (paxPricingIndicator != null) {
			nonInfant.setPaxPricingIndicator(paxPricingIndicator);
		}
		
		// PT_NUMBER sets both the tattoo and the reference number, and TRAVELER_TATTOO then
		// overwrites only the tattoo. For example, PT 4 with tattoo 7 gives tattoo 7 and reference
		// 4.
		final Integer ptNumber = m_input.getInteger("PT_NUMBER");
		if (ptNumber != null) {
			nonInfant.setPassengerTatooReferenceNumber(ptNumber);
			nonInfant.setReferenceNumber(ptNumber);
		}
		final Integer paxTatooNumber = m_input.getInteger("TRAVELER_TATTOO");
		if (paxTatooNumber != null) {
			nonInfant.setPassengerTatooReferenceNumber(paxTatooNumber);
		}
		
		Infant infant = null;
		{
			boolean hasInfant = false;
			// An INFANT map yields an infant fully initialized through InfantInitImpl and sharing
			// the adult's PT number. Without the map, HAS_INFANT true yields a bare Infant, and
			// anything else leaves the traveller with no infant.
			final DataMap infantDataMap = m_input.getDataMap("INFANT");

			if (infantDataMap != null) {
				infant = new Infant(nonInfant, fareContext.getDecodeCache());
				InitInterface<Infant> infantInitImpl = new InfantInitImpl(infantDataMap);
				infant.init(infantInitImpl, fareContext);
				if (ptNumber != null) {
					
					infant.setPassengerTatooReferenceNumber(ptNumber);
					infant.setReferenceNumber(ptNumber);
				}
				hasInfant = true;
			}
			else {
				final Boolean hasInfantMap = m_input.getBoolean("HAS_INFANT");
	
				if (hasInfantMap != null && hasInfantMap.booleanValue()) {
					infant = new Infant(nonInfant, fareContext.getDecodeCache());
					hasInfant = true;
				}
			}
	
			// The adult's traveller id is copied so that the infant and the adult carry the same
			// id.
			if (hasInfant) {
				nonInfant.setInfant(infant);
				if (travellerId != null) {
					infant.setTravellerId(travellerId);
				}
			}
		}
		
		
		// If the given (input) DISPLAY_NUMBER is set then use this given
		// value as traveler attribute.
		Integer referenceNumber = m_input.getInteger("DISPLAY_NUMBER");
		// DISPLAY_NUMBER replaces the reference number taken from PT_NUMBER, but it can itself be
		// replaced by the ATC and unused-ticket steps below.
		if(referenceNumber != null)
		{
			nonInfant.setReferenceNumber(referenceNumber);

		}
		
		if (fareContext.settings().isATCFlow()) {

			// PT_NUMBER wins over the tattoo number. For example, PT 4 with tattoo 7 sets
			// reference and tattoo to 4 on the adult and reference 4 on any infant.
			Integer ptNumberOrTattooNumber = ( ptNumber != null ) ? ptNumber : paxTatooNumber;
			if (ptNumberOrTattooNumber != null) {
				final int paxTatooNumberValue = ptNumberOrTattooNumber.intValue();
				nonInfant.setReferenceNumber(paxTatooNumberValue);
				nonInfant.setPassengerTatooReferenceNumber(paxTatooNumberValue);
				if( infant != null) 
					infant.setReferenceNumber(paxTatooNumberValue);
			}
			
			// Set primary traveller according to the indicator only in the case
			// where it has not yet been set.
			final String pnrType = m_input.getString("PNR_TYPE");

			// PNR_TYPE "PR" (any case) sets the primary flag only when IS_PRIMARY_TRAVELLER was
			// absent, so an explicit false from the input is kept.
			if (isPrimary == null
					&& pnrType != null && pnrType.equalsIgnoreCase("PR")) {
				nonInfant.setIsPrimary( true );
			}
		}
		
       	// As the last step, this replaces any reference number set above with the traveller id.
       	if (fareContext.settings().isUnusedTicketWithATC()) {
       	    nonInfant.setReferenceNumber(nonInfant.getTravellerId());
       	}
	}
}

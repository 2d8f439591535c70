package com.dalrotia.ocg.standard.business.riogrande.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.MarkupDiscountOperations;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousHashSet;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;
import com.dalrotia.ocg.standard.business.riogrande.feemanagement.rulesmanagement.MarkupDiscountRulesManager;
import com.dalrotia.ocg.standard.business.riogrande.todictionary.RioGrandApplicableMarkupDiscountDataMapBuilder;
import com.dalrotia.ocg.standard.business.riogrande.todictionary.RioGrandeFeeDataMapBuilder;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class MarkupDiscountManager.
 */
public class MarkupDiscountManager extends AbstractMarkupAndDiscountManager {

	/** The m_rules manager. */
	MarkupDiscountRulesManager m_rulesManager;

	/** The m_decimal format in which the amounts will be formated on output. */
	CurrencyFormat m_decimalFormat = null;

	/**
	 * Set only by collectMarkupAndDiscountRulesCriteria, which must run before process when site
	 * fees are off, since the rules query reads it without a null check.
	 */
	ResponseRulesCriterias m_responseRulesCriterias;

	/**
	 * Keyed by RECOMM_REF and rebuilt on each criteria collection; every recommendation processed
	 * later must have an entry, because the lookup result is used without a null check.
	 */
	Map m_recommendationsCabinsAndAirlines;

	/**
	 * Read once at construction and fixed for the life of this manager.
	 */
	final boolean m_useSiteFee;

	String m_primarySiteCurrency;

	/**
	 * Instantiates a new markup and discount manager.
	 * 
	 * @param siteContext
	 *            the site context
	 */
	public MarkupDiscountManager(SiteContext siteContext) {
		m_siteContext = siteContext;
		m_rulesManager = new MarkupDiscountRulesManager();
		// The output amount pattern is read once per manager from the site parameters.
		String decimalFormatPattern = FareDatabaseHandler.getStringParameter(siteContext, "SITE_CURRENCY_FORMAT_JAVA"); // $NON-NLS-1$
		m_decimalFormat = new CurrencyFormat(decimalFormatPattern);
		// SiteFee indicates that the markup/discount are computed from site
		// parameters
		m_useSiteFee = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_USE_SITE_FEE"); //$NON-NLS-1$
	}

	public void process(DataMap resultDM) throws InvalidMarkupDiscountException {
		Log.info(this, "process(DataMap resultDM)"); //$NON-NLS-1$

		// The currency chain is read without null checks, so MONETARY_DETAILS and CURRENCY_OUT
		// must be present.
		m_primarySiteCurrency = resultDM.getDataMap("MONETARY_DETAILS") //$NON-NLS-1$
				.getDataMap("CURRENCY_OUT") //$NON-NLS-1$
				.getString("CODE"); //$NON-NLS-1$

		// With site fees, discount applicability is initialized only for a discount; the rules
		// path always initializes it because each recommendation may get either type.
		if (m_useSiteFee) {

			ApplicableFee siteApplicableFee = loadApplicableFeeFromSiteParameters(m_primarySiteCurrency);
			if (siteApplicableFee != null) {
				// type code 1 is a discount
				if (siteApplicableFee.getTypeCode() == 1) {
					// initialize the discount applicability
					initializeDiscountApplicability();
				}

				// A null site fee leaves every recommendation untouched.
				applyFeeOnRecommendations(resultDM, siteApplicableFee);
			}
		} else {

			// call SP to retrieve the list of criteria that can be apply to the
			// list of recommendations
			List applicableRules = getMarkupDiscountApplicableRules(resultDM, m_siteContext);

			// initialize markup/discount rules manager using list of applicable
			// rules
			m_rulesManager.initializeFromRules(applicableRules);

			// initialize the discount applicability
			initializeDiscountApplicability();

			// apply fee on all recommendations of the response
			applyFeeOnRecommendations(resultDM, null);
		}
	}

	/**
	 * Gets the markupDiscount applicable rules.
	 * 
	 * @param resultDM
	 *            response data map
	 * @param siteContext
	 * 
	 * @return list of applicable rules
	 * 
	 * @throws InvalidMarkupDiscountException
	 */
	private List getMarkupDiscountApplicableRules(DataMap resultDM, SiteContext siteContext) throws InvalidMarkupDiscountException {
		try {
			// Call stored procedure so it can give you the rule that apply to
			// any recommendation in your response
			return FareDatabaseHandler.callMarkupDiscountSP(siteContext.getSiteId(), FareDatabaseHandler.getStringParameter(
					siteContext, "SITE_OFFICE_ID"), m_responseRulesCriterias.tripType, //$NON-NLS-1$
					m_responseRulesCriterias.outboundDepartureCitiesHomogenousSet, m_responseRulesCriterias.outboundDepartureCountriesHomogenousSet,
					m_responseRulesCriterias.outboundArrivalCitiesHomogenousSet, m_responseRulesCriterias.outboundArrivalCountriesHomogenousSet,
					m_responseRulesCriterias.airlinesHomogenousSet, m_responseRulesCriterias.cabinsHomogenousSet, "0"); //$NON-NLS-1$
		} catch (RemoteException e) {
			// Both database failures are wrapped in the same exception, so callers cannot tell
			// them apart.
			Log.error(MarkupDiscountManager.class, "Remote exception: Unable to retrieve rules from database", e); //$NON-NLS-1$
			throw new InvalidMarkupDiscountException("Unable to retrieve rules from database", e); //$NON-NLS-1$
		} catch (SQLException e) {
			Log.error(MarkupDiscountManager.class, "SQL exception: Unable to retrieve rules from database", e); //$NON-NLS-1$
			throw new InvalidMarkupDiscountException("Unable to retrieve rules from database", e); //$NON-NLS-1$
		}
	}

	/**
	 * Apply fee on recommendations.
	 * 
	 * @param resultDM
	 *            the result dm
	 * @param siteApplicableFee
	 * 
	 * @throws InvalidMarkupDiscountException
	 */
	private void applyFeeOnRecommendations(DataMap resultDM, ApplicableFee siteApplicableFee) throws InvalidMarkupDiscountException {
		Log.info(this, "applyFee(TripList tripList, ApplicableFee siteApplicableFee)"); //$NON-NLS-1$

		// A response with no recommendation list is left unchanged, but LIST_TRAVELLER is read
		// without a check once recommendations exist.
		DataList recoDataList = resultDM.getDataList("LIST_RECOMMENDATION"); //$NON-NLS-1$
		if (recoDataList == null)
			return;

		int numberOfNonInfant = 0;
		int numberOfInfant = 0;

		// Compute number of non infant travellers
		DataList travellerDataList = resultDM.getDataList("LIST_TRAVELLER"); //$NON-NLS-1$
		for (Iterator travellerIterator = travellerDataList.iterator(); travellerIterator.hasNext();) {
			DataMap travellerDM = (DataMap) travellerIterator.next();
			// Only travellers not typed INF are counted, and infants are counted through their
			// carrying traveller's HAS_INFANT flag, so an INF entry in the list is not counted
			// twice. Example: two ADT, one with HAS_INFANT true, plus one INF entry give
			// numberOfNonInfant 2 and numberOfInfant 1.
			if (!"INF".equals(travellerDM.getString("TRAVELLER_TYPE"))) { //$NON-NLS-1$
				numberOfNonInfant++;

				// Compute number of infants
				Boolean hasInfant = travellerDM.getBoolean("HAS_INFANT"); //$NON-NLS-1$
				if (hasInfant != null && hasInfant) {
					numberOfInfant++;
				}
			}
		}

		// keep the ApplicableFee to be applied on this recommendations
		ApplicableFee applicableFeeOnReco = siteApplicableFee;

		// Iterate on recommendations
		for (Iterator recoIterator = recoDataList.iterator(); recoIterator.hasNext();) {
			DataMap recoDM = (DataMap) recoIterator.next();

			// SiteFee indicates that the markup/discount are computed from
			// site parameters (not coming from the database)
			if (!m_useSiteFee) {
				// determine the ApplicableFee to apply on this recommendation
				applicableFeeOnReco = determineApplicableFeeForRecommendation(recoDM);

				// A recommendation with no matching rule gets neither an applicable fee entry nor
				// a price change.
				if (applicableFeeOnReco == null)
					continue;

				// Convert applicable fee amount to site currency
				MarkupDiscountOperations.convert(applicableFeeOnReco, m_primarySiteCurrency, m_siteContext);
			}

			// Read before the fee is handed to the PNR conversion below; calculateMPRecommendation
			// treats these values as per-traveller and multiplies them itself.
			Map requestedFeeInfo = getRequestedFeeInfo(applicableFeeOnReco);

			// Add applicable fee to recommendation
			addApplicableFeeToRecommendation(recoDM, applicableFeeOnReco, numberOfNonInfant);

			// Calculate the markup/discount value and add it to the
			// recommendation price
			calculateMPRecommendation(recoDM, requestedFeeInfo, numberOfNonInfant, numberOfInfant);
		}
	}

	/**
	 * Only the first requested segment is used, departing from its first flight and arriving at
	 * its last, so both lists must be non-empty.
	 */
	private ApplicableFee determineApplicableFeeForRecommendation(DataMap recoDM) {
		DataMap outboundSegment = recoDM.getDataList("REQUESTED_SEGMENT") //$NON-NLS-1$
				.getDataMapAt(0);
		DataList listFlights = outboundSegment.getDataList("LIST_FLIGHT"); //$NON-NLS-1$
		DataMap firstFlight = listFlights.getDataMapAt(0);
		DataMap lastFlight = listFlights.getDataMapAt(listFlights.size() - 1);
		String departureCity = firstFlight.getDataMap("B_LOCATION_OUT").getString("CITY_CODE");
		String departureCountry = firstFlight.getDataMap("B_LOCATION_OUT").getString("COUNTRY_CODE");
		String arrivalCity = lastFlight.getDataMap("E_LOCATION_OUT").getString("CITY_CODE");
		String arrivalCountry = lastFlight.getDataMap("E_LOCATION_OUT").getString("COUNTRY_CODE");

		RecommendationCabinsAndAirlines recoCabinsAndAirlines = (RecommendationCabinsAndAirlines) m_recommendationsCabinsAndAirlines.get(recoDM
				.getString("RECOMM_REF"));

		ApplicableFee applicableFeeOnReco = m_rulesManager.determineApplicableFee(departureCity, departureCountry, arrivalCity, arrivalCountry,
				recoCabinsAndAirlines.airlines, recoCabinsAndAirlines.cabins);

		// only log at info level or finer
		if (Log.getLogLevel() <= 20000) {
			if (applicableFeeOnReco == null) {
				Log.info(this, "No applicable rule for these criteria");
			} else {
				ApplicableFeeAdditionalInfo additionalInfo = (ApplicableFeeAdditionalInfo) applicableFeeOnReco.getAdditionalInformation(0);
				if (additionalInfo != null) {
					Log.info(this, "An applicable rule was found for the recommendation. Applicable rule name: " + additionalInfo.getRuleName());
				} else {
					Log.info(this, "An applicable rule was found for the recommendation. (No rule name available.)");
				}
			}
		}
		return applicableFeeOnReco;
	}

	/**
	 * Adds fee info to recommendation datamap using the given fee.
	 * 
	 * @param recoDM
	 *            the reco dm
	 * @param applicableFeeOnReco
	 *            the applicable fee on this recommendation
	 * @param numberOfNonInfant
	 *            the number of non infant traveller of trip
	 */
	private void addApplicableFeeToRecommendation(DataMap recoDM, ApplicableFee applicableFeeOnReco, int numberOfNonInfant) {

		// Each recommendation gets its own list holding the single applicable fee built below.
		DataList applicableFeeDataList = recoDM.putSubDataList("LIST_APPLICABLE_MARKUP_DISCOUNT"); //$NON-NLS-1$

		// Multiply the fixed amount with nbr of non infant pax
		applicableFeeOnReco = convertApplicableFeeToPNRApplicability(applicableFeeOnReco, numberOfNonInfant);

		// Add the applicable fee for this recommendation to the data map
		RioGrandApplicableMarkupDiscountDataMapBuilder applicableFeeDataMapBuilder = RioGrandApplicableMarkupDiscountDataMapBuilder.getInstanceOf();
		DataMap applicableFeeDM = applicableFeeDataMapBuilder.build(applicableFeeOnReco, m_decimalFormat);
		applicableFeeDataList.add(applicableFeeDM);
	}

	/**
	 * For a markup, the percentage part is taken on AMOUNT minus the infant fares, rounded, and
	 * then the fixed part per non-infant is added. Example: AMOUNT 1000, one infant fare of 100,
	 * 10% and 5 fixed for 2 non-infants give (1000 - 100) * 10 / 100 = 90, plus 10, so 100 and a
	 * TOTAL_AMOUNT of 1100.
	 */
	private void calculateMPRecommendation(DataMap recoDM, Map requestedFeeInfo, int numberOfNonInfant, int numberOfInfant)
			throws InvalidMarkupDiscountException {

		// We add the fee to the total amount of trip
		DataMap recoPriceDM = recoDM.getDataMap("RECOMM_PRICE"); //$NON-NLS-1$
		if (recoPriceDM == null) // Should not occur
			return;

		// Get the computation type (percentage or amount)
		Integer feeType = (Integer) requestedFeeInfo.get(TYPE_KEY_NAME);

		// Get percentage and amount values in a convenient way
		Float requestedAmountValue = null;
		Float requestedPercentageValue = null;

		if (requestedFeeInfo.containsKey(AMOUNT_KEY_NAME)) {
			requestedAmountValue = (Float) requestedFeeInfo.get(AMOUNT_KEY_NAME);
		}

		if (requestedFeeInfo.containsKey(PERCENTAGE_KEY_NAME)) {
			requestedPercentageValue = (Float) requestedFeeInfo.get(PERCENTAGE_KEY_NAME);
		}

		// Get the infant fee (If no infant fees are set for this recommendation, we assume that they follow the adult case or are zero!)
		Float perInfantAmount = null;
		Float perInfantAmountWithoutTax = null;
		// The infant fare is needed only to take infants out of a percentage base, so it is looked
		// up only then. If no INF detailed fare exists, it stays null and infants are not removed.
		if (requestedPercentageValue != null && numberOfInfant > 0){
			DataList listDetailedFare = recoDM.getDataList("LIST_DETAILED_FARE"); //$NON-NLS-1$
			for (Iterator iterator = listDetailedFare.iterator(); iterator.hasNext();) {
				DataMap detailedFareDM = (DataMap) iterator.next();
				if ("INF".equals(detailedFareDM.getString("TRAVELLER_TYPE"))) { //$NON-NLS-1$
					// The first INF fare is taken as the per-infant fare and later multiplied by
					// numberOfInfant.
					perInfantAmount = detailedFareDM.getFloat("AMOUNT"); //$NON-NLS-1$
					perInfantAmountWithoutTax = detailedFareDM.getFloat("AMOUNT_WITHOUT_TAX"); //$NON-NLS-1$
					break;
				}
			}
		}
		
		Float recoAmount = recoPriceDM.getFloat("AMOUNT");
		float recoValue = 0F;
		DataMap feeDM = null;
		// fee type 0 is a markup
		if (feeType.intValue() == 0) {

			if (requestedPercentageValue != null) { // Percentage computation
				
				float totalAmountBeforeFees = recoAmount.floatValue();
				if (perInfantAmount != null){
					totalAmountBeforeFees = totalAmountBeforeFees-(perInfantAmount.floatValue()*numberOfInfant); // Remove infant fare from the total
				}
				
				recoValue = totalAmountBeforeFees * requestedPercentageValue / 100;// Compute the markup fare
				
				//round the markup fare depending on the currency format
				recoValue = FareUtil.roundFloat(recoValue, m_decimalFormat);
				
			}

			if (requestedAmountValue != null) {// Amount computation
				recoValue += requestedAmountValue * numberOfNonInfant;
			}

			// Add the markup amount to the total reco price
			feeDM = buildFeeDataMap(feeType, null, new Float(recoValue));

			// Only a markup sets TOTAL_AMOUNT; a discount stores just ESTIMATED_DISCOUNT_AMOUNT as
			// a formatted string.
			Float totalAmount = new Float(recoAmount.floatValue() + recoValue);
			recoPriceDM.put("TOTAL_AMOUNT", totalAmount); //$NON-NLS-1$

		// fee type 1 is a discount
		} else if (feeType.intValue() == 1) {

			// Stays -1 when the fee carries neither an amount nor a percentage; feeDM then also
			// stays null.
			float estimatedDiscount = -1F;
			Float amountWithOutTax = recoPriceDM.getFloat("AMOUNT_WITHOUT_TAX");
			Float amountWithTax = recoPriceDM.getFloat("AMOUNT");

			// Depends on m_discountApplicability, which process initializes before any fee is
			// applied.
			float applicableFareAmount = MarkupDiscountOperations.getFareForDiscountApplicability(m_discountApplicability, amountWithOutTax,
					amountWithTax);

			if (perInfantAmount != null && perInfantAmountWithoutTax != null){
				float applicableFarePerInfant = MarkupDiscountOperations.getFareForDiscountApplicability(m_discountApplicability, perInfantAmountWithoutTax, perInfantAmount);
				// Remove infant fares from applicable fare
				applicableFareAmount = applicableFareAmount-(applicableFarePerInfant*numberOfInfant);
			}
			
			// For a discount a fixed amount wins over a percentage, whereas a markup adds both.
			if (requestedAmountValue != null) {

				recoValue = requestedAmountValue * numberOfNonInfant;

				// Build fixed amount fee DataMap
				feeDM = buildFeeDataMap(feeType, null, new Float(recoValue));
				estimatedDiscount = recoValue;

			} else if (requestedPercentageValue != null) {

				recoValue = requestedPercentageValue;

				// Build percentage fee DataMap
				feeDM = buildFeeDataMap(feeType, new Float(recoValue), null);

				// Example: an applicable fare of 900 and 10% give an estimated discount of 90,
				// while the fee itself keeps the raw percentage.
				estimatedDiscount = applicableFareAmount * requestedPercentageValue / 100;
			}

			// Check that estimated discount is less than, at most, the
			// reference amount
			if (estimatedDiscount > applicableFareAmount) {
				// The check uses the unrounded value, and the exception leaves earlier
				// recommendations already modified and later ones unprocessed.
				throw new InvalidMarkupDiscountException("Estimated discount cannot exceed applicable fare amount!"); //$NON-NLS-1$
			}
			
			//round the discount depending on the currency format
			estimatedDiscount = FareUtil.roundFloat(estimatedDiscount, m_decimalFormat);
			
			// Stored as a formatted string, rounded by the site currency format.
			recoPriceDM.put("ESTIMATED_DISCOUNT_AMOUNT", m_decimalFormat.format(estimatedDiscount));
		}

		if (feeDM != null) // Should not occur
		{
			recoPriceDM.add("LIST_FEE", feeDM);
		}
	}

	/**
	 * A percentage is added with value type 1 and a fixed amount with value type 0; either may be
	 * absent.
	 */
	private Fee createASimpleFee(int feeCode, Float feePercentage, Float feeAmount) {
		Fee simpleFee = new Fee(feeCode);
		// value type 1 is a percentage, 0 a fixed amount
		if (feePercentage != null) {
			simpleFee.addValue(feePercentage.floatValue(), 1);
		}
		if (feeAmount != null) {
			simpleFee.addValue(feeAmount.floatValue(), 0);
		}
		return simpleFee;
	}

	private DataMap buildFeeDataMap(Integer feeType, Float feePercentage, Float feeAmount) {
		Fee fee = createASimpleFee(feeType.intValue(), feePercentage, feeAmount);
		return RioGrandeFeeDataMapBuilder.getInstanceOf().build(fee, m_decimalFormat);
	}

	/**
	 * Must run before process when site fees are off. The outbound criteria come only from the
	 * first requested segment, while airlines and cabins are gathered from all segments.
	 */
	public void collectMarkupAndDiscountRulesCriteria(DataMap decodedInMap, DataMap outputDataMap) {

		HomogenousSet airlinesHomogenousSet = new HomogenousHashSet("*");
		HomogenousSet cabinsHomogenousSet = new HomogenousHashSet("*");

		HomogenousSet outboundDepartureCitiesHomogenousSet = new HomogenousHashSet("*");
		HomogenousSet outboundDepartureCountriesHomogenousSet = new HomogenousHashSet("*");
		HomogenousSet outboundArrivalCitiesHomogenousSet = new HomogenousHashSet("*");
		HomogenousSet outboundArrivalCountriesHomogenousSet = new HomogenousHashSet("*");

		// Trip type from request
		String tripType = decodedInMap.getString("TRIP_TYPE");

		this.m_recommendationsCabinsAndAirlines = new HashMap();

		// Fill the criteria lists with item from the response
		DataList listReco = outputDataMap.getDataList("LIST_RECOMMENDATION"); // Get the recommendation
		Iterator iterReco = listReco.iterator();
		while (iterReco.hasNext()) {
			DataMap reco = (DataMap) iterReco.next();

			Set recoAirlineSet = new HashSet();
			Set recoCabinSet = new HashSet();

			Set recoOutboundDepartureCitiesSet = new HashSet();
			Set recoOutboundDepartureCountriesSet = new HashSet();
			Set recoOutboundArrivalCitiesSet = new HashSet();
			Set recoOutboundArrivalCountriesSet = new HashSet();

			// The sets are stored before they are filled; the same set objects are filled below,
			// so the map entry holds the final contents.
			RecommendationCabinsAndAirlines recoCabinsAndAirlines = new RecommendationCabinsAndAirlines(recoCabinSet, recoAirlineSet);
			this.m_recommendationsCabinsAndAirlines.put(reco.getString("RECOMM_REF"), recoCabinsAndAirlines);

			DataList listSegments = reco.getDataList("REQUESTED_SEGMENT");
			boolean isOutbound = true;
			// Iterate for outbound and inbound
			Iterator iterSegments = listSegments.iterator();
			while (iterSegments.hasNext()) {
				DataMap segment = (DataMap) iterSegments.next();

				DataList listFlights = segment.getDataList("LIST_FLIGHT");

				boolean isFirstSegment = true;
				boolean isLastSegment = false;

				// Iterate for segments
				Iterator iterFlights = listFlights.iterator();
				while (iterFlights.hasNext()) {
					DataMap flight = (DataMap) iterFlights.next();

					// A segment with one flight is both first and last, so its departure and
					// arrival are both recorded.
					if (!iterFlights.hasNext()) {
						isLastSegment = true;
					}

					// Add airline to set
					String flightAirline = flight.getDataMap("AIRLINE_OUT").getString("CODE");
					recoAirlineSet.add(flightAirline);

					DataList listRBDs = flight.getDataList("LIST_RBD");
					// Iterate for RBDs
					Iterator iterRBDs = listRBDs.iterator();
					while (iterRBDs.hasNext()) {
						DataMap rbd = (DataMap) iterRBDs.next();

						String flightCabin = rbd.getString("CABIN");
						recoCabinSet.add(flightCabin);
					}

					if (isOutbound) {
						if (isFirstSegment) {
							String departureCity = flight.getDataMap("B_LOCATION_OUT").getString("CITY_CODE");
							String departureCountry = flight.getDataMap("B_LOCATION_OUT").getString("COUNTRY_CODE");
							recoOutboundDepartureCitiesSet.add(departureCity);
							recoOutboundDepartureCountriesSet.add(departureCountry);
						}
						if (isLastSegment) {
							String arrivalCity = flight.getDataMap("E_LOCATION_OUT").getString("CITY_CODE");
							String arrivalCountry = flight.getDataMap("E_LOCATION_OUT").getString("COUNTRY_CODE");
							recoOutboundArrivalCitiesSet.add(arrivalCity);
							recoOutboundArrivalCountriesSet.add(arrivalCountry);
						}
					}

					isFirstSegment = false;
				}
				// Every requested segment after the first is treated as inbound and adds no city
				// or country criteria.
				isOutbound = false;
			}

			// We do a special case for '*' entry in order to avoid to return
			// more criteria than the required one
			airlinesHomogenousSet.addAll(recoAirlineSet);
			cabinsHomogenousSet.addAll(recoCabinSet);
			outboundDepartureCitiesHomogenousSet.addAll(recoOutboundDepartureCitiesSet);
			outboundDepartureCountriesHomogenousSet.addAll(recoOutboundDepartureCountriesSet);
			outboundArrivalCitiesHomogenousSet.addAll(recoOutboundArrivalCitiesSet);
			outboundArrivalCountriesHomogenousSet.addAll(recoOutboundArrivalCountriesSet);
		}

		this.m_responseRulesCriterias = new ResponseRulesCriterias(tripType, airlinesHomogenousSet, cabinsHomogenousSet,
				outboundDepartureCitiesHomogenousSet, outboundDepartureCountriesHomogenousSet, outboundArrivalCitiesHomogenousSet,
				outboundArrivalCountriesHomogenousSet);

	}
	/**
	 * This class is a container for the list of criteria to send to the stored
	 * procedure to retrieve applicable fee rules.
	 */
	private static class ResponseRulesCriterias {

		String tripType = null;

		HomogenousSet airlinesHomogenousSet = null;

		HomogenousSet cabinsHomogenousSet = null;

		HomogenousSet outboundDepartureCitiesHomogenousSet = null;

		HomogenousSet outboundDepartureCountriesHomogenousSet = null;

		HomogenousSet outboundArrivalCitiesHomogenousSet = null;

		HomogenousSet outboundArrivalCountriesHomogenousSet = null;

		public ResponseRulesCriterias(String tripType, HomogenousSet airlinesHomogenousSet, HomogenousSet cabinsHomogenousSet, HomogenousSet outboundDepartureCitiesHomogenousSet,
				HomogenousSet outboundDepartureCountriesHomogenousSet, HomogenousSet outboundArrivalCitiesHomogenousSet, HomogenousSet outboundArrivalCountriesHomogenousSet) {
			super();
			this.tripType = tripType;
			this.airlinesHomogenousSet = airlinesHomogenousSet;
			this.cabinsHomogenousSet = cabinsHomogenousSet;
			this.outboundDepartureCitiesHomogenousSet = outboundDepartureCitiesHomogenousSet;
			this.outboundDepartureCountriesHomogenousSet = outboundDepartureCountriesHomogenousSet;
			this.outboundArrivalCitiesHomogenousSet = outboundArrivalCitiesHomogenousSet;
			this.outboundArrivalCountriesHomogenousSet = outboundArrivalCountriesHomogenousSet;
		}
	}
	
	/**
	 * Cabins and airlines of one recommendation, gathered over all its segments and used to match
	 * rules per recommendation.
	 */
	private static class RecommendationCabinsAndAirlines {
		Set cabins;
		Set airlines;

		public RecommendationCabinsAndAirlines(Set cabins, Set airlines) {
			super();
			this.cabins = cabins;
			this.airlines = airlines;
		}
	}
}

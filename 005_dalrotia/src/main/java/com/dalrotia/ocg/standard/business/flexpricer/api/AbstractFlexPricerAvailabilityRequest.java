package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.AdvancedCategoriesInformationElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.LightFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.FrequentTravellerDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This object represent a flight availability request for an itinieary (IOD).
 * It contains the following information:<br>
 * 1- a traveler group<br>
 * 2- a search (AV)<br>
 * 3- various options<br>
 *
 */
public abstract class AbstractFlexPricerAvailabilityRequest extends
		AbstractFlexPricerRequestImpl implements FlexPricerRequest,
		AdvancedCategoriesInformationElement {

	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 5963232981142278648L;

	/**
	 * The advanced categories type.
	 */
	private int m_advancedCategoriesType = 0;
	/**
	 * The point of journey origin.
	 */
	private String m_pointOfJourneyOrigin = null;
	/**
	 * Other-Bound Date.
	 */
	private Date m_otherBoundDate = null;

	/**
	 * The frequent traveller details.
	 */
	protected List m_frequentTravellerDetails = null;

	/**
	 * The catalog with prices in miles.
	 */
	private final MilesCostCatalog m_milesCostCatalog;

	/**
	 * The fare partitions.
	 */
	private final FarePartition[] m_farePartitions;

	/**
	 * The awards data.
	 */
	private AwardAccount m_awardAccount;

	/**
	 * A traveler of the request (adapted to the Multi-PTC mode).
	 */
	static class Traveler implements Serializable {
		/**
		 * The traveller id.
		 */
		int travellerId = -1;

		/**
		 * The ptc type.
		 */
		String paxType = null;

		/**
		 * The has infant.
		 */
		boolean hasInfant = false;
		
		/**
		 * Whether the traveller is an infant.
		 */
		boolean isInfant = false;
	}


	/**
	 * Instantiates a new abstract flex pricer availability request.
	 */
	protected AbstractFlexPricerAvailabilityRequest() {
		// Both final fields stay null here. hasMoneyCabinInfo tolerates a null catalog, but the
		// cabin, partition and miles accessors need one of the other constructors.
		m_farePartitions = null;
		m_milesCostCatalog = null;
	}

	/**
	 * Constructor.
	 *
	 * @param travelerGroup
	 *            The traveler group
	 * @param search
	 *            The search (AV)
	 * @param options
	 *            Some options
	 * @param specificOptions
	 *            Request specific options
	 * @param frequentTravellerInfo
	 *            frequent travel info about the requesting user. can be null
	 */
	AbstractFlexPricerAvailabilityRequest(final TravellerGroup travelerGroup,
			final Search search, final RequestOptions options,
			final RequestSpecificOptions specificOptions,
			final TravelSponsorInfo frequentTravellerInfo) {
		super(travelerGroup, search, options, specificOptions,
				frequentTravellerInfo);
		
		// This constructor never calls setBoundId, so the adapter uses whatever bound id the
		// superclass constructor left in place.
		final MilesCostCatalogAdapter adapter = new MilesCostCatalogAdapter(
				getBoundId());
		// Unlike the bound-id constructor, this one adapts the catalog whatever redemption option
		// is set.
		m_milesCostCatalog = adapter.adapt(search.getMilesCostCatalog());
		// A null catalog yields an empty partition array, so m_farePartitions is never null after
		// this constructor.
		if (m_milesCostCatalog == null) {
			this.m_farePartitions = new FarePartition[0];
		} else {
			this.m_farePartitions = m_milesCostCatalog.getFarePartitions();
		}
		// The award account is kept only when present. When it is absent the field stays null and
		// hasFrequentTravellerInfo returns false.
		if (frequentTravellerInfo != null
				&& frequentTravellerInfo.getAwardAccount() != null) {
			m_awardAccount = frequentTravellerInfo.getAwardAccount();
		}
	}

	/**
	 * Constructor.
	 *
	 * @param travelerGroup
	 *            The traveler group
	 * @param search
	 *            The search (AV)
	 * @param options
	 *            Some options
	 * @param specificOptions
	 *            Request specific options
	 * @param frequentTravellerInfo
	 *            frequent travel info about the requesting user. can be null
	 * @param boundId
	 *            the bound id
	 */
	AbstractFlexPricerAvailabilityRequest(final TravellerGroup travelerGroup,
			final Search search, final RequestOptions options,
			final RequestSpecificOptions specificOptions,
			final TravelSponsorInfo frequentTravellerInfo, final int boundId) {
		super(travelerGroup, search, options, specificOptions,
				frequentTravellerInfo);
		// The bound id must be set before the adapter below is built, because the adapter reads it
		// through getBoundId().
		this.setBoundId(boundId);
		// A miles cost catalog is adapted only when the conversion redemption option is requested.
		// Otherwise the catalog stays null and the fare partitions are an empty array, so neither
		// final field is ever left unassigned.
		if (options.hasRedemptionOption(RedemptionOption.CONVERSION)) {
			final MilesCostCatalogAdapter adapter = new MilesCostCatalogAdapter(
					getBoundId());
			final MilesCostCatalog catalog = adapter.adapt(search
					.getMilesCostCatalog());
			if (catalog == null) {
				m_farePartitions = new FarePartition[0];
			} else {
				m_farePartitions = catalog.getFarePartitions();
			}
			// Assigned after the partitions so that each final field is set exactly once on every
			// path.
			m_milesCostCatalog = catalog;
		} else {
			m_milesCostCatalog = null;
			m_farePartitions = new FarePartition[0];
		}
		// Same rule as the other constructor: with no award account, the accessors that read it
		// must not be called.
		if (frequentTravellerInfo != null
				&& frequentTravellerInfo.getAwardAccount() != null) {
			this.m_awardAccount = frequentTravellerInfo.getAwardAccount();
		}

	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.AdvancedCategoriesInformationElement#getAdvancedCategoriesType()
	 */
	@Override
	public int getAdvancedCategoriesType() {
		return m_advancedCategoriesType;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getAmountType()
	 */
	@Override
	public String getAmountType() {
		// Amounts are always expressed in miles for this request.
		return "MIL";
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getAwardProgramAirline()
	 */
	@Override
	public String getAwardProgramAirline() {
		// Requires an award account, so check hasFrequentTravellerInfo first. Returns null when
		// the account has no programme airline descriptor.
		return (null != m_awardAccount.getAwardProgramAirlineDescriptor()) ? m_awardAccount.getAwardProgramAirlineDescriptor().getCode() : null;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getCabin(int,
	 *      int)
	 */
	@Override
	public String getCabin(final int moneyCabinInfoIndex, final int index) {
		// moneyCabinInfoIndex selects the fare partition and index selects a code within it. Both
		// must be in range or an ArrayIndexOutOfBoundsException is thrown.
		final String[] partitionCodes = m_farePartitions[moneyCabinInfoIndex]
				.getPartitionCodes();
		return partitionCodes[index];
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getCustomerIdentifier()
	 */
	@Override
	public String getCustomerIdentifier() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getCustomerReference()
	 */
	@Override
	public String getCustomerReference() {
		// Requires an award account. The account number is returned as is.
		return m_awardAccount.getAccountNumber();
	}

	/**
	 * @return the frequentTravellerDetailCarrier
	 */
	public String getFrequentTravellerDetailsCarrier(
			final int frequentTravellerDetailsIndex) {
		// The details list is filled only by initFrequentTravellerDetails. The index must be below
		// getNumberOfFrequentTravellerDetails().
		return ((FrequentTravellerDetails) m_frequentTravellerDetails
				.get(frequentTravellerDetailsIndex)).getCarrier();
	}

	/**
	 * @return the frequentTravellerDetailNumber
	 */
	public String getFrequentTravellerDetailsNumber(
			final int frequentTravellerDetailsIndex) {
		return ((FrequentTravellerDetails) m_frequentTravellerDetails
				.get(frequentTravellerDetailsIndex)).getNumber();
	}

	/**
	 * @return the frequentTravellerDetailTierDescription
	 */
	public String getFrequentTravellerDetailsTierDescription(
			final int frequentTravellerDetailsIndex) {
		return ((FrequentTravellerDetails) m_frequentTravellerDetails
				.get(frequentTravellerDetailsIndex)).getTierDescription();
	}

	/**
	 * @return the frequentTravellerDetailTierLevel
	 */
	public String getFrequentTravellerDetailsTierLevel(
			final int frequentTravellerDetailsIndex) {
		return ((FrequentTravellerDetails) m_frequentTravellerDetails
				.get(frequentTravellerDetailsIndex)).getTierLevel();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getJourneyOriginPointCountry()
	 */
	@Override
	public String getJourneyOriginPointCountry() {
		return m_pointOfJourneyOrigin;
	}

	/**
	 * Gets the light fare family at.
	 *
	 * @param index
	 *            the index
	 * @return the light fare family at
	 */
	private LightFareFamily getLightFareFamilyAt(final int index) {
		return(m_search.getLightFareFamilyAt(index));
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyBrandName(int)
	 */
	@Override
	public String getLightFareFamilyBrandName(final int lffIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex);
		return m_search.getLightFareFamilyAt(lffIndex).getBrandName();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyCabinDesignator(int,
	 *      int, int)
	 */
	@Override
	public String getLightFareFamilyCabinDesignator(final int lffIndex,
			final int masIndex, final int attributeIndex) {
		// No cabin designators are exposed, matching the zero count reported for them.
		return(null);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyColorCode(int)
	 */
	@Override
	public String getLightFareFamilyColorCode(final int lffIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex);
		return(m_search.getLightFareFamilyAt(lffIndex).getColor());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyCombinability(int)
	 */
	@Override
	public String getLightFareFamilyCombinability(final int lffIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex);
		return (m_search.getLightFareFamilyAt(lffIndex)
				.getFareFamilyCombinability());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyCorporateCode(int,
	 *      int, int)
	 */
	@Override
	public String getLightFareFamilyCorporateCode(final int lffIndex,
			final int masIndex, final int attributeIndex) {
		// No corporate codes are exposed, matching the zero count reported for them.
		return(null);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyFareBasis(int,
	 *      int, int)
	 */
	@Override
	public String getLightFareFamilyFareBasis(final int lffIndex,
			final int masIndex, final int attributeIndex) {
		// Only matching attribute set 0 is accepted, and attributeIndex is checked only for being
		// non-negative, so every such index returns the same fare class.
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex, attributeIndex);
		return(getLightFareFamilyAt(lffIndex).getFareClass());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyHierarchy(int)
	 */
	@Override
	public String getLightFareFamilyHierarchy(final int lffIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex);
		return(m_search.getLightFareFamilyAt(lffIndex).getHierarchy());
	}

	/**
	 * Gets the prime booking code of the light fare family.
	 *
	 * @param lffIndex
	 *            the lff index
	 * @return the prime booking code
	 */
	public String getLightFareFamilyPrimeBookingCode(final int lffIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex);
		return(m_search.getLightFareFamilyAt(lffIndex).getPrimeBookingCode());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyPrimeBookingCode(int,
	 *      int, int)
	 */
	@Override
	public String getLightFareFamilyPrimeBookingCode(final int lffIndex,
			final int masIndex, final int attributeIndex) {
		// Same value as the single-index overload, after the wider index check.
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex, attributeIndex);
		return(getLightFareFamilyAt(lffIndex).getPrimeBookingCode());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyPublishingCarrier(int,
	 *      int, int)
	 */
	@Override
	public String getLightFareFamilyPublishingCarrier(final int lffIndex,
			final int masIndex, final int attributeIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex, attributeIndex);
		return(getLightFareFamilyAt(lffIndex).getPublishingCarrier());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyRateRestriction(int,
	 *      int, int)
	 */
	@Override
	public String getLightFareFamilyRateRestriction(final int lffIndex,
			final int masIndex, final int attributeIndex) {
		return(null);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyShortName(int)
	 */
	@Override
	public String getLightFareFamilyShortName(final int lffIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex);
		return(m_search.getLightFareFamilyAt(lffIndex).getShortName());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getLightFareFamilyTypeOfFare(int,
	 *      int, int)
	 */
	@Override
	public String getLightFareFamilyTypeOfFare(final int lffIndex,
			final int masIndex, final int attributeIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex, attributeIndex);
		String typeOfFare = m_search.getLightFareFamilyAt(lffIndex)
				.getTypeOfFare();
		// A null or empty type of fare is returned unchanged. A numeric value maps "1" to "RN",
		// "0" to "RP" and "2" to "RU", and any other number, such as "5", gives null. A
		// non-numeric value makes Integer.parseInt throw NumberFormatException.
		if (typeOfFare != null && !typeOfFare.equals("")) {
			final int typeOfFareInt = Integer.parseInt(typeOfFare);
			if (typeOfFareInt == 1) {
				typeOfFare = "RN";
			} else if (typeOfFareInt == 0) {
				typeOfFare = "RP";
			} else if (typeOfFareInt == 2) {
				typeOfFare = "RU";
			} else {
				typeOfFare = null;
			}
		}
		return(typeOfFare);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getMilesAmount(java.lang.String)
	 */
	@Override
	public int getMilesAmount(final String cabin) {
		// Requires a non-null catalog, which exists only when it was adapted at construction.
		// Check hasMoneyCabinInfo first.
		return getMilesCostCatalog().getItineraryTotalMilesCost(
				new FarePartition(cabin));
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getMilesAmount(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public int getMilesAmount(final String cabin1, final String cabin2) {
		// A null second cabin gives a single-cabin partition rather than a two-cabin one.
		final FarePartition partition = (cabin2 == null) ? new FarePartition(
				cabin1) : new FarePartition(cabin1, cabin2);
		return getMilesCostCatalog().getItineraryTotalMilesCost(partition);
	}

	/**
	 * Gets the catalog with prices in miles.
	 *
	 * @return The miles cost catalog
	 */
	private MilesCostCatalog getMilesCostCatalog() {
		return(m_milesCostCatalog);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfCabins(int)
	 */
	@Override
	public int getNumberOfCabins(final int index) {
		// The index must be below the length of m_farePartitions, which is zero when no catalog
		// was adapted.
		return(m_farePartitions[index].getNumberOfFarePartitions());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfFareBasis(int,
	 *      int)
	 */
	@Override
	public int getNumberOfFareBasis(final int lffIndex, final int masIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex);
		// A family carries at most one fare class, so the count is 0 or 1.
		return(getLightFareFamilyAt(lffIndex).getFareClass() == null ? 0 : 1);
	}

	/**
	 * @return the number of frequentTravellerDetails
	 */
	public int getNumberOfFrequentTravellerDetails() {
		// Returns 0 until initFrequentTravellerDetails has been called.
		return ((m_frequentTravellerDetails != null) ? m_frequentTravellerDetails
				.size() : 0);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfLightFareFamilies()
	 */
	@Override
	public int getNumberOfLightFareFamilies() {
		return(m_search.getNumberOfLightFareFamilies());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfLightFareFamilyCorporateCode(int,
	 *      int)
	 */
	@Override
	public int getNumberOfLightFareFamilyCorporateCode(final int lffIndex,
			final int masIndex) {
		return(0);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfLightFareFamilyMatchingAttributes(int)
	 */
	@Override
	public int getNumberOfLightFareFamilyMatchingAttributes(final int lffIndex) {
		// Each family always exposes exactly one matching attribute set, which is why only
		// masIndex 0 passes the checks.
		lightFareFamilyParametersSanityCheck(lffIndex);
		return 1;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfLightFareFamilyNumberCabinDesignator(int,
	 *      int)
	 */
	@Override
	public int getNumberOfLightFareFamilyNumberCabinDesignator(
			final int lffIndex, final int masIndex) {
		return(0);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfLightFareFamilyRateRestriction(int,
	 *      int)
	 */
	@Override
	public int getNumberOfLightFareFamilyRateRestriction(final int lffIndex,
			final int masIndex) {
		return(0);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfMoneyCabinInfo()
	 */
	@Override
	public int getNumberOfMoneyCabinInfo() {
		// Requires a non-null catalog, the same as getMilesAmount.
		return getMilesCostCatalog().getNumberOfFarePartitions();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfPrimeBookingCodes(int,
	 *      int)
	 */
	@Override
	public int getNumberOfPrimeBookingCodes(final int lffIndex,
			final int masIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex);
		// A family carries at most one prime booking code, so the count is 0 or 1.
		return (getLightFareFamilyAt(lffIndex).getPrimeBookingCode() == null ? 0
				: 1);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfPublishingCarriers(int,
	 *      int)
	 */
	@Override
	public int getNumberOfPublishingCarriers(final int lffIndex,
			final int masIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex);
		return (getLightFareFamilyAt(lffIndex).getPublishingCarrier() == null ? 0
				: 1);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getNumberOfTypeOfFares(int,
	 *      int)
	 */
	@Override
	public int getNumberOfTypeOfFares(final int lffIndex, final int masIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex);
		return (getLightFareFamilyAt(lffIndex).getTypeOfFare() == null ? 0 : 1);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getOtherBoundDate()
	 */
	@Override
	public Date getOtherBoundDate() {
		return(m_otherBoundDate);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getTierDescription()
	 */
	@Override
	public String getTierDescription() {
		// Always empty, unlike getTierLevel, which reads the award account.
		return("");
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#getTierLevel()
	 */
	@Override
	public String getTierLevel() {
		// Requires an award account. Appending "" turns the code into a String whatever its type,
		// for example a code of 3 gives "3". An empty string is returned when there is no tier
		// level.
		return (null != m_awardAccount.getTierLevel()) ? m_awardAccount.getTierLevel().getCode() + "" : "";
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#hasAdvancedCategoriesType()
	 */
	@Override
	public boolean hasAdvancedCategoriesType() {
		// The default value of 0 means no advanced categories type has been set.
		return (m_advancedCategoriesType != 0);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#hasBiasingOptions()
	 */
	@Override
	public boolean hasBiasingOptions() {
		return(false);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#hasCustomerReference()
	 */
	@Override
	public boolean hasCustomerReference() {
		return(false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasCorporateRecognitionReference() {
		return false;
	}
	
	/**
	 * No corporate recognition is provided, consistent with hasCorporateRecognitionReference
	 * returning false.
	 */
	@Override
	public List<CorporateRecognition> getCorporateRecognitionIdentifier() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#hasFrequentTravellerInfo()
	 */
	@Override
	public boolean hasFrequentTravellerInfo() {
		// True only when an award account was captured at construction, which is the precondition
		// for the award account accessors.
		return(this.m_awardAccount != null);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#hasLightFareFamily()
	 */
	@Override
	public boolean hasLightFareFamily() {
		return(m_search.hasLightFareFamily());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#hasMoneyCabinInfo()
	 */
	@Override
	public boolean hasMoneyCabinInfo() {
		// The order of the checks matters. The conversion option is checked first, then the null
		// check guards the call to hasItineraryCostPerFarePartition.
		return(isMilesAndCash() && getMilesCostCatalog() != null && getMilesCostCatalog().hasItineraryCostPerFarePartition());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#hasOtherBoundDate()
	 */
	@Override
	public boolean hasOtherBoundDate() {
		return(m_otherBoundDate != null);
	}

	/**
	 * Init frequent traveller details.
	 *
	 * @param frequentTravellerInfo
	 *            the frequent traveller info
	 */
	public void initFrequentTravellerDetails(
			final TravelSponsorInfo frequentTravellerInfo) {
		// Each call replaces the list, dropping any earlier details, and adds at most one entry
		// taken from the award account.
		m_frequentTravellerDetails = new ArrayList();
		if (frequentTravellerInfo != null) {
			final AwardAccount awardAccount = frequentTravellerInfo
					.getAwardAccount();
			if (awardAccount != null) {
				final FrequentTravellerDetails currentFrequentTravellerDetails = new FrequentTravellerDetails();
				currentFrequentTravellerDetails.setCarrier(awardAccount
						.getAccountCompanyCode());
				currentFrequentTravellerDetails.setNumber(awardAccount
						.getAccountNumber());
				// An account without a tier level gives empty strings here, as getTierLevel()
				// falls back to an empty string.
				currentFrequentTravellerDetails
						.setTierLevel((awardAccount.getTierLevel() != null) ? awardAccount.getTierLevel().getCode()
								+ "" : "");
				// String concatenation turns a null name into the text "null" rather than leaving
				// it null.
				currentFrequentTravellerDetails
						.setTierDescription((awardAccount.getTierLevel() != null) ? awardAccount.getTierLevel()
								.getName()
								+ "" : "");
				m_frequentTravellerDetails.add(currentFrequentTravellerDetails);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#isCFFDistribution()
	 */
	@Override
	public boolean isCFFDistribution() {
		return(false);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#isCombinationFareFamiliesUsed()
	 */
	@Override
	public boolean isCombinationFareFamiliesUsed() {
		return(false);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#isFFDistribution()
	 */
	@Override
	public boolean isFFDistribution() {
		return(false);
	}

	/**
	 * Checks if is MILES_AND_CASH_REQUEST.
	 *
	 * @return Whether the conversion redemption option is requested
	 */
	@Override
	public boolean isMilesAndCash() {
		// Miles and cash is driven only by the conversion redemption option, the same check the
		// bound-id constructor uses to decide on a catalog.
		return(m_options.hasRedemptionOption(RedemptionOption.CONVERSION));
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#isRequestServiceLevel()
	 */
	@Override
	public boolean isRequestServiceLevel() {
		return(m_options.isRequestServiceLevel());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#isRequestUST()
	 */
	@Override
	public boolean isRequestUST() {
		return(m_options.isRequestUST());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest#isRequestYQR()
	 */
	@Override
	public boolean isRequestYQR() {
		return(m_options.isRequestYQR());
	}

	/**
	 * Checks that the light fare family index is within bounds.
	 *
	 * @param lffIndex
	 *            the lff index
	 */
	private void lightFareFamilyParametersSanityCheck(final int lffIndex) {
		// Valid indexes run from 0 to one less than the number of light fare families in the
		// search.
		if (lffIndex < 0 || lffIndex >= getNumberOfLightFareFamilies()) {
			throw new IllegalArgumentException("Illegal light fare family index: "
					+ lffIndex);
		}
	}

	/**
	 * Sanity check for the indexes of the repeatable groups in the request.
	 *
	 * @param lffIndex
	 *            the lff index
	 * @param masIndex
	 *            the index of the current matching attribute set
	 */
	private void lightFareFamilyParametersSanityCheck(final int lffIndex,
			final int masIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex);
		// Only a single matching attribute set exists per family, so any other index is rejected.
		if (masIndex != 0) {
			throw new IllegalArgumentException("Illegal matching attribute set index: "
					+ masIndex);
		}
	}

	/**
	 * Sanity check for the indexes of the repeatable groups in the request.
	 *
	 * @param lffIndex
	 *            the lff index
	 * @param masIndex
	 *            the index of the current matching attribute set
	 * @param attributeIndex
	 *            the attribute index
	 */
	private void lightFareFamilyParametersSanityCheck(final int lffIndex,
			final int masIndex, final int attributeIndex) {
		lightFareFamilyParametersSanityCheck(lffIndex, masIndex);

		// There is no upper bound on the attribute index, only a lower one.
		if (attributeIndex < 0) {
			throw new IllegalArgumentException("Illegal attribute index: " + attributeIndex);
		}
	}

	/**
	 * Sets the advanced categories type.
	 *
	 * @param type
	 *            the advanced categories type
	 */
	public void setAdvancedCategoriesType(final int type) {
		m_advancedCategoriesType = type;
	}

	/**
	 * Sets the other-bound date.
	 *
	 * @param otherBoundDate
	 *            The other-bound date
	 */
	public void setOtherBoundDate(final Date otherBoundDate) {
		m_otherBoundDate = otherBoundDate;
	}

	/**
	 * Sets the point of journey.
	 *
	 * @param pointOfOrigin
	 *            the new point of journey
	 */
	public void setPointOfJourney(final String pointOfOrigin) {
		m_pointOfJourneyOrigin = pointOfOrigin;
	}
	

	/**
	 * Return Whether this is a multi pricing request.
	 * @return whether PSB is requested in the options
	 */
	@Override
	public boolean isMultiPTCRequest() {
		// Multi-PTC mode is reported whenever the PSB option is set in the request options.
		return m_options.isRequestPSB();
	}
}

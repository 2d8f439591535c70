/*
 * In-memory test implementation of FareCommandInInterface. Setters store values in fields and the
 * matching getters return them, while the other interface methods return fixed defaults: null,
 * false, zero, -1, true, or a new empty list. The fare command index is fixed at construction. The
 * passenger count comes from the traveller group set on the mock. Corporate numbers build up in a
 * list that is created on first use and copied into an array when read.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.objectmodel.middleware.CorporateRecognition;
import com.dalrotia.ocg.standard.business.farecommon.entity.CarrierAgreement;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Mock class for {@link FareCommandInInterface} (used for test purpose).
 * 
 */
public class MockFareCommandInput implements FareCommandInInterface {

    /**
     * Final, so it is set once by a constructor; the no-argument constructor gives 0.
     */
    private final int m_fareCommandIndex;

    private int m_fareCommand;

    private String m_cabinOptionValue;

    /**
     * Boolean wrapper left null until setCrossCabin is called, so useCrossCabin can return null
     * rather than false.
     */
    private Boolean m_crossCabin;

    /**
     * Stays null until setCabinOption, and useCabinOption returns that null as is.
     */
    private Boolean m_cabinOption;

    /**
     * Starts at -2 rather than the int default 0, and keeps that value until setTypeOfFare is
     * called.
     */
    private int m_typeOfFare = -2;

    private int m_typeOfCorpoFare;

    /**
     * Null until the first addCorporateNumber call, which is why getCorporateNumberList can return
     * null instead of an empty array.
     */
    private List<String> m_corporateNumbersList;

    private String m_fareConversion;

    private String m_fareSelection;

    /**
     * getPTCDiscountsList hands out this list itself, so a caller that adds to it changes the
     * mock; setPTCDiscountsList replaces it outright.
     */
    private List<String> m_ptcDiscountsList = new ArrayList<String>();

    private TravellerGroup m_travellerGroup;

    private Boolean m_forcePTC = Boolean.FALSE;

    /**
     * Returned live by getExpandedParameters, so the order of addExpandedParameter calls is kept
     * and duplicates stay.
     */
    private List<Integer> m_expandedParameterList = new ArrayList<Integer>();

    /**
     * Null until setIsAward, and isAward returns it unchanged.
     */
    private Boolean m_isAward;

    private Boolean m_priceByInput = Boolean.FALSE;

    private String m_customerIdentifier = null;

    public MockFareCommandInput() {
        // Chains to the index constructor with 0, so m_fareCommandIndex is 0 for mocks built this
        // way.
        this(0);
        m_fareConversion = null;
    }

    public MockFareCommandInput(int cabinTypeId) {
        m_fareCommandIndex = cabinTypeId;
    }

    public int getFareCommand() {
        return m_fareCommand;
    }

    public List<Integer> getExpandedParameters() {
        return m_expandedParameterList;
    }

    public void addExpandedParameter(Integer expandedParameterId) {
        m_expandedParameterList.add(expandedParameterId);
    }

    public int getTypeOfFare() {
        return m_typeOfFare;
    }

    public String[] getCorporateNumberList() {
        // Returns a fresh array copied element by element, in insertion order. For example, adding
        // "A" then "B" yields a two-element array. With no number added, the result stays null.
        String[] result = null;
        if (m_corporateNumbersList != null) {
            result = new String[m_corporateNumbersList.size()];
            for (int corpoNumbIndex = 0; corpoNumbIndex < m_corporateNumbersList.size(); corpoNumbIndex++) {
                result[corpoNumbIndex] = m_corporateNumbersList.get(corpoNumbIndex);
            }
        }
        return result;
    }

    public int getTypeOfCorporateFare() {
        return m_typeOfCorpoFare;
    }

    public int getNumberOfPassengers() {
        // Derived from the traveller group's size, falling back to 0 when no group has been set.
        return (m_travellerGroup != null) ? m_travellerGroup.size() : 0;
    }

    public Boolean getForcePTC() {
        return m_forcePTC;
    }

    public int getFareCommandIndex() {
        return m_fareCommandIndex;
    }

    public String getFareConversion() {
        return m_fareConversion;
    }

    public String getFareSelection() {
        return m_fareSelection;
    }

    public List<String> getPTCDiscountsList() {
        return m_ptcDiscountsList;
    }

    public void setPTCDiscountsList(List<String> ptcDiscountsList) {
        m_ptcDiscountsList = ptcDiscountsList;
    }

    /**
     * May return null, since the field is only filled by setCabinOption.
     */
    public Boolean useCabinOption() {
        return m_cabinOption;
    }

    public String getCabinOptionValue() {
        return m_cabinOptionValue;
    }

    public Boolean useCrossCabin() {
        return m_crossCabin;
    }

    public String getCabinForCabinOption() {
        return null;
    }

    public String getPseudoCityCode() {
        return null;
    }

    public boolean useZapOff() {
        return false;
    }

    public float getZapOffValue() {
        return 0;
    }

    public int getZapOffType() {
        return 0;
    }

    public String getZapOffTicketDesignatorOverride() {
        return null;
    }

    public String getTourCode() {
        return null;
    }

    public String getTicketDesignator() {
        return null;
    }

    public void setFareCommand(int fareCommand) {
        this.m_fareCommand = fareCommand;
    }

    /**
     * The primitive argument is autoboxed into the Boolean field, so after this call
     * useCabinOption never returns null.
     */
    public void setCabinOption(boolean cabinOption) {
        this.m_cabinOption = cabinOption;
    }

    public void setCabinOptionValue(String cabinOptionValue) {
        this.m_cabinOptionValue = cabinOptionValue;
    }

    public void setCrossCabin(boolean crossCabin) {
        this.m_crossCabin = crossCabin;
    }

    public void setFareConversion(String p_fareConversion) {
        this.m_fareConversion = p_fareConversion;
    }

    public void setFareSelection(String p_fareSelection) {
        this.m_fareSelection = p_fareSelection;
    }

    public boolean usePaxPricing() {
        return false;
    }

    public boolean getZapOffBaseFare() {
        return false;
    }

    public String getValidatingCarrier() {
        return null;
    }

    public boolean useGlobalIndicatorPricingOption() {
        return false;
    }

    public void setTypeOfCorpoFare(int p_typeOfCorpoFare) {
        m_typeOfCorpoFare = p_typeOfCorpoFare;
    }

    public void setTypeOfFare(int p_typeOfFare) {
        this.m_typeOfFare = p_typeOfFare;
    }

    /**
     * The list is created lazily with an initial capacity of 6. That is not a limit, and repeated
     * numbers are all kept.
     */
    public void addCorporateNumber(String p_corpoNumb) {
        if (m_corporateNumbersList == null) {
            m_corporateNumbersList = new ArrayList<String>(6);
        }
        m_corporateNumbersList.add(p_corpoNumb);
    }

    public boolean usePTCDiscount() {
        return false;
    }

    public boolean isPriceOnlyPaxOnDomesticItineraryAllowedFromFlow() {
        return false;
    }

    public boolean isTicketlessAccessPricing() {
        return false;
    }

    /**
     * The only capability flag here that answers true; the other use/is flags answer false or
     * null.
     */
    public boolean isFullyProviderSupported() {
        return true;
    }

    public String[] getPTCDiscountCodes() {
        return null;
    }

    public TravellerGroup getTravellerGroup() {
        return m_travellerGroup;
    }

    public void setTravellerGroup(TravellerGroup group) {
        m_travellerGroup = group;
    }

    public String getTaxesRequirements() {

        return null;
    }

    public String getSurchargesRequirements() {

        return null;
    }

    /**
     * force ptc
     * 
     * @param forcePTC
     */
    public void setForcePTC(Boolean forcePTC) {
        this.m_forcePTC = forcePTC;
    }

    public Boolean isInhibitPNRCreation() {

        return null;
    }

    public List<String> getListWithholdOptions() {
        return null;
    }

    public List<String> getListExemptOptions() {
        return null;
    }

    /**
     * Auto-unboxes m_priceByInput. The field starts at FALSE and its setter takes a primitive, so
     * it never holds null.
     */
    public boolean getIsPriceByInput() {

        return m_priceByInput;
    }

    public String getCurrencyConversionPricingOptions() {

        return null;
    }

    public int getNumberOfFormOfPaymentFeeCondition() {

        return 0;
    }

    /**
     * 
     * @param index
     *            - zero-based
     */
    public String getFormOfPaymentTypeCode(int index) {

        return null;
    }

    /**
     * 
     * @param index
     *            - zero-based
     */
    public String getCreditCardBinNumber(int index) {

        return null;
    }

    public int getNumberOfRequestedFees() {

        return 0;
    }

    /**
     * 
     * @param feeIndex
     *            - zero-based
     */
    public int getRequestedFeeTypeAt(int feeIndex) {

        return 0;
    }

    /**
     * 
     * @param feeIndex
     *            - zero-based
     */
    public String getRequestedFeeSubTypeAt(int feeIndex) {

        return null;
    }

    /**
     * 
     * @param feeIndex
     *            - zero-based
     */
    public String getRequestedFeeState(int feeIndex) {

        return null;
    }

    public Boolean isAward() {

        return m_isAward;
    }

    public void setIsAward(Boolean isAward) {
        m_isAward = isAward;
    }

    /**
     * A new empty list on every call, so anything a caller adds to it is not kept by the mock.
     */
    public List<CarrierAgreement> getCarrierAgreements() {

        return new ArrayList<CarrierAgreement>();
    }

    public boolean pricingByOptionsListOnly() {

        return false;
    }

    public void setPriceByInput(boolean priceByInput) {
        m_priceByInput = priceByInput;
    }

    public Boolean isInhibitServiceFee() {

        // Autoboxed to Boolean.FALSE, whereas isInhibitPNRCreation returns null.
        return false;
    }

    public String getCustomerIdentifierValue() {
        return m_customerIdentifier;
    }

    public void setCustomerIdentifierValue(String customerIdentifier) {
        this.m_customerIdentifier = customerIdentifier;
    }

    /**
     * Fixed at -1, as is getFareCommandOptionsId.
     */
    public int getPricingOptionsId() {
        return -1;
    }

    public int getNumberOfFarePrograms() {
        return 0;
    }

    public DataMap getFareProgramAt(int index) {
        return null;
    }

    @Override
    public int getFareCommandOptionsId() {
        return -1;
    }

    public boolean isHybridCarrier() {
        return false;
    }

    public String getForcePricingType() {
        return null;
    }

    /**
     * Like getCarrierAgreements, returns a new empty list each time.
     */
    public List<CorporateRecognition> getClids() {
        return new ArrayList<CorporateRecognition>();
    }

}

/*
 * Gathers every input of an itinerary pricing behind plain getters, on top of the common pricing
 * request and the pricing response type element. Repeated items come as a count getter paired with
 * an indexed getter, such as getNumberOfDiscounts with getDiscountAt, getNumberOfTaxCodes with
 * getTaxCode and getNumberOfRestrictions with getRestriction. Their indices run from 0 to the
 * count minus one. Flags and single values can be read in any order.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOption;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingResponseTypeRequestElement;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Pricing of an itinerary: the passengers, the segments and their fare basis, the fare types,
 * discounts, taxes, carriers and ticketing options of the request. Indices are 0-based.
 */
public interface PriceItineraryRequestInterface extends CommonPriceItineraryRequestInterface, PricingResponseTypeRequestElement {

    public String getAwardPublishingCarrier();
    public boolean getBestBuyIndicator();
    /**
     * Read with an index below getNumberOfCarrierAgreements; the qualifier and code getters take
     * the same index, so one index names one agreement.
     */
    public String getCarrierAgreementQualifierAt(int index);
    public String getCarrierAgreementsCodeAt(int index);
    /**
     * A raw List, so the element type is not fixed here and callers must cast.
     */
    public List getCarriers();
    public String getCorporateNumber();
    public CrypticRequest getCrypticRequest();
    public String getCurrencyCode();
    public String getCurrencySelectionCode();
    public String getDiscount();
    public String getDiscountAt(int index);
    /**
     * Takes the same discount index as getDiscountAt and returns the passenger references of that
     * discount.
     */
    public String[] getDiscountPassengerReference(int discountIndex);
    public String getDiscountType();
    public String getFareBasisCode(int index);
    public List<String> getFarePatterns();
    public FareAdditionManagementEnum getGlobalSurchargeOptionType();
    public FareAdditionManagementEnum getGlobalTaxOptionType();
    /**
     * A raw TreeSet, so its elements always iterate in sorted order.
     */
    public TreeSet getListSegmentDisplayNumber();
    public String getMilesPublishingCarrier();
    /**
     * A boxed Integer, unlike the other counts, so it can be null; hasCarrierAgreement is likewise
     * a Boolean.
     */
    public Integer getNumberOfCarrierAgreements();
    public int getNumberOfCorporateNumber();
    public int getNumberOfDiscounts();
    public int getNumberOfPassengers();
    public int getNumberOfRestrictions();
    public int getNumberOfTaxCodes();
    public Set<String> getOBFeesToExemptForPricing();
    public Set<String> getOBFeesToIncludeForPricing();
    public boolean getPNRCreateBestBuyIndicator();
    public int getPassengerAge(int passengerIndex);
    public String getPassengerNumber(int passengerIndex);
    public String getPassengerType(int passengerIndex);
    public List<PricingCustomerSegmentOption> getPricingCustomerSegmentOptionList();
    public String getPseudoCityCode();
    public String getRestriction(int index);
    public boolean getSendValidatingCarrier();
    public boolean getTSTIndicator();
    public String getTaxCode(int index);
    public String getTicketDesignator();
    public String getTourCode();
    public int getTravellerTattooForTravellerId(int travellerId);
    public String getValidatingCarrier();
    public Boolean hasCarrierAgreement();
    public boolean hasCumulativeDiscount();
    public boolean hasFareBreakPoint(int index);
    public boolean isCompanion();
    public boolean isConvertToMiles();
    public boolean isCorporateFares();
    public boolean isExemptionTaxExemption();
    public boolean isFareFamilyProcessing();
    public boolean isForcePtc();
    public boolean isPricingWithPTCPerSegmentRequested();
    public boolean isPricingWithPublishedMiles();
    public boolean isPrivateFares();
    public boolean isPromotionalCertificate();
    public boolean isThereSegmentStopOver(int index);
    public boolean isTransitionalCertificate();
    public boolean isWithholdTaxExemption();
    /**
     * Unlike hasCumulativeDiscount, which covers the whole request, this answers for one passenger
     * index and one discount type, with isInfant as a further key.
     */
    public boolean isPassengerCumulativeDiscount(int paxIndex, String discountType, boolean isInfant);
}

/*
 * Assembles an InformativePricingRequestInterface for tests from three parts. Pricing options are
 * copied from a MockPriceItineraryRequest through the superclass copy constructor, passengers are
 * delegated to a name request, and itineraries are delegated to a group of itineraries. A null
 * part is replaced by that part's default instance, and giving a currency code is what switches on
 * its override. The remaining options answer fixed values that request nothing.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request;

import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedGroupOfItineraries;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;

import java.util.List;
import java.util.Set;

/**
 * Informative pricing request for tests, made of a name request, an itinerary and the pricing
 * options of a {@link MockPriceItineraryRequest}; a part given as null is the default one.
 */
public class MockInformativePricingRequest extends MockPriceItineraryRequest implements InformativePricingRequestInterface
{
    private final CreateNameElementRequestInterface m_nameRequest;

    private final RequestedGroupOfItineraries m_itineraries;

    private final String m_ticketTypeCode;

    private final String m_currencyConversionCode;

    private final String m_currencySelectionCode;

    /**
     * @param nameRequest the passengers
     * @param ticketTypeCode the ticket type code
     * @param itineraries the itinerary
     * @param priceRequest the pricing options, a MockPriceItineraryRequest
     */
    public MockInformativePricingRequest(CreateNameElementRequestInterface nameRequest, String ticketTypeCode,
            RequestedGroupOfItineraries itineraries, PriceItineraryRequestInterface priceRequest)
    {
        // Leaves both currency codes null, so neither currency override is reported.
        this(nameRequest, ticketTypeCode, itineraries, priceRequest, null, null);
    }

    /**
     * @param nameRequest the passengers
     * @param ticketTypeCode the ticket type code
     * @param itineraries the itinerary
     * @param priceRequest the pricing options, a MockPriceItineraryRequest
     * @param currencyConversionCode the currency the fares are converted to, or null
     * @param currencySelectionCode the currency the fares are selected in, or null
     */
    public MockInformativePricingRequest(CreateNameElementRequestInterface nameRequest, String ticketTypeCode,
            RequestedGroupOfItineraries itineraries, PriceItineraryRequestInterface priceRequest,
            String currencyConversionCode, String currencySelectionCode)
    {
        // A non-null priceRequest must be a MockPriceItineraryRequest, or the cast throws
        // ClassCastException. Its options are copied now, so later setter calls on it are not seen
        // here, but its arrays, list and set are shared rather than copied.
        super(priceRequest == null ? new MockPriceItineraryRequest() : (MockPriceItineraryRequest) priceRequest);
        // A null name request becomes one adult without an infant; a null itinerary becomes one
        // NCE to CDG segment.
        m_nameRequest = nameRequest == null ? MockCreateNameElementRequest.getDefaultInstance() : nameRequest;
        m_itineraries = itineraries == null ? MockGroupOfItinerariesRequestImpl.getDefaultInstance() : itineraries;
        // The ticket type code has no default and may stay null.
        m_ticketTypeCode = ticketTypeCode;
        m_currencyConversionCode = currencyConversionCode;
        m_currencySelectionCode = currencySelectionCode;
    }

    /**
     * Each override is on exactly when its code was given: a null conversion code gives false
     * here.
     */
    public boolean overrideCurrencyConversion() { return m_currencyConversionCode != null; }

    public String getCurrencyConversionCode() { return m_currencyConversionCode; }

    public boolean overrideCurrencySelectionPricing() { return m_currencySelectionCode != null; }

    public String getCurrencySelectionCode() { return m_currencySelectionCode; }

    /**
     * Passenger data come from the name request, using the same zero-based index.
     */
    public int getNumberOfPassengers() { return m_nameRequest.getNumberOfPassengers(); }

    // the line number of each passenger is its position from 1, as the pricing requesters number them
    public String getPassengerNumber(int passengerIndex) { return String.valueOf(passengerIndex + 1); }

    public String getFirstName(int passengerIndex) { return m_nameRequest.getFirstName(passengerIndex); }

    public String getLastName(int passengerIndex) { return m_nameRequest.getLastName(passengerIndex); }

    public String getPassengerType(int passengerIndex) { return m_nameRequest.getPassengerType(passengerIndex); }

    public boolean hasInfant(int passengerIndex) { return m_nameRequest.hasInfant(passengerIndex); }

    public String getInfantFirstName(int passengerIndex) { return m_nameRequest.getInfantFirstName(passengerIndex); }

    public String getInfantIndicator(int passengerIndex) { return m_nameRequest.getInfantIndicator(passengerIndex); }

    public RequestedItinerary[] getGroupOfItinerariesRequest() { return m_itineraries.getGroupOfItinerariesRequest(); }

    public String getTicketTypeCode() { return m_ticketTypeCode; }

    /**
     * From here on the methods return fixed values (null, zero or false), which request no global
     * indicator, discounts, fees, tier level, corporate ids, version, PSR or forced pricing.
     */
    public String getGlobalIndicatorPricingOption() { return null; }

    /**
     * Discounts are null rather than an empty array, so a caller has to check for null.
     */
    public String[] getPassengerDiscounts(int passengerIndex, String discountType, boolean isInfant) { return null; }

    public Set getOBFeeToIncludeAtFaring() { return null; }

    public int getNumberOfFormOfPaymentFeeCondition() { return 0; }

    public String getCreditCardBinNumber(int index) { return null; }

    public String getAwardTierLevel() { return null; }

    public boolean isFaringByTierLevel() { return false; }

    public int getNumberOfClids() { return 0; }

    public boolean hasClid() { return false; }

    public String getClidIdentifierAt(int index) { return null; }

    public List<String> getClidCarrierCodesAt(int index) { return null; }

    public String getInformativePricingVersion(boolean isBestPrice) { return null; }

    public String getPSR() { return null; }

    public boolean isForcedGDSPricing() { return false; }

    /**
     * Boolean.FALSE, never null, so a caller may unbox it directly.
     */
    public Boolean useOldTIPNRQImpl() { return Boolean.FALSE; }
}

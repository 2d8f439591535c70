/*
 * Presents one pricing answer as a trip list of exactly one recommendation, and also answers the
 * in-miles queries. Nearly every query is handed to the wrapped PriceItineraryResponse. Most
 * recommendation indices are dropped and segment, flight and ticket-image indices are passed
 * through unchanged. Alongside the wrapped response the object keeps a caller-driven cursor
 * (current recommendation, segment, flight, traveller, infant parent, infant flag), a list of sent
 * cryptic commands, two availability flags, a domestic German market flag and an input DataMap. A
 * few members compute rather than forward: fare-type codes, departure dates with an inferred year,
 * tax codes, the corporate account number, and the traveller ids attached to a segment.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.fare.CommonPriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryInMilesResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.InformativePricingResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;
import com.dalrotia.ocg.standard.util.fare.DateAndTimeConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no pricing data of its own apart from the cursor, flags and command list. Multiple-fare
 * and free-text answers depend on the runtime type of the wrapped response, and the in-miles
 * answers cast to it. Callers must set the infant flag and market flag before asking for fees.
 * They must also supply the input DataMap before asking for traveller ids per segment.
 */
public class PriceItineraryTripResponse
    implements
    TripListResponse, PriceItineraryInMilesResponse
{


    private static final long serialVersionUID = 1L;

    /**
     * Pattern used when a departure date arrives as day plus three-letter month. A two-digit year
     * is appended first, which gives seven characters in all.
     */
    private static final String CRYPTIC_DATE_FORMAT = "ddMMMyy";
    /**
     * Length of a day-and-month departure value that carries no year. Only values of exactly this
     * length get a year inferred by determineYearOfDeparture.
     */
    private static final int CRYPTIC_DATE_SIZE = 5;
    /**
     * Pattern chosen for six-character all-digit departure dates. These already carry a two-digit
     * year.
     */
    private static final String STRUCTURED_DATE_FORMAT = "ddMMyy";
    private static final int STRUCTURED_DATE_SIZE = 6;

    /**
     * Departure times are always parsed as four digits of hour and minute, whatever date pattern
     * is chosen.
     */
    private static final String TIME_FORMAT = "HHmm";


    /**
     * The single source of almost every answer. It may also be a MultiplePriceItineraryResponse,
     * which enables the fare-line methods, or one of the two concrete types checked by the
     * free-text methods.
     */
    private PriceItineraryResponse m_priceItineraryResponse;

    /**
     * Records the cryptic commands sent for this pricing, in the order they were added. Its size
     * drives isBackupSent.
     */
    private List<String> m_listCrypticCommand;

    /**
     * Besides its getter, only the four service-fee and card-surcharge getters read this flag.
     * When it is true and the market flag is also set, those getters return their empty value.
     */
    private boolean m_isCurrentTravellerAnInfant;
    /**
     * Cursor positions that callers set and read back while walking the trip list. No lookup in
     * this class reads them.
     */
    private int m_currentRecommendationIndex, m_currentRecommendedSegmentIndex, m_currentFlightSegmentIndex,
        m_currentTravellerIndex, m_currentInfantParentIndex;
    /**
     * Starts false. When true it suppresses the service-fee and card-surcharge answers for the
     * current traveller if that traveller is an infant.
     */
    private boolean m_isDomesticGermanMarket;

    /**
     * Input of the pricing request, as nested DataMaps. setListTravellerIdsIntoSegmentData reads
     * FARE_CONTEXT/LIST_FARE_CLASS from it, so it must be set before that call.
     */
    private DataMap m_airPricingInputDataMap;

    /**
     * Both availability flags start true and change only through their setters. Nothing in this
     * class reads them except their getters.
     */
    private boolean m_FareCalculationAvailable;
    private boolean m_TaxDetailAvailable;


    /**
     * Resets the cursor to zero, clears both the infant flag and the market flag, marks fare
     * calculation and tax detail as available, and wraps the given response with an empty command
     * list.
     */
    public PriceItineraryTripResponse(PriceItineraryResponse priceItineraryResponse)
    {
        m_isCurrentTravellerAnInfant = false;
        m_currentRecommendationIndex = 0;
        m_currentRecommendedSegmentIndex = 0;
        m_currentFlightSegmentIndex = 0;
        m_currentTravellerIndex = 0;
        m_currentInfantParentIndex = 0;
        m_isDomesticGermanMarket = false;
        m_FareCalculationAvailable = true;
        m_TaxDetailAvailable = true;

        m_priceItineraryResponse = priceItineraryResponse;
        // Sized for two commands, the count at which isBackupSent reports true.
        m_listCrypticCommand = new ArrayList<String>(2);
    }

    /**
     * Returns the wrapped response as given. It may be a MultiplePriceItineraryResponse even when
     * built through the other constructor.
     */
    public PriceItineraryResponse getPriceItineraryResponse()
    {
        return m_priceItineraryResponse;
    }

    @Override
    public String getPricingSource(int ticketImageIndex) {
        return m_priceItineraryResponse.getPricingSource(ticketImageIndex);
    }

    @Override
    public String getPassengerPrivateFaresOffice(int ticketImageIndex, int recommendationIndex) {
        return null;
    }
    
    /**
     * Sets the same defaults as the single-response constructor. It stores the multiple response
     * in the same field, so the fare-line getters below can find it again through an instanceof
     * check.
     */
    public PriceItineraryTripResponse(MultiplePriceItineraryResponse multiplePriceItineraryResponse)
    {
        m_isCurrentTravellerAnInfant = false;
        m_currentRecommendationIndex = 0;
        m_currentRecommendedSegmentIndex = 0;
        m_currentFlightSegmentIndex = 0;
        m_currentTravellerIndex = 0;
        m_currentInfantParentIndex = 0;
        m_isDomesticGermanMarket = false;
        m_FareCalculationAvailable = true;
        m_TaxDetailAvailable = true;

        m_priceItineraryResponse = multiplePriceItineraryResponse;
        m_listCrypticCommand = new ArrayList<String>(2);
    }

    /**
     * Gives a typed view of the wrapped response. It returns null when the wrapped object is not a
     * multiple response, so callers must check for null before use.
     */
    public MultiplePriceItineraryResponse getMultiplePriceItineraryResponse()
    {
        if (m_priceItineraryResponse instanceof MultiplePriceItineraryResponse)
        {
            return (MultiplePriceItineraryResponse) m_priceItineraryResponse;
        }

        return null;
    }

    @Override
    public String getFareLineNumber(int fareIndex)
    {
        if (m_priceItineraryResponse instanceof MultiplePriceItineraryResponse)
        {
            return ((MultiplePriceItineraryResponse) m_priceItineraryResponse).getFareLineNumber(fareIndex);
        }
        return null;
    }

    @Override
    public String getFareBasis(int fareIndex)
    {
        if (m_priceItineraryResponse instanceof MultiplePriceItineraryResponse)
        {
            return ((MultiplePriceItineraryResponse) m_priceItineraryResponse).getFareBasis(fareIndex);
        }

        return null;
    }

    @Override
    public String getAssociatedPassengers(int fareIndex)
    {
        if (m_priceItineraryResponse instanceof MultiplePriceItineraryResponse)
        {
            return ((MultiplePriceItineraryResponse) m_priceItineraryResponse).getAssociatedPassengers(fareIndex);
        }

        return null;
    }

    @Override
    public String getDiscValue(int fareIndex)
    {
        if (m_priceItineraryResponse instanceof MultiplePriceItineraryResponse)
        {
            return ((MultiplePriceItineraryResponse) m_priceItineraryResponse).getDiscValue(fareIndex);
        }

        return null;
    }

    @Override
    public int getNumberOfFares()
    {
        if (m_priceItineraryResponse instanceof MultiplePriceItineraryResponse)
        {
            return ((MultiplePriceItineraryResponse) m_priceItineraryResponse).getNumberOfFares();
        }

        return -1;
    }


    @Override
    public int getCurrentRecommendationIndex()
    {
        return m_currentRecommendationIndex;
    }

    @Override
    public int getCurrentRecommendedSegmentIndex()
    {
        return m_currentRecommendedSegmentIndex;
    }

    @Override
    public int getCurrentFlightSegmentIndex()
    {
        return m_currentFlightSegmentIndex;
    }

    @Override
    public int getCurrentTravellerIndex()
    {
        return m_currentTravellerIndex;
    }

    @Override
    public int getCurrentInfantParentIndex()
    {
        return m_currentInfantParentIndex;
    }

    @Override
    public boolean isCurrentTravellerAnInfant()
    {
        return m_isCurrentTravellerAnInfant;
    }

    @Override
    public void setIsCurrentTravellerAnInfant(boolean isInfant)
    {
        m_isCurrentTravellerAnInfant = isInfant;
    }

    @Override
    public void setCurrentRecommendationIndex(int currentRecommendationIndex)
    {
        m_currentRecommendationIndex = currentRecommendationIndex;
    }

    @Override
    public void setCurrentRecommendedSegmentIndex(int currentRecommendedSegmentIndex)
    {
        m_currentRecommendedSegmentIndex = currentRecommendedSegmentIndex;
    }

    @Override
    public void setCurrentFlightSegmentIndex(int currentFlightSegmentIndex)
    {
        m_currentFlightSegmentIndex = currentFlightSegmentIndex;
    }

    @Override
    public void setCurrentTravellerIndex(int currentTravellerIndex)
    {
        m_currentTravellerIndex = currentTravellerIndex;
    }

    @Override
    public void setCurrentInfantParentIndex(int parentIndex)
    {
        m_currentInfantParentIndex = parentIndex;
    }

    @Override
    public int getNumberOfRecommendations()
    {
        return 1;
    }

    @Override
    public int getNumberOfRecommendedSegments(int recommendationIndex)
    {
        return m_priceItineraryResponse.getNumberOfRecommendedSegments();
    }

    @Override
    public int getNumberOfFlightSegments(int recommendationIndex, int recommendedSegmentIndex)
    {
        return m_priceItineraryResponse.getNumberOfFlightSegments(recommendedSegmentIndex);
    }

    @Override
    public Double getPassengerTaxAmount(int recommendationIndex, int ticketImageIndex)
    {
        BigDecimal amount = m_priceItineraryResponse.getPassengerTaxAmount(ticketImageIndex);
        return amount != null ? new Double(amount.doubleValue()) : null;

    }

    @Override
    public Boolean isNotFaredAtRequestedPassengerType(int ticketImageIndex)
    {
        return m_priceItineraryResponse.isNotFaredAtRequestedPassengerType(ticketImageIndex);
    }

    @Override
    public Boolean isNotFaredAtRequestedPassengerType()
    {
        return m_priceItineraryResponse.isNotFaredAtRequestedPassengerType();
    }

    @Override
    public double getPassengerGSTAmount(int recommendationIndex, int ticketImageIndex)
    {
        BigDecimal amount = m_priceItineraryResponse.getPassengerGSTAmount(ticketImageIndex);
        return amount != null ? amount.doubleValue() : -1.0;
    }

    @Override
    public Double getPassengerTotalFareAmount(int recommendationIndex, int ticketImageIndex)
    {
        return m_priceItineraryResponse.getPassengerTotalFareAmount(ticketImageIndex);
    }

    @Override
    public String getPassengerBaseFareCurrency(int recommendationIndex, int ticketImageIndex)
    {
        return m_priceItineraryResponse.getPassengerBaseFareCurrency(ticketImageIndex);
    }

    @Override
    public double getPassengerBaseFareAmount(int recommendationIndex, int ticketImageIndex)
    {
        BigDecimal amount = m_priceItineraryResponse.getPassengerBaseFareAmount(ticketImageIndex);
        return amount != null ? amount.doubleValue() : -1.0;
    }

    @Override
    public String getPassengerClassOfService(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getPassengerClassOfService(
            ticketImageIndex,
            recommendedSegmentIndex,
            flightSegmentIndex);
    }

    @Override
    public String getPassengerCabin(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getPassengerType(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getPassengerType(
            ticketImageIndex,
            recommendedSegmentIndex,
            flightSegmentIndex);
    }

    @Override
    public String getPassengerFareType(int ticketImageIndex, int recommendationIndex)
    {

        int passengerFareType = m_priceItineraryResponse.getPassengerFareType(ticketImageIndex);

        // Values 0, 1 and anything above 10 fall to the default and return null. Only 2 to 10
        // produce a code.
        switch (passengerFareType)
        {
            case 2:
                return "RP";
            case 3:
                return "RN";
            case 4:
                return "RV";
            case 5:
                return "RC";
            case 6:
            case 9:
                return "RD";
            case 7:
                return "RA";
            case 8:
                return "RCP";
            case 10:
                return "RDP";
            default:
                return null;
        }
    }

    @Override
    public String getPassengerFareBasis(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getPassengerFareBasis(
            ticketImageIndex,
            recommendedSegmentIndex,
            flightSegmentIndex);
    }

    @Override
    public String getPassengerTicketDesignator(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getPassengerTicketDesignator(
            ticketImageIndex,
            recommendedSegmentIndex,
            flightSegmentIndex);
    }

    @Override
    public String getPassengerConnexionType(int ticketImageIndex, int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getPassengerConnexionType(ticketImageIndex, flightSegmentIndex);
    }

    @Override
    public String getPassengerCorporateCode(int recommendationIndex, int ticketImageIndex)
    {
        DataList corporateCodes = m_priceItineraryResponse.getPassengerCorporateCode(ticketImageIndex);

        // A null or empty list gives null before any get(0) call. This avoids an index error on an
        // empty list.
        if (corporateCodes == null || corporateCodes.isEmpty())
        {
            return null;
        }

        // If the first entry is not a DataMap, the result is null, even when later entries are
        // DataMaps.
        Object testDataMap = corporateCodes.get(0);
        if (testDataMap instanceof DataMap)
        {
            return corporateCodes.getDataMapAt(0).getString("AccountNumber");
        }
        return null;
    }

    @Override
    public String getPassengerSoldTicketedIndicator(int ticketImageIndex, int recommendationIndex)
    {
        return m_priceItineraryResponse.getSoldTicketedIndicator(ticketImageIndex);
    }

    public boolean getDomesticGermanMarket()
    {
        return m_isDomesticGermanMarket;
    }

    /**
     * Combined with the infant flag, this hides fee and card-surcharge answers. Set it before
     * querying those values for an infant.
     */
    public void setDomesticGermanMarket(boolean domestic)
    {
        m_isDomesticGermanMarket = domestic;
    }

    @Override
    public String getPassengerServiceFeeCurrency(int recommendationIndex, int ticketImageIndex)
    {
        if (isCurrentTravellerAnInfant() && m_isDomesticGermanMarket)
            return null;

        return m_priceItineraryResponse.getPassengerServiceFeeCurrency(ticketImageIndex);
    }

    @Override
    public double getPassengerServiceFeeAmount(int recommendationIndex, int ticketImageIndex)
    {
        if (isCurrentTravellerAnInfant() && m_isDomesticGermanMarket)
            return -1.0;

        return m_priceItineraryResponse.getPassengerServiceFeeAmount(ticketImageIndex);
    }

    @Override
    public String getPassengerCreditCardSurchargeCurrency(int recommendationIndex, int ticketImageIndex)
    {
        if (isCurrentTravellerAnInfant() && m_isDomesticGermanMarket)
            return null;

        return m_priceItineraryResponse.getPassengerCreditCardSurchargeCurrency(ticketImageIndex);
    }

    @Override
    public double getPassengerCreditCardSurchargeAmount(int recommendationIndex, int ticketImageIndex)
    {
        if (isCurrentTravellerAnInfant() && m_isDomesticGermanMarket)
            return -1.0;

        return m_priceItineraryResponse.getPassengerCreditCardSurchargeAmount(ticketImageIndex);
    }

    @Override
    public String getNvbDate(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getNvbDate(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
    }

    @Override
    public String getNvaDate(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getNvaDate(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
    }

    @Override
    public String getPassengerBaggageAllowance(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getBaggageAllowance(
            ticketImageIndex,
            recommendedSegmentIndex,
            flightSegmentIndex);
    }

    @Override
    public Date getPassengerLastTicketDate(int recommendationIndex, int ticketImageIndex)
    {
        String lastTicketDate = m_priceItineraryResponse.getLastTicketDate(ticketImageIndex);
        return LastTicketDateTool.convertLastTicketDate(lastTicketDate);
    }

    @Override
    public Date getPassengerLastTicketDate(int recommendationIndex, int ticketImageIndex, boolean timePrecision)
    {
        if (!timePrecision)
            return getPassengerLastTicketDate(recommendationIndex, ticketImageIndex);
        String lastTicketDate = m_priceItineraryResponse.getLastTicketDate(ticketImageIndex);
        String lastTicketTime = m_priceItineraryResponse.getLastTicketTime(ticketImageIndex);
        return LastTicketDateTool.convertLastTicketDate(lastTicketDate, lastTicketTime);
    }

    @Override
    public boolean getPassengerFamilyFareIndicator(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getPassengerFamilyFareIndicator(
            ticketImageIndex,
            recommendationIndex,
            recommendedSegmentIndex,
            flightSegmentIndex);
    }

    @Override
    public boolean getETicketFareIndicator(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getETicketFareIndicator(ticketImageIndex);
    }

    @Override
    public String getEndorseMessage(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getEndorseMessage(ticketImageIndex);
    }

    @Override
    public Double getInfantTaxAmount(int recommendationIndex, int ticketImageIndex)
    {
        return new Double(0.);
    }

    @Override
    public Double getInfantTotalFareAmount(int recommendationIndex, int ticketImageIndex)
    {
        return new Double(0.);
    }

    @Override
    public String getInfantClassOfService(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getInfantCabin(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getInfantType(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getInfantFareType(int ticketImageIndex, int recommendationIndex)
    {
        return null;
    }

    @Override
    public String getInfantFareBasis(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getInfantSoldTicketedIndicator(int ticketImageIndex, int recommendationIndex)
    {
        return null;
    }

    @Override
    public String getInfantBaggageAllowance(
        int ticketImageIndex,
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public Date getInfantLastTicketDate(int recommendationIndex, int ticketImageIndex)
    {
        return null;
    }

    @Override
    public String getAirline(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getAirline(recommendedSegmentIndex, flightSegmentIndex);
    }


    @Override
    public String getAircraftType(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getJointAirline(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getJointAirlineFreeText(
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getFlightNumber(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getFlightNumber(recommendedSegmentIndex, flightSegmentIndex);
    }

    @Override
    public String getDepartureAirport(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getDepartureAirport(recommendedSegmentIndex, flightSegmentIndex);
    }

    @Override
    public String getDepartureTerminal(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getArrivalAirport(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return m_priceItineraryResponse.getArrivalAirport(recommendedSegmentIndex, flightSegmentIndex);
    }

    @Override
    public String getArrivalTerminal(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getLastSeatAvailable(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public String getLevelOfAccess(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public Date getDepartureDate(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        String time = m_priceItineraryResponse.getDepartureTime(recommendedSegmentIndex, flightSegmentIndex);
        String date = m_priceItineraryResponse.getDepartureDate(recommendedSegmentIndex, flightSegmentIndex);

        // Cryptic format is the default for any length other than six after the year step. A null
        // date is also left to the converter.
        String dateFormat = CRYPTIC_DATE_FORMAT;
        // A five-character day-and-month value, such as two digits followed by a three-letter
        // month, gets a two-digit year appended. The result is seven characters and matches
        // ddMMMyy.
        if (date != null && date.length() == CRYPTIC_DATE_SIZE)
        {
            String yearOfDeparture = determineYearOfDeparture(date);
            date = date + yearOfDeparture;
        }

        // Checked after the year step, so a five-character value, now seven characters long, never
        // reaches here. Only a value that was six characters from the start switches to ddMMyy.
        if (date != null && date.length() == STRUCTURED_DATE_SIZE)
        {
            dateFormat = STRUCTURED_DATE_FORMAT;
        }
        // The time string is always read with HHmm. How a null or malformed input is handled is
        // left to the converter.
        return DateAndTimeConverter.convertStringsToDateAndTime(date, dateFormat, time, TIME_FORMAT);
    }

    @Override
    public Date getArrivalDate(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    @Override
    public int getNumberOfIntermediateStops(
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return 0;
    }

    @Override
    public int getNumberOfChangeOfGaugeSegments(
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return 0;
    }

    @Override
    public int getElapsedFlyingTime(int recommendationIndex, int recommendedSegmentIndex)
    {
        return 0;
    }

    @Override
    public String getCodeShareAndElectronicTicket(
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex,
        int codeShareIndicatorIndex)
    {
        return null;
    }

    @Override
    public int getNumberOfCodeShareIndicators(
        int recommendationIndex,
        int recommendedSegmentIndex,
        int flightSegmentIndex)
    {
        return 0;
    }

    @Override
    public String getCurrencyCode()
    {
        return m_priceItineraryResponse.getCurrencyCode();
    }

    @Override
    public boolean isSplitPnr(int recommendationIndex)
    {
        return m_priceItineraryResponse.isSplitPnr();
    }

    @Override
    public boolean isRepeatTransactionNeeded()
    {
        return m_priceItineraryResponse.isRepeatTransactionNeeded();
    }

    @Override
    public int getTicketImageIndex(String name, String firstName, String type, int displayNumber)
    {
        return m_priceItineraryResponse.getTicketImageIndex(name, firstName, type, displayNumber);
    }

    @Override
    public int getTicketImageIndex(String name, String firstName, String title, String type, int displayNumber)
    {
        return m_priceItineraryResponse.getTicketImageIndex(name, firstName, title, type, displayNumber);
    }

    @Override
    public ArrayList<Integer> getUniqueRecommendations()
    {
        ArrayList<Integer> recommendationList = new ArrayList<Integer>();
        recommendationList.add(Integer.valueOf(0));

        return recommendationList;
    }

    @Override
    public boolean isBackupSent()
    {
        return (m_listCrypticCommand.size() == 2);
    }

    @Override
    public void addCrypticCommand(String crypticCommand)
    {
        m_listCrypticCommand.add(crypticCommand);
    }

    @Override
    public String getCrypticCommand(int commandIndex)
    {
        return m_listCrypticCommand.get(commandIndex);
    }

    @Override
    public int getNumberOfCrypticCommands()
    {
        return CollectionsUtils.getNumberOfElements(m_listCrypticCommand);
    }

    @Override
    public boolean hasMessage(int type)
    {
        return m_priceItineraryResponse != null ? m_priceItineraryResponse.hasMessage(type) : false;
    }

    @Override
    public boolean hasMessage(int type, int code)
    {
        return m_priceItineraryResponse != null ? m_priceItineraryResponse.hasMessage(type, code) : false;
    }

    @Override
    public Message getMessageStatus()
    {
        return m_priceItineraryResponse.getMessageStatus();
    }

    @Override
    public Message[] getMessagesStatus()
    {
        return m_priceItineraryResponse.getMessagesStatus();
    }

    @Override
    public Message[] getMessagesStatus(int type)
    {
        return m_priceItineraryResponse.getMessagesStatus(type);
    }

    @Override
    public Message[] getMessagesStatus(int type, int code)
    {
        return m_priceItineraryResponse.getMessagesStatus(type, code);
    }

    @Override
    public int getNumberOfTaxDetails(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberOfTaxDetails(ticketImageIndex);
    }

    @Override
    public String getTaxDetailCode(int ticketImageIndex, int taxDetailIndex)
    {

        if (m_priceItineraryResponse.getTaxNature(ticketImageIndex, taxDetailIndex) != null)
            return m_priceItineraryResponse.getTaxIsoCountry(ticketImageIndex, taxDetailIndex);
        return m_priceItineraryResponse.getTaxDetailCode(ticketImageIndex, taxDetailIndex);

    }

    @Override
    public String getTaxDetailSubCode(int ticketImageIndex, int taxDetailIndex)
    {
        return m_priceItineraryResponse.getTaxNature(ticketImageIndex, taxDetailIndex);
    }

    @Override
    public String getTaxDetailStatus(int ticketImageIndex, int taxDetailIndex)
    {
        return m_priceItineraryResponse.getTaxDetailStatus(ticketImageIndex, taxDetailIndex);
    }

    @Override
    public String getTaxDetailCurrency(int ticketImageIndex, int taxDetailIndex)
    {
        return m_priceItineraryResponse.getTaxDetailCurrency(ticketImageIndex, taxDetailIndex);
    }

    @Override
    public double getTaxDetailValue(int ticketImageIndex, int taxDetailIndex)
    {
        BigDecimal amount = m_priceItineraryResponse.getTaxDetailValue(ticketImageIndex, taxDetailIndex);
        return amount != null ? amount.doubleValue() : -1.0;
    }

    @Override
    public String getFareCalculationAmount(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareCalculationAmount(ticketImageIndex);
    }

    @Override
    public String getFareCalculationAmountInSellingCurrency(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareCalculationAmountInSellingCurrency(ticketImageIndex);
    }

    @Override
    public String getFareCalculationCurrency(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareCalculationCurrency(ticketImageIndex);
    }

    @Override
    public String getFareCalculationLegalAmount(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareCalculationLegalFareAmount(ticketImageIndex);
    }

    @Override
    public String getFareCalculationLegalCurrency(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareCalculationLegalFareCurrency(ticketImageIndex);
    }

    @Override
    public String getFareCalculationRateOfExchange(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareCalculationRateOfExchange(ticketImageIndex);
    }

    @Override
    public String getFareCalculationBankSellingRate( int ticketImageIndex )
    {
        return m_priceItineraryResponse.getFareCalculationBankSellingRate(ticketImageIndex);
    }

    @Override
    public String getFareCalculationRawResponse(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareCalculationRawResponse(ticketImageIndex);
    }

    @Override
    public String getWaiverRawResponse(int ticketImageIndex)
    {
        return null;
    }

    @Override
    public String getFareTaxRawResponse(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareTaxRawResponse(ticketImageIndex);
    }

    @Override
    public String getFareTaxRawAmount(int ticketImageIndex, int p_taxAmountIndex)
    {
        return m_priceItineraryResponse.getFareTaxRawAmount(ticketImageIndex, p_taxAmountIndex);
    }

    @Override
    public String getFareTaxRawCode(int ticketImageIndex, int p_taxCodeIndex)
    {
        return m_priceItineraryResponse.getFareTaxRawCode(ticketImageIndex, p_taxCodeIndex);
    }

    @Override
    public int getNumberOfRawFareTaxes(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberOfRawFareTaxes(ticketImageIndex);
    }

    @Override
    public int getNumberOfFareComponents(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareComponents(ticketImageIndex);
    }

    @Override
    public String getFareComponentAmount(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentAmount(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentLocationFrom(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentLocationFrom(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentLocationTo(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentLocationTo(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public boolean isFareComponentFromMileageFare(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.isFareComponentFromMileageFare(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentTicketedPointMileage(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentTicketedPointMileage(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentMaximumPermittedMileage(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentMaximumPermittedMileage(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentExtraMileageAllowance(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentExtraMileageAllowance(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentExtraMileageSurcharge(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentExtraMileageSurcharge(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public int getNumberOfFareComponentMileageExceptions(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareComponentMileageExceptions(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public char getFareComponentMileageExceptionCode(int ticketImageIndex, int fareComponentIndex, int mileageExceptionIndex)
    {
        return m_priceItineraryResponse.getFareComponentMileageExceptionCode(ticketImageIndex, fareComponentIndex, mileageExceptionIndex);
    }

    @Override
    public String getFareComponentMileageExceptionLocation(int ticketImageIndex, int fareComponentIndex, int mileageExceptionIndex)
    {
        return m_priceItineraryResponse.getFareComponentMileageExceptionLocation(ticketImageIndex, fareComponentIndex, mileageExceptionIndex);
    }

    @Override
    public int getNumberOfFareComponentIataChecks(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareComponentIataChecks(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentIataCheckCode(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareComponentIataCheckCode(ticketImageIndex, fareComponentIndex, iataCheckIndex);
    }

    @Override
    public String getFareComponentIataCheckAmount(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareComponentIataCheckAmount(ticketImageIndex, fareComponentIndex, iataCheckIndex);
    }

    @Override
    public String getFareComponentIataCheckLocationFrom(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareComponentIataCheckLocationFrom(ticketImageIndex, fareComponentIndex, iataCheckIndex);
    }

    @Override
    public String getFareComponentIataCheckLocationTo(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareComponentIataCheckLocationTo(ticketImageIndex, fareComponentIndex, iataCheckIndex);
    }

    @Override
    public int getNumberOfFareComponentClassDifferentials(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareComponentClassDifferentials(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentClassDifferentialAmount(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex)
    {
        return m_priceItineraryResponse.getFareComponentClassDifferentialAmount(ticketImageIndex, fareComponentIndex, classDifferentialIndex);
    }

    @Override
    public String getFareComponentClassDifferentialFrom(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex)
    {
        return m_priceItineraryResponse.getFareComponentClassDifferentialFrom(ticketImageIndex, fareComponentIndex, classDifferentialIndex);
    }

    @Override
    public String getFareComponentClassDifferentialTo(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex)
    {
        return m_priceItineraryResponse.getFareComponentClassDifferentialTo(ticketImageIndex, fareComponentIndex, classDifferentialIndex);
    }

    @Override
    public int getNumberOfFareComponentClassDifferentialIataChecks(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareComponentClassDifferentialIataChecks(ticketImageIndex, fareComponentIndex, classDifferentialIndex);
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckCode(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareComponentClassDifferentialIataCheckCode(ticketImageIndex, fareComponentIndex, classDifferentialIndex, iataCheckIndex);
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckAmount(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareComponentClassDifferentialIataCheckAmount(ticketImageIndex, fareComponentIndex, classDifferentialIndex, iataCheckIndex);
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckLocationFrom(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareComponentClassDifferentialIataCheckLocationFrom(ticketImageIndex, fareComponentIndex, classDifferentialIndex, iataCheckIndex);
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckLocationTo(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareComponentClassDifferentialIataCheckLocationTo(ticketImageIndex, fareComponentIndex, classDifferentialIndex, iataCheckIndex);
    }

    @Override
    public int getNumberOfFareComponentSegments(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareComponentSegments(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getFareComponentSegmentLocationFrom(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return m_priceItineraryResponse.getFareComponentSegmentLocationFrom(ticketImageIndex, fareComponentIndex, fareComponentSegmentIndex);
    }

    @Override
    public String getFareComponentSegmentLocationTo(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return m_priceItineraryResponse.getFareComponentSegmentLocationTo(ticketImageIndex, fareComponentIndex, fareComponentSegmentIndex);
    }

    @Override
    public String getFareComponentSegmentAirlineCode(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return m_priceItineraryResponse.getFareComponentSegmentAirlineCode(ticketImageIndex, fareComponentIndex, fareComponentSegmentIndex);
    }

    @Override
    public String getFareComponentSegmentIndicator(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return m_priceItineraryResponse.getFareComponentSegmentIndicator(ticketImageIndex, fareComponentIndex, fareComponentSegmentIndex);
    }

    @Override
    public String getFareComponentSegmentSideTripIndicator(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return m_priceItineraryResponse.getFareComponentSegmentSideTripIndicator(ticketImageIndex, fareComponentIndex, fareComponentSegmentIndex);
    }

    @Override
    public String getFareComponentSegmentSurchargeAmount(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex, int fareComponentSegmentSurchargeIndex)
    {
        return m_priceItineraryResponse.getFareComponentSegmentSurchargeAmount(ticketImageIndex, fareComponentIndex, fareComponentSegmentIndex, fareComponentSegmentSurchargeIndex);
    }

    @Override
    public int getNumberOfFareCalculationIataChecks(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareCalculationIataChecks(ticketImageIndex);
    }

    @Override
    public String getFareCalculationIataCheckCode(int ticketImageIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareCalculationIataCheckCode(ticketImageIndex, iataCheckIndex);
    }

    @Override
    public String getFareCalculationIataCheckAmount(int ticketImageIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareCalculationIataCheckAmount(ticketImageIndex, iataCheckIndex);
    }

    @Override
    public boolean isFareCalculationIataCheckOnSingleLocation(int ticketImageIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.isFareCalculationIataCheckOnSingleLocation(ticketImageIndex, iataCheckIndex);
    }

    @Override
    public String getFareCalculationIataCheckLocation(int ticketImageIndex, int cpmIataCheckIndex)
    {
        return m_priceItineraryResponse.getFareCalculationIataCheckLocation(ticketImageIndex, cpmIataCheckIndex);
    }

    @Override
    public String getFareCalculationIataCheckLocationFrom(int ticketImageIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareCalculationIataCheckLocationFrom(ticketImageIndex, iataCheckIndex);
    }

    @Override
    public String getFareCalculationIataCheckLocationTo(int ticketImageIndex, int iataCheckIndex)
    {
        return m_priceItineraryResponse.getFareCalculationIataCheckLocationTo(ticketImageIndex, iataCheckIndex);
    }

    @Override
    public int getNumberOfFareCalculationSurcharges(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareCalculationSurcharges(ticketImageIndex);
    }

    @Override
    public String getFareCalculationSurchargeCode(int ticketImageIndex, int surchargeIndex)
    {
        return m_priceItineraryResponse.getFareCalculationSurchargeCode(ticketImageIndex, surchargeIndex);
    }

    @Override
    public String getFareCalculationSurchargeAmount(int ticketImageIndex, int surchargeIndex)
    {
        return m_priceItineraryResponse.getFareCalculationSurchargeAmount(ticketImageIndex, surchargeIndex);
    }

    @Override
    public boolean isStopoverSurchargeOnSpecificLocation(int ticketImageIndex, int stopoverSurchargeIndex)
    {
        return m_priceItineraryResponse.isStopoverSurchargeOnSpecificLocation(ticketImageIndex, stopoverSurchargeIndex);
    }

    @Override
    public String getStopoverSurchargeLocation(int ticketImageIndex, int stopoverSurchargeIndex)
    {
        return m_priceItineraryResponse.getStopoverSurchargeLocation(ticketImageIndex, stopoverSurchargeIndex);
    }

    @Override
    public Integer getStopoverSurchargeNumberOfStopovers(int ticketImageIndex, int stopoverSurchargeIndex)
    {
        return m_priceItineraryResponse.getStopoverSurchargeNumberOfStopovers(ticketImageIndex, stopoverSurchargeIndex);
    }

    @Override
    public String getSurchargeLocationFrom(int ticketImageIndex, int surchargeIndex)
    {
        return m_priceItineraryResponse.getSurchargeLocationFrom(ticketImageIndex, surchargeIndex);
    }

    @Override
    public String getSurchargeLocationTo(int ticketImageIndex, int surchargeIndex)
    {
        return m_priceItineraryResponse.getSurchargeLocationTo(ticketImageIndex, surchargeIndex);
    }

    @Override
    public int getNumberOfFareCalculationAdditionalItems(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareCalculationAdditionalItems(ticketImageIndex);
    }

    @Override
    public String getFareCalculationAdditionalItemCode(int ticketImageIndex, int additionalItemIndex)
    {
        return m_priceItineraryResponse.getFareCalculationAdditionalItemCode(ticketImageIndex, additionalItemIndex);
    }

    @Override
    public String getFareCalculationAdditionalItemAmount(int ticketImageIndex, int additionalItemIndex)
    {
        return m_priceItineraryResponse.getFareCalculationAdditionalItemAmount(ticketImageIndex, additionalItemIndex);
    }

    @Override
    public int getNumberOfFareCalculationSpecialCharges(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareCalculationSpecialCharges(ticketImageIndex);
    }

    @Override
    public String getFareCalculationSpecialChargeCode(int ticketImageIndex, int surchargeIndex)
    {
        return m_priceItineraryResponse.getFareCalculationSpecialChargeCode(ticketImageIndex, surchargeIndex);
    }

    @Override
    public String getFareCalculationSpecialChargeAmount(int ticketImageIndex, int surchargeIndex)
    {
        return m_priceItineraryResponse.getFareCalculationSpecialChargeAmount(ticketImageIndex, surchargeIndex).toString();
    }

    @Override
    public String getFareCalculationSpecialChargeLocation(int ticketImageIndex, int surchargeIndex)
    {
        return m_priceItineraryResponse.getFareCalculationSpecialChargeLocation(ticketImageIndex, surchargeIndex);
    }

    @Override
    public int getNumberOfFareComponentSegmentSurcharges(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareComponentSegmentSurcharges(ticketImageIndex, fareComponentIndex, fareComponentSegmentIndex);
    }

    @Override
    public int getNumberOfDigitsInAmounts()
    {
        return m_priceItineraryResponse.getNumberOfDigitsInAmounts();
    }

    @Override
    public int getNumberOfFareInfo(int ticketImageIndex, int recommendationIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareInfo(ticketImageIndex, recommendationIndex);
    }

    @Override
    public String getFareInfoFareBasis(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return m_priceItineraryResponse.getFareInfoFareBasis(ticketImageIndex, recommendationIndex, fareInfoIndex);
    }

    @Override
    public String getFareInfoAirline(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return m_priceItineraryResponse.getFareInfoAirline(ticketImageIndex, recommendationIndex, fareInfoIndex);
    }

    @Override
    public String getFareInfoDepartureDate(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return m_priceItineraryResponse.getFareInfoDepartureDate(ticketImageIndex, recommendationIndex, fareInfoIndex);
    }

    @Override
    public String getFareInfoDepartureCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return m_priceItineraryResponse.getFareInfoDepartureCode(ticketImageIndex, recommendationIndex, fareInfoIndex);
    }

    @Override
    public String getFareInfoArrivalCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return m_priceItineraryResponse.getFareInfoArrivalCode(ticketImageIndex, recommendationIndex, fareInfoIndex);
    }

    @Override
    public int getNumberOfFareInfoRelatedSegment(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return m_priceItineraryResponse.getNumberOfFareInfoRelatedSegment(ticketImageIndex, recommendationIndex, fareInfoIndex);
    }

    @Override
    public String getFareInfoSegmentIdRef(int ticketImageIndex, int recommendationIndex, int fareInfoIndex, int relatedSegmentIndex)
    {
        return m_priceItineraryResponse.getFareInfoSegmentIdRef(ticketImageIndex, recommendationIndex, fareInfoIndex, relatedSegmentIndex);
    }

    @Override
    public Boolean isCancellable(int ticketImageIndex, int recommendationIndex)
    {
        return m_priceItineraryResponse.isCancellable(ticketImageIndex);
    }

    @Override
    public Boolean isModifiable(int ticketImageIndex, int recommendationIndex)
    {
        return m_priceItineraryResponse.isModifiable(ticketImageIndex);
    }
    
    @Override
    public String getValidatingCarrier()
    {
        return m_priceItineraryResponse.getValidatingCarrier();
    }

    /**
     * Must be called before setListTravellerIdsIntoSegmentData, which reads the fare-class list
     * from this map.
     */
    public void setAirPricingInputDataMap(DataMap airPricingInputDataMap)
    {
        m_airPricingInputDataMap = airPricingInputDataMap;
    }

    public DataMap getAirPricingInputDataMap()
    {
        return m_airPricingInputDataMap;    
    }

    @Override
    public String getAgentFee(int recommendationIndex, int passengerIndex)
    {
        return m_priceItineraryResponse.getAgentFee(passengerIndex);
    }

    @Override
    public String getPricedPTC(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getPricedPTC(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public String getTotalFareAmountWithTaxesAndFeesInFaringCurrency(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getAmountWithTaxesAndFeesInFaring(ticketImageIndex);
    }

    @Override
    public String getOBFeeCode(int ticketImageIndex, int obFeeIndex)
    {
        return m_priceItineraryResponse.getOBFeeCode(ticketImageIndex, obFeeIndex);
    }

    @Override
    public String getOBFeeCommercialName(int ticketImageIndex, int obFeeIndex)
    {
        return m_priceItineraryResponse.getOBFeeCommercialName(ticketImageIndex, obFeeIndex);
    }

    @Override
    public String getOBFeeCurrency(int ticketImageIndex, int obFeeIndex)
    {
        return m_priceItineraryResponse.getOBFeeCurrency(ticketImageIndex, obFeeIndex);
    }

    @Override
    public String getOBFeeValue(int ticketImageIndex, int obFeeIndex)
    {
        return m_priceItineraryResponse.getOBFeeValue(ticketImageIndex, obFeeIndex);
    }

    @Override
    public int getNumberOBFees(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberOBFees(ticketImageIndex);
    }

    @Override
    public String getOBFeeBinRange(int ticketImageIndex, int obFeeIndex)
    {
        return m_priceItineraryResponse.getOBFeeBinRange(ticketImageIndex, obFeeIndex);
    }

    @Override
    public String getMaximumOBFee(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getMaximumOBFee(ticketImageIndex);
    }

    /**
     * Infers the two-digit year for a day-and-month departure. It assumes the departure is today
     * or later, so a date earlier in the calendar year than today rolls into next year. Any input
     * that is null or not five characters long gives an empty string.
     */
    private String determineYearOfDeparture(String dayAndMonthOfDeparture)
    {
        String year = "";
        if (dayAndMonthOfDeparture != null && dayAndMonthOfDeparture.length() == CRYPTIC_DATE_SIZE)
        {
            Calendar calDepDate = Calendar.getInstance();
            // Only day and month are read from this parse. The year comes from the comparison
            // below.
            calDepDate.setTime(DateAndTimeConverter.convertStringToDate(dayAndMonthOfDeparture, "ddMMM"));
            Calendar calNow = Calendar.getInstance();
            calNow.setTime(new Date());

            int depDayOfMonth = calDepDate.get(Calendar.DAY_OF_MONTH);
            int depMonth = calDepDate.get(Calendar.MONTH);
            int currentDayOfMonth = calNow.get(Calendar.DAY_OF_MONTH);
            int currentMonth = calNow.get(Calendar.MONTH);
            int currentYear = calNow.get(Calendar.YEAR);
            int depYear;

            // A later month than the current one stays in the current year. An earlier month moves
            // to the next year.
            if (depMonth > currentMonth)
            {
                depYear = currentYear;
            }
            else
            {
                if (depMonth < currentMonth)
                {
                    depYear = currentYear + 1;
                }
                else
                {
                    // Within the current month, an earlier day moves to next year. The same day or
                    // a later day stays in the current year. For example, with today on day 20,
                    // day 10 of this month rolls over and day 20 does not.
                    if (depDayOfMonth < currentDayOfMonth)
                    {
                        depYear = currentYear + 1;
                    }
                    else
                    {
                        depYear = currentYear;
                    }
                }
            }
            // substring(2) keeps the last two digits of a four-digit year, to fit the yy part of
            // ddMMMyy.
            year = String.valueOf(depYear).substring(2);
        }
        return year;
    }

    @Override
    public boolean isFareCalculationAvailable()
    {
        return m_FareCalculationAvailable;
    }

    @Override
    public boolean isTaxDetailAvailable()
    {
        return m_TaxDetailAvailable;
    }

    /**
     * These setters only record availability. None of the forwarding getters consult the flags.
     */
    public void setFareCalculationAvailable(boolean available)
    {
        m_FareCalculationAvailable = available;
    }

    public void setTaxDetailAvailable(boolean available)
    {
        m_TaxDetailAvailable = available;
    }

    @Override
    public int getNumberOfTicketImages()
    {
        return m_priceItineraryResponse.getNumberOfTicketImages();
    }

    @Override
    public boolean hasTicketImagesInformation()
    {
        // The null test runs first, so a missing wrapped response gives false instead of an
        // exception.
        return m_priceItineraryResponse != null && getNumberOfTicketImages() > 0;
    }

    @Override
    public String getFareCalculationPassengerTotalFareAmountInMiles(int passengerIndex, int recommendationIndex)
    {
        return ((PriceItineraryInMilesResponse) m_priceItineraryResponse).getFareCalculationPassengerTotalFareAmountInMiles(passengerIndex,
            recommendationIndex);
    }

    @Override
    public int getFareCalculationPassengerTotalFareAmountInMilesInt(int passengerIndex, int recomemndationIndex)
    {
        return ((PriceItineraryInMilesResponse) m_priceItineraryResponse).getFareCalculationPassengerTotalFareAmountInMilesInt(passengerIndex,
            recomemndationIndex);
    }

    @Override
    public Integer getFareCalculationPassengerTotalFareAmountInMilesInteger(int passengerIndex, int recommendationIndex)
    {
        return ((PriceItineraryInMilesResponse) m_priceItineraryResponse).getFareCalculationPassengerTotalFareAmountInMilesInteger(passengerIndex,
            recommendationIndex);
    }

    @Override
    public int getMilesAmount(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getMilesAmount(ticketImageIndex);
    }

    @Override
    public double getPassengerUpgradeAmount(int recommendationIndex,
                                            int ticketImageIndex)
    {
        return 0.;
    }

    @Override
    public int getFareId(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getFareId(ticketImageIndex);
    }

    @Override
    public Integer getPassengerId(String firstName, String lastName, String passengerType)
    {
        return m_priceItineraryResponse.getPassengerId(firstName, lastName, passengerType);
    }

    @Override
    public int getMilesBalance(int ticketImageIndex)
    {
        return -1;
    }

    @Override
    public int getMilesForUpgrade(int ticketImageIndex)
    {
        return -1;
    }

    @Override
    public int getMilesPenalty(int ticketImageIndex)
    {
        return -1;
    }

    @Override
    public int getOldMilesFare(int ticketImageIndex)
    {
        return -1;
    }

    @Override
    public int getOldTotalMiles(int ticketImageIndex)
    {
        return -1;
    }

    @Override
    public String getTattooNumber(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return m_priceItineraryResponse.getTattooNumber(recommendedSegmentIndex, flightSegmentIndex) ;
    }

    @Override
    public Integer getPassengerMileageAccrualAmount(int recommendationIndex, int ticketImageIndex)
    {
        return m_priceItineraryResponse.getPassengerMileageAccrualAmount(ticketImageIndex);
    }


    @Override
    public Integer getConvertedCashAmount(int recommendationIndex, int ticketImageIndex)
    {
        return m_priceItineraryResponse.getConvertedCashAmount(ticketImageIndex);
    }

    @Override
    public BigDecimal getNonConvertedTotalAmount(int recommendationIndex, int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNonConvertedTotalAmount(ticketImageIndex);
    }

    @Override
    public BigDecimal getNonConvertedTaxesAmount(int recommendationIndex, int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNonConvertedTaxesAmount(ticketImageIndex);
    }

    @Override
    public int getNumberOfAdditionalTextMessages(int ticketImageIndex) 
    {
        // The first matching check wins, and the message count comes from that type's own
        // free-text list.
        if (m_priceItineraryResponse instanceof InformativePricingResponseImpl) {
            InformativePricingResponseImpl tipnrqResponse = (InformativePricingResponseImpl) m_priceItineraryResponse;
            return tipnrqResponse.getNumberOfFreeTextMessages(ticketImageIndex);
        }

        if (m_priceItineraryResponse instanceof CommonPriceItineraryResponseImpl)
        {
            CommonPriceItineraryResponseImpl crypticResponse = (CommonPriceItineraryResponseImpl) m_priceItineraryResponse;
            return crypticResponse.getNumberOfFreeTextMessages(ticketImageIndex);
        }

        // Zero rather than -1, so a loop over messages simply does nothing for other response
        // types.
        return 0;
    }

    @Override
    public String getAdditionalTextMessageText(int ticketImageIndex, int messageIdx)
    {
        if (m_priceItineraryResponse instanceof InformativePricingResponseImpl)
        {
            InformativePricingResponseImpl tipnrqResponse = (InformativePricingResponseImpl) m_priceItineraryResponse;
            return tipnrqResponse.getFreeTextMessagesText(ticketImageIndex, messageIdx);
        }

        if (m_priceItineraryResponse instanceof CommonPriceItineraryResponseImpl)
        {
            CommonPriceItineraryResponseImpl crypticResponse = (CommonPriceItineraryResponseImpl) m_priceItineraryResponse;
            return crypticResponse.getFreeTextMessagesText(ticketImageIndex, messageIdx);
        }

        return null;
    }

    @Override
    public String getAdditionalTextMessageType(int ticketImageIndex, int messageIdx)
    {
        if (m_priceItineraryResponse instanceof InformativePricingResponseImpl)
        {
            InformativePricingResponseImpl tipnrqResponse = (InformativePricingResponseImpl) m_priceItineraryResponse;
            return tipnrqResponse.getFreeTextMessagesType(ticketImageIndex, messageIdx);
        }

        if (m_priceItineraryResponse instanceof CommonPriceItineraryResponseImpl)
        {
            CommonPriceItineraryResponseImpl crypticResponse = (CommonPriceItineraryResponseImpl) m_priceItineraryResponse;
            return crypticResponse.getFreeTextMessagesType(ticketImageIndex, messageIdx);
        }

        return null;
    }

    @Override
    public String getAdditionalTextMessageResponsibleEntity(int ticketImageIndex, int messageIdx)
    {
        return null;
    }

    @Override
    public String getAdditionalTextMessageQualifier(int ticketImageIndex, int messageIdx)
    {
        if (m_priceItineraryResponse instanceof InformativePricingResponseImpl)
        {
            InformativePricingResponseImpl tipnrqResponse = (InformativePricingResponseImpl) m_priceItineraryResponse;
            return tipnrqResponse.getFreeTextMessagesQualifier(ticketImageIndex, messageIdx);
        }

        if (m_priceItineraryResponse instanceof CommonPriceItineraryResponseImpl)
        {
            CommonPriceItineraryResponseImpl crypticResponse = (CommonPriceItineraryResponseImpl) m_priceItineraryResponse;
            return crypticResponse.getFreeTextMessagesQualifier(ticketImageIndex, messageIdx);
        }

        return null;
    }

    @Override
    public BigDecimal getPassengerNonDiscountedBaseFareAmount(int recommendationIndex, int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNonDiscountedBaseFareAmount(ticketImageIndex);
    }
    @Override
    public BigDecimal getPassengerPTCNonDiscountedAmount(int recommendationIndex, int ticketImageIndex)
    {
        return m_priceItineraryResponse.getPTCNonDiscountedAmount(ticketImageIndex);
    }

    @Override
    public String getFareComponentTicketDesignator(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentTicketDesignator(ticketImageIndex, fareComponentIndex);
    }
    @Override
    public String getFareComponentFareBasis(int ticketImageIndex, int fareComponentIndex)
    {
        return m_priceItineraryResponse.getFareComponentFareBasis(ticketImageIndex, fareComponentIndex);
    }

    @Override
    public void setListTravellerIdsIntoSegmentData(TicketSegmentData ticketSegmentData)
    {
        int segId = ticketSegmentData.getSegment().getId();
        String fareClass = ticketSegmentData.getFareClass();

        DataList listFareClass = m_airPricingInputDataMap.getDataMap("FARE_CONTEXT").getDataList("LIST_FARE_CLASS");
        Iterator listFareIterator = listFareClass.iterator();

        List<Integer> travIds = new ArrayList<Integer>();

        // The list is attached before it is filled, so matches added to it below show up in the
        // segment data. With no match, the segment still gets an empty list.
        ticketSegmentData.setListTravellerIds(travIds);

        int segIndex = 0;
        while (listFareIterator.hasNext())
        {
            DataMap fClass = (DataMap) listFareIterator.next();
            // SEGMENT_INDEX takes precedence. SEGMENT_ID is read only when an entry has no index.
            if (fClass.getInteger("SEGMENT_INDEX") != null)
            {
                segIndex = fClass.getInteger("SEGMENT_INDEX");
            }
            else
            {
                segIndex = fClass.getInteger("SEGMENT_ID");
            }

            // For example, a segment with id 3 and fare class "Y" matches an entry with
            // SEGMENT_INDEX 3 and FARE_CLASS "Y". Entries for other segments or classes are
            // skipped.
            if (segId == segIndex)
            {
                if (fareClass.equals(fClass.getString("FARE_CLASS")))
                {
                    DataList listTrav = fClass.getDataList("LIST_TRAVELLER_ID");
                    Iterator travId = listTrav.iterator();

                    // Every traveller of each matching entry is appended, in list order. If two
                    // entries match, the ids of both are added, duplicates included.
                    while (travId.hasNext())
                    {
                        DataMap travIdDm = (DataMap) travId.next();
                        travIds.add(travIdDm.getInteger("TRAVELLER_ID"));
                    }
                }
            }
        }
    }

    @Override
    public int getNumberFareComponentDetailsGroup(int ticketImageIndex)
    {
        return m_priceItineraryResponse.getNumberFareComponentDetailsGroup(ticketImageIndex);
    }

    @Override
    public Integer getFareFamilyDescrFareComponentID(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescrFareComponentID(ticketImageIndex, fareComponentDetailsGroupIndex);
    }

    @Override
    public String getFareFamilyDescBoardCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescBoardCityCode(ticketImageIndex, fareComponentDetailsGroupIndex);
    }

    @Override
    public String getFareFamilyDescOffCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescOffCityCode(ticketImageIndex, fareComponentDetailsGroupIndex);
    }

    @Override
    public String getFareFamilyDescFareBasisCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescFareBasisCode(ticketImageIndex, fareComponentDetailsGroupIndex);
    }

    @Override
    public String getFareFamilyDescFareQualifier(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescFareQualifier(ticketImageIndex, fareComponentDetailsGroupIndex);
    }

    @Override
    public String getFareFamilyDescFamilyName(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescFamilyName(ticketImageIndex, fareComponentDetailsGroupIndex);
    }

    @Override
    public String getFareFamilyDescFamilyOwner(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescFamilyOwner(ticketImageIndex, fareComponentDetailsGroupIndex);
    }

    @Override
    public int getNumberFareFamilyDescCoupon(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getNumberFareFamilyDescCoupon(ticketImageIndex, fareComponentDetailsGroupIndex);
    }

    @Override
    public String getFareFamilyDescCouponRefType(int ticketImageIndex, int fareComponentDetailsGroupIndex, int couponDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescCouponRefType(ticketImageIndex, fareComponentDetailsGroupIndex, couponDetailsGroupIndex);
    }

    @Override
    public Integer getFareFamilyDescCouponRefValue(int ticketImageIndex, int fareComponentDetailsGroupIndex, int couponDetailsGroupIndex)
    {
        return m_priceItineraryResponse.getFareFamilyDescCouponRefValue(ticketImageIndex, fareComponentDetailsGroupIndex, couponDetailsGroupIndex);
    }
}

package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculation;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationSurcharge;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareComponent;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FlightSegment;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.PriceItineraryParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TaxDetail;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A price itinerary response read from cryptic screens: the pricing screen (FXX...), read by
 * {@link #m_fxxParser}, and for each ticket image its ticket image (FQQ) and fare calculation
 * ladder (FQH), read by {@link #m_fqqParsers} and {@link #m_fqhParsers}. The itinerary is the one
 * of the first ticket image. Data the screens do not show is answered by null, 0 or false.
 */
public abstract class CommonPriceItineraryResponseImpl extends EnhancedCrypticResponse implements PriceItineraryResponse
{
    private static final long serialVersionUID = 1L;

    /** The parser of the pricing screen. */
    protected PriceItineraryParser m_fxxParser;
    /** The parsers of the ticket images, one per ticket image, null if none was read. */
    protected DisplayFareComponentsParser[] m_fqqParsers;
    /** The parsers of the fare calculation ladders, one per ticket image, null if none was read. */
    protected VerticalFareLadderParser[] m_fqhParsers;
    /** The number of flight segments of each journey element, null to take the ticket image's. */
    private int[] m_numberOfSegmentsPerElement;

    protected CommonPriceItineraryResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler)
            throws FunctionalException
    {
        super(functionalTagName, dataMap, verbHandler);
    }

    public PriceItineraryParser getFxxParser()
    {
        return m_fxxParser;
    }

    public DisplayFareComponentsParser[] getFqqParsers()
    {
        return m_fqqParsers;
    }

    public void setFqqParsers(DisplayFareComponentsParser[] fqqParsers)
    {
        m_fqqParsers = fqqParsers;
    }

    /**
     * @return the number of passenger lines of the pricing screen
     */
    public int getNumberOfLines()
    {
        return m_fxxParser == null ? 0 : m_fxxParser.getNumberOfLines();
    }

    /**
     * @return the ticket image parser of the ticket image, null if there is none
     */
    protected DisplayFareComponentsParser fqq(int ticketImageIndex)
    {
        return m_fqqParsers != null && ticketImageIndex < m_fqqParsers.length ? m_fqqParsers[ticketImageIndex] : null;
    }

    /**
     * @return the fare calculation ladder parser of the ticket image, null if there is none
     */
    protected VerticalFareLadderParser fqh(int ticketImageIndex)
    {
        return m_fqhParsers != null && ticketImageIndex < m_fqhParsers.length ? m_fqhParsers[ticketImageIndex] : null;
    }

    private FareCalculation fc(int ticketImageIndex)
    {
        VerticalFareLadderParser fqh = fqh(ticketImageIndex);
        return fqh == null ? null : fqh.getFareCalculation();
    }

    private static BigDecimal decimal(String amount)
    {
        return amount == null || !amount.matches("\\d+(\\.\\d+)?") ? null : new BigDecimal(amount);
    }

    /**
     * @return the flight segments of the ticket image, in order
     */
    private List<FlightSegment> flights(int ticketImageIndex)
    {
        List<FlightSegment> flights = new ArrayList<FlightSegment>();
        DisplayFareComponentsParser fqq = fqq(ticketImageIndex);
        if (fqq != null)
        {
            for (int i = 0; i < fqq.getNumberOfRecommendedSegments(); i++)
            {
                for (int j = 0; j < fqq.getNumberOfFlightSegments(i); j++)
                {
                    flights.add(fqq.getRecommendedSegment(i).getFlightSegment(j));
                }
            }
        }
        return flights;
    }

    private FlightSegment segment(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        int index = flightSegmentIndex;
        for (int i = 0; i < recommendedSegmentIndex; i++)
        {
            index += getNumberOfFlightSegments(i);
        }
        List<FlightSegment> flights = flights(ticketImageIndex);
        return index < flights.size() ? flights.get(index) : null;
    }

    private FareComponent component(int ticketImageIndex, int fareComponentIndex)
    {
        return fc(ticketImageIndex).getFareComponentAt(fareComponentIndex);
    }

    public void setNumberOfSegmentsPerElement(int[] numberOfSegmentsPerElementArray)
    {
        m_numberOfSegmentsPerElement = numberOfSegmentsPerElementArray;
    }

    public int getNumberOfRecommendedSegments()
    {
        if (m_numberOfSegmentsPerElement != null)
        {
            return m_numberOfSegmentsPerElement.length;
        }
        return fqq(0) == null ? 0 : fqq(0).getNumberOfRecommendedSegments();
    }

    public int getNumberOfFlightSegments(int recommendedSegmentIndex)
    {
        if (m_numberOfSegmentsPerElement != null)
        {
            return m_numberOfSegmentsPerElement[recommendedSegmentIndex];
        }
        return fqq(0).getNumberOfFlightSegments(recommendedSegmentIndex);
    }

    public boolean getPassengerFamilyFareIndicator(int ticketImageIndex, int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
        return segment != null && segment.getFareFamily() != null;
    }

    public boolean getETicketFareIndicator(int ticketImageIndex)
    {
        return false;
    }

    public String getEndorseMessage(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getEndorseText();
    }

    public BigDecimal getPassengerTaxAmount(int ticketImageIndex)
    {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < getNumberOfTaxDetails(ticketImageIndex); i++)
        {
            BigDecimal value = getTaxDetailValue(ticketImageIndex, i);
            if (value != null)
            {
                total = total.add(value);
            }
        }
        return total;
    }

    public BigDecimal getPassengerGSTAmount(int ticketImageIndex)
    {
        return null;
    }

    public Double getPassengerTotalFareAmount(int ticketImageIndex)
    {
        BigDecimal total = fqq(ticketImageIndex) == null
                ? decimal(m_fxxParser.getTravellerValue(ticketImageIndex, 5))
                : decimal(fqq(ticketImageIndex).getTotalFareAmount());
        return total == null ? null : Double.valueOf(total.doubleValue());
    }

    public String getPassengerTotalFareCurrency(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? m_fxxParser.getCurrency() : fqq(ticketImageIndex).getTotalFareCurrency();
    }

    public String getPassengerClassOfService(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, segmentIndex);
        return segment == null ? null : segment.getClassOfService();
    }

    public String getPassengerType(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return m_fxxParser.getScreenType() == PriceItineraryParser.SUMMARY_PANEL_TYPE
                ? m_fxxParser.getTravellerValue(ticketImageIndex, 2) : null;
    }

    public int getPassengerFareType(int ticketImageIndex)
    {
        return 0;
    }

    public DataList getPassengerCorporateCode(int ticketImageIndex)
    {
        String corporateId = fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getCorporateId();
        if (corporateId == null)
        {
            return null;
        }
        DataList codes = new DataList();
        codes.add(corporateId);
        return codes;
    }

    public String getPassengerFareBasis(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, segmentIndex);
        return segment == null ? null : segment.getFareBasis();
    }

    /**
     * @return the ticket designator: the part of the fare basis after its slash, null if none
     */
    public String getPassengerTicketDesignator(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex)
    {
        String fareBasis = getPassengerFareBasis(ticketImageIndex, recommendedSegmentIndex, segmentIndex);
        int slash = fareBasis == null ? -1 : fareBasis.indexOf('/');
        return slash < 0 ? null : fareBasis.substring(slash + 1);
    }

    public String getPassengerConnexionType(int ticketImageIndex, int segmentIndex)
    {
        List<FlightSegment> flights = flights(ticketImageIndex);
        return segmentIndex < flights.size() ? flights.get(segmentIndex).getIndicator() : null;
    }

    public int getNumberOfTicketImages()
    {
        return m_fqqParsers != null ? m_fqqParsers.length : getNumberOfLines();
    }

    public String getPassengerBaseFareCurrency(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getBaseFareCurrency();
    }

    public BigDecimal getPassengerBaseFareAmount(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? decimal(m_fxxParser.getTravellerValue(ticketImageIndex, 4))
                : decimal(fqq(ticketImageIndex).getBaseFareAmount());
    }

    public String getLastTicketDate(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getLastTicketDate();
    }

    public String getLastTicketTime(int ticketImageIndex)
    {
        return null;
    }

    public Double getBaseFareAmount()
    {
        BigDecimal amount = getPassengerBaseFareAmount(0);
        return amount == null ? null : Double.valueOf(amount.doubleValue());
    }

    public String getBaggageAllowance(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, segmentIndex);
        return segment == null ? null : segment.getBaggageAllowance();
    }

    public String getSoldTicketedIndicator(int ticketImageIndex)
    {
        return null;
    }

    public String getCurrencyCode()
    {
        return getPassengerTotalFareCurrency(0);
    }

    public String getFareCalculationLegalFareAmount(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getIataLegalAmount();
    }

    public String getFareCalculationLegalFareCurrency(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getIataLegalCurrency();
    }

    public String getFareCalculationRawResponse(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getFareCalculationRawResponse();
    }

    /**
     * @return the taxes of the ticket image, "amount code" each, separated by blanks
     */
    public String getFareTaxRawResponse(int ticketImageIndex)
    {
        StringBuilder taxes = new StringBuilder();
        for (int i = 0; i < getNumberOfRawFareTaxes(ticketImageIndex); i++)
        {
            taxes.append(i == 0 ? "" : " ").append(getFareTaxRawAmount(ticketImageIndex, i))
                    .append(getFareTaxRawCode(ticketImageIndex, i));
        }
        return taxes.toString();
    }

    public String getFareTaxRawAmount(int ticketImageIndex, int p_rawTaxIndex)
    {
        return fqq(ticketImageIndex).getTax(p_rawTaxIndex).getValue();
    }

    public String getFareTaxRawCode(int ticketImageIndex, int p_rawTaxIndex)
    {
        return fqq(ticketImageIndex).getTax(p_rawTaxIndex).getCode();
    }

    public int getNumberOfRawFareTaxes(int ticketImageIndex)
    {
        return getNumberOfTaxDetails(ticketImageIndex);
    }

    public String getAirline(int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(0, recommendedSegmentIndex, segmentIndex);
        return segment == null ? null : segment.getAirline();
    }

    /**
     * @return the fare calculation ladder screen of the first ticket image, null if none was read
     */
    public String getFqhScreen()
    {
        return fqh(0) == null ? null : fqh(0).getScreen();
    }

    public String getFlightNumber(int recommendedSegmentIndex, int flightSegmentIndex)
    {
        FlightSegment segment = segment(0, recommendedSegmentIndex, flightSegmentIndex);
        return segment == null ? null : segment.getFlightNumber();
    }

    public String getDepartureAirport(int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(0, recommendedSegmentIndex, segmentIndex);
        return segment == null ? null : segment.getDepartureAirport();
    }

    public String getArrivalAirport(int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(0, recommendedSegmentIndex, segmentIndex);
        return segment == null ? null : segment.getArrivalAirport();
    }

    /**
     * @return the departure day, ddMMM
     */
    public String getDepartureDate(int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(0, recommendedSegmentIndex, segmentIndex);
        return segment == null || segment.getDepartureDateAndTime() == null ? null
                : new SimpleDateFormat("ddMMM", Locale.ENGLISH).format(segment.getDepartureDateAndTime()).toUpperCase();
    }

    /**
     * @return the departure time, HHmm
     */
    public String getDepartureTime(int recommendedSegmentIndex, int flightSegmentIndex)
    {
        FlightSegment segment = segment(0, recommendedSegmentIndex, flightSegmentIndex);
        return segment == null || segment.getDepartureDateAndTime() == null ? null
                : new SimpleDateFormat("HHmm").format(segment.getDepartureDateAndTime());
    }

    public boolean isSplitPnr()
    {
        return m_fxxParser != null && m_fxxParser.isSplitPnr();
    }

    public boolean isRepeatTransactionNeeded()
    {
        return false;
    }

    public int getTicketImageIndex(String name, String firstName, String type, int displayNumber)
    {
        return getTicketImageIndex(name, firstName, null, type, displayNumber);
    }

    /**
     * @return the ticket image of the passenger line with the display number, else of the first
     *         line with the name and first name, -1 if none; 0 on a ticket image screen
     */
    public int getTicketImageIndex(String name, String firstName, String title, String type, int displayNumber)
    {
        if (m_fxxParser.getScreenType() != PriceItineraryParser.SUMMARY_PANEL_TYPE)
        {
            return 0;
        }
        for (int i = 0; i < getNumberOfLines(); i++)
        {
            if (Integer.parseInt(m_fxxParser.getTravellerValue(i, 0)) == displayNumber)
            {
                return i;
            }
        }
        String wanted = (name + "/" + firstName).toUpperCase();
        for (int i = 0; i < getNumberOfLines(); i++)
        {
            if (m_fxxParser.getTravellerValue(i, 1).startsWith(wanted))
            {
                return i;
            }
        }
        return -1;
    }

    public String getNvbDate(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
        return segment == null ? null : segment.getNvbDate();
    }

    public String getNvaDate(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
        return segment == null ? null : segment.getNvaDate();
    }

    public String getPassengerServiceFeeCurrency(int ticketImageIndex)
    {
        return null;
    }

    public double getPassengerServiceFeeAmount(int ticketImageIndex)
    {
        return 0;
    }

    public String getPassengerCreditCardSurchargeCurrency(int ticketImageIndex)
    {
        return null;
    }

    public double getPassengerCreditCardSurchargeAmount(int ticketImageIndex)
    {
        return 0;
    }

    public int getNumberOfTaxDetails(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? 0 : fqq(ticketImageIndex).getNumberOfTaxes();
    }

    private TaxDetail tax(int ticketImageIndex, int taxDetailIndex)
    {
        return fqq(ticketImageIndex).getTax(taxDetailIndex);
    }

    public String getTaxDetailCode(int ticketImageIndex, int taxDetailIndex)
    {
        return tax(ticketImageIndex, taxDetailIndex).getCode();
    }

    public String getTaxIsoCountry(int ticketImageIndex, int taxDetailIndex)
    {
        return null;
    }

    public String getTaxNature(int ticketImageIndex, int taxDetailIndex)
    {
        return null;
    }

    public String getTaxDetailCurrency(int ticketImageIndex, int taxDetailIndex)
    {
        return tax(ticketImageIndex, taxDetailIndex).getCurrency();
    }

    /**
     * @return the amount of the tax, null if it is exempted
     */
    public BigDecimal getTaxDetailValue(int ticketImageIndex, int taxDetailIndex)
    {
        return decimal(tax(ticketImageIndex, taxDetailIndex).getValue());
    }

    /**
     * @return "E" for an exempted tax, else "S"
     */
    public String getTaxDetailStatus(int ticketImageIndex, int taxDetailIndex)
    {
        return tax(ticketImageIndex, taxDetailIndex).isExempted() ? "E" : "S";
    }

    public String getFareCalculationAmount(int ticketImageIndex)
    {
        return fqh(ticketImageIndex) == null ? null : fqh(ticketImageIndex).getFareCalculationAmount();
    }

    public String getFareCalculationCurrency(int ticketImageIndex)
    {
        return fqh(ticketImageIndex) == null ? null : fqh(ticketImageIndex).getFareCalculationCurrency();
    }

    public String getFareCalculationAmountInSellingCurrency(int ticketImageIndex)
    {
        return fqh(ticketImageIndex) == null ? null
                : fqh(ticketImageIndex).getFareCalculationBaseAmountInSellingCurrency();
    }

    public String getFareCalculationRateOfExchange(int ticketImageIndex)
    {
        return fqh(ticketImageIndex) == null ? null : fqh(ticketImageIndex).getFareCalculationRateOfExchange();
    }

    public String getFareCalculationBankSellingRate(int ticketImageIndex)
    {
        FareCalculation fc = fc(ticketImageIndex);
        return fc == null || fc.getNumberOfBankSellingRates() == 0 ? null : fc.getBankSellingRateAt(0);
    }

    public int getNumberOfFareComponents(int ticketImageIndex)
    {
        return fqh(ticketImageIndex) == null ? 0 : fqh(ticketImageIndex).getNumberOfFareComponents();
    }

    public String getFareComponentAmount(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentAmount(fareComponentIndex);
    }

    public String getFareComponentLocationFrom(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentLocationFrom(fareComponentIndex);
    }

    public String getFareComponentLocationTo(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentLocationTo(fareComponentIndex);
    }

    public int getNumberOfFareComponentSegments(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getNumberOfFareComponentSegments(fareComponentIndex);
    }

    public String getFareComponentSegmentLocationFrom(int ticketImageIndex, int fareComponentIndex,
            int fareComponentSegmentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentSegmentLocationFrom(fareComponentIndex, fareComponentSegmentIndex);
    }

    public String getFareComponentSegmentLocationTo(int ticketImageIndex, int fareComponentIndex,
            int fareComponentSegmentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentSegmentLocationTo(fareComponentIndex, fareComponentSegmentIndex);
    }

    public String getFareComponentSegmentAirlineCode(int ticketImageIndex, int fareComponentIndex,
            int fareComponentSegmentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentSegmentAirlineCode(fareComponentIndex, fareComponentSegmentIndex);
    }

    public String getFareComponentSegmentIndicator(int ticketImageIndex, int fareComponentIndex,
            int fareComponentSegmentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentSegmentIndicator(fareComponentIndex, fareComponentSegmentIndex);
    }

    public String getFareComponentSegmentSideTripIndicator(int ticketImageIndex, int fareComponentIndex,
            int fareComponentSegmentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentSegmentSideTripIndicator(fareComponentIndex,
                fareComponentSegmentIndex);
    }

    public String getFareComponentSegmentSurchargeAmount(int ticketImageIndex, int fareComponentIndex,
            int fareComponentSegmentIndex, int fareComponentSegmentSurchargeIndex)
    {
        return fqh(ticketImageIndex).getFareComponentSegmentSurchargeAmount(fareComponentIndex,
                fareComponentSegmentIndex, fareComponentSegmentSurchargeIndex);
    }

    public int getNumberOfFareComponentSegmentSurcharges(int ticketImageIndex, int fareComponentIndex,
            int fareComponentSegmentIndex)
    {
        return fqh(ticketImageIndex).getNumberOfFareComponentSegmentSurcharges(fareComponentIndex,
                fareComponentSegmentIndex);
    }

    public Boolean isNotFaredAtRequestedPassengerType(int ticketImageIndex)
    {
        return null;
    }

    public Boolean isNotFaredAtRequestedPassengerType()
    {
        return null;
    }

    /**
     * @return the number of decimals of the total of the first ticket image, 2 if unknown
     */
    public int getNumberOfDigitsInAmounts()
    {
        DisplayFareComponentsParser fqq = fqq(0);
        String total = fqq == null ? null : fqq.getTotalFareAmount();
        if (total == null)
        {
            return 2;
        }
        int dot = total.indexOf('.');
        return dot < 0 ? 0 : total.length() - dot - 1;
    }

    public int getNumberOfFareInfo(int ticketImageIndex, int recommendationIndex)
    {
        return 0;
    }

    public String getFareInfoFareBasis(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return null;
    }

    public int getNumberOfFareInfoRelatedSegment(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return 0;
    }

    public String getFareInfoSegmentIdRef(int ticketImageIndex, int recommendationIndex, int fareInfoIndex,
            int relatedSegmentIndex)
    {
        return null;
    }

    public String getFareInfoAirline(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return null;
    }

    public String getFareInfoDepartureDate(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return null;
    }

    public String getFareInfoDepartureCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return null;
    }

    public String getFareInfoArrivalCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return null;
    }

    public boolean isFareComponentFromMileageFare(int ticketImageIndex, int fareComponentIndex)
    {
        Character indicator = component(ticketImageIndex, fareComponentIndex).getFareIndicator();
        return indicator != null && indicator.charValue() == 'M';
    }

    public String getFareComponentTicketedPointMileage(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentTicketedPointMileage(fareComponentIndex);
    }

    public String getFareComponentMaximumPermittedMileage(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentMaximumPermittedMileage(fareComponentIndex);
    }

    public String getFareComponentExtraMileageAllowance(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentExtraMileageAllowance(fareComponentIndex);
    }

    public String getFareComponentExtraMileageSurcharge(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getFareComponentExtraMileageSurcharge(fareComponentIndex);
    }

    public int getNumberOfFareComponentMileageExceptions(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getNumberOfFareComponentMileageExceptions(fareComponentIndex);
    }

    public char getFareComponentMileageExceptionCode(int ticketImageIndex, int fareComponentIndex,
            int mileageExceptionIndex)
    {
        return fqh(ticketImageIndex).getFareComponentMileageExceptionCode(fareComponentIndex, mileageExceptionIndex);
    }

    public String getFareComponentMileageExceptionLocation(int ticketImageIndex, int fareComponentIndex,
            int mileageExceptionIndex)
    {
        return fqh(ticketImageIndex).getFareComponentMileageExceptionLocation(fareComponentIndex,
                mileageExceptionIndex);
    }

    public int getNumberOfFareComponentIataChecks(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getNumberOfFareComponentIataChecks(fareComponentIndex);
    }

    public String getFareComponentIataCheckCode(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
    {
        return fqh(ticketImageIndex).getFareComponentIataCheckCode(fareComponentIndex, iataCheckIndex);
    }

    public String getFareComponentIataCheckAmount(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
    {
        return fqh(ticketImageIndex).getFareComponentIataCheckAmount(fareComponentIndex, iataCheckIndex);
    }

    public String getFareComponentIataCheckLocationFrom(int ticketImageIndex, int fareComponentIndex,
            int iataCheckIndex)
    {
        return fqh(ticketImageIndex).getFareComponentIataCheckLocationFrom(fareComponentIndex, iataCheckIndex);
    }

    public String getFareComponentIataCheckLocationTo(int ticketImageIndex, int fareComponentIndex,
            int iataCheckIndex)
    {
        return fqh(ticketImageIndex).getFareComponentIataCheckLocationTo(fareComponentIndex, iataCheckIndex);
    }

    public int getNumberOfFareComponentClassDifferentials(int ticketImageIndex, int fareComponentIndex)
    {
        return fqh(ticketImageIndex).getNumberOfFareComponentClassDifferentials(fareComponentIndex);
    }

    public String getFareComponentClassDifferentialAmount(int ticketImageIndex, int fareComponentIndex,
            int classDifferentialIndex)
    {
        return fqh(ticketImageIndex).getFareComponentClassDifferentialAmount(fareComponentIndex,
                classDifferentialIndex);
    }

    public String getFareComponentClassDifferentialFrom(int ticketImageIndex, int fareComponentIndex,
            int classDifferentialIndex)
    {
        return fqh(ticketImageIndex).getFareComponentClassDifferentialFrom(fareComponentIndex, classDifferentialIndex);
    }

    public String getFareComponentClassDifferentialTo(int ticketImageIndex, int fareComponentIndex,
            int classDifferentialIndex)
    {
        return fqh(ticketImageIndex).getFareComponentClassDifferentialTo(fareComponentIndex, classDifferentialIndex);
    }

    public int getNumberOfFareComponentClassDifferentialIataChecks(int ticketImageIndex, int fareComponentIndex,
            int classDifferentialIndex)
    {
        return fqh(ticketImageIndex).getNumberOfFareComponentClassDifferentialIataChecks(fareComponentIndex,
                classDifferentialIndex);
    }

    public String getFareComponentClassDifferentialIataCheckCode(int ticketImageIndex, int fareComponentIndex,
            int classDifferentialIndex, int iataCheckIndex)
    {
        return fqh(ticketImageIndex).getFareComponentClassDifferentialIataCheckCode(fareComponentIndex,
                classDifferentialIndex, iataCheckIndex);
    }

    public String getFareComponentClassDifferentialIataCheckAmount(int ticketImageIndex, int fareComponentIndex,
            int classDifferentialIndex, int iataCheckIndex)
    {
        return fqh(ticketImageIndex).getFareComponentClassDifferentialIataCheckAmount(fareComponentIndex,
                classDifferentialIndex, iataCheckIndex);
    }

    public String getFareComponentClassDifferentialIataCheckLocationFrom(int ticketImageIndex,
            int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
    {
        return fqh(ticketImageIndex).getFareComponentClassDifferentialIataCheckLocationFrom(fareComponentIndex,
                classDifferentialIndex, iataCheckIndex);
    }

    public String getFareComponentClassDifferentialIataCheckLocationTo(int ticketImageIndex, int fareComponentIndex,
            int classDifferentialIndex, int iataCheckIndex)
    {
        return fqh(ticketImageIndex).getFareComponentClassDifferentialIataCheckLocationTo(fareComponentIndex,
                classDifferentialIndex, iataCheckIndex);
    }

    public int getNumberOfFareCalculationIataChecks(int ticketImageIndex)
    {
        return fqh(ticketImageIndex) == null ? 0 : fqh(ticketImageIndex).getNumberOfFareCalculationIataChecks();
    }

    private FareCalculationIataCheck iataCheck(int ticketImageIndex, int iataCheckIndex)
    {
        return fc(ticketImageIndex).getIataCheckAt(iataCheckIndex);
    }

    public String getFareCalculationIataCheckCode(int ticketImageIndex, int iataCheckIndex)
    {
        return iataCheck(ticketImageIndex, iataCheckIndex).getCode();
    }

    public String getFareCalculationIataCheckAmount(int ticketImageIndex, int iataCheckIndex)
    {
        return iataCheck(ticketImageIndex, iataCheckIndex).getAmount();
    }

    public boolean isFareCalculationIataCheckOnSingleLocation(int ticketImageIndex, int iataCheckIndex)
    {
        return !iataCheck(ticketImageIndex, iataCheckIndex).isIataCheckGivenWithACityPair();
    }

    public String getFareCalculationIataCheckLocation(int ticketImageIndex, int cpmIataCheckIndex)
    {
        return iataCheck(ticketImageIndex, cpmIataCheckIndex).getLocation();
    }

    public String getFareCalculationIataCheckLocationFrom(int ticketImageIndex, int iataCheckIndex)
    {
        return iataCheck(ticketImageIndex, iataCheckIndex).getLocationFrom();
    }

    public String getFareCalculationIataCheckLocationTo(int ticketImageIndex, int iataCheckIndex)
    {
        return iataCheck(ticketImageIndex, iataCheckIndex).getLocationTo();
    }

    public int getNumberOfFareCalculationSurcharges(int ticketImageIndex)
    {
        return fc(ticketImageIndex) == null ? 0 : fc(ticketImageIndex).getNumberOfSurcharges();
    }

    private FareCalculationSurcharge surcharge(int ticketImageIndex, int surchargeIndex)
    {
        return fc(ticketImageIndex).getSurchargeAt(surchargeIndex);
    }

    public String getFareCalculationSurchargeCode(int ticketImageIndex, int surchargeIndex)
    {
        return surcharge(ticketImageIndex, surchargeIndex).getCode();
    }

    public String getFareCalculationSurchargeAmount(int ticketImageIndex, int surchargeIndex)
    {
        return surcharge(ticketImageIndex, surchargeIndex).getAmount();
    }

    public boolean isStopoverSurchargeOnSpecificLocation(int ticketImageIndex, int stopoverSurchargeIndex)
    {
        return surcharge(ticketImageIndex, stopoverSurchargeIndex).getStopoverLocation() != null;
    }

    public String getStopoverSurchargeLocation(int ticketImageIndex, int stopoverSurchargeIndex)
    {
        return surcharge(ticketImageIndex, stopoverSurchargeIndex).getStopoverLocation();
    }

    public Integer getStopoverSurchargeNumberOfStopovers(int ticketImageIndex, int stopoverSurchargeIndex)
    {
        return surcharge(ticketImageIndex, stopoverSurchargeIndex).getNumberOfStopovers();
    }

    public String getSurchargeLocationFrom(int ticketImageIndex, int surchargeIndex)
    {
        return surcharge(ticketImageIndex, surchargeIndex).getLocationFrom();
    }

    public String getSurchargeLocationTo(int ticketImageIndex, int surchargeIndex)
    {
        return surcharge(ticketImageIndex, surchargeIndex).getLocationTo();
    }

    public int getNumberOfFareCalculationAdditionalItems(int ticketImageIndex)
    {
        return fqh(ticketImageIndex) == null ? 0 : fqh(ticketImageIndex).getNumberOfFareCalculationAdditionalItems();
    }

    public String getFareCalculationAdditionalItemCode(int ticketImageIndex, int additionalItemIndex)
    {
        return fqh(ticketImageIndex).getFareCalculationAdditionalItemCode(additionalItemIndex);
    }

    public String getFareCalculationAdditionalItemAmount(int ticketImageIndex, int additionalItemIndex)
    {
        return fqh(ticketImageIndex).getFareCalculationAdditionalItemAmount(additionalItemIndex);
    }

    public BigDecimal getFareCalculationSpecialChargeAmount(int ticketImageIndex, int surchargeIndex)
    {
        return decimal(fc(ticketImageIndex).getSpecialChargeAt(surchargeIndex).getAmount());
    }

    public String getFareCalculationSpecialChargeCode(int ticketImageIndex, int surchargeIndex)
    {
        return fc(ticketImageIndex).getSpecialChargeAt(surchargeIndex).getCode();
    }

    public String getFareCalculationSpecialChargeLocation(int ticketImageIndex, int surchargeIndex)
    {
        return fc(ticketImageIndex).getSpecialChargeAt(surchargeIndex).getLocation();
    }

    public int getNumberOfFareCalculationSpecialCharges(int ticketImageIndex)
    {
        return fc(ticketImageIndex) == null ? 0 : fc(ticketImageIndex).getNumberOfSpecialCharges();
    }

    public Boolean isCancellable(int ticketImageIndex)
    {
        return null;
    }

    public Boolean isModifiable(int ticketImageIndex)
    {
        return null;
    }

    public String getValidatingCarrier()
    {
        return fqq(0) == null ? null : fqq(0).getValidatingCarrier();
    }

    public String getAgentFee(int passengerIndex)
    {
        return null;
    }

    public String getPricedPTC(int ticketImageIndex, int fareComponentIndex)
    {
        return null;
    }

    public String getOBFeeCode(int ticketImageIndex, int obFeeIndex)
    {
        return fc(ticketImageIndex).getFeeAt(obFeeIndex).getCode();
    }

    public String getOBFeeCommercialName(int ticketImageIndex, int obFeeIndex)
    {
        return fc(ticketImageIndex).getFeeAt(obFeeIndex).getCommercialName();
    }

    public String getOBFeeCurrency(int ticketImageIndex, int obFeeIndex)
    {
        return fc(ticketImageIndex).getFeeAt(obFeeIndex).getCurrency();
    }

    public String getOBFeeValue(int ticketImageIndex, int obFeeIndex)
    {
        return fc(ticketImageIndex).getFeeAt(obFeeIndex).getValue();
    }

    public String getOBFeeBinRange(int ticketImageIndex, int obFeeIndex)
    {
        return null;
    }

    public String getMaximumOBFee(int ticketImageIndex)
    {
        return null;
    }

    public String getAmountWithTaxesAndFeesInFaring(int ticketImageIndex)
    {
        return fc(ticketImageIndex) == null ? null : fc(ticketImageIndex).getTotalAmountWithAirLineFee();
    }

    public int getNumberOBFees(int ticketImageIndex)
    {
        return fc(ticketImageIndex) == null ? 0 : fc(ticketImageIndex).getNumberOfFees();
    }

    public int getMilesAmount(int ticketImageIndex)
    {
        String miles = fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getMileageTotalAmount();
        return miles == null ? 0 : Integer.parseInt(miles);
    }

    /**
     * @return the number of the fare of the ticket image, as in FQQ1
     */
    public int getFareId(int ticketImageIndex)
    {
        return ticketImageIndex + 1;
    }

    /**
     * @return the line number of the passenger with the name on the summary panel, null if none
     */
    public Integer getPassengerId(String firstName, String lastName, String passengerType)
    {
        String wanted = (lastName + "/" + firstName).toUpperCase();
        for (int i = 0; i < getNumberOfLines() && m_fxxParser.getScreenType() == PriceItineraryParser.SUMMARY_PANEL_TYPE; i++)
        {
            if (m_fxxParser.getTravellerValue(i, 1).startsWith(wanted)
                    && (passengerType == null || passengerType.equals(m_fxxParser.getTravellerValue(i, 2))))
            {
                return Integer.valueOf(m_fxxParser.getTravellerValue(i, 0));
            }
        }
        return null;
    }

    public String getTattooNumber(int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    public BigDecimal getNonDiscountedBaseFareAmount(int ticketImageIndex)
    {
        return null;
    }

    public Integer getPassengerMileageAccrualAmount(int ticketImageIndex)
    {
        return null;
    }

    public Integer getConvertedCashAmount(int ticketImageIndex)
    {
        return null;
    }

    public BigDecimal getNonConvertedTotalAmount(int ticketImageIndex)
    {
        return null;
    }

    public BigDecimal getNonConvertedTaxesAmount(int ticketImageIndex)
    {
        return null;
    }

    public BigDecimal getPTCNonDiscountedAmount(int ticketImageIndex)
    {
        return null;
    }

    public String getFareComponentTicketDesignator(int ticketImageIndex, int fareComponentIndex)
    {
        return component(ticketImageIndex, fareComponentIndex).getTicketDesignator();
    }

    public String getFareComponentFareBasis(int ticketImageIndex, int fareComponentIndex)
    {
        return component(ticketImageIndex, fareComponentIndex).getApplicableFareId();
    }

    public String getPricingSource(int ticketImageIndex)
    {
        return null;
    }

    public int getNumberFareComponentDetailsGroup(int ticketImageIndex)
    {
        return 0;
    }

    public Integer getFareFamilyDescrFareComponentID(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return null;
    }

    public String getFareFamilyDescBoardCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return null;
    }

    public String getFareFamilyDescOffCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return null;
    }

    public String getFareFamilyDescFareBasisCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return null;
    }

    public String getFareFamilyDescFareQualifier(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return null;
    }

    public String getFareFamilyDescFamilyName(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return null;
    }

    public String getFareFamilyDescFamilyOwner(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return null;
    }

    public int getNumberFareFamilyDescCoupon(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return 0;
    }

    public String getFareFamilyDescCouponRefType(int ticketImageIndex, int fareComponentDetailsGroupIndex,
            int couponDetailsGroupIndex)
    {
        return null;
    }

    public Integer getFareFamilyDescCouponRefValue(int ticketImageIndex, int fareComponentDetailsGroupIndex,
            int couponDetailsGroupIndex)
    {
        return null;
    }

    /**
     * @return the number of passengers of the summary panel lines, 1 on a ticket image screen
     */
    public int getNumberOfPassengers()
    {
        if (m_fxxParser.getScreenType() != PriceItineraryParser.SUMMARY_PANEL_TYPE)
        {
            return getNumberOfLines();
        }
        int passengers = 0;
        for (int i = 0; i < getNumberOfLines(); i++)
        {
            passengers += Integer.parseInt(m_fxxParser.getTravellerValue(i, 3));
        }
        return passengers;
    }

    public int getNumberOfInfants()
    {
        int infants = 0;
        for (int i = 0; i < getNumberOfLines() && m_fxxParser.getScreenType() == PriceItineraryParser.SUMMARY_PANEL_TYPE; i++)
        {
            if ("INF".equals(m_fxxParser.getTravellerValue(i, 2)))
            {
                infants += Integer.parseInt(m_fxxParser.getTravellerValue(i, 3));
            }
        }
        return infants;
    }

    /**
     * @return the first passenger line of an infant, -1 if none
     */
    public int getInfantTicketImageIndex()
    {
        for (int i = 0; i < getNumberOfLines() && m_fxxParser.getScreenType() == PriceItineraryParser.SUMMARY_PANEL_TYPE; i++)
        {
            if ("INF".equals(m_fxxParser.getTravellerValue(i, 2)))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the total of the summary panel, else the total of the first ticket image
     */
    public double getTotalFareAmount()
    {
        BigDecimal total = decimal(m_fxxParser.getTotalAmount());
        if (total == null && fqq(0) != null)
        {
            total = decimal(fqq(0).getTotalFareAmount());
        }
        return total == null ? 0 : total.doubleValue();
    }

    /**
     * @param passengerIndex the ticket image
     * @param recommendationIndex not used: there is one recommendation
     * @return the total in miles of the ticket image, null if the fare is not in miles
     */
    public String getFareCalculationPassengerTotalFareAmountInMiles(int passengerIndex, int recommendationIndex)
    {
        return fqq(passengerIndex) == null ? null : fqq(passengerIndex).getMileageTotalAmount();
    }

    /**
     * @return {@link #getFareCalculationPassengerTotalFareAmountInMiles(int, int)} as a number,
     *         null if there is none
     */
    public Integer getFareCalculationPassengerTotalFareAmountInMilesInteger(int passengerIndex, int recommendationIndex)
    {
        String miles = getFareCalculationPassengerTotalFareAmountInMiles(passengerIndex, recommendationIndex);
        return miles == null ? null : Integer.valueOf(miles);
    }

    /**
     * @return {@link #getFareCalculationPassengerTotalFareAmountInMiles(int, int)} as a number, 0
     *         if there is none
     */
    public int getFareCalculationPassengerTotalFareAmountInMilesInt(int passengerIndex, int recommendationIndex)
    {
        Integer miles = getFareCalculationPassengerTotalFareAmountInMilesInteger(passengerIndex, recommendationIndex);
        return miles == null ? 0 : miles.intValue();
    }

    /**
     * @return the number of messages of the ticket image
     */
    public int getNumberOfFreeTextMessages(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? 0 : fqq(ticketImageIndex).getNumberOfRawMessages();
    }

    public String getFreeTextMessagesText(int ticketImageIndex, int messageIndex)
    {
        return fqq(ticketImageIndex).getRawMessage(messageIndex);
    }

    /**
     * @return null: the screen gives no message type
     */
    public String getFreeTextMessagesType(int ticketImageIndex, int messageIndex)
    {
        return null;
    }

    /**
     * @return null: the screen gives no message qualifier
     */
    public String getFreeTextMessagesQualifier(int ticketImageIndex, int messageIndex)
    {
        return null;
    }
}

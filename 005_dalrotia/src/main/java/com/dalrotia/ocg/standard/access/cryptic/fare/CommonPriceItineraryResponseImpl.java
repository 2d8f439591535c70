/*
 * Answers the price itinerary interface from parsed cryptic pricing screens, held in three parser
 * fields that a subclass fills. The pricing screen parser gives summary panel lines and totals.
 * Per ticket image index, a ticket image parser gives coupons, taxes, endorsement and messages,
 * and a fare calculation ladder parser gives fare components, surcharges, checks and fees. The
 * private helpers fqq, fqh and fc turn an index into the matching parser, or null when it is
 * absent. flights flattens the coupons of one ticket image into a list, and segment maps a
 * position within a journey element onto that list. When a ticket image is missing, several money
 * accessors fall back to the columns of the matching summary panel line; the itinerary accessors
 * always read ticket image 0.
 */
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A price itinerary response read from cryptic screens: the pricing screen (FXX...), read by
 * {@link #m_fxxParser}, and for each ticket image its ticket image (FQQ) and fare calculation
 * ladder (FQH), read by {@link #m_fqqParsers} and {@link #m_fqhParsers}. The itinerary is the one
 * of the first ticket image. Data the screens do not show is answered by null, 0 or false, each
 * such accessor saying what the screens lack.
 */
public abstract class CommonPriceItineraryResponseImpl extends EnhancedCrypticResponse implements PriceItineraryResponse
{
    private static final long serialVersionUID = 1L;

    /** The code of a form of payment fee starts with it. */
    private static final String FORM_OF_PAYMENT_FEE = "OBF";

    /** A fare family line: the fare component, its first and last segments, its family. */
    private static final Pattern FARE_FAMILY = Pattern.compile("FARE FAMILY:FC(\\d+):(\\d+)(?:-(\\d+))?:(\\S+)");

    /** The parser of the pricing screen. */
    protected PriceItineraryParser m_fxxParser;
    /** The parsers of the ticket images, one per ticket image, null if none was read. */
    protected DisplayFareComponentsParser[] m_fqqParsers;
    /** The parsers of the fare calculation ladders, one per ticket image, null if none was read. */
    protected VerticalFareLadderParser[] m_fqhParsers;
    /** The number of flight segments of each journey element, null to take the ticket image's. */
    private int[] m_numberOfSegmentsPerElement;

    /**
     * Leaves all three parsers null; a subclass must set the pricing screen parser before any
     * accessor that calls it without a null test, such as getPassengerType or
     * getNumberOfPassengers.
     */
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
        // 0 without a pricing screen parser; loops whose condition tests this count before the
        // screen type, such as getNumberOfInfants, then stop before touching the parser.
        return m_fxxParser == null ? 0 : m_fxxParser.getNumberOfLines();
    }

    /**
     * @return the ticket image parser of the ticket image, null if there is none
     */
    protected DisplayFareComponentsParser fqq(int ticketImageIndex)
    {
        // An index past the end of the array gives null instead of an exception, so a short array
        // reads as a missing ticket image; the index must not be negative.
        return m_fqqParsers != null && ticketImageIndex < m_fqqParsers.length ? m_fqqParsers[ticketImageIndex] : null;
    }

    /**
     * @return the fare calculation ladder parser of the ticket image, null if there is none
     */
    protected VerticalFareLadderParser fqh(int ticketImageIndex)
    {
        // Same bounds rule as fqq, over the ladder parsers; both arrays are indexed by ticket
        // image but need not have the same length.
        return m_fqhParsers != null && ticketImageIndex < m_fqhParsers.length ? m_fqhParsers[ticketImageIndex] : null;
    }

    private FareCalculation fc(int ticketImageIndex)
    {
        VerticalFareLadderParser fqh = fqh(ticketImageIndex);
        // Null when the ticket image has no ladder or the ladder has no fare calculation; the
        // count methods built on it then return 0, which keeps their accessors' loops from
        // running.
        return fqh == null ? null : fqh.getFareCalculation();
    }

    private static BigDecimal decimal(String amount)
    {
        // Accepts only unsigned digits with an optional fractional part: 12.50 gives 12.50, while
        // -5, 1,000 or EXEMPT give null, which callers treat as no usable amount.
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
            // Walks each journey element and each flight segment inside it, so list order is
            // coupon order: with elements of 2 and 1 segments, indexes 0 and 1 are element 0 and
            // index 2 is element 1. Empty without a ticket image parser.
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
        // Turns a position within a journey element into a flat coupon index by adding the segment
        // counts of the elements before it. The counts come from this response's own shape, which
        // setNumberOfSegmentsPerElement may override. With counts {2, 3}, element 1 segment 1
        // gives 2 + 1 = 3.
        for (int i = 0; i < recommendedSegmentIndex; i++)
        {
            index += getNumberOfFlightSegments(i);
        }
        List<FlightSegment> flights = flights(ticketImageIndex);
        // A position past the last coupon gives null, which every per-segment accessor passes on
        // as a null answer.
        return index < flights.size() ? flights.get(index) : null;
    }

    private FareComponent component(int ticketImageIndex, int fareComponentIndex)
    {
        // Unlike fc, this has no null branch, so it needs a ticket image whose ladder has a fare
        // calculation.
        return fc(ticketImageIndex).getFareComponentAt(fareComponentIndex);
    }

    /**
     * @return the first message of the ticket image that starts with the text, null if none
     */
    private String message(int ticketImageIndex, String text)
    {
        // Prefix match, not equality, so a message with more text after the searched words still
        // counts; without a ticket image the message count is 0 and the loop ends at once.
        for (int i = 0; i < getNumberOfFreeTextMessages(ticketImageIndex); i++)
        {
            if (getFreeTextMessagesText(ticketImageIndex, i).startsWith(text))
            {
                return getFreeTextMessagesText(ticketImageIndex, i);
            }
        }
        return null;
    }

    /**
     * @return false if the endorsement of the ticket image holds the restriction, else true; null
     *         without a ticket image
     */
    private Boolean isAllowedByEndorsement(int ticketImageIndex, String restriction)
    {
        // Null means unknown and stays distinct from false, so a caller can tell a missing ticket
        // image from a restricted fare.
        if (fqq(ticketImageIndex) == null)
        {
            return null;
        }
        String endorsement = fqq(ticketImageIndex).getEndorseText();
        // Substring search, so the restriction counts anywhere in the endorsement: NONREF/NO CHG
        // holds both NONREF and NO CHG. A ticket image without an endorsement allows everything.
        return Boolean.valueOf(endorsement == null || endorsement.indexOf(restriction) < 0);
    }

    /**
     * @return the fare family lines of the ticket image, read
     */
    private List<Matcher> fareFamilies(int ticketImageIndex)
    {
        List<Matcher> families = new ArrayList<Matcher>();
        for (int i = 0; i < getNumberOfFreeTextMessages(ticketImageIndex); i++)
        {
            Matcher family = FARE_FAMILY.matcher(getFreeTextMessagesText(ticketImageIndex, i));
            // matches requires the whole message to fit FARE FAMILY:FC<n>:<first>[-<last>]:<name>.
            // FARE FAMILY:FC1:1-2:FLEX is kept with groups 1, 1, 2 and FLEX, and FARE
            // FAMILY:FC2:3:BASIC with group 3 null. A message with any other text around it is
            // skipped.
            if (family.matches())
            {
                // A matcher is kept only after a successful matches, so its groups stay readable
                // by callers; the list is rebuilt on every call, rescanning all messages.
                families.add(family);
            }
        }
        return families;
    }

    private Matcher fareFamily(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        // The index counts only the matched fare family lines, not all messages; it must be below
        // getNumberFareComponentDetailsGroup, or List.get throws IndexOutOfBoundsException.
        return fareFamilies(ticketImageIndex).get(fareComponentDetailsGroupIndex);
    }

    /**
     * @return the flight of a coupon of the fare component of a fare family line
     */
    private FlightSegment familyCoupon(int ticketImageIndex, int fareComponentDetailsGroupIndex, int couponIndex)
    {
        // The line numbers its segments from 1, so the coupon reference minus 1 indexes the flat
        // coupon list: for FC1:2-3, coupon 1 is segment 3, list index 2.
        return flights(ticketImageIndex).get(
            getFareFamilyDescCouponRefValue(ticketImageIndex, fareComponentDetailsGroupIndex, couponIndex).intValue() - 1);
    }

    /**
     * @return the departure day of the flight, ddMMM, null if unknown
     */
    private static String day(FlightSegment segment)
    {
        // Formatted in the English locale and upper-cased, so a departure on the fifth of March
        // gives 05MAR whatever the default locale; the JVM default time zone applies.
        return segment == null || segment.getDepartureDateAndTime() == null ? null
                : new SimpleDateFormat("ddMMM", Locale.ENGLISH).format(segment.getDepartureDateAndTime()).toUpperCase();
    }

    /**
     * Overrides the journey shape read from the first ticket image for the element and segment
     * counts, and so for the index arithmetic in segment. The array is kept as given, not copied,
     * and null restores the ticket image's shape.
     */
    public void setNumberOfSegmentsPerElement(int[] numberOfSegmentsPerElementArray)
    {
        m_numberOfSegmentsPerElement = numberOfSegmentsPerElementArray;
    }

    public int getNumberOfRecommendedSegments()
    {
        // An explicit shape wins: its length is the number of journey elements.
        if (m_numberOfSegmentsPerElement != null)
        {
            return m_numberOfSegmentsPerElement.length;
        }
        // Without an explicit shape or a first ticket image there are no elements, so loops over
        // them stop at once.
        return fqq(0) == null ? 0 : fqq(0).getNumberOfRecommendedSegments();
    }

    public int getNumberOfFlightSegments(int recommendedSegmentIndex)
    {
        if (m_numberOfSegmentsPerElement != null)
        {
            // Each entry is the segment count of one element; an index past the array length
            // throws ArrayIndexOutOfBoundsException.
            return m_numberOfSegmentsPerElement[recommendedSegmentIndex];
        }
        // This branch reads the first ticket image parser without a null test, so when that parser
        // is absent the shape has to come from setNumberOfSegmentsPerElement.
        return fqq(0).getNumberOfFlightSegments(recommendedSegmentIndex);
    }

    public boolean getPassengerFamilyFareIndicator(int ticketImageIndex, int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex)
    {
        // recommendationIndex takes no part; the indicator is true only when a coupon exists at
        // that position and carries a fare family.
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
        return segment != null && segment.getFareFamily() != null;
    }

    /**
     * @return true if the ticket image says its fare is valid for electronic tickets only
     */
    public boolean getETicketFareIndicator(int ticketImageIndex)
    {
        return message(ticketImageIndex, "FARE VALID FOR E TICKET ONLY") != null;
    }

    public String getEndorseMessage(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getEndorseText();
    }

    /**
     * @return the taxes of the ticket image, summed; without a ticket image, the tax column of the
     *         passenger line of the summary panel
     */
    public BigDecimal getPassengerTaxAmount(int ticketImageIndex)
    {
        BigDecimal total = BigDecimal.ZERO;
        // The summary panel fallback applies only when the ticket image is missing and the pricing
        // screen is a summary panel. A missing ticket image on any other screen type falls through
        // to the loop, which then sums nothing and returns 0.
        if (fqq(ticketImageIndex) == null && m_fxxParser.getScreenType() == PriceItineraryParser.SUMMARY_PANEL_TYPE)
        {
            // The ticket image index serves as the passenger line, and column 6 is read as the
            // tax; a value that is not a plain number gives 0 here, not null.
            BigDecimal tax = decimal(m_fxxParser.getTravellerValue(ticketImageIndex, 6));
            return tax == null ? total : tax;
        }
        for (int i = 0; i < getNumberOfTaxDetails(ticketImageIndex); i++)
        {
            BigDecimal value = getTaxDetailValue(ticketImageIndex, i);
            // Exempted or non-numeric tax amounts are left out: taxes 10.00, EXEMPT and 2.50 sum
            // to 12.50.
            if (value != null)
            {
                total = total.add(value);
            }
        }
        return total;
    }

    /** @return null: the ticket image gives its taxes by code, none of them marked as a GST */
    public BigDecimal getPassengerGSTAmount(int ticketImageIndex)
    {
        return null;
    }

    public Double getPassengerTotalFareAmount(int ticketImageIndex)
    {
        // Without a ticket image the total comes from column 5 of the summary panel line with that
        // index; either way, text that is not a plain unsigned number gives null.
        BigDecimal total = fqq(ticketImageIndex) == null
                ? decimal(m_fxxParser.getTravellerValue(ticketImageIndex, 5))
                : decimal(fqq(ticketImageIndex).getTotalFareAmount());
        return total == null ? null : Double.valueOf(total.doubleValue());
    }

    public String getPassengerTotalFareCurrency(int ticketImageIndex)
    {
        // Without a ticket image the single currency of the pricing screen applies, shared by
        // every passenger line.
        return fqq(ticketImageIndex) == null ? m_fxxParser.getCurrency() : fqq(ticketImageIndex).getTotalFareCurrency();
    }

    public String getPassengerClassOfService(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, segmentIndex);
        return segment == null ? null : segment.getClassOfService();
    }

    public String getPassengerType(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        // Only the summary panel carries a passenger type, in column 2 of the line; the segment
        // indexes take no part, so every segment of a line shares one type.
        return m_fxxParser.getScreenType() == PriceItineraryParser.SUMMARY_PANEL_TYPE
                ? m_fxxParser.getTravellerValue(ticketImageIndex, 2) : null;
    }

    /**
     * @return 5 (corporate fare) if the ticket image gives a corporate id, else 2 (published fare)
     */
    public int getPassengerFareType(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) != null && fqq(ticketImageIndex).getCorporateId() != null ? 5 : 2;
    }

    public DataList getPassengerCorporateCode(int ticketImageIndex)
    {
        // Returns a one-element list holding the corporate id, or null when there is none, never
        // an empty list.
        String corporateId = fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getCorporateId();
        if (corporateId == null)
        {
            return null;
        }
        DataList codes = new DataList();
        codes.add(corporateId);
        return codes;
    }

    /** @return the fare basis of the flight on the ticket image; null on the summary panel, which shows none */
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
        // The designator is everything after the first slash: YLOW/CH gives CH, and a fare basis
        // with no slash, or no fare basis at all, gives null.
        int slash = fareBasis == null ? -1 : fareBasis.indexOf('/');
        return slash < 0 ? null : fareBasis.substring(slash + 1);
    }

    public String getPassengerConnexionType(int ticketImageIndex, int segmentIndex)
    {
        List<FlightSegment> flights = flights(ticketImageIndex);
        // Unlike the other per-segment accessors, segmentIndex here is a flat coupon index over
        // the whole ticket image, not a position within a journey element.
        return segmentIndex < flights.size() ? flights.get(segmentIndex).getIndicator() : null;
    }

    public int getNumberOfTicketImages()
    {
        // With ticket image parsers set, the array length is the count even if some entries are
        // null; otherwise each summary panel line counts as one ticket image.
        return m_fqqParsers != null ? m_fqqParsers.length : getNumberOfLines();
    }

    public String getPassengerBaseFareCurrency(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getBaseFareCurrency();
    }

    public BigDecimal getPassengerBaseFareAmount(int ticketImageIndex)
    {
        // Without a ticket image the base fare comes from column 4 of the summary panel line with
        // that index.
        return fqq(ticketImageIndex) == null ? decimal(m_fxxParser.getTravellerValue(ticketImageIndex, 4))
                : decimal(fqq(ticketImageIndex).getBaseFareAmount());
    }

    public String getLastTicketDate(int ticketImageIndex)
    {
        // The date is passed on in the ticket image's own format, with null when the ticket image
        // is missing.
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getLastTicketDate();
    }

    /**
     * @return the time of the last ticketing date, HHmm, null if the ticket image gives none
     */
    public String getLastTicketTime(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getLastTicketTime();
    }

    public Double getBaseFareAmount()
    {
        // Reads ticket image 0 only and converts it to Double; null when it has no usable amount.
        BigDecimal amount = getPassengerBaseFareAmount(0);
        return amount == null ? null : Double.valueOf(amount.doubleValue());
    }

    public String getBaggageAllowance(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, segmentIndex);
        return segment == null ? null : segment.getBaggageAllowance();
    }

    /** @return null: the pricing screens give no sold or ticketed indicator */
    public String getSoldTicketedIndicator(int ticketImageIndex)
    {
        return null;
    }

    public String getCurrencyCode()
    {
        // The response currency is that of the first ticket image, or of the pricing screen when
        // that ticket image is missing.
        return getPassengerTotalFareCurrency(0);
    }

    public String getFareCalculationLegalFareAmount(int ticketImageIndex)
    {
        // The legal amount and currency come from the ticket image, not from the ladder.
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
            // Inside one tax, amount and code are joined with no space, with a single blank
            // between taxes: taxes 12.30 YQ and 4.00 GB give 12.30YQ 4.00GB. No taxes give an
            // empty string, not null.
            taxes.append(i == 0 ? "" : " ").append(getFareTaxRawAmount(ticketImageIndex, i))
                    .append(getFareTaxRawCode(ticketImageIndex, i));
        }
        return taxes.toString();
    }

    public String getFareTaxRawAmount(int ticketImageIndex, int p_rawTaxIndex)
    {
        // No null test; reached through loops bounded by getNumberOfRawFareTaxes, which is 0
        // without a ticket image.
        return fqq(ticketImageIndex).getTax(p_rawTaxIndex).getValue();
    }

    public String getFareTaxRawCode(int ticketImageIndex, int p_rawTaxIndex)
    {
        return fqq(ticketImageIndex).getTax(p_rawTaxIndex).getCode();
    }

    public int getNumberOfRawFareTaxes(int ticketImageIndex)
    {
        // Raw taxes and tax details are the same list of the ticket image, so their indexes agree.
        return getNumberOfTaxDetails(ticketImageIndex);
    }

    public String getAirline(int recommendedSegmentIndex, int segmentIndex)
    {
        // The itinerary accessors always read ticket image 0, so the itinerary is the one its
        // coupons show.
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
        return day(segment(0, recommendedSegmentIndex, segmentIndex));
    }

    /**
     * @return the departure time, HHmm
     */
    public String getDepartureTime(int recommendedSegmentIndex, int flightSegmentIndex)
    {
        FlightSegment segment = segment(0, recommendedSegmentIndex, flightSegmentIndex);
        // HHmm uses the 24-hour clock in the default time zone, so 7:05 pm gives 1905.
        return segment == null || segment.getDepartureDateAndTime() == null ? null
                : new SimpleDateFormat("HHmm").format(segment.getDepartureDateAndTime());
    }

    public boolean isSplitPnr()
    {
        // False when the pricing screen parser has not been set.
        return m_fxxParser != null && m_fxxParser.isSplitPnr();
    }

    /** @return false: a pricing screen answers an entry that failed with an error, not a request to repeat it */
    public boolean isRepeatTransactionNeeded()
    {
        return false;
    }

    public int getTicketImageIndex(String name, String firstName, String type, int displayNumber)
    {
        // Passes a null title; title and type take no part in the match of the five-argument form.
        return getTicketImageIndex(name, firstName, null, type, displayNumber);
    }

    /**
     * @return the ticket image of the passenger line with the display number, else of the first
     *         line with the name and first name, -1 if none; 0 on a ticket image screen
     */
    public int getTicketImageIndex(String name, String firstName, String title, String type, int displayNumber)
    {
        // On any screen other than the summary panel every passenger shares the one ticket image,
        // so 0 is returned without looking at the arguments.
        if (m_fxxParser.getScreenType() != PriceItineraryParser.SUMMARY_PANEL_TYPE)
        {
            return 0;
        }
        for (int i = 0; i < getNumberOfLines(); i++)
        {
            // Display number first: column 0 of each line is parsed as an integer and compared, so
            // an exact line number wins over a name match.
            if (Integer.parseInt(m_fxxParser.getTravellerValue(i, 0)) == displayNumber)
            {
                return i;
            }
        }
        // The name match is an upper-cased prefix of column 1 in NAME/FIRST form: name ab and
        // first name cd give AB/CD, which also matches a line reading AB/CDMR.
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
        // NVB and NVA dates are per coupon, passed on as the ticket image shows them, with the
        // same position mapping and null rule as the other segment accessors.
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
        return segment == null ? null : segment.getNvbDate();
    }

    public String getNvaDate(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex)
    {
        FlightSegment segment = segment(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
        return segment == null ? null : segment.getNvaDate();
    }

    /** @return null: the service fee is the agency's, the pricing screens do not show it */
    public String getPassengerServiceFeeCurrency(int ticketImageIndex)
    {
        return null;
    }

    /** @return 0: the service fee is the agency's, the pricing screens do not show it */
    public double getPassengerServiceFeeAmount(int ticketImageIndex)
    {
        return 0;
    }

    /**
     * @return the currency of the form of payment fees (OBF...) of the fare calculation, null if
     *         there is none
     */
    public String getPassengerCreditCardSurchargeCurrency(int ticketImageIndex)
    {
        for (int i = 0; i < getNumberOBFees(ticketImageIndex); i++)
        {
            // Only fees whose code starts with OBF count as form of payment fees; the currency of
            // the first such fee is returned and later ones are not compared.
            if (getOBFeeCode(ticketImageIndex, i).startsWith(FORM_OF_PAYMENT_FEE))
            {
                return getOBFeeCurrency(ticketImageIndex, i);
            }
        }
        return null;
    }

    /**
     * @return the total of the form of payment fees (OBF...) of the fare calculation
     */
    public double getPassengerCreditCardSurchargeAmount(int ticketImageIndex)
    {
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < getNumberOBFees(ticketImageIndex); i++)
        {
            BigDecimal value = decimal(getOBFeeValue(ticketImageIndex, i));
            // Adds only OBF fees whose value is a plain number: OBFCA 5.00, OBFDA 3.00 and OBT01
            // 2.00 give 8.0. The BigDecimal sum is turned into a double once, at the end.
            if (getOBFeeCode(ticketImageIndex, i).startsWith(FORM_OF_PAYMENT_FEE) && value != null)
            {
                total = total.add(value);
            }
        }
        return total.doubleValue();
    }

    public int getNumberOfTaxDetails(int ticketImageIndex)
    {
        return fqq(ticketImageIndex) == null ? 0 : fqq(ticketImageIndex).getNumberOfTaxes();
    }

    private TaxDetail tax(int ticketImageIndex, int taxDetailIndex)
    {
        // No null test; tax accessors are reached within getNumberOfTaxDetails, which is 0 without
        // a ticket image.
        return fqq(ticketImageIndex).getTax(taxDetailIndex);
    }

    public String getTaxDetailCode(int ticketImageIndex, int taxDetailIndex)
    {
        return tax(ticketImageIndex, taxDetailIndex).getCode();
    }

    /** @return null: the ticket image gives a tax by its code, not by its country */
    public String getTaxIsoCountry(int ticketImageIndex, int taxDetailIndex)
    {
        return null;
    }

    /** @return null: the ticket image gives a tax by its code, not by its nature */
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
        // Any value that is not a plain unsigned number gives null as well, not only an exempted
        // one.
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
        // Fare calculation amount, currency, selling-currency amount and rate of exchange are
        // passed on as strings from the ladder, with null when the ladder is missing.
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
        // Only the first bank selling rate is reported, even when the fare calculation lists
        // several.
        return fc == null || fc.getNumberOfBankSellingRates() == 0 ? null : fc.getBankSellingRateAt(0);
    }

    public int getNumberOfFareComponents(int ticketImageIndex)
    {
        // 0 without a ladder; the per-component accessors below need a ladder and an index below
        // this count.
        return fqh(ticketImageIndex) == null ? 0 : fqh(ticketImageIndex).getNumberOfFareComponents();
    }

    public String getFareComponentAmount(int ticketImageIndex, int fareComponentIndex)
    {
        // This accessor and the fare component accessors after it pass their indexes straight to
        // the ladder parser with no null test; range checks are left to that parser.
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

    /** @return null: the screens give the type a passenger is priced at (getPricedPTC), not the one asked */
    public Boolean isNotFaredAtRequestedPassengerType(int ticketImageIndex)
    {
        return null;
    }

    /** @return null: the screens give the type a passenger is priced at (getPricedPTC), not the one asked */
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
        // Counts the characters after the first dot of the total: 1234.50 gives 2 and 1234 gives
        // 0; other amounts are not examined.
        int dot = total.indexOf('.');
        return dot < 0 ? 0 : total.length() - dot - 1;
    }

    /**
     * @return the number of coupons of the ticket image: each coupon is one fare info, priced by
     *         the fare basis on its line
     */
    public int getNumberOfFareInfo(int ticketImageIndex, int recommendationIndex)
    {
        // recommendationIndex takes no part here or in the other fare info accessors, which all
        // index the same flat coupon list.
        return flights(ticketImageIndex).size();
    }

    public String getFareInfoFareBasis(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        // List.get throws IndexOutOfBoundsException past the last coupon, unlike the segment
        // accessors, which return null.
        return flights(ticketImageIndex).get(fareInfoIndex).getFareBasis();
    }

    /**
     * @return 1: a fare info is the coupon of one segment
     */
    public int getNumberOfFareInfoRelatedSegment(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        // 0 past the last coupon, so a caller can test an index before reading its segment.
        return fareInfoIndex < flights(ticketImageIndex).size() ? 1 : 0;
    }

    /**
     * @return the number of the segment of the coupon in the priced itinerary, from 1
     */
    public String getFareInfoSegmentIdRef(int ticketImageIndex, int recommendationIndex, int fareInfoIndex,
            int relatedSegmentIndex)
    {
        // Built from the position alone, without reading the coupon: fare info 0 refers to segment
        // 1.
        return String.valueOf(fareInfoIndex + 1);
    }

    public String getFareInfoAirline(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return flights(ticketImageIndex).get(fareInfoIndex).getAirline();
    }

    /**
     * @return the departure day of the coupon, ddMMM
     */
    public String getFareInfoDepartureDate(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return day(flights(ticketImageIndex).get(fareInfoIndex));
    }

    public String getFareInfoDepartureCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return flights(ticketImageIndex).get(fareInfoIndex).getDepartureAirport();
    }

    public String getFareInfoArrivalCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
    {
        return flights(ticketImageIndex).get(fareInfoIndex).getArrivalAirport();
    }

    public boolean isFareComponentFromMileageFare(int ticketImageIndex, int fareComponentIndex)
    {
        // An M fare indicator marks a mileage fare; a missing indicator counts as not mileage.
        Character indicator = component(ticketImageIndex, fareComponentIndex).getFareIndicator();
        return indicator != null && indicator.charValue() == 'M';
    }

    public String getFareComponentTicketedPointMileage(int ticketImageIndex, int fareComponentIndex)
    {
        // The mileage, IATA check and class differential accessors that follow delegate to the
        // ladder parser with no null test, so they need a ticket image with a ladder.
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
        // Counted on the ladder, while the check accessors read the fare calculation through fc
        // with no null test, so they need an index below this count.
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
        // The negation of the parser's city-pair flag: true means the check names one location,
        // false means a from and to pair.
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
        // fc is evaluated twice; 0 when the ladder or its fare calculation is missing, which keeps
        // the surcharge accessors unreached.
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
        // A surcharge counts as on a specific location exactly when it names a stopover location,
        // the same field that getStopoverSurchargeLocation returns.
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
        // 0 without a ladder; the additional item accessors below have no null test and rely on
        // this count.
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
        // Special charge amounts go through decimal, so non-numeric text becomes null, while
        // surcharge amounts are passed on as strings.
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
        // 0 without a fare calculation; the special charge accessors above have no null test and
        // rely on this count.
        return fc(ticketImageIndex) == null ? 0 : fc(ticketImageIndex).getNumberOfSpecialCharges();
    }

    /**
     * @return whether the fare of the ticket image may be refunded: not if its endorsement says
     *         NONREF; null without a ticket image
     */
    public Boolean isCancellable(int ticketImageIndex)
    {
        return isAllowedByEndorsement(ticketImageIndex, "NONREF");
    }

    /**
     * @return whether the fare of the ticket image may be changed: not if its endorsement says NO
     *         CHG; null without a ticket image
     */
    public Boolean isModifiable(int ticketImageIndex)
    {
        return isAllowedByEndorsement(ticketImageIndex, "NO CHG");
    }

    public String getValidatingCarrier()
    {
        // Taken from the first ticket image only, null when it is missing.
        return fqq(0) == null ? null : fqq(0).getValidatingCarrier();
    }

    /** @return null: the agent fee is the agency's, the pricing screens do not show it */
    public String getAgentFee(int passengerIndex)
    {
        return null;
    }

    /**
     * @return the type the passenger line of the summary panel is priced at, for all its fare
     *         components; null on a ticket image screen, which does not show it
     */
    public String getPricedPTC(int ticketImageIndex, int fareComponentIndex)
    {
        // Reads the passenger type of the summary panel line with that index; fareComponentIndex
        // takes no part, so all components of a line share one type.
        return getPassengerType(ticketImageIndex, 0, 0);
    }

    public String getOBFeeCode(int ticketImageIndex, int obFeeIndex)
    {
        // The fee accessors read fc with no null test; they are reached within getNumberOBFees,
        // which is 0 without a fare calculation.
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

    /** @return null: the fare calculation gives a fee by its code, not by the cards it applies to */
    public String getOBFeeBinRange(int ticketImageIndex, int obFeeIndex)
    {
        return null;
    }

    /**
     * @return the highest airline fee of the fare calculation, null if there is none
     */
    public String getMaximumOBFee(int ticketImageIndex)
    {
        String maximum = null;
        for (int i = 0; i < getNumberOBFees(ticketImageIndex); i++)
        {
            BigDecimal value = decimal(getOBFeeValue(ticketImageIndex, i));
            // Compares numerically but returns the fee's own text, so 10.5 beats 9.99 and keeps
            // its original form. Non-numeric fees are skipped, only a strictly greater value
            // replaces the maximum, so the first of equal maxima stays, and fees of every code
            // count, not only OBF ones.
            if (value != null && (maximum == null || value.compareTo(decimal(maximum)) > 0))
            {
                maximum = getOBFeeValue(ticketImageIndex, i);
            }
        }
        return maximum;
    }

    public String getAmountWithTaxesAndFeesInFaring(int ticketImageIndex)
    {
        // The fare calculation's total including airline fees, as a string; null without a fare
        // calculation.
        return fc(ticketImageIndex) == null ? null : fc(ticketImageIndex).getTotalAmountWithAirLineFee();
    }

    public int getNumberOBFees(int ticketImageIndex)
    {
        return fc(ticketImageIndex) == null ? 0 : fc(ticketImageIndex).getNumberOfFees();
    }

    public int getMilesAmount(int ticketImageIndex)
    {
        String miles = fqq(ticketImageIndex) == null ? null : fqq(ticketImageIndex).getMileageTotalAmount();
        // Integer.parseInt needs a plain integer, so a mileage total with separators or decimals
        // throws NumberFormatException; no ticket image or no mileage total gives 0.
        return miles == null ? 0 : Integer.parseInt(miles);
    }

    /**
     * @return the number of the fare of the ticket image, as in FQQ1
     */
    public int getFareId(int ticketImageIndex)
    {
        // Pure arithmetic with no screen read: ticket image 0 is fare 1.
        return ticketImageIndex + 1;
    }

    /**
     * @return the line number of the passenger with the name on the summary panel, null if none
     */
    public Integer getPassengerId(String firstName, String lastName, String passengerType)
    {
        String wanted = (lastName + "/" + firstName).toUpperCase();
        // Same NAME/FIRST prefix match as getTicketImageIndex, optionally narrowed by an exact
        // passenger type in column 2. The screen type test sits in the loop condition, so any
        // other screen gives null.
        for (int i = 0; i < getNumberOfLines() && m_fxxParser.getScreenType() == PriceItineraryParser.SUMMARY_PANEL_TYPE; i++)
        {
            if (m_fxxParser.getTravellerValue(i, 1).startsWith(wanted)
                    && (passengerType == null || passengerType.equals(m_fxxParser.getTravellerValue(i, 2))))
            {
                // Returns the display number from column 0, not the line index.
                return Integer.valueOf(m_fxxParser.getTravellerValue(i, 0));
            }
        }
        return null;
    }

    /** @return null: the ticket image numbers its coupons, not the tattoos of the booked segments */
    public String getTattooNumber(int recommendedSegmentIndex, int flightSegmentIndex)
    {
        return null;
    }

    /** @return null: the screens show the fare as priced, any discount applied */
    public BigDecimal getNonDiscountedBaseFareAmount(int ticketImageIndex)
    {
        return null;
    }

    /** @return null: the screens show no miles earned */
    public Integer getPassengerMileageAccrualAmount(int ticketImageIndex)
    {
        return null;
    }

    /** @return null: the screens show no cash amount converted into miles */
    public Integer getConvertedCashAmount(int ticketImageIndex)
    {
        return null;
    }

    /** @return null: the screens show no amount left out of a conversion into miles */
    public BigDecimal getNonConvertedTotalAmount(int ticketImageIndex)
    {
        return null;
    }

    /** @return null: the screens show no taxes left out of a conversion into miles */
    public BigDecimal getNonConvertedTaxesAmount(int ticketImageIndex)
    {
        return null;
    }

    /** @return null: the screens show the fare as priced, any discount applied */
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
        // A component's fare basis is the applicable fare id from the ladder, not the fare basis
        // of a coupon.
        return component(ticketImageIndex, fareComponentIndex).getApplicableFareId();
    }

    /** @return null: the pricing screens do not name the source of their fares */
    public String getPricingSource(int ticketImageIndex)
    {
        return null;
    }

    /**
     * @return the number of fare family lines of the ticket image, FARE FAMILY:FCn:s1-s2:NAME, one
     *         per fare component: its number, the numbers of its segments, its family
     */
    public int getNumberFareComponentDetailsGroup(int ticketImageIndex)
    {
        return fareFamilies(ticketImageIndex).size();
    }

    public Integer getFareFamilyDescrFareComponentID(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        // Group 1 is the FC number written on the line, which need not equal the line's position
        // among the matched lines.
        return Integer.valueOf(fareFamily(ticketImageIndex, fareComponentDetailsGroupIndex).group(1));
    }

    /**
     * @return the departure of the first segment of the fare component
     */
    public String getFareFamilyDescBoardCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        // Coupon 0 of the component is the segment named first on the fare family line.
        return familyCoupon(ticketImageIndex, fareComponentDetailsGroupIndex, 0).getDepartureAirport();
    }

    /**
     * @return the arrival of the last segment of the fare component
     */
    public String getFareFamilyDescOffCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        // The last coupon index is the coupon count minus 1: for FC1:2-4 the count is 3, so coupon
        // 2 refers to segment 4, list index 3.
        return familyCoupon(ticketImageIndex, fareComponentDetailsGroupIndex,
            getNumberFareFamilyDescCoupon(ticketImageIndex, fareComponentDetailsGroupIndex) - 1).getArrivalAirport();
    }

    /**
     * @return the fare basis of the first segment of the fare component
     */
    public String getFareFamilyDescFareBasisCode(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return familyCoupon(ticketImageIndex, fareComponentDetailsGroupIndex, 0).getFareBasis();
    }

    /** @return null: the fare family line gives no fare qualifier */
    public String getFareFamilyDescFareQualifier(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return null;
    }

    public String getFareFamilyDescFamilyName(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        // Group 4 is the family name, the run of non-blank characters after the segment numbers.
        return fareFamily(ticketImageIndex, fareComponentDetailsGroupIndex).group(4);
    }

    /**
     * @return the airline of the first segment of the fare component, whose family it is
     */
    public String getFareFamilyDescFamilyOwner(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        return familyCoupon(ticketImageIndex, fareComponentDetailsGroupIndex, 0).getAirline();
    }

    public int getNumberFareFamilyDescCoupon(int ticketImageIndex, int fareComponentDetailsGroupIndex)
    {
        Matcher family = fareFamily(ticketImageIndex, fareComponentDetailsGroupIndex);
        // Coupon count is last minus first plus 1, so 2-4 gives 3; a line with a single segment
        // number has no group 3 and counts 1.
        return family.group(3) == null ? 1 : Integer.parseInt(family.group(3)) - Integer.parseInt(family.group(2)) + 1;
    }

    /**
     * @return S: a coupon of the fare component is referenced by the number of its segment
     */
    public String getFareFamilyDescCouponRefType(int ticketImageIndex, int fareComponentDetailsGroupIndex,
            int couponDetailsGroupIndex)
    {
        return "S";
    }

    /**
     * @return the number of the segment of the coupon in the priced itinerary, from 1
     */
    public Integer getFareFamilyDescCouponRefValue(int ticketImageIndex, int fareComponentDetailsGroupIndex,
            int couponDetailsGroupIndex)
    {
        // Coupon n of the component is segment first + n: for FC2:3-5, coupon 1 gives 4.
        return Integer.valueOf(Integer.parseInt(fareFamily(ticketImageIndex, fareComponentDetailsGroupIndex).group(2))
            + couponDetailsGroupIndex);
    }

    /**
     * @return the number of passengers of the summary panel lines, 1 on a ticket image screen
     */
    public int getNumberOfPassengers()
    {
        // On any other screen the count is the pricing screen's line count, not a sum of
        // passengers.
        if (m_fxxParser.getScreenType() != PriceItineraryParser.SUMMARY_PANEL_TYPE)
        {
            return getNumberOfLines();
        }
        int passengers = 0;
        for (int i = 0; i < getNumberOfLines(); i++)
        {
            // Column 3 of each line is the number of passengers it prices, summed over lines:
            // lines of 2 and 1 give 3.
            passengers += Integer.parseInt(m_fxxParser.getTravellerValue(i, 3));
        }
        return passengers;
    }

    public int getNumberOfInfants()
    {
        int infants = 0;
        for (int i = 0; i < getNumberOfLines() && m_fxxParser.getScreenType() == PriceItineraryParser.SUMMARY_PANEL_TYPE; i++)
        {
            // Only lines whose type column is exactly INF count, weighted by their column 3; on
            // any other screen the loop condition stops at once and the result is 0.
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
                // A line index, which on the summary panel doubles as the ticket image index.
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
        // The summary panel total wins; the first ticket image's total is used only when the panel
        // total is missing or not a plain number, and 0 when neither is usable. The pricing screen
        // parser is read with no null test.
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
        // passengerIndex serves as the ticket image index.
        return fqq(passengerIndex) == null ? null : fqq(passengerIndex).getMileageTotalAmount();
    }

    /**
     * @return {@link #getFareCalculationPassengerTotalFareAmountInMiles(int, int)} as a number,
     *         null if there is none
     */
    public Integer getFareCalculationPassengerTotalFareAmountInMilesInteger(int passengerIndex, int recommendationIndex)
    {
        String miles = getFareCalculationPassengerTotalFareAmountInMiles(passengerIndex, recommendationIndex);
        // Integer.valueOf needs a plain integer string; any other text throws
        // NumberFormatException.
        return miles == null ? null : Integer.valueOf(miles);
    }

    /**
     * @return {@link #getFareCalculationPassengerTotalFareAmountInMiles(int, int)} as a number, 0
     *         if there is none
     */
    public int getFareCalculationPassengerTotalFareAmountInMilesInt(int passengerIndex, int recommendationIndex)
    {
        Integer miles = getFareCalculationPassengerTotalFareAmountInMilesInteger(passengerIndex, recommendationIndex);
        // Collapses a missing mileage total to 0, so a caller cannot tell a missing total from a
        // zero one.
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
        // No null test; needs an index below getNumberOfFreeTextMessages, which is 0 without a
        // ticket image.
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

/*
 * Reads a ticket image screen in one pass over its lines and fills the fields that the getters
 * return; errors are not thrown but recorded as type 2 messages through the Parser base class.
 * Each line is tried against the patterns in a fixed order: last ticketing date, segment header,
 * segment and point lines while the segment section is open, amounts, exchange rate, mileage,
 * mileage calculation, prefixed values, and otherwise a raw message. Each segment line is held
 * back by one line, because its arrival point is the departure point of the next line. Fare
 * amounts are collected and sorted into fare, equivalent and total only after the last line, and
 * the XT tax breakdown is read once all fare calculation lines are in.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a ticket image (FQQ) screen:
 * <pre>
 * LAST TKT DTE 20DEC07/23:59 LT IN POS - SEE ADV PURCHASE
 *      AL FLGT  BK   DATE  TIME  FARE BASIS      NVB  NVA   BG
 *  PAR AF   006 Y    20DEC 1030  YOW            20DEC20DEC 1P
 * XNYC AF   010 Y    20DEC 1800  YOW                       1P
 *  LAX
 * EUR  1500.00      20DEC07PAR AF X/NYC AF LAX1000.00NUC2000.00
 * USD  2000.00      END ROE0.750000 XT 10.00FR 5.30IZ
 * USD    25.30YQ
 * USD    15.30XT
 * USD  2040.60
 * RATE USED 1EUR=1.33333USD
 * ENDOS NONREF
 * </pre>
 * Each segment line starts with its departure point, marked X for a connection or O for a
 * stopover, and the last line holds the destination; a new journey element starts at each point
 * that is not a connection. Amount lines follow: the fare in the currency of the origin, then the
 * equivalent fare in the selling currency if any, the taxes (an XT line stands for the taxes
 * detailed after XT in the fare calculation), and the total; with no tax and no equivalent fare,
 * a single amount line is both the fare and the total. The text right of the amounts is the
 * fare calculation. The lines below give the rate of exchange used (RATE USED), the mileage total
 * (MILEAGE), the mileage calculation (TPM or MPM lines), the endorsement (ENDOS), the tour code
 * (TOUR CODE), the corporate id (CORP ID), the validating carrier (VALIDATING CARRIER) and the
 * airline fee (OB FEE); any other line is kept as a message.
 */
public class DisplayFareComponentsParser extends Parser
{
    /**
     * Searched for anywhere in the trimmed line: it gives the date, the hour and minute, and the
     * text after the dash; the colon in the time is optional, the text between the time and the
     * dash is skipped, and both the time and the dash parts may be missing.
     */
    private static final Pattern LAST_TICKET_DATE = Pattern.compile("LAST TKT DTE\\s+(\\d{2}[A-Z]{3}\\d{2})(?:/(\\d{2}):?(\\d{2})[^-]*)?(?:\\s*-\\s*(.*))?");
    /**
     * A line that holds only a point, with an optional X or O: " LAX" gives LAX.
     */
    private static final Pattern POINT = Pattern.compile("\\s*([XO])?\\s*([A-Z]{3})\\s*");
    /**
     * Groups: 1 indicator, 2 departure point, 3 airline, 4 flight, 5 booking class, 6 day and
     * month, 7 time, 8 fare basis, 9 and 10 the two validity dates, 11 baggage such as 1P; groups
     * 9 and 10 are null when the dates are missing.
     */
    private static final Pattern SEGMENT = Pattern.compile("\\s*([XO])?\\s*([A-Z]{3})\\s+([A-Z0-9]{2})\\s+(\\d{1,4}[A-Z]?)\\s+([A-Z])"
            + "\\s+(\\d{2}[A-Z]{3})\\s+(\\d{4})\\s+([A-Z0-9/]+)(?:\\s+(\\d{2}[A-Z]{3})?(\\d{2}[A-Z]{3})?)?(?:\\s+(\\d+[PK]|\\d+KG|NIL))?\\s*");
    /**
     * Groups: currency, amount or EXEMPT, a two-character tax code written right after the amount,
     * and the fare calculation text after the spaces: "USD    25.30YQ" is a YQ tax, and "USD
     * 2040.60" is a fare amount with no calculation text.
     */
    private static final Pattern AMOUNT = Pattern.compile("([A-Z]{3})\\s+(\\d+(?:\\.\\d+)?|EXEMPT)([A-Z0-9]{2})?(?:\\s+(.*))?");
    /**
     * "10.00FR 5.30IZ" gives FR 10.00, then IZ 5.30.
     */
    private static final Pattern TAX_BREAKDOWN = Pattern.compile("(\\d+\\.\\d+)([A-Z0-9]{2})");
    /**
     * "RATE USED 1EUR=1.33333USD" gives EUR, 1.33333 and USD.
     */
    private static final Pattern RATE_USED = Pattern.compile("RATE USED\\s+1([A-Z]{3})=(\\d+(?:\\.\\d+)?)([A-Z]{3})");
    private static final Pattern MILEAGE = Pattern.compile("MILEAGE\\s+(\\d+)");
    private static final Pattern PREFIXED = Pattern.compile("(ENDOS|TOUR CODE|CORP ID|VALIDATING CARRIER|OB FEE)\\s+(.*)");

    /** The screen of an entry on a fare that no pricing gave, and the code of its message. */
    private static final String NO_PREVIOUS_PRICING = "ENTRY REQUIRES PREVIOUS PRICING/FARE DISPLAY REQUEST";
    private static final int NO_PREVIOUS_PRICING_CODE = 11;

    private String m_lastTicketDate;
    private String m_lastTicketTime;
    private String m_lastTicketingDateMessage;
    private String m_iataLegalCurrency;
    private String m_iataLegalAmount;
    private String m_equivalentCurrency;
    private String m_equivalentAmount;
    private String m_totalFareCurrency;
    private String m_totalFareAmount;
    private String m_mileageTotalAmount;
    private String m_endorseText;
    private String m_tourCode;
    private String m_corporateId;
    private String m_validatingCarrier;
    private String m_airLineFee;
    /**
     * One entry per journey element, each holding its flights in screen order.
     */
    private final List<RecommendedSegment> m_recommendedSegments = new ArrayList<RecommendedSegment>();
    private final List<TaxDetail> m_taxes = new ArrayList<TaxDetail>();
    private final List<ExchangeRate> m_exchangeRates = new ArrayList<ExchangeRate>();
    private final List<String> m_fareCalculationLines = new ArrayList<String>();
    private final List<String> m_mileageCalculationLines = new ArrayList<String>();
    private final List<String> m_rawMessages = new ArrayList<String>();

    /**
     * Reads the screen; a screen with no amount line is reported by a parser failure message, or,
     * when the screen says that the entry requires a previous pricing, by the message of that
     * (code 11).
     */
    public void parse(String screen)
    {
        // Called before the null check, so the base class receives a null screen too.
        super.parse(screen);
        if (screen == null)
        {
            addMessage(2, 0, PARSER_FAILURE_ERROR_TEXT);
            return;
        }
        // Opened by the segment header line and closed by the first amount line; outside this
        // section, segment and point lines are not looked for and unmatched lines become raw
        // messages.
        boolean inSegments = false;
        List<String[]> fares = new ArrayList<String[]>();
        String previousPoint = null;
        String previousIndicator = null;
        // The last segment line, still waiting for its arrival point.
        Matcher previousSegment = null;
        RecommendedSegment element = null;
        // Departure of the last flight added, used to choose the year of the next flight.
        Date previousDate = null;
        String xtBreakdownCurrency = null;
        for (String line : screen.split("\r\n|\r|\n"))
        {
            String trimmed = line.trim();
            Matcher matcher;
            // Blank lines and the echoed FQQ entry are dropped before any pattern is tried.
            if (trimmed.length() == 0 || trimmed.startsWith("FQQ"))
            {
                continue;
            }
            if ((matcher = LAST_TICKET_DATE.matcher(trimmed)).find())
            {
                m_lastTicketDate = matcher.group(1);
                m_lastTicketTime = matcher.group(2) == null ? null : matcher.group(2) + matcher.group(3);
                m_lastTicketingDateMessage = matcher.group(4);
            }
            else if (trimmed.contains("FARE BASIS"))
            {
                // The header line only opens the section and is not stored.
                inSegments = true;
            }
            else if (inSegments && (matcher = SEGMENT.matcher(line)).matches())
            {
                // The pending segment is completed first, with this line's point as its arrival,
                // so it goes into the element that was current before this line: PAR followed by
                // XNYC adds PAR-NYC to the first element.
                if (previousSegment != null)
                {
                    previousDate = addSegment(element, previousSegment, matcher.group(2), previousDate);
                }
                // Only an X connection continues the element: PAR, XNYC, LAX gives one element
                // with two flights, while ONYC in place of XNYC gives two elements with one flight
                // each.
                if (element == null || !"X".equals(matcher.group(1)))
                {
                    element = new RecommendedSegment();
                    m_recommendedSegments.add(element);
                }
                previousSegment = matcher;
            }
            else if (inSegments && (matcher = POINT.matcher(line)).matches())
            {
                if (previousSegment != null)
                {
                    // A point line ends the route: the pending flight arrives there and nothing
                    // stays pending; a point line with nothing pending is ignored.
                    previousDate = addSegment(element, previousSegment, matcher.group(2), previousDate);
                    previousSegment = null;
                }
            }
            else if ((matcher = AMOUNT.matcher(trimmed)).matches())
            {
                // The first amount line closes the segment section.
                inSegments = false;
                if (matcher.group(4) != null)
                {
                    m_fareCalculationLines.add(matcher.group(4));
                }
                if (matcher.group(3) != null)
                {
                    // The amount on an XT line is not stored as a tax; only its currency is kept,
                    // for the breakdown read after the loop.
                    if ("XT".equals(matcher.group(3)))
                    {
                        xtBreakdownCurrency = matcher.group(1);
                    }
                    else
                    {
                        m_taxes.add(new TaxDetail(matcher.group(3), matcher.group(2), matcher.group(1)));
                    }
                }
                else
                {
                    // A line with no tax code is a fare amount: the fare, the equivalent fare or
                    // the total, which are sorted out after the loop.
                    fares.add(new String[] { matcher.group(1), matcher.group(2) });
                }
            }
            else if ((matcher = RATE_USED.matcher(trimmed)).find())
            {
                m_exchangeRates.add(new ExchangeRate(matcher.group(1), matcher.group(3), Double.parseDouble(matcher.group(2))));
            }
            else if ((matcher = MILEAGE.matcher(trimmed)).lookingAt())
            {
                m_mileageTotalAmount = matcher.group(1);
            }
            else if (trimmed.startsWith("TPM") || trimmed.startsWith("MPM"))
            {
                m_mileageCalculationLines.add(trimmed);
            }
            else if ((matcher = PREFIXED.matcher(trimmed)).matches())
            {
                setPrefixedValue(matcher.group(1), matcher.group(2).trim());
            }
            else if (!inSegments)
            {
                // Lines inside the segment section that match nothing are dropped rather than kept
                // as messages.
                m_rawMessages.add(trimmed);
            }
        }
        // Done after the loop, because the fare calculation lines are complete only then.
        if (xtBreakdownCurrency != null)
        {
            addTaxBreakdown(xtBreakdownCurrency);
        }
        if (fares.isEmpty())
        {
            // Compared with whole lines, so the message must be an entire trimmed line to get code
            // 11.
            boolean noPricing = m_rawMessages.contains(NO_PREVIOUS_PRICING);
            addMessage(2, noPricing ? NO_PREVIOUS_PRICING_CODE : 0, noPricing ? NO_PREVIOUS_PRICING : PARSER_FAILURE_ERROR_TEXT);
            return;
        }
        m_iataLegalCurrency = fares.get(0)[0];
        m_iataLegalAmount = fares.get(0)[1];
        // The second of three or more amounts is the equivalent fare: EUR 1500.00, USD 2000.00,
        // USD 2040.60 give fare EUR 1500.00, equivalent USD 2000.00 and total USD 2040.60; with
        // two amounts there is no equivalent and the second is the total; with one amount, the
        // fare is also the total.
        if (fares.size() > 2)
        {
            m_equivalentCurrency = fares.get(1)[0];
            m_equivalentAmount = fares.get(1)[1];
        }
        m_totalFareCurrency = fares.get(fares.size() - 1)[0];
        m_totalFareAmount = fares.get(fares.size() - 1)[1];
    }

    private void setPrefixedValue(String prefix, String value)
    {
        if ("ENDOS".equals(prefix))
        {
            m_endorseText = value;
        }
        else if ("TOUR CODE".equals(prefix))
        {
            m_tourCode = value;
        }
        else if ("CORP ID".equals(prefix))
        {
            m_corporateId = value;
        }
        else if ("VALIDATING CARRIER".equals(prefix))
        {
            m_validatingCarrier = value;
        }
        else
        {
            // Only the first number in the OB FEE text is kept; text with no number gives null.
            Matcher amount = Pattern.compile("(\\d+(?:\\.\\d+)?)").matcher(value);
            m_airLineFee = amount.find() ? amount.group(1) : null;
        }
    }

    /**
     * Adds the taxes detailed after XT in the fare calculation, e.g. "XT 10.00FR 5.30IZ".
     */
    private void addTaxBreakdown(String currency)
    {
        // Read from the joined lines, which have no separator between them.
        String fareCalculation = getFareCalculationRawResponse();
        // Only the first "XT " counts, and every number after it that is followed by two
        // characters is taken as a tax.
        int xt = fareCalculation.indexOf("XT ");
        if (xt >= 0)
        {
            Matcher tax = TAX_BREAKDOWN.matcher(fareCalculation.substring(xt + 3));
            while (tax.find())
            {
                m_taxes.add(new TaxDetail(tax.group(2), tax.group(1), currency));
            }
        }
    }

    /**
     * Adds the flight of a segment line, arriving at the point of the next line, to the journey
     * element.
     *
     * @return the departure date of the flight
     */
    private Date addSegment(RecommendedSegment element, Matcher segment, String arrivalPoint, Date previousDate)
    {
        // A date that fails to parse gives null, and the next flight then falls back to the
        // yesterday reference.
        Date departure = toDate(segment.group(6), segment.group(7), previousDate);
        element.addFlightSegment(new FlightSegment(segment.group(2), arrivalPoint, segment.group(3), segment.group(4),
                segment.group(5), departure, segment.group(8), segment.group(9), segment.group(10), segment.group(11),
                segment.group(1)));
        return departure;
    }

    /**
     * @return the day and time in the first year that puts them on or after the previous departure,
     *         or after today for the first one
     */
    private static Date toDate(String dayAndMonth, String time, Date previousDate)
    {
        // The reference is the previous departure, or one day before now for the first flight, so
        // a flight earlier today stays in this year.
        Calendar reference = Calendar.getInstance();
        if (previousDate != null)
        {
            reference.setTime(previousDate);
        }
        else
        {
            reference.add(Calendar.DAY_OF_MONTH, -1);
        }
        try
        {
            // English month names, so DEC parses whatever the default locale is.
            SimpleDateFormat format = new SimpleDateFormat("ddMMMyyyyHHmm", Locale.ENGLISH);
            Date date = format.parse(dayAndMonth + reference.get(Calendar.YEAR) + time);
            // A date before the reference moves to the next year: with the reference late in year
            // Y, an early-month date becomes year Y+1; a date equal to the reference is kept.
            if (date.before(reference.getTime()))
            {
                date = format.parse(dayAndMonth + (reference.get(Calendar.YEAR) + 1) + time);
            }
            return date;
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    public String getLastTicketDate()
    {
        return m_lastTicketDate;
    }

    /**
     * @return the time of the last ticketing date, HHmm, null if the screen gives none
     */
    public String getLastTicketTime()
    {
        return m_lastTicketTime;
    }

    public String getLastTicketingDateMessage()
    {
        return m_lastTicketingDateMessage;
    }

    /**
     * @return the fare in the currency of the origin
     */
    public String getIataLegalAmount()
    {
        return m_iataLegalAmount;
    }

    public String getIataLegalCurrency()
    {
        return m_iataLegalCurrency;
    }

    /**
     * @return the fare in the selling currency: the equivalent fare, else the fare
     */
    public String getBaseFareAmount()
    {
        // The equivalent fare is set only when three or more amounts were read.
        return m_equivalentAmount != null ? m_equivalentAmount : m_iataLegalAmount;
    }

    public String getBaseFareCurrency()
    {
        return m_equivalentCurrency != null ? m_equivalentCurrency : m_iataLegalCurrency;
    }

    public String getTotalFareAmount()
    {
        return m_totalFareAmount;
    }

    public String getTotalFareCurrency()
    {
        return m_totalFareCurrency;
    }

    public int getNumberOfTaxes()
    {
        return m_taxes.size();
    }

    public TaxDetail getTax(int index)
    {
        // Throws IndexOutOfBoundsException for an index outside 0 to getNumberOfTaxes() - 1; XT
        // breakdown taxes come after the taxes from tax lines.
        return m_taxes.get(index);
    }

    /**
     * @return the total of a mileage fare, null if the fare is not in miles
     */
    public String getMileageTotalAmount()
    {
        return m_mileageTotalAmount;
    }

    /**
     * @return the airline fee amount, null if there is none
     */
    public String getAirLineFee()
    {
        return m_airLineFee;
    }

    public int getNumberOfExchangeRates()
    {
        return m_exchangeRates.size();
    }

    public ExchangeRate getExchangeRate(int index)
    {
        return m_exchangeRates.get(index);
    }

    public String getEndorseText()
    {
        return m_endorseText;
    }

    /**
     * @return the fare calculation, its lines joined
     */
    public String getFareCalculationRawResponse()
    {
        StringBuilder fareCalculation = new StringBuilder();
        for (String line : m_fareCalculationLines)
        {
            // No separator between lines: "...NUC2000.00" and "END ROE..." join as
            // "...NUC2000.00END ROE...".
            fareCalculation.append(line);
        }
        return fareCalculation.toString();
    }

    /**
     * @return the lines of the fare calculation
     */
    public List<String> getFareCalculationRawResponseInList()
    {
        // Returns the parser's own list, so changes to it also change the joined calculation.
        return m_fareCalculationLines;
    }

    public int getNumberOfMileageCalculationLines()
    {
        return m_mileageCalculationLines.size();
    }

    public String getMileageCalculationLineAt(int index)
    {
        return m_mileageCalculationLines.get(index);
    }

    public String getCorporateId()
    {
        return m_corporateId;
    }

    public String getTourCode()
    {
        return m_tourCode;
    }

    public String getValidatingCarrier()
    {
        return m_validatingCarrier;
    }

    public int getNumberOfRawMessages()
    {
        return m_rawMessages.size();
    }

    public String getRawMessage(int index)
    {
        return m_rawMessages.get(index);
    }

    public int getNumberOfRecommendedSegments()
    {
        return m_recommendedSegments.size();
    }

    public int getNumberOfFlightSegments(int recommendedSegmentIndex)
    {
        // Throws for an index outside the list of elements.
        return m_recommendedSegments.get(recommendedSegmentIndex).getNumberOfFlightSegments();
    }

    public RecommendedSegment getRecommendedSegment(int index)
    {
        return m_recommendedSegments.get(index);
    }
}

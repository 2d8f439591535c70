/*
 * Reads the ladder in one pass that sorts each screen line into mileage lines, a local-currency
 * fare, or text joined into one fare calculation line, which FareCalculationLineParser turns into
 * fare components. Mileage lines are then matched to components by position. When a ticket image
 * parser with a total fare is given, completeFromTicketImage overlays amounts, taxes, fee and
 * per-segment data from it. Each parse replaces m_fareCalculation, so the delegating getters read
 * the latest screen and throw NullPointerException before any parse. Messages in the base class
 * keep accumulating across calls.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a fare calculation ladder (FQH) screen: the fare calculation written one element per line,
 * e.g.
 * <pre>
 * PAR
 * AF X/NYC
 * AF LAX M 1000.00
 * AF PAR 1000.00
 * NUC2000.00END ROE0.750000
 * EUR 1500.00
 * TPM 3625 MPM 4350
 * </pre>
 * Lines starting with TPM, MPM or MILEAGE are the mileage calculation, the n-th "TPM x MPM y" line
 * giving the mileages of the n-th fare component; a line of a currency and an amount alone is the
 * fare in the currency of the origin; the other lines are joined into the fare calculation line. The ticket image parser given, if any and read, completes the fare
 * calculation with the fares in the local and selling currencies, the taxes, the fee, the mileage
 * total, and the fare basis, booking class and validity dates of the segments.
 */
public class VerticalFareLadderParser extends Parser
{
    /** The ticketed point and maximum permitted mileages of a mileage line. */
    private static final Pattern MILEAGE = Pattern.compile("TPM\\s+(\\d+)\\s+MPM\\s+(\\d+)");

    /** The fare in the currency of the origin, on a line of its own after the fare calculation. */
    private static final Pattern LOCAL_FARE = Pattern.compile("([A-Z]{3})\\s+(\\d+\\.\\d+)");

    /**
     * Only read here. It must have parsed its ticket image before this parser's parse runs,
     * because completeFromTicketImage reads it during that call.
     */
    private final DisplayFareComponentsParser m_ticketImageParser;
    /**
     * Null until the first parse, then a new object on every call.
     */
    private FareCalculation m_fareCalculation;

    /**
     * @param ticketImageParser the parser of the ticket image of the same fare, null if none
     */
    public VerticalFareLadderParser(DisplayFareComponentsParser ticketImageParser)
    {
        m_ticketImageParser = ticketImageParser;
    }

    /**
     * Reads the screen; a screen with no fare component is reported by a parser failure message.
     */
    public void parse(String screen)
    {
        super.parse(screen);
        // Created before the null check, so after a null screen getFareCalculation returns a new
        // calculation rather than null.
        m_fareCalculation = new FareCalculation();
        if (screen == null)
        {
            addMessage(2, 0, PARSER_FAILURE_ERROR_TEXT);
            return;
        }
        StringBuilder line = new StringBuilder();
        // Splits on CRLF, CR or LF alike. Listing \r\n first makes a CRLF pair count as one break.
        for (String screenLine : screen.split("\r\n|\r|\n"))
        {
            String trimmed = screenLine.trim();
            Matcher localFare = LOCAL_FARE.matcher(trimmed);
            // The order of tests matters: a mileage line is never tried as a fare. The fare
            // pattern must match the whole trimmed line, so "EUR 1500.00" counts but "EUR 1500.00
            // XT" is joined into the calculation text.
            if (trimmed.startsWith("TPM") || trimmed.startsWith("MPM") || trimmed.startsWith("MILEAGE"))
            {
                m_fareCalculation.addMileageLine(trimmed);
            }
            else if (localFare.matches() && !"NUC".equals(localFare.group(1)))
            {
                // A later matching line sets the value again, and completeFromTicketImage sets it
                // once more when a ticket image is read.
                m_fareCalculation.setBaseAmountInLocalCurrency(localFare.group(1), localFare.group(2));
            }
            else if (trimmed.length() > 0 && !trimmed.startsWith("FQH"))
            {
                line.append(trimmed).append(' ');
            }
        }
        // Must run before the mileage matching and ticket image completion, which both walk the
        // fare components this call builds.
        FareCalculationLineParser.parse(line.toString(), m_fareCalculation);
        int component = 0;
        // The n-th line containing "TPM x MPM y" fills component n. With two components and lines
        // "TPM 3625 MPM 4350", "MILEAGE ..." and "TPM 3625 MPM 4350", the first and third lines
        // fill components 0 and 1. Matching lines beyond the component count are ignored.
        for (int i = 0; i < m_fareCalculation.getNumberOfMileageLines(); i++)
        {
            Matcher mileage = MILEAGE.matcher(m_fareCalculation.getMileageLineAt(i));
            // find rather than matches, so other text around the pair on the same line is allowed.
            if (mileage.find() && component < m_fareCalculation.getNumberOfFareComponents())
            {
                FareComponentMileageInformation information = m_fareCalculation.getFareComponentAt(component++)
                        .getMileageInformation();
                information.setTicketedPointMileage(mileage.group(1));
                information.setMaximumPermittedMileage(mileage.group(2));
            }
        }
        // Having no component is reported as a parser failure, yet the completion below still runs
        // when a ticket image is available.
        if (m_fareCalculation.getNumberOfFareComponents() == 0)
        {
            addMessage(2, 0, PARSER_FAILURE_ERROR_TEXT);
        }
        // A ticket image parser with no total fare amount is treated as not read, and nothing is
        // copied from it.
        if (m_ticketImageParser != null && m_ticketImageParser.getTotalFareAmount() != null)
        {
            completeFromTicketImage();
        }
    }

    /**
     * Adds the data of the ticket image to the fare calculation.
     */
    private void completeFromTicketImage()
    {
        DisplayFareComponentsParser image = m_ticketImageParser;
        // Set after the ladder's own local fare, so the image's legal amount and currency are the
        // last value given.
        m_fareCalculation.setBaseAmountInLocalCurrency(image.getIataLegalCurrency(), image.getIataLegalAmount());
        // Legal currency EUR with base fare currency USD sets the selling amount; EUR with EUR
        // sets nothing. getBaseFareCurrency must not return null, or equals throws.
        if (!image.getBaseFareCurrency().equals(image.getIataLegalCurrency()))
        {
            m_fareCalculation.setBaseAmountInSellingCurrency(image.getBaseFareCurrency(), image.getBaseFareAmount());
        }
        for (int i = 0; i < image.getNumberOfTaxes(); i++)
        {
            m_fareCalculation.addTax(image.getTax(i));
        }
        m_fareCalculation.setTotalFareAmountInMiles(image.getMileageTotalAmount());
        if (image.getAirLineFee() != null)
        {
            // The airline fee becomes an "OB" fee in the total fare currency. The total with fee
            // is summed with BigDecimal for exact decimals: "1540.60" plus "10.00" gives
            // "1550.60". Both strings must be plain numbers, or BigDecimal throws
            // NumberFormatException.
            m_fareCalculation.addFee(new Fee("OB", null, image.getAirLineFee(), image.getTotalFareCurrency()));
            m_fareCalculation.setTotalAmountWithAirLineFee(
                    new BigDecimal(image.getTotalFareAmount()).add(new BigDecimal(image.getAirLineFee())).toPlainString());
        }
        // Flights of all journey elements are flattened in order, because segments are paired with
        // flights by position, not by airport.
        List<FlightSegment> flights = new ArrayList<FlightSegment>();
        for (int i = 0; i < image.getNumberOfRecommendedSegments(); i++)
        {
            for (int j = 0; j < image.getNumberOfFlightSegments(i); j++)
            {
                flights.add(image.getRecommendedSegment(i).getFlightSegment(j));
            }
        }
        // flightIndex advances only for paired segments, so "/-" segments take no flight. For
        // segments PAR-NYC, NYC-LAX "/-" and LAX-PAR against flights F0 and F1, the first segment
        // takes F0 and the third takes F1.
        int flightIndex = 0;
        for (int i = 0; i < m_fareCalculation.getNumberOfFareComponents(); i++)
        {
            FareComponent component = m_fareCalculation.getFareComponentAt(i);
            for (int j = 0; j < component.getNumberOfFareComponentSegments(); j++)
            {
                FareComponentSegment segment = component.getFareComponentSegmentAt(j);
                // Segments beyond the last flight are skipped too, leaving their booking code null
                // instead of throwing.
                if ("/-".equals(segment.getIndicator()) || flightIndex >= flights.size())
                {
                    continue;
                }
                FlightSegment flight = flights.get(flightIndex++);
                segment.setBookingCode(flight.getClassOfService());
                // Fare basis and validity dates come from the flight of each component's first
                // segment. When that segment is "/-", j is never 0 at a paired flight, so these
                // fields stay unset for the component.
                if (j == 0)
                {
                    component.setApplicableFareId(flight.getFareBasis());
                    // Either date is null when the coupon has none.
                    component.setNotValidBeforeDate(flight.getNVB());
                    component.setNotValidAfterDate(flight.getNVA());
                }
            }
        }
    }

    /**
     * @return the fare calculation read, null before a screen is parsed
     */
    public FareCalculation getFareCalculation()
    {
        return m_fareCalculation;
    }

    /**
     * This getter and those below delegate to m_fareCalculation, so they need a prior parse;
     * indexes are passed through with no range check here.
     */
    public String getFareCalculationAmount()
    {
        return m_fareCalculation.getBaseFareAmount();
    }

    public String getFareCalculationCurrency()
    {
        return m_fareCalculation.getCurrency();
    }

    public String getFareCalculationRateOfExchange()
    {
        return m_fareCalculation.getRateOfExchange();
    }

    public String getFareCalculationBaseAmountInSellingCurrency()
    {
        return m_fareCalculation.getBaseAmountInSellingCurrency();
    }

    public int getNumberOfFareCalculationSurcharges()
    {
        return m_fareCalculation.getNumberOfSurcharges();
    }

    public String getFareCalculationSurchargeCode(int surchargeIndex)
    {
        return m_fareCalculation.getSurchargeAt(surchargeIndex).getCode();
    }

    public String getFareCalculationSurchargeAmount(int surchargeIndex)
    {
        return m_fareCalculation.getSurchargeAt(surchargeIndex).getAmount();
    }

    public int getNumberOfFareCalculationIataChecks()
    {
        return m_fareCalculation.getNumberOfIataChecks();
    }

    public String getFareCalculationIataCheckCode(int iataCheckIndex)
    {
        return m_fareCalculation.getIataCheckAt(iataCheckIndex).getCode();
    }

    public String getFareCalculationIataCheckAmount(int iataCheckIndex)
    {
        return m_fareCalculation.getIataCheckAt(iataCheckIndex).getAmount();
    }

    public String getFareCalculationIataCheckLocation(int iataCheckIndex)
    {
        return m_fareCalculation.getIataCheckAt(iataCheckIndex).getLocation();
    }

    public String getFareCalculationIataCheckLocationFrom(int iataCheckIndex)
    {
        return m_fareCalculation.getIataCheckAt(iataCheckIndex).getLocationFrom();
    }

    public String getFareCalculationIataCheckLocationTo(int iataCheckIndex)
    {
        return m_fareCalculation.getIataCheckAt(iataCheckIndex).getLocationTo();
    }

    public int getNumberOfFareCalculationAdditionalItems()
    {
        return m_fareCalculation.getNumberOfUncategorizedAmountItems();
    }

    public String getFareCalculationAdditionalItemCode(int additionalItemIndex)
    {
        return m_fareCalculation.getUncategorizedAmountItemAt(additionalItemIndex).getCode();
    }

    public String getFareCalculationAdditionalItemAmount(int additionalItemIndex)
    {
        return m_fareCalculation.getUncategorizedAmountItemAt(additionalItemIndex).getAmount();
    }

    public int getNumberOfFareComponents()
    {
        return m_fareCalculation.getNumberOfFareComponents();
    }

    /**
     * Shared lookup for the per-component getters below, with no index check of its own.
     */
    private FareComponent component(int fareComponentIndex)
    {
        return m_fareCalculation.getFareComponentAt(fareComponentIndex);
    }

    public String getFareComponentAmount(int fareComponentIndex)
    {
        return component(fareComponentIndex).getApplicableFare();
    }

    /**
     * The origin is the start of the component's first segment, so the component needs at least
     * one segment.
     */
    public String getFareComponentLocationFrom(int fareComponentIndex)
    {
        return component(fareComponentIndex).getFareComponentSegmentAt(0).getLocationFrom();
    }

    public String getFareComponentLocationTo(int fareComponentIndex)
    {
        // The destination is the end of the segment at count minus 1; segments PAR-NYC and NYC-LAX
        // give LAX.
        FareComponent component = component(fareComponentIndex);
        return component.getFareComponentSegmentAt(component.getNumberOfFareComponentSegments() - 1).getLocationTo();
    }

    /**
     * Null unless a matching TPM/MPM line was found for this component during parse.
     */
    public String getFareComponentTicketedPointMileage(int fareComponentIndex)
    {
        return component(fareComponentIndex).getMileageInformation().getTicketedPointMileage();
    }

    public String getFareComponentMaximumPermittedMileage(int fareComponentIndex)
    {
        return component(fareComponentIndex).getMileageInformation().getMaximumPermittedMileage();
    }

    /**
     * This class never sets the extra mileage values; they hold whatever the fare calculation line
     * parsing stored, or null.
     */
    public String getFareComponentExtraMileageAllowance(int fareComponentIndex)
    {
        return component(fareComponentIndex).getMileageInformation().getExtraMileageAllowance();
    }

    public String getFareComponentExtraMileageSurcharge(int fareComponentIndex)
    {
        return component(fareComponentIndex).getMileageInformation().getExtraMileageSurcharge();
    }

    public int getNumberOfFareComponentMileageExceptions(int fareComponentIndex)
    {
        return component(fareComponentIndex).getMileageInformation().getNumberOfMileageExceptions();
    }

    public char getFareComponentMileageExceptionCode(int fareComponentIndex, int mileageExceptionIndex)
    {
        return component(fareComponentIndex).getMileageInformation().getMileageExceptionAt(mileageExceptionIndex).getType();
    }

    public String getFareComponentMileageExceptionLocation(int fareComponentIndex, int mileageExceptionIndex)
    {
        return component(fareComponentIndex).getMileageInformation().getMileageExceptionAt(mileageExceptionIndex)
                .getLocation();
    }

    public int getNumberOfFareComponentIataChecks(int fareComponentIndex)
    {
        return component(fareComponentIndex).getNumberOfIataChecks();
    }

    public String getFareComponentIataCheckCode(int fareComponentIndex, int iataCheckIndex)
    {
        return component(fareComponentIndex).getIataCheckAt(iataCheckIndex).getCode();
    }

    public String getFareComponentIataCheckAmount(int fareComponentIndex, int iataCheckIndex)
    {
        return component(fareComponentIndex).getIataCheckAt(iataCheckIndex).getAmount();
    }

    public String getFareComponentIataCheckLocationFrom(int fareComponentIndex, int iataCheckIndex)
    {
        return component(fareComponentIndex).getIataCheckAt(iataCheckIndex).getLocationFrom();
    }

    public String getFareComponentIataCheckLocationTo(int fareComponentIndex, int iataCheckIndex)
    {
        return component(fareComponentIndex).getIataCheckAt(iataCheckIndex).getLocationTo();
    }

    public int getNumberOfFareComponentClassDifferentials(int fareComponentIndex)
    {
        return component(fareComponentIndex).getNumberOfClassDifferentials();
    }

    /**
     * The differential index counts within one component, not across the whole calculation.
     */
    private FareComponentClassDifferential differential(int fareComponentIndex, int classDifferentialIndex)
    {
        return component(fareComponentIndex).getClassDifferentialAt(classDifferentialIndex);
    }

    public String getFareComponentClassDifferentialAmount(int fareComponentIndex, int classDifferentialIndex)
    {
        return differential(fareComponentIndex, classDifferentialIndex).getAmount();
    }

    public String getFareComponentClassDifferentialFrom(int fareComponentIndex, int classDifferentialIndex)
    {
        return differential(fareComponentIndex, classDifferentialIndex).getLocationFrom();
    }

    public String getFareComponentClassDifferentialTo(int fareComponentIndex, int classDifferentialIndex)
    {
        return differential(fareComponentIndex, classDifferentialIndex).getLocationTo();
    }

    public int getNumberOfFareComponentClassDifferentialIataChecks(int fareComponentIndex, int classDifferentialIndex)
    {
        return differential(fareComponentIndex, classDifferentialIndex).getNumberOfIataChecks();
    }

    public String getFareComponentClassDifferentialIataCheckCode(int fareComponentIndex, int classDifferentialIndex,
            int iataCheckIndex)
    {
        return differential(fareComponentIndex, classDifferentialIndex).getIataCheckAt(iataCheckIndex).getCode();
    }

    public String getFareComponentClassDifferentialIataCheckAmount(int fareComponentIndex, int classDifferentialIndex,
            int iataCheckIndex)
    {
        return differential(fareComponentIndex, classDifferentialIndex).getIataCheckAt(iataCheckIndex).getAmount();
    }

    public String getFareComponentClassDifferentialIataCheckLocationFrom(int fareComponentIndex,
            int classDifferentialIndex, int iataCheckIndex)
    {
        return differential(fareComponentIndex, classDifferentialIndex).getIataCheckAt(iataCheckIndex).getLocationFrom();
    }

    public String getFareComponentClassDifferentialIataCheckLocationTo(int fareComponentIndex,
            int classDifferentialIndex, int iataCheckIndex)
    {
        return differential(fareComponentIndex, classDifferentialIndex).getIataCheckAt(iataCheckIndex).getLocationTo();
    }

    public int getNumberOfFareComponentSegments(int fareComponentIndex)
    {
        return component(fareComponentIndex).getNumberOfFareComponentSegments();
    }

    /**
     * Segment indexes count within one component and include "/-" segments, so they differ from
     * flight positions on the ticket image.
     */
    private FareComponentSegment segment(int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return component(fareComponentIndex).getFareComponentSegmentAt(fareComponentSegmentIndex);
    }

    public String getFareComponentSegmentAirlineCode(int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return segment(fareComponentIndex, fareComponentSegmentIndex).getAirlineCode();
    }

    public String getFareComponentSegmentIndicator(int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return segment(fareComponentIndex, fareComponentSegmentIndex).getIndicator();
    }

    public String getFareComponentSegmentLocationFrom(int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return segment(fareComponentIndex, fareComponentSegmentIndex).getLocationFrom();
    }

    public String getFareComponentSegmentLocationTo(int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return segment(fareComponentIndex, fareComponentSegmentIndex).getLocationTo();
    }

    public String getFareComponentSegmentSideTripIndicator(int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return segment(fareComponentIndex, fareComponentSegmentIndex).getSideTripIndicator();
    }

    public int getNumberOfFareComponentSegmentSurcharges(int fareComponentIndex, int fareComponentSegmentIndex)
    {
        return segment(fareComponentIndex, fareComponentSegmentIndex).getNumberOfSurcharges();
    }

    public String getFareComponentSegmentSurchargeAmount(int fareComponentIndex, int fareComponentSegmentIndex,
            int fareComponentSegmentSurchargeIndex)
    {
        // The surcharge index counts within one segment; amounts are returned as read.
        return segment(fareComponentIndex, fareComponentSegmentIndex).getSurchargeAt(fareComponentSegmentSurchargeIndex);
    }
}

// Stand-in for the PNRs that the reservation system holds (the host is not rebuilt): a few booked and
// ticketed PNRs, their passengers (with their tattoos), their flights (from the schedule
// AvailabilityStandIn holds), their TSTs and ticket numbers. A query on the PNR of a conversation
// finds the PNR open in the work area of the office the conversation is signed in; the fares come
// from the fare set InformativePricingStandIn holds. It answers the pricing of the booked itinerary
// (Fare_PricePNRWithBookingClass, in the booked classes, at the lower fares or with the upsell
// fares of the fare family of its pricing options, as the operation of the header asks) and the
// TSTs created from that pricing
// (Ticket_CreateTSTFromPricing), which it keeps in the PNR; the ticket changer's repricing of the
// tickets of the PNR at today's fares (PoweredTicketChanger_RePricePNRWithBookingClass,
// PoweredTicketChanger_RePricePNRWithLowestFare) and its confirmation as TSTs
// (PoweredTicketChanger_ReissueConfirmedPricing); the automatic update of the TST of a ticket to
// the flights of the PNR (Ticket_AutomaticUpdate) or to the name the PNR now holds for its
// passenger (Ticket_AutomaticNameUpdate); the rebooking of flights of the PNR in another class
// (PoweredAir_RebookAirSegment), which changes their booked class in the PNR.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * The PNRs of the reservation system and the answers to the queries on them. Pricing the booked
 * itinerary prices each passenger type of the PNR on every flight, at the fare of its booked class
 * (the lower fares: the cheapest class of the flight with seats for all passengers; the upsell: the
 * cheapest fare above the one of the booked class among the fares of the fare family asked, the
 * classes that FlexPricerStandIn's families book; no fare for a family the flight's carrier does not
 * have), one fare list for each passenger type; the PNR
 * keeps that pricing, whose fares the TST creation then stores as TSTs of the PNR, numbered after
 * the TSTs it has. Repricing a ticket prices the flights of the TST that holds it at today's fares
 * (in its booked classes, or the cheapest class with a seat), with the balance against the issued
 * fare (to collect, or refunded as residual value) and the change fee of each fare component that changes
 * (MiniRulesStandIn), to collect; its confirmation stores those fares as TSTs.
 * Updating a ticket stores the fares it was issued at, on the flights of the PNR and on the names
 * the PNR holds, as a TST that holds the ticket. Rebooking a flight cancels it in its booked
 * class and books it in the class asked, if that class has seats for the passengers.
 */
public class PnrStandIn
{
    /** The PNRs, by record locator. */
    static final Map<String, Pnr> PNRS = Collections.synchronizedMap(new LinkedHashMap<String, Pnr>());

    /** The record locator of the PNR open in the work area of each office. */
    static final Map<String, String> WORK_AREAS = Collections.synchronizedMap(new HashMap<String, String>());

    // the flights of each PNR leave some weeks to months after the day the stand-in is loaded
    static
    {
        Pnr booked = new Pnr("QX4T7B");
        booked.m_passengers.add(new String[] {"2", "MARTIN", "CLAIRE MRS", "ADT"});
        booked.m_passengers.add(new String[] {"3", "MARTIN", "LUC MR", "ADT"});
        booked.m_segments.add(new String[] {"1", "ZA", "101", day(36), "NCE", "ORY", "M", "HK"});
        booked.m_segments.add(new String[] {"2", "ZA", "102", day(43), "ORY", "NCE", "Y", "HK"});
        // both ticketed before the Nice - Paris fare in M and the Paris - Nice fare in Y rose
        Fare ticketedBoth = new Fare(1, "ADT");
        ticketedBoth.m_passengers.add("2");
        ticketedBoth.m_passengers.add("3");
        ticketedBoth.m_segments.add(new String[] {"1", "ZA", "NCEPAR", "M", "MOWFR", "110.00", "35.50", "EUR", "FR"});
        ticketedBoth.m_segments.add(new String[] {"2", "ZA", "PARNCE", "Y", "YOWFR", "230.00", "32.10", "EUR", "FR"});
        ticketedBoth.m_tickets.put("2", "1722400000020");
        ticketedBoth.m_tickets.put("3", "1722400000021");
        // the first ticket was issued on her former name, which the PNR has since corrected
        ticketedBoth.m_names.put("2", "DURAND/CLAIRE MRS");
        ticketedBoth.m_names.put("3", "MARTIN/LUC MR");
        booked.m_tsts.add(ticketedBoth);
        PNRS.put(booked.m_locator, booked);
        WORK_AREAS.put("NCE1A0950", booked.m_locator);
        Pnr ticketed = new Pnr("RZ8K3D");
        ticketed.m_passengers.add(new String[] {"2", "DUPONT", "ANNE MRS", "ADT"});
        ticketed.m_segments.add(new String[] {"1", "ZA", "105", day(57), "NCE", "CDG", "Y", "HK"});
        ticketed.m_segments.add(new String[] {"2", "ZA", "106", day(64), "CDG", "NCE", "M", "HK"});
        // ticketed before the Nice - Paris fare in Y rose to its fare of the fare set
        Fare issued = new Fare(1, "ADT");
        issued.m_passengers.add("2");
        issued.m_segments.add(new String[] {"1", "ZA", "NCEPAR", "Y", "YOWFR", "230.00", "35.50", "EUR", "FR"});
        issued.m_segments.add(new String[] {"2", "ZA", "PARNCE", "M", "MOWFR", "115.00", "32.10", "EUR", "FR"});
        issued.m_tickets.put("2", "1722400000010");
        issued.m_names.put("2", "DUPONT/ANNE MRS");
        ticketed.m_tsts.add(issued);
        PNRS.put(ticketed.m_locator, ticketed);
        WORK_AREAS.put("LON1A0100", ticketed.m_locator);
        Pnr changed = new Pnr("WB7N4P");
        changed.m_passengers.add(new String[] {"2", "LEROY", "PAUL MR", "ADT"});
        changed.m_segments.add(new String[] {"1", "ZA", "101", day(87), "NCE", "ORY", "M", "HK"});
        changed.m_segments.add(new String[] {"2", "ZA", "102", day(94), "ORY", "NCE", "Y", "HK"});
        // ticketed before the Nice - Paris fare in M rose to its fare of the fare set
        issued = new Fare(1, "ADT");
        issued.m_passengers.add("2");
        issued.m_segments.add(new String[] {"1", "ZA", "NCEPAR", "M", "MOWFR", "110.00", "35.50", "EUR", "FR"});
        issued.m_segments.add(new String[] {"2", "ZA", "PARNCE", "Y", "YOWFR", "240.00", "32.10", "EUR", "FR"});
        issued.m_tickets.put("2", "1722400000022");
        changed.m_tsts.add(issued);
        PNRS.put(changed.m_locator, changed);
        WORK_AREAS.put("PAR1A0200", changed.m_locator);
        Pnr family = new Pnr("HM6C9V");
        family.m_passengers.add(new String[] {"2", "GARNIER", "ELISE MS", "ADT"});
        family.m_passengers.add(new String[] {"3", "GARNIER", "HUGO MR", "ADT"});
        family.m_segments.add(new String[] {"1", "ZA", "105", day(111), "NCE", "CDG", "Y", "HK"});
        family.m_segments.add(new String[] {"2", "ZA", "102", day(118), "ORY", "NCE", "Y", "HK"});
        issued = new Fare(1, "ADT");
        issued.m_passengers.add("2");
        issued.m_passengers.add("3");
        issued.m_segments.add(new String[] {"1", "ZA", "NCEPAR", "Y", "YOWFR", "250.00", "35.50", "EUR", "FR"});
        issued.m_segments.add(new String[] {"2", "ZA", "PARNCE", "Y", "YOWFR", "240.00", "32.10", "EUR", "FR"});
        issued.m_tickets.put("2", "1722400000034");
        issued.m_tickets.put("3", "1722400000035");
        family.m_tsts.add(issued);
        PNRS.put(family.m_locator, family);
        WORK_AREAS.put("MRS1A0300", family.m_locator);
    }

    /** @return the day the days given after today, as the reservation system writes it (ddMMyy) */
    private static String day(int days)
    {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("ddMMyy"));
    }

    /** A PNR: its passengers, flights, TSTs and the fares of its last pricing. */
    public static final class Pnr
    {
        /** The record locator. */
        public final String m_locator;

        /** Tattoo, surname, first name and type of each passenger. */
        public final List<String[]> m_passengers = new ArrayList<String[]>();

        /** Tattoo, airline, flight number, date (ddMMyy), board point, off point, booked class and status of each flight. */
        public final List<String[]> m_segments = new ArrayList<String[]>();

        /** The TSTs, each numbered. */
        public final List<Fare> m_tsts = new ArrayList<Fare>();

        /** The fares of the last pricing, numbered from 1. */
        public final List<Fare> m_pricing = new ArrayList<Fare>();

        Pnr(String locator)
        {
            m_locator = locator;
        }
    }

    /** A fare of the PNR, priced or stored as a TST. */
    public static final class Fare
    {
        /** Its number: in the pricing, or of the TST. */
        public int m_number;

        /** The passenger type priced. */
        public final String m_type;

        /** The tattoos of its passengers. */
        public final List<String> m_passengers = new ArrayList<String>();

        /**
         * For each flight: its tattoo, then carrier, city pair, class, fare basis, amount, tax,
         * currency and tax country of its fare.
         */
        public final List<String[]> m_segments = new ArrayList<String[]>();

        /** The ticket number of each ticketed passenger, by tattoo. */
        public final Map<String, String> m_tickets = new LinkedHashMap<String, String>();

        /** The name (surname/first name) each ticket was issued on, by the tattoo of its passenger. */
        public final Map<String, String> m_names = new LinkedHashMap<String, String>();

        /**
         * @param number its number
         * @param type the passenger type priced
         */
        public Fare(int number, String type)
        {
            m_number = number;
            m_type = type;
        }

        /** @return the sum of the fare amounts of the flights */
        public BigDecimal amount()
        {
            BigDecimal amount = BigDecimal.ZERO;
            for (String[] segment : m_segments)
            {
                amount = amount.add(new BigDecimal(segment[5]));
            }
            return amount;
        }

        /** @return the sum of the taxes of the flights */
        public BigDecimal tax()
        {
            BigDecimal tax = BigDecimal.ZERO;
            for (String[] segment : m_segments)
            {
                tax = tax.add(new BigDecimal(segment[6]));
            }
            return tax;
        }

        /**
         * @param repriced the fare this fare is repriced at
         * @return the components of this fare whose fare basis or amount the repriced fare changes, or
         *         that it does not price
         */
        public List<String[]> changedBy(Fare repriced)
        {
            List<String[]> changed = new ArrayList<String[]>();
            for (String[] component : m_segments)
            {
                String[] other = null;
                for (String[] segment : repriced.m_segments)
                {
                    other = segment[0].equals(component[0]) ? segment : other;
                }
                if (other == null || !other[4].equals(component[4]) || new BigDecimal(other[5]).compareTo(new BigDecimal(component[5])) != 0)
                {
                    changed.add(component);
                }
            }
            return changed;
        }

        /**
         * @param components fare components, as {@link #changedBy} gives them
         * @return the sum of the fees of a voluntary change of the components (MiniRulesStandIn), 0.00
         *         without any
         */
        public static BigDecimal changeFees(List<String[]> components)
        {
            BigDecimal fees = new BigDecimal("0.00");
            for (String[] component : components)
            {
                String fee = MiniRulesStandIn.changeFee(component[4]);
                fees = fee == null ? fees : fees.add(new BigDecimal(fee));
            }
            return fees;
        }
    }

    /**
     * @param envelope the SOAP envelope of a 1A XML query
     * @return true if the query is one on the PNR of the conversation that this stand-in answers
     */
    public static boolean answers(String envelope)
    {
        return envelope.indexOf("<Fare_PricePNRWithBookingClass>") >= 0 || envelope.indexOf("<Ticket_CreateTSTFromPricing>") >= 0
            || envelope.startsWith("<PoweredTicketChanger_") || envelope.indexOf("<Ticket_AutomaticUpdate>") >= 0
            || envelope.indexOf("<Ticket_AutomaticNameUpdate ") >= 0 || envelope.startsWith("<PoweredAir_RebookAirSegment>");
    }

    /**
     * @param envelope the SOAP envelope of a query, see {@link #answers(String)}
     * @param conversation the verb handler of the query, signed in an office
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope, Object conversation) throws ApiException
    {
        Pnr pnr = workArea(conversation);
        if (envelope.startsWith("<PoweredTicketChanger_RePricePNRWith"))
        {
            return reprice(envelope, pnr, envelope.startsWith("<PoweredTicketChanger_RePricePNRWithLowestFare") ? "L" : "B");
        }
        if (envelope.startsWith("<PoweredTicketChanger_ReissueConfirmedPricing>"))
        {
            return confirm(envelope, pnr);
        }
        if (envelope.startsWith("<PoweredAir_RebookAirSegment>"))
        {
            return rebook(envelope, pnr);
        }
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        String reply;
        if (query.startsWith("<Fare_PricePNRWithBookingClass"))
        {
            String mode = envelope.indexOf("operation=\"Fare_PricePNRWithLowerFares\"") >= 0 ? "L"
                : envelope.indexOf("operation=\"Fare_PricePNRWithUpsell\"") >= 0 ? "U" : "B";
            String family = null;
            for (String option : Xml.all(query, "attributeDetails"))
            {
                // the upsell prices in the fare family of the pricing option FF
                family = "U".equals(mode) && "FF".equals(Xml.text(option, "attribute"))
                    ? Xml.text(option, "attributeDescription") : family;
            }
            reply = pricing(pnr, mode, family);
        }
        else if (query.startsWith("<Ticket_AutomaticUpdate>"))
        {
            reply = update(query, pnr);
        }
        else if (query.startsWith("<Ticket_AutomaticNameUpdate "))
        {
            reply = nameUpdate(query, pnr);
        }
        else
        {
            reply = createTsts(query, pnr);
        }
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + reply
            + "</soap:Body></soap:Envelope>";
    }

    /**
     * @param office an office of the reservation system
     * @return the PNR open in its work area, null if there is none
     */
    public static Pnr open(String office)
    {
        String locator = office == null ? null : WORK_AREAS.get(office);
        return locator == null ? null : PNRS.get(locator);
    }

    /**
     * @param airline the airline of a flight
     * @param number its flight number
     * @return the flight of the schedule: airline, number, departure airport and time, arrival
     *         airport and time, aircraft, then its classes; null if the schedule has none
     */
    public static String[] flight(String airline, String number)
    {
        for (String[][] pair : AvailabilityStandIn.SCHEDULE.values())
        {
            for (String[] flight : pair)
            {
                if (flight[0].equals(airline) && flight[1].equals(number))
                {
                    return flight;
                }
            }
        }
        return null;
    }

    /**
     * @param airline the airline of a flight
     * @param number its flight number
     * @param rbd a booking class
     * @return the seats the schedule has in the class of the flight, 0 if it has none
     */
    public static int seats(String airline, String number, String rbd)
    {
        String[] flight = flight(airline, number);
        return flight == null ? 0 : AvailabilityStandIn.seats(flight, rbd);
    }

    /** @return the PNR open in the work area of the office of the conversation, null if there is none */
    static Pnr workArea(Object conversation)
    {
        // the verb handler traces its reservation system and the office it is signed in
        String[] signIn = conversation instanceof VerbHandler ? ((VerbHandler) conversation).getTraceHeaderInfo().split(" ") : new String[0];
        return open(signIn.length > 1 ? signIn[1] : null);
    }

    /** Prices the PNR and keeps the fares as its last pricing. */
    private static String pricing(Pnr pnr, String mode, String family)
    {
        String name = "Fare_PricePNRWithBookingClassReply";
        if (pnr == null)
        {
            return error(name, "EC", "1931", "NO PNR IN WORK AREA");
        }
        List<Fare> fares = new ArrayList<Fare>();
        for (String[] passenger : pnr.m_passengers)
        {
            Fare fare = null;
            for (Fare priced : fares)
            {
                fare = priced.m_type.equals(passenger[3]) ? priced : fare;
            }
            if (fare == null)
            {
                fare = new Fare(fares.size() + 1, passenger[3]);
                for (String[] segment : pnr.m_segments)
                {
                    String[] priced = fare(segment, mode, pnr.m_passengers.size(), family);
                    if (priced == null)
                    {
                        return error(name, "EC", "931", "NO FARE FOR BOOKING CODE " + segment[4] + segment[5]);
                    }
                    fare.m_segments.add(priced);
                }
                fares.add(fare);
            }
            fare.m_passengers.add(passenger[0]);
        }
        synchronized (pnr)
        {
            pnr.m_pricing.clear();
            pnr.m_pricing.addAll(fares);
        }
        StringBuilder sb = new StringBuilder("<").append(name).append(">");
        for (Fare fare : fares)
        {
            fareList(sb, fare);
        }
        return sb.append("</").append(name).append(">").toString();
    }

    /**
     * @param segment the flight of the PNR
     * @param mode B the booked class, L the lower fare with seats, U the upsell fare
     * @param passengers the number of seats a lower class needs
     * @return the tattoo of the flight, then the fare of its city pair in the class priced, null
     *         if the class has no fare
     */
    public static String[] fare(String[] segment, String mode, int passengers)
    {
        return fare(segment, mode, passengers, null);
    }

    /**
     * @param family the fare family whose classes the upsell prices, null for every class
     * @return the fare as {@link #fare(String[], String, int)} gives it, null also if no class of the
     *         flight is in the family
     */
    public static String[] fare(String[] segment, String mode, int passengers, String family)
    {
        String[] flight = null;
        String pair = null;
        for (Map.Entry<String, String[][]> schedule : AvailabilityStandIn.SCHEDULE.entrySet())
        {
            for (String[] scheduled : schedule.getValue())
            {
                if (scheduled[0].equals(segment[1]) && scheduled[1].equals(segment[2]))
                {
                    flight = scheduled;
                    pair = schedule.getKey();
                }
            }
        }
        String[] booked = flight == null ? null
            : InformativePricingStandIn.fare(flight[2], flight[4], segment[1], segment[6], null);
        if (booked == null)
        {
            return null;
        }
        String[] priced = booked;
        boolean offered = family == null;
        for (int i = 7; !"B".equals(mode) && i < flight.length; i += 2)
        {
            String[] other = InformativePricingStandIn.fare(flight[2], flight[4], segment[1], flight[i], null);
            boolean inFamily = family == null || family.equals(FlexPricerStandIn.family(segment[1], flight[i]));
            offered |= inFamily;
            if (other == null || !inFamily)
            {
                continue;
            }
            int compared = new BigDecimal(other[4]).compareTo(new BigDecimal(priced[4]));
            if ("L".equals(mode) ? compared < 0 && AvailabilityStandIn.seats(flight, other[2]) >= passengers
                : new BigDecimal(other[4]).compareTo(new BigDecimal(booked[4])) > 0 && (priced == booked || compared < 0))
            {
                priced = other;
            }
        }
        if (!offered)
        {
            return null;
        }
        String[] fare = new String[priced.length + 1];
        fare[0] = segment[0];
        System.arraycopy(priced, 0, fare, 1, priced.length);
        fare[2] = pair;
        return fare;
    }

    /** Appends the fare list of a fare: its passengers, amounts, taxes and flights. */
    static void fareList(StringBuilder sb, Fare fare)
    {
        String currency = fare.m_segments.get(0)[7];
        sb.append("<fareList><fareReference><uniqueReference>").append(fare.m_number)
            .append("</uniqueReference></fareReference><pricingInformation><fcmi>0</fcmi></pricingInformation><paxSegReference>");
        for (String passenger : fare.m_passengers)
        {
            sb.append("<refDetail><refQualifier>").append("INF".equals(fare.m_type) ? "PI" : "PA").append("</refQualifier><refNumber>")
                .append(passenger).append("</refNumber></refDetail>");
        }
        sb.append("</paxSegReference><fareDataInformation><fareDataSupInformation><fareDataQualifier>B</fareDataQualifier>")
            .append("<fareAmount>").append(fare.amount().toPlainString()).append("</fareAmount><fareCurrency>").append(currency)
            .append("</fareCurrency></fareDataSupInformation><fareDataSupInformation><fareDataQualifier>712</fareDataQualifier>")
            .append("<fareAmount>").append(fare.amount().add(fare.tax()).toPlainString()).append("</fareAmount><fareCurrency>")
            .append(currency).append("</fareCurrency></fareDataSupInformation></fareDataInformation>");
        for (String[] segment : fare.m_segments)
        {
            sb.append("<taxInformation><taxDetails><tax><isoCountry>").append(segment[8]).append("</isoCountry></tax>")
                .append("<taxNature>GO</taxNature></taxDetails><amountDetails><fareDataMainInformation><fareAmount>")
                .append(segment[6]).append("</fareAmount><fareCurrency>").append(segment[7])
                .append("</fareCurrency></fareDataMainInformation></amountDetails></taxInformation>");
        }
        for (String[] segment : fare.m_segments)
        {
            sb.append("<segmentInformation><segmentReference><refDetail><refQualifier>S</refQualifier><refNumber>").append(segment[0])
                .append("</refNumber></refDetail></segmentReference><segDetails><boardPointDetails><trueLocationId>")
                .append(segment[2], 0, 3).append("</trueLocationId></boardPointDetails><offpointDetails><trueLocationId>")
                .append(segment[2], 3, 6).append("</trueLocationId></offpointDetails><companyDetails><marketingCompany>")
                .append(segment[1]).append("</marketingCompany></companyDetails><segmentDetail><classOfService>").append(segment[3])
                .append("</classOfService></segmentDetail></segDetails><fareQualifier><fareBasisDetails><fareBasisCode>")
                .append(segment[4]).append("</fareBasisCode></fareBasisDetails></fareQualifier></segmentInformation>");
        }
        sb.append("</fareList>");
    }

    /** Stores the fares of the last pricing that the query names as TSTs of the PNR. */
    private static String createTsts(String query, Pnr pnr)
    {
        String name = "Ticket_CreateTSTFromPricingReply";
        StringBuilder sb = new StringBuilder("<").append(name).append(">");
        synchronized (pnr == null ? PNRS : pnr)
        {
            for (String psa : Xml.all(query, "psaList"))
            {
                int number = Integer.parseInt(Xml.firstTextInside(psa, "uniqueReference"));
                if (pnr == null || number < 1 || number > pnr.m_pricing.size())
                {
                    return "<" + name + "><applicationError><applicationErrorInfo><applicationErrorDetail><applicationErrorCode>"
                        + "1"
                        + "</applicationErrorCode></applicationErrorDetail></applicationErrorInfo><errorText><freeText>NO PRICING TO STORE "
                        + number + "</freeText></errorText></applicationError></" + name + ">";
                }
                Fare priced = pnr.m_pricing.get(number - 1);
                List<String> passengers = Xml.all(psa, "refNumber");
                Fare tst = store(pnr, priced, passengers.isEmpty() ? priced.m_passengers : passengers);
                sb.append("<tstList><tstReference><reference>TST</reference><uniqueReference>").append(tst.m_number)
                    .append("</uniqueReference></tstReference><paxInformation>");
                for (String passenger : tst.m_passengers)
                {
                    sb.append("<refDetails><refQualifier>").append("INF".equals(tst.m_type) ? "PI" : "PA")
                        .append("</refQualifier><refNumber>").append(passenger).append("</refNumber></refDetails>");
                }
                sb.append("</paxInformation></tstList>");
            }
        }
        return sb.append("</").append(name).append(">").toString();
    }

    /**
     * Reprices the tickets the query names, each at today's fares of the flights of the TST that
     * holds it (in its booked classes, or the lower class with a seat), with what its reissue
     * costs or leaves; the PNR keeps the fares as its last pricing.
     */
    private static String reprice(String query, Pnr pnr, String mode)
    {
        String name = query.substring(1, query.indexOf('>')) + "Reply";
        List<Fare> fares = new ArrayList<Fare>();
        StringBuilder sb = new StringBuilder("<").append(name).append(">");
        for (String ticketInfo : Xml.all(query, "ticketInfo"))
        {
            String number = Xml.firstTextInside(ticketInfo, "number");
            Fare issued = pnr == null ? null : issued(pnr, number);
            if (issued == null)
            {
                return "<" + name + "><applicationError><applicationErrorInfo><applicationErrorDetail><applicationErrorCode>"
                    + "7132</applicationErrorCode></applicationErrorDetail></applicationErrorInfo><errorText><errorFreeText>"
                    + "TICKET " + number + " NOT IN PNR</errorFreeText></errorText></applicationError></" + name + ">";
            }
            Fare fare = new Fare(fares.size() + 1, issued.m_type);
            fare.m_passengers.add(holder(issued, number));
            for (String[] segment : issued.m_segments)
            {
                String[] priced = fare(segment(pnr, segment[0]), mode, 1);
                if (priced == null)
                {
                    return error(name, "EC", "931", "NO FARE FOR BOOKING CODE " + segment[3]);
                }
                fare.m_segments.add(priced);
            }
            fares.add(fare);
            repricedFareList(sb, fare);
            sb.append(reissue(issued, fare)).append("</fareList>");
        }
        synchronized (pnr)
        {
            pnr.m_pricing.clear();
            pnr.m_pricing.addAll(fares);
        }
        return sb.append("</").append(name).append(">").toString();
    }

    /** Appends the fare list of a repriced fare, up to its reissue information: its passengers, amounts, taxes and flights. */
    private static void repricedFareList(StringBuilder sb, Fare fare)
    {
        String currency = fare.m_segments.get(0)[7];
        sb.append("<fareList><fareReference><uniqueReference>").append(fare.m_number)
            .append("</uniqueReference></fareReference><pricingInformation><fcmi>0</fcmi></pricingInformation><paxSegReference>");
        for (String passenger : fare.m_passengers)
        {
            sb.append("<refDetails><refQualifier>").append("INF".equals(fare.m_type) ? "PI" : "PA").append("</refQualifier><refNumber>")
                .append(passenger).append("</refNumber></refDetails>");
        }
        sb.append("</paxSegReference><fareDataInformation><fareDataMainInformation><fareDataQualifier>B</fareDataQualifier><fareAmount>")
            .append(fare.amount().toPlainString()).append("</fareAmount><fareCurrency>").append(currency)
            .append("</fareCurrency></fareDataMainInformation><fareDataSupInformation><fareDataQualifier>TTX</fareDataQualifier>")
            .append("<fareAmount>").append(fare.tax().toPlainString()).append("</fareAmount><fareCurrency>").append(currency)
            .append("</fareCurrency></fareDataSupInformation><fareDataSupInformation><fareDataQualifier>712</fareDataQualifier>")
            .append("<fareAmount>").append(fare.amount().add(fare.tax()).toPlainString()).append("</fareAmount><fareCurrency>")
            .append(currency).append("</fareCurrency></fareDataSupInformation></fareDataInformation>");
        for (String[] segment : fare.m_segments)
        {
            sb.append("<taxInformation><taxDetails><taxIdentification><taxIdentifier>X</taxIdentifier></taxIdentification><taxType>")
                .append("<isoCountry>").append(segment[8]).append("</isoCountry></taxType><taxNature>GO</taxNature></taxDetails>")
                .append("<amountDetails><fareDataMainInformation><fareDataQualifier>TAX</fareDataQualifier><fareAmount>")
                .append(segment[6]).append("</fareAmount><fareCurrency>").append(segment[7])
                .append("</fareCurrency></fareDataMainInformation></amountDetails></taxInformation>");
        }
        for (String[] segment : fare.m_segments)
        {
            sb.append("<segmentInformation><segmentReference><refDetails><refQualifier>S</refQualifier><refNumber>").append(segment[0])
                .append("</refNumber></refDetails></segmentReference><segDetails><segmentDetail><classOfService>").append(segment[3])
                .append("</classOfService></segmentDetail></segDetails><fareQualifier><fareBasisDetails><fareBasisCode>")
                .append(segment[4]).append("</fareBasisCode></fareBasisDetails></fareQualifier></segmentInformation>");
        }
    }

    /** @return the last TST of the PNR that holds the ticket, null if none does */
    static Fare issued(Pnr pnr, String ticket)
    {
        Fare issued = null;
        for (Fare tst : pnr.m_tsts)
        {
            issued = tst.m_tickets.containsValue(ticket) ? tst : issued;
        }
        return issued;
    }

    /** @return the tattoo of the passenger of the TST who holds the ticket */
    private static String holder(Fare tst, String ticket)
    {
        String holder = null;
        for (Map.Entry<String, String> held : tst.m_tickets.entrySet())
        {
            holder = held.getValue().equals(ticket) ? held.getKey() : holder;
        }
        return holder;
    }

    /** @return the flight of the PNR with the tattoo */
    private static String[] segment(Pnr pnr, String tattoo)
    {
        for (String[] segment : pnr.m_segments)
        {
            if (segment[0].equals(tattoo))
            {
                return segment;
            }
        }
        return null;
    }

    /**
     * @return the reissue information of a ticket of the issued fare repriced at the new fare:
     *         the old base fare, the penalty (the fee of a voluntary change of each fare component that
     *         changes), the new total and tax, the balances (the positive difference plus the penalty to
     *         collect), the residual value
     */
    private static String reissue(Fare issued, Fare fare)
    {
        String currency = fare.m_segments.get(0)[7];
        BigDecimal oldTotal = issued.amount().add(issued.tax());
        BigDecimal newTotal = fare.amount().add(fare.tax());
        BigDecimal difference = newTotal.subtract(oldTotal);
        BigDecimal penalty = Fare.changeFees(issued.changedBy(fare));
        BigDecimal collected = difference.max(BigDecimal.ZERO).add(penalty);
        BigDecimal residual = difference.negate().max(BigDecimal.ZERO);
        return "<automaticReissueInfo><baseFareInfo>" + amount("monetaryDetails", "IBA", issued.amount(), currency)
            + "</baseFareInfo><firstDpiGroup><reIssuePenalty><penDisData><penaltyQualifier>700</penaltyQualifier>"
            + "<penaltyAmount>" + penalty.toPlainString() + "</penaltyAmount></penDisData></reIssuePenalty><reissueInfo>"
            + amount("monetaryDetails", "RTO", newTotal, currency) + amount("otherMonetaryDetails", "RTA", fare.tax(), currency)
            + amount("otherMonetaryDetails", "TAC", collected, currency) + amount("otherMonetaryDetails", "TST", collected, currency)
            + "</reissueInfo><oldTaxInfo>" + amount("monetaryDetails", "ITA", issued.tax(), currency) + "</oldTaxInfo><reissueBalanceInfo>"
            + amount("monetaryDetails", "BEQ", fare.amount().subtract(issued.amount()), currency)
            + amount("otherMonetaryDetails", "BTA", fare.tax().subtract(issued.tax()), currency)
            + amount("otherMonetaryDetails", "BTO", difference, currency) + amount("otherMonetaryDetails", "BGT", collected, currency)
            + "</reissueBalanceInfo></firstDpiGroup><secondDpiGroup><residualValueInfo>"
            + amount("monetaryDetails", "RES", residual, currency) + amount("otherMonetaryDetails", "REF", residual, currency)
            + amount("otherMonetaryDetails", "REU", BigDecimal.ZERO, currency)
            + "</residualValueInfo><oldTaxInfo>" + amount("monetaryDetails", "ITA", issued.tax(), currency)
            + amount("otherMonetaryDetails", "ITO", oldTotal, currency) + "</oldTaxInfo><issueBalanceInfo>"
            + amount("monetaryDetails", "BTA", fare.tax().subtract(issued.tax()), currency)
            + amount("otherMonetaryDetails", "BTO", difference, currency) + "</issueBalanceInfo></secondDpiGroup></automaticReissueInfo>";
    }

    /** @return a monetary element of the name: its qualifier, amount and currency */
    private static String amount(String element, String qualifier, BigDecimal amount, String currency)
    {
        return "<" + element + "><typeQualifier>" + qualifier + "</typeQualifier><amount>" + amount.toPlainString()
            + "</amount><currency>" + currency + "</currency></" + element + ">";
    }

    /** Stores the fare for the passengers as a TST of the PNR, numbered after the TSTs it has. */
    private static Fare store(Pnr pnr, Fare priced, List<String> passengers)
    {
        Fare tst = new Fare(pnr.m_tsts.isEmpty() ? 1 : pnr.m_tsts.get(pnr.m_tsts.size() - 1).m_number + 1, priced.m_type);
        tst.m_segments.addAll(priced.m_segments);
        tst.m_passengers.addAll(passengers);
        pnr.m_tsts.add(tst);
        return tst;
    }

    /**
     * Confirms the repricing of the tickets the query names: the fare of the last pricing of the
     * passenger of each ticket is stored as a TST of the PNR.
     */
    private static String confirm(String query, Pnr pnr)
    {
        String name = "PoweredTicketChanger_ReissueConfirmedPricingReply";
        StringBuilder sb = new StringBuilder("<").append(name).append(">");
        synchronized (pnr == null ? PNRS : pnr)
        {
            for (String number : Xml.all(query, "number"))
            {
                Fare issued = pnr == null ? null : issued(pnr, number);
                Fare repriced = null;
                for (Fare priced : issued == null ? new ArrayList<Fare>() : pnr.m_pricing)
                {
                    repriced = number.equals(issued.m_tickets.get(priced.m_passengers.get(0))) ? priced : repriced;
                }
                if (repriced == null)
                {
                    return "<" + name + "><applicationError><applicationErrorInfo><applicationErrorDetail><applicationErrorCode>"
                        + "7133</applicationErrorCode></applicationErrorDetail></applicationErrorInfo><errorText><freeText>"
                        + "NO REPRICING OF TICKET " + number + "</freeText></errorText></applicationError></" + name + ">";
                }
                sb.append("<tstInformation><tstReference><referenceType>TST</referenceType><iDDescription><iDSequenceNumber>")
                    .append(store(pnr, repriced, repriced.m_passengers).m_number)
                    .append("</iDSequenceNumber></iDDescription></tstReference></tstInformation>");
            }
        }
        return sb.append("</").append(name).append(">").toString();
    }

    /**
     * Updates the TST of the ticket the query names to the flights it selects (all the flights of
     * the PNR if it selects none) in their booked classes, keeping the fares the ticket was issued
     * at: the new TST holds the ticket for its passenger, whom the query may select.
     */
    private static String update(String query, Pnr pnr)
    {
        String name = "Ticket_AutomaticUpdateReply";
        String number = Xml.firstTextInside(query, "ticketInfo");
        Fare issued = pnr == null ? null : issued(pnr, number);
        if (issued == null)
        {
            return ticketError(name, "118", "TICKET NUMBER " + number + " NOT FOUND IN PNR");
        }
        List<String> passengers = new ArrayList<String>();
        List<String[]> segments = new ArrayList<String[]>();
        for (String reference : Xml.all(query, "referenceDetails"))
        {
            String value = Xml.text(reference, "value");
            if ("S".equals(Xml.text(reference, "type")))
            {
                segments.add(segment(pnr, value));
            }
            else
            {
                passengers.add(value);
            }
        }
        if (segments.isEmpty())
        {
            segments.addAll(pnr.m_segments);
        }
        if (segments.size() != issued.m_segments.size() || segments.contains(null))
        {
            return ticketError(name, "7102", "ITINERARY DOES NOT MATCH TICKET " + number);
        }
        String holder = holder(issued, number);
        if (!passengers.isEmpty() && !passengers.equals(Collections.singletonList(holder)))
        {
            return ticketError(name, "7103", "PASSENGER NOT ASSOCIATED TO TICKET " + number);
        }
        Fare tst;
        synchronized (pnr)
        {
            tst = reissue(pnr, issued, number, Collections.singletonList(holder), segments);
        }
        StringBuilder sb = new StringBuilder("<").append(name).append("><tstInformation><tstReference><uniqueReference>")
            .append(tst.m_number).append("</uniqueReference></tstReference><paxInformation>");
        for (String passenger : tst.m_passengers)
        {
            sb.append("<refDetails><refQualifier>").append("INF".equals(tst.m_type) ? "PI" : "PA").append("</refQualifier><refNumber>")
                .append(passenger).append("</refNumber></refDetails>");
        }
        sb.append("</paxInformation><segmentInformation>");
        for (String[] segment : tst.m_segments)
        {
            sb.append("<refDetails><refQualifier>S</refQualifier><refNumber>").append(segment[0]).append("</refNumber></refDetails>");
        }
        return sb.append("</segmentInformation></tstInformation></").append(name).append(">").toString();
    }

    /**
     * Updates the TST of the ticket the query names to the name the PNR now holds for its
     * passenger; a ticket issued on that name already is not updated.
     */
    private static String nameUpdate(String query, Pnr pnr)
    {
        String name = "Ticket_AutomaticNameUpdateReply";
        String open = "<" + name + " xmlns=\"http://xml.dalrotia.com/TARNPR_13_1_1A\">";
        String number = Xml.firstTextInside(query, "documentDetails");
        Fare issued = pnr == null ? null : issued(pnr, number);
        String passenger = issued == null ? null : holder(issued, number);
        String[] named = null;
        for (String[] traveller : passenger == null ? new ArrayList<String[]>() : pnr.m_passengers)
        {
            named = traveller[0].equals(passenger) ? traveller : named;
        }
        String error = named == null ? "TICKET NUMBER " + number + " NOT FOUND IN PNR"
            : (named[1] + "/" + named[2]).equals(issued.m_names.get(passenger)) ? "NO NAME CHANGE FOR TICKET " + number : null;
        if (error != null)
        {
            return open + "<errorGroup><errorOrWarningCodeDetails><errorDetails><errorCode>" + (named == null ? "118" : "7104")
                + "</errorCode></errorDetails></errorOrWarningCodeDetails><errorWarningDescription><freeTextDetails>"
                + "<textSubjectQualifier>3</textSubjectQualifier></freeTextDetails><freeText>" + error
                + "</freeText></errorWarningDescription></errorGroup></" + name + ">";
        }
        Fare tst;
        synchronized (pnr)
        {
            List<String[]> segments = new ArrayList<String[]>();
            for (String[] segment : issued.m_segments)
            {
                segments.add(segment(pnr, segment[0]));
            }
            tst = reissue(pnr, issued, number, Collections.singletonList(passenger), segments);
        }
        StringBuilder sb = new StringBuilder(open).append("<exchangeInformationGroup><documentInfoGroup><documentInfo><documentDetails>")
            .append("<number>").append(number).append("</number><type>ET</type></documentDetails></documentInfo></documentInfoGroup>")
            .append("<passengerSegmentSelection><referenceDetails><type>").append("INF".equals(tst.m_type) ? "PI" : "PA")
            .append("</type><value>").append(passenger).append("</value></referenceDetails>");
        for (String[] segment : tst.m_segments)
        {
            sb.append("<referenceDetails><type>S</type><value>").append(segment[0]).append("</value></referenceDetails>");
        }
        return sb.append("</passengerSegmentSelection><pricingRecordReference><uniqueReference>").append(tst.m_number)
            .append("</uniqueReference></pricingRecordReference></exchangeInformationGroup></").append(name).append(">").toString();
    }

    /**
     * Stores the fares the ticket was issued at, on the flights of the PNR given (in their booked
     * classes), as a TST that holds the ticket for the passengers, issued on their names in the PNR.
     */
    private static Fare reissue(Pnr pnr, Fare issued, String ticket, List<String> passengers, List<String[]> segments)
    {
        Fare updated = new Fare(0, issued.m_type);
        for (int i = 0; i < segments.size(); i++)
        {
            String[] fare = issued.m_segments.get(i).clone();
            fare[0] = segments.get(i)[0];
            fare[3] = segments.get(i)[6];
            updated.m_segments.add(fare);
        }
        Fare tst = store(pnr, updated, passengers);
        for (String[] traveller : pnr.m_passengers)
        {
            if (passengers.contains(traveller[0]))
            {
                tst.m_tickets.put(traveller[0], ticket);
                tst.m_names.put(traveller[0], traveller[1] + "/" + traveller[2]);
            }
        }
        return tst;
    }

    /** @return the reply of the name with the application error of a ticket query */
    private static String ticketError(String name, String code, String text)
    {
        return "<" + name + "><applicationError><applicationErrorInfo><applicationErrorCode>" + code
            + "</applicationErrorCode></applicationErrorInfo><errorText><freeText>" + text + "</freeText></errorText></applicationError></"
            + name + ">";
    }

    /**
     * Rebooks the flights of the PNR the query names, element by element: a flight cancelled (XX)
     * in its booked class and needed again (NN) in another class, with seats for the quantity
     * asked, is booked in that class. An element with a flight that cannot be cancelled or needed
     * is left as it is, with the error of that flight.
     */
    private static String rebook(String query, Pnr pnr)
    {
        String name = "PoweredAir_RebookAirSegmentReply";
        StringBuilder sb = new StringBuilder("<").append(name).append(">");
        synchronized (pnr == null ? PNRS : pnr)
        {
            for (String element : Xml.all(query, "originDestinationDetails"))
            {
                Map<String, String> classes = new HashMap<String, String>();
                StringBuilder flights = new StringBuilder();
                boolean rebooked = true;
                for (String info : Xml.all(element, "itineraryInfo"))
                {
                    String tattoo = Xml.text(info, "refNumber");
                    String rbd = Xml.text(info, "bookingClass");
                    String action = Xml.text(info, "statusCode");
                    String[] segment = pnr == null ? null : segment(pnr, tattoo);
                    String error = segment == null || !segment[2].equals(Xml.text(info, "flightNumber")) ? "NO SEGMENT " + tattoo + " IN PNR"
                        : "XX".equals(action) ? (segment[6].equals(rbd) ? null : "SEGMENT " + tattoo + " NOT BOOKED IN " + rbd)
                        : !classes.containsKey(tattoo) ? "SEGMENT " + tattoo + " NOT CANCELLED"
                        : AvailabilityStandIn.seats(flight(segment[1], segment[2]), rbd) < Integer.parseInt(Xml.text(info, "quantity"))
                            ? "NO SEATS IN " + rbd + " ON " + segment[1] + segment[2] : null;
                    classes.put(tattoo, rbd);
                    flights.append("<itineraryInfo>").append(Xml.content(info, "flightDetails") == null ? ""
                        : "<flightDetails>" + Xml.content(info, "flightDetails") + "</flightDetails>")
                        .append("<relatedFlightInfo><statusCode>").append(error != null ? "UC" : "XX".equals(action) ? "XX" : "HK")
                        .append("</statusCode></relatedFlightInfo><segmentReference><refDetails><refQualifier>S</refQualifier><refNumber>")
                        .append(tattoo).append("</refNumber></refDetails></segmentReference>");
                    if (error != null)
                    {
                        rebooked = false;
                        flights.append("<segmentErrorInfo><errorCoded>").append(segment == null ? "1" : "5").append("</errorCoded>")
                            .append("<errorDescription>").append(error).append("</errorDescription></segmentErrorInfo>");
                    }
                    flights.append("</itineraryInfo>");
                }
                for (Map.Entry<String, String> booked : classes.entrySet())
                {
                    segment(pnr, booked.getKey())[6] = rebooked ? booked.getValue() : segment(pnr, booked.getKey())[6];
                }
                sb.append("<originDestinationDetails>").append(flights).append("</originDestinationDetails>");
            }
        }
        return sb.append("</").append(name).append(">").toString();
    }

    /** @return the reply of the name with an application error */
    private static String error(String name, String category, String code, String text)
    {
        return "<" + name + "><applicationError><errorOrWarningCodeDetails><errorDetails><errorCode>" + code
            + "</errorCode><errorCategory>" + category + "</errorCategory></errorDetails></errorOrWarningCodeDetails>"
            + "<errorWarningDescription><freeText>" + text + "</freeText></errorWarningDescription></applicationError></" + name + ">";
    }
}

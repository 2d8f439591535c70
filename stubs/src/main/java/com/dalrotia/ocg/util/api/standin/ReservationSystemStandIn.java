// Stand-in for the reservation system that the verb handlers send their requests to (the host is
// not rebuilt): it reads each XML request and answers the cryptic currency conversion entry (FQC)
// from the small table of exchange rates it holds. It hands the other requests on: the mileage,
// excess baggage and tax entries (FQM, FQX, FQN) to FareInformationStandIn, the fare notes entry
// (FQN and a fare number) to FareNotesStandIn, the ticket image and fare calculation entries
// (FQQ, FQH) to FareDetailsStandIn, the minimum connecting time entry (DMS) to
// ConnectingTimeStandIn; the 1A XML queries to QuoteItineraryStandIn
// (Fare_QuoteItinerary), InformativePricingStandIn (Fare_InformativePricingWithoutPNR and, by the
// operation of the header, Fare_InformativeBestPricingWithoutPNR),
// MilesAndCurrencyStandIn (Fare_ConvertCurrency), AwardCatalogueStandIn
// (Fare_GetRedemptionCatalogue, Fare_GetUpgradeCatalogue), FareRulesStandIn (Fare_CheckRules),
// FlexPricerStandIn (Fare_FlexPricerUpsell and Fare_FlexPricerCalendar, by itinerary or city pair, and the
// award searches Award_TravelBoardSearch and Award_CalendarSearch), ValuePricerStandIn
// (Fare_ValuePricerSearch) or FareDisplayStandIn (the others); the PoweredAir_MultiAvailability
// and PoweredAir_FlightInfo verbs to AvailabilityStandIn, the low-fare searches
// (PoweredLowestFare_Search, PoweredLowestFare_TravelBoardSearch) to LowFareSearchStandIn, the MasterPricer
// calendar (PoweredLowestFareCal_Search) to MasterPricerCalendarStandIn, find
// more flights (PoweredUpsell_SearchMoreFlights) to FlexPricerStandIn and the mini rules of priced
// fares (MiniRule_GetFromPricing) to MiniRulesStandIn, and a conversation in temporary ticketing
// mode (TY) to TemporaryTicketingStandIn, and the queries on the PNR of a conversation to PnrStandIn;
// the FlexPricer ticket changer searches (PoweredTKTChangerFLX_ATCUpsellSearch and ..CalendarSearch,
// Ticket_TravelBoardSearchOWC and Ticket_CalendarSearchOWC) to TicketChangerShopperStandIn.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.ReservationSystemHost;

/**
 * Answers Cryptic_GetScreen_Query requests whose command is a currency conversion
 * ("FQC 100 EUR/USD") with the screen of the conversion, and hands every other request to the
 * stand-in of its verb (see the file's header); a request that no stand-in answers is refused,
 * and a cryptic entry that none reads gets the screen "INVALID FORMAT".
 */
public class ReservationSystemStandIn implements ReservationSystemHost
{
    /** Units of each currency for one euro (the low-fare search prices with them too, the fare details rate the NUC by them). */
    static final Map<String, BigDecimal> RATES = new HashMap<String, BigDecimal>();

    static
    {
        RATES.put("EUR", new BigDecimal("1"));
        RATES.put("USD", new BigDecimal("1.08"));
        RATES.put("GBP", new BigDecimal("0.86"));
        RATES.put("CHF", new BigDecimal("0.95"));
        RATES.put("JPY", new BigDecimal("162.5"));
        RATES.put("AUD", new BigDecimal("1.65"));
    }

    private static final Pattern COMMAND = Pattern.compile("<Command>([^<]*)</Command>");

    private static final Pattern CONVERSION = Pattern.compile("FQC\\s*([0-9.]+)\\s+([A-Z]{3})/([A-Z]{3}).*");

    /**
     * Hands the requests of a conversation in temporary ticketing mode to
     * {@link TemporaryTicketingStandIn}, the others to {@link #send(String)}.
     */
    public String send(String request, Object conversation) throws ApiException
    {
        return TemporaryTicketingStandIn.answers(request, conversation) ? TemporaryTicketingStandIn.send(request, conversation)
            : PnrStandIn.answers(request) ? PnrStandIn.send(request, conversation)
            : answer(request, conversation);
    }

    /** Ends the conversation of a verb handler: its temporary ticketing mode, if it has one, and its pricing. */
    public void release(Object conversation)
    {
        TemporaryTicketingStandIn.release(conversation);
        InformativePricingStandIn.release(conversation);
    }

    public String send(String request) throws ApiException
    {
        return answer(request, null);
    }

    /** Answers a request of the conversation (null for a request outside any conversation). */
    private static String answer(String request, Object conversation) throws ApiException
    {
        if (request.startsWith("<soap:Envelope"))
        {
            // a 1A XML query
            return request.indexOf("<Fare_QuoteItinerary>") >= 0 ? QuoteItineraryStandIn.send(request, conversation)
                : request.indexOf("<Fare_InformativePricingWithoutPNR>") >= 0 ? InformativePricingStandIn.send(request,
                    request.indexOf("operation=\"Fare_InformativeBestPricingWithoutPNR\"") >= 0, conversation)
                : request.indexOf("<Fare_ConvertCurrency>") >= 0 ? MilesAndCurrencyStandIn.send(request)
                : request.matches("(?s).*<Fare_Get(Redemption|Upgrade)Catalogue>.*") ? AwardCatalogueStandIn.send(request)
                : request.indexOf("<Fare_CheckRules>") >= 0 ? FareRulesStandIn.send(request, conversation)
                : request.indexOf("<Fare_FlexPricer") >= 0 || request.indexOf("<Award_") >= 0 ? FlexPricerStandIn.send(request)
                : request.indexOf("<Fare_ValuePricerSearch>") >= 0 ? ValuePricerStandIn.send(request)
                : TicketChangerShopperStandIn.answers(request) ? TicketChangerShopperStandIn.send(request)
                : FareDisplayStandIn.send(request);
        }
        if (request.indexOf("<PoweredAir_MultiAvailability>") >= 0)
        {
            return AvailabilityStandIn.send(request);
        }
        if (request.startsWith("<PoweredLowestFare_Search>") || request.startsWith("<PoweredLowestFare_TravelBoardSearch>"))
        {
            return LowFareSearchStandIn.send(request);
        }
        if (request.startsWith("<PoweredLowestFareCal_Search>"))
        {
            return MasterPricerCalendarStandIn.send(request);
        }
        if (request.indexOf("<PoweredAir_FlightInfo>") >= 0)
        {
            return AvailabilityStandIn.flightInfo(request);
        }
        if (TicketChangerShopperStandIn.answers(request))
        {
            return TicketChangerShopperStandIn.send(request);
        }
        if (request.startsWith("<MiniRule_GetFromPricing>"))
        {
            return MiniRulesStandIn.send(request, conversation);
        }
        if (request.startsWith("<PoweredUpsell_SearchMoreFlights>"))
        {
            return FlexPricerStandIn.searchMoreFlights(request);
        }
        Matcher command = COMMAND.matcher(request);
        if (request.indexOf("Cryptic_GetScreen_Query") < 0 || !command.find())
        {
            throw new ApiException("The reservation system stand-in does not answer " + request);
        }
        return "<Cryptic_GetScreen_Reply><CAPI_Screen><Response>" + screen(command.group(1).trim(), conversation)
            + "</Response></CAPI_Screen></Cryptic_GetScreen_Reply>";
    }

    private static String screen(String command, Object conversation)
    {
        if (FareNotesStandIn.isFareNotes(command))
        {
            return FareNotesStandIn.screen(command, conversation);
        }
        if (command.matches("FQ[MXN].*"))
        {
            return FareInformationStandIn.screen(command);
        }
        if (command.matches("FQ[QH].*"))
        {
            return FareDetailsStandIn.screen(command, conversation);
        }
        if (command.startsWith("DMS/"))
        {
            return ConnectingTimeStandIn.screen(command);
        }
        Matcher conversion = CONVERSION.matcher(command);
        if (!conversion.matches())
        {
            return command + "\nINVALID FORMAT";
        }
        String from = conversion.group(2);
        String to = conversion.group(3);
        if (!RATES.containsKey(from) || !RATES.containsKey(to))
        {
            return command + "\nVERIFY CURRENCY";
        }
        BigDecimal rate = RATES.get(to).divide(RATES.get(from), 6, RoundingMode.HALF_UP);
        int decimals = Currency.getInstance(to).getDefaultFractionDigits();
        BigDecimal amount = new BigDecimal(conversion.group(1)).multiply(rate).setScale(decimals, RoundingMode.DOWN);
        return command + "\nCONVERSION OF " + from + " TO " + to + "\n" + to + " " + amount.toPlainString()
            + " AMOUNT TRUNCATED\n1 " + from + " = " + rate.toPlainString() + " " + to;
    }
}

// Stand-in for the reservation system's fare detail entries (the host is not rebuilt): it reads the
// cryptic ticket image (FQQ) and fare calculation ladder (FQH) entries of a fare number and writes
// their screens from the fare of that number in the conversation's last pricing (InformativePricingStandIn),
// on the flights of the schedule it priced, with the last ticketing date of the fare, the endorsement of
// the booking classes it is priced in, the fare family of its components (FlexPricerStandIn), the
// mileage of each city pair (FareInformationStandIn) and the rate of exchange of its currency to the NUC
// (from the exchange rates of ReservationSystemStandIn).
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the cryptic entries FQQn (the ticket image of fare n: its last ticketing date, the day
 * before its first flight; its flights, its fare, taxes (one line a tax country) and total, and its fare
 * calculation; the most restrictive endorsement of the booking classes of its fare components; a fare
 * with a component of a carrier's fare family is valid for electronic tickets only, and the component has its line,
 * FARE FAMILY:FCn:s:NAME, with its segment) and FQHn (the fare calculation of fare n, one fare component a
 * line, with the mileages of each component). The fare n is that of the last pricing of the conversation,
 * one fare component a flight; the fare calculation is in NUC (worth a US dollar) at the rate of exchange of the
 * fare's currency.
 * A fare number that the pricing did not give gets the screen that the entry requires a previous pricing.
 */
public class FareDetailsStandIn
{
    /** The endorsement of the fares of each booking class that restricts them. */
    private static final Map<String, String> ENDORSEMENTS = new HashMap<String, String>();

    /**
     * Endorsements here depend only on the booking class, whereas a real fare's endorsement comes
     * from its filed fare rules.
     */
    static
    {
        ENDORSEMENTS.put("M", "NONREF");
        ENDORSEMENTS.put("K", "NONREF/NO CHG");
        ENDORSEMENTS.put("Q", "NONREF/NO CHG");
    }

    /** The reservation system's dates. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("ddMMyy");

    /** The days (ddMMM) of the flights of the ticket image. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("ddMMM", Locale.ENGLISH);

    /** Fields of a fare component, see {@link InformativePricingStandIn#COMPONENT}. */
    private static final int COMPONENT = InformativePricingStandIn.COMPONENT;

    /**
     * @param command the cryptic entry, FQQ or FQH followed by the fare number
     * @param conversation the conversation of the entry, null if none
     * @return its screen
     */
    public static String screen(String command, Object conversation)
    {
        String[] fare = InformativePricingStandIn.pricedFare(conversation, command.substring(3).trim());
        if (fare == null)
        {
            return command + "\nENTRY REQUIRES PREVIOUS PRICING/FARE DISPLAY REQUEST\n";
        }
        return command + "\n" + (command.startsWith("FQQ") ? ticketImage(fare) : ladder(fare)) + "\n";
    }

    /**
     * The ticket image: flights, then fare, tax and total amount lines, the fare calculation beside.
     * @param fare the fields of each fare component of a priced fare, see {@link InformativePricingStandIn#COMPONENT}
     * @return the ticket image
     */
    static String ticketImage(String[] fare)
    {
        StringBuilder screen = new StringBuilder("LAST TKT DTE ")
            .append(LocalDate.parse(fare[7], DATE).minusDays(1).format(DateTimeFormatter.ofPattern("ddMMMyy", Locale.ENGLISH))
                .toUpperCase(Locale.ENGLISH))
            .append("/23:59 LT IN POS - SEE ADV PURCHASE\n");
        screen.append("     AL FLGT  BK   DATE  TIME  FARE BASIS      NVB  NVA   BG");
        String currency = fare[10];
        Map<String, BigDecimal> taxes = new LinkedHashMap<String, BigDecimal>();
        for (int i = 0; i < fare.length; i += COMPONENT)
        {
            screen.append(String.format("%n %s %-4s%4s %-4s %s %-4s  %-15s           1P", cities(fare, i).substring(0, 3), fare[i + 2],
                fare[i + 5], fare[i + 3], LocalDate.parse(fare[i + 7], DATE).format(DAY).toUpperCase(Locale.ENGLISH), fare[i + 6],
                fare[i + 4]));
            BigDecimal tax = taxes.get(fare[i + 11]);
            taxes.put(fare[i + 11], new BigDecimal(fare[i + 9]).add(tax == null ? BigDecimal.ZERO : tax));
        }
        screen.append("\n ").append(cities(fare, fare.length - COMPONENT).substring(3));
        BigDecimal total = amount(fare);
        screen.append(String.format("%n%s %8s      %s", currency, total.toPlainString(), fareCalculation(fare, "")));
        for (Map.Entry<String, BigDecimal> tax : taxes.entrySet())
        {
            screen.append(String.format("%n%s %8s%s", currency, tax.getValue().toPlainString(), tax.getKey()));
            total = total.add(tax.getValue());
        }
        screen.append(String.format("%n%s %8s", currency, total.toPlainString()));
        String endorsement = null;
        boolean electronic = false;
        for (int i = 0, component = 1; i < fare.length; i += COMPONENT, component++)
        {
            String family = FlexPricerStandIn.family(fare[i + 2], fare[i + 3]);
            if (family != null)
            {
                screen.append("\nFARE FAMILY:FC").append(component).append(':').append(component).append(':').append(family);
                electronic = true;
            }
            String restriction = ENDORSEMENTS.get(fare[i + 3]);
            endorsement = restriction != null && (endorsement == null || restriction.length() > endorsement.length())
                ? restriction : endorsement;
        }
        screen.append(electronic ? "\nFARE VALID FOR E TICKET ONLY" : "");
        return (endorsement == null ? screen : screen.append("\nENDOS ").append(endorsement)).toString();
    }

    /** The fare calculation ladder: origin, one line a fare component, the total, the fare and the mileages. */
    private static String ladder(String[] fare)
    {
        StringBuilder screen = new StringBuilder(fareCalculation(fare, "\n"));
        screen.append(String.format("%n%s %8s", fare[10], amount(fare).toPlainString()));
        for (int i = 0; i < fare.length; i += COMPONENT)
        {
            String pair = cities(fare, i);
            Integer mileage = FareInformationStandIn.MILEAGES.get(pair);
            mileage = mileage == null ? FareInformationStandIn.MILEAGES.get(pair.substring(3) + pair.substring(0, 3)) : mileage;
            int tpm = mileage == null ? 0 : mileage.intValue();
            // The MPM is always derived as 6/5 of the TPM in this stub (for example 100 TPM gives
            // 120 MPM), while the real maximum permitted mileage is filed per city pair.
            screen.append("\nTPM ").append(tpm).append(" MPM ").append(tpm * 6 / 5);
        }
        return screen.toString();
    }

    /** @return the fare amount of the priced fare, the sum of its components */
    private static BigDecimal amount(String[] fare)
    {
        BigDecimal amount = BigDecimal.ZERO;
        for (int i = 0; i < fare.length; i += COMPONENT)
        {
            amount = amount.add(new BigDecimal(fare[i + 8]));
        }
        return amount;
    }

    /**
     * @return the city pair of the fare component at the index given: that of the schedule that flies its flight,
     *         else its origin and destination
     */
    private static String cities(String[] fare, int at)
    {
        for (Map.Entry<String, String[][]> pair : AvailabilityStandIn.SCHEDULE.entrySet())
        {
            for (String[] flight : pair.getValue())
            {
                if (flight[0].equals(fare[at + 2]) && flight[1].equals(fare[at + 5]))
                {
                    return pair.getKey();
                }
            }
        }
        return fare[at] + fare[at + 1];
    }

    /** The fare calculation, its parts separated by the separator given. */
    private static String fareCalculation(String[] fare, String separator)
    {
        StringBuilder calculation = new StringBuilder(cities(fare, 0).substring(0, 3));
        BigDecimal total = BigDecimal.ZERO;
        // units of the fare's currency for one NUC
        BigDecimal rate = ReservationSystemStandIn.RATES.get(fare[10]).divide(ReservationSystemStandIn.RATES.get("USD"), 6,
            RoundingMode.HALF_UP);
        for (int i = 0; i < fare.length; i += COMPONENT)
        {
            BigDecimal nuc = new BigDecimal(fare[i + 8]).divide(rate, 2, RoundingMode.HALF_UP);
            total = total.add(nuc);
            calculation.append(separator.length() == 0 ? " " : separator).append(fare[i + 2]).append(' ')
                .append(cities(fare, i).substring(3)).append(separator.length() == 0 ? "" : " ").append(nuc.toPlainString());
        }
        return calculation.append(separator).append("NUC").append(total.toPlainString()).append("END ROE")
            .append(rate.toPlainString()).toString();
    }
}

// Stand-in for the reservation system's fare detail entries (the host is not rebuilt): it reads the
// cryptic ticket image (FQQ) and fare calculation ladder (FQH) entries of a fare number and writes
// their screens from the small table of priced fares it holds, numbered as the host numbers the
// fares of the pricing kept in the session, with the last ticketing date of each fare, the
// endorsement of the booking classes it is priced in and the fare family of its components.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Answers the cryptic entries FQQn (the ticket image of fare n: its last ticketing date, the day
 * before its first flight; its flights, its fare, taxes and total, and its fare calculation; the
 * most restrictive endorsement of the booking classes of its fare components; every fare is valid
 * for electronic tickets only; a fare component of a carrier's fare family has its line, FARE
 * FAMILY:FCn:s:NAME, with its segment) and FQHn (the fare calculation of fare n, one fare component a
 * line, with the mileages of each component). The fare calculation is in NUC at the rate of
 * exchange of the fare's currency.
 */
public class FareDetailsStandIn
{
    /** Currency of every fare of the table, and its rate of exchange to the NUC. */
    private static final String CURRENCY = "EUR";

    private static final BigDecimal RATE_OF_EXCHANGE = new BigDecimal("0.911234");

    /**
     * The priced fares, by fare number from 1: origin, then per fare component its carrier, flight,
     * booking class, date, time, fare basis, destination, amount and ticketed point mileage; then
     * "/" and the taxes, code and amount.
     */
    private static final String[][] FARES = {
        {"NCE", "ZA", "101", "Y", "15JAN", "0800", "YOWFR", "PAR", "250.00", "425",
            "/", "FR", "20.00", "IZ", "15.50"},
        {"NCE", "ZA", "101", "M", "15JAN", "0800", "MOWFR", "PAR", "120.00", "425",
            "ZB", "301", "K", "15JAN", "1130", "KOWGB", "LON", "150.00", "214",
            "/", "FR", "20.00", "GB", "13.00"},
    };

    /** The endorsement of the fares of each booking class that restricts them. */
    private static final Map<String, String> ENDORSEMENTS = new HashMap<String, String>();

    static
    {
        ENDORSEMENTS.put("M", "NONREF");
        ENDORSEMENTS.put("K", "NONREF/NO CHG");
        ENDORSEMENTS.put("Q", "NONREF/NO CHG");
    }

    /** The fare family of the fares of each carrier and booking class that has one. */
    private static final Map<String, String> FAMILIES = new HashMap<String, String>();

    static
    {
        FAMILIES.put("ZAM", "LIGHT");
        FAMILIES.put("ZAY", "FLEX");
    }

    /** The days (ddMMM) of the flights of the table. */
    private static final DateTimeFormatter DAY = new DateTimeFormatterBuilder().parseCaseInsensitive()
        .appendPattern("ddMMM").toFormatter(Locale.ENGLISH);

    /** Fields of a fare component in the table. */
    private static final int COMPONENT = 9;

    /**
     * @param command the cryptic entry, FQQ or FQH followed by the fare number
     * @return its screen
     */
    public static String screen(String command)
    {
        String number = command.substring(3).trim();
        int fare = number.matches("\\d+") ? Integer.parseInt(number) : 0;
        if (fare < 1 || fare > FARES.length)
        {
            return command + "\nCHECK FARE NUMBER\n";
        }
        String[] data = FARES[fare - 1];
        int taxes = indexOf(data, "/");
        return command + "\n" + (command.startsWith("FQQ") ? ticketImage(data, taxes) : ladder(data, taxes)) + "\n";
    }

    /** The ticket image: flights, then fare, tax and total amount lines, the fare calculation beside. */
    static String ticketImage(String[] data, int taxes)
    {
        LocalDate first = MonthDay.parse(data[4], DAY).atYear(LocalDate.now().getYear());
        first = first.isBefore(LocalDate.now()) ? first.plusYears(1) : first;
        StringBuilder screen = new StringBuilder("LAST TKT DTE ")
            .append(first.minusDays(1).format(DateTimeFormatter.ofPattern("ddMMMyy", Locale.ENGLISH)).toUpperCase(Locale.ENGLISH))
            .append("/23:59 LT IN POS - SEE ADV PURCHASE\n");
        screen.append("     AL FLGT  BK   DATE  TIME  FARE BASIS      NVB  NVA   BG");
        String point = data[0];
        BigDecimal fare = BigDecimal.ZERO;
        for (int i = 1; i < taxes; i += COMPONENT)
        {
            screen.append(String.format("%n %s %-4s%4s %-4s %s %s  %-15s           1P", point, data[i], data[i + 1],
                data[i + 2], data[i + 3], data[i + 4], data[i + 5]));
            point = data[i + 6];
            fare = fare.add(new BigDecimal(data[i + 7]));
        }
        screen.append("\n ").append(point);
        screen.append(String.format("%n%s %8s      %s", CURRENCY, fare.toPlainString(), fareCalculation(data, taxes, "")));
        BigDecimal total = fare;
        for (int i = taxes + 1; i < data.length; i += 2)
        {
            screen.append(String.format("%n%s %8s%s", CURRENCY, data[i + 1], data[i]));
            total = total.add(new BigDecimal(data[i + 1]));
        }
        screen.append(String.format("%n%s %8s", CURRENCY, total.toPlainString())).append("\nFARE VALID FOR E TICKET ONLY");
        for (int i = 1, component = 1; i < taxes; i += COMPONENT, component++)
        {
            String family = FAMILIES.get(data[i] + data[i + 2]);
            if (family != null)
            {
                screen.append("\nFARE FAMILY:FC").append(component).append(':').append(component).append(':').append(family);
            }
        }
        String endorsement = null;
        for (int i = 1; i < taxes; i += COMPONENT)
        {
            String restriction = ENDORSEMENTS.get(data[i + 2]);
            endorsement = restriction != null && (endorsement == null || restriction.length() > endorsement.length())
                ? restriction : endorsement;
        }
        return (endorsement == null ? screen : screen.append("\nENDOS ").append(endorsement)).toString();
    }

    /** The fare calculation ladder: origin, one line a fare component, the total, the fare and the mileages. */
    static String ladder(String[] data, int taxes)
    {
        StringBuilder screen = new StringBuilder(fareCalculation(data, taxes, "\n"));
        BigDecimal fare = BigDecimal.ZERO;
        for (int i = 1; i < taxes; i += COMPONENT)
        {
            fare = fare.add(new BigDecimal(data[i + 7]));
        }
        screen.append(String.format("%n%s %8s", CURRENCY, fare.toPlainString()));
        for (int i = 1; i < taxes; i += COMPONENT)
        {
            int tpm = Integer.parseInt(data[i + 8]);
            screen.append("\nTPM ").append(tpm).append(" MPM ").append(tpm * 6 / 5);
        }
        return screen.toString();
    }

    /** The fare calculation, its parts separated by the separator given. */
    private static String fareCalculation(String[] data, int taxes, String separator)
    {
        StringBuilder calculation = new StringBuilder(data[0]);
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 1; i < taxes; i += COMPONENT)
        {
            BigDecimal nuc = new BigDecimal(data[i + 7]).divide(RATE_OF_EXCHANGE, 2, RoundingMode.HALF_UP);
            total = total.add(nuc);
            calculation.append(separator.length() == 0 ? " " : separator).append(data[i]).append(' ')
                .append(data[i + 6]).append(separator.length() == 0 ? "" : " ").append(nuc.toPlainString());
        }
        return calculation.append(separator).append("NUC").append(total.toPlainString()).append("END ROE")
            .append(RATE_OF_EXCHANGE.toPlainString()).toString();
    }

    private static int indexOf(String[] data, String value)
    {
        int i = 0;
        while (!data[i].equals(value))
        {
            i++;
        }
        return i;
    }
}

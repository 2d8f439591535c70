// Stand-in for the pass accounts and pass fares held by the TPC system behind its PNR validation web service.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

import java.math.BigDecimal;

/**
 * The small data set of the TPC system stand-in: the pass accounts with their holder and the
 * products they hold, and the fare of each product on a city pair (either way). A traveller's
 * segment is eligible when his account is known, active, his own, holds the product asked and the
 * product has a fare on the city pair, carrier and booking class of the segment.
 */
final class TravelPassAccounts
{
    /** Accounts: number, holder's surname, status, products held (space separated). */
    private static final String[][] ACCOUNTS = {
        { "ZZ1234567", "BERG", "ACTIVE", "TPC TPCPLUS" },
        { "ZZ7654321", "BERG", "ACTIVE", "TPC" },
        { "ZZ2468024", "MARTIN", "ACTIVE", "TPCPLUS" },
        { "ZZ0000001", "DUPONT", "INACTIVE", "TPC" } };

    /**
     * Fares: product, carrier, two airports, booking classes allowed, currency, base fare, taxes
     * (code and amount, space separated), airline fee per traveller and segment.
     */
    private static final String[][] FARES = {
        { "TPC", "ZA", "NCE", "ORY", "MY", "EUR", "79.00", "FR 11.20 QX 4.80", "0" },
        { "TPC", "ZA", "NCE", "CDG", "MY", "EUR", "84.00", "FR 11.20 QX 5.60", "0" },
        { "TPC", "ZA", "CDG", "LHR", "MY", "EUR", "96.00", "FR 9.30 GB 14.50", "0" },
        { "TPCPLUS", "ZA", "NCE", "ORY", "JCYM", "EUR", "129.00", "FR 11.20 QX 4.80", "6.00" },
        { "TPCPLUS", "ZA", "NCE", "CDG", "JCYM", "EUR", "134.00", "FR 11.20 QX 5.60", "6.00" } };

    private TravelPassAccounts()
    {
    }

    /**
     * @return the fare row of the product for the segment, or the text of the service's error
     *         (a String) when the segment is not eligible
     */
    static Object fare(String account, String surname, String product, String carrier, String from, String to,
            String bookingClass)
    {
        String[] holder = null;
        for (String[] row : ACCOUNTS)
        {
            if (row[0].equals(account))
            {
                holder = row;
            }
        }
        if (holder == null)
        {
            return "NUMBER NOT FOUND " + account;
        }
        if (!"ACTIVE".equals(holder[2]))
        {
            return "INACTIVE CARD " + account;
        }
        if (!holder[1].equalsIgnoreCase(surname))
        {
            return "NUMBER AND NAME MISMATCHES " + account + " " + surname;
        }
        if (!(" " + holder[3] + " ").contains(" " + product + " "))
        {
            return "PRODUCT NOT FOUND " + product + " " + account;
        }
        for (String[] row : FARES)
        {
            boolean route = (row[2].equals(from) && row[3].equals(to)) || (row[2].equals(to) && row[3].equals(from));
            if (row[0].equals(product) && row[1].equals(carrier) && route)
            {
                return bookingClass != null && row[4].contains(bookingClass) ? (Object) row
                        : "LIMITATION BOOKING CLASS " + bookingClass + " " + product;
            }
        }
        return "LIMITATION PRODUCTGEO " + product + " " + carrier + " " + from + to;
    }

    /**
     * @param fare a fare row
     * @return its pass fare text: base fare, each tax, total, as in FEUR79.00/XEUR11.20FR/TEUR95.00
     */
    static String fareText(String[] fare)
    {
        String currency = fare[5];
        BigDecimal total = new BigDecimal(fare[6]);
        StringBuilder text = new StringBuilder("F").append(currency).append(fare[6]);
        String[] taxes = fare[7].split(" ");
        for (int i = 0; i < taxes.length; i += 2)
        {
            text.append("/X").append(currency).append(taxes[i + 1]).append(taxes[i]);
            total = total.add(new BigDecimal(taxes[i + 1]));
        }
        return text.append("/T").append(currency).append(total.setScale(2)).toString();
    }
}

// Stand-in for the reservation system's fare information entries (the host is not rebuilt): it
// reads the cryptic mileage (FQM), excess baggage (FQX) and tax information (FQN) entries and
// writes their screens from the small tables of mileages, baggage rates and taxes it holds.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers the cryptic entries FQM (the ticketed point mileage of each sector of a routing and
 * their sum), FQX (the excess baggage rate per kilo of a city pair and the charge of a weight) and
 * FQN (the taxes of a country or a city, or one tax). Each screen starts with the entry and ends
 * with a new line.
 */
public class FareInformationStandIn
{
    /** Ticketed point mileage of each city pair, either way. */
    static final Map<String, Integer> MILEAGES = new HashMap<String, Integer>();

    /** Excess baggage rate per kilo of each city pair, either way: currency and amount. */
    private static final Map<String, String[]> BAGGAGE_RATES = new HashMap<String, String[]>();

    /** Per country, its name and its taxes (code, name, Y when it is a passenger service charge). */
    private static final Map<String, String[][]> TAXES = new LinkedHashMap<String, String[][]>();

    /** A line of the tax screen: country, its name, tax code, tax name. */
    private static final String TAX_LINE = "%-4s %-16s %-4s %s\n";

    /** Country of each city. */
    private static final Map<String, String> COUNTRIES = new HashMap<String, String>();

    static
    {
        MILEAGES.put("NCEPAR", 425);
        MILEAGES.put("PARLON", 214);
        MILEAGES.put("NCELON", 645);
        BAGGAGE_RATES.put("NCEPAR", new String[] {"EUR", "6.00"});
        BAGGAGE_RATES.put("NCELON", new String[] {"EUR", "12.00"});
        BAGGAGE_RATES.put("PARLON", new String[] {"EUR", "8.00"});
        TAXES.put("FR", new String[][] {{"FRANCE"}, {"FR", "CIVIL AVIATION TAX", "N"},
            {"IZ", "SOLIDARITY TAX", "N"}, {"QX", "AIRPORT TAX", "Y"}});
        TAXES.put("GB", new String[][] {{"UNITED KINGDOM"}, {"GB", "AIR PASSENGER DUTY", "N"},
            {"UB", "PASSENGER SERVICE CHARGE", "Y"}});
        COUNTRIES.put("NCE", "FR");
        COUNTRIES.put("PAR", "FR");
        COUNTRIES.put("LON", "GB");
    }

    /**
     * @param command the cryptic entry, FQM, FQX or FQN
     * @return its screen
     */
    public static String screen(String command)
    {
        String screen;
        if (command.startsWith("FQM"))
        {
            screen = mileage(command.substring(3).trim().split(" +"));
        }
        else if (command.startsWith("FQX"))
        {
            screen = baggage(command.substring(3).trim().split("/"));
        }
        else
        {
            screen = taxes(command.substring(3).trim().split("/"));
        }
        return command + "\n" + screen + "\n";
    }

    /** The sectors of "NCE PAR/AZA LON ** MAN NYC /15JAN27": cities, options and surface marks. */
    private static String mileage(String[] points)
    {
        StringBuilder screen = new StringBuilder("CTY     TPM   CUM");
        String previous = null;
        boolean surface = false;
        int total = 0;
        for (String point : points)
        {
            if (point.startsWith("/") || point.equals("--") || point.equals("**"))
            {
                // a surface sector flies no mileage
                surface |= point.equals("**");
                continue;
            }
            String city = point.split("/")[0];
            if (previous == null)
            {
                screen.append("\n").append(city);
            }
            else if (surface)
            {
                screen.append("\n").append(city).append("      **");
                surface = false;
            }
            else
            {
                Integer miles = MILEAGES.containsKey(previous + city) ? MILEAGES.get(previous + city)
                    : MILEAGES.get(city + previous);
                if (miles == null)
                {
                    return "NO TPM FOR " + previous + "-" + city;
                }
                total += miles;
                screen.append(String.format("\n%-3s%8d%6d", city, miles, total));
            }
            previous = city;
        }
        return screen.append("\nTOTAL TPM ").append(total).toString();
    }

    /** The parts of "NCELON/15JAN27/12.5/ZA": city pair, then date, weight and airline, each optional. */
    private static String baggage(String[] parts)
    {
        String pair = parts[0];
        String[] rate = BAGGAGE_RATES.containsKey(pair) ? BAGGAGE_RATES.get(pair)
            : BAGGAGE_RATES.get(pair.length() == 6 ? pair.substring(3) + pair.substring(0, 3) : pair);
        if (rate == null)
        {
            return "NO EXCESS BAGGAGE RATE FOR " + pair;
        }
        StringBuilder screen = new StringBuilder("EXCESS BAGGAGE " + pair.substring(0, 3) + "-" + pair.substring(3));
        screen.append("\nRATE PER KG  ").append(rate[0]).append(" ").append(rate[1]);
        for (int i = 1; i < parts.length; i++)
        {
            if (parts[i].indexOf('.') > 0)
            {
                BigDecimal charge = new BigDecimal(rate[1]).multiply(new BigDecimal(parts[i]))
                    .setScale(2, RoundingMode.HALF_UP);
                screen.append("\n").append(parts[i]).append(" KG  ").append(rate[0]).append(" ")
                    .append(charge.toPlainString());
            }
        }
        return screen.toString();
    }

    /** The parts of "TAX/FR/QX", "TAX/NCE", "TAX/QX" or "PSC/FR". */
    private static String taxes(String[] parts)
    {
        String place = parts.length > 1 ? parts[1] : "";
        String country = COUNTRIES.containsKey(place) ? COUNTRIES.get(place) : place;
        String taxCode = parts.length > 2 ? parts[2] : null;
        if (!TAXES.containsKey(country))
        {
            // a tax code alone: the countries that levy it
            taxCode = place;
            country = null;
        }
        boolean serviceCharges = "PSC".equals(parts[0]);
        StringBuilder screen = new StringBuilder();
        for (Map.Entry<String, String[][]> entry : TAXES.entrySet())
        {
            if (country != null && !country.equals(entry.getKey()))
            {
                continue;
            }
            String[][] taxes = entry.getValue();
            for (int i = 1; i < taxes.length; i++)
            {
                if ((taxCode == null || taxCode.equals(taxes[i][0])) && (!serviceCharges || "Y".equals(taxes[i][2])))
                {
                    screen.append(String.format(TAX_LINE, entry.getKey(), taxes[0][0], taxes[i][0], taxes[i][1]));
                }
            }
        }
        return screen.length() == 0 ? "NO TAX DATA FOUND"
            : String.format(TAX_LINE, "CTRY", "NAME", "TAX", "DESCRIPTION") + screen.toString().trim();
    }
}

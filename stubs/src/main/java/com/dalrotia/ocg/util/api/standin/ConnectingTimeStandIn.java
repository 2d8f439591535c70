// Stand-in for the reservation system's cryptic minimum connecting time display (DMS; the host is not
// rebuilt): it reads the arrival and departure airports of the connection in the entry and answers the
// connecting time of that pair from the small table it holds.
package com.dalrotia.ocg.util.api.standin;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the entry "DMS/" arrival airport and departure airport, then the airline (and flight),
 * terminal, city and aircraft of the two flights and the date, e.g.
 * "DMS/CDGCDG/ZA105/TR/NCE/-ZB305/TR/LHR/-- /22JAN27":
 * a screen whose line after the HMM header gives, after a colon, the minimum connecting time in hours
 * and minutes (HMM); a pair of airports the table does not hold gets INV there (the time cannot be
 * verified). An entry that names no pair gets the invalid format screen.
 */
public class ConnectingTimeStandIn
{
    /** Per arrival and departure airport: the minimum connecting time, HMM. */
    private static final Map<String, String> CONNECTING_TIMES = new HashMap<String, String>();

    static
    {
        CONNECTING_TIMES.put("CDGCDG", "100");
        CONNECTING_TIMES.put("ORYORY", "45");
        CONNECTING_TIMES.put("CDGORY", "300");
        CONNECTING_TIMES.put("ORYCDG", "300");
        CONNECTING_TIMES.put("NCENCE", "40");
        CONNECTING_TIMES.put("LHRLHR", "130");
    }

    private static final Pattern ENTRY = Pattern.compile("DMS/([A-Z]{3})([A-Z]{3})/([A-Z0-9]{2})\\w*/.*-([A-Z0-9]{2})\\w*/.*");

    /**
     * @param command the DMS entry
     * @return its screen, starting with the entry
     */
    public static String screen(String command)
    {
        Matcher entry = ENTRY.matcher(command);
        if (!entry.matches())
        {
            return command + "\nINVALID FORMAT";
        }
        // Only the two airports choose the time: the airlines, terminals, cities and date in the
        // entry are matched but never used, while real minimum connecting times also vary by
        // carrier and terminal.
        String time = CONNECTING_TIMES.get(entry.group(1) + entry.group(2));
        return command + "\nMINIMUM CONNECTING TIME " + entry.group(1) + "-" + entry.group(2) + "\n ARR DEP AIRLINES  HMM\n "
            + entry.group(1) + " " + entry.group(2) + " " + entry.group(3) + "-" + entry.group(4) + "    : "
            + (time == null ? "INV" : time) + "\n";
    }
}

// Stand-in for the reservation system's minimum connecting time entry (the host is not rebuilt): it
// reads the cryptic DMS entry of a connection and writes its screen from the small table of minimum
// connecting times it holds.
package com.dalrotia.ocg.util.api.standin;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the cryptic entry "DMS/AAABBB/XX/TR/QQQ/EQP-YY/TR/QQQ/EQP-- /DDMMMYY" (the connection
 * from a flight of XX arriving at AAA to a flight of YY leaving from BBB, each airline maybe
 * followed by its flight number) with the minimum connecting
 * time of the connection, written HMM: the online time when both airlines are the same, else the
 * interline time. A connection the table does not hold gets INV, the host's mark of a time it
 * cannot tell.
 */
public class MinimumConnectingTimeStandIn
{
    /** Per arrival and departure point: the online and the interline time, HMM. */
    private static final Map<String, String[]> TIMES = new HashMap<String, String[]>();

    static
    {
        TIMES.put("NCENCE", new String[] {"30", "45"});
        TIMES.put("PARPAR", new String[] {"45", "130"});
        TIMES.put("LONLON", new String[] {"100", "130"});
    }

    private static final Pattern ENTRY = Pattern.compile("DMS/([A-Z]{3})([A-Z]{3})/([A-Z0-9]{2})\\d*/[^-]*-([A-Z0-9]{2})\\d*/.*");

    /**
     * @param command the cryptic DMS entry
     * @return its screen
     */
    public static String screen(String command)
    {
        Matcher entry = ENTRY.matcher(command);
        if (!entry.matches())
        {
            return command + "\nCHECK FORMAT\n";
        }
        String[] times = TIMES.get(entry.group(1) + entry.group(2));
        String time = times == null ? "INV" : times[entry.group(3).equals(entry.group(4)) ? 0 : 1];
        return command + "\nMINIMUM CONNECTING TIME\nARR DEP IN OUT  HMM\n"
            + String.format("%s %s %s  %s  :%s", entry.group(1), entry.group(2), entry.group(3), entry.group(4), time)
            + "\n";
    }
}

/*
 * Models a Q charge tied to the location written before it. It also offers a second way to find
 * such charges: a direct scan of a raw fare calculation line for each location followed by a Q
 * amount. Unlike FareCalculationLineParser, this scan does not tokenize the whole line.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Q surcharge written after a location of a fare calculation line, e.g. "KUL Q4.24": its code
 * ("Q"), amount and the location it follows.
 */
public class FareCalculationSpecialCharge extends FareCalculationAmountItem
{
    private static final long serialVersionUID = 1L;

    /** A three-letter location, blanks, then Q and an amount. */
    private static final Pattern SPECIAL_CHARGE = Pattern.compile("\\b([A-Z]{3})\\s+(Q)(\\d+\\.?\\d*)");

    private final String m_location;

    public FareCalculationSpecialCharge(String code, String amount, String location)
    {
        super(code, amount);
        m_location = location;
    }

    public String getLocation()
    {
        return m_location;
    }

    /**
     * @param fareCalculationLine a fare calculation line, e.g.
     *            "YVR CX X/HKG CX KUL Q4.24 572.94CX X/HKG CX YVR Q4.24 572.94NUC1154.36END ROE1.007950"
     * @return its special charges in order, e.g. Q 4.24 at KUL and Q 4.24 at YVR; empty for null
     */
    public static List<FareCalculationSpecialCharge> parseListSpecialChargesFromRawTicketData(String fareCalculationLine)
    {
        List<FareCalculationSpecialCharge> charges = new ArrayList<FareCalculationSpecialCharge>();
        if (fareCalculationLine != null)
        {
            // The pattern needs at least one blank between the location and Q and a digit right
            // after Q, so "KULQ4.24" and "Q PARNYC10.00" are not found. The amount may have no
            // decimals: "KUL Q4" gives "4".
            Matcher matcher = SPECIAL_CHARGE.matcher(fareCalculationLine);
            while (matcher.find())
            {
                // The constructor takes code, amount, location, hence groups 2, 3 and 1 in that
                // order.
                charges.add(new FareCalculationSpecialCharge(matcher.group(2), matcher.group(3), matcher.group(1)));
            }
        }
        return charges;
    }
}

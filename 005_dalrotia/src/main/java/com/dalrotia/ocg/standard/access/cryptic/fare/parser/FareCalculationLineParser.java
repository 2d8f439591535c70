/*
 * Splits one fare calculation line into tokens with one regular expression and walks them left to
 * right. A few state variables are kept: the last city, the carrier and prefix for the next
 * segment, whether a side trip or class differential is open, and whether END was seen. Each city
 * after the first closes a segment from the previous city, and each fare amount closes the current
 * component and starts a fresh one. Everything found is written into the FareCalculation passed
 * in.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a fare calculation line, e.g.
 * "PAR AF X/NYC AF LAX M Q10.00 1000.00AF PAR1000.00NUC2010.00END ROE0.750000", into a
 * {@link FareCalculation}: each fare amount closes a fare component made of the segments (carrier
 * and city) written before it, with the surcharges, checks and mileage data written in it (the
 * checks right after a class differential belong to it; its fare indicator is M for a mileage fare,
 * R for a routing one); the total before END and the rates after it go to the fare calculation.
 */
final class FareCalculationLineParser
{
    /** One token of the line; the groups tell its kind, tried in this order. */
    private static final Pattern TOKEN = Pattern.compile(
            "(END)"                                                      // 1
            + "|(?:NUC|([A-Z]{3}))(\\d+\\.\\d+)(?=\\s*END)"              // 2 currency, 3 total
            + "|ROE(\\d+\\.\\d+)"                                        // 4
            + "|BSR(\\d+\\.\\d+)"                                        // 5
            + "|(\\d+)S(\\d+\\.\\d+)"                                    // 6 stopovers, 7 amount
            + "|S ?([A-Z]{3})(\\d+\\.\\d+)"                              // 8 location, 9 amount
            + "|Q ?([A-Z]{3})([A-Z]{3})(\\d+\\.\\d+)"                    // 10, 11, 12
            + "|Q(\\d+\\.\\d+)"                                          // 13
            + "|([HPCBD]) ([A-Z]{3})([A-Z]{3})?(\\d+\\.\\d+)"            // 14 code, 15, 16, 17 amount
            + "|(\\d+)M(?=\\s*\\d)"                                     // 18 extra mileage percent
            + "|M(?=\\s*\\d)"                                            // mileage fare
            + "|([XE])/"                                                 // 19 prefix of the next city
            + "|(/-)"                                                    // 20 surface
            + "|([()])"                                                  // 21 side trip
            + "|(\\d+\\.\\d+)"                                           // 22 fare amount
            + "|([A-Z]{3})(?![A-Z])"                                     // 23 city
            + "|([A-Z0-9]{2})(?![A-Z0-9])"                               // 24 carrier
            + "|\\S");

    /**
     * Private, so the class is used only through the static parse method.
     */
    private FareCalculationLineParser()
    {
    }

    /**
     * Adds the content of the line to the fare calculation.
     *
     * @param line the fare calculation line
     * @param fareCalculation the fare calculation to fill
     */
    static void parse(String line, FareCalculation fareCalculation)
    {
        // city is the start of the next segment; carrier and indicator belong to the segment that
        // the next city closes, and are cleared once it is built.
        String city = null;
        String carrier = null;
        String indicator = null;
        boolean sideTrip = false;
        boolean end = false;
        boolean differentialOpen = false;
        // A component is always open, but it is added to the fare calculation only when a fare
        // amount closes it; segments read after the last fare amount are never added.
        FareComponent component = new FareComponent();
        FareComponentSegment lastSegment = null;
        // Alternatives are tried in the order written, so earlier ones win. "NUC2010.00" before
        // END is a total rather than a city and an amount, "ROE0.75" is a rate and "END" is not a
        // city. A character no alternative names falls to the final \S and is ignored.
        Matcher token = TOKEN.matcher(line);
        while (token.find())
        {
            if (token.group(14) == null)
            {
                // Any token other than a check closes an open class differential, so only checks
                // that directly follow a D item attach to it.
                differentialOpen = false;
            }
            if (token.group(1) != null)
            {
                end = true;
            }
            else if (token.group(3) != null)
            {
                // Group 3 matches only when END follows, after optional blanks; with no currency
                // code in front the total is taken as NUC.
                fareCalculation.setBaseFare(token.group(2) != null ? token.group(2) : "NUC", token.group(3));
            }
            else if (token.group(4) != null)
            {
                fareCalculation.setRateOfExchange(token.group(4));
            }
            else if (token.group(5) != null)
            {
                fareCalculation.addBankSellingRate(token.group(5));
            }
            else if (end)
            {
                // After END, tokens other than the total, ROE and BSR, such as cities or amounts,
                // are skipped.
                continue;
            }
            else if (token.group(7) != null)
            {
                // "2S40.00" gives a surcharge of 40.00 for 2 stopovers, with no locations.
                fareCalculation.addSurcharge(new FareCalculationSurcharge("S", token.group(7), null, null, null,
                        Integer.valueOf(token.group(6))));
            }
            else if (token.group(9) != null)
            {
                // "S PAR20.00" gives a surcharge at PAR; the blank after S is optional.
                fareCalculation.addSurcharge(new FareCalculationSurcharge("S", token.group(9), null, null,
                        token.group(8), null));
            }
            else if (token.group(12) != null)
            {
                // "Q PARNYC10.00" gives a surcharge from PAR to NYC.
                fareCalculation.addSurcharge(new FareCalculationSurcharge("Q", token.group(12), token.group(10),
                        token.group(11), null, null));
            }
            else if (token.group(13) != null)
            {
                // A bare Q amount takes the last city read, or null before any city, and is also
                // recorded on the last segment built, which may belong to an earlier component.
                fareCalculation.addSpecialCharge(new FareCalculationSpecialCharge("Q", token.group(13), city));
                if (lastSegment != null)
                {
                    lastSegment.addSurcharge(token.group(13));
                }
            }
            else if (token.group(14) != null)
            {
                if ("D".equals(token.group(14)))
                {
                    // D adds a class differential with the amount from group 17 and the locations
                    // from groups 15 and 16; the flag keeps it open for the checks that follow.
                    component.addClassDifferential(new FareComponentClassDifferential(token.group(17),
                            token.group(15), token.group(16)));
                    differentialOpen = true;
                    continue;
                }
                else
                {
                    FareCalculationIataCheck check = new FareCalculationIataCheck(token.group(14), token.group(17),
                            token.group(15), token.group(16));
                    // Checks go to the open differential, else to the current component once it
                    // has a segment, else to the fare calculation, so a check written right after
                    // a fare amount lands on the fare calculation.
                    int differentials = component.getNumberOfClassDifferentials();
                    if (differentials > 0 && differentialOpen)
                    {
                        component.getClassDifferentialAt(differentials - 1).addIataCheck(check);
                    }
                    else if (component.getNumberOfFareComponentSegments() > 0)
                    {
                        component.addIataCheck(check);
                    }
                    else
                    {
                        fareCalculation.addIataCheck(check);
                    }
                }
            }
            else if (token.group(18) != null)
            {
                // "20M 1000.00" gives an extra mileage surcharge of "20" and fare indicator M; the
                // lookahead needs a digit after the M, optionally after blanks.
                component.getMileageInformation().setExtraMileageSurcharge(token.group(18));
                component.setFareIndicator(Character.valueOf('M'));
            }
            else if (token.group().equals("M"))
            {
                component.setFareIndicator(Character.valueOf('M'));
            }
            else if (token.group(19) != null)
            {
                // An X/ or E/ prefix is held until the next city builds the segment it marks.
                indicator = token.group(19);
            }
            else if (token.group(20) != null)
            {
                // A surface sector "/-" has no carrier, so any carrier read before it is dropped.
                indicator = token.group(20);
                carrier = null;
            }
            else if (token.group(21) != null)
            {
                // "(" opens and ")" closes a side trip; segments built while one is open get "S".
                sideTrip = "(".equals(token.group(21));
            }
            else if (token.group(22) != null)
            {
                // An amount with no segment before it in the component cannot close one, so it is
                // kept as an uncategorized amount.
                if (component.getNumberOfFareComponentSegments() > 0)
                {
                    // For "PAR AF X/NYC AF LAX 1000.00", the segments are PAR-NYC and NYC-LAX;
                    // 1000.00 closes both as one component, and with no M token its indicator
                    // becomes R.
                    component.setApplicableFare(token.group(22));
                    if (component.getFareIndicator() == null)
                    {
                        // a fare written without M is a routing fare
                        component.setFareIndicator(Character.valueOf('R'));
                    }
                    fareCalculation.addFareComponent(component);
                    component = new FareComponent();
                }
                else
                {
                    fareCalculation.addUncategorizedAmountItem(new FareCalculationAmountItem(null, token.group(22)));
                }
            }
            else if (token.group(23) != null)
            {
                if (city != null)
                {
                    // The first city only starts the route; every later city closes a segment from
                    // the previous city with the carrier and prefix read in between, so "PAR AF
                    // NYC" gives PAR-NYC on AF.
                    lastSegment = new FareComponentSegment(carrier, city, token.group(23), indicator,
                            sideTrip ? "S" : null);
                    component.addFareComponentSegment(lastSegment);
                    if ("E".equals(indicator))
                    {
                        // An E/ prefix also records a mileage exception for the city reached.
                        component.getMileageInformation().addMileageException(
                                new FareComponentMileageExceptionDetail('E', token.group(23)));
                    }
                }
                city = token.group(23);
                carrier = null;
                indicator = null;
            }
            else if (token.group(24) != null)
            {
                // A second carrier before the same city replaces the first.
                carrier = token.group(24);
            }
        }
    }
}

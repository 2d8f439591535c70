/*
 * After the base parse splits the screen into relevant lines, parseScreenType scans them top down
 * to classify the screen. The parser then reads summary panel rows into m_travellerList, counts a
 * single line for a ticket image, or falls back to parseError. Classification also records the
 * header line index and the split flag, so parseScreenType must run before parseSummaryPanel.
 * Callers read results through the getters after parse. Rows sharing a type and total are linked
 * by getPassengerWithSameTicketImage.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.util.StringTokenizer;

/**
 * Reads a price itinerary (FXX, FXP...) screen. With several passengers the screen is a summary
 * panel, one line per passenger after the header:
 * <pre>
 *    PASSENGER         PTC    NP  FARE EUR  TAX/FEE   PER PSGR
 * 01 DOE/JOHN MR       ADT     1   1500.00    40.60    1540.60
 * 02 DOE/JANE MRS      CHD     1   1125.00    40.60    1165.60
 *                    TOTALS    2   2625.00    81.20    2706.20
 * </pre>
 * With one passenger the screen is the ticket image itself (see
 * {@link DisplayFareComponentsParser}). Any other screen is an error, reported by a message.
 */
public class PriceItineraryParser extends Parser
{
    /** The summary panel screen type. */
    public static final int SUMMARY_PANEL_TYPE = 0;
    /** The ticket image screen type. */
    public static final int TICKET_IMAGE_TYPE = 1;

    /** Columns of {@link #m_travellerList}. */
    protected static final int COLUMN_LINE_NUMBER = 0;
    protected static final int COLUMN_NAME = 1;
    protected static final int COLUMN_TYPE = 2;
    protected static final int COLUMN_NUMBER_OF_PASSENGERS = 3;
    protected static final int COLUMN_FARE = 4;
    /**
     * Column numbers do not follow screen order: the screen shows tax before total, but total is
     * column 5 and tax column 6, so always address cells through these constants.
     */
    protected static final int COLUMN_TOTAL = 5;
    protected static final int COLUMN_TAX = 6;
    private static final int NUMBER_OF_COLUMNS = 7;
    /**
     * Rows are preallocated up to this count, the highest two-digit line number parsePassengerLine
     * accepts.
     */
    private static final int MAX_NUMBER_OF_PASSENGERS = 99;

    /** The screen type: SUMMARY_PANEL_TYPE, TICKET_IMAGE_TYPE, another type of a subclass, or -1. */
    protected int m_screenType = -1;
    /** The relevant line holding the header of the summary panel. */
    protected int m_passengerLineIndex;
    /** True if the pricing split the PNR. */
    protected boolean m_isSplitPnr;
    /** The number of passenger lines (ticket images) read. */
    protected int m_numberOfLines;
    /** One row per passenger line, columns COLUMN_*. */
    protected String[][] m_travellerList = new String[MAX_NUMBER_OF_PASSENGERS][NUMBER_OF_COLUMNS];
    /** The currency of the amounts of the summary panel. */
    protected String m_currency;
    /** The totals line: number of passengers, fare, tax, total. */
    protected String[] m_totals;

    public void parse(String screen)
    {
        super.parse(screen);
        parsePriceItineraryScreen(screen);
    }

    /**
     * Reads the screen according to its type.
     *
     * @param screen the screen
     */
    protected void parsePriceItineraryScreen(String screen)
    {
        m_screenType = parseScreenType(screen);
        if (m_screenType == SUMMARY_PANEL_TYPE)
        {
            // m_passengerLineIndex was set by parseScreenType just above; it would otherwise still
            // hold 0 or a value from an earlier screen.
            parseSummaryPanel(screen, m_passengerLineIndex);
        }
        else if (m_screenType == TICKET_IMAGE_TYPE)
        {
            // One passenger, but no row of m_travellerList is filled from this screen.
            m_numberOfLines = 1;
        }
        else
        {
            parseError(screen);
        }
    }

    /**
     * @param screen the screen
     * @return SUMMARY_PANEL_TYPE (and sets m_passengerLineIndex), TICKET_IMAGE_TYPE, or -1
     */
    protected int parseScreenType(String screen)
    {
        // The first header or FARE BASIS line met decides the type, so a ticket image is
        // recognised only when no passenger header appears above its FARE BASIS line.
        for (int lineIndex = 0; lineIndex < m_numberOfRelevantLines; lineIndex++)
        {
            int start = getStartLineIndex(lineIndex);
            int end = getEndLineIndex(lineIndex);
            if (indexOf(screen, "SPLIT PNR", start, end) != -1)
            {
                m_isSplitPnr = true;
            }
            // "PASSENGER " with its trailing blank and "PTC" must both be on the same line.
            if (indexOf(screen, "PASSENGER ", start, end) != -1 && indexOf(screen, "PTC", start, end) != -1)
            {
                m_passengerLineIndex = lineIndex;
                return SUMMARY_PANEL_TYPE;
            }
            if (indexOf(screen, "FARE BASIS", start, end) != -1)
            {
                return TICKET_IMAGE_TYPE;
            }
        }
        return -1;
    }

    /**
     * Reads the passenger lines following the header line, up to the totals line.
     *
     * @param screen the screen
     * @param passengerLineIndex the relevant line of the header
     */
    protected void parseSummaryPanel(String screen, int passengerLineIndex)
    {
        String header = line(screen, passengerLineIndex);
        // For the header "FARE EUR", fare points at F, characters fare+5 to fare+8 give "EUR" and
        // become m_currency. A short header or a code that is not three capitals leaves m_currency
        // as it was.
        int fare = header.indexOf("FARE ");
        if (fare >= 0 && header.length() >= fare + 8 && header.substring(fare + 5, fare + 8).matches("[A-Z]{3}"))
        {
            m_currency = header.substring(fare + 5, fare + 8);
        }
        m_numberOfLines = 0;
        // Reading stops at the TOTALS line, at the first line that is not a passenger row, or
        // after the last relevant line.
        for (int lineIndex = passengerLineIndex + 1; lineIndex < m_numberOfRelevantLines; lineIndex++)
        {
            String line = line(screen, lineIndex).trim();
            if (line.startsWith("TOTALS"))
            {
                // For "TOTALS 2 2625.00 81.20 2706.20" this gives 2, 2625.00, 81.20 and 2706.20,
                // the last of which getTotalAmount returns.
                m_totals = line.substring("TOTALS".length()).trim().split("\\s+");
                break;
            }
            String[] row = parsePassengerLine(line);
            if (row == null)
            {
                break;
            }
            m_travellerList[m_numberOfLines++] = row;
        }
        // A header with no readable passenger row below it is reported as a parser failure.
        if (m_numberOfLines == 0)
        {
            addMessage(2, 0, PARSER_FAILURE_ERROR_TEXT);
        }
    }

    /**
     * @param line a passenger line: number, name, PTC, number of passengers, fare, tax, total
     * @return its columns, null if it is no passenger line
     */
    private static String[] parsePassengerLine(String line)
    {
        StringTokenizer tokens = new StringTokenizer(line);
        int count = tokens.countTokens();
        // A passenger row starts with two digits and whitespace and has at least six tokens.
        // Fields are then taken from the right end, because the name can hold any number of words.
        if (count < 6 || !line.matches("\\d{2}\\s.*"))
        {
            return null;
        }
        String[] all = new String[count];
        for (int i = 0; i < count; i++)
        {
            all[i] = tokens.nextToken();
        }
        String[] row = new String[NUMBER_OF_COLUMNS];
        row[COLUMN_LINE_NUMBER] = all[0];
        StringBuilder name = new StringBuilder(all[1]);
        // For "01 DOE/JOHN MR ADT 1 1500.00 40.60 1540.60" count is 8. Tokens 1 and 2 join into
        // "DOE/JOHN MR", and tokens 3 to 7 give type, passenger count, fare, tax and total.
        for (int i = 2; i < count - 5; i++)
        {
            name.append(' ').append(all[i]);
        }
        row[COLUMN_NAME] = name.toString();
        row[COLUMN_TYPE] = all[count - 5];
        row[COLUMN_NUMBER_OF_PASSENGERS] = all[count - 4];
        row[COLUMN_FARE] = all[count - 3];
        row[COLUMN_TAX] = all[count - 2];
        row[COLUMN_TOTAL] = all[count - 1];
        return row;
    }

    /**
     * @return the text of a relevant line
     */
    protected String line(String screen, int lineIndex)
    {
        return screen.substring(getStartLineIndex(lineIndex), getEndLineIndex(lineIndex));
    }

    /**
     * @return the screen type, see {@link #parseScreenType(String)}
     */
    public int getScreenType()
    {
        return m_screenType;
    }

    /**
     * @return the number of passenger lines, 1 for a ticket image
     */
    public int getNumberOfLines()
    {
        return m_numberOfLines;
    }

    public boolean isSplitPnr()
    {
        return m_isSplitPnr;
    }

    /**
     * @return the currency of the summary panel, null if it shows none
     */
    public String getCurrency()
    {
        return m_currency;
    }

    /**
     * @param lineIndex a passenger line
     * @param column a COLUMN_* constant
     * @return the value of the column for the passenger line
     */
    public String getTravellerValue(int lineIndex, int column)
    {
        // Rows past getNumberOfLines() hold nulls or rows of an earlier screen. Indexes beyond 98,
        // or columns beyond 6, throw ArrayIndexOutOfBoundsException.
        return m_travellerList[lineIndex][column];
    }

    /**
     * @return the total of the totals line, null if there is none
     */
    public String getTotalAmount()
    {
        return m_totals == null || m_totals.length == 0 ? null : m_totals[m_totals.length - 1];
    }

    /**
     * @param passengerIndex a passenger line
     * @return the first earlier line of the same passenger type and total, so of the same ticket
     *         image, -1 if there is none
     */
    public int getPassengerWithSameTicketImage(int passengerIndex)
    {
        return getPassengerWithSameTicketImageGeneric(passengerIndex, m_travellerList);
    }

    /**
     * @param passengerIndex a row of the list
     * @param travellerList the rows, with the type in column 2 and the total in column 5
     * @return the first earlier row with the same type and total, -1 if there is none
     */
    protected int getPassengerWithSameTicketImageGeneric(int passengerIndex, String[][] travellerList)
    {
        for (int i = 0; i < passengerIndex; i++)
        {
            // PTC and total are compared as exact text, so "1540.60" and "1540.6" differ, and the
            // earliest match wins. Both rows must be filled, since a null type cell makes equals
            // throw.
            if (travellerList[i][COLUMN_TYPE].equals(travellerList[passengerIndex][COLUMN_TYPE])
                    && travellerList[i][COLUMN_TOTAL].equals(travellerList[passengerIndex][COLUMN_TOTAL]))
            {
                return i;
            }
        }
        return -1;
    }
}

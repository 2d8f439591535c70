package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Reads price itinerary screens. A list-of-fares screen fills m_fareList with one row per fare
 * line and then attaches mileage amounts. Summary panels and errors are handed to the parent's
 * parsers.
 */
public class MultiplePriceItineraryParser extends PriceItineraryParser
{
    private final String  LIST_OF_FARES_ID      = "* FARE BASIS *";
    private final String  DELIMITOR_TOKEN       = "*";

    private final int     MAX_NUMBER_OF_FARES = 20;

    private final int MAX_NUMBER_OF_COLUMNS = 7;
    private final int COLUMN_FARE_LINE_NB   = 0;
    private final int COLUMN_FARE_BASIS     = 1;
    private final int COLUMN_DISC           = 2;
    private final int COLUMN_PSGR           = 3;
    private final int COLUMN_FARE           = 4;
    private final int COLUMN_MSG            = 5;
    private final int COLUMN_MILEAGE        = 6;

    private final String   DASH_TOKEN        = "-";
    private final String   PAX_TOKEN         = "P";

    private int           m_fareLineIndex;
    /**
     * Rows are fares in screen order and columns are the COLUMN_* constants. The table is sized
     * for MAX_NUMBER_OF_FARES fares.
     */
    private String        m_fareList[][]     = new String[MAX_NUMBER_OF_FARES][MAX_NUMBER_OF_COLUMNS];
    /**
     * Stays -1 until a list of fares with at least one fare line is parsed.
     */
    private int           m_nbOfFares        = -1;
    
    /**
     * Per-fare cache of passenger numbers, filled on demand by
     * getFareTotalFareAmountInMilesAppliesToPaxList.
     */
    int[][]               m_faresInMilesApplyToPassengers = new int[MAX_NUMBER_OF_FARES][];


    /**
     * {@inheritDoc}
     */
    protected void parsePriceItineraryScreen(String screen)
    {
        // Based on the screen type, we're going to define different actions.
        // Screen types: 2 = list of fares, 0 = summary panel, 1 = ticket image, -1 = error
        m_screenType = parseScreenType(screen);

        // parseScreenType returns a single value, so at most one of these branches runs.
        if (m_screenType == 2)
        {
            Log.info(this, "LIST OF FARES");

            // we need to decide which screen to get the fare list from
            int nextLine = parseListOfFares(screen, m_fareLineIndex);
            
            // nextLine is the list header line, so the mileage search starts there rather than
            // after the fare lines.
            parseMileageForFares(screen, nextLine);
        }

        if (m_screenType == SUMMARY_PANEL_TYPE)
        {
            Log.info(this, "SUMMARY PANEL");

            // m_passengerLineIndex was set by parseScreenType when it returned 0.
            super.parseSummaryPanel(screen, m_passengerLineIndex);
        }

        if (m_screenType == TICKET_IMAGE_TYPE)
        {
            Log.info(this, "TICKET IMAGE");
            // A ticket image yields no data, so the line count is zeroed.
            m_numberOfLines = 0;
        }

        if (m_screenType == -1)
        {
            super.parseError(screen);
        }
    }


    /**
     * This method is used to determine the price itinerary screen type.
     * 
     * @param screen
     *        String
     * @return int
     */
    protected int parseScreenType(String screen)
    {
        // Lines are scanned top down and the first matching test returns. "* FARE BASIS *" is
        // tested before plain "FARE BASIS", so a list header is never taken for a ticket image.
        for (int lineIndex = 0; lineIndex < m_numberOfRelevantLines; lineIndex++)
        {
            // Test to see if there are no fares (TAB for example)
            if (indexOf(screen, "NO FARES/RBD/CARRIER/PASSENGER TYPE", getStartLineIndex(lineIndex), getEndLineIndex(lineIndex)) != -1)
            {
                return -1;
            }

	        // Test for SPLIT PNR. This is a bit hack-ish in that it sets an
            // var. in the middle
            // of a function that is named based on reporting fare info.
            if (indexOf(screen, "SPLIT PNR", getStartLineIndex(lineIndex), getEndLineIndex(lineIndex)) != -1)
            {
                // The split flag does not end the scan, so later tests or lines still decide the
                // screen type. The flag is never cleared here.
                m_isSplitPnr = true;
            }

            // Check for LIST OF FARES
            if (indexOf(screen, LIST_OF_FARES_ID, getStartLineIndex(lineIndex), getEndLineIndex(lineIndex)) != -1)
            {
                // Saved so parseListOfFares starts reading on the line after this header.
                m_fareLineIndex = lineIndex;
                return 2;
            }

            // Check for SUMMARY PANEL VIEW SCREEN
            if (indexOf(screen, "PASSENGER    ", getStartLineIndex(lineIndex), getEndLineIndex(lineIndex)) != -1)
            {
                m_passengerLineIndex = lineIndex;
                return SUMMARY_PANEL_TYPE;
            }

            // Check for FARE BASIS
            if (indexOf(screen, "FARE BASIS", getStartLineIndex(lineIndex), getEndLineIndex(lineIndex)) != -1)
            {
                return TICKET_IMAGE_TYPE;
            }
        }

        // Default case --> Screen is not recognized
        return -1;
    }


    /**
     * This method is used to find the list of fare panel view screen.
     * 
     * @param screen
     *        String
     * @return int
     */
    protected int parseListOfFares(String screen, int startLineIndex)
    {
        // Reads consecutive fare lines after the header. Each line holds a line number, fare
        // basis, DISC and passenger tokens, and a "*" marks an empty column. Returns
        // startLineIndex, the header line, unchanged.
        boolean end = false;
        boolean fareBasisFound = false;

        int lineIndex = startLineIndex + 1;
        int fareIndex = 0;
		
        while (!end)
        {
            int index = m_lines[lineIndex][0];
            
            // Only lines starting with 0 or 1 are fare lines; the first other line ends the list.
            if (!screen.startsWith("0", index) && !screen.startsWith("1", index))
            {
                end = true;
                continue;
            }

            // ---- FARE LINE NUMBER ----
            fareBasisFound = true;

            String fareLineNumber = parseNextToken(screen, index);

            if (fareLineNumber != null)
            {
                m_fareList[fareIndex][COLUMN_FARE_LINE_NB] = fareLineNumber.trim();
            }

            index = goToNextToken(screen, index);

            // ---- FARE BASIS ----
            String fareBasis = parseNextToken(screen, index);

            // Fare Basis is missing only when its associated PAX is INFANT
            if (!DELIMITOR_TOKEN.equalsIgnoreCase(fareBasis))
            {
                m_fareList[fareIndex][COLUMN_FARE_BASIS] = fareBasis.trim();

                // A present value takes one more goToNextToken than a "*" placeholder, so either
                // way the skip below reaches the next column.
                index = goToNextToken(screen, index);
            }
            else if (fareIndex > 0)
            {
                // A "*" basis (infant line) repeats the basis of the fare line above. On the first
                // line there is none, and the cell is left as it was.
                m_fareList[fareIndex][COLUMN_FARE_BASIS] = m_fareList[fareIndex - 1][COLUMN_FARE_BASIS];
            }
            else
            {
                if (Log.isInfoEnabled(this)) Log.info(this, "line of list of fares (FXX/LI) with no Fare Basis (infant case) !!!");
            }

            index = goToNextToken(screen, index);

            // ---- DISC ----
            String discValue = parseNextToken(screen, index);

            if (!DELIMITOR_TOKEN.equalsIgnoreCase(discValue))
            {
                m_fareList[fareIndex][COLUMN_DISC] = discValue.trim();

                index = goToNextToken(screen, index);
            }

            index = goToNextToken(screen, index);

            // ---- PSGR BREAKDOWN ----
            String associatedPassengers = parseNextToken(screen, index);

            if (associatedPassengers != null)
            {
                m_fareList[fareIndex][COLUMN_PSGR] = associatedPassengers.trim();
            }

            fareIndex++;
            lineIndex++;
        }

        // Becomes true once any fare line is read, so this message means the header was followed
        // by no fare lines.
        if (!fareBasisFound)
            addMessage(2, 0, "Unable to find fare basis");

        if (fareIndex > 0)
        {
            // With no fare lines the count keeps its earlier value.
            m_nbOfFares = fareIndex;
        }
        
        return startLineIndex;
    }


    /**
     * This method is used to return fare line number.
     * 
     * @param fareIndex -
     *        int
     * @return String
     */
    public String getFareLineNumber(int fareIndex)
    {
        return m_fareList[fareIndex][COLUMN_FARE_LINE_NB];
    }


    /**
     * This method is used to return the fare basis.
     * 
     * @param fareIndex -
     *        int
     * @return String
     */
    public String getFareBasis(int fareIndex)
    {
        return m_fareList[fareIndex][COLUMN_FARE_BASIS];
    }


    /**
     * This method is used to return associated passenger of the fare.
     * 
     * @param fareIndex -
     *        The index of the fare in the list.
     * @return String - The pax list.
     */
    public String getAssociatedPassengers(int fareIndex)
    {
        return m_fareList[fareIndex][COLUMN_PSGR];
    }


    /**
     * This method is used to return DISC value of the fare.
     * 
     * @param fareIndex -
     *        The index of the fare in the list.
     * @return String - The disc value.
     */
    public String getDiscValue(int fareIndex)
    {
        return m_fareList[fareIndex][COLUMN_DISC];
    }


    /**
     * This method is used to return the number of fares.
     * 
     * @return int
     */
    public int getNumberOfFares()
    {
        return m_nbOfFares;
    }


    /**
     * This method is used to get the indicator if there is a passenger with the
     * same fare amount and same type code.
     * 
     * @param passengerIndex
     * @param travellerList
     * @return int
     */
    protected int getPassengerWithSameTicketImageGeneric(int passengerIndex, String[][] travellerList)
    {
        int i;
        boolean isSameType;
        boolean isSameFareAmount;

        // Returns the first earlier traveller (index below passengerIndex) with equal column 2 and
        // column 5, or -1. passengerIndex 0 always yields -1. Those cells must be non-null in the
        // earlier rows.
        for (i = 0; i < passengerIndex; i++)
        {
            // We use this method to sort passenger having same characteristic
            // (one interesting characteristic is fare paid, another is type of
            // passenger)
            isSameType = travellerList[i][2].equals(travellerList[passengerIndex][2]);
            isSameFareAmount = travellerList[i][5].equals(travellerList[passengerIndex][5]);

            if (isSameFareAmount && isSameType)
            {
                return i;
            }
        }

        return -1;
    }


    
    
    public String getFareTotalFareAmountInMiles(int fareIndex)
    {
        return m_fareList[fareIndex][COLUMN_MILEAGE];
    }


    /**
     * Handles every line containing "MILEAGE" from startLineIndex down. A line with "*1-2,4*"
     * before "MILEAGE 15000" stores "15000" for fare rows 0, 1 and 3. Returns the line after the
     * last such line, or startLineIndex if there is none.
     */
    protected int parseMileageForFares(String screen, int startLineIndex)
    {
        int line = getPatternLine(screen, "MILEAGE", startLineIndex);

        while (line > -1)
        {
            int beginIndex = getStartLineIndex(line);
            int endIndex = getEndLineIndex(line);
            
            int[] fareIndeces = parseMileageFareIndeces(screen, beginIndex, endIndex);
            if (fareIndeces != null)
            {
                String mileage = parseMileage(screen, beginIndex, endIndex);
                if (mileage != null)
                {
                    for (int fare=0; fare<fareIndeces.length; fare++) 
                    {
                        // Fare numbers on screen are 1-based, so each must be between 1 and
                        // MAX_NUMBER_OF_FARES to fit the table.
                        m_fareList[fareIndeces[fare] - 1][COLUMN_MILEAGE] = mileage;
                    }
                }
            }

            //    loop
            startLineIndex = line+1;
            line = getPatternLine(screen, "MILEAGE", startLineIndex);
        } // end while

        return startLineIndex;
    }

    
    protected int[] parseMileageFareIndeces(String screen, int startIndex, int endIndex)
    {
        // Both asterisks must fall inside [startIndex, endIndex), otherwise null is returned. The
        // text between them, e.g. "1-3" from "*1-3*", is the fare number list.
        int firstIndex = screen.indexOf(DELIMITOR_TOKEN, startIndex);

        // start after the asterisk
        if (firstIndex >= startIndex && firstIndex < endIndex)
        {
            firstIndex++;
            
            int lastIndex = screen.indexOf(DELIMITOR_TOKEN, firstIndex);
            // end at the next asterisk on the same line
            if (lastIndex >= firstIndex && lastIndex < endIndex)
            {
                String rangesOfNumbers = screen.substring(firstIndex, lastIndex);
                return parseRangesOfNumbers(rangesOfNumbers);
            }
            
        }
        
        return null;
    }

    
    /**
     * Expands a comma list of numbers and dash ranges in order, keeping duplicates: "1-3,5" gives
     * [1, 2, 3, 5]. Tokens not starting with a digit are skipped, and null is returned when
     * nothing parses.
     */
    protected int[] parseRangesOfNumbers(String rangesOfNumbers)
    {
        if (rangesOfNumbers == null)
            return null;
        
        List listOfRanges = new ArrayList();
        int totalNumberOfPassengers = 0;
        
        StringTokenizer ranges = new StringTokenizer(rangesOfNumbers, ",");
        while (ranges.hasMoreTokens())
        {
            int[] range;
            
            String nextRange = ranges.nextToken();
            int len = nextRange.length();
            int dashIndex = nextRange.indexOf(DASH_TOKEN);
            // A leading dash ("-5") fails this test and is then dropped by the single-number path,
            // since '-' is not a digit.
            if (dashIndex > 0 && dashIndex < len)
            {
                range = parseRangeOfNumbers(nextRange, 0, dashIndex, len);
                if (range != null)
                {
                    listOfRanges.add(range);
                    totalNumberOfPassengers += range.length;
                }
            }
            else
            {
                // Only the leading digits count, so "5A" yields 5.
                int number = parseSingleNumber(nextRange, 0, len);
                if (number > -1)
                {
                    range = new int[]{ number };
                    listOfRanges.add(range);
                    totalNumberOfPassengers++;
                }
            }
        } // end while (ranges.hasMoreTokens())

        // Returns null, not an empty array, so callers test for null.
        if (totalNumberOfPassengers == 0)
            return null;

        int[] allPassengers = new int[totalNumberOfPassengers];
        
        int pax = 0;
        for (int listElement=0; listElement<listOfRanges.size(); listElement++)
        {
            int[] currentArray = (int[]) listOfRanges.get(listElement);
            for (int arrayElement=0; arrayElement<currentArray.length; arrayElement++)
                allPassengers[pax++] = currentArray[arrayElement];
        }
        
        return allPassengers;
    }
    
    
    protected String parseMileage(String screen, int startIndex, int endIndex)
    {
        // The number must start before endIndex, and whitespace after the label is skipped:
        // "MILEAGE  15000" gives "15000".
        int beginNumber = screen.indexOf("MILEAGE", startIndex);
        
        if (beginNumber > -1)
        {
            // point at the end
            beginNumber += "MILEAGE".length();
            if (beginNumber < endIndex)
            {
                while (Character.isWhitespace(screen.charAt(beginNumber)))
                    beginNumber++;

                return parseNumber(screen, beginNumber, endIndex);
            }
        }
        
        return null;
    }
    
    
    protected int[] parseRangeOfNumbers(String screen, int firstIndex, int dashIndex, int lastIndex)
    {
        int firstNumber = parseSingleNumber(screen, firstIndex, dashIndex);
        if (firstNumber < 0)
            return null;
        
        int lastNumber = parseSingleNumber(screen, dashIndex + 1, lastIndex);
        if (lastNumber < 0)
            return null;
        
        // Inclusive range: "2-4" gives [2, 3, 4]. The lower number must come first.
        int[] indeces = new int[lastNumber - firstNumber + 1];
        for (int i=0; i<indeces.length; i++)
            indeces[i] = firstNumber++;
        
        return indeces;
    }
    
    
    protected int parseSingleNumber(String screen, int firstIndex, int lastIndex)
    {
        String numberString = parseNumber(screen, firstIndex, lastIndex);
        // -1 means there is no digit at firstIndex. A digit run beyond int range makes
        // Integer.parseInt throw.
        return numberString != null ? Integer.parseInt(numberString) : -1;
    }

    
    /**
     * Returns the digit run starting at firstIndex, stopping at lastIndex or the first non-digit:
     * "120" from "120KM". Returns null when firstIndex holds no digit. firstIndex must lie within
     * the screen.
     */
    protected String parseNumber(String screen, int firstIndex, int lastIndex)
    {
        char firstDigit = screen.charAt(firstIndex);
        if (Character.isDigit(firstDigit))
        {
            int lastNumberIndex = firstIndex+1;
            while (lastNumberIndex < lastIndex && Character.isDigit(screen.charAt(lastNumberIndex)))
                lastNumberIndex++;

            return screen.substring(firstIndex, lastNumberIndex);
        }

        return null;
    }
    
    
    
    
    /**
     * @param fareIndex - the index of the current fare
     * @return an array (index based) of ints representing the pax to which this fare applies
     */
    public int[] getFareTotalFareAmountInMilesAppliesToPaxList(int fareIndex)
    {
        // "P" prefixes are stripped, so "P1-2" gives [1, 2]. Only non-null results are cached; a
        // null result is recomputed on every call.
        if (m_faresInMilesApplyToPassengers[fareIndex] == null)
        {
            String passengersString = getAssociatedPassengers(fareIndex);
            if (passengersString != null)
            {
                m_faresInMilesApplyToPassengers[fareIndex] = parseRangesOfNumbers(passengersString.replaceAll(PAX_TOKEN, ""));
            }
        }
        
        return m_faresInMilesApplyToPassengers[fareIndex];
    }
}

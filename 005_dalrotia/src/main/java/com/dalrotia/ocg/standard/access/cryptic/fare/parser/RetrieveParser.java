package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

/**
 * <b>Description:</b>
 * <P>
 * in class you will find method to parse RT (Retrieve Screen) screen response.
 * It will find out the <b> Remark Pricing entry </b> element.
 */
public class RetrieveParser extends Parser
{
    public final String RM_PRICING_ENTRY = "RM PRICING ENTRY";

    protected String    m_rmPricingEntry;


    /**
     * @see com.dalrotia.ocg.standard.access.cryptic.fare.parser.Parser#parse(java.lang.String)
     */
    @Override
    public void parse(String screen)
    {
        super.parse(screen);
        // Runs after super.parse, which fills the m_lines table that parseRemarkPricingEntry
        // reads.
        parseRt(screen);
    }


    protected void parseRt(String screen)
    {
        parseRemarkPricingEntry(screen, 0);
    }


    /**
     * This method will be used to save <b> Remark Pricing entry </b> element in
     * local Parser. This method will set {@link #m_rmPricingEntry}.
     * 
     * @param screen
     *            RT (Retrieve Screen) screen response
     * @param startLineIndex -
     *            Start Line Index
     */
    protected void parseRemarkPricingEntry(String screen, int startLineIndex)
    {
        // Searches the screen from line 0.
        int lineIndex = getPatternLine(screen, RM_PRICING_ENTRY, startLineIndex);

        if (lineIndex != -1)
        {
            int index = 0;

            index = m_lines[lineIndex][0];
            int endLineIndex = m_lines[lineIndex][1];

            index = indexOf(screen, RM_PRICING_ENTRY, index, endLineIndex);

            // The label is three words, so three token skips reach the start of the entry text.
            index = goToNextToken(screen, index);
            index = goToNextToken(screen, index);
            index = goToNextToken(screen, index);

            // The entry is the rest of that line. When no label is found, the field keeps its
            // previous value.
            m_rmPricingEntry = screen.substring(index, endLineIndex);
        }
        else
        {
            addMessage(2, 0, "Parser failure, no remark pricing entry found");
        }
    }


    /**
     * This method will return the <b> Remark Pricing entry </b> element. It
     * will return {@link #m_rmPricingEntry}.
     * 
     * @return <b> Remark Pricing entry </b> element.
     */
    public String getRemarkPricingEntry()
    {
        return m_rmPricingEntry;
    }
}

/*
 * Parses a fare notes screen line by line into either a list of fare components or, for a single
 * component, its passenger type, fare index and fare basis details, and keeps the whole screen as
 * the rules text. Each line is tried first as a component line, then as a passenger type line,
 * then as a fare basis line; a later match overwrites fields set by an earlier one. If the screen
 * gives neither a passenger type nor a component, the rules text is set to null, and callers can
 * test for that.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareComponent;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A fare notes (FQN) screen. For a fare of several components it lists them, one line each:
 * <pre>
 *  01 ADT  PARNYC  AF  YOW
 *  02 ADT  NYCPAR  AF  YOW
 * </pre>
 * For one component it gives the fare type line and the rules, category by category:
 * <pre>
 * PSGR TYPE  ADT - 01
 * FARE BASIS YOW   BK Y   FARE TYPE EU   RULE 1234   TARIFF 5
 * 16.PENALTIES
 *   CHANGES ANY TIME CHARGE EUR 50.00
 * </pre>
 */
public class DisplayFareRulesResponseImpl extends EnhancedCrypticResponse implements DisplayFareRulesResponse
{
    private static final long serialVersionUID = 1L;

    /**
     * Must match the whole line: " 01 ADT  PARNYC  AF  YOW" gives 01, ADT, PARNYC, AF and YOW.
     */
    private static final Pattern COMPONENT = Pattern.compile("\\s*(\\d{2})\\s+([A-Z0-9]{3})\\s+([A-Z]{6})\\s+([A-Z0-9]{2})\\s+(\\S+)\\s*");
    /**
     * Found anywhere in the line, and the index part is optional: "PSGR TYPE  ADT - 01" gives ADT
     * and 1, while "PSGR TYPE ADT" gives ADT and a null index.
     */
    private static final Pattern PASSENGER_TYPE = Pattern.compile("PSGR TYPE\\s+([A-Z0-9]{3})(?:\\s*-\\s*(\\d+))?");

    private String m_rules;
    private List<String[]> m_components;
    private String m_psgrTypeCode;
    private Integer m_fareIndex;
    private String m_fareClass;
    private String m_bookingCode;
    private String m_fareTypeCode;
    private String m_ruleNumber;
    private String m_tarifNumber;

    public DisplayFareRulesResponseImpl(String functionalTagName, DataMap dataMap, VerbHandler verbHandler)
            throws FunctionalException
    {
        super(functionalTagName, dataMap, verbHandler);
    }

    /**
     * Reads the screen.
     */
    protected void processCrypticResponse(DataMap dataMap) throws FunctionalException
    {
        m_rules = getCrypticResponse();
        m_components = new ArrayList<String[]>();
        // Splits on CRLF, CR or LF, so a screen gives the same lines whatever line ending it uses.
        for (String line : m_rules.split("\r\n|\r|\n"))
        {
            Matcher matcher = COMPONENT.matcher(line);
            if (matcher.matches())
            {
                // Element 0 is the raw line and elements 1 to 5 are the groups, in the order that
                // getComponentInformation documents.
                m_components.add(new String[] { line, matcher.group(1), matcher.group(2), matcher.group(3),
                        matcher.group(4), matcher.group(5) });
            }
            else if ((matcher = PASSENGER_TYPE.matcher(line)).find())
            {
                m_psgrTypeCode = matcher.group(1);
                // Integer.valueOf drops leading zeros, so "01" becomes 1.
                m_fareIndex = matcher.group(2) == null ? null : Integer.valueOf(matcher.group(2));
            }
            else if (line.contains("FARE BASIS"))
            {
                // Each label is searched for separately, so "FARE BASIS YOW   BK Y   FARE TYPE EU
                // RULE 1234   TARIFF 5" gives YOW, Y, EU, 1234 and 5, and a missing label leaves
                // its field null.
                m_fareClass = value(line, "FARE BASIS");
                m_bookingCode = value(line, "BK");
                m_fareTypeCode = value(line, "FARE TYPE");
                m_ruleNumber = value(line, "RULE");
                m_tarifNumber = value(line, "TARIFF");
            }
        }
        // A fare basis line on its own does not keep the text; only a passenger type or a
        // component does.
        if (m_psgrTypeCode == null && m_components.isEmpty())
        {
            // a screen of neither rules nor components: the fare or the component does not exist
            m_rules = null;
        }
    }

    /**
     * @return the word after the label on the line, null if the label is not there
     */
    private static String value(String line, String label)
    {
        // The label is put into the regex unescaped, and \b stops it from matching the end of a
        // longer word, e.g. BK inside ABK; only the first match counts.
        Matcher matcher = Pattern.compile("\\b" + label + "\\s+(\\S+)").matcher(line);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * @return the whole screen, null if it gives neither rules nor components
     */
    public String getRules()
    {
        return m_rules;
    }

    public String getPassengerTypeCode()
    {
        return m_psgrTypeCode;
    }

    /**
     * Returns the same value as getPassengerTypeCode.
     */
    public String getPsgrTypeCode()
    {
        return m_psgrTypeCode;
    }

    public Integer getFareIndex()
    {
        return m_fareIndex;
    }

    /**
     * @return null: the screen gives the rules as text only
     */
    public FareComponent[] getListFareComponent()
    {
        return null;
    }

    /**
     * @return the number of fare components listed, 0 on a rules screen
     */
    public int getNumberOfComponents()
    {
        return m_components.size();
    }

    /**
     * @return the fare components listed: the line, then its number, passenger type, city pair,
     *         airline and fare basis
     */
    public List<String[]> getComponentInformation()
    {
        // Returns the list itself, not a copy.
        return m_components;
    }

    public String getFareClass()
    {
        return m_fareClass;
    }

    public String getBookingCode()
    {
        return m_bookingCode;
    }

    public String getFareTypeCode()
    {
        return m_fareTypeCode;
    }

    public String getRuleNumber()
    {
        return m_ruleNumber;
    }

    public String getTarifNumber()
    {
        return m_tarifNumber;
    }
}

package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.farerules;

import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;

/**
 * AMADEUS 1AXML Query for Fare Check Rules
 */
public class FareCheckRulesXMLQueryBuilder {

    /**
     * Request
     */
    private DisplayFareRulesRequestInterface m_request;

    /**
     * Constructor
     * @param request Display Fare Rules request
     */
    public FareCheckRulesXMLQueryBuilder(DisplayFareRulesRequestInterface request) {
        m_request = request;
    }

    /**
     * Returns the XML query
     * @return the XML query
     */
    public String getXML() {

        // The elements are appended in a fixed order: msgType, itemNumber, then at most one of
        // flightQualification or fareRule.
        StringBuffer m_fareCheckRules = new StringBuffer("<Fare_CheckRules>");

        // [msgType] mandatory in [Fare_CheckRules]
        m_fareCheckRules.append(getMsgType());

        // [itemNumber] mandatory in [Fare_CheckRules]
        m_fareCheckRules.append(getItemNumber(m_request.getFareIndex(), m_request.getFareComponentIndex()));

        // [flightQualification] OR [fareRule] OR nothing
        Boolean returnFareNoteContent = m_request.returnFareNoteContent();

        // Only an explicit FALSE selects flightQualification; null or TRUE asks for fare rules.
        if (returnFareNoteContent != null && returnFareNoteContent.equals(Boolean.FALSE)) {
            // No fare note content is requested
            m_fareCheckRules.append(getFlightQualifiction());

        } else { // Full Information is requested
            String[] listFareRuleCode = m_request.getListFareRuleCode();
            Integer[] listFareRuleIndex = m_request.getListFareRuleIndex();

            // Rule codes take precedence; when both codes and indexes are set, the indexes are
            // ignored.
            if (listFareRuleCode != null) {
                m_fareCheckRules.append(getFareRule(listFareRuleCode));
            } else if (listFareRuleIndex != null) {
                m_fareCheckRules.append(getFareRule(listFareRuleIndex));
            } else { // All fare rules are requested
                // Requesting all rules appends nothing, so no fareRule element is sent.
                m_fareCheckRules.append(getAllFareRules());
            }
        }

        m_fareCheckRules.append("</Fare_CheckRules>");
        return m_fareCheckRules.toString();
    }

    /**
     * Build the <code>msgType</code> tag as a String.
     * It is mandatory in <code>Fare_CheckRules</code>
     * @return a String representing the <code>msgType</code> tag
     */
    private String getMsgType() {
        StringBuffer msgType = new StringBuffer("<msgType><messageFunctionDetails>");
        // The message function is a constant, identical for every request.
        msgType.append("<messageFunction>712</messageFunction>");
        msgType.append("</messageFunctionDetails></msgType>");
        return msgType.toString();
    }

    /**
     * Build the <code>flightQualification</code> tag as a String
     * @return a String representing the <code>flightQualification</code> tag
     */
    private String getFlightQualifiction() {
        StringBuffer flightQualification = new StringBuffer("<flightQualification><discountDetails>");
        // The qualifier is a constant, sent only when no fare note content is requested.
        flightQualification.append("<fareQualifier>764</fareQualifier>");
        flightQualification.append("</discountDetails></flightQualification>");
        return flightQualification.toString();
    }

    /**
     * Build the <code>itemNumber</code> tag as a String.
     * It is mandatory in <code>Fare_CheckRules</code>
     * @param fare Fare index
     * @param fareComponent Fare Component index
     * @return a String representing the <code>itemNumber</code> tag
     */
    private String getItemNumber(Integer fare, Integer fareComponent) {
        StringBuffer itemNumber = new StringBuffer("<itemNumber>");
        // The fare index is mandatory and throws NullPointerException when null. For example, fare
        // 3 with component 2 gives
        // "<itemNumber><itemNumberDetails><number>3</number></itemNumberDetails><itemNumberDetails><number>2</number><type>FC</type></itemNumberDetails></itemNumber>".
        itemNumber.append(getItemDetails(fare.intValue(), false));

        if (fareComponent != null) {
            itemNumber.append(getItemDetails(fareComponent.intValue(), true));
        }

        itemNumber.append("</itemNumber>");
        return itemNumber.toString();
    }

    /**
     * Build the <code>itemNumberDetails</code> tag as a String
     * @param item Item index
     * @param isFareComponent <code>true</code> indicate if this a fare component item
     * @return a String representing the <code>itemNumberDetails</code> tag
     */
    private String getItemDetails(int item, boolean isFareComponent) {

        StringBuffer itemDetails = new StringBuffer("<itemNumberDetails>");
        itemDetails.append("<number>");
        // An int needs no escaping, unlike the rule section values.
        itemDetails.append(item);
        itemDetails.append("</number>");
        if (isFareComponent) {
            itemDetails.append("<type>FC</type>");
        }
        itemDetails.append("</itemNumberDetails>");

        return itemDetails.toString();
    }

    /**
     * If exists, build from the array of fare rules the String representing
     * section <code>fareRules</code>.
     * @param listFareRule list of fare rules
     * @return a String representing <code>fareRules</code> tag
     */
    private String getFareRule(Object[] listFareRule) {
        // An empty array still produces an empty tarifFareRule element with no ruleSectionId.
        String listFareRuleXML = null;

        if (listFareRule != null) {
            StringBuffer fareRulesXml = new StringBuffer("<fareRule><tarifFareRule>");

            int numberOfFareRule = listFareRule.length;
            for (int indexFareRule = 0; indexFareRule < numberOfFareRule; indexFareRule++) {
                fareRulesXml.append("<ruleSectionId>");
                // String.valueOf accepts both codes and Integer indexes. A null element becomes
                // "null", so escapeXml never receives null. For example, "A&B" is sent as
                // "A&amp;B".
                fareRulesXml.append(escapeXml(String.valueOf(listFareRule[indexFareRule])));
                fareRulesXml.append("</ruleSectionId>");
            }

            fareRulesXml.append("</tarifFareRule></fareRule>");
            listFareRuleXML = fareRulesXml.toString();
        }

        return listFareRuleXML;
    }

    /**
     * Escapes the XML special characters of a value placed in a tag.
     * @param value the raw value
     * @return the escaped value
     */
    private static String escapeXml(String value) {
        // The value must not be null; all five XML special characters are replaced, and every
        // other character is copied unchanged.
        StringBuffer escaped = new StringBuffer();
        for (int index = 0; index < value.length(); index++) {
            char character = value.charAt(index);
            switch (character) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(character);
            }
        }
        return escaped.toString();
    }

    /**
     * Called only in case no sub list of fare rules is set: no
     * <code>tarifFareRule</code> tag is sent.
     * @return an empty String
     */
    private String getAllFareRules() {
        return "";
    }
}

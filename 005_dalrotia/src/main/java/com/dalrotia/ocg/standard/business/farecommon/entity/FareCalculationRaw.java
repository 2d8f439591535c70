package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fare calculation built from raw data of the fare calculation field.
 *
 *
 */
public class FareCalculationRaw extends AbstractFareCalculation {

    /**
     * The raw fare calculation line.
     */
    private String m_fareCalculationLine;

    /**
     * A list of raw fare calculation lines.
     */
    private List m_fareCalculationLines;

    /**
     * Fare tax raw response string
     */
    private String m_fareTaxRawResponse;

    /**
     * A list of fare calculation taxes
     */
    private List m_fareCalculationTaxAmountItems;

    /**
     * @param fareCalculationRawResponse
     *            the fareCalculationRawResponse to set
     */
    public void setFareCalculationRawResponse(final String fareCalculationRawResponse) {
        // The single-line and list forms are stored separately; setting one never updates the
        // other.
        m_fareCalculationLine = fareCalculationRawResponse;
    }

    /**
     * @return the raw fare calculation line
     */
    public String getFareCalculationRawResponse() {
        return m_fareCalculationLine;
    }

    /**
     * @param fareCalculationRawResponseInList
     *            the fareCalculationRawResponseInList to set
     */
    public void setFareCalculationRawResponseInList(
            final List fareCalculationRawResponseInList) {
        m_fareCalculationLines = fareCalculationRawResponseInList;
    }

    /**
     * @return the fareCalculationLines
     */
    public List getFareCalculationRawResponseInList() {
        return m_fareCalculationLines;
    }

    /**
     * @param fareTaxRawResponse
     *            the fareTaxRawResponse to set
     */
    public void setFareTaxRawResponse(final String fareTaxRawResponse) {
        m_fareTaxRawResponse = fareTaxRawResponse;
    }

    /** @return the fareTaxRawResponse */
    public String getFareTaxRawResponse() {
        return m_fareTaxRawResponse;
    }

    /**
     * Add a FareCalculation tax to the list of taxes.
     *
     * @param fareTaxCode
     *            the fareTaxCode to add
     * @param fareTaxAmount
     *            the fareTaxAmount to add
     */
    public void addFareTaxRaw(final String fareTaxCode, final String fareTaxAmount) {
        if (m_fareCalculationTaxAmountItems == null) {
            // Created on the first tax with capacity three; until then getNumberOfRawFareTaxes
            // reports zero.
            m_fareCalculationTaxAmountItems = new ArrayList(3);
        }

        // The tax code becomes the item's category and the tax amount its amount, both kept as raw
        // strings.
        final FareCalculationAmountItem fareCalculationTaxAmountItem = new FareCalculationAmountItem(
                fareTaxCode, fareTaxAmount);
        m_fareCalculationTaxAmountItems.add(fareCalculationTaxAmountItem);
    }

    /**
     * @return the number of fare taxes
     */
    public int getNumberOfRawFareTaxes() {
        return m_fareCalculationTaxAmountItems == null ? 0 : m_fareCalculationTaxAmountItems.size();
    }

    /**
     * @return a read only Iterator for the raw fare taxes.
     */
    public Iterator rawFareTaxIterator() {
        // The list is null until addFareTaxRaw is first called; getNumberOfRawFareTaxes tells
        // whether any exist.
        return new ReadOnlyIterator(m_fareCalculationTaxAmountItems);
    }
}

package com.dalrotia.ocg.standard.access.implementation.fare.farerules;

import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * An implementation of the DisplayFareRulesRequestInterface.<br>
 * This class could be extended if some provider need an extension to interact when calling the providerLayer.
 * 
 */
public class DisplayFareRulesRequestImpl implements DisplayFareRulesRequestInterface {
    /**
     * the fareIndex.
     */
    private Integer m_fareIndex = null;
    /**
     * the fareComponentIndex.
     */
    private Integer m_fareComponentIndex = null;
    /**
     * the list of fare Rule Code.
     */
    private String[] m_listFareRuleCode = null;
    /**
     * the list of fare rule index.
     */
    private Integer[] m_listFareRuleIndex = null;
    /**
     * specifies whether to return the fare note content.
     */
    private Boolean m_returnFareNoteContent = null;

    /**
     * Retrieves the fareComponentIndex of the component whose rules are required.
     * 
     * @return the fareComponentIndex
     */
    public Integer getFareComponentIndex() {
        // Returns the Integer object, so callers get null when no component index was set.
        return m_fareComponentIndex;
    }

    /**
     * Set the fareComponentIndex.
     * 
     * @param fareComponentIndex the fareComponentIndex to be set
     */
    public void setFareComponentIndex(Integer fareComponentIndex) {
        // Null is accepted and leaves the component index unset, as it is after construction.
        m_fareComponentIndex = fareComponentIndex;
    }

    /**
     * Retrieves the index of the Fare from which the fare Rules are required.<br>
     * takes part in the identification of the Fare.
     * 
     * @return the fareIndex
     */
    public Integer getFareIndex() {
        return m_fareIndex;
    }

    /**
     * Set the fareIndex.
     * 
     * @param index the fareIndex to set
     * 
     */
    public void setFareIndex(Integer index) {
        // Null is accepted and leaves the fare index unset, as it is after construction.
        m_fareIndex = index;
    }

    /**
     * Retrieves the list of Fare rule Codes.
     * 
     * @return the listFareRuleCode
     */
    public String[] getListFareRuleCode() {
        return m_listFareRuleCode;
    }

    /**
     * Set the listFareRuleCode.
     * 
     * @param fareRuleCode the listFareRuleCode to be set
     */
    public void setListFareRuleCode(String[] fareRuleCode) {
        // The array reference is stored, not copied, so later changes by the caller to its
        // elements show through the getter.
        m_listFareRuleCode = fareRuleCode;
    }

    /**
     * Retrieves the list of the index of the Fare rules.<br>
     * If not null, must have a size equals or less than the list of Fare Rule Code.<br>
     * The index take part in the identification of the Fare rule.
     * 
     * @return the listFareRuleIndex
     */
    public Integer[] getListFareRuleIndex() {
        return m_listFareRuleIndex;
    }

    /**
     * Set the listFareRuleIndex.
     * 
     * @param fareRuleIndex the listFareRuleIndex to set
     */
    public void setListFareRuleIndex(Integer[] fareRuleIndex) {
        // The array is kept as passed, and its length is not compared here with the fare rule code
        // list, so the size rule in the getter doc rests on the caller.
        m_listFareRuleIndex = fareRuleIndex;
    }

    /**
     * Retrieves whether fare note content is required.
     * 
     * @return the returnFareNoteContent
     */
    public Boolean returnFareNoteContent() {
        // Returns the Boolean object, so an unset flag comes back as null; unboxing it straight to
        // boolean would throw NullPointerException.
        return m_returnFareNoteContent;
    }

    /**
     * Set whether fare note content is required.
     * 
     * @param fareNoteContent the returnFareNoteContent to set
     */
    public void setReturnFareNoteContent(Boolean fareNoteContent) {
        m_returnFareNoteContent = fareNoteContent;
    }

    /**
     * {@inheritDoc}
     */
    public DataMap getFareNotesInfo() {
        // Always null in this class; a provider that needs fare notes info has to extend this
        // class and override the method.
        return null;
    }

    /**
     * getFareOutput.
     * 
     * @return DataMap
     */
    public DataMap getFareOutput() {
        // This and the lookups below always return null here, whatever was set through the setters
        // above.
        return null;
    }

    /**
     * getFareRuleLanguageCode.
     * 
     * @return String
     */
    public String getFareRuleLanguageCode() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getFareType() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getLineNumber() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public DataList getListCorporateCode() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public String getRulePCC() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Date getPurchaseConditionsDate() {
        return null;
    }
}

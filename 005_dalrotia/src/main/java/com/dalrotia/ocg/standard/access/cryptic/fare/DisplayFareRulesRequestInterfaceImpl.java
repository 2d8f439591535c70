/*
 * Holds one cryptic fare notes entry and returns it as the line number, which is the only value
 * DisplayFareRulesCommandImpl reads; every other criterion returns null.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.interfaces.fare.DisplayFareRulesRequestInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * A fare notes request given as its cryptic entry, returned as the line number; it gives no other
 * criterion.
 */
public class DisplayFareRulesRequestInterfaceImpl implements DisplayFareRulesRequestInterface
{
    private final String m_command;

    /**
     * @param command the fare notes entry, e.g. "FQN1*2"
     */
    public DisplayFareRulesRequestInterfaceImpl(String command)
    {
        // Stored as given; a null or empty entry is rejected only when the command builds its
        // request.
        m_command = command;
    }

    public String getLineNumber()
    {
        return m_command;
    }

    public Integer getFareIndex()
    {
        // Null here and in every getter below, because only the entry is stored.
        return null;
    }

    public Integer getFareComponentIndex()
    {
        return null;
    }

    public String[] getListFareRuleCode()
    {
        return null;
    }

    public Integer[] getListFareRuleIndex()
    {
        return null;
    }

    public Boolean returnFareNoteContent()
    {
        return null;
    }

    public DataList getListCorporateCode()
    {
        return null;
    }

    public String getRulePCC()
    {
        return null;
    }

    public String getFareType()
    {
        return null;
    }

    public DataMap getFareNotesInfo()
    {
        return null;
    }

    public Date getPurchaseConditionsDate()
    {
        return null;
    }
}

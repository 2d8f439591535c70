package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * Represents additional information for applicable fees.
 * 
 */

public class ApplicableFeeAdditionalInfo extends Entity
{

    private String   ruleName;

    private String   modificationDate;

    /**
     * -1 means no item id was given; only the three-argument constructor and setItemId change it.
     */
    private int      itemId     = -1;

    private String   ruleDescription;

    /** Constructor without ItemId */
    public ApplicableFeeAdditionalInfo()
    {
    }

    public ApplicableFeeAdditionalInfo(String ruleName, String modificationDate, int itemId)
    {
        // Reuses the two-argument constructor for name and date, then replaces the -1 default with
        // the given id.
        this(ruleName, modificationDate);
        this.itemId = itemId;
    }

    public ApplicableFeeAdditionalInfo(String ruleName, String modificationDate)
    {
        super();
        this.ruleName = ruleName;
        this.modificationDate = modificationDate;
    }

    /**
     * This constructor sets the description but leaves itemId at -1.
     */
    public ApplicableFeeAdditionalInfo(String ruleName,
            String modificationDate,
            String ruleDescription)
    {
        super();
        this.ruleName = ruleName;
        this.modificationDate = modificationDate;
        this.ruleDescription = ruleDescription;
    }

    /**
     * Return Item Id Index For Fee
     * 
     * @return int
     */
    public int getItemId()
    {
        return itemId;
    }

    /**
     * Set Item Id for Fee
     * 
     * @param idx the Fee Index
     */
    public void setItemId(int idx)
    {
        itemId = idx;
    }

    /**
     * Get the fee latest Modification Date
     * 
     * @return String
     */
    public String getModificationDate()
    {
        return modificationDate;
    }

    /**
     * Set The Modification Date
     * 
     * @param string
     */
    public void setModificationDate(String string)
    {
        modificationDate = string;
    }

    /**
     * get the fee Rule Name
     * 
     * @return String
     */
    public String getRuleName()
    {
        return ruleName;
    }

    /**
     * set the Fee Rule Name
     * 
     * @param string
     */
    public void setRuleName(String string)
    {
        ruleName = string;
    }

    /**
     * Get the Applicable Fee Rule Description
     * 
     * @return String
     */
    public String getRuleDescription()
    {
        return ruleDescription;
    }

    /**
     * Set the Fee Rule Description
     * 
     * @param string
     */
    public void setRuleDescription(String string)
    {
        ruleDescription = string;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Unset fields print as the text "null", and an unset item id prints as -1, e.g. "Item id:
        // -1".
        StringBuffer result = new StringBuffer("[");
        result.append("Name: " + ruleName + " ");
        result.append("Description: " + ruleDescription + " ");
        result.append("Modification date: " + modificationDate + " ");
        result.append("Item id: " + itemId);
        return result.toString();
    }
}

package com.dalrotia.jcp.objectmodel.traveller.loyalty;

import java.io.Serializable;

/**
 * Loyalty card information.
 */
public class LoyaltyCard implements Serializable
{
    /**
     * A card's identity is its card number plus its company code. equals and hashCode use only
     * these two, so cards that differ only in tier, owner or priority count as equal.
     */
    private static final long serialVersionUID = -2301003146777724158L;
    private String m_cardNumber;
    private String m_companyCode;
    private String m_cardOwnerLastName;
    private String m_cardOwnerFirstName;
    private String m_cardOwnerTitle;
    private String m_tierLevel;
    private String m_tierLevelDescription;
    private String m_allianceTierLevel;
    private String m_allianceTierLevelDescription;
    private String m_customerValue;
    private String m_priorityCode;
    private String m_alliancePriorityCode;

    /**
     * @return the cardNumber
     */
    public String getCardNumber()
    {
        return m_cardNumber;
    }

    /**
     * @param cardNumber the cardNumber to set
     */
    public void setCardNumber(String cardNumber)
    {
        // Changing the card number or company code after the card is used as a hash key changes
        // its hash, and the card can no longer be found there.
        this.m_cardNumber = cardNumber;
    }

    /**
     * @return the companyCode
     */
    public String getCompanyCode()
    {
        return m_companyCode;
    }

    /**
     * @param companyCode the companyCode to set
     */
    public void setCompanyCode(String companyCode)
    {
        this.m_companyCode = companyCode;
    }

    /**
     * @return the cardOwnerLastName
     */
    public String getCardOwnerLastName()
    {
        return m_cardOwnerLastName;
    }

    /**
     * @param cardOwnerLastName the cardOwnerLastName to set
     */
    public void setCardOwnerLastName(String cardOwnerLastName)
    {
        this.m_cardOwnerLastName = cardOwnerLastName;
    }

    /**
     * @return the cardOwnerFirstName
     */
    public String getCardOwnerFirstName()
    {
        return m_cardOwnerFirstName;
    }

    /**
     * @param cardOwnerFirstName the cardOwnerFirstName to set
     */
    public void setCardOwnerFirstName(String cardOwnerFirstName)
    {
        this.m_cardOwnerFirstName = cardOwnerFirstName;
    }

    /**
     * @return the cardOwnerTitle
     */
    public String getCardOwnerTitle()
    {
        return m_cardOwnerTitle;
    }

    /**
     * @param cardOwnerTitle the cardOwnerTitle to set
     */
    public void setCardOwnerTitle(String cardOwnerTitle)
    {
        this.m_cardOwnerTitle = cardOwnerTitle;
    }

    /**
     * @return the tierLevel
     */
    public String getTierLevel()
    {
        return m_tierLevel;
    }

    /**
     * @param tierLevel the tierLevel to set
     */
    public void setTierLevel(String tierLevel)
    {
        this.m_tierLevel = tierLevel;
    }

    /**
     * @return the tierLevelDescription
     */
    public String getTierLevelDescription()
    {
        return m_tierLevelDescription;
    }

    /**
     * @param tierLevelDescription the tierLevelDescription to set
     */
    public void setTierLevelDescription(String tierLevelDescription)
    {
        this.m_tierLevelDescription = tierLevelDescription;
    }

    /**
     * @return the allianceTierLevel
     */
    public String getAllianceTierLevel()
    {
        return m_allianceTierLevel;
    }

    /**
     * @param allianceTierLevel the allianceTierLevel to set
     */
    public void setAllianceTierLevel(String allianceTierLevel)
    {
        this.m_allianceTierLevel = allianceTierLevel;
    }

    /**
     * @return the allianceTierLevelDescription
     */
    public String getAllianceTierLevelDescription()
    {
        return m_allianceTierLevelDescription;
    }

    /**
     * @param allianceTierLevelDescription the allianceTierLevelDescription to set
     */
    public void setAllianceTierLevelDescription(String allianceTierLevelDescription)
    {
        this.m_allianceTierLevelDescription = allianceTierLevelDescription;
    }

    /**
     * @return the customerValue
     */
    public String getCustomerValue()
    {
        return m_customerValue;
    }

    /**
     * @param customerValue the customerValue to set
     */
    public void setCustomerValue(String customerValue)
    {
        this.m_customerValue = customerValue;
    }

    /**
     * @return the priorityCode
     */
    public String getPriorityCode()
    {
        return m_priorityCode;
    }

    /**
     * @param priorityCode the priorityCode to set
     */
    public void setPriorityCode(String priorityCode)
    {
        this.m_priorityCode = priorityCode;
    }

    /**
     * @return the alliancePriorityCode
     */
    public String getAlliancePriorityCode()
    {
        return m_alliancePriorityCode;
    }

    /**
     * @param alliancePriorityCode the alliancePriorityCode to set
     */
    public void setAlliancePriorityCode(String alliancePriorityCode)
    {
        this.m_alliancePriorityCode = alliancePriorityCode;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal cards share a hash. With both fields null
        // the result is 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        // A null field adds 0 instead of throwing.
        result = prime * result + ( ( m_cardNumber == null ) ? 0 : m_cardNumber.hashCode() );
        result = prime * result + ( ( m_companyCode == null ) ? 0 : m_companyCode.hashCode() );
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        // This uses getClass rather than instanceof, so a subclass instance never equals a plain
        // LoyaltyCard and equals stays symmetric.
        if ( getClass() != obj.getClass() )
            return false;
        LoyaltyCard other = (LoyaltyCard)obj;
        // Two null card numbers match, while null against non-null does not.
        if ( m_cardNumber == null )
        {
            if ( other.m_cardNumber != null )
                return false;
        }
        else if ( !m_cardNumber.equals( other.m_cardNumber ) )
            return false;
        if ( m_companyCode == null )
        {
            if ( other.m_companyCode != null )
                return false;
        }
        else if ( !m_companyCode.equals( other.m_companyCode ) )
            return false;
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Null fields print as the text null. For example, company AB, number 123 and tier G give
        // AB-123[G], and with no tier the result is AB-123[null].
        StringBuffer buffer = new StringBuffer();
        buffer.append(m_companyCode);
        buffer.append( "-" ).append( m_cardNumber );
        buffer.append( "[" ).append( m_tierLevel );
        buffer.append( "]" );
        return buffer.toString();
    }
}

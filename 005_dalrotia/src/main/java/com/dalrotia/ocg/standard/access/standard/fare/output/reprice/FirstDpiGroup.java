package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>Title       : Class to access first data production indicator for the reissuePricing API	 </p>
 * <p>					</p>
 * <p>Description : allows access to the different values  </p>		
 * <p> of the first data production indicator from the last replyReissuePricing invocatino</p>
 */
public class FirstDpiGroup
{
	/**
	 * The logger for this class.
	 */
	private static Logger s_logger = LoggerFactory.getLogger(FirstDpiGroup.class);
	
	/**
	 * Data map (mapped to the datamap associated to reissueBalanceInfo)
	 */
	DataMap m_reissueBalanceInfo;
	
	/**
	 * Data map (mapped to the datamap associated to reissueInfo)
	 */
	DataMap m_reissueInfo;
	
	/**
	 * Data map (mapped to the datamap associated to oldTaxinfo)
	 */
	DataMap m_oldTaxInfo;
	
	/**
	 * Data mpa (mapped to the datamap associated to reIssuePenalty)
	 */
	DataMap m_reissuePenalty;
	
	/**
	 * Method to parse the dataMap to the amounts of the desired fare (FareInfo)
	 * <p>
	 * if the firstDpiGroup is a DataList its first element is used; 
	 * otherwise it is used as a DataMap.
	 * @param firstDpiGroup firstDpiGroup dictionary value (dataMap or dataList)
	 * @return FirstDpiGroup, object containing the dataMap with amounts of interest 
	 * (null if firstDpiGroup input reference is null)  
	 */
    public static FirstDpiGroup newFirstDpiGroup(Object firstDpiGroup)
    {
    	//if the datamap is null
        if(firstDpiGroup == null)
        {
        	//return null instead of the object
            return null;
        }
        //create the FirstDpiGroup object
        FirstDpiGroup newFirstDpiGroup = new FirstDpiGroup();
        //if the value is a dataList
        if(firstDpiGroup instanceof DataList)
        {
        	//initialize the object with the dataList (inside the first element)
            newFirstDpiGroup.init(((DataList)firstDpiGroup).getDataMapAt(0));
        } else
        {
        	//initialize the object with the datamap
            newFirstDpiGroup.init((DataMap)firstDpiGroup);
        }
        // Only the first map of a DataList input is used. Any further groups in the list cannot be
        // reached through this object, and an empty list is passed straight to getDataMapAt(0).
        return newFirstDpiGroup;
    }

    /**
     * Method to parse the dataMap to the amounts of the desired fare
     * <p>
     * @param firstDpiGroup dataMap
     */
    protected void init(DataMap firstDpiGroup)
    {
        //get and parse the dataMaps of interest
    	m_reissueBalanceInfo = firstDpiGroup.getDataMap("reissueBalanceInfo");
        // newFirstDpiGroup has already turned away a null argument. Each of these four sections is
        // stored as read, and the getters use them without a null check. So a getter may only be
        // called when its section is present in the reply.
        m_reissueInfo = firstDpiGroup.getDataMap("reissueInfo");
        m_oldTaxInfo = firstDpiGroup.getDataMap("oldTaxInfo");
        // The key is spelled reIssuePenalty, with a capital I, and is matched as written. Only
        // getPenaltyAmount and isPenaltyFixedAmount read this section.
        m_reissuePenalty = firstDpiGroup.getDataMap("reIssuePenalty");
        
    }

    /**
     * Method to search th monetary details amount for the typeQualifier
     * @param datamap input datamap
     * @param string typeQualifier value
     * @return String, monetary details amount value
     */
    private String getAmountFromMonetaryDetails(DataMap element, String typeQualifier)
    {
    	//get the monetaryDetails datamap (from the element/datamap)
        DataMap monetaryDetails = element.getDataMap("monetaryDetails");
        //get the typeQualifier of the found monetaryDetails and check if the typoe is the same as the input type
        if(monetaryDetails.getString("typeQualifier").equalsIgnoreCase(typeQualifier))
        {
        	//get the amount of the monetaryDetails
            //return the amount
            return monetaryDetails.getString("amount");
        }
        //get the otherMonetaryDetails dataList frm the element/datamap
        DataList otherMonetaryDetails = element.getAsDataList("otherMonetaryDetails");
        //if the dataList is not null (it is optional)
        if(otherMonetaryDetails != null)
        {
        	//for each monetaryDetails (each element in the list)
            for(int i = 0; i < otherMonetaryDetails.getElementCount(); i++)
            {
            	//get the monetary datamap
                DataMap monetaryElement = otherMonetaryDetails.getDataMapAt(i);
                //if the typeQualifier is the same as the input
                if(monetaryElement.getString("typeQualifier").equalsIgnoreCase(typeQualifier))
                {
                	//return the amount of the monetaryDetails
                    //return the amount
                    return monetaryElement.getString("amount");
                }
            }
        }
        //return null if no monetaryDetails was found with the same tyoovequalifier
        return null;
    }

    /**
     * Method to search th monetary details amunt Currencyfor the 
     * @param DataMap element, datamap to find the monetryDetails elements
     * @param String type qualifier of the monetary details
     * @return String, amount currency of the monetary details
     */
    private String getAmountCurrencyFromMonetaryDetails(DataMap element, String typeQualifier)
    {
    	//get the monetaryDetails datamap (from the ekement/datamap)
        DataMap monetaryDetails = element.getDataMap("monetaryDetails");
        //get the typeQualifier of the found monetaryDetails and check if the type is the same as the input type
        if(monetaryDetails.getString("typeQualifier").equalsIgnoreCase(typeQualifier))
        {
        	//return the amount currency of the monetaryDetails
            return monetaryDetails.getString("currency");
        }
        //get the otherMonetaryDetails dataList frm the element/datamap
        DataList otherMonetaryDetails = element.getAsDataList("otherMonetaryDetails");
        //if the dataList is not null (it is optional)
        if(otherMonetaryDetails != null)
        {
        	//for each monetaryDetails (each element in the list)
            for(int i = 0; i < otherMonetaryDetails.getElementCount(); i++)
            {
            	//get the monetary datamap
                DataMap monetaryElement = otherMonetaryDetails.getDataMapAt(i);
                //if the typeQualifier is the same as the input
                if(monetaryElement.getString("typeQualifier").equalsIgnoreCase(typeQualifier))
                {
                	//return the amount currency of the monetaryDetails
                    return monetaryElement.getString("currency");
                }
            }
        }
        //return null if no monetaryDetails was found with the same tyoovequalifier
        return null;
    }

    /**
     * Method to get the fare balance amunt is reissueBalanceInfo.monetaryDetails
     * @return String, fare balance amount
     */
    public String getFareBalanceAmount()
    {
        // Every amount getter uses the same lookup rule. The single monetaryDetails entry is
        // checked first, then otherMonetaryDetails in list order. The first entry whose
        // typeQualifier matches, ignoring case, wins, so a later duplicate qualifier is never
        // returned. No match gives null. monetaryDetails and each typeQualifier must be present,
        // because getString and equalsIgnoreCase are called on them directly.
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BEQ");
    }

    /**
     * Method to get the new total is reissueInfo.monetaryDetails
     * @return String, new total amount
     */
    public String getNewTotal()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "RTO");
    }

    /**
     * Method to get the new tax is reissueInfo.monetaryDetails
     * @return String, new tax amount
     */
    public String getNewTax()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "RTA");
    }

    /**
     * Method to get the new tax currency is reissueInfo.monetaryDetails
     * @return String, new tax currenc
     */
    public String getNewTaxCurrency()
    {
        // This uses the same RTA qualifier and lookup order as getNewTax, so the currency always
        // belongs to the entry whose amount getNewTax returns.
        return getAmountCurrencyFromMonetaryDetails(m_reissueInfo, "RTA");
    }

    /**
     * Method to get the new grand total currency is reissueBalanceInfo.monetaryDetails
     * @return String, new grand total currency
     */
    public String getNewGrandTotalCurrency()
    {
        // This shares BGT with getGrandTotal, so the currency and the amount come from one entry.
        return getAmountCurrencyFromMonetaryDetails(m_reissueBalanceInfo, "BGT");
    }

    /**
     * Method to get the old tax amount is oldTaxInfo.monetaryDetails
     * @return String, old tax amount
     */
    public String getOldTax()
    {
        return getAmountFromMonetaryDetails(m_oldTaxInfo, "ITA");
    }

    /**
     * Method to get the tax balance amount is reissueBalanceInfo.monetaryDetails
     * @return String, tax balance amount
     */
    public String getTaxBalance()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BTA");
    }

    /**
     * Method to get the penalty amountis reIssuePenalty.penDisData.penaltyAmount
     * @return String, penalty amount
     */
    public String getPenaltyAmount()
    {
    	//get the penDisData datamap
        DataMap penDisData = m_reissuePenalty.getDataMap("penDisData");
        //if the data map is null
        if(penDisData == null)
        {
        	//return null
            return null;
        } else
        {
        	//get the reIssuePenalty.penDisData.penaltyAmount value
            //return the penalty amount
            return penDisData.getString("penaltyAmount");
        }
    }

    /**
     * Method to get the no show fee amountis reissueInfo.monetaryDetails
     * @return String, no show amount
     */
    public String getNoShowFeeAmount()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "NSB");
    }

    /**
     * Method to identify if the penalty is a fix value
     * @return boolean, if is fix value
     */
    public boolean isPenaltyFixedAmount()
    {
    	//get the penDisData datamap
        DataMap penDisData = m_reissuePenalty.getDataMap("penDisData");
        //if the datamap reference is null
        if(penDisData == null)
        {
        	//return true by default
            return true;
        }
        //get the penDisData.penaltyQualifier value
        String qualifier = penDisData.getString("penaltyQualifier");
        //if the value does not exist
        if(qualifier == null)
        {
        	//return true by default
            return true;
        }
        //if the penalty qualifier is 708 (not a fixed amount)
        if(qualifier.equalsIgnoreCase("708"))
        {
        	//return false
            return false;
        } else
        {
            // Only 708, compared ignoring case, yields false. A missing penDisData, a missing
            // qualifier and every other value all return true, so a caller cannot tell a fixed
            // penalty from an absent qualifier.
            return true;
        }
    }

    /**
     * Method to get the total additional collection amunt is reissueInfo.monetaryDetails
     * @return String, total additional collection amount
     */
    public String getTotalAdditionalColection()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "TAC");
    }

    /**
     * This utility method calculates the total additional collection (TSC/TST)
     * @return TST/TSC amount
     */
    public String getTSTAdditionalColection()
    {
        // Worked selection. TSC=0 and TST=12.50 gives TST. TSC=30 and TST=0 gives TSC. Both
        // positive, such as 30 and 12.50, gives TST even though TSC is larger. Both 0, or any
        // negative value such as TSC=0 and TST=-5, falls through to TSC. With only one present,
        // that one is returned. With neither present, null is returned.
        String amountTsc = null;
        String amountTst = null;
        String amount = null;
        amountTsc = getAmountFromMonetaryDetails(m_reissueInfo, "TSC");
        amountTst = getAmountFromMonetaryDetails(m_reissueInfo, "TST");
        //if both values are valid
        if(amountTsc != null && amountTst != null)
        {
            s_logger.info("The two amount (TST and TSC) are present.");
            //in case of error
            try
            {
            	//get the double values
                double dAmountTsc = Double.parseDouble(amountTsc);
                // A parse failure of either string becomes an unchecked IllegalStateException. One
                // bad value therefore stops the call even if the other alone would have been
                // chosen.
                double dAmountTst = Double.parseDouble(amountTst);
                //if the TSC is 0 and the TST is graet than 0
                if(dAmountTsc == 0.0D && dAmountTst > 0.0D)
                {
                    s_logger.info("The TSC=0 and TST>0, TST is used.");
                    // The string as read is returned, not the parsed double, so its text form,
                    // such as trailing zeros, is kept.
                    amount = amountTst;
                } else
                //if the TST is 0 and the TSC is graet than 0
                if(dAmountTst == 0.0D && dAmountTsc > 0.0D)
                {
                    s_logger.info("The TST=0 and TSC>0, TSC is used.");
                    amount = amountTsc;
                } else
                //if both are graet than 0
                if(dAmountTst > 0.0D && dAmountTsc > 0.0D)
                {
                    s_logger.info("The TST>0 and TSC>0, TST is used.");
                    amount = amountTst;
                } else
                {
                	//any other combination (e.g. TST = 0 and TSC = 0): TSC is used
                    amount = amountTsc;
                }
            }
            catch(NumberFormatException nfe)
            {
            	//if the numers cannot be transformed to double
                throw new IllegalStateException("The amount of TSC or TST are not number value.");
            }
        } else
        //if the TSC value is null but the TST not
        if(amountTsc == null && amountTst != null)
        {
            s_logger.info("The TSC is null and TST is used.");
            amount = amountTst;
        } else
        //if the TST value is null but the TSC not
        if(amountTsc != null && amountTst == null)
        {
            s_logger.info("The TST is null and TSC is used.");
            amount = amountTsc;
        }
        //return the value
        return amount;
    }

    /**
     * Method to get the upgrade amount is reissueInfo.monetaryDetails
     * @return String, upgrade amount
     */
    public String getUpgradeAmount()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "UPC");
    }

    /**
     * Method to get the ticket difference is reissueBalanceInfo.monetaryDetails
     * @return String, ticket difference amount
     */
    public String getTicketDifference()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BTO");
    }

    /**
     * Method to get the grand total is reissueBalanceInfo.monetaryDetails
     * @return String, grandTotal amount
     */
    public String getGrandTotal()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BGT");
    }

    /**
     * Method to get the non reusable value in issue is reissueBalanceInfo.monetaryDetails
     * @return String, Non Reusable Value In Issue amount
     */
    public String getNonReusableValueInIssue()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "NEQ");
    }

    /**
     * Method to get the reissue base fare in points is reissueInfo.monetaryDetails
     * @return String, reissue base fare in points amount
     */
    public String getReissueBaseFareInPoints()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "RBP");
    }

    /**
     * Each getter from here on returns the amount for one qualifier. It reads from reissueInfo or
     * reissueBalanceInfo as named in its call and uses the same first-match lookup. It returns
     * null when the qualifier is absent and fails if that section itself is missing.
     */
    public String getReissueAmountOfCashConverted()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "RCC");
    }

    public String getReissueRemainingAmountInCash()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "RRA");
    }

    public String getReissueRemainingCashWithoutTaxes()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "RRC");
    }

    public String getReissueTotalTaxesInCash()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "RTT");
    }

    public String getBalanceBaseFareInPoints()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BBP");
    }

    public String getBalanceAmountOfCashConverted()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BCC");
    }

    public String geBalanceRemainingAmountInCash()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BRA");
    }

    public String getBalanceRemainingCashWithoutTaxes()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BRC");
    }

    public String getBalanceTotalTaxesInCash()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "BTT");
    }

    public String getTotalAdditionalCollectionOfTheRemainingAmountInCash()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "TAR");
    }

    public String getTotalAdditionalCollectionInPoints()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "TAP");
    }

    public String getTicketDifferenceOfTheAmountInPoints()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "TDP");
    }

    public String getTicketDifferenceOfTheRemainingAmountInCah()
    {
        return getAmountFromMonetaryDetails(m_reissueBalanceInfo, "TDR");
    }

    public String getTSTAdditionalCollectionOfTheAmountConvertedInPoints()
    {
        return getAmountFromMonetaryDetails(m_reissueInfo, "ACP");
    }
    
    
}

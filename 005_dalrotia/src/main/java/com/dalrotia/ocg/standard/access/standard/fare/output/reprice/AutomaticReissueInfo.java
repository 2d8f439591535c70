package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Read-only view over one automatic reissue record. Each group (base fare, first, second, third,
 * attributes) is wrapped only when a getter first needs it. Every public getter returns null when
 * its group is absent, except the two boolean getters, which return fixed defaults.
 */
public class AutomaticReissueInfo
{

  /**
   * Accepts either a single DataMap or a DataList. Returns null for null input. Any other type
   * fails the DataMap cast with a ClassCastException.
   */
  public static AutomaticReissueInfo newAutomaticReissueInfo(Object automaticReissueInfo)
  {
    if (automaticReissueInfo == null) {
      return null;
    }
    
    AutomaticReissueInfo newAutomaticReissueInfo = new AutomaticReissueInfo();
    // Only the first entry of a list is used; any further entries are ignored.
    if (automaticReissueInfo instanceof DataList) {
      newAutomaticReissueInfo.init(((DataList) automaticReissueInfo).getDataMapAt(0));
    } else {
      newAutomaticReissueInfo.init((DataMap) automaticReissueInfo);
    }
    return newAutomaticReissueInfo;
  }
  
  /**
   * Clears every cached group so that nothing built from an earlier map survives. The getters then
   * rebuild each group from the new map on demand.
   */
  private void init(DataMap reissueInfo)
  {
    m_reissueInfo = reissueInfo;
    m_baseFareInfo = null;
    m_firstDpiGroup = null;
    m_secondDpiGroup = null;
    m_thirdGroup = null;
    m_reissueAttributes = null;
  }
  
  /**
   * Lazy and cached. Only a non-null result is kept, so a missing "baseFareInfo" key is looked up
   * again on every call. The same pattern is used by the other four group getters below.
   */
  private BaseFareInfo getBaseFareInfo()
  {
    if (m_baseFareInfo != null) {
      return m_baseFareInfo;
    }
    // The map key must match the field name in the received data exactly; a differently spelled
    // key reads as absent.
    Object baseFareInfo = m_reissueInfo.get("baseFareInfo");
    if (baseFareInfo == null) {
      return null;
    }
    
    m_baseFareInfo = BaseFareInfo.newBaseFareInfo(baseFareInfo);
    return m_baseFareInfo;
  }

  private ReissueAttributes getReissueAttributes()
  {
    if (m_reissueAttributes != null) {
      return m_reissueAttributes;
    }
    
    Object reissueAttributes = m_reissueInfo.get("reissueAttributes");
    if (reissueAttributes == null) {
      return null;
    }
    
    m_reissueAttributes = ReissueAttributes.newReissueAttributes(reissueAttributes);
    return m_reissueAttributes;
  }

  private FirstDpiGroup getFirstDpiGroup()
  {
    if (m_firstDpiGroup != null) {
      return m_firstDpiGroup;
    }
    
    Object firstDpiGroup = m_reissueInfo.get("firstDpiGroup");
    if (firstDpiGroup == null) {
      return null;
    }
    
    m_firstDpiGroup = FirstDpiGroup.newFirstDpiGroup(firstDpiGroup);
    return m_firstDpiGroup;
  }
 
  private SecondDpiGroup getSecondDpiGroup()
  {
    if (m_secondDpiGroup != null) {
      return m_secondDpiGroup;
    }
    
    Object secondDpiGroup = m_reissueInfo.get("secondDpiGroup");
    if (secondDpiGroup == null) {
      return null;
    }
    
    m_secondDpiGroup = SecondDpiGroup.newSecondDpiGroup(secondDpiGroup);
    return m_secondDpiGroup;
  }
  
  private ThirdGroup getThirdGroup()
  {
    if (m_thirdGroup != null) {
      return m_thirdGroup;
    }
    
    Object thirdGroup = m_reissueInfo.get("thirdGroup");
    if (thirdGroup == null) {
      return null;
    }
    
    m_thirdGroup = ThirdGroup.newThirdGroup(thirdGroup);
    return m_thirdGroup;
  }
  
  
  /**
   * Null when there is no base fare group. Otherwise this is the IBA amount found by BaseFareInfo.
   */
  public String getOldBaseFareAmount() 
  {
    BaseFareInfo baseFare = getBaseFareInfo();
    if (baseFare != null) {
      return baseFare.getOldBaseFareAmount();
    }
    return null;
  }
  
  public String getFareBalanceAmount()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getFareBalanceAmount();
    }
    return null;
  }
  
  public String getNewTotal()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getNewTotal();
    }
    return null;
  }

  /**
   * The "old" total is taken from the second group's issue total, not from the first group.
   */
  public String getOldTotalAmount()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    if (group != null) {
      return group.getIssueTotalAmount();
    }
    return null;
  }
  
  public String getNewTax()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getNewTax();
    }
    return null;
  }
  
  public String getNewTaxCurrency()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getNewTaxCurrency();
    }
    return null;
  }
  
  public String getOldTax()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getOldTax();
    }
    return null;
  }
  
  public String getTaxBalance()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getTaxBalance();
    }
    return null;
  }
  
  
  public String getPenaltyAmount()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getPenaltyAmount();
    }
    return null;

  }
  
  /**
   * Defaults to true when the first group is absent, so callers treat a missing penalty as a fixed
   * amount rather than a percentage.
   */
  public boolean isPenaltyFixedAmount()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.isPenaltyFixedAmount();
    }
    return true;
  }
  
  public String getNoShowFeeAmount()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getNoShowFeeAmount();
    }
    return null;
  }
  
  /**
   * Both tax codes come from the attributes group, not from the monetary groups.
   */
  public String getPenaltyTaxCode()
  {
    ReissueAttributes attributes = getReissueAttributes();
    if (attributes != null) {
      return attributes.getPenaltyTaxCode();
    }
    return null;
  }

  public String getNoShowTaxCode()
  {
    ReissueAttributes attributes = getReissueAttributes();
    if (attributes != null) {
      return attributes.getNoShowTaxCode();
    }
    return null;
  }

  public String getTotalAdditionalColection()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getTotalAdditionalColection();
    }
    return null;
  }

  public String getTSTAdditionalColection()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getTSTAdditionalColection();
    }
    return null;
  }
  
  public String getTicketDifference()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getTicketDifference();
    }
    return null;
  }
  
  /**
   * Residual value and its currency are read from the same second group, so they are consistent
   * with each other.
   */
  public String getResidualValue()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    if (group != null) {
      return group.getResidualValue();
    }
    return null;
  }
  
  /**
   * Defaults to false when there are no reissue attributes.
   */
  public boolean isRevalidation()
  {
    ReissueAttributes attributes = getReissueAttributes();
    if (attributes != null) {
      return attributes.isRevalidation();
    }
    return false;
  }
  
  public String getResidualValueCurrency()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    if (group != null) {
      return group.getResidualValueCurrency();
    }
    return null;
  }
  
  public String getOldTaxInIssueCurrency()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    if (group != null) {
      return group.getOldTaxInIssueCurrency();
    }
    return null;
  }
  
  /**
   * The "issue currency" variant is returned under the plain name.
   */
  public String getNonRefundableTax()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getNonRefundableTaxInIssueCurrency() : null;
  }
  
  public String getNonRefundableTaxCurrency()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getNonRefundableTaxCurrency() : null;
  }
  
  public String getNonRefundableAmount()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getNonRefundableAmountIssueCurrency() : null;
  }
  
  public String getNonRefundableAmountCurrency()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getNonRefundableAmountCurrency() : null;
  }
  
  /**
   * Read from the first group's value in issue currency, unlike the other residual figures, which
   * come from the second group.
   */
  public String getNonReusableValue()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getNonReusableValueInIssue();
    }
    return null;
  }
  
  public String getOldBaseFareCurrency()
  {
    BaseFareInfo baseFare = getBaseFareInfo();
    return baseFare != null ? baseFare.getOldBaseFareCurrency() : null;
  }
  
  public String getOldTaxCurrency()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getOldTaxCurrency() : null;

  }
  
  public String getTaxBalanceInIssueCurrency()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    if (group != null) {
      return group.getTaxBalanceInIssueCurrency();
    }
    return null;
  }
  
  public String getTicketDifferenceInIssueCurrency()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    if (group != null) {
      return group.getTicketDifferenceInIssueCurrency();
    }
    return null;
  }

  /**
   * The amount and getGrandTotalReissueCurrency both read the first group; pair them when
   * formatting.
   */
  public String getReissueGrandTotal()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    if (group != null) {
      return group.getGrandTotal();
    }
    return null;

  }
  
  public String getGrandTotalReissueCurrency()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getNewGrandTotalCurrency() : null;
  }
  
  public String getUpgradeAmount()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getUpgradeAmount() : null;
  }
  
  /**
   * Miles figures come only from the third group; they are null whenever that group is absent,
   * even if the cash groups exist.
   */
  public String getNewMilesFare()
  {
    ThirdGroup group = getThirdGroup();
    return group != null ? group.getNewMilesFare() : null;
  }
  
  public String getMilesBalance()
  {
    ThirdGroup group = getThirdGroup();
    return group != null ? group.getMilesBalance() : null;
  }
  
  public String getMilesPenalty()
  {
    ThirdGroup group = getThirdGroup();
    return group != null ? group.getMilesPenalty() : null;
  }
  
  /**
   * Exposed as "miles for upgrade" but read from the third group's upgrade-in-miles value.
   */
  public String getMilesForUpgrade()
  {
    ThirdGroup group = getThirdGroup();
    return group != null ? group.getUpgradeInMiles() : null;
  }
  
  
  public String getOriginalMilesFare()
  {
    ThirdGroup group = getThirdGroup();
    return group != null ? group.getOriginalMilesFare() : null;
  }
  
  /**
   * The old total in miles maps to the third group's total of miles.
   */
  public String getOldTotalMiles()
  {
    ThirdGroup group = getThirdGroup();
    return group != null ? group.getTotalOfMiles() : null;
  }
  
  /**
   * The passenger reusable and refundable amounts are read from the second group.
   */
  public String getPassengerReusableAmount()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    if (group != null) {
      return group.getReusableAmount();
    }
    return null;
  }
  
  public String getPassengerRefundableAmount()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    if (group != null) {
      return group.getRefundableAmount();
    }
    return null;
  }
  
  /**
   * Get issue base fare in points
   *
   * @return issue base fare in points 
   */
  public String getIssueBaseFareInPoints()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getIssueBaseFareInPoints() : null;
  }
  
  /**
   * Get the issue amount of cash converted 
   *
   * @return  the issue amount of cash converted
   */
  public String getIssueAmountOfCashConverted()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getIssueAmountOfCashConverted() : null;
  }
  
  /**
   * Get the issue remaining amount in cash    
   *  
   * @return issue remaining amount in cash
   */
  public String getIssueRemainingAmountInCash()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getIssueRemainingAmountInCash() : null;
  }
  
  /**
   * Get the issue remaining cash without taxes
   *  
   * @return issue remaining cash without taxes
   */
  public String getIssueRemainingCashWithoutTaxes()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getIssueRemainingCashWithoutTaxes() : null;
  }
  
  /**
   * Get the issue total taxes in cash 
   *  
   * @return  the issue total taxes in cash
   */
  public String getIssueTotalTaxesInCash()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getIssueTotalTaxesInCash() : null;
  }
  
  /**
   * Get reissue base fare in points
   * 
   * @return reissue base fare in points
   */
  public String getReissueBaseFareInPoints()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getReissueBaseFareInPoints() : null;
  }
  
  /**
   * Get reissue amount of cash converted
   * 
   * @return reissue amount of cash converted
   */
  
  public String getReissueAmountOfCashConverted()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getReissueAmountOfCashConverted() : null;
  }
  
  /**
   * Get reissue remaining amount in cash
   * 
   * @return reissue remaining amount in cash
   */
  public String getReissueRemainingAmountInCash()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getReissueRemainingAmountInCash() : null;
  }
  
  /**
   * Get reissue remaining cash without taxes
   * 
   * @return reissue remaining cash without taxes
   */
  public String getReissueRemainingCashWithoutTaxes()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getReissueRemainingCashWithoutTaxes() : null;
  }
  
  /**
   * Get reissue total taxes in cash
   * 
   * @return reissue total taxes in cash
   */
  public String getReissueTotalTaxesInCash()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getReissueTotalTaxesInCash() : null;
  }
  
  /**
   * Get balance base fare in points 
   * 
   * @return balance base fare in points
   */
  public String getBalanceBaseFareInPoints()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getBalanceBaseFareInPoints() : null;
  }
  
  /**
   * Get balance amount of cash converted
   * 
   * @return  balance amount of cash converted 
   */
  public String getBalanceAmountOfCashConverted()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getBalanceAmountOfCashConverted() : null;
  }
  
  /**
   * Get balance remaining amount in cash 
   * 
   * @return balance remaining amount in cash
   */
  public String geBalanceRemainingAmountInCash()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.geBalanceRemainingAmountInCash() : null;

  }
  
  /**
   * Get the balance remaining cash without taxes 
   * 
   * @return balance remaining cash without taxes
   */
  public String getBalanceRemainingCashWithoutTaxes()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getBalanceRemainingCashWithoutTaxes() : null;

  }
  
  /**
   * Get balance total taxes in cash
   * 
   * @return balance total taxes in cash
   */
  public String getBalanceTotalTaxesInCash()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getBalanceTotalTaxesInCash() : null;
  }
  
  /**
   * Get the total additional collection of the remaining amount in cash
   * 
   * @return the total additional collection of the remaining amount in cash
   */
  public String getTotalAdditionalCollectionOfTheRemainingAmountInCash()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getTotalAdditionalCollectionOfTheRemainingAmountInCash() : null;

  }
  
  /**
   * Get the total additional collection in points
   * 
   * @return the total additional collection in points
   */
  public String getTotalAdditionalCollectionInPoints()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getTotalAdditionalCollectionInPoints() : null;
  }
  
  /**
   * Get the ticket difference of the amount in points
   * 
   * @return the ticket difference of the amount in points
   */
  public String getTicketDifferenceOfTheAmountInPoints()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getTicketDifferenceOfTheAmountInPoints() : null;
  }
  
  /**
   * Get the ticket difference of the remaining amount in cash 
   * 
   * @return the ticket difference of the remaining amount in cash 
   */
  public String getTicketDifferenceOfTheRemainingAmountInCash()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getTicketDifferenceOfTheRemainingAmountInCah() : null;
  }
  
  /**
   * Get the TST additional collection of the amount converted in points
   * 
   * @return the TST additional collection of the amount converted in points
   */
  public String getTSTAdditionalCollectionOfTheAmountConvertedInPoints()
  {
    FirstDpiGroup group = getFirstDpiGroup();
    return group != null ? group.getTSTAdditionalCollectionOfTheAmountConvertedInPoints() : null;
  }
  
  /**
   * Get the residual value of the remaining amount in cash
   *  
   * @return the residual value of the remaining amount in cash
   */
  public String getResidualValueOfTheRemainingAmountInCash()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getResidualValueOfTheRemainingAmountInCash() : null;
  }
  
  /**
   * Get the residual value in points
   * 
   * @return the residual value in points
   */
  public String getResidualValueInPoints()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getResidualValueInPoints() : null;
  }
  
  /**
   * Get the reusable amount of residual value of the remaining amount in cash
   * 
   * @return the reusable amount of residual value of the remaining amount in cash
   */
  public String getReusableAmountOfResidualValueOfTheRemainingAmountInCash()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getReusableAmountOfResidualValueOfTheRemainingAmountInCash() : null;
  }
  
  /**
   * Get the refundable amount of residual value of the remaining amount in cash
   * 
   * @return the refundable amount of residual value of the remaining amount in cash
   */
  public String getRefundableAmountOfResidualValueOfTheRemainingAmountInCash()
  {
    SecondDpiGroup group = getSecondDpiGroup();
    return group != null ? group.getRefundableAmountOfResidualValueOfTheRemainingAmountInCash() : null;
  }

  
  /**
   * The source map is set by init. The five group fields below are caches that stay null until
   * first use or while their key is missing.
   */
  DataMap m_reissueInfo;
  BaseFareInfo m_baseFareInfo;
  FirstDpiGroup m_firstDpiGroup;
  SecondDpiGroup m_secondDpiGroup;
  ThirdGroup m_thirdGroup;
  ReissueAttributes m_reissueAttributes;
  
}

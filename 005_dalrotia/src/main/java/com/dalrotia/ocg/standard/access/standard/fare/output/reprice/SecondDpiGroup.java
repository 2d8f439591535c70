/*
 * Wraps one "second DPI" group of a parsed reprice reply and exposes its monetary figures as
 * strings. The factory accepts a map or a list whose first entry is the map, and init keeps three
 * sub-maps: residual value, old tax and issue balance. Each public getter pairs one sub-map with a
 * three-letter type qualifier. It then delegates to one of four lookups, which read either the
 * single monetaryDetails entry or the otherMonetaryDetails list and return the amount or the
 * currency. Every lookup matches the qualifier case-insensitively and returns null when nothing
 * matches.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class SecondDpiGroup
{

  /**
   * Set only by init; they stay null on an instance made with the plain constructor until init
   * runs.
   */
  DataMap m_residualValueInfo;
  DataMap m_oldTaxInfo;
  DataMap m_issueBalanceInfo;

  /**
   * Null input gives null. An input that is neither a DataList nor a DataMap fails with
   * ClassCastException at the cast.
   */
  public static SecondDpiGroup newSecondDpiGroup(Object secondDpiGroup)
  {
    if (secondDpiGroup == null)
    {
      return null;
    }
    SecondDpiGroup newSecondDpiGroup = new SecondDpiGroup();
    if (secondDpiGroup instanceof DataList)
    {
      // A list carries the group as its first entry
      newSecondDpiGroup.init(((DataList) secondDpiGroup).getDataMapAt(0));
    }
    else
    {
      newSecondDpiGroup.init((DataMap) secondDpiGroup);
    }
    return newSecondDpiGroup;
  }

  /**
   * Called once by the factory; it overwrites all three sub-map fields from the given group map.
   */
  protected void init(DataMap secondDpiGroup)
  {
    m_residualValueInfo = secondDpiGroup
        .getDataMap(Tags.RESIDUAL_VALUE_INFO);
    m_oldTaxInfo = secondDpiGroup.getDataMap(Tags.OLD_TAX_INFO);
    m_issueBalanceInfo = secondDpiGroup
        .getDataMap(Tags.ISSUE_BALANCE_INFO);
  }

  /**
   * Looks only at the single monetaryDetails entry and never falls back to the
   * otherMonetaryDetails list. For example, "res" matches a stored "RES" because equalsIgnoreCase
   * is used.
   */
  private String getAmountFromMonetaryDetails(DataMap element,
      String typeQualifier)
  {
    DataMap monetaryDetails = element
        .getDataMap(Tags.MONETARY_DETAILS);
    if (monetaryDetails.getString(Tags.TYPE_QUALIFIER).equalsIgnoreCase(
        typeQualifier))
    {
      return monetaryDetails.getString(Tags.AMOUNT);
    }
    return null;
  }

  /**
   * Scans the list in order and returns the first entry whose qualifier matches, so later entries
   * with the same qualifier are ignored. An absent or empty list yields null.
   */
  private String getAmountFromOtherMonetaryDetails(DataMap element,
      String typeQualifier)
  {
    DataList otherMonetaryDetails = element
        .getAsDataList(Tags.OTHER_MONETARY_DETAILS);
    if (otherMonetaryDetails != null)
    {
      for (int i = 0; i < otherMonetaryDetails.getElementCount(); i++)
      {
        DataMap monetaryElement = otherMonetaryDetails
            .getDataMapAt(i);
        if (monetaryElement.getString(Tags.TYPE_QUALIFIER)
            .equalsIgnoreCase(typeQualifier))
        {
          return monetaryElement.getString(Tags.AMOUNT);
        }
      }
    }
    return null;
  }

  /**
   * Same match rule as the amount lookup on monetaryDetails, but returns the currency field of
   * that entry.
   */
  private String getAmountCurrencyFromMonetaryDetails(DataMap element,
      String typeQualifier)
  {
    DataMap monetaryDetails = element
        .getDataMap(Tags.MONETARY_DETAILS);
    if (monetaryDetails.getString(Tags.TYPE_QUALIFIER)
        .equalsIgnoreCase(typeQualifier))
    {
      return monetaryDetails.getString(Tags.CURRENCY);
    }
    return null;
  }

  /**
   * Same first-match scan as the list amount lookup, so an amount and a currency read with one
   * qualifier come from the same list entry.
   */
  private String getAmountCurrencyFromOtherMonetaryDetails(DataMap element,
      String typeQualifier)
  {
    DataList otherMonetaryDetails = element
        .getAsDataList(Tags.OTHER_MONETARY_DETAILS);
    if (otherMonetaryDetails != null)
    {
      for (int i = 0; i < otherMonetaryDetails.getElementCount(); i++)
      {
        DataMap monetaryElement = otherMonetaryDetails
            .getDataMapAt(i);
        if (monetaryElement.getString(Tags.TYPE_QUALIFIER)
            .equalsIgnoreCase(typeQualifier))
        {
          return monetaryElement.getString(Tags.CURRENCY);
        }
      }
    }
    return null;
  }

  public String getResidualValue()
  {
    return getAmountFromMonetaryDetails(m_residualValueInfo, "RES");
  }

  public String getResidualValueCurrency()
  {
    return getAmountCurrencyFromMonetaryDetails(m_residualValueInfo, "RES");
  }

  /**
   * ITA is read from the primary monetaryDetails of the old tax info, while NTA in the same
   * sub-map is read from its otherMonetaryDetails list.
   */
  public String getOldTaxInIssueCurrency()
  {
    return getAmountFromMonetaryDetails(m_oldTaxInfo, "ITA");
  }

  public String getOldTaxCurrency()
  {
    return getAmountCurrencyFromMonetaryDetails(m_oldTaxInfo, "ITA");
  }

  public String getNonRefundableTaxInIssueCurrency()
  {
    return getAmountFromOtherMonetaryDetails(m_oldTaxInfo, "NTA");
  }

  public String getNonRefundableTaxCurrency()
  {
    return getAmountCurrencyFromOtherMonetaryDetails(m_oldTaxInfo, "NTA");
  }

  /**
   * The NEQ amount and currency come from the same issue-balance list entry, because both scans
   * stop at the first NEQ match.
   */
  public String getNonRefundableAmountIssueCurrency()
  {
    return getAmountFromOtherMonetaryDetails(m_issueBalanceInfo, "NEQ");
  }

  public String getNonRefundableAmountCurrency()
  {
    return getAmountCurrencyFromOtherMonetaryDetails(m_issueBalanceInfo, "NEQ");
  }

  /**
   * BTA is checked only in the primary slot. BTO is checked only in the list, so each qualifier
   * returns null if it sits in the other place.
   */
  public String getTaxBalanceInIssueCurrency()
  {
    return getAmountFromMonetaryDetails(m_issueBalanceInfo, "BTA");
  }

  public String getTicketDifferenceInIssueCurrency()
  {
    return getAmountFromOtherMonetaryDetails(m_issueBalanceInfo, "BTO");
  }

  /**
   * ITO is looked up in the old tax info sub-map, not in issue balance.
   */
  public String getIssueTotalAmount()
  {
    return getAmountFromOtherMonetaryDetails(m_oldTaxInfo, "ITO");
  }

  /**
   * The residual-value qualifiers REU, REF, RER, REP, RUR and RFR are all read from the list. Only
   * RES is read from the primary entry.
   */
  public String getReusableAmount()
  {
    return getAmountFromOtherMonetaryDetails(m_residualValueInfo, "REU");
  }

  public String getRefundableAmount()
  {
    return getAmountFromOtherMonetaryDetails(m_residualValueInfo, "REF");
  }

  public String getResidualValueOfTheRemainingAmountInCash()
  {
    return getAmountFromOtherMonetaryDetails(m_residualValueInfo, "RER");
  }

  public String getResidualValueInPoints()
  {
    return getAmountFromOtherMonetaryDetails(m_residualValueInfo, "REP");
  }

  public String getReusableAmountOfResidualValueOfTheRemainingAmountInCash()
  {
    return getAmountFromOtherMonetaryDetails(m_residualValueInfo, "RUR");
  }

  public String getRefundableAmountOfResidualValueOfTheRemainingAmountInCash()
  {
    return getAmountFromOtherMonetaryDetails(m_residualValueInfo, "RFR");
  }

  /**
   * The issue figures IBP, ICC, IRA, IRC and ITT are all list entries of the old tax info sub-map.
   */
  public String getIssueBaseFareInPoints()
  {
    return getAmountFromOtherMonetaryDetails(m_oldTaxInfo, "IBP");
  }

  public String getIssueAmountOfCashConverted()
  {
    return getAmountFromOtherMonetaryDetails(m_oldTaxInfo, "ICC");
  }

  public String getIssueRemainingAmountInCash()
  {
    return getAmountFromOtherMonetaryDetails(m_oldTaxInfo, "IRA");
  }

  public String getIssueRemainingCashWithoutTaxes()
  {
    return getAmountFromOtherMonetaryDetails(m_oldTaxInfo, "IRC");
  }

  public String getIssueTotalTaxesInCash()
  {
    return getAmountFromOtherMonetaryDetails(m_oldTaxInfo, "ITT");
  }

}

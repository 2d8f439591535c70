/*
 * Wraps one "third group" of a reprice reply that holds mileage figures, built through the same
 * map-or-first-list-entry factory as the second DPI group. init keeps two sub-maps, reissue miles
 * info and original miles values. Each getter asks one combined lookup for a three-letter
 * qualifier. That lookup checks the primary monetaryDetails entry first and then the
 * otherMonetaryDetails list.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ThirdGroup
{

  DataMap m_reissueMilesInfo;
  DataMap m_originalMilesValues;

  /**
   * Null gives null. A list contributes only its first map, and any other type fails the DataMap
   * cast.
   */
  public static ThirdGroup newThirdGroup(Object thirdGroup)
  {
    if (thirdGroup == null)
    {
      return null;
    }
    ThirdGroup newThirdgroup = new ThirdGroup();
    if (thirdGroup instanceof DataList)
    {
      // A list carries the group as its first entry
      newThirdgroup.init(((DataList) thirdGroup).getDataMapAt(0));
    }
    else
    {
      newThirdgroup.init((DataMap) thirdGroup);
    }
    return newThirdgroup;
  }

  protected void init(DataMap thirdGroup)
  {
    m_reissueMilesInfo = thirdGroup.getDataMap(Tags.REISSUE_MILES_INFO);
    m_originalMilesValues = thirdGroup.getDataMap(Tags.ORIGINAL_MILES_VALUES);
  }

  /**
   * The primary entry wins over a list entry with the same qualifier. For MIL, a primary MIL
   * amount is returned even if the list also holds MIL, and the list is searched only when the
   * primary qualifier differs.
   */
  private String getAmountFromMonetaryDetails(DataMap element, String typeQualifier)
  {
    DataMap monetaryDetails = element.getDataMap(Tags.MONETARY_DETAILS);
    if (monetaryDetails.getString(Tags.TYPE_QUALIFIER).equalsIgnoreCase(typeQualifier))
    {
      return monetaryDetails.getString(Tags.AMOUNT);
    }

    DataList otherMonetaryDetails = element.getAsDataList(Tags.OTHER_MONETARY_DETAILS);
    if (otherMonetaryDetails != null)
    {
      for (int i = 0; i < otherMonetaryDetails.getElementCount(); i++)
      {
        DataMap monetaryElement = otherMonetaryDetails.getDataMapAt(i);
        if (monetaryElement.getString(Tags.TYPE_QUALIFIER).equalsIgnoreCase(typeQualifier))
        {
          return monetaryElement.getString(Tags.AMOUNT);
        }
      }
    }
    return null;
  }

  /**
   * The four reissue-miles getters pass m_reissueMilesInfo straight to the lookup with RNE, BNE,
   * MIL or UPM.
   */
  public String getNewMilesFare()
  {
    return getAmountFromMonetaryDetails(m_reissueMilesInfo, "RNE");
  }

  public String getMilesBalance()
  {
    return getAmountFromMonetaryDetails(m_reissueMilesInfo, "BNE");
  }

  public String getMilesPenalty()
  {
    return getAmountFromMonetaryDetails(m_reissueMilesInfo, "MIL");
  }

  public String getUpgradeInMiles()
  {
    return getAmountFromMonetaryDetails(m_reissueMilesInfo, "UPM");
  }

  /**
   * Returns the string "0" when the original-values sub-map is absent, but null when it is present
   * and holds no INE entry. Callers can therefore tell a missing group from a missing qualifier.
   */
  public String getOriginalMilesFare()
  {
    if (m_originalMilesValues != null)
    {
      return getAmountFromMonetaryDetails(m_originalMilesValues, "INE");
    }
    return Integer.toString(0);
  }

  /**
   * Same "0" versus null rule as the original miles fare, using the MGT qualifier.
   */
  public String getTotalOfMiles()
  {
    if (m_originalMilesValues != null)
    {
      return getAmountFromMonetaryDetails(m_originalMilesValues, "MGT");
    }
    return Integer.toString(0);
  }

}

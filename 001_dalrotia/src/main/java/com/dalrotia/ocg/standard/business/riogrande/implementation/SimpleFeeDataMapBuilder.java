/*
 * Builds a nested fee DataMap with a TYPE sub-map that holds the fee code and a LIST_VALUE list of
 * value entries. Each entry carries its number and its own TYPE code, which tells whether the
 * number is a percentage or an amount.
 */
package com.dalrotia.ocg.standard.business.riogrande.implementation;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builds a DataMap according to the Master Pricer XML structure for fees.
 * 
 */
public class SimpleFeeDataMapBuilder
{
  static final String TAG_TYPE = "TYPE";

  static final String TAG_LIST_VALUE = "LIST_VALUE";

  static final String TAG_VALUE = "LIST_VALUE";

  static final String TAG_CODE = "CODE";

  static final int TYPE_AMOUNT = 0;

  static final int TYPE_PERCENTAGE = 1;

  public static DataMap buildFeeDataMap(final Integer feeType,
      final Float feePercentage, final Float feeAmount)
  {
    final DataMap feeDM = new DataMap();
    final DataMap typeDM = feeDM.putSubDataMap(TAG_TYPE);
    typeDM.put(TAG_CODE, feeType);
    final DataList valueDataList = feeDM.putSubDataList(TAG_LIST_VALUE);
    // The percentage entry is added before the amount entry, so when both are given the list holds
    // two entries in that order. When both are null, the list stays empty.
    if (null != feePercentage)
    {
      final DataMap valueDM = new DataMap();
      valueDM.put(TAG_LIST_VALUE, feePercentage);
      final DataMap valueTypeDM = valueDM.putSubDataMap(TAG_TYPE);
      // Code 1 marks a percentage entry, and code 0 below marks an amount entry.
      valueTypeDM.put(TAG_CODE, new Integer(TYPE_PERCENTAGE));
      valueDataList.add(valueDM);
    }
    if (null != feeAmount)
    {
      final DataMap valueDM = new DataMap();
      valueDM.put(TAG_LIST_VALUE, feeAmount);
      final DataMap valueTypeDM = valueDM.putSubDataMap(TAG_TYPE);
      valueTypeDM.put(TAG_CODE, new Integer(TYPE_AMOUNT));
      valueDataList.add(valueDM);
    }
    return feeDM;
  }

}

/*
 * Static helpers for the internal fee structure: a map whose TYPE.CODE gives the fee type and
 * whose LIST_VALUE holds value maps, each with its own TYPE.CODE and VALUE. createFee builds that
 * shape with one value, and the two getters read the fee type and the summed amount from it.
 * FeeReductionResult uses createFee to turn each API fee reduction into this form.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FeeHelper
{

                /**
                 * Returns null when TYPE or its CODE is absent; a non-numeric CODE makes
                 * Integer.valueOf throw NumberFormatException. The fee map itself must not be
                 * null.
                 */
                public static Integer getFeeType(DataMap fee)
                {
                                Integer type = null;
                                DataMap feeTypeMap = fee.getDataMap("TYPE");
                                if (feeTypeMap != null)
                                {
                                                String typeStr = feeTypeMap.getString("CODE");
                                                if (typeStr != null)
                                                {
                                                                type = Integer.valueOf(typeStr);
                                                }
                                }
                                return type;
                }

                /**
                 * Sums VALUE over the LIST_VALUE entries whose TYPE.CODE is 0 and skips entries
                 * with no TYPE map. For entries typed 0 with 10.5, 1 with 5 and 0 with 2 it
                 * returns 12.5; with no LIST_VALUE the result is 0.
                 */
                public static float getTotalFeeAmount(DataMap fee)
                {
                                float total = 0;
                                DataList listValues = fee.getAsDataList("LIST_VALUE");
                                if (listValues != null)
                                {
                                                for (int i = 0; i < listValues.size(); i++)
                                                {
                                                                DataMap valueMap = listValues.getDataMapAt(i);

                                                                if (valueMap != null)
                                                                {
                                                                                DataMap typeMap = valueMap.getDataMap("TYPE");
                                                                                if (typeMap != null)
                                                                                {
                                                                                                // CODE is read as an Integer and VALUE as a Float,
                                                                                                // the same types createFee takes for these keys.
                                                                                                Integer typeCode = typeMap.getInteger("CODE");
                                                                                                // only values of type amount (0) are summed
                                                                                                if (typeCode.intValue() == 0)
                                                                                                {
                                                                                                                Float amount = valueMap.getFloat("VALUE");
                                                                                                                total += amount;
                                                                                                }
                                                                                }
                                                                }
                                                }
                                }
                                return total;
                }

                /**
                 * Builds a fee with exactly one value entry; no argument is checked, and
                 * FeeReductionResult passes a null feeType for fee codes it does not recognise.
                 */
                public static DataMap createFee(Integer feeType, Integer feeValueType, Float feeValue)
                {
                                DataMap feeMap = new DataMap();
                                DataMap typeMap = new DataMap();
                                feeMap.put("TYPE", typeMap);
                                typeMap.put("CODE", feeType);

                                DataList listValue = new DataList(1);
                                feeMap.put("LIST_VALUE", listValue);
                                DataMap valueMap = new DataMap();
                                listValue.add(valueMap);
                                DataMap valueTypeMap = new DataMap();
                                valueMap.put("TYPE", valueTypeMap);
                                valueTypeMap.put("CODE", feeValueType);
                                valueMap.put("VALUE", feeValue);
                                return feeMap;
                }
}

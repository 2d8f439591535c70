/*
 * Converts the feeReduction list of an API reply into LIST_FEE_DESCRIPTION entries, each holding a
 * FEE_REF and a fee built by FeeHelper.createFee. Each reduction is checked first: an ERR fee
 * parameter or a missing or non-positive amount makes it skipped, and the first failing reduction
 * may add a W-type warning to LIST_MSG_API in the shared result map. The converted list is
 * returned in a new ordered map, not in the result map, so warnings and fee descriptions end up in
 * different maps.
 */
package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FeeReductionResult extends APIResultElement 
{
	public FeeReductionResult(DataMap inMap, DataMap resultMap)
	{
		super(inMap, resultMap);
	}

	@Override
	public DataMap fromAPIFormat() throws RgException
        {
                DataList feeRedList = getInMap().getAsDataList("feeReduction");
                // outMap is built fresh for each call and stays empty when the reply has no
                // feeReduction entries.
                DataMap outMap = createOrderedDataMap();
                boolean warningMsgCreated=false;
                if (feeRedList != null && !feeRedList.isEmpty())
                {
                        for (int feeIdx = 0; feeIdx < feeRedList.size(); feeIdx++)
                        {
                                DataMap feeRedMap = feeRedList.getDataMapAt(feeIdx);
                                if (feeRedMap != null)
                                {
                                        // A warning is requested only while no earlier reduction
                                        // has failed, so at most one fee warning is added per
                                        // call.
                                        boolean feeSuccess = checkFeeReductionMapAndAddWarningMsgIfNeeded(feeRedMap,!warningMsgCreated);
                                        if (!feeSuccess)
                                        {
                                          // The flag is set on any failure, including one that
                                          // failed only the amount check and added no message, so
                                          // a later ERR reduction then adds no warning.
                                          if (!warningMsgCreated)
                                          {
                                            warningMsgCreated=true;
                                          }
                                          continue;
                                        }
                                        DataMap feeRedMapOut = new DataMap();
                                        // The entry is added before the reference is read, so a
                                        // reduction lacking feeReference or its feeRefNumber still
                                        // leaves an empty entry in the list.
                                        outMap.add("LIST_FEE_DESCRIPTION", feeRedMapOut);
                                        DataMap feeRefMap = feeRedMap.getDataMap("feeReference");
                                        if (feeRefMap != null)
                                        {
                                                String feeRefStr = feeRefMap.getString("feeRefNumber");
                                                int feeRef;
                                                if (feeRefStr != null)
                                                {
                                                        // A non-numeric reference makes Integer.parseInt
                                                        // throw NumberFormatException, which ends the whole
                                                        // conversion.
                                                        feeRef = Integer.parseInt(feeRefStr);
                                                        feeRedMapOut.put("FEE_REF", Integer.valueOf(feeRef));
                                                }
                                                else
                                                        continue;

                                                DataMap feeInfoMap = feeRedMap.getDataMap("feeInformation");
                                                if (feeInfoMap != null)
                                                {
                                                        // Value type 0 marks the value as an amount, the
                                                        // type FeeHelper.getTotalFeeAmount sums; the amount
                                                        // defaults to 0, though the amount check has already
                                                        // required feeAmount to be present and positive.
                                                        Integer feeValueType = 0;
                                                        Float feeAmount = new Float(0);
                                                        Integer feeType = null;
                                                        DataMap innerFeeInfoMap = feeInfoMap.getDataMap("feeInformation");
                                                        if (innerFeeInfoMap != null)
                                                        {
                                                                String feeAmountStr = innerFeeInfoMap.getString("feeAmount");
                                                                if (feeAmountStr != null)
                                                                        feeAmount = Float.valueOf(feeAmountStr);

                                                                feeType = getFeeTypeFromAPIFeeInfo(innerFeeInfoMap);
                                                        }
                                                        DataMap feeInfoMapOut = FeeHelper.createFee(feeType, feeValueType, feeAmount);
                                                        feeRedMapOut.put("FEE", feeInfoMapOut);

                                                }
                                        }
                                }
                        }
                }
                return outMap;
        }

                /**
                 * Maps the API feeType code to an internal fee type; only T, matched
                 * case-insensitively, gives a type, and any other or missing code gives null.
                 */
                private Integer getFeeTypeFromAPIFeeInfo(DataMap apiFeeInfoDM)
                {
                                String feeIdentifier = apiFeeInfoDM.getString("feeType");
                                // ticketing fee
                                if ("T".equalsIgnoreCase(feeIdentifier))
                                {
                                                return 13;
                                }

                                return null;
                }

        /**
         * Returns false when any feeParameter has type ERR, stopping at the first, or when the
         * amount check fails; the ERR parameter's feeParameterDescription becomes the warning's
         * error number when addWarningMsg is true. The amount check still runs after an ERR but
         * cannot restore success because of the &= combination.
         */
        private boolean checkFeeReductionMapAndAddWarningMsgIfNeeded(DataMap apiFeeRedMap, boolean addWarningMsg)
        {
                DataMap feeParams=apiFeeRedMap.getDataMap("feeParameters");
                boolean success=true;
        if (feeParams!=null)
        {
          DataList feeParamsList=feeParams.getAsDataList("feeParameter");
          if (feeParamsList!=null)
          {
                for(int feeParamIdx=0 ; feeParamIdx< feeParamsList.size(); feeParamIdx++)
                {
                  DataMap feeParam=feeParamsList.getDataMapAt(feeParamIdx);
                  if (feeParam!=null)
                  {
                    String feeParamType=feeParam.getString("feeParameterType");
                    if ("ERR".equalsIgnoreCase(feeParamType))
                    {
                      success=false;
                      String apiErrorCode=feeParam.getString("feeParameterDescription");
                      if (addWarningMsg)
                      {
                        addFeeWarningMsgToResultMap(apiErrorCode);
                      }
                      break;
                    }
                  }
                }
          }
        }
        success&=checkFeeAmount(apiFeeRedMap);
        return success;
        }
        /**
         * Succeeds only when the nested feeAmount parses to more than 0; for 0 or -5 it fails, and
         * a non-numeric string makes Float.valueOf throw NumberFormatException.
         */
        private boolean checkFeeAmount(DataMap apiFeeRedMap)
        {
          // feeInformation->feeInformation->feeAmount > 0
          boolean success=false;
          DataMap outerFeeInfoMap=apiFeeRedMap.getDataMap("feeInformation");
          if (outerFeeInfoMap!=null)
          {
                  DataMap innerFeeInfoMap=outerFeeInfoMap.getDataMap("feeInformation");
                  if (innerFeeInfoMap!=null)
                  {
                          String feeAmountStr=innerFeeInfoMap.getString("feeAmount");
                          if (feeAmountStr!=null)
                          {
                                  float feeAmount=Float.valueOf(feeAmountStr);
                                  success=(feeAmount>0f);
                          }
                  }
          }
          return success;
        }
        /**
         * Adds a W-type entry tagged with FareDrivenMessages.NO_FEE_RETURNED to LIST_MSG_API, the
         * same list ErrorMessageResult fills with F-type errors.
         */
        private void addFeeWarningMsgToResultMap(String apiSubErrorCode)
        {
          DataMap warningMsgMapOut = new DataMap();
          getResultMap().add("LIST_MSG_API", warningMsgMapOut);
      warningMsgMapOut.put("ERROR_NUMBER", apiSubErrorCode);  // Sub error code.
          warningMsgMapOut.put("ERROR_TYPE", "W");
          warningMsgMapOut.put("FARE_ERROR_ID", FareDrivenMessages.NO_FEE_RETURNED);
        }

}

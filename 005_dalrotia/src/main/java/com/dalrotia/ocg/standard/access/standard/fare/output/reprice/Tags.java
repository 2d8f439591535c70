/*
 * Key strings under which the reprice reply classes read values from DataMap and DataList
 * structures, such as sub-group names, monetary fields and TST reference fields. As interface
 * fields they are implicitly public, static and final, so any class can use them as Tags.NAME. A
 * key must match the reply's field name exactly, including its case; for example, ID_DESCRIPTION
 * is "iDDescription" and REISSUE_PENALTY is "reIssuePenalty".
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

public interface Tags
{
  static final String AMOUNT = "amount";
  static final String ATTRIBUTE_DETAILS = "attributeDetails";
  static final String ATTRIBUTE_TYPE = "attributeType";
  static final String AUTOMATIC_REISSUE_INFO = "automaticReissueInfo";
  static final String BASE_FARE_INFO = "baseFareInfo";
  static final String CURRENCY = "currency";
  static final String FIRST_DPI_GROUP = "firstDpiGroup";
  static final String ISSUE_BALANCE_INFO = "issueBalanceInfo";
  static final String MONETARY_DETAILS = "monetaryDetails";
  static final String OLD_TAX_INFO = "oldTaxInfo";
  static final String OTHER_MONETARY_DETAILS = "otherMonetaryDetails";
  static final String PEN_DIS_DATA = "penDisData";
  static final String PENALTY_AMOUNT = "penaltyAmount";
  static final String ATTRIBUTE_DESCRIPTION = "attributeDescription";
  static final String PENALTY_QUALIFIER = "penaltyQualifier";
  static final String REISSUE_ATTRIBUTES = "reissueAttributes";
  static final String REISSUE_BALANCE_INFO = "reissueBalanceInfo";
  static final String REISSUE_INFO = "reissueInfo";
  static final String REISSUE_PENALTY = "reIssuePenalty";
  static final String RESIDUAL_VALUE_INFO = "residualValueInfo";
  static final String SECOND_DPI_GROUP = "secondDpiGroup";
  static final String TYPE_QUALIFIER = "typeQualifier";  
  static final String THIRD_GROUP = "thirdGroup";
  static final String REISSUE_MILES_INFO = "reissueMilesInfo";
  static final String ORIGINAL_MILES_VALUES = "originalMilesValues";  
   
  // Waiver indicator: endorsement attribute type and waiver description prefix
  static final String ATTRIBUTE_TYPE_ENDORSEMENT = "END";
  static final String ATTRIBUTE_DESC_WAIVER_PREFIX = "WAIVE";
  
  static final String TST_INFORMATION = "tstInformation";
  static final String TST_REFERENCE = "tstReference";
  static final String REFERENCE_TYPE = "referenceType";
  static final String ID_DESCRIPTION = "iDDescription";
  static final String ID_SEQUENCE_NUMBER = "iDSequenceNumber";
}

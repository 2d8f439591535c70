/*
 * Names the qualifier codes expected in reprice reply segments, one string constant per code. Each
 * constant name spells out segment, field and qualifier, and its value is the last part of the
 * name. BaseFareInfo compares its IBA code against typeQualifier with equalsIgnoreCase, so reply
 * text in another case still matches.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

/**
 * Interface fields are implicitly public static final compile-time constants, so their values are
 * inlined into callers and a changed value needs the callers recompiled. Some values repeat under
 * different segments, such as BTA and BTO for both reissueBalanceInfo and issueBalanceInfo, so a
 * code must be read together with the segment and field it came from. The two penaltyQualifier
 * constants belong to penDisData rather than to a monetaryDetails typeQualifier.
 */
public interface CodeSet
{
  /** baseFareInfo.monetaryDetails.typeQualifier value="IBA" */  
  String baseFareInfo_monetaryDetails_typeQualifier_IBA = "IBA";
  /** issueInfo.monetaryDetails.typeQualifier value="ITO" */  
  String issueInfo_monetaryDetails_typeQualifier_ITO = "ITO";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BEQ" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BEQ = "BEQ";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BGT" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BGT = "BGT";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BTA" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BTA = "BTA";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BTO" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BTO = "BTO";
  /** reissueInfo.monetaryDetails.typeQualifier value="RTA" */  
  String reissueInfo_monetaryDetails_typeQualifier_RTA = "RTA";
  /** reissueInfo.monetaryDetails.typeQualifier value="TAC" */  
  String reissueInfo_monetaryDetails_typeQualifier_TAC = "TAC";
  /** reissueInfo.monetaryDetails.typeQualifier value="TST" */  
  String reissueInfo_monetaryDetails_typeQualifier_TST = "TST";
  /** reissueInfo.monetaryDetails.typeQualifier value="TSC" */  
  String reissueInfo_monetaryDetails_typeQualifier_TSC = "TSC";
  /** reissueInfo.monetaryDetails.typeQualifier value="UPC" */  
  String reissueInfo_monetaryDetails_typeQualifier_UPC = "UPC";
  /** reissueInfo.monetaryDetails.typeQualifier value="NSB" */  
  String reissueInfo_monetaryDetails_typeQualifier_NSB = "NSB";
  /** oldTaxInfo.monetaryDetails.typeQualifier value="ITA" */  
  String oldTaxInfo_monetaryDetails_typeQualifier_ITA = "ITA";
  /** oldTaxInfo.monetaryDetails.typeQualifier value="NTA" */  
  String oldTaxInfo_monetaryDetails_typeQualifier_NTA = "NTA";
  /** issueBalanceInfo.monetaryDetails.typeQualifier value="NEQ" */  
  String issueBalanceInfo_monetaryDetails_typeQualifier_NEQ = "NEQ";
  /** issueBalanceInfo.otherMonetaryDetails.typeQualifier value="NRA" */  
  String issueBalanceInfo_otherMonetaryDetails_typeQualifier_NRA = "NRA";
  
    
  /**
   * reissuePenalty.penDisData.penaltyQualifier
   * 
   */

  /** value="707" */  
  String reissuePenalty_penDisData_penaltyQualifier_707 = "707";
  /** value="708" */  
  String reissuePenalty_penDisData_penaltyQualifier_708 = "708";
  /** residualValueInfo.monetaryDetails.typeQualifier value="RES" */  
  String residualValueInfo_monetaryDetails_typeQualifier_RES = "RES";
  /** issueBalanceInfo.monetaryDetails.typeQualifier value="BTA" */  
  String issueBalanceInfo_monetaryDetails_typeQualifier_BTA = "BTA";
  /** issueBalanceInfo.monetaryDetails.typeQualifier value="BTO" */  
  String issueBalanceInfo_monetaryDetails_typeQualifier_BTO = "BTO";
  /** reissueMilesInfo.monetaryDetails.typeQualifier value="RNE" */  
  String reissueMilesInfo_monetaryDetails_typeQualifier_RNE = "RNE";
  /** reissueMilesInfo.monetaryDetails.typeQualifier value="BNE" */  
  String reissueMilesInfo_monetaryDetails_typeQualifier_BNE = "BNE";
  /** reissueMilesInfo.monetaryDetails.typeQualifier value="MIL" */  
  String reissueMilesInfo_monetaryDetails_typeQualifier_MIL = "MIL";
  /** reissueMilesInfo.monetaryDetails.typeQualifier value="UPM" */  
  String reissueMilesInfo_monetaryDetails_typeQualifier_UPM = "UPM";
  /** originalMilesValues.monetaryDetails.typeQualifier value="INE" */  
  String originalMilesValues_monetaryDetails_typeQualifier_INE = "INE";
  /** originalMilesValues.monetaryDetails.typeQualifier value="MGT" */  
  String originalMilesValues_monetaryDetails_typeQualifier_MGT = "MGT";

  /** reissueAttributes.attributeDetails.attributeType value="REVAL" */  
  String reissueAttributes_attributeDetails_attributeType_REVAL = "REVAL";
  /** reissueAttributes.attributeDetails.attributeType value="PNS" */  
  String reissueAttributes_attributeDetails_attributeType_PNS = "PNS";
  /** reissueAttributes.attributeDetails.attributeType value="PCT" */  
  String reissueAttributes_attributeDetails_attributeType_PCT = "PCT";
    /** residualValueInfo.monetaryDetails.typeQualifier value="REU" */  
  String residualValueInfo_monetaryDetails_typeQualifier_REU = "REU";
  /** residualValueInfo.monetaryDetails.typeQualifier value="REF" */  
  String residualValueInfo_monetaryDetails_typeQualifier_REF = "REF";
  /** oldTaxInfo.monetaryDetails.typeQualifier value="IBP" */  
  String oldTaxInfo_monetaryDetails_typeQualifier_IBP = "IBP";
  /** oldTaxInfo.monetaryDetails.typeQualifier value="ICC" */  
  String oldTaxInfo_monetaryDetails_typeQualifier_ICC = "ICC";
  /** oldTaxInfo.monetaryDetails.typeQualifier value="IRA" */  
  String oldTaxInfo_monetaryDetails_typeQualifier_IRA = "IRA";
  /** oldTaxInfo.monetaryDetails.typeQualifier value="IRC" */  
  String oldTaxInfo_monetaryDetails_typeQualifier_IRC = "IRC";
  /** oldTaxInfo.monetaryDetails.typeQualifier value="ITT" */  
  String oldTaxInfo_monetaryDetails_typeQualifier_ITT = "ITT";
  /** reissueInfo.monetaryDetails.typeQualifier value="RBP" */  
  String reissueInfo_monetaryDetails_typeQualifier_RBP = "RBP";
  /** reissueInfo.monetaryDetails.typeQualifier value="RCC" */  
  String reissueInfo_monetaryDetails_typeQualifier_RCC = "RCC";
  /** reissueInfo.monetaryDetails.typeQualifier value="RRA" */  
  String reissueInfo_monetaryDetails_typeQualifier_RRA = "RRA";
  /** reissueInfo.monetaryDetails.typeQualifier value="RRC" */  
  String reissueInfo_monetaryDetails_typeQualifier_RRC = "RRC";
  /** reissueInfo.monetaryDetails.typeQualifier value="RTT" */  
  String reissueInfo_monetaryDetails_typeQualifier_RTT = "RTT";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BBP" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BBP = "BBP";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BCC" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BCC = "BCC";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BRA" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BRA = "BRA";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BRC" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BRC = "BRC";
  /** reissueBalanceInfo.monetaryDetails.typeQualifier value="BTT" */  
  String reissueBalanceInfo_monetaryDetails_typeQualifier_BTT = "BTT";
  /** reissueInfo.otherMonetaryDetails.typeQualifier value="TAR" */  
  String reissueInfo_otherMonetaryDetails_typeQualifier_TAR = "TAR";
  /** reissueInfo.otherMonetaryDetails.typeQualifier value="TAP" */  
  String reissueInfo_otherMonetaryDetails_typeQualifier_TAP = "TAP";
  /** reissueBalanceInfo.otherMonetaryDetails.typeQualifier value="TDP" */  
  String reissueBalanceInfo_otherMonetaryDetails_typeQualifier_TDP = "TDP";
  /** reissueBalanceInfo.otherMonetaryDetails.typeQualifier value="TDR" */  
  String reissueBalanceInfo_otherMonetaryDetails_typeQualifier_TDR = "TDR";
  /** reissueInfo.otherMonetaryDetails.typeQualifier value="ACP" */  
  String reissueInfo_otherMonetaryDetails_typeQualifier_ACP = "ACP";
  /** residualValueInfo.monetaryDetails.typeQualifier value="RER" */  
  String residualValueInfo_monetaryDetails_typeQualifier_RER = "RER";
  /** residualValueInfo.monetaryDetails.typeQualifier value="REP" */  
  String residualValueInfo_monetaryDetails_typeQualifier_REP = "REP";
  /** residualValueInfo.monetaryDetails.typeQualifier value="RUR" */  
  String residualValueInfo_monetaryDetails_typeQualifier_RUR = "RUR";
  /** residualValueInfo.monetaryDetails.typeQualifier value="RFR" */  
  String residualValueInfo_monetaryDetails_typeQualifier_RFR = "RFR";
  

}

package com.dalrotia.ocg.standard.access.mgds.fare.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Pricing option data.
 */
public final class PricingOptionData
{
  /** Constructor.
   * @param gdsName
   * @param pcc
   * @param isPublicFare
   * @param isUnifare
   * @param corporateCode
   * @param restrictions
   * @param storePrice
   * @param bestBuy
   * @param segmentDisplayNumbers
   * @param fareBasisCodes
   * @param fareBreakPoints
   * @param currency
   * @param pos
   * @param pot
   */
  public PricingOptionData(String gdsName, String pcc, boolean isPublicFare,
			   boolean isUnifare, String corporateCode,
			   String[] restrictions, Boolean storePrice,
			   Boolean bestBuy, int[] segmentDisplayNumbers,
			   String [] fareBasisCodes, boolean [] fareBreakPoints,
			   String currency, String pos, String pot) 
  {
    // Arrays are stored as passed, without copying, so later changes by the caller show through
    // every getter.
    this.gdsName = gdsName;
    this.pcc = pcc;
    this.isPublicFare = isPublicFare;
    this.isUnifare = isUnifare;
    this.corporateCode=corporateCode;
    this.restrictions=restrictions;
    this.storePrice=storePrice;
    this.bestBuy=bestBuy;
    this.segmentDisplayNumbers = segmentDisplayNumbers;
    this.fareBasisCodes = fareBasisCodes;
    this.fareBreakPoints = fareBreakPoints;
    this.currency = currency;
    this.pos = pos;
    this.pot = pot;
  }

  /** GDS name. */
  String gdsName = null;
  /** PCC. */
  String pcc = null;
  /** Public fare. */
  boolean isPublicFare = false;
  /** Unifare. */
  boolean isUnifare = false;  
  /** Corporate code. */
  String corporateCode = null;
  /** Restrictions. */
  String[] restrictions = null;
  /** Store price indicator. */
  Boolean storePrice = null;
  /** Best buy indicator. */
  Boolean bestBuy = null;

  /** List of segment display numbers. */
  int [] segmentDisplayNumbers = null;

  /** List of fare basis codes. */
  String[] fareBasisCodes = null;

  /** List of fare break points indicators. */
  boolean [] fareBreakPoints = null;

  /** Currency. */
  String currency = null;

  /** Point of sale. */
  String pos = null;
  /** Point of ticketing. */
  String pot = null;

  /** List of restrictions without advance purchase restriction. */
  private static Set s_noAdvPurchRestrictions = null;
  /** List of restrictions without maximum stay restriction. */
  private static Set s_noMaxStayRestrictions = null;
  /** List of restrictions without minimum stay restriction. */
  private static Set s_noMinStayRestrictions = null;
  /** List of restrictions without penalty restriction. */
  private static Set s_noPenaltyRestrictions = null;

  /** API value for yes. */
  public static final String YES = "Y";
  /** API value for no. */
  public static final String NO = "N";

  /**
   * "NR" sits in all four groups, so a lone "NR" makes all four restriction values "N". "NMM" sits
   * in both the max-stay and the min-stay groups.
   */
  static
  {
    s_noAdvPurchRestrictions = new HashSet(2);
    s_noMaxStayRestrictions = new HashSet(3);
    s_noMinStayRestrictions = new HashSet(3);
    s_noPenaltyRestrictions = new HashSet(3);

    s_noAdvPurchRestrictions.add("NAP");
    s_noAdvPurchRestrictions.add("NR");
    s_noMaxStayRestrictions.add("NMX");
    s_noMaxStayRestrictions.add("NMM");
    s_noMaxStayRestrictions.add("NR");
    s_noMinStayRestrictions.add("NMN");
    s_noMinStayRestrictions.add("NMM");
    s_noMinStayRestrictions.add("NR");
    s_noPenaltyRestrictions.add("NPE");
    s_noPenaltyRestrictions.add("RF");
    s_noPenaltyRestrictions.add("NR");
  }

  /** returns isPublicFare.
   * @return boolean
   */
  public boolean isPublicFare() {
    return isPublicFare;
  }

  /** returns isUnifare.
   * @return boolean
   */
  public boolean isUnifare() {
    return isUnifare;
  }

  /** Getter.
   * @return String
   */
  public String getCorporateCode() { return corporateCode; }
  /** Getter.
   * @return Boolean
   */
  public Boolean getTstIndicator() { return storePrice; }
  /** Getter.
   * @return Boolean
   */
  public Boolean getBestBuyIndicator() { return bestBuy; }

  /** Getter.
   * @return List
   */
  public List getRestrictionsList() {
    // Null restrictions give an empty list. Otherwise Arrays.asList returns a fixed-size view of
    // the array: add and remove throw UnsupportedOperationException, and set writes through to the
    // array.
    String[] restrictionsArray = (restrictions != null) ? restrictions : new String[0];
    return Arrays.asList(restrictionsArray);
  }

  /** Getter of list of segment display numbers.
   * @return TreeSet
   */
  public TreeSet getListSegmentDisplayNumber() {
    // The TreeSet sorts display numbers ascending and drops duplicates, so the result can be
    // shorter than the array.
    TreeSet listSDN = new TreeSet();

    int nbOfSDNs = (segmentDisplayNumbers != null) ? segmentDisplayNumbers.length : 0;
    for(int i=0; i<nbOfSDNs; i++) {
      listSDN.add(Integer.valueOf(segmentDisplayNumbers[i]));
    }

    return listSDN;
  }

  /** Getter.
   * @return String[]
   */
  public String[] getFareBasisCodes() {
    // The result is indexed by segment display number, with null in every slot that has no
    // segment, and its length is the highest display number plus one. Codes are taken in ascending
    // display-number order, not array order. Display numbers {3,1} with codes {"A","B"} give
    // [null,"A",null,"B"]. There must be at least as many codes as distinct display numbers.
    List listFareBasisCodes = new ArrayList();
    if(fareBasisCodes != null && fareBasisCodes.length > 0) {
      int fareBasisCodePos = 0;
      int fareBasisCodeIdx = 0;
      TreeSet listSDN = getListSegmentDisplayNumber();
      Iterator sdnIter = listSDN.iterator();
      while(sdnIter.hasNext()) {
	int aSegmentDisplayNumber = ((Integer)(sdnIter.next())).intValue();
	while(fareBasisCodePos <= aSegmentDisplayNumber) {
	  String fareBasis = null;
	  if(fareBasisCodePos == aSegmentDisplayNumber) {
	    fareBasis = fareBasisCodes[fareBasisCodeIdx++];
	  }
	  listFareBasisCodes.add(fareBasis);
	  fareBasisCodePos++;
	}
      }
    }

    return (String[])listFareBasisCodes.toArray(new String[listFareBasisCodes.size()]);
  }

  /** Getter.
   * @return boolean[]
   */
  public boolean[] getFareBreakPoints() {
    // The layout matches getFareBasisCodes: one slot per display number from 0 to the highest.
    // Slots with no segment become false below, so a gap cannot be told apart from a non-break
    // segment.
    List listFareBreakPoints = new ArrayList();
    if(fareBreakPoints != null && fareBreakPoints.length > 0) {
      int fareBreakPointPos = 0;
      int fareBreakPointIdx = 0;
      TreeSet listSDN = getListSegmentDisplayNumber();
      Iterator sdnIter = listSDN.iterator();
      while(sdnIter.hasNext()) {
	int aSegmentDisplayNumber = ((Integer)(sdnIter.next())).intValue();
	while(fareBreakPointPos <= aSegmentDisplayNumber) {
	  Boolean isBreakPoint = null;
	  if(fareBreakPointPos == aSegmentDisplayNumber) {
	    isBreakPoint = new Boolean(fareBreakPoints[fareBreakPointIdx++]);
	  }
	  listFareBreakPoints.add(isBreakPoint);
	  fareBreakPointPos++;
	}
      }
    }

    boolean[] fareBreakPointArray = new boolean[listFareBreakPoints.size()];
    for(int i=0; i<fareBreakPointArray.length; i++) {
      fareBreakPointArray[i] = (listFareBreakPoints.get(i) != null) ? ((Boolean)(listFareBreakPoints.get(i))).booleanValue() : false;
    }

    return fareBreakPointArray;
  }

  /** Getter.
   * @return String
   */
  public String getCurrency() {
    return currency;
  }

  /** Getter.
   * @return String
   */
  public String getPos() {
    return pos;
  }

  /** Getter.
   * @return String
   */
  public String getPot() {
    return pot;
  }

  /** Getter.
   * @return String
   */
  public String getGdsName() {
    return gdsName;
  }
  
  /** Getter.
   * @return String
   */
  public String getPcc() {
    return pcc;
  }

  /** Getter.
   * @return String
   */
  public String getAPIFareFareType() {
    // "PUBL" is returned only when there is neither unifare nor a corporate code. Otherwise the
    // public-fare flag picks "BOTH" or "NEGO". A blank corporate code counts as none.
    boolean hasCorporateCode = hasCorporateCode();
    String fareType = null;
    if(!isUnifare && !hasCorporateCode) {
      fareType = "PUBL";
    }
    else {
      fareType = (isPublicFare) ? "BOTH" : "NEGO";
    }

    return fareType;
  }

  /** Helper method used to determine if the current fare specifies any corporate code.
   * @return boolean
   */
  public boolean hasCorporateCode() {
    return (corporateCode != null && corporateCode.trim().length() > 0);
  }

  /** Getter.
   * @return String
   */
  public String getAPIStorePriceValue() {
    // Null is passed through rather than mapped to "N", so an unset indicator stays separate from
    // false.
    if(storePrice == null) {
      return null;
    }
    else {
      return (storePrice.booleanValue()) ? YES : NO;
    }
  }

  /** Getter.
   * @return String
   */
  public String getAPIBestBuyValue() {
    if(bestBuy == null) {
      return null;
    }
    else {
      return (bestBuy.booleanValue()) ? YES : NO;
    }
  }

  /** Returns the advance purchase restriction value for the fare option.
   * @return String Possible values are 'N' or 'Y'.
   */
  public String getAPIAdvPurchRestrValue() {
    // The value is "N" when any restriction is in the group. Null or empty restrictions give "Y".
    return (matchesRestrictionGroup(restrictions, s_noAdvPurchRestrictions)) ?
      NO : YES;
  }

  /** Returns the maximum stay restriction value for the fare option.
   * @return String Possible values are 'N' or 'Y'.
   */
  public String getAPIMaxStayRestrValue() {
    return (matchesRestrictionGroup(restrictions, s_noMaxStayRestrictions)) ?
      NO : YES;
  }

  /** Returns the minimum stay restriction value for the fare option.
   * @return String Possible values are 'N' or 'Y'.
   */
  public String getAPIMinStayRestrValue() {
    return (matchesRestrictionGroup(restrictions, s_noMinStayRestrictions)) ?
      NO : YES;
  }

  /** Returns the penalty restriction value for the fare option.
   * @return String Possible values are 'N' or 'Y'.
   */
  public String getAPIPenaltyRestrValue() {
    return (matchesRestrictionGroup(restrictions, s_noPenaltyRestrictions)) ?
      NO : YES;
  }

  /** Helper method verifying whether the restrictions belong to the restriction group or not.
   * @param restrictions
   * @param restrictionGroup
   * @return boolean Is true if at least one of the restrictions belongs to the group. False otherwise.
   */
  private static boolean matchesRestrictionGroup(String[] restrictions,
						 Set restrictionGroup) {
    int nbRestrictions = (restrictions != null) ? restrictions.length : 0;
    for(int i=0; i<nbRestrictions; i++) {
      if(restrictionGroup.contains(restrictions[i])) {
	return true;
      }
    }
    return false;
  }

  /** Return the number of segments offered by the fare option.
   * @return int The number of segments.
   */
  public int getNumberOfSegmentIds() {
    return (segmentDisplayNumbers != null) ? segmentDisplayNumbers.length : 0;
  }

  /** Returns segment display number.
   * @param segIdx
   * @return int
   */
  public int getSegmentDisplayNumber(int segIdx) {
    // There is no null or range check. segIdx must be within segmentDisplayNumbers.
    return segmentDisplayNumbers[segIdx];
  }

  /** Determines whether the fare option is priced by fare basis.
   * @return True if both fare basis codes and fare break points are specified, false otherwise.
   */
  public boolean isFaringByFareBasis() {
    boolean areFareBasisCodesDefined = (fareBasisCodes != null) ?
      (fareBasisCodes.length > 0) : false;
    boolean areFareBreakPointsDefined = (fareBreakPoints != null) ?
      (fareBreakPoints.length > 0) : false;
    return (areFareBasisCodesDefined && areFareBreakPointsDefined);
  }

  /** Returns the number of fare groups for the fare option.
   * @return The number of fare groups.
   */
  public int getNumberOfAPIFaringGroups() {
    // Only true break points are counted. Positions after the last true break point form no group:
    // {F,T,F} gives 1.
    int faringGroupCounter = 0;
    int fbpArraySize = (fareBreakPoints != null) ? fareBreakPoints.length : 0;
    for(int fbpIdx=0; fbpIdx<fbpArraySize; fbpIdx++) {
      if(fareBreakPoints[fbpIdx]) {
	faringGroupCounter++;
      }
    }
    return faringGroupCounter;
  }

  /** Returns the fare basis for the given fare group.
   * @param grpIdx The given fare group index.
   * @return The fare basis code.
   */
  public String getFareBasisForAPIFaringGroup(int grpIdx) {
    int currentGrpIdx = 0;
    // fareBasisCodes is read at the break point's array position here, not by display number as in
    // getFareBasisCodes. fareBreakPoints must not be null. Breaks {F,T,T} with codes {a,b,c} give
    // b for group 0 and c for group 1. An out-of-range grpIdx gives null.
    for(int fbpIdx=0; fbpIdx<fareBreakPoints.length; fbpIdx++) {
      if(fareBreakPoints[fbpIdx]) {
	if(currentGrpIdx == grpIdx) {
	  return fareBasisCodes[fbpIdx];
	}
	currentGrpIdx++;
      }
    }

    return null;
  }

  /** Returns the PCC for the given fare group.
   * @param grpIdx The given fare group index.
   * @return The PCC.
   */
  public String getPCCForAPIFaringGroup(int grpIdx) {
    return pcc;
  }

  /** Returns the number of segments for the given fare group.
   * @param grpIdx The given fare group index.
   * @return The number of segments.
   */
  public int getNumberOfSegmentIdsForAPIFaringGroup(int grpIdx) {
    // A group is the run of positions up to and including a true break point. {F,T,T,F} gives 2
    // for group 0 and 1 for group 1. Anything else gives 0, including the trailing F.
    int currentGrpIdx = 0;
    int currentGrpSegIdCounter = 0;
    for(int fbpIdx=0; fbpIdx<fareBreakPoints.length; fbpIdx++) {
      currentGrpSegIdCounter++;
      if(fareBreakPoints[fbpIdx]) {
	if(currentGrpIdx == grpIdx) {
	  return currentGrpSegIdCounter;
	}
	currentGrpSegIdCounter = 0;
	currentGrpIdx++;
      }
    }

    return 0;
  }

  /** Method used to retrieve a segment display number associated with a given fare group.
   * @param grpIdx The fare group index.
   * @param segIdx The segment index.
   * @return The segment display number.
   */
  public int getSegmentIdForAPIFaringGroup(int grpIdx, int segIdx) {
    // segmentDisplayNumbers is read at the same positions as fareBreakPoints, so it must be at
    // least as long. Display numbers {4,5,7} with breaks {F,T,T} give 5 for group 0, segment 1. A
    // segIdx past the group's size throws IndexOutOfBoundsException. An unknown grpIdx gives -1.
    int currentGrpIdx = 0;
    List currentGrpSegIds = new ArrayList();
    for(int fbpIdx=0; fbpIdx<fareBreakPoints.length; fbpIdx++) {
      Integer relatedSegmentId = Integer.valueOf(segmentDisplayNumbers[fbpIdx]);
      currentGrpSegIds.add(relatedSegmentId);
      if(fareBreakPoints[fbpIdx]) {
	if(currentGrpIdx == grpIdx) {
	  return ((Integer)(currentGrpSegIds.get(segIdx))).intValue();
	}
	currentGrpSegIds = new ArrayList();
	currentGrpIdx++;
      }
    }

    return -1;
  }
}

/*
 * Holds one priced fare as a flat record of twenty nullable scalar values plus a keyed list of
 * PaxDetail entries, and ties it into the Dataset framework through integer element ids. Loading
 * enters through loadElement, which parses the text for one id at a time (decimals to Double, "1"
 * to TRUE) and returns the PaxDetails list when that id comes up. isDefined and delete use the
 * same ids, with null meaning absent. writeDiff writes field comparisons against another Fare or
 * plain values, and clone copies the record through a shared DsCloneCtxt. The ids, the order of
 * CLASS_MEMBERS and the structure index passed to the superclass must stay aligned.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * DEFAULT_DOUBLE, DEFAULT_BOOL, convert, ignore_ref, dsLoadContainer and writeCtxtElement are all
 * inherited, so their behaviour is set above this class.
 */
public class Fare extends Dataset {
  /**
   * Matches the fully qualified class name and the type attribute in DS_DEFINITION.
   */
  public static final String  DS_TYPE    = "com.dalrotia.cdp.domain.airfare.Fare";
  /**
   * The same string appears as the version attribute inside DS_DEFINITION and is passed to the
   * superclass constructor, so the two copies have to be edited together.
   */
  public static String        DS_VERSION = "455828f2207bbb40f2d3e0c6bb0c373";
  /**
   * Elements typed decimal map to Double fields, elements typed boolean map to Boolean fields, and
   * untyped elements map to String fields. The PaxDetails array is keyed by paxIdx and holds
   * PaxDetail datasets. Here PaxDetails sits before AllFareBasisCodesPerPax, while CLASS_MEMBERS
   * moves it to the end.
   */
  private static final String DS_DEFINITION =
    "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.Fare\" version=\"455828f2207bbb40f2d3e0c6bb0c373\">\r\n" +
    "\r\n" +
    "\t<DataStructure>\r\n" +
    "\t\t<Element name=\"EquivalentFareAmount\" type=\"decimal\"/>\r\n" +
    "\t\t<Element name=\"EquivalentFareCurrency\"/>\r\n" +
    "\t\t<Element name=\"XternalFareId\"/>\r\n" +
    "\t\t<Element name=\"IsBookable\" type=\"boolean\"/>\r\n" +
    "\t\t<Element name=\"IsTaxesIncluded\" type=\"boolean\"/>\r\n" +
    "\t\t<Element name=\"ServiceClass\"/>\r\n" +
    "\t\t<Element name=\"TicketType\"/>\r\n" +
    "\t\t<Element name=\"TotalFareAmount\" type=\"decimal\"/>\r\n" +
    "\t\t<Element name=\"ValidatingCarrier\"/>\r\n" +
    "\t\t<Element name=\"TotalTaxAmount\" type=\"decimal\"/>\r\n" +
    "\t\t<Element name=\"ProviderFareCurrency\"/>\r\n" +
    "\t\t<Element name=\"ProviderTaxCurrency\"/>\r\n" +
    "\t\t<Element name=\"ConvertedTotalFareAmount\" type=\"decimal\"/>\r\n" +
    "\t\t<Element name=\"ConvertedTotalTaxAmount\" type=\"decimal\"/>\r\n" +
    "\t\t<Element name=\"CreditCardFeeAmount\" type=\"decimal\"/>\r\n" +
    "\t\t<Element name=\"RulesRef\"/>\r\n" +
    "\t\t<Element name=\"FeeAmount\" type=\"decimal\"/>\r\n" +
    "\t\t<Element name=\"FeeCurrency\"/>\r\n" +
    "\t\t<Array keyName=\"paxIdx\" name=\"PaxDetails\">\r\n" +
    "\t\t\t<DatasetRef name=\"PaxDetail\" type=\"com.dalrotia.cdp.domain.airfare.PaxDetail\"/>\r\n" +
    "\t\t</Array>\r\n" +
    "\t\t<Element name=\"AllFareBasisCodesPerPax\"/>\r\n" +
    "\t\t<Element name=\"IsBestPricingSolution\" type=\"boolean\"/>\r\n" +
    "\t</DataStructure>\r\n" +
    "</DatasetDefinition>";
  
  // Element name literals
  private static final String EQUIVALENTFAREAMOUNT_LIT = "EquivalentFareAmount";
  /**
   * These literals fill CLASS_MEMBERS and are also the element names that writeDiff passes to the
   * diff context, so renaming one changes both the member list and the written names.
   */
  private static final String EQUIVALENTFARECURRENCY_LIT = "EquivalentFareCurrency";
  private static final String XTERNALFAREID_LIT = "XternalFareId";
  private static final String ISBOOKABLE_LIT = "IsBookable";
  private static final String ISTAXESINCLUDED_LIT = "IsTaxesIncluded";
  private static final String SERVICECLASS_LIT = "ServiceClass";
  private static final String TICKETTYPE_LIT = "TicketType";
  private static final String TOTALFAREAMOUNT_LIT = "TotalFareAmount";
  private static final String VALIDATINGCARRIER_LIT = "ValidatingCarrier";
  private static final String TOTALTAXAMOUNT_LIT = "TotalTaxAmount";
  private static final String PROVIDERFARECURRENCY_LIT = "ProviderFareCurrency";
  private static final String PROVIDERTAXCURRENCY_LIT = "ProviderTaxCurrency";
  private static final String CONVERTEDTOTALFAREAMOUNT_LIT = "ConvertedTotalFareAmount";
  private static final String CONVERTEDTOTALTAXAMOUNT_LIT = "ConvertedTotalTaxAmount";
  private static final String CREDITCARDFEEAMOUNT_LIT = "CreditCardFeeAmount";
  private static final String RULESREF_LIT = "RulesRef";
  private static final String FEEAMOUNT_LIT = "FeeAmount";
  private static final String FEECURRENCY_LIT = "FeeCurrency";
  private static final String ALLFAREBASISCODESPERPAX_LIT = "AllFareBasisCodesPerPax";
  private static final String ISBESTPRICINGSOLUTION_LIT = "IsBestPricingSolution";
  /**
   * The same text is repeated as STRUCT_NAME inside the PaxDetails inner class.
   */
  private static final String PAXDETAILS_LIT = "PaxDetails";
  
  // Ordered list of class members
  private static final String[] CLASS_MEMBERS = {EQUIVALENTFAREAMOUNT_LIT,EQUIVALENTFARECURRENCY_LIT,XTERNALFAREID_LIT,ISBOOKABLE_LIT,ISTAXESINCLUDED_LIT,SERVICECLASS_LIT,TICKETTYPE_LIT,TOTALFAREAMOUNT_LIT,VALIDATINGCARRIER_LIT,TOTALTAXAMOUNT_LIT,PROVIDERFARECURRENCY_LIT,PROVIDERTAXCURRENCY_LIT,CONVERTEDTOTALFAREAMOUNT_LIT,CONVERTEDTOTALTAXAMOUNT_LIT,CREDITCARDFEEAMOUNT_LIT,RULESREF_LIT,FEEAMOUNT_LIT,FEECURRENCY_LIT,ALLFAREBASISCODESPERPAX_LIT,ISBESTPRICINGSOLUTION_LIT,PAXDETAILS_LIT};
  
  // Elements Identifiers
  public final int ELT_EQUIVALENTFAREAMOUNT = 0;
  /**
   * Each id equals the position of its name in CLASS_MEMBERS; for example, index 7 holds
   * TOTALFAREAMOUNT_LIT. They are instance fields but compile-time constants, which is why they
   * can serve as case labels in isDefined, loadElement and delete. Adding a member means
   * renumbering here and reordering the array in step.
   */
  public final int ELT_EQUIVALENTFARECURRENCY = 1;
  public final int ELT_XTERNALFAREID = 2;
  public final int ELT_ISBOOKABLE = 3;
  public final int ELT_ISTAXESINCLUDED = 4;
  public final int ELT_SERVICECLASS = 5;
  public final int ELT_TICKETTYPE = 6;
  public final int ELT_TOTALFAREAMOUNT = 7;
  public final int ELT_VALIDATINGCARRIER = 8;
  public final int ELT_TOTALTAXAMOUNT = 9;
  public final int ELT_PROVIDERFARECURRENCY = 10;
  public final int ELT_PROVIDERTAXCURRENCY = 11;
  public final int ELT_CONVERTEDTOTALFAREAMOUNT = 12;
  public final int ELT_CONVERTEDTOTALTAXAMOUNT = 13;
  public final int ELT_CREDITCARDFEEAMOUNT = 14;
  public final int ELT_RULESREF = 15;
  public final int ELT_FEEAMOUNT = 16;
  public final int ELT_FEECURRENCY = 17;
  public final int ELT_ALLFAREBASISCODESPERPAX = 18;
  public final int ELT_ISBESTPRICINGSOLUTION = 19;
  /**
   * PaxDetails takes the last id, and it is the only member that is not a scalar value.
   */
  public final int ELT_PAXDETAILS = 20;
  
  // Data structure internal variables
  private static final int FIRST_STRUCT_IDX = 20;
  /**
   * Each field stays null until it is loaded or set. Null is what isDefined reports as undefined
   * and what delete restores.
   */
  private Double _equivalentFareAmount;
  private String _equivalentFareCurrency;
  private String _xternalFareId;
  private Boolean _isBookable;
  private Boolean _isTaxesIncluded;
  private String _serviceClass;
  private String _ticketType;
  private Double _totalFareAmount;
  private String _validatingCarrier;
  private Double _totalTaxAmount;
  private String _providerFareCurrency;
  private String _providerTaxCurrency;
  private Double _convertedTotalFareAmount;
  private Double _convertedTotalTaxAmount;
  private Double _creditCardFeeAmount;
  private String _rulesRef;
  private Double _feeAmount;
  private String _feeCurrency;
  private String _allFareBasisCodesPerPax;
  private Boolean _isBestPricingSolution;
  /**
   * Created on demand by getPaxDetails(true), which loadElement also calls for ELT_PAXDETAILS.
   */
  private PaxDetails _paxDetails;
  public Fare() {
    // No field is initialised here, so a freshly built Fare reports every element as undefined.
    super(CLASS_MEMBERS,FIRST_STRUCT_IDX,DS_VERSION,DS_TYPE);
  }
  public Double getEquivalentFareAmount() {
    // The one-argument forms of the scalar getters pass true, so callers get a default instead of
    // null.
    return getEquivalentFareAmount(true);
  }
  public Double getEquivalentFareAmount(boolean initIfNull) {
    // The default is returned but not stored, so isDefined(ELT_EQUIVALENTFAREAMOUNT) stays false
    // afterwards. Pass false to tell a missing value apart from one that really equals the
    // default. The same holds for every scalar getter below.
    if (initIfNull && _equivalentFareAmount == null) {
      return DEFAULT_DOUBLE;
    }
    return _equivalentFareAmount;
  }
  public String getEquivalentFareCurrency() {
    return getEquivalentFareCurrency(true);
  }
  public String getEquivalentFareCurrency(boolean initIfNull) {
    if (initIfNull && _equivalentFareCurrency == null) {
      // A missing string reads as an empty string. Because it is never stored, a later delete or
      // isDefined sees no change.
      return "";
    }
    return _equivalentFareCurrency;
  }
  public String getXternalFareId() {
    return getXternalFareId(true);
  }
  public String getXternalFareId(boolean initIfNull) {
    if (initIfNull && _xternalFareId == null) {
      return "";
    }
    return _xternalFareId;
  }
  public Boolean getIsBookable() {
    return getIsBookable(true);
  }
  public Boolean getIsBookable(boolean initIfNull) {
    if (initIfNull && _isBookable == null) {
      // Boolean fields fall back to the inherited DEFAULT_BOOL under the same rule.
      return DEFAULT_BOOL;
    }
    return _isBookable;
  }
  public Boolean getIsTaxesIncluded() {
    return getIsTaxesIncluded(true);
  }
  public Boolean getIsTaxesIncluded(boolean initIfNull) {
    if (initIfNull && _isTaxesIncluded == null) {
      return DEFAULT_BOOL;
    }
    return _isTaxesIncluded;
  }
  public String getServiceClass() {
    return getServiceClass(true);
  }
  public String getServiceClass(boolean initIfNull) {
    if (initIfNull && _serviceClass == null) {
      return "";
    }
    return _serviceClass;
  }
  public String getTicketType() {
    return getTicketType(true);
  }
  public String getTicketType(boolean initIfNull) {
    if (initIfNull && _ticketType == null) {
      return "";
    }
    return _ticketType;
  }
  public Double getTotalFareAmount() {
    return getTotalFareAmount(true);
  }
  public Double getTotalFareAmount(boolean initIfNull) {
    if (initIfNull && _totalFareAmount == null) {
      return DEFAULT_DOUBLE;
    }
    return _totalFareAmount;
  }
  public String getValidatingCarrier() {
    return getValidatingCarrier(true);
  }
  public String getValidatingCarrier(boolean initIfNull) {
    if (initIfNull && _validatingCarrier == null) {
      return "";
    }
    return _validatingCarrier;
  }
  public Double getTotalTaxAmount() {
    return getTotalTaxAmount(true);
  }
  public Double getTotalTaxAmount(boolean initIfNull) {
    if (initIfNull && _totalTaxAmount == null) {
      return DEFAULT_DOUBLE;
    }
    return _totalTaxAmount;
  }
  public String getProviderFareCurrency() {
    return getProviderFareCurrency(true);
  }
  public String getProviderFareCurrency(boolean initIfNull) {
    if (initIfNull && _providerFareCurrency == null) {
      return "";
    }
    return _providerFareCurrency;
  }
  public String getProviderTaxCurrency() {
    return getProviderTaxCurrency(true);
  }
  public String getProviderTaxCurrency(boolean initIfNull) {
    if (initIfNull && _providerTaxCurrency == null) {
      return "";
    }
    return _providerTaxCurrency;
  }
  public Double getConvertedTotalFareAmount() {
    return getConvertedTotalFareAmount(true);
  }
  public Double getConvertedTotalFareAmount(boolean initIfNull) {
    if (initIfNull && _convertedTotalFareAmount == null) {
      return DEFAULT_DOUBLE;
    }
    return _convertedTotalFareAmount;
  }
  public Double getConvertedTotalTaxAmount() {
    return getConvertedTotalTaxAmount(true);
  }
  public Double getConvertedTotalTaxAmount(boolean initIfNull) {
    if (initIfNull && _convertedTotalTaxAmount == null) {
      return DEFAULT_DOUBLE;
    }
    return _convertedTotalTaxAmount;
  }
  public Double getCreditCardFeeAmount() {
    return getCreditCardFeeAmount(true);
  }
  public Double getCreditCardFeeAmount(boolean initIfNull) {
    if (initIfNull && _creditCardFeeAmount == null) {
      return DEFAULT_DOUBLE;
    }
    return _creditCardFeeAmount;
  }
  public String getRulesRef() {
    return getRulesRef(true);
  }
  public String getRulesRef(boolean initIfNull) {
    if (initIfNull && _rulesRef == null) {
      return "";
    }
    return _rulesRef;
  }
  public Double getFeeAmount() {
    return getFeeAmount(true);
  }
  public Double getFeeAmount(boolean initIfNull) {
    if (initIfNull && _feeAmount == null) {
      return DEFAULT_DOUBLE;
    }
    return _feeAmount;
  }
  public String getFeeCurrency() {
    return getFeeCurrency(true);
  }
  public String getFeeCurrency(boolean initIfNull) {
    if (initIfNull && _feeCurrency == null) {
      return "";
    }
    return _feeCurrency;
  }
  public String getAllFareBasisCodesPerPax() {
    return getAllFareBasisCodesPerPax(true);
  }
  public String getAllFareBasisCodesPerPax(boolean initIfNull) {
    if (initIfNull && _allFareBasisCodesPerPax == null) {
      return "";
    }
    return _allFareBasisCodesPerPax;
  }
  public Boolean getIsBestPricingSolution() {
    return getIsBestPricingSolution(true);
  }
  public Boolean getIsBestPricingSolution(boolean initIfNull) {
    if (initIfNull && _isBestPricingSolution == null) {
      return DEFAULT_BOOL;
    }
    return _isBestPricingSolution;
  }
  /**
   * A non-static inner class, so each list is bound to the Fare instance that created it and can
   * reach that Fare's dsLoadContainer. Items are PaxDetail datasets stored under int keys.
   */
  public class PaxDetails extends DsList {
    private static final String STRUCT_NAME = "PaxDetails";
    private static final String KEY_NAME = "paxIdx";
    private static final String ITEM_NAME = "PaxDetail";
    public PaxDetails() {
      // The struct, key and item names repeat the Array declaration in DS_DEFINITION (PaxDetails,
      // paxIdx, PaxDetail).
      super(STRUCT_NAME,KEY_NAME,ITEM_NAME, true);
      // The reference type is the fully qualified PaxDetail class name, matching the DatasetRef
      // type in the definition.
      this.setDsRefType("com.dalrotia.cdp.domain.airfare.PaxDetail");
    }
    /**
     * Overrides the list's item factory so that any item it builds is a PaxDetail.
     */
    protected DsArrayElement createItem() {
      return new PaxDetail();
    }
    /**
     * Stores ds under key through addItem; the typed parameter keeps other dataset types out of
     * this list.
     */
    public void setItem(int key, PaxDetail ds) {
      super.addItem(key, ds);
    }
    public PaxDetail getItem(int Key) {
      // Forwards true as the second argument, the flag the two-argument form calls
      // CreateIfUndefined. clone passes false instead and checks the result for null.
      return (PaxDetail)getDsArrayItem(Key,true);
    }
    public PaxDetail getItem(int Key, boolean CreateIfUndefined) {
      return (PaxDetail)getDsArrayItem(Key,CreateIfUndefined);
    }
    public DsContainer getDsLoadContainer() {
      // Hands back the enclosing Fare's container, so the list and its items share whatever
      // container that Fare holds.
      return Fare.this.dsLoadContainer;
    }
    public PaxDetails clone(DsCloneCtxt cc) {
      // When isDsArray is set and no context is given, it returns null and copies nothing.
      if (isDsArray && cc == null) return null;
      PaxDetails c = new PaxDetails();
      int sz = getSize();
      // Walks keys 0 to getSize()-1 with creation turned off, so gaps stay gaps. Each present item
      // is cloned with the same context and kept at its key. For example, if getSize() is 3 and
      // only keys 0 and 2 hold items, the copy gets items at 0 and 2 and nothing at 1.
      for(int i=0;i<sz;i++) {
        PaxDetail itm = getItem(i,false);
        if (itm != null) c.addItem(i,itm.clone(cc));
      }
      return c;
    }
  }
  public PaxDetails getPaxDetails() {
    return getPaxDetails(true);
  }
  public PaxDetails getPaxDetails(boolean initIfNull) {
    // Unlike the scalar getters, this one stores the new list. After the first call
    // isDefined(ELT_PAXDETAILS) returns true even while the list has no items.
    if (initIfNull && _paxDetails == null) {
      _paxDetails = new PaxDetails();
    }
    return _paxDetails;
  }
  /**
   * Setters store the value as given, null included. Setting null has the same effect as delete
   * for that element.
   */
  public void setEquivalentFareAmount(Double newVal) {
    _equivalentFareAmount = newVal;
  }
  public void setEquivalentFareCurrency(String newVal) {
    _equivalentFareCurrency = newVal;
  }
  public void setXternalFareId(String newVal) {
    _xternalFareId = newVal;
  }
  public void setIsBookable(Boolean newVal) {
    _isBookable = newVal;
  }
  public void setIsTaxesIncluded(Boolean newVal) {
    _isTaxesIncluded = newVal;
  }
  public void setServiceClass(String newVal) {
    _serviceClass = newVal;
  }
  public void setTicketType(String newVal) {
    _ticketType = newVal;
  }
  public void setTotalFareAmount(Double newVal) {
    _totalFareAmount = newVal;
  }
  public void setValidatingCarrier(String newVal) {
    _validatingCarrier = newVal;
  }
  public void setTotalTaxAmount(Double newVal) {
    _totalTaxAmount = newVal;
  }
  public void setProviderFareCurrency(String newVal) {
    _providerFareCurrency = newVal;
  }
  public void setProviderTaxCurrency(String newVal) {
    _providerTaxCurrency = newVal;
  }
  public void setConvertedTotalFareAmount(Double newVal) {
    _convertedTotalFareAmount = newVal;
  }
  public void setConvertedTotalTaxAmount(Double newVal) {
    _convertedTotalTaxAmount = newVal;
  }
  public void setCreditCardFeeAmount(Double newVal) {
    _creditCardFeeAmount = newVal;
  }
  public void setRulesRef(String newVal) {
    _rulesRef = newVal;
  }
  public void setFeeAmount(Double newVal) {
    _feeAmount = newVal;
  }
  public void setFeeCurrency(String newVal) {
    _feeCurrency = newVal;
  }
  public void setAllFareBasisCodesPerPax(String newVal) {
    _allFareBasisCodesPerPax = newVal;
  }
  public void setIsBestPricingSolution(Boolean newVal) {
    _isBestPricingSolution = newVal;
  }
  /**
   * Answers, for each id, whether the backing field is non-null. Ids outside 0 to 20 fall through
   * to false.
   */
  public boolean isDefined(int elementId) {
    switch (elementId) {
      case ELT_EQUIVALENTFAREAMOUNT:
        return _equivalentFareAmount != null;
      case ELT_EQUIVALENTFARECURRENCY:
        return _equivalentFareCurrency != null;
      case ELT_XTERNALFAREID:
        return _xternalFareId != null;
      case ELT_ISBOOKABLE:
        return _isBookable != null;
      case ELT_ISTAXESINCLUDED:
        return _isTaxesIncluded != null;
      case ELT_SERVICECLASS:
        return _serviceClass != null;
      case ELT_TICKETTYPE:
        return _ticketType != null;
      case ELT_TOTALFAREAMOUNT:
        return _totalFareAmount != null;
      case ELT_VALIDATINGCARRIER:
        return _validatingCarrier != null;
      case ELT_TOTALTAXAMOUNT:
        return _totalTaxAmount != null;
      case ELT_PROVIDERFARECURRENCY:
        return _providerFareCurrency != null;
      case ELT_PROVIDERTAXCURRENCY:
        return _providerTaxCurrency != null;
      case ELT_CONVERTEDTOTALFAREAMOUNT:
        return _convertedTotalFareAmount != null;
      case ELT_CONVERTEDTOTALTAXAMOUNT:
        return _convertedTotalTaxAmount != null;
      case ELT_CREDITCARDFEEAMOUNT:
        return _creditCardFeeAmount != null;
      case ELT_RULESREF:
        return _rulesRef != null;
      case ELT_FEEAMOUNT:
        return _feeAmount != null;
      case ELT_FEECURRENCY:
        return _feeCurrency != null;
      case ELT_ALLFAREBASISCODESPERPAX:
        return _allFareBasisCodesPerPax != null;
      case ELT_ISBESTPRICINGSOLUTION:
        return _isBestPricingSolution != null;
      // True as soon as the list object exists, whatever its size.
      case ELT_PAXDETAILS:
        return _paxDetails != null;
    }
    return false;
  }
  /**
   * Writes this Fare into dc inside a context element named "Fare". A reference is compared
   * against only when ignore_ref is off and oRef is a Fare; in every other case each field is
   * written as a single value.
   */
  public void writeDiff(DsDiffCtxt dc, Object oRef) {
    Fare ref = null;
    // instanceof is false both for null and for other types, so a non-Fare reference drops to the
    // value-only branch.
    if (!ignore_ref && oRef != null && oRef instanceof Fare) {
      ref = (Fare)oRef;
    }
    // Called first on both branches and paired with closeLastCtxtElement at the end, which every
    // path reaches.
    writeCtxtElement(dc, ref, "Fare");
    if (ref != null) {
      // Writing any existing field differences in an object comparison context
      dc.addValueElement(EQUIVALENTFAREAMOUNT_LIT, convert(_equivalentFareAmount), convert(ref._equivalentFareAmount));
      // Double and Boolean fields go through the inherited convert before being passed, while
      // String fields are passed as they are. The current and reference values go in as pairs, in
      // the same member order as CLASS_MEMBERS.
      dc.addValueElement(EQUIVALENTFARECURRENCY_LIT, _equivalentFareCurrency, ref._equivalentFareCurrency);
      dc.addValueElement(XTERNALFAREID_LIT, _xternalFareId, ref._xternalFareId);
      dc.addValueElement(ISBOOKABLE_LIT, convert(_isBookable), convert(ref._isBookable));
      dc.addValueElement(ISTAXESINCLUDED_LIT, convert(_isTaxesIncluded), convert(ref._isTaxesIncluded));
      dc.addValueElement(SERVICECLASS_LIT, _serviceClass, ref._serviceClass);
      dc.addValueElement(TICKETTYPE_LIT, _ticketType, ref._ticketType);
      dc.addValueElement(TOTALFAREAMOUNT_LIT, convert(_totalFareAmount), convert(ref._totalFareAmount));
      dc.addValueElement(VALIDATINGCARRIER_LIT, _validatingCarrier, ref._validatingCarrier);
      dc.addValueElement(TOTALTAXAMOUNT_LIT, convert(_totalTaxAmount), convert(ref._totalTaxAmount));
      dc.addValueElement(PROVIDERFARECURRENCY_LIT, _providerFareCurrency, ref._providerFareCurrency);
      dc.addValueElement(PROVIDERTAXCURRENCY_LIT, _providerTaxCurrency, ref._providerTaxCurrency);
      dc.addValueElement(CONVERTEDTOTALFAREAMOUNT_LIT, convert(_convertedTotalFareAmount), convert(ref._convertedTotalFareAmount));
      dc.addValueElement(CONVERTEDTOTALTAXAMOUNT_LIT, convert(_convertedTotalTaxAmount), convert(ref._convertedTotalTaxAmount));
      dc.addValueElement(CREDITCARDFEEAMOUNT_LIT, convert(_creditCardFeeAmount), convert(ref._creditCardFeeAmount));
      dc.addValueElement(RULESREF_LIT, _rulesRef, ref._rulesRef);
      dc.addValueElement(FEEAMOUNT_LIT, convert(_feeAmount), convert(ref._feeAmount));
      dc.addValueElement(FEECURRENCY_LIT, _feeCurrency, ref._feeCurrency);
      dc.addValueElement(ALLFAREBASISCODESPERPAX_LIT, _allFareBasisCodesPerPax, ref._allFareBasisCodesPerPax);
      dc.addValueElement(ISBESTPRICINGSOLUTION_LIT, convert(_isBestPricingSolution), convert(ref._isBestPricingSolution));
      // The two lists are handed over whole, and either one may be null.
      dc.writeDiff(PAXDETAILS_LIT, _paxDetails, ref._paxDetails);
    }
    else {
      // This branch is reached either with ignore_ref set or with no usable reference. Only the
      // first case adds the attribute and flushes the context, and both happen before the first
      // value is added.
      if (ignore_ref) {
        // Marks the element as a replacement
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
      }
      // Writing all defined fields in a non-object comparison context
      dc.addValueElement(EQUIVALENTFAREAMOUNT_LIT, convert(_equivalentFareAmount));
      dc.addValueElement(EQUIVALENTFARECURRENCY_LIT, _equivalentFareCurrency);
      dc.addValueElement(XTERNALFAREID_LIT, _xternalFareId);
      dc.addValueElement(ISBOOKABLE_LIT, convert(_isBookable));
      dc.addValueElement(ISTAXESINCLUDED_LIT, convert(_isTaxesIncluded));
      dc.addValueElement(SERVICECLASS_LIT, _serviceClass);
      dc.addValueElement(TICKETTYPE_LIT, _ticketType);
      dc.addValueElement(TOTALFAREAMOUNT_LIT, convert(_totalFareAmount));
      dc.addValueElement(VALIDATINGCARRIER_LIT, _validatingCarrier);
      dc.addValueElement(TOTALTAXAMOUNT_LIT, convert(_totalTaxAmount));
      dc.addValueElement(PROVIDERFARECURRENCY_LIT, _providerFareCurrency);
      dc.addValueElement(PROVIDERTAXCURRENCY_LIT, _providerTaxCurrency);
      dc.addValueElement(CONVERTEDTOTALFAREAMOUNT_LIT, convert(_convertedTotalFareAmount));
      dc.addValueElement(CONVERTEDTOTALTAXAMOUNT_LIT, convert(_convertedTotalTaxAmount));
      dc.addValueElement(CREDITCARDFEEAMOUNT_LIT, convert(_creditCardFeeAmount));
      dc.addValueElement(RULESREF_LIT, _rulesRef);
      dc.addValueElement(FEEAMOUNT_LIT, convert(_feeAmount));
      dc.addValueElement(FEECURRENCY_LIT, _feeCurrency);
      dc.addValueElement(ALLFAREBASISCODESPERPAX_LIT, _allFareBasisCodesPerPax);
      dc.addValueElement(ISBESTPRICINGSOLUTION_LIT, convert(_isBestPricingSolution));
      // With no reference, the list writes itself against null; a list that was never created
      // writes nothing.
      if (_paxDetails != null) _paxDetails.writeDiff(dc, null);
    }
    // Runs after the list output, so whatever the list wrote comes before the Fare context is
    // closed.
    dc.closeLastCtxtElement();
  }
  /**
   * Takes a member id and its raw text, stores the parsed value and returns null. The exception is
   * ELT_PAXDETAILS, where it returns the list, created if needed, as the element for the nested
   * data.
   */
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
    try {
      switch(ElementIdx) {
        case ELT_EQUIVALENTFAREAMOUNT:
          // new Double parses decimal text; for example, "123.45" becomes 123.45. Text such as
          // "12,5" throws NumberFormatException, which is caught below and leaves the previous
          // value in place.
          _equivalentFareAmount = new Double(ValueOrDataId);
          break;
        case ELT_EQUIVALENTFARECURRENCY:
          _equivalentFareCurrency = ValueOrDataId;
          break;
        case ELT_XTERNALFAREID:
          _xternalFareId = ValueOrDataId;
          break;
        case ELT_ISBOOKABLE:
          // Only the exact string "1" yields TRUE; "true", "0" or any other text yields FALSE. The
          // same rule applies to the other two boolean elements.
          _isBookable = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
          break;
        case ELT_ISTAXESINCLUDED:
          _isTaxesIncluded = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
          break;
        case ELT_SERVICECLASS:
          _serviceClass = ValueOrDataId;
          break;
        case ELT_TICKETTYPE:
          _ticketType = ValueOrDataId;
          break;
        case ELT_TOTALFAREAMOUNT:
          _totalFareAmount = new Double(ValueOrDataId);
          break;
        case ELT_VALIDATINGCARRIER:
          _validatingCarrier = ValueOrDataId;
          break;
        case ELT_TOTALTAXAMOUNT:
          _totalTaxAmount = new Double(ValueOrDataId);
          break;
        case ELT_PROVIDERFARECURRENCY:
          _providerFareCurrency = ValueOrDataId;
          break;
        case ELT_PROVIDERTAXCURRENCY:
          _providerTaxCurrency = ValueOrDataId;
          break;
        case ELT_CONVERTEDTOTALFAREAMOUNT:
          _convertedTotalFareAmount = new Double(ValueOrDataId);
          break;
        case ELT_CONVERTEDTOTALTAXAMOUNT:
          _convertedTotalTaxAmount = new Double(ValueOrDataId);
          break;
        case ELT_CREDITCARDFEEAMOUNT:
          _creditCardFeeAmount = new Double(ValueOrDataId);
          break;
        case ELT_RULESREF:
          _rulesRef = ValueOrDataId;
          break;
        case ELT_FEEAMOUNT:
          _feeAmount = new Double(ValueOrDataId);
          break;
        case ELT_FEECURRENCY:
          _feeCurrency = ValueOrDataId;
          break;
        case ELT_ALLFAREBASISCODESPERPAX:
          _allFareBasisCodesPerPax = ValueOrDataId;
          break;
        case ELT_ISBESTPRICINGSOLUTION:
          _isBestPricingSolution = (ValueOrDataId.equals("1"))?Boolean.TRUE:Boolean.FALSE;
          break;
        case ELT_PAXDETAILS:
          // getPaxDetails() creates the list when missing, so reaching this id marks PaxDetails
          // defined before any item is read.
          return getPaxDetails();
      }
    }
    catch (NumberFormatException ex) {
      // The bad text is only printed to standard output. The field keeps its earlier value (null
      // on a fresh object), and the method still returns null.
      System.out.println("[Fare.loadElement] Invalid number: " + ValueOrDataId);
    }
    // Also reached for ids the switch does not handle; those change nothing.
    return null;
  }
  /**
   * Resets one element to null, so it reads as undefined again and its getter falls back to the
   * default. Unknown ids are ignored.
   */
  public void delete(int elementId) {
    switch (elementId) {
      case ELT_EQUIVALENTFAREAMOUNT:
        _equivalentFareAmount = null;
        break;
      case ELT_EQUIVALENTFARECURRENCY:
        _equivalentFareCurrency = null;
        break;
      case ELT_XTERNALFAREID:
        _xternalFareId = null;
        break;
      case ELT_ISBOOKABLE:
        _isBookable = null;
        break;
      case ELT_ISTAXESINCLUDED:
        _isTaxesIncluded = null;
        break;
      case ELT_SERVICECLASS:
        _serviceClass = null;
        break;
      case ELT_TICKETTYPE:
        _ticketType = null;
        break;
      case ELT_TOTALFAREAMOUNT:
        _totalFareAmount = null;
        break;
      case ELT_VALIDATINGCARRIER:
        _validatingCarrier = null;
        break;
      case ELT_TOTALTAXAMOUNT:
        _totalTaxAmount = null;
        break;
      case ELT_PROVIDERFARECURRENCY:
        _providerFareCurrency = null;
        break;
      case ELT_PROVIDERTAXCURRENCY:
        _providerTaxCurrency = null;
        break;
      case ELT_CONVERTEDTOTALFAREAMOUNT:
        _convertedTotalFareAmount = null;
        break;
      case ELT_CONVERTEDTOTALTAXAMOUNT:
        _convertedTotalTaxAmount = null;
        break;
      case ELT_CREDITCARDFEEAMOUNT:
        _creditCardFeeAmount = null;
        break;
      case ELT_RULESREF:
        _rulesRef = null;
        break;
      case ELT_FEEAMOUNT:
        _feeAmount = null;
        break;
      case ELT_FEECURRENCY:
        _feeCurrency = null;
        break;
      case ELT_ALLFAREBASISCODESPERPAX:
        _allFareBasisCodesPerPax = null;
        break;
      case ELT_ISBESTPRICINGSOLUTION:
        _isBestPricingSolution = null;
        break;
      case ELT_PAXDETAILS:
        // Drops the whole list with all its items; the next getPaxDetails() builds an empty one.
        _paxDetails = null;
        break;
    }
  }
  /**
   * When cc already holds a clone of this same object, that clone is returned, so an object
   * reached more than once within one cloning pass maps to a single copy.
   */
  public Dataset clone(DsCloneCtxt cc) {
    Fare c = null;
    if (cc != null) c = (Fare)cc.getClone(this);
    if (c != null) return c;
    c = new Fare();
    // The scalar fields are Double, String and Boolean, which are immutable types, so sharing the
    // references gives an independent copy.
    c._equivalentFareAmount = _equivalentFareAmount;
    c._equivalentFareCurrency = _equivalentFareCurrency;
    c._xternalFareId = _xternalFareId;
    c._isBookable = _isBookable;
    c._isTaxesIncluded = _isTaxesIncluded;
    c._serviceClass = _serviceClass;
    c._ticketType = _ticketType;
    c._totalFareAmount = _totalFareAmount;
    c._validatingCarrier = _validatingCarrier;
    c._totalTaxAmount = _totalTaxAmount;
    c._providerFareCurrency = _providerFareCurrency;
    c._providerTaxCurrency = _providerTaxCurrency;
    c._convertedTotalFareAmount = _convertedTotalFareAmount;
    c._convertedTotalTaxAmount = _convertedTotalTaxAmount;
    c._creditCardFeeAmount = _creditCardFeeAmount;
    c._rulesRef = _rulesRef;
    c._feeAmount = _feeAmount;
    c._feeCurrency = _feeCurrency;
    c._allFareBasisCodesPerPax = _allFareBasisCodesPerPax;
    c._isBestPricingSolution = _isBestPricingSolution;
    // The list is deep-copied through its own clone with the same context, which also clones each
    // PaxDetail.
    if (_paxDetails != null) c._paxDetails = _paxDetails.clone(cc);
    // Registered only after the list has been cloned. With a null context nothing is recorded, and
    // every call produces a new copy.
    if (cc != null) cc.addClone(this, c);
    return c;
  }
  /**
   * PaxDetails is the only member that can hold nested datasets; the call is skipped when the list
   * was never created.
   */
  public void addSubDatasets(DsContainer dc) {
    if (_paxDetails != null) _paxDetails.addSubDatasets(dc);
  }
  /**
   * Returns the constant XML definition, which is the same for every instance.
   */
  public String getDsDefinition() {
    return DS_DEFINITION;
  }
}

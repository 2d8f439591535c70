/*
 * Holds one record of fare amounts, currencies, passenger details, a status message and four
 * yes/no flags, plus a keyed list of ATCSegmentReference items, on top of the generic Dataset
 * framework. Every member has a name in CLASS_MEMBERS and an ELT_ index with the same position.
 * That index drives isDefined, loadElement and delete through parallel switch statements. Data
 * arrives through loadElement, which stores text directly or hands back the list for nested
 * content. writeDiff emits either a member-by-member comparison against a reference copy or a full
 * dump, and clone copies the record with help from a shared clone context. Amounts and currencies
 * stay plain strings and are never parsed here.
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
 * A null field always means the element is absent: isDefined reports exactly that, and the two
 * getter forms decide whether a caller sees that null or a default value. The list member is the
 * one exception, because reading it through the no-argument getter creates it.
 */
public class ATCFareList extends Dataset
{
  /**
   * Equals this class's fully qualified name and the type attribute inside DS_DEFINITION. It is
   * handed to the Dataset constructor, so moving or renaming the class means changing this literal
   * and the definition text together.
   */
  public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ATCFareList";

  /**
   * Passed to the Dataset constructor as the version. The same text is repeated as the version
   * attribute of DS_DEFINITION as a separate literal, so the two must be edited together or they
   * will disagree.
   */
  public static String DS_VERSION =
    "5e6f32c0c1f8e6d9c843a4f03c8b6b33";

  /**
   * XML description of the structure, returned unchanged by getDsDefinition. It names the same 44
   * members as CLASS_MEMBERS, but in a different order: here the SegmentReference array sits right
   * after NewBaseFareAmount, while in CLASS_MEMBERS it comes last. Positions in this text
   * therefore do not match the ELT_ indices. The four elements typed boolean here are exactly the
   * four Boolean fields. Every untyped element is held as a String.
   */
  private static final String DS_DEFINITION =
    "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\"" +
    " type=\"com.dalrotia.cdp.domain.airfare.ATCFareList\" version=\"5e6f32c0c1f8e6d9c843a4f03c8b6b33\">" +
    "\r\n\t<DataStructure>" +
    "\r\n\t\t<Element name=\"LastTicketDate\"/>" +
    "\r\n\t\t<Element name=\"FirstName\"/>" +
    "\r\n\t\t<Element name=\"LastName\"/>" +
    "\r\n\t\t<Element name=\"Infant\" type=\"boolean\"/>" +
    "\r\n\t\t<Element name=\"PassengerType\"/>" +
    "\r\n\t\t<Element name=\"NewBaseFareCurrency\"/>" +
    "\r\n\t\t<Element name=\"NewBaseFareAmount\"/>" +
    "\r\n\t\t<Array keyName=\"segmentReferenceIdx\" name=\"SegmentReference\">" +
    "\r\n\t\t\t<DatasetRef name=\"ATCSegmentReference\" type=\"com.dalrotia.cdp.domain.airfare.ATCSegmentReference\"/>" +
    "\r\n\t\t</Array>" +
    "\r\n\t\t<Element name=\"FareCalculation\"/>" +
    "\r\n\t\t<Element name=\"OtherInformation\"/>" +
    "\r\n\t\t<Element name=\"OldBaseFareCurrency\"/>" +
    "\r\n\t\t<Element name=\"OldBaseFareAmount\"/>" +
    "\r\n\t\t<Element name=\"PenaltyAmount\"/>" +
    "\r\n\t\t<Element name=\"PenaltyCurrency\"/>" +
    "\r\n\t\t<Element name=\"NewTaxPaymentCurrency\"/>" +
    "\r\n\t\t<Element name=\"NewTaxPaymentAmount\"/>" +
    "\r\n\t\t<Element name=\"TotalAdditionalCollectionReissueCurrency\"/>" +
    "\r\n\t\t<Element name=\"TotalAdditionalCollectionReissueAmount\"/>" +
    "\r\n\t\t<Element name=\"TSTAdditionalCollectionReissueCurrency\"/>" +
    "\r\n\t\t<Element name=\"TSTAdditionalCollectionReissueAmount\"/>" +
    "\r\n\t\t<Element name=\"FareBalanceReissueAmount\"/>" +
    "\r\n\t\t<Element name=\"FareBalanceReissueCurrency\"/>" +
    "\r\n\t\t<Element name=\"GrandTotalReissueAmount\"/>" +
    "\r\n\t\t<Element name=\"GrandTotalReissueCurrency\"/>" +
    "\r\n\t\t<Element name=\"TaxBalanceReissueAmount\"/>" +
    "\r\n\t\t<Element name=\"TaxBalanceReissueCurrency\"/>" +
    "\r\n\t\t<Element name=\"TicketDifferenceReissueAmount\"/>" +
    "\r\n\t\t<Element name=\"TicketDifferenceReissueCurrency\"/>" +
    "\r\n\t\t<Element name=\"ResidualValueReissueAmount\"/>" +
    "\r\n\t\t<Element name=\"ResidualValueReissueCurrency\"/>" +
    "\r\n\t\t<Element name=\"OldTaxOriginalAmount\"/>" +
    "\r\n\t\t<Element name=\"OldTaxOriginalCurrency\"/>" +
    "\r\n\t\t<Element name=\"TaxBalanceOriginalAmount\"/>" +
    "\r\n\t\t<Element name=\"TaxBalanceOriginalCurrency\"/>" +
    "\r\n\t\t<Element name=\"TicketDifferenceOriginalAmount\"/>" +
    "\r\n\t\t<Element name=\"TicketDifferenceOriginalCurrency\"/>" +
    "\r\n\t\t<Element name=\"RevalidationIndicator\" type=\"boolean\"/>" +
    "\r\n\t\t<Element name=\"PenaltyIndicator\" type=\"boolean\"/>" +
    "\r\n\t\t<Element name=\"RefundIndicator\" type=\"boolean\"/>" +
    "\r\n\t\t<Element name=\"ATCStatusMessage\"/>" +
    "\r\n\t\t<Element name=\"NonRefundableAmount\"/>" +
    "\r\n\t\t<Element name=\"NonRefundableOriginalCurrency\"/>" +
    "\r\n\t\t<Element name=\"NonRefundableTaxAmount\"/>" +
    "\r\n\t\t<Element name=\"NonRefundableTaxOriginalCurrency\"/>" +
    "\r\n\t</DataStructure>" +
    "\r\n</DatasetDefinition>";

  /**
   * Each literal equals an element name in DS_DEFINITION and is the tag writeDiff passes to the
   * diff context. Renaming one changes the written output, so the definition text must change with
   * it.
   */
  private static final String LASTTICKETDATE_LIT = "LastTicketDate";
  private static final String FIRSTNAME_LIT = "FirstName";
  private static final String LASTNAME_LIT = "LastName";
  /**
   * Infant is one of the four members that loadElement decodes as a flag instead of storing as
   * text.
   */
  private static final String INFANT_LIT = "Infant";
  private static final String PASSENGERTYPE_LIT = "PassengerType";
  private static final String NEWBASEFARECURRENCY_LIT = "NewBaseFareCurrency";
  private static final String NEWBASEFAREAMOUNT_LIT = "NewBaseFareAmount";
  private static final String FARECALCULATION_LIT = "FareCalculation";
  private static final String OTHERINFORMATION_LIT = "OtherInformation";
  private static final String OLDBASEFARECURRENCY_LIT = "OldBaseFareCurrency";
  private static final String OLDBASEFAREAMOUNT_LIT = "OldBaseFareAmount";
  private static final String PENALTYAMOUNT_LIT = "PenaltyAmount";
  private static final String PENALTYCURRENCY_LIT = "PenaltyCurrency";
  private static final String NEWTAXPAYMENTCURRENCY_LIT = "NewTaxPaymentCurrency";
  private static final String NEWTAXPAYMENTAMOUNT_LIT = "NewTaxPaymentAmount";
  private static final String TOTALADDITIONALCOLLECTIONREISSUECURRENCY_LIT = "TotalAdditionalCollectionReissueCurrency";
  private static final String TOTALADDITIONALCOLLECTIONREISSUEAMOUNT_LIT = "TotalAdditionalCollectionReissueAmount";
  private static final String TSTADDITIONALCOLLECTIONREISSUECURRENCY_LIT = "TSTAdditionalCollectionReissueCurrency";
  private static final String TSTADDITIONALCOLLECTIONREISSUEAMOUNT_LIT = "TSTAdditionalCollectionReissueAmount";
  private static final String FAREBALANCEREISSUEAMOUNT_LIT = "FareBalanceReissueAmount";
  private static final String FAREBALANCEREISSUECURRENCY_LIT = "FareBalanceReissueCurrency";
  private static final String GRANDTOTALREISSUEAMOUNT_LIT = "GrandTotalReissueAmount";
  private static final String GRANDTOTALREISSUECURRENCY_LIT = "GrandTotalReissueCurrency";
  private static final String TAXBALANCEREISSUEAMOUNT_LIT = "TaxBalanceReissueAmount";
  private static final String TAXBALANCEREISSUECURRENCY_LIT = "TaxBalanceReissueCurrency";
  private static final String TICKETDIFFERENCEREISSUEAMOUNT_LIT = "TicketDifferenceReissueAmount";
  private static final String TICKETDIFFERENCEREISSUECURRENCY_LIT = "TicketDifferenceReissueCurrency";
  private static final String RESIDUALVALUEREISSUEAMOUNT_LIT = "ResidualValueReissueAmount";
  private static final String RESIDUALVALUEREISSUECURRENCY_LIT = "ResidualValueReissueCurrency";
  private static final String OLDTAXORIGINALAMOUNT_LIT = "OldTaxOriginalAmount";
  private static final String OLDTAXORIGINALCURRENCY_LIT = "OldTaxOriginalCurrency";
  private static final String TAXBALANCEORIGINALAMOUNT_LIT = "TaxBalanceOriginalAmount";
  private static final String TAXBALANCEORIGINALCURRENCY_LIT = "TaxBalanceOriginalCurrency";
  private static final String TICKETDIFFERENCEORIGINALAMOUNT_LIT = "TicketDifferenceOriginalAmount";
  private static final String TICKETDIFFERENCEORIGINALCURRENCY_LIT = "TicketDifferenceOriginalCurrency";
  /**
   * These three flags, together with Infant, are the only members that go through convert in
   * writeDiff and through the "1" test in loadElement.
   */
  private static final String REVALIDATIONINDICATOR_LIT = "RevalidationIndicator";
  private static final String PENALTYINDICATOR_LIT = "PenaltyIndicator";
  private static final String REFUNDINDICATOR_LIT = "RefundIndicator";
  private static final String ATCSTATUSMESSAGE_LIT = "ATCStatusMessage";
  private static final String NONREFUNDABLEAMOUNT_LIT = "NonRefundableAmount";
  private static final String NONREFUNDABLEORIGINALCURRENCY_LIT = "NonRefundableOriginalCurrency";
  private static final String NONREFUNDABLETAXAMOUNT_LIT = "NonRefundableTaxAmount";
  private static final String NONREFUNDABLETAXORIGINALCURRENCY_LIT = "NonRefundableTaxOriginalCurrency";
  /**
   * Also equals STRUCT_NAME in the inner list class and the name attribute of the Array in
   * DS_DEFINITION.
   */
  private static final String SEGMENTREFERENCE_LIT = "SegmentReference";

  /**
   * Array position is the element index: entry n is the member whose ELT_ constant has value n,
   * giving 44 entries numbered 0 to 43. Inserting a name anywhere but the end shifts every later
   * index, so the ELT_ constants, FIRST_STRUCT_IDX and every switch would have to be renumbered to
   * match. The trailing comma after the last entry is legal in a Java array initializer.
   */
  private static final String[] CLASS_MEMBERS =
  {
    LASTTICKETDATE_LIT,
    FIRSTNAME_LIT,
    LASTNAME_LIT,
    INFANT_LIT,
    PASSENGERTYPE_LIT,
    NEWBASEFARECURRENCY_LIT,
    NEWBASEFAREAMOUNT_LIT,
    FARECALCULATION_LIT,
    OTHERINFORMATION_LIT,
    OLDBASEFARECURRENCY_LIT,
    OLDBASEFAREAMOUNT_LIT,
    PENALTYAMOUNT_LIT,
    PENALTYCURRENCY_LIT,
    NEWTAXPAYMENTCURRENCY_LIT,
    NEWTAXPAYMENTAMOUNT_LIT,
    TOTALADDITIONALCOLLECTIONREISSUECURRENCY_LIT,
    TOTALADDITIONALCOLLECTIONREISSUEAMOUNT_LIT,
    TSTADDITIONALCOLLECTIONREISSUECURRENCY_LIT,
    TSTADDITIONALCOLLECTIONREISSUEAMOUNT_LIT,
    FAREBALANCEREISSUEAMOUNT_LIT,
    FAREBALANCEREISSUECURRENCY_LIT,
    GRANDTOTALREISSUEAMOUNT_LIT,
    GRANDTOTALREISSUECURRENCY_LIT,
    TAXBALANCEREISSUEAMOUNT_LIT,
    TAXBALANCEREISSUECURRENCY_LIT,
    TICKETDIFFERENCEREISSUEAMOUNT_LIT,
    TICKETDIFFERENCEREISSUECURRENCY_LIT,
    RESIDUALVALUEREISSUEAMOUNT_LIT,
    RESIDUALVALUEREISSUECURRENCY_LIT,
    OLDTAXORIGINALAMOUNT_LIT,
    OLDTAXORIGINALCURRENCY_LIT,
    TAXBALANCEORIGINALAMOUNT_LIT,
    TAXBALANCEORIGINALCURRENCY_LIT,
    TICKETDIFFERENCEORIGINALAMOUNT_LIT,
    TICKETDIFFERENCEORIGINALCURRENCY_LIT,
    REVALIDATIONINDICATOR_LIT,
    PENALTYINDICATOR_LIT,
    REFUNDINDICATOR_LIT,
    ATCSTATUSMESSAGE_LIT,
    NONREFUNDABLEAMOUNT_LIT,
    NONREFUNDABLEORIGINALCURRENCY_LIT,
    NONREFUNDABLETAXAMOUNT_LIT,
    NONREFUNDABLETAXORIGINALCURRENCY_LIT,
    SEGMENTREFERENCE_LIT,
  };

  /**
   * These are instance fields, but because each is final and initialised with a constant, Java
   * treats it as a constant variable, which makes it legal as a case label in the switches below.
   * Each value must equal the member's position in CLASS_MEMBERS. For example, ELT_INFANT is 3 and
   * CLASS_MEMBERS[3] is INFANT_LIT.
   */
  public final int ELT_LASTTICKETDATE = 0;
  public final int ELT_FIRSTNAME = 1;
  public final int ELT_LASTNAME = 2;
  public final int ELT_INFANT = 3;
  public final int ELT_PASSENGERTYPE = 4;
  public final int ELT_NEWBASEFARECURRENCY = 5;
  public final int ELT_NEWBASEFAREAMOUNT = 6;
  public final int ELT_FARECALCULATION = 7;
  public final int ELT_OTHERINFORMATION = 8;
  public final int ELT_OLDBASEFARECURRENCY = 9;
  public final int ELT_OLDBASEFAREAMOUNT = 10;
  public final int ELT_PENALTYAMOUNT = 11;
  public final int ELT_PENALTYCURRENCY = 12;
  public final int ELT_NEWTAXPAYMENTCURRENCY = 13;
  public final int ELT_NEWTAXPAYMENTAMOUNT = 14;
  public final int ELT_TOTALADDITIONALCOLLECTIONREISSUECURRENCY = 15;
  public final int ELT_TOTALADDITIONALCOLLECTIONREISSUEAMOUNT = 16;
  public final int ELT_TSTADDITIONALCOLLECTIONREISSUECURRENCY = 17;
  public final int ELT_TSTADDITIONALCOLLECTIONREISSUEAMOUNT = 18;
  public final int ELT_FAREBALANCEREISSUEAMOUNT = 19;
  public final int ELT_FAREBALANCEREISSUECURRENCY = 20;
  public final int ELT_GRANDTOTALREISSUEAMOUNT = 21;
  public final int ELT_GRANDTOTALREISSUECURRENCY = 22;
  public final int ELT_TAXBALANCEREISSUEAMOUNT = 23;
  public final int ELT_TAXBALANCEREISSUECURRENCY = 24;
  public final int ELT_TICKETDIFFERENCEREISSUEAMOUNT = 25;
  public final int ELT_TICKETDIFFERENCEREISSUECURRENCY = 26;
  public final int ELT_RESIDUALVALUEREISSUEAMOUNT = 27;
  public final int ELT_RESIDUALVALUEREISSUECURRENCY = 28;
  public final int ELT_OLDTAXORIGINALAMOUNT = 29;
  public final int ELT_OLDTAXORIGINALCURRENCY = 30;
  public final int ELT_TAXBALANCEORIGINALAMOUNT = 31;
  public final int ELT_TAXBALANCEORIGINALCURRENCY = 32;
  public final int ELT_TICKETDIFFERENCEORIGINALAMOUNT = 33;
  public final int ELT_TICKETDIFFERENCEORIGINALCURRENCY = 34;
  /**
   * Indices 35 to 37 and index 3 are the Boolean members. Every other index below 43 is a String
   * member.
   */
  public final int ELT_REVALIDATIONINDICATOR = 35;
  public final int ELT_PENALTYINDICATOR = 36;
  public final int ELT_REFUNDINDICATOR = 37;
  public final int ELT_ATCSTATUSMESSAGE = 38;
  public final int ELT_NONREFUNDABLEAMOUNT = 39;
  public final int ELT_NONREFUNDABLEORIGINALCURRENCY = 40;
  public final int ELT_NONREFUNDABLETAXAMOUNT = 41;
  public final int ELT_NONREFUNDABLETAXORIGINALCURRENCY = 42;
  /**
   * The only non-scalar index. loadElement returns the list object for it instead of null, and
   * delete drops the whole list.
   */
  public final int ELT_SEGMENTREFERENCE = 43;

  /**
   * Same value as ELT_SEGMENTREFERENCE and passed to the Dataset constructor with CLASS_MEMBERS.
   * It marks that the single list member sits after all 43 scalar names. Adding a structured
   * member, or a scalar after the list, would change the value this must hold.
   */
  private static final int FIRST_STRUCT_IDX = 43;

  /**
   * All scalar fields start null, meaning undefined. Strings keep exactly the text given to
   * loadElement or a setter, with no trimming or numeric parsing, so amounts keep whatever format
   * they arrived in.
   */
  private String _lastTicketDate;
  private String _firstName;
  private String _lastName;
  /**
   * Three states: null when never set or deleted, or TRUE or FALSE once loaded or set. The same
   * holds for the other three Boolean fields.
   */
  private Boolean _infant;
  private String _passengerType;
  private String _newBaseFareCurrency;
  /**
   * Amounts such as this one are strings, so comparisons in writeDiff are textual. Under that rule
   * "10.0" and "10.00" count as different values.
   */
  private String _newBaseFareAmount;
  private String _fareCalculation;
  private String _otherInformation;
  private String _oldBaseFareCurrency;
  private String _oldBaseFareAmount;
  private String _penaltyAmount;
  private String _penaltyCurrency;
  private String _newTaxPaymentCurrency;
  private String _newTaxPaymentAmount;
  private String _totalAdditionalCollectionReissueCurrency;
  private String _totalAdditionalCollectionReissueAmount;
  private String _tSTAdditionalCollectionReissueCurrency;
  private String _tSTAdditionalCollectionReissueAmount;
  private String _fareBalanceReissueAmount;
  private String _fareBalanceReissueCurrency;
  private String _grandTotalReissueAmount;
  private String _grandTotalReissueCurrency;
  private String _taxBalanceReissueAmount;
  private String _taxBalanceReissueCurrency;
  private String _ticketDifferenceReissueAmount;
  private String _ticketDifferenceReissueCurrency;
  private String _residualValueReissueAmount;
  private String _residualValueReissueCurrency;
  private String _oldTaxOriginalAmount;
  private String _oldTaxOriginalCurrency;
  private String _taxBalanceOriginalAmount;
  private String _taxBalanceOriginalCurrency;
  private String _ticketDifferenceOriginalAmount;
  private String _ticketDifferenceOriginalCurrency;
  /**
   * loadElement only ever stores Boolean.TRUE or Boolean.FALSE here, but a setter can store any
   * Boolean, including null.
   */
  private Boolean _revalidationIndicator;
  private Boolean _penaltyIndicator;
  private Boolean _refundIndicator;
  private String _aTCStatusMessage;
  private String _nonRefundableAmount;
  private String _nonRefundableOriginalCurrency;
  private String _nonRefundableTaxAmount;
  private String _nonRefundableTaxOriginalCurrency;
  /**
   * Null until getSegmentReference(true) or loadElement for ELT_SEGMENTREFERENCE creates it. Once
   * it exists it counts as defined even if it holds no items.
   */
  private SegmentReference _segmentReference;

  /**
   * Hands the name table, the structure boundary, the version and the type to Dataset. Every field
   * is still null afterwards, so a new instance reports each element as undefined.
   */
  public ATCFareList()
  {
    super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
  }

  /**
   * Forwards true, so an unset value reads as "". With this form a caller cannot tell an unset
   * value from one set to an empty string; use getLastTicketDate(false) or
   * isDefined(ELT_LASTTICKETDATE) for that.
   */
  public String getLastTicketDate()
  {
    return getLastTicketDate(true);
  }
  /**
   * With initIfNull false, returns the raw field, which may be null. With true, returns "" for
   * null but never stores it, so the field stays null and isDefined still reports false. This
   * differs from getSegmentReference, which stores what it creates.
   */
  public String getLastTicketDate(boolean initIfNull)
  {
    if (initIfNull && (_lastTicketDate == null))
    {
      return ("");
    }
    else
    {
      return (_lastTicketDate);
    }
  }
  /**
   * Same pattern as the other string getters: the no-argument form never returns null, and the
   * boolean form exposes null when asked.
   */
  public String getFirstName()
  {
    return getFirstName(true);
  }
  public String getFirstName(boolean initIfNull)
  {
    if (initIfNull && (_firstName == null))
    {
      return ("");
    }
    else
    {
      return (_firstName);
    }
  }
  /**
   * Reading never changes state here; only setters, loadElement and delete change this field.
   */
  public String getLastName()
  {
    return getLastName(true);
  }
  public String getLastName(boolean initIfNull)
  {
    if (initIfNull && (_lastName == null))
    {
      return ("");
    }
    else
    {
      return (_lastName);
    }
  }
  /**
   * Forwards true, so an unset flag reads as DEFAULT_BOOL, a value defined in Dataset rather than
   * here. An unset flag is therefore indistinguishable from one explicitly set to that value
   * unless the false form or isDefined is used.
   */
  public Boolean getInfant()
  {
    return getInfant(true);
  }
  /**
   * Returns DEFAULT_BOOL for null only when initIfNull is true. Otherwise it returns the stored
   * Boolean, which may be null, so callers unboxing the result must check for null.
   */
  public Boolean getInfant(boolean initIfNull)
  {
    if (initIfNull && (_infant == null))
    {
      return (DEFAULT_BOOL);
    }
    else
    {
      return (_infant);
    }
  }
  /**
   * Returns the passenger type text exactly as stored. No check against a fixed set of codes
   * happens in this class.
   */
  public String getPassengerType()
  {
    return getPassengerType(true);
  }
  public String getPassengerType(boolean initIfNull)
  {
    if (initIfNull && (_passengerType == null))
    {
      return ("");
    }
    else
    {
      return (_passengerType);
    }
  }
  /**
   * Currency and amount members are separate fields with separate getters. Nothing here checks
   * that an amount has a matching currency or the reverse.
   */
  public String getNewBaseFareCurrency()
  {
    return getNewBaseFareCurrency(true);
  }
  public String getNewBaseFareCurrency(boolean initIfNull)
  {
    if (initIfNull && (_newBaseFareCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_newBaseFareCurrency);
    }
  }
  /**
   * The amount comes back as text. Callers converting it to a number must handle "" from the
   * no-argument form as well as null from getNewBaseFareAmount(false).
   */
  public String getNewBaseFareAmount()
  {
    return getNewBaseFareAmount(true);
  }
  public String getNewBaseFareAmount(boolean initIfNull)
  {
    if (initIfNull && (_newBaseFareAmount == null))
    {
      return ("");
    }
    else
    {
      return (_newBaseFareAmount);
    }
  }
  /**
   * The fare calculation text is passed through untouched, since loadElement stores the value as
   * given.
   */
  public String getFareCalculation()
  {
    return getFareCalculation(true);
  }
  public String getFareCalculation(boolean initIfNull)
  {
    if (initIfNull && (_fareCalculation == null))
    {
      return ("");
    }
    else
    {
      return (_fareCalculation);
    }
  }
  public String getOtherInformation()
  {
    return getOtherInformation(true);
  }
  public String getOtherInformation(boolean initIfNull)
  {
    if (initIfNull && (_otherInformation == null))
    {
      return ("");
    }
    else
    {
      return (_otherInformation);
    }
  }
  public String getOldBaseFareCurrency()
  {
    return getOldBaseFareCurrency(true);
  }
  public String getOldBaseFareCurrency(boolean initIfNull)
  {
    if (initIfNull && (_oldBaseFareCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_oldBaseFareCurrency);
    }
  }
  public String getOldBaseFareAmount()
  {
    return getOldBaseFareAmount(true);
  }
  public String getOldBaseFareAmount(boolean initIfNull)
  {
    if (initIfNull && (_oldBaseFareAmount == null))
    {
      return ("");
    }
    else
    {
      return (_oldBaseFareAmount);
    }
  }
  /**
   * Same as the other amount getters: "" when unset unless initIfNull is false.
   */
  public String getPenaltyAmount()
  {
    return getPenaltyAmount(true);
  }
  public String getPenaltyAmount(boolean initIfNull)
  {
    if (initIfNull && (_penaltyAmount == null))
    {
      return ("");
    }
    else
    {
      return (_penaltyAmount);
    }
  }
  public String getPenaltyCurrency()
  {
    return getPenaltyCurrency(true);
  }
  public String getPenaltyCurrency(boolean initIfNull)
  {
    if (initIfNull && (_penaltyCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_penaltyCurrency);
    }
  }
  public String getNewTaxPaymentCurrency()
  {
    return getNewTaxPaymentCurrency(true);
  }
  public String getNewTaxPaymentCurrency(boolean initIfNull)
  {
    if (initIfNull && (_newTaxPaymentCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_newTaxPaymentCurrency);
    }
  }
  public String getNewTaxPaymentAmount()
  {
    return getNewTaxPaymentAmount(true);
  }
  public String getNewTaxPaymentAmount(boolean initIfNull)
  {
    if (initIfNull && (_newTaxPaymentAmount == null))
    {
      return ("");
    }
    else
    {
      return (_newTaxPaymentAmount);
    }
  }
  public String getTotalAdditionalCollectionReissueCurrency()
  {
    return getTotalAdditionalCollectionReissueCurrency(true);
  }
  public String getTotalAdditionalCollectionReissueCurrency(boolean initIfNull)
  {
    if (initIfNull && (_totalAdditionalCollectionReissueCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_totalAdditionalCollectionReissueCurrency);
    }
  }
  public String getTotalAdditionalCollectionReissueAmount()
  {
    return getTotalAdditionalCollectionReissueAmount(true);
  }
  public String getTotalAdditionalCollectionReissueAmount(boolean initIfNull)
  {
    if (initIfNull && (_totalAdditionalCollectionReissueAmount == null))
    {
      return ("");
    }
    else
    {
      return (_totalAdditionalCollectionReissueAmount);
    }
  }
  /**
   * The name keeps the uppercase prefix, while its backing field is spelled
   * _tSTAdditionalCollectionReissueCurrency; both refer to the same member, index 17.
   */
  public String getTSTAdditionalCollectionReissueCurrency()
  {
    return getTSTAdditionalCollectionReissueCurrency(true);
  }
  public String getTSTAdditionalCollectionReissueCurrency(boolean initIfNull)
  {
    if (initIfNull && (_tSTAdditionalCollectionReissueCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_tSTAdditionalCollectionReissueCurrency);
    }
  }
  public String getTSTAdditionalCollectionReissueAmount()
  {
    return getTSTAdditionalCollectionReissueAmount(true);
  }
  public String getTSTAdditionalCollectionReissueAmount(boolean initIfNull)
  {
    if (initIfNull && (_tSTAdditionalCollectionReissueAmount == null))
    {
      return ("");
    }
    else
    {
      return (_tSTAdditionalCollectionReissueAmount);
    }
  }
  public String getFareBalanceReissueAmount()
  {
    return getFareBalanceReissueAmount(true);
  }
  public String getFareBalanceReissueAmount(boolean initIfNull)
  {
    if (initIfNull && (_fareBalanceReissueAmount == null))
    {
      return ("");
    }
    else
    {
      return (_fareBalanceReissueAmount);
    }
  }
  public String getFareBalanceReissueCurrency()
  {
    return getFareBalanceReissueCurrency(true);
  }
  public String getFareBalanceReissueCurrency(boolean initIfNull)
  {
    if (initIfNull && (_fareBalanceReissueCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_fareBalanceReissueCurrency);
    }
  }
  public String getGrandTotalReissueAmount()
  {
    return getGrandTotalReissueAmount(true);
  }
  public String getGrandTotalReissueAmount(boolean initIfNull)
  {
    if (initIfNull && (_grandTotalReissueAmount == null))
    {
      return ("");
    }
    else
    {
      return (_grandTotalReissueAmount);
    }
  }
  public String getGrandTotalReissueCurrency()
  {
    return getGrandTotalReissueCurrency(true);
  }
  public String getGrandTotalReissueCurrency(boolean initIfNull)
  {
    if (initIfNull && (_grandTotalReissueCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_grandTotalReissueCurrency);
    }
  }
  public String getTaxBalanceReissueAmount()
  {
    return getTaxBalanceReissueAmount(true);
  }
  public String getTaxBalanceReissueAmount(boolean initIfNull)
  {
    if (initIfNull && (_taxBalanceReissueAmount == null))
    {
      return ("");
    }
    else
    {
      return (_taxBalanceReissueAmount);
    }
  }
  public String getTaxBalanceReissueCurrency()
  {
    return getTaxBalanceReissueCurrency(true);
  }
  public String getTaxBalanceReissueCurrency(boolean initIfNull)
  {
    if (initIfNull && (_taxBalanceReissueCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_taxBalanceReissueCurrency);
    }
  }
  public String getTicketDifferenceReissueAmount()
  {
    return getTicketDifferenceReissueAmount(true);
  }
  public String getTicketDifferenceReissueAmount(boolean initIfNull)
  {
    if (initIfNull && (_ticketDifferenceReissueAmount == null))
    {
      return ("");
    }
    else
    {
      return (_ticketDifferenceReissueAmount);
    }
  }
  public String getTicketDifferenceReissueCurrency()
  {
    return getTicketDifferenceReissueCurrency(true);
  }
  public String getTicketDifferenceReissueCurrency(boolean initIfNull)
  {
    if (initIfNull && (_ticketDifferenceReissueCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_ticketDifferenceReissueCurrency);
    }
  }
  public String getResidualValueReissueAmount()
  {
    return getResidualValueReissueAmount(true);
  }
  public String getResidualValueReissueAmount(boolean initIfNull)
  {
    if (initIfNull && (_residualValueReissueAmount == null))
    {
      return ("");
    }
    else
    {
      return (_residualValueReissueAmount);
    }
  }
  public String getResidualValueReissueCurrency()
  {
    return getResidualValueReissueCurrency(true);
  }
  public String getResidualValueReissueCurrency(boolean initIfNull)
  {
    if (initIfNull && (_residualValueReissueCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_residualValueReissueCurrency);
    }
  }
  public String getOldTaxOriginalAmount()
  {
    return getOldTaxOriginalAmount(true);
  }
  public String getOldTaxOriginalAmount(boolean initIfNull)
  {
    if (initIfNull && (_oldTaxOriginalAmount == null))
    {
      return ("");
    }
    else
    {
      return (_oldTaxOriginalAmount);
    }
  }
  public String getOldTaxOriginalCurrency()
  {
    return getOldTaxOriginalCurrency(true);
  }
  public String getOldTaxOriginalCurrency(boolean initIfNull)
  {
    if (initIfNull && (_oldTaxOriginalCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_oldTaxOriginalCurrency);
    }
  }
  public String getTaxBalanceOriginalAmount()
  {
    return getTaxBalanceOriginalAmount(true);
  }
  public String getTaxBalanceOriginalAmount(boolean initIfNull)
  {
    if (initIfNull && (_taxBalanceOriginalAmount == null))
    {
      return ("");
    }
    else
    {
      return (_taxBalanceOriginalAmount);
    }
  }
  public String getTaxBalanceOriginalCurrency()
  {
    return getTaxBalanceOriginalCurrency(true);
  }
  public String getTaxBalanceOriginalCurrency(boolean initIfNull)
  {
    if (initIfNull && (_taxBalanceOriginalCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_taxBalanceOriginalCurrency);
    }
  }
  public String getTicketDifferenceOriginalAmount()
  {
    return getTicketDifferenceOriginalAmount(true);
  }
  public String getTicketDifferenceOriginalAmount(boolean initIfNull)
  {
    if (initIfNull && (_ticketDifferenceOriginalAmount == null))
    {
      return ("");
    }
    else
    {
      return (_ticketDifferenceOriginalAmount);
    }
  }
  public String getTicketDifferenceOriginalCurrency()
  {
    return getTicketDifferenceOriginalCurrency(true);
  }
  public String getTicketDifferenceOriginalCurrency(boolean initIfNull)
  {
    if (initIfNull && (_ticketDifferenceOriginalCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_ticketDifferenceOriginalCurrency);
    }
  }
  /**
   * Like the other flag getters, the no-argument form substitutes DEFAULT_BOOL for an unset value.
   */
  public Boolean getRevalidationIndicator()
  {
    return getRevalidationIndicator(true);
  }
  public Boolean getRevalidationIndicator(boolean initIfNull)
  {
    if (initIfNull && (_revalidationIndicator == null))
    {
      return (DEFAULT_BOOL);
    }
    else
    {
      return (_revalidationIndicator);
    }
  }
  public Boolean getPenaltyIndicator()
  {
    return getPenaltyIndicator(true);
  }
  public Boolean getPenaltyIndicator(boolean initIfNull)
  {
    if (initIfNull && (_penaltyIndicator == null))
    {
      return (DEFAULT_BOOL);
    }
    else
    {
      return (_penaltyIndicator);
    }
  }
  public Boolean getRefundIndicator()
  {
    return getRefundIndicator(true);
  }
  public Boolean getRefundIndicator(boolean initIfNull)
  {
    if (initIfNull && (_refundIndicator == null))
    {
      return (DEFAULT_BOOL);
    }
    else
    {
      return (_refundIndicator);
    }
  }
  /**
   * Backed by _aTCStatusMessage, index 38. Returns "" when no message was loaded or set.
   */
  public String getATCStatusMessage()
  {
    return getATCStatusMessage(true);
  }
  public String getATCStatusMessage(boolean initIfNull)
  {
    if (initIfNull && (_aTCStatusMessage == null))
    {
      return ("");
    }
    else
    {
      return (_aTCStatusMessage);
    }
  }
  /**
   * The four NonRefundable members are the last scalar indices, 39 to 42. They still sit before
   * the list index 43, which is why FIRST_STRUCT_IDX is 43.
   */
  public String getNonRefundableAmount()
  {
    return getNonRefundableAmount(true);
  }
  public String getNonRefundableAmount(boolean initIfNull)
  {
    if (initIfNull && (_nonRefundableAmount == null))
    {
      return ("");
    }
    else
    {
      return (_nonRefundableAmount);
    }
  }
  public String getNonRefundableOriginalCurrency()
  {
    return getNonRefundableOriginalCurrency(true);
  }
  public String getNonRefundableOriginalCurrency(boolean initIfNull)
  {
    if (initIfNull && (_nonRefundableOriginalCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_nonRefundableOriginalCurrency);
    }
  }
  public String getNonRefundableTaxAmount()
  {
    return getNonRefundableTaxAmount(true);
  }
  public String getNonRefundableTaxAmount(boolean initIfNull)
  {
    if (initIfNull && (_nonRefundableTaxAmount == null))
    {
      return ("");
    }
    else
    {
      return (_nonRefundableTaxAmount);
    }
  }
  public String getNonRefundableTaxOriginalCurrency()
  {
    return getNonRefundableTaxOriginalCurrency(true);
  }
  public String getNonRefundableTaxOriginalCurrency(boolean initIfNull)
  {
    if (initIfNull && (_nonRefundableTaxOriginalCurrency == null))
    {
      return ("");
    }
    else
    {
      return (_nonRefundableTaxOriginalCurrency);
    }
  }
  /**
   * Unlike the scalar getters, this no-argument form has a side effect: it forwards true, so the
   * list is created and kept if absent.
   */
  public SegmentReference getSegmentReference()
  {
    return getSegmentReference(true);
  }
  /**
   * With initIfNull true and no list yet, creates an empty SegmentReference and stores it. After
   * that, isDefined(ELT_SEGMENTREFERENCE) returns true, the full dump in writeDiff writes the
   * list, and clone copies it. With false, returns null when no list exists, so use that form for
   * checks that must not change the record.
   */
  public SegmentReference getSegmentReference(boolean initIfNull)
  {
    if (initIfNull && (_segmentReference == null))
    {
      _segmentReference = new SegmentReference();
    }
    return (_segmentReference);
  }
  /**
   * Setters store the value as given, with no checks. Passing null has the same effect as delete
   * for that index: after setLastTicketDate(null), isDefined(ELT_LASTTICKETDATE) is false and
   * getLastTicketDate() returns "".
   */
  public void setLastTicketDate(String newVal)
  {
    _lastTicketDate = newVal;
  }
  public void setFirstName(String newVal)
  {
    _firstName = newVal;
  }
  public void setLastName(String newVal)
  {
    _lastName = newVal;
  }
  /**
   * Takes a Boolean, so null clears the flag back to undefined and the no-argument getter then
   * returns DEFAULT_BOOL.
   */
  public void setInfant(Boolean newVal)
  {
    _infant = newVal;
  }
  public void setPassengerType(String newVal)
  {
    _passengerType = newVal;
  }
  public void setNewBaseFareCurrency(String newVal)
  {
    _newBaseFareCurrency = newVal;
  }
  /**
   * No numeric validation: any string, including one that is not a number, is kept and later
   * written out by writeDiff as is.
   */
  public void setNewBaseFareAmount(String newVal)
  {
    _newBaseFareAmount = newVal;
  }
  public void setFareCalculation(String newVal)
  {
    _fareCalculation = newVal;
  }
  public void setOtherInformation(String newVal)
  {
    _otherInformation = newVal;
  }
  public void setOldBaseFareCurrency(String newVal)
  {
    _oldBaseFareCurrency = newVal;
  }
  public void setOldBaseFareAmount(String newVal)
  {
    _oldBaseFareAmount = newVal;
  }
  public void setPenaltyAmount(String newVal)
  {
    _penaltyAmount = newVal;
  }
  public void setPenaltyCurrency(String newVal)
  {
    _penaltyCurrency = newVal;
  }
  public void setNewTaxPaymentCurrency(String newVal)
  {
    _newTaxPaymentCurrency = newVal;
  }
  public void setNewTaxPaymentAmount(String newVal)
  {
    _newTaxPaymentAmount = newVal;
  }
  public void setTotalAdditionalCollectionReissueCurrency(String newVal)
  {
    _totalAdditionalCollectionReissueCurrency = newVal;
  }
  public void setTotalAdditionalCollectionReissueAmount(String newVal)
  {
    _totalAdditionalCollectionReissueAmount = newVal;
  }
  public void setTSTAdditionalCollectionReissueCurrency(String newVal)
  {
    _tSTAdditionalCollectionReissueCurrency = newVal;
  }
  public void setTSTAdditionalCollectionReissueAmount(String newVal)
  {
    _tSTAdditionalCollectionReissueAmount = newVal;
  }
  public void setFareBalanceReissueAmount(String newVal)
  {
    _fareBalanceReissueAmount = newVal;
  }
  public void setFareBalanceReissueCurrency(String newVal)
  {
    _fareBalanceReissueCurrency = newVal;
  }
  public void setGrandTotalReissueAmount(String newVal)
  {
    _grandTotalReissueAmount = newVal;
  }
  public void setGrandTotalReissueCurrency(String newVal)
  {
    _grandTotalReissueCurrency = newVal;
  }
  public void setTaxBalanceReissueAmount(String newVal)
  {
    _taxBalanceReissueAmount = newVal;
  }
  public void setTaxBalanceReissueCurrency(String newVal)
  {
    _taxBalanceReissueCurrency = newVal;
  }
  public void setTicketDifferenceReissueAmount(String newVal)
  {
    _ticketDifferenceReissueAmount = newVal;
  }
  public void setTicketDifferenceReissueCurrency(String newVal)
  {
    _ticketDifferenceReissueCurrency = newVal;
  }
  public void setResidualValueReissueAmount(String newVal)
  {
    _residualValueReissueAmount = newVal;
  }
  public void setResidualValueReissueCurrency(String newVal)
  {
    _residualValueReissueCurrency = newVal;
  }
  public void setOldTaxOriginalAmount(String newVal)
  {
    _oldTaxOriginalAmount = newVal;
  }
  public void setOldTaxOriginalCurrency(String newVal)
  {
    _oldTaxOriginalCurrency = newVal;
  }
  public void setTaxBalanceOriginalAmount(String newVal)
  {
    _taxBalanceOriginalAmount = newVal;
  }
  public void setTaxBalanceOriginalCurrency(String newVal)
  {
    _taxBalanceOriginalCurrency = newVal;
  }
  public void setTicketDifferenceOriginalAmount(String newVal)
  {
    _ticketDifferenceOriginalAmount = newVal;
  }
  public void setTicketDifferenceOriginalCurrency(String newVal)
  {
    _ticketDifferenceOriginalCurrency = newVal;
  }
  /**
   * Flag setters accept any Boolean. A value set here takes part in writeDiff through convert,
   * exactly as one loaded from "1" or another string.
   */
  public void setRevalidationIndicator(Boolean newVal)
  {
    _revalidationIndicator = newVal;
  }
  public void setPenaltyIndicator(Boolean newVal)
  {
    _penaltyIndicator = newVal;
  }
  public void setRefundIndicator(Boolean newVal)
  {
    _refundIndicator = newVal;
  }
  public void setATCStatusMessage(String newVal)
  {
    _aTCStatusMessage = newVal;
  }
  public void setNonRefundableAmount(String newVal)
  {
    _nonRefundableAmount = newVal;
  }
  public void setNonRefundableOriginalCurrency(String newVal)
  {
    _nonRefundableOriginalCurrency = newVal;
  }
  public void setNonRefundableTaxAmount(String newVal)
  {
    _nonRefundableTaxAmount = newVal;
  }
  /**
   * The last scalar setter. The list is filled through getSegmentReference and its setItem rather
   * than through a setter on this class.
   */
  public void setNonRefundableTaxOriginalCurrency(String newVal)
  {
    _nonRefundableTaxOriginalCurrency = newVal;
  }
  /**
   * An element counts as defined when its field is non-null. An empty string therefore counts as
   * defined, while a value never set or later deleted does not. An index outside 0 to 43 matches
   * no case and falls through to false.
   */
  public boolean isDefined(int elementId)
  {
    switch (elementId)
    {
      case ELT_LASTTICKETDATE:
        return (_lastTicketDate != null);
      case ELT_FIRSTNAME:
        return (_firstName != null);
      case ELT_LASTNAME:
        return (_lastName != null);
      case ELT_INFANT:
        return (_infant != null);
      case ELT_PASSENGERTYPE:
        return (_passengerType != null);
      case ELT_NEWBASEFARECURRENCY:
        return (_newBaseFareCurrency != null);
      case ELT_NEWBASEFAREAMOUNT:
        return (_newBaseFareAmount != null);
      case ELT_FARECALCULATION:
        return (_fareCalculation != null);
      case ELT_OTHERINFORMATION:
        return (_otherInformation != null);
      case ELT_OLDBASEFARECURRENCY:
        return (_oldBaseFareCurrency != null);
      case ELT_OLDBASEFAREAMOUNT:
        return (_oldBaseFareAmount != null);
      case ELT_PENALTYAMOUNT:
        return (_penaltyAmount != null);
      case ELT_PENALTYCURRENCY:
        return (_penaltyCurrency != null);
      case ELT_NEWTAXPAYMENTCURRENCY:
        return (_newTaxPaymentCurrency != null);
      case ELT_NEWTAXPAYMENTAMOUNT:
        return (_newTaxPaymentAmount != null);
      case ELT_TOTALADDITIONALCOLLECTIONREISSUECURRENCY:
        return (_totalAdditionalCollectionReissueCurrency != null);
      case ELT_TOTALADDITIONALCOLLECTIONREISSUEAMOUNT:
        return (_totalAdditionalCollectionReissueAmount != null);
      case ELT_TSTADDITIONALCOLLECTIONREISSUECURRENCY:
        return (_tSTAdditionalCollectionReissueCurrency != null);
      case ELT_TSTADDITIONALCOLLECTIONREISSUEAMOUNT:
        return (_tSTAdditionalCollectionReissueAmount != null);
      case ELT_FAREBALANCEREISSUEAMOUNT:
        return (_fareBalanceReissueAmount != null);
      case ELT_FAREBALANCEREISSUECURRENCY:
        return (_fareBalanceReissueCurrency != null);
      case ELT_GRANDTOTALREISSUEAMOUNT:
        return (_grandTotalReissueAmount != null);
      case ELT_GRANDTOTALREISSUECURRENCY:
        return (_grandTotalReissueCurrency != null);
      case ELT_TAXBALANCEREISSUEAMOUNT:
        return (_taxBalanceReissueAmount != null);
      case ELT_TAXBALANCEREISSUECURRENCY:
        return (_taxBalanceReissueCurrency != null);
      case ELT_TICKETDIFFERENCEREISSUEAMOUNT:
        return (_ticketDifferenceReissueAmount != null);
      case ELT_TICKETDIFFERENCEREISSUECURRENCY:
        return (_ticketDifferenceReissueCurrency != null);
      case ELT_RESIDUALVALUEREISSUEAMOUNT:
        return (_residualValueReissueAmount != null);
      case ELT_RESIDUALVALUEREISSUECURRENCY:
        return (_residualValueReissueCurrency != null);
      case ELT_OLDTAXORIGINALAMOUNT:
        return (_oldTaxOriginalAmount != null);
      case ELT_OLDTAXORIGINALCURRENCY:
        return (_oldTaxOriginalCurrency != null);
      case ELT_TAXBALANCEORIGINALAMOUNT:
        return (_taxBalanceOriginalAmount != null);
      case ELT_TAXBALANCEORIGINALCURRENCY:
        return (_taxBalanceOriginalCurrency != null);
      case ELT_TICKETDIFFERENCEORIGINALAMOUNT:
        return (_ticketDifferenceOriginalAmount != null);
      case ELT_TICKETDIFFERENCEORIGINALCURRENCY:
        return (_ticketDifferenceOriginalCurrency != null);
      case ELT_REVALIDATIONINDICATOR:
        return (_revalidationIndicator != null);
      case ELT_PENALTYINDICATOR:
        return (_penaltyIndicator != null);
      case ELT_REFUNDINDICATOR:
        return (_refundIndicator != null);
      case ELT_ATCSTATUSMESSAGE:
        return (_aTCStatusMessage != null);
      case ELT_NONREFUNDABLEAMOUNT:
        return (_nonRefundableAmount != null);
      case ELT_NONREFUNDABLEORIGINALCURRENCY:
        return (_nonRefundableOriginalCurrency != null);
      case ELT_NONREFUNDABLETAXAMOUNT:
        return (_nonRefundableTaxAmount != null);
      case ELT_NONREFUNDABLETAXORIGINALCURRENCY:
        return (_nonRefundableTaxOriginalCurrency != null);
      // True as soon as the list object exists, even with zero items, for example right after a
      // call to getSegmentReference().
      case ELT_SEGMENTREFERENCE:
        return (_segmentReference != null);
    }
    return (false);
  }
  /**
   * Writes this record into the diff context. If a usable reference exists, each member is passed
   * together with the reference's value. Otherwise each member is written alone, preceded by a
   * replace marker when ignore_ref is set. Both paths open one context element first and close it
   * last.
   */
  public void writeDiff (DsDiffCtxt dc, Object oRef)
  {
    // Stays null, selecting the full-dump branch, when ignore_ref is set, when oRef is null, or
    // when oRef is some other type. The instanceof test alone already rejects null.
    ATCFareList ref = null;
    if (!ignore_ref && (oRef != null) && (oRef instanceof ATCFareList))
    {
      ref = (ATCFareList)oRef;
    }

    // Opens the context element that closeLastCtxtElement at the end closes. Both branches fall
    // through to that call, so each writeDiff leaves the context balanced, and any new early
    // return would have to close it too.
    writeCtxtElement(dc, ref, "ATCFareList");
    if (ref != null)
    {
      // Each call passes the current value first and the reference value second; what the context
      // writes for equal, changed or null pairs is decided inside DsDiffCtxt. Members go out in
      // CLASS_MEMBERS order with the list last.
      dc.addValueElement(LASTTICKETDATE_LIT, _lastTicketDate, ref._lastTicketDate);
      dc.addValueElement(FIRSTNAME_LIT, _firstName, ref._firstName);
      dc.addValueElement(LASTNAME_LIT, _lastName, ref._lastName);
      // Flags pass through the inherited convert on both sides, so the context compares and writes
      // converted values instead of Boolean objects.
      dc.addValueElement(INFANT_LIT, convert(_infant), convert(ref._infant));
      dc.addValueElement(PASSENGERTYPE_LIT, _passengerType, ref._passengerType);
      dc.addValueElement(NEWBASEFARECURRENCY_LIT, _newBaseFareCurrency, ref._newBaseFareCurrency);
      dc.addValueElement(NEWBASEFAREAMOUNT_LIT, _newBaseFareAmount, ref._newBaseFareAmount);
      dc.addValueElement(FARECALCULATION_LIT, _fareCalculation, ref._fareCalculation);
      dc.addValueElement(OTHERINFORMATION_LIT, _otherInformation, ref._otherInformation);
      dc.addValueElement(OLDBASEFARECURRENCY_LIT, _oldBaseFareCurrency, ref._oldBaseFareCurrency);
      dc.addValueElement(OLDBASEFAREAMOUNT_LIT, _oldBaseFareAmount, ref._oldBaseFareAmount);
      dc.addValueElement(PENALTYAMOUNT_LIT, _penaltyAmount, ref._penaltyAmount);
      dc.addValueElement(PENALTYCURRENCY_LIT, _penaltyCurrency, ref._penaltyCurrency);
      dc.addValueElement(NEWTAXPAYMENTCURRENCY_LIT, _newTaxPaymentCurrency, ref._newTaxPaymentCurrency);
      dc.addValueElement(NEWTAXPAYMENTAMOUNT_LIT, _newTaxPaymentAmount, ref._newTaxPaymentAmount);
      dc.addValueElement(TOTALADDITIONALCOLLECTIONREISSUECURRENCY_LIT, _totalAdditionalCollectionReissueCurrency, ref._totalAdditionalCollectionReissueCurrency);
      dc.addValueElement(TOTALADDITIONALCOLLECTIONREISSUEAMOUNT_LIT, _totalAdditionalCollectionReissueAmount, ref._totalAdditionalCollectionReissueAmount);
      dc.addValueElement(TSTADDITIONALCOLLECTIONREISSUECURRENCY_LIT, _tSTAdditionalCollectionReissueCurrency, ref._tSTAdditionalCollectionReissueCurrency);
      dc.addValueElement(TSTADDITIONALCOLLECTIONREISSUEAMOUNT_LIT, _tSTAdditionalCollectionReissueAmount, ref._tSTAdditionalCollectionReissueAmount);
      dc.addValueElement(FAREBALANCEREISSUEAMOUNT_LIT, _fareBalanceReissueAmount, ref._fareBalanceReissueAmount);
      dc.addValueElement(FAREBALANCEREISSUECURRENCY_LIT, _fareBalanceReissueCurrency, ref._fareBalanceReissueCurrency);
      dc.addValueElement(GRANDTOTALREISSUEAMOUNT_LIT, _grandTotalReissueAmount, ref._grandTotalReissueAmount);
      dc.addValueElement(GRANDTOTALREISSUECURRENCY_LIT, _grandTotalReissueCurrency, ref._grandTotalReissueCurrency);
      dc.addValueElement(TAXBALANCEREISSUEAMOUNT_LIT, _taxBalanceReissueAmount, ref._taxBalanceReissueAmount);
      dc.addValueElement(TAXBALANCEREISSUECURRENCY_LIT, _taxBalanceReissueCurrency, ref._taxBalanceReissueCurrency);
      dc.addValueElement(TICKETDIFFERENCEREISSUEAMOUNT_LIT, _ticketDifferenceReissueAmount, ref._ticketDifferenceReissueAmount);
      dc.addValueElement(TICKETDIFFERENCEREISSUECURRENCY_LIT, _ticketDifferenceReissueCurrency, ref._ticketDifferenceReissueCurrency);
      dc.addValueElement(RESIDUALVALUEREISSUEAMOUNT_LIT, _residualValueReissueAmount, ref._residualValueReissueAmount);
      dc.addValueElement(RESIDUALVALUEREISSUECURRENCY_LIT, _residualValueReissueCurrency, ref._residualValueReissueCurrency);
      dc.addValueElement(OLDTAXORIGINALAMOUNT_LIT, _oldTaxOriginalAmount, ref._oldTaxOriginalAmount);
      dc.addValueElement(OLDTAXORIGINALCURRENCY_LIT, _oldTaxOriginalCurrency, ref._oldTaxOriginalCurrency);
      dc.addValueElement(TAXBALANCEORIGINALAMOUNT_LIT, _taxBalanceOriginalAmount, ref._taxBalanceOriginalAmount);
      dc.addValueElement(TAXBALANCEORIGINALCURRENCY_LIT, _taxBalanceOriginalCurrency, ref._taxBalanceOriginalCurrency);
      dc.addValueElement(TICKETDIFFERENCEORIGINALAMOUNT_LIT, _ticketDifferenceOriginalAmount, ref._ticketDifferenceOriginalAmount);
      dc.addValueElement(TICKETDIFFERENCEORIGINALCURRENCY_LIT, _ticketDifferenceOriginalCurrency, ref._ticketDifferenceOriginalCurrency);
      dc.addValueElement(REVALIDATIONINDICATOR_LIT, convert(_revalidationIndicator), convert(ref._revalidationIndicator));
      dc.addValueElement(PENALTYINDICATOR_LIT, convert(_penaltyIndicator), convert(ref._penaltyIndicator));
      dc.addValueElement(REFUNDINDICATOR_LIT, convert(_refundIndicator), convert(ref._refundIndicator));
      dc.addValueElement(ATCSTATUSMESSAGE_LIT, _aTCStatusMessage, ref._aTCStatusMessage);
      dc.addValueElement(NONREFUNDABLEAMOUNT_LIT, _nonRefundableAmount, ref._nonRefundableAmount);
      dc.addValueElement(NONREFUNDABLEORIGINALCURRENCY_LIT, _nonRefundableOriginalCurrency, ref._nonRefundableOriginalCurrency);
      dc.addValueElement(NONREFUNDABLETAXAMOUNT_LIT, _nonRefundableTaxAmount, ref._nonRefundableTaxAmount);
      dc.addValueElement(NONREFUNDABLETAXORIGINALCURRENCY_LIT, _nonRefundableTaxOriginalCurrency, ref._nonRefundableTaxOriginalCurrency);
      // The list pair goes to the context's own writeDiff, and either side may be null, for
      // instance when only the reference has segments.
      dc.writeDiff(SEGMENTREFERENCE_LIT, _segmentReference, ref._segmentReference);
    }
    else
    {
      // The replace marker is added, and the context flushed, only when ignore_ref is set. A null
      // or foreign reference reaches this branch without that marker. Both steps come before any
      // value is added.
      if (ignore_ref)
      {
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
      }
      // Single-value form: only the current value is passed, including nulls for unset members,
      // and the context decides what to emit for them.
      dc.addValueElement(LASTTICKETDATE_LIT, _lastTicketDate);
      dc.addValueElement(FIRSTNAME_LIT, _firstName);
      dc.addValueElement(LASTNAME_LIT, _lastName);
      dc.addValueElement(INFANT_LIT, convert(_infant));
      dc.addValueElement(PASSENGERTYPE_LIT, _passengerType);
      dc.addValueElement(NEWBASEFARECURRENCY_LIT, _newBaseFareCurrency);
      dc.addValueElement(NEWBASEFAREAMOUNT_LIT, _newBaseFareAmount);
      dc.addValueElement(FARECALCULATION_LIT, _fareCalculation);
      dc.addValueElement(OTHERINFORMATION_LIT, _otherInformation);
      dc.addValueElement(OLDBASEFARECURRENCY_LIT, _oldBaseFareCurrency);
      dc.addValueElement(OLDBASEFAREAMOUNT_LIT, _oldBaseFareAmount);
      dc.addValueElement(PENALTYAMOUNT_LIT, _penaltyAmount);
      dc.addValueElement(PENALTYCURRENCY_LIT, _penaltyCurrency);
      dc.addValueElement(NEWTAXPAYMENTCURRENCY_LIT, _newTaxPaymentCurrency);
      dc.addValueElement(NEWTAXPAYMENTAMOUNT_LIT, _newTaxPaymentAmount);
      dc.addValueElement(TOTALADDITIONALCOLLECTIONREISSUECURRENCY_LIT, _totalAdditionalCollectionReissueCurrency);
      dc.addValueElement(TOTALADDITIONALCOLLECTIONREISSUEAMOUNT_LIT, _totalAdditionalCollectionReissueAmount);
      dc.addValueElement(TSTADDITIONALCOLLECTIONREISSUECURRENCY_LIT, _tSTAdditionalCollectionReissueCurrency);
      dc.addValueElement(TSTADDITIONALCOLLECTIONREISSUEAMOUNT_LIT, _tSTAdditionalCollectionReissueAmount);
      dc.addValueElement(FAREBALANCEREISSUEAMOUNT_LIT, _fareBalanceReissueAmount);
      dc.addValueElement(FAREBALANCEREISSUECURRENCY_LIT, _fareBalanceReissueCurrency);
      dc.addValueElement(GRANDTOTALREISSUEAMOUNT_LIT, _grandTotalReissueAmount);
      dc.addValueElement(GRANDTOTALREISSUECURRENCY_LIT, _grandTotalReissueCurrency);
      dc.addValueElement(TAXBALANCEREISSUEAMOUNT_LIT, _taxBalanceReissueAmount);
      dc.addValueElement(TAXBALANCEREISSUECURRENCY_LIT, _taxBalanceReissueCurrency);
      dc.addValueElement(TICKETDIFFERENCEREISSUEAMOUNT_LIT, _ticketDifferenceReissueAmount);
      dc.addValueElement(TICKETDIFFERENCEREISSUECURRENCY_LIT, _ticketDifferenceReissueCurrency);
      dc.addValueElement(RESIDUALVALUEREISSUEAMOUNT_LIT, _residualValueReissueAmount);
      dc.addValueElement(RESIDUALVALUEREISSUECURRENCY_LIT, _residualValueReissueCurrency);
      dc.addValueElement(OLDTAXORIGINALAMOUNT_LIT, _oldTaxOriginalAmount);
      dc.addValueElement(OLDTAXORIGINALCURRENCY_LIT, _oldTaxOriginalCurrency);
      dc.addValueElement(TAXBALANCEORIGINALAMOUNT_LIT, _taxBalanceOriginalAmount);
      dc.addValueElement(TAXBALANCEORIGINALCURRENCY_LIT, _taxBalanceOriginalCurrency);
      dc.addValueElement(TICKETDIFFERENCEORIGINALAMOUNT_LIT, _ticketDifferenceOriginalAmount);
      dc.addValueElement(TICKETDIFFERENCEORIGINALCURRENCY_LIT, _ticketDifferenceOriginalCurrency);
      dc.addValueElement(REVALIDATIONINDICATOR_LIT, convert(_revalidationIndicator));
      dc.addValueElement(PENALTYINDICATOR_LIT, convert(_penaltyIndicator));
      dc.addValueElement(REFUNDINDICATOR_LIT, convert(_refundIndicator));
      dc.addValueElement(ATCSTATUSMESSAGE_LIT, _aTCStatusMessage);
      dc.addValueElement(NONREFUNDABLEAMOUNT_LIT, _nonRefundableAmount);
      dc.addValueElement(NONREFUNDABLEORIGINALCURRENCY_LIT, _nonRefundableOriginalCurrency);
      dc.addValueElement(NONREFUNDABLETAXAMOUNT_LIT, _nonRefundableTaxAmount);
      dc.addValueElement(NONREFUNDABLETAXORIGINALCURRENCY_LIT, _nonRefundableTaxOriginalCurrency);
      // The list is written only when it exists, through its own writeDiff with a null reference,
      // so it is dumped in full like the scalar members.
      if (_segmentReference != null)
      {
        _segmentReference.writeDiff(dc,null);
      }
    }
    dc.closeLastCtxtElement();
  }
  /**
   * Stores one incoming value by element index. Scalar indices set their field and return null.
   * The list index returns the list object, created if absent, as the XmlElement for that index.
   * An index outside the switch also returns null and changes nothing.
   */
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
  {
    try
    {

      switch (ElementIdx)
      {
        case ELT_LASTTICKETDATE:
          // String members take the value as given, so a null value leaves the member undefined
          // just as if it had never been loaded.
          _lastTicketDate = ValueOrDataId;
          return null;
        case ELT_FIRSTNAME:
          _firstName = ValueOrDataId;
          return null;
        case ELT_LASTNAME:
          _lastName = ValueOrDataId;
          return null;
        case ELT_INFANT:
          // Only the exact text "1" decodes to TRUE; every other string gives FALSE. For example,
          // "1" gives TRUE, while "0", "true" and "" all give FALSE. The value must be non-null
          // here because equals is called on it.
          _infant = (ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
          return null;
        case ELT_PASSENGERTYPE:
          _passengerType = ValueOrDataId;
          return null;
        case ELT_NEWBASEFARECURRENCY:
          _newBaseFareCurrency = ValueOrDataId;
          return null;
        case ELT_NEWBASEFAREAMOUNT:
          _newBaseFareAmount = ValueOrDataId;
          return null;
        case ELT_FARECALCULATION:
          _fareCalculation = ValueOrDataId;
          return null;
        case ELT_OTHERINFORMATION:
          _otherInformation = ValueOrDataId;
          return null;
        case ELT_OLDBASEFARECURRENCY:
          _oldBaseFareCurrency = ValueOrDataId;
          return null;
        case ELT_OLDBASEFAREAMOUNT:
          _oldBaseFareAmount = ValueOrDataId;
          return null;
        case ELT_PENALTYAMOUNT:
          _penaltyAmount = ValueOrDataId;
          return null;
        case ELT_PENALTYCURRENCY:
          _penaltyCurrency = ValueOrDataId;
          return null;
        case ELT_NEWTAXPAYMENTCURRENCY:
          _newTaxPaymentCurrency = ValueOrDataId;
          return null;
        case ELT_NEWTAXPAYMENTAMOUNT:
          _newTaxPaymentAmount = ValueOrDataId;
          return null;
        case ELT_TOTALADDITIONALCOLLECTIONREISSUECURRENCY:
          _totalAdditionalCollectionReissueCurrency = ValueOrDataId;
          return null;
        case ELT_TOTALADDITIONALCOLLECTIONREISSUEAMOUNT:
          _totalAdditionalCollectionReissueAmount = ValueOrDataId;
          return null;
        case ELT_TSTADDITIONALCOLLECTIONREISSUECURRENCY:
          _tSTAdditionalCollectionReissueCurrency = ValueOrDataId;
          return null;
        case ELT_TSTADDITIONALCOLLECTIONREISSUEAMOUNT:
          _tSTAdditionalCollectionReissueAmount = ValueOrDataId;
          return null;
        case ELT_FAREBALANCEREISSUEAMOUNT:
          _fareBalanceReissueAmount = ValueOrDataId;
          return null;
        case ELT_FAREBALANCEREISSUECURRENCY:
          _fareBalanceReissueCurrency = ValueOrDataId;
          return null;
        case ELT_GRANDTOTALREISSUEAMOUNT:
          _grandTotalReissueAmount = ValueOrDataId;
          return null;
        case ELT_GRANDTOTALREISSUECURRENCY:
          _grandTotalReissueCurrency = ValueOrDataId;
          return null;
        case ELT_TAXBALANCEREISSUEAMOUNT:
          _taxBalanceReissueAmount = ValueOrDataId;
          return null;
        case ELT_TAXBALANCEREISSUECURRENCY:
          _taxBalanceReissueCurrency = ValueOrDataId;
          return null;
        case ELT_TICKETDIFFERENCEREISSUEAMOUNT:
          _ticketDifferenceReissueAmount = ValueOrDataId;
          return null;
        case ELT_TICKETDIFFERENCEREISSUECURRENCY:
          _ticketDifferenceReissueCurrency = ValueOrDataId;
          return null;
        case ELT_RESIDUALVALUEREISSUEAMOUNT:
          _residualValueReissueAmount = ValueOrDataId;
          return null;
        case ELT_RESIDUALVALUEREISSUECURRENCY:
          _residualValueReissueCurrency = ValueOrDataId;
          return null;
        case ELT_OLDTAXORIGINALAMOUNT:
          _oldTaxOriginalAmount = ValueOrDataId;
          return null;
        case ELT_OLDTAXORIGINALCURRENCY:
          _oldTaxOriginalCurrency = ValueOrDataId;
          return null;
        case ELT_TAXBALANCEORIGINALAMOUNT:
          _taxBalanceOriginalAmount = ValueOrDataId;
          return null;
        case ELT_TAXBALANCEORIGINALCURRENCY:
          _taxBalanceOriginalCurrency = ValueOrDataId;
          return null;
        case ELT_TICKETDIFFERENCEORIGINALAMOUNT:
          _ticketDifferenceOriginalAmount = ValueOrDataId;
          return null;
        case ELT_TICKETDIFFERENCEORIGINALCURRENCY:
          _ticketDifferenceOriginalCurrency = ValueOrDataId;
          return null;
        case ELT_REVALIDATIONINDICATOR:
          // Same decoding as Infant: loading any string sets the flag, so the flag becomes defined
          // even when the text is not "1".
          _revalidationIndicator = (ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
          return null;
        case ELT_PENALTYINDICATOR:
          _penaltyIndicator = (ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
          return null;
        case ELT_REFUNDINDICATOR:
          _refundIndicator = (ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
          return null;
        case ELT_ATCSTATUSMESSAGE:
          _aTCStatusMessage = ValueOrDataId;
          return null;
        case ELT_NONREFUNDABLEAMOUNT:
          _nonRefundableAmount = ValueOrDataId;
          return null;
        case ELT_NONREFUNDABLEORIGINALCURRENCY:
          _nonRefundableOriginalCurrency = ValueOrDataId;
          return null;
        case ELT_NONREFUNDABLETAXAMOUNT:
          _nonRefundableTaxAmount = ValueOrDataId;
          return null;
        case ELT_NONREFUNDABLETAXORIGINALCURRENCY:
          _nonRefundableTaxOriginalCurrency = ValueOrDataId;
          return null;
        case ELT_SEGMENTREFERENCE:
          // Uses the creating getter, so loading this index always leaves the list defined and
          // returns the same object on repeated loads.
          return getSegmentReference();
      }
    }
    catch (NumberFormatException ex)
    {
      // Prints the rejected text to standard output. Control then reaches the final return, so the
      // caller gets null and the field keeps its earlier value.
      System.out.println("[ATCFareList.loadElement] Invalid number: "+ValueOrDataId);
    }
    // The shared exit for unmatched indices and the catch path. Callers receive null here just as
    // for a stored scalar.
    return (null);
  }

  /**
   * Clears one member back to undefined by nulling its field. Deleting the list index drops the
   * list with all its items, and a later getSegmentReference() builds a new empty one. An index
   * outside 0 to 43 does nothing.
   */
  public void delete(int elementId)
  {
    switch (elementId)
    {
      case ELT_LASTTICKETDATE:
        _lastTicketDate = null;
        break;
      case ELT_FIRSTNAME:
        _firstName = null;
        break;
      case ELT_LASTNAME:
        _lastName = null;
        break;
      case ELT_INFANT:
        _infant = null;
        break;
      case ELT_PASSENGERTYPE:
        _passengerType = null;
        break;
      case ELT_NEWBASEFARECURRENCY:
        _newBaseFareCurrency = null;
        break;
      case ELT_NEWBASEFAREAMOUNT:
        _newBaseFareAmount = null;
        break;
      case ELT_FARECALCULATION:
        _fareCalculation = null;
        break;
      case ELT_OTHERINFORMATION:
        _otherInformation = null;
        break;
      case ELT_OLDBASEFARECURRENCY:
        _oldBaseFareCurrency = null;
        break;
      case ELT_OLDBASEFAREAMOUNT:
        _oldBaseFareAmount = null;
        break;
      case ELT_PENALTYAMOUNT:
        _penaltyAmount = null;
        break;
      case ELT_PENALTYCURRENCY:
        _penaltyCurrency = null;
        break;
      case ELT_NEWTAXPAYMENTCURRENCY:
        _newTaxPaymentCurrency = null;
        break;
      case ELT_NEWTAXPAYMENTAMOUNT:
        _newTaxPaymentAmount = null;
        break;
      case ELT_TOTALADDITIONALCOLLECTIONREISSUECURRENCY:
        _totalAdditionalCollectionReissueCurrency = null;
        break;
      case ELT_TOTALADDITIONALCOLLECTIONREISSUEAMOUNT:
        _totalAdditionalCollectionReissueAmount = null;
        break;
      case ELT_TSTADDITIONALCOLLECTIONREISSUECURRENCY:
        _tSTAdditionalCollectionReissueCurrency = null;
        break;
      case ELT_TSTADDITIONALCOLLECTIONREISSUEAMOUNT:
        _tSTAdditionalCollectionReissueAmount = null;
        break;
      case ELT_FAREBALANCEREISSUEAMOUNT:
        _fareBalanceReissueAmount = null;
        break;
      case ELT_FAREBALANCEREISSUECURRENCY:
        _fareBalanceReissueCurrency = null;
        break;
      case ELT_GRANDTOTALREISSUEAMOUNT:
        _grandTotalReissueAmount = null;
        break;
      case ELT_GRANDTOTALREISSUECURRENCY:
        _grandTotalReissueCurrency = null;
        break;
      case ELT_TAXBALANCEREISSUEAMOUNT:
        _taxBalanceReissueAmount = null;
        break;
      case ELT_TAXBALANCEREISSUECURRENCY:
        _taxBalanceReissueCurrency = null;
        break;
      case ELT_TICKETDIFFERENCEREISSUEAMOUNT:
        _ticketDifferenceReissueAmount = null;
        break;
      case ELT_TICKETDIFFERENCEREISSUECURRENCY:
        _ticketDifferenceReissueCurrency = null;
        break;
      case ELT_RESIDUALVALUEREISSUEAMOUNT:
        _residualValueReissueAmount = null;
        break;
      case ELT_RESIDUALVALUEREISSUECURRENCY:
        _residualValueReissueCurrency = null;
        break;
      case ELT_OLDTAXORIGINALAMOUNT:
        _oldTaxOriginalAmount = null;
        break;
      case ELT_OLDTAXORIGINALCURRENCY:
        _oldTaxOriginalCurrency = null;
        break;
      case ELT_TAXBALANCEORIGINALAMOUNT:
        _taxBalanceOriginalAmount = null;
        break;
      case ELT_TAXBALANCEORIGINALCURRENCY:
        _taxBalanceOriginalCurrency = null;
        break;
      case ELT_TICKETDIFFERENCEORIGINALAMOUNT:
        _ticketDifferenceOriginalAmount = null;
        break;
      case ELT_TICKETDIFFERENCEORIGINALCURRENCY:
        _ticketDifferenceOriginalCurrency = null;
        break;
      case ELT_REVALIDATIONINDICATOR:
        _revalidationIndicator = null;
        break;
      case ELT_PENALTYINDICATOR:
        _penaltyIndicator = null;
        break;
      case ELT_REFUNDINDICATOR:
        _refundIndicator = null;
        break;
      case ELT_ATCSTATUSMESSAGE:
        _aTCStatusMessage = null;
        break;
      case ELT_NONREFUNDABLEAMOUNT:
        _nonRefundableAmount = null;
        break;
      case ELT_NONREFUNDABLEORIGINALCURRENCY:
        _nonRefundableOriginalCurrency = null;
        break;
      case ELT_NONREFUNDABLETAXAMOUNT:
        _nonRefundableTaxAmount = null;
        break;
      case ELT_NONREFUNDABLETAXORIGINALCURRENCY:
        _nonRefundableTaxOriginalCurrency = null;
        break;
      case ELT_SEGMENTREFERENCE:
        _segmentReference = null;
        break;
    }
  }

  /**
   * Copies this record. When cc already holds a copy of this object, that copy is returned
   * instead, so an object reached twice through the dataset graph maps to a single copy. Strings
   * and Booleans are immutable, so the copy shares those values, and only the list is cloned item
   * by item.
   */
  public Dataset clone(DsCloneCtxt cc)
  {
    ATCFareList c = null;

    if (cc != null)
    {
      // Looks up an earlier copy of this exact instance. The cast holds because the only copy
      // registered here, at the end of this method, is an ATCFareList.
      c = (ATCFareList)cc.getClone(this);
    }
    if (c != null)
    {
      return (c);
    }
    // Built through the public constructor, so the copy starts with every member undefined before
    // the assignments below.
    c = new ATCFareList();
    c._lastTicketDate = _lastTicketDate;
    c._firstName = _firstName;
    c._lastName = _lastName;
    c._infant = _infant;
    c._passengerType = _passengerType;
    c._newBaseFareCurrency = _newBaseFareCurrency;
    c._newBaseFareAmount = _newBaseFareAmount;
    c._fareCalculation = _fareCalculation;
    c._otherInformation = _otherInformation;
    c._oldBaseFareCurrency = _oldBaseFareCurrency;
    c._oldBaseFareAmount = _oldBaseFareAmount;
    c._penaltyAmount = _penaltyAmount;
    c._penaltyCurrency = _penaltyCurrency;
    c._newTaxPaymentCurrency = _newTaxPaymentCurrency;
    c._newTaxPaymentAmount = _newTaxPaymentAmount;
    c._totalAdditionalCollectionReissueCurrency = _totalAdditionalCollectionReissueCurrency;
    c._totalAdditionalCollectionReissueAmount = _totalAdditionalCollectionReissueAmount;
    c._tSTAdditionalCollectionReissueCurrency = _tSTAdditionalCollectionReissueCurrency;
    c._tSTAdditionalCollectionReissueAmount = _tSTAdditionalCollectionReissueAmount;
    c._fareBalanceReissueAmount = _fareBalanceReissueAmount;
    c._fareBalanceReissueCurrency = _fareBalanceReissueCurrency;
    c._grandTotalReissueAmount = _grandTotalReissueAmount;
    c._grandTotalReissueCurrency = _grandTotalReissueCurrency;
    c._taxBalanceReissueAmount = _taxBalanceReissueAmount;
    c._taxBalanceReissueCurrency = _taxBalanceReissueCurrency;
    c._ticketDifferenceReissueAmount = _ticketDifferenceReissueAmount;
    c._ticketDifferenceReissueCurrency = _ticketDifferenceReissueCurrency;
    c._residualValueReissueAmount = _residualValueReissueAmount;
    c._residualValueReissueCurrency = _residualValueReissueCurrency;
    c._oldTaxOriginalAmount = _oldTaxOriginalAmount;
    c._oldTaxOriginalCurrency = _oldTaxOriginalCurrency;
    c._taxBalanceOriginalAmount = _taxBalanceOriginalAmount;
    c._taxBalanceOriginalCurrency = _taxBalanceOriginalCurrency;
    c._ticketDifferenceOriginalAmount = _ticketDifferenceOriginalAmount;
    c._ticketDifferenceOriginalCurrency = _ticketDifferenceOriginalCurrency;
    c._revalidationIndicator = _revalidationIndicator;
    c._penaltyIndicator = _penaltyIndicator;
    c._refundIndicator = _refundIndicator;
    c._aTCStatusMessage = _aTCStatusMessage;
    c._nonRefundableAmount = _nonRefundableAmount;
    c._nonRefundableOriginalCurrency = _nonRefundableOriginalCurrency;
    c._nonRefundableTaxAmount = _nonRefundableTaxAmount;
    c._nonRefundableTaxOriginalCurrency = _nonRefundableTaxOriginalCurrency;
    // The list is cloned with the same context, so items shared elsewhere reuse their copies. With
    // a null cc, SegmentReference.clone returns null whenever isDsArray is set, which leaves the
    // copy without a list.
    if (_segmentReference != null)
    {
      c._segmentReference = _segmentReference.clone(cc);
    }

    // The copy is registered only after every field is filled, and only when a context exists. A
    // call with null cc neither looks up nor records copies.
    if (cc != null)
    {
      cc.addClone(this, c);
    }
    return (c);
  }

  /**
   * Passes the container down to the list only, since the scalar members are plain values. With no
   * list, nothing is added.
   */
  @Override
  public void addSubDatasets(DsContainer dc)
  {
    if (_segmentReference != null)
    {
      _segmentReference.addSubDatasets(dc);
    }
  }

  /**
   * Returns the same static XML for every instance, whatever members are set.
   */
  public String getDsDefinition()
  {
    return (DS_DEFINITION);
  }


  /** List of ATCSegmentReference items keyed by segmentReferenceIdx. */
  public class SegmentReference extends DsList
  {
    /**
     * These three names must equal the Array's name, its keyName and its DatasetRef name in
     * DS_DEFINITION.
     */
    private static final String STRUCT_NAME="SegmentReference";
    private static final String KEY_NAME="segmentReferenceIdx";
    private static final String ITEM_NAME="ATCSegmentReference";
    /**
     * Being a non-static inner class, each list is tied to the ATCFareList that created it. The
     * type string given to setDsRefType is the fully qualified name of ATCSegmentReference, which
     * lives in this same package, and equals the DatasetRef type in DS_DEFINITION.
     */
    public SegmentReference()
    {
      super(STRUCT_NAME,KEY_NAME,ITEM_NAME,true);
      setDsRefType("com.dalrotia.cdp.domain.airfare.ATCSegmentReference");
    }
    /**
     * Returns a new, empty ATCSegmentReference on each call, the type that getItem casts to.
     * Returning another DsArrayElement type would make those casts fail at run time.
     */
    protected DsArrayElement createItem()
    {
      return (new ATCSegmentReference());
    }
    /**
     * Stores ds under the given key through the inherited addItem. Keys are the integers named
     * segmentReferenceIdx in the definition.
     */
    public void setItem(int key, ATCSegmentReference ds)
    {
      addItem(key, ds);
    }
    /**
     * Passes true where the two-argument form passes CreateIfUndefined, so reading a key that
     * holds no item can add one. Use getItem(key, false) for lookups that must leave the list
     * unchanged.
     */
    public ATCSegmentReference getItem(int Key)
    {
      return ((ATCSegmentReference)getDsArrayItem(Key,true));
    }
    public ATCSegmentReference getItem(int Key,boolean CreateIfUndefined)
    {
      return ((ATCSegmentReference)getDsArrayItem(Key,CreateIfUndefined));
    }
    /**
     * Returns the enclosing record's dsLoadContainer, so the list and its items use the same load
     * container as the ATCFareList that owns them.
     */
    public DsContainer getDsLoadContainer()
    {
      return (ATCFareList.this.dsLoadContainer);
    }
/**
 * Returns null when isDsArray is set and no context is given. Otherwise builds a new list and
 * clones each present item under the same key with the same context. Only keys from 0 to getSize()
 * minus 1 are visited. For example, with a size of 3 and items only at keys 0 and 2, the copy
 * holds clones at keys 0 and 2, and key 1 stays empty.
 */
public SegmentReference clone(DsCloneCtxt cc)
{
  if (isDsArray && cc == null)
  {
    return (null);
  }
  // Created inside this list, so its enclosing instance is this list's ATCFareList, not the copy
  // that ATCFareList.clone stores it in. Its getDsLoadContainer therefore reads the original
  // record's container.
  SegmentReference c = new SegmentReference();
  ATCSegmentReference itm;
  int sz = getSize();
  for (int i = 0; i < sz; i++)
  {
    // Passing false keeps cloning from creating items in the source list at keys that hold none.
    itm = getItem(i,false);
    if (itm != null)
    {
    // Each item is cloned with the shared context and stored under its original key, so gaps in
    // the key range are kept.
    c.addItem(i, itm.clone(cc));
    }
  }
  return (c);
}
  }

}

/*
 * Models an airfare ticket as a dataset: five string values (company code, ticket number, ticket
 * type, first ticket and last ticket) and two keyed lists of coupons, each coupon holding one
 * coupon number. The constructor hands the Dataset base the member-name table, the first list
 * index, the version and the type name. The integer ELT_ ids tie that table to the per-field
 * switches in isDefined, loadElement and delete, and a null field means undefined. writeDiff emits
 * the ticket either against a reference ticket or in full, descending into each list and each
 * Coupon, and clone copies the tree through a shared DsCloneCtxt.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class ATCTicket extends Dataset
{
  public static final String  DS_TYPE           = "com.dalrotia.cdp.domain.airfare.ATCTicket";
  /**
   * Version tag passed to the base constructor and embedded in DS_DEFINITION. The definition
   * string takes the value this field has when the class is initialized, so a later assignment
   * changes what the constructor passes but not the definition text.
   */
  public static String        DS_VERSION        = "924f976ad01e446f246dd7412024cbeb";

  /**
   * XML description of the same structure, returned by getDsDefinition: five plain elements and
   * two arrays. Each array's name and keyName equal the STRUCT_NAME and KEY_NAME of one inner list
   * class, and each array holds a Coupon structure with one CouponNumber element.
   */
  private static final String DS_DEFINITION     = "<DatasetDefinition type=\""
                                                    + DS_TYPE
                                                    + "\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\""
                                                    + DS_VERSION + "\">\r\n" +
                                                    "\t<DataStructure>\r\n" +
                                                    "\t\t<Element name=\"CompanyCode\"/>\r\n" +
                                                    "\t\t<Element name=\"TicketNumber\"/>\r\n" +
                                                    "\t\t<Element name=\"TicketType\"/>\r\n" +
                                                    "\t\t<Element name=\"FirstTicket\"/>\r\n" +
                                                    "\t\t<Array keyName=\"arrayOfFirstTicketCouponIdx\" name=\"ArrayOfFirstTicketCoupon\">\r\n" +
                                                    "\t\t\t<Structure name=\"Coupon\">\r\n" +
                                                    "\t\t\t\t<Element name=\"CouponNumber\"/>\r\n" +
                                                    "\t\t\t</Structure>\r\n" +
                                                    "\t\t</Array>\r\n" +
                                                    "\t\t<Element name=\"LastTicket\"/>\r\n" +
                                                    "\t\t<Array keyName=\"arrayOfLastTicketCouponIdx\" name=\"ArrayOfLastTicketCoupon\">\r\n" +
                                                    "\t\t\t<Structure name=\"Coupon\">\r\n" +
                                                    "\t\t\t\t<Element name=\"CouponNumber\"/>\r\n" +
                                                    "\t\t\t</Structure>\r\n" +
                                                    "\t\t</Array>\r\n" +
                                                    "\t</DataStructure>\r\n" +
                                                    "</DatasetDefinition>";

  private static final String COMPANYCODE_LIT        = "CompanyCode";
  private static final String TICKETNUMBER_LIT        = "TicketNumber";
  private static final String TICKETTYPE_LIT        = "TicketType";
  private static final String FIRSTTICKET_LIT        = "FirstTicket";
  private static final String LASTTICKET_LIT        = "LastTicket";
  private static final String ARRAYOFFIRSTTICKETCOUPON_LIT = "ArrayOfFirstTicketCoupon";
  private static final String ARRAYOFLASTTICKETCOUPON_LIT = "ArrayOfLastTicketCoupon";



  /**
   * Member names in ELT_ id order: position 0 is CompanyCode for ELT_COMPANYCODE, up to position 6
   * for ELT_ARRAYOFLASTTICKETCOUPON, and position 5 is the first list, matching FIRST_STRUCT_IDX.
   * Adding or reordering a member means changing this table, the ELT_ constants and
   * FIRST_STRUCT_IDX together.
   */
  private static final String[] CLASS_MEMBERS   =
      { COMPANYCODE_LIT, TICKETNUMBER_LIT, TICKETTYPE_LIT, FIRSTTICKET_LIT, LASTTICKET_LIT, ARRAYOFFIRSTTICKETCOUPON_LIT, ARRAYOFLASTTICKETCOUPON_LIT};

  // Constants allowing to manage the child elements.
  public final int  ELT_COMPANYCODE = 0;
  public final int  ELT_TICKETNUMBER = 1;
  public final int  ELT_TICKETTYPE = 2;
  public final int  ELT_FIRSTTICKET = 3;
  public final int  ELT_LASTTICKET = 4;
  public final int  ELT_ARRAYOFFIRSTTICKETCOUPON = 5;
  public final int  ELT_ARRAYOFLASTTICKETCOUPON = 6;


  /**
   * This is the index of the first list member (ELT_ARRAYOFFIRSTTICKETCOUPON).
   */
  private static final int  FIRST_STRUCT_IDX    = 5;

  // Members.
  private String               _companyCode;
  private String               _ticketNumber;
  private String               _ticketType;
  private String               _firstTicket;
  private String               _lastTicket;
  private ArrayOfFirstTicketCoupon _arrayOfFirstTicketCoupon;
  private ArrayOfLastTicketCoupon  _arrayOfLastTicketCoupon;



  /**
   * All members start null, so every isDefined check is false until a setter, a loadElement call
   * or a list getter with initIfNull true fills a member.
   */
  public ATCTicket()
  {
    super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
  }

  //Getters.
  public String getCompanyCode()
  {
    return getCompanyCode(true);
  }

  /**
   * With initIfNull true a missing value comes back as an empty string. With false the raw field
   * is returned, so callers that must tell an unset code from an empty one pass false or use
   * isDefined; the other string getters follow the same pattern.
   */
  public String getCompanyCode(boolean initIfNull)
  {
    if (initIfNull == true) {
      if (_companyCode == null) {
        return "";
      }
    }
    return _companyCode;
  }

  public String getTicketNumber()
  {
    return getTicketNumber(true);
  }

  public String getTicketNumber(boolean initIfNull)
  {
    if (initIfNull == true) {
      if (_ticketNumber == null) {
        return "";
      }
    }
    return _ticketNumber;
  }

  public String getTicketType()
  {
    return getTicketType(true);
  }

  public String getTicketType(boolean initIfNull)
  {
    if (initIfNull == true) {
      if (_ticketType == null) {
        return "";
      }
    }
    return _ticketType;
  }

  public String getFirstTicket()
  {
    return getFirstTicket(true);
  }

  public String getFirstTicket(boolean initIfNull)
  {
    if (initIfNull == true) {
      if (_firstTicket == null) {
        return "";
      }
    }
    return _firstTicket;
  }

  public String getLastTicket()
  {
    return getLastTicket(true);
  }

  public String getLastTicket(boolean initIfNull)
  {
    if (initIfNull == true) {
      if (_lastTicket == null) {
        return "";
      }
    }
    return _lastTicket;
  }

  public ArrayOfFirstTicketCoupon getArrayOfFirstTicketCoupon()
  {
    return getArrayOfFirstTicketCoupon(true);
  }

  /**
   * Unlike the string getters, initIfNull here creates and stores an empty list, so the
   * no-argument form has a side effect. Afterwards isDefined(ELT_ARRAYOFFIRSTTICKETCOUPON) is true
   * and writeDiff emits the list; passing false reads without creating and may return null.
   */
  public ArrayOfFirstTicketCoupon getArrayOfFirstTicketCoupon(boolean initIfNull)
  {
    if (initIfNull && _arrayOfFirstTicketCoupon == null) {
      _arrayOfFirstTicketCoupon = new ArrayOfFirstTicketCoupon();
    }
    return _arrayOfFirstTicketCoupon;
  }

  public ArrayOfLastTicketCoupon getArrayOfLastTicketCoupon()
  {
    return getArrayOfLastTicketCoupon(true);
  }

  public ArrayOfLastTicketCoupon getArrayOfLastTicketCoupon(boolean initIfNull)
  {
    if (initIfNull && _arrayOfLastTicketCoupon == null) {
      _arrayOfLastTicketCoupon = new ArrayOfLastTicketCoupon();
    }
    return _arrayOfLastTicketCoupon;
  }



  // Setters.
  public void setCompanyCode(String newVal)
  {
    _companyCode = newVal;
  }

  public void setTicketNumber(String newVal)
  {
    _ticketNumber = newVal;
  }

  public void setTicketType(String newVal)
  {
    _ticketType = newVal;
  }

  public void setFirstTicket(String newVal)
  {
    _firstTicket = newVal;
  }

  public void setLastTicket(String newVal)
  {
    _lastTicket = newVal;
  }



  /**
   * Reports whether the field behind an ELT_ id is non-null; any id outside 0 to 6 gives false.
   */
  public boolean isDefined(int elementId)
  {
    switch (elementId) {
      case ELT_COMPANYCODE:
        return _companyCode != null;
      case ELT_TICKETNUMBER:
        return _ticketNumber != null;
      case ELT_TICKETTYPE:
        return _ticketType != null;
      case ELT_FIRSTTICKET:
        return _firstTicket != null;
      case ELT_LASTTICKET:
        return _lastTicket != null;
      case ELT_ARRAYOFFIRSTTICKETCOUPON:
        return _arrayOfFirstTicketCoupon != null;
      case ELT_ARRAYOFLASTTICKETCOUPON:
        return _arrayOfLastTicketCoupon != null;
      default:
        break;
    }
    return false;
  }

  /**
   * Writes this ticket into the diff context between writeCtxtElement and closeLastCtxtElement, in
   * the order company code, ticket number, ticket type, first ticket, last ticket, first-ticket
   * coupons, last-ticket coupons. Against a reference each value is passed together with the
   * reference's value; without one each value is passed alone.
   */
  public void writeDiff(DsDiffCtxt dc, Object oRef)
  {
    ATCTicket ref = null;

    // A reference is used only when the inherited ignore_ref flag is off and oRef is an ATCTicket.
    // Any other object, or null, falls through to the full write.
    if (!ignore_ref
      && oRef != null
      && oRef instanceof ATCTicket) {
      ref = (ATCTicket)oRef;
    }
    writeCtxtElement(dc, ref, "ATCTicket");

    if (ref != null) {
      dc.addValueElement(COMPANYCODE_LIT, _companyCode, ref._companyCode);
      dc.addValueElement(TICKETNUMBER_LIT, _ticketNumber, ref._ticketNumber);
      dc.addValueElement(TICKETTYPE_LIT, _ticketType, ref._ticketType);
      dc.addValueElement(FIRSTTICKET_LIT, _firstTicket, ref._firstTicket);
      dc.addValueElement(LASTTICKET_LIT, _lastTicket, ref._lastTicket);
      dc.writeDiff(ARRAYOFFIRSTTICKETCOUPON_LIT, _arrayOfFirstTicketCoupon, ref._arrayOfFirstTicketCoupon);
      dc.writeDiff(ARRAYOFLASTTICKETCOUPON_LIT, _arrayOfLastTicketCoupon, ref._arrayOfLastTicketCoupon);
    }
    else {
      // When the flag forces a full write, the element is marked replace="1" and the context is
      // flushed before any value is added.
      if (ignore_ref) {
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
      }
      dc.addValueElement(COMPANYCODE_LIT, _companyCode);
      dc.addValueElement(TICKETNUMBER_LIT, _ticketNumber);
      dc.addValueElement(TICKETTYPE_LIT, _ticketType);
      dc.addValueElement(FIRSTTICKET_LIT, _firstTicket);
      dc.addValueElement(LASTTICKET_LIT, _lastTicket);
      // Lists are written only when present, each with a null reference, so an undefined list adds
      // nothing. The reference branch instead hands both lists, null or not, to dc.writeDiff.
      if (_arrayOfFirstTicketCoupon != null) {
        _arrayOfFirstTicketCoupon.writeDiff(dc, null);
      }
      if (_arrayOfLastTicketCoupon != null) {
        _arrayOfLastTicketCoupon.writeDiff(dc, null);
      }
    }
    dc.closeLastCtxtElement();
  }

  /**
   * Takes an ELT_ id and its text. String members store the text as is and return null. List
   * members return the list, created on demand by its getter, for the caller to load items into.
   * An unknown id changes nothing and returns null.
   */
  protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
  {
    try {
      switch (ElementIdx) {
        case ELT_COMPANYCODE:
          _companyCode = ValueOrDataId;
          break;
        case ELT_TICKETNUMBER:
          _ticketNumber = ValueOrDataId;
          break;
        case ELT_TICKETTYPE:
          _ticketType = ValueOrDataId;
          break;
        case ELT_FIRSTTICKET:
          _firstTicket = ValueOrDataId;
          break;
        case ELT_LASTTICKET:
          _lastTicket = ValueOrDataId;
          break;
        case ELT_ARRAYOFFIRSTTICKETCOUPON:
          return getArrayOfFirstTicketCoupon();
        case ELT_ARRAYOFLASTTICKETCOUPON:
          return getArrayOfLastTicketCoupon();
        
      }
    }
    catch (NumberFormatException ex) {
      System.out.println("[ATCTicket.loadElement] Invalid number: "
        + ValueOrDataId);
    }
    return null;
  }

  
  /**
   * Sets the member behind an ELT_ id back to null, so isDefined reports it undefined. Deleting a
   * list drops all its coupons, and unknown ids are ignored.
   */
  public void delete(int elementId)
  {
    switch (elementId) {
      case ELT_COMPANYCODE:
        _companyCode = null;
        break;
      case ELT_TICKETNUMBER:
        _ticketNumber = null;
        break;
      case ELT_TICKETTYPE:
        _ticketType = null;
        break;
      case ELT_FIRSTTICKET:
        _firstTicket = null;
        break;
      case ELT_LASTTICKET:
        _lastTicket = null;
        break;
      case ELT_ARRAYOFFIRSTTICKETCOUPON:
        _arrayOfFirstTicketCoupon = null;
        break;
      case ELT_ARRAYOFLASTTICKETCOUPON:
        _arrayOfLastTicketCoupon = null;
        break;

      default:
        break;
    }
  }

  /**
   * Uses the clone context to keep one copy per source object: if cc already holds a clone of this
   * ticket, that clone is returned as is. Strings are shared, since Java strings are immutable,
   * and each list is cloned through the same cc.
   */
  public Dataset clone(DsCloneCtxt cc)
  {
    ATCTicket c = null;

    if (cc != null) {
      c = (ATCTicket)cc.getClone(this);
    }
    if (c != null) {
      return c;
    }
    c = new ATCTicket();
    c._companyCode = _companyCode;
    c._ticketNumber = _ticketNumber;
    c._ticketType = _ticketType;
    c._firstTicket = _firstTicket;
    c._lastTicket = _lastTicket;
    if (_arrayOfFirstTicketCoupon  != null) {
      c._arrayOfFirstTicketCoupon = _arrayOfFirstTicketCoupon.clone(cc);
    }
    if (_arrayOfLastTicketCoupon  != null) {
      c._arrayOfLastTicketCoupon = _arrayOfLastTicketCoupon.clone(cc);
    }
    
    // The new clone is recorded only after its lists are cloned. With a null cc nothing is
    // recorded and each call builds a fresh copy.
    if(cc != null)
      cc.addClone(this, c);
    return c;
  }

  /**
   * Passes the container to each list that exists; the string members are not visited.
   */
  @Override
  public void addSubDatasets(DsContainer dc)
  {
    if (_arrayOfFirstTicketCoupon != null) {
      _arrayOfFirstTicketCoupon.addSubDatasets(dc);
    }
    if (_arrayOfLastTicketCoupon != null) {
      _arrayOfLastTicketCoupon.addSubDatasets(dc);
    }
  }

  public String getDsDefinition()
  {
    return DS_DEFINITION;
  }

  
  /**
   * Keyed list of the first ticket's coupons, named and keyed as in DS_DEFINITION. As an inner
   * class, each instance belongs to one ATCTicket and reads that ticket's dsLoadContainer, and its
   * Coupon items are in turn bound to this list.
   */
  public class ArrayOfFirstTicketCoupon extends DsList
  {
    private static final String STRUCT_NAME = "ArrayOfFirstTicketCoupon";
    private static final String KEY_NAME = "arrayOfFirstTicketCouponIdx";
    private static final String ITEM_NAME = "Coupon";
    private static final String COUPON_LIT = "Coupon";

    
    public ArrayOfFirstTicketCoupon()
    {
      super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
    }

    
    /**
     * Supplies this list's own Coupon type as the item the base list builds.
     */
    protected DsArrayElement createItem()
    {
      return new Coupon();
    }

    
    /**
     * The one-argument form passes true for the flag that the two-argument form calls
     * CreateIfUndefined. Both cast the base item to this list's Coupon type.
     */
    public Coupon getItem(int Key)
    {
      return (Coupon)getDsArrayItem(Key, true);
    }
    public Coupon getItem(int Key, boolean CreateIfUndefined)
    {
      return (Coupon)getDsArrayItem(Key, CreateIfUndefined);
    }

    
    public DsContainer getDsLoadContainer()
    {
      return ATCTicket.this.dsLoadContainer;
    }

    /**
     * Returns null when the inherited isDsArray flag is set and there is no context. Otherwise it
     * builds a new list and copies each non-null item at its own index, reading with the create
     * flag off so empty slots stay empty. For example, size 3 with slot 1 unset gives a copy
     * holding clones at keys 0 and 2 only.
     */
    public ArrayOfFirstTicketCoupon clone(DsCloneCtxt cc)
    {
      if (isDsArray && cc == null) {
        return null;
      }
      ArrayOfFirstTicketCoupon c = new ArrayOfFirstTicketCoupon();
      
      int sz = getSize();
      
      for (int i=0;i<sz;++i) {
        Coupon itm = getItem(i,false);
        if (itm != null) {
          c.addItem(i, itm.clone(cc));
        }
      }
      return c;
    }
    
    /**
     * One coupon of the first ticket, carrying a single CouponNumber value with id
     * ELT_COUPONNUMBER 0.
     */
    public class Coupon extends DsStructure
    {
      private static final String COUPONNUMBER_LIT = "CouponNumber";
      
      // Constants allowing to manage the child elements.
      public final int        ELT_COUPONNUMBER = 0;
      
      /**
       * Coupon has no list member, so unlike ATCTicket's value of 5 no member index is given here.
       */
      private static final int  FIRST_STRUCT_IDX    = -1;
      
      // Members.
      private String             _couponNumber;
      
      
      public Coupon()
      {
        super(new String[] {COUPONNUMBER_LIT}, FIRST_STRUCT_IDX);
      }
      
      //Getters.
      public String getCouponNumber()
      {
        return getCouponNumber(true);
      }
      
      public String getCouponNumber(boolean initIfNull)
      {
        if (initIfNull == true) {
          if (_couponNumber == null) {
          return "";
          }
        }
        return _couponNumber;
      }
      
      // Setters.
      public void setCouponNumber(String newVal)
      {
        _couponNumber = newVal;
      }
      
      public boolean isDefined(int elementId)
      {
        switch (elementId) {
          case ELT_COUPONNUMBER:
            return _couponNumber != null;
          default:
            break;
        }
        return false;
      }
      
      /**
       * Writes a Coupon element inside its list. The reference must be this class's own Coupon: a
       * Coupon from the last-ticket list is a different type, fails the instanceof test and counts
       * as no reference. In that case the full value is written, with replace="1" when ignore_ref
       * is set.
       */
      public void writeDiff(DsDiffCtxt dc, Object oRef)
      {
        Coupon ref = null;
        
        if (!ignore_ref
            && oRef != null
            && oRef instanceof Coupon) {
          ref = (Coupon)oRef;
        }
        dc.addCtxtElement(COUPON_LIT);
        
        if (ref != null) {
          dc.addValueElement(COUPONNUMBER_LIT, _couponNumber, ref._couponNumber);
        }
        else {
          if (ignore_ref) {
            dc.addCtxtAttribute("replace", "1");
            dc.flushContext();
          }
          dc.addValueElement(COUPONNUMBER_LIT, _couponNumber);
        }
        dc.closeLastCtxtElement();
      }
      
      /**
       * Only id 0 is stored; any other id is ignored, and this loader never returns a child
       * element.
       */
      protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
      {
        try {
          switch (ElementIdx) {
            case ELT_COUPONNUMBER:
              _couponNumber = ValueOrDataId;
              break;
            
          }
        }
        catch (NumberFormatException ex) {
          System.out.println("[Coupon.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
      }
      
      
      public void delete(int elementId)
      {
        switch (elementId) {
          case ELT_COUPONNUMBER:
            _couponNumber = null;
            break;
          
          default:
            break;
        }
      }
      
      /**
       * The context is not consulted, so each call yields a new Coupon sharing the same coupon
       * number string.
       */
      public Coupon clone(DsCloneCtxt cc)
      {
        Coupon c = new Coupon();
        c._couponNumber = _couponNumber;
        return c;
      }
    }
  }
  
  /**
   * Keyed list of the last ticket's coupons. It mirrors ArrayOfFirstTicketCoupon member for
   * member, differing only in its name, its key name and its own nested Coupon type.
   */
  public class ArrayOfLastTicketCoupon extends DsList
  {
    private static final String STRUCT_NAME = "ArrayOfLastTicketCoupon";
    private static final String KEY_NAME = "arrayOfLastTicketCouponIdx";
    private static final String ITEM_NAME = "Coupon";
    private static final String COUPON_LIT = "Coupon";
    
    
    public ArrayOfLastTicketCoupon()
    {
      super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
    }
    
    
    protected DsArrayElement createItem()
    {
      return new Coupon();
    }
    
    public Coupon getItem(int Key)
    {
      return (Coupon)getDsArrayItem(Key, true);
    }
    
    
    public Coupon getItem(int Key, boolean CreateIfUndefined)
    {
      return (Coupon)getDsArrayItem(Key, CreateIfUndefined);
    }
    
    public DsContainer getDsLoadContainer()
    {
      return ATCTicket.this.dsLoadContainer;
    }
    
    /**
     * Same rule as the first-ticket list: null when isDsArray is set and cc is null, otherwise a
     * copy that keeps item keys and skips empty slots.
     */
    public ArrayOfLastTicketCoupon clone(DsCloneCtxt cc)
    {
      if (isDsArray && cc == null) {
        return null;
      }
      ArrayOfLastTicketCoupon c = new ArrayOfLastTicketCoupon();
      
      int sz = getSize();
      
      for (int i=0;i<sz;++i) {
        Coupon itm = getItem(i,false);
        if (itm != null) {
          c.addItem(i, itm.clone(cc));
        }
      }
      return c;
    }
    
    /**
     * A separate type from the first-ticket Coupon, although both hold only a coupon number.
     * getItem's cast and writeDiff's instanceof test therefore accept only coupons of this list's
     * type.
     */
    public class Coupon extends DsStructure
    {
      private static final String COUPONNUMBER_LIT = "CouponNumber";
      
      // Constants allowing to manage the child elements.
      public final int        ELT_COUPONNUMBER = 0;
      
      private static final int  FIRST_STRUCT_IDX    = -1;
      
      // Members.
      private String             _couponNumber;
      
      
      public Coupon()
      {
        super(new String[] {COUPONNUMBER_LIT}, FIRST_STRUCT_IDX);
      }
      
      //Getters.
      public String getCouponNumber()
      {
        return getCouponNumber(true);
      }
      
      public String getCouponNumber(boolean initIfNull)
      {
        if (initIfNull == true) {
          if (_couponNumber == null) {
          return "";
          }
        }
        return _couponNumber;
      }
      
      // Setters.
      public void setCouponNumber(String newVal)
      {
        _couponNumber = newVal;
      }
      
      public boolean isDefined(int elementId)
      {
        switch (elementId) {
          case ELT_COUPONNUMBER:
            return _couponNumber != null;
          default:
            break;
        }
        return false;
      }
      
      public void writeDiff(DsDiffCtxt dc, Object oRef)
      {
        Coupon ref = null;
        
        if (!ignore_ref
            && oRef != null
            && oRef instanceof Coupon) {
          ref = (Coupon)oRef;
        }
        dc.addCtxtElement(COUPON_LIT);
        
        if (ref != null) {
          dc.addValueElement(COUPONNUMBER_LIT, _couponNumber, ref._couponNumber);
        }
        else {
          if (ignore_ref) {
            dc.addCtxtAttribute("replace", "1");
            dc.flushContext();
          }
          dc.addValueElement(COUPONNUMBER_LIT, _couponNumber);
        }
        dc.closeLastCtxtElement();
      }
      
      protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
      {
        try {
          switch (ElementIdx) {
            case ELT_COUPONNUMBER:
              _couponNumber = ValueOrDataId;
              break;
            
          }
        }
        catch (NumberFormatException ex) {
          System.out.println("[Coupon.loadElement] Invalid number: " + ValueOrDataId);
        }
        return null;
      }
      
      
      public void delete(int elementId)
      {
        switch (elementId) {
          case ELT_COUPONNUMBER:
            _couponNumber = null;
            break;
          
          default:
            break;
        }
      }
      
      public Coupon clone(DsCloneCtxt cc)
      {
        Coupon c = new Coupon();
        c._couponNumber = _couponNumber;
        return c;
      }
    }
  }
}

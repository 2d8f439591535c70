/*
 * Models a record of passenger, fare, tax, ticket-text and segment values as a tree of objects.
 * The root is a Dataset holding one type string and five nested groups, and the passenger and tax
 * groups each hold a keyed list. Every level answers the same set of calls. isDefined and delete
 * address a member by integer index, loadElement fills a member from text while loading, writeDiff
 * writes members into a DsDiffCtxt, and clone and addSubDatasets walk down the same tree. The
 * nested classes are inner classes, so each part belongs to one TSTData, and the lists reach that
 * root's dsLoadContainer. In every class the ELT index constants must stay aligned with the name
 * array given to the base constructor, because the switches rely on that order.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.DsStructure;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class TSTData extends Dataset
{
	/**
	 * Passed to the base constructor along with DS_TYPE. The same text appears as the version
	 * attribute inside DS_DEFINITION, so the two must be changed together.
	 */
	public static final String DS_VERSION = "17d14845b2eaf92c507128f8d6be170";
	/**
	 * Equal to this class's fully qualified name and to the type attribute of DS_DEFINITION.
	 */
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.TSTData";
	/**
	 * XML description of the member tree, returned by getDsDefinition. It lists TSTPassengerData
	 * before TSTType, while CLASS_MEMBERS and the ELT indexes put TSTType first; the integer
	 * indexes follow CLASS_MEMBERS, not this text. Elements declared decimal map to the Double
	 * fields of TSTFareData, the integer one maps to the Integer passenger count, and the tax
	 * array names TaxDetail through a DatasetRef instead of an inline structure.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.TSTData\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"17d14845b2eaf92c507128f8d6be170\">\r\n" + 
			"\t<DataStructure>\r\n" + 
			"\t\t<Structure name=\"TSTPassengerData\">\r\n" + 
			"\t\t\t<Element name=\"NoOfPassengers\" type=\"integer\"/>\r\n" + 
			"\t\t\t<Array keyName=\"key\" name=\"ArrayOfPassengers\">\r\n" + 
			"\t\t\t\t<Structure name=\"Passenger\">\r\n" + 
			"\t\t\t\t\t<Element name=\"PassengerType\"/>\r\n" + 
			"\t\t\t\t\t<Element name=\"PassengerTattoo\"/>\t\t\t\r\n" + 
			"\t\t\t\t</Structure>\r\n" + 
			"\t\t\t</Array>\r\n" + 
			"\t\t</Structure>\r\n" + 
			"\t\t\r\n" + 
			"\t\t<Element name=\"TSTType\"/>\r\n" + 
			"\t\t\r\n" + 
			"\t\t<Structure name=\"TSTFareData\">\r\n" + 
			"\t\t\t<Element name=\"BaseFareAmount\" type=\"decimal\"/>\r\n" + 
			"\t\t\t<Element name=\"BaseFareCurrency\"/>\r\n" + 
			"\t\t\t<Element name=\"EquivalentFareAmount\" type=\"decimal\"/>\r\n" + 
			"\t\t\t<Element name=\"EquivalentFareCurrency\"/>\r\n" + 
			"\t\t\t<Element name=\"NetFareAmount\" type=\"decimal\"/>\r\n" + 
			"\t\t\t<Element name=\"NetFareCurrency\"/>\r\n" + 
			"\t\t\t<Element name=\"BankersRate\" type=\"decimal\"/>\r\n" + 
			"\t\t</Structure>\r\n" + 
			"\t\t<Structure name=\"TSTTaxData\">\r\n" + 
			"\t\t\t<Array keyName=\"key\" name=\"ArrayOfTaxes\">\r\n" + 
			"\t\t\t\t<DatasetRef name=\"TaxDetail\" type=\"com.dalrotia.cdp.domain.pnr.TaxDetail\"/>\r\n" + 
			"\t\t\t</Array>\t\r\n" + 
			"\t\t</Structure>\r\n" + 
			"\t\t<Structure name=\"TSTOtherData\">\r\n" + 
			"\t\t\t<Element name=\"ValidatingCarrier\"/>\r\n" + 
			"\t\t\t<Element name=\"EndorsementRestrictions\"/>\t\r\n" + 
			"\t\t\t<Element name=\"TourCode\"/>\t\r\n" + 
			"\t\t\t<Element name=\"FareCalculation\"/>\r\n" + 
			"\t\t\t<Element name=\"FormOfPayment\"/>\r\n" + 
			"\t\t\t<Element name=\"Commission\"/>\r\n" + 
			"\t\t</Structure>\r\n" + 
			"\t\t<Structure name=\"TSTSegmentData\">\r\n" + 
			"\t\t\t<Element name=\"From\"/>\r\n" + 
			"\t\t\t<Element name=\"To\"/>\r\n" + 
			"\t\t\t<Element name=\"AirlineCode\"/>\r\n" + 
			"\t\t\t<Element name=\"FlightNumber\"/>\r\n" + 
			"\t\t\t<Element name=\"SeatClass\"/>\r\n" + 
			"\t\t\t<Element name=\"Date\"/>\r\n" + 
			"\t\t\t<Element name=\"FareBasis\"/>\r\n" + 
			"\t\t\t<Element name=\"TicketDesignator\"/>\r\n" + 
			"\t\t</Structure>\t\r\n" + 
			"\t</DataStructure>\r\n" + 
			"</DatasetDefinition>";
  private static final String TSTTYPE_LIT = "TSTType";
  private static final String TSTPASSENGERDATA_LIT = "TSTPassengerData";
  private static final String TSTFAREDATA_LIT = "TSTFareData";
  private static final String TSTTAXDATA_LIT = "TSTTaxData";
  private static final String TSTOTHERDATA_LIT = "TSTOtherData";
  private static final String TSTSEGMENTDATA_LIT = "TSTSegmentData";
  /**
   * Names in index order: position i is the name for element id i. So ELT_TSTTYPE 0 is TSTType and
   * ELT_TSTSEGMENTDATA 5 is TSTSegmentData. Adding or reordering a member means changing this
   * array, the ELT constants and every switch together.
   */
  private static final String[] CLASS_MEMBERS = {TSTTYPE_LIT, TSTPASSENGERDATA_LIT, TSTFAREDATA_LIT, TSTTAXDATA_LIT, TSTOTHERDATA_LIT, TSTSEGMENTDATA_LIT};

  /**
   * Final instance ints initialised with literals are constant expressions, which is why they can
   * serve as case labels in the switches below.
   */
  public final int ELT_TSTTYPE = 0;
  public final int ELT_TSTPASSENGERDATA = 1;
  public final int ELT_TSTFAREDATA = 2;
  public final int ELT_TSTTAXDATA = 3;
  public final int ELT_TSTOTHERDATA = 4;
  public final int ELT_TSTSEGMENTDATA = 5;

  /**
   * Index of the first member in CLASS_MEMBERS that is a nested object rather than a scalar:
   * position 0 is the TSTType string and positions 1 to 5 are structures. The nested classes
   * follow the same pattern. They use 0 when their first member is already a list, and -1 when
   * they hold only scalars.
   */
  private static final int FIRST_STRUCT_IDX = 1;

  /**
   * Each member starts null, and null means absent: isDefined reports false for it, delete
   * restores it, clone skips it and writeDiff omits nested groups that are null.
   */
  private String _tSTType;
  private TSTPassengerData _tSTPassengerData;
  private TSTFareData _tSTFareData;
  private TSTTaxData _tSTTaxData;
  private TSTOtherData _tSTOtherData;
  private TSTSegmentData _tSTSegmentData;

  /**
   * Hands member names, first structure index, version and type to Dataset. No member is created
   * here, so a fresh instance reports every element undefined until something is set or loaded.
   */
  public TSTData ()
  {
    super (CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
  }

  /**
   * The no-argument getters all pass true, so the caller never receives null from them.
   */
  public String getTSTType ()
  {
    return getTSTType (true);
  }

  /**
   * With initIfNull true a missing type reads as an empty string but the field stays null, so
   * isDefined(ELT_TSTTYPE) remains false. Pass false to see the null itself.
   */
  public String getTSTType (boolean initIfNull)
  {
    if (initIfNull && _tSTType == null)
      return "";
    return _tSTType;
  }

  public TSTPassengerData getTSTPassengerData ()
  {
    return getTSTPassengerData (true);
  }

  /**
   * Unlike the string getter, this stores the new empty structure when asked to initialise. After
   * a plain getTSTPassengerData() call, isDefined(ELT_TSTPASSENGERDATA) is true and the full write
   * in writeDiff emits the group even if nothing was set in it. The other structure getters below
   * behave the same way.
   */
  public TSTPassengerData getTSTPassengerData (boolean initIfNull)
  {
    if (initIfNull && _tSTPassengerData == null)
      _tSTPassengerData = new TSTPassengerData ();
    return _tSTPassengerData;
  }

  public TSTFareData getTSTFareData ()
  {
    return getTSTFareData (true);
  }

  public TSTFareData getTSTFareData (boolean initIfNull)
  {
    if (initIfNull && _tSTFareData == null)
      _tSTFareData = new TSTFareData ();
    return _tSTFareData;
  }

  public TSTTaxData getTSTTaxData ()
  {
    return getTSTTaxData (true);
  }

  public TSTTaxData getTSTTaxData (boolean initIfNull)
  {
    if (initIfNull && _tSTTaxData == null)
      _tSTTaxData = new TSTTaxData ();
    return _tSTTaxData;
  }

  public TSTOtherData getTSTOtherData ()
  {
    return getTSTOtherData (true);
  }

  public TSTOtherData getTSTOtherData (boolean initIfNull)
  {
    if (initIfNull && _tSTOtherData == null)
      _tSTOtherData = new TSTOtherData ();
    return _tSTOtherData;
  }

  public TSTSegmentData getTSTSegmentData ()
  {
    return getTSTSegmentData (true);
  }

  public TSTSegmentData getTSTSegmentData (boolean initIfNull)
  {
    if (initIfNull && _tSTSegmentData == null)
      _tSTSegmentData = new TSTSegmentData ();
    return _tSTSegmentData;
  }

  /**
   * Accepts null, which marks the type undefined again, the same as delete(ELT_TSTTYPE).
   */
  public void setTSTType (String newVal)
  {
    _tSTType = newVal;
  }

  /**
   * True when the member at the given index holds a non-null value. Ids outside 0 to 5 match no
   * case and fall through to the false held in res.
   */
  public boolean isDefined (int elementId)
  {
    boolean res = false;
    switch (elementId)
    {
    case ELT_TSTTYPE:
      return _tSTType != null;
    case ELT_TSTPASSENGERDATA:
      return _tSTPassengerData != null;
    case ELT_TSTFAREDATA:
      return _tSTFareData != null;
    case ELT_TSTTAXDATA:
      return _tSTTaxData != null;
    case ELT_TSTOTHERDATA:
      return _tSTOtherData != null;
    case ELT_TSTSEGMENTDATA:
      return _tSTSegmentData != null;
    }
    return res;
  }

  /**
   * Writes this object's members into the diff context. A reference is used only when ignore_ref
   * is off and oRef is a TSTData. Anything else leads to the full write in the else branch, for
   * example null, or a TSTFareData passed by mistake, which fails the instanceof test.
   */
  public void writeDiff (DsDiffCtxt dc, Object oRef)
  {
    TSTData ref = null;
    if (!ignore_ref && oRef != null && oRef instanceof TSTData)
      ref = (TSTData) oRef;
    // Opens the element for this object; the closeLastCtxtElement call at the end closes it, so
    // every path through the method must reach that call to keep elements balanced.
    writeCtxtElement (dc, ref, "TSTData");
    if (ref != null)
    {
      // With a reference, the scalar is passed with its reference value, and each structure goes
      // to the context's writeDiff together with the reference's structure. This happens even when
      // one side or both are null, so the context sees additions and removals of whole groups.
      dc.addValueElement (TSTTYPE_LIT, _tSTType, ref._tSTType);
      dc.writeDiff (TSTPASSENGERDATA_LIT, _tSTPassengerData, ref._tSTPassengerData);
      dc.writeDiff (TSTFAREDATA_LIT, _tSTFareData, ref._tSTFareData);
      dc.writeDiff (TSTTAXDATA_LIT, _tSTTaxData, ref._tSTTaxData);
      dc.writeDiff (TSTOTHERDATA_LIT, _tSTOtherData, ref._tSTOtherData);
      dc.writeDiff (TSTSEGMENTDATA_LIT, _tSTSegmentData, ref._tSTSegmentData);
    }
    else
    {
      // ignore_ref means a reference is deliberately not used. The element is marked with replace
      // set to 1, and the context is flushed after the attribute is added and before any value is
      // written.
      if (ignore_ref)
      {
        dc.addCtxtAttribute ("replace", "1");
        dc.flushContext ();
      }
      // Without a reference, the type is written even when null, but structures are written only
      // when present. Each gets a null reference, so it also takes its own full-write branch.
      dc.addValueElement (TSTTYPE_LIT, _tSTType);
      if (_tSTPassengerData != null)
        _tSTPassengerData.writeDiff (dc, null);
      if (_tSTFareData != null)
        _tSTFareData.writeDiff (dc, null);
      if (_tSTTaxData != null)
        _tSTTaxData.writeDiff (dc, null);
      if (_tSTOtherData != null)
        _tSTOtherData.writeDiff (dc, null);
      if (_tSTSegmentData != null)
        _tSTSegmentData.writeDiff (dc, null);
    }
    dc.closeLastCtxtElement ();
  }

  /**
   * Called with a member index and the text read for it. For the scalar member the text is stored
   * and null is returned. For a structure member the structure is returned, created through its
   * getter if absent, as the object that receives the nested content. Any other index returns null
   * and changes nothing.
   */
  protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
  {
    try
    {
      switch (ElementIdx)
      {
      case ELT_TSTTYPE:
        _tSTType = ValueOrDataId;
        return null;
      case ELT_TSTPASSENGERDATA:
        return getTSTPassengerData(); /* struct tag element case */
      case ELT_TSTFAREDATA:
        return getTSTFareData(); /* struct tag element case */
      case ELT_TSTTAXDATA:
        return getTSTTaxData(); /* struct tag element case */
      case ELT_TSTOTHERDATA:
        return getTSTOtherData(); /* struct tag element case */
      case ELT_TSTSEGMENTDATA:
        return getTSTSegmentData(); /* struct tag element case */
      }
    }
    catch (NumberFormatException ex)
    {
      System.out.println ("[TSTData.loadElement] Invalid number: " + ValueOrDataId);
    }
    return null;
  }

  /**
   * Clears one member by index, which makes isDefined false for it; an unknown index is ignored.
   * Clearing a structure drops all the values nested in it at once.
   */
  public void delete (int elementId)
  {
    switch (elementId)
    {
    case ELT_TSTTYPE:
      _tSTType = null;
      break;
    case ELT_TSTPASSENGERDATA:
      _tSTPassengerData = null;
      break;
    case ELT_TSTFAREDATA:
      _tSTFareData = null;
      break;
    case ELT_TSTTAXDATA:
      _tSTTaxData = null;
      break;
    case ELT_TSTOTHERDATA:
      _tSTOtherData = null;
      break;
    case ELT_TSTSEGMENTDATA:
      _tSTSegmentData = null;
      break;
    }
  }

  /**
   * Deep-copies the tree. When a clone context is given and already holds a copy of this object,
   * that copy is returned, so one TSTData reached twice in the same cloning pass yields a single
   * copy. With a null context every call builds a new object.
   */
  public Dataset clone (DsCloneCtxt cc)
  {
    TSTData c = null;
    
    if (cc != null)
      c = (TSTData) cc.getClone (this);
    if (c != null)
      return c;

    // Strings are immutable, so sharing the type reference keeps the copies independent;
    // structures are cloned with the same context.
    c = new TSTData ();
    c._tSTType = _tSTType;
    if (_tSTPassengerData != null)
      c._tSTPassengerData = _tSTPassengerData.clone (cc);
    if (_tSTFareData != null)
      c._tSTFareData = _tSTFareData.clone (cc);
    if (_tSTTaxData != null)
      c._tSTTaxData = _tSTTaxData.clone (cc);
    if (_tSTOtherData != null)
      c._tSTOtherData = _tSTOtherData.clone (cc);
    if (_tSTSegmentData != null)
      c._tSTSegmentData = _tSTSegmentData.clone (cc);
    // Registers the copy only after its children are built, so the lookup above returns a complete
    // object.
    if (cc != null)
      cc.addClone (this, c);
    return c;
  }
  /**
   * Returns the same XML constant for every instance, independent of the object's contents.
   */
  public String  getDsDefinition() {
		return DS_DEFINITION;
		
	}
  
  /**
   * Hands the container down to every structure that exists, so members deeper in the tree are
   * visited; groups that are null are skipped rather than created.
   */
  @Override
  public void addSubDatasets (DsContainer dc)
  {
    if (_tSTPassengerData != null)
      _tSTPassengerData.addSubDatasets (dc);
    if (_tSTFareData != null)
      _tSTFareData.addSubDatasets (dc);
    if (_tSTTaxData != null)
      _tSTTaxData.addSubDatasets (dc);
    if (_tSTOtherData != null)
      _tSTOtherData.addSubDatasets (dc);
    if (_tSTSegmentData != null)
      _tSTSegmentData.addSubDatasets (dc);
  }
  
  /**
   * Group holding a passenger count at index 0 and a keyed list of passengers at index 1, matching
   * the names array in its constructor.
   */
  public class TSTPassengerData extends DsStructure
  {
    private static final String NOOFPASSENGERS_LIT = "NoOfPassengers";
    private static final String ARRAYOFPASSENGERS_LIT = "ArrayOfPassengers";

    public final int ELT_NOOFPASSENGERS = 0;
    public final int ELT_ARRAYOFPASSENGERS = 1;

    /**
     * Hides the outer constant of the same name; 1 because the list at index 1 is the only
     * non-scalar member here.
     */
    private static final int FIRST_STRUCT_IDX = 1;
    /**
     * Integer rather than int so that null can stand for a count that was never set.
     */
    private Integer _noOfPassengers;
    private ArrayOfPassengers _arrayOfPassengers;

    public TSTPassengerData ()
    {
      super (new String[] {NOOFPASSENGERS_LIT, ARRAYOFPASSENGERS_LIT}, FIRST_STRUCT_IDX);
    }

    public Integer getNoOfPassengers ()
    {
      return getNoOfPassengers (true);
    }

    /**
     * A missing count reads as Dataset.DEFAULT_INT without being stored, so
     * isDefined(ELT_NOOFPASSENGERS) stays false afterwards.
     */
    public Integer getNoOfPassengers (boolean initIfNull)
    {
      if (initIfNull && _noOfPassengers == null)
        return Dataset.DEFAULT_INT;
      return _noOfPassengers;
    }

    public ArrayOfPassengers getArrayOfPassengers ()
    {
      return getArrayOfPassengers (true);
    }

    /**
     * Creates and stores the list on first access, which makes the list defined even if no
     * passenger is ever added.
     */
    public ArrayOfPassengers getArrayOfPassengers (boolean initIfNull)
    {
      if (initIfNull && _arrayOfPassengers == null)
        _arrayOfPassengers = new ArrayOfPassengers ();
      return _arrayOfPassengers;
    }

    public void setNoOfPassengers (Integer newVal)
    {
      _noOfPassengers = newVal;
    }

    public boolean isDefined (int elementId)
    {
      boolean res = false;
      switch (elementId)
      {
      case ELT_NOOFPASSENGERS:
        return _noOfPassengers != null;
      case ELT_ARRAYOFPASSENGERS:
        return _arrayOfPassengers != null;
      }
      return res;
    }

    /**
     * Same scheme as the top-level writeDiff, except the element is opened with addCtxtElement
     * under the outer class's TSTPassengerData name. That is the same name TSTData lists for this
     * member. The count is turned into text with Dataset.convert on both sides before it is
     * compared or written.
     */
    public void writeDiff (DsDiffCtxt dc, Object oRef)
    {
      TSTPassengerData ref = null;
      if (!ignore_ref && oRef != null && oRef instanceof TSTPassengerData)
        ref = (TSTPassengerData) oRef;
      dc.addCtxtElement (TSTPASSENGERDATA_LIT);
      if (ref != null)
      {
        dc.addValueElement (NOOFPASSENGERS_LIT, Dataset.convert (_noOfPassengers), Dataset.convert (ref._noOfPassengers));
        dc.writeDiff (ARRAYOFPASSENGERS_LIT, _arrayOfPassengers, ref._arrayOfPassengers);
      }
      else
      {
        if (ignore_ref)
        {
          dc.addCtxtAttribute ("replace", "1");
          dc.flushContext ();
        }
        dc.addValueElement (NOOFPASSENGERS_LIT, Dataset.convert (_noOfPassengers));
        if (_arrayOfPassengers != null)
          _arrayOfPassengers.writeDiff (dc, null);
      }
      dc.closeLastCtxtElement ();
    }

    /**
     * For index 0 the text is parsed with the Integer constructor, so "3" stores 3. "three" or a
     * null text throws NumberFormatException, which the handler below catches and prints with the
     * offending text, leaving the earlier count in place. Index 1 returns the passenger list,
     * creating it if needed.
     */
    protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
    {
      try
      {
        switch (ElementIdx)
        {
        case ELT_NOOFPASSENGERS:
          _noOfPassengers = new Integer (ValueOrDataId);
          return null;
        case ELT_ARRAYOFPASSENGERS:
          return getArrayOfPassengers(); /* dataset element */
        }
      }
      catch (NumberFormatException ex)
      {
        System.out.println ("[TSTPassengerData.loadElement] Invalid number: " + ValueOrDataId);
      }
      return null;
    }

    public void delete (int elementId)
    {
      switch (elementId)
      {
      case ELT_NOOFPASSENGERS:
        _noOfPassengers = null;
        break;
      case ELT_ARRAYOFPASSENGERS:
        _arrayOfPassengers = null;
        break;
      }
    }

    /**
     * Copies the immutable count reference and clones the list with the given context. Unlike
     * TSTData.clone, it neither looks itself up in the context nor registers the copy there.
     */
    public TSTPassengerData clone (DsCloneCtxt cc)
    {
      TSTPassengerData c;
      c = new TSTPassengerData ();
      c._noOfPassengers = _noOfPassengers;
      if (_arrayOfPassengers != null)
        c._arrayOfPassengers = _arrayOfPassengers.clone (cc);
      return c;
    }
    
    @Override
    public void addSubDatasets (DsContainer dc)
    {
      // Only the list can hold further datasets, so it is the one member passed the container.
      if (_arrayOfPassengers != null)
        _arrayOfPassengers.addSubDatasets (dc);
    }

    /**
     * Keyed list whose items are Passenger structures defined inline below. The last constructor
     * argument is false here and true for the tax list, whose items are separate TaxDetail
     * datasets.
     */
    public class ArrayOfPassengers extends DsList
    {
      private static final String STRUCT_NAME = "ArrayOfPassengers";
      private static final String KEY_NAME = "key";
      private static final String ITEM_NAME = "Passenger";

      private static final String PASSENGER_LIT = "Passenger";

      public ArrayOfPassengers ()
      {
        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
      }

      /**
       * Returns a fresh, empty Passenger with both members undefined, for the list to store under
       * a key.
       */
      protected DsArrayElement createItem ()
      {
        return new Passenger ();
      }

      /**
       * Same as getItem(Key, true). The clone below uses the false form when walking the list, so
       * that walking does not request creation of items that are not there.
       */
      public Passenger getItem (int Key)
      {
        return (Passenger) getDsArrayItem (Key, true);
      }

      public Passenger getItem (int Key, boolean CreateIfUndefined)
      {
        return (Passenger) getDsArrayItem (Key, CreateIfUndefined);
      }

      /**
       * Returns the load container of the enclosing TSTData, so each list in the tree uses the
       * container of the root it belongs to.
       */
      public DsContainer getDsLoadContainer ()
      {
        return TSTData.this.dsLoadContainer;
      }

      /**
       * When isDsArray is set and no clone context is given, returns null instead of a list.
       * Otherwise it walks indexes 0 to getSize()-1, cloning each present item under the same key
       * and skipping gaps. Example: with getSize() 3 and getItem(1, false) null, the copy holds
       * keys 0 and 2 only.
       */
      public ArrayOfPassengers clone (DsCloneCtxt cc)
      {
        if (isDsArray && cc == null)
          return null;
        ArrayOfPassengers c;
        c = new ArrayOfPassengers ();
        int sz = getSize ();
        for (int i = 0; i < sz; ++i)
        {
          Passenger itm = getItem (i, false);
          if (itm != null)
            c.addItem (i, itm.clone (cc));
        }
        return c;
      }

      /**
       * One list entry with two text members, type at index 0 and tattoo at index 1.
       * FIRST_STRUCT_IDX is -1 because nothing in it is nested.
       */
      public class Passenger extends DsStructure
      {
        private static final String PASSENGERTYPE_LIT = "PassengerType";
        private static final String PASSENGERTATTOO_LIT = "PassengerTattoo";

        public final int ELT_PASSENGERTYPE = 0;
        public final int ELT_PASSENGERTATTOO = 1;

        private static final int FIRST_STRUCT_IDX = -1;
        private String _passengerType;
        private String _passengerTattoo;

        public Passenger ()
        {
          super (new String[] {PASSENGERTYPE_LIT, PASSENGERTATTOO_LIT}, FIRST_STRUCT_IDX);
        }

        public String getPassengerType ()
        {
          return getPassengerType (true);
        }

        /**
         * A missing value reads as an empty string without being stored; the tattoo getter below
         * works the same way.
         */
        public String getPassengerType (boolean initIfNull)
        {
          if (initIfNull && _passengerType == null)
            return "";
          return _passengerType;
        }

        public String getPassengerTattoo ()
        {
          return getPassengerTattoo (true);
        }

        public String getPassengerTattoo (boolean initIfNull)
        {
          if (initIfNull && _passengerTattoo == null)
            return "";
          return _passengerTattoo;
        }

        public void setPassengerType (String newVal)
        {
          _passengerType = newVal;
        }

        public void setPassengerTattoo (String newVal)
        {
          _passengerTattoo = newVal;
        }

        public boolean isDefined (int elementId)
        {
          boolean res = false;
          switch (elementId)
          {
          case ELT_PASSENGERTYPE:
            return _passengerType != null;
          case ELT_PASSENGERTATTOO:
            return _passengerTattoo != null;
          }
          return res;
        }

        /**
         * Opens a Passenger element and writes both values, compared with the reference's values
         * when oRef is a Passenger and ignore_ref is off. Otherwise both values are written in
         * full, with the replace marker added first when ignore_ref is set.
         */
        public void writeDiff (DsDiffCtxt dc, Object oRef)
        {
          Passenger ref = null;
          if (!ignore_ref && oRef != null && oRef instanceof Passenger)
            ref = (Passenger) oRef;
          dc.addCtxtElement (PASSENGER_LIT);
          if (ref != null)
          {
            dc.addValueElement (PASSENGERTYPE_LIT, _passengerType, ref._passengerType);
            dc.addValueElement (PASSENGERTATTOO_LIT, _passengerTattoo, ref._passengerTattoo);
          }
          else
          {
            if (ignore_ref)
            {
              dc.addCtxtAttribute ("replace", "1");
              dc.flushContext ();
            }
            dc.addValueElement (PASSENGERTYPE_LIT, _passengerType);
            dc.addValueElement (PASSENGERTATTOO_LIT, _passengerTattoo);
          }
          dc.closeLastCtxtElement ();
        }

        /**
         * Both members are plain text, so any value, null included, is stored as given; other
         * indexes change nothing.
         */
        protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
        {
          try
          {
            switch (ElementIdx)
            {
            case ELT_PASSENGERTYPE:
              _passengerType = ValueOrDataId;
              return null;
            case ELT_PASSENGERTATTOO:
              _passengerTattoo = ValueOrDataId;
              return null;
            }
          }
          catch (NumberFormatException ex)
          {
            System.out.println ("[Passenger.loadElement] Invalid number: " + ValueOrDataId);
          }
          return null;
        }

        public void delete (int elementId)
        {
          switch (elementId)
          {
          case ELT_PASSENGERTYPE:
            _passengerType = null;
            break;
          case ELT_PASSENGERTATTOO:
            _passengerTattoo = null;
            break;
          }
        }

        /**
         * Both members are immutable strings, so copying the references is enough; the context
         * argument is not used.
         */
        public Passenger clone (DsCloneCtxt cc)
        {
          Passenger c;
          c = new Passenger ();
          c._passengerType = _passengerType;
          c._passengerTattoo = _passengerTattoo;
          return c;
        }
      }
    }
  }

  /**
   * Group of three amounts with their currencies plus a rate. The amounts and rate are Double and
   * the currencies String, so null can mean not set. Indexes 0 to 6 follow the constructor's names
   * array.
   */
  public class TSTFareData extends DsStructure
  {
    private static final String BASEFAREAMOUNT_LIT = "BaseFareAmount";
    private static final String BASEFARECURRENCY_LIT = "BaseFareCurrency";
    private static final String EQUIVALENTFAREAMOUNT_LIT = "EquivalentFareAmount";
    private static final String EQUIVALENTFARECURRENCY_LIT = "EquivalentFareCurrency";
    private static final String NETFAREAMOUNT_LIT = "NetFareAmount";
    private static final String NETFARECURRENCY_LIT = "NetFareCurrency";
    private static final String BANKERSRATE_LIT = "BankersRate";

    public final int ELT_BASEFAREAMOUNT = 0;
    public final int ELT_BASEFARECURRENCY = 1;
    public final int ELT_EQUIVALENTFAREAMOUNT = 2;
    public final int ELT_EQUIVALENTFARECURRENCY = 3;
    public final int ELT_NETFAREAMOUNT = 4;
    public final int ELT_NETFARECURRENCY = 5;
    public final int ELT_BANKERSRATE = 6;

    private static final int FIRST_STRUCT_IDX = -1;
    private Double _baseFareAmount;
    private String _baseFareCurrency;
    private Double _equivalentFareAmount;
    private String _equivalentFareCurrency;
    private Double _netFareAmount;
    private String _netFareCurrency;
    private Double _bankersRate;

    public TSTFareData ()
    {
      super (new String[] {BASEFAREAMOUNT_LIT, BASEFARECURRENCY_LIT, EQUIVALENTFAREAMOUNT_LIT, EQUIVALENTFARECURRENCY_LIT,
          NETFAREAMOUNT_LIT, NETFARECURRENCY_LIT, BANKERSRATE_LIT}, FIRST_STRUCT_IDX);
    }

    public Double getBaseFareAmount ()
    {
      return getBaseFareAmount (true);
    }

    /**
     * A missing amount reads as Dataset.DEFAULT_DOUBLE, which is not stored; the other Double
     * getters below follow the same rule and the String getters return an empty string instead.
     */
    public Double getBaseFareAmount (boolean initIfNull)
    {
      if (initIfNull && _baseFareAmount == null)
        return Dataset.DEFAULT_DOUBLE;
      return _baseFareAmount;
    }

    public String getBaseFareCurrency ()
    {
      return getBaseFareCurrency (true);
    }

    public String getBaseFareCurrency (boolean initIfNull)
    {
      if (initIfNull && _baseFareCurrency == null)
        return "";
      return _baseFareCurrency;
    }

    public Double getEquivalentFareAmount ()
    {
      return getEquivalentFareAmount (true);
    }

    public Double getEquivalentFareAmount (boolean initIfNull)
    {
      if (initIfNull && _equivalentFareAmount == null)
        return Dataset.DEFAULT_DOUBLE;
      return _equivalentFareAmount;
    }

    public String getEquivalentFareCurrency ()
    {
      return getEquivalentFareCurrency (true);
    }

    public String getEquivalentFareCurrency (boolean initIfNull)
    {
      if (initIfNull && _equivalentFareCurrency == null)
        return "";
      return _equivalentFareCurrency;
    }

    public Double getNetFareAmount ()
    {
      return getNetFareAmount (true);
    }

    public Double getNetFareAmount (boolean initIfNull)
    {
      if (initIfNull && _netFareAmount == null)
        return Dataset.DEFAULT_DOUBLE;
      return _netFareAmount;
    }

    public String getNetFareCurrency ()
    {
      return getNetFareCurrency (true);
    }

    public String getNetFareCurrency (boolean initIfNull)
    {
      if (initIfNull && _netFareCurrency == null)
        return "";
      return _netFareCurrency;
    }

    public Double getBankersRate ()
    {
      return getBankersRate (true);
    }

    public Double getBankersRate (boolean initIfNull)
    {
      if (initIfNull && _bankersRate == null)
        return Dataset.DEFAULT_DOUBLE;
      return _bankersRate;
    }

    /**
     * Each setter accepts null, which marks that member undefined again as delete would.
     */
    public void setBaseFareAmount (Double newVal)
    {
      _baseFareAmount = newVal;
    }

    public void setBaseFareCurrency (String newVal)
    {
      _baseFareCurrency = newVal;
    }

    public void setEquivalentFareAmount (Double newVal)
    {
      _equivalentFareAmount = newVal;
    }

    public void setEquivalentFareCurrency (String newVal)
    {
      _equivalentFareCurrency = newVal;
    }

    public void setNetFareAmount (Double newVal)
    {
      _netFareAmount = newVal;
    }

    public void setNetFareCurrency (String newVal)
    {
      _netFareCurrency = newVal;
    }

    public void setBankersRate (Double newVal)
    {
      _bankersRate = newVal;
    }

    /**
     * One case per index 0 to 6; any other id falls through and reports false.
     */
    public boolean isDefined (int elementId)
    {
      boolean res = false;
      switch (elementId)
      {
      case ELT_BASEFAREAMOUNT:
        return _baseFareAmount != null;
      case ELT_BASEFARECURRENCY:
        return _baseFareCurrency != null;
      case ELT_EQUIVALENTFAREAMOUNT:
        return _equivalentFareAmount != null;
      case ELT_EQUIVALENTFARECURRENCY:
        return _equivalentFareCurrency != null;
      case ELT_NETFAREAMOUNT:
        return _netFareAmount != null;
      case ELT_NETFARECURRENCY:
        return _netFareCurrency != null;
      case ELT_BANKERSRATE:
        return _bankersRate != null;
      }
      return res;
    }

    /**
     * The amounts and the rate pass through Dataset.convert on both sides, so they are compared
     * and written as text. The currencies are passed unchanged. Both branches emit the members in
     * index order.
     */
    public void writeDiff (DsDiffCtxt dc, Object oRef)
    {
      TSTFareData ref = null;
      if (!ignore_ref && oRef != null && oRef instanceof TSTFareData)
        ref = (TSTFareData) oRef;
      dc.addCtxtElement (TSTFAREDATA_LIT);
      if (ref != null)
      {
        dc.addValueElement (BASEFAREAMOUNT_LIT, Dataset.convert (_baseFareAmount), Dataset.convert (ref._baseFareAmount));
        dc.addValueElement (BASEFARECURRENCY_LIT, _baseFareCurrency, ref._baseFareCurrency);
        dc.addValueElement (EQUIVALENTFAREAMOUNT_LIT, Dataset.convert (_equivalentFareAmount), Dataset.convert (ref._equivalentFareAmount));
        dc.addValueElement (EQUIVALENTFARECURRENCY_LIT, _equivalentFareCurrency, ref._equivalentFareCurrency);
        dc.addValueElement (NETFAREAMOUNT_LIT, Dataset.convert (_netFareAmount), Dataset.convert (ref._netFareAmount));
        dc.addValueElement (NETFARECURRENCY_LIT, _netFareCurrency, ref._netFareCurrency);
        dc.addValueElement (BANKERSRATE_LIT, Dataset.convert (_bankersRate), Dataset.convert (ref._bankersRate));
      }
      else
      {
        if (ignore_ref)
        {
          dc.addCtxtAttribute ("replace", "1");
          dc.flushContext ();
        }
        dc.addValueElement (BASEFAREAMOUNT_LIT, Dataset.convert (_baseFareAmount));
        dc.addValueElement (BASEFARECURRENCY_LIT, _baseFareCurrency);
        dc.addValueElement (EQUIVALENTFAREAMOUNT_LIT, Dataset.convert (_equivalentFareAmount));
        dc.addValueElement (EQUIVALENTFARECURRENCY_LIT, _equivalentFareCurrency);
        dc.addValueElement (NETFAREAMOUNT_LIT, Dataset.convert (_netFareAmount));
        dc.addValueElement (NETFARECURRENCY_LIT, _netFareCurrency);
        dc.addValueElement (BANKERSRATE_LIT, Dataset.convert (_bankersRate));
      }
      dc.closeLastCtxtElement ();
    }

    /**
     * Numeric members are parsed with the Double constructor: "125.40" stores 125.4. "1,5" throws
     * NumberFormatException, which is caught and printed, and the field keeps its earlier value. A
     * null text throws NullPointerException, which this handler does not catch. Currency texts are
     * stored unparsed.
     */
    protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
    {
      try
      {
        switch (ElementIdx)
        {
        case ELT_BASEFAREAMOUNT:
          _baseFareAmount = new Double (ValueOrDataId);
          return null;
        case ELT_BASEFARECURRENCY:
          _baseFareCurrency = ValueOrDataId;
          return null;
        case ELT_EQUIVALENTFAREAMOUNT:
          _equivalentFareAmount = new Double (ValueOrDataId);
          return null;
        case ELT_EQUIVALENTFARECURRENCY:
          _equivalentFareCurrency = ValueOrDataId;
          return null;
        case ELT_NETFAREAMOUNT:
          _netFareAmount = new Double (ValueOrDataId);
          return null;
        case ELT_NETFARECURRENCY:
          _netFareCurrency = ValueOrDataId;
          return null;
        case ELT_BANKERSRATE:
          _bankersRate = new Double (ValueOrDataId);
          return null;
        }
      }
      catch (NumberFormatException ex)
      {
        System.out.println ("[TSTFareData.loadElement] Invalid number: " + ValueOrDataId);
      }
      return null;
    }

    /**
     * Clears the member at the given index; an unknown index leaves all seven members as they are.
     */
    public void delete (int elementId)
    {
      switch (elementId)
      {
      case ELT_BASEFAREAMOUNT:
        _baseFareAmount = null;
        break;
      case ELT_BASEFARECURRENCY:
        _baseFareCurrency = null;
        break;
      case ELT_EQUIVALENTFAREAMOUNT:
        _equivalentFareAmount = null;
        break;
      case ELT_EQUIVALENTFARECURRENCY:
        _equivalentFareCurrency = null;
        break;
      case ELT_NETFAREAMOUNT:
        _netFareAmount = null;
        break;
      case ELT_NETFARECURRENCY:
        _netFareCurrency = null;
        break;
      case ELT_BANKERSRATE:
        _bankersRate = null;
        break;
      }
    }

    /**
     * Double and String values are immutable, so the copy shares them without linking the two
     * objects; the context is not used.
     */
    public TSTFareData clone (DsCloneCtxt cc)
    {
      TSTFareData c;
      c = new TSTFareData ();
      c._baseFareAmount = _baseFareAmount;
      c._baseFareCurrency = _baseFareCurrency;
      c._equivalentFareAmount = _equivalentFareAmount;
      c._equivalentFareCurrency = _equivalentFareCurrency;
      c._netFareAmount = _netFareAmount;
      c._netFareCurrency = _netFareCurrency;
      c._bankersRate = _bankersRate;
      return c;
    }
  }

  /**
   * Wrapper around a single keyed list of TaxDetail datasets at index 0, which is also its first
   * structure index.
   */
  public class TSTTaxData extends DsStructure
  {
    private static final String ARRAYOFTAXES_LIT = "ArrayOfTaxes";

    public final int ELT_ARRAYOFTAXES = 0;

    private static final int FIRST_STRUCT_IDX = 0;
    private ArrayOfTaxes _arrayOfTaxes;

    public TSTTaxData ()
    {
      super (new String[] {ARRAYOFTAXES_LIT}, FIRST_STRUCT_IDX);
    }

    public ArrayOfTaxes getArrayOfTaxes ()
    {
      return getArrayOfTaxes (true);
    }

    /**
     * Creates and stores the list on first access, so a plain call makes ELT_ARRAYOFTAXES defined.
     */
    public ArrayOfTaxes getArrayOfTaxes (boolean initIfNull)
    {
      if (initIfNull && _arrayOfTaxes == null)
        _arrayOfTaxes = new ArrayOfTaxes ();
      return _arrayOfTaxes;
    }

    public boolean isDefined (int elementId)
    {
      boolean res = false;
      switch (elementId)
      {
      case ELT_ARRAYOFTAXES:
        return _arrayOfTaxes != null;
      }
      return res;
    }

    /**
     * Opens a TSTTaxData element and hands the list to the context together with the reference's
     * list. In the full branch it writes the list only when present, adding the replace marker
     * first if ignore_ref is set.
     */
    public void writeDiff (DsDiffCtxt dc, Object oRef)
    {
      TSTTaxData ref = null;
      if (!ignore_ref && oRef != null && oRef instanceof TSTTaxData)
        ref = (TSTTaxData) oRef;
      dc.addCtxtElement (TSTTAXDATA_LIT);
      if (ref != null)
      {
        dc.writeDiff (ARRAYOFTAXES_LIT, _arrayOfTaxes, ref._arrayOfTaxes);
      }
      else
      {
        if (ignore_ref)
        {
          dc.addCtxtAttribute ("replace", "1");
          dc.flushContext ();
        }
        if (_arrayOfTaxes != null)
          _arrayOfTaxes.writeDiff (dc, null);
      }
      dc.closeLastCtxtElement ();
    }

    /**
     * Index 0 returns the tax list, created if missing, as the target for its items; no text is
     * stored at this level.
     */
    protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
    {
      try
      {
        switch (ElementIdx)
        {
        case ELT_ARRAYOFTAXES:
          return getArrayOfTaxes(); /* dataset element */
        }
      }
      catch (NumberFormatException ex)
      {
        System.out.println ("[TSTTaxData.loadElement] Invalid number: " + ValueOrDataId);
      }
      return null;
    }

    public void delete (int elementId)
    {
      switch (elementId)
      {
      case ELT_ARRAYOFTAXES:
        _arrayOfTaxes = null;
        break;
      }
    }

    /**
     * The list's own clone returns null when its isDsArray flag is set and cc is null. In that
     * case the copy ends up without a tax list, for example when TSTData.clone is called with a
     * null context.
     */
    public TSTTaxData clone (DsCloneCtxt cc)
    {
      TSTTaxData c;
      c = new TSTTaxData ();
      if (_arrayOfTaxes != null)
        c._arrayOfTaxes = _arrayOfTaxes.clone (cc);
      return c;
    }
    
    @Override
    public void addSubDatasets (DsContainer dc)
    {
      // Forwards the container to the list only when it exists.
      if (_arrayOfTaxes != null)
        _arrayOfTaxes.addSubDatasets (dc);
    }

    /**
     * List of separate TaxDetail datasets. The type name given to setDsRefType matches the
     * DatasetRef type in DS_DEFINITION, and the constructor passes true where the passenger list
     * passes false.
     */
    public class ArrayOfTaxes extends DsList
    {
      private static final String STRUCT_NAME = "ArrayOfTaxes";
      private static final String KEY_NAME = "key";
      private static final String ITEM_NAME = "TaxDetail";

      public ArrayOfTaxes ()
      {
        super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
        setDsRefType ("com.dalrotia.cdp.domain.pnr.TaxDetail");
      }

      /**
       * Returns a fresh TaxDetail for the list to store under a key.
       */
      protected DsArrayElement createItem ()
      {
        return new TaxDetail ();
      }

      /**
       * Places a TaxDetail the caller already built under the given key through addItem, instead
       * of having getItem create an empty one.
       */
      public void setItem (int key, TaxDetail ds)
      {
        addItem (key, ds);
      }

      public TaxDetail getItem (int Key)
      {
        return (TaxDetail) getDsArrayItem (Key, true);
      }

      public TaxDetail getItem (int Key, boolean CreateIfUndefined)
      {
        return (TaxDetail) getDsArrayItem (Key, CreateIfUndefined);
      }

      /**
       * Same as in the passenger list: items load through the root TSTData's container.
       */
      public DsContainer getDsLoadContainer ()
      {
        return TSTData.this.dsLoadContainer;
      }

      /**
       * Same walk as ArrayOfPassengers.clone, but each present TaxDetail is cloned with the
       * context passed in, under the same key, and gaps stay gaps.
       */
      public ArrayOfTaxes clone (DsCloneCtxt cc)
      {
        if (isDsArray && cc == null)
          return null;
        ArrayOfTaxes c;
        c = new ArrayOfTaxes ();
        int sz = getSize ();
        for (int i = 0; i < sz; ++i)
        {
          TaxDetail itm = getItem (i, false);
          if (itm != null)
            c.addItem (i, itm.clone (cc));
        }
        return c;
      }
    }
  }

  /**
   * Six text members at indexes 0 to 5, all stored exactly as given. FIRST_STRUCT_IDX is -1
   * because there is nothing nested.
   */
  public class TSTOtherData extends DsStructure
  {
    private static final String VALIDATINGCARRIER_LIT = "ValidatingCarrier";
    private static final String ENDORSEMENTRESTRICTIONS_LIT = "EndorsementRestrictions";
    private static final String TOURCODE_LIT = "TourCode";
    private static final String FARECALCULATION_LIT = "FareCalculation";
    private static final String FORMOFPAYMENT_LIT = "FormOfPayment";
    private static final String COMMISSION_LIT = "Commission";

    public final int ELT_VALIDATINGCARRIER = 0;
    public final int ELT_ENDORSEMENTRESTRICTIONS = 1;
    public final int ELT_TOURCODE = 2;
    public final int ELT_FARECALCULATION = 3;
    public final int ELT_FORMOFPAYMENT = 4;
    public final int ELT_COMMISSION = 5;

    private static final int FIRST_STRUCT_IDX = -1;
    private String _validatingCarrier;
    private String _endorsementRestrictions;
    private String _tourCode;
    private String _fareCalculation;
    private String _formOfPayment;
    private String _commission;

    public TSTOtherData ()
    {
      super (new String[] {VALIDATINGCARRIER_LIT, ENDORSEMENTRESTRICTIONS_LIT, TOURCODE_LIT, FARECALCULATION_LIT,
          FORMOFPAYMENT_LIT, COMMISSION_LIT}, FIRST_STRUCT_IDX);
    }

    public String getValidatingCarrier ()
    {
      return getValidatingCarrier (true);
    }

    /**
     * A missing value reads as an empty string without being stored; the five getters that follow
     * behave the same way.
     */
    public String getValidatingCarrier (boolean initIfNull)
    {
      if (initIfNull && _validatingCarrier == null)
        return "";
      return _validatingCarrier;
    }

    public String getEndorsementRestrictions ()
    {
      return getEndorsementRestrictions (true);
    }

    public String getEndorsementRestrictions (boolean initIfNull)
    {
      if (initIfNull && _endorsementRestrictions == null)
        return "";
      return _endorsementRestrictions;
    }

    public String getTourCode ()
    {
      return getTourCode (true);
    }

    public String getTourCode (boolean initIfNull)
    {
      if (initIfNull && _tourCode == null)
        return "";
      return _tourCode;
    }

    public String getFareCalculation ()
    {
      return getFareCalculation (true);
    }

    public String getFareCalculation (boolean initIfNull)
    {
      if (initIfNull && _fareCalculation == null)
        return "";
      return _fareCalculation;
    }

    public String getFormOfPayment ()
    {
      return getFormOfPayment (true);
    }

    public String getFormOfPayment (boolean initIfNull)
    {
      if (initIfNull && _formOfPayment == null)
        return "";
      return _formOfPayment;
    }

    public String getCommission ()
    {
      return getCommission (true);
    }

    public String getCommission (boolean initIfNull)
    {
      if (initIfNull && _commission == null)
        return "";
      return _commission;
    }

    public void setValidatingCarrier (String newVal)
    {
      _validatingCarrier = newVal;
    }

    public void setEndorsementRestrictions (String newVal)
    {
      _endorsementRestrictions = newVal;
    }

    public void setTourCode (String newVal)
    {
      _tourCode = newVal;
    }

    public void setFareCalculation (String newVal)
    {
      _fareCalculation = newVal;
    }

    public void setFormOfPayment (String newVal)
    {
      _formOfPayment = newVal;
    }

    public void setCommission (String newVal)
    {
      _commission = newVal;
    }

    /**
     * One case per index 0 to 5; any other id falls through and reports false.
     */
    public boolean isDefined (int elementId)
    {
      boolean res = false;
      switch (elementId)
      {
      case ELT_VALIDATINGCARRIER:
        return _validatingCarrier != null;
      case ELT_ENDORSEMENTRESTRICTIONS:
        return _endorsementRestrictions != null;
      case ELT_TOURCODE:
        return _tourCode != null;
      case ELT_FARECALCULATION:
        return _fareCalculation != null;
      case ELT_FORMOFPAYMENT:
        return _formOfPayment != null;
      case ELT_COMMISSION:
        return _commission != null;
      }
      return res;
    }

    /**
     * Writes the six values in index order under a TSTOtherData element. With a reference of the
     * same class each value is compared with the reference's; without one, each value is written
     * in full, with the replace marker added first when ignore_ref is set.
     */
    public void writeDiff (DsDiffCtxt dc, Object oRef)
    {
      TSTOtherData ref = null;
      if (!ignore_ref && oRef != null && oRef instanceof TSTOtherData)
        ref = (TSTOtherData) oRef;
      dc.addCtxtElement (TSTOTHERDATA_LIT);
      if (ref != null)
      {
        dc.addValueElement (VALIDATINGCARRIER_LIT, _validatingCarrier, ref._validatingCarrier);
        dc.addValueElement (ENDORSEMENTRESTRICTIONS_LIT, _endorsementRestrictions, ref._endorsementRestrictions);
        dc.addValueElement (TOURCODE_LIT, _tourCode, ref._tourCode);
        dc.addValueElement (FARECALCULATION_LIT, _fareCalculation, ref._fareCalculation);
        dc.addValueElement (FORMOFPAYMENT_LIT, _formOfPayment, ref._formOfPayment);
        dc.addValueElement (COMMISSION_LIT, _commission, ref._commission);
      }
      else
      {
        if (ignore_ref)
        {
          dc.addCtxtAttribute ("replace", "1");
          dc.flushContext ();
        }
        dc.addValueElement (VALIDATINGCARRIER_LIT, _validatingCarrier);
        dc.addValueElement (ENDORSEMENTRESTRICTIONS_LIT, _endorsementRestrictions);
        dc.addValueElement (TOURCODE_LIT, _tourCode);
        dc.addValueElement (FARECALCULATION_LIT, _fareCalculation);
        dc.addValueElement (FORMOFPAYMENT_LIT, _formOfPayment);
        dc.addValueElement (COMMISSION_LIT, _commission);
      }
      dc.closeLastCtxtElement ();
    }

    /**
     * Every member is text, so the value, null included, is stored without parsing and null is
     * returned; an unknown index changes nothing.
     */
    protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
    {
      try
      {
        switch (ElementIdx)
        {
        case ELT_VALIDATINGCARRIER:
          _validatingCarrier = ValueOrDataId;
          return null;
        case ELT_ENDORSEMENTRESTRICTIONS:
          _endorsementRestrictions = ValueOrDataId;
          return null;
        case ELT_TOURCODE:
          _tourCode = ValueOrDataId;
          return null;
        case ELT_FARECALCULATION:
          _fareCalculation = ValueOrDataId;
          return null;
        case ELT_FORMOFPAYMENT:
          _formOfPayment = ValueOrDataId;
          return null;
        case ELT_COMMISSION:
          _commission = ValueOrDataId;
          return null;
        }
      }
      catch (NumberFormatException ex)
      {
        System.out.println ("[TSTOtherData.loadElement] Invalid number: " + ValueOrDataId);
      }
      return null;
    }

    /**
     * Clears the member at the given index; an unknown index leaves all six as they are.
     */
    public void delete (int elementId)
    {
      switch (elementId)
      {
      case ELT_VALIDATINGCARRIER:
        _validatingCarrier = null;
        break;
      case ELT_ENDORSEMENTRESTRICTIONS:
        _endorsementRestrictions = null;
        break;
      case ELT_TOURCODE:
        _tourCode = null;
        break;
      case ELT_FARECALCULATION:
        _fareCalculation = null;
        break;
      case ELT_FORMOFPAYMENT:
        _formOfPayment = null;
        break;
      case ELT_COMMISSION:
        _commission = null;
        break;
      }
    }

    /**
     * All six members are immutable strings, so reference copies are enough; the context is not
     * used.
     */
    public TSTOtherData clone (DsCloneCtxt cc)
    {
      TSTOtherData c;
      c = new TSTOtherData ();
      c._validatingCarrier = _validatingCarrier;
      c._endorsementRestrictions = _endorsementRestrictions;
      c._tourCode = _tourCode;
      c._fareCalculation = _fareCalculation;
      c._formOfPayment = _formOfPayment;
      c._commission = _commission;
      return c;
    }
  }

  /**
   * Eight text members at indexes 0 to 7. The date and flight number among them are kept as text
   * and never parsed in this class.
   */
  public class TSTSegmentData extends DsStructure
  {
    private static final String FROM_LIT = "From";
    private static final String TO_LIT = "To";
    private static final String AIRLINECODE_LIT = "AirlineCode";
    private static final String FLIGHTNUMBER_LIT = "FlightNumber";
    private static final String SEATCLASS_LIT = "SeatClass";
    private static final String DATE_LIT = "Date";
    private static final String FAREBASIS_LIT = "FareBasis";
    private static final String TICKETDESIGNATOR_LIT = "TicketDesignator";

    public final int ELT_FROM = 0;
    public final int ELT_TO = 1;
    public final int ELT_AIRLINECODE = 2;
    public final int ELT_FLIGHTNUMBER = 3;
    public final int ELT_SEATCLASS = 4;
    public final int ELT_DATE = 5;
    public final int ELT_FAREBASIS = 6;
    public final int ELT_TICKETDESIGNATOR = 7;

    private static final int FIRST_STRUCT_IDX = -1;
    private String _from;
    private String _to;
    private String _airlineCode;
    private String _flightNumber;
    private String _seatClass;
    private String _date;
    private String _fareBasis;
    private String _ticketDesignator;

    public TSTSegmentData ()
    {
      super (new String[] {FROM_LIT, TO_LIT, AIRLINECODE_LIT, FLIGHTNUMBER_LIT, SEATCLASS_LIT, DATE_LIT, FAREBASIS_LIT,
          TICKETDESIGNATOR_LIT}, FIRST_STRUCT_IDX);
    }

    public String getFrom ()
    {
      return getFrom (true);
    }

    /**
     * A missing value reads as an empty string without being stored; the seven getters that follow
     * work the same way.
     */
    public String getFrom (boolean initIfNull)
    {
      if (initIfNull && _from == null)
        return "";
      return _from;
    }

    public String getTo ()
    {
      return getTo (true);
    }

    public String getTo (boolean initIfNull)
    {
      if (initIfNull && _to == null)
        return "";
      return _to;
    }

    public String getAirlineCode ()
    {
      return getAirlineCode (true);
    }

    public String getAirlineCode (boolean initIfNull)
    {
      if (initIfNull && _airlineCode == null)
        return "";
      return _airlineCode;
    }

    public String getFlightNumber ()
    {
      return getFlightNumber (true);
    }

    public String getFlightNumber (boolean initIfNull)
    {
      if (initIfNull && _flightNumber == null)
        return "";
      return _flightNumber;
    }

    public String getSeatClass ()
    {
      return getSeatClass (true);
    }

    public String getSeatClass (boolean initIfNull)
    {
      if (initIfNull && _seatClass == null)
        return "";
      return _seatClass;
    }

    public String getDate ()
    {
      return getDate (true);
    }

    public String getDate (boolean initIfNull)
    {
      if (initIfNull && _date == null)
        return "";
      return _date;
    }

    public String getFareBasis ()
    {
      return getFareBasis (true);
    }

    public String getFareBasis (boolean initIfNull)
    {
      if (initIfNull && _fareBasis == null)
        return "";
      return _fareBasis;
    }

    public String getTicketDesignator ()
    {
      return getTicketDesignator (true);
    }

    public String getTicketDesignator (boolean initIfNull)
    {
      if (initIfNull && _ticketDesignator == null)
        return "";
      return _ticketDesignator;
    }

    public void setFrom (String newVal)
    {
      _from = newVal;
    }

    public void setTo (String newVal)
    {
      _to = newVal;
    }

    public void setAirlineCode (String newVal)
    {
      _airlineCode = newVal;
    }

    public void setFlightNumber (String newVal)
    {
      _flightNumber = newVal;
    }

    public void setSeatClass (String newVal)
    {
      _seatClass = newVal;
    }

    public void setDate (String newVal)
    {
      _date = newVal;
    }

    public void setFareBasis (String newVal)
    {
      _fareBasis = newVal;
    }

    public void setTicketDesignator (String newVal)
    {
      _ticketDesignator = newVal;
    }

    /**
     * One case per index 0 to 7; any other id falls through and reports false.
     */
    public boolean isDefined (int elementId)
    {
      boolean res = false;
      switch (elementId)
      {
      case ELT_FROM:
        return _from != null;
      case ELT_TO:
        return _to != null;
      case ELT_AIRLINECODE:
        return _airlineCode != null;
      case ELT_FLIGHTNUMBER:
        return _flightNumber != null;
      case ELT_SEATCLASS:
        return _seatClass != null;
      case ELT_DATE:
        return _date != null;
      case ELT_FAREBASIS:
        return _fareBasis != null;
      case ELT_TICKETDESIGNATOR:
        return _ticketDesignator != null;
      }
      return res;
    }

    /**
     * Writes the eight values in index order under a TSTSegmentData element, compared with a
     * same-class reference when one is usable. Otherwise the values are written in full, with the
     * replace marker added first when ignore_ref is set.
     */
    public void writeDiff (DsDiffCtxt dc, Object oRef)
    {
      TSTSegmentData ref = null;
      if (!ignore_ref && oRef != null && oRef instanceof TSTSegmentData)
        ref = (TSTSegmentData) oRef;
      dc.addCtxtElement (TSTSEGMENTDATA_LIT);
      if (ref != null)
      {
        dc.addValueElement (FROM_LIT, _from, ref._from);
        dc.addValueElement (TO_LIT, _to, ref._to);
        dc.addValueElement (AIRLINECODE_LIT, _airlineCode, ref._airlineCode);
        dc.addValueElement (FLIGHTNUMBER_LIT, _flightNumber, ref._flightNumber);
        dc.addValueElement (SEATCLASS_LIT, _seatClass, ref._seatClass);
        dc.addValueElement (DATE_LIT, _date, ref._date);
        dc.addValueElement (FAREBASIS_LIT, _fareBasis, ref._fareBasis);
        dc.addValueElement (TICKETDESIGNATOR_LIT, _ticketDesignator, ref._ticketDesignator);
      }
      else
      {
        if (ignore_ref)
        {
          dc.addCtxtAttribute ("replace", "1");
          dc.flushContext ();
        }
        dc.addValueElement (FROM_LIT, _from);
        dc.addValueElement (TO_LIT, _to);
        dc.addValueElement (AIRLINECODE_LIT, _airlineCode);
        dc.addValueElement (FLIGHTNUMBER_LIT, _flightNumber);
        dc.addValueElement (SEATCLASS_LIT, _seatClass);
        dc.addValueElement (DATE_LIT, _date);
        dc.addValueElement (FAREBASIS_LIT, _fareBasis);
        dc.addValueElement (TICKETDESIGNATOR_LIT, _ticketDesignator);
      }
      dc.closeLastCtxtElement ();
    }

    /**
     * Each index stores the text as given, with no parsing, so a date such as an empty string or
     * an unusual format is kept unchanged; unknown indexes change nothing.
     */
    protected XmlElement loadElement (int ElementIdx, String ValueOrDataId)
    {
      try
      {
        switch (ElementIdx)
        {
        case ELT_FROM:
          _from = ValueOrDataId;
          return null;
        case ELT_TO:
          _to = ValueOrDataId;
          return null;
        case ELT_AIRLINECODE:
          _airlineCode = ValueOrDataId;
          return null;
        case ELT_FLIGHTNUMBER:
          _flightNumber = ValueOrDataId;
          return null;
        case ELT_SEATCLASS:
          _seatClass = ValueOrDataId;
          return null;
        case ELT_DATE:
          _date = ValueOrDataId;
          return null;
        case ELT_FAREBASIS:
          _fareBasis = ValueOrDataId;
          return null;
        case ELT_TICKETDESIGNATOR:
          _ticketDesignator = ValueOrDataId;
          return null;
        }
      }
      catch (NumberFormatException ex)
      {
        System.out.println ("[TSTSegmentData.loadElement] Invalid number: " + ValueOrDataId);
      }
      return null;
    }

    /**
     * Clears the member at the given index; an unknown index leaves all eight as they are.
     */
    public void delete (int elementId)
    {
      switch (elementId)
      {
      case ELT_FROM:
        _from = null;
        break;
      case ELT_TO:
        _to = null;
        break;
      case ELT_AIRLINECODE:
        _airlineCode = null;
        break;
      case ELT_FLIGHTNUMBER:
        _flightNumber = null;
        break;
      case ELT_SEATCLASS:
        _seatClass = null;
        break;
      case ELT_DATE:
        _date = null;
        break;
      case ELT_FAREBASIS:
        _fareBasis = null;
        break;
      case ELT_TICKETDESIGNATOR:
        _ticketDesignator = null;
        break;
      }
    }

    /**
     * All eight members are immutable strings, so the copy shares them without linking the two
     * objects; the context is not used.
     */
    public TSTSegmentData clone (DsCloneCtxt cc)
    {
      TSTSegmentData c;
      c = new TSTSegmentData ();
      c._from = _from;
      c._to = _to;
      c._airlineCode = _airlineCode;
      c._flightNumber = _flightNumber;
      c._seatClass = _seatClass;
      c._date = _date;
      c._fareBasis = _fareBasis;
      c._ticketDesignator = _ticketDesignator;
      return c;
    }
  }

}

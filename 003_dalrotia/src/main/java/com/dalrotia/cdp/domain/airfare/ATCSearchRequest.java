/*
 * Holds the inputs of one fare search as a Dataset: ten plain values (five strings and five
 * booleans) and four nested sub-datasets for ticket, passenger, segment and cabin data. Each
 * element has a name in CLASS_MEMBERS and an index constant. isDefined, loadElement, delete and
 * writeDiff all dispatch on that index, so names, indexes and the definition must keep the same
 * order. A null field means "not set", while the getters substitute defaults or create empty
 * sub-datasets. The container fills the object element by element through loadElement, collects
 * nested datasets through addSubDatasets, and copies object graphs through clone with a shared
 * clone context.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/* 
* ATCSearchRequest 
* Contains the overall data required for computing the unified fares.
* */

public class ATCSearchRequest extends Dataset
{
  /**
   * Same text as the type attribute in DS_DEFINITION and as the class's own qualified name.
   */
  public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ATCSearchRequest";
  /**
   * Read by the constructor and handed to the superclass, so reassigning this static field affects
   * only instances created afterwards.
   */
  public static String DS_VERSION = "ab637cd69beea3f6cc44048942a45ba";
  
  /**
   * Lists the elements in the same order as CLASS_MEMBERS. Entries typed boolean match the Boolean
   * fields, and the four DatasetRef entries are the sub-datasets, starting at position 10.
   */
  private final static String DS_DEFINITION =
      "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.ATCSearchRequest\" version=\"ab637cd69beea3f6cc44048942a45ba\">\r\n" +
      "\t<DataStructure>\r\n" +
      "\t\t<Element name=\"Transaction\"/>\r\n" +
      "\t\t<Element name=\"Confirmed\" type=\"boolean\"/>\r\n" +
      "\t\t<Element name=\"PublicFare\" type=\"boolean\"/>\r\n" +
      "\t\t<Element name=\"Unifares\" type=\"boolean\"/>\r\n" +
      "\t\t<Element name=\"Corporate\"/>\r\n" +
      "\t\t<Element name=\"ARPIndicator\"/>\r\n" +
      "\t\t<Element name=\"SellingCity\"/>\r\n" +
      "\t\t<Element name=\"TicketingCity\"/>\r\n" +
      "\t\t<Element name=\"PaperTicket\" type=\"boolean\"/>\r\n" +
      "\t\t<Element name=\"ElectronicTicket\" type=\"boolean\"/>\r\n" +
      "\t\t<DatasetRef name=\"ATCTicket\" type=\"com.dalrotia.cdp.domain.airfare.ATCTicket\"/>\r\n" +
      "\t\t<DatasetRef name=\"ATCPassenger\" type=\"com.dalrotia.cdp.domain.airfare.ATCPassenger\"/>\r\n" +
      "\t\t<DatasetRef name=\"ATCSegments\" type=\"com.dalrotia.cdp.domain.airfare.ATCSegments\"/>\r\n" +
      "\t\t<DatasetRef name=\"ATCCabinInfo\" type=\"com.dalrotia.cdp.domain.airfare.ATCCabinInfo\"/>\r\n" +
      "\t</DataStructure>\r\n" +
      "</DatasetDefinition>";

  private final static String TRANSACTION_LIT = "Transaction";
  private final static String CONFIRMED_LIT = "Confirmed";
  private final static String PUBLICFARE_LIT = "PublicFare";
  private final static String UNIFARES_LIT = "Unifares";
  private final static String CORPORATE_LIT = "Corporate";
  private final static String ARPINDICATOR_LIT = "ARPIndicator";
  private final static String SELLINGCITY_LIT = "SellingCity";
  private final static String TICKETINGCITY_LIT = "TicketingCity";
  private final static String PAPERTICKET_LIT = "PaperTicket";
  private final static String ELECTRONICTICKET_LIT = "ElectronicTicket";
  private final static String ATCTICKET_LIT = "ATCTicket";
  private final static String ATCPASSENGER_LIT = "ATCPassenger";
  private final static String ATCSEGMENTS_LIT = "ATCSegments";
  private final static String ATCCABININFO_LIT = "ATCCabinInfo";
  
  /**
   * An element's position in this array equals its ELT_ constant; for example, ELT_SELLINGCITY = 6
   * picks "SellingCity".
   */
  private final static String[] CLASS_MEMBERS = { 
    TRANSACTION_LIT,
    CONFIRMED_LIT,
    PUBLICFARE_LIT,
    UNIFARES_LIT,
    CORPORATE_LIT,
    ARPINDICATOR_LIT,
    SELLINGCITY_LIT,
    TICKETINGCITY_LIT,
    PAPERTICKET_LIT,
    ELECTRONICTICKET_LIT,
    ATCTICKET_LIT,
    ATCPASSENGER_LIT,
    ATCSEGMENTS_LIT,
    ATCCABININFO_LIT    
  };
  
  /**
   * These are instance fields, but their constant initializers make them compile-time constants,
   * which is why they can serve as switch case labels below.
   */
  public final int ELT_TRANSACTION = 0;
  public final int ELT_CONFIRMED = 1;
  public final int ELT_PUBLICFARE = 2;
  public final int ELT_UNIFARES = 3;
  public final int ELT_CORPORATE = 4;
  public final int ELT_ARPINDICATOR = 5;
  public final int ELT_SELLINGCITY = 6;
  public final int ELT_TICKETINGCITY = 7;
  public final int ELT_PAPERTICKET = 8;
  public final int ELT_ELECTRONICTICKET = 9;
  public final int ELT_ATCTICKET = 10;
  public final int ELT_ATCPASSENGER = 11;
  public final int ELT_ATCSEGMENTS = 12;
  public final int ELT_ATCCABININFO = 13;
  
  /**
   * Index of ATCTicket, the first DatasetRef entry; indexes 0 to 9 are plain values and 10 to 13
   * are sub-datasets.
   */
  private final static int FIRST_STRUCT_IDX = 10;
  
  /**
   * Every field starts as null, which isDefined reports as undefined and which the diff writes as
   * an absent value.
   */
  private String _transaction;
  private Boolean _confirmed;
  private Boolean _publicFare;
  private Boolean _unifares;
  private String _corporate;
  private String _aRPIndicator;
  private String _sellingCity;
  private String _ticketingCity;
  private Boolean _paperTicket;
  private Boolean _electronicTicket;
  private ATCTicket _aTCTicket;
  private ATCPassenger _aTCPassenger;
  private ATCSegments _aTCSegments;
  private ATCCabinInfo _aTCCabinInfo; 
 
  public ATCSearchRequest()
  {
    // Passes the element names, the plain/sub-dataset boundary, the version and the type name to
    // the Dataset base class.
    super( CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
  }

  /** returns the value, never returns null */
  public String getTransaction( )
  {
    return getTransaction( true);
  }

  /** if initIfNull = false, then may return null */
  public String getTransaction( boolean initIfNull )
  {
    // An unset value and an explicitly set "" both come back as "" here; only a call with
    // initIfNull = false tells them apart.
    if (initIfNull && _transaction == null) return "";
    return _transaction;
  }

  /** returns the value, never returns null */
  public Boolean getConfirmed( )
  {
    return getConfirmed( true);
  }

  /** if initIfNull = false, then may return null */
  public Boolean getConfirmed( boolean initIfNull )
  {
    // DEFAULT_BOOL comes from Dataset. An unset flag reads as that default, so use the false
    // overload to learn whether the flag was ever set.
    if (initIfNull && _confirmed == null) return DEFAULT_BOOL;
    return _confirmed;
  }

  /** returns the value, never returns null */
  public Boolean getPublicFare( )
  {
    return getPublicFare( true);
  }

  /** if initIfNull = false, then may return null */
  public Boolean getPublicFare( boolean initIfNull )
  {
    if (initIfNull && _publicFare == null) return DEFAULT_BOOL;
    return _publicFare;
  }

  /** returns the value, never returns null */
  public Boolean getUnifares( )
  {
    return getUnifares( true);
  }

  /** if initIfNull = false, then may return null */
  public Boolean getUnifares( boolean initIfNull )
  {
    if (initIfNull && _unifares == null) return DEFAULT_BOOL;
    return _unifares;
  }

  /** returns the value, never returns null */
  public String getCorporate( )
  {
    return getCorporate( true);
  }

  /** if initIfNull = false, then may return null */
  public String getCorporate( boolean initIfNull )
  {
    if (initIfNull && _corporate == null) return "";
    return _corporate;
  }

  /** returns the value, never returns null */
  public String getARPIndicator( )
  {
    return getARPIndicator( true);
  }

  /** if initIfNull = false, then may return null */
  public String getARPIndicator( boolean initIfNull )
  {
    if (initIfNull && _aRPIndicator == null) return "";
    return _aRPIndicator;
  }

  /** returns the value, never returns null */
  public String getSellingCity( )
  {
    return getSellingCity( true);
  }

  /** if initIfNull = false, then may return null */
  public String getSellingCity( boolean initIfNull )
  {
    if (initIfNull && _sellingCity == null) return "";
    return _sellingCity;
  }

  /** returns the value, never returns null */
  public String getTicketingCity( )
  {
    return getTicketingCity( true);
  }

  /** if initIfNull = false, then may return null */
  public String getTicketingCity( boolean initIfNull )
  {
    if (initIfNull && _ticketingCity == null) return "";
    return _ticketingCity;
  }

  /** returns the value, never returns null */
  public Boolean getPaperTicket( )
  {
    return getPaperTicket( true);
  }

  /** if initIfNull = false, then may return null */
  public Boolean getPaperTicket( boolean initIfNull )
  {
    if (initIfNull && _paperTicket == null) return DEFAULT_BOOL;
    return _paperTicket;
  }

  /** returns the value, never returns null */
  public Boolean getElectronicTicket( )
  {
    return getElectronicTicket( true);
  }

  /** if initIfNull = false, then may return null */
  public Boolean getElectronicTicket( boolean initIfNull )
  {
    if (initIfNull && _electronicTicket == null) return DEFAULT_BOOL;
    return _electronicTicket;
  }

  /** never returns null (creates an empty sub-dataset) */
  public ATCTicket getATCTicket( )
  {
    // Stores a new empty ATCTicket when none exists, so after this call isDefined(ELT_ATCTICKET)
    // is true. The empty object is then written by writeDiff and registered by addSubDatasets.
    // Call getATCTicket(false) to inspect without that side effect.
    return getATCTicket( true);
  }

  /** return null if not found and allowCreate = false */
  public ATCTicket getATCTicket( boolean allowCreate )
  {
    // The created object is kept in the field, so later calls return the same instance.
    if (allowCreate && _aTCTicket == null) _aTCTicket = new ATCTicket();
      return _aTCTicket;
  }

  /** never returns null (creates an empty sub-dataset) */
  public ATCPassenger getATCPassenger( )
  {
    return getATCPassenger( true);
  }

  /** return null if not found and allowCreate = false */
  public ATCPassenger getATCPassenger( boolean allowCreate )
  {
    if (allowCreate && _aTCPassenger == null) _aTCPassenger = new ATCPassenger();
      return _aTCPassenger;
  }

  /** never returns null (creates an empty sub-dataset) */
  public ATCSegments getATCSegments( )
  {
    return getATCSegments( true);
  }

  /** return null if not found and allowCreate = false */
  public ATCSegments getATCSegments( boolean allowCreate )
  {
    if (allowCreate && _aTCSegments == null) _aTCSegments = new ATCSegments();
      return _aTCSegments;
  }

  /** never returns null (creates an empty sub-dataset) */
  public ATCCabinInfo getATCCabinInfo( )
  {
    return getATCCabinInfo( true);
  }

  /** return null if not found and allowCreate = false */
  public ATCCabinInfo getATCCabinInfo( boolean allowCreate )
  {
    if (allowCreate && _aTCCabinInfo == null) _aTCCabinInfo = new ATCCabinInfo();
      return _aTCCabinInfo;
  }

  public void setTransaction(String newVal)
  {
    // Passing null has the same effect as delete(ELT_TRANSACTION): the element becomes undefined.
    _transaction = newVal;
  }
  
  public void setConfirmed(Boolean newVal)
  {
    _confirmed = newVal;
  }
  
  public void setPublicFare(Boolean newVal)
  {
    _publicFare = newVal;
  }
  
  public void setUnifares(Boolean newVal)
  {
    _unifares = newVal;
  }
  
  public void setCorporate(String newVal)
  {
    _corporate = newVal;
  }
  
  public void setARPIndicator(String newVal)
  {
    _aRPIndicator = newVal;
  }
  
  public void setSellingCity(String newVal)
  {
    _sellingCity = newVal;
  }
  
  public void setTicketingCity(String newVal)
  {
    _ticketingCity = newVal;
  }
  
  public void setPaperTicket(Boolean newVal)
  {
    _paperTicket = newVal;
  }
  
  public void setElectronicTicket(Boolean newVal)
  {
    _electronicTicket = newVal;
  }
  
  /**
   * Stores the given reference as is, so the caller and this request share the same ATCTicket
   * object, and replacing it swaps the whole subtree.
   */
  public void setATCTicket(ATCTicket newVal)
  {
    _aTCTicket = newVal;
  }
  
  public void setATCPassenger(ATCPassenger newVal)
  {
    _aTCPassenger = newVal;
  }
  
  public void setATCSegments(ATCSegments newVal)
  {
    _aTCSegments = newVal;
  }
  
  public void setATCCabinInfo(ATCCabinInfo newVal)
  {
    _aTCCabinInfo = newVal;
  }
  
  /**
   * Any index outside 0 to 13 falls through to false.
   */
  public boolean isDefined( int elementId )
  {
    switch (elementId)
    {
      case ELT_TRANSACTION: return _transaction != null;
      case ELT_CONFIRMED: return _confirmed != null;
      case ELT_PUBLICFARE: return _publicFare != null;
      case ELT_UNIFARES: return _unifares != null;
      case ELT_CORPORATE: return _corporate != null;
      case ELT_ARPINDICATOR: return _aRPIndicator != null;
      case ELT_SELLINGCITY: return _sellingCity != null;
      case ELT_TICKETINGCITY: return _ticketingCity != null;
      case ELT_PAPERTICKET: return _paperTicket != null;
      case ELT_ELECTRONICTICKET: return _electronicTicket != null;
      case ELT_ATCTICKET: return _aTCTicket != null;
      case ELT_ATCPASSENGER: return _aTCPassenger != null;
      case ELT_ATCSEGMENTS: return _aTCSegments != null;
      case ELT_ATCCABININFO: return _aTCCabinInfo != null;
    }  
    return false;
  }

  // generates the diff between this dataset and the supplied dataset
  public void writeDiff( DsDiffCtxt dc, Object oRef )
  {
    ATCSearchRequest ref = null;
    // A reference is used only when ignore_ref is off and oRef is an ATCSearchRequest. A reference
    // of any other type is treated like no reference, and the full values are written.
    if (!ignore_ref && oRef != null && oRef instanceof ATCSearchRequest)
      ref = (ATCSearchRequest) oRef;
    
    // Opens the context element for this dataset; every path reaches the closeLastCtxtElement call
    // at the end of the method.
    writeCtxtElement( dc, ref, "ATCSearchRequest");
		if (ref != null) {
      // Each value is passed together with the reference's counterpart, so dc compares the two.
      // The Boolean fields go through convert first on both sides.
      dc.addValueElement( TRANSACTION_LIT, _transaction, ref._transaction);
      dc.addValueElement( CONFIRMED_LIT, convert( _confirmed), convert( ref._confirmed));
      dc.addValueElement( PUBLICFARE_LIT, convert( _publicFare), convert( ref._publicFare));
      dc.addValueElement( UNIFARES_LIT, convert( _unifares), convert( ref._unifares));
      dc.addValueElement( CORPORATE_LIT, _corporate, ref._corporate);
      dc.addValueElement( ARPINDICATOR_LIT, _aRPIndicator, ref._aRPIndicator);
      dc.addValueElement( SELLINGCITY_LIT, _sellingCity, ref._sellingCity);
      dc.addValueElement( TICKETINGCITY_LIT, _ticketingCity, ref._ticketingCity);
      dc.addValueElement( PAPERTICKET_LIT, convert( _paperTicket), convert( ref._paperTicket));
      dc.addValueElement( ELECTRONICTICKET_LIT, convert( _electronicTicket), convert( ref._electronicTicket));
      // Sub-datasets are diffed recursively against the reference's matching sub-dataset, not
      // written as references.
      dc.writeDiff( ATCTICKET_LIT, _aTCTicket, ref._aTCTicket);
      dc.writeDiff( ATCPASSENGER_LIT, _aTCPassenger, ref._aTCPassenger);
      dc.writeDiff( ATCSEGMENTS_LIT, _aTCSegments, ref._aTCSegments);
      dc.writeDiff( ATCCABININFO_LIT, _aTCCabinInfo, ref._aTCCabinInfo);
    }
    else
    {
      // With ignore_ref set, a replace attribute of "1" is added to the open context and the
      // context is flushed before any value is written.
      if (ignore_ref) 
      {
        dc.addCtxtAttribute("replace", "1");
        dc.flushContext();
      }
  
			// Single-value forms write only this object's values. Sub-datasets are emitted through
			// addSubDatasetRef instead of being expanded.
			dc.addValueElement( TRANSACTION_LIT, _transaction);
			dc.addValueElement( CONFIRMED_LIT, convert( _confirmed));
			dc.addValueElement( PUBLICFARE_LIT, convert( _publicFare));
			dc.addValueElement( UNIFARES_LIT, convert( _unifares));
			dc.addValueElement( CORPORATE_LIT, _corporate);
			dc.addValueElement( ARPINDICATOR_LIT, _aRPIndicator);
			dc.addValueElement( SELLINGCITY_LIT, _sellingCity);
			dc.addValueElement( TICKETINGCITY_LIT, _ticketingCity);
			dc.addValueElement( PAPERTICKET_LIT, convert( _paperTicket));
			dc.addValueElement( ELECTRONICTICKET_LIT, convert( _electronicTicket));
			dc.addSubDatasetRef( ATCTICKET_LIT, _aTCTicket);
			dc.addSubDatasetRef( ATCPASSENGER_LIT, _aTCPassenger);
			dc.addSubDatasetRef( ATCSEGMENTS_LIT, _aTCSegments);
			dc.addSubDatasetRef( ATCCABININFO_LIT, _aTCCabinInfo);
    }
    dc.closeLastCtxtElement();
  }
  
  // internal use: load an element from the data
  protected XmlElement loadElement( int ElementIdx, String ValueOrDataId)
  {
    try 
    {
      // ElementIdx uses the ELT_ numbering; an unknown index changes nothing and returns null.
      switch (ElementIdx) 
        {
          case ELT_TRANSACTION:
            _transaction = ValueOrDataId;
            break;

          case ELT_CONFIRMED:
            // Only the exact text "1" gives TRUE. "0", "true" and "" all give FALSE.
            _confirmed = ( ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
            break;

          case ELT_PUBLICFARE:
            _publicFare = ( ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
            break;

          case ELT_UNIFARES:
            _unifares = ( ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
            break;

          case ELT_CORPORATE:
            _corporate = ValueOrDataId;
            break;

          case ELT_ARPINDICATOR:
            _aRPIndicator = ValueOrDataId;
            break;

          case ELT_SELLINGCITY:
            _sellingCity = ValueOrDataId;
            break;

          case ELT_TICKETINGCITY:
            _ticketingCity = ValueOrDataId;
            break;

          case ELT_PAPERTICKET:
            _paperTicket = ( ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
            break;

          case ELT_ELECTRONICTICKET:
            _electronicTicket = ( ValueOrDataId.equals("1") ? Boolean.TRUE : Boolean.FALSE);
            break;

          case ELT_ATCTICKET:
            // For a sub-dataset, ValueOrDataId is a numeric id looked up in dsLoadContainer under
            // the type name. The lookup runs only while the field is null and a container is
            // present. If the field is already set, the id is ignored and never parsed.
            if (_aTCTicket == null && dsLoadContainer != null)
              _aTCTicket = (ATCTicket) dsLoadContainer.getDataset( "com.dalrotia.cdp.domain.airfare.ATCTicket", Integer.parseInt(ValueOrDataId), true);
            // Returns through the creating getter, so this branch yields a new empty ATCTicket
            // when there is no container or the lookup gives null. It never returns null unless
            // parsing throws.
            return getATCTicket( );

          case ELT_ATCPASSENGER:
            if (_aTCPassenger == null && dsLoadContainer != null)
              _aTCPassenger = (ATCPassenger) dsLoadContainer.getDataset( "com.dalrotia.cdp.domain.airfare.ATCPassenger", Integer.parseInt(ValueOrDataId), true);
            return getATCPassenger( );

          case ELT_ATCSEGMENTS:
            if (_aTCSegments == null && dsLoadContainer != null)
              _aTCSegments = (ATCSegments) dsLoadContainer.getDataset( "com.dalrotia.cdp.domain.airfare.ATCSegments", Integer.parseInt(ValueOrDataId), true);
            return getATCSegments( );

          case ELT_ATCCABININFO:
            if (_aTCCabinInfo == null && dsLoadContainer != null)
              _aTCCabinInfo = (ATCCabinInfo) dsLoadContainer.getDataset( "com.dalrotia.cdp.domain.airfare.ATCCabinInfo", Integer.parseInt(ValueOrDataId), true);
            return getATCCabinInfo( );
        }
    }
    catch (NumberFormatException ex) {
      // A non-numeric id such as "x7" is only printed. Execution falls through to return null and
      // leaves the field unchanged.
      System.out.println("[ATCSearchRequest.loadElement] Invalid number: " + ValueOrDataId);
    }
    // Reached by the ten plain-value cases, by unknown indexes and after a parse failure; only the
    // sub-dataset cases return an object.
    return null;
  }
  
  // delete elements in the dataset
  public void delete( int elementId )
  {
    // Clearing a field makes isDefined false for it. A sub-dataset is only dropped from this
    // object, and an unknown index does nothing.
    switch (elementId) 
    {
      case ELT_TRANSACTION:
        _transaction = null;
        break;

      case ELT_CONFIRMED:
        _confirmed = null;
        break;

      case ELT_PUBLICFARE:
        _publicFare = null;
        break;

      case ELT_UNIFARES:
        _unifares = null;
        break;

      case ELT_CORPORATE:
        _corporate = null;
        break;

      case ELT_ARPINDICATOR:
        _aRPIndicator = null;
        break;

      case ELT_SELLINGCITY:
        _sellingCity = null;
        break;

      case ELT_TICKETINGCITY:
        _ticketingCity = null;
        break;

      case ELT_PAPERTICKET:
        _paperTicket = null;
        break;

      case ELT_ELECTRONICTICKET:
        _electronicTicket = null;
        break;

      case ELT_ATCTICKET:
        _aTCTicket = null;
        break;

      case ELT_ATCPASSENGER:
        _aTCPassenger = null;
        break;

      case ELT_ATCSEGMENTS:
        _aTCSegments = null;
        break;

      case ELT_ATCCABININFO:
        _aTCCabinInfo = null;
        break;

    }
  }

  // clone elements in the dataset
  public Dataset clone( DsCloneCtxt cc )
  {
    ATCSearchRequest c = null;
		// Asks the context for an existing copy of this object first, so a dataset reached twice
		// in one graph is copied once and the copy is shared.
		if (cc != null) c = (ATCSearchRequest) cc.getClone( this);
    if (c != null) return c;
    
    c = new ATCSearchRequest();
    // Strings and Booleans are immutable, so the copy can share them without either object
    // affecting the other.
    c._transaction = _transaction;
    c._confirmed = _confirmed;
    c._publicFare = _publicFare;
    c._unifares = _unifares;
    c._corporate = _corporate;
    c._aRPIndicator = _aRPIndicator;
    c._sellingCity = _sellingCity;
    c._ticketingCity = _ticketingCity;
    c._paperTicket = _paperTicket;
    c._electronicTicket = _electronicTicket;

    // Without a clone context only the plain values are copied, and the copy's four sub-dataset
    // fields stay null.
    if (cc != null)
    {
      // The copy is registered before the children are cloned, so a child path that leads back to
      // this object gets c from getClone instead of starting a second copy.
      cc.addClone( this, c);

      if (_aTCTicket != null) 
        c._aTCTicket = (ATCTicket) _aTCTicket.clone( cc);

      if (_aTCPassenger != null) 
        c._aTCPassenger = (ATCPassenger) _aTCPassenger.clone( cc);

      if (_aTCSegments != null) 
        c._aTCSegments = (ATCSegments) _aTCSegments.clone( cc);

      if (_aTCCabinInfo != null) 
        c._aTCCabinInfo = (ATCCabinInfo) _aTCCabinInfo.clone( cc);
    }
    return c;
  }
  
  // *** used by the Dataset container, to add sub-datasets. ***  
  @Override
  public void addSubDatasets( DsContainer dc )
  {
    // Each present sub-dataset is added and then recurses, so the container receives them depth
    // first, in the order ticket, passenger, segments, cabin info. Null sub-datasets and their
    // subtrees are skipped.
    if (_aTCTicket != null)
    {
      dc.addDataset( _aTCTicket);
      _aTCTicket.addSubDatasets( dc);
    }

    if (_aTCPassenger != null)
    {
      dc.addDataset( _aTCPassenger);
      _aTCPassenger.addSubDatasets( dc);
    }

    if (_aTCSegments != null)
    {
      dc.addDataset( _aTCSegments);
      _aTCSegments.addSubDatasets( dc);
    }

    if (_aTCCabinInfo != null)
    {
      dc.addDataset( _aTCCabinInfo);
      _aTCCabinInfo.addSubDatasets( dc);
    }

  }
  
  // *** used by the Dataset container. ***
  public String getDsDefinition()
  {
    // Returns the same static definition for every instance, regardless of which elements are set.
    return DS_DEFINITION;
  }
  
}

package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Fop extends Dataset
    {
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.Fop";
    public static final String DS_VERSION = "69dc316678edaabd333b7c1ccced742";
    /**
     * The version attribute repeats DS_VERSION, and the element order matches CLASS_MEMBERS and
     * the ELT_ indices. A change to one needs the others.
     */
    private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr.Fop\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"69dc316678edaabd333b7c1ccced742\">\r\n\t<DataStructure>\r\n\t\t<Element name=\"Type\"/>\r\n\t\t<Element name=\"FreeText\"/>\r\n\t\t<Element name=\"ElementAssociation\"/>\r\n\t\t<Element name=\"PaxAssociation\"/>\r\n\t\t<Array keyName=\"key\" name=\"CreditCards\">\r\n\t\t\t<DatasetRef name=\"CreditCard\" type=\"com.dalrotia.cdp.domain.pnr.CreditCard\"/>\r\n\t\t</Array>\r\n\t</DataStructure>\r\n</DatasetDefinition>";
    private static final String TYPE_LIT = "Type";
    private static final String FREETEXT_LIT = "FreeText";
    private static final String ELEMENTASSOCIATION_LIT = "ElementAssociation";
    private static final String PAXASSOCIATION_LIT = "PaxAssociation";
    private static final String CREDITCARDS_LIT = "CreditCards";
    /**
     * Position n here is ELT_ constant n, so Type is 0 and CreditCards is 4.
     */
    private static final String[] CLASS_MEMBERS =
        {
        TYPE_LIT, FREETEXT_LIT, ELEMENTASSOCIATION_LIT, PAXASSOCIATION_LIT, CREDITCARDS_LIT
        };
    public final int ELT_TYPE = 0;
    public final int ELT_FREETEXT = 1;
    public final int ELT_ELEMENTASSOCIATION = 2;
    public final int ELT_PAXASSOCIATION = 3;
    public final int ELT_CREDITCARDS = 4;
    /**
     * Index of the first structured member in CLASS_MEMBERS. Only CreditCards, at 4, follows the
     * four scalar strings.
     */
    private static final int FIRST_STRUCT_IDX = 4;
    private String _type;
    private String _freeText;
    private String _elementAssociation;
    private String _paxAssociation;
    private CreditCards _creditCards;
    /**
     * Dataset (FOP) constructor
     */

    public Fop()
        {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
        }
/**
 * Returns data value of element Type
 * (auto-initialized if not already instantiated and initIfNull is 'true')
 *
 * @param initIfNull boolean
 * @return String data value
 */

    public String getType() { return getType(true); }

    /**
     * With initIfNull, an absent value comes back as "" but is not stored, so isDefined(ELT_TYPE)
     * stays false. The other string getters behave the same way.
     */
    public String getType(boolean initIfNull)
        {
        if (initIfNull && _type==null)
            return "";
        return _type;
        }
/**
 * Returns data value of element FreeText
 * (auto-initialized if not already instantiated and initIfNull is 'true')
 *
 * @param initIfNull boolean
 * @return String data value
 */

    public String getFreeText() { return getFreeText(true); }

    public String getFreeText(boolean initIfNull)
        {
        if (initIfNull && _freeText==null)
            return "";
        return _freeText;
        }
/**
 * Returns data value of element ElementAssociation
 * (auto-initialized if not already instantiated and initIfNull is 'true')
 *
 * @param initIfNull boolean
 * @return String data value
 */

    public String getElementAssociation() { return getElementAssociation(true); }

    public String getElementAssociation(boolean initIfNull)
        {
        if (initIfNull && _elementAssociation==null)
            return "";
        return _elementAssociation;
        }
/**
 * Returns data value of element PaxAssociation
 * (auto-initialized if not already instantiated and initIfNull is 'true')
 *
 * @param initIfNull boolean
 * @return String data value
 */

    public String getPaxAssociation() { return getPaxAssociation(true); }

    public String getPaxAssociation(boolean initIfNull)
        {
        if (initIfNull && _paxAssociation==null)
            return "";
        return _paxAssociation;
        }
/**
 * Returns sub-dataset CreditCards (auto-initialized if null and initIfNull is TRUE)
 *
 * @param initIfNull boolean
 * @return CreditCards
 */

    public CreditCards getCreditCards() { return getCreditCards(true); }

    /**
     * Unlike the string getters, this stores the new empty list. After a call with initIfNull
     * true, isDefined(ELT_CREDITCARDS) is true and the list takes part in writeDiff and clone.
     */
    public CreditCards getCreditCards(boolean initIfNull)
        {
        if (initIfNull && _creditCards==null)
            _creditCards = new CreditCards();
        return _creditCards;
        }
/**
 * Sets the data value of Type element
 *
 * @param newVal String
 */

    public void setType(String newVal)
        {
        _type = newVal;
        }
/**
 * Sets the data value of FreeText element
 *
 * @param newVal String
 */

    public void setFreeText(String newVal)
        {
        _freeText = newVal;
        }
/**
 * Sets the data value of ElementAssociation element
 *
 * @param newVal String
 */

    public void setElementAssociation(String newVal)
        {
        _elementAssociation = newVal;
        }
/**
 * Sets the data value of PaxAssociation element
 *
 * @param newVal String
 */

    public void setPaxAssociation(String newVal)
        {
        _paxAssociation = newVal;
        }
/**
 * Check presence of the element index
 *
 * @param elementId int
 * @return boolean false if the index is unknown (getElementIdx)
 */

    public boolean isDefined(int elementId)
        {
        // Reports whether the field is non-null, so an empty string counts as defined. Unknown
        // indices give false.
        switch (elementId)
            {
            case ELT_TYPE:
                return (_type!=null);
            case ELT_FREETEXT:
                return (_freeText!=null);
            case ELT_ELEMENTASSOCIATION:
                return (_elementAssociation!=null);
            case ELT_PAXASSOCIATION:
                return (_paxAssociation!=null);
            case ELT_CREDITCARDS:
                return (_creditCards!=null);
            } // switch
        return false;
        }
/**
 * Write differences between two Fop datasets
 *
 * @param dc  DiffContext for generation
 * @param oRef Fop reference to compare
 */

    public void writeDiff(DsDiffCtxt dc, Object oRef)
        {
        Fop ref = null;
        // A reference of another type, or ignore_ref being set, counts as no reference, and every
        // value is then written out.
        if (!ignore_ref && oRef!=null && (oRef instanceof Fop))
            ref = (Fop)oRef;
        writeCtxtElement(dc, ref, "Fop");
        if (ref!=null)
            {
            dc.addValueElement(TYPE_LIT, _type, ref._type);
            dc.addValueElement(FREETEXT_LIT, _freeText, ref._freeText);
            dc.addValueElement(ELEMENTASSOCIATION_LIT, _elementAssociation, ref._elementAssociation);
            dc.addValueElement(PAXASSOCIATION_LIT, _paxAssociation, ref._paxAssociation);
            dc.writeDiff(CREDITCARDS_LIT, _creditCards, ref._creditCards);
            }
        else
            {
            if (ignore_ref)
                {
                // mark the context as a full replacement
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
                }
            dc.addValueElement(TYPE_LIT, _type);
            dc.addValueElement(FREETEXT_LIT, _freeText);
            dc.addValueElement(ELEMENTASSOCIATION_LIT, _elementAssociation);
            dc.addValueElement(PAXASSOCIATION_LIT, _paxAssociation);
            // Without a reference, the list is written only if present. A null list adds nothing.
            if (_creditCards!=null) _creditCards.writeDiff(dc, null);
            }
        dc.closeLastCtxtElement();
        }
/**
 * Loads the current element with the specified value or dataId.
 * If a sub-dataset Id need to be set, the returned XML element is
 * updated with the sub-dataset object to defer the loading.
 *
 * @param ElementIdx int
 * @param ValueOrDataId String
 * @return XmlElement to be updated with the sub-dataset object
 */

    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
      {
      try
        {
        // String elements take the raw value and return null. The list case returns the list so
        // the caller can load its items into it.
        switch (ElementIdx)
          {
          case ELT_TYPE:
               _type = ValueOrDataId;
               return null;
          case ELT_FREETEXT:
               _freeText = ValueOrDataId;
               return null;
          case ELT_ELEMENTASSOCIATION:
               _elementAssociation = ValueOrDataId;
               return null;
          case ELT_PAXASSOCIATION:
               _paxAssociation = ValueOrDataId;
               return null;
          case ELT_CREDITCARDS:
               // getCreditCards() creates the list on first use, so repeated CreditCards entries
               // fill the same list.
               return getCreditCards();
          } // switch
        }
      catch (NumberFormatException ex)
        {
        System.out.println("[Fop.loadElement] Invalid number: "+ValueOrDataId);
        }
      return null;
      }
/**
 * Delete an element (initialize to null pointer).
 *
 * @param elementId int
 */

    public void delete(int elementId)
        {
        switch (elementId)
            {
            case ELT_TYPE:
                _type = null;
                break;
            case ELT_FREETEXT:
                _freeText = null;
                break;
            case ELT_ELEMENTASSOCIATION:
                _elementAssociation = null;
                break;
            case ELT_PAXASSOCIATION:
                _paxAssociation = null;
                break;
            case ELT_CREDITCARDS:
                _creditCards = null;
                break;
            } // switch
        }
/**
 * Returns a clone of the current Fop instance.
 * If a clone context is provided, first check for the object
 * not already cloned (using this instance as a key). The clone context is
 * then updated with the clone instance for this original dataset.
 *
 * @param cc clone context (null for no control)
 *
 * @return cloned object
 */

    public Dataset clone(DsCloneCtxt cc)
        {
        // A clone context returns an existing copy for this instance, so a Fop reached twice in
        // one clone pass yields one copy.
        Fop c = null;
        if (cc!=null)
            c = (Fop)cc.getClone(this);
        if (c!=null)
            return c;
        c = new Fop();
        // String values are shared, not copied. Only the list gets its own clone.
        c._type = _type;
        c._freeText = _freeText;
        c._elementAssociation = _elementAssociation;
        c._paxAssociation = _paxAssociation;
        // Clone CreditCards Dataset
        if (_creditCards!=null)
           c._creditCards = _creditCards.clone(cc);
        if (cc!=null) cc.addClone(this, c);
        return c;
        }
/**
 * Add all sub-datasets (Dataset fields) to the dataset container
 *
 * @param dc DsContainer (dataset tree)
 */

    @Override
    public void addSubDatasets(DsContainer dc)
        {
        // The list is not added as a dataset itself. Its own addSubDatasets walks the items.
        if (_creditCards!=null) _creditCards.addSubDatasets(dc);
        }
/**
 * Returns the Fop definition
 *
 * @return String dataset definition
 */

    public String getDsDefinition() { return DS_DEFINITION; }
/**
 * Child list (DsArray) for CreditCards field
 *
 */

    public class CreditCards extends DsList
        {
        /**
         * This is an inner (non-static) class, so getDsLoadContainer reads the container of the
         * enclosing Fop instance used when the list was created.
         */
        private static final String STRUCT_NAME = CREDITCARDS_LIT;
        private static final String KEY_NAME = "key";
        private static final String ITEM_NAME = "CreditCard";

/**
 * Creates an empty CreditCards list
 */

       public CreditCards()
            {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.pnr.CreditCard");
            }
/**
 * Create a CreditCard DsArrayElement
 *
 * @param None
 *
 * @return DsArrayElement
 */

       protected DsArrayElement createItem()
          {
          // Every item the list creates is a CreditCard, matching the DatasetRef type set in the
          // constructor.
          return new com.dalrotia.cdp.domain.pnr.CreditCard();
          }
/**
 * Set the CreditCard item at key
 *
 * @param key int
 * @param ds CreditCard
 */

       public void setItem(int key, com.dalrotia.cdp.domain.pnr.CreditCard ds)
           {
           // The key is the item's position in the list.
           addItem(key, ds);
           }
/**
 * Returns CreditCard dataset item by key (auto-initialized if null)
 *
 * @param Key int
 * @return CreditCard DsArrayElement
 */

        public com.dalrotia.cdp.domain.pnr.CreditCard getItem(int Key)
            { return (com.dalrotia.cdp.domain.pnr.CreditCard)getDsArrayItem(Key, true); }

        /**
         * With CreateIfUndefined false, an absent key returns null instead of a new item.
         */
        public com.dalrotia.cdp.domain.pnr.CreditCard getItem(int Key, boolean CreateIfUndefined)
            { return (com.dalrotia.cdp.domain.pnr.CreditCard)getDsArrayItem(Key, CreateIfUndefined); }
/**
 * Returns current dataset load container (to be overriden by sub-classes)
 *
 * @param None
 *
 * @return current dataset load container
 */

       public DsContainer getDsLoadContainer()
            { return Fop.this.dsLoadContainer; }
/**
 * Returns a clone of the current CreditCards instance.
 * Each defined item is cloned with the given clone context.
 *
 * @param cc clone context (null for no control)
 *
 * @return cloned object
 */

       public CreditCards clone(DsCloneCtxt cc)
           {
           // Handle a common DataSet Array boolean attribute
           if (isDsArray && cc==null) return null;
           // Clone aggregated dataset
           CreditCards c = new CreditCards();
           // Keys 0 to size-1 are visited, and null slots are skipped. A gap at key 1 stays a gap
           // in the copy, and the other items keep their keys.
           int sz = getSize();
           for (int i=0; i<sz; i++)
               {
               CreditCard itm = getItem(i, false);
               if (itm!=null)
                  c.addItem(i, itm.clone(cc));
               }
           return c;
           }
        } // CreditCards

    } // Fop

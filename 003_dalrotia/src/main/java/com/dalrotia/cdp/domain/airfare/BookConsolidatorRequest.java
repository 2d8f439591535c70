/*
 * Holds a consolidator booking request as a dataset made of three scalar values (payment type
 * code, shipping option code, markup amount), three sub-datasets (recommendation, credit card,
 * address) and an indexed list of passengers. Element ids 0 to 6 follow the order of CLASS_MEMBERS
 * and drive the switches in isDefined, loadElement and delete. loadElement fills fields from
 * serialized text or container data ids, and writeDiff writes either a member-by-member comparison
 * with a reference or a full dump. clone copies the tree through a shared clone context, and
 * addSubDatasets registers the nested datasets in a container. The no-argument getters hide nulls
 * behind defaults or freshly created sub-datasets, while isDefined and delete work on the raw
 * fields.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;
import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;

public class BookConsolidatorRequest extends Dataset
{
    public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.BookConsolidatorRequest";
	public static String DS_VERSION = "70674b4b245f34c06fa9cb7c465cfd20";
    /**
     * XML description of this structure, returned by getDsDefinition; its type and version
     * attributes carry the same values as DS_TYPE and DS_VERSION.
     */
    private final static String DS_DEFINITION = 
        "<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.BookConsolidatorRequest\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"70674b4b245f34c06fa9cb7c465cfd20\">\r\n"
        + "	<DataStructure>\r\n"
        + "		<DatasetRef name=\"Recommendation\" type=\"com.dalrotia.cdp.domain.airfare.Recommendation\"/>\r\n"
        + "		<DatasetRef name=\"CreditCard\" type=\"com.dalrotia.cdp.domain.pnr.CreditCard\"/>\r\n"
        + "		<DatasetRef name=\"Address\" type=\"com.dalrotia.cdp.domain.pnr.Address\"/>\r\n"
        + "		<Array keyName=\"idx\" name=\"Passengers\">\r\n"
        + "			<DatasetRef name=\"Passenger\" type=\"com.dalrotia.cdp.domain.pnr.Passenger\"/>\r\n"
        + "		</Array>\r\n"
        + "		<Element name=\"PaymentTypeCode\"/><!-- Can be CC CAC or EXT -->\r\n"
        + "		<Element name=\"ShippingOptionCode\"/>\r\n"
        + "		<Element name=\"MarkupAmount\" type=\"decimal\"/>\r\n"
        + "	</DataStructure>\r\n"
        + "</DatasetDefinition>";
    private static final String PAYMENTTYPECODE_LIT = "PaymentTypeCode";
    private static final String SHIPPINGOPTIONCODE_LIT = "ShippingOptionCode";
    private static final String MARKUPAMOUNT_LIT = "MarkupAmount";
    private static final String RECOMMENDATION_LIT = "Recommendation";
    private static final String CREDITCARD_LIT = "CreditCard";
    private static final String ADDRESS_LIT = "Address";
    private static final String PASSENGERS_LIT = "Passengers";
    /**
     * Position i in this array is the member name for element id i, so scalars take ids 0 to 2 and
     * structured members start at 3; reordering it without the ELT_ ids breaks the mapping.
     */
    private static final String[] CLASS_MEMBERS = { 
        PAYMENTTYPECODE_LIT,
        SHIPPINGOPTIONCODE_LIT,
        MARKUPAMOUNT_LIT,
        RECOMMENDATION_LIT,
        CREDITCARD_LIT,
        ADDRESS_LIT,
        PASSENGERS_LIT };
    public final int ELT_PAYMENTTYPECODE = 0;
    public final int ELT_SHIPPINGOPTIONCODE = 1;
    public final int ELT_MARKUPAMOUNT = 2;
    public final int ELT_RECOMMENDATION = 3;
    public final int ELT_CREDITCARD = 4;
    public final int ELT_ADDRESS = 5;
    public final int ELT_PASSENGERS = 6;
    /**
     * Passed to the base constructor as the id where structured members begin in CLASS_MEMBERS.
     */
    private static final int FIRST_STRUCT_IDX = 3;
    private String _paymentTypeCode;
    private String _shippingOptionCode;
    /**
     * Boxed so that null can mean "not defined" for isDefined and delete.
     */
    private Double _markupAmount;
    private Recommendation _recommendation;
    private CreditCard _creditCard;
    private Address _address;
    /**
     * Passengers is an inner class, so each list is tied to the request that created it and can
     * read its dsLoadContainer.
     */
    private Passengers _passengers;

    public BookConsolidatorRequest()
    {
        super(CLASS_MEMBERS, FIRST_STRUCT_IDX, BookConsolidatorRequest.DS_VERSION, "com.dalrotia.cdp.domain.airfare.BookConsolidatorRequest");
    }

	public String getPaymentTypeCode() {
		return getPaymentTypeCode(true);
	}
    /**
     * With initIfNull true an unset code reads as "", so the one-argument-free getter never
     * returns null; pass false to tell an unset code from an empty one.
     */
    public String getPaymentTypeCode(boolean initIfNull)
    {
        if (initIfNull && _paymentTypeCode == null)
            return "";
        else
            return _paymentTypeCode;
    }
	public String getShippingOptionCode() {
		return getShippingOptionCode(true);
	}
    public String getShippingOptionCode(boolean initIfNull)
    {
        if (initIfNull && _shippingOptionCode == null)
            return "";
        else
            return _shippingOptionCode;
    }
	public Double getMarkupAmount() {
		return getMarkupAmount(true);
	}
    /**
     * Returns Dataset.DEFAULT_DOUBLE for an unset markup without storing it, so
     * isDefined(ELT_MARKUPAMOUNT) stays false afterwards.
     */
    public Double getMarkupAmount(boolean initIfNull)
    {
        if (initIfNull && _markupAmount == null)
            return Dataset.DEFAULT_DOUBLE;
        else
            return _markupAmount;
    }
	public Recommendation getRecommendation() {
		return getRecommendation(true);
	}
    /**
     * Unlike the scalar getters, this stores the new empty Recommendation, so after a default call
     * the element counts as defined and is cloned, diffed and registered like any other.
     */
    public Recommendation getRecommendation(boolean initIfNull)
    {
        if (initIfNull && _recommendation == null)
            _recommendation = new Recommendation();
        return _recommendation;
    }
	public CreditCard getCreditCard() {
		return getCreditCard(true);
	}
    public CreditCard getCreditCard(boolean initIfNull)
    {
        if (initIfNull && _creditCard == null)
            _creditCard = new CreditCard();
        return _creditCard;
    }
	public Address getAddress() {
		return getAddress(true);
	}
    public Address getAddress(boolean initIfNull)
    {
        if (initIfNull && _address == null)
            _address = new Address();
        return _address;
    }
	public Passengers getPassengers() {
	    return getPassengers(true);
	}
	/**
	 * The passenger list has no setter here; it is created on first access, by loadElement or by
	 * clone.
	 */
	public Passengers getPassengers(boolean initIfNull) {
	    if (initIfNull && _passengers == null)
	        _passengers = new Passengers();
	    return _passengers;
	}

    /**
     * Setters store the value as given; passing null makes the element undefined, the same as
     * delete.
     */
    public void setPaymentTypeCode(String newVal)
    {
        _paymentTypeCode = newVal;
    }
    public void setShippingOptionCode(String newVal)
    {
        _shippingOptionCode = newVal;
    }
    public void setMarkupAmount(Double newVal)
    {
        _markupAmount = newVal;
    }
    public void setRecommendation(Recommendation newVal)
    {
        _recommendation = newVal;
    }
    public void setCreditCard(CreditCard newVal)
    {
        _creditCard = newVal;
    }
    public void setAddress(Address newVal)
    {
        _address = newVal;
    }

    /**
     * Checks only the raw field, so lazily created defaults count as defined; an unknown id gives
     * false.
     */
    public boolean isDefined(int elementId)
    {
        boolean bDefined = false;

        switch (elementId) {
          case ELT_PAYMENTTYPECODE:
            bDefined = _paymentTypeCode != null;
            break;
          case ELT_SHIPPINGOPTIONCODE:
            bDefined = _shippingOptionCode != null;
            break;
          case ELT_MARKUPAMOUNT:
            bDefined = _markupAmount != null;
            break;
          case ELT_RECOMMENDATION:
            bDefined = _recommendation != null;
            break;
          case ELT_CREDITCARD:
            bDefined = _creditCard != null;
            break;
          case ELT_ADDRESS:
            bDefined = _address != null;
            break;
          case ELT_PASSENGERS:
            bDefined = _passengers != null;
            break;
        }
        
        return bDefined;
    }

    /**
     * Compares against oRef only when it is a BookConsolidatorRequest and ignore_ref is false;
     * otherwise every member is written in full.
     */
    public void writeDiff(DsDiffCtxt dc, Object oRef)
    {
        BookConsolidatorRequest ref = null;

        if (!ignore_ref && oRef != null && oRef instanceof BookConsolidatorRequest)
            ref = (BookConsolidatorRequest) oRef;
        writeCtxtElement(dc, ref, "BookConsolidatorRequest");
        if (ref != null)
        {
            dc.addValueElement(PAYMENTTYPECODE_LIT, _paymentTypeCode, ref._paymentTypeCode);
            dc.addValueElement(SHIPPINGOPTIONCODE_LIT, _shippingOptionCode, ref._shippingOptionCode);
            // The markup goes through Dataset.convert on both sides so the comparison uses the
            // same value form as loading.
            dc.addValueElement(MARKUPAMOUNT_LIT, Dataset.convert(_markupAmount), Dataset.convert(ref._markupAmount));
            dc.writeDiff(PASSENGERS_LIT, _passengers, ref._passengers);
            dc.writeDiff(RECOMMENDATION_LIT, _recommendation, ref._recommendation);
            dc.writeDiff(CREDITCARD_LIT, _creditCard, ref._creditCard);
            dc.writeDiff(ADDRESS_LIT, _address, ref._address);
        }
        else
        {
            // When ignore_ref is set, the context element is given replace="1" and flushed before
            // any value is added.
            if (ignore_ref)
            {
                dc.addCtxtAttribute("replace", "1");
                dc.flushContext();
            }
            dc.addValueElement(PAYMENTTYPECODE_LIT, _paymentTypeCode);
            dc.addValueElement(SHIPPINGOPTIONCODE_LIT, _shippingOptionCode);
            dc.addValueElement(MARKUPAMOUNT_LIT, Dataset.convert(_markupAmount));
            // Passengers are written with a null reference, so each item is written in full; the
            // three sub-datasets are written as references, not inline.
            if (_passengers != null)
                _passengers.writeDiff(dc, null);
            dc.addSubDatasetRef(RECOMMENDATION_LIT, _recommendation);
            dc.addSubDatasetRef(CREDITCARD_LIT, _creditCard);
            dc.addSubDatasetRef(ADDRESS_LIT, _address);
        }

        // close the element
        dc.closeLastCtxtElement();
    }

    /**
     * ValueOrDataId is the element text for ids 0 to 2 and a numeric data id for the sub-datasets.
     * Scalars return null; structured members return the dataset that further content should be
     * loaded into.
     */
    protected XmlElement loadElement(int ElementIdx, String ValueOrDataId)
    {
        try {
            switch(ElementIdx) {
              case ELT_PAYMENTTYPECODE:
                // scalar element
                _paymentTypeCode = ValueOrDataId;
                return null; // does not need value!
              case ELT_SHIPPINGOPTIONCODE:
                // scalar element
                _shippingOptionCode = ValueOrDataId;
                return null; // does not need value!
              case ELT_MARKUPAMOUNT:
                // scalar element
                _markupAmount = new Double(ValueOrDataId);
                return null; // does not need value!
              case ELT_RECOMMENDATION:
                // subdataset
                if (_recommendation == null && dsLoadContainer != null) {
                    _recommendation = (Recommendation) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.airfare.Recommendation", Integer.parseInt(ValueOrDataId), true);
                }
                return getRecommendation();
              case ELT_CREDITCARD:
                // subdataset
                if (_creditCard == null && dsLoadContainer != null) {
                    _creditCard = (CreditCard) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.CreditCard", Integer.parseInt(ValueOrDataId), true);
                }
                return getCreditCard();
              case ELT_ADDRESS:
                // subdataset
                if (_address == null && dsLoadContainer != null) {
                    _address = (Address) dsLoadContainer.getDataset("com.dalrotia.cdp.domain.pnr.Address", Integer.parseInt(ValueOrDataId), true);
                }
                return getAddress();
              case ELT_PASSENGERS:
                // The passenger list has no data id of its own; the list, created if needed, is
                // returned so its items can be loaded.
                return getPassengers();
              default:
                return null;
            }
        } catch (NumberFormatException ex) {
            System.out.println("[BookConsolidatorRequest.loadElement] Invalid number: " + ValueOrDataId);
            return null;
        }
    }

    /**
     * Clears the raw field, so default getters will recreate sub-datasets on next access; an
     * unknown id does nothing.
     */
    public void delete(int elementId)
    {

        switch (elementId) {
          case ELT_PAYMENTTYPECODE:
            _paymentTypeCode = null;
            break;
          case ELT_SHIPPINGOPTIONCODE:
            _shippingOptionCode = null;
            break;
          case ELT_MARKUPAMOUNT:
            _markupAmount = null;
            break;
          case ELT_RECOMMENDATION:
            _recommendation = null;
            break;
          case ELT_CREDITCARD:
            _creditCard = null;
            break;
          case ELT_ADDRESS:
            _address = null;
            break;
          case ELT_PASSENGERS:
            _passengers = null;
            break;
        }
    }

    /**
     * If the context already holds a clone of this object, that clone is returned, so an object
     * reached twice is copied once.
     */
    public Dataset clone(DsCloneCtxt cc)
    {       
        BookConsolidatorRequest c = null;
        
		if (cc != null) c = (BookConsolidatorRequest) cc.getClone(this);
		if (c != null) return c;                
    	c = new BookConsolidatorRequest();
        // Strings and Double are immutable, so sharing them between original and clone is enough.
        c._paymentTypeCode = _paymentTypeCode;
        c._shippingOptionCode = _shippingOptionCode;
        c._markupAmount = _markupAmount;
        if (_passengers != null)
            c._passengers = _passengers.clone(cc);
                        
        // Recommendation, credit card and address are cloned only with a context, so clone(null)
        // yields a copy without them. The clone is registered first so a getClone(this) during the
        // nested clones returns c.
        if (cc != null) {
            cc.addClone(this, c);                    
            if (_recommendation != null) c._recommendation = (Recommendation) _recommendation.clone(cc); 
            if (_creditCard != null) c._creditCard = (CreditCard) _creditCard.clone(cc);
            if (_address != null) c._address = (Address) _address.clone(cc);
        }
        return c;
    }

	/**
	 * Adds each sub-dataset and then recurses into it, depth first; the passenger list itself is
	 * not added, only handed the container for its items.
	 */
	public void addSubDatasets(DsContainer dc)
    {
        if (_recommendation != null)
        {
            dc.addDataset(_recommendation);
  			_recommendation.addSubDatasets(dc);
        }
        if (_creditCard != null)
        {
            dc.addDataset(_creditCard);
  			_creditCard.addSubDatasets(dc);
        }
        if (_address != null)
        {
            dc.addDataset(_address);
  			_address.addSubDatasets(dc);
        }
		if (_passengers != null)
			_passengers.addSubDatasets(dc);
    }

   public String getDsDefinition()
   {
       return DS_DEFINITION;
   }

    public class Passengers extends DsList {
    	static private final String STRUCT_NAME = "Passengers";
    	static private final String KEY_NAME = "idx";
    	static private final String ITEM_NAME = "Passenger";

        // contruit une Collection vide	
        public Passengers() {
            // The list is keyed by "idx" with "Passenger" items, matching the Array entry in
            // DS_DEFINITION.
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr.Passenger");
        }

		protected DsArrayElement createItem()
		{
			// Factory the base list uses when it needs a new, empty item.
			return new Passenger();
		}

		public void setItem(int key, Passenger ds) {
			addItem(key, ds);
		}
        /**
         * Creates the passenger when the key is missing; use getItem(key, false) to probe without
         * creating.
         */
        public Passenger getItem(int Key) { 
        	return (Passenger) getDsArrayItem(Key, true); 
        }
        public Passenger getItem(int Key, boolean CreateIfUndefined) 
        {
            return (Passenger) getDsArrayItem(Key, CreateIfUndefined); 
        }
		public DsContainer getDsLoadContainer() {
		    // Exposes the enclosing request's load container to the list.
		    return BookConsolidatorRequest.this.dsLoadContainer;
		}
        public Passengers clone(DsCloneCtxt cc)
        {       
            if (isDsArray && cc == null) return null; // cannot be cloned if it is a ArrayTableRef
            Passengers c  = new Passengers();
			int sz = getSize();

			// Walks keys 0 to size-1 without creating items and keeps each key, e.g. size 3 with
			// no item at 1 gives a clone holding keys 0 and 2.
			for (int i = 0; i < sz; i++) {
				Passenger itm = getItem(i, false);
				if (itm != null) {
				    c.addItem(i, itm.clone(cc));
				}
			}
			return c;
        }
    }
}

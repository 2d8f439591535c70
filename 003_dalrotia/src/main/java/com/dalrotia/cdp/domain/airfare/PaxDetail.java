/*
 * Models one passenger's pricing detail as a dataset: a passenger number, two type codes, fare and
 * tax amounts, and a keyed list of fare basis structures that each hold a code. Element indices 0
 * to 5 tie CLASS_MEMBERS, the ELT_ constants and every switch together, so the loader, isDefined,
 * delete and writeDiff address the same field by the same number. Scalar fields stay null until
 * they are set or loaded, and their default getters substitute a fallback without storing it. The
 * fare basis list, by contrast, is created and kept on its first default access. Cloning copies
 * the scalars directly and deep-copies the list.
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

public class PaxDetail extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.PaxDetail";
	public static String DS_VERSION = "c8cc31b24fb8bb93ae8e11f1658b59";
	private final static String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.PaxDetail\" version=\"c8cc31b24fb8bb93ae8e11f1658b59\">\r\n"
        + "	<DataStructure>\r\n" + "		<Element name=\"PaxNum\" type=\"integer\"/>\r\n"
        + "		<Element name=\"PTC\"/>\r\n" + "		<Element name=\"PricedPTC\"/>\r\n"
        + "		<Element name=\"FareAmount\" type=\"decimal\"/>\r\n" + "		<Element name=\"TaxesAmount\" type=\"decimal\"/>\r\n"
        + "		<Array keyName=\"idx\" name=\"FareBasisList\">\r\n" + "			<Structure name=\"FareBasis\">\r\n"
        + "				<Element name=\"Code\"/>\r\n" + "			</Structure>\r\n" + "		</Array>\r\n" + "	</DataStructure>\r\n"
        + "</DatasetDefinition>";
	private final static String PAXNUM_LIT = "PaxNum";
	private final static String PTC_LIT = "PTC";
	private final static String PRICEDPTC_LIT = "PricedPTC";
	private final static String FAREAMOUNT_LIT = "FareAmount";
	private final static String TAXESAMOUNT_LIT = "TaxesAmount";
    private final static String FAREBASISLIST_LIT = "FareBasisList";
	/**
	 * Order must follow the ELT_ indices. Position 5 is FareBasisList, which is also
	 * FIRST_STRUCT_IDX because it is the only structured member and comes after all scalar ones.
	 */
	private final static String[] CLASS_MEMBERS = { PAXNUM_LIT, PTC_LIT,
        PRICEDPTC_LIT, FAREAMOUNT_LIT, TAXESAMOUNT_LIT, FAREBASISLIST_LIT };

    public final int ELT_PAXNUM = 0;
    public final int ELT_PTC = 1;
    public final int ELT_PRICEDPTC = 2;
    public final int ELT_FAREAMOUNT = 3;
    public final int ELT_TAXESAMOUNT = 4;
    public final int ELT_FAREBASISLIST = 5;
	private final static int FIRST_STRUCT_IDX = 5;

	/**
	 * Each field is null while its element is undefined; isDefined, delete and both branches of
	 * writeDiff rely on that.
	 */
	private Integer _paxNum;
	private String _pTC;
	private String _pricedPTC;
	private Double _fareAmount;
	private Double _taxesAmount;
    private FareBasisList _fareBasisList;
	
	public PaxDetail() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public Integer getPaxNum(){
		return getPaxNum(true);
	}

	/**
	 * The fallback is returned but not stored, so isDefined(ELT_PAXNUM) stays false and writeDiff
	 * still sees null. The PTC, PricedPTC, FareAmount and TaxesAmount getters work the same way
	 * with their own fallbacks.
	 */
	public Integer getPaxNum(boolean initIfNull){
		if (initIfNull && _paxNum == null)
			return Dataset.DEFAULT_INT;
		return _paxNum;
	}

	public String getPTC(){
		return getPTC(true);
	}

	public String getPTC(boolean initIfNull){
		if (initIfNull && _pTC == null)
			return "";
		return _pTC;
	}

	public String getPricedPTC(){
		return getPricedPTC(true);
	}

	public String getPricedPTC(boolean initIfNull){
		if (initIfNull && _pricedPTC == null)
			return "";
		return _pricedPTC;
	}

	public Double getFareAmount(){
		return getFareAmount(true);
	}

	public Double getFareAmount(boolean initIfNull){
		if (initIfNull && _fareAmount == null)
			return Dataset.DEFAULT_DOUBLE;
		return _fareAmount;
	}

	public Double getTaxesAmount(){
		return getTaxesAmount(true);
	}

	public Double getTaxesAmount(boolean initIfNull){
		if (initIfNull && _taxesAmount == null)
			return Dataset.DEFAULT_DOUBLE;
		return _taxesAmount;
	}

    public FareBasisList getFareBasisList(){
        return getFareBasisList(true);
    }
    
    /**
     * Unlike the scalar getters, this creates a missing list and keeps it, so the call makes
     * element 5 defined.
     */
    public FareBasisList getFareBasisList(boolean initIfNull){
        if (initIfNull && _fareBasisList == null)
            _fareBasisList = new FareBasisList();
        return _fareBasisList;
    }
    
	/**
	 * Passing null makes the element undefined again, with the same effect as delete(ELT_PAXNUM);
	 * the other setters behave alike for their fields.
	 */
	public void setPaxNum(Integer newVal){
		_paxNum = newVal;
	}
	
	public void setPTC(String newVal){
		_pTC = newVal;
	}
	
	public void setPricedPTC(String newVal){
		_pricedPTC = newVal;
	}
	
	public void setFareAmount(Double newVal){
		_fareAmount = newVal;
	}
	
	public void setTaxesAmount(Double newVal){
		_taxesAmount = newVal;
	}
	
	// -- To manage optional elements
	@Override
	public boolean isDefined(int elementId) {
		switch (elementId) {
			case 0: return _paxNum != null;
			case 1: return _pTC != null;
			case 2: return _pricedPTC != null;
			case 3: return _fareAmount != null;
			case 4: return _taxesAmount != null;
            case 5: return _fareBasisList != null;
			default: return false;
		}
	}

	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		PaxDetail ref = null;
		// A reference is used only when ignore_ref is off and oRef is a PaxDetail; anything else
		// is treated as no reference.
		if (!ignore_ref && oRef != null && oRef instanceof PaxDetail)
			ref = (PaxDetail) oRef;
		writeCtxtElement(dc, ref, "PaxDetail");
		if (ref != null) {
			// With a reference, each field is written next to its reference value. Numeric fields
			// pass through convert before both values reach addValueElement, and the list is
			// compared through the diff context.
			dc.addValueElement(PAXNUM_LIT, convert(_paxNum), convert(ref._paxNum));
			dc.addValueElement(PTC_LIT, _pTC, ref._pTC);
			dc.addValueElement(PRICEDPTC_LIT, _pricedPTC, ref._pricedPTC);
			dc.addValueElement(FAREAMOUNT_LIT, convert(_fareAmount), convert(ref._fareAmount));
			dc.addValueElement(TAXESAMOUNT_LIT, convert(_taxesAmount), convert(ref._taxesAmount));
            dc.writeDiff(FAREBASISLIST_LIT, _fareBasisList, ref._fareBasisList);
		}
		else {
			// With no reference, the replace marker is added only under ignore_ref. Then every
			// scalar is written on its own, and the list, if present, writes itself against null.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(PAXNUM_LIT, convert(_paxNum));
			dc.addValueElement(PTC_LIT, _pTC);
			dc.addValueElement(PRICEDPTC_LIT, _pricedPTC);
			dc.addValueElement(FAREAMOUNT_LIT, convert(_fareAmount));
			dc.addValueElement(TAXESAMOUNT_LIT, convert(_taxesAmount));
            if (_fareBasisList != null) _fareBasisList.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}

	// -- Compulsory overload to load data from the xml file
	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
				case ELT_PAXNUM:
					// A non-numeric value such as "12a" throws NumberFormatException here or in
					// the Double cases. The catch prints it, the field keeps its previous value,
					// and null is returned.
					_paxNum  = new Integer(ValueOrDataId);
					break;
				case ELT_PTC:
					_pTC  = ValueOrDataId;
					break;
				case ELT_PRICEDPTC:
					_pricedPTC  = ValueOrDataId;
					break;
				case ELT_FAREAMOUNT:
					_fareAmount  = new Double(ValueOrDataId);
					break;
				case ELT_TAXESAMOUNT:
					_taxesAmount  = new Double(ValueOrDataId);
					break;
                case ELT_FAREBASISLIST:
                    // Only the list index hands back a container for the loader to fill; scalar
                    // and unknown indices fall through to the final null.
                    return getFareBasisList();
			}
		}
		catch (NumberFormatException ex) {
			System.out.println("[" + PaxDetail.class.getSimpleName() + ".loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}
	
	@Override
	public void delete(int elementId) {
		switch (elementId) {
			case 0: _paxNum = null; break;
			case 1: _pTC = null; break;
			case 2: _pricedPTC = null; break;
			case 3: _fareAmount = null; break;
			case 4: _taxesAmount = null; break;
            // Clearing the list removes it from clone, writeDiff and addSubDatasets, as well as
            // making isDefined(5) false.
            case 5: _fareBasisList = null; break;
		}
	}

    /**
     * Items are inline FareBasis structures, as the Structure entry in DS_DEFINITION shows, so no
     * dataset reference type is set.
     */
    public class FareBasisList extends DsList {

        private final static String STRUCT_NAME = "FareBasisList"; //$NON-NLS-1$
        private final static String KEY_NAME = "idx"; //$NON-NLS-1$
        private final static String ITEM_NAME = "FareBasis"; //$NON-NLS-1$
        private final static String FAREBASIS_LIT = "FareBasis";
        
        public FareBasisList() {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
        }
        
        @Override
        protected DsArrayElement createItem() {
            return new FareBasis();
        }
        
        public FareBasis getItem(int Key){
            return (FareBasis)getDsArrayItem(Key, true);
        }
        
        public FareBasis getItem(int Key, boolean CreateIfUndefined){
            return (FareBasis)getDsArrayItem(Key, CreateIfUndefined);
        }

        /**
         * A single-member structure; FIRST_STRUCT_IDX is -1 because it has no structured member.
         */
        public class FareBasis extends DsStructure {

            private final static String CODE_LIT = "Code";
            public final int ELT_CODE = 0;
            private final static int FIRST_STRUCT_IDX = -1;
            private String _code;
            
            public FareBasis() {
                super(new String[] { CODE_LIT },
                      FIRST_STRUCT_IDX);
            }
            
            public String getCode(){
                return getCode(true);
            }
            
            public String getCode(boolean initIfNull){
                if (initIfNull && _code == null)
                    return "";
                return _code;
            }
            
            public void setCode(String newVal){
                _code = newVal;
            }
            
            public boolean isDefined(int elementId) {
                switch (elementId) {
                case 0:
                    return _code != null;
                default:
                    return false;
                }
            }
            
            public void writeDiff(DsDiffCtxt dc, Object oRef) {
                FareBasis ref = null;
                // Same reference rule as PaxDetail.writeDiff, but the context element is opened
                // directly with addCtxtElement instead of writeCtxtElement.
                if (!ignore_ref && oRef != null && oRef instanceof FareBasis)
                    ref = (FareBasis) oRef;
                // Writing diff expecting the current structure to be compulsory
                dc.addCtxtElement("FareBasis");
                // if the ref dataset is null ==> code agreement that it was not in target dataset
                if (ref != null) {
                    dc.addValueElement(CODE_LIT, _code, ref._code);
                }
                else {
                    if (ignore_ref) {
                        dc.addCtxtAttribute("replace", "1");
                        dc.flushContext();
                    }
                    // add all elements
                    dc.addValueElement(CODE_LIT, _code);
                }
                dc.closeLastCtxtElement();
            }
            
            // -- Compulsory overload to load data from the xml file
            protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
                try {
                    // Element 0 takes the raw text; other indices are ignored, and every call
                    // returns null because the structure has no nested container.
                    switch (ElementIdx) {
                    case ELT_CODE:
                        _code = ValueOrDataId;
                        break;
                    }
                }
                catch (NumberFormatException ex) {
                    System.out.println("[" + FareBasis.class.getSimpleName() + ".loadElement] Invalid number: " + ValueOrDataId);
                }
                return null;
            }
            
            @Override
            public void delete(int elementId) {
                switch (elementId) {
                    case 0:
                        _code = null;
                        break;
                }
            }

            @Override
            public FareBasis clone(DsCloneCtxt cc) {
                // The clone context is not consulted; the new structure only copies the code
                // string, which is immutable.
                FareBasis c = new FareBasis();
                c._code = _code;
                return c;
            }
        }

        @Override
        public DsContainer getDsLoadContainer() {
            // Fare basis items load into the enclosing PaxDetail's container, so the list is tied
            // to the instance it was created in.
            return PaxDetail.this.dsLoadContainer;
        }

        @Override
        public FareBasisList clone(DsCloneCtxt cc) {
            // Returns null when flagged as a dataset array without a clone context, as
            // PassengerTypeList's list does.
            if (isDsArray && cc == null) return null;
            FareBasisList c = new FareBasisList();
            int sz = this.getSize();
            // Copies existing items under their original keys without creating the missing ones.
            for (int i=0; i< sz; i++) {
                FareBasis itm = this.getItem(i, false);
                if (itm != null) c.addItem(i, itm.clone(cc));
            }
            return c;
        }
    }
    
    @Override
    public Dataset clone(DsCloneCtxt cc){
        PaxDetail c = null;
        // With a context, an already cloned object is reused; without one, c stays null and a
        // fresh, unregistered copy is built.
        if (cc != null)
            c = (PaxDetail)cc.getClone(this);
            if (c != null) return c;

            c = new PaxDetail();
            // Integer, String and Double are immutable, so the copy can share these references
            // with the original.
            c._paxNum = _paxNum;
            c._pTC = _pTC;
            c._pricedPTC = _pricedPTC;
            c._fareAmount = _fareAmount;
            c._taxesAmount = _taxesAmount;
            // The list is deep-copied through its own clone, which receives the same context.
            if (_fareBasisList != null) c._fareBasisList = _fareBasisList.clone(cc);
            // Registers the copy so later lookups of this object in the same context return it.
            if (cc != null) cc.addClone(this, c);
            return c;
    }
	
    @Override
    public void addSubDatasets(DsContainer dc) {
        // Only the fare basis list is forwarded, since the scalar fields hold no sub-datasets.
        if (_fareBasisList != null) _fareBasisList.addSubDatasets(dc);
    }
	
    @Override
    public String getDsDefinition() {
        return DS_DEFINITION;
    }

}

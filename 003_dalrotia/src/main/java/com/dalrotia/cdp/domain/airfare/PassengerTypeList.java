/*
 * Holds a dataset whose only member is a keyed list of PassengerType datasets. The XML definition,
 * member names and element indices let the Dataset base class load, diff, clone and delete that
 * member by number. The list is created lazily, by the default getter and by the loader; delete
 * clears it and isDefined reports whether it exists. Cloning, diff writing and sub-dataset
 * registration each skip the list when it is absent.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class PassengerTypeList extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.PassengerTypeList";
	public static String DS_VERSION = "5d666899c902ca0445c11da6eac1df9";
	private final static String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.airfare.PassengerTypeList\" version=\"5d666899c902ca0445c11da6eac1df9\">\r\n"
        + "	<DataStructure>\r\n"
        + "		<Array keyName=\"paxIdx\" name=\"PassengerTypes\">\r\n"
        + "			<DatasetRef name=\"PassengerType\" type=\"com.dalrotia.cdp.domain.airfare.PassengerType\"/>\r\n"
        + "		</Array>\r\n" + "	</DataStructure>\r\n" + "</DatasetDefinition>";
    private final static String PASSENGERTYPES_LIT = "PassengerTypes";
    /**
     * Member names in element-index order: position 0 is the list, matching ELT_PASSENGERTYPES and
     * the case 0 branches of isDefined, loadElement and delete.
     */
    private final static String[] CLASS_MEMBERS = {PASSENGERTYPES_LIT};

    public final int ELT_PASSENGERTYPES = 0;
    private final static int FIRST_STRUCT_IDX = 0;
    private PassengerTypes _passengerTypes;

    public PassengerTypeList() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public PassengerTypes getPassengerTypes(){
        return getPassengerTypes(true);
	}
	
    /**
     * With initIfNull true, a missing list is created and stored, so isDefined(0) returns true
     * afterwards; pass false to inspect the list without creating it.
     */
    public PassengerTypes getPassengerTypes(boolean initIfNull){
        if (initIfNull && _passengerTypes == null)
            _passengerTypes = new PassengerTypes();
        return _passengerTypes;
    }
	
	// -- To manage optional elements
    @Override
	public boolean isDefined(int elementId) {
		switch (elementId) {
        case 0:
                return _passengerTypes != null;
            default:
				return false;
		}
	}

	@Override
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		PassengerTypeList ref = null;
		// A reference is used only when ignore_ref is off and oRef is a PassengerTypeList; any
		// other object, including null, counts as no reference.
		if (!ignore_ref && oRef != null && oRef instanceof PassengerTypeList)
			ref = (PassengerTypeList) oRef;
        // Opens the context element that closeLastCtxtElement closes at the end of the method, so
        // both branches write inside it.
        writeCtxtElement(dc, ref, "PassengerTypeList");
        if (ref != null) {
			dc.writeDiff(PASSENGERTYPES_LIT, _passengerTypes, ref._passengerTypes);
        }
        else {
			// With no usable reference, ignore_ref marks this element with replace="1" and flushes
			// the context before the full list is written; otherwise the list is written without
			// that attribute.
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			if (_passengerTypes != null)
				_passengerTypes.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}

	// -- Compulsory overload to load data from the xml file
	@Override
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
	    	switch (ElementIdx) {
        case 0:
	    		// Returns the list, created on demand, so the loader can fill its items; unknown
	    		// indices yield null.
	    		return getPassengerTypes();
        default:
        		return null;
	    	}
        }
        catch (NumberFormatException ex) {
	    	System.out.println("[" + PassengerTypeList.class.getSimpleName() + ".loadElement] Invalid number: " + ValueOrDataId);
	    }
        return null;
	}

	@Override
	public void delete(int elementId) {
		switch (elementId) {
        case 0:
                // Once the list is dropped, isDefined(0) is false, and clone, writeDiff and
                // addSubDatasets skip it.
                _passengerTypes = null;
                break;
		}
	}

    public class PassengerTypes extends DsList {

        private final static String STRUCT_NAME = "PassengerTypes"; //$NON-NLS-1$
        private final static String KEY_NAME = "paxIdx"; //$NON-NLS-1$
        private final static String ITEM_NAME = "PassengerType"; //$NON-NLS-1$
        
        public PassengerTypes() {
            super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
            setDsRefType("com.dalrotia.cdp.domain.airfare.PassengerType");
        }
        
        @Override
        protected DsArrayElement createItem() {
            return new PassengerType();
        }
        
        public void setItem(int key, PassengerType ds){
            addItem(key, ds);
        }
        
        public PassengerType getItem(int Key){
            return (PassengerType)getDsArrayItem(Key, true);
        }
        
        public PassengerType getItem(int Key, boolean CreateIfUndefined){
            return (PassengerType)getDsArrayItem(Key, CreateIfUndefined);
        }
        
        @Override
        public DsContainer getDsLoadContainer() {
            // Items load into the enclosing PassengerTypeList's container, so a list is tied to
            // the instance it was created in.
            return PassengerTypeList.this.dsLoadContainer;
        }

        @Override
        public PassengerTypes clone(DsCloneCtxt cc) {
            // Returns null when the list is flagged as a dataset array and no clone context is
            // given.
            if (isDsArray && cc == null) return null;
            PassengerTypes c = new PassengerTypes();
            int sz = this.getSize();
            // Walks keys 0 to getSize()-1 without creating entries, so empty slots stay empty and
            // each copied item keeps its key.
            for (int i=0; i< sz; i++) {
                PassengerType itm = this.getItem(i, false);
                if (itm != null) c.addItem(i, itm.clone(cc));
            }
            return c;
        }
    }
    
    @Override
    public Dataset clone(DsCloneCtxt cc){
        PassengerTypeList c = null;
        // With a context, an object already cloned in it is returned as is. With no context, c
        // stays null and a fresh, unregistered copy is built.
        if (cc != null)
            c = (PassengerTypeList)cc.getClone(this);
            if (c != null) return c;
            
            c = new PassengerTypeList();
            if (_passengerTypes != null) c._passengerTypes = _passengerTypes.clone(cc);
            // Registers the copy so later lookups of this object in the same context return it.
            if (cc != null) cc.addClone(this, c);
            return c;
    }
    
    @Override
    public void addSubDatasets(DsContainer dc) {
        if (_passengerTypes != null) _passengerTypes.addSubDatasets(dc);
    }
    
    @Override
    public String getDsDefinition() {
        return DS_DEFINITION;
    }

}

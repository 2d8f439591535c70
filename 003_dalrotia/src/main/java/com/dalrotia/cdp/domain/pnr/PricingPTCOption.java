/*
 * Holds a pricing option made of two plain string values and a keyed list of TattooReference
 * items, laid out by the XML definition string. The loader calls loadElement with each member
 * index: strings go straight into fields, and the list is handed back so its items can be filled.
 * isDefined, delete and writeDiff all switch on the same ELT_ indexes, which must stay aligned
 * with CLASS_MEMBERS order.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class PricingPTCOption extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.PricingPTCOption";
	public static String DS_VERSION = "438ca14cc322c40d8bf46efc25f696";
	private static final String DS_DEFINITION = "<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.PricingPTCOption\" version=\"438ca14cc322c40d8bf46efc25f696\">\r\n"
		+ "	<DataStructure>\r\n"
		+ "		<Element name=\"SelectedPTC\"/>\r\n"
		+ "		<Element name=\"DefaultPTC\"/>\r\n"
		+ "		<Array keyName=\"key\" name=\"PassengerRefs\">\r\n"
		+ "			<DatasetRef name=\"TattooReference\" type=\"com.dalrotia.cdp.domain.pnr.TattooReference\"/>\r\n"
		+ "		</Array>\r\n"
		+ "	</DataStructure>\r\n"
		+ "</DatasetDefinition>";
	
	private static final String SELECTEDPTC_LIT = "SelectedPTC";
	private static final String DEFAULTPTC_LIT = "DefaultPTC";
	private static final String PASSENGERREFS_LIT = "PassengerRefs";
	
	/**
	 * Positions 0, 1 and 2 are the ELT_ values used by every switch below, and FIRST_STRUCT_IDX 2
	 * is the position of PassengerRefs, the only member that is not a string.
	 */
	private static final String[] CLASS_MEMBERS = {"SelectedPTC", "DefaultPTC", "PassengerRefs"};
	public final int ELT_SELECTEDPTC = 0;
	public final int ELT_DEFAULTPTC = 1;
	public final int ELT_PASSENGERREFS = 2;
	private static final int FIRST_STRUCT_IDX = 2;
	
	private String _selectedPTC;
	private String _defaultPTC;
	private PassengerRefs _passengerRefs;
	
	public PricingPTCOption() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public String getSelectedPTC(){
		return getSelectedPTC(true);
	}
	
	/**
	 * With initIfNull true a missing value reads as an empty string, but the field stays null, so
	 * isDefined still reports it unset; pass false to see the null.
	 */
	public String getSelectedPTC(boolean initIfNull){
		if (initIfNull && _selectedPTC == null) return "";
		return _selectedPTC;
	}
	
	public String getDefaultPTC(){
		return getDefaultPTC(true);
	}
	
	public String getDefaultPTC(boolean initIfNull){
		if (initIfNull && _defaultPTC == null) return "";
		return _defaultPTC;
	}
	
	public PassengerRefs getPassengerRefs(){
		return getPassengerRefs(true);
	}
	
	/**
	 * Unlike the string getters, this one stores the new empty list, so a plain getPassengerRefs()
	 * call makes isDefined(ELT_PASSENGERREFS) true and adds the list to clone and diff output.
	 */
	public PassengerRefs getPassengerRefs(boolean initIfNull){
		if (initIfNull && _passengerRefs == null) _passengerRefs = new PassengerRefs();
		return _passengerRefs;
	}
	

	public void setSelectedPTC(String newVal){
		_selectedPTC = newVal;
	}
	
	public void setDefaultPTC(String newVal){
		_defaultPTC = newVal;
	}

	public boolean isDefined(int elementId) {
		switch (elementId) {
		case ELT_SELECTEDPTC: return _selectedPTC != null;
		case ELT_DEFAULTPTC: return _defaultPTC != null;
		case ELT_PASSENGERREFS: return _passengerRefs != null;
		}
		return false;
	}
	
	/**
	 * The reference is dropped when ignore_ref is set, when oRef is null or when oRef is another
	 * type, and every member is then written in full. With ignore_ref the context element also
	 * gets replace="1" and is flushed before the values. closeLastCtxtElement pairs with the
	 * writeCtxtElement call at the top.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef){
		final PricingPTCOption ref = ignore_ref || oRef == null || !(oRef instanceof PricingPTCOption) ? null : (PricingPTCOption)oRef;
		writeCtxtElement(dc, ref, "PricingPTCOption");

		if (ref != null) {
			dc.addValueElement(SELECTEDPTC_LIT, _selectedPTC, ref._selectedPTC);
			dc.addValueElement(DEFAULTPTC_LIT, _defaultPTC, ref._defaultPTC);
			dc.writeDiff(PASSENGERREFS_LIT, _passengerRefs, ref._passengerRefs);
		}
		else {
			if (ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(SELECTEDPTC_LIT, _selectedPTC);
			dc.addValueElement(DEFAULTPTC_LIT, _defaultPTC);
			if (_passengerRefs != null) {
				_passengerRefs.writeDiff(dc, null);
			}
		}
		dc.closeLastCtxtElement();
	}
	
	/**
	 * Plain members are stored as given and null is returned; for PassengerRefs the list, created
	 * on demand, is returned so its items can be loaded into it.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx)
			{
			case ELT_SELECTEDPTC:
				_selectedPTC = ValueOrDataId;
				break;
			case ELT_DEFAULTPTC:
				_defaultPTC = ValueOrDataId;
				break;
			case ELT_PASSENGERREFS:
				return getPassengerRefs();
			}
		}
		catch (NumberFormatException ex)
		{
			System.out.println("[PricingPTCOption.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}
	
	public void delete(int elementId) {
		switch (elementId) {
		case ELT_SELECTEDPTC: _selectedPTC = null; break;
		case ELT_DEFAULTPTC: _defaultPTC = null; break;
		case ELT_PASSENGERREFS: _passengerRefs = null; break;
		}
	}
	
	/**
	 * A clone already recorded in the context is reused. Strings are shared, while the list is
	 * copied item by item with the same context.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		PricingPTCOption c = null;
		if (cc != null) c = (PricingPTCOption)cc.getClone(this);
		if (c != null) return c;
		c = new PricingPTCOption();
		c._selectedPTC = _selectedPTC;
		c._defaultPTC = _defaultPTC;
		if (_passengerRefs != null) c._passengerRefs = _passengerRefs.clone(cc);

		if (cc != null) cc.addClone(this, c);
		return c;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) {
		if (_passengerRefs != null) _passengerRefs.addSubDatasets(dc);
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}
	
	/**
	 * Inner class, so getDsLoadContainer can reach the owning option's load container; createItem
	 * supplies the empty TattooReference items the base list fills.
	 */
	public class PassengerRefs extends DsList {
		private static final String STRUCT_NAME = "PassengerRefs";
		private static final String KEY_NAME = "key";
		private static final String ITEM_NAME = "TattooReference";
		
		public PassengerRefs() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			setDsRefType("com.dalrotia.cdp.domain.pnr.TattooReference");
		}
		protected DsArrayElement createItem() { return new TattooReference(); }
		
		public void setItem(int key, TattooReference ds) { addItem(key, ds); }
		/**
		 * This form passes CreateIfUndefined true, unlike clone below, which reads with false.
		 */
		public TattooReference getItem(int Key) { return (TattooReference)getDsArrayItem(Key, true); }
		public TattooReference getItem(int Key, boolean CreateIfUndefined) { return (TattooReference)getDsArrayItem(Key, CreateIfUndefined); }
		public DsContainer getDsLoadContainer() { return PricingPTCOption.this.dsLoadContainer; }
		public PassengerRefs clone(DsCloneCtxt cc) {
			if (isDsArray && cc == null) return null;
			PassengerRefs c = new PassengerRefs();
			// Keys from 0 to getSize()-1 are walked and gaps are skipped, so the copy keeps the
			// original keys: items at keys 0 and 2 give a copy with keys 0 and 2.
			for (int i = 0, sz = getSize(); i < sz; i++) {
				TattooReference itm = getItem(i, false);
				if (itm != null) c.addItem(i, (TattooReference)itm.clone(cc));
			}
			return c;
		}
	}
	
}

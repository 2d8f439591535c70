/*
 * Holds a set of pricing options as a dataset record: eleven scalar flags and codes plus a keyed
 * list of PricingPTCOption items. The XML definition, member names, version and type string go to
 * the Dataset base, which reaches the fields by element index through isDefined, loadElement and
 * delete. A null field means the element is undefined. writeDiff emits each value, and the old
 * value when a usable reference is given. clone copies the record and deep-copies the list through
 * a shared clone context, so one source object maps to one copy.
 */
package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsArrayElement;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsContainer;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.DsList;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

/**
 * Each scalar element is stored in one nullable field, and the PricingPTCOptions list is held in
 * an inner DsList subclass that shares this record's load container.
 */
public class PricingOptions extends Dataset {

	// type
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr.PricingOptions";
	
	// version
	public static String DS_VERSION = "7e5b4e51b0f4dffd99555edbd6f8776"; // NO CHECKSTYLE FinalVariable
	
	// XML DataSet definition
	private static final String DS_DEFINITION =	"<DatasetDefinition xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" type=\"com.dalrotia.cdp.domain.pnr.PricingOptions\" version=\"7e5b4e51b0f4dffd99555edbd6f8776\">" + "\r\n" +
													"\t<DataStructure>" + "\r\n" +
													"\t\t<Element name=\"TargetPublish\" type=\"boolean\"/>" + "\r\n" +
													"\t\t<Element name=\"TargetUnifares\" type=\"boolean\"/>" + "\r\n" +
													"\t\t<Element name=\"CorporateID\"/>" + "\r\n" +
													"\t\t<Element name=\"ValidatingCarrier\"/>" + "\r\n" +
													"\t\t<Element name=\"IsCurrencyOverride\" type=\"boolean\"/>" + "\r\n" +
													"\t\t<Element name=\"CurrencyCode\"/>" + "\r\n" +
													"\t\t<Element name=\"OfficeProfileCurrency\"/> <!-- now we must use CurrencyCode-->" + "\r\n" +
													"\t\t<Element name=\"CurrencySelect\"/>" + "\r\n" +
													"\t\t<Element name=\"IsTLA\" type=\"boolean\"/>" + "\r\n" +
													"\t\t<Array keyName=\"key\" name=\"PricingPTCOptions\">" + "\r\n" +
													"\t\t\t<DatasetRef name=\"PricingPTCOption\" type=\"com.dalrotia.cdp.domain.pnr.PricingPTCOption\"/>" + "\r\n" +
													"\t\t</Array>" + "\r\n" +
													"\t\t<Element name=\"WantTaxesWithhold\" type=\"boolean\"/>" + "\r\n" +
													"\t\t<Element name=\"WantSurchargesWithhold\" type=\"boolean\"/>" + "\r\n" +
													"\t</DataStructure>" + "\r\n" +
													"</DatasetDefinition>";


	// LITERALS
	private final static String TARGETPUBLISH_LIT          = "TargetPublish"           ;
	/**
	 * These names must match the Element and Array names in DS_DEFINITION, because writeDiff
	 * labels values with them and CLASS_MEMBERS lists them for the base class.
	 */
	private final static String TARGETUNIFARES_LIT         = "TargetUnifares"          ;
	private final static String CORPORATEID_LIT            = "CorporateID"             ;
	private final static String VALIDATINGCARRIER_LIT      = "ValidatingCarrier"       ;
	private final static String ISCURRENCYOVERRIDE_LIT     = "IsCurrencyOverride"      ;
	private final static String CURRENCYCODE_LIT           = "CurrencyCode"            ;
	private final static String OFFICEPROFILECURRENCY_LIT = "OfficeProfileCurrency"  ;
	private final static String CURRENCYSELECT_LIT         = "CurrencySelect"          ;
	private final static String ISTLA_LIT                  = "IsTLA"                   ;
	private final static String WANTTAXESWITHHOLD_LIT      = "WantTaxesWithhold"       ;
	private final static String WANTSURCHARGESWITHHOLD_LIT = "WantSurchargesWithhold"  ;
	private final static String PRICINGPTCOPTIONS_LIT = "PricingPTCOptions";

	// Class Members
	private static final String[] CLASS_MEMBERS = {
													TARGETPUBLISH_LIT     ,
													TARGETUNIFARES_LIT    ,
													CORPORATEID_LIT       ,
													VALIDATINGCARRIER_LIT ,
													ISCURRENCYOVERRIDE_LIT,
													CURRENCYCODE_LIT      ,
													OFFICEPROFILECURRENCY_LIT    ,
													CURRENCYSELECT_LIT    ,
													ISTLA_LIT             ,
													WANTTAXESWITHHOLD_LIT ,
													WANTSURCHARGESWITHHOLD_LIT,
													PRICINGPTCOPTIONS_LIT
												  };
	
	// Element indexes

	public final int ELT_TARGETPUBLISH          = 0;
	/**
	 * Each index equals the member's position in CLASS_MEMBERS, so "CurrencyCode" at position 5 is
	 * ELT_CURRENCYCODE = 5. The scalars take 0 to 10 and the list is last at 11. Reordering
	 * CLASS_MEMBERS without renumbering these would make isDefined, loadElement and delete act on
	 * the wrong field.
	 */
	public final int ELT_TARGETUNIFARES         = 1;
	public final int ELT_CORPORATEID            = 2;
	public final int ELT_VALIDATINGCARRIER      = 3;
	public final int ELT_ISCURRENCYOVERRIDE     = 4;
	public final int ELT_CURRENCYCODE           = 5;
	public final int ELT_OFFICEPROFILECURRENCY  = 6;
	public final int ELT_CURRENCYSELECT         = 7;
	public final int ELT_ISTLA                  = 8;
	public final int ELT_WANTTAXESWITHHOLD       = 9;
	public final int ELT_WANTSURCHARGESWITHHOLD = 10;
	public final int ELT_PRICINGPTCOPTIONS     = 11;
	
	
	// Structure indexes (same index as ELT_PRICINGPTCOPTIONS)
	private static final int FIRST_STRUCT_IDX = 11; // NO CHECKSTYLE FinalVariable

	// members
	private Boolean _targetPublish;
	/**
	 * Each field stays null until it is loaded or set, and isDefined reports exactly that. Wrapper
	 * types are used so that "unset" can be told apart from false or an empty string.
	 */
	private Boolean _targetUnifares;
	private String  _corporateID;
	private String  _validatingCarrier;
	private Boolean _isCurrencyOverride;
	private String  _currencyCode;
	private String  _officeProfileCurrency;
	private String  _currencySelect;
	private Boolean _isTLA;
	private Boolean _wantTaxesWithhold;
	private Boolean _wantSurchargesWithhold;
	private PricingPTCOptions _pricingPTCOptions;


	// class constructor
	
	public PricingOptions() {
		// The base class gets the member list, the first structure index, and the version and type
		// constants, so every instance shares one layout.
		super( CLASS_MEMBERS, FIRST_STRUCT_IDX,	DS_VERSION,	DS_TYPE );
	}
	
	// accessors
	
	public Boolean getTargetPublish() {
		return this.getTargetPublish(true);
	}
	/**
	 * With initIfNull true, an unset flag reads as DEFAULT_BOOL, but the field is not written.
	 * getTargetPublish() on a fresh object returns DEFAULT_BOOL, getTargetPublish(false) still
	 * returns null, and isDefined(ELT_TARGETPUBLISH) stays false.
	 */
	public Boolean getTargetPublish(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _targetPublish == null )	{ return DEFAULT_BOOL; }
		return _targetPublish;
	}
	
	
	public Boolean getTargetUnifares() {
		return this.getTargetUnifares(true);
	}
	public Boolean getTargetUnifares(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _targetUnifares == null )	{ return DEFAULT_BOOL; }
		return _targetUnifares;
	}
	
	
	public String getCorporateID() {
		return this.getCorporateID(true);
	}
	/**
	 * The String getters work the same way, returning "" for an unset value without storing it, so
	 * reading never turns an element into a defined one.
	 */
	public String getCorporateID(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _corporateID == null )	{ return ""; }
		return _corporateID;
	}
	
	
	public String getValidatingCarrier() {
		return this.getValidatingCarrier(true);
	}
	public String getValidatingCarrier(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _validatingCarrier == null )	{ return ""; }
		return _validatingCarrier;
	}
	
	
	public Boolean getIsCurrencyOverride() {
		return this.getIsCurrencyOverride(true);
	}
	public Boolean getIsCurrencyOverride(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _isCurrencyOverride == null )	{ return DEFAULT_BOOL; }
		return _isCurrencyOverride;
	}
	
	
	public String getCurrencyCode() {
		return this.getCurrencyCode(true);
	}
	public String getCurrencyCode(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _currencyCode == null )	{ return ""; }
		return _currencyCode;
	}
	
	
	public String getOfficeProfileCurrency() {
		return this.getOfficeProfileCurrency(true);
	}
	public String getOfficeProfileCurrency(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _officeProfileCurrency == null )	{ return ""; }
		return _officeProfileCurrency;
	}
	
	
	public String getCurrencySelect() {
		return this.getCurrencySelect(true);
	}
	public String getCurrencySelect(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _currencySelect == null )	{ return ""; }
		return _currencySelect;
	}
	
	
	public Boolean getIsTLA() {
		return this.getIsTLA(true);
	}
	public Boolean getIsTLA(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _isTLA == null )	{ return DEFAULT_BOOL; }
		return _isTLA;
	}
	
	public Boolean getWantTaxesWithhold() {
		return this.getWantTaxesWithhold(true);
	}
	public Boolean getWantTaxesWithhold(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _wantTaxesWithhold == null )	{ return DEFAULT_BOOL; }
		return _wantTaxesWithhold;
	}
	
	public Boolean getWantSurchargesWithhold() {
		return this.getWantSurchargesWithhold(true);
	}
	public Boolean getWantSurchargesWithhold(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _wantSurchargesWithhold == null )	{ return DEFAULT_BOOL; }
		return _wantSurchargesWithhold;
	}
	
	
	public PricingPTCOptions getPricingPTCOptions() {
		return this.getPricingPTCOptions(true);
	}
	/**
	 * Unlike the scalar getters, this one stores the new empty list. After getPricingPTCOptions()
	 * the element counts as defined, and writeDiff, clone and addSubDatasets will visit it.
	 */
	public PricingPTCOptions getPricingPTCOptions(final boolean initIfNull) { // NO CHECKSTYLE FinalVariable
		if( initIfNull && _pricingPTCOptions == null ) { _pricingPTCOptions = new PricingPTCOptions(); }
		return _pricingPTCOptions;
	}

	// mutators

	public void setTargetPublish(final Boolean newVal) { // NO CHECKSTYLE FinalVariable
		// Setters take null as well, which leaves the element undefined, the same as calling
		// delete on it. There is no setter for the list, so it is only created through
		// getPricingPTCOptions or loading.
		_targetPublish = newVal;
	}

	public void setTargetUnifares(final Boolean newVal) { // NO CHECKSTYLE FinalVariable
		_targetUnifares = newVal;
	}

	public void setCorporateID(final String newVal) { // NO CHECKSTYLE FinalVariable
		_corporateID = newVal;
	}

	public void setValidatingCarrier(final String newVal) { // NO CHECKSTYLE FinalVariable
		_validatingCarrier = newVal;
	}

	public void setIsCurrencyOverride(final Boolean newVal) { // NO CHECKSTYLE FinalVariable
		_isCurrencyOverride = newVal;
	}

	public void setCurrencyCode(final String newVal) { // NO CHECKSTYLE FinalVariable
		_currencyCode = newVal;
	}

	public void setOfficeProfileCurrency(final String newVal) { // NO CHECKSTYLE FinalVariable
		_officeProfileCurrency = newVal;
	}

	public void setCurrencySelect(final String newVal) { // NO CHECKSTYLE FinalVariable
		_currencySelect = newVal;
	}

	public void setIsTLA(final Boolean newVal) { // NO CHECKSTYLE FinalVariable
		_isTLA = newVal;
	}

	public void setWantTaxesWithhold(final Boolean newVal) { // NO CHECKSTYLE FinalVariable
		_wantTaxesWithhold = newVal;
	}

	public void setWantSurchargesWithhold(final Boolean newVal) { // NO CHECKSTYLE FinalVariable
		_wantSurchargesWithhold = newVal;
	}
	
	// defined flag
	
	public boolean isDefined(final int elementId) { // NO CHECKSTYLE FinalVariable NO CHECKSTYLE CyclomaticComplexity
		// An index outside 0 to 11 reaches the default branch and reports false.
		boolean rslt = false; 
		switch( elementId) {
			case ELT_TARGETPUBLISH: rslt = ( _targetPublish != null ); break;
			case ELT_TARGETUNIFARES: rslt = ( _targetUnifares != null ); break;
			case ELT_CORPORATEID: rslt = ( _corporateID != null ); break;
			case ELT_VALIDATINGCARRIER: rslt = ( _validatingCarrier != null ); break;
			case ELT_ISCURRENCYOVERRIDE: rslt = ( _isCurrencyOverride != null ); break;
			case ELT_CURRENCYCODE: rslt = ( _currencyCode != null ); break;
			case ELT_OFFICEPROFILECURRENCY: rslt = ( _officeProfileCurrency != null ); break;
			case ELT_CURRENCYSELECT: rslt = ( _currencySelect != null ); break;
			case ELT_ISTLA: rslt = ( _isTLA != null ); break;
			case ELT_WANTTAXESWITHHOLD: rslt = ( _wantTaxesWithhold != null ); break;
			case ELT_WANTSURCHARGESWITHHOLD: rslt = ( _wantSurchargesWithhold != null ); break;
			case ELT_PRICINGPTCOPTIONS: rslt = ( _pricingPTCOptions != null ); break;
			default: rslt = false; break;
		}
		return rslt;
	}
	
	

	
	
	
	// write difference callbacks

	public void writeDiff( final DsDiffCtxt dc, final Object oRef ) {

		// The reference is used only when ignore_ref is false and oRef really is a PricingOptions.
		// Otherwise ref stays null and the full current state is written instead of a comparison.
		PricingOptions ref = null;
		if( !ignore_ref && oRef != null  && (oRef instanceof PricingOptions) ) {
			ref = (PricingOptions) oRef;
		}

		// This opens the context element that closeLastCtxtElement ends at the bottom, so both
		// branches must write their values between the two calls.
		this.writeCtxtElement(dc, ref, "PricingOptions");
		
		if( ref != null ) {

			// Boolean fields pass through Dataset.convert before being given to the context, while
			// String fields go in unchanged. Each value is paired with the reference's value for
			// the same element.
			dc.addValueElement(TARGETPUBLISH_LIT          , Dataset.convert(_targetPublish)          , Dataset.convert((ref._targetPublish))           );
			dc.addValueElement(TARGETUNIFARES_LIT         , Dataset.convert(_targetUnifares)         , Dataset.convert((ref._targetUnifares))          );
			dc.addValueElement(CORPORATEID_LIT            , _corporateID            , (ref._corporateID)             );
			dc.addValueElement(VALIDATINGCARRIER_LIT      , _validatingCarrier      , (ref._validatingCarrier)       );
			dc.addValueElement(ISCURRENCYOVERRIDE_LIT     , Dataset.convert(_isCurrencyOverride)     , Dataset.convert((ref._isCurrencyOverride))      );
			dc.addValueElement(CURRENCYCODE_LIT           , _currencyCode           , (ref._currencyCode)            );
			dc.addValueElement(OFFICEPROFILECURRENCY_LIT  , _officeProfileCurrency  , (ref._officeProfileCurrency)   );
			dc.addValueElement(CURRENCYSELECT_LIT         , _currencySelect         , (ref._currencySelect)          );
			dc.addValueElement(ISTLA_LIT                  , Dataset.convert(_isTLA)                  , Dataset.convert((ref._isTLA))                   );
			dc.addValueElement(WANTTAXESWITHHOLD_LIT      , Dataset.convert(_wantTaxesWithhold)      , Dataset.convert((ref._wantTaxesWithhold))       );
			dc.addValueElement(WANTSURCHARGESWITHHOLD_LIT , Dataset.convert(_wantSurchargesWithhold) , Dataset.convert((ref._wantSurchargesWithhold)) );
			// The list diff is handed to the context with both lists, and either may be null.
			dc.writeDiff(PRICINGPTCOPTIONS_LIT, _pricingPTCOptions, ref._pricingPTCOptions );

		} else {
			
			// The replace="1" attribute is added only when ignore_ref is set. It is flushed before
			// any value, so it belongs to this element's opening. A null or foreign reference
			// takes this branch without that marker.
			if( ignore_ref ) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			
			dc.addValueElement(TARGETPUBLISH_LIT          , Dataset.convert(_targetPublish)          );
			dc.addValueElement(TARGETUNIFARES_LIT         , Dataset.convert(_targetUnifares)         );
			dc.addValueElement(CORPORATEID_LIT            , _corporateID            );
			dc.addValueElement(VALIDATINGCARRIER_LIT      , _validatingCarrier      );
			dc.addValueElement(ISCURRENCYOVERRIDE_LIT     , Dataset.convert(_isCurrencyOverride)     );
			dc.addValueElement(CURRENCYCODE_LIT           , _currencyCode           );
			dc.addValueElement(OFFICEPROFILECURRENCY_LIT  , _officeProfileCurrency  );
			dc.addValueElement(CURRENCYSELECT_LIT         , _currencySelect         );
			dc.addValueElement(ISTLA_LIT                  , Dataset.convert(_isTLA)                  );
			dc.addValueElement(WANTTAXESWITHHOLD_LIT      , Dataset.convert(_wantTaxesWithhold)      );
			dc.addValueElement(WANTSURCHARGESWITHHOLD_LIT , Dataset.convert(_wantSurchargesWithhold) );
			// With no reference, the list writes itself against null, so each of its items is
			// emitted with no old value.
			if(_pricingPTCOptions != null)
				_pricingPTCOptions.writeDiff(dc, null);		
		}

		dc.closeLastCtxtElement();
	}

	
	// loadElement callback
	
	protected XmlElement loadElement(final int ElementIdx, final String ValueOrDataId) { // NO CHECKSTYLE FinalVariable NO CHECKSTYLE CyclomaticComplexity
		// Boolean elements become TRUE only for the exact string "1", and any other text, such as
		// "true", gives FALSE. A null value on a boolean index throws NullPointerException,
		// because equals is called on it. String elements are stored as given.
		try {
			switch( ElementIdx ) {
			case ELT_TARGETPUBLISH:
				_targetPublish = (ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE; break;
			case ELT_TARGETUNIFARES:
				_targetUnifares = (ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE; break;
			case ELT_CORPORATEID:
				_corporateID = ValueOrDataId; break;
			case ELT_VALIDATINGCARRIER:
				_validatingCarrier = ValueOrDataId; break;
			case ELT_ISCURRENCYOVERRIDE:
				_isCurrencyOverride = (ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE; break;
			case ELT_CURRENCYCODE:
				_currencyCode = ValueOrDataId; break;
			case ELT_OFFICEPROFILECURRENCY:
				_officeProfileCurrency = ValueOrDataId; break;
			case ELT_CURRENCYSELECT:
				_currencySelect = ValueOrDataId; break;
			case ELT_ISTLA:
				_isTLA = (ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE; break;
			case ELT_WANTTAXESWITHHOLD:
				_wantTaxesWithhold = (ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE; break;
			case ELT_WANTSURCHARGESWITHHOLD:
				_wantSurchargesWithhold = (ValueOrDataId.equals("1")) ? Boolean.TRUE : Boolean.FALSE; break;
			case ELT_PRICINGPTCOPTIONS:
				// For the list index, the list is returned, created first if absent, so the caller
				// gets the container for the nested items. Every scalar case, and any unknown
				// index, returns null.
				return this.getPricingPTCOptions();
			}
		} catch( final NumberFormatException ex ) {
			System.out.println("[PricingOptions.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	// delete callback

	public void delete(final int elementId) { // NO CHECKSTYLE FinalVariable NO CHECKSTYLE CyclomaticComplexity
		// Setting a field to null makes the element undefined. Deleting index 11 drops the whole
		// list with all its items. Unknown indexes are ignored.
		switch (elementId) {

		case ELT_TARGETPUBLISH:
			_targetPublish = null; break;

		case ELT_TARGETUNIFARES:
			_targetUnifares = null; break;

		case ELT_CORPORATEID:
			_corporateID = null; break;

		case ELT_VALIDATINGCARRIER:
			_validatingCarrier = null; break;

		case ELT_ISCURRENCYOVERRIDE:
			_isCurrencyOverride = null; break;

		case ELT_CURRENCYCODE:
			_currencyCode = null; break;

		case ELT_OFFICEPROFILECURRENCY:
			_officeProfileCurrency = null; break;

		case ELT_CURRENCYSELECT:
			_currencySelect = null; break;

		case ELT_ISTLA:
			_isTLA = null; break;

		case ELT_WANTTAXESWITHHOLD:
			_wantTaxesWithhold = null; break;

		case ELT_WANTSURCHARGESWITHHOLD:
			_wantSurchargesWithhold = null; break;
			
		case ELT_PRICINGPTCOPTIONS:
			_pricingPTCOptions = null; break;
		}
	}

	// Clone callback
	
	public Dataset clone(final DsCloneCtxt cc) { // NO CHECKSTYLE FinalVariable

		// If this instance was already cloned within the same context, that copy is returned. A
		// record reached twice in one graph therefore yields a single shared clone.
		PricingOptions c = null; // NO CHECKSTYLE FinalVariable
		if( cc != null ) {
			c = (PricingOptions) cc.getClone(this);  // NO CHECKSTYLE FinalVariable
		}
		if( c != null ) { return c; }
		
		c = new PricingOptions();

		// Boolean and String values are immutable, so the copy can share them with the source.
		c._targetPublish          = _targetPublish          ;
		c._targetUnifares         = _targetUnifares         ;
		c._corporateID            = _corporateID            ;
		c._validatingCarrier      = _validatingCarrier      ;
		c._isCurrencyOverride     = _isCurrencyOverride     ;
		c._currencyCode           = _currencyCode           ;
		c._officeProfileCurrency  = _officeProfileCurrency  ;
		c._currencySelect         = _currencySelect         ;
		c._isTLA                  = _isTLA                  ;
		c._wantTaxesWithhold      = _wantTaxesWithhold      ;
		c._wantSurchargesWithhold = _wantSurchargesWithhold ;

		if( _pricingPTCOptions != null ) {
			// The list is deep-copied with the same context, so its items also reuse any clones
			// already made.
			c._pricingPTCOptions = _pricingPTCOptions.clone(cc);
		}

		// The copy is registered only after the fields and list are filled. Without a context each
		// call makes an independent copy.
		if( cc != null ) {
			cc.addClone(this,c);
		}
		return c;
	}	
	
	
	// addSubDatasets callback
	
	@Override
	public void addSubDatasets(final DsContainer dc)  {
		// Sub-datasets are reached only through the list, and only when it exists, so an unset
		// list adds nothing.
		if( _pricingPTCOptions != null ) {
			_pricingPTCOptions.addSubDatasets(dc);
		}
	}
		
	// getDsDefinition callback

	public String getDsDefinition() {
		// This is the definition text whose version matches DS_VERSION.
		return DS_DEFINITION;
	}
	
	
	

	/**
	 * It is an inner class, not a static one, so each list belongs to one PricingOptions and can
	 * reach its load container.
	 */
	public class PricingPTCOptions extends DsList  {

		private static final String STRUCT_NAME = "PricingPTCOptions";
		private static final String KEY_NAME    = "key";
		private static final String ITEM_NAME   = "PricingPTCOption";

		public PricingPTCOptions() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, true);
			// Items of this list are declared as PricingPTCOption datasets, and the constants
			// above give the structure, key and item names from DS_DEFINITION.
			this.setDsRefType("com.dalrotia.cdp.domain.pnr.PricingPTCOption");
		}

		/**
		 * This factory gives the base list a fresh PricingPTCOption whenever a new item is needed,
		 * for example when getItem creates one.
		 */
		protected DsArrayElement createItem() {
			return new PricingPTCOption();
		}

		/**
		 * The dataset is stored under the given integer key through addItem.
		 */
		public void setItem(final int key, final PricingPTCOption ds) {
			this.addItem(key, ds);
		}

		/**
		 * This one-argument form creates an item when none exists at that key, so it never returns
		 * null for a new key.
		 */
		public PricingPTCOption getItem(final int Key) {
			return (PricingPTCOption)this.getDsArrayItem(Key, true);
		}

		/**
		 * Passing false returns null for a missing key instead of creating an item, which lets
		 * callers probe without changing the list.
		 */
		public PricingPTCOption getItem(final int Key, final boolean CreateIfUndefined) {
			return (PricingPTCOption)this.getDsArrayItem(Key, CreateIfUndefined);
		}

		// getDsLoadContainer callback: uses the enclosing dataset's load container

		public DsContainer getDsLoadContainer() {
			// Loading the nested items uses the same container as the enclosing record.
			return PricingOptions.this.dsLoadContainer;
		}
		
		public PricingPTCOptions clone(final DsCloneCtxt cc) { // NO CHECKSTYLE FinalVariable

			// When isDsArray is set and no context is given, the method returns null instead of a
			// copy.
			if( isDsArray && cc == null )	{ return null; }
			final PricingPTCOptions c = new PricingPTCOptions(); // NO CHECKSTYLE FinalVariable
			
			final int sz = this.getSize(); // NO CHECKSTYLE FinalVariable
			for( int i = 0; i < sz ; i++ ) { // NO CHECKSTYLE FinalParameters
				// Items are read with create disabled, so gaps are skipped rather than filled.
				// Each copy keeps its key. If getSize() is 3 and key 1 holds nothing, the clone
				// gets copies at keys 0 and 2 only.
				final PricingPTCOption itm = this.getItem(i,false); // NO CHECKSTYLE FinalVariable
				if( itm != null ) {
					c.addItem(i, itm.clone(cc));
				}
			}
			return c;
		}
	}

}

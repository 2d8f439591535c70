/*
 * Holds one passenger record made of three optional text elements and a keyed list of
 * discount-code structures, and plugs it into the Dataset framework through hooks keyed by element
 * index. The superclass gets the member name table and the index of the first structured member.
 * The same index drives loadElement, isDefined, delete and the ELT_ constants, so the name table,
 * the constants and the switch cases must stay in the same order. A null field means the element
 * is absent; the one-argument getters hide this by returning an empty string or a freshly created
 * list.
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

/*
	Source dataset definition : com.dalrotia.cdp.domain.airfare.ATCPassenger
	Dataset version : a32a211668c34fb18b010fac26d5b
*/ 

public class ATCPassenger extends Dataset {

	public static final String DS_TYPE = "com.dalrotia.cdp.domain.airfare.ATCPassenger";
	public static String DS_VERSION = "a32a211668c34fb18b010fac26d5b";

	/**
	 * Describes the same four members and the nested Code element, and is returned by
	 * getDsDefinition, so any change to the fields below should be mirrored here.
	 */
	private final static String DS_DEFINITION = 
		"<DatasetDefinition type=\"com.dalrotia.cdp.domain.airfare.ATCPassenger\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"a32a211668c34fb18b010fac26d5b\">\r\n" +
		"	<DataStructure>\r\n" +
		"		<Element name=\"PassengerNumber\"/>\r\n" +
		"		<Element name=\"PassengerType\"/>\r\n" +
		"		<Element name=\"PassengerTattoo\"/>\r\n" +
		"		<Array keyName=\"arrayOfDiscountCodeIdx\" name=\"ArrayOfDiscountCode\">\r\n" +
		"			<Structure name=\"DiscountCode\">\r\n" +
		"				<Element name=\"Code\"/>\r\n" +
		"			</Structure>\r\n" +
		"		</Array>\r\n" +
		"	</DataStructure>\r\n" +
		"</DatasetDefinition>";
  

	private static final String PASSENGERNUMBER_LIT = "PassengerNumber";
	private static final String PASSENGERTYPE_LIT = "PassengerType";
	private static final String PASSENGERTATTOO_LIT = "PassengerTattoo";

	private static final String ARRAYOFDISCOUNTCODE_LIT = "ArrayOfDiscountCode";

	/**
	 * Position i is the name of element id i: PassengerNumber is 0 and ArrayOfDiscountCode is 3,
	 * matching the ELT_ constants.
	 */
	private static final String[] CLASS_MEMBERS = {
		"PassengerNumber",
		"PassengerType",
		"PassengerTattoo",
		"ArrayOfDiscountCode"
	};
		
	public final int ELT_PASSENGERNUMBER = 0;
	public final int ELT_PASSENGERTYPE = 1;
	public final int ELT_PASSENGERTATTOO = 2;
	public final int ELT_ARRAYOFDISCOUNTCODE = 3;

	/**
	 * Index 3 is the first member that is a nested structure rather than a plain value, since the
	 * three text elements come before it.
	 */
	private static final int FIRST_STRUCT_IDX = 3;
	
	private String _passengerNumber;
	private String _passengerType;
	private String _passengerTattoo;

	private ArrayOfDiscountCode _arrayOfDiscountCode;

	public ATCPassenger() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}
	
	
	
	/**
	 * Declared as an inner class, not a static one, so each list can reach the enclosing
	 * passenger's dsLoadContainer; instances therefore need an ATCPassenger to exist.
	 */
	public class ArrayOfDiscountCode extends DsList {
		private static final String STRUCT_NAME = "ArrayOfDiscountCode";
		private static final String KEY_NAME = "arrayOfDiscountCodeIdx";
		private static final String ITEM_NAME = "DiscountCode";
		private static final String DISCOUNTCODE_LIT = "DiscountCode";
		
		public ArrayOfDiscountCode() {
			super(STRUCT_NAME, KEY_NAME, ITEM_NAME, false);
		}
		
		protected DsArrayElement createItem() {
			return new DiscountCode();
		}
		
		/**
		 * Passes true to getDsArrayItem, so a missing key creates the item instead of returning
		 * null.
		 */
		public DiscountCode getItem(int Key) {
			return (DiscountCode)getDsArrayItem(Key, true);
		}
		
		public DiscountCode getItem(int Key, boolean CreateIfUndefined) {
			return (DiscountCode)getDsArrayItem(Key, CreateIfUndefined);
		}
		
		
		public DsContainer getDsLoadContainer() {
			return ATCPassenger.this.dsLoadContainer;
		}
		
		/**
		 * Returns null when the list is flagged as a dataset array and no clone context is given.
		 * Otherwise it walks keys 0 to getSize()-1 with creation turned off, so only existing
		 * items are copied, each under its own key. For example, items at keys 0 and 2 give a copy
		 * with keys 0 and 2 and no item at 1.
		 */
		public ArrayOfDiscountCode clone(DsCloneCtxt cc) {
			if(isDsArray && cc == null)
				return null;
			
			ArrayOfDiscountCode c = new ArrayOfDiscountCode();
			int sz = getSize();
			for (int i=0; i<sz; i++) {
				DiscountCode itm = getItem(i, false);
				if(itm!=null)
					c.addItem(i, itm.clone(cc));
			}
			
			return c;
		}
		
		
		public class DiscountCode extends DsStructure {
			private static final String CODE_LIT = "Code";
			public final int ELT_CODE = 0;

			/**
			 * -1 marks that DiscountCode has no nested structure members.
			 */
			private final static int FIRST_STRUCT_IDX = -1;
			private String _code;

			public DiscountCode() {
				super(new String[] {
					CODE_LIT
				}, FIRST_STRUCT_IDX);
			}
			public String getCode() {
					return getCode(true);
			}
			/**
			 * With initIfNull true, an absent code reads as ""; pass false to tell absence apart
			 * from an empty value.
			 */
			public String getCode(boolean initIfNull) {
				if(initIfNull && _code == null)
					return "";
				else
					return _code;
			}
			
			public void setCode(String newVal) {
				_code = newVal;
			}
			
			public boolean isDefined(int elementId) {
				switch(elementId) {
					case ELT_CODE: return _code != null;
									
					default: return false;
				}
			}
			
			/**
			 * The reference is used only when ignore_ref is off and oRef is a DiscountCode.
			 * Otherwise the code is written in full, and when ignore_ref is on the context is
			 * first marked replace="1" and flushed.
			 */
			public void writeDiff(DsDiffCtxt dc, Object oRef) {
				DiscountCode ref = null;
				if(!Dataset.ignore_ref && oRef != null && oRef instanceof DiscountCode)
					ref = (DiscountCode)oRef;
					
				dc.addCtxtElement("DiscountCode");
				
				if(ref != null) {
						dc.addValueElement(CODE_LIT, _code, ref._code);
						
						} else {
						if(Dataset.ignore_ref) {
							dc.addCtxtAttribute("replace", "1");
							dc.flushContext();
						}
						
						dc.addValueElement(CODE_LIT, _code);

					
				}
			
				dc.closeLastCtxtElement();
			}
		
			
			/**
			 * Returns null on every path, because a DiscountCode has no child structure to hand
			 * back for loading; the stored code is the raw text.
			 */
			protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
				try {
					switch(ElementIdx) {
						case ELT_CODE:  _code = ValueOrDataId;
						
						
						default: break;
					}
				}
				catch(NumberFormatException ex) {
					System.out.println("[DiscountCode.loadElement] Invalid number: " + ValueOrDataId);
				}
				return null;
			}

			
			public void delete(int elementId) {
				switch(elementId) {
					case ELT_CODE:  _code = null; break;
					

					default: break;
				}
			}

			/**
			 * Copies the code string reference only; the clone context is not consulted for these
			 * leaf items.
			 */
			public DiscountCode clone(DsCloneCtxt cc) {
				DiscountCode c = new DiscountCode();
				c._code = _code;
				return c;
			}
			
		}	
		
			
		}

	
	public String getPassengerNumber() {
		return getPassengerNumber(true);
	}
	
	
	public String getPassengerNumber(boolean initIfNull) {
		if(initIfNull && _passengerNumber == null)
			return "";
		else
			return _passengerNumber;
	}
	
	

	public String getPassengerType() {
		return getPassengerType(true);
	}
	
	
	public String getPassengerType(boolean initIfNull) {
		if(initIfNull && _passengerType == null)
			return "";
		else
			return _passengerType;
	}
	
	

	public String getPassengerTattoo() {
		return getPassengerTattoo(true);
	}
	
	
	public String getPassengerTattoo(boolean initIfNull) {
		if(initIfNull && _passengerTattoo == null)
			return "";
		else
			return _passengerTattoo;
	}
	
	


	public ArrayOfDiscountCode getArrayOfDiscountCode() {
		return getArrayOfDiscountCode(true);
	}
	
	/**
	 * When initIfNull is true, the first call creates an empty list. After that, isDefined reports
	 * the list as present and writeDiff writes it. Pass false to read without creating it.
	 */
	public ArrayOfDiscountCode getArrayOfDiscountCode(boolean initIfNull) {
		if(initIfNull && _arrayOfDiscountCode == null)
			_arrayOfDiscountCode = new ArrayOfDiscountCode();

		return _arrayOfDiscountCode;
	}
	
	
	public void setPassengerNumber(String newVal) {
		_passengerNumber = newVal;
	}
	
	
	public void setPassengerType(String newVal) {
		_passengerType = newVal;
	}
	
	
	public void setPassengerTattoo(String newVal) {
		_passengerTattoo = newVal;
	}
	
	


	public boolean isDefined(int elementId) {
		switch(elementId) {
			case ELT_PASSENGERNUMBER: return _passengerNumber != null;
			case ELT_PASSENGERTYPE: return _passengerType != null;
			case ELT_PASSENGERTATTOO: return _passengerTattoo != null;
			
			// The list counts as defined as soon as it exists, even when it is empty.
			case ELT_ARRAYOFDISCOUNTCODE: return _arrayOfDiscountCode != null;
			default: return false;
		}
	}

	/**
	 * With a usable reference, each text element is written against the reference's value and the
	 * list is diffed through dc.writeDiff. Without one, every value is written as it is, and the
	 * list is written only when it exists.
	 */
	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		ATCPassenger ref = null;
		if(!Dataset.ignore_ref && oRef != null && oRef instanceof ATCPassenger)
			ref = (ATCPassenger)oRef;
			
		// Receives ref even when it is null, so the context element is opened on both paths and
		// closed at the end.
		writeCtxtElement(dc, ref, "ATCPassenger");
		if(ref != null) {
			
			dc.addValueElement(PASSENGERNUMBER_LIT, _passengerNumber, ref._passengerNumber);
			
			dc.addValueElement(PASSENGERTYPE_LIT, _passengerType, ref._passengerType);
			
			dc.addValueElement(PASSENGERTATTOO_LIT, _passengerTattoo, ref._passengerTattoo);
			
			
			dc.writeDiff(ARRAYOFDISCOUNTCODE_LIT, _arrayOfDiscountCode, ref._arrayOfDiscountCode);
		}
		else {
			if(Dataset.ignore_ref) {
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			
			dc.addValueElement(PASSENGERNUMBER_LIT, _passengerNumber);
			
			dc.addValueElement(PASSENGERTYPE_LIT, _passengerType);
			
			dc.addValueElement(PASSENGERTATTOO_LIT, _passengerTattoo);
			
			
			if(_arrayOfDiscountCode != null)
				_arrayOfDiscountCode.writeDiff(dc, null);
		}
		dc.closeLastCtxtElement();
	}

	
	/**
	 * Text elements store the loaded text and return null. For index 3 it returns the list,
	 * creating it if needed, so the loader can fill its items. Unknown indexes are ignored.
	 */
	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch(ElementIdx) {
				case ELT_PASSENGERNUMBER:  _passengerNumber = ValueOrDataId;
										return null;
				
				case ELT_PASSENGERTYPE:  _passengerType = ValueOrDataId;
										return null;
				
				case ELT_PASSENGERTATTOO:  _passengerTattoo = ValueOrDataId;
										return null;
				
				
				case ELT_ARRAYOFDISCOUNTCODE:  return getArrayOfDiscountCode();
				default: return null;
			}
		}
		catch(NumberFormatException ex) {
			System.out.println("[ATCPassenger.loadElement] Invalid number: " + ValueOrDataId);
			return null;
		}
	}
	
	public void delete(int elementId) {
		switch(elementId) {
			case ELT_PASSENGERNUMBER:  _passengerNumber = null; break;
			case ELT_PASSENGERTYPE:  _passengerType = null; break;
			case ELT_PASSENGERTATTOO:  _passengerTattoo = null; break;
			
			// Drops the whole list, so isDefined reports false until a getter creates it again.
			case ELT_ARRAYOFDISCOUNTCODE:  _arrayOfDiscountCode = null; break;

			default: break;
		}
	}

	/**
	 * Checks the clone context first, so a passenger reached twice during one clone pass maps to a
	 * single copy. Text fields share their String references. The list is cloned with the same
	 * context before the new copy is registered.
	 */
	public Dataset clone(DsCloneCtxt cc) {
		ATCPassenger c = null;
		
		if(cc != null)
			c = (ATCPassenger)cc.getClone(this);
		
		if(c != null)
			return c;
		
		c = new ATCPassenger();
		c._passengerNumber = _passengerNumber;
		c._passengerType = _passengerType;
		c._passengerTattoo = _passengerTattoo;
		
		
		if(_arrayOfDiscountCode != null)
			c._arrayOfDiscountCode = _arrayOfDiscountCode.clone(cc);
		
		if(cc != null)
			cc.addClone(this, c);
			
		return c;
	}
	
	@Override
	public void addSubDatasets(DsContainer dc) {
		
		// Only the discount-code list can hold sub-datasets, so nothing is added while it is null.
		if(_arrayOfDiscountCode != null)
			_arrayOfDiscountCode.addSubDatasets(dc);
	
	}
	
	public String getDsDefinition() {
		return DS_DEFINITION;
	}
	
}

/*
 * Holds a monetary amount and a currency code and connects them to the Dataset framework by index.
 * The amount is kept as a Double: it is parsed from text in loadElement and turned back into text
 * by convert in writeDiff. The code is a plain string. isDefined, delete and clone work on the
 * same two fields by index 0 and 1.
 */
package com.dalrotia.cdp.domain.pnr2;

import com.dalrotia.cdp.domain.dataset.Dataset;
import com.dalrotia.cdp.domain.dataset.DsCloneCtxt;
import com.dalrotia.cdp.domain.dataset.DsDiffCtxt;
import com.dalrotia.cdp.domain.dataset.util.XmlElement;

public class Fare extends Dataset {
	public static final String DS_TYPE = "com.dalrotia.cdp.domain.pnr2.Fare";

	public static String DS_VERSION = "23a74fee737947747acd2633ff9dec";

	/**
	 * Amouint is declared decimal here, which matches the Double field and the parsing in
	 * loadElement.
	 */
	private static final String DS_DEFINITION = "<DatasetDefinition type=\"com.dalrotia.cdp.domain.pnr2.Fare\" xmlns=\"http://cdp.dalrotia.com/fwk/Dataset.xsd\" version=\"23a74fee737947747acd2633ff9dec\">\r\n" + "	<DataStructure>\r\n" + "		<Element name=\"Amouint\" type=\"decimal\"/>\r\n" + "		<Element name=\"CurrencyCode\"/>\r\n" + "	</DataStructure>\r\n" + "</DatasetDefinition>";

	private static final String AMOUINT_LIT = "Amouint";

	private static final String CURRENCYCODE_LIT = "CurrencyCode";

	/**
	 * Array position sets the index: Amouint 0, CurrencyCode 1, matching the ELT_ constants.
	 */
	private static final String [] CLASS_MEMBERS = { AMOUINT_LIT, CURRENCYCODE_LIT };

	public final int ELT_AMOUINT = 0;

	public final int ELT_CURRENCYCODE = 1;

	private static final int FIRST_STRUCT_IDX = -1;

	private Double _amouint;

	private String _currencyCode;

	public Fare() {
		super(CLASS_MEMBERS, FIRST_STRUCT_IDX, DS_VERSION, DS_TYPE);
	}

	public Double getAmouint() {
		return getAmouint(true);
	}

	public Double getAmouint(boolean initIfNull) {
		// An unset amount is replaced by the base class's DEFAULT_DOUBLE, so use getAmouint(false)
		// or isDefined to tell it apart from a real value.
		if (initIfNull && _amouint == null) {
			return DEFAULT_DOUBLE;
		}
		return _amouint;
	}

	public String getCurrencyCode() {
		return getCurrencyCode(true);
	}

	public String getCurrencyCode(boolean initIfNull) {
		if (initIfNull && _currencyCode == null) {
			return "";
		}
		return _currencyCode;
	}

	public void setAmouint(Double newVal) {
		_amouint = newVal;
	}

	public void setCurrencyCode(String newVal) {
		_currencyCode = newVal;
	}

	public boolean isDefined(int elementId) {
		boolean rc = false;
		switch (elementId) {
		case ELT_AMOUINT:
			rc = (_amouint != null);
			break;
		case ELT_CURRENCYCODE:
			rc = (_currencyCode != null);
			break;
		}
		return rc;
	}

	public void writeDiff(DsDiffCtxt dc, Object oRef) {
		Fare ref = null;

		if (!ignore_ref && oRef != null && oRef instanceof Fare) {
			ref = (Fare) oRef;
		}
		// Open current element context
		writeCtxtElement(dc, ref, "Fare");
		// Diff values
		if (ref != null) {
			// Both amounts go through convert so that the current and reference values are
			// compared as text in the same form.
			dc.addValueElement(AMOUINT_LIT, convert(_amouint), convert(ref._amouint));
			dc.addValueElement(CURRENCYCODE_LIT, _currencyCode, ref._currencyCode);
		}
		// Add values
		else {
			// Set the replace attribut
			if (ignore_ref) {
				// With ignore_ref set, the replace attribute is flushed onto the context before
				// the full values are written.
				dc.addCtxtAttribute("replace", "1");
				dc.flushContext();
			}
			dc.addValueElement(AMOUINT_LIT, convert(_amouint));
			dc.addValueElement(CURRENCYCODE_LIT, _currencyCode);
		}
		// Closes current element context
		dc.closeLastCtxtElement();
	}

	protected XmlElement loadElement(int ElementIdx, String ValueOrDataId) {
		try {
			switch (ElementIdx) {
			case ELT_AMOUINT:
				// Text such as "12.50" becomes 12.5. Text that does not parse, such as "12,50",
				// throws NumberFormatException, which is caught below: a message is printed and
				// the previous amount is kept.
				_amouint = new Double(ValueOrDataId);
				break;
			case ELT_CURRENCYCODE:
				_currencyCode = ValueOrDataId;
				break;
			}
		}
		catch (NumberFormatException ex) {
			System.out.println("[Fare.loadElement] Invalid number: " + ValueOrDataId);
		}
		return null;
	}

	public void delete(int elementId) {
		switch (elementId) {
		case ELT_AMOUINT:
			_amouint = null;
			break;
		case ELT_CURRENCYCODE:
			_currencyCode = null;
			break;
		}
	}

	public Dataset clone(DsCloneCtxt cc) {
		Fare c = null;
		if (cc != null) {
			c = (Fare) cc.getClone(this);
		}
		if (c != null) {
			return c;
		}
		c = new Fare();
		// Double and String values cannot be changed, so sharing them between original and copy is
		// enough.
		c._amouint = _amouint;
		c._currencyCode = _currencyCode;
		if (cc != null) {
			cc.addClone(this, c);
		}
		return c;
	}

	public String getDsDefinition() {
		return DS_DEFINITION;
	}

}

/*
 * Holds one typed fare component (a fee type code plus a list of ValueDescriptor amounts, each in
 * cents or a percentage, optionally with a currency), together with calculation and occurrence
 * codes. The copy constructor and createConvertedInstance rebuild the same structure, copying or
 * currency-converting each value. The static JiBX hooks read the TYPE element and the value list
 * from XML and write them back. The value list is created lazily, so null and empty are distinct
 * states that several methods treat differently.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.access.connectors.farecache.util.BindingUtils;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheOutput_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Generic views of Fare components:
 *  - income (fare, tax, surchage)
 *  - fee
 *  - etc...
 */
public class Fee extends Entity implements CurrencyConvertibleInterface {
	private List m_listValue;            // ValueDescriptor type(tax, fare, surcharge,..) + value in cents + percentage + [currency]
	private CodeDescriptor m_type;       // Platform, ... mapped in the condition table
    /**
     * Holds -1 until setCalculation is called; both copy paths carry it over unchanged.
     */
    private int m_calculation = -1;
    private int m_occurence = -1;
    private float m_totalTaxes;

	// For cloning
	protected Fee() {
    }

	/**
	 * Deep copy
	 */
	public Fee(Fee t) {
		// Each ValueDescriptor is duplicated through its own copy constructor, so the new fee's
		// list holds no value objects shared with t.
		setTypeCode(t.getTypeCode());
        setCalculation(t.getCalculation());
        setOccurence(t.getOccurence());
        Iterator valueIterator = t.valueIterator();
        while (valueIterator.hasNext()) {
            ValueDescriptor valueDescriptor = (ValueDescriptor) valueIterator.next();
            addValue(new ValueDescriptor(valueDescriptor));
        }
	}

	public Fee(int nCode) {
		m_type = new CodeDescriptor(nCode);
	}

    public Entity createConvertedInstance (ExchangeRate r) {
        // The no-arg constructor leaves m_type null until setTypeCode runs just below.
        Fee fee = new Fee ();

        fee.setTypeCode (getTypeCode ());
        fee.setCalculation(getCalculation());
        fee.setOccurence(getOccurence());

        for (Iterator iter = valueIterator (); iter.hasNext (); ) {
            ValueDescriptor value = (ValueDescriptor) iter.next ();
            // The new fee's list receives the converted descriptors returned for rate r, not the
            // originals.
            value = (ValueDescriptor) value.createConvertedInstance (r);
            fee.addValue (value);
        }
        return fee;
    }

    public CodeDescriptor getType() { return m_type; }

	public int getTypeCode() { return m_type.getCodeAsInt(); }

	public Iterator valueIterator() {
		// Creating the list here means that iterating a fee that has no values gives it an empty
		// list, which changes isEmpty from true to false.
		if (m_listValue == null)
			m_listValue = new ArrayList();
		return m_listValue.iterator();
		}

	/**
	 * False both when no list exists and when it exists but is empty.
	 */
	public boolean hasValue() { return (m_listValue != null && !m_listValue.isEmpty()); }

	public void addValue(ValueDescriptor value) {
		if (m_listValue == null)
			m_listValue = new ArrayList();
		m_listValue.add(value);
	}

	public void addValue(float cents, int type, int categoryType, String currency) { addValue(new ValueDescriptor(type, categoryType, cents, null, currency)); }

	public void addValue(float cents, int type, String currency) { addValue(new ValueDescriptor(type, cents, null, currency)); }

	/**
	 * Overload resolution picks this form for an int first argument: addValue(10, type, cur) is a
	 * percentage, while addValue(10f, type, cur) uses the cents form above.
	 */
	public void addValue(int percentage, int type, String currency) { addValue(new ValueDescriptor(type, percentage, null, currency)); }

	public void addValue(float cents, int type) { addValue(new ValueDescriptor(type, cents, null, null)); }

	/**
	 * Returns true as soon as any value is non-zero; for values 0 and 0, or for no list at all, it
	 * returns false.
	 */
	public boolean hasValidValue() {
        if (m_listValue != null) {
            for (Iterator iterator = m_listValue.iterator(); iterator.hasNext();) {
                ValueDescriptor value = (ValueDescriptor) iterator.next();
                if (value.getFloatValue() != 0) {
                    return true;
                }
            }
        }
        return false;
	}

	public ValueDescriptor getFirstValueOfType(int nCode) {
		// Reads m_listValue directly, so the list must already exist (through addValue or
		// valueIterator); returns the first match in insertion order, or null.
		Iterator valueIterator = m_listValue.iterator();
		while (valueIterator.hasNext()) {
			ValueDescriptor valueDescriptor = (ValueDescriptor) valueIterator.next();
			if (valueDescriptor.getTypeCode() == nCode)
				return valueDescriptor;
		}
		return null;
	}

	// Warning : picks the first element according the iterator
	public ValueDescriptor getFirstValue() {
		// Going through valueIterator creates an empty list when none exists, then returns null.
		Iterator valueIterator = valueIterator();
		if (valueIterator.hasNext()) {
			return (ValueDescriptor) valueIterator.next();
		}
		return null;
	}
	
	/**
	 * Like getFirstValueOfType, this needs the list to exist already.
	 */
	public int getNumberOfValues() { return m_listValue.size(); }

	/**
	 * True only when both the type and the list are null; a fee built with a type code is never
	 * empty.
	 */
	public boolean isEmpty() { return (m_type == null && m_listValue == null); }

	public void setTypeCode(int nTypeCode) { m_type = new CodeDescriptor(nTypeCode); }

	/**
	 * Drops the whole list rather than clearing it, so hasValue becomes false and isEmpty can
	 * become true again.
	 */
	public void resetValues() { m_listValue = null; }

	public String toString() {
		StringBuffer sb = new StringBuffer("[Type: " + m_type + " ");
		if (m_listValue != null) {
			for (int i = 0; i < m_listValue.size(); i++) {
				ValueDescriptor vd = (ValueDescriptor) m_listValue.get(i);
				sb.append("Value #" + i + " " + vd + " ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

    public void setCalculation(int calculation) {
        this.m_calculation = calculation;
    }

    public int getCalculation() {
        return m_calculation;
    }

    /**
     * @param m_occurence the m_occurence to set
     */
    public void setOccurence(int m_occurence) {
        this.m_occurence = m_occurence;
    }

    /**
     * @return the m_occurence
     */
    public int getOccurence() {
        return m_occurence;
    }
    public float getTotalTaxes() {
        return m_totalTaxes;
    }
    public void setTotalTaxes(float m_totalTaxes) {
        this.m_totalTaxes = m_totalTaxes;
    }

    // JiBX binding hooks, looked up by name by the binding runtime
    public static Fee JiBX_FareCacheReadOutput_binding_newinstance_2_0(Fee fee, UnmarshallingContext context)
            throws JiBXException {
        // Reuses the instance passed in by the binding runtime, and creates one only when none is
        // given.
        if (fee == null) {
            fee = new Fee();
        }
        return fee;
    }

    public static Fee JiBX_FareCacheReadOutput_binding_unmarshal_2_0(Fee fee, UnmarshallingContext context)
            throws JiBXException {
        // The push must be matched by popObject before returning so that the context's object
        // stack stays balanced.
        context.pushTrackedObject(fee);
        String typeText = context.parseElementText(null, "TYPE");
        // An absent TYPE element leaves the type null; otherwise the text is decoded by
        // BindingUtils.
        fee.m_type = typeText == null ? null : BindingUtils.deserializeCodeDescriptor(typeText);
        // When the test finds no value collection at this point, the list is null; otherwise the
        // adapter creates or reuses a collection and fills it.
        fee.m_listValue = !JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_5(context)
                ? null
                : JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_5(JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(fee.m_listValue,
                context), context);
        context.popObject();
        return fee;
    }

    public static Fee JiBX_FareCacheWriteInput_binding_unmarshal_2_1(Fee fee, UnmarshallingContext context)
            throws JiBXException {
        context.pushTrackedObject(fee);
        String typeText = context.parseElementText(null, "TYPE");
        // Unlike the read binding, the TYPE text goes straight to the CodeDescriptor constructor
        // rather than through BindingUtils.
        fee.m_type = typeText == null ? null : new CodeDescriptor(typeText);
        fee.m_listValue = !JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_test_1_5(context)
                ? null
                : JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheReadOutput_binding_unmarshal_1_5(JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheOutput_binding_newinstance_1_1(fee.m_listValue,
                context), context);
        context.popObject();
        return fee;
    }

    public static void JiBX_FareCacheWriteInput_binding_marshal_2_1(Fee fee, MarshallingContext context)
            throws JiBXException {
        context.pushObject(fee);
        // TYPE is always written, but the value list is written only when it is non-null.
        context.element(0, "TYPE", BindingUtils.serializeCodeDescriptor(fee.m_type));
        List m_listValue = fee.m_listValue;
        if (m_listValue != null) {
            JiBX_FareCacheOutput_bindingMungeAdapter.JiBX_FareCacheWriteInput_binding_marshal_1_22(m_listValue, context);
        }
        context.popObject();
    }

}

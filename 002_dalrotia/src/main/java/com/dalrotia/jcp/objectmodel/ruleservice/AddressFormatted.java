/*
 * Extends Address with an ordered list of address line strings and a formatted flag, and supports
 * visiting, cloning with a separate list, comparison, externalization and JiBX binding. The list
 * stays null until a line is added. Every list method first handles the null case: queries report
 * empty, positional access throws IndexOutOfBoundsException, and adding creates an ArrayList.
 * equals and hashCode treat a null list and an empty list alike. Serialization writes the
 * superclass part, then a null mask, the line count, a presence flag and value for each line, and
 * finally the flag; readExternal reads them in exactly that order.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.common.location.Address;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class AddressFormatted extends Address implements IUnmarshallable,
        IMarshallable {

    /** The address lines. */
    private List addressLines;

    /** The formatted indicator. */
    private boolean formattedIndicator;

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#getAddressLinesSize()
     */
    @Override
    public int getAddressLinesSize() {
        if (addressLines == null) {
            return 0;
        }

        return addressLines.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#isAddressLinesEmpty()
     */
    @Override
    public boolean isAddressLinesEmpty() {
        if (addressLines == null) {
            return true;
        }

        return addressLines.isEmpty();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#clearAddressLines()
     */
    @Override
    public void clearAddressLines() {
        if (addressLines == null) {
            return;
        }

        addressLines.clear();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#containsAddressLine(java.lang.String)
     */
    @Override
    public boolean containsAddressLine(String addressLine) {
        if (addressLines == null) {
            return false;
        }

        return addressLines.contains(addressLine);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#getAddressLinesIterator()
     */
    @Override
    public Iterator getAddressLinesIterator() {
        if (addressLines == null) {
            // Returns EmptyIterator's instance so that reading an absent list never creates one.
            return EmptyIterator.getInstance();
        }

        return addressLines.iterator();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#addAddressLine(java.lang.String)
     */
    @Override
    public boolean addAddressLine(String addressLine) {
        // The first add creates the backing ArrayList. Duplicates and null lines are accepted, as
        // ArrayList allows.
        if (addressLines == null) {
            addressLines = new ArrayList();
        }

        return addressLines.add(addressLine);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#removeAddressLine(java.lang.String)
     */
    @Override
    public boolean removeAddressLine(String addressLine) {
        if (addressLines == null) {
            return false;
        }

        return addressLines.remove(addressLine);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#getAddressLineAt(int)
     */
    @Override
    public String getAddressLineAt(int index) {
        if (addressLines == null) {
            // With no list there is no valid index, so every index is out of range, just as for an
            // empty list.
            throw new IndexOutOfBoundsException();
        }

        return (String) addressLines.get(index);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#addAddressLineAt(int, java.lang.String)
     */
    @Override
    public void addAddressLineAt(int index, String addressLine) {
        if (addressLines == null) {
            // Only index 0 is valid on an absent list, matching ArrayList's allowed range of 0 to
            // size for an empty list. For example, index 1 or -1 throws before any list is
            // created.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }

            addressLines = new ArrayList();
        }

        addressLines.add(index, addressLine);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#removeAddressLineAt(int)
     */
    @Override
    public String removeAddressLineAt(int index) {
        if (addressLines == null) {
            throw new IndexOutOfBoundsException();
        }

        return (String) addressLines.remove(index);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalrotia.ocg.objectmodel.common.location.Address#sortAddressLines(java.util.Comparator)
     */
    @Override
    public void sortAddressLines(Comparator cmp) {
        if (addressLines == null) {
            return;
        }

        // A null comparator sorts by the strings' natural order, as Collections.sort defines, and
        // the sort is stable.
        Collections.sort(addressLines, cmp);
    }

    /**
     * @return Returns the formattedIndicator.
     */
    public boolean getFormattedIndicator() {
        return formattedIndicator;
    }

    /**
     * @param formattedIndicator the formattedIndicator to set
     */
    public void setFormattedIndicator(boolean formattedIndicator) {
        this.formattedIndicator = formattedIndicator;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(Visitor visitor) {

        if (visitor == null) {
            return;
        }

        // Returning false from visit skips visitChildren.
        if (!visitor.visit(this)) {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // The address lines are not visited as children; only the superclass traversal runs.
        super.visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        AddressFormatted copy = (AddressFormatted) super.clone();
        if (addressLines != null) {
            try {
                // The List interface declares no public clone, so clone is invoked reflectively on
                // the list's runtime class. This works for the ArrayList that addAddressLine
                // creates. Any failure, such as a list type without a public clone, becomes a
                // CloneNotSupportedException carrying the cause's message. The String elements
                // themselves are shared between original and copy.
                copy.addressLines = (List) addressLines.getClass()
                        .getMethod("clone").invoke(addressLines);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof AddressFormatted)) {
            return false;
        }

        // Starts from Address.equals, so the base address fields must match as well.
        boolean eq = super.equals(object);

        AddressFormatted other = (AddressFormatted) object;

        // A null list equals an empty one in either direction. For example, null against [] is
        // equal, but null against ["A"] is not.
        if (addressLines == null) {
            eq = eq && (other.addressLines == null || other.addressLines
                    .isEmpty());
        } else if (other.addressLines == null) {
            eq = eq && (addressLines == null || addressLines.isEmpty());
        } else {
            eq = eq && (addressLines.equals(other.addressLines));
        }

        eq = eq && (formattedIndicator == other.formattedIndicator);

        return eq;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int hc = super.hashCode();

        // Null and empty lists both add 0, which keeps the hash consistent with equals treating
        // them alike.
        hc += addressLines == null || addressLines.isEmpty() ? 0 : addressLines
                .hashCode();

        // Boolean.hashCode gives 1231 for true and 1237 for false.
        hc += new Boolean(formattedIndicator).hashCode();

        return hc;
    }

    /**
     * {@inheritDoc}
     *
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {

        // The superclass part comes first in the stream, mirroring writeExternal.
        super.readExternal(in);

        byte[] nullOrNotNull;

        nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            // Lines are appended to the existing list if one is present; otherwise a new ArrayList
            // is created.
            if (addressLines == null) {
                addressLines = new ArrayList();
            }

            int addressLinesLength = in.readInt();
            for (int i = 0; i < addressLinesLength; i++) {
                // Each entry starts with a presence flag. False stands for a null line, which is
                // kept as a null element so later indexes stay the same.
                boolean b = in.readBoolean();
                String addressLine;
                if (b) {
                    addressLine = (String) in.readObject();
                    addressLines.add(addressLine);
                } else {
                    addressLines.add(null);
                }
            }
        } else {
            addressLines = null;
        }

        // Read last, after all the lines, because writeExternal writes it last.
        formattedIndicator = in.readBoolean();

    }

    /**
     * {@inheritDoc}
     *
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        super.writeExternal(out);

        byte[] nullOrNotNull;

        // Only bit 0 is used. It is set when the list is null, and in that case no count or lines
        // follow.
        nullOrNotNull = new byte[1];
        if (addressLines == null) {
            nullOrNotNull[0] |= (1) << 0;
        }

        out.write(nullOrNotNull);
        if (addressLines != null) {
            // Example: lines ["A", null] write count 2, then true and "A", then false alone. An
            // empty list writes count 0 and nothing more.
            out.writeInt(addressLines.size());
            Iterator it = addressLines.iterator();
            while (it.hasNext()) {
                boolean b;
                String addressLine;

                addressLine = (String) it.next();
                b = addressLine != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(addressLine);
                }
            }
        }

        out.writeBoolean(formattedIndicator);

    }

    /** list of binding factory. */
    public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_HotelRuleFactory"
            + "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory"
            + "|";

    /**
     * JiBX allocation function for AddressFormatted.
     */

    public static AddressFormatted JiBX_HotelRule_newinstance_3_0(
            AddressFormatted obj, UnmarshallingContext context)
            throws JiBXException {
        // Reuses the instance passed in; a new one is created only when it is null.
        if (obj == null) {
            obj = new AddressFormatted();
        }
        return obj;
    }

    /**
     * JiBX unmarshalling function for AddressFormatted.
     */

    public static AddressFormatted JiBX_HotelRule_unmarshal_3_0(
            AddressFormatted obj, UnmarshallingContext context)
            throws JiBXException {
        context.pushTrackedObject(obj);
        // An absent FormattedInd element yields false, which is the value the marshaller omits, so
        // false survives a round trip.
        obj.formattedIndicator = context.parseElementBoolean(null,
                "FormattedInd", false);
        // If the adapter's test on the context returns false, the list becomes null. Otherwise the
        // adapter's newinstance call supplies a list, given the current one, and its unmarshal
        // call fills it.
        obj.addressLines = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                .JiBX_HotelRule_test_1_128(context)
                        ? null
                        : (List) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                                .JiBX_HotelRule_unmarshal_1_128(
                                        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                                                .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(
                                                        obj.addressLines,
                                                        context),
                                        context);
        context.popObject();
        return obj;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IUnmarshallable#unmarshal(org.jibx.runtime.IUnmarshallingContext)
     */

    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        context.getUnmarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted")
                .unmarshal(this, context);
    }

    public String JiBX_getName() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted";
    }

    /**
     * JiBX marshalling function for AddressFormatted.
     */

    public static void JiBX_HotelRule_marshal_3_0(AddressFormatted obj,
            MarshallingContext context) throws JiBXException {
        context.pushObject(obj);
        boolean obj_formattedIndicator = obj.formattedIndicator;
        // Only true is written; false is left out and reads back as the default false.
        if (obj_formattedIndicator) {
            context.element(0, "FormattedInd", Utility
                    .serializeBoolean(obj_formattedIndicator));
        }
        List obj_addressLines = obj.addressLines;
        // A null list emits nothing for the lines.
        if (obj_addressLines != null) {
            JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                    .JiBX_HotelRule_marshal_1_128(obj_addressLines, context);
        }
        context.popObject();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IMarshallable#marshal(org.jibx.runtime.IMarshallingContext)
     */

    @Override
    public void marshal(IMarshallingContext context) throws JiBXException {
        // Delegates to the marshaller registered under the fully qualified class name that
        // JiBX_className returns.
        context.getMarshaller(
                "com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted")
                .marshal(this, context);
    }

    /**
     * JiBX unmarshalling function for AddressFormatted.
     */

    public static AddressFormatted JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(
            AddressFormatted obj, UnmarshallingContext context)
            throws JiBXException {
        context.pushTrackedObject(obj);
        // Works like the HotelRule variant, except that FormattedInd and the lines are matched
        // within a namespace URI instead of with no namespace, and different adapter test and
        // unmarshal functions are called.
        obj.formattedIndicator = context.parseElementBoolean(
                "http://www.opentravel.org/OTA/2003/05", "FormattedInd", false);
        obj.addressLines = !JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                .JiBX_OTA_ProfileRulesRetrieveRS_binding_test_1_192(context)
                        ? null
                        : (List) JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                                .JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_193(
                                        JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter
                                                .JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(
                                                        obj.addressLines,
                                                        context),
                                        context);
        context.popObject();
        return obj;
    }

    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.AddressFormatted";
    }
}

/*
 * Holds a postal address as a mutable entity. Free-form address lines live in a list that is
 * created lazily, while city, state and country are coded CodeDescriptor parts alongside a street
 * part, plain strings and a structured flag that starts as true. The address-line methods treat a
 * null list as empty, so reads, removals and sorts work before any line exists, and only the two
 * add methods create the list. accept, clone, equals and hashCode each handle the coded child
 * parts, and equals and hashCode both treat a null and an empty line list alike. writeExternal and
 * readExternal share one binary layout: a two-byte null mask, then each non-null field in
 * declaration order.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Address extends EntityImpl
{
    /**
     * Raw list of String lines, or null until the first add; every accessor below checks for null
     * before use, and clone, equals, hashCode and the stream methods each have their own null
     * branch.
     */
    private List addressLines;
    private AddressTypeEnum addressType;
    private String addressee;
    private com.dalrotia.ocg.objectmodel.common.CodeDescriptor city;
    private String codeType;
    private String company;
    private com.dalrotia.ocg.objectmodel.common.CodeDescriptor country;
    /**
     * Primitive, so it has no null bit in the serialized mask and is always written; a new object
     * starts with true.
     */
    private boolean isStructured = true;
    private com.dalrotia.ocg.objectmodel.common.CodeDescriptor state;
    private StreetIdentification street;
    private String zipCode;

    public int getAddressLinesSize()
    {
        if (addressLines == null)
        {
            return 0;
        }

        return addressLines.size();
    }

    public boolean isAddressLinesEmpty()
    {
        if (addressLines == null)
        {
            return true;
        }

        return addressLines.isEmpty();
    }

    public void clearAddressLines()
    {
        if (addressLines == null)
        {
            return;
        }

        addressLines.clear();
    }

    public boolean containsAddressLine(String addressLine)
    {
        if (addressLines == null)
        {
            return false;
        }

        return addressLines.contains(addressLine);
    }

    public Iterator getAddressLinesIterator()
    {
        if (addressLines == null)
        {
            // Callers get an iterator either way, so loops over the lines need no null check.
            return EmptyIterator.getInstance();
        }

        return addressLines.iterator();
    }

    public boolean addAddressLine(String addressLine)
    {
        // This and addAddressLineAt are the only paths from a null field to a real list; duplicate
        // and null lines are accepted since ArrayList allows both.
        if (addressLines == null)
        {
            addressLines = new ArrayList();
        }

        return addressLines.add(addressLine);
    }

    public boolean removeAddressLine(String addressLine)
    {
        if (addressLines == null)
        {
            return false;
        }

        return addressLines.remove(addressLine);
    }

    public String getAddressLineAt(int index)
    {
        if (addressLines == null)
        {
            // A null list behaves like an empty one, where every index is out of range, so the
            // same exception type is thrown that ArrayList.get would give.
            throw new IndexOutOfBoundsException();
        }

        return (String) (addressLines.get(index));
    }

    public void addAddressLineAt(int index, String addressLine)
    {
        if (addressLines == null)
        {
            // Only index 0 is valid for an empty list; e.g. addAddressLineAt(1, s) with no list
            // throws here instead of creating a list that would then reject the index.
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }

            addressLines = new ArrayList();
        }

        addressLines.add(index, addressLine);
    }

    public String removeAddressLineAt(int index)
    {
        if (addressLines == null)
        {
            throw new IndexOutOfBoundsException();
        }

        return (String) (addressLines.remove(index));
    }

    public void sortAddressLines(Comparator cmp)
    {
        if (addressLines == null)
        {
            // Nothing to sort without a list; a null comparator passed to Collections.sort orders
            // the lines by natural String order.
            return;
        }

        Collections.sort(addressLines, cmp);
    }

    public AddressTypeEnum getAddressType()
    {
        return this.addressType;
    }

    public void setAddressType(AddressTypeEnum _addressType)
    {
        this.addressType = _addressType;
    }

    public String getAddressee()
    {
        return this.addressee;
    }

    public void setAddressee(String _addressee)
    {
        this.addressee = _addressee;
    }

    public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getCity()
    {
        return this.city;
    }

    public void setCity(com.dalrotia.ocg.objectmodel.common.CodeDescriptor _city)
    {
        this.city = _city;
    }

    public String getCodeType()
    {
        return this.codeType;
    }

    public void setCodeType(String _codeType)
    {
        this.codeType = _codeType;
    }

    public String getCompany()
    {
        return this.company;
    }

    public void setCompany(String _company)
    {
        this.company = _company;
    }

    public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getCountry()
    {
        return this.country;
    }

    public void setCountry(com.dalrotia.ocg.objectmodel.common.CodeDescriptor _country)
    {
        this.country = _country;
    }

    public boolean getIsStructured()
    {
        return this.isStructured;
    }

    public void setIsStructured(boolean _isStructured)
    {
        this.isStructured = _isStructured;
    }

    public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getState()
    {
        return this.state;
    }

    public void setState(com.dalrotia.ocg.objectmodel.common.CodeDescriptor _state)
    {
        this.state = _state;
    }

    public StreetIdentification getStreet()
    {
        return this.street;
    }

    public void setStreet(StreetIdentification _street)
    {
        this.street = _street;
    }

    public String getZipCode()
    {
        return this.zipCode;
    }

    public void setZipCode(String _zipCode)
    {
        this.zipCode = _zipCode;
    }

    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {
            return;
        }

        // A false result from visit stops descent, so visitChildren is not called for this
        // address.
        if (!visitor.visit(this))
        {
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Parent-class children come first, then city, country, state and street in that fixed
        // order; address lines and the plain string fields are not visited.
        super.visitChildren(visitor);

        if (this.city != null)
        {
            this.city.accept(visitor);
        }

        if (this.country != null)
        {
            this.country.accept(visitor);
        }

        if (this.state != null)
        {
            this.state.accept(visitor);
        }

        if (this.street != null)
        {
            this.street.accept(visitor);
        }

    }

    public Object clone() throws CloneNotSupportedException
    {
        Address ret = (Address) (super.clone());

        if (addressLines != null)
        {
            try
            {
                // Invokes the list's public clone method, found by reflection on its runtime
                // class, so the copy gets its own list and adding or removing lines on one object
                // leaves the other unchanged. A list class without a public clone, or a failure
                // inside it, ends in CloneNotSupportedException carrying the cause's message.
                ret.addressLines = (List) addressLines.getClass().getMethod("clone", new Class[] {}).invoke(addressLines, new Object[] {});
            }
            catch (Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        // These assignments copy references only, so the clone and the original share the same
        // CodeDescriptor and StreetIdentification objects, and a change made to one of them
        // through either object shows in both.
        ret.addressType = this.addressType;
        ret.city = this.city;
        ret.country = this.country;
        ret.state = this.state;
        ret.street = this.street;

        return ret;
    }

    public boolean equals(Object object)
    {
        // Any subclass instance passes this test; fields held by the parent class take no part in
        // the comparison.
        if (object == null || (object instanceof Address) == false)
        {
            return false;
        }

        boolean ret = true;

        Address other = (Address) object;

        // a null list and an empty list count as equal
        if (addressLines == null)
        {
            ret = ret && (other.addressLines == null || other.addressLines.isEmpty());
        }
        else
        {
            if (other.addressLines == null)
            {
                // Reached only when this list is non-null, so the result rests on whether it is
                // empty; e.g. an empty list equals a null one, while a list holding one line does
                // not.
                ret = ret && (addressLines == null || addressLines.isEmpty());
            }
            else
            {
                // List equality is order-sensitive, so the same lines in a different order make
                // the addresses unequal.
                ret = ret && addressLines.equals(other.addressLines);
            }
        }

        // Each remaining field is compared null-safely: two nulls match, a null and a non-null do
        // not, and otherwise the field's own equals decides.
        ret = ret && (this.addressType == null ? other.addressType == null : this.addressType.equals(other.addressType));
        ret = ret && (this.addressee == null ? other.addressee == null : this.addressee.equals(other.addressee));
        ret = ret && (this.city == null ? other.city == null : this.city.equals(other.city));
        ret = ret && (this.codeType == null ? other.codeType == null : this.codeType.equals(other.codeType));
        ret = ret && (this.company == null ? other.company == null : this.company.equals(other.company));
        ret = ret && (this.country == null ? other.country == null : this.country.equals(other.country));
        // Compared directly because the flag is a primitive boolean.
        ret = ret && this.isStructured == other.isStructured;
        ret = ret && (this.state == null ? other.state == null : this.state.equals(other.state));
        ret = ret && (this.street == null ? other.street == null : this.street.equals(other.street));
        ret = ret && (this.zipCode == null ? other.zipCode == null : this.zipCode.equals(other.zipCode));

        return ret;
    }

    public int hashCode()
    {
        // Sums field hashes onto a fixed seed, and int addition wraps on overflow. An address with
        // every field null and isStructured true hashes to 314159 + 1231 = 315390.
        int hc = 314159;

        // An empty list is skipped just like null, so objects that equals treats as equal also get
        // the same hash.
        if (addressLines != null && !addressLines.isEmpty())
        {
            hc += addressLines.hashCode();
        }

        hc += (this.addressType == null ? 0 : this.addressType.hashCode());
        hc += (this.addressee == null ? 0 : this.addressee.hashCode());
        hc += (this.city == null ? 0 : this.city.hashCode());
        hc += (this.codeType == null ? 0 : this.codeType.hashCode());
        hc += (this.company == null ? 0 : this.company.hashCode());
        hc += (this.country == null ? 0 : this.country.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        hc += (new Boolean(this.isStructured)).hashCode();
        hc += (this.state == null ? 0 : this.state.hashCode());
        hc += (this.street == null ? 0 : this.street.hashCode());
        hc += (this.zipCode == null ? 0 : this.zipCode.hashCode());

        return hc;
    }

    // Externalizable implementation
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The two mask bytes come first; a set bit means the field was null when written, and no
        // data follows for it.
        byte[] nullOrNotNull = new byte[2];
        in.readFully(nullOrNotNull);

        // With bit 1 of byte 0 clear, an int count follows, then for each line a presence boolean
        // and, when true, the String object, mirroring the loop in writeExternal.
        if ((nullOrNotNull[0] & 1) == 0)
        {
            // If the field is already non-null, the lines read are appended after its current
            // contents.
            if (addressLines == null)
            {
                addressLines = new ArrayList();
            }

            int addressLinesLength = in.readInt();

            for (int i = 0; i < addressLinesLength; i++)
            {
                boolean b = in.readBoolean();

                if (b)
                {
                    String addressLine = (String) in.readObject();

                    addressLines.add(addressLine);
                }
                else
                {
                    addressLines.add(null);
                }
            }
        }
        else
        {
            addressLines = null;
        }

        if ((nullOrNotNull[0] & 2) == 0)
        {
            // The type travels as its name in modified UTF-8 and is mapped back to the constant
            // through valueOf.
            addressType = AddressTypeEnum.valueOf(in.readUTF());
        }
        else
        {
            addressType = null;
        }

        if ((nullOrNotNull[0] & 4) == 0)
        {
            addressee = (String) in.readObject();
        }
        else
        {
            addressee = null;
        }

        if ((nullOrNotNull[0] & 8) == 0)
        {
            city = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        }
        else
        {
            city = null;
        }

        if ((nullOrNotNull[0] & 16) == 0)
        {
            codeType = (String) in.readObject();
        }
        else
        {
            codeType = null;
        }

        if ((nullOrNotNull[0] & 32) == 0)
        {
            company = (String) in.readObject();
        }
        else
        {
            company = null;
        }

        if ((nullOrNotNull[0] & 64) == 0)
        {
            country = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        }
        else
        {
            country = null;
        }

        // The structured flag sits between country and state in the stream, with no mask bit,
        // because writeExternal writes it at that same point.
        isStructured = in.readBoolean();

        // Byte 1 holds the flags for the last three fields: 1 state, 2 street, 4 zipCode.
        if ((nullOrNotNull[1] & 1) == 0)
        {
            state = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        }
        else
        {
            state = null;
        }

        if ((nullOrNotNull[1] & 2) == 0)
        {
            street = (StreetIdentification) in.readObject();
        }
        else
        {
            street = null;
        }

        if ((nullOrNotNull[1] & 4) == 0)
        {
            zipCode = (String) in.readObject();
        }
        else
        {
            zipCode = null;
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // bit flags marking which fields are null
        byte[] nullOrNotNull = new byte[2];

        // Byte 0 bits: 1 lines, 2 type, 4 addressee, 8 city, 16 codeType, 32 company, 64 country.
        // E.g. an address where only city and zipCode are null writes the mask bytes {8, 4}.
        if (addressLines == null)
        {
            nullOrNotNull[0] |= 1;
        }

        if (addressType == null)
        {
            nullOrNotNull[0] |= 2;
        }

        if (addressee == null)
        {
            nullOrNotNull[0] |= 4;
        }

        if (city == null)
        {
            nullOrNotNull[0] |= 8;
        }

        if (codeType == null)
        {
            nullOrNotNull[0] |= 16;
        }

        if (company == null)
        {
            nullOrNotNull[0] |= 32;
        }

        if (country == null)
        {
            nullOrNotNull[0] |= 64;
        }

        if (state == null)
        {
            nullOrNotNull[1] |= 1;
        }

        if (street == null)
        {
            nullOrNotNull[1] |= 2;
        }

        if (zipCode == null)
        {
            nullOrNotNull[1] |= 4;
        }

        out.write(nullOrNotNull);

        // Each line is preceded by a boolean, so null entries in the list come back as nulls after
        // a round trip.
        if (addressLines != null)
        {
            out.writeInt(addressLines.size());

            Iterator it = addressLines.iterator();

            while (it.hasNext())
            {
                String addressLine = (String) it.next();
                boolean b = (addressLine != null);
                out.writeBoolean(b);

                if (b)
                {
                    out.writeObject(addressLine);
                }
            }
        }

        if (addressType != null)
        {
            // Only the constant's name is written, so reading depends on AddressTypeEnum.valueOf
            // recognizing that name.
            out.writeUTF(addressType.name());
        }

        if (addressee != null)
        {
            out.writeObject(addressee);
        }

        if (city != null)
        {
            out.writeObject(city);
        }

        if (codeType != null)
        {
            out.writeObject(codeType);
        }

        if (company != null)
        {
            out.writeObject(company);
        }

        if (country != null)
        {
            out.writeObject(country);
        }

        out.writeBoolean(isStructured);

        if (state != null)
        {
            out.writeObject(state);
        }

        if (street != null)
        {
            out.writeObject(street);
        }

        if (zipCode != null)
        {
            out.writeObject(zipCode);
        }

    }
}

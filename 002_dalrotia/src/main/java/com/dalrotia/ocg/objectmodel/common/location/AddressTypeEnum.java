/*
 * Defines six address kinds as fixed constants of a class-based enumeration, each built with its
 * name and an ordinal from 0 to 5. The constructor is private, so no other class can add values.
 * values hands out a copy of the constant array, and valueOf and toString translate between names
 * and constants; Address relies on them to write and read its type as text.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.lang.Enum;

public final class AddressTypeEnum extends Enum
{
    public static final AddressTypeEnum AGENCY = new AddressTypeEnum("AGENCY", 0);
    public static final AddressTypeEnum BILLING = new AddressTypeEnum("BILLING", 1);
    public static final AddressTypeEnum DELIVERY = new AddressTypeEnum("DELIVERY", 2);
    public static final AddressTypeEnum HOME = new AddressTypeEnum("HOME", 3);
    public static final AddressTypeEnum MAILING = new AddressTypeEnum("MAILING", 4);
    public static final AddressTypeEnum MISCELLANEOUS = new AddressTypeEnum("MISCELLANEOUS", 5);
    private static final AddressTypeEnum[] VALUES = {AGENCY, BILLING, DELIVERY, HOME, MAILING, MISCELLANEOUS};

    private AddressTypeEnum(String name, int ordinal)
    {
        super(name, ordinal);
    }

    public static final AddressTypeEnum[] values()
    {
        // Returns a copy so callers cannot reorder or replace entries in the shared array.
        return VALUES.clone();
    }

    public static final AddressTypeEnum valueOf(String name)
    {
        // A null name throws NullPointerException here. Names match exactly and case-sensitively,
        // and any other text is passed to the parent Enum.valueOf lookup.
        if (name.equals("AGENCY"))
        {
            return AGENCY;
        }

        if (name.equals("BILLING"))
        {
            return BILLING;
        }

        if (name.equals("DELIVERY"))
        {
            return DELIVERY;
        }

        if (name.equals("HOME"))
        {
            return HOME;
        }

        if (name.equals("MAILING"))
        {
            return MAILING;
        }

        if (name.equals("MISCELLANEOUS"))
        {
            return MISCELLANEOUS;
        }

        return (AddressTypeEnum) Enum.valueOf(AddressTypeEnum.class, name);
    }

    public String toString()
    {
        if (equals(AGENCY))
        {
            return "AGENCY";
        }

        if (equals(BILLING))
        {
            return "BILLING";
        }

        if (equals(DELIVERY))
        {
            return "DELIVERY";
        }

        if (equals(HOME))
        {
            return "HOME";
        }

        if (equals(MAILING))
        {
            return "MAILING";
        }

        if (equals(MISCELLANEOUS))
        {
            return "MISCELLANEOUS";
        }

        return name();
    }
}

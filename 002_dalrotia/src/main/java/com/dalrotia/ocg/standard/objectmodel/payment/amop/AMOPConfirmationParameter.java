/*
 * Immutable name-value pair: both fields are set once in the constructor. equals and hashCode
 * compare them through ObjectUtils, so null names or values compare and hash without error.
 */
package com.dalrotia.ocg.standard.objectmodel.payment.amop;

import java.io.Serializable;

import org.apache.commons.lang.ObjectUtils;

/**
 * One name-value pair of an AMOP confirmation request; several may share a name.
 */
public class AMOPConfirmationParameter implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final String name;

    private final String value;

    public AMOPConfirmationParameter(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof AMOPConfirmationParameter))
        {
            return false;
        }
        AMOPConfirmationParameter other = (AMOPConfirmationParameter) obj;
        return ObjectUtils.equals(name, other.name) && ObjectUtils.equals(value, other.value);
    }

    @Override
    public int hashCode()
    {
        // ObjectUtils.hashCode gives 0 for null, so a pair with both fields null hashes to 0, and
        // name "a" with a null value gives 97*31 + 0 = 3007.
        return ObjectUtils.hashCode(name) * 31 + ObjectUtils.hashCode(value);
    }
}

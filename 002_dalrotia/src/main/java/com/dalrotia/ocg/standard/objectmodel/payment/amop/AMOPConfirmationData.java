/*
 * Describes a confirmation request as a target URL, an HTTP method and an ordered list of
 * name-value parameters. The constructor copies the given list and wraps it as unmodifiable, so
 * later changes to the caller's list are not seen and callers cannot change the list from
 * getParameters. Equality and hashing cover all three fields and accept nulls through ObjectUtils.
 */
package com.dalrotia.ocg.standard.objectmodel.payment.amop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;

public class AMOPConfirmationData implements Serializable
{
    private static final long serialVersionUID = -4627039105575697874L;

    //request URL
    private String url;

    //POST or GET
    private String method;

    //name-value pairs, more than one can have the same name
    private List<AMOPConfirmationParameter> parameters;

    public AMOPConfirmationData()
    {
        // Gives a null URL and a null method with an empty list. Passing a null list to the other
        // constructor would throw, because the ArrayList copy constructor rejects null.
        this(null, null, new ArrayList<AMOPConfirmationParameter>());
    }

    public AMOPConfirmationData(String url, String method, List<AMOPConfirmationParameter> parameters)
    {
        this.url = url;
        this.method = method;
        this.parameters = Collections.unmodifiableList(new ArrayList<AMOPConfirmationParameter>(parameters));
    }

    public String getUrl()
    {
        return url;
    }

    public String getMethod()
    {
        return method;
    }

    public List<AMOPConfirmationParameter> getParameters()
    {
        return parameters;
    }

    @Override
    public int hashCode()
    {
        // ObjectUtils.hashCode gives 0 for null, and an empty list hashes to 1. For the
        // no-argument instance this yields 31*(31*(31*1+0)+0)+1 = 29792.
        final int prime = 31;
        int result = 1;
        result = prime * result + ObjectUtils.hashCode( url );
        result = prime * result + ObjectUtils.hashCode( method );
        result = prime * result + ObjectUtils.hashCode( parameters );
        return result;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        // An exact class match, not instanceof, so a subclass instance never equals a base-class
        // instance.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        AMOPConfirmationData other = (AMOPConfirmationData)obj;
        boolean equals = true;
        equals = equals && ObjectUtils.equals( this.url, other.url );
        equals = equals && ObjectUtils.equals( this.method, other.method );
        // List equality compares parameters in order, element by element, through
        // AMOPConfirmationParameter's equals. The same pairs in another order make two objects
        // unequal.
        equals = equals && ObjectUtils.equals( this.parameters, other.parameters );
        return equals;
    }

    @Override
    public String toString()
    {
        return "AMOPConfirmationData [url=" + url + ", method=" + method + ", parameters=" + parameters + "]";
    }
}

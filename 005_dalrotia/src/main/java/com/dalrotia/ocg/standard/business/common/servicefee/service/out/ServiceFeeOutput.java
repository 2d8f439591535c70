/*
 * Holds the fees chosen for one input in a list owned by the output, with a flag telling whether
 * they are fare-family fees, and filters them by type on request.
 */
package com.dalrotia.ocg.standard.business.common.servicefee.service.out;

import com.dalrotia.ocg.standard.business.common.servicefee.ServiceFee;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The service fees found for one input, and whether they were found for its fare family.
 */
public class ServiceFeeOutput
{
    private final List<ServiceFee> m_serviceFees = new ArrayList<ServiceFee>();

    private final boolean m_fareFamilyMatched;

    /**
     * @param serviceFees the fees found
     * @param fareFamilyMatched whether they are the fees of the input's fare family
     */
    public ServiceFeeOutput(Collection<ServiceFee> serviceFees, boolean fareFamilyMatched)
    {
        // The collection is copied, so later changes to the caller's list do not reach the output,
        // but the ServiceFee objects themselves are shared.
        m_serviceFees.addAll(serviceFees);
        m_fareFamilyMatched = fareFamilyMatched;
    }

    /** @return whether the fees are those of the input's fare family */
    public boolean isFareFamilyMatched()
    {
        return m_fareFamilyMatched;
    }

    /** @return all the fees */
    public Collection getServiceFees()
    {
        // This returns the internal list itself, so a caller that adds or removes entries changes
        // this output.
        return m_serviceFees;
    }

    /**
     * @param type what the fees are charged on (see {@link ServiceFee#getType()})
     * @return the fees of this type
     */
    public Collection getServiceFees(int type)
    {
        // A new list is built on each call and keeps the original order; a type with no fees gives
        // an empty list.
        List<ServiceFee> result = new ArrayList<ServiceFee>();
        for (Iterator<ServiceFee> it = m_serviceFees.iterator(); it.hasNext();)
        {
            ServiceFee fee = it.next();
            if (fee.getType() == type)
            {
                result.add(fee);
            }
        }
        return result;
    }
}

/*
 * Tracks two groups of tattoos. FP tattoos are each mapped to a list of integer sequence numbers
 * and are added, removed or tested either by tattoo alone or by tattoo plus sequence number.
 * Remark tattoos sit in a separate list that is added to one at a time or replaced whole.
 */
package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface LastManuallyCreatedPayElements extends Serializable {

    public void putFPTattoo(String fpTattoo);

    /**
     * The sequence list here is a raw List, while putAllFPTattoo takes List<Integer> values.
     */
    public void putFPTattooAndSeqN(String fpTattoo, List seqNumberList);

    public void putFPSeqNumberForATattoo(String fpTattoo, int fpSeqN);

    public void putAllFPTattoo(Map<String, List<Integer>> fpTattooSeqN);

    public void removeAllFPTattoo();

    public void removeAFPTattoo(String fpTattoo);

    public void removeAFPSeqNFromATattoo(String fpTattoo, int fpSeqNBox);

    public boolean containsFPTattoo(String tattoo);

    public boolean containsFPSeqNInATattoo(String tattoo, int fpSeqNBox);

    public List getFPListSeqNForATattoo(String fpTattoo);

    public Map getFPTattooSeqNMap();

    public boolean isFPTattooMapEmpty();

    public List getRemarkTattooList();

    public void addARemarkTattoo(String remarkTattoo);

    public void removeAllRemarkTattoo();

    public void removeAll();

    public void setRemarkTattooList(List<String> remarkTattooList);

    public boolean isRMTattooListEmpty();

}

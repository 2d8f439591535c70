/*
 * Common contract for the internal fare remark elements; it adds tattoo, line number, and segment
 * and passenger tattoo lists to the base remark interface, so callers can handle every element
 * type the same way.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarkBaseInterface;

import java.util.List;

public interface FareElementInternal extends FareRemarkBaseInterface {

    public Integer getTattoo();

    public void setTattoo(Integer commission);

    public void setSegmentTattoo(List<String> segmentTattoo);

    public List<String> getSegmentTattoo();

    public void setPaxTattoo(List<String> paxTattoo);

    public List<String> getPaxTattoo();

    public void setLineNumber(Integer lineNumber);

    public Integer getLineNumber();
}

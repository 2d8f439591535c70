package com.dalrotia.ocg.standard.business.familypricer.request;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;

import java.util.List;

/**
 * Cette interface ajoute des methodes necessaires au calcul des segments dans le cadre d'une fare segmentation.
 */
public interface EnhancedBundleLongSellRequestInterface extends BundleLongSellRequest
{
    /**
     * In the implementations, both lists are indexed in the element's segment order and read in
     * reverse for a reversed element.
     */
    public void setListFlightNumber(List flightNumbers);
    /**
     * In the implementations, a non-null RBD overrides the list for every segment.
     */
    public void setRbd(String rbd);
    public void setListRbd(List listRbd);
}

package com.dalrotia.ocg.standard.access.interfaces.pnr.retrieve;

import com.dalrotia.ocg.standard.access.Response;

import java.util.List;

/**
 * The fare and document elements of a retrieved PNR.
 */
public interface FareAndDocumentRetrieveResponse extends Response
{
    /**
     * @return the display numbers of the discount credential elements of the PNR, null when the
     *         PNR has none
     */
    List getDiscountCredentialsList();
}

package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class RetrieveDirectoryList represents the response to a directory retrieval: the provider, the Amadeus 1A
 * XML status and the list of payment possibilities.
 */
public interface RetrieveDirectoryList extends Serializable {

    public String getProvider();

    public void setProvider(String value);

    public Amadeus1AXMLStatus get1AXMLStatus();

    public void set1AXMLStatus(Amadeus1AXMLStatus value);

    /**
     * This is a raw ArrayList, and its element type is not declared by this interface.
     */
    public ArrayList getPaymentPossibilities();

    public void setPaymentPossibilities(ArrayList value);

    /**
     * Only a getter is declared, so the friendly text cannot be set through this type.
     */
    public String getFriendlyPaymentPossibilities();

}

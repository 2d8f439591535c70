// Stand-in for the generated client class TQESearchEntry of the trip quote engine (TQE) web service, not here.
package com.dalrotia.jcp.generated.aetb.pojos;

/**
 * Request of the TQESearchEntry operation of the trip quote engine: the master pricer query and
 * the trip quote search options, both as XML strings.
 */
public class TQESearchEntry
{
    protected String xmlMasterPricerRequest;

    protected String xmlSearchRequest;

    /**
     * @return the master pricer query as XML
     */
    public String getXMLMasterPricerRequest()
    {
        return xmlMasterPricerRequest;
    }

    /**
     * @param value the master pricer query as XML
     */
    public void setXMLMasterPricerRequest(String value)
    {
        this.xmlMasterPricerRequest = value;
    }

    /**
     * @return the trip quote search options as XML
     */
    public String getXMLSearchRequest()
    {
        return xmlSearchRequest;
    }

    /**
     * @param value the trip quote search options as XML
     */
    public void setXMLSearchRequest(String value)
    {
        this.xmlSearchRequest = value;
    }
}

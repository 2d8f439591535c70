// Stand-in for the generated client class TQESearchEntryResponse of the trip quote engine (TQE) web service, not here.
package com.dalrotia.jcp.generated.aetb.pojos;

/**
 * Reply of the TQESearchEntry operation of the trip quote engine: the result as an XML string.
 */
public class TQESearchEntryResponse
{
    protected String tqeSearchEntryResult;

    /**
     * @return the result as XML
     */
    public String getTQESearchEntryResult()
    {
        return tqeSearchEntryResult;
    }

    /**
     * @param value the result as XML
     */
    public void setTQESearchEntryResult(String value)
    {
        this.tqeSearchEntryResult = value;
    }
}

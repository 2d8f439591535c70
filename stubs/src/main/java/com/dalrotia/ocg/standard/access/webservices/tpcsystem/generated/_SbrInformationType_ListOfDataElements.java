// Stand-in for the generated client class _SbrInformationType_ListOfDataElements of the TPC system's PNR validation web service (travel pass check of eligibility), not here.
package com.dalrotia.ocg.standard.access.webservices.tpcsystem.generated;

/**
 * _SbrInformationType_ListOfDataElements of the travel pass check of eligibility web service message, as read and filled by its callers.
 */
public class _SbrInformationType_ListOfDataElements implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private DataElementType[] dataElementItem;

    /** Sets the dataElementItem at the index. */
    public void setDataElementItem(int i, DataElementType value) { dataElementItem[i] = value; }
    /** @return the dataElementItem */
    public DataElementType[] getDataElementItem() { return dataElementItem; }
    /** @param dataElementItem the dataElementItem */
    public void setDataElementItem(DataElementType[] dataElementItem) { this.dataElementItem = dataElementItem; }
}

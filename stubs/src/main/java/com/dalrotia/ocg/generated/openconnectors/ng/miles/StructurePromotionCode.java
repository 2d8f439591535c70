// Stand-in for the generated client class StructurePromotionCode of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import javax.xml.bind.JAXBElement;

/**
 * StructurePromotionCode of the miles provider web service message, as read and filled by its callers.
 */
public class StructurePromotionCode implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private JAXBElement<String> name;
    private String segmentID;

    /** @return the code */
    public String getCode() { return code; }
    /** @param code the code */
    public void setCode(String code) { this.code = code; }

    /** @return the name */
    public JAXBElement<String> getName() { return name; }
    /** @param name the name */
    public void setName(JAXBElement<String> name) { this.name = name; }

    /** @return the segmentID */
    public String getSegmentID() { return segmentID; }
    /** @param segmentID the segmentID */
    public void setSegmentID(String segmentID) { this.segmentID = segmentID; }
}

// Stand-in for the generated client class StructurePromotionCode of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Objects;

/**
 * StructurePromotionCode of the open connector miles message, as read and filled by its callers.
 */
public class StructurePromotionCode implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String code;
    private String name;
    private String segmentID;

    /** @return the code */
    public String getCode() { return code; }
    /** @param code the code */
    public void setCode(String code) { this.code = code; }

    /** @return the name */
    public String getName() { return name; }
    /** @param name the name */
    public void setName(String name) { this.name = name; }

    /** @return the segmentID */
    public String getSegmentID() { return segmentID; }
    /** @param segmentID the segmentID */
    public void setSegmentID(String segmentID) { this.segmentID = segmentID; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof StructurePromotionCode)) {
            return false;
        }
        StructurePromotionCode other = (StructurePromotionCode) obj;
        return Objects.equals(code, other.code)
            && Objects.equals(name, other.name)
            && Objects.equals(segmentID, other.segmentID);
    }

    public int hashCode() {
        return Objects.hash(code, name, segmentID);
    }
}

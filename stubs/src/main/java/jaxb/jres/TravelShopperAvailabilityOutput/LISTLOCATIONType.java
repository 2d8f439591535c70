// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTLOCATIONType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of LISTLOCATIONType. */
public interface LISTLOCATIONType {
    /** Returns LOCATIONCODE. */
    String getLOCATIONCODE();

    /** Sets LOCATIONCODE. */
    void setLOCATIONCODE(String value);
}

// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTSUPPLIERType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of LISTSUPPLIERType. */
public interface LISTSUPPLIERType {
    /** Returns CODE. */
    String getCODE();

    /** Sets CODE. */
    void setCODE(String value);
}

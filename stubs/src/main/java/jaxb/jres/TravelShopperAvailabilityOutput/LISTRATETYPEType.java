// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTRATETYPEType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of LISTRATETYPEType. */
public interface LISTRATETYPEType {
    /** Returns CODE. */
    String getCODE();

    /** Sets CODE. */
    void setCODE(String value);
}

// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTCABINType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of LISTCABINType. */
public interface LISTCABINType {
    /** Returns CODE. */
    String getCODE();

    /** Sets CODE. */
    void setCODE(String value);
}

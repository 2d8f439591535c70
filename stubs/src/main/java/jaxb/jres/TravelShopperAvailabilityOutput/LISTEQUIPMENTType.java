// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTEQUIPMENTType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of LISTEQUIPMENTType. */
public interface LISTEQUIPMENTType {
    /** Returns CODE. */
    String getCODE();

    /** Sets CODE. */
    void setCODE(String value);
}

// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityOutput.LISTMSGType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityOutput;

/** Content of LISTMSGType. */
public interface LISTMSGType {
    /** Returns NUMBER. */
    java.math.BigInteger getNUMBER();

    /** Sets NUMBER. */
    void setNUMBER(java.math.BigInteger value);

    /** Returns TEXT. */
    String getTEXT();

    /** Sets TEXT. */
    void setTEXT(String value);

    /** Returns TYPE. */
    String getTYPE();

    /** Sets TYPE. */
    void setTYPE(String value);
}

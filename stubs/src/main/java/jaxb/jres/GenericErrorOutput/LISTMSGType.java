// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.GenericErrorOutput.LISTMSGType, whose schema is not here.
package jaxb.jres.GenericErrorOutput;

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
}

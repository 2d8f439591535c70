// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookResponse.LISTMSGType, whose schema is not here.
package jaxb.jres.ConsolidatorBookResponse;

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

    /** Returns SUBERROR. */
    SUBERRORType getSUBERROR();

    /** Sets SUBERROR. */
    void setSUBERROR(SUBERRORType value);

    /** Content of SUBERRORType. */
    public interface SUBERRORType {
        /** Returns NUMBER. */
        java.math.BigInteger getNUMBER();

        /** Sets NUMBER. */
        void setNUMBER(java.math.BigInteger value);

        /** Returns TEXT. */
        String getTEXT();

        /** Sets TEXT. */
        void setTEXT(String value);
    }
}

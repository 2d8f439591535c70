// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityInput.TravelShopperAvailabilityInputType, whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityInput;

/** Content of TravelShopperAvailabilityInputType. */
public interface TravelShopperAvailabilityInputType {

    /** Content of LISTTRAVELLERType. */
    public interface LISTTRAVELLERType {
        /** Returns TRAVELLERTYPE. */
        TRAVELLERTYPEType getTRAVELLERTYPE();

        /** Sets TRAVELLERTYPE. */
        void setTRAVELLERTYPE(TRAVELLERTYPEType value);

        /** Returns HASINFANT. */
        boolean isHASINFANT();

        /** Sets HASINFANT. */
        void setHASINFANT(boolean value);

        /** Content of TRAVELLERTYPEType. */
        public interface TRAVELLERTYPEType {
            /** Returns CODE. */
            String getCODE();

            /** Sets CODE. */
            void setCODE(String value);
        }
    }
}

// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.TravelShopperAvailabilityInput.TravelShopperAvailabilityInputType (implementation), whose schema is not here.
package jaxb.jres.TravelShopperAvailabilityInput.impl;

import jaxb.jres.TravelShopperAvailabilityInput.*;

/** Data of TravelShopperAvailabilityInputType. */
public class TravelShopperAvailabilityInputTypeImpl implements TravelShopperAvailabilityInputType {

    /** Data of TravelShopperAvailabilityInputType.LISTTRAVELLERType. */
    public static class LISTTRAVELLERTypeImpl implements TravelShopperAvailabilityInputType.LISTTRAVELLERType {
        private TRAVELLERTYPEType m_TRAVELLERTYPE;

        public TRAVELLERTYPEType getTRAVELLERTYPE() {
            return m_TRAVELLERTYPE;
        }

        public void setTRAVELLERTYPE(TRAVELLERTYPEType value) {
            m_TRAVELLERTYPE = value;
        }

        /**
         * No was-set flag is kept, unlike JAXB 1.0 generated code, so an unset HASINFANT cannot be
         * told from false.
         */
        private boolean m_HASINFANT;

        public boolean isHASINFANT() {
            return m_HASINFANT;
        }

        public void setHASINFANT(boolean value) {
            m_HASINFANT = value;
        }

        /** Data of TravelShopperAvailabilityInputType.LISTTRAVELLERType.TRAVELLERTYPEType. */
        public static class TRAVELLERTYPETypeImpl implements TravelShopperAvailabilityInputType.LISTTRAVELLERType.TRAVELLERTYPEType {
            private String m_CODE;

            public String getCODE() {
                return m_CODE;
            }

            public void setCODE(String value) {
                m_CODE = value;
            }
        }
    }
}

// Stand-in for the generated JAXB (1.0 style) class jaxb.jres.ConsolidatorBookRequest.ITINERARY, whose schema is not here.
package jaxb.jres.ConsolidatorBookRequest;

/** Content of ITINERARY. */
public interface ITINERARY {
    /** Returns the live list of LISTSEGMENT. */
    java.util.List getLISTSEGMENT();

    /** Content of LISTSEGMENTType. */
    public interface LISTSEGMENTType {
        /** Returns BLOCATION. */
        LOCATION getBLOCATION();

        /** Sets BLOCATION. */
        void setBLOCATION(LOCATION value);

        /** Returns ELOCATION. */
        LOCATION getELOCATION();

        /** Sets ELOCATION. */
        void setELOCATION(LOCATION value);

        /** Returns BDATE. */
        BDATEType getBDATE();

        /** Sets BDATE. */
        void setBDATE(BDATEType value);

        /** Returns EDATE. */
        EDATEType getEDATE();

        /** Sets EDATE. */
        void setEDATE(EDATEType value);

        /** Returns AIRLINE. */
        AIRLINEType getAIRLINE();

        /** Sets AIRLINE. */
        void setAIRLINE(AIRLINEType value);

        /** Returns OTHERAIRLINE. */
        OTHERAIRLINEType getOTHERAIRLINE();

        /** Sets OTHERAIRLINE. */
        void setOTHERAIRLINE(OTHERAIRLINEType value);

        /** Returns FLIGHTNUMBER. */
        String getFLIGHTNUMBER();

        /** Sets FLIGHTNUMBER. */
        void setFLIGHTNUMBER(String value);

        /** Returns EQUIPMENT. */
        EQUIPMENTType getEQUIPMENT();

        /** Sets EQUIPMENT. */
        void setEQUIPMENT(EQUIPMENTType value);

        /** Returns NUMBEROFSTOPS. */
        java.math.BigInteger getNUMBEROFSTOPS();

        /** Sets NUMBEROFSTOPS. */
        void setNUMBEROFSTOPS(java.math.BigInteger value);

        /** Returns the live list of LISTCABIN. */
        java.util.List getLISTCABIN();

        /** Content of BDATEType. */
        public interface BDATEType {
            /** Returns Code. */
            java.util.Calendar getCode();

            /** Sets Code. */
            void setCode(java.util.Calendar value);

            /** Returns Value. */
            String getValue();

            /** Sets Value. */
            void setValue(String value);
        }

        /** Content of EDATEType. */
        public interface EDATEType {
            /** Returns Code. */
            java.util.Calendar getCode();

            /** Sets Code. */
            void setCode(java.util.Calendar value);

            /** Returns Value. */
            String getValue();

            /** Sets Value. */
            void setValue(String value);
        }

        /** Content of AIRLINEType. */
        public interface AIRLINEType {
            /** Returns CODE. */
            String getCODE();

            /** Sets CODE. */
            void setCODE(String value);
        }

        /** Content of OTHERAIRLINEType. */
        public interface OTHERAIRLINEType {
            /** Returns CODE. */
            String getCODE();

            /** Sets CODE. */
            void setCODE(String value);
        }

        /** Content of EQUIPMENTType. */
        public interface EQUIPMENTType {
            /** Returns CODE. */
            String getCODE();

            /** Sets CODE. */
            void setCODE(String value);
        }

        /** Content of LISTCABINType. */
        public interface LISTCABINType {
            /** Returns the live list of LISTRBD. */
            java.util.List getLISTRBD();

            /** Content of LISTRBDType. */
            public interface LISTRBDType {
                /** Returns RBD. */
                String getRBD();

                /** Sets RBD. */
                void setRBD(String value);

                /** Returns STATUS. */
                java.math.BigInteger getSTATUS();

                /** Sets STATUS. */
                void setSTATUS(java.math.BigInteger value);
            }
        }
    }
}

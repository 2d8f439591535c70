package com.dalrotia.ocg.standard.objectmodel.payment;

import amadeus.engine.Base64;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Holds header data for one step: the raw form and its possibly converted form, optionally linked
 * to the data of an earlier step.
 */
public class EBDCIData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as the character count of the raw data. After a conversion it becomes the byte count
     * from BINARY.length.
     */
    private int length = 0;

    private String originalData = null;
    private String modifiedData = null;

    private STEP step = null;
    private EBDCIData previousData = null;

    /**
     *
     * @param aRawData
     * @param aBinaryEncodingType
     *            Defines if raw data must be encoded, decoded or used as is
     * @param aStep
     *            Defines which step created the EBDCIData
     */
    public EBDCIData(final String aRawData, final BINARY aBinaryEncodingType, final STEP aStep) throws Exception {
        this.step = aStep;

        this.originalData = aRawData;
        // aRawData must not be null here, because its length is read before any empty check,
        // unlike the two-argument constructor.
        this.length = this.originalData.length();

        this.modifiedData = this.originalData;

        // convert this.originalData to this.modifiedData
        convert(aBinaryEncodingType);
    }

    /**
     *
     * @param aRawData
     * @param aBinaryEncodingType
     *            Defines if raw data must be encoded, decoded or used as is
     * @param aStep
     *            Defines which step created the EBDCIData
     * @param aPreviousData
     *            Optional link to previous EBDCIData
     */
    public EBDCIData(final String aRawData, final BINARY aBinaryEncodingType, final STEP aStep, final EBDCIData aPreviousData) throws Exception {
        this.step = aStep;

        this.originalData = aRawData;
        this.length = this.originalData.length();

        this.modifiedData = this.originalData;
        // Must be set before convert runs, because convert reads previousData.hasChanged() to
        // decide whether to convert.
        this.previousData = aPreviousData;

        // convert this.originalData to this.modifiedData
        convert(aBinaryEncodingType);
    }

    /**
     *
     * @param aRawData
     *            Raw data as included in the message
     */
    public EBDCIData(final String aRawData, final STEP aStep) {
        this.step = aStep;

        this.originalData = aRawData;
        // Null or empty raw data gives length 0. This constructor never converts.
        this.length = !StringUtils.isEmpty(this.originalData) ? this.originalData.length() : 0;

        this.modifiedData = this.originalData;
    }

    /**
     * Constructor that instantiates an EBDCIData with null data, and step =
     * STEP.UNSPECIFIED
     */
    public EBDCIData() {
        this(null, STEP.UNSPECIFIED);
    }

    /**
     *
     * @return True if the raw data has been modified The eventual modified data
     *         can be obtained by getData()
     * @see EBDCIData.getData()
     */
    public boolean hasChanged() {
        // Compared ignoring case. Null or empty original data never counts as changed.
        return !StringUtils.isEmpty(this.originalData) ? !this.originalData.equalsIgnoreCase(this.modifiedData) : false;
    }

    /**
     *
     * @return Length of the header data
     */
    public int getLengh() {
        return this.length;
    }

    /**
     *
     * @return Raw data if not converted, the modified data otherwise
     * @see EBDCIData.hasChanged()
     */
    public String getData() {
        return this.modifiedData;
    }

    /**
     * Returns the step which created the EBDCIData
     *
     * @return STEP enumeration value
     * @see EBDCIData.STEP
     */
    public STEP getStep() {
        return this.step;
    }

    @Override
    public String toString() {
        String toString = "";

        toString += "Step: " + this.step + "\n";
        toString += "Length: " + this.length + "\n";
        toString += "Original: " + this.originalData + "\n";
        toString += "Modified: " + this.modifiedData + "\n";
        toString += "Original == Modified: " + hasChanged() + "\n";

        if (this.previousData != null) {
            // Prints the whole chain of earlier data, each link under a "-- Previous" line.
            toString += "-- Previous\n" + this.previousData;
        }

        return toString;
    }

    /**
     * This method converts the raw data depending on the encoding and previous
     * EBDCIData
     *
     * @param aBinaryEncodingType
     *            Defines if raw data must be encoded, decoded or used as is
     */
    private void convert(final BINARY aBinaryEncodingType) throws Exception {

        // Null or empty data skips conversion, leaving modifiedData equal to originalData and
        // length unchanged. Otherwise isDoubleBase64 decodes the data even in ENCODE mode.
        if (!StringUtils.isEmpty(this.originalData)) {
            // Convert only if double Base64 encoded or previous EBDCIData has
            // changed
            boolean doConvert = aBinaryEncodingType.isDoubleBase64(this.originalData)
                    || ((this.previousData != null) && this.previousData.hasChanged());

            // Decode
            if ((aBinaryEncodingType == BINARY.DECODE) && doConvert) {
                this.modifiedData = aBinaryEncodingType.decode(this.originalData);
            }

            // Encode
            if ((aBinaryEncodingType == BINARY.ENCODE) && doConvert) {
                this.modifiedData = aBinaryEncodingType.encode(this.originalData);
            }

            // Recalculate length
            if (doConvert) {
                // Length becomes the byte length of the binary form: the raw bytes when encoding,
                // or originalData read as Base64 when decoding. length() throws
                // IllegalArgumentException when that string's size is not a multiple of 4.
                this.length = (aBinaryEncodingType == BINARY.ENCODE) ? this.originalData.getBytes().length
                        : aBinaryEncodingType.length(this.originalData);
            }

        }

    }

    /**
     * This enum defines if raw data must be encoded, decoded or used as is
     */
    public enum BINARY {
        ENCODE("Encode"), DECODE("Decode");

        private String type;

        private BINARY(final String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }

        public String encode(final String token) throws Exception {
            // getBytes() and new String(bytes) use the platform default charset, so non-ASCII
            // results depend on JVM settings.
            return new String(Base64.encodeBytes(token.getBytes()));
        }

        public String decode(final String token) throws Exception {
            return new String(Base64.decode(token));
        }

        public boolean isDoubleBase64(final String token) throws Exception {
            boolean matches = org.apache.commons.codec.binary.Base64.isArrayByteBase64(token.getBytes());
            // True only when the token and its decoded text are both in the Base64 alphabet. The
            // decode runs only when the first test passed.
            matches = matches && org.apache.commons.codec.binary.Base64.isArrayByteBase64(decode(token).getBytes());

            return matches;
        }

        public int length(final String base64Str) {
            int b64Length = base64Str.length();

            if ((b64Length % 4) > 0) {
                throw new IllegalArgumentException("base64Str = '" + base64Str + "' must not be a valid base64 string (divisible by 4)!");
            }

            // One Base64 char is 3/4 of a byte
            int binaryLength = (3 * b64Length) / 4;

            // remove padding bytes
            if (base64Str.endsWith("==")) {
                // Example: 8 characters ending in "==" give 3*8/4 - 2 = 4 bytes; ending in a
                // single "=" they give 5.
                binaryLength -= 2;
            } else if (base64Str.endsWith("=")) {
                binaryLength -= 1;
            }

            return binaryLength;
        }

        public String getName() {
            // Gives "Encoded" or "Decoded" by appending "d" to the type label.
            return this.type + "d";
        }
    }

    /**
     * Used to catch which step created the EBDCIData
     */
    public enum STEP {
        ENROLLMENT("Enrollment"), AUTHENTICATION("Authentication"), UNSPECIFIED("Unspecified");

        private String type;

        private STEP(final String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }
}

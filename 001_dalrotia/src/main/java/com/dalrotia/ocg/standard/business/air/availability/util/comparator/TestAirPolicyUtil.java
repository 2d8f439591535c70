package com.dalrotia.ocg.standard.business.air.availability.util.comparator;

import com.dalrotia.ocg.standard.business.air.availability.util.AirPolicyUtil;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test class for {@link AirPolicyUtil}
 */
public class TestAirPolicyUtil {

    /**
     * Test method for {@link AirPolicyUtil#decodeProfileType}
     */
    @Test
    public void testDecodeProfileType() {
        // Test the decoding of a profile code
        String l_decodedValue = AirPolicyUtil.decodeProfileType("A");
        // The message names the constant, the code and the expected value, so a failure shows
        // which mapping broke. If the decoder returns null, equals throws a NullPointerException
        // and the test errors instead of failing.
        Assert.assertTrue(getProfileMessage(l_decodedValue, "AGENCY_PROFILE_CODE", "A", "AGENCY"), l_decodedValue
                .equals("AGENCY"));

        // Test the decoding of a profile code
        l_decodedValue = AirPolicyUtil.decodeProfileType("C");
        Assert.assertTrue(getProfileMessage(l_decodedValue, "COMPANY_PROFILE_CODE", "C", "COMPANY"), l_decodedValue
                .equals("COMPANY"));

        // Test the decoding of a profile code
        l_decodedValue = AirPolicyUtil.decodeProfileType("T");
        Assert.assertTrue(getProfileMessage(l_decodedValue, "TRAVELLER_PROFILE_CODE", "T", "TRAVELLER"), l_decodedValue
                .equals("TRAVELLER"));

    }

    /**
     * Test method for {@link AirPolicyUtil#decodePolicyStatus}
     */
    @Test
    public void testDecodePolicyStatus() {
        // Test the decoding of a preference code
        String l_decodedValue = AirPolicyUtil.decodePolicyStatus("KP");
        // Class, location and airline preference codes all decode to the same "PREFERRED" value;
        // only the input code differs.
        Assert.assertTrue(getStatusMessage(l_decodedValue, "CLASS_PREFERRED_STATUS", "KP", "PREFERRED"), l_decodedValue
                .equals("PREFERRED"));

        // Test the decoding of a preference code
        l_decodedValue = AirPolicyUtil.decodePolicyStatus("PA");
        Assert.assertTrue(getStatusMessage(l_decodedValue, "LOCATION_PREFERRED_STATUS", "PA", "PREFERRED"),
                l_decodedValue.equals("PREFERRED"));

        // Test the decoding of a preference code
        l_decodedValue = AirPolicyUtil.decodePolicyStatus("CP");
        Assert.assertTrue(getStatusMessage(l_decodedValue, "AIRLINE_PREFERRED_STATUS", "CP", "PREFERRED"),
                l_decodedValue.equals("PREFERRED"));

        // Test the decoding of an exclusion code
        l_decodedValue = AirPolicyUtil.decodePolicyStatus("KX");
        // Class, location and airline exclusion codes likewise all decode to "EXCLUDED".
        Assert.assertTrue(getStatusMessage(l_decodedValue, "CLASS_EXCLUSION_STATUS", "KX", "EXCLUDED"), l_decodedValue
                .equals("EXCLUDED"));

        // Test the decoding of an exclusion code
        l_decodedValue = AirPolicyUtil.decodePolicyStatus("EM");
        Assert.assertTrue(getStatusMessage(l_decodedValue, "LOCATION_EXCLUSION_STATUS", "EM", "EXCLUDED"),
                l_decodedValue.equals("EXCLUDED"));

        // Test the decoding of an exclusion code
        l_decodedValue = AirPolicyUtil.decodePolicyStatus("CX");
        Assert.assertTrue(getStatusMessage(l_decodedValue, "AIRLINE_EXCLUSION_STATUS", "CX", "EXCLUDED"),
                l_decodedValue.equals("EXCLUDED"));

    }

    private String getStatusMessage(String p_decodedValue, String p_statusType, String p_status,
            String p_expectedStatus) {
        return commonDecodingFailureMessage("Status", p_decodedValue, p_statusType, p_status, p_expectedStatus);
    }

    private String getProfileMessage(String p_decodedValue, String p_profileType, String p_profileTypeCode,
            String p_expectedProfileName) {
        return commonDecodingFailureMessage("Profile Type", p_decodedValue, p_profileType, p_profileTypeCode,
                p_expectedProfileName);
    }

    /**
     * Builds the assertion text, e.g. for "KX" decoded as null: Incorrect Status
     * CLASS_EXCLUSION_STATUS ("KX") decoding - Decoded value ("null") # Expected value
     * ("EXCLUDED"). StringBuilder writes a null String as "null".
     */
    private String commonDecodingFailureMessage(String p_decodingType, String p_decodedValue, String p_type,
            String p_code, String p_expectedValue) {
        StringBuilder l_message = new StringBuilder();
        l_message.append("Incorrect ");
        l_message.append(p_decodingType);
        l_message.append(" ");
        l_message.append(p_type);
        l_message.append(" (\"");
        l_message.append(p_code);
        l_message.append("\") decoding - Decoded value (\"");
        l_message.append(p_decodedValue);
        l_message.append("\") # Expected value (\"");
        l_message.append(p_expectedValue);
        l_message.append("\")");

        return l_message.toString();
    }
}

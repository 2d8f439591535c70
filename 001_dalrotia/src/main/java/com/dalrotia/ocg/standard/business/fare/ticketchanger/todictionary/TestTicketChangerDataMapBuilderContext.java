/*
 * Checks how TicketChangerDataMapBuilderContext classifies a schema version string through
 * isBeforeFifteenDotZero. Every test builds a new context from default Settings, a CurrencyFormat
 * of "00.0", a FaringDataMapBuilderFactory and a default FlowSignature, and changes only the
 * version text, so any difference in result comes from that string. Together the cases fix the
 * expected rule: major versions 12, 13 and 14 give true and 16 gives false. Text before or after
 * the version is tolerated, a lowercase "v" is accepted, and a string with no readable number
 * gives false.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.todictionary;

import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.factory.DataMapBuilderFactoryInterface;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestTicketChangerDataMapBuilderContext {

    @Before
    public void setUp() throws Exception {
    }

    @Test
    public void testIsBeforeFifteenDotZero_True() {
        Settings settings = new Settings();
        CurrencyFormat currencyFormat = new CurrencyFormat("00.0");
        DataMapBuilderFactoryInterface dataMapBuilderFactory = new FaringDataMapBuilderFactory();
        FlowSignature flowSignature = new FlowSignature();
        // A plain "V" prefix with major version 12 is the base case that must count as before 15.
        String schemaVersion = "V12.1";
        TicketChangerDataMapBuilderContext tcdmbc = new TicketChangerDataMapBuilderContext(settings, currencyFormat, dataMapBuilderFactory, flowSignature, schemaVersion);
        Assert.assertTrue("Check the version of the schema", tcdmbc.isBeforeFifteenDotZero() );
    }

    @Test
    public void testIsBeforeFifteenDotZero_False() {
        Settings settings = new Settings();
        CurrencyFormat currencyFormat = new CurrencyFormat("00.0");
        DataMapBuilderFactoryInterface dataMapBuilderFactory = new FaringDataMapBuilderFactory();
        FlowSignature flowSignature = new FlowSignature();
        // 16.1 is past the boundary, so false is expected; no test uses exactly 15.
        String schemaVersion = "V16.1";
        TicketChangerDataMapBuilderContext tcdmbc = new TicketChangerDataMapBuilderContext(settings, currencyFormat, dataMapBuilderFactory, flowSignature, schemaVersion);
        Assert.assertFalse("Check the version of the schema", tcdmbc.isBeforeFifteenDotZero() );
    }

    @Test
    public void testIsBeforeFifteenDotZero_VersionWithPrefix() {
        Settings settings = new Settings();
        CurrencyFormat currencyFormat = new CurrencyFormat("00.0");
        DataMapBuilderFactoryInterface dataMapBuilderFactory = new FaringDataMapBuilderFactory();
        FlowSignature flowSignature = new FlowSignature();
        // Extra letters before the "V" must not hide the version; 12.2 still counts as before 15.
        String schemaVersion = "TAMV12.2";
        TicketChangerDataMapBuilderContext tcdmbc = new TicketChangerDataMapBuilderContext(settings, currencyFormat, dataMapBuilderFactory, flowSignature, schemaVersion);
        Assert.assertTrue("Check the version of the schema", tcdmbc.isBeforeFifteenDotZero() );
    }

    @Test
    public void testIsBeforeFifteenDotZero_Invalid() {
        Settings settings = new Settings();
        CurrencyFormat currencyFormat = new CurrencyFormat("00.0");
        DataMapBuilderFactoryInterface dataMapBuilderFactory = new FaringDataMapBuilderFactory();
        FlowSignature flowSignature = new FlowSignature();
        // No number can be read from this string, and the expected result is false rather than an
        // exception.
        String schemaVersion = "SCHEMA_VERSION_INVALID";
        TicketChangerDataMapBuilderContext tcdmbc = new TicketChangerDataMapBuilderContext(settings, currencyFormat, dataMapBuilderFactory, flowSignature, schemaVersion);
        Assert.assertFalse("Check the version of the schema", tcdmbc.isBeforeFifteenDotZero() );
    }

    @Test
    public void testIsBeforeFifteenDotZero_Surrounded() {
        Settings settings = new Settings();
        CurrencyFormat currencyFormat = new CurrencyFormat("00.0");
        DataMapBuilderFactoryInterface dataMapBuilderFactory = new FaringDataMapBuilderFactory();
        FlowSignature flowSignature = new FlowSignature();
        // Text on both sides of "V13.2" is tolerated; 13 is below 15, so true is expected.
        String schemaVersion = "SASV13.2INT";
        TicketChangerDataMapBuilderContext tcdmbc = new TicketChangerDataMapBuilderContext(settings, currencyFormat, dataMapBuilderFactory, flowSignature, schemaVersion);
        Assert.assertTrue("Check the version of the schema", tcdmbc.isBeforeFifteenDotZero() );
    }

    @Test
    public void testIsBeforeFifteenDotZero_LowerCase() {
        Settings settings = new Settings();
        CurrencyFormat currencyFormat = new CurrencyFormat("00.0");
        DataMapBuilderFactoryInterface dataMapBuilderFactory = new FaringDataMapBuilderFactory();
        FlowSignature flowSignature = new FlowSignature();
        // A lowercase "v" must be matched as well; 14.1 is the highest major version the tests
        // expect to be before 15.
        String schemaVersion = "v14.1";
        TicketChangerDataMapBuilderContext tcdmbc = new TicketChangerDataMapBuilderContext(settings, currencyFormat, dataMapBuilderFactory, flowSignature, schemaVersion);
        Assert.assertTrue("Check the version of the schema", tcdmbc.isBeforeFifteenDotZero() );
    }



}

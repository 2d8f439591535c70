package com.dalrotia.ocg.standard.business.farecommon.miles;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The Miles test suite.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ TestFareBasisMilesSetCommand.class })
public class TestSuiteMiles {
    // the class remains completely empty, being used only as a holder for the
	// above annotations
}

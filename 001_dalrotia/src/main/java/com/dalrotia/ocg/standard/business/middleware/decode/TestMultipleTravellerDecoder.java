/*
 * Tests MultipleTravellerTypeDecoder against a traveller type table placed in a MockSiteContext.
 * setUp registers the table under SL_TRAVELLER_TYPE_LIST. The test turns a set of codes into
 * CodeDescriptors in random order, decodes them through the instance from getInstance, and checks
 * each descriptor's name against the name that checkDecodedValue picks for its code.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.math.RandomUtils;

public class TestMultipleTravellerDecoder extends ExtendedTestCase {

    /**
     * Constructor for TestMultipleTravellerDecoder.
     * 
     * @param testName name of the test case
     */
    public TestMultipleTravellerDecoder(String testName) {
        super(testName);
    }

    /**
     * Recreated in setUp, so each test decodes against the table registered there.
     */
    private MockSiteContext m_siteContext = null;

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();

        m_siteContext = new MockSiteContext("FLAGFLAG", "GB");

        // Each row starts with a traveller code and the name the checks expect for it; this test
        // never reads the other two columns.
        String[][] regDiscArray = { { "ADT", "Adult", "N", "ADT" },
                { "AST", "Airline Staff Standby", "N", "ADT" },
                { "CHD", "Child", "N", "CHD" },
                { "CNN", "Accompanied Child", "N", "CHD" },
                { "INF", "Infant without a Seat", "N", "INF" },
                { "INS", "Infant with a Seat", "N", "INS" },
                { "ITS", "Inclusive Tour Infant with a Seat", "N", "INS" },
                { "YCD", "Senior Citizen", "N", "YCD" },
                { "YCB", "Senior Citizen Standby", "N", "YCD" } };

        // Registered under this list name, where the decoder can find it through the site context
        // passed to decode.
        m_siteContext.putDoubleStoreProcFromArray("SL_TRAVELLER_TYPE_LIST",
                regDiscArray);
    }

    private static Collection createCodeDescriptorCollectionFromSet(Set codeSet) {
        List codeDescriptorList = new ArrayList(codeSet.size());

        for (Iterator codeIter = codeSet.iterator(); codeIter.hasNext();) {
            String codeStr = (String) codeIter.next();

            CodeDescriptor aCodeDescr = new CodeDescriptor();
            aCodeDescr.setCode(codeStr);

            // The first descriptor goes to index 0 because nextInt(0) would throw; later ones land
            // before a random existing entry, so decoding cannot rely on input order.
            final int randomPosition = (codeDescriptorList.size() == 0 ? 0
                    : RandomUtils.nextInt(codeDescriptorList.size()));

            codeDescriptorList.add(randomPosition, aCodeDescr);
        }

        return codeDescriptorList;
    }

    void checkDecodedValue(Collection decodedCollection) {
        for (Iterator codeIter = decodedCollection.iterator(); codeIter
                .hasNext();) {
            CodeDescriptor aCodeDescr = (CodeDescriptor) codeIter.next();
            String code = aCodeDescr.getCode();
            String name = aCodeDescr.getName();

            // Stays empty for a code with no branch below, so such a code is expected to decode to
            // an empty name; each code the test adds has a branch.
            String trueName = "";
            
            if (code.equals("ADT")) {
                trueName = "Adult";
            } else if (code.equals("AST")) {
                trueName = "Airline Staff Standby";
            } else if (code.equals("CHD")) {
                trueName = "Child";
            } else if (code.equals("INF")) {
                trueName = "Infant without a Seat";
            } else if (code.equals("INS")) {
                trueName = "Infant with a Seat";
            } else if (code.equals("AST")) {
                trueName = "Airline Staff Standby";
            } else if (code.equals("C05")) {
                trueName = "Accompanied Child";
            }
            
            this.assertEquals("Testing decoding of code " + code, trueName, name);
        }

    }

    public void testMultipleTravellerDecoding() {
        Set codeSet = new HashSet();

        // Five codes, each matched by a branch in checkDecodedValue; the set removes duplicates,
        // and its iteration order is then shuffled further.
        codeSet.add("ADT");
        codeSet.add("CHD");
        codeSet.add("INS");
        codeSet.add("C05");
        codeSet.add("AST");

        Collection valuesToDecode = createCodeDescriptorCollectionFromSet(codeSet);
        MultipleTravellerTypeDecoder multipleDecoder = MultipleTravellerTypeDecoder
                .getInstance();
        
        // Names are set on the descriptors in place, which is why the same collection is checked
        // next.
        multipleDecoder.decode(valuesToDecode, m_siteContext);

        this.checkDecodedValue(valuesToDecode);
    }

}

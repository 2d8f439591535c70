/*
 * Tests AbstractMultipleDecoder through a subclass that only passes a global list name to it.
 * setUp fills a DataList with random numeric codes, each row holding the code and five times that
 * code, and builds a shuffled collection of CodeDescriptors carrying just those codes. The first
 * test registers the list under that name in a MockSiteContext and expects decode to fill each
 * descriptor's name from it; the second uses a site context whose getList always fails and expects
 * a MissingResourceException keyed by the list name.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Set;

import org.apache.commons.lang.math.RandomUtils;

public class TestAbstractMultipleDecoder extends ExtendedTestCase {
    /**
     * Rows of code and decoded value; each test registers it in its site context under
     * s_mockGlobalListName.
     */
    private DataList m_mockGlobalList;

    private Collection m_valuesToDecode;

    /**
     * The decoded value is the code times this factor, so checkDecodedValue can recompute the
     * expected name from the code alone.
     */
    static final int s_decodingFactor = 5;

    static final String s_mockGlobalListName = "SOME_FAKE_GLOBAL_LIST_NAME";

    /**
     * Constructor for TestAbstractMultipleDecoder.
     * 
     * @param testName name of the test case
     */
    public TestAbstractMultipleDecoder(String testName) {
        super(testName);
    }

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        super.setUp();

        // Between 1 and 10 draws, since nextInt(10) returns 0 to 9.
        final int setLength = RandomUtils.nextInt(10) + 1;

        Set codeSet = new HashSet(16);

        m_mockGlobalList = new DataList();
        feedCodeDescriptorGlobalList(setLength, codeSet);
        m_valuesToDecode = createCodeDescriptorCollectionFromSet(codeSet);
    }

    private void feedCodeDescriptorGlobalList(int numRows, Set codeSet) {
        for (int codeIndex = 0; codeIndex < numRows; codeIndex++) {
            int aCode = (RandomUtils.nextInt(400) + 1);
            String codeStr = Integer.toString(aCode);

            // Draws from 1 to 400 can repeat; a repeated code is skipped, so the list may hold
            // fewer rows than numRows but never two rows for one code.
            if (!codeSet.contains(codeStr)) {
                codeSet.add(Integer.toString(aCode));

                String decodedValue = Integer.toString(aCode
                        * s_decodingFactor);

                DataList aGlobalListRow = new DataList();
                aGlobalListRow.add(codeStr);
                aGlobalListRow.add(decodedValue);
                m_mockGlobalList.add(aGlobalListRow);
            }
        }
    }

    private static Collection createCodeDescriptorCollectionFromSet(Set codeSet) {
        List codeDescriptorList = new ArrayList(codeSet.size());

        for (Iterator codeIter = codeSet.iterator(); codeIter.hasNext();) {
            String codeStr = (String)codeIter.next();

            CodeDescriptor aCodeDescr = new CodeDescriptor();
            aCodeDescr.setCode(codeStr);

            // The first descriptor goes to index 0 because nextInt(0) would throw; each later one
            // is inserted before a random existing entry, so the decoder gets codes in an order
            // unrelated to the list rows.
            final int randomPosition = (codeDescriptorList.size() == 0 ? 0
                    : RandomUtils.nextInt(codeDescriptorList.size()));

            codeDescriptorList.add(randomPosition, aCodeDescr);
        }

        return codeDescriptorList;
    }

    void checkDecodedValue(Collection decodedCollection) {
        for (Iterator codeIter = decodedCollection.iterator(); codeIter
                .hasNext();) {
            CodeDescriptor aCodeDescr = (CodeDescriptor)codeIter.next();
            String code = aCodeDescr.getCode();
            String name = aCodeDescr.getName();

            // For example, code 12 must decode to name 60; parseInt throws if decode leaves a name
            // null or non-numeric, which also fails the test.
            assertEquals(Integer.parseInt(code) * s_decodingFactor,
                    Integer.parseInt(name));
        }

    }

    public void testDecodeWithoutException() {
        final MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF",
                "GB");

        mockSiteContext.putStoreProc(s_mockGlobalListName, m_mockGlobalList);

        final MockMultipleDecoder multipleDecoder = new MockMultipleDecoder(
                s_mockGlobalListName);

        // decode has to set the names on the descriptors in place, since the same collection is
        // checked afterwards.
        multipleDecoder.decode(m_valuesToDecode, mockSiteContext);

        this.checkDecodedValue(m_valuesToDecode);
    }

    public void testDecodeWithException() {
        final MockSiteContextWithException mockSiteContext = new MockSiteContextWithException(
                "XDEFXDEF", "GB");

        mockSiteContext.putStoreProc(s_mockGlobalListName, m_mockGlobalList);

        final MockMultipleDecoder multipleDecoder = new MockMultipleDecoder(
                s_mockGlobalListName);

        try {
            multipleDecoder.decode(m_valuesToDecode, mockSiteContext);
            // Reached only if decode returns normally, which this test treats as a failure.
            fail("Excepting a run time exception to be thrown here.");
        } catch (MissingResourceException missingResExc) {
            // getList throws KeyNotFoundException, yet the test expects a MissingResourceException
            // whose key is the list name, so decode must report the failed lookup in that form.
            assertEquals(s_mockGlobalListName, missingResExc.getKey());
        }
    }

    private static final class MockMultipleDecoder extends
            AbstractMultipleDecoder {

        /**
         * @param mockGlobalListName
         */
        MockMultipleDecoder(String mockGlobalListName) {
            super(mockGlobalListName);
        }

    }

    private static final class MockSiteContextWithException extends
            MockSiteContext {

        /**
         * @param siteCode
         * @param languageCode
         */
        MockSiteContextWithException(String siteCode, String languageCode) {
            super(siteCode, languageCode);
        }

        /* (non-Javadoc)
         * @see com.dalrotia.ocg.framework.sitecontext.MockSiteContext#getList(java.lang.String)
         */
        public DataList getList(String globalListName)
                throws KeyNotFoundException {
            // Fails every lookup whatever the name, so decode can never obtain the list registered
            // with putStoreProc.
            throw new KeyNotFoundException(globalListName);
        }
    }
}

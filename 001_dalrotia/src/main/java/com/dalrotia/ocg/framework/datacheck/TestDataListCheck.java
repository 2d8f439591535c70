/*
 * Tests the list check and the settings services of the datacheck package, using one field check
 * that requires CODE as the check of each list element.
 */
package com.dalrotia.ocg.framework.datacheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;

public class TestDataListCheck
{
    /**
     * Fails and adds error 2 against its tag when CODE is absent from the element map.
     */
    private static final DataFieldCheck CODE_REQUIRED = new DataFieldCheck("CODE", true)
    {
        public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap out)
        {
            if (dataMap.getString(m_tag) == null)
            {
                errorList.add(2, m_tag);
                return false;
            }
            return true;
        }
    };

    @Test
    public void missingMandatoryListIsRejected()
    {
        ErrorList errors = new ErrorList();
        DataListCheck check = new DataListCheck("LIST", CODE_REQUIRED, true, false, 1, 9);
        // No LIST in the input, with the first flag true, makes the check fail and record error 1.
        assertFalse(check.doCheck(new DataMap(), errors, null, new DataMap()));
        assertTrue(errors.isThere(1));
    }

    @Test
    public void everyElementIsCheckedAndOneFailureRejects()
    {
        DataList list = new DataList();
        DataMap good = new DataMap();
        good.put("CODE", "X");
        // Two of the three elements lack CODE, so the list fails though the middle one passes.
        list.add(new DataMap());
        list.add(good);
        list.add(new DataMap());
        DataMap input = new DataMap();
        input.put("LIST", list);
        ErrorList errors = new ErrorList();
        assertFalse(new DataListCheck("LIST", CODE_REQUIRED).doCheck(input, errors, null, new DataMap()));
        assertTrue(errors.isThere(2));
        // With the two-argument constructor an absent list passes, so that form is not mandatory.
        assertTrue(new DataListCheck("OTHER", CODE_REQUIRED).doCheck(input, new ErrorList(), null, new DataMap()));
    }

    @Test
    public void inputWinsOverPreferencesForSettings()
    {
        DataMap input = new DataMap();
        DataMap prefs = new DataMap();
        input.put("FLAG", "true");
        prefs.put("FLAG", "FALSE");
        prefs.put("MAX", "4");
        // The input's "true" wins over the preferences' "FALSE"; MAX is only in the preferences,
        // so 4 comes from there.
        assertTrue(Services.getBool(input, prefs, "FLAG"));
        assertTrue(Services.getInteger(input, prefs, "MAX", null, null, null).intValue() == 4);
    }
}

/*
 * A test resolver whose air data comes from a string table given at construction instead of a
 * lookup, and whose trip type is fixed.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;

public class MockListRBDFromCabinResolver extends ListRBDFromCabinResolver
{

    /**
     * Stays null when the no-argument constructor is used, in which case getAirImpData returns
     * null.
     */
    DataList m_dlAirImp;

    public MockListRBDFromCabinResolver()
    {
        super();
    }

    /**
     * Builds the mocked air data, each row of result becoming a DataList of String.
     * 
     * @param result rows of mocked values
     */
    public MockListRBDFromCabinResolver(final  String result [][]){
        super();
        this.m_dlAirImp = new DataList();

        // Null or empty rows are skipped, so {{"a","b"},null,{}} yields a list holding a single
        // row of "a" and "b".
        if (result != null && result.length > 0)
        {
            for (int i = 0; i < result.length; i++)
            {
                final String row[] = result[i];
                if (row != null && row.length > 0)
                {
                    final DataList dlRow = new DataList();
                    for (int j = 0; j < row.length; j++ )
                    {
                        final String col = row[j];
                        // Null cells inside a kept row are added as they are.
                        dlRow.add(col);
                    }
                    this.m_dlAirImp.add(dlRow);
                }
            }
        }

    }

    /**
     * Ignores args and returns the same list instance on every call.
     */
    protected DataList getAirImpData(final String []args)
    {

        return this.m_dlAirImp;
    }

    protected String getTypeOfTrip(final String depPoint, final String arrPoint, final SiteContext siteContext)
    {

        // Returns "B" whatever the points and site context.
        return "B";

    }

}

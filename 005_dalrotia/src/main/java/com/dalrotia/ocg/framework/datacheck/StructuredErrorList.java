/*
 * Wraps an error list so that each error added is recorded in both lists, with its flagged fields
 * first prefixed by a path.
 */
package com.dalrotia.ocg.framework.datacheck;

import com.dalrotia.ocg.framework.error.Error;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * An error list that adds into another one, with the flagged fields prefixed by a path, such as
 * "LIST_SEGMENT[2]/B_LOCATION/CODE".
 */
public class StructuredErrorList extends ErrorList
{
    private ErrorList m_errorList;
    private String m_path;

    /**
     * @param errorList The list receiving the errors
     * @param path The path of the checked element, ending with "/" when it is a map
     */
    public StructuredErrorList(ErrorList errorList, String path)
    {
        m_errorList = errorList;
        m_path = path;
    }

    public void add(Error error, boolean discardDups)
    {
        DataList fields = error.getErrorField();
        if (fields != null)
        {
            for (int i = 0; i < fields.size(); i++)
            {
                // Rewrites the error's own field list in place. Path LIST_SEGMENT[2]/ and field
                // CODE give LIST_SEGMENT[2]/CODE on the Error object itself.
                fields.set(i, m_path + fields.getStringAt(i));
            }
        }
        super.add(error, discardDups);
        // When the wrapped list is itself a StructuredErrorList, its path is prefixed in front, so
        // nested paths build outward.
        m_errorList.add(error, discardDups);
    }
}

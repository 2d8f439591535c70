package com.dalrotia.ocg.standard.business.timetable;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Base for request and response adaptors. The site context is optional and may be null.
 */
public abstract class Adaptator {

    /**
     * The site context.
     */
    protected SiteContext m_ctx;

    /**
     * Create a new adaptator without a site context.
     */
    public Adaptator() {
        this(null);
    }

    /**
     * Create a new adaptator with a context.
     * @param ctx the site context
     */
    public Adaptator(SiteContext ctx) {
        m_ctx = ctx;
    }


    /**
     * Convert the data according to the transformation needed.
     * @param dmRequest the request to adapt
     * @param dmResponse the response from the air component
     * @param errorList the error list where to report error.
     * @return the new datamap
     */
    public abstract DataMap doAdapt(DataMap dmRequest, DataMap dmResponse, ErrorList errorList);

    /**
     * Copy data from one DataMap to another if it exists in the first DataMap.
     * TAG_SOURCE == TAG_DEST
     * @param dmSource the dataMap to get the data from
     * @param dmDest the dataMap to set the data in
     * @param strTag the tag common to both dataMap
     */
    protected void putIfExists(DataMap dmSource, DataMap dmDest, String strTag) {
        // Does nothing when either map is null or the tag is absent, so the destination keeps any
        // earlier value under that tag.
        if ((dmSource != null) && (dmDest != null)) {
            if (dmSource.isThere(strTag)) {
                dmDest.put(strTag, dmSource.get(strTag));
            }
        }
    }

    /**
     * Copy data from one DataMap to another if it exists in the first DataMap.
     * @param dmSource the dataMap to get the data from
     * @param dmDest the dataMap to set the data in
     * @param strSourceTag the tag in the source dataMap
     * @param strDestTag the tag in the dest dataMap
     */
    protected void putIfExists(DataMap dmSource, DataMap dmDest, String strSourceTag, String strDestTag) {
        // Renaming variant, used to map one bound's fields onto another, for example arrival data
        // onto the inbound departure tags.
        if ((dmSource != null) && (dmDest != null)) {
            if (dmSource.isThere(strSourceTag)) {
                dmDest.put(strDestTag, dmSource.get(strSourceTag));
            }
        }
    }
}

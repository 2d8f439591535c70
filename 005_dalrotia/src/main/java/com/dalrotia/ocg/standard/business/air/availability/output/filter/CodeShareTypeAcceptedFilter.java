package com.dalrotia.ocg.standard.business.air.availability.output.filter;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Flight;
import com.dalrotia.ocg.standard.business.air.availability.output.common.Segment;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class for apply a filter on flight segments matching with a code Share type.
 */
public class CodeShareTypeAcceptedFilter extends FlightDateActivatedFilter
        implements FlightFilter {

    /** Accepted code share type */
    String m_codeShareType;

    /**
     * Constructor of the class.
     * @param setupMap
     *            DataMap with all the setup parameters.
     */
    CodeShareTypeAcceptedFilter(final DataMap setupMap) {
        // Reads the B_DATE/E_DATE activation window.
        super(setupMap);

        m_codeShareType = setupMap.getString("CODE_SHARE_TYPE");
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flight) {

        // Not relevant at this level
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAccepted(final SiteContext siteContext, final Flight flight,
            final Segment segment) {

        // Filter not active for this departure date
        if (!isActivated(siteContext, flight, segment)) {
            return true;
        }
        final String leaseIndicator = segment.getSegmentDataMap().getString("CODE_SHARE_TYPE");
        // A segment without a CODE_SHARE_TYPE is always accepted. m_codeShareType is dereferenced
        // whenever a segment carries a type, so the setup must supply it.
        if (leaseIndicator != null && !m_codeShareType.equals(leaseIndicator)) {
            return false;
        }

        return true;
    }

}

/*
 * Turns a PTC info DataMap into one PTCDiscountInfo for the traveller type and adds it to the
 * entity. When LIST_PTC has entries, it is added only if at least one entry yields a coded
 * discount. Otherwise it is added only when REQUEST_PREVIOUS_PTC is present, carrying that flag
 * and no discounts.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class TravellerDiscountInfoInitImpl implements InitInterface<TravellerDiscountInfo>
{
    private DataMap m_ptcInfo;
    private String m_travellerType;

    public TravellerDiscountInfoInitImpl (final DataMap ptcInfo, final String travellerType)
    {
        this.m_ptcInfo = ptcInfo;
        this.m_travellerType = travellerType;
    }

    @Override
    public void init(final FareContext fareContext, final TravellerDiscountInfo entity)
    {
        PTCDiscountInfo ptcDiscountInfo = new PTCDiscountInfo(this.m_travellerType);
        
        // An absent flag means the discount is not cumulative.
        if (this.m_ptcInfo.isThere("IS_CUMULATIVE_DISCOUNT"))
            {
            ptcDiscountInfo.setIsCumulativeDiscount (this.m_ptcInfo.getBoolean("IS_CUMULATIVE_DISCOUNT").booleanValue());
            }
        else
            {
            ptcDiscountInfo.setIsCumulativeDiscount(false);
            }

        final DataList ptcDL = this.m_ptcInfo.getAsDataList("LIST_PTC");
        // A null or empty list falls through to the REQUEST_PREVIOUS_PTC branch.
        if (ptcDL != null && ptcDL.size() > 0)
            {
            for (final Iterator<DataMap> iterPTCDiscount = ptcDL.iterator(); iterPTCDiscount.hasNext();)
                {
                final DataMap ptcDM = iterPTCDiscount.next();
                String ptcCode = null;
                // Null entries and entries without CODE are skipped. NAME may be null.
                if(ptcDM != null && (ptcCode = ptcDM.getString("CODE")) != null)
                    {
                    final String ptcName = ptcDM.getString("NAME");
                    final CodeDescriptor ptcType = new CodeDescriptor(ptcCode);
                    ptcType.setName(ptcName);
                    final Discount discount = new Discount (ptcType);
                    ptcDiscountInfo.addDiscount(discount);
                    }
            }
            // If every entry was skipped, for example two entries both lacking CODE, nothing is
            // added and REQUEST_PREVIOUS_PTC is never consulted.
            if(ptcDiscountInfo.getDiscounts() != null && ptcDiscountInfo.getDiscounts().size () > 0)
                {
                entity.addDiscountInfo(ptcDiscountInfo);
                }
            }
        else if(this.m_ptcInfo.isThere("REQUEST_PREVIOUS_PTC"))
                {
                // Reached only without a usable LIST_PTC, so the info is added with the flag but
                // no discounts.
                ptcDiscountInfo.setRequestPreviouslyUsedPTC(this.m_ptcInfo.getBoolean("REQUEST_PREVIOUS_PTC").booleanValue());
                entity.addDiscountInfo(ptcDiscountInfo);
                }
    }
}

package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

/**
 * Generates the TravellerDataMap data structure from the Traveller object.<br/>
 * Note, there are many subclass of Traveller
 * <br/>
 * <br/>
 */
public class TravellerDataMapBuilder implements DataMapBuilderInterface<Traveller> {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -6756174053603986859L;

    /**
     * Default Constructor
     */
    protected TravellerDataMapBuilder() {
        super();
    }

    /**
     * Builds the Traveller DataMap from the Traveller
     * 
     * @param traveller the traveller to be built
     * @param context DataMapBuilderContext
     * @return Traveller DataMap
     */
    @Override
    public DataMap build(Traveller traveller, DataMapBuilderContext context) {
        DataMap travellerDataMap = new DataMap();

        // The common keys are written first; RELATIONSHIP is added only when the traveller has
        // one.
        buildCommonPart(traveller, context, travellerDataMap);
        if (traveller.hasRelationship()) {
            travellerDataMap.put("RELATIONSHIP", traveller.getRelationship().getType());
        }
        return travellerDataMap;
    }

    /**
     * Build parts common to all kinds of {@link Traveller}.
     * 
     * @param traveller the traveller to be built
     * @param context DataMapBuilderContext
     * @param travellerDataMap the dataMap of the traveller
     */
    protected final void buildCommonPart(Traveller traveller, DataMapBuilderContext context, DataMap travellerDataMap) {

        // This is final so every Traveller subclass builder shares this part. -1 marks an
        // unassigned id, which is omitted instead of output.
        final int travellerId = traveller.getTravellerId();
        if (travellerId != -1) {
            travellerDataMap.put("TRAVELLER_ID", Integer.valueOf(travellerId));
        }
        // Only a positive tattoo reference is output; 0 or a negative value leaves REFERENCE
        // absent.
        if (traveller.getPassengerTatooReferenceNumber() > 0) {
            travellerDataMap.put("REFERENCE",
                    Integer.valueOf(traveller.getPassengerTatooReferenceNumber()));
        }
        final DataMap travellerType = CodeDescriptorDataMapBuilder.buildDataMap(traveller.getTypeAttribute());
        travellerDataMap.put("REQUESTED_TRAVELLER_TYPE", travellerType);
        
        // Discount codes are output only for PTC discount sources 2 and 3. Any other source adds
        // no discount keys.
        if ((traveller.getPTCDiscountSource() == 3)
            || (traveller.getPTCDiscountSource() == 2)) {

            final List ptcDiscounts = PTCTools.getTravellerPtcDiscountCodesAsCodeDescriptors(traveller);
            // With a null or empty list, neither LIST_REQUESTED_PTC_DISCOUNT nor
            // CUMULATIVE_DISCOUNT is written, so CUMULATIVE_DISCOUNT only ever appears together
            // with the list.
            if (ptcDiscounts != null && !ptcDiscounts.isEmpty()) {
              // Add list of traveller requested ptc discount codes to traveller output datamap
              final DataList requestedPTCs = new DataList(ptcDiscounts.size());
              for (final Iterator it = ptcDiscounts.iterator(); it.hasNext();) {
                // The list is raw; an element that is not a CodeDescriptor throws
                // ClassCastException.
                final CodeDescriptor ptc = (CodeDescriptor) it.next();
                requestedPTCs.add(CodeDescriptorDataMapBuilder.buildDataMap(ptc));
              }
              travellerDataMap.put("LIST_REQUESTED_PTC_DISCOUNT", requestedPTCs);

              // Add info of traveller cumulative discount to traveller output datamap
              travellerDataMap.put("CUMULATIVE_DISCOUNT",
                  PTCTools.isTravellerWithCumulativeDiscount(traveller));
            }
        }
    }
}

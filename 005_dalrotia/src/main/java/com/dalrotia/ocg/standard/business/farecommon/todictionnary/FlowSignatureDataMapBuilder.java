package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builder of the DataMap representing a FlowSignature object.
 */
public class FlowSignatureDataMapBuilder {

    /**
     * The instance of this singleton
     */
    private static final FlowSignatureDataMapBuilder m_instance = new FlowSignatureDataMapBuilder();

    /**
     * Protected constructor to ensure this is a singleton
     */
    protected FlowSignatureDataMapBuilder() {
        // no further initialization to do
    }

    /**
     * Fetches the only instance of this singleton
     * 
     * @return the only instance of this singleton
     */
    public static FlowSignatureDataMapBuilder getInstanceOf() {
        return m_instance;
    }

    /**
     * Builder of the data map representing the input FlowSignature instance.
     * 
     * @param fs
     *            the FlowSignature entity to wrap in a data map
     * @return the produced data map wrapping the input FlowSignature instance,
     *         or null if the input is null
     */
    public DataMap build(FlowSignature fs) {
        // Stays null for a null input, so callers must check the result before reading keys.
        // Unlike most builders here, this one takes no context.
        DataMap flowSignatureDM = null;
        if (fs != null) {
            // Create the result data map
            flowSignatureDM = new DataMap();

            // Each Integer field is written only when non-null, so an absent key means the value
            // was never set, not zero.
            final Integer transaction = fs.getTransaction();
            if (transaction != null) {
                flowSignatureDM.put("TRANSACTION", transaction);
            }

            final Integer transactionMode = fs.getTransactionMode();
            if (transactionMode != null) {
                flowSignatureDM.put("TRANSACTION_MODE",
                        transactionMode);
            }

            final Integer initialProduct = fs.getInitialProduct();
            if (initialProduct != null) {
                flowSignatureDM.put("INITIAL_PRODUCT",
                        initialProduct);
            }

            final Integer bookingType = fs.getBookingType();
            if (bookingType != null) {
                flowSignatureDM.put("BOOKING_TYPE", bookingType);
            }

            final DataList listFeature = fs.getListFeature();
            // An empty feature list is dropped just like a null one, so LIST_FEATURE, when
            // present, always has at least one entry.
            if ((listFeature != null) && (!listFeature.isEmpty())) {
                flowSignatureDM.put("LIST_FEATURE", listFeature);
            }
        }
        return flowSignatureDM;
    }
}

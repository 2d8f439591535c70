package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataFieldCheck;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check on TX STATUS
 */
public class DecodeTXStatus extends RgDataFieldCheck {

    /**
     * Check on TX_STATUS.
     * @param inTag The name of the tag of the field in request
     */
    public DecodeTXStatus(final String inTag) {
        // Both constructors make the field mandatory, so a missing status always fails.
        // isMappingOutput is never consulted.
        super(inTag, true);
    }

    /**
     * Check on TX_STATUS.
     * @param inTag The name of the tag of the field in request
     * @param outTag The name of the tag of the output field.
     */
    public DecodeTXStatus(final String inTag, final String outTag) {
        super(inTag, true, outTag);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataCheck#doCheck(com.dalrotia.ocg.util.dictionary
     * .DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     * com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList, final SiteContext ctx,
            final DataMap outputDataMap) {
        boolean success = true;
        final Integer txStatus = dataMap.getInteger(this.getInTag());
        if (txStatus == null) {
            if (this.isMandatory()) {
                success = false;
                return success;
            }
        }

        // Only -1 is a failure. Any other value passes and maps nothing. On -1, a message with
        // number -1, type "F" and text "API failure" is appended.
        if (txStatus != null && txStatus.intValue() == -1) {
            final DataMap listMsgMap = new DataMap();

            // An existing LIST_MSG list is reused, so earlier messages are kept. The list is
            // stored under outTag or inTag, not under LIST_MSG.
            DataList listMsg = outputDataMap.getAsDataList("LIST_MSG");
            if (listMsg == null) {
                listMsg = new DataList();
            }
            listMsgMap.put("NUMBER", Integer.valueOf(-1));
            listMsgMap.put("TYPE", "F");
            listMsgMap.put("TEXT", "API failure");
            listMsg.add(listMsgMap);

            if (this.getOutTag() != null) {
                outputDataMap.put(this.getOutTag(), listMsg);
            }
            else {
                outputDataMap.put(this.getInTag(), listMsg);
            }
            success = false;
        }

        return success;
    }
}

/*
 * Sends an XML request text through a backend command, parses the reply into a DataMap, and fails
 * the test unless that map exists and is non-empty. sendVerbFromFile supplies the request text
 * from a resource file. Every request goes through the inherited m_verbHandler, so that handler
 * must be set before either send method runs. The static check walks the parsed reply and reports
 * whether every pricing group lists a monetary detail with the given type qualifier.
 */
package com.dalrotia.ocg.standard.access.powered.fare.informativepricing.request;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2TestCase;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.ReadFile;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.DataMapToFormattedStringVisitor;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

public class InformativePricingWithPublishedMilesCommon extends APIv2TestCase {
    /** Logger for this class */
    private static final Logger s_logger = LoggerFactory
            .getLogger(InformativePricingWithPublishedMilesCommon.class);

    /**
     * One parser instance, built once per test object, parses the reply of every request this
     * object sends.
     */
    private XML2DMParser m_xmlParser = new XmlToDataMapParser(false, false,
            false, false, true, false, false);

    public InformativePricingWithPublishedMilesCommon(String backendIdentifier,
            String officeID) throws Exception {
        super(backendIdentifier, officeID);
    }

    protected DataMap sendVerb(String verbInXml) throws ApiException {
        // send request
        XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand(
                m_verbHandler, verbInXml, m_xmlParser);
        // The reply is read only after execute has run the request.
        cmd.execute();
        DataMap result = cmd.getDataMapResponse();
        if (s_logger.isInfoEnabled()) {
            s_logger.debug("result:");
            s_logger.debug(DataMapToFormattedStringVisitor
                    .convertObjecttoFormattedString(result,
                            "Output DataMap:\n", " "));
        }

        // assert result
        assertTrue("Response can't be null", result != null);
        // This check comes after the null assertion, so a null reply fails with its own message
        // and never reaches isEmpty.
        assertTrue("Response can't be empty", !result.isEmpty());

        return result;
    }

    protected DataMap sendVerbFromFile(String fileName) throws Exception {
        // The file is looked up in the package of the runtime class, so a subclass in another
        // package reads the file stored beside itself.
        return sendVerb(ReadFile.readTextContentFromFile(ExtendedTestCase.getPackageFileURL(
                this.getClass().getPackage(), fileName)));
    }

    public static boolean checkIfMilesTypeQualifierIsThere(
            String bmaTypeQualifier, DataMap result) {
        boolean foundBMAqualifier = false;
        DataList pricingGroupLevelGroups = result
                .getAsDataList("/PoweredFare_InformativePricingWithoutPNRReply/mainGroup/pricingGroupLevelGroup");

        // A reply with no pricing groups counts as not found, although the loop below would have
        // nothing to reject.
        if (pricingGroupLevelGroups.size() == 0) {
            return false;
        }

        if (pricingGroupLevelGroups instanceof DataList) {
            for (int i = 0; i < pricingGroupLevelGroups.size(); i++) {
                DataMap pricingGroupLevelGroup = pricingGroupLevelGroups
                        .getDataMapAt(i);

                DataMap fareInfoGroup = pricingGroupLevelGroup
                        .getDataMap("/fareInfoGroup/fareAmount/");
                DataList otherMonetaryDetails = fareInfoGroup
                        .getAsDataList("/otherMonetaryDetails/");
                // The flag is reset for each group, so a match in an earlier group cannot carry
                // over. All details are scanned even after a hit.
                foundBMAqualifier = false;
                for(int k = 0; k < otherMonetaryDetails.size(); k++)
                {
                    DataMap otherMonetaryDetail = otherMonetaryDetails.getDataMapAt(k);
                    if(otherMonetaryDetail.getStringByXPath("/typeQualifier/").equals(bmaTypeQualifier)) {
                        foundBMAqualifier = true;
                    }
                }
                // One group without the qualifier decides the result. With groups [BMA present,
                // BMA absent], the second group returns false.
                if (!foundBMAqualifier) {
                    return false;
                }
            }
        }
        // This line is reached only after at least one group was checked and every group matched,
        // so the value here is true.
        return foundBMAqualifier;
    }
}

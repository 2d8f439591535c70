/*
 * Checks how ReissueConfirmedPricingReplyImpl.newReissueConfirmedPricingReplyImpl handles backend
 * replies. Each reply is written as an XML string, parsed into a DataMap by the parser created in
 * setUp, and the map under RESPONSE is passed to the factory together with the reply element name.
 * Two error replies must each raise a FunctionalException that reports an error: one is a
 * MessagesOnly_Reply with a CAPI_Messages entry, the other an applicationError inside the named
 * reply. Two valid replies check the tstInformation list. Three tstInformation blocks are expected
 * to give one entry, and no block gives null with hadTstInformations false. setUp must run before
 * any builder, since every builder uses the parser field.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * Test case for the ReissueConfirmedPricingReplyImpl.
 */
public class TestReissueConfirmedPricingReplyImpl extends ExtendedTestCase {

    /**
     * Recreated in setUp before each test. It is null until then, so calling a builder outside the
     * JUnit lifecycle throws NullPointerException on xml2DataMap.parser.
     */
    private XML2DMParser xml2DataMap = null;
    
    /**
     * Set up.
     * 
     * @throws Exception
     *             the exception
     */
    @Override
    protected void setUp() throws Exception {
        // Runs the base class setup first so ExtendedTestCase's own preparation still happens
        // before the parser is replaced.
        super.setUp();

        // parser configuration flags
        xml2DataMap = new XmlToDataMapParser(true,
                                      false,
                                      false,
                                      false,
                                      true,
                                      true,
                                      false
        );
    }
    
    /**
     * 
     * buildInvalidTechnicalResponse.
     * @return the parsed response
     * @throws TransformationException 
     * @throws ClassCastException 
     */
    private DataMap buildInvalidTechnicalResponse() throws TransformationException,
            ClassCastException {
        DataMap ret = null;
        StringBuffer sb = new StringBuffer();

        // The reply is a MessagesOnly_Reply instead of the requested PoweredTicketChanger element,
        // and its only content is one CAPI_Messages entry with ErrorCode 0 and a text line. The
        // test expects this to be rejected, so an error code of 0 does not make the reply a
        // success.
        sb.append("<RESPONSE>")
                .append(" <MessagesOnly_Reply>")
                .append("   <CAPI_Messages>")
                .append("     <ErrorCode>0</ErrorCode>")
                .append("     <Text>CHECK - CALL SUPERVISOR</Text>")
                .append("     <LineType>EC</LineType>")
                .append("   </CAPI_Messages>")
                .append(" </MessagesOnly_Reply>")
                .append("</RESPONSE>");
        // The parse result holds the root element as a RESPONSE entry. The map under it, whose
        // keys are the top-level reply elements, is what each test passes to the factory.
        ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");

        return ret;
    }
    
    /**
     * Builds a reply that does contain the named PoweredTicketChanger_ReissueConfirmedPricingReply
     * element, but whose only child is an applicationError block: code 11 with qualifier EC, plus
     * a free-text message.
     */
    private DataMap buildInvalidFunctionalResponse() throws TransformationException,
            ClassCastException {
        DataMap ret = null;
        StringBuffer sb = new StringBuffer();
        
        sb.append("<RESPONSE>");
        sb.append("<PoweredTicketChanger_ReissueConfirmedPricingReply>");
        // No ticketInfo or tstInformation is present. The test expects the factory to throw
        // FunctionalException rather than return an object built from this.
        sb.append(" <applicationError>");
        sb.append("   <applicationErrorInfo>");
        sb.append("     <applicationErrorDetail>");
        sb.append("       <applicationErrorCode>11</applicationErrorCode>");
        sb.append("       <codeListQualifier>EC</codeListQualifier>");
        sb.append("     </applicationErrorDetail>");
        sb.append("   </applicationErrorInfo>");
        sb.append("   <errorText>");
        sb.append("     <freeTextDetails>");
        sb.append("       <textSubjectQualifier>3</textSubjectQualifier>");
        sb.append("       <source>M</source>");
        sb.append("       <encoding>ZZZ</encoding>");
        sb.append("     </freeTextDetails>");
        sb.append("     <freeText>UNABLE TO PROCESS :INVALID REASON FOR ISSUANCE/CHARGE CODE</freeText>");
        sb.append("   </errorText>");
        sb.append(" </applicationError>");
        sb.append("</PoweredTicketChanger_ReissueConfirmedPricingReply>");
        sb.append("</RESPONSE>");
        
        ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");
        
        return ret;
    }
    
    /**
     * Builds a successful reply with one ticketInfo and three tstInformation blocks. All three
     * blocks share the same passenger reference, PA 1, and segment references, S 3 and S 4. They
     * differ only in tstReference. testValidResponse expects a list of size one from these three
     * blocks.
     */
    private DataMap buildValidResponse() throws TransformationException, ClassCastException {
        DataMap ret = null;
        StringBuffer sb = new StringBuffer();
        
        sb.append("<RESPONSE>");
        sb.append("<PoweredTicketChanger_ReissueConfirmedPricingReply>");
        sb.append("  <ticketInfo>");
        sb.append("    <ticketDetails>");
        sb.append("      <documentDetails>");
        sb.append("        <number>9572470803565</number>");
        sb.append("        <type>ET</type>");
        sb.append("      </documentDetails>");
        sb.append("    </ticketDetails>");
        sb.append("    <couponInfo>");
        sb.append("      <couponDetails>");
        sb.append("        <cpnNumber>1</cpnNumber>");
        sb.append("      </couponDetails>");
        sb.append("    </couponInfo>");
        sb.append("  </ticketInfo>");
        sb.append("  <tstInformation>");
        sb.append("    <tstReference>");
        // First block: referenceType TST together with both uniqueReference and iDSequenceNumber.
        sb.append("      <referenceType>TST</referenceType>");
        sb.append("      <uniqueReference>2</uniqueReference>");
        sb.append("      <iDDescription>");
        sb.append("        <iDSequenceNumber>2</iDSequenceNumber>");
        sb.append("      </iDDescription>");
        sb.append("    </tstReference>");
        sb.append("    <paxReference>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>PA</refQualifier>");
        sb.append("        <refNumber>1</refNumber>");
        sb.append("      </refDetails>");
        sb.append("    </paxReference>");
        sb.append("    <segReference>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>S</refQualifier>");
        sb.append("        <refNumber>3</refNumber>");
        sb.append("      </refDetails>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>S</refQualifier>");
        sb.append("        <refNumber>4</refNumber>");
        sb.append("      </refDetails>");
        sb.append("    </segReference>");
        sb.append("  </tstInformation>");
        sb.append("  <tstInformation>");
        sb.append("    <tstReference>");
        // Second block: referenceType TSM, with no uniqueReference and no iDDescription.
        sb.append("      <referenceType>TSM</referenceType>");
        sb.append("    </tstReference>");
        sb.append("    <paxReference>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>PA</refQualifier>");
        sb.append("        <refNumber>1</refNumber>");
        sb.append("      </refDetails>");
        sb.append("    </paxReference>");
        sb.append("    <segReference>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>S</refQualifier>");
        sb.append("        <refNumber>3</refNumber>");
        sb.append("      </refDetails>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>S</refQualifier>");
        sb.append("        <refNumber>4</refNumber>");
        sb.append("      </refDetails>");
        sb.append("    </segReference>");
        sb.append("  </tstInformation>");
        sb.append("  <tstInformation>");
        sb.append("    <tstReference>");
        // Third block: the same ids as the first, but no referenceType element.
        sb.append("      <uniqueReference>2</uniqueReference>");
        sb.append("      <iDDescription>");
        sb.append("        <iDSequenceNumber>2</iDSequenceNumber>");
        sb.append("      </iDDescription>");
        sb.append("    </tstReference>");
        sb.append("    <paxReference>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>PA</refQualifier>");
        sb.append("        <refNumber>1</refNumber>");
        sb.append("      </refDetails>");
        sb.append("    </paxReference>");
        sb.append("    <segReference>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>S</refQualifier>");
        sb.append("        <refNumber>3</refNumber>");
        sb.append("      </refDetails>");
        sb.append("      <refDetails>");
        sb.append("        <refQualifier>S</refQualifier>");
        sb.append("        <refNumber>4</refNumber>");
        sb.append("      </refDetails>");
        sb.append("    </segReference>");
        sb.append("  </tstInformation>");
        sb.append("</PoweredTicketChanger_ReissueConfirmedPricingReply>");
        sb.append("</RESPONSE>");
        
        ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");
        
        return ret;
    }
    
    /**
     * Has the same ticketInfo as buildValidResponse but no tstInformation element at all. It
     * exercises the case where the list getter returns null.
     */
    private DataMap buildValidResponse_NoTstInfo() throws TransformationException, ClassCastException {
        DataMap ret = null;
        StringBuffer sb = new StringBuffer();
        
        sb.append("<RESPONSE>");
        sb.append("<PoweredTicketChanger_ReissueConfirmedPricingReply>");
        sb.append("  <ticketInfo>");
        sb.append("    <ticketDetails>");
        sb.append("      <documentDetails>");
        sb.append("        <number>9572470803565</number>");
        sb.append("        <type>ET</type>");
        sb.append("      </documentDetails>");
        sb.append("    </ticketDetails>");
        sb.append("    <couponInfo>");
        sb.append("      <couponDetails>");
        sb.append("        <cpnNumber>1</cpnNumber>");
        sb.append("      </couponDetails>");
        sb.append("    </couponInfo>");
        sb.append("  </ticketInfo>");
        sb.append("</PoweredTicketChanger_ReissueConfirmedPricingReply>");
        sb.append("</RESPONSE>");
        
        ret = xml2DataMap.parser(sb.toString()).getDataMap("RESPONSE");
        
        return ret;
    }

    /**
     * 
     * testExceptionIsThrownWithFunctionalBackendError.
     * @throws TransformationException 
     * @throws ClassCastException 
     */
    public void testExceptionIsThrownWithFunctionalBackendError() throws TransformationException, ClassCastException  {
        DataMap invalidResponse =  buildInvalidFunctionalResponse();
        
        // fail() sits inside the try after the factory call, so it is reached only when no
        // exception is thrown, and its assertion error is not caught here. The catch then checks
        // hasError, so a FunctionalException that carries no error would still fail the test.
        try {
            ReissueConfirmedPricingReplyImpl.newReissueConfirmedPricingReplyImpl("PoweredTicketChanger_ReissueConfirmedPricingReply", invalidResponse);
            fail("Expecting a functional exception to be thrown here.");
        } catch (FunctionalException functionalException) {
            assertTrue(functionalException.hasError());
        }
    }
    
    /**
     * 
     * testExceptionIsThrownWithTechnicalBackendError.
     * @throws TransformationException 
     * @throws ClassCastException 
     */
    public void testExceptionIsThrownWithTechnicalBackendError() throws TransformationException,
            ClassCastException {
        DataMap invalidResponse = buildInvalidTechnicalResponse();

        // The reply has no element under the requested name, yet the factory is expected to raise
        // the same FunctionalException type, with an error, as for an applicationError reply.
        try {
            ReissueConfirmedPricingReplyImpl.newReissueConfirmedPricingReplyImpl("PoweredTicketChanger_ReissueConfirmedPricingReply", invalidResponse);
            fail("Expecting a functional exception to be thrown here.");
        } catch (FunctionalException functionalException) {
            assertTrue(functionalException.hasError());
        }
    }
    
    /**
     * 
     * testValidResponse.
     * @throws FunctionalException
     * @throws TransformationException 
     * @throws ClassCastException 
     */
    public void testValidResponse() throws FunctionalException, TransformationException,
            ClassCastException {
        DataMap validResponse = buildValidResponse();
        // The first argument names the element inside the RESPONSE map that holds the reply, and
        // it must match the element used in the builder.
        ReissueConfirmedPricingReplyImpl response = ReissueConfirmedPricingReplyImpl
                .newReissueConfirmedPricingReplyImpl("PoweredTicketChanger_ReissueConfirmedPricingReply",
                        validResponse);
        
        // Three tstInformation blocks go in and one entry is expected out. buildValidResponse
        // shows how the three blocks differ.
        assertEquals(1, response.getTstInformationList().size());
    }
    
    /**
     * 
     * testValidResponse_NoTstInfo.
     * @throws FunctionalException 
     * @throws TransformationException 
     * @throws ClassCastException 
     */
    public void testValidResponse_NoTstInfo() throws FunctionalException, TransformationException,
            ClassCastException {
        DataMap validResponse = buildValidResponse_NoTstInfo();
        ReissueConfirmedPricingReplyImpl response = ReissueConfirmedPricingReplyImpl
                .newReissueConfirmedPricingReplyImpl("PoweredTicketChanger_ReissueConfirmedPricingReply",
                        validResponse);

        // With no tstInformation element the getter returns null, not an empty list, so iterating
        // it without a null check would throw. hadTstInformations is expected to be false in the
        // same case.
        assertNull(response.getTstInformationList());
        assertFalse(response.hadTstInformations());
    }
}

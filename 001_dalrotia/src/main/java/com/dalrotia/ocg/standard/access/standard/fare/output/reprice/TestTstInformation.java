/*
 * Checks that TstInformation turns a parsed tstInformation element into a reference type and an ID
 * sequence number. Each test builds the element as an XML string, parses it with the parser that
 * setUp creates afresh before each test, and passes the resulting DataMap to the TstInformation
 * constructor. Three variants of the same element cover full values, elements present without
 * text, and elements left out. The last two both expect null from each getter.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XML2DMParser;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The Class TestTstInformation.
 */
public class TestTstInformation {

    /** XML 2 DataMap parser. */
    private XML2DMParser xml2DataMap = null;

    @Before
    public void setUp() throws TransformationException {
        // Every builder parses with this one instance, so the @Before annotation ensures it exists
        // before any builder runs. All three variants share the same seven flag settings, so their
        // results differ only in the XML they feed in.
        xml2DataMap = new XmlToDataMapParser( true, false, false, false, true, true, false );
    }

    /**
     * Builds a valid data map which represents the tstInformation element.
     * 
     * @return the data map
     * @throws TransformationException the transformation exception
     * @throws ClassCastException the class cast exception
     */
    private DataMap buildValidTstInfoDataMap() throws TransformationException, ClassCastException {
        DataMap ret = null;
        StringBuffer sb = new StringBuffer();

        sb.append( "  <tstInformation>" );
        sb.append( "    <tstReference>" );
        // The text TST here is what the valid test expects to come back as the
        // TstReferenceType.TST enum constant.
        sb.append( "      <referenceType>TST</referenceType>" );
        // uniqueReference and iDSequenceNumber below both hold 2, so the valid test alone cannot
        // tell which one the sequence number getter reads. The empty-values variant settles that.
        sb.append( "      <uniqueReference>2</uniqueReference>" );
        sb.append( "      <iDDescription>" );
        sb.append( "        <iDSequenceNumber>2</iDSequenceNumber>" );
        sb.append( "      </iDDescription>" );
        sb.append( "    </tstReference>" );
        // The passenger and segment references are the same in all three builders, and no
        // assertion checks them. They keep the element shaped like a complete one.
        sb.append( "    <paxReference>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>PA</refQualifier>" );
        sb.append( "        <refNumber>1</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "    </paxReference>" );
        sb.append( "    <segReference>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>S</refQualifier>" );
        sb.append( "        <refNumber>3</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>S</refQualifier>" );
        sb.append( "        <refNumber>4</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "    </segReference>" );
        sb.append( "  </tstInformation>" );

        // getDataMap takes the child map named tstInformation from the parsed result, so this key
        // must match the root tag written above.
        ret = xml2DataMap.parser( sb.toString() ).getDataMap( "tstInformation" );

        return ret;

    }

    /**
     * Builds a data map which represents the tstInformation element, but with empty values in some of the fields.
     * 
     * @return the data map with empty values
     * @throws TransformationException the transformation exception
     * @throws ClassCastException the class cast exception
     */
    private DataMap buildTstInfoDataMap_withEmptyValues() throws TransformationException, ClassCastException {
        DataMap ret = null;
        StringBuffer sb = new StringBuffer();

        sb.append( "  <tstInformation>" );
        sb.append( "    <tstReference>" );
        // referenceType is present but has no text, and the test expects a null reference type for
        // it.
        sb.append( "      <referenceType></referenceType>" );
        // uniqueReference keeps 2 while iDSequenceNumber below is empty. A null sequence number
        // therefore shows that the getter reads iDSequenceNumber and does not fall back to
        // uniqueReference.
        sb.append( "      <uniqueReference>2</uniqueReference>" );
        sb.append( "      <iDDescription>" );
        sb.append( "        <iDSequenceNumber></iDSequenceNumber>" );
        sb.append( "      </iDDescription>" );
        sb.append( "    </tstReference>" );
        sb.append( "    <paxReference>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>PA</refQualifier>" );
        sb.append( "        <refNumber>1</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "    </paxReference>" );
        sb.append( "    <segReference>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>S</refQualifier>" );
        sb.append( "        <refNumber>3</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>S</refQualifier>" );
        sb.append( "        <refNumber>4</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "    </segReference>" );
        sb.append( "  </tstInformation>" );

        ret = xml2DataMap.parser( sb.toString() ).getDataMap( "tstInformation" );

        return ret;

    }

    /**
     * Builds a data map which represents the tstInformation element, but with null values in some of the fields.
     * 
     * @return the data map with null values
     * @throws TransformationException the transformation exception
     * @throws ClassCastException the class cast exception
     */
    private DataMap buildTstInfoDataMap_withNullValues() throws TransformationException, ClassCastException {
        DataMap ret = null;
        StringBuffer sb = new StringBuffer();

        sb.append( "  <tstInformation>" );
        // referenceType and the whole iDDescription element are left out here, unlike the
        // empty-values variant, where they exist without text.
        sb.append( "    <tstReference>" );
        sb.append( "      <uniqueReference>2</uniqueReference>" );
        sb.append( "    </tstReference>" );
        sb.append( "    <paxReference>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>PA</refQualifier>" );
        sb.append( "        <refNumber>1</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "    </paxReference>" );
        sb.append( "    <segReference>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>S</refQualifier>" );
        sb.append( "        <refNumber>3</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "      <refDetails>" );
        sb.append( "        <refQualifier>S</refQualifier>" );
        sb.append( "        <refNumber>4</refNumber>" );
        sb.append( "      </refDetails>" );
        sb.append( "    </segReference>" );
        sb.append( "  </tstInformation>" );

        ret = xml2DataMap.parser( sb.toString() ).getDataMap( "tstInformation" );

        return ret;

    }

    @Test
    public void testConstructor_validTstInfoDataMap() throws TransformationException, ClassCastException {
        DataMap dm = buildValidTstInfoDataMap();
        TstInformation tstInfo = new TstInformation( dm );

        // The string TST parsed from the XML must map to the enum constant; a raw string would not
        // be equal to it.
        Assert.assertEquals( TstInformation.TstReferenceType.TST, tstInfo.getTstReferenceType() );
        // The sequence number is compared with the string "2", so the getter must return that text
        // and not a number.
        Assert.assertEquals( "2", tstInfo.getTstReferenceIdSequenceNumber() );
    }

    @Test
    public void testConstructor_withEmptyValues() throws TransformationException, ClassCastException {
        DataMap dm = buildTstInfoDataMap_withEmptyValues();
        TstInformation tstInfo = new TstInformation( dm );

        // Empty elements are expected to behave like missing ones, with both getters returning
        // null.
        Assert.assertNull( tstInfo.getTstReferenceType() );
        Assert.assertNull( tstInfo.getTstReferenceIdSequenceNumber() );
    }

    @Test
    public void testConstructor_withNullValues() throws TransformationException, ClassCastException {
        DataMap dm = buildTstInfoDataMap_withNullValues();
        TstInformation tstInfo = new TstInformation( dm );

        // This expects the same null results as the empty-values test, so callers get one answer
        // whether an element is absent or empty.
        Assert.assertNull( tstInfo.getTstReferenceType() );
        Assert.assertNull( tstInfo.getTstReferenceIdSequenceNumber() );
    }

}

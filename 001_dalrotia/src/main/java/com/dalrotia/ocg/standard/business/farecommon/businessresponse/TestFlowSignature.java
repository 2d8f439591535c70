package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Test of the {@link FlowSignature} class.
 */
public class TestFlowSignature extends ExtendedTestCase
{
    /**
     * Filled by checkFieldsWithPrefix as it loops. setUp empties these so each test sees only the
     * constants of its own prefix.
     */
    private Map<String,Integer> m_mapMemberNameValue = new HashMap<String,Integer>();
    private Map<Integer,String>  m_mapValueMemberName = new HashMap<Integer,String>();
    /**
     * Stays null until a field with the prefix is read.
     */
    private Integer m_intMaxValue = null;
    
    
    /**
     * Constructor.
     *
     * @param testName the name of the test.
     */
    public TestFlowSignature(String testName)
    {
        super(testName);
    }
    
    @Override
    protected void setUp() throws Exception 
    {
        // Reset before every test because checkFieldsWithPrefix only adds to the maps and raises
        // the maximum. It never removes anything.
        m_mapMemberNameValue.clear();
        m_mapValueMemberName.clear();
        m_intMaxValue = null;
        super.setUp();
    }

    /**
     * Test the veracity of the toString() for a Integer used Properly
     */
    public void testToStringUsingAllowedValue()
    {
        // There is no assertion here. The test passes as long as building the signature and
        // calling toString throw nothing.
        new FlowSignature(FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE, FlowSignature.BOOKING_TYPE_BOOKING,new DataList()).toString();
    }
    
    /**
     * Test the veracity of the toString() for a Integer used improperly
     */
    public void testToStringUsingUnallowedValue()
    {
        // Same check with 99 passed as the initial product. Only a thrown exception fails the
        // test.
        new FlowSignature(FlowSignature.TRANSACTION_FARING, new Integer(99), FlowSignature.BOOKING_TYPE_BOOKING,new DataList()).toString();
    }
    
    /** 
     * The intention of the test is to make sure we do not end up with namespace duplication,
     * two feature names with the same value or mislead the developers. (in checkFieldsWithPrefix,
     * all constants value are inserted in a map with key the constants name and corresponding
     * value)
     * @exception the exceptions thrown by the initiator.
     */
    public void testFeatures() throws Exception
    {
        // With true, each matching field must be a public static final Integer with a non-null
        // value. Duplicate names or values fail only with false.
        checkFieldsWithPrefix("FEATURE_", true);
    }
    
    /**
     * The intention of the test is to verify that the number of names 
     * defined is matching the number of values (in checkFieldsWithPrefix,
     * all constants value are compare and calculte the maximum value
     * later we confirme that the size of the featurename array is
     * matching the currently maximum value).
     * @exception the exceptions thrown by the initiator.
     */
    public void testFeatureName() throws Exception
    {
        // With false, the modifier and type checks are skipped, but a repeated value among the
        // constants fails.
        checkFieldsWithPrefix("FEATURE_", false);
        int sizeFeatureNames = FlowSignature.s_featureNames.length;
        assertNotNull("should be initiated in checkFieldsWithPrefix",m_intMaxValue);
        int lastArrayIndex = sizeFeatureNames -1;
        int maxExpectedArrayValue = m_intMaxValue.intValue();
        // The names array must have exactly max+1 entries, so the largest constant is its last
        // index. For example, a largest constant of 5 needs 6 names.
        assertEquals("If the size are not matching, please review s_featureNames content " + getMissing(lastArrayIndex, maxExpectedArrayValue),maxExpectedArrayValue,lastArrayIndex);
        
    }
    
    /** 
     * The intention of the test is to make sure we do not end up with namespace duplication,
     * two transaction modes with the same value or mislead the developers. (in checkFieldsWithPrefix,
     * all constants value are inserted in a map with key the constants name and corresponding
     * value)
     * @exception the exceptions thrown by the initiator.
     */
    public void testTransactionMode() throws Exception
    {
        checkFieldsWithPrefix("TRANSACTION_MODE_", true);
    }

    /**
     * The intention of the test is to verify that the number of names 
     * defined is matching the number of values (in checkFieldsWithPrefix,
     * all constants value are compare and calculte the maximum value
     * later we confirme that the size of the transactionname array is
     * matching the currently maximum value).
     * @exception the exceptions thrown by the initiator.
     */
    public void testTransactionName() throws Exception
    {
        // Same length rule as testFeatureName, applied to s_transactionModeNames.
        checkFieldsWithPrefix("TRANSACTION_MODE_", false);
        int sizeNames = FlowSignature.s_transactionModeNames.length;
        assertNotNull("should be initiated in checkFieldsWithPrefix",m_intMaxValue);
        int lastArrayIndex = sizeNames -1;
        int maxExpectedArrayValue = m_intMaxValue.intValue();
        assertEquals("If the size are not matching, please review s_transactionNames content " + getMissing(lastArrayIndex,maxExpectedArrayValue),maxExpectedArrayValue,lastArrayIndex);
    }
    
    /** 
     * The intention of the test is to make sure we do not end up with namespace duplication,
     * two BookingType with the same value or mislead the developers. (in checkFieldsWithPrefix,
     * all constants value are inserted in a map with key the constants name and corresponding
     * value)
     * @exception the exceptions thrown by the initiator.
     */
    public void testBookingType() throws Exception
    {
        checkFieldsWithPrefix("BOOKING_TYPE_", true);
    }
    
    /**
     * The intention of the test is to verify that the number of names 
     * defined is matching the number of values (in checkFieldsWithPrefix,
     * all constants value are compare and calculte the maximum value
     * later we confirme that the size of the bookingTypename array is
     * matching the currently maximum value).
     * @exception the exceptions thrown by the initiator.
     */
    public void ignoretestBookingTypeName() throws Exception
    {
        // The name does not start with "test", so addTestSuite does not collect this method and it
        // never runs.
        checkFieldsWithPrefix("BOOKING_TYPE_", false);
        int sizeNames = FlowSignature.s_bookingTypeNames.length;
        assertNotNull("should be initiated in checkFieldsWithPrefix",m_intMaxValue);
        int lastArrayIndex = sizeNames -1;
        int maxExpectedArrayValue = m_intMaxValue.intValue();
        assertEquals("If the size are not matching, please review s_bookingTypeNames content " + getMissing(lastArrayIndex,maxExpectedArrayValue),maxExpectedArrayValue,lastArrayIndex);
    }
    
    /** 
     * The intention of the test is to make sure we do not end up with namespace duplication,
     * two InitialProduct with the same value or mislead the developers. (in checkFieldsWithPrefix,
     * all constants value are inserted in a map with key the constants name and corresponding
     * value)
     * @exception the exceptions thrown by the initiator.
     */
    public void testInitialProduct() throws Exception
    {
        checkFieldsWithPrefix("INITIAL_PRODUCT_", true);
    }
    
    /**
     * The intention of the test is to verify that the number of names 
     * defined is matching the number of values (in checkFieldsWithPrefix,
     * all constants value are compare and calculte the maximum value
     * later we confirme that the size of the productname array is
     * matching the currently maximum value).
     * @exception the exceptions thrown by the initiator.
     */
    public void ignoretestInitialProductName() throws Exception
    {
        // Not collected by addTestSuite either, for the same reason.
        checkFieldsWithPrefix("INITIAL_PRODUCT_", false);
        int sizeNames = FlowSignature.s_initialProductNames.length;
        assertNotNull("should be initiated in checkFieldsWithPrefix",m_intMaxValue);
        int lastArrayIndex = sizeNames -1;
        int maxExpectedArrayValue = m_intMaxValue.intValue();
        assertEquals("If the size are not matching, please review s_initialProductNames content " + getMissing(lastArrayIndex,maxExpectedArrayValue),maxExpectedArrayValue,lastArrayIndex);
    }
    
    // Private method used to retrieve the public static final defined in the FlowSignature
    private void checkFieldsWithPrefix(String prefix, boolean assertion) throws Exception
    {
       // getFields returns only public fields, inherited ones included. A non-public constant with
       // the prefix is never seen, so the public check cannot fail.
       Field[] fields = FlowSignature.class.getFields();
       for (int i = 0 ; i < fields.length ; i++)
       {
           Field field = fields[i];
           String memberName = field.getName();
           if (memberName != null && memberName.startsWith(prefix))
           {
               Class intClass = field.getType();
               int mofidiers = field.getModifiers();
               if (assertion)
               {
                   assertTrue("Declaration of the member must be Public", Modifier.isPublic(mofidiers));
                   assertTrue("Declaration of the member must be Final", Modifier.isFinal(mofidiers));
                   assertTrue("Declaration of the member must be Static", Modifier.isStatic(mofidiers));
                   // The type must be exactly Integer. A primitive int field fails here.
                   assertTrue(memberName + " must be an integer" , intClass.equals(Integer.class));
               }
               // get(null) reads a static field. With false the type is not checked first, so a
               // field that holds no Integer throws ClassCastException here.
               Integer memberValue = (Integer)field.get(null);
               // Initialiing the Maximum value if necessary
               if (m_intMaxValue == null 
                       || (memberValue != null && m_intMaxValue.intValue() < memberValue.intValue()))
               {
                   m_intMaxValue = memberValue;
               }
               
               if (assertion)
               {
                   // This runs after the maximum update, so with false, null values still reach
                   // both maps.
                   assertNotNull("Member value cannot be null and must be defined",memberValue);
               }
               // With true no duplicate fails, and the later field overwrites the earlier entry.
               if (!assertion && m_mapMemberNameValue.containsKey(memberName))
               {
                   fail("Member name " 
                           + memberName +" already used by "
                           + m_mapMemberNameValue.get(memberName));
               }
               else
               {
                   m_mapMemberNameValue.put(memberName,memberValue);
               }
               // Integer keys compare by value, so two constants sharing a number fail with false.
               // With true, the reverse map keeps the last name.
               if (!assertion && m_mapValueMemberName.containsKey(memberValue))
               {
                   fail("Member value "
                           + memberValue
                           + " of " + memberName
                           + " already used by "
                           + m_mapValueMemberName.get(memberValue));
               }
               else
               {
                   m_mapValueMemberName.put(memberValue,memberName); 
               }
           }
       }
    }

    private String getMissing(int lastArrayIndex, int maxExpectedArrayValue)
    {
        StringBuffer sb = new StringBuffer();
        // This is evaluated while building the assert message, so it runs even when the sizes
        // match and then takes the else text. That text is only shown on failure.
        if (lastArrayIndex < maxExpectedArrayValue)
        {
            sb.append("(Missing:");
            for (int index  = lastArrayIndex+1; index <= maxExpectedArrayValue ; index++)
            {
                // The int index autoboxes to an Integer key, and a value with no constant appends
                // "null". For example, last index 3 and max 5 give "(Missing:A,B)" for the names
                // of values 4 and 5.
                String element = m_mapValueMemberName.get (index);
                sb.append(element);
                if (index+1 <= maxExpectedArrayValue)
                {
                    sb.append(",");
                }
            }
            sb.append(")");
        }
        else
        {
            sb.append("(Array is bigger than the number of element)");
        }
        return sb.toString();
    }
}

package com.dalrotia.ocg.standard.business.farecommon.entity;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Holds a typed amount with a currency. Float and int values are separate fields, and each
 * constructor sets only one of them, so the other stays 0.
 */
public class ValueDescriptor extends Entity implements CurrencyConvertibleInterface
{
    /** Type code of a value that is an amount. */
    public static final int AMOUNT = 0;

    /** Type code of a value that is a percentage. */
    public static final int PERCENTAGE = 1;

    private CodeDescriptor m_type;

    private CodeDescriptor m_category;

    private float m_floatValue;

    private String m_currency;

    private int m_IntValue;

    /**
     * Needed for JiBX binding
     */
    ValueDescriptor()
    {
    }

    public ValueDescriptor(String code, float floatValue, String name, String currency)
    {
        // Category stays null here, so getCategoryCode() would throw NullPointerException on an
        // object built this way.
        m_type = new CodeDescriptor(code);
        m_type.decode(name);
        m_floatValue = floatValue;
        m_currency = currency;
        m_category = null;
    }

    /**
     * 
     * @param code
     * @param intValue
     * @param name
     * @param currency
     */
    public ValueDescriptor(int code, int intValue, String name, String currency)
    {
        // Only the int value is set here, so getFloatValue() returns 0. A converted instance built
        // from this object also has value 0.
        m_type = new CodeDescriptor(code);
        m_type.decode(name);
        m_IntValue = intValue;
        m_currency = currency;
        m_category = null;
    }
    
    /**
     * 
     * @param code
     * @param floatValue
     * @param name
     * @param currency
     */
    public ValueDescriptor(int code, float floatValue, String name, String currency)
    {
        m_type = new CodeDescriptor(code);
        m_type.decode(name);
        m_floatValue = floatValue;
        m_currency = currency;
        m_category = null;
    }
    
    public ValueDescriptor(CodeDescriptor type, float floatValue, String currency)
    {
        // Type is stored by reference, so changes to the passed descriptor show up here. No name
        // is decoded.
        m_type = type;
        m_floatValue = floatValue;
        m_currency = currency;
        m_category = null;
    }

    /**
     *
     * @param category
     */
    public ValueDescriptor(CodeDescriptor type, CodeDescriptor category, float floatValue, String currency)
    {
        // The chained constructor sets category to null first. It is overwritten right after.
        this(type, floatValue, currency);
        m_category = category;
    }

    /**
     * This method also takes category as parameter
     * @param category
     * @param code
     * @param floatValue
     * @param name
     * @param currency
     */
    public ValueDescriptor(int code, int category, float floatValue, String name, String currency)
    {
        m_type = new CodeDescriptor(code);
        m_type.decode(name);
        m_floatValue = floatValue;
        m_currency = currency;
        // This and the type/category constructor are the only ones that give a non-null category.
        m_category = new CodeDescriptor(category);
    }
    
    
    /**
     * Copies type, category, value and currency of the given descriptor.
     */
    public ValueDescriptor(ValueDescriptor valueDescriptor)
    {
        // Type and category objects are shared, not copied. The int value is not carried over and
        // stays 0.
        this(valueDescriptor.getType(), valueDescriptor.getCategory(), valueDescriptor.getFloatValue(), valueDescriptor.getCurrency());
    }
    
    /**
    * @return the converted instance
    */
    @Override
    public Entity createConvertedInstance(ExchangeRate rate)
    {
        // Only type code 0 is multiplied by the rate; e.g. 100 at rate 1.5 gives 150. Other types
        // keep their value. Currency is always carried over unchanged, and category and int value
        // are dropped.
        float value = getFloatValue();
        // only values of type code 0 are converted with the exchange rate
        if(getTypeCode() == 0)
        {
            value *= rate.getExchangeRate();
        }

        return new ValueDescriptor(getType(), value, getCurrency());
    }

    public int getTypeCode()
    {
        return m_type.getCodeAsInt();
    }

    /**
     * @return Return the type
     */
    public CodeDescriptor getType()
    {
        return m_type;
    }
    
    /**
     * @return Return the category code
     */
    public int getCategoryCode()
    {
        // Throws NullPointerException when category is null, as it is for most constructors.
        return m_category.getCodeAsInt();
    }
    
    public CodeDescriptor getCategory()
    {
        return m_category;
    }
    
    public float getFloatValue()
    {
        return m_floatValue;
    }

	public int getIntValue()
	{
		return m_IntValue;
	}
    
    /**
     *
     * @param value
     */
    public void setFloatValue(float value)
    {
        m_floatValue = value;
    }

    /**
     * @return Returns the currency.
     */
    public String getCurrency()
    {
        return m_currency;
    }

    /**
     * @param currency The currency to set.
     */
    public void setCurrency(String currency)
    {
        m_currency = currency;
    }


    @Override
    public String toString()
    {
        // Category and int value are not printed.
        StringBuffer sb = new StringBuffer("[Type: " + m_type + " ");
        sb.append("Value: " + m_floatValue + " ");
        sb.append("Currency: " + m_currency + " ]");
        return sb.toString();
    }

    
    /**
     * Method newinstance
     *
     *
     * @param value
     * @param ctx
     *
     * @return
     *
     * @throws JiBXException
     *
     */
    public static ValueDescriptor JiBX_FareCacheReadOutput_binding_newinstance_2_0( ValueDescriptor value, UnmarshallingContext ctx)
        throws JiBXException
    {
        // Reuses an instance already supplied by the binding. Otherwise it uses the
        // package-private no-arg constructor.
        if (value == null)
        {
            value = new ValueDescriptor();
        }

        return value;
    }

    /**
     * Method unmarshal
     *
     *
     * @param ValueDescriptor
     * @param ctx
     *
     * @return
     *
     * @throws JiBXException
     *
     */
    public static ValueDescriptor JiBX_FareCacheReadOutput_binding_unmarshal_2_0( ValueDescriptor ValueDescriptor, UnmarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushTrackedObject( ValueDescriptor);
        // Only the float value is read from VALUE. Type, category and currency stay null after
        // unmarshalling.
        ValueDescriptor.m_floatValue = ctx.parseElementFloat(null, "VALUE");
        ctx.popObject();
        return ValueDescriptor;
    }

    /**
     * Method marshal
     *
     *
     * @param valueDescriptor
     * @param ctx
     *
     * @throws JiBXException
     *
     */
    public static void JiBX_FareCacheWriteInput_binding_marshal_2_1( ValueDescriptor valueDescriptor, MarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushObject( valueDescriptor);
        // Writes only the float value, with namespace index 0. Type, category, currency and int
        // value are not written.
        ctx.element( 0, "VALUE", Utility.serializeFloat( valueDescriptor.m_floatValue));
        ctx.popObject();
    }

}

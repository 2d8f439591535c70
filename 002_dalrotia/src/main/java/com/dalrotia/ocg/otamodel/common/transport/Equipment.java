package com.dalrotia.ocg.otamodel.common.transport;

import java.io.Serializable;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Equipment code plus a change-of-gauge flag, carried in the XML attributes AirEquipType and
 * ChangeOfGauge.
 */
public class Equipment implements Serializable
{

    private String                   equipType;

    private boolean                  changeOfGauge;


    /**
     * Returns true if the gauge of the train is being changed on the leg otherwise false.
     *
     * @return the changeOfGauge
     */
    public boolean isChangeOfGauge()
    {
        return changeOfGauge;
    }


    /**
     * Sets if the gauge of the train is being changed on the leg or not.
     *
     * @param changeOfGauge
     *            the changeOfGauge to set
     */
    public void setChangeOfGauge( boolean changeOfGauge )
    {
        this.changeOfGauge = changeOfGauge;
    }


    /**
     * Returns a code that identifies the piece of equipment for the flight.
     * 
     * @return equipType
     */
    public String getEquipType()
    {
        return equipType;
    }


    /**
     * Sets a code that identifies the piece of equipment for the flight.
     * 
     * @param equipType
     */
    public void setEquipType( String equipType )
    {
        this.equipType = equipType;
    }


    /**
     * Compares if the given object is identical to this Equipment.
     */
    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;

        Equipment rhs = (Equipment) o;
        if ( equipType == null )
        {
            if ( rhs.equipType != null )
                return false;
        }
        else if ( rhs.equipType == null || !equipType.equals( rhs.equipType ) )
        {
            return false;
        }

        if ( changeOfGauge != rhs.changeOfGauge )
            return false;
        return true;
    }


    @Override
    public int hashCode()
    {
        // Sums the code's hash and 1 for a gauge change; equal objects share both fields, so their
        // hashes match.
        int result = 0;
        if ( equipType != null )
        {
            result += equipType.hashCode();
        }
        result += (changeOfGauge) ? 1 : 0;
        return result;
    }


    public static Equipment JiBX_OTA_AirLowFareSearchRQ10a_binding_unmarshalAttr_1_0( Equipment instance, UnmarshallingContext ctx ) throws JiBXException
    {
        // the object has already been created
        ctx.pushTrackedObject( instance );
        // This binding reads only AirEquipType, so changeOfGauge keeps whatever value the instance
        // already held.
        instance.equipType = ctx.attributeText( null, "AirEquipType" );
        ctx.popObject();
        return instance;
    }


    public static Equipment JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0( Equipment instance, UnmarshallingContext ctx ) throws JiBXException
    {
        // An existing instance is reused, so the attributes fill the object the parent already
        // refers to.
        return instance == null ? new Equipment() : instance;
    }


    public static void JiBX_OTA_AirLowFareSearchRQ10a_binding_marshalAttr_1_0( Equipment instance, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( instance );
        // Only AirEquipType is written here; changeOfGauge is never emitted by this binding.
        ctx.attribute( 0, "AirEquipType", instance.equipType );
        ctx.popObject();
    }


    public static Equipment JiBX_OTA_Common_unmarshalAttr_1_0( Equipment instance, UnmarshallingContext ctx ) throws JiBXException
    {
        ctx.pushTrackedObject( instance );
        instance.equipType = ctx.attributeText( null, "AirEquipType" );
        // A missing ChangeOfGauge attribute reads as false.
        instance.changeOfGauge = ctx.attributeBoolean( null, "ChangeOfGauge", false );
        ctx.popObject();
        return instance;
    }


    public static void JiBX_OTA_Common_marshalAttr_1_0( Equipment instance, MarshallingContext ctx ) throws JiBXException
    {
        ctx.pushObject( instance );
        ctx = ctx.attribute( 0, "AirEquipType", instance.equipType );
        // The flag is written only when true, so false goes out as an absent attribute and reads
        // back as false.
        if ( instance.changeOfGauge )
        {
            ctx = ctx.attribute( 0, "ChangeOfGauge", Utility.serializeBoolean( instance.changeOfGauge ) );

        }
        ctx.popObject();
    }
}

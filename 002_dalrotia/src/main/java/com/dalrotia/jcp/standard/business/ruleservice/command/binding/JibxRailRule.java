/*
 * Maps a rail rule to and from XML through the JiBX runtime, adding seat, coach, meal, smoking and
 * class-of-service fields to RailRule. Unmarshalling runs in a fixed order: a newinstance method
 * supplies or reuses the object, unmarshalAttr fills fields from the start tag's attributes, then
 * an unmarshal method walks the child elements, skipping unused ones and reading ClassCodePref,
 * SeatAssignmentPref and any VendorPref elements. Marshalling mirrors this, with marshalAttr for
 * attributes and marshal for child elements. There are two unmarshal variants, one for unqualified
 * element names and one for the OpenTravel namespace, and the instance marshal and unmarshal
 * methods delegate to handlers registered under this class's name.
 */
package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.CoachTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.MealTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.RailRule;
import com.dalrotia.jcp.objectmodel.ruleservice.RailSeatPreference;
import com.dalrotia.jcp.objectmodel.ruleservice.SeatTypeEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference;

import java.util.Iterator;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

class JibxRailRule extends RailRule implements IUnmarshallable, IMarshallable 
{
    /**
     * These private fields are assigned only by the unmarshalling methods of this class and are
     * exposed through getters only; a null means the matching attribute or element was absent.
     */
    private SeatTypeEnum seatType;
    private CoachTypeEnum coachPreference;
    private MealTypeEnum mealType;
    private RailSeatPreference seatAssignmentPref;
    private Boolean smokingAllowed;
    /**
     * Holds the Code attribute of ClassCodePref and stays null on a new instance when that element
     * or its Code attribute is missing.
     */
    private String classOfService;
 /** List of binding classes used by this binding. */
    public static final String JiBX_bindingList = "|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_RailRuleFactory" +
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory" +
        '|';

 /**
     * Constructor.
     */
    public JibxRailRule() {
    }
/**
     * Get value of coachPreference field.
     * @return current field value
     */
    public CoachTypeEnum getCoachPreference()
    {
        return coachPreference;
    }

 /**
     * Get value of mealType field.
     * @return current field value
     */
    public MealTypeEnum getMealType()
    {
        return mealType;
    }

 /**
     * Get value of seatAssignmentPref field.
     * @return current field value
     */
    public RailSeatPreference getSeatAssignmentPref()
    {
        return seatAssignmentPref;
    }

 /**
     * Get value of seatType field.
     * @return current field value
     */
    public SeatTypeEnum getSeatType()
    {
        return seatType;
    }

 /**
     * Get value of smokingAllowed field.
     * @return current field value
     */
    public Boolean getSmokingAllowed()
    {
        return smokingAllowed;
    }

 /**
     * Get value of classOfService field.
     * @return current field value
     */
    public String getClassOfService()
    {
        return classOfService;
    }

 /**
  * Returns obj unchanged when the caller supplies one and otherwise a new instance, so
  * unmarshalling can fill an existing rule in place; ctx is not used.
  */
 public static JibxRailRule JiBX_RailRule_newinstance_4_0(JibxRailRule obj, UnmarshallingContext ctx)
        throws JiBXException
    {
        if (obj == null) {
            obj = new JibxRailRule();
        }
 
        return obj;
    }
 public static JibxRailRule JiBX_RailRule_unmarshalAttr_4_0(JibxRailRule obj, UnmarshallingContext ctx)
        throws JiBXException
    {
        // The object stays pushed on the context's stack while attributes are read and is popped
        // before returning, so the push and pop must stay paired.
        ctx.pushTrackedObject(obj);
        String unm;
        // attributeText returns null for an absent attribute, and the field is then set to null,
        // so a reused object loses earlier values; Utility.deserializeBoolean raises JiBXException
        // for text it cannot read as a boolean.
        unm = ctx.attributeText(null, "SmokingAllowed", null);
        obj.smokingAllowed = unm == null ? null : Utility.deserializeBoolean(unm);
        unm = ctx.attributeText(null, "SeatDirection", null);
        // seatDirection is not declared in this class, so it is a field inherited from RailRule.
        obj.seatDirection = unm == null ? null : Conversion.deserializeSeatDirectionTypeEnum(unm);
        unm = ctx.attributeText(null, "SeatPreference", null);
        obj.seatType = unm == null ? null : Conversion.deserializeSeatTypeEnum(unm);
        unm = ctx.attributeText(null, "CarPreference", null);
        obj.coachPreference = unm == null ? null : Conversion.deserializeCoachTypeEnum(unm);
        unm = ctx.attributeText(null, "MealTypeCode", null);
        obj.mealType = unm == null ? null : Conversion.deserializeMealTypeEnum(unm);
        ctx.popObject();
        return obj;
    }
 public static JibxRailRule JiBX_RailRule_unmarshal_4_0(JibxRailRule obj, UnmarshallingContext ctx)
        throws JiBXException
    {

        // Child elements are read strictly in the order below, and an element out of that order is
        // not consumed here. RailAmenities and the station, payment, ticket, fare and
        // additional-information elements are skipped whole, however many times each one repeats.
        ctx.pushObject(obj);
        while (ctx.isAt(null, "RailAmenities")) {
            ctx.parsePastElement(null, "RailAmenities");
        }
        if (ctx.isAt(null, "ClassCodePref")) {
            ctx.parseToStartTag(null, "ClassCodePref");
            // Code must be read while positioned on the start tag, before moving past it; when
            // ClassCodePref is absent, classOfService keeps whatever value it already had.
            obj.classOfService = ctx.attributeText(null, "Code", null);
            ctx.parsePastStartTag(null, "ClassCodePref");
            ctx.parsePastCurrentEndTag(null, "ClassCodePref");
        }
        if (ctx.isAt(null, "SeatAssignmentPref")) {
            ctx.parseToStartTag(null, "SeatAssignmentPref");
            // The current seatAssignmentPref is passed to newinstance so an existing object is
            // reused; only its attributes are read, and the end tag is expected to follow right
            // after the start tag.
            obj.seatAssignmentPref = RailSeatPreference.JiBX_RailRule_unmarshalAttr_2_0(RailSeatPreference.JiBX_RailRule_newinstance_2_0(obj.seatAssignmentPref, ctx), ctx);
            ctx.parsePastStartTag(null, "SeatAssignmentPref");
            ctx.parsePastCurrentEndTag(null, "SeatAssignmentPref");
        } else {
            // Absence clears this field, which differs from how classOfService is handled.
            obj.seatAssignmentPref = null;
        }
        while (ctx.isAt(null, "OriginStationPref")) {
            ctx.parsePastElement(null, "OriginStationPref");
        }
        while (ctx.isAt(null, "DestinationStationPref")) {
            ctx.parsePastElement(null, "DestinationStationPref");
        }
        while (ctx.isAt(null, "PaymentFormPref")) {
            ctx.parsePastElement(null, "PaymentFormPref");
        }
        while (ctx.isAt(null, "TicketDistribPref")) {
            ctx.parsePastElement(null, "TicketDistribPref");
        }
        while (ctx.isAt(null, "FarePref")) {
            ctx.parsePastElement(null, "FarePref");
        }
        while (ctx.isAt(null, "AdditionalInformation")) {
            ctx.parsePastElement(null, "AdditionalInformation");
        }
        while (ctx.isAt(null, "VendorPref")) {
            ctx.parseToStartTag(null, "VendorPref");
            // Passing null to newinstance gives each VendorPref a fresh TrainOperatorPreference,
            // which goes to addTrainPreference; two VendorPref elements produce two calls.
            TrainOperatorPreference trainOperatorPreference = TrainOperatorPreference.JiBX_RailRule_unmarshalAttr_2_0(TrainOperatorPreference.JiBX_RailRule_newinstance_2_0((TrainOperatorPreference)null, ctx), ctx);
            ctx.parsePastStartTag(null, "VendorPref");
            ctx.parsePastCurrentEndTag(null, "VendorPref");
            obj.addTrainPreference(trainOperatorPreference);
        }
        ctx.popObject();
        return obj;
    }

    /**
     * Looks up the unmarshaller registered under this class's full name and hands it this object;
     * the string must match the binding's name and the value of JiBX_getName.
     */
    @Override
    public void unmarshal(IUnmarshallingContext ictx)
        throws JiBXException
    {
        ((IUnmarshallingContext)ictx).getUnmarshaller("com.dalrotia.jcp.standard.business.ruleservice.command.binding.JibxRailRule").unmarshal(this,
            (IUnmarshallingContext)ictx);
    }

    @Override
    public String JiBX_getName() {
        return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.JibxRailRule";
    }

 /**
  * Writes each attribute only when its field is non-null, in the same order the attributes are
  * read. Enums are written with toString, so reading them back depends on Conversion accepting
  * that text.
  */
 public static void JiBX_RailRule_marshalAttr_4_0(JibxRailRule obj, MarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushObject(obj);
        MarshallingContext block = ctx;
        // attribute returns the context for chaining; for example, a smokingAllowed of TRUE is
        // written as SmokingAllowed with the text true.
        if (obj.smokingAllowed != null) block = block.attribute(0, "SmokingAllowed", Utility.serializeBoolean(obj.smokingAllowed));
        if (obj.seatDirection != null) block = block.attribute(0, "SeatDirection", obj.seatDirection.toString());
        if (obj.seatType != null) block = block.attribute(0, "SeatPreference", obj.seatType.toString());
        if (obj.coachPreference != null) block = block.attribute(0, "CarPreference", obj.coachPreference.toString());
        if (obj.mealType != null) block.attribute(0, "MealTypeCode", obj.mealType.toString());
        ctx.popObject();
    }
 public static void JiBX_RailRule_marshal_4_0(JibxRailRule obj, MarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushObject(obj);
        MarshallingContext block;
        // ClassCodePref is always written as an empty element, with Code added only when
        // classOfService is set, so a null class still yields a bare ClassCodePref element.
        block = ctx.startTagAttributes(0, "ClassCodePref");
        if (obj.classOfService != null) block = block.attribute(0, "Code", obj.classOfService);
        block.closeStartEmpty();
        // SeatAssignmentPref is written as an empty element that carries only attributes, which
        // matches the unmarshal side reading only its attributes; the skipped elements are never
        // written.
        if (obj.seatAssignmentPref != null) {
            RailSeatPreference seatAssignmentPref = obj.seatAssignmentPref;
            ctx.startTagAttributes(0, "SeatAssignmentPref");
            RailSeatPreference.JiBX_RailRule_marshalAttr_2_0(seatAssignmentPref, ctx);
            ctx.closeStartEmpty();
        }
        // Vendor preferences are written in iterator order, each as an attribute-only VendorPref
        // element; an empty list writes none.
        Iterator<TrainOperatorPreference> trainPreferenceIterator = obj.getTrainPreferencesIterator();
        while (trainPreferenceIterator.hasNext()) {
            TrainOperatorPreference trainOperatorPreference = trainPreferenceIterator.next();            
            ctx.startTagAttributes(0, "VendorPref");
            TrainOperatorPreference.JiBX_RailRule_marshalAttr_2_0(trainOperatorPreference, ctx);
            ctx.closeStartEmpty();
        }
        ctx.popObject();
    }

    /**
     * Uses the marshaller registered under the same class name that JiBX_getName returns.
     */
    @Override
    public void marshal(IMarshallingContext ictx)
        throws JiBXException
    {
        ((IMarshallingContext)ictx).getMarshaller("com.dalrotia.jcp.standard.business.ruleservice.command.binding.JibxRailRule").marshal(this,
            (IMarshallingContext)ictx);
    }

 /**
  * Follows the same steps as JiBX_RailRule_unmarshal_4_0 but matches elements in the OpenTravel
  * namespace; the Code attribute is still read with no namespace, so it must be unqualified in the
  * input.
  */
 public static JibxRailRule JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_4_0(JibxRailRule obj, UnmarshallingContext ctx)
        throws JiBXException
    {
        ctx.pushObject(obj);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "RailAmenities")) {
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "RailAmenities");
        }
        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "ClassCodePref")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "ClassCodePref");
            obj.classOfService = ctx.attributeText(null, "Code", null);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "ClassCodePref");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "ClassCodePref");
        }
        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "SeatAssignmentPref")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "SeatAssignmentPref");
            obj.seatAssignmentPref = RailSeatPreference.JiBX_RailRule_unmarshalAttr_2_0(RailSeatPreference.JiBX_RailRule_newinstance_2_0(obj.seatAssignmentPref, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "SeatAssignmentPref");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "SeatAssignmentPref");
        } else {
            obj.seatAssignmentPref = null;
        }
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "OriginStationPref")) {
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "OriginStationPref");
        }
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "DestinationStationPref")) {
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "DestinationStationPref");
        }
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentFormPref")) {
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "PaymentFormPref");
        }
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "TicketDistribPref")) {
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "TicketDistribPref");
        }
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FarePref")) {
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "FarePref");
        }
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "AdditionalInformation")) {
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "AdditionalInformation");
        }
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "VendorPref")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
            TrainOperatorPreference trainOperatorPreference = TrainOperatorPreference.JiBX_RailRule_unmarshalAttr_2_0(TrainOperatorPreference.JiBX_RailRule_newinstance_2_0((TrainOperatorPreference)null, ctx), ctx);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "VendorPref");
            obj.addTrainPreference(trainOperatorPreference);
        }
        ctx.popObject();
        return obj;
    }

    /**
     * Returns the same class name as JiBX_getName.
     */
    public String JiBX_className() {
        return "com.dalrotia.jcp.standard.business.ruleservice.command.binding.JibxRailRule";
    }
}

/*
 * Holds one car rule: a vendor list, vehicle type and special equipment preference lists, an
 * origin location, supplementary information and a loyalty reference, on top of the base Rule's
 * own state. The three list fields are created empty on first get and refuse null in their
 * setters, while equals and hashCode treat a null list and an empty one alike. The visitor methods
 * walk the child objects in a fixed order. clone copies the lists by reflection. The
 * externalization pair writes a one-byte null mask followed by the non-null fields. Static JiBX
 * methods fill the fields from XML in document order, in a plain and a namespace-qualified form.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;

import org.jibx.runtime.IUnmarshallable;

/**
 * Extends the base Rule, so equals, hashCode, readExternal and writeExternal each start from the
 * super call before handling this class's six fields; implementing IUnmarshallable lets the JiBX
 * runtime call unmarshal and JiBX_getName on an instance.
 */
public class CarRule extends Rule implements IUnmarshallable{


	//~--- fields -------------------------------------------------------------

    /**
     * Field carVendorList
     */
    private CarVendorList               carVendorList;

    /**
     * Field loyaltyPrefRPH
     */
    private String                      loyaltyPrefRPH;

    /**
     * Field origin
     */
    private RuleLocation                origin;

    /**
     * Field specialEquipList
     */
    private SpecialEquipmentPrefList    specialEquipList;

    /**
     * Field supplementaryInformation
     */
    private AdditionalInformation       supplementaryInformation;

    /**
     * Field vehiculeTypeList
     */
    private VehiculeTypePrefList        vehiculeTypeList;
    /**
     * Pipe-delimited names of the two JiBX binding factory classes for this class, with a '|'
     * before and after every entry; the JiBX runtime reads this constant, so the names must match
     * the generated factory classes exactly.
     */
    public static final String JiBX_bindingList =
    "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_CarRuleFactory"+
    "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory"+
    "|";

	//~--- get methods --------------------------------------------------------

    /**
     * Gets the CarVendorList property (com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList) for this CarRule.
     *
     * @return CarVendorList The carVendorList
     */
    public CarVendorList getCarVendorList() {
        // Lazily creates an empty list so callers can add to it directly; after this call the
        // field is no longer null, so writeExternal will write an empty list rather than set the
        // null bit.
        if (this.carVendorList==null) { carVendorList=new CarVendorList(); };
        return this.carVendorList;
    }

    /**
     * Sets the carVendorList value for this CarRule.
     *
     * @param carVendorList the carVendorList to set
     */
    public void setCarVendorList(CarVendorList carVendorList) {
        // Null is refused here even though the field can still be null after construction, after
        // an XML read or after readExternal; pass an empty list to clear it.
        if (carVendorList==null) { throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList carVendorList' cannot be set to `null'"); } else {
            this.carVendorList = carVendorList;
        };
    }

    /**
     * Gets the LoyaltyPrefRPH property (String) for this CarRule.
     *
     * @return String The loyaltyPrefRPH
     */
    public String getLoyaltyPrefRPH() {
        return this.loyaltyPrefRPH;
    }

    /**
     * Sets the loyaltyPrefRPH value for this CarRule.
     *
     * @param loyaltyPrefRPH the loyaltyPrefRPH to set
     */
    public void setLoyaltyPrefRPH(String loyaltyPrefRPH) {
        this.loyaltyPrefRPH = loyaltyPrefRPH;
    }

    /**
     * Gets the RuleLocation property (com.dalrotia.jcp.objectmodel.ruleservice.RuleLocation) for this CarRule.
     *
     * @return RuleLocation The origin
     */
    public RuleLocation getOrigin() {
        return this.origin;
    }

    /**
     * Sets the origin value for this CarRule.
     *
     * @param origin the origin to set
     */
    public void setOrigin(RuleLocation origin) {
        this.origin = origin;
    }

    /**
     * Gets the SpecialEquipmentPrefList property (com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList) for this CarRule.
     *
     * @return SpecialEquipmentPrefList The specialEquipList
     */
    public SpecialEquipmentPrefList getSpecialEquipList() {
        // Same lazy creation as the vendor list; turning null into empty changes neither equals
        // nor hashCode, since both treat the two alike.
        if (this.specialEquipList==null) { specialEquipList=new SpecialEquipmentPrefList(); };
        return this.specialEquipList;
    }

    /**
     * Sets the specialEquipList value for this CarRule.
     *
     * @param specialEquipList the specialEquipList to set
     */
    public void setSpecialEquipList(SpecialEquipmentPrefList specialEquipList) {
        if (specialEquipList==null) { throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList specialEquipList' cannot be set to `null'"); } else {
            this.specialEquipList = specialEquipList;
        };
    }

    /**
     * Gets the SupplementaryInformation property (com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation) for this CarRule.
     *
     * @return AdditionalInformation The supplementaryInformation
     */
    public AdditionalInformation getSupplementaryInformation() {
        return this.supplementaryInformation;
    }

    /**
     * Sets the supplementaryInformation value for this CarRule.
     *
     * @param supplementaryInformation the supplementaryInformation to set
     */
    public void setSupplementaryInformation(AdditionalInformation supplementaryInformation) {
        this.supplementaryInformation = supplementaryInformation;
    }

    /**
     * Gets the VehiculeTypePrefList property (com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList) for this CarRule.
     *
     * @return VehiculeTypePrefList The vehiculeTypeList
     */
    public VehiculeTypePrefList getVehiculeTypeList() {
        // Lazy creation as above; it also means the null bit for this field is not set by a later
        // writeExternal.
        if (this.vehiculeTypeList==null) { vehiculeTypeList=new VehiculeTypePrefList(); };
        return this.vehiculeTypeList;
    }

    /**
     * Sets the vehiculeTypeList value for this CarRule.
     *
     * @param vehiculeTypeList the vehiculeTypeList to set
     */
    public void setVehiculeTypeList(VehiculeTypePrefList vehiculeTypeList) {
        if (vehiculeTypeList==null) { throw new IllegalArgumentException("member `com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList vehiculeTypeList' cannot be set to `null'"); } else {
            this.vehiculeTypeList = vehiculeTypeList;
        };
    }

	//~--- methods ------------------------------------------------------------

    /**
     * Method accept
     *
     *
     * @param visitor
     *
     */
    public void accept(Visitor visitor) {
        // A null visitor is ignored rather than raising an exception.
        if (visitor == null) {
            return;
        }
        // The visitor's answer decides whether to descend: false stops here, so neither the base
        // class's children nor this rule's fields are visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Method visitChildren
     *
     *
     * @param visitor
     *
     */
    public void visitChildren(Visitor visitor) {
        // The base class's children come first, then this class's fields in the order vendor list,
        // origin, special equipment, supplementary information, vehicle types; a visitor that
        // depends on order sees exactly this sequence.
        super.visitChildren(visitor);
        if (this.carVendorList != null) {
            // Null entries inside a list are skipped; each element is cast to the list's element
            // type, so an element of another type raises ClassCastException here.
            for (Iterator itCarVendorList=this.carVendorList.iterator();itCarVendorList.hasNext();) {
                 Visitable visitable = (CarVendor) itCarVendorList.next();
                if (visitable != null) { visitable.accept(visitor); }
            }
        }
        // Single-object fields are visited only when set, through their own accept.
        if (this.origin != null) {
            this.origin.accept(visitor);
        }
        if (this.specialEquipList != null) {
            for (Iterator itSpecialEquipList=this.specialEquipList.iterator();itSpecialEquipList.hasNext();) {
                 Visitable visitable = (SpecialEquipmentPref) itSpecialEquipList.next();
                if (visitable != null) { visitable.accept(visitor); }
            }
        }
        if (this.supplementaryInformation != null) {
            this.supplementaryInformation.accept(visitor);
        }
        if (this.vehiculeTypeList != null) {
            for (Iterator itVehiculeTypeList=this.vehiculeTypeList.iterator();itVehiculeTypeList.hasNext();) {
                 Visitable visitable = (VehiculeTypePref) itVehiculeTypeList.next();
                if (visitable != null) { visitable.accept(visitor); }
            }
        }
    }

	//~--- methods ------------------------------------------------------------

    /**
     * Method clone
     *
     *
     * @return
     *
     * @throws CloneNotSupportedException
     *
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone gives a field-by-field copy, including the base class's state; the list
        // fields are then replaced with copies below.
        CarRule copy = (CarRule) super.clone();

        if (this.carVendorList != null) {
        	try{
            // The clone method is looked up and called reflectively on the list's runtime class,
            // so a subclass's own clone is used; any failure, including a missing public clone, is
            // rethrown as CloneNotSupportedException carrying only the message.
            copy.carVendorList = (com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList)carVendorList.getClass().getMethod("clone").invoke(carVendorList);
            }catch (Exception ex){
               throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // origin and supplementaryInformation are not copied: the clone holds the same instances,
        // so changes made through one object show through the other.
        copy.origin = this.origin;
        if (this.specialEquipList != null) {
        	try{
            copy.specialEquipList = (com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList)specialEquipList.getClass().getMethod("clone").invoke(specialEquipList);
            }catch (Exception ex){
               throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.supplementaryInformation = this.supplementaryInformation;
        if (this.vehiculeTypeList != null) {
        	try{
            copy.vehiculeTypeList = (com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList)vehiculeTypeList.getClass().getMethod("clone").invoke(vehiculeTypeList);
            }catch (Exception ex){
               throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    /**
     * Method equals
     *
     *
     * @param object
     *
     * @return
     *
     */
    public boolean equals(Object object) {
        // Any instance of CarRule or of a subclass passes this check.
        if (object == null || !(object instanceof CarRule)) {
            return false;
        }
        // Starts from the base class result, so two rules that differ in inherited state are never
        // equal, whatever their own fields hold.
        boolean eq = super.equals(object);
        CarRule other = (CarRule) object;

        // A null list and an empty one compare equal: a null vendor list against another rule's
        // empty list gives true for this field, while null against a one-element list gives false.
        if (this.carVendorList == null) {
            eq = eq && (other.carVendorList == null || other.carVendorList.isEmpty());
        } else if (other.carVendorList == null) {
            eq = eq && (this.carVendorList == null || this.carVendorList.isEmpty());
        } else {
            eq = eq && this.carVendorList.equals(other.carVendorList);
        }
        // String and single-object fields match only when both are null or equals says so; a null
        // and an empty string differ here.
        eq = eq && (this.loyaltyPrefRPH == null? other.loyaltyPrefRPH == null : this.loyaltyPrefRPH.equals(other.loyaltyPrefRPH));
        eq = eq && (this.origin == null? other.origin == null : this.origin.equals(other.origin));
        if (this.specialEquipList == null) {
            eq = eq && (other.specialEquipList == null || other.specialEquipList.isEmpty());
        } else if (other.specialEquipList == null) {
            eq = eq && (this.specialEquipList == null || this.specialEquipList.isEmpty());
        } else {
            eq = eq && this.specialEquipList.equals(other.specialEquipList);
        }
        eq = eq && (this.supplementaryInformation == null? other.supplementaryInformation == null : this.supplementaryInformation.equals(other.supplementaryInformation));
        if (this.vehiculeTypeList == null) {
            eq = eq && (other.vehiculeTypeList == null || other.vehiculeTypeList.isEmpty());
        } else if (other.vehiculeTypeList == null) {
            eq = eq && (this.vehiculeTypeList == null || this.vehiculeTypeList.isEmpty());
        } else {
            eq = eq && this.vehiculeTypeList.equals(other.vehiculeTypeList);
        }
        return eq;
    }

    /**
     * Method hashCode
     *
     *
     * @return
     *
     */
    public int hashCode() {
        // Adds each field's hash to the base hash; null or empty lists add 0, which keeps hashCode
        // in line with equals, so a rule with a null vendor list and one with an empty vendor list
        // hash alike. Overflow in the sum just wraps around.
        int hc = super.hashCode();

        hc += this.carVendorList==null || this.carVendorList.isEmpty()?0:this.carVendorList.hashCode();
		hc += this.loyaltyPrefRPH==null?0:this.loyaltyPrefRPH.hashCode();
		hc += this.origin==null?0:this.origin.hashCode();
		hc += this.specialEquipList==null || this.specialEquipList.isEmpty()?0:this.specialEquipList.hashCode();
		hc += this.supplementaryInformation==null?0:this.supplementaryInformation.hashCode();
		hc += this.vehiculeTypeList==null || this.vehiculeTypeList.isEmpty()?0:this.vehiculeTypeList.hashCode();
        return hc;
    }

    /**
     * Method readExternal
     *
     *
     * @param in
     *
     * @throws IOException
     * @throws ClassNotFoundException
     *
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Base state comes first in the stream, as in writeExternal; the two methods must keep the
        // same order or every later read is misaligned.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];

        // One mask byte: a set bit means that field was null and nothing follows for it; bit 1 is
        // the vendor list, 2 the loyalty reference, 4 origin, 8 special equipment, 16
        // supplementary information, 32 vehicle types.
        in.readFully(nullOrNotNull);
        {
            // A clear bit means an object follows; objects are read in the same field order they
            // were written, so a mask that disagrees with the data shifts every later read.
            if ((nullOrNotNull[0] & ((byte) 1)) == 0) {
                this.carVendorList = (com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList) in.readObject();
            }
            else {
                this.carVendorList = null;
            }
            if ((nullOrNotNull[0] & ((byte) 2)) == 0) {
                this.loyaltyPrefRPH = (String) in.readObject();
            }
            else {
                this.loyaltyPrefRPH = null;
            }
            if ((nullOrNotNull[0] & ((byte) 4)) == 0) {
                this.origin = (com.dalrotia.jcp.objectmodel.ruleservice.RuleLocation) in.readObject();
            }
            else {
                this.origin = null;
            }
            if ((nullOrNotNull[0] & ((byte) 8)) == 0) {
                this.specialEquipList = (com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList) in.readObject();
            }
            else {
                this.specialEquipList = null;
            }
            if ((nullOrNotNull[0] & ((byte) 16)) == 0) {
                this.supplementaryInformation = (com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation) in.readObject();
            }
            else {
                this.supplementaryInformation = null;
            }
            if ((nullOrNotNull[0] & ((byte) 32)) == 0) {
                this.vehiculeTypeList = (com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList) in.readObject();
            }
            else {
                this.vehiculeTypeList = null;
            }
        };
    }

    /**
     * Method writeExternal
     *
     *
     * @param out
     *
     * @throws IOException
     *
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // The base class writes its state before the mask, matching the read order.
        super.writeExternal(out);
        // Example: with origin and vehiculeTypeList null and every other field set, the mask is 4
        // | 32 = 36 and four objects follow it.
        byte[] nullOrNotNull = new byte[1];

        {
            if (this.carVendorList == null) {
                nullOrNotNull[0] |= 1;
            }

            if (this.loyaltyPrefRPH == null) {
                nullOrNotNull[0] |= 2;
            }

            if (this.origin == null) {
                nullOrNotNull[0] |= 4;
            }

            if (this.specialEquipList == null) {
                nullOrNotNull[0] |= 8;
            }

            if (this.supplementaryInformation == null) {
                nullOrNotNull[0] |= 16;
            }

            if (this.vehiculeTypeList == null) {
                nullOrNotNull[0] |= 32;
            }

            {
                // The mask goes out before any object so the reader knows which to expect; only
                // non-null fields are then written, in bit order.
                out.write(nullOrNotNull);
                if (this.carVendorList != null) {
                    out.writeObject(this.carVendorList);
                }
                if (this.loyaltyPrefRPH != null) {
                    out.writeObject(this.loyaltyPrefRPH);
                }
                if (this.origin != null) {
                    out.writeObject(this.origin);
                }
                if (this.specialEquipList != null) {
                    out.writeObject(this.specialEquipList);
                }
                if (this.supplementaryInformation != null) {
                    out.writeObject(this.supplementaryInformation);
                }
                if (this.vehiculeTypeList != null) {
                    out.writeObject(this.vehiculeTypeList);
                };
                };
        };
    }

    /**
     * Hook for JiBX binding code; does nothing here.
     */
    protected void addJIBX( Object _p){
    }
    /**
     * JiBX factory step: reuses the given instance when there is one, so unmarshalling into an
     * existing rule updates it in place; otherwise a new empty CarRule is made.
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.CarRule JiBX_CarRule_newinstance_3_0(com.dalrotia.jcp.objectmodel.ruleservice.CarRule a_jibx_object_0, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
    if ( a_jibx_object_0 == null) {
        a_jibx_object_0 = new com.dalrotia.jcp.objectmodel.ruleservice.CarRule();
    }
    return a_jibx_object_0;
    }

    public static com.dalrotia.jcp.objectmodel.ruleservice.CarRule JiBX_CarRule_unmarshal_3_0(com.dalrotia.jcp.objectmodel.ruleservice.CarRule a_jibx_object_0, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // Registers the object being built with the context; the popObject call before returning
        // balances this push.
        ctx.pushTrackedObject(a_jibx_object_0);
        // Each list is filled only when its test method finds that list's content at the current
        // parse point; otherwise the field becomes null, replacing any earlier value. The current
        // list goes to the factory so it can be reused.
        a_jibx_object_0.carVendorList = (com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList)(com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList.JiBX_CarRule_test_3_0(ctx)?
        com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList.JiBX_CarRule_unmarshal_3_0(com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList.JiBX_CarRule_newinstance_3_0(a_jibx_object_0.carVendorList,ctx),ctx):null);
        a_jibx_object_0.vehiculeTypeList = (com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList)(com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList.JiBX_CarRule_test_3_0(ctx)?
        com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList.JiBX_CarRule_unmarshal_3_0(com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList.JiBX_CarRule_newinstance_3_0(a_jibx_object_0.vehiculeTypeList,ctx),ctx):null);
        a_jibx_object_0.specialEquipList = (com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList)(com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList.JiBX_CarRule_test_3_0(ctx)?
        com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList.JiBX_CarRule_unmarshal_3_0(com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList.JiBX_CarRule_newinstance_3_0(a_jibx_object_0.specialEquipList,ctx),ctx):null);
        // After the three lists, the unmarshaller registered under the CarRule-0 key reads the
        // next part of the element into this object, so the XML must present its content in
        // exactly this order.
        ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.CarRule-0").unmarshal(a_jibx_object_0, ctx);
        // FarePref elements are parsed past and dropped; no field keeps their content.
        while (ctx.isAt(null, "FarePref")) {
            
            ctx.parsePastElement(null, "FarePref");
        }
        // Supplementary information is read only when its registered unmarshaller reports the
        // element present, otherwise the field becomes null; the current value is passed in so it
        // can be reused.
        a_jibx_object_0.supplementaryInformation = (com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation)
        ((!((org.jibx.runtime.IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation").isPresent(ctx))?null:
        ((org.jibx.runtime.IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation").unmarshal(a_jibx_object_0.supplementaryInformation, (org.jibx.runtime.IUnmarshallingContext)ctx));
        // Every PaymentFormPref element is skipped along with its content.
        while (ctx.isAt(null, "PaymentFormPref")) {
            while (ctx.isAt(null, "PaymentFormPref")) {
                
                ctx.parsePastElement(null, "PaymentFormPref");
            }
        }
        // The optional LoyaltyPref element supplies only its RPH attribute, read without a
        // namespace and null when missing; when the element itself is absent, loyaltyPrefRPH keeps
        // whatever value it had before.
        if (ctx.isAt(null, "LoyaltyPref")) {
            ctx.parseToStartTag(null, "LoyaltyPref");
            a_jibx_object_0.loyaltyPrefRPH = ctx.attributeText(null, "RPH", null);
            ctx.parsePastStartTag(null, "LoyaltyPref");
            ctx.parsePastCurrentEndTag(null, "LoyaltyPref");
        }
        ctx.popObject();
        return a_jibx_object_0;
    }
    
    /**
     * Unmarshals this CarRule through the JiBX unmarshaller registered for it.
     *
     * @exception JiBXException 
     */
       public
      void         unmarshal(org.jibx.runtime.IUnmarshallingContext         _jc)
       throws org.jibx.runtime.JiBXException 
         {
            // The lookup key is the fully qualified class name, the same string that JiBX_getName
            // and JiBX_className return.
            _jc.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.CarRule").unmarshal(this,_jc);
         }
       public
      String JiBX_getName()
         {
            return "com.dalrotia.jcp.objectmodel.ruleservice.CarRule";
         }
    
    /**
     * Namespace-qualified form of JiBX_CarRule_unmarshal_3_0: the same field order and skipping,
     * but every element must be in the namespace URI given below; the list instances still come
     * from the JiBX_CarRule_newinstance_3_0 factories.
     */
    public static com.dalrotia.jcp.objectmodel.ruleservice.CarRule JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(com.dalrotia.jcp.objectmodel.ruleservice.CarRule a_jibx_object_0, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(a_jibx_object_0);
        a_jibx_object_0.carVendorList = (com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList)(com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(ctx)?
        com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(com.dalrotia.jcp.objectmodel.ruleservice.CarVendorList.JiBX_CarRule_newinstance_3_0(a_jibx_object_0.carVendorList,ctx),ctx):null);
        a_jibx_object_0.vehiculeTypeList = (com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList)(com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(ctx)?
        com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(com.dalrotia.jcp.objectmodel.ruleservice.VehiculeTypePrefList.JiBX_CarRule_newinstance_3_0(a_jibx_object_0.vehiculeTypeList,ctx),ctx):null);
        a_jibx_object_0.specialEquipList = (com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList)(com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList.JiBX_OTA_ProfileRulesRetrieveRS_binding_test_3_0(ctx)?
        com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_3_0(com.dalrotia.jcp.objectmodel.ruleservice.SpecialEquipmentPrefList.JiBX_CarRule_newinstance_3_0(a_jibx_object_0.specialEquipList,ctx),ctx):null);
        ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.CarRule-0").unmarshal(a_jibx_object_0, ctx);
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "FarePref")) {
            
            ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "FarePref");
        }
        a_jibx_object_0.supplementaryInformation = (com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation)
        ((!((org.jibx.runtime.IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation").isPresent(ctx))?null:
        ((org.jibx.runtime.IUnmarshallingContext)ctx).getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.AdditionalInformation").unmarshal(a_jibx_object_0.supplementaryInformation, (org.jibx.runtime.IUnmarshallingContext)ctx));
        while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentFormPref")) {
            while (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "PaymentFormPref")) {
                
                ctx.parsePastElement("http://www.opentravel.org/OTA/2003/05", "PaymentFormPref");
            }
        }
        if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "LoyaltyPref")) {
            ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "LoyaltyPref");
            // The RPH attribute is still read with a null namespace, so it is expected unqualified
            // even though its element is namespaced.
            a_jibx_object_0.loyaltyPrefRPH = ctx.attributeText(null, "RPH", null);
            ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "LoyaltyPref");
            ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "LoyaltyPref");
        }
        ctx.popObject();
        return a_jibx_object_0;
    }
    

    /**
     * Returns the same name as JiBX_getName.
     */
    public String JiBX_className() {
        return "com.dalrotia.jcp.objectmodel.ruleservice.CarRule";
    }
}

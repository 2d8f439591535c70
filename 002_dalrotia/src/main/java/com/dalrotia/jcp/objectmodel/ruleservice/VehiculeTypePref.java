/*
 * Holds one vehicle-type preference as ten nullable fields and moves it between three forms: XML
 * through static JiBX hooks, a compact stream through readExternal and writeExternal, and value
 * identity through equals and hashCode. On the XML side, the attrTest and test methods tell
 * whether the current element carries this data, and newinstance supplies the object.
 * unmarshalAttr then fills four fields from attributes of the enclosing element, and the unmarshal
 * methods fill the rest from child VehType and VehClass elements. The marshal methods write the
 * same split back out. The two stream methods share a two-byte null mask whose bit order ties them
 * together.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.jcp.standard.business.ruleservice.command.binding.car.VehiculeTypePrefConversion;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class VehiculeTypePref extends EntityImpl {

    public VehiculeTypePref() {}

    /**
     * Pipe-separated list of the JiBX binding factory classes that bind this class; the JiBX
     * runtime reads this field to find a binding for it.
     */
    public static final String JiBX_bindingList =
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_CarRuleFactory"+
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_VehicleTypePrefFactory"+
        "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory"+
        "|";

    private Integer id;
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    private String pseudoCode;
    public String getPseudoCode() {
        return pseudoCode;
    }

    public void setPseudoCode(String pseudoCode) {
        this.pseudoCode = pseudoCode;
    }

    private String prefLevel;
    public String getPrefLevel() {
        return prefLevel;
    }

    public void setPrefLevel(String prefLevel) {
        this.prefLevel = prefLevel;
    }

    private Boolean airCondition;
    public Boolean getAirCondition() {
        return airCondition;
    }

    public void setAirCondition(Boolean airCondition) {
        this.airCondition = airCondition;
    }

    private String vehiculeType;
    public String getVehiculeType() {
        return vehiculeType;
    }

    public void setVehiculeType(String vehiculeType) {
        this.vehiculeType = vehiculeType;
    }

    private String vehiculeCategory;
    public String getVehiculeCategory() {
        return vehiculeCategory;
    }

    public void setVehiculeCategory(String vehiculeCategory) {
        this.vehiculeCategory = vehiculeCategory;
    }

    private String fuelType;
    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    private String transmissionType;
    public String getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    private String driveType;
    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    private String doorNumber;
    public String getDoorNumber() {
        return doorNumber;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    /**
     * Visits this object first and descends into children only when the visitor's visit returns
     * true; a null visitor is silently ignored.
     */
    public void accept(Visitor v) {
        if (v == null) return;
        if (! v.visit(this)) return;
        visitChildren(v);
    }

    public void visitChildren(Visitor v) {
        super.visitChildren(v);
    }

    /**
     * Compares only the ten fields declared here, treating two nulls as equal; a subclass instance
     * passes the instanceof test, so it can compare equal to a plain instance.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof VehiculeTypePref))
            return false;
        boolean eq = true;
        VehiculeTypePref t = (VehiculeTypePref) obj;
        eq = eq && (airCondition==null ? t.airCondition==null : airCondition.equals(t.airCondition));
        eq = eq && (doorNumber==null ? t.doorNumber==null : doorNumber.equals(t.doorNumber));
        eq = eq && (driveType==null ? t.driveType==null : driveType.equals(t.driveType));
        eq = eq && (fuelType==null ? t.fuelType==null : fuelType.equals(t.fuelType));
        eq = eq && (id==null ? t.id==null : id.equals(t.id));
        eq = eq && (prefLevel==null ? t.prefLevel==null : prefLevel.equals(t.prefLevel));
        eq = eq && (pseudoCode==null ? t.pseudoCode==null : pseudoCode.equals(t.pseudoCode));
        eq = eq && (transmissionType==null ? t.transmissionType==null : transmissionType.equals(t.transmissionType));
        eq = eq && (vehiculeCategory==null ? t.vehiculeCategory==null : vehiculeCategory.equals(t.vehiculeCategory));
        eq = eq && (vehiculeType==null ? t.vehiculeType==null : vehiculeType.equals(t.vehiculeType));
        return eq;
    }

    /**
     * Adds each non-null field's hash to a fixed seed, which keeps it consistent with equals
     * because equal objects add the same values. With every field null the result is 314159;
     * addition ignores order and wraps silently on overflow.
     */
    public int hashCode() {
        int hc = 314159;
        hc += airCondition==null ? 0 : airCondition.hashCode();
        hc += doorNumber==null ? 0 : doorNumber.hashCode();
        hc += driveType==null ? 0 : driveType.hashCode();
        hc += fuelType==null ? 0 : fuelType.hashCode();
        hc += id==null ? 0 : id.hashCode();
        hc += prefLevel==null ? 0 : prefLevel.hashCode();
        hc += pseudoCode==null ? 0 : pseudoCode.hashCode();
        hc += transmissionType==null ? 0 : transmissionType.hashCode();
        hc += vehiculeCategory==null ? 0 : vehiculeCategory.hashCode();
        hc += vehiculeType==null ? 0 : vehiculeType.hashCode();
        return hc;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Reads the two-byte null mask written by writeExternal, then reads one object for each field
     * whose bit is clear, in the same fixed order; a change to bit assignments or order on one
     * side shifts every later field on the other.
     */
    public void readExternal(java.io.ObjectInput in)
       throws java.io.IOException, ClassNotFoundException
    {
        // leading bitmask: a set bit means the matching field was null and is not in the stream
        byte [] NullOrNotNull = new byte[2];
        in.readFully(NullOrNotNull);
        if ((NullOrNotNull[0] & 0x1) == 0) {
            airCondition = (Boolean) in.readObject();
        } else
            airCondition = null;
        if ((NullOrNotNull[0] & 0x2) == 0) {
            doorNumber = (String) in.readObject();
        } else
            doorNumber = null;
        if ((NullOrNotNull[0] & 0x4) == 0) {
            driveType = (String) in.readObject();
        } else
            driveType = null;
        if ((NullOrNotNull[0] & 0x8) == 0) {
            fuelType = (String) in.readObject();
        } else
            fuelType = null;
        if ((NullOrNotNull[0] & 0x10) == 0) {
            id = (Integer) in.readObject();
        } else
            id = null;
        if ((NullOrNotNull[0] & 0x20) == 0) {
            prefLevel = (String) in.readObject();
        } else
            prefLevel = null;
        if ((NullOrNotNull[0] & 0x40) == 0) {
            pseudoCode = (String) in.readObject();
        } else
            pseudoCode = null;
        if ((NullOrNotNull[0] & 0x80) == 0) {
            transmissionType = (String) in.readObject();
        } else
            transmissionType = null;
        // The second mask byte holds the flags for the ninth and tenth fields, since eight flags
        // fill the first byte.
        if ((NullOrNotNull[1] & 0x1) == 0) {
            vehiculeCategory = (String) in.readObject();
        } else
            vehiculeCategory = null;
        if ((NullOrNotNull[1] & 0x2) == 0) {
            vehiculeType = (String) in.readObject();
        } else
            vehiculeType = null;
    }

        /**
         * Example: with only id and vehiculeType set, byte 0 gets every bit except 0x10, giving
         * 0xEF, and byte 1 gets 0x01 for the null vehiculeCategory; the stream then holds the mask
         * followed by id and vehiculeType. Only the fields declared here are written.
         */
        public void writeExternal(java.io.ObjectOutput out)
            throws java.io.IOException
        {
            // leading bitmask: a set bit marks a null field that is not written
            byte [] NullOrNotNull = new byte[2];
            if (airCondition == null)
                NullOrNotNull[0] |= 0x1;
            if (doorNumber == null)
                NullOrNotNull[0] |= 0x2;
            if (driveType == null)
                NullOrNotNull[0] |= 0x4;
            if (fuelType == null)
                NullOrNotNull[0] |= 0x8;
            if (id == null)
                NullOrNotNull[0] |= 0x10;
            if (prefLevel == null)
                NullOrNotNull[0] |= 0x20;
            if (pseudoCode == null)
                NullOrNotNull[0] |= 0x40;
            if (transmissionType == null)
                NullOrNotNull[0] |= 0x80;
            if (vehiculeCategory == null)
                NullOrNotNull[1] |= 0x1;
            if (vehiculeType == null)
                NullOrNotNull[1] |= 0x2;
            // The mask goes first so the reader knows which objects follow before it reads any of
            // them.
            out.write(NullOrNotNull);
            if (airCondition != null) {
                out.writeObject(airCondition);
            }
            if (doorNumber != null) {
                out.writeObject(doorNumber);
            }
            if (driveType != null) {
                out.writeObject(driveType);
            }
            if (fuelType != null) {
                out.writeObject(fuelType);
            }
            if (id != null) {
                out.writeObject(id);
            }
            if (prefLevel != null) {
                out.writeObject(prefLevel);
            }
            if (pseudoCode != null) {
                out.writeObject(pseudoCode);
            }
            if (transmissionType != null) {
                out.writeObject(transmissionType);
            }
            if (vehiculeCategory != null) {
                out.writeObject(vehiculeCategory);
            }
            if (vehiculeType != null) {
                out.writeObject(vehiculeType);
            }
        }
        
/**
 * Reuses the instance JiBX passes in when there is one and otherwise creates a fresh object; the
 * context is not consulted.
 */
public static VehiculeTypePref JiBX_CarRule_newinstance_2_0(VehiculeTypePref instance, UnmarshallingContext ctx)
        throws JiBXException {
    VehiculeTypePref obj = null;
    if (instance == null) {
        obj = new VehiculeTypePref();
    } else {
        obj = instance;
    }
    return obj;
}

/**
 * Fills the four attribute-borne fields from the current start tag. An absent attribute sets its
 * field to null rather than keeping an earlier value. The object is pushed as tracked while
 * reading and popped before returning.
 */
public static VehiculeTypePref JiBX_CarRule_unmarshalAttr_2_0(VehiculeTypePref obj, UnmarshallingContext ctx)
        throws JiBXException {
    String attrValue = null;
    ctx.pushTrackedObject(obj);
    attrValue = ctx.attributeText(null, "AirConditionInd", null);
    obj.airCondition = (attrValue == null) ? null : Utility.deserializeBoolean(attrValue);
    attrValue = ctx.attributeText(null, "FuelType", null);
    // Fuel, transmission and drive values pass through
    // VehiculeTypePrefConversion.removeUnspecifiedValue before they are stored, whereas
    // AirConditionInd is parsed as an XML boolean.
    obj.fuelType = (attrValue == null) ? null : VehiculeTypePrefConversion.removeUnspecifiedValue(attrValue);
    attrValue = ctx.attributeText(null, "TransmissionType", null);
    obj.transmissionType = (attrValue == null) ? null : VehiculeTypePrefConversion.removeUnspecifiedValue(attrValue);
    attrValue = ctx.attributeText(null, "DriveType", null);
    obj.driveType = (attrValue == null) ? null : VehiculeTypePrefConversion.removeUnspecifiedValue(attrValue);
    ctx.popObject();
    return obj;
}

/**
 * Reads the optional VehType child and then the optional VehClass child, each an empty element
 * carrying only attributes. Because the checks run in that order, a VehClass that comes before
 * VehType is read, and the VehType after it is left unconsumed for the caller.
 */
public static VehiculeTypePref JiBX_CarRule_unmarshal_2_0(VehiculeTypePref obj, UnmarshallingContext ctx)
        throws JiBXException {
    ctx.pushObject(obj);
    if (ctx.isAt(null, "VehType")) {
        ctx.parseToStartTag(null, "VehType");
        // The VehicleCategory attribute is stored in vehiculeType and DoorCount in doorNumber,
        // both as raw text; the marshal method writes them back under the same attribute names.
        obj.vehiculeType = ctx.attributeText(null, "VehicleCategory", null);
        obj.doorNumber = ctx.attributeText(null, "DoorCount", null);
        ctx.parsePastStartTag(null, "VehType");
        ctx.parsePastCurrentEndTag(null, "VehType");
    }
    if (ctx.isAt(null, "VehClass")) {
        ctx.parseToStartTag(null, "VehClass");
        // The Size attribute feeds vehiculeCategory.
        obj.vehiculeCategory = ctx.attributeText(null, "Size", null);
        ctx.parsePastStartTag(null, "VehClass");
        ctx.parsePastCurrentEndTag(null, "VehClass");
    }
    ctx.popObject();
    return obj;
}

/**
 * Returns true once any of the four attributes read by unmarshalAttr is present on the current
 * element; after a match, the done flag skips the remaining checks.
 */
public static boolean JiBX_CarRule_attrTest_2_0(UnmarshallingContext ctx)
        throws JiBXException {
    boolean done = false;
    if (!done) {
        if (ctx.hasAttribute(null, "AirConditionInd")) {
            done = true;
        }
    }
    if (!done) {
        if (ctx.hasAttribute(null, "FuelType")) {
            done = true;
        }
    }
    if (!done) {
        if (ctx.hasAttribute(null, "TransmissionType")) {
            done = true;
        }
    }
    if (!done) {
        if (ctx.hasAttribute(null, "DriveType")) {
            done = true;
        }
    }
    return done;
}

/**
 * Matches when the parser is positioned at either child element in no namespace, mirroring the two
 * optional blocks of the CarRule unmarshal method.
 */
public static boolean JiBX_CarRule_test_2_0(UnmarshallingContext ctx)
        throws JiBXException {
    return (ctx.isAt(null, "VehType") || ctx.isAt(null, "VehClass"));
}
 

/**
 * Writes the four attributes onto the start tag already open in the context, each only when its
 * field is non-null, so a null field produces no attribute at all.
 */
public static void JiBX_VehicleTypePref_marshalAttr_2_0(VehiculeTypePref obj, MarshallingContext ctx)
            throws JiBXException {
   ctx.pushObject(obj);
   MarshallingContext mctx = ctx; 
   if (obj.airCondition != null) {
      mctx = mctx.attribute(0, "AirConditionInd", Utility.serializeBoolean(obj.airCondition));
   }
   if (obj.fuelType != null) {
      mctx = mctx.attribute(0, "FuelType", obj.fuelType);
   }
   if (obj.transmissionType != null) {
      mctx = mctx.attribute(0, "TransmissionType", obj.transmissionType);
   }
   if (obj.driveType != null) {
      mctx.attribute(0, "DriveType", obj.driveType);
   }
   ctx.popObject();
}

/**
 * Always emits both VehType and VehClass as empty elements, even when all their fields are null,
 * whereas unmarshalling treats both as optional; marshalling an empty object therefore still
 * yields two bare elements.
 */
public static void JiBX_VehicleTypePref_marshal_2_0(VehiculeTypePref obj, MarshallingContext ctx)
            throws JiBXException {
   ctx.pushObject(obj);
   MarshallingContext mctx = ctx.startTagAttributes(0, "VehType"); 
   if (obj.vehiculeType != null) {
      mctx = mctx.attribute(0, "VehicleCategory", obj.vehiculeType);
   }
   if (obj.doorNumber != null) {
      mctx = mctx.attribute(0, "DoorCount", obj.doorNumber);
   }
   mctx.closeStartEmpty();
   mctx = ctx.startTagAttributes(0, "VehClass"); 
   if (obj.vehiculeCategory != null) {
      mctx = mctx.attribute(0, "Size", obj.vehiculeCategory);
   }
   mctx.closeStartEmpty();
   ctx.popObject();
}

/**
 * Follows the same reading sequence as the CarRule unmarshal method, but both elements must be
 * qualified by the namespace URI used here, while their attributes are still looked up with no
 * namespace.
 */
public static VehiculeTypePref JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0(VehiculeTypePref obj, UnmarshallingContext ctx)
throws JiBXException {
	ctx.pushObject(obj);
	if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "VehType")) {
		ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "VehType");
		obj.vehiculeType = ctx.attributeText(null, "VehicleCategory", null);
		obj.doorNumber = ctx.attributeText(null, "DoorCount", null);
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "VehType");
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "VehType");
	}
	if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "VehClass")) {
		ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "VehClass");
		obj.vehiculeCategory = ctx.attributeText(null, "Size", null);
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "VehClass");
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "VehClass");
	}
	ctx.popObject();
	return obj;
}

/**
 * Namespace-qualified counterpart of the CarRule test, matching either child element only within
 * that namespace.
 */
public static boolean JiBX_OTA_ProfileRulesRetrieveRS_binding_test_2_0(UnmarshallingContext ctx)
throws JiBXException {
	return (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "VehType") ||
			ctx.isAt("http://www.opentravel.org/OTA/2003/05", "VehClass"));
}
 
}

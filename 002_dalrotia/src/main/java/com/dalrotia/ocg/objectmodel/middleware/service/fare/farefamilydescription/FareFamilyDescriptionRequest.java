/*
 * Carries the fields of a fare family description request: an airline code descriptor, a fare
 * family, an origin-destination, a reference type and an int reference value. It supports value
 * equality, a visitor walk over its object children, and a compact externalized form.
 * writeExternal and readExternal share one flag byte whose bits mark absent fields, so both must
 * keep the same field order: airlineName, fareFamily, originDestination, referenceType, then
 * referenceValue.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareFamilyDescriptionRequest extends EntityImpl {
  private CodeDescriptor airlineName;
  private FareFamily fareFamily;
  private OriginDestination originDestination;
  /**
   * Externalized by its enum name and left out of the visitor walk.
   */
  private ReferenceTypeEnum referenceType;

  /**
   * Primitive, so it has no null flag and is always written as four bytes.
   */
  private int referenceValue;

  public CodeDescriptor getAirlineName() {
    return airlineName;
  }

  public void setAirlineName(CodeDescriptor airlineName) {
    this.airlineName = airlineName;
  }

  public FareFamily getFareFamily() {
    return fareFamily;
  }

  public void setFareFamily(FareFamily fareFamily) {
    this.fareFamily = fareFamily;
  }

  public OriginDestination getOriginDestination() {
    return originDestination;
  }

  public void setOriginDestination(OriginDestination originDestination) {
    this.originDestination = originDestination;
  }

  public ReferenceTypeEnum getReferenceType() {
    return referenceType;
  }

  public void setReferenceType(ReferenceTypeEnum referenceType) {
    this.referenceType = referenceType;
  }

  public int getReferenceValue() {
    return referenceValue;
  }

  public void setReferenceValue(int referenceValue) {
    this.referenceValue = referenceValue;
  }

  @Override
  public void accept(Visitor visitor) {
    // A null visitor ends the walk quietly instead of throwing.
    if (visitor == null) {
      return;
    }
    // When visit returns false the walk is pruned, so this object's children are not visited.
    if (!visitor.visit(this)) {
      return;
    }
    this.visitChildren(visitor);
  }

  @Override
  public void visitChildren(Visitor visitor) {
    // The parent's children are visited first, then airlineName, fareFamily and originDestination
    // in that order; referenceType and referenceValue are never visited.
    super.visitChildren(visitor);

    if (airlineName != null) {
      airlineName.accept(visitor);
    }
    if (fareFamily != null) {
      fareFamily.accept(visitor);
    }
    if (originDestination != null) {
      originDestination.accept(visitor);
    }

  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // The field assignments below copy references, so the copy shares its child objects with this
    // instance.
    FareFamilyDescriptionRequest copy = (FareFamilyDescriptionRequest) super.clone();

    copy.airlineName = airlineName;
    copy.fareFamily = fareFamily;
    copy.originDestination = originDestination;
    copy.referenceType = referenceType;

    return copy;
  }

  @Override
  public boolean equals(Object object) {
    if (object == null) {
      return false;
    }
    if (!(object instanceof FareFamilyDescriptionRequest)) {
      return false;
    }
    boolean eq = true;
    FareFamilyDescriptionRequest other = (FareFamilyDescriptionRequest) object;
    // Each object field is compared null-safely: two nulls match, while a null and a non-null do
    // not.
    eq = eq && (airlineName == null ? other.airlineName == null : airlineName.equals(other.airlineName));
    eq = eq && (fareFamily == null ? other.fareFamily == null : fareFamily.equals(other.fareFamily));
    eq = eq &&
      (originDestination == null ? other.originDestination == null : originDestination.equals(other.originDestination));
    eq = eq &&
      (referenceType == null ? other.referenceType == null : referenceType.equals(other.referenceType));

    eq = eq && referenceValue == other.referenceValue;
    return eq;
  }

  @Override
  public int hashCode() {
    // The hash is the seed plus each field's hash, with null counting as 0; with all object fields
    // null and referenceValue 5 it is 314164, because Integer.hashCode returns the value itself.
    int hc = 314159;

    hc += airlineName == null ? 0 : airlineName.hashCode();
    hc += fareFamily == null ? 0 : fareFamily.hashCode();
    hc += originDestination == null ? 0 : originDestination.hashCode();
    hc += referenceType == null ? 0 : referenceType.hashCode();
    hc += new Integer(referenceValue).hashCode();

    return hc;
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    // The flag byte holds one bit per nullable field (0x01 airlineName, 0x02 fareFamily, 0x04
    // originDestination, 0x08 referenceType); a clear bit means the value follows in the stream.
    byte[] nullOrNotNull = new byte[1];
    in.readFully(nullOrNotNull);
    if ((nullOrNotNull[0] & 0x01) == 0) {
      airlineName = (CodeDescriptor) in.readObject();
    }
    else {
      airlineName = null;
    }
    if ((nullOrNotNull[0] & 0x02) == 0) {
      fareFamily = (FareFamily) in.readObject();
    }
    else {
      fareFamily = null;
    }
    if ((nullOrNotNull[0] & 0x04) == 0) {
      originDestination = (OriginDestination) in.readObject();
    }
    else {
      originDestination = null;
    }
    if ((nullOrNotNull[0] & 0x08) == 0) {
      // The constant is looked up from the name that writeExternal wrote with writeUTF.
      referenceType = ReferenceTypeEnum.valueOf(in.readUTF());
    }
    else {
      referenceType = null;
    }
    // referenceValue always comes last, after any object fields that are present.
    referenceValue = in.readInt();
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    // Example: with airlineName and referenceType null the flag byte is 0x01 | 0x08 = 0x09, and
    // only fareFamily, originDestination and referenceValue follow it.
    byte[] nullOrNotNull = new byte[1];
    if (airlineName == null) {
      nullOrNotNull[0] |= 0x01;
    }
    if (fareFamily == null) {
      nullOrNotNull[0] |= 0x02;
    }
    if (originDestination == null) {
      nullOrNotNull[0] |= 0x04;
    }
    if (referenceType == null) {
      nullOrNotNull[0] |= 0x08;
    }
    // The flag byte goes first so readExternal knows which fields to expect before it reads any of
    // them.
    out.write(nullOrNotNull);
    if (airlineName != null) {
      out.writeObject(airlineName);
    }
    if (fareFamily != null) {
      out.writeObject(fareFamily);
    }
    if (originDestination != null) {
      out.writeObject(originDestination);
    }
    if (referenceType != null) {
      out.writeUTF(referenceType.name());
    }
    out.writeInt(referenceValue);
  }

}

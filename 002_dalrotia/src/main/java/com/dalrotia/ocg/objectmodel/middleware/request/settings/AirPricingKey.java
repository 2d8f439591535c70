/*
 * Keys an air pricing by one optional cabin type id, which is its whole identity. Equals and
 * hashCode compare only that id. Externalization encodes it as a presence flag followed by the
 * int.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The pricing key of an air pricing: the cabin type (fare command) it was priced with.
 */
public class AirPricingKey extends EntityImpl implements PricingKey {
  private Integer cabinTypeId;

  public AirPricingKey() {
  }

  public Integer getCabinTypeId() {
    return cabinTypeId;
  }

  public void setCabinTypeId(Integer cabinTypeId) {
    this.cabinTypeId = cabinTypeId;
  }

  /**
   * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
   */
  public void accept(Visitor visitor) {
    // Descends into the inherited children only when a visitor is given and its visit returns
    // true.
    if (visitor != null && visitor.visit(this)) {
      visitChildren(visitor);
    }
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof AirPricingKey)) {
      return false;
    }
    Integer other = ((AirPricingKey) object).cabinTypeId;
    return cabinTypeId == null ? other == null : cabinTypeId.equals(other);
  }

  @Override
  public int hashCode() {
    // Example: cabin type 3 hashes to 314159 + 3 = 314162, and a null id gives the bare seed.
    return 314159 + (cabinTypeId == null ? 0 : cabinTypeId.hashCode());
  }

  /**
   * A presence flag, then the cabin type id when present.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    cabinTypeId = in.readBoolean() ? Integer.valueOf(in.readInt()) : null;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // The flag lets null survive the round trip, which a bare writeInt could not express.
    // readExternal reads the flag first and only then the int.
    out.writeBoolean(cabinTypeId != null);
    if (cabinTypeId != null) {
      out.writeInt(cabinTypeId.intValue());
    }
  }
}

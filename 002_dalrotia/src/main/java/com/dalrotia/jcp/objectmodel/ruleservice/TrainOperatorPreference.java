package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.train.TrainTypeEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Class to represent data specific to railway rules
 *
 */
public class TrainOperatorPreference extends com.dalrotia.ocg.objectmodel.EntityImpl {

	private String operator;
	
	private Integer prefLevel;
		
	private TrainTypeEnum trainType;

	public String getOperator() {
  		return operator;
  	}
  	public void setOperator(String operator) {
  		this.operator = operator;
  	}
  	public Integer getPrefLevel() {
  		return prefLevel;
  	}
  	public void setPrefLevel(Integer prefLevel) {
  		this.prefLevel = prefLevel;
  	}
	public TrainTypeEnum getTrainType() {
		return trainType;
	}
	public void setTrainType(TrainTypeEnum trainType) {
		this.trainType = trainType;
	}
  
		
  	public void accept(Visitor visitor) {
  		// A null visitor is ignored, and a visit that returns false stops the descent into
  		// children.
  		if (null == visitor) { return; }
  		if (!visitor.visit(this)) { return; }
  		visitChildren(visitor);
  	}
  
  	public void visitChildren(Visitor visitor) {
  		super.visitChildren(visitor);
  	}
  	public Object clone() throws CloneNotSupportedException {
  		TrainOperatorPreference clone = (TrainOperatorPreference) super.clone();
		// The clone holds the same trainType reference as this object.
		clone.trainType = trainType;
  		return clone;
  	}
	
	/**
	 * Overridden to implement structural equivalence.
	 */
	public boolean equals(Object object) {
	  if ((null == object) || !(object instanceof TrainOperatorPreference)) {
	    return false;
	  }
	  boolean equal = true;
	  TrainOperatorPreference test = (TrainOperatorPreference)object;
	  // Each field is compared null-safely, so two null fields count as equal.
	  equal = equal && ((null == operator) ? (null == test.operator) : operator.equals(test.operator));
	  equal = equal && ((null == prefLevel) ? (null == test.prefLevel) : prefLevel.equals(test.prefLevel));
	  equal = equal && ((null == trainType) ? (null == test.trainType) : trainType.equals(test.trainType));
	  return equal;
	}
	
	public int hashCode() {
	  // Field hashes are summed onto a fixed seed, and null fields add 0. Equal objects hash alike
	  // because the same three fields drive equals.
	  int hash = 314159;
	  hash += ((operator == null) ? 0 : operator.hashCode());
	  hash += ((prefLevel == null) ? 0 : prefLevel.hashCode());
	  hash += ((trainType == null) ? 0 : trainType.hashCode());
	  return hash;
	}
	
	/**
	 * Overridden to implement compression. Null attributes are not written to the
	 * stream. A byte array is prepended to the stream to identify the nullity
	 * of the attributes.
	 */
	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
	  // Layout: one flag byte, then each non-null field in declaration order. Bit 0x01 is
	  // operator, 0x02 is prefLevel and 0x04 is trainType. A set bit means the field is null and
	  // nothing for it follows, so this must stay in step with writeExternal.
	  byte[] nullOrNotNull = new byte[1];
	  in.readFully(nullOrNotNull);
	  if ((nullOrNotNull[0]& 0x01) == 0) {
	  operator = (String) in.readObject();
	  } else {
	  operator = null;
	  }
	  if ((nullOrNotNull[0]& 0x02) == 0) {
	  prefLevel = (Integer) in.readObject();
	  } else {
	  prefLevel = null;
	  }
	  if ((nullOrNotNull[0]& 0x04) == 0) {
	    // trainType is stored by its constant name, not as an object, so the name read back must
	    // match an existing TrainTypeEnum constant.
	    trainType = TrainTypeEnum.valueOf(in.readUTF());
	  } else {
	    trainType = null;
	  }
	}
	
	/**
	 * The write order must match readExternal exactly. For example, an operator with a null
	 * prefLevel and null trainType gives the flag 0x06 followed by the operator string only.
	 */
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
	  byte[] nullOrNotNull = new byte[1];
	  if (operator == null) {
	  nullOrNotNull[0] |= 0x01;
	  }
	  if (prefLevel == null) {
	  nullOrNotNull[0] |= 0x02;
	  }
	  if (trainType == null) {
	    nullOrNotNull[0] |= 0x04;
	  }
	  out.write(nullOrNotNull);
	  if (operator != null) {
	  out.writeObject(operator);
	  }
	  if (prefLevel != null) {
	  out.writeObject(prefLevel);
	  }
	  if (trainType != null) {
	    out.writeUTF(trainType.name());
	  }
	}
	
	/**
	 * @param object the target to unmarshal into, or null if a new instance of
	 * com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference should be constructed and returned
	 * @param unmarshallingContext the unmarshalling context
	 * @return the instance of com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference created
	 * @exception org.jibx.runtime.JiBXException on error
	 */
	public static com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference JiBX_RailRule_newinstance_2_0(com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference object, org.jibx.runtime.impl.UnmarshallingContext unmarshallingContext) throws org.jibx.runtime.JiBXException {
	
	  // check for object provided
	  if (object == null) {
	  
	    // create new object
	    object = new com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference();
	  }
	  
	  // return result of creation chain
	  return object;
	}
	
	/**
	 * @param object instance to be used for unmarshalling values
	 * @param unmarshallingContext the unmarshalling context
	 * @return the instance updated with values from the context
	 * @throws org.jibx.runtime.JiBXException on error
	 */
	public static com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference JiBX_RailRule_unmarshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference object, org.jibx.runtime.impl.UnmarshallingContext unmarshallingContext) throws org.jibx.runtime.JiBXException {
	
	  // track deserialized object as current object
	  unmarshallingContext.pushTrackedObject(object);
	  
	  // unmarshal basic attribute "Code"
	  object.operator = unmarshallingContext.attributeText(null, "Code", null);
	  
	  // finished unmarshalling of object
	  unmarshallingContext.popObject();
	  
	  // return result of unmarshalling chain
	  return object;
	}

	/**
	 * @param object instance to be used for marshalling values
	 * @param marshallingContext the marshalling context
	 * @exception org.jibx.runtime.JiBXException on error
	 */
	public static void JiBX_RailRule_marshalAttr_2_0(com.dalrotia.jcp.objectmodel.ruleservice.TrainOperatorPreference object, org.jibx.runtime.impl.MarshallingContext marshallingContext) throws org.jibx.runtime.JiBXException {
	
	  // track current object being marshalled
	  marshallingContext.pushObject(object);
	  
	  // marshal attribute "Code" if value not null
	  if ((object.operator != null)) {
	    // Only operator maps to XML, as the "Code" attribute, and it is omitted when null.
	    // prefLevel and trainType never appear in this output.
	    marshallingContext.attribute(0, "Code", object.operator);
	  }
	  
	  // finished marshalling current object
	  marshallingContext.popObject();
	}

}

package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/** A unique id which can be used to reference another object.
 * 
 */
public class UniqueId extends EntityImpl {

	/**
	 * JiBX binding factory class names that refer to this class, each one enclosed by '|'.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_UniqueIDFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_RulesRetrieveRequestFactory|com.dalrotia.jcp.standard.business.ruleservice.command.binding.JiBX_OTA_ProfileRulesRetrieveRQ_bindingFactory|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
	
	private String id;
	private String idContext;
	private String instance;
	/**
	 * A primitive int, so it has no null state. It defaults to 0 and is always serialized,
	 * compared and hashed.
	 */
	private int type;
	
	/** Gets the id
	 * @return the id
	 */
	public String getId() {
		return this.id;
	}

	/** Sets the id
	 * @param id the id to set
	 */
	public void setId(final String id) {
		this.id = id;
	}

	/**
	 * @return the idContext
	 */
	public String getIdContext() {
		return this.idContext;
	}

	/**
	 * @param idContext the idContext to set
	 */
	public void setIdContext(final String idContext) {
		this.idContext = idContext;
	}

	/**
	 * @return the instance
	 */
	public String getInstance() {
		return this.instance;
	}

	/**
	 * @param instance the instance to set
	 */
	public void setInstance(final String instance) {
		this.instance = instance;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(final int type) {
		this.type = type;
	}

	/**
	 * A null visitor is ignored, and a visit that returns false skips visitChildren.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) {
			return;
		}

		if(!visitor.visit(this)) {
			return;
		}
		
		this.visitChildren(visitor);

	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(final Visitor visitor) {
		super.visitChildren(visitor);

	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		
		UniqueId clone = null;
		
		clone = (UniqueId) super.clone();
		
		return clone;
	}
	
	
	public boolean equals(final Object object) {
		if ((object == null) || !(object instanceof UniqueId)) {
		    return false;
		}
		
		boolean equal = true;
		
		UniqueId test = (UniqueId)object;
		
		equal = equal && ((this.id == null) ? (test.id == null) : this.id.equals(test.id));
		equal = equal && ((this.idContext == null) ? (test.idContext == null) : this.idContext.equals(test.idContext));
		equal = equal && ((this.instance == null) ? (test.instance == null) : this.instance.equals(test.instance));
		// type takes part in equality even when it was never set, so a default 0 differs from any
		// explicit non-zero type.
		equal = equal && ((this.type) == test.type);
		
		return equal;
	}

	
	
	public int hashCode() {
		int hash = 314159;
		
		hash += ((this.id == null) ? 0 : this.id.hashCode());
		hash += ((this.idContext == null) ? 0 : this.idContext.hashCode());
		hash += ((this.instance == null) ? 0 : this.instance.hashCode());
		// An Integer hashes to its own value, so a type of 3 adds exactly 3 to the hash.
		hash += (new Integer(this.type)).hashCode();
		
		return hash;
	}

	
	
	 /**
	  * Layout: a flag byte (0x01 id, 0x02 idContext, 0x04 instance, where a set bit means null),
	  * then the non-null strings in that order, then type as a 4-byte int.
	  */
	 public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		  byte[] nullOrNotNull = new byte[1];
		  in.readFully(nullOrNotNull);
		  
		  if ((nullOrNotNull[0]& 0x01) == 0) {
			  this.id = (String) in.readObject();
		  } else {
			  this.id = null;
		  }
		  
		  if ((nullOrNotNull[0]& 0x02) == 0) {
			  this.idContext = (String) in.readObject();
		  } else {
			  this.idContext = null;
		  }
		  
		  if ((nullOrNotNull[0]& 0x04) == 0) {
			  this.instance = (String) in.readObject();
		  } else {
			  this.instance = null;
		  }
		  
		  // type is read last and unconditionally, matching the writeInt that ends writeExternal.
		  this.type = in.readInt();
		  
		}

	 
	 
	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
	  byte[] nullOrNotNull = new byte[1];
	  
	  if (this.id == null) {
	  	nullOrNotNull[0] |= 0x01;
	  }
	  
	  if (this.idContext == null) {
		nullOrNotNull[0] |= 0x02;
	  }
	  
	  if (this.instance == null) {
		nullOrNotNull[0] |= 0x04;
	  }
	  
	  // For example, with only id set the flag is 0x06, followed by id and then type.
	  out.write(nullOrNotNull);
	  
	  if (this.id != null) {
	  	out.writeObject(this.id);
	  }
	  
	  if (this.idContext != null) {
		out.writeObject(this.idContext);
	  }
	  
	  if (this.instance != null) {
		out.writeObject(this.instance);
	  }
	  
	  // Always written, because an int cannot be null and so has no flag bit.
	  out.writeInt(this.type);
	}
	
	
	
	/**
	 * @param unmarshallingContext the unmarshalling context
	 * @return <b>true</b> if any of the attributes is present, otherwise <b>false</b>
	 * @throws JiBXException on error in unmarshalling
	 */
	public static boolean JiBX_UniqueID_attrTest_2_0(final UnmarshallingContext unmarshallingContext) throws JiBXException {
	
	  // check for any of the attributes
	  return unmarshallingContext.hasAttribute(null, "Type") || unmarshallingContext.hasAttribute(null, "Instance") || unmarshallingContext.hasAttribute(null, "ID") || unmarshallingContext.hasAttribute(null, "ID_Context");
	}

	
	
	/**
	 * @param object the target to unmarshal into, or null if a new instance of
	 * com.dalrotia.jcp.objectmodel.ruleservice.UniqueId should be constructed and returned
	 * @param unmarshallingContext the unmarshalling context
	 * @return the instance of com.dalrotia.jcp.objectmodel.ruleservice.UniqueId created
	 * @exception org.jibx.runtime.JiBXException on error
	 */
	public static UniqueId JiBX_UniqueID_newinstance_2_0(final UniqueId object, final UnmarshallingContext unmarshallingContext) throws JiBXException {
	
	  // check for object provided
	  UniqueId lObject = object;
	  
	  // A supplied instance is reused, and a new one is created only when none is given.
	  if (lObject == null) {
	  
	    // create new object
	    lObject = new UniqueId();
	  }
	  
	  // return result of creation chain
	  return lObject;
	}

	
	
	/**
	 * @param object instance to be used for unmarshalling values
	 * @param unmarshallingContext the unmarshalling context
	 * @return the instance updated with values from the context
	 * @throws JiBXException on error
	 */
	public static UniqueId JiBX_UniqueID_unmarshalAttr_2_0(final UniqueId object, final UnmarshallingContext unmarshallingContext) throws JiBXException {
	
	  // track deserialized object as current object
	  unmarshallingContext.pushTrackedObject(object);
	  
	  // unmarshal scalar attribute "Type"
	  object.type = unmarshallingContext.attributeInt(null, "Type");
	  
	  // unmarshal basic attribute "Instance"
	  object.instance = unmarshallingContext.attributeText(null, "Instance", null);
	  
	  // unmarshal basic attribute "ID"
	  object.id = unmarshallingContext.attributeText(null, "ID");
	  
	  // unmarshal basic attribute "ID_Context"
	  object.idContext = unmarshallingContext.attributeText(null, "ID_Context", null);
	  
	  // finished unmarshalling of object
	  unmarshallingContext.popObject();
	  
	  // return result of unmarshalling chain
	  return object;
	}

	
	
	/**
	 * @param object instance to be used for marshalling values
	 * @param marshallingContext the marshalling context
	 * @throws JiBXException on error
	 */
	public static void JiBX_UniqueID_marshalAttr_2_0(final UniqueId object, final MarshallingContext marshallingContext) throws JiBXException {
	
	  // track current object being marshalled
	  marshallingContext.pushObject(object);
	  
	  // marshal attribute "Type"
	  MarshallingContext lMarshallingContext = marshallingContext.attribute(0, "Type", Utility.serializeInt(object.type));
	  
	  // marshal attribute "Instance" if value not null
	  if ((object.instance != null)) {
	    // Attributes are emitted in the order Type, Instance, ID, ID_Context. Type and ID are
	    // written unconditionally, while Instance is written only when present.
	    lMarshallingContext = lMarshallingContext.attribute(0, "Instance", object.instance);
	  }
	  
	  // marshal attribute "ID"
	  lMarshallingContext = lMarshallingContext.attribute(0, "ID", object.id);
	  
	  // marshal attribute "ID_Context" if value not null
	  if ((object.idContext != null)) {
	    // ID_Context is optional and is written only when non-null. The context returned here is
	    // not needed afterwards.
	    lMarshallingContext.attribute(0, "ID_Context", object.idContext);
	  }
	  
	  // finished marshalling current object
	  marshallingContext.popObject();
	}

	
}

/*
 * Models an organization with an optional UniqueId, a name and a lazily created list of
 * CompanyAgency elements. It carries this data through JiBX XML unmarshalling, Java
 * externalization, visitor traversal and cloning. The list stays null until the first add, and the
 * list methods treat null as empty: the size is 0, lookups by index throw
 * IndexOutOfBoundsException, and removals return false. equals and hashCode follow the same rule,
 * so an organization with a null list and one with an empty list compare equal and hash alike. The
 * JiBX newinstance hook supplies the object that the unmarshal hook then fills from the element
 * content.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallable;

/**
 * Organization with a unique id, a name and a list of organization elements.
 * 
 */
public class Organization extends EntityImpl implements IUnmarshallable {
	/**
	 * UniqueId.
	 */
	private UniqueId id;

	/**
	 * Name.
	 */
	private String name;

	/**
	 * List of orgElements
	 */
	private List orgElements;
	
	/**
	 * Creates a new Organization and initializes all child properties.
	 */
	public Organization() {
		
		super();
		
		this.id = null;
		this.name = null;
		this.orgElements = null;
	}
	
	/**
	 * Returns Id.
	 * 
	 * @return Id of this Organization.
	 */
	public UniqueId getId() {
	    
		return this.id;
	}

	/**
	 * Sets Id.
	 * 
	 * @param id of this Organization
	 */
	public void setId(UniqueId id) {
	    
		this.id = id;
	}

	/**
	 * Returns Name.
	 * 
	 * @return Org name of this Organization
	 */
	public String getName() {

		return this.name;
	}
	
	/**
	 * Sets Name.
	 * 
	 * @param name of this Organization
	 */
	public void setName(String name) {

		this.name = name;
	}
	
	/**
	 * Returns the number of organization elements.
	 */
	public int getOrgElementsSize() {
		
		if (this.orgElements == null) {
			return 0;
		}
		
		return orgElements.size();
	}
	
	public boolean isOrgElementsEmpty() {
		
		if (this.orgElements == null) {
			return true;
		}
		
		return orgElements.isEmpty();
	}
	
	public void clearOrgElements() {
		
		if (this.orgElements == null) {
			return;
		}
		
		orgElements.clear();
	}
	
	public boolean containsOrgElement(final CompanyAgency orgElement) {
		
		if (this.orgElements == null) {
			return false;
		}
		
		return orgElements.contains(orgElement);
	}
	
	public Iterator getOrgElementsIterator() {
		
		if (this.orgElements == null) {
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		}
		
		return this.orgElements.iterator();
	}
	
	/**
	 * Creates the list on first use, so callers never need to initialise it.
	 */
	public boolean addOrgElement(final CompanyAgency orgelement) {
		
		if (this.orgElements == null) {
			this.orgElements = new java.util.ArrayList();
		}
		
		return this.orgElements.add(orgelement);
	}
	
	public boolean removeOrgElement(final CompanyAgency orgelement) {
		
		if (this.orgElements == null) {
			return false;
		}
		
		return  this.orgElements.remove(orgelement);
	}
	
	public CompanyAgency getOrgElementAt(final int index) {
		
		if (this.orgElements == null) {
			throw new IndexOutOfBoundsException();
		}
		
		return  (CompanyAgency)this.orgElements.get(index);
	}
	
	/**
	 * Inserts an element; on an absent list only index 0 is allowed.
	 */
	public void addOrgElementAt(final int index, CompanyAgency orgelement) {
		
		// With no list yet, only index 0 is a valid insert position, which matches what an empty
		// list would accept. Any other index throws before the list is created.
		if (this.orgElements == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			
			this.orgElements = new java.util.ArrayList();
		}
		
		this.orgElements.add(index, orgelement);
	}
	
	public CompanyAgency removeOrgElementAt(final int index) {
		
		if (this.orgElements == null) {
			throw new IndexOutOfBoundsException();
		}
		
		return (CompanyAgency)this.orgElements.remove(index);
	}
	
	/**
	 * Sorts in place with the given comparator. With a null list there is nothing to sort.
	 */
	public void sortOrgElements(final java.util.Comparator cmp) {
		
		if (this.orgElements == null) {
			return;
		}
		
		Collections.sort(this.orgElements, cmp);
	}
	
	@Override
	public void accept(final Visitor visitor) {

		if (visitor == null) {
			return;
		}

		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	@Override
	public void visitChildren(final Visitor visitor) {

		// Visits the superclass state first, then the id, then each non-null element in list
		// order. The name is a string and is not visited.
		super.visitChildren(visitor);

		if (null != this.id) {
			this.id.accept(visitor);
		}

		if (null != this.orgElements) {
			Iterator itOrgElements = this.orgElements.iterator();
			while(itOrgElements.hasNext()) {
				Visitable visitable = (CompanyAgency)itOrgElements.next();
				if(null != visitable) {
					visitable.accept(visitor);
				}
			}
	    }
	}

	@Override
	public Object clone() throws CloneNotSupportedException {

		// The copy shares the same UniqueId instance. The element list is copied through its own
		// clone method, looked up by reflection because List does not declare one. Any failure in
		// that call is rethrown as CloneNotSupportedException carrying the cause's message.
		final Organization clone = (Organization) super.clone();
		clone.id = this.id;
		
		if (null != this.orgElements) {
			try {
				java.lang.reflect.Method meth = this.orgElements.getClass().getMethod("clone", new Class[0]);
				Object val = meth.invoke(this.orgElements, new Object[0]);

				clone.orgElements = (List) val;

			} catch (Exception ex) {
				throw new CloneNotSupportedException( ex.getMessage());
			}
		}

		return clone;
	}

	@Override
	public boolean equals(final Object object) {

		if ((object == null) || !(object instanceof Organization)) {
			return false;
		}

		boolean eq = true;

		final Organization other = (Organization) object;
		eq = eq && ((this.id == null) ? other.id == null : this.id.equals(other.id));
		eq = eq && ((this.name== null) ? other.name == null : this.name.equals(other.name));

		// a missing list counts as equal to an empty one
		if (this.orgElements == null) {
			eq = eq && ((other.orgElements == null) || other.orgElements.isEmpty());
		} else if (other.orgElements == null) {
			eq = eq && ((this.orgElements ==  null) || this.orgElements.isEmpty());
		} else {
			eq = eq && this.orgElements.equals(other.orgElements);
		}

		return eq;
	}

	@Override
	public int hashCode() {

		int hc = 314159;

		hc += (this.id == null) ? 0 : this.id.hashCode();
		hc += (this.name == null) ? 0 : this.name.hashCode();
		// An empty list adds 0, just as a null one does, which keeps the hash consistent with
		// equals treating the two as the same.
		hc += (null != this.orgElements) && (!this.orgElements.isEmpty()) ? this.orgElements.hashCode() : 0;

		return hc;
	}

	@Override
	public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {

		boolean b;

		byte [] nullOrNotNull = new byte [1];
		in.readFully(nullOrNotNull);

		// Bits 0x01, 0x02 and 0x04 flag a null id, name and list. Data for the present fields
		// follows in that same order.
		if ((nullOrNotNull[0] & 0x01) == 0) {
			id = (UniqueId) in.readObject();
		} else {
			id = null;
		}
		
		if ((nullOrNotNull[0] & 0x02) == 0) {
			name = (String) in.readObject();
		} else {
			name = null;
		}
		
		if ((nullOrNotNull[0] & 0x04) == 0) {
			if (this.orgElements == null) {
				this.orgElements = new java.util.ArrayList();
			}

			// The list is read as a count followed, for each slot, by a presence boolean and then
			// the element only when that boolean is true. This keeps null entries in their
			// positions.
			int orgElementsLength = in.readInt();
			for (int i = 0; i < orgElementsLength; i++) {
				
				b = in.readBoolean();
				if (b) {
					CompanyAgency orgElement = (CompanyAgency) in.readObject();
					this.orgElements.add(orgElement);
				} else {
					this.orgElements.add(null);
				}
			}
		} else {
			this.orgElements = null;
		}
	}

	@Override
	public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {

		byte [] nullOrNotNull = new byte [1];

		if (this.id == null) {
			nullOrNotNull[0] |= (byte) 0x01;
		}

		if (this.name == null) {
			nullOrNotNull[0] |= (byte) 0x02;
		}

		if (null == this.orgElements) {
			nullOrNotNull[0] |= (byte) 0x04;
		}

		out.write(nullOrNotNull);

		if (null != this.id) {
			out.writeObject(this.id);
		}

		if (null != this.name) {
			out.writeObject(this.name);
		}

		if (null != this.orgElements) {
			// For a list holding an agency and then a null entry, this writes 2, true, the agency,
			// and false.
			out.writeInt(orgElements.size());
			Iterator it = orgElements.iterator();
			while(it.hasNext()) {
				CompanyAgency orgElement = (CompanyAgency) it.next();
				boolean b = null != orgElement;
				out.writeBoolean(b);

				if (b) {
					out.writeObject(orgElement);
				}
			}
		}
	}
	
	
	//
	// JiBX extension hooks
	// 
	
	
	public static Organization JiBX_OTA_ProfileRulesRetrieveRS_binding_newinstance_2_0(Organization val, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		
		if (val == null) {
			val = new Organization();
		}
		
		return val;
	}
	
	

	public static Organization JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_2_0 (Organization val, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		
		ctx.pushTrackedObject(val);
		
		// UniqueID is optional: when the next element is not UniqueID, the id is set to null. When
		// it is present, its attributes are read into an instance reused or created by the
		// UniqueId hooks, and then the parser moves past its start and end tags.
		if (ctx.isAt("http://www.opentravel.org/OTA/2003/05", "UniqueID")) {
			ctx.parseToStartTag("http://www.opentravel.org/OTA/2003/05", "UniqueID");
			val.id = UniqueId.JiBX_UniqueID_unmarshalAttr_2_0(UniqueId.JiBX_UniqueID_newinstance_2_0(val.id, ctx), ctx);
			ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "UniqueID");
			ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "UniqueID");
		} else {
			val.id = (UniqueId)null;
		}
		
		// The OrgName text becomes the name, with null as the default. The OrganizationElements
		// wrapper comes next; the binding adapter reads its children into the element list before
		// the parser moves past the wrapper's end tag.
		val.name = (java.lang.String)ctx.parseElementText("http://www.opentravel.org/OTA/2003/05", "OrgName", null);
		ctx.parsePastStartTag("http://www.opentravel.org/OTA/2003/05", "OrganizationElements");
		val.orgElements = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_ProfileRulesRetrieveRS_binding_unmarshal_1_196(
				JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_2(val.orgElements, ctx), ctx);
		ctx.parsePastCurrentEndTag("http://www.opentravel.org/OTA/2003/05", "OrganizationElements");

		ctx.popObject();

		return val;
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {

		// Delegates to the unmarshaller registered under this class name in the binding context.
		ctx.getUnmarshaller("com.dalrotia.jcp.objectmodel.ruleservice.Organization").unmarshal(this, ctx);
	}

	public String JiBX_getName() {

		return "com.dalrotia.jcp.objectmodel.ruleservice.Organization";
	}
	
	//
	// ------------- bindings -------------
	//
	
	/**
	 * Marshalling information string.
	 */
	public static final String JiBX_bindingList = "|com.dalrotia.jcp.objectmodel.ruleservice.JiBX_OTA_ProfileRulesRetrieveRS_bindingFactory|";
	

	public String JiBX_className() {
		return "com.dalrotia.jcp.objectmodel.ruleservice.Organization";
	}
}

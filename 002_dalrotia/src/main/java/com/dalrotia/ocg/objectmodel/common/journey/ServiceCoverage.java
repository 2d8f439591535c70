/*
 * Holds one service and the travellers, availability solutions and segments it covers. The three
 * lists are created on the first add, so a coverage that never receives an item keeps null for
 * that list. The index and size accessors treat a null list as empty. A visitor passing through
 * accept reaches only the service. clone gives the copy lists of its own, and the four fields go
 * to a stream in one fixed order that readExternal repeats.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription.IServiceInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * A service (a baggage allowance, a service fee, ...) and what it covers: the travellers, the
 * availability solutions and the segments it applies to. The lists stay null until the first add
 * and count as empty while null.
 */
public class ServiceCoverage
	extends EntityImpl
{
	/**
	 * These are raw lists: the add methods put only Traveller, AvailabilitySolution and
	 * AvailabilitySegmentInfo values in them, and getTravellerAt casts its element back to
	 * Traveller.
	 */
	private List travellers;
	private IServiceInfo service;
	private List availabilitySolutions;
	private List segments;

	/**
	 * Adds a traveller covered by the service.
	 * 
	 * @param traveller
	 *            Traveller
	 * @return true
	 */
	public boolean addTraveller(Traveller traveller)
	{
		// The list is created on the first add, so an instance never given a traveller keeps null
		// here, and writeExternal writes null for it.
		if (this.travellers == null)
		{
			this.travellers = new ArrayList();
		}
		return this.travellers.add(traveller);
	}

	/**
	 * @param index
	 *            position of the traveller
	 * @return the traveller at that position
	 */
	public Traveller getTravellerAt(int index)
	{
		// A null list means no traveller has been added yet, so every index is out of range, as it
		// would be on an empty list. Throwing here gives an IndexOutOfBoundsException instead of a
		// NullPointerException.
		if (this.travellers == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (Traveller) this.travellers.get(index);
	}

	/**
	 * @return the covered service
	 */
	public IServiceInfo getService()
	{
		return this.service;
	}

	/**
	 * @param service
	 *            the covered service
	 */
	public void setService(IServiceInfo service)
	{
		this.service = service;
	}

	/**
	 * Adds an availability solution the service applies to.
	 * 
	 * @param availabilitySolution
	 *            AvailabilitySolution
	 * @return true
	 */
	public boolean addAvailabilitySolution(AvailabilitySolution availabilitySolution)
	{
		if (this.availabilitySolutions == null)
		{
			this.availabilitySolutions = new ArrayList();
		}
		return this.availabilitySolutions.add(availabilitySolution);
	}

	/**
	 * @return the number of availability solutions
	 */
	public int getAvailabilitySolutionsSize()
	{
		return (this.availabilitySolutions == null) ? 0 : this.availabilitySolutions.size();
	}

	/**
	 * Adds a segment covered by the service.
	 * 
	 * @param segment
	 *            AvailabilitySegmentInfo
	 * @return true
	 */
	public boolean addSegment(AvailabilitySegmentInfo segment)
	{
		if (this.segments == null)
		{
			this.segments = new ArrayList();
		}
		return this.segments.add(segment);
	}

	/**
	 * @return the number of covered segments
	 */
	public int getSegmentsSize()
	{
		return (this.segments == null) ? 0 : this.segments.size();
	}

	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		// When the visitor answers false, the walk stops at this coverage: visitChildren is not
		// called and the service is not visited.
		if (!visitor.visit(this))
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Visits the service only; the travellers, solutions and segments belong to the proposal.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if (this.service != null)
		{
			this.service.accept(visitor);
		}
	}

	/**
	 * The copy gets its own lists holding the same elements.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		ServiceCoverage copy = (ServiceCoverage) super.clone();
		// Each non-null list is copied, so adding to the copy leaves this coverage unchanged. The
		// elements themselves are shared between the two, and a null list stays null.
		copy.travellers = (this.travellers == null) ? null : new ArrayList(this.travellers);
		copy.availabilitySolutions = (this.availabilitySolutions == null) ? null : new ArrayList(this.availabilitySolutions);
		copy.segments = (this.segments == null) ? null : new ArrayList(this.segments);
		return copy;
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		// readExternal reads these four objects back in this same order, so a field reordered or
		// added on one side only breaks reading.
		out.writeObject(this.travellers);
		out.writeObject(this.service);
		out.writeObject(this.availabilitySolutions);
		out.writeObject(this.segments);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		this.travellers = (List) in.readObject();
		this.service = (IServiceInfo) in.readObject();
		this.availabilitySolutions = (List) in.readObject();
		this.segments = (List) in.readObject();
	}
}

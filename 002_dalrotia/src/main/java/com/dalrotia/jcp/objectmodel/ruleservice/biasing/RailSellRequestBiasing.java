/*
 * Holds six optional lists of biasing parameters for a rail sell request and gives each list the
 * same family of accessors. Every list stays null until something is added or read in, and the
 * accessors treat null as empty. Visitor traversal, cloning, equality and hashing all walk the six
 * lists in the same declared order. readExternal and writeExternal share a wire layout: one byte
 * of null flags, then each present list as a count followed by per-element presence flags and
 * objects. Both methods must keep the same list order and the same bit positions, or a round trip
 * reads the wrong lists.
 */
package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The six list fields are private and set only by methods in this class, and every list it creates
 * is an ArrayList.
 */
public class RailSellRequestBiasing extends EntityImpl implements RequestBiasing 
{
	/**
	 * Null means the list was never created or was read in as absent. writeExternal keeps null
	 * apart from empty, but equals and hashCode treat the two alike.
	 */
	private List /*<EnumBiasingParameter>*/ coachPreference;

	/**
	 * A null list reports size 0, so callers need no null check before a size-bounded loop.
	 */
	public int getCoachPreferenceSize()
	{
		if(coachPreference == null)
			return 0;
		
		return coachPreference.size();
	}

	/**
	 * Returns true both for a null list and for an allocated list with no entries.
	 */
	public boolean isCoachPreferenceEmpty()
	{
		if(coachPreference == null)
			return true;
		
		return coachPreference.isEmpty();
	}

	/**
	 * Empties the list but keeps the instance, so a later writeExternal sends it as present with
	 * count 0 rather than flagging it null.
	 */
	public void clearCoachPreference()
	{
		if(coachPreference == null)
			return;
		
		coachPreference.clear();
	}

	/**
	 * Membership uses List.contains, which compares with the element's equals method; a null list
	 * never contains anything.
	 */
	public boolean containsCoachPreference(EnumBiasingParameter coachPreference)
	{
		if(this.coachPreference == null)
			return false;
			
		return this.coachPreference.contains(coachPreference);
	}

	/**
	 * Returns the live list's iterator, so removing through it changes this object. A null list
	 * yields the shared EmptyIterator instead of creating a list.
	 */
	public Iterator /*<EnumBiasingParameter>*/ getCoachPreferenceIterator()
	{
		if(coachPreference == null)
			return EmptyIterator.getInstance();
		
		return coachPreference.iterator();
	}

	/**
	 * Creates the list on first add. ArrayList.add always returns true, and duplicates and null
	 * elements are accepted as they are.
	 */
	public boolean addCoachPreference(EnumBiasingParameter coachPreference)
	{
		if(this.coachPreference == null)
			this.coachPreference = new ArrayList();
			
		return this.coachPreference.add(coachPreference);
	}

	public boolean removeCoachPreference(EnumBiasingParameter coachPreference)
	{
		if(this.coachPreference == null)
			return false;
		
		return this.coachPreference.remove(coachPreference);
	}

	/**
	 * A null list throws IndexOutOfBoundsException for any index, even 0, just as an empty list
	 * would.
	 */
	public EnumBiasingParameter getCoachPreferenceAt(int index)
	{
		if(coachPreference == null)
			throw new IndexOutOfBoundsException();
		
		return (EnumBiasingParameter) coachPreference.get(index);
	}

	/**
	 * On a null list only index 0 is valid, which matches ArrayList.add(index, e) on an empty list
	 * accepting only 0..size. For example, index 1 on a null list throws before any list is
	 * created, while index 0 creates the list and stores the element as its first entry.
	 */
	public void addCoachPreferenceAt(int index, EnumBiasingParameter coachPreference)
	{
		if(this.coachPreference == null)
		{
			if(index != 0)
				throw new IndexOutOfBoundsException();
			
			this.coachPreference = new ArrayList();
		}
			
		this.coachPreference.add(index, coachPreference);
	}
	
	/**
	 * Removes by position and returns the removed element; the list stays allocated even when it
	 * becomes empty.
	 */
	public EnumBiasingParameter removeCoachPreferenceAt(int index)
	{
		if(coachPreference == null)
			throw new IndexOutOfBoundsException();
		
		return (EnumBiasingParameter) coachPreference.remove(index);
	}

	/**
	 * Collections.sort is stable. With a null comparator it uses natural ordering, so the elements
	 * must then be mutually Comparable. A null list is left null.
	 */
	public void sortCoachPreference(Comparator cmp)
	{
		if(coachPreference == null)
			return;
		
		Collections.sort(coachPreference, cmp);
	}

	/**
	 * Same lazy-null rule as coachPreference; it holds enum-style parameters and uses flag bit
	 * 0x02 in the external form.
	 */
	private List /*<EnumBiasingParameter>*/ mealType;

	public int getMealTypeSize()
	{
		if(mealType == null)
			return 0;
		
		return mealType.size();
	}

	public boolean isMealTypeEmpty()
	{
		if(mealType == null)
			return true;
		
		return mealType.isEmpty();
	}

	public void clearMealType()
	{
		if(mealType == null)
			return;
		
		mealType.clear();
	}

	public boolean containsMealType(EnumBiasingParameter mealType)
	{
		if(this.mealType == null)
			return false;
			
		return this.mealType.contains(mealType);
	}

	public Iterator /*<EnumBiasingParameter>*/ getMealTypeIterator()
	{
		if(mealType == null)
			return EmptyIterator.getInstance();
		
		return mealType.iterator();
	}

	public boolean addMealType(EnumBiasingParameter mealType)
	{
		if(this.mealType == null)
			this.mealType = new ArrayList();
			
		return this.mealType.add(mealType);
	}

	public boolean removeMealType(EnumBiasingParameter mealType)
	{
		if(this.mealType == null)
			return false;
		
		return this.mealType.remove(mealType);
	}

	public EnumBiasingParameter getMealTypeAt(int index)
	{
		if(mealType == null)
			throw new IndexOutOfBoundsException();
		
		return (EnumBiasingParameter) mealType.get(index);
	}

	/**
	 * Like addCoachPreferenceAt, a missing list accepts only index 0 and is created just before
	 * the insert.
	 */
	public void addMealTypeAt(int index, EnumBiasingParameter mealType)
	{
		if(this.mealType == null)
		{
			if(index != 0)
				throw new IndexOutOfBoundsException();
			
			this.mealType = new ArrayList();
		}
			
		this.mealType.add(index, mealType);
	}
	
	public EnumBiasingParameter removeMealTypeAt(int index)
	{
		if(mealType == null)
			throw new IndexOutOfBoundsException();
		
		return (EnumBiasingParameter) mealType.remove(index);
	}

	public void sortMealType(Comparator cmp)
	{
		if(mealType == null)
			return;
		
		Collections.sort(mealType, cmp);
	}

	/**
	 * Unlike most of the lists, this one holds EntityBiasingParameter elements; it uses flag bit
	 * 0x04 in the external form.
	 */
	private List /*<EntityBiasingParameter>*/ seatAssignmentPref;

	public int getSeatAssignmentPrefSize()
	{
		if(seatAssignmentPref == null)
			return 0;
		
		return seatAssignmentPref.size();
	}

	public boolean isSeatAssignmentPrefEmpty()
	{
		if(seatAssignmentPref == null)
			return true;
		
		return seatAssignmentPref.isEmpty();
	}

	public void clearSeatAssignmentPref()
	{
		if(seatAssignmentPref == null)
			return;
		
		seatAssignmentPref.clear();
	}

	public boolean containsSeatAssignmentPref(EntityBiasingParameter seatAssignmentPref)
	{
		if(this.seatAssignmentPref == null)
			return false;
			
		return this.seatAssignmentPref.contains(seatAssignmentPref);
	}

	public Iterator /*<EntityBiasingParameter>*/ getSeatAssignmentPrefIterator()
	{
		if(seatAssignmentPref == null)
			return EmptyIterator.getInstance();
		
		return seatAssignmentPref.iterator();
	}

	public boolean addSeatAssignmentPref(EntityBiasingParameter seatAssignmentPref)
	{
		if(this.seatAssignmentPref == null)
			this.seatAssignmentPref = new ArrayList();
			
		return this.seatAssignmentPref.add(seatAssignmentPref);
	}

	public boolean removeSeatAssignmentPref(EntityBiasingParameter seatAssignmentPref)
	{
		if(this.seatAssignmentPref == null)
			return false;
		
		return this.seatAssignmentPref.remove(seatAssignmentPref);
	}

	public EntityBiasingParameter getSeatAssignmentPrefAt(int index)
	{
		if(seatAssignmentPref == null)
			throw new IndexOutOfBoundsException();
		
		return (EntityBiasingParameter) seatAssignmentPref.get(index);
	}

	public void addSeatAssignmentPrefAt(int index, EntityBiasingParameter seatAssignmentPref)
	{
		if(this.seatAssignmentPref == null)
		{
			if(index != 0)
				throw new IndexOutOfBoundsException();
			
			this.seatAssignmentPref = new ArrayList();
		}
			
		this.seatAssignmentPref.add(index, seatAssignmentPref);
	}
	
	/**
	 * Throws on a null list for any index, otherwise defers to ArrayList.remove(int), which shifts
	 * later entries down by one.
	 */
	public EntityBiasingParameter removeSeatAssignmentPrefAt(int index)
	{
		if(seatAssignmentPref == null)
			throw new IndexOutOfBoundsException();
		
		return (EntityBiasingParameter) seatAssignmentPref.remove(index);
	}

	public void sortSeatAssignmentPref(Comparator cmp)
	{
		if(seatAssignmentPref == null)
			return;
		
		Collections.sort(seatAssignmentPref, cmp);
	}

	/**
	 * Same lazy-null rule as the other lists; it uses flag bit 0x08 in the external form.
	 */
	private List /*<EnumBiasingParameter>*/ seatDirection;

	public int getSeatDirectionSize()
	{
		if(seatDirection == null)
			return 0;
		
		return seatDirection.size();
	}

	public boolean isSeatDirectionEmpty()
	{
		if(seatDirection == null)
			return true;
		
		return seatDirection.isEmpty();
	}

	public void clearSeatDirection()
	{
		if(seatDirection == null)
			return;
		
		seatDirection.clear();
	}

	public boolean containsSeatDirection(EnumBiasingParameter seatDirection)
	{
		if(this.seatDirection == null)
			return false;
			
		return this.seatDirection.contains(seatDirection);
	}

	public Iterator /*<EnumBiasingParameter>*/ getSeatDirectionIterator()
	{
		if(seatDirection == null)
			return EmptyIterator.getInstance();
		
		return seatDirection.iterator();
	}

	public boolean addSeatDirection(EnumBiasingParameter seatDirection)
	{
		if(this.seatDirection == null)
			this.seatDirection = new ArrayList();
			
		return this.seatDirection.add(seatDirection);
	}

	public boolean removeSeatDirection(EnumBiasingParameter seatDirection)
	{
		if(this.seatDirection == null)
			return false;
		
		return this.seatDirection.remove(seatDirection);
	}

	public EnumBiasingParameter getSeatDirectionAt(int index)
	{
		if(seatDirection == null)
			throw new IndexOutOfBoundsException();
		
		return (EnumBiasingParameter) seatDirection.get(index);
	}

	public void addSeatDirectionAt(int index, EnumBiasingParameter seatDirection)
	{
		if(this.seatDirection == null)
		{
			if(index != 0)
				throw new IndexOutOfBoundsException();
			
			this.seatDirection = new ArrayList();
		}
			
		this.seatDirection.add(index, seatDirection);
	}
	
	public EnumBiasingParameter removeSeatDirectionAt(int index)
	{
		if(seatDirection == null)
			throw new IndexOutOfBoundsException();
		
		return (EnumBiasingParameter) seatDirection.remove(index);
	}

	public void sortSeatDirection(Comparator cmp)
	{
		if(seatDirection == null)
			return;
		
		Collections.sort(seatDirection, cmp);
	}

	/**
	 * Same lazy-null rule as the other lists; it uses flag bit 0x10 in the external form.
	 */
	private List /*<EnumBiasingParameter>*/ seatType;

	public int getSeatTypeSize()
	{
		if(seatType == null)
			return 0;
		
		return seatType.size();
	}

	public boolean isSeatTypeEmpty()
	{
		if(seatType == null)
			return true;
		
		return seatType.isEmpty();
	}

	public void clearSeatType()
	{
		if(seatType == null)
			return;
		
		seatType.clear();
	}

	public boolean containsSeatType(EnumBiasingParameter seatType)
	{
		if(this.seatType == null)
			return false;
			
		return this.seatType.contains(seatType);
	}

	public Iterator /*<EnumBiasingParameter>*/ getSeatTypeIterator()
	{
		if(seatType == null)
			return EmptyIterator.getInstance();
		
		return seatType.iterator();
	}

	public boolean addSeatType(EnumBiasingParameter seatType)
	{
		if(this.seatType == null)
			this.seatType = new ArrayList();
			
		return this.seatType.add(seatType);
	}

	public boolean removeSeatType(EnumBiasingParameter seatType)
	{
		if(this.seatType == null)
			return false;
		
		return this.seatType.remove(seatType);
	}

	public EnumBiasingParameter getSeatTypeAt(int index)
	{
		if(seatType == null)
			throw new IndexOutOfBoundsException();
		
		return (EnumBiasingParameter) seatType.get(index);
	}

	public void addSeatTypeAt(int index, EnumBiasingParameter seatType)
	{
		if(this.seatType == null)
		{
			if(index != 0)
				throw new IndexOutOfBoundsException();
			
			this.seatType = new ArrayList();
		}
			
		this.seatType.add(index, seatType);
	}
	
	public EnumBiasingParameter removeSeatTypeAt(int index)
	{
		if(seatType == null)
			throw new IndexOutOfBoundsException();
		
		return (EnumBiasingParameter) seatType.remove(index);
	}

	public void sortSeatType(Comparator cmp)
	{
		if(seatType == null)
			return;
		
		Collections.sort(seatType, cmp);
	}

	/**
	 * Holds BooleanBiasingParameter elements and uses flag bit 0x20, the highest bit this class
	 * sets in the null-flag byte.
	 */
	private List /*<BooleanBiasingParameter>*/ smokingAllowed;

	public int getSmokingAllowedSize()
	{
		if(smokingAllowed == null)
			return 0;
		
		return smokingAllowed.size();
	}

	public boolean isSmokingAllowedEmpty()
	{
		if(smokingAllowed == null)
			return true;
		
		return smokingAllowed.isEmpty();
	}

	public void clearSmokingAllowed()
	{
		if(smokingAllowed == null)
			return;
		
		smokingAllowed.clear();
	}

	public boolean containsSmokingAllowed(BooleanBiasingParameter smokingAllowed)
	{
		if(this.smokingAllowed == null)
			return false;
			
		return this.smokingAllowed.contains(smokingAllowed);
	}

	public Iterator /*<BooleanBiasingParameter>*/ getSmokingAllowedIterator()
	{
		if(smokingAllowed == null)
			return EmptyIterator.getInstance();
		
		return smokingAllowed.iterator();
	}

	public boolean addSmokingAllowed(BooleanBiasingParameter smokingAllowed)
	{
		if(this.smokingAllowed == null)
			this.smokingAllowed = new ArrayList();
			
		return this.smokingAllowed.add(smokingAllowed);
	}

	public boolean removeSmokingAllowed(BooleanBiasingParameter smokingAllowed)
	{
		if(this.smokingAllowed == null)
			return false;
		
		return this.smokingAllowed.remove(smokingAllowed);
	}

	public BooleanBiasingParameter getSmokingAllowedAt(int index)
	{
		if(smokingAllowed == null)
			throw new IndexOutOfBoundsException();
		
		return (BooleanBiasingParameter) smokingAllowed.get(index);
	}

	public void addSmokingAllowedAt(int index, BooleanBiasingParameter smokingAllowed)
	{
		if(this.smokingAllowed == null)
		{
			if(index != 0)
				throw new IndexOutOfBoundsException();
			
			this.smokingAllowed = new ArrayList();
		}
			
		this.smokingAllowed.add(index, smokingAllowed);
	}
	
	public BooleanBiasingParameter removeSmokingAllowedAt(int index)
	{
		if(smokingAllowed == null)
			throw new IndexOutOfBoundsException();
		
		return (BooleanBiasingParameter) smokingAllowed.remove(index);
	}

	/**
	 * A null comparator means natural ordering of the elements; a null list is left untouched.
	 */
	public void sortSmokingAllowed(Comparator cmp)
	{
		if(smokingAllowed == null)
			return;
		
		Collections.sort(smokingAllowed, cmp);
	}


	/**
	 * A null visitor does nothing. If visit returns false for this object, its children are
	 * skipped, which lets a visitor prune the traversal here.
	 */
	public void accept(Visitor visitor)
	{
		if(visitor == null)
			return;
		
		if(!visitor.visit(this))
			return;

		visitChildren(visitor);
	}

	/**
	 * The superclass's children are visited first, then each list's entries in declared order from
	 * coachPreference to smokingAllowed. Null entries, which readExternal can store, are skipped
	 * rather than dereferenced.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);

		if(coachPreference != null)
		{
			Iterator itCoachPreference = coachPreference.iterator();
			while(itCoachPreference.hasNext())
			{
				// The cast fails with ClassCastException if an element of another type was put in
				// the list.
				Visitable visitable = (EnumBiasingParameter) itCoachPreference.next();
		
				if(visitable == null)
					continue;
					
				visitable.accept(visitor);
			}
		}
		if(mealType != null)
		{
			Iterator itMealType = mealType.iterator();
			while(itMealType.hasNext())
			{
				Visitable visitable = (EnumBiasingParameter) itMealType.next();
		
				if(visitable == null)
					continue;
					
				visitable.accept(visitor);
			}
		}
		if(seatAssignmentPref != null)
		{
			Iterator itSeatAssignmentPref = seatAssignmentPref.iterator();
			while(itSeatAssignmentPref.hasNext())
			{
				Visitable visitable = (EntityBiasingParameter) itSeatAssignmentPref.next();
		
				if(visitable == null)
					continue;
					
				visitable.accept(visitor);
			}
		}
		if(seatDirection != null)
		{
			Iterator itSeatDirection = seatDirection.iterator();
			while(itSeatDirection.hasNext())
			{
				Visitable visitable = (EnumBiasingParameter) itSeatDirection.next();
		
				if(visitable == null)
					continue;
					
				visitable.accept(visitor);
			}
		}
		if(seatType != null)
		{
			Iterator itSeatType = seatType.iterator();
			while(itSeatType.hasNext())
			{
				Visitable visitable = (EnumBiasingParameter) itSeatType.next();
		
				if(visitable == null)
					continue;
					
				visitable.accept(visitor);
			}
		}
		if(smokingAllowed != null)
		{
			Iterator itSmokingAllowed = smokingAllowed.iterator();
			while(itSmokingAllowed.hasNext())
			{
				Visitable visitable = (BooleanBiasingParameter) itSmokingAllowed.next();
		
				if(visitable == null)
					continue;
					
				visitable.accept(visitor);
			}
		}
	}

	/**
	 * super.clone gives a field-by-field copy, so each non-null list is then replaced by its own
	 * clone to stop the copies sharing one list. List does not declare clone, so the public clone
	 * method is found by reflection. ArrayList.clone is shallow, so both objects still share the
	 * element instances.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		RailSellRequestBiasing copy = (RailSellRequestBiasing) super.clone();

		if(coachPreference != null)
		{
			try
			{
				copy.coachPreference = (List) coachPreference.getClass().getMethod("clone").invoke(coachPreference);
			}
			catch(Exception ex)
			{
				// Any reflection failure is rethrown carrying only the message, not the original
				// exception as its cause.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if(mealType != null)
		{
			try
			{
				copy.mealType = (List) mealType.getClass().getMethod("clone").invoke(mealType);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if(seatAssignmentPref != null)
		{
			try
			{
				copy.seatAssignmentPref = (List) seatAssignmentPref.getClass().getMethod("clone").invoke(seatAssignmentPref);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if(seatDirection != null)
		{
			try
			{
				copy.seatDirection = (List) seatDirection.getClass().getMethod("clone").invoke(seatDirection);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if(seatType != null)
		{
			try
			{
				copy.seatType = (List) seatType.getClass().getMethod("clone").invoke(seatType);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if(smokingAllowed != null)
		{
			try
			{
				copy.smokingAllowed = (List) smokingAllowed.getClass().getMethod("clone").invoke(smokingAllowed);
			}
			catch(Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	/**
	 * A null list and an empty list count as equal. For example, an object whose mealType was
	 * never set equals one whose mealType was added to and then cleared. Non-empty lists are
	 * compared with List.equals, which depends on order and compares elements with their own
	 * equals. Only this class's six lists are compared.
	 */
	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof RailSellRequestBiasing))
			return false;

		// eq is only ever narrowed with &&, so once one list differs the result stays false
		// through the later checks.
		boolean eq = true;

		RailSellRequestBiasing other = (RailSellRequestBiasing) object;

		if(coachPreference == null)
		{
			eq = eq && (other.coachPreference == null || other.coachPreference.isEmpty());
		}
		else
		{
			if(other.coachPreference == null)
				eq = eq && (coachPreference == null || coachPreference.isEmpty());
			else
				eq = eq && coachPreference.equals(other.coachPreference);
		}
		if(mealType == null)
		{
			eq = eq && (other.mealType == null || other.mealType.isEmpty());
		}
		else
		{
			if(other.mealType == null)
				eq = eq && (mealType == null || mealType.isEmpty());
			else
				eq = eq && mealType.equals(other.mealType);
		}
		if(seatAssignmentPref == null)
		{
			eq = eq && (other.seatAssignmentPref == null || other.seatAssignmentPref.isEmpty());
		}
		else
		{
			if(other.seatAssignmentPref == null)
				eq = eq && (seatAssignmentPref == null || seatAssignmentPref.isEmpty());
			else
				eq = eq && seatAssignmentPref.equals(other.seatAssignmentPref);
		}
		if(seatDirection == null)
		{
			eq = eq && (other.seatDirection == null || other.seatDirection.isEmpty());
		}
		else
		{
			if(other.seatDirection == null)
				eq = eq && (seatDirection == null || seatDirection.isEmpty());
			else
				eq = eq && seatDirection.equals(other.seatDirection);
		}
		if(seatType == null)
		{
			eq = eq && (other.seatType == null || other.seatType.isEmpty());
		}
		else
		{
			if(other.seatType == null)
				eq = eq && (seatType == null || seatType.isEmpty());
			else
				eq = eq && seatType.equals(other.seatType);
		}
		if(smokingAllowed == null)
		{
			eq = eq && (other.smokingAllowed == null || other.smokingAllowed.isEmpty());
		}
		else
		{
			if(other.smokingAllowed == null)
				eq = eq && (smokingAllowed == null || smokingAllowed.isEmpty());
			else
				eq = eq && smokingAllowed.equals(other.smokingAllowed);
		}

		return eq;
	}

	/**
	 * The hash starts from a fixed seed and adds each list's hash. Null and empty lists both add
	 * 0, which keeps hashCode consistent with equals treating them alike. The int sum may overflow
	 * and wrap, which is harmless for hashing.
	 */
	public int hashCode()
	{
		int hc = 314159;

		hc += coachPreference != null && !coachPreference.isEmpty() ? coachPreference.hashCode() : 0;
		hc += mealType != null && !mealType.isEmpty() ? mealType.hashCode() : 0;
		hc += seatAssignmentPref != null && !seatAssignmentPref.isEmpty() ? seatAssignmentPref.hashCode() : 0;
		hc += seatDirection != null && !seatDirection.isEmpty() ? seatDirection.hashCode() : 0;
		hc += seatType != null && !seatType.isEmpty() ? seatType.hashCode() : 0;
		hc += smokingAllowed != null && !smokingAllowed.isEmpty() ? smokingAllowed.hashCode() : 0;

		return hc;
	}

	/**
	 * Reads the layout writeExternal produces. In the single flag byte a set bit means the list is
	 * null, and a clear bit means a count and its elements follow. For example, a flag byte of
	 * 0x05 sets coachPreference and seatAssignmentPref to null and reads the other four lists, in
	 * declared order. Entries are appended to any list the object already holds.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if((nullOrNotNull[0] & 0x01) == 0)
		{
			if(this.coachPreference == null)
				this.coachPreference = new ArrayList();
				
			int coachPreferenceLength = in.readInt();
			for(int i = 0; i < coachPreferenceLength; i++)
			{
				// Each entry is preceded by a presence flag; false stores a null at that position
				// so later indexes keep their places.
				boolean b = in.readBoolean();
				if(b)
				{
					// readObject can throw ClassNotFoundException, and the cast throws
					// ClassCastException if the stream holds another type.
					EnumBiasingParameter coachPreference = (EnumBiasingParameter) in.readObject();
					this.coachPreference.add(coachPreference);
				}
				else
					this.coachPreference.add(null);
			}
		}
		else
			this.coachPreference = null;

		if((nullOrNotNull[0] & 0x02) == 0)
		{
			if(this.mealType == null)
				this.mealType = new ArrayList();
				
			int mealTypeLength = in.readInt();
			for(int i = 0; i < mealTypeLength; i++)
			{
				boolean b = in.readBoolean();
				if(b)
				{
					EnumBiasingParameter mealType = (EnumBiasingParameter) in.readObject();
					this.mealType.add(mealType);
				}
				else
					this.mealType.add(null);
			}
		}
		else
			this.mealType = null;

		if((nullOrNotNull[0] & 0x04) == 0)
		{
			if(this.seatAssignmentPref == null)
				this.seatAssignmentPref = new ArrayList();
				
			int seatAssignmentPrefLength = in.readInt();
			for(int i = 0; i < seatAssignmentPrefLength; i++)
			{
				boolean b = in.readBoolean();
				if(b)
				{
					EntityBiasingParameter seatAssignmentPref = (EntityBiasingParameter) in.readObject();
					this.seatAssignmentPref.add(seatAssignmentPref);
				}
				else
					this.seatAssignmentPref.add(null);
			}
		}
		else
			this.seatAssignmentPref = null;

		if((nullOrNotNull[0] & 0x08) == 0)
		{
			if(this.seatDirection == null)
				this.seatDirection = new ArrayList();
				
			int seatDirectionLength = in.readInt();
			for(int i = 0; i < seatDirectionLength; i++)
			{
				boolean b = in.readBoolean();
				if(b)
				{
					EnumBiasingParameter seatDirection = (EnumBiasingParameter) in.readObject();
					this.seatDirection.add(seatDirection);
				}
				else
					this.seatDirection.add(null);
			}
		}
		else
			this.seatDirection = null;

		if((nullOrNotNull[0] & 0x10) == 0)
		{
			if(this.seatType == null)
				this.seatType = new ArrayList();
				
			int seatTypeLength = in.readInt();
			for(int i = 0; i < seatTypeLength; i++)
			{
				boolean b = in.readBoolean();
				if(b)
				{
					EnumBiasingParameter seatType = (EnumBiasingParameter) in.readObject();
					this.seatType.add(seatType);
				}
				else
					this.seatType.add(null);
			}
		}
		else
			this.seatType = null;

		if((nullOrNotNull[0] & 0x20) == 0)
		{
			if(this.smokingAllowed == null)
				this.smokingAllowed = new ArrayList();
				
			int smokingAllowedLength = in.readInt();
			for(int i = 0; i < smokingAllowedLength; i++)
			{
				boolean b = in.readBoolean();
				if(b)
				{
					BooleanBiasingParameter smokingAllowed = (BooleanBiasingParameter) in.readObject();
					this.smokingAllowed.add(smokingAllowed);
				}
				else
					this.smokingAllowed.add(null);
			}
		}
		else
			this.smokingAllowed = null;
	}

	/**
	 * Builds a flag byte with one bit per null list, writes it first, then writes each non-null
	 * list in the order readExternal reads them. For example, if only mealType and smokingAllowed
	 * are null the byte is 0x02 | 0x20 = 0x22.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];

		if(coachPreference == null)
			nullOrNotNull[0] |= 0x01;

		if(mealType == null)
			nullOrNotNull[0] |= 0x02;

		if(seatAssignmentPref == null)
			nullOrNotNull[0] |= 0x04;

		if(seatDirection == null)
			nullOrNotNull[0] |= 0x08;

		if(seatType == null)
			nullOrNotNull[0] |= 0x10;

		if(smokingAllowed == null)
			nullOrNotNull[0] |= 0x20;

		// out.write(byte[]) sends the single flag byte raw, which matches readExternal's readFully
		// into a one-byte array.
		out.write(nullOrNotNull);

		// An empty but non-null list is written as count 0 with its flag bit clear, so a round
		// trip keeps it empty rather than null.
		if(coachPreference != null)
		{
			out.writeInt(coachPreference.size());
			Iterator it = coachPreference.iterator();
			while(it.hasNext())
			{
				EnumBiasingParameter coachPreference = (EnumBiasingParameter) it.next();
				
				// The presence flag lets null elements survive the round trip without writeObject
				// being given a null.
				boolean b = coachPreference != null;
				out.writeBoolean(b);
				if(b)
					out.writeObject(coachPreference);
			}
		}

		if(mealType != null)
		{
			out.writeInt(mealType.size());
			Iterator it = mealType.iterator();
			while(it.hasNext())
			{
				EnumBiasingParameter mealType = (EnumBiasingParameter) it.next();
				
				boolean b = mealType != null;
				out.writeBoolean(b);
				if(b)
					out.writeObject(mealType);
			}
		}

		if(seatAssignmentPref != null)
		{
			out.writeInt(seatAssignmentPref.size());
			Iterator it = seatAssignmentPref.iterator();
			while(it.hasNext())
			{
				EntityBiasingParameter seatAssignmentPref = (EntityBiasingParameter) it.next();
				
				boolean b = seatAssignmentPref != null;
				out.writeBoolean(b);
				if(b)
					out.writeObject(seatAssignmentPref);
			}
		}

		if(seatDirection != null)
		{
			out.writeInt(seatDirection.size());
			Iterator it = seatDirection.iterator();
			while(it.hasNext())
			{
				EnumBiasingParameter seatDirection = (EnumBiasingParameter) it.next();
				
				boolean b = seatDirection != null;
				out.writeBoolean(b);
				if(b)
					out.writeObject(seatDirection);
			}
		}

		if(seatType != null)
		{
			out.writeInt(seatType.size());
			Iterator it = seatType.iterator();
			while(it.hasNext())
			{
				EnumBiasingParameter seatType = (EnumBiasingParameter) it.next();
				
				boolean b = seatType != null;
				out.writeBoolean(b);
				if(b)
					out.writeObject(seatType);
			}
		}

		// This is the last section, so the stream for this object ends after the final
		// smokingAllowed entry; any change here must be made in readExternal too.
		if(smokingAllowed != null)
		{
			out.writeInt(smokingAllowed.size());
			Iterator it = smokingAllowed.iterator();
			while(it.hasNext())
			{
				BooleanBiasingParameter smokingAllowed = (BooleanBiasingParameter) it.next();
				
				boolean b = smokingAllowed != null;
				out.writeBoolean(b);
				if(b)
					out.writeObject(smokingAllowed);
			}
		}
	}
}

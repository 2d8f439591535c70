/*
 * Holds display settings as a visitable, cloneable, externalizable entity: a calendar mode,
 * filtering and sorting options, a list of currency code strings and a main-currency flag. The
 * currency list stays null until a code is added, so each list accessor checks for null first and
 * then acts as if the list were empty. accept passes this object to the visitor and, when visit
 * returns true, goes on into the filtering and sorting options. writeExternal and readExternal
 * share one layout: a flag byte marking null fields, then the present fields in declaration order,
 * so the two must change together.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.FilteringOption;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DisplayPreference
	extends EntityImpl
	implements Entity // +baseGen+
{
	private CalendarModeEnum calendarMode;

	private FilteringOption filteringOption;

	/**
	 * Raw List of String that may hold null entries, which serialization preserves; it stays null
	 * until the first add or a read that finds the list present.
	 */
	private List preferredCurrencyCodes;

	private boolean rateToMainCurrency = false;

	private SortingOption sortingOption;

	public CalendarModeEnum getCalendarMode()
	{
		return this.calendarMode;
	}

	public void setCalendarMode(CalendarModeEnum calendarMode)
	{
		this.calendarMode = calendarMode;
	}

	public FilteringOption getFilteringOption()
	{
		return this.filteringOption;
	}

	public void setFilteringOption(FilteringOption filteringOption)
	{
		this.filteringOption = filteringOption;
	}

	public int getPreferredCurrencyCodesSize()
	{
		if (this.preferredCurrencyCodes == null)
		{
			return 0;
		}
		return this.preferredCurrencyCodes.size();
	}

	public boolean isPreferredCurrencyCodesEmpty()
	{
		if (this.preferredCurrencyCodes == null)
		{
			return true;
		}
		return this.preferredCurrencyCodes.isEmpty();
	}

	public void clearPreferredCurrencyCodes()
	{
		if (this.preferredCurrencyCodes == null)
		{
			return;
		}
		this.preferredCurrencyCodes.clear();
	}

	public boolean containsPreferredCurrencyCode(String preferredCurrencyCode)
	{
		if (this.preferredCurrencyCodes == null)
		{
			return false;
		}
		return this.preferredCurrencyCodes.contains(preferredCurrencyCode);
	}

	public Iterator getPreferredCurrencyCodesIterator()
	{
		if (this.preferredCurrencyCodes == null)
		{
			return EmptyIterator.getInstance();
		}
		return this.preferredCurrencyCodes.iterator();
	}

	public boolean addPreferredCurrencyCode(String preferredCurrencyCode)
	{
		if (this.preferredCurrencyCodes == null)
		{
			this.preferredCurrencyCodes = new ArrayList();
		}
		return this.preferredCurrencyCodes.add(preferredCurrencyCode);
	}

	public boolean removePreferredCurrencyCode(String preferredCurrencyCode)
	{
		if (this.preferredCurrencyCodes == null)
		{
			return false;
		}
		return this.preferredCurrencyCodes.remove(preferredCurrencyCode);
	}

	/**
	 * A null list is treated as empty, so any index is out of range.
	 */
	public String getPreferredCurrencyCodeAt(int index)
	{
		if (this.preferredCurrencyCodes == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (String) this.preferredCurrencyCodes.get(index);
	}

	/**
	 * An empty list accepts an insert only at index 0, so the list is created only for that index;
	 * for example, index 1 on a null list throws before anything is allocated.
	 */
	public void addPreferredCurrencyCodeAt(int index, String preferredCurrencyCode)
	{
		if (this.preferredCurrencyCodes == null)
		{
			if (index != 0)
			{
				throw new IndexOutOfBoundsException();
			}
			else
			{
				this.preferredCurrencyCodes = new ArrayList();
			}
		}
		this.preferredCurrencyCodes.add(index, preferredCurrencyCode);
	}

	public String removePreferredCurrencyCodeAt(int index)
	{
		if (this.preferredCurrencyCodes == null)
		{
			throw new IndexOutOfBoundsException();
		}
		return (String) this.preferredCurrencyCodes.remove(index);
	}

	/**
	 * A null list is left as is; with a null comparator Collections.sort uses the natural String
	 * order.
	 */
	public void sortPreferredCurrencyCodes(Comparator cmp)
	{
		if (this.preferredCurrencyCodes == null)
		{
			return;
		}
		Collections.sort(this.preferredCurrencyCodes, cmp);
	}

	public boolean getRateToMainCurrency()
	{
		return this.rateToMainCurrency;
	}

	public void setRateToMainCurrency(boolean rateToMainCurrency)
	{
		this.rateToMainCurrency = rateToMainCurrency;
	}

	public SortingOption getSortingOption()
	{
		return this.sortingOption;
	}

	public void setSortingOption(SortingOption sortingOption)
	{
		this.sortingOption = sortingOption;
	}

	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		// A false result from visit stops the descent here, so neither the superclass children nor
		// the options are visited.
		if (!visitor.visit(this))
		{
			return;
		}
		this.visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor)
	{
		// The superclass walk runs first, then the filtering option before the sorting option, and
		// null options are skipped.
		super.visitChildren(visitor);
		if (this.filteringOption != null)
		{
			this.filteringOption.accept(visitor);
		}
		if (this.sortingOption != null)
		{
			this.sortingOption.accept(visitor);
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		// The enum and option references are copied as they are, so the copy shares the same
		// FilteringOption and SortingOption objects, and only the currency list is duplicated.
		DisplayPreference copy = (DisplayPreference) super.clone();
		copy.calendarMode = this.calendarMode;
		copy.filteringOption = this.filteringOption;
		if (this.preferredCurrencyCodes != null)
		{
			try
			{
				// The field is typed as List, so the list's own public clone is called through
				// reflection; any failure, for example a list class with no public clone, is
				// rethrown as CloneNotSupportedException carrying only the message.
				copy.preferredCurrencyCodes = (List) this.preferredCurrencyCodes.getClass().getMethod("clone", null)
						.invoke(this.preferredCurrencyCodes, null);
			}
			catch (Exception ex)
			{
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.sortingOption = this.sortingOption;
		return copy;
	}

	public boolean equals(Object object)
	{
		if (object == null || !(object instanceof DisplayPreference))
		{
			return false;
		}
		boolean eq = true;
		DisplayPreference other = (DisplayPreference) object;
		eq = eq
				&& (this.calendarMode == null ? other.calendarMode == null
						: this.calendarMode.equals(other.calendarMode));
		eq = eq
				&& (this.filteringOption == null ? other.filteringOption == null
						: this.filteringOption.equals(other.filteringOption));
		// A null list and an empty list count as equal in either direction, so a preference whose
		// codes were all removed still equals one that never had any.
		if (this.preferredCurrencyCodes == null)
		{
			eq = eq && (other.preferredCurrencyCodes == null || other.preferredCurrencyCodes.isEmpty());
		}
		else
		{
			if (other.preferredCurrencyCodes == null)
			{
				eq = eq && (this.preferredCurrencyCodes == null || this.preferredCurrencyCodes.isEmpty());
			}
			else
			{
				eq = eq && this.preferredCurrencyCodes.equals(other.preferredCurrencyCodes);
			}
		}
		eq = eq && this.rateToMainCurrency == other.rateToMainCurrency;
		eq = eq
				&& (this.sortingOption == null ? other.sortingOption == null : this.sortingOption
						.equals(other.sortingOption));
		return eq;
	}

	public int hashCode()
	{
		// The field hashes are summed onto a fixed seed, and an empty list adds 0 just as a null
		// one does, which keeps hashCode consistent with equals; for example, with only
		// rateToMainCurrency set to true the result is 314159 + 1231 = 315390.
		int hc = 314159;
		hc += this.calendarMode == null ? 0 : this.calendarMode.hashCode();
		hc += this.filteringOption == null ? 0 : this.filteringOption.hashCode();
		hc += (this.preferredCurrencyCodes == null || this.preferredCurrencyCodes.isEmpty() ? 0
				: this.preferredCurrencyCodes.hashCode());
		hc += new Boolean(this.rateToMainCurrency).hashCode();
		hc += this.sortingOption == null ? 0 : this.sortingOption.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Bit 1 stands for the calendar mode, 2 for the filtering option, 4 for the currency list
		// and 16 for the sorting option; a set bit means the field was null and no data follows
		// for it.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (byte) 1) == 0)
		{
			// The enum is read back by name, so renaming a constant breaks reading data written
			// earlier.
			this.calendarMode = CalendarModeEnum.valueOf(in.readUTF());
		}
		else
		{
			this.calendarMode = null;
		}
		if ((nullOrNotNull[0] & (byte) 2) == 0)
		{
			this.filteringOption = (FilteringOption) in.readObject();
		}
		else
		{
			this.filteringOption = null;
		}
		if ((nullOrNotNull[0] & (byte) 4) == 0)
		{
			if (this.preferredCurrencyCodes == null)
			{
				this.preferredCurrencyCodes = new ArrayList();
			}
			// Each element is a presence boolean followed, only when true, by the string written
			// as an object.
			int preferredCurrencyCodesLength = in.readInt();
			for (int i = 0; i < preferredCurrencyCodesLength; i++)
			{
				boolean b = in.readBoolean();
				if (b)
				{
					String preferredCurrencyCode = (String) in.readObject();
					this.preferredCurrencyCodes.add(preferredCurrencyCode);
				}
				else
				{
					this.preferredCurrencyCodes.add(null);
				}
			}
		}
		else
		{
			this.preferredCurrencyCodes = null;
		}
		// The primitive flag has no null bit and is always read, between the list and the sorting
		// option, in the same order writeExternal uses.
		this.rateToMainCurrency = in.readBoolean();
		if ((nullOrNotNull[0] & (byte) 16) == 0)
		{
			this.sortingOption = (SortingOption) in.readObject();
		}
		else
		{
			this.sortingOption = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		// The flag bits must match readExternal's; for example, a null calendar mode and a null
		// sorting option with the other fields set give 1 | 16 = 17.
		byte[] nullOrNotNull = new byte[1];
		if (this.calendarMode == null)
		{
			nullOrNotNull[0] |= (byte) 1;
		}
		if (this.filteringOption == null)
		{
			nullOrNotNull[0] |= (byte) 2;
		}
		if (this.preferredCurrencyCodes == null)
		{
			nullOrNotNull[0] |= (byte) 4;
		}
		if (this.sortingOption == null)
		{
			nullOrNotNull[0] |= (byte) 16;
		}
		// The flag byte goes out before any field so the reader knows which fields follow.
		out.write(nullOrNotNull);
		if (this.calendarMode != null)
		{
			out.writeUTF(this.calendarMode.name());
		}
		if (this.filteringOption != null)
		{
			out.writeObject(this.filteringOption);
		}
		if (this.preferredCurrencyCodes != null)
		{
			out.writeInt(this.preferredCurrencyCodes.size());
			Iterator it = this.preferredCurrencyCodes.iterator();
			while (it.hasNext())
			{
				String preferredCurrencyCode = (String) it.next();
				boolean b = preferredCurrencyCode != null;
				out.writeBoolean(b);
				if (b)
				{
					out.writeObject(preferredCurrencyCode);
				}
			}
		}
		out.writeBoolean(this.rateToMainCurrency);
		if (this.sortingOption != null)
		{
			out.writeObject(this.sortingOption);
		}
	}

} // +baseGen+

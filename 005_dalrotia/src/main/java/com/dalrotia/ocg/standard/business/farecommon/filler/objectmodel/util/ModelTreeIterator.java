package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.util;

import com.dalrotia.ocg.objectmodel.Entity;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Class that do the minimum basic work all the iterators of Object Model have
 * to do. It is a layer to avoid implementing repeatedly the iterator of the
 * object model.
 */
public abstract class ModelTreeIterator implements Iterator<Entity>
{
	/**
	 * The root entity (cannot handle iterator on several elements, so we
	 * consider there is only one element and it is the root)
	 */
	protected Entity root;

	/**
	 * The iterators on which all the operations are done
	 */
	protected Iterator<Entity>[] iteratorHierarchy;

	/**
	 * Creates a new instance of the class
	 * 
	 * @param hierarchySize
	 *            the size of the hierarchy defined by this iterator and its
	 *            children down to the entities filled.
	 * @param root
	 *            the root entity of the object model
	 */
	public ModelTreeIterator(int hierarchySize, Entity root)
	{
		super();

		this.root = root;
		// A null root leaves iteratorHierarchy null, so hasNext always returns false and next
		// always throws.
		if (this.root != null)
		{
			if (hierarchySize > 0)
			{
				this.iteratorHierarchy = new Iterator[hierarchySize];
			}
			// This runs inside the superclass constructor, so createChildIterator must not rely on
			// fields that the subclass itself initializes.
			this.iteratorHierarchy[0] = createChildIterator(0, this.root);
		}
	}

	@SuppressWarnings("unchecked")
    protected abstract Iterator<Entity> createChildIterator(int level, Entity entity);

	@Override
	public boolean hasNext()
	{
		if (this.iteratorHierarchy != null)
		{
			// Test the sub iterators to select the new child from the closest
			// iterator among children
			int i = this.iteratorHierarchy.length - 1;
			// Find the deepest level that still has elements; i reaches -1 when every level is
			// exhausted.
			while (i >= 0 && !isIteratorValid(this.iteratorHierarchy[i]))
			{
				i--;
			}
			// Descend from that level, building each child iterator from the parent's next entity,
			// until the last level is reached.
			while (i >= 0 && i < this.iteratorHierarchy.length - 1)
			{
				Iterator nextIterator = createChildIterator(i + 1, this.iteratorHierarchy[i].next());
				if (!isIteratorValid(nextIterator))
				{
					// An empty child is not stored; go back up to the deepest level that still has
					// elements and continue the descent from there.
					while (i >= 0 && !isIteratorValid(this.iteratorHierarchy[i]))
					{
						i--;
					}
					continue;
				}
				this.iteratorHierarchy[i + 1] = nextIterator;
				i++;
			}
		}
		// Only the last level yields entities; the upper levels only hold the path down to them.
		return isTragetIteratorValid();
	}

	/**
	 * @throws NoSuchElementException
	 *             if the iterator has no more elements.
	 * @see java.util.Iterator#next()
	 */
	public Entity next()
	{
		if (isTragetIteratorValid() == false)
		{
			throw new NoSuchElementException();
		}
		// next does not descend by itself, so hasNext must be called first to refill the last
		// level.
		return this.iteratorHierarchy[this.iteratorHierarchy.length - 1].next();
	}

	/**
	 * @throws NoSuchElementException
	 *             if the targeted iterator is missing or has no more elements.
	 * @see java.util.Iterator#remove()
	 */
	public void remove()
	{
		if (isTragetIteratorValid() == false)
		{
			throw new NoSuchElementException();
		}
		this.iteratorHierarchy[this.iteratorHierarchy.length - 1].remove();
	}

	/**
	 * @return true if the targeted iterator of the operation of the class is
	 *         non null and has elements
	 */
	private boolean isTragetIteratorValid()
	{
		return (this.iteratorHierarchy != null && isIteratorValid(this.iteratorHierarchy[this.iteratorHierarchy.length - 1]));
	}

	/**
	 * @param iterator
	 *            the iterator to test
	 * @return true if the iterator is non null and has more elements
	 */
	private static boolean isIteratorValid(Iterator iterator)
	{
		return iterator != null && iterator.hasNext();
	}
};

package com.dalrotia.ocg.standard.business.riogrande.recommendation;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * Helper class for Recommendation Manipulation.
 * 
 * Usage is as follow :
 * <ol>
 * 	<li>create a subclass like {@link Filter} or {@link Sorter} extending abstract class <code>RecommendationManager</code></li>
 * 	<li>Instantiate it in business method {@link SortFilterRecommClient#filterAndSort(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.util.dictionary.DataMap)}</li>
 *  <li>If client wants to perform some action on recommendations then 
 *  <ul>
 *  	<li>Prior to iterating, call initTransaction() method </li>
 *  	<li>For each reco to be kept/rejected, call mark() method</li>
 *  </ul>
 *  </li>
 * 	<li>Whatever action is implemented, at the end of iterating, call commitTransaction() method</li>
 * </ol>
 * 
 * <code>RecommendationManager</code> also provides a default implementation of method rollbackTransaction().
 * See this method javadoc for more detail. 
 *
 */
abstract class RecommendationManager
{
	/** list of recommendations. */
	protected DataList recommendations = null;
	
	/** client's action criteria. */
	protected DataMap criteria = null;
	
	/** recommendations marked for removal, keyed by their original index. */
	private Map rollbackHistory = null;
	
	/** recommendations marked to be kept (keep alive strategy). */
	private DataList survivors = null;
	
	/** list of recommendations before a keep alive commit. */
	private DataList backup = null;
	
	/** indicates if action must be performed. */
	private boolean doAction = false;
	
	/** true to commit by removing marked recommendations, false to keep only marked ones. */
	private boolean commitByRemoval = true;
	
	/**
	 * A true strategy selects removal, where mark() names recommendations to drop; false selects
	 * keep alive, where mark() names the ones to keep. A null or empty list or criteria map is
	 * rejected, so subclasses always start with at least one recommendation and one criterion.
	 */
	RecommendationManager(DataList list, DataMap criter, boolean strategy)
	{
		if (list == null || list.isEmpty())
    		throw new IllegalArgumentException("Recommendation list is null or empty");
    	
    	if (criter == null || criter.isEmpty()) 
    		throw new IllegalArgumentException("Criterias is null or empty");
    	
    	this.recommendations = list;
    	this.criteria = criter;
    	this.commitByRemoval = strategy;
	}
	
	/** Resets the marks before iterating over the recommendations. */
	protected void initTransaction()
	{		
		if (commitByRemoval)
		{
			// The TreeMap keeps indexes in ascending order, which both commit and rollback rely
			// on. Marking the same index twice keeps only the last reco.
			rollbackHistory = new TreeMap();
		}
		else
		{
			survivors = new DataList();
			backup = null;
		}
	}
	
	/** Marks a recommendation to be removed (removal strategy) or kept (keep alive strategy). */
	protected void mark(int index, DataMap reco)
	{
		// initTransaction() must run first, otherwise the map or list is null and this throws
		// NullPointerException. The index is the position in the list as it was before commit.
		if (commitByRemoval)
		{
			rollbackHistory.put(index, reco);
		}
		else
		{
			// Survivors keep the order of the mark() calls, not their original list order.
			survivors.add(reco);
		}
	}
	
	/**
	 * In case strategy is keep alive, replace the list with the DataMaps marked with mark() method.<br> 
	 * In case strategy is removal, REMOVE from list all DataMap marked with initTransaction()
	 * and mark() methods.
	 * 
	 * @return modified list of recommendations, or null on error
	 */
	DataList commitTransaction()
	{
    	boolean success = false;
    	
    	try
        {
    		if (commitByRemoval)
    		{
        		commitByRemoval();
    		}
    		else
    		{
    			commitByKeepAlive();
    		}
        	success = true;
        }
        catch (Exception e)
        {
            Log.warning(this,"Error committing Recommendations modifications", e);
        }
        
        // Any exception returns null, and removals done before the exception stay applied to the
        // list.
        return success ? recommendations : null;
	}
	
	/** Removes the marked recommendations, highest index first. */
	private void commitByRemoval()
	{
		if (rollbackHistory != null && rollbackHistory.size() > 0)
		{
			// Removing from the highest index down keeps lower indexes valid. With marks 1 and 3
			// on [A,B,C,D,E], removing 3 then 1 leaves [A,C,E]; removing 1 first would shift D to
			// index 2.
			Integer[] array = (Integer[]) rollbackHistory.keySet().toArray(new Integer[rollbackHistory.size()]);
			for (int i = array.length-1 ; i >= 0 ; i--)
			{
    			recommendations.removeElementAt(array[i]);
			}
		}
	}
	
	/** Keeps only the survivors, saving the current list as backup. */
	private void commitByKeepAlive()
	{
		backup = new DataList();
		backup = recommendations;
		// With no reco marked, the list becomes empty. Survivors is cleared, so mark() after
		// commit throws NullPointerException.
		recommendations = survivors;
		survivors = null;
	}
	
	/**
	 * If strategy is by removal, RE-ADD the removed DataMaps from list.<br> 
	 * Default behavior is that DataMap are re-added at their original index and the whole list is 
	 * rebuilt exactly as it was before <em>commitTransaction()</em> was called.<br> 
	 * This algorithm is quite costly.<br>
	 * If strategy is keep alive, restore the list saved by <em>commitTransaction()</em>.
	 * 
	 * @return unmodified list of recommendations, or null on error
	 */
	DataList rollbackTransaction()
	{
		boolean success = false;
    	
    	try
        {
    		if (commitByRemoval)
    		{
        		rollbackByRemoval();
    		}
    		else
    		{
    			rollbackByKeepAlive();
    		}
        	success = true;
        }
        catch (Exception e)
        {
            Log.warning(this,"Error rolling back Recommendations modifications", e);
        }
        
        return success ? recommendations : null;
	}
	
	/** Restores the list saved before the keep alive commit. */
	private void rollbackByKeepAlive()
	{
		// Without a prior keep alive commit there is no backup, and the list is left as is.
		if (backup != null)
		{
			survivors = recommendations;
			recommendations = backup;
		}
	}
	
	/** Rebuilds the list, re-inserting removed recommendations at their original index. */
	private void rollbackByRemoval()
	{
		if (rollbackHistory != null && rollbackHistory.size() > 0)
		{
			DataList newReco = new DataList();
			
			// Merges two ascending sequences: each position takes the removed reco whose original
			// index equals it, otherwise the next remaining element. With [A,C,E] left and B at 1,
			// D at 3 removed, positions 0 to 4 yield A,B,C,D,E.
			int size = recommendations.size() + rollbackHistory.size();
			Iterator iter = rollbackHistory.entrySet().iterator();
			Map.Entry entry = (Map.Entry) iter.next();
			Enumeration iter2 = recommendations.elements();
			boolean hasMore = true;
			
			for (int i = 0; i < size; i++)
			{
				if (hasMore)
				{
					Integer position = (Integer) entry.getKey();
					if (i == position.intValue())
					{
						newReco.add((DataMap) entry.getValue());
						if (iter.hasNext())
						{
							entry = (Map.Entry) iter.next();
						}
						else
						{
							hasMore = false;
						}
					}
					else
					{
						newReco.add((DataMap) iter2.nextElement());
					}
				}
				else
				{
					newReco.add((DataMap) iter2.nextElement());
				}
			}
			recommendations = newReco;
		}
	}
		
	/** Sets whether the action must be performed. */
	protected void setAction(boolean b)
	{
		this.doAction = b;
	}

	/** Indicates if the action must be performed. */
	boolean doAction()
	{
		return doAction;
	}
	
	/** Performs the action on the recommendations. */
	abstract void perform();	
}

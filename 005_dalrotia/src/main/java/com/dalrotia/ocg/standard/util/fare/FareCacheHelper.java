package com.dalrotia.ocg.standard.util.fare;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Builds, trims and reads a fare cache: a DataMap whose FARE_BLOCK list holds blocks. Each block
 * has FARE_BLOCK_TYPE, FARED_CABINS, a string CACHE_LEVEL and its LIST_PRICING_SOLUTION. Most
 * methods log and return null on error instead of throwing.
 */
public class FareCacheHelper {
    
    // Returns a cache map holding the fare blocks built from the pricing solutions in prevOutput, followed by the blocks of prevCache
    public static DataMap getCacheForInput(DataMap prevOutput,DataMap prevCache) {

    	// The order is fixed: new blocks from prevOutput (CACHE_LEVEL "0") come before the older
    	// prevCache blocks. Lookups take the first match, so fresher fares win. A null prevOutput,
    	// or one without solutions, yields an empty FARE_BLOCK list, not null.
    	try{
            DataList prevPricingSolutions = null;
            if (prevOutput!=null) prevPricingSolutions = prevOutput.getDataList("LIST_PRICING_SOLUTION");
            DataList prevSolutionBlocks = null;
            if (prevPricingSolutions!=null) {
            // If the keys or the blocks cannot be built, prevSolutionBlocks stays null and only
            // prevCache's blocks are kept.
            DataMap prevKeys = getFaredCabinKeys(prevOutput);
            prevSolutionBlocks = createFareBlockListFromPricingSolutionList(prevPricingSolutions,prevKeys);
            }
            else {
            	// there was no pricing solutions in prevOutput, and with no pricing solutions in prevOutput
            	// there is no need to send a cache for this prevOutput
            	prevCache=null;
            }
            
            DataList blocksToPut = new DataList();
            if (prevSolutionBlocks!=null)blocksToPut.addAll(prevSolutionBlocks);
            if (prevCache!=null) 
            {
            	DataList prevBlockList = prevCache.getDataList("FARE_BLOCK");
            	if (prevBlockList!=null)blocksToPut.addAll(prevBlockList);
            }
            
            DataMap cacheToStore = new DataMap();
            cacheToStore.put("FARE_BLOCK",blocksToPut);
            
            return cacheToStore;
    	} catch (Exception e) {
    		Log.warning(FareCacheHelper.class, "Error creating fare cache for input to business layer",e);
    		return null;
    	}
    }
    
    // The cache stored is the blocks from prevOutput and prevCache that are NOT IN currentOutput.
    // The fare cache is finitely sized: blocks deemed to be too old according to fareCacheDepth are removed,
    // and the deepest blocks are dropped while there are more than fareCacheMaxLPSolutions pricing solutions
    public static DataMap getCacheToStore(DataMap prevOutput,DataMap prevCache,DataMap currentOutput,int fareCacheDepth,int fareCacheMaxLPSolutions){
    	
    	try{
    		
    		// Any null input or failure along the way ends in the catch below, so callers get null
    		// rather than a partial cache.
    		DataMap cacheFromPrevious = getCacheForInput(prevOutput,prevCache);
    		// At this point, cacheFromPrevious holds the blocks from prevOutput and prevCache
    		DataList cachedBlocks = cacheFromPrevious.getDataList("FARE_BLOCK");
    		
    		
    		DataList currentPricingSolutions = currentOutput.getDataList("LIST_PRICING_SOLUTION");
    		DataList currentOutputBlocks = null;
    		if (currentPricingSolutions!=null){
    			DataMap currKeys = getFaredCabinKeys(currentOutput);
    			currentOutputBlocks = createFareBlockListFromPricingSolutionList(currentPricingSolutions,currKeys);
    		}
    		
    		// Without pricing solutions in currentOutput nothing is stored at all: the result is
    		// null, not an empty cache.
    		if (cachedBlocks==null || currentOutputBlocks==null) return null;//avoid erroring in second method if any of lists turned null
    		
    		//Remove fareblocks that are already in the current output
    		DataList blocksToStore = getBlocksInAnotInB(cachedBlocks,currentOutputBlocks);
    		
    		// Change cache level and remove fareblocks too deep in cache
    		blocksToStore = countUpAndRemoveFareBlocks(blocksToStore,fareCacheDepth);
    		
    		// Count pricing solutions. Starting at fareCacheDepth and going down one level at a time,
    		// remove fareblocks with cache level at or above that level until pricing solutions aren't too many
    		int numSolutionsInCache = countListPricingSolutions(blocksToStore);
    		// Trims from the deepest level upward and recounts after each pass. With depth 3 and
    		// limit 50, levels 1/2/3 holding 30/20/10 solutions give 60 > 50, so level 3 goes and
    		// 50 remain. The last possible pass removes level 1 and above, so the cache can end
    		// empty.
    		for(int cacheLeveltoRemove = fareCacheDepth; numSolutionsInCache>fareCacheMaxLPSolutions && cacheLeveltoRemove>0; --cacheLeveltoRemove, numSolutionsInCache = countListPricingSolutions(blocksToStore)){
    			// Walks backwards so removeElementAt does not shift blocks not yet visited.
    			for (int iBlocks = blocksToStore.size()-1; iBlocks>=0; iBlocks--){
    	    		DataMap currentBlock = blocksToStore.getDataMapAt(iBlocks);
    	    		// A missing or non-numeric CACHE_LEVEL throws here, and the whole call returns
    	    		// null.
    	    		int cacheLevel = Integer.parseInt(currentBlock.getString("CACHE_LEVEL"));
    	    		if (cacheLevel>=cacheLeveltoRemove)blocksToStore.removeElementAt(iBlocks);
    			}
    		}

    		DataMap cacheToStore = new DataMap();
             
    		cacheToStore.put("FARE_BLOCK",blocksToStore);
    		return cacheToStore;
    	} catch (Exception e) {
    		Log.warning(FareCacheHelper.class, "Error creating fare cache for storage",e);
    		return null;
    	}
    	
    }
    
    /**
     * Changes the list and its blocks in place and returns the same list, walking backwards so
     * removals keep lower indices valid. On an error, the blocks after the failing one are already
     * updated or removed, and the list is still returned.
     */
    static DataList countUpAndRemoveFareBlocks(DataList fareblockList,int fareCacheDepth){
    	try{
    		// Count up all cacheLevels
    		// Remove fareBlocks that get deeper than fareCacheDepth
    		for (int iBlocks = fareblockList.size()-1; iBlocks>=0; iBlocks--){
    			DataMap currentBlock = fareblockList.getDataMapAt(iBlocks);
    			int cacheLevel = Integer.parseInt(currentBlock.getString("CACHE_LEVEL"));
    			++cacheLevel;//increment cache level as it has gone one generation deeper
    			if (cacheLevel<=fareCacheDepth){
    				currentBlock.put("CACHE_LEVEL",Integer.toString(cacheLevel));
    			}
    			else fareblockList.removeElementAt(iBlocks);
    		}
    		
    	} catch (Exception e) {
    		Log.warning(FareCacheHelper.class, "Error counting up fareblocks in Fare cache",e);
    	}
    	return fareblockList;
    }
    
    //Removes fareblocks from fromResults if they exist in one of the provided fareCaches
    static DataList removeFareblocksAllreadyInCache(DataList fromResults, DataMap prevOutput,DataMap prevPrevOutput) {
    	
    	// Blocks from both FARE_CACHE maps are pooled before comparing. A null prevOutput or
    	// prevPrevOutput ends in the catch and returns null.
    	DataList ret = null;
    	try{
	    	DataMap fareCache1 = (DataMap)prevOutput.get("FARE_CACHE");
	        DataMap fareCache2 = (DataMap)prevPrevOutput.get("FARE_CACHE");
	        
	    	DataList cacheBlocks = new DataList();
	    	DataList fareBlockList1=null,fareBlockList2=null;
	    	if (fareCache1!=null){
		    	fareBlockList1 = fareCache1.getDataList("FARE_BLOCK");
		    	if (fareBlockList1!=null)cacheBlocks.addAll(fareBlockList1);
	    	}
	    	
	        if (fareCache2!=null){
		        fareBlockList2 = fareCache2.getDataList("FARE_BLOCK");
		        if (fareBlockList2!=null)cacheBlocks.addAll(fareBlockList2);
	    	}
	        
	        // Returns fromResults itself, not a filtered copy, when there is nothing to compare
	        // against.
	        if (cacheBlocks.size()<=0)//No blocks in any fare cache
	        	return fromResults;
	        
	        ret = getBlocksInAnotInB(fromResults, cacheBlocks);
    	}catch(Exception e){
    		Log.warning(FareCacheHelper.class,"Error removing fare blocks in fare cache",e);
    		ret=null;
    	}

    	return ret;
    }
    
    //Create unique keys (string matches) for each fared cabin. Used to distinguish between different fareblocks
    // That were created with differing requesteditinerary
    static DataMap getFaredCabinKeys(DataMap output) {

    	// Keys are named after FARE_BY_BOUND values, so a block's cabins can be looked up by its
    	// type.
    	DataMap responseKeys = null;

    	try{
	    	String outboundCabins = output.getString("SEARCHED_CABINS_OUTBOUND");
	    	String inboundCabins = output.getString("SEARCHED_CABINS_INBOUND");
	    	
	    	// The round-trip key is the plain concatenation: outbound "Y" and inbound "C" give
	    	// "YC". WHOLE_TRIP and AF_SUBSCRIBER share it.
	    	String roundtripCabins = outboundCabins+inboundCabins;
	    	
	    	responseKeys = new DataMap();
	    	responseKeys.put("WHOLE_TRIP",roundtripCabins);
	    	responseKeys.put("AF_SUBSCRIBER",roundtripCabins);
	    	responseKeys.put("OUTBOUND",outboundCabins);
	    	responseKeys.put("INBOUND",inboundCabins);
	
    	}
    	catch(Exception e){
        	Log.warning(FareCacheHelper.class, "Error extracting fared cabins from LIST_ITINERARY",e);
        	responseKeys = null;
    	}
    	
    	return responseKeys;
    }
    
    //Compares blocks from fareblockListA, if any blocks are deemed unique those blocks are returned in a datalist
    // The blocks are deemed unique if they exist in fareblockListA, but there is no block in fareblockListB that is
    // matching fare_block_type and fared_cabins described in A
    static DataList getBlocksInAnotInB(DataList fareblockListA, DataList fareblockListB){
    	// Blocks of A keep their order, and duplicates inside A are not merged. A block matches
    	// only a B block of the same FARE_BLOCK_TYPE with equal FARED_CABINS, so a WHOLE_TRIP
    	// block never matches an AF_SUBSCRIBER block. Types other than the four named are always
    	// kept. A null FARE_BLOCK_TYPE in A, or null FARED_CABINS on a type that matches, makes
    	// the whole result null.
    	DataList uniqueBlocks = null;
        
    	try{
        	uniqueBlocks = new DataList();
        	for (int indexA = 0;indexA<fareblockListA.size();++indexA){
        		DataMap fareBlockA = (DataMap)fareblockListA.get(indexA);
        		boolean isUnique=true;
        		for (int indexB = 0; indexB<fareblockListB.size(); ++indexB){
        			DataMap fareBlockB = (DataMap)fareblockListB.get(indexB);
        			String boundA =  fareBlockA.getString("FARE_BLOCK_TYPE");
        			String boundB = fareBlockB.getString("FARE_BLOCK_TYPE");
        			if (boundA.equals(boundB)){//OUTBOUND,INBOUND,WHOLE_TRIP,AF_SUBSCRIBER
        				if (boundA.equals("OUTBOUND")){
        					//Check if cabin codes equal, if cabins differ, there is no limitation on
        					//fare blocks, as the cabins searched for would differ and therefore provide
        					//other prices
        					String outboundA = fareBlockA.getString("FARED_CABINS");
        					String outboundB = fareBlockB.getString("FARED_CABINS");
        					if (outboundA.equals(outboundB)){
        						isUnique=false;
        						break;
        					}
        				}
        				else if (boundA.equals("INBOUND")){
        					String inboundA = fareBlockA.getString("FARED_CABINS");
        					String inboundB = fareBlockB.getString("FARED_CABINS");
        					if (inboundA.equals(inboundB)){
        						isUnique=false; 
        						break;
        					}
        				}
        				else if (boundA.equals("WHOLE_TRIP")||boundA.equals("AF_SUBSCRIBER")){
        					//WHOLE_TRIP and AF_SUBSCRIBER is treated exactly the same
        					String roundtripA = fareBlockA.getString("FARED_CABINS");
        					String roundtripB = fareBlockB.getString("FARED_CABINS");
        					if (roundtripA.equals(roundtripB)){
        						isUnique=false; 
        						break;
        					}
        				}
        			} //end if fare_block_types equal
        		} //end iterate FareBlockListB
        		if (isUnique)uniqueBlocks.add(fareBlockA);
        	} // end iterate FareBlockListA
        	//At this point, uniqueBlocks will contain all blocks in BlockListA that had no matching block
        	// in BlockListB. Either uniqueBlocks will be empty (no blocks unique) or
        	// contain a subset of the blocks found in BlockListA
    	}catch(Exception e){
    		Log.warning(FareCacheHelper.class,"Error while getting BlocksInAnotInB", e);
    		uniqueBlocks=null;
    	}
    	
    	return uniqueBlocks;
    	
    }
    
    /**
     * Groups solutions by FARE_BY_BOUND into one block per type. Types keep their first-seen
     * order, and solutions keep their input order within each group. Types without a cabin key get
     * no block, and a null cabinKeys makes the result null.
     */
    static DataList createFareBlockListFromPricingSolutionList(DataList pricingSolutions,DataMap cabinKeys){

    	DataList sortedBlockList = null;
    	
    	try{
    		
    		Vector sortedPricingSolutions = new Vector(); // A vector with DataLists for each fare_by_bound found
    		
	        for(int iPSolution=0;iPSolution < pricingSolutions.size(); iPSolution++) {//Iterate all Pricing solutions
	            
	        	DataMap currPricingSolution = (DataMap)pricingSolutions.get(iPSolution);
	        	
	            String fareBlockType = currPricingSolution.getString("FARE_BY_BOUND");
	            	
	            //Sort LPSolutions according to fare_by_bound, the vector is used to sort lpsolutions and create the fareblocks
	            boolean typeFound = false;
	            for (int jSortedSolution=0;jSortedSolution<sortedPricingSolutions.size();++jSortedSolution){
	            	//Iterate the vector to find existing list
	            	DataList currList = (DataList)sortedPricingSolutions.get(jSortedSolution);
	            	// Each group is non-empty, so its first solution stands for the group's type.
	            	if (((DataMap)currList.get(0)).getString("FARE_BY_BOUND").equals(fareBlockType)){
	            		currList.add(currPricingSolution);
	            		typeFound=true;
	            		break;
	            	}
	            }
	            if (!typeFound){
	            	DataList listToAdd = new DataList();
	            	listToAdd.add(currPricingSolution);
	            	sortedPricingSolutions.add(listToAdd);
	            }
	            	        	
	        } //End for loop See sortedPricingSolutions

    		sortedBlockList = new DataList();
	        
	        for (int iSortedSolution = 0;iSortedSolution<sortedPricingSolutions.size();++iSortedSolution){
	        	DataList currPricingSolutionList = (DataList)sortedPricingSolutions.get(iSortedSolution);
	        	DataMap firstSolution = (DataMap)currPricingSolutionList.get(0);
	        	
	        	DataMap newFareBlock = new DataMap();
	        	String blockType = firstSolution.getString("FARE_BY_BOUND");
	        	
	        	newFareBlock.put("LIST_PRICING_SOLUTION",currPricingSolutionList);
	        	newFareBlock.put("FARE_BLOCK_TYPE",blockType);
	        	// New blocks start at "0"; countUpAndRemoveFareBlocks raises them to 1 when they
	        	// are stored.
	        	newFareBlock.put("CACHE_LEVEL","0");
	    		
	    		String cabins = cabinKeys.getString(blockType);
	    		if (cabins != null){//Set up of cabinKeys was succesfull
	    			newFareBlock.put("FARED_CABINS",cabins);
	    			sortedBlockList.add(newFareBlock);
	    		}
	    		else {
	    			Log.warning(FareCacheHelper.class,"Fared cabins not found for fare_by_bound "+blockType);
	    		}
	        }
    	}catch (Exception e){
    		Log.warning(FareCacheHelper.class, "Error creating fareblocks from listpricingsolutions",e);
    		sortedBlockList=null;
    	}
        
    	return sortedBlockList;
    	
    }
    
    /**
     * Counts solutions, not blocks; an empty list gives 0. A block without LIST_PRICING_SOLUTION
     * throws, and nothing here catches it.
     */
    static int countListPricingSolutions (DataList FareBlocks){
        int numListPricingSolutions = 0;
        int numFareblocks = FareBlocks.size();
        for (int iBlocks = 0;iBlocks<numFareblocks;++iBlocks){
        	DataMap currentBlock = FareBlocks.getDataMapAt(iBlocks);
        	DataList listPricingSolutions = currentBlock.getDataList("LIST_PRICING_SOLUTION");
        	numListPricingSolutions+=listPricingSolutions.size();
        }
        return numListPricingSolutions;
    }
    
    //Return pricing solutions that matches the key values provided
    //Access keys should contain key value pairs for each searched pricing solution
    public static DataList getCachedFares(DataMap cache,DataMap accessKeys) {
        
        if (cache==null) return null;
        if (accessKeys==null||accessKeys.size()==0){
            Log.warning(FareCacheHelper.class, "Empty access key used");
            return null;
        }
        
        DataList result = null;
        
        try{
            DataList fareBlockList;
            fareBlockList = cache.getAsDataList("FARE_BLOCK");
            if (fareBlockList==null) return null;
            
            // Scans in list order, which for caches built here puts blocks from the most recent
            // output before older cached ones.
            for(int iFareBlock=0;iFareBlock<fareBlockList.size();++iFareBlock){
                DataMap currentEntry = (DataMap)fareBlockList.getAt(iFareBlock);
                Set keySet = accessKeys.keySet();
                Iterator keyIterator = keySet.iterator();
                boolean found = false;//If the key matches value, set found to true, else return to iterating fareblocklist
                while (keyIterator.hasNext()){
                    String currKey = (String)keyIterator.next();
                    String currVal = accessKeys.getString(currKey);
                    // A key absent from the block counts as a mismatch.
                    if (currentEntry.getString(currKey)!=null&&currentEntry.getString(currKey).equals(currVal)) found=true;
                    else{
                        found = false;
                        break;
                    }
                }//End cycle keys
                //At this point, if found ==true, then this fareblock matched the request
                if (found){
                    result = currentEntry.getDataList("LIST_PRICING_SOLUTION");
                    break;//Keys can only match one entry
                }
                //Else, the fareblock does not match the key, try again with the next fareblock.
            }//End cycle fareBlockList
            
        }catch (Exception e) {
            Log.warning(FareCacheHelper.class, "Error retrieving from fare cache",e);
            result = null;
        }
        
        return result;
    }
}

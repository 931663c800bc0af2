/*
 * Keeps the map's visible tiles filled. reloadTiles computes tile keys for the viewport and
 * rebuilds the tile manager's primary (type 1) list and, when caching is enabled at zoom 9 or
 * more, its secondary (type 2) list. It fills bitmaps from two LRU memory caches keyed "x-y-zoom"
 * and queues keys that still lack a bitmap. Queued keys pass through loadFromLocal, which checks
 * the tile store for primary keys, and loadFromServer. onLoaded then moves the fetched bitmaps
 * into matching list tiles and caches them. The pending sets record keys sent to the server and
 * are emptied on pause and refresh.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class TileLayer extends TileLoaderBase implements TileListener {
	private LruBitmapCache<String, Bitmap> memoryCache;
	private LruBitmapCache<String, Bitmap> secondaryCache;
	private boolean cacheEnabled = false;
	private TileSet pendingTiles = new TileSet();
	private TileSet pendingSecondaryTiles = new TileSet();

	public TileLayer(MapEngine mapcontext, Context context) {
		super(mapcontext, context);
		// Registering with mapState makes this layer receive its TileListener callbacks.
		mapcontext.mapState.addListener(this);
		this.memoryCache = new LruBitmapCache<String, Bitmap>();
		this.secondaryCache = new LruBitmapCache<String, Bitmap>(0xF, 2, 300L, false);
	}
	
	/**
	 * Reloading at once makes secondary tiles appear or disappear as soon as the flag changes.
	 */
	public final void setCacheEnabled(boolean flag) {
		this.cacheEnabled = flag;
		this.reloadTiles();
	}
	
	public final boolean isCacheEnabled() {
		return this.cacheEnabled;
	}
	
	@Override
	public final void onResume() {
		
	}
	
	@Override
	public final void destroy() {
		super.destroy();
		this.memoryCache.clear();
		this.secondaryCache.clear();
		this.pendingTiles.clear();
		this.pendingSecondaryTiles.clear();
	}
	
	/**
	 * Empty lists are not handed to the task queue.
	 */
	private void persistTiles(ArrayList tiles) {
		if (tiles.size() != 0)
			taskQueue.addTasks(tiles);
	}
	
	@Override
	public final void onPause() {
		this.pendingTiles.clear();
		this.pendingSecondaryTiles.clear();
	}
	
	@Override
	public final void refresh() {
		// With caching on above zoom 9, a secondary tile whose cache timestamp is more than 300
		// older than now is evicted and fetched again. For example, now 1000 and stamp 600 give
		// 400, which exceeds 300.
		if ((cacheEnabled) && (mapEngine.mapState.getZoomLevel() > 9)) {
			long l = TimeUtil.now();
			ArrayList list = new ArrayList();
			Iterator iterator = mapEngine.tileManager.getSecondaryTiles().iterator();
			while(iterator.hasNext()) {
				Tile tile = (Tile) iterator.next();
				long l1 = l - this.secondaryCache.getTimestamp(tile.key.x+"-"+tile.key.y+"-"+tile.key.zoom);
				if (l1 > 300L) {
					this.secondaryCache.remove(tile.key.x+"-"+tile.key.y+"-"+tile.key.zoom);
					list.add(tile.key);
				}
			}
			this.persistTiles(list);
		}
		this.memoryCache.trim();
		this.secondaryCache.trim();
		// Emptying the pending sets lets the following reload queue every missing key again.
		this.pendingTiles.clear();
		this.pendingSecondaryTiles.clear();
		this.reloadTiles();
	}
	
	@Override
	public final void reloadTiles() {
		ArrayList tiles = mapEngine.projection.getTileKeys(mapEngine.projection.centerPoint, MapConfig.getsViewWidth(), MapConfig.getsViewHeight());
		TileList primaryTileList = mapEngine.tileManager.getPrimaryTiles();
		TileList secondaryTileList = mapEngine.tileManager.getSecondaryTiles();
		// The lists are cleared and refilled in place, so holders of the tile manager's lists see
		// the new viewport.
		primaryTileList.clear();
		secondaryTileList.clear();
		ArrayList missingTiles = new ArrayList();
		for (int i = 0; i < tiles.size(); i++) {
			Tile.TileKey key1 = (Tile.TileKey) tiles.get(i);
			// Type 1 marks a primary key, and loadFromCache looks up only keys that are not type
			// 2.
			key1.setType(1);
			Tile tile1 = new Tile(key1);
			 Bitmap bitmap = this.memoryCache.get(key1.x + "-" + key1.y + "-" + key1.zoom);
		      if (bitmap != null) {
		        tile1.bitmap = bitmap;
		      }

		      // Primary keys without a usable bitmap are always queued, but secondary keys are
		      // queued only when not already pending.
		      if (b(tile1)) {
		        missingTiles.add(key1);
		      }
			primaryTileList.add(tile1);
			if ((cacheEnabled) && (key1.zoom >= 9)) {
				Tile.TileKey key2 = key1.copy();
				key2.setType(2);
				Tile tile2 = new Tile(key2);
				Bitmap bi = this.secondaryCache.get(key2.x + "-" + key2.y + "-" + key2.zoom);
				if (bi != null)
					tile2.bitmap = bi;
				if ((b(tile2)) && (!this.pendingSecondaryTiles.contains(key2)))
					missingTiles.add(key2);
				secondaryTileList.add(tile2);
			}
			
			// Listeners are notified after each key and once more after queuing.
			mapEngine.tileManager.notifyTilesChanged();
		}
		this.persistTiles(missingTiles);
		mapEngine.tileManager.notifyTilesChanged();
	}
	
	/**
	 * True when a tile has nothing drawable: it is null, has no bitmap, or has a recycled bitmap.
	 */
	private static boolean b(Tile tile) {
		return (tile == null) || (tile.bitmap == null) || (tile.isRecycled());
	}
	
	@Override
	protected final Object loadFromLocal(ArrayList arraylist) {
		return loadFromCache(arraylist);
	}
	
	@Override
	protected final Object loadFromServer(ArrayList arraylist, Proxy aProxy) {
		// A second fetch, passing true, adds tiles only when the cache is enabled, and both
		// results are merged into one list.
		TileFetchRequest tileFetchRequest = new TileFetchRequest(arraylist, aProxy, mapEngine.serverConfig.getHost(), mapEngine.serverConfig.getPath(), false);
		ArrayList loadedList = new ArrayList();
		loadedList.addAll((Collection) tileFetchRequest.getResult());
		if (cacheEnabled) {
			if (mapEngine.serverConfig == null) {
				return loadedList;
			}
			tileFetchRequest = new TileFetchRequest(arraylist, aProxy, mapEngine.serverConfig.getHost(), mapEngine.serverConfig.getPath(), true);
			loadedList.addAll((Collection) tileFetchRequest.getResult());
		}
		if (arraylist != null && arraylist.size() > 0) {
			// The requested keys are recorded as pending after the fetch returns, and are recorded
			// in the secondary set too when caching is on.
			this.pendingTiles.addKeys(arraylist);
			if (cacheEnabled) {
				this.pendingSecondaryTiles.addKeys(arraylist);
			}
		}
		return loadedList;
	}
	
	@Override
	protected final void onLoaded(Object o) {
		ArrayList list = (ArrayList)o;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Tile aTile = (Tile)list.get(i);
				TileSet set;
				if (aTile.secondary)
					set = this.pendingSecondaryTiles;
				else
					set = this.pendingTiles;
				// Each loaded tile selects its own pending set, and the whole loaded list is
				// removed from that set.
				set.removeTiles(list);
			}
		}
		TileList primaryList = mapEngine.tileManager.getPrimaryTiles();
		TileList secondatyList = mapEngine.tileManager.getSecondaryTiles();
		Iterator iterator = list.iterator();
	    while(iterator.hasNext())
	    {
	      Tile tile = (Tile)iterator.next();
	      // Tiles without a usable bitmap are neither placed, cached nor stored.
	      if(b(tile))
	      {
	        continue;
	      }
	      if(!tile.secondary)
	      {
	 		// Only the first list tile with an equal key receives the bitmap through moveBitmap.
	 		Iterator iterator2 = primaryList.iterator();
	 		while(iterator2.hasNext())
			{
	 			Tile tile1 = (Tile)iterator2.next();
	 			if(tile1.key.equals(tile.key))
	 			{
	 				Tile.moveBitmap(tile, tile1);
	 				mapEngine.tileManager.notifyTileLoaded();
	 				break;
	 			}
	 		}
	      }
	      if(tile.secondary)
	      {
	        Iterator iterator1 = secondatyList.iterator();
	        while(iterator1.hasNext())
	        {
	          Tile tile2 = (Tile)iterator1.next();
	          if(tile2==null)
	        	  Log.d("tasks", "tmc tile is null");
	          if(tile2.key.equals(tile.key))
	          {
	            Tile.moveBitmap(tile, tile2);
	            mapEngine.tileManager.notifyTileLoaded();
	            break;
	          }
	        }
	      }
	      // The bitmap is cached under the same "x-y-zoom" key that reloadTiles reads, and only
	      // primary tiles are saved to the tile store.
	      Tile.TileKey key = tile.key;
	      if(tile.secondary)
	      {
	        secondaryCache.put(key.x + "-" + key.y + "-" + key.zoom, ((Tile) (tile)).bitmap);
	      } else
	      {
	        memoryCache.put(key.x + "-" + key.y + "-" + key.zoom, ((Tile) (tile)).bitmap);
	      }
	      if(!tile.secondary && mapEngine.serverConfig.getTileStore() != null)
	        mapEngine.serverConfig.getTileStore().addTileToLocal(tile);
	    }
		
	}

	// Serves tiles found in the local store and drops them from the list still to be fetched.
	private ArrayList loadFromCache(ArrayList arraylist) { 
		// The method always returns null. Its effect is that hits are removed from arraylist in
		// place and placed into the caches and lists.
		ArrayList wantedList = null;
		 if (arraylist != null) {
		      int i = arraylist.size();
		      if (i != 0) {
		        Tile tile = null;
		        TileList tileList = null;
		        for (int j = 0; j < i; j++) {
		          Tile.TileKey key = (Tile.TileKey)arraylist.get(j);
		          // Secondary keys are never looked up in the tile store.
		          if (key.getType() != 2) {
		            if (mapEngine.serverConfig.getTileStore() != null) {
		              tile = mapEngine.serverConfig.getTileStore().getTileFromCach(key);
		            }
			        if (!b(tile)) {
			          memoryCache.put(key.x + "-" + key.y + "-" + key.zoom, tile.bitmap);
			          // After removal the next key shifts into slot j, so both i and j step back.
			          // For example, a hit on A in [A,B,C] leaves j at 0 pointing to B.
			          arraylist.remove(j);
			          i--;
			          j--;
			          if (tileList == null) {
			            if (mapEngine != null && mapEngine.tileManager != null)
			              tileList = mapEngine.tileManager.getPrimaryTiles();
			            else {
			              // Without a tile manager the scan stops here, leaving the remaining keys
			              // unchecked.
			              return null;
			            }
			          }
			          if (tileList != null) {
			            int l = tileList.size();
			            // The first primary tile with an equal key gets a copy of the bitmap. A
			            // failed get or a null entry ends the scan.
			            for (int k=0; k<l; k++)
			            {
			            	Tile tile1;
							try {
						        tile1 = (Tile) tileList.get(k);
							} catch (Exception e) {
								break;
							}
				            if (tile1 == null)
				              break;
				            if (!tile1.key.equals(key) || tile.secondary)
				              continue;
				            Tile.copyBitmap(tile, tile1);
				            mapEngine.tileManager.notifyTilesChanged();
				            break;
			            }
			          }
			        }
				}
			  }
		  } 
		 }
		return wantedList;
	 }

	@Override
	protected final int getThreadCount() {
		// Returns a fixed count of 3 for the base loader.
		return 3;
	}
}

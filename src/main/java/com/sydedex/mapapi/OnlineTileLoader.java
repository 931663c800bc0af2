/*
 * Turns each tile request object into an HttpTileRequest. On every refresh it records the current
 * map center and zoom in MapConfig.
 */
package com.sydedex.mapapi;

import android.content.Context;

import java.net.Proxy;

final class OnlineTileLoader extends TileTaskBase
{
	public OnlineTileLoader(MapEngine mapcontext, Context context)
	{
		super(mapcontext, context);
	}

	@Override
	public final HttpRequest createRequest(Object o, Proxy aProxy, String host, String path)
	{
		// The request object must be a TileRequestParams, or the cast throws ClassCastException.
		TileRequestParams requestParams = (TileRequestParams) o;
		return new HttpTileRequest(requestParams, aProxy, host, path);
	}
	
	@Override
	public final void refresh()
	{
		super.refresh();
		MapConfig.getInstance().addCenter(mapEngine.mapState.getCenter(), mapEngine.mapState.getZoomLevel());
		// A log request built with getLogParam(20) is queued only on even updateCount values, and
		// only once MapConfig holds at least 20 centers.
		if(updateCount%2==0 && 20 <= MapConfig.getInstance().centers.size())
		{
			getRequestQueue().addLogRequest(MapConfig.getInstance().getLogParam(20));
		}
	}
}

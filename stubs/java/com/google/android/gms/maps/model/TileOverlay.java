/*
 * Stand-in for Google Maps' TileOverlay: an overlay that the stand-in map keeps. Tiles come from
 * its provider when asked for, and are cached until clearTileCache.
 */
package com.google.android.gms.maps.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final Map<String, Tile> cache = new HashMap<>();
    public final TileProvider tileProvider;
    private boolean visible = true;

    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions options) {
        this.owner = owner;
        tileProvider = options.tileProvider;
    }

    /** The tile at x, y and zoom, as the map would draw it. */
    public Tile getTile(int x, int y, int zoom) {
        // Tiles are fetched only when this is called, on the calling thread, while the real map
        // asks its provider from background threads as it draws.
        String key = x + "/" + y + "/" + zoom;
        Tile tile = cache.get(key);
        if (tile == null) {
            tile = tileProvider.getTile(x, y, zoom);
            cache.put(key, tile);
        }
        return tile;
    }

    public void clearTileCache() {
        cache.clear();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}

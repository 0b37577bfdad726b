/*
 * A singleton created on the first getInstance() call; its clear() empties the LiveData of heatmap
 * points.
 */
package app.map;

/** Clears what the map shows of the last session (the heatmap) on logout. */
public class MapCleaner {
    public static MapCleaner instance;

    public static MapCleaner getInstance() {
        if (instance == null) {
            synchronized (MapCleaner.class) {
                if (instance == null) {
                    instance = new MapCleaner();
                }
            }
        }
        return instance;
    }

    public void clear() {
        // Observers of heatmapPoints receive null here, not an empty list; setValue needs the main
        // thread.
        HeatmapManager.getInstance().heatmapPoints.setValue(null);
    }
}

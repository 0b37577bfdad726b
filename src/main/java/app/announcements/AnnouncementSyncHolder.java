/*
 * Wraps an announcement repository so that tasks such as IndexedAnnouncementTask can reach it
 * through one shared holder.
 */
package app.announcements;

import announcements.AnnouncementDaoBase;

public class AnnouncementSyncHolder {
    public final AnnouncementDaoBase repository;

    public AnnouncementSyncHolder(AnnouncementDaoBase repository) {
        this.repository = repository;
    }
}

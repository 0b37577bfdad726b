/*
 * Numbers a list of announcements by position, then hands the whole list to the holder's
 * repository for insertion.
 */
package app.announcements;

import com.cybedex.common.model.api.Announcement;

import java.util.List;

public class IndexedAnnouncementTask implements Runnable {
    public final AnnouncementSyncHolder holder;
    public final List announcements;

    public IndexedAnnouncementTask(AnnouncementSyncHolder holder, List announcements) {
        this.holder = holder;
        this.announcements = announcements;
    }

    @Override
    public void run() {
        // Indexes start at 0 and follow list order, so the third announcement gets 2.
        int i = 0;
        for (Announcement announcement : (List<Announcement>) announcements) {
            announcement.setIndex(i++);
        }
        holder.repository.insertAnnouncements(announcements);
    }
}

/*
 * Extends the generic base DAO for announcements with one abstract method that takes a whole list
 * at once.
 */
package announcements;

import com.cybedex.common.model.api.Announcement;

import java.util.List;

import app.data.BaseDao;

public abstract class AnnouncementDaoBase extends BaseDao<Announcement> {

    public abstract void insertAnnouncements(List<Announcement> announcements);
}

package announcements;

import app.data.BaseDao;

/**
 * Base type for the announcement DAO. AnnouncementDaoImpl provides the statements.
 */
public abstract class AnnouncementDaoBase extends BaseDao {
}

package announcements;

import app.dao.JsonConverters;

import com.cybedex.common.model.api.Announcement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import v1.h_2;
import v1.q_2;
import v1.v_2;

import y1.f_2;

/**
 * Stores announcements in the announcements table. Every write runs between i and j, and m is
 * reached only after the work succeeds.
 */
public final class AnnouncementDaoImpl extends AnnouncementDaoBase {
    public final q_2 __db;
    public final h_2 __insertionAdapterOfAnnouncement;

    public final v_2 __preparedStmtOfDeleteAll;

    public AnnouncementDaoImpl(q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnnouncement = new h_2(__db) {
            @Override
            public String c() {
                // A row whose key conflicts is replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `announcements` (`idx`,`id`,`title`,`body`,`body_html`,`url`,`status`,`updated_at`,`created_at`,`entity_type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 stmt, Object entity) {
                Announcement value = (Announcement) entity;
                // Bind positions 1 to 10 follow the column list above. idx is bound without a null
                // check; every other null field is bound through R.
                stmt.u0(1, value.getIndex());
                if (value.getId() == null) {
                    stmt.R(2);
                } else {
                    stmt.u0(2, value.getId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.R(3);
                } else {
                    stmt.A(3, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.R(4);
                } else {
                    stmt.A(4, value.getBody());
                }
                if (value.getBodyHtml() == null) {
                    stmt.R(5);
                } else {
                    stmt.A(5, value.getBodyHtml());
                }
                // url is stored as JSON text. A null conversion result is stored through R.
                final String _tmp = JsonConverters.objectToJson(value.getUrl());
                if (_tmp == null) {
                    stmt.R(6);
                } else {
                    stmt.A(6, _tmp);
                }
                if (value.getStatus() == null) {
                    stmt.R(7);
                } else {
                    stmt.A(7, value.getStatus());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.R(8);
                } else {
                    stmt.A(8, value.getUpdatedAt());
                }
                if (value.getCreatedAt() == null) {
                    stmt.R(9);
                } else {
                    stmt.A(9, value.getCreatedAt());
                }
                if (value.getEntityType() == null) {
                    stmt.R(10);
                } else {
                    stmt.A(10, value.getEntityType());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new v_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM announcements";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insertAnnouncements(final List<Announcement> announcements) {
        // Replaces the whole table. Delete and insert share one bracket, and m runs only when both
        // return, while j runs through finally even if either throws.
        __db.a();
        __db.i();
        try {
            deleteAll();
            insertAndReturnIds(announcements);
            __db.m();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteAll() {
        // Acquires the shared DELETE statement. On failure it is handed back through d before the
        // exception is rethrown.
        __db.b();
        final f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.a();
        __db.i();
        try {
            _stmt.K();
            __db.m();
        } catch (Throwable e) {
            __db.j();
            __preparedStmtOfDeleteAll.d(_stmt);
            throw e;
        }
        __db.j();
        // Releases the shared statement so it can be acquired again
        if (_stmt == __preparedStmtOfDeleteAll.c) {
            __preparedStmtOfDeleteAll.a.set(false);
        }
    }

    @Override
    public Long[] insertAndReturnIds(final List<Announcement> announcements) {
        __db.b();
        __db.a();
        __db.i();
        try {
            final Long[] _result = __insertionAdapterOfAnnouncement.h(announcements);
            __db.m();
            return _result;
        } finally {
            __db.j();
        }
    }
}

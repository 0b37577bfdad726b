/*
 * Declares the Room database as an abstract RoomDatabase. Room generates a subclass that
 * implements each abstract accessor, so callers get each DAO from the built database instance and
 * never construct one themselves.
 */
package com.cybedex.driver2.persistence.database;

import androidx.room.RoomDatabase;

import announcements.AnnouncementDaoBase;
import app.dao.BalanceRidesDao;
import app.dao.CarDao;
import app.dao.DocumentDao;
import app.dao.PaymentMethodDao;
import app.dao.PendingRideDao;
import app.dao.RideDao;
import app.dao.RouteDao;
import app.dao.StopDao;
import app.dao.TransactionDao;
import app.dao.UserLocationDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract BalanceRidesDao balanceRidesDao();

    public abstract RouteDao routeDao();

    public abstract TransactionDao transactionDao();

    public abstract CarDao carDao();

    public abstract DocumentDao documentDao();

    /**
     * Returns AnnouncementDaoBase from the announcements package, while the other accessors return
     * types from app.dao.
     */
    public abstract AnnouncementDaoBase announcementDao();

    public abstract StopDao stopDao();

    public abstract PaymentMethodDao paymentMethodDao();

    public abstract PendingRideDao pendingRideDao();

    public abstract RideDao rideDao();

    public abstract UserLocationDao userLocationDao();

}

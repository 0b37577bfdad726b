/*
 * Defines the app's SQLite schema for Room and hands out its DAOs. When the open helper is built,
 * RoomOpenHelper calls createAllTables to run CREATE_TABLES on a new file, dropAllTables when it
 * must rebuild the schema, and onOpen every time a connection opens. onOpen stores the connection
 * and starts invalidation tracking over TABLES, and clearAllTables empties that same list of
 * tables in one transaction. Each DAO accessor builds its implementation on the first call,
 * passing this database, and returns that same instance afterwards.
 */
package com.cybedex.driver2.persistence.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import announcements.AnnouncementDaoBase;
import announcements.AnnouncementDaoImpl;
import app.dao.BalanceRidesDao;
import app.dao.BalanceRidesDaoImpl;
import app.dao.TransactionDaoImpl;
import app.dao.CarDao;
import app.dao.CarDaoImpl;
import app.dao.DocumentDao;
import app.dao.DocumentDaoImpl;
import app.dao.PaymentMethodDao;
import app.dao.PaymentMethodDaoImpl;
import app.dao.PendingRideDao;
import app.dao.PendingRideDaoImpl;
import app.dao.RideDao;
import app.dao.RideDaoImpl;
import app.dao.RouteDao;
import app.dao.RouteDaoImpl;
import app.dao.StopDao;
import app.dao.StopDaoImpl;
import app.dao.TransactionDao;
import app.dao.UserLocationDao;
import app.dao.UserLocationDaoImpl;

/**
 * The Room database that AppDatabaseModule loads by name: the tables that the DAO implementations
 * read and write (version 1), and one DAO instance per accessor.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Given to RoomOpenHelper as both the identity hash and the legacy hash. Room writes it into a
   * new database and compares it on every open, so a file created under a different hash fails to
   * open instead of being read with this schema.
   */
  private static final String IDENTITY_HASH = "myle-database-1";

  /**
   * The table names that dropping, clearing and invalidation tracking iterate. Each must match a
   * table created in CREATE_TABLES: a name left out here is never dropped or cleared, and changes
   * to that table never reach observers.
   */
  private static final String[] TABLES = {"announcements", "balance_rides", "balance_transaction_items", "documents",
      "payment_methods", "pending_rides", "rides", "balance_routes", "my_stops", "user_locations", "cars"};

  /**
   * Run in this order by createAllTables. IF NOT EXISTS keeps a rerun from failing on tables that
   * already exist, and the backticks let the `transaction` column of balance_transaction_items use
   * an SQL keyword as its name. The primary keys decide what counts as one row: balance_rides rows
   * are keyed by date, user_locations rows by timestamp (two fixes with the same timestamp are one
   * row), and balance_transaction_items ids come from AUTOINCREMENT.
   */
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `announcements` (`idx` INTEGER NOT NULL, `id` INTEGER, `title` TEXT, `body` TEXT, `body_html` TEXT, `url` TEXT, `status` TEXT, `updated_at` TEXT, `created_at` TEXT, `entity_type` TEXT, PRIMARY KEY(`idx`))",
      "CREATE TABLE IF NOT EXISTS `balance_rides` (`data` TEXT, `date` TEXT, `amount` REAL, `duration` REAL, `timestamp` INTEGER NOT NULL, `number_of_rides` INTEGER NOT NULL, PRIMARY KEY(`date`))",
      "CREATE TABLE IF NOT EXISTS `balance_transaction_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction` TEXT, `timestamp` INTEGER NOT NULL, `date` TEXT, `total_turnover` REAL, `item_type` INTEGER NOT NULL, `hash_code` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `documents` (`id` TEXT, `car_id` TEXT, `title` TEXT, `url` TEXT, `expires_at` TEXT, `status` TEXT, `expired` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `payment_methods` (`id` TEXT, `payment_provider` TEXT, `payment_provider_key` TEXT, `payment_type` TEXT, `last_four` INTEGER, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `pending_rides` (`idx` INTEGER NOT NULL, `id` TEXT, `driver_id` TEXT, `pickup_at` TEXT, `arrived_at` TEXT, `distance` REAL, `duration` INTEGER, `amount` TEXT, `cash_amount` REAL, `status` TEXT, `first_name` TEXT, `user` TEXT, `last_name` TEXT, `phone_number` TEXT, `selfie_thumbnail_url` TEXT, `rating` REAL, `display_name` TEXT, `ride_type` TEXT, `confirm_before_time` INTEGER, `driver_wait_time_free` INTEGER, `wav` INTEGER, `cancellation_reasons` TEXT, `icon` TEXT, `timezone` TEXT, `seats` INTEGER, `notes` TEXT, `pickup_note` TEXT, `rider_signature_url` TEXT, `start_lat` REAL, `start_lon` REAL, `start_address` TEXT, `destination_lat` REAL, `destination_lon` REAL, `destination_address` TEXT, `distance_from_pickup` TEXT, `marker` TEXT, `lat` TEXT, `lon` TEXT, `heading` TEXT, `note` TEXT, `pickup_at_timestamp` INTEGER NOT NULL, `driver_selfie_required` TEXT, `route` TEXT, `options` TEXT, `eta` INTEGER, `signature_required` TEXT, `signature_supported` TEXT, `signature_types` TEXT, `is_pool_ride` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `rides` (`id` TEXT, `ride_type_id` INTEGER, `ride_type` TEXT, `payment_method` TEXT, `company` TEXT, `reference_id` INTEGER, `car` TEXT, `user` TEXT, `first_name` TEXT, `selfie_thumbnail_url` TEXT, `ride_type_display_name` TEXT, `icon` TEXT, `driver` TEXT, `provider` TEXT, `start_lat` REAL, `start_lon` REAL, `start_address` TEXT, `arrived_lat` REAL, `arrived_lon` REAL, `arrived_at` TEXT, `pickup_lat` REAL, `pickup_lon` REAL, `pickup_address` TEXT, `pickup_at` TEXT, `destination_lat` REAL, `destination_lon` REAL, `destination_address` TEXT, `dropoff_lat` REAL, `dropoff_lon` REAL, `dropoff_address` TEXT, `cancellation_fee` REAL, `eta` TEXT, `duration` INTEGER, `distance` REAL, `preview_url` TEXT, `rider_signature_url` TEXT, `waiting_amount` REAL, `tip` REAL, `seats` INTEGER, `pickup_note` TEXT, `note` TEXT, `tollways_amount` REAL, `tollways` TEXT, `surge` REAL, `base` REAL, `cost_per_minute` REAL, `cost_per_mile` REAL, `distance_amount` REAL, `duration_amount` REAL, `service_fees` TEXT, `params` TEXT, `driver_net` REAL, `fare_net_amount` REAL, `cash_amount` REAL, `amount` REAL, `confirmed` INTEGER, `notes` TEXT, `checks` TEXT, `status` TEXT, `date` TEXT, `events` TEXT, `timestamp` INTEGER NOT NULL, `user_rating` REAL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `balance_routes` (`id` TEXT, `from_datetime` TEXT, `to_datetime` TEXT, `starting_zone` TEXT, `stay_in_zone` TEXT, `starting_zip_code` TEXT, `status` TEXT, `stats` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `my_stops` (`idx` INTEGER NOT NULL, `id` TEXT, `pickup_at` TEXT, `pickup_at_timestamp` INTEGER NOT NULL, `arrived_at` TEXT, `amount` REAL, `status` TEXT, `stop_status` TEXT, `first_name` TEXT, `last_name` TEXT, `phone_number` TEXT, `selfie_thumbnail_url` TEXT, `rating` REAL, `display_name` TEXT, `driver_wait_time_free` INTEGER, `driver_selfie_required` TEXT, `signature_required` TEXT, `signature_supported` TEXT, `signature_types` TEXT, `seats` INTEGER, `notes` TEXT, `pickup_note` TEXT, `rider_signature_url` TEXT, `start_lat` REAL, `start_lon` REAL, `start_address` TEXT, `destination_lat` REAL, `destination_lon` REAL, `destination_address` TEXT, PRIMARY KEY(`idx`))",
      "CREATE TABLE IF NOT EXISTS `user_locations` (`timestamp` INTEGER NOT NULL, `heading` REAL NOT NULL, `speed` REAL NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, `altitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `bearing` REAL NOT NULL, PRIMARY KEY(`timestamp`))",
      "CREATE TABLE IF NOT EXISTS `cars` (`id` TEXT, `driver_id` INTEGER, `data` TEXT, PRIMARY KEY(`id`))"
  };

  /**
   * One cached DAO per accessor, null until that accessor is first called. The accessors are
   * synchronized, so two threads cannot build two instances of the same DAO.
   */
  private BalanceRidesDao _balanceRidesDao;
  private RouteDao _routeDao;
  private TransactionDao _transactionDao;
  private CarDao _carDao;
  private DocumentDao _documentDao;
  private AnnouncementDaoBase _announcementDao;
  private StopDao _stopDao;
  private PaymentMethodDao _paymentMethodDao;
  private PendingRideDao _pendingRideDao;
  private RideDao _rideDao;
  private UserLocationDao _userLocationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The delegate below is what RoomOpenHelper calls back to create the schema,
    // rebuild it and open it.
    final RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        for (String sql : CREATE_TABLES) {
          _db.execSQL(sql);
        }
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class's field before invalidation tracking is set
        // up on it. This runs on every open, not only the first one.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Builds the helper with the factory from the configuration, under the configured file name. A
    // null name gives an in-memory database.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
        .builder(configuration.context).name(configuration.name).callback(openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Watches exactly the tables in TABLES, so queries observed through Room are told when one of
    // those tables changes.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // The writable connection of the same open helper that beginTransaction uses, so the DELETEs
    // below run inside that transaction.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    beginTransaction();
    try {
      // Deletes the rows but keeps the tables. AUTOINCREMENT counters live in sqlite_sequence, so
      // balance_transaction_items ids keep rising after a clear instead of restarting at 1.
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      setTransactionSuccessful();
    } finally {
      // If any DELETE throws, the transaction ends without being marked successful and is rolled
      // back, so no table is left half-cleared.
      endTransaction();
    }
  }

  /**
   * Built on the first call and reused afterwards; for example, two calls return the same
   * BalanceRidesDaoImpl. Every accessor below follows this pattern.
   */
  @Override
  public synchronized BalanceRidesDao balanceRidesDao() {
    return _balanceRidesDao != null ? _balanceRidesDao : (_balanceRidesDao = new BalanceRidesDaoImpl(this));
  }

  @Override
  public synchronized RouteDao routeDao() {
    return _routeDao != null ? _routeDao : (_routeDao = new RouteDaoImpl(this));
  }

  @Override
  public synchronized TransactionDao transactionDao() {
    return _transactionDao != null ? _transactionDao : (_transactionDao = new TransactionDaoImpl(this));
  }

  @Override
  public synchronized CarDao carDao() {
    return _carDao != null ? _carDao : (_carDao = new CarDaoImpl(this));
  }

  @Override
  public synchronized DocumentDao documentDao() {
    return _documentDao != null ? _documentDao : (_documentDao = new DocumentDaoImpl(this));
  }

  @Override
  public synchronized AnnouncementDaoBase announcementDao() {
    // The accessor is typed as AnnouncementDaoBase, while the instance it builds is an
    // AnnouncementDaoImpl.
    return _announcementDao != null ? _announcementDao : (_announcementDao = new AnnouncementDaoImpl(this));
  }

  @Override
  public synchronized StopDao stopDao() {
    return _stopDao != null ? _stopDao : (_stopDao = new StopDaoImpl(this));
  }

  @Override
  public synchronized PaymentMethodDao paymentMethodDao() {
    return _paymentMethodDao != null ? _paymentMethodDao : (_paymentMethodDao = new PaymentMethodDaoImpl(this));
  }

  @Override
  public synchronized PendingRideDao pendingRideDao() {
    return _pendingRideDao != null ? _pendingRideDao : (_pendingRideDao = new PendingRideDaoImpl(this));
  }

  @Override
  public synchronized RideDao rideDao() {
    return _rideDao != null ? _rideDao : (_rideDao = new RideDaoImpl(this));
  }

  @Override
  public synchronized UserLocationDao userLocationDao() {
    return _userLocationDao != null ? _userLocationDao : (_userLocationDao = new UserLocationDaoImpl(this));
  }
}

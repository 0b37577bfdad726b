/*
 * Holds a driver account as one object: driver, company, active car, stats, settings, two validity
 * flags, and lists of announcements, ratings and routes. It has no Gson annotations. The
 * AccountResponse constructor copies all ten values across through the setters. The no-argument
 * constructor leaves the objects null and the lists empty.
 */
package com.cybedex.driver2.model.api;

import com.cybedex.common.model.api.Announcement;
import com.cybedex.driver2.model.api.response.AccountResponse;

import java.util.ArrayList;
import java.util.List;

public class Account {
    private ActiveCar mActiveCar;
    /**
     * The three lists start empty, so a default-built Account returns empty lists rather than
     * null; any setter, the copy constructor included, replaces them with whatever list it is
     * given.
     */
    private List<Announcement> mAnnouncements = new ArrayList<>();
    private boolean mCarsValid;
    private Company mCompany;
    private boolean mDocumentsValid;
    private Driver mDriver;
    private List<Object> mRatings = new ArrayList<>();
    private List<Route> mRoutes = new ArrayList<>();
    private Settings mSettings;
    private Stats mStats;

    public Account() {}

    /**
     * Stores whatever each response getter returns, lists included, without copying them. A null
     * preFetch throws at the first call.
     */
    public Account(AccountResponse preFetch) {
        setDriver(preFetch.getDriver());
        setDocumentsValid(preFetch.getDocumentsValid());
        setStats(preFetch.getStats());
        setCarsValid(preFetch.getCarsValid());
        setActiveCar(preFetch.getActiveCar());
        setRatings(preFetch.getRatings());
        setSettings(preFetch.getSettings());
        setAnnouncements(preFetch.getAnnouncements());
        setCompany(preFetch.getCompany());
        setRoutes(preFetch.getRoutes());
    }

    public ActiveCar getActiveCar() {
        return mActiveCar;
    }

    /**
     * Returns the stored list itself, as the ratings and routes getters also do, so a caller's
     * changes alter this account's list.
     */
    public List<Announcement> getAnnouncements() {
        return mAnnouncements;
    }

    public boolean getCarsValid() {
        return mCarsValid;
    }

    public Company getCompany() {
        return mCompany;
    }

    public boolean getDocumentsValid() {
        return mDocumentsValid;
    }

    public Driver getDriver() {
        return mDriver;
    }

    public List<Object> getRatings() {
        return mRatings;
    }

    public List<Route> getRoutes() {
        return mRoutes;
    }

    public Settings getSettings() {
        return mSettings;
    }

    public Stats getStats() {
        return mStats;
    }

    /**
     * True only when a driver is set, has a status, and that status equals "disabled" exactly,
     * case included; a missing driver or status counts as not disabled.
     */
    public boolean isAccountDisabled(){
        return (mDriver != null
                && mDriver.getStatus() != null
                && mDriver.getStatus().equals("disabled"));
    }

    public void setActiveCar(ActiveCar activeCar) {
        mActiveCar = activeCar;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        mAnnouncements = announcements;
    }

    public void setCarsValid(boolean carsValid) {
        mCarsValid = carsValid;
    }

    public void setCompany(Company company) {
        mCompany = company;
    }

    public void setDocumentsValid(boolean documentsValid) {
        mDocumentsValid = documentsValid;
    }

    public void setDriver(Driver driver) {
        mDriver = driver;
    }

    public void setRatings(List<Object> ratings) {
        mRatings = ratings;
    }

    public void setRoutes(List<Route> routes) {
        mRoutes = routes;
    }

    public void setSettings(Settings settings) {
        mSettings = settings;
    }

    public void setStats(Stats stats) {
        mStats = stats;
    }

    @Override
    public String toString() {
        return "Account{" +
                "mDriver=" + mDriver +
                ", mDocumentsValid=" + mDocumentsValid +
                ", mStats=" + mStats +
                ", mCarsValid=" + mCarsValid +
                ", mActiveCar=" + mActiveCar +
                ", mRatings=" + mRatings +
                ", mSettings=" + mSettings +
                ", mAnnouncements=" + mAnnouncements +
                ", mCompany=" + mCompany +
                ", mRoutes=" + mRoutes +
                '}';
    }
}

/*
 * Holds a driver's profile as Gson-mapped fields: address, name, license and selfie image URLs,
 * contact details, and a date of birth kept as three separate integers. setDob splits an
 * eight-character MMDDYYYY string into these three parts. getDobNumberString joins them back
 * through getDateNumberString into a slash-separated form, and returns null unless all three are
 * set. hasSelfieUrls checks that both selfie URLs hold text, and toString chains each field with
 * the label of the next through ListMapper.appendJoined.
 */
package com.cybedex.driver2.model.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.driver2.ListMapper;

public class DriverData {
    /**
     * Zero-pads each part to at least two digits, in month/day/year order: (7, 4, 1990) gives
     * "07/04/1990" and (7, 4, 5) gives "07/04/05". Wider numbers are not cut, so a four-digit year
     * keeps all its digits.
     */
    @SuppressLint("DefaultLocale")
    public static String getDateNumberString(int month, int day, int year) {
        return String.format("%02d/%02d/%02d", month, day, year);
    }

    @Expose
    @SerializedName("address_building_number")
    private String addressBuildingNumber;

    @Expose
    @SerializedName("address_city")
    private String addressCity;

    @Expose
    @SerializedName("address_state")
    private String addressState;

    @Expose
    @SerializedName("address_street")
    private String addressStreet;

    @Expose
    @SerializedName("address_zipcode")
    private String addressZipcode;

    @Expose
    @SerializedName("driver_license")
    private String driverLicense;

    @Expose
    @SerializedName("driver_license_image_url")
    private String driverLicenseImageUrl;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("middle_name")
    private String middleName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    /**
     * Boxed Integer so that a date part absent from the JSON, or cleared by setDob, stays null
     * rather than 0; getDobNumberString depends on that null.
     */
    @Expose
    @SerializedName("legal_entity_dob_day")
    private Integer dobDay;

    @Expose
    @SerializedName("legal_entity_dob_month")
    private Integer dobMonth;

    @Expose
    @SerializedName("legal_entity_dob_year")
    private Integer dobYear;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("verification_code")
    private String verificationCode;

    @Expose
    @SerializedName("referral_code")
    private String referralCode;

    @Expose
    @SerializedName("selfie_url")
    private String selfieUrl;

    @Expose
    @SerializedName("selfie_url_thumbnail")
    private String selfieUrlThumbnail;

    @Expose
    @SerializedName("ssn")
    private String ssn;

    @Expose
    @SerializedName("ssn_image_url")
    private String ssnImageUrl;

    @Expose
    @SerializedName("fhv_license")
    private String fhvLicense;

    @Expose
    @SerializedName("fhv_license_image_url")
    private String fhvLicenseImageUrl;

    /**
     * Within this class only setDob calls these private setters, so code here sets or clears the
     * three parts together; Gson writes the fields directly and may fill any subset of them.
     */
    private void setDobDay(Integer dobDay) {
        this.dobDay = dobDay;
    }

    private void setDobMonth(Integer dobMonth) {
        this.dobMonth = dobMonth;
    }

    private void setDobYear(Integer dobYear) {
        this.dobYear = dobYear;
    }

    public String getAddressBuildingNumber() {
        return addressBuildingNumber;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressState() {
        return addressState;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public String getAddressZipcode() {
        return addressZipcode;
    }

    public Integer getDobDay() {
        return dobDay;
    }

    public Integer getDobMonth() {
        return dobMonth;
    }

    /**
     * Checks month, day and year in turn and returns null at the first one missing; with month 12,
     * day 1 and year 1985 it returns "12/01/1985".
     */
    public String getDobNumberString() {
        Integer month = getDobMonth();
        if (month == null) {
            return null;
        }

        Integer day = getDobDay();
        if (day == null) {
            return null;
        }

        Integer year = getDobYear();
        if (year == null) {
            return null;
        }

        return getDateNumberString(month, day, year);
    }

    public Integer getDobYear() {
        return dobYear;
    }

    public String getDriverLicense() {
        return driverLicense;
    }

    public String getDriverLicenseImageUrl() {
        return driverLicenseImageUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFhvLicense() {
        return fhvLicense;
    }

    public String getFhvLicenseImageUrl() {
        return fhvLicenseImageUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSelfieUrl() {
        return selfieUrl;
    }

    public String getSelfieUrlThumbnail() {
        return selfieUrlThumbnail;
    }

    public String getSsn() {
        return ssn;
    }

    public String getSsnImageUrl() {
        return ssnImageUrl;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so this needs both the full
     * selfie URL and its thumbnail to hold text; either one alone gives false.
     */
    public boolean hasSelfieUrls() {
        return !TextUtils.isEmpty(getSelfieUrl()) && !TextUtils.isEmpty(getSelfieUrlThumbnail());
    }

    public void setAddressBuildingNumber(String addressBuildingNumber) {
        this.addressBuildingNumber = addressBuildingNumber;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public void setAddressZipcode(String addressZipcode) {
        this.addressZipcode = addressZipcode;
    }

    /** Parses a date of birth given as MMDDYYYY; anything else clears it. */
    public void setDob(String dob) {
        // Only the length is checked before parsing: "07041990" becomes month 7, day 4, year 1990.
        // Integer.parseInt throws NumberFormatException on an eight-character string with a
        // non-numeric part, and because all three parts are parsed before any is stored, such a
        // failure leaves the previous date unchanged.
        boolean valid;
        if (dob == null || dob.length() != 8) {
            valid = false;
        } else {
            int dobMonth = Integer.parseInt(dob.substring(0, 2));
            int dobDay = Integer.parseInt(dob.substring(2, 4));
            int dobYear = Integer.parseInt(dob.substring(4, 8));
            setDobMonth(dobMonth);
            setDobDay(dobDay);
            setDobYear(dobYear);
            valid = true;
        }

        // A null or wrong-length input clears all three parts, so getDobNumberString then returns
        // null.
        if (!valid) {
            setDobMonth(null);
            setDobDay(null);
            setDobYear(null);
        }
    }

    public void setDriverLicense(String driverLicense) {
        this.driverLicense = driverLicense;
    }

    public void setDriverLicenseImageUrl(String driverLicenseImageUrl) {
        this.driverLicenseImageUrl = driverLicenseImageUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFhvLicense(String fhvLicense) {
        this.fhvLicense = fhvLicense;
    }

    public void setFhvLicenseImageUrl(String fhvLicenseImageUrl) {
        this.fhvLicenseImageUrl = fhvLicenseImageUrl;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setSelfieUrl(String selfieUrl) {
        this.selfieUrl = selfieUrl;
    }

    public void setSelfieUrlThumbnail(String selfieUrlThumbnail) {
        this.selfieUrlThumbnail = selfieUrlThumbnail;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setSsnImageUrl(String ssnImageUrl) {
        this.ssnImageUrl = ssnImageUrl;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public String toString() {
        // Each label is written with its opening quote. ListMapper.appendJoined then gets the
        // field value, the closing quote and the next label, so the labels follow field order. The
        // last field is appended by hand to close the quote and brace.
        final StringBuilder sb = new StringBuilder("DriverData{");
        sb.append("addressBuildingNumber='");
        ListMapper.appendJoined(sb, addressBuildingNumber, '\'', ", addressStreet='");
        ListMapper.appendJoined(sb, addressStreet, '\'', ", addressCity='");
        ListMapper.appendJoined(sb, addressCity, '\'', ", addressState='");
        ListMapper.appendJoined(sb, addressState, '\'', ", addressZipcode='");
        ListMapper.appendJoined(sb, addressZipcode, '\'', ", driverLicense='");
        ListMapper.appendJoined(sb, driverLicense, '\'', ", driverLicenseImageUrl='");
        ListMapper.appendJoined(sb, driverLicenseImageUrl, '\'', ", email='");
        ListMapper.appendJoined(sb, email, '\'', ", firstName='");
        ListMapper.appendJoined(sb, firstName, '\'', ", middleName='");
        ListMapper.appendJoined(sb, middleName, '\'', ", lastName='");
        ListMapper.appendJoined(sb, lastName, '\'', ", dobDay=");
        // The date parts go through StringBuilder.append with no quotes, which writes "null" for
        // an unset part.
        sb.append(dobDay).append(", dobMonth=");
        sb.append(dobMonth).append(", dobYear=");
        sb.append(dobYear).append(", phoneNumber='");
        ListMapper.appendJoined(sb, phoneNumber, '\'', ", verificationCode='");
        ListMapper.appendJoined(sb, verificationCode, '\'', ", referralCode='");
        ListMapper.appendJoined(sb, referralCode, '\'', ", selfieUrl='");
        ListMapper.appendJoined(sb, selfieUrl, '\'', ", selfieUrlThumbnail='");
        ListMapper.appendJoined(sb, selfieUrlThumbnail, '\'', ", ssn='");
        ListMapper.appendJoined(sb, ssn, '\'', ", ssnImageUrl='");
        ListMapper.appendJoined(sb, ssnImageUrl, '\'', ", fhvLicense='");
        ListMapper.appendJoined(sb, fhvLicense, '\'', ", fhvLicenseImageUrl='");
        sb.append(fhvLicenseImageUrl).append('\'').append('}');
        return sb.toString();
    }
}

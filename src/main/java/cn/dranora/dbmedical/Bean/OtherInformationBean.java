/*
 * Carries a set of contact and residence text fields, each behind a getter and setter that store
 * and return the String unchanged. No method depends on another and no field is derived, so
 * setters can run in any order; every field reads null until its setter runs.
 */
package cn.dranora.dbmedical.Bean;

public class OtherInformationBean {

    private String ContactName;
    private String ContactPhone;
    private String Email;
    private String Household;
    private String Neighborhood;
    private String PoliceStation;
    private String PostalCode;

    /**
     * HouseholdType's accessors come before its declaration further down; Java resolves fields by
     * name, not by position, so this order has no effect.
     */
    public String getHouseholdType() {
        return HouseholdType;
    }

    public void setHouseholdType(String householdType) {
        HouseholdType = householdType;
    }

    /**
     * Phone numbers, postal code and Email are plain Strings with no format check, so an empty or
     * malformed value passes through as given.
     */
    private String ResidentialPhone;
    private String Temporary;
    private String  HouseholdType;

    public String getHousehold() {
        return Household;
    }

    public void setHousehold(String household) {
        Household = household;
    }

    public String getTemporary() {
        return Temporary;
    }

    public void setTemporary(String temporary) {
        Temporary = temporary;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getPoliceStation() {
        return PoliceStation;
    }

    public void setPoliceStation(String policeStation) {
        PoliceStation = policeStation;
    }

    public String getNeighborhood() {
        return Neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        Neighborhood = neighborhood;
    }

    public String getResidentialPhone() {
        return ResidentialPhone;
    }

    public void setResidentialPhone(String residentialPhone) {
        ResidentialPhone = residentialPhone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }
}

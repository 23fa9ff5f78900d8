/*
 * Holds one hospital's details as strings and a single int, plus a list of ProductAlbum entries.
 * They are exposed only through getter and setter pairs that store and return values unchanged.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

/**
 * @desc : 医院
 */
public class Hospital {

    /**
     * ID and HospitalID are two separate fields. Setting one does not update the other, so callers
     * must fill whichever they later read.
     */
    private String ID;
    private String Abstract;
    private String Address;
    private String Contact;
    private String Feature;
    private String GradeName;
    private String HospitalID;
    /**
     * IsFollow is an int and reads 0 until set.
     */
    private int IsFollow;
    /**
     * Unlike the other fields, this one starts lowercase, so setName must use this.name. The
     * accessors are still getName and setName.
     */
    private String name;
    private String ProviceCityArea;
    private String ThumbImgUrl;

    /**
     * The album list is kept and returned by reference, not copied, and is null until
     * setAlbumsList is called.
     */
    private List<ProductAlbum> AlbumsList;

    public String getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(String hospitalID) {
        HospitalID = hospitalID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public String getFeature() {
        return Feature;
    }

    public void setFeature(String feature) {
        Feature = feature;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public List<ProductAlbum> getAlbumsList() {
        return AlbumsList;
    }

    public void setAlbumsList(List<ProductAlbum> albumsList) {
        AlbumsList = albumsList;
    }

    public String getThumbImgUrl() {
        return ThumbImgUrl;
    }

    public void setThumbImgUrl(String thumbImgUrl) {
        ThumbImgUrl = thumbImgUrl;
    }

    public String getProviceCityArea() {
        return ProviceCityArea;
    }

    public void setProviceCityArea(String proviceCityArea) {
        ProviceCityArea = proviceCityArea;
    }
}

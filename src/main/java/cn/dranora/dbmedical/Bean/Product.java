/*
 * Models one product with identity, titles, stock and sales counts, two prices, several flags, two
 * page links and a list of album images, each behind a getter and setter, and extends BaseBean.
 * Setters store values unchecked and getters hand them back unchanged. Consistency between fields,
 * such as stock against sales, is left to whoever fills the object.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

import java.util.List;

/**
 * 商品
 */
public class Product extends BaseBean {

    private String CollectionID;
    /**
     * IsCollection and IsPush are ints, not booleans, so callers compare them against numbers;
     * both read 0 until set.
     */
    private int IsCollection;
    private int IsPush;
    private String ProductID;
    private String Title;
    private String Subtitle;
    private int SaleNumber;
    private int SkuNum;
    private String SkuID;
    private String ImgUrl;
    private String SpecText;
    private int Stock;
    /**
     * Prices are doubles stored as given with no rounding; sums such as 0.1 + 0.2 give
     * 0.30000000000000004, so totals need rounding before display.
     */
    private double MarketPrice;
    private double SalePrice;
    private String Abstract;
    /**
     * The three boolean flags use is/set accessors without the Is prefix, for example
     * isRecommend() and setRecommend(), and default to false.
     */
    private boolean IsRecommend;
    private boolean IsNew;
    private boolean IsOftenBuy;
    private int CommentNumber;
    /**
     * H5Url and H5ContentUrl are two separate link fields kept as plain Strings with no URL check.
     */
    private String H5Url;
    private String H5ContentUrl;
    /**
     * getProductAlbums returns this same list object, not a copy, so adding to the returned list
     * changes the product; it is null until setProductAlbums is called.
     */
    private List<ProductAlbum> ProductAlbums;

    public int getIsPush() {
        return IsPush;
    }

    public void setIsPush(int isPush) {
        IsPush = isPush;
    }

    public String getCollectionID() {
        return CollectionID;
    }

    public void setCollectionID(String collectionID) {
        CollectionID = collectionID;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(int isCollection) {
        IsCollection = isCollection;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    public int getSaleNumber() {
        return SaleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        SaleNumber = saleNumber;
    }

    public int getSkuNum() {
        return SkuNum;
    }

    public void setSkuNum(int skuNum) {
        SkuNum = skuNum;
    }

    public String getSkuID() {
        return SkuID;
    }

    public void setSkuID(String skuID) {
        SkuID = skuID;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getSpecText() {
        return SpecText;
    }

    public void setSpecText(String specText) {
        SpecText = specText;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public double getSalePrice() {
        return SalePrice;
    }

    public void setSalePrice(double salePrice) {
        SalePrice = salePrice;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }

    public boolean isRecommend() {
        return IsRecommend;
    }

    public void setRecommend(boolean recommend) {
        IsRecommend = recommend;
    }

    public boolean isNew() {
        return IsNew;
    }

    public void setNew(boolean aNew) {
        IsNew = aNew;
    }

    public boolean isOftenBuy() {
        return IsOftenBuy;
    }

    public void setOftenBuy(boolean oftenBuy) {
        IsOftenBuy = oftenBuy;
    }

    public int getCommentNumber() {
        return CommentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        CommentNumber = commentNumber;
    }

    public List<ProductAlbum> getProductAlbums() {
        return ProductAlbums;
    }

    public void setProductAlbums(List<ProductAlbum> productAlbums) {
        ProductAlbums = productAlbums;
    }

    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }

    public String getH5ContentUrl() {
        return H5ContentUrl;
    }

    public void setH5ContentUrl(String h5ContentUrl) {
        H5ContentUrl = h5ContentUrl;
    }
}

/*
 * Records one line of an order: order item and product IDs, title, SKU, image, specification text,
 * two prices and a quantity, each stored unchanged by its setter. Nothing here multiplies price by
 * quantity; a line total such as SalePrice 12.5 times Quantity 3 = 37.5 must be computed by the
 * caller.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class ProductInOrder extends BaseBean {

    private String OrderItemID;
    private String ProductID;
    private String ProductTitle;
    /**
     * SkuID is a String here while ShopCar keeps it as an int, so moving a value between the two
     * needs a conversion.
     */
    private String SkuID;
    private String ImgUrl;
    private String SpecText;
    private double MarketPrice;
    private double SalePrice;
    /**
     * Quantity defaults to 0 and accepts any int, including negatives.
     */
    private int Quantity;

    public String getOrderItemID() {
        return OrderItemID;
    }

    public void setOrderItemID(String orderItemID) {
        OrderItemID = orderItemID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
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

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }
}

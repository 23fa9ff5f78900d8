/*
 * Represents one cart entry: cart and product IDs, SKU, quantity, title, image, two prices and a
 * selection flag, with plain accessors over BaseBean. Values go in and come out unchanged; a cart
 * total such as SalePrice 9.5 times Quantity 2 = 19.0 is computed outside this class.
 */
package cn.dranora.dbmedical.Bean;

import cn.dranora.commonlibrary.bean.BaseBean;

public class ShopCar extends BaseBean {

    private String CartID;
    private String ProductID;
    /**
     * SkuID is an int here but a String in Product and ProductInOrder; CartID and ProductID are
     * Strings here but ints in ShoppingCarNumber.DataOrderBean.
     */
    private int SkuID;
    private int Quantity;
    private String ProductTitle;
    private String ImgUrl;
    private double MarketPrice;
    private double SalePrice;
    /**
     * isSelected starts false and changes only through setSelected; it is read with isSelected().
     */
    private boolean isSelected;

    public String getCartID() {
        return CartID;
    }

    public void setCartID(String cartID) {
        CartID = cartID;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public int getSkuID() {
        return SkuID;
    }

    public void setSkuID(int skuID) {
        SkuID = skuID;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

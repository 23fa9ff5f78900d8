/*
 * Wraps a response with a Code, a Msg and a Data list of cart rows, all public fields with no
 * accessors; Data is null until assigned.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class ShoppingCarNumber {

    public int Code;
    public String Msg;
    public List<DataOrderBean> Data;

    public static class DataOrderBean {

        public int CartID;
        public int ProductID;
        public int SkuID;
        public int Quantity;
        public String ProductTitle;
        public String ImgUrl;
        public int Stock;
        public double MarketPrice;
        public double SalePrice;
        public String SpecText;
        public String ProductNO;
        public int SpecialID;
        public int SpecialGoodsID;
    }
}

package cn.dranora.commonlibrary.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the server's envelope {"Code":int,"Msg":String,"Data":...} with fastjson.
 */
public class BaseResult {

    /**
     * Data as T, or null when the body or Data cannot be read.
     */
    public static <T> T parseToT(String data, Class<T> clazz) {
        try {
            return JSON.parseObject(data).getObject("Data", clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Data (an array) as a list of T; never null: empty when Data is missing or cannot be read.
     */
    public static <T> List<T> parseToList(String data, Class<T> clazz) {
        try {
            JSONArray array = JSON.parseObject(data).getJSONArray("Data");
            if (array != null) return array.toJavaList(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    /**
     * The whole envelope as a map (numbers as Integer, Long or BigDecimal; objects as maps).
     */
    public static Map<String, Object> parseToMap(String data) {
        return JSON.parseObject(data);
    }
}

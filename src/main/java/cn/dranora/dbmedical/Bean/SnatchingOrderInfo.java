/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package cn.dranora.dbmedical.Bean;

public class SnatchingOrderInfo {

}

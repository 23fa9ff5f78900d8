/*
 * Declares no fields or methods, so its instances carry no data of their own.
 */
package cn.dranora.dbmedical.Bean;

public class DelBean {
}

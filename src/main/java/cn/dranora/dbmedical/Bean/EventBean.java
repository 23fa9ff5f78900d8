/*
 * Declares no fields or methods; instances carry only their type.
 */
package cn.dranora.dbmedical.Bean;

public class EventBean {
}

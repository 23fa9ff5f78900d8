/*
 * Declares an empty type with no fields or methods.
 */
package cn.dranora.dbmedical.Bean;

public class XuetangVersion {
}

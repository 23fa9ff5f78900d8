/*
 * Result envelope whose rows are bare strings rather than nested row objects.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class CheckReport{

    public int total;
    public Object attributes;
    public boolean success;
    public String msg;
    public List<String> rows;


}

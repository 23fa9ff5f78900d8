/*
 * Result wrapper: count, message, success flag, untyped attributes and string rows.
 */
package cn.dranora.dbmedical.Bean;

import java.util.List;

public class DoctorSeeUserCheckData {

    public int total;
    public String msg;
    public boolean success;
    public Object attributes;
    public List<String> rows;


}

/*
 * Holds one cell as a display string, a begin flag and a Status of BLANK, CHECK_IN or REVERSE.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 报告表格的一格：显示的数值、是否为一段的开头、状态。
 */
public class OrderInfoBeen {
    /**
     * id has a getter but no setter, and nothing here assigns it, so it stays 0.
     */
    private long id;
    private String guestName;
    private boolean begin;
    /**
     * Starts null, not BLANK, until setStatus runs; a switch on a null enum throws
     * NullPointerException, so check it first.
     */
    private Status status;

    public long getId() {
        return id;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public boolean isBegin() {
        return begin;
    }

    public void setBegin(boolean begin) {
        this.begin = begin;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public enum Status {
        BLANK, CHECK_IN, REVERSE
    }
}

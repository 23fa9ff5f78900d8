/*
 * Holds a row id and a type label; roomId can be set but has no getter, so only roomType can be
 * read back.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 报告表格的一行表头（测量项名称）。
 */
public class RoomInfoBeen {
    private int roomId;
    private String roomType;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}

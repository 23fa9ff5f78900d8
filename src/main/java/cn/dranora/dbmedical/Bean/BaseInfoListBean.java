/*
 * One expandable row for a multi-type list adapter. The adapter reads getItemType to pick the row
 * layout, and open is the only value that can change after construction.
 */
package cn.dranora.dbmedical.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 健康档案中可展开的一栏：标题、是否展开、序号，itemType 取 ItemType 中的值。
 */
public class BaseInfoListBean implements MultiItemEntity {

    private String name;
    private boolean open;
    private int index;
    private int itemType;

    public BaseInfoListBean(String name, boolean open, int index, int itemType) {
        this.name = name;
        this.open = open;
        this.index = index;
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * The MultiItemEntity hook: the adapter shows the layout registered for this value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}

/*
 * Holds one boolean, false until setSelected(true) is called.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 列表占位数据，只带选中状态。
 */
public class TestBean {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

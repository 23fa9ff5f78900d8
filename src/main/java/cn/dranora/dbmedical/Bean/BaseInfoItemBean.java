/*
 * One option of a choice list: an id, a display text and a selected flag. It has a no-argument
 * constructor beside the full one.
 */
package cn.dranora.dbmedical.Bean;

/**
 * 健康档案的一个选项（字典项）：编号、文字、是否选中。
 */
public class BaseInfoItemBean {

    private String id;
    private String text;
    private boolean selected;

    /**
     * Lets mappers create the object first and fill it through setters. selected then starts as
     * false.
     */
    public BaseInfoItemBean() {
    }

    public BaseInfoItemBean(String id, String text, boolean selected) {
        this.id = id;
        this.text = text;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

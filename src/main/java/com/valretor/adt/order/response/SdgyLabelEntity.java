package com.valretor.adt.order.response;

/**
 * Description: 受到关怀标签实体
 */
@SuppressWarnings("ALL")
public class SdgyLabelEntity {
    private String title;
    /**
     * Only concatenated into the header text, so it is kept as received.
     */
    private String number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

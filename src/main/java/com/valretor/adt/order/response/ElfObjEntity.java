/*
 * Image name and description for one elf: a smaller shape than ElfEntity, which carries these two
 * fields plus id, label, family, count and a quote.
 */
package com.valretor.adt.order.response;

/**
 * Description: 精灵说明实体
 */
@SuppressWarnings("ALL")
public class ElfObjEntity {
    private String cover;//图片名
    private String description;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

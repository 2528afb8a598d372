/*
 * One pattern entry, with a name field, a ridge-pattern field and a list of titled, rated
 * sub-items.
 */
package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 高级报告细纹特征实体
 */
@SuppressWarnings("ALL")
public class AdvancedReportXgtzEntity {
    /**
     * Named with underscores, as are its accessors getElf_name and getRidge_pattern, so a rename
     * must change the field and both accessors together.
     */
    private String elf_name;
    private String ridge_pattern;
    private List<AdvancedReportXgtzEntityData> data;

    public String getElf_name() {
        return elf_name;
    }

    public void setElf_name(String elf_name) {
        this.elf_name = elf_name;
    }

    public String getRidge_pattern() {
        return ridge_pattern;
    }

    public void setRidge_pattern(String ridge_pattern) {
        this.ridge_pattern = ridge_pattern;
    }

    public List<AdvancedReportXgtzEntityData> getData() {
        return data;
    }

    public void setData(List<AdvancedReportXgtzEntityData> data) {
        this.data = data;
    }
}

package com.valretor.adt.order.response;

import java.util.List;

/**
 * Description: 心智倾向实体
 * one holds the titled values (the first two are shown); two holds five "value/total" strings
 * such as "37.5/100".
 */
@SuppressWarnings("ALL")
public class MindsetEntity {
    private List<One> one;
    private List<String> two;

    public List<One> getOne() {
        return one;
    }

    public void setOne(List<One> one) {
        this.one = one;
    }

    public List<String> getTwo() {
        return two;
    }

    public void setTwo(List<String> two) {
        this.two = two;
    }

    /**
     * One titled value, e.g. the learning and art tendencies.
     */
    public static class One {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

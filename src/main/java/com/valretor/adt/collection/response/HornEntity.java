package com.valretor.adt.collection.response;

/**
 * Horn values of the left and right hand, stored with the collected fingers.
 */
public class HornEntity {
    private String left;
    private String right;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}

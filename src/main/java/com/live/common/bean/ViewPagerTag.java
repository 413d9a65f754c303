/*
 * Holds one tab name, fixed at construction since it has no setter.
 */
package com.live.common.bean;

public class ViewPagerTag {
    private String name;

    public ViewPagerTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

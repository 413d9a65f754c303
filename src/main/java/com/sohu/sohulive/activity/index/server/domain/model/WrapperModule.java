package com.sohu.sohulive.activity.index.server.domain.model;

import java.util.List;

/**
 * One module of the home page: its name, key, type (10 banner, 11 classify, 12 hot feed grid,
 * 13 recommend banner, 14 hot master list), its items and its position.
 */
public class WrapperModule {

    private String moduleName;

    private String key;

    private int moduleType;

    private List value;

    private int pos;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public List getValue() {
        return value;
    }

    public void setValue(List value) {
        this.value = value;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * A module without items has nothing to show.
     */
    public boolean isEmpty() {
        return value == null || value.isEmpty();
    }
}

package com.sohu.que_ans.qapresenter.di;

/**
 * Interface representing a contract for clients that contain a component for dependency injection.
 * <C> type of the component.
 */
public interface HasComponent<C> {
    /**
     * Implementers fix C, so callers receive the component without a cast.
     */
    C getComponent();
}

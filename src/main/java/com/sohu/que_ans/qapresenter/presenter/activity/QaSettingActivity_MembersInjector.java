/*
 * Member injector that fills QaSettingActivity's updateQaStatus field from a Provider. It wraps
 * the provider in a Lazy, so the use case is built only when it is first requested and at most
 * once per injection.
 */
package com.sohu.que_ans.qapresenter.presenter.activity;

import com.sohu.que_ans.qadomain.interactor.def.UpdateQaStatus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class QaSettingActivity_MembersInjector implements MembersInjector<QaSettingActivity> {
  private final Provider<UpdateQaStatus> updateQaStatusProvider;

  public QaSettingActivity_MembersInjector(Provider<UpdateQaStatus> updateQaStatusProvider) {
    this.updateQaStatusProvider = updateQaStatusProvider;
  }

  public static MembersInjector<QaSettingActivity> create(
      Provider<UpdateQaStatus> updateQaStatusProvider) {
    return new QaSettingActivity_MembersInjector(updateQaStatusProvider);
  }

  @Override
  public void injectMembers(QaSettingActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and caches the
    // result, so each injection gives the activity a fresh holder.
    instance.updateQaStatus = DoubleCheck.lazy(updateQaStatusProvider);
  }

  /**
   * Static form that does the same assignment without the null check.
   */
  public static void injectUpdateQaStatus(
      QaSettingActivity instance, Provider<UpdateQaStatus> updateQaStatusProvider) {
    instance.updateQaStatus = DoubleCheck.lazy(updateQaStatusProvider);
  }
}

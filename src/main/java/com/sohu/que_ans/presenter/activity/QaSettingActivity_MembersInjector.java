/*
 * Dagger member injector that fills QaSettingActivity's updateQaStatus field from the provider it
 * is built with. injectMembers handles a whole instance, and injectUpdateQaStatus sets that one
 * field on its own.
 */
package com.sohu.que_ans.presenter.activity;

import com.sohu.que_ans_domain.interactor.def.UpdateQaStatus;

import dagger.MembersInjector;
import dagger.a.d_2;

import javax.inject.Provider;

public final class QaSettingActivity_MembersInjector implements MembersInjector<QaSettingActivity> {
  private final Provider<UpdateQaStatus> updateQaStatusProvider;

  public QaSettingActivity_MembersInjector(Provider<UpdateQaStatus> updateQaStatusProvider) {
    assert updateQaStatusProvider != null;
    this.updateQaStatusProvider = updateQaStatusProvider;
  }

  public static MembersInjector<QaSettingActivity> create(
      Provider<UpdateQaStatus> updateQaStatusProvider) {
    return new QaSettingActivity_MembersInjector(updateQaStatusProvider);
  }

  @Override
  public void injectMembers(QaSettingActivity instance) {
    // A null target fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned from d_2.b applied to the provider given at construction.
    instance.updateQaStatus = d_2.b(updateQaStatusProvider);
  }

  public static void injectUpdateQaStatus(QaSettingActivity instance,
      Provider<UpdateQaStatus> updateQaStatusProvider) {
    instance.updateQaStatus = d_2.b(updateQaStatusProvider);
  }
}

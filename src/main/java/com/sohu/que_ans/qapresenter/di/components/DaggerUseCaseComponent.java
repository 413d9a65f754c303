/*
 * Builds the object graph for the question-and-answer screens. One component instance wires a
 * shared QaProxyRepository into fourteen use cases, exposes each use case through a
 * QaUseCaseModule method, and hands those to member injectors for four activities and two
 * fragments. Construction runs in a fixed order: Builder setters, then build(), which fills in
 * default modules, then initialize(), which creates every provider in dependency order. After
 * that, each inject() call hands its target to a prepared member injector, which reads from those
 * providers. The repository and the module-provided use cases are cached per component, so every
 * screen injected by the same component shares them; the Context is asked of the parent
 * ApplicationComponent on each request.
 */
package com.sohu.que_ans.qapresenter.di.components;

import android.content.Context;

import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.qadata.datamapper.QaDataMapper_Factory;
import com.sohu.que_ans.qadata.respository.QaProxyImp;
import com.sohu.que_ans.qadata.respository.QaProxyImp_Factory;
import com.sohu.que_ans.qadomain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans.qadomain.interactor.def.CreateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans.qadomain.interactor.def.GetAnswerById;
import com.sohu.que_ans.qadomain.interactor.def.GetMyAnswer;
import com.sohu.que_ans.qadomain.interactor.def.GetMyQuestion;
import com.sohu.que_ans.qadomain.interactor.def.GetQuestionById;
import com.sohu.que_ans.qadomain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans.qadomain.interactor.def.GetUserInfo;
import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.UploadVoice;
import com.sohu.que_ans.qadomain.interactor.qa.CheckQuestionOrderUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.CheckQuestionOrderUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.CreateQuestionUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.CreateQuestionUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.DownloadVoiceFileUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.DownloadVoiceFileUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.GetAnswerByIdUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetAnswerByIdUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.GetMyAnswerUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetMyAnswerUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.GetMyQuestionUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetMyQuestionUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.GetQuestionByIdUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetQuestionByIdUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.GetRecommendMasterUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetRecommendMasterUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.GetUserInfoUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.GetUserInfoUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.QaMessageUpdateQaUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.QaMessageUpdateQaUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.SendAnswerUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.SendAnswerUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.UpdateQaStatusUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.UpdateQaStatusUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.UpdateQuestionUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.UpdateQuestionUseCase_Factory;
import com.sohu.que_ans.qadomain.interactor.qa.UploadVoiceUseCase;
import com.sohu.que_ans.qadomain.interactor.qa.UploadVoiceUseCase_Factory;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideAnswerByIdFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideCheckQuestionOrderFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideCreateQuestionFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideDownloadVoiceFileFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideGetMyAnswerFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideGetMyQuestionFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideGetRecommendMasterFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideGetUserInfoFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideQuestionByIdFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideSendAnswerFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideUpdateMessageFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideUpdateQaStatusFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideUpdateQuestionFactory;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule_ProvideUploadVoiceFileFactory;
import com.sohu.que_ans.qapresenter.di.modules.RepositoryModule;
import com.sohu.que_ans.qapresenter.di.modules.RepositoryModule_ProvideQAProxyFactory;
import com.sohu.que_ans.qapresenter.presenter.activity.EditAnswerActivity;
import com.sohu.que_ans.qapresenter.presenter.activity.EditAnswerActivity_MembersInjector;
import com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity;
import com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity_MembersInjector;
import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity;
import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity_MembersInjector;
import com.sohu.que_ans.qapresenter.presenter.activity.QaSettingActivity;
import com.sohu.que_ans.qapresenter.presenter.activity.QaSettingActivity_MembersInjector;
import com.sohu.que_ans.qapresenter.presenter.fragment.MyAnswerFragment;
import com.sohu.que_ans.qapresenter.presenter.fragment.MyAnswerFragment_MembersInjector;
import com.sohu.que_ans.qapresenter.presenter.fragment.MyQuestionFragment;
import com.sohu.que_ans.qapresenter.presenter.fragment.MyQuestionFragment_MembersInjector;
import com.sohu.que_ans.qapresenter.presenter.fragment.QueAndAnsTabFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only providers and injectors, all assigned once in initialize() and never reassigned, so a
 * component is fully wired as soon as build() returns.
 */
public final class DaggerUseCaseComponent implements UseCaseComponent {
  /**
   * Read lazily: the anonymous factory built in initialize() asks the parent component for a
   * Context on every get(), with no caching.
   */
  private Provider<Context> contextProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() here would build a new QaProxyImp with a new data
   * mapper; it is read only through provideQAProxyProvider, which keeps the first result.
   */
  private Provider<QaProxyImp> qaProxyImpProvider;

  /**
   * The single repository of this component; all fourteen use-case factories below take this
   * provider, so every use case built here talks to the same QaProxyRepository object.
   */
  private Provider<QaProxyRepository> provideQAProxyProvider;

  /**
   * Each concrete use-case provider builds a new object per get(); the paired provideXxx provider
   * passes it through QaUseCaseModule and caches the interface it returns, so in practice the
   * concrete factory runs once per component.
   */
  private Provider<GetMyAnswerUseCase> getMyAnswerUseCaseProvider;

  private Provider<GetMyAnswer> provideGetMyAnswerProvider;

  /**
   * Member injectors keep provider references only; fields are filled when inject() passes an
   * instance, so one injector serves any number of fragments or activities.
   */
  private MembersInjector<MyAnswerFragment> myAnswerFragmentMembersInjector;

  private Provider<GetMyQuestionUseCase> getMyQuestionUseCaseProvider;

  private Provider<GetMyQuestion> provideGetMyQuestionProvider;

  private Provider<GetRecommendMasterUseCase> getRecommendMasterUseCaseProvider;

  private Provider<GetRecommendMaster> provideGetRecommendMasterProvider;

  private MembersInjector<MyQuestionFragment> myQuestionFragmentMembersInjector;

  private Provider<UploadVoiceUseCase> uploadVoiceUseCaseProvider;

  private Provider<UploadVoice> provideUploadVoiceFileProvider;

  private Provider<SendAnswerUseCase> sendAnswerUseCaseProvider;

  private Provider<SendAnswer> provideSendAnswerProvider;

  private Provider<GetQuestionByIdUseCase> getQuestionByIdUseCaseProvider;

  private Provider<GetQuestionById> provideQuestionByIdProvider;

  private Provider<GetAnswerByIdUseCase> getAnswerByIdUseCaseProvider;

  private Provider<GetAnswerById> provideAnswerByIdProvider;

  private Provider<DownloadVoiceFileUseCase> downloadVoiceFileUseCaseProvider;

  private Provider<DownloadVoiceFile> provideDownloadVoiceFileProvider;

  private Provider<UpdateQuestionUseCase> updateQuestionUseCaseProvider;

  private Provider<UpdateQuestion> provideUpdateQuestionProvider;

  private Provider<QaMessageUpdateQaUseCase> qaMessageUpdateQaUseCaseProvider;

  private Provider<UpdateQaMessage> provideUpdateMessageProvider;

  private MembersInjector<MyQuestionDetailActivity> myQuestionDetailActivityMembersInjector;

  private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private Provider<GetUserInfo> provideGetUserInfoProvider;

  private Provider<CheckQuestionOrderUseCase> checkQuestionOrderUseCaseProvider;

  private Provider<CheckQuestionOrder> provideCheckQuestionOrderProvider;

  private Provider<CreateQuestionUseCase> createQuestionUseCaseProvider;

  private Provider<CreateQuestion> provideCreateQuestionProvider;

  private MembersInjector<EditQuestionActivity> editQuestionActivityMembersInjector;

  private Provider<UpdateQaStatusUseCase> updateQaStatusUseCaseProvider;

  private Provider<UpdateQaStatus> provideUpdateQaStatusProvider;

  private MembersInjector<QaSettingActivity> qaSettingActivityMembersInjector;

  /**
   * Shares provideSendAnswerProvider with the detail-activity injector, so both screens receive
   * the same SendAnswer object when injected by one component.
   */
  private MembersInjector<EditAnswerActivity> editAnswerActivityMembersInjector;

  /**
   * Private so instances come only from Builder.build(), which has already checked that
   * applicationComponent is non-null before initialize() reads it.
   */
  private DaggerUseCaseComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Typical use is builder().applicationComponent(parent).build(); the two module setters are
   * optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider captures the field values assigned before it, so
   * moving a line above a provider it reads would hand a null provider to a factory and break
   * injection at runtime.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.contextProvider =
        new Factory<Context>() {
          // Captured when the factory is created, so calling a Builder setter again after build()
          // does not change this component's parent.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            // A null Context from the parent fails here with a NullPointerException carrying this
            // message, instead of reaching a screen as null.
            return Preconditions.checkNotNull(
                applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The data mapper factory is nested inside, so the mapper is created fresh whenever a
    // QaProxyImp is.
    this.qaProxyImpProvider =
        QaProxyImp_Factory.create(QaDataMapper_Factory.create());

    // DoubleCheck memoizes the module's return value with double-checked locking, making the
    // repository a per-component singleton even when get() is first called from several threads.
    this.provideQAProxyProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideQAProxyFactory.create(
                builder.repositoryModule, qaProxyImpProvider));

    // The use case has no members of its own to inject, hence the no-op injector; the repository
    // provider is its only dependency.
    this.getMyAnswerUseCaseProvider =
        GetMyAnswerUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    // Example of the caching: the first MyAnswerFragment injected calls the module method once and
    // stores the result; a second fragment injected by the same component gets that identical
    // GetMyAnswer.
    this.provideGetMyAnswerProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideGetMyAnswerFactory.create(
                builder.qaUseCaseModule, getMyAnswerUseCaseProvider));

    this.myAnswerFragmentMembersInjector =
        MyAnswerFragment_MembersInjector.create(provideGetMyAnswerProvider);

    this.getMyQuestionUseCaseProvider =
        GetMyQuestionUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideGetMyQuestionProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideGetMyQuestionFactory.create(
                builder.qaUseCaseModule, getMyQuestionUseCaseProvider));

    this.getRecommendMasterUseCaseProvider =
        GetRecommendMasterUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideGetRecommendMasterProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideGetRecommendMasterFactory.create(
                builder.qaUseCaseModule, getRecommendMasterUseCaseProvider));

    // Both providers it reads are memoized, so repeated MyQuestionFragment injections from one
    // component reuse the same two use-case objects.
    this.myQuestionFragmentMembersInjector =
        MyQuestionFragment_MembersInjector.create(
            provideGetMyQuestionProvider, provideGetRecommendMasterProvider);

    this.uploadVoiceUseCaseProvider =
        UploadVoiceUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideUploadVoiceFileProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideUploadVoiceFileFactory.create(
                builder.qaUseCaseModule, uploadVoiceUseCaseProvider));

    this.sendAnswerUseCaseProvider =
        SendAnswerUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideSendAnswerProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideSendAnswerFactory.create(
                builder.qaUseCaseModule, sendAnswerUseCaseProvider));

    this.getQuestionByIdUseCaseProvider =
        GetQuestionByIdUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideQuestionByIdProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideQuestionByIdFactory.create(
                builder.qaUseCaseModule, getQuestionByIdUseCaseProvider));

    this.getAnswerByIdUseCaseProvider =
        GetAnswerByIdUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideAnswerByIdProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideAnswerByIdFactory.create(
                builder.qaUseCaseModule, getAnswerByIdUseCaseProvider));

    this.downloadVoiceFileUseCaseProvider =
        DownloadVoiceFileUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideDownloadVoiceFileProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideDownloadVoiceFileFactory.create(
                builder.qaUseCaseModule, downloadVoiceFileUseCaseProvider));

    this.updateQuestionUseCaseProvider =
        UpdateQuestionUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideUpdateQuestionProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideUpdateQuestionFactory.create(
                builder.qaUseCaseModule, updateQuestionUseCaseProvider));

    this.qaMessageUpdateQaUseCaseProvider =
        QaMessageUpdateQaUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideUpdateMessageProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideUpdateMessageFactory.create(
                builder.qaUseCaseModule, qaMessageUpdateQaUseCaseProvider));

    // Seven providers are passed by position; their order has to match the parameter order of
    // MyQuestionDetailActivity_MembersInjector.create(), or use cases of the same type would land
    // in the wrong fields.
    this.myQuestionDetailActivityMembersInjector =
        MyQuestionDetailActivity_MembersInjector.create(
            provideUploadVoiceFileProvider,
            provideSendAnswerProvider,
            provideQuestionByIdProvider,
            provideAnswerByIdProvider,
            provideDownloadVoiceFileProvider,
            provideUpdateQuestionProvider,
            provideUpdateMessageProvider);

    this.getUserInfoUseCaseProvider =
        GetUserInfoUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideGetUserInfoProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideGetUserInfoFactory.create(
                builder.qaUseCaseModule, getUserInfoUseCaseProvider));

    this.checkQuestionOrderUseCaseProvider =
        CheckQuestionOrderUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideCheckQuestionOrderProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideCheckQuestionOrderFactory.create(
                builder.qaUseCaseModule, checkQuestionOrderUseCaseProvider));

    this.createQuestionUseCaseProvider =
        CreateQuestionUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideCreateQuestionProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideCreateQuestionFactory.create(
                builder.qaUseCaseModule, createQuestionUseCaseProvider));

    // Created after the three providers it reads, so none of them is null when captured.
    this.editQuestionActivityMembersInjector =
        EditQuestionActivity_MembersInjector.create(
            provideGetUserInfoProvider,
            provideCheckQuestionOrderProvider,
            provideCreateQuestionProvider);

    this.updateQaStatusUseCaseProvider =
        UpdateQaStatusUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideUpdateQaStatusProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideUpdateQaStatusFactory.create(
                builder.qaUseCaseModule, updateQaStatusUseCaseProvider));

    // The UpdateQaStatus provider is used only by this injector, so the settings screen is the
    // only consumer of that cached instance.
    this.qaSettingActivityMembersInjector =
        QaSettingActivity_MembersInjector.create(provideUpdateQaStatusProvider);

    this.editAnswerActivityMembersInjector =
        EditAnswerActivity_MembersInjector.create(provideSendAnswerProvider);
  }

  /**
   * QaApplication receives nothing from this component; the no-op injector leaves the object
   * untouched.
   */
  @Override
  public void inject(QaApplication qaApplication) {
    MembersInjectors.noOp().injectMembers(qaApplication);
  }

  /**
   * Each call goes back to the parent component, because contextProvider does not cache.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  /**
   * Returns the same repository on every call, the one also held by every use case built here.
   */
  @Override
  public QaProxyRepository qaProxyRepository() {
    return provideQAProxyProvider.get();
  }

  /**
   * Like the application, this fragment has no fields filled here; the call is harmless but sets
   * nothing.
   */
  @Override
  public void inject(QueAndAnsTabFragment queAndAnsTabFragment) {
    MembersInjectors.noOp().injectMembers(queAndAnsTabFragment);
  }

  /**
   * Delegates to the injector prepared in initialize(); injecting the same fragment twice just
   * reassigns the same cached GetMyAnswer.
   */
  @Override
  public void inject(MyAnswerFragment myAnswerFragment) {
    myAnswerFragmentMembersInjector.injectMembers(myAnswerFragment);
  }

  @Override
  public void inject(MyQuestionFragment myQuestionFragment) {
    myQuestionFragmentMembersInjector.injectMembers(myQuestionFragment);
  }

  @Override
  public void inject(MyQuestionDetailActivity myQuestionDetailActivity) {
    myQuestionDetailActivityMembersInjector.injectMembers(myQuestionDetailActivity);
  }

  @Override
  public void inject(EditQuestionActivity editQuestionActivity) {
    editQuestionActivityMembersInjector.injectMembers(editQuestionActivity);
  }

  @Override
  public void inject(QaSettingActivity qaSettingActivity) {
    qaSettingActivityMembersInjector.injectMembers(qaSettingActivity);
  }

  @Override
  public void inject(EditAnswerActivity editAnswerActivity) {
    editAnswerActivityMembersInjector.injectMembers(editAnswerActivity);
  }

  /**
   * Collects the parent component and optional module instances; setters may be called in any
   * order and more than once, and the last value set wins.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private QaUseCaseModule qaUseCaseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Modules left unset are default-constructed, so only the parent component must be supplied;
     * without it build() throws IllegalStateException naming the missing type.
     */
    public UseCaseComponent build() {
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (qaUseCaseModule == null) {
        this.qaUseCaseModule = new QaUseCaseModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUseCaseComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException, so passing null does not fall back to
     * the default module built in build().
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder qaUseCaseModule(QaUseCaseModule qaUseCaseModule) {
      this.qaUseCaseModule = Preconditions.checkNotNull(qaUseCaseModule);
      return this;
    }

    /**
     * Required: build() fails without it, and the context factory in initialize() reads it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}

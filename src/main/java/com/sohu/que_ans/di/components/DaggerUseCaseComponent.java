/*
 * Builds the question-and-answer object graph: every domain use case, plus an injector for each
 * Q&A screen, all wired onto one shared QaProxyRepository. A caller obtains a Builder, must supply
 * an ApplicationComponent, and may supply the two modules, which otherwise default to fresh
 * instances. build() then runs initialize once, which assigns every provider field in dependency
 * order. Each inject method hands its screen to a members injector that pulls use cases from those
 * providers, while context() forwards to the application component. Providers wrapped in
 * DoubleCheck are created on first use and reused for the life of this component instance.
 */
package com.sohu.que_ans.di.components;

import android.content.Context;

import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.di.modules.QaUseCaseModule;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideAnswerByIdFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideCheckQuestionOrderFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideCreateQuestionFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideDownloadVoiceFileFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideGetMyAnswerFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideGetMyQuestionFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideGetRecommendMasterFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideGetUserInfoFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideQuestionByIdFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideSendAnswerFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideUpdateMessageFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideUpdateQaStatusFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideUpdateQuestionFactory;
import com.sohu.que_ans.di.modules.QaUseCaseModule_ProvideUploadVoiceFileFactory;
import com.sohu.que_ans.di.modules.RepositoryModule;
import com.sohu.que_ans.di.modules.RepositoryModule_ProvideQAProxyFactory;
import com.sohu.que_ans.presenter.activity.EditAnswerActivity;
import com.sohu.que_ans.presenter.activity.EditAnswerActivity_MembersInjector;
import com.sohu.que_ans.presenter.activity.EditQuestionActivity;
import com.sohu.que_ans.presenter.activity.EditQuestionActivity_MembersInjector;
import com.sohu.que_ans.presenter.activity.MyQuestionDetailActivity;
import com.sohu.que_ans.presenter.activity.MyQuestionDetailActivity_MembersInjector;
import com.sohu.que_ans.presenter.activity.QaSettingActivity;
import com.sohu.que_ans.presenter.activity.QaSettingActivity_MembersInjector;
import com.sohu.que_ans.presenter.fragment.MyAnswerFragment;
import com.sohu.que_ans.presenter.fragment.MyAnswerFragment_MembersInjector;
import com.sohu.que_ans.presenter.fragment.MyQuestionFragment;
import com.sohu.que_ans.presenter.fragment.MyQuestionFragment_MembersInjector;
import com.sohu.que_ans.presenter.fragment.QueAndAnsTabFragment;
import com.sohu.que_ans_domain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans_domain.interactor.def.CreateQuestion;
import com.sohu.que_ans_domain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans_domain.interactor.def.GetAnswerById;
import com.sohu.que_ans_domain.interactor.def.GetMyAnswer;
import com.sohu.que_ans_domain.interactor.def.GetMyQuestion;
import com.sohu.que_ans_domain.interactor.def.GetQuestionById;
import com.sohu.que_ans_domain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans_domain.interactor.def.GetUserInfo;
import com.sohu.que_ans_domain.interactor.def.SendAnswer;
import com.sohu.que_ans_domain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans_domain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans_domain.interactor.def.UpdateQuestion;
import com.sohu.que_ans_domain.interactor.def.UploadVoice;
import com.sohu.que_ans_domain.interactor.qa.CheckQuestionOrderUseCase;
import com.sohu.que_ans_domain.interactor.qa.CheckQuestionOrderUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.CreateQuestionUseCase;
import com.sohu.que_ans_domain.interactor.qa.CreateQuestionUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.DownloadVoiceFileUseCase;
import com.sohu.que_ans_domain.interactor.qa.DownloadVoiceFileUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.GetAnswerByIdUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetAnswerByIdUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.GetMyAnswerUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetMyAnswerUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.GetMyQuestionUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetMyQuestionUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.GetQuestionByIdUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetQuestionByIdUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.GetRecommendMasterUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetRecommendMasterUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.GetUserInfoUseCase;
import com.sohu.que_ans_domain.interactor.qa.GetUserInfoUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.QaMessageUpdateQaUseCase;
import com.sohu.que_ans_domain.interactor.qa.QaMessageUpdateQaUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.SendAnswerUseCase;
import com.sohu.que_ans_domain.interactor.qa.SendAnswerUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.UpdateQaStatusUseCase;
import com.sohu.que_ans_domain.interactor.qa.UpdateQaStatusUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.UpdateQuestionUseCase;
import com.sohu.que_ans_domain.interactor.qa.UpdateQuestionUseCase_Factory;
import com.sohu.que_ans_domain.interactor.qa.UploadVoiceUseCase;
import com.sohu.que_ans_domain.interactor.qa.UploadVoiceUseCase_Factory;
import com.sohu.que_ans_domain.repository.QaProxyRepository;
import com.souhu.que_ans.data.factory.QaProxyImpFactory;
import com.souhu.que_ans.data.proxy.ConstantProvider;
import com.souhu.que_ans.data.proxy.QaProxyImp;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances are created only through Builder.build(), so initialize has set every field below
 * before any public method can run.
 */
public final class DaggerUseCaseComponent implements UseCaseComponent {
  /**
   * Raw use-case providers, each feeding exactly one QaUseCaseModule binding further down; the
   * screen injectors read only those bindings, never these fields directly.
   */
  private Provider<CheckQuestionOrderUseCase> checkQuestionOrderUseCaseProvider;

  private Provider<CreateQuestionUseCase> createQuestionUseCaseProvider;

  private Provider<DownloadVoiceFileUseCase> downloadVoiceFileUseCaseProvider;

  private Provider<GetAnswerByIdUseCase> getAnswerByIdUseCaseProvider;

  private Provider<GetMyAnswerUseCase> getMyAnswerUseCaseProvider;

  private Provider<GetMyQuestionUseCase> getMyQuestionUseCaseProvider;

  private Provider<GetQuestionByIdUseCase> getQuestionByIdUseCaseProvider;

  private Provider<GetRecommendMasterUseCase> getRecommendMasterUseCaseProvider;

  private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private Provider<QaMessageUpdateQaUseCase> qaMessageUpdateQaUseCaseProvider;

  /**
   * Source of the concrete proxy that RepositoryModule turns into the QaProxyRepository binding.
   */
  private Provider<QaProxyImp> qaProxyImpProvider;

  private Provider<SendAnswerUseCase> sendAnswerUseCaseProvider;

  private Provider<UpdateQaStatusUseCase> updateQaStatusUseCaseProvider;

  private Provider<UpdateQuestionUseCase> updateQuestionUseCaseProvider;

  private Provider<UploadVoiceUseCase> uploadVoiceUseCaseProvider;

  /**
   * Per-screen injectors, each built once in initialize from the bindings that screen needs and
   * reused for every inject call of that type.
   */
  private MembersInjector<EditAnswerActivity> editAnswerActivityMembersInjector;

  private MembersInjector<EditQuestionActivity> editQuestionActivityMembersInjector;

  private MembersInjector<MyAnswerFragment> myAnswerFragmentMembersInjector;

  private MembersInjector<MyQuestionDetailActivity> myQuestionDetailActivityMembersInjector;

  private MembersInjector<MyQuestionFragment> myQuestionFragmentMembersInjector;

  private MembersInjector<QaSettingActivity> qaSettingActivityMembersInjector;

  /**
   * Not cached: each get() asks the ApplicationComponent again.
   */
  private Provider<Context> contextProvider;

  /**
   * Interface-typed bindings from QaUseCaseModule, each wrapped in DoubleCheck so that one
   * instance is shared by all injections from this component.
   */
  private Provider<CheckQuestionOrder> provideCheckQuestionOrderProvider;

  private Provider<CreateQuestion> provideCreateQuestionProvider;

  private Provider<GetAnswerById> provideAnswerByIdProvider;

  private Provider<GetMyAnswer> provideGetMyAnswerProvider;

  private Provider<GetMyQuestion> provideGetMyQuestionProvider;

  private Provider<GetQuestionById> provideQuestionByIdProvider;

  private Provider<GetRecommendMaster> provideGetRecommendMasterProvider;

  private Provider<GetUserInfo> provideGetUserInfoProvider;

  /**
   * The single repository passed to every use-case factory and returned by qaProxyRepository().
   */
  private Provider<QaProxyRepository> provideQAProxyProvider;

  private Provider<SendAnswer> provideSendAnswerProvider;

  private Provider<UpdateQuestion> provideUpdateQuestionProvider;

  private Provider<UploadVoice> provideUploadVoiceFileProvider;

  private Provider<UpdateQaMessage> provideUpdateMessageProvider;

  private Provider<UpdateQaStatus> provideUpdateQaStatusProvider;

  private Provider<DownloadVoiceFile> provideDownloadVoiceFileProvider;

  /**
   * Private so that the only way in is through Builder.build(), which has already rejected a
   * missing application component.
   */
  private DaggerUseCaseComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build() always passes itself, so the
    // argument is non-null on that path anyway.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers; a new Builder has no fields set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call reads a provider field's current value, so any
   * field used as an argument must already be assigned. Moving provideQAProxyProvider below the
   * use-case factories, for example, would hand them null.
   */
  private void initialize(final Builder builder) {

    this.contextProvider =
        new Factory<Context>() {
          // Captured once at initialize time, so later changes to the Builder do not affect this
          // component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            // Throws NullPointerException with this message if the application component returns
            // null, instead of letting null reach an injected Context.
            return Preconditions.checkNotNull(
                applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Feeds the repository binding below, so it must be assigned before provideQAProxyProvider is
    // built from it.
    this.qaProxyImpProvider = ConstantProvider.create(QaProxyImpFactory.create());

    // DoubleCheck calls the RepositoryModule provider at most once and caches the result. As a
    // result, all use cases and qaProxyRepository() see the same repository instance.
    this.provideQAProxyProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideQAProxyFactory.create(
                builder.repositoryModule, qaProxyImpProvider));

    // The no-op members injector means the use case gets nothing beyond the shared repository
    // provider passed to its factory; every use case below follows the same pattern.
    this.getMyAnswerUseCaseProvider =
        GetMyAnswerUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    // Wrapped in DoubleCheck so the module's GetMyAnswer binding is computed once; a second
    // MyAnswerFragment injected by this component gets the same instance.
    this.provideGetMyAnswerProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideGetMyAnswerFactory.create(
                builder.qaUseCaseModule, getMyAnswerUseCaseProvider));

    // MyAnswerFragment needs only the GetMyAnswer binding, so this injector can be built as soon
    // as that binding exists.
    this.myAnswerFragmentMembersInjector =
        MyAnswerFragment_MembersInjector.create(provideGetMyAnswerProvider);

    // The my-question and recommend-master bindings that follow exist only to serve
    // MyQuestionFragment.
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

    // Needs both the my-question and the recommend-master bindings, so both must be assigned above
    // this line.
    this.myQuestionFragmentMembersInjector =
        MyQuestionFragment_MembersInjector.create(
            provideGetMyQuestionProvider, provideGetRecommendMasterProvider);

    // The upload, send, question, answer, download, update and message bindings built from here
    // down are all consumed by the MyQuestionDetailActivity injector.
    this.uploadVoiceUseCaseProvider =
        UploadVoiceUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideUploadVoiceFileProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideUploadVoiceFileFactory.create(
                builder.qaUseCaseModule, uploadVoiceUseCaseProvider));

    this.sendAnswerUseCaseProvider =
        SendAnswerUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    // This same cached SendAnswer binding is also given to EditAnswerActivity's injector, so both
    // screens share one instance within a component.
    this.provideSendAnswerProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideSendAnswerFactory.create(
                builder.qaUseCaseModule, sendAnswerUseCaseProvider));

    this.getQuestionByIdUseCaseProvider =
        GetQuestionByIdUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    // Question and answer lookups by id are separate use cases, each with its own cached binding.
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

    // The download binding is read only by MyQuestionDetailActivity's injector, alongside the
    // upload binding above.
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

    // The use-case class name differs from the binding name: this provider backs the
    // UpdateQaMessage binding.
    this.qaMessageUpdateQaUseCaseProvider =
        QaMessageUpdateQaUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideUpdateMessageProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideUpdateMessageFactory.create(
                builder.qaUseCaseModule, qaMessageUpdateQaUseCaseProvider));

    // Seven bindings passed in the positional order the injector expects; every one of them was
    // assigned in the block above.
    this.myQuestionDetailActivityMembersInjector =
        MyQuestionDetailActivity_MembersInjector.create(
            provideUploadVoiceFileProvider,
            provideSendAnswerProvider,
            provideQuestionByIdProvider,
            provideAnswerByIdProvider,
            provideDownloadVoiceFileProvider,
            provideUpdateQuestionProvider,
            provideUpdateMessageProvider);

    // The user-info, check-order and create-question bindings below serve only
    // EditQuestionActivity.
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

    // All three of this screen's bindings are assigned directly above, so this injector must stay
    // after them.
    this.editQuestionActivityMembersInjector =
        EditQuestionActivity_MembersInjector.create(
            provideGetUserInfoProvider, provideCheckQuestionOrderProvider, provideCreateQuestionProvider);

    // Used only by QaSettingActivity's injector.
    this.updateQaStatusUseCaseProvider =
        UpdateQaStatusUseCase_Factory.create(MembersInjectors.noOp(), provideQAProxyProvider);

    this.provideUpdateQaStatusProvider =
        DoubleCheck.provider(
            QaUseCaseModule_ProvideUpdateQaStatusFactory.create(
                builder.qaUseCaseModule, updateQaStatusUseCaseProvider));

    this.qaSettingActivityMembersInjector =
        QaSettingActivity_MembersInjector.create(provideUpdateQaStatusProvider);

    // Reuses provideSendAnswerProvider rather than building a second SendAnswer binding, and so
    // must come after it.
    this.editAnswerActivityMembersInjector =
        EditAnswerActivity_MembersInjector.create(provideSendAnswerProvider);
  }

  @Override
  public void inject(QaApplication app) {
    // No members are injected into the application object; the method exists because
    // UseCaseComponent inherits it from ApplicationComponent.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public Context context() {
    // Delegates to the application component on every call; see contextProvider.
    return contextProvider.get();
  }

  @Override
  public QaProxyRepository qaProxyRepository() {
    // Returns the DoubleCheck-cached repository, the same object the use cases were given.
    return provideQAProxyProvider.get();
  }

  @Override
  public void inject(QueAndAnsTabFragment queAndAnsTabFragment) {
    // The tab fragment receives no injected fields; the call leaves it unchanged.
    MembersInjectors.noOp().injectMembers(queAndAnsTabFragment);
  }

  @Override
  public void inject(MyAnswerFragment myAnswerFragment) {
    // Fields come from DoubleCheck-cached bindings, so every MyAnswerFragment injected by one
    // component shares the same use-case instance.
    myAnswerFragmentMembersInjector.injectMembers(myAnswerFragment);
  }

  @Override
  public void inject(MyQuestionFragment myQuestionFragment) {
    myQuestionFragmentMembersInjector.injectMembers(myQuestionFragment);
  }

  @Override
  public void inject(MyQuestionDetailActivity myQuestionDetailActivity) {
    // Fills all seven use-case fields of the detail screen in a single call.
    myQuestionDetailActivityMembersInjector.injectMembers(myQuestionDetailActivity);
  }

  @Override
  public void inject(EditQuestionActivity editQuestionActivity) {
    // Supplies the user-info, order-check and create-question use cases.
    editQuestionActivityMembersInjector.injectMembers(editQuestionActivity);
  }

  @Override
  public void inject(QaSettingActivity qaSettingActivity) {
    qaSettingActivityMembersInjector.injectMembers(qaSettingActivity);
  }

  @Override
  public void inject(EditAnswerActivity editAnswerActivity) {
    // Gets the same SendAnswer instance that MyQuestionDetailActivity receives from this
    // component.
    editAnswerActivityMembersInjector.injectMembers(editAnswerActivity);
  }

  /**
   * Collects the two modules and the required application component before build().
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private QaUseCaseModule qaUseCaseModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Missing modules are created with their no-argument constructors; a missing application
     * component is the only hard failure. Example: builder().build() with nothing set throws
     * IllegalStateException naming ApplicationComponent.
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

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      // Passing null fails immediately with NullPointerException rather than later, during
      // build().
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder qaUseCaseModule(QaUseCaseModule qaUseCaseModule) {
      this.qaUseCaseModule = Preconditions.checkNotNull(qaUseCaseModule);
      return this;
    }

    /**
     * Required: build() throws if this setter was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}

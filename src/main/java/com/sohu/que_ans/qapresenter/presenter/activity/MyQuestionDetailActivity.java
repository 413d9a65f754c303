package com.sohu.que_ans.qapresenter.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.live.common.bean.UserMessage;
import com.live.common.core.AudioPlayer;
import com.live.common.core.EventBusHelper;
import com.live.common.event.FileCache;
import com.live.common.event.Holders;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.util.SystemUtils;
import com.live.common.widget.ToastHelper;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qadata.respository.QaProxyEvent;
import com.sohu.que_ans.qadomain.entity.QuestionEntity;
import com.sohu.que_ans.qadomain.entity.SendAnswerEntity;
import com.sohu.que_ans.qadomain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans.qadomain.interactor.def.GetAnswerById;
import com.sohu.que_ans.qadomain.interactor.def.GetQuestionById;
import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.UploadVoice;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;
import com.sohu.que_ans.qadomain.model.SendAnswerModel;
import com.sohu.que_ans.qadomain.model.UploadModel;
import com.sohu.que_ans.qapresenter.handler.OkDownloadSubscriber;
import com.sohu.que_ans.qapresenter.handler.OkSubscriber;
import com.sohu.que_ans.qapresenter.presenter.command.MyQuestionDetailCommand;
import com.sohu.que_ans.qapresenter.utils.QaDealUtil;
import com.sohu.que_ans.qapresenter.view.MyQuestionDetailView;
import com.sohu.que_ans.qapresenter.view.vu.MyQuestionDetailVu;

import dagger.Lazy;

import okhttp3.ResponseBody;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 提问详情页-我的
 */
public class MyQuestionDetailActivity extends QaDetailBaseActivity<MyQuestionDetailCommand,MyQuestionDetailVu> implements MyQuestionDetailCommand{

    public static void start(Context context,long id){
        Intent intent = new Intent();
        intent.setClass(context,MyQuestionDetailActivity.class);
        intent.putExtra("question_id", id);
        context.startActivity(intent);
    }

    @Inject
    Lazy<UploadVoice> uploadVoice;
    @Inject
    Lazy<SendAnswer> sendAnswer;
    @Inject
    Lazy<GetQuestionById> getQuestionById;
    @Inject
    Lazy<GetAnswerById> getAnswerById;
    @Inject
    Lazy<DownloadVoiceFile> downloadVoiceFile;
    @Inject
    Lazy<UpdateQuestion> refuseAnswer;
    @Inject
    Lazy<UpdateQaMessage> updateQaMessage;

    @Override
    protected void onBindView(Bundle savedInstanceState){
        super.onBindView(savedInstanceState);

        if(useCaseComponent == null){
            return;
        }
        useCaseComponent.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getQuestionById(questionId);
    }


    @Override
    public void getQuestionById(long id){

        if(id == -1){
            getVu().showToast("");
        }

        getQuestionById.get()
                .setQuestionId(id)
                .setApi("question/detail")
                 .execute(new OkSubscriber<QuestionDetailModel>(){
                    @Override
                    public void onNext(QuestionDetailModel result) {
                        question = result.getQuestion();
                        if(question ==null) return;
                        fromUser = question.getFromUser();
                        toUser = question.getToUser();
                        getVu().setQuestionContent(question);
                        getVu().showGoldTipByStatus(question.getStatus(),question.getReward());
                        questionLoadComplete();
                        loadAnswerByQuestion(question);
                    }

                });
    }



    @Override
    public void loadAnswerByQuestion(Question question){
        byte status = question.getStatus();

        switch (status){
            case 1:
            case 3:
                loadAnswerByQuestionId();
                break;
            case 2:
                unDealQuestion();
                break;
            default:
                pendingToDealQuestion();
        }
    }


    @Override
    public void loadAnswerByQuestionId(){
        if (question == null)
            return;
        answers = question.getAnswers();
        if(answers == null || answers.isEmpty())return ;
        answer =  answers.get(0);
        if(answer ==null) return;
        answerId = answer.getId();
        voiceDuration = answer.getDuration();
        getVu().setAnswerContent(answer);
    }




    @Override
    public void downloadVoiceFile(final long id){
        if(answer ==null) return;
        downloadVoiceFile.get()
                .setDownloadInfo(answer.getMediaUrl())
                .execute(new OkDownloadSubscriber<ResponseBody>(getBaseContext(), FileCache.getVoiceCacheDir(),FileCache.getFileNameFromPath(answer.getMediaUrl())) {
                    @Override
                    public void onComplete(String fileName){
                        answerFilePath = fileName;
                        AudioPlayer.togglePlay(fileName,id);
                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(AudioPlayer.isPlaying()){
            AudioPlayer.stop();
        }
    }

    @NonNull
    @Override
    protected Class<? extends MyQuestionDetailVu> getVuClass() {
        return MyQuestionDetailView.class;
    }


    @Override
    public boolean isCanAnswered(){
        User user = question.getFromUser();
        return !(user==null || user.equals(myUserInfo)) && question.getStatus() == 0 ;
    }


    public void UpdateMessageStatus(UserMessage message){
        Holders.MessageHolder holder = new Holders.MessageHolder();
        holder.setMessage(message);
        EventBusHelper.getInstance().post(holder);

        SystemUtils.updateMessageState(this,message.getType(),message.getId(),false);
    }

    @Override
    public String getPageName(){
        return "";
    }

    /**
     * 点击文本回答的按钮
     */
    @Override
    public void answerByText(){

        if(question==null)return;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("question",question);
        intent.putExtras(bundle);
        intent.putExtra("question_id", question.getId());
        intent.setClass(this,EditAnswerActivity.class);
        startActivityForResult(intent,101);
    }

    /**
     * 点击语音回答的按钮
     */
    @Override
    public void answerByVoice(){
        getVu().initRecordView();
    }


    /**
     * 上传音频
     */
    @Override
    public void uploadVoice(){
        final long duration = voiceDuration;

        String path = answerFilePath;

        final File file = new File(path);
        if(!file.exists()) return;

        getVu().enableRetakeAndSendBtn(false);
        uploadVoice.get()
                .setUploadFileInfo(file)
                .setApi("user/file/upload")
                .execute(new OkSubscriber<UploadModel>() {
                    @Override
                    public void onNext(UploadModel result) {
                        sendVoiceAnswer(questionId,null,getString(R.string.do_not_support_voice),result.getFilePath(),duration, (byte) 1);
                    }

                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                        getVu().enableRetakeAndSendBtn(true);
                    }

                });
    }

    @Override
    public void refuseAnswer(){
        String content = getString(R.string.refuse_answer);
        DialogUtils.showDialog(this, new ConfirmDialog(content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question == null) {
                    ToastHelper.showToast(getBaseContext(), "");
                    return;
                }
                question.setStatus((byte) 3);
                refuseAnswer(question);
            }
        }, null);
    }

    private void refuseAnswer(Question question){
        QuestionEntity entity = new QuestionEntity();
        entity.setStatus(3L);
        entity.setQuestionId(question.getId());
        refuseAnswer.get()
                .setParam(entity)
                .setApi("question/update")
                .execute(new OkSubscriber<QuestionDetailModel>(){
                    @Override
                    public void onNext(QuestionDetailModel result) {
                        Question q = result.getQuestion();
                        if (q != null) {
                            postStateChange(q.getId());
                            getQuestionById(q.getId());
                        }
                    }
                });

    }

    @Subscribe
    public void uploadVoiceProgress(QaProxyEvent.UploadVoiceUpdateEvent e){
        int progress = (int) (e.getBytesRead()*100L/e.getContentLength());
        getVu().setPbProgress(progress);
    }

    /**
     * 发送音频回答信息
     */
    private void sendVoiceAnswer(final long questionId, String title, String content, String mediaUrl, long duration, byte type){

        if(questionId == -1){
            getVu().showToast(R.string.get_question_error);
        }

        SendAnswerEntity entity = new SendAnswerEntity();
        entity.setQuestionId(questionId);
        entity.setContent(content);
        entity.setTitle(title);
        entity.setMediaUrl(mediaUrl);
        entity.setType(type);
        entity.setDuration(duration);

        sendAnswer.get()
                .setAnswer(entity)
                .setApi("question/answer")
                .execute(new OkSubscriber<SendAnswerModel>() {
                    @Override
                    public void onNext(SendAnswerModel result) {
                        getVu().dismissRecordView();
                        if(result.getAnswer() == null) return;
                        getVu().hideAnswerWidget();
                        //回答成功 重新加载问题
                        getQuestionById(questionId);
                        //回答成功 发出状态变更通知
                        postStateChange(questionId);

                    }

                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                        getVu().showWarning();
                        getVu().enableRetakeAndSendBtn(true);
                    }
                });
    }


    private void postStateChange(long createTime){
        if(createTime ==0) return;
        Holders.QaHolder holder = new Holders.QaHolder();
        holder.setKey("answer");
        holder.setCreateTime(createTime);
        EventBusHelper.getInstance().post(holder);
    }

    @Override
    public String getVoiceFileName(){
        String key = getVoiceFileKey();
        return FileCache.getAudioFileNameByKey(key);
    }


    @Override
    public void questionLoadComplete() {
        if(isCanAnswered()){
            getVu().showAnswerWidget();
        }else {
            getVu().hideAnswerWidget();
        }
    }

    @Override
    public User getMyUserInfo(){
        return myUserInfo;
    }

    @Override
    public User getFromUserInfo(){
        return fromUser;
    }

    @Override
    public User getToUserInfo(){
        return toUser;
    }

    @Override
    public String getVoiceFileKey(){
        long questionId = question.getId();
        return userManager.getUser()+String.valueOf(questionId);
    }

    @Override
    public final void clickVoiceItem(){
        long questionId = question.getId();
        String voiceKey = getVoiceFileKey();
        String filePath = FileCache.getVoiceFilePath(voiceKey);
        File file = new File(filePath);
        if(file.exists()){
            AudioPlayer.togglePlay(filePath,questionId);
            return;
        }

        String answerPath = answerFilePath;
        if(TextUtils.isEmpty(answerPath)){
            String  fileName = FileCache.getFileNameFromPath(answer.getMediaUrl());
            answerPath = FileCache.getVoiceFilePath(fileName);
        }

        File answerFile = new File(answerPath);

        if(answerFile.exists()){
            AudioPlayer.togglePlay(answerPath,questionId);
            return;
        }
        downloadVoiceFile(questionId);
    }

    @Override
    public void setVoiceDuration(long duration){
        this.voiceDuration = duration;
    }

    @Override
    public void setVoiceFilePath(String filePath){
        this.answerFilePath = filePath;
    }

    @Override
    public Question getQuestion(){
        return question;
    }

    @Override
    public long getVoiceDuration(){
        if(question==null) return 0;
        List<Answer> answers = question.getAnswers();
        if(answers == null || answers.isEmpty()) return 0;
        Answer answer = answers.get(0);
        return answer.getDuration();
    }

    @Override
    public String getOverdueTime(){
        return QaDealUtil.formatDate(question.getCreateTime()+3600*24*2*1000);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data){
        if(resultCode == 103){
            String content = getString(R.string.ask_failed);
            getVu().showToast(content);
        }else if(resultCode == 102){
            if(data==null) return;
            Bundle bundle = data.getExtras();
            if(bundle==null) return;
            Answer answer = bundle.getParcelable("answer");
            if(answer ==null)return;
            postStateChange(answer.getQuestionId());
        }
    }

    @NonNull
    @Override
    protected MyQuestionDetailCommand getCommand() {
        return this;
    }
}
